/*
 * Runs on a worker thread and always posts exactly one message, online or not. Whether the reply
 * reflects the user's donation depends on the token being present.
 */
package com.elrevex.sxls.activity;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.elrevex.sxls.common.CacheUtils;
import com.elrevex.sxls.entity.ResponseInfo;
import com.elrevex.sxls.util.HttpUtils;
import com.elrevex.sxls.util.NetworkUtil;

/**
 * Fetches the album detail and hands it to the handler as message 0 ("info"). Offline, the cached
 * reply is used with code 2.
 */
final class AlbumShopLoadRunnable implements Runnable {

	final AlbumShopDetailActivity activity;

	AlbumShopLoadRunnable(AlbumShopDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		String url = "http://203.0.113.10/sxlsprj/api/v1/album.php?a=detail&id="
				+ activity.albumId;
		// 已登录时带上Token，服务器据此返回是否已捐赠
		if (!TextUtils.isEmpty(activity.app.getConfig("token", ""))) {
			url += "&token=" + activity.app.getConfig("token", "");
		}
		ResponseInfo info;
		// The offline branch looks up CacheUtils under this same URL, token included, so an entry
		// cached while logged out is not found for a logged-in lookup. With nothing cached the
		// content is empty.
		if (NetworkUtil.isNetworkAvailable(activity)) {
			info = HttpUtils.httpGetCached(url);
		} else {
			info = new ResponseInfo();
			info.setCode(2);
			info.setContent(CacheUtils.getInstance().getCache(url));
		}
		Message message = new Message();
		Bundle bundle = new Bundle();
		bundle.putParcelable("info", info);
		message.setData(bundle);
		message.what = 0;
		activity.handler.sendMessage(message);
	}
}
