/*
 * A comment bean with a separate reply string; setters overwrite as given, with no trimming or
 * length checks.
 */
package com.elrevex.sxls.entity;

import java.io.Serializable;

/**
 * Serializable comment record. id and userId are ints that start at 0, and the strings start
 * null, until the setters are called.
 */
public final class CommentInfo implements Serializable {
    private int id;
    /**
     * The author's number, distinct from id, which identifies the comment itself.
     */
    private int userId;
    private String content;
    /**
     * Stays null until set, so readers must handle a comment with no reply.
     */
    private String reply;
    private String addTime;
    private String name;

    /**
     * May be null if setName was never called.
     */
    public final String getName() {
        return this.name;
    }

    public final void setUserId(int userId) {
        this.userId = userId;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getContent() {
        return this.content;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final String getReply() {
        return this.reply;
    }

    public final void setReply(String reply) {
        this.reply = reply;
    }

    public final void setAddTime(String addTime) {
        this.addTime = addTime;
    }
}
