/*
 * Receives color and alpha bar positions, flagging user-made changes.
 */
package com.rtugeek.android.colorseekbar;

public interface OnColorChangeListener {
    void onColorChangeListener(int colorBarPosition, int alphaBarPosition, boolean fromUser);
}
