/*
 * Translates each copper-wire mode and each colorful-sync-lamp mode into an LPLightEffectMode,
 * which pairs an LPLightEffectType with an IntArray of colors taken from LPBleHelper, plus
 * optional flags. Both functions are pure lookups. They read only their argument and LPBleHelper
 * members, keep no state of their own, and can be called in any order or repeatedly. Each call
 * constructs a new LPLightEffectMode and hands it back to the caller, so nothing in this file
 * sends commands or draws anything itself. Most copper-wire modes fall into families that walk the
 * same sequence of single colors and then the same multi-color palettes under one effect type.
 * That shape makes a family easy to check against its neighbours.
 */
package com.lanrotro.ledlamppro.view.copperWire

import com.lanrotro.ledlamppro.util.LPBleHelper
import com.lanrotro.ledlamppro.view.colorfulSyncLamp.LPLampSpecificMode

/**
 * Resolves a mode with one `when` expression that has a branch per constant and no `else`. Because
 * of that, the compiler refuses to build if a constant of LPCopperWireMode lacks a branch, and
 * there is no runtime fallback or default effect. Every branch passes the effect type first and
 * the color array second, matching the `type` and `originalArray` names used in
 * effectColorfulSyncLampModeWith. `intArrayOf(...)` creates a new one-element array on every call.
 */
