/*
 * Bound audio service that keeps one MediaPlayer for its whole life and switches it between local
 * files and streamed URLs. Clients bind through PlayerBinder, set the mode and album, then call
 * play with a track id. play saves the old track's position, resets the player and prepares the
 * new source asynchronously, and the listeners registered in onCreate take over from there.
 * Broadcasts on the common action reach ActionReceiver, and errors leave as message broadcasts.
 * mode, albumId, playlist and state are shared by binder calls, the listeners and the progress
 * thread.
 */
package com.elrevex.sxls.service;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.IBinder;
import android.util.Log;

import com.elrevex.sxls.R;
import com.elrevex.sxls.c.PathConfig;
import com.elrevex.sxls.d.AudioDao;
import com.elrevex.sxls.entity.AudioInfo;
import com.elrevex.sxls.util.HashUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays one playlist of tracks. Mode 1 plays an album's downloaded tracks (rows in state 4, oldest
 * first) and saves durations and positions; mode 2 plays the same list from a collected position
 * ("clplay"); mode 3 streams the trial list handed in by setPlaylist. Tracks are looked up by
 * getId(). state: 0 idle, 1 preparing, 3 paused, 4 playing.
 */
public class AudioPlayerService extends Service {

	/**
	 * Built once and returned by every onBind, so all clients share one binder constructed with
	 * this service.
	 */
	private final IBinder binder = new PlayerBinder(this);
	private ActionReceiver actionReceiver;
	private Thread progressThread;

