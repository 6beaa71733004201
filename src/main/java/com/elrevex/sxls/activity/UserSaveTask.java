/*
 * Saves the edited profile. doInBackground builds the POST fields from the activity's form and the
 * stored token, then posts them to the URL given to execute. onPostExecute closes the progress
 * dialog, passes a non-empty body to handleSaveResult and toasts the HTTP code.
 */
package com.elrevex.sxls.activity;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.elrevex.sxls.common.CommonUtils;
import com.elrevex.sxls.entity.ResponseInfo;
import com.elrevex.sxls.util.HttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

final class UserSaveTask extends AsyncTask {
    final MyUserInfoActivity activity;

    UserSaveTask(MyUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        // The URL arrives as the varargs array, and only index 0 is used.
        String[] url = (String[]) params;
        List<NameValuePair> httpParams = new ArrayList<NameValuePair>();
        // The token is read from config with an empty default, so a missing token is sent as an
        // empty value.
        httpParams.add(new BasicNameValuePair("token", activity.app.getConfig("token", "")));
        httpParams.add(new BasicNameValuePair("name", activity.nameEdit.getText().toString().trim()));
        // Gender is the male value if that button is checked, else the female value, else empty.
        // These are the same values that fillForm checks when it sets the buttons.
        httpParams.add(new BasicNameValuePair("gender", activity.maleButton.isChecked() ? "男" : activity.femaleButton.isChecked() ? "女" : ""));
        httpParams.add(new BasicNameValuePair("qq", activity.qqEdit.getText().toString().trim()));
        httpParams.add(new BasicNameValuePair("email", activity.emailEdit.getText().toString().trim()));
        httpParams.add(new BasicNameValuePair("weibo", activity.weiboEdit.getText().toString().trim()));
        httpParams.add(new BasicNameValuePair("qqweibo", activity.qqWeiboEdit.getText().toString().trim()));
        // The birthday is sent as eight digits, year then month then day with no separators, and a
        // null calendar sends an empty string.
        httpParams.add(new BasicNameValuePair("birthday", activity.calendar == null ? "" : CommonUtils.formatDate(activity.calendar.getTime(), "yyyyMMdd")));
        httpParams.add(new BasicNameValuePair("job", activity.jobEdit.getText().toString().trim()));
        httpParams.add(new BasicNameValuePair("weixin", activity.weixinEdit.getText().toString().trim()));
        httpParams.add(new BasicNameValuePair("address", activity.addressEdit.getText().toString().trim()));
        // The child age is read from the displayed text rather than from a field, and fillForm
        // writes that text from the loaded profile.
        httpParams.add(new BasicNameValuePair("childrenage", activity.childrenAgeView.getText().toString().trim()));
        httpParams.add(new BasicNameValuePair("childrenschool", activity.childrenSchoolEdit.getText().toString().trim()));
        return HttpUtils.httpPost(httpParams, url[0]);
    }

    @Override
    protected final void onPostExecute(Object result) {
        ResponseInfo info = (ResponseInfo) result;
        super.onPostExecute(info);
        // The dialog is closed before the null check, so a save that returns no response still
        // dismisses it.
        this.activity.progressDialog.cancel();
        if (info != null) {
            if (!TextUtils.isEmpty(info.getContent())) {
                MyUserInfoActivity.handleSaveResult(this.activity, info);
            }
            this.activity.toast = HttpUtils.showToast(this.activity, this.activity.toast, info.getCode());
        }
    }
}
