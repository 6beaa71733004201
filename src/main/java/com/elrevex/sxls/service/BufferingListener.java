/*
 * Only in mode 3, each buffering update before bufferingDone is broadcast with flag 3 and stored
 * in bufferedPercent. Every update at 100 calls onBufferingDone.
 */
package com.elrevex.sxls.service;

import android.content.Intent;
import android.media.MediaPlayer;

final class BufferingListener implements MediaPlayer.OnBufferingUpdateListener {
  
  final AudioPlayerService service;

  BufferingListener(AudioPlayerService service)
  {
    this.service = service;
  }

  @Override
  public final void onBufferingUpdate(MediaPlayer player, int percent)
  {
    if (this.service.mode == 3)
    {
      if (!this.service.bufferingDone)
      {
        Intent intent = new Intent("com.ghkj.sxls.service.audioplayer.brocast").putExtra("flag", 3);
        this.service.sendBroadcast(intent.putExtra("percent", percent));
        this.service.bufferedPercent = percent;
      }
      if (percent == 100)
        service.onBufferingDone();
    }
  }
}
