/*
 * Builds, once, a fixed three-level catalogue of modes, where every mode pairs an Android string
 * resource and an integer with an EaveHomeAnimation value built from colour lists. A single object
 * holds a few palettes and one public nested list. The list's constructors read those palettes
 * while the object initialises, so no call order is needed and no field is reassigned afterwards.
 * Readers walk from EaveModeItemL1 to EaveModeItemL2 to EaveModeItemL3. Most colour lists are
 * derived from the shared palettes by slicing, doubling, removing one entry, or interleaving each
 * colour with filler entries.
 */
package com.lanrotro.ledlamppro.ui.eave.mode

import androidx.compose.ui.graphics.Color
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ui.compose.components.EaveHomeAnimation
import com.lanrotro.ledlamppro.ui.compose.theme.orange
import com.lanrotro.ledlamppro.ui.compose.theme.purple

/**
 * As a Kotlin object, this is created once, on first access, and its property initialisers then
 * run from top to bottom. The list is therefore built a single time, and every reader shares the
 * same nested instances, including each EaveHomeAnimation. The list initialiser reads
 * colorfulList, rgbList, ycpList, rainbowColorList and DefaultUndertoneColor, so those must keep
 * their values before list is built and must stay declared above it. RUNNING_SPEED is a
 * compile-time constant that is inlined, so its position does not matter. The object has no
 * functions, only data.
 */
object EaveModeUtils {
    /**
     * This is the fourth argument of EaveHomeAnimation.Flow in every Flow entry of the two running
     * tabs, string_common_symphony_tab_running and string_common_symphony_tab_running_back, and it
     * appears nowhere else in the table. That covers 27 entries per tab: 7 single-colour, 5
     * multi-colour, 8 base-colour and 7 base-seven, so 54 in all. Flow entries in the flutter and
     * flow tabs pass only two arguments and get whatever default Flow declares. The RoundFlow
     * entries in the running tabs pass 8 in their own fifth slot instead. Editing this value
     * retunes all 54 entries at once.
     */
    private const val RUNNING_SPEED = 400
    /**
     * This is the filler colour placed around a lit colour in many lists. Each CurtainFlow entry
     * is built as colour, undertone, undertone, so one slot in three carries the named colour. For
     * example, red closing (63) is Color.Red followed by this value twice. The flow-tab patterns
     * end with four copies after six pattern colours, which makes ten entries. In the running
     * tabs, each lit colour is followed by two copies. It is also the second argument of every
     * Stack entry (221–228). Because it is private, only this table reads it, and a change here
     * recolours all of those entries together.
     */
    private val DefaultUndertoneColor = Color(0xFF474A4C)
    /**
     * This is the seven-entry base palette, and the only palette that is public. Index 6 is
     * Color.White, so subList(0, 6) in the three basic entries 0–2 gives the first six colours
     * without White. That slice is a view backed by this list, not a copy. The expression
     * colorfulList - X in the transition tab returns a new list without the first element equal to
     * X. That gives six colours when X is present, and all seven when nothing equals it. The trail
     * tab's List(7) { c } builds single-colour lists of this same length, 7.
     */
    val colorfulList = listOf(
        Color.Red,
        Color.Green,
        Color.Blue,
        Color.Yellow,
        Color.Cyan,
        Color(0xFFFF00FF),
        Color.White
    )
    /**
     * This is the three-entry list Red, Green, Blue, shared by the Flash, Strobe, Chase, Flow,
     * Brush, CurtainBrush and CurtainChase entries. Writing rgbList + rgbList for the RGB
     * transition entries (5 and 6) makes a new six-entry list R, G, B, R, G, B, and the original
     * list is left unchanged. Interleaving it with two undertone slots per colour in the running
     * tabs gives nine entries. Because it is private, it is read only in this file, and any entry
     * that names it changes together with it.
     */
    private val rgbList = listOf(
        Color.Red,
        Color.Green,
        Color.Blue,
    )
    /**
     * This is the three-entry list Color.Yellow, Color.Cyan and the literal Color(0xFFFF00FF), in
     * that order. Doubled with ycpList + ycpList for transition entries 7 and 8, it becomes six
     * entries. With ycpList + Color.Blue in entries 109 and 110, it becomes four entries with Blue
     * last, and after interleaving that list has twelve entries. The running-water entries 43 and
     * 44 do not read this list; they spell out the same three colours twice by hand, so editing
     * this list leaves those two entries unchanged.
     */
    private val ycpList = listOf(
        Color.Yellow,
        Color.Cyan,
        Color(0xFFFF00FF),
    )
    /**
     * This is a seven-entry list that starts with the theme's orange and ends with Color.Red, with
     * the theme's purple in sixth place. Unlike colorfulList, it has no White and does not contain
     * the literal Color(0xFFFF00FF). Only two entries read it: StackChase for mode 213, which
     * passes false and 4, and the seven-colour Stack for mode 221, which passes
     * DefaultUndertoneColor, true and 2. The single-colour stack entries 222–228 each pass a
     * one-element list instead.
     */
    private val rainbowColorList = listOf(
        orange,
        Color.Yellow,
        Color.Green,
        Color.Cyan,
        Color.Blue,
        purple,
        Color.Red
    )

