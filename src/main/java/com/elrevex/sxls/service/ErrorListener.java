/*
 * Shows the service's error_9 message for any MediaPlayer error; returning true marks it handled,
 * so no completion callback follows.
 */
package com.elrevex.sxls.service;

import android.media.MediaPlayer;

import com.elrevex.sxls.R;

final class ErrorListener implements MediaPlayer.OnErrorListener {
  
  final AudioPlayerService service;

  ErrorListener(AudioPlayerService service)
  {
    this.service = service;
  }

  @Override
  public final boolean onError(MediaPlayer player, int what, int extra)
  {
    this.service.showError(this.service.getString(R.string.error_9));
    return true;
  }
}
