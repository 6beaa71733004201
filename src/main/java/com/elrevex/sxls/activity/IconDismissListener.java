/*
 * Drops any pending message 1 when the icon popup closes, so the delayed close posted after a tap
 * no longer fires.
 */
package com.elrevex.sxls.activity;

import android.widget.PopupWindow;

final class IconDismissListener implements PopupWindow.OnDismissListener {

	final PlayerActivity activity;

	IconDismissListener(PlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		activity.handler.removeMessages(1);
	}
}
