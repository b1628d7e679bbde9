/*
 * Holds one theme's set of Int image resource values as Compose snapshot state, one value per icon
 * slot, so composables that read a field recompose when it changes. After construction, values
 * change only through update, which copies every value from another instance into this same
 * object. copy builds a new, independent instance from the current values. The constructor, the
 * property list, update and copy each list the same 30 slots, and copy passes them by position, so
 * all four must change together and keep the same order.
 */
package com.lanrotro.ledlamppro.ui.compose.theme

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue

/**
 * Each parameter is a plain Int used only as the starting value of the state property with the
 * same name. Because the names match, the name inside each initializer refers to the parameter.
 */
class ProDrawables(
    iconLibrary: Int,
    albumSelection: Int,
    photograph: Int,
    menuDefault: Int,
    menuTabBar: Int,
    menuBeehive: Int,
    modeGif: Int,
    modeText: Int,
    openMenu: Int,
    closeMenu: Int,
    attributeEdit: Int,
    emptyTimeBg: Int,
    actionOpen: Int,
    addTime: Int,
    unSelectedPalette: Int,
    unSelectedRhythm: Int,
    unSelectedScene: Int,
    unSelectedTiming: Int,
    bottomBarSwitchOpen: Int,
    bottomBarSwitchClose: Int,
    rgbText: Int,
    addColor: Int,
    deleteColor: Int,
    unRhythmMic: Int,
    unRhythmPhone: Int,
    unRhythmMusic: Int,
    openMic: Int,
    closeMic: Int,
    faqIcon: Int,
    motor: Int,
) {
    // “添加图库”按钮资源
    var iconLibrary by mutableIntStateOf(iconLibrary)
        /**
         * Every property in this class has a private setter, so code outside this class can change
         * values only by calling update.
         */
        private set
    // 相册没有选中的资源
    var albumSelection by mutableIntStateOf(albumSelection)
        private set
    // 相机
    var photograph by mutableIntStateOf(photograph)
        private set

    // 在底部未选中的Menu
    var menuDefault by mutableIntStateOf(menuDefault)
        private set
    // 在底部选中的tabBar
    var menuTabBar by mutableIntStateOf(menuTabBar)
        private set
    // 蜂窝样式的menuIcon
    var menuBeehive by mutableIntStateOf(menuBeehive)
        private set
    // GIF图
    var modeGif by mutableIntStateOf(modeGif)
        private set
    // Text
    var modeText by mutableIntStateOf(modeText)
        private set
    // 在底部菜单中的开
    var openMenu by mutableIntStateOf(openMenu)
        private set
    // 在底部菜单中的关
    var closeMenu by mutableIntStateOf(closeMenu)
        private set
    // 各属性的编辑
    var attributeEdit by mutableIntStateOf(attributeEdit)
        private set
    // 没有定时时的背景
    var emptyTimeBg by mutableIntStateOf(emptyTimeBg)
        private set
    // 时钟开
    var actionOpen by mutableIntStateOf(actionOpen)
        private set
    // 添加定时器
    var addTime by mutableIntStateOf(addTime)
        private set

    // 底部图标--未选中---调色板
    var unSelectedPalette by mutableIntStateOf(unSelectedPalette)
        private set
    // 底部图标--未选中---模式列表
    var unSelectedRhythm by mutableIntStateOf(unSelectedRhythm)
        private set
    // 底部图标--未选中---场景
    var unSelectedScene by mutableIntStateOf(unSelectedScene)
        private set
    // 底部图标--未选中---闹钟
    var unSelectedTiming by mutableIntStateOf(unSelectedTiming)
        private set

    // 底部开关--开
    var bottomBarSwitchOpen by mutableIntStateOf(bottomBarSwitchOpen)
        private set
    // 底部开关--关
    var bottomBarSwitchClose by mutableIntStateOf(bottomBarSwitchClose)
        private set
    // 彩色文图
    var rgbText by mutableIntStateOf(rgbText)
        private set
    // 添加渐变色
    var addColor by mutableIntStateOf(addColor)
        private set
    // 删除渐变色
    var deleteColor by mutableIntStateOf(deleteColor)
        private set
    // 音频模式--未选中--Mic
    var unRhythmMic by mutableIntStateOf(unRhythmMic)
        private set
    // 音频模式--未选中--Phone
    var unRhythmPhone by mutableIntStateOf(unRhythmPhone)
        private set
    // 音频模式--未选中--Music
    var unRhythmMusic by mutableIntStateOf(unRhythmMusic)
        private set
    // 开启Mic的Icon
    var openMic by mutableIntStateOf(openMic)
        private set
    // 关闭Mic的Icon
    var closeMic by mutableIntStateOf(closeMic)
        private set

    // 帮助按钮的图标
    var faqIcon by mutableIntStateOf(faqIcon)
        private set
    // 电机页面的图
    var motor by mutableIntStateOf(motor)
        private set


    /**
     * Copies all 30 values from drawables into this instance, field by field, and keeps this
     * object's identity. Anything already holding this instance sees the new values through
     * snapshot state. A field set to an equal value does not invalidate its readers, so passing
     * this instance itself changes nothing.
     */
    fun update(drawables: ProDrawables) {
        this.iconLibrary = drawables.iconLibrary
        this.albumSelection = drawables.albumSelection
        this.photograph = drawables.photograph
        this.menuDefault = drawables.menuDefault
        this.menuTabBar = drawables.menuTabBar
        this.menuBeehive = drawables.menuBeehive
        this.modeGif = drawables.modeGif
        this.modeText = drawables.modeText
        this.openMenu = drawables.openMenu
        this.closeMenu = drawables.closeMenu
        this.attributeEdit = drawables.attributeEdit
        this.emptyTimeBg = drawables.emptyTimeBg
        this.actionOpen = drawables.actionOpen
        this.addTime = drawables.addTime
        this.unSelectedPalette = drawables.unSelectedPalette
        this.unSelectedRhythm = drawables.unSelectedRhythm
        this.unSelectedScene = drawables.unSelectedScene
        this.unSelectedTiming = drawables.unSelectedTiming
        this.bottomBarSwitchOpen = drawables.bottomBarSwitchOpen
        this.bottomBarSwitchClose = drawables.bottomBarSwitchClose
        this.rgbText = drawables.rgbText
        this.addColor = drawables.addColor
        this.deleteColor = drawables.deleteColor
        this.unRhythmMic = drawables.unRhythmMic
        this.unRhythmPhone = drawables.unRhythmPhone
        this.unRhythmMusic = drawables.unRhythmMusic
        this.openMic = drawables.openMic
        this.closeMic = drawables.closeMic
        this.faqIcon = drawables.faqIcon
        this.motor = drawables.motor

    }

    /**
     * Builds a new instance from the current values, passed by position in constructor order. The
     * new instance owns separate state, so a later update on either object does not affect the
     * other. Every argument is an Int, so swapping two positions still compiles and silently swaps
     * two icons.
     */
    fun copy() = ProDrawables(
        iconLibrary,
        albumSelection,
        photograph,
        menuDefault,
        menuTabBar,
        menuBeehive,
        modeGif,
        modeText,
        openMenu,
        closeMenu,
        attributeEdit,
        emptyTimeBg,
        actionOpen,
        addTime,
        unSelectedPalette,
        unSelectedRhythm,
        unSelectedScene,
        unSelectedTiming,
        bottomBarSwitchOpen,
        bottomBarSwitchClose,
        rgbText,
        addColor,
        deleteColor,
        unRhythmMic,
        unRhythmPhone,
        unRhythmMusic,
        openMic,
        closeMic,
        faqIcon,
        motor,
    )
}
