package com.lanrotro.ledlamppro.view.copperWire

/**
 * 灯效类型
 */
enum class LPLightEffectType {
    // 静态颜色
    StaticColor,
    // 闪烁
    Flashing,
    // 相同闪烁
    SameFlashing,
    // 星空
    StarrySky,
    // 相同星空
    SameStarrySky,
    // 波浪
    Wave,
    // 白色闪烁
    WhiteSparkle,
    // 相同白色闪烁
    SameWhiteSparkle,
    // 频闪
    Strobe,
    // 跳转
    Jump,
    // 呼吸
    Breathe,
    // 新闪烁
    NewFlash,
    // 跳转步骤
    JumpStep,
    /**
     * New entries added after JumpMu leave the ordinals of existing entries unchanged.
     */
    JumpMu
}
