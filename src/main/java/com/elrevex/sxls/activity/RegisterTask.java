/*
 * Submits the registration form on a background thread. onPreExecute shows the progress dialog,
 * and doInBackground posts the trimmed name, password and email fields to the URL given to
 * execute. onPostExecute closes the dialog, passes a non-empty body to
 * RegisterActivity.handleRegisterResult and shows a toast chosen from the response code.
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

final class RegisterTask extends AsyncTask {
    final RegisterActivity activity;

    public RegisterTask(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        // The first execute argument is the URL, and execute must be given a String array for this
        // cast to hold.
        String[] url = (String[]) params;
        List<NameValuePair> httpParams = new ArrayList<NameValuePair>();
        httpParams.add(new BasicNameValuePair("name", this.activity.nameEdit.getText().toString().trim()));
        httpParams.add(new BasicNameValuePair("", this.activity.pwdEdit.getText().toString().trim()));
        httpParams.add(new BasicNameValuePair("email", this.activity.emailEdit.getText().toString().trim()));
		return HttpUtils.httpPost(httpParams, url[0]);
    }

    @Override
    protected final void onCancelled() {
        super.onCancelled();
    }

    @Override
    protected final void onPostExecute(Object result) {
        ResponseInfo info = (ResponseInfo) result;
        super.onPostExecute(info);
        // The dialog is closed before the null check, so it also goes away when the post returns
        // null.
        this.activity.progressDialog.cancel();
        if (info != null) {
            if (!TextUtils.isEmpty(info.getContent())) {
                RegisterActivity.handleRegisterResult(this.activity, info);
            }
            this.activity.toast = HttpUtils.showToast(this.activity, this.activity.toast, info.getCode());
        }
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        RegisterActivity.showProgressDialog(this.activity);
    }
}
