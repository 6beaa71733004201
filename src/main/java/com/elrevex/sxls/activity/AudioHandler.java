/*
 * Applies audio list results for AudioShopActivity on the handler's looper thread. Message 0
 * closes the indicator that matches the load type in pageInfo, then parses the reply or falls back
 * to the retry view or the more button. Message 2 closes the progress dialog and rebuilds the
 * adapter's local ids from audioDao.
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

/**
 * 音频列表页面消息：0 列表数据返回，1 加载更多时无网络，2 音频已存入下载队列。
 */
final class AudioHandler extends Handler {
	final AudioShopActivity activity;

	AudioHandler(AudioShopActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		super.handleMessage(message);
		switch (message.what) {
		case 0:
			// 请求类型：0 首次，1 刷新，2 加载更多，3 重试
			int loadType = activity.pageInfo.getLoadType();
			if (loadType == 0 || loadType == 3) {
				activity.loadingView.findViewById(R.id.iv_loading).clearAnimation();
				activity.loadingView.setVisibility(View.GONE);
				activity.refreshListView.setVisibility(View.VISIBLE);
			} else if (loadType == 1) {
				activity.refreshListView.onRefreshComplete();
			}
			ResponseInfo info = message.getData().getParcelable("info");
			if (TextUtils.isEmpty(info.getContent())) {
				if (loadType == 2) {
					activity.resetMoreButton();
				} else {
					AudioShopActivity.showRetryView(activity, 0);
				}
			} else {
				// 首次请求成功时记下更新时间
				if (loadType == 0 && info.getCode() != 2) {
					// Offline replies carry code 2 and do not count as an update. The time is kept
					// in updateTime and pageInfo only, not written to app config.
					activity.updateTime = String.valueOf(System.currentTimeMillis());
					activity.pageInfo.setRefreshTime(activity.updateTime);
				}
				// parseResponse's result drives the retry view only for whole-list loads;
				// load-more keeps the list as shown.
				int result = AudioShopActivity.parseResponse(activity, info, loadType);
				if (loadType != 2) {
					AudioShopActivity.showRetryView(activity, result);
				}
			}
			activity.toast = HttpUtils.showToast(activity, activity.toast, info.getCode());
			break;
		case 1:
			activity.resetMoreButton();
			activity.toast = CommonUtils.showToast(activity, activity.toast,
					activity.getResources().getString(R.string.error_1));
			break;
		case 2:
			// 关闭"正在操作..."，按数据库刷新各条目的按钮
			if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
				activity.progressDialog.cancel();
			}
			// The ids are read from audioDao by album id on this thread, so album must be set.
			activity.localIds = activity.audioDao.getFlagIdsByAlbum(activity.album.getId());
			activity.adapter.setLocalIds(activity.localIds);
			activity.adapter.refresh();
			break;
		default:
			break;
		}
	}
}
