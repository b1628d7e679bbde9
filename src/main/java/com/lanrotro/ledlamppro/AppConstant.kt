package com.lanrotro.ledlamppro

import cn.com.heaton.blelibrary.ble.utils.UuidUtils
import com.lanrotro.ledlamppro.util.string
import java.util.Arrays
import java.util.UUID

object AppConstant {

    //第一次打开App标识位
    const val FIRST_ENTER = "shared_first_enter"
    /**
     * These strings are keys of persisted values. A renamed key no longer finds what was saved
     * under the old one.
     */
    const val FIRST_PERMISSION = "shared_first_permission"


    //连接参数
    const val CONNECT_TIME_OUT = 5000
    const val MAX_CONNECT_COUNT = 6

    //切割蓝牙，每包长度
    const val PACK_LENGTH = 500


    //屏幕图像存储的文件名字
    const val IMAGE_SAVE_FOLDER = "smartled_img"

    /**
     * Files already saved under the old folder name are not found after a rename.
     */
    const val IMAGE_SAVE_BG_FOLDER = "smartled_bg_img"

    /**
     *Maximum number of diy photo scenes
     */
    const val MAX_SCENE_DIY_COUNT = 50

    /**
     * RGBW/RGB/CT master device diy max points scene data
     */
    const val diyMaxPointCount: Int = 10

    /**
     *  The maximum number of images that can be continuously sent
     */
    const val maxContinuouslySendPicturesCount = 15

    /**
     *Maximum number of pictures with light belt groups
     */
    const val maxSheetsImageNum = 60

    /**
     * Maximum length of an effect name
     */
    const val EFFECT_NAME_LENGTH = 30

    /**
     * Bluetooth name filter for bulbs
     */
    const val NAME_FILTER_BULB_ = "EL#"

    /**
     * The fixed length of the data packet sent for smart screen images
     */
    const val SEND_IMAGE_FIXED_SIZE = 20

    //For id generation
    //key of the saved phone UUID
    const val PHONE_UUID = "uuid"
    /**
     * The pattern used to format and parse id timestamps. ID_GENERATE_TIMESTAMP_DATE is read with
     * it as the starting point.
     */
    const val ID_GENERATE_TIMESTAMP_PATTERN = "yyyy-MM-dd HH:mm:ss"  //id的时间生成格式
    const val ID_GENERATE_TIMESTAMP_DATE = "2001-1-1 00:00:00"  //id 时间生成初始时间


    const val BLUETOOTH_CHARACTERISTIC = "0000fff3-0000-1000-8000-00805f9b34fb"
    /**
     * Name of the preferences store. Renaming it opens a different, empty store.
     */
    const val SHARED_PREFERENCES_KEY = "SmartLed_pro"

    const val MUSIC_ASSERT_FOLD_NAME = "musics"

    //App channels
    const val PRO_CHANNEL = "smartled"
    const val CS_Lights_CHANNEL = "CS_Lights"
    const val RDS_Lights_CHANNEL = "rds_lights"
    const val LDZM_CHANNEL = "ldzm"
    const val CYZM_CHANNEL = "cyzm"
    const val OPT7_CHANNEL = "opt7"
    const val LIGHT_PLAY_CHANNEL = "lightplay"
    const val DUO_CO_STRIP_CHANNEL = "duoCoStrip"

    const val RHYTHM_LINE = 21

    /**
     * 开发者地址链接
     */
    const val PRIVACY_POLICY_URL =
            "http://vendor.example/pro/PrivacyPolicy"

    const val CS_Lights_URL =
            "http://vendor.example/custom/partner-a/PrivacyPolicy/"

    const val RDS_Lights_URL =
            "http://vendor.example/custom/partner-b/PrivacyPolicy/"

    const val LDZM_POLICY_URL =
            "http://vendor.example/custom/partner-c/PrivacyPolicy/"

    const val CYZM_PRIVACY_POLICY_URL =
            "http://vendor.example/pro/partner-d/app/PrivacyPolicy/"

    const val OPT7_URL =
            "https://partner-f.example/pages/privacy-policy"

    const val LIGHT_PLAY_POLICY_URL =
        "http://vendor.example/app-b/PrivacyPolicy/"

    const val DUO_CO_STRIP_PLAY_POLICY_URL =
        "http://vendor.example/pro/partner-e/app/PrivacyPolicy/"

    const val HELP_CENTER_URL =
            "https://helpdesk.example/faq/ad"

    //节律音频采样率
    const val SAMPLE_RATE_16K_HZ = 16000

    const val MAX_NAME_LEN = 45

    /**
     * Same number as CONNECT_TIME_OUT, but as a Long. The two are separate constants, so editing
     * one does not change the other.
     */
    const val connectTimeout = 5000L

    const val scanPeriod = 7000L

    /**
     * Same number as MAX_CONNECT_COUNT, kept as a separate constant.
     */
    const val maxConnectCount = 6

    const val connectFailedRetryCount = 3

    /**
     * 1000 * 60 is the Int 60000, and multiplying by 10L makes the result a Long: 600000 ms, which
     * is 10 minutes.
     */
    const val resetBluetoothOnOffTiming = 1000 * 60 * 10L


    /**
     * These are plain vals, not consts, because the UUIDs are built by a call when the object
     * initialises.
     */
    val uuidService = UUID.fromString(UuidUtils.uuid16To128("fff0"))
    /**
     * Both characteristic UUIDs expand "fff3" against the Bluetooth base UUID, giving
     * 0000fff3-0000-1000-8000-00805f9b34fb. That equals BLUETOOTH_CHARACTERISTIC, so writes and
     * reads use one characteristic.
     */
    val uuidWriteCha = UUID.fromString(UuidUtils.uuid16To128("fff3"))
    val uuidReadCha = UUID.fromString(UuidUtils.uuid16To128("fff3"))

    /**
     * A plain val, not a const. It has to be the same number when the permission is requested and
     * when its result is checked.
     */
    val STORAGE_PERMISSION_CODE = 101


