/*
 * A stateless set of DialogX helpers that show wait spinners, message boxes, a bottom menu and
 * custom centred dialogs, and hand the user's choice back through completion lambdas. Text comes
 * from string resources through string(...), and colours come through color(...) or
 * getResourceData against the caller's context. Custom dialogs are built with CustomDialog.show
 * and an OnBindView whose onBind finds the mask, cancel and OK views of the inflated layout and
 * wires their clicks. input is the shared text-entry dialog; most naming and number helpers only
 * choose its title, pre-filled text and hint. Wait spinners opened here are closed later through
 * dismiss or dismissAll.
 */
package com.lanrotro.ledlamppro.util

import android.content.Context
import android.text.InputFilter
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.kongzue.dialogx.dialogs.BottomMenu
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.dialogs.WaitDialog
import com.kongzue.dialogx.interfaces.BaseDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.kongzue.dialogx.interfaces.OnMenuItemClickListener
import com.kongzue.dialogx.util.TextInfo
import com.lanrotro.ledlamppro.AppConstant
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ui.compose.theme.getResourceData
import com.lanrotro.ledlamppro.view.LinearGradientTextView2

/**
 * Has no fields, so every call builds its dialog only from its arguments and the resources it
 * reads.
 */
object DialogUtils {

    /**
     * Shows the spinner with the fixed adding text and a background taken from the dialogBgColor
     * theme attribute. It is not cancelable, so only dismiss or dismissAll closes it, and no
     * reference is returned.
     */
    fun showWait(context: Context) {
        val waitDialog = WaitDialog.show(string(R.string.dialog_adding))
        waitDialog.backgroundColor = getResourceData(context, R.attr.dialogBgColor)
        waitDialog.setCancelable(false)
    }

    /**
     * The caller supplies the message text, and the background colour is resolved by
     * getResourceData from R.color.white instead of the dialog theme attribute. Like showWait, it
     * cannot be cancelled by the user.
     */
    fun showBackThemeWait(context: Context, text: String) {
        val waitDialog = WaitDialog.show(text)
        waitDialog.backgroundColor = getResourceData(context, R.color.white)
        waitDialog.setCancelable(false)
    }

    /**
     * Also tints the message text with the dialogTitleColor attribute and returns the dialog, so
     * the caller can close or change that instance directly.
     */
    fun showWait(context: Context, resId: Int): WaitDialog {
        val waitDialog = WaitDialog.show(string(resId))
        // A new TextInfo replaces the message style; only its font colour is set, and the other
        // fields keep TextInfo defaults.
        val textInfo = TextInfo()
        textInfo.fontColor = getResourceData(context, R.attr.dialogTitleColor)
        waitDialog.messageTextInfo = textInfo
        waitDialog.backgroundColor = getResourceData(context, R.attr.dialogBgColor)
        waitDialog.setCancelable(false)
        return waitDialog
    }

    /**
     * Shows a spinner with no message; the cast makes Kotlin pick the CharSequence overload of
     * show, which a bare null could not choose. setCancelable is not called, so the library
     * default applies.
     */
    fun showWaitStr(context: Context) {
        WaitDialog.show(null as CharSequence?).backgroundColor = getResourceData(context, R.attr.dialogBgColor)
    }

    /**
     * Uses WaitDialog's static dismiss, in contrast to dismissAll, which walks every running
     * dialog.
     */
    fun dismiss() {
        WaitDialog.dismiss()
    }

    /**
     * Closes only WaitDialog instances that are showing and belong to the current top activity;
     * other dialog types and spinners of activities below stay open.
     */
    fun dismissAll() {
        for (dialog in WaitDialog.getRunningDialogList()) {
            if (dialog is WaitDialog) {
                if (dialog.isShow && dialog.ownActivity == BaseDialog.getTopActivity()) {
                    dialog.doDismiss()
                }
            }
        }
    }


    /**
     * Title and message only, so the buttons are whatever MessageDialog shows by default for this
     * overload.
     */
    fun showFailed() {
        MessageDialog.show(
            string(R.string.dialog_fail),
            string(R.string.dialog_failed_please_try_again)
        )
    }

    /**
     * One confirm button and no cancel, so the user must tap it to close the box.
     */
    fun showFailed(msgId: Int) {
        MessageDialog.show(
            string(R.string.hint),
            string(msgId),
            string(R.string.dialog_define)
        ).setCancelable(false)
    }

