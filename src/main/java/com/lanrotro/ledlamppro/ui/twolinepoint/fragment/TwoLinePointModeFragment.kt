/*
 * Shows the two-line-point mode screen: a three-column Compose grid of user-made (DIY) effects and
 * built-in effects, with a speed bar underneath. The effect lists come from a view model shared
 * with the host activity. Selection, dialog visibility and the id whose inline speed control is
 * open are Compose state created inside initView. Tapping an effect or changing a setting sends a
 * command through BleTDManager, and each send path in this fragment first sets carouseStart to
 * false. The speed bar changes either the selected effect's own speed or the global TLP speed,
 * which the curSpeed setter persists and sends.
 */
package com.lanrotro.ledlamppro.ui.twolinepoint.fragment

import android.app.Activity
import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.ViewModelProvider
import com.drake.engine.base.EngineFragment
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.database.ELKEffect
import com.lanrotro.ledlamppro.databinding.FragmentTwoLinePointModeBinding
import com.lanrotro.ledlamppro.ui.compose.components.EffectSettingView
import com.lanrotro.ledlamppro.ui.compose.components.ProgressBarType
import com.lanrotro.ledlamppro.ui.compose.components.TwoLinePointProgressBar
import com.lanrotro.ledlamppro.ui.twolinepoint.activity.TwoLinePointEditActivity
import com.lanrotro.ledlamppro.ui.twolinepoint.model.TwoLinePointEffectDataViewModel
import com.lanrotro.ledlamppro.util.currentEffectDIYArray
import com.lanrotro.ledlamppro.util.currentTLPSpeed
import com.lanrotro.ledlamppro.util.currentUpdateEffectDIY
import com.lanrotro.ledlamppro.util.updateCurrentTLPSpeed

/**
 * Binds fragment_two_line_point_mode and fills its cvModeList Compose view in initView; initData
 * does nothing.
 */
class TwoLinePointModeFragment : EngineFragment<FragmentTwoLinePointModeBinding>(R.layout.fragment_two_line_point_mode) {
    companion object {
        /**
         * Creates the fragment with no arguments; the state it needs is read from the shared view
         * model and the current TLP speed helpers.
         */
        fun newInstance(): TwoLinePointModeFragment {
            return TwoLinePointModeFragment()
        }
    }
    /**
     * Scoped to the activity, so other screens of the same activity see the same effect lists and
     * carouseStart flag. Because it is lazy, the first access must come after the fragment is
     * attached, since requireActivity throws before that.
     */
    val viewModel by lazy {
        ViewModelProvider(requireActivity())[TwoLinePointEffectDataViewModel::class.java]
    }

