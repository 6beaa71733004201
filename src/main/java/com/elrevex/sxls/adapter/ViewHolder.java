/*
 * Row cache for ItemTitleAdapter, holding the title view found at inflation.
 */
package com.elrevex.sxls.adapter;

import android.widget.TextView;

final class ViewHolder
{
  public TextView title;
  final ItemTitleAdapter adapter;

  ViewHolder(ItemTitleAdapter adapter)
  {
    this.adapter = adapter;
  }
}
