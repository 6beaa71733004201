/*
 * Runs off the UI thread, resets the download on disk, in the database and in memory, then
 * notifies the list activity's handler.
 */
package com.elrevex.sxls.activity;

import android.os.Bundle;
import android.os.Environment;
import android.os.Message;

import com.elrevex.sxls.c.PathConfig;
import com.elrevex.sxls.entity.AudioInfo;
import com.elrevex.sxls.util.FileUtils;
import com.elrevex.sxls.util.HashUtils;

/**
 * Cancels a download the service does not hold: deletes its temp file, resets its row to state 0
 * and posts message 1 without isRemove, so the row stays and the dialog closes.
 */
final class CancelDownloadRunnable implements Runnable {
	final LocalAudioListActivity activity;

	private final AudioInfo task;

	CancelDownloadRunnable(LocalAudioListActivity activity, AudioInfo task) {
		this.activity = activity;
		this.task = task;
	}

	@Override
	public void run() {
		// The temp file name is the hash of the download URL joined with the flag id plus ".temp",
		// so it must match the name the download wrote.
		FileUtils.deleteFile(Environment.getExternalStorageDirectory().getPath()
				+ PathConfig.cacheDir
				+ HashUtils.hash(String.valueOf(task.getDownloadUrl()) + task.getFlagId())
				+ ".temp");
		activity.trackDao.resetByFlagId(task.getFlagId());
		// The in-memory item is reset too, so the list shows it as not downloaded without
		// reloading from the database.
		task.setState(0);
		task.setDownloadSize(0);
		Message message = new Message();
		Bundle data = new Bundle();
		data.putInt("flagid", task.getFlagId());
		message.setData(data);
		message.what = 1;
		activity.handler.sendMessage(message);
	}
}
