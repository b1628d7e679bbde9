/*
 * Lets the user compose the text shown on a curtain lamp and style it with a frame, a gradient
 * background, a text colour, a background colour, a move mode, a speed and a brightness. Each
 * choice updates a TextView preview, is persisted through the update* helpers and is sent over BLE
 * through BleTDManager. When currentIsLampAS() is true, the text is rendered to RLE frames by
 * LPCurtainLampHelper on a single-thread executor and uploaded with sendLampasRleImages. Otherwise
 * each character is drawn by a hidden TextView on the UI thread, stitched into a 20-pixel-high
 * strip on the executor and sent by send(). The frameIndex and bgIndex setters drive both the
 * selection markers and the sends, and suppressLampasSend keeps the LampAS paths quiet while
 * onViewCreated runs initListener, initView and initData in that order.
 */
package com.lanrotro.ledlamppro.ui

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Color
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.core.view.drawToBitmap
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.AppConstant.CLDynamicImageType
import com.lanrotro.ledlamppro.AppConstant.CLStaticImageType
import com.lanrotro.ledlamppro.AppConstant.ELKMoveType
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.databinding.ActivityCurtainLampTextBinding
import com.lanrotro.ledlamppro.ui.compose.components.BrightnessProgressBar
import com.lanrotro.ledlamppro.ui.compose.components.SpeedProgressBar
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme
import com.lanrotro.ledlamppro.view.ColorPicker
import com.lanrotro.ledlamppro.util.DialogUtils
import com.lanrotro.ledlamppro.util.ImageUtils
import com.lanrotro.ledlamppro.util.color
import com.lanrotro.ledlamppro.util.currentBrightness
import com.lanrotro.ledlamppro.util.currentDeviceType
import com.lanrotro.ledlamppro.util.currentGroupLinkedOrientation
import com.lanrotro.ledlamppro.util.currentIsGroup
import com.lanrotro.ledlamppro.util.currentIsLampAS
import com.lanrotro.ledlamppro.util.currentSpeed
import com.lanrotro.ledlamppro.util.filterEmoji
import com.lanrotro.ledlamppro.util.gradientView
import com.lanrotro.ledlamppro.util.updateCurrentBrightness
import com.lanrotro.ledlamppro.util.updateCurrentSpeed
import com.lanrotro.ledlamppro.util.sql.currentCLText
import com.lanrotro.ledlamppro.util.sql.currentCLTextBgColor
import com.lanrotro.ledlamppro.util.sql.currentCLTextBgIndex
import com.lanrotro.ledlamppro.util.sql.currentCLTextColor
import com.lanrotro.ledlamppro.util.sql.currentCLTextFrameIndex
import com.lanrotro.ledlamppro.util.sql.currentCLTextMoveIndex
import com.lanrotro.ledlamppro.util.sql.getCurELKDeviceGroup
import com.lanrotro.ledlamppro.util.sql.updateCLText
import com.lanrotro.ledlamppro.util.sql.updateCLTextBgColor
import com.lanrotro.ledlamppro.util.sql.updateCLTextBgIndex
import com.lanrotro.ledlamppro.util.sql.updateCLTextColor
import com.lanrotro.ledlamppro.util.sql.updateCLTextFrameIndex
import com.lanrotro.ledlamppro.util.sql.updateCLTextMoveIndex
import com.lanrotro.ledlamppro.util.LPCurtainLampHelper
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * State lives in the fields below, and the property setters act as commands: assigning frameIndex
 * or bgIndex redraws the preview, talks to the device and persists the value in one step.
 */
class CurtainLampTextFragment : Fragment() {

    /**
     * Lazy, so it is evaluated once, on first use in send(). It is true only when the device type
     * supports the joint screen and a group is currently selected.
     */
    private val isLinked by lazy {
        currentDeviceType().isSupportCurtainLampJointScreen() && currentIsGroup()
    }

    /**
     * Number of devices in the current group, or 1 when there is no group. It is lazy, so later
     * group changes are not seen by this fragment instance.
     */
    private val linkedSize by lazy {
        if (getCurELKDeviceGroup() == null) 1 else getCurELKDeviceGroup()!!.devices.size
    }

    /**
     * Forced to 0 for groups of more than three devices; otherwise it is the stored orientation.
     * send() pads short text with blank tiles only when this is non-zero.
     */
    private val linkedOrientation by lazy {
        if (linkedSize > 3) 0 else currentGroupLinkedOrientation()
    }

    /**
     * A single thread, so renders and uploads run one at a time in submission order. shutdownNow
     * in onDestroy interrupts a task blocked on the latch in sendImages.
     */
    private val executors: ExecutorService = Executors.newSingleThreadExecutor()

    /**
     * Last text passed to setText; sendImages and send read its length. initData writes the
     * preview directly and not this field, so it holds "ABCD" until the first setText.
     */
    private var text: String = "ABCD"

    //本次发送是否要设定运动
    private var sendFlag = false
    /**
     * Starts true and is cleared by the first accepted text entry or the first setModeIndex call.
     * The first entry also selects LEFT, and setModeIndex forces one re-render while it is still
     * true.
     */
    private var onceFlag = true

    /**
     * The setter runs on every assignment, including the same value, so re-selecting a frame
     * resends it and persists it again.
     */
    private var frameIndex: Int = 0
        set(value) {
            // LampAS devices hide frame 2, so index 1 is folded to 0; for example, a stored 1
            // restores as frame 1 on those devices.
            val normalizedValue = if (currentIsLampAS() && value == 1) {
                0
            } else {
                value
            }
            field = normalizedValue
            // Hides all seven markers first so that only the matching one stays visible; a value
            // outside 0..6 leaves none visible.
            clearFrameState()
            when (normalizedValue) {
                0 -> binding.viewSelectFrame1.visibility = View.VISIBLE
                1 -> binding.viewSelectFrame2.visibility = View.VISIBLE
                2 -> binding.viewSelectFrame3.visibility = View.VISIBLE
                3 -> binding.viewSelectFrame4.visibility = View.VISIBLE
                4 -> binding.viewSelectFrame5.visibility = View.VISIBLE
                5 -> binding.viewSelectFrame6.visibility = View.VISIBLE
                6 -> binding.viewSelectFrame7.visibility = View.VISIBLE
            }
            sendFrameImage(normalizedValue)
            // On non-LampAS devices every frame change also resets the animation to LEFT.
            if (!currentIsLampAS()) {
                BleTDManager.clAnimationEffect(ELKMoveType.LEFT)
            }
            // Picking a frame on LampAS switches decoration from a pure background colour to the
            // frame border. Tiles are drawn only while the decoration mask is off, and the solid
            // background is cleared so it does not cover them.
            if (currentIsLampAS()) {
                lampasUsePureBackground = false
                lampasUseFrameBorder = true
                if (isLampasDecorationEnabled()) {
                    updateFrameDecoration(normalizedValue)
                    binding.tvContext.setBackgroundColor(Color.TRANSPARENT)
                }
            }
            updateCLTextFrameIndex(normalizedValue)
        }

