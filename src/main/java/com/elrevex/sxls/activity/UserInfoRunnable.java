/*
 * Loads the profile on a background thread and reports to the activity's handler. It sends message
 * 1 when offline. Otherwise it sends message 0 with the response in a Bundle under "info". It
 * first parses the body once to download the avatar, so UserInfoHandler only has to display it.
 */
package com.elrevex.sxls.activity;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.elrevex.sxls.common.CommonUtils;
import com.elrevex.sxls.entity.UserInfo;
import com.elrevex.sxls.entity.ResponseInfo;
import com.elrevex.sxls.util.HttpUtils;
import com.elrevex.sxls.util.JsonUtil;
import com.elrevex.sxls.util.NetworkUtil;

final class UserInfoRunnable implements Runnable {
    final MyUserInfoActivity activity;

    UserInfoRunnable(MyUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (!NetworkUtil.isNetworkAvailable(this.activity)) {
            this.activity.handler.sendEmptyMessage(1);
            return;
        }
        ResponseInfo info = HttpUtils.httpGet("http://203.0.113.10/sxlsprj/api/v1/userinfo.php?a=info&token="
                + this.activity.app.getConfig("token", ""));
        // A null response sends no message at all.
        if (info == null) {
            return;
        }
        // The avatar is fetched here too, so that the handler only has to show it.
        if (!TextUtils.isEmpty(info.getContent())) {
            Object[] parsed = JsonUtil.parseMyUserInfo(info.getContent());
            // Slot 1 of the parse result holds the UserInfo whose icon is downloaded. The bitmap
            // is written to the activity before the message is sent, so the handler sees it.
            if (parsed != null && parsed[1] != null) {
                this.activity.avatarBitmap = CommonUtils.downloadBitmap(((UserInfo) parsed[1]).getIcon());
            }
        }
        Message msg = new Message();
        Bundle bundle = new Bundle();
        bundle.putParcelable("info", info);
        msg.setData(bundle);
        msg.what = 0;
        this.activity.handler.sendMessage(msg);
    }
}
