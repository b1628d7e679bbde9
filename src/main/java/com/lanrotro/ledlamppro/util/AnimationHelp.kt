/*
 * Expands a list of colors into a smoother sequence by inserting opaque in-between colors between
 * each adjacent pair. The steps move each channel toward the next color by changeValue at a time.
 * Each pair's target color is appended after its steps, so the input colors all stay in the output
 * in their original order.
 */
package com.lanrotro.ledlamppro.util

import android.graphics.Color
import kotlin.math.max
import kotlin.math.min

class AnimationHelp {
    companion object {
        /**
         * 变亮算法
         * */

        fun colorArrayWithChangeValue(colorArray: IntArray, changeValue: Int): IntArray {
            //将第一个颜色装入元组数组
            var tupleArray: IntArray = intArrayOf()
            // colorArray must hold at least one color, since its first entry is read without a
            // check; a one-color array comes back unchanged.
            tupleArray += colorArray[0]
            for (i in 1 until colorArray.size) {

                var fromColor = colorArray[i - 1]
                var toColor = colorArray[i]

                //判断颜色是否需要补差值
                (ColorUtils.colorToARGB(fromColor)).let { arrayOfInts ->

                    var redFrom = arrayOfInts[0]
                    var greenFrom = arrayOfInts[1]
                    var blueFrom = arrayOfInts[2]
                    (ColorUtils.colorToARGB(toColor)).let { arrayOfInts2 ->
                        //因为不知道谁大谁小，所以分情况算差值
                        var redSubtract = arrayOfInts2[0] - redFrom
                        var greenSubtract = arrayOfInts2[1] - greenFrom
                        var blueSubtract = arrayOfInts2[2] - blueFrom
                        // Only the largest signed rise decides the step count, so a pair whose
                        // channels only fall, or rise by at most changeValue, gets no inserted
                        // steps, only its target color.
                        var max = max(redSubtract, max(greenSubtract, blueSubtract))

                        if (max > changeValue) {
                            var count = max / changeValue
                            //看除以值后是否能整除，如果可以整除，就将这个数减1，以防后续缺少一个颜色

                            var startValue = 1
                            var endValue = count
                            // Example with red rising from 0 to 100: changeValue 30 gives count 3
                            // and remainder 10, so steps 30, 60 and 90 are added. changeValue 25
                            // divides evenly, so endValue drops to 3 and the steps are 25, 50 and
                            // 75, leaving 100 to the appended target.
                            if (max % changeValue == 0) {
                                endValue -= 1
                            }

                            for (j in startValue..endValue) {
                                //每一步的增量
                                var upValue = changeValue
                                if (redSubtract > 0) {
                                    // Each channel is clamped at its target with min or max, so
                                    // channels with smaller gaps reach the target early and hold
                                    // there for the remaining steps.
                                    redFrom = min(redFrom + upValue, arrayOfInts2[0])

                                } else {
                                    redFrom = max(redFrom - upValue, arrayOfInts2[0])

                                }

                                if (greenSubtract > 0) {
                                    greenFrom = min(greenFrom + upValue, arrayOfInts2[1])
                                } else {
                                    greenFrom = max(greenFrom - upValue, arrayOfInts2[1])
                                }

                                if (blueSubtract > 0) {
                                    blueFrom = min(blueFrom + upValue, arrayOfInts2[2])
                                } else {
                                    blueFrom = max(blueFrom - upValue, arrayOfInts2[2])
                                }
                                //将补出来的颜色添加进数组
                                tupleArray += (Color.argb(255, redFrom, greenFrom, blueFrom))
                            }

                        }
                        tupleArray += toColor

                    }

                }

            }
            return tupleArray

        }


    }

}
