/*
 * A menu row bean. The three-argument constructor fixes type, title and subtitle; afterwards only
 * subtitle can change, since it alone has a setter.
 */
package com.elrevex.sxls.entity;

import java.io.Serializable;

public final class MenuItem implements Serializable {
    /**
     * A plain int; no constants here give it meaning.
     */
    private int type;
    private String title;
    private String subtitle;
    /**
     * No setter exists, so it is false for every instance either constructor builds, unless read
     * back from a serialized form.
     */
    private boolean checked;
    /**
     * Its numeric meaning is not defined in this class; callers compare the raw int.
     */
    private int visibility;

    /**
     * Starts unchecked with visibility 1.
     */
    public MenuItem(int type, String title, String subtitle) {
        this.type = type;
        this.title = title;
        this.subtitle = subtitle;
        this.checked = false;
        this.visibility = 1;
    }

    /**
     * Here visibility stays 0 and title and subtitle null, unlike the three-argument form, so the
     * two constructors give different defaults.
     */
    public MenuItem() {
    }

    public final int getType() {
        return this.type;
    }

    public final int getVisibility() {
        return this.visibility;
    }

    public final void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public final boolean isChecked() {
        return this.checked;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }
}
