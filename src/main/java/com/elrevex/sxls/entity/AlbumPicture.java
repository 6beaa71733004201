package com.elrevex.sxls.entity;

import java.io.Serializable;

/**
 * Image URL and id pair of one album picture. id starts at 0 until set.
 */
public final class AlbumPicture implements Serializable {
    private String imageUrl;
    private int id;

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public final void setId(int id) {
        this.id = id;
    }
}
