/*
 * Shows the warm-light modes as a two-column grid of cards built from a string array, with the
 * card whose index matches the stored scene index marked as selected. As positions 0 to 3 first
 * bind, each card gets a looping yellow/white colour animation, kept in a map keyed by position,
 * and only the selected card's animators are started. A click moves the selection, saves its
 * index, starts that card's animators, sends the matching mode through BleTDManager, then ends and
 * rewinds all the others before rebinding every card. onDestroyView cancels and drops the
 * animators and resets the flag so the next view builds them again.
 */
package com.lanrotro.ledlamppro.ui.warm

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import com.drake.brv.utils.grid
import com.drake.brv.utils.setup
import com.drake.engine.base.EngineFragment
import com.lihang.ShadowLayout
import com.lanrotro.ledlamppro.AppConstant
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.databinding.FragmentModelBinding
import com.lanrotro.ledlamppro.model.WarmModel
import com.lanrotro.ledlamppro.util.array
import com.lanrotro.ledlamppro.util.color
import com.lanrotro.ledlamppro.util.currentScenesIndex
import com.lanrotro.ledlamppro.util.dp
import com.lanrotro.ledlamppro.util.getPhoneWidth
import com.lanrotro.ledlamppro.util.updateCurrentScenesIndex
import com.lanrotro.ledlamppro.view.evaluator.JumpEvaluator
import com.lanrotro.ledlamppro.view.evaluator.WarningEvaluator

class ModelFragment : EngineFragment<FragmentModelBinding>(R.layout.fragment_model) {
    //动画是否已创建
    private var mIsSetAnim = false

    //Grid布局时候的列数
    private val mSpanCount = 2

    //动画集合Map，key为条目位置
    private val mObjectAnimMutableMap = mutableMapOf<Int, List<ObjectAnimator>>()

    companion object {
        fun newInstance() = ModelFragment()
    }

    override fun initView() {
        // The number of columns comes from mSpanCount, and the list is filled once from data() at
        // the end of this chain.
        binding.rvModel
            .grid(mSpanCount)
            .setup {
                addType<WarmModel> {
                    R.layout.item_common_fragment_warm
                }
                onBind {
                    val shadowLayout: ShadowLayout =
                        findView(R.id.shadow)
                    // Selection drives three things together: the selected state, whether the
                    // shadow shows, and the stroke width, which is 5dp when selected and 1dp
                    // otherwise.
                    shadowLayout.isSelected = getModel<WarmModel>().select
                    shadowLayout.setShadowHidden(!getModel<WarmModel>().select)
                    shadowLayout.setStrokeWidth(if (getModel<WarmModel>().select) 5.dp else 1.dp)
                    // Until position 3 binds, the flag stays false, so each bind of positions 0 to
                    // 2 builds a fresh list and replaces that key's entry. Positions above 3 never
                    // get animators.
                    when {
                        //动画只创建一次
                        !mIsSetAnim -> {
                            // The order here (0 jump, 1 strobe, 2 breathing, 3 warning) matches
                            // the mode order in sendMode, so a position means the same mode in
                            // both places.
                            when (layoutPosition) {
                                0 -> {
                                    jump(layoutPosition, context, shadowLayout)
                                }
                                1 -> {
                                    stroboscopic(layoutPosition, context, shadowLayout)
                                }
                                2 -> {
                                    breathing(layoutPosition, context, shadowLayout)
                                }
                                3 -> {
                                    warning(layoutPosition, context, shadowLayout)
                                    mIsSetAnim = true
                                }
                            }
                        }
                    }

                    //根据是否为选中状态，播放对应动画
                    if (mObjectAnimMutableMap.isNotEmpty()) {
                        // Starts an entry's animators only when the bound model is selected and
                        // its index in models equals the key. For example, binding the selected
                        // item at index 2 starts the breathing list and leaves the others alone.
                        mObjectAnimMutableMap.forEach { animMap ->
                            if (getModel<WarmModel>().select && models?.indexOf(getModel<WarmModel>()) == animMap.key) {
                                animMap.value.forEach { objectAnim ->
                                    objectAnim.start()
                                }
                            }
                        }
                    }
                }
                onCreate {
                    val shadowLayout: ShadowLayout = findView(R.id.shadow)
                    val params = shadowLayout.layoutParams
                    // The height is half the phone width, the same share of the screen that one of
                    // the two columns gets.
                    params.height = getPhoneWidth().div(2)
                    shadowLayout.layoutParams = params
                }
                onClick(R.id.shadow) {
                    // Leaves exactly one model selected, the clicked one, and clears the rest.
                    models?.onEachIndexed { index, model ->
                        (model as WarmModel).select = index == layoutPosition
                    }

                    // Stores the index so data() marks the same card as selected the next time the
                    // list is built.
                    updateCurrentScenesIndex(layoutPosition)
                    //只播放选中项的动画
                    if (mObjectAnimMutableMap.isNotEmpty()) {
                        mObjectAnimMutableMap.forEach { animMap ->
                            //开始或者停止不同动画
                            when (animMap.key) {
                                // The mode is sent only when the clicked position has an entry in
                                // the map. Positions with no animators, or clicks made before the
                                // animators exist, send nothing.
                                layoutPosition -> {
                                    animMap.value.forEach { objectAnim ->
                                        objectAnim.start()
                                    }
                                    sendMode(layoutPosition)
                                }
                                else -> {
                                    animMap.value.forEach { objectAnim ->
                                        objectAnim.end()
                                        // end() stops the infinite loop, and setting
                                        // currentPlayTime to 0 puts the property back at its
                                        // starting value, so an unselected card stops on its first
                                        // colour.
                                        objectAnim.currentPlayTime = 0
                                    }
                                }
                            }
                        }
                    }
                    // Rebinds every card so the shadow and stroke follow the new selection. onBind
                    // then starts the selected card's animators again.
                    notifyDataSetChanged()
                }
            }.models = data()
    }

