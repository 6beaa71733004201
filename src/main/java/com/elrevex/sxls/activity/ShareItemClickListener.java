package com.elrevex.sxls.activity;

import android.view.View;
import android.widget.AdapterView;

import com.elrevex.sxls.common.CommonUtils;

/**
 * Account binding needs the share platforms' sign-in SDKs, which this build does not have: a tap
 * on a row only says so.
 */
final class ShareItemClickListener implements AdapterView.OnItemClickListener {
    final SettingActivity activity;

    ShareItemClickListener(SettingActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.activity.toast = CommonUtils.showToast(this.activity, this.activity.toast, "此版本不支持账号绑定");
    }
}
