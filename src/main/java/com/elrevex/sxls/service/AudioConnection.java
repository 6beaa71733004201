package com.elrevex.sxls.service;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * The binder must be a PlayerBinder, as the cast assumes. Clearing service on disconnect makes
 * every client call a no-op again.
 */
final class AudioConnection implements ServiceConnection {
  
  final AudioPlayerClient client;

  AudioConnection(AudioPlayerClient paramAudioPlayerClient)
  {
    this.client = paramAudioPlayerClient;
  }

  @Override
  public final void onServiceConnected(ComponentName paramComponentName, IBinder paramIBinder)
  {
    this.client.service = ((PlayerBinder)paramIBinder).getService();
  }

  @Override
  public final void onServiceDisconnected(ComponentName paramComponentName)
  {
    this.client.service = null;
  }
}
