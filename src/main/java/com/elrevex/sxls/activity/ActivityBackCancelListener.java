package com.elrevex.sxls.activity;

import android.app.Activity;
import android.content.DialogInterface;

public final class ActivityBackCancelListener implements DialogInterface.OnCancelListener {
    Activity activity;

    public ActivityBackCancelListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        // 4 is KeyEvent.KEYCODE_BACK
        this.activity.onKeyDown(4, null);
    }
}
