/*
 * Holds the Compose state for a fish tank lamp's two channels (colour, brightness, mode, speed,
 * on/off), the list of saved carousel entries and one "database readback" entry of type 2 tied to
 * the current device or group. setCurrentDevice or setCurrentGroup picks the target, then
 * refreshes the list and loads that target's readback into the UI. Edits go into the UI fields,
 * and the save methods build or update entries through CarouselRepository and then refresh the
 * list. updateCarouselToDevice and sentCarousel push entries over BleTDManager. The selection and
 * delete indices are shared state, so setDeleteId has to run before removeFiresCarousel.
 */
package com.lanrotro.ledlamppro.ui.viewmodel

import android.graphics.Color
import android.util.Log
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.database.ELKDevice
import com.lanrotro.ledlamppro.database.ELKDeviceGroup
import com.lanrotro.ledlamppro.database.ELKFishTankCarousel
import com.lanrotro.ledlamppro.util.FishTankDefaultFavorites
import com.lanrotro.ledlamppro.util.currentELKFishCarouselArray
import com.lanrotro.ledlamppro.util.currentRemoveFishCarousel
import com.lanrotro.ledlamppro.util.sql.curELKDeviceGroup
import com.lanrotro.ledlamppro.util.sql.curElkDevice
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import unnamed.CarouselRepository

class FishTankCarouselViewModel : ViewModel() {

    /**
     * Limit checked by isMaxGroupsReached, where entries with a default favourite name are not
     * counted.
     */
    private val maxGroupNumber = 10

    // Current device and group
    private var currentDevice: ELKDevice? = null
    /**
     * The device and group setters clear the other field, so at most one is set after them;
     * applyDatabaseReadback can set both from the globals.
     */
    private var currentGroup: ELKDeviceGroup? = null
    var getCarousel: Boolean = false
    // UI State
    var currentBrightness1 by mutableIntStateOf(100)
    var currentBrightness2 by mutableIntStateOf(100)
    var color1 by mutableStateOf<Int?>(Color.WHITE)
    var color2 by mutableStateOf<Int?>(Color.WHITE)
    var mode1 by mutableIntStateOf(0)
    var mode2 by mutableIntStateOf(0)
    /**
     * Reset to -1 each time an entry is loaded into the UI through updateUiFromCarousel.
     */
    var slygdSelectedModeIndex by mutableIntStateOf(-1)
    var speed1 by mutableIntStateOf(0)
    var speed2 by mutableIntStateOf(0)
    var toggleOn1 by mutableStateOf(true)
    var toggleOn2 by mutableStateOf(true)
    var modeFloat1 by mutableStateOf(0f)
    var modeFloat2 by mutableStateOf(0f)
    var speedFloat1 by mutableStateOf(0f)
    var speedFloat2 by mutableStateOf(0f)

    // Carousel list
    private val _carouselList = MutableStateFlow<List<ELKFishTankCarousel>>(emptyList())

    // Database readback state
    private val _isDatabaseReadbackMode = MutableStateFlow(false)
    private val _databaseReadbackId = MutableStateFlow<Long?>(null)
    /**
     * Holds -1 until setDeleteId records the entry that removeFiresCarousel will delete.
     */
    private val _deleteId = MutableStateFlow<Long>(-1)
    val deleteId: StateFlow<Long> = _deleteId.asStateFlow()

    /**
     * A position in carouselList, not an entry id; -1 means nothing is selected.
     */
    private val _selectedId = MutableStateFlow<Int>(-1)
    val selectedId: StateFlow<Int> = _selectedId.asStateFlow()
    /**
     * List position of the entry pending deletion, compared with selectedId to shift or clear the
     * selection.
     */
    var curDeleteIndex = -1

    // Getters
    val carouselList: StateFlow<List<ELKFishTankCarousel>> = _carouselList.asStateFlow()
    fun isDatabaseReadbackMode(): StateFlow<Boolean> = _isDatabaseReadbackMode.asStateFlow()
    fun getDatabaseReadbackId(): StateFlow<Long?> = _databaseReadbackId.asStateFlow()


