/*
 * A shelf copy of an album. It holds AlbumInfo's display fields (title, subtitle, image, colour)
 * plus its own id and an albumId pointing back to the shop album. It carries no pictures, comments
 * or score, so showing those needs the full AlbumInfo.
 */
package com.elrevex.sxls.entity;

import java.io.Serializable;

/**
 * Serializable album saved on the shelf. Strings start null and id and albumId start at 0 until set;
 * nothing here checks values, so a negative albumId is stored as given.
 */
public final class LocalAlbum implements Serializable {
    private String title;
    /**
     * This record's own key, separate from albumId; setting one never changes the other.
     */
    private int id;
    private int albumId;
    /**
     * addTime and infoAddTime are independent strings; nothing here compares or orders them.
     */
    private String addTime;
    private String imageUrl;
    /**
     * Kept as a raw string; no colour parsing happens here.
     */
    private String bgColor;
    private String subtitle;
    private String infoAddTime;

    public final int getAlbumId() {
        return this.albumId;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setAlbumId(int albumId) {
        this.albumId = albumId;
    }

    public final void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public final String getBgColor() {
        return this.bgColor;
    }

    public final void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public final String getInfoAddTime() {
        return this.infoAddTime;
    }

    public final void setInfoAddTime(String infoAddTime) {
        this.infoAddTime = infoAddTime;
    }
}
