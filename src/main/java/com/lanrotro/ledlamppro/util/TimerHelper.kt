/*
 * Runs a callback on the Android main thread every period milliseconds through one process-wide
 * instance. Starting a new timer first disposes the running one, so at most one interval is active
 * through this helper.
 */
package com.lanrotro.ledlamppro.util

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit

class TimerHelper private constructor() {

    companion object {
        val instance: TimerHelper
            get() = SingleHolder.SINGLE_HOLDER
    }

    object SingleHolder {
        val SINGLE_HOLDER = TimerHelper()
    }

    var disposable: Disposable? = null
    fun startTimer(period: Long, completion: () -> Unit) {
        stopTimer()
        // Observable.interval waits one full period before the first tick, e.g. 500 gives calls at
        // 500, 1000 and 1500 ms.
        disposable =
            Observable.interval(period, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    completion()
                }, { ex ->
                    ex.printStackTrace()
                })
    }

    private fun stopTimer() {
        disposable?.dispose()
        disposable = null
    }
}
