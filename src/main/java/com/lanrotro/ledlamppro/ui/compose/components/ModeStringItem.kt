package com.lanrotro.ledlamppro.ui.compose.components

/**
 * 模式字符串项
 */
data class ModeStringItem(
    val image: Int,
    val name: String,
    val cmd: Int,
    val imgPath: String = ""
)
