/*
 * Applies search results on the UI thread. Message 0 carries a response under info: the handler
 * first ends the loading UI for the current load type, then renders the content, shows an error or
 * resets load-more, and finally shows a toast for the response code. Message 1 resets the
 * load-more control and shows the error_1 toast.
 */
package com.elrevex.sxls.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.elrevex.sxls.R;
import com.elrevex.sxls.common.CommonUtils;
import com.elrevex.sxls.entity.ResponseInfo;
import com.elrevex.sxls.util.HttpUtils;

final class SearchResultHandler extends Handler {

	final AlbumShopSearchActivity activity;

	SearchResultHandler(AlbumShopSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			// load mode: 0 first search, 1 pull refresh, 2 load more, 3 retry
			int loadType = activity.searchState.getLoadType();
			// First searches and retries hide the full-screen loading view, refreshes only end the
			// pull header, and load-more leaves both alone.
			if (loadType == 0 || loadType == 3) {
				activity.loadingImage.clearAnimation();
				activity.loadingLayout.setVisibility(View.GONE);
				activity.listView.setVisibility(View.VISIBLE);
			} else if (loadType == 1) {
				activity.listView.onRefreshComplete();
			}
			ResponseInfo info = msg.getData().getParcelable("info");
			// info is used without a null check; SearchFetchRunnable sends message 0 only with a
			// response attached.
			if (!TextUtils.isEmpty(info.getContent())) {
				if (loadType == 0) {
					// Only a first search whose reply did not come from the cache (code 2) records
					// the current time as the last refresh.
					if (info.getCode() != 2) {
						long time = System.currentTimeMillis();
						activity.app.putConfig(activity.timeKey, time + "");
						activity.searchState.setRefreshTime(time + "");
					}
				}
				int result = AlbumShopSearchActivity.showSearchResult(activity, info, loadType);
				if (loadType == 0 || loadType == 1 || loadType == 3) {
					// Load-more never reaches showLoadError here.
					AlbumShopSearchActivity.showLoadError(activity, result);
				}
			} else {
				if (loadType == 2) {
					// An empty load-more reply restores the button instead of showing the error
					// view.
					activity.resetLoadMore();
				} else if (loadType == 0 || loadType == 1 || loadType == 3) {
					AlbumShopSearchActivity.showLoadError(activity, 0);
				}
			}
			activity.toast = HttpUtils.showToast(activity, activity.toast,
					info.getCode());
			break;
		case 1:
			activity.resetLoadMore();
			activity.toast = CommonUtils.showToast(activity, activity.toast,
					activity.getResources().getString(R.string.error_1));
			break;
		default:
			break;
		}
	}

}
