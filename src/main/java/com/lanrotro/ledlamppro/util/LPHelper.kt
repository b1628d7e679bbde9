/*
 * Maps a lamp's advertised Bluetooth name to a device type, to a control screen, and to a set of
 * yes/no feature flags. Almost every method is a pure test on the name string: startsWith on
 * DeviceName prefixes, or contains on short substrings. deviceTypeWithName turns a name into an
 * AppConstant.BleDeviceType value. navigationToActivity takes the current device's type and starts
 * the matching screen. The feature predicates and converters are independent and can be called in
 * any order. Only isEMC and isSupportMultiTiming read shared state, the curElkDevice and
 * curELKDeviceGroup values from the sql package, so their results change with the current
 * selection.
 */
package com.lanrotro.ledlamppro.util

import android.app.Activity
import com.lanrotro.ledlamppro.AppConstant
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.constant.DeviceName
import com.lanrotro.ledlamppro.ui.BulbActivity
import com.lanrotro.ledlamppro.ui.ColorfulActivity
import com.lanrotro.ledlamppro.ui.ColorfulDIYActivity
import com.lanrotro.ledlamppro.ui.ColorfulHeadlightActivity
import com.lanrotro.ledlamppro.ui.ColorfulSyncLampActivity
import com.lanrotro.ledlamppro.ui.CopperWireActivity
import com.lanrotro.ledlamppro.ui.CurtainLampActivity
import com.lanrotro.ledlamppro.ui.EMCActivity
import com.lanrotro.ledlamppro.ui.FanLEDLampActivity
import com.lanrotro.ledlamppro.ui.FiresLampActivity
import com.lanrotro.ledlamppro.ui.FirescLampActivity
import com.lanrotro.ledlamppro.ui.HXColorfulActivity
import com.lanrotro.ledlamppro.ui.OneWayActivity
import com.lanrotro.ledlamppro.ui.SymphonyActivity
import com.lanrotro.ledlamppro.ui.SymphonyThunderActivity
import com.lanrotro.ledlamppro.ui.TwoInOneActivity
import com.lanrotro.ledlamppro.ui.TwoLineActivity
import com.lanrotro.ledlamppro.ui.TwoLinePointActivity
import com.lanrotro.ledlamppro.ui.TwoWayActivity
import com.lanrotro.ledlamppro.ui.XmasLampActivity
import com.lanrotro.ledlamppro.ui.eave.EaveActivity
import com.lanrotro.ledlamppro.ui.stair.StairLampActivity
import com.lanrotro.ledlamppro.ui.symphony.jc.JCActivity
import com.lanrotro.ledlamppro.util.sql.curELKDeviceGroup
import com.lanrotro.ledlamppro.util.sql.curElkDevice

/**
 * A stateless singleton: its constants are fixed, and apart from the two sql-package values it
 * keeps nothing between calls.
 */
object LPHelper {

    /**
     * Names starting with this prefix or with dcsName skip the long prefix chains. They are
     * decided by their digits or substrings instead, in deviceTypeWithNameELZ, isSupportedMicELZ,
     * isSupportedDrumsELZ and isSupportedHumanSensor.
     */
    private const val elzName = "ELZ-O"
    private const val dcsName = "DCS-O"
    const val curtainLampPointsPerRow: Int = 20

    /**
     * A plain case-sensitive prefix test with no trimming, so a name with a leading space gives
     * false.
     */
    fun isDelayMicDevice(originalName: String): Boolean {
        return originalName.startsWith(DeviceName.ELK_BLEDOM_1)
    }

