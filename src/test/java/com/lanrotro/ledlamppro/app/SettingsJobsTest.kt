/*
 * Exercises the settings area and the screens it opens, checking what each action stores or
 * starts. openSettings launches main with no lamps and follows its left toolbar button. Each test
 * then taps rows and checks the stored ELKSetting, the LitePal rows, files on disk, or the intent
 * a screen started. When a screen is started for a result, the test builds the target with
 * Robolectric and feeds its result back by hand with receiveResult. A few screens that need no
 * lamp (version check, permissions, SDK, guide, more) are built directly.
 */
package com.lanrotro.ledlamppro.app

import android.Manifest
import android.provider.Settings
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.lanrotro.ledlamppro.LauncherFixture
import com.lanrotro.ledlamppro.LauncherFixture.Companion.all
import com.lanrotro.ledlamppro.app.AppScreens.composeClick
import com.lanrotro.ledlamppro.app.AppScreens.composeClickFirst
import com.lanrotro.ledlamppro.app.AppScreens.composeTexts
import com.lanrotro.ledlamppro.app.AppScreens.idle
import com.lanrotro.ledlamppro.app.AppScreens.waitFor
import com.lanrotro.ledlamppro.ui.GuideActivity
import com.lanrotro.ledlamppro.ui.MoreFragment
import com.lanrotro.ledlamppro.ui.settings.CheckVersionActivity
import com.lanrotro.ledlamppro.ui.settings.HelpActivity
import com.lanrotro.ledlamppro.ui.settings.OtherAppShareActivity
import com.lanrotro.ledlamppro.ui.settings.PermissionActivity
import com.lanrotro.ledlamppro.ui.settings.PermissionManagerActivity
import com.lanrotro.ledlamppro.ui.settings.ShareActivity
import com.lanrotro.ledlamppro.ui.settings.ShareDetailsActivity
import com.lanrotro.ledlamppro.ui.settings.ThreeSDKActivity
import com.lanrotro.ledlamppro.util.LPBleHelper
import com.lanrotro.ledlamppro.util.firstGuideState
import org.robolectric.Robolectric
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
import com.lanrotro.ledlamppro.ui.settings.BuiltInBackgroundActivity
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
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.litepal.LitePal
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SettingsJobsTest {

    /**
     * Every test here leaves process-wide settings and rows behind, so the fixture teardown runs
     * after each one.
     */
    @After fun tearDown() = AppScreens.fixture.tearDown()

    private fun openSettings(): SettingActivity {
        // With no lamp names, startMain powers no simulated lamp. The ivLeft tap then makes main
        // start SettingActivity, which next() builds.
        val main: MainActivity = startMain()
        click(main, R.id.ivLeft)
        return next(main)
    }

    /** Settings, then the theme screen, then its built-in backgrounds. */
    private fun openBuiltInBackground(): BuiltInBackgroundActivity {
        // Each step builds the screen that the previous one started, so the three hops must run in
        // this order.
        val settings = openSettings()
        click(settings, R.id.rl_material)
        val theme: ChangeBackgroundActivity = next(settings)
        click(theme, R.id.rl_in_bg)
        return next(theme)
    }

    @Test
    fun j82_autoAddSwitchStoresSetting() {
        val settings = openSettings()
        // A single tap of the auto-add row leaves the stored flag false.
        click(settings, R.id.rl_auto_add)
        assertFalse(findELKSetting()!!.isAutoAdd)
    }

    @Test
    fun j83_connectModeStoresSetting() {
        val settings = openSettings()
        // Each connect-mode row stores its own type, so the second tap must overwrite the first.
        click(settings, R.id.rl_manual_connect)
        assertEquals(ConnectType.MANUAL_CONNECT_TYPE.type, findELKSetting()!!.connectType)
        click(settings, R.id.rl_memory_connect)
        assertEquals(ConnectType.MEMORY_CONNECT_TYPE.type, findELKSetting()!!.connectType)
    }

    @Test
    fun j84_clearAllLampsDeletesRows() {
        val settings = openSettings()
        // The lamp row is added after settings is open. The clear row only deletes once its
        // confirm dialog is accepted.
        addVirtualTestDevice("ELK-BLEDOM", "Desk", "C0:FF:EE:00:00:09", 3)
        click(settings, R.id.rl_clear_device)
        confirm()
        assertEquals(0, LitePal.findAll(ELKDevice::class.java).size)
    }

    @Test
    fun j85_clearAllGroupsDeletesRows() {
        val settings = openSettings()
        addVirtualTestDevice("ELK-BLEDOM", "Desk", "C0:FF:EE:00:00:09", 3)
        // One group is built over every stored lamp id. Clearing groups must drop it while leaving
        // the single lamp row.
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
        // A file is placed in CloudGallery first. The clear must delete it but keep the folder
        // itself as a directory.
        val cached = File(app.filesDir, "CloudGallery/x.png").apply { parentFile!!.mkdirs(); writeText("x") }
        click(settings, R.id.rl_clear_cache)
        assertFalse(cached.exists())
        assertTrue(cached.parentFile!!.isDirectory)
    }

    @Test
    fun j87_testGalleryHostIsChosenAndChecked() {
        val settings = openSettings()
        // Choosing the test host sets AppManager.testCloudAddress and selects its check icon.
        // Tapping the formal layout must clear the flag again.
        click(settings, R.id.testCloudLayout)
        assertTrue(AppManager.testCloudAddress)
        assertTrue(settings.findViewById<android.view.View>(R.id.testCloudCheckIcon).isSelected)
        click(settings, R.id.formalCloudLayout)
        assertFalse(AppManager.testCloudAddress)
    }

    @Test
    fun j88_helpCentreOpensBrowser() {
        val settings = openSettings()
        // The help-centre row starts an ACTION_VIEW intent for its page instead of an in-app
        // screen.
        click(settings, R.id.rl_helpcenter)
        val intent = started(settings)
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://help.example/faq/ad", intent.dataString)
    }

    @Test
    fun j93_aboutTappedFiveTimesShowsDeveloperRows() {
        val settings = openSettings()
        // press holds each touch for 50 ms of real time through waitFor, since the delays behind
        // the tap count run on a real clock. Five presses must reveal ll_dev and store
        // isAddVirtualDevice.
        repeat(5) { press(settings.findViewById(R.id.versionInfoCompose), 50) }
        assertEquals(View.VISIBLE, settings.findViewById<View>(R.id.ll_dev).visibility)
        assertTrue(elkSetting!!.isAddVirtualDevice)
    }

    @Test
    fun j81_virtualLampIsAddedByName() {
        val settings = openSettings()
        // A single press held for 5.1 s also unlocks the developer rows, which makes rl_add_device
        // reachable.
        press(settings.findViewById(R.id.versionInfoCompose), 5100)
        click(settings, R.id.rl_add_device)
        val list: VirtualDeviceListActivity = next(settings)
        // Checking row 1 of the virtual list opens a name dialog. Confirming Shelf must store one
        // lamp with that name and close the list.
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
        // The light theme stores index, mode and built-in background 1, and clears any custom
        // background. It then restarts the app at SplashActivity.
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
        // Row 2 of rv_language is expected to be German; tvRight saves the choice into the
        // language_setting preferences.
        clickRow(language, R.id.rv_language, 2, R.id.rl_check)
        click(language, R.id.tvRight)
        val prefs = app.getSharedPreferences("language_setting", Context.MODE_PRIVATE)
        assertEquals("de", prefs.getString("key_language", null))
        // The stored language is cleared afterwards, so later tests run in the default language.
        MultiLanguages.clearAppLanguage(app)
    }

    @Test
    fun j95_userAgreementAndPrivacyPagesLoad() {
        val settings = openSettings()
        click(settings, R.id.rl_user_ag)
        val agreement: UserAgreemntActivity = next(settings)
        assertTrue(shadowOf(agreement.findViewById<WebView>(R.id.webview)).lastLoadedUrl.startsWith("http"))
        // Settings is still live after the agreement screen is built, so it can be tapped again,
        // and next() takes the newest intent it started.
        click(settings, R.id.rl_privacy)
        val privacy: PrivacyActivity = next(settings)
        assertTrue(shadowOf(privacy.findViewById<WebView>(R.id.webview)).lastLoadedUrl.startsWith("http"))
    }

    @Test
    fun j97_feedbackMailCarriesLampNames() {
        // The lamp row is added before settings opens, so the feedback screen can include it.
        addVirtualTestDevice("ELK-BLEDOM", "Desk", "C0:FF:EE:00:00:09", 3)
        val settings = openSettings()
        click(settings, R.id.rl_feedback)
        val feedback: FeedbackActivity = next(settings)
        click(feedback, R.id.submit_button_tv)
        // The mail is wrapped in another intent and found under EXTRA_INTENT. Its text must list
        // the lamp's device name in angle brackets.
        val mail = started(feedback).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, mail.action)
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.contains("<ELK-BLEDOM>"))
    }

    @Test
    fun j96_otherAppShareOpensItsDetails() {
        val settings = openSettings()
        click(settings, R.id.rl_share)
        val share: ShareActivity = next(settings)
        composeClick(app.getString(R.string.string_share_other_app))
        val others: OtherAppShareActivity = next(share)
        // Row 1 of the other-apps list is expected to open the details screen with the title
        // checked below.
        clickRow(others, R.id.rv_list, 1, R.id.ll_item)
        val details: ShareDetailsActivity = next(others)
        assertEquals(app.getString(R.string.string_share_magic_lantern), details.findViewById<TextView>(R.id.tvTitle).text.toString())
    }

    @Test
    fun j98_helpPagesTurnToTheNextSection() {
        val settings = openSettings()
        click(settings, R.id.rl_help)
        next<HelpActivity>(settings)
        assertTrue(composeTexts().contains(app.getString(R.string.help1)))
        // The first clickable node turns to the next section. idle(1000) lets the page change
        // finish before the texts are read.
        composeClickFirst()
        idle(1000)
        assertTrue(composeTexts().contains(app.getString(R.string.help11)))
    }

    @Test
    fun j99_newerVersionOffersItsDownload() {
        // gallery is read only for its side effect, so the gallery exists before
        // CheckVersionActivity starts.
        LauncherFixture.gallery
        val check = Robolectric.buildActivity(CheckVersionActivity::class.java).setup().get()
        // Polls for up to 100 × 100 ms until the new-version panel shows. If it never shows, the
        // latest toast text becomes the failure message below.
        repeat(100) { if (check.findViewById<View>(R.id.ll_have_new_version).visibility != View.VISIBLE) waitFor(100) }
        // The gallery offers 6.0.1: newer than the built-in 5.19.14 by its first part, though it has fewer digits.
        assertEquals(ShadowToast.getTextOfLatestToast(), View.VISIBLE, check.findViewById<View>(R.id.ll_have_new_version).visibility)
        assertEquals("New version V6.0.1", check.findViewById<TextView>(R.id.tv_version_number).text.toString())
        composeClick(app.getString(R.string.string_update_now))
        // The download link is built from the elcloudgallery.host system property plus the APK
        // path.
        assertEquals(System.getProperty("elcloudgallery.host") + "/files/LedLampPro.apk", started(check).dataString)
    }

    @Test
    fun j100_permissionRowsShownAndManageOpensAppSettings() {
        // Only fine location is granted, so the info screen must show the location row and hide
        // the microphone row.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val info = Robolectric.buildActivity(PermissionActivity::class.java).setup().get()
        assertEquals(View.VISIBLE, info.findViewById<View>(R.id.location_view).visibility)
        assertEquals(View.GONE, info.findViewById<View>(R.id.mic_view).visibility)
        val manager = Robolectric.buildActivity(PermissionManagerActivity::class.java).setup().get()
        click(manager, R.id.location_view)
        val request = shadowOf(manager).nextStartedActivityForResult
        // The manager's location row starts the app-details settings page for a result under
        // request code 1009.
        assertEquals(1009, request.requestCode)
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, request.intent.action)
    }

    @Test
    fun j101_sdkLinkOpensItsPage() {
        val sdk = Robolectric.buildActivity(ThreeSDKActivity::class.java).setup().get()
        val link = sdk.findViewById<TextView>(R.id.tv_url)
        (link.text as Spanned).getSpans(0, link.text.length, ClickableSpan::class.java).single().onClick(link)
        assertEquals("https://jiagu.360.cn/#/global/help/322", started(sdk).dataString)
    }

    @Test
    fun j126_guideStepsThroughToMain() {
        val guide = Robolectric.buildActivity(GuideActivity::class.java).setup().get()
        // Eight taps of the next-step button walk the whole guide. Afterwards firstGuideState must
        // be 3 and MainActivity must be started.
        repeat(8) { composeClick(app.getString(R.string.add_group_next_step)) }
        assertEquals(3, LPBleHelper.firstGuideState)
        assertEquals(MainActivity::class.java.name, started(guide).component!!.className)
    }

    @Test
    fun j127_moreItemOpensItsPage() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, MoreFragment.newInstance()).commitNow()
        // MoreFragment is hosted in a bare FragmentActivity. Tapping row 1 of rv_built_in must
        // start a view of the support page.
        clickRow(host, R.id.rv_built_in, 1, R.id.fl_item)
        assertEquals("https://www.vendor.example/pages/customer-support", started(host).dataString)
    }

    @Test
    fun j91_blurAndTransparencySlidersAreStored() {
        val settings = openSettings()
        click(settings, R.id.rl_material)
        val theme: ChangeBackgroundActivity = next(settings)
        // The theme screen's SeekBars are taken in view order: blur first, then transparency.
        val (blur, alpha) = theme.window.decorView.all().filterIsInstance<SeekBar>()
        fun SeekBar.tapAt(fraction: Float) {
            // Maps a fraction onto the track inside the padding. For example, width 500 with 20 px
            // padding on each side at 0.5 gives 20 + 460 × 0.5 = 250.
            val x = paddingLeft + (width - paddingLeft - paddingRight) * fraction
            val t = android.os.SystemClock.uptimeMillis()
            listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP).forEach {
                dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, it, x, height / 2f, 0))
            }
            idle()
        }
        blur.tapAt(0.5f)
        alpha.tapAt(0.2f)
        val setting = findELKSetting()!!
        // The test expects a tap at half the blur track to store a value near 50, and a tap at 0.2
        // of the alpha track to store about 0.2. The ranges absorb thumb offset and rounding.
        assertTrue(setting.uiBackgroundBlur.toString(), setting.uiBackgroundBlur in 40..60)
        assertTrue(setting.uiBackgroundAlpha.toString(), setting.uiBackgroundAlpha in 0.1f..0.3f)
    }

    @Test
    fun j92_builtInBackgroundIsSaved() {
        val builtIn = openBuiltInBackground()
        // skip = 1 passes over the first clickable node, so the second one, expected to be
        // background index 1, is chosen before tvRight saves.
        composeClickFirst(skip = 1)
        click(builtIn, R.id.tvRight)
        assertEquals(1, findELKSetting()!!.uiBuiltInBackgroundIndex)
        assertTrue(builtIn.isFinishing)
    }

    @Test
    fun j92_cloudBackgroundThatCannotBeCopiedIsNotSaved() {
        val builtIn = openBuiltInBackground()
        val before = findELKSetting()!!.uiBuiltInBackgroundIndex
        // A cloud image whose cached file is gone.
        builtIn.dataSource.add(File(app.cacheDir, "gone.png").path)
        builtIn.setBuiltInBackgroundIndex(builtIn.dataSource.lastIndex)
        click(builtIn, R.id.tvRight)
        assertEquals(before, findELKSetting()!!.uiBuiltInBackgroundIndex)
        assertFalse(builtIn.isFinishing)
    }

    @Test
    fun j90_cameraPhotoCroppedNineBySixteenBecomesTheBackground() {
        // Camera permission and a resolvable capture intent are both set up, so the picker goes on
        // to ask the camera for a photo.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // A camera app is installed.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE),
            android.content.pm.ResolveInfo().apply { activityInfo = android.content.pm.ActivityInfo().apply { packageName = "camera"; name = "Camera" } })
        val settings = openSettings()
        click(settings, R.id.rl_material)
        val theme: ChangeBackgroundActivity = next(settings)
        click(theme, R.id.rl_camera)
        // Polls for up to about 3 s until the theme screen has started the capture intent.
        repeat(30) { if (shadowOf(theme).peekNextStartedActivity() == null) waitFor(100) }
        // The picker's camera step asks the system camera for a photo; the camera writes one where it was told.
        val capture = shadowOf(theme).nextStartedActivityForResult.intent
        val photo = capture.getParcelableExtra<android.net.Uri>(android.provider.MediaStore.EXTRA_OUTPUT)!!
        // Acts as the camera app: it writes a 400 × 400 PNG to the URI given in EXTRA_OUTPUT.
        app.contentResolver.openOutputStream(photo)!!.use {
            android.graphics.Bitmap.createBitmap(400, 400, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 90, it)
        }
        // The result carries an empty intent because the photo is read from the output URI, not
        // from the result data.
        shadowOf(theme).receiveResult(capture, android.app.Activity.RESULT_OK, Intent())
        // Gives the picker 500 ms to start the crop step for the photo.
        waitFor(500)
        val crop = shadowOf(theme).nextStartedActivityForResult.intent
        // UCropActivity is built from the crop intent, and its result code and data are handed
        // back to the theme screen.
        val cropper = Robolectric.buildActivity(com.yalantis.ucrop.UCropActivity::class.java, crop).setup().get()
        shadowOf(theme).receiveResult(crop, shadowOf(cropper).resultCode, shadowOf(cropper).resultIntent)
        val path = File(app.cacheDir, "cropImage.png").path
        assertEquals(path, findELKSetting()!!.uiBackground)
        // A photo background stores its file path and sets the built-in index to -1.
        assertEquals(-1, findELKSetting()!!.uiBuiltInBackgroundIndex)
        val image = android.graphics.BitmapFactory.decodeFile(path)
        // A 9:16 crop means height = width × 16 / 9; for example, width 450 gives height 800.
        // Integer division makes this an exact check.
        assertEquals(image.width * 16 / 9, image.height)
        // The background change must also be broadcast, under an action ending in
        // modify.background.
        assertTrue(shadowOf(app).broadcastIntents.any { it.action?.endsWith("modify.background") == true })
    }
}
