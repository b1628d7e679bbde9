/*
 * Shows a row of colour swatches, one per colour string. An empty string stands for an add slot,
 * which shows the add icon instead of a swatch.
 */
package com.lanrotro.ledlamppro.ui.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lanrotro.ledlamppro.R

class DiyDynamicDiyColorModelItemRecycleAdapter :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_diy_color_recycle) {

    /**
     * Using the position as the view type gives every position its own type, so a holder is never
     * reused at another position.
     */
    override fun getDefItemViewType(position: Int): Int {
        return position
    }

    override fun convert(holder: BaseViewHolder, color: String) {
        holder.getView<View>(R.id.iv_diy_matrix_add).visibility = View.GONE
        val imgSelect = holder.getView<ImageView>(R.id.iv_diy_matrix_select)
        imgSelect.visibility = View.GONE
        if (color!="") {
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
            imgSelect.setBackgroundColor(Color.parseColor(color))
            imgSelect.visibility = View.VISIBLE
        } else {
            holder.getView<View>(R.id.iv_diy_matrix_add).visibility = View.VISIBLE
        }
    }


}
