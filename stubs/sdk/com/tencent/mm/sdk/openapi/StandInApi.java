/*
 * Stand-in for the WeChat SDK (com.tencent.mm.sdk), which can't be had here.
 * Only the members the app calls; written from the app's callers.
 */
package com.tencent.mm.sdk.openapi;

import android.util.Log;

/** No WeChat is installed here: a share request is logged and refused. */
class StandInApi implements IWXAPI
{
  private final String appId;

  StandInApi(String appId)
  {
    this.appId = appId;
  }

  public void a()
  {
  }

  public boolean a(String url, String title, String description)
  {
    Log.i("WXStandIn", appId + " share refused: " + title + " " + url);
    return false;
  }
}
