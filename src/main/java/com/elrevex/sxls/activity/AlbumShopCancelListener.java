/*
 * Runs when the progress dialog is cancelled and stops the running comment upload task, but only
 * while the activity's send state is 1.
 */
package com.elrevex.sxls.activity;

import android.content.DialogInterface;

final class AlbumShopCancelListener implements DialogInterface.OnCancelListener {

	final AlbumShopDetailActivity activity;

	AlbumShopCancelListener(AlbumShopDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		if (activity.sendState == 1
				&& activity.commentTask != null
				&& !activity.commentTask.isCancelled()) {
			activity.commentTask.cancel(true);
			// Clearing the reference leaves later null checks seeing no task in progress.
			activity.commentTask = null;
		}
	}

}
