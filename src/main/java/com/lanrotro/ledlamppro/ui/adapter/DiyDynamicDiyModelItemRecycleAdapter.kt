/*
 * Lists DIY lamp modes by their diyName. Any mode whose name is empty shows the add icon, as a
 * slot for creating a new one.
 */
package com.lanrotro.ledlamppro.ui.adapter

import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.model.ColorfulDIYLampMode

class DiyDynamicDiyModelItemRecycleAdapter :
    BaseQuickAdapter<ColorfulDIYLampMode, BaseViewHolder>(R.layout.item_diy_recycle) {
    /**
     * Each position gets its own view type, so holders are not recycled across positions.
     */
    override fun getDefItemViewType(position: Int): Int {
        return position
    }


    override fun convert(holder: BaseViewHolder, colorfulDIYLampMode: ColorfulDIYLampMode) {
        holder.getView<TextView>(R.id.tv_name).text = colorfulDIYLampMode.diyName
        holder.getView<View>(R.id.iv_diy_matrix_add).visibility = View.GONE
        if (colorfulDIYLampMode.diyName == "") {
            holder.getView<View>(R.id.iv_diy_matrix_add).visibility = View.VISIBLE
        }
    }
}
