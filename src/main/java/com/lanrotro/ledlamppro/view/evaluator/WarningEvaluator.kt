package com.lanrotro.ledlamppro.view.evaluator

import android.animation.TypeEvaluator

/** Colour animation of the warning mode previews: two flashes of the start colour each cycle. */
class WarningEvaluator : TypeEvaluator<Int> {
    override fun evaluate(fraction: Float, startValue: Int, endValue: Int): Int =
        if ((fraction * 4).toInt() % 2 == 0) startValue else endValue
}