    /**
     * Runs before any device or group is set; the list source takes no device or group argument.
     */
    init {
        refreshCarouselList()
    }

    fun setCurrentDevice(device: ELKDevice) {
        currentDevice = device
        currentGroup = null
        refreshCarouselList()
        loadDatabaseReadback()
    }

    fun setCurrentGroup(group: ELKDeviceGroup) {
        currentGroup = group
        currentDevice = null
        refreshCarouselList()
        loadDatabaseReadback()
    }




    /**
     * Drops type 2 readback entries, then sorts default favourites first in their definition id
     * order, with user entries after them. The sort is stable, so user entries keep the source
     * order. Example: [A, default id 3, default id 1] becomes [id 1, id 3, A].
     */
    fun refreshCarouselList() {
        viewModelScope.launch {
            // Filter out database readback (type 2) from the main list
            val carousels = currentELKFishCarouselArray()
                .filter { it.type != 2 }
                .sortedWith(
                    compareBy<ELKFishTankCarousel> { !FishTankDefaultFavorites.isDefaultName(it.name) }
                        .thenBy { FishTankDefaultFavorites.definitionForName(it.name)?.id ?: Int.MAX_VALUE }
                )
            _carouselList.value = carousels
        }

    }

    fun updateCarouselToDevice(){
        viewModelScope.launch {
            // Sends the whole visible list, default favourites included; readback entries are
            // absent because the list was already filtered.
            BleTDManager.setFTEffectCarousel(_carouselList.value.toMutableList())
        }
    }

    fun updateCarouselNameInList(id: Long, newName: String) {
        // The matching object is changed in place, but map still yields a new list, so the
        // StateFlow emits; the renamed object is then persisted by id.
        _carouselList.value = _carouselList.value.map { carousel ->
            if (carousel.id == id) {
                carousel.name = newName
                carousel.isAutoName = false
            }
            carousel
        }
        saveToExistingCarousel(id)
    }

    fun removeFiresCarousel(stopTask: () -> Unit){
        viewModelScope.launch {
            // Adjusts the selection before removal: if it is selected 3 and row 1 is deleted, the
            // selection becomes 2; deleting the selected row clears it.
            if(curDeleteIndex < selectedId.value) {
                _selectedId.value = selectedId.value - 1
            }
            else if(curDeleteIndex == selectedId.value){
                _selectedId.value = -1
            }

            // If the entry being deleted is the active readback, its readback state is cleared as
            // well.
            if(deleteId.value == _databaseReadbackId.value){
                clearDatabaseReadback()
            }
            currentRemoveFishCarousel(deleteId.value)
            refreshCarouselList()
            updateCarouselToDevice()
        }
    }

    /**
     * Records both the id used for deletion and the row index used to fix the selection.
     */
    fun setDeleteId(id: Long, index: Int){
        viewModelScope.launch {
            _deleteId.value = id
            curDeleteIndex = index
        }
    }

    fun setSelectId(index: Int){
        viewModelScope.launch {
            _selectedId.value = index
        }
    }



    fun sentCarousel(){
        // Expects selectedId to be a valid index into the list. Type 0 sends each channel's mode,
        // brightness and speed; any other type sends colours.
        if(_carouselList.value[_selectedId.value].type == 0) {
            BleTDManager.setFTMode(
                _carouselList.value[_selectedId.value].mode1,
                _carouselList.value[_selectedId.value].brightness1,
                _carouselList.value[_selectedId.value].speed1,
                _carouselList.value[_selectedId.value].mode2,
                _carouselList.value[_selectedId.value].brightness2,
                _carouselList.value[_selectedId.value].speed2,
                2
            )
        }else{
            // RGB 发送
            val colorInt1 = _carouselList.value[_selectedId.value].color1!!  // 确保是非空的 ARGB Int
            // Splits the ARGB int into 0–255 components, e.g. 0xFF3366CC gives r 51, g 102, b 204;
            // a null colour throws at the !! above.
            val c1r = Color.red(colorInt1)
            val c1g = Color.green(colorInt1)
            val c1b = Color.blue(colorInt1)

            val colorInt2 = _carouselList.value[_selectedId.value].color2!!  // 确保是非空的 ARGB Int
            val c2r = Color.red(colorInt2)
            val c2g = Color.green(colorInt2)
            val c2b = Color.blue(colorInt2)

            BleTDManager.setTotalFishRGBColor(c1r,c1g,c1b,c2r,c2g,c2b,
                _carouselList.value[_selectedId.value].brightness1,
                _carouselList.value[_selectedId.value].brightness2)
        }
    }

