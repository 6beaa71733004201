/*
 * Receives UserInfoRunnable's profile load result on the main thread. It hides the loading
 * indicator first. Message 0 parses the response and either fills the form or shows the retry
 * view. Message 1 shows the retry view with the no-network toast. fillForm copies a UserInfo into
 * the activity's views, including the avatar bitmap that the runnable already downloaded.
 */
package com.elrevex.sxls.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.elrevex.sxls.R;
import com.elrevex.sxls.common.CommonUtils;
import com.elrevex.sxls.entity.UserInfo;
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
        // The loading animation and view are cleared for every message, before the switch,
        // whatever its what value.
        this.activity.loadingIcon.clearAnimation();
        this.activity.loadingView.setVisibility(View.GONE);
        switch (msg.what) {
            case 0:
                ResponseInfo info = msg.getData().getParcelable("info");
                // The form is filled from activity.userInfo only when the content is non-empty and
                // handleUserInfoResult returns 1. Anything else leaves the form hidden and shows
                // the retry view.
                if (!TextUtils.isEmpty(info.getContent()) && MyUserInfoActivity.handleUserInfoResult(this.activity, info) == 1) {
                    fillForm(this.activity, this.activity.userInfo);
                    this.activity.scrollView.setVisibility(View.VISIBLE);
                } else {
                    MyUserInfoActivity.showRetry(this.activity);
                }
                // The HTTP code toast follows either branch, so a failed parse still reports the
                // response code.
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
    static void fillForm(MyUserInfoActivity activity, UserInfo user) {
        activity.usernameView.setText(user.getUsername());
        activity.scoreView.setText(String.valueOf(user.getScore()));
        activity.nameEdit.setText(user.getName());
        // Both radio buttons are set from the same value, so an empty or unknown gender leaves
        // both unchecked.
        activity.maleButton.setChecked("男".equals(user.getGender()));
        activity.femaleButton.setChecked("女".equals(user.getGender()));
        activity.qqEdit.setText(user.getQq());
        activity.emailEdit.setText(user.getEmail());
        activity.weiboEdit.setText(user.getWeibo());
        activity.qqWeiboEdit.setText(user.getQqWeibo());
        // The birthday is parsed into activity.calendar, which UserSaveTask formats back for
        // saving. A null result shows an empty field, and an empty birthday is then sent.
        activity.calendar = CommonUtils.parseDate(user.getBirthday());
        activity.birthdayView.setText(activity.calendar == null ? "" : CommonUtils.formatDate(activity.calendar.getTime(), "yyyy-MM-dd"));
        activity.giveCountView.setText(String.valueOf(user.getGiveCount()));
        activity.jobEdit.setText(user.getJob());
        activity.weixinEdit.setText(user.getWeixin());
        activity.addressEdit.setText(user.getAddress());
        activity.childrenAgeView.setText(String.valueOf(user.getChildrenAge()));
        activity.childrenSchoolEdit.setText(user.getChildrenSchool());
        // A null avatarBitmap leaves the avatar view's current image in place.
        if (activity.avatarBitmap != null) {
            activity.avatarView.setImageBitmap(activity.avatarBitmap);
        }
    }
}
