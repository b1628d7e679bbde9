/*
 * Combines three group selection flags, all true by default, into one integer mask shared through
 * the companion object.
 */
package com.lanrotro.ledlamppro.ble

class ELKGroupNumberManager {
    companion object {
        private var isCentralSelected = true
        private var isDoorsSelected = true
        private var isRearSelected = true

        /**
         * Index i sets bit i+4: central 0x10, doors 0x20, rear 0x40, so all three selected gives
         * 0x70.
         */
        fun getGroupNumberTypeArray(): Int {
            // 定义组标志位
            var groupTypeArray = 0x0

            // 遍历组选择状态
            listOf(isCentralSelected, isDoorsSelected, isRearSelected).forEachIndexed { index, selected ->

                // 如果当前组被选中，则设置对应的标志位
                if (selected) groupTypeArray = groupTypeArray or (1 shl (index + 4))
            }

            // 返回组标志位
            return groupTypeArray
        }
    }
}
