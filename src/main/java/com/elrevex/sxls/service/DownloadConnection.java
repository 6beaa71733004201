package com.elrevex.sxls.service;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class DownloadConnection implements ServiceConnection {

	final DownloadClient client;

	DownloadConnection(DownloadClient paramDownloadClient) {
		this.client = paramDownloadClient;
	}

	@Override
	public final void onServiceConnected(ComponentName paramComponentName,
			IBinder paramIBinder) {
		// The binder must be a ServiceBinder. service is cleared when the connection is lost or the
		// client unbinds.
		this.client.service = ((ServiceBinder) paramIBinder).getService();
	}

	@Override
	public final void onServiceDisconnected(ComponentName paramComponentName) {
		this.client.service = null;
	}
}
