/*
 * On a successful save of the user info, shows the server's message in the activity's shared toast
 * and then returns ResultDispatcher's own success result; other outcomes keep the base behaviour.
 */
package com.elrevex.sxls.activity;

import android.content.Context;

import com.elrevex.sxls.common.CommonUtils;
import com.elrevex.sxls.entity.ErrorInfo;
import com.elrevex.sxls.util.ResultDispatcher;

final class SaveResultChecker extends ResultDispatcher {
    final MyUserInfoActivity activity;

    SaveResultChecker(MyUserInfoActivity activity, Context context, ErrorInfo errorInfo, Object... args) {
        super(context, errorInfo, args);
        this.activity = activity;
    }

    @Override
    public final boolean onSuccess() {
        this.activity.toast = CommonUtils.showToast(this.activity, this.activity.toast, getResult().getMessage());
        return super.onSuccess();
    }
}
