/*
 * Repeats action on manager.handler every intervalMs while condition holds. The condition is
 * checked again after each action, and once it is false the runnable stops rescheduling and passes
 * itself to manager.clearInterval.
 */
package com.lanrotro.ledlamppro.util

private class ConditionalIntervalRunnable(
    private val condition: () -> Boolean,
    private val action: () -> Unit,
    private val manager: AndroidBleManager,
    private val intervalMs: Long
) : Runnable {
    override fun run() {
        if (condition()) {
            action()
            if (condition()) {
                manager.handler.postDelayed(this, intervalMs)
            } else {
                manager.clearInterval(this)
            }
        } else {
            manager.clearInterval(this)
        }
    }
}
