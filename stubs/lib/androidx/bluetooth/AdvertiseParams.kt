// Stand-in for androidx.bluetooth's AdvertiseParams: what one advertisement carries and for how long.
package androidx.bluetooth

class AdvertiseParams(
    val isDiscoverable: Boolean = false,
    val durationMillis: Long = 0,
    val manufacturerData: Map<Int, ByteArray> = emptyMap(),
)
