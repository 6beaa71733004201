/*
 * A click handler for an album's title in an AlbumShopAdapter row, bound to one AlbumInfo that
 * never changes.
 */
package com.elrevex.sxls.adapter;

import android.view.View;

import com.elrevex.sxls.entity.AlbumInfo;

/**
 * Passes the bound AlbumInfo to onSecondaryAction, reading the listener at click time; null ignores
 * it.
 */
final class AlbumShopTitle2ClickListener implements View.OnClickListener {
    final AlbumShopAdapter owner;
    private final AlbumInfo shopItem;

    AlbumShopTitle2ClickListener(AlbumShopAdapter adapter, AlbumInfo shopItem) {
        this.owner = adapter;
        this.shopItem = shopItem;
    }

    @Override
    public final void onClick(View view) {
        // Reading owner.listener here rather than caching it means a listener set after binding
        // still receives the tap.
        if (owner.listener != null) {
            owner.listener.onSecondaryAction(shopItem);
        }
    }
}
