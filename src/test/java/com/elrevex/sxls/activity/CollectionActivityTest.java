/*
 * Builds collection entries by saving an album, a track at state 4 and a CollectInfo holding a
 * position in milliseconds. It then opens the collection tab (tab 0) of the
 * settings-and-collection screen. One test taps a row and listens for the player's flag-6
 * broadcasts to see playback reach the saved position. Another switches to edit mode and deletes a
 * row, and the last checks that an empty collection refuses edit mode.
 */
package com.elrevex.sxls.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.elrevex.sxls.Host;
import com.elrevex.sxls.R;
import com.elrevex.sxls.Saved;
import com.elrevex.sxls.d.AudioDao;
import com.elrevex.sxls.d.CollectDao;
import com.elrevex.sxls.entity.CollectInfo;
import com.elrevex.sxls.service.AudioPlayerService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J11 collections: collected positions listed, a tap resumes there, edit mode deletes. */
@RunWith(RobolectricTestRunner.class)
public class CollectionActivityTest {
	private Application app;

	@Before
	public void setUp() {
		app = Host.start();
		Saved.clear(app);
	}

	@After
	public void tearDown() {
		Host.stop();
	}

	/**
	 * position is in milliseconds: 61000 shows as 01:01 and 3900000 as 65:00, so minutes are not
	 * folded into hours.
	 */
	private void collect(int albumId, int flagId, String title, long position) {
		Saved.album(app, albumId, "专辑" + albumId);
		Saved.track(app, albumId, flagId, title);
		// State 4 is the value the download tests wait for on completion, so the collected track
		// is treated as downloaded.
		new AudioDao(app).setStateByFlagId(flagId, 4);
		CollectInfo mark = new CollectInfo();
		mark.setAlbumId(albumId);
		mark.setFlagId(flagId);
		mark.setPosition(position);
		new CollectDao(app).insert(mark);
	}

	private CollectionActivity open() {
		SettingAndCollectionActivity tabs = Host.open(new Intent(app, SettingAndCollectionActivity.class)
				.putExtra("tab_index", 0).putExtra("isMain", true));
		return (CollectionActivity) Host.tab(tabs);
	}

	private static View row(CollectionActivity screen, int i) {
		// Stepping first lets the list lay out its children before getChildAt reads them.
		Host.step();
		return ((ListView) screen.findViewById(R.id.lv_container)).getChildAt(i);
	}

	@Test
	public void tapResumesCollectedPositionInThePlayer() {
		collect(3, 7, "静夜思", 61000);
		int[] position = {-1};
		// Registered before the screen opens so no player broadcast is missed. Only messages with
		// flag 6 are read for currentPosition.
		app.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				if (intent.getIntExtra("flag", -1) == 6) {
					position[0] = intent.getIntExtra("currentPosition", -1);
				}
			}
		}, new IntentFilter("com.ghkj.sxls.service.audioplayer.brocast"));
		CollectionActivity screen = open();
		View row = row(screen, 0);
		assertEquals("静夜思", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
		assertEquals("01:01", ((TextView) row.findViewById(R.id.tv_description)).getText().toString());

		ListView list = screen.findViewById(R.id.lv_container);
		list.performItemClick(row, 0, 0);
		assertTrue(Host.next(screen, 5000) instanceof PlayerActivity);
		AudioPlayerService player = (AudioPlayerService) Host.services.get(Host.PLAYER);
		assertEquals(2, player.getMode());
		assertEquals("静夜思", player.getCurrentTrack().getTitle());
		// Playback resumes from the saved 61000 ms, so the broadcast position must reach at least
		// that.
		assertTrue(Host.await(() -> position[0] >= 61000, 5000));
	}

	@Test
	public void editModeDeletesTheCollectedPosition() {
		collect(3, 7, "静夜思", 1000);
		collect(1, 1, "上学歌", 3900000);
		CollectionActivity screen = open();
		// Row 0 is the second entry collected, whose 3900000 ms reads 65:00.
		assertEquals("65:00", ((TextView) row(screen, 0).findViewById(R.id.tv_description)).getText().toString());
		screen.findViewById(R.id.btn_edit).performClick();
		assertEquals("完 成", screen.editButton.getText().toString());
		// Deleting row 0 removes 上学歌, leaving only flag 7 in the list and in CollectDao.
		row(screen, 0).findViewById(R.id.btn_do).performClick();

		assertEquals("静夜思", ((TextView) row(screen, 0).findViewById(R.id.tv_title)).getText().toString());
		assertEquals(1, ((ListView) screen.findViewById(R.id.lv_container)).getCount());
		assertEquals(7, ((CollectInfo) new CollectDao(app).queryAll().get(0)).getFlagId());
	}

	@Test
	public void emptyCollectionRefusesEditMode() {
		CollectionActivity screen = open();
		screen.findViewById(R.id.btn_edit).performClick();
		// With nothing collected, the edit button leaves actions hidden and shows a toast instead.
		assertFalse(screen.collectionAdapter.isShowActions());
		assertEquals("您收藏夹没有任何信息", ShadowToast.getTextOfLatestToast());
	}
}
