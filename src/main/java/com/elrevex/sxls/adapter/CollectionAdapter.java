/*
 * Lists saved CollectInfo entries; each row shows the audio title on the audio's background
 * colour, a text built from the saved position, and a progress bar of position against duration.
 * getView reuses rows through a CollectionViewHolder kept in the view tag. setShowActions toggles
 * the per-row delete button and redraws. While it is on, each shown button gets a
 * CollectionDeleteClickListener that forwards the row position to the OnCollectionDeleteListener
 * given to the constructor.
 */
package com.elrevex.sxls.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elrevex.sxls.R;
import com.elrevex.sxls.entity.CollectInfo;
import com.elrevex.sxls.common.CommonUtils;

import java.util.List;

/**
 * Binds CollectInfo rows with progress; the delete button shows only while showActions is true.
 */
public final class CollectionAdapter extends BaseAdapter {
    private Context context;
    /**
     * Set to false in the constructor, so delete buttons stay hidden until setShowActions(true) is
     * called.
     */
    private boolean showActions;
    private List items;
    private LayoutInflater inflater;
    /**
     * Package-private so CollectionDeleteClickListener can read it when a click happens; when it
     * is null, clicks do nothing.
     */
    OnCollectionDeleteListener listener;

    public CollectionAdapter(Context context, List items, OnCollectionDeleteListener listener) {
        this.showActions = false;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.listener = listener;
    }

    public final void setShowActions(boolean showActions) {
        this.showActions = showActions;
        notifyDataSetChanged();
    }

    public final boolean isShowActions() {
        return this.showActions;
    }

    public final int getCount() {
        return this.items.size();
    }

    public final Object getItem(int position) {
        return this.items.get(position);
    }

    public final long getItemId(int position) {
        return position;
    }

    public final View getView(int position, View view, ViewGroup parent) {
        CollectionViewHolder viewHolder;
        if (view == null) {
            view = this.inflater.inflate(R.layout.list_item_bycollection, null);
            viewHolder = new CollectionViewHolder(this);
            viewHolder.container = (ViewGroup) view.findViewById(R.id.rl_container);
            viewHolder.titleView = (TextView) view.findViewById(R.id.tv_title);
            viewHolder.descriptionView = (TextView) view.findViewById(R.id.tv_description);
            viewHolder.actionButton = (Button) view.findViewById(R.id.btn_do);
            viewHolder.progressBar = (ProgressBar) view.findViewById(R.id.pb_progress);
            view.setTag(viewHolder);
        } else {
            viewHolder = (CollectionViewHolder) view.getTag();
        }
        CollectInfo item = (CollectInfo) this.items.get(position);
        // getBgColor() must parse as a color, or Color.parseColor throws.
        viewHolder.container.setBackgroundColor(Color.parseColor(item.getAudio().getBgColor()));
        viewHolder.titleView.setText(item.getAudio().getTitle());
        viewHolder.titleView.setTag(Integer.valueOf(position));
        if (this.showActions) {
            viewHolder.actionButton.setVisibility(View.VISIBLE);
            viewHolder.actionButton.setTag(Integer.valueOf(position));
            // A new listener is made on each bind so that a recycled button reports the position
            // it now shows, not the one it had when first bound.
            viewHolder.actionButton.setOnClickListener(new CollectionDeleteClickListener(this, position));
        } else {
            // A hidden button keeps its earlier listener, but a GONE view takes no clicks.
            viewHolder.actionButton.setVisibility(View.GONE);
        }
        // The text is built from the saved position, not from the track's duration.
        viewHolder.descriptionView.setText(CommonUtils.formatDuration(item.getPosition()));
        viewHolder.progressBar.setProgressDrawable(this.context.getResources().getDrawable(R.drawable.player_progress));
        // Both values are cast to int; e.g. duration 600 and position 150 fill a quarter of the
        // bar.
        viewHolder.progressBar.setMax((int) item.getAudio().getDuration());
        viewHolder.progressBar.setProgress((int) item.getPosition());
        return view;
    }
}
