/*
 * Shows one page per mode entry, each page holding a picker scroll view. For a page position, the
 * string array stored under that key in modes is paired index by index with the int array at the
 * same position in cmds, and each pair becomes one PickersBean. The picker starts at its first
 * entry. Any later selection is passed on to the single listener set through
 * setOnItemSelectedListener.
 */
package com.lanrotro.ledlamppro.ui.symphony.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.util.LPBleHelper
import com.lanrotro.ledlamppro.util.inflate
import com.lanrotro.ledlamppro.view.picker.PickerScrollView
import com.lanrotro.ledlamppro.view.picker.PickersBean

class ViewPage2TextAdapter(
    private val modes: Map<Int, Array<String>>,
    private val cmds: List<IntArray>
) :
    RecyclerView.Adapter<ViewPage2TextAdapter.ViewHolder>() {
    private var listener: OnItemSelectedListener? = null

    interface OnItemSelectedListener {
        fun onItemSelected(pickersBean: PickersBean)
    }

    fun setOnItemSelectedListener(listener: OnItemSelectedListener) {
        this.listener = listener
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var psv: PickerScrollView = itemView.findViewById(R.id.psv)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View =
            parent.inflate(R.layout.item_common_fragment_mode_text_list)
                .apply {
                    // Layout params are replaced with match-parent on both axes, so each inflated
                    // item fills its parent as a full page.
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                }
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        //保护性判断，如果集合越界
        if (position >= modes.size) {
            return
        }


        // modes is read by key equal to the position, not by iteration order, so page n shows the
        // array stored under key n; if that key is missing, the picker keeps whatever data the
        // recycled holder already had.
        val stringList = modes[position]
        val pickerList = ArrayList<PickersBean>()

        val cmd = cmds[position]

        stringList?.let {
            for (i in it.indices) {
                // Label i is paired with cmd[i]; for example, the third label carries
                // cmds[position][2].
                pickerList.add(PickersBean(it[i], cmd[i]))
            }

            holder.psv.setData(pickerList)
            holder.psv.setSelected(0)
            holder.psv.setNormalTextColor(LPBleHelper.normalColor())
        }

        // The listener is attached again on every bind, and it reads the adapter's listener field
        // only when a selection happens, so a listener set after binding still gets the events.
        holder.psv.setOnSelectListener(object : PickerScrollView.OnSelectListener {
            override fun onSelect(pickersBean: PickersBean, position: Int) {
                listener?.onItemSelected(pickersBean)
            }
        })
    }

    override fun getItemCount(): Int {
        return modes.size
    }
}
