/*
 * Builds the built-in scene list for a Compose mode list by pairing, position by position, a name
 * array, an image array and a fixed table of scene command values. When an item is tapped, its
 * command value is mapped back to an ELKSymphonyScene and sent through BleTDManager.
 */
package com.lanrotro.ledlamppro.ui.glxoc22

import androidx.compose.runtime.toMutableStateList
import com.drake.engine.base.EngineFragment
import com.lanrotro.ledlamppro.AppConstant.ELKSymphonyScene
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.databinding.FragmentGlxOc22InternalSceneBinding
import com.lanrotro.ledlamppro.ui.compose.components.ModeItem
import com.lanrotro.ledlamppro.ui.compose.components.NewModeListComponent
import com.lanrotro.ledlamppro.util.drawables

// 内置场景
class GlxOc22InternalSceneFragment : EngineFragment<FragmentGlxOc22InternalSceneBinding>(R.layout.fragment_glx_oc22_internal_scene) {

    companion object {
        fun newInstance(): GlxOc22InternalSceneFragment {
            return GlxOc22InternalSceneFragment()
        }
    }

    /**
     * The size of this array sets how many scene items are listed.
     */
    private val internalScenesNames by lazy {
        drawables(R.array.common_sy_internal_scenes_name_array)
    }

    private val internalScenesImg by lazy {
        drawables(R.array.sy_internal_scenes_img_array)
    }

    // 管理所有内置场景的指令
    private val internalScenesCMD = intArrayOf(
        ELKSymphonyScene.SUNRISE.value,
        ELKSymphonyScene.SUNSET.value,
        ELKSymphonyScene.BIRTHHAY.value,
        ELKSymphonyScene.CANDLELIGHT.value,
        ELKSymphonyScene.FIREWORKS.value,
        ELKSymphonyScene.PATY.value,
        ELKSymphonyScene.DATING.value,
        ELKSymphonyScene.STARRY_SKY.value,
        ELKSymphonyScene.ROMANTIC.value,
        ELKSymphonyScene.DISCO.value,
        ELKSymphonyScene.RAINBOW.value,
        ELKSymphonyScene.MOVIE.value,
        ELKSymphonyScene.CHRISMAS.value,
        ELKSymphonyScene.FLOWING.value,
        ELKSymphonyScene.SLEEPING.value,
        ELKSymphonyScene.OCEAN.value,
        ELKSymphonyScene.FOREST.value,
        ELKSymphonyScene.READING.value,
        ELKSymphonyScene.WORKING.value,
        ELKSymphonyScene.DAZZLE.value,
        ELKSymphonyScene.GENTLE.value,
        ELKSymphonyScene.WEDDING.value,
        ELKSymphonyScene.SNOW.value,
        ELKSymphonyScene.FIRE.value,
        ELKSymphonyScene.LIGHTNING.value,
        ELKSymphonyScene.VALENTINEDAY.value,
        ELKSymphonyScene.HALLOWMAS.value,
        ELKSymphonyScene.WARNNING.value,
        ELKSymphonyScene.TIME_MACHINE.value,
        ELKSymphonyScene.TIME_MACHINE2.value,
        ELKSymphonyScene.METEOR.value,
        ELKSymphonyScene.METEOR2.value,
        ELKSymphonyScene.FIREWORKS_SHOW.value,
    )

    override fun initView() {
        binding.sceneListCompose.setContent {
            // Each tap converts the item's int cmd back into its enum with fromValue before
            // sending it.
            NewModeListComponent(modeList = internalSceneList().toMutableStateList(), sendCmd = {
                BleTDManager.setSymphonyScene(ELKSymphonyScene.fromValue(it))
            })
        }
    }

    override fun initData() {

    }

    /**
     * The loop runs over the indices of the names array, so the image array and the command table
     * need at least as many entries, or indexing throws. For example, 33 names use all 33
     * commands, while a 34th name would fail at index 33. Entries beyond the name count are
     * ignored.
     */
    private fun internalSceneList(): List<ModeItem> {
        val list = mutableListOf<ModeItem>()
        for (i in internalScenesNames.indices) {
            val icon = internalScenesImg[i]
            val title = internalScenesNames[i]
            val cmd = internalScenesCMD[i]
            list.add(ModeItem(image = icon, name = title, cmd = cmd))
        }
        return list
    }
}
