package com.lanrotro.ledlamppro.symphony

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.lanrotro.ledlamppro.AppConstant.ELKSceneDIYGradient
import com.lanrotro.ledlamppro.AppConstant.ELKSceneDIYMode
import com.lanrotro.ledlamppro.LauncherFixture
import com.lanrotro.ledlamppro.ble.BleScanner
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.ble.LEDSceneDIY
import com.lanrotro.ledlamppro.ble.LEDSceneNode
import com.lanrotro.ledlamppro.ble.LEDTiming
import com.lanrotro.ledlamppro.ble.LEDTiming.Function
import com.lanrotro.ledlamppro.ble.port.Actions
import com.lanrotro.ledlamppro.eventbus.EditSceneDIYEvent
import com.lanrotro.ledlamppro.other.bar
import com.lanrotro.ledlamppro.other.clickNodes
import com.lanrotro.ledlamppro.other.currentLamp
import com.lanrotro.ledlamppro.other.e1Frames
import com.lanrotro.ledlamppro.other.idle
import com.lanrotro.ledlamppro.other.open
import com.lanrotro.ledlamppro.other.tap
import com.lanrotro.ledlamppro.sim.SimLamp
import com.lanrotro.ledlamppro.ui.ColorfulActivity
import com.lanrotro.ledlamppro.ui.SymphonyNewDiyScenesActivity
import com.lanrotro.ledlamppro.ui.baseF.MusicFragment
import com.lanrotro.ledlamppro.ui.baseF.TimingFragment
import com.lanrotro.ledlamppro.ui.colorful.CFPhoneMicFragment
import com.lanrotro.ledlamppro.ui.colorful.CFRhythmFragment
import com.lanrotro.ledlamppro.ui.symphony.timing.TimingDataViewModel
import com.lanrotro.ledlamppro.ui.symphony.timing.TimingSettingViewModel
import com.lanrotro.ledlamppro.util.PermissionsUtils
import com.lanrotro.ledlamppro.util.currentDIYNodeCount
import java.util.concurrent.Executors
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Rules the symphony/colourful jobs rest on: audio to colour and drum levels, scene-DIY packing, timer rules. */
@RunWith(RobolectricTestRunner::class)
class SymphonyRulesTest {

    @Before fun freshPermissionExecutor() {
        if (PermissionsUtils.executors.isShutdown) PermissionsUtils.executors = Executors.newSingleThreadExecutor()
    }

    @After fun release() {
        idle()
        EventBus.getDefault().removeAllStickyEvents()
        BleTDManager.deviceAllDisConnected()
        BleTDManager.onDestroy()
        BleScanner.getInstance(RuntimeEnvironment.getApplication()).destroy()
    }

    private fun settle() = LauncherFixture().settle(300)

    private fun FragmentManager.pages(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.pages() }

    /** The colourful screen's rhythm tab on page [item] (0 lamp mic, 1 phone mic, 2 music), the play service left unbound. */
    private inline fun <reified T : Fragment> rhythmPage(item: Int): T {
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable(Actions.ACTION_MUSIC_PLAY_SERVICE)
        val activity = open(ColorfulActivity::class.java).apply { bar().clickNodes()[1].tap() }
        settle()
        activity.supportFragmentManager.pages().filterIsInstance<CFRhythmFragment>().first().binding.vpRhythm.currentItem = item
        settle()
        return activity.supportFragmentManager.pages().filterIsInstance<T>().first()
    }

    /** Drum frames `7E 07 08 level mode …`: level and mode. */
    private fun SimLamp.drums() = e1Frames(0x08).map { it.subList(3, 5) }

    @Test fun musicLevelIsSummedScaledToHundredFlooredAtFiveForDrumLamps() {
        val lamp = currentLamp("ELK~BLEDOM")
        val music = rhythmPage<MusicFragment>(2)
        lamp.frames.clear()
        // |sum| * 100 / 450: -225 gives 50; silence is lifted to 5; 1280 is capped at 100. Drum mode 0 goes out as 1.
        for (model in listOf(ByteArray(45) { -5 }, ByteArray(64), ByteArray(64) { 20 })) {
            music.onMusicFftCapture(model, ByteArray(64)); idle(); settle()
        }
        assertEquals(lamp.framesHex.toString(), listOf(listOf(50, 1), listOf(5, 1), listOf(100, 1)), lamp.drums())
    }

