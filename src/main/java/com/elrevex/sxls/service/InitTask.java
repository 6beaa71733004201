/*
 * Fetches init data: builds a GET query from stored config and the app version, then requests it
 * through HttpUtils. A response with code 1 is parsed, dispatched through an InitTaskLoader, and
 * the service is marked ready and stopped.
 */
package com.elrevex.sxls.service;

import android.text.TextUtils;

import com.elrevex.sxls.app.MainApp;
import com.elrevex.sxls.common.CommonUtils;
import com.elrevex.sxls.entity.ErrorInfo;
import com.elrevex.sxls.entity.ResponseInfo;
import com.elrevex.sxls.util.HttpUtils;
import com.elrevex.sxls.util.JsonUtil;

final class InitTask implements Runnable {

    /**
     * The owner.
     */
    final InitAppService service;

    /**
     * Creates a new InitTask instance.
     */
    InitTask(InitAppService service) {
    	this.service = service;
    }

    @Override
    public final void run() {
    	MainApp application = (MainApp) service.getApplication();
    	String url = "http://203.0.113.10/sxlsprj/api/v1/common.php?a=init&date=" + application.getConfig("loadimg_date", "1370016000")+"&version="+CommonUtils.getAppVersion(service);
    	String token = application.getConfig("token", "");
    	// The token parameter is added only when a non-empty token is stored.
    	if(!TextUtils.isEmpty(token)) url += "&token=" + token;
    	ResponseInfo info = HttpUtils.httpGet(url);
    	if (info != null && info.getCode() == 1) {
    		Object[] params = JsonUtil.parseInit(info.getContent());
    		// Any other outcome leaves the service not ready, so a later broadcast to InitReceiver
    		// can start another attempt.
    		if (params != null && params[0] != null) {
    			new InitTaskLoader(this, service, (ErrorInfo) params[0], params[1]).setApp(application).dispatch();
    			InitAppService.markReady(service);
    			service.stopSelf();
    		}
    	}
    }
}
