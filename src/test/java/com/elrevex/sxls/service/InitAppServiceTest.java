/*
 * Covers start-up: LauncherActivity moves on to the next screen while InitAppService queries the
 * server, and the reply code decides what follows. The update test records the current version as
 * before_version and accepts the offer dialog. It then waits for a package-installer VIEW intent
 * pointing to a non-empty sxlsprj.apk. The splash test sets the version name to 9.0, starts the
 * service directly and waits for loadimg_date to be stored. It then expects the next launcher to
 * show an image 240 pixels wide.
 */
package com.elrevex.sxls.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.elrevex.sxls.Host;
import com.elrevex.sxls.R;
import com.elrevex.sxls.activity.LauncherActivity;
import com.elrevex.sxls.app.MainApp;
import com.elrevex.sxls.common.CommonUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

/** J2: at start InitAppService asks the server; an update (206) is offered, downloaded and handed to the installer; a splash (208) is stored and shown on the next start. */
@RunWith(RobolectricTestRunner.class)
public class InitAppServiceTest {
	private MainApp app;

	@Before
	public void setUp() {
		app = (MainApp) Host.start();
	}

	@Test
	public void updateOfferedDownloadedAndInstalled() {
		app.putConfig("before_version", String.valueOf(CommonUtils.getAppVersion(app)));
		Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
		// Host.next returns the activity the launcher starts. The installer intent is looked for
		// on that screen, not on the launcher.
		Activity shelf = Host.next(launcher, 5000);
		assertTrue(Host.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 5000));
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("版本更新", shadowOf(offer).getTitle().toString());
		offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

		// A one-element array lets the polling lambda keep the intent it read.
		Intent[] installer = new Intent[1];
		assertTrue(Host.await(() -> (installer[0] = shadowOf(shelf).getNextStartedActivity()) != null, 10000));
		assertEquals(Intent.ACTION_VIEW, installer[0].getAction());
		assertEquals("application/vnd.android.package-archive", installer[0].getType());
		// The path of the intent's data URI is the downloaded package on disk.
		File apk = new File(installer[0].getData().getPath());
		assertEquals("sxlsprj.apk", apk.getName());
		assertTrue(apk.length() > 0);
	}

	@Test
	public void splashStoredAndShownOnNextStart() {
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "9.0";
		app.startService(new Intent(app, InitAppService.class));
		// loadimg_date starts empty. The wait ends once the 208 reply has stored a value, which
		// must parse as a number above 1370016000.
		assertTrue(Host.await(() -> !app.getConfig("loadimg_date", "").isEmpty(), 5000));
		assertTrue(Long.parseLong(app.getConfig("loadimg_date", "")) > 1370016000L);

		ImageView splash = Robolectric.buildActivity(LauncherActivity.class).setup().get().findViewById(R.id.iv_splash);
		// The wait covers the image arriving after setup; the cast assumes the view holds a
		// BitmapDrawable.
		assertTrue(Host.await(() -> ((BitmapDrawable) splash.getDrawable()).getBitmap().getWidth() == 240, 5000));
	}
}
