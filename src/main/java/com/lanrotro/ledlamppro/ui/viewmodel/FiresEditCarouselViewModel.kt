package com.lanrotro.ledlamppro.ui.viewmodel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import com.lanrotro.ledlamppro.database.ELKFiresCarousel
import com.lanrotro.ledlamppro.database.ELKFiresCarouselItem
import com.lanrotro.ledlamppro.ui.compose.screen.CarouselEditItem
import com.lanrotro.ledlamppro.util.sql.addDeviceFiresCarouselMode
import com.lanrotro.ledlamppro.util.sql.addGroupFiresCarouselMode
import com.lanrotro.ledlamppro.util.sql.curELKDeviceGroup
import com.lanrotro.ledlamppro.util.sql.curElkDevice
import org.litepal.LitePal

/**
 * One fire carousel being edited: its name and effects, loaded from and saved to the current group
 * or lamp. The screen shows the carousel (edit screen) or the effects to add (picker).
 */
class FiresEditCarouselViewModel : ViewModel() {

    // -1 makes a new carousel on save.
    private var curFiresCarouselId = -1L

    private var editScreen by mutableStateOf(true)

    val name = mutableStateOf("")

    val itemList = mutableStateListOf<ELKFiresCarouselItem>()

    fun setCurFiresCarouselId(id: Long) {
        curFiresCarouselId = id
    }

    fun getIsEditScreen(): Boolean = editScreen

    fun setIsEditScreen(isEditScreen: Boolean) {
        editScreen = isEditScreen
    }

    fun initCarouselList() {
        val carousel = if (curFiresCarouselId >= 0) LitePal.find(ELKFiresCarousel::class.java, curFiresCarouselId) else null
        name.value = carousel?.name ?: ""
        itemList.clear()
        if (carousel != null) {
            itemList.addAll(LitePal.where("elkfirescarousel_id = ?", carousel.id.toString()).find(ELKFiresCarouselItem::class.java))
        }
    }

    fun addItem(item: CarouselEditItem) {
        itemList.add(
            ELKFiresCarouselItem(
                name = item.name, imagePath = item.imgPath as? String ?: "",
                imageIndex = item.index, imageCmd = item.cmd
            )
        )
        editScreen = true
    }

    fun removeItem(index: Int) {
        itemList.removeAt(index)
    }

    /**
     * Stores the carousel under the current group, or else the current lamp; the carousels already
     * there are loaded first so an edited one is replaced rather than added again.
     */
    fun save() {
        val items = itemList.map { ELKFiresCarouselItem(name = it.name, imagePath = it.imagePath, imageCloudIndex = it.imageCloudIndex, imageIndex = it.imageIndex, imageCmd = it.imageCmd) }
        val group = curELKDeviceGroup
        val device = curElkDevice
        if (group != null) {
            group.firesCarousel = LitePal.where("elkdevicegroup_id = ?", group.id.toString()).find(ELKFiresCarousel::class.java)
            addGroupFiresCarouselMode(group, name.value, curFiresCarouselId, items)
        } else if (device != null) {
            device.firesCarousel = LitePal.where("elkdevice_id = ?", device.id.toString()).find(ELKFiresCarousel::class.java)
            addDeviceFiresCarouselMode(device, name.value, curFiresCarouselId, items)
        }
    }
}
