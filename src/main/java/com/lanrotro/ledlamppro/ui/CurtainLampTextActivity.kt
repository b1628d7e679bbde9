/*
 * Edits the text shown on a curtain lamp LED screen and pushes every change to the device through
 * BleTDManager: motion effect, frame, background image, text and background colours, speed and
 * brightness. Text is drawn one character at a time into a hidden TextView on the UI thread. A
 * single worker thread stitches those glyphs into a 20-pixel-high strip, converts it with
 * LPCurtainLampHelper, pads it with blank tiles for linked screens, and uploads it. The upload
 * callback then reapplies the motion effect. The flags onceFlag and sendFlag, together with
 * oldMoveType, decide whether an effect change needs a full text re-render or only an effect
 * command. The remaining flags mirror the on-screen mask, shader and selection state so that
 * toggles can restore it.
 */
package com.lanrotro.ledlamppro.ui

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Color
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.view.View

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.core.view.drawToBitmap

import com.lanrotro.ledlamppro.AppConstant
import com.lanrotro.ledlamppro.AppConstant.ELKMoveType
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.base.BaseToolbarsActivity
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.databinding.ActivityCurtainLampTextBinding
import com.lanrotro.ledlamppro.ui.compose.components.BrightnessProgressBar
import com.lanrotro.ledlamppro.ui.compose.components.ImageTabBar
import com.lanrotro.ledlamppro.ui.compose.components.SpeedProgressBar
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme
import com.lanrotro.ledlamppro.util.DialogUtils
import com.lanrotro.ledlamppro.util.ImageUtils
import com.lanrotro.ledlamppro.util.LPCurtainLampHelper
import com.lanrotro.ledlamppro.util.color
import com.lanrotro.ledlamppro.util.currentDeviceType
import com.lanrotro.ledlamppro.util.currentGroupLinkedOrientation
import com.lanrotro.ledlamppro.util.currentIsGroup
import com.lanrotro.ledlamppro.util.filterEmoji
import com.lanrotro.ledlamppro.util.gradientView
import com.lanrotro.ledlamppro.util.string
import com.lanrotro.ledlamppro.util.sql.currentCLText
import com.lanrotro.ledlamppro.util.sql.getCurELKDeviceGroup
import com.lanrotro.ledlamppro.util.sql.updateCLText
import com.lanrotro.ledlamppro.view.ColorPicker
import com.lanrotro.ledlamppro.view.MyHorizontalScrollView

