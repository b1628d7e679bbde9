/*
 * Shows the saved DIY lighting scenes as a three-column grid of square tiles, with one "add" tile
 * at the end. Tapping a scene tile selects it and sends it to the lamp through BleTDManager.
 * Tapping the tile that is already selected opens SymphonyScenesActivity to edit it, after posting
 * a sticky EditSceneDIYEvent. The add tile opens the same editor for a new scene, first asking for
 * a point count when light strip DIY is supported. initView registers a broadcast receiver that
 * reloads the list, and onDestroyView unregisters it.
 */
package com.lanrotro.ledlamppro.ui.symphony

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.window.Dialog
import androidx.core.view.isGone
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.utils.divider
import com.drake.brv.utils.grid
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.drake.engine.base.EngineFragment
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.ble.LEDSceneDIY
import com.lanrotro.ledlamppro.ble.LEDSceneNode
import com.lanrotro.ledlamppro.database.ELKSceneDIY
import com.lanrotro.ledlamppro.databinding.FragmentSyDiyBinding
import com.lanrotro.ledlamppro.eventbus.EditSceneDIYEvent
import com.lanrotro.ledlamppro.model.CommonSceneDIYAddModel
import com.lanrotro.ledlamppro.model.CommonSceneDIYModel
import com.lanrotro.ledlamppro.ui.SymphonyScenesActivity
import com.lanrotro.ledlamppro.ui.compose.components.MessageDialog
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme
import com.lanrotro.ledlamppro.ui.compose.theme.getResourceData
import com.lanrotro.ledlamppro.util.DialogUtils
import com.lanrotro.ledlamppro.util.LPBleHelper
import com.lanrotro.ledlamppro.util.currentDIYTotalNodeCount
import com.lanrotro.ledlamppro.util.currentSceneDIYArray
import com.lanrotro.ledlamppro.util.getDp
import com.lanrotro.ledlamppro.util.getPhoneWidth
import com.lanrotro.ledlamppro.util.internalStartActivity
import com.lanrotro.ledlamppro.util.isNumeric
import com.lanrotro.ledlamppro.util.isSupportLightStripDIY
import com.lanrotro.ledlamppro.util.sql.findSceneNodeArray
import com.lanrotro.ledlamppro.view.gradientBorderDrawable.GradientBorderBuilder
import kotlinx.coroutines.flow.MutableStateFlow
import org.greenrobot.eventbus.EventBus

class SYDIYFragment : EngineFragment<FragmentSyDiyBinding>(R.layout.fragment_sy_diy) {
    companion object {
        fun newInstance(): SYDIYFragment {
            return SYDIYFragment()
        }
    }
    /**
     * Sets the column count of the grid and is also used to divide the screen width when sizing
     * tiles.
     */
    private val spanCount = 3
    private val dividerWidth = 10
    /**
     * Holds one CommonSceneDIYModel per stored scene, always followed by a single
     * CommonSceneDIYAddModel. This same list instance is bound to the adapter, so positions in the
     * grid are indexes into it.
     */
    private val sceneListModelArray = mutableListOf<Any>()

    /**
     * While true, the Compose host shows MessageDialog; the add tile sets it when the total node
     * count is zero.
     */
    val dialogState = MutableStateFlow(false)
    /**
     * -1 means no scene is selected yet.
     */
    private var sceneDIYIndex = -1


    /**
     * 获取当前幻彩灯带可以用的显示的点数
     */
    private fun getTotalNodeCount(): Int {
        return currentDIYTotalNodeCount()
    }

    /**
     * 是否支持灯带的DIY编辑
     */
    private fun isSupportedLightStripDIY(): Boolean {
        return isSupportLightStripDIY()
    }



    /**
     * When true, setSceneDIYIndex only moves the selection highlight and neither applies nor edits
     * the scene.
     */
    private var isOnlySetSceneIndex = false
    /**
     * 设置当前页面的选择
     */
    private fun setSceneDIYIndex(value: Int) {
        binding.rvDiy.let {
            val models = it.models ?: return
            var isEdit = false
            // isEdit becomes true only if the tapped tile was already selected before this tap.
            // Example: tile 1 is selected and tile 1 is tapped again, so it opens the editor; if
            // tile 2 is tapped instead, tile 2 becomes selected and is applied.
            models.forEachIndexed { index, item ->
                if (item is CommonSceneDIYModel) {
                    if (item.select && index == value) {
                        isEdit = true
                    }
                    item.select = index == value
                }
            }
            // Assigning the list back makes the adapter redraw the changed select flags.
            it.models = models
            sceneDIYIndex = value
            if (!isOnlySetSceneIndex) {
                if (isEdit) {
                    // Works only because the adapter's models and sceneListModelArray are the same
                    // list.
                    val item = sceneListModelArray[value]
                    if (item is CommonSceneDIYModel) {
                        editSceneDIY(item.sceneDIY)
                    }
                } else {
                    applyScene()
                }
            }
        }
    }

