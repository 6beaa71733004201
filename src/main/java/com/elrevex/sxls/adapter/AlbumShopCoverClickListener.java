/*
 * A click handler that AlbumShopAdapter can attach to an album cover, bound to a single AlbumInfo
 * for its whole life.
 */
package com.elrevex.sxls.adapter;

import android.view.View;

import com.elrevex.sxls.entity.AlbumInfo;

/**
 * Forwards the bound AlbumInfo to onSecondaryAction; the listener is read per click and null drops
 * it.
 */
final class AlbumShopCoverClickListener implements View.OnClickListener {
    final AlbumShopAdapter owner;
    private final AlbumInfo shopItem;

    AlbumShopCoverClickListener(AlbumShopAdapter adapter, AlbumInfo shopItem) {
        this.owner = adapter;
        this.shopItem = shopItem;
    }

    @Override
    public final void onClick(View view) {
        // Cover taps use onSecondaryAction, as title and subtitle taps do, while right taps use
        // onPrimaryAction.
        if (owner.listener != null) {
            owner.listener.onSecondaryAction(shopItem);
        }
    }
}
