/*
 * Defines the fixed set of image categories. Each pairs a string key, a string resource for its
 * title and an order value, which runs 1 to 7 in declaration order.
 */
package com.lanrotro.ledlamppro.ui.compose.components

import com.lanrotro.ledlamppro.R

enum class ImageType( val type :String ,val title:Int,val order:Int) {
    EMOJI("emoji", R.string.curtain_image_type_emoji,1),
    ANIMAL("animal", R.string.curtain_image_type_animal,2),
    FLAG("flag", R.string.curtain_image_type_flag,3),
    FESTIVAL("festival", R.string.curtain_image_type_festival,4),
    CHRISTMAS("christmas", R.string.curtain_image_type_christmas,5),
    NATURE("nature", R.string.curtain_image_type_nature,6),
    OTHER("other",R.string.curtain_image_type_other,7)
}
