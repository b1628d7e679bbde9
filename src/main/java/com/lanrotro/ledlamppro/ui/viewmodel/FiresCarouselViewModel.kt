package com.lanrotro.ledlamppro.ui.viewmodel

import androidx.compose.runtime.mutableLongStateOf
import androidx.lifecycle.ViewModel
import com.lanrotro.ledlamppro.database.ELKFiresCarousel
import com.lanrotro.ledlamppro.util.sql.curELKDeviceGroup
import com.lanrotro.ledlamppro.util.sql.curElkDevice
import com.lanrotro.ledlamppro.util.sql.currentDeviceFiresCarouselGroupCount
import com.lanrotro.ledlamppro.util.sql.currentGroupFiresCarouselGroupCount
import com.lanrotro.ledlamppro.util.sql.removeDeviceFiresCarousel
import com.lanrotro.ledlamppro.util.sql.removeGroupFiresCarousel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.litepal.LitePal

/**
 * The fire carousels of the current group, or else of the current lamp, as stored in the database.
 */
class FiresCarouselViewModel : ViewModel() {

    private val _carouselList = MutableStateFlow<List<ELKFiresCarousel>>(emptyList())
    val carouselList: StateFlow<List<ELKFiresCarousel>> = _carouselList.asStateFlow()

    // The carousel the delete dialog asks about, set by setDeleteId.
    private var deleteId = -1L

    // The carousel last tapped in the list.
    val selectedId = mutableLongStateOf(-1L)

    /**
     * True once the lamp holds as many carousels as it can, so no new one may be added.
     */
    val carouseSize: Boolean
        get() = (curELKDeviceGroup?.let { currentGroupFiresCarouselGroupCount(it) }
            ?: curElkDevice?.let { currentDeviceFiresCarouselGroupCount(it) } ?: 0) >= MAX_CAROUSEL_COUNT

    fun refreshCarouselList() {
        val group = curELKDeviceGroup
        val device = curElkDevice
        _carouselList.value = when {
            group != null -> LitePal.where("elkdevicegroup_id = ?", group.id.toString()).find(ELKFiresCarousel::class.java)
            device != null -> LitePal.where("elkdevice_id = ?", device.id.toString()).find(ELKFiresCarousel::class.java)
            else -> emptyList()
        }
    }

    fun setDeleteId(id: Long, position: Int) {
        deleteId = id
    }

    fun deleteCarousel() {
        curELKDeviceGroup?.let { removeGroupFiresCarousel(it.apply { firesCarousel = _carouselList.value.toMutableList() }, deleteId) }
            ?: curElkDevice?.let { removeDeviceFiresCarousel(it.apply { firesCarousel = _carouselList.value.toMutableList() }, deleteId) }
        refreshCarouselList()
    }

    companion object {
        const val MAX_CAROUSEL_COUNT = 10
    }
}
