/*
 * Starts the sign-in screen for a tapped share account, passing the account's type and name as
 * extras and waiting for a result.
 */
package com.elrevex.sxls.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.elrevex.sxls.entity.ShareAccount;

import signin.AuthorizeActivity;

/**
 * Opens the tapped platform's sign-in for a result (request code 0, "flag" = account type);
 * SettingActivity.onActivityResult then shows the binding.
 */
final class ShareItemClickListener implements AdapterView.OnItemClickListener {
    final SettingActivity activity;

    ShareItemClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row object is cast to ShareAccount, so any other item type at this position throws
        // ClassCastException.
        ShareAccount account = (ShareAccount) parent.getItemAtPosition(position);
        this.activity.startActivityForResult(new Intent(this.activity, AuthorizeActivity.class)
                .putExtra("flag", account.getType()).putExtra("name", account.getName()), 0);
    }
}