    /**
     * This holds nine tabs, each with one or more titled groups of modes, all kept in source
     * order. Every EaveModeItemL3 takes a string resource, an integer and an animation. Across the
     * table, the integers run from 0 to 233 with no value used twice. In tabs split into two
     * mirrored groups, the first group uses odd integers and the second group uses the next even
     * integer, for example water 39/40 and curtain 63/64. Where a boolean is passed, the first
     * group passes true and the second passes false. Titles may repeat across tabs; seven_colors,
     * for instance, labels 196, 199 and 221.
     */
    val list = listOf(
        EaveModeItemL1(
            R.string.string_common_symphony_tab_basic,
            listOf(
                EaveModeItemL2(
                    R.string.string_two_in_one_symphony,
                    listOf(
                        EaveModeItemL3(
                            R.string.string_mode_automatic_cycle,
                            0,
                            EaveHomeAnimation.AutoCycle(colorfulList.subList(0, 6))
                        ),
                        EaveModeItemL3(
                            R.string.string_mode_forward_magic_color,
                            1,
                            EaveHomeAnimation.Festoon(colorfulList.subList(0, 6), true)
                        ),
                        EaveModeItemL3(
                            R.string.string_mode_reverse_magic_color,
                            2,
                            EaveHomeAnimation.Festoon(colorfulList.subList(0, 6), false)
                        )
                    ),
                ),
                EaveModeItemL2(
                    R.string.string_two_in_one_colorful,
                    listOf(
                        // 彩色能量
                        EaveModeItemL3(
                            R.string.string_mode_colorful_energy,
                            212,
                            EaveHomeAnimation.Flash(colorfulList),
                        ),
                        // 七彩跳变
                        EaveModeItemL3(
                            R.string.string_mode_seven_color_jump,
                            193,
                            EaveHomeAnimation.Flash(colorfulList),
                        ),
                        // 红绿蓝跳变
                        EaveModeItemL3(
                            R.string.string_mode_red_green_blue_jump,
                            194,
                            EaveHomeAnimation.Flash(rgbList),
                        ),
                        // 黄青洋跳变
                        EaveModeItemL3(
                            R.string.string_mode_yellow_cyan_jump,
                            195,
                            EaveHomeAnimation.Flash(ycpList),
                        ),
                    )
                ),
                EaveModeItemL2(
                    R.string.string_common_colorful_sync_lamp_mode_title_strobe,
                    listOf(
                        // 七彩
                        EaveModeItemL3(
                            R.string.seven_colors,
                            196,
                            EaveHomeAnimation.Strobe(colorfulList)
                        ),
                        // RGB
                        EaveModeItemL3(
                            R.string.rgb,
                            197,
                            EaveHomeAnimation.Strobe(rgbList)
                        ),
                        // YCP
                        EaveModeItemL3(
                            R.string.ycp,
                            198,
                            EaveHomeAnimation.Strobe(ycpList)
                        )
                    )
                ),
                EaveModeItemL2(
                    R.string.string_colorful_diy_table4,
                    listOf(
                        // 七彩渐变
                        EaveModeItemL3(
                            R.string.seven_colors,
                            199,
                            EaveHomeAnimation.Gradation(colorfulList)
                        ),
                        // 红黄切换
                        EaveModeItemL3(
                            R.string.red_yellow_alternate,
                            200,
                            EaveHomeAnimation.Gradation(
                                listOf(Color.Red, Color.Yellow),
                            )
                        ),
                        // 红紫切换
                        EaveModeItemL3(
                            R.string.red_purple_alternate,
                            201,
                            EaveHomeAnimation.Gradation(
                                listOf(Color.Red, purple),
                            )
                        ),
                        // 绿青切换
                        EaveModeItemL3(
                            R.string.green_teal_alternate,
                            202,
                            EaveHomeAnimation.Gradation(
                                listOf(Color.Green, Color.Cyan),
                            )
                        ),
                        // 绿黄切换
                        EaveModeItemL3(
                            R.string.green_yellow_alternate,
                            203,
                            EaveHomeAnimation.Gradation(
                                listOf(Color.Green, Color.Yellow),
                            )
                        ),
                        // 蓝紫切换
                        EaveModeItemL3(
                            R.string.blue_purple_alternate,
                            204,
                            EaveHomeAnimation.Gradation(
                                listOf(Color.Blue, purple),
                            )
                        )
                    )
                ),
                EaveModeItemL2(
                    R.string.running_lights_effect,
                    listOf(
                        // 红色
                        EaveModeItemL3(
                            R.string.string_common_red,
                            205,
                            EaveHomeAnimation.Running(Color.Red)
                        ),
                        // 绿色
                        EaveModeItemL3(
                            R.string.string_common_green,
                            206,
                            EaveHomeAnimation.Running(Color.Green)
                        ),
                        // 蓝色
                        EaveModeItemL3(
                            R.string.string_common_blue,
                            207,
                            EaveHomeAnimation.Running(Color.Blue)
                        ),
                        // 黄色
                        EaveModeItemL3(
                            R.string.string_common_yellow,
                            208,
                            EaveHomeAnimation.Running(Color.Yellow)
                        ),
                        // 青色
                        EaveModeItemL3(
                            R.string.string_common_cyan,
                            209,
                            EaveHomeAnimation.Running(Color.Cyan)
                        ),
                        // 紫色
                        EaveModeItemL3(
                            R.string.string_common_purple,
                            210,
                            EaveHomeAnimation.Running(purple)
                        ),
                        // 白色
                        EaveModeItemL3(
                            R.string.string_common_white,
                            211,
                            EaveHomeAnimation.Running(Color.White)
                        )
                    )
                ),
                EaveModeItemL2(
                    R.string.chase_light,
                    listOf(
                        // 七彩正追
                        EaveModeItemL3(
                            R.string.forward_rainbow,
                            77,
                            EaveHomeAnimation.Chase(colorfulList)
                        ),
                        // 七彩反追
                        EaveModeItemL3(
                            R.string.reverse_rainbow,
                            78,
                            EaveHomeAnimation.Chase(colorfulList, false)
                        ),
                        // RGB正追
                        EaveModeItemL3(
                            R.string.forward_rgb,
                            79,
                            EaveHomeAnimation.Chase(rgbList)
                        ),
                        // RGB反追
                        EaveModeItemL3(
                            R.string.reverse_rgb,
                            80,
                            EaveHomeAnimation.Chase(rgbList, false)
                        ),
                        // 黄青洋正追
                        EaveModeItemL3(
                            R.string.forward_ycp,
                            81,
                            EaveHomeAnimation.Chase(ycpList)
                        ),
                        // 黄青洋反追
                        EaveModeItemL3(
                            R.string.reverse_ycp,
                            82,
                            EaveHomeAnimation.Chase(ycpList, false)
                        )
                    )
                ),
                EaveModeItemL2(
                    R.string.flutter,
                    listOf(
                        // 七彩正飘
                        EaveModeItemL3(
                            R.string.forward_seven_colors,
                            83,
                            EaveHomeAnimation.Flow(colorfulList, true)
                        ),
                        // 七彩反飘
                        EaveModeItemL3(
                            R.string.reverse_seven_colors,
                            84,
                            EaveHomeAnimation.Flow(colorfulList, false)
                        ),
                        // RGB正飘
                        EaveModeItemL3(
                            R.string.forward_rgb,
                            85,
                            EaveHomeAnimation.Flow(rgbList, true)
                        ),
                        // RGB反飘
                        EaveModeItemL3(
                            R.string.reverse_rgb,
                            86,
                            EaveHomeAnimation.Flow(rgbList, false)
                        ),
                        // 黄青洋正飘
                        EaveModeItemL3(
                            R.string.forward_ycp,
                            87,
                            EaveHomeAnimation.Flow(ycpList, true)
                        ),
                        // 黄青洋反飘
                        EaveModeItemL3(
                            R.string.reverse_ycp,
                            88,
                            EaveHomeAnimation.Flow(ycpList, false)
                        )
                    )
                ),
                EaveModeItemL2(
                    R.string.brush_color,
                    listOf(
                        // 七彩
                        EaveModeItemL3(
                            R.string.forward_seven_colors,
                            181,
                            EaveHomeAnimation.Brush(colorfulList)
                        ),
                        // 七彩
                        EaveModeItemL3(
                            R.string.reverse_seven_colors,
                            182,
                            EaveHomeAnimation.Brush(colorfulList, false)
                        ),
                        // RGB
                        EaveModeItemL3(
                            R.string.forward_rgb,
                            183,
                            EaveHomeAnimation.Brush(rgbList)
                        ),
                        // RGB
                        EaveModeItemL3(
                            R.string.reverse_rgb,
                            184,
                            EaveHomeAnimation.Brush(rgbList, false)
                        ),
                        // YCP
                        EaveModeItemL3(
                            R.string.forward_ycp,
                            185,
                            EaveHomeAnimation.Brush(ycpList)
                        ),
                        // YCP
                        EaveModeItemL3(
                            R.string.reverse_ycp,
                            186,
                            EaveHomeAnimation.Brush(ycpList, false)
                        )
                    )
                ),
                EaveModeItemL2(
                    R.string.curtain_motion,
                    listOf(
                        // 七彩画面关
                        EaveModeItemL3(
                            R.string.string_mode_colorful_painting_closing,
                            187,
                            EaveHomeAnimation.CurtainBrush(colorfulList, true)
                        ),
                        // 七彩画面开
                        EaveModeItemL3(
                            R.string.string_mode_colorful_brush_salad_screen,
                            188,
                            EaveHomeAnimation.CurtainBrush(colorfulList, false)
                        ),
                        // RGB画面关
                        EaveModeItemL3(
                            R.string.string_mode_red_green_and_blue_painting_closing,
                            189,
                            EaveHomeAnimation.CurtainBrush(rgbList, true)
                        ),
                        // RGB画面开
                        EaveModeItemL3(
                            R.string.string_mode_red_green_and_blue_salad_screen,
                            190,
                            EaveHomeAnimation.CurtainBrush(rgbList, false)
                        ),
                        // YCP画面关
                        EaveModeItemL3(
                            R.string.string_mode_yellow_cyan_and_purple_painting_closing,
                            191,
                            EaveHomeAnimation.CurtainBrush(ycpList, true)
                        ),
                        // YCP画面开
                        EaveModeItemL3(
                            R.string.string_mode_yellow_blue_purple_brush_salad_screen,
                            192,
                            EaveHomeAnimation.CurtainBrush(ycpList, false)
                        )
                    )
                )
            )
        ),
        EaveModeItemL1(
            R.string.string_common_symphony_tab_opening_and_closing,
            listOf(
                EaveModeItemL2(
                    R.string.curtain_closing,
                    listOf(
                        // 二合一七彩追光拉幕
                        EaveModeItemL3(
                            R.string.string_two_in_one_colorful,
                            57,
                            EaveHomeAnimation.CurtainChase(colorfulList, true)
                        ),
                        // RGB高级拉幕模式
                        EaveModeItemL3(
                            R.string.rgb,
                            59,
                            EaveHomeAnimation.CurtainChase(rgbList, true)
                        ),
                        // 黄青洋高级拉幕模式
                        EaveModeItemL3(
                            R.string.ycp,
                            61,
                            EaveHomeAnimation.CurtainChase(ycpList, true)
                        ),
                        // 红色
                        EaveModeItemL3(
                            R.string.string_common_red,
                            63,
                            EaveHomeAnimation.CurtainFlow(
                                listOf(
                                    Color.Red,
                                    DefaultUndertoneColor,
                                    DefaultUndertoneColor
                                ), true
                            )
                        ),
                        // 绿色
                        EaveModeItemL3(
                            R.string.string_common_green,
                            65,
                            EaveHomeAnimation.CurtainFlow(
                                listOf(
                                    Color.Green,
                                    DefaultUndertoneColor,
                                    DefaultUndertoneColor
                                ), true
                            )
                        ),
                        // 蓝色
                        EaveModeItemL3(
                            R.string.string_common_blue,
                            67,
                            EaveHomeAnimation.CurtainFlow(
                                listOf(
                                    Color.Blue,
                                    DefaultUndertoneColor,
                                    DefaultUndertoneColor
                                ), true
                            )
                        ),
                        // 黄色
                        EaveModeItemL3(
                            R.string.string_common_yellow,
                            69,
                            EaveHomeAnimation.CurtainFlow(
                                listOf(
                                    Color.Yellow,
                                    DefaultUndertoneColor,
                                    DefaultUndertoneColor
                                ), true
                            )
                        ),
                        // 青色
                        EaveModeItemL3(
                            R.string.string_common_cyan,
                            71,
                            EaveHomeAnimation.CurtainFlow(
                                listOf(
                                    Color.Cyan,
                                    DefaultUndertoneColor,
                                    DefaultUndertoneColor
                                ), true
                            )
                        ),
                        // 紫色
                        EaveModeItemL3(
                            R.string.string_common_purple,
                            73,
                            EaveHomeAnimation.CurtainFlow(
                                listOf(
                                    purple,
                                    DefaultUndertoneColor,
                                    DefaultUndertoneColor
                                ), true
                            )
                        ),
                        // 白色
                        EaveModeItemL3(
                            R.string.string_common_white,
                            75,
                            EaveHomeAnimation.CurtainFlow(
                                listOf(
                                    Color.White,
                                    DefaultUndertoneColor,
                                    DefaultUndertoneColor
                                ), true
                            )
                        )
                    )
                ),
                EaveModeItemL2(
                    R.string.curtain_pulling,
                    listOf(
                        // 二合一七彩追光拉幕
                        EaveModeItemL3(
                            R.string.string_two_in_one_colorful,
                            58,
                            EaveHomeAnimation.CurtainChase(colorfulList, false)
                        ),
                        // RGB高级拉幕模式
                        EaveModeItemL3(
                            R.string.rgb,
                            60,
                            EaveHomeAnimation.CurtainChase(rgbList, false)
                        ),
                        // 黄青洋高级拉幕模式
                        EaveModeItemL3(
                            R.string.ycp,
                            62,
                            EaveHomeAnimation.CurtainChase(ycpList, false)
                        ),
                        // 红色
                        EaveModeItemL3(
                            R.string.string_common_red,
                            64,
                            EaveHomeAnimation.CurtainFlow(
                                listOf(
                                    Color.Red,
                                    DefaultUndertoneColor,
                                    DefaultUndertoneColor
                                ), false
                            )
                        ),
                        // 绿色
                        EaveModeItemL3(
                            R.string.string_common_green,
                            66,
                            EaveHomeAnimation.CurtainFlow(
                                listOf(
                                    Color.Green,
                                    DefaultUndertoneColor,
                                    DefaultUndertoneColor
                                ), false
                            )
                        ),
                        // 蓝色
                        EaveModeItemL3(
                            R.string.string_common_blue,
                            68,
                            EaveHomeAnimation.CurtainFlow(
                                listOf(
                                    Color.Blue,
                                    DefaultUndertoneColor,
                                    DefaultUndertoneColor
                                ), false
                            )
                        ),
                        // 黄色
                        EaveModeItemL3(
                            R.string.string_common_yellow,
                            70,
                            EaveHomeAnimation.CurtainFlow(
                                listOf(
                                    Color.Yellow,
                                    DefaultUndertoneColor,
                                    DefaultUndertoneColor
                                ), false
                            )
                        ),
                        // 青色
                        EaveModeItemL3(
                            R.string.string_common_cyan,
                            72,
                            EaveHomeAnimation.CurtainFlow(
                                listOf(
                                    Color.Cyan,
                                    DefaultUndertoneColor,
                                    DefaultUndertoneColor
                                ), false
                            )
                        ),
                        // 紫色
                        EaveModeItemL3(
                            R.string.string_common_purple,
                            74,
                            EaveHomeAnimation.CurtainFlow(
                                listOf(
                                    purple,
                                    DefaultUndertoneColor,
                                    DefaultUndertoneColor
                                ), false
                            )
                        ),
                        // 白色
                        EaveModeItemL3(
                            R.string.string_common_white,
                            76,
                            EaveHomeAnimation.CurtainFlow(
                                listOf(
                                    Color.White,
                                    DefaultUndertoneColor,
                                    DefaultUndertoneColor
                                ), false
                            )
                        )
                    )
                )
            )
        ),
        EaveModeItemL1(
            R.string.string_common_symphony_tab_transition,
            listOf(
                EaveModeItemL2(
                    R.string.forward_transition,
                    listOf(
                        // 七彩渐变
                        EaveModeItemL3(
                            R.string.seven_colors_gradient,
                            3,
                            EaveHomeAnimation.TransitionBrush(
                                colorfulList,
                                Color.Transparent,
                                true
                            )
                        ),
                        // RGB渐变
                        EaveModeItemL3(
                            R.string.rbg_gradient,
                            5,
                            EaveHomeAnimation.TransitionBrush(
                                rgbList + rgbList,
                                Color.Transparent,
                                true
                            )
                        ),
                        // 黄洋青渐变
                        EaveModeItemL3(
                            R.string.yellow_purple_cyan_gradient,
                            7,
                            EaveHomeAnimation.TransitionBrush(
                                ycpList + ycpList,
                                Color.Transparent,
                                true
                            )
                        ),
                        // 六色渐变红
                        EaveModeItemL3(
                            R.string.six_colors_fade_red,
                            9,
                            EaveHomeAnimation.TransitionFlow(
                                colorfulList - Color.Red,
                                Color.Red,
                                true
                            )
                        ),
                        // 六色渐变绿
                        EaveModeItemL3(
                            R.string.six_colors_fade_green,
                            11,
                            EaveHomeAnimation.TransitionFlow(
                                colorfulList - Color.Green,
                                Color.Green,
                                true,
                            )
                        ),
                        // 六色渐变蓝
                        EaveModeItemL3(
                            R.string.six_colors_fade_blue,
                            13,
                            EaveHomeAnimation.TransitionFlow(
                                colorfulList - Color.Blue,
                                Color.Blue,
                                true,
                            )
                        ),
                        // 六色渐变青
                        EaveModeItemL3(
                            R.string.six_colors_fade_cyan,
                            15,
                            EaveHomeAnimation.TransitionFlow(
                                colorfulList - Color.Cyan,
                                Color.Cyan,
                                true,
                            )
                        ),
                        // 六色渐变黄
                        EaveModeItemL3(
                            R.string.six_colors_fade_yellow,
                            17,
                            EaveHomeAnimation.TransitionFlow(
                                colorfulList - Color.Yellow,
                                Color.Yellow,
                                true,
                            )
                        ),
                        // 六色渐变紫
                        EaveModeItemL3(
                            R.string.six_colors_fade_purple,
                            19,
                            EaveHomeAnimation.TransitionFlow(
                                colorfulList - purple,
                                purple,
                                true,
                            )
                        ),
                        // 六色渐变白
                        EaveModeItemL3(
                            R.string.six_colors_fade_white, 21,
                            EaveHomeAnimation.TransitionFlow(
                                colorfulList - Color.White,
                                Color.White,
                                true,
                            )
                        ),
                    )
                ),
                EaveModeItemL2(
                    R.string.reverse_transition,
                    listOf(
                        // 七彩渐变
                        EaveModeItemL3(
                            R.string.seven_colors_gradient,
                            4,
                            EaveHomeAnimation.TransitionBrush(
                                colorfulList,
                                Color.Transparent,
                                false
                            )
                        ),
                        // RGB渐变
                        EaveModeItemL3(
                            R.string.rgb_gradient,
                            6,
                            EaveHomeAnimation.TransitionBrush(
                                rgbList + rgbList,
                                Color.Transparent,
                                false
                            )
                        ),
                        // 黄青洋渐变
                        EaveModeItemL3(
                            R.string.yellow_cyan_purple_gradient,
                            8,
                            EaveHomeAnimation.TransitionBrush(
                                ycpList + ycpList,
                                Color.Transparent,
                                false
                            )
                        ),
                        // 六色渐变红
                        EaveModeItemL3(
                            R.string.six_colors_fade_red,
                            10,
                            EaveHomeAnimation.TransitionFlow(
                                colorfulList - Color.Red,
                                Color.Red,
                                false,
                            )
                        ),
                        // 六色渐变绿
                        EaveModeItemL3(
                            R.string.six_colors_fade_green,
                            12,
                            EaveHomeAnimation.TransitionFlow(
                                colorfulList - Color.Green,
                                Color.Green,
                                false,
                            )
                        ),
                        // 六色渐变蓝
                        EaveModeItemL3(
                            R.string.six_colors_fade_blue,
                            14,
                            EaveHomeAnimation.TransitionFlow(
                                colorfulList - Color.Blue,
                                Color.Blue,
                                false,
                            )
                        ),
                        // 六色渐变青
                        EaveModeItemL3(
                            R.string.six_colors_fade_cyan,
                            16,
                            EaveHomeAnimation.TransitionFlow(
                                colorfulList - Color.Cyan,
                                Color.Cyan,
                                false,
                            )
                        ),
                        // 六色渐变黄
                        EaveModeItemL3(
                            R.string.six_colors_fade_yellow,
                            18,
                            EaveHomeAnimation.TransitionFlow(
                                colorfulList - Color.Yellow,
                                Color.Yellow,
                                false,
                            )
                        ),
                        // 六色渐变紫
                        EaveModeItemL3(
                            R.string.six_colors_fade_purple,
                            20,
                            EaveHomeAnimation.TransitionFlow(
                                colorfulList - purple,
                                purple,
                                false,
                            )
                        ),
                        // 六色渐变白
                        EaveModeItemL3(
                            R.string.six_colors_fade_white,
                            22,
                            EaveHomeAnimation.TransitionFlow(
                                colorfulList - Color.White,
                                Color.White,
                                false,
                            )
                        ),
                    )
                )
            )
        ),
        EaveModeItemL1(
            R.string.string_common_symphony_tab_running_water,
            listOf(
                EaveModeItemL2(
                    R.string.forward_flow,
                    listOf(
                        EaveModeItemL3(
                            R.string.string_two_in_one_colorful,
                            39,
                            EaveHomeAnimation.Water(
                                listOf(
                                    Color.Red,
                                    Color.Green,
                                    Color.Blue,
                                    Color.Yellow,
                                    Color.Cyan,
                                    Color(0xFFFF00FF),
                                    Color.White
                                )
                            )
                        ),
                        // 流水红绿蓝
                        EaveModeItemL3(
                            R.string.red_blue_green,
                            41,
                            EaveHomeAnimation.Water(
                                listOf(
                                    Color.Red,
                                    Color.Green,
                                    Color.Blue,
                                    Color.Red,
                                    Color.Green,
                                    Color.Blue
                                )
                            )
                        ),
                        // 流水黄青洋
                        EaveModeItemL3(
                            R.string.yellow_purple_cyan,
                            43,
                            EaveHomeAnimation.Water(
                                listOf(
                                    Color.Yellow,
                                    Color.Cyan,
                                    Color(0xFFFF00FF),
                                    Color.Yellow,
                                    Color.Cyan,
                                    Color(0xFFFF00FF)
                                )
                            )
                        ),
                        // 流水红绿红绿
                        EaveModeItemL3(
                            R.string.red_green,
                            45,
                            EaveHomeAnimation.Water(
                                listOf(
                                    Color.Red,
                                    Color.Green,
                                    Color.Red,
                                    Color.Green,
                                    Color.Red,
                                    Color.Green
                                )
                            )
                        ),
                        // 流水绿蓝绿蓝
                        EaveModeItemL3(
                            R.string.green_blue,
                            47,
                            EaveHomeAnimation.Water(
                                listOf(
                                    Color.Green,
                                    Color.Blue,
                                    Color.Green,
                                    Color.Blue,
                                    Color.Green,
                                    Color.Blue,
                                )
                            )
                        ),
                        // 流水黄蓝黄蓝
                        EaveModeItemL3(
                            R.string.yellow_blue,
                            49,
                            EaveHomeAnimation.Water(
                                listOf(
                                    Color.Yellow,
                                    Color.Blue,
                                    Color.Yellow,
                                    Color.Blue,
                                    Color.Yellow,
                                    Color.Blue,
                                )
                            )
                        ),
                        // 流水黄青黄青
                        EaveModeItemL3(
                            R.string.yellow_cyan,
                            51,
                            EaveHomeAnimation.Water(
                                (listOf(
                                    Color.Yellow,
                                    Color.Cyan,
                                    Color.Yellow,
                                    Color.Cyan,
                                    Color.Yellow,
                                    Color.Cyan
                                ))
                            )
                        ),
                        // 流水青紫青紫
                        EaveModeItemL3(
                            R.string.cyan_purple,
                            53,
                            EaveHomeAnimation.Water(
                                (listOf(
                                    Color.Cyan,
                                    Color(0xFFFF00FF),
                                    Color.Cyan,
                                    Color(0xFFFF00FF),
                                    Color.Cyan,
                                    Color(0xFFFF00FF)
                                ))
                            )
                        ),
                        // 流水黑白
                        EaveModeItemL3(
                            R.string.black_white,
                            55,
                            EaveHomeAnimation.Water(
                                listOf(
                                    Color.Black,
                                    Color.White,
                                    Color.Black,
                                    Color.White,
                                    Color.Black,
                                    Color.White
                                )
                            )
                        )
                    )
                ),
                EaveModeItemL2(
                    R.string.reverse_flow,
                    listOf(
                        EaveModeItemL3(
                            R.string.string_two_in_one_colorful,
                            40,
                            EaveHomeAnimation.Water(
                                listOf(
                                    Color.Red,
                                    Color.Green,
                                    Color.Blue,
                                    Color.Yellow,
                                    Color.Cyan,
                                    Color(0xFFFF00FF),
                                    Color.White
                                ),
                                false
                            )
                        ),
                        // 流水红绿蓝
                        EaveModeItemL3(
                            R.string.rgb,
                            42,
                            EaveHomeAnimation.Water(
                                listOf(
                                    Color.Red,
                                    Color.Green,
                                    Color.Blue,
                                    Color.Red,
                                    Color.Green,
                                    Color.Blue
                                ),
                                false
                            )
                        ),
                        // 流水黄青洋
                        EaveModeItemL3(
                            R.string.ycp,
                            44,
                            EaveHomeAnimation.Water(
                                listOf(
                                    Color.Yellow,
                                    Color.Cyan,
                                    Color(0xFFFF00FF),
                                    Color.Yellow,
                                    Color.Cyan,
                                    Color(0xFFFF00FF)
                                ),
                                false
                            )
                        ),
                        // 流水红绿红绿
                        EaveModeItemL3(
                            R.string.red_green,
                            46,
                            EaveHomeAnimation.Water(
                                listOf(
                                    Color.Red,
                                    Color.Green,
                                    Color.Red,
                                    Color.Green,
                                    Color.Red,
                                    Color.Green
                                ),
                                false
                            )
                        ),
                        // 流水绿蓝绿蓝
                        EaveModeItemL3(
                            R.string.green_blue,
                            48,
                            EaveHomeAnimation.Water(
                                listOf(
                                    Color.Green,
                                    Color.Blue,
                                    Color.Green,
                                    Color.Blue,
                                    Color.Green,
                                    Color.Blue,
                                ),
                                false
                            )
                        ),
                        // 流水黄蓝黄蓝
                        EaveModeItemL3(
                            R.string.yellow_blue,
                            50,
                            EaveHomeAnimation.Water(
                                listOf(
                                    Color.Yellow,
                                    Color.Blue,
                                    Color.Yellow,
                                    Color.Blue,
                                    Color.Yellow,
                                    Color.Blue,
                                ),
                                false
                            )
                        ),
                        // 流水黄青黄青
                        EaveModeItemL3(
                            R.string.yellow_cyan,
                            52,
                            EaveHomeAnimation.Water(
                                (listOf(
                                    Color.Yellow,
                                    Color.Cyan,
                                    Color.Yellow,
                                    Color.Cyan,
                                    Color.Yellow,
                                    Color.Cyan
                                )),
                                false
                            )
                        ),
                        // 流水青紫青紫
                        EaveModeItemL3(
                            R.string.cyan_purple,
                            54,
                            EaveHomeAnimation.Water(
                                (listOf(
                                    Color.Cyan,
                                    Color(0xFFFF00FF),
                                    Color.Cyan,
                                    Color(0xFFFF00FF),
                                    Color.Cyan,
                                    Color(0xFFFF00FF)
                                )),
                                false
                            )
                        ),
                        // 流水黑白
                        EaveModeItemL3(
                            R.string.black_white,
                            56,
                            EaveHomeAnimation.Water(
                                listOf(
                                    Color.Black,
                                    Color.White,
                                    Color.Black,
                                    Color.White,
                                    Color.Black,
                                    Color.White
                                ),
                                false
                            )
                        )
                    )
                ),
            )
        ),
        EaveModeItemL1(
            R.string.string_common_symphony_tab_flow,
            listOf(
                EaveModeItemL2(
                    R.string.forward_movement,
                    listOf(
                        // n pair 其它颜色红
                        EaveModeItemL3(
                            R.string.white_red_white,
                            143,
                            EaveHomeAnimation.Flow(
                                listOf(
                                    Color.White,
                                    Color.White,
                                    Color.Red,
                                    Color.Red,
                                    Color.White,
                                    Color.White,
                                    DefaultUndertoneColor,
                                    DefaultUndertoneColor,
                                    DefaultUndertoneColor,
                                    DefaultUndertoneColor
                                ), true
                            )
                        ),
                        // n pair 其它颜色绿
                        EaveModeItemL3(
                            R.string.white_green_white,
                            145,
                            EaveHomeAnimation.Flow(
                                listOf(
                                    Color.White,
                                    Color.White,
                                    Color.Green,
                                    Color.Green,
                                    Color.White,
                                    Color.White,
                                    DefaultUndertoneColor,
                                    DefaultUndertoneColor,
                                    DefaultUndertoneColor,
                                    DefaultUndertoneColor
                                ), true
                            )
                        ),
                        // n pair 其它颜色蓝
                        EaveModeItemL3(
                            R.string.white_blue_white,
                            147,
                            EaveHomeAnimation.Flow(
                                listOf(
                                    Color.White,
                                    Color.White,
                                    Color.Blue,
                                    Color.Blue,
                                    Color.White,
                                    Color.White,
                                    DefaultUndertoneColor,
                                    DefaultUndertoneColor,
                                    DefaultUndertoneColor,
                                    DefaultUndertoneColor
                                ), true
                            )
                        ),
                        // n pair 其它颜色黄
                        EaveModeItemL3(
                            R.string.white_yellow_white, 149, EaveHomeAnimation.Flow(
                                listOf(
                                    Color.White,
                                    Color.White,
                                    Color.Yellow,
                                    Color.Yellow,
                                    Color.White,
                                    Color.White,
                                    DefaultUndertoneColor,
                                    DefaultUndertoneColor,
                                    DefaultUndertoneColor,
                                    DefaultUndertoneColor
                                ), true
                            )
                        ),
                        // n pair 其它颜色青
                        EaveModeItemL3(
                            R.string.white_cyan_white, 151, EaveHomeAnimation.Flow(
                                listOf(
                                    Color.White,
                                    Color.White,
                                    Color.Cyan,
                                    Color.Cyan,
                                    Color.White,
                                    Color.White,
                                    DefaultUndertoneColor,
                                    DefaultUndertoneColor,
                                    DefaultUndertoneColor,
                                    DefaultUndertoneColor
                                ), true
                            )
                        ),
                        // n pair 其它颜色紫
                        EaveModeItemL3(
                            R.string.white_purple_white, 153, EaveHomeAnimation.Flow(
                                listOf(
                                    Color.White,
                                    Color.White,
                                    purple,
                                    purple,
                                    Color.White,
                                    Color.White,
                                    DefaultUndertoneColor,
                                    DefaultUndertoneColor,
                                    DefaultUndertoneColor,
                                    DefaultUndertoneColor
                                ), true
                            )
                        ),
                        // 其它颜色白,指定色红
                        EaveModeItemL3(
                            R.string.red_white_red,
                            155,
                            EaveHomeAnimation.Flow(
                                listOf(
                                    Color.Red,
                                    Color.Red,
                                    Color.White,
                                    Color.White,
                                    Color.Red,
                                    Color.Red,
                                    DefaultUndertoneColor,
                                    DefaultUndertoneColor,
                                    DefaultUndertoneColor,
                                    DefaultUndertoneColor
                                ), true
                            )
                        ),
                        // 其它颜色白,指定色绿
                        EaveModeItemL3(
                            R.string.green_white_green, 157, EaveHomeAnimation.Flow(
                                listOf(
                                    Color.Green,
                                    Color.Green,
                                    Color.White,
                                    Color.White,
                                    Color.Green,
                                    Color.Green,
                                    DefaultUndertoneColor,
                                    DefaultUndertoneColor,
                                    DefaultUndertoneColor,
                                    DefaultUndertoneColor
                                ), true
                            )
                        ),
                        // 其它颜色白,指定色蓝
                        EaveModeItemL3(
                            R.string.blue_white_blue, 159, EaveHomeAnimation.Flow(
                                listOf(
                                    Color.Blue,
                                    Color.Blue,
                                    Color.White,
                                    Color.White,
                                    Color.Blue,
                                    Color.Blue,
                                    DefaultUndertoneColor,
                                    DefaultUndertoneColor,
                                    DefaultUndertoneColor,
                                    DefaultUndertoneColor
                                ), true
                            )
                        ),
                        // 其它颜色白,指定色黄
                        EaveModeItemL3(
                            R.string.yellow_white_yellow,
                            161,
                            EaveHomeAnimation.Flow(
                                listOf(
                                    Color.Yellow,
                                    Color.Yellow,
                                    Color.White,
                                    Color.White,
                                    Color.Yellow,
                                    Color.Yellow,
                                    DefaultUndertoneColor,
                                    DefaultUndertoneColor,
                                    DefaultUndertoneColor,
                                    DefaultUndertoneColor
                                ), true
                            )
                        ),
                        // 其它颜色白,指定色青色
                        EaveModeItemL3(
                            R.string.cyan_white_cyan,
                            163,
                            EaveHomeAnimation.Flow(
                                listOf(
                                    Color.Cyan,
                                    Color.Cyan,
                                    Color.White,
                                    Color.White,
                                    Color.Cyan,
                                    Color.Cyan,
                                    DefaultUndertoneColor,
                                    DefaultUndertoneColor,
                                    DefaultUndertoneColor,
                                    DefaultUndertoneColor
                                ), true
                            )
                        ),
                        // 其它颜色白,指定色紫色
                        EaveModeItemL3(
                            R.string.purple_white_purple, 165, EaveHomeAnimation.Flow(
                                listOf(
                                    purple,
                                    purple,
                                    Color.White,
                                    Color.White,
                                    purple,
                                    purple,
                                    DefaultUndertoneColor,
                                    DefaultUndertoneColor,
                                    DefaultUndertoneColor,
                                    DefaultUndertoneColor
                                ), true
                            )
                        )
                    )
                ),
                EaveModeItemL2(
                    R.string.reverse_movement,
                    listOf(
                        // n pair 其它颜色红
                        EaveModeItemL3(
                            R.string.white_red_white,
                            144,
                            EaveHomeAnimation.Flow(
                                listOf(
                                    Color.White,
                                    Color.White,
                                    Color.Red,
                                    Color.Red,
                                    Color.White,
                                    Color.White,
                                    DefaultUndertoneColor,
                                    DefaultUndertoneColor,
                                    DefaultUndertoneColor,
                                    DefaultUndertoneColor
                                ), false
                            )
                        ),
                        // n pair 其它颜色绿
                        EaveModeItemL3(
                            R.string.white_green_white,
                            146,
                            EaveHomeAnimation.Flow(
                                listOf(
                                    Color.White,
                                    Color.White,
                                    Color.Green,
                                    Color.Green,
                                    Color.White,
                                    Color.White,
                                    DefaultUndertoneColor,
                                    DefaultUndertoneColor,
                                    DefaultUndertoneColor,
                                    DefaultUndertoneColor
                                ), false
                            )
                        ),
                        // n pair 其它颜色蓝
                        EaveModeItemL3(
                            R.string.white_blue_white,
                            148,
                            EaveHomeAnimation.Flow(
                                listOf(
                                    Color.White,
                                    Color.White,
                                    Color.Blue,
                                    Color.Blue,
                                    Color.White,
                                    Color.White,
                                    DefaultUndertoneColor,
                                    DefaultUndertoneColor,
                                    DefaultUndertoneColor,
                                    DefaultUndertoneColor
                                ), false
                            )
                        ),
                        // n pair 其它颜色黄
                        EaveModeItemL3(
                            R.string.white_yellow_white, 150, EaveHomeAnimation.Flow(
                                listOf(
                                    Color.White,
                                    Color.White,
                                    Color.Yellow,
                                    Color.Yellow,
                                    Color.White,
                                    Color.White,
                                    DefaultUndertoneColor,
                                    DefaultUndertoneColor,
                                    DefaultUndertoneColor,
                                    DefaultUndertoneColor
                                ), false
                            )
                        ),
                        // n pair 其它颜色青
                        EaveModeItemL3(
                            R.string.white_cyan_white, 152, EaveHomeAnimation.Flow(
                                listOf(
                                    Color.White,
                                    Color.White,
                                    Color.Cyan,
                                    Color.Cyan,
                                    Color.White,
                                    Color.White,
                                    DefaultUndertoneColor,
                                    DefaultUndertoneColor,
                                    DefaultUndertoneColor,
                                    DefaultUndertoneColor
                                ), false
                            )
                        ),
                        // n pair 其它颜色紫
                        EaveModeItemL3(
                            R.string.white_purple_white, 154, EaveHomeAnimation.Flow(
                                listOf(
                                    Color.White,
                                    Color.White,
                                    purple,
                                    purple,
                                    Color.White,
                                    Color.White,
                                    DefaultUndertoneColor,
                                    DefaultUndertoneColor,
                                    DefaultUndertoneColor,
                                    DefaultUndertoneColor
                                ), false
                            )
                        ),
                        // 其它颜色白,指定色红
                        EaveModeItemL3(
                            R.string.red_white_red,
                            156,
                            EaveHomeAnimation.Flow(
                                listOf(
                                    Color.Red,
                                    Color.Red,
                                    Color.White,
                                    Color.White,
                                    Color.Red,
                                    Color.Red,
                                    DefaultUndertoneColor,
                                    DefaultUndertoneColor,
                                    DefaultUndertoneColor,
                                    DefaultUndertoneColor
                                ), false
                            )
                        ),
                        // 其它颜色白,指定色绿
                        EaveModeItemL3(
                            R.string.green_white_green, 158, EaveHomeAnimation.Flow(
                                listOf(
                                    Color.Green,
                                    Color.Green,
                                    Color.White,
                                    Color.White,
                                    Color.Green,
                                    Color.Green,
                                    DefaultUndertoneColor,
                                    DefaultUndertoneColor,
                                    DefaultUndertoneColor,
                                    DefaultUndertoneColor
                                ), false
                            )
                        ),
                        // 其它颜色白,指定色蓝
                        EaveModeItemL3(
                            R.string.blue_white_blue, 160, EaveHomeAnimation.Flow(
                                listOf(
                                    Color.Blue,
                                    Color.Blue,
                                    Color.White,
                                    Color.White,
                                    Color.Blue,
                                    Color.Blue,
                                    DefaultUndertoneColor,
                                    DefaultUndertoneColor,
                                    DefaultUndertoneColor,
                                    DefaultUndertoneColor
                                ), false
                            )
                        ),
                        // 其它颜色白,指定色黄
                        EaveModeItemL3(
                            R.string.yellow_white_yellow,
                            162,
                            EaveHomeAnimation.Flow(
                                listOf(
                                    Color.Yellow,
                                    Color.Yellow,
                                    Color.White,
                                    Color.White,
                                    Color.Yellow,
                                    Color.Yellow,
                                    DefaultUndertoneColor,
                                    DefaultUndertoneColor,
                                    DefaultUndertoneColor,
                                    DefaultUndertoneColor
                                ), false
                            )
                        ),
                        // 其它颜色白,指定色青色
                        EaveModeItemL3(
                            R.string.cyan_white_cyan,
                            164,
                            EaveHomeAnimation.Flow(
                                listOf(
                                    Color.Cyan,
                                    Color.Cyan,
                                    Color.White,
                                    Color.White,
                                    Color.Cyan,
                                    Color.Cyan,
                                    DefaultUndertoneColor,
                                    DefaultUndertoneColor,
                                    DefaultUndertoneColor,
                                    DefaultUndertoneColor
                                ), false
                            )
                        ),
                        // 其它颜色白,指定色紫色
                        EaveModeItemL3(
                            R.string.purple_white_purple, 166, EaveHomeAnimation.Flow(
                                listOf(
                                    purple,
                                    purple,
                                    Color.White,
                                    Color.White,
                                    purple,
                                    purple,
                                    DefaultUndertoneColor,
                                    DefaultUndertoneColor,
                                    DefaultUndertoneColor,
                                    DefaultUndertoneColor
                                ), false
                            )
                        )
                    )
                )
            )
        ),
        EaveModeItemL1(
            R.string.string_common_symphony_tab_tailing,
            listOf(
                EaveModeItemL2(
                    R.string.forward_trail,
                    listOf(
                        EaveModeItemL3(
                            R.string.string_two_in_one_colorful,
                            23,
                            EaveHomeAnimation.TransitionFlow(
                                colorfulList,
                                Color.Transparent,
                                true,
                                false
                            )
                        ),
                        // color 红
                        EaveModeItemL3(
                            R.string.string_common_red,
                            25,
                            EaveHomeAnimation.TransitionFlow(
                                List(7) { Color.Red },
                                Color.Transparent,
                                true,
                                false
                            )
                        ),
                        // color 绿
                        EaveModeItemL3(
                            R.string.string_common_green,
                            27,
                            EaveHomeAnimation.TransitionFlow(
                                List(7) { Color.Green },
                                Color.Transparent,
                                true,
                                false
                            )
                        ),
                        // color 蓝
                        EaveModeItemL3(
                            R.string.string_common_blue,
                            29,
                            EaveHomeAnimation.TransitionFlow(
                                List(7) { Color.Blue },
                                Color.Transparent,
                                true,
                                false
                            )
                        ),
                        // color 黄
                        EaveModeItemL3(
                            R.string.string_common_yellow,
                            31,
                            EaveHomeAnimation.TransitionFlow(
                                List(7) { Color.Yellow },
                                Color.Transparent,
                                true,
                                false
                            )
                        ),
                        // color 青
                        EaveModeItemL3(
                            R.string.string_common_cyan,
                            33,
                            EaveHomeAnimation.TransitionFlow(
                                List(7) { Color.Cyan },
                                Color.Transparent,
                                true,
                                false
                            )
                        ),
                        // color 紫
                        EaveModeItemL3(
                            R.string.string_common_purple,
                            35,
                            EaveHomeAnimation.TransitionFlow(
                                List(7) { purple },
                                Color.Transparent,
                                true,
                                false
                            )
                        ),
                        // color 白
                        EaveModeItemL3(
                            R.string.string_common_white,
                            37,
                            EaveHomeAnimation.TransitionFlow(
                                List(7) { Color.White },
                                Color.Transparent,
                                true,
                                false
                            )
                        )
                    )
                ),
                EaveModeItemL2(
                    R.string.reverse_trail,
                    listOf(
                        EaveModeItemL3(
                            R.string.string_two_in_one_colorful,
                            24,
                            EaveHomeAnimation.TransitionFlow(
                                colorfulList,
                                Color.Transparent,
                                false,
                                false
                            )
                        ),
                        // color 红
                        EaveModeItemL3(
                            R.string.string_common_red,
                            26,
                            EaveHomeAnimation.TransitionFlow(
                                List(7) { Color.Red },
                                Color.Transparent,
                                false,
                                false
                            )
                        ),
                        // color 绿
                        EaveModeItemL3(
                            R.string.string_common_green,
                            28,
                            EaveHomeAnimation.TransitionFlow(
                                List(7) { Color.Green },
                                Color.Transparent,
                                false,
                                false
                            )
                        ),
                        // color 蓝
                        EaveModeItemL3(
                            R.string.string_common_blue,
                            30,
                            EaveHomeAnimation.TransitionFlow(
                                List(7) { Color.Blue },
                                Color.Transparent,
                                false,
                                false
                            )
                        ),
                        // color 黄
                        EaveModeItemL3(
                            R.string.string_common_yellow,
                            32,
                            EaveHomeAnimation.TransitionFlow(
                                List(7) { Color.Yellow },
                                Color.Transparent,
                                false,
                                false
                            )
                        ),
                        // color 青
                        EaveModeItemL3(
                            R.string.string_common_cyan,
                            34,
                            EaveHomeAnimation.TransitionFlow(
                                List(7) { Color.Cyan },
                                Color.Transparent,
                                false,
                                false
                            )
                        ),
                        // color 紫
                        EaveModeItemL3(
                            R.string.string_common_purple,
                            36,
                            EaveHomeAnimation.TransitionFlow(
                                List(7) { purple },
                                Color.Transparent,
                                false,
                                false
                            )
                        ),
                        // color 白
                        EaveModeItemL3(
                            R.string.string_common_white,
                            38,
                            EaveHomeAnimation.TransitionFlow(
                                List(7) { Color.White },
                                Color.Transparent,
                                false,
                                false
                            )
                        )
                    )
                )
            )
        ),
        EaveModeItemL1(
            R.string.string_common_symphony_tab_running,
            listOf(
                EaveModeItemL2(
                    R.string.single_color_run,
                    listOf(
                        EaveModeItemL3(
                            R.string.string_common_red,
                            89,
                            EaveHomeAnimation.Flow(
                                listOf(
                                    Color.Red,
                                    DefaultUndertoneColor,
                                    DefaultUndertoneColor
                                ), true, false, RUNNING_SPEED
                            )
                        ),
                        EaveModeItemL3(
                            R.string.string_common_green,
                            91,
                            EaveHomeAnimation.Flow(
                                listOf(
                                    Color.Green,
                                    DefaultUndertoneColor,
                                    DefaultUndertoneColor
                                ), true, false, RUNNING_SPEED
                            )
                        ),
                        EaveModeItemL3(
                            R.string.string_common_blue,
                            93,
                            EaveHomeAnimation.Flow(
                                listOf(
                                    Color.Blue,
                                    DefaultUndertoneColor,
                                    DefaultUndertoneColor
                                ), true, false, RUNNING_SPEED
                            )
                        ),
                        EaveModeItemL3(
                            R.string.string_common_yellow,
                            95,
                            EaveHomeAnimation.Flow(
                                listOf(
                                    Color.Yellow,
                                    DefaultUndertoneColor,
                                    DefaultUndertoneColor
                                ), true, false, RUNNING_SPEED
                            )
                        ),
                        EaveModeItemL3(
                            R.string.string_common_cyan,
                            97,
                            EaveHomeAnimation.Flow(
                                listOf(
                                    Color.Cyan,
                                    DefaultUndertoneColor,
                                    DefaultUndertoneColor
                                ), true, false, RUNNING_SPEED
                            )
                        ),
                        EaveModeItemL3(
                            R.string.string_common_purple,
                            99,
                            EaveHomeAnimation.Flow(
                                listOf(
                                    purple,
                                    DefaultUndertoneColor,
                                    DefaultUndertoneColor
                                ), true, false, RUNNING_SPEED
                            )
                        ),
                        EaveModeItemL3(
                            R.string.string_common_white,
                            101,
                            EaveHomeAnimation.Flow(
                                listOf(
                                    Color.White,
                                    DefaultUndertoneColor,
                                    DefaultUndertoneColor
                                ), true, false, RUNNING_SPEED
                            )
                        )
                    )
                ),
                EaveModeItemL2(
                    R.string.multi_color_run,
                    listOf(
                        EaveModeItemL3(
                            R.string.seven_colors,
                            103,
                            EaveHomeAnimation.Flow(
                                colorfulList.flatMap {
                                    // For each element, flatMap calls this lambda, which returns a
                                    // fresh three-entry list with the palette colour first and two
                                    // undertone entries after it. The results are concatenated in
                                    // palette order. For element i, the output gets indices 3i,
                                    // 3i+1 and 3i+2, so the seven colours of colorfulList produce
                                    // 21 entries. Red sits at index 0, Green at 3, and White at
                                    // 18, with undertone everywhere else. The list is built once,
                                    // when the object initialises, and is then passed to Flow
                                    // together with true, false and RUNNING_SPEED.
                                    listOf(
                                        it,
                                        DefaultUndertoneColor,
                                        DefaultUndertoneColor,
                                    )
                                }, true, false, RUNNING_SPEED
                            )
                        ),
                        EaveModeItemL3(
                            R.string.red_blue_green,
                            105,
                            EaveHomeAnimation.Flow(
                                rgbList.flatMap {
                                    // The same interleaving applied to the three-entry rgbList
                                    // yields nine entries: Red, u, u, Green, u, u, Blue, u, u,
                                    // where u is DefaultUndertoneColor. Only indices 0, 3 and 6
                                    // carry a palette colour. Compared with mode 103 above, the
                                    // cycle is 9 entries instead of 21, while the one-in-three
                                    // ratio of lit to filler entries stays the same. Mode 106 in
                                    // the running_back tab builds an identical, separate list and
                                    // differs only in passing false as Flow's second argument.
                                    listOf(
                                        it,
                                        DefaultUndertoneColor,
                                        DefaultUndertoneColor,
                                    )
                                }, true, false, RUNNING_SPEED
                            )
                        ),
                        EaveModeItemL3(
                            R.string.yellow_purple_cyan,
                            107,
                            EaveHomeAnimation.Flow(
                                ycpList.flatMap {
                                    // Interleaving ycpList gives nine entries: Color.Yellow at
                                    // index 0, Color.Cyan at index 3 and Color(0xFFFF00FF) at
                                    // index 6, each followed by two undertone entries. Because the
                                    // lambda reads ycpList at initialisation, reordering that
                                    // palette reorders this mode and every other entry built from
                                    // ycpList. That includes 195, 198, 81, 82, 87, 88, 185, 186
                                    // and its reverse twin 108. It does not include modes 43 and
                                    // 44, which list the colours directly.
                                    listOf(
                                        it,
                                        DefaultUndertoneColor,
                                        DefaultUndertoneColor,
                                    )
                                }, true, false, RUNNING_SPEED
                            )
                        ),
                        EaveModeItemL3(
                            R.string.blue_purple_cyan_yellow,
                            109,
                            EaveHomeAnimation.Flow(
                                (ycpList + Color.Blue).flatMap {
                                    // The parentheses matter because a member call such as flatMap
                                    // binds tighter than +. They make the four-entry list Yellow,
                                    // Cyan, Color(0xFFFF00FF), Blue first, and only then
                                    // interleave it. Without them, flatMap would be called on
                                    // Color.Blue itself. The result has twelve entries, with Blue
                                    // at index 9 and undertone at indices 10 and 11. The next
                                    // mode, 111, writes its own twelve entries out by hand in the
                                    // order Yellow, Cyan, Green, Blue, rather than deriving them
                                    // from a palette.
                                    listOf(
                                        it,
                                        DefaultUndertoneColor,
                                        DefaultUndertoneColor,
                                    )
                                }, true, false, RUNNING_SPEED
                            )
                        ),
                        EaveModeItemL3(
                            R.string.blue_green_cyan_yellow,
                            111,
                            EaveHomeAnimation.Flow(
                                listOf(
                                    Color.Yellow, DefaultUndertoneColor, DefaultUndertoneColor,
                                    Color.Cyan, DefaultUndertoneColor, DefaultUndertoneColor,
                                    Color.Green, DefaultUndertoneColor, DefaultUndertoneColor,
                                    Color.Blue, DefaultUndertoneColor, DefaultUndertoneColor
                                ), true, false, RUNNING_SPEED
                            )
                        )
                    )
                ),
                EaveModeItemL2(
                    R.string.base_color_run,
                    listOf(
                        EaveModeItemL3(
                            R.string.white_with_red_dot,
                            113,
                            EaveHomeAnimation.Flow(
                                listOf(
                                    Color.Red,
                                    Color.White,
                                    Color.White
                                ), true, false, RUNNING_SPEED
                            )
                        ),
                        EaveModeItemL3(
                            R.string.red_with_green_dot,
                            115,
                            EaveHomeAnimation.Flow(
                                listOf(
                                    Color.Green,
                                    Color.Red,
                                    Color.Red
                                ), true, false, RUNNING_SPEED
                            )
                        ),
                        EaveModeItemL3(
                            R.string.green_with_blue_dot,
                            117,
                            EaveHomeAnimation.Flow(
                                listOf(
                                    Color.Blue,
                                    Color.Green,
                                    Color.Green
                                ), true, false, RUNNING_SPEED
                            )
                        ),
                        EaveModeItemL3(
                            R.string.blue_with_yellow_dot,
                            119,
                            EaveHomeAnimation.Flow(
                                listOf(
                                    Color.Yellow,
                                    Color.Blue,
                                    Color.Blue
                                ), true, false, RUNNING_SPEED
                            )
                        ),
                        EaveModeItemL3(
                            R.string.yellow_with_cyan_dot,
                            121,
                            EaveHomeAnimation.Flow(
                                listOf(
                                    Color.Cyan,
                                    Color.Yellow,
                                    Color.Yellow
                                ), true, false, RUNNING_SPEED
                            )
                        ),
                        EaveModeItemL3(
                            R.string.cyan_with_purple_dot,
                            123,
                            EaveHomeAnimation.Flow(
                                listOf(
                                    purple,
                                    Color.Cyan,
                                    Color.Cyan
                                ), true, false, RUNNING_SPEED
                            )
                        ),
                        EaveModeItemL3(
                            R.string.purple_with_white_dot,
                            125,
                            EaveHomeAnimation.Flow(
                                listOf(
                                    Color.White,
                                    purple,
                                    purple
                                ), true, false, RUNNING_SPEED
                            )
                        ),
                        EaveModeItemL3(
                            R.string.red_with_white_dot,
                            127,
                            EaveHomeAnimation.Flow(
                                listOf(
                                    Color.White,
                                    Color.Red,
                                    Color.Red
                                ), true, false, RUNNING_SPEED
                            )
                        ),
                        EaveModeItemL3(
                            R.string.blue_with_green_dot,
                            167,
                            EaveHomeAnimation.RoundFlow(
                                listOf(Color.Green), Color.Blue, true, false, 8
                            )
                        ),
                        EaveModeItemL3(
                            R.string.red_with_green_dot2,
                            169,
                            EaveHomeAnimation.RoundFlow(
                                listOf(Color.Green), Color.Red, true, false, 8
                            )
                        ),
                        EaveModeItemL3(
                            R.string.blue_with_red_dot,
                            171,
                            EaveHomeAnimation.RoundFlow(
                                listOf(Color.Red), Color.Blue, true, false, 8
                            )
                        ),
                        EaveModeItemL3(
                            R.string.yellow_with_cyan_dot2,
                            173,
                            EaveHomeAnimation.RoundFlow(
                                listOf(Color.Cyan), Color.Yellow, true, false, 8
                            )
                        ),
                        EaveModeItemL3(
                            R.string.purple_with_yellow_dot,
                            175,
                            EaveHomeAnimation.RoundFlow(
                                listOf(Color.Yellow), purple, true, false, 8
                            )
                        ),
                        EaveModeItemL3(
                            R.string.yellow_with_white_dot,
                            177,
                            EaveHomeAnimation.RoundFlow(
                                listOf(Color.White), Color.Yellow, true, false, 8
                            )
                        ),
                        EaveModeItemL3(
                            R.string.white_with_yellow_dot,
                            179,
                            EaveHomeAnimation.RoundFlow(
                                listOf(Color.Yellow), Color.White, true, false, 8
                            )
                        )
                    )
                ),
                EaveModeItemL2(
                    R.string.base_color_seven,
                    listOf(
                        EaveModeItemL3(
                            R.string.red_with_seven_colors,
                            129,
                            EaveHomeAnimation.Flow(
                                colorfulList.flatMap {
                                    // Each palette colour is followed by two copies of Color.Red
                                    // with alpha set to 0.8f. copy keeps the red, green and blue
                                    // channels and replaces only alpha. The result has 21 entries:
                                    // 7 palette colours at full alpha and 14 semi-transparent
                                    // reds. Because colorfulList starts with Red, the first triple
                                    // is Red, Red at 0.8, Red at 0.8, so no palette colour stands
                                    // out at indices 0–2. From index 3 on, each palette colour
                                    // sits between red runs.
                                    listOf(
                                        it,
                                        Color.Red.copy(alpha = 0.8f),
                                        Color.Red.copy(alpha = 0.8f)
                                    )
                                }, true, false, RUNNING_SPEED
                            )
                        ),
                        EaveModeItemL3(
                            R.string.green_with_seven_colors,
                            131,
                            EaveHomeAnimation.Flow(
                                colorfulList.flatMap {
                                    // The same 21-entry layout uses Color.Green at alpha 0.8f as
                                    // the base. The palette's second entry is Green, so the triple
                                    // at indices 3–5 is entirely green in hue, differing only in
                                    // alpha. Every other triple shows a contrasting palette colour
                                    // followed by two translucent greens. The copy call runs twice
                                    // for each of the seven palette elements, 14 calls in all, and
                                    // always produces the same value, because both its inputs are
                                    // fixed.
                                    listOf(
                                        it,
                                        Color.Green.copy(alpha = 0.8f),
                                        Color.Green.copy(alpha = 0.8f)
                                    )
                                }, true, false, RUNNING_SPEED
                            )
                        ),
                        EaveModeItemL3(
                            R.string.blue_with_seven_colors,
                            133,
                            EaveHomeAnimation.Flow(
                                colorfulList.flatMap {
                                    // The base here is Color.Blue at alpha 0.8f. Blue is the
                                    // palette's third entry, so the triple at indices 6–8 is the
                                    // one with no hue change. As elsewhere in this group, the list
                                    // has 21 entries and is passed to Flow with true, false and
                                    // RUNNING_SPEED. Mode 134 in the running_back tab rebuilds an
                                    // identical list and passes false instead of true, so the two
                                    // entries must be edited together to stay mirrored.
                                    listOf(
                                        it,
                                        Color.Blue.copy(alpha = 0.8f),
                                        Color.Blue.copy(alpha = 0.8f)
                                    )
                                }, true, false, RUNNING_SPEED
                            )
                        ),
                        EaveModeItemL3(
                            R.string.yellow_with_seven_colors,
                            135,
                            EaveHomeAnimation.Flow(
                                colorfulList.flatMap {
                                    // The base is Color.Yellow at alpha 0.8f. Yellow is the fourth
                                    // palette entry, at index 3, so the uniform-hue triple lands
                                    // at output indices 9–11, following the rule that element i
                                    // maps to indices 3i to 3i+2. The remaining six triples each
                                    // begin with a different full-alpha palette colour. The lambda
                                    // ignores everything about its element except placing it
                                    // first, so any palette edit shifts which triple matches the
                                    // base.
                                    listOf(
                                        it,
                                        Color.Yellow.copy(alpha = 0.8f),
                                        Color.Yellow.copy(alpha = 0.8f)
                                    )
                                }, true, false, RUNNING_SPEED
                            )
                        ),
                        EaveModeItemL3(
                            R.string.cyan_with_seven_colors,
                            137,
                            EaveHomeAnimation.Flow(
                                colorfulList.flatMap {
                                    // The base is Color.Cyan at alpha 0.8f. Cyan is the palette's
                                    // fifth entry, index 4, so indices 12–14 form the triple whose
                                    // leading colour shares the base hue. Indices 18–20 begin with
                                    // Color.White, at full alpha, ahead of two translucent cyans.
                                    // The list length stays 21, since flatMap concatenates seven
                                    // three-entry lists, and the filler count, 14, is twice the
                                    // palette size.
                                    listOf(
                                        it,
                                        Color.Cyan.copy(alpha = 0.8f),
                                        Color.Cyan.copy(alpha = 0.8f)
                                    )
                                }, true, false, RUNNING_SPEED
                            )
                        ),
                        EaveModeItemL3(
                            R.string.purple_with_seven_colors,
                            139,
                            EaveHomeAnimation.Flow(
                                colorfulList.flatMap {
                                    // The translucent base comes from the theme's purple, not from
                                    // the palette's sixth entry, the literal Color(0xFFFF00FF).
                                    // Index 15 therefore holds that literal at full alpha, with
                                    // purple at alpha 0.8f in indices 16 and 17. Whether those
                                    // hues match depends on how the theme defines purple. As in
                                    // the other six modes of this group, the seven palette colours
                                    // keep their own alpha, and only the filler entries are made
                                    // translucent.
                                    listOf(
                                        it,
                                        purple.copy(alpha = 0.8f),
                                        purple.copy(alpha = 0.8f)
                                    )
                                }, true, false, RUNNING_SPEED
                            )
                        ),
                        EaveModeItemL3(
                            R.string.white_with_seven_colors,
                            141,
                            EaveHomeAnimation.Flow(
                                colorfulList.flatMap {
                                    // The base is Color.White at alpha 0.8f. White is the
                                    // palette's last entry, index 6, so the final triple at
                                    // indices 18–20 is all white, differing only in alpha. This is
                                    // the last entry of the forward base-seven group. Its mirror,
                                    // 142, closes the same group in the running_back tab, with an
                                    // identical 21-entry list built separately and false passed as
                                    // Flow's second argument.
                                    listOf(
                                        it,
                                        Color.White.copy(alpha = 0.8f),
                                        Color.White.copy(alpha = 0.8f)
                                    )
                                }, true, false, RUNNING_SPEED
                            )
                        )
                    )
                )
            )
        ),
        EaveModeItemL1(
            R.string.string_common_symphony_tab_running_back,
            listOf(
                EaveModeItemL2(
                    R.string.single_color_run,
                    listOf(
                        EaveModeItemL3(
                            R.string.string_common_red,
                            90,
                            EaveHomeAnimation.Flow(
                                listOf(
                                    Color.Red,
                                    DefaultUndertoneColor,
                                    DefaultUndertoneColor
                                ), false, false, RUNNING_SPEED
                            )
                        ),
                        EaveModeItemL3(
                            R.string.string_common_green,
                            92,
                            EaveHomeAnimation.Flow(
                                listOf(
                                    Color.Green,
                                    DefaultUndertoneColor,
                                    DefaultUndertoneColor
                                ), false, false, RUNNING_SPEED
                            )
                        ),
                        EaveModeItemL3(
                            R.string.string_common_blue,
                            94,
                            EaveHomeAnimation.Flow(
                                listOf(
                                    Color.Blue,
                                    DefaultUndertoneColor,
                                    DefaultUndertoneColor
                                ), false, false, RUNNING_SPEED
                            )
                        ),
                        EaveModeItemL3(
                            R.string.string_common_yellow,
                            96,
                            EaveHomeAnimation.Flow(
                                listOf(
                                    Color.Yellow,
                                    DefaultUndertoneColor,
                                    DefaultUndertoneColor
                                ), false, false, RUNNING_SPEED
                            )
                        ),
                        EaveModeItemL3(
                            R.string.string_common_cyan,
                            98,
                            EaveHomeAnimation.Flow(
                                listOf(
                                    Color.Cyan,
                                    DefaultUndertoneColor,
                                    DefaultUndertoneColor
                                ), false, false, RUNNING_SPEED
                            )
                        ),
                        EaveModeItemL3(
                            R.string.string_common_purple,
                            100,
                            EaveHomeAnimation.Flow(
                                listOf(
                                    purple,
                                    DefaultUndertoneColor,
                                    DefaultUndertoneColor
                                ), false, false, RUNNING_SPEED
                            )
                        ),
                        EaveModeItemL3(
                            R.string.string_common_white,
                            102,
                            EaveHomeAnimation.Flow(
                                listOf(
                                    Color.White,
                                    DefaultUndertoneColor,
                                    DefaultUndertoneColor
                                ), false, false, RUNNING_SPEED
                            )
                        )
                    )
                ),
                EaveModeItemL2(
                    R.string.multi_color_run,
                    listOf(
                        EaveModeItemL3(
                            R.string.seven_colors,
                            104,
                            EaveHomeAnimation.Flow(
                                colorfulList.flatMap {
                                    // This is the running_back counterpart of mode 103. It
                                    // produces the same 21-entry interleaving of colorfulList with
                                    // DefaultUndertoneColor, and the integer moves from 103 to
                                    // 104. The list is a second, independent result of flatMap,
                                    // not a shared reference to the forward list, so changing only
                                    // one of the two lambdas would make the pair diverge. The
                                    // remaining arguments are false, false and RUNNING_SPEED; only
                                    // the first boolean differs from the forward tab.
                                    listOf(
                                        it,
                                        DefaultUndertoneColor,
                                        DefaultUndertoneColor,
                                    )
                                }, false, false, RUNNING_SPEED
                            )
                        ),
                        EaveModeItemL3(
                            R.string.red_blue_green,
                            106,
                            EaveHomeAnimation.Flow(
                                rgbList.flatMap {
                                    // This mirrors 105 as mode 106. The nine entries are Red, u,
                                    // u, Green, u, u, Blue, u, u, with palette colours only at
                                    // indices 0, 3 and 6. This list is built at object
                                    // initialisation alongside the forward one. Because rgbList is
                                    // read at that moment, both lists reflect the palette as it
                                    // stands when the object is first accessed.
                                    listOf(
                                        it,
                                        DefaultUndertoneColor,
                                        DefaultUndertoneColor,
                                    )
                                }, false, false, RUNNING_SPEED
                            )
                        ),
                        EaveModeItemL3(
                            R.string.yellow_purple_cyan,
                            108,
                            EaveHomeAnimation.Flow(
                                ycpList.flatMap {
                                    // This mirrors 107 as mode 108. The nine entries put Yellow,
                                    // Cyan and Color(0xFFFF00FF) at indices 0, 3 and 6, with
                                    // undertone elsewhere. Together with 2245 above and 2271
                                    // below, this keeps the running_back multi-colour group in the
                                    // same order as the forward group: 104, 106, 108, 110, 112,
                                    // each the forward integer plus one.
                                    listOf(
                                        it,
                                        DefaultUndertoneColor,
                                        DefaultUndertoneColor,
                                    )
                                }, false, false, RUNNING_SPEED
                            )
                        ),
                        EaveModeItemL3(
                            R.string.blue_purple_cyan_yellow,
                            110,
                            EaveHomeAnimation.Flow(
                                (ycpList + Color.Blue).flatMap {
                                    // This mirrors 109 as mode 110. The parenthesised ycpList +
                                    // Color.Blue yields four colours, which become twelve entries
                                    // after interleaving, with Blue at index 9. The following
                                    // mode, 112, again spells out Yellow, Cyan, Green, Blue with
                                    // their fillers by hand. Editing the palette therefore changes
                                    // 110 but not 112.
                                    listOf(
                                        it,
                                        DefaultUndertoneColor,
                                        DefaultUndertoneColor,
                                    )
                                }, false, false, RUNNING_SPEED
                            )
                        ),
                        EaveModeItemL3(
                            R.string.blue_green_cyan_yellow,
                            112,
                            EaveHomeAnimation.Flow(
                                listOf(
                                    Color.Yellow, DefaultUndertoneColor, DefaultUndertoneColor,
                                    Color.Cyan, DefaultUndertoneColor, DefaultUndertoneColor,
                                    Color.Green, DefaultUndertoneColor, DefaultUndertoneColor,
                                    Color.Blue, DefaultUndertoneColor, DefaultUndertoneColor
                                ), false, false, RUNNING_SPEED
                            )
                        )
                    )
                ),
                EaveModeItemL2(
                    R.string.base_color_run,
                    listOf(
                        EaveModeItemL3(
                            R.string.white_with_red_dot,
                            114,
                            EaveHomeAnimation.Flow(
                                listOf(
                                    Color.Red,
                                    Color.White,
                                    Color.White
                                ), false, false, RUNNING_SPEED
                            )
                        ),
                        EaveModeItemL3(
                            R.string.red_with_green_dot,
                            116,
                            EaveHomeAnimation.Flow(
                                listOf(
                                    Color.Green,
                                    Color.Red,
                                    Color.Red
                                ), false, false, RUNNING_SPEED
                            )
                        ),
                        EaveModeItemL3(
                            R.string.green_with_blue_dot,
                            118,
                            EaveHomeAnimation.Flow(
                                listOf(
                                    Color.Blue,
                                    Color.Green,
                                    Color.Green
                                ), false, false, RUNNING_SPEED
                            )
                        ),
                        EaveModeItemL3(
                            R.string.blue_with_yellow_dot,
                            120,
                            EaveHomeAnimation.Flow(
                                listOf(
                                    Color.Yellow,
                                    Color.Blue,
                                    Color.Blue
                                ), false, false, RUNNING_SPEED
                            )
                        ),
                        EaveModeItemL3(
                            R.string.yellow_with_cyan_dot,
                            122,
                            EaveHomeAnimation.Flow(
                                listOf(
                                    Color.Cyan,
                                    Color.Yellow,
                                    Color.Yellow
                                ), false, false, RUNNING_SPEED
                            )
                        ),
                        EaveModeItemL3(
                            R.string.cyan_with_purple_dot,
                            124,
                            EaveHomeAnimation.Flow(
                                listOf(
                                    purple,
                                    Color.Cyan,
                                    Color.Cyan
                                ), false, false, RUNNING_SPEED
                            )
                        ),
                        EaveModeItemL3(
                            R.string.purple_with_white_dot,
                            126,
                            EaveHomeAnimation.Flow(
                                listOf(
                                    Color.White,
                                    purple,
                                    purple
                                ), false, false, RUNNING_SPEED
                            )
                        ),
                        EaveModeItemL3(
                            R.string.red_with_white_dot,
                            128,
                            EaveHomeAnimation.Flow(
                                listOf(
                                    Color.White,
                                    Color.Red,
                                    Color.Red
                                ), false, false, RUNNING_SPEED
                            )
                        ),

                        // 蓝地绿点
                        EaveModeItemL3(
                            R.string.blue_with_green_dot,
                            168,
                            EaveHomeAnimation.RoundFlow(
                                listOf(Color.Green), Color.Blue, false, false, 8
                            )
                        ),
                        // red_with_green_dot2
                        EaveModeItemL3(
                            R.string.red_with_green_dot2,
                            170,
                            EaveHomeAnimation.RoundFlow(
                                listOf(Color.Green), Color.Red, false, false, 8
                            )
                        ),
                        // blue_with_red_dot
                        EaveModeItemL3(
                            R.string.blue_with_red_dot,
                            172,
                            EaveHomeAnimation.RoundFlow(
                                listOf(Color.Red), Color.Blue, false, false, 8
                            )
                        ),
                        // yellow_with_cyan_dot2
                        EaveModeItemL3(
                            R.string.yellow_with_cyan_dot2,
                            174,
                            EaveHomeAnimation.RoundFlow(
                                listOf(Color.Cyan), Color.Yellow, false, false, 8
                            )
                        ),
                        // purple_with_yellow_dot
                        EaveModeItemL3(
                            R.string.purple_with_yellow_dot,
                            176,
                            EaveHomeAnimation.RoundFlow(
                                listOf(Color.Yellow), purple, false, false, 8
                            )
                        ),
                        // yellow_with_white_dot
                        EaveModeItemL3(
                            R.string.yellow_with_white_dot,
                            178,
                            EaveHomeAnimation.RoundFlow(
                                listOf(Color.White), Color.Yellow, false, false, 8
                            )
                        ),
                        // white_with_yellow_dot
                        EaveModeItemL3(
                            R.string.white_with_yellow_dot,
                            180,
                            EaveHomeAnimation.RoundFlow(
                                listOf(Color.Yellow), Color.White, false, false, 8
                            )
                        )

                    )
                ),
                EaveModeItemL2(
                    R.string.base_color_seven,
                    listOf(
                        EaveModeItemL3(
                            R.string.red_with_seven_colors,
                            130,
                            EaveHomeAnimation.Flow(
                                colorfulList.flatMap {
                                    // This mirrors 129 as mode 130. The list has 21 entries, built
                                    // from the seven palette colours, each followed by two copies
                                    // of Color.Red at alpha 0.8f. Green, the second palette
                                    // colour, lands at index 3, and indices 4 and 5 hold
                                    // translucent red. The opening triple at 0–2 has the same hue
                                    // throughout, because the palette also starts with Red.
                                    listOf(
                                        it,
                                        Color.Red.copy(alpha = 0.8f),
                                        Color.Red.copy(alpha = 0.8f)
                                    )
                                }, false, false, RUNNING_SPEED
                            )
                        ),
                        EaveModeItemL3(
                            R.string.green_with_seven_colors,
                            132,
                            EaveHomeAnimation.Flow(
                                colorfulList.flatMap {
                                    // This mirrors 131 as mode 132. With translucent green as the
                                    // filler, palette colours appear at indices 0, 3, 6, 9, 12, 15
                                    // and 18, one every three entries. The triple at 3–5 shares
                                    // the base hue. A palette that grew to eight colours would
                                    // make this list 24 entries long, since the length is always
                                    // three times the palette size.
                                    listOf(
                                        it,
                                        Color.Green.copy(alpha = 0.8f),
                                        Color.Green.copy(alpha = 0.8f)
                                    )
                                }, false, false, RUNNING_SPEED
                            )
                        ),
                        EaveModeItemL3(
                            R.string.blue_with_seven_colors,
                            134,
                            EaveHomeAnimation.Flow(
                                colorfulList.flatMap {
                                    // This mirrors 133 as mode 134, with translucent blue at alpha
                                    // 0.8f after each palette colour. Blue, at palette index 2,
                                    // yields the uniform-hue triple at indices 6–8. The forward
                                    // and reverse versions each call copy 14 times when they are
                                    // built, and both are computed once, at initialisation.
                                    listOf(
                                        it,
                                        Color.Blue.copy(alpha = 0.8f),
                                        Color.Blue.copy(alpha = 0.8f)
                                    )
                                }, false, false, RUNNING_SPEED
                            )
                        ),
                        EaveModeItemL3(
                            R.string.yellow_with_seven_colors,
                            136,
                            EaveHomeAnimation.Flow(
                                colorfulList.flatMap {
                                    // This mirrors 135 as mode 136. The translucent yellow fillers
                                    // surround the full-alpha palette colours, and the fourth
                                    // triple, at indices 9–11, begins with Yellow itself. Only the
                                    // first boolean passed to Flow, false here and true in 135,
                                    // distinguishes the two modes' arguments.
                                    listOf(
                                        it,
                                        Color.Yellow.copy(alpha = 0.8f),
                                        Color.Yellow.copy(alpha = 0.8f)
                                    )
                                }, false, false, RUNNING_SPEED
                            )
                        ),
                        EaveModeItemL3(
                            R.string.cyan_with_seven_colors,
                            138,
                            EaveHomeAnimation.Flow(
                                colorfulList.flatMap {
                                    // This mirrors 137 as mode 138. Translucent cyan fills indices
                                    // 1, 2, 4, 5 and so on up to 19 and 20, and the fifth triple,
                                    // at indices 12–14, begins with Cyan. The mirrored pair keeps
                                    // the odd/even rule of the two running tabs: 137 forward and
                                    // 138 back.
                                    listOf(
                                        it,
                                        Color.Cyan.copy(alpha = 0.8f),
                                        Color.Cyan.copy(alpha = 0.8f)
                                    )
                                }, false, false, RUNNING_SPEED
                            )
                        ),
                        EaveModeItemL3(
                            R.string.purple_with_seven_colors,
                            140,
                            EaveHomeAnimation.Flow(
                                colorfulList.flatMap {
                                    // This mirrors 139 as mode 140. The filler is the theme's
                                    // purple at alpha 0.8f, while index 15 keeps the palette's
                                    // literal Color(0xFFFF00FF) at full alpha. Because both purple
                                    // modes read the theme value, changing the theme's purple
                                    // recolours 139 and 140 together.
                                    listOf(
                                        it,
                                        purple.copy(alpha = 0.8f),
                                        purple.copy(alpha = 0.8f)
                                    )
                                }, false, false, RUNNING_SPEED
                            )
                        ),
                        EaveModeItemL3(
                            R.string.white_with_seven_colors,
                            142,
                            EaveHomeAnimation.Flow(
                                colorfulList.flatMap {
                                    // This mirrors 141 as mode 142, the last entry of the
                                    // running_back tab. Translucent white follows each palette
                                    // colour, and the closing triple, at indices 18–20, is all
                                    // white. Like the other mirrored entries, it passes false,
                                    // false and RUNNING_SPEED to Flow.
                                    listOf(
                                        it,
                                        Color.White.copy(alpha = 0.8f),
                                        Color.White.copy(alpha = 0.8f)
                                    )
                                }, false, false, RUNNING_SPEED
                            )
                        )
                    )
                )

            )
        ),
        EaveModeItemL1(
            R.string.string_common_symphony_tab_other,
            listOf(
                EaveModeItemL2(
                    R.string.string_common_symphony_tab_other,
                    listOf(
                        EaveModeItemL3(
                            R.string.featured_seven_colors_25_dots_opening,
                            213,
                            EaveHomeAnimation.StackChase(
                                rainbowColorList,
                                false,
                                4,
                            )
                        ),
                        // 彩色渐变模式
                        EaveModeItemL3(
                            R.string.string_mode_colorful_gradient,
                            229,
                            EaveHomeAnimation.Gradation(colorfulList)
                        ),
                    )
                ),
                EaveModeItemL2(
                    R.string.string_common_symphony_tab_running_water,
                    listOf(
                        // 橙红明暗渐变
                        EaveModeItemL3(
                            R.string.orange_red_dim_bright_filter,
                            214,
                            EaveHomeAnimation.TransitionBrush(
                                listOf(orange, orange),
                                Color.Transparent,
                                true
                            )
                        ),
                        // 黄绿明暗渐变
                        EaveModeItemL3(
                            R.string.yellow_green_dim_bright_filter,
                            215,
                            EaveHomeAnimation.TransitionBrush(
                                listOf(Color.Yellow, Color.Yellow),
                                Color.Transparent,
                                true
                            )
                        ),
                        // 绿色明暗渐变
                        EaveModeItemL3(
                            R.string.green_dim_bright_filter,
                            216,
                            EaveHomeAnimation.TransitionBrush(
                                listOf(Color.Green, Color.Green),
                                Color.Transparent,
                                true
                            )
                        ),
                        // 青蓝明暗渐变
                        EaveModeItemL3(
                            R.string.cyan_blue_dim_bright_filter,
                            217,
                            EaveHomeAnimation.TransitionBrush(
                                listOf(Color.Cyan, Color.Cyan),
                                Color.Transparent,
                                true
                            )
                        ),
                        // 蓝色明暗渐变
                        EaveModeItemL3(
                            R.string.blue_dim_bright_filter,
                            218,
                            EaveHomeAnimation.TransitionBrush(
                                listOf(Color.Blue, Color.Blue),
                                Color.Transparent,
                                true
                            )
                        ),
                        // 紫色明暗渐变
                        EaveModeItemL3(
                            R.string.purple_dim_bright_filter,
                            219,
                            EaveHomeAnimation.TransitionBrush(
                                listOf(purple, purple),
                                Color.Transparent,
                                true
                            )
                        ),
                        // 红色明暗渐变
                        EaveModeItemL3(
                            R.string.red_dim_bright_filter,
                            220,
                            EaveHomeAnimation.TransitionBrush(
                                listOf(Color.Red, Color.Red),
                                Color.Transparent,
                                true
                            )
                        ),
                    )
                ),
                EaveModeItemL2(
                    R.string.stacking,
                    listOf(
                        // 七彩叠加
                        EaveModeItemL3(
                            R.string.seven_colors,
                            221,
                            EaveHomeAnimation.Stack(
                                rainbowColorList,
                                DefaultUndertoneColor,
                                true, 2
                            )
                        ),
                        // 橙色叠加
                        EaveModeItemL3(
                            R.string.orange,
                            222,
                            EaveHomeAnimation.Stack(
                                listOf(orange),
                                DefaultUndertoneColor,
                                true, 2
                            )
                        ),
                        // 黄绿叠加
                        EaveModeItemL3(
                            R.string.yellow_green,
                            223,
                            EaveHomeAnimation.Stack(
                                listOf(Color(0xFFD9FF00)),
                                DefaultUndertoneColor,
                                true,
                                2
                            )
                        ),
                        // 绿色叠加
                        EaveModeItemL3(
                            R.string.string_common_green,
                            224,
                            EaveHomeAnimation.Stack(
                                listOf(Color.Green),
                                DefaultUndertoneColor,
                                true,
                                2
                            )
                        ),
                        // 青蓝叠加
                        EaveModeItemL3(
                            R.string.cyan_blue,
                            225,
                            EaveHomeAnimation.Stack(
                                listOf(Color(0xFF00C8FF)),
                                DefaultUndertoneColor,
                                true, 2
                            )
                        ),
                        // 蓝色叠加
                        EaveModeItemL3(
                            R.string.string_common_blue,
                            226,
                            EaveHomeAnimation.Stack(
                                listOf(Color.Blue),
                                DefaultUndertoneColor,
                                true, 2
                            )
                        ),
                        // 紫色叠加
                        EaveModeItemL3(
                            R.string.string_common_purple,
                            227,
                            EaveHomeAnimation.Stack(
                                listOf(purple),
                                DefaultUndertoneColor,
                                true,
                                2
                            )
                        ),
                        // 红色叠加
                        EaveModeItemL3(
                            R.string.string_common_red,
                            228,
                            EaveHomeAnimation.Stack(
                                listOf(Color.Red),
                                DefaultUndertoneColor,
                                true,
                                2
                            )
                        ),
                    )
                ),
                EaveModeItemL2(
                    R.string.string_common_symphony_tab_transition,
                    listOf(
                        //  七彩频闪渐变
                        EaveModeItemL3(
                            R.string.string_two_in_one_colorful,
                            230,
                            EaveHomeAnimation.TransitionStrobe(colorfulList)
                        ),
                        //  红紫频闪渐变
                        EaveModeItemL3(
                            R.string.red_purple,
                            231,
                            EaveHomeAnimation.TransitionStrobe(
                                listOf(Color.Red, purple)
                            )
                        ),
                        //  黄白频闪渐变
                        EaveModeItemL3(
                            R.string.yellow_white,
                            232,
                            EaveHomeAnimation.TransitionStrobe(
                                listOf(Color.Yellow, Color.White)
                            )
                        ),
                        //  黄橙频闪渐变
                        EaveModeItemL3(
                            R.string.yellow_orange,
                            233,
                            EaveHomeAnimation.TransitionStrobe(
                                listOf(Color.Yellow, orange)
                            )
                        )
                    )
                )
            )
        )
    )

}
