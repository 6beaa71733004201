/*
 * Gives each subclass one background thread per service creation. The run here is empty, so a
 * subclass must override it to do any work.
 */
package com.elrevex.sxls.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 后台服务基类：创建时在新线程中执行 run()，不提供绑定
 */
public abstract class BaseService extends Service implements Runnable {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// A subclass that overrides onCreate must call super, or its run is never started.
		new Thread(this).start();
	}

	@Override
	public void run() {
	}

	/**
	 * Called before a worker thread is started. Each worker runs on its own new thread, so there is
	 * nothing to prepare here.
	 */
	void initThreadPool() {
	}
}
