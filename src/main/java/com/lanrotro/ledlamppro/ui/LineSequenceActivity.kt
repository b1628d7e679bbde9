/*
 * Shows the six colour-channel orders as a single-choice list, preselects the one already stored,
 * and on a new choice stores it and sends it to the lamp through BleTDManager. In two-in-one mode
 * the "lineSequence_type" extra decides whether the first or second channel's stored value and
 * command are used; otherwise the first channel is used. data() builds the rows and also sets
 * selectPos as a side effect, so selectPos only holds a result after the models are assigned.
 */
package com.lanrotro.ledlamppro.ui

import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.base.BaseToolbarsActivity
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.databinding.ActivityLineSequenceBinding
import com.lanrotro.ledlamppro.model.LineSequenceModel
import com.lanrotro.ledlamppro.util.currentIsTwoInOne
import com.lanrotro.ledlamppro.util.currentLineSequence
import com.lanrotro.ledlamppro.util.currentLineSequence2
import com.lanrotro.ledlamppro.util.lineSequence
import com.lanrotro.ledlamppro.util.string
import com.lanrotro.ledlamppro.util.updateCurrentLineSequence
import com.lanrotro.ledlamppro.util.updateCurrentLineSequence2

class LineSequenceActivity : BaseToolbarsActivity<ActivityLineSequenceBinding>(R.layout.activity_line_sequence) {
    private var lineSequenceType = 0
    private var selectPos = -1 // 默认选中位置 未匹配时为-1
    /**
     * Read once when the activity is constructed, so a mode change while this screen is open is
     * not seen.
     */
    private var isTwoInOne = currentIsTwoInOne() // 双合一的时候
    override fun initData() {
        super.initData()
        lineSequenceType = intent.getIntExtra("lineSequence_type", 0) // 1 第一路，2第二路
        mSubBinding.rvLineSequence.models = data()
        // selectPos stays -1 when no row's text equals the stored value, and then no row starts
        // checked.
        if (selectPos != -1) {
            mSubBinding.rvLineSequence.run {
                // Marks the preselected row in the adapter's checked list directly; that row's
                // isCheck was already set to true in data().
                bindingAdapter.checkedPosition.add(selectPos)
            }
        }
    }

    override fun initListener() {
    }

    override fun initView() {
        super.initView()
        mSubBinding.rvLineSequence.linear().setup {
            addType<LineSequenceModel>(R.layout.item_line_sequence)
            // Checking one row unchecks the previous one, and onChecked then runs for it with
            // checked false, which clears its isCheck.
            singleMode = true
            onClick(R.id.rl_check) {
                val check = getModel<LineSequenceModel>().isCheck
                // A tap never unchecks: on an already checked row the first test is true, and on
                // an unchecked row isCheck is false, so the result is always true.
                setChecked(layoutPosition, checkedPosition.contains(layoutPosition) || !check)
            }
            onChecked { position, checked, _ ->
                val item = getModel<LineSequenceModel>(position)
                item.isCheck = checked
                item.notifyChange()
                // Only the newly checked row stores a value and sends a command; the uncheck
                // callback only refreshes the display.
                if (checked) {
                    if (isTwoInOne) {
                        // In two-in-one mode, a type other than 1 or 2 stores nothing and sends
                        // nothing.
                        when (lineSequenceType) {
                            1 -> {
                                updateCurrentLineSequence(item.line)
                                BleTDManager.lineOrder(lineSequence(item.line))
                            }

                            2 -> {
                                updateCurrentLineSequence2(item.line)
                                BleTDManager.lineOrder2(lineSequence(item.line))
                            }
                        }
                    } else {
                        updateCurrentLineSequence(item.line)
                        BleTDManager.lineOrder(lineSequence(item.line))
                    }
                }
            }
        }
    }


    private fun data() = mutableListOf(
        LineSequenceModel("RGB",  false),
        LineSequenceModel("RBG",  false),
        LineSequenceModel("GRB",  false),
        LineSequenceModel("GBR",  false),
        LineSequenceModel("BRG",  false),
        LineSequenceModel("BGR",  false)
    ).also {
        it.forEachIndexed { index, item ->
            val lineSequence = if (isTwoInOne) {
                // When reading, any type other than 1, including the default 0, reads the second
                // channel's stored value.
                when (lineSequenceType) {
                    1 -> {
                        currentLineSequence()
                    }

                    else -> {
                        currentLineSequence2()
                    }
                }
            } else {
                currentLineSequence()
            }
            // For example, a stored "GRB" matches index 2, so selectPos becomes 2 and that row
            // starts checked.
            if (item.line == lineSequence) {
                selectPos = index
                item.isCheck = true
            }
        }
    }

    override fun navigationTitle(): String {
        return string(R.string.line_sequence)
    }

}
