/*
 * Database helpers that keep carousel records (ELKFiresCarousel) and their item rows
 * (ELKFiresCarouselItem) for either a single device or a device group through LitePal. A carousel
 * is always looked up in the owner's firesCarousel list, while its items are queried by the
 * elkfirescarousel_id column. Removal and edit both delete the existing items first, so an edit
 * replaces the item set rather than merging into it.
 */
package com.lanrotro.ledlamppro.util.sql

import com.lanrotro.ledlamppro.database.ELKDevice
import com.lanrotro.ledlamppro.database.ELKDeviceGroup
import com.lanrotro.ledlamppro.database.ELKFiresCarousel
import com.lanrotro.ledlamppro.database.ELKFiresCarouselItem
import org.litepal.LitePal

//删除设备关联的轮播模式的组创建
fun removeDeviceFiresCarousel(device: ELKDevice, firesCarouselId: Long) {
    // An id not held by this device matches nothing, so the call does nothing; items are deleted
    // before their carousel row.
    val carousel = device.firesCarousel.find { it.id==firesCarouselId }
    carousel?.let {
        LitePal.where("elkfirescarousel_id = ?", it.id.toString()).find(ELKFiresCarouselItem::class.java).forEach {
            it.delete()
        }
        it.delete()
    }
}

//删除组关联的轮播模式的组创建
fun removeGroupFiresCarousel(group: ELKDeviceGroup, firesCarouselId: Long) {
    val carousel = group.firesCarousel.find { it.id==firesCarouselId }
    carousel?.let {
        // The true flag loads the items' associations eagerly before each is deleted.
        LitePal.where("elkfirescarousel_id = ?", it.id.toString()).find(ELKFiresCarouselItem::class.java, true).forEach {
            it.delete()
        }
        it.delete()
    }
}

//添加或修改设备的轮播模式关联组
fun addDeviceFiresCarouselMode(device: ELKDevice, name: String, firesCarouselId: Long, itemList: List<ELKFiresCarouselItem>) {
    // A matching id means edit; any other id creates a fresh carousel record.
    val carousel = device.firesCarousel.find{ it.id == firesCarouselId }
    if (carousel != null) {
        //说明是修改
        //先删除组关联的模式
        LitePal.where("elkfirescarousel_id = ?", carousel.id.toString()).find(ELKFiresCarouselItem::class.java).forEach {
            it.delete()
        }
        //添加新的模式
        itemList.forEach { item ->
            item.parentCarousel = carousel
            // Items are linked to this carousel and saved, replacing the rows deleted above.
            item.save()
        }
        //修改基础数据
        carousel.name = name
        carousel.device = device
        carousel.save()
    } else {
        //说明是新加的
        val group = ELKFiresCarousel(name = name)
        group.device = device
        group.save()
        //添加新的模式
        itemList.forEach { item ->
            item.parentCarousel = group
            item.save()
        }
    }
}

//添加或修改组的轮播模式关联组
fun addGroupFiresCarouselMode(group: ELKDeviceGroup, name: String, firesCarouselId: Long, itemList: List<ELKFiresCarouselItem>) {
    val carousel = group.firesCarousel.find{ it.id == firesCarouselId }
    if (carousel != null) {
        //说明是修改
        //先删除组关联的模式
        LitePal.where("elkfirescarousel_id = ?", carousel.id.toString()).find(ELKFiresCarouselItem::class.java).forEach {
            it.delete()
        }
        //添加新的模式
        itemList.forEach { item ->
            item.parentCarousel = carousel
            item.save()
        }
        //修改基础数据
        carousel.name = name
        // Unlike the device variant, the owner link is not reassigned here; only the name changes.
        carousel.save()
    } else {
        //说明是新加的
        val newCarousel = ELKFiresCarousel(name = name)
        newCarousel.deviceGroup = group
        newCarousel.save()
        //添加新的模式
        itemList.forEach { item ->
            item.parentCarousel = newCarousel
            item.save()
        }
    }
}

/**
 * Returns a fresh mutable copy of the carousel's items; an unknown id yields an empty list.
 */
fun currentDeviceFiresCarouselModeList(device: ELKDevice, firesCarouselId: Long): List<ELKFiresCarouselItem> {
    val list = mutableListOf<ELKFiresCarouselItem>()
    val carousel = device.firesCarousel.find { it.id == firesCarouselId }
    carousel?.let {
        val elementList = LitePal.where("elkfirescarousel_id = ?", it.id.toString()).find(ELKFiresCarouselItem::class.java)
        list.addAll(elementList)
    }

    return list
}

/**
 * Same lookup as the device variant, against the group's carousels.
 */
fun currentGroupFiresCarouselModeList(group: ELKDeviceGroup, firesCarouselId: Long): List<ELKFiresCarouselItem> {
    val list = mutableListOf<ELKFiresCarouselItem>()
    val carousel = group.firesCarousel.find { it.id == firesCarouselId }
    carousel?.let {
        val elementList = LitePal.where("elkfirescarousel_id = ?", it.id.toString()).find(ELKFiresCarouselItem::class.java)
        list.addAll(elementList)
    }
    return list
}

//获取设备轮播模式相关联的模式总个数(不计入当前轮播模式)
fun currentDeviceFiresCarouselModeCount(device: ELKDevice, carouseId: Long): Int{
    // Sums item counts of every other carousel, e.g. carousels holding 3, 2 and 4 items with the
    // second excluded give 7.
    var count = 0
    device.firesCarousel.forEach {
        if (it.id != carouseId)
            count += LitePal.where("elkfirescarousel_id = ?", it.id.toString()).find(ELKFiresCarouselItem::class.java).size
    }
    return count
}

//获取组轮播模式相关联的模式总个数(不计入当前轮播模式)
fun currentGroupFiresCarouselModeCount(group: ELKDeviceGroup, carouseId: Long): Int{
    // Group counterpart of the exclusion count above.
    var count = 0
    group.firesCarousel.forEach {
        if (it.id != carouseId)
            count += LitePal.where("elkfirescarousel_id = ?", it.id.toString()).find(ELKFiresCarouselItem::class.java).size
    }

    return count
}

//当前设备所有轮播模式里相关联的模式总个数
fun currentDeviceCarouselModeAllCount(device: ELKDevice): Int{
    // Counts items across all of the device's carousels, one query per carousel.
    var count = 0
    device.firesCarousel.forEach {
        count += LitePal.where("elkfirescarousel_id = ?", it.id.toString()).find(ELKFiresCarouselItem::class.java).size
    }

    return count
}

//当前组所有轮播模式里相关联的模式总个数
fun currentGroupCarouselModeAllCount(group: ELKDeviceGroup): Int{
    // An empty firesCarousel list gives 0.
    var count = 0
    group.firesCarousel.forEach {
        count += LitePal.where("elkfirescarousel_id = ?", it.id.toString()).find(ELKFiresCarouselItem::class.java).size
    }

    return count
}

//获取当前设备已存在的轮播模式组个数
fun currentDeviceFiresCarouselGroupCount(device: ELKDevice) = LitePal.where("elkdevice_id = ?", device.id.toString()).count(ELKFiresCarousel::class.java)

//获取当前组已存在的轮播模式组个数
fun currentGroupFiresCarouselGroupCount(group: ELKDeviceGroup) = LitePal.where("elkdevicegroup_id = ?", group.id.toString()).count(ELKFiresCarousel::class.java)