fun effectModeWith(mode: LPCopperWireMode): LPLightEffectMode {
    return when (mode) {
        // The static family orders its single colors red, green, yellow, blue, purple, cyan. Every
        // animated family below puts blue before yellow instead, so STATIC_3 and BASIC_8 do not
        // hold the same color.
        LPCopperWireMode.STATIC_RED -> LPLightEffectMode(
            LPLightEffectType.StaticColor,
            intArrayOf(LPBleHelper.systemRed)
        )
        LPCopperWireMode.STATIC_GREEN -> LPLightEffectMode(
            LPLightEffectType.StaticColor,
            intArrayOf(LPBleHelper.systemGreen)
        )
        LPCopperWireMode.STATIC_YELLOW -> LPLightEffectMode(
            LPLightEffectType.StaticColor,
            intArrayOf(LPBleHelper.systemYellow)
        )
        LPCopperWireMode.STATIC_BLUE -> LPLightEffectMode(
            LPLightEffectType.StaticColor,
            intArrayOf(LPBleHelper.systemBlue)
        )
        LPCopperWireMode.STATIC_PURPLE -> LPLightEffectMode(
            LPLightEffectType.StaticColor,
            intArrayOf(LPBleHelper.systemPurple)
        )
        LPCopperWireMode.STATIC_CYAN -> LPLightEffectMode(
            LPLightEffectType.StaticColor,
            intArrayOf(LPBleHelper.systemCyan)
        )
        // The literal -1 stands in this slot, after cyan, instead of a named LPBleHelper color.
        // BASIC_12, BASIC_23, WAVE_7, CHASE_7, CHASE_18 and FLASH_OUT_7 use the same literal. When
        // changing it, look at all of them together.
        LPCopperWireMode.STATIC_WHITE -> LPLightEffectMode(
            LPLightEffectType.StaticColor,
            intArrayOf(-1)
        )
        // The static multi-palette modes leave hasShow64 unset. The animated families below set it
        // on their sevenColors, rgwColors, rbwColors and sixColors entries.
        LPCopperWireMode.STATIC_SEVEN_COLOR -> LPLightEffectMode(
            LPLightEffectType.StaticColor,
            LPBleHelper.sevenColors
        )
        LPCopperWireMode.STATIC_RED_GREEN_WHITE -> LPLightEffectMode(
            LPLightEffectType.StaticColor,
            LPBleHelper.rgwColors
        )
        LPCopperWireMode.STATIC_RED_BLUE_WHITE -> LPLightEffectMode(
            LPLightEffectType.StaticColor,
            LPBleHelper.rbwColors
        )
        LPCopperWireMode.STATIC_SIX_COLOR -> LPLightEffectMode(
            LPLightEffectType.StaticColor,
            LPBleHelper.sixColors
        )
        // BASIC_1 and BASIC_2 pass identical arguments (Jump with threeColors). Code that only
        // inspects the returned LPLightEffectMode therefore sees no difference between these two
        // modes.
        LPCopperWireMode.BASIC_1 -> LPLightEffectMode(
            LPLightEffectType.Jump,
            LPBleHelper.threeColors
        )
        LPCopperWireMode.BASIC_2 -> LPLightEffectMode(
            LPLightEffectType.Jump,
            LPBleHelper.threeColors
        )
        // BASIC_3 uses the same Jump type with the seven-color palette. BASIC_29 later pairs that
        // palette with Strobe.
        LPCopperWireMode.BASIC_3 -> LPLightEffectMode(
            LPLightEffectType.Jump,
            LPBleHelper.sevenColors
        )
        // BASIC_4 and BASIC_5 breathe through whole palettes. BASIC_6 to BASIC_12 then breathe a
        // single color each, in the order red, green, blue, yellow, purple, cyan, -1.
        LPCopperWireMode.BASIC_4 -> LPLightEffectMode(
            LPLightEffectType.Breathe,
            LPBleHelper.threeColors
        )
        LPCopperWireMode.BASIC_5 -> LPLightEffectMode(
            LPLightEffectType.Breathe,
            LPBleHelper.sevenColors
        )
        LPCopperWireMode.BASIC_6 -> LPLightEffectMode(
            LPLightEffectType.Breathe,
            intArrayOf(LPBleHelper.systemRed)
        )
        LPCopperWireMode.BASIC_7 -> LPLightEffectMode(
            LPLightEffectType.Breathe,
            intArrayOf(LPBleHelper.systemGreen)
        )
        LPCopperWireMode.BASIC_8 -> LPLightEffectMode(
            LPLightEffectType.Breathe,
            intArrayOf(LPBleHelper.systemBlue)
        )
        LPCopperWireMode.BASIC_9 -> LPLightEffectMode(
            LPLightEffectType.Breathe,
            intArrayOf(LPBleHelper.systemYellow)
        )
        LPCopperWireMode.BASIC_10 -> LPLightEffectMode(
            LPLightEffectType.Breathe,
            intArrayOf(LPBleHelper.systemPurple)
        )
        LPCopperWireMode.BASIC_11 -> LPLightEffectMode(
            LPLightEffectType.Breathe,
            intArrayOf(LPBleHelper.systemCyan)
        )
        // This is the single-color Breathe entry that uses the -1 literal rather than an
        // LPBleHelper color.
        LPCopperWireMode.BASIC_12 -> LPLightEffectMode(
            LPLightEffectType.Breathe,
            intArrayOf(-1)
        )
        // hasShow64 is passed by name while the third positional parameter is skipped. That only
        // compiles because the constructor gives that third parameter a default value. BASIC_13 to
        // BASIC_16 cover the four shared palettes in a fixed order: seven, red-green-white,
        // red-blue-white, six.
        LPCopperWireMode.BASIC_13 -> LPLightEffectMode(
            LPLightEffectType.Breathe,
            LPBleHelper.sevenColors,
            hasShow64 = true
        )
        LPCopperWireMode.BASIC_14 -> LPLightEffectMode(
            LPLightEffectType.Breathe,
            LPBleHelper.rgwColors,
            hasShow64 = true
        )
        LPCopperWireMode.BASIC_15 -> LPLightEffectMode(
            LPLightEffectType.Breathe,
            LPBleHelper.rbwColors,
            hasShow64 = true
        )
        LPCopperWireMode.BASIC_16 -> LPLightEffectMode(
            LPLightEffectType.Breathe,
            LPBleHelper.sixColors,
            hasShow64 = true
        )
        // The Strobe family repeats the Breathe layout. It has six single colors, the -1 entry,
        // and four palettes with hasShow64. It then adds BASIC_28 and BASIC_29.
        LPCopperWireMode.BASIC_17 -> LPLightEffectMode(
            LPLightEffectType.Strobe,
            intArrayOf(LPBleHelper.systemRed)
        )
        LPCopperWireMode.BASIC_18 -> LPLightEffectMode(
            LPLightEffectType.Strobe,
            intArrayOf(LPBleHelper.systemGreen)
        )
        LPCopperWireMode.BASIC_19 -> LPLightEffectMode(
            LPLightEffectType.Strobe,
            intArrayOf(LPBleHelper.systemBlue)
        )
        LPCopperWireMode.BASIC_20 -> LPLightEffectMode(
            LPLightEffectType.Strobe,
            intArrayOf(LPBleHelper.systemYellow)
        )
        LPCopperWireMode.BASIC_21 -> LPLightEffectMode(
            LPLightEffectType.Strobe,
            intArrayOf(LPBleHelper.systemPurple)
        )
        LPCopperWireMode.BASIC_22 -> LPLightEffectMode(
            LPLightEffectType.Strobe,
            intArrayOf(LPBleHelper.systemCyan)
        )
        LPCopperWireMode.BASIC_23 -> LPLightEffectMode(
            LPLightEffectType.Strobe,
            intArrayOf(-1)
        )
        LPCopperWireMode.BASIC_24 -> LPLightEffectMode(
            LPLightEffectType.Strobe,
            LPBleHelper.sevenColors,
            hasShow64 = true
        )
        LPCopperWireMode.BASIC_25 -> LPLightEffectMode(
            LPLightEffectType.Strobe,
            LPBleHelper.rgwColors,
            hasShow64 = true
        )
        LPCopperWireMode.BASIC_26 -> LPLightEffectMode(
            LPLightEffectType.Strobe,
            LPBleHelper.rbwColors,
            hasShow64 = true
        )
        LPCopperWireMode.BASIC_27 -> LPLightEffectMode(
            LPLightEffectType.Strobe,
            LPBleHelper.sixColors,
            hasShow64 = true
        )
        // BASIC_28 and BASIC_29 strobe through threeColors and sevenColors without hasShow64. So
        // hasShow64 is tied to specific palette branches here, not to every multi-color array.
        LPCopperWireMode.BASIC_28 -> LPLightEffectMode(
            LPLightEffectType.Strobe,
            LPBleHelper.threeColors
        )
        LPCopperWireMode.BASIC_29 -> LPLightEffectMode(
            LPLightEffectType.Strobe,
            LPBleHelper.sevenColors
        )
        // FLASH_WHITE_1 to FLASH_WHITE_11 all use WhiteSparkle. FLASH_WHITE_12 to FLASH_WHITE_22
        // repeat exactly the same colors and palettes with a positional `true` added. A color
        // change in one half usually needs the same change in the other half.
        LPCopperWireMode.FLASH_WHITE_1 -> LPLightEffectMode(
            LPLightEffectType.WhiteSparkle,
            intArrayOf(LPBleHelper.systemRed)
        )
        LPCopperWireMode.FLASH_WHITE_2 -> LPLightEffectMode(
            LPLightEffectType.WhiteSparkle,
            intArrayOf(LPBleHelper.systemGreen)
        )
        LPCopperWireMode.FLASH_WHITE_3 -> LPLightEffectMode(
            LPLightEffectType.WhiteSparkle,
            intArrayOf(LPBleHelper.systemBlue)
        )
        LPCopperWireMode.FLASH_WHITE_4 -> LPLightEffectMode(
            LPLightEffectType.WhiteSparkle,
            intArrayOf(LPBleHelper.systemYellow)
        )
        LPCopperWireMode.FLASH_WHITE_5 -> LPLightEffectMode(
            LPLightEffectType.WhiteSparkle,
            intArrayOf(LPBleHelper.systemPurple)
        )
        LPCopperWireMode.FLASH_WHITE_6 -> LPLightEffectMode(
            LPLightEffectType.WhiteSparkle,
            intArrayOf(LPBleHelper.systemCyan)
        )
        // This family passes LPBleHelper.lightGray in the slot where the other families pass -1.
        // FLASH_WHITE_18 does the same.
        LPCopperWireMode.FLASH_WHITE_7 -> LPLightEffectMode(
            LPLightEffectType.WhiteSparkle,
            intArrayOf(LPBleHelper.lightGray)
        )
        LPCopperWireMode.FLASH_WHITE_8 -> LPLightEffectMode(
            LPLightEffectType.WhiteSparkle,
            LPBleHelper.sevenColors,
            hasShow64 = true
        )
        LPCopperWireMode.FLASH_WHITE_9 -> LPLightEffectMode(
            LPLightEffectType.WhiteSparkle,
            LPBleHelper.rgwColors,
            hasShow64 = true
        )
        LPCopperWireMode.FLASH_WHITE_10 -> LPLightEffectMode(
            LPLightEffectType.WhiteSparkle,
            LPBleHelper.rbwColors,
            hasShow64 = true
        )
        LPCopperWireMode.FLASH_WHITE_11 -> LPLightEffectMode(
            LPLightEffectType.WhiteSparkle,
            LPBleHelper.sixColors,
            hasShow64 = true
        )
        // The third argument `true` is positional, so the parameter it sets is decided purely by
        // its position in the constructor. If parameters are inserted or reordered there, every
        // branch using this form will silently change meaning.
        LPCopperWireMode.FLASH_WHITE_12 -> LPLightEffectMode(
            LPLightEffectType.WhiteSparkle,
            intArrayOf(LPBleHelper.systemRed),
            true
        )
        LPCopperWireMode.FLASH_WHITE_13 -> LPLightEffectMode(
            LPLightEffectType.WhiteSparkle,
            intArrayOf(LPBleHelper.systemGreen),
            true
        )
        LPCopperWireMode.FLASH_WHITE_14 -> LPLightEffectMode(
            LPLightEffectType.WhiteSparkle,
            intArrayOf(LPBleHelper.systemBlue),
            true
        )
        LPCopperWireMode.FLASH_WHITE_15 -> LPLightEffectMode(
            LPLightEffectType.WhiteSparkle,
            intArrayOf(LPBleHelper.systemYellow),
            true
        )
        LPCopperWireMode.FLASH_WHITE_16 -> LPLightEffectMode(
            LPLightEffectType.WhiteSparkle,
            intArrayOf(LPBleHelper.systemPurple),
            true
        )
        LPCopperWireMode.FLASH_WHITE_17 -> LPLightEffectMode(
            LPLightEffectType.WhiteSparkle,
            intArrayOf(LPBleHelper.systemCyan),
            true
        )
        LPCopperWireMode.FLASH_WHITE_18 -> LPLightEffectMode(
            LPLightEffectType.WhiteSparkle,
            intArrayOf(LPBleHelper.lightGray),
            true
        )
        // This branch combines the positional third argument with the named hasShow64. Positional
        // arguments must come before named ones, so this order has to be kept.
        LPCopperWireMode.FLASH_WHITE_19 -> LPLightEffectMode(
            LPLightEffectType.WhiteSparkle,
            LPBleHelper.sevenColors,
            true,
            hasShow64 = true
        )
        LPCopperWireMode.FLASH_WHITE_20 -> LPLightEffectMode(
            LPLightEffectType.WhiteSparkle,
            LPBleHelper.rgwColors,
            true,
            hasShow64 = true
        )
        LPCopperWireMode.FLASH_WHITE_21 -> LPLightEffectMode(
            LPLightEffectType.WhiteSparkle,
            LPBleHelper.rbwColors,
            true,
            hasShow64 = true
        )
        LPCopperWireMode.FLASH_WHITE_22 -> LPLightEffectMode(
            LPLightEffectType.WhiteSparkle,
            LPBleHelper.sixColors,
            true,
            hasShow64 = true
        )
        // The Same* effect types are paired here only with the sameThreeColors and sameSevenColors
        // palettes. FLASH_WHITE_23 and FLASH_WHITE_24 differ from FLASH_WHITE_25 and
        // FLASH_WHITE_26 only by the positional `true`.
        LPCopperWireMode.FLASH_WHITE_23 -> LPLightEffectMode(
            LPLightEffectType.SameWhiteSparkle,
            LPBleHelper.sameThreeColors
        )
        LPCopperWireMode.FLASH_WHITE_24 -> LPLightEffectMode(
            LPLightEffectType.SameWhiteSparkle,
            LPBleHelper.sameSevenColors
        )
        LPCopperWireMode.FLASH_WHITE_25 -> LPLightEffectMode(
            LPLightEffectType.SameWhiteSparkle,
            LPBleHelper.sameThreeColors,
            true
        )
        LPCopperWireMode.FLASH_WHITE_26 -> LPLightEffectMode(
            LPLightEffectType.SameWhiteSparkle,
            LPBleHelper.sameSevenColors,
            true
        )
        // The Wave family follows the common single-color order and then the palette entries. It
        // ends with two same-palette modes instead of a flagged repeat block.
        LPCopperWireMode.WAVE_1 -> LPLightEffectMode(
            LPLightEffectType.Wave,
            intArrayOf(LPBleHelper.systemRed)
        )
        LPCopperWireMode.WAVE_2 -> LPLightEffectMode(
            LPLightEffectType.Wave,
            intArrayOf(LPBleHelper.systemGreen)
        )
        LPCopperWireMode.WAVE_3 -> LPLightEffectMode(
            LPLightEffectType.Wave,
            intArrayOf(LPBleHelper.systemBlue)
        )
        LPCopperWireMode.WAVE_4 -> LPLightEffectMode(
            LPLightEffectType.Wave,
            intArrayOf(LPBleHelper.systemYellow)
        )
        LPCopperWireMode.WAVE_5 -> LPLightEffectMode(
            LPLightEffectType.Wave,
            intArrayOf(LPBleHelper.systemPurple)
        )
        LPCopperWireMode.WAVE_6 -> LPLightEffectMode(
            LPLightEffectType.Wave,
            intArrayOf(LPBleHelper.systemCyan)
        )
        LPCopperWireMode.WAVE_7 -> LPLightEffectMode(
            LPLightEffectType.Wave,
            intArrayOf(-1)
        )
        LPCopperWireMode.WAVE_8 -> LPLightEffectMode(
            LPLightEffectType.Wave,
            LPBleHelper.sevenColors,
            hasShow64 = true
        )
        LPCopperWireMode.WAVE_9 -> LPLightEffectMode(
            LPLightEffectType.Wave,
            LPBleHelper.rgwColors,
            hasShow64 = true
        )
        LPCopperWireMode.WAVE_10 -> LPLightEffectMode(
            LPLightEffectType.Wave,
            LPBleHelper.rbwColors,
            hasShow64 = true
        )
        // WAVE_11 uses sameSevenColors with hasShow64 in the slot where the other families use
        // sixColors. sixColors does not appear anywhere in the Wave family.
        LPCopperWireMode.WAVE_11 -> LPLightEffectMode(
            LPLightEffectType.Wave,
            LPBleHelper.sameSevenColors,
            hasShow64 = true
        )
        // WAVE_12 and WAVE_13 feed the same* palettes to the plain Wave type, with no hasShow64.
        // WAVE_13 has the same arguments as Waves in effectColorfulSyncLampModeWith.
        LPCopperWireMode.WAVE_12 -> LPLightEffectMode(
            LPLightEffectType.Wave,
            LPBleHelper.sameThreeColors
        )
        LPCopperWireMode.WAVE_13 -> LPLightEffectMode(
            LPLightEffectType.Wave,
            LPBleHelper.sameSevenColors
        )
        // The CHASE modes all resolve to StarrySky or SameStarrySky. CHASE_1 to CHASE_11 and
        // CHASE_12 to CHASE_22 mirror the two FLASH_WHITE blocks, with the positional `true` on
        // the second block.
        LPCopperWireMode.CHASE_1 -> LPLightEffectMode(
            LPLightEffectType.StarrySky,
            intArrayOf(LPBleHelper.systemRed)
        )
        LPCopperWireMode.CHASE_2 -> LPLightEffectMode(
            LPLightEffectType.StarrySky,
            intArrayOf(LPBleHelper.systemGreen)
        )
        LPCopperWireMode.CHASE_3 -> LPLightEffectMode(
            LPLightEffectType.StarrySky,
            intArrayOf(LPBleHelper.systemBlue)
        )
        LPCopperWireMode.CHASE_4 -> LPLightEffectMode(
            LPLightEffectType.StarrySky,
            intArrayOf(LPBleHelper.systemYellow)
        )
        LPCopperWireMode.CHASE_5 -> LPLightEffectMode(
            LPLightEffectType.StarrySky,
            intArrayOf(LPBleHelper.systemPurple)
        )
        LPCopperWireMode.CHASE_6 -> LPLightEffectMode(
            LPLightEffectType.StarrySky,
            intArrayOf(LPBleHelper.systemCyan)
        )
        LPCopperWireMode.CHASE_7 -> LPLightEffectMode(
            LPLightEffectType.StarrySky,
            intArrayOf(-1)
        )
        LPCopperWireMode.CHASE_8 -> LPLightEffectMode(
            LPLightEffectType.StarrySky,
            LPBleHelper.sevenColors,
            hasShow64 = true
        )
        LPCopperWireMode.CHASE_9 -> LPLightEffectMode(
            LPLightEffectType.StarrySky,
            LPBleHelper.rgwColors,
            hasShow64 = true
        )
        LPCopperWireMode.CHASE_10 -> LPLightEffectMode(
            LPLightEffectType.StarrySky,
            LPBleHelper.rbwColors,
            hasShow64 = true
        )
        LPCopperWireMode.CHASE_11 -> LPLightEffectMode(
            LPLightEffectType.StarrySky,
            LPBleHelper.sixColors,
            hasShow64 = true
        )
        // The flagged chase block keeps -1 for CHASE_18. At the same position the flagged sparkle
        // block uses lightGray.
        LPCopperWireMode.CHASE_12 -> LPLightEffectMode(
            LPLightEffectType.StarrySky,
            intArrayOf(LPBleHelper.systemRed),
            true
        )
        LPCopperWireMode.CHASE_13 -> LPLightEffectMode(
            LPLightEffectType.StarrySky,
            intArrayOf(LPBleHelper.systemGreen),
            true
        )
        LPCopperWireMode.CHASE_14 -> LPLightEffectMode(
            LPLightEffectType.StarrySky,
            intArrayOf(LPBleHelper.systemBlue),
            true
        )
        LPCopperWireMode.CHASE_15 -> LPLightEffectMode(
            LPLightEffectType.StarrySky,
            intArrayOf(LPBleHelper.systemYellow),
            true
        )
        LPCopperWireMode.CHASE_16 -> LPLightEffectMode(
            LPLightEffectType.StarrySky,
            intArrayOf(LPBleHelper.systemPurple),
            true
        )
        LPCopperWireMode.CHASE_17 -> LPLightEffectMode(
            LPLightEffectType.StarrySky,
            intArrayOf(LPBleHelper.systemCyan),
            true
        )
        // CHASE_18 combines the -1 literal with the positional `true`.
        LPCopperWireMode.CHASE_18 -> LPLightEffectMode(
            LPLightEffectType.StarrySky,
            intArrayOf(-1),
            true
        )
        LPCopperWireMode.CHASE_19 -> LPLightEffectMode(
            LPLightEffectType.StarrySky,
            LPBleHelper.sevenColors,
            true,
            hasShow64 = true
        )
        LPCopperWireMode.CHASE_20 -> LPLightEffectMode(
            LPLightEffectType.StarrySky,
            LPBleHelper.rgwColors,
            true,
            hasShow64 = true
        )
        LPCopperWireMode.CHASE_21 -> LPLightEffectMode(
            LPLightEffectType.StarrySky,
            LPBleHelper.rbwColors,
            true,
            hasShow64 = true
        )
        LPCopperWireMode.CHASE_22 -> LPLightEffectMode(
            LPLightEffectType.StarrySky,
            LPBleHelper.sixColors,
            true,
            hasShow64 = true
        )
        // CHASE_23 and CHASE_24 pass `false` explicitly, and CHASE_25 and CHASE_26 pass `true`.
        // Here the seven-color palette comes before the three-color one, which is the reverse of
        // FLASH_WHITE_23 to FLASH_WHITE_26.
        LPCopperWireMode.CHASE_23 -> LPLightEffectMode(
            LPLightEffectType.SameStarrySky,
            LPBleHelper.sameSevenColors,
            false
        )
        LPCopperWireMode.CHASE_24 -> LPLightEffectMode(
            LPLightEffectType.SameStarrySky,
            LPBleHelper.sameThreeColors,
            false
        )
        LPCopperWireMode.CHASE_25 -> LPLightEffectMode(
            LPLightEffectType.SameStarrySky,
            LPBleHelper.sameSevenColors,
            true
        )
        LPCopperWireMode.CHASE_26 -> LPLightEffectMode(
            LPLightEffectType.SameStarrySky,
            LPBleHelper.sameThreeColors,
            true
        )
        // The Flashing family has one block of eleven plus same-palette entries. It has no second
        // block with the positional flag.
        LPCopperWireMode.FLASH_OUT_1 -> LPLightEffectMode(
            LPLightEffectType.Flashing,
            intArrayOf(LPBleHelper.systemRed)
        )
        LPCopperWireMode.FLASH_OUT_2 -> LPLightEffectMode(
            LPLightEffectType.Flashing,
            intArrayOf(LPBleHelper.systemGreen)
        )
        LPCopperWireMode.FLASH_OUT_3 -> LPLightEffectMode(
            LPLightEffectType.Flashing,
            intArrayOf(LPBleHelper.systemBlue)
        )
        LPCopperWireMode.FLASH_OUT_4 -> LPLightEffectMode(
            LPLightEffectType.Flashing,
            intArrayOf(LPBleHelper.systemYellow)
        )
        LPCopperWireMode.FLASH_OUT_5 -> LPLightEffectMode(
            LPLightEffectType.Flashing,
            intArrayOf(LPBleHelper.systemPurple)
        )
        LPCopperWireMode.FLASH_OUT_6 -> LPLightEffectMode(
            LPLightEffectType.Flashing,
            intArrayOf(LPBleHelper.systemCyan)
        )
        LPCopperWireMode.FLASH_OUT_7 -> LPLightEffectMode(
            LPLightEffectType.Flashing,
            intArrayOf(-1)
        )
        LPCopperWireMode.FLASH_OUT_8 -> LPLightEffectMode(
            LPLightEffectType.Flashing,
            LPBleHelper.sevenColors,
            hasShow64 = true
        )
        LPCopperWireMode.FLASH_OUT_9 -> LPLightEffectMode(
            LPLightEffectType.Flashing,
            LPBleHelper.rgwColors,
            hasShow64 = true
        )
        LPCopperWireMode.FLASH_OUT_10 -> LPLightEffectMode(
            LPLightEffectType.Flashing,
            LPBleHelper.rbwColors,
            hasShow64 = true
        )
        LPCopperWireMode.FLASH_OUT_11 -> LPLightEffectMode(
            LPLightEffectType.Flashing,
            LPBleHelper.sixColors,
            hasShow64 = true
        )
        // SameFlashing, like the other Same* types, gets only the same* palettes, with three
        // before seven.
        LPCopperWireMode.FLASH_OUT_12 -> LPLightEffectMode(
            LPLightEffectType.SameFlashing,
            LPBleHelper.sameThreeColors
        )
        LPCopperWireMode.FLASH_OUT_13 -> LPLightEffectMode(
            LPLightEffectType.SameFlashing,
            LPBleHelper.sameSevenColors
        )
        // This is the last branch and the only copper-wire mode that uses NewFlash. Twinkle below
        // uses the same type and palette and adds isFast.
        LPCopperWireMode.FLASH_OUT_14 -> LPLightEffectMode(
            LPLightEffectType.NewFlash,
            LPBleHelper.rbwColors
        )
    }
}


