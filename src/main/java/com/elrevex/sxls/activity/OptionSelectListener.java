/*
 * Handles the player background dialog and always dismisses it first. Pick 0 writes the config at
 * once and needs no result, while picks 1 and 2 start a second activity. Any other index only
 * closes the dialog.
 */
package com.elrevex.sxls.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.elrevex.sxls.c.PathConfig;
import com.elrevex.sxls.util.FileUtils;

import java.io.File;

/**
 * Player background options: 0 default, 1 a picture from the gallery (request 101), 2 a photo
 * from the camera (request 102); SettingActivity.onActivityResult stores the choice.
 */
final class OptionSelectListener implements DialogInterface.OnClickListener {
    final SettingActivity activity;

    OptionSelectListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (which == 0) {
            this.activity.app.putConfig("player_bg_model", "0");
        } else if (which == 1) {
            this.activity.startActivityForResult(
                    new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 101);
        } else if (which == 2) {
            // The folder on external storage is built and created first, so the camera has a place
            // to write.
            this.activity.photoDir = Environment.getExternalStorageDirectory().getPath() + PathConfig.appDataDir;
            FileUtils.createDirectory(this.activity.photoDir);
            // The timestamp makes each capture a new file, named player_bg_<millis>.jpg.
            this.activity.photoPath = this.activity.photoDir + "player_bg_" + System.currentTimeMillis() + ".jpg";
            // With EXTRA_OUTPUT the camera writes the picture to photoPath. That path stays on the
            // activity so the result callback can find it.
            this.activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    .putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(this.activity.photoPath))), 102);
        }
    }
}
