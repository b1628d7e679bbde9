/*
 * Checks that commands for lamps reached only through advertising leave as 22-byte advert payloads
 * with the expected header bytes and trailing check value. It also checks that the bulb broadcast
 * path binds bulbs, tracks their online state, runs its grouping timers and builds time-based ids.
 * Every test starts the service with BleRig.start and tears it down with BleRig.stop, so scans,
 * links and timers do not carry into the next test. A test powers simulated lamps, scans, makes
 * one lamp current, then reads in hex what that lamp heard.
 */
package com.lanrotro.ledlamppro.ble

import android.os.Looper
import com.lanrotro.ledlamppro.ble.bulb.BulbBroadcast
import com.lanrotro.ledlamppro.database.ELKDevice
import com.lanrotro.ledlamppro.database.ELKDeviceGroup
import com.lanrotro.ledlamppro.sim.SimLamp
import com.lanrotro.ledlamppro.sim.SimLamps
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Jobs J41-J44: lamps without a link receive commands as adverts. */
@RunWith(RobolectricTestRunner::class)
class BleAdvertJobsTest {
    @Before fun setUp() { BleRig.start() }
    @After fun tearDown() = BleRig.stop()

    /**
     * Formats each value as two upper-case hex digits joined by spaces, so hex(0x02, 0x01, 0x01)
     * gives "02 01 01", the same form advertsHex uses.
     */
    private fun hex(vararg values: Int) = values.joinToString(" ") { "%02X".format(it) }

    /**
     * Takes the advert count first, runs the call, sleeps 200 ms for the pacing threads and drains
     * the main looper, then returns only the adverts heard after the count; if none arrive, the
     * callers' single() fails.
     */
    private fun SimLamp.heard(call: () -> Unit): List<String> {
        val before = adverts.size
        call()
        BleRig.idle(200)
        return advertsHex.drop(before)
    }

    @Test
    fun j41_g01LampHearsFramesAsE290Advert() {
        val lamp = SimLamps.lamp("ELK_TA1U", 0xE290)
        BleRig.scan()
        BleRig.current(lamp, addressId = "")
        val advert = lamp.heard { BleTDManager.setRGBColor(255, 0, 0) }.single().split(" ")
        assertEquals(22, advert.size)
        assertEquals(listOf("13", "01", "BE", "9E"), advert.subList(1, 5))
        // The check value is the plain sum of the first 20 bytes, stored low byte first, so a sum
        // of 0x1A3 gives A3 then 01; the sum is at most 20 × 255 = 5100, so the high part fits one
        // byte.
        val sum = advert.take(20).sumOf { it.toInt(16) }
        assertEquals(listOf(sum and 0xFF, sum shr 8).map { "%02X".format(it) }, advert.takeLast(2))
    }

    @Test
    fun j42_twoBroadcastLampHearsBE99Advert() {
        val lamp = SimLamps.lamp("BT", 0xBE99, byteArrayOf(2, 0x40, 1, 0, 0, 0, 0, 5))
        BleRig.scan()
        BleRig.current(lamp)
        val advert = lamp.heard { BleTDManager.open(true) }.single().split(" ")
        assertEquals(22, advert.size)
        assertEquals(hex(0x02, 0x01, 0x01), advert.take(3).joinToString(" "))
        assertEquals(hex(0x00, 0x00), advert.subList(5, 7).joinToString(" "))
        assertEquals(hex(0x40, 0x04, 0xFF, 0x00, 0x01, 0x02, 0x01, 0, 0, 0, 0), advert.subList(8, 19).joinToString(" "))
        // BLE's CRC-24 (LSB first, poly 0x00065B, init 0x555555) over the id 99 BE and bytes 0..19, low 16 bits.
        var crc = 0xAAAAAA
        (listOf(0x99, 0xBE) + advert.take(20).map { it.toInt(16) }).forEach { byte ->
            for (i in 0..7) crc = if ((crc xor (byte shr i)) and 1 == 1) (crc ushr 1) xor 0xDA6000 else crc ushr 1
        }
        // The loop runs the register least significant bit first, so the init and polynomial
        // appear bit-reversed as 0xAAAAAA and 0xDA6000; the last two advert bytes are the
        // register's low byte, then its middle byte.
        assertEquals(hex(crc and 0xFF, crc shr 8 and 0xFF), advert.takeLast(2).joinToString(" "))
    }

    @Test
    fun j42_twoBroadcastLampHearsColdValueAsColourAdvert() {
        val lamp = SimLamps.lamp("BT", 0xBE99, byteArrayOf(2, 0x40, 1, 0, 0, 0, 0, 5))
        BleRig.scan()
        BleRig.current(lamp)
        // The value 100 travels as 0x64.
        val advert = lamp.heard { BleTDManager.setMonochrome(100) }.single().split(" ")
        // Colour command 05 (not on/off 04): kind 01 cold, value 100, filler, app type 2, version 1.
        assertEquals(hex(0x40, 0x05, 0x01, 0x64, 0xFF, 0x02, 0x01), advert.subList(8, 15).joinToString(" "))
    }

