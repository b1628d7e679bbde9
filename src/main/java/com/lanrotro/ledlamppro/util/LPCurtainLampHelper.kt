/*
 * Turns bitmaps, hex colour strings, text and GIF frames into the int and byte data sent to a
 * curtain lamp, and turns raw RGB bytes back into a bitmap. The image paths first flatten pixels
 * into R, G, B int triples: imageToNumber works per 20×20 tile, and imageToRGB333 covers a whole
 * image padded to a multiple of 20 wide. rgbTo333 then packs one 20×20 tile through the shared
 * eight-level quantizer colorFixTo333Value. LampAS text and border images are drawn as hard-edged
 * bitmaps and packed by lampasRle. The GIF helpers decode frames with GifDecoder and keep only
 * frames that have a bitmap and a nonzero delay in 10 ms units.
 */
package com.lanrotro.ledlamppro.util

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import androidx.core.content.ContextCompat
import com.lanrotro.ledlamppro.R
import java.io.ByteArrayOutputStream
import android.util.Log
import com.lanrotro.ledlamppro.model.CommonDynamicImageModel
import java.io.FileInputStream
import java.io.IOException
import android.content.Context
import android.content.res.Resources

object LPCurtainLampHelper {

    val curtainLampSevenColors = intArrayOf(
        Color.rgb(255, 59, 48),   // 红
        Color.rgb(255, 149, 0),   // 橙 ORANGE
        Color.rgb(255, 204, 0),   // 黄 YELLOW
        Color.rgb(52, 199, 89),   // 绿 GREEN
        Color.rgb(0, 255, 255),   // 青 CYAN
        Color.rgb(0, 122, 255),   // 蓝
        Color.rgb(255, 0, 255)    // 紫 MAGENTA
    )


    /**
     * 将图片切割为20*20大小的矩阵
     */
    fun imageToNumber(bitmap: Bitmap, allWidth: Int): MutableList<IntArray> {//一个灯珠包含20*20的像素
        // splitCount is the tile count rounded up, and lastSplitWidth is the width of the final
        // tile. For example, allWidth 45 gives 3 tiles with the last one 5 wide, while allWidth 40
        // gives 2 tiles with the last a full 20. allWidth must not exceed bitmap.width and the
        // bitmap must be at least 20 tall, or getPixels throws.
        var splitCount = allWidth / 20
        var lastSplitWidth = allWidth % 20
        if (lastSplitWidth != 0) {
            splitCount++
        } else {
            lastSplitWidth = 20
        }
        Log.d("TAG", "getTextArray: ${bitmap.width} $splitCount $lastSplitWidth")
        var maxLength = splitCount
        val tempList = mutableListOf<IntArray>()
        for (i in 0 until maxLength) { //每次循环取出20*20个像素，拆分为RGB分量放进一个IntArray中
            val mIntArray = IntArray(20 * 20) //存放一个灯珠的像素
            // The last tile reads only lastSplitWidth columns into each 20-wide row, so its
            // remaining columns stay 0 and become black RGB.
            if (i == maxLength - 1) {
                bitmap.getPixels(mIntArray, 0, 20, i * 20, 0, lastSplitWidth, 20)
            } else {
                bitmap.getPixels(mIntArray, 0, 20, i * 20, 0, 20, 20)
            }
            // 400 pixels times 3 channels; alpha is dropped and the tile is laid out row by row as
            // r, g, b.
            val rgb = IntArray(1200)
            for (i in 0 until 400) {
                rgb[3 * i] = (mIntArray[i] shr 16) and 0xff
                rgb[3 * i + 1] = (mIntArray.get(i) shr 8) and 0xff
                rgb[3 * i + 2] = (mIntArray.get(i)) and 0xff
            }
            tempList.add(rgb)
        }
        return tempList
    }

