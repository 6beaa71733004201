/*
 * Handles the player screen's delayed messages; the touch code posts message 1 one second after it
 * shows the icon popup.
 */
package com.elrevex.sxls.activity;

import android.os.Handler;
import android.os.Message;

/** Message 1 closes the icon popup. */
final class PlayerHandler extends Handler {

	final PlayerActivity activity;

	PlayerHandler(PlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// The checks cover a popup that was never created or is already closed, so a late message
		// does nothing.
		if (msg.what == 1 && activity.iconPopup != null && activity.iconPopup.isShowing())
			activity.iconPopup.dismiss();
	}
}
