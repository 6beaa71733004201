/*
 * Stand-in for the WeChat SDK (com.tencent.mm.sdk), which can't be had here.
 * Only the members the app calls; written from the app's callers.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;

/** Makes the handle (AlbumShopDetailActivity, CommonUtils). */
public class e
{
  public static b a(Context context, String appId)
  {
    return new StandInApi(appId);
  }
}
