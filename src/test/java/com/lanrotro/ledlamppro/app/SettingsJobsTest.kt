package com.lanrotro.ledlamppro.app

import android.content.Context
import android.content.Intent
import android.view.View
import android.webkit.WebView
import com.hjq.language.MultiLanguages
import com.lanrotro.ledlamppro.AppConstant.ConnectType
import com.lanrotro.ledlamppro.MainActivity
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.app.AppScreens.app
import com.lanrotro.ledlamppro.app.AppScreens.click
import com.lanrotro.ledlamppro.app.AppScreens.clickRow
import com.lanrotro.ledlamppro.app.AppScreens.press
import com.lanrotro.ledlamppro.app.AppScreens.confirm
import com.lanrotro.ledlamppro.app.AppScreens.next
import com.lanrotro.ledlamppro.app.AppScreens.startMain
import com.lanrotro.ledlamppro.app.AppScreens.started
import com.lanrotro.ledlamppro.database.ELKDevice
import com.lanrotro.ledlamppro.database.ELKDeviceGroup
import com.lanrotro.ledlamppro.ui.SplashActivity
import com.lanrotro.ledlamppro.ui.settings.ChangeBackgroundActivity
import com.lanrotro.ledlamppro.ui.settings.FeedbackActivity
import com.lanrotro.ledlamppro.ui.settings.LanguageActivity
import com.lanrotro.ledlamppro.ui.settings.PrivacyActivity
import com.lanrotro.ledlamppro.ui.settings.SettingActivity
import com.lanrotro.ledlamppro.ui.settings.UserAgreemntActivity
import com.lanrotro.ledlamppro.ui.settings.VirtualDeviceListActivity
import com.lanrotro.ledlamppro.util.sql.elkSetting
import com.lanrotro.ledlamppro.util.AppManager
import com.lanrotro.ledlamppro.util.addVirtualTestDevice
import com.lanrotro.ledlamppro.util.sql.findELKSetting
import com.lanrotro.ledlamppro.util.sql.saveAddGroup
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.litepal.LitePal
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingsJobsTest {

    private fun openSettings(): SettingActivity {
        val main: MainActivity = startMain()
        click(main, R.id.ivLeft)
        return next(main)
    }

    @Test
    fun j82_autoAddSwitchStoresSetting() {
        val settings = openSettings()
        click(settings, R.id.rl_auto_add)
        assertFalse(findELKSetting()!!.isAutoAdd)
    }

    @Test
    fun j83_connectModeStoresSetting() {
        val settings = openSettings()
        click(settings, R.id.rl_manual_connect)
        assertEquals(ConnectType.MANUAL_CONNECT_TYPE.type, findELKSetting()!!.connectType)
        click(settings, R.id.rl_memory_connect)
        assertEquals(ConnectType.MEMORY_CONNECT_TYPE.type, findELKSetting()!!.connectType)
    }

    @Test
    fun j84_clearAllLampsDeletesRows() {
        val settings = openSettings()
        addVirtualTestDevice("ELK-BLEDOM", "Desk", "C0:FF:EE:00:00:09", 3)
        click(settings, R.id.rl_clear_device)
        confirm()
        assertEquals(0, LitePal.findAll(ELKDevice::class.java).size)
    }

    @Test
    fun j85_clearAllGroupsDeletesRows() {
        val settings = openSettings()
        addVirtualTestDevice("ELK-BLEDOM", "Desk", "C0:FF:EE:00:00:09", 3)
        saveAddGroup("Room", LitePal.findAll(ELKDevice::class.java).map { it.id }.toLongArray())
        assertEquals(1, LitePal.findAll(ELKDeviceGroup::class.java).size)
        click(settings, R.id.rl_clear_group)
        confirm()
        assertEquals(0, LitePal.findAll(ELKDeviceGroup::class.java).size)
        assertEquals(1, LitePal.findAll(ELKDevice::class.java).size)
    }

    @Test
    fun j86_clearImageCacheEmptiesGalleryFolder() {
        val settings = openSettings()
        val cached = File(app.filesDir, "CloudGallery/x.png").apply { parentFile!!.mkdirs(); writeText("x") }
        click(settings, R.id.rl_clear_cache)
        assertFalse(cached.exists())
        assertTrue(cached.parentFile!!.isDirectory)
    }

    @Test
    fun j87_testGalleryHostIsChosenAndChecked() {
        val settings = openSettings()
        click(settings, R.id.testCloudLayout)
        assertTrue(AppManager.testCloudAddress)
        assertTrue(settings.findViewById<android.view.View>(R.id.testCloudCheckIcon).isSelected)
        click(settings, R.id.formalCloudLayout)
        assertFalse(AppManager.testCloudAddress)
    }

    @Test
    fun j88_helpCentreOpensBrowser() {
        val settings = openSettings()
        click(settings, R.id.rl_helpcenter)
        val intent = started(settings)
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https", intent.data!!.scheme)
    }

    @Test
    fun j93_aboutPressedFiveSecondsShowsDeveloperRows() {
        val settings = openSettings()
        press(settings.findViewById(R.id.versionInfoCompose), 5100)
        assertEquals(View.VISIBLE, settings.findViewById<View>(R.id.ll_dev).visibility)
        assertTrue(elkSetting!!.isAddVirtualDevice)
    }

    @Test
    fun j81_virtualLampIsAddedByName() {
        val settings = openSettings()
        press(settings.findViewById(R.id.versionInfoCompose), 5100)
        click(settings, R.id.rl_add_device)
        val list: VirtualDeviceListActivity = next(settings)
        clickRow(list, R.id.rv_device, 1, R.id.item_check)
        confirm("Shelf")
        val row = LitePal.findAll(ELKDevice::class.java).single()
        assertEquals("Shelf", row.name)
        assertTrue(list.isFinishing)
    }

    @Test
    fun j89_lightThemeIsStoredAndAppRestarts() {
        val settings = openSettings()
        click(settings, R.id.rl_material)
        val theme: ChangeBackgroundActivity = next(settings)
        click(theme, R.id.rl_light)
        val setting = findELKSetting()!!
        assertEquals(1, setting.themeIndex)
        assertEquals(1, setting.themeMode)
        assertEquals(1, setting.uiBuiltInBackgroundIndex)
        assertEquals("", setting.uiBackground)
        assertEquals(SplashActivity::class.java.name, started(theme).component!!.className)
    }

    @Test
    fun j94_languageChoiceIsStored() {
        val settings = openSettings()
        click(settings, R.id.rl_language)
        val language: LanguageActivity = next(settings)
        clickRow(language, R.id.rv_language, 2, R.id.rl_check)
        click(language, R.id.tvRight)
        val prefs = app.getSharedPreferences("language_setting", Context.MODE_PRIVATE)
        assertEquals("de", prefs.getString("key_language", null))
        MultiLanguages.clearAppLanguage(app)
    }

    @Test
    fun j95_userAgreementAndPrivacyPagesLoad() {
        val settings = openSettings()
        click(settings, R.id.rl_user_ag)
        val agreement: UserAgreemntActivity = next(settings)
        assertTrue(shadowOf(agreement.findViewById<WebView>(R.id.webview)).lastLoadedUrl.startsWith("http"))
        click(settings, R.id.rl_privacy)
        val privacy: PrivacyActivity = next(settings)
        assertTrue(shadowOf(privacy.findViewById<WebView>(R.id.webview)).lastLoadedUrl.startsWith("http"))
    }

    @Test
    fun j97_feedbackMailCarriesLampNames() {
        addVirtualTestDevice("ELK-BLEDOM", "Desk", "C0:FF:EE:00:00:09", 3)
        val settings = openSettings()
        click(settings, R.id.rl_feedback)
        val feedback: FeedbackActivity = next(settings)
        click(feedback, R.id.submit_button_tv)
        val mail = started(feedback).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, mail.action)
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.contains("<ELK-BLEDOM>"))
    }
}
