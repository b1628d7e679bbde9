package com.lanrotro.ledlamppro.rxbus

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * In-process event bus: post hands a value to every subscriber of the same code, on the main
 * thread; clear drops this manager's subscriptions.
 */
class RxManager {

    private val disposables = CompositeDisposable()

    fun <T : Any> on(code: RxBusCode<T>, action: (T) -> Unit) {
        disposables.add(
            bus.filter { it.first === code }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    @Suppress("UNCHECKED_CAST")
                    action(it.second as T)
                }, { it.printStackTrace() })
        )
    }

    fun <T : Any> post(code: RxBusCode<T>, value: T) {
        bus.onNext(code to value)
    }

    fun clear() {
        disposables.clear()
    }

    companion object {
        private val bus = PublishSubject.create<Pair<RxBusCode<*>, Any>>().toSerialized()
    }
}
