package com.elrevex.sxls.adapter;

import com.elrevex.sxls.entity.BookInfo;

/**
 * Callbacks for shop row controls; each receives the BookInfo bound to that row.
 */
public interface OnShopItemClickListener {
    void onPrimaryAction(BookInfo shopItem);

    void onSecondaryAction(BookInfo shopItem);
}
