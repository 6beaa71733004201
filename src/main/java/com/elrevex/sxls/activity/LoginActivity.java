/*
 * Login screen with username and password fields and login and register buttons, whose clicks go
 * to LoginClickListener. handleLoginResult turns a server reply into 1 for success or 0 for
 * failure, using JsonUtil to parse it and LoginResultChecker against the application object to
 * check it. showLoginProgress shows a cancellable spinner whose cancel goes to
 * LoginCancelListener. A result coming back with request code 100 fills both fields from its
 * extras.
 */
package com.elrevex.sxls.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.elrevex.sxls.R;
import com.elrevex.sxls.app.MainApp;
import com.elrevex.sxls.entity.ResponseInfo;
import com.elrevex.sxls.entity.ErrorInfo;
import com.elrevex.sxls.util.JsonUtil;

public class LoginActivity extends BaseActivity {
    MainApp app;
    EditText usernameEdit;
    EditText passwordEdit;
    ProgressDialog progressDialog;
    private View.OnClickListener clickListener = new LoginClickListener(this);

    /**
     * 解析登录结果，成功返回1，否则返回0
     */
    static int handleLoginResult(LoginActivity activity, ResponseInfo info) {
        // Returns 1 only when parsing yields a non-null error entry at index 0 and the checker
        // reports no error. A null parse or a null first entry gives 0.
        int result = 0;
        Object[] parsed = JsonUtil.parseLogin(info.getContent());
        if (parsed != null && parsed[0] != null) {
            // The checker receives the error info and the payload at index 1, and checks them
            // against the application object.
            if (!new LoginResultChecker(activity, activity, (ErrorInfo) parsed[0], parsed[1])
                    .check(activity.app).hasError()) {
                result = 1;
            }
        }
        return result;
    }

    static void showLoginProgress(LoginActivity activity) {
        // Created once with a fixed message and reused; cancelling it goes to LoginCancelListener.
        if (activity.progressDialog == null) {
            activity.progressDialog = new ProgressDialog(activity);
            activity.progressDialog.setMessage("正在登录...");
            activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            activity.progressDialog.setOnCancelListener(new LoginCancelListener(activity));
        }
        activity.progressDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 100, with result code 0 (the value of Activity.RESULT_CANCELED) and
        // non-null extras, fills the fields, from the "userName" and "pwd" extras.
        if (requestCode == 100 && resultCode == 0 && data != null && data.getExtras() != null) {
            String usernameStr = data.getExtras().getString("userName");
            String passwordStr = data.getExtras().getString("pwd");
            usernameEdit.setText(usernameStr);
            passwordEdit.setText(passwordStr);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.login);
        app = (MainApp) this.getApplication();

        View topbarLayout = this.findViewById(R.id.il_topbar);

        TextView topBarTextView = (TextView) topbarLayout.findViewById(R.id.tv_title);
        topBarTextView.setText("登录");
        topbarLayout.findViewById(R.id.btn_left).setOnClickListener(new LoginBackClickListener(this));

        findViewById(R.id.btn_login).setOnClickListener(clickListener);
        findViewById(R.id.btn_register).setOnClickListener(clickListener);

        usernameEdit = (EditText) findViewById(R.id.et_username);
        passwordEdit = (EditText) findViewById(R.id.et_pwd);
    }

    LoginTask loginTask;
    Toast toast;

}
