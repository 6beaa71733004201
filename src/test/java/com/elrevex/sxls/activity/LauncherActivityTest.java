/*
 * Starts LauncherActivity directly with Robolectric and follows the activity it opens next. The
 * first test seeds an audioinfo row at state 1 with no stored version. It expects the guide, a
 * finishing launcher and the row moved to state 3. The second stores the current app version as
 * before_version and expects the shelf.
 */
package com.elrevex.sxls.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.elrevex.sxls.Host;
import com.elrevex.sxls.app.MainApp;
import com.elrevex.sxls.common.CommonUtils;
import com.elrevex.sxls.database.DatabaseHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J1: the launcher pauses unfinished downloads, then opens the guide on a new version, else the shelf. */
@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {
	private MainApp app;

	@Before
	public void setUp() {
		app = (MainApp) Host.start();
	}

	@Test
	public void firstRunShowsGuideAndPausesDownloads() {
		// The row is written straight through DatabaseHelper, so only flagid and state are set.
		SQLiteDatabase db = DatabaseHelper.getInstance(app).getWritableDatabase();
		ContentValues row = new ContentValues();
		row.put("flagid", 7);
		row.put("state", 1);
		db.insert("audioinfo", null, row);

		Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
		Activity next = Host.next(launcher, 5000);

		assertTrue(next instanceof IndicatorActivity);
		assertTrue(launcher.isFinishing());
		Cursor c = db.rawQuery("SELECT state FROM audioinfo WHERE flagid=7", null);
		c.moveToFirst();
		// State 3 is the value the track-list tests see after a pause, so the unfinished row has
		// been paused.
		assertEquals(3, c.getInt(0));
		c.close();
	}

	@Test
	public void knownVersionOpensShelf() {
		// A before_version equal to the current version counts as a known install, so no guide is
		// shown.
		app.putConfig("before_version", String.valueOf(CommonUtils.getAppVersion(app)));
		Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
		assertTrue(Host.next(launcher, 5000) instanceof LocalAlbumListActivity);
	}
}
