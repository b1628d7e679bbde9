/*
 * Lets the user build and edit an ordered list of lamp colour frames for a dynamic DIY effect,
 * shown as a three-column grid whose last cell is an empty entry that acts as the add button. A
 * first tap on a frame highlights it and previews its colours on the lamp over BLE. A second tap
 * on the same cell, or a tap on the add cell, opens the drawing screen with request code 1001, and
 * that screen's add, save or remove result is merged back into the list in onActivityResult. The
 * toolbar save action and the remove dialog both return the outcome to the caller through the
 * launching intent, as an operate extra with an index and JSON data, then close the screen after
 * 500 ms.
 */
package com.lanrotro.ledlamppro.ui

import android.content.Intent
import android.graphics.Color
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.Dialog
import androidx.recyclerview.widget.GridLayoutManager
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.base.BaseToolbarsActivity
import com.lanrotro.ledlamppro.databinding.CurtainLampDynamicDIYActivityBinding
import com.lanrotro.ledlamppro.model.DiyDynamicModel
import com.lanrotro.ledlamppro.present.CurtainLampDiyMatrixBlePresent
import com.lanrotro.ledlamppro.ui.adapter.DiyMatrixDynamicItemRecycleAdapter
import com.lanrotro.ledlamppro.ui.compose.components.MessageDialog
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme
import com.lanrotro.ledlamppro.ui.compose.theme.getResourceData
import com.lanrotro.ledlamppro.util.GsonUtil
import com.lanrotro.ledlamppro.util.currentDeviceType
import com.lanrotro.ledlamppro.util.currentGroupLinkedOrientation
import com.lanrotro.ledlamppro.util.currentIsGroup
import com.lanrotro.ledlamppro.util.dp
import com.lanrotro.ledlamppro.util.sql.curELKDeviceGroup
import com.lanrotro.ledlamppro.view.gradientBorderDrawable.GradientBorderBuilder
import kotlinx.coroutines.flow.MutableStateFlow

class CurtainLampDynamicDIYActivity : BaseToolbarsActivity<CurtainLampDynamicDIYActivityBinding>(R.layout.activity_curtain_lamp_dynamic_diy) {
    /**
     * True when no data extra arrived, so a new set is being created; saveData then reports
     * operate add instead of save with an index.
     */
    var isAdd = false
    /**
     * The currently highlighted cell view; tapping the same view again opens it for editing.
     * onResume clears it, so after returning from the drawing screen a fresh selection tap is
     * needed.
     */
    var lastView: View? = null
    /**
     * Frames in grid order; the trailing entry with null colorData is the add cell and is
     * serialized along with the others on save.
     */
    var dynamicDataList: MutableList<DiyDynamicModel> = mutableListOf()

    var matrixAdapter: DiyMatrixDynamicItemRecycleAdapter = DiyMatrixDynamicItemRecycleAdapter()


    /**
     * Position of this set in the caller's list, read from the index extra and -1 when absent; it
     * is sent back with save and remove.
     */
    var currentIndex: Int = -1;

    private val isLinked by lazy { currentDeviceType().isSupportCurtainLampJointScreen() && currentIsGroup() }
    /**
     * With more than three devices in the group the orientation is forced to 0, otherwise the
     * group's stored orientation is used.
     */
    private val linkedOrientation by lazy { if (linkedSize  > 3) 0 else currentGroupLinkedOrientation() }
    /**
     * Force-unwraps the current group, but it is only evaluated through the linked preview call,
     * which runs only when isLinked is true.
     */
    private val linkedSize by lazy { curELKDeviceGroup!!.devices.size }

    /**
     * Drives the Compose confirm dialog: the remove text sets it true, and dismiss or cancel
     * resets it.
     */
    val removeDialogShow = MutableStateFlow(false)

    /**
     * Caps the grid at 60 entries, add cell included; both initData and the add result trim beyond
     * it.
     */
    var MAX = 60 //列表最多保留的条数

     /**
      * Sets the toolbar save text on a transparent background, binds the three-column grid to
      * matrixAdapter, and hosts a Compose dialog that appears whenever removeDialogShow is true.
      */
     override fun initView() {
        super.initView()
        binding.includeToolbar.tvRight.text = resources.getString(R.string.string_curtain_lamp_diy_save)
         binding.includeToolbar.tvRight.setBackgroundColor(Color.parseColor("#00000000"))
        binding.includeToolbar.tvRight.visibility = View.VISIBLE
        var manager = GridLayoutManager(this, 3)
        mSubBinding.rvDynamic.layoutManager = manager
        mSubBinding.rvDynamic.adapter = matrixAdapter

         mSubBinding.dialogCompose.setContent {
             ProTheme {
                 val showDialog by removeDialogShow.collectAsState()
                 if (showDialog) {
                     // Confirming calls removeData, which returns the remove result and finishes
                     // the screen.
                     Dialog(onDismissRequest = { removeDialogShow.value = false }) {
                         MessageDialog(content = stringResource(R.string.string_curtain_lamp_diy_remove_sure_text),
                             title = stringResource(R.string.ps_prompt),
                             onConfirm = { removeData() },
                             cancel = { removeDialogShow.value = false })
                     }
                 }
             }
         }
    }

