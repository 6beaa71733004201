/*
 * Checks the registration form and starts a RegisterTask kept on the activity. The checks run in
 * order, and only the first failing one is reported in the activity's shared toast.
 */
package com.elrevex.sxls.activity;

import android.text.TextUtils;
import android.view.View;

import com.elrevex.sxls.R;
import com.elrevex.sxls.common.CommonUtils;
import com.elrevex.sxls.util.NetworkUtil;

final class RegisterClickListener implements View.OnClickListener {
    final RegisterActivity activity;

    RegisterClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        String message = null;
        // Both password fields are trimmed, so "abc " and "abc" match, while "abc" and "abd" give
        // the mismatch message.
        String pwd = this.activity.pwdEdit.getText().toString().trim();
        if (TextUtils.isEmpty(this.activity.nameEdit.getText().toString().trim())
                || TextUtils.isEmpty(this.activity.emailEdit.getText().toString().trim()) || TextUtils.isEmpty(pwd)) {
            message = "请填写用户名、邮箱和密码";
        } else if (!pwd.equals(this.activity.confirmPwdEdit.getText().toString().trim())) {
            message = "两次输入的密码不一致";
        } else if (!NetworkUtil.isNetworkAvailable(this.activity)) {
            message = this.activity.getResources().getString(R.string.error_1);
        }
        if (message != null) {
            this.activity.toast = CommonUtils.showToast(this.activity, this.activity.toast, message);
            return;
        }
        // The task is stored on the activity so other code on that screen can reach it.
        this.activity.registerTask = new RegisterTask(this.activity);
        this.activity.registerTask.execute(new String[]{"http://203.0.113.10/sxlsprj/api/v1/userinfo.php?a=register"});
    }
}
