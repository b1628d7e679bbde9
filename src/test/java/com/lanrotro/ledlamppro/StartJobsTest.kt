/*
 * Runs the home screen's jobs through the launcher fixture: each test starts the splash and Main
 * with chosen simulated lamps and rows stored beforehand, acts on the lamp list, toolbar, menus or
 * dialogs, then checks stored rows, the intents Main started and the frames the lamps received.
 * The fixture's start or splash must run before items(), row or tapRow, since those read the Main
 * controller it fills in. The class hook sets the gallery host before any test, and teardown
 * clears the Bluetooth and gallery singletons so the next test's MyApp builds its own.
 */
package com.lanrotro.ledlamppro

import android.bluetooth.BluetoothAdapter
import android.content.pm.PackageManager
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.provider.Settings
import android.view.View
import cn.com.heaton.blelibrary.ble.Ble
import com.drake.brv.utils.models
import com.hjq.language.MultiLanguages
import com.lanrotro.elcloudgallery.CGCacheManager.CGCacheManager
import com.lanrotro.elcloudgallery.CGCacheManager.CGImageDatabase
import com.lanrotro.ledlamppro.ble.BleBind
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.ble.achieve.E1Achieve
import com.lanrotro.ledlamppro.ble.achieve.E2Achieve
import com.lanrotro.ledlamppro.model.CommonHeadModel
import com.lanrotro.ledlamppro.model.CommonItemKModel
import com.lanrotro.ledlamppro.model.CommonItemModel
import com.lanrotro.ledlamppro.present.CurtainLampDiyMatrixBlePresent
import com.lanrotro.ledlamppro.sim.SimLamp
import com.lanrotro.ledlamppro.ui.AddDeviceActivity
import com.lanrotro.ledlamppro.ui.ColorfulActivity
import com.lanrotro.ledlamppro.ui.LampWithDetailActivity
import com.lanrotro.ledlamppro.ui.SymphonyActivity
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme
import com.lanrotro.ledlamppro.ui.compose.theme.StylePallet
import com.lanrotro.ledlamppro.ui.settings.SettingActivity
import com.lanrotro.ledlamppro.util.LPBleHelper
import com.lanrotro.ledlamppro.util.currentDeviceType
import com.lanrotro.ledlamppro.util.currentOriginalName
import com.lanrotro.ledlamppro.util.isSupportedMic
import com.lanrotro.ledlamppro.util.loadDrawableFromAsset
import com.lanrotro.ledlamppro.util.sendDatabaseHasChanged
import com.lanrotro.ledlamppro.util.sql.elkSetting
import com.lanrotro.ledlamppro.util.sql.findAllDevice
import com.lanrotro.ledlamppro.util.sql.findDevice
import com.lanrotro.ledlamppro.util.sql.findELKSetting
import com.lanrotro.ledlamppro.util.sql.getCurElkDevice
import com.lanrotro.ledlamppro.util.sql.saveAddGroup
import com.lanrotro.ledlamppro.util.sql.saveELKSetting
import com.lanrotro.ledlamppro.util.sql.updateBuiltInBackgroundIndex
import com.lanrotro.ledlamppro.util.sql.updateCurrentOPID
import com.lanrotro.ledlamppro.util.updateCurrentDeviceGroup
import com.lanrotro.ledlamppro.util.updateCurrentName
import java.io.File
import java.security.Permission
import java.util.Locale
import java.util.concurrent.Executors
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class StartJobsTest {

    /**
     * A new fixture per test instance; it holds the splash and Main controllers of that test only.
     */
    private val start = LauncherFixture()
    private val app get() = start.app

    @After
    fun tearDown() {
        // Bluetooth links, scanner and service go first, through the fixture, before the gallery
        // singletons are cleared by reflection.
        start.tearDown()
        // The gallery's singletons outlive a test in Robolectric's sandbox; the next test's MyApp, a new process, makes its
        // own (J1: with its CloudGallery folder in that test's files).
        CGCacheManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        // The field is read under the name it has in CGImageDatabase, `_instrance`; a different
        // name would make getDeclaredField throw.
        CGImageDatabase::class.java.getDeclaredField("_instrance").apply { isAccessible = true }.set(null, null)
    }

    /** The E1 frames (`7E len cmd …`) the lamp received with command [cmd]. */
    private fun SimLamp.sent(cmd: Int) = frames.filter { it.size > 3 && it[0] == 0x7E.toByte() && (it[2].toInt() and 0xFF) == cmd }

    /**
     * Robolectric pops the intent from the activity's queue, so a second call returns the next
     * started screen, or null once none are left.
     */
    private fun started(activity: android.app.Activity) = shadowOf(activity).nextStartedActivity

    /**
     * orEmpty makes a list with no models yet read as empty rather than null.
     */
    private fun items() = start.main.get().mSubBinding.rvHome.models.orEmpty()

    @Test
    fun j1_startUpOpensDatabaseCloudAndBleLibraries() {
        // No lamps are powered on; only what MyApp and the launch set up is checked.
        start.start()
        // Opened read-only on the file itself, apart from the app's own database access, and
        // closed before the assertions.
        val db = SQLiteDatabase.openDatabase(app.getDatabasePath("ledlamppro.db").path, null, SQLiteDatabase.OPEN_READONLY)
        // The sequence ends at the first null, which is when moveToNext finds no more rows.
        val tables = db.rawQuery("select name from sqlite_master where type = 'table'", null).use { c ->
            generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList()
        }
        db.close()
        // containsAll lets other tables in the file, such as SQLite's or Android's own, pass.
        assertTrue(tables.containsAll(listOf("elkdevice", "elkdevicegroup", "elksetting", "elktiming", "elkscenediy", "elkcollectmode")))
        // The folder exists only because this test's MyApp made its gallery cache anew, which
        // teardown's clearing of the singletons allows.
        assertTrue(File(app.filesDir, "CloudGallery").isDirectory)
        val options = Ble.options()
        assertEquals(6, options.maxConnectNum)
        assertEquals(5000L, options.connectTimeout)
        assertEquals(AppConstant.uuidService, options.uuidService)
        assertNotNull(Ble.getInstance<cn.com.heaton.blelibrary.ble.model.BleDevice>())
        assertTrue(BleBind.getBleConfig().achieveConnect is E1Achieve)
        assertTrue(BleBind.getBleConfig().achieveBR is E2Achieve)
    }

    @Test
    fun j2_firstChineseStartAsksPrivacyConsentThenOpensMain() {
        // The rows lambda runs after reset and before the splash is built, so the splash reads the
        // Chinese language on its first create.
        start.splash(rows = { MultiLanguages.setAppLanguage(app, Locale.SIMPLIFIED_CHINESE) })
        start.settle(600)
        // After 600 ms the splash has started nothing, since it waits for consent.
        assertNull(started(start.splash.get()))
        // shown searches every window, so the consent button is found whether the dialog draws
        // into the activity or its own window.
        start.shown(R.id.tv_cof).performClick()
        start.settle(600)
        assertTrue(LPBleHelper.firstEnter)
        assertEquals(MainActivity::class.java.name, started(start.splash.get())!!.component!!.className)
    }

    @Test
    fun j3_storedCurrentLampReopensItsScreen() {
        // The trailing lambda is the rows step: the setting, the lamp row, its group and the
        // current id are stored before launch.
        start.start("ELK-BLEDOM") {
            saveELKSetting()
            start.store("ELK-BLEDOM").uuid.updateCurrentDeviceGroup()
            updateCurrentOPID()
        }
        // Main reopens the stored current lamp's control screen as the first screen it starts.
        assertEquals(ColorfulActivity::class.java.name, started(start.main.get())!!.component!!.className)
        assertEquals("ELK-BLEDOM", getCurElkDevice()!!.originalName)
    }

    @Test
    fun j4_listShowsGroupsAndLampsWithState() {
        start.start("ELK-BLEDOM") {
            // MELK-OC21 is not powered on, so store gives it the address "C0:FF:EE:FF:00:%02X"
            // with lamps.size 1, that is C0:FF:EE:FF:00:01.
            val ids = longArrayOf(start.store("ELK-BLEDOM").id, start.store("MELK-OC21").id)
            saveAddGroup("Garden", ids)
        }
        start.settle(1500)
        // associateBy keys on name, so two rows of one name would collapse; the set check below
        // then requires exactly these three names.
        val rows = items().filterIsInstance<CommonItemKModel>().associateBy { it.name }
        assertEquals(setOf("Garden", "ELK-BLEDOM", "MELK-OC21"), rows.keys)
        assertTrue(rows.getValue("Garden").isGroup)
        assertEquals(2, rows.getValue("Garden").deviceSize)
        // The powered-on, linked lamp shows state CO, the stored lamp with no powered-on match
        // shows NA.
        assertEquals(AppConstant.LPDeviceState.CO, rows.getValue("ELK-BLEDOM").state)
        assertEquals(AppConstant.LPDeviceState.NA, rows.getValue("MELK-OC21").state)
        assertTrue(items().filterIsInstance<CommonHeadModel>().any { it.name == app.getString(R.string.group) })
        // The stored row's switch is selected even though its lamp was never found.
        assertTrue(start.row("MELK-OC21").findViewById<View>(R.id.iv_switch).isSelected)
    }

    @Test
    fun j5_layoutIconTogglesListAndGrid() {
        val main = start.start("ELK-BLEDOM")
        // The first tap turns the list into grid models (CommonItemModel); the second turns it
        // back to CommonItemKModel rows.
        main.binding.includeToolbar.ivSubRight.performClick()
        start.settle()
        assertTrue(items().any { it is CommonItemModel })
        main.binding.includeToolbar.ivSubRight.performClick()
        start.settle()
        assertTrue(items().any { it is CommonItemKModel })
    }

    @Test
    fun j6_leftIconOpensSettings() {
        val main = start.start()
        // No settle: the intent is checked as soon as the click returns.
        main.binding.includeToolbar.ivLeft.performClick()
        assertEquals(SettingActivity::class.java.name, started(main)!!.component!!.className)
    }

    @Test
    fun j7_addMenuOpensAddLamp() {
        val main = start.start()
        main.binding.includeToolbar.ivRight.performClick()
        start.settle()
        // The add menu is a PopupWindow, so its content comes from the shadow application, not
        // from Main's view tree.
        val menu = shadowOf(app).latestPopupWindow!!.contentView
        assertEquals(View.GONE, menu.findViewById<View>(R.id.ll_add_virtual_device).visibility)
        menu.findViewById<View>(R.id.ll_add_device).performClick()
        assertEquals(AddDeviceActivity::class.java.name, started(main)!!.component!!.className)
    }

    @Test
    fun j8_rowSwitchStoresStateAndSendsOffFrame() {
        start.start("ELK-BLEDOM")
        val lamp = start.lamp("ELK-BLEDOM")
        // Frames from startup and linking are dropped so only the switch tap's frames are counted.
        lamp.frames.clear()
        start.tapRow("ELK-BLEDOM", R.id.iv_switch)
        assertFalse(findAllDevice().single().isOn)
        // sent(0x04) keeps frames starting 7E whose byte 2 is 04; a last frame 7E len 04 00 …
        // gives byte 3 = 0x00.
        assertEquals(0x00, lamp.sent(0x04).last()[3].toInt())
    }

    @Test
    fun j9_rowOpensTheScreenOfItsType() {
        val main = start.start("MELK-OC21")
        start.tapRow("MELK-OC21")
        assertEquals(SymphonyActivity::class.java.name, started(main)!!.component!!.className)
        assertEquals("MELK-OC21", getCurElkDevice()!!.originalName)
        // A non-null gatt shows the lamp is linked once its screen is opened.
        assertNotNull(start.lamp("MELK-OC21").gatt)
    }

    @Test
    fun j10_linkIconDisconnectsThenConnects() {
        start.start("ELK-BLEDOM")
        val lamp = start.lamp("ELK-BLEDOM")
        assertNotNull(lamp.gatt)
        // First tap unlinks: gatt goes null and the address leaves connectedDevicesId; the second
        // tap links again.
        start.tapRow("ELK-BLEDOM", R.id.iv_connect)
        assertNull(lamp.gatt)
        assertFalse(findELKSetting()!!.connectedDevicesId.contains(lamp.address))
        start.tapRow("ELK-BLEDOM", R.id.iv_connect)
        assertNotNull(lamp.gatt)
        assertTrue(BleTDManager.deviceIsConnected(lamp.address))
    }

    @Test
    fun j11_rowEditOpensDetail() {
        val main = start.start("ELK-BLEDOM")
        start.tapRow("ELK-BLEDOM", R.id.tv_edit)
        assertEquals(LampWithDetailActivity::class.java.name, started(main)!!.component!!.className)
    }

    @Test
    fun j12_rowDeleteRemovesLampAfterConfirm() {
        start.start("ELK-BLEDOM")
        val lamp = start.lamp("ELK-BLEDOM")
        start.tapRow("ELK-BLEDOM", R.id.tv_delete)
        // ok is the delete confirmation's button, found across the windows.
        start.shown(R.id.ok).performClick()
        start.settle()
        assertTrue(findAllDevice().isEmpty())
        // The deleted lamp's address is kept in the setting's blackSearchDeviceMic list.
        assertTrue(findELKSetting()!!.blackSearchDeviceMic.contains(lamp.address))
        assertNull(lamp.gatt)
        assertTrue(items().none { it is CommonItemKModel })
    }

    @Test
    fun j13_longPressShowsEditAndRemoveDialog() {
        start.start("ELK-BLEDOM")
        // A long press, unlike the tap used in other tests, opens a Compose dialog, whose labels
        // are read from semantics.
        start.row("ELK-BLEDOM").findViewById<View>(R.id.rl_item).performLongClick()
        start.settle()
        val texts = start.composeTexts()
        // The list of visible texts is the failure message, so a miss shows what the dialog held.
        assertTrue(texts.toString(), texts.containsAll(listOf(app.getString(R.string.home_dialog_attribute), app.getString(R.string.home_dialog_remove))))
    }

    @Test
    fun j14_deniedPermissionShowsBannerThatOpensAppSettings() {
        val main = start.start(permitted = false)
        // The banner button makes Main request permissions; the shadow records the request and
        // delivers no answer.
        main.findViewById<View>(R.id.btn_msg).performClick()
        start.settle(600)
        val request = shadowOf(main).lastRequestedPermission!!
        // The answer is built by hand: one PERMISSION_DENIED per requested permission, with the
        // recorded request code.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        start.settle()
        assertEquals(View.VISIBLE, main.mSubBinding.llToast.visibility)
        main.mSubBinding.tvOpen.performClick()
        val settings = started(main)!!
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        // The settings intent must name this app's package as a package: Uri.
        assertEquals(Uri.fromParts("package", app.packageName, null), settings.data)
    }

    @Test
    fun j15_bluetoothOffAsksToTurnItOn() {
        val main = start.start(bluetoothOn = false)
        // With Bluetooth off the first screen Main starts is the system's enable request.
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, started(main)!!.action)
    }

    @Test
    fun j16_scanAddsAndLinksLampsInTheList() {
        // No rows are stored beforehand: both lamps reach the list and the database only through
        // Main's scan.
        start.start("ELK-BLEDOM", "MELK-OC21")
        assertEquals(setOf("ELK-BLEDOM", "MELK-OC21"), findAllDevice().map { it.originalName }.toSet())
        assertEquals(2, items().count { it is CommonItemKModel })
        start.lamps.forEach { assertNotNull(it.name, it.gatt) }
    }

    @Test
    fun j17_linkedLampsGetTimeSceneAndAppType() {
        start.start("MELK-OD21", "ELK-BLEDWCT")
        val scene = start.lamp("MELK-OD21")
        val wct = start.lamp("ELK-BLEDWCT")
        // The hex of all frames is the failure message; each lamp must have received both commands
        // listed.
        assertTrue(scene.framesHex.toString(), scene.sent(0x83).isNotEmpty() && scene.sent(0x36).isNotEmpty())
        assertTrue(wct.framesHex.toString(), wct.sent(0x83).isNotEmpty() && wct.sent(0xEA).isNotEmpty())
    }

    @Test
    fun j18_backTwiceToastsThenMovesTaskBack() {
        val main = start.start()
        // The first back press only toasts; the task stays; a second press moves it back.
        main.onBackPressed()
        assertEquals(app.getString(R.string.home_press_again_to_exit), ShadowToast.getTextOfLatestToast())
        assertFalse(shadowOf(main).isTaskMovedToBack)
        main.onBackPressed()
        assertTrue(shadowOf(main).isTaskMovedToBack)
    }

    /**
     * Carries the status passed to System.exit out of the destroy as an exception.
     */
    private class ExitTrapped(val status: Int) : SecurityException()

    @Test
    fun j19_destroyingMainStopsServicesAndEndsProcess() {
        start.start("ELK-BLEDOM")
        val previous = System.getSecurityManager()
        /**
         * Every permission check passes except exit, which throws instead of ending the test JVM.
         */
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: Permission) {}
            override fun checkPermission(perm: Permission, context: Any?) {}
            override fun checkExit(status: Int) {
                throw ExitTrapped(status)
            }
        })
        val exit = try {
            // If the destroy ends without an exit, the try yields null and the assertion on exit
            // fails.
            start.main.pause().stop().destroy()
            null
        } catch (e: Throwable) {
            // The trap may arrive wrapped, so the cause chain is searched; anything without an
            // ExitTrapped in it is rethrown.
            generateSequence(e) { it.cause }.filterIsInstance<ExitTrapped>().firstOrNull() ?: throw e
        } finally {
            // Restored in finally so the following tests run with the previous security manager
            // even if destroy throws.
            System.setSecurityManager(previous)
        }
        // The trapped exit cut the destroy short: let the Compose work it queued run, or Compose's main dispatcher
        // stays marked as scheduled after the looper is reset and later tests' compositions never run.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        /**
         * Exit status 0 is expected.
         */
        assertEquals(0, exit!!.status)
        /**
         * Each nextStoppedService call pops one stopped intent; the sequence ends at the first
         * null.
         */
        val stopped = generateSequence { shadowOf(app).nextStoppedService }.map { it.action }.toList()
        assertTrue(stopped.toString(), stopped.contains("com.lanrotro.ledlamppro.action.service.BluetoothService"))
        assertNull(BleBind.service)
        assertFalse(Ble.getInstance<cn.com.heaton.blelibrary.ble.model.BleDevice>().isScanning)
        val curtain = CurtainLampDiyMatrixBlePresent.getInstance()
        /**
         * Destroying Main shut the curtain presenter's point pool down.
         */
        assertTrue(curtain.pointSingleThreadPool.isShutdown)
        // A new process would start with fresh pools.
        curtain.pointSingleThreadPool = Executors.newSingleThreadScheduledExecutor()
        /**
         * Both pools of the singleton are replaced so later tests in this JVM can schedule on
         * them.
         */
        curtain.cllsPointSingleThreadPool = Executors.newSingleThreadScheduledExecutor()
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun j20_lightThemeAndSecondBuiltInBackground() {
        // Theme index 1, theme mode 1 and built-in background 1 are stored before launch.
        val main = start.start {
            saveELKSetting()
            // reset cleared elkSetting before this lambda runs, so the loaded setting set here is
            // the instance Main starts with.
            elkSetting = findELKSetting()
            elkSetting!!.apply { themeIndex = 1; themeMode = 1; saveOrUpdate() }
            updateBuiltInBackgroundIndex(1)
        }
        // The light pallet is in effect once Main has started.
        assertEquals(StylePallet.LIGHT, ProTheme.pallet)
        val view = main.binding.blurredView
        // The NATIVE graphics mode on this test makes draw produce real pixels.
        val shown = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
        // The stored background index 1 is expected to show this asset.
        val asset = loadDrawableFromAsset(main, "bg/ic_bg15.png").bitmap
        // The picture's plain fill.
        assertEquals(asset.getPixel(1, 1), shown.getPixel(view.width / 2, view.height / 8))
    }

    @Test
    fun j21_controlScreenTitleAndCurrentLampStored() {
        // The row is stored with no lamp powered on.
        val main = start.start { start.store("ELK-BLEDOM") }
        start.tapRow("ELK-BLEDOM")
        // The intent Main started is built into a real ColorfulActivity, since the started screen
        // is only recorded.
        val screen = Robolectric.buildActivity(ColorfulActivity::class.java, started(main)).setup().get()
        start.settle()
        // No lamp is powered on, so the title adds "(Not connected)" to the lamp's name.
        assertEquals("ELK-BLEDOM (Not connected)", screen.binding.includeToolbar.tvTitle.text.toString())
        // Tapping the row stores the lamp's uuid as the current id.
        assertEquals(findAllDevice().single().uuid, findELKSetting()!!.currentOPID)
    }

    @Test
    fun j22_databaseChangedBroadcastRefreshesTheList() {
        start.start()
        // No lamp row exists at start.
        assertTrue(items().none { it is CommonItemKModel })
        // store writes the row without telling Main; only the broadcast below makes the list
        // reload.
        start.store("MELK-OC21")
        sendDatabaseHasChanged(app)
        start.settle()
        assertEquals(listOf("MELK-OC21"), items().filterIsInstance<CommonItemKModel>().map { it.name })
    }

    @Test
    fun j23_currentLampTypeCapabilitiesAndFields() {
        start.start { start.store("MELK-OC21") }
        start.tapRow("MELK-OC21")
        // Tapping the row makes MELK-OC21 current; the helpers read its type, name and mic support
        // from it.
        assertEquals(AppConstant.BleDeviceType.SYMPHONY, currentDeviceType())
        assertEquals("MELK-OC21", currentOriginalName())
        assertTrue(isSupportedMic)
        // The new name is written to the row found by the current lamp's uuid.
        updateCurrentName("Desk")
        assertEquals("Desk", findDevice(getCurElkDevice()!!.uuid).single().name)
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun gallery() {
            // Reading the property starts the shared gallery server once and sets its host before
            // any MyApp of this class starts.
            LauncherFixture.gallery
        }
    }
}
