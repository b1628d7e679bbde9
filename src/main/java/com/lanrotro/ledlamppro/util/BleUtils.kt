/*
 * Builds hex-string command frames for the lamp's Bluetooth protocol, converts between hex strings
 * and byte arrays, and maps device types to localized display names. The E1 builder wraps
 * parameters between a 7E header and an EF tail, with a padded parameter area and a check field.
 * The E2 builders emit an 8E-headed frame, and the RShuo variant passes it through
 * hexStringToBytes, EncryptUtil.encodeE2 and bytesToHexString. The type helpers go from broadcast
 * codes to AppConstant.BleDeviceType values and from those to string resources.
 */
package com.lanrotro.ledlamppro.util

import android.content.Context
import android.provider.Settings
import com.zenviza.convertextlibrary.toHexString
import com.lanrotro.ledlamppro.AppConstant
import com.lanrotro.ledlamppro.R
import java.util.Locale

object BleUtils {
    /**
     * 组装指令
     *
     */
    fun assemblyE1Command(cmd: Int, checkCode: String, parameters: Array<Any>): String {
        // Frame layout is 7E, length, command, parameter bytes, check and EF. An Int parameter
        // counts as one byte via hex. A String parameter must already be hex and counts as
        // length/2 bytes. Any other type fails the String cast.
        var res = StringBuilder()
        var paramCont = 0
        var paramSb = StringBuilder()
        for (pa in parameters) {
            if (pa is Int) {
                paramCont += 1
                paramSb.append(hex(pa))
            } else {
                pa as String
                paramCont += pa.length / 2
                paramSb.append(pa)
            }
        }
        // The parameter area is padded with FF to at least 4 bytes, but len still counts only real
        // parameter bytes plus 3. Example: cmd 5 with 1 and "0A0B" gives 3 bytes, one FF, len 6
        // and the frame "7E0605010A0BFF00EF".
        for (i in paramCont until 4) {
            paramSb.append("FF")
        }
        var len = paramCont + 3
        var lenStr = hex(len)
        // The check field arrives ready-made and nothing here computes it; an empty value is sent
        // as 00.
        var check = (if (checkCode.length > 0) {
            checkCode
        } else {
            "00"
        })
        res.append("7E").append(lenStr).append(hex(cmd)).append(paramSb).append(check).append("EF")
        return res.toString()
    }


    fun assemblyE1Command(cmd: Int, parameters: Array<Any>): String {
        // Sends the E1 frame with a 00 check field.
        return assemblyE1Command(cmd, "", parameters)
    }



    /**
     * 组装指令
     *
     */
    fun assemblyE2Command(cmd: Int, vararg parameters: Any): String {
        // No padding, check or tail: the length is parameter bytes plus 1, and parameters that are
        // neither Int nor String are skipped. Example: cmd 0x10 with 0x20 and "AABB" gives
        // "8E041020AABB".
        var res = StringBuilder()
        var paramCont = 0
        var paramSb = StringBuilder()
        for (pa in parameters) {
            if (pa is Int) {
                paramCont += 1
                paramSb.append(hex(pa))
            } else if (pa is String) {
                paramCont += pa.length / 2
                paramSb.append(pa)
            }
        }
        var len = paramCont + 1
        var lenStr = hex(len)
        res.append("8E").append(lenStr).append(hex(cmd)).append(paramSb)
        return res.toString()
    }


    /**
     * 组装指令
     * RShuo 灯带
     */
    fun assemblyRshuoE2Command(cmd: Int, vararg parameters: Any): String? {
        var res = StringBuilder()
        var paramCont = 0
        var paramSb = StringBuilder()
        for (pa in parameters) {
            if (pa is Int) {
                paramCont += 1
                paramSb.append(hex(pa))
            } else if (pa is String) {
                paramCont += pa.length / 2
                paramSb.append(pa)
            }
        }
        var len = paramCont + 1
        var lenStr = hex(len)
        res.append("8E").append(lenStr).append(hex(cmd)).append(paramSb)
        // The builder always holds at least the 8E header, so the string is never empty,
        // hexStringToBytes never returns null here and the !! cannot throw.
        val bytes = hexStringToBytes(res.toString())!!
        // 原地加密
        EncryptUtil.encodeE2(bytes, 0, bytes.size)
        return bytesToHexString(bytes)
    }

