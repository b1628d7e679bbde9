/*
 * Pins the exact bytes that the BLE frame builders and the hex and integer helpers produce, using
 * literal expected strings, so any change to a length byte, padding, cap or counter fails here.
 * Most tests call a builder or helper directly and compare its output. The last test starts
 * BleRig, finds a simulated bulb by scan and reads the adverts the bulb collects. Two tests first
 * set a shared static counter (packetNumber directly, packageNumber by reflection), so their
 * expected bytes depend on that value being set before any frame is built. The rig flag lets
 * tearDown stop BleRig only for the test that started it.
 */
package com.lanrotro.ledlamppro.core

import com.lanrotro.ledlamppro.AppConstant.ElkCMD
import com.lanrotro.ledlamppro.ble.BleRig
import com.lanrotro.ledlamppro.ble.achieve.E1Achieve
import com.lanrotro.ledlamppro.ble.achieve.E1AutoSizeAchieve
import com.lanrotro.ledlamppro.ble.achieve.E1DIYAchieve
import com.lanrotro.ledlamppro.ble.achieve.E3Achieve
import com.lanrotro.ledlamppro.ble.achieve.TwoIlluminationAdvertiseAchieve
import com.lanrotro.ledlamppro.ble.bulb.BulbBroadcast
import com.lanrotro.ledlamppro.sim.SimLamp
import com.lanrotro.ledlamppro.sim.SimLamps
import com.lanrotro.ledlamppro.util.HexUtils
import com.lanrotro.ledlamppro.util.LPColorfulSyncLampHelper
import com.lanrotro.ledlamppro.util.byteArrayToInt2
import com.lanrotro.ledlamppro.util.insertItem
import com.lanrotro.ledlamppro.util.intToByteArray2
import com.lanrotro.ledlamppro.util.toHex
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The frame builders and byte helpers the BLE layer rests on: lengths, padding, caps, checksums, wrap-around. */
@RunWith(RobolectricTestRunner::class)
class FrameRulesTest {
    /**
     * Set only by the test that starts BleRig, so that tearDown calls BleRig.stop just after that
     * test and the pure byte tests never touch the rig.
     */
    private var rig = false

    @After
    fun tearDown() {
        if (rig) BleRig.stop()
    }

    /**
     * Expected strings use this form: upper-case byte pairs separated by single spaces, as every
     * assertion below shows.
     */
    private fun hex(bytes: ByteArray) = SimLamp.hex(bytes)
    /**
     * Each Int is cut to its low byte by toByte, so tests can write unsigned values such as 0xFF,
     * which is stored as -1.
     */
    private fun bytes(vararg values: Int) = ByteArray(values.size) { values[it].toByte() }

    @Test
    fun e1FramesStayNineBytesWithDefaultsAndCappedParameters() {
        val e1 = E1Achieve()
        // With no parameters the MODE frame is still nine bytes: the four parameter slots come out
        // as FF, followed by 00 and then the EF end byte.
        assertEquals("7E 07 03 FF FF FF FF 00 EF", hex(e1.achieve(ElkCMD.MODE, bytes(), null)))
        // Seven parameters are given, but only 01 to 05 appear after the command byte, which keeps
        // the frame at nine bytes.
        assertEquals("7E 04 01 01 02 03 04 05 EF", hex(e1.achieve(ElkCMD.BRIGHTNESS, bytes(1, 2, 3, 4, 5, 6, 7), null)))
        // DIY frames have no length byte: six parameters fit, and the last byte is the order or EF.
        assertEquals("7E 33 01 02 03 04 05 06 EF", hex(E1DIYAchieve().achieve(ElkCMD.SET_SCENE_DIY_COLOR, bytes(1, 2, 3, 4, 5, 6, 7), null)))
    }

    @Test
    fun customFramesGrowWithParametersOrFitTheGivenLength() {
        val auto = E1AutoSizeAchieve()
        // The length byte counts itself, the command and the parameters: 04 covers 04, 0A, 0A and
        // 01. The empty case below gives 02, covering only 02 and 0A.
        assertEquals("7E 04 0A 0A 01 EF", hex(auto.achieve(ElkCMD.CUSTOM, bytes(0x0A, 1), null)))
        assertEquals("7E 02 0A EF", hex(auto.achieve(ElkCMD.CUSTOM, bytes(), null)))
        // Passing a length of 6 with one parameter fills the frame out with FF: 06, 0A, 01 and
        // three FF make six counted bytes.
        assertEquals("7E 06 0A 01 FF FF FF EF", hex(auto.achieve(ElkCMD.CUSTOM, bytes(1), 6)))
        // Passing a length of 3 keeps only the first of the three parameters (03, 0A, 01), so the
        // frame can shrink below its parameter count.
        assertEquals("7E 03 0A 01 EF", hex(auto.achieve(ElkCMD.CUSTOM, bytes(1, 2, 3), 3)))
    }

