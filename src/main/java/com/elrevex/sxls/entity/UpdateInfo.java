/*
 * Describes an offered update. ResultDispatcher puts an instance into a sticky broadcast extra as
 * a Serializable when the reply code is 206.
 */
package com.elrevex.sxls.entity;

import java.io.Serializable;

/**
 * A newer version offered by the server: its number, the package's download URL and the text
 * shown in the update dialog.
 */
public final class UpdateInfo implements Serializable {
    private float version;
    private String downloadUrl;
    private String content;

    public UpdateInfo(float version, String downloadUrl, String content) {
        this.version = version;
        this.downloadUrl = downloadUrl;
        this.content = content;
    }

    public final String getDownloadUrl() {
        return this.downloadUrl;
    }

    public final String getContent() {
        return this.content;
    }
}
