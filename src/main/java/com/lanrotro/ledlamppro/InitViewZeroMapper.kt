package com.lanrotro.ledlamppro

import io.reactivex.rxjava3.functions.Function

/** Maps every value to 0. */
internal object InitViewZeroMapper : Function<Int, Int> {
    /**
     * The input is discarded, so only the emission itself reaches downstream.
     */
    override fun apply(t: Int) = 0
}
