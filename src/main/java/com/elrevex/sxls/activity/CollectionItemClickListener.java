/*
 * The play request goes out as a broadcast, so the player gets it asynchronously. The player
 * screen then opens whether or not the broadcast was handled.
 */
package com.elrevex.sxls.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.elrevex.sxls.entity.CollectInfo;

/**
 * A tap on a collection row asks the player to play that track from the saved position
 * ("clplay"), then opens the player.
 */
final class CollectionItemClickListener implements AdapterView.OnItemClickListener {
	final CollectionActivity activity;

	CollectionItemClickListener(CollectionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes collections directly, so the adapter must show that list in the same
		// order; the saved position is cast to int for "collectionDuration".
		CollectInfo item = (CollectInfo) activity.collections.get(position);
		activity.sendBroadcast(new Intent("com.elrevex.sxls.service.audioplayer.common")
				.putExtra("action", "clplay")
				.putExtra("albumId", item.getAlbumId())
				.putExtra("collectionDuration", (int) item.getPosition())
				.putExtra("id", item.getAudio().getId()));
		activity.startActivity(new Intent(activity, PlayerActivity.class));
	}
}
