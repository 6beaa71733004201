package com.elrevex.sxls.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.elrevex.sxls.entity.AudioInfo;
import com.elrevex.sxls.util.FileUtils;
import com.elrevex.sxls.util.HashUtils;

/**
 * Handles track row taps. A finished download plays, or offers a redownload if its file is
 * missing, and any other status opens the details.
 */
final class AudioItemClickListener implements AdapterView.OnItemClickListener {
    final LocalAudioListActivity activity;

    AudioItemClickListener(LocalAudioListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes tracks directly, so the adapter rows must keep the same order as that
        // list.
        final AudioInfo audio = (AudioInfo) activity.tracks.get(position);
        // 文件完全下载，存在
        if (audio.getState() == 4) {
            // 文件是否存在，不存在，重新下载
            if (!FileUtils.fileExists(activity.localPath
                    + HashUtils.hash(String.valueOf(audio.getDownloadUrl()) + audio.getFlagId())
                    + ".data")) {
                // The file is checked at localPath using the same hash of downloadUrl and flag id
                // that the delete code uses.
                new AlertDialog.Builder(activity)
                        .setMessage("文件不存在，是否重新下载？")
                        .setNegativeButton("取消", new RedownloadCancelListener(this))
                        .setPositiveButton("下载", new RedownloadListener(this, audio))
                        .create().show();
            } else {
                // 播放当前选中的音频
                activity.playerService.setAlbumId(activity.albumId);
                // The album id and play type 1 are set before either play path runs.
                activity.playerService.setPlayType(1);
                // Play mode 3 prepares on a worker thread behind a dialog. Other modes play by
                // getId() at once and open the player.
                if (activity.playerService.getPlayMode() == 3) {
                    LocalAudioListActivity.showProgressDialog(activity, "正在准备播放...");
                    new Thread(new PlayPrepareRunnable(this, audio)).start();
                } else {
                    activity.playerService.playAudio(audio.getId());
                    final Intent intent = new Intent(activity, PlayerActivity.class);
                    activity.startActivity(intent);
                }
            }
        } else {
            // 打开音频详情
            LocalAudioListActivity.showOperationDialog(activity, position, audio);
        }
    }
}
