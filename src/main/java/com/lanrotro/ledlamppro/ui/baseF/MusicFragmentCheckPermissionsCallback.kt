/*
 * Handles the result of a music permission request: it sends a broadcast only when every requested
 * permission was granted, and it shows a short tip on any denial.
 */
package com.lanrotro.ledlamppro.ui.baseF

import com.hjq.permissions.OnPermissionCallback
import com.kongzue.dialogx.dialogs.PopTip
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.util.PermissionsUtils

class MusicFragmentCheckPermissionsCallback : OnPermissionCallback {

    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
        if (all) PermissionsUtils.sendRequestMusicPermissionBroadcastResult()
    }

    override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
        super.onDenied(permissions, doNotAskAgain)
        PopTip.show(R.string.bulb_music_no_permission)
    }
}