    const val SY_RHYTHM = "sy_rhythm"


    enum class BleDeviceType(val value: Int) {
        WAY1(0),  // 1路开关的纯色灯
        WAY2(1),  // 2路开关的纯色灯
        COLORFUL(0x14), // RGB
        COLORFUL_W(0x15),  // RGBW
        COLORFUL_WCT(0x16),  // RGBWCT
        SYMPHONY(0x1E),  // Single color
        SYMPHONY_W(0x1F),  // W
        SYMPHONY_WCT(0x20),  // CT
        TV_LIGHT(0x21),  // W with TV Lights
        SYMPHONY_ONE_DRAG_MORE(0x23),  //one drag more
        COPPER_WIRE(0x28),  //copper wire lights
        COLORFUL_CAR(0x32),  // RGB Car Lights
        TWO_IN_ONE_CAR_LIGHT(0x3C), //2 in one
        TWO_CH_CAR_LIGHT(0x3D), //two-channel car light
        TWO_WIRE_POINT(0x46), //two wire point lights
        TWO_WIRE_POINT_GO1(0x50), //two wire point lights GO1
        CURTAIN_LAMPA(0x5A), //Auto curtain light
        CURTAIN_LAMPL(0x5B), //Lotus Curtain Lights
        CURTAIN_LAMPY(0x5C), //Unidirectional curtain lamp
        CURTAIN_FAST_LAMPA(0x5D), //Fast Hook Automatic Curtain Lamp
        CURTAIN_FAST_LAMPL(0x5E), //Fast Hook Lotus Curtain Lights
        CURTAIN_FAST_LAMPY(0x5F), //Fast Hook Unidirectional Curtain Lamp
        FIRES_LAMP(0xA0), //streamer rope light
        FIRES_FLAG_LAMP(0xA1), //flag light
        BROADCAST_WAY1(0xB1), // 1-Way broadcast light
        BROADCAST_WAY2(0xB2), //2-Way Broadcast Lights
        BROADCAST_WAY2_DOUBLE(0xB6), //2-way broadcast light dual speaker
        BROADCAST_WAY3(0xB3), //3-Way Broadcast Lights
        BROADCAST_WAY4(0xB4), //4-Way Broadcast Lights
        BROADCAST_WAY5(0xB5), //5-Way Broadcast Lights
        TWO_WIRE_EIGHT_FEATURE(0xC1), //Two-wire lights with eight features
        CAMPING_LAMP(0xC2), //camping lights
        XMAS_LAMP(0xD0), // Christmas lights
        FAN_LED_LAMP(0xE0),  // fan lights
        STAIR_LAMP(0xF0), //stair light
        TWO_LINE_POINT(0xF1),
        EAVE(0xf2),
        /**
         * 99 is 0x63, which no real type uses. Declaration order is not value order, because
         * BROADCAST_WAY2_DOUBLE (0xB6) comes before 0xB3. Ordinal and compareTo do not follow the
         * protocol value.
         */
        UNKNOWN(99);

        /**
         * Each of these flags tests the value against a hand-written list. The values in this enum
         * are unique, so the test is the same as checking the entry. A new type only gets a flag
         * if it is added to that flag's list.
         */
        fun isColorfulCar(): Boolean
            = Arrays.asList(*arrayOf(COLORFUL_CAR.value)).contains(value)

        /**
         * Covers only WAY3 to WAY5. BROADCAST_WAY1, WAY2 and WAY2_DOUBLE return false.
         */
        val isBroadcast: Boolean
            get() = Arrays.asList(
                    *arrayOf(
                            BROADCAST_WAY3.value,
                            BROADCAST_WAY4.value,
                            BROADCAST_WAY5.value
                    )
            ).contains(value)

        /**
         * Includes the A and L curtain variants and their fast-hook forms, but not the Y variants.
         */
        fun isSymphony(): Boolean
            = Arrays.asList(
                    *arrayOf(
                            SYMPHONY.value,
                            SYMPHONY_W.value,
                            SYMPHONY_WCT.value,
                            TV_LIGHT.value,
                            EAVE.value,
                            SYMPHONY_ONE_DRAG_MORE.value,
                            TWO_IN_ONE_CAR_LIGHT.value,
                            CURTAIN_LAMPA.value,
                            CURTAIN_LAMPL.value,
                            CURTAIN_FAST_LAMPA.value,
                            CURTAIN_FAST_LAMPL.value
                    )
            ).contains(value)

        fun isColorfulSyncLamp(): Boolean
            = Arrays.asList(
                    *arrayOf(
                            TWO_WIRE_POINT.value,
                            TWO_WIRE_POINT_GO1.value
                    )
            ).contains(value)

        /**
         * A subset of isColorfulSyncLamp, so a GO1 device passes both checks.
         */
        val isColorfulSyncLampG01: Boolean
            get() = Arrays.asList(
                    *arrayOf(
                            TWO_WIRE_POINT_GO1.value
                    )
            ).contains(value)

        val isContainW: Boolean
            get() = Arrays.asList(*arrayOf(SYMPHONY_W.value, COLORFUL_W.value, TV_LIGHT.value))
                    .contains(value)

        val isContainWCT: Boolean
            get() = Arrays.asList(*arrayOf(SYMPHONY_WCT.value, COLORFUL_WCT.value)).contains(value)

        /**
         * The union of isContainW (3 types) and isContainWCT (2 types). When either of those lists
         * changes, this one has to be changed by hand.
         */
        fun isContainWCTorW(): Boolean
            = Arrays.asList(
                    *arrayOf(
                            SYMPHONY_WCT.value,
                            SYMPHONY_W.value,
                            COLORFUL_WCT.value,
                            COLORFUL_W.value,
                            TV_LIGHT.value
                    )
            ).contains(value)

        fun isTwoInOne(): Boolean
            = Arrays.asList(*arrayOf(TWO_IN_ONE_CAR_LIGHT.value)).contains(value)

