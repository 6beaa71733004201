/*
 * Turns player broadcasts into the player screen's seek bar and time labels. The buffer percent is
 * kept in a field so it can be applied again once a duration sets the bar's max. The shown field
 * makes sure the title and duration are filled once per receiver, even if flag 7 was missed.
 */
package com.elrevex.sxls.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elrevex.sxls.common.CommonUtils;
import com.elrevex.sxls.entity.AudioInfo;

/**
 * Reads the player broadcast: flag 3 buffered percent, 6 position, 7 started with its duration,
 * 8 completed.
 */
final class PlayerStatusReceiver extends BroadcastReceiver {

	final PlayerActivity activity;
	private int percent;
	/** A new receiver is made on every onStart: the first report shows the track again. */
	private boolean shown;

	PlayerStatusReceiver(PlayerActivity activity) {
		this.activity = activity;
	}

	/** Shows the current track's title and author and the duration, and enables seeking. */
	private void showTrack(int duration) {
		AudioInfo track = activity.playerService.getCurrentTrack();
		if (track == null)
			return;
		PlayerActivity.resetPlayerInfo(activity, track.getTitle(), track.getAuthor());
		activity.playProgressBar.setMax(duration);
		// Long arithmetic avoids int overflow; for example, a duration of 300000 at 40 percent
		// gives 120000.
		activity.playProgressBar.setSecondaryProgress((int) ((long) duration * percent / 100));
		activity.durationView.setText(CommonUtils.formatDuration(duration));
		activity.playProgressBar.setEnabled(true);
		shown = true;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		switch (intent.getIntExtra("flag", -1)) {
		case 3:
			percent = intent.getIntExtra("percent", 0);
			// Scaled to the current max. Before a track is shown, showTrack later rescales it with
			// the saved percent.
			activity.playProgressBar.setSecondaryProgress((int) ((long) activity.playProgressBar.getMax() * percent / 100));
			break;
		case 6:
			// The screen may open after flag 7 was sent: the track's stored duration stands in.
			if (!shown) {
				AudioInfo track = activity.playerService.getCurrentTrack();
				if (track != null)
					showTrack((int) track.getDuration());
			}
			int position = intent.getIntExtra("currentPosition", 0);
			activity.playProgressBar.setProgress(position);
			activity.playingTimeView.setText(CommonUtils.formatDuration(position));
			break;
		case 7:
			showTrack(intent.getIntExtra("duration", 0));
			break;
		case 8:
			// Completion resets the bar and the label, but keeps shown, the max and the saved
			// percent.
			activity.playProgressBar.setProgress(0);
			activity.playingTimeView.setText("00:00");
			break;
		}
	}
}
