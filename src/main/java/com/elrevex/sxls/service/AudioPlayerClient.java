package com.elrevex.sxls.service;

import android.content.ContextWrapper;
import android.content.Intent;
import android.content.ServiceConnection;
import android.util.Log;

import com.elrevex.sxls.entity.AudioInfo;

import java.util.List;

/**
 * Each method forwards to the service method named in its body, which is not the one sharing its
 * name. Until the connection sets service, and after unbind, calls do nothing and getters return
 * defaults: -1 for the two id getters, 1 for getRepeatMode, and 0, false or null otherwise.
 */
public final class AudioPlayerClient{

	private ServiceConnection connection = new AudioConnection(this);
	AudioPlayerService service;
	PlaybackListener listener;
	private ContextWrapper context;
	private boolean bound;

	public AudioPlayerClient(ContextWrapper paramContextWrapper) {
		context = paramContextWrapper;
	}

	public final void setPlayType(int index) {
		if (service != null)
			service.setMode(index);
	}

	public final void play(int index) {
		Log.i("XFMain", "mAudioPlayerService:"+service);
		if (service != null)
			service.play(index, new int[0]);
	}

	public final void playAudio(int index) {
		play(index);
	}

	public final void removeAudio(int index) {
		if (service != null)
			service.removeTrack(index);
	}

	public final boolean setAlbumId(int index) {
		boolean result = false;
		if (service != null)
			result = service.setPreviousMode(index);
		return result;
	}

	public final void seekTo(int index) {
		if (service != null)
			service.togglePlay(index);
	}

	public final void setPlayMode(int index) {
		if (service != null)
			service.clearCategory(index);
	}

	public final void setPlaylist(List playlist) {
		if (service != null)
			service.setPlaylist(playlist);
	}

	public final void startAndBind() {
		// Starting as well as binding keeps the service alive after unbind. Flag 1 is
		// BIND_AUTO_CREATE.
		context.startService(new Intent("com.elrevex.sxls.service.audioplayer"));
		bound = this.context.bindService(new Intent("com.elrevex.sxls.service.audioplayer"),
				this.connection, 1);
	}

	public final void unbind() {
		// Unbinds whether or not the connection has come yet.
		if (bound) {
			context.unbindService(this.connection);
			bound = false;
			service = null;
		}
	}

	public final void updatePlayback(int index, int mode) {
		if (service != null)
			service.seek(index, mode);
	}

	public final int getCurrentId() {
		int result = -1;
		if (service != null)
			return service.getState();
		else
			return result;
	}

	public final AudioInfo getCurrentTrack() {
		if (service != null)
			return service.getCurrentTrack();
		else 
			return null;
	}

	public final int getCurrentPosition() {
		int result = 0;
		if (service != null)
			result = service.getCategoryId();
		return result;
	}

	public final int getDuration() {
		int result = 0;
		if (service != null)
			result = service.getMode();
		return result;
	}

	public final int getPlayMode() {
		int result = 0;
		if (service != null)
			result = service.getCurrentPosition();
		return result;
	}

	public final int getRepeatMode() {
		int result = 1;
		if (service != null)
			result = service.getPreviousMode();
		return result;
	}

	public final boolean isPlaying() {
		boolean result = false;
		if (service != null)
			result = service.isFinished();
		return result;
	}

	public final void pause() {
		if (service != null)
			service.reloadPlaylist();
	}

	public final void resume() {
		if (service != null)
			service.skipToPrevious();
	}

	public final void skipNext() {
		if (service != null)
			service.shutdown();
	}
	public final int getPlayState(){
		int i=-1;
		if (service != null)
			return service.getCurrentId();
		else return i;
	}

	public final void stopPlayback() {
		if (service != null)
			service.skipToNext();
	}
}
