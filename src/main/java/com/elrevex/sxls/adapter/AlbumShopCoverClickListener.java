package com.elrevex.sxls.adapter;

import android.view.View;

import com.elrevex.sxls.entity.BookInfo;

/**
 * Forwards the bound BookInfo to onSecondaryAction; the listener is read per click and null drops
 * it.
 */
final class AlbumShopCoverClickListener implements View.OnClickListener {
    final AlbumShopAdapter owner;
    private final BookInfo shopItem;

    AlbumShopCoverClickListener(AlbumShopAdapter adapter, BookInfo shopItem) {
        this.owner = adapter;
        this.shopItem = shopItem;
    }

    @Override
    public final void onClick(View view) {
        if (owner.listener != null) {
            owner.listener.onSecondaryAction(shopItem);
        }
    }
}
