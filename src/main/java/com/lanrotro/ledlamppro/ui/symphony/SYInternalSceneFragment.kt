/*
 * Shows the device's built-in symphony scenes as a tappable list and sends the chosen scene with
 * BleTDManager.setSymphonyScene. Three device flags, read once at construction, pick one of four
 * scene sets. Each set is three parallel int arrays of name ids, image ids and scene command
 * values, read by index. internalSceneList zips the chosen arrays into ModeItem entries, and
 * initView hands them to NewModeListComponent, whose callback maps the int back to an
 * ELKSymphonyScene.
 */
package com.lanrotro.ledlamppro.ui.symphony

import androidx.compose.runtime.toMutableStateList
import com.drake.engine.base.EngineFragment
import com.lanrotro.ledlamppro.AppConstant.ELKSymphonyScene
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.databinding.FragmentSyInternalSceneBinding
import com.lanrotro.ledlamppro.ui.compose.components.ModeItem
import com.lanrotro.ledlamppro.ui.compose.components.NewModeListComponent
import com.lanrotro.ledlamppro.util.currentDeviceType
import com.lanrotro.ledlamppro.util.currentIsTwoInOne
import com.lanrotro.ledlamppro.util.drawables
import com.lanrotro.ledlamppro.util.isSupportLightStripDIY

class SYInternalSceneFragment : EngineFragment<FragmentSyInternalSceneBinding>(R.layout.fragment_sy_internal_scene) {

    companion object {
        fun newInstance() = SYInternalSceneFragment()
    }

    /**
     * These flags are evaluated when the fragment object is created, not on each view build. The
     * scene set therefore stays fixed for this instance even if the current device changes later.
     */
    private val isTwoInOne = currentIsTwoInOne()
    private val isSupportLightStripDIY = isSupportLightStripDIY()
    private val isCurtainLamp = currentDeviceType().isSupportCurtainLampDiamondMenu()


    /**
     * These are lazy, so each array resource is read only on first use, and only the set chosen by
     * the flags is ever loaded. Entry i of a name array must describe the same scene as entry i of
     * the image and command arrays of the same set.
     */
    private val internalScenesNames by lazy { drawables(R.array.common_sy_internal_scenes_name_array) }
    private val internalScenesQNames by lazy { drawables(R.array.common_sy_internal_scenes_q_name_array) }
    private val internalScenesAllNames by lazy { drawables(R.array.common_sy_internal_scenes_all_name_array) }
    private val internalScenesCurtainLampNames by lazy { drawables(R.array.common_sy_internal_scenes_curtain_lamp_name_array) }

    private val internalScenesImg by lazy { drawables(R.array.sy_internal_scenes_img_array) }
    private val internalScenesQImg by lazy { drawables(R.array.sy_internal_scenes_q_img_array) }
    private val internalScenesAllImg by lazy { drawables(R.array.sy_internal_scenes_all_img_array) }
    private val internalScenesCurtainLampImg by lazy { drawables(R.array.sy_internal_scenes_curtain_lamp_img_array) }