    fun navigationToActivity(activity: Activity) {
        // The type comes from currentDeviceType(), not from a name argument. The branches match
        // AppConstant.BleDeviceType constants, whereas deviceTypeWithName returns their .value
        // ints.
        val deviceType = currentDeviceType()

        when (deviceType) {
            AppConstant.BleDeviceType.WAY1, AppConstant.BleDeviceType.BROADCAST_WAY1
            -> {
                internalStartActivity(activity, OneWayActivity::class.java)
            }

            AppConstant.BleDeviceType.WAY2, AppConstant.BleDeviceType.BROADCAST_WAY2, AppConstant.BleDeviceType.BROADCAST_WAY2_DOUBLE
            -> {
                internalStartActivity(activity, TwoWayActivity::class.java)
            }

            AppConstant.BleDeviceType.COLORFUL, AppConstant.BleDeviceType.COLORFUL_W,
            AppConstant.BleDeviceType.COLORFUL_WCT
            -> {
                // The checks run in order: DIY support first, then EMC, then HX, then the default.
                // A colorful device that supports DIY therefore always opens ColorfulDIYActivity,
                // even if it would also pass isEMC.
                if (isSupportedCFDIY()) {
                    internalStartActivity(activity, ColorfulDIYActivity::class.java)
                } else {
                    // The no-argument isEMC tests the current device against the ELK_EMC prefix.
                    // The symphony branch below tests MELK_EMC instead.
                    if (LPHelper.isEMC()) {
                        internalStartActivity(activity, EMCActivity::class.java)
                    } else if (currentIsHXDevice()) {
                        internalStartActivity(activity, HXColorfulActivity::class.java)
                    } else {
                        internalStartActivity(activity, ColorfulActivity::class.java)
                    }
                }
            }

            AppConstant.BleDeviceType.SYMPHONY, AppConstant.BleDeviceType.SYMPHONY_W,
            AppConstant.BleDeviceType.SYMPHONY_WCT, AppConstant.BleDeviceType.SYMPHONY_ONE_DRAG_MORE,
            AppConstant.BleDeviceType.TV_LIGHT -> {
                // The order is EMC, then thunder, then JC, then the plain symphony screen. Each
                // test looks at the current device, and the first one that holds wins.
                if (LPHelper.isEMC(true)) {
                    internalStartActivity(activity, EMCActivity::class.java)
                } else if (currentIsSymphonyThunderDevice()) {
                    internalStartActivity(activity, SymphonyThunderActivity::class.java)
                } else {
                    if (currentIsJCDevice()) {
                        internalStartActivity(activity, JCActivity::class.java)
                    } else {
                        internalStartActivity(activity, SymphonyActivity::class.java)
                    }
                }
            }

            AppConstant.BleDeviceType.BROADCAST_WAY3, AppConstant.BleDeviceType.BROADCAST_WAY4,
            AppConstant.BleDeviceType.BROADCAST_WAY5
            -> {
                internalStartActivity(activity, BulbActivity::class.java)
            }

            AppConstant.BleDeviceType.COPPER_WIRE
            -> {
                internalStartActivity(activity, CopperWireActivity::class.java)
            }

            AppConstant.BleDeviceType.COLORFUL_CAR
            -> {
                internalStartActivity(activity, ColorfulHeadlightActivity::class.java)
            }

            AppConstant.BleDeviceType.TWO_WIRE_POINT, AppConstant.BleDeviceType.TWO_WIRE_POINT_GO1
            -> {
                internalStartActivity(activity, ColorfulSyncLampActivity::class.java)
            }

            AppConstant.BleDeviceType.TWO_IN_ONE_CAR_LIGHT
            -> {
                internalStartActivity(activity, TwoInOneActivity::class.java)
            }

            AppConstant.BleDeviceType.CURTAIN_LAMPA, AppConstant.BleDeviceType.CURTAIN_LAMPL,
            AppConstant.BleDeviceType.CURTAIN_LAMPY, AppConstant.BleDeviceType.CURTAIN_FAST_LAMPA,
            AppConstant.BleDeviceType.CURTAIN_FAST_LAMPL, AppConstant.BleDeviceType.CURTAIN_FAST_LAMPY
            -> {
                internalStartActivity(activity, CurtainLampActivity::class.java)
            }

            AppConstant.BleDeviceType.FIRES_LAMP
            -> {
                // Any of these four model checks moves a plain fires lamp to FirescLampActivity.
                // FIRES_FLAG_LAMP goes there with no check at all.
                if (isFiresCX() || isFiresMX() || isFireworksModelD() || isFireworksModelMD()) {
                    internalStartActivity(activity, FirescLampActivity::class.java)
                } else {
                    internalStartActivity(activity, FiresLampActivity::class.java)
                }
            }

            AppConstant.BleDeviceType.FIRES_FLAG_LAMP
            -> {
                internalStartActivity(activity, FirescLampActivity::class.java)
            }

            AppConstant.BleDeviceType.TWO_WIRE_EIGHT_FEATURE
            -> {
                // TWO_WIRE_EIGHT_FEATURE and CAMPING_LAMP share this screen. getTwoLineType
                // returns EIGHT_FEATURE only for names starting with ELK_NT.
                internalStartActivity(activity, TwoLineActivity::class.java)
            }

            AppConstant.BleDeviceType.CAMPING_LAMP
            -> {
                internalStartActivity(activity, TwoLineActivity::class.java)
            }

            AppConstant.BleDeviceType.XMAS_LAMP
            -> {
                internalStartActivity(activity, XmasLampActivity::class.java)
            }
            AppConstant.BleDeviceType.FAN_LED_LAMP
            -> {
                internalStartActivity(activity, FanLEDLampActivity::class.java)
            }
            AppConstant.BleDeviceType.STAIR_LAMP
            -> {
                internalStartActivity(activity, StairLampActivity::class.java)
            }

            AppConstant.BleDeviceType.TWO_LINE_POINT -> {
                internalStartActivity(activity, TwoLinePointActivity::class.java)
            }
            AppConstant.BleDeviceType.EAVE -> {
                internalStartActivity(activity, EaveActivity::class.java)
            }

            else -> {
                // Every type not listed above, UNKNOWN included, falls back to ColorfulActivity,
                // so this method always starts exactly one activity.
                internalStartActivity(activity, ColorfulActivity::class.java)
            }
        }
    }

