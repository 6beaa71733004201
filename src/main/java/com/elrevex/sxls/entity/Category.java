package com.elrevex.sxls.entity;

import java.io.Serializable;

/**
 * Serializable category record. Strings start null and level and count start at 0 until set;
 * nothing here checks values, so a negative count is stored as given.
 */
public final class Category implements Serializable {
    private String name;
    private int level;
    private int count;
    private String url;
    private String description;
    private String iconUrl;
    private String label;
    private String extra;

    public final int getCount() {
        return this.count;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setLevel(int level) {
        this.level = level;
    }

    public final String getName() {
        return this.name;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final String getDescription() {
        return this.description;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final String getIconUrl() {
        return this.iconUrl;
    }

    public final void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public final String getLabel() {
        return this.label;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public final String getExtra() {
        return this.extra;
    }

    public final void setExtra(String extra) {
        this.extra = extra;
    }
}
