/*
 * Runs the lamp's sensor settings screen: presence-triggered auto-off with a delay, an optional
 * trigger brightness, and a day or night light-sensor mode. Three state flows hold the shown
 * values, and they are refilled from stored settings in initData and again in every onResume. The
 * Compose tree collects those flows. Each user action updates the flow first so the screen
 * redraws, then stores the value through the update helpers, and last sends it to the lamp through
 * BleTDManager.
 */
package com.lanrotro.ledlamppro.ui.sensor

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog

import com.drake.engine.base.EngineFragment
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.databinding.FragmentSensorBinding
import com.lanrotro.ledlamppro.ui.compose.components.HumanSensorTimerView
import com.lanrotro.ledlamppro.ui.compose.components.BrightnessProgressBar
import com.lanrotro.ledlamppro.ui.compose.components.Switch
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme
import com.lanrotro.ledlamppro.util.currentHumanSensorIsOpen
import com.lanrotro.ledlamppro.util.currentHumanSensorDelay
import com.lanrotro.ledlamppro.util.currentLightSensorMode
import com.lanrotro.ledlamppro.util.currentIsBTCWBMSDevice
import com.lanrotro.ledlamppro.util.isBTCWBS1
import com.lanrotro.ledlamppro.util.isBTCWBMS1
import com.lanrotro.ledlamppro.util.updateCurrentHumanSensorDelay
import com.lanrotro.ledlamppro.util.updateCurrentHumanSensorIsOpen
import com.lanrotro.ledlamppro.util.updateCurrentLightSensorMode
import com.lanrotro.ledlamppro.util.updateCurrentLightSensorIsOpen
import com.lanrotro.ledlamppro.util.formatSecondsToTime
import com.lanrotro.ledlamppro.util.parseTimeToSeconds

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Hosts the Compose screen inside the fragment's binding; the flows below are the single source
 * the composables read.
 */
class SensorFragment : EngineFragment<FragmentSensorBinding>(R.layout.fragment_sensor) {
    /**
     * Mirrors the stored presence-sensor switch; it also decides whether the delay row is shown,
     * since SensorCard hides its content while unchecked.
     */
    private val humanSensorOpen = MutableStateFlow(false)
    /**
     * Holds the delay as display text, not seconds; the switch handler turns it back into seconds
     * with parseTimeToSeconds before sending.
     */
    private val humanSensorTimer = MutableStateFlow("30s")
    /**
     * Holds only LIGHT_SENSOR_MODE_DAY or LIGHT_SENSOR_MODE_NIGHT, because both writers below
     * never set any other value.
     */
    private val lightSensorMode = MutableStateFlow(LIGHT_SENSOR_MODE_DAY)

    /**
     * Fills the flows from stored settings, so the screen does not show the hard-coded defaults
     * above.
     */
    override fun initData() {
        updateHumanSensorState()
        updateLightSensorState()
    }

    override fun initView() {
        binding.sensorCompose.setContent {
            ProTheme { SensorScreen() }
        }
    }

    /**
     * Reads the stored settings again on every resume, so values changed while the fragment was
     * paused appear without rebuilding the screen.
     */
    public override fun onResume() {
        super.onResume()
        updateHumanSensorState()
        updateLightSensorState()
    }

    private fun updateHumanSensorState() {
        humanSensorOpen.value = currentHumanSensorIsOpen()
        // A stored delay of 0 counts as unset and shows "30s"; any other value is formatted, so a
        // stored 90 is passed to formatSecondsToTime rather than replaced.
        humanSensorTimer.value = if (currentHumanSensorDelay() == 0) {
            DEFAULT_HUMAN_SENSOR_TIMER
        } else {
            formatSecondsToTime(currentHumanSensorDelay())
        }
    }

    private fun updateLightSensorState() {
        // Folds every stored mode except night into day; for example a stored 1 gives night, while
        // 0 or 7 both give day.
        lightSensorMode.value =
            if (currentLightSensorMode() == LIGHT_SENSOR_MODE_NIGHT) {
                LIGHT_SENSOR_MODE_NIGHT
            } else {
                LIGHT_SENSOR_MODE_DAY
            }
    }

