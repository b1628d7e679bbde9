/*
 * Lists the paint tool choices; NONE means neither eraser nor brush is active.
 */
package com.lanrotro.ledlamppro.ui.compose.components

enum class SymphonyDiyPaintTool {
    NONE,
    ERASER,
    BRUSH,
}
