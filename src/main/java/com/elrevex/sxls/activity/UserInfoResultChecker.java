package com.elrevex.sxls.activity;

import android.content.Context;

import com.elrevex.sxls.entity.Article;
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
    public final boolean onDefault() {
        this.activity.userInfo = (Article) getArgs()[0];
        return super.onDefault();
    }
}
