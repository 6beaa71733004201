/*
 * Reads and writes audioinfo rows through AudioInfo objects and the shared DatabaseHelper
 * instance. Rows carry a local id, a flagid and an albumid; some methods key on id, others on
 * flagid, and the album methods on albumid. Download progress lives in state, filesize and
 * downloadsize, and playback in duration and play_duration: insert starts state at 0,
 * pauseUnfinished moves states 1 and 2 to 3, and listDoneAudios keeps only state 4. Single-column
 * updates go through two private helpers that pick the column by a numeric code. List queries
 * return an empty list when nothing matches, and find returns null.
 */
package com.elrevex.sxls.d;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.elrevex.sxls.common.CommonUtils;
import com.elrevex.sxls.database.DatabaseHelper;
import com.elrevex.sxls.entity.AudioInfo;

import java.util.ArrayList;
import java.util.List;

public final class AudioDao {
    private DatabaseHelper dbHelper = null;

    public AudioDao(Context context) {
        this.dbHelper = DatabaseHelper.getInstance(context);
    }

    /**
     * Removes every audio row whose albumid matches and returns the count.
     */
    public final int deleteByAlbumId(int albumId) {
        return this.dbHelper.getWritableDatabase().delete("audioinfo", "albumid=?", new String[]{new StringBuilder(String.valueOf(albumId)).toString()});
    }

    /**
     * Deletes every row with this flagid, so duplicate rows go together; returns the count.
     */
    public final int deleteByFlagId(int flagId) {
        return this.dbHelper.getWritableDatabase().delete("audioinfo", "flagid=?", new String[]{new StringBuilder(String.valueOf(flagId)).toString()});
    }

    public final boolean exists(int flagId) {
        Cursor cursor = this.dbHelper.getWritableDatabase().rawQuery("SELECT COUNT(*) FROM audioinfo WHERE flagid=?", new String[]{String.valueOf(flagId)});
        // COUNT(*) gives one row; the -1 start makes an empty cursor read as false.
        int records = -1;
        while (cursor.moveToNext()) {
            records = cursor.getInt(0);
        }
        cursor.close();
        return records > 0;
    }

    /**
     * Concatenates each flagid of the album wrapped in # on both sides, newest id first: flagids
     * 12 then 5 give "#12##5#". The delimiters mean a search for "#5#" cannot match flagid 15 or
     * 51. An album with no rows gives the empty string.
     */
    public final String getFlagIdsByAlbum(int albumId) {
        String ids = "";
        Cursor cursor = this.dbHelper.getWritableDatabase().rawQuery(new StringBuilder("SELECT flagid FROM audioinfo WHERE albumid=").append(albumId).append(" ORDER BY id DESC").toString(), null);
        while (cursor.moveToNext()) {
            ids = new StringBuilder(String.valueOf(ids)).append("#").append(cursor.getString(cursor.getColumnIndex("flagid"))).append("#").toString();
        }
        cursor.close();
        return ids;
    }

    /**
     * Selects only five columns, newest id first; title, times, sizes and the other AudioInfo
     * fields keep their defaults.
     */
    public final List queryByAlbumId(int albumId) {
        List audioList = new ArrayList();
        Cursor cursor = this.dbHelper.getWritableDatabase().rawQuery(new StringBuilder("SELECT id,flagid,dl_url,url,state FROM audioinfo WHERE albumid=").append(albumId).append(" ORDER BY id DESC").toString(), null);
        while (cursor.moveToNext()) {
            AudioInfo audioInfo = new AudioInfo();
            audioInfo.setId(cursor.getInt(cursor.getColumnIndex("id")));
            audioInfo.setFlagId(cursor.getInt(cursor.getColumnIndex("flagid")));
            audioInfo.setDownloadUrl(cursor.getString(cursor.getColumnIndex("dl_url")));
            audioInfo.setUrl(cursor.getString(cursor.getColumnIndex("url")));
            audioInfo.setState(cursor.getInt(cursor.getColumnIndex("state")));
            audioList.add(audioInfo);
        }
        cursor.close();
        return audioList;
    }

