/*
 * Backs a Gallery with images taken from a list of drawable resource ids; each image is stretched
 * to fill its cell. getView reuses the ImageView when one is passed in, sets the resource for that
 * position, and then lets an optional OnGalleryImageBoundListener act on the bound view.
 */
package com.elrevex.sxls.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import java.util.List;

public final class ImageGalleryAdapter extends BaseAdapter {
    private Context context;
    /**
     * Raw list whose elements must be Integer resource ids; getView casts each one.
     */
    private List items;
    private OnGalleryImageBoundListener listener;

    public ImageGalleryAdapter(Context context, List items, OnGalleryImageBoundListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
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
        if (view == null) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            imageView = (ImageView) view;
        }
        imageView.setImageResource(((Integer) items.get(position)).intValue());
        // Runs after the image is set, on every bind including recycled views; a null listener is
        // skipped.
        if (listener != null) {
            listener.onImageBound(position, imageView);
        }
        return imageView;
    }
}
