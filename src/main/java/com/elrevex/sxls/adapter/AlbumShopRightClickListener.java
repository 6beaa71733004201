/*
 * A click handler for the right-hand view of an AlbumShopAdapter row, holding the album it was
 * created for.
 */
package com.elrevex.sxls.adapter;

import android.view.View;

import com.elrevex.sxls.entity.AlbumInfo;

/**
 * Forwards the bound AlbumInfo to onPrimaryAction; the listener is read per click and null drops
 * it.
 */
final class AlbumShopRightClickListener implements View.OnClickListener {
    final AlbumShopAdapter owner;
    private final AlbumInfo shopItem;

    AlbumShopRightClickListener(AlbumShopAdapter adapter, AlbumInfo shopItem) {
        this.owner = adapter;
        this.shopItem = shopItem;
    }

    @Override
    public final void onClick(View view) {
        // Right taps go to onPrimaryAction, while cover, title and subtitle taps go to
        // onSecondaryAction.
        if (owner.listener != null) {
            owner.listener.onPrimaryAction(shopItem);
        }
    }
}
