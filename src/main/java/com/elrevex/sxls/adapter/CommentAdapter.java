/*
 * Shows one row per CommentInfo with the commenter's name, the comment text and a reply text.
 * getView inflates the comment row layout only when no recycled view is given and caches its three
 * text views in a CommentViewHolder on the view tag. setItems replaces the list and notifies
 * observers, so the list calls getCount again and redraws.
 */
package com.elrevex.sxls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elrevex.sxls.R;
import com.elrevex.sxls.entity.CommentInfo;

import java.util.List;

/**
 * Binds CommentInfo rows; items must be non-null and hold only CommentInfo.
 */
public final class CommentAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Read live by getCount and getView; changes made to it in place show only after
     * notifyDataSetChanged, which only setItems calls.
     */
    private List items;

    public CommentAdapter(Context context, List items) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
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
        return position;
    }

    public final View getView(int position, View view, ViewGroup parent) {
        CommentViewHolder viewHolder;
        if (view == null) {
            // With a null parent, the layout_* attributes on the row's XML root are not applied.
            view = this.inflater.inflate(R.layout.list_item_bycomment, null);
            viewHolder = new CommentViewHolder(this);
            viewHolder.nameView = (TextView) view.findViewById(R.id.tv_name);
            viewHolder.contentView = (TextView) view.findViewById(R.id.tv_content);
            viewHolder.replyView = (TextView) view.findViewById(R.id.tv_replycontent);
            view.setTag(viewHolder);
        } else {
            viewHolder = (CommentViewHolder) view.getTag();
        }
        // Content comes from getContent() and the reply from getReply(); every field is reset on each
        // bind, so reused rows carry nothing over.
        CommentInfo item = (CommentInfo) this.items.get(position);
        viewHolder.nameView.setText(item.getName());
        viewHolder.contentView.setText(item.getContent());
        viewHolder.replyView.setText(item.getReply());
        return view;
    }
}
