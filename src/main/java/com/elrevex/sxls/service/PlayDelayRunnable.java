/*
 * When run, reloads the service playlist; ActionReceiver posts it with a 300 ms delay.
 */
package com.elrevex.sxls.service;

final class PlayDelayRunnable implements Runnable {
	
	final ActionReceiver receiver;

	PlayDelayRunnable(ActionReceiver receiver) {
		this.receiver = receiver;
	}

	@Override
	public final void run() {
		this.receiver.service.reloadPlaylist();
	}
}
