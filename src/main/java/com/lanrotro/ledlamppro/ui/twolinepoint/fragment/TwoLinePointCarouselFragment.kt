/*
 * Shows the stored effect carousel as a list that can be reordered, deleted and re-timed, and
 * starts or stops its playback over BLE. Entries are read and written through the current-carousel
 * helpers. initList loads them, seeds three defaults on first entry, sorts them by index and
 * rebuilds names and icons from the resource arrays. The list adapter draws what initList returns,
 * while Compose content draws the bottom bar and the dialogs. Both sides read the shared isEdit,
 * isPlay and isEmpty states. The resource arrays must be loaded before initList runs, which
 * initView ensures by loading them first.
 */
package com.lanrotro.ledlamppro.ui.twolinepoint.fragment

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.cardview.widget.CardView
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setModels
import com.drake.brv.utils.setup
import com.drake.engine.base.EngineFragment
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.database.ELKEffectCarousel
import com.lanrotro.ledlamppro.databinding.FragmentTwoLinePointCarouselBinding
import com.lanrotro.ledlamppro.ui.compose.components.BottomButton
import com.lanrotro.ledlamppro.ui.compose.components.CustomDialog
import com.lanrotro.ledlamppro.ui.compose.components.DialogDefaults
import com.lanrotro.ledlamppro.ui.compose.components.EffectTimePicker2
import com.lanrotro.ledlamppro.ui.compose.components.MessageDialog
import com.lanrotro.ledlamppro.ui.compose.theme.brushWhite
import com.lanrotro.ledlamppro.ui.compose.theme.color1D1C21
import com.lanrotro.ledlamppro.ui.compose.theme.color242426
import com.lanrotro.ledlamppro.ui.compose.theme.color2C2C2E
import com.lanrotro.ledlamppro.ui.compose.theme.color5E5E5E
import com.lanrotro.ledlamppro.ui.compose.theme.color868686
import com.lanrotro.ledlamppro.ui.twolinepoint.activity.TwoLinePointAddCarouselActivity
import com.lanrotro.ledlamppro.ui.twolinepoint.model.TwoLinePointEffectDataViewModel
import com.lanrotro.ledlamppro.util.DialogUtils
import com.lanrotro.ledlamppro.util.array
import com.lanrotro.ledlamppro.util.currentAddEffectCarousel
import com.lanrotro.ledlamppro.util.currentEffectCarouseEnter
import com.lanrotro.ledlamppro.util.currentEffectCarouselArray
import com.lanrotro.ledlamppro.util.currentRemoveEffectCarousel
import com.lanrotro.ledlamppro.util.currentUpdateEffectCarousel
import com.lanrotro.ledlamppro.util.currentUpdateEffectCarouselIndex
import com.lanrotro.ledlamppro.util.drawables
import com.lanrotro.ledlamppro.util.updateEffectCarouseEnter
import com.lanrotro.ledlamppro.view.GradientCircleView
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Carousel editor and player screen. All visible behaviour is wired up in initView; initData does
 * nothing.
 */
class TwoLinePointCarouselFragment : EngineFragment<FragmentTwoLinePointCarouselBinding>(R.layout.fragment_two_line_point_carousel) {

    companion object {
        fun newInstance(): TwoLinePointCarouselFragment {
            return TwoLinePointCarouselFragment()
        }
    }

    /**
     * The ViewModel is scoped to the host activity, so its carouseStart signal is shared with
     * whatever else uses that activity's ViewModel. It is lazy, so it is only fetched after the
     * fragment is attached.
     */
    private val viewModel by lazy {
        ViewModelProvider(requireActivity()).get(TwoLinePointEffectDataViewModel::class.java)
    }

    // 资源数据
    private var modeNameList = emptyArray<String>()
    /**
     * Filled in initView from effect_icons_array and indexed by internalIndex, in parallel with
     * modeNameList. Reading it before initView throws UninitializedPropertyAccessException.
     */
    private lateinit var modeImageList: IntArray
    /**
     * Created once in initView but attached to rvList only while editing, so dragging is possible
     * only in edit mode.
     */
    private lateinit var itemTouchHelper: ItemTouchHelper
    /**
     * Compose recomposes on changes to these states, but onBind reads isEdit only at bind time.
     * After isEdit changes, the list must be re-bound through setModels for rows to show or hide
     * their edit controls.
     */
    private val isEdit = mutableStateOf(false)
    private val isPlay = mutableStateOf(false)
    /**
     * True when no entries are stored. It switches the bottom area between the single add pill and
     * BottomButton.
     */
    private val isEmpty = mutableStateOf(false)
    /**
     * Assigned when a time card is tapped in edit mode, just before showTimeDialog is raised. The
     * dialog reads it, so the dialog must never open before this assignment.
     */
    lateinit var selectCarouse: ELKEffectCarousel
    val showTimeDialog = mutableStateOf(false)
    val showAddDialog = mutableStateOf(false)