    fun hex(serialNum: Int): String {
        val sn = serialNum
        // Gives two zero-padded lowercase hex digits for values 0 to 255, e.g. 10 becomes "0a".
        return String.format("%02x", sn)
    }

    fun hexStringToBytes(hexString: String?): ByteArray? {
        var hexString = hexString
        if (hexString == null || hexString.length == 0) {
            return null
        }
        // Uppercasing lets charToByte, whose table has only uppercase digits, match lowercase
        // input. A trailing odd character is ignored because len is length/2. Example: in "ef", E
        // gives 14, shifted to 224, and or-ing F (15) gives 0xEF, stored as -17.
        hexString = hexString.uppercase(Locale.ROOT)
        val len = hexString.length / 2
        val chars = hexString.toCharArray()
        val bytes = ByteArray(len)
        var pos: Int
        for (i in 0 until len) {
            pos = i * 2
            bytes[i] = ((charToByte(chars[pos]).toInt() shl 4).toByte().toInt() or charToByte(chars[pos + 1]).toInt()).toByte()
        }
        return bytes
    }

    fun bytesToHexString(src: ByteArray?): String? {
        val stringBuilder = StringBuilder()
        // Null or empty input gives null rather than an empty string.
        if (src == null || src.size <= 0) {
            return null
        }
        for (b in src) {
            // Masking with 0xFF stops negative bytes from sign-extending, so -17 becomes 239 and
            // prints "ef"; one-digit values get a leading 0.
            val v: Int = b.toInt() and 0xFF
            val hv: String = Integer.toHexString(v)
            if (hv.length < 2) {
                stringBuilder.append(0)
            }
            stringBuilder.append(hv)
        }
        return stringBuilder.toString()
    }

    /**
     * GPS 是否打开
     */
    fun isGpsOpen(context: Context): Boolean {
        try {
            // Any location mode other than off counts as open; if the setting is missing, the
            // exception is printed and false is returned.
            return Settings.Secure.getInt(
                context.contentResolver, Settings.Secure.LOCATION_MODE
            ) != Settings.Secure.LOCATION_MODE_OFF
        } catch (e: Settings.SettingNotFoundException) {
            e.printStackTrace()
        }
        return false
    }

    fun charToByte(c: Char): Byte {
        // Returns the digit's position in the uppercase table, 0 to 15; lowercase letters are not
        // in it.
        return "0123456789ABCDEF".indexOf(c).toByte()
    }

    /**
     * 根据广播的类型信息返回设备的类型
     */
    fun deviceBroadcastTypeWithHexType(hexType: String): Int {
        // Matching is exact and case-sensitive: only "B3", "B4" and "B5" map to broadcast types,
        // and any other code gives UNKNOWN's value.
        when (hexType) {
            "B3" -> return AppConstant.BleDeviceType.BROADCAST_WAY3.value
            "B4" -> return AppConstant.BleDeviceType.BROADCAST_WAY4.value
            "B5" -> return AppConstant.BleDeviceType.BROADCAST_WAY5.value
        }
        return AppConstant.BleDeviceType.UNKNOWN.value
    }
    fun defaultNameForType(type: AppConstant.BleDeviceType): String {
        return deviceTypeWith(type)
    }

