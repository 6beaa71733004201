package com.elrevex.sxls.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.elrevex.sxls.R;
import com.elrevex.sxls.common.CommonUtils;
import com.elrevex.sxls.entity.AudioItem;
import com.elrevex.sxls.entity.DownloadTask;
import com.elrevex.sxls.adapter.OnShopButtonClickListener;
import com.elrevex.sxls.util.FileUtils;
import com.elrevex.sxls.util.HashUtils;
import com.elrevex.sxls.util.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

final class AudioItemActionListener implements
		OnShopButtonClickListener {
	final AudioShopActivity activity;

	AudioItemActionListener(final AudioShopActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onButtonClick(View view, final AudioItem audio){
		activity.moreButton = (Button) view;
		String buttonText = activity.moreButton.getText().toString();
		if (buttonText.equals("播放")) {
			final DownloadTask localAudio = activity.favoriteStore.find(audio
					.getId());
			if (localAudio.getPageCount() == 4) {
				String fileName = HashUtils.hash(new StringBuilder(String.valueOf(
						localAudio.getLastModified())).append(
						localAudio.getRetryCount()).toString());
				final String mFile = new StringBuilder(
						String.valueOf(activity.cachePath)).append(fileName)
						.append(".data").toString();
				if (!FileUtils.fileExists(mFile)) {
					activity.toast5 = CommonUtils.showToast(activity, activity.toast5,
							"文件不存在，请重新下载");
					return;
				}
				activity.playerService.setAlbumId(activity.album.getId());
				activity.playerService.setPlayMode(1);
				if (activity.playerService.getPlayMode() == 3) {
					activity.showProgressDialog(activity,
							"正在准备播放...");
					new Thread(new AudioDownloadTask(this,localAudio)).start();
				} else {
					activity.playerService.play(localAudio.getErrorCode());
					activity.startActivity(new Intent(
							activity, PlayerActivity.class));
				}
			}
		} else if (buttonText.equals("下载")) {
			activity.showProgressDialog(activity,
					"正在操作...");
			new Thread(new AudioSaveTask(this,audio)).start();
		} else if (buttonText.equals("试听")) {
			if (!NetworkUtil.isNetworkAvailable(activity))
				activity.toast5 = CommonUtils.showToast(activity, activity.toast5,
						activity.getResources().getString(R.string.error_1));
			else {
				activity.startActivity(new Intent(activity,
						PlayerActivity.class));
				activity.playerService.setPlayMode(3);
				boolean exist = activity.playerService.setAlbumId(activity.album.getId());
				if (exist) {
					final List<DownloadTask> currentList = new ArrayList<DownloadTask>();
					for (AudioItem t : activity.items) {
						if (t.isFree()) {
							DownloadTask task = new DownloadTask();

							task.setErrorCode(t.getId());
							task.setProgress(activity.album.getId());
							task.setSavePath(t.getAuthor());
							task.setTempPath(t.getBgColor());
							task.setFileName(t.getNote());
							task.setLastModified(t.getFileUrl());
							task.setDownloadedBytes(0L);
							task.setStartTime(t.getDuration());
							task.setTotalBytes(t.getFileSize());
							task.setRetryCount(t.getId());
							task.setPaused(t.isFree());
							task.setMd5(t.getImageUrl());
							task.setContentType(t.getAddTime());
							task.setEndTime(0L);
							task.setPageCount(4);
							task.setUrl(t.getTitle());
							currentList.add(task);
						}
					}
					activity.playerService.setPlaylist(currentList);
				}
				activity.playerService.play(audio.getId());

			}
		} else if (buttonText.equals("捐赠")) {
			activity.startActivity(new Intent(activity,
					AlbumShopDetailActivity.class)
					.putExtra("id", activity.album.getId()).putExtra(
							"title", activity.album.getTitle()));
			activity.finish();
		}
	}
}
