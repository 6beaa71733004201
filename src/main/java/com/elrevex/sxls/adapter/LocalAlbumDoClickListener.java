package com.elrevex.sxls.adapter;

import android.view.View;

import com.elrevex.sxls.entity.LocalAlbum;

/**
 * Edit-mode button click: calls onAction with the bound album; ignored while the listener is
 * null.
 */
final class LocalAlbumDoClickListener implements View.OnClickListener {
    
    final LocalAlbumAdapter adapter;

    private final LocalAlbum item;
    
    LocalAlbumDoClickListener(LocalAlbumAdapter adapter, LocalAlbum item) {
        this.adapter = adapter;
        this.item = item;
    }

    public void onClick(View v) {
    	if(adapter.listener != null) {
    		adapter.listener.onAction(item);
    	}
    }
    
}
