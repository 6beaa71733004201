/*
 * Shows one row per ShareAccount with the account name and a status text taken from its bind
 * state. getView inflates the row layout only when no recycled view is passed in, keeps its title,
 * status and checkbox views in a BindStatusViewHolder stored as the view tag, and rebinds them on
 * every call. setItems swaps the backing list and notifies observers so the list redraws; getCount
 * and getItem read that same list, so it must be non-null.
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
import com.elrevex.sxls.entity.ShareAccount;

import java.util.List;

/**
 * Lists ShareAccount entries with a bind status, reusing the settings row layout with its checkbox
 * hidden.
 */
public final class BindStatusAdapter extends BaseAdapter {
    /**
     * Raw list; getView casts each element to ShareAccount, so an element of any other type throws
     * ClassCastException when its row is bound.
     */
    private List items;
    private LayoutInflater inflater;

    public BindStatusAdapter(Context context, List items) {
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    public final void setItems(List items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public final int getCount() {
        return items.size();
    }

    public final Object getItem(int position) {
        return items.get(position);
    }

    public final long getItemId(int position) {
        // The id is the position, so an id does not follow its item when the list is replaced or
        // reordered.
        return position;
    }

    public final View getView(int position, View view, ViewGroup parent) {
        BindStatusViewHolder viewHolder;
        if (view == null) {
            // Inflated with a null parent, so the layout_* attributes on the XML root are not
            // applied.
            view = this.inflater.inflate(R.layout.list_item_bysetting, null);
            viewHolder = new BindStatusViewHolder(this);
            viewHolder.titleView = (TextView) view.findViewById(R.id.tv_title);
            viewHolder.statusView = (TextView) view.findViewById(R.id.tv_info);
            viewHolder.checkBox = (CheckBox) view.findViewById(R.id.cb_info);
            view.setTag(viewHolder);
        } else {
            viewHolder = (BindStatusViewHolder) view.getTag();
        }
        // Hidden on every bind, covering both freshly inflated and recycled rows.
        viewHolder.checkBox.setVisibility(View.GONE);
        ShareAccount item = (ShareAccount) this.items.get(position);
        viewHolder.titleView.setText(item.getName());
        // BindState 1 shows bound, -1 expired and 0 unbound; any other value leaves a reused row's
        // previous status text.
        if (item.getBindState() == 1) {
            viewHolder.statusView.setText("已绑定");
        } else if (item.getBindState() == -1) {
            viewHolder.statusView.setText("已过期");
        } else if (item.getBindState() == 0) {
            viewHolder.statusView.setText("未绑定");
        }
        return view;
    }
}
