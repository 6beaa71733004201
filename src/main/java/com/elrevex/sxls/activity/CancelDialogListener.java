/*
 * Dialog button for GiveCountActivity that only cancels its dialog, whatever button index is
 * passed.
 */
package com.elrevex.sxls.activity;

import android.content.DialogInterface;

final class CancelDialogListener implements android.content.DialogInterface.OnClickListener {

    final GiveCountActivity activity;

    CancelDialogListener(GiveCountActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }

}
