/*
 * Binds a flat list of AlbumInfo entries into list rows that each hold two item slots, so row n
 * draws items 2n and 2n+1. getView inflates or reuses a row view and caches its child views in a
 * ShopItemViewHolder stored as the row's tag. It then fills slot one and, when a second item
 * exists, slot two; otherwise it hides slot two. Each clickable part of a slot gets a new click
 * listener built with this adapter and that slot's item, and setItems swaps or clears the list
 * before asking the list view to redraw.
 */
package com.elrevex.sxls.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrevex.sxls.R;
import com.elrevex.sxls.common.CommonUtils;
import com.elrevex.sxls.common.ImageLoader;
import com.elrevex.sxls.entity.AlbumInfo;

import java.util.List;

/**
 * Shows AlbumInfo entries two per list row; row n binds items 2n and 2n+1.
 */
public final class AlbumShopAdapter extends BaseAdapter {
    
    /**
     * Package-visible so the per-slot click listener classes built in getView, which share this
     * package, can reach it; it is assigned only in the constructor.
     */
    OnShopItemClickListener listener;
	
    private LayoutInflater inflater;
    
    /**
     * A flat list of items, not a list of rows. The constructor keeps the caller's reference
     * rather than a copy, so the adapter and the caller share one list object.
     */
    private List items;
    
    private ImageLoader imageLoader;
    
    public AlbumShopAdapter(Context context, List items, ImageLoader imageLoader, OnShopItemClickListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.imageLoader = imageLoader;
        this.listener = listener;
    }

    /**
     * A null argument empties the list currently held, in place, so the caller's list object
     * shared through the constructor or an earlier call empties with it. A non-null argument
     * replaces the reference. In both cases the view redraws.
     */
    public void setItems(List items) {
        if(items == null) {
            this.items.clear();
        } else {
            this.items = items;
        }
        notifyDataSetChanged();
    }

    // Each row shows two items.
    public int getCount() {
        return CommonUtils.getRowCount(items.size());
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }
    
