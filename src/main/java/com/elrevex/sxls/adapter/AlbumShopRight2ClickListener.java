package com.elrevex.sxls.adapter;

import android.view.View;

import com.elrevex.sxls.entity.BookInfo;

/**
 * Sends the bound BookInfo to onPrimaryAction when a listener is present at click time.
 */
final class AlbumShopRight2ClickListener implements View.OnClickListener {
    final AlbumShopAdapter owner;
    private final BookInfo shopItem;

    AlbumShopRight2ClickListener(AlbumShopAdapter adapter, BookInfo shopItem) {
        this.owner = adapter;
        this.shopItem = shopItem;
    }

    @Override
    public final void onClick(View view) {
        if (owner.listener != null) {
            owner.listener.onPrimaryAction(shopItem);
        }
    }
}
