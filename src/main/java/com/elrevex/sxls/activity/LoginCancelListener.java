/*
 * When its dialog is cancelled, this interrupts the activity's running login task and clears the
 * field, so the next click builds a new LoginTask.
 */
package com.elrevex.sxls.activity;

import android.content.DialogInterface;

final class LoginCancelListener implements DialogInterface.OnCancelListener {
    final LoginActivity activity;

    LoginCancelListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        if (this.activity.loginTask != null && !this.activity.loginTask.isCancelled()) {
            this.activity.loginTask.cancel(true);
            this.activity.loginTask = null;
        }
    }
}
