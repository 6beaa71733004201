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
        String[] url = (String[]) params;
        MyUserInfoActivity a = this.activity;
        List<NameValuePair> httpParams = new ArrayList<NameValuePair>();
        httpParams.add(new BasicNameValuePair("token", a.app.getConfig("token", "")));
        httpParams.add(new BasicNameValuePair("name", a.nameEdit.getText().toString().trim()));
        httpParams.add(new BasicNameValuePair("gender", a.maleButton.isChecked() ? "男" : a.femaleButton.isChecked() ? "女" : ""));
        httpParams.add(new BasicNameValuePair("qq", a.qqEdit.getText().toString().trim()));
        httpParams.add(new BasicNameValuePair("email", a.emailEdit.getText().toString().trim()));
        httpParams.add(new BasicNameValuePair("weibo", a.weiboEdit.getText().toString().trim()));
        httpParams.add(new BasicNameValuePair("qqweibo", a.qqWeiboEdit.getText().toString().trim()));
        httpParams.add(new BasicNameValuePair("birthday", a.calendar == null ? "" : CommonUtils.formatDate(a.calendar.getTime(), "yyyyMMdd")));
        httpParams.add(new BasicNameValuePair("job", a.jobEdit.getText().toString().trim()));
        httpParams.add(new BasicNameValuePair("weixin", a.weixinEdit.getText().toString().trim()));
        httpParams.add(new BasicNameValuePair("address", a.addressEdit.getText().toString().trim()));
        httpParams.add(new BasicNameValuePair("childrenage", a.childrenAgeView.getText().toString().trim()));
        httpParams.add(new BasicNameValuePair("childrenschool", a.childrenSchoolEdit.getText().toString().trim()));
        return HttpUtils.httpPost(httpParams, url[0]);
    }

    @Override
    protected final void onPostExecute(Object result) {
        ResponseInfo info = (ResponseInfo) result;
        super.onPostExecute(info);
        this.activity.progressDialog.cancel();
        if (info != null) {
            if (!TextUtils.isEmpty(info.getContent())) {
                MyUserInfoActivity.handleSaveResult(this.activity, info);
            }
            this.activity.toast = HttpUtils.showToast(this.activity, this.activity.toast, info.getCode());
        }
    }
}
