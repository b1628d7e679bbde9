/*
 * Builds a Compose screen for a cold/warm lamp: it reads state flows from TwoWayCARCWViewModel and
 * sends user input back through its setters. Three rounded panels are stacked in a column: colour
 * temperature and brightness sliders, then weather and road preset grids, then a light grid beside
 * a flash/next/previous column. Moving the sliders sets preset indices to -1. The flash column
 * shares weatherModeIndex with the weather presets, using the values 100 to 102.
 */
package com.lanrotro.ledlamppro.ui.compose.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ui.compose.components.ProgressBarType
import com.lanrotro.ledlamppro.ui.compose.theme.brushColdAndWarm
import com.lanrotro.ledlamppro.ui.compose.theme.getResourceData
import com.lanrotro.ledlamppro.ui.palette.TwoWayCARCWViewModel

/**
 * Entry composable for the screen. isTablet is only passed down to the item builders and
 * BrightnessAndFlash, where it can change item sizing.
 */
@Composable
fun TwoWayCARCWScreen(viewModel: TwoWayCARCWViewModel,isTablet:Boolean=false) {
    // The context resolves theme attributes through getResourceData and string resources, so the
    // colours follow the active theme instead of being fixed.
    val context = LocalContext.current

    Column(
        modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp, vertical = 0.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // First panel, which holds the two sliders. The 20.dp vertical padding sits inside the
        // rounded background, and each slider adds its own 24.dp horizontal inset.
        Column(
            modifier = Modifier.fillMaxWidth()
                .background(Color(getResourceData(context, R.attr.primaryColor)), RoundedCornerShape(16.dp))
                .padding(horizontal = 0.dp, vertical = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // collectAsState makes this composable recompose whenever the view model's colour flow
            // emits, so the slider follows changes that come from outside the screen.
            val color by viewModel.color.collectAsState()
            // A colour change stores the new value and sets both colorBrightnessIndex and
            // weatherModeIndex to -1. The brightness slider below only sets colorBrightnessIndex
            // to -1.
            SliderColorBar(
                modifier = Modifier.padding(horizontal = 24.dp, vertical = 0.dp),
                progress = color.toFloat(),
                brush = brushColdAndWarm,
                type = ProgressBarType.ColorTemperature,
                onValueChange = {
                    viewModel.setColor(it.toFloat())
                    viewModel.setColorBrightnessIndex(-1)
                    viewModel.setWeatherModeIndex(-1)
                }
            )
            Spacer(Modifier.height(30.dp))
            val brightness by viewModel.brightness.collectAsState()
            // Brightness reaches the bar as an Int, so any fractional part of the flow value is
            // cut off when it is displayed.
            SliderBrightnessBar(
                modifier = Modifier.padding(horizontal = 24.dp, vertical = 0.dp),
                brightness = brightness.toInt(),
                backgroundColor = Color(getResourceData(context, R.attr.coldAndWarmProgressBarBgColor)),
                fillColor = Color(getResourceData(context, R.attr.coldAndWarmProgressBarColor)),
                type = ProgressBarType.Brightness,
                textColor = Color.White,
                onValueChange = {
                    viewModel.setBrightness(it.toInt())
                    viewModel.setColorBrightnessIndex(-1)
                }
            )
        }
        Spacer(Modifier.height(20.dp))
        // Second panel. It has no padding of its own, so the spacers inside it provide the
        // vertical gaps.
        Column(
            modifier = Modifier.fillMaxWidth()
                .background(Color(getResourceData(context, R.attr.primaryColor)), RoundedCornerShape(16.dp)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(Modifier.height(20.dp))
            Text(
                text = context.getString(R.string.string_weather),
                modifier = Modifier.padding(horizontal = 20.dp, vertical = 0.dp),
                color = Color.White,
                fontSize = 12.sp
            )
            Spacer(Modifier.height(10.dp))
            // Four fixed columns. With eight presets, for example, this gives two rows of four.
            LazyVerticalGrid(
                columns = GridCells.Fixed(4),
                modifier = Modifier.fillMaxWidth()
            ) {
                val weatherList = viewModel.weatherType
                items(
                    weatherList.size,
                    itemContent = {
                        WeatherModeItemContent(weatherList, isTablet, viewModel)(this, it)
                    }
                )
            }
            Spacer(Modifier.height(20.dp))
            Text(
                text = context.getString(R.string.string_road),
                modifier = Modifier.padding(horizontal = 20.dp, vertical = 0.dp),
                color = Color.White,
                fontSize = 12.sp
            )
            Spacer(Modifier.height(10.dp))
            LazyVerticalGrid(
                columns = GridCells.Fixed(4),
                modifier = Modifier.fillMaxWidth()
            ) {
                val roadList = viewModel.roadType
                items(
                    roadList.size,
                    itemContent = {
                        RoadModeItem(roadList, isTablet, viewModel)(this, it)
                    }
                )
            }
            Spacer(Modifier.height(20.dp))
        }
        Spacer(Modifier.height(20.dp))
        Column(
            modifier = Modifier.fillMaxWidth()
                .background(Color(getResourceData(context, R.attr.primaryColor)), RoundedCornerShape(16.dp)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            BrightnessAndFlash(
                viewModel = viewModel,
                isTablet=isTablet
            )
        }
    }
}

/**
 * Lays out the light grid and the three-button column side by side. The caller's modifier is
 * applied to the row and also used as the base for both grids' weights.
 */
@Composable
fun BrightnessAndFlash(
    modifier: Modifier = Modifier,
    viewModel: TwoWayCARCWViewModel,
    isTablet: Boolean=false

) {
    Row(
        modifier = modifier.padding(horizontal = 4.dp, vertical = 5.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // A weight of 3 against the other grid's 1 gives this grid three quarters of the row
        // width.
        LazyVerticalGrid(
            columns = GridCells.Fixed(3),
            modifier = modifier.weight(3f)
        ) {
            val lightList = viewModel.lightType
            items(
                lightList.size,
                itemContent = {
                    with(BrightnessAndFlashItemContent(lightList, isTablet, viewModel)) { invoke(it) }
                }
            )
        }
        // Flash, next and previous controls
        LazyVerticalGrid(
            columns = GridCells.Fixed(1),
            modifier = modifier.weight(1f)
        ) {
            // Three fixed buttons: position 0 is flash, 1 is next and 2 is previous. A button
            // counts as selected when weatherModeIndex equals its position plus 100, so next is
            // selected at 101.
            items(
                count=3,
                itemContent = {
                    val modifier = Modifier
                        .padding(5.dp).then(
                            if (isTablet) Modifier.width(60.dp) else Modifier
                        )
                        .height(60.dp)
                        .clip(RoundedCornerShape(10.dp))
                        .background(if (viewModel.weatherModeIndex.collectAsState().value==it+100) Color(0xFFf2f2f2) else Color(0xFFe9e9e9))
                        .padding(6.dp)
                    WeatherView(
                        modifier = modifier,
                        icon = if (it == 0) ImageVector.vectorResource(R.drawable.ic_flash_on) else if (it == 1) ImageVector.vectorResource(R.drawable.ic_skip_next) else ImageVector.vectorResource(R.drawable.ic_skip_previous),
                        iconSize = 32.dp,
                        iconColor = if (viewModel.weatherModeIndex.collectAsState().value==it+100) Color.Black else Color.Gray,
                        textSize = 8.sp,
                        textColor = if (viewModel.weatherModeIndex.collectAsState().value==it+100) Color.Black else Color.Gray
                    ) {
                        // Maps position 0, 1 or 2 to 100, 101 or 102, which is the value the
                        // highlight checks compare against.
                        viewModel.setWeatherModeIndex(if (it == 0) 100 else if (it == 1) 101 else 102)
                    }
                }
            )
        }
    }
}
