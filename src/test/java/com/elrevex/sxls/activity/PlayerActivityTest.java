/*
 * Plays tracks that are already downloaded, with no network involved. setUp empties and reseeds
 * the shelf database with album 901 and two tracks, each with an empty file at the path the app
 * derives from its URL. Time moves only through clock, which idles Robolectric's main looper, so
 * progress, track completion and the prepare delay follow the milliseconds passed in exactly. The
 * helpers chain together: openAlbum goes from the shelf to the track list, play taps a row and
 * waits for the player, shows polls the title and drag taps the seek bar. tearDown destroys the
 * service stored under Host.PLAYER so that playback does not carry into the next test.
 */
package com.elrevex.sxls.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.elrevex.sxls.Host;
import com.elrevex.sxls.R;
import com.elrevex.sxls.c.PathConfig;
import com.elrevex.sxls.database.DatabaseHelper;
import com.elrevex.sxls.util.HashUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.time.Duration;

/**
 * J10: from the shelf a downloaded track plays, the player shows its title, duration and moving
 * progress, a seek moves it, the next track follows on completion; a collected position resumes.
 * MediaPlayer's clock is Robolectric's: tracks last 180 s and prepare in 10 ms (Host).
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {
	private Application app;

	@Before
	public void setUp() throws IOException {
		app = Host.start();
		SQLiteDatabase db = shelf(app);
		downloaded(db, 9011, "Track One", 0);
		downloaded(db, 9012, "Track Two", 0);
	}

	@After
	public void tearDown() {
		Host.services.get(Host.PLAYER).onDestroy();
	}

	/** The shelf holds album 901 only (the database outlives a test: DatabaseHelper is a singleton). */
	public static SQLiteDatabase shelf(Application app) {
		SQLiteDatabase db = DatabaseHelper.getInstance(app).getWritableDatabase();
		// The collection table is emptied as well, so collectedPositionResumes finds its own row
		// first.
		db.delete("albuminfo", null, null);
		db.delete("audioinfo", null, null);
		db.delete("audioinfo_collect", null, null);
		ContentValues album = new ContentValues();
		album.put("flagid", 901);
		album.put("title", "Album");
		album.put("bgcolor", "#ff336699");
		db.insert("albuminfo", null, album);
		return db;
	}

	/** A downloaded track of album 901: state 4 and its file where the app looks for it. */
	public static void downloaded(SQLiteDatabase db, int flagid, String title, int played) throws IOException {
		String url = "http://203.0.113.10/sxlsprj/upload/audio/" + flagid + ".wav";
		ContentValues row = new ContentValues();
		row.put("flagid", flagid);
		row.put("albumid", 901);
		row.put("title", title);
		row.put("author", "Teller");
		row.put("bgcolor", "#ff336699");
		row.put("dl_url", url);
		row.put("state", 4);
		// Both duration and play_duration start at the played value. The tests pass 0, and after
		// the track completes both hold 180000.
		row.put("duration", played);
		row.put("play_duration", played);
		db.insert("audioinfo", null, row);
		// The file name is the hash of the URL followed by the flagid; for 9011 that is the URL
		// ending in "9011.wav" with "9011" appended. This must match how the app builds the path,
		// or the track is not treated as downloaded.
		File file = new File(Environment.getExternalStorageDirectory().getPath() + PathConfig.appDataDir
				+ HashUtils.hash(url + flagid) + ".data");
		file.getParentFile().mkdirs();
		// The file is left empty; the class notes that MediaPlayer's track length comes from the
		// test setup, not from this file.
		file.createNewFile();
	}

	public static void clock(long millis) {
		// idleFor advances the main looper's clock by millis and runs every task that falls due
		// within that span.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Opens album 901 from the shelf; returns its track list. */
	public static Activity openAlbum() {
		Activity shelf = Robolectric.buildActivity(LocalAlbumListActivity.class).setup().get();
		ListView albums = (ListView) shelf.findViewById(R.id.lv_container);
		albums.getChildAt(0).findViewById(R.id.tv_title).performClick();
		return Host.next(shelf, 3000);
	}

	/** Taps the track row in the album's list; returns the player once it shows the started track. */
	public static PlayerActivity play(Activity tracks, int row) {
		shadowOf((ListView) tracks.findViewById(R.id.lv_container)).performItemClick(row);
		PlayerActivity player = (PlayerActivity) Host.next(tracks, 3000);
		// 20 ms covers the 10 ms prepare, so the player has a started track to show.
		clock(20);
		assertTrue(Host.await(() -> player.titleView.length() > 0, 3000));
		return player;
	}

	public static boolean shows(Activity player, String title) {
		return Host.await(() -> title.equals(((TextView) player.findViewById(R.id.tv_title)).getText().toString()), 3000);
	}

	/** Drags the seek bar's thumb to the given share of its length. */
	public static void drag(SeekBar bar, float share) {
		long t = SystemClock.uptimeMillis();
		// Maps the share onto the track inside the paddings. For example, with zero paddings, a
		// width of 200 and share 0.5, x is 100.
		float x = bar.getPaddingLeft() + share * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight());
		bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 1, 0));
		// The up event comes 10 ms after the down at the same x, so the bar receives a tap that
		// sets progress at that point.
		bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, 1, 0));
	}

	@Test
	public void downloadedTrackPlaysSeeksAndGoesOnToTheNext() {
		PlayerActivity player = play(openAlbum(), 0);
		SeekBar bar = player.playProgressBar;
		assertTrue(shows(player, "Track One"));
		assertEquals("Teller", player.descriptionView.getText().toString());
		// The 180 s track is formatted as "03:00".
		assertEquals("03:00", player.durationView.getText().toString());
		clock(5000);
		// Progress counts milliseconds: 5000 ms of clock gives at least 5000 progress and "00:05"
		// played.
		assertTrue(Host.await(() -> bar.getProgress() >= 5000, 3000));
		assertEquals("00:05", player.playingTimeView.getText().toString());

		drag(bar, 0.5f);
		int sought = bar.getProgress();
		// Half of 180000 is 90000; the bound of 85000 leaves room for where the touch lands on the
		// bar.
		assertTrue(sought > 85000);
		clock(1000);
		assertTrue(Host.await(() -> bar.getProgress() >= sought + 1000, 3000));

		// From about 91000, another 90000 ms passes the 180000 end, so completion moves on to
		// Track Two and stores 9011's times.
		clock(90000);
		assertTrue(shows(player, "Track Two"));
		Cursor c = DatabaseHelper.getInstance(app).getReadableDatabase()
				.rawQuery("SELECT duration, play_duration FROM audioinfo WHERE flagid=9011", null);
		c.moveToFirst();
		assertEquals(180000, c.getInt(0));
		assertEquals(180000, c.getInt(1));
		c.close();
	}

	@Test
	public void collectedPositionResumes() {
		PlayerActivity player = play(openAlbum(), 1);
		SeekBar bar = player.playProgressBar;
		assertTrue(shows(player, "Track Two"));
		drag(bar, 0.25f);
		// A quarter of 180000 is 45000, checked with a lower bound of 40000.
		assertTrue(bar.getProgress() > 40000);

		long t = SystemClock.uptimeMillis();
		// A down event with no up, held while the clock advances 1000 ms, brings up the player's
		// menu dialog.
		player.findViewById(R.id.mv_player).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		clock(1000);
		AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
		// Item 0 collects the track: the row stores album 901, track 9012 and the position at the
		// time, cl_duration, above 40000.
		shadowOf((ListView) shadowOf(menu).getView()).performItemClick(0);
		assertEquals(app.getString(R.string.player_collected), ShadowToast.getTextOfLatestToast());
		Cursor c = DatabaseHelper.getInstance(app).getReadableDatabase()
				.rawQuery("SELECT albumid, flagid, cl_duration FROM audioinfo_collect", null);
		c.moveToFirst();
		assertEquals(901, c.getInt(0));
		assertEquals(9012, c.getInt(1));
		int collected = c.getInt(2);
		c.close();
		assertTrue(collected > 40000);
		// The menu is shown again because picking an item closes it. Item 1 shares, which is
		// expected to fail here with the share-failed toast.
		menu.show();
		shadowOf((ListView) shadowOf(menu).getView()).performItemClick(1);
		assertEquals(app.getString(R.string.player_share_failed), ShadowToast.getTextOfLatestToast());
		// Moving to 0.75 (about 135000) makes sure the later resume point can only come from the
		// collected row, not from the current position.
		drag(bar, 0.75f);

		Activity collection = Host.open(new Intent(app, CollectionActivity.class));
		shadowOf((ListView) collection.findViewById(R.id.lv_container)).performItemClick(0);
		PlayerActivity again = (PlayerActivity) Host.next(collection, 3000);
		clock(20);
		assertTrue(shows(again, "Track Two"));
		assertTrue(Host.await(() -> again.playProgressBar.getProgress() >= collected, 3000));
		// The resume must land in the window from collected up to, but not including, collected
		// plus 1000.
		assertTrue(again.playProgressBar.getProgress() < collected + 1000);
	}

	@Test
	public void shelfPlayerButtonShowsThePlayingTrack() {
		play(openAlbum(), 0);
		// After 65 s of playback, a newly built shelf's top-bar right button must reopen the same
		// track. It should show a progress of at least 65000 and an enabled bar.
		clock(65000);
		Activity shelf = Robolectric.buildActivity(LocalAlbumListActivity.class).setup().get();
		shelf.findViewById(R.id.il_topbar).findViewById(R.id.btn_right).performClick();
		PlayerActivity player = (PlayerActivity) Host.next(shelf, 3000);
		assertTrue(shows(player, "Track One"));
		assertEquals("03:00", player.durationView.getText().toString());
		assertTrue(Host.await(() -> player.playProgressBar.getProgress() >= 65000, 3000));
		assertTrue(player.playProgressBar.isEnabled());
	}
}
