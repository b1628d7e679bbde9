/*
 * Passes only strictly positive integers; zero and negatives are rejected.
 */
package com.lanrotro.ledlamppro

import io.reactivex.rxjava3.functions.Predicate

internal object InitViewPositivePredicate : Predicate<Int> {
    override fun test(t: Int) = t > 0
}
