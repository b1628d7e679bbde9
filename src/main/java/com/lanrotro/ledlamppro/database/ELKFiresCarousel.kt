/*
 * LitePal row naming a carousel and holding its list of items, tied to a device or device group.
 */
package com.lanrotro.ledlamppro.database

import org.litepal.crud.LitePalSupport

class ELKFiresCarousel(
    var id: Long=0,
    var name: String = "",
    var carouselList: MutableList<ELKFiresCarouselItem> = mutableListOf(),
    var device: ELKDevice? = null,
    var deviceGroup: ELKDeviceGroup? = null
) : LitePalSupport()
