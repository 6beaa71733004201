package com.elrevex.sxls.entity;

import java.io.Serializable;

/**
 * Serializable shelf entry. order and count start at 0 and rating at 0.0 until set; nothing here
 * checks the ranges or keeps order values unique.
 */
public final class ShelfItem implements Serializable {
    private String name;
    private String author;
    private String note;
    private int order;
    private int count;
    private float rating;

    public final int getOrder() {
        return this.order;
    }

    public final void setRating(float rating) {
        this.rating = rating;
    }

    public final void setOrder(int order) {
        this.order = order;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getName() {
        return this.name;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    public final void setAuthor(String author) {
        this.author = author;
    }

    public final String getAuthor() {
        return this.author;
    }

    public final void setNote(String note) {
        this.note = note;
    }

    public final int getCount() {
        return this.count;
    }

    public final float getRating() {
        return this.rating;
    }
}
