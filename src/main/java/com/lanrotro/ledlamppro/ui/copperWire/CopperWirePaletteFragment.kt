/*
 * Shows a fixed set of static-color copper wire modes as a three-column grid of square tiles and
 * sends the chosen mode over Bluetooth when a tile is tapped. copperWireData assigns the mode
 * list, and that property's setter turns each mode into an unselected CopperWireModel and passes
 * the models to the RecyclerView. A tap stores the tile position in copperWireIndex. Its setter
 * updates the selection flags, sends the matching command through BleTDManager and refreshes the
 * grid, so the highlighted tile matches the mode that was sent.
 */
package com.lanrotro.ledlamppro.ui.copperWire

import android.graphics.Color
import android.view.View
import android.widget.RelativeLayout
import androidx.core.view.isGone
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.utils.divider
import com.drake.brv.utils.grid
import com.drake.brv.utils.mutable
import com.drake.brv.utils.setModels
import com.drake.brv.utils.setup
import com.drake.engine.base.EngineFragment
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.databinding.FragmentCopperWireBinding
import com.lanrotro.ledlamppro.model.CopperWireModel
import com.lanrotro.ledlamppro.ui.compose.theme.getResourceData
import com.lanrotro.ledlamppro.util.getDp
import com.lanrotro.ledlamppro.util.getPhoneWidth
import com.lanrotro.ledlamppro.view.copperWire.CopperWireModeView
import com.lanrotro.ledlamppro.view.copperWire.LPCopperWireMode
import com.lanrotro.ledlamppro.view.copperWire.effectModeWith
import com.lanrotro.ledlamppro.view.gradientBorderDrawable.GradientBorderBuilder

class CopperWirePaletteFragment :
    EngineFragment<FragmentCopperWireBinding>(R.layout.fragment_copper_wire) {

    /**
     * The initializer does not run the custom setter, so no tile is selected and no command is
     * sent until the first tap.
     */
    private var copperWireIndex: Int = 0
        set(value) {
            // Fallback command, sent when no model is at the given index, for example when the
            // position is outside the list.
            var cmd = 1

            val list = binding.rvCopperWire.mutable
            list.forEachIndexed { index, model ->
                if (model is CopperWireModel) {
                    model.isSelect = index == value
                    if (model.isSelect) cmd = model.copperWireMode.cmd
                }
            }
            BleTDManager.setCopperWireMode(cmd)
            // Setting the same list again rebinds the items, so only the selected tile shows its
            // border.
            binding.rvCopperWire.setModels(list)
            field = value
        }
    private val spanCount: Int = 3
    private val dividerWidth: Int = 10
    private var modelArray: MutableList<CopperWireModel> = mutableListOf()

    /**
     * Assigning this replaces every tile and clears any selection, but it sends no Bluetooth
     * command.
     */
    private var copperWireModeArray: List<LPCopperWireMode> = mutableListOf()
        set(value) {
            modelArray.clear()
            value.forEach {
                modelArray.add(CopperWireModel(it, effectModeWith(it), false))
            }
            binding.rvCopperWire.setModels(modelArray)
            field = value
        }

    companion object {
        fun newInstance(): CopperWirePaletteFragment = CopperWirePaletteFragment()
    }

    override fun initData() {
        copperWireData()
    }

    override fun initView() {

        binding.rvCopperWire.grid(spanCount).divider {
            setColor(Color.TRANSPARENT)
            setDivider(dividerWidth, true)
            orientation = DividerOrientation.GRID
            startVisible = true
            endVisible = true
        }.setup {
            addType<CopperWireModel>(R.layout.item_copper_wire_palette_layout)

            onBind {
                val itemData = getModel<CopperWireModel>()
                findView<CopperWireModeView>(R.id.id_cwv).apply {
                    setBgColor(requireContext().getResourceData(R.attr.primaryColor))
                    setEffectMode(itemData.effectMode)
                }

                findView<View>(R.id.view).apply {
                    // The overlay with the gradient border is shown only for the selected model.
                    isGone = !itemData.isSelect
                    background = GradientBorderBuilder()
                        .setBorderColors(
                            intArrayOf(
                                requireActivity().getResourceData(R.attr.selectStartColor),
                                requireActivity().getResourceData(R.attr.selectEndColor)
                            )
                        )
                        .setBorderAngle(3)
                        .setBorderWidth(2f.getDp())
                        .setRadius(8.5f.getDp())
                        .build()
                }
            }

            onCreate {
                findView<RelativeLayout>(R.id.rl_item).apply {
                    val params = layoutParams
                    // Four gaps of dividerWidth dp fill the row, because dividers are drawn at
                    // both edges and between the three columns. For example, a 1080 px wide screen
                    // with 10 dp = 30 px gives (1080 - 120) / 3 = 320 px for each square tile.
                    val size =
                        (getPhoneWidth() - (spanCount + 1) * dividerWidth.getDp()) / spanCount
                    params.height = size
                    params.width = size
                    layoutParams = params
                }
            }

            // The grid holds only CopperWireModel items, so layoutPosition matches the list index
            // that the copperWireIndex setter checks.
            onFastClick(R.id.rl_item) { copperWireIndex = layoutPosition }
        }
    }

    private fun copperWireData() {
        copperWireModeArray = mutableListOf(
            LPCopperWireMode.STATIC_RED,
            LPCopperWireMode.STATIC_GREEN,
            LPCopperWireMode.STATIC_BLUE,
            LPCopperWireMode.STATIC_YELLOW,
            LPCopperWireMode.STATIC_PURPLE,
            LPCopperWireMode.STATIC_CYAN,
            LPCopperWireMode.STATIC_WHITE,
            LPCopperWireMode.STATIC_SEVEN_COLOR,
            LPCopperWireMode.STATIC_RED_GREEN_WHITE,
            LPCopperWireMode.STATIC_RED_BLUE_WHITE,
            LPCopperWireMode.STATIC_SIX_COLOR
        )
    }
}