    /**
     * Builds the whole screen and wires each control to its flow, its stored setting and its lamp
     * command.
     */
    @Composable
    fun SensorScreen() {
        // Both of these live only in composition. The trigger brightness starts at 100 whenever
        // this state is created, and it is never read from or written to storage.
        val showTimerDialog = remember { mutableStateOf(false) }
        var triggerBrightness by remember {
            mutableIntStateOf(DEFAULT_TRIGGER_BRIGHTNESS)
        }
        if (showTimerDialog.value) {
            Dialog(onDismissRequest = { showTimerDialog.value = false }) {
                // Collected inside the dialog, so each opening starts from the latest delay text.
                val humanSensorTimerState by humanSensorTimer.collectAsState()
                // The confirmed value is a pair: first is the display text kept in the flow,
                // second is the seconds that are stored and sent together with the current switch
                // state. Devices matched by isBTCWBS1 or isBTCWBMS1 get hasSpecialSeconds false.
                HumanSensorTimerView(
                    initialValue = humanSensorTimerState,
                    hasSpecialSeconds = !isBTCWBS1 && !isBTCWBMS1,
                    onConfirm = { value ->
                        humanSensorTimer.value = value.first
                        updateCurrentHumanSensorDelay(value.second)
                        BleTDManager.setHumanSensor(
                            humanSensorOpen.value,
                            value.second
                        )
                        showTimerDialog.value = false
                    },
                    onCancel = {
                        showTimerDialog.value = false
                    }
                )
            }
        }
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 10.dp, vertical = 10.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // Toggling sends the new switch state along with the current delay, so the lamp always
            // receives both values at once.
            SensorCard(
                icon = R.mipmap.ic_human_sensor,
                title = stringResource(R.string.lamp_light_detail_human_sensor_off_light),
                description = stringResource(R.string.sensor_human_off_light_desc),
                checked = humanSensorOpen.collectAsState().value,
                onCheckedChange = { value ->
                    humanSensorOpen.value = value
                    updateCurrentHumanSensorIsOpen(value)
                    BleTDManager.setHumanSensor(
                        value,
                        parseTimeToSeconds(humanSensorTimer.value)
                    )
                }
            ) {
                // Tapping the row only opens the dialog; nothing is stored or sent until the
                // dialog confirms.
                SensorSettingRow(
                    title = stringResource(R.string.sensor_human_delay_setting),
                    description = stringResource(R.string.sensor_human_delay_desc),
                    trailingText = humanSensorTimer.collectAsState().value,
                    showArrow = true,
                    onClick = { showTimerDialog.value = true }
                )
            }
            // The brightness card appears only when the isBTCWBS1 flag or currentIsBTCWBMSDevice()
            // is true; on other lamps it is not composed at all.
            if (isBTCWBS1 || currentIsBTCWBMSDevice()) {
                SensorCard(
                    icon = R.mipmap.ic_sensor_brightness,
                    title = stringResource(R.string.sensor_trigger_brightness),
                    description = "",
                    hasSwitch = false,
                    hideDivider = true,
                ) {
                    // Sends every change straight to the lamp with no storing, so a drag can issue
                    // many setBrightness calls.
                    BrightnessProgressBar(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 16.dp),
                        value = triggerBrightness,
                        onValueChange = {
                            triggerBrightness = it
                            BleTDManager.setBrightness(it)
                        }
                    )
                }
            }

