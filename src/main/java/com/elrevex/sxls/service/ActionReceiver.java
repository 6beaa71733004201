/*
 * Handles broadcasts to the audio player service by their "action" extra. A "dlupdate" for the
 * current album in mode 1 reloads the playlist after 300 ms through PlayDelayRunnable. A "clplay"
 * stores the given position, switches album if needed, and plays the given track id.
 */
package com.elrevex.sxls.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

final class ActionReceiver extends BroadcastReceiver {
  
  final AudioPlayerService service;

  ActionReceiver(AudioPlayerService service)
  {
    this.service = service;
  }

  @Override
  public final void onReceive(Context context, Intent intent)
  {
    String action = intent.getStringExtra("action");
    if (action.equals("dlupdate") && this.service.mode == 1)
    {
      // 当前专辑的下载有更新时，延迟重新加载播放列表
      if (service.albumId == intent.getIntExtra("albumid", -1))
        new Handler().postDelayed(new PlayDelayRunnable(this), 300L);
    }
    else if (action.equals("clplay"))
    {
      int albumId = intent.getExtras().getInt("albumId");
      service.collectedPosition = intent.getExtras().getInt("collectionDuration");
      // When the mode is already 2, previousMode keeps its earlier value instead of becoming 2.
      if (service.mode != 2)
        service.previousMode = service.mode;
      service.prepareForAlbum();
      // The playlist is reloaded only on an album change; the same album keeps the loaded list.
      if (albumId != service.albumId)
      {
        service.albumId = albumId;
        service.reloadPlaylist();
      }
      service.play(intent.getExtras().getInt("id"), new int[0]);
    }
  }
}