    fun getCarouseSize(): Boolean{
        return false
    }

    /**
     * Looks up the readback for the current device or group. If one exists it is copied into the
     * UI and marked active; if not, the flags are cleared and the UI fields are left as they are.
     */
    private fun loadDatabaseReadback() {
        viewModelScope.launch {
            val carousel = CarouselRepository.getDatabaseReadback(currentDevice, currentGroup)
            if (carousel != null) {
                // Load from database readback
                updateUiFromCarousel(carousel)
                _isDatabaseReadbackMode.value = true
                _databaseReadbackId.value = carousel.id
            } else {
                _isDatabaseReadbackMode.value = false
                _databaseReadbackId.value = null
            }
        }
    }

    /**
     * Stores both channels' current UI values as the readback entry for the current device or
     * group under a fixed name. The flags and the list are only updated when the repository
     * returns an entry.
     */
    fun saveCurrentStateToDatabaseReadback() {
        Log.d("ooon_lets_test", "saveCurrentStateToDatabaseReadback: report colors:\n" +
                "color1: ${color1}" +
                "   color2: ${color2}")
        viewModelScope.launch {
            val carousel = CarouselRepository.saveOrUpdateDatabaseReadback(
                currentDevice, currentGroup, "数据库回读",
                color1,
                currentBrightness1,
                mode1,
                speed1,
                toggleOn1,
                color2,
                currentBrightness2,
                mode2,
                speed2,
                toggleOn2
            )
            if (carousel != null) {
                _isDatabaseReadbackMode.value =true
                _databaseReadbackId.value = carousel.id
                refreshCarouselList()
            }
        }
    }

    fun applyDatabaseReadback() {
        viewModelScope.launch {
            // Takes the target from the global current device and group instead of the setters, so
            // both fields may be non-null here.
            currentDevice = curElkDevice
            currentGroup = curELKDeviceGroup

            val carousel = CarouselRepository.getDatabaseReadback(currentDevice, currentGroup)

            // apply the database readback data to the ui
            if (carousel != null) {
                var id = currentDevice?.id
                var type = carousel.type
                var mode1 = carousel.mode1
                var mode2 = carousel.mode2
                var speed1 = carousel.speed1
                var speed2 = carousel.speed2

                Log.d("CarouselRepository", "applyDatabaseReadback: report readBack: $id \n type: $type \n $mode1 \n $mode2 \n $speed1 \n $speed2")
                updateUiFromCarousel(carousel)
                _isDatabaseReadbackMode.value = true
                _databaseReadbackId.value = carousel.id
            }
        }
    }

    fun clearDatabaseReadback() {
        viewModelScope.launch {
            // Deletes the stored readback first, then turns readback mode off.
            CarouselRepository.deleteDatabaseReadback(currentDevice, currentGroup)
            _isDatabaseReadbackMode.value = false
            _databaseReadbackId.value = null
            refreshCarouselList()
        }
    }

    // db to ui

    private fun updateUiFromCarousel(carousel: ELKFishTankCarousel) {
        // Copies both channels from the entry into the UI fields, then derives the slider floats
        // from them.
        Log.d("ooon_debuging", "updateUiFromCarousel: ${mode1}       ${carousel.mode1}")
        // Channel 1
        color1 = carousel.color1
        currentBrightness1 = carousel.brightness1
        mode1 = carousel.mode1
        speed1 = carousel.speed1
        toggleOn1 = carousel.toggle1

        // Channel 2
        color2 = carousel.color2
        currentBrightness2 = carousel.brightness2
        mode2 = carousel.mode2
        slygdSelectedModeIndex = -1
        speed2 = carousel.speed2
        toggleOn2 = carousel.toggle2

        // Update float values
        modeFloat1 = mode1 * 0.09f
        modeFloat2 = mode2 * 0.09f
        speedFloat1 = speed1 * 0.11f
        speedFloat2 = speed2 * 0.11f
    }



