/*
 * A list adapter that shows an array of strings, one TextView row each, inflated from
 * list_item_bydialog. getView reuses convertView and finds the title view through the ViewHolder
 * stored in its tag. setTitles swaps the array and tells the list to redraw.
 */
package com.elrevex.sxls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elrevex.sxls.R;

public final class ItemTitleAdapter extends BaseAdapter
{
  private LayoutInflater inflater;

  private String[] items;

  public ItemTitleAdapter(Context context, String[] items)
  {
    this.inflater = LayoutInflater.from(context);
    this.items = items;
  }

  public final void setTitles(String[] items)
  {
    this.items = items;
    notifyDataSetChanged();
  }

  @Override
  public final int getCount()
  {
    // items must not be null; an empty array gives an empty list.
    return this.items.length;
  }

  @Override
  public final Object getItem(int position)
  {
    return this.items[position];
  }

  @Override
  public final long getItemId(int position)
  {
    // The row's position is used as its id.
    return position;
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    ViewHolder holder;
    // A recycled row already carries its holder in the tag, so the layout is inflated and searched
    // only for new rows.
    if (convertView == null) {
      holder = new ViewHolder(this);
      convertView = this.inflater.inflate(R.layout.list_item_bydialog, null);
      holder.title = ((TextView)convertView.findViewById(R.id.tv_title));
      convertView.setTag(holder);
    } else {
      holder = (ViewHolder)convertView.getTag();
    }
    holder.title.setText(this.items[position]);
    return convertView;
  }
}
