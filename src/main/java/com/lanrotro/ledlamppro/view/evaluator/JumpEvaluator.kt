package com.lanrotro.ledlamppro.view.evaluator

import android.animation.TypeEvaluator

/** Colour animation of the jump mode previews: the start colour for the first half, then the end colour. */
class JumpEvaluator : TypeEvaluator<Int> {
    override fun evaluate(fraction: Float, startValue: Int, endValue: Int): Int =
        if (fraction < 0.5f) startValue else endValue
}
