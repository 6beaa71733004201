/*
 * Retries the audio list load when the retry view is tapped. With network it sets load type 3,
 * which the fetch task handles like a first load, and reloads. Without network it shows the
 * no-network toast.
 */
package com.elrevex.sxls.activity;

import android.view.View;

import com.elrevex.sxls.R;
import com.elrevex.sxls.common.CommonUtils;
import com.elrevex.sxls.util.NetworkUtil;

final class AudioShopRetryClickListener implements View.OnClickListener {

	final AudioShopActivity activity;

	AudioShopRetryClickListener(AudioShopActivity activity) {
		this.activity = activity;
	}

	// 有网络时重新加载数据，否则提示错误
	@Override
	public void onClick(View v) {
		if (NetworkUtil.isNetworkAvailable(activity)) {

			// 设置请求类型为重试
			activity.pageInfo.setLoadType(3);
			activity.loadData();
		} else
			activity.toast = CommonUtils.showToast(activity, activity.toast,
					activity.getResources().getString(R.string.error_1));
	}
}
