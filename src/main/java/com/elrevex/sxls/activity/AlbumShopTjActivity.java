/*
 * Recommended tab: sets list type "tj" and its time key before super.onCreate, so the base class
 * has them during creation.
 */
package com.elrevex.sxls.activity;

import android.os.Bundle;

public class AlbumShopTjActivity extends BaseAlbumShopActivity
{
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    setListType("tj");
    setListTimeKey("list_time_albumshop_0");
    super.onCreate(savedInstanceState);
  }
}
