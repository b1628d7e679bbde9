/*
 * Binds the sync-code dialog layout. The field starts with the activity's current code, and each
 * edit or completion replaces a local copy of it. Confirm acts only when that copy is four digits:
 * it then updates the activity, stores the code, sends it over BLE and closes the dialog. Cancel
 * closes the dialog and changes none of these.
 */
package com.lanrotro.ledlamppro.ui

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.util.updateCurrentSyncCode
import com.lanrotro.ledlamppro.view.separatededittext.SeparatedEditText

/**
 * Sync-code dialog of the lamp detail screen: the four-digit code is stored for the current lamp
 * or group and sent to the lamp, one digit a parameter.
 */
class SyncCodeBindView(private val activity: LampWithDetailActivity) :
    OnBindView<CustomDialog>(R.layout.dialig_custom_protect_code) {

    override fun onBind(dialog: CustomDialog, v: View) {
        val text = v.findViewById<SeparatedEditText>(R.id.syncCodeET)
        // The listener and the confirm click share this local copy; the activity field changes
        // only on a confirm that passes the check below.
        var code = activity.curSyncCode
        text.maxLength = 4
        text.setText(code)
        text.setTextChangedListener(object : SeparatedEditText.TextChangedListener {
            override fun textChanged(changeText: CharSequence?) {
                code = changeText.toString()
            }

            override fun textCompleted(text: CharSequence?) {
                code = text.toString()
            }
        })
        v.findViewById<TextView>(R.id.syncCodeCancelTv).setOnClickListener { dialog.dismiss() }
        v.findViewById<RelativeLayout>(R.id.syncCodeConfirmLayout).setOnClickListener {
            // Anything that is not exactly four digits leaves the dialog open with nothing saved
            // or sent. For example, "12a4" and "123" do nothing, while "0123" sends [0, 1, 2, 3].
            if (code.length == 4 && code.all { it.isDigit() }) {
                activity.curSyncCode = code
                updateCurrentSyncCode(code)
                BleTDManager.sendSyncCodeData(code.map { it.digitToInt() })
                dialog.dismiss()
            }
        }
    }
}
