package com.elrevex.sxls.adapter;

import android.widget.Button;
import android.widget.TextView;

/**
 * Caches row views for ScoreInfoAdapter so reused rows skip repeated findViewById lookups.
 */
public final class SettingsViewHolder {
    public TextView infoView;
    public TextView titleView;
    public Button actionButton;
    final ScoreInfoAdapter adapter;

    public SettingsViewHolder(ScoreInfoAdapter scoreInfoAdapter) {
        this.adapter = scoreInfoAdapter;
    }
}
