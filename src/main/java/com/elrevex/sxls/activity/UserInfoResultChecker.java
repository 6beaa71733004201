/*
 * A result checker for the profile load. On success it stores the first argument as the activity's
 * UserInfo, then returns the superclass result.
 */
package com.elrevex.sxls.activity;

import android.content.Context;

import com.elrevex.sxls.entity.UserInfo;
import com.elrevex.sxls.entity.ErrorInfo;
import com.elrevex.sxls.util.ResultDispatcher;

final class UserInfoResultChecker extends ResultDispatcher {
    final MyUserInfoActivity activity;

    UserInfoResultChecker(MyUserInfoActivity activity, Context context, ErrorInfo errorInfo, Object... args) {
        super(context, errorInfo, args);
        this.activity = activity;
    }

    /** Code 100: args[0] is the profile from parseMyUserInfo. */
    @Override
    public final boolean onSuccess() {
        // The cast requires args[0] to be a UserInfo, and any other object here throws
        // ClassCastException.
        this.activity.userInfo = (UserInfo) getArgs()[0];
        return super.onSuccess();
    }
}
