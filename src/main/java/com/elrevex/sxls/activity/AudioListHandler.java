/*
 * Applies background track work to LocalAudioListActivity on the thread that created the handler.
 * Message 2 reports a timeout if the progress dialog is still showing, and message 1 reports a
 * finished operation on the track whose flag id it carries.
 */
package com.elrevex.sxls.activity;

import android.os.Handler;
import android.os.Message;

import com.elrevex.sxls.common.CommonUtils;

final class AudioListHandler extends Handler {
    final LocalAudioListActivity activity;

    AudioListHandler(LocalAudioListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 2: // 操作超时
                // No toast is shown if the dialog was already closed by a finished operation.
                if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                    activity.progressDialog.cancel();
                    activity.toast = CommonUtils.showToast(activity,
                                    activity.toast, "操作超时，请重试");
                }
                break;

            case 1: // 删除完成
                // -1 is the default when the bundle has no flagid, and such a message is ignored.
                int taskId = msg.getData().getInt("flagid", -1);
                if (taskId != -1) {
                    // flagid is the track's getFlagId() value. A track missing from the list
                    // leaves the dialog open until the timeout.
                    int position = LocalAudioListActivity.findTrackPosition(activity, taskId);
                    if (position != -1) {
                        // Without isRemove the row stays and the list is only refreshed; the
                        // dialog is closed either way.
                        if (msg.getData().getBoolean("isRemove", false)) {
                            activity.tracks.remove(position);
                        }
                        activity.audioAdapter.refresh();
                        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                            activity.progressDialog.cancel();
                        }
                    }
                }
                break;

            default:
                break;
        }
    }
}
