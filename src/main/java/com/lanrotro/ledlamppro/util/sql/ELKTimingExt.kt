/*
 * Stores LED timer schedules with LitePal by turning each incoming LEDTiming into an ELKTiming
 * row. The two add functions first insert the row through saveTiming, then attach it to a device
 * or group and save that owner, so both rows exist before the link is written. updateTiming
 * rewrites an existing row in place. Timers are read back either from a device's loaded list or by
 * querying the foreign-key column.
 */
package com.lanrotro.ledlamppro.util.sql

import com.lanrotro.ledlamppro.ble.LEDTiming
import com.lanrotro.ledlamppro.database.ELKDevice
import com.lanrotro.ledlamppro.database.ELKDeviceGroup
import com.lanrotro.ledlamppro.database.ELKTiming
import org.litepal.LitePal

/**
 * The group is saved after the new timing joins its list, which is how the group link is stored.
 */
fun ELKDeviceGroup.addTiming(ledTiming: LEDTiming) {
    val group = this
    val timing = saveTiming(ledTiming)
    group.timings.add(timing)
    group.save()
}

/**
 * Follows the same order as the group version, but links the new timing to a device.
 */
fun ELKDevice.addTiming(ledTiming: LEDTiming) {
    val device = this
    val timing = saveTiming(ledTiming)
    device.timings.add(timing)
    device.save()
}

/**
 * Builds and inserts a fresh row, storing the enum type through its value. timeInterval and
 * repeatSeted are not copied here, so they keep ELKTiming's initial values.
 */
fun saveTiming(ledTiming: LEDTiming): ELKTiming {
    val timing = ELKTiming()
    timing.type = ledTiming.type.value

    timing.hour = ledTiming.hour
    timing.minute = ledTiming.minute

    timing.isWeekOn_1 = ledTiming.isWeekOn_1
    timing.isWeekOn_2 = ledTiming.isWeekOn_2
    timing.isWeekOn_3 = ledTiming.isWeekOn_3
    timing.isWeekOn_4 = ledTiming.isWeekOn_4
    timing.isWeekOn_5 = ledTiming.isWeekOn_5
    timing.isWeekOn_6 = ledTiming.isWeekOn_6
    timing.isWeekOn_7 = ledTiming.isWeekOn_7
    timing.isEnable = ledTiming.isEnabled
    timing.save()
    return timing
}

// LitePal's update() skips fields holding default values, so zero/false values are marked via setToDefault
fun ELKTiming.updateTiming(ledTiming: LEDTiming, isFromUser:Boolean = true): ELKTiming {
    val elkTiming = this
    elkTiming.type = ledTiming.type.value
    // For example, an hour of 0 is marked as default instead of assigned, so update() writes 0
    // over a stored 7.
    if (ledTiming.hour == 0)
        elkTiming.setToDefault("hour")
    else
        elkTiming.hour = ledTiming.hour

    if (ledTiming.minute == 0)
        elkTiming.setToDefault("minute")
    else
        elkTiming.minute = ledTiming.minute

    // False weekday flags are both assigned and marked, so the returned object and the stored row
    // agree.
    if (ledTiming.isWeekOn_1)
        elkTiming.isWeekOn_1 = ledTiming.isWeekOn_1
    else {
        elkTiming.isWeekOn_1 = ledTiming.isWeekOn_1
        elkTiming.setToDefault("isWeekOn_1")
    }

    if (ledTiming.isWeekOn_2)
        elkTiming.isWeekOn_2 = ledTiming.isWeekOn_2
    else {
        elkTiming.isWeekOn_2 = ledTiming.isWeekOn_2
        elkTiming.setToDefault("isWeekOn_2")
    }

    if (ledTiming.isWeekOn_3)
        elkTiming.isWeekOn_3 = ledTiming.isWeekOn_3
    else {
        elkTiming.isWeekOn_3 = ledTiming.isWeekOn_3
        elkTiming.setToDefault("isWeekOn_3")
    }

    if (ledTiming.isWeekOn_4)
        elkTiming.isWeekOn_4 = ledTiming.isWeekOn_4
    else {
        elkTiming.isWeekOn_4 = ledTiming.isWeekOn_4
        elkTiming.setToDefault("isWeekOn_4")
    }

    if (ledTiming.isWeekOn_5)
        elkTiming.isWeekOn_5 = ledTiming.isWeekOn_5
    else {
        elkTiming.isWeekOn_5 = ledTiming.isWeekOn_5
        elkTiming.setToDefault("isWeekOn_5")
    }

    if (ledTiming.isWeekOn_6)
        elkTiming.isWeekOn_6 = ledTiming.isWeekOn_6
    else {
        elkTiming.isWeekOn_6 = ledTiming.isWeekOn_6
        elkTiming.setToDefault("isWeekOn_6")
    }

    if (ledTiming.isWeekOn_7)
        elkTiming.isWeekOn_7 = ledTiming.isWeekOn_7
    else {
        elkTiming.isWeekOn_7 = ledTiming.isWeekOn_7
        elkTiming.setToDefault("isWeekOn_7")
    }

    if (ledTiming.isEnabled)
        elkTiming.isEnable = ledTiming.isEnabled
    else {
        elkTiming.isEnable = ledTiming.isEnabled
        elkTiming.setToDefault("isEnable")
    }

    // When isFromUser is false, the interval and repeat flag are not taken from ledTiming and keep
    // whatever this object already holds.
    if (isFromUser) {
        // Assigned as well as marked when zero, so update() also writes a zero interval.
        elkTiming.timeInterval = ledTiming.timeInterval
        if (ledTiming.timeInterval == 0L)
            elkTiming.setToDefault("timeInterval")

        if (ledTiming.repeatSeted)
            elkTiming.repeatSeted = ledTiming.repeatSeted
        else {
            elkTiming.repeatSeted = ledTiming.repeatSeted
            elkTiming.setToDefault("repeatSeted")
        }
    }

    // This changes only the row matching this object's id, so the timing must already have been
    // saved.
    elkTiming.update(elkTiming.id)
    return elkTiming
}

/**
 * Returns the device's in-memory list without running a query.
 */
fun ELKDevice.getTimerListByDevice(): List<ELKTiming> {
    return timings
}

fun getTimerListByDeviceId(id: Long): List<ELKTiming> {
    // Matches timings by the device foreign-key column, with the id bound as a string argument.
    return LitePal.where("elkdevice_id = ?", id.toString()).find(ELKTiming::class.java)
}

fun getTimerListByGroupId(id: Long): List<ELKTiming> {
    // Runs the same query against the group foreign-key column.
    return LitePal.where("elkdevicegroup_id=?", id.toString()).find(ELKTiming::class.java)
}
