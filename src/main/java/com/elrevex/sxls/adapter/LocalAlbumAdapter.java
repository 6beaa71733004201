/*
 * Lays out LocalAlbum entries two to a row, with row n binding items 2n and 2n+1, and keeps a
 * cached LocalAlbumViewHolder for each row view. An edit-mode flag decides, per slot, whether the
 * right icon or the action button is shown. setEditMode redraws every row, and setItems turns edit
 * mode off again. Each clickable part gets a new listener holding its slot's album. In slot one,
 * the title, subtitle and cover lead to onOpen, the right icon to onSelect and the button to
 * onAction, with the listener field read at click time.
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
import com.elrevex.sxls.common.CommonUtils;
import com.elrevex.sxls.common.ImageLoader;
import com.elrevex.sxls.entity.LocalAlbum;

import java.util.List;

/**
 * Shows LocalAlbum entries two per row; row n binds items 2n and 2n+1, with an optional edit mode.
 */
public final class LocalAlbumAdapter extends BaseAdapter {
    
	/**
	 * Package-visible so the click listener classes can read it when a click happens. While it is
	 * null, slot one's listeners and slot two's cover, title, subtitle and button listeners ignore
	 * clicks.
	 */
	LocalAlbumListener listener;
	
    private LayoutInflater inflater;
    
    /**
     * A flat list of albums, not of rows. The constructor and setItems keep the reference they are
     * given.
     */
    private List items;

    private ImageLoader imageLoader;
    
    /**
     * Read on every getView call. Only setEditMode can set it true, and setItems resets it to
     * false.
     */
    private boolean editMode = false;
    
    public LocalAlbumAdapter(Context context, List items, ImageLoader imageLoader, LocalAlbumListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.imageLoader = imageLoader;
    	this.listener = listener;
    }
    
    /**
     * Redraws from the current list without touching edit mode, for when albums in the list
     * changed in place.
     */
    public void refresh() {
    	notifyDataSetChanged();
    }
    
    /**
     * Replacing the albums always leaves edit mode, so a new list first appears with right icons
     * rather than action buttons.
     */
    public void setItems(List items) {
    	editMode =false;
        this.items = items;
        notifyDataSetChanged();
    }
    
