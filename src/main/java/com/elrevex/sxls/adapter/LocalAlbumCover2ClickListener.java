package com.elrevex.sxls.adapter;

import android.view.View;

import com.elrevex.sxls.entity.LocalAlbum;

/**
 * Second slot's cover: calls onOpen with its album; ignored while the adapter's listener is
 * null.
 */
final class LocalAlbumCover2ClickListener implements View.OnClickListener {
    
    final LocalAlbumAdapter adapter;

    private final LocalAlbum item;
    
    LocalAlbumCover2ClickListener(LocalAlbumAdapter adapter, LocalAlbum item) {
        this.adapter = adapter;
        this.item = item;
    }

    public void onClick(View v) {
    	if(adapter.listener != null) {
    		adapter.listener.onOpen(item);
    	}
    }
    
}
