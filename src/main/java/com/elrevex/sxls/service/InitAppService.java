/*
 * Listens for connectivity changes through InitReceiver for the service's whole life: it registers
 * before the base onCreate and unregisters after the base onDestroy.
 */
package com.elrevex.sxls.service;

import android.content.IntentFilter;

public class InitAppService extends BaseService {
	
	Runnable initTask=new InitTask(this);
	/**
	 * Set to true only through markReady.
	 */
	boolean ready;
	private  InitReceiver connectivityReceiver;

	static void markReady(InitAppService service) {
		service.ready=true;
	}

	@Override
	public void onCreate() {
		connectivityReceiver=new InitReceiver(this);
		registerReceiver(connectivityReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
		super.onCreate();
	}
	
	@Override
	public void run() {
		super.run();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(connectivityReceiver);
	}
	
}
