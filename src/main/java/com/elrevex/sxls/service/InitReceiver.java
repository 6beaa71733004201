/*
 * Starts the owning service's initialization when a broadcast arrives while the service is not yet
 * ready and NetworkUtil reports a network; otherwise does nothing.
 */
package com.elrevex.sxls.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elrevex.sxls.util.NetworkUtil;

final class InitReceiver extends BroadcastReceiver {
	
	/**
	 * The owner.
	 */
	final InitAppService service;
	
	InitReceiver(InitAppService initAppService) {
		service = initAppService;
	}

	/**
	 * @see BroadcastReceiver#onReceive(Context, Intent)
	 */
	@Override
    public final void onReceive(final Context context, final Intent intent) {
		if (!service.ready && NetworkUtil.isNetworkAvailable(service)) {
			service.initThreadPool();
			// The task makes an HTTP request, so it runs on its own thread; each qualifying
			// broadcast before ready is set starts another run.
			new Thread(service.initTask).start();
		}
	}
}