    private List queryByAlbum(boolean doneOnly, int albumId) {
        // When doneOnly is true, only rows in state 4 are kept. Results are oldest first.
        String select = new StringBuilder("SELECT * FROM audioinfo WHERE albumid=").append(albumId).append(doneOnly ? " AND state=4" : "").append(" ORDER BY id ASC").toString();
        List dlAudioList = new ArrayList();
        Cursor cursor = this.dbHelper.getWritableDatabase().rawQuery(select, null);
        // Maps every column of the row; find repeats the same mapping.
        while (cursor.moveToNext()) {
            AudioInfo audioInfo = new AudioInfo();
            audioInfo.setId(cursor.getInt(cursor.getColumnIndex("id")));
            audioInfo.setFlagId(cursor.getInt(cursor.getColumnIndex("flagid")));
            audioInfo.setAlbumId(cursor.getInt(cursor.getColumnIndex("albumid")));
            audioInfo.setTitle(cursor.getString(cursor.getColumnIndex("title")));
            audioInfo.setAuthor(cursor.getString(cursor.getColumnIndex("author")));
            audioInfo.setBgColor(cursor.getString(cursor.getColumnIndex("bgcolor")));
            audioInfo.setImageUrl(cursor.getString(cursor.getColumnIndex("img_url")));
            audioInfo.setInfoAddTime(cursor.getString(cursor.getColumnIndex("infoaddtime")));
            audioInfo.setAddTime(cursor.getString(cursor.getColumnIndex("addtime")));
            audioInfo.setDownloadUrl(cursor.getString(cursor.getColumnIndex("dl_url")));
            audioInfo.setUrl(cursor.getString(cursor.getColumnIndex("url")));
            audioInfo.setState(cursor.getInt(cursor.getColumnIndex("state")));
            audioInfo.setFileSize(cursor.getLong(cursor.getColumnIndex("filesize")));
            audioInfo.setDownloadSize(cursor.getLong(cursor.getColumnIndex("downloadsize")));
            audioInfo.setDuration(cursor.getLong(cursor.getColumnIndex("duration")));
            audioInfo.setPlayDuration(cursor.getLong(cursor.getColumnIndex("play_duration")));
            dlAudioList.add(audioInfo);
        }
        cursor.close();
        return dlAudioList;
    }

    /**
     * Every audio of the album, oldest first, whatever its state.
     */
    public final List listAlbumAudios(int albumId) {
        return queryByAlbum(false, albumId);
    }

    public final List listDoneAudios(int albumId) {
        return queryByAlbum(true, albumId);
    }

    /**
     * Sets state 3 on every row in state 1 or 2 and returns how many changed; rows in states 1, 2
     * and 4 give 2.
     */
    public final int pauseUnfinished() {
        SQLiteDatabase db = this.dbHelper.getWritableDatabase();
        ContentValues v = new ContentValues();
        v.put("state", Integer.valueOf(3));
        // A null whereArgs is enough because the states are written into the clause itself.
        return db.update("audioinfo", v, "state in(1,2)", null);
    }

    public final AudioInfo find(int flagId) {
        // With duplicate flagids, the DESC order and a single moveToNext return the newest row; no
        // match gives null.
        Cursor cursor = this.dbHelper.getWritableDatabase().rawQuery("SELECT * FROM audioinfo WHERE flagid=" + flagId + " ORDER BY id DESC", null);
        AudioInfo audioInfo = null;
        if (cursor.moveToNext()) {
            audioInfo = new AudioInfo();
            audioInfo.setId(cursor.getInt(cursor.getColumnIndex("id")));
            audioInfo.setFlagId(cursor.getInt(cursor.getColumnIndex("flagid")));
            audioInfo.setAlbumId(cursor.getInt(cursor.getColumnIndex("albumid")));
            audioInfo.setTitle(cursor.getString(cursor.getColumnIndex("title")));
            audioInfo.setAuthor(cursor.getString(cursor.getColumnIndex("author")));
            audioInfo.setBgColor(cursor.getString(cursor.getColumnIndex("bgcolor")));
            audioInfo.setImageUrl(cursor.getString(cursor.getColumnIndex("img_url")));
            audioInfo.setInfoAddTime(cursor.getString(cursor.getColumnIndex("infoaddtime")));
            audioInfo.setAddTime(cursor.getString(cursor.getColumnIndex("addtime")));
            audioInfo.setDownloadUrl(cursor.getString(cursor.getColumnIndex("dl_url")));
            audioInfo.setUrl(cursor.getString(cursor.getColumnIndex("url")));
            audioInfo.setState(cursor.getInt(cursor.getColumnIndex("state")));
            audioInfo.setFileSize(cursor.getLong(cursor.getColumnIndex("filesize")));
            audioInfo.setDownloadSize(cursor.getLong(cursor.getColumnIndex("downloadsize")));
            audioInfo.setDuration(cursor.getLong(cursor.getColumnIndex("duration")));
            audioInfo.setPlayDuration(cursor.getLong(cursor.getColumnIndex("play_duration")));
        }
        cursor.close();
        return audioInfo;
    }

