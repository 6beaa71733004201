/*
 * Exercises the shelf of saved albums. setUp clears saved data and keeps the database for direct
 * counts, and tearDown stops the host. Tests build albums, tracks, files and collection rows
 * through Saved and the DAOs, then open the shelf. They check what each row and button starts, and
 * how edit mode deletes an album with its tracks, files and collections. They also check how a
 * delete waits for a download that HeldServer holds open, and how Back leaves edit mode before
 * asking to exit.
 */
package com.elrevex.sxls.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.elrevex.sxls.HeldServer;
import com.elrevex.sxls.Host;
import com.elrevex.sxls.R;
import com.elrevex.sxls.Saved;
import com.elrevex.sxls.common.CrashHandler;
import com.elrevex.sxls.d.AudioDao;
import com.elrevex.sxls.d.CollectDao;
import com.elrevex.sxls.entity.AudioInfo;
import com.elrevex.sxls.entity.CollectInfo;
import com.elrevex.sxls.service.ExitAppService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** J3 shelf and J20 exit: saved albums, the screens they open, album delete, Back. */
@RunWith(RobolectricTestRunner.class)
public class LocalAlbumListActivityTest {
	private Application app;
	private SQLiteDatabase db;

	@Before
	public void setUp() {
		app = Host.start();
		db = Saved.clear(app);
	}

	@After
	public void tearDown() {
		Host.stop();
	}

	private LocalAlbumListActivity shelf() {
		return Host.open(new Intent(app, LocalAlbumListActivity.class));
	}

	private static View row(LocalAlbumListActivity shelf) {
		ListView list = shelf.findViewById(R.id.lv_container);
		// Each shelf row shows two albums, so child 0 holds both the first and the second saved
		// album.
		return list.getChildAt(0);
	}