import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class CurtainLampTextActivity :
    BaseToolbarsActivity<ActivityCurtainLampTextBinding>(R.layout.activity_curtain_lamp_text) {

    // 动效是否在左右移与其它动效之间切换
    private var sendFlag = false

    // 首次设置动效
    private var onceFlag = true

    // 速度
    private var speed = mutableIntStateOf(100)

    // 亮度
    private var brightness = mutableIntStateOf(100)

    // 动态选择
    var sportsModeIndex = mutableIntStateOf(-1)
    /**
     * Order matters: sportsModeIndex indexes this list, and the tab bar shows the drawables in the
     * same order. getCurMoveType clamps the index, so while nothing is selected (-1) the effect
     * resolves to LEFT.
     */
    val sportsMoveList: List<Pair<Int, ELKMoveType>> = listOf(
        Pair(R.drawable.left, ELKMoveType.LEFT),
        Pair(R.drawable.right, ELKMoveType.RIGHT),
        Pair(R.drawable.fixed, ELKMoveType.FIXED),
        Pair(R.drawable.down, ELKMoveType.DOWN),
        Pair(R.drawable.up, ELKMoveType.UP),
        Pair(R.drawable.flashing, ELKMoveType.FLASH)
    )

    /**
     * Last effect actually applied. setModeIndex compares it with the new choice, and the upload
     * callbacks in send re-send it. It starts as FIXED, so a first pick of LEFT or RIGHT counts as
     * a crossing into horizontal scrolling.
     */
    private var oldMoveType = ELKMoveType.FIXED

    // 文字及样式===================================================================================
    private var bgIndex = 0
    private var frameIndex = 0
    /**
     * Text of the last render. sendImages and send read this field, not tvContext, so it only
     * changes through setText and can differ from what the view shows.
     */
    private var text = "ABCD"
    /**
     * Solid text colour, restored by removeShader and changeShader and re-sent when the text mask
     * is shown again.
     */
    private var textColor = Color.RED
    /**
     * Stays 0 (transparent) until the background picker is used. changeBgState paints it behind
     * the text when the frame mask is closed.
     */
    private var bgColor = 0
    /**
     * When false the mask view is gone, the device background switch receives true, and bgColor is
     * painted behind the text.
     */
    private var viewMask = true
    /**
     * When false the text mask view is gone. setViewTextMask then only talks to the device if a
     * gradient is active.
     */
    private var viewTextMask = true
    //============================================================================================

    // 文字色块 是否渐变背景色
    private var gradientColorFlag = false

    // 是否是连体
    private val isLinked: Boolean by lazy {
        // Evaluated once per activity: joint-screen sending is used only when the device type
        // supports it and a group is selected.
        currentDeviceType().isSupportCurtainLampJointScreen() && currentIsGroup()
    }

    // 链接屏数
    private val linkedSize: Int by lazy {
        // Number of devices in the current group; 1 when no group is found. send uses it to pad
        // short text.
        getCurELKDeviceGroup()?.devices?.size ?: 1
    }

    // group 横向纵向
    private val linkedOrientation: Int by lazy {
        // With more than three screens the orientation is forced to 0. That disables blank padding
        // in send and is also the value passed to cllsSendStaticImage.
        if (linkedSize > 3) 0 else currentGroupLinkedOrientation()
    }

    // 线程
    private var executors: ExecutorService = Executors.newSingleThreadExecutor()

    override fun navigationTitle(): String = string(R.string.common_text)

    override fun initData() {
        super.initData()
        // Shows the persisted text, falling back to "ABCD" when nothing is stored. The text field
        // is not changed here, so nothing is rendered until setModeIndex or the dialog runs.
        mSubBinding.tvContext.text = currentCLText().ifEmpty { "ABCD" }
    }

    override fun initView() {
        super.initView()
        mSubBinding.textModeCompose.setContent {
            ProTheme {
                // Drawable ids are built once per composition and keep the same order as
                // sportsMoveList, so the tab index maps directly to an effect.
                var list = remember { sportsMoveList.map { it.first } }
                ImageTabBar(list, sportsModeIndex.intValue, {
                    sportsModeIndex.intValue = it
                    setModeIndex()
                })
            }
        }

        //速度亮度
        mSubBinding.speedAndBrightnessCompose.setContent {
            Column(
                modifier = Modifier.padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(modifier = Modifier.height(20.dp))
                // Each slider change updates the state that drives recomposition and is sent to
                // the device at once, with no debounce.
                SpeedProgressBar(onValueChange = {
                    speed.intValue = it
                    BleTDManager.setSpeed(it)
                }, value = speed.intValue)

                Spacer(modifier = Modifier.height(20.dp))
                BrightnessProgressBar(onValueChange = {
                    brightness.intValue = it
                    BleTDManager.setBrightness(it)
                }, value = brightness.intValue)
            }
        }

        // Tints the frame and background toggle icons white.
        mSubBinding.ivFrame.setColorFilter((color(R.color.white)))
        mSubBinding.ivBg.setColorFilter((color(R.color.white)))

        initGradientView()

        // Anti-aliasing is turned off on both hidden render views, so the captured glyph bitmaps
        // have hard edges instead of blended pixels when reduced to the LED colour format.
        mSubBinding.tvContextHiddenCenter.paint.isAntiAlias = false
        mSubBinding.tvContextHiddenLeft.paint.isAntiAlias = false
    }

    // 为页面view设置渐变效果
    private fun initGradientView() {
        // 文字的背景色选择块
        // 背景色选择块
        gradientView(
            mSubBinding.viewSelectFrame1, mSubBinding.viewSelectFrame2,
            mSubBinding.viewSelectFrame3, mSubBinding.viewSelectFrame4,
            mSubBinding.viewSelectFrame5, mSubBinding.viewSelectFrame6,
            mSubBinding.viewSelectFrame7,

            mSubBinding.viewSelectBg1, mSubBinding.viewSelectBg2,
            mSubBinding.viewSelectBg3, mSubBinding.viewSelectBg4,
        )
    }

    // 初始化监听
    override fun initListener() {
        // Seven frame tiles map to indexes 0–6 and four background tiles to 0–3. These indexes
        // must match the when branches and drawable order in setFrameIndex, setBgIndex and the
        // send helpers.
        mSubBinding.rlFrame1.setOnClickListener { setFrameIndex(0) }
        mSubBinding.rlFrame2.setOnClickListener { setFrameIndex(1) }
        mSubBinding.rlFrame3.setOnClickListener { setFrameIndex(2) }
        mSubBinding.rlFrame4.setOnClickListener { setFrameIndex(3) }
        mSubBinding.rlFrame5.setOnClickListener { setFrameIndex(4) }
        mSubBinding.rlFrame6.setOnClickListener { setFrameIndex(5) }
        mSubBinding.rlFrame7.setOnClickListener { setFrameIndex(6) }
        mSubBinding.rlBg1.setOnClickListener { setBgIndex(0) }
        mSubBinding.rlBg2.setOnClickListener { setBgIndex(1) }
        mSubBinding.rlBg3.setOnClickListener { setBgIndex(2) }
        mSubBinding.rlBg4.setOnClickListener { setBgIndex(3) }

        mSubBinding.cpTextColor.setOnChangeListener(object : ColorPicker.OnColorChangedListener {
            override fun onColorChanged(color: Int, fromUser: Boolean) {
                // Only user drags are acted on, so programmatic colour changes do not send device
                // commands.
                if (fromUser) {
                    setTextColor(color)
                }
            }
        })

        mSubBinding.cpBgColor.setOnChangeListener(object : ColorPicker.OnColorChangedListener {
            override fun onColorChanged(color: Int, fromUser: Boolean) {
                if (fromUser) {
                    setBgColor(color)
                }
            }
        })
        // Each tap flips the stored flag and passes the new value to the setter, which updates
        // both the view and the device.
        mSubBinding.ivBgLayout.setOnClickListener { setViewTextMask(!viewTextMask) }
        mSubBinding.ivFrameLayout.setOnClickListener { setViewMask(!viewMask) }

        mSubBinding.hsvText.setOnHorizontalClickListener(object :
            MyHorizontalScrollView.OnHorizontalClickListener {
            override fun onClick(view: View) {
                val text = mSubBinding.tvContext.text.toString()
                DialogUtils.showCurtainLampTextInputDialog(text) {
                    // Input is checked in order: empty is rejected, emoji are stripped, and a
                    // result longer than 60 characters is rejected. For example, 61 letters fail,
                    // while 61 letters plus one emoji pass once the emoji is filtered.
                    if (it.isNotEmpty()) {
                        val string = filterEmoji(it)
                        if (string.length <= 60) {
                            // On the first entry, the view and store are updated, oldMoveType is
                            // reset to FIXED and index 0 (LEFT) is selected. setModeIndex then
                            // sees FIXED→LEFT as a crossing and renders through setText. onceFlag
                            // is already false by then, so the crossing alone triggers the render.
                            // Later entries render straight away with the current effect.
                            if (onceFlag) {
                                onceFlag = false
                                oldMoveType = ELKMoveType.FIXED
                                updateText(string)
                                sportsModeIndex.intValue = 0
                                setModeIndex()
                            } else {
                                setText(string)
                            }
                        } else {
                            DialogUtils.showFailed(R.string.string_curtain_lamp_text_too_long)
                        }
                    } else {
                        DialogUtils.showFailed(R.string.string_curtain_lamp_text_cannot_be_empty)
                    }
                }
            }
        })
    }

    /**
     * 动效
     */
    private fun setModeIndex() {
        // sendFlag is set only when the effect crosses between the horizontal pair (LEFT/RIGHT)
        // and the other effects. For example, FIXED→LEFT re-renders, while LEFT→RIGHT or UP→DOWN
        // only sends the effect command. A crossing needs a new render because horizontal modes
        // draw with the left-aligned hidden view and narrow Chinese punctuation.
        val currentMode = getCurMoveType()
        sendFlag = false
        if (currentMode == ELKMoveType.RIGHT || currentMode == ELKMoveType.LEFT) {
            if (oldMoveType != ELKMoveType.RIGHT && oldMoveType != ELKMoveType.LEFT) {
                sendFlag = true
            }
        } else {
            if (oldMoveType == ELKMoveType.RIGHT || oldMoveType == ELKMoveType.LEFT) {
                sendFlag = true
            }
        }
        // Stored before any upload starts, because the send callbacks re-send oldMoveType once the
        // image is delivered.
        oldMoveType = currentMode
        // onceFlag also forces a render on the first pick when there is no crossing. For example,
        // FIXED chosen while oldMoveType is still FIXED.
        if (sendFlag || onceFlag) {
            onceFlag = false
            val curText = mSubBinding.tvContext.text.toString()
            // When the view text is empty or longer than 60 characters after filtering, this path
            // sends no command at all.
            if (curText.isNotEmpty()) {
                val string = filterEmoji(curText)
                if (string.length <= 60) {
                    setText(string)
                }
            }
        } else {
            // The image on the device is kept, and only the effect is changed.
            BleTDManager.clAnimationEffect(oldMoveType)
        }
    }

    /**
     * 更新选择内容的框背景
     */
    private fun setFrameIndex(index: Int) {
        frameIndex = index
        // All seven markers are hidden first, so exactly one is visible for indexes 0–6; any other
        // index leaves none visible.
        clearFrameState()
        when (index) {
            0 -> mSubBinding.viewSelectFrame1.visibility = View.VISIBLE
            1 -> mSubBinding.viewSelectFrame2.visibility = View.VISIBLE
            2 -> mSubBinding.viewSelectFrame3.visibility = View.VISIBLE
            3 -> mSubBinding.viewSelectFrame4.visibility = View.VISIBLE
            4 -> mSubBinding.viewSelectFrame5.visibility = View.VISIBLE
            5 -> mSubBinding.viewSelectFrame6.visibility = View.VISIBLE
            6 -> mSubBinding.viewSelectFrame7.visibility = View.VISIBLE
        }

        // The frame is sent as the text gradient image, and the selected effect (LEFT while none
        // is selected) is then reapplied.
        sendFrameImage(index)
        BleTDManager.clAnimationEffect(getCurMoveType())
    }

    private fun setBgIndex(index: Int) {
        // Stored so that changeShader can rebuild the same gradient when the text mask is shown
        // again.
        bgIndex = index
        clearBgState()
        when (index) {
            0 -> {
                mSubBinding.viewSelectBg1.visibility = View.VISIBLE
                // Besides the marker, each choice paints the preview text with that image as a
                // shader and sets gradientColorFlag.
                setTextGradientColor(0)
            }
            1 -> {
                mSubBinding.viewSelectBg2.visibility = View.VISIBLE
                setTextGradientColor(1)
            }
            2 -> {
                mSubBinding.viewSelectBg3.visibility = View.VISIBLE
                setTextGradientColor(2)
            }
            3 -> {
                mSubBinding.viewSelectBg4.visibility = View.VISIBLE
                setTextGradientColor(3)
            }
        }

        // The device receives a scaled copy of the chosen background image, separate from the
        // preview shader.
        sendBgImage(index)
    }


    private fun setText(value: String) {
        // The field is assigned before sendImages because the worker snapshots this.text.
        // updateText persists the value and shows it in the view.
        text = value
        updateText(value)

        sendImages()
    }

    private fun setTextColor(value: Int) {
        textColor = value
        // Choosing a solid colour hides the background markers, shows the text mask again if it
        // was closed, and drops any gradient shader before applying the colour.
        clearTvColorState()
        removeShader()

        mSubBinding.tvContext.setTextColor(value)
        // Only the RGB channels go to the device; the alpha byte of the picker colour is dropped.
        BleTDManager.clTextColor(
            Color.red(value),
            Color.green(value),
            Color.blue(value)
        )
    }

    private fun setViewMask(value: Boolean) {
        viewMask = value
        val isClose = !viewMask
        mSubBinding.viewMask.visibility = if (isClose) View.GONE else View.VISIBLE
        // The device switch receives isClose, meaning true when the mask view has just been
        // hidden.
        BleTDManager.clTextBackgroundColorSwitch(isClose)
        changeBgState(isClose)
    }

    /**
     * false clears the text background to transparent (0); true paints the stored bgColor.
     */
    private fun changeBgState(state: Boolean) {
        when (state) {
            false -> mSubBinding.tvContext.setBackgroundColor(0)
            true -> mSubBinding.tvContext.setBackgroundColor(bgColor)
        }
    }

    private fun setViewTextMask(value: Boolean) {
        this.viewTextMask = value
        val isClose = !viewTextMask
        mSubBinding.viewTextMask.visibility = if (isClose) View.GONE else View.VISIBLE
        if (gradientColorFlag || !isClose) {
            // Unlike setViewMask, this switch gets the mask state itself, so true means the mask
            // is shown. With no gradient, hiding the mask sends nothing to the device.
            BleTDManager.clTextColorSwitch(value)
        }
        // Showing the mask again also re-sends the stored solid colour, so the device leaves
        // gradient mode with a known colour.
        if (!isClose) {
            BleTDManager.clTextColor(
                Color.red(textColor),
                Color.green(textColor),
                Color.blue(textColor)
            )
        }
        // The preview shader is only rebuilt or removed when a gradient was chosen earlier.
        if (gradientColorFlag) {
            changeShader(isClose)
        }
    }

    private fun setBgColor(value: Int) {
        bgColor = value
        // A solid background colour hides the frame markers, so no frame appears selected while
        // the colour is in use.
        clearFrameState()

        mSubBinding.tvContext.setBackgroundColor(value)
        BleTDManager.clTextBackgroundColor(
            Color.red(value),
            Color.green(value),
            Color.blue(value)
        )
    }

    // === tools ===

    // 发送图片
    private fun sendFrameImage(frameIndex: Int) {
        // Indexes outside 0–6 fall back to the first frame drawable. The result is sent in RGB333
        // form as the text gradient image, not as a background.
        val frame = when (frameIndex) {
            0 -> ContextCompat.getDrawable(this, R.drawable.ic_curtain_lamp_text_short_frame_1)
            1 -> ContextCompat.getDrawable(this, R.drawable.ic_curtain_lamp_text_short_frame_2)
            2 -> ContextCompat.getDrawable(this, R.drawable.ic_curtain_lamp_text_short_frame_3)
            3 -> ContextCompat.getDrawable(this, R.drawable.ic_curtain_lamp_text_short_frame_4)
            4 -> ContextCompat.getDrawable(this, R.drawable.ic_curtain_lamp_text_short_frame_5)
            5 -> ContextCompat.getDrawable(this, R.drawable.ic_curtain_lamp_text_short_frame_6)
            6 -> ContextCompat.getDrawable(this, R.drawable.ic_curtain_lamp_text_short_frame_7)
            else -> ContextCompat.getDrawable(this, R.drawable.ic_curtain_lamp_text_short_frame_1)
        }
        // Clears the preview's solid background so it does not show together with the frame
        // choice.
        mSubBinding.tvContext.setBackgroundColor(0)
        // The cast requires each frame resource to load as a BitmapDrawable; any other drawable
        // type throws ClassCastException here.
        val bitmap = (frame as BitmapDrawable).bitmap

        //图片转成RGB333颜色
        val dataRgb = LPCurtainLampHelper.imageToRGB333(bitmap)

        BleTDManager.clStaticImage(
            dataRgb,
            AppConstant.CLStaticImageType.TEXT_GRADIENT_IMAGE
        )
    }

    // 发送背景
    private fun sendBgImage(bgIndex: Int) {
        // Index 3 and any other value outside 0–2 use the fourth background image.
        val bg = when (bgIndex) {
            0 -> ContextCompat.getDrawable(this, R.drawable.ic_curtain_lamp_text_bg_1)
            1 -> ContextCompat.getDrawable(this, R.drawable.ic_curtain_lamp_text_bg_2)
            2 -> ContextCompat.getDrawable(this, R.drawable.ic_curtain_lamp_text_bg_3)
            else -> ContextCompat.getDrawable(this, R.drawable.ic_curtain_lamp_text_bg_4)
        }
        //缩放为20x20后转成RGB333
        val bitmap = (bg as BitmapDrawable).bitmap
        // When zoomBitmap returns null, nothing is sent.
        val bg20 = ImageUtils.zoomBitmap(bitmap, 20, 20)
        bg20?.let {
            val dataRgb = LPCurtainLampHelper.imageToRGB333(it)
            BleTDManager.clStaticImage(
                dataRgb,
                AppConstant.CLStaticImageType.BACKGROUND_IMAGE
            )
        }
    }

    /**
     * 左移右移动效下，判断指定字符是否为中文标点符号
     * @param text: 输入的字符
     * @return 如果字符是中文标点符号返回true，否则返回false
     */
    private fun isChineseSymbol(text: Char): Boolean {
        // Narrowing only applies to the horizontal scrolling effects, so every other mode returns
        // false before checking the character.
        when (getCurMoveType()) {
            ELKMoveType.RIGHT, ELKMoveType.LEFT -> {
            } else -> return false
        }

        // Only these five full-width marks are matched; ASCII punctuation and other full-width
        // marks are not.
        if (text == '！' ||
            text == '。' ||
            text == '，' ||
            text == '：' ||
            text == '？'
        ) {
            return true
        }

        return false
    }

    /**
     * 画图
     */
    private fun sendImages() {
        // The text is snapshotted before the worker runs, so a later setText does not change an
        // image already queued. The single-thread executor renders queued requests one after
        // another.
        val imageArray = mutableListOf<IntArray>()
        val text = this.text
        if (text.isEmpty()) return

        executors.execute {
            // The canvas allows up to 20 pixels per character. Only the first imageWidth columns
            // are later converted.
            val strBuilder = Bitmap.createBitmap(text.length * 20, 20, Bitmap.Config.ARGB_8888)
            var imageWidth = 0
            val length = text.length
            for (i in 0 until length) {
                var bitmap: Bitmap? = null //the image of single text
                val latch = CountDownLatch(1)
                // For each character, the hidden view is updated on the UI thread, and post defers
                // the capture until after layout. The worker waits on the latch until the bitmap
                // is set, so characters are captured strictly in order.
                when (getCurMoveType()) {
                    ELKMoveType.LEFT, ELKMoveType.RIGHT -> runOnUiThread {
                        mSubBinding.tvContextHiddenLeft.text = text[i].toString()

                        mSubBinding.tvContextHiddenLeft.post {
                            bitmap = mSubBinding.tvContextHiddenLeft.drawToBitmap()
                            latch.countDown()
                        }
                    }
                    else -> runOnUiThread {
                        mSubBinding.tvContextHiddenCenter.text = text[i].toString()

                        mSubBinding.tvContextHiddenCenter.post {
                            bitmap = mSubBinding.tvContextHiddenCenter.drawToBitmap()
                            latch.countDown()
                        }
                    }
                }

                latch.await() //等待UI对应的线程执行完毕

                val textBitmap = bitmap!!

                // Only the top 20 rows of the glyph bitmap are read, using its full width as the
                // row stride.
                val textBitmapData = IntArray(textBitmap.width * 20)
                textBitmap.getPixels(
                    textBitmapData,
                    0,
                    textBitmap.width,
                    0,
                    0,
                    textBitmap.width,
                    20
                )

                var textImageWidth = textBitmap.width

                // For example, a 20-pixel-wide '，' contributes only 17 columns, so the next glyph
                // starts 3 pixels earlier.
                if (isChineseSymbol(text[i])) {
                    // 中文标点的右边空隙太大,需要变小一点
                    textImageWidth -= 3
                }

                // The destination x offset is the running width, and only textImageWidth columns
                // of each row are copied, so the trimmed right edge is dropped.
                strBuilder.setPixels(
                    textBitmapData,
                    0,
                    textBitmap.width,
                    imageWidth,
                    0,
                    textImageWidth,
                    20
                )

                // 累加,并应用下一个字符叠加
                imageWidth += textImageWidth
            }

            // Only the used width is converted. For example, "AB" with glyphs 12 and 10 pixels
            // wide yields 22 columns out of a 40-pixel canvas.
            val image = LPCurtainLampHelper.imageToNumber(strBuilder, imageWidth)
            imageArray.addAll(image)

            send(imageArray)
        }
    }

    /**
     * coerceIn maps -1 to index 0 (LEFT), and any index past the end to the last entry (FLASH).
     */
    private fun getCurMoveType() =
        sportsMoveList[sportsModeIndex.intValue.coerceIn(0, sportsMoveList.size - 1)].second

    private fun send(imageArray: MutableList<IntArray>) {
        // Character count is compared with screen count. For example, 2 characters on 4 linked
        // screens with orientation not 0 gets 2 blank 20×20 tiles appended, each converted to
        // RGB333.
        if (text.length < linkedSize && linkedOrientation != 0) { // 文字少于连体屏数时用空白图补全
            for (i in 0 until linkedSize - text.length) {
                val bitmap20x20 = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888)
                val dataRgb =
                    LPCurtainLampHelper.imageToRGB333(bitmap20x20)
                imageArray.add(dataRgb)
            }
        }

        if (imageArray.size > 0) {
            // Linked groups upload through cllsSendStaticImage with the orientation; single
            // devices use clDynamicImage. Both callbacks re-send oldMoveType, so the effect is
            // applied after the new image.
            if (isLinked) {
                BleTDManager.cllsSendStaticImage(
                    requireActivity(),
                    linkedOrientation,
                    imageArray,
                    AppConstant.CLDynamicImageType.TEXT
                ) {
                    BleTDManager.clAnimationEffect(oldMoveType)
                }
            } else {
                BleTDManager.clDynamicImage(
                    requireActivity(),
                    imageArray,
                    AppConstant.CLDynamicImageType.TEXT
                ) {
                    BleTDManager.clAnimationEffect(oldMoveType)
                }
            }
        }
    }

    private fun updateText(text: String) {
        // Updates the view and the persisted text only; the render field and the device are left
        // unchanged.
        mSubBinding.tvContext.text = text
        updateCLText(text)
    }

    private fun clearTvColorState() {
        // Used when a solid text colour replaces a gradient: the background markers are hidden and
        // the text mask is shown again.
        clearBgState()

        if (!viewTextMask) {
            setViewTextMask(true)
        }
    }

    private fun clearFrameState() {
        mSubBinding.viewSelectFrame1.visibility = View.GONE
        mSubBinding.viewSelectFrame2.visibility = View.GONE
        mSubBinding.viewSelectFrame3.visibility = View.GONE
        mSubBinding.viewSelectFrame4.visibility = View.GONE
        mSubBinding.viewSelectFrame5.visibility = View.GONE
        mSubBinding.viewSelectFrame6.visibility = View.GONE
        mSubBinding.viewSelectFrame7.visibility = View.GONE
    }

    private fun clearBgState() {
        mSubBinding.viewSelectBg1.visibility = View.GONE
        mSubBinding.viewSelectBg2.visibility = View.GONE
        mSubBinding.viewSelectBg3.visibility = View.GONE
        mSubBinding.viewSelectBg4.visibility = View.GONE
    }

    /**
     * Index 3 uses ImageUtils.setTextViewWithCircularImage. Indexes 0–2 set a BitmapShader on the
     * TextView paint. In both cases gradientColorFlag is set, and nothing shown here resets it.
     */
    private fun setTextGradientColor(bgIndex: Int) {

        val bg = when (bgIndex) {
            0 -> ContextCompat.getDrawable(this, R.drawable.ic_curtain_lamp_text_bg_1)
            1 -> ContextCompat.getDrawable(this, R.drawable.ic_curtain_lamp_text_bg_2)
            2 -> ContextCompat.getDrawable(this, R.drawable.ic_curtain_lamp_text_bg_3)
            else -> ContextCompat.getDrawable(this, R.drawable.ic_curtain_lamp_text_bg_1)
        }
        gradientColorFlag = true
        if (bgIndex == 3) {
            ImageUtils.setTextViewWithCircularImage(
                mSubBinding.tvContext,
                R.drawable.ic_curtain_lamp_text_bg_4
            )
        } else {
            val bitmap = (bg as BitmapDrawable).bitmap
            val shader =
                BitmapShader(bitmap, Shader.TileMode.MIRROR, Shader.TileMode.MIRROR)
            mSubBinding.tvContext.paint.shader = shader
            mSubBinding.tvContext.invalidate()
        }
    }

    private fun removeShader() {
        // Removing the shader alone would leave the last gradient visible until the colour is set
        // again, so the solid colour is reapplied and the view redrawn.
        mSubBinding.tvContext.paint.shader = null
        mSubBinding.tvContext.setTextColor(textColor) // 重置单色
        mSubBinding.tvContext.invalidate()
    }

    private fun changeShader(state: Boolean) {
        // false drops the gradient and returns to the solid textColor. true rebuilds the gradient
        // from the stored bgIndex, the same way setTextGradientColor does.
        when (state) {
            false -> {
                mSubBinding.tvContext.paint.shader = null
                mSubBinding.tvContext.setTextColor(textColor) // 重置单色
                mSubBinding.tvContext.invalidate()
            }

            true -> {
                if (bgIndex == 3) {
                    ImageUtils.setTextViewWithCircularImage(
                        mSubBinding.tvContext,
                        R.drawable.ic_curtain_lamp_text_bg_4
                    )
                } else {
                    val bg = when (bgIndex) {
                        0 -> ContextCompat.getDrawable(this, R.drawable.ic_curtain_lamp_text_bg_1)
                        1 -> ContextCompat.getDrawable(this, R.drawable.ic_curtain_lamp_text_bg_2)
                        2 -> ContextCompat.getDrawable(this, R.drawable.ic_curtain_lamp_text_bg_3)
                        else -> ContextCompat.getDrawable(this, R.drawable.ic_curtain_lamp_text_bg_1)
                    }
                    val bitmap = (bg as BitmapDrawable).bitmap
                    val shader =
                        BitmapShader(bitmap, Shader.TileMode.MIRROR, Shader.TileMode.MIRROR)
                    mSubBinding.tvContext.paint.shader = shader
                    mSubBinding.tvContext.invalidate()
                }
            }
        }
    }
}
