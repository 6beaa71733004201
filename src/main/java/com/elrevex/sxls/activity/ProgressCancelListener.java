/*
 * When its dialog is cancelled, this interrupts the activity's running task and clears the field,
 * so a later request can start a new one.
 */
package com.elrevex.sxls.activity;

import android.content.DialogInterface;

final class ProgressCancelListener implements DialogInterface.OnCancelListener {
    final SettingActivity activity;

    ProgressCancelListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        if (this.activity.task != null && !this.activity.task.isCancelled()) {
            this.activity.task.cancel(true);
            this.activity.task = null;
        }
    }
}
