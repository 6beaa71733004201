/*
 * Builds a ResultDispatcher for each reply code through dispatch and calls check with the app.
 * dispatch's subclass sets succeeded before running the default onSuccess. Effects are read from
 * the config and from sticky broadcasts. Code 100 succeeds without broadcasting. 206 and 208 are
 * not errors but skip onSuccess. 102 clears the token and asks for login. Any other code
 * broadcasts the server message.
 */
package com.elrevex.sxls.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.IntentFilter;

import com.elrevex.sxls.Host;
import com.elrevex.sxls.app.MainApp;
import com.elrevex.sxls.entity.ErrorInfo;
import com.elrevex.sxls.entity.SplashInfo;
import com.elrevex.sxls.entity.UpdateInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The reply codes every screen's checker rests on: success, update, splash date, login, message. */
@RunWith(RobolectricTestRunner.class)
public class ResultDispatcherTest {
	private static final String EVENT = "com.elrevex.sxls.receiver.event";
	private static final String MESSAGE = "com.elrevex.sxls.receiver.message";
	private MainApp app;
	/**
	 * A field so the anonymous subclass can set it; JUnit makes a new test instance per test, so
	 * it starts false each time.
	 */
	private boolean succeeded;

	@Before
	public void setUp() {
		app = (MainApp) Host.start();
	}

	private ResultDispatcher dispatch(int code, String msg, Object... args) {
		return new ResultDispatcher(app, new ErrorInfo(code, msg), args) {
			@Override
			public boolean onSuccess() {
				succeeded = true;
				return super.onSuccess();
			}
		}.check(app);
	}

	private Intent sticky(String action) {
		// With a null receiver, registerReceiver registers nothing and returns the current sticky
		// intent for the action, or null if none was sent.
		return app.registerReceiver(null, new IntentFilter(action));
	}

	@Test
	public void successRunsOnDefaultWithoutBroadcast() {
		assertFalse(dispatch(100, "").hasError());
		assertTrue(succeeded);
		assertNull(sticky(EVENT));
		assertNull(sticky(MESSAGE));
	}

	@Test
	public void initCodesOfferUpdateAndStoreSplashDate() {
		UpdateInfo update = new UpdateInfo(1.1f, "http://203.0.113.10/sxlsprj/upload/sxls.apk", "新版本");
		assertFalse(dispatch(206, "", update).hasError());
		Intent event = sticky(EVENT);
		assertEquals("version", event.getStringExtra("type"));
		// The UpdateInfo travels as a Serializable extra named appversion; matching download URLs
		// show the same update came through.
		assertEquals(update.getDownloadUrl(), ((UpdateInfo) event.getSerializableExtra("appversion")).getDownloadUrl());

		assertFalse(dispatch(208, "", new SplashInfo(1372608000, "http://203.0.113.10/s.png")).hasError());
		// Code 208 stores the splash time as text under loadimg_date.
		assertEquals("1372608000", app.getConfig("loadimg_date", ""));
		assertFalse(succeeded);
		assertNull(sticky(MESSAGE));
	}

	@Test
	public void loginCodeClearsTokenAndAsksForLogin() {
		app.putConfig("token", "abc");
		// Code 102 counts as an error: the token is reset to empty and a login event is broadcast.
		assertTrue(dispatch(102, "请先登录").hasError());
		assertEquals("", app.getConfig("token", ""));
		assertEquals("login", sticky(EVENT).getStringExtra("type"));
		assertFalse(succeeded);
	}

	@Test
	public void otherCodeBroadcastsServerMessage() {
		// Code 101 takes the default path: a msg-type message carrying the server text, and no
		// event.
		assertTrue(dispatch(101, "密码错误").hasError());
		Intent message = sticky(MESSAGE);
		assertEquals("msg", message.getStringExtra("type"));
		assertEquals("密码错误", message.getStringExtra("msg"));
		assertNull(sticky(EVENT));
		assertFalse(succeeded);
	}
}
