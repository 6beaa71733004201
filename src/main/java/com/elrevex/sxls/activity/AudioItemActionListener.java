package com.elrevex.sxls.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.elrevex.sxls.R;
import com.elrevex.sxls.common.CommonUtils;
import com.elrevex.sxls.entity.Attachment;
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
	public void onButtonClick(View view, final Attachment audio){
		activity.clickedButton = (Button) view;
		String buttonText = activity.clickedButton.getText().toString();
		if (buttonText.equals("播放")) {
			final DownloadTask localAudio = activity.audioDao.find(audio
					.getType());
			if (localAudio.getPageCount() == 4) {
				String fileName = HashUtils.hash(new StringBuilder(String.valueOf(
						localAudio.getLastModified())).append(
						localAudio.getRetryCount()).toString());
				final String mFile = new StringBuilder(
						String.valueOf(activity.localPath)).append(fileName)
						.append(".data").toString();
				if (!FileUtils.fileExists(mFile)) {
					activity.toast = CommonUtils.showToast(activity, activity.toast,
							"文件不存在，请重新下载");
					return;
				}
				activity.playerService.setAlbumId(activity.album.getBookId());
				activity.playerService.setPlayMode(1);
				if (activity.playerService.getPlayMode() == 3) {
					activity.showProgressDialog(activity,
							"正在准备播放...");
					new Thread(new AudioPlayTask(this,localAudio)).start();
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
				activity.toast = CommonUtils.showToast(activity, activity.toast,
						activity.getResources().getString(R.string.error_1));
			else {
				activity.startActivity(new Intent(activity,
						PlayerActivity.class));
				activity.playerService.setPlayMode(3);
				boolean exist = activity.playerService.setAlbumId(activity.album.getBookId());
				if (exist) {
					final List<DownloadTask> currentList = new ArrayList<DownloadTask>();
					for (Attachment t : activity.items) {
						if (t.isEnabled()) {
							DownloadTask task = new DownloadTask();

							task.setErrorCode(t.getType());
							task.setProgress(activity.album.getBookId());
							task.setSavePath(t.getTag());
							task.setTempPath(t.getMimeType());
							task.setFileName(t.getNote());
							task.setLastModified(t.getHash());
							task.setDownloadedBytes(0L);
							task.setStartTime(t.getSize());
							task.setTotalBytes(t.getHeight());
							task.setRetryCount(t.getType());
							task.setPaused(t.isEnabled());
							task.setMd5(t.getPath());
							task.setContentType(t.getSource());
							task.setEndTime(0L);
							task.setPageCount(4);
							task.setUrl(t.getTitle());
							currentList.add(task);
						}
					}
					activity.playerService.setPlaylist(currentList);
				}
				activity.playerService.play(audio.getType());

			}
		} else if (buttonText.equals("捐赠")) {
			activity.startActivity(new Intent(activity,
					AlbumShopDetailActivity.class)
					.putExtra("id", activity.album.getBookId()).putExtra(
							"title", activity.album.getTitle()));
			activity.finish();
		}
	}
}
