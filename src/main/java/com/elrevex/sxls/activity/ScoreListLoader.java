/*
 * Runnable that fetches the score list and posts the response to the activity's handler as message
 * 0, in a bundle under "info". When offline it posts message 1 instead. A null response from
 * httpGet posts nothing, so the loading view stays as it is.
 */
package com.elrevex.sxls.activity;

import android.os.Bundle;
import android.os.Message;

import com.elrevex.sxls.entity.ResponseInfo;
import com.elrevex.sxls.util.HttpUtils;
import com.elrevex.sxls.util.NetworkUtil;

final class ScoreListLoader implements Runnable {
    final ScoreListActivity activity;

    public ScoreListLoader(ScoreListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ResponseInfo result = null;
        if (NetworkUtil.isNetworkAvailable(this.activity)) {
            result = HttpUtils.httpGet("http://203.0.113.10/sxlsprj/api/v1/buyscore.php?a=list");
        } else {
            this.activity.handler.sendEmptyMessage(1);
        }
        if (result != null) {
            Message msg = new Message();
            Bundle bundle = new Bundle();
            bundle.putParcelable("info", result);
            msg.setData(bundle);
            msg.what = 0;
            this.activity.handler.sendMessage(msg);
        }
    }
}
