package com.lanrotro.ledlamppro.util

import android.content.Context
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.data.DevicePasswordManager
import com.lanrotro.ledlamppro.database.ELKDevice
import com.lanrotro.ledlamppro.database.ELKDeviceGroup
import com.lanrotro.ledlamppro.database.ELKEngineGroupRecognition
import com.lanrotro.ledlamppro.database.ELKFishTankCarousel
import com.lanrotro.ledlamppro.ui.viewmodel.FishTankCarouselViewModel
import com.lanrotro.ledlamppro.util.sql.curELKDeviceGroup
import com.lanrotro.ledlamppro.util.sql.curElkDevice
import org.litepal.LitePal

/*
 * Current-lamp values of the fish-tank, motor, engine, two-channel car light, light-sensor and
 * flowing-lamp screens. The lamp rows hold no columns for them, so each is kept per lamp (or
 * group) in the "lamp_screen" preferences, keyed like "device_<id>_<name>".
 */
private val lampScreenPrefs get() = AppManager.context.getSharedPreferences("lamp_screen", Context.MODE_PRIVATE)

private fun lampKey(name: String): String =
    curELKDeviceGroup?.let { "group_${it.id}_$name" } ?: "device_${curElkDevice?.id}_$name"

private fun lampInt(name: String, default: Int = 0) = lampScreenPrefs.getInt(lampKey(name), default)
private fun lampFloat(name: String, default: Float) = lampScreenPrefs.getFloat(lampKey(name), default)
private fun lampBoolean(name: String, default: Boolean = false) = lampScreenPrefs.getBoolean(lampKey(name), default)
private fun putLampInt(name: String, value: Int) = lampScreenPrefs.edit().putInt(lampKey(name), value).apply()
private fun putLampFloat(name: String, value: Float) = lampScreenPrefs.edit().putFloat(lampKey(name), value).apply()
private fun putLampBoolean(name: String, value: Boolean) = lampScreenPrefs.edit().putBoolean(lampKey(name), value).apply()

// <editor-fold desc="fish tank">
fun isFishTank(): Boolean = LPHelper.isFishTank(currentOriginalName())

// The first commit names no background-light lamp, so no current lamp is one.
fun currentIsBackgroundLight(): Boolean = false

fun isBackgroundLight(): Boolean = currentIsBackgroundLight()

/** Custom colour slot [index] (1..14); 0 when never stored. */
fun getCurrentColorByIndex(index: Int): Int = lampInt("color_$index")

fun updateCurrentColorByIndex(index: Int, color: Int) = putLampInt("color_$index", color)

/** The favourites (and the type-2 read-back row) of a lamp or group. */
internal fun fishCarousels(device: ELKDevice?, group: ELKDeviceGroup?): List<ELKFishTankCarousel> = when {
    group != null -> LitePal.where("elkdevicegroup_id = ?", group.id.toString()).find(ELKFishTankCarousel::class.java)
    device != null -> LitePal.where("elkdevice_id = ?", device.id.toString()).find(ELKFishTankCarousel::class.java)
    else -> emptyList()
}

fun currentELKFishCarouselArray(): List<ELKFishTankCarousel> = fishCarousels(curElkDevice, curELKDeviceGroup)

/** Stores [carousel] as a favourite of the current lamp or group; false when full or not stored. */
fun currentAddFishCarouselMode(carousel: ELKFishTankCarousel, viewModel: FishTankCarouselViewModel): Boolean {
    if (viewModel.isMaxGroupsReached()) return false
    carousel.device = curElkDevice.takeIf { curELKDeviceGroup == null }
    carousel.deviceGroup = curELKDeviceGroup
    return carousel.save()
}

fun currentRemoveFishCarousel(id: Long) {
    LitePal.delete(ELKFishTankCarousel::class.java, id)
}

/** Favourites every two-channel fish tank starts with: one per built-in dynamic mode. */
object FishTankDefaultFavorites {
    class Def(val id: Int, val nameRes: Int, val mode: Int)

    private val definitions = listOf(
        Def(1, R.string.common_mode_seven_color_jump, 0x88),
        Def(2, R.string.common_mode_seven_color_breathe, 0x8A),
        Def(3, R.string.common_mode_seven_color_heart_beat, 0xC2),
        Def(4, R.string.common_mode_seven_color_gradient, 0xC3),
    )

    private fun nameOf(def: Def) = "default_favorite_${def.id}"

    fun definitionForName(name: String): Def? = definitions.find { nameOf(it) == name }

    fun isDefaultName(name: String): Boolean = definitionForName(name) != null