    /**
     * A first-match-wins chain of case-sensitive prefix tests on the untrimmed name, so the order
     * of branches decides the result wherever prefixes overlap. A name that matches nothing
     * returns UNKNOWN.value.
     */
    fun deviceTypeWithName(name: String): Int {

        // ELZ names are always classified by their first digit, and so are DCS names unless they
        // contain "E2P". A DCS name containing "E2P" falls through to the general chain below.
        if (name.startsWith(elzName)) {

            return deviceTypeWithNameELZ(name)
        } else if (name.startsWith(dcsName) && !name.contains("E2P")) {
            return deviceTypeWithNameELZ(name)
        } else {

            // This test runs before every other group. So an MELK_OA_1 or MELK_OC_1 name
            // containing "P" or "Q" becomes SYMPHONY_ONE_DRAG_MORE before the symphony group
            // further down is reached.
            if (isSymphonyOneDragMore(name)) {
                return AppConstant.BleDeviceType.SYMPHONY_ONE_DRAG_MORE.value
            } else if (name.startsWith(DeviceName.ELK_OA_1)
                || name.startsWith(DeviceName.ELK_OB_1)
            ) {

                return AppConstant.BleDeviceType.COLORFUL_CAR.value
            } else if (name.startsWith(DeviceName.ELK_BULB3_1) ||
                name.startsWith(DeviceName.ELK_BULB3_3) ||
                name.startsWith(DeviceName.ELK_BLEDO_1) ||
                name.startsWith(DeviceName.ELK_BLEDO_3) ||
                name.startsWith(DeviceName.ELK_BLEDD_1) ||
                name.startsWith("LED LIGHT STRIP") ||
                name.startsWith(DeviceName.ELK_EMC)
            ) {

                return AppConstant.BleDeviceType.COLORFUL.value
            } else if (name.startsWith(DeviceName.ELK_BULB5_1) ||
                name.startsWith(DeviceName.ELK_BULB5_3) ||
                name.startsWith(DeviceName.ELK_BLEDWCT_1) ||
                name.startsWith(DeviceName.ELK_BLEDWCT_3)
            ) {

                return AppConstant.BleDeviceType.COLORFUL_WCT.value
            } else if (name.startsWith(DeviceName.ELK_BULB4_1) ||
                name.startsWith(DeviceName.ELK_BULB4_3) ||
                name.startsWith(DeviceName.ELK_BLEDW_1) ||
                name.startsWith(DeviceName.ELK_BLEDW_3) ||
                name.startsWith(DeviceName.ELK_BLEDCTM_1) ||
                name.startsWith(DeviceName.HX6_BLEDWB)
            ) {

                return AppConstant.BleDeviceType.COLORFUL_W.value
            } else if (name.startsWith(DeviceName.ELK_BULB2_2)) {

                return AppConstant.BleDeviceType.BROADCAST_WAY2.value
            } else if (name.startsWith(DeviceName.ELK_BTCWCT_2)) {

                return AppConstant.BleDeviceType.BROADCAST_WAY2_DOUBLE.value
            } else if (name.startsWith(DeviceName.ELK_BTCWCT_1) ||
                name.startsWith(DeviceName.ELK_BTCWCT_3) ||
                name.startsWith(DeviceName.ELK_BTHWCT_1) ||
                name.startsWith(DeviceName.ELK_BULB2_1)
            ) {

                return AppConstant.BleDeviceType.WAY2.value
            } else if (name.startsWith(DeviceName.ELK_BULB1_2)) {

                return AppConstant.BleDeviceType.BROADCAST_WAY1.value
            } else if (name.startsWith(DeviceName.ELK_BTCW_1) || name.startsWith(
                    DeviceName.ELK_BTCW_2
                ) ||
                name.startsWith(DeviceName.ELK_BTCW_3) || name.startsWith(
                    DeviceName.ELK_BTHW_1
                ) ||
                name.startsWith(DeviceName.ELK_BULB1_1)
            ) {

                return AppConstant.BleDeviceType.WAY1.value
            } else if (name.startsWith(DeviceName.MELK_O_1) ||
                name.startsWith(DeviceName.ELBU_O_1) ||
                name.startsWith(DeviceName.MELK_OC_X) ||
                name.startsWith(DeviceName.MELK_OA_X) ||
                name.startsWith("ELBU-OD10") ||
                name.startsWith("ELBU-OA10W") ||
                name.startsWith(DeviceName.MELK_O_3) ||
                name.startsWith(DeviceName.MELK_EMC) ||
                name.startsWith(DeviceName.MELK_JC10)
            ) {

                // "WCT" must be tested before "W", because any name containing "WCT" also contains
                // "W". For example, a name with "WCT" gives SYMPHONY_WCT. The literal "ELBU-OA10W"
                // has a "W", so it gives SYMPHONY_W. "ELBU-OD10" with no "W" elsewhere gives
                // SYMPHONY.
                if (name.contains("WCT")) {
                    return AppConstant.BleDeviceType.SYMPHONY_WCT.value
                } else if (name.contains("W") || name.contains("OA10CT")) {
                    return AppConstant.BleDeviceType.SYMPHONY_W.value
                } else {
                    return AppConstant.BleDeviceType.SYMPHONY.value
                }
            } else if (name.startsWith("THUNDEROBOT L2")) { //雷神音律
                return AppConstant.BleDeviceType.SYMPHONY_WCT.value
            } else {
                if (name.startsWith(DeviceName.MELK_SSGC)) {
                    return AppConstant.BleDeviceType.SYMPHONY_W.value
                } else {
                    if (name.startsWith(DeviceName.MELK_TVLed)) {//电视灯
                        // Like the MELK_SSGC test above, this sits after the symphony group, so it
                        // is reached only when none of those prefixes matched.
                        return AppConstant.BleDeviceType.TV_LIGHT.value
                    } else if (name.startsWith(DeviceName.ELK_TA_1) && name.contains("U")) {

                        return AppConstant.BleDeviceType.TWO_WIRE_POINT.value
                    } else if (name.startsWith(DeviceName.ELK_TA_3) && name.contains("U")) {

                        return AppConstant.BleDeviceType.TWO_WIRE_POINT_GO1.value
                    } else if (name.startsWith(DeviceName.ELK_TA_1) || name.startsWith(
                            DeviceName.ELK_TB_1
                        )
                    ) {

                        return AppConstant.BleDeviceType.COPPER_WIRE.value
                    } else if (name.startsWith(DeviceName.MELK_QA_1) || name.startsWith(
                            "MHRS-QA"
                        )
                    ) {

                        // Both prefixes give the same type. isNewTwoInOneCarLights tells the
                        // literal "MHRS-QA" names apart afterwards.
                        return AppConstant.BleDeviceType.TWO_IN_ONE_CAR_LIGHT.value
                    } else if (name.startsWith(DeviceName.ELK_LAMPA_1)) {

                        return AppConstant.BleDeviceType.CURTAIN_LAMPA.value
                    } else if (name.startsWith(DeviceName.ELK_LAMPA_3)) {

                        // In each curtain pair, the _1 prefix gives the normal type and the _3
                        // prefix gives the FAST_ type. LAMPB names are grouped with LAMPL, and
                        // isNotPublicCurtainLights separates them again.
                        return AppConstant.BleDeviceType.CURTAIN_FAST_LAMPA.value
                    } else if (name.startsWith(DeviceName.ELK_LAMPL_1) ||
                        name.startsWith("SHY-LAMPL") ||
                        name.startsWith(DeviceName.ELK_LAMPB_1)
                    ) {

                        return AppConstant.BleDeviceType.CURTAIN_LAMPL.value
                    } else if (name.startsWith(DeviceName.ELK_LAMPL_3) ||
                        name.startsWith(DeviceName.ELK_LAMPB_3)
                    ) {

                        return AppConstant.BleDeviceType.CURTAIN_FAST_LAMPL.value
                    } else if (name.startsWith(DeviceName.ELK_LAMPY_1)) {

                        return AppConstant.BleDeviceType.CURTAIN_LAMPY.value
                    } else if (name.startsWith(DeviceName.ELK_LAMPY_3)) {

                        return AppConstant.BleDeviceType.CURTAIN_FAST_LAMPY.value
                    } else if (
                        name.startsWith(DeviceName.ELK_FIRES_1) ||
                        name.startsWith(DeviceName.ELK_FiresE_1) ||
                        name.startsWith(DeviceName.ELK_FIREMC_1) ||
                        name.startsWith(DeviceName.ELK_FIREMD_1)
                    ) {

                        // Plain fires lamps. navigationToActivity then splits this type between
                        // two screens using the model checks.
                        return AppConstant.BleDeviceType.FIRES_LAMP.value
                    } else if (
                        name.startsWith("BYC-FIRESC") ||
                        name.startsWith("BYC-FIREMC")
                    ) {

                        // The two literal prefixes get their own type, which navigationToActivity
                        // always sends to FirescLampActivity.
                        return AppConstant.BleDeviceType.FIRES_FLAG_LAMP.value
                    } else if (name.startsWith(DeviceName.ELK_NT)) {
                        return AppConstant.BleDeviceType.TWO_WIRE_EIGHT_FEATURE.value
                    } else if (name.startsWith(DeviceName.ELK_CSZG08_1)) {
                        return AppConstant.BleDeviceType.CAMPING_LAMP.value
                    } else if (name.startsWith(DeviceName.ELK_XMAS_1)) {
                        return AppConstant.BleDeviceType.XMAS_LAMP.value
                    } else if (name.startsWith("CS-FanLED") ||
                        name.startsWith(DeviceName.ELK_FANLED_1) ||
                        name.startsWith(DeviceName.ELK_FanLED_1) ||
                        name.startsWith(DeviceName.ELK_FanLed_1)
                    ) {
                        return AppConstant.BleDeviceType.FAN_LED_LAMP.value
                    } else if (name.startsWith(DeviceName.ELK_STAIR_1)
                    ) {
                        return AppConstant.BleDeviceType.STAIR_LAMP.value
                    } else if (name.startsWith(DeviceName.HELK_OT_1)
                    ) {
                        return AppConstant.BleDeviceType.TWO_LINE_POINT.value
                    } else if (name.startsWith(DeviceName.MELK_EAVEL_1)
                    ) {
                        return AppConstant.BleDeviceType.EAVE.value
                    } else {
                        // Reached only when no prefix above matched, including any name given with
                        // leading whitespace.
                        return AppConstant.BleDeviceType.UNKNOWN.value
                    }
                }
            }
        }
    }

