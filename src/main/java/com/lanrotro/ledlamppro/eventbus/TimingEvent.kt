/*
 * Holds one read-only Int; data class gives value-based equals and copy.
 */
package com.lanrotro.ledlamppro.eventbus

data class TimingEvent (val isOn: Int)