    fun ensureForDevice(device: ELKDevice) {
        val names = fishCarousels(device, null).map { it.name }
        definitions.filter { nameOf(it) !in names }.forEach {
            ELKFishTankCarousel(name = nameOf(it), type = 0, mode1 = it.mode, mode2 = it.mode, brightness1 = 100,
                brightness2 = 100, speed1 = 50, speed2 = 50, toggle1 = true, toggle2 = true, device = device,
                isAutoName = false).save()
        }
    }
}
// </editor-fold>

// <editor-fold desc="motor">
fun curMotorPosition(): Int = lampInt("motor_position")
fun updateMotorPosition(position: Int) = putLampInt("motor_position", position)
fun curMotorSpeed(): Int = lampInt("motor_speed")
fun updateMotorSpeed(speed: Int) = putLampInt("motor_speed", speed)
fun curMotorStartModeEnable(): Boolean = lampBoolean("motor_start_mode")
fun updateMotorStartModeEnable(enable: Boolean) = putLampBoolean("motor_start_mode", enable)
fun curMotorSelfCheck(): Int = lampInt("motor_self_check")
fun curMotorHeightTravelLimit(): Int = lampInt("motor_height_travel_limit")
fun curMotorLowTravelLimit(): Int = lampInt("motor_low_travel_limit")

/** Sets the count of failed protect-code links of the lamp at [address]. */
fun updateConnectErrorNumber(address: String, number: Int) {
    DevicePasswordManager.resetErrorCount(address)
    repeat(number) { DevicePasswordManager.incrementErrorCount(address) }
}
// </editor-fold>

// <editor-fold desc="main and auxiliary engine">
fun curEngineStartEffect(): Int = lampInt("engine_start_effect")
fun updateEngineStartEffect(index: Int) = putLampInt("engine_start_effect", index)
fun curEngineFlowColor(): Int = lampInt("engine_flow_color")
fun updateEngineFlowColor(color: Int) = putLampInt("engine_flow_color", color)
fun curEngineFlowColorEnable(): Boolean = lampBoolean("engine_flow_color_enable")
fun updateEngineFlowColorEnable(enable: Boolean) = putLampBoolean("engine_flow_color_enable", enable)
fun curEngineRefluxColor(): Int = lampInt("engine_reflux_color")
fun updateEngineRefluxColor(color: Int) = putLampInt("engine_reflux_color", color)
fun curEngineRefluxColorEnable(): Boolean = lampBoolean("engine_reflux_color_enable")
fun updateEngineRefluxColorEnable(enable: Boolean) = putLampBoolean("engine_reflux_color_enable", enable)
fun curEngineRefluxEnable(): Boolean = lampBoolean("engine_reflux_enable")
fun updateEngineRefluxEnable(enable: Boolean) = putLampBoolean("engine_reflux_enable", enable)
fun curEngineMainPoint(): Int = lampInt("engine_main_point")
fun updateEngineMainPoint(point: Int) = putLampInt("engine_main_point", point)
fun curEngineAuxiliaryPoint(): Int = lampInt("engine_auxiliary_point")
fun updateEngineAuxiliaryPoint(point: Int) = putLampInt("engine_auxiliary_point", point)

/** The lamps the engine reported for group recognition, stored for the current lamp or group. */
fun currentEngineGroupRecognitionArray(): List<ELKEngineGroupRecognition> = when {
    curELKDeviceGroup != null -> LitePal.where("elkdevicegroup_id = ?", curELKDeviceGroup!!.id.toString())
        .find(ELKEngineGroupRecognition::class.java)
    curElkDevice != null -> LitePal.where("elkdevice_id = ?", curElkDevice!!.id.toString())
        .find(ELKEngineGroupRecognition::class.java)
    else -> emptyList()
}

fun updateEngineGroupRecognition(recognition: ELKEngineGroupRecognition) {
    recognition.save()
}

fun removeAllEngineGroupRecognition() {
    currentEngineGroupRecognitionArray().forEach { it.delete() }
}
// </editor-fold>

// <editor-fold desc="two-channel car light">
/** True when the app shows its dark theme: theme 1 is light, 2 follows the system, any other dark. */
fun isAppDarkMode(context: Context): Boolean = when (com.lanrotro.ledlamppro.util.sql.elkSetting?.themeIndex) {
    1 -> false
    2 -> isSystemDarkMode(context)
    else -> true
}

fun currentTwoChCarLightBrightness(lampType: Int): Float = lampFloat("car_light_brightness_$lampType", 1f)
fun updateCurrentTwoChCarLightBrightness(lampType: Int, brightness: Float) =
    putLampFloat("car_light_brightness_$lampType", brightness)
