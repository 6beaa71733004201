package com.elrevex.sxls.activity;

import android.os.Bundle;
import android.os.Message;

import com.elrevex.sxls.common.CommonUtils;
import com.elrevex.sxls.entity.Attachment;
import com.elrevex.sxls.entity.Category;
import com.elrevex.sxls.entity.DownloadTask;

final class AudioSaveTask implements Runnable {
	final AudioItemActionListener listener;
	private final Attachment audioItem;
	
	AudioSaveTask(AudioItemActionListener listener,Attachment audioItem){
		this.listener=listener;
		this.audioItem=audioItem;
	}
	@Override
	public void run() {
		if (!listener.activity.albumDao.exists(listener.activity.album
				.getBookId())) {
			Category category = new Category();
			category.setCount(listener.activity.album.getBookId());
			category.setIconUrl(listener.activity.album.getSummary());
			category.setName(listener.activity.album.getTitle());
			category.setLabel(listener.activity.album.getPublisher());
			category.setDescription(listener.activity.album.getCategory());
			category.setExtra(listener.activity.album.getCover());
			if (listener.activity.albumDao.insert(category) <= 0L) {
				listener.activity.toast = CommonUtils.showToast(listener.activity,
						listener.activity.toast, "存入本地数据库失败");
				return;
			}
		}
		if (!listener.activity.audioDao.exists(audioItem.getType())) {
			DownloadTask task = new DownloadTask();
			task.setRetryCount(audioItem.getType());
			task.setTempPath(audioItem.getMimeType());
			task.setUrl(audioItem.getTitle());
			task.setProgress(listener.activity.album.getBookId());
			task.setSavePath(audioItem.getTag());
			task.setFileName(audioItem.getNote());
			task.setLastModified(audioItem.getHash());
			task.setDownloadedBytes(0L);
			task.setTotalBytes(audioItem.getHeight());
			task.setStartTime(audioItem.getSize());
			task.setEndTime(0L);
			task.setPageCount(4);
			task.setMd5(audioItem.getPath());
			task.setMessage(audioItem.getCaption());
			task.setContentType(audioItem.getSource());
			if (listener.activity.audioDao.insert(task) <= 0L) {
				listener.activity.toast = CommonUtils.showToast(listener.activity,
						listener.activity.toast, "存入本地数据库失败");
				return;
			}
			listener.activity.downloadService.addTask(task);
			Message message = new Message();
			message.setData(new Bundle());
			message.what = 2;
			listener.activity.handler.sendMessage(message);
		}
	}

}
