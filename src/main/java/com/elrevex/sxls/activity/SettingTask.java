/*
 * Runs one settings request off the main thread and shows its result. doInBackground fetches the
 * URL by GET, or by POST when a parameter list was given. onPostExecute closes the progress
 * dialog, parses the body with the parser for this task's type and shows the outcome. The HTTP
 * code toast is shown for every non-null response, after any result handling.
 */
package com.elrevex.sxls.activity;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.elrevex.sxls.common.CommonUtils;
import com.elrevex.sxls.common.DialogUtil;
import com.elrevex.sxls.entity.ErrorInfo;
import com.elrevex.sxls.entity.ResponseInfo;
import com.elrevex.sxls.entity.UpdateInfo;
import com.elrevex.sxls.util.HttpUtils;
import com.elrevex.sxls.util.JsonUtil;
import com.elrevex.sxls.util.ResultDispatcher;

import java.util.List;

/**
 * Settings request by menu id: 3 change password (POST), 5 check update, 6-10 the server's texts.
 */
final class SettingTask extends AsyncTask {
    final SettingActivity activity;
    private final int type;
    private final String title;
    private final List params;

    SettingTask(SettingActivity activity, int type, String title, List params) {
        this.activity = activity;
        this.type = type;
        this.title = title;
        this.params = params;
    }

    @Override
    protected final Object doInBackground(Object... urls) {
        // The arguments are the String array that startTask passes to execute, and only index 0 is
        // used.
        String url = ((String[]) urls)[0];
        return this.params == null ? HttpUtils.httpGet(url) : HttpUtils.httpPost(this.params, url);
    }

    @Override
    protected final void onPostExecute(Object result) {
        ResponseInfo info = (ResponseInfo) result;
        super.onPostExecute(info);
        // The dialog is closed before the null check, so a request that returns no response still
        // dismisses it.
        this.activity.progressDialog.cancel();
        if (info == null) {
            return;
        }
        if (!TextUtils.isEmpty(info.getContent())) {
            Object[] parsed = this.type == 3 ? JsonUtil.parseUpdatePwd(info.getContent())
                    : this.type == 5 ? JsonUtil.parseVersion(info.getContent()) : JsonUtil.parseSitesetting(info.getContent());
            // A parse with no status object in slot 0 shows nothing beyond the code toast below.
            if (parsed != null && parsed[0] != null) {
                showResult((ErrorInfo) parsed[0], parsed[1]);
            }
        }
        this.activity.toast = HttpUtils.showToast(this.activity, this.activity.toast, info.getCode());
    }

    /**
     * Type 5 bypasses ResultDispatcher: code 206 with update data opens the update dialog, and any
     * other status just toasts its message. The other types stop when the dispatcher reports an
     * error. On success, type 3 stores the payload as the new token, and the rest show the payload
     * text in a dialog titled with the menu title.
     */
    private void showResult(ErrorInfo status, Object payload) {
        if (this.type == 5) {
            if (status.getCode() == 206 && payload != null) {
                DialogUtil.showUpdateDialog(this.activity, (UpdateInfo) payload);
            } else {
                this.activity.toast = CommonUtils.showToast(this.activity, this.activity.toast, status.getMessage());
            }
        } else if (new ResultDispatcher(this.activity, status, payload).check(this.activity.app).hasError()) {
            return;
        } else if (this.type == 3) {
            this.activity.app.putConfig("token", payload.toString());
            this.activity.toast = CommonUtils.showToast(this.activity, this.activity.toast, status.getMessage());
        } else {
            new AlertDialog.Builder(this.activity).setTitle(this.title).setMessage((String) payload)
                    .setPositiveButton("确定", null).create().show();
        }
    }
}
