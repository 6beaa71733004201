/*
 * Value holder for one tab: its type, title, a target Class, normal and selected icon values, an
 * enabled flag and a label.
 */
package com.elrevex.sxls.entity;

import java.io.Serializable;

/**
 * One tab of a tab screen. No setters, so every value is fixed at construction.
 */
public final class TabItem implements Serializable {
    private int type;
    private String title;
    /**
     * target is a raw Class, so nothing here limits which type a caller puts in.
     */
    private Class target;
    private boolean enabled;
    private int selectedIconRes;
    private String label;
    private int iconRes;

    /**
     * Every field keeps its default: null title, target and label, 0 for type and both icons, and
     * enabled false.
     */
    public TabItem() {
    }

    /**
     * The parameter order differs from the field order: iconRes comes before selectedIconRes and
     * enabled, so mixing up the int arguments still compiles.
     */
    public TabItem(int type, String title, Class target, int iconRes, int selectedIconRes, boolean enabled, String label) {
        this.type = type;
        this.title = title;
        this.target = target;
        this.iconRes = iconRes;
        this.selectedIconRes = selectedIconRes;
        this.enabled = enabled;
        this.label = label;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final String getLabel() {
        return this.label;
    }

    public final int getIconRes() {
        return this.iconRes;
    }

    public final int getSelectedIconRes() {
        return this.selectedIconRes;
    }

    public final String getTitle() {
        return this.title;
    }

    public final Class getTarget() {
        return this.target;
    }
}
