/*
 * Handles the retry control after a failed search. With a network it starts a search with load
 * type 3, which the result handler treats like a first search for the loading view. Otherwise it
 * shows the error_1 toast.
 */
package com.elrevex.sxls.activity;

import android.view.View;

import com.elrevex.sxls.R;
import com.elrevex.sxls.common.CommonUtils;
import com.elrevex.sxls.util.NetworkUtil;

final class SearchRetryClickListener implements View.OnClickListener {

	final AlbumShopSearchActivity activity;

	SearchRetryClickListener(AlbumShopSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (NetworkUtil.isNetworkAvailable(activity)) {
			activity.searchState.setLoadType(3);
			AlbumShopSearchActivity.startSearch(activity);
		} else {
			activity.toast = CommonUtils.showToast(activity, activity.toast,
					activity.getResources().getString(R.string.error_1));
		}
	}

}