    fun imageToRGB333(mBitmap: Bitmap): IntArray {
        val wM20 = mBitmap.width % 20
        // The width is rounded up to a multiple of 20, e.g. 45 becomes 60, so the result covers
        // whole 20-pixel tiles.
        val newWidth = if (wM20 != 0) (mBitmap.width / 20 + 1) * 20 else mBitmap.width
        Log.d("TAG", "sendImages: $newWidth")
        val mIntArray = IntArray(newWidth * mBitmap.height) //新图的像素
        val rgb = IntArray(newWidth * mBitmap.height * 3) //新图的像素
        /**
        x起始位置（左边x轴偏移位置）x+宽度必须小于等于位图的宽度。
        y(上边y轴偏移位置)y+高度必须小于等于位图的高度。

        其中x，y为起始像素坐标。起始时设置x,y为 0。如果是剪切操作，裁剪矩形的宽度是width,高度是height,那么x+width必须<=bitmap.width(),y+height必须<=bitmap.height()；
         */
        mBitmap.getPixels(mIntArray, 0, newWidth, 0, 0, mBitmap.width, mBitmap.height) //从原图中获取像素
        // getPixels writes each row with stride newWidth, so the padding columns at the right of
        // every row stay 0 and convert to black; the result holds newWidth * height * 3 ints.
        for (i in mIntArray.indices) {
            rgb[3 * i] = (mIntArray[i] shr 16) and 0xff
            rgb[3 * i + 1] = (mIntArray[i] shr 8) and 0xff
            rgb[3 * i + 2] = (mIntArray[i]) and 0xff
        }
        return rgb
    }

    /**
     * Each entry is read as one leading character followed by two hex digits each for red, green
     * and blue, e.g. "#FF8000" gives 255, 128, 0; an empty entry gives three zeros. Entries
     * shorter than seven characters or holding non-hex digits throw.
     */
    fun colorListToRGB333(rgbData: List<String>): IntArray {
        var colorIntData = IntArray(0)
        rgbData.forEach {
            if (it == "") {
                colorIntData += 0
                colorIntData += 0
                colorIntData += 0
            } else {
                val rPart = it.substring(1, 3)
                val gPart = it.substring(3, 5)
                val bPart = it.substring(5, 7)
                Log.d("TAG", "colorListToRGB333: $it $rPart $gPart $bPart")
                colorIntData += rPart.toInt(16)
                colorIntData += gPart.toInt(16)
                colorIntData += bPart.toInt(16)
            }
        }
        return colorIntData
    }

    /**
     * Expects at least 1200 ints: one 20×20 tile as row-major r, g, b triples with 60 ints per
     * row, as imageToNumber produces.
     */
    fun rgbTo333(rgbData: IntArray): ByteArray { //先按列后按行取像素
        var allCMD = byteArrayOf()
        var onzM = byteArrayOf()
        var index = 0
        var ones = 0
        // i walks columns and j walks rows, so pixels are emitted column by column; e.g. column 1,
        // row 2 reads index 2*60 + 1*3 = 123.
        for (i in 0 until 20) {
            for (j in 0 until 20) {
                val pixelIndex = j * 60 + i * 3
                val r = colorFixTo333Value(rgbData[pixelIndex])//r
                val g = colorFixTo333Value(rgbData[pixelIndex + 1])//g
                val b = colorFixTo333Value(rgbData[pixelIndex + 2])//b
                // Keeps the top three quantized bits of red in bits 7–5 and of green in bits 4–2,
                // and the top two of blue in bits 1–0. For example, r 255, g 128, b 160 quantize
                // to 0xE0, 0x80, 0xA0 and pack to 0xE0 | 0x10 | 0x02 = 0xF2.
                val rgbByte = r and 0xE0 or (g and 0xE0 shr 3) or (b and 0xC0 shr 6)
                allCMD += rgbByte.toHex()
                // 蓝色的第三位每8个像素合成一个字节
                ones += ((b and 0x20) shr 5) shl (7 - index % 8)
                // Blue's third bit (0x20) from each pixel is shifted in MSB first, and every
                // eighth pixel flushes the collected value and resets the counters; 400 pixels
                // give exactly 50 flushes, so nothing is left partial.
                if (index % 8 == 7) {
                    onzM += ones.toHex()
                    index = 0
                    ones = 0
                } else {
                    index++
                }
            }
        }
        // The 400 per-pixel values come first, followed by the 50 packed blue-bit values.
        return allCMD + onzM
    }