    @Test fun phoneMicDrumVolumeUnderSensitivityThresholdIsSentAsSilence() {
        val lamp = currentLamp("ELK~BLEDOM")
        val mic = rhythmPage<CFPhoneMicFragment>(1)
        lamp.frames.clear()
        // Sensitivity 50: threshold rint((100 - 50) / 3) = 17; 16 goes out as 0 (zero not dropped), 17 as is.
        mic.audioEffects(16); idle(); settle()
        mic.audioEffects(17); idle()
        assertEquals(lamp.framesHex.toString(), listOf(listOf(0, 1), listOf(17, 1)), lamp.drums())
    }

    @Test fun phoneMicSilentBufferSendsBlackMusicColour() {
        val lamp = currentLamp("ELK-BLEDOM")
        val mic = rhythmPage<CFPhoneMicFragment>(1)
        lamp.frames.clear()
        mic.waveView(ShortArray(256) { (it * 97).toShort() }, 0)
        idle()
        assertEquals(lamp.framesHex.toString(), listOf(0x7E, 0x07, 0x05, 0x03, 0, 0, 0, 0x20, 0xEF), lamp.e1Frames(0x05).last())
    }

    private fun scene(vararg colours: Int) = LEDSceneDIY().apply {
        mode = ELKSceneDIYMode.BREATHE; gradient = ELKSceneDIYGradient.DARK_LIGHT
        colours.forEach { nodeArray.add(LEDSceneNode(it)) }
    }

    /** The frames of one scene DIY: start 0x32, colours 0x33, end 0x34. */
    private fun SimLamp.sceneFrames() = frames.map { f -> f.map { it.toInt() and 0xFF } }.filter { it[0] == 0x7E && it[1] in 0x32..0x34 }

    @Test fun sceneDiyPacksTwoNodesAFrameWithByteCountAndChecksum() {
        val lamp = currentLamp("MELK-OD21")
        BleTDManager.setSceneDIY(scene(0x010203, 0x040506, 0x070809))
        LauncherFixture().settle(800)
        // Start: node bytes 9 (low, high) and the sum of every byte of the four frames, 3386 = 0x0D3A (high, low).
        assertEquals(lamp.framesHex.toString(), listOf(
            listOf(0x7E, 0x32, 9, 0, 0x0D, 0x3A, 0xFF, 0xFF, 0xEF),
            listOf(0x7E, 0x33, 1, 2, 3, 4, 5, 6, 1),
            listOf(0x7E, 0x33, 7, 8, 9, 0xFF, 0xFF, 0xFF, 2),
            listOf(0x7E, 0x34, 1, 2, 100, 0xFF, 0xFF, 0xFF, 0xEF)), lamp.sceneFrames())
    }

    @Test fun od31BeadEditorSendsOneNodePerLampBead() {
        val lamp = currentLamp("MELK-OD31")
        EventBus.getDefault().postSticky(EditSceneDIYEvent(null))
        val editor = Robolectric.buildActivity(SymphonyNewDiyScenesActivity::class.java).setup().get()
        idle(500); settle()
        lamp.frames.clear()
        editor.mSubBinding.lampBeadEditor.onEditFinished!!.invoke(IntArray(0))
        LauncherFixture().settle(2000)
        // A new scene is padded with black to the lamp's node count, two nodes a colour frame.
        val count = currentDIYNodeCount()
        val frames = lamp.sceneFrames()
        assertEquals(lamp.framesHex.toString(), listOf(count * 3 and 0xFF, count * 3 shr 8), frames[0].subList(2, 4))
        assertEquals((count + 1) / 2, frames.count { it[1] == 0x33 && it.subList(2, 8).all { b -> b == 0 || b == 0xFF } })
    }

