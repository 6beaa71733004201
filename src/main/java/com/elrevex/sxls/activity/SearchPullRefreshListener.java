/*
 * Drives the pull-to-refresh header of the search list. onPullStateChanged updates the arrow,
 * spinner and text as the pull state changes and shows how long ago the last refresh was.
 * onRefresh starts a search with load type 1. The time is captured at the start of a pull and,
 * once the refreshing state is reached, saved both in the app config under the activity's timeKey
 * and in searchState.
 */
package com.elrevex.sxls.activity;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.elrevex.sxls.R;
import com.elrevex.sxls.common.CommonUtils;
import com.elrevex.sxls.util.NetworkUtil;
import com.elrevex.sxls.view.PullRefreshListener;

final class SearchPullRefreshListener implements PullRefreshListener {

	final AlbumShopSearchActivity activity;
	/**
	 * Time in milliseconds captured when a pull begins; it stays 0 until the first pull.
	 */
	long lastRefreshTime;

	SearchPullRefreshListener(AlbumShopSearchActivity activity) {
		this.activity = activity;
		lastRefreshTime = 0;
	}

	@Override
	public final void onRefresh() {
		activity.searchState.setLoadType(1);
		AlbumShopSearchActivity.startSearch(activity);
	}

	@Override
	public final void onPullStateChanged(View header, int oldState, int newState) {
		TextView indicatorText = (TextView) header.findViewById(R.id.indicator_text);
		View arrow = header.findViewById(R.id.indicator_arraw);
		View progressBar = header.findViewById(R.id.refreshing_pb);
		// Without a network the header only shows the error text and the elapsed time, and the
		// arrow and spinner are left as they were.
		if (!NetworkUtil.isNetworkAvailable(activity)) {
			indicatorText.setText(activity.getResources().getString(R.string.error_1));
			lastRefreshTime = System.currentTimeMillis();
			TextView time = (TextView) header.findViewById(R.id.refresh_time);
			// Long.parseLong throws NumberFormatException if the stored refresh time is not a
			// number.
			time.setText(CommonUtils.formatLastUpdate(Long.parseLong(activity.searchState
					.getRefreshTime()), lastRefreshTime));
		} else {
			// Leaving state 0 marks the start of a pull, so the time is taken once per pull rather
			// than on every state change.
			if (oldState == 0) {
				lastRefreshTime = System.currentTimeMillis();
				TextView time = (TextView) header.findViewById(R.id.refresh_time);
				time.setText(CommonUtils.formatLastUpdate(Long.parseLong(activity.searchState
						.getRefreshTime()), lastRefreshTime));
			}
			// pull states: 1 pulling down, 2 ready to release, 3 refreshing
			switch (newState) {
			case 1:
				arrow.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.INVISIBLE);
				arrow.setEnabled(true);
				// The arrow animation plays only when crossing between states 1 and 2, so it runs
				// once for each pass over the release threshold.
				if (oldState == 2) {
					arrow.startAnimation(AnimationUtils.loadAnimation(activity,
							R.anim.pull_indicator_arrow));
				}
				indicatorText.setText(R.string.pull_down_title);
				break;
			case 2:
				arrow.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.INVISIBLE);
				arrow.setEnabled(false);
				if (oldState == 1) {
					arrow.startAnimation(AnimationUtils.loadAnimation(activity,
							R.anim.pull_indicator_arrow));
				}
				indicatorText.setText(R.string.pull_up_title);
				break;
			case 3:
				arrow.setVisibility(View.INVISIBLE);
				progressBar.setVisibility(View.VISIBLE);
				arrow.clearAnimation();
				indicatorText.setText(R.string.loading);
				// Saving the capture time on entering state 3 means the next pull reports elapsed
				// time from when this refresh began.
				activity.app.putConfig(activity.timeKey, lastRefreshTime + "");
				activity.searchState.setRefreshTime(lastRefreshTime + "");
				break;
			default:
				break;
			}
		}
	}

}
