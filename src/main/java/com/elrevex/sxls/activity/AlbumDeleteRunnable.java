package com.elrevex.sxls.activity;

import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.util.Log;

import com.elrevex.sxls.c.PathConfig;
import com.elrevex.sxls.entity.LocalAlbum;
import com.elrevex.sxls.entity.AudioInfo;
import com.elrevex.sxls.util.FileUtils;
import com.elrevex.sxls.util.HashUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Deletes an album on a worker thread in order: stop its downloads, delete its files, then remove
 * its database rows.
 */
final class AlbumDeleteRunnable implements Runnable {
    final AlbumItemListener parent;

    private final LocalAlbum album;

    AlbumDeleteRunnable(AlbumItemListener parent, LocalAlbum album) {
        this.parent = parent;
        this.album = album;
    }

    @Override
    public void run() {
        Log.i("XFMain", "新一轮删除开始：" + this.album.getTitle() + "," + this.album.getAlbumId());
        // 根据专辑ID查询本地操作
        List<AudioInfo> audioInfos = parent.activity.audioDao.queryByAlbumId(this.album.getAlbumId()); // 选中的专辑的历史音频
        Log.i("XFMain", "audioInfos：" + audioInfos.size() + "," + this.album.getAlbumId());
        // Set when one of this album's tasks is the one now downloading. Database cleanup then
        // waits for the stop broadcast.
        boolean downloading = false;
        // 中断所有下载任务
        List<Integer> flagids = new ArrayList<Integer>();

        // Each task's getFlagId() value is compared with the flag id of the one now
        // being downloaded.
        int downloadFlagId = parent.activity.downloadService.getCurrentId();
        for (int i = 0; i < audioInfos.size(); i++) {
            // 状态为 4 的跳过
            if (audioInfos.get(i).getState() == 4) {
                // Status 4 entries are left out of the removal list, but their files are still
                // deleted in the loop below.
                continue;
            }
            
            int removeFlagId = audioInfos.get(i).getFlagId();
            if (downloadFlagId == removeFlagId && audioInfos.get(i).getState() == 1) {
                Log.i("XFMain", "正在下载的flagid：" + downloadFlagId);
                downloading = true;
            }

            Log.i("XFMain", "需要删除的flagid：" + removeFlagId);
            flagids.add(removeFlagId);
        }

        if (downloading) {
            // 删除正在下载的
            parent.activity.downloadService.getState();
            parent.activity.downloadService.getState();
            Log.i("XFMain", "等待停止下载");
            // deletingAlbumId holds the album id so DownloadStopReceiver can finish the delete when
            // flag 8 arrives; it is set before the stop request so that flag 8 cannot come first.
            parent.activity.deletingAlbumId = this.album.getAlbumId();
        }

        // All collected flag ids are removed in one call. The array is empty when every entry has
        // status 4 or the album has no tasks.
        parent.activity.downloadService.deleteTasks(flagids.toArray());
        parent.activity.audioDao.deleteByAlbumId(this.album.getAlbumId());

        // 获取分卷下载状态
        Log.i("XFMain", "下载状态：" + parent.activity.downloadService.getState());

        // 根据列表删除本地文件
        for (int i = 0; i < audioInfos.size(); i++) {
            // The file name is the hash of downloadUrl and flag id joined as strings. For
            // example, "http://x/a.mp3" and 12 hash "http://x/a.mp312", stored as <hash>.data under
            // appDataDir.
            Log.i("XFMain", "删除下载文件：" + audioInfos.get(i).getDownloadUrl());
            FileUtils.deleteFile(Environment.getExternalStorageDirectory()
                    .getPath()
                    + PathConfig.appDataDir
                    + HashUtils.hash(String.valueOf(audioInfos.get(i).getDownloadUrl()) + audioInfos.get(i).getFlagId())
                    + ".data");
        }

        // 删除本地中的专辑（audio，album，upload）
        if (downloading) {
            parent.activity.downloadService.getState();
            parent.activity.downloadService.getState();
        } else {
            // With nothing downloading, the rows are removed now. Message 1 then tells the handler
            // to drop the album row.
            Log.i("XFMain", "直接关闭删除框");
            // 直接删除
            parent.activity.albumDao.deleteByAlbumId(this.album.getAlbumId());
            parent.activity.audioDao.deleteByAlbumId(this.album.getAlbumId());
            parent.activity.collectDao.deleteByAlbumId(this.album.getAlbumId());
            Message message = new Message();
            Bundle data = new Bundle();
            // The "flagid" key carries the album id here, and AlbumListHandler reads that same
            // key.
            data.putInt("flagid", this.album.getAlbumId());
            message.setData(data);
            message.what = 1;
            parent.activity.handler.sendMessage(message);
        }
    }
}
