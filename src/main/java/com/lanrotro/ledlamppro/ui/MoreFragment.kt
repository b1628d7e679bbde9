/*
 * Shows a two-column grid of square image tiles loaded from a drawable array resource and opens a
 * fixed web address when a tile is tapped. A tap marks only that tile as selected, reassigns the
 * list so the grid redraws, then picks the address by the tile's position. Each tile's side length
 * is set when its view holder is created, using the screen width, the column count and the divider
 * width.
 */
package com.lanrotro.ledlamppro.ui

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.widget.FrameLayout
import android.widget.ImageView
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.utils.divider
import com.drake.brv.utils.grid
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.drake.engine.base.EngineFragment
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.databinding.FragmentMoreBinding
import com.lanrotro.ledlamppro.model.CommonBuiltInBgModel
import com.lanrotro.ledlamppro.util.dp
import com.lanrotro.ledlamppro.util.drawables
import com.lanrotro.ledlamppro.util.phoneWidth


class MoreFragment : EngineFragment<FragmentMoreBinding>(R.layout.fragment_more) {
    /**
     * spanCount and dividerWidth feed both the grid layout and the tile-size formula, so the two
     * must change together.
     */
    private val spanCount = 2
    private val dividerWidth = 20
    private val list: MutableList<CommonBuiltInBgModel> = mutableListOf()
    private var builtInBackgroundIndex = -1

    companion object {
        fun newInstance(): MoreFragment {
            return MoreFragment()
        }
    }

    override fun initData() {
        // Creates one unselected model per drawable in the array, so the array's order decides
        // which address each tile opens.
        drawables(R.array.fragment_more_item).forEach {
            list += CommonBuiltInBgModel(it, false)
        }
        // The same list instance is reused and reassigned after each selection.
        binding.rvBuiltIn.models = list
    }

    override fun initView() {
        binding.rvBuiltIn.grid(spanCount).divider {
            setColor(Color.TRANSPARENT)   // 分割线颜色
            setDivider(dividerWidth, true)  // 分割线高度
            orientation = DividerOrientation.GRID // 包括垂直和水平分割线 默认水平
            startVisible = true             // 是否显示起始分割线
            endVisible = true               // 是否显示终点分割线
        }.setup {
            addType<CommonBuiltInBgModel>(R.layout.item_built_in)
            onBind {
                val item = getModel<CommonBuiltInBgModel>()
                val imageView = findView<ImageView>(R.id.iv_bg)
                imageView.setBackgroundResource(item.resBgId)
                imageView.isSelected = item.isSelect
            }
            onCreate {
                // 按列数和分割线宽度计算正方形条目的边长
                val width = (phoneWidth-((spanCount + 1) * dividerWidth.dp)) / spanCount
                val flItem = findView<FrameLayout>(R.id.fl_item)
                val layoutParams = flItem.layoutParams
                layoutParams.width = width
                layoutParams.height = width
                flItem.layoutParams = layoutParams
            }
            // onFastClick ignores taps that come in quick succession, which avoids opening the
            // same page twice.
            onFastClick(R.id.fl_item) {
                setBuiltInBackgroundIndex(layoutPosition)
            }
        }
    }

    private fun setBuiltInBackgroundIndex(value: Int) {
        list.forEachIndexed { index, item ->
            item.isSelect = index == value
        }
        // Reassigning the models refreshes the tiles so the new selection shows through each
        // tile's isSelected state.
        binding.rvBuiltIn.models = list
        // Positions 0 to 7 each map to a fixed address, and ACTION_VIEW lets the system choose the
        // app that opens it.
        var intent = when (value) {
            0 -> {
                Intent(Intent.ACTION_VIEW, Uri.parse("https://www.vendor.example/pages/knowledge-base-install-guides"))
            }
            1 -> {
                Intent(Intent.ACTION_VIEW, Uri.parse("https://www.vendor.example/pages/customer-support"))
            }
            2 -> {
                Intent(Intent.ACTION_VIEW, Uri.parse("https://www.vendor.example/pages/auwx"))
            }
            3 -> {
                Intent(Intent.ACTION_VIEW, Uri.parse("https://www.instagram.com/examplevendor/reels/"))
            }
            4 -> {
                Intent(Intent.ACTION_VIEW, Uri.parse("https://helpdesk.vendor.example/"))
            }
            5 -> {
                Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/@ExampleVendor"))
            }
            6 -> {
                Intent(Intent.ACTION_VIEW, Uri.parse("https://www.vendor.example/pages/privacy-policy"))
            }
            7 -> {
                Intent(Intent.ACTION_VIEW, Uri.parse("https://www.vendor.example/pages/privacy-policy"))
            }
            else -> {
                null
            }
        }
        startActivity(intent!!)
        // The index is recorded only after startActivity returns.
        builtInBackgroundIndex = value
    }
}
