/*
 * Positive button of the buy confirmation dialog in GiveCountActivity. If the network is up, it
 * starts a new GiveCountTask that posts to the buy endpoint; otherwise it toasts the error_1
 * string.
 */
package com.elrevex.sxls.activity;

import android.content.DialogInterface;

import com.elrevex.sxls.R;
import com.elrevex.sxls.common.CommonUtils;
import com.elrevex.sxls.util.NetworkUtil;

final class BuyConfirmListener implements android.content.DialogInterface.OnClickListener {

    final GiveCountActivity activity;

    BuyConfirmListener(GiveCountActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is closed first, whichever branch follows.
        dialog.cancel();
        if (NetworkUtil.isNetworkAvailable(activity)) {
            // An AsyncTask runs once, so every confirm makes a new task.
            activity.giveTask = new GiveCountTask(activity);
            activity.giveTask.execute(
                    new String[] {"http://203.0.113.10/sxlsprj/api/v1/userinfo.php?a=buy"});
        } else {
            activity.toast = CommonUtils.showToast(activity,
                    activity.toast, activity.getResources()
                            .getString(
                                            R.string.error_1));
        }
    }

}
