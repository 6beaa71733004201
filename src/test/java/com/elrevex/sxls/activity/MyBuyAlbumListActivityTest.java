/*
 * Opens the bought-albums screen directly by intent after a login, then waits for either its list
 * or its retry view. One test logs in as "demo" and checks the first row's title and status, and
 * that tapping its icon starts AudioShopActivity. The other uses a fresh account from
 * LoginActivityTest.signInNewUser, which has bought nothing, so the retry view must show the
 * no-data text.
 */
package com.elrevex.sxls.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.elrevex.sxls.Host;
import com.elrevex.sxls.R;
import com.elrevex.sxls.app.MainApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J17: the user's bought albums are listed (nothing in the app starts the screen: it is started directly). */
@RunWith(RobolectricTestRunner.class)
public class MyBuyAlbumListActivityTest {
	private MainApp app;

	@Before
	public void setUp() {
		app = (MainApp) Host.start();
	}

	@Test
	public void boughtAlbumsListed() {
		LoginActivityTest.signIn(app, "demo", "123456");
		MyBuyAlbumListActivity bought = Host.open(new Intent(app, MyBuyAlbumListActivity.class));
		// Waits up to 5000 ms for the list to get an adapter before reading row 0. Until then
		// getChildAt(0) has no row to return.
		assertTrue(Host.await(() -> bought.loadMoreList.getDataAdapter() != null, 5000));
		View row = bought.loadMoreList.getChildAt(0);
		assertEquals("小熊的故事", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
		assertEquals("已捐赠", ((TextView) row.findViewById(R.id.tv_info)).getText().toString());
		row.findViewById(R.id.iv_icon).performClick();
		assertEquals(AudioShopActivity.class.getName(), shadowOf(bought).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void noneBoughtShowsNoData() {
		LoginActivityTest.signInNewUser(app);
		MyBuyAlbumListActivity bought = Host.open(new Intent(app, MyBuyAlbumListActivity.class));
		// An empty result is shown through the retry view, which becomes visible and carries the
		// loading_retry_nodata string.
		assertTrue(Host.await(() -> bought.retryView.getVisibility() == View.VISIBLE, 5000));
		assertEquals(app.getString(R.string.loading_retry_nodata),
				((TextView) bought.retryView.findViewById(R.id.tv_loading_retry)).getText().toString());
	}
}
