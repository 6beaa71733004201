package com.elrevex.sxls.adapter;

import android.view.View;

import com.elrevex.sxls.entity.Category;

/**
 * Second slot's cover: calls onOpen with its category; ignored while the adapter's listener is
 * null.
 */
final class LocalAlbumCover2ClickListener implements View.OnClickListener {
    
    final LocalAlbumAdapter adapter;

    private final Category item;
    
    LocalAlbumCover2ClickListener(LocalAlbumAdapter adapter, Category item) {
        this.adapter = adapter;
        this.item = item;
    }

    public void onClick(View v) {
    	if(adapter.listener != null) {
    		adapter.listener.onOpen(item);
    	}
    }
    
}
