package com.lanrotro.ledlamppro.view.picker;

import java.io.Serializable;

/**
 * One entry of a PickerScrollView: the text shown and the command id it stands for.
 */
public class PickersBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private final String showConetnt;
    private final int showId;

    public PickersBean(String showConetnt, int showId) {
        this.showConetnt = showConetnt;
        this.showId = showId;
    }

    public String getShowConetnt() {
        return showConetnt;
    }

    public int getShowId() {
        return showId;
    }
}
