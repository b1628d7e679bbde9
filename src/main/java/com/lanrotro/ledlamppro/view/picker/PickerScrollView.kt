/*
 * Wraps one PickerCollectScrollView as its only child and converts between PickersBean and the
 * wheel's PickersCollectBean. setData keeps its own copy of the list and hands the wheel one
 * collect bean per entry, built with the entry's position. The listener adapter reads that
 * position back from pickersBean.index to find the original bean. The remaining setters pass
 * straight through to the wheel.
 */
package com.lanrotro.ledlamppro.view.picker

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.annotation.ColorInt

/**
 * The plain wheel picker: PickerCollectScrollView's wheel without the favourite stars, over
 * PickersBean entries.
 */
class PickerScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    interface OnSelectListener {
        fun onSelect(pickersBean: PickersBean, position: Int)
    }

    private val wheel = PickerCollectScrollView(context, attrs).also {
        addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }
    private var items: List<PickersBean> = emptyList()

    fun setData(datas: List<PickersBean>) {
        // The copy keeps the positions the listener looks up fixed even if the caller later
        // changes its own list.
        items = datas.toList()
        wheel.setData(items.mapIndexed { index, bean ->
            PickersCollectBean(bean.showConetnt, bean.showId, 0, index, false, 0, false)
        }.toMutableList())
    }

    fun setOnSelectListener(listener: OnSelectListener?) {
        wheel.setOnSelectListener(listener?.let {
            object : PickerCollectScrollView.OnSelectListener {
                override fun onSelect(pickersBean: PickersCollectBean, position: Int) {
                    // getOrNull drops an index with no matching entry, for example after the data
                    // was replaced, instead of throwing.
                    items.getOrNull(pickersBean.index)?.let { bean -> it.onSelect(bean, pickersBean.index) }
                }
            }
        })
    }

    fun setSelected(selected: Int) {
        wheel.setSelected(selected)
    }

    fun setNormalTextColor(@ColorInt normalColor: Int) {
        wheel.setNormalTextColor(normalColor)
    }

    fun setSelectedTextColor(@ColorInt selectedColor: Int) {
        wheel.setSelectedTextColor(selectedColor)
    }
}
