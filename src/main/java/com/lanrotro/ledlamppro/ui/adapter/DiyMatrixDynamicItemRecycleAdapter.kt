/*
 * Draws each DIY dynamic frame as a DiyMatrixView preview inside a square item whose side is
 * weight pixels, or shows the add icon when the frame has no colour data. The grid is 20 by 20
 * cells. It is stretched to 20 times the device count along one axis when isLinked holds, the
 * group has two or three devices and the orientation is 1 or 2. isLinked, linkedSize and
 * linkedOrientation are computed once, at first use, so later changes to the current group are not
 * seen by this adapter instance.
 */
package com.lanrotro.ledlamppro.ui.adapter

import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.model.DiyDynamicModel
import com.lanrotro.ledlamppro.util.currentDeviceType
import com.lanrotro.ledlamppro.util.currentGroupLinkedOrientation
import com.lanrotro.ledlamppro.util.currentIsGroup
import com.lanrotro.ledlamppro.util.sql.curELKDeviceGroup
import com.lanrotro.ledlamppro.view.DiyMatrixView
import com.lanrotro.ledlamppro.view.RoundCornerFrameLayout

class DiyMatrixDynamicItemRecycleAdapter :
    BaseQuickAdapter<DiyDynamicModel, BaseViewHolder>(R.layout.item_diy_matrix_recycle2) {

    private var cellLine = 0
    /**
     * Side length in pixels of each square item; it also sets the cell size used below.
     */
    var weight = 280f
    private val isLinked by lazy {
        currentDeviceType().isSupportCurtainLampJointScreen()
                && currentIsGroup()
    }
    private val linkedSize by lazy {
        if(curELKDeviceGroup==null){
            1
        }else {
            curELKDeviceGroup!!.devices.size
        }
    }
    /**
     * More than three devices forces orientation 0, which keeps the plain 20 by 20 grid.
     */
    private val linkedOrientation by lazy {
        if (linkedSize>3) {
            0
        } else {
            currentGroupLinkedOrientation()
        }
    }

    override fun convert(holder: BaseViewHolder, item: DiyDynamicModel) {
        var linkedHeight:Int
        var linkedWeight:Int
        item.colorData?.run {
            if (isNotEmpty()) {
                holder.getView<DiyMatrixView>(R.id.item_diy_matrix).visibility = View.VISIBLE
                holder.getView<ImageView>(R.id.iv_diy_matrix_add).visibility = View.GONE
                val itemMargin = 20
                // The cell side is weight/21, truncated, so 20 cells fit with room to spare:
                // weight 280 gives 13 and a 260 by 260 matrix.
                cellLine = (weight / 21).toInt()
                linkedWeight = 20 * cellLine
                linkedHeight = 20 * cellLine
                holder.getViewOrNull<DiyMatrixView>(R.id.item_diy_matrix)?.let { matrixView->
                    if (isLinked && linkedSize != 1) {
                        if (linkedOrientation != 0) {
                            when (linkedOrientation) {
                                1 -> {
                                    // Cells shrink so the longer grid fits the same width. With 2
                                    // devices, 13 becomes 6, giving 240 by 120 pixels and 40 rows
                                    // by 20 columns.
                                    cellLine /= linkedSize
                                    linkedWeight = cellLine * 20 * linkedSize
                                    linkedHeight = 20 * cellLine
                                    matrixView.ROW = 20 * linkedSize
                                    matrixView.COLUMN = 20
                                }
                                2 -> {
                                    // The same split runs along the other axis. With 2 devices,
                                    // 6-pixel cells give 120 by 240 pixels and 20 rows by 40
                                    // columns.
                                    cellLine /= linkedSize
                                    linkedWeight = 20 * cellLine
                                    linkedHeight = 20 * cellLine * linkedSize
                                    matrixView.ROW = 20
                                    matrixView.COLUMN = 20 * linkedSize
                                }
                            }
                            Log.i("连屏协议","方向 = $linkedOrientation 设备数量  = $linkedSize")
                        }
                    }
                    Log.i(
                        "连屏协议", "data.size = ${this.size} " +
                              "\n   data = ${this.toList()}"
                    )
                    // The view is 20 pixels larger than the matrix each way, with 20-pixel
                    // margins, and is centred in its parent.
                    matrixView.layoutParams = RelativeLayout.LayoutParams(
                        linkedWeight + itemMargin,
                        linkedHeight + itemMargin
                    ).apply {
                        this.setMargins(itemMargin, itemMargin, itemMargin, itemMargin)
                        this.addRule(RelativeLayout.CENTER_IN_PARENT)
                    }
                    matrixView.VIEW_MARGIN = 0
                    matrixView.ITEM_MARGIN = 0
                    matrixView.isNeedItemBg = false
                    Log.i("连屏协议", "linkedWeight = $linkedWeight  linkedHeight = $linkedHeight")
                    matrixView.initViewData(linkedWeight.toFloat(), linkedHeight.toFloat())
                    matrixView.colorList = item.colorData!!
                    matrixView.drawItem()
                }
            } else {
                holder.getView<DiyMatrixView>(R.id.item_diy_matrix).visibility = View.GONE
                holder.getView<ImageView>(R.id.iv_diy_matrix_add).visibility = View.VISIBLE
            }
        }?:run {
            // Null colorData is treated like an empty list: the matrix hides and the add icon
            // shows.
            holder.getView<DiyMatrixView>(R.id.item_diy_matrix).visibility = View.GONE
            holder.getView<ImageView>(R.id.iv_diy_matrix_add).visibility = View.VISIBLE
        }
        // The add icon is tinted gray on every bind, whichever branch ran.
        context.resources.getColor(R.color.color_common_grays).let {
            holder.getView<ImageView>(R.id.iv_diy_matrix_add).setColorFilter(it)
        }
        holder.getViewOrNull<RoundCornerFrameLayout>(R.id.layout_item_matrix_recycle)?.let{
            // The outer frame is forced to weight by weight, so every item is square whatever the
            // matrix size.
            it.layoutParams = it.layoutParams.apply {
                this.height = weight.toInt()
                this.width = weight.toInt()
            }
            it.setNeedClickable(true)
        }
    }

}
