/*
 * Tests AudioPlayerService through PlayerActivity and the audio shop screen, using helpers from
 * PlayerActivityTest. setUp takes the running service from Host.services, opens the shelf database
 * and adds two downloaded tracks: 9011 with saved position 0 and 9012 with 180000. played reads a
 * track's saved play_duration back from the audioinfo table. Taps and swipes on the mv_player view
 * pause playback and change tracks, and withText finds a button by its label. tearDown calls
 * onDestroy on the service after each test.
 */
package com.elrevex.sxls.service;

import static com.elrevex.sxls.activity.PlayerActivityTest.clock;
import static com.elrevex.sxls.activity.PlayerActivityTest.downloaded;
import static com.elrevex.sxls.activity.PlayerActivityTest.openAlbum;
import static com.elrevex.sxls.activity.PlayerActivityTest.play;
import static com.elrevex.sxls.activity.PlayerActivityTest.shelf;
import static com.elrevex.sxls.activity.PlayerActivityTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SeekBar;

import com.elrevex.sxls.Host;
import com.elrevex.sxls.R;
import com.elrevex.sxls.activity.AudioShopActivity;
import com.elrevex.sxls.activity.PlayerActivity;
import com.elrevex.sxls.entity.AlbumInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;

/** The player's rules: saved positions (mode 1), the trial stream (mode 3) and what follows it. */
@RunWith(RobolectricTestRunner.class)
public class AudioPlayerServiceTest {
	private Application app;
	private SQLiteDatabase db;
	private AudioPlayerService service;

	@Before
	public void setUp() throws IOException {
		app = Host.start();
		service = (AudioPlayerService) Host.services.get(Host.PLAYER);
		db = shelf(app);
		downloaded(db, 9011, "Track One", 0);
		downloaded(db, 9012, "Track Two", 180000);
	}

	@After
	public void tearDown() {
		service.onDestroy();
	}

	private int played(int flagid) {
		Cursor c = db.rawQuery("SELECT play_duration FROM audioinfo WHERE flagid=" + flagid, null);
		// Assumes the row exists; on an empty cursor moveToFirst is false and getInt fails.
		c.moveToFirst();
		int played = c.getInt(0);
		c.close();
		return played;
	}

	/**
	 * Sends a DOWN at x = from, then three events 10 ms apart at one-third steps, the last being
	 * an UP. For example, 300 to 30 gives moves at 210 and 120 and an UP at 30, a leftward swipe;
	 * y stays at 100.
	 */
	private static void swipe(View view, float from, float to) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, 100, 0));
		for (int i = 1; i <= 3; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, i < 3 ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP,
					from + (to - from) * i / 3, 100, 0));
		}
	}

	/**
	 * Depth-first search of the view tree for the first Button whose text equals the label.
	 * Returns null when nothing matches; views that are neither a matching Button nor a ViewGroup
	 * end the branch.
	 */
	private static View withText(View view, String text) {
		if (view instanceof Button && text.equals(((Button) view).getText().toString())) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = withText(((ViewGroup) view).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	@Test
	public void pausedTrackResumesThereAndAFinishedOneStartsOver() {
		PlayerActivity player = play(openAlbum(), 0);
		SeekBar bar = (SeekBar) player.findViewById(R.id.sb_player_playprogress);
		View touch = player.findViewById(R.id.mv_player);
		assertTrue(shows(player, "Track One"));
		// After clock(30000), the seek bar must reach at least 30000 ms of progress within the
		// 3000 ms wait.
		clock(30000);
		assertTrue(Host.await(() -> bar.getProgress() >= 30000, 3000));

		// A DOWN and an UP 50 ms apart at the same point make a tap. The tap pauses playback
		// (state 3) and writes the position reached into play_duration.
		long t = SystemClock.uptimeMillis();
		touch.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
		touch.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, 100, 0));
		assertEquals(3, service.getState());
		int paused = played(9011);
		assertTrue(paused >= 30000);

		// A leftward swipe moves to Track Two. Its saved 180000 is treated as finished, so it
		// plays from near 0 (between 1000 and 2000 after one second), and its saved position is
		// reset to 0.
		swipe(touch, 300, 30);
		clock(20);
		assertTrue(shows(player, "Track Two"));
		clock(1000);
		assertTrue(Host.await(() -> bar.getProgress() >= 1000 && bar.getProgress() < 2000, 3000));
		assertEquals(0, played(9012));

		// A rightward swipe goes back to Track One, which must resume less than a second after the
		// paused position.
		swipe(touch, 30, 300);
		clock(20);
		assertTrue(shows(player, "Track One"));
		assertTrue(Host.await(() -> bar.getProgress() >= paused && bar.getProgress() < paused + 1000, 3000));
	}

	@Test
	public void trialStreamsTheShopTrackAndALocalTrackAfterItOpensThePlayerWhenReady() {
		// The album is built by hand with id 4 and passed to the shop screen as the album extra.
		AlbumInfo album = new AlbumInfo();
		album.setId(4);
		album.setTitle("英语儿歌");
		Activity shop = Host.open(new Intent(app, AudioShopActivity.class).putExtra("album", album));
		View[] trial = new View[1];
		// The one-element array lets the lambda hand out the button it found; the wait ends once
		// the trial button is in the shop's view tree.
		assertTrue(Host.await(() -> (trial[0] = withText(shop.getWindow().getDecorView(), "试听")) != null, 5000));
		trial[0].performClick();
		Activity player = Host.next(shop, 3000);
		clock(20);
		assertTrue(shows(player, "ABC Song"));
		// The shadow of the service's player shows which source it was given: the shop track's
		// remote URL, not a local file.
		assertEquals(DataSource.toDataSource("http://203.0.113.10/sxlsprj/upload/audio/9.wav"),
				shadowOf(service.player).getDataSource());

		Activity tracks = openAlbum();
		// Tapping a downloaded track while the trial stream is loaded shows a preparing dialog,
		// which must close by the time PlayerActivity opens.
		shadowOf((ListView) tracks.findViewById(R.id.lv_container)).performItemClick(0);
		Dialog preparing = ShadowDialog.getLatestDialog();
		assertTrue(preparing.isShowing());
		Activity next = Host.next(tracks, 3000);
		assertTrue(next instanceof PlayerActivity);
		assertFalse(preparing.isShowing());
		clock(20);
		assertTrue(shows(next, "Track One"));
	}
}
