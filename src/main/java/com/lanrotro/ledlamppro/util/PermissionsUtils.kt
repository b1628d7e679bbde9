/*
 * Helps screens get Android runtime permissions and tells other components about permission events
 * through broadcasts and a Handler message. The core is requestPermission: on one background
 * thread it asks for each permission group in turn through XXPermissions. It blocks on a latch
 * until that group's callback fires, and 300 ms after a request starts it may show an explanation
 * dialog. requestMediaPermissions turns a MediaPermission into one such group and adds a toast for
 * permanent refusal, while permanent refusals are stored in the "permission" SharedPreferences so
 * the explanation dialog is skipped on later calls.
 */
package com.lanrotro.ledlamppro.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.dialogs.MessageDialog
import com.luck.picture.lib.utils.ToastUtils
import com.lanrotro.ledlamppro.MyApp
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ble.port.Actions
import com.lanrotro.ledlamppro.ble.port.MediaPermission
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors

/**
 * 描述: 申请权限工具
 */
object PermissionsUtils {
    const val REQUEST_LOCATION = 11

    /**
     * One worker thread, and each call parks it on latch.await, so a second requestPermission call
     * waits until every group of the first is answered.
     */
    var executors = Executors.newSingleThreadExecutor()

    fun sendRequestPermissionBroadcast(context: Context) {
        val intent = Intent("com.lanrotro.ledlamppro.action_check_permission")
        context.sendBroadcast(intent)
    }

    /**
     * When GPS is off, context must be an Activity or the cast throws; the settings screen returns
     * to that Activity's onActivityResult with code REQUEST_LOCATION. When GPS is on, the result
     * broadcast is sent at once.
     */
    fun sendLocationStatusForResult(context: Context) {
        if (BleUtils.isGpsOpen(context).not())
            MessageDialog.show(R.string.hint, R.string.dialog_hint, R.string.define, R.string.cancel)
                .setOkButtonClickListener { dialog, v ->
                    val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                    (context as Activity).startActivityForResult(intent, REQUEST_LOCATION)
                    return@setOkButtonClickListener false
                }
        else sendRequestPermissionBroadcastResult(context)
    }

    fun isAndroid13(): Boolean = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU

    fun sendRequestPermissionBroadcastResult(context: Context) {
        context.sendBroadcast(Intent("com.lanrotro.ledlamppro.action.request_permission_result"))
    }

    fun sendRequestMusicPermissionBroadcastResult() {
        val intent = Intent(Actions.ACTION_REQUEST_PERMISSION_RESULT)
        MyApp.getInstance().sendBroadcast(intent)
    }

    /**
     * stringRes picks the toast text and permissions builds a single-group list for the same
     * MediaPermission.
     */
    fun requestMediaPermissions(context: Context, permission: MediaPermission, complete: () -> Unit) {
        val stringRes = when (permission) {
            MediaPermission.MEDIA_CAMERA -> R.string.no_camera_permission
            MediaPermission.MEDIA_IMAGES -> R.string.no_images_permission
            MediaPermission.MEDIA_VIDEO -> R.string.no_video_permission
        }
        val permissions = when (permission) {
            MediaPermission.MEDIA_CAMERA -> Permission(
                listOf(permission.value).toTypedArray(), string(R.string.camera_title_permission), string(
                    R.string.camera_desc_permission
                )
            )
            MediaPermission.MEDIA_IMAGES -> Permission(
                listOf(permission.value).toTypedArray(), string(
                    R.string.storage_title_permission
                ), string(R.string.storage_desc_permission)
            )
            MediaPermission.MEDIA_VIDEO -> Permission(
                listOf(permission.value).toTypedArray(), string(
                    R.string.storage_title_permission
                ), string(R.string.storage_desc_permission)
            )
        }
        requestPermission(
            context,
            listOf(permissions),
            object : OnPermissionCallback {
                // With a one-group list, i == list.size - 1 is true for i = 0, so allGranted is
                // true whenever the group is granted and complete runs.
                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                    if (allGranted) {
                        complete.invoke()
                    }
                }

                // requestPermission forwards onDenied only for permanent refusals, so when this
                // runs doNotAskAgain is already true.
                override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                    super.onDenied(permissions, doNotAskAgain)
                    if (doNotAskAgain) {
                        ToastUtils.showToast(context, string(stringRes))
                    }
                }
            }
        )
    }

    fun sendPermissionsMessage(handler: Handler) {
        handler.sendEmptyMessage(100)
    }

    fun sendRequestMusicPermissionBroadcast(context: Context) {
        val intent = Intent(Actions.ACTION_REQUEST_PERMISSION)
        context.sendBroadcast(intent)
    }

    fun requestPermission(
        context: Context,
        list: List<Permission>,
        callback: OnPermissionCallback,
    ) {
        executors.execute {
            for (i in list.indices) {
                var dialog: CustomDialog? = null
                // 标志请求权限时弹窗提示申请的权限
                var mRequestFlag = true
                // The key joins every group of the call, not just list[i], so all groups share one
                // flag; groups ["a"] and ["b","c"] give "ab,c". A null group appends "null".
                var name =""
                list.forEach { permission ->
                    name += permission.permisson?.joinToString(",")
                }
                // One count per group, released by onGranted or onDenied; the await below keeps
                // the next group from being requested until this one is answered.
                val latch = CountDownLatch(1)
                val sp = context.getSharedPreferences("permission", Context.MODE_PRIVATE)
                val requestPermissionList =sp.getBoolean(name,false)
                // The explanation is scheduled only if the group is still missing and this call's
                // key has not recorded a permanent refusal.
                if (!XXPermissions.isGranted(context,list[i].permisson) && !requestPermissionList) {
                    // 显示申请权限说明
                    val handler = Handler(Looper.getMainLooper())
                    // The dialog is posted to the main thread after 300 ms. If the result has
                    // already arrived, mRequestFlag is false and nothing is shown.
                    handler.postDelayed({
                        if (!mRequestFlag) return@postDelayed
                        dialog =
                            DialogUtils.showPermissionHintDialog(list[i].title, list[i].desc)
                    }, 300)
                }
                XXPermissions.with(context).permission(list[i].permisson)
                    .request(object : OnPermissionCallback {

                        // The library's all flag is ignored: the caller gets true only for the
                        // last group, so earlier grants in a multi-group list arrive with false.
                        override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                            //如果是最后个权限
                            callback.onGranted(
                                list[i].permisson!!.toMutableList(),
                                i == list.size - 1
                            )
                            mRequestFlag = false
                            dialog?.dismiss()
                            latch.countDown()
                        }

                        // Ordinary denials only close the dialog and release the latch, and the
                        // loop moves on to the next group. Permanent ones also reach the caller
                        // and set the shared key.
                        override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                            super.onDenied(permissions, doNotAskAgain)
                            if (doNotAskAgain) {
                                callback.onDenied(
                                    list[i].permisson!!.toMutableList(),
                                    doNotAskAgain
                                )
                                val editor = sp.edit()
                                editor.putBoolean(name,true)
                                editor.apply()
                            }
                            mRequestFlag = false
                            dialog?.dismiss()
                            latch.countDown()
                        }

                    })
                latch.await()
            }
        }
    }

    /**
     * One permission group with the title and text for its explanation dialog. A null permisson
     * makes the !! in requestPermission throw.
     */
    class Permission(
        permisson: Array<String>,
        var title: String,
        var desc: String,
    ) {
        var permisson: Array<String>? = permisson
    }
}
