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
	public final void onPullStateChanged(View indicator, int oldPullState, int newPullState) {
		TextView tv = (TextView) indicator.findViewById(R.id.indicator_text);
		View arrow = indicator.findViewById(R.id.indicator_arraw);
		View pb = indicator.findViewById(R.id.refreshing_pb);
		if (!NetworkUtil.isNetworkAvailable(activity)) {
			tv.setText(activity.getResources().getString(R.string.error_1));
			lastRefreshTime = System.currentTimeMillis();
			TextView time = (TextView) indicator.findViewById(R.id.refresh_time);
			time.setText(CommonUtils.formatLastUpdate(Long.parseLong(activity.searchState
					.getRefreshTime()), lastRefreshTime));
		} else {
			if (oldPullState == 0) {
				lastRefreshTime = System.currentTimeMillis();
				TextView time = (TextView) indicator.findViewById(R.id.refresh_time);
				time.setText(CommonUtils.formatLastUpdate(Long.parseLong(activity.searchState
						.getRefreshTime()), lastRefreshTime));
			}
			// pull states: 1 pulling down, 2 ready to release, 3 refreshing
			switch (newPullState) {
			case 1:
				arrow.setVisibility(View.VISIBLE);
				pb.setVisibility(View.INVISIBLE);
				arrow.setEnabled(true);
				if (oldPullState == 2) {
					arrow.startAnimation(AnimationUtils.loadAnimation(activity,
							R.anim.pull_indicator_arrow));
				}
				tv.setText(R.string.pull_down_title);
				break;
			case 2:
				arrow.setVisibility(View.VISIBLE);
				pb.setVisibility(View.INVISIBLE);
				arrow.setEnabled(false);
				if (oldPullState == 1) {
					arrow.startAnimation(AnimationUtils.loadAnimation(activity,
							R.anim.pull_indicator_arrow));
				}
				tv.setText(R.string.pull_up_title);
				break;
			case 3:
				arrow.setVisibility(View.INVISIBLE);
				pb.setVisibility(View.VISIBLE);
				arrow.clearAnimation();
				tv.setText(R.string.loading);
				activity.app.putConfig(activity.timeKey, lastRefreshTime + "");
				activity.searchState.setRefreshTime(lastRefreshTime + "");
				break;
			default:
				break;
			}
		}
	}

}
