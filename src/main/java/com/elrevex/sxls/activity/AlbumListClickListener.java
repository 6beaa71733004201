/*
 * Dispatches clicks from the album list screen by view id. The left and right buttons open the
 * album shop on its first tab and the player, the collection and setting buttons open
 * SettingAndCollectionActivity on tab 0 or 1, and the edit button toggles the adapter's edit mode.
 */
package com.elrevex.sxls.activity;

import android.content.Intent;
import android.view.View;

import com.elrevex.sxls.R;
import com.elrevex.sxls.common.CommonUtils;

final class AlbumListClickListener implements View.OnClickListener {
    final LocalAlbumListActivity activity;

    AlbumListClickListener(LocalAlbumListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_left) {
            final Intent intent = new Intent(activity, AlbumShopActivity.class).putExtra(
                    "tab_index", 0);
            activity.startActivity(intent);
        } else if (v.getId() == R.id.btn_right) {
            final Intent intent = new Intent(activity, PlayerActivity.class);
            activity.startActivity(intent);
        } else if (v.getId() == R.id.ibtn_collection) {
            // 打开设置和收藏夹
            final Intent intent = new Intent(activity, SettingAndCollectionActivity.class).putExtra(
                    "tab_index", 0).putExtra(
                    "isMain", true);
            activity.startActivity(intent);
        } else if (v.getId() == R.id.ibtn_setting) {
            final Intent intent = new Intent(activity, SettingAndCollectionActivity.class).putExtra(
                    "tab_index", 1);
            activity.startActivity(intent);
        } else if (v.getId() == R.id.btn_edit) {
            // 列表是否有信息
            if (activity.albums.size() != 0) {
                // 是否已经编辑状态
                if (activity.albumAdapter.isEditMode()) {
                    // Edit mode and the button label always change together, so the label tells
                    // which state the list is in.
                    activity.albumAdapter.setEditMode(false);
                    activity.editButton.setText("编 辑");
                } else {
                    activity.albumAdapter.setEditMode(true);
                    activity.editButton.setText("完 成");
                }
                // Redraw the list so each row picks up the new edit mode.
                activity.albumAdapter.notifyDataSetChanged();
            } else {
                // 列表没有信息
                if (activity.albumAdapter.isEditMode()) {
                    // With an empty list, edit mode can only be switched off, never on; this
                    // branch does not call notifyDataSetChanged.
                    activity.albumAdapter.setEditMode(false);
                    activity.editButton.setText("编 辑");
                } else {
                    // The returned toast is kept in activity.toast and passed back into the next
                    // showToast call.
                    activity.toast = CommonUtils.showToast(activity,
                    		activity.toast, "您书架没有任何信息");
                }
            }
        }
    }
}