    /**
     * Index 0..3 picks one of four gradient images that fill the text. The setter applies the
     * preview shader and re-renders the text frames on LampAS, or sends a background image on
     * other devices.
     */
    private var bgIndex: Int = 0
        set(value) {
            field = value
            clearBgState()
            // A value outside 0..3 shows no marker and applies no shader, but it is still passed
            // to sendBgImage, which maps it to the fourth image, and it is still persisted.
            when (value) {
                0 -> {
                    binding.viewSelectBg1.visibility = View.VISIBLE
                    setTextGradientColor(0)
                }
                1 -> {
                    binding.viewSelectBg2.visibility = View.VISIBLE
                    setTextGradientColor(1)
                }
                2 -> {
                    binding.viewSelectBg3.visibility = View.VISIBLE
                    setTextGradientColor(2)
                }
                3 -> {
                    binding.viewSelectBg4.visibility = View.VISIBLE
                    setTextGradientColor(3)
                }
            }
            // On LampAS, picking a gradient always puts the text back into gradient mode. The
            // device colour switch is turned off and the text is re-rendered with the gradient
            // baked into the frames, unless sends are suppressed or the text style is masked.
            if (currentIsLampAS()) {
                lampasUseGradientText = true
                if (!suppressLampasSend && isLampasTextStyleEnabled()) {
                    BleTDManager.clTextColorSwitch(false)
                    sendLampasTextContent()
                }
            }
            sendBgImage(value)
            updateCLTextBgIndex(value)
        }

    /**
     * Red until initData restores the stored colour.
     */
    private var textColor = Color.RED

    private var bgColor = Color.TRANSPARENT

    /**
     * True means the mask overlay is shown and the matching feature is off;
     * isLampasDecorationEnabled and isLampasTextStyleEnabled return their negations.
     */
    private var viewMask = true
    private var viewTextMask = true

    //当前选择的动态模式
    internal val sportsModeIndex = mutableIntStateOf(-1)
    /**
     * Last move type applied. setModeIndex compares the new type against it to decide whether the
     * text layout must be re-rendered, and send() reads it in its upload callback.
     */
    private var oldMoveType = ELKMoveType.FIXED
    /**
     * Set by setBgColor and cleared by a frame choice. With the frame border off, it decides
     * whether applyLampasDecorationState shows bgColor or nothing.
     */
    private var lampasUsePureBackground: Boolean = false
    /**
     * True after a gradient choice, false after a solid colour. It decides whether unmasking the
     * text style re-renders gradient frames or turns on the device colour switch.
     */
    private var lampasUseGradientText: Boolean = true
    /**
     * Decides whether the decoration toggle in setViewMask drives the frame switch or the
     * background colour switch.
     */
    private var lampasUseFrameBorder: Boolean = true
    /**
     * Starts true so the setters invoked during initView and initData update the preview without
     * sending anything on the LampAS paths. It is cleared at the end of initView and again, for
     * LampAS, after initData.
     */
    private var suppressLampasSend: Boolean = true

    /**
     * Set whenever a gradient is chosen. setTextColor on LampAS is the only place that clears it,
     * so on other devices updateText and setViewTextMask keep reapplying the gradient shader after
     * a colour pick.
     */
    private var gradientColorFlag = false
    /**
     * Records whether the last successful LampAS upload had the gradient baked in. Masking the
     * text style uses it to decide whether plain frames must be re-sent.
     */
    private var lampasGradientTextFramesActive = false
    /**
     * Null until the first LampAS send. It records whether that send used one character per frame,
     * so setModeIndex can tell if a mode change needs a new layout. It is written before the
     * upload result is known.
     */
    private var lampasLastSentCharacterFrames: Boolean? = null
    /**
     * Stops a second plain-frame resend from being queued while one is in flight; the completion
     * callback clears it.
     */
    private var lampasWhiteTextFramePending = false

    private val speed = mutableIntStateOf(currentSpeed())
    /**
     * Stored brightness is a fraction that is scaled to the slider range; for example, 0.75
     * becomes 75.
     */
    private val brightness = mutableIntStateOf((currentBrightness() * 100).toInt())

    private lateinit var binding: ActivityCurtainLampTextBinding
    /**
     * The order defines what sportsModeIndex and the persisted move index mean: 0 LEFT, 1 RIGHT, 2
     * FIXED, 3 DOWN, 4 UP, 5 FLASH.
     */
    internal val sportsMoveList = listOf(
        Pair(R.drawable.left, ELKMoveType.LEFT),
        Pair(R.drawable.right, ELKMoveType.RIGHT),
        Pair(R.drawable.fixed, ELKMoveType.FIXED),
        Pair(R.drawable.down, ELKMoveType.DOWN),
        Pair(R.drawable.up, ELKMoveType.UP),
        Pair(R.drawable.flashing, ELKMoveType.FLASH)
    )

    companion object {
        fun newInstance() = CurtainLampTextFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager attaches the returned root.
        binding = DataBindingUtil.inflate(
            inflater, R.layout.activity_curtain_lamp_text, container, false
        )
        return binding.root
    }

    /**
     * initView runs before initData so that, on LampAS, the masks are already off and the preview
     * font is set when the restoring setters draw the preview.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListener()
        initView()
        initData()
    }

    override fun onDestroy() {
        // Interrupts any running render; sendImages returns when its latch wait is interrupted.
        executors.shutdownNow()
        super.onDestroy()
    }

    /**
     * Restores the persisted text, colours, move mode, frame and gradient through the same setters
     * the UI uses, so the device receives each value on non-LampAS. LampAS suppresses those sends
     * and then makes one combined text send.
     */
    private fun initData() {
        val isLampAsDevice = currentIsLampAS()
        if (isLampAsDevice) {
            suppressLampasSend = true
        }
        // An empty stored text falls back to "ABCD".
        binding.tvContext.text = currentCLText().ifEmpty { "ABCD" }
        textColor = currentCLTextColor().also {
            setTextColor(it)
        }
        bgColor = currentCLTextBgColor().also { setBgColor(it) }
        // LampAS devices start in LEFT mode whatever move index was stored.
        if (isLampAsDevice) {
            sportsModeIndex.intValue = 0
            oldMoveType = ELKMoveType.LEFT
        } else {
            val curIndex = currentCLTextMoveIndex()
            // An out-of-range stored index leaves sportsModeIndex at -1. getCurMoveType then
            // resolves it to LEFT, while oldMoveType stays FIXED.
            if (curIndex in sportsMoveList.indices) {
                sportsModeIndex.intValue = curIndex
                oldMoveType = sportsMoveList[sportsModeIndex.intValue].second
            }
        }
        // Clamped so the setters get a valid index; for example, a stored 9 becomes 6. bgIndex is
        // assigned after the colour restore, so its gradient shader ends up on the preview.
        frameIndex = currentCLTextFrameIndex().coerceIn(0, 6)
        bgIndex = currentCLTextBgIndex().coerceIn(0, 3)
        // Lifts suppression only after every restore, then pushes the whole text once.
        if (isLampAsDevice) {
            suppressLampasSend = false
            sendInitialLampasText()
        }
    }


