package com.elrevex.sxls.adapter;

import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Caches one row's views; highlightContainer takes the selection highlight, container the track's own
 * color.
 */
public final class LocalAudioViewHolder {

	final LocalAudioAdapter adapter;

	public ViewGroup highlightContainer;
	
	public ViewGroup container;

	public ImageView cover;

	public TextView title;

	public TextView description;

	public ImageView rightIcon;

	public Button doButton;
	
	public ProgressBar progressBar;

	public LocalAudioViewHolder(LocalAudioAdapter adapter) {
		this.adapter = adapter;
	}

}
