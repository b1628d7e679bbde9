/*
 * Edits a flash-against lamp mode made of a selected tab index (colorType) and a speed, loaded
 * from the stored flash-against data and saved back to it. Tab selections and slider moves go
 * through setColorType and setSpeed. These keep the value and, when isNeedSendData allows, push
 * both current values to the lamp through BleTDManager. The Compose slider shows an inverted value
 * held in speedState, so speed and speedState are updated together. Saving turns the pair back
 * into a data model, stores it and finishes the hosting activity.
 */
package com.lanrotro.ledlamppro.ui.colorfulsynclamp.fragment

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.flyco.tablayout.listener.OnTabSelectListener
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.databinding.FragmentTwinkleBinding
import com.lanrotro.ledlamppro.ui.baseF.BaseCSLFragment
import com.lanrotro.ledlamppro.ui.compose.components.SpeedProgressBar
import com.lanrotro.ledlamppro.ui.compose.theme.colorA9B4C6
import com.lanrotro.ledlamppro.ui.compose.theme.getResourceData
import com.lanrotro.ledlamppro.util.LPBleHelper
import com.lanrotro.ledlamppro.util.LPColorfulSyncLampHelper
import com.lanrotro.ledlamppro.util.array
import com.lanrotro.ledlamppro.util.currentCslFlashAgainstData
import com.lanrotro.ledlamppro.util.updateCurrentCslFlashAgainstData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.ranges.IntRange

class FlashAgainstFragment : BaseCSLFragment<FragmentTwinkleBinding>(R.layout.fragment_twinkle) {

    companion object {
        fun newInstance() = FlashAgainstFragment()
    }

    /**
     * 颜色类型（选中的标签索引）
     */
    private var colorType = -1
    /**
     * Tab titles are read from resources on first use, and initView hands them to the tab strip.
     */
    private val titleArray: Array<String> by lazy {
        array(R.array.common_mode_tab_flash_against_array)
    }
    /**
     * Keeps the tab index and sends it with the current speed. When isNeedSendData is false, the
     * value is only held until the next send or save.
     */
    private fun setColorType(type: Int) {
        colorType = type
        if (isNeedSendData()) {
            applyData()
        }
    }

    /**
     * 速度
     */
    private var speed = 0

    /**
     * 进度条显示值，与速度反向：显示值 = 55 - 速度
     */
    private val speedState: MutableStateFlow<Int> = MutableStateFlow(0)
    private fun setSpeed(speed: Int) {
        this.speed = speed
        if (isNeedSendData()) {
            applyData()
        }
    }

    /**
     * Sends both fields at once, so a change to either one also re-sends the other's current
     * value.
     */
    private fun applyData() {
        BleTDManager.cslFlashAgainst(colorType, speed)
    }

    override fun initData() {
        super.initData()
        // Asserts that stored data exists, so a missing record throws here.
        val model = currentCslFlashAgainstData()!!
        // The helper splits the stored model into a tab index (first) and a speed (second).
        val pair = LPColorfulSyncLampHelper.cslFlashAgainstValue(model)
        setColorType(pair.first)
        // Shows the loaded index as the selected tab.
        binding.stb.currentTab = colorType
        setSpeed(pair.second)
        // Puts the slider at the inverted position. For example, a stored speed of 20 places the
        // slider at 35.
        speedState.value = (5 + 50) - speed
    }

    override fun initView() {
        binding.stb.setTabData(titleArray)
        binding.tvColor.setTextColor(LPBleHelper.normalColor())

        initListener()
        binding.twinkleScreenCompose.setContent {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Spacer(modifier = Modifier.height(20.dp))
                // The slider runs from 5 to 50 and reports display values. Each move first updates
                // speedState so the bar redraws, then converts the value back to a speed. Dragging
                // to 50 gives speed 5, and dragging to 5 gives speed 50.
                SpeedProgressBar(
                    modifier = Modifier.padding(horizontal = 24.dp),
                    progress = speedState.collectAsState().value,
                    progressIntRange = IntRange(5, 50),
                    onValueChange = {
                        speedState.value = it.toInt()
                        setSpeed((5 + 50) - it.toInt())
                    })
                Spacer(modifier = Modifier.height(20.dp))

                // Pill-shaped save button filled with the theme's primaryColor attribute.
                Box(
                    modifier = Modifier
                        .size(80.dp, 32.dp)
                        .clip(CircleShape)
                        .background(Color(getResourceData(LocalContext.current, R.attr.primaryColor)))
                        .clickable {
                            save()
                        }, contentAlignment = Alignment.Center
                ) {
                    Text(text = stringResource(id = R.string.home_input_save), color = colorA9B4C6, fontSize = 12.sp)
                }

                Spacer(modifier = Modifier.height(20.dp))
            }
        }
    }

    private fun initListener() {

        // Reselecting the current tab does nothing. Only a change of tab sets and may send a new
        // colorType.
        binding.stb.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                setColorType(position)
            }

            override fun onTabReselect(position: Int) {
            }
        })
    }

    /**
     * Stores the current colorType and speed as the saved model, then closes the screen by
     * finishing its activity.
     */
    private fun save() {
        updateCurrentCslFlashAgainstData(
            LPColorfulSyncLampHelper.cslFlashAgainstData(colorType, speed)
        )
        activity?.finish()
    }
}
