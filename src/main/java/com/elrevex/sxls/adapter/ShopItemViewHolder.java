/*
 * Holds two parallel sets of row views, the second named with a 2 suffix, each with a container,
 * cover and right-icon images, and title, subtitle and info texts; it also keeps the
 * AlbumShopAdapter that created it.
 */
package com.elrevex.sxls.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public final class ShopItemViewHolder {
    public TextView info;
    public TextView title;
    public TextView info2;
    public TextView subtitle2;
    public ImageView rightIcon;
    public ImageView cover2;
    public ImageView cover;
    public TextView title2;
    public TextView subtitle;
    public ViewGroup container;
    public ImageView rightIcon2;
    public ViewGroup container2;
    final AlbumShopAdapter adapter;

    public ShopItemViewHolder(AlbumShopAdapter adapter) {
        this.adapter = adapter;
    }
}
