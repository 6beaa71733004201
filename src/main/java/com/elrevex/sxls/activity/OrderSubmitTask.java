/*
 * Posts a buy-order request for one score product on a background thread. onPreExecute shows the
 * order dialog, and doInBackground sends the stored token and the product id. onPostExecute closes
 * that dialog, passes any non-empty response body to ScoreListActivity.handleOrderResult and shows
 * a toast chosen from the response code. The activity's orderDialog must therefore exist once
 * onPreExecute has run.
 */
package com.elrevex.sxls.activity;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.elrevex.sxls.entity.ResponseInfo;
import com.elrevex.sxls.util.HttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

final class OrderSubmitTask extends AsyncTask {
    final ScoreListActivity activity;
    private com.elrevex.sxls.entity.ScoreProduct order;

    public OrderSubmitTask(ScoreListActivity activity, com.elrevex.sxls.entity.ScoreProduct product) {
        this.activity = activity;
        this.order = product;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        // The URL is the first execute argument; the cast holds because BuyOrderCallback passes a
        // String array, which becomes params itself.
        String[] url = (String[]) params;
        List<NameValuePair> httpParams = new ArrayList<NameValuePair>();
        httpParams.add(new BasicNameValuePair("token", this.activity.app.getConfig("token", "")));
        httpParams.add(new BasicNameValuePair("", new StringBuilder(String.valueOf(this.order.getId())).toString()));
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
        // The dialog is closed before the null check, so a request that returns null still leaves
        // no dialog open.
        this.activity.orderDialog.cancel();
        if (info != null) {
            Log.i("XFMain", "result.getContent()->" + info.getContent());
            if (!TextUtils.isEmpty(info.getContent())) {
                ScoreListActivity.handleOrderResult(activity, this.order, info);
            }
            this.activity.toast = HttpUtils.showToast(this.activity, this.activity.toast, info.getCode());
        }
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        ScoreListActivity.showOrderDialog(this.activity);
    }
}
