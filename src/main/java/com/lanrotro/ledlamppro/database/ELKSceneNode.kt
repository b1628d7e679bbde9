/*
 * A LitePal-stored colour entry, held in ELKSceneDIY's node list.
 */
package com.lanrotro.ledlamppro.database

import org.litepal.crud.LitePalSupport

class ELKSceneNode(
    var id: Long = 0,
    var color: Int = 0
) : LitePalSupport()
