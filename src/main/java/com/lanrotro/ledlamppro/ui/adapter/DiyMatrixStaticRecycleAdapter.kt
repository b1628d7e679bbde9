/*
 * Binds each recycler item, a list of strings, to a DiyMatrixView that draws the list directly, or
 * shows a tinted add icon when the list is empty. The matrix is sized from weight, and for a
 * grouped joint-screen lamp with two or three linked devices and a nonzero orientation, the grid
 * is stretched along one axis by the device count. Nothing is animated: each bind draws its item
 * once.
 */
package com.lanrotro.ledlamppro.ui.adapter

import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.util.currentDeviceType
import com.lanrotro.ledlamppro.util.currentGroupLinkedOrientation
import com.lanrotro.ledlamppro.util.currentIsGroup
import com.lanrotro.ledlamppro.util.sql.getCurELKDeviceGroup
import com.lanrotro.ledlamppro.view.DiyMatrixView
import com.lanrotro.ledlamppro.view.RoundCornerFrameLayout

class DiyMatrixStaticRecycleAdapter :
    BaseQuickAdapter<MutableList<String>, BaseViewHolder>(R.layout.item_diy_matrix_recycle) {

    /**
     * Side length of the square item container in pixels, and the basis for cellLine.
     */
    var weight = 280f
    /**
     * Overwritten on every non-empty bind.
     */
    var cellLine = 0

    /**
     * Read once per adapter; later changes of device or group are not picked up.
     */
    private val isLinked by lazy {
        currentDeviceType().isSupportCurtainLampJointScreen() && currentIsGroup()
    }

    private val linkedSize by lazy {
        // Only reached after isLinked is true, but throws if no current group exists.
        getCurELKDeviceGroup()!!.devices.size
    }

    // More than three linked devices fall back to orientation 0 (no joint layout)
    private val linkedOrientation by lazy {
        if (linkedSize > 3){
            0
        }else {
            currentGroupLinkedOrientation()
        }
    }

    override fun convert(holder: BaseViewHolder, item: MutableList<String>) {
        if (item.isEmpty()) {
            holder.getView<DiyMatrixView>(R.id.item_diy_matrix).visibility = View.GONE
            holder.getView<ImageView>(R.id.iv_diy_matrix_add).visibility = View.VISIBLE
        } else {
            holder.getView<DiyMatrixView>(R.id.item_diy_matrix).visibility = View.VISIBLE
            holder.getView<ImageView>(R.id.iv_diy_matrix_add).visibility = View.GONE
            // Example: weight 280 gives cellLine 13, a 260-pixel square for the 20 by 20 grid.
            cellLine = (weight / 21).toInt()
            var linkedWeight = cellLine * 20
            var linkedHeight = cellLine * 20
            holder.getViewOrNull<DiyMatrixView>(R.id.item_diy_matrix)?.let {
                if (isLinked && linkedSize != 1 && linkedOrientation != 0){
                    when(linkedOrientation){
                        // Example with three devices in a row: 13 becomes 4, giving 240 by 80 with
                        // 60 rows and 20 columns.
                        1 ->{
                            /**
                             * 单屏屏幕所占宽度
                             */
                            cellLine /= linkedSize
                            /**
                             * 最后连屏所占长度
                             */
                            linkedWeight = cellLine * 20 * linkedSize
                            linkedHeight = cellLine * 20
                            it.ROW = linkedSize * 20
                            it.COLUMN = 20
                        }
                        // Example with three devices stacked: 80 by 240 with 20 rows and 60
                        // columns.
                        2 ->{

                            /**
                             * 最后连屏所占长度
                             */
                            cellLine /= linkedSize
                            linkedWeight = cellLine * 20
                            linkedHeight = cellLine * 20 * linkedSize
                            it.ROW = 20
                            it.COLUMN = linkedSize * 20
                        }
                    }
                    Log.i(
                        "连屏协议",
                        "方向 = ${linkedOrientation} 设备数量  = $linkedSize"
                    )
                }
                Log.i(
                    "连屏协议",
                    "data.size = ${item.size} \n " +
                            "  data = ${item.toList()}"
                )
                // The matrix gets 20 pixels beyond its drawn size on each axis, plus 20-pixel
                // margins, centred.
                val layoutParams = RelativeLayout.LayoutParams(
                    linkedWeight + 20,
                    linkedHeight + 20
                )
                layoutParams.setMargins(
                    20,
                    20,
                    20,
                    20
                )
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT)
                it.layoutParams = layoutParams
                it.VIEW_MARGIN = 0
                it.ITEM_MARGIN = 0
                it.isNeedItemBg = false
                Log.i(
                    "连屏协议",
                    "linkedWeight = $linkedWeight   linkedHeight = $linkedHeight"
                )
                // Sizes the view from the linked dimensions before the strings are drawn into it.
                it.initViewData(linkedWeight.toFloat(), linkedHeight.toFloat())
                it.drawItem(item)
            }
        }

        // Applied on every bind, whether or not the item is empty.
        val color = context.resources.getColor(R.color.color_common_grays)
        holder.getView<ImageView>(R.id.iv_diy_matrix_add).setColorFilter(color)
        holder.getViewOrNull<RoundCornerFrameLayout>(R.id.layout_item_matrix_recycle)?.let {
            val layoutParams = it.layoutParams
            // Keeps the container square at weight pixels.
            layoutParams.height = weight.toInt()
            layoutParams.width = weight.toInt()
            it.layoutParams = layoutParams
            it.setNeedClickable(true)
        }
    }
}
