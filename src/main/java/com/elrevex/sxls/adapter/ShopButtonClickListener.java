package com.elrevex.sxls.adapter;

import android.view.View;

import com.elrevex.sxls.entity.AudioItem;

/**
 * Passes the clicked view and bound AudioItem to the owner's listener, read at click time; null
 * drops it.
 */
final class ShopButtonClickListener implements View.OnClickListener {
    final ShopAdapter owner;
    private final AudioItem shopItem;

    ShopButtonClickListener(ShopAdapter adapter, AudioItem shopItem) {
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
