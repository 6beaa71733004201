/*
 * A bookmark bean linking an album, a track and a position in it. albumId and flagId sit beside
 * the embedded AudioInfo, which carries its own albumId and flagId, and nothing keeps the two
 * pairs equal.
 */
package com.elrevex.sxls.entity;

import java.io.Serializable;

/**
 * Serializable record of a collected spot: album, audio and the position in it. Because audio is an
 * AudioInfo, serializing this object writes that track's fields as well. Numbers default to 0
 * until set.
 */
public final class CollectInfo implements Serializable {
    /**
     * Null until setAudio is called; serializing with null writes just the null.
     */
    private AudioInfo audio;
    private int id;
    private int albumId;
    private String addTime;
    private int flagId;
    /**
     * A long like AudioInfo's duration fields; no check keeps it between 0 and the track's
     * duration.
     */
    private long position;

    public final int getAlbumId() {
        return this.albumId;
    }

    public final void setAlbumId(int albumId) {
        this.albumId = albumId;
    }

    public final void setFlagId(int flagId) {
        this.flagId = flagId;
    }

    public final long getPosition() {
        return this.position;
    }

    public final void setPosition(long position) {
        this.position = position;
    }

    /**
     * Keeps the reference, so later changes to that AudioInfo show through getAudio.
     */
    public final void setAudio(AudioInfo audio) {
        this.audio = audio;
    }

    public final int getFlagId() {
        return this.flagId;
    }

    public final void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public final AudioInfo getAudio() {
        return this.audio;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final int getId() {
        return this.id;
    }
}