    private fun initView() {
        // The mode selector composable receives this fragment and works through sportsModeIndex,
        // sportsMoveList and setModeIndex.
        binding.textModeCompose.setContent {
            ProTheme { CurtainLampTextContent(this) }
        }
        binding.speedAndBrightnessCompose.setContent { // 速度与亮度
            Column(
                modifier = Modifier.padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(Modifier.height(20.dp))
                // Each slider change updates the compose state, persists the value and sends it
                // immediately.
                SpeedProgressBar(speed = speed.intValue, onSpeedChange = {
                    speed.intValue = it
                    updateCurrentSpeed(it)
                    BleTDManager.setSpeed(it)
                })
                Spacer(Modifier.height(20.dp))
                // The slider works in 0..100 and is persisted as a fraction; for example, 40 is
                // stored as 0.4 and sent as 40.
                BrightnessProgressBar(brightness = brightness.intValue, onBrightnessChange = {
                    brightness.intValue = it
                    updateCurrentBrightness(it.toFloat() / 100)
                    BleTDManager.setBrightness(it)
                })
            }
        }

        // Tints both toggle icons white.
        binding.ivFrame.setColorFilter(color(requireContext(), R.color.white))
        binding.ivBg.setColorFilter(color(requireContext(), R.color.white))
        initGradientView()

        // These hidden views rasterise single characters for the non-LampAS strip; with
        // anti-aliasing off, glyph edges are not blended with the background.
        binding.tvContextHiddenCenter.paint.isAntiAlias = false
        binding.tvContextHiddenLeft.paint.isAntiAlias = false
        // LampAS layout: preview font and paint, box weights, visible toggles, masks off, Send
        // hidden and frame 2 hidden, which matches the 1-to-0 fold in the frameIndex setter.
        if (currentIsLampAS()) {
            binding.tvContext.typeface = LPCurtainLampHelper.lampasTextPreviewTypeface()
            LPCurtainLampHelper.configureLampasTextPaint(
                binding.tvContext.paint,
                LPCurtainLampHelper.lampasTextPreviewTypeface()
            )
            (binding.rlLampasLeftBox.layoutParams as LinearLayout.LayoutParams).apply {
                height = 0
                weight = 2f
                binding.rlLampasLeftBox.layoutParams = this
            }
            (binding.rlLampasRightBox.layoutParams as LinearLayout.LayoutParams).apply {
                height = 0
                weight = 2f
                binding.rlLampasRightBox.layoutParams = this
            }
            binding.ivBgLayout.visibility = View.VISIBLE
            binding.ivBg.visibility = View.VISIBLE
            binding.ivFrameLayout.visibility = View.VISIBLE
            binding.ivFrame.visibility = View.VISIBLE
            stretchLampasTextMask()
            resizeLampasSwitchButtons()
            resizeLampasGradientButtons()
            // These calls open both features while suppressLampasSend is still true, so they
            // change only the preview and the enabled state of the pickers.
            setViewTextMask(false)
            setViewMask(false)
            binding.btnSend.visibility = View.GONE
            binding.rlFrame2.visibility = View.GONE
        }
        // Only the LampAS paths read this flag.
        suppressLampasSend = false
    }

    private fun initListener() {
        //选择边框
        binding.rlFrame1.setOnClickListener { frameIndex = 0 }
        // Frame 2 is ignored on LampAS.
        binding.rlFrame2.setOnClickListener { if (!currentIsLampAS()) frameIndex = 1 }
        binding.rlFrame3.setOnClickListener { frameIndex = 2 }
        binding.rlFrame4.setOnClickListener { frameIndex = 3 }
        binding.rlFrame5.setOnClickListener { frameIndex = 4 }
        binding.rlFrame6.setOnClickListener { frameIndex = 5 }
        binding.rlFrame7.setOnClickListener { frameIndex = 6 }

        //选择背景
        binding.rlBg1.setOnClickListener { bgIndex = 0 }
        binding.rlBg2.setOnClickListener { bgIndex = 1 }
        binding.rlBg3.setOnClickListener { bgIndex = 2 }
        binding.rlBg4.setOnClickListener { bgIndex = 3 }

        //选择文字颜色
        binding.cpTextColor.setOnChangeListener(object : ColorPicker.OnColorChangedListener {
            override fun onColorChanged(color: Int, fromUser: Boolean) {
                // Only user-driven changes are applied, so setting the picker in code does not
                // resend the colour.
                if (fromUser) {
                    textColor = color
                    setTextColor(textColor)
                }
            }
        })
        //选择文字背景颜色
        binding.cpBgColor.setOnChangeListener(object : ColorPicker.OnColorChangedListener {
            override fun onColorChanged(color: Int, fromUser: Boolean) {
                if (fromUser) {
                    bgColor = color
                    setBgColor(bgColor)
                }
            }
        })

        // The two toggles flip their masks; on LampAS the matching colour picker is disabled while
        // its mask is shown.
        binding.ivBgLayout.setOnClickListener {
            setViewTextMask(!viewTextMask)
        }

        binding.ivFrameLayout.setOnClickListener {
            setViewMask(!viewMask)
        }

        // Starts the RLE text render and upload directly.
        binding.btnSend.setOnClickListener {
            sendLampasTextContent()
        }

        // The dialog opens prefilled with the preview text. The result is filtered for emoji and
        // rejected when empty or longer than 60 characters; for example, 61 characters shows the
        // too-long message.
        binding.hsvText.setOnHorizontalClickListener {
            DialogUtils.showCurtainLampTextInputDialog(binding.tvContext.text.toString()) {
                if (it.isNotEmpty()) {
                    val result = filterEmoji(it)
                    if (result.length <= 60) {
                        // For the first accepted text, LEFT is selected and setModeIndex(true)
                        // only persists the mode. setText has already rendered with LEFT, so no
                        // layout change is detected and skipEffect suppresses a second effect
                        // command.
                        if (onceFlag) {
                            onceFlag = false
                            //只有首次初始化时需要选中默认动画
                            sportsModeIndex.intValue = 0
                            oldMoveType = ELKMoveType.LEFT
                            setText(result)
                            setModeIndex(true)
                        } else {
                            setText(result)
                        }

                    } else {
                        DialogUtils.showFailed(R.string.string_curtain_lamp_text_too_long)
                    }
                } else {
                    DialogUtils.showFailed(R.string.string_curtain_lamp_text_cannot_be_empty)
                }
            }
        }

    }

