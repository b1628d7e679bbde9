/*
 * Stores one group of lamp devices as a LitePal record, together with the lighting and screen
 * state for that group, and works out what the whole group can do from its member devices. Most
 * capability checks go through the devices list and succeed only if every member passes. The type
 * getters return a shared type only when all members agree; otherwise they fall back to a default
 * or null. The node-count methods read their members from deviceArray(this) instead of the devices
 * field.
 */
package com.lanrotro.ledlamppro.database

import com.lanrotro.ledlamppro.AppConstant.BleDeviceType
import com.lanrotro.ledlamppro.AppConstant.LPVoltageType
import com.lanrotro.ledlamppro.AppConstant.OneWayType
import com.lanrotro.ledlamppro.AppConstant.TwoLineType
import com.lanrotro.ledlamppro.AppConstant.TwoWayType
import com.lanrotro.ledlamppro.ble.bulb.BulbBroadcast
import com.lanrotro.ledlamppro.util.LPHelper
import com.lanrotro.ledlamppro.util.sql.deviceArray
import org.litepal.crud.LitePalSupport
import kotlin.math.min

/**
 * Every constructor parameter has a default, so a group can be built with no arguments and then
 * filled in field by field. Because the class extends LitePalSupport, these properties are what
 * LitePal saves and loads.
 */
