/*
 * Supplies a Gallery with one framed image per AlbumPicture. The constructor works out a fixed
 * cell size once, from a height dimension and the screen width less two margins, plus a side
 * padding. Each cell is a FrameLayout of that size holding one ImageView. getView reuses the
 * frame, finds the image as its first child, and either shows the loader's default bitmap or asks
 * the ImageLoader to display the picture's URL. setItems swaps the list and redraws.
 */
package com.elrevex.sxls.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;

import com.elrevex.sxls.R;
import com.elrevex.sxls.entity.AlbumPicture;
import com.elrevex.sxls.entity.ScreenInfo;
import com.elrevex.sxls.common.ImageLoader;

import java.util.List;

/**
 * Shows AlbumPicture images in a Gallery; getImageUrl() is passed to the loader as the image source.
 */
public final class GalleryAdapter extends BaseAdapter {
    private Context context;
    private List items;
    private ImageLoader imageLoader;
    private int imageWidth;
    private int imageHeight;
    /**
     * Used as both the left and right margin of the image inside its frame.
     */
    private int imagePadding;

    public GalleryAdapter(Context context, List items, ImageLoader imageLoader, ScreenInfo screen) {
        this.context = context;
        this.items = items;
        this.imageLoader = imageLoader;
        // getDimension returns pixels as a float; the int cast drops the fraction.
        imageHeight = (int) context.getResources().getDimension(R.dimen.shopinfo_photo_h);
        // Width is getWidth() minus the margin on both sides, e.g. 720 - 2 * 20 = 680; dimensions
        // truncate to int.
        imageWidth = screen.getWidth() - (((int) context.getResources().getDimension(R.dimen.shopinfo_photo_w_margin)) * 2);
        imagePadding = (int) context.getResources().getDimension(R.dimen.shopinfo_photo_w_padding);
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
        ImageView imageView;
        FrameLayout container;
        if (view == null) {
            container = new FrameLayout(context);
            // Gallery.LayoutParams, because the frame is placed directly into the Gallery.
            container.setLayoutParams(new Gallery.LayoutParams(imageWidth, imageHeight));
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // The side margins leave gaps between neighbouring images.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            layoutParams.rightMargin = imagePadding;
            layoutParams.leftMargin = imagePadding;
            layoutParams.gravity = Gravity.CENTER;
            container.addView(imageView, layoutParams);
            view = container;
        } else {
            container = (FrameLayout) view;
        }
        // Elements must be AlbumPicture, or this cast throws.
        AlbumPicture item = (AlbumPicture) items.get(position);
        // Child 0 is the image, because each frame built above holds exactly that one child.
        imageView = (ImageView) container.getChildAt(0);
        imageLoader.setCurrentThread(Thread.currentThread());
        // An empty imageUrl resets to the default bitmap so a reused view shows no stale image.
        if (TextUtils.isEmpty(item.getImageUrl())) {
            imageView.setImageBitmap(imageLoader.getDefaultBitmap());
        } else {
            imageLoader.display(item.getImageUrl(), imageView);
        }
        return view;
    }
}
