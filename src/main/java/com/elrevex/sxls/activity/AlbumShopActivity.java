/*
 * Shows the album shop as a tabbed screen built on BaseTabActivity. getTabs supplies four tabs:
 * three album lists (recommended, ranking and by time) and a search page. Each tab is its own
 * activity with normal and pressed icons. The top bar's left button finishes the screen, and its
 * right button is visible.
 */
package com.elrevex.sxls.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import com.elrevex.sxls.R;
import com.elrevex.sxls.entity.TabItem;

import java.util.ArrayList;
import java.util.List;

public class AlbumShopActivity extends BaseTabActivity
{
  @Override
  public final int getLayoutStyle()
  {
    return 2;
  }

  @Override
  public final List getTabs()
  {
    // Tabs are numbered 1 to 4 in display order. The three list tabs share one title, and only the
    // search tab passes true for the flag.
    List tabs = new ArrayList();
    tabs.add(new TabItem(1, "上学路上", AlbumShopTjActivity.class, 
      R.drawable.btn_shoptj_normal, R.drawable.btn_shoptj_press, false, "推荐"));

    tabs.add(new TabItem(2, "上学路上", AlbumShopPhActivity.class, 
      R.drawable.btn_shopxz_normal, R.drawable.btn_shopxz_press, false, "排名"));

    tabs.add(new TabItem(3, "上学路上", AlbumShopSjActivity.class, 
      R.drawable.btn_shopsj_normal, R.drawable.btn_shopsj_press, false, "时间"));

    tabs.add(new TabItem(4, "搜索", AlbumShopSearchActivity.class, 
      R.drawable.btn_shopsearch_normal, R.drawable.btn_shopsearch_press, true, "搜索"));

    return tabs;
  }

  @Override
  public final void onLeftButtonClick()
  {
    finish();
  }

  @Override
  public final boolean isRightButtonVisible()
  {
    return true;
  }

  @Override
  public final void onRightButtonClick()
  {
    // The top bar's right button (TabButtonClickListener) opens PlayerActivity; its left one finishes.
    startActivity(new Intent(this, PlayerActivity.class));
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // The window background is set to the app's bg colour resource after the base class has built
    // the screen.
    getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.bg)));
  }
}
