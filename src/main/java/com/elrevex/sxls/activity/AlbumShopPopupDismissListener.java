/*
 * Runs when the popup window it is attached to is dismissed and hides the soft keyboard tied to
 * the comment field, if the input method is active, so the keyboard does not stay on screen.
 */
package com.elrevex.sxls.activity;

import android.widget.PopupWindow;

final class AlbumShopPopupDismissListener implements PopupWindow.OnDismissListener {

	final AlbumShopDetailActivity activity;

	AlbumShopPopupDismissListener(AlbumShopDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDismiss() {
		if (activity.inputMethod.isActive()) {
			activity.inputMethod.hideSoftInputFromWindow(activity.commentEdit
					.getWindowToken(), 0);
		}
	}

}
