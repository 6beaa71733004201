/*
 * Keeps collected entries in audioinfo_collect, each pointing at an audioinfo row through flagid
 * and holding a long value in cl_duration. queryAll joins each entry with its audioinfo row on
 * flagid and fills a partial AudioInfo from it. The deletes match on albumid, flagid or the
 * entry's own id.
 */
package com.elrevex.sxls.d;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.elrevex.sxls.database.DatabaseHelper;
import com.elrevex.sxls.entity.AudioInfo;
import com.elrevex.sxls.entity.CollectInfo;
import com.elrevex.sxls.common.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public final class CollectDao {
    private DatabaseHelper dbHelper = null;

    public CollectDao(Context context) {
        this.dbHelper = DatabaseHelper.getInstance(context);
    }

    /**
     * Each delete returns the number of rows removed; this one clears every entry of an album.
     */
    public final int deleteByAlbumId(int albumId) {
        return this.dbHelper.getWritableDatabase().delete("audioinfo_collect", "albumid=?", new String[]{new StringBuilder(String.valueOf(albumId)).toString()});
    }

    public final int deleteByFlagId(int flagid) {
        return this.dbHelper.getWritableDatabase().delete("audioinfo_collect", "flagid=?", new String[]{new StringBuilder(String.valueOf(flagid)).toString()});
    }

    public final int deleteById(int id) {
        return this.dbHelper.getWritableDatabase().delete("audioinfo_collect", "id=?", new String[]{new StringBuilder(String.valueOf(id)).toString()});
    }

    public final List queryAll() {
        List collectList = new ArrayList();
        // The inner join drops entries with no audioinfo row of that flagid, and repeats an entry
        // once per match if flagids repeat in audioinfo. B.id is aliased BID so
        // getColumnIndex("id") reads the entry's own id. Newest entry first.
        Cursor cursor = this.dbHelper.getWritableDatabase().rawQuery("SELECT A.id,A.albumid,A.flagid,A.cl_duration,A.addtime,B.id as BID,B.title,B.duration,B.state,B.bgcolor FROM audioinfo_collect AS A INNER JOIN audioinfo AS B ON  B.flagid=A.flagid ORDER BY A.id DESC", null);
        while (cursor.moveToNext()) {
            CollectInfo collect = new CollectInfo();
            // position holds cl_duration; insert relies on the same mapping.
            collect.setAddTime(cursor.getString(cursor.getColumnIndex("addtime")));
            collect.setId(cursor.getInt(cursor.getColumnIndex("id")));
            collect.setFlagId(cursor.getInt(cursor.getColumnIndex("flagid")));
            collect.setAlbumId(cursor.getInt(cursor.getColumnIndex("albumid")));
            collect.setPosition(cursor.getLong(cursor.getColumnIndex("cl_duration")));
            // Only id, title, duration, state and bgcolor are filled; other AudioInfo fields keep
            // their defaults.
            AudioInfo audioInfo = new AudioInfo();
            audioInfo.setId(cursor.getInt(cursor.getColumnIndex("BID")));
            audioInfo.setTitle(cursor.getString(cursor.getColumnIndex("title")));
            audioInfo.setDuration(cursor.getLong(cursor.getColumnIndex("duration")));
            audioInfo.setState(cursor.getInt(cursor.getColumnIndex("state")));
            audioInfo.setBgColor(cursor.getString(cursor.getColumnIndex("bgcolor")));
            collect.setAudio(audioInfo);
            collectList.add(collect);
        }
        cursor.close();
        return collectList;
    }

    /**
     * addtime is stamped with the current time and id is not taken from data; returns the new row
     * id, or -1 on failure.
     */
    public final long insert(CollectInfo data) {
        SQLiteDatabase db = this.dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("albumid", Integer.valueOf(data.getAlbumId()));
        values.put("flagid", Integer.valueOf(data.getFlagId()));
        values.put("cl_duration", Long.valueOf(data.getPosition()));
        values.put("addtime", CommonUtils.getCurrentTime());
        return db.insert("audioinfo_collect", "cl_duration", values);
    }
}
