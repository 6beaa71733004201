/*
 * Retry button of the bought-album list: with a network it reloads as load type 3, which
 * AlbumHandler closes like a first load; offline it only shows the network error toast.
 */
package com.elrevex.sxls.activity;

import android.view.View;

import com.elrevex.sxls.R;
import com.elrevex.sxls.common.CommonUtils;
import com.elrevex.sxls.util.NetworkUtil;

final class BuyAlbumRetryClickListener implements View.OnClickListener {
	final MyBuyAlbumListActivity activity;

	BuyAlbumRetryClickListener(MyBuyAlbumListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (NetworkUtil.isNetworkAvailable(activity)) {
			activity.pageInfo.setLoadType(3);
			activity.loadData();
		} else {
			activity.toast = CommonUtils.showToast(activity, activity.toast,
					activity.getResources().getString(R.string.error_1));
		}
	}
}
