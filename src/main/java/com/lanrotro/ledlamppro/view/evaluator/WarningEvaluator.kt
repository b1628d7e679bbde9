package com.lanrotro.ledlamppro.view.evaluator

import android.animation.TypeEvaluator

/**
 * Warning-light blink: shows the start colour and flashes to the end colour only in the last
 * fifth of each pass.
 */
class WarningEvaluator : TypeEvaluator<Int> {
    override fun evaluate(fraction: Float, startValue: Int, endValue: Int): Int =
        if (fraction < 0.8f) startValue else endValue
}
