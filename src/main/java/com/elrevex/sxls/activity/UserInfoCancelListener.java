/*
 * When the profile save dialog is cancelled, it cancels a save task that is still running, with
 * interruption, and drops the activity's reference to it.
 */
package com.elrevex.sxls.activity;

import android.content.DialogInterface;

final class UserInfoCancelListener implements DialogInterface.OnCancelListener {
    final MyUserInfoActivity activity;

    UserInfoCancelListener(MyUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        if (this.activity.saveTask != null && !this.activity.saveTask.isCancelled()) {
            this.activity.saveTask.cancel(true);
            this.activity.saveTask = null;
        }
    }
}
