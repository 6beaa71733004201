/*
 * Stand-in for the WeChat SDK (com.tencent.mm.sdk), which can't be had here.
 * Only the members the app calls; written from the app's callers.
 */
package com.tencent.mm.sdk.openapi;

/** The app's handle on WeChat (AlbumShopDetailActivity, CommonUtils). */
public interface b
{
  /** Lets go of WeChat (CommonUtils.cleanUp, before the process ends). */
  void a();

  /**
   * Hands a web page (url, title, description) to WeChat for sharing. Returns true when WeChat took it;
   * the stand-in has no WeChat to hand it to and returns false.
   */
  boolean a(String url, String title, String description);
}
