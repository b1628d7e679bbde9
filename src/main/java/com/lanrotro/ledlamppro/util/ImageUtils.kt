/*
 * Helpers for putting images on screen and converting them. The Glide loaders show images in
 * ImageViews, most of them center-cropped with rounded corners. getImageResource maps each device
 * type, in a single or group form, to a level-list drawable. That mapping feeds the placeholders,
 * getDrawable and loadImage(iv, type). The path-based round loaders keep the last path in the
 * view's tag so that a repeat call does nothing, and the Drawable loader uses the tag to load only
 * once. The remaining methods turn bitmaps into bytes and back, crop and scale bitmaps, draw text
 * into a bitmap and paint a TextView's text with an image.
 */
package com.lanrotro.ledlamppro.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.graphics.drawable.LevelListDrawable
import android.net.Uri
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.Log
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.drake.engine.base.app
import com.lanrotro.ledlamppro.AppConstant.BleDeviceType
import com.lanrotro.ledlamppro.R

import java.io.ByteArrayOutputStream
import java.util.UUID

import kotlin.jvm.JvmStatic
import kotlin.math.max

/**
 * A stateless singleton, so its methods can be called from anywhere without an instance.
 */
object ImageUtils {


    /**
     * Plain Glide load with no transform, placeholder or caching options.
     */
    fun loadImage(context: Context, url: String, iv: ImageView) {
        Glide.with(context).load(url).into(iv)
    }


    /**
     * Does nothing when the view's tag already equals imgPath, so rebinding the same path, for
     * example in a recycled list row, starts no new request. The tag is cleared before the request
     * and set to the path after it.
     */
    fun loadRoundImage(context: Context, imgPath: String, iv: ImageView, type: BleDeviceType,isGroup :Boolean) {
        if (imgPath != iv.tag){
            iv.tag = null
            // RoundedCorners takes pixels, so 30 here is a raw pixel radius. The resId and
            // Drawable overloads instead pass their radius through getDp.
            val options = RequestOptions().transform(CenterCrop(), RoundedCorners(30))
            // The placeholder is a LevelListDrawable with level 1, because getDrawable defaults
            // isSelect to true.
            val drawable = getDrawable(type,isGroup)
            Glide.with(context).load(imgPath).apply(options)  // 将请求设置选项应用于此请求
                .skipMemoryCache(false) // 复用Bitmap
                .dontAnimate()  // 禁用自动加载动画
                .placeholder(drawable) //加载占位图
                .into(iv)
            iv.tag = imgPath
        }
    }

    /**
     * Same tag check and transform as the overload above, but the placeholder is the raw resource
     * id for the single (non-group) icon, so its level is not set here.
     */
    fun loadRoundImage(context: Context, imgPath: String, iv: ImageView, type: BleDeviceType) {
        if (imgPath != iv.tag){
            iv.tag = null
            val options = RequestOptions().transform(CenterCrop(), RoundedCorners(30))
            val placeholder =  getImageResource(type)
            Glide.with(context)
                .load(imgPath)
                .apply(options)  // 将请求设置选项应用于此请求
                .skipMemoryCache(false) // 复用Bitmap
                .dontAnimate()  // 禁用自动加载动画
                .placeholder(placeholder) //加载占位图
                .into(iv)
            iv.tag = imgPath
        }

    }

