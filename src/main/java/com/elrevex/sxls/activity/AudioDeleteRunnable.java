/*
 * Deletes one track off the UI thread. A track that still has a download task is passed to the
 * download service's deleteTask. Any other track is removed from the player in modes 1 and 2, and
 * its data file and its rows in trackDao and collectDao are deleted. Message 1 then carries its
 * flag id to the activity's handler.
 */
package com.elrevex.sxls.activity;

import android.os.Bundle;
import android.os.Environment;
import android.os.Message;

import com.elrevex.sxls.c.PathConfig;
import com.elrevex.sxls.entity.AudioInfo;
import com.elrevex.sxls.util.FileUtils;
import com.elrevex.sxls.util.HashUtils;

final class AudioDeleteRunnable implements Runnable {
	final AudioDeleteListener parent;

	private final AudioInfo audio;

	AudioDeleteRunnable(AudioDeleteListener parent,
			AudioInfo audio) {
		this.parent = parent;
		this.audio = audio;
	}

	@Override
	public void run() {
		int taskIndex = parent.activity.downloadService
				.indexOfTask(audio.getFlagId());
		// Only this check decides the path: a flag id with a download task goes to the download
		// service, and no message is sent from this branch.
		if (taskIndex != -1) {
			parent.activity.downloadService.deleteTask(audio.getFlagId(), new int[]{});
		} else {
			// In play modes 1 and 2, the track is removed from
			// the player by getId() before its file is deleted.
			if (parent.activity.playerService.getMode() == 1
					|| parent.activity.playerService.getMode() == 2) {
				parent.activity.playerService.removeAudio(audio.getId());
			}
			// 根据下载地址删除文件
			FileUtils
					.deleteFile(Environment.getExternalStorageDirectory()
							.getPath()
							+ PathConfig.appDataDir
							+ HashUtils
									.hash(String.valueOf(audio.getDownloadUrl()) + audio.getFlagId())
							+ ".data");
			
			parent.activity.trackDao.deleteByFlagId(audio.getFlagId()); // 删空音频文件信息根据id
			parent.activity.collectDao.deleteByFlagId(
					audio.getFlagId());
			Message message = new Message();
			Bundle data = new Bundle();
			data.putInt("flagid",
					audio.getFlagId());
			// isRemove true makes AudioListHandler remove the row instead of only refreshing the
			// list.
			data.putBoolean("isRemove", true);
			message.setData(data);
			message.what = 1;
			parent.activity.handler.sendMessage(message);
		}
	}
}