	int mode;
	int previousMode;
	int albumId;
	/** Collected position (ms) for mode 2. */
	int collectedPosition;
	int currentId;
	int position;
	int bufferedPercent;
	boolean bufferingDone;
	/**
	 * state and playing are volatile because startProgressUpdates writes them from the
	 * PlaybackRunnable thread while binder calls read them.
	 */
	volatile int state;
	volatile boolean playing;
	/**
	 * Holds AudioInfo rows. reloadPlaylist and setPlaylist replace the reference rather than
	 * copying, so after setPlaylist the service and the caller share one list.
	 */
	List playlist;
	MediaPlayer player;
	AudioDao audioDao;

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		mode = 1;
		previousMode = 1;
		albumId = 0;
		// -1 marks no current track, so getCurrentTrack returns null and skipToPrevious does
		// nothing until play succeeds.
		currentId = -1;
		state = 0;
		playlist = new ArrayList();
		audioDao = new AudioDao(this);
		player = new MediaPlayer();
		player.setOnPreparedListener(new PreparedListener(this));
		player.setOnBufferingUpdateListener(new BufferingListener(this));
		player.setOnCompletionListener(new CompletionListener(this));
		player.setOnErrorListener(new ErrorListener(this));
		actionReceiver = new ActionReceiver(this);
		// Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
		// the service.
		registerReceiver(actionReceiver, new IntentFilter("com.elrevex.sxls.service.audioplayer.common"));
	}

	@Override
	public void onDestroy() {
		// savePosition must run before resetState: it saves only while state is 3 or 4, and
		// resetState sets state to 0.
		savePosition();
		resetState();
		unregisterReceiver(actionReceiver);
		player.release();
		super.onDestroy();
	}

	/** Plays the track with this id from the playlist. */
	public void play(int id, int... extra) {
		// An id that is not in the current playlist is ignored, so the mode and playlist must be
		// set before play is called.
		int i = indexOfTrack(id);
		if (i == -1)
			return;
		AudioInfo track = (AudioInfo) playlist.get(i);
		// The old track's position is saved while state still reads paused or playing; once
		// resetState runs, savePosition would do nothing.
		savePosition();
		resetState();
		currentId = id;
		bufferingDone = false;
		bufferedPercent = 0;
		position = 0;
		try {
			// reset returns the player to idle, so setDataSource is legal whatever state the
			// previous track left it in.
			player.reset();
			// Mode 3 streams the URL directly. Modes 1 and 2 open the downloaded file, named by
			// the hash of the URL followed by the flag id plus ".data", which is the same name
			// DownloadRunnable gives a finished download.
			if (mode == 3)
				player.setDataSource(track.getDownloadUrl());
			else
				player.setDataSource(Environment.getExternalStorageDirectory().getPath()
						+ PathConfig.appDataDir
						+ HashUtils.hash(String.valueOf(track.getDownloadUrl()) + track.getFlagId())
						+ ".data");
			// prepareAsync returns at once, so play leaves state at 1 and never reaches 4 by
			// itself.
			state = 1;
			player.prepareAsync();
		} catch (Exception e) {
			Log.e("XFMain", "play:" + e);
			showError(getString(R.string.error_9));
		}
		// A play that follows a stream is run on a worker behind "正在准备播放..." (the client's
		// getPlayMode() reported 3): flag 11 tells that screen to open the player, once.
		if (previousMode == 3 && mode != 3) {
			previousMode = mode;
			sendBroadcast(new Intent("com.ghkj.sxls.service.audioplayer.brocast").putExtra("flag", 11));
		}
	}

	/** Ends the progress loop; the player is left as it is. */
	void resetState() {
		state = 0;
		playing = false;
		if (progressThread != null) {
			progressThread.interrupt();
			progressThread = null;
		}
	}

	/** Called by PlaybackRunnable on its own thread once the player has started. */
	void startProgressUpdates() {
		if (progressThread != null)
			progressThread.interrupt();
		progressThread = Thread.currentThread();
		state = 4;
		playing = true;
	}

	int indexOfTrack(int id) {
		for (int i = 0; i < playlist.size(); i++) {
			if (((AudioInfo) playlist.get(i)).getId() == id)
				return i;
		}
		return -1;
	}

	/** Plays the track after the current one; a collection goes on as its album. */
	void advancePlayback(int... extra) {
		// If the current track is last or is not found, nothing plays and state stays as it was.
		if (mode == 2)
			mode = 1;
		int i = indexOfTrack(currentId);
		if (i != -1 && i + 1 < playlist.size())
			play(((AudioInfo) playlist.get(i + 1)).getId(), new int[0]);
	}

	void showError(String msg) {
		resetState();
		sendBroadcast(new Intent("com.elrevex.sxls.receiver.message").putExtra("type", "msg").putExtra("msg", msg));
	}

	void onBufferingDone() {
		bufferingDone = true;
	}

	/** ActionReceiver "clplay": leaves the current track for a collection (mode 2). */
	void prepareForAlbum() {
		savePosition();
		// The trial list is not the album's downloaded tracks: make the caller reload.
		if (mode == 3)
			albumId = -1;
		mode = 2;
	}

	/** Mode 1 and 2: the album's downloaded tracks; mode 3 keeps the list handed in. */
	public void reloadPlaylist() {
		if (mode != 3)
			playlist = audioDao.listDoneAudios(albumId);
	}

	/** Keeps the position of the current track (mode 1), so that a later play resumes there. */
	private void savePosition() {
		// Only mode 1 saves, and only while paused or playing, so a track that is still preparing
		// never overwrites its stored value. For example, pausing at 95000 ms writes 95000 both to
		// the AudioInfo row and through AudioDao.
		if (mode != 1 || (state != 3 && state != 4))
			return;
		int i = indexOfTrack(currentId);
		if (i == -1)
			return;
		position = player.getCurrentPosition();
		((AudioInfo) playlist.get(i)).setPlayDuration((long) position);
		audioDao.setPlayDuration(currentId, position);
	}

	/** Switches the play mode; leaving the trial reloads the album's tracks, entering it clears the album. */
	public void setMode(int m) {
		// Re-selecting the current mode returns early, so previousMode is not overwritten.
		if (m == mode)
			return;
		savePosition();
		previousMode = mode;
		mode = m;
		// Entering mode 3 sets albumId to -1, so the next setAlbumId with any real id reports a
		// change. The playlist itself is not cleared here and must be replaced through
		// setPlaylist.
		if (m == 3)
			albumId = -1;
		else
			reloadPlaylist();
	}

	/** The same as setMode. */
	public void setPlayMode(int m) {
		setMode(m);
	}

	/** Sets the album; true when it changed, so that a trial list must be handed in. */
	public boolean setAlbumId(int id) {
		// For the same id, returns false and keeps the playlist. For a new id, saves the position
		// against the old list first and then reloads.
		if (id == albumId)
			return false;
		savePosition();
		albumId = id;
		reloadPlaylist();
		return true;
	}

	/** The mode before the last switch (3 = the player was streaming). */
	public int getPlayMode() {
		return previousMode;
	}

	/** Takes a track out of the playlist, stopping it if it is the current one. */
	public void removeTrack(int id) {
		int i = indexOfTrack(id);
		if (i == -1)
			return;
		// Removing the current track resets the player and clears currentId before the row goes,
		// so later lookups cannot reach a removed entry.
		if (id == currentId) {
			resetState();
			player.reset();
			currentId = -1;
		}
		playlist.remove(i);
	}

	public void setPlaylist(List list) {
		playlist = list;
	}

	/** Pauses a playing track, or resumes a paused one. */
	public void togglePlay(int unused) {
		// Only states 4 and 3 react; the call is ignored in states 0 and 1. Pausing saves the
		// position first, while state is still 4.
		if (state == 4) {
			savePosition();
			player.pause();
			state = 3;
		} else if (state == 3) {
			player.start();
			state = 4;
		}
	}

	public void seek(int msec, int unused) {
		// Seeks only while paused or playing. position records the requested msec, not a value
		// read back from the player.
		if (state == 3 || state == 4) {
			player.seekTo(msec);
			position = msec;
		}
	}

	public int getState() {
		return state;
	}

	public AudioInfo getCurrentTrack() {
		int i = indexOfTrack(currentId);
		return i == -1 ? null : (AudioInfo) playlist.get(i);
	}

	public int getAlbumId() {
		return albumId;
	}

	public int getMode() {
		return mode;
	}

	public int getPreviousMode() {
		return previousMode;
	}

	public boolean isFinished() {
		return state == 0;
	}

	public void skipToPrevious() {
		int i = indexOfTrack(currentId);
		// The check i > 0 also excludes -1, so nothing happens on the first track or when no track
		// is current.
		if (i > 0)
			play(((AudioInfo) playlist.get(i - 1)).getId(), new int[0]);
	}

	public void skipToNext() {
		advancePlayback(new int[0]);
	}

	/** Stops playing and ends the service. */
	public void shutdown() {
		savePosition();
		resetState();
		player.reset();
		stopSelf();
	}

	public int getCurrentId() {
		return currentId;
	}
}
