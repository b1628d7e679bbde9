/*
 * Turns a buffer of 16-bit audio samples into small per-band levels for a music display and into a
 * single microphone color. Both sample conversions cut the buffer into equal chunks, run a
 * 1024-point JTransforms FFT per chunk, sum squared magnitudes and scale the total into a byte.
 * getMicSingleColor reduces the 7-byte result of convertToVisualizationArray to on or off.
 * convertToByteArray instead regroups an existing byte array into 20 capped levels.
 */
package com.lanrotro.ledlamppro.util

import android.util.Log
import kotlin.math.min
import kotlin.random.Random
import org.jtransforms.fft.FloatFFT_1D

object AudioToRGB {
    /**
     * Number of chunks, and so of output bytes, in convertToVisualizationArray2.
     */
    val size = 20;
    val fftSize = 1024
    /**
     * Shared by every call to convertToVisualizationArray2; convertToVisualizationArray builds its
     * own instance.
     */
    val fft = FloatFFT_1D(fftSize.toLong())

    fun convertToVisualizationArray2(shortArray: ShortArray, length: Int): ByteArray {
        // Samples past size * chunkSize are dropped, and a chunk longer than fftSize only feeds
        // its first fftSize samples.
        val chunkSize = (shortArray.size) / size
        val sumArray = mutableListOf<Byte>()

        for (i in 0 until size) {
            // A length of zero yields 20 zero bytes without reading the samples.
            if (length == 0) {
                sumArray.add(0)
                continue;
            }
            val startIndex = i * chunkSize
            val endIndex = startIndex + chunkSize

            val inputData = FloatArray(fftSize * 2)
            for (j in startIndex until endIndex) {
                val fftIndex = j - startIndex

                if (fftIndex < fftSize) {
                    // Samples go into even slots only, leaving the odd slots of the 2048-float
                    // buffer at zero before realForwardFull transforms it in place.
                    inputData[fftIndex * 2] = shortArray[j].toFloat()
                }
            }
            fft.realForwardFull(inputData)
            var sum = 0.0
            for (i in 0..fftSize - 1) {
                //实部和虚部
                val real = inputData[i * 2]
                val imag = inputData[i * 2 + 1]
                if (real < 0.0f || imag < 0.0f) {
                    sum += 0.0
                } else {
                    sum += (real * real + imag * imag).toDouble()
                }

            }
            val magnitude = (sum / chunkSize) / 6553400
            var mag = magnitude

            // Levels above 20 are shrunk fiftyfold, e.g. 40 becomes 0.8 and then 0 after
            // truncation; toInt().toByte() keeps only the low 8 bits.
            if (mag > 20.0) {
                mag *= 0.02;
            }
            val bytes: ByteArray = mag.toInt().toByte().let { byteArrayOf(it) }

            sumArray.add(bytes[0])
        }

        return sumArray.toByteArray()
    }

    fun convertToVisualizationArray(shortArray: ShortArray): ByteArray {
        var count = 21
        val result = IntArray(count)
        val chunkSize = (shortArray.size) / count
        var sumArray: ByteArray = byteArrayOf()
        val fft = FloatFFT_1D(1024)
        for (i in 0 until count) {
            val startIndex = i * chunkSize
            val endIndex = startIndex + chunkSize

            val inputData = FloatArray(1024 * 2)
            for (j in startIndex until endIndex) {
                val fftIndex = j - startIndex

                if (fftIndex < 1024) {
                    inputData[fftIndex * 2] = shortArray[j].toFloat()
                }
            }
            fft.realForwardFull(inputData)
            var sum = 0.0
            for (i in 0..1024 - 1) {
                //实部和虚部
                val real = inputData[i * 2]
                val imag = inputData[i * 2 + 1]

                sum += (real * real + imag * imag).toDouble()

            }
            var scaledLevel = (sum / chunkSize) / 1073676289 * 14
            if (scaledLevel.toInt() > 14) {
                scaledLevel = 14.0
            }
            var level = scaledLevel.toInt()
            if (level < 0) {
                level = 0
            }
            result[i] = level

        }

        var sum = 0
        for (i in 0 until count) {
            sum += result[i]
            // Every third level closes a group, so the 21 chunk levels collapse into 7 bytes. Each
            // group sum is divided by 3 and rounded half to even, e.g. 14, 14, 13 gives 41/3 ≈
            // 13.67 and then 14.
            if (i % 3 == 2) {
                val scaled = sum * 1.0 / 42 * 14
                sum = Math.rint(scaled).toInt()
                sum = if (sum > 14) {
                    14
                } else {
                    sum
                }
                val bytes: ByteArray = sum.toByte().let { byteArrayOf(it) }
                sumArray += bytes[0]
                sum = 0

            }
        }

        return sumArray
    }


    fun convertToByteArray(inputArray: ByteArray): ByteArray {
        var mapArray = IntArray(61)
        var g = inputArray[0].toInt()
        mapArray[0] = g
        var sumArray: IntArray = intArrayOf()
        for (i in 1 until 31) {
            // For a byte widened to Int, shr 8 leaves only sign bits, so r is 0 for non-negative
            // bytes and 255 for negative ones, while c is the byte's unsigned value. inputArray
            // needs at least 31 entries, and entries 1 to 30 each fill two slots.
            val r = 0x000000ff and (inputArray[i].toInt() shr 8)
            val c = 0x000000ff and (inputArray[i].toInt() shr 0)
            mapArray[2 * i - 1] = r
            mapArray[2 * i] = c

        }
        var sum = 0
        // The 61 slots are summed in threes: indices 2, 5, … 59 close 20 groups, and index 60 is
        // never emitted. Sums over 15 are compressed, e.g. 30 becomes 5 + 14 = 19, and every value
        // is capped at 20.
        for (i in 0 until 61) {
            sum += mapArray[i]
            if (i % 3 == 2) {
                if (sum > 15) {
                    sum = Math.rint(sum / 6.0).toInt() + 14
                }
                sumArray += (min(20, sum))
                sum = 0
            }
        }
        var result: ByteArray = ByteArray(sumArray.size)
        for (i in sumArray.indices) {
            if (sumArray[i] == 0) {
                // A zero group becomes a random value from 0 to 3.
                result[i] = Random.nextInt(4).toByte()
                continue
            }
            result[i] = sumArray[i].toByte()
        }

        Log.i("bug233" , "sumArray = ${sumArray.toList()} ")
        Log.i("bug233" , "result = ${result.toList()} ")
        return result

    }

    fun getMicSingleColor(shortArray: ShortArray): Int {
        val result = convertToVisualizationArray(shortArray)
        var ledCount = 0
        for (b in result) {
            // Any band with a positive level gives full brightness; all 7 bands at zero give
            // brightness 0.
            if (b > 0) {
                ledCount++
            }
        }
        val brightness: Float = if (ledCount == 0) {
            0f
        } else {
            1f
        }
        return ColorUtils.newColor(brightness, LPBleHelper.musicSingleColor)

    }
}
