/*
 * Maps albuminfo rows to LocalAlbum objects through the shared DatabaseHelper instance, and every
 * call opens the writable database. Albums are identified by flagid, which both existsByFlagId and
 * deleteByAlbumId take as their argument.
 */
package com.elrevex.sxls.d;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.elrevex.sxls.common.CommonUtils;
import com.elrevex.sxls.database.DatabaseHelper;
import com.elrevex.sxls.entity.LocalAlbum;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes albuminfo rows through LocalAlbum objects. deleteByAlbumId returns the number of
 * rows removed.
 */
public final class AlbumDao {
    private DatabaseHelper dbHelper = null;

    public AlbumDao(Context context) {
        this.dbHelper = DatabaseHelper.getInstance(context);
    }

    /**
     * The albumId is matched against flagid, not the local id column: deleteByAlbumId(7) removes
     * every row with flagid 7.
     */
    public final int deleteByAlbumId(int albumId) {
        return this.dbHelper.getWritableDatabase().delete("albuminfo", "flagid=?", new String[]{new StringBuilder(String.valueOf(albumId)).toString()});
    }

    public final boolean existsByFlagId(int flagId) {
        Cursor cursor = this.dbHelper.getWritableDatabase().rawQuery("SELECT COUNT(*) FROM albuminfo WHERE flagid=?", new String[]{String.valueOf(flagId)});
        // COUNT(*) yields one row; starting at -1 means a cursor with no rows also gives false.
        int records = -1;
        while (cursor.moveToNext()) {
            records = cursor.getInt(0);
        }
        cursor.close();
        return records > 0;
    }

    public final List queryAll() {
        List albumList = new ArrayList();
        // Ordered by ascending local id; the list is empty, never null, when the table has no
        // rows.
        Cursor cursor = this.dbHelper.getWritableDatabase().rawQuery("SELECT * FROM albuminfo ORDER BY id ASC", null);
        while (cursor.moveToNext()) {
            LocalAlbum album = new LocalAlbum();
            // albumId holds flagid, the server's album id; infoAddTime holds the server's
            // infoaddtime, and addTime the local addtime.
            album.setId(cursor.getInt(cursor.getColumnIndex("id")));
            album.setAlbumId(cursor.getInt(cursor.getColumnIndex("flagid")));
            album.setTitle(cursor.getString(cursor.getColumnIndex("title")));
            album.setSubtitle(cursor.getString(cursor.getColumnIndex("subtitle")));
            album.setBgColor(cursor.getString(cursor.getColumnIndex("bgcolor")));
            album.setImageUrl(cursor.getString(cursor.getColumnIndex("img_url")));
            album.setInfoAddTime(cursor.getString(cursor.getColumnIndex("infoaddtime")));
            album.setAddTime(cursor.getString(cursor.getColumnIndex("addtime")));
            albumList.add(album);
        }
        cursor.close();
        return albumList;
    }

    /**
     * Returns the new row id, or -1 if SQLiteDatabase.insert fails. The nullColumnHack title only
     * applies to empty values, which this method never builds.
     */
    public final long insert(LocalAlbum data) {
        SQLiteDatabase db = this.dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("flagid", Integer.valueOf(data.getAlbumId()));
        values.put("title", data.getTitle());
        values.put("subtitle", data.getSubtitle());
        values.put("bgcolor", data.getBgColor());
        values.put("img_url", data.getImageUrl());
        values.put("infoaddtime", data.getInfoAddTime());
        // insert takes no id or addtime from the LocalAlbum. addtime is stamped with the current
        // time.
        values.put("addtime", CommonUtils.getCurrentTime());
        return db.insert("albuminfo", "title", values);
    }
}
