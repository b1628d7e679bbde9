/*
 * Hosts the GLX-OC22 DIY panel and holds the state its Compose panels read and change: the mode
 * flag, the colour flow, brightness, speed and a ten-slot colour block list. initView gives each
 * of six ComposeViews a content object built with this fragment, so all panels share these fields.
 * Speed and brightness are reloaded from currentSpeed and currentBrightness whenever the fragment
 * resumes or is shown again. sendColorCommand splits the current colour into RGB and sends it to
 * the device through BleTDManager.
 */
package com.lanrotro.ledlamppro.ui.glxoc22

import android.graphics.Color
import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.drake.engine.base.EngineFragment
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.databinding.FragmentGlxOc22DiyBinding
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme
import com.lanrotro.ledlamppro.util.currentBrightness
import com.lanrotro.ledlamppro.util.currentSpeed
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * GLX-OC22 专用 DIY 面板。
 *
 * 模式仅 常规闪烁 / 闪光灯 两态。
 */
class GlxOc22DiyFragment : EngineFragment<FragmentGlxOc22DiyBinding>(R.layout.fragment_glx_oc22_diy) {

    /** 当前模式：true=闪光灯，false=常规闪烁，不做持久化。 */
    var isStrobeMode = false

    /** 当前单色颜色，sendColorCommand 据此下发。 */
    val normalColorState = MutableStateFlow<Int>(Color.RED)

    /** 当前亮度 0-100。 */
    var brightness by mutableStateOf((currentBrightness() * 100).toInt())

    /** 当前速度档。 */
    var speed by mutableStateOf(currentSpeed())

    private var commandRunnable: Runnable? = null
    /**
     * This handler is bound to the main looper, so any runnable posted to it runs on the UI
     * thread.
     */
    private val commandHandler = Handler(Looper.getMainLooper())

    /** 是否正在「填充空白槽位」模式。 */
    var isFillingEmptySlot = false

    /** RGB 弹窗可见性。 */
    var rgbDialog by mutableStateOf(false)

    /* ───── 色块板 ───── */
    private val colorBlockList: MutableList<Int?> = mutableListOf(
        Color.RED, Color.GREEN, Color.BLUE, Color.CYAN, Color.YELLOW,
        Color.WHITE, null, null, null, null
    )
    /**
     * This starts empty and initData fills it from colorBlockList: six preset colours followed by
     * four null slots.
     */
    val colorBlockState: SnapshotStateList<Int?> = mutableStateListOf()

    /** 当前选中的色块下标，-1 表示未选中。 */
    var selectedBlockIndex by mutableIntStateOf(-1)

    companion object {
        fun newInstance() = GlxOc22DiyFragment()
    }

    /**
     * Clearing first keeps the list at ten entries if initData runs again, instead of appending a
     * second copy.
     */
    override fun initData() {
        colorBlockState.clear()
        colorBlockState.addAll(colorBlockList)
    }

    override fun onResume() {
        super.onResume()
        // Brightness is scaled by 100 and truncated, so a stored 0.456 becomes 45.
        speed = currentSpeed()
        brightness = (currentBrightness() * 100).toInt()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Show and hide transactions do not trigger onResume, so the values are reloaded here when
        // the fragment becomes visible again.
        if (!hidden) {
            speed = currentSpeed()
            brightness = (currentBrightness() * 100).toInt()
        }
    }

    override fun initView() {
        binding.apply {
            // Each content object is built with the fragment and then invoked as the composable,
            // inside ProTheme.
            modeSwitchCompose.setContent {
                ProTheme { ModeSwitchContent(this@GlxOc22DiyFragment)() }
            }
            paletteCompose.setContent {
                ProTheme { PaletteRgbContent(this@GlxOc22DiyFragment)() }
            }
            rgbTextCompose.setContent {
                ProTheme { RgbSwatchContent(this@GlxOc22DiyFragment)() }
            }
            colorBlockCompose.setContent {
                ProTheme { ColorBlockSelectContent(this@GlxOc22DiyFragment)() }
            }
            speedCompose.setContent {
                ProTheme { SpeedProgressContent(this@GlxOc22DiyFragment)() }
            }
            brightnessCompose.setContent {
                ProTheme { BrightnessProgressContent(this@GlxOc22DiyFragment)() }
            }
        }
    }

    /**
     * 将当前颜色 + 速度 + 亮度立即下发到设备。
     * 命令路由：
     *  - 常规闪烁 → BleTDManager.sendMonoFlow(r, g, b, brightness, speed)
     *  - 闪光灯   → BleTDManager.sendMonoStrobe(r, g, b, brightness, speed)
     */
    fun sendColorCommand() {
        // Reads the latest colour from the flow; for Color.RED, the channels below come out as
        // 255, 0, 0.
        val c = normalColorState.value
        val r = Color.red(c)
        val g = Color.green(c)
        val b = Color.blue(c)
        // isStrobeMode is not persisted, so a new fragment starts in normal flashing mode.
        if (isStrobeMode) {
            // Both branches send the same five arguments; only the BleTDManager call differs.
            BleTDManager.sendMonoStrobe(r, g, b, brightness, speed)
        } else {
            BleTDManager.sendMonoFlow(r, g, b, brightness, speed)
        }
    }

    override fun onDestroyView() {
        // Adds no teardown of its own beyond the base class.
        super.onDestroyView()
    }
}