        fun isWay1(): Boolean
            = Arrays.asList(*arrayOf(WAY1.value)).contains(value)

        fun isWay2(): Boolean
            = Arrays.asList(*arrayOf(WAY2.value)).contains(value)

        /// 是否支持锁定主机
        fun isSupportLockHost(): Boolean
            = Arrays.asList(*arrayOf(SYMPHONY_ONE_DRAG_MORE.value, TWO_IN_ONE_CAR_LIGHT.value))
                    .contains(value)

        /// Whether to support paired hosts
        fun isSupportPairedHost(): Boolean
            = Arrays.asList(
                    *arrayOf(
                            SYMPHONY_ONE_DRAG_MORE.value,
                            TWO_IN_ONE_CAR_LIGHT.value,
                            COLORFUL_CAR.value
                    )
            )
                    .contains(value)


        /**
         * Whether RGB color devices are supported in the star menu
         */
        fun isSupportColorfulDiamondMenu(): Boolean
            = Arrays.asList(
                    *arrayOf(
                            COLORFUL.value,
                            COLORFUL_W.value,
                            COLORFUL_WCT.value
                    )
            )
                    .contains(value)

        /**
         * Whether to support single color devices in the star menu
         */
        fun isSupportSymphonyDiamondMenu(): Boolean
            = Arrays.asList(
                    *arrayOf(
                            SYMPHONY.value,
                            SYMPHONY_W.value,
                            SYMPHONY_WCT.value,
                            SYMPHONY_ONE_DRAG_MORE.value,
                            TV_LIGHT.value
                    )
            )
                    .contains(value)


        // Whether to support menu style layout
        fun isSupportModeLayout(): Boolean
            = Arrays.asList(
                    *arrayOf(
                            SYMPHONY.value,
                            SYMPHONY_W.value,
                            TV_LIGHT.value,
                            SYMPHONY_WCT.value,
                            SYMPHONY_ONE_DRAG_MORE.value,
                            COLORFUL.value,
                            COLORFUL_W.value,
                            COLORFUL_WCT.value,
                            COLORFUL_CAR.value,
                            TWO_IN_ONE_CAR_LIGHT.value,
                            CURTAIN_LAMPA.value,
                            CURTAIN_LAMPL.value,
                            CURTAIN_LAMPY.value,
                            CURTAIN_FAST_LAMPA.value,
                            CURTAIN_FAST_LAMPL.value,
                            CURTAIN_FAST_LAMPY.value
                    )
            )
                    .contains(value)

        /**
         * Curtain Lamp Star Menu
         */
        fun isSupportCurtainLampDiamondMenu(): Boolean
            = Arrays.asList(
                    *arrayOf(
                            CURTAIN_LAMPA.value,
                            CURTAIN_LAMPL.value,
                            CURTAIN_LAMPY.value,
                            CURTAIN_FAST_LAMPA.value,
                            CURTAIN_FAST_LAMPL.value,
                            CURTAIN_FAST_LAMPY.value
                    )
            )
                    .contains(value)

        /**
         * fires lamp
         */
        fun isSupportFiresLampDiamondMenu(): Boolean
            = Arrays.asList(*arrayOf(FIRES_LAMP.value)).contains(value)

        /**
         * 风扇灯菱形菜单
         */
        fun isSupportFanLampDiamondMenu(): Boolean
            = Arrays.asList(*arrayOf(FAN_LED_LAMP.value)).contains(value)

        /**
         * 圣诞灯菱形菜单
         */
        fun isSupportXmasLampDiamondMenu(): Boolean
            = Arrays.asList(*arrayOf(XMAS_LAMP.value)).contains(value)

        /// 窗帘灯半屏
        fun isSupportCurtainLampJointScreen(): Boolean
            = Arrays.asList(
                    *arrayOf(
                            CURTAIN_LAMPL.value,
                            CURTAIN_LAMPY.value,
                            CURTAIN_FAST_LAMPL.value,
                            CURTAIN_FAST_LAMPY.value
                    )
            )
                    .contains(value)

        /**
         * 是否支持菱形菜单
         */
        fun isSupportDiamondMenu(): Boolean
            = Arrays.asList(
                    *arrayOf(
                            COLORFUL.value,
                            COLORFUL_W.value,
                            COLORFUL_WCT.value,
                            SYMPHONY.value,
                            SYMPHONY_W.value,
                            SYMPHONY_WCT.value,
                            TV_LIGHT.value,
                            SYMPHONY_ONE_DRAG_MORE.value,
                            CURTAIN_LAMPA.value,
                            CURTAIN_LAMPL.value,
                            CURTAIN_LAMPY.value,
                            CURTAIN_FAST_LAMPA.value,
                            CURTAIN_FAST_LAMPL.value,
                            CURTAIN_FAST_LAMPY.value
                    )
            )
                    .contains(value)

        /**
         * Devices that support mirror images
         */
        fun isSupportMirrorImage(): Boolean
            = Arrays.asList(
                    *arrayOf(
                            CURTAIN_LAMPA.value,
                            CURTAIN_LAMPL.value,
                            CURTAIN_LAMPY.value,
                            CURTAIN_FAST_LAMPA.value,
                            CURTAIN_FAST_LAMPL.value,
                            CURTAIN_FAST_LAMPY.value
                    )
            )
                    .contains(value)

        fun isSupportTwoLinePoint(): Boolean
            = Arrays.asList(*arrayOf(TWO_LINE_POINT.value)).contains(value)


