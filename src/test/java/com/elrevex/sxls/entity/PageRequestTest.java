/*
 * Opens the album shop screen and follows its PullRefreshListView through three loads: the first
 * page, a click on the footer for more, and a pull refresh. count reads the row count of the
 * list's data adapter. The number of footer views shows whether more pages remain. The config
 * entry list_time_albumshop_1 holds the time page 1 last loaded, compared with the test's start in
 * milliseconds.
 */
package com.elrevex.sxls.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListAdapter;

import com.elrevex.sxls.Host;
import com.elrevex.sxls.R;
import com.elrevex.sxls.activity.AlbumShopPhActivity;
import com.elrevex.sxls.app.MainApp;
import com.elrevex.sxls.view.PullListView;
import com.elrevex.sxls.view.PullRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Paging as a shop list keeps it: the reply's page count decides the "more" button, "more" asks
 * for the next page and appends it, a refresh starts again at page 1 and records its time.
 */
@RunWith(RobolectricTestRunner.class)
public class PageRequestTest {
	private MainApp app;

	@Before
	public void setUp() {
		app = (MainApp) Host.start();
	}

	@Test
	public void morePagesForwardAndRefreshStartsOver() {
		long start = System.currentTimeMillis();
		AlbumShopPhActivity shop = Host.open(new Intent(app, AlbumShopPhActivity.class));
		PullRefreshListView refreshView = (PullRefreshListView) shop.findViewById(R.id.ptrlv_container);
		PullListView list = refreshView.getListView();
		// The first page gives 10 albums, which make 5 rows, and one footer because the reply's
		// page count says more pages follow.
		assertTrue(Host.await(() -> count(list) == 5, 5000));
		assertEquals(1, list.getFooterViewsCount());
		// The stored time is parsed with "0" as the default, so a missing entry fails the check
		// against start.
		long firstTime = Long.parseLong(app.getConfig("list_time_albumshop_1", "0"));
		assertTrue(firstTime >= start);

		list.getFooterView().performClick();
		// The second page adds one row and, being the last page, removes the footer.
		assertTrue(Host.await(() -> count(list) == 6, 5000));
		assertEquals(0, list.getFooterViewsCount());

		refreshView.refresh();
		assertTrue(Host.await(() -> count(list) == 5 && list.getFooterViewsCount() == 1, 5000));
		// The check uses >= because the clock may not have moved between the two loads.
		assertTrue(Long.parseLong(app.getConfig("list_time_albumshop_1", "0")) >= firstTime);
	}

	/** Rows of two albums: 10 albums are 5 rows. */
	private static int count(PullListView list) {
		ListAdapter adapter = list.getDataAdapter();
		// Gives -1 before any adapter is set; that never equals an expected count, so Host.await
		// keeps polling.
		return adapter == null ? -1 : adapter.getCount();
	}
}
