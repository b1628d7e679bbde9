/*
 * The fragment shows a two-column grid of microphone rhythm cards built from a string array, marks
 * the card that matches the stored mode index, and sends the chosen mode or sensitivity to the
 * lamp through BleTDManager. While binding, it creates looping color animators on each card's
 * ShadowLayout and keeps them in a map keyed by adapter position. A click changes the selection,
 * stores the index, starts the clicked card's animators and sends its mode, and ends and rewinds
 * every other card's animators. onDestroyView cancels and clears the map and resets the flag, so
 * the next view builds new animators.
 */
package com.lanrotro.ledlamppro.ui.warm

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.widget.SeekBar
import com.drake.brv.utils.grid
import com.drake.brv.utils.setup
import com.drake.engine.base.EngineFragment
import com.lihang.ShadowLayout
import com.lanrotro.ledlamppro.AppConstant.ELKMicRhythmMode
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.databinding.FragmentMicBinding
import com.lanrotro.ledlamppro.model.WarmModel
import com.lanrotro.ledlamppro.util.array
import com.lanrotro.ledlamppro.util.color
import com.lanrotro.ledlamppro.util.currentMicModeIndex
import com.lanrotro.ledlamppro.util.currentMicSensIndex
import com.lanrotro.ledlamppro.util.getDp
import com.lanrotro.ledlamppro.util.getPhoneWidth
import com.lanrotro.ledlamppro.util.updateCurrentMicModeIndex
import com.lanrotro.ledlamppro.util.updateCurrentMicSensIndex
import com.lanrotro.ledlamppro.view.evaluator.JumpEvaluator

/**
 * The state shared between binding, clicks and teardown is the mIsSetAnim flag plus a map from
 * adapter position to that card's animator list.
 */
class MicFragment : EngineFragment<FragmentMicBinding>(R.layout.fragment_mic) {

    // 是否已经设置一些动画
    private var mIsSetAnim = false

    // 存放一些动画集合
    private val mObjectAnimMutableMap: MutableMap<Int, MutableList<ObjectAnimator>> =
        mutableMapOf()

    override fun initView() {
        // mSpanCount is 2, so the grid has two columns. onCreate makes each card's height the
        // screen width divided by 2, so a 1080 px wide screen gives 540 px tall cards.
        binding.rvMic.grid(mSpanCount).setup {
            addType<WarmModel>(R.layout.item_common_fragment_warm)
            onBind {
                val dataBinding = getModel<WarmModel>()
                val mShadow = findView<ShadowLayout>(R.id.shadow)

                // A selected card gets a 5 dp stroke and a visible shadow. Every other card gets a
                // 1 dp stroke and no shadow.
                mShadow.isSelected = dataBinding.select
                mShadow.setShadowHidden(!dataBinding.select)//选中 显示阴影
                mShadow.setStrokeWidth(if (dataBinding.select) 5.getDp() else 1.getDp())

                // 动画只创建一次,最后一项创建后不再重复
                if (!mIsSetAnim) {
                    // Each builder replaces the map entry for its position and targets the
                    // ShadowLayout bound at that moment. The flag turns on only when position 3 is
                    // bound, so positions 0 to 2 can be rebuilt until then. After that no new
                    // animators are made, and positions above 3 never get any.
                    when (layoutPosition) {
                        0 -> {
                            classic(layoutPosition, context, mShadow)
                        }

                        1 -> {
                            soft(layoutPosition, context, mShadow)
                        }

                        2 -> {
                            dynamic(layoutPosition, context, mShadow)
                        }

                        3 -> {
                            disco(layoutPosition, context, mShadow)
                            mIsSetAnim = true
                        }
                    }
                }

                // 选中播放动画
                if (mObjectAnimMutableMap.isNotEmpty()) {
                    for ((key, value) in mObjectAnimMutableMap) {
                        // The bound model's index comes from equality lookup in models. Only a
                        // selected model starts its animators here; return@let skips just this
                        // key. Unselected cards are not stopped during binding, only in onClick.
                        models?.indexOf(dataBinding)?.let { index ->
                            if (index == key) {
                                if (!dataBinding.select) {
                                    return@let
                                }
                                value.forEach {
                                    it.start()
                                }
                            }
                        }
                    }
                }
            }

            onClick(R.id.shadow) {
                // 设置选中状态
                models?.forEachIndexed { index, any ->
                    (any as WarmModel).select = index == layoutPosition
                }

                // 更新选中模式index
                updateCurrentMicModeIndex(layoutPosition)

                // 选中播放动画,取消其他动画
                if (mObjectAnimMutableMap.isNotEmpty()) {
                    for ((key, value) in mObjectAnimMutableMap) {
                        // The mode is sent only from inside this loop, when the clicked position
                        // has a map entry. A click on a position with no animators, such as before
                        // position 3 has been bound, stores the index but sends nothing.
                        if (key == layoutPosition) {
                            value.forEach {
                                it.start()
                            }
                            // 麦克风节奏
                            sendMicRhythmMode(layoutPosition)
                        } else {
                            value.forEach {
                                // The animators repeat forever, so end() alone does not leave them
                                // at a fixed point. Setting the play time back to 0 puts the
                                // animated value at the first color of the run.
                                it.end()
                                it.currentPlayTime = 0
                            }
                        }
                    }
                }
                // A full rebind refreshes the stroke and shadow of every card. It also lets onBind
                // start the animators of the newly selected card again.
                notifyDataSetChanged()
            }

            onCreate {
                findView<ShadowLayout>(R.id.shadow).apply {
                    val layoutParams = layoutParams
                    layoutParams.height = getPhoneWidth() / mSpanCount
                    setLayoutParams(layoutParams)
                }
            }
        }.models = data()

        // The sensitivity SeekBar listener is attached once per view creation.
        listener()
    }

