package com.lanrotro.ledlamppro.util

import android.util.Log
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.ble.device.connect.BlePackagingDevice
import com.lanrotro.ledlamppro.constant.DeviceName
import com.lanrotro.ledlamppro.database.ELKDevice
import com.lanrotro.ledlamppro.database.ELKDeviceGroup
import com.lanrotro.ledlamppro.ui.compose.components.ImageType
import com.lanrotro.ledlamppro.ui.compose.components.LoadState
import com.lanrotro.ledlamppro.ui.compose.components.LoadingUtil
import com.lanrotro.ledlamppro.util.sql.findAllGroup
import kotlin.random.Random
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// -----------------------------------------------------------------------------
// LamplsJointScreenHelper
//
// Helpers for LAMPLS_1 joint screen groups: joint mode ranges and categories,
// screen ordering, sending the join/exit (0xD6) command sequences, and handling
// membership changes and reconnects.
// -----------------------------------------------------------------------------
object LamplsJointScreenHelper {
    private const val TAG = "LAMPLS_JOINT"
    /// Minimum valid screen count for a joint group.
    const val MIN_JOINT_COUNT = 2
    /// Maximum valid screen count for a joint group.
    const val MAX_JOINT_COUNT = 3

    // Joint mode numbers per layout (H = orientation 1, V = orientation 2; 2/3 = screen count).
    // Dynamic modes preview as gif, static modes as png.
    val H2_DYNAMIC = 265..301
    val H3_DYNAMIC = 302..335
    val H2_STATIC = 336..372
    val H3_STATIC = 373..408
    val V2_DYNAMIC = 409..445
    val V3_DYNAMIC = 446..480
    val V2_STATIC = 481..517
    val V3_STATIC = 518..553

