/*
 * Shows four selectable cards in a two-column grid with transparent gaps around and between them,
 * each sized as a square. The divider and the onCreate size calculation share spanCount and
 * dividerHeight. onBind shows the selection through isSelected and the stroke width. A click keeps
 * a single selection and rebinds the list.
 */
package com.lanrotro.ledlamppro.ui.coldWhite

import android.graphics.Color
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.utils.divider
import com.drake.brv.utils.grid
import com.drake.brv.utils.setup
import com.drake.engine.base.EngineFragment
import com.lihang.ShadowLayout
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.databinding.FragmentCwModelBinding
import com.lanrotro.ledlamppro.model.WarmModel
import com.lanrotro.ledlamppro.util.getDp
import com.lanrotro.ledlamppro.util.phoneWidth
import com.lanrotro.ledlamppro.util.string
import kotlin.collections.mutableListOf

class CWModelFragment : EngineFragment<FragmentCwModelBinding>(R.layout.fragment_cw_model) {

    private val spanCount = 2
    /**
     * Gap size used by the divider and, after getDp, by the width calculation in onCreate, so both
     * stay in step.
     */
    private val dividerHeight = 20

    override fun initData() {

    }

    override fun initView() {
        // Transparent grid dividers with start and end visible leave gaps on the outer edges as
        // well as between cells, which is why onCreate subtracts spanCount + 1 gaps.
        binding.rvModel.grid(spanCount).divider {
            setColor(Color.TRANSPARENT)
            setDivider(dividerHeight, true)
            orientation = DividerOrientation.GRID
            setStartVisible(true)
            setEndVisible(true)
        }.setup {
            addType<WarmModel>(R.layout.item_common_fragment_warm)
            onBind {
                val shadowLayout = findView<ShadowLayout>(R.id.shadow)
                shadowLayout.isSelected = getModel<WarmModel>().select
                // The shadow stays hidden here; selection shows only through isSelected and a 3dp
                // stroke instead of 1dp.
                shadowLayout.setShadowHidden(true)
                shadowLayout.strokeWidth =
                    if (getModel<WarmModel>().select) 3.getDp() else 1.getDp()
            }
            onCreate {
                val shadowLayout = findView<ShadowLayout>(R.id.shadow)
                val layoutParams = shadowLayout.layoutParams
                // Square cells filling the row minus the dividers on both sides and between
                layoutParams.width =
                    (phoneWidth - (spanCount + 1) * dividerHeight.getDp()) / spanCount
                layoutParams.height = layoutParams.width
                shadowLayout.layoutParams = layoutParams
            }

            onClick(R.id.shadow) {
                // Sets only the clicked index true and all others false, then rebinds every card
                // so each stroke updates.
                models?.forEachIndexed { index, model -> (model as WarmModel).select = index == bindingAdapterPosition }
                notifyDataSetChanged()
            }
        }.models = data()
    }

    private fun data(): MutableList<WarmModel> {
        val mList = mutableListOf<WarmModel>()
        // Fixed list of four unselected models, shown in this order.
        mList.add(WarmModel(false, string(R.string.warm_model_jump)))
        mList.add(WarmModel(false, string(R.string.warm_model_stroboscopic)))
        mList.add(WarmModel(false, string(R.string.warm_model_breathe)))
        mList.add(WarmModel(false, string(R.string.warm_model_warning)))
        return mList
    }

    companion object {
        fun newInstance() =
            CWModelFragment().apply {
            }
    }
}
