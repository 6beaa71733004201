/*
 * Caches one settings row's title, info text and checkbox, so SettingItemAdapter looks each up
 * only at inflation.
 */
package com.elrevex.sxls.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

public final class SettingItemViewHolder {
    public TextView infoView;
    public CheckBox checkBox;
    public TextView titleView;
    final SettingItemAdapter adapter;

    public SettingItemViewHolder(SettingItemAdapter settingItemAdapter) {
        this.adapter = settingItemAdapter;
    }
}
