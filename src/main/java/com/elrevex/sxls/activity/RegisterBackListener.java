/*
 * Closes the registration screen when its back control is clicked, without setting a result.
 */
package com.elrevex.sxls.activity;

import android.view.View;

final class RegisterBackListener implements View.OnClickListener {
    final RegisterActivity activity;

    RegisterBackListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }
}
