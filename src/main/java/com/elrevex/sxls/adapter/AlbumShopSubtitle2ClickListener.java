/*
 * A click handler for an album's subtitle in an AlbumShopAdapter row, keeping the adapter and one
 * AlbumInfo.
 */
package com.elrevex.sxls.adapter;

import android.view.View;

import com.elrevex.sxls.entity.AlbumInfo;

/**
 * Forwards the bound AlbumInfo to onSecondaryAction; no listener at click time means nothing
 * happens.
 */
final class AlbumShopSubtitle2ClickListener implements View.OnClickListener {
    final AlbumShopAdapter owner;
    private final AlbumInfo shopItem;

    AlbumShopSubtitle2ClickListener(AlbumShopAdapter adapter, AlbumInfo shopItem) {
        this.owner = adapter;
        this.shopItem = shopItem;
    }

    @Override
    public final void onClick(View view) {
        // Going through owner means a listener that is replaced or cleared after binding takes
        // effect on the next tap.
        if (owner.listener != null) {
            owner.listener.onSecondaryAction(shopItem);
        }
    }
}