    private val H2_DYNAMIC_GROUPS = listOf(ImageType.EMOJI to intArrayOf(267, 296), ImageType.ANIMAL to intArrayOf(266, 268, 290, 291, 297, 299), ImageType.FESTIVAL to intArrayOf(286, 288, 289, 292, 293, 295), ImageType.CHRISTMAS to intArrayOf(277, 278, 279, 300), ImageType.NATURE to intArrayOf(265, 287, 301), ImageType.OTHER to intArrayOf(269, 270, 271, 272, 273, 274, 275, 276, 280, 281, 282, 283, 284, 285, 294, 298))
    private val H3_DYNAMIC_GROUPS = listOf(ImageType.EMOJI to intArrayOf(305, 320, 331, 334), ImageType.ANIMAL to intArrayOf(310, 315, 321, 324, 328, 332), ImageType.FESTIVAL to intArrayOf(317, 323, 325, 326, 327), ImageType.CHRISTMAS to intArrayOf(329, 330, 335), ImageType.NATURE to intArrayOf(322), ImageType.OTHER to intArrayOf(302, 303, 304, 306, 307, 308, 309, 311, 312, 313, 314, 316, 318, 319, 333))
    private val H2_STATIC_GROUPS = listOf(ImageType.EMOJI to intArrayOf(361), ImageType.ANIMAL to intArrayOf(336, 337, 338, 358, 360, 368), ImageType.FESTIVAL to intArrayOf(341, 342, 343, 344), ImageType.CHRISTMAS to intArrayOf(339, 340), ImageType.NATURE to intArrayOf(346, 369, 372), ImageType.OTHER to intArrayOf(345, 347, 348, 349, 350, 351, 352, 353, 354, 355, 356, 357, 359, 362, 363, 364, 365, 366, 367, 370, 371))
    private val H3_STATIC_GROUPS = listOf(ImageType.EMOJI to intArrayOf(389, 392, 397, 398), ImageType.ANIMAL to intArrayOf(373, 405), ImageType.FESTIVAL to intArrayOf(374, 375, 376, 378, 379, 380, 381, 382, 383, 384, 406), ImageType.NATURE to intArrayOf(377, 386, 408), ImageType.OTHER to intArrayOf(385, 387, 388, 390, 391, 393, 394, 395, 396, 399, 400, 401, 402, 403, 404, 407))
    private val V2_DYNAMIC_GROUPS = listOf(ImageType.EMOJI to intArrayOf(421), ImageType.ANIMAL to intArrayOf(411, 441, 445), ImageType.FESTIVAL to intArrayOf(430, 431, 432, 434, 435, 436, 437, 438, 439), ImageType.CHRISTMAS to intArrayOf(409, 422, 423, 424, 442, 444), ImageType.NATURE to intArrayOf(410, 412, 420, 425, 427, 428), ImageType.OTHER to intArrayOf(413, 414, 415, 416, 417, 418, 419, 426, 429, 433, 440, 443))
    private val V3_DYNAMIC_GROUPS = listOf(ImageType.EMOJI to intArrayOf(480), ImageType.ANIMAL to intArrayOf(476, 477), ImageType.FESTIVAL to intArrayOf(457, 467, 469, 470, 473, 474, 475), ImageType.CHRISTMAS to intArrayOf(462), ImageType.NATURE to intArrayOf(447, 450, 458, 478), ImageType.OTHER to intArrayOf(446, 448, 449, 451, 452, 453, 454, 455, 456, 459, 460, 461, 463, 464, 465, 466, 468, 471, 472, 479))
    private val V2_STATIC_GROUPS = listOf(ImageType.ANIMAL to intArrayOf(486, 494, 517), ImageType.FESTIVAL to intArrayOf(503, 504, 505, 506, 507, 516), ImageType.CHRISTMAS to intArrayOf(508, 509, 512, 514), ImageType.NATURE to intArrayOf(485, 488, 490, 491, 492, 493, 495, 501, 502, 511, 515), ImageType.OTHER to intArrayOf(481, 482, 483, 484, 487, 489, 496, 497, 498, 499, 500, 510, 513))
    private val V3_STATIC_GROUPS = listOf(ImageType.EMOJI to intArrayOf(521, 528), ImageType.ANIMAL to intArrayOf(524, 532, 545, 550), ImageType.FESTIVAL to intArrayOf(520, 538, 539, 540, 543, 546), ImageType.CHRISTMAS to intArrayOf(542, 551), ImageType.NATURE to intArrayOf(518, 525, 533, 544, 547, 552), ImageType.OTHER to intArrayOf(519, 522, 523, 526, 527, 529, 530, 531, 534, 535, 536, 537, 541, 548, 549, 553))
    fun jointModeRange(screenCount: Int, orientation: Int, isStatic: Boolean): IntRange? {
        // Orientation 0 and screen counts other than 2 or 3 have no joint range.
        if (orientation !in 1..2 || screenCount !in 2..3) return null
        return when {
            orientation == 1 && screenCount == 2 -> if (isStatic) H2_STATIC else H2_DYNAMIC
            orientation == 1 -> if (isStatic) H3_STATIC else H3_DYNAMIC
            screenCount == 2 -> if (isStatic) V2_STATIC else V2_DYNAMIC
            else -> if (isStatic) V3_STATIC else V3_DYNAMIC
        }
    }

    fun jointPreviewAssetPath(mode: Int): String {
        // Any mode outside the four static ranges, including one outside every joint range, gets
        // the gif extension.
        val ext = if (mode in H2_STATIC || mode in H3_STATIC || mode in V2_STATIC || mode in V3_STATIC) "png" else "gif"
        return "file:///android_asset/lampls_join/$mode.$ext"
    }

    /**
     * IntRange equality compares first and last, so an equal range built elsewhere still matches.
     * Any other range is listed entirely under OTHER.
     */
    fun jointCategoryGroups(range: IntRange): List<Pair<ImageType, IntArray>> = when (range) {
        H2_DYNAMIC -> H2_DYNAMIC_GROUPS
        H3_DYNAMIC -> H3_DYNAMIC_GROUPS
        H2_STATIC -> H2_STATIC_GROUPS
        H3_STATIC -> H3_STATIC_GROUPS
        V2_DYNAMIC -> V2_DYNAMIC_GROUPS
        V3_DYNAMIC -> V3_DYNAMIC_GROUPS
        V2_STATIC -> V2_STATIC_GROUPS
        V3_STATIC -> V3_STATIC_GROUPS
        else -> listOf(ImageType.OTHER to range.toList().toIntArray())
    }

