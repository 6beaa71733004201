/*
 * The database row is deleted first, then the list entry. After the remove, later rows shift down
 * one index, so the adapter is refreshed at once to keep positions matching.
 */
package com.elrevex.sxls.activity;

import com.elrevex.sxls.adapter.OnCollectionDeleteListener;
import com.elrevex.sxls.entity.CollectInfo;

/**
 * The edit-mode delete button of a collection row: deletes the collect row by its id
 * and drops it from the list.
 */
final class CollectionItemListener implements OnCollectionDeleteListener {
	final CollectionActivity activity;

	CollectionItemListener(CollectionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDelete(int position) {
		CollectInfo item = (CollectInfo) activity.collections.get(position);
		activity.collectDao.deleteById(item.getId());
		activity.collections.remove(position);
		activity.collectionAdapter.notifyDataSetChanged();
	}
}
