package com.lanrotro.ledlamppro.app

import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.app.AppScreens.addMenu
import com.lanrotro.ledlamppro.app.AppScreens.clickRow
import com.lanrotro.ledlamppro.app.AppScreens.confirm
import com.lanrotro.ledlamppro.app.AppScreens.idle
import com.lanrotro.ledlamppro.app.AppScreens.next
import com.lanrotro.ledlamppro.app.AppScreens.startMain
import com.lanrotro.ledlamppro.app.AppScreens.waitFor
import com.lanrotro.ledlamppro.database.ELKDevice
import com.lanrotro.ledlamppro.ui.AddDeviceActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.litepal.LitePal
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AddLampJobsTest {

    @Test
    fun j76_lampFoundByScanIsAddedUnderItsName() {
        val main = startMain()
        addMenu(main, R.id.ll_add_device)
        val add: AddDeviceActivity = next(main)
        // The lamp powers on while the screen is open; Main's next scan (every 13 s) sees it.
        val lamp = AppScreens.lamp("ELK-BLEDOM")
        idle(13500)
        waitFor(1200)
        clickRow(add, R.id.rv_device, 1, R.id.item_check)
        confirm("Desk")
        val row = LitePal.findAll(ELKDevice::class.java).single()
        assertEquals("Desk", row.name)
        assertEquals(lamp.address, row.addressId)
        assertTrue(add.isFinishing)
    }
}