    /**
     * The when covers the enum without an else, so adding a BleDeviceType value needs a new branch
     * here. For example, COLORFUL_W with isGroup true gives level_group_colorful4.
     */
    fun getImageResource(type: BleDeviceType, isGroup: Boolean = false): Int {
        return when (type) {

            BleDeviceType.BROADCAST_WAY1, BleDeviceType.WAY1 -> {
                if (isGroup) R.drawable.level_group_way1
                else R.drawable.level_way1
            }
            BleDeviceType.BROADCAST_WAY2_DOUBLE, BleDeviceType.WAY2, BleDeviceType.BROADCAST_WAY2 -> {
                if (isGroup) R.drawable.level_group_way2
                else R.drawable.level_way2
            }
            BleDeviceType.COLORFUL -> {
                if (isGroup) R.drawable.level_group_colorful3
                else R.drawable.level_colorful3
            }
            BleDeviceType.COLORFUL_W -> {
                if (isGroup) R.drawable.level_group_colorful4
                else R.drawable.level_colorful4
            }
            BleDeviceType.COLORFUL_WCT -> {
                if (isGroup) R.drawable.level_group_colorful5
                else R.drawable.level_colorful5
            }
            BleDeviceType.SYMPHONY -> {
                if (isGroup) R.drawable.level_group_symphony3
                else R.drawable.level_symphony3
            }
            BleDeviceType.SYMPHONY_W -> {
                if (isGroup) R.drawable.level_group_symphony4
                else R.drawable.level_symphony4
            }
            BleDeviceType.TV_LIGHT -> {
                if (isGroup) R.drawable.level_group_tv
                else R.drawable.level_tv
            }
            BleDeviceType.SYMPHONY_WCT -> {
                if (isGroup) R.drawable.level_group_symphony5
                else R.drawable.level_symphony5
            }
            BleDeviceType.SYMPHONY_ONE_DRAG_MORE -> {
                if (isGroup) R.drawable.level_group_symphony_one_todd
                else R.drawable.level_symphony_one_todd
            }
            // BROADCAST_WAY3, BROADCAST_WAY4, BROADCAST_WAY5 and UNKNOWN all reuse the way1 icons.
            BleDeviceType.BROADCAST_WAY3 -> {
                if (isGroup) R.drawable.level_group_way1
                else R.drawable.level_way1
            }
            BleDeviceType.BROADCAST_WAY4 -> {
                if (isGroup) R.drawable.level_group_way1
                else R.drawable.level_way1
            }
            BleDeviceType.BROADCAST_WAY5 -> {
                if (isGroup) R.drawable.level_group_way1
                else R.drawable.level_way1
            }
            BleDeviceType.COPPER_WIRE -> {
                if (isGroup) R.drawable.level_group_two_wire
                else R.drawable.level_two_wire
            }
            BleDeviceType.COLORFUL_CAR, BleDeviceType.TWO_CH_CAR_LIGHT -> {
                if (isGroup) R.drawable.level_group_colorful_light
                else R.drawable.level_colorful_light
            }
            BleDeviceType.TWO_IN_ONE_CAR_LIGHT -> {
                if (isGroup) R.drawable.level_group_symphony_colorful
                else R.drawable.level_symphony_colorful
            }
            BleDeviceType.TWO_WIRE_POINT -> {
                if (isGroup) R.drawable.level_group_colorful_sync_light
                else R.drawable.level_colorful_sync_light
            }
            BleDeviceType.TWO_WIRE_POINT_GO1 -> {
                if (isGroup) R.drawable.level_group_br_colorful_sync_light
                else R.drawable.level_br_colorful_sync_light
            }
            // All six curtain variants, fast or not, share one icon pair.
            BleDeviceType.CURTAIN_FAST_LAMPA, BleDeviceType.CURTAIN_FAST_LAMPL,
            BleDeviceType.CURTAIN_FAST_LAMPY, BleDeviceType.CURTAIN_LAMPA,
            BleDeviceType.CURTAIN_LAMPL, BleDeviceType.CURTAIN_LAMPY -> {
                if (isGroup) R.drawable.level_group_curtain_lamp
                else R.drawable.level_curtain_lamp
            }
            BleDeviceType.FIRES_LAMP -> {
                if (isGroup) R.drawable.level_group_fires_lamp
                else R.drawable.level_fires_lamp
            }
            BleDeviceType.FIRES_FLAG_LAMP -> {
                if (isGroup) R.drawable.level_group_fires_flag_lamp
                else R.drawable.level_fires_flag_lamp
            }
            BleDeviceType.TWO_WIRE_EIGHT_FEATURE, BleDeviceType.CAMPING_LAMP -> {
                if (isGroup) R.drawable.level_group_christmas_lamp
                else R.drawable.level_christmas_lamp
            }
            BleDeviceType.XMAS_LAMP -> {
                if (isGroup) R.drawable.level_group_xmas_lamp
                else R.drawable.level_xmas_lamp
            }
            BleDeviceType.FAN_LED_LAMP -> {
                if (isGroup) R.drawable.level_group_fan_lamp
                else R.drawable.level_fan_lamp
            }
            BleDeviceType.STAIR_LAMP -> {
                if (isGroup) R.drawable.level_group_stair_lamp
                else R.drawable.level_stair_lamp
            }
            BleDeviceType.TWO_LINE_POINT -> {
                if (isGroup) R.drawable.level_group_two_line_point_light
                else R.drawable.level_two_line_point_light
            }
            BleDeviceType.EAVE -> {
                if (isGroup) R.drawable.level_group_eave_light
                else R.drawable.level_eave_light
            }
            BleDeviceType.UNKNOWN -> {  // 未知设备当默认way1处理
                if (isGroup) R.drawable.level_group_way1
                else R.drawable.level_way1
            }
        }
    }

