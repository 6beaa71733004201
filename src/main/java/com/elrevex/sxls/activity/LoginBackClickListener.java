/*
 * Closes the login screen when its back control is clicked, without setting a result.
 */
package com.elrevex.sxls.activity;

import android.view.View;

final class LoginBackClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginBackClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }
}
