/*
 * Shows the saved colorful DIY lamp modes in a three-column grid whose last cell acts as a blank
 * placeholder for adding a mode. The list is loaded from currentCslDiyData in initView and changed
 * in update from results returned by ColorfulDIYAddActivity. After each change, the whole list is
 * written back through updateCslDiyData. Tapping a saved mode sends it to the lamp and shows its
 * edit icon, while tapping the placeholder opens the add screen.
 */
package com.lanrotro.ledlamppro.ui.colorful

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import com.drake.engine.base.EngineFragment
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.databinding.FragmentCfDiyBinding
import com.lanrotro.ledlamppro.model.ColorfulDIYLampMode
import com.lanrotro.ledlamppro.ui.ColorfulDIYAddActivity
import com.lanrotro.ledlamppro.ui.adapter.DiyDynamicDiyModelItemRecycleAdapter
import com.lanrotro.ledlamppro.util.GsonUtil
import com.lanrotro.ledlamppro.util.currentCslDiyData
import com.lanrotro.ledlamppro.util.updateCslDiyData

class CFDIYFragment : EngineFragment<FragmentCfDiyBinding>(R.layout.fragment_cf_diy) {
    /**
     * Select and edit icons of the last tapped cell, reset on the next tap and on delete.
     */
    private var beforeSelectEditView: ImageView? = null
    private var beforeSelectView: ImageView? = null
    private lateinit var startDiyAddActivity: ActivityResultLauncher<Intent>
    private val dynamicDataList = ArrayList<ColorfulDIYLampMode>()
    private var matrixAdapter: DiyDynamicDiyModelItemRecycleAdapter =
        DiyDynamicDiyModelItemRecycleAdapter()

    companion object {
        fun newInstance() = CFDIYFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate because the Activity Result API requires registration before the
        // fragment starts. Every result, whatever its code, is passed to update.
        startDiyAddActivity = this.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            update(it)
        }
    }

    private fun update(result: ActivityResult) {
        // Only result code 200 changes the list. Any other result leaves result untouched. A missing
        // result intent throws at data!!.
        if (result.resultCode == 200) {
            val type = result.data!!.getIntExtra("type", 0)
            val bean = GsonUtil.gsonToBean(result.data!!.getStringExtra("colorfulDIYLampMode"), ColorfulDIYLampMode::class.java)
            if (type == TYPE.ADD.type) {
                // ADD fills the trailing placeholder in place with the returned fields, then
                // appends a fresh placeholder, so the list still ends with one blank entry.
                dynamicDataList[dynamicDataList.size - 1].diyName = bean!!.diyName
                dynamicDataList[dynamicDataList.size - 1].tableIndex = bean.tableIndex
                dynamicDataList[dynamicDataList.size - 1].speed = bean.speed
                dynamicDataList[dynamicDataList.size - 1].brightness = bean.brightness
                dynamicDataList[dynamicDataList.size - 1].colorList = bean.colorList
                dynamicDataList.add(ColorfulDIYLampMode("", 0, 100, 100, ArrayList()))
            } else if (type == TYPE.EDIT.type) {
                // A missing index extra falls back to 0, the first mode.
                val index = result.data!!.getIntExtra("index", 0)
                dynamicDataList[index].diyName = bean!!.diyName
                dynamicDataList[index].tableIndex = bean.tableIndex
                dynamicDataList[index].speed = bean.speed
                dynamicDataList[index].brightness = bean.brightness
                dynamicDataList[index].colorList = bean.colorList
            } else if (type == TYPE.DELETE.type) {
                val index = result.data!!.getIntExtra("index", 0)
                // The removed cell may be the highlighted one, so the remembered views are reset
                // before removal.
                beforeSelectView?.isSelected = false
                beforeSelectEditView?.visibility = View.GONE
                dynamicDataList.removeAt(index)
            }
            // Every accepted result refreshes the grid and saves the whole list, trailing
            // placeholder included.
            matrixAdapter.notifyDataSetChanged()
            saveData()
        }
    }

    private fun saveData() {
        updateCslDiyData(GsonUtil.gsonString(dynamicDataList).toString())
    }


    override fun initData() {

    }

    override fun initView() {
        // Cleared first so that recreating the view does not append the stored modes twice.
        dynamicDataList.clear()
        // An empty string from currentCslDiyData starts the list with only the placeholder.
        // Otherwise the stored list is used as saved, which already ends with its placeholder.
        if (currentCslDiyData() != "") {
            GsonUtil.jsonToList(currentCslDiyData(), ColorfulDIYLampMode::class.java)
                .forEach { bean ->
                    dynamicDataList.add(bean)
                }
        } else {
            dynamicDataList.add(ColorfulDIYLampMode("", 0, 100, 100, ArrayList()))
        }

        binding.rvDynamic.setLayoutManager(GridLayoutManager(context,3))
        binding.rvDynamic.setAdapter(matrixAdapter)
        matrixAdapter.setNewData(dynamicDataList)
        initListener()
    }

    /**
     * Codes sent as the type extra and matched against the type extra of the returned result.
     */
    enum class TYPE(val type: Int) {
        ADD(1), EDIT(2), DELETE(3)
    }

    fun initListener() {
        matrixAdapter.setOnItemClickListener { _, view, position ->
            beforeSelectView?.isSelected = false
            beforeSelectEditView?.visibility = View.GONE
            val editView = view.findViewById<ImageView>(R.id.iv_diy_matrix_edit)
            val diySelect = view.findViewById<ImageView>(R.id.iv_diy_matrix_select)
            when {
                // The last position is the placeholder, so tapping it opens the add screen and
                // sends nothing to the lamp.
                position + 1 == dynamicDataList.size && dynamicDataList[position] != null -> {
                    val intent = Intent(context, ColorfulDIYAddActivity::class.java)
                    intent.putExtra("type", TYPE.ADD.type)
                    intent.putExtra("index", position)
                    startDiyAddActivity.launch(intent)
                }
                else -> {
                    // Bound at tap time with this position captured. It only opens the edit screen
                    // while the icon is visible.
                    editView.setOnClickListener { editViewClick ->
                        if (editView.visibility != View.GONE) {
                            val intent = Intent(context, ColorfulDIYAddActivity::class.java)
                            intent.putExtra("index", position)
                            intent.putExtra("type", TYPE.EDIT.type)
                            startDiyAddActivity.launch(intent)
                        }
                    }
                    editView.visibility = View.VISIBLE
                    // Tapping a saved mode sends its brightness, speed, tableIndex and colors to
                    // the lamp.
                    BleTDManager.setSaveColorfulDIY(dynamicDataList[position].brightness,dynamicDataList[position].speed,dynamicDataList[position].tableIndex,dynamicDataList[position].colorList)
                }
            }
            // Both branches mark the tapped cell selected and remember its views, the placeholder
            // included.
            diySelect.isSelected = true
            beforeSelectEditView = editView
            beforeSelectView = diySelect
        }
    }


}