    @Test
    fun twoLinePointFramesAreShortBelowCommandTenAndLongFromIt() {
        // Fourteen parameters go in, but only 01 to 0D come out: the frame is 2E, the command 08,
        // thirteen parameters and 2F, sixteen bytes in all.
        val short = E3Achieve().achieve(ElkCMD.PHONE_MAI_RHYTHM, ByteArray(14) { (it + 1).toByte() }, null)
        assertEquals("2E 08 01 02 03 04 05 06 07 08 09 0A 0B 0C 0D 2F", hex(short))
        // From command 0A the frame is 128 bytes: 2E, 0A, 125 of the 130 parameters, then 2F.
        val long = E3Achieve().achieve(ElkCMD.CUSTOM, ByteArray(130) { 1 }, null)
        assertEquals(128, long.size)
        assertEquals("2E 0A 01 01", hex(long.copyOfRange(0, 4)))
        assertEquals("01 01 2F", hex(long.copyOfRange(125, 128)))
        // A single parameter in a long frame is followed by FF padding.
        assertEquals("2E 0A 05 FF", hex(E3Achieve().achieve(ElkCMD.CUSTOM, bytes(5), null).copyOfRange(0, 4)))
    }

    @Test
    fun colourSyncFramesPadToSixteenWithWrappingChecksum() {
        // Even with no parameters the colour-sync frame is sixteen bytes long.
        assertEquals("9E 01 05 00 00 00 00 00 FF FF FF FF 00 00 FF FF", hex(LPColorfulSyncLampHelper.protocolBytesE3(ElkCMD.COLOR, bytes())))
        // cslFillParameters puts 55 AA 01 in front of the given bytes and keeps those bytes
        // unchanged.
        assertEquals("55 AA 01 FF 02", hex(LPColorfulSyncLampHelper.cslFillParameters(bytes(0xFF, 0x02))))
        val picked = booleanArrayOf(true, false, true)
        // With true, picked[i] sets bit i+1; with false, it sets bit i. Entries 0 and 2 therefore
        // give bits 1 and 3 (10) or bits 0 and 2 (5).
        assertEquals(listOf(0b1010, 0b101), listOf(true, false).map { LPColorfulSyncLampHelper.cslGetIndexArrayValue(picked, it) })
        // Reads bits 1 to 7 back into entries 0 to 6, which reverses the true form above. With
        // false, the result has eight entries.
        assertEquals(listOf(true, false, true, false, false, false, false),
            LPColorfulSyncLampHelper.cslGetIndexArrayValueValue(0b1010).toList())
        assertEquals(8, LPColorfulSyncLampHelper.cslGetIndexArrayValueValue(0b1010, false).size)
    }

