/*
 * Shows a two-column grid of four warm-light modes, and each tile previews its mode with a looping
 * yellow-to-black background animation. The adapter set up in initView does three things: onCreate
 * sizes each tile, onBind draws the selection state and, on the first pass through the positions,
 * starts that position's animators, and a tile click moves the single selection and rebinds every
 * item. jump, stroboscopic, breathing and warning add their animators to mAnimators, so
 * onDestroyView can cancel them all and reset mIsSetAnim, which lets the next view start a fresh
 * set.
 */
package com.lanrotro.ledlamppro.ui.warmYellow

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import com.drake.brv.utils.grid
import com.drake.brv.utils.setup
import com.drake.engine.base.EngineFragment
import com.lihang.ShadowLayout
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.databinding.FragmentWyModelBinding
import com.lanrotro.ledlamppro.model.WarmModel
import com.lanrotro.ledlamppro.util.color
import com.lanrotro.ledlamppro.util.dp
import com.lanrotro.ledlamppro.util.phoneWidth
import com.lanrotro.ledlamppro.util.string
import com.lanrotro.ledlamppro.view.evaluator.JumpEvaluator

class WYModelFragment : EngineFragment<FragmentWyModelBinding>(R.layout.fragment_wy_model) {

    private val mSpanCount = 2

    /**
     * Becomes true once position 3 has been bound; while it is true, onBind leaves animations
     * alone, so rebinding after a click adds no duplicate animators.
     */
    private var mIsSetAnim = false

    /**
     * Holds every animator started for a tile, two per mode, so they can all be cancelled
     * together.
     */
    private val mAnimators = mutableListOf<ObjectAnimator>()

    override fun initData() {
    }

    override fun onDestroyView() {
        // The animators repeat forever and hold their target layouts, so they are cancelled and
        // dropped here; resetting the flag lets the recreated view start them again.
        mAnimators.forEach { it.cancel() }
        mAnimators.clear()
        mIsSetAnim = false
        super.onDestroyView()
    }

    override fun initView() {
        binding.rvModel.grid(mSpanCount).setup {
            addType<WarmModel>(R.layout.item_common_fragment_warm)
            onBind {
                val model = getModel<WarmModel>()
                val layout = findView<ShadowLayout>(R.id.shadow)
                // A selected tile has the selected state, a visible shadow and a 5 dp stroke; an
                // unselected tile has no shadow and a 1 dp stroke.
                layout.isSelected = model.select
                layout.setShadowHidden(!model.select)
                layout.setStrokeWidth(if (model.select) 5.dp else 1.dp)
                // Each mode item gets its preview animation once; the flag is set after the last one
                if (!mIsSetAnim) {
                    // The position picks the animation: 0 is jump, 1 stroboscopic, 2 breathing and
                    // 3 warning, in the same order as the items in data().
                    when (bindingAdapterPosition) {
                        0 -> jump(context, layout)
                        1 -> stroboscopic(context, layout)
                        2 -> breathing(context, layout)
                        3 -> {
                            warning(context, layout)
                            mIsSetAnim = true
                        }
                    }
                }
            }
            onCreate {
                val layout = findView<ShadowLayout>(R.id.shadow)
                val params = layout.layoutParams
                // Item height is half the screen width, so a screen 1080 px wide gives tiles 540
                // px tall.
                params.height = phoneWidth / 2
                layout.layoutParams = params
            }
            onClick(R.id.shadow) {
                // Marks only the clicked item as selected, then rebinds all items so both the old
                // and the new selection redraw.
                models?.forEachIndexed { index, item ->
                    (item as WarmModel).select = index == bindingAdapterPosition
                }
                this@setup.notifyDataSetChanged()
            }
        }.models = data()
    }

    /**
     * This is the fastest preview: with REVERSE, each yellow-black-yellow cycle takes 200 ms. It
     * drives both layoutBackground and layoutBackgroundTrue, and ObjectAnimator reaches each one
     * through its setter on ShadowLayout, found by name.
     */
    private fun warning(context: Context?, layout: ShadowLayout) {
        val shdo = ObjectAnimator.ofInt(
            layout,
            "layoutBackground",
            color(context, R.color.color_common_yellow) ,
            color(context, R.color.black)
        )
        shdo.duration = 100
        shdo.setEvaluator(JumpEvaluator())
        shdo.repeatCount = ValueAnimator.INFINITE
        shdo.repeatMode = ValueAnimator.REVERSE
        shdo.start()

        val shdoTrue = ObjectAnimator.ofInt(
            layout,
            "layoutBackgroundTrue",
            color(context, R.color.color_common_yellow),
            color(context, R.color.black)
        )
        shdoTrue.duration = 100
        shdoTrue.setEvaluator(JumpEvaluator())
        shdoTrue.repeatCount = ValueAnimator.INFINITE
        shdoTrue.repeatMode = ValueAnimator.REVERSE
        shdoTrue.start()
        mAnimators.addAll(listOf(shdo, shdoTrue))
    }