        companion object {
            // Every listed value maps to its own entry, and any other value, 99 included, returns
            // UNKNOWN. 0xf2 and 0xF2 are the same Int.
            fun fromValue(value: Int): BleDeviceType {
                return when (value) {
                    0 -> WAY1
                    1 -> WAY2
                    0x14 -> COLORFUL
                    0x15 -> COLORFUL_W
                    0x16 -> COLORFUL_WCT
                    0x1E -> SYMPHONY
                    0x1F -> SYMPHONY_W
                    0x20 -> SYMPHONY_WCT
                    0x21 -> TV_LIGHT
                    0x23 -> SYMPHONY_ONE_DRAG_MORE
                    0x28 -> COPPER_WIRE
                    0x32 -> COLORFUL_CAR
                    0x3C -> TWO_IN_ONE_CAR_LIGHT
                    0x3D -> TWO_CH_CAR_LIGHT
                    0x46 -> TWO_WIRE_POINT
                    0x50 -> TWO_WIRE_POINT_GO1
                    0x5A -> CURTAIN_LAMPA
                    0x5B -> CURTAIN_LAMPL
                    0x5C -> CURTAIN_LAMPY
                    0x5D -> CURTAIN_FAST_LAMPA
                    0x5E -> CURTAIN_FAST_LAMPL
                    0x5F -> CURTAIN_FAST_LAMPY
                    0xA0 -> FIRES_LAMP
                    0xA1 -> FIRES_FLAG_LAMP
                    0xB1 -> BROADCAST_WAY1
                    0xB2 -> BROADCAST_WAY2
                    0xB3 -> BROADCAST_WAY3
                    0xB4 -> BROADCAST_WAY4
                    0xB5 -> BROADCAST_WAY5
                    0xB6 -> BROADCAST_WAY2_DOUBLE
                    0xC1 -> TWO_WIRE_EIGHT_FEATURE
                    0xC2 -> CAMPING_LAMP
                    0xD0 -> XMAS_LAMP
                    0xE0 -> FAN_LED_LAMP
                    0xF0 -> STAIR_LAMP
                    0xF1 -> TWO_LINE_POINT
                    0xf2 -> EAVE
                    else -> UNKNOWN
                }
            }

            // Only the upper-case strings "B3" to "B5" are recognised, matching the three types in
            // isBroadcast. "b3" and "B1" both return UNKNOWN.
            fun fromBroadcastValue(value: String): BleDeviceType {
                return when (value) {
                    "B3" -> BROADCAST_WAY3
                    "B4" -> BROADCAST_WAY4
                    "B5" -> BROADCAST_WAY5
                    else -> UNKNOWN
                }
            }
        }
    }



    enum class OneWayType(val value: Int) {
        NORMAL(0),
        BULB(1),
        HIGH_VOLTAGE(2)
    }

    enum class TwoWayType(val value: Int) {
        NORMAL(0),
        BULB(1),
        HIGH_VOLTAGE(2);

        /**
         * Both flags compare the value, so each is true only for its own entry.
         */
        val isBulbTwoWay: Boolean
            get() = Arrays.asList(*arrayOf(BULB.value)).contains(value)
        val isHighVoltageTwoWay: Boolean
            get() = Arrays.asList(*arrayOf(HIGH_VOLTAGE.value)).contains(value)
    }

    enum class TwoLineType(val value: Int) {
        NORMAL(0),
        EIGHT_FEATURE(1);

        // Analytical effect two-wire light eight features
        val isEightFeatureTwoLine: Boolean
            get() = Arrays.asList(*arrayOf(EIGHT_FEATURE.value)).contains(value)
    }

