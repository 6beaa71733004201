/*
 * After a successful registration, closes the dialog and finishes RegisterActivity with result
 * code 0. The returned Intent carries the user name from the checker's first argument and the
 * trimmed password field.
 */
package com.elrevex.sxls.activity;

import android.content.DialogInterface;
import android.content.Intent;

final class RegisterSuccessClickListener implements DialogInterface.OnClickListener {
    final RegisterResultChecker checker;

    RegisterSuccessClickListener(RegisterResultChecker checker) {
        this.checker = checker;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent data = new Intent();
        data.putExtra("userName", this.checker.getArgs()[0].toString());
        data.putExtra("", this.checker.activity.pwdEdit.getText().toString().trim());
        this.checker.activity.setResult(0, data);
        this.checker.activity.finish();
    }
}
