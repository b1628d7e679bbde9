/*
 * Turns the selection state of four car light groups into a one-byte group number, shared as one
 * instance through getInstance. Callers change entries in groupSelectedArray or set
 * needUseAllGroupNo, then read getGroupNo; resetState selects every group again.
 */
package com.lanrotro.ledlamppro.ble

class LPCarLightsGroup {
    var needUseAllGroupNo = false

    /**
     * Indexes 0 to 3 map to bits 0x10, 0x20, 0x40 and 0x80; all start selected.
     */
    val groupSelectedArray: BooleanArray by lazy { booleanArrayOf(true, true, true, true) }

    private var allGroupNo: Int = 0xF0

    //按车灯选择状态计算组号
    fun getGroupNo(): Int {
        var groupNo: Int

        // The all flag ignores the array and returns 0xF0, the same value as all four selected.
        if (needUseAllGroupNo) {
            groupNo = allGroupNo
        } else {
            var groupBits = 0x0
            // Example: true, false, true, false gives 0x10 or 0x40 = 0x50; nothing selected gives
            // 0.
            for ((index, element) in groupSelectedArray.withIndex()) {
                when (index) {
                    0 -> {
                        if (element) groupBits = groupBits or 0x10
                    }

                    1 -> {
                        groupBits = if (element) groupBits or 0x20 else groupBits
                    }

                    2 -> {
                        groupBits = if (element) groupBits or 0x40 else groupBits
                    }

                    3 -> {
                        groupBits = if (element) groupBits or 0x80 else groupBits
                    }
                }
            }
            groupNo = groupBits
        }
        return groupNo
    }

    fun resetState() {
        // Leaves needUseAllGroupNo unchanged.
        groupSelectedArray.fill(true)
    }

    companion object {
        fun getInstance(): LPCarLightsGroup {
            return InstanceHelper.instance
        }
    }

    /**
     * A Kotlin object is created lazily on first access, so the first getInstance call builds the
     * shared instance.
     */
    object InstanceHelper {
        val instance = LPCarLightsGroup()
    }

}
