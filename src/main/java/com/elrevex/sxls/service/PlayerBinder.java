/*
 * Binder handed to bound clients; AudioConnection casts to it to reach the service.
 */
package com.elrevex.sxls.service;

import android.os.Binder;

public final class PlayerBinder extends Binder{

  final AudioPlayerService service;

  public PlayerBinder(AudioPlayerService service)
  {
    this.service = service;
  }

  public final AudioPlayerService getService()
  {
    return this.service;
  }
}
