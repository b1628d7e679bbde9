/*
 * Launch screen that either shows a privacy dialog or forwards to MainActivity. initView first
 * finishes a duplicate launcher instance that lands on an existing task, then decides from the
 * first-enter flag and the app language. In the dialog, the accept button saves the flag and
 * continues to enterMain, while the exit button closes the screen. enterMain waits the delay from
 * LPBleHelper, then opens MainActivity without a transition and finishes.
 */
package com.lanrotro.ledlamppro.ui

import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import com.drake.engine.base.EngineActivity
import com.hjq.language.MultiLanguages
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.lanrotro.ledlamppro.MainActivity
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.databinding.ActivitySplashBinding
import com.lanrotro.ledlamppro.ui.settings.PrivacyActivity
import com.lanrotro.ledlamppro.util.LPBleHelper
import com.lanrotro.ledlamppro.util.LanguageUtil
import com.lanrotro.ledlamppro.util.color
import com.lanrotro.ledlamppro.util.internalStartActivity
import com.lanrotro.ledlamppro.util.loadDrawableFromAsset
import com.lanrotro.ledlamppro.util.scheduleDelay
import com.lanrotro.ledlamppro.util.string

/**
 * 启动页面
 */
class SplashActivity :
    EngineActivity<ActivitySplashBinding>(R.layout.activity_splash) {

    /**
     * requestWindowFeature has to be called before any content is added, so both window changes
     * come before super.onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // 不显示标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // 不显示状态栏
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        super.onCreate(savedInstanceState)
    }

    override fun initData() {}

    //用来做跳转
    override fun initView() {
        // A launcher intent arriving while this is not the task root means the app already has a
        // task, so this instance finishes and the existing task stays in front.
        if (!isTaskRoot) {
            val intent: Intent = intent
            val action = intent.action
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN == action) {
                finish()
                return
            }
        }

        // 在软件第一次开启的时候展示隐私政策弹窗
        if (needShowPrivacyPolicy()) {
            // The asset image is set as the window background so it shows behind the dialog.
            window.setBackgroundDrawable(loadDrawableFromAsset(requireActivity(), "bg/ic_bg1.png"))
            privacyPolicy()
        } else {
            enterMain()
        }
    }

    // 如果不是第一次,或者不是中文,那么不需要隐私政策
    private fun needShowPrivacyPolicy(): Boolean {
        // The dialog is shown only when firstEnter is false and the app language is zh; for
        // example, English on first launch returns false and goes straight to enterMain.
        return if (!LPBleHelper.firstEnter) {
            MultiLanguages.getAppLanguage().language == "zh"
        } else {
            false
        }
    }

    private fun privacyPolicy() {
        // setCancelable(false) stops back presses and outside taps from dismissing it, so one of
        // the two buttons must be chosen.
        CustomDialog.show(object :OnBindView<CustomDialog>(R.layout.dialog_privacy_policy){
                override fun onBind(dialog: CustomDialog, v: View){
                    val tvCof: TextView = v.findViewById<TextView>(R.id.tv_cof)
                    val tvExit: TextView = v.findViewById<TextView>(R.id.tv_exit)
                    val tvCon: TextView = v.findViewById<TextView>(R.id.tv_con)
                    val msg:String = string(R.string.string_dialog_privacy_policy_msg)
                    val mode = LanguageUtil.mode
                    // The span bounds depend on LanguageUtil.mode; outside EN mode the span runs
                    // from its start to the end of msg.
                    val start = if (mode == LanguageUtil.EN_MODE) 27 else 14
                    val end = if (mode == LanguageUtil.EN_MODE) 43 else msg.length
                    val spannableStringBuilder = SpannableStringBuilder(msg)
                    spannableStringBuilder.setSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            jumpWeb()
                        }
                    }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    spannableStringBuilder.setSpan(ForegroundColorSpan(color(R.color.color4096FF)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    tvCon.setText(spannableStringBuilder)
//                添加此控件才有监听
                    tvCon.setMovementMethod(LinkMovementMethod.getInstance())
                    tvCof.setOnClickListener{
                        // The flag is saved before leaving so the next launch skips the dialog.
                        LPBleHelper.saveFirstEnter(true)
                        dialog.dismiss()
                        enterMain()
                    }
                    tvExit.setOnClickListener{
                        dialog.dismiss()
                        finish()
                    }
                }
        }).setCancelable(false)
    }
    private fun jumpWeb() {
        startActivity(Intent(requireActivity(), PrivacyActivity::class.java))
    }

    // 延时后进入主要页面
    private fun enterMain() {
        // The start and finish run inside runOnUiThread so the activity switch happens on the main
        // thread.
        scheduleDelay(LPBleHelper.delayExecuteSplashTimer()) {
            runOnUiThread {
                internalStartActivity(this, MainActivity::class.java, emptyArray())
                // Zero animation resources remove the transition between the splash and the main
                // screen.
                overridePendingTransition(0, 0)
                finish()
            }
        }
    }
}
