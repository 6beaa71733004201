/*
 * Dispatches clicks on the track list screen by view id. The left button closes the screen, the
 * right opens the player, collection and setting open SettingAndCollectionActivity on tab 0 or 1,
 * and the edit button toggles the audio adapter's edit mode.
 */
package com.elrevex.sxls.activity;

import android.content.Intent;
import android.view.View;

import com.elrevex.sxls.R;
import com.elrevex.sxls.common.CommonUtils;

final class AudioListClickListener implements View.OnClickListener {
	final LocalAudioListActivity activity;

	AudioListClickListener(LocalAudioListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_left) {
			activity.finish();
		} else if (v.getId() == R.id.btn_right) {
			final Intent intent = new Intent(activity, PlayerActivity.class);
			activity.startActivity(intent);
		} else if (v.getId() == R.id.ibtn_collection) {
			// 打开设置和收藏夹
			final Intent intent = new Intent(
					activity, SettingAndCollectionActivity.class)
					.putExtra("tab_index",
							0)
					.putExtra("isMain", true);
			activity.startActivity(intent);
		} else if (v.getId() == R.id.ibtn_setting) {
			final Intent intent = new Intent(
					activity, SettingAndCollectionActivity.class)
					.putExtra("tab_index",
							1);
			activity.startActivity(intent);
		} else if (v.getId() == R.id.btn_edit) {
			// 列表是否有信息
			if (activity.tracks.size() != 0) {
				// 是否已经编辑状态
				if (activity.audioAdapter.isEditMode()) {
					activity.audioAdapter.setEditMode(false);
					activity.editButton.setText("编 辑");
				} else {
					activity.audioAdapter.setEditMode(true);
					activity.editButton.setText("完 成");
				}
				// Redraw the list so each row picks up the new edit mode.
				activity.audioAdapter.notifyDataSetChanged();
			} else {
				// 列表没有信息
				if (activity.audioAdapter.isEditMode()) {
					// With no tracks, edit mode can only be switched off. When it is already off,
					// a toast reports the empty list instead.
					activity.audioAdapter.setEditMode(false);
					activity.editButton.setText("编辑");
				} else {
					// The returned toast is stored back so the next showToast call receives it.
					activity.toast = CommonUtils.showToast(activity,
							activity.toast, "您播放列表没有任何信息");
				}
			}
		}
	}
}
