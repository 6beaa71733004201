/*
 * Runs the player menu pick against the track the player service reports. The menu is always
 * dismissed first, and picks above 1 stop there. With no current track, a notice toast replaces
 * both actions.
 */
package com.elrevex.sxls.activity;

import android.view.View;
import android.widget.AdapterView;

import com.elrevex.sxls.R;
import com.elrevex.sxls.common.CommonUtils;
import com.elrevex.sxls.entity.AudioInfo;
import com.elrevex.sxls.entity.CollectInfo;

/**
 * The menu: item 0 collects the current position, item 1 shares the track through WeChat; the
 * others only close the menu.
 */
final class PlayerDialogListener implements AdapterView.OnItemClickListener {

	final PlayerActivity activity;

	PlayerDialogListener(PlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.dialog.dismiss();
		AudioInfo track = activity.playerService.getCurrentTrack();
		if (position > 1)
			return;
		if (track == null) {
			activity.toast = CommonUtils.showToast(activity, activity.toast, activity.getString(R.string.player_nothing));
		} else if (position == 0) {
			// The bookmark stores the album id, the flag id and the seek bar's progress as its
			// position, and a confirmation toast follows.
			CollectInfo collect = new CollectInfo();
			collect.setAlbumId(track.getAlbumId());
			collect.setFlagId(track.getFlagId());
			collect.setPosition(activity.playProgressBar.getProgress());
			activity.collectDao.insert(collect);
			activity.toast = CommonUtils.showToast(activity, activity.toast, activity.getString(R.string.player_collected));
		} else if (!activity.wxApi.a(track.getDownloadUrl(), track.getTitle(), track.getAuthor())) {
			activity.toast = CommonUtils.showToast(activity, activity.toast, activity.getString(R.string.player_share_failed));
		}
	}
}
