/*
 * Sends each gesture straight to the player service. After a tap it reads the new state and, for
 * state 3 or 4, shows the icon popup and posts message 1 so PlayerHandler closes it after 1000 ms.
 */
package com.elrevex.sxls.activity;

import com.elrevex.sxls.view.MultitouchListener;
import com.elrevex.sxls.view.MultitouchView;

/**
 * A tap pauses or resumes and shows the new state for a second, a long press opens the menu, a
 * fling left or right plays the next or the previous track. getState gives 3 paused, 4 playing.
 */
final class PlayerTouchListener implements MultitouchListener {

	final PlayerActivity activity;

	PlayerTouchListener(PlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTap(MultitouchView view) {
		activity.playerService.togglePlay(0);
		int state = activity.playerService.getState();
		if (state == 3 || state == 4) {
			// State 4 shows the play icon and state 3 shows the pause icon.
			PlayerActivity.showIconPopup(activity, state == 4 ? android.R.drawable.ic_media_play
					: android.R.drawable.ic_media_pause);
			activity.handler.sendEmptyMessageDelayed(1, 1000L);
		}
	}

	@Override
	public void onLongPress(MultitouchView view) {
		PlayerActivity.showMenuDialog(activity);
	}

	@Override
	public void onFling(MultitouchView view, int direction) {
		// A negative direction skips forward; zero or a positive direction skips back.
		if (direction < 0)
			activity.playerService.skipToNext();
		else
			activity.playerService.skipToPrevious();
	}
}