    override fun onDestroyView() {
        // Cancelling before clearing stops any animator from still writing colours into the views
        // of a destroyed layout.
        mObjectAnimMutableMap.values.forEach { list -> list.forEach { anim -> anim.cancel() } }
        mObjectAnimMutableMap.clear()
        // Resetting the flag lets the next initView build new animators for the new views.
        mIsSetAnim = false
        super.onDestroyView()
    }

    override fun initData() {

    }

    private fun sendMode(pos: Int) {
        // Maps a grid position to a device mode. Any position other than 0 to 3 falls back to the
        // jump mode.
        when (pos) {
            0 -> {
                BleTDManager.way2Mode(AppConstant.ELKWay2Mode.WHITE_YELLOW_JUMP)
            }
            1 -> {
                BleTDManager.way2Mode(AppConstant.ELKWay2Mode.WHITE_YELLOW_STROBE)
            }
            2 -> {
                BleTDManager.way2Mode(AppConstant.ELKWay2Mode.WHITE_YELLOW_BREATHE)
            }
            3 -> {
                BleTDManager.way2Mode(AppConstant.ELKWay2Mode.WHITE_YELLOW_WARNING)
            }
            else -> {
                BleTDManager.way2Mode(AppConstant.ELKWay2Mode.WHITE_YELLOW_JUMP)
            }
        }
    }

    private fun warning(pos: Int, context: Context, shadowLayout: ShadowLayout?) {
        val listWarning: MutableList<ObjectAnimator> = mutableListOf()
        // ObjectAnimator sets the named property through its setter, here setLayoutBackground on
        // the ShadowLayout. The two animators run the same yellow-to-white change on both
        // background properties.
        val animatorColor1 =
            ObjectAnimator.ofInt(
                shadowLayout,
                "layoutBackground",
                color(context, R.color.color_common_yellow),
                color(context, R.color.white)
            )
        animatorColor1.duration = 2000
        animatorColor1.setEvaluator(WarningEvaluator())
        // Each cycle lasts 2000 ms and RESTART jumps straight back to the start value, so the
        // pattern repeats in one direction only.
        animatorColor1.repeatCount = ValueAnimator.INFINITE
        animatorColor1.repeatMode = ValueAnimator.RESTART
        listWarning.add(animatorColor1)

        val animatorColor2 = ObjectAnimator.ofInt(
            shadowLayout,
            "layoutBackgroundTrue",
            color(context, R.color.color_common_yellow),
            color(context, R.color.white)
        )
        animatorColor2.duration = 2000
        animatorColor2.setEvaluator(WarningEvaluator())
        animatorColor2.repeatCount = ValueAnimator.INFINITE
        animatorColor2.repeatMode = ValueAnimator.RESTART
        listWarning.add(animatorColor2)
        // Overwrites any list already stored for this position.
        mObjectAnimMutableMap[pos] = listWarning
    }