    @Test
    fun j43_bulbAdvertListsBulbAndBindIsAdvertised() {
        val mac = byteArrayOf(0x11, 0x22, 0x33, 0x44)
        // In the bulb data, 0x8E sits at index 8 and the four MAC bytes at indexes 11 to 14, which
        // is where the expected address 11223344 comes from.
        val data = byteArrayOf(0xE2.toByte(), 0xB3.toByte(), 0, 0, 0, 0, 0, 0, 0x8E.toByte(), 0x10, 0x12) + mac +
            byteArrayOf(0, 0, 0, 0, 0, 0, 0, 0x0A, 1, 0)
        val bulb = SimLamps.lamp("", 0xBE90, data)
        BleRig.scan()
        // Waits up to 10 s for the bind advert, the first one containing the byte 8E.
        BleRig.until { bulb.advertsHex.any { it.contains(" 8E ") } }
        assertEquals(listOf("11223344"), BulbBroadcast.deviceArray().map { it.macAddress.joinToString("") { "%02X".format(it) } })
        val bind = bulb.adverts.map { SimLamp.hex(it) }.first { it.contains(" 8E ") }
        // The first byte is compared with itself, so only the 0x13 after it is really checked; the
        // bind must carry the bulb's MAC between 8E 0A 13 and 88, and the advert text doubles as
        // the failure message.
        assertTrue(bind, bind.startsWith(hex(bind.take(2).toInt(16), 0x13)) && bind.contains("8E 0A 13 11 22 33 44 88"))
    }

    @Test
    fun j43_groupIsOnlineWhileAnyBulbIsOnline() {
        val data = byteArrayOf(0xE2.toByte(), 0xB3.toByte(), 0, 0, 0, 0, 0, 0, 0x8E.toByte(), 0x10, 0x12, 0x11, 0x22, 0x33, 0x44) +
            byteArrayOf(0, 0, 0, 0, 0, 0, 0, 0x0A, 1, 0)
        BleRig.scan()
        // The bulb's advert as the scanner hands it over: flags, then its manufacturer data under 0xBE90.
        BulbBroadcast.parsingData(byteArrayOf(2, 0x01, 0x06, 28, 0xFF.toByte(), 0x90.toByte(), 0xBE.toByte()) + data + ByteArray(31))
        // The length byte 28 covers the type byte, the two id bytes and the 25 data bytes; the
        // idle runs whatever the parsing posted to the main looper.
        BleRig.idle()
        assertTrue(BulbBroadcast.cdDeviceIsOnline("11223344"))
        val group = ELKDeviceGroup(devices = mutableListOf(ELKDevice(macAddress = "11223344"), ELKDevice(macAddress = "55667788")))
        // 55667788 never advertised, so the group counts as online through its first device alone.
        assertTrue(BulbBroadcast.cdDeviceArrayIsOnline(group))
    }

    @Test
    fun j43_removingGroupFromFiveBulbsTakesASecondEach() {
        var done = false
        // Five devices with tids 01020300 to 01020304.
        BulbBroadcast.removeGroupForDeviceArray(List(5) { ELKDevice(tid = "0102030$it") }, byteArrayOf(1, 2, 3, 4)) { done = true }
        // Advances the paused main looper's clock by 5 s, running the delayed steps the removal
        // posted; the callback has to fire inside that window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertTrue(done)
    }

    @Test
    fun j43_bulbsHearGroupingAfterBulbBroadcastIsDestroyedAndStartedAgain() {
        // Tears down the broadcast schedule, so the test shows that creating the service again
        // restores it.
        BulbBroadcast.onDestroy()
        // The service made anew: its onCreate starts the advertising schedule, and the scan start attaches it.
        Robolectric.buildService(BluetoothService::class.java).create()
        val bulb = SimLamps.lamp("", 0xBE90)
        BleRig.scan()
        var done = false
        // The first bulb is told at once and the result comes on the grouping timer two seconds later.
        BulbBroadcast.setGroupForDeviceArray(listOf(ELKDevice(tid = "01020304"), ELKDevice(tid = "05060708")), byteArrayOf(9, 9, 9, 9)) { done = true }
        BleRig.until { done }
        // Another 1.1 s after the callback lets the grouping advert be heard; a single advert must
        // hold the first tid, 8E 06 14 88 and the group bytes 09 09 09 09.
        BleRig.idle(1100)
        assertTrue(bulb.advertsHex.toString(), done && bulb.advertsHex.any { it.contains(" 01 02 03 04 8E 06 14 88 09 09 09 09") })
    }

    @Test
    fun j44_groupAndTerminalIdsCountSecondsSince2001() {
        // 978307200000 ms is 2001-01-01 00:00 UTC; the one-day tolerance below absorbs any
        // time-zone shift in the ids.
        val since2001 = (System.currentTimeMillis() - java.util.TimeZone.getDefault().getOffset(System.currentTimeMillis()) -
            978307200000L) / 1000
        // Reads the bytes little-endian, so [0x01, 0x02, 0x00, 0x80] gives 0x80000201.
        fun value(bytes: ByteArray) = bytes.foldIndexed(0L) { i, v, b -> v or ((b.toLong() and 0xFF) shl (8 * i)) }
        val tid = value(BleTDBroadcastManager.generateTID())
        val gid = value(BleTDBroadcastManager.generateGID())
        assertTrue(tid in since2001 - 86400..since2001 + 86400)
        // The group id must have bit 31 set, and its lower 31 bits must lie within 2 of the
        // terminal id.
        assertEquals(0x80000000L, gid and 0x80000000L)
        assertTrue(gid and 0x7FFFFFFF in tid - 2..tid + 2)
    }
}
