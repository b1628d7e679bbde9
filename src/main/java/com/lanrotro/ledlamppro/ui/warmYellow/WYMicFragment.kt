/*
 * Shows four mode tiles in a two-column grid, where only one tile can be selected and each tile's
 * background pulses between yellow and black at its own speed. initView builds the grid with BRV:
 * onCreate sizes each tile, onBind draws the selection state and starts the per-position animators
 * once, and onClick moves the selection and rebinds. Every started animator goes into mAnimators.
 * onDestroyView cancels them and resets mIsSetAnim, so a recreated view starts them again.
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
import com.lanrotro.ledlamppro.databinding.FragmentWyMicBinding
import com.lanrotro.ledlamppro.model.WarmModel
import com.lanrotro.ledlamppro.util.color
import com.lanrotro.ledlamppro.util.getDp
import com.lanrotro.ledlamppro.util.phoneWidth
import com.lanrotro.ledlamppro.util.string
import com.lanrotro.ledlamppro.view.evaluator.JumpEvaluator

/** 声控 */
class WYMicFragment : EngineFragment<FragmentWyMicBinding>(R.layout.fragment_wy_mic) {

    companion object {
        fun newInstance(): WYMicFragment {
            return WYMicFragment()
        }
    }

    /**
     * Stays false until position 3 has been bound. After that, rebinds such as the one after a
     * click start no further animators.
     */
    private var mIsSetAnim = false

    /**
     * Holds every animator started in this view. They repeat forever, so onDestroyView must cancel
     * each one or they keep driving the old tiles.
     */
    private val mAnimators = mutableListOf<ObjectAnimator>()

    /** 显示列数  */
    private val mSpanCount =2

    override fun initView() {
        binding.rvMic.grid(mSpanCount).setup {
            addType <WarmModel> { R.layout.item_common_fragment_warm }
            onBind {
                val model = getModel<WarmModel>()
                val shadow = findView<ShadowLayout>(R.id.shadow)
                // Selection shows as a visible shadow and a 5 stroke. An unselected tile hides its
                // shadow and uses a 1 stroke.
                shadow.isSelected = model.select
                shadow.setShadowHidden(!model.select)
                shadow.setStrokeWidth(if (model.select) getDp(5) else getDp(1))

                // Start each item's animation only once; the last item marks the set as done
                if (!mIsSetAnim) {
                    // Positions follow the order of data(): 0 classic, 1 soft, 2 dynamic, 3 disco.
                    when (bindingAdapterPosition) {
                        0 -> {
                            classic(context, shadow)
                        }
                        1 -> {
                            soft(context, shadow)
                        }
                        2 -> {
                            dynamic(context, shadow)
                        }
                        3 -> {
                            disco(context, shadow)
                            mIsSetAnim = true
                        }
                    }
                }
            }
            onCreate {
                val shadow = findView<ShadowLayout>(R.id.shadow)
                val layoutParams = shadow.layoutParams
                // Sets the tile height to half the phone width. For example, a phoneWidth of 1080
                // gives 540-high tiles. This is done once per created holder, not on every bind.
                layoutParams.height = phoneWidth / 2
                shadow.layoutParams = layoutParams
            }
            onClick(R.id.shadow) {
                // Makes the selection single. Only the clicked index gets true and every other
                // model is reset to false. If models is null, nothing changes.
                models?.forEachIndexed { index, any ->
                    (any as WarmModel).select = index == bindingAdapterPosition
                }
                // Rebinds all tiles so the old selection loses its shadow and wide stroke.
                notifyDataSetChanged()
            }
        }.models = data()
    }

    override fun initData() {

    }

    override fun onDestroyView() {
        // Cancels before super so the animators stop touching the ShadowLayouts of the view being
        // torn down.
        mAnimators.forEach { it.cancel() }
        mAnimators.clear()
        // Resetting the flag lets the next view's first bind pass start fresh animators.
        mIsSetAnim = false
        super.onDestroyView()
    }

