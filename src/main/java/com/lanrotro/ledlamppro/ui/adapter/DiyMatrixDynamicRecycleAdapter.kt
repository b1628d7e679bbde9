/*
 * Binds each recycler item, a list of DiyDynamicModel frames, to a DiyMatrixView sized from
 * weight, or shows an add icon when the list is empty. When the device is a grouped joint-screen
 * lamp with two or three linked devices and a nonzero orientation, the grid is stretched along one
 * axis by the device count. Animation runs on the shared handler: startChangeDynamicItem starts a
 * self-rescheduling loop for each multi-frame item, and pauseChangeItem clears every pending post.
 * notifyMyDataChange pauses, rebinds, then restarts, so old loops never run against new data.
 */
package com.lanrotro.ledlamppro.ui.adapter

import android.os.Handler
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
import com.lanrotro.ledlamppro.util.sql.getCurELKDeviceGroup
import com.lanrotro.ledlamppro.view.DiyMatrixView
import com.lanrotro.ledlamppro.view.RoundCornerFrameLayout

class DiyMatrixDynamicRecycleAdapter :
    BaseQuickAdapter<MutableList<DiyDynamicModel>, BaseViewHolder>(R.layout.item_diy_matrix_recycle) {

    /**
     * Side length of the square item container in pixels, and the basis for cellLine.
     */
    var weight = 280f
    /**
     * Recomputed on every non-empty bind, so a value set from outside is overwritten.
     */
    var cellLine = 0
    /**
     * When null, starting and pausing the frame loop do nothing.
     */
    var handler:Handler? = null
    /**
     * While true, each loop keeps rescheduling at the same index without redrawing, so the
     * animation freezes and later resumes from that frame.
     */
    var isShowStaticImage = false

    /**
     * Evaluated once per adapter instance, so a later change of device or group is not seen.
     */
    private val isLinked by lazy {
        currentDeviceType().isSupportCurtainLampJointScreen() && currentIsGroup()
    }

    private val linkedSize by lazy {
        // Throws if there is no current group, but the check in convert only reads it after
        // isLinked is true.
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

    override fun convert(holder: BaseViewHolder, item: MutableList<DiyDynamicModel>) {
        if (item.isEmpty()) {
            holder.getView<DiyMatrixView>(R.id.item_diy_matrix).visibility = View.GONE
            holder.getView<ImageView>(R.id.iv_diy_matrix_add).visibility = View.VISIBLE
        } else {
            holder.getView<DiyMatrixView>(R.id.item_diy_matrix).visibility = View.VISIBLE
            holder.getView<ImageView>(R.id.iv_diy_matrix_add).visibility = View.GONE
            // Example: weight 280 gives cellLine 13, so the matrix is 260 by 260 for a 20 by 20
            // grid.
            cellLine = (weight / 21).toInt()
            var linkedWeight = cellLine * 20
            var linkedHeight = cellLine * 20
            holder.getViewOrNull<DiyMatrixView>(R.id.item_diy_matrix)?.let {
                if (isLinked && linkedSize != 1 && linkedOrientation != 0){
                    when(linkedOrientation){
                        // Example with two devices side by side: cellLine 13 becomes 6, giving 240
                        // by 120 with 40 rows and 20 columns.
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
                        // Example with two devices stacked: cellLine 6 gives 120 by 240 with 20
                        // rows and 40 columns.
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
                // Each side gets 20 extra pixels on top of the 20-pixel margins, and the view is
                // centred in its parent.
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
                // Must follow the ROW and COLUMN changes above so the view is set up with the
                // linked grid.
                it.initViewData(linkedWeight.toFloat(), linkedHeight.toFloat())

                // Only the first frame is shown at bind time; a null or empty frame leaves the
                // view's previous colours in place.
                item[0].colorData?.let { data ->
                    if (data.isNotEmpty()) {
                        it.colorList = data
                    }
                }
                it.drawItem()
            }
        }

        // Runs for empty and filled items alike, so the add icon and container size are always
        // reset.
        val color = context.resources.getColor(R.color.color_common_grays)
        holder.getView<ImageView>(R.id.iv_diy_matrix_add).setColorFilter(color)
        holder.getViewOrNull<RoundCornerFrameLayout>(R.id.layout_item_matrix_recycle)?.let {
            val layoutParams = it.layoutParams
            layoutParams.height = weight.toInt()
            layoutParams.width = weight.toInt()
            it.layoutParams = layoutParams
            it.setNeedClickable(true)
        }
    }

    /**
     * Clearing the old callbacks first stops the loops started before the rebind from continuing.
     */
    fun notifyMyDataChange() {
        pauseChangeItem()
        notifyDataSetChanged()
        startChangeDynamicItem()
    }

    fun pauseChangeItem(){
        // A null token removes every callback and message on this handler, including any posted by
        // other users of it.
        handler?.removeCallbacksAndMessages(null)
    }

    fun startChangeDynamicItem() {
        // Starts at frame 1 because convert already drew frame 0; items with one frame are never
        // animated.
        handler?.post{
            for (no in 0 until data.size) {
                if (data[no].size > 1) {
                    changeDynamicRvData(no, 1)
                }
            }
        }
    }

    private fun changeDynamicRvData(no: Int, index: Int) {
        // The delay is taken from the frame about to be shown, times 10; for example, speed 50
        // waits 500 ms. With three frames the index cycles 1, 2, 0, 1.
        handler!!.postDelayed({
            if (!isShowStaticImage){
                changeItemShow(no, index)
                changeDynamicRvData(
                    no, if (index + 1 == data[no].size) {
                        0
                    } else {
                        index + 1
                    }
                )
            }else{
                changeDynamicRvData(
                    no, index
                )
            }
        }, (data[no][index].speed * 10).toLong())
    }


    /**
     * When no view is bound for that position, the redraw is skipped but the loop keeps running.
     */
    private fun changeItemShow(viewIndex: Int, index: Int) {
        (getViewByPosition(viewIndex, R.id.item_diy_matrix) as? DiyMatrixView)?.let { item ->
            if (data[viewIndex].size > 1){
                data[viewIndex][index].colorData?.let {
                    if (it.isNotEmpty()) {
                        item.colorList = it
                        item.drawItem()
                    }
                }
            }
        }

    }
}
