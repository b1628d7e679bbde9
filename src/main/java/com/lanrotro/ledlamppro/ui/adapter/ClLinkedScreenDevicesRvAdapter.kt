/*
 * Shows a group's devices as plain rows, each with its name and a fixed lamp icon, using the same
 * row layout as the drag adapter. The remove and drag icons are hidden, so rows can't be removed
 * or reordered here.
 */
package com.lanrotro.ledlamppro.ui.adapter

import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.database.ELKDevice

class ClLinkedScreenDevicesRvAdapter :
    BaseQuickAdapter<ELKDevice, BaseViewHolder>(R.layout.item_common_drag_edit){
    override fun convert(holder: BaseViewHolder, item: ELKDevice) {
        holder.setText(R.id.tv_name, item.name)
        holder.setImageResource(R.id.iv_img,R.drawable.ic_curtain_lamp_s)
        holder.getViewOrNull<ImageView>(R.id.iv_remove)?.let {
            it.visibility = View.GONE
        }
        holder.getViewOrNull<ImageView>(R.id.iv_drag)?.let {
            it.visibility = View.GONE
        }
        // Only toggles the pressed look; returning false leaves the touch for click handling.
        holder.getViewOrNull<LinearLayout>(R.id.ll_drag_common)?.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> v.setPressed(true)
                MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> v.setPressed(
                    false
                )
            }
            false
        }

    }
}
