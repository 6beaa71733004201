/*
 * Reacts to a successful login result: it saves the token from the first extra argument into app
 * config, shows the server message in the activity's shared toast, then returns ResultDispatcher's
 * own success handling.
 */
package com.elrevex.sxls.activity;

import android.content.Context;

import com.elrevex.sxls.common.CommonUtils;
import com.elrevex.sxls.entity.ErrorInfo;
import com.elrevex.sxls.util.ResultDispatcher;

final class LoginResultChecker extends ResultDispatcher {
    final LoginActivity activity;

    LoginResultChecker(LoginActivity activity, Context context, ErrorInfo errorInfo, Object... args) {
        super(context, errorInfo, args);
        this.activity = activity;
    }

    /**
     * Code 100: args[0] is the token from parseLogin; it is stored as config "token".
     */
    @Override
    public final boolean onSuccess() {
        // Calling toString means args[0] must be non-null here.
        this.activity.app.putConfig("token", getArgs()[0].toString());
        this.activity.toast = CommonUtils.showToast(this.activity, this.activity.toast, getResult().getMessage());
        return super.onSuccess();
    }
}
