/*
 * LitePal row for one carousel entry describing an image by path, indices and command;
 * parentCarousel links it to an ELKFiresCarousel.
 */
package com.lanrotro.ledlamppro.database

import org.litepal.crud.LitePalSupport

class ELKFiresCarouselItem(
    var id: Long=0,
    var name: String = "",
    var imagePath: String = "",
    var imageCloudIndex: Int = -1,
    var imageIndex: Int = -1,
    var imageCmd: Int = 0,
    var parentCarousel: ELKFiresCarousel? = null
) : LitePalSupport()
