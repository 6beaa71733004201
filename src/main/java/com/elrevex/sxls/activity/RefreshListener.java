/*
 * Drives the pull-to-refresh header of the score list. onRefresh sets load type 1 and reloads.
 * onPullStateChanged updates the header's text, arrow and progress bar for each new state and
 * stamps the last-refresh label. The time taken when a pull begins is saved to config and to
 * loadState only on state 3, so the next label measures from the last real refresh.
 */
package com.elrevex.sxls.activity;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.elrevex.sxls.R;
import com.elrevex.sxls.common.CommonUtils;
import com.elrevex.sxls.util.NetworkUtil;
import com.elrevex.sxls.view.PullRefreshListener;

final class RefreshListener implements PullRefreshListener {
    final ScoreListActivity activity;
    /**
     * Time of the current pull in milliseconds; it stays zero until the first state change.
     */
    long lastRefreshTime = 0;

    RefreshListener(ScoreListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        this.activity.loadState.setLoadType(1);
        this.activity.loadData();
    }

    @Override
    public final void onPullStateChanged(View headerView, int oldState, int newState) {
        TextView indicatorText = (TextView) headerView.findViewById(R.id.indicator_text);
        View arrow = headerView.findViewById(R.id.indicator_arraw);
        View progressBar = headerView.findViewById(R.id.refreshing_pb);
        // When offline, only the error text and the time label change, and the arrow and progress
        // bar stay as they were.
        if (!NetworkUtil.isNetworkAvailable(this.activity)) {
            indicatorText.setText(this.activity.getResources().getString(R.string.error_1));
            this.lastRefreshTime = System.currentTimeMillis();
            ((TextView) headerView.findViewById(R.id.refresh_time)).setText(CommonUtils.formatLastUpdate(Long.parseLong(this.activity.loadState.getRefreshTime()), this.lastRefreshTime));
            return;
        }
        // From state 0 the time is sampled once as the pull starts, not again on each later
        // change.
        if (oldState == 0) {
            this.lastRefreshTime = System.currentTimeMillis();
            ((TextView) headerView.findViewById(R.id.refresh_time)).setText(CommonUtils.formatLastUpdate(Long.parseLong(this.activity.loadState.getRefreshTime()), this.lastRefreshTime));
        }
        switch (newState) {
            case 1:
                arrow.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.INVISIBLE);
                arrow.setEnabled(true);
                // The arrow animates only when flipping between states 1 and 2, not when entering
                // state 1 from rest.
                if (oldState == 2) {
                    arrow.startAnimation(AnimationUtils.loadAnimation(this.activity, R.anim.pull_indicator_arrow));
                }
                indicatorText.setText(R.string.pull_down_title);
                return;
            case 2:
                arrow.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.INVISIBLE);
                arrow.setEnabled(false);
                if (oldState == 1) {
                    arrow.startAnimation(AnimationUtils.loadAnimation(this.activity, R.anim.pull_indicator_arrow));
                }
                indicatorText.setText(R.string.pull_up_title);
                return;
            case 3:
                arrow.setVisibility(View.INVISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                arrow.clearAnimation();
                indicatorText.setText(R.string.loading);
                this.activity.app.putConfig(this.activity.timeKey, new StringBuilder(String.valueOf(this.lastRefreshTime)).toString());
                this.activity.loadState.setRefreshTime(new StringBuilder(String.valueOf(this.lastRefreshTime)).toString());
                return;
            default:
                return;
        }
    }
}
