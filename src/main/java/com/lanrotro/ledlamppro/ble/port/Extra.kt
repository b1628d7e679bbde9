/*
 * Holds const val key strings that all share one extra.bluetooth.le prefix. The keys name scan
 * state, brightness, colour, group number, address, config entry and species, mode, rhythm,
 * sensitivity, speed, DIY command lists, line sequence and door-open and boot-up effect values.
 * Each use is inlined as text, and a key only retrieves a value stored under the same exact
 * string.
 */
package com.lanrotro.ledlamppro.ble.port

object Extra {

    /**
     * 扫描结果
     */
    const val EXTRA_BLUETOOTH_LE_STATE = "com.lanrotro.ledlamppro.extra.bluetooth.le.state"

    /**
     * Only the key name is fixed here, so the brightness value's type and range are set by whoever
     * stores and reads it.
     */
    const val EXTRA_BLUETOOTH_LE_BRIGHTNESS = "com.lanrotro.ledlamppro.extra.bluetooth.le.brightness"

    const val EXTRA_BLUETOOTH_LE_COLOR = "com.lanrotro.ledlamppro.extra.bluetooth.le.color"

    /**
     * 组Id
     */
    const val EXTRA_BLUETOOTH_LE_GROUP_NUM = "com.lanrotro.ledlamppro.extra.bluetooth.le.group.num"

    const val EXTRA_BLUETOOTH_LE_ENTER_CONFIG = "com.lanrotro.ledlamppro.extra.bluetooth.le.enter.config"
    const val EXTRA_BLUETOOTH_LE_ADDRESS = "com.lanrotro.ledlamppro.extra.bluetooth.le.address"
    const val EXTRA_BLUETOOTH_LE_SWITCH_LIGHT = "com.lanrotro.ledlamppro.extra.bluetooth.le.switch.light"

    const val EXTRA_BLUETOOTH_LE_ENTER_CONFIG_SPECIES = "com.lanrotro.ledlamppro.extra.bluetooth.le.enter.config.species"

    const val EXTRA_BLUETOOTH_LE_MODE = "com.lanrotro.ledlamppro.extra.bluetooth.le.mode"
    const val EXTRA_BLUETOOTH_LE_RHYTHM = "com.lanrotro.ledlamppro.extra.bluetooth.le.rhythm"
    const val EXTRA_BLUETOOTH_LE_SENSITIVITY = "com.lanrotro.ledlamppro.extra.bluetooth.le.sensitivity"
    const val EXTRA_BLUETOOTH_LE_SPEED = "com.lanrotro.ledlamppro.extra.bluetooth.le.speed"
    const val EXTRA_BLUETOOTH_LE_DIY_LIST_COMMANDS = "com.lanrotro.ledlamppro.extra.bluetooth.le.diy.list.commands"

    /**
     * Its text ends in lamp.with.detail.close, so it is not simply the extra-prefixed twin of the
     * lamp.with.detail action in Actions.
     */
    const val EXTRA_BLUETOOTH_LE_LAMP_WITH_DETAILS = "com.lanrotro.ledlamppro.extra.bluetooth.le.lamp.with.detail.close"

    const val EXTRA_BLUETOOTH_LE_LINE_SEQUENCE = "com.lanrotro.ledlamppro.extra.bluetooth.le.line.sequence"

    // 开门广播
    const val EXTRA_BLUETOOTH_LE_EFFECT_OPEN_DOOR = "com.lanrotro.ledlamppro.extra.bluetooth.le.effect.open.door"

    // 开机广播
    const val EXTRA_BLUETOOTH_LE_EFFECT_BOOT_UP = "com.lanrotro.ledlamppro.extra.bluetooth.le.effect.boot.up"
}
