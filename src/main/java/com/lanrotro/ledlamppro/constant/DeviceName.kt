/*
 * Holds the device name strings the app compares against. Most are built by joining a shared
 * prefix (ELK, MELK, ELBU) with a separator and a model code, and a few prefixes are mapped to
 * numeric device types. getDeviceType and getDeviceName both scan the same three-entry list in
 * order, so the first matching entry decides the result. getDeviceNumber pulls the digit runs out
 * of any name.
 */
package com.lanrotro.ledlamppro.constant

object DeviceName {
    /**
     * These const names are complete literals and are not built from the shared prefixes.
     */
    const val BYC_FIREMC_1 = "BYC-FIREMC"
    const val BYC_FIRESC_1 = "BYC-FIRESC"
    const val CS_FANLED = "CS-FanLED"
    const val ELBU_OA10W = "ELBU-OA10W"
    const val ELBU_OB10W = "ELBU-OB10W"
    const val ELBU_OB10WCT = "ELBU-OB10WCT"
    const val ELBU_OD10 = "ELBU-OD10"
    const val LED_LIGHT_STRIP = "LED LIGHT STRIP"
    const val MHRS_QA = "MHRS-QA"
    const val SHY_LAMPL_1 = "SHY-LAMPL"
    const val SYMPHONY_THUNDEROBOT = "THUNDEROBOT L2"

    /**
     * These are plain vals, not const, so they are set when the object initializes, in declaration
     * order; they must stay above every name built from them.
     */
    val startName = "ELK"
    val magicStartName = "MELK"
    val startELBUName = "ELBU"
    /**
     * The numeric suffix mostly follows the separator: _1 names use "-", _2 names use "_" and _3
     * names use "~". For example, ELK_BLED_1 is "ELK-BLED" and ELK_BLED_3 is "ELK~BLED".
     */
    val ELK_BBL_2 = "${startName}_BBL"

    val ELK_BLED_1 = "${startName}-BLED"
    val ELK_BLED_3 = "${startName}~BLED"
    val ELK_BLEDD_1 = "${startName}-BLEDD"
    val ELK_BLEDO_1 = "${startName}-BLEDO"
    val ELK_BLEDO_3 = "${startName}~BLEDO"
    val ELK_BLEDOB_1 = "${startName}-BLEDOB"
    val ELK_BLEDOB_3 = "${startName}~BLEDOB"
    val ELK_BLEDOM_1 = "${startName}-BLEDOM"
    val ELK_BLEDOMA_1 = "${startName}-BLEDOMA"
    val ELK_BLEDOMB_1 = "${startName}-BLEDOMB"
    val ELK_BLEDOMA_3 = "${startName}~BLEDOMA"
    val ELK_BLEDR_1 = "${startName}-BLEDR"
    val ELK_BLEDR_3 = "${startName}~BLEDR"
    val ELK_BLEDW_1 = "${startName}-BLEDW"
    val ELK_BLEDW_3 = "${startName}~BLEDW"
    val ELK_BLEDWB_1 = "${startName}-BLEDWB"
    val ELK_BLEDWB_2 = "${startName}_BLEDWB"
    val ELK_BLEDWB_3 = "${startName}~BLEDWB"
    val ELK_BLEDWCT_1 = "${startName}-BLEDWCT"
    val ELK_BLEDWCT_3 = "${startName}~BLEDWCT"
    val ELK_BLEDWCTB_1 = "${startName}-BLEDWCTB"
    val ELK_BLEDWCTB_2 = "${startName}_BLEDWCTB"
    val ELK_BLEDWCTB_3 = "${startName}~BLEDWCTB"
    val ELK_BLEDCTM_1 = "${startName}-BLEDCTM"

    val ELK_BULB_1 = "${startName}-BULB"
    val ELK_BULB_2 = "${startName}_BULB"
    val ELK_BULB_3 = "${startName}~BULB"
    val ELK_BULB1_1 = "${startName}-BULB1"
    val ELK_BULB1_2 = "${startName}_BULB1"
    val ELK_BULB2_1 = "${startName}-BULB2"
    val ELK_BULB2_2 = "${startName}_BULB2"
    val ELK_BULB3_1 = "${startName}-BULB3"
    val ELK_BULB3_3 = "${startName}~BULB3"
    val ELK_BULB4_1 = "${startName}-BULB4"
    val ELK_BULB4_3 = "${startName}~BULB4"
    val ELK_BULB5_1 = "${startName}-BULB5"
    val ELK_BULB5_3 = "${startName}~BULB5"

    val ELK_BTCW_1 = "${startName}-BTCW"
    val ELK_BTCW_2 = "${startName}_BTCW"
    val ELK_BTCW_3 = "${startName}~BTCW"
    val ELK_BTCWB_1= "${startName}-BTCWB"
    val ELK_BTCWB_3= "${startName}~BTCWB"
    val ELK_BTCWCT_1 = "${startName}-BTCWCT"
    val ELK_BTCWCT_2 = "${startName}_BTCWCT"
    val ELK_BTCWCT_3 = "${startName}~BTCWCT"
    val ELK_BTCWCTB_1 = "${startName}-BTCWCTB"
    val ELK_BTCWCTB_2 = "${startName}_BTCWCTB"
    val ELK_BTCWCTB_3 = "${startName}~BTCWCTB"
    val ELK_BTHW_1 = "${startName}-BTHW"
    val ELK_BTHWB_1 = "${startName}-BTHWB"
    val ELK_BTHWCT_1 = "${startName}-BTHWCT"
    val ELK_BTHWCTB_1 = "${startName}-BTHWCTB"

