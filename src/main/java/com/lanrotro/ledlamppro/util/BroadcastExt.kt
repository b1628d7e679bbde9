package com.lanrotro.ledlamppro.util

import android.content.Context
import android.content.Intent

/*
 * Senders of the app-wide broadcasts that BaseActivity and the control fragments listen for
 * (actions "com.lanrotro.ledlamppro.action.bluetooth.le.*"). Each goes to this app only.
 */

private const val ACTION_PREFIX = "com.lanrotro.ledlamppro.action.bluetooth.le."
private const val EXTRA_ADDRESS = "com.lanrotro.ledlamppro.extra.bluetooth.le.address"
private const val EXTRA_LAMP_WITH_DETAIL_CLOSE = "com.lanrotro.ledlamppro.extra.bluetooth.le.lamp.with.detail.close"

private fun Context?.send(action: String, block: Intent.() -> Unit = {}) {
    val context = this ?: AppManager.context
    context.sendBroadcast(Intent(action).setPackage(context.packageName).apply(block))
}

/** Lamps or groups were added, removed or renamed: the lists are rebuilt. */
fun Context?.sendDatabaseHasChanged() = send(ACTION_PREFIX + "device.search.change")

@JvmName("sendDatabaseHasChangedFrom")
fun sendDatabaseHasChanged(context: Context?) = context.send(ACTION_PREFIX + "device.search.change")

/** Online, found or linked state of some lamp changed: rows refresh their state. */
fun sendBleOnlineRefreshBroadcast(context: Context?) = context.send(ACTION_PREFIX + "device.online.change")

/** The add-lamp screen's candidates changed. */
fun sendAddDeviceSearchChange(context: Context?) = context.send(ACTION_PREFIX + "add.device.search.change")

/** The lamp at address is linked and ready for commands. */
fun Context.sendDeviceReady(address: String) = send(ACTION_PREFIX + "device.ready") {
    putExtra(EXTRA_ADDRESS, address)
}

@JvmName("sendDeviceReadyFrom")
fun sendDeviceReady(context: Context?, address: String) = (context ?: AppManager.context).sendDeviceReady(address)

fun sendGlobalModifyBackgroundImageMessage() = null.send(ACTION_PREFIX + "modify.background")

fun sendGlobalModifyLanguageMessage() = null.send(ACTION_PREFIX + "modify.language")

fun sendUpdateGroupListMessage() = null.send(ACTION_PREFIX + "update.group.list")

/** The current lamp was switched on or off. */
fun Context?.sendIsOnChanged() = send(ACTION_PREFIX + "is.on")

@JvmName("sendIsOnChangedFrom")
fun sendIsOnChanged(context: Context?) = context.send(ACTION_PREFIX + "is.on")

/** Lamp settings changed on the detail screen; lanNeedRefresh asks the mic and rhythm pages to close their capture. */
fun sendLampWithDetailMessage(lanNeedRefresh: Boolean) = null.send(ACTION_PREFIX + "lamp.with.detail") {
    putExtra(EXTRA_LAMP_WITH_DETAIL_CLOSE, lanNeedRefresh)
}

/** The stored scene DIY list changed. */
fun sendSceneDIYMessage() = null.send(ACTION_PREFIX + "scene.diy")

/** The lamp's timers were read back. */
fun sendGetDeviceTimingMessage() = null.send(ACTION_PREFIX + "get.timing")

/** The two-in-one lamp's selected part changed. */
fun sendUpdateTwoInOneMessage() = null.send("com.lanrotro.ledlamppro.action.bluetooth.update.two.in.one.message")
