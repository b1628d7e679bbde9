/*
 * Drives the curtain-lamp screens under Robolectric against simulated lamps and checks the E1
 * frames each lamp receives, plus what the app stores. Each test first builds state the way the
 * running app would: linkedLamps starts the simulator and BluetoothService, scans, stores each
 * found lamp with addNewDevice and connects it, then currentLamp or currentGroup makes a lamp or
 * group current. Frames are cleared after setup so assertions see only what a screen sends. Time
 * moves through idle on the paused main looper, combined with Thread.sleep loops or waitFor so the
 * app's worker threads also run. The Before/After hook empties the shared group list and releases
 * links, and gallery runs once before the class.
 */
package com.lanrotro.ledlamppro.curtain

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lanrotro.ledlamppro.present.CurtainLampDiyMatrixBlePresent
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.ble.BluetoothService
import com.lanrotro.ledlamppro.database.ELKDevice
import com.lanrotro.ledlamppro.database.ELKDeviceGroup
import com.lanrotro.ledlamppro.LauncherFixture
import com.lanrotro.ledlamppro.model.DiyDynamicModel
import com.lanrotro.ledlamppro.ui.CurtainLampDynamicDIYActivity
import com.lanrotro.ledlamppro.ui.CurtainLampsGalleryActivity
import com.lanrotro.ledlamppro.ui.helper.CllsHelper
import com.lanrotro.ledlamppro.util.currentGroupLinkedOrientation
import com.lanrotro.ledlamppro.util.sql.curELKDeviceGroup
import com.lanrotro.ledlamppro.util.sql.currentCLTextFrameIndex
import com.lanrotro.ledlamppro.direct.releaseLamps
import com.lanrotro.ledlamppro.util.sql.getCurElkDevice
import com.lanrotro.ledlamppro.util.sql.saveELKSetting
import com.lanrotro.ledlamppro.util.sql.saveAddGroup
import com.lanrotro.ledlamppro.util.GsonUtil
import com.lanrotro.ledlamppro.sim.SimLamp
import com.lanrotro.ledlamppro.sim.SimLamps
import com.lanrotro.ledlamppro.ui.CurtainLampActivity
import com.lanrotro.ledlamppro.ui.CurtainLampDIYActivity
import com.lanrotro.ledlamppro.ui.CurtainLampDIYFragment
import com.lanrotro.ledlamppro.ui.CurtainLampDrawDIYActivity
import com.lanrotro.ledlamppro.ui.CurtainLampEffectActivity
import com.lanrotro.ledlamppro.ui.CurtainLampJointScreenActivity
import com.lanrotro.ledlamppro.ui.CurtainLampTextActivity
import com.lanrotro.ledlamppro.ui.CurtainLampTextFragment
import com.lanrotro.ledlamppro.util.addNewDevice
import com.lanrotro.ledlamppro.util.currentIsOn
import com.lanrotro.ledlamppro.util.sql.updateCurrentOPID
import com.lanrotro.ledlamppro.util.updateCurrentDeviceGroup
import com.lanrotro.ledlamppro.util.updateCurrentIsOn
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.litepal.LitePal
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** Curtain (matrix) lamps, each screen opened on a linked current lamp as a tap in Main leaves it. */
@RunWith(RobolectricTestRunner::class)
class CurtainJobsTest {

    /**
     * Advances the paused main looper clock by ms and runs every task due by then; with 0 it runs
     * only what is already due.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** A lamp the app's scan found, stored (as auto-add does), made current, switched on and linked. */
    private fun currentLamp(name: String): SimLamp {
        // single() fails the test unless exactly one lamp was found and linked.
        val lamp = linkedLamps(name).single()
        // Finds the stored row by address and makes its uuid the current device group. The OPID
        // update and the on state follow once the lamp is current.
        LitePal.where("addressId = ?", lamp.address).findFirst(ELKDevice::class.java)!!.uuid.updateCurrentDeviceGroup()
        updateCurrentOPID()
        updateCurrentIsOn(true)
        return lamp
    }