class ELKDeviceGroup(

    //项目唯一标识
    var id: Long = 0,
    var uuid: String = "",

    //灯当前亮度
    var brightness: Double = 1.0,
    //渐变速度
    var speed: Int = 0,
    //标签图片路径
    var imagePath: String = "",
    //开关
    var isOn: Boolean = false,
    //rgb开关
    var rgbOn: Boolean = false,
    //by开关
    var byOn: Boolean = false,
    // 折叠名单
    var lineSequence: String = "",
    // 固定位置 或者隐藏
    var lineSequence2: String = "",
    //菜单下标
    var menuIndex: Int = 0,
    //标签页下标
    var tabIndex: Int = 0,
    //场景下标
    var scenesIndex: Int = 0,
    //音乐麦克风默认下标
    var micModeIndex: Int = 0,
    //设备默认名称
    var originName: String = "",
    //设备名称
    var name: String = "",
    //音乐灵敏度
    var sens: Int = 0,
    //设备类型
    var type: Int = 0,
    var way1ui: Int = 0, //ui切换
    //冷暖独立属性，动态更改值
    var bwValue: Double = 0.00, //冰值
    var byValue: Double = 0.00, //黄值
    var wyValue: Double = 0.00, //温值
    var bwDown: Boolean = false,//是否按下展开更多
    var byDown: Boolean = false,//是否按下展开更多
    var wyDown: Boolean = false,//是否按下展开更多

    //设备集合
    var devices: MutableList<ELKDevice> = ArrayList(),
    //定时器集合
    var timings: MutableList<ELKTiming> = ArrayList(),
    //场景DIY集合
    var sceneDIY: MutableList<ELKSceneDIY> = ArrayList(),

    //颜色分组颜色
    var color1: Int = 0,
    var color2: Int = 0,
    var color3: Int = 0,
    var color4: Int = 0,
    var color: Int = 0xFFFFFFFF.toInt(),

    //软件版本
    var softwareVersion: String = "",
    //协议版本
    var protocolVersion: String = "",

    //其他场景下标
    var otherScenesIndex: Int = 0,

    //音乐模式下标
    var musicModelIndex: Int = 0,
    //Mac地址
    var macAddress: String = "",
    //颜色选择面板
    var colorPanelSelectedType: Int = 0,
    //组id
    var gid: String = "",
    //上一次发送给设备是否ack了
    var acked: Boolean = false,
    //上一次进入mode的页面下标
    var modePageIndex: Int = 0,
    //模式
    var mode: Int = 0,
    //几拍
    var symphonyPoints: Int = 0,
    //同步码
    var syncCode: String = "",
    //折叠效果
    var foldingEffect: Int = 0,
    // 彩灯类型  // 顺序颜色跳变
    var cslAsynchronousJumpData: String = "",
    // 顺序颜色缓闪
    var cslAsynchronousSlowFlashData: String = "",
    var cslSynchronizedColorfulSlowFlashData: String = "", //同步彩色缓闪
    var cslSynchronizedColorfulJumpData: String = "", //同步彩色跳变
    var cslSynchronizedColorfulFlashingData: String = "", //同步彩色闪烁
    var cslSynchronizedColorfulFadingAndFadingData: String = "", //同步彩色渐变 渐闭
    var cslAutomaticCycleData: String = "", //自动循环
    var cslWaveData: String = "", //波浪
    var cslStrobeData: String = "", //频闪
    var cslFlashAgainstData: String = "", //闪烁
    var cslSetMultiColorData: String = "", //自定义多颜色
    var cslMoveColorData: String = "", //追逐色
    var cslDiyData: String = "",
    var cslDiyCountData: String = "",

    // 电视屏幕类型数据
    var tvTotalPoint: Int = 150, // 默认总共150
    var tvOpen: Boolean = false, // 记忆打开还是关闭
    var tvClockwise: Boolean = true, // 顺时，逆时
    var tvPassage: Int = 5,  // 默认5通道
    var tvPointList: MutableList<Int> = mutableListOf(25, 25, 25, 25, 25),
    //人体感应器
    var humanSensorIsOpen: Boolean = false,
    var humanSensorDelay: Int = 0,
    var menuType: Int = 0,
    // 模式界面布局类型
    var modeLayoutType: Int = 0,
    // 自定义静态DIY
    var staticDiyColorListJson: String = "",
    // 自定义动态DIY
    var dynamicDiyColorListJson: String = "",
    var mirrorImage: Int = -1,
    var effectBleSet: Int = -1,
    var effectColorAndBrightness: MutableList<ELKEffectColorAndBrightness> = ArrayList(),
    var effectDIY: MutableList<ELKEffect> = ArrayList(),
    var firstEnterCarousel: Boolean = true,
    var effectCarousel: MutableList<ELKEffectCarousel> = ArrayList(),
    var effectSpeed: Int = 100,
    //音乐跳灯
    var phoneMicBrightness: Double = 1.0,
    var phoneMicSensitivity: Double = 0.5,
    var deviceMicBrightness: Double = 1.0,
    var deviceMicSensitivity: Double = 0.8,
    // CL方向
    var clLsOrientation: Int = 0,
    var clLinkedDiyData2: String = "",
    var workMode: Int = -1,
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


) : LitePalSupport() {

    // 支持mic
    fun isSupportedMic(): Boolean {
        // An empty group reports no mic support, and a single member without it makes the whole
        // group fail. The other isSupported checks below follow the same all-members rule.
        if (devices.isEmpty()) return false

        for (aDevice in devices) {
            if (!aDevice.isSupportedMic()) {
                return false
            }
        }

        return true
    }

    // 双型相同
    fun isSupported2WayMode(): Boolean {
        // This starts as true, so an empty group passes. Otherwise each member must share the
        // first device's twoWayType: types A, A, B give false.
        var reBack = true
        if (devices.isNotEmpty()) {
            val type = devices.first().twoWayType
            for (device in devices) {
                if (device.twoWayType != type) {
                    reBack = false
                    break
                }
            }
        }
        return reBack
    }

    // 单型相同
    fun isSupported1WayMode(): Boolean {
        // This works the same way as isSupported2WayMode, but compares oneWayType and also returns
        // true for an empty group.
        var reBack = true
        if (devices.isNotEmpty()) {
            val type = devices.first().oneWayType
            for (device in devices) {
                if (device.oneWayType != type) {
                    reBack = false
                    break
                }
            }
        }
        return reBack
    }

    // 是否支持其他特殊模式
    fun isSupportedOtherSpecialMode(): Boolean {
        if (devices.isEmpty()) return false

        for (aDevice in devices) {
            if (!aDevice.isSupportedOtherSpecialMode()) {
                return false
            }
        }

        return true
    }

    // 支持场景DIY
    fun isSupportedSceneDIY(): Boolean {
        if (devices.isEmpty()) return false

        for (aDevice in devices) {
            if (!aDevice.isSupportedSceneDIY()) {
                return false
            }
        }

        return true
    }

    // 是否支持灯条DIY
    fun isSupportLightStripDIY(): Boolean {
        if (devices.isEmpty()) return false

        for (aDevice in devices) {
            if (!aDevice.isSupportLightStripDIY()) {
                return false
            }
        }

        return true
    }

    // 是否支持鼓点
    fun isSupportedDrums(): Boolean {
        if (devices.isEmpty()) return false

        for (aDevice in devices) {
            // Here support is decided by LPHelper from each device's originalName, not by the
            // device itself. The same applies to the timer, line-order, sync-code and human-sensor
            // checks.
            if (!LPHelper.isSupportedDrums(aDevice.originalName)) {
                return false
            }
        }

        return true
    }

    // 支持定时器
    fun isSupportedSetTimer(): Boolean {
        if (devices.isEmpty()) return false

        for (aDevice in devices) {
            if (!LPHelper.isSupportedSetTimer(aDevice.originalName)) {
                return false
            }
        }

        return true
    }

    // 支持调序
    fun isSupportedSetLineOrder(): Boolean {
        if (devices.isEmpty()) return false

        for (aDevice in devices) {
            if (!LPHelper.isSupportedSetLineOrder(aDevice.originalName)) {
                return false
            }
        }

        return true
    }

    // 支持同步码
    fun isSupportedSyncCode(): Boolean {
        if (devices.isEmpty()) return false

        for (aDevice in devices) {
            if (!LPHelper.isSupportedSyncCode(aDevice.originalName)) {
                return false
            }
        }

        return true
    }

    // 支持人体传感器
    fun isSupportedHumanSensor(): Boolean {
        if (devices.isEmpty()) return false

        for (aDevice in devices) {
            if (!LPHelper.isSupportedHumanSensor(aDevice.originalName)) {
                return false
            }
        }

        return true
    }

    // 所有设备电压类型相同时返回该类型，否则返回null
    val voltageType: LPVoltageType? get() {
        // This stays null for an empty group. The first device sets the candidate type, and the
        // loop resets it to null and stops at the first member whose voltageType differs.
        var reBack: LPVoltageType? = null
        if (devices.size > 0) {
            for (aDevice in devices) {
                if (reBack == null) {
                    reBack = aDevice.voltageType
                } else if (reBack != aDevice.voltageType) {
                    reBack = null
                    break
                }
            }
        }
        return reBack
    }

    // 单线是12v还是220v
    // 分组其中包括有一个12v，组成分组后变12v
    // 分组其中都是220v，组成分组后变220v
    val oneWayType: OneWayType get() {
        // The checks run in order, and all() returns true on an empty list. So a group with no
        // devices reports HIGH_VOLTAGE. A group where every member is BULB reports BULB, and any
        // mixed group reports NORMAL.
        var reBack =
            when {
                devices.all { it.oneWayType == OneWayType.HIGH_VOLTAGE } -> OneWayType.HIGH_VOLTAGE
                devices.all { it.oneWayType == OneWayType.BULB } -> OneWayType.BULB
                else -> OneWayType.NORMAL
            }
        return reBack
    }

    // 双路类型，所有设备相同时才返回该类型
    val twoWayType: TwoWayType get() {
        // If the group is empty or the members disagree, the result stays NORMAL. Otherwise it is
        // the type that every member shares.
        var reBack = TwoWayType.NORMAL
        if (devices.isNotEmpty()) {
            val type = devices.first().twoWayType
            if (devices.all { it.twoWayType == type }) {
                reBack = type
            }
        }
        return reBack
    }

    // 双线类型
    val twoLineType: TwoLineType get() {
        // This uses the same rule as twoWayType: NORMAL unless every member has the same
        // twoLineType as the first device.
        var reBack = TwoLineType.NORMAL
        if (devices.isNotEmpty()) {
            val type = devices.first().twoLineType
            if (devices.all { it.twoLineType == type }) {
                reBack = type
            }
        }
        return reBack
    }

    // 是否支持内置场景
    fun isSupportedBuiltInScene(): Boolean {
        if (devices.isEmpty()) return false

        for (aDevice in devices) {
            if (!aDevice.isSupportedBuiltInScene()) {
                return false
            }
        }

        return true
    }

    // 支持车内分区
    fun isSupportedCarPartition(): Boolean {
        if (devices.isEmpty()) return false

        for (aDevice in devices) {
            if (!aDevice.isSupportedCarPartition()) {
                return false
            }
        }

        return true
    }

    fun getDiyNodeCount(): Int {
        // The 15 is returned only when deviceArray(this) is empty. Otherwise the first device
        // replaces it, and each later device can only lower it. So counts 20, 12, 16 give 12, and
        // a lone device with 20 gives 20, which is above 15.
        var reBack = 15
        val deviceList = deviceArray(this)
        if (deviceList.isNotEmpty()) {
            for ((index, aDevice) in deviceList.withIndex()) {
                if (index > 0) {
                    reBack = min(reBack, aDevice.diyNodeCount)
                } else {
                    reBack = aDevice.diyNodeCount
                }
            }
        }
        return reBack
    }

    // 返回第一个非0的节点总数
    fun getTotalNodeCount(): Int {
        // This returns the first non-zero totalNodeCount in list order. Counts 0, 0, 60, 90 give
        // 60. If every count is zero, or the list is empty, the result is 0.
        var reBack = 0
        val deviceList = deviceArray(this)
        if (deviceList.isNotEmpty()) {
            for (aDevice in deviceList) {
                reBack = aDevice.totalNodeCount
                if (reBack != 0) {
                    break
                }
            }
        }
        return reBack
    }

    fun isBroadcast(): Boolean {
        // The stored Int type is mapped back through BleDeviceType.fromValue, and the result comes
        // from that enum's isBroadcast flag.
        return BleDeviceType.fromValue(type).isBroadcast
    }

    private fun getBroadcastIsOnline(): Boolean {
        // The group counts as online once any single member passes BulbBroadcast.cdDeviceIsOnline,
        // and the loop stops there. An empty list gives false.
        var reBack = false
        val deviceList = deviceArray(this)
        if (deviceList.isNotEmpty()) {
            for (aDevice in deviceList) {
                reBack = BulbBroadcast.cdDeviceIsOnline(aDevice)
                if (reBack) {
                    break
                }
            }
        }
        return reBack
    }

    fun isConnected(): Boolean {
        return true
    }

    fun isOnline(): Boolean {
        return true
    }

    fun isSearched(): Boolean {
        return true
    }

}