    fun isNewTwoInOneCarLights(name: String): Boolean {
        return name.startsWith("MHRS-QA")
    }

    /**
     * Picks out the LAMPB names that deviceTypeWithName files under CURTAIN_LAMPL or
     * CURTAIN_FAST_LAMPL.
     */
    fun isNotPublicCurtainLights(originalName: String): Boolean {
        return originalName.startsWith(DeviceName.ELK_LAMPB_1) ||
            originalName.startsWith(DeviceName.ELK_LAMPB_3)
    }

    // The first digit in the name selects the colour type; a name without a digit gives COLORFUL
    private fun deviceTypeWithNameELZ(deviceName: String): Int {
        // Only the first digit anywhere in the name counts, and a missing digit gives null. For
        // example, "ELZ-O5A" gives 5 and so COLORFUL_WCT. "ELZ-O34" gives 3. "ELZ-O7" gives 7,
        // which falls to the else branch.
        val firstDigit = deviceName.firstOrNull { it.isDigit() }?.let { Character.getNumericValue(it) }
        return when (firstDigit) {
            3 -> AppConstant.BleDeviceType.COLORFUL.value
            4 -> AppConstant.BleDeviceType.COLORFUL_W.value
            5 -> AppConstant.BleDeviceType.COLORFUL_WCT.value
            else -> AppConstant.BleDeviceType.COLORFUL.value
        }

    }

    private fun isEMC(isSymphony: Boolean = false): Boolean {
        // Returns false when no device is currently selected. Otherwise the current device's
        // originalName is tested, never a name passed in.
        val device = curElkDevice ?: return false
        return device.originalName.startsWith(if (isSymphony) DeviceName.MELK_EMC else DeviceName.ELK_EMC)
    }

    /**
     * "P" or "Q" may appear anywhere in the name, and the test is case-sensitive. Names that don't
     * start with either prefix always give false.
     */
    private fun isSymphonyOneDragMore(deviceName: String): Boolean {

        var isOneDrage = false
        if (deviceName.startsWith(DeviceName.MELK_OA_1) || deviceName.startsWith(DeviceName.MELK_OC_1)) {

            if (deviceName.contains("P") || deviceName.contains("Q")) {
                isOneDrage = true
            }
        }
        return isOneDrage
    }

    /**
     * ELZ and DCS names use the substring rule. Every other name supports the microphone unless it
     * starts with one of the listed prefixes.
     */
    fun isSupportedMic(deviceName: String): Boolean {
        if (deviceName.startsWith(elzName)) {
            return isSupportedMicELZ(deviceName)
        } else if (deviceName.startsWith(dcsName)) {
            return isSupportedMicELZ(deviceName)
        } else {
            // In Kotlin the trailing if-expression's else branch takes in all the ORs after it. So
            // for an ELK_BBL_2 name the tail becomes just endsWith("B"), and the later tests (Y58c
            // bulb through the thunder prefix) run only for names without that prefix. For
            // example, an ELK_BBL_2 name ending in "A" that matches no earlier prefix supports the
            // microphone.
            return !(deviceName.startsWith(DeviceName.HX6_BLEDWB) ||
                deviceName.startsWith(DeviceName.ELK_BTHWB_1) ||
                deviceName.startsWith(DeviceName.ELK_BTHWCTB_1) ||
                deviceName.startsWith(DeviceName.ELK_BTCWB_1) ||
                deviceName.startsWith(DeviceName.ELK_BTCWCTB_1) ||
                deviceName.startsWith(DeviceName.ELK_BTCWCTB_2) ||
                deviceName.startsWith(DeviceName.ELK_BTCWCTB_3) ||
                deviceName.startsWith(DeviceName.ELK_BTCWB_3) ||
                deviceName.startsWith(DeviceName.ELK_BLEDOB_1) ||
                deviceName.startsWith(DeviceName.ELK_BLEDWCTB_1) ||
                deviceName.startsWith(DeviceName.ELK_BLEDWB_1) ||
                deviceName.startsWith(DeviceName.ELK_BLEDOB_3) ||
                deviceName.startsWith(DeviceName.ELK_BLEDWCTB_3) ||
                deviceName.startsWith(DeviceName.ELK_BLEDWB_3) ||
                deviceName.startsWith("LED LIGHT STRIP") ||
                deviceName.startsWith(DeviceName.MELK_OB_1) ||
                deviceName.startsWith(DeviceName.MELK_OB_3) ||
                deviceName.startsWith(DeviceName.MELK_OE_1) ||
                deviceName.startsWith(DeviceName.MELK_OE_3) ||
                deviceName.startsWith(DeviceName.ELK_BLEDOB_1) ||
                deviceName.startsWith(DeviceName.ELK_BLEDWCTB_2) ||
                deviceName.startsWith(DeviceName.ELK_BLEDWB_2) ||

                if (deviceName.startsWith(DeviceName.ELK_BBL_2)) deviceName.endsWith("B") else
                    isY58cBulb(deviceName) ||
                    deviceName.startsWith(DeviceName.ELK_TB_1) ||
                    deviceName.startsWith(DeviceName.ELK_OB_1)||
                    deviceName.startsWith(DeviceName.ELK_FIRESB_1)||
                    deviceName.startsWith(DeviceName.ELK_XMAS_B_1) ||
                    deviceName.startsWith(DeviceName.ELK_NT) ||
                    deviceName.startsWith(DeviceName.ELK_CSZG08_1) ||
                    deviceName.startsWith(DeviceName.ELK_FiresE_1) ||
                    deviceName.startsWith(DeviceName.ELK_FanLed_1) ||
                    deviceName.startsWith("THUNDEROBOT L2")
                )
        }
    }

