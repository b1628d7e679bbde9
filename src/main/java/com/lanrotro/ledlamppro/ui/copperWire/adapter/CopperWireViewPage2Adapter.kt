/*
 * Shows one page per key of the mode map, each page a three-column grid of copper-wire effect
 * tiles that works as a single-choice list. convertData wraps every LPCopperWireMode in an
 * unselected CopperWireModel once, at construction. onBindViewHolder then hands that page's list
 * to a BRV grid set up on the holder's inner RecyclerView. Tapping a tile marks only that tile on
 * its page as selected and writes its cmd to BleTDManager.copperWireMode.
 */
package com.lanrotro.ledlamppro.ui.copperWire.adapter

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.utils.divider
import com.drake.brv.utils.grid
import com.drake.brv.utils.setup
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.model.CopperWireModel
import com.lanrotro.ledlamppro.ui.compose.theme.getResourceData
import com.lanrotro.ledlamppro.util.getDp
import com.lanrotro.ledlamppro.util.inflate
import com.lanrotro.ledlamppro.util.phoneWidth
import com.lanrotro.ledlamppro.view.copperWire.CopperWireModeView
import com.lanrotro.ledlamppro.view.copperWire.LPCopperWireMode
import com.lanrotro.ledlamppro.view.copperWire.effectModeWith
import com.lanrotro.ledlamppro.view.gradientBorderDrawable.GradientBorderBuilder

class CopperWireViewPage2Adapter(
    private val modes: Map<Int, Array<LPCopperWireMode>>,
) : RecyclerView.Adapter<CopperWireViewPage2Adapter.CopperWireViewHolder>() {
    /**
     * Page lists use the same keys as modes. onBindViewHolder reads this map by adapter position,
     * so the page at position p shows the list stored under key p.
     */
    private var finalData: MutableMap<Int, List<CopperWireModel>> = mutableMapOf()
    private val spanCount = 3
    private val dividerWidth = 10

    init {
        convertData()
    }

    /**
     * LPCopperWireMode data to CopperWireModel data
     */
    private fun convertData() {
        val tempMap = mutableMapOf<Int, List<CopperWireModel>>()
        modes.keys.forEach { key ->
            val tempList = mutableListOf<CopperWireModel>()
            val keyModes = modes[key] ?: return@forEach
            // Each converted model starts unselected and takes its effect mode from
            // effectModeWith.
            keyModes.forEach {
                tempList.add(CopperWireModel(
                    copperWireMode = it,
                    effectMode = effectModeWith(it),
                    isSelect = false,
                ))
            }
            tempMap[key] = tempList
        }
        // The map is filled in place rather than reassigned, and only after the whole temporary
        // map is built.
        finalData.clear()
        finalData.putAll(tempMap)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CopperWireViewHolder {
        return CopperWireViewHolder(
            parent.inflate(
                R.layout.item_common_fragment_copper_wire_mode_list,
            )
        )
    }

    override fun onBindViewHolder(holder: CopperWireViewHolder, position: Int) {
        // The divider call below adds an item decoration each time, and holders are recycled
        // across pages. Old decorations are removed first so the spacing does not stack up on a
        // reused holder.
        while (holder.rv.itemDecorationCount > 0) holder.rv.removeItemDecorationAt(0)
        holder.rv.grid(spanCount)
            .divider {
                setColor(Color.TRANSPARENT)
                // The true flag makes the width a dp value, matching the dividerWidth.getDp() used
                // for the tile size in onCreate.
                setDivider(dividerWidth, true)
                orientation = DividerOrientation.GRID
                startVisible = true
                endVisible = true
            }
            .setup {
                addType<CopperWireModel>(R.layout.item_copper_wire_layout)

                onBind {
                    val model = getModel<CopperWireModel>()

                    val copperWireView = findView<CopperWireModeView>(R.id.id_cwv)
                    copperWireView.setBgColor(getResourceData(
                        this.context,
                        R.attr.primaryColor
                    ))
                    copperWireView.setEffectMode(model.effectMode)

                    val selectView = findView<View>(R.id.view)

                    // The gradient border view is the selection mark, shown only on the selected
                    // tile.
                    selectView.visibility = if (model.isSelect) View.VISIBLE else View.GONE
                    selectView.background = GradientBorderBuilder()
                        .setBorderColors(
                            intArrayOf(
                                getResourceData(
                                    this.context,
                                    R.attr.selectStartColor
                                ),
                                getResourceData(
                                    this.context,
                                    R.attr.selectEndColor
                                )
                            )
                        )
                        .setBorderAngle(3)
                        .setBorderWidth(2f.getDp())
                        .setRadius(8.5f.getDp())
                        .build()
                }


                onCreate {
                    val layout = findView<RelativeLayout>(R.id.rl_item)
                    val layoutParam = layout.layoutParams
                    // Screen width minus spanCount + 1 gaps (the start and end gaps are visible),
                    // split into spanCount columns. For example, 1080 px wide with a 30 px gap
                    // gives (1080 - 4 * 30) / 3 = 320 px. The height is then set equal, so tiles
                    // are square.
                    layoutParam.width =
                        (phoneWidth - (spanCount + 1) * dividerWidth.getDp()) / spanCount
                    layoutParam.height = layoutParam.width
                    layout.layoutParams = layoutParam
                }

                //单项选择
                onFastClick(R.id.rl_item) {
                    // Stays 0 if no CopperWireModel matches the tapped position.
                    var newSelect = 0
                    mutable.forEachIndexed { index, item ->
                        if (item is CopperWireModel) {
                            // Clearing every other tile on this page keeps at most one selection.
                            // isSelect lives on the model, so the next onBind picks it up.
                            item.isSelect = index == layoutPosition
                            if (item.isSelect) {
                                newSelect = item.copperWireMode.cmd
                            }
                        }
                    }
                    BleTDManager.copperWireMode = newSelect
                    // Reassigning the same list makes BRV rebind the grid, so the selection mark
                    // moves to the tapped tile.
                    models = mutable
                }
            }
            .models = finalData[position]
    }

    /**
     * The page count comes from modes, which has the same keys as finalData.
     */
    override fun getItemCount(): Int {
        return modes.size
    }

    inner class CopperWireViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var rv: RecyclerView = itemView.findViewById(R.id.rv_mode)
    }
}