    /**
     * Called after sportsModeIndex changes. Scrolling modes (LEFT and RIGHT) use a different text
     * layout from the others, so the text is re-rendered only when the new mode crosses between
     * those groups; otherwise just the animation effect is sent.
     */
    internal fun setModeIndex(skipEffect: Boolean = false) {
        val curMoveType = getCurMoveType()
        sendFlag = false
        if (currentIsLampAS()) {
            // LampAS example: LEFT to RIGHT keeps one continuous strip, so only the effect with
            // 255 is sent. LEFT to UP needs one character per frame, so the text is re-sent and
            // the direction is applied when the upload completes.
            val sendCharacterFrames = usesLampasCharacterFrames(curMoveType)
            sendFlag = lampasLastSentCharacterFrames != sendCharacterFrames
            oldMoveType = curMoveType
            if (sendFlag) {
                sendLampasTextContent(oneCharacterPerFrameOverride = sendCharacterFrames)
            } else if (!skipEffect) {
                BleTDManager.clAnimationEffect(255, oldMoveType)
            }
            return
        }
        // Non-LampAS example: FIXED to LEFT or LEFT to DOWN sets sendFlag, while LEFT to RIGHT or
        // UP to FLASH does not.
        if (curMoveType == ELKMoveType.RIGHT || curMoveType == ELKMoveType.LEFT) {
            if (oldMoveType != ELKMoveType.RIGHT && oldMoveType != ELKMoveType.LEFT) {
                sendFlag = true
            }
        } else {
            if (oldMoveType == ELKMoveType.RIGHT || oldMoveType == ELKMoveType.LEFT) {
                sendFlag = true
            }
        }
        oldMoveType = curMoveType
        val rendered = sendFlag || onceFlag
        if (sendFlag || onceFlag) {
            onceFlag = false
            // Re-renders from the visible text; text over 60 characters after filtering is not
            // re-sent.
            val context = binding.tvContext.text.toString()
            if (context.isNotEmpty()) {
                val str = filterEmoji(context)
                if (str.length <= 60) {
                    setText(str)
                }
            }
        }

        updateCLTextMoveIndex(sportsModeIndex.intValue)
        // For LEFT and RIGHT the effect is sent here only when no re-render was started; otherwise
        // send() applies it from its upload callback after the images are transferred.
        if ((curMoveType != ELKMoveType.LEFT && curMoveType != ELKMoveType.RIGHT) || (!rendered && !skipEffect)) {
            // Non-scrolling types get their effect right away, even when a re-render has just been
            // started.
            BleTDManager.clAnimationEffect(oldMoveType)
        }

    }

    /**
     * Scrolling modes render the text as one continuous strip; every other mode uses one character
     * per frame.
     */
    private fun usesLampasCharacterFrames(moveType: ELKMoveType): Boolean {
        return moveType != ELKMoveType.LEFT && moveType != ELKMoveType.RIGHT
    }

    /**
     * Clamped so that the initial -1 resolves to index 0, LEFT.
     */
    private fun getCurMoveType(): ELKMoveType {
        val curMoveType =
            sportsMoveList[sportsModeIndex.intValue.coerceIn(0, sportsMoveList.size - 1)].second
        return curMoveType
    }

    /**
     * On LampAS the frame is rendered as RLE on the executor unless suppressed. Otherwise the
     * frame drawable is converted to RGB333 and sent as a TEXT_GRADIENT_IMAGE static image.
     */
    private fun sendFrameImage(value: Int) {
        if (currentIsLampAS()) {
            if (!suppressLampasSend) {
                sendLampasFrameImage(value)
            }
            return
        }
        val drawable = when (value) {
            0 -> ContextCompat.getDrawable(requireContext(), R.drawable.ic_curtain_lamp_text_short_frame_1)
            1 -> ContextCompat.getDrawable(requireContext(), R.drawable.ic_curtain_lamp_text_short_frame_2)
            2 -> ContextCompat.getDrawable(requireContext(), R.drawable.ic_curtain_lamp_text_short_frame_3)
            3 -> ContextCompat.getDrawable(requireContext(), R.drawable.ic_curtain_lamp_text_short_frame_4)
            4 -> ContextCompat.getDrawable(requireContext(), R.drawable.ic_curtain_lamp_text_short_frame_5)
            5 -> ContextCompat.getDrawable(requireContext(), R.drawable.ic_curtain_lamp_text_short_frame_6)
            6 -> ContextCompat.getDrawable(requireContext(), R.drawable.ic_curtain_lamp_text_short_frame_7)
            else -> ContextCompat.getDrawable(
                requireContext(),
                R.drawable.ic_curtain_lamp_text_short_frame_1
            )
        }
        //有底图发送底图
        binding.tvContext.setBackgroundColor(Color.TRANSPARENT)
        // The cast requires the frame resources to decode as BitmapDrawable.
        val bitmap = (drawable as BitmapDrawable).bitmap

        val image = LPCurtainLampHelper.imageToRGB333(bitmap)
        BleTDManager.clStaticImage(
            image,
            CLStaticImageType.TEXT_GRADIENT_IMAGE
        )
    }

    /**
     * Non-LampAS only: the gradient image is scaled to 20 by 20 before RGB333 conversion. A null
     * scale result sends nothing.
     */
    private fun sendBgImage(value: Int) {
        if (currentIsLampAS()) {
            return
        }
        val context = requireContext()
        val drawable = when (value) {
            0 -> ContextCompat.getDrawable(context, R.drawable.ic_curtain_lamp_text_bg_1)
            1 -> ContextCompat.getDrawable(context, R.drawable.ic_curtain_lamp_text_bg_2)
            2 -> ContextCompat.getDrawable(context, R.drawable.ic_curtain_lamp_text_bg_3)
            else -> ContextCompat.getDrawable(context, R.drawable.ic_curtain_lamp_text_bg_4)
        }
        val bitmap = (drawable as BitmapDrawable).bitmap

        // 这里对图片进行缩放模拟
        val zoomBitmap = ImageUtils.zoomBitmap(bitmap, 20, 20)
        zoomBitmap?.let {
            val image = LPCurtainLampHelper.imageToRGB333(it)
            BleTDManager.clStaticImage(
                image,
                CLStaticImageType.BACKGROUND_IMAGE
            )
        }
    }

    /**
     * Sends the text with all the default options.
     */
    private fun sendLampasFull() {
        sendLampasTextContent()
    }