    /// True when the (trimmed) name starts with the LAMPLS_1 device name.
    fun isJointDeviceName(name: String?): Boolean {
        // A null name gives false through the `== true` comparison.
        return name?.trim()?.startsWith(DeviceName.ELK_LAMPLS_1) == true
    }

    fun isJointGroup(group: ELKDeviceGroup?): Boolean {
        if (group == null) return false
        // Size is checked first, so a group of 1 or 4 LAMPLS_1 lamps is not a joint group.
        if (group.devices.size !in MIN_JOINT_COUNT..MAX_JOINT_COUNT) return false
        return group.devices.all { isJointDeviceName(it.originalName) }
    }

    // MARK: - Group code

    /**
     * Random non-zero group code; all members of a joint group share it.
     */
    fun generateGroupCode(): Int = Random.nextInt(1, 0xFFFF)

    /**
     * Returns the group's joint code, generating and persisting one if absent.
     * The code must be shared by every member of the group, so it is stored
     * once on the group rather than per device.
     */
    fun ensureGroupCode(group: ELKDeviceGroup): Int {
        // Zero means no code. generateGroupCode returns 1..0xFFFE, since the upper bound is
        // exclusive, so a stored code stays the same until it is explicitly reset to 0.
        if (group.lamplsJointGroupCode == 0) {
            group.lamplsJointGroupCode = generateGroupCode()
            group.save()
        }
        return group.lamplsJointGroupCode
    }

    // MARK: - Screen ordering

    /**
     * Returns group members ordered by the saved screen order; members missing from
     * the saved order are appended. The saved order is rewritten when it differs.
     */
    fun orderedDevices(group: ELKDeviceGroup): List<ELKDevice> {
        // An empty saved order splits to a single blank entry, which is filtered out, so every
        // member is appended.
        val savedOrder = group.lamplsScreenOrder.split(",").filter { it.isNotBlank() }
        val byAddress = group.devices.associateBy { it.addressId }
        // Saved addresses that are no longer members are dropped, and new members follow in
        // group.devices order. For example, saved "A,C" with members [A,B] gives [A,B] and is
        // saved as "A,B".
        val ordered = savedOrder.mapNotNull { byAddress[it] } + group.devices.filter { it.addressId !in savedOrder }
        val order = ordered.joinToString(",") { it.addressId }
        if (group.lamplsScreenOrder != order) {
            group.lamplsScreenOrder = order
            group.save()
            Log.d(TAG, "orderedDevices: order initialized/repaired -> $order")
        }
        return ordered
    }

    /** Persists a new screen order to the group. */
    fun saveScreenOrder(group: ELKDeviceGroup, ordered: List<ELKDevice>) {
        group.lamplsScreenOrder = ordered.joinToString(",") { it.addressId }
        group.save()
        Log.d(TAG, "saveScreenOrder: ${group.lamplsScreenOrder}")
    }

    /**
     * Returns connected members paired with their assigned screen positions.
     * Only connected devices are included; positions are preserved.
     */
    fun orderedConnectedDevices(group: ELKDeviceGroup): List<Pair<Int, BlePackagingDevice>> {
        // The index comes from the full saved order before offline members are dropped, so screen
        // numbers do not shift. With order A,B,C and B offline, the result is (0,A),(2,C).
        return orderedDevices(group).mapIndexedNotNull { index, device ->
            connectedDevice(device.addressId)?.let { index to it }
        }
    }