    /** 经典 */
    private fun classic(context: Context, shadow: ShadowLayout) {
        // ObjectAnimator finds the property by name and calls the matching setLayoutBackground
        // setter on the ShadowLayout. The second animator does the same for layoutBackgroundTrue,
        // so both backgrounds pulse together.
        ObjectAnimator.ofInt(shadow, "layoutBackground",
            color(context, com.lanrotro.ledlamppro.R.color.color_common_yellow),
            color(context, com.lanrotro.ledlamppro.R.color.black)
        ).apply {
            duration = 800
            // ofInt alone would step the raw colour integer. ArgbEvaluator blends each alpha, red,
            // green and blue channel, so the middle frames are real in-between colours.
            setEvaluator(ArgbEvaluator())
            repeatCount = ValueAnimator.INFINITE
            // With INFINITE and REVERSE, each pass lasts the duration and then runs backwards.
            // Here that is yellow to black in 800 ms and back in another 800 ms, a full pulse of
            // 1600 ms.
            repeatMode = ValueAnimator.REVERSE
            start()
            mAnimators.add(this)
        }
        ObjectAnimator.ofInt(shadow, "layoutBackgroundTrue",
            color(context, com.lanrotro.ledlamppro.R.color.color_common_yellow),
            color(context, com.lanrotro.ledlamppro.R.color.black)
        ).apply {
            duration = 800
            setEvaluator(ArgbEvaluator())
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            start()
            mAnimators.add(this)
        }
    }

    /** 柔和 */
    private fun soft(context: Context, shadow: ShadowLayout) {
        ObjectAnimator.ofInt(shadow, "layoutBackground",
            color(context, com.lanrotro.ledlamppro.R.color.color_common_yellow),
            color(context, com.lanrotro.ledlamppro.R.color.black)
        ).apply {
            // The only difference from classic is the longer 1000 ms pass, which gives a 2000 ms
            // full pulse.
            duration = 1000
            setEvaluator(ArgbEvaluator())
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            start()
            mAnimators.add(this)
        }
        ObjectAnimator.ofInt(shadow, "layoutBackgroundTrue",
            color(context, com.lanrotro.ledlamppro.R.color.color_common_yellow),
            color(context, com.lanrotro.ledlamppro.R.color.black)
        ).apply {
            duration = 1000
            setEvaluator(ArgbEvaluator())
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            start()
            mAnimators.add(this)
        }
    }


    /** 动感 */
    private fun dynamic(context: Context, shadow: ShadowLayout) {
        ObjectAnimator.ofInt(shadow, "layoutBackground",
            color(context, com.lanrotro.ledlamppro.R.color.color_common_yellow),
            color(context, com.lanrotro.ledlamppro.R.color.black)
        ).apply {
            duration = 600
            // Uses JumpEvaluator in place of ArgbEvaluator. It has a 600 ms pass, so a full pulse
            // lasts 1200 ms.
            setEvaluator(JumpEvaluator())
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            start()
            mAnimators.add(this)
        }
        ObjectAnimator.ofInt(shadow, "layoutBackgroundTrue",
            color(context, com.lanrotro.ledlamppro.R.color.color_common_yellow),
            color(context, com.lanrotro.ledlamppro.R.color.black)
        ).apply {
            duration = 600
            setEvaluator(JumpEvaluator())
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            start()
            mAnimators.add(this)
        }
    }

    /** Disco */
    private fun disco(context: Context, shadow: ShadowLayout) {
        ObjectAnimator.ofInt(shadow, "layoutBackground",
            color(context, com.lanrotro.ledlamppro.R.color.color_common_yellow),
            color(context, com.lanrotro.ledlamppro.R.color.black)
        ).apply {
            // This is the shortest pass, at 300 ms, or 600 ms per full pulse, with the same
            // JumpEvaluator as dynamic.
            duration = 300
            setEvaluator(JumpEvaluator())
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            start()
            mAnimators.add(this)
        }
        ObjectAnimator.ofInt(shadow, "layoutBackgroundTrue",
            color(context, com.lanrotro.ledlamppro.R.color.color_common_yellow),
            color(context, com.lanrotro.ledlamppro.R.color.black)
        ).apply {
            duration = 300
            setEvaluator(JumpEvaluator())
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            start()
            mAnimators.add(this)
        }
    }

    /**
     * All four models start unselected, so no tile is highlighted until the first click. The list
     * order must match the position cases in onBind.
     */
    private fun data(): MutableList<WarmModel> {
        return mutableListOf(
            WarmModel(
                select = false,
                warmName = string(R.string.warm_mic_classic)
            ),
            WarmModel(
                select = false,
                warmName = string(R.string.warm_mic_soft)
            ),
            WarmModel(
                select = false,
                warmName = string(R.string.warm_mic_innervation)
            ),
            WarmModel(
                select = false,
                warmName = string(R.string.warm_mic_disco)
            ),
        )
    }
}
