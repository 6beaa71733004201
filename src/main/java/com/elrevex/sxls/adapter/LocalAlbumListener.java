package com.elrevex.sxls.adapter;

import com.elrevex.sxls.entity.LocalAlbum;

/**
 * Callbacks from either slot of a row; each receives the album shown in that slot.
 */
public interface LocalAlbumListener {
	
	void onOpen(LocalAlbum item);
	
	void onSelect(LocalAlbum item);
	
	void onAction(LocalAlbum item);

}
