package com.elrevex.sxls.adapter;

import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Row view cache for CollectionAdapter; progressBar shows the read position within the track's
 * duration.
 */
public final class CollectionViewHolder {
    public TextView titleView;
    public TextView descriptionView;
    public Button actionButton;
    public ProgressBar progressBar;
    public ViewGroup container;
    final CollectionAdapter adapter;

    public CollectionViewHolder(CollectionAdapter adapter) {
        this.adapter = adapter;
    }
}
