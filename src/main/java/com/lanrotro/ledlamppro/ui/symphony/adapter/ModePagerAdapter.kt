/*
 * Builds one wheel-picker page per mode group for a ViewPager. Each page pairs the names in
 * modes[position] with the commands at the same indices in cmds[position], shows them on a
 * PickerScrollView with the first entry selected, and passes any picked entry to the optional
 * listener.
 */
package com.lanrotro.ledlamppro.ui.symphony.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.util.LPBleHelper
import com.lanrotro.ledlamppro.view.picker.PickerScrollView
import com.lanrotro.ledlamppro.view.picker.PickersBean

    class ModePagerAdapter(private val modes: Map<Int, Array<String>>, private val cmds: List<IntArray>, private val listener: WheelViewOnItemSelectedListener? = null): PagerAdapter() {

        override fun getCount(): Int {
            return modes.size
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view == `object`
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // The layout is inflated with no parent; the page is attached by the addView call
            // further down.
            var view = LayoutInflater.from(container.context).inflate(R.layout.item_common_fragment_mode_list, null)

            val pickView = view.findViewById<PickerScrollView>(R.id.psv)

            if (position < modes.size) {
                val modeName = modes[position]
                // cmds needs an entry for every page, and each array must be at least as long as
                // that page's name array; otherwise the indexing throws.
                val cmd = cmds[position]

                var data = mutableListOf<PickersBean>()
                // If no names exist for this position, the picker gets no data or colours, though
                // the select listener is still attached.
                if (modeName != null) {
                    modeName.forEachIndexed { index, name ->
                        val picker = PickersBean(name, cmd[index])
                        data.add(picker)
                    }

                    pickView.setData(data)
                    pickView.setSelected(0)
                    pickView.setNormalTextColor(LPBleHelper.normalColor())
                    pickView.setSelectedTextColor(LPBleHelper.systemYellow)
                }

                pickView.setOnSelectListener(object : PickerScrollView.OnSelectListener{
                    override fun onSelect(pickersBean: PickersBean, position: Int) {
                        // A missing listener makes selections do nothing here.
                        listener?.onItemSelected(pickersBean)
                    }
                })
            }

            container.addView(view)
            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }

        /**
         * Callers get the chosen name-and-command pair, not its index.
         */
        interface WheelViewOnItemSelectedListener {
            fun onItemSelected(pickersBean: PickersBean)
        }
    }
