/*
 * When preparing ends, runs a PlaybackRunnable for the current track on a new thread, so its
 * once-a-second loop stays off the callback thread.
 */
package com.elrevex.sxls.service;

import android.media.MediaPlayer;

final class PreparedListener implements MediaPlayer.OnPreparedListener{
  
  final AudioPlayerService service;

  PreparedListener(AudioPlayerService service)
  {
    this.service = service;
  }

  @Override
  public final void onPrepared(MediaPlayer mp)
  {
    new Thread(new PlaybackRunnable(this.service, this.service.getCurrentTrack())).start();
  }
}