    /**
     * Counters and state start at 0 whatever data holds, and id and addtime are not taken from
     * data. Returns the new row id, or -1 on failure.
     */
    public final long insert(AudioInfo data) {
        SQLiteDatabase db = this.dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("albumid", Integer.valueOf(data.getAlbumId()));
        values.put("flagid", Integer.valueOf(data.getFlagId()));
        values.put("title", data.getTitle());
        values.put("author", data.getAuthor());
        values.put("bgcolor", data.getBgColor());
        values.put("img_url", data.getImageUrl());
        values.put("infoaddtime", data.getInfoAddTime());
        values.put("dl_url", data.getDownloadUrl());
        // State 0 is also what resetByFlagId writes back.
        values.put("state", Integer.valueOf(0));
        values.put("filesize", Integer.valueOf(0));
        values.put("downloadsize", Integer.valueOf(0));
        values.put("duration", Integer.valueOf(0));
        values.put("play_duration", Integer.valueOf(0));
        values.put("url", data.getUrl());
        values.put("addtime", CommonUtils.getCurrentTime());
        // The nullColumnHack title only matters for empty values, which this method never builds.
        return db.insert("audioinfo", "title", values);
    }

    // column: 1 downloadsize, 2 state, 3 filesize.
    private boolean updateByFlagId(int column, int flagid, Object val) {
        SQLiteDatabase db = this.dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        if (column == 1) {
            // val is parsed from its toString, so it must print as an integer: Long 2048 becomes
            // "2048", then 2048; anything else throws NumberFormatException.
            values.put("downloadsize", Long.valueOf(val.toString()));
        } else if (column == 2) {
            values.put("state", Integer.valueOf(val.toString()));
        } else if (column == 3) {
            values.put("filesize", Long.valueOf(val.toString()));
        }
        // Any column other than 1 to 3 leaves values empty, and SQLiteDatabase.update rejects that with
        // IllegalArgumentException. The result is true when at least one row matched.
        if (db.update("audioinfo", values, "flagid=?", new String[]{new StringBuilder(String.valueOf(flagid)).toString()}) > 0) {
            return true;
        }
        return false;
    }

    // column: 1 duration, 2 play_duration.
    private boolean updateById(int column, int id, Object val) {
        SQLiteDatabase db = this.dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        // Any column other than 1 or 2 leaves values empty and hits the same rejection.
        if (column == 1) {
            values.put("duration", Long.valueOf(val.toString()));
        } else if (column == 2) {
            values.put("play_duration", Long.valueOf(val.toString()));
        }
        // Keyed on the local id column, unlike updateByFlagId.
        if (db.update("audioinfo", values, "id=?", new String[]{new StringBuilder(String.valueOf(id)).toString()}) > 0) {
            return true;
        }
        return false;
    }

    /**
     * Writes state (code 2) on every row with this flagid; true when at least one row changed.
     */
    public final boolean setStateByFlagId(int flagId, int state) {
        return updateByFlagId(2, flagId, Integer.valueOf(state));
    }

    /**
     * Code 1 writes downloadsize; updateFileSize below uses code 3 for filesize.
     */
    public final boolean updateDownloadedSize(int flagid, long downloadSize) {
        return updateByFlagId(1, flagid, Long.valueOf(downloadSize));
    }

    public final boolean updateFileSize(int flagid, long totalSize) {
        return updateByFlagId(3, flagid, Long.valueOf(totalSize));
    }

    /**
     * Clears downloadsize, state, duration and play_duration to 0 but keeps filesize; true when a
     * row with this flagid exists.
     */
    public final boolean resetByFlagId(int flagid) {
        SQLiteDatabase db = this.dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("downloadsize", Integer.valueOf(0));
        values.put("state", Integer.valueOf(0));
        values.put("duration", Integer.valueOf(0));
        values.put("play_duration", Integer.valueOf(0));
        if (db.update("audioinfo", values, "flagid=?", new String[]{new StringBuilder(String.valueOf(flagid)).toString()}) > 0) {
            return true;
        }
        return false;
    }

    /**
     * Both setters key on the local id: code 1 writes duration, code 2 play_duration.
     */
    public final boolean setDuration(int id, long duration) {
        return updateById(1, id, Long.valueOf(duration));
    }

    public final boolean setPlayDuration(int id, long duration) {
        return updateById(2, id, Long.valueOf(duration));
    }
}
