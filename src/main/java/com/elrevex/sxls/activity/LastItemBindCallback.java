/*
 * Watches gallery images being bound in IndicatorActivity and gives only the last image a click
 * listener, OpenAlbumListClickListener, which leaves the indicator screen.
 */
package com.elrevex.sxls.activity;

import android.widget.ImageView;

import com.elrevex.sxls.adapter.OnGalleryImageBoundListener;

import java.util.List;

final class LastItemBindCallback implements OnGalleryImageBoundListener {
    final IndicatorActivity activity;
    private final List images;
    
    LastItemBindCallback(IndicatorActivity activity, List images) {
        super();
        this.activity = activity;
        this.images = images;
    }
    
    @Override
    public void onImageBound(int position, ImageView view) {
        if (position == images.size() - 1) {
            view.setOnClickListener(new OpenAlbumListClickListener(this));
        }
    }
}
