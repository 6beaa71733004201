/*
 * Holds the looked-up views of one two-slot LocalAlbumAdapter row, so a recycled row can be
 * rebound without repeating the view lookups.
 */
package com.elrevex.sxls.adapter;

import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public final class LocalAlbumViewHolder {
    
    final LocalAlbumAdapter adapter;
    
    public ViewGroup container;

    public ImageView cover;

    public TextView title;
    
    public TextView subtitle;
    
    public ImageView rightIcon;

    public Button doButton;
    
    /**
     * Fields ending in 2 belong to the row's second slot.
     */
    public ViewGroup container2;

    public ImageView cover2;

    public TextView title2;
    
    public TextView subtitle2;
    
    public ImageView rightIcon2;

    public Button doButton2;
    
    public LocalAlbumViewHolder(LocalAlbumAdapter adapter) {
        this.adapter = adapter;
    }
    
}
