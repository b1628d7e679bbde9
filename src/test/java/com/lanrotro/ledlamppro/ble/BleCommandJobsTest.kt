/*
 * Drives BleTDManager calls the way screens make them and checks the exact hex frames a linked
 * simulated lamp receives. The cases cover write pacing, read-back into database rows, multi-frame
 * uploads and lamp-specific frame layouts. BleRig.link powers a lamp, scans, waits for the link
 * and its write characteristic and makes that lamp current, so every BleTDManager call targets it.
 * The after helper issues calls one at a time with a sleep between them, so paced writes and
 * replies settle before the next call, and frames are compared in the order they were sent.
 */
package com.lanrotro.ledlamppro.ble

import com.lanrotro.ledlamppro.AppConstant
import com.lanrotro.ledlamppro.database.ELKTiming
import com.lanrotro.ledlamppro.sim.SimLamp
import com.lanrotro.ledlamppro.util.sql.findAllDevice
import com.lanrotro.ledlamppro.util.sql.getTimerListByDeviceId
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Jobs J30-J40, J45: a screen's BleTDManager call reaches the linked simulated lamp as frames. */
@RunWith(RobolectricTestRunner::class)
class BleCommandJobsTest {
    @Before fun setUp() { BleRig.start() }
    @After fun tearDown() = BleRig.stop()

    /** Runs each call with the pacing gap after it; returns the frames the lamp got meanwhile. */
    private fun SimLamp.after(vararg calls: () -> Unit, gap: Long = 150): List<String> {
        val before = frames.size
        calls.forEach { it(); BleRig.idle(gap) }
        return framesHex.drop(before)
    }

    @Test
    fun j30_powerBrightnessSpeedFramesReachLamp() {
        val lamp = BleRig.link("ELK-BLEDOM")
        val sent = lamp.after({ BleTDManager.open(true) }, { BleTDManager.setBrightness(50) }, { BleTDManager.setSpeed(80) },
            { BleTDManager.open(false, AppConstant.ELKLampType.RGB) })
        // Values appear in hex: brightness 50 is 0x32 and speed 80 is 0x50, while power on and off
        // differ in the fourth byte, FF versus 00.
        assertEquals(listOf("7E 07 04 FF 00 01 02 01 EF", "7E 04 01 32 00 FF 02 01 EF", "7E 07 02 50 FF FF FF 00 EF",
            "7E 07 04 00 01 00 02 01 EF"), sent)
    }

    @Test
    fun j31_colourFramesAndPacingDropInsideDelay() {
        val lamp = BleRig.link("ELK-BLEDOM")
        // Both colours are sent within one step, so the blue one falls inside the pacing delay and
        // is dropped; the audio colour in the next step goes out with 20 instead of 10 in its
        // eighth byte.
        val sent = lamp.after({ BleTDManager.setRGBColor(255, 0, 0); BleTDManager.setRGBColor(0, 0, 255) },
            { BleTDManager.setRGBColorForAudio(0, 255, 0) })
        assertEquals(listOf("7E 07 05 03 FF 00 00 10 EF", "7E 07 05 03 00 FF 00 20 EF"), sent)
        val wct = BleRig.link("ELK-BLEDWCT")
        // warmCold(30, 70) puts 0x1E and 0x46 into the frame.
        assertEquals(listOf("7E 07 05 02 1E 46 02 01 EF"), wct.after({ BleTDManager.warmCold(30, 70) }))
    }

    @Test
    fun j32_modeSceneAndRhythmFrames() {
        val lamp = BleRig.link("MELK-OC21")
        val sent = lamp.after({ BleTDManager.setSymphonyMode(3) }, { BleTDManager.sens(50) }, { BleTDManager.setDrums(40, 2) },
            { BleTDManager.setSymphonyCollapseMode(true) }, { BleTDManager.setCopperWireMode(2) })
        // Sensitivity 50 shows as 0x32, setDrums(40, 2) as 28 02 and collapse mode true as 01.
        assertEquals(listOf("7E 07 03 03 06 FF FF 00 EF", "7E 07 06 32 FF FF FF 00 EF", "7E 07 08 28 02 FF FF 00 EF",
            "7E 07 22 01 FF FF FF 00 EF", "7E 07 23 02 0B FF FF 00 EF"), sent)
    }

