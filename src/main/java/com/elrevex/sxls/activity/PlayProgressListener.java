/*
 * Links the seek bar to playback. Dragging only updates the elapsed-time label, and the player
 * seeks once, on release, to the bar's progress.
 */
package com.elrevex.sxls.activity;

import android.widget.SeekBar;

import com.elrevex.sxls.common.CommonUtils;

final class PlayProgressListener implements SeekBar.OnSeekBarChangeListener {

	final PlayerActivity activity;

	PlayProgressListener(PlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Progress set by code, such as from the status receiver, is skipped here because that
		// receiver writes the label itself.
		if (fromUser)
			activity.playingTimeView.setText(CommonUtils.formatDuration(progress));
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		activity.playerService.seek(seekBar.getProgress(), 0);
	}
}