    override fun initData() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The animators loop forever and hold references to the old card views, so they are
        // cancelled here. Resetting the flag lets the next initView build animators for the new
        // views.
        mObjectAnimMutableMap.values.forEach { list -> list.forEach { it.cancel() } }
        mObjectAnimMutableMap.clear()
        mIsSetAnim = false
    }

    private fun listener() {
        binding.sbSens.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {}

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            // The value is written only when the drag ends, so a drag sends one value. The value
            // sent is read back from the stored index, not taken straight from progress.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // 更新选中灵敏度index
                updateCurrentMicSensIndex(seekBar.progress)
                // 灵敏度
                sendSens(currentMicSensIndex())
            }

        })
    }

    /**
     *  麦克风节奏
     *  @param pos position
     */
    private fun sendMicRhythmMode(pos: Int) {
        // Positions 0 to 3 map to four modes. Any other position falls back to
        // SEVEN_COLOR_GRADIENT.
        val mode = when (pos) {
            0 -> ELKMicRhythmMode.SEVEN_COLOR_GRADIENT

            1 -> ELKMicRhythmMode.MONOCHROME_GRADIENT

            2 -> ELKMicRhythmMode.SEVEN_COLOR_STROBE

            3 -> ELKMicRhythmMode.SEVEN_COLOR_FLASH

            else -> ELKMicRhythmMode.SEVEN_COLOR_GRADIENT
        }
        BleTDManager.micRhythmMode(mode)
    }

    /**
     * 灵敏度
     * @param sens sensitivity
     */
    private fun sendSens(sens: Int) {
        BleTDManager.sens(sens)
    }


    /**
     * Two animators run on the same ShadowLayout, one for the "layoutBackground" property and one
     * for "layoutBackgroundTrue"; ObjectAnimator calls the setters matching those names.
     * ArgbEvaluator blends yellow to white over 800 ms, then the animation reverses, repeating
     * forever.
     */
    private fun classic(pos: Int, context: Context, mShadow: ShadowLayout) {
        //存放此位置所有动画
        val mObjectAnimArrayList = arrayListOf<ObjectAnimator>()
        // 颜色渐变动画
        ObjectAnimator.ofInt(
            mShadow,
            "layoutBackground",
            color(context, R.color.color_common_yellow),
            color(context, R.color.white)
        ).apply {
            this.duration = 800
            this.setEvaluator(ArgbEvaluator())
            this.repeatCount = ValueAnimator.INFINITE
            this.repeatMode = ValueAnimator.REVERSE
            mObjectAnimArrayList.add(this)
        }
        // 装饰边框颜色渐变动画
        ObjectAnimator.ofInt(
            mShadow,
            "layoutBackgroundTrue",
            color(context, R.color.color_common_yellow),
            color(context, R.color.white)
        ).apply {
            this.duration = 800
            this.setEvaluator(ArgbEvaluator())
            this.repeatCount = ValueAnimator.INFINITE
            this.repeatMode = ValueAnimator.REVERSE
            mObjectAnimArrayList.add(this)
        }
        //存
        mObjectAnimMutableMap[pos] = mObjectAnimArrayList
    }

    /**
     * Three keyframes take the color from yellow through gray to white in 1000 ms, then back the
     * same way.
     */
    private fun soft(pos: Int, context: Context, mShadow: ShadowLayout) {
        //存放此位置所有动画
        val mObjectAnimArrayList = arrayListOf<ObjectAnimator>()
        // 颜色渐变动画
        ObjectAnimator.ofInt(
            mShadow,
            "layoutBackground",
            color(context, R.color.color_common_yellow),
            color(context, R.color.color_common_s_gray),
            color(context, R.color.white)
        ).apply {
            this.duration = 1000
            this.setEvaluator(ArgbEvaluator())
            this.repeatCount = ValueAnimator.INFINITE
            this.repeatMode = ValueAnimator.REVERSE
            mObjectAnimArrayList.add(this)
        }

        // 装饰边框颜色渐变动画
        ObjectAnimator.ofInt(
            mShadow,
            "layoutBackgroundTrue",
            color(context, R.color.color_common_yellow),
            color(context, R.color.color_common_s_gray),
            color(context, R.color.white)
        ).apply {
            this.duration = 1000
            this.setEvaluator(ArgbEvaluator())
            this.repeatCount = ValueAnimator.INFINITE
            this.repeatMode = ValueAnimator.REVERSE
            mObjectAnimArrayList.add(this)
        }

        //存
        mObjectAnimMutableMap[pos] = mObjectAnimArrayList
    }

    /**
     * Yellow and white are given as ints but interpolated by JumpEvaluator instead of
     * ArgbEvaluator, over 600 ms each way.
     */
    private fun dynamic(pos: Int, context: Context, mShadow: ShadowLayout) {
        //存放此位置所有动画
        val mObjectAnimArrayList = arrayListOf<ObjectAnimator>()
        // 颜色渐变动画
        ObjectAnimator.ofInt(
            mShadow,
            "layoutBackground",
            color(context, R.color.color_common_yellow),
            color(context, R.color.white)
        ).apply {
            this.duration = 600
            this.setEvaluator(JumpEvaluator())
            this.repeatCount = ValueAnimator.INFINITE
            this.repeatMode = ValueAnimator.REVERSE
            mObjectAnimArrayList.add(this)
        }

        // 装饰边框颜色渐变动画
        ObjectAnimator.ofInt(
            mShadow,
            "layoutBackgroundTrue",
            color(context, R.color.color_common_yellow),
            color(context, R.color.white)
        ).apply {
            this.duration = 600
            this.setEvaluator(JumpEvaluator())
            this.repeatCount = ValueAnimator.INFINITE
            this.repeatMode = ValueAnimator.REVERSE
            mObjectAnimArrayList.add(this)
        }
        //存
        mObjectAnimMutableMap[pos] = mObjectAnimArrayList
    }

    /**
     * The setup matches dynamic except for a 300 ms duration, the shortest cycle of the four. This
     * builder is the one after which binding sets the flag.
     */
    private fun disco(pos: Int, context: Context, mShadow: ShadowLayout) {
        //存放此位置所有动画
        val mObjectAnimArrayList = arrayListOf<ObjectAnimator>()
        // 颜色渐变动画
        ObjectAnimator.ofInt(
            mShadow,
            "layoutBackground",
            color(context, R.color.color_common_yellow),
            color(context, R.color.white)
        ).apply {
            this.duration = 300
            this.setEvaluator(JumpEvaluator())
            this.repeatCount = ValueAnimator.INFINITE
            this.repeatMode = ValueAnimator.REVERSE
            mObjectAnimArrayList.add(this)
        }

        // 装饰边框颜色渐变动画
        ObjectAnimator.ofInt(
            mShadow,
            "layoutBackgroundTrue",
            color(context, R.color.color_common_yellow),
            color(context, R.color.white)
        ).apply {
            this.duration = 300
            this.setEvaluator(JumpEvaluator())
            this.repeatCount = ValueAnimator.INFINITE
            this.repeatMode = ValueAnimator.REVERSE
            mObjectAnimArrayList.add(this)
        }
        //存
        mObjectAnimMutableMap[pos] = mObjectAnimArrayList
    }

    /**
     * One WarmModel is made for each array entry, and only the entry whose index equals the stored
     * mode index is selected. If the stored index is outside the array, no card starts selected.
     */
    private fun data(): MutableList<WarmModel> {
        // 灯光类型
        val miKindsDatas = array(R.array.way2mic_item_name_array)
        val list: MutableList<WarmModel> = mutableListOf()
        miKindsDatas.forEachIndexed { index, s ->
            list.add(WarmModel(index == currentMicModeIndex(), s))
        }
        return list
    }


    companion object {
        /**
         * The fragment is built with no arguments; all starting state comes from the stored
         * indices and the string array.
         */
        fun newInstance(): MicFragment {
            return MicFragment()
        }
    }

    /**
     * This value sets both the grid column count and the divisor for the card height.
     */
    private val mSpanCount = 2

}