    override fun initData() {
        super.initData()
        // A non-empty data extra means an existing set is being edited: its JSON list is loaded,
        // the remove action is added to the toolbar and the index extra is kept.
        val extraJson = intent.getStringExtra("data")
        if (extraJson != null && extraJson != ""){
            addRemoveTv()
            isAdd = false
            val dynamicModelList = GsonUtil.jsonToList(extraJson, DiyDynamicModel::class.java)
            dynamicDataList.addAll(dynamicModelList)
            currentIndex = intent.getIntExtra("index", -1)
            // Appends the add cell only when the loaded list does not already end with an empty
            // entry, so two add cells never appear.
            if (dynamicDataList[dynamicDataList.lastIndex].colorData?.isNotEmpty() == true) {
                dynamicDataList.add(DiyDynamicModel(0, null)) //最后添加一组空数据作为添加按钮
            }
        } else {
            dynamicDataList.add(DiyDynamicModel(0, null)) //最后添加一组空数据作为添加按钮
            isAdd = true
        }
        // Keeps the first MAX entries by removing the one at index MAX repeatedly; for example 63
        // entries give diff 3, and three removals at index 60 leave 60.
        if (dynamicDataList.size >= MAX) {
            var diff = dynamicDataList.size - MAX
            for (index in 0 until diff) dynamicDataList.removeAt(MAX)
        }
        matrixAdapter.setNewData(dynamicDataList)

        // Sends mode command 0 to the lamp once the list is loaded.
        CurtainLampDiyMatrixBlePresent.getInstance().sendModeCmdToBle(0)
    }

