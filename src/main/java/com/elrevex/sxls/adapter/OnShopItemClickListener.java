package com.elrevex.sxls.adapter;

import com.elrevex.sxls.entity.AlbumInfo;

/**
 * Callbacks for shop row controls; each receives the AlbumInfo bound to that row.
 */
public interface OnShopItemClickListener {
    void onPrimaryAction(AlbumInfo shopItem);

    void onSecondaryAction(AlbumInfo shopItem);
}
