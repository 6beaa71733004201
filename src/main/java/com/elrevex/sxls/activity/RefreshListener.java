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
    long lastRefreshTime = 0;

    RefreshListener(ScoreListActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void onRefresh() {
        this.activity.loadState.setLoadType(1);
        this.activity.loadData();
    }

    @Override
    public final void onPullStateChanged(View headerView, int direction, int indicator) {
        TextView textview = (TextView) headerView.findViewById(R.id.indicator_text);
        View arrow = headerView.findViewById(R.id.indicator_arraw);
        View progressBar = headerView.findViewById(R.id.refreshing_pb);
        if (!NetworkUtil.isNetworkAvailable(this.activity)) {
            textview.setText(this.activity.getResources().getString(R.string.error_1));
            this.lastRefreshTime = System.currentTimeMillis();
            ((TextView) headerView.findViewById(R.id.refresh_time)).setText(CommonUtils.formatLastUpdate(Long.parseLong(this.activity.loadState.getRefreshTime()), this.lastRefreshTime));
            return;
        }
        if (direction == 0) {
            this.lastRefreshTime = System.currentTimeMillis();
            ((TextView) headerView.findViewById(R.id.refresh_time)).setText(CommonUtils.formatLastUpdate(Long.parseLong(this.activity.loadState.getRefreshTime()), this.lastRefreshTime));
        }
        switch (indicator) {
            case 1:
                arrow.setVisibility(0);
                progressBar.setVisibility(4);
                arrow.setEnabled(true);
                if (direction == 2) {
                    arrow.startAnimation(AnimationUtils.loadAnimation(this.activity, R.anim.pull_indicator_arrow));
                }
                textview.setText(R.string.pull_down_title);
                return;
            case 2:
                arrow.setVisibility(0);
                progressBar.setVisibility(4);
                arrow.setEnabled(false);
                if (direction == 1) {
                    arrow.startAnimation(AnimationUtils.loadAnimation(this.activity, R.anim.pull_indicator_arrow));
                }
                textview.setText(R.string.pull_up_title);
                return;
            case 3:
                arrow.setVisibility(4);
                progressBar.setVisibility(0);
                arrow.clearAnimation();
                textview.setText(R.string.loading);
                this.activity.app.putConfig(this.activity.timeKey, new StringBuilder(String.valueOf(this.lastRefreshTime)).toString());
                this.activity.loadState.setRefreshTime(new StringBuilder(String.valueOf(this.lastRefreshTime)).toString());
                return;
            default:
                return;
        }
    }
}