    private fun isSupportedMicELZ(deviceName: String): Boolean {
        // The ELZ-O prefix itself ends in "O", so a name like "ELZ-OB3" contains "OB" and gets
        // false. A name like "ELZ-OA3" gets true.
        return !(deviceName.contains("OB") || deviceName.contains("OE"))
    }

    fun isSupportedOtherSpecialMode(deviceName: String): Boolean {
        // Collects every digit of the name, in order, into one string. The prefix check below can
        // still return true before these digits are used.
        val stringBuilder = StringBuilder()
        for (ch in deviceName) {
            if (Character.isDigit(ch)) {
                stringBuilder.append(ch)
            }
        }
        val number = stringBuilder.toString()
        // These prefixes return true whatever digits the name has.
        if (deviceName.startsWith(DeviceName.ELK_LAMP_1) || deviceName.startsWith(DeviceName.ELK_LAMP_3) || deviceName.startsWith("SHY-LAMPL") || deviceName.startsWith(DeviceName.MELK_TVLed)) {
            return true
        }
        // Otherwise the first two digits of the name must be at least 21
        if (number.length < 2) {
            return false
        }
        // For example, digits "2105" give "21", which is 21 and passes, while digits "19" fail.
        // Any digits after the first two are ignored.
        val subNumber = number.substring(0, 2)
        if (subNumber.toInt() < 21) {
            return false
        }
        return true
    }

    /**
     * A null name gives false, as it does in the next two methods.
     */
    fun isSupportedScenesDIY(deviceName: String?): Boolean {
        if (deviceName == null) {
            return false
        }
        return deviceName.startsWith(DeviceName.MELK_OD_1) || deviceName.startsWith("ELBU-OD10") ||
            deviceName.startsWith(DeviceName.MELK_OE_1) || deviceName.startsWith(DeviceName.MELK_OF_1) ||
            deviceName.startsWith(DeviceName.MELK_OD_3) || deviceName.startsWith(DeviceName.MELK_OE_3) ||
            deviceName.startsWith(DeviceName.MELK_OF_3)
    }

    fun isSupportLightStripDIY(deviceName: String?): Boolean {
        if (deviceName == null) {
            return false
        }
        // Both prefixes also pass isSupportedScenesDIY, so every name accepted here is accepted
        // there too.
        return deviceName.startsWith(DeviceName.MELK_OF_1) || deviceName.startsWith(DeviceName.MELK_OF_3)
    }

    /**
     * A list of positive prefixes. It shares the curtain-lamp and TV prefixes with
     * isSupportedOtherSpecialMode.
     */
    fun isSupportedBuiltInScene(deviceName: String?): Boolean {
        if (deviceName == null) {
            return false
        }

        return deviceName.startsWith(DeviceName.MELK_OC_1) || deviceName.startsWith(DeviceName.MELK_OC_X) || deviceName.startsWith(DeviceName.MELK_OC_3) || deviceName.startsWith(DeviceName.MELK_OT) ||
            deviceName.startsWith(DeviceName.MELK_OD_1) || deviceName.startsWith("ELBU-OD10") || deviceName.startsWith(DeviceName.MELK_OD_3) || deviceName.startsWith(DeviceName.MELK_QA_1) || deviceName.startsWith("MHRS-QA") || deviceName.startsWith(DeviceName.MELK_OF_1) || deviceName.startsWith(DeviceName.MELK_OF_3) ||
            deviceName.startsWith(DeviceName.ELK_LAMP_1) || deviceName.startsWith("SHY-LAMPL") || deviceName.startsWith(DeviceName.ELK_LAMP_3) || deviceName.startsWith(DeviceName.MELK_TVLed)
    }

    /**
     * A negative list: every name supports scenes unless it starts with one of these. startsWith
     * is case-sensitive, so each spelling listed is matched on its own.
     */
    fun isSupportScene(originalName: String): Boolean {
        return !(originalName.startsWith(DeviceName.ELK_FIRESE_1) || originalName.startsWith(DeviceName.ELK_FiresE_1) || originalName.startsWith(
            "CS-FanLED"
        )
            || originalName.startsWith(DeviceName.ELK_FanLED_1) || originalName.startsWith(DeviceName.ELK_FanLed_1))
    }

    fun isSupportTwoLinePointLight(originalName: String): Boolean {
        return originalName.startsWith(DeviceName.HELK_OT_1)
    }

    /**
     * The same exclusions as isSupportScene, except that the literal "CS-FanLED" prefix is not
     * tested here.
     */
    fun isSupportDynamic(originalName: String): Boolean {
        return !(originalName.startsWith(DeviceName.ELK_FIRESE_1)||originalName.startsWith(DeviceName.ELK_FiresE_1)||originalName.startsWith(DeviceName.ELK_FanLED_1) || originalName.startsWith(DeviceName.ELK_FanLed_1))
    }

    fun getVoltageType(name: String): AppConstant.LPVoltageType {
        // Only these two prefixes give DC. Any other name, unknown ones included, gives AC.
        return if (name.startsWith(DeviceName.ELK_BTHW_1) || name.startsWith(DeviceName.ELK_BTHWCT_1)) {
            AppConstant.LPVoltageType.DC
        } else {
            AppConstant.LPVoltageType.AC
        }
    }

