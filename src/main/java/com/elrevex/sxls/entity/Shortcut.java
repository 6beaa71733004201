package com.elrevex.sxls.entity;

import java.io.Serializable;

/**
 * No setters, so every value is fixed at construction.
 */
public final class Shortcut implements Serializable {
    private int type;
    private String title;
    private Class target;
    private boolean enabled;
    private int sortOrder;
    private String action;
    private int iconRes;

    public Shortcut() {
    }

    /**
     * The parameter order differs from the field order: iconRes comes before sortOrder and
     * enabled, so mixing up the int arguments still compiles.
     */
    public Shortcut(int type, String title, Class target, int iconRes, int sortOrder, boolean enabled, String action) {
        this.type = type;
        this.title = title;
        this.target = target;
        this.iconRes = iconRes;
        this.sortOrder = sortOrder;
        this.enabled = enabled;
        this.action = action;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final String getAction() {
        return this.action;
    }

    public final int getIconRes() {
        return this.iconRes;
    }

    public final int getSortOrder() {
        return this.sortOrder;
    }

    public final String getTitle() {
        return this.title;
    }

    public final Class getTarget() {
        return this.target;
    }
}
