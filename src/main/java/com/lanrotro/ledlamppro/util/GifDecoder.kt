/*
 * Decodes a whole GIF into two lists, frames and their delays, that share indexes. read clears
 * both and refills them; getFrame, getDelay and frameCount only read them, so before a successful
 * read they give null, 0 and 0.
 */
package com.lanrotro.ledlamppro.util

import android.graphics.Bitmap
import com.bumptech.glide.gifdecoder.StandardGifDecoder
import java.io.InputStream

/**
 * Reads every frame of a GIF with its delay, over Glide's GIF decoder. read returns 0 when the
 * image decoded.
 */
class GifDecoder {

    private val frames = mutableListOf<Bitmap>()
    private val delays = mutableListOf<Int>()

    val frameCount: Int
        get() = frames.size

    fun read(inputStream: InputStream): Int {
        frames.clear()
        delays.clear()
        val decoder = StandardGifDecoder(bitmapProvider)
        val status = inputStream.use { decoder.read(it.readBytes()) }
        // On a failed status both lists stay empty and that status is returned as it is.
        if (status != StandardGifDecoder.STATUS_OK) return status
        for (i in 0 until decoder.frameCount) {
            decoder.advance()
            // A frame the decoder cannot give is skipped in both lists, so frameCount can be lower
            // than the GIF's count and later frames move down an index.
            val frame = decoder.nextFrame ?: continue
            frames.add(frame.copy(Bitmap.Config.ARGB_8888, false))
            delays.add(decoder.getDelay(i))
        }
        decoder.clear()
        return status
    }

    fun getFrame(index: Int): Bitmap? = frames.getOrNull(index)

    /** Delay of the frame in ms. */
    fun getDelay(index: Int): Int = delays.getOrNull(index) ?: 0

    private val bitmapProvider = object : com.bumptech.glide.gifdecoder.GifDecoder.BitmapProvider {
        override fun obtain(width: Int, height: Int, config: Bitmap.Config): Bitmap =
            Bitmap.createBitmap(width, height, config)

        override fun release(bitmap: Bitmap) {
            bitmap.recycle()
        }

        override fun obtainByteArray(size: Int): ByteArray = ByteArray(size)

        override fun release(bytes: ByteArray) {}

        override fun obtainIntArray(size: Int): IntArray = IntArray(size)

        override fun release(array: IntArray) {}
    }
}
