/*
 * Starts and binds the audio player service through an intent action, and holds the service
 * reference that AudioConnection fills once the binding connects. startAndBind must come first.
 * Each forwarding method checks service at call time, so calls made before the connection arrives
 * are lost, not queued. unbind resets both the reference and the bound flag, so startAndBind can
 * run again.
 */
package com.elrevex.sxls.service;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.ServiceConnection;
import android.util.Log;

import com.elrevex.sxls.entity.AudioInfo;

import java.util.List;

/**
 * Each method forwards to the service method named in its body. Until the connection sets service,
 * and after unbind, calls do nothing and getters return defaults: -1 for getState and getCurrentId,
 * 1 for getPreviousMode, and 0, false or null otherwise.
 */
public final class AudioPlayerClient{

	/**
	 * A single connection object is passed to both bindService and unbindService.
	 */
	private ServiceConnection connection = new AudioConnection(this);
	/**
	 * Package-private so AudioConnection can write it; null means not connected.
	 */
	AudioPlayerService service;
	PlaybackListener listener;
	private ContextWrapper context;
	/**
	 * True only when bindService reported success; unbinding a connection that was never
	 * registered makes Android throw IllegalArgumentException.
	 */
	private boolean bound;

	public AudioPlayerClient(ContextWrapper context) {
		this.context = context;
	}

	/**
	 * Sets the service mode read back by getMode, not the play mode that setPlayMode sets.
	 */
	public final void setPlayType(int mode) {
		if (service != null)
			service.setMode(mode);
	}

	public final void play(int id) {
		Log.i("XFMain", "mAudioPlayerService:"+service);
		if (service != null)
			service.play(id, new int[0]);
	}

	public final void playAudio(int id) {
		play(id);
	}

	public final void removeAudio(int id) {
		if (service != null)
			service.removeTrack(id);
	}

	public final boolean setAlbumId(int albumId) {
		boolean result = false;
		if (service != null)
			result = service.setAlbumId(albumId);
		return result;
	}

	public final void togglePlay(int unused) {
		if (service != null)
			service.togglePlay(unused);
	}

	public final void setPlayMode(int mode) {
		if (service != null)
			service.setPlayMode(mode);
	}

	/**
	 * The raw List goes to the service as is; its element type is not checked here.
	 */
	public final void setPlaylist(List playlist) {
		if (service != null)
			service.setPlaylist(playlist);
	}

	public final void startAndBind() {
		// Starting as well as binding keeps the service alive after unbind.
		context.startService(new Intent("com.elrevex.sxls.service.audioplayer"));
		bound = this.context.bindService(new Intent("com.elrevex.sxls.service.audioplayer"),
				this.connection, Context.BIND_AUTO_CREATE);
	}

	public final void unbind() {
		// Unbinds whether or not the connection has come yet.
		if (bound) {
			context.unbindService(this.connection);
			bound = false;
			// Cleared by hand because Android does not call onServiceDisconnected for a deliberate
			// unbind.
			service = null;
		}
	}

	public final void seek(int msec, int unused) {
		if (service != null)
			service.seek(msec, unused);
	}

	public final int getState() {
		if (service != null)
			return service.getState();
		else
			return -1;
	}

	public final AudioInfo getCurrentTrack() {
		if (service != null)
			return service.getCurrentTrack();
		else 
			return null;
	}

	public final int getAlbumId() {
		int result = 0;
		if (service != null)
			result = service.getAlbumId();
		return result;
	}

	public final int getMode() {
		int result = 0;
		if (service != null)
			result = service.getMode();
		return result;
	}

	public final int getPlayMode() {
		int result = 0;
		if (service != null)
			result = service.getPlayMode();
		return result;
	}

	public final int getPreviousMode() {
		int result = 1;
		if (service != null)
			result = service.getPreviousMode();
		return result;
	}

	public final boolean isFinished() {
		boolean result = false;
		if (service != null)
			result = service.isFinished();
		return result;
	}

	public final void reloadPlaylist() {
		if (service != null)
			service.reloadPlaylist();
	}

	public final void skipToPrevious() {
		if (service != null)
			service.skipToPrevious();
	}

	public final void shutdown() {
		if (service != null)
			service.shutdown();
	}
	public final int getCurrentId(){
		if (service != null)
			return service.getCurrentId();
		else return -1;
	}

	public final void skipToNext() {
		if (service != null)
			service.skipToNext();
	}
}
