/*
 * Caches one shop row's container, icon, title and action button, so ShopAdapter finds them only
 * at inflation.
 */
package com.elrevex.sxls.adapter;

import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public final class ShopViewHolder {
    public ImageView icon;
    public TextView title;
    public Button button;
    public ViewGroup container;
    final ShopAdapter adapter;

    public ShopViewHolder(ShopAdapter adapter) {
        this.adapter = adapter;
    }
}
