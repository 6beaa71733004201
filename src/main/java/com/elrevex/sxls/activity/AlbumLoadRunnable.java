/*
 * Background fetch of the user's bought albums, run for every load type. The outcome reaches
 * AlbumHandler through the activity's handler as message 0, or as message 1 when load-more finds
 * no network.
 */
package com.elrevex.sxls.activity;

import android.os.Bundle;
import android.os.Message;

import com.elrevex.sxls.common.CacheUtils;
import com.elrevex.sxls.entity.ResponseInfo;
import com.elrevex.sxls.util.HttpUtils;
import com.elrevex.sxls.util.NetworkUtil;

final class AlbumLoadRunnable implements Runnable {
	final MyBuyAlbumListActivity activity;

	AlbumLoadRunnable(MyBuyAlbumListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// ps: page size; pi (next page) only when loading more
		String url = "http://203.0.113.10/sxlsprj/api/v1/album.php?a=mybuy&token="
				+ activity.app.getConfig("token", "") + "&ps=" + activity.pageInfo.getPageSize();
		if (activity.pageInfo.getLoadType() == 2) {
			url += "&pi=" + (activity.pageInfo.getCurrentPage() + 1);
		}
		ResponseInfo info = null;
		if (NetworkUtil.isNetworkAvailable(activity)) {
			// Only whole-list loads use the cached GET. The offline branch looks up CacheUtils
			// under this same URL (no pi), so only the first page can be replayed.
			if (activity.pageInfo.getLoadType() != 2) {
				info = HttpUtils.httpGetCached(url);
			} else {
				info = HttpUtils.httpGet(url);
			}
		} else if (activity.pageInfo.getLoadType() != 2) {
			// offline: the cached first page
			info = new ResponseInfo();
			info.setCode(2);
			info.setContent(CacheUtils.getInstance().getCache(url));
		} else {
			// Load-more has no cached page, so offline it only reports message 1 and info stays
			// null, which skips the message 0 below.
			activity.handler.sendEmptyMessage(1);
		}
		if (info != null) {
			Message message = new Message();
			Bundle bundle = new Bundle();
			bundle.putParcelable("info", info);
			message.setData(bundle);
			message.what = 0;
			activity.handler.sendMessage(message);
		}
	}
}
