package com.elrevex.sxls.entity;

import java.io.Serializable;

/**
 * Label and index pair. index starts at 0 until set.
 */
public final class SelectOption implements Serializable {
    private String label;
    private int index;

    public final String getLabel() {
        return this.label;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public final void setIndex(int index) {
        this.index = index;
    }
}
