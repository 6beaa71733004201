/*
 * Finishes an album delete that AlbumDeleteRunnable deferred because one of its tracks was
 * downloading. On a broadcast with flag 8, it deletes the rows for activity.deletingAlbumId from
 * the album, audio and collect DAOs and removes the album from the list. It then closes the dialog
 * and resets the id to -1.
 */
package com.elrevex.sxls.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

final class DownloadStopReceiver extends BroadcastReceiver {
    final LocalAlbumListActivity activity;

    DownloadStopReceiver(LocalAlbumListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts without the flag extra read as -1 and are ignored.
        if (intent.getIntExtra("flag", -1) == 8) {
            Log.i("XFMain", "本地专辑：接收删除正在下载的：" + activity.deletingAlbumId);
            // 删除选中的专辑
            activity.albumDao.deleteByAlbumId(activity.deletingAlbumId);
            activity.audioDao.deleteByAlbumId(activity.deletingAlbumId);
            activity.collectDao.deleteByAlbumId(activity.deletingAlbumId);

            final int position = activity.findPosById(activity.deletingAlbumId);
            if (position != -1) {
                activity.albums.remove(position);
                activity.albumAdapter.refresh();
                // 关闭等待框
                if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                    activity.progressDialog.cancel();
                }
            }
            // The reset happens even when the album was not found in the list.
            activity.deletingAlbumId = -1;
        }
    }

}