    /**
     * The destructive OK text is shown in red. completion runs only from the OK button; cancel
     * just closes the box.
     */
    fun removeNotOnline(completion: () -> Unit) {
        MessageDialog.show(
            string(R.string.dialog_the_device_is_offline),
            string(R.string.dialog_remove_online_device_message),
            string(R.string.dialog_still_remove),
            string(R.string.dialog_cancel)
        ).setOkTextInfo(TextInfo().setFontColor(color(R.color.color_red))).setCancelable(false)
            .setOkButtonClickListener { baseDialog, v ->
                completion()
                // Returning false lets DialogX close the box after the callback; returning true
                // would keep it open.
                false
            }
    }

    /**
     * Pre-fills the name as the device-type text, a space and the group word. The raw confirmed
     * text, empty or not, goes to completion.
     */
    fun addGroup(type: AppConstant.BleDeviceType, completion: (String) -> Unit) {
        input(
            title = string(R.string.add_group_please_enter_group_name),
            content = BleUtils.deviceTypeWith(type) + " " + string(R.string.group),
            completion = completion
        )
    }

    /**
     * Not cancelable, so the box closes only through its two buttons, and each button runs its own
     * callback.
     */
    fun forceDeletion(cancel: () -> Unit, completion: () -> Unit) {
        MessageDialog.show(
            string(R.string.dialog_error),
            string(R.string.dialog_do_you_want_to_force_delete),
            string(R.string.dialog_still_remove),
            string(R.string.dialog_cancel)
        ).setOkTextInfo(TextInfo().setFontColor(color(R.color.color_red))).setCancelable(false)
            .setOkButtonClickListener { baseDialog, v ->
                completion()
                // false on both buttons lets the dialog close once the callback returns.
                false
            }.setCancelButtonClickListener { baseDialog, v ->
                cancel()
                false
            }
    }

    /**
     * Informational only: one confirm button and no callback.
     */
    fun addDeviceFailDialog() {
        MessageDialog.show(
            string(R.string.dialog_fail),
            string(R.string.dialog_please_restart_the_device),
            string(R.string.dialog_define)
        )
    }

    /**
     * A null name becomes an empty string, so the field opens blank with only the cursor.
     */
    fun addDeviceInputDialog(name: String? = null, completion: (String) -> Unit) {
        input(
            title = string(R.string.add_please_input_device_name),
            content = name ?: "",
            completion = completion
        )
    }

    /**
     * currentIsDevice() chooses between the remove-device and remove-group question. completion
     * runs only if OK is tapped in toast.
     */
    fun removeCheck(completion: () -> Unit) {
        toast(
            title = string(
                if (currentIsDevice()) R.string.home_message_dialog_remove_the_device
                else R.string.home_message_dialog_remove_the_group
            ),
            completion = { completion() }
        )
    }

    //勾叉提示框
    fun toast(title: String, completion: () -> Unit) {
        // Tapping the mask view or cancel only dismisses the dialog. OK dismisses first and then
        // calls completion. The dialog is centred over a mask of darkGray at 60% alpha.
        CustomDialog.show(object :
            OnBindView<CustomDialog>(R.layout.dialog_common_toast_dialog) {
            override fun onBind(dialog: CustomDialog, v: View) {
                //蒙版
                v.findViewById<RelativeLayout>(R.id.bg).setOnClickListener {
                    dialog.dismiss()
                }

                //内容
                val content = v.findViewById<TextView>(R.id.content)
                content.text = title
                //取消按钮
                v.findViewById<TextView>(R.id.cancel).setOnClickListener {
                    dialog.dismiss()
                }

                //确定按钮
                v.findViewById<RelativeLayout>(R.id.ok).apply {
                    // Puts the OK container in the selected state for any state-based background
                    // in the layout.
                    isSelected = true
                    setOnClickListener {
                        dialog.dismiss()
                        completion()
                    }
                }
            }

        }).setAlign(CustomDialog.ALIGN.CENTER)
            .setMaskColor(LPBleHelper.darkGray().withAlphaComponent(0.6f))

    }

