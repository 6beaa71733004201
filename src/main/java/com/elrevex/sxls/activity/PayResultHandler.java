/*
 * Receives payment results as string messages on the ScoreListActivity's handler. For message 1,
 * it dismisses the activity's dialog and shows an info dialog chosen from the result. Any failure
 * while reading or parsing is caught and printed, so a malformed or null result does not crash the
 * handler.
 */
package com.elrevex.sxls.activity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.elrevex.sxls.R;

final class PayResultHandler extends Handler {
	final ScoreListActivity activity;
	
	PayResultHandler(ScoreListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		try {
			String result = (String) msg.obj;
			Log.e("XFMain", result);
			switch (msg.what) {
			case 1:
				this.activity.dismissDialog();
				try {
					// the payment status sits between "resultStatus={" and "};memo="
					int startLen = result.indexOf("resultStatus=");
					// The offset is moved past the opening brace, so
					// "resultStatus={9000};memo=..." yields "9000". If the closing marker is
					// missing, substring throws and the raw result text is shown instead.
					startLen += "resultStatus={".length();
					String stateTemp = result.substring(startLen, result.indexOf("};memo="));
					com.alipay.android.n pResult = new com.alipay.android.n(result);
					if (pResult.a() == 1) {
						com.alipay.android.b.a(this.activity, "",
								this.activity.getResources().getString(R.string.check_sign_failed),
								android.R.drawable.ic_dialog_alert);
					} else if (stateTemp.equals("9000")) {
						com.alipay.android.b.a(this.activity, "", "", R.drawable.infoicon);
					} else {
						com.alipay.android.b.a(this.activity, "", "", R.drawable.infoicon);
					}
				} catch (Exception e) {
					e.printStackTrace();
					com.alipay.android.b.a(this.activity, "", result, R.drawable.infoicon);
				}
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
