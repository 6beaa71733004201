package com.elrevex.sxls.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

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

	/** Opens the list and presses the first package's buy button. */
	private ScoreListActivity buyFirst() {
		ScoreListActivity score = Host.open(new Intent(app, ScoreListActivity.class));
		assertTrue(Host.await(() -> score.adapter != null, 5000));
		ListView list = score.innerListView;
		for (int i = 0; i < list.getChildCount(); i++) {
			View buy = list.getChildAt(i).findViewById(R.id.btn_do);
			if (buy != null) {
				buy.performClick();
				break;
			}
		}
		return score;
	}

	private static String message() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return dialog == null ? "" : String.valueOf(shadowOf(dialog).getMessage());
	}

	@Test
	public void orderReachesPayStep() {
		LoginActivityTest.signIn(app, "demo", "123456");
		buyFirst();
		assertTrue(Host.await(() -> message().startsWith("您的订单号：\n2"), 5000));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Host.step();
		assertTrue(message().startsWith("缺少partner或者seller"));
	}

	@Test
	public void orderWithoutLoginOpensLogin() {
		ScoreListActivity score = buyFirst();
		Intent[] next = new Intent[1];
		assertTrue(Host.await(() -> (next[0] = shadowOf(score).getNextStartedActivity()) != null, 5000));
		assertEquals(LoginActivity.class.getName(), next[0].getComponent().getClassName());
		assertTrue(!message().startsWith("您的订单号"));
	}
}
