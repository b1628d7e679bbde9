package com.lanrotro.ledlamppro.other

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.base.BaseControlColorActivity
import com.lanrotro.ledlamppro.ui.CopperWireActivity
import com.lanrotro.ledlamppro.ui.FanLEDLampActivity
import com.lanrotro.ledlamppro.ui.FiresLampActivity
import com.lanrotro.ledlamppro.ui.FirescLampActivity
import com.lanrotro.ledlamppro.ui.OneWayActivity
import com.lanrotro.ledlamppro.ui.TwoInOneActivity
import com.lanrotro.ledlamppro.ui.TwoLineActivity
import com.lanrotro.ledlamppro.ui.TwoLinePointActivity
import com.lanrotro.ledlamppro.ui.TwoWayActivity
import com.lanrotro.ledlamppro.ui.XmasLampActivity
import com.lanrotro.ledlamppro.ui.eave.EaveActivity
import com.lanrotro.ledlamppro.ui.eave.mode.EaveModeUtils
import com.lanrotro.ledlamppro.ui.eave.mode.EaveModeViewModel
import com.lanrotro.ledlamppro.ui.stair.StairLampActivity
import com.lanrotro.ledlamppro.ui.stair.StairLampWorkMode
import com.lanrotro.ledlamppro.ui.warm.ModelFragment
import com.lanrotro.ledlamppro.util.currentHumanSensorDelay
import com.lanrotro.ledlamppro.util.currentIsOn
import com.lanrotro.ledlamppro.util.currentSymphonyPoints
import com.lanrotro.ledlamppro.util.currentWYValue
import com.lanrotro.ledlamppro.util.currentWorkMode
import com.lanrotro.ledlamppro.util.updateCurrentWorkMode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** P11: the other lamp families, each screen opened on a linked current lamp of its family. */
@RunWith(RobolectricTestRunner::class)
class OtherLampsTest {

    /** Power on the bottom bar of [screen] turns the lamp off: an E1 on/off frame with p1 = 0. */
    private fun powerOffSendsOnOff(name: String, screen: Class<out BaseControlColorActivity<*>>) {
        val lamp = currentLamp(name)
        val activity = open(screen)
        lamp.frames.clear()
        activity.power()
        assertEquals(0x00, lamp.e1Frames(0x04).last()[3])
        assertFalse(currentIsOn())
    }

    @Test fun j209_copperWirePowerSendsOff() = powerOffSendsOnOff("ELK-TB1", CopperWireActivity::class.java)

    @Test fun j212_twoInOnePowerSendsOff() = powerOffSendsOnOff("MELK-QA", TwoInOneActivity::class.java)

    @Test fun j213_twoLinePowerSendsOff() = powerOffSendsOnOff("ELK-NT", TwoLineActivity::class.java)

    @Test fun j223_stairScreenShowsStoredWorkMode() {
        currentLamp("ELK-LTD-LED")
        updateCurrentWorkMode(StairLampWorkMode.ALWAYS.value)
        assertEquals(StairLampWorkMode.ALWAYS, open(StairLampActivity::class.java).viewModel.workMode.value)
    }

    @Test fun j224_stairWorkModeSentAndStored() {
        val lamp = currentLamp("ELK-LTD-LED")
        open(StairLampActivity::class.java).viewModel.changeWorkMode(StairLampWorkMode.ALWAYS)
        idle(500)
        assertEquals(5, lamp.e1Frames(0x03).last()[3])
        assertEquals(5, currentWorkMode())
    }

    @Test fun j225_stairWarmColdSentAndStored() {
        val lamp = currentLamp("ELK-LTD-LED")
        open(StairLampActivity::class.java).viewModel.changeColor(30)
        idle(500)
        assertTrue(lamp.frames.isNotEmpty())
        assertEquals(0.3, currentWYValue(), 0.001)
    }

    @Test fun j226_stairSensorDelaySentAndStored() {
        val lamp = currentLamp("ELK-LTD-LED")
        open(StairLampActivity::class.java).viewModel.changeDelayTime(20)
        idle(500)
        assertTrue(lamp.e1Frames(0x76).isNotEmpty())
        assertEquals(20, currentHumanSensorDelay())
    }

    @Test fun j227_stairStepCountSentAndStored() {
        val lamp = currentLamp("ELK-LTD-LED")
        open(StairLampActivity::class.java).viewModel.changeNumber(48)
        idle(500)
        assertTrue(lamp.frames.isNotEmpty())
        assertEquals(48, currentSymphonyPoints())
    }

    @Test fun j235_firesPowerSendsOff() = powerOffSendsOnOff("ELK-FIRES", FiresLampActivity::class.java)

    @Test fun j240_fanPowerSendsOff() = powerOffSendsOnOff("ELK-FANLED", FanLEDLampActivity::class.java)

    @Test fun j243_xmasPowerSendsOff() = powerOffSendsOnOff("ELK-Xmas", XmasLampActivity::class.java)
}
