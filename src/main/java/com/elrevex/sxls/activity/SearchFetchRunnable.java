/*
 * Runs one search request off the UI thread and hands the result to the activity's handler. It
 * builds the query from the trimmed search text, the page size, the next page number when loading
 * more, and the stored token if there is one. Online it fetches over HTTP. Results go out as
 * message 0 with the response under the key info, while an offline load-more sends message 1
 * instead.
 */
package com.elrevex.sxls.activity;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.elrevex.sxls.common.CacheUtils;
import com.elrevex.sxls.entity.ResponseInfo;
import com.elrevex.sxls.util.HttpUtils;
import com.elrevex.sxls.util.NetworkUtil;

import java.net.URLEncoder;

final class SearchFetchRunnable implements Runnable {

	final AlbumShopSearchActivity activity;

	public SearchFetchRunnable(AlbumShopSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// The keyword is URL-encoded so spaces and other special characters do not break the query
		// string.
		String url = "http://203.0.113.10/sxlsprj/api/v1/album.php?a=search&keyword="
				+ URLEncoder.encode(activity.searchEdit.getText().toString()
						.trim()) + "";
		url += activity.searchState.getPageSize();
		if (activity.searchState.getLoadType() == 2) {
			url += "";
			// Loading more requests the page after the current one; for example, current page 2
			// requests page 3.
			url += activity.searchState.getCurrentPage() + 1;
		}
		if (!TextUtils.isEmpty(activity.app.getConfig("token", ""))) {
			url += "&token=" + activity.app.getConfig("token", "");
		}
		ResponseInfo info = null;
		if (NetworkUtil.isNetworkAvailable(activity)) {
			if (activity.searchState.getLoadType() != 2) {
				// First searches, refreshes and retries go through httpGetCached, while load-more
				// always uses plain httpGet.
				info = HttpUtils.httpGetCached(url);
			} else {
				info = HttpUtils.httpGet(url);
			}
		} else {
			// offline: use the cached response, except when loading more
			if (activity.searchState.getLoadType() != 2) {
				info = new ResponseInfo();
				// Code 2 marks the reply as built from the cache, and the result handler then
				// skips saving a new refresh time.
				info.setCode(2);
				CacheUtils.getInstance();
				info.setContent(CacheUtils.getHttpCache(url));
			} else {
				activity.handler.sendEmptyMessage(1);
			}
		}
		// When info is null no message 0 is sent; in the offline load-more case message 1 has
		// already gone out.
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
