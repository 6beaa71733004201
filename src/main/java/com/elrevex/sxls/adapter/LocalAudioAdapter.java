/*
 * Shows AudioInfo tracks one per row and caches each row's views in a LocalAudioViewHolder kept as
 * the view's tag. getView colors the row and highlights the track whose id equals selectedId. It
 * also fills a progress bar, which shows playback for state 4 and download progress with a status
 * text for other states. In edit mode each row shows a button whose listener passes the track to
 * onDo. setItems leaves edit mode, while setEditMode and refresh redraw the list.
 */
package com.elrevex.sxls.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elrevex.sxls.R;
import com.elrevex.sxls.common.CommonUtils;
import com.elrevex.sxls.common.ImageLoader;
import com.elrevex.sxls.entity.AudioInfo;

import java.util.List;

/**
 * Lists AudioInfo entries one per row, with progress, a selection highlight and an edit mode.
 */
public final class LocalAudioAdapter extends BaseAdapter {

	/**
	 * Package-visible so LocalAudioDoClickListener can read it at click time; while it is null,
	 * the button does nothing.
	 */
	LocalAudioListener listener;

	private Context context;

	private LayoutInflater inflater;

	private List items;

	private ImageLoader imageLoader;

	private int selectedId;

	private boolean editMode = false;

	public LocalAudioAdapter(Context context, List items, ImageLoader imageLoader, LocalAudioListener listener) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.items = items;
		this.imageLoader = imageLoader;
		this.listener = listener;
		// -1 keeps the highlight off unless a track's getId() is also -1.
		this.selectedId = -1;
	}

	/**
	 * Only stores the id and triggers no redraw, so call refresh afterwards to move the highlight.
	 */
	public void setSelectedId(int selectedId) {
		this.selectedId = selectedId;
	}

	/**
	 * Replaces the list and leaves edit mode, with a single redraw.
	 */
	public void setItems(List items) {
		editMode = false;
		this.items = items;
		notifyDataSetChanged();
	}

	public void setEditMode(boolean editMode) {
		this.editMode = editMode;
		notifyDataSetChanged();
	}

	public boolean isEditMode() {
		return editMode;
	}

	public void refresh() {
		notifyDataSetChanged();
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * A recycled convertView carries its last track's state, so the highlight, visibility,
	 * drawable and progress are set on every call.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		LocalAudioViewHolder viewHolder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_item_bylocalaudio, null);
			viewHolder = new LocalAudioViewHolder(this);
			viewHolder.highlightContainer = (ViewGroup) convertView.findViewById(R.id.ll_container);
			viewHolder.container = (ViewGroup) convertView.findViewById(R.id.rl_container);
			viewHolder.cover = (ImageView) convertView.findViewById(R.id.iv_icon);
			viewHolder.title = (TextView) convertView.findViewById(R.id.tv_title);
			viewHolder.description = (TextView) convertView.findViewById(R.id.tv_description);
			viewHolder.rightIcon = (ImageView) convertView.findViewById(R.id.iv_icon_right);
			viewHolder.doButton = (Button) convertView.findViewById(R.id.btn_do);
			viewHolder.progressBar = (ProgressBar) convertView.findViewById(R.id.pb_progress);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (LocalAudioViewHolder) convertView.getTag();
		}
		AudioInfo item = (AudioInfo) items.get(position);
		imageLoader.setCurrentThread(Thread.currentThread());
		// getImageUrl() is the image source; an empty one falls back to the default bitmap.
		if (!TextUtils.isEmpty(item.getImageUrl())) {
			imageLoader.display(item.getImageUrl(), viewHolder.cover);
		} else {
			viewHolder.cover.setImageBitmap(imageLoader.getDefaultBitmap());
		}
		// Highlight the selected entry.
		if (selectedId == item.getId()) {
			// Matched against getId(), not the row position; highlightContainer takes the highlight
			// while container keeps the track's color.
			viewHolder.highlightContainer.setBackgroundColor(Color.parseColor("#ffFFFF00"));
		} else {
			viewHolder.highlightContainer.setBackgroundColor(Color.TRANSPARENT);
		}
		// getBgColor() must be a color string Color.parseColor accepts, or it throws.
		viewHolder.container.setBackgroundColor(Color.parseColor(item.getBgColor()));
		viewHolder.title.setText(item.getTitle());
		// The title and the button carry the row position as tags, while the button's listener
		// holds the track itself.
		viewHolder.title.setTag(position);
		if (editMode) {
			viewHolder.doButton.setVisibility(View.VISIBLE);
			viewHolder.rightIcon.setVisibility(View.GONE);
			viewHolder.doButton.setTag(position);
			viewHolder.doButton.setOnClickListener(new LocalAudioDoClickListener(this, item));
		} else {
			// Outside edit mode, the listener from an earlier bind stays on the button, but the
			// button is GONE.
			viewHolder.doButton.setVisibility(View.GONE);
			viewHolder.rightIcon.setVisibility(View.VISIBLE);
		}
		// State 4 shows playback progress, the others download progress.
		if (item.getState() == 4) {
			viewHolder.description.setVisibility(View.GONE);
			Drawable progressDrawable = context.getResources().getDrawable(R.drawable.player_progress);
			// The new drawable takes the old one's bounds so it is drawn in the same area as the
			// drawable it replaces.
			progressDrawable.setBounds(viewHolder.progressBar.getProgressDrawable().getBounds());
			viewHolder.progressBar.setProgressDrawable(progressDrawable);
			// Max comes from getDuration() and progress from getPlayDuration(); both are cast to int,
			// so values must fit in an int.
			viewHolder.progressBar.setMax((int) item.getDuration());
			viewHolder.progressBar.setProgress((int) item.getPlayDuration());
		} else {
			viewHolder.description.setVisibility(View.VISIBLE);
			Drawable progressDrawable = context.getResources().getDrawable(R.drawable.download_progress);
			progressDrawable.setBounds(viewHolder.progressBar.getProgressDrawable().getBounds());
			viewHolder.progressBar.setProgressDrawable(progressDrawable);
			// With getFileSize 3000000 and getDownloadSize 1500000, max is 3000000 and progress is
			// 1500000, so the bar is drawn half full.
			viewHolder.progressBar.setMax((int) item.getFileSize());
			viewHolder.progressBar.setProgress((int) item.getDownloadSize());
			// States 0 to 3 each set a text; any other state leaves whatever text the recycled row
			// last showed.
			if (item.getState() == 0) {
				viewHolder.description.setText("未下载");
			} else if (item.getState() == 1) {
				viewHolder.description.setText("正在下载" + CommonUtils.getPercent((int) item.getDownloadSize(), (float) item.getFileSize()) + "%");
			} else if (item.getState() == 2) {
				viewHolder.description.setText("等待中");
			} else if (item.getState() == 3) {
				viewHolder.description.setText("暂停中");
			}
		}
		return convertView;
	}

}