    // Build a carousel from the current UI state
    fun createCarouselFromUiState(name: String, type: Int = 0): ELKFishTankCarousel {
        // Inside apply, names such as color1 and mode1 resolve to the new entry's properties, so
        // the outer ViewModel is reached through this alias.
        val viewModel = this
        return ELKFishTankCarousel().apply {
            this.name = name
            this.type = type

            // Channel 1
            this.color1 = viewModel.color1
            this.brightness1 = currentBrightness1
            this.mode1 = viewModel.mode1
            this.speed1 = viewModel.speed1
            this.toggle1 = toggleOn1

            // Channel 2
            this.color2 = viewModel.color2
            this.brightness2 = currentBrightness2
            this.mode2 = viewModel.mode2
            this.speed2 = viewModel.speed2
            this.toggle2 = toggleOn2

            // Set device or group
            val selectedDevice = viewModel.currentDevice
            val selectedGroup = viewModel.currentGroup
            // A device takes precedence over a group; with neither set, the entry is linked to
            // neither.
            if (selectedDevice != null) {
                device = selectedDevice
            } else if (selectedGroup != null) {
                deviceGroup = selectedGroup
            }

        }
    }

    fun saveAsNewCarousel(name: String, type: Int = 0) {
        viewModelScope.launch {
            // Builds a fresh entry from the current UI state with no id set, and the repository
            // creates it.
            val carousel = createCarouselFromUiState(name, type)
            CarouselRepository.createCarousel(carousel)
            refreshCarouselList()
        }
    }

    fun saveToExistingCarousel(carouselId: Long) {
        viewModelScope.launch {
            // Persists the object as it already sits in the list, not the UI state; an unknown id
            // does nothing.
            val existingCarousel = _carouselList.value.find { it.id == carouselId }
            if (existingCarousel != null) {
                CarouselRepository.updateCarousel(existingCarousel)
                refreshCarouselList()
            }
        }
    }

    fun updateExistingCarousel(carouselId: Long) {
        viewModelScope.launch {
            // The new object takes its fields from the UI state, keeping the listed entry's name and type.
            // Only the id links it to the existing entry.
            val existingCarousel = _carouselList.value.find { it.id == carouselId }
            // If the id is not in the list, the name becomes "" and the type 0, and the update is
            // still issued with that id.
            val carousel = createCarouselFromUiState(existingCarousel?.name ?: "", existingCarousel?.type ?: 0)
            carousel.id = carouselId
            CarouselRepository.updateCarousel(carousel)
            refreshCarouselList()
        }
    }

    fun loadCarouselToUi(carousel: ELKFishTankCarousel) {
        updateUiFromCarousel(carousel)
        // Only readback entries, type 2, switch readback mode on; any other entry turns it off.
        if (carousel.type == 2) {
            _isDatabaseReadbackMode.value = true
            _databaseReadbackId.value = carousel.id
        } else {
            _isDatabaseReadbackMode.value = false
            _databaseReadbackId.value = null
        }
    }

    fun isMaxGroupsReached(): Boolean {
        // Only entries without a default favourite name count, so default favourites never use up
        // the 10 slots.
        return _carouselList.value.count { !FishTankDefaultFavorites.isDefaultName(it.name) } >= maxGroupNumber
    }

    fun copyCarousel(sourceCarousel: ELKFishTankCarousel, newName: String = "${sourceCarousel.name} (副本)") {
        viewModelScope.launch {
            // The copy is made for the current device or group, whichever is set.
            CarouselRepository.copyCarousel(sourceCarousel, currentDevice, currentGroup)
            refreshCarouselList()
        }
    }

}
