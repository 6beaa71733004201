/*
 * Background job that fetches one page of an album's audio list, keyed by album id and page size.
 * It posts the ResponseInfo to the activity's handler as message 0, under "info". First and retry
 * loads use the cached request path; offline they fall back to the cache for the same URL, marked
 * with code 2. An offline load-more posts message 1 instead and sends no data.
 */
package com.elrevex.sxls.activity;

import android.os.Bundle;
import android.os.Message;

import com.elrevex.sxls.common.CacheUtils;
import com.elrevex.sxls.entity.ResponseInfo;
import com.elrevex.sxls.util.HttpUtils;
import com.elrevex.sxls.util.NetworkUtil;

final class AudioListFetchTask implements Runnable {
	final AudioShopActivity activity;

	public AudioListFetchTask(AudioShopActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// 拼装请求url a表示请求类型，aid表示专辑编号，ps表示每页的分页数
		String url = "http://203.0.113.10/sxlsprj/api/v1/podcast.php?a=list"
				+ "&aid=" + activity.album.getId() + "&ps="
				+ activity.pageInfo.getPageSize();
		// 如果为加载数据，则拼上页码
		if (activity.pageInfo.getLoadType() == 2) {
			// Load more requests currentPage + 1, so page 2 asks for pi=3; other loads send no pi.
			url += "&pi=" + (activity.pageInfo.getCurrentPage() + 1);
		}

		ResponseInfo info = null;
		// 如果有网络
		if (NetworkUtil.isNetworkAvailable(activity)) {
			// 第一次请求数据或重试数据
			if (activity.pageInfo.getLoadType() != 2) {
				info = HttpUtils.httpGetCached(url);
			} else {
				info = HttpUtils.httpGet(url);
			}
		} else {
			// 如果是第一次请求数据则返回缓存
			if (activity.pageInfo.getLoadType() != 2) {
				info = new ResponseInfo();
				info.setCode(2);
				info.setContent(CacheUtils.getInstance().getCache(url));
			}
			// 如果是加载数据，则显示无网络，恢复更多按钮
			else {
				activity.handler.sendEmptyMessage(1);
			}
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
