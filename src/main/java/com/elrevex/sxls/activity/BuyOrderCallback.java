/*
 * Handles a buy tap in the score list. When the network is up, it marks the activity as creating
 * an order, stores a new OrderSubmitTask in the activity's orderTask field so that a dialog cancel
 * can stop it, and starts that task on the add-order request. Otherwise it only shows the network
 * error toast.
 */
package com.elrevex.sxls.activity;

import com.elrevex.sxls.R;
import com.elrevex.sxls.common.CommonUtils;
import com.elrevex.sxls.entity.ScoreProduct;
import com.elrevex.sxls.util.NetworkUtil;

final class BuyOrderCallback implements com.elrevex.sxls.adapter.OnScoreInfoClickListener {
    final ScoreListActivity activity;

    BuyOrderCallback(ScoreListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onBuyClick(ScoreProduct product) {
        if (NetworkUtil.isNetworkAvailable(this.activity)) {
            ScoreListActivity.markOrderCreating(this.activity);
            this.activity.orderTask = new OrderSubmitTask(this.activity, product);
            this.activity.orderTask.execute(new String[]{"http://203.0.113.10/sxlsprj/api/v1/buyscore.php?a=addorder"});
            return;
        }
        this.activity.toast = CommonUtils.showToast(this.activity, this.activity.toast, this.activity.getResources().getString(R.string.error_1));
    }
}