    /**
     * Sends the joint configuration (0xD6 join with screen number, attribute and group code)
     * to every member, optionally preceded by an exit command.
     *
     * @param onComplete When non-null, commands are sent one after another, each awaiting the
     *                   previous result; it is called with `true` only if every target accepted.
     *                   When null, commands are sent without waiting.
     */
    fun sendJointConfig(
        group: ELKDeviceGroup?,
        exitFirst: Boolean = false,
        attemptDisconnected: Boolean = false,
        onComplete: ((Boolean) -> Unit)? = null,
    ) {
        if (group == null) {
            Log.w(TAG, "sendJointConfig skip: group is null")
            onComplete?.invoke(false)
            return
        }
        if (!isJointGroup(group)) {
            Log.w(TAG, "sendJointConfig skip: not a joint group. size=${group.devices.size} names=${group.devices.map { it.originalName }}")
            onComplete?.invoke(false)
            return
        }
        // Latch the timestamp before sending so the reconnect resend in onDeviceReady is debounced.
        markConfigSent(group.id)
        val code = ensureGroupCode(group)
        val ordered = orderedDevices(group)
        // ordered.size is 2 or 3 here, because isJointGroup has already passed.
        val attr = attrByte(group.clLsOrientation, ordered.size)
        Log.d(TAG, "sendJointConfig: size=${ordered.size} orientation=${group.clLsOrientation} attr=0x${attr.toString(16)} code=0x${code.toString(16)} exitFirst=$exitFirst order=${group.lamplsScreenOrder}")
        // Without onComplete, the exits and joins are issued back to back without waiting for
        // results. Each member gets its exit call before its join call.
        if (onComplete == null) {
            if (exitFirst) {
                ordered.forEach { device ->
                    targetDevice(device.addressId, attemptDisconnected)?.lampasExitJointGroup()
                        ?: Log.w(TAG, "exit skip (target missing/offline): ${device.addressId}")
                }
            }
            // position is the index in the full order even when a target is skipped, so the other
            // members keep their screen numbers.
            ordered.forEachIndexed { position, device ->
                targetDevice(device.addressId, attemptDisconnected)?.let {
                    Log.d(TAG, "0xD6 -> screenNo=$position addr=${device.addressId}")
                    it.lampasJointGroup(position, attr, code)
                } ?: Log.w(TAG, "0xD6 skip (target missing/offline): screenNo=$position addr=${device.addressId}")
            }
            return
        }
        val targets = ordered.mapIndexedNotNull { position, device ->
            targetDevice(device.addressId, attemptDisconnected)?.let { Triple(position, device, it) }
                ?: run {
                    Log.w(TAG, "0xD6 skip (target missing/offline): screenNo=$position addr=${device.addressId}")
                    null
                }
        }
        // When no member is reachable, nothing is sent and the result is false.
        if (targets.isEmpty()) {
            onComplete(false)
            return
        }
        if (exitFirst) sendExit(targets, onComplete, attr, code, index = 0, allSuccess = true)
        else sendJoin(targets, onComplete, attr, code, index = 0, allSuccess = true)
    }

    private fun sendJoin(targets: List<Triple<Int, ELKDevice, BlePackagingDevice>>, onComplete: (Boolean) -> Unit, attr: Int, code: Int, index: Int, allSuccess: Boolean) {
        if (index !in targets.indices) {
            onComplete(allSuccess); return
        }
        val (position, device, target) = targets[index]
        Log.d(TAG, "0xD6 awaited -> screenNo=$position addr=${device.addressId}")
        target.lampasJointGroup(position, attr, code) {
            // The next send starts only from the previous command's callback, so the device
            // commands never overlap. A failure makes allSuccess false but does not stop the
            // chain; the remaining targets are still sent.
            MainScope().launch { sendJoin(targets, onComplete, attr, code, index + 1, allSuccess && it) }
        }
    }

