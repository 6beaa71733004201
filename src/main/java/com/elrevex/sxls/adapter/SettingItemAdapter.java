/*
 * Renders settings rows from MenuItem objects. Each row has a title and either a subtitle text or
 * a checkbox, chosen by the item's visibility value. getView reuses rows through a
 * SettingItemViewHolder on the view tag. Every shown checkbox gets its position as a tag and the
 * one click listener passed to the constructor. setItems swaps the list and redraws.
 */
package com.elrevex.sxls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.elrevex.sxls.R;
import com.elrevex.sxls.entity.MenuItem;

import java.util.List;

/**
 * Binds MenuItem rows; items must be non-null and hold only MenuItem, since every getter uses it
 * directly.
 */
public final class SettingItemAdapter extends BaseAdapter {
    private List items;
    /**
     * One listener is shared by all checkboxes; the Integer position tag set in getView lets it
     * find the index of the clicked row.
     */
    private View.OnClickListener clickListener;
    private LayoutInflater inflater;

    public SettingItemAdapter(Context context, List items, View.OnClickListener listener) {
        this.items = items;
        this.inflater = LayoutInflater.from(context);
        this.clickListener = listener;
    }

    public final void setItems(List settings) {
        this.items = settings;
        notifyDataSetChanged();
    }

    public final int getCount() {
        return items.size();
    }

    public final Object getItem(int position) {
        return items.get(position);
    }

    public final long getItemId(int position) {
        return position;
    }

    public final View getView(int position, View view, ViewGroup parent) {
        SettingItemViewHolder viewHolder;
        if (view == null) {
            view = this.inflater.inflate(R.layout.list_item_bysetting, null);
            viewHolder = new SettingItemViewHolder(this);
            viewHolder.titleView = (TextView) view.findViewById(R.id.tv_title);
            viewHolder.infoView = (TextView) view.findViewById(R.id.tv_info);
            viewHolder.checkBox = (CheckBox) view.findViewById(R.id.cb_info);
            view.setTag(viewHolder);
        } else {
            viewHolder = (SettingItemViewHolder) view.getTag();
        }
        MenuItem item = (MenuItem) this.items.get(position);
        viewHolder.titleView.setText(item.getTitle());
        // Visibility 1 shows the subtitle and hides the checkbox, and 2 does the reverse. Any
        // other value changes neither view, so a recycled row keeps whatever it showed before.
        if (item.getVisibility() == 1) {
            viewHolder.infoView.setVisibility(View.VISIBLE);
            viewHolder.checkBox.setVisibility(View.GONE);
            viewHolder.infoView.setText(item.getSubtitle());
        } else if (item.getVisibility() == 2) {
            viewHolder.infoView.setVisibility(View.GONE);
            viewHolder.checkBox.setVisibility(View.VISIBLE);
            viewHolder.checkBox.setTag(Integer.valueOf(position));
            // setChecked does not trigger an OnClickListener, so restoring the state here reports
            // no click.
            viewHolder.checkBox.setChecked(item.isChecked());
            viewHolder.checkBox.setOnClickListener(this.clickListener);
        }
        return view;
    }
}