/**
 * Maps LPLampSpecificMode to an effect with the same single exhaustive `when`, so every constant
 * of that type needs a branch here. Several branches reuse copper-wire configurations, and others
 * differ from one another by a single named flag. Only this function uses JumpStep and JumpMu, and
 * only its SetAll and Shift branches use the two lamp-specific palettes.
 */
fun effectColorfulSyncLampModeWith(mode: LPLampSpecificMode): LPLightEffectMode {
    return when (mode) {
        // The arguments match FLASH_WHITE_19 exactly: WhiteSparkle, sevenColors, positional `true`
        // and hasShow64.
        LPLampSpecificMode.AsynchronousJump -> LPLightEffectMode(
            LPLightEffectType.WhiteSparkle ,
            LPBleHelper.sevenColors,
            true ,
            hasShow64 = true
        )

        // This is the only JumpStep use in the file. It passes the positional `true` without
        // hasShow64.
        LPLampSpecificMode.AsynchronousSlowFlash -> LPLightEffectMode(
            LPLightEffectType.JumpStep,
            LPBleHelper.sevenColors,
            true
        )

        // The branches from here on use named arguments. These show that the first two constructor
        // parameters are `type` and `originalArray`, the same order the positional calls rely on.
        LPLampSpecificMode.SyncColorfulSlowFlash -> LPLightEffectMode(
            type = LPLightEffectType.Breathe,
            originalArray = LPBleHelper.sevenColors
        )
        LPLampSpecificMode.SyncColorfulJump -> LPLightEffectMode(
            type = LPLightEffectType.Jump,
            originalArray = LPBleHelper.sevenColors
        )
        // This branch differs from SyncColorfulJump only by isAddTransparent = true. Removing the
        // flag makes the two modes produce equal configurations.
        LPLampSpecificMode.SyncColorfulFlashing -> LPLightEffectMode(
            type = LPLightEffectType.Jump,
            originalArray = LPBleHelper.sevenColors,
            isAddTransparent = true
        )
        // This branch differs from SyncColorfulSlowFlash only by isSlow = true.
        LPLampSpecificMode.SyncColorfulFadingAndFading -> LPLightEffectMode(
            type = LPLightEffectType.Breathe,
            originalArray = LPBleHelper.sevenColors,
            isSlow = true
        )
        // Auto passes the same arguments as SyncColorfulJump (Jump with sevenColors), so the
        // result does not distinguish these two modes.
        LPLampSpecificMode.Auto -> LPLightEffectMode(
            type = LPLightEffectType.Jump,
            originalArray = LPBleHelper.sevenColors
        )

        // Waves uses the same type and palette as WAVE_13.
        LPLampSpecificMode.Waves -> LPLightEffectMode(
            type = LPLightEffectType.Wave,
            originalArray = LPBleHelper.sameSevenColors
        )
        // This is the only JumpMu use in the file, driven by the plain seven-color palette.
        LPLampSpecificMode.Strobe -> LPLightEffectMode(
            type = LPLightEffectType.JumpMu,
            originalArray = LPBleHelper.sevenColors
        )
        // This branch matches FLASH_OUT_14 (NewFlash with rbwColors) plus isFast = true. isFast is
        // set nowhere else in this file.
        LPLampSpecificMode.Twinkle -> LPLightEffectMode(
            type = LPLightEffectType.NewFlash,
            originalArray = LPBleHelper.rbwColors,
            isFast = true
        )
        // SetAll and Shift are both static modes. They differ only in their palette,
        // sixColorfulSyncLampColors versus sevenColorfulSyncLampColors, and each palette is used
        // only in its own branch.
        LPLampSpecificMode.SetAll -> LPLightEffectMode(
            type = LPLightEffectType.StaticColor,
            originalArray = LPBleHelper.sixColorfulSyncLampColors
        )
        LPLampSpecificMode.Shift -> LPLightEffectMode(
            type = LPLightEffectType.StaticColor,
            originalArray = LPBleHelper.sevenColorfulSyncLampColors
        )
    }

}
