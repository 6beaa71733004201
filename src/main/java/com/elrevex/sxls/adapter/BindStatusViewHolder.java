/*
 * Holds the three row views that BindStatusAdapter looks up once and then reaches through the view
 * tag.
 */
package com.elrevex.sxls.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

public final class BindStatusViewHolder {
    public TextView titleView;
    public TextView statusView;
    public CheckBox checkBox;
    final BindStatusAdapter adapter;

    public BindStatusViewHolder(BindStatusAdapter bindStatusAdapter) {
        this.adapter = bindStatusAdapter;
    }
}
