/*
 * Opens the track shop by clicking an album title on the first tab of the album shop, then drives
 * each track's action button. setUp clears saved state and tearDown stops the host. The player
 * service is read back through Host.services. The free-album test downloads track 1 and waits for
 * its saved state to reach 4. It then reopens the screen from the same intent and hides, then
 * restores, the file to check both the missing-file toast and playback. The priced-album test
 * checks the trial stream and the donation route.
 */
package com.elrevex.sxls.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.ListView;

import com.elrevex.sxls.Host;
import com.elrevex.sxls.R;
import com.elrevex.sxls.Saved;
import com.elrevex.sxls.app.MainApp;
import com.elrevex.sxls.d.AlbumDao;
import com.elrevex.sxls.service.AudioPlayerService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * J9 track shop, opened from a shop list: a free album's track downloads into the shelf and,
 * back on the screen, plays (or, with its file gone, asks for a new download); a priced album
 * offers its trial track as a stream and the others for donation.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioShopActivityTest {
	private MainApp app;

	@Before
	public void setUp() {
		app = (MainApp) Host.start();
		Saved.clear(app);
	}

	@After
	public void tearDown() {
		Host.stop();
	}

	/** Opens the tracks of the first tab's album at (row, second half of the row?). */
	private AudioShopActivity open(int row, boolean second) {
		// Each row of tab 0's list shows two albums: tv_title for the first and tv_title2 for the
		// second.
		Activity tab = Host.tab(Host.open(new Intent(app, AlbumShopActivity.class).putExtra("tab_index", 0)));
		ListView list = AlbumShopActivityTest.list(tab);
		assertTrue(Host.await(() -> list.getAdapter() != null, 5000));
		// getView builds a fresh row for position row instead of reading a laid-out child, and the
		// click fires that album's listener.
		list.getAdapter().getView(row, null, list).findViewById(second ? R.id.tv_title2 : R.id.tv_title).performClick();
		// Host.next returns the activity the tab starts next, waiting up to 5000 ms.
		AudioShopActivity tracks = (AudioShopActivity) Host.next(tab, 5000);
		assertTrue(Host.await(() -> tracks.listView.getAdapter() != null, 5000));
		return tracks;
	}

	private static AudioPlayerService player() {
		return (AudioPlayerService) Host.services.get(Host.PLAYER);
	}

	private static Button button(AudioShopActivity tracks, int row) {
		ListView list = tracks.listView;
		// Every call builds a new row view, so the button text reflects the adapter's current
		// data.
		return list.getAdapter().getView(row, null, list).findViewById(R.id.btn_do);
	}

	@Test
	public void freeTrackDownloadsThenPlays() {
		AudioShopActivity tracks = open(0, false);
		assertEquals("清晨儿歌", tracks.album.getTitle());
		assertEquals(3, tracks.listView.getAdapter().getCount());
		assertEquals("下载", button(tracks, 0).getText().toString());
		button(tracks, 0).performClick();
		// The download counts as finished once track 1's state column reads 4. The 10000 ms limit
		// leaves room for the transfer.
		assertTrue(Host.await(() -> Saved.column(app, 1, "state") == 4, 10000));
		assertTrue(new AlbumDao(app).existsByFlagId(1));
		assertTrue(Saved.file(1, true).isFile());

		// Reopening from the same intent rebuilds the list. Row 0 now reads the play label, while
		// row 1, never downloaded, still offers download.
		AudioShopActivity again = Host.open(tracks.getIntent());
		assertTrue(Host.await(() -> again.listView.getAdapter() != null, 5000));
		assertEquals("播放", button(again, 0).getText().toString());
		assertEquals("下载", button(again, 1).getText().toString());
		// Renaming rather than deleting lets the file be put back for the play check.
		File moved = new File(Saved.file(1, true).getPath() + ".moved");
		assertTrue(Saved.file(1, true).renameTo(moved));
		button(again, 0).performClick();
		assertEquals("文件不存在，请重新下载", ShadowToast.getTextOfLatestToast());
		// A missing file shows the toast and must start no activity.
		assertNull(shadowOf(again).getNextStartedActivity());
		assertTrue(moved.renameTo(Saved.file(1, true)));
		button(again, 0).performClick();
		assertEquals(PlayerActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
		assertEquals(1, player().getCurrentId());
		// The player is on track 1 in mode 1, unlike the mode 3 that a trial stream sets in the
		// next test.
		assertEquals(1, player().getMode());
	}

	@Test
	public void pricedAlbumOffersTrialAndDonation() {
		AudioShopActivity tracks = open(0, true);
		assertEquals("小熊的故事", tracks.album.getTitle());
		assertEquals("试听", button(tracks, 0).getText().toString());
		button(tracks, 0).performClick();
		assertEquals(PlayerActivity.class.getName(), shadowOf(tracks).getNextStartedActivity().getComponent().getClassName());
		// Trial playback puts the player in mode 3 and streams track 4 from the stub media URL
		// instead of a local file.
		assertEquals(3, player().getMode());
		assertEquals(Saved.MEDIA + "4.wav", player().getCurrentTrack().getDownloadUrl());

		assertEquals("捐赠", button(tracks, 1).getText().toString());
		button(tracks, 1).performClick();
		Intent detail = shadowOf(tracks).getNextStartedActivity();
		assertEquals(AlbumShopDetailActivity.class.getName(), detail.getComponent().getClassName());
		// Tapping donate opens the detail for album id 2 and finishes the track shop.
		assertEquals(2, detail.getIntExtra("id", 0));
		assertTrue(tracks.isFinishing());
	}
}
