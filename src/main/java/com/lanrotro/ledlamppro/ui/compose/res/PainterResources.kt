/*
 * Reads an array resource as a TypedArray and returns each entry's resource ID, recycling the
 * TypedArray afterwards.
 */
package com.lanrotro.ledlamppro.ui.compose.res

import androidx.annotation.ArrayRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

@Composable
fun painterArrayResource(@ArrayRes id: Int): IntArray {
    val typedArray = LocalContext.current.resources.obtainTypedArray(id)
    val res = IntArray(typedArray.length())
    for (i in res.indices) {
        // An entry that is not a resource reference yields 0.
        res[i] = typedArray.getResourceId(i, 0)
    }
    typedArray.recycle()
    return res
}
