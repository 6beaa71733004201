/*
 * Drives the pull-to-refresh header of the audio list and starts a refresh when the pull
 * completes. onRefresh sets load type 1 and reloads. onPullStateChanged shows the time elapsed
 * since pageInfo's refresh time and sets the arrow, progress bar and text for each state. On state
 * 3, lastRefreshTime becomes both the activity's updateTime and pageInfo's refresh time; unlike
 * the album list, it is not written to app config.
 */
package com.elrevex.sxls.activity;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.elrevex.sxls.R;
import com.elrevex.sxls.common.CommonUtils;
import com.elrevex.sxls.util.NetworkUtil;
import com.elrevex.sxls.view.PullRefreshListener;

final class AudioShopPullRefreshListener implements PullRefreshListener {

	final AudioShopActivity activity;
	/**
	 * Time in milliseconds, sampled when a pull begins from state 0 or when no network is found.
	 */
	long lastRefreshTime;

	AudioShopPullRefreshListener(final AudioShopActivity activity) {
		this.activity = activity;
		this.lastRefreshTime = 0L;
	}

	// 刷新时调用
	@Override
	public final void onRefresh() {
		// 设置请求类型为刷新
		activity.pageInfo.setLoadType(1);
		// 重新装载数据
		activity.loadData();
	}

	// 当下拉的状态发生变化时调用
	@Override
	public final void onPullStateChanged(final View header, int oldState,
			int newState) {
		TextView indicatorText = (TextView) header
				.findViewById(R.id.indicator_text);
		View arrow = header.findViewById(R.id.indicator_arraw);
		View progressBar = header.findViewById(R.id.refreshing_pb);
		// Offline, only the error text and the time line change; the state switch is skipped, so
		// the arrow and progress bar keep their previous look.
		if (!NetworkUtil.isNetworkAvailable(activity)) {
			indicatorText.setText(activity.getResources().getString(
					R.string.error_1));
			lastRefreshTime = System.currentTimeMillis();
			((TextView) header.findViewById(R.id.refresh_time))
					.setText(CommonUtils.formatLastUpdate(
							Long.parseLong(activity.pageInfo.getRefreshTime()),
							lastRefreshTime));
		} else {
			if (oldState == 0) {
				lastRefreshTime = System.currentTimeMillis();
				((TextView) header.findViewById(R.id.refresh_time))
						.setText(CommonUtils.formatLastUpdate(
								Long.parseLong(activity.pageInfo.getRefreshTime()),
								lastRefreshTime));
			}
			switch (newState) {
			case 1:
				arrow.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.INVISIBLE);
				arrow.setEnabled(true);
				// The arrow animation plays only when moving between states 1 and 2.
				if (oldState == 2)
					arrow.startAnimation(AnimationUtils.loadAnimation(
							activity, R.anim.pull_indicator_arrow));
				indicatorText.setText(R.string.pull_down_title);
				break;
			case 2:
				arrow.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.INVISIBLE);
				arrow.setEnabled(false);
				if (oldState == 1)
					arrow.startAnimation(AnimationUtils.loadAnimation(
							activity, R.anim.pull_indicator_arrow));
				indicatorText.setText(R.string.pull_up_title);
				break;
			case 3:
				arrow.setVisibility(View.INVISIBLE);
				progressBar.setVisibility(View.VISIBLE);
				arrow.clearAnimation();
				indicatorText.setText(R.string.loading);
				// 设置最新更新时间为当前的时间
				activity.updateTime = new StringBuilder(
						String.valueOf(lastRefreshTime)).toString();
				activity.pageInfo.setRefreshTime(new StringBuilder(String
						.valueOf(lastRefreshTime)).toString());
				break;
			}
		}
	}

}
