package com.elrevex.sxls.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row view cache for AlbumShopAdapter, kept as the row tag so reused rows reuse these lookups.
 */
public final class ShopItemViewHolder {
    public TextView tag;
    public TextView title;
    public TextView footer;
    public TextView detail;
    public ImageView icon;
    public ImageView badge;
    public ImageView cover;
    public TextView heading;
    public TextView subtitle;
    public ViewGroup container;
    public ImageView arrow;
    public ViewGroup actionContainer;
    final AlbumShopAdapter adapter;

    public ShopItemViewHolder(AlbumShopAdapter adapter) {
        this.adapter = adapter;
    }
}