    enum class ElkCMD(val value: Int) {
        BRIGHTNESS(1),  // brightness
        SPEED(2),  // speed
        MODE(3),  // mode
        ON_OFF(4),  // on/off
        COLOR(5),  // RGB color
        MIC(6),  // 节律
        MIC_ON_OFF(7), // 节律 6路带mic灯 节律是音乐 非节律灯就是关
        PHONE_MAI_RHYTHM(0x08), //音频节律开启关闭
        CUSTOM(0x0A),  //Custom Command
        TIMER(0x0D),  //Timing
        /**
         * Decimal 18 is 0x12, written in decimal among the hex codes.
         */
        HUMAN_SENSOR(18),
        SPILED_PARAM(0x21),  //spiled light setting
        SYMPHONY_COLLAPSE_MODE(0x22),
        STOP_PLAY(0x80),  // stop
        SEQ(0x81),  // stitching
        TIMER_SWITCH(0x82),  // Timer on and off
        DATA_TIME(0x83),  // Set Time
        INFO(0x84),
        /**
         * READ is 0x8A and SETTING is 0x89. The listed order does not follow the byte.
         */
        MULTI_TIMER_READ(0x8A),  // Read multiple timer settings
        MULTI_TIMER_SETTING(0x89),  // Setting multiple timers
        BIND(0x13),  // bond
        SET_GROUP(0x14),  //Grouping
        SET_APP_TYPE(0xEA),  //set user app type
        DIY_FUNCTION(0xFD),
        PAIRED_HOST(0x88),  //Pairing host
        LOCK_HOST(0x8C),  //Lock the master
        SET_SCENE(0x31),    //Set the modal scene
        SET_COPPER_WIRE_MODE(0x23), //Set copper car mode
        START_SET_SCENE_DIY(0x32), //Start setting DIY scene colors
        SET_SCENE_DIY_COLOR(0x33), //Set DIY scene colors
        END_SET_SCENE_DIY(0x34), //End Settings
        GET_SCENE_DIY(0x36), //Get DIY scene information
        GET_SET_SCENE_DIY_FOR_LIGHT_STRIP(0x37), //Light strip color info
        COLORFUL_SYNC_LAMP_PENETRATE(0xFF),   //colorfulSyncLamp penetrate
        SET_SERIAL_PORT_BAUD_RATE(0x0B), //Set serial port baud rate / set transparent transmission tlp data sending and receiving delay
        SET_EFFECT(0x50),  /// Set effect
        SET_ANIMATION_EFFECT(0x51), ///Set animation effect
        SET_SEND_STATIC_IMAGE(0x52),  /// Send static image
        SET_DYNAMIC_IMAGE(0x53),  ///Set dynamic image
        SET_DYNAMIC_IMAGE_DIY(0x54),  ///Set DIY dynamic image
        SET_DYNAMIC_IMAGE_TEXT(0x55),  ///Set text dynamic image
        SET_RHYTHM_STYLE(0x56),  ///Set the current rhythm style
        SET_RHYTHM_DATA(0x57),  ///Set the current rhythm data
        SET_POINT_COLOR(0x58),  ///Set the dot matrix color
        SET_TEXT_GRADIENT_IMAGE(0x5B),  ///Set text gradient image
        SET_BACKGROUND_IMAGE(0x59),  ///Set background image
        SET_DIY_IMAGE(0x60),  ///Set the DIY image
        SET_TEXT_COLOR(0x5A), ///Set the text color
        SET_TEXT_COLOR_SWITCH(0x5E), ///Switch the text color
        SET_BACKGROUND_COLOR(0x5C), ///Set the background color
        SET_BACKGROUND_SWITCH(0x5D), ///Switch the background
        SET_RHYTHM_DIRECTION(0x61), ///set rhythm direction
        SET_RHYTHM_FOLD(0x62), ///set rhythm fold
        SET_MIRROR_IMAGE(0x63), //Set up to mirror images
        SET_CURTAIN_DIY_DATA_MORE(0x64),
        /**
         * Shares 0x64 with SET_CURTAIN_DIY_DATA_MORE, and SET_MODE_STYLE shares 0x65 with
         * SET_SURROUND, so these commands send the same byte. A received byte cannot be mapped
         * back to one entry, and ElkCMD has no fromValue.
         */
        SET_TV_OPEN(0x64),//set tv power and brightness
        SET_MODE_STYLE(0x65),//set mode style
        SET_SURROUND(0x65),//linked ambience
        READ_TV_POINT(0x66),//Read TV_LIGHT color
        CMD_SET_CURTAIN_PICTURE_GROUP(0x67),//set curtain picture group
        CMD_SET_CURTAIN_DIY_ONE_GROUP(0x68),//set a set of curtain DIY effect
        SET_OFF_TIME(0x76), //Set the timing time
        SET_SYNC_CODE(0x72), /// Set the rhythm code to match
        /// TLP commands
        TLP_DATA_TIME(0x07), //set real time on tlp
        /**
         * TLP_BLE_SETTING and TLP_VER_DEVICE_NUM are both 0x08, which is also PHONE_MAI_RHYTHM.
         * The TLP entries reuse other ElkCMD values too: 0x07 is MIC_ON_OFF, 0x0A is CUSTOM, 0x0B
         * is SET_SERIAL_PORT_BAUD_RATE and 0x0D is TIMER. The byte alone does not say which
         * command is meant.
         */
        TLP_BLE_SETTING(0x08), //set ble para on tlp
        TLP_VER_DEVICE_NUM(0x08), //query version / device number on tlp
        TLP_EFFECT(0x0A), //effect on tlp
        TLP_CAROUSEL(0x0B), //carousel data
        TLP_TIMER(0x0C), //timer data
        TLP_TIMER_CALL_BACK(0x0D), //timer callback
    }

    enum class ElkTlpCMD(val value: Int) {
        BRIGHTNESS(1),  // brightness
        SPEED(2),  // speed
        MODE(3),  // mode
        ON_OFF(4),  //on/off
        COLOR(5),  //RGB color
        MIC(6),  // 节律
        DATA_TIME(7), //set real time on tlp
        /**
         * BLE_SETTING and VER_DEVICE_NUM share 8, so both entries encode to the same byte.
         */
        BLE_SETTING(8), //set ble para on tlp
        VER_DEVICE_NUM(8), //query version / device number on tlp
        EFFECT(0x0A), //effect on tlp
        CAROUSEL(0x0B), //carousel data
        TIMER(0x0C), //timer data
        TIMER_CALL_BACK(0x0D), //timer callback
    }

    enum class Way1UI(val value: Int) {
        WHITE_UI(0),
        YELLOW_UI(1);

        companion object {
            /**
             * Any value other than 1 gives WHITE_UI.
             */
            fun fromValue(way: Int): Way1UI {
                return when (way) {
                    0 -> WHITE_UI
                    1 -> YELLOW_UI
                    else -> WHITE_UI
                }
            }
        }
    }

    /// RGB mode group
    enum class ELKRGBMode(val mode: Int) {
        STATIC_RED(0x80),
        STATIC_BLUE(0x81),
        STATIC_GREEN(0x82),
        STATIC_CYAN(0x83),
        STATIC_YELLOW(0x84),
        STATIC_PURPLE(0x85),
        STATIC_WHITE(0x86),
        THREE_COLOR_JUMP(0x87),
        SEVEN_COLOR_JUMP(0x88),
        THREE_COLOR_GRADIENT(0x89),
        SEVEN_COLOR_GRADIENT(0x8A),
        RED_GRADIENT(0x8B),
        GREEN_GRADIENT(0x8C),
        BLUE_GRADIENT(0x8D),
        YELLOW_GRADIENT(0x8E),
        CYAN_GRADIENT(0x8F),
        PURPLE_GRADIENT(0x90),
        WHITE_GRADIENT(0x91),
        RED_GREEN_GRADIENT(0x92),
        RED_BLUE_GRADIENT(0x93),
        GREEN_BLUE_GRADIENT(0x94),
        SEVEN_COLOR_STROBE(0x95),
        RED_STROBE(0x96),
        GREEN_STROBE(0x97),
        BLUE_STROBE(0x98),
        YELLOW_STROBE(0x99),
        CYAN_STROBE(0x9A),
        PURP_STROBE(0x9B),
        WHITE_STROBE(0x9C),
        SUNRISE_EFFECT(0x9D),
        SUNSET_EFFECT(0x9E),
        CURRENT_COLOR_STROBE(0x9F),
        /**
         * Declared before 0xA0 to 0xAE although its value is higher, so values() order is not byte
         * order.
         */
        RANDOM_RHYTHM(0xAF), //random rhythm
        // strobe and jump no show below
        TRUE_THREE_COLOR_GRADIENT(0xA0),
        THREE_COLOR_STROBE(0xA1),
        SEVEN_COLORED_BREATH(0xA2),
        // Jump two without displaying
        CURRENT_COLOR_GRADIENT(0xAD),
        CURRENT_COLOR_STROBE2(0xAE);

