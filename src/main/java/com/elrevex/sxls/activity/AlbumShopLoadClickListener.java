/*
 * Handles a tap on the detail screen's load control. With a network connection it asks the
 * activity to show its loading view; otherwise it shows the error_1 string as a toast.
 */
package com.elrevex.sxls.activity;

import android.view.View;

import com.elrevex.sxls.R;
import com.elrevex.sxls.common.CommonUtils;
import com.elrevex.sxls.util.NetworkUtil;

final class AlbumShopLoadClickListener implements View.OnClickListener {

	final AlbumShopDetailActivity activity;

	AlbumShopLoadClickListener(AlbumShopDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (NetworkUtil.isNetworkAvailable(activity)) {
			activity.showLoading();
		} else {
			activity.toast = CommonUtils.showToast(activity, activity.toast,
					activity.getResources().getString(R.string.error_1));
		}
	}

}
