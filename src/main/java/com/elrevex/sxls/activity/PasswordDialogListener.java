/*
 * Builds and handles the change-password dialog. show() lays out two masked fields and attaches a
 * listener that holds them. onClick checks the trimmed values, then hands a SettingTask to
 * SettingItemClickListener.startTask with a message string and the update URL.
 */
package com.elrevex.sxls.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.elrevex.sxls.common.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * The change-password dialog (settings id 3): posts the old and the new password with the token;
 * SettingTask stores the new token.
 */
final class PasswordDialogListener implements DialogInterface.OnClickListener {
    final SettingActivity activity;
    private final EditText oldPwdEdit;
    private final EditText newPwdEdit;

    PasswordDialogListener(SettingActivity activity, EditText oldPwdEdit, EditText newPwdEdit) {
        this.activity = activity;
        this.oldPwdEdit = oldPwdEdit;
        this.newPwdEdit = newPwdEdit;
    }

    /**
     * Each call creates fresh fields, so nothing typed earlier carries over. The cancel button has
     * a null listener and only closes the dialog.
     */
    static void show(SettingActivity activity) {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        EditText oldPwd = new EditText(activity);
        oldPwd.setHint("原密码");
        // The text class plus the password variation masks what is typed.
        oldPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        EditText newPwd = new EditText(activity);
        newPwd.setHint("新密码");
        newPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        layout.addView(oldPwd);
        layout.addView(newPwd);
        new AlertDialog.Builder(activity).setTitle("修改密码").setView(layout)
                .setPositiveButton("确定", new PasswordDialogListener(activity, oldPwd, newPwd))
                .setNegativeButton("取消", null).create().show();
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String oldPwd = this.oldPwdEdit.getText().toString().trim();
        String newPwd = this.newPwdEdit.getText().toString().trim();
        // Both values must be non-empty after trimming; otherwise a toast is shown and nothing is
        // sent.
        if (TextUtils.isEmpty(oldPwd) || TextUtils.isEmpty(newPwd)) {
            this.activity.toast = CommonUtils.showToast(this.activity, this.activity.toast, "请输入原密码和新密码");
            return;
        }
        // The request carries three fields, token, oldpwd and pwd, and the token is read from
        // stored config.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("token", this.activity.app.getConfig("token", "")));
        params.add(new BasicNameValuePair("oldpwd", oldPwd));
        params.add(new BasicNameValuePair("pwd", newPwd));
        // Task id 3 and a null second argument go to SettingTask; startTask also gets the text to
        // show while the request runs.
        SettingItemClickListener.startTask(new SettingTask(this.activity, 3, null, params), "正在提交...",
                "http://203.0.113.10/sxlsprj/api/v1/userinfo.php?a=updatepwd");
    }
}
