package com.elrevex.sxls.activity;

import android.content.DialogInterface;

final class LoginCancelListener implements DialogInterface.OnCancelListener {
    final LoginActivity activity;

    LoginCancelListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        if (this.activity.responseHandler != null && !this.activity.responseHandler.isCancelled()) {
            this.activity.responseHandler.cancel(true);
            this.activity.responseHandler = null;
        }
    }
}
