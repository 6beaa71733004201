/*
 * Hands ResultDispatcher an update reply (code 206) whose package URL does not exist, accepts the
 * offer dialog, then waits for the retry prompt. retryOffered reads the newest Robolectric alert
 * dialog and compares its message text. Afterwards the test checks that the open screen started no
 * activity, such as an installer, and that no package file is left in the download directory.
 */
package com.elrevex.sxls.common;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;

import com.elrevex.sxls.Host;
import com.elrevex.sxls.activity.WriteSuggestionActivity;
import com.elrevex.sxls.app.MainApp;
import com.elrevex.sxls.c.PathConfig;
import com.elrevex.sxls.entity.ErrorInfo;
import com.elrevex.sxls.entity.UpdateInfo;
import com.elrevex.sxls.util.ResultDispatcher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

/** J2/J19: an update whose package can't be downloaded ends in the retry prompt, not the installer, and leaves no file. */
@RunWith(RobolectricTestRunner.class)
public class DialogUtilTest {
	private MainApp app;

	@Before
	public void setUp() {
		app = (MainApp) Host.start();
	}

	private static boolean retryOffered() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// String.valueOf turns a null message into the text "null", which never equals the prompt,
		// so a dialog without a message just reads as not yet offered.
		return dialog != null && "更新失败，请重试".equals(String.valueOf(shadowOf(dialog).getMessage()));
	}

	@Test
	public void failedDownloadOffersRetry() {
		// This screen's queue of started activities is the one checked at the end for an installer
		// launch.
		Activity screen = Host.open(new Intent(app, WriteSuggestionActivity.class));
		new ResultDispatcher(app, new ErrorInfo(206, ""),
				new UpdateInfo(9f, "http://203.0.113.10/sxlsprj/upload/missing.apk", "新版本")).check(app);
		// The latest dialog is read only after Host.step; the test relies on that step to bring up
		// the update offer.
		Host.step();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The failed download ends after the click rather than during it, so the retry message is
		// polled for up to 10000 ms.
		assertTrue(Host.await(DialogUtilTest::retryOffered, 10000));
		assertNull(shadowOf(screen).getNextStartedActivity());
		// The path joins the external storage root, PathConfig.downloadDir and sxlsprj.apk; any
		// partial package left there fails the test.
		assertFalse(new File(Environment.getExternalStorageDirectory().getPath() + PathConfig.downloadDir + "sxlsprj.apk").exists());
	}
}
