/*
 * Positive-button handler of the order confirmation dialog. It closes the dialog first. When the
 * com.alipay.android.c call on the activity returns true and ScoreListActivity reports payment as
 * configured, it builds the order string from the product and the order number, then signs it. It
 * appends the URL-encoded signature and the sign type, and passes the result to
 * com.alipay.android.h together with the activity's payHandler.
 */
package com.elrevex.sxls.activity;

import android.content.DialogInterface;
import android.util.Log;
import android.widget.Toast;

import com.elrevex.sxls.R;

import java.net.URLEncoder;

final class PayClickListener implements DialogInterface.OnClickListener {
	final OrderConfirmTask task;
	private final com.elrevex.sxls.entity.ScoreProduct order;
	
	PayClickListener(OrderConfirmTask task, com.elrevex.sxls.entity.ScoreProduct order) {
		this.task = task;
		this.order = order;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		if (new com.alipay.android.c(this.task.activity).a()) {
			if (!ScoreListActivity.isPayConfigured()) {
				com.alipay.android.b.a(this.task.activity, "",
						"缺少partner或者seller，请在src/com/alipay/android/appDemo4/PartnerConfig.java中增加。",
						R.drawable.infoicon);
			} else {
				try {
					String orderInfo = ScoreListActivity.buildOrderInfo(this.order, this.task.getArgs()[0].toString());
					ScoreListActivity.getSignType();
					String sign = ScoreListActivity.sign(orderInfo);
					Log.v("sign:", sign);
					orderInfo = new StringBuilder(String.valueOf(orderInfo)).append("&sign=\"").append(URLEncoder.encode(sign))
							.append("\"&").append(ScoreListActivity.getSignType()).toString();
					Log.v("orderInfo:", orderInfo);
					// The activity's dialog is dismissed and a new progressDialog stored only when
					// this call returns true; any exception while building or signing shows the
					// remote call failed toast.
					if (new com.alipay.android.h().a(orderInfo, this.task.activity.payHandler, this.task.activity)) {
						this.task.activity.dismissDialog();
						this.task.activity.progressDialog = com.alipay.android.b.a(this.task.activity, "");
					}
				} catch (Exception e) {
                    Toast.makeText(this.task.activity, R.string.remote_call_failed, Toast.LENGTH_SHORT).show();
				}
			}
		}
	}
}