    /**
     * Drives the speed bar's progress. It starts at the stored TLP speed, and the selection check
     * in the Column resets it each time that content recomposes.
     */
    val mCurSpeedState = mutableIntStateOf(currentTLPSpeed())
    /**
     * Global TLP speed. Reads always return currentTLPSpeed(), so the initial 100 is never
     * returned. A write updates the bar state, stops the carousel, persists the value and then
     * sends it over BLE, in that order.
     */
    private var curSpeed: Int = 100
        get() = currentTLPSpeed()
        set(value) {
            mCurSpeedState.intValue = value
            viewModel.carouseStart.value = false
            updateCurrentTLPSpeed(value)
            BleTDManager.setTLPSpeed(value)
            field = value
        }
    override fun initView() {
        // All screen state below is created with remember inside this content, so it lasts as long
        // as the composition of cvModeList.
        binding.cvModeList.setContent {
            // -1 means nothing is selected, and every check uses >= 0, so real ids are expected to
            // be non-negative. At most one of selectedInternalId and selectedDiyId is
            // non-negative: selecting one side sets the other to -1.
            val selectedInternalId = remember { mutableLongStateOf(-1) }
            var selectedDiyId = remember { mutableLongStateOf(-1) }
            var curInternalIndex = remember { mutableLongStateOf(-1) }
            // Visibility flags for the three dialogs drawn at the end of this content; each
            // dialog's dismiss request sets its own flag back to false.
            var internalEditDialogState = remember { mutableStateOf(false) }
            // Id of the DIY effect that the edit and delete dialogs act on; it is set when a DIY
            // item's trailing action fires.
            var diyEditId = remember { mutableLongStateOf(-1) }
            var diyEditDialogState = remember { mutableStateOf(false) }
            var diyDeleteDialogState = remember { mutableStateOf(false) }
            // Id of the item whose inline speed control is open, or -1. One holder serves both
            // lists, so opening one item's control closes any other.
            val speedSelectId = remember { mutableLongStateOf(-1) }
            // Handles the result of TwoLinePointEditActivity. On RESULT_OK with a returned Intent,
            // the effectId extra becomes the DIY selection and the built-in selection is cleared;
            // then each DIY effect with that id is sent. For example, a result carrying id 12
            // selects DIY 12 and sends it, while a result Intent without the extra yields -1,
            // which leaves nothing selected.
            val myActResLauncher =rememberLauncherForActivityResult(contract = ActivityResultContracts.StartActivityForResult(), onResult = { data ->
                if (data.resultCode == Activity.RESULT_OK) {
                    data.data?.getLongExtra("effectId", -1L)?.let { id ->
                        selectedDiyId.longValue = id
                        selectedInternalId.longValue = -1L
                        currentEffectDIYArray().forEach { eff ->
                            if (eff.id == id) {
                                sendDiyEffectCmd(eff)
                            }
                        }
                    }
                }
                viewModel.initEffectDiyList()
            })

            val effectDiyListGridState = rememberLazyGridState()
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Takes the space left in the Column after the speed bar and spacer through
                // weight(1f). Keys are item ids. Both lists share this grid, so an id must not
                // repeat within or across the DIY and built-in lists, because Compose rejects
                // duplicate keys.
                LazyVerticalGrid(
                    modifier = Modifier
                        .fillMaxSize()
                        .weight(1f),
                    state = effectDiyListGridState,
                    columns = GridCells.Fixed(3),
                    contentPadding = PaddingValues(10.dp),
                    reverseLayout = false,
                    verticalArrangement = Arrangement.spacedBy(24.dp),
                    horizontalArrangement = Arrangement.spacedBy(18.dp)
                ) {
                    // Header row spanning all three columns above the DIY effects.
                    item(span = { GridItemSpan(maxLineSpan) } ) {
                        TwoLinePointEffectListTitle(
                            title = stringResource(R.string.tlp_mode_mark),
                            tip = stringResource(R.string.click_once_edit_twice_execute),
                            showEdit = false
                        )
                    }
                    val effectDiyList = viewModel.effectDiyList
                    itemsIndexed(
                        items = effectDiyList,
                        key = { index, item ->
                            item.id
                        }
                    ) { index, item ->
                        val itemEffect = item
                        // These five values are cached per item and recomputed only when this
                        // item's id or the relevant selection id changes. Each passes
                        // objValueCheck the selection id, this item's id and two alternatives.
                        // speedProgressValue captures curSpeed when it is computed, so a later
                        // change to the global speed alone does not refresh it.
                        val speedProgressValue = remember(speedSelectId.longValue, itemEffect.id) {
                            objValueCheck(speedSelectId.longValue ,itemEffect.id ,curSpeed ,itemEffect.speed)
                        }
                        val showSpeedSelectValue = remember(speedSelectId.longValue, itemEffect.id) {
                            objValueCheck(speedSelectId.longValue ,itemEffect.id ,false ,true)
                        }
                        val curSelected = remember(key1 = selectedDiyId.longValue, key2 = itemEffect.id) {
                            objValueCheck(selectedDiyId.longValue ,itemEffect.id ,true ,false)
                        }
                        val selectEffectId = remember(selectedDiyId.longValue, itemEffect.id) {
                            objValueCheck(selectedDiyId.longValue ,itemEffect.id ,selectedDiyId.longValue ,-1L)
                        }
                        val unSelectEffectId = remember(selectedDiyId.longValue, itemEffect.id) {
                            objValueCheck(selectedDiyId.longValue ,itemEffect.id ,-1L ,itemEffect.id)
                        }
                        // Here the trailing lambda opens the DIY edit dialog for this item instead
                        // of selecting it; a DIY effect becomes selected only through the edit
                        // activity's result. The inline speed listener sets the speed, closes the
                        // inline control and sends the effect, without calling
                        // currentUpdateEffectDIY.
                        TwoLineEffectItem(
                            effects = effectDiyList,
                            item = itemEffect,
                            showSpeedSelectView = showSpeedSelectValue,
                            speedSelectProgress = speedProgressValue,
                            speedChangeListener = {
                                itemEffect.speed = it
                                speedSelectId.longValue = -1
                                sendDiyEffectCmd(itemEffect)
                            },
                            selectSpeedId = itemEffect.id,
                            showSelectSpeed = {
                                speedSelectId.longValue = it
                            },
                            speedValue = itemEffect.speed,
                            selected = curSelected,
                            selectId = selectEffectId,
                            unSelectId = unSelectEffectId,
                            settingListener = {
                                val intent = Intent(requireActivity(),TwoLinePointEditActivity::class.java)
                                intent.putExtra("effect",itemEffect.id)
                                myActResLauncher.launch(intent)
                            }
                        ) {
                            diyEditId.longValue = itemEffect.id
                            diyEditDialogState.value = true
                        }
                    }
                    // Header row for the built-in effects, with needRefresh set.
                    item(span = { GridItemSpan(maxLineSpan) } ) {
                        TwoLinePointEffectListTitle(
                            title = stringResource(R.string.tlp_builtEffect_mark),
                            tip = stringResource(R.string.click_once_to_execute),
                            needRefresh = true
                        )
                    }
                    val effectInternalList = viewModel.effectInternalList
                    itemsIndexed(
                        items = effectInternalList,
                        key = { _, item ->
                            item.id
                        }
                    ) { index, item ->
                        val itemEffect = item
                        // Same caching as in the DIY list, keyed on selectedInternalId instead of
                        // selectedDiyId.
                        val speedProgressValue = remember(speedSelectId.longValue, itemEffect.id) {
                            objValueCheck(speedSelectId.longValue ,itemEffect.id ,curSpeed ,itemEffect.speed)
                        }
                        val showSpeedSelectValue = remember(speedSelectId.longValue, itemEffect.id) {
                            objValueCheck(speedSelectId.longValue ,itemEffect.id ,false ,true)
                        }
                        val curSelected = remember(selectedInternalId.longValue, itemEffect.id) {
                            objValueCheck(selectedInternalId.longValue ,itemEffect.id ,true ,false)
                        }
                        val selectEffectId = remember(selectedInternalId.longValue, itemEffect.id) {
                            objValueCheck(selectedInternalId.longValue ,itemEffect.id ,selectedInternalId.longValue ,-1L)
                        }
                        val unSelectEffectId = remember(selectedInternalId.longValue, itemEffect.id) {
                            objValueCheck(selectedInternalId.longValue ,itemEffect.id ,-1L ,itemEffect.id)
                        }

                        // For built-in items the trailing lambda selects the item, clears the DIY
                        // selection and sends the effect. settingListener closes any inline speed
                        // control and opens the edit dialog, which acts on the selected built-in
                        // effect rather than necessarily on this item.
                        TwoLineEffectItem(
                            effects = effectInternalList,
                            item = itemEffect,
                            showSpeedSelectView = showSpeedSelectValue,
                            speedSelectProgress = speedProgressValue,
                            speedChangeListener = {
                                itemEffect.speed = it
                                speedSelectId.longValue = -1
                                sendInternalEffectCmd(itemEffect)
                            },
                            selectSpeedId = itemEffect.id,
                            showSelectSpeed = {
                                speedSelectId.longValue = it
                            },
                            speedValue = itemEffect.speed,
                            selected = curSelected,
                            selectId = selectEffectId,
                            unSelectId = unSelectEffectId,
                            settingListener = {
                                speedSelectId.longValue = -1
                                internalEditDialogState.value = true
                            }
                        ) {
                            selectedInternalId.longValue = itemEffect.id
                            selectedDiyId.longValue = -1
                            sendInternalEffectCmd(itemEffect)
                        }
                    }
                }
                // This runs on every recomposition and keeps the speed bar in step with the
                // selection. An effect whose speed is above 0 shows its own speed; otherwise the
                // global TLP speed is shown. For example, an effect with speed 0 under a global
                // speed of 80 shows 80. A selected DIY id that is no longer in the list also shows
                // the global speed; the internal !! assumes the selected id is still in the list.
                if (selectedDiyId.longValue >= 0) {
                    val effectDiy = viewModel.effectDiyList.firstOrNull { e ->
                        e.id == selectedDiyId.longValue
                    }
                    if (effectDiy != null && effectDiy.speed > 0) {
                        mCurSpeedState.intValue = effectDiy.speed
                    } else {
                        mCurSpeedState.intValue = curSpeed
                    }
                } else if (selectedInternalId.longValue >= 0) {
                    val effectInter = viewModel.effectInternalList.firstOrNull { e ->
                        e.id == selectedInternalId.longValue
                    }!!
                    if (effectInter.speed > 0) {
                        mCurSpeedState.intValue = effectInter.speed
                    } else {
                        mCurSpeedState.intValue = curSpeed
                    }
                } else {
                    mCurSpeedState.intValue = curSpeed
                }

                // Speed Bar
                TwoLinePointProgressBar(
                    modifier = Modifier
                        .padding(horizontal = 16.dp),
                    progressValue = mCurSpeedState.intValue,
                    type = ProgressBarType.Speed,
                    progressChangeListener = {
                        if (selectedDiyId.longValue >= 0) {
                            // A bar change goes to the selected effect only when that effect's own
                            // speed is above 0: the effect is updated, saved with
                            // currentUpdateEffectDIY and sent again. Otherwise the value becomes
                            // the global speed through curSpeed. For example, with a DIY effect of
                            // speed 40 selected, dragging to 70 sets that effect to 70; with speed
                            // 0, dragging to 70 sets the global speed to 70 and leaves the effect
                            // at 0.
                            val effectDiy = viewModel.effectDiyList.firstOrNull { e ->
                                e.id == selectedDiyId.longValue
                            }
                            if (effectDiy != null && effectDiy.speed > 0) {
                                effectDiy.speed = it
                                currentUpdateEffectDIY(effectDiy)
                                sendDiyEffectCmd(effectDiy)
                                mCurSpeedState.intValue = it
                            } else {
                                curSpeed = it
                            }
                        } else if (selectedInternalId.longValue >= 0) {
                            // Applies the same rule to a built-in selection, which is also saved
                            // through currentUpdateEffectDIY. The !! requires the selected id to
                            // still be in effectInternalList.
                            val effectInter = viewModel.effectInternalList.firstOrNull { e ->
                                e.id == selectedInternalId.longValue
                            }!!
                            if (effectInter.speed > 0) {
                                effectInter.speed = it
                                currentUpdateEffectDIY(effectInter)
                                sendInternalEffectCmd(effectInter)
                                mCurSpeedState.intValue = it
                            } else {
                                curSpeed = it
                            }
                        } else {
                            // With nothing selected, the bar always controls the global speed.
                            curSpeed = it
                        }
                    }
                )
                // Keeps a gap below the speed bar at the bottom of the Column.
                Spacer(modifier = Modifier.height(20.dp))
            }

            // The dialog edits the currently selected internal effect, not the item whose settings
            // button was tapped. It needs selectedInternalId to point at an entry in
            // effectInternalList.
            if (internalEditDialogState.value) {
                val effectInter = viewModel.effectInternalList.firstOrNull { e ->
                    e.id == selectedInternalId.longValue
                }!!
                Dialog(
                    onDismissRequest = {
                        internalEditDialogState.value = false
                    }
                ) {
                    // These values are read when the dialog content composes and are passed in as
                    // starting values. Each listener changes the effect object in place, saves it
                    // and sends the whole effect again. Only the speed listener also moves the
                    // main speed bar.
                    val effectSpeed = effectInter.speed
                    val effectBright = effectInter.brightness
                    val effectDensity = effectInter.density
                    EffectSettingView(
                        speedValue = effectSpeed,
                        brightnessValue = effectBright,
                        densityValue = effectDensity,
                        speedChangeListener = {
                            effectInter.speed = it
                            mCurSpeedState.intValue = it
                            currentUpdateEffectDIY(effectInter)
                            sendInternalEffectCmd(effectInter)
                        },
                        brightnessChangeListener = {
                            effectInter.brightness = it
                            currentUpdateEffectDIY(effectInter)
                            sendInternalEffectCmd(effectInter)
                        },
                        densityChangeListener = {
                            effectInter.density = it
                            currentUpdateEffectDIY(effectInter)
                            sendInternalEffectCmd(effectInter)
                        }
                    )
                }
            }
            // The content receives the fragment, the result launcher and the state holders for
            // this dialog, the edited id and the delete dialog. Any activity it starts with that
            // launcher therefore reports back to the result handler above.
            if (diyEditDialogState.value) {
                Dialog(
                    onDismissRequest = {
                        diyEditDialogState.value = false
                    }
                ) {
                    EditDiyDialogContent(
                        this@TwoLinePointModeFragment,
                        myActResLauncher,
                        diyEditDialogState,
                        diyEditId,
                        diyDeleteDialogState
                    )
                }
            }
            // The delete dialog is given the same diyEditId holder that the edit dialog used, so
            // both act on one DIY effect.
            if (diyDeleteDialogState.value) {
                Dialog(
                    onDismissRequest = {
                        diyDeleteDialogState.value = false
                    }
                ) {
                    DeleteDiyDialogContent(diyDeleteDialogState, this@TwoLinePointModeFragment, diyEditId)
                }
            }
        }
    }
    /**
     * Both senders clear carouseStart before writing to BleTDManager, so a running carousel is
     * flagged off whenever a single effect is sent from this screen.
     */
    fun sendInternalEffectCmd(elkEffect: ELKEffect) {
        this@TwoLinePointModeFragment.viewModel.carouseStart.value = false
        BleTDManager.setTLPInternalEffect(elkEffect)
    }

    /**
     * Works like sendInternalEffectCmd but on the DIY command path. It is used by DIY speed
     * changes, the speed bar and the edit activity result.
     */
    fun sendDiyEffectCmd(elkEffect: ELKEffect) {
        this@TwoLinePointModeFragment.viewModel.carouseStart.value = false
        BleTDManager.setTLPDiyEffect(elkEffect)
    }

    /**
     * Nothing is loaded here; initView reads the lists from the view model.
     */
    override fun initData() {

    }
}
