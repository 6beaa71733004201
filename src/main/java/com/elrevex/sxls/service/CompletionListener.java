package com.elrevex.sxls.service;

import android.content.Intent;
import android.media.MediaPlayer;

import com.elrevex.sxls.entity.AudioInfo;

/**
 * duration holds the track duration and playDuration the saved position. In mode 1 the position is
 * saved as equal to the duration, so the next play sees them match and starts from 0.
 */
final class CompletionListener implements MediaPlayer.OnCompletionListener {
  
  final AudioPlayerService service;

  CompletionListener(AudioPlayerService service)
  {
    this.service = service;
  }

  @Override
  public final void onCompletion(MediaPlayer player)
  {
    service.resetState();
    int i = this.service.indexOfTrack(this.service.currentId);
    if (i != -1)
    {
      this.service.position = (int)(((AudioInfo)this.service.playlist.get(i)).getDuration());
      if (this.service.mode == 1)
      {
        ((AudioInfo)this.service.playlist.get(i)).setPlayDuration((long)this.service.position);
        this.service.audioDao.setPlayDuration(this.service.currentId, this.service.position);
      }
    }
    Intent intent=new Intent("com.ghkj.sxls.service.audioplayer.brocast").putExtra("flag", 8);
    this.service.sendBroadcast(intent);
    // Mode 3 does not move on to another track.
    if (this.service.mode != 3)
    	service.advancePlayback(new int[0]);
  }
}
