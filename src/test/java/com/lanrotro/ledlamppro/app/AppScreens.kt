package com.lanrotro.ledlamppro.app

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.lanrotro.ledlamppro.LauncherFixture
import com.lanrotro.ledlamppro.MainActivity
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.sim.SimLamp
import com.lanrotro.ledlamppro.sim.SimLamps
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Shared steps of the app-screen tests: start from the launcher, follow the screens the app opens. */
object AppScreens {

    val app get() = RuntimeEnvironment.getApplication()

    /** Runs the main looper for [ms] and a few frames more, so Compose recomposes and new windows (dialogs) draw. */
    fun idle(ms: Long = 0) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms + 50))
    }

    /** Lets [ms] pass on the app's timer thread (scheduleDelay) too, then runs what it posted. */
    fun waitFor(ms: Long) {
        Thread.sleep(ms)
        idle(ms)
    }

    /** The launcher's start and the shared reset of process state ([LauncherFixture.tearDown], run by each class's @After). */
    val fixture = LauncherFixture()

    /** Launcher → SplashActivity → MainActivity, with Bluetooth on, its service bound and [lamps] powered. */
    fun startMain(vararg lamps: String): MainActivity = fixture.apply { this.lamps.clear() }.start(*lamps).also {
        app.sendBroadcast(Intent("com.lanrotro.ledlamppro.action.request_permission_result"))
        idle()
    }

    /** Powers on a lamp named [name] at an address of its own. */
    fun lamp(name: String): SimLamp = SimLamps.lamp(name)

    /**
     * Powers on a three-way bulb with MAC [mac] (advert 0xBE90: `E2 B3`, answer id, `8E 10 12`, mac, respond, timers,
     * countdown 10 s), unbound: it takes a terminal id from the app's bind advert.
     */
    fun bulb(vararg mac: Int): SimLamp = SimLamps.lamp("", 0xBE90, (intArrayOf(0xE2, 0xB3, 0, 0, 0, 0, 0, 0, 0x8E, 0x10, 0x12) +
        mac + intArrayOf(0, 0, 0, 0, 0, 0, 0, 0x0A, 1, 0)).map { it.toByte() }.toByteArray())

    /** The intent [from] started last. */
    fun started(from: Activity): Intent = shadowOf(from).nextStartedActivity ?: error("${from.javaClass.simpleName} opened nothing")

    /** Builds and shows the screen [from] asked for last. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> next(from: Activity): T {
        val intent = started(from)
        val cls = Class.forName(intent.component!!.className) as Class<T>
        return Robolectric.buildActivity(cls, intent).setup().get().also { idle() }
    }

    fun click(activity: Activity, id: Int) {
        activity.findViewById<View>(id).performClick()
        idle()
    }

    private fun View.all(): List<View> =
        listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    /** Every shown view of every window, the topmost window first. */
    private fun views(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        val roots = global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<View>
        return roots.reversed().flatMap { it.all() }.filter { it.isShown }
    }

    /** The shown view [id] of any window, dialogs included. */
    fun shown(id: Int): View = views().first { it.id == id }

    /** The clickable Compose nodes on screen (merged, so each carries the texts inside it), topmost first. */
    private fun composeNodes(): List<SemanticsNode> {
        fun SemanticsNode.tree(): List<SemanticsNode> = listOf(this) + children.flatMap { it.tree() }
        return views().filterIsInstance<ViewRootForTest>().flatMap { it.semanticsOwner.rootSemanticsNode.tree() }
    }

    /** Clicks the first control after the text [text] (the check box of a labelled row). */
    fun composeClickBeside(text: String) {
        fun SemanticsNode.tree(): List<SemanticsNode> = listOf(this) + children.flatMap { it.tree() }
        val label = views().filterIsInstance<ViewRootForTest>().flatMap { it.semanticsOwner.unmergedRootSemanticsNode.tree() }
            .first { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
        val siblings = label.parent!!.children
        val control = siblings.drop(siblings.indexOfFirst { it.id == label.id } + 1).first { it.config.contains(SemanticsActions.OnClick) }
        control.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /** Touches the Compose text [text] where it is drawn (for controls that read raw taps). */
    fun composeTap(text: String) {
        fun SemanticsNode.tree(): List<SemanticsNode> = listOf(this) + children.flatMap { it.tree() }
        val (root, node) = views().filterIsInstance<ViewRootForTest>().flatMap { root ->
            root.semanticsOwner.unmergedRootSemanticsNode.tree().map { root to it }
        }.first { (_, node) -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
        val at = node.boundsInRoot.center
        val t = android.os.SystemClock.uptimeMillis()
        fun event(action: Int) = android.view.MotionEvent.obtain(t, t, action, at.x, at.y, 0)
            .apply { source = android.view.InputDevice.SOURCE_TOUCHSCREEN }
        (root as View).dispatchTouchEvent(event(android.view.MotionEvent.ACTION_DOWN))
        idle()
        root.dispatchTouchEvent(event(android.view.MotionEvent.ACTION_UP))
        idle()
    }

    /** Clicks the first clickable Compose node (past [skip] others) of the topmost window that has one. */
    fun composeClickFirst(skip: Int = 0) {
        composeNodes().filter { it.config.contains(SemanticsActions.OnClick) }[skip].config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /** Types [text] into the topmost Compose text field. */
    fun composeType(text: String) {
        composeNodes().first { it.config.contains(SemanticsActions.SetText) }
            .config[SemanticsActions.SetText].action!!.invoke(androidx.compose.ui.text.AnnotatedString(text))
        idle()
    }

    /** Every text Compose shows. */
    fun composeTexts(): List<String> = composeNodes().flatMap { node ->
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
    }

    /** Clicks the topmost clickable Compose node that shows [text]. */
    fun composeClick(text: String) {
        val node = composeNodes().first { node ->
            node.config.contains(SemanticsActions.OnClick) &&
                node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }
        }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /** Taps view [id] inside row [position] of list [list]. */
    fun clickRow(activity: Activity, list: Int, position: Int, id: Int) {
        val rv = activity.findViewById<androidx.recyclerview.widget.RecyclerView>(list)
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 8000)
        rv.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(id).performClick()
        idle()
    }

    /** Presses the middle of [view] for [ms] milliseconds of real time (compose delays run on a real clock). */
    fun press(view: View, ms: Long) {
        val x = view.width / 2f
        val y = view.height / 2f
        val t = android.os.SystemClock.uptimeMillis()
        fun event(action: Int, time: Long) = android.view.MotionEvent.obtain(t, time, action, x, y, 0)
            .apply { source = android.view.InputDevice.SOURCE_TOUCHSCREEN }
        view.dispatchTouchEvent(event(android.view.MotionEvent.ACTION_DOWN, t))
        idle()
        waitFor(ms)
        view.dispatchTouchEvent(event(android.view.MotionEvent.ACTION_UP, t + ms))
        idle()
    }

    /** Taps item [id] of the toolbar's add menu (add lamp, add group, virtual lamp). */
    fun addMenu(main: MainActivity, id: Int) {
        click(main, R.id.ivRight)
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(id).performClick()
        idle()
    }

    /** Confirms the open DialogX dialog, typing [text] first when given. */
    fun confirm(text: String? = null) {
        text?.let { (shown(R.id.content) as EditText).setText(it) }
        shown(R.id.ok).performClick()
        idle()
    }
}
