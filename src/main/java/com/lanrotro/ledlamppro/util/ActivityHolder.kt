/*
 * Keeps app-wide weak references to one Activity and one CustomDialog, plus a shared address
 * string. Each set replaces the previous reference, and get returns null once the object has been
 * collected or after clear.
 */
package com.lanrotro.ledlamppro.util

import android.app.Activity
import com.kongzue.dialogx.dialogs.CustomDialog
import java.lang.ref.WeakReference

// 创建一个单例对象来持有 Activity 的弱引用
object ActivityHolder {
    private var weakRef: WeakReference<Activity>? = null
    private var dialog: WeakReference<CustomDialog>? = null
    /**
     * A plain strong string that clear leaves untouched.
     */
    var address = ""
    // 公共方法，设置 Activity 的弱引用
    fun set(activity: Activity) {
        weakRef = WeakReference(activity)
    }

    // 公共方法，获取 Activity 的弱引用
    fun get(): Activity? {
        return weakRef?.get()
    }

    // 公共方法，设置对话框的弱引用
    fun setDialog(customDialog: CustomDialog) {
        dialog = WeakReference(customDialog)
    }

    // 公共方法，获取对话框的弱引用
    fun getDialog(): CustomDialog? {
        return dialog?.get()
    }

    // 公共方法，清除所有的弱引用
    fun clear() {
        weakRef?.clear()
        dialog?.clear()
        weakRef = null
        dialog = null
    }
}