fun currentTwoChCarLightSpeed(lampType: Int): Int = lampInt("car_light_speed_$lampType", 50)
fun updateCurrentTwoChCarLightSpeed(lampType: Int, speed: Int) = putLampInt("car_light_speed_$lampType", speed)
fun currentTwoChCarLightAnimationBrightness(animationType: Int): Float =
    lampFloat("car_light_animation_brightness_$animationType", 1f)
fun updateCurrentTwoChCarLightAnimationBrightness(animationType: Int, brightness: Float) =
    putLampFloat("car_light_animation_brightness_$animationType", brightness)
fun currentTwoChCarLightAnimationSpeed(animationType: Int): Int = lampInt("car_light_animation_speed_$animationType", 50)
fun updateCurrentTwoChCarLightAnimationSpeed(animationType: Int, speed: Int) =
    putLampInt("car_light_animation_speed_$animationType", speed)
// </editor-fold>

// <editor-fold desc="light sensor and flowing lamp">
fun currentLightSensorMode(): Int = lampInt("light_sensor_mode")
fun updateCurrentLightSensorMode(mode: Int) = putLampInt("light_sensor_mode", mode)
fun updateCurrentLightSensorIsOpen(isOpen: Boolean) = putLampBoolean("light_sensor_open", isOpen)
fun curFlowingSwitch(): Int = lampInt("flowing_switch")
fun updateFlowingSwitch(value: Int) = putLampInt("flowing_switch", value)
// </editor-fold>

/** Stores a picked lamp icon as "<ms>.png" in the app's files and makes it the current lamp's image. */
fun ImageUtils.imagePath(context: Context, bytes: ByteArray): String {
    val file = java.io.File(context.filesDir, "${System.currentTimeMillis()}.png")
    file.writeBytes(bytes)
    updateCurrentCoverImage(file.absolutePath)
    return file.absolutePath
}

/** Lamps that go dark while the music is silent; the first commit names none. */
fun isSupportedMusicNoneVoice(): Boolean = false

// <editor-fold desc="fire lamps">
/** Whether the current lamp, or every lamp of the current group, has a name starting with [prefix]. */
private fun currentNamesStartWith(prefix: String): Boolean =
    curELKDeviceGroup?.let { group -> group.devices.all { it.originalName.startsWith(prefix) } }
        ?: (curElkDevice?.originalName?.startsWith(prefix) ?: false)

fun isFireworksModelEE(): Boolean = currentNamesStartWith("ELK-FIREE")
fun isFireworksModelFIREF(): Boolean = currentNamesStartWith("ELK-FIREF")
fun isFireworksModelFIREF02(): Boolean = currentNamesStartWith("ELK-FIREF02")

object FireLoadImageUtil {
    /** A fire lamp's effect code in two-digit parts: "0312" gives ["03", "12"] (category, count). */
    fun splitString(input: String): List<String> = input.chunked(2)
}
// </editor-fold>

// <editor-fold desc="human and light sensor">
/** Human-sensor lamps of the BTCWB S1 and BTCWBM S1 kinds, by the current lamp's name. */
val isBTCWBS1: Boolean get() = currentOriginalName().contains("BTCWBS1")
val isBTCWBMS1: Boolean get() = currentOriginalName().contains("BTCWBMS1")
fun currentIsBTCWBMSDevice(): Boolean = currentOriginalName().contains("BTCWBMS")

/** A sensor delay as the timer view shows it: 30 gives "30s", 90 "1m30s", 3600 "60m". */
fun formatSecondsToTime(seconds: Int): String {
    val minutes = seconds / 60
    val rest = seconds % 60
    return when {
        minutes == 0 -> "${rest}s"
        rest == 0 -> "${minutes}m"
        else -> "${minutes}m${rest}s"
    }
}

/** The seconds of a delay text made by formatSecondsToTime; "1m30s" gives 90. */
fun parseTimeToSeconds(time: String): Int {
    val minutes = Regex("(\\d+)m").find(time)?.groupValues?.get(1)?.toInt() ?: 0
    val seconds = Regex("(\\d+)s").find(time)?.groupValues?.get(1)?.toInt() ?: 0
    return minutes * 60 + seconds
}
// </editor-fold>

/** The current lamp, or every lamp of the current group, is an ELK-BLEDOMB strip. */
fun isBLEDOMBDevice(): Boolean = currentNamesStartWith(com.lanrotro.ledlamppro.constant.DeviceName.ELK_BLEDOMB_1)
