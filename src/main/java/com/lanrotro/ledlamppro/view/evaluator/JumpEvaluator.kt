package com.lanrotro.ledlamppro.view.evaluator

import android.animation.TypeEvaluator

/**
 * Jumps between two colours instead of fading: the start colour for the first half of the
 * animation, the end colour for the second.
 */
class JumpEvaluator : TypeEvaluator<Int> {
    override fun evaluate(fraction: Float, startValue: Int, endValue: Int): Int =
        if (fraction < 0.5f) startValue else endValue
}
