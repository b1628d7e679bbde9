/*
 * Shows four selectable cards in a two-column grid built from data(). Each card loops a
 * white-to-black background preview whose speed and blending depend on its position. onCreate sets
 * each card's height from the screen width. onBind shows the selection state and, while mIsSetAnim
 * is false, starts the preview for positions 0 to 3. A click marks one model as selected, clears
 * the others and rebinds the whole list.
 */
package com.lanrotro.ledlamppro.ui.coldWhite

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import com.drake.brv.utils.grid
import com.drake.brv.utils.setup
import com.drake.engine.base.EngineFragment
import com.lihang.ShadowLayout
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.databinding.FragmentCwMicBinding
import com.lanrotro.ledlamppro.model.WarmModel
import com.lanrotro.ledlamppro.util.color
import com.lanrotro.ledlamppro.util.getDp
import com.lanrotro.ledlamppro.util.phoneWidth
import com.lanrotro.ledlamppro.util.string
import com.lanrotro.ledlamppro.view.evaluator.JumpEvaluator
import kotlin.collections.mutableListOf

class CWMicFragment : EngineFragment<FragmentCwMicBinding>(R.layout.fragment_cw_mic) {

    /**
     * Number of grid columns, also used to divide the screen width into each card's height.
     */
    private val mSpanCount = 2
    /**
     * Read in onBind so previews start only until position 3 has been bound; initView resets it so
     * a recreated view starts them again.
     */
    private var mIsSetAnim: Boolean = false

    override fun initData() {

    }

    override fun initView() {
        mIsSetAnim = false
        binding.rvMic.grid(mSpanCount).setup {
            addType<WarmModel>(R.layout.item_common_fragment_warm)
            onBind {
                val shadowLayout = findView<ShadowLayout>(R.id.shadow)
                // A selected card gets isSelected true, a visible shadow and a 5dp stroke; an
                // unselected one gets a hidden shadow and a 1dp stroke.
                shadowLayout.isSelected = getModel<WarmModel>().select
                shadowLayout.setShadowHidden(!getModel<WarmModel>().select)
                shadowLayout.strokeWidth =
                    if (getModel<WarmModel>().select) 5.getDp() else 1.getDp()
                // Start the preview animations once, the flag is set after the last item
                if (!mIsSetAnim) {
                    // Position picks the preview: 0 is an 800 ms fade, 1 a 1000 ms fade, 2 a 600
                    // ms cycle with JumpEvaluator, 3 a 300 ms cycle with JumpEvaluator; any other
                    // position gets none.
                    when (bindingAdapterPosition) {
                        0 -> classic(context, shadowLayout)
                        1 -> soft(context, shadowLayout)
                        2 -> dynamic(context, shadowLayout)
                        3 -> {
                            disco(context, shadowLayout)
                            mIsSetAnim = true
                        }
                    }
                }
            }
            onCreate {
                val shadowLayout = findView<ShadowLayout>(R.id.shadow)
                val layoutParams = shadowLayout.layoutParams
                // Only the height is set; for example, a 1080 px wide screen with two columns
                // gives cards 540 px tall.
                layoutParams.height = phoneWidth / mSpanCount
                shadowLayout.layoutParams = layoutParams
            }

            onClick(R.id.shadow) {
                // Keeps exactly one selection: the clicked index becomes true and every other
                // model false, and notifyDataSetChanged rebinds all cards so strokes and shadows
                // update everywhere.
                models?.forEachIndexed { index, model -> (model as WarmModel).select = index == bindingAdapterPosition }
                notifyDataSetChanged()
            }
        }.models = data()
    }

    /**
     * Starts two endless animators on the same card, one on layoutBackground and one on
     * layoutBackgroundTrue, both going white to black and back; ObjectAnimator reaches them
     * through int setters named after these properties.
     */
    private fun classic(context: Context?, shadowLayout: ShadowLayout) {
        //背景色变换
        val anim = ObjectAnimator.ofInt(
            shadowLayout, "layoutBackground",
            color(context, R.color.white),
            color(context, R.color.black)
        ).apply {
            duration = 800
            // ArgbEvaluator blends each colour channel, so the card fades through greys; 800 ms
            // per leg with REVERSE gives a 1.6 s round trip.
            setEvaluator(ArgbEvaluator())
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
        }
        anim.start()
        val anim2 = ObjectAnimator.ofInt(
            shadowLayout, "layoutBackgroundTrue",
            color(context, R.color.white),
            color(context, R.color.black)
        ).apply {
            duration = 800
            setEvaluator(ArgbEvaluator())
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
        }
        anim2.start()
    }

    /**
     * Same pair of animators as classic but at 1000 ms per leg, a 2 s round trip, the slowest
     * preview.
     */
    private fun soft(context: Context?, shadowLayout: ShadowLayout) {
        //背景色变换
        val anim = ObjectAnimator.ofInt(
            shadowLayout, "layoutBackground",
            color(context, R.color.white),
            color(context, R.color.black)
        ).apply {
            duration = 1000
            setEvaluator(ArgbEvaluator())
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
        }
        anim.start()
        val anim2 = ObjectAnimator.ofInt(
            shadowLayout, "layoutBackgroundTrue",
            color(context, R.color.white),
            color(context, R.color.black)
        ).apply {
            duration = 1000
            setEvaluator(ArgbEvaluator())
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
        }
        anim2.start()
    }

    private fun dynamic(context: Context?, shadowLayout: ShadowLayout) {
        //背景色变换
        val anim = ObjectAnimator.ofInt(
            shadowLayout, "layoutBackground",
            color(context, R.color.white),
            color(context, R.color.black)
        ).apply {
            duration = 600
            // JumpEvaluator replaces ArgbEvaluator here, so the values come from that class rather
            // than from channel blending; each leg takes 600 ms.
            setEvaluator(JumpEvaluator())
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
        }
        anim.start()
        val anim2 = ObjectAnimator.ofInt(
            shadowLayout, "layoutBackgroundTrue",
            color(context, R.color.white),
            color(context, R.color.black)
        ).apply {
            duration = 600
            setEvaluator(JumpEvaluator())
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
        }
        anim2.start()
    }

    /**
     * Same setup as dynamic at 300 ms per leg, a 0.6 s full cycle, the fastest preview.
     */
    private fun disco(context: Context?, shadowLayout: ShadowLayout) {
        //背景色变换
        val anim = ObjectAnimator.ofInt(
            shadowLayout, "layoutBackground",
            color(context, R.color.white),
            color(context, R.color.black)
        ).apply {
            duration = 300
            setEvaluator(JumpEvaluator())
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
        }
        anim.start()
        val anim2 = ObjectAnimator.ofInt(
            shadowLayout, "layoutBackgroundTrue",
            color(context, R.color.white),
            color(context, R.color.black)
        ).apply {
            duration = 300
            setEvaluator(JumpEvaluator())
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
        }
        anim2.start()
    }

    /**
     * All four models start unselected; their order decides which preview each position gets in
     * onBind, so reordering them moves the animations.
     */
    private fun data(): MutableList<WarmModel> {
        val mList = mutableListOf<WarmModel>()
        mList.add(WarmModel(false, string(R.string.warm_mic_classic)))
        mList.add(WarmModel(false, string(R.string.warm_mic_soft)))
        mList.add(WarmModel(false, string(R.string.warm_mic_innervation)))
        mList.add(WarmModel(false, string(R.string.warm_mic_disco)))
        return mList
    }

    companion object {
        fun newInstance() =
            CWMicFragment().apply {
            }
    }
}