    fun getOneWayType(name: String): AppConstant.OneWayType {
        // The first matching branch wins. Both the ELK_BTCW_1 branch and the fallback give NORMAL.
        return when {
            name.startsWith(DeviceName.ELK_BTCW_1) -> {
                AppConstant.OneWayType.NORMAL
            }
            name.startsWith(DeviceName.ELK_BULB1_1) || name.startsWith(DeviceName.ELK_BULB1_2) -> {
                AppConstant.OneWayType.BULB
            }
            name.startsWith(DeviceName.ELK_BTHWB_1) -> {
                AppConstant.OneWayType.HIGH_VOLTAGE
            }
            else -> {
                AppConstant.OneWayType.NORMAL
            }
        }

    }

    fun getTwoWayType(name: String): AppConstant.TwoWayType {
        // Built the same way as getOneWayType: bulb prefixes give BULB, ELK_BTHWCTB_1 gives
        // HIGH_VOLTAGE, and everything else gives NORMAL.
        return when {
            name.startsWith(DeviceName.ELK_BTCWCT_1) || name.startsWith(DeviceName.ELK_BTCWCT_2) -> {
                AppConstant.TwoWayType.NORMAL
            }
            name.startsWith(DeviceName.ELK_BULB2_1) || name.startsWith(DeviceName.ELK_BULB2_2) -> {
                AppConstant.TwoWayType.BULB
            }
            name.startsWith(DeviceName.ELK_BTHWCTB_1) -> {
                AppConstant.TwoWayType.HIGH_VOLTAGE
            }
            else -> {
                AppConstant.TwoWayType.NORMAL
            }
        }

    }

    fun getTwoLineType(name: String): AppConstant.TwoLineType {

        // Any name that doesn't start with ELK_NT gives NORMAL.
        return when {
            name.startsWith(DeviceName.ELK_NT) -> {
                AppConstant.TwoLineType.EIGHT_FEATURE
            }
            else -> {
                AppConstant.TwoLineType.NORMAL
            }
        }
    }


    fun isSupportedDrums(deviceName: String): Boolean {

        // ELZ and DCS names need a "~" anywhere in them.
        if (deviceName.startsWith(elzName)) {
            return isSupportedDrumsELZ(deviceName)
        } else if (deviceName.startsWith(dcsName)) {
            return isSupportedDrumsELZ(deviceName)
        } else {
            // Other names need the shared startName directly followed by "~", either at the start
            // or after a leading "M", or must start with MELK_EAVEL_1.
            return deviceName.startsWith(DeviceName.startName + "~") || deviceName.startsWith("M" + DeviceName.startName + "~")||deviceName.startsWith(DeviceName.MELK_EAVEL_1)
        }
    }

    private fun isSupportedDrumsELZ(originalName: String): Boolean {
        return originalName.contains("~")
    }

    /**
     * Used by isSupportedMic, isSupportedSetLineOrder, isSupportedName and isSupportedNameCYZM, so
     * adding a prefix here changes all four.
     */
    private fun isY58cBulb(originalName: String): Boolean {
        return originalName.startsWith(DeviceName.ELK_BULB_1) ||
            originalName.startsWith(DeviceName.ELK_BULB_2) ||
            originalName.startsWith(DeviceName.ELK_BULB_3)
    }

    fun isSupportedSetLineOrder(deviceName: String): Boolean {
        // A negative list: setting the line order is allowed unless the name is a Y58c bulb, a
        // foot lamp, or starts with one of the listed prefixes.
        return !(isY58cBulb(deviceName) || isY58cFootLamp(deviceName) ||
            deviceName.startsWith(DeviceName.ELK_BTHWCT_1) ||
            deviceName.startsWith(DeviceName.ELK_BULB1_1) ||
            deviceName.startsWith(DeviceName.ELK_BTHW_1) ||
            deviceName.startsWith(DeviceName.ELK_BTCWCT_1) ||
            deviceName.startsWith(DeviceName.ELK_BTCWCT_2) ||
            deviceName.startsWith(DeviceName.ELK_BTCWCT_3) ||
            deviceName.startsWith(DeviceName.ELK_BTCW_1) ||
            deviceName.startsWith(DeviceName.ELK_BTCW_2) ||
            deviceName.startsWith(DeviceName.ELK_BTCW_3) ||
            deviceName.startsWith(DeviceName.ELK_TA_1) ||
            deviceName.startsWith(DeviceName.ELK_TA_3) ||
            deviceName.startsWith(DeviceName.ELK_TA_1) ||
            deviceName.startsWith(DeviceName.ELK_TB_1) ||
            deviceName.startsWith(DeviceName.ELK_NT) ||
            deviceName.startsWith(DeviceName.ELK_CSZG08_1) ||
            deviceName.startsWith(DeviceName.HELK_OT_1)
        )
    }

    fun isSupportedSetTimer(deviceName: String): Boolean {
        // Only the two foot-lamp prefixes turn the timer off. Every other name, unknown ones
        // included, gives true.
        return !isY58cFootLamp(deviceName)
    }

    /**
     * Also used by isSupportedNameCYZM, to keep these names out of its ELK_BLED_1 match.
     */
    private fun isY58cFootLamp(originalName: String): Boolean {
        return originalName.startsWith(DeviceName.ELK_BLEDOMA_1) ||
            originalName.startsWith(DeviceName.ELK_BLEDOMA_3)
    }

    fun isSupportedSyncCode(name: String): Boolean {

        // A "#" anywhere in the name turns this on.
        return name.contains("#")
    }

    // ELZ/DCS names flag the sensor with a trailing "R" at index 8
    fun isSupportedHumanSensor(name: String): Boolean {
        if (name.startsWith(elzName)) {
            // The length check stops subSequence from throwing on short names. The tail from index
            // 8 must be exactly "R", so only a 9-character name passes. For example, "ELZ-O123R"
            // passes, while "ELZ-O123RX" fails because its tail is "RX".
            if (name.length < 9 || name.subSequence(8, name.length) != "R") {
                return false
            }
        } else if (name.startsWith(dcsName)) {
            if (name.length < 9 || name.subSequence(8, name.length) != "R") {
                return false
            }
        } else if (!name.startsWith(DeviceName.ELK_BLEDR_1) &&
            !name.startsWith(DeviceName.ELK_BLEDR_3)
        ) {
            // Outside ELZ and DCS, only the two BLEDR prefixes report a sensor.
            return false
        }
        return true
    }

