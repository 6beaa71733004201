// Stand-in for the Alipay secure-pay SDK (com.alipay.android), which can't be had here.
// Only the member the app calls: pay. No payment can be made: the reply is always "not paid"
// (status 6001), delivered like the SDK's as msg.what == 1, msg.obj = result string.
package com.alipay.android;

import android.app.Activity;
import android.os.Handler;

public class h {

	public boolean a(String orderInfo, Handler handler, Activity activity) {
		if (orderInfo == null || handler == null) {
			return false;
		}
		String result = "resultStatus={6001};memo={payment is not available in this build};result={}";
		handler.sendMessage(handler.obtainMessage(1, result));
		return true;
	}
}
