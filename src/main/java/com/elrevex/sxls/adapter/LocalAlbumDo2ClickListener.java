package com.elrevex.sxls.adapter;

import android.view.View;

import com.elrevex.sxls.entity.Category;

/**
 * Second slot's edit-mode button: calls onAction with its category; a no-op without a listener.
 */
final class LocalAlbumDo2ClickListener implements View.OnClickListener {
    
    final LocalAlbumAdapter adapter;

    private final Category item;
    
    LocalAlbumDo2ClickListener(LocalAlbumAdapter adapter, Category item) {
        this.adapter = adapter;
        this.item = item;
    }

    public void onClick(View v) {
    	if(adapter.listener != null) {
    		adapter.listener.onAction(item);
    	}
    }
    
}
