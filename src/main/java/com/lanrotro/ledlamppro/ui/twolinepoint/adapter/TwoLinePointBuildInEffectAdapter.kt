/*
 * Binds built-in effect rows, each showing its model's name and icon. The row at selectedIndex
 * gets that effect's own color as its background, and every other row gets a fixed dark color.
 */
package com.lanrotro.ledlamppro.ui.twolinepoint.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ui.twolinepoint.model.TwoLinePointBuildInEffectModel

class TwoLinePointBuildInEffectAdapter :
    BaseQuickAdapter<TwoLinePointBuildInEffectModel, BaseViewHolder>(R.layout.item_buildin_effect) {

    /**
     * The default of -1 matches no position, so no row is highlighted. Setting a new value rebinds
     * every row.
     */
    var selectedIndex = -1
        set(value) {
            notifyDataSetChanged()
            field = value
        }

    override fun convert(holder: BaseViewHolder, item: TwoLinePointBuildInEffectModel) {
        holder.setText(R.id.effectNameTv, item.name)
        holder.setImageResource(R.id.effectIcon, item.icon)
        holder.setBackgroundColor(
            R.id.effectBgView,
            if (holder.layoutPosition == selectedIndex) item.color else Color.parseColor("#1D1C21")
        )
    }
}
