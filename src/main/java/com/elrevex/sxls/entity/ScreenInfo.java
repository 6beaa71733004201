/*
 * A bean grouping screen size, density and a title with gold and rank numbers; setters overwrite
 * with no cross-field checks.
 */
package com.elrevex.sxls.entity;

import java.io.Serializable;

/**
 * Serializable screen record. The numeric fields start at 0 and title starts null; no range checks
 * are made on width, height, density, gold or rank.
 */
public final class ScreenInfo implements Serializable {
    /**
     * Stored as given; nothing here swaps width and height for orientation.
     */
    private int width;
    private String title;
    private int height;
    /**
     * A float scale factor kept exactly as passed in.
     */
    private float density;
    /**
     * Plain int counters; negative values are accepted.
     */
    private int gold;
    private int rank;

    public final int getWidth() {
        return this.width;
    }

    public final void setDensity(float density) {
        this.density = density;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final int getHeight() {
        return this.height;
    }

    public final void setWidth(int width) {
        this.width = width;
    }

    public final void setHeight(int height) {
        this.height = height;
    }

    public final void setGold(int gold) {
        this.gold = gold;
    }

    public final void setRank(int rank) {
        this.rank = rank;
    }
}
