/*
 * Turns a parsed ErrorInfo reply into side effects: a subclass hook on success, or broadcasts and
 * config writes for the special codes. Callers construct it with the reply and any payload, attach
 * the app, dispatch, and then read hasError.
 */
package com.elrevex.sxls.util;

import android.content.Context;
import android.content.Intent;

import com.elrevex.sxls.app.MainApp;
import com.elrevex.sxls.common.CommonUtils;
import com.elrevex.sxls.entity.ErrorInfo;
import com.elrevex.sxls.entity.SplashInfo;

import java.io.Serializable;

/**
 * Acts on the status of a parsed server reply. 100 is success and runs onSuccess; 206 offers
 * the update in args[0] (UpdateInfo) through the sticky event broadcast; 208 stores the date and
 * the URL of the launch image in args[0] (SplashInfo); 102 means the token is missing or expired: it is
 * cleared and the login screen asked for; any other code is an error whose message is broadcast.
 * check is setApp followed by dispatch.
 */
public class ResultDispatcher {
	private final Context context;
	private final ErrorInfo result;
	private final Object[] args;
	/**
	 * app must be set before dispatch when the code is 208 or 102, since both branches use it;
	 * 100, 206 and other codes do not.
	 */
	private MainApp app;
	/**
	 * Set only by the 102 branch and the catch-all branch, so 206 and 208 count as success for
	 * hasError.
	 */
	private boolean error;

	public ResultDispatcher(Context context, ErrorInfo result, Object... args) {
		this.context = context;
		this.result = result;
		this.args = args;
	}

	/**
	 * The success hook; subclasses act on the reply and call super.
	 */
	public boolean onSuccess() {
		return true;
	}

	public final ErrorInfo getResult() {
		return this.result;
	}

	public final Object[] getArgs() {
		return this.args;
	}

	public final ResultDispatcher setApp(MainApp app) {
		this.app = app;
		return this;
	}

	public final ResultDispatcher dispatch() {
		int code = result.getCode();
		if (code == 100) {
			// The value returned by onSuccess is ignored here.
			onSuccess();
		} else if (code == 206) {
			// Sticky, so a receiver registered after the reply still gets it. args[0] must be
			// Serializable, or the cast throws ClassCastException.
			context.sendStickyBroadcast(new Intent("com.elrevex.sxls.receiver.event")
					.putExtra("type", "version").putExtra("appversion", (Serializable) args[0]));
		} else if (code == 208) {
			// The int date is stored as its decimal string; for example, 20 becomes "20".
			app.putConfig("loadimg_date", String.valueOf(((SplashInfo) args[0]).getDate()));
			app.putConfig("loadimg_url", ((SplashInfo) args[0]).getImageUrl());
		} else if (code == 102) {
			error = true;
			// The token is cleared before the login event goes out, so a screen reacting to that
			// event no longer finds the old token.
			CommonUtils.clearToken(app);
			context.sendStickyBroadcast(new Intent("com.elrevex.sxls.receiver.event")
					.putExtra("type", "login"));
		} else {
			error = true;
			context.sendStickyBroadcast(new Intent("com.elrevex.sxls.receiver.message")
					.putExtra("type", "msg").putExtra("msg", result.getMessage()));
		}
		// Returning this lets a caller chain hasError directly after dispatch.
		return this;
	}

	public final ResultDispatcher check(MainApp app) {
		return setApp(app).dispatch();
	}

	public final boolean hasError() {
		return this.error;
	}
}
