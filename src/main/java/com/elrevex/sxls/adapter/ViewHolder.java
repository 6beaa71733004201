package com.elrevex.sxls.adapter;

import android.widget.TextView;

final class ViewHolder
{
  public TextView title;
  final ItemTitleAdapter adapter;

  private ViewHolder(ItemTitleAdapter adapter)
  {
    this.adapter = adapter;
  }

  /**
   * The byte argument is ignored. This constructor only makes the private one reachable from the
   * adapter.
   */
  ViewHolder(ItemTitleAdapter adapter, byte marker)
  {
    this(adapter);
  }
}
