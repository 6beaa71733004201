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
    
    OnShopItemClickListener listener;
	
    private LayoutInflater inflater;
    
    private List items;
    
    private ImageLoader imageLoader;
    
    /**
     * The list is kept by reference, not copied, so caller changes show up after
     * notifyDataSetChanged.
     */
    public AlbumShopAdapter(Context context, List items, ImageLoader imageLoader, OnShopItemClickListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.imageLoader = imageLoader;
        this.listener = listener;
    }

    public void setData(List items) { setItems(items); }

    /**
     * A null argument clears the list currently held in place, which may be the caller's own list.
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
        // getView needs one row per pair: 5 items give 3 rows, the last showing only item 4.
        return CommonUtils.getRowCount(items.size());
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }
    
    public View getView(int position, View convertView, ViewGroup parent) {
        ShopItemViewHolder viewHolder;
        // Views are looked up once per inflated row and cached in the tag for reuse.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_byalbumshop, null);
            viewHolder = new ShopItemViewHolder(this);
            viewHolder.container = (ViewGroup) convertView.findViewById(R.id.rl_container);
            viewHolder.cover = (ImageView) convertView.findViewById(R.id.iv_icon);
            viewHolder.title = (TextView) convertView.findViewById(R.id.tv_title);
            viewHolder.subtitle = (TextView) convertView.findViewById(R.id.tv_subtitle);
            viewHolder.tag = (TextView) convertView.findViewById(R.id.tv_info);
            viewHolder.icon = (ImageView) convertView.findViewById(R.id.iv_icon_right);
            viewHolder.actionContainer = (ViewGroup) convertView.findViewById(R.id.rl_container2);
            viewHolder.badge = (ImageView) convertView.findViewById(R.id.iv_icon2);
            viewHolder.heading = (TextView) convertView.findViewById(R.id.tv_title2);
            viewHolder.detail = (TextView) convertView.findViewById(R.id.tv_subtitle2);
            viewHolder.footer = (TextView) convertView.findViewById(R.id.tv_info2);
            viewHolder.arrow = (ImageView) convertView.findViewById(R.id.iv_icon_right2);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ShopItemViewHolder) convertView.getTag();
        }
        // Every click listener is replaced on each bind, since a recycled row would otherwise
        // still carry the item it showed before.
        AlbumInfo item = (AlbumInfo) items.get(position * 2);
        imageLoader.setCurrentThread(Thread.currentThread());
        // getImageUrl() is the image source; an empty one falls back to the loader's default
        // bitmap.
        if (!TextUtils.isEmpty(item.getImageUrl())) {
            imageLoader.display(item.getImageUrl(), viewHolder.cover);
        } else {
            viewHolder.cover.setImageBitmap(imageLoader.getDefaultBitmap());
        }
        // Children are non-focusable so the row itself can still take focus while each child
        // handles its own clicks.
        viewHolder.cover.setFocusable(false);
        viewHolder.cover.setFocusableInTouchMode(false);
        viewHolder.cover.setOnClickListener(new ShopBuyClickListener(this, item));
        // getBgColor() must be a string Color.parseColor accepts, such as "#RRGGBB"; anything else
        // throws.
        viewHolder.container.setBackgroundColor(Color.parseColor(item.getBgColor()));
        viewHolder.subtitle.setText(item.getSubtitle());
        viewHolder.subtitle.setFocusable(false);
        viewHolder.subtitle.setFocusableInTouchMode(false);
        viewHolder.subtitle.setOnClickListener(new ShopDownloadClickListener(this, item));
        viewHolder.title.setText(item.getTitle());
        viewHolder.title.setFocusable(false);
        viewHolder.title.setFocusableInTouchMode(false);
        viewHolder.title.setOnClickListener(new ShopPlayClickListener(this, item));
        viewHolder.icon.setFocusable(false);
        viewHolder.icon.setFocusableInTouchMode(false);
        viewHolder.icon.setOnClickListener(new ShopRemoveClickListener(this, item));
        // isFree() is checked first, so an item that is both free and finished gets the first
        // label.
        if (item.isBought()) {
            viewHolder.tag.setText("已捐赠");
        } else if (item.isFree()) {
            viewHolder.tag.setText("免费");
        } else {
            viewHolder.tag.setText("捐赠");
        }
        // Second item of the row, if present.
        if (position * 2 + 1 < items.size()) {
            viewHolder.actionContainer.setVisibility(View.VISIBLE);
            item = (AlbumInfo) items.get(position * 2 + 1);
            imageLoader.setCurrentThread(Thread.currentThread());
            if (!TextUtils.isEmpty(item.getImageUrl())) {
                imageLoader.display(item.getImageUrl(), viewHolder.badge);
            } else {
                viewHolder.badge.setImageBitmap(imageLoader.getDefaultBitmap());
            }
            viewHolder.badge.setFocusable(false);
            viewHolder.badge.setFocusableInTouchMode(false);
            viewHolder.badge.setOnClickListener(new ShopCommentClickListener(this, item));
            viewHolder.actionContainer.setBackgroundColor(Color.parseColor(item.getBgColor()));
            viewHolder.detail.setText(item.getSubtitle());
            viewHolder.detail.setFocusable(false);
            viewHolder.detail.setFocusableInTouchMode(false);
            viewHolder.detail.setOnClickListener(new ShopShareClickListener(this, item));
            viewHolder.heading.setText(item.getTitle());
            viewHolder.heading.setFocusable(false);
            viewHolder.heading.setFocusableInTouchMode(false);
            viewHolder.heading.setOnClickListener(new ShopFavoriteClickListener(this, item));
            viewHolder.arrow.setFocusable(false);
            viewHolder.arrow.setFocusableInTouchMode(false);
            viewHolder.arrow.setOnClickListener(new ShopTrialClickListener(this, item));
            if (item.isBought()) {
                viewHolder.footer.setText("已捐赠");
            } else if (item.isFree()) {
                viewHolder.footer.setText("免费");
            } else {
                viewHolder.footer.setText("捐赠");
            }
        } else {
            // INVISIBLE keeps the empty half's layout space, unlike GONE, and its hidden views
            // receive no clicks.
            viewHolder.actionContainer.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }
    
}
