/*
 * Maps LEDTiming values onto stored ELKTiming records and links them to a device or a group. New
 * timings are copied field by field and saved. Existing ones are overwritten in place and written
 * with update by id. Because update skips default values, false and zero fields must be flagged
 * with setToDefault or they keep their old stored values.
 */
package com.lanrotro.ledlamppro.util.sql

import com.lanrotro.ledlamppro.ble.LEDTiming
import com.lanrotro.ledlamppro.database.ELKDevice
import com.lanrotro.ledlamppro.database.ELKDeviceGroup
import com.lanrotro.ledlamppro.database.ELKTiming

/**
 * Appends the timing returned by saveTiming to the device's list, then saves the device so the
 * link is written.
 */
fun addEffectTiming(device: ELKDevice, ledTiming: LEDTiming) {
    val timing = saveTiming(ledTiming)
    device.timings.add(timing)
    device.save()
}

fun addEffectTiming(group: ELKDeviceGroup, ledTiming: LEDTiming) {
    val timing = saveTiming(ledTiming)
    group.timings.add(timing)
    group.save()
}

/**
 * Builds a fresh record from every LEDTiming field except timeInterval and repeatSeted, then saves
 * it and returns the saved object.
 */
fun saveEffectTiming(ledTiming: LEDTiming): ELKTiming {
    val elkTiming = ELKTiming().also {
        it.type = ledTiming.type.value
        it.hour = ledTiming.hour
        it.minute = ledTiming.minute
        it.isWeekOn_1 = ledTiming.isWeekOn_1
        it.isWeekOn_2 = ledTiming.isWeekOn_2
        it.isWeekOn_3 = ledTiming.isWeekOn_3
        it.isWeekOn_4 = ledTiming.isWeekOn_4
        it.isWeekOn_5 = ledTiming.isWeekOn_5
        it.isWeekOn_6 = ledTiming.isWeekOn_6
        it.isWeekOn_7 = ledTiming.isWeekOn_7
        it.isEnable = ledTiming.isEnabled
    }

    elkTiming.save()
    return elkTiming
}

// LitePal does not write default values on update, so they are reset explicitly
fun updateEffectTiming(elkTiming: ELKTiming, ledTiming: LEDTiming, isFromUser: Boolean = true): ELKTiming {
    elkTiming.type = ledTiming.type.value
    // Zero is the column default, so assigning it would be skipped by update; setToDefault forces
    // the stored hour back to 0, e.g. when 7:30 becomes 0:30.
    if (ledTiming.hour == 0) {
        elkTiming.setToDefault(ELKTiming::hour.name)
    } else {
        elkTiming.hour = ledTiming.hour
    }

    if (ledTiming.minute == 0) {
        elkTiming.setToDefault(ELKTiming::minute.name)
    } else {
        elkTiming.minute = ledTiming.minute
    }

    if (ledTiming.isWeekOn_1) {
        elkTiming.isWeekOn_1 = ledTiming.isWeekOn_1
    } else {
        // The field is also assigned false so the returned in-memory object matches what
        // setToDefault writes.
        elkTiming.isWeekOn_1 = ledTiming.isWeekOn_1
        elkTiming.setToDefault(ELKTiming::isWeekOn_1.name)
    }

    if (ledTiming.isWeekOn_2) {
        elkTiming.isWeekOn_2 = ledTiming.isWeekOn_2
    } else {
        elkTiming.isWeekOn_2 = ledTiming.isWeekOn_2
        elkTiming.setToDefault(ELKTiming::isWeekOn_2.name)
    }

    if (ledTiming.isWeekOn_3) {
        elkTiming.isWeekOn_3 = ledTiming.isWeekOn_3
    } else {
        elkTiming.isWeekOn_3 = ledTiming.isWeekOn_3
        elkTiming.setToDefault(ELKTiming::isWeekOn_3.name)
    }

    if (ledTiming.isWeekOn_4) {
        elkTiming.isWeekOn_4 = ledTiming.isWeekOn_4
    } else {
        elkTiming.isWeekOn_4 = ledTiming.isWeekOn_4
        elkTiming.setToDefault(ELKTiming::isWeekOn_4.name)
    }

    if (ledTiming.isWeekOn_5) {
        elkTiming.isWeekOn_5 = ledTiming.isWeekOn_5
    } else {
        elkTiming.isWeekOn_5 = ledTiming.isWeekOn_5
        elkTiming.setToDefault(ELKTiming::isWeekOn_5.name)
    }

    if (ledTiming.isWeekOn_6) {
        elkTiming.isWeekOn_6 = ledTiming.isWeekOn_6
    } else {
        elkTiming.isWeekOn_6 = ledTiming.isWeekOn_6
        elkTiming.setToDefault(ELKTiming::isWeekOn_6.name)
    }

    if (ledTiming.isWeekOn_7) {
        elkTiming.isWeekOn_7 = ledTiming.isWeekOn_7
    } else {
        elkTiming.isWeekOn_7 = ledTiming.isWeekOn_7
        elkTiming.setToDefault(ELKTiming::isWeekOn_7.name)
    }

    if (ledTiming.isEnabled) {
        elkTiming.isEnable = ledTiming.isEnabled
    } else {
        elkTiming.isEnable = ledTiming.isEnabled
        elkTiming.setToDefault(ELKTiming::isEnable.name)
    }

    // When isFromUser is false, timeInterval and repeatSeted keep their stored values.
    if (isFromUser) {
        elkTiming.timeInterval = ledTiming.timeInterval
        if (ledTiming.repeatSeted) {
            elkTiming.repeatSeted = ledTiming.repeatSeted
        } else {
            elkTiming.repeatSeted = ledTiming.repeatSeted
            elkTiming.setToDefault(ELKTiming::repeatSeted.name)
        }
    }

    // Writes the assigned non-default fields, plus the columns flagged with setToDefault, to the
    // row with this id.
    elkTiming.update(elkTiming.id)

    return elkTiming
}

/**
 * Returns the device's own list, not a copy, so changes to it affect the device object.
 */
fun getEffectTimerListByDevice(device: ELKDevice): List<ELKTiming> {
    return device.timings
}
