/*
 * Lists AudioItem entries: each row shows a cover image from the ImageLoader, a background colour,
 * the title and one action button. The button's text and enabled state come from localIds, a
 * string of ids each wrapped in '#'; from the AudioDao record when the item is local; and
 * otherwise from the album flags and the item's free flag. Each bind attaches a fresh
 * ShopButtonClickListener carrying that row's item. setLocalIds changes the ids without redrawing,
 * so refresh or setItems must follow for rows to update.
 */
package com.elrevex.sxls.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrevex.sxls.R;
import com.elrevex.sxls.d.AudioDao;
import com.elrevex.sxls.entity.AudioItem;
import com.elrevex.sxls.common.ImageLoader;

import java.util.List;

/**
 * Binds AudioItem rows with one action button whose label depends on download state and the show
 * flags.
 */
public final class ShopAdapter extends BaseAdapter {
    private Context context;
    /**
     * Package-private so ShopButtonClickListener can read it when clicked.
     */
    OnShopButtonClickListener listener;
    private List items;
    private AudioDao audioDao;
    private LayoutInflater inflater;
    /**
     * Matched by substring: an id counts as local when '#' + id + '#' occurs in it, e.g. '#12#'
     * matches inside '#3#12#'. It must be non-null, since getView calls contains on it.
     */
    private String localIds;
    private ImageLoader imageLoader;
    private boolean albumFree = false;
    private boolean albumBought = false;

    public ShopAdapter(Context context, List items, ImageLoader imageLoader, OnShopButtonClickListener listener, boolean albumFree, boolean albumBought, String localIds) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.imageLoader = imageLoader;
        this.listener = listener;
        this.albumFree = albumFree;
        this.albumBought = albumBought;
        this.localIds = localIds;
        this.audioDao = new AudioDao(context);
    }

    public final void refresh() {
        notifyDataSetChanged();
    }


    public final void setLocalIds(String localIds) {
        this.localIds = localIds;
    }

    public final void setItems(List shopItems) {
        if (shopItems == null) {
            // Null empties the current list in place rather than replacing it, so that list must
            // be mutable, and any other holder of it sees it emptied too.
            this.items.clear();
        } else {
            this.items = shopItems;
        }
        notifyDataSetChanged();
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
        ShopViewHolder viewHolder;
        if (view == null) {
            view = this.inflater.inflate(R.layout.list_item_byaudioshop, null);
            viewHolder = new ShopViewHolder(this);
            viewHolder.container = (ViewGroup) view.findViewById(R.id.ll_container);
            viewHolder.icon = (ImageView) view.findViewById(R.id.iv_icon);
            viewHolder.title = (TextView) view.findViewById(R.id.tv_title);
            viewHolder.button = (Button) view.findViewById(R.id.btn_do);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ShopViewHolder) view.getTag();
        }
        AudioItem item = (AudioItem) this.items.get(position);
        this.imageLoader.setCurrentThread(Thread.currentThread());
        if (TextUtils.isEmpty(item.getImageUrl())) {
            viewHolder.icon.setImageBitmap(this.imageLoader.getDefaultBitmap());
        } else {
            this.imageLoader.display(item.getImageUrl(), viewHolder.icon);
        }
        // getBgColor() must hold a parseable color string, or Color.parseColor throws
        // IllegalArgumentException.
        viewHolder.container.setBackgroundColor(Color.parseColor(item.getBgColor()));
        viewHolder.title.setText(item.getTitle());
        if (this.localIds.contains("#" + item.getId() + "#")) {
            // State 4 enables the button with the play label; any other state disables it and
            // shows the downloading label. find must return a record for each id listed in
            // localIds.
            if (this.audioDao.find(item.getId()).getState() == 4) {
                viewHolder.button.setEnabled(true);
                viewHolder.button.setText("播放");
            } else {
                viewHolder.button.setEnabled(false);
                viewHolder.button.setText("下载中");
            }
        } else {
            viewHolder.button.setEnabled(true);
            // albumBought wins over albumFree, though both give a download label; otherwise
            // isFree picks trial or donate.
            if (this.albumBought) {
                viewHolder.button.setText("下载");
            } else if (this.albumFree) {
                viewHolder.button.setText("下载");
            } else if (item.isFree()) {
                viewHolder.button.setText("试听");
            } else {
                viewHolder.button.setText("捐赠");
            }
        }
        // A focusable button inside a list row stops the row itself from receiving item clicks, so
        // the button is made unfocusable.
        viewHolder.button.setFocusable(false);
        viewHolder.button.setFocusableInTouchMode(false);
        // A new listener on each bind makes a recycled button report the item now in this row.
        viewHolder.button.setOnClickListener(new ShopButtonClickListener(this, item));
        return view;
    }
}
