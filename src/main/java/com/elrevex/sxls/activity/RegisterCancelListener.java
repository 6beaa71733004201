/*
 * When the dialog it is attached to is cancelled, it interrupts a running RegisterTask and clears
 * the activity's reference, so that task's onPostExecute is skipped.
 */
package com.elrevex.sxls.activity;

import android.content.DialogInterface;

final class RegisterCancelListener implements DialogInterface.OnCancelListener {
    final RegisterActivity activity;

    RegisterCancelListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        if (this.activity.registerTask != null && !this.activity.registerTask.isCancelled()) {
            this.activity.registerTask.cancel(true);
            this.activity.registerTask = null;
        }
    }
}
