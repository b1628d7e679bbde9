/*
 * Shows copper-wire lighting modes as swipeable pages, each page a three-column grid of mode
 * tiles. The mode arrays are wrapped once, at construction, into CopperWireModel lists held in
 * finalData, and instantiateItem binds one list to a fresh RecyclerView per page. Tapping a tile
 * marks it as the only selected tile on that page, sends its command through BleTDManager and
 * rebinds the grid so the highlight moves.
 */
package com.lanrotro.ledlamppro.ui.copperWire.adapter

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.viewpager.widget.PagerAdapter
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.utils.divider
import com.drake.brv.utils.grid
import com.drake.brv.utils.setup
import com.drake.engine.databinding.inflate
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.databinding.ItemCommonFragmentCopperWireModeListBinding
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.model.CopperWireModel
import com.lanrotro.ledlamppro.util.LPBleHelper
import com.lanrotro.ledlamppro.util.getDp
import com.lanrotro.ledlamppro.util.phoneWidth
import com.lanrotro.ledlamppro.view.copperWire.CopperWireModeView
import com.lanrotro.ledlamppro.view.copperWire.LPCopperWireMode
import com.lanrotro.ledlamppro.view.copperWire.effectModeWith

/**
 * The map keys are read as page positions, so they should run from 0 to size - 1.
 */
class CopperWireAdapter(private val modes: Map<Int, Array<LPCopperWireMode>>): PagerAdapter() {

        private val spanCount = 3
        private val dividerWidth = 10
        /**
         * Holds the same model objects across page rebuilds, so a page keeps its selection after
         * being destroyed and recreated.
         */
        private var finalData: MutableMap<Int, List<CopperWireModel>> = mutableMapOf()

        init {
            convertData()
        }

        /**
         * Each mode becomes a model carrying its effect mode and starting unselected; clearing
         * first keeps repeated calls from mixing old and new entries.
         */
        private fun convertData() {
            val convertedHashMap = modes.mapValues {
                it.value.map { number -> CopperWireModel(number, effectModeWith(number), false) }
            }
            finalData.clear()
            finalData.putAll(convertedHashMap)
        }

        override fun getCount(): Int {
            return modes.size
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view == `object`
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }

        /**
         * The RecyclerView itself is added and returned, so it is both the page view and the key
         * object that isViewFromObject compares.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val binding = container.inflate<ItemCommonFragmentCopperWireModeListBinding>(R.layout.item_common_fragment_copper_wire_mode_list)
            // Uses the same span count and gap width that onCreate subtracts when sizing tiles, so
            // the tiles fit the screen width.
            binding.rvMode.grid(spanCount).divider {
                setColor(Color.TRANSPARENT)
                setDivider(dividerWidth, true)
                orientation = DividerOrientation.GRID
                setStartVisible(true)
                setEndVisible(true)
            }.setup {
                addType<CopperWireModel> { R.layout.item_copper_wire_layout }
                onBind {
                    val model = getModel<CopperWireModel>()
                    findView<CopperWireModeView>(R.id.id_cwv).apply {
                        setBgColor(LPBleHelper.backgroundViewColor())
                        setEffectMode(model.effectMode)
                    }
                    findView<ImageView>(R.id.iv_item).isSelected = model.isSelect
                }
                // Makes each tile square: the screen width minus four gaps, split three ways. For
                // example, with a width of 1080 and getDp(10) returning 30, each side is (1080 -
                // 120) / 3 = 320.
                onCreate {
                    val params = findView<RelativeLayout>(R.id.rl_item).layoutParams
                    val deviceWidth = phoneWidth - (spanCount + 1) * getDp(dividerWidth)
                    val size = deviceWidth / spanCount
                    params.height = size
                    params.width = size
                    findView<RelativeLayout>(R.id.rl_item).layoutParams = params
                }
                // Only the tapped position ends up selected; if no model matches it, selectMode
                // stays 0 and 0 is what gets sent.
                onFastClick(R.id.rl_item) {
                    var selectMode = 0
                    mutable.forEachIndexed { index, item ->
                        if (item is CopperWireModel) {
                            item.isSelect = index.toInt() == bindingAdapterPosition
                            if (item.isSelect) selectMode = item.copperWireMode.cmd
                        }
                    }
                    BleTDManager.setCopperWireMode(selectMode)
                    // Reassigning the same list makes the grid rebind, which refreshes the iv_item
                    // selected states.
                    models = mutable
                }
            }.models = finalData[position]
            container.addView(binding.rvMode)
            return binding.rvMode
        }
    }
