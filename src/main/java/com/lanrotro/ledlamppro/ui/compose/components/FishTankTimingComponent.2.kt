package com.lanrotro.ledlamppro.ui.compose.components

import android.util.Log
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ble.LEDTiming
import com.lanrotro.ledlamppro.ui.compose.screen.Quadruple

/**
 * Shows one timing's start and end times and two device switches, all decoded from the fields of
 * ledTiming. Toggles are reported through onSwitchChange with the matching DeviceType and are not
 * applied to local state here.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FTTimingItem(
    ledTiming: LEDTiming,
    modifier: Modifier = Modifier,
    showCardBackground: Boolean = true,
    onSwitchChange: (LEDTiming, DeviceType, Boolean) -> Unit = { _, _, _ -> }
) {
    // Start time packs the hour in bits 16–23 and the minute in bits 0–7; bits 8–15 are ignored.
    // For example, 0x0008001E gives "8" and "30". The minute is not zero-padded, so 5 shows as
    // "5".
    var timeHour by remember { mutableStateOf(((ledTiming.timerTime shr 16) and 0xFF).toString()) }
    var timeMinute by remember { mutableStateOf((ledTiming.timerTime and 0xFF).toString()) }

    // For end timer
    var endTimeHour by remember { mutableStateOf(((ledTiming.endTimerTime shr 16) and 0xFF).toString()) }
    // The end time uses the same layout as the start time.
    var endTimeMinute by remember { mutableStateOf((ledTiming.endTimerTime and 0xFF).toString()) }

    // Switch states
    var isDevice1Enabled by remember {
        // Bit 8 drives the first device's enabled state here. parseTwoLineOrderNum reads that flag
        // from bit 12, so the logged values can differ from what is shown.
        val orderNum = ledTiming.twoLineOrderNum
        mutableStateOf(((orderNum shr 8) and 0x01) == 1)
    }
    var isDevice2Enabled by remember {
        val orderNum = ledTiming.twoLineOrderNum
        mutableStateOf(((orderNum shr 12) and 0x01) == 1)
    }

    // Parse and remember the switch states from twoLineOrderNum
    var device1Switch by remember {
        // Bit 4 and bit 0 hold 0 or 1 and are kept as Int, not Boolean.
        mutableStateOf((ledTiming.twoLineOrderNum shr 4) and 0x01)
    }
    var device2Switch by remember {
        mutableStateOf(ledTiming.twoLineOrderNum and 0x01)
    }

    // Update when ledTiming changes
    LaunchedEffect(ledTiming.timerTime, ledTiming.twoLineOrderNum, ledTiming.endTimerTime) {
        // Update start time
        timeHour = ((ledTiming.timerTime shr 16) and 0xFF).toString()
        timeMinute = (ledTiming.timerTime and 0xFF).toString()

        // Update end time
        endTimeHour = ((ledTiming.endTimerTime shr 16) and 0xFF).toString()
        endTimeMinute = (ledTiming.endTimerTime and 0xFF).toString()

        // Update device switches
        val orderNum = ledTiming.twoLineOrderNum
        // remember above only captured the first ledTiming. This effect re-decodes every field
        // whenever any of the three keys changes, so the item stays in sync when it is given new
        // data. A new ledTiming with equal values leaves the state as it is.
        isDevice1Enabled = ((orderNum shr 8) and 0x01) == 1
        isDevice2Enabled = ((orderNum shr 12) and 0x01) == 1
        device1Switch = (orderNum shr 4) and 0x01
        device2Switch = orderNum and 0x01
    }

    // This is recomputed from the current ledTiming on every recomposition and is only used by the
    // log calls in the card branch.
    val (parsedDevice1Enabled, parsedDevice2Enabled, parsedDevice1Switch, parsedDevice2Switch) =
        parseTwoLineOrderNum(ledTiming.twoLineOrderNum)

    // Without the card the padding is zero, so the padding call in the else branch has no effect.
    val contentPadding = if (showCardBackground) 12.dp else 0.dp

    if (showCardBackground) {
        Card(
            modifier = modifier,
            colors = CardDefaults.cardColors(
                containerColor = MaterialTheme.colorScheme.surface
            ),
            elevation = CardDefaults.cardElevation(
                defaultElevation = 4.dp
            )
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(contentPadding),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                TimingContent(
                    startHour = timeHour,
                    startMinute = timeMinute,
                    endHour = endTimeHour,
                    endMinute = endTimeMinute,
                    ledTiming = ledTiming,
                    isDevice1Enabled = isDevice1Enabled,
                    isDevice2Enabled = isDevice2Enabled,
                    onDevice1SwitchChange = { checked ->
                        onSwitchChange(ledTiming, DeviceType.HOOD_DEVICE_1, checked)
                        Log.d(
                            "ooon_lets_test",
                            "FTTimingItem: twoLineOrderNum=${ledTiming.twoLineOrderNum} type=${ledTiming.type}" +
                                " parsed: device1Enabled=$parsedDevice1Enabled, device2Enabled=$parsedDevice2Enabled" +
                                ", device1Switch=$parsedDevice1Switch, device2Switch=$parsedDevice2Switch"
                        )
                    },
                    onDevice2SwitchChange = { checked ->
                        onSwitchChange(ledTiming, DeviceType.HOOD_DEVICE_2, checked)
                        Log.d(
                            "ooon_lets_test",
                            "FTTimingItem: twoLineOrderNum=${ledTiming.twoLineOrderNum} type=${ledTiming.type}" +
                                " parsed: device1Enabled=$parsedDevice1Enabled, device2Enabled=$parsedDevice2Enabled" +
                                ", device1Switch=$parsedDevice1Switch, device2Switch=$parsedDevice2Switch"
                        )
                    }
                )
            }
        }
    } else {
        // Here the caller's modifier goes on the Column itself. In the card branch it goes on the
        // Card, and the inner Column starts from a fresh Modifier. This branch also does no
        // logging.
        Column(
            modifier = modifier
                .fillMaxWidth()
                .padding(contentPadding),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            TimingContent(
                startHour = timeHour,
                startMinute = timeMinute,
                endHour = endTimeHour,
                endMinute = endTimeMinute,
                ledTiming = ledTiming,
                isDevice1Enabled = isDevice1Enabled,
                isDevice2Enabled = isDevice2Enabled,
                onDevice1SwitchChange = { checked -> onSwitchChange(ledTiming, DeviceType.HOOD_DEVICE_1, checked) },
                onDevice2SwitchChange = { checked -> onSwitchChange(ledTiming, DeviceType.HOOD_DEVICE_2, checked) }
            )
        }
    }
}

// Bit 12 and bit 8 are the two devices' enabled flags, bit 4 and bit 0 their switch states.
internal fun parseTwoLineOrderNum(orderNum: Int): Quadruple<Boolean, Boolean, Int, Int> {
    // Each value is a single bit, so any higher bits of orderNum never affect the result.
    val device1Enabled = ((orderNum shr 12) and 1) == 1
    val device2Enabled = ((orderNum shr 8) and 1) == 1
    val device1Switch = (orderNum shr 4) and 1
    val device2Switch = orderNum and 1
    return Quadruple(device1Enabled, device2Enabled, device1Switch, device2Switch)
}

@Composable
fun FTEmptyTimingScreen(
    onClick: () -> Unit = {},
    isLight:Boolean = false,
) {

    Box(modifier = Modifier.fillMaxSize()) {
        // Padding comes before background and border, so the translucent panel is inset 10dp from
        // the Box edges. The border gradient uses two identical colors, so it draws as one uniform
        // color.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(10.dp)
                .background(
                    Color.White.copy(alpha = 0.4f),
                    RoundedCornerShape(10.dp)
                )
                .border(
                    1.5.dp,
                    Brush.linearGradient(
                        listOf(
                            Color.White.copy(alpha = 0.4f),
                            Color.White.copy(alpha = 0.4f),
                        )
                    ),
                    RoundedCornerShape(10.dp)
                )
                .align(Alignment.Center),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {

            // In light mode the image is a mipmap drawn in a fixed 200×110dp box. Otherwise the
            // drawable keeps its intrinsic size. Fit scaling keeps the aspect ratio in both cases.
            Image(
                painter = painterResource(id = if(isLight)R.mipmap.ic_background_light_timer else R.drawable.ic_fish_tank_timer_empty),
                contentDescription = null,
                modifier = Modifier.padding(horizontal = 20.dp).then(
                    if (isLight) Modifier
                        .width(200.dp)
                        .height(110.dp)
                    else Modifier
                ),
                contentScale = ContentScale.Fit
            )

            Text(
                text = stringResource(id = R.string.fish_tank_timing_empty),
                color = Color.Black,
                fontSize = 12.sp,
                textAlign = TextAlign.Center
            )

            Spacer(modifier = Modifier.height(32.dp))

            // Add timing button
            FTAddTimingButton(
                onClick = onClick,
                enabled = isLight
            )
        }
    }
}

@Composable
fun FTAddTimingButton(
    modifier: Modifier = Modifier,
    buttonSize: Dp = 64.dp,
    iconRes: Int = R.drawable.ic_fish_tank_timing_add,
    onClick: () -> Unit = {},
    enabled: Boolean = false,
) {
    // Clipping before clickable limits the touch ripple to the circle. Color.Unspecified leaves
    // the drawable's own colors untinted.
    Icon(
        painter = painterResource(iconRes),
        contentDescription = null,
        modifier = modifier
            .size(buttonSize)
            .clip(CircleShape)
            .clickable(
                role = Role.Button,
                onClick = onClick,
            ),
        tint = Color.Unspecified
    )
}
