/*
 * A plain bean with no logic: getters return their field and setters overwrite it without checks.
 * The two lists are raw, so nothing here enforces their element type and callers cast what they
 * read. No serialVersionUID is declared, so the JVM derives one from the class shape, and adding
 * or removing a field changes it.
 */
package com.elrevex.sxls.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable album record of the shop. pictures and comments start as empty lists, so their
 * getters return non-null unless a setter was given null. bought and free default to false,
 * score to 0.
 */
public final class AlbumInfo implements Serializable {
    /**
     * Nothing reserves 0, so an unset id cannot be told apart from a real id of 0.
     */
    private int id;
    private String title;
    private String description;
    private String imageUrl;
    private String subtitle;
    private String addTime;
    private String url;
    private String bgColor;
    private boolean bought;
    /**
     * A float with no range limit; negative or very large scores are stored as given.
     */
    private float score;
    private boolean free;
    /**
     * Raw list; the element class is not fixed by this code.
     */
    private List pictures = new ArrayList();
    /**
     * Also raw; callers decide what objects it holds.
     */
    private List comments = new ArrayList();

    /**
     * Returns the stored list itself, not a copy; adding to it changes this album.
     */
    public final List getPictures() {
        return this.pictures;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public final String getBgColor() {
        return this.bgColor;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final boolean isBought() {
        return this.bought;
    }

    public final void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public final int getId() {
        return this.id;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public final String getUrl() {
        return this.url;
    }

    public final String getAddTime() {
        return this.addTime;
    }

    /**
     * Keeps the caller's list by reference, so later changes to that list show up here.
     */
    public final void setPictures(List list) {
        this.pictures = list;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final boolean isFree() {
        return this.free;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    /**
     * Returns the stored float unchanged, with no rounding.
     */
    public final float getScore() { return this.score; }

    public final void setScore(float score) {
        this.score = score;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public final void setFree(boolean free) {
        this.free = free;
    }

    public final String getDescription() {
        return this.description;
    }

    public final void setBought(boolean bought) {
        this.bought = bought;
    }

    /**
     * Returns the live list, like getPictures, so adding to it changes this album.
     */
    public final List getComments() {
        return this.comments;
    }

    /**
     * Stores the reference; passing null makes getComments return null.
     */
    public final void setComments(List list) {
        this.comments = list;
    }
}
