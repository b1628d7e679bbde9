package com.lanrotro.ledlamppro.ui.compose.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.util.string

/**
 * Guide overlay for adding a device: the empty home screen dimmed behind a
 * highlighted hint, a guide image, a tip text and a "next step" button.
 */
@Composable
fun GuideDeviceAdd(next: () -> Unit) {
    // Mock of the empty home screen. It draws first so the dim layer and the guide sit above it.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.padding(top = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            TopBar()
            Spacer(modifier = Modifier.height(100.dp))
            Image(
                painter = painterResource(R.drawable.bg_empty),
                contentDescription = null,
                modifier = Modifier.align(Alignment.CenterHorizontally)
            )
            Spacer(modifier = Modifier.height(25.dp))
            Text(
                text = string(R.string.home_empty_please_turn_on_your_device),
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(horizontal = 20.dp, vertical = 0.dp),
                color = Color.White,
                fontSize = 12.sp,
                textAlign = TextAlign.Center,
            )
        }
    }
    // Half-transparent black (alpha 0.7) dims the home screen mock drawn before it. Later siblings
    // draw on top, so keep this Box between the mock and the guide content.
    Box(modifier = Modifier
        .fillMaxSize()
        .background(Color(0xFF000000).copy(0.7f)))
    // Guide content is aligned to the bottom, so its Column grows upward from the screen's bottom
    // edge.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.BottomCenter
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            DashedRoundedBorderBox(
                dashLength = 1.dp,
                gapLength = 1.dp
            ) {
            }
            // The 30dp end padding shifts the centred image to the left of the centre line.
            Image(
                painter = painterResource(R.mipmap.ic_guide),
                contentDescription = null,
                modifier = Modifier.padding(top = 10.dp, end = 30.dp)
            )
            Text(
                text = string(R.string.string_guide_device_tip_1),
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(horizontal = 20.dp, vertical = 0.dp),
                color = Color.White,
                fontSize = 16.sp,
                textAlign = TextAlign.Center,
            )
            Spacer(modifier = Modifier.height(25.dp))
            // Keyed on next, so clickable gets the same lambda on every recomposition until the
            // callback itself changes.
            val onClick = remember(next) {
                {
                    next()
                    Unit
                }
            }
            // Border comes before clickable, so the whole bordered pill, including the text
            // padding, is the tap target.
            Box(
                modifier = Modifier
                    .border(1.dp, Color.White, RoundedCornerShape(50.dp))
                    .clickable(onClick = onClick),
                contentAlignment = Alignment.TopStart,
            ){
                Text(
                    text = string(R.string.add_group_next_step),
                    modifier = Modifier.padding(horizontal = 20.dp, vertical = 10.dp),
                    color = Color.White,
                    fontSize = 16.sp
                )
            }
            // Keeps the button 50dp above the bottom edge.
            Spacer(modifier = Modifier.height(50.dp))
        }
    }
}
