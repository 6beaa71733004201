package com.elrevex.sxls.entity;

import java.io.Serializable;

/**
 * Serializable article record. Strings start null and the counts start at 0 until set. date is
 * kept as plain text and is never parsed or checked here.
 */
public final class Article implements Serializable {
    private String title;
    private String author;
    private String source;
    private int kind;
    private String date;
    private String summary;
    private String cover;
    private String url;
    private String category;
    /**
     * tags is one String, not a list; any splitting is left to callers.
     */
    private String tags;
    /**
     * content holds the full text, so serializing an Article carries the whole body with it.
     */
    private String content;
    private String language;
    /**
     * wordCount, views and likes are ints stored as given, with no check against negatives or
     * against the length of content.
     */
    private int wordCount;
    private String copyright;
    private String remark;
    private int views;
    private int likes;

    public final String getTitle() {
        return this.title;
    }

    public final void setKind(int kind) {
        this.kind = kind;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getAuthor() {
        return this.author;
    }

    public final void setWordCount(int wordCount) {
        this.wordCount = wordCount;
    }

    public final void setAuthor(String author) {
        this.author = author;
    }

    public final String getSource() {
        return this.source;
    }

    public final void setViews(int views) {
        this.views = views;
    }

    public final void setSource(String source) {
        this.source = source;
    }

    public final String getDate() {
        return this.date;
    }

    public final void setLikes(int likes) {
        this.likes = likes;
    }

    public final void setDate(String date) {
        this.date = date;
    }

    public final String getSummary() {
        return this.summary;
    }

    public final void setSummary(String summary) {
        this.summary = summary;
    }

    public final String getCover() {
        return this.cover;
    }

    public final void setCover(String cover) {
        this.cover = cover;
    }

    public final String getUrl() {
        return this.url;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final String getCategory() {
        return this.category;
    }

    public final void setCategory(String category) {
        this.category = category;
    }

    public final String getTags() {
        return this.tags;
    }

    public final void setTags(String tags) {
        this.tags = tags;
    }

    public final String getContent() {
        return this.content;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final String getLanguage() {
        return this.language;
    }

    public final void setLanguage(String language) {
        this.language = language;
    }

    public final String getCopyright() {
        return this.copyright;
    }

    public final void setCopyright(String copyright) {
        this.copyright = copyright;
    }

    public final int getWordCount() {
        return this.wordCount;
    }

    public final void setRemark(String remark) {
        this.remark = remark;
    }

    public final String getRemark() {
        return this.remark;
    }

    public final int getViews() {
        return this.views;
    }

    public final int getLikes() {
        return this.likes;
    }
}
