/*
 * Describes one audio track for a draggable list, carrying its drag orientation through the
 * ItemDrag interface.
 */
package com.lanrotro.ledlamppro.model

import com.drake.brv.item.ItemDrag

data class MusicModel(
        val title: String? = "",
        val artist: String? = "",
        val album: String? = "",
        var duration: Long = 0L,
        val path: String = "",
        val fileName: String? = "",
        val fileSize: Long? = 0L,
        val type: Type = Type.LOCAL,
        var isEdit: Boolean = false,
        override var itemOrientationDrag: Int = 0
) : ItemDrag {
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it.
     */
    var uuid: String = ""

    enum class Type {
        ASSET,
        LOCAL
    }
}
