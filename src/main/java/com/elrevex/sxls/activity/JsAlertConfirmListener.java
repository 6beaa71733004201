/*
 * Confirms the pending JavaScript alert when the dialog button is pressed, which lets the page's
 * alert() call return.
 */
package com.elrevex.sxls.activity;

import android.content.DialogInterface;
import android.webkit.JsResult;

final class JsAlertConfirmListener implements DialogInterface.OnClickListener {
    private final JsResult result;
    final AlertWebChromeClient client;
    
    JsAlertConfirmListener(AlertWebChromeClient client, JsResult result) {
        super();
        this.client = client;
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        result.confirm();
    }
}