    @Test
    fun hexTextAndIntegerConversionsRoundTrip() {
        // The settings row keeps its GID as this text and reads it back two digits a byte.
        val gid = bytes(0x0A, 0x00, 0xFF, 0x80)
        // Output is upper-case with no separators, two digits per byte, so 0x0A keeps its leading
        // zero.
        assertEquals("0A00FF80", HexUtils.hexString(gid))
        assertArrayEquals(gid, HexUtils.hexStringToBytes(HexUtils.hexString(gid)))
        // Each byte is read as a character code: 0x41 becomes A and 0x0A becomes a newline.
        assertEquals("A\n", HexUtils.convertHexToString(bytes(0x41, 0x0A)))
        // An odd-length string is read as if it had a leading zero: "abc" becomes 0A BC.
        assertEquals("0A BC", hex(HexUtils.hexStringToBytes("abc")))
        // Reads big-endian groups of four bytes: 00 00 01 02 gives 258 and FF FF FF FF gives -1.
        assertEquals(listOf(258, -1), HexUtils.byteToInt(bytes(0, 0, 1, 2, 0xFF, 0xFF, 0xFF, 0xFF))!!.toList())
        // A length that is not a multiple of four gives null rather than a partial result.
        assertNull(HexUtils.byteToInt(bytes(1, 2, 3)))
        assertEquals("00 00 01 02 FF FF FF FF", hex(HexUtils.intToByte(intArrayOf(258, -1))))
        assertEquals(-1, HexUtils.hexToByte("FF").toInt())
        // Keeps only the low two bytes, big-endian: 0x12345 becomes 23 45.
        assertEquals(listOf("23 45", "FF FE"), listOf(0x12345, 0xFFFE).map { hex(it.intToByteArray2()) })
        // Reads two bytes as an unsigned value, so FF FE gives 65534 rather than a negative
        // number.
        assertEquals(65534, bytes(0xFF, 0xFE).byteArrayToInt2())
        // Keeps the low byte: 300 is 0x12C, giving 0x2C, and 255 gives the byte -1.
        assertEquals(listOf(0x2C.toByte(), (-1).toByte()), listOf(300, 255).map { it.toHex() })
        // Inserts at the given index; index 3 on the three-byte array 09 01 02 appends 08 at the
        // end.
        assertEquals("09 01 02 08", hex(bytes(1, 2).insertItem(0, bytes(9)).insertItem(3, bytes(8))))
    }

    @Test
    fun twoBroadcastPacketNumberWrapsAndParametersPadOrCap() {
        // The shared counter is set to its top value so the two calls below show the wrap: the
        // first frame carries FF in its last checked byte and the second carries 00.
        TwoIlluminationAdvertiseAchieve.packetNumber = 255
        val padded = TwoIlluminationAdvertiseAchieve.dataFrom(ElkCMD.SPEED, bytes(0x50), groupId = 7)
        val capped = TwoIlluminationAdvertiseAchieve.dataFrom(ElkCMD.SPEED, bytes(1, 2, 3, 4, 5, 6, 7))
        // Offset 7 carries the groupId (07 here, 00 by default). The single parameter 50 is padded
        // with FF to five slots, and the seven parameters in the second frame are cut to five.
        assertEquals("07 40 02 50 FF FF FF FF 00 00 00 00 FF", hex(padded.copyOfRange(7, 20)))
        assertEquals("00 40 02 01 02 03 04 05 00 00 00 00 00", hex(capped.copyOfRange(7, 20)))
    }

    @Test
    fun bulbGroupAdvertsCarryFlagGroupIdAndWrappingPackageNumber() {
        rig = true
        BleRig.start()
        val bulb = SimLamps.lamp("", 0xBE90, bytes(0xE2, 0xB3, 0, 0, 0, 0, 0, 0, 0x8E, 0x10, 0x12, 0x11, 0x22, 0x33, 0x44,
            0, 0, 0, 0, 0, 0, 0, 0x0A, 1, 0))
        BleRig.scan()
        // Waits for the bulb's own advert before touching the counter, so every later advert with
        // the 8E marker comes from the group calls.
        BleRig.until { bulb.advertsHex.any { it.contains(" 8E ") } }
        // packageNumber is a private static field, so it is set by reflection. At 254, the assign
        // advert carries FF and the remove advert carries 00, so the counter steps up before each
        // use and wraps after 255.
        BulbBroadcast::class.java.getDeclaredField("packageNumber").apply { isAccessible = true }.setInt(null, 254)
        val tid = bytes(1, 2, 3, 4)
        val gid = bytes(0x81, 0x82, 0x83, 0x84)
        BulbBroadcast.assignGroup(tid, gid)
        // The assign advert carries the tid bytes after 13 and 88 after the 8E 06 14 marker. The
        // remove advert below carries the gid bytes and 55 instead.
        BleRig.until { bulb.advertsHex.any { it.contains(" 8E 06 14 88 ") } }
        BulbBroadcast.removeGroup(gid)
        BleRig.until { bulb.advertsHex.any { it.contains(" 8E 06 14 55 ") } }
        // distinct() is needed because the bulb records the same advert many times while it
        // repeats.
        assertEquals(listOf("FF 13 01 02 03 04 8E 06 14 88 81 82 83 84", "00 13 81 82 83 84 8E 06 14 55 81 82 83 84"),
            bulb.advertsHex.filter { it.contains(" 8E 06 14 ") }.distinct())
    }
}
