/*
 * Serializable holder for one picker entry: its display text, ids, type, position and favorite
 * flags. The seven-argument constructor sets every field; private fields are read only through
 * getters, while the two public flags can be changed directly.
 */
package com.lanrotro.ledlamppro.view.picker;

import java.io.Serializable;

public class PickersCollectBean implements Serializable {
    /**
     * Fixed value, so Java serialization does not compute one from the class shape.
     */
    private static final long serialVersionUID = 1L;
    private String showConetnt;
    private int showId;
    private int type;
    private int index;
    public boolean isFavorite;
    private int collectType;
    public boolean showFavoriteStars;


    public String getShowConetnt() {
        return this.showConetnt;
    }

    public int getShowId() {
        return this.showId;
    }

    public int getType() {
        return this.type;
    }

    public int getCollectType() {
        return this.collectType;
    }
    public int getIndex() {
        return this.index;
    }

    public PickersCollectBean(String showConetnt, int showId, int type, int index, boolean isFavorite, int collectType, boolean showFavoriteStars){
        this.showConetnt = showConetnt;
        this.showId = showId;
        this.type = type;
        this.index = index;
        this.isFavorite = isFavorite;
        this.collectType = collectType;
        this.showFavoriteStars = showFavoriteStars;
    }

    /**
     * Leaves the text null, the ints at zero and both flags false.
     */
    public PickersCollectBean(){}
}
