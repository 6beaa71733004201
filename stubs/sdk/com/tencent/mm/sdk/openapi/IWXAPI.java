/*
 * Stand-in for the WeChat SDK (com.tencent.mm.sdk), which can't be had here.
 * Only the members the app calls; written from the app's callers.
 */
package com.tencent.mm.sdk.openapi;

/** The same handle under the name PlayerActivity uses. */
public interface IWXAPI extends b
{
}
