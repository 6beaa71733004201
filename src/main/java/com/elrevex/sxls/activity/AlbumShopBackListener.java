/*
 * Click handler that closes the album shop detail screen by finishing the activity it was built
 * with.
 */
package com.elrevex.sxls.activity;

import android.view.View;

final class AlbumShopBackListener implements View.OnClickListener {

	final AlbumShopDetailActivity activity;

	AlbumShopBackListener(AlbumShopDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}

}
