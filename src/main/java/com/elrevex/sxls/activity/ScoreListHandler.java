/*
 * Applies score list load results to the ScoreListActivity. Message 0 carries the response: the
 * loading view or pull header is closed according to loadState's load type, handleScoreList parses
 * the list, and then the retry state and a toast chosen from the response code follow. Message 1
 * is sent when offline; it hides the loading view and shows the retry state with the network error
 * toast.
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

final class ScoreListHandler extends Handler {
    final ScoreListActivity activity;

    ScoreListHandler(ScoreListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                int loadDataType = this.activity.loadState.getLoadType();
                // Types 0 and 3 close the full-screen loading view and type 1 closes the pull
                // header; any other type changes neither.
                if (loadDataType == 0 || loadDataType == 3) {
                    this.activity.loadingView.findViewById(R.id.iv_loading).clearAnimation();
                    this.activity.loadingView.setVisibility(View.GONE);
                    this.activity.listView.setVisibility(View.VISIBLE);
                } else if (loadDataType == 1) {
                    this.activity.listView.onRefreshComplete();
                }
                ResponseInfo info = msg.getData().getParcelable("info");
                if (!TextUtils.isEmpty(info.getContent())) {
                    // Only a first load (type 0) whose code is not 2 saves the current time as the
                    // refresh time, in config and in loadState.
                    if (loadDataType == 0 && info.getCode() != 2) {
                        long currentTime = System.currentTimeMillis();
                        this.activity.app.putConfig(this.activity.timeKey, new StringBuilder(String.valueOf(currentTime)).toString());
                        this.activity.loadState.setRefreshTime(new StringBuilder(String.valueOf(currentTime)).toString());
                    }
                    int result = ScoreListActivity.handleScoreList(activity, info);
                    // Other load types parse the list but leave the retry state alone.
                    if (loadDataType == 0 || loadDataType == 1 || loadDataType == 3) {
                        ScoreListActivity.showRetry(activity, result);
                    }
                } else if (loadDataType == 0 || loadDataType == 1 || loadDataType == 3) {
                    ScoreListActivity.showRetry(activity, 0);
                }
                this.activity.toast = HttpUtils.showToast(this.activity, this.activity.toast, info.getCode());
                return;
            case 1:
                this.activity.loadingView.findViewById(R.id.iv_loading).clearAnimation();
                this.activity.loadingView.setVisibility(View.GONE);
                ScoreListActivity.showRetry(activity, 0);
                this.activity.toast = CommonUtils.showToast(this.activity, this.activity.toast, this.activity.getResources().getString(R.string.error_1));
                return;
            default:
                return;
        }
    }
}