    /**
     * Same wiring as the one-argument toast, but it also fills the title view. A mask tap or
     * cancel never calls completion.
     */
    fun toast(title: String, content: String, completion: () -> Unit) {
        CustomDialog.show(object :
            OnBindView<CustomDialog>(R.layout.dialog_common_toast_dialog) {
            override fun onBind(dialog: CustomDialog, v: View) {
                //蒙版
                v.findViewById<RelativeLayout>(R.id.bg).setOnClickListener {
                    dialog.dismiss()
                }
                //标题
                val mytitle = v.findViewById<TextView>(R.id.title)
                mytitle.text = title

                //内容
                val contentView = v.findViewById<TextView>(R.id.content)
                contentView.text = content
                //取消按钮
                v.findViewById<TextView>(R.id.cancel).setOnClickListener {
                    dialog.dismiss()
                }

                //确定按钮
                v.findViewById<RelativeLayout>(R.id.ok).apply {
                    isSelected = true
                    setOnClickListener {
                        dialog.dismiss()
                        completion()
                    }
                }
            }
        })
            .setAlign(CustomDialog.ALIGN.CENTER)
            .setMaskColor(LPBleHelper.darkGray().withAlphaComponent(0.6f))

    }


    //一个输入框的弹窗
    fun input(
        title: String,
        title2: String = "",
        maxLength: Int = -1,
        content: String = "",
        hitContent: String = "",
        isRequestFocus: Boolean = true,
        isChangeBackgroundColor: Boolean = false,
        completion: (String) -> Unit
    ) {
        // Filters and text are applied before focus is requested, and the keyboard is hidden after
        // either button closes the dialog. A tap on the mask view dismisses without hiding the
        // keyboard or calling completion.
        CustomDialog.show(object :
            OnBindView<CustomDialog>(R.layout.dialog_common_input_dialog) {
            override fun onBind(dialog: CustomDialog, v: View) {
                //蒙版
                v.findViewById<RelativeLayout>(R.id.bg).setOnClickListener {
                    dialog.dismiss()
                }

                val titleView = v.findViewById<TextView>(R.id.title)
                titleView.text = title

                // An empty title2 leaves that view as the layout declares it; only a non-empty
                // value makes it visible.
                if (title2 != "") {
                    v.findViewById<TextView>(R.id.title2).apply {
                        visibility = View.VISIBLE
                        text = title2

                    }
                }
                //输入框
                val input = v.findViewById<EditText>(R.id.content)
                // -1 means no limit. The filter array is replaced outright, and because it is set
                // before setText, pre-filled text is cut too, so maxLength 4 with content "12345"
                // shows "1234".
                if (maxLength != -1) {
                    input.filters = arrayOf(InputFilter.LengthFilter(maxLength))
                }

                input.hint = hitContent
                input.setText(content)

                if (isRequestFocus) {
                    // The 200 ms delay runs focus and the keyboard request after the dialog has
                    // been laid out; showSoftInput only works on a focused, attached view.
                    input.postDelayed(
                        {
                            input.requestFocus()
                            // Puts the cursor after any pre-filled text, so typing appends rather
                            // than inserts at the start.
                            input.setSelection(input.text.length)
                            (input.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(
                                input,
                                0
                            )
                        }, 200
                    )
                }
                //取消按钮
                v.findViewById<TextView>(R.id.cancel).setOnClickListener {
                    // The keyboard is hidden through the input's window token, which still exists
                    // while the dismiss is in progress.
                    dialog.dismiss()
                    (input.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                        input.windowToken,
                        0
                    )

                }
                //确定按钮
                v.findViewById<RelativeLayout>(R.id.ok).apply {
                    isSelected = true
                    setOnClickListener {
                        // The raw text is passed untrimmed and unchecked, so empty or blank input
                        // reaches completion; the keyboard is hidden after the callback returns.
                        dialog.dismiss()
                        completion(input.text.toString())
                        (input.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                            input.windowToken,
                            0
                        )
                    }
                }

                // Switches to a light-on-dark scheme. title2 is recoloured even when it stays
                // hidden.
                if (isChangeBackgroundColor) {
                    input.setBackgroundResource(R.drawable.two_line_point_input_dialog_bg)
                    input.setHintTextColor(color(R.color.white))

                    v.findViewById<LinearLayout>(R.id.ll_dialog_content)
                        .setBackgroundResource(R.drawable.sl_two_line_point_item_corner_dialog_bg)

                    v.findViewById<TextView>(R.id.title).setTextColor(color(R.color.white))
                    v.findViewById<TextView>(R.id.title2).setTextColor(color(R.color.white))

                    v.findViewById<View>(R.id.divider_horizontal).setBackgroundColor(color(R.color.color242426))
                    v.findViewById<View>(R.id.divider_vertical).setBackgroundColor(color(R.color.color242426))

                    v.findViewById<LinearGradientTextView2>(R.id.tv_ok).setTextColor(color(R.color.white))
                    v.findViewById<TextView>(R.id.cancel).setTextColor(color(R.color.color5E5E5E))
                }
            }
        }).setAlign(CustomDialog.ALIGN.CENTER)
            .setMaskColor(LPBleHelper.darkGray().withAlphaComponent(0.6f))
    }

    //带有FAQ的一个输入框的弹窗
    fun inputWhitFAQ(
        title: String,
        title2: String = "",
        maxLength: Int = -1,
        content: String = "",
        hitContent: String = "",
        isRequestFocus: Boolean = true,
        isChangeBackgroundColor: Boolean = false,
        isHiddenFAQ: Boolean,
        faqClick: () -> Unit,
        completion: (String) -> Unit
    ) {
        // Same flow as input, but it uses the FAQ layout and adds a FAQ button; isHiddenFAQ and
        // faqClick have no defaults.
        CustomDialog.show(object :
            OnBindView<CustomDialog>(R.layout.dialog_common_input_dialog_whit_faq) {
            override fun onBind(dialog: CustomDialog, v: View) {
                //蒙版
                v.findViewById<RelativeLayout>(R.id.bg).setOnClickListener {
                    dialog.dismiss()
                }

                val titleView = v.findViewById<TextView>(R.id.title)
                titleView.text = title

                if (title2 != "") {
                    v.findViewById<TextView>(R.id.title2).apply {
                        visibility = View.VISIBLE
                        text = title2

                    }
                }
                //输入框
                val input = v.findViewById<EditText>(R.id.content)
                if (maxLength != -1) {
                    input.filters = arrayOf(InputFilter.LengthFilter(maxLength))
                }

                input.hint = hitContent
                input.setText(content)

                if (isRequestFocus) {
                    input.postDelayed(
                        {
                            input.requestFocus()
                            input.setSelection(input.text.length)
                            (input.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(
                                input,
                                0
                            )
                        }, 200
                    )
                }
                //取消按钮
                v.findViewById<TextView>(R.id.cancel).setOnClickListener {
                    dialog.dismiss()
                    (input.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                        input.windowToken,
                        0
                    )

                }
                //确定按钮
                v.findViewById<RelativeLayout>(R.id.ok).apply {
                    isSelected = true
                    setOnClickListener {
                        dialog.dismiss()
                        completion(input.text.toString())
                        (input.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                            input.windowToken,
                            0
                        )
                    }
                }

                //FAQ按钮
                v.findViewById<LinearLayout>(R.id.faqButton).apply {
                    // GONE also removes the button's space from the layout, not just its drawing.
                    visibility = if (isHiddenFAQ) View.GONE else View.VISIBLE
                    setOnClickListener {
                        // faqClick does not dismiss the dialog, so the input stays open behind
                        // whatever the callback shows.
                        faqClick()
                    }
                }

                if (isChangeBackgroundColor) {
                    input.setBackgroundResource(R.drawable.two_line_point_input_dialog_bg)
                    input.setHintTextColor(color(R.color.white))

                    v.findViewById<LinearLayout>(R.id.ll_dialog_content)
                        .setBackgroundResource(R.drawable.sl_two_line_point_item_corner_dialog_bg)

                    v.findViewById<TextView>(R.id.title).setTextColor(color(R.color.white))
                    v.findViewById<TextView>(R.id.title2).setTextColor(color(R.color.white))

                    v.findViewById<View>(R.id.divider_horizontal).setBackgroundColor(color(R.color.color242426))
                    v.findViewById<View>(R.id.divider_vertical).setBackgroundColor(color(R.color.color242426))

                    v.findViewById<LinearGradientTextView2>(R.id.tv_ok).setTextColor(color(R.color.white))
                    v.findViewById<TextView>(R.id.cancel).setTextColor(color(R.color.color5E5E5E))
                }
            }
        }).setAlign(CustomDialog.ALIGN.CENTER)
            .setMaskColor(LPBleHelper.darkGray().withAlphaComponent(0.6f))
    }

    /**
     * The message is empty and the only button is a red OK. It is not cancelable, so completion
     * runs every time the box is closed.
     */
    fun notEmpty(completion: () -> Unit) {
        MessageDialog.show(
            string(R.string.setting_not_empty),
            "",
            string(R.string.define)
        ).setCancelable(false).setOkTextInfo(TextInfo().setFontColor(color(R.color.color_red)))
            .setOkButton { baseDialog, v ->
                completion()
                false
            }
    }

    /**
     * Pre-fills currentName(). updateCurrentName receives the raw text before the caller's
     * completion sees it, empty input included.
     */
    fun rename(completion: (String) -> Unit) {
        input(
            title = string(R.string.home_input_rename),
            content = currentName(),
            completion = {
                updateCurrentName(it)
                completion(it)
            }
        )
    }

    /**
     * Unlike rename, it leaves the stored current name alone and only forwards the text.
     */
    fun renameNoUpdateDeviceName(name: String, completion: (String) -> Unit) {
        input(
            title = string(R.string.scene_input_rename),
            content = name,
            completion = {
                completion(it)
            }
        )
    }

    /**
     * completion gets the zero-based index of the tapped entry in menuArray. The dialog is
     * returned so the caller can close it; the cancel button calls nothing.
     */
    fun showPhotograph(menuArray: Array<String>, completion: (Int) -> Unit): BottomMenu {
        val dialog = BottomMenu.show(menuArray)
            .setMessage(R.string.img_detail_dialog_select_img)
            .setCancelButton(
                string(R.string.home_dialog_cancel)
            ) //设置底部取消按钮
            .setOnMenuItemClickListener(
                OnMenuItemClickListener<BottomMenu> { baseDialog, text, index ->
                    completion(index)
                    // false lets the menu close after the pick.
                    false
                }
            )
        return dialog
    }

    /**
     * The range is only a hint, 10 - 280 when isTwoInOne and 10 - 1000 otherwise. maxLength 4 caps
     * the text, so "1000" fits and "12345" cannot be typed, but no numeric check happens here.
     */
    fun showPointSetting(
        point: String,
        isTwoInOne: Boolean,
        isHiddenFAQ: Boolean,
        faqClick: () -> Unit,
        completion: (String) -> Unit
    ) {
        val rangeHint = if (isTwoInOne) "10 - 280" else "10 - 1000"
        inputWhitFAQ(
            title = string(R.string.lamp_light_detail_total_number_of_light_strips),
            title2 = string(R.string.string_follow_the_product_instructions_set_up),
            maxLength = 4,
            content = point,
            hitContent = rangeHint,
            isHiddenFAQ = isHiddenFAQ,
            faqClick = faqClick,
            completion = { pointStr ->
                completion(pointStr)
            }
        )
    }

    /**
     * Pre-fills the current scene name and returns the raw edited text.
     */
    fun showSaveSceneDIYName(sceneName: String, completion: (String) -> Unit) {
        input(
            title = string(R.string.string_diy_dialog_scene_name),
            content = sceneName,
            completion = {
                completion(it)
            }
        )
    }

    /**
     * OK has an empty callback, so both buttons just close the message.
     */
    fun showDIYSaveFail() {
        toast(
            title = string(R.string.dialog_fail),
            content = string(R.string.dialog_name_cannot_be_empty),
            completion = { }
        )
    }

    /**
     * totalNum is formatted into the resource's pattern with the default locale and shown as
     * title2. The field starts empty.
     */
    fun showPointNumberInputDialog(totalNum: Int, completion: (String) -> Unit) {
        val total = String.format(
            string(R.string.string_dialog_the_total_number_of_light_strips),
            totalNum
        )
        input(
            title = string(R.string.string_dialog_please_enter_the_number_of_points_per_segment),
            title2 = total,
            hitContent = string(R.string.string_dialog_point_value_of_each_segment),
            completion = {
                completion(it)
            }
        )
    }

    /**
     * The trailing empty lambda is the completion, so OK only closes the dialog.
     */
    fun showPointNumberInputError() {
        toast(
            title = string(R.string.lamp_light_detail_points_input_error),
            content = string(R.string.string_dialog_points_input_error),
        ) { }
    }

    /**
     * Top-aligned, with no buttons or click handlers, so it stays until the caller dismisses the
     * returned dialog.
     */
    fun showPermissionHintDialog(text: String, desc: String): CustomDialog {
        return CustomDialog.show(object : OnBindView<CustomDialog>(R.layout.dialog_permission_top_hint) {
            override fun onBind(dialog: CustomDialog, v: View) {
                val tvCon = v.findViewById<TextView>(R.id.tv_con)
                val tvCon2 = v.findViewById<TextView>(R.id.tv_con2)
                tvCon.setText(text)
                tvCon2.setText(desc)
            }
        }).setAlign(CustomDialog.ALIGN.TOP)
    }

    /**
     * maxLength 5 allows "65535". The hint does not limit values, so "99999" still reaches
     * completion as text.
     */
    fun showHumanSensorDelay(delay: Int, completion: (String) -> Unit) {
        input(
            title = string(R.string.string_delay_time),
            maxLength = 5,
            content = delay.toString(),
            hitContent = "0 - 65535",
            completion = {
                completion(it)
            }
        )
    }

    /**
     * Custom colour as "r, g, b" text; each part is kept to 0..255. Text that does not hold three
     * numbers changes nothing.
     */
    fun showCustomColor(r: Int, g: Int, b: Int, completion: (Int, Int, Int) -> Unit) {
        input(
            title = string(R.string.string_dialog_choose_custom_color),
            title2 = string(R.string.string_dialog_choose_custom_rgb),
            content = "$r, $g, $b",
            hitContent = "0 - 255, 0 - 255, 0 - 255",
            completion = {
                val parts = it.split(',', ' ').filter { part -> part.isNotBlank() }.mapNotNull { part -> part.trim().toIntOrNull() }
                if (parts.size == 3) {
                    // Example: "12, 300,-5" splits into "12", "", "300", "-5". The blank piece is
                    // dropped, leaving 12, 300 and -5, which are sent as 12, 255, 0. Non-numbers
                    // are dropped before the count, so "1,x,2,3" still passes as 1, 2, 3.
                    completion(parts[0].coerceIn(0, 255), parts[1].coerceIn(0, 255), parts[2].coerceIn(0, 255))
                }
            }
        )
    }

    /**
     * Pre-fills the current text and passes the confirmed text through unchanged.
     */
    fun showCurtainLampTextInputDialog(text: String, completion: (String) -> Unit) {
        input(
            title = string(R.string.string_curtain_lamp_text_input),
            content = text,
            completion = {
                completion(it)
            }
        )
    }

    /**
     * Same title, limit and hint as showPointSetting, but it uses plain input with the dark scheme
     * and no FAQ button.
     */
    fun showTwoLinePointLampPointSetting(
        point: String,
        isTwoInOne: Boolean,
        completion: (String) -> Unit
    ) {
        val rangeHint = if (isTwoInOne) "10 - 280" else "10 - 1000"
        input(
            title = string(R.string.lamp_light_detail_total_number_of_light_strips),
            title2 = string(R.string.string_follow_the_product_instructions_set_up),
            maxLength = 4,
            content = point,
            hitContent = rangeHint,
            isChangeBackgroundColor = true,
            completion = { pointStr ->
                completion(pointStr)
            }
        )
    }

    /**
     * Same wiring as the one-argument toast over the dialog_effect_toast_dialog layout. Only OK
     * runs completion, after dismissing.
     */
    fun toastEffect(title: String, completion: () -> Unit) {
        CustomDialog.show(object :
            OnBindView<CustomDialog>(R.layout.dialog_effect_toast_dialog) {
            override fun onBind(dialog: CustomDialog, v: View) {
                //蒙版
                v.findViewById<RelativeLayout>(R.id.bg).setOnClickListener {
                    dialog.dismiss()
                }

                //内容
                val content = v.findViewById<TextView>(R.id.content)
                content.text = title
                //取消按钮
                v.findViewById<TextView>(R.id.cancel).setOnClickListener {
                    dialog.dismiss()
                }

                //确定按钮
                v.findViewById<RelativeLayout>(R.id.ok).apply {
                    isSelected = true
                    setOnClickListener {
                        dialog.dismiss()
                        completion()
                    }
                }
            }

        }).setAlign(CustomDialog.ALIGN.CENTER)
            .setMaskColor(LPBleHelper.darkGray().withAlphaComponent(0.6f))
    }
}
