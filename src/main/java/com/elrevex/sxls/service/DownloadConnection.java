package com.elrevex.sxls.service;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class DownloadConnection implements ServiceConnection {

	final DownloadClient client;

	DownloadConnection(DownloadClient client) {
		this.client = client;
	}

	@Override
	public final void onServiceConnected(ComponentName name,
			IBinder binder) {
		// The binder must be a ServiceBinder. service is cleared when the connection is lost or the
		// client unbinds.
		this.client.service = ((ServiceBinder) binder).getService();
	}

	@Override
	public final void onServiceDisconnected(ComponentName name) {
		this.client.service = null;
	}
}
