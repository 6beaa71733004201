/*
 * Plain holder for one score row's title, info text and buy button, tied to the adapter that
 * created it.
 */
package com.elrevex.sxls.adapter;

import android.widget.Button;
import android.widget.TextView;

/**
 * Caches row views for ScoreInfoAdapter so reused rows skip repeated findViewById lookups.
 */
public final class ScoreInfoViewHolder {
    /**
     * Public fields are filled in after the row is inflated; they stay null until then.
     */
    public TextView infoView;
    public TextView titleView;
    public Button actionButton;
    final ScoreInfoAdapter adapter;

    public ScoreInfoViewHolder(ScoreInfoAdapter scoreInfoAdapter) {
        this.adapter = scoreInfoAdapter;
    }
}