    /**
     * Builds the same pair of animators as warning, with values produced by JumpEvaluator, but at
     * 600 ms each way, which makes a full cycle 1.2 s.
     */
    private fun jump(context: Context?, layout: ShadowLayout) {
        val shdo = ObjectAnimator.ofInt(
            layout,
            "layoutBackground",
            color(context, R.color.color_common_yellow),
            color(context, R.color.black)
        )
        shdo.duration = 600
        shdo.setEvaluator(JumpEvaluator())
        shdo.repeatCount = ValueAnimator.INFINITE
        shdo.repeatMode = ValueAnimator.REVERSE
        shdo.start()
        val shdoTrue = ObjectAnimator.ofInt(
            layout,
            "layoutBackgroundTrue",
            color(context, R.color.color_common_yellow),
            color(context, R.color.black)
        )
        shdoTrue.duration = 600
        shdoTrue.setEvaluator(JumpEvaluator())
        shdoTrue.repeatCount = ValueAnimator.INFINITE
        shdoTrue.repeatMode = ValueAnimator.REVERSE
        shdoTrue.start()
        mAnimators.addAll(listOf(shdo, shdoTrue))
    }

    /**
     * Has the same structure at 300 ms each way, between warning and jump in speed.
     */
    private fun stroboscopic(context: Context?, layout: ShadowLayout) {
        val shdo = ObjectAnimator.ofInt(
            layout,
            "layoutBackground",
            color(context, R.color.color_common_yellow),
            color(context, R.color.black)
        )
        shdo.duration = 300
        shdo.setEvaluator(JumpEvaluator())
        shdo.repeatCount = ValueAnimator.INFINITE
        shdo.repeatMode = ValueAnimator.REVERSE
        shdo.start()
        val shdoTrue = ObjectAnimator.ofInt(
            layout,
            "layoutBackgroundTrue",
            color(context, R.color.color_common_yellow),
            color(context, R.color.black)
        )
        shdoTrue.duration = 300
        shdoTrue.setEvaluator(JumpEvaluator())
        shdoTrue.repeatCount = ValueAnimator.INFINITE
        shdoTrue.repeatMode = ValueAnimator.REVERSE
        shdoTrue.start()
        mAnimators.addAll(listOf(shdo, shdoTrue))
    }

    /**
     * This is the only mode that uses ArgbEvaluator, which blends the colour channels, so the tile
     * fades smoothly between yellow and black over 800 ms each way.
     */
    private fun breathing(context: Context?, layout: ShadowLayout) {

            val shdo = ObjectAnimator.ofInt(
                layout,
                "layoutBackground",
                color(context, R.color.color_common_yellow),
                color(context, R.color.black)
            )
            shdo.duration = 800
            shdo.setEvaluator(ArgbEvaluator())
            shdo.repeatCount = ValueAnimator.INFINITE
            shdo.repeatMode = ValueAnimator.REVERSE
            shdo.start()
            val shdoTrue = ObjectAnimator.ofInt(
                layout,
                "layoutBackgroundTrue",
                color(context, R.color.color_common_yellow),
                color(context, R.color.black)
            )
            shdoTrue.duration = 800
            shdoTrue.setEvaluator(ArgbEvaluator())
            shdoTrue.repeatCount = ValueAnimator.INFINITE
            shdoTrue.repeatMode = ValueAnimator.REVERSE
            shdoTrue.start()
            mAnimators.addAll(listOf(shdo, shdoTrue))
    }

    /**
     * Lists four modes, none selected at first; their order must match the position cases in
     * onBind.
     */
    private fun data() = mutableListOf(
        WarmModel(false, string(R.string.warm_model_jump)),
        WarmModel(false, string(R.string.warm_model_stroboscopic)),
        WarmModel(false, string(R.string.warm_model_breathe)),
        WarmModel(false, string(R.string.warm_model_warning)),
    )

    companion object {
        fun newInstance(): WYModelFragment {
            return WYModelFragment()
        }
    }
}