    /**
     * Sets the LEFT effect first and then, after a 130 ms delay, sends the text without reapplying
     * the direction. The isAdded and view checks skip the send if the fragment has lost its view
     * by then.
     */
    private fun sendInitialLampasText() {
        BleTDManager.clAnimationEffect(255, ELKMoveType.LEFT)
        binding.root.postDelayed({
            if (isAdded && view != null) {
                sendLampasTextContent(
                    oneCharacterPerFrameOverride = null,
                    applyGlobalDirectionAfterComplete = false
                )
            }
        }, 130)
    }

    /**
     * Snapshots everything on the calling thread (text, measured preview size, move type, speed,
     * style and gradient index), then renders and uploads on the executor. Later UI changes
     * therefore do not affect a send that is already queued.
     */
    private fun sendLampasTextContent(
        oneCharacterPerFrameOverride: Boolean? = null,
        applyGlobalDirectionAfterComplete: Boolean = true,
        onComplete: ((Boolean) -> Unit)? = null
    ) {
        val textValue = binding.tvContext.text.toString()
        val previewSampleSize = lampasPreviewGradientSampleSize(textValue)
        // Captured so the completion callback applies the direction that was current when this
        // send started.
        val expectedMoveType = oldMoveType
        val transitionType = getEffectByteForEndCmd(expectedMoveType)
        // toByte keeps only the low 8 bits of the speed.
        val speedValue = speed.intValue.toByte()
        val useGradient = isLampasTextStyleEnabled() && lampasUseGradientText
        // With no override, the layout follows oldMoveType: a continuous strip for LEFT and RIGHT,
        // one character per frame otherwise.
        val oneCharacterPerFrame = oneCharacterPerFrameOverride ?: usesLampasCharacterFrames(oldMoveType)
        lampasLastSentCharacterFrames = oneCharacterPerFrame
        val bgIndexValue = bgIndex
        executors.execute {
            sendLampasText(
                LPCurtainLampHelper.renderLampasTextOnly(
                    textValue, bgIndexValue, useGradient, previewSampleSize.first,
                    previewSampleSize.second,
                    oneCharacterPerFrame
                ),
                transitionType,
                speedValue
            ) { success ->
                if (success) {
                    // On failure neither the gradient flag nor the direction is updated, but
                    // onComplete still receives false.
                    lampasGradientTextFramesActive = useGradient
                    if (applyGlobalDirectionAfterComplete) {
                        BleTDManager.clAnimationEffect(255, expectedMoveType)
                    }
                }
                onComplete?.invoke(success)
            }
        }
    }

    /**
     * Queued behind any text upload on the same executor.
     */
    private fun sendLampasFrameImage(index: Int) {
        executors.execute {
            val frameRle = LPCurtainLampHelper.renderLampasFrameOnly(index)
            BleTDManager.sendLampasTextFrameRleImage(frameRle)
        }
    }

    /**
     * Returns the text width in pixels and the font line height (bottom minus top), each at least
     * 1; for example, empty text gives a width of 1.
     */
    private fun lampasPreviewGradientSampleSize(textValue: String): Pair<Int, Int> {
        val paint = binding.tvContext.paint
        val previewWidth = paint.measureText(textValue).toInt().coerceAtLeast(1)
        val metrics = paint.fontMetricsInt
        val previewHeight =
            (metrics.bottom - metrics.top).coerceAtLeast(1).coerceAtLeast(1)
        return Pair(previewWidth, previewHeight)
    }

    /**
     * Non-LampAS path. Each character is drawn on the UI thread and copied into one strip on the
     * executor, then handed to send(). Returns early on empty text and routes LampAS to the RLE
     * path.
     */
    private fun sendImages() {
        if (text.isEmpty()) {
            return
        }
        if (currentIsLampAS()) {
            sendLampasTextContent()
            return
        }
        val imageArray = ArrayList<IntArray>()
        val textValue = text
        executors.execute {
            // The strip allows 20 pixels per character, so it relies on each glyph bitmap being at
            // most 20 pixels wide; only colorArrayIndex columns are used later.
            val newBitmap = Bitmap.createBitmap(textValue.length * 20, 20, Bitmap.Config.ARGB_8888)
            var colorArrayIndex = 0
            textValue.forEachIndexed { index, char ->
                var bitmap: Bitmap? = null
                val latch = CountDownLatch(1)
                // If the fragment is detached from its activity, the whole render is abandoned.
                val act = activity ?: return@execute
                //等待 drawToBitmap 执行完成
                if (getCurMoveType() == ELKMoveType.LEFT || getCurMoveType() == ELKMoveType.RIGHT) {
                    // drawToBitmap runs in a post so the view has laid out its new text. The
                    // worker blocks on the latch until the bitmap is set.
                    act.runOnUiThread {
                        binding.tvContextHiddenLeft.text = char.toString()
                        binding.tvContextHiddenLeft.post {
                            bitmap = binding.tvContextHiddenLeft.drawToBitmap()
                            latch.countDown()
                        }
                    }
                } else {
                    act.runOnUiThread {
                        binding.tvContextHiddenCenter.text = char.toString()
                        binding.tvContextHiddenCenter.post {
                            bitmap = binding.tvContextHiddenCenter.drawToBitmap()
                            latch.countDown()
                        }
                    }
                }
                try {
                    latch.await()
                } catch (e: InterruptedException) {
                    // Interruption from shutdownNow ends the render without sending.
                    return@execute
                }
                // Reads the top 20 rows, so the hidden views must be at least 20 pixels tall.
                val colorArray = IntArray(bitmap!!.width * 20)
                bitmap!!.getPixels(colorArray, 0, bitmap!!.width, 0, 0, bitmap!!.width, 20)
                //中文标点的宽度减去3像素
                var bitmapWidth = bitmap!!.width
                // Full-width punctuation in scrolling modes is trimmed by 3 columns; for example,
                // a 20-pixel glyph occupies 17 columns and the next character starts 3 pixels
                // earlier.
                if (isChineseSymbol(textValue[index])) {
                    bitmapWidth -= 3
                }
                // The source stride stays bitmap.width while only bitmapWidth columns are copied,
                // which drops the rightmost columns of trimmed glyphs.
                newBitmap.setPixels(
                    colorArray,
                    0,
                    bitmap!!.width,
                    colorArrayIndex,
                    0,
                    bitmapWidth,
                    20
                )
                colorArrayIndex += bitmapWidth
            }
            //将图片转成字符
            imageArray.addAll(LPCurtainLampHelper.imageToNumber(newBitmap, colorArrayIndex))
            // Runs on the executor thread.
            send(imageArray)
        }
    }

    private fun sendLampasText(
        rleList: List<ByteArray>,
        transitionType: Byte,
        speedByte: Byte,
        onComplete: ((Boolean) -> Unit)? = null
    ) {
        // An empty list returns without calling onComplete.
        if (rleList.isEmpty()) {
            return
        }
        BleTDManager.sendLampasRleImages(
            images = rleList,
            updateEffect = transitionType,
            speed = speedByte,
            onComplete = onComplete
        )
    }

