/*
 * Drives the settings tab, which open() reaches from the shelf's settings button. Host.tab takes
 * SettingActivity out of the TabActivity, and open() keeps its account and system lists. Rows are
 * clicked by position, so the order of the menu items is part of what is tested: system rows 0 to
 * 5 and row 8 each lead to a different action. Screens started for a result are answered by hand
 * with receiveResult, and changes that depend on the server are polled with Host.await.
 */
package com.elrevex.sxls.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.elrevex.sxls.Host;
import com.elrevex.sxls.R;
import com.elrevex.sxls.app.MainApp;
import com.elrevex.sxls.c.PathConfig;
import com.elrevex.sxls.entity.MenuItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

/** J12: the settings tab's account menu follows the login; the system items do their parts; a row binds through sign-in. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
	private MainApp app;
	private SettingActivity settings;
	private ListView account;
	private ListView system;

	@Before
	public void setUp() {
		app = (MainApp) Host.start();
	}

	/** Opens the settings tab from the shelf's settings button. */
	private void open() {
		Activity shelf = Host.open(new Intent(app, LocalAlbumListActivity.class));
		shelf.findViewById(R.id.ibtn_setting).performClick();
		settings = (SettingActivity) Host.tab((TabActivity) Host.next(shelf, 2000));
		account = settings.findViewById(R.id.lv_container);
		system = settings.findViewById(R.id.lv_container2);
	}

	private static void click(ListView list, int position) {
		// Passes the laid-out child with the position used as both position and id. getChildAt
		// returns null for a row that is not laid out.
		list.performItemClick(list.getChildAt(position), position, position);
	}

	private static String title(ListView list, int position) {
		return ((MenuItem) list.getItemAtPosition(position)).getTitle();
	}

	private static boolean alertShown(String title) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Matches only a dialog that is still showing, so an older dialog with the same title does
		// not count.
		return dialog != null && dialog.isShowing() && title.equals(String.valueOf(shadowOf(dialog).getTitle()));
	}

	@Test
	public void accountMenuFollowsLoginAndLogout() {
		open();
		// Logged out, the account menu holds a single login row.
		assertEquals(1, account.getCount());
		click(account, 0);
		Intent toLogin = shadowOf(settings).peekNextStartedActivity();
		LoginActivity login = (LoginActivity) Host.next(settings, 2000);
		login.usernameEdit.setText("demo");
		login.passwordEdit.setText("123456");
		login.findViewById(R.id.btn_login).performClick();
		assertTrue(Host.await(login::isFinishing, 5000));
		// The login result is returned with no data. The account menu then rebuilds itself into
		// the five logged-in rows.
		shadowOf(settings).receiveResult(toLogin, shadowOf(login).getResultCode(), null);
		assertEquals(Arrays.asList("个人信息", "已购专辑", "修改密码", "购买积分", "注销登录"),
				Arrays.asList(title(account, 0), title(account, 1), title(account, 2), title(account, 3), title(account, 4)));

		click(account, 0);
		assertEquals(MyUserInfoActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
		click(account, 1);
		assertEquals(MyBuyAlbumListActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
		click(account, 3);
		assertEquals(ScoreListActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
		click(account, 4);
		// Logging out clears the token and restores the single login row.
		assertEquals("", app.getConfig("token", ""));
		assertEquals("登录/注册", title(account, 0));
	}

	@Test
	public void passwordChangeStoresNewToken() {
		LoginActivityTest.signInNewUser(app);
		open();
		// Taken after signInNewUser, so it is the new account's token, whose password is "pw".
		String token = app.getConfig("token", "");
		changePassword("wrong", "pw2");
		assertTrue(Host.await(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()), 5000));
		// A wrong old password leaves the stored token unchanged.
		assertEquals(token, app.getConfig("token", ""));

		changePassword("pw", "pw2");
		// The correct old password makes the app store a different, non-empty token.
		assertTrue(Host.await(() -> !token.equals(app.getConfig("token", "")), 5000));
		assertFalse(app.getConfig("token", "").isEmpty());
	}

	private void changePassword(String oldPwd, String newPwd) {
		click(account, 2);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The dialog's view is a LinearLayout whose child 0 is the old password field and child 1
		// the new one.
		LinearLayout fields = (LinearLayout) shadowOf(dialog).getView();
		((EditText) fields.getChildAt(0)).setText(oldPwd);
		((EditText) fields.getChildAt(1)).setText(newPwd);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	@Test
	public void serverTextsAndUpdateCheck() {
		open();
		click(system, 5);
		assertTrue(Host.await(() -> alertShown("关于示例工作室"), 5000));
		assertFalse(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().isEmpty());

		click(system, 4);
		assertTrue(Host.await(() -> alertShown("版本更新"), 5000));

		// Raising the installed versionName to "9.0" turns the same check from showing the update
		// dialog into the up-to-date toast.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "9.0";
		click(system, 4);
		assertTrue(Host.await(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()), 5000));
	}

	@Test
	public void itemsOpenFeedbackMarketAndHelp() {
		open();
		click(system, 1);
		assertEquals(WriteSuggestionActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
		click(system, 2);
		// The market row starts a view intent whose data is a market URI built from the package
		// id.
		assertEquals("market://details?id=com.elrevex.sxls", shadowOf(settings).getNextStartedActivity().getDataString());
		click(system, 8);
		Intent help = shadowOf(settings).getNextStartedActivity();
		assertEquals(IndicatorActivity.class.getName(), help.getComponent().getClassName());
		// The help row opens IndicatorActivity with the "flagged" extra set to true.
		assertTrue(help.getBooleanExtra("flagged", false));
	}

	/** Taps a bind row and answers the sign-in stand-in with the button labelled answer. */
	private void bind(ListView share, int row, String answer) {
		click(share, row);
		// A bind row starts its sign-in screen for a result with request code 0. That screen is
		// then opened for real so its buttons can be clicked.
		ShadowActivity.IntentForResult started = shadowOf(settings).getNextStartedActivityForResult();
		assertEquals(0, started.requestCode);
		Activity signIn = Host.open(started.intent);
		// The buttons sit in the first child of the content view; the one whose label equals
		// answer is clicked.
		LinearLayout buttons = (LinearLayout) ((ViewGroup) signIn.findViewById(android.R.id.content)).getChildAt(0);
		for (int i = 0; i < buttons.getChildCount(); i++) {
			if (answer.equals(((TextView) buttons.getChildAt(i)).getText().toString())) {
				buttons.getChildAt(i).performClick();
			}
		}
		assertTrue(signIn.isFinishing());
		// Delivers the sign-in screen's code and intent back to the settings screen as the answer
		// to that request.
		shadowOf(settings).receiveResult(started.intent, shadowOf(signIn).getResultCode(), shadowOf(signIn).getResultIntent());
	}

	private static String bindStatus(ListView share, int row) {
		// Builds a fresh row view from the adapter, so the status reflects the adapter's current
		// data even if the list has not been laid out again.
		return ((TextView) share.getAdapter().getView(row, null, share).findViewById(R.id.tv_info)).getText().toString();
	}

	@Test
	public void accountBindingThroughSignIn() {
		open();
		ListView share = settings.findViewById(R.id.lv_container_share);
		// Granting binds row 0, while cancelling leaves row 1 unbound.
		bind(share, 0, "授权");
		assertEquals("已绑定", bindStatus(share, 0));
		bind(share, 1, "取消");
		assertEquals("未绑定", bindStatus(share, 1));
	}

	@Test
	public void cacheSizeShownAndCleared() throws IOException {
		File cached = new File(Environment.getExternalStorageDirectory().getPath() + PathConfig.cacheDir + "image/x");
		cached.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(cached)) {
			// 2048 bytes is 2 × 1024, which the cache row shows as "2.00". The web cache file
			// added next is empty, so it does not change the total.
			out.write(new byte[2048]);
		}
		File webPage = new File(app.getCacheDir(), "webviewCache/page");
		webPage.getParentFile().mkdirs();
		assertTrue(webPage.createNewFile());
		open();
		assertTrue(Host.await(() -> ((MenuItem) system.getItemAtPosition(3)).getSubtitle().equals("当前共有缓存2.00"), 5000));
		click(system, 3);
		// Clearing deletes both files, including the empty one under the app's own cache
		// directory, and the subtitle drops to "0K".
		assertTrue(Host.await(() -> ((MenuItem) system.getItemAtPosition(3)).getSubtitle().equals("当前共有缓存0K"), 5000));
		assertFalse(cached.exists());
		assertFalse(webPage.exists());
	}

	@Test
	public void playerBackgroundFromGalleryOrDefault() {
		open();
		click(system, 0);
		// Item 1 picks from the gallery: a MediaStore image is inserted and returned as the picked
		// URI. The app then stores a path ending in a bg….jpg name, with model "1".
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		Intent pick = shadowOf(settings).getNextStartedActivity();
		ContentValues image = new ContentValues();
		image.put(MediaStore.MediaColumns.DISPLAY_NAME, "bg.jpg");
		image.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
		Uri picked = settings.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);
		shadowOf(settings).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
		assertTrue(app.getConfig("player_bg", "").matches(".*/bg.*\\.jpg"));
		assertEquals("1", app.getConfig("player_bg_model", ""));

		click(system, 0);
		// Item 0 switches back to the default background, setting the model to "0".
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		assertEquals("0", app.getConfig("player_bg_model", ""));
	}
}
