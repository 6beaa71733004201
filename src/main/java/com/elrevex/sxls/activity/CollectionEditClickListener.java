/*
 * Toggles edit mode and keeps the button label in step with it. Leaving edit mode always works,
 * but entering it needs at least one collection; otherwise a toast says the collection is empty.
 */
package com.elrevex.sxls.activity;

import android.view.View;

import com.elrevex.sxls.common.CommonUtils;

/**
 * The edit button of the collection list: shows or hides the delete buttons.
 */
final class CollectionEditClickListener implements View.OnClickListener {
	final CollectionActivity activity;

	CollectionEditClickListener(CollectionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.collectionAdapter.isShowActions()) {
			activity.collectionAdapter.setShowActions(false);
			activity.editButton.setText("编 辑");
		} else if (activity.collections.size() != 0) {
			activity.collectionAdapter.setShowActions(true);
			activity.editButton.setText("完 成");
		} else {
			activity.toast = CommonUtils.showToast(activity, activity.toast, "您收藏夹没有任何信息");
		}
	}
}