    /**
     * Only matters in scrolling modes; in those modes the five full-width marks listed below
     * count.
     */
    private fun isChineseSymbol(text: Char): Boolean {
        val curMoveType = getCurMoveType()
        if (curMoveType != ELKMoveType.RIGHT && curMoveType != ELKMoveType.LEFT) return false
        return when (text) {
            '，', '。', '！', '？', '；' -> true
            else -> false
        }
    }

    /**
     * 发送图片
     */
    private fun send(imageArray: MutableList<IntArray>) {
        // When the text is shorter than the group and orientation is non-zero, blank 20 by 20
        // tiles fill the gap; for example, 2 characters on 4 devices adds 2 tiles. It uses the
        // text field, not the size of imageArray.
        if (text.length < linkedSize && linkedOrientation != 0) {
            //如果文字长度小于联屏设备数量 就用透明背景补齐
            for (i in 0 until (linkedSize - text.length)) {
                val bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888)

                imageArray.add(LPCurtainLampHelper.imageToRGB333(bitmap))
            }
        }
        if (imageArray.isEmpty()) return
        // A linked group gets a static upload split by orientation; a single device gets a dynamic
        // upload. In both cases, on non-LampAS, the callback applies oldMoveType as it stands when
        // the upload finishes.
        if (isLinked) {
            BleTDManager.cllsSendStaticImage(
                requireActivity(),
                linkedOrientation,
                imageArray,
                CLDynamicImageType.TEXT
            ) {
                if (!currentIsLampAS()) {
                    BleTDManager.clAnimationEffect(oldMoveType)
                }
            }
        } else {
            BleTDManager.clDynamicImage(
                requireActivity(),
                imageArray,
                CLDynamicImageType.TEXT
            ) {
                if (!currentIsLampAS()) {
                    BleTDManager.clAnimationEffect(oldMoveType)
                }
            }
        }
    }

    /**
     * The when covers every move type as an expression, so adding a constant to ELKMoveType breaks
     * compilation here until it is mapped.
     */
    private fun getEffectByteForEndCmd(moveType: ELKMoveType): Byte {
        return when (moveType) {
            ELKMoveType.FIXED -> 0
            ELKMoveType.LEFT -> 1
            ELKMoveType.RIGHT -> 2
            ELKMoveType.UP -> 3
            ELKMoveType.DOWN -> 4
            ELKMoveType.FLASH -> 5
        }.toByte()
    }

    /**
     * 设置文字
     */
    private fun setText(text: String) {
        // Stores the text, refreshes and persists the preview, then renders and sends it.
        this.text = text
        updateText(text)
        sendImages()
    }

    /**
     * Frame tiles are rebuilt because their count depends on the text width, and the gradient
     * shader is reapplied to the new text.
     */
    private fun updateText(text: String) {
        binding.tvContext.text = text
        if (currentIsLampAS()) {
            if (lampasUseFrameBorder && isLampasDecorationEnabled()) {
                updateFrameDecoration(frameIndex)
            }
            if (gradientColorFlag && isLampasTextStyleEnabled()) {
                changeShader(true)
            }
        } else if (gradientColorFlag) {
            changeShader(true)
        }
        updateCLText(text)
    }

    /**
     * 设置文字颜色
     */
    private fun setTextColor(color: Int) {
        // A solid colour replaces the gradient. On LampAS the gradient mode and markers are
        // dropped; on other devices the markers are cleared and the text mask is forced on, which
        // itself sends the colour switch and colour.
        textColor = color
        if (currentIsLampAS()) {
            lampasUseGradientText = false
            gradientColorFlag = false
            clearBgState()
            removeShader()
        } else {
            clearTvColorState()
            removeShader()
        }
        binding.tvContext.setTextColor(color)
        if (currentIsLampAS()) {
            applyLampasTextStyleState()
        }
        updateCLTextColor(color)
        val red = Color.red(color)
        val green = Color.green(color)
        val blue = Color.blue(color)
        // Non-LampAS sends the colour unconditionally; LampAS sends it only when not suppressed
        // and the text style is unmasked.
        if (currentIsLampAS()) {
            if (!suppressLampasSend && isLampasTextStyleEnabled()) {
                BleTDManager.clTextColor(red, green, blue)
            }
        } else {
            BleTDManager.clTextColor(red, green, blue)
        }
    }

    private fun setBgColor(color: Int) {
        bgColor = color
        // On non-LampAS a background colour replaces the frame selection, so the frame markers are
        // cleared.
        if (!currentIsLampAS()) {
            clearFrameState()
        }
        binding.tvContext.setBackgroundColor(color)
        updateCLTextBgColor(color)
        // On LampAS the decoration switches to the pure colour; tiles are cleared and the colour
        // is shown only while decoration is enabled.
        if (currentIsLampAS()) {
            lampasUsePureBackground = true
            lampasUseFrameBorder = false
            if (isLampasDecorationEnabled()) {
                clearFrameState()
                updateFrameDecoration(-1)
                binding.tvContext.setBackgroundColor(color)
            } else {
                binding.tvContext.setBackgroundColor(Color.TRANSPARENT)
            }
        }
        val red = Color.red(color)
        val green = Color.green(color)
        val blue = Color.blue(color)
        if (currentIsLampAS()) {
            if (!suppressLampasSend && isLampasDecorationEnabled()) {
                BleTDManager.clTextBackgroundColor(red, green, blue)
            }
        } else {
            BleTDManager.clTextBackgroundColor(red, green, blue)
        }
    }

    /**
     * open=true shows the mask and turns decoration off. Non-LampAS toggles the device background
     * colour and the preview background. LampAS toggles the frame switch or the background colour
     * switch, depending on the current decoration mode.
     */
    private fun setViewMask(open: Boolean) {
        viewMask = open
        binding.viewMask.visibility = if (open) View.VISIBLE else View.GONE
        if (!currentIsLampAS()) {
            val clTextBackgroundColorSwitch = !open
            BleTDManager.clTextBackgroundColorSwitch(clTextBackgroundColorSwitch)
        }
        if (currentIsLampAS()) {
            if (!suppressLampasSend) {
                if (lampasUseFrameBorder) {
                    BleTDManager.clLampasTextFrameSwitch(!open)
                } else {
                    BleTDManager.clTextBackgroundColorSwitch(!open)
                }
            }
            applyLampasDecorationState()
        } else {
            changeBgState(!open)
        }
    }

    private fun setViewTextMask(open: Boolean) {
        viewTextMask = open
        binding.viewTextMask.visibility = if (open) View.VISIBLE else View.GONE
        if (!currentIsLampAS()) {
            // On non-LampAS the switch command is sent when masking, or when unmasking with a
            // gradient active; masking also resends the solid colour.
            if (gradientColorFlag || open) {
                BleTDManager.clTextColorSwitch(open)
            }
            if (open) {
                BleTDManager.clTextColor(
                    Color.red(textColor),
                    Color.green(textColor),
                    Color.blue(textColor)
                )
            }
        }
        // The preview gradient is hidden while masked and restored when unmasked.
        if (gradientColorFlag) {
            changeShader(!open)
        }
        if (currentIsLampAS()) {
            if (!suppressLampasSend) {
                // Unmasking on LampAS: gradient mode turns the colour switch off and re-renders
                // gradient frames, while solid mode turns the colour switch on.
                if (!open) {
                    if (lampasUseGradientText) {
                        BleTDManager.clTextColorSwitch(false)
                        sendLampasTextContent()
                    } else {
                        BleTDManager.clTextColorSwitch(true)
                    }
                } else {
                    // Masking on LampAS: if gradient frames are on the device, plain frames are
                    // re-sent once. Rendering sees the text style as disabled, so useGradient is
                    // false for that send.
                    BleTDManager.clTextColorSwitch(false)
                    if (lampasGradientTextFramesActive && !lampasWhiteTextFramePending) {
                        lampasWhiteTextFramePending = true
                        sendLampasTextContent(
                            onComplete = { lampasWhiteTextFramePending = false }
                        )
                    }
                }
            }
            applyLampasTextStyleState()
        }
    }

    /**
     * Applies the shared gradientView styling to all eleven selection markers.
     */
    private fun initGradientView() {
        gradientView(
            binding.viewSelectFrame1,
            binding.viewSelectFrame2,
            binding.viewSelectFrame3,
            binding.viewSelectFrame4,
            binding.viewSelectFrame5,
            binding.viewSelectFrame6,
            binding.viewSelectFrame7,
            binding.viewSelectBg1,
            binding.viewSelectBg2,
            binding.viewSelectBg3,
            binding.viewSelectBg4,
        )
    }

    //打开和关闭背景色
    private fun changeBgState(open: Boolean) {
        if (open) {
            binding.tvContext.setBackgroundColor(bgColor)
        } else {
            binding.tvContext.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    /**
     * New params carry no RelativeLayout rules, so the mask fills the whole parent.
     */
    private fun stretchLampasTextMask() {
        binding.viewTextMask.layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
    }

    /**
     * Makes the view a square of sizeDp, converted to pixels.
     */
    private fun resizeSwitchButton(view: View, sizeDp: Int) {
        val sizePx = dpToPx(resources.displayMetrics.density, sizeDp)
        view.layoutParams = view.layoutParams.apply {
            width = sizePx
            height = sizePx
        }
    }

    private fun resizeLampasSwitchButtons() {
        resizeSwitchButton(binding.ivBgLayout, 45)
        resizeSwitchButton(binding.ivFrameLayout, 45)
        resizeSwitchButton(binding.ivBg, 18)
        resizeSwitchButton(binding.ivFrame, 18)
    }

    /**
     * Lays out the four gradient tiles in two rows of 40 dp with a 4 dp gap, then centres them
     * vertically after layout. Example at density 1: height 120 minus 4 padding gives 116
     * available, content is 84, top margin 16.
     */
    private fun resizeLampasGradientButtons() {
        resources.displayMetrics.density.let { density ->
            binding.rlBg.setPadding(
                dpToPx(density, 8),
                dpToPx(density, 2),
                dpToPx(density, 8),
                dpToPx(density, 2)
            )
            (binding.llBgTop.layoutParams as? RelativeLayout.LayoutParams)?.let {
                it.topMargin = 0
                binding.llBgTop.layoutParams = it
            }
            (binding.llBgBottom.layoutParams as? RelativeLayout.LayoutParams)?.let {
                it.topMargin = dpToPx(density, 4)
                binding.llBgBottom.layoutParams = it
            }
            resizeOuter(density, binding.rlBg1)
            resizeOuter(density, binding.rlBg2, marginStartDp = 18)
            resizeOuter(density, binding.rlBg3)
            resizeOuter(density, binding.rlBg4, marginStartDp = 18)
            listOf(binding.rivBg1, binding.rivBg2, binding.rivBg3, binding.rivBg4).forEach {
                resizeInner(density, it)
            }
            binding.rlBg.post {
                val contentHeight = dpToPx(density, 40) * 2 + dpToPx(density, 4)
                val availableHeight = binding.rlBg.height -
                    binding.rlBg.paddingTop -
                    binding.rlBg.paddingBottom
                val topMargin = ((availableHeight - contentHeight) / 2).coerceAtLeast(0)
                (binding.llBgTop.layoutParams as? RelativeLayout.LayoutParams)?.let {
                    it.topMargin = topMargin
                    binding.llBgTop.layoutParams = it
                }
            }
        }
    }

    /**
     * Only views with margin params are resized.
     */
    private fun resizeOuter(density: Float, view: View, marginStartDp: Int? = null) {
        (view.layoutParams as? ViewGroup.MarginLayoutParams)?.let { lp ->
            lp.width = dpToPx(density, 40)
            lp.height = dpToPx(density, 40)
            if (marginStartDp != null) {
                lp.marginStart = dpToPx(density, marginStartDp)
            }
            view.layoutParams = lp
        }
    }

    private fun resizeInner(density: Float, view: View) {
        view.layoutParams = view.layoutParams.apply {
            width = dpToPx(density, 34)
            height = dpToPx(density, 34)
        }
    }

    /**
     * Truncates; for example, 45 dp at density 2.75 is 123.75 and becomes 123.
     */
    private fun dpToPx(density: Float, dp: Int): Int = (dp * density).toInt()

    private fun isLampasTextStyleEnabled(): Boolean = !viewTextMask

    private fun isLampasDecorationEnabled(): Boolean = !viewMask

    /**
     * Masked: white text with no shader. Unmasked: the gradient shader or textColor, depending on
     * lampasUseGradientText. The text colour picker is enabled only when unmasked.
     */
    private fun applyLampasTextStyleState() {
        if (!currentIsLampAS()) {
            return
        }
        val enabled = isLampasTextStyleEnabled()
        binding.cpTextColor.isEnabled = enabled
        if (!enabled) {
            binding.tvContext.paint.shader = null
            binding.tvContext.setTextColor(Color.WHITE)
            binding.tvContext.invalidate()
        } else {
            if (lampasUseGradientText) {
                changeShader(true)
            } else {
                binding.tvContext.paint.shader = null
                binding.tvContext.setTextColor(textColor)
                binding.tvContext.invalidate()
            }
        }
    }

    /**
     * Masked shows no decoration; otherwise the frame border wins over the pure background, and
     * with neither set the preview is left bare.
     */
    private fun applyLampasDecorationState() {
        if (!currentIsLampAS()) {
            return
        }
        val enabled = isLampasDecorationEnabled()
        binding.cpBgColor.isEnabled = enabled
        if (!enabled) {
            binding.tvContext.setBackgroundColor(Color.TRANSPARENT)
            updateFrameDecoration(-1)
        } else if (lampasUseFrameBorder) {
            binding.tvContext.setBackgroundColor(Color.TRANSPARENT)
            updateFrameDecoration(frameIndex)
        } else if (lampasUsePureBackground) {
            updateFrameDecoration(-1)
            binding.tvContext.setBackgroundColor(bgColor)
        } else {
            updateFrameDecoration(-1)
            binding.tvContext.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    /**
     * lampas 专用：根据文字渲染宽度动态拼接顶部和底部边框条带。
     *
     * @param frameIndex 0-6 为边框样式；-1 清除边框
     */
    private fun updateFrameDecoration(frameIndex: Int) {
        // Example at density 2: tiles are 96 by 24 pixels; text plus padding of 250 pixels needs
        // ceil(250/96)=3 tiles, plus one extra, so 4 per row. An index of -1 empties both rows.
        val density = resources.displayMetrics.density
        val tileWidth = (48 * density).toInt()
        val tileHeight = (12 * density).toInt()

        // 条带数 = ceil(文字渲染宽度 / 条带宽度) + 1
        val tv = binding.tvContext
        val currentTextWidth = kotlin.math.ceil(tv.paint.measureText(tv.text.toString()).toDouble()).toInt() + 
                                   tv.paddingLeft + tv.paddingRight
        // A zero width falls back to the view's own width.
        val textWidth = if (currentTextWidth > 0) currentTextWidth else maxOf(tv.measuredWidth, tv.width)
        val tileCount = (textWidth + tileWidth - 1) / tileWidth
        val tileCountWithPad = tileCount.coerceAtLeast(1) + 1

        // Frames 0 and 1 share the default tiles; frame 2 uses the same tile at top and bottom.
        val topTileRes = when (frameIndex) {
            2 -> R.drawable.text_frame_ding_di_2
            3 -> R.drawable.text_frame_top_3
            4 -> R.drawable.text_frame_top_4
            5 -> R.drawable.text_frame_top_5
            6 -> R.drawable.text_frame_top_6
            else -> R.drawable.text_frame_ding
        }
        val bottomTileRes = when (frameIndex) {
            2 -> R.drawable.text_frame_ding_di_2
            3 -> R.drawable.text_frame_bottom_3
            4 -> R.drawable.text_frame_bottom_4
            5 -> R.drawable.text_frame_bottom_5
            6 -> R.drawable.text_frame_bottom_6
            else -> R.drawable.text_frame_di
        }

        val topLayout = binding.root.findViewById<LinearLayout>(R.id.tv_text)
        topLayout.removeAllViews()
        if (frameIndex >= 0) {
            for (i in 0 until tileCountWithPad) {
                val iv = android.widget.ImageView(requireContext())
                iv.setImageResource(topTileRes)
                iv.layoutParams = android.widget.LinearLayout.LayoutParams(tileWidth, tileHeight)
                topLayout.addView(iv)
            }
        }

        val bottomLayout = binding.root.findViewById<LinearLayout>(R.id.tv_text_bottom)
        bottomLayout.removeAllViews()
        if (frameIndex >= 0) {
            for (i in 0 until tileCountWithPad) {
                val iv = android.widget.ImageView(requireContext())
                iv.setImageResource(bottomTileRes)
                iv.layoutParams = android.widget.LinearLayout.LayoutParams(tileWidth, tileHeight)
                bottomLayout.addView(iv)
            }
        }
    }

    //清空 TV 颜色所有状态
    private fun clearTvColorState() {
        // Clears the gradient markers and forces the text mask on if it is off.
        clearBgState()
        if (!viewTextMask) {
            setViewTextMask(true)
        }
    }

    //选中新的frame时，所有之前的状态需要隐藏
    private fun clearFrameState() {
        binding.viewSelectFrame1.visibility = View.GONE
        binding.viewSelectFrame2.visibility = View.GONE
        binding.viewSelectFrame3.visibility = View.GONE
        binding.viewSelectFrame4.visibility = View.GONE
        binding.viewSelectFrame5.visibility = View.GONE
        binding.viewSelectFrame6.visibility = View.GONE
        binding.viewSelectFrame7.visibility = View.GONE
    }

    //选中新的Bg时，所有之前的状态需要隐藏
    private fun clearBgState() {
        binding.viewSelectBg1.visibility = View.GONE
        binding.viewSelectBg2.visibility = View.GONE
        binding.viewSelectBg3.visibility = View.GONE
        binding.viewSelectBg4.visibility = View.GONE
    }


    /**
     * 设置渐变颜色
     */
    private fun setTextGradientColor(index: Int) {
        // Marks gradient mode so that updateText and the mask toggles reapply the shader.
        gradientColorFlag = true

        applyTextGradientShader(index)
    }

    /**
     * Index 3 is drawn by ImageUtils with a circular image; other indexes use a mirrored
     * BitmapShader on the text paint, and indexes outside 0..2 fall back to the first image.
     */
    private fun applyTextGradientShader(index: Int) {
        val context = requireContext()
        val drawable = when (index) {
            0 -> ContextCompat.getDrawable(context, R.drawable.ic_curtain_lamp_text_bg_1)
            1 -> ContextCompat.getDrawable(context, R.drawable.ic_curtain_lamp_text_bg_2)
            2 -> ContextCompat.getDrawable(context, R.drawable.ic_curtain_lamp_text_bg_3)
            else -> ContextCompat.getDrawable(context, R.drawable.ic_curtain_lamp_text_bg_1)
        }
        if (index == 3) {
            ImageUtils.setTextViewWithCircularImage(
                binding.tvContext,
                R.drawable.ic_curtain_lamp_text_bg_4
            )
        } else {
            val bitmap = (drawable as BitmapDrawable).bitmap
            val bitmapShader = BitmapShader(
                bitmap,
                Shader.TileMode.MIRROR,
                Shader.TileMode.MIRROR
            )
            binding.tvContext.paint.shader = bitmapShader
            binding.tvContext.invalidate()
        }
    }

    /**
     * Drops the shader and restores the solid textColor.
     */
    private fun removeShader() {
        // 移除着色器
        binding.tvContext.paint.shader = null
        // 恢复文字颜色
        binding.tvContext.setTextColor(textColor)
        binding.tvContext.invalidate()
    }

    /**
     * Reapplies the gradient for the current bgIndex, or drops it.
     */
    private fun changeShader(open: Boolean) {
        if (open) {
            if (bgIndex == 3) {
                ImageUtils.setTextViewWithCircularImage(
                    binding.tvContext,
                    R.drawable.ic_curtain_lamp_text_bg_4
                )
            } else {
                applyTextGradientShader(bgIndex)
            }
        } else {
            removeShader()
        }
    }
}
