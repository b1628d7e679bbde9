package com.lanrotro.ledlamppro.database

import com.lanrotro.ledlamppro.AppConstant
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.ble.bulb.BulbBroadcast
import com.lanrotro.ledlamppro.ble.device.connect.BlePackagingDevice
import com.lanrotro.ledlamppro.util.LPHelper
import org.litepal.crud.LitePalSupport

/**
 * Persisted model whose constructor gives every property a default, so it can also be built with
 * no arguments. Capability checks read originalName rather than name, so renaming a device never
 * changes which features it reports.
 */
class ELKDevice(
    var id: Long = 0,
    var uuid: String = "",
    var name: String = "",
    var originalName: String = "",
    var brightness: Double = 1.0,
    var speed: Int = 0,
    var diyNodeCount: Int = 15,
    var totalNodeCount: Int = 0,
    var imagePath: String = "",
    var isOn: Boolean = false,
    var rgbOn: Boolean = true,  // rgb on state.
    var byOn: Boolean = true,
    var lineSequence: String = "",  //line sequence string.
    var lineSequence2: String = "",
    var menuIndex: Int = 0,
    var tabIndex: Int = 0,
    var scenesIndex: Int = 0,
    var micModeIndex: Int = 0,
    var sens: Int = 0,
    var type: Int = 0,
    var way1ui: Int = 0,
    var bwValue: Double = 0.0,
    var byValue: Double = 0.0,
    var wyValue: Double = 0.0,
    var bwDown: Boolean = false,
    var byDown: Boolean = false,
    var wyDown: Boolean = false,
    var timerNum: Int = 6,
    var groups: MutableList<ELKDeviceGroup> = ArrayList(), // one device has many groups.
    var timings: MutableList<ELKTiming> = ArrayList(),
    var sceneDIY: MutableList<ELKSceneDIY> = ArrayList(),
    var addressId: String = "",   // device identify.
    var softwareVersion: String = "",
    var protocolVersion: String = "",
    var otherScenesIndex: Int = 0,
    var musicModelIndex: Int = 0,
    var macAddress: String = "",
    var isHasBuiltInScene: Boolean = false,
    var isHasMicrophone: Boolean = false,
    var isHasSceneDIY: Boolean = false,
    var color4: Int = 0,
    var color3: Int = 0,
    var color2: Int = 0,
    var color1: Int = 0,
    var color: Int = -1,
    var broadcastFamilyID: Int = 0,
    var broadcastRoomID: Int = 0,
    var broadcastGroupID: Int = 0,
    var tid: String = "",
    var acked: Boolean = false,
    var modePageIndex: Int = 0,
    var mode: Int = 0,
    var symphonyPoints: Int = 0,
    var tvTotalPoint: Int = 150,
    var tvOpen: Boolean = false,
    var tvClockwise: Boolean = true,
    var tvPassage: Int = 5,
    var tvPointList: MutableList<Int> = ArrayList(),
    var syncCode: String = "",
    var foldingEffect: Int = 0,
    var cslAsynchronousJumpData: String = "",
    var cslAsynchronousSlowFlashData: String = "",
    var cslSynchronizedColorfulSlowFlashData: String = "",
    var cslSynchronizedColorfulJumpData: String = "",
    var cslSynchronizedColorfulFlashingData: String = "",
    var cslSynchronizedColorfulFadingAndFadingData: String = "",
    var cslAutomaticCycleData: String = "",
    var cslWaveData: String = "",
    var cslStrobeData: String = "",
    var cslFlashAgainstData: String = "",
    var cslSetMultiColorData: String = "",
    var cslMoveColorData: String = "",
    var cslDiyData: String = "",
    var cslDiyCountData: String = "",
    var humanSensorIsOpen: Boolean = false,
    var humanSensorDelay: Int = 0,
    var menuType: Int = 0,
    var modeLayoutType: Int = 0,
    var staticDiyColorListJson: String = "",
    var dynamicDiyColorListJson: String = "",
    var mirrorImage: Int = -1,
    var workMode: Int = -1,
    var effectBleSet: Int = -1,
    var effectColorAndBrightness: MutableList<ELKEffectColorAndBrightness> = ArrayList(),
    var effectDIY: MutableList<ELKEffect> = ArrayList(),
    var effectCarousel: MutableList<ELKEffectCarousel> = ArrayList(),
    var effectSpeed: Int = 100,
    var firstEnterCarousel: Boolean = true,
    var phoneMicBrightness: Double = 1.0,
    var phoneMicSensitivity: Double = 0.5,
    var deviceMicBrightness: Double = 1.0,
    var deviceMicSensitivity: Double = 0.8,
    var breathOpen: Boolean = false,
    var colorIndex: Int = 0,
    var runOpen: Boolean = false,
    var motorSwitch: Boolean = true,
    var wkValue: Double = 0.0,
    var wkDown: Boolean = false,
    var marsInnerColor: Int = 0xFFFFFFFF.toInt(),
    var marsOuterColor: Int = 0xFFFF0000.toInt(),
    var twoPoint: Byte = 0,
    var lampNum: Byte = 0,
    var oneWayWide: Int = 0,
    var firesCarousel: MutableList<ELKFiresCarousel> = ArrayList(),
    var collectModeTime: Int = 1
): LitePalSupport() {

    /**
     * Online state captured when this object is created.
     */
    private val broadcastIsOnline: Boolean = BulbBroadcast.cdDeviceIsOnline(this)

    /**
     * Has the microphone function.
     */
    fun isSupportedMic(): Boolean {
        // Returns the stored flag; unlike the checks below, it does not depend on originalName.
        return this.isHasMicrophone
    }

    /**
     * Supports DIY mode.
     */
    fun isSupportedSceneDIY(): Boolean {
        return this.isHasSceneDIY
    }

    /**
     * Supports Light Strip DIY.
     */
    fun isSupportLightStripDIY(): Boolean {
        // Depends only on originalName; an empty or unrecognised name gives whatever LPHelper
        // returns for it.
        return LPHelper.isSupportLightStripDIY(this.originalName)
    }

    /**
     * It's used to check if the device supports built-in regular modes.
     */
    fun isSupportedBuiltInScene(): Boolean {
        return this.isHasBuiltInScene
    }

    /*
     * Other special lamp modes.
     */
    fun isSupportedOtherSpecialMode(): Boolean {
        return LPHelper.isSupportedOtherSpecialMode(this.originalName)
    }

    /*
     * This type of lamp is a new two-in-one car light.
     */
    fun isSupportedCarPartition(): Boolean {
        return LPHelper.isNewTwoInOneCarLights(this.originalName)
    }

    /**
     * This type of lamp supports setting the timer.
     */
    fun isSupportedSetTimer(): Boolean {
        return LPHelper.isSupportedSetTimer(this.originalName)
    }

    /**
     * This type of lamp supports setting order.
     */
    fun isSupportedSetLineOrder(): Boolean {
        return LPHelper.isSupportedSetLineOrder(this.originalName)
    }

    /**
     * This type of lamp supports drums.
     */
    fun isSupportedDrums(): Boolean {
        return LPHelper.isSupportedDrums(this.originalName)
    }

    fun isSupportedHumanSensor(): Boolean {
        return LPHelper.isSupportedHumanSensor(this.originalName)
    }

    fun isSupportedSyncCode(): Boolean {
        return LPHelper.isSupportedSyncCode(this.originalName)
    }

    val voltageType: AppConstant.LPVoltageType get() {
        return LPHelper.getVoltageType(this.originalName)
    }

    val oneWayType: AppConstant.OneWayType get() {
        return LPHelper.getOneWayType(this.originalName)
    }

    val twoWayType: AppConstant.TwoWayType get() {
        return LPHelper.getTwoWayType(this.originalName)
    }

    val twoLineType: AppConstant.TwoLineType get() {
        return LPHelper.getTwoLineType(this.originalName)
    }

    // Returns true for every device, whatever its type or name.
    val isSupported1WayMode: Boolean
        get() = true

    val isSupported2WayMode: Boolean
        get() = true

    /**
     * Check if the device is online.
     */
    fun isOnline(): Boolean {
        // Three cases. A broadcast type asks BulbBroadcast for its current state. A
        // non-broadcast type whose originalName marks a broadcast device counts as online once
        // found in a scan. Any other device is online only while connected.
        return if (isBroadcast()) { // check the broadcast device online
            // The state is read on each call, so later changes show here.
            BulbBroadcast.cdDeviceIsOnline(this)
        } else {
            if (LPHelper.isBroadcastDevice(this.originalName)) BleTDManager.deviceIsSearched(this.addressId)
            else {
                // A null result means the device is unknown to BleTDManager and is treated as
                // offline. A device that is found but in any state other than connected is also
                // offline.
                val device = BleTDManager.findDevice(this.addressId)
                // connected will be online
                (device != null) && (device.state == BlePackagingDevice.BleConnectState.DEVICE_STATE_CONNECTED.state)
            }
        }
    }

    /**
     * Has device been searched.
     */
    fun isSearched(): Boolean {
        // For broadcast types this is the same current state that isOnline uses.
        // Other devices are looked up by addressId.
        return if (isBroadcast()) BulbBroadcast.cdDeviceIsOnline(this) else BleTDManager.deviceIsSearched(this.addressId)
    }

    fun isConnected(): Boolean {
        return BleTDManager.deviceIsConnected(this.addressId)
    }

    fun isBroadcast(): Boolean {
        // This is decided by the type code, while the second branch of isOnline decides by
        // originalName, so the two tests can disagree for the same device.
        return AppConstant.BleDeviceType.fromValue(this.type).isBroadcast
    }

    fun isColorfulSyncLampG01(): Boolean {
        return AppConstant.BleDeviceType.fromValue(this.type).isColorfulSyncLampG01
    }

}
