/*
 * Describes a closed set of LED strip animations, each turning an LED position, a step counter and
 * the strip length into a Compose Color. Every variant hands the base class a step duration in
 * milliseconds and a FrameType built from its own parameters, then overrides getColor(index,
 * offset, size). getColor keeps no state between calls and depends only on its arguments and the
 * variant's properties, so a caller can ask for any LED at any step in any order. Many variants
 * split the strip at size / 2 and mirror one half so both halves move symmetrically, and colors
 * are picked from lists by modulo so patterns wrap.
 */
package com.lanrotro.ledlamppro.ui.compose.components

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import com.lanrotro.ledlamppro.ui.compose.theme.purple

/**
 * Subclasses pass durationMillis and frameType through this constructor, often derived from their
 * list size, so both are fixed once the instance exists; the defaults are 500 and
 * FrameType.Static(1).
 */
sealed class EaveHomeAnimation(
    val durationMillis: Int = 500,
    val frameType: FrameType = FrameType.Static(1)
) {
    /**
     * Ignores index, offset and size, so every LED shows the same color at every step.
     */
    data class Static(val static: Color) : EaveHomeAnimation() {
        override fun getColor(index: Int, offset: Int, size: Int): Color {
            return static
        }
    }

    /**
     * Uses two steps per color: even offsets light every LED with colorList[(offset / 2) %
     * colorList.size] and odd offsets return Transparent, so offset 4 shows colorList[2 %
     * colorList.size] and offset 5 is dark. An empty list makes the modulo throw
     * ArithmeticException.
     */
    data class Strobe(val colorList: List<Color>) :
        EaveHomeAnimation(frameType = FrameType.Static(colorList.size * 2)) {
        override fun getColor(index: Int, offset: Int, size: Int): Color {
            val color = colorList[(offset / 2) % colorList.size]
            return if (offset % 2 == 0) {
                color
            } else {
                Color.Transparent
            }
        }
    }

    /**
     * Alternates the color with a fixed dark grey by the parity of index + offset, so the pattern
     * shifts one LED per step; index 3 at offset 1 sums to 4, which is even, so it shows the
     * color.
     */
    data class Running(val color: Color) : EaveHomeAnimation(frameType = FrameType.Static(2)) {
        override fun getColor(index: Int, offset: Int, size: Int): Color {
            return if ((index + offset) % 2 == 0) {
                color
            } else {
                Color(0xFF474A4C)
            }
        }
    }

    /**
     * Sweeps a fade across the strip around a lit middle: frame switches colors every size steps
     * and loop flips the sweep direction every center steps. Size must be at least 2, otherwise
     * center is 0 and offset / center throws.
     */
    data class Rhythm1(val colorList: List<Color>) :
        EaveHomeAnimation(100, frameType = FrameType.Auto(colorList.size)) {
        override fun getColor(index: Int, offset: Int, size: Int): Color {
            val frame = offset / size
            val center = size / 2
            val loop = offset / center
            val reverseLeft = loop % 2 == 0
            val reverseRight = index > center
            val mainColor = colorList[frame % colorList.size]
            val subColor = Color.Transparent
            // leftProgress is a sweep position in 0..center - 1 that counts down on even loops and
            // up on odd ones; rightProgress is the distance from the left end in the left half and
            // counts down from center toward the right end in the right half.
            val leftProgress =
                (if (reverseLeft) center - 1 - (offset % center) else offset % center)
            val rightProgress =
                (if (reverseRight) center - (index % center) else index % center)
            return when {
                // the few LEDs around the center
                index in (center - 1)..(center + 1) -> {
                    // Odd loops show white on these three LEDs, even loops the current frame
                    // color.
                    if (!reverseLeft) Color.White else mainColor
                }

                // Because rightProgress >= leftProgress here, end is at most center -
                // leftProgress, and leftProgress is at most center - 1, so mix stays in 0..1 and
                // the divisor is never zero. With size 20 at offset 3, leftProgress is 6; index 7
                // gives mix 3 / 4 = 0.75, mostly transparent, while index 2 has rightProgress 2
                // and falls to the else branch.
                rightProgress >= leftProgress -> {
                    val end = center - rightProgress
                    val mix = (end.toFloat() / (center - leftProgress))
                    lerp(mainColor, subColor, mix)
                }

                else -> {
                    subColor
                }
            }
        }
    }

    /**
     * Fades a band of frameColor across each half while the centerCount LEDs in the middle show
     * centerColorList colors; frame advances every size / 2 steps, so size must be at least 2 and
     * both lists non-empty.
     */
    data class Rhythm2(
        val colorList: List<Color>,
        val centerCount: Int = 6,
        val centerColorList: List<Color>
    ) : EaveHomeAnimation(100, frameType = FrameType.Auto(colorList.size)) {
        override fun getColor(index: Int, offset: Int, size: Int): Color {
            val length = size / 2
            val frame = offset / length
            val frameColor = colorList[frame % colorList.size]
            // Mirrored position where the center block begins; size 40 with centerCount 6 gives 20
            // - 3 = 17.
            val middleStart = length - centerCount / 2
            val localOffset = offset % length
            val previousOffset = index
            // position counted from the outer end of each half
            val leftGroupIndexByOffset =
                if (previousOffset >= length) (length - 1 - previousOffset % length) else previousOffset % length
            // With size 40, centerCount 6, offset 25: localOffset is 5; index 30 mirrors to 19 -
            // 10 = 9 and fades with mix (17 - 9) / (17 - 5) = 8 / 12; index 2 lies behind the
            // front and is transparent; index 18 mirrors to 18 and takes the center color.
            return when {
                leftGroupIndexByOffset > middleStart - 1 -> {
                    centerColorList[frame % centerColorList.size]
                }

                leftGroupIndexByOffset < localOffset -> {
                    Color.Transparent
                }

                else -> {
                    // Here localOffset <= leftGroupIndexByOffset < middleStart, so the divisor is
                    // at least 1 and mix lies in (0, 1]: the LED at the front is fully transparent
                    // and those nearest the center block keep the most frameColor.
                    val mix =
                        ((middleStart - leftGroupIndexByOffset).toFloat() / (middleStart - localOffset))
                    lerp(frameColor, Color.Transparent, mix)
                }
            }
        }
    }

    /**
     * Ten-step pattern with no parameters: each LED's distance from the middle picks a slot, and
     * offset % 10 picks which slots blink purple, green or yellow.
     */
    data object Rhythm3 : EaveHomeAnimation(100, FrameType.Static(10)) {
        override fun getColor(index: Int, offset: Int, size: Int): Color {
            val center = size / 2
            val previousOffset = index
            // Left-half LEDs count down toward the middle and right-half LEDs count up from it, so
            // both halves share one distance from the middle, 0 for the two LEDs beside it.
            val leftIndexByOffset =
                if (previousOffset / center == 1) previousOffset % center else center - (1 + previousOffset % center)
            val step = offset % 10

            // The four positions nearest the middle on each side stay purple; farther out the
            // slots repeat every 12, and since 0..3 is caught first, slots 1 and 2 only match at
            // distances such as 13 or 14. Distance 17 gives 17 % 12 = 5, purple on steps 0 and 2.
            return if (leftIndexByOffset in 0..3) {
                purple
            } else when (leftIndexByOffset % 12) {
                1, 2 -> {
                    when (step) {
                        0 -> purple
                        1 -> Color.Green
                        else -> Color.Transparent
                    }
                }

                in 4..5 -> {
                    when (step) {
                        0, 2 -> purple
                        else -> Color.Transparent
                    }
                }

                in 6..7 -> {
                    when (step) {
                        1 -> Color.Green
                        3, 5 -> Color.Yellow
                        else -> Color.Transparent
                    }
                }

                in 10..11 -> {
                    when (step) {
                        4, 6 -> Color.Yellow
                        8 -> Color.Green
                        else -> Color.Transparent
                    }
                }

                else -> Color.Transparent
            }
        }
    }

    /**
     * Sends five color blocks separated by background gaps from both outer ends toward the middle,
     * one LED per step, switching to the next list color every size steps; forward = false mirrors
     * the path so it runs from the middle outward.
     */
    data class Rhythm4(
        val colorList: List<Color>,
        val backgroundColor: Color = Color(0xFF474A4C),
        val forward: Boolean = true
    ) : EaveHomeAnimation(50, FrameType.Auto(colorList.size)) {
        override fun getColor(index: Int, offset: Int, size: Int): Color {
            val frame = offset / size
            val indexInFrame = offset % size

            val center = size / 2
            // Gap width between blocks: size 40 gives center 20, gap 3 and a 20-entry list of 8
            // colored and 12 background entries. When center is below 12 the gap is zero or
            // negative, the inner loop runs zero times and the blocks touch.
            val rightStartIndex = (center - 8) / 4
            // five colored blocks (2, 2, 2, 1, 1 LEDs) separated by background gaps
            val rightList = ArrayList<Color>()
            for (i in 0..4) {
                when {
                    i < 3 -> {
                        rightList.add(colorList[frame % colorList.size])
                        rightList.add(colorList[frame % colorList.size])
                    }

                    else -> {
                        rightList.add(colorList[frame % colorList.size])
                    }
                }
                if (i < 4) {
                    for (j in 0..<rightStartIndex) {
                        rightList.add(backgroundColor)
                    }
                }
            }
            // Folds the right half onto the left, so leftIndex is the distance from the nearest
            // end; index 38 of 40 becomes 1.
            var leftIndex = index
            if (leftIndex >= center) leftIndex = size - 1 - leftIndex
            if (!forward) {
                leftIndex = center - 1 - leftIndex
            }
            // The head of the pattern sits at leftIndex == indexInFrame and entry k trails k LEDs
            // behind it. With size 40 at offset 45 (frame 1, indexInFrame 5), index 38 has
            // leftIndex 1 and gets rightList[4], a gap; LEDs ahead of the head or past the tail
            // show backgroundColor.
            if (leftIndex <= indexInFrame) {
                val rightIndex = indexInFrame - leftIndex
                if (rightIndex < rightList.size) {
                    return rightList[rightIndex]
                }
            }
            return backgroundColor
        }
    }

    /**
     * Lights LEDs between a moving threshold and the middle on both halves, banding them into up
     * to four colors by distance from the outer end. Size must be at least 7, otherwise size / 7
     * is 0 and the band division throws.
     */
    data class Rhythm5(val backgroundColor: Color = Color.Transparent) :
        EaveHomeAnimation(50, FrameType.Auto(2)) {
        override fun getColor(index: Int, offset: Int, size: Int): Color {
            // After reversal the first list reads purple, Red, Blue, Green and the second Cyan,
            // Blue, Green, Red; offset / size is 0 only on the first pass, so every later pass
            // uses the second list.
            val colorList = listOf(
                Color.Green, Color.Blue, Color.Red, purple
            ).reversed()
            val reverseColorList = listOf(
                Color.Red, Color.Green, Color.Blue, Color.Cyan
            ).reversed()
            val selectedColorList = if (offset / size == 0) colorList else reverseColorList
            val previousIndex = offset % size
            // Threshold that climbs from 0 to size / 2 - 1 in the first half of each pass and
            // falls back in the second.
            val reversePreviousIndex =
                if (previousIndex / (size / 2) == 0) previousIndex % (size / 2) else size / 2 - 1 - previousIndex % (size / 2)
            val previousOffset = index

            val reversePreviousOffset =
                if (previousOffset / (size / 2) == 1) size / 2 - 1 - previousOffset % (size / 2) else previousOffset % (size / 2)
            // reversePreviousOffset is the distance from the LED's own outer end. With size 42 at
            // offset 10 the threshold is 10; index 15 gets band 15 / 6 = 2, Blue on the first
            // pass, while index 35 mirrors to 6 and shows backgroundColor.
            return if (reversePreviousOffset > reversePreviousIndex) {
                selectedColorList[(reversePreviousOffset / (size / 7)).coerceAtMost(3)]
            } else {
                backgroundColor
            }
        }
    }

    /**
     * Like Rhythm5 but the threshold first falls and then rises, lit LEDs ramp in from
     * backgroundColor by distance, and the color changes every size * 2 steps.
     */
    data class Rhythm6(
        val colorList: List<Color>,
        val backgroundColor: Color = Color.Transparent
    ) : EaveHomeAnimation(50, FrameType.Auto(colorList.size * 2)) {
        override fun getColor(index: Int, offset: Int, size: Int): Color {

            val previousIndex = offset % size
            val reversePreviousIndex =
                if (previousIndex / (size / 2) == 0) size / 2 - 1 - previousIndex % (size / 2) else previousIndex % (size / 2)

            val previousOffset = index
            val reversePreviousOffset =
                if (previousOffset / (size / 2) == 1) size / 2 - 1 - previousOffset % (size / 2) else previousOffset % (size / 2)

            // The blend fraction is the LED's distance from its outer end over size / 2; with size
            // 40, index 10 lit at offset 17 is blended 10 / 20 toward the list color.
            var finalColor = if (reversePreviousOffset > reversePreviousIndex) {
                val reversePreviousIndexFraction =
                    if (reversePreviousOffset / (size / 2) == 0) lerp(
                        backgroundColor,
                        colorList[(offset / (size * 2)) % colorList.size],
                        (reversePreviousOffset % (size / 2)).toFloat() / (size / 2)
                    ) else colorList[(offset / (size * 2)) % colorList.size]
                reversePreviousIndexFraction
            } else {
                backgroundColor
            }
            // the outermost two LEDs flash the next color while rising
            if (reversePreviousOffset in 0..1) {
                // These two LEDs are replaced even when unlit: they show the next color only while
                // previousIndex is in the first half and the threshold is 2 or less, and are
                // transparent otherwise. With size 40 at offset 17 the threshold is 19 - 17 = 2,
                // so they show colorList[1 % colorList.size].
                finalColor =
                    if (previousIndex / (size / 2) == 0 && reversePreviousIndex in 0..2) {
                        colorList[((offset / (size * 2)) + 1) % colorList.size]
                    } else Color.Transparent
            }
            return finalColor
        }
    }

    /**
     * On the first pass (offset below size) fills from the middle toward a moving threshold,
     * purple while rising is true and red otherwise; later passes show a multicolor gradient
     * behind the threshold and a short green flash at the ends.
     */
    data class Rhythm7(val backgroundColor: Color = Color.Transparent) :
        EaveHomeAnimation(100, FrameType.Auto(2)) {
        override fun getColor(index: Int, offset: Int, size: Int): Color {
            val firstRound = offset / size == 0

            val previousIndex = offset % size
            val center = size / 2
            val rising = previousIndex / center == 0
            val reversePreviousIndex =
                if (rising) center - 1 - previousIndex % center else previousIndex % center

            val previousOffset = index
            val reversePreviousOffset =
                if (previousOffset / center == 1) center - 1 - previousOffset % center else previousOffset % center
            val finalColor = if (firstRound) {
                val targetColor = if (rising) purple else Color.Red
                if (reversePreviousOffset > reversePreviousIndex) {
                    // LEDs nearer the middle take more of targetColor; with size 40, index 15
                    // blends 15 / 20 toward it.
                    val fraction = (reversePreviousOffset % center).toFloat() / center
                    lerp(backgroundColor, targetColor, fraction)
                } else backgroundColor
            } else if (!rising && reversePreviousIndex in 0..4 && reversePreviousOffset in 0..1) {
                // During the first five steps of each later pass's second half, the two outermost
                // LEDs of each half turn green.
                Color.Green
            } else if (reversePreviousOffset >= reversePreviousIndex) {
                val previewColorList = listOf(
                    Color.Transparent, Color.Yellow, purple, Color.Cyan
                )
                // The gradient runs Transparent, Yellow, purple, Cyan in bands of center / 4 LEDs,
                // capped so the last band blends purple into Cyan. With center 20, distance 12
                // gives minCount 2, maxCount 3 and fraction (12 - 10) / 15. center must be at
                // least 4 or the band division throws.
                val max = center / 4
                val minCount = (reversePreviousOffset / max).coerceAtMost(2)
                val maxCount = (minCount + 1).coerceAtMost(3)
                val minOffset = minCount * max
                val maxOffset =
                    if (maxCount == 4) center - 1 - max * minOffset else maxCount * max
                lerp(
                    previewColorList[minCount],
                    previewColorList[maxCount],
                    (reversePreviousOffset - minOffset).toFloat() / maxOffset
                )
            } else {
                Color.Transparent
            }

            return finalColor
        }
    }

    /**
     * Repeats colorList along the strip and shifts it one LED per step, speed milliseconds apiece;
     * index size / 2 belongs to the left half.
     */
    data class CurtainFlow(
        val colorList: List<Color>,
        val forward: Boolean = true,
        val speed: Int = 300
    ) : EaveHomeAnimation(speed, FrameType.Static(colorList.size)) {
        override fun getColor(index: Int, offset: Int, size: Int): Color {
            var reverseProgress = offset % colorList.size
            if (index > size / 2) {
                reverseProgress = colorList.size - reverseProgress
            }
            // When forward, left LEDs resolve to index - offset and right LEDs to index + offset
            // modulo colorList.size, so both halves flow toward the middle; forward = false swaps
            // the signs so they flow outward. With three colors at offset 4, left index 5 gives (5
            // + 2) % 3 = 1.
            val location =
                (index + (if (forward) colorList.size - reverseProgress else reverseProgress)) % colorList.size
            return colorList[location]
        }
    }

    /**
     * In each half a solid group1 region grows from the outer end up to sub while the rest
     * alternates group1 and group2 by parity; the pair advances one list entry every size / 2
     * steps.
     */
    data class CurtainBrush(val colorList: List<Color>, val forward: Boolean = true) :
        EaveHomeAnimation(100, frameType = FrameType.Auto(colorList.size)) {
        override fun getColor(index: Int, offset: Int, size: Int): Color {
            val lengthIndex = offset / (size / 2) % colorList.size
            val group1 = colorList[(lengthIndex + 1) % colorList.size]
            val group2 = colorList[lengthIndex % colorList.size]
            // sub climbs 0..size / 2 - 1 when forward and falls from size / 2 to 1 otherwise.
            val sub =
                if (forward) ((offset % (size / 2))) else (size / 2) - ((offset % (size / 2)))
            if (index < size / 2) {
                return if (index < sub || (index + sub) % 2 != 0) {
                    group1
                } else {
                    group2
                }
            } else {
                // Mirrors the boundary from the right end. With size 40 at offset 25, forward: sub
                // 5, group1 colorList[2], group2 colorList[1]; indices 3 and 36 are group1,
                // indices 7 and 31 group2.
                val right = (size / 2) * 2 - sub
                return if (index > right || (index + right) % 2 != 0) {
                    group1
                } else {
                    group2
                }
            }
        }
    }

    /**
     * Wipes colorList[lengthIndex] over the previous entry in both halves, one LED per step,
     * starting again with the next entry every size / 2 steps; forward wipes from the outer ends
     * inward, otherwise from the middle outward.
     */
    data class CurtainChase(val colorList: List<Color>, val forward: Boolean = true) :
        EaveHomeAnimation(100, frameType = FrameType.Auto(colorList.size)) {
        override fun getColor(index: Int, offset: Int, size: Int): Color {
            val lengthIndex = offset / (size / 2) % colorList.size
            var group1 = colorList[(lengthIndex) % colorList.size]
            var group2 = colorList[(colorList.size + lengthIndex - 1) % colorList.size]
            var sub = if (forward) offset % (size / 2) else (size / 2) - offset % (size / 2)
            if (index < size / 2) {
                sub = (size / 2) - sub
            }
            // Swapping for the left half when forward and the right half otherwise lets the single
            // comparison below put the newer color at the correct end of each half.
            if(forward && index < size / 2 || !forward && index >= size / 2){
                val temp = group2.copy()
                group2 = group1
                group1 = temp
            }

            // The test holds for the last sub LEDs of each half. With size 40, forward, offset 27:
            // the left half uses sub 13 after the swap, so indices 0..6 show colorList[1] and the
            // rest colorList[0]; the right half uses sub 7, so indices 33..39 show colorList[1].
            return if ((index + sub) % (size / 2) < sub) {
                group1
            } else {
                group2
            }
        }
    }

    /**
     * Lays colorList in bands of size / colorList.size LEDs and slides them one LED per step,
     * toward higher indices when forward. With size 30, three colors, offset 4 forward: index 2
     * maps to 28 and colorList[2], index 14 to 10 and colorList[1].
     */
    data class Water(val colorList: List<Color>, val forward: Boolean = true) :
        EaveHomeAnimation(100, FrameType.Auto(colorList.size)) {
        override fun getColor(index: Int, offset: Int, size: Int): Color {
            val actualIndex = offset % (size)
            val indexLocation =
                if (forward) {
                    if (index > actualIndex) index - actualIndex else (size) + index - actualIndex
                } else {
                    index + actualIndex
                }
            // size must be at least colorList.size, otherwise maxProgress is 0 and the division
            // throws.
            val maxProgress = (size) / colorList.size
            return colorList[(indexLocation / maxProgress) % colorList.size]
        }
    }

    /**
     * Each color takes 9 steps on every LED: steps 0..3 at full strength, then steps 4..8 fade by
     * (step - 4) / 4, fully transparent at step 8.
     */
    data class Gradation(val colorList: List<Color>) :
        EaveHomeAnimation(150, frameType = FrameType.Static(colorList.size * 9)) {
        override fun getColor(index: Int, offset: Int, size: Int): Color {
            val actualProgress = offset / 9
            val baseColor = colorList[actualProgress % colorList.size]
            val localProgress = offset % 9
            if (localProgress < 4) {
                return baseColor
            } else {
                return lerp(baseColor, Color.Transparent, ((localProgress - 4).toFloat() / 4))
            }
        }
    }

    /**
     * Blends each color into the next over 9 steps with (offset % 9) / 8, so step 8 already equals
     * the next color and the following step 0 repeats it; offset 13 sits 4 / 8 between
     * colorList[1] and colorList[2].
     */
    data class TransitionStrobe(val colorList: List<Color>) :
        EaveHomeAnimation(150, frameType = FrameType.Static(colorList.size * 9)) {
        override fun getColor(index: Int, offset: Int, size: Int): Color {
            return lerp(
                colorList[(offset / 9) % colorList.size],
                colorList[(offset / 9 + 1) % colorList.size],
                ((offset % 9).toFloat() / 8)
            )
        }
    }

    /**
     * Fills the strip with the next color one LED per step over the current one, changing pair
     * every size steps; forward fills from index 0 upward, otherwise from the top end down.
     */
    data class Chase(val colorList: List<Color>, val forward: Boolean = true) :
        EaveHomeAnimation(50, frameType = FrameType.Auto(colorList.size)) {
        override fun getColor(index: Int, offset: Int, size: Int): Color {
            var actualProgress = offset / size
            var localProgress = offset % size
            if (!forward) {
                localProgress = size - localProgress
            }

            // With size 20 at offset 27 (pass 1, localProgress 7) forward, index 5 shows
            // colorList[2] and index 10 colorList[1]; backward localProgress becomes 13, so index
            // 15 shows colorList[2]. At the start of a backward pass localProgress equals size and
            // no LED is filled.
            return if (forward && index < localProgress || !forward && index >= localProgress) {
                colorList[(actualProgress + 1) % colorList.size]
            } else colorList[(actualProgress % colorList.size)]
        }
    }

    /**
     * LEDs below the moving front show secondColor, while those at or above it alternate baseColor
     * and secondColor by the parity of index + offset and so flicker every step.
     */
    data class Brush(val colorList: List<Color>, val forward: Boolean = true) :
        EaveHomeAnimation(100, frameType = FrameType.Auto(colorList.size)) {
        override fun getColor(index: Int, offset: Int, size: Int): Color {
            val actualProgress = offset / size
            val baseColor = colorList[actualProgress % colorList.size]
            val secondColor = colorList[(actualProgress + 1) % colorList.size]
            var finalProgress = offset % size
            if (!forward) {
                finalProgress = size - finalProgress
            }

            // With size 20 at offset 26 forward: baseColor colorList[1], secondColor colorList[2],
            // front at 6; index 3 is secondColor, index 10 sums to 36 and shows baseColor, index 9
            // secondColor.
            return if (index >= finalProgress) {
                if ((index + offset) % 2 == 0) {
                    baseColor
                } else secondColor
            } else {
                secondColor
            }
        }
    }

    /**
     * Tiles the strip with bands of size / colorList.size LEDs, each ramping from transColor to
     * its list color and then easing partway back, and slides the tiling one LED per step. size
     * must be at least colorList.size, or lengthStep is 0 and the division throws.
     */
    data class TransitionBrush(
        val colorList: List<Color>,
        val transColor: Color,
        val forward: Boolean = true
    ) :
        EaveHomeAnimation(100, frameType = FrameType.Auto(1)) {
        override fun getColor(index: Int, offset: Int, size: Int): Color {
            val lengthStep = size / colorList.size
            // Forward counts the start down from size - 1 so bands move toward higher indices;
            // otherwise it counts up. Adding index gives each LED's place in the tiling.
            var finalProgress: Int = if (forward) size - 1 - (offset % size) else offset % size
            finalProgress = index + finalProgress

            val colorListIndex = (finalProgress / lengthStep) % colorList.size
            val baseColor = colorList[colorListIndex]

            val localOffset = (finalProgress % lengthStep)
            val slashCount = lengthStep / 2
            // first half fades in from the transition color, second half fades slightly back
            return if (localOffset < slashCount) {
                // With size 40 and four colors (lengthStep 10, slashCount 5), forward at offset 3:
                // index 8 maps to 44, band 0, localOffset 4, fraction 4 / 4, pure colorList[0];
                // index 11 maps to 47 and is 2 / 5 of the way toward a color 30 percent from
                // transColor to colorList[0].
                lerp(
                    transColor,
                    baseColor,
                    (localOffset.toFloat() / (slashCount - 1))
                )
            } else {
                lerp(
                    baseColor,
                    lerp(transColor, baseColor, 0.3f),
                    ((localOffset - slashCount).toFloat() / (lengthStep - slashCount))
                )
            }
        }
    }

    /**
     * Same sliding tiling as TransitionBrush, but each band is one straight blend between its list
     * color and transColor across lengthStep LEDs.
     */
    data class TransitionFlow(
        val colorList: List<Color>,
        val transColor: Color,
        val forward: Boolean = true,
        val start: Boolean = true
    ) :
        EaveHomeAnimation(100, frameType = FrameType.Auto(1)) {
        override fun getColor(index: Int, offset: Int, size: Int): Color {
            val lengthStep = size / colorList.size
            var finalProgress: Int = if (forward) size - 1 - (offset % size) else offset % size
            finalProgress = index + finalProgress

            val colorListIndex = (finalProgress / lengthStep) % colorList.size
            val baseColor = colorList[colorListIndex]

            // When start and forward match each band runs from its color to transColor, otherwise
            // from transColor to its color.
            val fadeToTransition = start && forward || !start && !forward
            val fromColor = if (fadeToTransition) baseColor else transColor
            val toColor = if (fadeToTransition) transColor.copy() else baseColor
            // The fraction is 0 at a band's first LED and 1 at its last; with lengthStep 10, band
            // position 9 shows the end color exactly.
            return lerp(
                fromColor,
                toColor,
                ((finalProgress % lengthStep).toFloat() / (lengthStep - 1))
            )
        }
    }

    /**
     * Tiles colorList in bands of size / colorList.size LEDs, each blending into the next color,
     * and slides them one LED per step, toward higher indices when forward.
     */
    data class Festoon(val colorList: List<Color>, val forward: Boolean = true) :
        EaveHomeAnimation(100, frameType = FrameType.Auto(1)) {
        override fun getColor(index: Int, offset: Int, size: Int): Color {
            val lengthIndex = (size / colorList.size)
            val actualProgress = offset % size
            val localProgress =
                if (forward) (size - actualProgress) else actualProgress
            val fullLength = index + localProgress
            val baseColorIndex = (fullLength / lengthIndex) % colorList.size
            val nextColorIndex = (baseColorIndex + 1) % colorList.size
            val baseColor = colorList[baseColorIndex % colorList.size]
            val nextColor = colorList[nextColorIndex % colorList.size]
            // With size 30, three colors (band 10), forward at offset 4: localProgress 26; index 7
            // gives 33, base colorList[0], next colorList[1], fraction 3 / 9.
            return lerp(
                baseColor,
                nextColor,
                ((fullLength % lengthIndex).toFloat() / (lengthIndex - 1))
            )
        }
    }

    /**
     * Band blend like Festoon, but each band ramps from the previous list color into its own, and
     * the slide reverses on the second pass.
     */
    data class AutoCycle(val colorList: List<Color>) :
        EaveHomeAnimation(100, frameType = FrameType.Auto(2)) {
        override fun getColor(index: Int, offset: Int, size: Int): Color {
            val lengthIndex = (size / colorList.size)
            val actualProgress = offset % size
            // Only offsets size..2 * size - 1 reverse; any later pass slides forward again.
            val reverse = offset / size == 1
            val finalProgress =
                (if (reverse) size - 1 - actualProgress else offset % size) + index
            val baseColorIndex = (finalProgress / lengthIndex) % colorList.size
            val exceptColor =
                colorList[(colorList.size + baseColorIndex - 1) % colorList.size]
            val baseColor = colorList[baseColorIndex % colorList.size]
            // With size 30, three colors (band 10), offset 35 reverses: actualProgress 5,
            // finalProgress 24 + index, so index 0 blends 4 / 9 from colorList[1] to colorList[2].
            return lerp(
                exceptColor,
                baseColor,
                ((finalProgress % lengthIndex).toFloat() / (lengthIndex - 1))
            )
        }
    }

    /**
     * Shows one list color on every LED per step, cycling through colorList.
     */
    data class Flash(val colorList: List<Color>) :
        EaveHomeAnimation(frameType = FrameType.Static(colorList.size)) {
        override fun getColor(index: Int, offset: Int, size: Int): Color {
            return colorList[(offset % colorList.size)]
        }
    }

    /**
     * Repeats colorList one LED per entry and shifts it one LED per step, speed milliseconds
     * apiece.
     */
    data class Flow(
        val colorList: List<Color>,
        val forward: Boolean = true,
        val syncColorDirection: Boolean = false,
        val speed: Int = 150
    ) :
        EaveHomeAnimation(speed, frameType = FrameType.Static(colorList.size)) {
        override fun getColor(index: Int, offset: Int, size: Int): Color {
            val actualProgress =
                if (forward) (colorList.size - (offset % colorList.size)) else offset
            // Forward resolves to index - offset modulo colorList.size, so colors move toward
            // higher indices; with three colors at offset 4, index 5 gives (5 + 2) % 3 = 1.
            // Backward resolves to index + offset.
            val finalProgress = (index + actualProgress) % colorList.size
            // With syncColorDirection on a backward flow the list order is reversed as well.
            val actualProgress2 =
                if (syncColorDirection && !forward) colorList.size - 1 - finalProgress else finalProgress
            return colorList[(actualProgress2) % colorList.size]
        }
    }

    /**
     * Splits the strip into group groups of size / group LEDs, mirroring odd groups; on each pass
     * one LED travels the open part of every group and then parks, so the open part shrinks by one
     * per pass. size must be at least group, or index % segments throws.
     */
    data class Stack(
        val colorList: List<Color>,
        val backgroundColor: Color,
        val forward: Boolean = true,
        val group: Int = 4
    ) :
        EaveHomeAnimation(100, frameType = FrameType.Stack(group, 1)) {
        override fun getColor(index: Int, offset: Int, size: Int): Color {
            val segments = size / group
            val totalLength = segments * group
            // With size 18 and group 4 (segments 4) the passes cover offsets 0..3, 4..6, 7..8 and
            // 9; offset 5 matches the second pass with filledSegments 2 and indexInSegment 1. Past
            // the last pass the loop finds nothing, all three stay 0 and every position is lit.
            var filledLength = 0
            var filledSegments = 0
            var indexInSegment = 0
            var brightColorIndex = 0
            // each pass shortens by one; find the pass that contains the current offset
            for (i in segments downTo 1) {
                val segment = i
                filledLength += segment

                if (filledLength > offset) {
                    filledSegments = i - 1
                    indexInSegment = offset - (filledLength - segment)
                    brightColorIndex = filledSegments
                    break
                }
            }
            // Position within the group, flipped for backward runs and again for odd groups so
            // neighbours mirror each other.
            var actualIndex = index % segments
            if (!forward) {
                actualIndex = segments - 1 - actualIndex
            }
            if ((index / segments) % 2 == 1) {
                actualIndex = segments - 1 - actualIndex
            }
            // Positions past filledSegments are parked and keep their own list color, the moving
            // LED takes colorList[filledSegments], the rest show backgroundColor; at offset 5
            // above, position 3 is parked, 1 moves, 0 and 2 are background.
            val groupColor = when {
                actualIndex > filledSegments -> colorList[actualIndex % colorList.size]
                actualIndex == indexInSegment -> colorList[(brightColorIndex) % colorList.size]
                else -> backgroundColor
            }

            // LEDs past the last whole group, such as indices 16 and 17 when size is 18 and group
            // is 4, stay background.
            val finalColor = if (index > totalLength - 1) backgroundColor else groupColor
            return finalColor
        }
    }

    /**
     * Every group of size / group LEDs wipes one color over the previous one at the same time, one
     * LED per step, and the color advances every groupWidth steps; neighbouring groups wipe in
     * opposite directions.
     */
    data class StackChase(
        val colorList: List<Color>,
        val forward: Boolean = true,
        val group: Int = 4
    ) :
        EaveHomeAnimation(150, frameType = FrameType.Auto(colorList.size)) {
        override fun getColor(index: Int, offset: Int, size: Int): Color {
            val groupWidth = size / group
            val totalLength = groupWidth * group
            // Counts completed widths across passes, group per full pass plus those done in the
            // current one; size 20, group 4, offset 27 gives 4 + 7 / 5 = 5.
            val groupOffset = (offset / size) * group + (offset % size) / groupWidth
            val groupIndex = index / groupWidth
            var localProgress = (offset % size) % groupWidth
            val indexInGroup = index % groupWidth

            var color1Index = groupOffset % colorList.size
            var color2Index = (colorList.size + color1Index - 1) % colorList.size
            if (!forward) {
                localProgress = groupWidth - localProgress - 1
                val temp = color2Index
                color2Index = color1Index
                color1Index = temp
            }
            // neighbouring groups run in opposite directions
            if (groupIndex % 2 == 1) {
                localProgress = groupWidth - localProgress - 1
            } else {
                val temp = color2Index
                color2Index = color1Index
                color1Index = temp
            }

            // Continuing that example forward with three colors: localProgress 2, so group 0 shows
            // colorList[2] on indices 0..2 and colorList[1] on 3..4; odd group 1 mirrors to 2
            // without the swap, so indices 5..7 show colorList[1] and 8..9 colorList[2].
            val color3 = if (indexInGroup <= localProgress) {
                colorList[color2Index % colorList.size]
            } else {
                colorList[color1Index % colorList.size]
            }

            // LEDs past the last whole group take the color2Index entry.
            return if(index%size >= totalLength) colorList[color2Index % colorList.size] else color3
        }
    }

    /**
     * Moves a block of colorList.size LEDs, one per list entry, over a backgroundColor strip:
     * forward it starts at index offset, otherwise at size - offset.
     */
    data class RoundFlow(
        val colorList: List<Color>,
        val backgroundColor: Color = Color(0xFF474A4C),
        val forward: Boolean = true,
        val syncColorDirection: Boolean = false,
        val round: Int = 1,
    ) : EaveHomeAnimation(100, frameType = FrameType.Auto(round)) {
        override fun getColor(index: Int, offset: Int, size: Int): Color {
            // With three colors forward at offset 10, indices 10..12 are lit and index 11 shows
            // colorList[1]; with syncColorDirection on, index 10 shows colorList[2] instead of
            // colorList[0].
            var reverseProgress: Int = if (!forward) size - offset else offset
            reverseProgress = index - reverseProgress
            if (reverseProgress < 0 || reverseProgress >= colorList.size) {
                return backgroundColor
            }
            val colorIndex =
                if (forward && syncColorDirection) colorList.size - 1 - reverseProgress else reverseProgress
            return colorList[(colorIndex) % colorList.size]
        }
    }

    /**
     * Returns the color of LED index at step offset on a strip of size LEDs. Implementations
     * divide by values derived from size and their list sizes, so each needs its own minimum size
     * and non-empty lists.
     */
    abstract fun getColor(index: Int, offset: Int, size: Int): Color
}
