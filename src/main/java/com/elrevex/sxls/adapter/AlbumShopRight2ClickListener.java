/*
 * A click handler for a right-hand view in an AlbumShopAdapter row, fixed to one AlbumInfo at
 * construction.
 */
package com.elrevex.sxls.adapter;

import android.view.View;

import com.elrevex.sxls.entity.AlbumInfo;

/**
 * Sends the bound AlbumInfo to onPrimaryAction when a listener is present at click time.
 */
final class AlbumShopRight2ClickListener implements View.OnClickListener {
    final AlbumShopAdapter owner;
    private final AlbumInfo shopItem;

    AlbumShopRight2ClickListener(AlbumShopAdapter adapter, AlbumInfo shopItem) {
        this.owner = adapter;
        this.shopItem = shopItem;
    }

    @Override
    public final void onClick(View view) {
        // This is the primary action path, unlike the cover, title and subtitle handlers, which
        // call onSecondaryAction.
        if (owner.listener != null) {
            owner.listener.onPrimaryAction(shopItem);
        }
    }
}