    /** Lamps of [names] the app's scan found, stored (as auto-add does) and linked. */
    private fun linkedLamps(vararg names: String): List<SimLamp> {
        // Resets the simulator, so lamps from an earlier test are not seen by this scan.
        SimLamps.setUp()
        val lamps = names.map { SimLamps.lamp(it) }
        val app = RuntimeEnvironment.getApplication()
        // startCommand runs onStartCommand as a system start would, before the broadcast and scan
        // intents below reach the service.
        val service = Robolectric.buildService(BluetoothService::class.java).create().startCommand(0, 1).get()
        app.sendBroadcast(Intent("com.lanrotro.ledlamppro.action.request_permission_result"))
        // Runs the broadcast's receivers on the main looper before any scan command is sent.
        idle()
        // A scan left running by an earlier test in this process is stopped first, as the scan cycle does.
        service.sendCommand(Intent("com.lanrotro.ledlamppro.action.bluetooth.le.scan.stop"))
        service.sendCommand(Intent("com.lanrotro.ledlamppro.action.bluetooth.le.scan.start"))
        idle()
        // The !! fails the test at this point if the scan missed one of the lamps.
        val found = lamps.map { BleTDManager.findDevice(it.address)!! }
        // Each lamp is stored first and connected after, as in auto-add; the row is what
        // currentLamp and currentGroup later look up by address.
        found.forEach { addNewDevice(it) }
        found.forEach { BleTDManager.doConnect(it) }
        // Gives connection setup one second of looper time.
        idle(1000)
        // Drops the frames sent while connecting, so each test starts counting from an empty list.
        lamps.forEach { it.frames.clear() }
        return lamps
    }

    /** Lamps of [names] linked and joined in one group (as the add-group screen saves it), the group made current. */
    private fun currentGroup(vararg names: String): List<SimLamp> {
        val lamps = linkedLamps(*names)
        // Ids keep the order of names. The group saved from them keeps that order, which j139
        // relies on when it expects members numbered 1, 2, 3.
        val ids = lamps.map { LitePal.where("addressId = ?", it.address).findFirst(ELKDevice::class.java)!!.id }
        saveAddGroup("Wall", ids.toLongArray())
        // findFirst assumes this group is the only group row in the database.
        LitePal.findFirst(ELKDeviceGroup::class.java)!!.uuid.updateCurrentDeviceGroup()
        return lamps
    }

    @Before
    @After
    fun forgetGroupMembersAndSettings() {
        // Runs both before and after each test, so a failed test still leaves no members or links
        // behind for the next one.
        CllsHelper.instance.curGroupDeviceList.clear()
        // The library links at most six lamps: each test's lamps let go of their links, as the app does on exit.
        releaseLamps()
    }

    /** The bytes of each E1 frame `7E len [cmd] …` the lamp received. */
    private fun SimLamp.e1(cmd: Int): List<List<Int>> = frames.map { f -> f.map { it.toInt() and 0xFF } }
        .filter { it.size >= 4 && it[0] == 0x7E && it[2] == cmd }

