/*
 * Applies, on the handler's looper thread, the bought-album results that AlbumLoadRunnable posts:
 * message 0 carries a ResponseInfo under "info", and message 1 means load-more found no network.
 * The load type kept in the shared pageInfo decides which loading indicator to close. It also
 * decides whether an empty reply resets the more button or shows the retry view.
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

final class AlbumHandler extends Handler {
	final MyBuyAlbumListActivity activity;

	AlbumHandler(MyBuyAlbumListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		super.handleMessage(message);
		switch (message.what) {
		case 0:
			int type = activity.pageInfo.getLoadType();
			// Types 0 and 3 (first load and retry) used the full-screen loading view and type 1
			// the pull header; type 2 (load more) has no indicator to close here.
			if (type == 0 || type == 3) {
				activity.loadingView.findViewById(R.id.iv_loading).clearAnimation();
				activity.loadingView.setVisibility(View.GONE);
				activity.listView.setVisibility(View.VISIBLE);
			} else if (type == 1) {
				activity.listView.onRefreshComplete();
			}
			ResponseInfo info = message.getData().getParcelable("info");
			// Empty content means no usable reply, including an offline run with nothing cached.
			if (TextUtils.isEmpty(info.getContent())) {
				if (type == 2) {
					activity.resetLoadMoreButton();
				} else {
					MyBuyAlbumListActivity.showRetry(activity, 0);
				}
			} else {
				// the first load (not from the offline cache) stores its time as the refresh time
				if (type == 0 && info.getCode() != 2) {
					String now = String.valueOf(System.currentTimeMillis());
					activity.app.putConfig(activity.listTimeKey, now);
					activity.pageInfo.setRefreshTime(now);
				}
				// The value handleAlbumResult returns goes to showRetry, so it decides whether the
				// retry view appears; load-more never swaps the list for the retry view.
				int result = MyBuyAlbumListActivity.handleAlbumResult(activity, info, type);
				if (type != 2) {
					MyBuyAlbumListActivity.showRetry(activity, result);
				}
			}
			// The toast follows the reply code whatever the content was, and is stored back on the
			// activity for the next call.
			activity.toast = HttpUtils.showToast(activity, activity.toast, info.getCode());
			break;
		case 1:
			activity.resetLoadMoreButton();
			activity.toast = CommonUtils.showToast(activity, activity.toast,
					activity.getResources().getString(R.string.error_1));
			break;
		default:
			break;
		}
	}
}