    /**
     * Loads the resource through the application context and its theme.
     */
    fun getDrawable(type: BleDeviceType, isGroup: Boolean = false, isSelect :Boolean = true) : LevelListDrawable {
        // The cast throws ClassCastException if the mapped resource is not a level-list drawable,
        // so every drawable returned by getImageResource must be one.
        val drawable = app.applicationContext.resources.getDrawable(getImageResource(type, isGroup), app.applicationContext.theme) as LevelListDrawable
        // Level 1 selects the selected-state item and level 0 the unselected one, as defined in
        // the level-list XML.
        drawable.level = if (isSelect) 1 else 0
        return  drawable
    }

    /**
     * Sets the resource directly and synchronously, with no Glide request and no group icon.
     */
    fun loadImage(iv: ImageView, type: BleDeviceType) {
        iv.setImageResource(getImageResource(type))
    }

    /**
     *  @param resId 图片id
     *  */
    fun loadImage(context: Context, resId: Int, iv: ImageView) {
        // Loads a resource id through Glide with memory caching left on.
        Glide.with(context).load(resId).skipMemoryCache(false) // 复用Bitmap
            .into(iv)
    }

    @JvmStatic
    fun loadRoundImage(context: Context, resId: Int, iv: ImageView, radius: Int = 15) {
        // The radius is converted with getDp before RoundedCorners, which expects pixels.
        val options = RequestOptions().transform(CenterCrop(),RoundedCorners(getDp(radius)))
        Glide.with(context).load(resId).apply(options)  // 将请求设置选项应用于此请求
            .skipMemoryCache(false) // 复用Bitmap
            .into(iv)

    }

    fun loadRoundImage(context: Context, drawable: Drawable, iv: ImageView, radius: Int) {
        val options = RequestOptions().transform(CenterCrop(),RoundedCorners(getDp(radius)))
        // Loads only while the tag is null, then stores a random UUID in it. Any later call for
        // the same view is skipped, even with a different drawable, until the tag is reset. The
        // path-based overloads compare the tag with a path, and a UUID tag never equals a path.
        if (iv.tag == null) {
            Glide.with(context)
                .load(drawable)
                .skipMemoryCache(false) // 复用Bitmap
                .dontAnimate()  // 禁用自动加载动画
                .apply(options)
                .into(iv)
            iv.tag = UUID.randomUUID().toString()
        }

    }

    /**
     * No tag check, so every call starts a new request. Glide's default animation and caching
     * apply.
     */
    fun loadRoundImageNoTag(context: Context, drawable: Drawable, iv: ImageView, radius: Int) {
        val options = RequestOptions().transform(CenterCrop(),RoundedCorners(getDp(radius)))

            Glide.with(context)
                .load(drawable)
                .apply(options)
                .into(iv)

    }

    /**
     * bitmap 转 byte[]
     *
     * @param bitmap
     * @return
     */
    fun bitmapToBytes(bitmap: Bitmap): ByteArray {
        val baos = ByteArrayOutputStream()
        // PNG is lossless, and the quality value of 100 has no effect on PNG output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos)
        return baos.toByteArray()
    }

    fun uriToByte(context: Context, uri: Uri): ByteArray {
        // If the stream cannot be opened or its contents do not decode, bitmap is null and the !!
        // throws NullPointerException. The use block closes the stream after decoding.
        val bitmap = context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
        return bitmapToBytes(bitmap!!)
    }

    /**
     * Bytes转Bitmap
     * @param byte
     * @return
     */
    fun bytesToBitmap(byte: ByteArray): Bitmap {
        // BitmapFactory returns null when the bytes are not a decodable image.
        return BitmapFactory.decodeByteArray(byte, 0, byte.size);
    }

