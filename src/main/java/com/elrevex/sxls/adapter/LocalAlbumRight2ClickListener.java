/*
 * A click handler for a LocalAlbumAdapter row that hands its fixed LocalAlbum to the adapter's
 * listener through onSelect.
 */
package com.elrevex.sxls.adapter;

import android.view.View;

import com.elrevex.sxls.entity.LocalAlbum;

/**
 * Reports the bound category via onSelect; used for the second slot's right icon when not editing.
 */
final class LocalAlbumRight2ClickListener implements View.OnClickListener {
    
    final LocalAlbumAdapter adapter;

    private final LocalAlbum item;
    
    LocalAlbumRight2ClickListener(LocalAlbumAdapter adapter, LocalAlbum item) {
        this.adapter = adapter;
        this.item = item;
    }

    public void onClick(View v) {
    	// The listener is read from the adapter at click time, so one set or cleared after binding
    	// applies on the next tap.
    	if(adapter.listener != null) {
    		adapter.listener.onSelect(item);
    	}
    }
    
}