    /**
     * Encodes a fixed list of 20 colours cycling red, green, blue, white. Each colour adds two
     * entries: red's top quantized bit moved down to bit 0, then a byte built from the remaining
     * quantized bits.
     */
    fun rgbTo1_233(): ByteArray {
        val rgbData=intArrayOf(0x00ff0000,0x0000ff00,0x000000ff,0x00ffffff,0x00ff0000,0x0000ff00,0x000000ff,0x00ffffff,
            0x00ff0000,0x0000ff00,0x000000ff,0x00ffffff,0x00ff0000,0x0000ff00,0x000000ff,0x00ffffff,
            0x00ff0000,0x0000ff00,0x000000ff,0x00ffffff
        )
        var allCMD = byteArrayOf()
        var r = 0
        var g = 0
        var b = 0
        var rgbByte = 0
        for (i in rgbData.indices) {
            r = colorFixTo333Value(rgbData[i] and 0x00ff0000)
            g = colorFixTo333Value(rgbData[i] and 0x0000ff00)
            b = colorFixTo333Value(rgbData[i] and 0x000000ff)
            val bit8 = r and 0x80
            val bits67 = r and 0x60
            val bits345 = g and 0xE0
            val bits012 = b and 0xE0
            Log.i("bug2333", r.toString() + "  " + g.toString() + "  " + b.toString() + " ")
            Log.i("bug2333", Integer.toString(bit8, 2) + "  " + Integer.toString(bits67, 2) + "  " + Integer.toString(bits345, 2) + "  " + Integer.toString(bits012, 2))
            rgbByte = bits67 or (bits345 shr 3) or (bits012 shr 5)
            allCMD += (bit8 shr 7).toHex()
            allCMD += rgbByte.toHex()
            Log.i("bug2333", Integer.toString(bit8 shr 7, 2) + "  " + Integer.toString(rgbByte, 2) + " ")
        }
        return allCMD
    }

    /**
     * Converts each hex string separately and concatenates the triples, so the list must hold at
     * least 400 colours in row-major 20×20 order before the tile is packed.
     */
    fun rgbTo333(rgbData: List<String>): ByteArray {
        var colorIntData = IntArray(0)
        rgbData.forEach {
            val headData = "ff"
            colorIntData += colorListToRGB333(listOf(it))
        }
        return rgbTo333(colorIntData)
    }

