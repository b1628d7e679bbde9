/*
 * Displays one grid of built-in lighting scenes, for a cold, warm or cold-and-warm type chosen by
 * a fragment argument, and sends the tapped scene's command through BleTDManager. The type picks
 * the image array and the base of the command range, while the names are the same for every type.
 * internalSceneList pairs names, images and commands by index into ModeItems. The column count
 * lives in a StateFlow that the Compose content collects, so rotating the device switches between
 * 2 and 4 columns.
 */
package com.lanrotro.ledlamppro.ui.symphony

import android.content.res.Configuration
import android.os.Bundle
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.toMutableStateList
import com.drake.engine.base.EngineFragment
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.databinding.FragmentSyInternalSceneBinding
import com.lanrotro.ledlamppro.ui.compose.components.ModeItem
import com.lanrotro.ledlamppro.ui.compose.components.NewModeListComponent
import com.lanrotro.ledlamppro.util.drawables
import kotlinx.coroutines.flow.MutableStateFlow

class WCLInternalSceneFragment :
    EngineFragment<FragmentSyInternalSceneBinding>(R.layout.fragment_sy_internal_scene) {

    companion object {
        private const val ARG_SCENE_TYPE = "sceneType"

        fun newInstance(type: Int) = WCLInternalSceneFragment().apply {
            arguments = Bundle().apply { putInt(ARG_SCENE_TYPE, type) }
        }

        const val TYPE_COLD = 0
        const val TYPE_WARM = 1
        const val TYPE_COLD_WARM = 2
        const val WCL_SCENE_COUNT = 21
    }

    /**
     * If the arguments are missing, the type falls back to TYPE_COLD.
     */
    private val sceneType: Int get() = arguments?.getInt(ARG_SCENE_TYPE) ?: TYPE_COLD

    override fun initData() {}

    private val curColumnCount = MutableStateFlow(2)

    /**
     * The names are the mode name array with two DIY labels appended. Their count drives the loop
     * in internalSceneList, so scenesImg and scenesCMD must be at least this long.
     */
    private val scenesNames: IntArray by lazy {
        drawables(R.array.fl_mode_name_array) +
                intArrayOf(R.string.string_diy_breathe, R.string.string_diy_gradient)
    }

    private val scenesImg: IntArray by lazy {
        drawables(
            when (sceneType) {
                TYPE_WARM -> R.array.cl_scene_image_array
                TYPE_COLD_WARM -> R.array.wcl_cold_warm_image_array
                else -> R.array.flowing_scene_image_array
            }
        )
    }

    // Scene commands are consecutive values starting at a per-type base code
    private val scenesCMD: IntArray
        get() {
            // Each type gets 21 values: cold 169 to 189, warm 190 to 210 and cold-warm 211 to 231,
            // so the ranges sit back to back without overlap.
            val start = when (sceneType) {
                TYPE_WARM -> 190
                TYPE_COLD_WARM -> 211
                else -> 169
            }
            return IntArray(WCL_SCENE_COUNT) { start + it }
        }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Landscape shows 4 columns and any other orientation shows 2. Writing the StateFlow makes
        // the collecting composable recompose.
        curColumnCount.value = if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) 4 else 2
    }

    override fun initView() {
        // This is set before setContent so the first frame already matches the current orientation
        // instead of the initial 2.
        curColumnCount.value = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) 4 else 2
        binding.sceneListCompose.setContent {
            // The list is rebuilt whenever this lambda recomposes, including when the column count
            // changes.
            val colorScenesList = internalSceneList().toMutableStateList()
            val columns = curColumnCount.collectAsState()
            NewModeListComponent(
                modeList = colorScenesList,
                perColumnCount = columns.value,
            ) { modeCMD ->
                BleTDManager.setFlowingMode(modeCMD)
            }
        }
    }

    private fun internalSceneList(): List<ModeItem> = buildList {
        val cmds = scenesCMD
        for (i in scenesNames.indices) {
            // Index i pairs the i-th image, name and command. An image or command array shorter
            // than scenesNames would throw here.
            add(ModeItem(scenesImg[i], scenesNames[i], cmds[i]))
        }
    }
}
