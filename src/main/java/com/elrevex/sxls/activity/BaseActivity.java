/*
 * Base for the app's activities: while resumed, it listens for the app's message and event
 * broadcasts and reacts to them. Message broadcasts go through handleIntent, which shows a toast
 * or a confirm dialog according to the type extra; event broadcasts show an update dialog or open
 * the login screen. The receiver is registered in onResume and unregistered in onPause, so
 * broadcasts are handled only while the activity is in the foreground.
 */
package com.elrevex.sxls.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.Toast;

import com.elrevex.sxls.common.CommonUtils;
import com.elrevex.sxls.common.DialogUtil;
import com.elrevex.sxls.entity.UpdateInfo;

/**
 * 所有Activity的基类，处理消息广播、App更新响应和登录页面弹出
 *
 */
public class BaseActivity extends Activity {
	private CommonReceiver commonReceiver;
	private Toast toast;

	/**
	 * 弹出登录页面
	 */
	public void openLogin() {
		Intent loginIntent = new Intent(this, LoginActivity.class);
		// The login screen is opened for a result with request code 100, so a subclass can react
		// in onActivityResult.
		this.startActivityForResult(loginIntent, 100);
	}

	public final void handleIntent(Intent intent) {
		// The sticky message broadcast is removed first so it is not delivered again to the next
		// receiver registered for it.
		this.removeStickyBroadcast(new Intent(
				"com.elrevex.sxls.receiver.message"));
		String type = intent.getStringExtra("type");
		// Expects a type extra; values other than msg and dialog change nothing.
		if (type.equals("msg")) {
			String msg = intent.getStringExtra("msg");
			// The returned toast is kept so the next message can reuse it through
			// CommonUtils.showToast.
			this.toast = CommonUtils.showToast(this,
					this.toast, msg);
		} else if (type.equals("dialog")) {
			String msg = intent.getStringExtra("msg");
			// The positive button's listener gets the whole intent, so it can read the extras that
			// came with the broadcast.
			AlertDialog confirmDialog = new AlertDialog.Builder(this)
					.setTitle("提示")
					.setMessage(msg)
					.setPositiveButton(
							"捐赠",
							new AlbumDetailDialogListener(
									this, intent))
					.setNegativeButton("取消",
							new DismissDialogListener(this))
					.create();
			confirmDialog.show();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onPause() {
		super.onPause();
		this.unregisterReceiver(this.commonReceiver);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A fresh receiver is registered on each resume and the same instance is unregistered in
		// the next onPause.
		this.commonReceiver = new CommonReceiver(this);
		IntentFilter msgFilter = new IntentFilter();
		msgFilter.addAction("com.elrevex.sxls.receiver.message");
		msgFilter.addAction("com.elrevex.sxls.receiver.event");
		this.registerReceiver(this.commonReceiver, msgFilter);
	}

	/**
	 * 接收消息与事件广播，处理App版本更新和登录请求
	 *
	 */
	public static class CommonReceiver extends BroadcastReceiver {
		final BaseActivity activity;

		public CommonReceiver(BaseActivity activity) {
			super();
			this.activity = activity;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals("com.elrevex.sxls.receiver.message")) {
				activity.handleIntent(intent);
			} else if (action.equals("com.elrevex.sxls.receiver.event")) {
				// Like handleIntent, the sticky event broadcast is cleared before its type is read
				// so it is handled once.
				activity.removeStickyBroadcast(new Intent("com.elrevex.sxls.receiver.event"));
				String type = intent.getStringExtra("type");
				if (type.equals("version")) {
					// 提示版本更新
					UpdateInfo version = (UpdateInfo) intent
							.getSerializableExtra("appversion");
					// The update details come from the serialized appversion extra.
					DialogUtil.showUpdateDialog(activity, version);
				} else if (type.equals("login")) {
					activity.openLogin();
				}
			}
		}
	}
}