    /**
     * Each call triggers a redraw, so the visible rows switch between icon and button at once.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }
    
    public boolean isEditMode() {
        return this.editMode;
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
	 * Row 4 reads items 8 and 9. Because convertView may come from another row, every property a
	 * slot can change is reset on each call, including the visibility of both the icon and the
	 * button.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		LocalAlbumViewHolder viewHolder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_item_bylocalalbum, null);
			// The holder is created only with a newly inflated view and kept as its tag; later
			// reuses read it back.
			viewHolder = new LocalAlbumViewHolder(this);
			viewHolder.container = (ViewGroup) convertView.findViewById(R.id.rl_container);
            viewHolder.cover = (ImageView) convertView.findViewById(R.id.iv_icon);
            viewHolder.title = (TextView) convertView.findViewById(R.id.tv_title);
            viewHolder.subtitle = (TextView) convertView.findViewById(R.id.tv_subtitle);
            viewHolder.rightIcon = (ImageView) convertView.findViewById(R.id.iv_icon_right);
            viewHolder.doButton = (Button) convertView.findViewById(R.id.btn_do);
            viewHolder.container2 = (ViewGroup) convertView.findViewById(R.id.rl_container2);
            viewHolder.cover2 = (ImageView) convertView.findViewById(R.id.iv_icon2);
            viewHolder.title2 = (TextView) convertView.findViewById(R.id.tv_title2);
            viewHolder.subtitle2 = (TextView) convertView.findViewById(R.id.tv_subtitle2);
            viewHolder.rightIcon2 = (ImageView) convertView.findViewById(R.id.iv_icon_right2);
            viewHolder.doButton2 = (Button) convertView.findViewById(R.id.btn_do2);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (LocalAlbumViewHolder) convertView.getTag();
		}
		LocalAlbum item = (LocalAlbum) items.get(position * 2);
        imageLoader.setCurrentThread(Thread.currentThread());
        // getImageUrl() is the image source; an empty one falls back to the default bitmap.
        if (!TextUtils.isEmpty(item.getImageUrl())) {
            imageLoader.display(item.getImageUrl(), viewHolder.cover);
        } else {
            viewHolder.cover.setImageBitmap(imageLoader.getDefaultBitmap());
        }
        // Clickable parts are made non-focusable so they do not hold focus inside the row. Each
        // then gets a listener for this slot's album, which overwrites the one from the previous
        // bind.
        viewHolder.cover.setFocusable(false);
        viewHolder.cover.setFocusableInTouchMode(false);
        viewHolder.cover.setOnClickListener(new LocalAlbumCoverClickListener(this, item));
        // getBgColor() is parsed as a color string such as "#RRGGBB"; Color.parseColor throws on
        // anything else.
        viewHolder.container.setBackgroundColor(Color.parseColor(item.getBgColor()));
        viewHolder.subtitle.setText(item.getSubtitle());
        viewHolder.subtitle.setFocusable(false);
        viewHolder.subtitle.setFocusableInTouchMode(false);
        viewHolder.subtitle.setOnClickListener(new LocalAlbumSubtitleClickListener(this, item));
        viewHolder.title.setText(item.getTitle());
        viewHolder.title.setFocusable(false);
        viewHolder.title.setFocusableInTouchMode(false);
        viewHolder.title.setOnClickListener(new LocalAlbumTitleClickListener(this, item));
        // In edit mode, the right icon is removed from the layout with GONE and the button becomes
        // the click target, calling onAction. Otherwise the button is hidden and the right icon
        // calls onSelect.
        if(editMode) {
            viewHolder.rightIcon.setVisibility(View.GONE);
            viewHolder.doButton.setFocusable(false);
            viewHolder.doButton.setFocusableInTouchMode(false);
            viewHolder.doButton.setVisibility(View.VISIBLE);
            viewHolder.doButton.setOnClickListener(new LocalAlbumDoClickListener(this, item));
        } else {
            viewHolder.doButton.setVisibility(View.GONE);
            viewHolder.rightIcon.setFocusable(false);
            viewHolder.rightIcon.setFocusableInTouchMode(false);
            viewHolder.rightIcon.setVisibility(View.VISIBLE);
            viewHolder.rightIcon.setOnClickListener(new LocalAlbumRightClickListener(this, item));
        }
		// Second item of the row, if present.
		if (position * 2 + 1 < items.size()) {
		    // Visibility is restored each time because the recycled row may have been a last,
		    // half-filled row that hid slot two.
		    viewHolder.container2.setVisibility(View.VISIBLE);
		    // Reassigning item leaves slot one's listeners pointing at the first album, which they
		    // captured when they were built.
		    item = (LocalAlbum) items.get(position * 2 + 1);
            imageLoader.setCurrentThread(Thread.currentThread());
            if (!TextUtils.isEmpty(item.getImageUrl())) {
                imageLoader.display(item.getImageUrl(), viewHolder.cover2);
            } else {
                viewHolder.cover2.setImageBitmap(imageLoader.getDefaultBitmap());
            }
            viewHolder.cover2.setFocusable(false);
            viewHolder.cover2.setFocusableInTouchMode(false);
            viewHolder.cover2.setOnClickListener(new LocalAlbumCover2ClickListener(this, item));
            viewHolder.container2.setBackgroundColor(Color.parseColor(item.getBgColor()));
            viewHolder.subtitle2.setText(item.getSubtitle());
            viewHolder.subtitle2.setFocusable(false);
            viewHolder.subtitle2.setFocusableInTouchMode(false);
            viewHolder.subtitle2.setOnClickListener(new LocalAlbumSubtitle2ClickListener(this, item));
            viewHolder.title2.setText(item.getTitle());
            viewHolder.title2.setFocusable(false);
            viewHolder.title2.setFocusableInTouchMode(false);
            viewHolder.title2.setOnClickListener(new LocalAlbumTitle2ClickListener(this, item));
            // The same edit-mode switch as slot one, applied to slot two's icon and button.
            if(editMode) {
                viewHolder.rightIcon2.setVisibility(View.GONE);
                viewHolder.doButton2.setFocusable(false);
                viewHolder.doButton2.setFocusableInTouchMode(false);
                viewHolder.doButton2.setVisibility(View.VISIBLE);
                viewHolder.doButton2.setOnClickListener(new LocalAlbumDo2ClickListener(this, item));
            } else {
                viewHolder.doButton2.setVisibility(View.GONE);
                viewHolder.rightIcon2.setFocusable(false);
                viewHolder.rightIcon2.setFocusableInTouchMode(false);
                viewHolder.rightIcon2.setVisibility(View.VISIBLE);
                viewHolder.rightIcon2.setOnClickListener(new LocalAlbumRight2ClickListener(this, item));
            }
		} else {
		    // INVISIBLE keeps the slot's layout space. With 7 albums, row 3 binds album 6 only,
		    // because 7 is not below 7.
		    viewHolder.container2.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}
	
}
