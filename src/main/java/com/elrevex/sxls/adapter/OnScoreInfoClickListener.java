package com.elrevex.sxls.adapter;

import com.elrevex.sxls.entity.ShelfItem;

/**
 * Receives the ShelfItem bound to the clicked row's buy button.
 */
public interface OnScoreInfoClickListener {
    void onBuyClick(ShelfItem item);
}
