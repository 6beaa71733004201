package com.elrevex.sxls.adapter;

import android.view.View;

import com.elrevex.sxls.entity.Category;

/**
 * First slot's right icon: calls onSelect with the bound category; ignored while the listener is
 * null.
 */
final class LocalAlbumRightClickListener implements View.OnClickListener {
    
    final LocalAlbumAdapter adapter;

    private final Category item;
    
    LocalAlbumRightClickListener(LocalAlbumAdapter adapter, Category item) {
        this.adapter = adapter;
        this.item = item;
    }

    public void onClick(View v) {
    	if(adapter.listener != null) {
    		adapter.listener.onSelect(item);
    	}
    }
    
}
