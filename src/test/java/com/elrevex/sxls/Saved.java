/*
 * Seeds and inspects the app's database and storage for tests. clear empties the album, track and
 * collection tables and returns the writable database. album and track insert rows through
 * AlbumDao and AudioDao with a fixed colour and no image, file builds the path where a track's
 * data lands, and column reads one value from a track's row. These go through
 * DatabaseHelper.getInstance, so after Host.start they reach the helper built for the current
 * test.
 */
package com.elrevex.sxls;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.elrevex.sxls.c.PathConfig;
import com.elrevex.sxls.d.AlbumDao;
import com.elrevex.sxls.d.AudioDao;
import com.elrevex.sxls.database.DatabaseHelper;
import com.elrevex.sxls.entity.LocalAlbum;
import com.elrevex.sxls.entity.AudioInfo;
import com.elrevex.sxls.util.HashUtils;

/**
 * Test data on the shelf: album and track rows saved through the app's DAOs with the values the
 * shop saves (AudioSaveTask), for the stub server's albums and tracks.
 */
public final class Saved {
	/**
	 * The default track URL is this plus the flag id and .wav; the same string also feeds the file
	 * name hash.
	 */
	public static final String MEDIA = "http://203.0.113.10/sxlsprj/upload/audio/";

	private Saved() {
	}

	/** Empties the three tables (the DB helper is process-wide). */
	public static SQLiteDatabase clear(Context context) {
		SQLiteDatabase db = DatabaseHelper.getInstance(context).getWritableDatabase();
		db.delete("albuminfo", null, null);
		db.delete("audioinfo", null, null);
		db.delete("audioinfo_collect", null, null);
		return db;
	}

	public static void album(Context context, int id, String title) {
		LocalAlbum album = new LocalAlbum();
		album.setAlbumId(id);
		album.setTitle(title);
		album.setSubtitle("");
		album.setBgColor("#ff3a7bd5");
		album.setImageUrl("");
		new AlbumDao(context).insert(album);
	}

	/** A track row in state 0, as AudioDao.insert leaves it; its file is the stub's track file. */
	public static void track(Context context, int albumId, int flagId, String title) {
		track(context, albumId, flagId, title, MEDIA + flagId + ".wav");
	}

	public static void track(Context context, int albumId, int flagId, String title, String url) {
		AudioInfo task = new AudioInfo();
		task.setAlbumId(albumId);
		task.setFlagId(flagId);
		task.setTitle(title);
		task.setBgColor("#ff3a7bd5");
		task.setImageUrl("");
		task.setDownloadUrl(url);
		new AudioDao(context).insert(task);
	}

	/** The track's saved file (.data) or partial file (.temp). */
	public static java.io.File file(int flagId, boolean done) {
		return file(MEDIA + flagId + ".wav", flagId, done);
	}

	public static java.io.File file(String url, int flagId, boolean done) {
		// The name hashes the URL followed by the flag id, so a track saved with its own URL is
		// found only through this form, given that same URL.
		return new java.io.File(Environment.getExternalStorageDirectory().getPath()
				+ (done ? PathConfig.appDataDir : PathConfig.cacheDir)
				+ HashUtils.hash(url + flagId) + (done ? ".data" : ".temp"));
	}

	/** One column of the track's row, or -1 when the row is gone. */
	public static long column(Context context, int flagId, String column) {
		// The column name is placed into the SQL as written, so it must be a column of audioinfo;
		// the flag id is bound as a parameter.
		Cursor c = DatabaseHelper.getInstance(context).getWritableDatabase()
				.rawQuery("SELECT " + column + " FROM audioinfo WHERE flagid=?", new String[]{"" + flagId});
		// Only the first matching row is read, as a long.
		long value = c.moveToFirst() ? c.getLong(0) : -1;
		c.close();
		return value;
	}
}
