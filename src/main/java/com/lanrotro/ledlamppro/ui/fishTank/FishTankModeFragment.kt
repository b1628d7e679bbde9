/*
 * Shows a two-light fish-tank control page in Compose and turns each light's mode, speed,
 * brightness and on/off choice into BLE commands sent through BleTDManager. The values live in an
 * activity-scoped view model, and each callback writes there before sending, so every command
 * frame carries the current settings of both lights. initView builds the mode segments from a
 * string array and sets the page content. onHiddenChanged re-sends power and the full mode frame
 * when the fragment is shown again. Saving a favorite adds a carousel entry and then pushes the
 * whole carousel list to the device.
 */
package com.lanrotro.ledlamppro.ui.fishTank

import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.ViewModelProvider
import com.drake.engine.base.EngineFragment
import com.luck.picture.lib.utils.ToastUtils
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.database.ELKFishTankCarousel
import com.lanrotro.ledlamppro.databinding.FragmentFtModeBinding
import com.lanrotro.ledlamppro.ui.viewmodel.FishTankCarouselViewModel
import com.lanrotro.ledlamppro.util.LPHelper
import com.lanrotro.ledlamppro.util.array
import com.lanrotro.ledlamppro.util.currentAddFishCarouselMode
import com.lanrotro.ledlamppro.util.currentIsBackgroundLight
import com.lanrotro.ledlamppro.util.currentIsConnected
import com.lanrotro.ledlamppro.util.currentOriginalName
import com.lanrotro.ledlamppro.util.string
import kotlinx.coroutines.flow.MutableStateFlow
import unnamed.ControlSlotData
import unnamed.EnhancedControlPage
import unnamed.SnapSegment

