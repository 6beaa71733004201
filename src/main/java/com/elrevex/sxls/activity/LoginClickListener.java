/*
 * Handles the login screen's buttons. Register opens RegisterActivity for a result; any other
 * button checks the trimmed user name and password and the network, then starts a LoginTask stored
 * on the activity.
 */
package com.elrevex.sxls.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.elrevex.sxls.R;
import com.elrevex.sxls.common.CommonUtils;
import com.elrevex.sxls.util.NetworkUtil;

final class LoginClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.btn_register) {
            // RegisterActivity returns the new user name and password with result code 0.
            this.activity.startActivityForResult(new Intent(this.activity, RegisterActivity.class), 100);
            return;
        }
        // Input is trimmed, so a name of only spaces counts as empty. Checks run in order, and the
        // first failure shows one toast and stops.
        if (TextUtils.isEmpty(this.activity.usernameEdit.getText().toString().trim())
                || TextUtils.isEmpty(this.activity.passwordEdit.getText().toString().trim())) {
            this.activity.toast = CommonUtils.showToast(this.activity, this.activity.toast, "请输入用户名和密码");
            return;
        }
        if (!NetworkUtil.isNetworkAvailable(this.activity)) {
            this.activity.toast = CommonUtils.showToast(this.activity, this.activity.toast,
                    this.activity.getResources().getString(R.string.error_1));
            return;
        }
        // The task is kept on the activity so LoginCancelListener can cancel it.
        this.activity.loginTask = new LoginTask(this.activity);
        this.activity.loginTask.execute(new String[]{"http://203.0.113.10/sxlsprj/api/v1/userinfo.php?a=login"});
    }
}
