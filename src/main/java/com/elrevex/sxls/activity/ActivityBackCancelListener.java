/*
 * Turns cancelling a dialog into a Back key press on the owning activity, so a cancel behaves like
 * the activity's own Back handling in onKeyDown.
 */
package com.elrevex.sxls.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.KeyEvent;

public final class ActivityBackCancelListener implements DialogInterface.OnCancelListener {
    Activity activity;

    public ActivityBackCancelListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        // The KeyEvent is passed as null, so the activity's onKeyDown must handle Back without
        // reading the event object.
        this.activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
    }
}
