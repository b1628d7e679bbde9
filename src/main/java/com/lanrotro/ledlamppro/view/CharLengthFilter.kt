/*
 * Caps the weighted length of edited text: ordinary characters count one unit and each character
 * in the CJK unified range counts three. filter measures the text that remains after the edit plus
 * the incoming source. If the total fits, the source is accepted whole. Otherwise the longest
 * fitting prefix is inserted, or nothing when the remaining text already fills the cap.
 */
package com.lanrotro.ledlamppro.view

import android.text.InputFilter
import android.text.Spanned
import java.util.regex.Pattern

// Limits input length, counting each Chinese character as three units
class CharLengthFilter (private val maxLength : Int = 45) : InputFilter {

    private val regEx = "[\\u4e00-\\u9fa5]"

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // Removing the replaced range first means a replacement is measured against what stays,
        // not against the old text.
        val kept = dest.toString().removeRange(dstart, dend)
        val destCount = kept.length + getChineseCount(kept)
        val sourceCount =
            source.toString().length + getChineseCount(source.toString()) + destCount
        if (sourceCount > maxLength) {
            if (destCount < maxLength) {

                // Take the longest prefix of source that still fits
                var max = 0;
                var count = 0
                // The prefix grows one character at a time. When the next character would
                // overshoot, count stops and max passes the limit, ending the loop. For example,
                // with cap 45, kept 43 and source "a中b", "a" fits (44) but "a中" costs 4 (47), so
                // "a" is returned.
                while (max + destCount < maxLength)
                {
                    val next = count + 1
                    val maxTemp = source.subSequence(0,next).toString()
                    max = maxTemp.length + getChineseCount(maxTemp)
                    if( destCount + max <= maxLength)
                        count = next
                }
                return if(count == 0) "" else source.subSequence(0,count).toString()
            }
            return ""
        }
        return source
    }

    private fun getChineseCount(str : String) : Int {
        val pattern = Pattern.compile(regEx)
        val matcher = pattern.matcher(str)
        var count = 0
        while (matcher.find())
            // Each match adds two because length already counted the character once, making it
            // three in total.
            count+=2
        return count
    }
}
