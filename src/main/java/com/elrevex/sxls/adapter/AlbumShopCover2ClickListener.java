/*
 * A click handler for an album's cover view in an AlbumShopAdapter row, tied to one AlbumInfo
 * fixed at construction.
 */
package com.elrevex.sxls.adapter;

import android.view.View;

import com.elrevex.sxls.entity.AlbumInfo;

/**
 * Sends the bound AlbumInfo to onSecondaryAction, checking the owner's listener on each click.
 */
final class AlbumShopCover2ClickListener implements View.OnClickListener {
    final AlbumShopAdapter owner;
    private final AlbumInfo shopItem;

    AlbumShopCover2ClickListener(AlbumShopAdapter adapter, AlbumInfo shopItem) {
        this.owner = adapter;
        this.shopItem = shopItem;
    }

    @Override
    public final void onClick(View view) {
        // Because it reads the listener through owner, a listener set after the row was bound is
        // still used.
        if (owner.listener != null) {
            owner.listener.onSecondaryAction(shopItem);
        }
    }
}
