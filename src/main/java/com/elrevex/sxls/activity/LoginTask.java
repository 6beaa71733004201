/*
 * Posts the login form in the background and acts on the reply. onPreExecute shows the progress,
 * doInBackground posts the trimmed username and pwd to the URL in params[0], and onPostExecute
 * closes the dialog and passes the reply to LoginActivity.handleLoginResult, finishing the screen
 * on success.
 */
package com.elrevex.sxls.activity;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.elrevex.sxls.entity.ResponseInfo;
import com.elrevex.sxls.util.HttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

final class LoginTask extends AsyncTask {
    final LoginActivity activity;

    LoginTask(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        // Callers pass a String array, so the varargs array is cast directly; only the first URL
        // is used.
        String[] url = (String[]) params;
        List<NameValuePair> httpParams = new ArrayList<NameValuePair>();
        httpParams.add(new BasicNameValuePair("username", this.activity.usernameEdit.getText().toString().trim()));
        httpParams.add(new BasicNameValuePair("pwd", this.activity.passwordEdit.getText().toString().trim()));
        return HttpUtils.httpPost(httpParams, url[0]);
    }

    @Override
    protected final void onPostExecute(Object result) {
        ResponseInfo info = (ResponseInfo) result;
        super.onPostExecute(info);
        // This runs before the null check, so the dialog closes even when no reply came back.
        this.activity.progressDialog.cancel();
        if (info != null) {
            // 1 means the token was stored: the caller reloads on result code 100.
            if (!TextUtils.isEmpty(info.getContent()) && LoginActivity.handleLoginResult(this.activity, info) == 1) {
                this.activity.setResult(100);
                this.activity.finish();
            }
            // The code toast is shown for every non-null reply, including after finish on success,
            // and it replaces any earlier toast.
            this.activity.toast = HttpUtils.showToast(this.activity, this.activity.toast, info.getCode());
        }
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        LoginActivity.showLoginProgress(this.activity);
    }
}
