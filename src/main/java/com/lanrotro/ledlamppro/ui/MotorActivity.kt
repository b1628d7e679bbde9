/*
 * Shows the motor control screen through Compose, adds a toolbar edit button that opens the lamp
 * detail screen, and offers a dialog for entering a six-digit protect code. initListener wires the
 * toolbar icon and hands MotorScreen a callback that opens the dialog. Inside the dialog, a local
 * string holds the typed code and is updated by the edit field's listeners. On confirm, the code
 * is checked, saved as the current device's password, and sent as digits over BLE.
 */
package com.lanrotro.ledlamppro.ui

import android.graphics.Color
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.lanrotro.ledlamppro.AppConstant
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.base.BaseControlColorActivity
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.data.DevicePasswordManager
import com.lanrotro.ledlamppro.databinding.ActivityMotorBinding
import com.lanrotro.ledlamppro.ui.compose.screen.MotorScreen
import com.lanrotro.ledlamppro.ui.viewmodel.MotorViewModel
import com.lanrotro.ledlamppro.util.DialogUtils
import com.lanrotro.ledlamppro.util.PhoneUtil
import com.lanrotro.ledlamppro.util.currentDeviceType
import com.lanrotro.ledlamppro.util.updateConnectErrorNumber
import com.lanrotro.ledlamppro.util.sendLampWithDetailMessage
import com.lanrotro.ledlamppro.util.internalStartActivity
import com.lanrotro.ledlamppro.util.withAlphaComponent
import com.lanrotro.ledlamppro.util.string
import com.lanrotro.ledlamppro.util.sql.getCurElkDevice
import com.lanrotro.ledlamppro.view.separatededittext.SeparatedEditText

class MotorActivity : BaseControlColorActivity<ActivityMotorBinding>(R.layout.activity_motor) {
    /**
     * Built lazily on first access from a ViewModelProvider for the owner that requireActivity()
     * returns, so later accesses reuse that one MotorViewModel.
     */
    private val viewModel: MotorViewModel by lazy {
        ViewModelProvider(requireActivity())[MotorViewModel::class.java]
    }



    override fun initListener() {
        binding.includeToolbar.ivRight.let { ivRight ->
            ivRight.visibility = View.VISIBLE
            binding.includeToolbar.ivRight.setImageResource(
                com.lanrotro.ledlamppro.ui.compose.theme.getResource(
                    this,
                    R.attr.edit
                )
            )
            // Sends the detail message with true before starting LampWithDetailActivity with no
            // extras.
            binding.includeToolbar.ivRight.setOnClickListener {
                sendLampWithDetailMessage(true)
                internalStartActivity(this, LampWithDetailActivity::class.java, emptyArray())
            }
        }

        // Compose content: MotorScreen wrapped in the app theme
        mSubBinding.cvContent.setContent {
            com.lanrotro.ledlamppro.ui.compose.theme.ProTheme {
                // The trailing lambda is the only path from the Compose screen to the protect code
                // dialog.
                MotorScreen(viewModel) { showProtectCodeDialog() }
            }
        }
    }




    fun showProtectCodeDialog() {
        // Shared by the text listeners and the confirm handler; it starts empty each time the
        // dialog is built, so no earlier entry carries over.
        var curProtectCode = ""
        CustomDialog.build(object : OnBindView<CustomDialog>(R.layout.dialig_custom_protect_code) {
            override fun onBind(dialog: CustomDialog, v: View) {
                val text = v.findViewById<SeparatedEditText>(R.id.syncCodeET)
                val view = v.findViewById<TextView>(R.id.syncCodeErrorTv)
                text.setTextChangedListener(object: SeparatedEditText.TextChangedListener{
                    override fun textChanged(changeText: CharSequence?) {
                        curProtectCode = changeText.toString()
                        // Typing clears the error state set on confirm: highlight style 1 replaces
                        // style 2 and the error text is hidden.
                        text.setHighlightStyle(1)
                        view.visibility = View.GONE
                    }

                    override fun textCompleted(text: CharSequence?) {
                        curProtectCode = text.toString()
                    }
                })
                v.findViewById<TextView>(R.id.syncCodeCancelTv).setOnClickListener {
                    dialog.dismiss()
                }
                v.findViewById<RelativeLayout>(R.id.syncCodeConfirmLayout).setOnClickListener {
                    PhoneUtil.hideKeyboard(requireActivity())
                    // A code of the wrong length, such as "12345", shows a toast and leaves the
                    // dialog open.
                    if (curProtectCode.length == 6) {

                        val allZero = curProtectCode.all { it == '0' }
                        // "000000" is rejected for every device type except TWO_CH_CAR_LIGHT; the
                        // field turns red, the tip appears, and the dialog stays open.
                        if (currentDeviceType() != AppConstant.BleDeviceType.TWO_CH_CAR_LIGHT && allZero) {
                            text.setHighlightStyle(2)
                            text.setBorderColor(Color.RED)
                            view.text = string(R.string.lamp_light_detail_protect_code_zero_tips)
                            view.visibility = View.VISIBLE
                            return@setOnClickListener
                        }
                        // With no current device, nothing is stored or reset, but the code is
                        // still sent below.
                        getCurElkDevice()?.let {
                            DevicePasswordManager.setDevicePassword(it.addressId, curProtectCode)
                            // The connect error count for this address is reset to 0 once a new
                            // password is stored.
                            updateConnectErrorNumber(it.addressId, 0)
                        }
                        // Each character becomes one digit, for example "123456" becomes [1, 2, 3,
                        // 4, 5, 6].
                        val protectCode = curProtectCode.map { it.toString().toInt() }
                        // The dialog is dismissed only after the digits are handed to
                        // BleTDManager.
                        if (protectCode.size >= 6) {
                            BleTDManager.sendProtectCodeData(protectCode)
                            dialog.dismiss()
                        }
                    } else {
                        DialogUtils.toast(string(R.string.lamp_light_detail_protect_code_count_tips)) {}
                    }
                }
            }
        }).setMaskColor(Color.BLACK.withAlphaComponent(0.6f))
            .setEnterAnimResId(R.anim.dialog_alpha_in)
            .setExitAnimResId(R.anim.dialog_alpha_out)
            .show()
    }


}