    /**
     * 应用蓝牙当前选中的场景
     */
    private fun applyScene() {
        // The upper bound leaves out the trailing add tile. Example: with three scenes the size is
        // 4, so only indexes 0 to 2 are sent.
        if (sceneDIYIndex>=0&&sceneDIYIndex<(sceneListModelArray.size-1)) {
            val item = sceneListModelArray[sceneDIYIndex]
            if (item is CommonSceneDIYModel) {
                // Fills the scene's node list with the stored node colours in the order
                // findSceneNodeArray returns them before the scene is handed to BleTDManager.
                BleTDManager.setSceneDIY(LEDSceneDIY(item.sceneDIY).also {
                    findSceneNodeArray(item.sceneDIY.id).forEach { nodeItem ->
                        it.nodeArray.add(LEDSceneNode(nodeItem.color))
                    }
                })
            }
        }
    }

    /**
     * 编辑某个场景diy item
     * @param item 要编辑的model
     * @param pointNum 添加ic灯条的点数
     * @param sectionNum 添加ic 灯条的段数
     */
    private fun editSceneDIY(item: ELKSceneDIY? = null,pointNum: Int=-1,sectionNum: Int=-1) {
        // There are four cases: an existing scene with or without its stored node and section
        // counts, or a new scene with or without the counts entered by the user.
        if (item!=null) {
            if (isSupportedLightStripDIY()) {
                // The event is posted as sticky so the activity started below can still receive it
                // after it starts.
                EventBus.getDefault()
                    .postSticky(EditSceneDIYEvent(item,item.nodeCount,item.sectionCount))
            } else {
                EventBus.getDefault().postSticky(EditSceneDIYEvent(item))
            }
        } else {
            if (pointNum!=-1&&sectionNum!=-1){
                EventBus.getDefault().postSticky(EditSceneDIYEvent(null,pointNum,sectionNum))
            }else{
                EventBus.getDefault().postSticky(EditSceneDIYEvent(null))
            }
        }
        // If the fragment has no context, the event is still posted but no editor is opened.
        context?.internalStartActivity(SymphonyScenesActivity::class.java)
    }
    /**
     * 加载场景diy列表
     */
    override fun initData() {
        // The list must be filled before it is bound, or only an empty grid would show.
        sceneDIYList()
        binding.rvDiy.models = sceneListModelArray
    }

