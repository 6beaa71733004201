/*
 * Mutable profile bean, filled through setters and read back through getters, with no logic
 * between them. It is Serializable, so it can travel in an Intent extra or through Java
 * serialization, and any field added here becomes part of that serialized form.
 */
package com.elrevex.sxls.entity;

import java.io.Serializable;

/**
 * Serializable user profile. Strings start null and the numbers start at 0 until set. gender is
 * kept as plain text and is never parsed or checked here.
 */
public final class UserInfo implements Serializable {
    /**
     * icon is kept exactly as given; nothing here checks that it points anywhere.
     */
    private String icon;
    private String username;
    private String name;
    private int id;
    private String gender;
    /**
     * qq, weibo, qqWeibo and weixin are free-text strings stored as given, and stay null until
     * their setters run.
     */
    private String qq;
    private String email;
    private String weibo;
    private String qqWeibo;
    /**
     * birthday is one String; any splitting is left to callers.
     */
    private String birthday;
    private String job;
    private String weixin;
    /**
     * childrenAge, score and giveCount are ints stored as given, with no check against negatives.
     */
    private int childrenAge;
    /**
     * address and childrenSchool are free text, null until set.
     */
    private String address;
    private String childrenSchool;
    private int score;
    private int giveCount;

    public final String getIcon() {
        return this.icon;
    }

    /**
     * setId is the only way id changes; no constructor takes it, so a fresh instance has id 0.
     */
    public final void setId(int id) {
        this.id = id;
    }

    public final void setIcon(String icon) {
        this.icon = icon;
    }

    public final String getUsername() {
        return this.username;
    }

    public final void setChildrenAge(int childrenAge) {
        this.childrenAge = childrenAge;
    }

    public final void setUsername(String username) {
        this.username = username;
    }

    public final String getName() {
        return this.name;
    }

    /**
     * setScore and setGiveCount overwrite the stored value outright rather than adding to it, so a
     * caller that wants to increase a count must read the getter first and pass the sum.
     */
    public final void setScore(int score) {
        this.score = score;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getGender() {
        return this.gender;
    }

    public final void setGiveCount(int giveCount) {
        this.giveCount = giveCount;
    }

    public final void setGender(String gender) {
        this.gender = gender;
    }

    public final String getQq() {
        return this.qq;
    }

    public final void setQq(String qq) {
        this.qq = qq;
    }

    public final String getEmail() {
        return this.email;
    }

    public final void setEmail(String email) {
        this.email = email;
    }

    public final String getWeibo() {
        return this.weibo;
    }

    public final void setWeibo(String weibo) {
        this.weibo = weibo;
    }

    public final String getQqWeibo() {
        return this.qqWeibo;
    }

    public final void setQqWeibo(String qqWeibo) {
        this.qqWeibo = qqWeibo;
    }

    public final String getBirthday() {
        return this.birthday;
    }

    public final void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public final String getJob() {
        return this.job;
    }

    public final void setJob(String job) {
        this.job = job;
    }

    public final String getWeixin() {
        return this.weixin;
    }

    public final void setWeixin(String weixin) {
        this.weixin = weixin;
    }

    public final String getAddress() {
        return this.address;
    }

    public final void setAddress(String address) {
        this.address = address;
    }

    public final int getChildrenAge() {
        return this.childrenAge;
    }

    public final void setChildrenSchool(String childrenSchool) {
        this.childrenSchool = childrenSchool;
    }

    public final String getChildrenSchool() {
        return this.childrenSchool;
    }

    public final int getScore() {
        return this.score;
    }

    public final int getGiveCount() {
        return this.giveCount;
    }
}
