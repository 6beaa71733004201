/*
 * Runs on its own thread once the player is prepared. It starts playback, stores the track length
 * the first time it is known, broadcasts it, and seeks to the resume point. It then loops once a
 * second while the service's playing flag is set, broadcasting the position whenever state is 4.
 * It ends when playing clears or the thread is interrupted.
 */
package com.elrevex.sxls.service;

import android.content.Intent;
import android.util.Log;

import com.elrevex.sxls.entity.AudioInfo;

/**
 * duration holds the track duration and playDuration the resume position, both in milliseconds.
 * getId() is the id used for playlist lookups.
 */
final class PlaybackRunnable implements Runnable {

	private AudioInfo track;

	final AudioPlayerService service;

	public PlaybackRunnable(AudioPlayerService playerService, AudioInfo track) {
		this.service = playerService;
		this.track = track;
	}

	@Override
	public final void run() {
		if (service.state != 0) {
			service.player.start();
			// 首次播放时记录音频时长
			if (this.track.getDuration() == 0L) {
				int i = service.indexOfTrack(this.track.getId());
				if (i != -1) {
					((AudioInfo) service.playlist.get(i))
							.setDuration((long) service.player.getDuration());
					// Only mode 1 also writes the duration to audioDao; other modes keep it in the
					// playlist in memory.
					if (service.mode == 1)
						service.audioDao.setDuration(
								this.track.getId(),
								service.player.getDuration());
				}
			}
			service.sendBroadcast(new Intent("com.ghkj.sxls.service.audioplayer.brocast").putExtra(
					"flag", 7).putExtra("duration", service.player.getDuration()));
			// Mode 2 seeks to collectedPosition from the clplay broadcast. Other modes seek to the saved
			// position unless it is 0.
			if (service.mode == 2) {
				service.player.seekTo(service.collectedPosition);
			} else if (this.track.getPlayDuration() != 0L) {
				// 上次已播放到结尾则从头开始，否则跳到上次的位置
				if (this.track.getPlayDuration() == this.track.getDuration()) {
					// Example: duration 180000 and playDuration 180000 match, so the saved
					// position is reset to 0 and no seek happens, and the track starts from the
					// beginning.
					int i = service.indexOfTrack(this.track.getId());
					if (i != -1) {
						((AudioInfo) service.playlist.get(i)).setPlayDuration(0L);
						if (service.mode == 1)
							service.audioDao.setPlayDuration(
									this.track.getId(), 0L);
					}
				} else {
					Log.i("XFMain", "duration:" + this.track.getTitle() + ","
							+ this.track.getDuration() + ","
							+ this.track.getPlayDuration());
					service.player.seekTo((int) this.track.getPlayDuration());
				}
			}
			service.startProgressUpdates();
			try {
				while (service.playing) {
					if (service.state == 4) {
						service.position = service.player.getCurrentPosition();
						Intent intent = new Intent("com.ghkj.sxls.service.audioplayer.brocast")
								.putExtra("flag", 6);
						service.sendBroadcast(intent.putExtra("currentPosition",
								service.position));
					}
					// The one-second sleep sets the broadcast rate. playing is checked only
					// between sleeps, so the loop can run up to a second after it clears.
					Thread.sleep(1000L);
				}
			} catch (InterruptedException ex) {
			}
		}
	}
}
