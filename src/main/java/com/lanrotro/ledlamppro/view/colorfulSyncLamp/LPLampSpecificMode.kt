package com.lanrotro.ledlamppro.view.colorfulSyncLamp

/**
 * 七彩同步灯专有模式
 */
enum class LPLampSpecificMode {
    // 异步跳变
    AsynchronousJump,
    // 异步慢闪
    AsynchronousSlowFlash,
    // 同步七彩慢闪
    SyncColorfulSlowFlash,
    // 同步七彩跳变
    SyncColorfulJump,
    // 同步七彩闪烁
    SyncColorfulFlashing,
    // 同步七彩淡入淡出
    SyncColorfulFadingAndFading,
    //自动模式
    Auto,
    //七彩波浪
    Waves,
    //频闪
    Strobe,
    //流星 / 炫彩闪烁
    Twinkle,
    //全盘动
    SetAll,
    //大跑阵
    Shift
}