    /**
     * The order matters. initList indexes modeNameList and modeImageList, and initCarouselList
     * calls initList, so the arrays have to be loaded first.
     */
    override fun initView() {
        modeNameList = array(R.array.effect_strings_array)
        modeImageList = drawables(R.array.effect_icons_array)

        initListener()
        initList()
        initCarouselList()

        itemTouchHelper = ItemTouchHelper(itemTouchHelperCallback)
        binding.cvBottom.setContent {
            // Runs whatever the add activity returns: it enters edit mode and rebuilds the
            // adapter, which also refreshes the empty state through initState.
            val launch =
                rememberLauncherForActivityResult(contract = ActivityResultContracts.StartActivityForResult()) {
                    isEdit.value = true
                    initCarouselList()
                }

            if (isEmpty.value) {
                Box(
                    modifier = Modifier
                        .wrapContentWidth()
                        .height(40.dp)
                        .background(color868686, shape = RoundedCornerShape(20.dp))
                        .padding(horizontal = 40.dp, vertical = 5.dp)
                        .clickable {
                            // Drag is detached and edit mode cleared before leaving for the add
                            // screen. The launcher callback turns edit mode back on when it
                            // returns.
                            isEdit.value = false
                            itemTouchHelper.attachToRecyclerView(null)
                            launch.launch(Intent(requireActivity(),TwoLinePointAddCarouselActivity::class.java))
                        },
                    contentAlignment = Alignment.Center
                ) {
                    Text(text = stringResource(R.string.effect_add_carousel_list), color = Color.White, fontSize = 14.sp)
                }
            } else {
                // The first callback receives a Boolean: true enters edit mode and enables
                // dragging, false tries to add an entry. The second callback is the play/done
                // button.
                BottomButton(isEdit.value, isPlay.value, {
                    if (it) {
                        isEdit.value = true
                        itemTouchHelper.attachToRecyclerView(binding.rvList)
                        binding.rvList.setModels(initList())
                    } else {
                        // Adding is capped at six entries. With five, the add screen opens; with
                        // six, only the limit dialog appears.
                        if (initList().size < 6) {
                            isEdit.value = false
                            itemTouchHelper.attachToRecyclerView(null)
                            launch.launch(Intent(requireActivity(),TwoLinePointAddCarouselActivity::class.java))
                        } else {
                            showAddDialog.value = true
                        }
                    }
                }, {
                    // In edit mode this button ends editing and starts playback straight away, so
                    // the new order and times are sent to the device. The list is then re-bound to
                    // hide the edit controls.
                    if (isEdit.value) {
                        isEdit.value = false
                        playAndStopCarousel(true)
                        itemTouchHelper.attachToRecyclerView(null)
                        binding.rvList.setModels(initList())
                        initState()
                    } else {
                        if (isPlay.value) {
                            playAndStopCarousel(false)
                        } else {
                            playAndStopCarousel(true)
                        }
                    }
                })
            }
        }

        // Compose host for the two dialogs, each shown while its flag is true.
        binding.dialogCompose.setContent {
            if (showTimeDialog.value) {
                Dialog(onDismissRequest = { showTimeDialog.value = false }) {
                    CustomDialog(
                        colors = DialogDefaults.colors(color1D1C21,color242426, rightTextBrush = brushWhite),
                        onDismiss = {
                            showTimeDialog.value = false
                        }, onConfirm = {
                            showTimeDialog.value = false
                            currentUpdateEffectCarousel(selectCarouse)
                            binding.rvList.setModels(initList())
                        }) {
                        // The picker writes minute and second directly into selectCarouse.
                        // Confirming stores that object through currentUpdateEffectCarousel and
                        // reloads the list.
                        EffectTimePicker2(selectCarouse.minute, selectCarouse.second, {
                            selectCarouse.minute = it
                        }, {
                            selectCarouse.second = it
                        })
                    }
                }
            }

            if (showAddDialog.value) {
                Dialog(onDismissRequest = { showAddDialog.value = false }) {
                    MessageDialog(
                        message = stringResource(R.string.lamp_light_add_carousel_number_tip),
                        containerColor = color1D1C21,
                        dividerColor = color242426,
                        textColor = Color.White,
                        buttonBrush = brushWhite) {
                        showAddDialog.value = false
                    }
                }
            }
        }
    }

