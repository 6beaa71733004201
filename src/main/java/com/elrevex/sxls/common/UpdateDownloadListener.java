/*
 * Receives DownloadTask events for an app update and mirrors them in a ProgressDialog. Start and
 * progress events update the dialog message. Success closes the dialog and launches the downloaded
 * package, while failure closes it and offers retry or cancel. The UpdateInfo is held so a retry
 * can restart the same download.
 */
package com.elrevex.sxls.common;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.elrevex.sxls.download.DownloadListener;
import com.elrevex.sxls.download.DownloadTask;
import com.elrevex.sxls.entity.UpdateInfo;

final class UpdateDownloadListener implements DownloadListener {

    private final ProgressDialog progressDialog;
    private final DownloadTask apkSource;
    private final Context context;
    private final UpdateInfo info;

    UpdateDownloadListener(ProgressDialog dialog, DownloadTask source, Context context, UpdateInfo info) {
        progressDialog = dialog;
        apkSource = source;
        this.context = context;
        this.info = info;
    }

    @Override
    public final void onSuccess() {
        progressDialog.cancel();
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setDataAndType(Uri.parse((new StringBuilder("file://")).append(apkSource.getFilePath()).toString()), "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    @Override
    public final void onProgress(int progress) {
        progressDialog.setProgress(progress);
        // Progress 42 sets the bar to 42 and the message to the downloading prefix followed by
        // 42%...
        progressDialog.setMessage((new StringBuilder("正在下载")).append(progress).append("%...").toString());
    }

    @Override
    public final void onFailure() {

        progressDialog.cancel();
        (new android.app.AlertDialog.Builder(context)).setMessage("更新失败，请重试").setTitle("提示").setPositiveButton("重试", new RetryClickListener(this, context, info)).setNegativeButton("取消", new CancelClickListener(this)).create().show();
    }

    @Override
    public final void onStart() {
        progressDialog.setMessage("准备下载...");
    }

    @Override
    public final void onCancel() {
        Toast.makeText(context, "更新取消", Toast.LENGTH_SHORT).show();
    }
}