    private fun registerAddSceneDIYMessage() {
        val intentFilter = IntentFilter().apply {
            addAction("com.lanrotro.ledlamppro.action.bluetooth.le.scene.diy")
        }
        // From Android 13 the register call takes an export flag. RECEIVER_EXPORTED lets
        // broadcasts with this action arrive from outside the app as well.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.TIRAMISU) {
            activity?.registerReceiver(receiver,intentFilter,Context.RECEIVER_EXPORTED)
        }else{
            activity?.registerReceiver(receiver,intentFilter)
        }
    }

    private fun unRegisterAddSceneDIYMessage() {
        // The receiver is registered on the activity, so it is removed there; if the activity is
        // already gone, nothing is unregistered.
        activity?.unregisterReceiver(receiver)
    }
    override fun initView() {
        registerAddSceneDIYMessage()
        // The dialog is closed both by dismissing it and by MessageDialog's callback; both reset
        // dialogState.
        binding.dialogCompose.setContent {
            ProTheme {
                val state by dialogState.collectAsState()
                if (state) {
                    Dialog(onDismissRequest = {
                        dialogState.value = false
                    }) {
                        MessageDialog {
                            dialogState.value = false
                        }
                    }
                }
            }
        }
        // A transparent divider only adds even gaps around and between the tiles.
        binding.rvDiy.grid(spanCount).divider{
            setColor(Color.TRANSPARENT)
            setDivider(dividerWidth,true)
            setOrientation(DividerOrientation.GRID)
            setStartVisible(true)
            setEndVisible(true)
        }.setup {
            addType<CommonSceneDIYModel>(R.layout.item_common_fragment_scene_diy)
            addType<CommonSceneDIYAddModel>(R.layout.item_common_fragment_scene_diy_add)
            onBind {
                when(itemViewType) {
                    /**
                     * 场景diy的item
                     */
                    R.layout.item_common_fragment_scene_diy -> {
                        val item = getModel<CommonSceneDIYModel>()
                        val viewSelect = findView<View>(R.id.view_select)
                        // The gradient border view is visible only on the selected tile.
                        viewSelect.isGone = !item.select
                        // The border colours come from the theme attributes selectStartColor and
                        // selectEndColor.
                        val drawable = GradientBorderBuilder()
                            .setBorderColors(intArrayOf(getResourceData(requireActivity(), R.attr.selectStartColor),getResourceData(requireActivity(),R.attr.selectEndColor)))
                            .setBorderAngle(3)
                            .setBorderWidth(getDp(2F))
                            .setRadius(getDp(8.5F))
                            .build()
                        viewSelect.background = drawable
                    }
                    R.layout.item_common_fragment_scene_diy_add -> {
                        (findView<ImageView>(R.id.iv_add).background as GradientDrawable).setColor(LPBleHelper.weakColor())
                    }
                }
            }
            onCreate {
                // The screen width minus one gap per column plus one, divided by the column count.
                // Example: 1080 px wide with getDp(10) = 30 gives (1080 - 4 * 30) / 3 = 320 px per
                // tile.
                val width = (getPhoneWidth()-(spanCount+1)*getDp(dividerWidth))/spanCount
                when(it) {
                    R.layout.item_common_fragment_scene_diy -> {
                        val viewItem = findView<RelativeLayout>(R.id.rl_item)
                        val layoutParams = viewItem.layoutParams
                        // Width and height are the same, so the tiles are square.
                        layoutParams.width = width
                        layoutParams.height = width
                        viewItem.layoutParams = layoutParams
                        // The padding is in raw pixels, not dp.
                        viewItem.setPadding(40,40,40,40)
                    }
                    else -> {
                        val llAdd = findView<LinearLayout>(R.id.ll_add)
                        val ivAdd = findView<ImageView>(R.id.iv_add)
                        val iconLayoutParams = ivAdd.layoutParams
                        // The icon is 40 dp on phones LPBleHelper reports as old and small, and 60
                        // dp otherwise.
                        iconLayoutParams.width = if (LPBleHelper.isOldSmallPhone()){
                            getDp(40)
                        }else{
                            getDp(60)
                        }
                        iconLayoutParams.height = if (LPBleHelper.isOldSmallPhone()){
                            getDp(40)
                        }else{
                            getDp(60)
                        }
                        ivAdd.layoutParams = iconLayoutParams
                        val layoutParams = llAdd.layoutParams
                        layoutParams.width = width
                        layoutParams.height = width
                        llAdd.layoutParams = layoutParams

                    }
                }
            }
            onClick(R.id.rl_item) {
                // layoutPosition is used directly as the index into sceneListModelArray.
                setSceneDIYIndex(layoutPosition)
            }
            onClick(R.id.ll_add) {
                if (isSupportedLightStripDIY()) {
                    val totalPointNum = getTotalNodeCount()
                    // A strip with zero usable points cannot be split, so the message dialog is
                    // shown instead.
                    if (totalPointNum!=0) {
                        DialogUtils.showPointNumberInputDialog(totalPointNum) { numberInput ->
                            val number = if (numberInput.isEmpty() || !numberInput.isNumeric()){
                                0
                            }else{
                                numberInput.toInt()
                            }
                            // Only 10 to 30 points per section are accepted; any other value shows
                            // the input error and stops here.
                            if (number<10){
                                DialogUtils.showPointNumberInputError()
                                return@showPointNumberInputDialog
                            }
                            if (number>30) {
                                DialogUtils.showPointNumberInputError()
                                return@showPointNumberInputDialog
                            }

                            // Ceiling division: a partly filled last section still counts.
                            // Example: 100 points at 30 per section gives 100 / 30 = 3 plus 1 for
                            // the remainder, so 4 sections; 90 points gives exactly 3.
                            val addNum = if (getTotalNodeCount()%number==0){0}else{1}
                            val sectionNum = (getTotalNodeCount()/number)+addNum
                            editSceneDIY(null, number, sectionNum)
                        }
                    }else{
                        dialogState.value = true
                    }
                }else{
                    // Without light strip DIY support, the editor opens for a new scene with no
                    // point or section counts.
                    editSceneDIY()
                }
            }
        }
    }

    /**
     * 获取数据库中的diy场景数据
     */
    private fun sceneDIYList(){
        currentSceneDIYArray().forEach {
            sceneListModelArray.add(CommonSceneDIYModel(false, it))
        }
        // The add tile is appended last, and applyScene's bounds check depends on that.
        sceneListModelArray.add(CommonSceneDIYAddModel())
    }



    private fun refreshData() {
        // The list is cleared first so reloaded scenes are not appended twice. Reloaded models
        // start unselected.
        sceneListModelArray.clear()
        sceneDIYList()
        binding.rvDiy.models = sceneListModelArray
    }

    override fun onDestroyView() {
        unRegisterAddSceneDIYMessage()
        super.onDestroyView()
    }

    private val receiver = object: BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            intent?.let {
                // Only the scene DIY action triggers a reload; other intents are ignored.
                when(it.action) {
                    "com.lanrotro.ledlamppro.action.bluetooth.le.scene.diy" -> { refreshData() }
                }
            }
        }

    }
}