        companion object {
            /**
             * Unknown bytes, including the unlisted gap 0xA3 to 0xAC, return STATIC_RED. That
             * result looks the same as a real 0x80.
             */
            fun fromValue(value: Int): ELKRGBMode {
                return when (value) {
                    0x80 -> STATIC_RED
                    0x81 -> STATIC_BLUE
                    0x82 -> STATIC_GREEN
                    0x83 -> STATIC_CYAN
                    0x84 -> STATIC_YELLOW
                    0x85 -> STATIC_PURPLE
                    0x86 -> STATIC_WHITE
                    0x87 -> THREE_COLOR_JUMP
                    0x88 -> SEVEN_COLOR_JUMP
                    0x89 -> THREE_COLOR_GRADIENT
                    0x8A -> SEVEN_COLOR_GRADIENT
                    0x8B -> RED_GRADIENT
                    0x8C -> GREEN_GRADIENT
                    0x8D -> BLUE_GRADIENT
                    0x8E -> YELLOW_GRADIENT
                    0x8F -> CYAN_GRADIENT
                    0x90 -> PURPLE_GRADIENT
                    0x91 -> WHITE_GRADIENT
                    0x92 -> RED_GREEN_GRADIENT
                    0x93 -> RED_BLUE_GRADIENT
                    0x94 -> GREEN_BLUE_GRADIENT
                    0x95 -> SEVEN_COLOR_STROBE
                    0x96 -> RED_STROBE
                    0x97 -> GREEN_STROBE
                    0x98 -> BLUE_STROBE
                    0x99 -> YELLOW_STROBE
                    0x9A -> CYAN_STROBE
                    0x9B -> PURP_STROBE
                    0x9C -> WHITE_STROBE
                    0x9D -> SUNRISE_EFFECT
                    0x9E -> SUNSET_EFFECT
                    0x9F -> CURRENT_COLOR_STROBE
                    // Not shown
                    0xA0 -> TRUE_THREE_COLOR_GRADIENT
                    0xA1 -> THREE_COLOR_STROBE
                    0xA2 -> SEVEN_COLORED_BREATH
                    // Jump two without displaying
                    0xAD -> CURRENT_COLOR_GRADIENT
                    0xAE -> CURRENT_COLOR_STROBE2
                    0xAF -> RANDOM_RHYTHM
                    else -> STATIC_RED
                }
            }
        }
    }

    enum class ELKWay1Mode(val value: Int) {
        JUMP(0x80),
        STROBE(0x84),
        BREATHE(0x85),
        WARNING(0x88)
    }


    enum class ELKWay2Mode(val value: Int) {
        WHITE_YELLOW_JUMP(0x80),
        WHITE_YELLOW_STROBE(0x81),
        WHITE_YELLOW_BREATHE(0x83),
        WHITE_YELLOW_WARNING(0x88)
    }

    /// feature mode group
    enum class ELKFeatureMode(val mode: Int) {
        STEADY_DOUBLE_LIGHT(0x80),
        STEADY_SINGLE_LIGHT_1(0x81),
        STEADY_SINGLE_LIGHT_2(0x82),
        AUTOMATIC_CYCLE(0x83),
        WAVY_ADVANCE(0x84),       //Advancing waves

        //strobe and jump no show below
        DOUBLE_LIGHT_RUN_HORSE(0x85),
        SINGLE_LIGHT_GRADUALLY_DIMMING(0x86),
        STARS_TWINKLE_RUN_HORSE(0x87),
        DOUBLE_LIGHT_GRADUALLY_DIMMING(0x88),
        STARS_TWINKLE(0x89);

        companion object {
            /**
             * Unknown values give STEADY_DOUBLE_LIGHT, the same as a real 0x80.
             */
            fun fromValue(value: Int): ELKFeatureMode {
                return when (value) {
                    0x80 -> STEADY_DOUBLE_LIGHT
                    0x81 -> STEADY_SINGLE_LIGHT_1
                    0x82 -> STEADY_SINGLE_LIGHT_2
                    0x83 -> AUTOMATIC_CYCLE
                    0x84 -> WAVY_ADVANCE
                    //strobe and jump no show below
                    0x85 -> DOUBLE_LIGHT_RUN_HORSE
                    0x86 -> SINGLE_LIGHT_GRADUALLY_DIMMING
                    0x87 -> STARS_TWINKLE_RUN_HORSE
                    0x88 -> DOUBLE_LIGHT_GRADUALLY_DIMMING
                    0x89 -> STARS_TWINKLE
                    else -> STEADY_DOUBLE_LIGHT
                }
            }
        }
    }

    // types of lamps
    enum class ELKLampType(val value: Int) {
        RGB(1),  // RGB
        W(2),  // W
        CT(3),  // CT
        LASER(4),  // laser
        WCT(5),  // WCT
        TWO_ILLUMINATION(6),  //two illumination
        TWO_LEATHER(7),  //two leather
        SOS(9),  //SOS
        BREATH(0x6A),  //Breath
        /**
         * ALL is 0 but declared last, so its ordinal does not match its value.
         */
        ALL(0);
    }

    // 针对移动硬件 RGB 的显示色板
    enum class ELKPaletteType(val value: Int) {
        RGB(3),
        MONOCHROME(101);
    }

    // Move action order type
    enum class ELKMoveType(val value: Int) {
        FIXED(0),  //fixed
        DOWN(1),
        UP(2),
        RIGHT(3),
        LEFT(4),
        FLASH(5);
    }

    // types of stair action
    enum class ELKPointType(val value: Int) {
        STAIRS(1),
        POINT(2);
    }


