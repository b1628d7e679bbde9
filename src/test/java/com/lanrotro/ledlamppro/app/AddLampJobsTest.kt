/*
 * Adds lamps, bound bulbs and groups through Main's add menu, using AppScreens' helpers over the
 * shared launcher fixture: each test opens an add screen, ticks list rows, confirms a name in the
 * dialog and then reads the LitePal rows. The bulb tests also match the adverts the simulated
 * bulbs heard, comparing hex suffixes built from each bulb's tid and the group's gid. Rows are
 * stored through the app's own functions inside start's rows step, so they exist before Main first
 * reads them.
 */
package com.lanrotro.ledlamppro.app

import android.os.Looper
import android.widget.EditText
import com.lanrotro.ledlamppro.MainActivity
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.app.AppScreens.click
import com.lanrotro.ledlamppro.app.AppScreens.composeClick
import com.lanrotro.ledlamppro.app.AppScreens.fixture
import com.lanrotro.ledlamppro.app.AppScreens.started
import com.lanrotro.ledlamppro.app.AppScreens.addMenu
import com.lanrotro.ledlamppro.app.AppScreens.clickRow
import com.lanrotro.ledlamppro.app.AppScreens.confirm
import com.lanrotro.ledlamppro.app.AppScreens.idle
import com.lanrotro.ledlamppro.app.AppScreens.next
import com.lanrotro.ledlamppro.app.AppScreens.shown
import com.lanrotro.ledlamppro.app.AppScreens.startMain
import com.lanrotro.ledlamppro.app.AppScreens.waitFor
import com.lanrotro.ledlamppro.database.ELKDevice
import com.lanrotro.ledlamppro.sim.SimLamp
import com.lanrotro.ledlamppro.ui.AddDeviceActivity
import com.lanrotro.ledlamppro.ui.AddGroupActivity
import com.lanrotro.ledlamppro.ui.LampWithDetailActivity
import com.lanrotro.ledlamppro.util.addNewBroadcastDevice
import com.lanrotro.ledlamppro.util.sql.findAllGroup
import com.lanrotro.ledlamppro.util.sql.saveAddGroup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.litepal.LitePal
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AddLampJobsTest {

    /**
     * Releases the fixture's links, scanner and service after each test.
     */
    @After fun tearDown() = AppScreens.fixture.tearDown()

    @Test
    fun j76_lampFoundByScanIsAddedUnderItsName() {
        val main = startMain()
        addMenu(main, R.id.ll_add_device)
        val add: AddDeviceActivity = next(main)
        // The lamp powers on while the screen is open; Main's next scan (every 13 s) sees it.
        val lamp = AppScreens.lamp("ELK-BLEDOM")
        // 13.5 s on the looper passes one full scan interval, so the lamp powered on above is
        // seen.
        idle(13500)
        waitFor(1200)
        clickRow(add, R.id.rv_device, 1, R.id.item_check)
        // Names the lamp in the dialog; that name, not the advertised one, is stored.
        confirm("Desk")
        // single fails if the add stored no row or more than one.
        val row = LitePal.findAll(ELKDevice::class.java).single()
        assertEquals("Desk", row.name)
        assertEquals(lamp.address, row.addressId)
        assertTrue(add.isFinishing)
    }

    @Test
    fun j77_boundBulbIsSavedUnderItsName() {
        val main = startMain()
        addMenu(main, R.id.ll_add_device)
        val add: AddDeviceActivity = next(main)
        // The bulb's four bytes 11 22 33 44 come back as the row's macAddress "11223344".
        val bulb = AppScreens.bulb(0x11, 0x22, 0x33, 0x44)
        waitFor(1200)
        clickRow(add, R.id.rv_device, 1, R.id.item_check)
        (shown(R.id.content) as EditText).setText("Porch")
        // ok starts the bind with the bulb.
        shown(R.id.ok).performClick()
        // The bulb answers the bind advert within moments; it is heard before the looper's clock (which runs ahead of
        // real time here) passes the bind's 1.2 s window.
        repeat(100) { if (bulb.tid == null) Thread.sleep(20) }
        // Waits up to 100 × 20 ms of real time for the tid, then runs the queued main-looper work
        // once.
        shadowOf(Looper.getMainLooper()).idle()
        // Waits in 100 ms steps, at most 30 of them, until the screen is finishing.
        repeat(30) { if (!add.isFinishing) waitFor(100) }
        val row = LitePal.findAll(ELKDevice::class.java).single()
        assertEquals("Porch", row.name)
        assertEquals("11223344", row.macAddress)
        val tid = SimLamp.hex(bulb.tid!!)
        // For a tid of 01 00 00 01 the hex is "01 00 00 01" and the row must hold "01000001",
        // compared after uppercasing.
        assertEquals(tid.replace(" ", ""), row.tid.uppercase())
        assertTrue(bulb.advertsHex.toString(), bulb.advertsHex.any { it.endsWith("13 $tid 8E 0A 13 11 22 33 44 88 $tid") })
        assertTrue(add.isFinishing)
    }

    /** Main with two stored ELK-BLEDOM lamps, [grouped] of them already in the group "Room". */
    private fun mainWithTwoLamps(grouped: Int = 0): MainActivity = fixture.apply { lamps.clear() }.start {
        // Lamps are cleared first, so neither row has a powered-on lamp; the addresses end in 01
        // and 02.
        val ids = listOf(1, 2).map { fixture.store("ELK-BLEDOM", "C0:FF:EE:FF:00:0$it").id }
        // take(grouped) puts only the first N rows into "Room".
        if (grouped > 0) saveAddGroup("Room", ids.take(grouped).toLongArray())
    }

    /** Add-group screen from Main's menu: the first two lamps checked, next, named [name]. */
    private fun groupTwoLamps(main: MainActivity, name: String): AddGroupActivity {
        addMenu(main, R.id.ll_add_group)
        val add: AddGroupActivity = next(main)
        clickRow(add, R.id.rv_group, 1, R.id.item_check)
        clickRow(add, R.id.rv_group, 2, R.id.item_check)
        // tvRight moves on from ticking rows to naming the group.
        click(add, R.id.tvRight)
        confirm(name)
        return add
    }

    @Test
    fun j78_twoLampsOfOneTypeMakeAGroup() {
        val main = mainWithTwoLamps()
        val add = groupTwoLamps(main, "Room")
        val group = findAllGroup().single()
        assertEquals("Room", group.name)
        assertEquals(2, group.devices.size)
        // Finishing the add screen starts Main again.
        assertEquals(MainActivity::class.java.name, started(add).component!!.className)
    }

    @Test
    fun j79_boundBulbsMakeAGroupTheyAreToldToJoin() {
        // Two bulbs differing in their first byte: 11 22 33 44 and 55 22 33 44, with tids 01 00 00
        // 01 and 01 00 00 02.
        val macs = listOf(0x11, 0x55).map { byteArrayOf(it.toByte(), 0x22, 0x33, 0x44) }
        val tids = listOf(1, 2).map { byteArrayOf(1, 0, 0, it.toByte()) }
        val main = fixture.apply { lamps.clear() }.start {
            // Each bulb is stored as already bound, with its tid and mac, before Main starts.
            macs.indices.forEach { addNewBroadcastDevice(tids[it], macs[it], 0xB3, "Bulb $it", "", true, byteArrayOf(1), byteArrayOf(1)) }
        }
        // The bulbs, bound earlier, power on while Main scans.
        val bulbs = macs.indices.map { i -> AppScreens.bulb(*macs[i].map { it.toInt() and 0xFF }.toIntArray()).apply { tid = tids[i] } }
        // Lets Main's scan see the two bulbs before the group is made.
        idle()
        val add = groupTwoLamps(main, "Garden")
        // Gives the join adverts and their answers time to arrive before the group's acked flag is
        // read.
        waitFor(2500)
        val group = findAllGroup().single()
        assertEquals("Garden", group.name)
        assertEquals(2, group.devices.size)
        assertTrue(group.acked)
        // The gid is split into byte pairs, "0A1B" into "0A 1B", to match the spaced advert hex.
        val gid = group.gid.chunked(2).joinToString(" ")
        bulbs.forEach { bulb ->
            val tid = SimLamp.hex(bulb.tid!!)
            assertTrue(bulb.advertsHex.toString(), bulb.advertsHex.any { it.endsWith("13 $tid 8E 06 14 88 $gid") })
        }
        assertEquals(MainActivity::class.java.name, started(add).component!!.className)
    }

    @Test
    fun j80_groupMembersAreEditedFromDetail() {
        mainWithTwoLamps(grouped = 1)
        // The group's row is tapped on its edit view, not the lamp's.
        fixture.tapRow("Room", R.id.tv_edit)
        val detail: LampWithDetailActivity = next(fixture.main.get())
        // The detail screen is Compose, so the group entry is clicked by its text.
        composeClick(AppScreens.app.getString(R.string.lamp_light_detail_device_group))
        val edit: AddGroupActivity = next(detail)
        // Row 2 is the lamp not yet in "Room"; ticking it brings the group to two lamps.
        clickRow(edit, R.id.rv_group, 2, R.id.item_check)
        click(edit, R.id.tvRight)
        waitFor(500)
        assertEquals(2, findAllGroup().single().devices.size)
        assertTrue(edit.isFinishing)
    }
}
