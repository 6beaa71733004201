/*
 * Handles a retry tap on the score list. With a network it sets the load state to type 3 and calls
 * the activity's loadData. Without one it only shows the error_1 string through the activity's
 * shared toast.
 */
package com.elrevex.sxls.activity;

import android.view.View;

import com.elrevex.sxls.R;
import com.elrevex.sxls.common.CommonUtils;
import com.elrevex.sxls.util.NetworkUtil;

final class ScoreListRetryClickListener implements View.OnClickListener {
    final ScoreListActivity activity;

    ScoreListRetryClickListener(ScoreListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (NetworkUtil.isNetworkAvailable(this.activity)) {
            this.activity.loadState.setLoadType(3);
            this.activity.loadData();
            return;
        }
        this.activity.toast = CommonUtils.showToast(this.activity, this.activity.toast, this.activity.getResources().getString(R.string.error_1));
    }
}
