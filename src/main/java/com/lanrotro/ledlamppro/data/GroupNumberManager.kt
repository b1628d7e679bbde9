/*
 * Holds app-wide selection flags for three lamp groups and an "all" flag, and turns them into a
 * group code. Callers change the flags through the setters or the renamed properties.
 * getGroupNumberType reads the flags. reset restores the defaults: all three groups on and "all"
 * off.
 */
package com.lanrotro.ledlamppro.data

import com.drake.logcat.LogCat

/**
 *  组号功能管理类
 */
object GroupNumberManager {
    /**
     * The JvmName annotations rename the generated accessors so they do not clash on the JVM with
     * the explicit isCentralSelected() and setCentralSelected() methods below.
     */
    @get:JvmName("centralSelectedValue") @set:JvmName("centralSelectedValue") var isCentralSelected = true
    @get:JvmName("doorsSelectedValue") @set:JvmName("doorsSelectedValue") var isDoorsSelected = true
    private var isRearSelected = true
    private var isAllSelected = false

    fun isCentralSelected(): Boolean {
        return isCentralSelected
    }

    fun setCentralSelected(isSelected: Boolean) {
        isSelected.also { isCentralSelected = it }
    }

    fun isDoorsSelected(): Boolean {
        return isDoorsSelected
    }

    fun setDoorsSelected(isSelected: Boolean) {
        isSelected.also { isDoorsSelected = it }
    }

    fun isRearSelected(): Boolean {
        return isRearSelected
    }

    fun setRearSelected(isSelected: Boolean) {
        isSelected.also { isRearSelected = it }
    }

    fun isAllSelected(): Boolean {
        return isAllSelected
    }

    fun setAllSelected(isSelected: Boolean) {
        isSelected.also { isAllSelected = it }
    }

    fun reset() {
        isCentralSelected = true
        isDoorsSelected = true
        isRearSelected = true
        isAllSelected = false
    }

    /**
     * Central adds 0x10, doors adds 0x20 and rear adds 0x40. For example, central plus rear gives
     * 0x50, and nothing selected gives 0. The "all" flag or all three groups gives 0x70.
     */
    fun getGroupNumberType(): Int {
        var number = 0x00
        if (isAllSelected) {
            return 0x70
        } else if (isCentralSelected && isDoorsSelected && isRearSelected) {
            number = 0x70
        } else {
            if (isCentralSelected) {
                LogCat.d("打印当前是否选择isCentralSelected","aaaaa")
                number += 0x10
            }
            if (isDoorsSelected) {
                LogCat.d("打印当前是否选择isDoorsSelected","aaaaa")
                number += 0x20
            }
            if (isRearSelected) {
                LogCat.d("打印当前是否选择isRearSelected","aaaaa")
                number += 0x40
            }
        }
        return number
    }

    /**
     * Returns 0x70 whatever the flags hold.
     */
    fun getAllGroupNumberType(): Int {
        return 0x70
    }
}
