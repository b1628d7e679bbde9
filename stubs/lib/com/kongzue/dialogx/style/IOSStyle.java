// Stand-in for DialogX iOS style (com.kongzue.dialogx.style): the served MaterialStyle with iOS-like buttons: cancel and OK side by side, split by a hairline.
package com.kongzue.dialogx.style;

public class IOSStyle extends MaterialStyle {

    public static IOSStyle style() {
        return new IOSStyle();
    }

    @Override
    public int[] horizontalButtonOrder() {
        return new int[]{BUTTON_CANCEL, SPLIT, BUTTON_OK};
    }

    @Override
    public int splitWidthPx() {
        return 1;
    }

    @Override
    public int splitColorRes(boolean light) {
        return light ? com.kongzue.dialogx.R.color.black10 : com.kongzue.dialogx.R.color.white10;
    }
}
