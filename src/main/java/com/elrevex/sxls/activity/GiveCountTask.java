/*
 * Posts a give-count request for GiveCountActivity in the background and applies the reply on the
 * UI thread. The progress dialog is shown first. The background step sends the stored token, the
 * trimmed count and score text and the album id to the URL given as the first parameter.
 * Afterwards the dialog is closed, a non-empty reply is parsed, and state 1 sets result 200 and
 * finishes the activity.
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

/**
 * 赠送异步请求类
 * 
 */
final class GiveCountTask extends AsyncTask<String, Void, ResponseInfo> {
    final GiveCountActivity activity;

    public GiveCountTask(GiveCountActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.showProgressDialog();
    }

    @Override
    protected ResponseInfo doInBackground(String... params) {
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("token", activity.app.getConfig("token", "")));
        nameValuePairs.add(new BasicNameValuePair("givecount", activity.countInput
                .getText().toString().trim()));
        nameValuePairs.add(new BasicNameValuePair("score", activity.scoreView
                .getText().toString().trim()));
        // The album being bought, so that the server can mark it.
        nameValuePairs.add(new BasicNameValuePair("aid", activity.albumId + ""));
        // params[0] must be given; execute with no URL fails here.
        return HttpUtils.httpPost(nameValuePairs, params[0]);
    }
    
    @Override
    protected void onCancelled() {
        super.onCancelled();
    }

    @Override
    protected void onPostExecute(ResponseInfo result) {
        super.onPostExecute(result);
        activity.progressDialog.cancel();
        // A null response ends here with the dialog already closed and no toast.
        if (result == null) {
            return;
        }
        // State stays 0 for an empty body, so the activity neither sets a result nor finishes, but
        // the code is still toasted.
        int state = 0;
        if (!TextUtils.isEmpty(result.getContent())) {
            state = activity.parseJsonResult(result);
        }
        
        if (state == 1) {
            activity.setResult(200);
            activity.finish();
        }
        // A transport failure (code 0) is toasted for every non-null response, including right
        // after finish().
        activity.toast = HttpUtils.showToast(activity,
                activity.toast, result.getCode());
    }
}
