/*
 * Lists ScoreProduct entries one per row. Each row has a name, a score-to-price line and an action
 * button whose ScoreInfoClickListener is built with this adapter and the row's product.
 */
package com.elrevex.sxls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.elrevex.sxls.R;
import com.elrevex.sxls.entity.ScoreProduct;

import java.util.List;

/**
 * One ScoreProduct per row, showing its name, a score-to-price line and a button.
 */
public final class ScoreInfoAdapter extends BaseAdapter {

	/**
	 * Package-visible so ScoreInfoClickListener, which is created in getView, can reach it.
	 */
	OnScoreInfoClickListener listener;

	private Context context;

	private LayoutInflater inflater;

	private List items;

	public ScoreInfoAdapter(Context context, List items, OnScoreInfoClickListener listener) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.items = items;
		this.listener = listener;
	}

	/**
	 * A null argument clears the held list in place; if that list came from the constructor or an
	 * earlier call, it is the caller's own list object. A non-null argument swaps the reference.
	 */
	public void setItems(List items) {
		if (items == null) {
			this.items.clear();
		} else {
			this.items = items;
		}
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

	public View getView(int position, View convertView, ViewGroup parent) {
		ScoreInfoViewHolder viewHolder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_item_byscoreinfo, null);
			viewHolder = new ScoreInfoViewHolder(this);
			viewHolder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
			viewHolder.infoView = (TextView) convertView.findViewById(R.id.tv_info);
			viewHolder.actionButton = (Button) convertView.findViewById(R.id.btn_do);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ScoreInfoViewHolder) convertView.getTag();
		}
		ScoreProduct item = (ScoreProduct) items.get(position);
		viewHolder.titleView.setText(item.getName());
		// Score 100 and price 1 render as "100积分=1元".
		viewHolder.infoView.setText(item.getScore() + "积分=" + item.getPrice() + "元");
		// The button is made non-focusable so it does not take focus in the row. It then gets a
		// new listener for this product, which replaces the one from the view's previous bind.
		viewHolder.actionButton.setFocusable(false);
		viewHolder.actionButton.setFocusableInTouchMode(false);
		viewHolder.actionButton.setOnClickListener(new ScoreInfoClickListener(this, item));
		return convertView;
	}

}
