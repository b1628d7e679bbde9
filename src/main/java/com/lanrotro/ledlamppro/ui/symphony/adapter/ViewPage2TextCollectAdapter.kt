/*
 * Turns a list of mode groups into pages, one per group, each filling its parent and showing the
 * group's modes in a PickerCollectScrollView. Binding a page converts the group's items into
 * PickersCollectBean entries and wires the view's select, star and error events to the adapter's
 * three optional listeners. The forwarders read the listener fields when an event fires, so a
 * listener set after pages are bound still receives events, and an unset one silently drops them.
 */
package com.lanrotro.ledlamppro.ui.symphony.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ui.compose.components.ModeCollectItem
import com.lanrotro.ledlamppro.util.LPBleHelper
import com.lanrotro.ledlamppro.util.inflate
import com.lanrotro.ledlamppro.util.string
import com.lanrotro.ledlamppro.view.picker.PickerCollectScrollView
import com.lanrotro.ledlamppro.view.picker.PickersCollectBean

/**
 * Only the second element of each pair is read here; the page count is the size of this list.
 */
class ViewPage2TextCollectAdapter(
    private val modeListWithTab: List<Pair<String, List<ModeCollectItem>>>,
) :
    RecyclerView.Adapter<ViewPage2TextCollectAdapter.ViewHolder>() {

    private var listener: OnItemSelectedListener? = null
    private var onStarListener: OnItemCollectSelectedListener? = null
    private var onErrorListener: OnItemErrorListener? = null
    fun setOnItemSelectedListener(listener: OnItemSelectedListener) {
        this.listener = listener
    }

    fun setOnItemStartSelectedListener(listener: OnItemCollectSelectedListener) {
        this.onStarListener = listener
    }

    fun setOnErrorListener(listener: OnItemErrorListener) {
        this.onErrorListener = listener
    }

    interface OnItemSelectedListener {
        fun onItemSelected(pickersBean: PickersCollectBean)
    }

    interface OnItemErrorListener {
        fun onErrorSelected()
    }

    interface OnItemCollectSelectedListener {
        fun onItemSelected(pickersBean: PickersCollectBean, position: Int, isFavorite: Boolean)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var psv: PickerCollectScrollView = itemView.findViewById(R.id.psv)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = parent.inflate(R.layout.item_common_fragment_collect_mode_text_list)
        // Replaces the inflated layout params so each page fills the parent in both dimensions.
        val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        view.layoutParams = params
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (position < modeListWithTab.size) {
            val list = ArrayList<PickersCollectBean>()
            // Item labels are numbered from 1: the item at index 2 shows as "3 " followed by
            // item.name.string(). Each bean also records its page position and its item index.
            modeListWithTab[position].second.forEachIndexed { index, item ->
                list.add(
                    PickersCollectBean(
                        "${index + 1} ${item.name.string()}",
                        item.cmd,
                        position,
                        index,
                        item.isCollect,
                        item.type,
                        item.showCollectStar
                    )
                )
            }
            holder.psv.setData(list)
            holder.psv.setCurTypeIndex(position)
            // Each bind resets the picker to its first entry, so a reused holder does not keep the
            // selection of the page it showed before.
            holder.psv.setSelected(0)
            holder.psv.setNormalTextColor(LPBleHelper.normalColor())
            holder.psv.setSelectedTextColor(LPBleHelper.systemYellow)
            holder.psv.setOnSelectListener(object : PickerCollectScrollView.OnSelectListener {
                // The picker's position argument is not forwarded; receivers rely on the page and
                // item indices stored in the bean.
                override fun onSelect(pickersBean: PickersCollectBean, position: Int) {
                    listener?.onItemSelected(pickersBean)
                }
            })
            holder.psv.setOnStarClickListener(object : PickerCollectScrollView.OnStarClickListener {
                override fun onStarClicked(bean: PickersCollectBean, position: Int, isFavorite: Boolean) {
                    onStarListener?.onItemSelected(bean, position, isFavorite)
                }
            })
            holder.psv.setOnErrorClickListener(object : PickerCollectScrollView.OnErrorClickListener {
                override fun onErrorClicked() {
                    onErrorListener?.onErrorSelected()
                }
            })
        }
    }

    override fun getItemCount(): Int {
        return modeListWithTab.size
    }

}