    // symphony Mic rhythm mode group
    enum class ELKSymphonyMicRhythmMode(val value: Int) {
        ENERGY_ONE(0x80),
        RHYTHM_ONE(0x81),
        SPECTRUM_ONE(0x82),
        SCROLL_ONE(0x83),
        ENERGY_TWO(0x84),
        RHYTHM_TWO(0x85),
        SPECTRUM_TWO(0x86),
        SCROLL_TWO(0x87);

        companion object {
            /**
             * Unknown values give ENERGY_ONE.
             */
            fun fromValue(value: Int): ELKSymphonyMicRhythmMode {
                return when (value) {
                    0x80 -> ENERGY_ONE
                    0x81 -> RHYTHM_ONE
                    0x82 -> SPECTRUM_ONE
                    0x83 -> SCROLL_ONE
                    0x84 -> ENERGY_TWO
                    0x85 -> RHYTHM_TWO
                    0x86 -> SPECTRUM_TWO
                    0x87 -> SCROLL_TWO
                    else -> ENERGY_ONE
                }
            }
        }
    }

    // Mic rhythm mode group
    enum class ELKMicRhythmMode(val value: Int) {
        SEVEN_COLOR_GRADIENT(0x80),
        MONOCHROME_GRADIENT(0x81),
        SEVEN_COLOR_STROBE(0x82),
        SEVEN_COLOR_FLASH(0x83);

        companion object {
            /**
             * Unknown values give SEVEN_COLOR_GRADIENT.
             */
            fun fromValue(value: Int): ELKMicRhythmMode {
                return when (value) {
                    0x80 -> SEVEN_COLOR_GRADIENT
                    0x81 -> MONOCHROME_GRADIENT
                    0x82 -> SEVEN_COLOR_STROBE
                    0x83 -> SEVEN_COLOR_FLASH
                    else -> SEVEN_COLOR_GRADIENT
                }
            }
        }
    }

    enum class ELKSceneDIYMode(val value: Int) {
        STATIC_MODE(0),
        BREATHE(1),
        STROBE(2),
        POSITIVE_FLOW(3),
        REVERSE_FLOW(4),
        CLOSING_FLOW(5),
        OPENING_FLOW(6),
        forwardChasingLight(7),
        reverseChasingLight(8);

        companion object {
            /**
             * Unknown values give STATIC_MODE, the same as a real 0.
             */
            fun fromValue(value: Int): ELKSceneDIYMode {
                return when (value) {
                    0 -> STATIC_MODE
                    1 -> BREATHE
                    2 -> STROBE
                    3 -> POSITIVE_FLOW
                    4 -> REVERSE_FLOW
                    5 -> CLOSING_FLOW
                    6 -> OPENING_FLOW
                    7 -> forwardChasingLight
                    8 -> reverseChasingLight
                    else -> STATIC_MODE
                }
            }

            // The mode when the scene mode is diy
            fun fromValueDescription(mode: ELKSceneDIYMode): String {
                // The when has no else and covers every entry. Adding an entry does not compile
                // until it is given a description here.
                return when (mode) {
                    STATIC_MODE -> string(R.string.string_diy_static)
                    BREATHE -> string(R.string.string_diy_breathe)
                    STROBE -> string(R.string.string_diy_strobe)
                    POSITIVE_FLOW -> string(R.string.string_diy_positive_flow)
                    REVERSE_FLOW -> string(R.string.string_diy_reverse_flow)
                    CLOSING_FLOW -> string(R.string.string_diy_closing_flow)
                    OPENING_FLOW -> string(R.string.string_diy_opening_flow)
                    forwardChasingLight -> string(R.string.string_diy_forward_chasing_light)
                    reverseChasingLight -> string(R.string.string_diy_reverse_chasing_light)
                }
            }
        }
    }

    /// Gradient of a DIY scene color
    enum class ELKSceneDIYGradient(val value: Int) {
        NONE(0),
        DARK_LIGHT_DARK(1),
        DARK_LIGHT(2);

        companion object {
            /**
             * Unknown values give NONE.
             */
            fun fromValue(value: Int): ELKSceneDIYGradient {
                return when (value) {
                    0 -> NONE
                    1 -> DARK_LIGHT_DARK
                    2 -> DARK_LIGHT
                    else -> NONE
                }
            }
        }
    }

    // symphony default scene value
    enum class ELKSymphonyScene(val value: Int) {
        SUNRISE(1),
        SUNSET(2),
        BIRTHHAY(3),
        CANDLELIGHT(4),
        FIREWORKS(5),
        PATY(6),
        DATING(7),
        STARRY_SKY(8),
        ROMANTIC(9),
        DISCO(10),
        RAINBOW(11),
        MOVIE(12),
        CHRISMAS(13),
        FLOWING(14),
        SLEEPING(15),
        OCEAN(16),
        FOREST(17),
        READING(18),
        WORKING(19),
        DAZZLE(20),
        GENTLE(21),
        WEDDING(22),
        SNOW(23),
        FIRE(24),
        LIGHTNING(25),
        VALENTINEDAY(26),
        HALLOWMAS(27),//Halloween
        WARNNING(28),

        RUNING(100), // 跑马灯

        TIME_MACHINE(150),  //time machine
        TIME_MACHINE2(152), // time machine2

        METEOR(154),
        METEOR2(155),
        FIREWORKS_SHOW(156);