	private static String next(LocalAlbumListActivity shelf, int id) {
		shelf.findViewById(id).performClick();
		// The started activity is only recorded, so its class name is read from the intent.
		return shadowOf(shelf).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void shelfShowsSavedAlbumsAndOpensTheirScreens() {
		Saved.album(app, 1, "清晨儿歌");
		Saved.album(app, 3, "古诗朗读");
		Saved.track(app, 1, 2, "小鸟在前面带路");
		LocalAlbumListActivity shelf = shelf();

		View row = row(shelf);
		assertEquals("清晨儿歌", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
		assertEquals("古诗朗读", ((TextView) row.findViewById(R.id.tv_title2)).getText().toString());

		row.findViewById(R.id.tv_title).performClick();
		// Only track 2 was saved for album 1, so its track list has one row.
		LocalAudioListActivity tracks = (LocalAudioListActivity) Host.next(shelf, 5000);
		assertEquals("清晨儿歌", ((TextView) tracks.findViewById(R.id.il_topbar).findViewById(R.id.tv_title)).getText().toString());
		assertEquals(1, ((ListView) tracks.findViewById(R.id.lv_container)).getAdapter().getCount());

		// iv_icon_right2 belongs to the second album in the row, so the detail opens with id 3.
		row.findViewById(R.id.iv_icon_right2).performClick();
		Intent detail = shadowOf(shelf).getNextStartedActivity();
		assertEquals(AlbumShopDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(3, detail.getIntExtra("id", 0));
		assertEquals(AlbumShopActivity.class.getName(), next(shelf, R.id.btn_left));
		assertEquals(PlayerActivity.class.getName(), next(shelf, R.id.btn_right));
		shelf.findViewById(R.id.ibtn_collection).performClick();
		assertTrue(Host.tab((SettingAndCollectionActivity) Host.next(shelf, 5000)) instanceof CollectionActivity);
		shelf.findViewById(R.id.ibtn_setting).performClick();
		// The setting button opens the same tabbed screen as the collection button, but at tab
		// index 1.
		assertEquals(1, shadowOf(shelf).getNextStartedActivity().getIntExtra("tab_index", 0));
	}

	@Test
	public void editModeDeletesAlbumRowsFilesAndCollections() throws IOException {
		Saved.album(app, 1, "清晨儿歌");
		Saved.album(app, 3, "古诗朗读");
		Saved.track(app, 1, 1, "上学歌");
		Saved.track(app, 3, 7, "静夜思");
		new AudioDao(app).setStateByFlagId(1, 4);
		File file = Saved.file(1, true);
		file.getParentFile().mkdirs();
		// An empty file is enough, since only its removal is checked.
		new FileOutputStream(file).close();
		CollectInfo mark = new CollectInfo();
		mark.setAlbumId(1);
		mark.setFlagId(1);
		new CollectDao(app).insert(mark);
		LocalAlbumListActivity shelf = shelf();

		shelf.findViewById(R.id.btn_edit).performClick();
		// Stepping lets the rows redraw in edit mode before btn_do is looked up.
		Host.step();
		assertEquals("完 成", shelf.editButton.getText().toString());
		row(shelf).findViewById(R.id.btn_do).performClick();
		// The delete completes asynchronously, so its effects are checked only once albums drops
		// to one.
		assertTrue(Host.await(() -> shelf.albums.size() == 1, 5000));

		assertEquals("古诗朗读", ((TextView) row(shelf).findViewById(R.id.tv_title)).getText().toString());
		assertFalse(shelf.progressDialog.isShowing());
		assertFalse(file.exists());
		// Track 1 of the deleted album ends at state -1, while track 7 of the remaining album
		// keeps state 0.
		assertEquals(-1, Saved.column(app, 1, "state"));
		assertEquals(0, Saved.column(app, 7, "state"));
		assertEquals(0, count("SELECT COUNT(*) FROM albuminfo WHERE flagid=1"));
		// Removing album 1 also drops its collection entry.
		assertEquals(0, count("SELECT COUNT(*) FROM audioinfo_collect"));
	}

	@Test
	public void deleteOfADownloadingAlbumEndsWhenTheDownloadStops() throws IOException {
		// HeldServer keeps the response open until release, so the download is still running when
		// the album is deleted.
		try (HeldServer server = new HeldServer()) {
			Saved.album(app, 1, "清晨儿歌");
			Saved.track(app, 1, 50, "慢慢下载", server.url());
			LocalAlbumListActivity shelf = shelf();
			shelf.downloadService.addTask((AudioInfo) new AudioDao(app).listAlbumAudios(1).get(0));
			// The partial file appearing shows the download has started.
			assertTrue(Host.await(() -> Saved.file(server.url(), 50, false).exists(), 5000));

			shelf.findViewById(R.id.btn_edit).performClick();
			Host.step();
			row(shelf).findViewById(R.id.btn_do).performClick();
			// The track is marked -1 while the transfer is still held, but the album itself stays.
			assertTrue(Host.await(() -> Saved.column(app, 50, "state") == -1, 5000));
			// Only after the server lets go does the shelf empty and the partial file disappear.
			server.release();
			assertTrue(Host.await(() -> shelf.albums.isEmpty(), 5000));
			assertFalse(shelf.progressDialog.isShowing());
			assertFalse(Saved.file(server.url(), 50, false).exists());
			assertEquals(0, count("SELECT COUNT(*) FROM albuminfo"));
		}
	}

	@Test
	public void emptyShelfRefusesEditMode() {
		LocalAlbumListActivity shelf = shelf();
		shelf.findViewById(R.id.btn_edit).performClick();
		assertFalse(shelf.albumAdapter.isEditMode());
		assertEquals("您书架没有任何信息", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void backLeavesEditModeThenAsksAndExitStartsExitService() {
		Saved.album(app, 1, "清晨儿歌");
		LocalAlbumListActivity shelf = shelf();
		shelf.findViewById(R.id.btn_edit).performClick();
		back(shelf);
		// The first Back only leaves edit mode and shows no dialog.
		assertFalse(shelf.albumAdapter.isEditMode());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		back(shelf);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The negative button dismisses the exit dialog and keeps the shelf open.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Host.step();
		assertFalse(dialog.isShowing());
		assertFalse(shelf.isFinishing());

		back(shelf);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs what the positive button posted: the finish and the start of
		// ExitAppService.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertTrue(shelf.isFinishing());
		Intent exit = shadowOf(app).getNextStartedService();
		assertEquals(ExitAppService.class.getName(), exit.getComponent().getClassName());
		// CrashHandler stays the default uncaught exception handler after the exit.
		assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
	}

	private static void back(LocalAlbumListActivity shelf) {
		// Down and up are both sent so that a full Back press reaches the activity. Stepping then
		// lets any dialog show.
		shelf.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		shelf.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		Host.step();
	}

	private int count(String sql) {
		// Each query yields a single count in column 0.
		android.database.Cursor c = db.rawQuery(sql, null);
		c.moveToFirst();
		int n = c.getInt(0);
		c.close();
		return n;
	}
}
