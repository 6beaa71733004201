/*
 * Called once an ImageGalleryAdapter cell has its image set, with its position.
 */
package com.elrevex.sxls.adapter;

import android.widget.ImageView;

public interface OnGalleryImageBoundListener {
    void onImageBound(int position, ImageView imageView);
}