    /**
     * Empty data yields null. If width * height exceeds the decoded pixel count, createBitmap
     * throws and the catch leaves the result null.
     */
    fun rgb2BitmapFor323(data: ByteArray?, width: Int, height: Int): Bitmap? {
        var mBitmap: Bitmap? = null
        try {
            val pixels = convertByteToColor323(data) ?: return null
            mBitmap = Bitmap.createBitmap(pixels, 0, width, width, height, Bitmap.Config.ARGB_8888)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return mBitmap
    }

    private fun convertByteToColor323(data: ByteArray?): IntArray? {
        // Null data maps to size -1, which in Kotlin gives padding 1 and a one-element array
        // holding only the black filler pixel.
        val size = data?.size ?: -1
        if (size == 0) {
            return null
        }
        // Every three bytes become one pixel, and a trailing one or two bytes add one extra pixel
        // set to opaque black, e.g. 7 bytes give 2 colours plus black.
        var padding = 0
        // 一般RGB字节数组的长度应该是3的倍数，不排除有特殊情况，多余的RGB数据用黑色0XFF000000填充
        padding = if (size % 3 != 0) 1 else 0
        // 一般RGB字节数组的长度应该是3的倍数，
        // 不排除有特殊情况，多余的RGB数据用黑色0XFF000000填充
        val pixels = IntArray(size / 3 + padding)
        var red: Int
        var green: Int
        var blue: Int
        var color: Int
        var colorLen: Int
        colorLen = if (padding != 0) {
            pixels.size - 1
        } else {
            pixels.size
        }
        for (i in 0 until colorLen) {
            // convertByteToInt makes each byte unsigned, and OR-ing -0x1000000 sets alpha to 0xFF
            // so each pixel is opaque.
            red = convertByteToInt(data?.get(i * 3)!!)
            green = convertByteToInt(data[i * 3 + 1])
            blue = convertByteToInt(data[i * 3 + 2])
            // 获取RGB分量值通过按位或生成int的像素值
            color = red shl 16 or (green shl 8) or blue or -0x1000000
            pixels[i] = color
        }
        if (padding != 0) {
            pixels[colorLen] = -0x1000000
        }
        return pixels
    }

    /**
     * Scaling with filtering enabled, so neighbouring pixels are blended.
     */
    fun imageScale(bitmap: Bitmap, dstW: Int, dstH: Int): Bitmap = Bitmap.createScaledBitmap(bitmap, dstW, dstH, true)

    /**
     * Returns null when the file cannot be opened, when read throws an IOException, or when read
     * returns a status other than 0; otherwise it returns a model holding 0 and 0 for its two
     * ints.
     */
    fun getImageInfoModelWithPath(filePath: String): CommonDynamicImageModel? {
        val decoder = GifDecoder()
        val imagesList = mutableListOf<Bitmap>()
        val delayList = mutableListOf<Int>()
        try {
            val status = decoder.read(FileInputStream(filePath))
            if (status == 0) {
                val n = decoder.frameCount
                for (i in 0 until n) {
                    val frame = decoder.getFrame(i) // frame i
                    // Integer division, so delays under 10 become 0 and those frames are skipped
                    // along with null frames; e.g. 95 becomes 9.
                    val delay = decoder.getDelay(i) / 10  //每10ms是一个单位
                    if (frame != null && delay != 0) {
                        imagesList.add(frame)
                        delayList.add(delay)
                    }
                }
                return CommonDynamicImageModel(0, 0, imagesList, delayList)
            }
            return null
        } catch (e: IOException) {
            return null
        }
    }

    /**
     * Uses the same decoding as getImageInfoModelWithPath, but reads the raw resource sendDrawable
     * and stores both ids in the model. drawable itself is never opened, and a missing resource
     * returns null.
     */
    fun anyPictureAndDelay(context: Context, drawable: Int, sendDrawable: Int): CommonDynamicImageModel? {
        val decoder = GifDecoder()
        val imagesList = mutableListOf<Bitmap>()
        val delayList = mutableListOf<Int>()
        try {
            val inputStream = context.resources.openRawResource(sendDrawable)
            val status = decoder.read(inputStream)
            if (status == 0) {
                val n = decoder.frameCount
                for (i in 0 until n) {
                    val frame = decoder.getFrame(i) // frame i
                    val delay = decoder.getDelay(i) / 10  //每10ms是一个单位
                    if (frame != null && delay != 0) {
                        imagesList.add(frame)
                        delayList.add(delay)
                    }
                }
                return CommonDynamicImageModel(drawable, sendDrawable, imagesList, delayList)
            }
            return null
        } catch (e: Resources.NotFoundException) {
            return null
        } catch (e: IOException) {
            return null
        }
    }

    /**
     * Splits the byte into high and low nibbles and recombines them, giving its unsigned value,
     * e.g. byte -1 gives 15*16 + 15 = 255.
     */
    private fun convertByteToInt(data: Byte): Int {
        val heightBit = (data.toInt() shr 4 and 0x0F).toByte()
        val lowBit = (0x0F and data.toInt()).toByte()
        return heightBit * 16 + lowBit
    }

    /** LampAS 文字渐变底图与文字边框图（与非 LampAS 文字页同一组图） */
    private val lampasTextBgs = listOf(R.drawable.ic_curtain_lamp_text_bg_1, R.drawable.ic_curtain_lamp_text_bg_2,
        R.drawable.ic_curtain_lamp_text_bg_3, R.drawable.ic_curtain_lamp_text_bg_4)
    /**
     * renderLampasFrameOnly falls back to the first of these seven images for any other index,
     * while the four text backgrounds are clamped to 0–3.
     */
    private val lampasTextFrames = listOf(R.drawable.ic_curtain_lamp_text_short_frame_1, R.drawable.ic_curtain_lamp_text_short_frame_2,
        R.drawable.ic_curtain_lamp_text_short_frame_3, R.drawable.ic_curtain_lamp_text_short_frame_4, R.drawable.ic_curtain_lamp_text_short_frame_5,
        R.drawable.ic_curtain_lamp_text_short_frame_6, R.drawable.ic_curtain_lamp_text_short_frame_7)

    /** LampAS 预览与灯上点阵同一字形：等宽粗体 */
    fun lampasTextPreviewTypeface(): Typeface = Typeface.create(Typeface.MONOSPACE, Typeface.BOLD)

    /** 关闭抗锯齿与滤波，笔画保持硬边像素，不混出边缘色 */
    fun configureLampasTextPaint(paint: Paint, typeface: Typeface) {
        paint.typeface = typeface
        paint.isAntiAlias = false
        paint.isFilterBitmap = false
    }

    /**
     * LampAS 文字图：20 像素高，逐字成帧（每帧 20×20，字居中）或整条一张；渐变时文字按预览尺寸
     * [sampleWidth]×[sampleHeight] 取底图 [bgIndex] 的颜色，否则白字（颜色由灯的文字颜色指令定）。每张图为游程编码
     */
    fun renderLampasTextOnly(text: String, bgIndex: Int, useGradient: Boolean, sampleWidth: Int, sampleHeight: Int, oneCharacterPerFrame: Boolean): List<ByteArray> {
        // Empty text returns no frames.
        if (text.isEmpty()) return emptyList()
        val paint = Paint().apply {
            configureLampasTextPaint(this, lampasTextPreviewTypeface())
            textSize = 20f
            color = Color.WHITE
        }
        // Rounded up and kept at least 1, so createBitmap never gets a zero width.
        val fullWidth = Math.ceil(paint.measureText(text).toDouble()).toInt().coerceAtLeast(1)
        val gradient = if (useGradient) {
            // The background is scaled to the preview size and then stretched over the full text
            // strip, so colours along the text follow the preview's sampling. The drawable must be
            // a BitmapDrawable or the cast throws.
            val bg = (ContextCompat.getDrawable(AppManager.context, lampasTextBgs[bgIndex.coerceIn(0, 3)]) as BitmapDrawable).bitmap
            imageScale(imageScale(bg, sampleWidth, sampleHeight), fullWidth, 20)
        } else null
        // Places the font's descent at the bottom row, so descenders stay inside the 20-pixel
        // height.
        val baseline = 20 - paint.descent()
        // Each character is paired with the width of the text before it, which is its offset
        // within the full strip, e.g. "AB" gives ("A", 0) and ("B", width of "A").
        val parts = if (oneCharacterPerFrame) text.indices.map { text.substring(it, it + 1) to paint.measureText(text, 0, it) } else listOf(text to 0f)
        return parts.map { (part, offset) ->
            val width = if (oneCharacterPerFrame) 20 else fullWidth
            // A glyph wider than 20 pixels gets a negative x and is clipped on both sides.
            val x = if (oneCharacterPerFrame) (20 - paint.measureText(part)) / 2 else 0f
            val bitmap = Bitmap.createBitmap(width, 20, Bitmap.Config.ARGB_8888)
            gradient?.let {
                // 逐字帧取该字在整条文字中对应的那段渐变
                paint.shader = BitmapShader(it, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP).apply {
                    // Translating by x - offset makes pixel x sample gradient column offset; e.g.
                    // offset 24 drawn at x 4 translates by -20, so column 24 lands at the glyph's
                    // left edge. The paint is shared, so this shader is replaced for each frame.
                    setLocalMatrix(android.graphics.Matrix().apply { setTranslate(x - offset, 0f) })
                }
            }
            Canvas(bitmap).drawText(part, x, baseline, paint)
            lampasRle(bitmap)
        }
    }

    /** LampAS 文字边框图 [index]（0–6，越界取第一张），游程编码 */
    fun renderLampasFrameOnly(index: Int): ByteArray {
        // The drawable must be a BitmapDrawable; negative or too large indexes use the first frame
        // image.
        val drawable = ContextCompat.getDrawable(AppManager.context, lampasTextFrames.getOrElse(index) { lampasTextFrames[0] })
        return lampasRle((drawable as BitmapDrawable).bitmap)
    }

    /** 游程编码：[宽 lo, 宽 hi, 高]，再按行扫描，每段同色像素 [个数 1–255, r, g, b]（透明为黑） */
    private fun lampasRle(bitmap: Bitmap): ByteArray {
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val out = ByteArrayOutputStream()
        // Width is written as two little-endian bytes, but height only as its low byte, so heights
        // above 255 wrap.
        out.write(bitmap.width and 0xFF)
        out.write(bitmap.width shr 8 and 0xFF)
        out.write(bitmap.height and 0xFF)
        var i = 0
        while (i < pixels.size) {
            // Fully transparent pixels count as black and partial alpha is dropped, so runs
            // compare only RGB.
            val colour = if (Color.alpha(pixels[i]) == 0) 0 else pixels[i] and 0xFFFFFF
            var run = 1
            // Runs stop at 255 pixels but continue across row ends, since the pixels are scanned
            // as one flat array. For example, an all-white 20×20 bitmap gives header 20, 0, 20,
            // then runs of 255 and 145, each followed by 255, 255, 255.
            while (i + run < pixels.size && run < 255 && (if (Color.alpha(pixels[i + run]) == 0) 0 else pixels[i + run] and 0xFFFFFF) == colour) run++
            out.write(run)
            out.write(colour shr 16 and 0xFF)
            out.write(colour shr 8 and 0xFF)
            out.write(colour and 0xFF)
            i += run
        }
        return out.toByteArray()
    }

    /**
     * Rounds an 8-bit channel to one of eight levels, 0x00 to 0xE0 in steps of 0x20, with each
     * band centred on its level. For example, 100 maps to 0x60 and 200 to 0xC0; negative values
     * and anything over 207 give 0xE0.
     */
    fun colorFixTo333Value(value: Int) = if (value in 0..15) {
        0x00
    } else if (value in 16..47) {
        0x20
    } else if (value in 48..79) {
        0x40
    } else if (value in 80..111) {
        0x60
    } else if (value in 112..143) {
        0x80
    } else if (value in 144..175) {
        0xA0
    } else if (value in 176..207) {
        0xC0
    } else {
        0xE0
    }

}