    val ELK_FANLED_1 = "${startName}-FANLED"
    /**
     * The three FanLED spellings differ only in letter case, so string comparisons that respect
     * case treat them as separate names.
     */
    val ELK_FanLED_1 = "${startName}-FanLED"
    val ELK_FanLed_1 = "${startName}-FanLed"
    val ELK_FIRES_1 = "${startName}-FIRES"
    val ELK_FIRESA_1 = "${startName}-FIRESA"
    val ELK_FIRESB_1 = "${startName}-FIRESB"
    val ELK_FIRESC_1 = "${startName}-FIRESC"
    val ELK_FIREMC_1 = "${startName}-FIREMC"
    val ELK_FIRESD_1 = "${startName}-FIRESD"
    val ELK_FIREMD_1 = "${startName}-FIREMD"
    val ELK_FIRESE_1 = "${startName}-FIRESE"
    val ELK_FiresE_1 = "${startName}-FiresE"

    val ELK_OA_1 = "${startName}-OA"
    val ELK_OB_1 = "${startName}-OB"

    val ELK_TA_1 = "${startName}-TA"
    /**
     * Unlike most _3 names, this one and the LAMP _3 names below use "_", not "~", giving
     * "ELK_TA".
     */
    val ELK_TA_3 = "${startName}_TA"
    val ELK_TB_1 = "${startName}-TB"

    val ELK_LAMP_1 = "${startName}-LAMP"
    val ELK_LAMPA_1 = "${startName}-LAMPA"
    val ELK_LAMPB_1 = "${startName}-LAMPB"

    val ELK_LAMPL_1 = "${startName}-LAMPL"
    val ELK_LAMPY_1 = "${startName}-LAMPY"
    val ELK_LAMP_3 = "${startName}_LAMP"
    val ELK_LAMPA_3 = "${startName}_LAMPA"
    val ELK_LAMPB_3 = "${startName}_LAMPB"
    val ELK_LAMPL_3 = "${startName}_LAMPL"
    val ELK_LAMPY_3 = "${startName}_LAMPY"
    val ELK_XMAS_1 = "${startName}-Xmas"
    val ELK_XMAS_A_1 = "${startName}-Xmas-A"
    val ELK_XMAS_B_1 = "${startName}-Xmas-B"

    val ELK_STAIR_1 = "${startName}-LTD-LED"

    val ELK_CSZG08_1 = "${startName}-CSZG08"
    val ELK_EMC = "${startName}-EMC"
    val ELK_NT = "${startName}-NT"
    // first two characters after the "-" of ELK_NT
    val ELK_NT_SUFFIX :String = ELK_NT.substringAfter("-").substring(0,2)
    val ELK_NTCSZG = "${startName}-NTCSZG"

    val MELK_EAVEL_1 = "${magicStartName}-EaveL"

    /**
     * ELBU_O_1 sits among the MELK names but uses the ELBU prefix, giving "ELBU-O".
     */
    val MELK_O_1 = "${magicStartName}-O"
    val ELBU_O_1 = "${startELBUName}-O"
    val MELK_O_3 = "${magicStartName}~O"
    val MELK_OA_1 = "${magicStartName}-OA"
    val MELK_OB_1 = "${magicStartName}-OB"
    val MELK_OB_3 = "${magicStartName}~OB"
    val MELK_OC_1 = "${magicStartName}-OC"

    /**
     * These two use "#" as the separator, giving "MELK#OC" and "MELK#OA".
     */
    val MELK_OC_X = "${magicStartName}#OC"
    val MELK_OA_X = "${magicStartName}#OA"

    val MELK_OC_3 = "${magicStartName}~OC"
    val MELK_OD_1 = "${magicStartName}-OD"
    val MELK_OD_3 = "${magicStartName}~OD"
    val MELK_OE_1 = "${magicStartName}-OE"
    val MELK_OE_3 = "${magicStartName}~OE"
    val MELK_OF_1 = "${magicStartName}-OF"
    val MELK_OF_3 = "${magicStartName}~OF"
    val MELK_OT = "${magicStartName}-OT"
    val MELK_EMC = "${magicStartName}-EMC"
    val MELK_QA_1 = "${magicStartName}-QA"
    val MELK_SSGC = "${magicStartName}-SSGC"
    val MELK_TVLed = "${magicStartName}-TVLed"
    val MELK_JC10 = "${magicStartName}-JC10"

    /**
     * Prepends "H" to the ELK prefix, giving "HELK-OT".
     */
    val HELK_OT_1 = "H${startName}-OT"
    val HX6_BLEDWB = "HX6-BLEDWB"


    // name prefix to device type
    val list: List<Pair<String, Int>> = listOf(
        ELK_BULB1_2  to 1,
        ELK_BULB2_2 to 2,
        ELK_BTCWCTB_2  to 3,
    )

    /**
     * Returns the prefix of the first entry whose type matches. For example, 2 gives "ELK_BULB2",
     * while an unmapped type such as 255 gives null. Each type appears once, so the lookup is
     * unambiguous.
     */
    fun getDeviceName(deviceType: Int): String? {
        return list.find { it.second == deviceType }?.first
    }

    // 255 when no known prefix matches
    fun getDeviceType(originalName: String): Int {
        // Entries are tested in list order with a case-sensitive startsWith. For example,
        // "ELK_BTCWCTB01" returns 3, but "ELK-BULB1" returns 255 because the list only holds the
        // "_" variants. No listed prefix is a prefix of another, so the order does not change any
        // current result.
        return list.find { originalName.startsWith(it.first) }?.second ?: 255
    }

    fun getDeviceNumber(originalName: String):List<String>{
        // Each maximal run of digits becomes one string, in order, keeping leading zeros. For
        // example, "ELK-BULB12-03" gives ["12", "03"], and a name with no digits gives an empty
        // list.
        val regex = "\\d+".toRegex()
        return regex.findAll(originalName).map {it.value }.toList()
    }
}
