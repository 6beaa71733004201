/*
 * Handles the profile screen's buttons. Back finishes the activity. Save checks the network, then
 * shows the progress dialog and starts the save. The birthday and child age fields open a date
 * picker or an age list dialog.
 */
package com.elrevex.sxls.activity;

import android.app.AlertDialog;
import android.view.View;

import com.elrevex.sxls.R;
import com.elrevex.sxls.common.CommonUtils;
import com.elrevex.sxls.util.NetworkUtil;

final class UserInfoClickListener implements View.OnClickListener {
    final MyUserInfoActivity activity;

    UserInfoClickListener(MyUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_left) {
            this.activity.finish();
        } else if (id == R.id.btn_do) {
            if (!NetworkUtil.isNetworkAvailable(this.activity)) {
                this.activity.toast = CommonUtils.showToast(this.activity, this.activity.toast,
                        this.activity.getResources().getString(R.string.error_1));
                return;
            }
            // The progress dialog is shown before startSave, so a save never begins without the
            // dialog that UserSaveTask closes when it finishes.
            MyUserInfoActivity.showProgress(this.activity, "正在保存...");
            MyUserInfoActivity.startSave(this.activity);
        } else if (id == R.id.tv_birthday) {
            MyUserInfoActivity.showDatePicker(this.activity);
        } else if (id == R.id.tv_childrenage) {
            // The chosen age is handled by ChildrenAgeSelectListener, which also supplies the AGES
            // list shown here.
            new AlertDialog.Builder(this.activity).setTitle("孩子年龄")
                    .setItems(ChildrenAgeSelectListener.AGES, new ChildrenAgeSelectListener(this.activity)).create().show();
        }
    }
}