class FishTankModeFragment :
    EngineFragment<FragmentFtModeBinding>(R.layout.fragment_ft_mode) {
    private var initialized = false
    /**
     * Set the first time a mode change for that light sends an open command while its toggle is
     * on. Nothing here resets it, so that open is sent at most once per fragment instance.
     */
    private var toggle1On = false
    private var toggle2On = false

    // Device command code for each entry of the mode name array, in the same order
    private val cmd = listOf(0x88, 0x8A, 0xC1, 0xC2, 0xC3, 0x8B, 0x8C, 0x8D, 0x8E, 0x8F, 0x90, 0x91)

    /**
     * Taken from the activity's ViewModelProvider, so these values outlive this fragment's view
     * and are shared with anything in the same activity that requests this class.
     */
    private val viewModel: FishTankCarouselViewModel by lazy {
        ViewModelProvider(requireActivity())[FishTankCarouselViewModel::class.java]
    }

    /**
     * Each Compose callback below updates the view model first and then sends a command. The
     * command reads both lights' values back from the view model, so reversing that order would
     * send stale settings.
     */
    override fun initView() {
        var i = 0
        // Mode indexes are used directly as positions in cmd, so this array must not hold more
        // names than cmd has codes (12), or cmd[mode] throws.
        modeNameArrays = R.array.ft_mode_name_array.array()
        var title: String
        modeNameArrays.forEach {
            title = it
            // Only the third entry (index 2) gets a label joined from two strings instead of its
            // array text.
            if (i == 2) {
                title = R.string.seven_colors.string() +
                        R.string.twoline_buildin_effect_light.string()
            }
            // Snap positions step by 0.09, but the last one is pinned to 1.0. With 12 names, index
            // 10 sits at 0.9 and index 11 at 1.0 instead of 0.99.
            snapSegments.add(
                SnapSegment(
                    i,
                    if (i == modeNameArrays.size - 1) 1F else i * 0.09F,
                    title
                )
            )
            i++
        }

        selectIndex1.value = viewModel.mode1
        selectIndex2.value = viewModel.mode2
        Log.d(
            "ooon_lets_test", "initView: report viewmodel:\n" +
                    "${viewModel.mode1}  ${viewModel.mode2}\n" +
                    "${viewModel.speed1} ${viewModel.speed2}\n" +
                    "${viewModel.modeFloat1} ${viewModel.modeFloat2}\n" +
                    "${viewModel.speedFloat1} ${viewModel.speedFloat2}"
        )

        // Titles are 1-based, so a stored mode 0 shows as "1: " followed by that segment's label.
        binding.pageCompose.setContent {
            EnhancedControlPage(
                modifier = Modifier.fillMaxSize(),
                title1 = "${viewModel.mode1 + 1}: ${snapSegments[viewModel.mode1].label}",
                title2 = "${viewModel.mode2 + 1}: ${snapSegments[viewModel.mode2].label}",
                slot1 = ControlSlotData(
                    0,
                    "${stringResource(R.string.common_light)} 1",
                    viewModel.toggleOn1,
                    viewModel.modeFloat1,
                    viewModel.speedFloat1,
                    viewModel.currentBrightness1
                ),
                slot2 = ControlSlotData(
                    1,
                    "${stringResource(R.string.common_light)} 2",
                    viewModel.toggleOn2,
                    viewModel.modeFloat2,
                    viewModel.speedFloat2,
                    viewModel.currentBrightness2
                ),
                onAddPresetClicked = {
                    if (!currentIsConnected()) return@EnhancedControlPage

                    viewModel.refreshCarouselList()

                    if(viewModel.isMaxGroupsReached()) {
                        // The limit is checked right after refreshing the list, so it counts saved
                        // entries. If it is reached, no entry is built.
                        ToastUtils.showToast(context, getString(R.string.favorite_up_to_limited))
                        return@EnhancedControlPage
                    }
                    val elkFTFavorite = ELKFishTankCarousel()
                    val size = viewModel.carouselList.value.size + 1

                    if(currentIsBackgroundLight()) {
                        // On a background light the name is a generated key whose number is the
                        // list size plus one. For example, 3 saved entries give "auto_dynamic_4",
                        // with autoNameIndex 4.
                        elkFTFavorite.name = "auto_dynamic_${size}"
                        elkFTFavorite.isAutoName = true
                        elkFTFavorite.autoNameIndex = size
                    }else {
                        // Otherwise the name is two localized strings followed by the same number.
                        // The entry stores cmd codes rather than mode indexes, and speeds are on
                        // the same 10–100 scale used by setFTMode.
                        elkFTFavorite.name = getString(R.string.string_fires_lamp_dynamic) + getString(
                            R.string.string_common_symphony_favorite_function
                        ) + " $size"
                    }
                    elkFTFavorite.type = 0
                    elkFTFavorite.brightness1 = viewModel.currentBrightness1
                    elkFTFavorite.brightness2 = viewModel.currentBrightness2
                    elkFTFavorite.mode1 = cmd[viewModel.mode1]
                    elkFTFavorite.mode2 = cmd[viewModel.mode2]
                    elkFTFavorite.speed1 = (speedSegments[viewModel.speed1].index + 1) * 10
                    elkFTFavorite.speed2 = (speedSegments[viewModel.speed2].index + 1) * 10
                    elkFTFavorite.toggle1 = viewModel.toggleOn1
                    elkFTFavorite.toggle2 = viewModel.toggleOn2
                    if(currentAddFishCarouselMode(elkFTFavorite, viewModel)) {
                        // The toast appears only when the insert reports success. Either way, the
                        // list is refreshed and the whole carousel is sent to the device, not just
                        // the new entry.
                        ToastUtils.showToast(context, R.string.favorite_add_successfully.string())
                    }
                    viewModel.refreshCarouselList()
                    BleTDManager.setFTEffectCarousel(viewModel.carouselList.value.toMutableList())
                },
                onLightToggled = { index, on ->
                    if(index == 0) {
                        // Light index 0 is light 1 and any other index is light 2.
                        // BleTDManager.open receives the same index.
                        viewModel.toggleOn1 = on
                    }else {
                        viewModel.toggleOn2 = on
                    }
                    BleTDManager.open(on, index = index)

                },
                onSnap1Changed = { block, index ->
                    Log.d("ooon_lets_test", "snap1: index changed : $index  from block: $block")

                    if (block == 0) {
                        // If light 1 is toggled on but this fragment has not yet sent its open,
                        // the open goes out once before the mode frame. Speed indexes 0–9 become
                        // 10–100 (index 4 sends 50), and modes are sent as cmd codes. The last
                        // argument is 0 here, 1 for light 2 and 2 in onHiddenChanged.
                        viewModel.mode1 = index
                        if(viewModel.toggleOn1 && !toggle1On) {
                            toggle1On = true
                            BleTDManager.open(toggle1On, index = 0)
                        }
                        BleTDManager.setFTMode(
                            cmd[viewModel.mode1],
                            viewModel.currentBrightness1,
                            (viewModel.speed1+1)*10,
                            cmd[viewModel.mode2],
                            viewModel.currentBrightness2,
                            (viewModel.speed2+1)*10,
                            0
                        )
                    } else {
                        // Same as for light 1, using toggle2On, open index 1 and a last argument
                        // of 1. Light 1's current values are still sent in the same frame.
                        viewModel.mode2 = index
                        if(viewModel.toggleOn2 && !toggle2On) {
                            toggle2On = true
                            BleTDManager.open(toggle2On, index = 1)
                        }
                        BleTDManager.setFTMode(
                            cmd[viewModel.mode1],
                            viewModel.currentBrightness1,
                            (viewModel.speed1+1)*10,
                            cmd[viewModel.mode2],
                            viewModel.currentBrightness2,
                            (viewModel.speed2+1)*10,
                            1
                        )
                    }
                },
                onSnap2Changed = { block, index ->
                    Log.d("ooon_lets_test", "snap2: index changed : $index  from block: $block")
                    if (block == 0) {
                        // Only the speed index is stored. The command sends (index + 1) * 10, so
                        // index 9 sends 100, and block selects the light.
                        viewModel.speed1 = index
                    } else {
                        viewModel.speed2 = index
                    }
                    BleTDManager.setFTSpeed((index + 1)*10, block)
                },
                onNormal1Changed = { block, index ->
                    if (block == 0) {
                        // Brightness goes to the device unscaled, exactly as the slider reports
                        // it.
                        viewModel.currentBrightness1 = index
                    } else {
                        viewModel.currentBrightness2 = index
                    }
                    Log.d(
                        "ooon_lets_test",
                        "normal1: index changed : $index  from block: $block  \n  now viewmodel be like: ${viewModel.currentBrightness1}  ${viewModel.currentBrightness2}"
                    )
                    BleTDManager.setFTBrightness(index, block)
                },
                snaps1 = snapSegments,
                snaps2 = speedSegments,
                isConnected = currentIsBackgroundLight(),
            )
        }
    }

    /**
     * Runs only when the fragment becomes visible and the device is not a plain fish tank. Open
     * index 2 is used when both lights are on, otherwise 0 or 1; if neither light is on, no open
     * is sent.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if(hidden || isNormalYgdDevice()) return
        if(viewModel.toggleOn1 && viewModel.toggleOn2) {
            BleTDManager.open(true, index = 2)
        }else if(viewModel.toggleOn1) {
            BleTDManager.open(true, index = 0)
        }else if(viewModel.toggleOn2) {
            BleTDManager.open(true, index = 1)
        }
        // The full frame for both lights is posted 200 ms later on the main looper, so it is
        // queued after the open command above.
        Handler(Looper.getMainLooper()).postDelayed({
            Log.d("发送","onHiddenChanged: ")
            BleTDManager.setFTMode(
                cmd[viewModel.mode1],
                viewModel.currentBrightness1,
                (viewModel.speed1+1)*10,
                cmd[viewModel.mode2],
                viewModel.currentBrightness2,
                (viewModel.speed2+1)*10,
                2
            )
        }, 200);
    }
    /**
     * Filled in initView and read for the number of entries when building snapSegments.
     */
    private var modeNameArrays: Array<String> = arrayOf()

    private var selectIndex1 = MutableStateFlow(0)
    /**
     * One entry per mode name, each with an index equal to its list position. The callbacks rely
     * on that to index cmd.
     */
    private val snapSegments = mutableListOf<SnapSegment>()

    /**
     * Ten unlabeled speed positions in 0.11 steps. Each index equals its list position, so
     * speedSegments[i].index + 1 gives a speed from 1 to 10.
     */
    private val speedSegments = listOf(
        SnapSegment(0, 0.0f, ""),
        SnapSegment(1, 0.11f, ""),
        SnapSegment(2, 0.22f, ""),
        SnapSegment(3, 0.33f, ""),
        SnapSegment(4, 0.44f, ""),
        SnapSegment(5, 0.55f, ""),
        SnapSegment(6, 0.66f, ""),
        SnapSegment(7, 0.77f, ""),
        SnapSegment(8, 0.88f, ""),
        SnapSegment(9, 0.99f, "")
    )

    private var selectIndex2 = MutableStateFlow(0)

    override fun initData() {
    }

    /**
     * True for a fish-tank name that is not a four-way fish tank. onHiddenChanged uses it to skip
     * the resend.
     */
    private fun isNormalYgdDevice(): Boolean {
        return LPHelper.isFishTank(currentOriginalName()) && !LPHelper.isFourWayFishTank(currentOriginalName())
    }

    companion object {
        /**
         * Creates the fragment with no arguments; all state comes from the activity-scoped view
         * model.
         */
        fun newInstance(): FishTankModeFragment {
            return FishTankModeFragment()
        }
    }
}
