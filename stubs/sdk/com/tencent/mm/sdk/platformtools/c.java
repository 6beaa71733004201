/*
 * Stand-in for the WeChat SDK (com.tencent.mm.sdk), which can't be had here.
 * Only the members the app calls; written from the app's callers.
 */
package com.tencent.mm.sdk.platformtools;

import android.util.Log;

/** The SDK's log (CrashHandler). */
public class c
{
  /** Logs an error line under a tag. */
  public static void b(String tag, String msg)
  {
    Log.e(tag, msg);
  }
}
