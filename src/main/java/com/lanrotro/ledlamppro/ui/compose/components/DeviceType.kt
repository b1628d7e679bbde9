package com.lanrotro.ledlamppro.ui.compose.components

// The two devices of a two-line fish-tank timing, as reported by FTTimingItem's switch callback.
enum class DeviceType { HOOD_DEVICE_1, HOOD_DEVICE_2 }
