package com.elrevex.sxls.adapter;

import android.view.View;

import com.elrevex.sxls.entity.LocalAlbum;

/**
 * Opens the bound album through the adapter's listener; does nothing while that listener is
 * null.
 */
final class LocalAlbumCoverClickListener implements View.OnClickListener {
    
    final LocalAlbumAdapter adapter;

    private final LocalAlbum item;
    
    LocalAlbumCoverClickListener(LocalAlbumAdapter adapter, LocalAlbum item) {
        this.adapter = adapter;
        this.item = item;
    }

    public void onClick(View v) {
    	if(adapter.listener != null) {
    		adapter.listener.onOpen(item);
    	}
    }
    
}
