/*
 * Gives AudioPlayerClient the service from the PlayerBinder when the binding connects, and clears
 * it on disconnect, which is what the client's null checks test.
 */
package com.elrevex.sxls.service;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class AudioConnection implements ServiceConnection {
  
  final AudioPlayerClient client;

  AudioConnection(AudioPlayerClient client)
  {
    this.client = client;
  }

  @Override
  public final void onServiceConnected(ComponentName name, IBinder binder)
  {
    this.client.service = ((PlayerBinder)binder).getService();
  }

  @Override
  public final void onServiceDisconnected(ComponentName name)
  {
    this.client.service = null;
  }
}