    fun isSupportMultiTiming(): Boolean {
        var flag = false
        // Starts from the current device. A null device or name gives false.
        flag = curElkDevice?.originalName?.startsWith(DeviceName.MELK_OT) == true
        // When a group is set it overrides the device result. all() on an empty device list
        // returns true. For example, a group of two devices where only one starts with MELK_OT
        // gives false, even if the current device matches.
        curELKDeviceGroup?.let { deviceGroup ->
            flag = deviceGroup.devices.all { it.originalName.startsWith(DeviceName.MELK_OT) }
        }
        return flag
    }

    fun isBroadcastDevice(originalName: String): Boolean {
        // The same list as isTwoBroadcastDevice plus ELK_TA_3. isSupportGroup rejects all four of
        // these prefixes.
        return originalName.startsWith(DeviceName.ELK_TA_3) ||
            originalName.startsWith(DeviceName.ELK_BULB1_2) ||
            originalName.startsWith(DeviceName.ELK_BULB2_2) ||
            originalName.startsWith(DeviceName.ELK_BTCWCTB_2)
    }

    fun isG01TwoWirePoint(originalName: String): Boolean {
        // The same prefix that deviceTypeWithName uses for TWO_WIRE_POINT_GO1, but without that
        // method's "U" requirement.
        return originalName.startsWith(DeviceName.ELK_TA_3)
    }

    fun isTwoBroadcastDevice(originalName: String): Boolean {
        return originalName.startsWith(DeviceName.ELK_BULB1_2) ||
            originalName.startsWith(DeviceName.ELK_BULB2_2) ||
            originalName.startsWith(DeviceName.ELK_BTCWCTB_2)
    }

    /** Fish-tank lamps carry "YGD" in their name; the four-way kind "SLYGD". */
    fun isFishTank(originalName: String): Boolean = originalName.contains("YGD")

    /** The lamp name without the unprintable characters an encrypted lamp adds to it. */
    fun removeEncryptedCharacters(originalName: String): String = originalName.filter { it in ' '..'~' }

    /**
     * Any name that passes this also passes isFishTank, because "SLYGD" contains "YGD".
     */
    fun isFourWayFishTank(originalName: String): Boolean = originalName.contains("SLYGD")

    fun isSupportPoint(originalName: String): Boolean {
        // Only TV names lose point support.
        return !originalName.startsWith(DeviceName.MELK_TVLed)
    }

    fun isSupportGroup(originalName: String): Boolean {
        // Rejects every broadcast prefix and also the thunder prefix.
        return !(originalName.startsWith(DeviceName.ELK_TA_3) ||
            originalName.startsWith(DeviceName.ELK_BULB1_2) ||
            originalName.startsWith(DeviceName.ELK_BULB2_2) ||
            originalName.startsWith(DeviceName.ELK_BTCWCTB_2) ||
            originalName.startsWith("THUNDEROBOT L2")
        )
    }

    fun isSupportFastSend(originalName: String): Boolean {
        // The same prefix also makes isSupportedOtherSpecialMode and isSupportedBuiltInScene
        // return true.
        return originalName.startsWith(DeviceName.ELK_LAMP_3)
    }

    fun isSupportMenu(originalName: String): Boolean {
        // A negative list covering the fires and fan prefixes and both literal BYC prefixes.
        return !(originalName.startsWith(DeviceName.ELK_FiresE_1) || originalName.startsWith(DeviceName.ELK_FanLed_1) || originalName.startsWith(
            "BYC-FIRESC"
        ) || originalName.startsWith("BYC-FIREMC") ||
            originalName.startsWith(DeviceName.ELK_FIRESD_1) || originalName.startsWith(DeviceName.ELK_FIREMC_1) || originalName.startsWith(DeviceName.ELK_FIREMD_1))
    }

    fun isSymphonyThunderLight(originalName: String): Boolean {
        // This is the same literal prefix that deviceTypeWithName maps to SYMPHONY_WCT.
        return originalName.startsWith("THUNDEROBOT L2")
    }

    fun thunderNameConvert(originalName: String): String {
        // replace removes every occurrence of the literal, not just the leading one, and trim then
        // strips the spaces around what is left. For example, the prefix followed by " Pro" leaves
        // "Pro".
        val suffix = originalName.replace("THUNDEROBOT L2", "").trim()
        // Full-width brackets in Chinese mode, ASCII brackets otherwise
        val bracketed = if (suffix.isNotEmpty()) {
            if (LanguageUtil.mode == LanguageUtil.CN_MODE) {
                String.format("\uff08%s\uff09", suffix)
            } else {
                String.format("(%s)", suffix)
            }
        } else {
            ""
        }
        // The localized name comes first, followed by the bracketed suffix. With an empty suffix
        // the result is the localized name alone.
        return String.format("%s%s", string(R.string.symphony_thunder_name), bracketed)
    }

    /**
     * Builds a display name. Thunder names are rebuilt from the localized string, and any
     * MELK_JC10 name becomes a fixed label whatever its suffix. All other names come back
     * unchanged.
     */
    fun nameConvert(originalName: String): String {
        var name = originalName
        if (name.startsWith("THUNDEROBOT L2")) {
            name = thunderNameConvert(name)
        } else if (name.startsWith(DeviceName.MELK_JC10)) {
            name = "JC-2501 PK"
        }
        return name
    }

    fun isSupportRhythm(originalName: String): Boolean {
        // Always returns true and ignores its argument.
        return true
    }

    fun validRSSIValue(): Int {
        // Returns a fixed constant and computes nothing.
        return -100
    }

    fun isSupportedNameDistinguishAPPType(name: String): Boolean {
        // Delegates to isSupportedName, so leading and trailing spaces don't affect the result.
        return isSupportedName(name)
    }