    /**
     * Row position maps to item indices, so row 3 reads items 6 and 7. A recycled convertView
     * keeps every value set on an earlier bind, so each visibility, text, color and listener is
     * set again on every call, on both branches.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        ShopItemViewHolder viewHolder;
        if (convertView == null) {
            // The holder is built only for a freshly inflated row and saved as its tag; recycled
            // rows fetch it back, which avoids repeating the view lookups.
            convertView = inflater.inflate(R.layout.list_item_byalbumshop, null);
            viewHolder = new ShopItemViewHolder(this);
            viewHolder.container = (ViewGroup) convertView.findViewById(R.id.rl_container);
            viewHolder.cover = (ImageView) convertView.findViewById(R.id.iv_icon);
            viewHolder.title = (TextView) convertView.findViewById(R.id.tv_title);
            viewHolder.subtitle = (TextView) convertView.findViewById(R.id.tv_subtitle);
            viewHolder.info = (TextView) convertView.findViewById(R.id.tv_info);
            viewHolder.rightIcon = (ImageView) convertView.findViewById(R.id.iv_icon_right);
            viewHolder.container2 = (ViewGroup) convertView.findViewById(R.id.rl_container2);
            viewHolder.cover2 = (ImageView) convertView.findViewById(R.id.iv_icon2);
            viewHolder.title2 = (TextView) convertView.findViewById(R.id.tv_title2);
            viewHolder.subtitle2 = (TextView) convertView.findViewById(R.id.tv_subtitle2);
            viewHolder.info2 = (TextView) convertView.findViewById(R.id.tv_info2);
            viewHolder.rightIcon2 = (ImageView) convertView.findViewById(R.id.iv_icon_right2);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ShopItemViewHolder) convertView.getTag();
        }
        AlbumInfo item = (AlbumInfo) items.get(position * 2);
        imageLoader.setCurrentThread(Thread.currentThread());
        // getImageUrl() is the image source; an empty one falls back to the loader's default
        // bitmap.
        if (!TextUtils.isEmpty(item.getImageUrl())) {
            imageLoader.display(item.getImageUrl(), viewHolder.cover);
        } else {
            viewHolder.cover.setImageBitmap(imageLoader.getDefaultBitmap());
        }
        // The clickable parts of a slot are made non-focusable so they do not take focus within
        // the list row. Each part then gets a new listener holding this slot's item, which
        // replaces the listener from the previous bind.
        viewHolder.cover.setFocusable(false);
        viewHolder.cover.setFocusableInTouchMode(false);
        viewHolder.cover.setOnClickListener(new AlbumShopCoverClickListener(this, item));
        // getBgColor() must be a string Color.parseColor accepts, such as "#RRGGBB"; anything else
        // throws.
        viewHolder.container.setBackgroundColor(Color.parseColor(item.getBgColor()));
        viewHolder.subtitle.setText(item.getSubtitle());
        viewHolder.subtitle.setFocusable(false);
        viewHolder.subtitle.setFocusableInTouchMode(false);
        viewHolder.subtitle.setOnClickListener(new AlbumShopSubtitleClickListener(this, item));
        viewHolder.title.setText(item.getTitle());
        viewHolder.title.setFocusable(false);
        viewHolder.title.setFocusableInTouchMode(false);
        viewHolder.title.setOnClickListener(new AlbumShopTitleClickListener(this, item));
        viewHolder.rightIcon.setFocusable(false);
        viewHolder.rightIcon.setFocusableInTouchMode(false);
        viewHolder.rightIcon.setOnClickListener(new AlbumShopRightClickListener(this, item));
        // isBought() is checked first, so an item that is both bought and free gets the first
        // label.
        if (item.isBought()) {
            viewHolder.info.setText("已捐赠");
        } else if (item.isFree()) {
            viewHolder.info.setText("免费");
        } else {
            viewHolder.info.setText("捐赠");
        }
        // Second item of the row, if present.
        if (position * 2 + 1 < items.size()) {
            // Visibility must be restored here because a recycled row may have been the last,
            // half-filled row, which left slot two hidden.
            viewHolder.container2.setVisibility(View.VISIBLE);
            // The item variable is reused for the second slot. Slot one's listeners already
            // captured the earlier object, so reassigning the variable does not change them.
            item = (AlbumInfo) items.get(position * 2 + 1);
            imageLoader.setCurrentThread(Thread.currentThread());
            if (!TextUtils.isEmpty(item.getImageUrl())) {
                imageLoader.display(item.getImageUrl(), viewHolder.cover2);
            } else {
                viewHolder.cover2.setImageBitmap(imageLoader.getDefaultBitmap());
            }
            viewHolder.cover2.setFocusable(false);
            viewHolder.cover2.setFocusableInTouchMode(false);
            viewHolder.cover2.setOnClickListener(new AlbumShopCover2ClickListener(this, item));
            viewHolder.container2.setBackgroundColor(Color.parseColor(item.getBgColor()));
            viewHolder.subtitle2.setText(item.getSubtitle());
            viewHolder.subtitle2.setFocusable(false);
            viewHolder.subtitle2.setFocusableInTouchMode(false);
            viewHolder.subtitle2.setOnClickListener(new AlbumShopSubtitle2ClickListener(this, item));
            viewHolder.title2.setText(item.getTitle());
            viewHolder.title2.setFocusable(false);
            viewHolder.title2.setFocusableInTouchMode(false);
            viewHolder.title2.setOnClickListener(new AlbumShopTitle2ClickListener(this, item));
            viewHolder.rightIcon2.setFocusable(false);
            viewHolder.rightIcon2.setFocusableInTouchMode(false);
            viewHolder.rightIcon2.setOnClickListener(new AlbumShopRight2ClickListener(this, item));
            if (item.isBought()) {
                viewHolder.info2.setText("已捐赠");
            } else if (item.isFree()) {
                viewHolder.info2.setText("免费");
            } else {
                viewHolder.info2.setText("捐赠");
            }
        } else {
            // INVISIBLE rather than GONE keeps the empty slot's space in the layout. With 5 items,
            // row 2 binds item 4, and 2*2+1 = 5 is not below 5, so slot two is hidden.
            viewHolder.container2.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }
    
}