            // This card has no switch, so its two mode rows are always visible.
            SensorCard(
                icon = R.mipmap.ic_light_sensitive,
                title = stringResource(R.string.sensor_light_title),
                description = stringResource(R.string.sensor_light_desc),
                hideDivider = false,
                hasSwitch = false,
            ) {
                // The two rows act as a radio pair: the flow holds exactly one mode, so exactly
                // one row is checked.
                SensorModeRow(
                    title = stringResource(R.string.sensor_light_day_mode),
                    description = stringResource(R.string.sensor_light_day_mode_desc),
                    checked = lightSensorMode.collectAsState().value == LIGHT_SENSOR_MODE_DAY,
                    onClick = { setLightSensorMode(LIGHT_SENSOR_MODE_DAY) }
                )
                SensorModeRow(
                    title = stringResource(R.string.sensor_light_night_mode),
                    description = stringResource(R.string.sensor_light_night_mode_desc),
                    checked = lightSensorMode.collectAsState().value == LIGHT_SENSOR_MODE_NIGHT,
                    onClick = { setLightSensorMode(LIGHT_SENSOR_MODE_NIGHT) }
                )
            }
            // Adds 72dp of empty space after the last card inside the scrolling column.
            Spacer(modifier = Modifier.height(72.dp))
        }
    }

    /**
     * Lays out a rounded card with an icon, a title, an optional description and an optional
     * switch. The content below the header is shown when there is no switch or when the switch is
     * on. The checked default of true only matters when a switch is shown.
     */
    @Composable
    private fun SensorCard(
        icon: Int,
        title: String,
        description: String,
        checked: Boolean = true,
        hideDivider: Boolean = false,
        onCheckedChange: (Boolean) -> Unit = { },
        hasSwitch: Boolean = true,
        content: @Composable () -> Unit,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(8.dp))
                .background(ProTheme.colors.cardContainer)
                .padding(horizontal = 18.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Image(
                    painter = painterResource(icon),
                    contentDescription = null,
                    modifier = Modifier.size(28.dp)
                )
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 12.dp, end = 12.dp)
                ) {
                    Text(
                        text = title,
                        color = ProTheme.colors.text,
                        fontSize = 16.sp,
                        lineHeight = 20.sp,
                        fontWeight = FontWeight.SemiBold,
                    )
                    // An empty description drops both the spacer and the text, so the title sits
                    // alone, as on the brightness card.
                    if (description != "") {
                        Spacer(modifier = Modifier.height(4.dp))
                        Text(
                            text = description,
                            color = ProTheme.colors.syncCodeTipColor,
                            fontSize = 13.sp,
                            lineHeight = 18.sp,
                        )
                    }
                }
                if (hasSwitch) {
                    Switch(checked = checked, onCheckedChange = onCheckedChange)
                }
            }
            // Tracing the cases: with a switch that is off, the content is hidden; with hasSwitch
            // false, the content shows whatever checked is. hideDivider removes only the spacer
            // and divider, never the content.
            if (!hasSwitch || checked) {
                if (!hideDivider) {
                    Spacer(modifier = Modifier.height(16.dp))
                    Divider(color = ProTheme.colors.syncCodeDivider)
                }
                content()
            }
        }
    }

    /**
     * A full-width tappable row with a title, a description, trailing text and an optional arrow.
     * Clipping before clickable keeps the press ripple inside the rounded shape. Padding applied
     * after clickable puts the padded area inside the touch target.
     */
    @Composable
    private fun SensorSettingRow(
        title: String,
        description: String,
        trailingText: String,
        showArrow: Boolean,
        onClick: () -> Unit,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(4.dp))
                .clickable(onClick = onClick)
                .padding(vertical = 18.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = title,
                    color = ProTheme.colors.text,
                    fontSize = 16.sp,
                    lineHeight = 20.sp,
                    fontWeight = FontWeight.Medium,
                )
                Spacer(modifier = Modifier.height(6.dp))
                Text(
                    text = description,
                    color = ProTheme.colors.syncCodeTipColor,
                    fontSize = 13.sp,
                    lineHeight = 18.sp,
                    modifier = Modifier.padding(end = 10.dp),
                )
            }
            Text(
                text = trailingText,
                color = ProTheme.colors.syncCodeTipColor,
                fontSize = 13.sp,
                lineHeight = 18.sp,
            )
            if (showArrow) {
                Image(
                    painter = painterResource(R.drawable.ic_common_item_right_arrow),
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(ProTheme.colors.syncCodeTipColor),
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .size(18.dp)
                )
            }
        }
    }

    /**
     * A tappable row with a check mark, followed by a divider. The divider is outside the Row, so
     * it is not part of the click area, and it is drawn after every row including the last one.
     */
    @Composable
    private fun SensorModeRow(
        title: String,
        description: String,
        checked: Boolean,
        onClick: () -> Unit,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(4.dp))
                .clickable(onClick = onClick)
                .padding(vertical = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = title,
                    color = ProTheme.colors.text,
                    fontSize = 16.sp,
                    lineHeight = 20.sp,
                    fontWeight = FontWeight.Medium,
                )
                Spacer(modifier = Modifier.height(6.dp))
                Text(
                    text = description,
                    color = ProTheme.colors.syncCodeTipColor,
                    fontSize = 13.sp,
                    lineHeight = 18.sp,
                    modifier = Modifier.padding(end = 10.dp),
                )
            }
            SensorCheck(checked = checked)
        }
        Divider(color = ProTheme.colors.syncCodeDivider)
    }

    /**
     * Picks the checked or unchecked drawable; the image has no content description.
     */
    @Composable
    private fun SensorCheck(checked: Boolean) {
        Image(
            painter = painterResource(
                if (checked) R.drawable.ic_common_checked_selector else R.drawable.ic_common_checked_normal
            ),
            contentDescription = null,
            modifier = Modifier.size(20.dp)
        )
    }

    /**
     * Night mode counts as the light sensor being on and day mode as off, so setting 1 stores mode
     * 1 and open true, then sends true. Only the on or off flag reaches the lamp, not the mode
     * number.
     */
    private fun setLightSensorMode(mode: Int) {
        val opened = mode == LIGHT_SENSOR_MODE_NIGHT
        lightSensorMode.value = mode
        updateCurrentLightSensorMode(mode)
        updateCurrentLightSensorIsOpen(opened)
        BleTDManager.setLightSensor(opened)
    }

    /**
     * The mode constants 0 and 1 are the same values stored through updateCurrentLightSensorMode
     * and compared when the state is read back. The "30s" default must stay in a format that
     * parseTimeToSeconds accepts, because it is sent as a delay.
     */
    companion object {
        fun newInstance() = SensorFragment()

        private const val DEFAULT_HUMAN_SENSOR_TIMER = "30s"
        private const val DEFAULT_TRIGGER_BRIGHTNESS = 100
        private const val LIGHT_SENSOR_MODE_DAY = 0
        private const val LIGHT_SENSOR_MODE_NIGHT = 1
    }
}
