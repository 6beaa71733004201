/*
 * Handles the load-more button. It shows the loading label, disables the button so repeated taps
 * cannot start parallel requests, and starts a search with load type 2.
 */
package com.elrevex.sxls.activity;

import android.view.View;
import android.widget.Button;

import com.elrevex.sxls.R;

final class SearchLoadMoreClickListener implements View.OnClickListener {

	final AlbumShopSearchActivity activity;

	SearchLoadMoreClickListener(AlbumShopSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Button button = (Button) v;
		button.setText(activity.getResources().getString(R.string.btn_more_loading));
		v.setEnabled(false);
		activity.searchState.setLoadType(2);
		AlbumShopSearchActivity.startSearch(activity);
	}

}
