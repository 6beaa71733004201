/*
 * Drives the album shop's search tab under Robolectric. setUp opens the shop on tab 0, clicks the
 * fourth tab icon and waits for the search activity to get its input method. Each test then types
 * a keyword into searchEdit and sends Enter. One test checks that an empty keyword only shows a
 * toast and that a real keyword lists matches and opens the track shop. The other loads a second
 * page through the list footer.
 */
package com.elrevex.sxls.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.elrevex.sxls.Host;
import com.elrevex.sxls.R;
import com.elrevex.sxls.entity.AlbumInfo;
import com.elrevex.sxls.view.PullListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J7 search: the shop's search tab refuses an empty keyword, finds albums by keyword, pages on. */
@RunWith(RobolectricTestRunner.class)
public class AlbumShopSearchActivityTest {
	private AlbumShopSearchActivity search;

	@Before
	public void setUp() {
		Application app = Host.start();
		AlbumShopActivity shop = Host.open(new Intent(app, AlbumShopActivity.class).putExtra("tab_index", 0));
		ViewGroup icons = shop.findViewById(R.id.ll_tabs_container);
		((ViewGroup) icons.getChildAt(3)).getChildAt(0).performClick();
		search = (AlbumShopSearchActivity) Host.tab(shop);
		// Waiting for inputMethod makes sure the tab has finished its setup before any key is
		// sent.
		assertTrue(Host.await(() -> search.inputMethod != null, 5000));
	}

	private void enter(String keyword) {
		search.searchEdit.setText(keyword);
		// Only ACTION_DOWN of Enter is dispatched, and that alone starts the search.
		search.searchEdit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
	}

	@Test
	public void findsByKeywordAndRefusesEmpty() {
		enter("");
		assertEquals(1, ShadowToast.shownToastCount());
		assertEquals(View.GONE, search.contentLayout.getVisibility());

		enter("儿歌");
		ListView list = AlbumShopActivityTest.list(search);
		assertTrue(Host.await(() -> list.getAdapter() != null, 5000));
		// Three albums match but the list has two rows, because each row holds two albums and the
		// third lands on row 1.
		assertEquals(3, search.items.size());
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("清晨儿歌", AlbumShopActivityTest.first(search));

		// the second row holds the third album
		list.performItemClick(null, 1, 1);
		Intent open = shadowOf(search).getNextStartedActivity();
		assertEquals(AudioShopActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("数学儿歌", ((AlbumInfo) open.getSerializableExtra("album")).getTitle());
	}

	@Test
	public void moreAppendsNextPage() {
		// every album's description ends with "。": 12 hits, 10 a page
		enter("。");
		PullListView list = search.pullListView;
		assertTrue(Host.await(() -> list.getAdapter() != null, 5000));
		assertEquals(10, search.items.size());
		// The footer click fetches the second page of 2 hits, giving 12 in all. A short last page
		// leaves no footer.
		list.getFooterView().performClick();
		assertTrue(Host.await(() -> search.items.size() == 12, 5000));
		assertEquals(0, list.getFooterViewsCount());
	}
}
