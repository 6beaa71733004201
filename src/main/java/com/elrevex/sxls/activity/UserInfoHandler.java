package com.elrevex.sxls.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.elrevex.sxls.R;
import com.elrevex.sxls.common.CommonUtils;
import com.elrevex.sxls.entity.Article;
import com.elrevex.sxls.entity.ResponseInfo;
import com.elrevex.sxls.util.HttpUtils;

final class UserInfoHandler extends Handler {
    final MyUserInfoActivity activity;

    UserInfoHandler(MyUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        this.activity.loadingIcon.clearAnimation();
        this.activity.loadingView.setVisibility(View.GONE);
        switch (msg.what) {
            case 0:
                ResponseInfo info = msg.getData().getParcelable("info");
                if (!TextUtils.isEmpty(info.getContent()) && MyUserInfoActivity.handleUserInfoResult(this.activity, info) == 1) {
                    fillForm(this.activity, this.activity.userInfo);
                    this.activity.scrollView.setVisibility(View.VISIBLE);
                } else {
                    MyUserInfoActivity.showRetry(this.activity);
                }
                this.activity.toast = HttpUtils.showToast(this.activity, this.activity.toast, info.getCode());
                return;
            case 1:
                MyUserInfoActivity.showRetry(this.activity);
                this.activity.toast = CommonUtils.showToast(this.activity, this.activity.toast,
                        this.activity.getResources().getString(R.string.error_1));
                return;
            default:
                return;
        }
    }

    /** Field pairing as in JsonUtil.parseMyUserInfo. */
    static void fillForm(MyUserInfoActivity activity, Article user) {
        activity.usernameView.setText(user.getAuthor());
        activity.scoreView.setText(String.valueOf(user.getViews()));
        activity.nameEdit.setText(user.getSource());
        activity.maleButton.setChecked("男".equals(user.getDate()));
        activity.femaleButton.setChecked("女".equals(user.getDate()));
        activity.qqEdit.setText(user.getSummary());
        activity.emailEdit.setText(user.getCover());
        activity.weiboEdit.setText(user.getUrl());
        activity.qqWeiboEdit.setText(user.getCategory());
        activity.calendar = CommonUtils.parseDate(user.getTags());
        activity.birthdayView.setText(activity.calendar == null ? "" : CommonUtils.formatDate(activity.calendar.getTime(), "yyyy-MM-dd"));
        activity.giveCountView.setText(String.valueOf(user.getLikes()));
        activity.jobEdit.setText(user.getContent());
        activity.weixinEdit.setText(user.getLanguage());
        activity.addressEdit.setText(user.getCopyright());
        activity.childrenAgeView.setText(String.valueOf(user.getWordCount()));
        activity.childrenSchoolEdit.setText(user.getRemark());
        if (activity.avatarBitmap != null) {
            activity.avatarView.setImageBitmap(activity.avatarBitmap);
        }
    }
}
