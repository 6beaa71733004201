/*
 * Back button of the bought-album list: a click finishes MyBuyAlbumListActivity and returns to the
 * screen that opened it.
 */
package com.elrevex.sxls.activity;

import android.view.View;

final class AlbumBackClickListener implements View.OnClickListener {
	final MyBuyAlbumListActivity activity;

	AlbumBackClickListener(MyBuyAlbumListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
