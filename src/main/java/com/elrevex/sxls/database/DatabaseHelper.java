/*
 * Keeps one process-wide SQLite helper for the database file sxls.db at schema version 1. On first
 * open it creates three tables: albums, audio items with download and playback fields, and
 * collected audio entries. getInstance builds the helper once under a lock and returns that same
 * object while the static field holds it. finalize closes and clears the helper, and a version
 * change rebuilds the schema through onUpgrade calling onCreate.
 */
package com.elrevex.sxls.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class DatabaseHelper extends SQLiteOpenHelper {
	private static DatabaseHelper instance = null;
	
	private DatabaseHelper(Context context) {
		// Gives the file name and version 1; the null cursor factory selects the default cursors,
		// and raising the version number makes onUpgrade run.
		super(context, "sxls.db", null, 1);
	}
	
	/**
	 * Synchronized so two threads calling at once cannot both see null and build two helpers; the
	 * context passed on the first call is the one kept.
	 */
	public static synchronized DatabaseHelper getInstance(Context context) {
		if (null == instance) {
			instance = new DatabaseHelper(context);
		}
		return instance;
	}

	@Override
	protected final void finalize() throws Throwable {
		if (null != instance) {
			instance.close();
			instance = null;
		}
		super.finalize();
	}

	@Override
	public final void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE albuminfo(id INTEGER PRIMARY KEY AUTOINCREMENT,flagid INTEGER,title VARCHAR(100),subtitle VARCHAR(500),bgcolor VARCHAR(20),img_url VARCHAR(500),infoaddtime VARCHAR(20),addtime VARCHAR(20))");
		db.execSQL("CREATE TABLE audioinfo(id INTEGER PRIMARY KEY AUTOINCREMENT,flagid INTEGER,albumid INTEGER,title VARCHAR(100),author VARCHAR(500),bgcolor VARCHAR(20),img_url VARCHAR(500),infoaddtime VARCHAR(20),addtime VARCHAR(20),dl_url VARCHAR(500),url VARCHAR(500),state INTEGER,filesize INTEGER,downloadsize INTEGER,duration INTEGER,play_duration INTEGER)");
		// Collection rows point to an album through albumid and carry their own duration and add
		// time; no foreign keys are declared.
		db.execSQL("CREATE TABLE audioinfo_collect(id INTEGER PRIMARY KEY AUTOINCREMENT,albumid INTEGER,flagid INTEGER,cl_duration INTEGER,addtime VARCHAR(20))");
	}

	/**
	 * Any version change drops all three tables and creates them again empty, so saved albums,
	 * audio rows and collections are lost.
	 */
	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		String DROP_TABLE ="DROP TABLE IF EXISTS ";
		db.execSQL(DROP_TABLE + "albuminfo");
		db.execSQL(DROP_TABLE + "audioinfo");
		db.execSQL(DROP_TABLE + "audioinfo_collect");
		onCreate(db);
	}

}
