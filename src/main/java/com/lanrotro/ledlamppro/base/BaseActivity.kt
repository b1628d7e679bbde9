/*
 * Sets up the shared base screen for the app. Before content is created, it applies either the
 * saved theme or one that follows the system. It wraps the context so the chosen app language
 * takes effect. It listens for the app's Bluetooth LE broadcasts and turns each one into an
 * abstract hook for subclasses. The receiver is registered in initView and unregistered in
 * onDestroy, so those two calls bracket the activity's life. isNeedSendData starts false and only
 * becomes true once the delayed task started in initData has run.
 */
package com.lanrotro.ledlamppro.base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import com.drake.engine.base.EngineActivity
import com.hjq.language.MultiLanguages
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme
import com.lanrotro.ledlamppro.ui.compose.theme.StylePallet
import com.lanrotro.ledlamppro.util.SettingUtil
import com.lanrotro.ledlamppro.util.isSystemDarkMode
import com.lanrotro.ledlamppro.util.scheduleDelay
import com.lanrotro.ledlamppro.util.sql.elkSetting
import com.lanrotro.ledlamppro.util.sql.updateBuiltInBackgroundIndex

abstract class BaseActivity<VB : ViewDataBinding> @JvmOverloads constructor(@LayoutRes contentLayoutId: Int = 0) : EngineActivity<VB>(contentLayoutId) {

    var isNeedSendData = false

    override fun initData() {
        // The delay of 100 is passed to scheduleDelay; until that task fires, isNeedSendData reads
        // false even though initData has already returned.
        scheduleDelay(100) {
            isNeedSendData = true
        }
    }

    override fun initView() {
        // baseReceiver is a property initialised at construction, so it already exists here even
        // though it is declared further down the class.
        register()
    }

    abstract fun updateNavigationTitle()

    abstract fun navigationTitle(): String

    override fun setActivityTheme() {
        // 主题初始化
        val themeIndex = elkSetting?.themeIndex
        // Index 1 forces light, 2 follows the system, and null or 0 forces dark; any other value
        // matches no branch, so neither the palette nor the theme is set here.
        when (themeIndex) {
            1 -> {
                ProTheme.pallet = StylePallet.LIGHT
                setTheme(R.style.LightTheme)
            }
            2 -> {
                val isDarkMode = isSystemDarkMode(requireActivity())
                // This runs only when the system mode differs from the stored app mode and
                // automatic background change is on. Going dark selects built-in background 0 and
                // going light selects 1. The new mode is then stored, so the switch happens once
                // per change.
                if (isDarkMode != (SettingUtil.curAppDarkMode()) && SettingUtil.curAutoChangeBg()) {
                    if (isDarkMode) {
                        updateBuiltInBackgroundIndex(0)
                    } else {
                        updateBuiltInBackgroundIndex(1)
                    }
                    SettingUtil.appDarkMode = isDarkMode
                }
                // The theme follows the system mode whether or not the background was switched
                // above.
                if (isSystemDarkMode(this)) {
                    ProTheme.pallet = StylePallet.DARK
                    setTheme(R.style.DarkTheme)
                } else {
                    ProTheme.pallet = StylePallet.LIGHT
                    setTheme(R.style.LightTheme)
                }
            }
            null, 0 -> {
                ProTheme.pallet = StylePallet.DARK
                setTheme(R.style.DarkTheme)
            }
        }
    }

    private fun register() {
        val bleFilter = IntentFilter().apply {
            addAction("com.lanrotro.ledlamppro.action.bluetooth.le.device.online.change")
            addAction("com.lanrotro.ledlamppro.action.bluetooth.le.device.search.change")
            addAction("com.lanrotro.ledlamppro.action.bluetooth.le.add.device.search.change")
            addAction("com.lanrotro.ledlamppro.action.bluetooth.le.modify.background")
            addAction("com.lanrotro.ledlamppro.action.bluetooth.le.modify.language")
            addAction("com.lanrotro.ledlamppro.action.bluetooth.le.update.group.list")
            addAction("com.lanrotro.ledlamppro.action.bluetooth.le.device.ready")
        }
        // On API 33 and up the receiver is registered as not exported, so broadcasts from other
        // apps are not delivered; older versions use the two-argument overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            registerReceiver(baseReceiver, bleFilter, Context.RECEIVER_NOT_EXPORTED)
        else
            registerReceiver(baseReceiver, bleFilter)
    }

    override fun attachBaseContext(newBase: Context) {
        // Wrapping the base context lets resources resolve in the language chosen through
        // MultiLanguages rather than only the device locale.
        super.attachBaseContext(MultiLanguages.attach(newBase))
    }

    abstract fun applyEffect()

    abstract fun initControlColor()

    private val baseReceiver = object : BroadcastReceiver() {

        // A null intent, or an action not listed below, is ignored; each listed action calls
        // exactly one hook.
        override fun onReceive(context: Context?, intent: Intent?) {
            //更新UI
            intent?.apply {
                when (action) {
                    "com.lanrotro.ledlamppro.action.bluetooth.le.device.online.change" -> {
                        onDeviceOnlineMessage()
                    }
                    "com.lanrotro.ledlamppro.action.bluetooth.le.device.search.change" -> {
                        onSearchChangeMessage()
                    }
                    "com.lanrotro.ledlamppro.action.bluetooth.le.add.device.search.change" -> {
                        onNewDevice()
                    }
                    "com.lanrotro.ledlamppro.action.bluetooth.le.modify.background" -> {
                        onModifyBackground()
                    }
                    "com.lanrotro.ledlamppro.action.bluetooth.le.modify.language" -> {
                        onModifyLanguage()
                    }
                    "com.lanrotro.ledlamppro.action.bluetooth.le.update.group.list" -> {
                        onUpdateGroupList()
                    }
                    "com.lanrotro.ledlamppro.action.bluetooth.le.device.ready" -> {
                        // If the address extra is absent, the hook receives null.
                        onDeviceReady(getStringExtra("com.lanrotro.ledlamppro.extra.bluetooth.le.address"))
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        // This pairs with the registration in initView and runs before super.onDestroy.
        unregisterReceiver(baseReceiver)
        super.onDestroy()
    }

    abstract fun onDeviceOnlineMessage()

    abstract fun onSearchChangeMessage()

    abstract fun onNewDevice()

    abstract fun onUpdateGroupList()

    abstract fun onModifyBackground()

    abstract fun onModifyLanguage()

    abstract fun onDeviceReady(address: String?)
}
