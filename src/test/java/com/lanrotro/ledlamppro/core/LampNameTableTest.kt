/*
 * Checks two lookups that depend on a lamp's advertised name. The first test gives each name its
 * type through deviceTypeWithName, makes it the current device and asks navigationToActivity which
 * screen to open, reading the answer from the intent Robolectric records. The second test checks
 * which names isSupportedNameDistinguishAPPType accepts. tearDown clears the process-wide current
 * device and group so one test's lamp never becomes the next test's starting state.
 */
package com.lanrotro.ledlamppro.core

import android.app.Activity
import com.lanrotro.ledlamppro.database.ELKDevice
import com.lanrotro.ledlamppro.util.LPHelper
import com.lanrotro.ledlamppro.util.sql.curELKDeviceGroup
import com.lanrotro.ledlamppro.util.sql.curElkDevice
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The lamp-name table of LPHelper: name → type → screen, and which names a scan keeps. */
@RunWith(RobolectricTestRunner::class)
class LampNameTableTest {

    @After
    fun tearDown() {
        // curElkDevice and curELKDeviceGroup are shared across the process; both are reset after
        // every test.
        curElkDevice = null
        curELKDeviceGroup = null
    }

    /**
     * Sets name and originalName to the same text and derives type from it, so a wrong
     * name-to-type step or type-to-screen step both show up in the returned simple class name.
     */
    private fun screenOf(name: String): String {
        curElkDevice = ELKDevice().apply { originalName = name; this.name = name; type = LPHelper.deviceTypeWithName(name) }
        val host = Robolectric.buildActivity(Activity::class.java).create().get()
        LPHelper.navigationToActivity(host)
        // nextStartedActivity takes the intent the bare host started. The part after the last dot
        // is kept because shortClassName may still carry a subpackage.
        return shadowOf(host).nextStartedActivity.component!!.shortClassName.substringAfterLast('.')
    }

    @Test
    fun eachNameOpensItsFamilysScreen() {
        val table = mapOf(
            "ELK-BLEDOM" to "ColorfulActivity", "ELK-BLEDWCT" to "ColorfulActivity", "ELZ-O3A" to "ColorfulActivity",
            "ELK-BLEDR" to "ColorfulActivity", "ELK-BLEDD" to "ColorfulDIYActivity", "ELK-EMC" to "EMCActivity",
            "MELK-EMC" to "EMCActivity", "HX6-BLEDWB" to "HXColorfulActivity", "ELK-OA" to "ColorfulHeadlightActivity",
            "ELK-TA1U" to "ColorfulSyncLampActivity", "MELK-OC21" to "SymphonyActivity", "MELK-OAP" to "SymphonyActivity",
            "MELK-TVLed" to "SymphonyActivity", "THUNDEROBOT L2" to "SymphonyThunderActivity", "MELK-JC10" to "JCActivity",
            "ELK-LAMPA" to "CurtainLampActivity", "ELK_LAMPY" to "CurtainLampActivity", "ELK-BTCW" to "OneWayActivity",
            "ELK-BULB1" to "OneWayActivity", "ELK-BTCWCT" to "TwoWayActivity", "ELK-BULB2" to "TwoWayActivity",
            "ELK-TA" to "CopperWireActivity", "ELK-TB" to "CopperWireActivity", "MELK-QA" to "TwoInOneActivity",
            "ELK-FIRES" to "FiresLampActivity", "ELK-FIREMC" to "FiresLampActivity", "ELK-FIRESC12" to "FirescLampActivity",
            "BYC-FIRESC" to "FirescLampActivity", "ELK-NT" to "TwoLineActivity", "ELK-CSZG08" to "TwoLineActivity",
            "ELK-Xmas" to "XmasLampActivity", "ELK-FANLED" to "FanLEDLampActivity", "CS-FanLED" to "FanLEDLampActivity",
            "ELK-LTD-LED" to "StairLampActivity", "HELK-OT" to "TwoLinePointActivity", "MELK-EaveL" to "EaveActivity",
        )
        // The whole map is compared in one assertion, so a failure lists every name whose screen
        // differs, not just the first one.
        assertEquals(table, table.mapValues { screenOf(it.key) })
    }

    @Test
    fun scanKeepsKnownPrefixesOnly() {
        val kept = listOf("ELK-BLEDOM", "MELK-OC21", "ELK-LAMPA", "ELZ-O3A", "HELK-OT", "THUNDEROBOT L2", "LED LIGHT STRIP")
        // CS-FanLED opens FanLEDLampActivity in the table above yet is expected to be dropped
        // here, so screen lookup and scan acceptance are separate rules. The empty name is also
        // dropped.
        val dropped = listOf("CS-FanLED", "Phone", "ELKX", "")
        assertEquals(kept.map { true } + dropped.map { false },
            (kept + dropped).map(LPHelper::isSupportedNameDistinguishAPPType))
    }
}
