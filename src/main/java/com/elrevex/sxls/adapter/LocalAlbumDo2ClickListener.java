package com.elrevex.sxls.adapter;

import android.view.View;

import com.elrevex.sxls.entity.LocalAlbum;

/**
 * Second slot's edit-mode button: calls onAction with its album; a no-op without a listener.
 */
final class LocalAlbumDo2ClickListener implements View.OnClickListener {
    
    final LocalAlbumAdapter adapter;

    private final LocalAlbum item;
    
    LocalAlbumDo2ClickListener(LocalAlbumAdapter adapter, LocalAlbum item) {
        this.adapter = adapter;
        this.item = item;
    }

    public void onClick(View v) {
    	if(adapter.listener != null) {
    		adapter.listener.onAction(item);
    	}
    }
    
}