    /**
     * This is the default command set: 33 scene values in display order. internalScenesAllCMD
     * holds the same 33 values in the same order, so the default and light-strip DIY sets differ
     * only in their name and image arrays.
     */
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
        ELKSymphonyScene.FIREWORKS_SHOW.value
    )
    /**
     * This set, used for two-in-one devices, has 22 scenes. It drops SUNRISE, SUNSET, BIRTHHAY,
     * PATY, DATING, RAINBOW, MOVIE, SLEEPING, WORKING, VALENTINEDAY and HALLOWMAS from the default
     * order.
     */
    private val internalScenesQCMD = intArrayOf(
        ELKSymphonyScene.CANDLELIGHT.value,
        ELKSymphonyScene.FIREWORKS.value,
        ELKSymphonyScene.STARRY_SKY.value,
        ELKSymphonyScene.ROMANTIC.value,
        ELKSymphonyScene.DISCO.value,
        ELKSymphonyScene.CHRISMAS.value,
        ELKSymphonyScene.FLOWING.value,
        ELKSymphonyScene.OCEAN.value,
        ELKSymphonyScene.FOREST.value,
        ELKSymphonyScene.READING.value,
        ELKSymphonyScene.DAZZLE.value,
        ELKSymphonyScene.GENTLE.value,
        ELKSymphonyScene.WEDDING.value,
        ELKSymphonyScene.SNOW.value,
        ELKSymphonyScene.FIRE.value,
        ELKSymphonyScene.LIGHTNING.value,
        ELKSymphonyScene.WARNNING.value,
        ELKSymphonyScene.TIME_MACHINE.value,
        ELKSymphonyScene.TIME_MACHINE2.value,
        ELKSymphonyScene.METEOR.value,
        ELKSymphonyScene.METEOR2.value,
        ELKSymphonyScene.FIREWORKS_SHOW.value
    )
    private val internalScenesAllCMD = intArrayOf(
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
        ELKSymphonyScene.FIREWORKS_SHOW.value
    )
    /**
     * This curtain lamp set has 20 scenes in default order. It leaves out BIRTHHAY, MOVIE,
     * CHRISMAS, WORKING, DAZZLE, GENTLE, WEDDING, LIGHTNING, WARNNING, both TIME_MACHINE values,
     * METEOR2 and FIREWORKS_SHOW, so its name and image arrays must skip the same scenes.
     */
    private val internalScenesCurtainLampCMD = intArrayOf(
        ELKSymphonyScene.SUNRISE.value,
        ELKSymphonyScene.SUNSET.value,
        ELKSymphonyScene.CANDLELIGHT.value,
        ELKSymphonyScene.FIREWORKS.value,
        ELKSymphonyScene.PATY.value,
        ELKSymphonyScene.DATING.value,
        ELKSymphonyScene.STARRY_SKY.value,
        ELKSymphonyScene.ROMANTIC.value,
        ELKSymphonyScene.DISCO.value,
        ELKSymphonyScene.RAINBOW.value,

        ELKSymphonyScene.FLOWING.value,
        ELKSymphonyScene.SLEEPING.value,
        ELKSymphonyScene.OCEAN.value,
        ELKSymphonyScene.FOREST.value,
        ELKSymphonyScene.READING.value,

        ELKSymphonyScene.SNOW.value,
        ELKSymphonyScene.FIRE.value,


        ELKSymphonyScene.VALENTINEDAY.value,
        ELKSymphonyScene.HALLOWMAS.value,
        ELKSymphonyScene.METEOR.value
    )

    /**
     * All three selectors test the flags in the same order, so commands, names and images always
     * come from one set. The first true branch wins; for example, a device that is both two-in-one
     * and a curtain lamp gets the two-in-one set.
     */
    private fun currentScenesCMD(): IntArray {
        return when {
            isTwoInOne -> internalScenesQCMD
            isSupportLightStripDIY -> internalScenesAllCMD
            isCurtainLamp -> internalScenesCurtainLampCMD
            else -> internalScenesCMD
        }
    }

    private fun currentScenesName(): IntArray {
        return when {
            isTwoInOne -> internalScenesQNames
            isSupportLightStripDIY -> internalScenesAllNames
            isCurtainLamp -> internalScenesCurtainLampNames
            else -> internalScenesNames
        }
    }

    private fun currentScenesImg(): IntArray {
        return when {
            isTwoInOne -> internalScenesQImg
            isSupportLightStripDIY -> internalScenesAllImg
            isCurtainLamp -> internalScenesCurtainLampImg
            else -> internalScenesImg
        }
    }


    override fun initView() {
        binding.sceneListCompose.setContent {
            // The modeList is rebuilt from internalSceneList each time this content composes. The
            // int passed to sendCmd goes through ELKSymphonyScene.fromValue, so it is expected to
            // be one of the cmd values placed in the items, such as SUNSET's value for the second
            // default item.
            NewModeListComponent(
                modeList = internalSceneList().toMutableStateList(),
                sendCmd = {
                    BleTDManager.setSymphonyScene(ELKSymphonyScene.fromValue(it))
                }
            )
        }
    }

    /**
     * Nothing is loaded here; the list comes entirely from array resources and the device flags.
     */
    override fun initData() {

    }

    /**
     * Builds one ModeItem per entry of the chosen name array; index 0 of the default set pairs the
     * first name and image ids with SUNRISE's value. The image and command arrays must have at
     * least as many entries as the name array, or indexing throws, and any extra entries in them
     * are ignored. The selectors run for every item, but the lazy arrays are read from resources
     * only once.
     */
    private fun internalSceneList(): List<ModeItem> {
        return mutableListOf<ModeItem>().apply {
            repeat(currentScenesName().size) { index ->
                add(
                    ModeItem(
                        image = currentScenesImg()[index],
                        name = currentScenesName()[index],
                        cmd = currentScenesCMD()[index]
                    )
                )
            }
        }
    }
}
