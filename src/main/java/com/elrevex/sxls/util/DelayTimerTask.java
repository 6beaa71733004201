/*
 * Runs on the Timer thread and only posts an empty message, which moves the callback onto the
 * handler's thread.
 */
package com.elrevex.sxls.util;

import java.util.TimerTask;

final class DelayTimerTask extends TimerTask {
	final DelayTimer timerOwner;

	DelayTimerTask(DelayTimer timerOwner) {
		super();
		this.timerOwner = timerOwner;
	}

	@Override
	public final void run() {
		timerOwner.handler.sendEmptyMessage(0);
	}
}
