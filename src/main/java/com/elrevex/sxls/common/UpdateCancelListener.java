/*
 * Closes the update prompt when its decline button is pressed; no download starts.
 */
package com.elrevex.sxls.common;

import android.content.DialogInterface;

final class UpdateCancelListener implements DialogInterface.OnClickListener {
    UpdateCancelListener() {
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        dialog.dismiss();
    }
}
