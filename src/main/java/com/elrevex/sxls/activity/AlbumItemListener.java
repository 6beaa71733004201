/*
 * Routes the three actions on an album row of LocalAlbumListActivity. Select opens the album's
 * shop detail page, open lists its local tracks unless the adapter is in edit mode, and the action
 * deletes the album.
 */
package com.elrevex.sxls.activity;

import android.content.Intent;

import com.elrevex.sxls.adapter.LocalAlbumListener;
import com.elrevex.sxls.entity.LocalAlbum;

final class AlbumItemListener implements LocalAlbumListener {
    final LocalAlbumListActivity activity;

    AlbumItemListener(LocalAlbumListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelect(LocalAlbum album) {
        // getAlbumId() is passed as the album id, in the "id" extra here and the "aid" extra below.
        activity.startActivity(new Intent(activity,
                AlbumShopDetailActivity.class).putExtra("id", album.getAlbumId())
                .putExtra("title", album.getTitle()));
    }

    @Override
    public void onAction(LocalAlbum album) {
        activity.showProgressDialog("正在删除...");
        // The delete runs off the UI thread. The dialog shown first is closed by the activity's
        // handler, or, for an album with a track still downloading, by DownloadStopReceiver.
        new Thread(new AlbumDeleteRunnable(this, album)).start();
    }

    @Override
    public void onOpen(LocalAlbum album) {
        if (activity.albumAdapter.isEditMode() == false) {
            activity.startActivity(new Intent(activity,
                    LocalAudioListActivity.class).putExtra("aid",
                    album.getAlbumId()).putExtra("title", album.getTitle()));
        }
    }
};
