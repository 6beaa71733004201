/*
 * Checks behaviour shared by every screen. With an expired token, the first server reply opens
 * login and clears the stored token, and a later screen opens nothing more. A sticky message
 * broadcast of type dialog shows an alert, and its positive button opens the album detail for the
 * broadcast id.
 */
package com.elrevex.sxls.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.elrevex.sxls.Host;
import com.elrevex.sxls.app.MainApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** J19: every screen opens login when the server asks for it (code 102) and shows the server's dialogs (messages: LoginActivityTest). */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {
	private MainApp app;

	@Before
	public void setUp() {
		app = (MainApp) Host.start();
	}

	@Test
	public void expiredTokenOpensLoginOnce() {
		app.putConfig("token", "expired");
		MyBuyAlbumListActivity screen = Host.open(new Intent(app, MyBuyAlbumListActivity.class));
		Intent[] next = new Intent[1];
		// The one-slot array lets the lambda keep the intent it polled, since a lambda can capture
		// only effectively final locals.
		assertTrue(Host.await(() -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null, 5000));
		assertEquals(LoginActivity.class.getName(), next[0].getComponent().getClassName());
		assertEquals("", app.getConfig("token", "x"));

		// With the token already cleared, opening another screen must not start a second login
		// from the first screen.
		Host.open(new Intent(app, WriteSuggestionActivity.class));
		assertNull(shadowOf(screen).getNextStartedActivity());
	}

	@Test
	public void serverDialogOffersAlbumDetail() {
		WriteSuggestionActivity screen = Host.open(new Intent(app, WriteSuggestionActivity.class));
		// A sticky broadcast is still delivered to receivers registered after sending. Host.step
		// then lets the receiver run and the dialog show.
		app.sendStickyBroadcast(new Intent("com.elrevex.sxls.receiver.message").putExtra("type", "dialog")
				.putExtra("msg", "请先捐赠").putExtra("id", 4));
		Host.step();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("请先捐赠", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Host.step();
		Intent detail = shadowOf(screen).getNextStartedActivity();
		assertEquals(AlbumShopDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(4, detail.getIntExtra("id", 0));
	}
}
