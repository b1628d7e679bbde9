// Stand-in for LitePal (org.litepal): saves every model of a collection.
package org.litepal.extension

import org.litepal.LitePal
import org.litepal.crud.LitePalSupport

fun <T : LitePalSupport> Collection<T>.saveAll(): Boolean = LitePal.inTransaction { all { it.save() } }