    @Test fun onOffTimerWeekDaysBecomeModeBitsOnlyOnTheirOwnTimer() {
        val lamp = currentLamp("ELK-BLEDOM")
        val page = open(ColorfulActivity::class.java).apply { bar().clickNodes()[4].tap() }
            .supportFragmentManager.pages().filterIsInstance<TimingFragment>().first()
        // The tab reads the timers on show and 1.2 s later, each read holding the link 0.6 s: a change sent then is dropped.
        LauncherFixture().settle(2000)
        lamp.frames.clear()
        page.selectMenuOnIndexArray = intArrayOf(0, 6)
        page.handleWeek(true)
        LauncherFixture().settle(900)
        // Monday and Sunday: bits 0x01 | 0x40 on the (still disabled) on timer; the off timer keeps no day.
        assertEquals(lamp.framesHex.toString(), listOf(listOf(0x7E, 0x07, 0x82, 0, 0, 0, 0, 0x41, 0xEF),
            listOf(0x7E, 0x07, 0x82, 0, 0, 0, 1, 0, 0xEF)), lamp.e1Frames(0x82))
    }

    @Test fun actionTimerKeepsWeekBitsRepeatsOnlyWithDaysAndCarriesLightsOnlyWhenSet() {
        currentLamp("MELK-OT21")
        val model = TimingDataViewModel()
        model.initLEDTiming(LEDTiming(LEDTiming.TimingType.ACTION, 7, 30, isWeekOn_1 = true, isWeekOn_7 = true, id = 9)
            .apply { repeatSeted = true; function = Function.MODE(3); lights = 40 })
        idle()
        assertEquals(65, model.week.intValue)
        val saved = model.save()
        assertEquals(listOf(true, false, false, false, false, false, true), with(saved) {
            listOf(isWeekOn_1, isWeekOn_2, isWeekOn_3, isWeekOn_4, isWeekOn_5, isWeekOn_6, isWeekOn_7) })
        assertEquals(listOf(9L, true, 40, Function.MODE(3)), listOf(saved.id, saved.repeatSeted, saved.lights, saved.function))
        // No day: single, never repeated. Switching the light on stores SWITCH(1, 1) without lights.
        model.setWeek(0); model.switchLight(true); idle()
        val single = model.save()
        assertEquals(listOf(false, Function.SWITCH(1 to 1)), listOf(single.repeatSeted, single.function))
        assertNull(single.lights)
        // An action page left on its default (switch) saves as the chosen brightness, and the page resets.
        val fresh = TimingDataViewModel().apply { brightnessState.intValue = 70; saveFunction() }
        assertEquals(listOf(Function.LIGHT(70), Function.SWITCH(1 to 0)), listOf(fresh.oldFunction.value, fresh.curFunction.value))
    }

    @Test fun multiTimerEditKeepsItsSlotAndDeleteShrinksTheSentList() {
        val lamp = currentLamp("MELK-OT21")
        val model = TimingSettingViewModel()
        fun timing(id: Long, hour: Int) = LEDTiming(LEDTiming.TimingType.ACTION, hour, 30, isWeekOn_1 = true, isWeekOn_7 = true,
            isEnabled = true, id = id).apply { function = Function.MODE(3) }
        for (t in listOf(timing(1, 7), timing(2, 8), timing(1, 9))) { model.updateOrSave(t); idle(); settle() }
        // Each timer: type, hour, minute, days | enabled 0x80, function, three values.
        val row = { hour: Int -> listOf(3, hour, 30, 0xC1, 2, 3, 0, 0) }
        assertEquals(lamp.framesHex.toString(), listOf(0x7E, 0x89, 6, 2) + row(9) + row(8) + listOf(0, 0xEF), lamp.e1Frames0x89().last())
        model.delete(0); idle(); settle()
        assertEquals(listOf(0x7E, 0x89, 6, 1) + row(8) + listOf(0, 0xEF), lamp.e1Frames0x89().last())
        assertFalse(model.timingList.any { it.hour == 9 })
    }

    private fun SimLamp.e1Frames0x89() = frames.map { f -> f.map { it.toInt() and 0xFF } }.filter { it[0] == 0x7E && it[1] == 0x89 }
}
