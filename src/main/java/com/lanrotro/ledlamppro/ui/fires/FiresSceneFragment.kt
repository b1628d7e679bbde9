/*
 * Shows the built-in scenes for this lamp as a Compose list and sends the chosen scene over
 * Bluetooth. getMode pairs each name from a resource array with an icon and command code from a
 * fixed table. initView hosts NewModeListComponent in the binding's compose view and wires its
 * sendCmd callback to BleTDManager.setSymphonyScene. The scene value comes from mapping the item's
 * command code through AppConstant.ELKSymphonyScene.fromValue.
 */
package com.lanrotro.ledlamppro.ui.fires

import androidx.compose.runtime.toMutableStateList
import com.drake.engine.base.EngineFragment
import com.lanrotro.ledlamppro.AppConstant
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.databinding.FragmentFiresModeRvBinding
import com.lanrotro.ledlamppro.model.CommonInternalSceneModel
import com.lanrotro.ledlamppro.ui.compose.components.ModeItem
import com.lanrotro.ledlamppro.ui.compose.components.NewModeListComponent
import com.lanrotro.ledlamppro.util.drawables

class FiresSceneFragment :
    EngineFragment<FragmentFiresModeRvBinding>(R.layout.fragment_fires_mode_rv) {

    private fun getMode(): List<ModeItem> {
        // The command codes are not continuous (3, 5, 14, 20 and 21 are absent), and entries are
        // matched to names by position, so this order must follow the order of
        // sy_scene_name_fires_lamp_array. The name array sets the item count. If it holds more
        // than these 22 entries, models[index] throws IndexOutOfBoundsException; if it holds
        // fewer, the trailing scenes are dropped.
        val models = listOf(
            CommonInternalSceneModel("", 1, R.drawable.ic_s_sunrise),
            CommonInternalSceneModel("", 2, R.drawable.ic_s_sunset),
            CommonInternalSceneModel("", 4, R.drawable.ic_s_candlelight),
            CommonInternalSceneModel("", 6, R.drawable.ic_s_reunion),
            CommonInternalSceneModel("", 7, R.drawable.ic_s_dating),
            CommonInternalSceneModel("", 8, R.drawable.ic_s_starry_sky),
            CommonInternalSceneModel("", 9, R.drawable.ic_s_romantic),
            CommonInternalSceneModel("", 10, R.drawable.ic_s_disco),
            CommonInternalSceneModel("", 11, R.drawable.ic_s_rainbow),
            CommonInternalSceneModel("", 12, R.drawable.ic_s_movie),
            CommonInternalSceneModel("", 13, R.drawable.ic_s_christmas_eve),
            CommonInternalSceneModel("", 15, R.drawable.ic_s_sleep),
            CommonInternalSceneModel("", 16, R.drawable.ic_s_ocean),
            CommonInternalSceneModel("", 17, R.drawable.ic_s_forest),
            CommonInternalSceneModel("", 18, R.drawable.ic_s_read),
            CommonInternalSceneModel("", 19, R.drawable.ic_s_work),
            CommonInternalSceneModel("", 22, R.drawable.ic_s_wedding_anniversary),
            CommonInternalSceneModel("", 23, R.drawable.ic_s_snowflake),
            CommonInternalSceneModel("", 24, R.drawable.ic_s_flame),
            CommonInternalSceneModel("", 25, R.drawable.ic_s_lightning),
            CommonInternalSceneModel("", 26, R.drawable.ic_s_valentine_day),
            CommonInternalSceneModel("", 27, R.drawable.ic_s_halloween),
        )
        // 名称数组决定条目数量
        return drawables(R.array.sy_scene_name_fires_lamp_array).mapIndexed { index, textId ->
            ModeItem(
                models[index].imgId,
                textId,
                models[index].cmd
            )
        }
    }

    /**
     * Nothing to load here; the list is built in initView.
     */
    override fun initData() {

    }

    override fun initView() {
        // getMode() runs inside the composable content, so a fresh list is built whenever that
        // content is composed again.
        binding.sceneListCompose.setContent {
            // sendCmd receives the tapped item's command code. For example, the third item sends
            // 4, which fromValue turns into the matching scene before it is sent to the device.
            NewModeListComponent(
                modeList = getMode().toMutableStateList(),
                sendCmd = {
                    BleTDManager.setSymphonyScene(
                        AppConstant.ELKSymphonyScene.fromValue(
                            it
                        )
                    )
                }
            )
        }
    }

    companion object {

        /**
         * 新建实例
         */
        fun newInstance(): FiresSceneFragment {
            return FiresSceneFragment()
        }

    }

}
