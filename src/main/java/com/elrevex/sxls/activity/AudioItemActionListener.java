/*
 * Acts on a button in an audio row, using the button's current label to pick the action: play a
 * downloaded file, queue a download, preview online, or open the album page to donate. Playing and
 * downloading go to background tasks or to the player service held by the activity. Preview builds
 * a playlist of every free item in the current list and plays the chosen one.
 */
package com.elrevex.sxls.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.elrevex.sxls.R;
import com.elrevex.sxls.common.CommonUtils;
import com.elrevex.sxls.entity.AudioItem;
import com.elrevex.sxls.entity.AudioInfo;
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
		activity.clickedButton = (Button) view;
		String buttonText = activity.clickedButton.getText().toString();
		if (buttonText.equals("播放")) {
			final AudioInfo localAudio = activity.audioDao.find(audio
					.getId());
			// Only entries stored with state 4 are played; for any other state the tap does
			// nothing.
			if (localAudio.getState() == 4) {
				// The local file name is the hash of the download URL followed by the flag id,
				// with ".data" appended under localPath. A file is found only if it was saved
				// under that same name.
				String fileName = HashUtils.hash(new StringBuilder(String.valueOf(
						localAudio.getDownloadUrl())).append(
						localAudio.getFlagId()).toString());
				final String filePath = new StringBuilder(
						String.valueOf(activity.localPath)).append(fileName)
						.append(".data").toString();
				if (!FileUtils.fileExists(filePath)) {
					activity.toast = CommonUtils.showToast(activity, activity.toast,
							"文件不存在，请重新下载");
					return;
				}
				activity.playerService.setAlbumId(activity.album.getId());
				activity.playerService.setPlayMode(1);
				if (activity.playerService.getPlayMode() == 3) {
					activity.showProgressDialog(activity,
							"正在准备播放...");
					new Thread(new AudioPlayTask(this,localAudio)).start();
				} else {
					activity.playerService.play(localAudio.getId());
					activity.startActivity(new Intent(
							activity, PlayerActivity.class));
				}
			}
		} else if (buttonText.equals("下载")) {
			activity.showProgressDialog(activity,
					"正在操作...");
			new Thread(new AudioSaveTask(this,audio)).start();
		} else if (buttonText.equals("试听")) {
			// Preview is refused without network. With network, the player screen is opened before
			// the playlist is set up.
			if (!NetworkUtil.isNetworkAvailable(activity))
				activity.toast = CommonUtils.showToast(activity, activity.toast,
						activity.getResources().getString(R.string.error_1));
			else {
				activity.startActivity(new Intent(activity,
						PlayerActivity.class));
				activity.playerService.setPlayMode(3);
				// The playlist is rebuilt only when setAlbumId returns true; otherwise only the
				// chosen id is played.
				boolean exist = activity.playerService.setAlbumId(activity.album.getId());
				if (exist) {
					final List<AudioInfo> currentList = new ArrayList<AudioInfo>();
					for (AudioItem item : activity.items) {
						// Each free item is copied into an AudioInfo with download and play
						// progress set to 0 and the flag id equal to its id.
						if (item.isFree()) {
							AudioInfo task = new AudioInfo();

							task.setId(item.getId());
							task.setAlbumId(activity.album.getId());
							task.setAuthor(item.getAuthor());
							task.setBgColor(item.getBgColor());
							task.setAddTime(item.getNote());
							task.setDownloadUrl(item.getFileUrl());
							task.setDownloadSize(0L);
							task.setDuration(item.getDuration());
							task.setFileSize(item.getFileSize());
							task.setFlagId(item.getId());
							task.setFree(item.isFree());
							task.setImageUrl(item.getImageUrl());
							task.setInfoAddTime(item.getAddTime());
							task.setPlayDuration(0L);
							task.setState(4);
							task.setTitle(item.getTitle());
							currentList.add(task);
						}
					}
					activity.playerService.setPlaylist(currentList);
				}
				activity.playerService.play(audio.getId());

			}
		} else if (buttonText.equals("捐赠")) {
			// The donate action leaves this screen: it opens the album detail and then finishes
			// this activity.
			activity.startActivity(new Intent(activity,
					AlbumShopDetailActivity.class)
					.putExtra("id", activity.album.getId()).putExtra(
							"title", activity.album.getTitle()));
			activity.finish();
		}
	}
}