    private fun isSupportedName(name: String): Boolean {

        // Trims before testing, unlike deviceTypeWithName. So " MELK..." is accepted here even
        // though it would classify as UNKNOWN there.
        val deviceName = name.trim()
        // Every ELZ or DCS name is accepted without checking its digits or substrings.
        if (deviceName.startsWith(elzName)) {
            return true
        } else if (deviceName.startsWith(dcsName)) {
            return true
        } else if (deviceName.startsWith(DeviceName.ELK_BTCWCT_1) ||
            deviceName.startsWith(DeviceName.ELK_BTCWCT_2) ||
            deviceName.startsWith(DeviceName.ELK_BTCWCT_3) ||
            deviceName.startsWith(DeviceName.ELK_BTCW_1) ||
            deviceName.startsWith(DeviceName.ELK_BTCW_2) ||
            deviceName.startsWith(DeviceName.ELK_BTCW_3) ||

            deviceName.startsWith(DeviceName.ELK_BTHW_1) ||

            deviceName.startsWith(DeviceName.ELK_BTHWCT_1) ||
            deviceName.startsWith(DeviceName.ELK_BLED_1) ||
            deviceName.startsWith(DeviceName.ELK_BLED_3) ||
            deviceName.startsWith("LED LIGHT STRIP") ||

            deviceName.startsWith(DeviceName.MELK_O_1) ||
            deviceName.startsWith(DeviceName.ELBU_O_1) ||
            deviceName.startsWith(DeviceName.MELK_OC_X) ||
            deviceName.startsWith(DeviceName.MELK_OA_X) ||
            deviceName.startsWith("ELBU-OD10") ||
            deviceName.startsWith("ELBU-OA10W") ||
            deviceName.startsWith(DeviceName.MELK_O_3) ||

            deviceName.startsWith(DeviceName.ELK_EMC) ||
            deviceName.startsWith(DeviceName.MELK_EMC)||
            deviceName.startsWith(DeviceName.MELK_JC10) ||

            isY58cBulb(deviceName) ||
            deviceName.startsWith(DeviceName.ELK_TA_1) ||
            deviceName.startsWith(DeviceName.ELK_TB_1) ||

            deviceName.startsWith(DeviceName.ELK_TA_1) ||
            deviceName.startsWith(DeviceName.ELK_TA_3) ||
            deviceName.startsWith(DeviceName.ELK_OA_1) ||
            deviceName.startsWith(DeviceName.ELK_OB_1) ||


            deviceName.startsWith(DeviceName.MELK_QA_1) || deviceName.startsWith("MHRS-QA") ||
            deviceName.startsWith(DeviceName.ELK_LAMP_1) || deviceName.startsWith("SHY-LAMPL") ||
            deviceName.startsWith(DeviceName.ELK_LAMP_3) ||

            deviceName.startsWith(DeviceName.ELK_FIRES_1) ||
            deviceName.startsWith(DeviceName.ELK_FIREMC_1) ||
            deviceName.startsWith(DeviceName.ELK_FIREMD_1) ||
            deviceName.startsWith(DeviceName.ELK_FiresE_1) ||
            deviceName.startsWith("BYC-FIRESC") ||
            deviceName.startsWith("BYC-FIREMC") ||

            deviceName.startsWith(DeviceName.ELK_NT) ||
            deviceName.startsWith(DeviceName.ELK_XMAS_1) ||

            deviceName.startsWith(DeviceName.ELK_FANLED_1) ||
            deviceName.startsWith(DeviceName.ELK_FanLED_1) ||
            deviceName.startsWith(DeviceName.ELK_FanLed_1) ||
            deviceName.startsWith(DeviceName.ELK_STAIR_1) ||
            deviceName.startsWith(DeviceName.ELK_CSZG08_1) ||
            deviceName.startsWith("THUNDEROBOT L2") ||
            deviceName.startsWith(DeviceName.MELK_SSGC) ||
            deviceName.startsWith(DeviceName.MELK_TVLed) ||
            deviceName.startsWith(DeviceName.HELK_OT_1)||
            deviceName.startsWith(DeviceName.MELK_EAVEL_1)||
            deviceName.startsWith(DeviceName.HX6_BLEDWB)
        ) {
            return true
        }
        // Reached only when none of the prefixes in the list matched.
        return false
    }

    private fun isSupportNameCSLights(name: String): Boolean {

        val deviceName = name.trim()        // 去除前后空格
        // Adds the literal "CS-FanLED" prefix on top of everything isSupportedName accepts.
        if (deviceName.startsWith("CS-FanLED")
        ) {
            return true
        }

        return isSupportedName(deviceName)
    }

    private fun isSupportedNameCYZM(name: String): Boolean {
        val deviceName = name.trim()        // 去除前后空格
        // && binds tighter than ||, so the foot-lamp exclusion applies only to the ELK_BLED_1
        // test. A foot-lamp name is still accepted if it also starts with one of the later
        // prefixes.
        if (deviceName.startsWith(DeviceName.ELK_BLED_1) && !isY58cFootLamp(deviceName) ||
            deviceName.startsWith(DeviceName.MELK_O_1) ||
            deviceName.startsWith(DeviceName.ELBU_O_1) ||
            deviceName.startsWith(DeviceName.MELK_O_3) ||
            isY58cBulb(deviceName) ||
            deviceName.startsWith(DeviceName.ELK_TA_1) ||
            deviceName.startsWith(DeviceName.ELK_TB_1) ||
            deviceName.startsWith(DeviceName.ELK_TA_1) ||
            deviceName.startsWith(DeviceName.ELK_TA_3) ||
            deviceName.startsWith(DeviceName.ELK_OA_1) ||
            deviceName.startsWith(DeviceName.ELK_OB_1) ||
            deviceName.startsWith(DeviceName.MELK_QA_1)
            || deviceName.startsWith("MHRS-QA")
            || deviceName.startsWith(DeviceName.ELK_FIRESA_1)
            || deviceName.startsWith(DeviceName.ELK_FIRESB_1)
        ) {
            return true

        }
        return false
    }

    private fun isSupportedNameLDZM(name: String): Boolean {
        val deviceName = name.trim()        // 去除前后空格
        // These are the same tests deviceTypeWithName uses to give TWO_WIRE_POINT and
        // TWO_WIRE_POINT_GO1: the prefix plus a case-sensitive "U" anywhere in the trimmed name.
        if ((deviceName.startsWith(DeviceName.ELK_TA_1)&&deviceName.contains("U")) ||
            (deviceName.startsWith(DeviceName.ELK_TA_3)&&deviceName.contains("U"))
        ) {
            return true

        }
        return false
    }
}