    /**
     * Allows only vertical dragging; the swipe directions are 0, so onSwiped is never triggered.
     */
    private val itemTouchHelperCallback =
        object : ItemTouchHelper.SimpleCallback(
            ItemTouchHelper.UP or ItemTouchHelper.DOWN,
            0,
        ) {
            override fun isLongPressDragEnabled(): Boolean {
                return true
            }

            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                // Moves the dragged item one step at a time with swaps. For example, from 1 to 3
                // it swaps (1,2) and then (2,3): the item lands at 3 and the rows in between shift
                // up by one.
                val selectPosition = viewHolder.adapterPosition
                val targetPosition = target.adapterPosition
                if (selectPosition < targetPosition) {
                    for (i in selectPosition until targetPosition) {
                        Collections.swap(recyclerView.bindingAdapter.models, i, i + 1)
                    }
                } else {
                    for (i in selectPosition downTo targetPosition + 1) {
                        Collections.swap(recyclerView.bindingAdapter.models, i, i - 1)
                    }
                }
                // Only the adapter's in-memory models are changed here. The stored order is
                // written once, in clearView, when the drag ends.
                recyclerView.bindingAdapter.notifyItemMoved(selectPosition, targetPosition)
                return true
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            }

            override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
                super.clearView(recyclerView, viewHolder)
                // The tag holds the position the drag started from, recorded in onSelectedChanged.
                // If it is missing, -1 is passed as the source index.
                val selectPosition = viewHolder.itemView.tag as? Int
                // Stores the move from the start position to the final adapter position, so a drag
                // across several rows is saved as a single index change.
                currentUpdateEffectCarouselIndex(selectPosition ?: -1,viewHolder.adapterPosition)
            }

            override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
                // Records the start position whenever a drag or swipe begins. Idle transitions are
                // skipped so the saved start is not overwritten when the drag ends.
                if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                    viewHolder?.itemView?.tag = viewHolder?.adapterPosition
                }
                super.onSelectedChanged(viewHolder, actionState)
            }
        }

    /**
     * Sets the adapter up again on every call, including after returning from the add screen, then
     * loads models from initList.
     */
    private fun initCarouselList() {
        initState()
        binding.rvList.linear().setup {
            addType<ELKEffectCarousel>(R.layout.item_common_effect_carousel)

            onBind {
                val model = getModel<ELKEffectCarousel>()
                val ivDelete = findView<ImageView>(R.id.iv_delete)
                val ivCarouselImage = findView<ImageView>(R.id.iv_carousel_image)
                val ivCarouselGradient = findView<GradientCircleView>(R.id.iv_carousel_gradient)
                val tvCarouselName = findView<TextView>(R.id.tv_carousel_name)
                val tvCarouselTime = findView<TextView>(R.id.tv_carousel_time)
                val cvTime = findView<CardView>(R.id.cv_time)
                val ivSort = findView<ImageView>(R.id.iv_sort)

                // A non-negative internalIndex marks a built-in effect, shown with its icon. A
                // negative value marks a custom entry, drawn as a gradient from its colorArray.
                if (model.internalIndex >= 0) {
                    ivCarouselImage.visibility = View.VISIBLE
                    ivCarouselGradient.visibility = View.GONE
                    ivCarouselImage.setImageResource(model.image)
                } else {
                    ivCarouselImage.visibility = View.GONE
                    ivCarouselGradient.visibility = View.VISIBLE
                    ivCarouselGradient.colors = model.colorArray.toIntArray()
                }

                tvCarouselName.text = model.name
                // Pads each part to two digits. For example, minute 5 and second 7 give "05:07",
                // while 12 stays "12".
                tvCarouselTime.text = "${if (model.minute < 10) "0" + model.minute else model.minute}:${if (model.second < 10) "0" + model.second else model.second}"
                // The time card background, the delete icon and the sort icon reflect edit mode at
                // the moment of binding.
                cvTime.setCardBackgroundColor(if (isEdit.value) color2C2C2E.toArgb() else Color.Transparent.toArgb())
                ivDelete.visibility = if (isEdit.value) View.VISIBLE else View.GONE
                ivSort.visibility = if (isEdit.value) View.VISIBLE else View.GONE
            }

            onClick(R.id.iv_delete, R.id.cv_time) {
                val model = getModel<ELKEffectCarousel>()
                when (it) {
                    R.id.iv_delete -> {
                        // The entry is removed only inside the confirmation callback. The list and
                        // empty state are then refreshed, so deleting the last entry switches to
                        // the add pill.
                        DialogUtils.toastEffect(getString(R.string.dialog_remove_the_carousel)) {
                            currentRemoveEffectCarousel(model)
                            binding.rvList.setModels(initList())
                            initState()
                        }
                    }
                    R.id.cv_time -> {
                        // Outside edit mode, tapping the time card does nothing.
                        if (isEdit.value) {
                            selectCarouse = model
                            showTimeDialog.value = true
                        }
                    }
                }
            }
        }.models = initList()}

    /**
     * Returns a fresh, index-sorted list of entries. Built-in entries are rebuilt so their name
     * and icon come from the current resource arrays.
     */
    fun initList(): MutableList<ELKEffectCarousel> {
        var carouselList = currentEffectCarouselArray()
        // Seeding happens only when the first-entry flag is set and nothing is stored. It adds
        // three entries with indices 0 to 2 and 10 seconds each, then clears the flag, so a list
        // the user later empties stays empty.
        if (currentEffectCarouseEnter() && carouselList.isEmpty()) {
            currentAddEffectCarousel(
                ELKEffectCarousel(
                    internalIndex = 13,
                    index = 0,
                    name = modeNameList[14],
                    image = modeImageList[14],
                    second = 10
                )
            )

            currentAddEffectCarousel(
                ELKEffectCarousel(
                    internalIndex = 10,
                    index = 1,
                    name = modeNameList[11],
                    image = modeImageList[11],
                    second = 10
                )
            )

            currentAddEffectCarousel(
                ELKEffectCarousel(
                    internalIndex = 12,
                    index = 2,
                    name = modeNameList[13],
                    image = modeImageList[13],
                    second = 10,
                    brightness = 0,
                    density = -1
                )
            )
            // Re-read after seeding so the three new entries go through the same sort and rebuild
            // path as stored ones.
            carouselList = currentEffectCarouselArray()
            updateEffectCarouseEnter(false)
        }
        // Sorting is by the persisted index, which clearView updates after drags, so the display
        // order follows that field.
        if (carouselList.size > 1) {
            carouselList = carouselList.sortedBy { it.index }
        }
        val newCarouselList = mutableListOf<ELKEffectCarousel>()
        // Built-in entries get their name and image from modeNameList and modeImageList by
        // internalIndex, with every other field copied. Entries with a negative internalIndex are
        // passed through unchanged.
        carouselList.forEachIndexed { index, elkCarouselData ->
            if (elkCarouselData.internalIndex >= 0) {
                newCarouselList.add(
                    ELKEffectCarousel(
                        id = elkCarouselData.id,
                        index = elkCarouselData.index,
                        internalIndex = elkCarouselData.internalIndex,
                        name = modeNameList[elkCarouselData.internalIndex],
                        image = modeImageList[elkCarouselData.internalIndex],
                        minute = elkCarouselData.minute,
                        second = elkCarouselData.second,
                        brightness = elkCarouselData.brightness,
                        speed = elkCarouselData.speed,
                        density = elkCarouselData.density,
                        cmd = elkCarouselData.cmd
                    )
                )
            } else {
                newCarouselList.add(elkCarouselData)
            }
        }
        return newCarouselList
    }

    private fun initListener() {
        // Observed with the fragment as lifecycle owner. A false value stops playback only if this
        // screen currently thinks it is playing, which keeps isPlay in step with the device state.
        viewModel.carouseStart.observe(this) {
            if (!it) {
                if (isPlay.value) {
                    playAndStopCarousel(false)
                }
            }

        }
    }

    /**
     * Play sets isPlay, shows a wait dialog and sends the carousel on an IO coroutine, then
     * dismisses the dialog after 1800 ms. Stop clears isPlay and sends the stop command.
     */
    private fun playAndStopCarousel(play: Boolean) {
        if (play) {
            isPlay.value = true
            DialogUtils.showBackThemeWait(requireActivity(), "")
            CoroutineScope(Dispatchers.IO).launch {
                // Sends the list as produced by initList, so the device gets the same sorted order
                // the user sees.
                BleTDManager.setTLPEffectCarousel(true, initList())
                delay(1800)
                DialogUtils.dismiss()
            }
        } else {
            isPlay.value = false
            BleTDManager.stopTLPEffectCarousel()
        }
    }

    /**
     * Chooses between the empty and content views from stored data, not from the adapter. It also
     * sets isEmpty, which switches the Compose bottom bar.
     */
    private fun initState() {
        if (currentEffectCarouselArray().isEmpty()) {
            binding.state.showEmpty()
            isEmpty.value = true
        } else {
            binding.state.showContent()
            isEmpty.value = false
        }
    }

    override fun initData() {
    }
}
