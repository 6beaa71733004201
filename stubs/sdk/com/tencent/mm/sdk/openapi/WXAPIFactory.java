/*
 * Stand-in for the WeChat SDK (com.tencent.mm.sdk), which can't be had here.
 * Only the members the app calls; written from the app's callers.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;

/** Makes the handle under the name PlayerActivity uses. */
public class WXAPIFactory
{
  public static IWXAPI createWXAPI(Context context, String appId)
  {
    return new StandInApi(appId);
  }
}
