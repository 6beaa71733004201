/*
 * Carries the launch image's date and URL from a parsed server reply. ResultDispatcher reads both
 * getters on reply code 208 and stores them as config strings.
 */
package com.elrevex.sxls.entity;

import java.io.Serializable;

/**
 * date and imageUrl have no setters, so they are fixed once constructed. The no-arg form gives date
 * 0 and a null imageUrl.
 */
public final class SplashInfo implements Serializable {
    private int date;
    private String imageUrl;

    public SplashInfo(int date, String imageUrl) {
        this.date = date;
        this.imageUrl = imageUrl;
    }

    public SplashInfo() {
    }

    public final int getDate() {
        return this.date;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }
}
