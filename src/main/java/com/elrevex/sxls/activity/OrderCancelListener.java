/*
 * When a dialog it is attached to is cancelled while dialogMode is 1, it interrupts a running
 * order submission and clears orderTask. The cancelled task then skips onPostExecute, so its
 * result is dropped.
 */
package com.elrevex.sxls.activity;

import android.content.DialogInterface;

final class OrderCancelListener implements DialogInterface.OnCancelListener {
    final ScoreListActivity activity;

    OrderCancelListener(ScoreListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        if (this.activity.dialogMode == 1 && this.activity.orderTask != null && !this.activity.orderTask.isCancelled()) {
            this.activity.orderTask.cancel(true);
            this.activity.orderTask = null;
        }
    }
}
