package com.elrevex.sxls.service;

import android.util.Log;

import com.elrevex.sxls.common.CommonUtils;
import com.elrevex.sxls.util.NetworkUtil;

/**
 * 
 * 退出服务，完全退出APP
 * 
 */
public class ExitAppService extends BaseService {
	/**
	 * Ends the whole process once the service is destroyed.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.i("XFMain", "system->exit");
		System.exit(0);
		//完全退出app
        android.os.Process.killProcess(android.os.Process.myPid());
	}
	
	@Override
	public void run() {
		// Checks the network and cleans up the app, then stops itself. Stopping leads to onDestroy,
		// which exits the process.
		super.run();
		NetworkUtil.isNetworkAvailable(ExitAppService.this);
		CommonUtils.cleanUp(ExitAppService.this);
		stopSelf();
	}
}
