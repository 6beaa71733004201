/*
 * A bean for one share target that mixes int codes (type, kind, bindState) with strings such as
 * source, name, url, host, region, language, path and summary. The int codes have no constants or
 * checks here, so any value is stored. No serialVersionUID is declared, so the JVM derives one
 * from the field set.
 */
package com.elrevex.sxls.entity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Serializable share account entry. Numbers start at 0 and strings null until set.
 */
public final class ShareAccount implements Serializable {
    private int type;
    private String source;
    private int kind;
    private String name;
    /**
     * url and host are independent strings; nothing parses one from the other.
     */
    private String url;
    private String host;
    /**
     * Stored as given, with no locale validation of region or language.
     */
    private String region;
    /**
     * No defined values; 0 is both the default and whatever 0 means to callers.
     */
    private int bindState;
    private String language;
    /**
     * extras starts as an empty HashMap, so getExtras is non-null unless setExtras is given null.
     * The getter returns the live map and the setter keeps the caller's map by reference.
     * Serializing this object also serializes the map's keys and values, so they must be
     * serializable too.
     */
    private Map extras = new HashMap();
    /**
     * A plain string with no path normalisation.
     */
    private String path;
    private String summary;

    public final String getSource() {
        return this.source;
    }

    /**
     * The map is stored as given, so the caller keeps the power to change it.
     */
    public final void setExtras(Map extras) {
        this.extras = extras;
    }

    public final void setSource(String source) {
        this.source = source;
    }

    public final void setBindState(int bindState) {
        this.bindState = bindState;
    }

    public final Map getExtras() {
        return this.extras;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final void setKind(int kind) {
        this.kind = kind;
    }

    public final String getSummary() {
        return this.summary;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final void setLanguage(String language) {
        this.language = language;
    }

    public final String getPath() {
        return this.path;
    }

    public final void setSummary(String summary) {
        this.summary = summary;
    }

    public final String getHost() {
        return this.host;
    }

    public final void setPath(String path) {
        this.path = path;
    }

    public final int getBindState() {
        return this.bindState;
    }

    public final void setHost(String host) {
        this.host = host;
    }

    public final String getRegion() {
        return this.region;
    }

    public final void setRegion(String region) {
        this.region = region;
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final int getType() {
        return this.type;
    }
}