    /**
     * Pre-order walk of the whole view tree, the view itself first; seek and the finders below
     * rely on this order.
     */
    private fun View.all(): List<View> =
        listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    /**
     * Reads the unmerged semantics tree from the Compose root, so nested clickable nodes stay
     * separate, and tests index them in tree order.
     */
    private fun ComposeView.clickNodes(): List<SemanticsNode> {
        fun SemanticsNode.tree(): List<SemanticsNode> = listOf(this) + children.flatMap { it.tree() }
        return (getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode.tree()
            .filter { it.config.getOrNull(SemanticsActions.OnClick) != null }
    }

    private fun SemanticsNode.tap() {
        // The OnClick action is called directly rather than by touch, followed by half a second of
        // looper time.
        config[SemanticsActions.OnClick].action!!.invoke()
        idle(500)
    }

    /** Moves the [index]th shown seek bar of [activity] to [progress] as a user would. */
    private fun seek(activity: Activity, index: Int, progress: Int) {
        // index counts only shown seek bars, in pre-order.
        val bar = activity.window.decorView.all().filterIsInstance<SeekBar>().filter { it.isShown }[index]
        bar.progress = progress
        // Setting progress in code does not mark it as a user change, so both listener callbacks
        // are fired by hand with fromUser true; a screen that reacts on either callback sees the
        // move.
        shadowOf(bar).onSeekBarChangeListener.run {
            onProgressChanged(bar, progress, true)
            onStopTrackingTouch(bar)
        }
        idle(500)
    }

    /**
     * setup() takes the activity through create, start and resume; the extra second lets the
     * screen's first sends reach the lamp.
     */
    private fun <T : Activity> open(screen: Class<T>): T = Robolectric.buildActivity(screen).setup().get().also { idle(1000) }

    private fun CurtainLampActivity.bottomBar(): ComposeView = findViewById<View>(R.id.bottomBarCompose) as ComposeView

    @Test
    fun j128_powerSendsOffFrame() {
        val lamp = currentLamp("ELK-LAMPA")
        val activity = open(CurtainLampActivity::class.java)
        lamp.frames.clear()
        // The last clickable node of the bottom bar is the power toggle; the lamp must get 00
        // after command 04, and the stored on state must turn false.
        activity.bottomBar().clickNodes().last().tap()
        assertEquals(0x00, lamp.e1(0x04).last()[3])
        assertFalse(currentIsOn())
    }

    @Test
    fun j130_effectTapSendsEffectAndBrightness() {
        val lamp = currentLamp("ELK-LAMPA")
        val activity = open(CurtainLampEffectActivity::class.java)
        lamp.frames.clear()
        val effects = activity.window.decorView.all().filterIsInstance<ComposeView>().first { it.isShown }
        // The second effect node is expected to send 2 after command 50. Moving the second shown
        // seek bar to 40 then sends 40 after command 01.
        effects.clickNodes()[1].tap()
        assertEquals(2, lamp.e1(0x50).last()[3])
        seek(activity, 1, 40)
        assertEquals(40, lamp.e1(0x01).last()[3])
    }

    /** Every view on screen, dialogs included. */
    private fun screenViews(): List<View> {
        // Reads WindowManagerGlobal's hidden mViews list by reflection; it holds the root view of
        // every window, so popups and dialogs are searched too.
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        return (global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<View>).flatMap { it.all() }
    }

    @Test
    fun j129_moreMenuOpensJointScreen() {
        currentLamp("ELK-LAMPL")
        val activity = open(CurtainLampActivity::class.java)
        // Node 4 of the bottom bar opens the more menu, whose joint-screen entry lives in a
        // separate window, hence screenViews.
        activity.bottomBar().clickNodes()[4].tap()
        screenViews().first { it.id == R.id.ll_jointScreen && it.isShown }.performClick()
        idle(500)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(CurtainLampJointScreenActivity::class.java.name, started.component!!.className)
        // A single lamp reads the guide; the group's orientation choices stay hidden.
        val joint = Robolectric.buildActivity(CurtainLampJointScreenActivity::class.java, started).setup().get()
        assertTrue(joint.findViewById<View>(R.id.ll_notice).isShown)
        assertFalse(joint.findViewById<View>(R.id.sl_horizontal).isShown)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun j131_textFrameSwitchAndMoveMode() {
        val lamp = currentLamp("ELK-LAMPA")
        val activity = open(CurtainLampTextActivity::class.java)
        lamp.frames.clear()
        activity.findViewById<View>(R.id.iv_frame_layout).performClick()
        idle(500)
        // Tapping the frame layout toggle sends 1 after command 5D.
        assertEquals(1, lamp.e1(0x5D).last()[3])
        val moves = activity.window.decorView.all().filterIsInstance<ComposeView>().first { it.isShown && it.clickNodes().isNotEmpty() }
        moves.clickNodes()[2].tap()
        // Waits until four distinct picture numbers have arrived after command 55, one per
        // character of "ABCD".
        waitFor { lamp.e1(0x55).map { it[3] }.distinct().size == 4 }
        // The fixed mode gives "ABCD" one 20 px picture a character: four pictures, each with lit pixels.
        val pictures = lamp.e1(0x55).groupBy { it[3] }
        assertEquals(SimLamps.report(), listOf(1, 2, 3, 4), pictures.keys.sorted())
        // Byte 4 carries the total picture count, 4 in every frame.
        assertEquals(setOf(4), lamp.e1(0x55).map { it[4] }.toSet())
        // Pixel bytes start at index 8 and stop before the final byte; at least one frame of each
        // picture must carry a nonzero pixel.
        pictures.values.forEach { frames -> assertTrue(SimLamps.report(), frames.any { f -> f.subList(8, f.size - 1).any { it != 0 } }) }
    }

    @Test
    fun j135_drawnImageSentThenClearedAll() {
        val lamp = currentLamp("ELK-LAMPA")
        // A 400-cell JSON array: the first cell red, the other 399 empty strings.
        val data = (listOf("\"#FF0000\"") + List(399) { "\"\"" }).joinToString(",", "[", "]")
        val intent = Intent(RuntimeEnvironment.getApplication(), CurtainLampDrawDIYActivity::class.java)
            .putExtra("type", "static").putExtra("data", data).putExtra("index", 0)
        val activity = Robolectric.buildActivity(CurtainLampDrawDIYActivity::class.java, intent).setup().get()
        // Sleeps let worker threads run and idles run their posts on the main thread, two seconds
        // in all.
        repeat(20) { Thread.sleep(100); idle(100) }
        assertTrue(SimLamps.report(), lamp.e1(0x60).isNotEmpty())
        activity.findViewById<View>(R.id.iv_clear_all).performClick()
        idle(500)
        // Clear all sends FF FF 00 00 00 after command 58.
        assertEquals(listOf(0xFF, 0xFF, 0, 0, 0), lamp.e1(0x58).last().subList(3, 8))
    }

    @Test
    fun j134_addedStaticItemStoredAndSent() {
        val lamp = currentLamp("ELK-LAMPA")
        val activity = open(CurtainLampDIYActivity::class.java)
        val adapter = activity.findViewById<RecyclerView>(R.id.rv_static_diy_matrix).adapter as BaseQuickAdapter<*, *>
        // A tap on position 0 of the still-empty list opens the drawing screen for a new static
        // picture.
        adapter.getOnItemClickListener()!!.onItemClick(adapter, View(activity), 0)
        val drawing = shadowOf(activity).nextStartedActivity
        assertEquals("static", drawing.getStringExtra("type"))
        val data = (listOf("\"#FF0000\"") + List(399) { "\"\"" }).joinToString(",", "[", "]")
        // Delivers the drawing screen's result to the list screen as onActivityResult would get
        // it.
        shadowOf(activity).receiveResult(drawing, Activity.RESULT_OK, Intent().putExtra("operate", "add").putExtra("data", data))
        repeat(10) { Thread.sleep(100); idle(100) }
        val stored = CurtainLampDiyMatrixBlePresent.getInstance().getStaticDataListFromSql()
        assertEquals("#FF0000", stored[0][0])
        lamp.frames.clear()
        val item = View(activity)
        // The first tap on the added item sends its picture with command 60.
        adapter.getOnItemClickListener()!!.onItemClick(adapter, item, 0)
        repeat(10) { Thread.sleep(100); idle(100) }
        assertTrue(SimLamps.report(), lamp.e1(0x60).isNotEmpty())
        // A second tap on the chosen item opens it to edit; saved as it is, it keeps its 400 cells.
        adapter.getOnItemClickListener()!!.onItemClick(adapter, item, 0)
        val editing = shadowOf(activity).nextStartedActivity
        assertEquals(0, editing.getIntExtra("index", -1))
        val editor = Robolectric.buildActivity(CurtainLampDrawDIYActivity::class.java, editing).setup().get()
        idle(500)
        editor.findViewById<View>(R.id.tvRight).performClick()
        idle(500)
        // Saving an unchanged picture returns operate "save". The result is copied back to the
        // list screen below, as the system would deliver it.
        assertEquals("save", shadowOf(editor).resultIntent.getStringExtra("operate"))
        shadowOf(activity).receiveResult(editing, shadowOf(editor).resultCode, shadowOf(editor).resultIntent)
        repeat(10) { Thread.sleep(100); idle(100) }
        val edited = CurtainLampDiyMatrixBlePresent.getInstance().getStaticDataListFromSql()
        // The picture and the list's trailing "add" item.
        assertEquals(listOf(400, 0), edited.map { it.size })
        assertEquals(listOf("#FF0000") + List(399) { "" }, edited[0])
    }

    @Test
    fun j140_diyFragmentItemSent() {
        val lamp = currentLamp("ELK-LAMPA")
        // The picture is stored before the fragment is created, so the fragment loads it as item
        // 0.
        CurtainLampDiyMatrixBlePresent.getInstance().updateStaticDataListToSql(listOf(listOf("#00FF00") + List(399) { "" }))
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        host.setTheme(R.style.DarkTheme)
        // commitNow attaches the fragment at once, so its RecyclerView exists for findViewById
        // below.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, CurtainLampDIYFragment.newInstance()).commitNow()
        idle(500)
        lamp.frames.clear()
        val adapter = host.findViewById<RecyclerView>(R.id.rv_static_diy_matrix).adapter as BaseQuickAdapter<*, *>
        adapter.getOnItemClickListener()!!.onItemClick(adapter, View(host), 0)
        repeat(10) { Thread.sleep(100); idle(100) }
        assertTrue(SimLamps.report(), lamp.e1(0x60).isNotEmpty())
    }

    @Test
    fun j140_diyFragmentEditAfterRemoveKeptWhenAdding() {
        currentLamp("ELK-LAMPA")
        val present = CurtainLampDiyMatrixBlePresent.getInstance()
        fun picture(c: String) = listOf(c) + List(399) { "" }
        present.updateStaticDataListToSql(listOf(picture("#FF0000"), picture("#00FF00")))
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        host.setTheme(R.style.DarkTheme)
        val fragment = CurtainLampDIYFragment.newInstance()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        idle(500)
        // The red picture is removed, the green one edited to blue, then a yellow one added.
        listOf(Intent().putExtra("operate", "remove").putExtra("index", 0),
            Intent().putExtra("operate", "save").putExtra("index", 0).putExtra("data", GsonUtil.gsonString(picture("#0000FF"))),
            Intent().putExtra("operate", "add").putExtra("data", GsonUtil.gsonString(picture("#FFFF00")))).forEach {
            // Request code 1001 is passed straight to onActivityResult. Traced: [red, green]
            // becomes [green] after remove 0, then [blue] after save 0, then [blue, yellow] after
            // add; empty entries such as the add item are filtered out before the check.
            fragment.onActivityResult(1001, Activity.RESULT_OK, it)
            repeat(5) { Thread.sleep(100); idle(100) }
        }
        assertEquals(listOf("#0000FF", "#FFFF00"), present.getStaticDataListFromSql().filter { it.isNotEmpty() }.map { it[0] })
    }

    /** The list ComposeView of the gallery tab now shown. */
    private fun shownList(activity: Activity, id: Int): ComposeView =
        activity.window.decorView.all().filterIsInstance<ComposeView>().first { it.id == id && it.isShown }

    /** Waits on the main looper and the app's worker threads until [done] holds. */
    private fun waitFor(done: () -> Boolean) {
        // Polls up to 100 rounds of 100 ms sleep plus 100 ms of looper time. It returns without
        // failing if done never holds; the assertion that follows reports the failure.
        repeat(100) { if (done()) return; Thread.sleep(100); idle(100) }
    }

    /** Scrolls the gallery list to item [index] (its group's header is item 0) and taps the [column]th item of the row it leads. */
    private fun ComposeView.scrollAndTap(index: Int, column: Int) {
        fun SemanticsNode.tree(): List<SemanticsNode> = listOf(this) + children.flatMap { it.tree() }
        // The first node with ScrollToIndex is the lazy grid; the scroll goes through the grid's
        // own action.
        val grid = (getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode.tree()
            .first { it.config.getOrNull(SemanticsActions.ScrollToIndex) != null }
        grid.config[SemanticsActions.ScrollToIndex].action!!.invoke(index)
        idle(500)
        // Items kept aside for reuse stay in the tree, unplaced.
        val shown = clickNodes().filter { it.layoutInfo.isPlaced && it.positionInRoot.y >= grid.positionInRoot.y }
        // Takes the topmost shown row and picks by x position. scrollAndTap(29, 1) scrolls so the
        // row 28–30 is on top, then taps 29.
        shown.filter { it.positionInRoot.y == shown.minOf { n -> n.positionInRoot.y } }.sortedBy { it.positionInRoot.x }[column].tap()
    }

    @Test
    fun j132_builtInImagesSentAndMoveMode() {
        val lamp = currentLamp("ELK-LAMPA")
        val activity = open(CurtainLampsGalleryActivity::class.java)
        // Dynamic emoji 1: its two-frame picture goes out as two images of five chunks each.
        shownList(activity, R.id.curtain_image_list_compose).clickNodes().first().tap()
        lamp.frames.clear()
        shownList(activity, R.id.curtain_image_list_compose).clickNodes()[1].tap()
        // Ten frames under command 53: bytes 3 to 6 are image number, image count 2, chunk number
        // and chunk count 5, as the next assertion spells out.
        waitFor { lamp.e1(0x53).size == 10 }
        assertEquals(SimLamps.report(), (1..2).flatMap { i -> (1..5).map { listOf(i, 2, it, 5) } }, lamp.e1(0x53).map { it.subList(3, 7) })
        repeat(10) { Thread.sleep(100); idle(100) }
        // Tab 1 switches the gallery to the static pictures.
        activity.findViewById<ComposeView>(R.id.curtain_lamp_tab_compose).clickNodes()[1].tap()
        shownList(activity, R.id.curtain_image_list_compose).clickNodes().first().tap()
        lamp.frames.clear()
        // Static animal 29, the second of the row 28-30: one image of five chunks.
        shownList(activity, R.id.curtain_image_list_compose).scrollAndTap(29, 1)
        waitFor { lamp.e1(0x52).size == 5 }
        assertEquals(SimLamps.report(), (1..5).map { listOf(1, 1, it, 5) }, lamp.e1(0x52).map { it.subList(3, 7) })
        // The lamp takes no other command while a picture is being sent.
        repeat(10) { Thread.sleep(100); idle(100) }
        // Static mode node 2 sends 2 after command 51; it waits because the lamp takes no command
        // while a picture is still sending.
        activity.findViewById<ComposeView>(R.id.static_image_mode_compose).clickNodes()[2].tap()
        waitFor { lamp.e1(0x51).isNotEmpty() }
        assertEquals(SimLamps.report(), 2, lamp.e1(0x51).last()[3])
    }

    @Test
    fun j133_cloudStaticImageDownloadedAndSent() {
        val lamp = currentLamp("ELK-LAMPA")
        val activity = open(CurtainLampsGalleryActivity::class.java)
        activity.findViewById<ComposeView>(R.id.curtain_lamp_tab_compose).clickNodes()[3].tap()
        // Waits until the cloud list shows at least seven clickable nodes before any tap.
        waitFor { shownList(activity, R.id.curtain_image_cloud_list_compose).clickNodes().size >= 7 }
        shownList(activity, R.id.curtain_image_cloud_list_compose).clickNodes().first().tap()
        lamp.frames.clear()
        // The tap on item 1 is repeated each round until a static image frame (command 52)
        // arrives.
        waitFor {
            shownList(activity, R.id.curtain_image_cloud_list_compose).clickNodes()[1].tap()
            lamp.e1(0x52).isNotEmpty()
        }
        assertTrue(SimLamps.report(), lamp.e1(0x52).isNotEmpty())
    }

    @Test
    fun j136_dynamicFramesAddedPreviewedAndSaved() {
        val lamp = currentLamp("ELK-LAMPA")
        val activity = open(CurtainLampDynamicDIYActivity::class.java)
        val adapter = activity.findViewById<RecyclerView>(R.id.rv_dynamic).adapter as BaseQuickAdapter<*, *>
        // Two frames are added. Frame k has only cell k red, so frame 1 carries red at index 1,
        // which the last assertion checks.
        repeat(2) { frame ->
            adapter.getOnItemClickListener()!!.onItemClick(adapter, View(activity), frame)
            val drawing = shadowOf(activity).nextStartedActivity
            assertEquals("dynamic", drawing.getStringExtra("type"))
            val colours = List(400) { if (it == frame) "#FF0000" else "" }
            shadowOf(activity).receiveResult(drawing, Activity.RESULT_OK,
                Intent().putExtra("operate", "add").putExtra("data", GsonUtil.gsonString(DiyDynamicModel(30, colours.toMutableList()))))
        }
        lamp.frames.clear()
        // Tapping frame 1 previews it on the lamp with command 60.
        adapter.getOnItemClickListener()!!.onItemClick(adapter, View(activity), 1)
        waitFor { lamp.e1(0x60).isNotEmpty() }
        assertTrue(SimLamps.report(), lamp.e1(0x60).isNotEmpty())
        // tvRight finishes with RESULT_OK and operate "add", carrying the frames as a JSON list of
        // DiyDynamicModel.
        activity.findViewById<View>(R.id.tvRight).performClick()
        val result = shadowOf(activity).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("add", result.getStringExtra("operate"))
        val frames = GsonUtil.jsonToList(result.getStringExtra("data"), DiyDynamicModel::class.java)
        assertEquals("#FF0000", frames[1].colorData!![1])
    }

    @Test
    fun j137_horizontalJointSendsNumberedSlicesThenDragAndRemove() {
        val lamps = currentGroup("ELK-LAMPL", "ELK-LAMPL")
        val activity = open(CurtainLampJointScreenActivity::class.java)
        // Opening the joint screen first sends 0 after command 51 to the group.
        assertEquals(0, lamps[0].e1(0x51).last()[3])
        activity.findViewById<View>(R.id.sl_horizontal).performClick()
        waitFor { lamps.all { it.e1(0x67).isNotEmpty() } }
        assertEquals(1, currentGroupLinkedOrientation())
        assertEquals(1, LitePal.findFirst(ELKDeviceGroup::class.java)!!.clLsOrientation)
        // Byte 9 is the lamp's number from 1 and byte 10 is the member count; j139 shows [1, n, 3]
        // for three lamps.
        lamps.forEachIndexed { i, lamp -> assertEquals(SimLamps.report(), listOf(1, i + 1, 2), lamp.e1(0x67).last().subList(8, 11)) }
        // Edit: the first lamp's row is dragged below the second, then the row now on top (the second lamp) is removed.
        activity.findViewById<View>(R.id.tvRight).performClick()
        idle(500)
        val rows = activity.findViewById<RecyclerView>(R.id.rv_edit_cur_group)
        val row = rows.findViewHolderForAdapterPosition(0)!!.itemView
        // A drag gesture on the first row: down at its centre, a small move, a move of 1.2 row
        // heights, then up, each followed by looper time.
        listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to 1f, MotionEvent.ACTION_MOVE to row.height * 1.2f,
            MotionEvent.ACTION_UP to row.height * 1.2f).forEach { (action, dy) ->
            rows.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, row.width / 2f, row.top + row.height / 2f + dy, 0))
            idle(100)
        }
        idle(1000)
        // After the drag, the group in memory holds the lamps in reverse order.
        assertEquals(lamps.map { it.address }.reversed(), curELKDeviceGroup!!.devices.map { it.addressId })
        rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.iv_remove).performClick()
        idle(500)
        assertEquals(listOf(lamps[0].address), curELKDeviceGroup!!.devices.map { it.addressId })
        // findFirst with eager loading true fetches the devices association, showing the removal
        // was saved, not only applied in memory.
        assertEquals(listOf(lamps[0].address), LitePal.findFirst(ELKDeviceGroup::class.java, true)!!.devices.map { it.addressId })
    }

    @Test
    fun j137_removeTappedTwiceRemovesOneLamp() {
        val lamps = currentGroup("ELK-LAMPL", "ELK-LAMPL", "ELK-LAMPL")
        val activity = open(CurtainLampJointScreenActivity::class.java)
        activity.findViewById<View>(R.id.tvRight).performClick()
        idle(500)
        val remove = activity.findViewById<RecyclerView>(R.id.rv_edit_cur_group).findViewHolderForAdapterPosition(0)!!
            .itemView.findViewById<View>(R.id.iv_remove)
        // The second tap lands while the removed row still animates out.
        remove.performClick()
        // Both taps hit the same row view; only one lamp may leave the group.
        remove.performClick()
        idle(500)
        assertEquals(lamps.drop(1).map { it.address }, curELKDeviceGroup!!.devices.map { it.addressId })
    }

    @Test
    fun j138_dynamicDiySentAndStoredInTheLampRow() {
        val lamp = currentLamp("ELK-LAMPA")
        val present = CurtainLampDiyMatrixBlePresent.getInstance()
        // The third frame has speed 0 and no colours. Byte 4 stays 2, so only the two frames with
        // colours are sent, and byte 7 carries 3 and 5 for speeds 30 and 50.
        val frames = listOf(DiyDynamicModel(30, MutableList(400) { "#FF0000" }), DiyDynamicModel(50, MutableList(400) { "#00FF00" }), DiyDynamicModel(0, null))
        present.sendDynamicDiyCmdToBle(RuntimeEnvironment.getApplication(), frames)
        waitFor { lamp.e1(0x54).count { it[3] == 2 } > 0 }
        val sent = lamp.e1(0x54)
        assertEquals(SimLamps.report(), setOf(2), sent.map { it[4] }.toSet())
        assertEquals(listOf(3, 5), listOf(1, 2).map { n -> sent.first { it[3] == n }[7] })
        // Only the two real frames are stored, as one list, into the current lamp's row; it is
        // reread by id to check the stored JSON.
        present.updateDynamicDataListToSql(listOf(frames.take(2)))
        val row = LitePal.find(ELKDevice::class.java, getCurElkDevice()!!.id)!!
        assertTrue(row.dynamicDiyColorListJson, row.dynamicDiyColorListJson.contains("#00FF00"))
        assertEquals(50, present.getDynamicDataListFromSql()[0][1].speed)
    }

    @Test
    fun j139_membersInGroupOrderEachGetsItsNumber() {
        val lamps = currentGroup("ELK-LAMPL", "ELK-LAMPL", "ELK-LAMPL")
        // Members are numbered in group order; the shared list must match the lamps in the order
        // they were created.
        CllsHelper.instance.sendTextToDevices(RuntimeEnvironment.getApplication())
        waitFor { lamps.all { it.e1(0x67).isNotEmpty() } }
        assertEquals(lamps.map { it.address }, CllsHelper.instance.curGroupDeviceList.map { it.address })
        assertEquals(SimLamps.report(), listOf(listOf(1, 1, 3), listOf(1, 2, 3), listOf(1, 3, 3)), lamps.map { it.e1(0x67).last().subList(8, 11) })
    }

    @Test
    fun j141_lampasTextAndFrameSentAsRunLengthImages() {
        val lamp = currentLamp("ELK-LAMPAS")
        // ELK-LAMPAS sends through command 0A; the first parameter 30 marks the text image and 2F
        // the frame image.
        saveELKSetting() // the settings row Main stores on start
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        host.setTheme(R.style.DarkTheme)
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, CurtainLampTextFragment.newInstance()).commitNow()
        waitFor { lamp.e1(0x0A).any { it[3] == 0x30 } }
        // One strip for the scrolling start mode: image 1 of 1, its run-length header giving 20 rows.
        val text = lamp.e1(0x0A).first { it[3] == 0x30 }
        // Bytes 4 and 5 give image 1 of 1, and byte 12 is the run-length header's 20 rows.
        assertEquals(SimLamps.report(), listOf(1, 1, 20), listOf(text[4], text[5], text[12]))
        repeat(10) { Thread.sleep(100); idle(100) }
        host.findViewById<View>(R.id.rl_frame_3).performClick()
        waitFor { lamp.e1(0x0A).any { it[3] == 0x2F } }
        assertTrue(SimLamps.report(), lamp.e1(0x0A).any { it[3] == 0x2F })
        // Tapping the third frame stores index 2, so the index counts from zero.
        assertEquals(2, currentCLTextFrameIndex())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun j141_rightScrollAfterLeftSendsRightEffect() {
        val lamp = currentLamp("ELK-LAMPA")
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        host.setTheme(R.style.DarkTheme)
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, CurtainLampTextFragment.newInstance()).commitNow()
        // The lamp takes no other picture while the stored frame and background are being sent.
        repeat(20) { Thread.sleep(100); idle(100) }
        val moves = host.window.decorView.all().filterIsInstance<ComposeView>().first { it.isShown && it.clickNodes().isNotEmpty() }
        lamp.frames.clear()
        // Left scroll renders the text and then sends its effect (4); right scroll (3) needs no new render.
        moves.clickNodes()[0].tap()
        waitFor { lamp.e1(0x51).isNotEmpty() }
        // Node 0 is left scroll, expected to send 4 after command 51. Node 1 is right scroll,
        // which must send exactly one 51 frame carrying 3.
        assertEquals(SimLamps.report(), 4, lamp.e1(0x51).last()[3])
        lamp.frames.clear()
        moves.clickNodes()[1].tap()
        waitFor { lamp.e1(0x51).isNotEmpty() }
        assertEquals(SimLamps.report(), listOf(3), lamp.e1(0x51).map { it[3] })
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun gallery() {
            // Reading the property once before any test runs its setup; the value itself is
            // discarded.
            LauncherFixture.gallery
        }
    }
}
