// Stand-in for AndroidPicker WheelPicker (com.github.gzuliyujiang.wheelpicker): told the time each time a wheel settles on a new value.
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnTimeSelectedListener {
    void onTimeSelected(int hour, int minute, int second);
}
