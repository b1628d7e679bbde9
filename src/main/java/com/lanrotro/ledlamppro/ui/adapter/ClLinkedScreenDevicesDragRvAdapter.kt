/*
 * Shows the devices of curELKDeviceGroup as rows that can be dragged into a new order or removed
 * with a tap. A finger down anywhere on a row hands its holder to mDragListener to start a drag.
 * onItemMove then reorders the adapter data, refills lastList and sends to the devices through
 * CllsHelper. mDragListener is lateinit, so it must be assigned before the first row is touched.
 */
package com.lanrotro.ledlamppro.ui.adapter

import android.view.MotionEvent
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.database.ELKDevice
import com.lanrotro.ledlamppro.ui.helper.CllsHelper
import com.lanrotro.ledlamppro.ui.interfaces.DragListener
import com.lanrotro.ledlamppro.ui.interfaces.ItemTouchHelperAdapter
import com.lanrotro.ledlamppro.util.sql.curELKDeviceGroup

/**
 * Drag-to-reorder list of the devices in curELKDeviceGroup. lastList holds a copy of the adapter
 * data as last set, reordered or removed from.
 */
class ClLinkedScreenDevicesDragRvAdapter :
    BaseQuickAdapter<ELKDevice, BaseViewHolder>(R.layout.item_common_drag_edit),
    ItemTouchHelperAdapter {
    private val lastList = ArrayList<ELKDevice>()
    lateinit var mDragListener: DragListener
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.itemView.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                mDragListener.onStartDrag(holder)
            }
            // Returning false leaves the touch unconsumed, so the row's own press and click
            // handling still runs.
            false
        }
        holder.itemView.findViewById<ImageView>(R.id.iv_remove).setOnClickListener {
            // The group always keeps at least one device, so a tap on the last one does nothing.
            if (curELKDeviceGroup!!.devices.size == 1) return@setOnClickListener
            // The row's current place: a drag moves rows without binding them again.
            val current = holder.bindingAdapterPosition
            if (current == RecyclerView.NO_POSITION) return@setOnClickListener
            notifyItemRemoved(current)
            curELKDeviceGroup!!.devices.removeAt(current)
            lastList.removeAt(current)
            // Saves the group so the removal is persisted.
            curELKDeviceGroup!!.save()
        }
    }

    override fun convert(holder: BaseViewHolder, item: ELKDevice) {
        holder.setText(R.id.tv_name, item.name)
        holder.setImageResource(R.id.iv_img,R.drawable.ic_curtain_lamp_s)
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


    /**
     * lastList is refilled only for non-null data; null keeps the previous copy.
     */
    override fun setNewData(data: MutableList<ELKDevice>?) {
        super.setNewData(data)
        data?.let {
            lastList.clear()
            lastList.addAll(it)
        }

    }

    /**
     * The moved device is read from lastList, which still holds the order from before removeAt.
     * Example: data [A,B,C,D] moved from 0 to 2 becomes [B,C,D] after removeAt, then inserting
     * lastList[0]=A at 2 gives [B,C,A,D].
     */
    override fun onItemMove(fromPosition: Int, toPosition: Int) {
        data.removeAt(fromPosition)
        data.add(toPosition, lastList.get(fromPosition))
        notifyItemMoved(fromPosition, toPosition)
        lastList.clear()
        lastList.addAll(data)
        CllsHelper.instance.sendTextToDevices(context)
    }

    /**
     * Swipe dismissal has no effect.
     */
    override fun onItemDismiss(position: Int) {
    }


}