    private fun jump(pos: Int, context: Context, shadowLayout: ShadowLayout?) {
        val listJump: MutableList<ObjectAnimator> = mutableListOf()
        val animatorColor1 =
            ObjectAnimator.ofInt(
                shadowLayout,
                "layoutBackground",
                color(context, R.color.color_common_yellow),
                color(context, R.color.white)
            )
        // 600 ms with REVERSE goes yellow to white and back, so a full back-and-forth cycle takes
        // 1200 ms.
        animatorColor1.duration = 600
        animatorColor1.setEvaluator(JumpEvaluator())
        animatorColor1.repeatCount = ValueAnimator.INFINITE
        animatorColor1.repeatMode = ValueAnimator.REVERSE
        listJump.add(animatorColor1)

        val animatorColor2 = ObjectAnimator.ofInt(
            shadowLayout,
            "layoutBackgroundTrue",
            color(context, R.color.color_common_yellow),
            color(context, R.color.white)
        )
        animatorColor2.duration = 600
        animatorColor2.setEvaluator(JumpEvaluator())
        animatorColor2.repeatCount = ValueAnimator.INFINITE
        animatorColor2.repeatMode = ValueAnimator.REVERSE
        listJump.add(animatorColor2)
        mObjectAnimMutableMap[pos] = listJump
    }

    private fun stroboscopic(pos: Int, context: Context, shadowLayout: ShadowLayout?) {

        val listStrobe: MutableList<ObjectAnimator> = mutableListOf()
        val animatorColor1 =
            ObjectAnimator.ofInt(
                shadowLayout,
                "layoutBackground",
                color(context, R.color.color_common_yellow),
                color(context, R.color.white)
            )
        // Built like jump but at 300 ms per leg, so it runs twice as fast: a full back-and-forth
        // cycle takes 600 ms.
        animatorColor1.duration = 300
        animatorColor1.setEvaluator(JumpEvaluator())
        animatorColor1.repeatCount = ValueAnimator.INFINITE
        animatorColor1.repeatMode = ValueAnimator.REVERSE
        listStrobe.add(animatorColor1)

        val animatorColor2 = ObjectAnimator.ofInt(
            shadowLayout,
            "layoutBackgroundTrue",
            color(context, R.color.color_common_yellow),
            color(context, R.color.white)
        )
        animatorColor2.duration = 300
        animatorColor2.setEvaluator(JumpEvaluator())
        animatorColor2.repeatCount = ValueAnimator.INFINITE
        animatorColor2.repeatMode = ValueAnimator.REVERSE
        listStrobe.add(animatorColor2)
        mObjectAnimMutableMap[pos] = listStrobe
    }

    /**
     * 创建呼吸动画
     */
    private fun breathing(pos: Int, context: Context, shadowLayout: ShadowLayout?) {
        // Starts from white rather than yellow, so it begins in the opposite phase to the other
        // patterns.
        val listBreathing: MutableList<ObjectAnimator> = mutableListOf()
        val animatorColor1 =
            ObjectAnimator.ofInt(
                shadowLayout,
                "layoutBackground",
                color(context, R.color.white),
                color(context, R.color.color_common_yellow)
            )
        animatorColor1.duration = 800
        // ArgbEvaluator blends each colour channel separately. Interpolating the packed ints
        // directly would pass through unrelated colours.
        animatorColor1.setEvaluator(ArgbEvaluator())
        animatorColor1.repeatCount = ValueAnimator.INFINITE
        animatorColor1.repeatMode = ValueAnimator.REVERSE
        listBreathing.add(animatorColor1)

        val animatorColor2 = ObjectAnimator.ofInt(
            shadowLayout,
            "layoutBackgroundTrue",
            color(context, R.color.white),
            color(context, R.color.color_common_yellow)
        )
        animatorColor2.duration = 800
        animatorColor2.setEvaluator(ArgbEvaluator())
        animatorColor2.repeatCount = ValueAnimator.INFINITE
        animatorColor2.repeatMode = ValueAnimator.REVERSE
        // Both background properties share the same 800 ms reversing loop, so the two layers stay
        // in step.
        listBreathing.add(animatorColor2)
        mObjectAnimMutableMap[pos] = listBreathing
    }

    private fun data(): List<WarmModel> {
        // Each name in the array becomes one card, in array order, and the position of a name is
        // the mode index used by sendMode.
        val arrayString = array(R.array.way2mode_item_name_array)
        var i = 0
        return arrayString.map { any ->
            val modeEntity = WarmModel(i == currentScenesIndex(), any)
            i++
            modeEntity
        }.toMutableList()
    }
}
