/*
 * Logs in as "demo", opens the points-package list and waits for its adapter. It then buys the
 * first package and follows the order into the pay step. message() returns the latest alert's
 * message, or "" while there is none, so it can be polled before any dialog exists. The order
 * dialog's message must start with the order-number text followed by a 2. After confirming, the
 * next message must start with the fixed text about partner and seller, which is where this unpaid
 * flow ends.
 */
package com.elrevex.sxls.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.elrevex.sxls.Host;
import com.elrevex.sxls.R;
import com.elrevex.sxls.app.MainApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** J15: the points packages are listed; buying one creates an order and reaches the (unpaid) pay step. */
@RunWith(RobolectricTestRunner.class)
public class ScoreListActivityTest {
	private MainApp app;

	@Before
	public void setUp() {
		app = (MainApp) Host.start();
	}

	private static String message() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Guards against null, because the dialog appears only after the order request returns.
		return dialog == null ? "" : String.valueOf(shadowOf(dialog).getMessage());
	}

	@Test
	public void orderReachesPayStep() {
		LoginActivityTest.signIn(app, "demo", "123456");
		ScoreListActivity score = Host.open(new Intent(app, ScoreListActivity.class));
		assertTrue(Host.await(() -> score.adapter != null, 5000));
		ListView list = score.innerListView;
		// Skips the list's header views: with one header, the first package row is child 1.
		View row = list.getChildAt(list.getHeaderViewsCount());
		// The info text must be points and price in the pattern shown; for example "100积分=1.00元"
		// matches.
		assertTrue(((TextView) row.findViewById(R.id.tv_info)).getText().toString().matches("\\d+积分=[\\d.]+元"));
		row.findViewById(R.id.btn_do).performClick();
		assertTrue(Host.await(() -> message().startsWith("您的订单号：\n2"), 5000));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Host.step();
		// indexOf equal to 0 makes this a prefix check on the pay-step message.
		assertEquals(0, message().indexOf("缺少partner或者seller"));
	}
}
