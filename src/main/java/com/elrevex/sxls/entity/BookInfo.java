package com.elrevex.sxls.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable book record. chapters and comments start as empty lists, so their getters return
 * non-null unless a setter was given null. free and finished default to false, rating to 0.
 */
public final class BookInfo implements Serializable {
    private int bookId;
    private String title;
    private String author;
    private String category;
    private String publisher;
    private String cover;
    private String isbn;
    private String summary;
    private boolean free;
    private float rating;
    private boolean finished;
    private List chapters = new ArrayList();
    private List comments = new ArrayList();

    /**
     * Returns the stored list itself, not a copy; adding to it changes this book.
     */
    public final List getImages() {
        return this.chapters;
    }

    public final String getCategory() {
        return this.category;
    }

    public final String getImageUrl() { return this.category; }

    public final void setSummary(String str) {
        this.summary = str;
    }

    public final String getSummary() {
        return this.summary;
    }

    public final String getPublisher() {
        return this.publisher;
    }

    public final boolean isFree() {
        return this.free;
    }

    public final boolean isBought() { return this.free; }

    public final void setCategory(String str) {
        this.category = str;
    }

    public final int getBookId() {
        return this.bookId;
    }

    public final void setBookId(int i) {
        this.bookId = i;
    }

    public final void setCover(String str) {
        this.cover = str;
    }

    public final String getIsbn() {
        return this.isbn;
    }

    public final String getCover() {
        return this.cover;
    }

    /**
     * Keeps the caller's list by reference, so later changes to that list show up here.
     */
    public final void setChapters(List list) {
        this.chapters = list;
    }

    public final void setTitle(String str) {
        this.title = str;
    }

    public final boolean isFinished() {
        return this.finished;
    }

    public final void setIsbn(String str) {
        this.isbn = str;
    }

    public final void setAuthor(String str) {
        this.author = str;
    }

    public final float getRating() { return this.rating; }

    public final void setRating(float f) {
        this.rating = f;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setPublisher(String str) {
        this.publisher = str;
    }

    public final void setFinished(boolean finished) {
        this.finished = finished;
    }

    public final String getDescription() {
        return this.author;
    }

    public final void setFree(boolean free) {
        this.free = free;
    }

    public final List getComments() {
        return this.comments;
    }

    public final void setComments(List list) {
        this.comments = list;
    }
}
