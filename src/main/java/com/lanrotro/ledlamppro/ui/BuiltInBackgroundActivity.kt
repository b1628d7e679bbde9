/*
 * Lets the user pick one of the built-in background pictures from a two-column grid of square
 * cells and save the choice. Models are built from a drawable array resource. Tapping a cell
 * rebuilds the list with only that cell marked, and makes the toolbar's right-hand button
 * clickable and normally colored. Pressing that button stores the chosen index, passes an empty
 * string to updateUIBackground, sends the global background-change message and closes the screen.
 */
package com.lanrotro.ledlamppro.ui

import android.view.View
import android.widget.FrameLayout

import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.utils.divider
import com.drake.brv.utils.grid
import com.drake.brv.utils.setModels
import com.drake.brv.utils.setup
import com.makeramen.roundedimageview.RoundedImageView
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.base.BaseToolbarsActivity
import com.lanrotro.ledlamppro.databinding.ActivityBuiltInBackgroundBinding
import com.lanrotro.ledlamppro.model.CommonBuiltInBgModel
import com.lanrotro.ledlamppro.util.LPBleHelper
import com.lanrotro.ledlamppro.util.color
import com.lanrotro.ledlamppro.util.drawables
import com.lanrotro.ledlamppro.util.getDp
import com.lanrotro.ledlamppro.util.phoneWidth
import com.lanrotro.ledlamppro.util.sendGlobalModifyBackgroundImageMessage
import com.lanrotro.ledlamppro.util.sql.updateBuiltInBackgroundIndex
import com.lanrotro.ledlamppro.util.sql.updateUIBackground
import com.lanrotro.ledlamppro.util.string

class BuiltInBackgroundActivity :
    BaseToolbarsActivity<ActivityBuiltInBackgroundBinding>(R.layout.activity_built_in_background) {

    // 列表列数（一行两列）
    private val spanCount = 2
    /**
     * setDivider takes this value with its dp flag set, and onCreate converts the same value with
     * getDp, so the gaps and the cell sizes use one spacing.
     */
    private val dividerWidth = 10 * 2

    /**
     * -1 stands for no selection until a cell is tapped.
     */
    private var builtInBackgroundIndex = -1

    /**
     * Builds fresh models, marks only the tapped position and re-sets the whole list so every cell
     * rebinds its border. Tapping position 3 of 8 gives 3 the yellow border and the other 7 a
     * transparent one.
     */
    fun setBuiltInBackgroundIndex(builtInBackgroundIndex: Int) {
        val mList = builtInList()
        mList.forEachIndexed { index, bgModel ->
            bgModel.isSelect = index == builtInBackgroundIndex
        }
        mSubBinding.rvBuiltIn.setModels(mList)

        checkIsSelected(true)
        this.builtInBackgroundIndex = builtInBackgroundIndex
    }

    override fun initListener() {
        binding.includeToolbar.tvRight.setOnClickListener {
            onSelectedBuiltInPicture()
        }
    }

    /**
     * The index is stored, then the background is updated and the message is sent, all before
     * finish() closes the screen.
     */
    private fun onSelectedBuiltInPicture() {
        updateBuiltInBackgroundIndex(builtInBackgroundIndex)
        updateUIBackground("")
        sendGlobalModifyBackgroundImageMessage()
        finish()
    }

    override fun initView() {
        super.initView()
        mSubBinding.rvBuiltIn.grid(spanCount).divider {
            setColor(0)
            setDivider(dividerWidth, true)
            orientation = DividerOrientation.GRID
            startVisible = true
            endVisible = true
        }.setup {
            addType<CommonBuiltInBgModel>(R.layout.item_built_in)
            onBind {
                val mModel = getModel<CommonBuiltInBgModel>()
                val mView = findView<RoundedImageView>(R.id.riv_bg)
                // The transparent case is set explicitly because recycled views could keep an
                // earlier yellow border.
                mView.borderColor = color(if (mModel.isSelect) R.color.color_common_s_yellow else android.R.color.transparent)
                mView.setImageResource(mModel.resBgId)
            }
            onCreate {
                // 动态设置宽高
                val itemHW = (phoneWidth - (spanCount + 1) * getDp(dividerWidth)) / spanCount
                val flItem = findView<FrameLayout>(R.id.fl_item)
                val layoutParams = flItem.layoutParams
                layoutParams.width = itemHW
                layoutParams.height = itemHW
                flItem.layoutParams = layoutParams
            }
            onClick(id = R.id.fl_item) {
                // Positions follow builtInList() order, so the position doubles as the saved
                // background index.
                setBuiltInBackgroundIndex(bindingAdapterPosition)
            }
        }
    }

    private fun checkIsSelected(isSelect: Boolean) {
        binding.includeToolbar.tvRight.isClickable = isSelect
        binding.includeToolbar.tvRight.setTextColor(
            if (isSelect)
                LPBleHelper.normalColor()
            else
                LPBleHelper.disableColor()
        )
    }

    private fun initAttr() {
        checkIsSelected(false)
        binding.includeToolbar.tvRight.visibility = View.VISIBLE
        binding.includeToolbar.tvRight.text = string(R.string.add_group_complete)
    }

    /**
     * Each call creates new unselected models, so no selection state carries over between calls.
     */
    private fun builtInList() = drawables(R.array.built_in_res_bg_array).map {
        CommonBuiltInBgModel(it, false)
    }.toMutableList()

    override fun navigationTitle(): String = string(R.string.string_built_in_picture)

    override fun initData() {
        super.initData()
        mSubBinding.rvBuiltIn.setModels(builtInList())
        initAttr()
    }
}
