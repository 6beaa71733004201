package com.elrevex.sxls.adapter;

import android.view.View;

import com.elrevex.sxls.entity.Attachment;

/**
 * Passes the clicked view and bound Attachment to the owner's listener, read at click time; null
 * drops it.
 */
final class ShopButtonClickListener implements View.OnClickListener {
    final ShopAdapter owner;
    private final Attachment shopItem;

    ShopButtonClickListener(ShopAdapter adapter, Attachment shopItem) {
        this.owner = adapter;
        this.shopItem = shopItem;
    }

    @Override
    public final void onClick(View view) {
        if (owner.listener != null) {
            owner.listener.onButtonClick(view, shopItem);
        }
    }
}
