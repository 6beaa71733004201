/*
 * Runs the donation path against the stub server over HTTP. login registers a fresh user, logs in
 * and optionally buys point packs, and the token goes into the app config before album 12's detail
 * opens. donate taps the detail's action button and opens the started GiveCountActivity from its
 * captured intent. It then types 25 and confirms. giveIntent carries that intent from donate to
 * the point where the result is delivered back to the detail. One test checks the deduction and
 * the bought state, and the other checks that the refusal repeats on a retry.
 */
package com.elrevex.sxls.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Button;
import android.widget.ListView;

import com.elrevex.sxls.Host;
import com.elrevex.sxls.R;
import com.elrevex.sxls.Saved;
import com.elrevex.sxls.app.MainApp;
import com.elrevex.sxls.entity.AlbumInfo;
import com.elrevex.sxls.util.HttpUtils;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * J16 donate: from a priced album's detail the logged-in user donates its points; without
 * enough points the server refuses and the page stays; with them the album is bought and its
 * tracks open for download.
 */
@RunWith(RobolectricTestRunner.class)
public class GiveCountActivityTest {
	private static final String API = "http://203.0.113.10/sxlsprj/api/v1/";
	private MainApp app;
	private Intent giveIntent;

	@Before
	public void setUp() {
		app = (MainApp) Host.start();
		Saved.clear(app);
	}

	/**
	 * form alternates name and value, so it must have an even length. The reply body is parsed as
	 * JSON.
	 */
	private static JSONObject post(String action, String... form) throws Exception {
		List<BasicNameValuePair> pairs = new ArrayList<>();
		for (int i = 0; i < form.length; i += 2) {
			pairs.add(new BasicNameValuePair(form[i], form[i + 1]));
		}
		return new JSONObject(HttpUtils.httpPost(pairs, API + action).getContent());
	}

	/**
	 * A new user's token on the stub server, with 100 points bought (order paid by the server's
	 * Alipay notify) when asked.
	 */
	static String login(int packs) {
		try {
			// System.nanoTime gives each registration a new name, so repeated runs never hit an
			// existing user.
			String name = post("userinfo.php?a=register", "name", "shop" + System.nanoTime(), "", "pw").getString("username");
			String token = post("userinfo.php?a=login", "username", name, "pwd", "pw").getString("token");
			for (int i = 0; i < packs; i++) {
				// Each pack adds an order and then posts its order id to the notify endpoint,
				// which marks it paid. One pack gives 100 points.
				String order = post("buyscore.php?a=addorder", "token", token, "", "1").getString("orderid");
				HttpUtils.httpPost(new ArrayList<>(List.of(new BasicNameValuePair("out_trade_no", order))),
						API + "alipay/notify_url.php");
			}
			return token;
		} catch (Exception e) {
			// Checked exceptions are wrapped so callers without a throws clause can use login.
			throw new IllegalStateException(e);
		}
	}

	/** Opens album 12 (20 points), types 25, taps 捐赠 and confirms the amount typed. */
	private GiveCountActivity donate(AlbumShopDetailActivity detail) {
		assertTrue(Host.await(() -> detail.album != null, 5000));
		detail.actionButton.performClick();
		ShadowActivity.IntentForResult started = shadowOf(detail).getNextStartedActivityForResult();
		// The detail starts the donation for a result with request code 100.
		assertEquals(100, started.requestCode);
		giveIntent = started.intent;
		// Robolectric records the started activity without launching it, so it is opened here from
		// the captured intent.
		GiveCountActivity give = Host.open(giveIntent);
		// scoreView shows the album's price of 20 while 25 is typed, and the confirmation repeats
		// the typed amount.
		assertEquals("20", give.scoreView.getText().toString());
		give.countInput.setText("25");
		give.findViewById(R.id.btn_do).performClick();
		assertEquals("确定捐赠25积分吗？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		return give;
	}

	private AlbumShopDetailActivity detail() {
		return Host.open(new Intent(app, AlbumShopDetailActivity.class).putExtra("id", 12).putExtra("title", "好习惯养成"));
	}

	@Test
	public void donationMarksAlbumBought() throws Exception {
		String token = login(1);
		app.putConfig("token", token);
		AlbumShopDetailActivity detail = detail();
		GiveCountActivity give = donate(detail);
		assertTrue(Host.await(give::isFinishing, 5000));
		assertEquals(200, shadowOf(give).getResultCode());
		assertEquals("捐赠成功", ShadowToast.getTextOfLatestToast());
		// 100 points minus the typed 25 leaves 75, which shows the typed amount is charged, not
		// the price of 20.
		assertEquals(75, post("userinfo.php?a=info", "token", token).getInt("score"));

		// Delivering result code 200 back to the detail makes it start the track shop with the
		// album marked bought.
		shadowOf(detail).receiveResult(giveIntent, shadowOf(give).getResultCode(), null);
		Intent next = shadowOf(detail).getNextStartedActivity();
		assertTrue(((AlbumInfo) next.getSerializableExtra("album")).isBought());
		AudioShopActivity tracks = Host.open(next);
		assertTrue(Host.await(() -> tracks.listView.getAdapter() != null, 5000));
		ListView list = tracks.listView;
		// Row 1 now offers download, where a priced album that is not bought shows donate.
		assertEquals("下载", ((Button) list.getAdapter().getView(1, null, list).findViewById(R.id.btn_do)).getText().toString());

		// A fresh detail loads from the server again and shows the donated label.
		AlbumShopDetailActivity again = detail();
		assertTrue(Host.await(() -> again.album != null, 5000));
		assertEquals("已捐赠", again.actionButton.getText().toString());
	}

	@Test
	public void notEnoughPointsIsRefused() {
		// login(0) buys no points, so the server refuses the 25 and the page stays open.
		app.putConfig("token", login(0));
		GiveCountActivity give = donate(detail());
		assertTrue(Host.await(() -> "积分不足，请先购买积分".equals(ShadowToast.getTextOfLatestToast()), 5000));
		assertFalse(give.isFinishing());

		// Counting before the retry proves that a new toast appears, not the earlier one with the
		// same text.
		int shown = ShadowToast.shownToastCount();
		give.findViewById(R.id.btn_do).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(Host.await(() -> ShadowToast.shownToastCount() > shown
				&& "积分不足，请先购买积分".equals(ShadowToast.getTextOfLatestToast()), 5000));
	}
}
