package com.elrevex.sxls.adapter;

import android.view.View;

import com.elrevex.sxls.entity.BookInfo;

/**
 * Sends the bound BookInfo to onSecondaryAction when a listener is present at click time.
 */
final class AlbumShopTitleClickListener implements View.OnClickListener {
    final AlbumShopAdapter owner;
    private final BookInfo shopItem;

    AlbumShopTitleClickListener(AlbumShopAdapter adapter, BookInfo shopItem) {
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
