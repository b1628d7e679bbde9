/*
 * Holds the two IAchieve strategies, one for BR and one for connect, that BLE code reads from the
 * config. Builder asks an OnAchieveListener for both at the moment setOnAchieveListener is called,
 * not at build time. build then overwrites the field defaults with the builder's values, so
 * building without a listener leaves both null.
 */
package com.lanrotro.ledlamppro.ble

import com.lanrotro.ledlamppro.ble.achieve.E1Achieve
import com.lanrotro.ledlamppro.ble.achieve.E2Achieve
import com.lanrotro.ledlamppro.ble.achieve.IAchieve

class BleConfig {
    var achieveBR: IAchieve? = E2Achieve()
        private set
    var achieveConnect: IAchieve? = E1Achieve()
        private set

    class Builder {
        private var achieveBR: IAchieve? = null
        private var achieveConnect: IAchieve? = null
        private var onAchieveListener: OnAchieveListener? = null
        fun setOnAchieveListener(onAchieveListener: OnAchieveListener): Builder {
            this.onAchieveListener = onAchieveListener
            achieveBR = onAchieveListener.achieveBR()
            achieveConnect = onAchieveListener.achieveConnect()
            return this
        }

        interface OnAchieveListener {
            fun achieveBR(): IAchieve?
            fun achieveConnect(): IAchieve?
        }

        private fun apply(config: BleConfig): BleConfig {
            config.achieveBR = achieveBR
            config.achieveConnect = achieveConnect
            return config
        }

        fun build(): BleConfig {
            return apply(BleConfig())
        }
    }
}
