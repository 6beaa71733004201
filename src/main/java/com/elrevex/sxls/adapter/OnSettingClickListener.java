package com.elrevex.sxls.adapter;

import com.elrevex.sxls.entity.ShelfItem;

/**
 * Receives the ShelfItem bound to the clicked row's setting control.
 */
public interface OnSettingClickListener {
    void onSettingClick(ShelfItem item);
}
