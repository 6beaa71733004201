/*
 * Shows JavaScript alerts from GiveCountActivity's web view as native dialogs and copies page load
 * progress onto the activity's progress bar.
 */
package com.elrevex.sxls.activity;

import android.app.AlertDialog;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class AlertWebChromeClient extends WebChromeClient {
    final GiveCountActivity activity;
    
    AlertWebChromeClient(GiveCountActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        new AlertDialog.Builder(this.activity)
        .setTitle("提示")
        .setMessage(message)
        .setPositiveButton("确定", new JsAlertConfirmListener(this, result))
        .create()
        .show();
        // Returning true tells the WebView the alert is handled here, and the page waits until
        // JsAlertConfirmListener confirms the result.
        return true;
    }
    
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        activity.progressBar.setProgress(newProgress);
    }
}
