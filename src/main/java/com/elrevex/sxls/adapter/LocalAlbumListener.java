package com.elrevex.sxls.adapter;

import com.elrevex.sxls.entity.Category;

/**
 * Callbacks from either slot of a row; each receives the category shown in that slot.
 */
public interface LocalAlbumListener {
	
	void onOpen(Category item);
	
	void onSelect(Category item);
	
	void onAction(Category item);

}
