package com.lanrotro.ledlamppro.compose

import android.graphics.Bitmap
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.lanrotro.ledlamppro.ble.LEDTiming
import com.lanrotro.ledlamppro.ui.compose.components.palette.colorDiff
import com.lanrotro.ledlamppro.ui.compose.components.palette.findColorPosition
import com.lanrotro.ledlamppro.ui.compose.components.palette.getColorFromBitmap
import com.lanrotro.ledlamppro.ui.compose.components.palette.mapToIntRange
import com.lanrotro.ledlamppro.ui.compose.components.palette.rgbwValuesForXY
import com.lanrotro.ledlamppro.ui.compose.components.palette.rgbwValuesForXY5Zone
import com.lanrotro.ledlamppro.ui.viewmodel.FishTankTimingDataViewModel
import com.lanrotro.ledlamppro.ui.viewmodel.FishTankTimingSettingViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The palette's position/colour conversions and the fish-tank timer's packing of week and device bits. */
@RunWith(RobolectricTestRunner::class)
class ComposeRulesTest {

    /** An 8×8 picture: hue x/7 across, brightness (7 − y)/7 down. */
    private val picture = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)

    private fun rgbw(map: Map<String, Int>) = listOf("R", "G", "B", "W").map { map.getValue(it) }

    @Test
    fun skyLightRgbwFollowsHueBandsWhiteRowsAndSumCap() {
        // Top row: channel sums over 255 are scaled to fit (orange, violet); the cyan one sums 254 and stays.
        assertEquals(listOf(110, 144, 0, 0), rgbw(rgbwValuesForXY(picture, 2, 0)))
        assertEquals(listOf(0, 109, 145, 0), rgbw(rgbwValuesForXY(picture, 4, 0)))
        assertEquals(listOf(87, 0, 167, 0), rgbw(rgbwValuesForXY(picture, 6, 0)))
        // Lower rows trade colour for white; the bottom row is white alone.
        assertEquals(listOf(0, 46, 62, 145), rgbw(rgbwValuesForXY(picture, 4, 4)))
        assertEquals(listOf(0, 0, 0, 255), rgbw(rgbwValuesForXY(picture, 4, 7)))
        // The five-band form mixes white into R, G and B and never sends W.
        assertEquals(listOf(145, 255, 0, 0), rgbw(rgbwValuesForXY5Zone(picture, 2, 0)))
        assertEquals(listOf(255, 255, 255, 0), rgbw(rgbwValuesForXY5Zone(picture, 2, 7)))
    }

    @Test
    fun kelvinSliderMapsItsRangeAndRejectsOutside() {
        assertEquals(listOf(1800, 6900, 12000), listOf(0f, 0.5f, 1f).map(::mapToIntRange))
        listOf(-0.01f, 1.01f).forEach { assertThrows(IllegalArgumentException::class.java) { mapToIntRange(it) } }
    }

    @Test
    fun dotFindsColourOnEvenPixelsAndReadsClampToTheEdge() {
        picture.eraseColor(Color.Black.toArgb())
        picture.setPixel(4, 2, Color.Red.toArgb())
        picture.setPixel(3, 4, Color.Blue.toArgb())
        picture.setPixel(2, 5, Color.Cyan.toArgb())
        picture.setPixel(7, 0, Color.Green.toArgb())
        assertEquals(Offset(4f, 2f), findColorPosition(picture, Color.Red))
        // Odd columns and rows are never sampled: the nearest sampled pixel (black, first in row order) wins.
        assertEquals(listOf(Offset.Zero, Offset.Zero), listOf(Color.Blue, Color.Cyan).map { findColorPosition(picture, it) })
        assertEquals(Color.Green, getColorFromBitmap(picture, 99, -3))
        assertEquals(130050, colorDiff(0x00FF0000, Color.Blue.toArgb()))
    }

    @Test
    fun fishTankTimingKeepsWeekAndDeviceBitsAndSyncsDeviceTwo() {
        val model = FishTankTimingDataViewModel()
        model.initTwoLineTiming(LEDTiming(hour = 6, minute = 45, index = 2, isWeekOn_1 = true, isWeekOn_7 = true, id = 5,
            twoLineOrderNum = 0x0011))
        assertEquals(0x41, model.week.intValue)
        val kept = model.save(9)
        assertEquals(listOf(2, 0x0011, 0), listOf(kept.index, kept.twoLineOrderNum, if (kept.isEnabled) 1 else 0))
        assertEquals(listOf(true, false, false, false, false, false, true), with(kept) {
            listOf(isWeekOn_1, isWeekOn_2, isWeekOn_3, isWeekOn_4, isWeekOn_5, isWeekOn_6, isWeekOn_7) })
        model.toggleDevice1Enabled(true)
        model.setDevice1Switch(false)
        assertEquals(0x1100, model.save(9, synchronizeDevices = true).twoLineOrderNum)
        assertEquals(0x1001, model.save(9).twoLineOrderNum)
        // A timing never saved goes to the end of the list.
        assertEquals(4, FishTankTimingDataViewModel().save(4).index)
    }

    @Test
    fun fishTankListSwitchCarriesDeviceOneStateAndEnableBits() {
        val list = FishTankTimingSettingViewModel()
        list.timingList += LEDTiming(type = LEDTiming.TimingType.ACTION, twoLineOrderNum = 0x0010, id = 1)
        list.switch(0, true)
        assertEquals(0x1110, list.timingList[0].twoLineOrderNum)
        list.switch(0, false, synchronizeDevices = true)
        assertEquals(0x0011, list.timingList[0].twoLineOrderNum)
        assertEquals(false, list.timingList[0].isEnabled)
    }
}
