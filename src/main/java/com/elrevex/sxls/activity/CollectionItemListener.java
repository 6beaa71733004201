package com.elrevex.sxls.activity;

import com.elrevex.sxls.adapter.OnCollectionDeleteListener;
import com.elrevex.sxls.entity.ReadPosition;

/**
 * The edit-mode delete button of a collection row: deletes the collect row by its id (chapter)
 * and drops it from the list.
 */
final class CollectionItemListener implements OnCollectionDeleteListener {
	final CollectionActivity activity;

	CollectionItemListener(CollectionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDelete(int position) {
		ReadPosition item = (ReadPosition) activity.collections.get(position);
		activity.collectionStore.deleteById(item.getChapter());
		activity.collections.remove(position);
		activity.collectionAdapter.notifyDataSetChanged();
	}
}
