/*
 * On a successful registration, shows a dialog with the user name from args[0]. Back cannot close
 * it, so only its button's RegisterSuccessClickListener leaves it; ResultDispatcher's success
 * handling then returns.
 */
package com.elrevex.sxls.activity;

import android.app.AlertDialog;
import android.content.Context;

final class RegisterResultChecker extends com.elrevex.sxls.util.ResultDispatcher {
    final RegisterActivity activity;

    RegisterResultChecker(RegisterActivity activity, Context context, com.elrevex.sxls.entity.ErrorInfo errorInfo,
                        Object... args) {
        super(context, errorInfo, args);
        this.activity = activity;
    }

    @Override
    public final boolean onSuccess() {
        new AlertDialog.Builder(activity).setTitle("")
                .setMessage("注册成功，请牢记您的用户名：" + getArgs()[0]).setCancelable(false)
                .setPositiveButton("", new RegisterSuccessClickListener(this)).create().show();
        return super.onSuccess();
    }
}
