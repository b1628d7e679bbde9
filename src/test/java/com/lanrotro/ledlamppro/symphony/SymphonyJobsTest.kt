package com.lanrotro.ledlamppro.symphony

import com.lanrotro.ledlamppro.base.BaseControlColorActivity
import com.lanrotro.ledlamppro.other.currentLamp
import com.lanrotro.ledlamppro.other.e1Frames
import com.lanrotro.ledlamppro.other.open
import com.lanrotro.ledlamppro.other.power
import com.lanrotro.ledlamppro.ui.ColorfulActivity
import com.lanrotro.ledlamppro.ui.SymphonyActivity
import com.lanrotro.ledlamppro.util.currentIsOn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** P10: the symphony and colourful lamp screens, each opened on a linked current lamp of its family. */
@RunWith(RobolectricTestRunner::class)
class SymphonyJobsTest {

    /** Power on the bottom bar of [screen] switches the lamp off: an E1 on/off frame with p1 = 0, stored. */
    private fun powerOffSendsOnOff(name: String, screen: Class<out BaseControlColorActivity<*>>) {
        val lamp = currentLamp(name)
        val activity = open(screen)
        lamp.frames.clear()
        activity.power()
        assertEquals(0x00, lamp.e1Frames(0x04).last()[3])
        assertFalse(currentIsOn())
    }

    @Test fun j142_colorfulPowerSendsOff() = powerOffSendsOnOff("ELK-BLEDOM", ColorfulActivity::class.java)

    @Test fun j148_symphonyPowerSendsOff() = powerOffSendsOnOff("MELK-OC21", SymphonyActivity::class.java)
}
