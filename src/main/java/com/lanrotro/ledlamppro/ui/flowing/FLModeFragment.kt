/*
 * Builds the flowing-light mode screen from resource arrays and hosts two Compose areas inside a
 * view-binding layout. viewModel is lateinit, so initData has to run before initView's composables
 * read the switch type, speed and brightness from it. initView fills the mode list and switch list
 * from parallel arrays and picks two or four grid columns from orientation. It then sets the
 * content of both ComposeViews. A chosen mode, speed or brightness goes to BleTDManager, and speed
 * and brightness are also written to the view model so the bars redraw from its state.
 */
package com.lanrotro.ledlamppro.ui.flowing

import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelProvider
import com.drake.engine.base.EngineFragment
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.databinding.FragmentFlModeBinding
import com.lanrotro.ledlamppro.ui.compose.components.BrightnessProgressBar
import com.lanrotro.ledlamppro.ui.compose.components.ModeItem
import com.lanrotro.ledlamppro.ui.compose.components.NewModeListComponent
import com.lanrotro.ledlamppro.ui.compose.components.SpeedProgressBar
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme
import com.lanrotro.ledlamppro.ui.compose.theme.getResourceData
import com.lanrotro.ledlamppro.ui.viewmodel.FlowingViewModel
import com.lanrotro.ledlamppro.util.drawables
import com.lanrotro.ledlamppro.util.intArray
import kotlinx.coroutines.flow.MutableStateFlow

class FLModeFragment : EngineFragment<FragmentFlModeBinding>(R.layout.fragment_fl_mode) {
    companion object {
        fun newInstance(): FLModeFragment {
            return FLModeFragment()
        }
    }

    /**
     * Scoped to the activity, so every fragment of that activity asking the provider for
     * FlowingViewModel gets this same instance and shares its state.
     */
    lateinit var viewModel: FlowingViewModel

    /**
     * Kept as a flow so the mode grid reads it through collectAsState and recomposes if the value
     * changes.
     */
    private val perColumnCount = MutableStateFlow(2)

    private val imageList: SnapshotStateList<ModeItem> = mutableStateListOf()

    /**
     * Pairs of (name resource id, command value). LineDialog is handed this fragment, which lets
     * it reach this list.
     */
    val switchList = mutableListOf<Pair<Int, Int>>()

    override fun initData() {
        viewModel = ViewModelProvider(requireActivity())[FlowingViewModel::class.java]
    }

    override fun initView() {
        val nameArray = drawables(R.array.fl_mode_name_array)
        val imageArray = drawables(R.array.fl_mode_image_array)
        val cmdArray = intArray(R.array.fl_mode_cmd_array)
        val switchNameArray = drawables(R.array.fl_switch_name_array)
        val switchCmdArray = intArray(R.array.fl_switch_cmd_array)
        // Landscape gives 4 columns and portrait 2, so a list of 8 modes fills 2 rows in landscape
        // and 4 rows in portrait.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏
            perColumnCount.value = 4
        } else {
            //竖屏
            perColumnCount.value = 2
        }

        // Index i of the name, image and command arrays together describe one mode. The image and
        // command arrays must be at least as long as the name array, or indexing them throws.
        nameArray.forEachIndexed { index, i ->
            imageList.add(ModeItem(imageArray[index], i, cmdArray[index]))
        }

        // Iterates over the command array, so the switch name array must have at least as many
        // entries.
        switchCmdArray.forEachIndexed { index, i ->
            switchList.add(Pair(switchNameArray[index], i))
        }
        binding.modeListCompose.setContent {
            // Set to true by tapping the switch-type row and back to false by the dialog's dismiss
            // callback. It lives only as long as this composition.
            var showLineDialog by remember {
                mutableStateOf(false)
            }
            // Compose UI
            Column {

                Column(
                    Modifier.padding(horizontal = 16.dp)
                ) {
                    Text(stringResource(id = R.string.string_flowing_switch_type),
                        color = Color.White,
                        fontSize = 12.sp
                    )
                    Spacer(modifier = Modifier.height(14.dp))
                    // Passing this source with a null indication makes the row clickable without a
                    // ripple or other press effect.
                    val interactionSource = remember { MutableInteractionSource() }
                    Row(
                        modifier = Modifier
                            .height(52.dp)
                            .background(Color(getResourceData(LocalContext.current,R.attr.primaryColor)),RoundedCornerShape(10.dp)
                            )
                            .padding(horizontal = 16.dp)
                            .clickable(
                                interactionSource = interactionSource,
                                indication = null
                            ) {
                                showLineDialog = true
                            },
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The view model's switch value, converted to Int, is used directly as an
                        // index into switchNameArray. A value of 1 shows the second name, and any
                        // value outside the array's range throws.
                        Text(stringResource(id = switchNameArray[viewModel.flowingSwitch.collectAsState().value.toInt()])
                            , color = Color.White
                            , fontSize = 14.sp
                        )
                        Spacer(modifier = Modifier.weight(1f))
                        Image(
                            painter = painterResource(R.mipmap.ic_back_nobg),
                            contentDescription = null,
                            modifier = Modifier.size(18.dp)
                        )
                    }
                    Spacer(modifier = Modifier.height(14.dp))
                }
                // The list is copied on each recomposition. Whatever the grid passes back for a
                // tapped mode is sent straight to the device through setFlowingMode.
                NewModeListComponent(modeList = imageList.toMutableStateList(), perColumnCount = perColumnCount.collectAsState().value) {
                    BleTDManager.setFlowingMode(it)
                }

                // The dialog is part of the composition only while the flag is true. Its callback
                // clears the flag, which removes it again.
                if (showLineDialog) {
                    ProTheme {
                        LineDialog(this@FLModeFragment,showLineDialog) { showLineDialog = false }
                    }
                }
            }
        }
        binding.progressBarCompose.setContent {
            Column(modifier = Modifier.padding(horizontal = 16.dp)) {
                Spacer(modifier = Modifier.height(20.dp))
                // The view model is updated before the device is told. Because the bar reads its
                // progress from the view model's state, this keeps it showing the value just
                // picked.
                SpeedProgressBar(progress = viewModel.speed.collectAsState().value, progressChange = {
                    viewModel.setSpeed(it)
                    BleTDManager.setSpeed(it)
                })

                Spacer(modifier = Modifier.height(20.dp))
                // Follows the same pattern as speed: store the new brightness in the shared view
                // model, then send it to the device.
                BrightnessProgressBar(progress = viewModel.brightness.collectAsState().value, progressChange = {
                    viewModel.setBrightness(it)
                    BleTDManager.setBrightness(it)
                })
                Spacer(modifier = Modifier.height(20.dp))
            }
        }
    }
}
