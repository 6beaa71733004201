package com.elrevex.sxls.common;

import android.content.DialogInterface;

final class CancelClickListener2 implements DialogInterface.OnClickListener {
    CancelClickListener2() {
    }

    public final void onClick(DialogInterface dialog, int which) {
        // cancel() also fires any OnCancelListener set on the dialog.
        dialog.cancel();
    }
}