    private fun sendExit(targets: List<Triple<Int, ELKDevice, BlePackagingDevice>>, onComplete: (Boolean) -> Unit, attr: Int, code: Int, index: Int, allSuccess: Boolean) {
        if (index !in targets.indices) {
            // Once every exit has a result, the joins start from index 0 with the same allSuccess,
            // so a failed exit also makes the final result false.
            sendJoin(targets, onComplete, attr, code, 0, allSuccess)
            return
        }
        val (_, device, target) = targets[index]
        Log.d(TAG, "0xD6 awaited exit -> addr=${device.addressId}")
        target.lampasExitJointGroup {
            MainScope().launch { sendExit(targets, onComplete, attr, code, index + 1, allSuccess && it) }
        }
    }

    // MARK: - Membership changes

    /// Runs [handleMemberCountChanged] only when the current member count differs
    /// from [ELKDeviceGroup.lamplsHandledDeviceCount].
    fun reconcileMemberCountOnResume(group: ELKDeviceGroup?) {
        if (!isLamplsGroupData(group)) return
        // This repeats the null check so that group is smart-cast to non-null below.
        if (group == null) return
        val current = group.devices.size
        if (group.lamplsHandledDeviceCount == current) return
        Log.d(TAG, "member count changed on resume: ${group.lamplsHandledDeviceCount} -> $current")
        handleMemberCountChanged(group)
    }

    /**
     * Response when the number of members in a joint group changes.
     * Resets the orientation; with at least [MIN_JOINT_COUNT] members the joint
     * config is resent, otherwise the remaining members exit and the code is cleared.
     */
    fun handleMemberCountChanged(group: ELKDeviceGroup) {
        val current = group.devices.size
        // The handled count is stored before anything is sent, so reconcileMemberCountOnResume
        // does not run again even if the regroup is not accepted.
        group.lamplsHandledDeviceCount = current
        // The orientation is reset before sending, so the attribute byte for the resend has bit 6
        // set (orientation 0).
        group.clLsOrientation = 0
        group.save()

        if (current >= MIN_JOINT_COUNT) {
            LoadingUtil.loadState.tryEmit(LoadState.LoadStart)
            // attemptDisconnected is true, so members that are known but not connected are still
            // tried. The completion runs whether or not every target accepted.
            sendJointConfig(group, attemptDisconnected = true) { synced ->
                if (!synced) Log.w(TAG, "sync regroup after member change was not accepted by every target")
                BleTDManager.scheduleLamplsScreenOrderImages()
            }
        } else {
            // With zero members nothing is sent, but the code is still cleared.
            orderedDevices(group).forEach { attemptExitJointGroup(it.addressId, "remaining single screen") }
            // No joint group is left, so discard the code.
            group.lamplsJointGroupCode = 0
            group.save()
        }
    }

    /**
     * Sends an exit to [deviceAddress] before it is removed from a LAMPLS group.
     * The result is not awaited.
     */
    fun attemptExitBeforeMemberRemoval(group: ELKDeviceGroup, deviceAddress: String) {
        if (!isLamplsGroupData(group)) return
        attemptExitJointGroup(deviceAddress, "member removal")
    }

    /** Sends exits to several members one after another, then calls [onFinished] on the main scope. */
    fun attemptExitBeforeMemberRemovals(group: ELKDeviceGroup, deviceAddresses: List<String>, onFinished: () -> Unit) {
        if (!isLamplsGroupData(group) || deviceAddresses.isEmpty()) {
            // onFinished is always posted to the main scope, including on early return, so callers
            // always get it asynchronously.
            MainScope().launch { onFinished() }
            return
        }
        // distinct() keeps a repeated address from receiving two exits.
        val addresses = deviceAddresses.distinct()
        MainScope().launch { sendNextMemberExit(addresses, onFinished, 0) }
    }

    private fun sendNextMemberExit(addresses: List<String>, onFinished: () -> Unit, index: Int) {
        if (index !in addresses.indices) {
            onFinished()
            return
        }
        // The next exit waits for the previous result. A missing target finishes at once, so the
        // chain moves straight on.
        attemptExitJointGroup(addresses[index], "batch member removal") {
            MainScope().launch { sendNextMemberExit(addresses, onFinished, index + 1) }
        }
    }