        companion object {
            /**
             * Unlisted values, such as 151 and 153 between the time machine and meteor entries,
             * return SUNRISE.
             */
            fun fromValue(value: Int): ELKSymphonyScene {
                return when (value) {
                    1 -> SUNRISE
                    2 -> SUNSET
                    3 -> BIRTHHAY
                    4 -> CANDLELIGHT
                    5 -> FIREWORKS
                    6 -> PATY
                    7 -> DATING
                    8 -> STARRY_SKY
                    9 -> ROMANTIC
                    10 -> DISCO
                    11 -> RAINBOW
                    12 -> MOVIE
                    13 -> CHRISMAS
                    14 -> FLOWING
                    15 -> SLEEPING
                    16 -> OCEAN
                    17 -> FOREST
                    18 -> READING
                    19 -> WORKING
                    20 -> DAZZLE
                    21 -> GENTLE
                    22 -> WEDDING
                    23 -> SNOW
                    24 -> FIRE
                    25 -> LIGHTNING
                    26 -> VALENTINEDAY
                    27 -> HALLOWMAS
                    28 -> WARNNING
                    // 跑马灯
                    100 -> RUNING

                    150 -> TIME_MACHINE
                    152 -> TIME_MACHINE2
                    154 -> METEOR
                    155 -> METEOR2
                    156 -> FIREWORKS_SHOW
                    else -> SUNRISE
                }
            }
        }
    }

    // 类型枚举
    enum class LPDeviceState(val state: Int) {
        NA(0), //未处理
        AK(1), //AK灯 开关模式
        CO(2); //CO变色灯 模式变模式
    }

    // 电压电压：Direct Current直流，Alternating Current交流
    enum class LPVoltageType {
        DC,
        AC,
    }

    // 屏幕像素密度 xhdpi-320 ,xxhpi-480 ,xxxhdpi-640
    enum class LPPhoneDensityMode(val mode: Int) {
        XHDPI(0x140),
        XXHDPI(0x1E0);

        companion object {
            /**
             * Reads densityDpi from the app instance on every call, so MyApp must already be set
             * up. Up to 320 gives XHDPI (0x140 = 320), and anything above gives XXHDPI (0x1E0 =
             * 480). For example, 240 gives 320, 400 gives 480, and 640 is capped at 480.
             */
            fun fromValue(): LPPhoneDensityMode {
                val mMetrics =
                        MyApp.getInstance().resources
                                .displayMetrics
                // 实际像素密度dpi，除此外还有宽px和高px，dpi = dp * density
                val densityDPI: Int = mMetrics.densityDpi

                return if (densityDPI <= 320) // 如果是320或者更小变换成320
                {
                    XHDPI
                } else if (densityDPI <= 480) {
                    // 如果是320到480之间变换成480
                    XXHDPI
                } else {
                    // 更高的密度也按480处理
                    XXHDPI
                }
            }
        }
    }

    enum class ConnectType(val type: Int) {
        AUTO_CONNECT_TYPE(1),    //Automatically Connect
        MEMORY_CONNECT_TYPE(2),    //Memory Connect
        MANUAL_CONNECT_TYPE(3);    //Manually Select
    }

    // Curtain lamp linked layout
    enum class CurtainLampLinkedType {
        SYNC,
        HORIZONTAL_1,
        HORIZONTAL_2,
        HORIZONTAL_3,
        VERTICAL_1,
        VERTICAL_2,
        VERTICAL_3,
    }
    /**
     * Curtain Lamp Rhythm Direction
     * 0x01-top
     * 0x02-bottom
     * 0x03-left-end
     * 0x04-right-end
     */
    enum class CurtainLampRhythmDirection(val value: Int) {
        UP(0x01),
        DOWN(0x02),
        LEFT(0x03),
        RIGHT(0x04);
        companion object {
            /**
             * Unknown values give UP.
             */
            fun fromValue(value: Int): CurtainLampRhythmDirection {
                return when (value) {
                    0x01 -> UP
                    0x02 -> DOWN
                    0x03 -> LEFT
                    0x04 -> RIGHT
                    else -> UP
                }
            }
        }
    }

    enum class PlayModeEnum(private val value: Int) {
        LOOP(0x00),/*列表循环*/
        SHUFFLE(0x01),/*随机播放*/
        SINGLE(0x02)/* 单曲播放 */;

        /**
         * The value field is private, so this is the only way to read the number.
         */
        fun value(): Int {
            return value
        }

        companion object {
            /**
             * Takes an Int, so it overloads the enum's built-in valueOf(String) instead of
             * replacing it. Unknown values give LOOP.
             */
            fun valueOf(value: Int): PlayModeEnum {
                return when (value) {
                    0x00 -> LOOP
                    0x01 -> SHUFFLE
                    0x02 -> SINGLE
                    else -> LOOP
                }
            }
        }
    }
    // Cool/warm white modes with their command values
    enum class ELKCEMode(val value: Int, val cmd:Int) {
        COOL_STROBE(0, 0x96),
        WARM_STROBE(1, 0x97),
        HOT_AND_COLD_JUMPS(2, 0x87),
        COOL_GRADIENT(3, 0x8b),
        WARM_GRADIENT(4, 0x8c),
        COOL_AND_WARM_GRADIENT(5, 0x89);

        companion object {
            /**
             * Unknown indexes give COOL_STROBE.
             */
            fun fromValue(value: Int): ELKCEMode {
                return when (value) {
                    0 -> COOL_STROBE
                    1 -> WARM_STROBE
                    2 -> HOT_AND_COLD_JUMPS
                    3 -> COOL_GRADIENT
                    4 -> WARM_GRADIENT
                    5 -> COOL_AND_WARM_GRADIENT
                    else -> COOL_STROBE
                }
            }
        }
    }

    /** What a curtain-lamp still picture sent to the lamp was made from. */
    enum class CLStaticImageType {
        NORMAL,
        DIY,
        TEXT_GRADIENT_IMAGE,
        BACKGROUND_IMAGE
    }

    /** What a curtain-lamp animation sent to the lamp was made from; DIY frames are sent with their own timing. */
    enum class CLDynamicImageType {
        NORMAL,
        DIY,
        TEXT,
        LINKED_DIY,
        LINKED_STATIC_PIC
    }

    /** The curtain-lamp gallery tabs; value is the tab's position and the ordinal. */
    enum class CurtainLampImageType(val value: Int) {
        DYNAMIC(0),
        STATIC(1),
        CLOUD_DYNAMIC(2),
        CLOUD_STATIC(3)
    }
}
