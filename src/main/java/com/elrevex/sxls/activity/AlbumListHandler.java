/*
 * Applies the results of background album work to LocalAlbumListActivity on the thread that
 * created the handler. Message 2 reports a timeout, and message 1 reports a finished delete, with
 * the album id under the key flagid.
 */
package com.elrevex.sxls.activity;

import android.os.Handler;
import android.os.Message;

import com.elrevex.sxls.common.CommonUtils;

final class AlbumListHandler extends Handler {
    final LocalAlbumListActivity activity;

    AlbumListHandler(LocalAlbumListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 2: // 操作超时
                // The timeout toast appears only while the dialog is still showing, so a delete
                // that already finished gets no toast.
                if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                    activity.progressDialog.cancel();
                    activity.toast = CommonUtils.showToast(activity,
                    		activity.toast, "操作超时，请重试");
                }
                break;

            case 1: // 删除完成
                // -1 is the default when the bundle has no flagid.
                int albumId = msg.getData().getInt("flagid", -1);
                if (albumId != -1) {
                    int position = activity.findPosById(albumId);
                    // An id not found in the list leaves the dialog open, and only the timeout
                    // message closes it then.
                    if (position != -1) {
                        activity.albums.remove(position);
                        activity.albumAdapter.refresh();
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