    /** Before a lamp is deleted, sends the exit if the lamp is a member of a LAMPLS group. */
    fun attemptExitBeforeDeviceDeletion(deviceAddress: String) {
        // The group only gates whether the exit is sent, and only the first matching group is
        // used.
        val group = findAllGroup()
            .firstOrNull { isLamplsGroupData(it) && it.devices.any { d -> d.addressId == deviceAddress } }
            ?: return
        attemptExitBeforeMemberRemoval(group, deviceAddress)
    }

    private fun attemptExitJointGroup(deviceAddress: String, reason: String, onAttemptFinished: (() -> Unit)? = null) {
        // There is no connection-state check, so the exit is attempted in any state.
        val device = BleTDManager.getTargetDevice(deviceAddress)
        if (device == null) {
            Log.w(TAG, "exit attempt target missing: addr=$deviceAddress reason=$reason")
            onAttemptFinished?.invoke(); return
        }
        Log.d(TAG, "exit attempt: addr=$deviceAddress state=${device.state} reason=$reason")
        if (onAttemptFinished == null) device.lampasExitJointGroup()
        else device.lampasExitJointGroup { Log.d(TAG, "exit attempt result: addr=$deviceAddress success=$it reason=$reason"); onAttemptFinished() }
    }

    private fun isLamplsGroupData(group: ELKDeviceGroup?): Boolean {
        if (group == null) return false
        // A group qualifies when its own name or any member is LAMPLS_1, but then all members must
        // be. There is no size bound here, so one-member and empty groups with a LAMPLS_1 name
        // also pass.
        if (!isJointDeviceName(group.originName) && group.devices.none { isJointDeviceName(it.originalName) }) return false
        return group.devices.all { isJointDeviceName(it.originalName) }
    }

    // MARK: - Reconnection reconstruction

    /** Debounce interval for resending the LAMPLS_1 join config on reconnect. */
    private const val CONFIG_RESEND_DEBOUNCE_MS = 3_000L

    /** Delay before resending the config after a device becomes ready. */
    private const val RECONNECT_SEND_DELAY_MS = 600L

    /** Last config send time per group ID. `synchronized` is used for all access points. */
    private val lastConfigSentAt = mutableMapOf<Long, Long>()

    /**
     * Called when a device becomes ready. If it is a LAMPLS_1 device in a joint group
     * with a group code, the joint config is resent after a short delay, at most once
     * per [CONFIG_RESEND_DEBOUNCE_MS] for each group.
     */
    fun onDeviceReady(address: String) {
        val device = BleTDManager.getTargetDevice(address) ?: return
        // The live BLE name is checked here, not the stored originalName.
        if (!isJointDeviceName(device.bleDevice?.bleName)) return
        val group = findJointGroupForAddress(address) ?: return
        // Reading and setting the timestamp happen in one synchronized block, so members that
        // become ready at the same moment produce a single resend per group. For example, ready at
        // t=0 sends, ready at t=2000 is skipped, and ready at t=3000 sends again.
        val debounced = synchronized(lastConfigSentAt) {
            val now = System.currentTimeMillis()
            val last = lastConfigSentAt[group.id]
            if (last != null && now - last < CONFIG_RESEND_DEBOUNCE_MS) true
            else { lastConfigSentAt[group.id] = now; false }
        }
        if (debounced) {
            Log.d(TAG, "reconnect config debounce skip: groupId=${group.id} addr=$address")
            return
        }
        MainScope().launch {
            delay(RECONNECT_SEND_DELAY_MS)
            // This sends without onComplete and with attemptDisconnected false, so only connected
            // members get the config and no result is awaited. sendJointConfig marks the time
            // again here, 600 ms after the ready event.
            sendJointConfig(group)
        }
    }

