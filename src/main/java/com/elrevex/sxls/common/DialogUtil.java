/*
 * Builds the app's dialogs and a spinner animation, and runs the in-app update flow.
 * showUpdateDialog shows a prompt whose confirm button, through UpdateConfirmListener, calls
 * downloadApk. downloadApk shows a progress dialog, starts a DownloadTask on the update's URL, and
 * passes the dialog, task, context and info to an UpdateDownloadListener. Cancelling the progress
 * dialog reaches DownloadCancelListener, which stops the task if it is still running.
 */
package com.elrevex.sxls.common;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.ListView;

import com.elrevex.sxls.adapter.ItemTitleAdapter;
import com.elrevex.sxls.download.DownloadTask;
import com.elrevex.sxls.entity.UpdateInfo;

public final class DialogUtil {
    /**
     * Shows data as a list inside a dialog; a tap on a row goes to listener, and the single button
     * gets a ListDialogCancelListener.
     */
    public static AlertDialog createListDialog(Context context, String title, String[] data, AdapterView.OnItemClickListener listener) {
        ListView listView = new ListView(context);
        listView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        listView.setAdapter(new ItemTitleAdapter(context, data));
        listView.setOnItemClickListener(listener);
        return new AlertDialog.Builder(context).setView(listView).setTitle(title).setPositiveButton("取消", new ListDialogCancelListener()).create();
    }

    public static RotateAnimation createRotateAnimation(Context context) {
        // Relative to itself, the view spins about its own centre at (0.5, 0.5).
        RotateAnimation circle = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        circle.setDuration(1000);
        circle.setInterpolator(AnimationUtils.loadInterpolator(context, android.R.anim.linear_interpolator));
        circle.setFillAfter(true);
        // Restart mode with an infinite count loops forever, one full turn per second, until the
        // caller cancels it.
        circle.setRepeatMode(Animation.RESTART);
        circle.setRepeatCount(Animation.INFINITE);
        return circle;
    }

    /**
     * The prompt is not cancelable, so the back key cannot dismiss it; only its two buttons close
     * it.
     */
    public static void showUpdateDialog(Context context, UpdateInfo updateInfo) {
        new AlertDialog.Builder(context).setTitle("版本更新").setMessage(updateInfo.getContent()).setPositiveButton("立即更新", new UpdateConfirmListener(context, updateInfo)).setNegativeButton("下次再说", new UpdateCancelListener()).setCancelable(false).create().show();
    }

    public static void downloadApk(Context context, UpdateInfo info) {
        final ProgressDialog progressDialog = new ProgressDialog(context);
        DownloadTask downloadTask = new DownloadTask();
        progressDialog.setMax(100);
        progressDialog.setProgress(0);
        progressDialog.setMessage("连接网络...");
        // A horizontal bar against max 100, so progress is given as a percentage.
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // Touching outside does not cancel, but the back key still can, and that runs the cancel
        // listener that stops the task.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setOnCancelListener(new DownloadCancelListener(downloadTask));
        progressDialog.show();
        // Name, extension and listener are all set before execute, which starts the task at once.
        downloadTask.setFileName("sxlsprj");
        downloadTask.setFileExtension(".apk");
        downloadTask.setOnDownloadListener(new UpdateDownloadListener(progressDialog, downloadTask, context, info));
        downloadTask.execute(new String[]{info.getDownloadUrl()});
    }
}
