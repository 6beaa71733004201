/*
 * Tests the shop's tabs through Host against the stub server's data. Each test opens the shop from
 * the shelf or by an intent with tab_index 0, hosts its current tab with Host.tab, and waits until
 * the tab's pull list has an adapter before reading rows. The helpers find the list inside
 * PullRefreshListView, build row 0 through the adapter to read its title, and switch tabs by
 * clicking a tab icon's first child and hosting the new current tab.
 */
package com.elrevex.sxls.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.elrevex.sxls.Host;
import com.elrevex.sxls.R;
import com.elrevex.sxls.c.PathConfig;
import com.elrevex.sxls.util.BitmapUtil;
import com.elrevex.sxls.view.PullRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * J6 shop lists: the shelf opens the shop's first tab, a tab icon shows another list, the top bar
 * closes the shop or opens the player; list images are kept on disk and read back from there;
 * offline a tab shows its saved copy or a retry that loads once the network is back. (Paging and
 * refresh: entity/PageRequestTest.)
 */
@RunWith(RobolectricTestRunner.class)
public class AlbumShopActivityTest {
	private Application app;

	@Before
	public void setUp() {
		// A fresh host per test: a new database helper, new services and an empty tab map.
		app = Host.start();
	}

	static ListView list(Activity tab) {
		return ((PullRefreshListView) tab.findViewById(R.id.ptrlv_container)).getListView();
	}

	/** The title of the first album a tab lists. */
	static String first(Activity tab) {
		ListView list = list(tab);
		// Row 0 is built straight from the adapter, so no layout is needed, but the list must have
		// at least one row.
		View row = list.getAdapter().getView(0, null, list);
		return ((TextView) row.findViewById(R.id.tv_title)).getText().toString();
	}

	private static Activity tab(AlbumShopActivity shop, int index) {
		ViewGroup icons = shop.findViewById(R.id.ll_tabs_container);
		((ViewGroup) icons.getChildAt(index)).getChildAt(0).performClick();
		// Hosts whichever tab is current after the click, building it on its first visit.
		return Host.tab(shop);
	}

	@Test
	public void tabsListAlbumsFromShelf() {
		Activity shelf = Host.open(new Intent(app, LocalAlbumListActivity.class));
		shelf.findViewById(R.id.btn_left).performClick();
		AlbumShopActivity shop = (AlbumShopActivity) Host.next(shelf, 5000);
		Activity recommended = Host.tab(shop);
		assertTrue(Host.await(() -> list(recommended).getAdapter() != null, 5000));
		assertEquals(3, list(recommended).getAdapter().getCount());
		assertEquals("清晨儿歌", first(recommended));

		Activity newest = tab(shop, 2);
		assertTrue(newest instanceof AlbumShopSjActivity);
		assertTrue(Host.await(() -> list(newest).getAdapter() != null, 5000));
		assertEquals("好习惯养成", first(newest));
		assertEquals(1, list(newest).getFooterViewsCount());

		shop.findViewById(R.id.btn_right).performClick();
		// The PlayerActivity is only recorded as started; it isn't built, so no player screen
		// runs.
		assertEquals(PlayerActivity.class.getName(), shadowOf(shop).getNextStartedActivity().getComponent().getClassName());
		shop.findViewById(R.id.btn_left).performClick();
		assertTrue(shop.isFinishing());
	}

	@Test
	public void listImagesAreSavedAndReadBackFromDisk() {
		Activity tab = Host.tab(Host.open(new Intent(app, AlbumShopActivity.class).putExtra("tab_index", 0)));
		assertTrue(Host.await(() -> list(tab).getAdapter() != null, 5000));
		// Building the first row starts its image load, which writes the file awaited below.
		first(tab);
		File images = new File(Environment.getExternalStorageDirectory().getPath() + PathConfig.imageDir);
		assertTrue(Host.await(() -> images.list() != null && images.list().length > 0, 5000));
		String saved = images.listFiles()[0].getPath();
		// Counts this process's open file descriptors; 200 loads must add fewer than 100, so most
		// loads have to close their file again.
		int open = new File("/proc/self/fd").list().length;
		for (int i = 0; i < 200; i++) {
			BitmapUtil.loadBitmapFile(saved, true);
		}
		assertTrue(new File("/proc/self/fd").list().length < open + 100);
	}

	@Test
	public void offlineShowsSavedCopyAndRetryLoads() {
		Activity online = Host.tab(Host.open(new Intent(app, AlbumShopActivity.class).putExtra("tab_index", 0)));
		assertTrue(Host.await(() -> list(online).getAdapter() != null, 5000));
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = cm.getActiveNetworkInfo();
		// A null active network makes the app see itself offline; the old info is kept to restore
		// it later.
		shadowOf(cm).setActiveNetworkInfo(null);

		// A second shop opened offline, whose first tab should show the copy saved by the online
		// load above.
		AlbumShopActivity shop = Host.open(new Intent(app, AlbumShopActivity.class).putExtra("tab_index", 0));
		Activity saved = Host.tab(shop);
		assertTrue(Host.await(() -> list(saved).getAdapter() != null, 5000));
		assertEquals("清晨儿歌", first(saved));

		Activity newest = tab(shop, 2);
		View retry = newest.findViewById(R.id.il_loading_retry);
		// The newest tab never loaded online, so with no saved copy it shows the retry view.
		assertTrue(Host.await(() -> retry.getVisibility() == View.VISIBLE, 5000));
		assertEquals(app.getString(R.string.loading_retry_error),
				((TextView) retry.findViewById(R.id.tv_loading_retry)).getText().toString());
		retry.performClick();
		// A retry while still offline only shows an error toast.
		assertEquals(app.getString(R.string.error_1), ShadowToast.getTextOfLatestToast());

		shadowOf(cm).setActiveNetworkInfo(network);
		// With the network back, the same retry view loads the list and hides itself.
		retry.performClick();
		assertTrue(Host.await(() -> list(newest).getAdapter() != null, 5000));
		assertEquals(View.GONE, retry.getVisibility());
		assertEquals("好习惯养成", first(newest));
	}
}