    /**
     * Sends an exit to each connected member in screen order, one after another,
     * and reports the members whose exit succeeded.
     */
    fun cancelJointForConnectedDevices(
        group: ELKDeviceGroup,
        onFinished: (List<ELKDevice>) -> Unit,
    ) {
        val devices = orderedDevices(group).mapNotNull { device ->
            connectedDevice(device.addressId)?.let { device to it }
        }
        Log.d(TAG, "cancelJoint: connected=${devices.size}/${group.devices.size}")
        if (devices.isEmpty()) {
            MainScope().launch { onFinished(emptyList()) }
            return
        }
        val succeeded = mutableListOf<ELKDevice>()
        fun sendNext(index: Int) {
            if (index !in devices.indices) {
                onFinished(succeeded.toList())
                return
            }
            val (device, target) = devices[index]
            target.lampasExitJointGroup { success ->
                Log.d(TAG, "cancelJoint result addr=${device.addressId} success=$success")
                MainScope().launch {
                    // Results are added and read only inside main-scope launches, so succeeded is
                    // touched on one dispatcher.
                    if (success) succeeded += device
                    sendNext(index + 1)
                }
            }
        }
        MainScope().launch { sendNext(0) }
    }

    /**
     * Sends an exit to the connected members of a group that has a joint code,
     * without awaiting results, then resets the code.
     */
    fun sendExitJointConfig(group: ELKDeviceGroup?) {
        if (group == null || group.lamplsJointGroupCode == 0) return
        for (device in group.devices) {
            // Only connected members receive the exit. The code is cleared even when none were
            // connected.
            connectedDevice(device.addressId)?.lampasExitJointGroup()
        }
        group.lamplsJointGroupCode = 0
        group.save()
    }

    private fun markConfigSent(groupId: Long) {
        synchronized(lastConfigSentAt) { lastConfigSentAt[groupId] = System.currentTimeMillis() }
    }

    private fun connectedDevice(address: String): BlePackagingDevice? =
        BleTDManager.getTargetDevice(address)
            ?.takeIf { it.state == BlePackagingDevice.BleConnectState.DEVICE_STATE_CONNECTED.state }

    /**
     * With attemptDisconnected set, any known target is returned whatever its connection state.
     */
    private fun targetDevice(address: String, attemptDisconnected: Boolean): BlePackagingDevice? =
        if (attemptDisconnected) BleTDManager.getTargetDevice(address) else connectedDevice(address)

    /** First saved joint group with a group code that includes [address]. */
    private fun findJointGroupForAddress(address: String): ELKDeviceGroup? {
        val groups = findAllGroup()
        return groups.firstOrNull { group ->
            group.lamplsJointGroupCode != 0
                    && group.devices.size in MIN_JOINT_COUNT..MAX_JOINT_COUNT
                    && group.devices.any { it.addressId == address }
        }
    }

    /**
     * Compose joint attribute byte: the low 6 bits hold the screen count,
     * bit 6 is set for orientation 0 and bit 7 for orientation 2.
     */
    private fun attrByte(orientation: Int, screenCount: Int): Int {
        val orientationBits = when (orientation) {
            // For example, orientation 0 with 2 screens gives 0x42, orientation 2 with 3 screens
            // gives 0x83, and orientation 1 with 2 screens gives 0x02. Only the low 6 bits of
            // screenCount are kept.
            0 -> 1 shl 6
            2 -> 1 shl 7
            else -> 0
        }
        return orientationBits or (screenCount and 0x3F)
    }

    /**
     * Default joint mode per layout:
     *
     * | orientation | screenCount | mode |
     * |-------------|-------------|------|
     * | 2 | 2 | 409 |
     * | 2 | 3 | 446 |
     * | 1 | 2 | 265 |
     * | 1 | 3 | 302 |
     *
     * Orientation 0 returns `1`.
     */
    fun defaultJointMode(screenCount: Int, orientation: Int): Int {
        return when {
            // Orientation 0 returns 1, which lies outside every joint range. The other defaults
            // are the first mode of each dynamic range.
            orientation == 0 -> 1
            orientation == 2 && screenCount == 2 -> 409
            orientation == 2  -> 446
            screenCount == 2  -> 265
            else -> 302
        }
    }
}
