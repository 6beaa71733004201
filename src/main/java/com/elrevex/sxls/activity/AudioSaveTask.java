/*
 * Background job that saves an audio item for download. It makes sure a local album row exists,
 * inserts an AudioInfo for the item unless one already exists, queues it on the download service
 * and posts message 2 to the activity's handler. If either insert fails, a toast is shown and the
 * job stops before anything is queued.
 */
package com.elrevex.sxls.activity;

import android.os.Bundle;
import android.os.Message;

import com.elrevex.sxls.common.CommonUtils;
import com.elrevex.sxls.entity.AudioItem;
import com.elrevex.sxls.entity.LocalAlbum;
import com.elrevex.sxls.entity.AudioInfo;

final class AudioSaveTask implements Runnable {
	final AudioItemActionListener listener;
	private final AudioItem audioItem;
	
	AudioSaveTask(AudioItemActionListener listener,AudioItem audioItem){
		this.listener=listener;
		this.audioItem=audioItem;
	}
	@Override
	public void run() {
		// The album check passes the album id to existsByFlagId, and the album row is inserted
		// only when that returns false.
		if (!listener.activity.albumDao.existsByFlagId(listener.activity.album
				.getId())) {
			LocalAlbum localAlbum = new LocalAlbum();
			localAlbum.setAlbumId(listener.activity.album.getId());
			localAlbum.setBgColor(listener.activity.album.getBgColor());
			localAlbum.setTitle(listener.activity.album.getTitle());
			localAlbum.setSubtitle(listener.activity.album.getSubtitle());
			localAlbum.setImageUrl(listener.activity.album.getImageUrl());
			localAlbum.setInfoAddTime(listener.activity.album.getAddTime());
			if (listener.activity.albumDao.insert(localAlbum) <= 0L) {
				listener.activity.toast = CommonUtils.showToast(listener.activity,
						listener.activity.toast, "存入本地数据库失败");
				return;
			}
		}
		// If the item is already stored, nothing happens: no task is queued and no message is
		// sent.
		if (!listener.activity.audioDao.exists(audioItem.getId())) {
			AudioInfo task = new AudioInfo();
			task.setFlagId(audioItem.getId());
			task.setBgColor(audioItem.getBgColor());
			task.setTitle(audioItem.getTitle());
			task.setAlbumId(listener.activity.album.getId());
			task.setAuthor(audioItem.getAuthor());
			task.setAddTime(audioItem.getNote());
			task.setDownloadUrl(audioItem.getFileUrl());
			task.setDownloadSize(0L);
			task.setFileSize(audioItem.getFileSize());
			task.setDuration(audioItem.getDuration());
			task.setPlayDuration(0L);
			task.setState(4);
			task.setImageUrl(audioItem.getImageUrl());
			task.setUrl(audioItem.getUrl());
			task.setInfoAddTime(audioItem.getAddTime());
			// A return value of zero or less from insert counts as failure, the same rule used for
			// the album row.
			if (listener.activity.audioDao.insert(task) <= 0L) {
				listener.activity.toast = CommonUtils.showToast(listener.activity,
						listener.activity.toast, "存入本地数据库失败");
				return;
			}
			// The task is queued only after its insert has succeeded.
			listener.activity.downloadService.addTask(task);
			Message message = new Message();
			message.setData(new Bundle());
			message.what = 2;
			listener.activity.handler.sendMessage(message);
		}
	}

}
