// Shared steps of the tests that start from the launcher: simulated lamps powered on and rows stored, then
// SplashActivity and MainActivity as Android starts them; the lamp list's rows, dialogs and the windows on screen.
package com.lanrotro.ledlamppro

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.lanrotro.elcloudgallery.sim.GalleryServer
import com.lanrotro.ledlamppro.ble.BleBind
import com.lanrotro.ledlamppro.ble.BleScanner
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.ble.BluetoothService
import com.lanrotro.ledlamppro.ble.bulb.BulbBroadcast
import com.lanrotro.ledlamppro.database.ELKDevice
import com.lanrotro.ledlamppro.sim.SimLamp
import com.lanrotro.ledlamppro.sim.SimLamps
import com.lanrotro.ledlamppro.ui.SplashActivity
import com.lanrotro.ledlamppro.util.LPHelper
import com.lanrotro.ledlamppro.util.PermissionsUtils
import com.lanrotro.ledlamppro.util.addVirtualTestDevice
import com.lanrotro.ledlamppro.util.sql.curELKDeviceGroup
import com.lanrotro.ledlamppro.util.sql.curElkDevice
import com.lanrotro.ledlamppro.util.sql.elkSetting
import com.lanrotro.ledlamppro.util.sql.findDeviceForAddress
import java.time.Duration
import java.util.concurrent.Executors
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

class LauncherFixture {

    val app: MyApp get() = RuntimeEnvironment.getApplication() as MyApp
    val lamps = mutableListOf<SimLamp>()
    lateinit var splash: ActivityController<SplashActivity>
    lateinit var main: ActivityController<MainActivity>

    /**
     * A new process as far as the app's caches go; Bluetooth on (or off) and permitted (or not), location on; the
     * lamps [names] powered on, [rows] stored (through the app's own functions); then the launcher opens the splash.
     */
    fun splash(vararg names: String, bluetoothOn: Boolean = true, permitted: Boolean = true, rows: () -> Unit = {}): SplashActivity {
        reset()
        if (!permitted) shadowOf(app).denyPermissions(
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
        )
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(bluetoothOn)
        Settings.Secure.putInt(app.contentResolver, Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_HIGH_ACCURACY)
        names.forEach { lamps += SimLamps.lamp(it) }
        rows()
        // The system creates the service MainActivity starts and binds; Robolectric needs it made and registered first.
        val service = Robolectric.buildService(BluetoothService::class.java).create().startCommand(0, 1).get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, BluetoothService::class.java), service.onBind(null))
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, SplashActivity::class.java)
        splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup()
        return splash.get()
    }

    /** A new process as far as the app's caches go, with Bluetooth on and permitted (also for screens launched directly). */
    fun reset() {
        elkSetting = null
        curElkDevice = null
        curELKDeviceGroup = null
        BleBind.service = null
        PermissionsUtils.executors = Executors.newSingleThreadExecutor()
        SimLamps.setUp()
    }

    /** The screen the splash started, once its delay is over; the splash closes as Android closes it. */
    fun main(): MainActivity {
        settle(600)
        val next = shadowOf(splash.get()).nextStartedActivity ?: error("the splash started no screen")
        splash.pause().stop().destroy()
        main = Robolectric.buildActivity(MainActivity::class.java, next).setup()
        settle(1500)
        return main.get()
    }

    fun start(vararg names: String, bluetoothOn: Boolean = true, permitted: Boolean = true, rows: () -> Unit = {}): MainActivity {
        splash(*names, bluetoothOn = bluetoothOn, permitted = permitted, rows = rows)
        return main()
    }

    /** Stores a lamp row for [name] the way the virtual-lamp screen does; a lamp of that name powered on has its address. */
    fun store(name: String, address: String = lamps.firstOrNull { it.name == name }?.address ?: "C0:FF:EE:FF:00:%02X".format(lamps.size)): ELKDevice {
        addVirtualTestDevice(name, "", address, LPHelper.deviceTypeWithName(name))
        return findDeviceForAddress(address).first()
    }

    fun lamp(name: String): SimLamp = lamps.first { it.name == name }

    /** Lets [ms] pass on the main looper and on the app's timer and worker threads alike. */
    fun settle(ms: Long = 500) {
        var left = ms
        while (left > 0) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            left -= 20
        }
    }

    /** The row of the lamp list that shows [name]. */
    fun row(name: String): View {
        val list = main.get().mSubBinding.rvHome
        return (0 until list.childCount).map(list::getChildAt)
            .first { it.findViewById<TextView>(R.id.tv_name)?.text?.toString() == name }
    }

    /** Taps the view [id] in the row of [name]. */
    fun tapRow(name: String, id: Int = R.id.rl_item) {
        row(name).findViewById<View>(id).performClick()
        settle()
    }

    /** The windows on screen: activities, dialogs, pop-ups. */
    fun windows(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        return (global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<View>).toList()
    }

    /** The shown view [id] in any window (DialogX dialogs draw into the activity's window). */
    fun shown(id: Int): View = windows().flatMap { it.all() }.first { it.id == id && it.isShown }

    /** The texts of the Compose content shown in any window. */
    fun composeTexts(): List<String> {
        fun SemanticsNode.tree(): List<SemanticsNode> = listOf(this) + children.flatMap { it.tree() }
        return windows().flatMap { it.all() }.filterIsInstance<ViewRootForTest>().filter { (it as View).isShown }
            .flatMap { it.semanticsOwner.unmergedRootSemanticsNode.tree() }
            .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
    }

    /**
     * Releases the links and the scanner as the app does when Bluetooth goes, closes an open add-lamp screen's pause of
     * auto-add and unbinds the service and its listener (process singletons every test class shares), so the next test starts clean.
     */
    fun tearDown() {
        BleTDManager.setIsAddDevice(false)
        BulbBroadcast.mIsSearchingForAutoAdd = true
        BleTDManager.deviceAllDisConnected()
        BleTDManager.onDestroy()
        BleScanner.getInstance(app).destroy()
        BleBind.setBluetoothServiceCallback(null)
        BleBind.unbindService(app)
        PermissionsUtils.executors.shutdownNow()
        // A new process starts with a fresh pool: tests that open screens without the launcher use it too.
        PermissionsUtils.executors = Executors.newSingleThreadExecutor()
    }

    companion object {
        private val galleryAndHost by lazy { GalleryServer().let { it to it.start() } }

        /** The gallery server, pointed at (again, after the gallery tests' own servers) before any MyApp starts. */
        val gallery: GalleryServer
            get() = galleryAndHost.let { (server, host) -> System.setProperty("elcloudgallery.host", host); server }

        fun View.all(): List<View> =
            listOf(this) + ((this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).all() } } ?: emptyList())
    }
}