    fun deviceTypeWith(type: AppConstant.BleDeviceType): String {
        // Used as an expression, this when must cover every BleDeviceType constant, so adding a
        // constant breaks compilation until it gets a name here; COLORFUL_CAR and TWO_CH_CAR_LIGHT
        // share one.
        return when (type) {
            AppConstant.BleDeviceType.WAY1 -> string(R.string.light_strip_type_1_way_lights)
            AppConstant.BleDeviceType.WAY2 -> string(R.string.light_strip_type_2_way_lights)
            AppConstant.BleDeviceType.COPPER_WIRE -> string(R.string.light_strip_type_two_wire_copper_lamp)
            AppConstant.BleDeviceType.COLORFUL -> string(R.string.light_strip_type_colorful_lights)
            AppConstant.BleDeviceType.COLORFUL_W -> string(R.string.light_strip_type_4_way_colorful_light)
            AppConstant.BleDeviceType.COLORFUL_WCT -> string(R.string.light_strip_type_5_way_colorful_light)
            AppConstant.BleDeviceType.SYMPHONY -> string(R.string.light_strip_type_symphony_lights)
            AppConstant.BleDeviceType.SYMPHONY_W -> string(R.string.light_strip_type_4_way_symphony_light)
            AppConstant.BleDeviceType.SYMPHONY_WCT -> string(R.string.light_strip_type_5_way_symphony_light)
            AppConstant.BleDeviceType.SYMPHONY_ONE_DRAG_MORE -> string(R.string.light_strip_type_symphony_one_drag_more)
            AppConstant.BleDeviceType.BROADCAST_WAY1 -> string(R.string.light_strip_type_1_way_light_lights)
            AppConstant.BleDeviceType.BROADCAST_WAY2 -> string(R.string.light_strip_type_2_way_light_lights)
            AppConstant.BleDeviceType.CURTAIN_LAMPA -> string(R.string.string_curtain_lamp)
            AppConstant.BleDeviceType.CURTAIN_LAMPL -> string(R.string.string_curtain_lamp_joint_screen)
            AppConstant.BleDeviceType.CURTAIN_LAMPY -> string(R.string.light_strip_type_curtain_wired_light)
            AppConstant.BleDeviceType.CURTAIN_FAST_LAMPA -> string(R.string.string_curtain_fast_lamp)
            AppConstant.BleDeviceType.CURTAIN_FAST_LAMPL -> string(R.string.string_curtain_lamp_fast_joint_screen)
            AppConstant.BleDeviceType.CURTAIN_FAST_LAMPY -> string(R.string.light_strip_type_curtain_fast_wired_light)
            AppConstant.BleDeviceType.TWO_WIRE_POINT -> string(R.string.light_strip_type_colorful_sync_light)
            AppConstant.BleDeviceType.TWO_WIRE_POINT_GO1 -> string(R.string.light_strip_type_broadcast_colorful_sync_light)
            AppConstant.BleDeviceType.BROADCAST_WAY2_DOUBLE -> string(R.string.light_strip_type_2_way_3light_lights)
            AppConstant.BleDeviceType.UNKNOWN -> string(R.string.light_strip_type_unknown_light)
            AppConstant.BleDeviceType.BROADCAST_WAY3 -> string(R.string.light_strip_type_3_way_broadcast_light)
            AppConstant.BleDeviceType.BROADCAST_WAY4 -> string(R.string.light_strip_type_4_way_broadcast_light)
            AppConstant.BleDeviceType.BROADCAST_WAY5 -> string(R.string.light_strip_type_5_way_broadcast_light)
            AppConstant.BleDeviceType.COLORFUL_CAR, AppConstant.BleDeviceType.TWO_CH_CAR_LIGHT -> string(R.string.light_strip_type_colorful_headlights)
            AppConstant.BleDeviceType.TWO_IN_ONE_CAR_LIGHT -> string(R.string.light_strip_type_two_in_one_car_lights)
            AppConstant.BleDeviceType.FIRES_LAMP -> string(R.string.string_fires_lamp)
            AppConstant.BleDeviceType.FIRES_FLAG_LAMP -> string(R.string.string_fires_flag_lamp)
            AppConstant.BleDeviceType.TWO_WIRE_EIGHT_FEATURE -> string(R.string.light_strip_type_two_wire_eight_feature)
            AppConstant.BleDeviceType.CAMPING_LAMP -> string(R.string.light_strip_type_camping_light)
            AppConstant.BleDeviceType.XMAS_LAMP -> string(R.string.light_strip_type_christmas_tree_light)
            AppConstant.BleDeviceType.FAN_LED_LAMP -> string(R.string.light_strip_type_fanled_light)
            AppConstant.BleDeviceType.STAIR_LAMP -> string(R.string.light_strip_type_stair_light)
            AppConstant.BleDeviceType.TV_LIGHT -> string(R.string.light_strip_type_tv_light)
            AppConstant.BleDeviceType.TWO_LINE_POINT -> string(R.string.light_strip_type_two_line_point_light)
            AppConstant.BleDeviceType.EAVE -> string(R.string.light_strip_type_eave_light)
        }
    }

    fun defaultBulbGroupName(type: ByteArray): String {
        // Hex-encodes the raw type bytes with toHexString(false), resolves the type through
        // fromBroadcastValue and returns that type's display name.
        return deviceTypeWith(AppConstant.BleDeviceType.fromBroadcastValue(type.toHexString(false)))
    }

}