    //放大缩小图片
    fun zoomBitmap(bitmap: Bitmap, w: Int, h: Int): Bitmap? {
        val width = bitmap.width
        val height = bitmap.height
        Log.i("TAG", "zoomBitmap---width:$width---height:$height")
        val matrix = Matrix()
        var scale = 0f
        var x = 0f
        var y = 0f
        // Crops the centre of the source to the target aspect ratio, then scales it. For example,
        // 400x200 to 100x100 gives scale 0.5 and x = (400 - 100*200/100)/2 = 100, so a 200x200
        // crop becomes 100x100.
        if (width > height) {
            scale = h / height.toFloat()
            // Integer arithmetic: w * height / h is truncated before the halving.
            x = ((width - w * height / h) / 2).toFloat()
        } else if (width < height) {
            scale = w / width.toFloat()
            // For example, 200x400 to 100x50 gives scale 0.5 and y = (400 - 50*200/100)/2 = 150,
            // so a 200x100 crop becomes 100x50.
            y = ((height - h * width / w) / 2).toFloat()
        } else {
            // For a square source only w sets the scale and nothing is cropped. For example,
            // 300x300 with w 100 and h 50 yields 100x100.
            scale = w / width.toFloat()
        }
        matrix.postScale(scale, scale)
        var newbmp: Bitmap? = null
        try {
            // When the target is relatively wider or taller than the source, x or y goes negative.
            // For example, 400x200 to 500x100 gives x = -300. createBitmap then throws, the
            // exception is caught and the method returns null.
            newbmp = Bitmap.createBitmap(bitmap, x.toInt(), y.toInt(), (width - 2 * x).toInt(), (height - 2 * y).toInt(), matrix, true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return newbmp
    }

    //将文本转换成图片
    fun textToBitmap(text: String, size: Float, textColor: Int, width: Int, height: Int): Bitmap {
        // The output bitmap is always 20 by 20 pixels. Anything the layout places outside that
        // area is clipped.
        val bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        //选择文字向下偏移一点即可
        canvas.translate(0f, 3f)
        val textPaint = TextPaint()
        textPaint.textSize = 12f
        textPaint.color = textColor
        // A background colour of 0 is fully transparent, so only the glyphs are drawn.
        textPaint.bgColor = 0
        // The font is read through the application context, so this works without a caller
        // Context.
        textPaint.typeface = ResourcesCompat.getFont(app.applicationContext, R.font.fzxs)
        textPaint.isAntiAlias = false  //关闭抗锯齿
        //文字
        val staticLayout = StaticLayout.Builder.obtain(text, 0, text.length, textPaint, width)
            .setAlignment(Layout.Alignment.ALIGN_CENTER)
            .setLineSpacing(0f, 1f) //设置间距
            .setIncludePad(true) //设置了此项把绘制区域撑大了
            .build()
        // The StaticLayout wraps the text to width and centres each line within it, drawing from
        // the translated origin.
        staticLayout.draw(canvas)
        return bitmap
    }

    /**
     * 用图片作为 TextView 文字的着色器
     *
     */
    fun setTextViewWithCircularImage(textView: TextView, drawableRes: Int) {
        // 获取 TextView 的 Paint 对象
        val paint = textView.paint

        // 获取 TextView 的文本宽高
        val textWidth = paint.measureText(textView.text.toString()).toInt()
        // The height runs from top to bottom of the font metrics, so it includes ascent, descent
        // and padding rather than only the visible glyphs.
        val fontMetrics = paint.fontMetricsInt
        val textHeight = fontMetrics.bottom - fontMetrics.top

        val bitmap = BitmapFactory.decodeResource(textView.context.resources, drawableRes)

        val bitmapWidth = bitmap.width.toFloat()
        val bitmapHeight = bitmap.height.toFloat()

        // Taking the larger ratio makes the image cover the whole text box, like a center crop.
        // For example, text 200x50 and bitmap 100x100 give scale max(2, 0.5) = 2, so the image
        // becomes 200x200.
        val scale = max(textWidth / bitmapWidth, textHeight / bitmapHeight)
        val scaledWidth = (bitmapWidth * scale).toInt()
        val scaledHeight = (bitmapHeight * scale).toInt()

        val scaledBitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true)

        // A negative offset centres the oversized image. In the example above, dx = 0 and dy = (50
        // - 200)/2 = -75.
        val dx = (textWidth - scaledBitmap.width) / 2f
        val dy = (textHeight - scaledBitmap.height) / 2f

        // CLAMP repeats edge pixels beyond the bitmap, although after the cover scaling the text
        // box lies inside the image.
        val shader = BitmapShader(scaledBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        val matrix = Matrix()
        matrix.setTranslate(dx, dy)
        shader.setLocalMatrix(matrix)

        // The shader stays on the TextView's paint until replaced. Its size and offsets are based
        // on the text measured now, so later text or size changes are not refitted.
        paint.shader = shader

        // 刷新 TextView
        textView.invalidate()
    }

    /**
     * decodeResource returns null when the resource is not a decodable bitmap, such as a vector
     * drawable.
     */
    fun idFormBitmap(context: Context, id: Int): Bitmap {
        return BitmapFactory.decodeResource(context.resources, id)
    }

}