    @Test
    fun j33_lineOrderPointsAndHumanSensorFrames() {
        val lamp = BleRig.link("MELK-OC21")
        // setPointSetting(300) sends 300 = 0x012C low byte first, as 2C 01; the line order list
        // goes out byte for byte.
        assertEquals(listOf("7E 07 81 01 02 03 FF 00 EF", "7E 07 21 2C 01 00 FF 00 EF"),
            lamp.after({ BleTDManager.lineOrder2(listOf(1, 2, 3)) }, { BleTDManager.setPointSetting(300) }))
        val sensor = BleRig.link("ELK-BLEDR")
        // setHumanSensor(true, 30) gives 01 then 0x1E.
        assertEquals(listOf("7E 07 12 01 1E 00 FF 00 EF"), sensor.after({ BleTDManager.setHumanSensor(true, 30) }))
    }

    @Test
    fun j34_timerWrittenThenReadBackIntoLampRow() {
        val lamp = BleRig.link("ELK-BLEDOM")
        val on = ELKTiming(type = 1, hour = 7, minute = 30, isEnable = true, isWeekOn_1 = true)
        // A type-1 timer at 07:30 goes out as 07 1E; the 700 ms gap lets the write finish before
        // the row is read.
        assertEquals(listOf("7E 07 82 07 1E 00 00 81 EF"), lamp.after({ BleTDManager.setTimingArray(listOf(on)) }, gap = 700))
        val device = BleRig.row(lamp.address)!!
        // Zeroes the stored times, so only the lamp's reply can put 07:30 back.
        getTimerListByDeviceId(device.id).forEach { it.hour = 0; it.minute = 0; it.save() }
        // The read sends two identical query frames, and the 1.3 s gap leaves room for the replies
        // to be written into the rows.
        val queries = lamp.after({ BleTDManager.getTimingArray() }, gap = 1300)
        assertEquals(listOf("7E 07 82 FF FF FF FF 00 EF", "7E 07 82 FF FF FF FF 00 EF"), queries)
        val timer = getTimerListByDeviceId(device.id).first { it.type == 1 }
        assertEquals(7 to 30, timer.hour to timer.minute)
        // The read also broadcasts the get.timing action.
        assertTrue(shadowOf(BleRig.app).broadcastIntents.any { it.action == "com.lanrotro.ledlamppro.action.bluetooth.le.get.timing" })
    }

    @Test
    fun j35_timeSyncAppTypeAndInfoFrames() {
        val lamp = BleRig.link("ELK-BLEDWCT")
        val sent = lamp.after({ BleTDManager.syncData() }, { BleTDManager.getTargetDevice(lamp.address)!!.setAppType() },
            { BleTDManager.getTargetDevice(lamp.address)!!.getDeviceInfo() })
        // The time sync frame carries the current clock, so only its head and tail are fixed.
        assertTrue(sent[0], sent[0].startsWith("7E 06 83 ") && sent[0].endsWith(" 00 EF"))
        // The device info request is a 7-byte frame that starts with 8E and has no EF end byte.
        assertEquals(listOf("7E 07 EA FF FF FF FF 00 EF", "8E 05 84 FF FF FF FF"), sent.drop(1))
    }

    @Test
    fun j36_pairAndLockHostFrames() {
        val lamp = BleRig.link("MELK-QA11")
        assertEquals(listOf("7E 04 88 00 FF FF FF 00 EF", "7E 04 8C 00 FF FF FF 00 EF"),
            lamp.after({ BleTDManager.pairedHost() }, { BleTDManager.lockHost() }))
    }

