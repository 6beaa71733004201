/*
 * Time tab: sets list type "time" and its time key before super.onCreate, so the base class has
 * them during creation.
 */
package com.elrevex.sxls.activity;

import android.os.Bundle;

public class AlbumShopSjActivity extends BaseAlbumShopActivity
{
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    setListType("time");
    setListTimeKey("list_time_albumshop_2");
    super.onCreate(savedInstanceState);
  }
}
