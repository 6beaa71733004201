/*
 * A purchase option shown in the score list and handed to OnScoreInfoClickListener when its buy
 * button is tapped. Setters store values unchanged.
 */
package com.elrevex.sxls.entity;

import java.io.Serializable;

/**
 * Serializable points package on sale. id and score start at 0 and price at 0.0 until set;
 * nothing here checks the ranges or keeps id values unique.
 */
public final class ScoreProduct implements Serializable {
    private String name;
    private String description;
    /**
     * A free-form string; no date parsing happens here.
     */
    private String addTime;
    private int id;
    /**
     * The points granted, as an int with no lower bound.
     */
    private int score;
    /**
     * Binary float, so decimal prices are approximate; for example, 9.9f is held as
     * 9.8999996185302734375.
     */
    private float price;

    public final int getId() {
        return this.id;
    }

    public final void setPrice(float price) {
        this.price = price;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getName() {
        return this.name;
    }

    public final void setScore(int score) {
        this.score = score;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final String getDescription() {
        return this.description;
    }

    public final void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public final int getScore() {
        return this.score;
    }

    public final float getPrice() {
        return this.price;
    }
}