    @Test
    fun j37_sceneDiyNodeCountReadAndUpload() {
        val lamp = BleRig.link("MELK-OD21")
        // The simulated lamp answers the node-count query with 20, which lands in the lamp's row;
        // the 400 ms gap covers the reply.
        assertEquals(listOf("7E 07 36 FF FF FF FF 00 EF"), lamp.after({ BleTDManager.getSceneDIY() }, gap = 400))
        assertEquals(20, BleRig.row(lamp.address)!!.diyNodeCount)
        val scene = LEDSceneDIY("s", "scene").apply {
            nodeArray = mutableListOf(LEDSceneNode(0xFFFF0000.toInt()), LEDSceneNode(0xFF00FF00.toInt()), LEDSceneNode(0xFF0000FF.toInt()))
        }
        val sent = lamp.after({ BleTDManager.setSceneDIY(scene) }, gap = 600)
        // Only fixed prefixes and last bytes are compared: a 7E 32 header frame, two 7E 33 node
        // frames ending 01 and 02, and a 7E 34 closing frame.
        assertEquals(listOf("7E 32 09 00", "7E 33 FF 00 00 00 FF 00 01", "7E 33 00 00 FF FF FF FF 02", "7E 34 "),
            listOf(sent[0].take(11), sent[1], sent[2].take(23) + sent[2].takeLast(3), sent[3].take(6)))
    }

    @Test
    fun j38_colourSyncLampEffectsAsE3Frames() {
        val lamp = BleRig.link("ELK-TA1U")
        val sent = lamp.after({ BleTDManager.cslSynchronousJump(5) }, { BleTDManager.setRGBColor(1, 2, 3) })
        assertEquals(2, sent.size)
        // This lamp gets 16-byte frames starting 9E instead of 7E frames.
        assertTrue(sent.all { it.startsWith("9E ") && it.split(" ").size == 16 })
        assertTrue(sent[1], sent[1].startsWith("9E 08 FF "))
    }

    @Test
    fun j39_curtainEffectAndStaticImageFrames() {
        val lamp = BleRig.link("ELK-LAMPA")
        assertEquals(listOf("7E 07 50 03 FF FF FF 00 EF"), lamp.after({ BleTDManager.clEffect(3) }))
        // The 1200 values go out in five frames over a 3.3 s gap, and only the first 8 bytes of
        // each are compared: the sixth byte runs 01 to 05 while the seventh stays 05, and the
        // second byte falls from 6B to 39 on the last frame.
        val image = lamp.after({ BleTDManager.clStaticImage(IntArray(1200) { 255 }, AppConstant.CLStaticImageType.NORMAL) }, gap = 3300)
        assertEquals((1..4).map { "7E 6B 52 01 01 0$it 05 00" } + "7E 39 52 01 01 05 05 00", image.map { it.take(23) })
    }

    @Test
    fun j39_imageSentRightAfterACommandStillGoesOutAndCompletes() {
        val lamp = BleRig.link("ELK-LAMPA")
        var done = false
        val before = lamp.frames.size
        BleTDManager.setBrightness(50)
        // The image starts while the brightness frame's pacing delay is still running, and its
        // callback must fire within BleRig.until's 10 s.
        BleTDManager.clDynamicImage(BleRig.app, listOf(IntArray(1200) { 255 }), AppConstant.CLDynamicImageType.NORMAL) { done = true }
        BleRig.until { done }
        assertTrue(done)
        // Skips the brightness frame and requires at least one image frame after it.
        assertTrue(lamp.framesHex.drop(before + 1).isNotEmpty())
    }

    @Test
    fun j40_twoLinePointLampGetsTlpFrames() {
        val lamp = BleRig.link("HELK-OT1")
        val sent = lamp.after({ BleTDManager.open(true) }, { BleTDManager.setTLPBrightness(80) })
        // This lamp type gets 15-byte frames framed by 2E and 2F with twelve FF fillers; 80 shows
        // as 0x50.
        assertEquals(listOf("2E 04 01" + " FF".repeat(12) + " 2F", "2E 01 50" + " FF".repeat(12) + " 2F"), sent)
    }

    @Test
    fun j45_carLampColourCarriesZoneByte() {
        val lamp = BleRig.link("ELK-OA11")
        // Selects only the first zone in the shared car-lights singleton; the resetState call
        // afterwards keeps that selection out of later tests.
        LPCarLightsGroup.getInstance().groupSelectedArray.apply { fill(false); this[0] = true }
        assertEquals(listOf("8E 07 05 03 FF 00 00 10 10"), lamp.after({ BleTDManager.setRGBColor(255, 0, 0) }))
        LPCarLightsGroup.getInstance().resetState()
    }
}
