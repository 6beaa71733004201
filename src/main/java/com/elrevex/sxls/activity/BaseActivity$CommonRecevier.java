package com.elrevex.sxls.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elrevex.sxls.common.DialogUtil;
import com.elrevex.sxls.entity.UpdateInfo;

/**
 * 接收消息与事件广播，处理App版本更新和登录请求
 *
 */
public class BaseActivity$CommonRecevier extends BroadcastReceiver {
	final BaseActivity activity;

	public BaseActivity$CommonRecevier(BaseActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action.equals("com.elrevex.sxls.receiver.message")) {
			activity.handleIntent(intent);
		} else if (action.equals("com.elrevex.sxls.receiver.event")) {
			activity.removeStickyBroadcast(new Intent("com.elrevex.sxls.receiver.event"));
			String type = intent.getStringExtra("type");
			if (type.equals("version")) {
				// 提示版本更新
				UpdateInfo version = (UpdateInfo) intent
						.getSerializableExtra("appversion");
				DialogUtil.showUpdateDialog(activity, version);
			} else if (type.equals("login")) {
				activity.openLogin();
			}
		}
	}
}