    override fun initListener() {
        binding.includeToolbar.tvRight.setOnClickListener {
            saveData()
        }
        // Taps fall into three cases: the empty last cell starts a new drawing, a second tap on
        // the highlighted cell opens that frame for editing, and any other tap highlights the cell
        // and previews its colours.
        matrixAdapter.setOnItemClickListener { adapter, view, position ->
            Log.i(localClassName+" modeRecycleAdapter", "OnItemClickListener : ${lastView == view}");
            // Only a last cell with no colours counts as add; when the list is full and has no add
            // cell, the last frame is handled like any other.
            if (position+1 == dynamicDataList.size && dynamicDataList[position].colorData.isNullOrEmpty()) { //点击最后一个"添加"
                var intent = Intent(this, CurtainLampDrawDIYActivity :: class.java)
                intent.putExtra("type", "dynamic")
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP) //让顶端(最新启动的)Activity打开
                startActivityForResult(intent, 1001)
                return@setOnItemClickListener
            }
            if (lastView ==view){
                var intent = Intent(this, CurtainLampDrawDIYActivity :: class.java)
                // The frame's JSON and its position go to the drawing screen, which returns them
                // with operate save or remove.
                val jsonString = GsonUtil.gsonString(dynamicDataList[position])
                Log.i("json", "dynamicDataList[position] = " + jsonString + " ")
                intent.putExtra("data", jsonString)
                intent.putExtra("type", "dynamic")
                intent.putExtra("index", position)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP) //让顶端(最新启动的)Activity打开
                startActivityForResult(intent, 1001)

            }else{
                // Clears the previous highlight before drawing the gradient border on the new
                // cell, so only one cell looks selected.
                lastView?.setBackgroundColor(Color.parseColor("#00000000"))
                view.background = GradientBorderBuilder()
                    .setBorderColors(intArrayOf(requireActivity().getResourceData(R.attr.selectStartColor), requireActivity().getResourceData(R.attr.selectEndColor)))
                    .setBorderAngle(3) //渐变色角度
                    .setBorderWidth(2f.dp) //边框宽度
                    .setRadius(10f.dp) //圆角
                    .build()
                lastView = view

                // Linked groups get the frame together with the orientation and device count,
                // while a single lamp gets the colours directly.
                if (isLinked) {
                    CurtainLampDiyMatrixBlePresent.getInstance().sendLinkedStaticDiyCmdToBle(
                        requireActivity(),
                        linkedOrientation,
                        linkedSize,
                        dynamicDataList[position].colorData!!
                    )
                } else {
                    CurtainLampDiyMatrixBlePresent.getInstance().sendStaticDiyCmdToBle(dynamicDataList[position].colorData!!)
                }
            }
        }

    }

    /**
     * onResume runs after onActivityResult, so the highlight is dropped and the save colour
     * matches the updated list size.
     */
    override fun onResume() {
        super.onResume()
        lastView?.setBackgroundColor(Color.parseColor("#00000000"))
        lastView = null
        setSaveTextColor()
    }
    /**
     * Shows save in the inactive theme colour below three entries, the same threshold saveData
     * checks.
     */
    private fun setSaveTextColor() {
        if (dynamicDataList.size<3) binding.includeToolbar.tvRight.setTextColor(requireActivity().getResourceData(R.attr.saveTextColor))
        else binding.includeToolbar.tvRight.setTextColor(Color.WHITE)
    }

    private fun saveData(){//保存
        // The add cell is counted, so three entries mean two frames.
        if (dynamicDataList.size <3 ) return //至少要保存2个组
        // Reuses the launching intent as the result, overwriting its data and index extras.
        var intent = getIntent()
        Log.i(localClassName, "saveData:  ")
        //保存并且跳转回上一个页面
        if (isAdd) intent.putExtra("operate", "add") //添加
        else {
            intent.putExtra("operate", "save") //更改
            intent.putExtra("index", currentIndex) //更改或删除
        }
       var data = GsonUtil.gsonString(dynamicDataList)
        intent.putExtra("data", data)
        setResult(RESULT_OK, intent);
        // The result is set first and the screen finishes 500 ms later.
        android.os.Handler().postDelayed({
            this@CurtainLampDynamicDIYActivity.finish()
        }, 500)
    }

    private fun addRemoveTv() {
        // Only called in edit mode; the title shrinks to wrap content (-2) so the red remove text
        // fits left of the save text, vertically centred with a 20 px right margin.
        val lp = binding.includeToolbar.tvTitle.layoutParams as RelativeLayout.LayoutParams
        lp.width = -2
        binding.includeToolbar.tvTitle.layoutParams = lp
        var tvRemove = TextView(this)
        tvRemove.text = resources.getString(R.string.string_curtain_lamp_diy_remove)
        tvRemove.gravity = Gravity.CENTER_VERTICAL
        tvRemove.setTextColor(resources.getColor(R.color.colorEB4D3D))
        tvRemove.paint.isFakeBoldText = true
        val layoutParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        layoutParams.addRule(RelativeLayout.LEFT_OF, R.id.tvRight)
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL)
        layoutParams.rightMargin = 20
        binding.includeToolbar.rlToolbar.addView(tvRemove, layoutParams)
        tvRemove.setOnClickListener {
            removeDialogShow.value = true
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only OK results for request 1001 from the drawing screen are merged; anything else is
        // ignored.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            // Runs before the list changes, and onResume repeats it afterwards.
            setSaveTextColor();
            var operate = data!!.getStringExtra("operate")
            Log.i(localClassName, "静态矩阵数据 operate = " + operate)
            //得到新Activity 关闭后返回的数据
            if (operate == "add") {
                val extraJson = data!!.getStringExtra("data")
                Log.d("TAG", "onActivityResult: $extraJson")
                if (extraJson != null) {
                    val dynamicDataModel =
                        GsonUtil.gsonToBean(extraJson, DiyDynamicModel::class.java)
                    // Inserts the new frame just before the add cell; with 59 frames plus the add
                    // cell this gives 61 entries, so index 60, the add cell, is removed and 60
                    // frames remain.
                    matrixAdapter.data.let {
                        it.add(it.lastIndex, dynamicDataModel!!)
                        if (it.lastIndex > MAX - 1) it.removeAt(MAX)
                        matrixAdapter.notifyDataSetChanged()
                        // dynamicDataList now points at the adapter's list, so later edits act on
                        // what the grid shows.
                        dynamicDataList = it
                        mSubBinding.rvDynamic.smoothScrollToPosition(dynamicDataList.lastIndex)
                    }
                }
            }
            if (operate == "save") {
                val extraJson = data!!.getStringExtra("data")
                var index = data.getIntExtra("index", -1)
                // Replaces the frame at the returned index in place; a missing index (-1) or
                // missing data leaves the list unchanged.
                if (extraJson != null && index != -1) {
                    val dynamicDataModel =
                        GsonUtil.gsonToBean(extraJson, DiyDynamicModel::class.java)
                    dynamicDataList.set(index, dynamicDataModel!!)
                    matrixAdapter.notifyDataSetChanged()
                }
            }
            if (operate == "remove"){
                var index = data.getIntExtra("index", -1)
                if (index != -1){
                    // After the removal the list is rebuilt from entries with non-empty colours
                    // plus one fresh add cell, so exactly one add cell ends it, even if trimming
                    // at MAX had dropped it.
                    dynamicDataList.removeAt(index)
                    var validDataList = mutableListOf<DiyDynamicModel>()
                    dynamicDataList.forEach { if (it.colorData != null && it.colorData?.isNotEmpty() == true) validDataList.add(it) }
                    validDataList.add(DiyDynamicModel(0, null))
                    dynamicDataList.clear()
                    dynamicDataList.addAll(validDataList)
                    matrixAdapter.setNewData(dynamicDataList)
                    matrixAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Returns operate remove with currentIndex so the caller can delete this whole set, then
     * finishes after 500 ms.
     */
    fun removeData() {
        var intent = getIntent()
        Log.i(localClassName, "removeData:  ")
        //保存并且跳转回上一个页面
        intent.putExtra("operate", "remove") //删除
        intent.putExtra("index", currentIndex) //更改或删除
        setResult(RESULT_OK, intent);
        android.os.Handler().postDelayed({
            this@CurtainLampDynamicDIYActivity.finish()
        }, 500)
    }


    override fun navigationTitle(): String {
        return ""
    }
}
