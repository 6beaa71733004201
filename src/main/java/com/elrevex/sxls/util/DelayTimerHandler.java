/*
 * Receives the message posted when the delay ends and calls the owner's callback on the thread
 * that created the DelayTimer. It then clears running.
 */
package com.elrevex.sxls.util;

import android.os.Handler;
import android.os.Message;

final class DelayTimerHandler extends Handler {
	final DelayTimer timerOwner;

	DelayTimerHandler(DelayTimer timerOwner) {
		super();
		this.timerOwner = timerOwner;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (timerOwner.callback != null) {
			timerOwner.callback.onTimeout();
			timerOwner.running=false;
		}
	}
}
