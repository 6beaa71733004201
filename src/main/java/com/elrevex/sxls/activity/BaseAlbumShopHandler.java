/*
 * Receives fetch results on the handler's thread and updates the album list screen. Message 0
 * carries a ResponseInfo: the loading view or the refresh header is closed according to the load
 * type. Empty content restores the more button or shows the empty state; other content is parsed
 * and shown, with a toast chosen from the response code. Message 1 comes from an offline load-more
 * and restores the more button with a no-network toast.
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

final class BaseAlbumShopHandler extends Handler {
	final BaseAlbumShopActivity activity;

	BaseAlbumShopHandler(BaseAlbumShopActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		super.handleMessage(message);
		ResponseInfo info;
		switch (message.what) {
		// 网络请求返回的数据
		case 0:
			// 如果为第一次请求或重试数据，则清除加载转圈。
			// 如果为刷新，则结束下拉刷新
			// 获得请求类型
			int loadType = activity.pageInfo.getLoadType();
			// Types 0 and 3 swap the loading view for the list and type 1 ends the pull refresh;
			// type 2 touches neither.
			if (loadType == 0 || loadType == 3) {
				activity.loadingView
						.findViewById(R.id.iv_loading).clearAnimation();
				activity.loadingView.setVisibility(View.GONE);
				activity.refreshListView.setVisibility(View.VISIBLE);
			} else if (loadType == 1) {
				activity.refreshListView.onRefreshComplete();
			}
			info = message.getData().getParcelable("info");

			if (TextUtils.isEmpty(info.getContent())) {
				// 如果是加载更多恢复加载更多按钮,如果是首次请求、刷新或重试，则按空数据显示结果
				if (loadType == 2) {
					activity.resetMoreButton();
				} else if (loadType == 0 || loadType == 1 || loadType == 3) {
					BaseAlbumShopActivity.showRetryView(activity, 0);
				}
			}
			// 正常返回数据，装载数据
			else {
				// 如果是第一次请求数据，保存当前时间，表示该缓存分类的最后更新时间
				if (loadType == 0 && info.getCode() != 2) {
					long currentTime = System.currentTimeMillis();
					activity.app.putConfig(activity.listTimeKey,
							new StringBuilder(String.valueOf(currentTime))
									.toString());
					activity.pageInfo.setRefreshTime(new StringBuilder(String
							.valueOf(currentTime)).toString());
				}
				int result = BaseAlbumShopActivity.parseResponse(activity, info, loadType);
				// 如果是首次请求、刷新或重试，则显示结果
				if (loadType == 0 || loadType == 1 || loadType == 3) {
					BaseAlbumShopActivity.showRetryView(activity, result);
				}
			}
			activity.toast = HttpUtils.showToast(activity, activity.toast,
					info.getCode());
			break;
		case 1:
			// 恢复加载更多按钮，显示无网络
			activity.resetMoreButton();
			activity.toast = CommonUtils.showToast(activity, activity.toast,
					activity.getResources().getString(R.string.error_1));
			break;
		default:
			break;
		}
	}

}
