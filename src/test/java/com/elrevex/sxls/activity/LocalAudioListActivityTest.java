/*
 * Tests the track list of saved album 1, whose tracks with flags 1 and 2 are saved in setUp. Some
 * tests add flag 50, served slowly by HeldServer, or flag 99, which has nothing served. Tapping a
 * track that is not downloaded opens the operation dialog, and choose clicks a dialog item by its
 * label. Results of download, pause, resume and cancel are read back from the state and
 * downloadsize columns and from the row's description. Downloaded tracks play through the
 * AudioPlayerService in Host.services. Edit mode deletes tracks together with their files and
 * collection entries.
 */
package com.elrevex.sxls.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.elrevex.sxls.HeldServer;
import com.elrevex.sxls.Host;
import com.elrevex.sxls.R;
import com.elrevex.sxls.Saved;
import com.elrevex.sxls.d.AudioDao;
import com.elrevex.sxls.d.CollectDao;
import com.elrevex.sxls.entity.CollectInfo;
import com.elrevex.sxls.service.AudioPlayerService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

/** J4 local tracks: download state, start/resume/cancel from the operation dialog, play, delete. */
@RunWith(RobolectricTestRunner.class)
public class LocalAudioListActivityTest {
	private Application app;

	@Before
	public void setUp() {
		app = Host.start();
		Saved.clear(app);
		Saved.album(app, 1, "清晨儿歌");
		Saved.track(app, 1, 1, "上学歌");
		Saved.track(app, 1, 2, "小鸟在前面带路");
	}

	@After
	public void tearDown() {
		Host.stop();
	}

	private LocalAudioListActivity open() {
		return Host.open(new Intent(app, LocalAudioListActivity.class).putExtra("aid", 1).putExtra("title", "清晨儿歌"));
	}

	private static View row(LocalAudioListActivity screen, int i) {
		Host.step();
		return ((ListView) screen.findViewById(R.id.lv_container)).getChildAt(i);
	}

	private static String state(LocalAudioListActivity screen, int i) {
		TextView description = row(screen, i).findViewById(R.id.tv_description);
		// A hidden description counts as empty, which is how a finished download shows.
		return description.getVisibility() == View.VISIBLE ? description.getText().toString() : "";
	}

	private static void tap(LocalAudioListActivity screen, int i) {
		ListView list = screen.findViewById(R.id.lv_container);
		// position and id are both i, matching the row view passed in. Stepping lets the dialog or
		// the next activity appear.
		list.performItemClick(row(screen, i), i, i);
		Host.step();
	}

	/** Picks an item of the operation dialog the last tap opened. */
	private static void choose(LocalAudioListActivity screen, String item) {
		ListView items = screen.operationList;
		// Each item view is built fresh from the adapter and matched on its tv_title text. A
		// missing label fails the test rather than doing nothing.
		for (int i = 0; i < items.getAdapter().getCount(); i++) {
			View view = items.getAdapter().getView(i, null, items);
			if (item.equals(((TextView) view.findViewById(R.id.tv_title)).getText().toString())) {
				items.performItemClick(view, i, i);
				Host.step();
				return;
			}
		}
		throw new AssertionError("no item " + item);
	}

	@Test
	public void startsDownloadFromDialogThenPlaysTheTrack() {
		LocalAudioListActivity screen = open();
		assertEquals("上学歌", ((TextView) row(screen, 0).findViewById(R.id.tv_title)).getText().toString());
		assertEquals("未下载", state(screen, 0));

		tap(screen, 0);
		choose(screen, "开始下载");
		// State 4 marks the finished download. Saved.file with true is the finished file, and with
		// false the partial file that cancel removes.
		assertTrue(Host.await(() -> Saved.column(app, 1, "state") == 4, 10000));
		assertTrue(Saved.file(1, true).exists());
		assertEquals("", state(screen, 0));
		// Only the tapped track downloads, so track 2 still reads 未下载.
		assertEquals("未下载", state(screen, 1));

		// A downloaded track opens the player on tap instead of the dialog.
		tap(screen, 0);
		assertTrue(Host.next(screen, 5000) instanceof PlayerActivity);
		AudioPlayerService player = (AudioPlayerService) Host.services.get(Host.PLAYER);
		assertEquals("上学歌", player.getCurrentTrack().getTitle());
	}

	@Test
	public void pauseStopsARunningDownloadAndResumeFinishesIt() throws IOException {
		try (HeldServer server = new HeldServer()) {
			Saved.track(app, 1, 50, "慢慢下载", server.url());
			LocalAudioListActivity screen = open();
			tap(screen, 2);
			choose(screen, "开始下载");
			// HeldServer stops after HeldServer.PART bytes, which the row shows as 25%.
			assertTrue(Host.await(() -> "正在下载25%".equals(state(screen, 2)), 5000));

			tap(screen, 2);
			choose(screen, "暂停下载");
			// The server is released after the pause, and downloadsize must still stay at PART
			// with state 3.
			server.release();
			assertTrue(Host.await(() -> "暂停中".equals(state(screen, 2))
					&& Saved.column(app, 50, "downloadsize") == HeldServer.PART, 5000));
			assertEquals(3, Saved.column(app, 50, "state"));

			tap(screen, 2);
			choose(screen, "继续下载");
			assertTrue(Host.await(() -> Saved.column(app, 50, "state") == 4, 5000));
			// The resumed file must match the server body byte for byte, so the second part was
			// joined at the right offset.
			assertArrayEquals(server.body, Files.readAllBytes(Saved.file(server.url(), 50, true).toPath()));
		}
	}

	@Test
	public void cancelResetsPausedAndFailedTracks() throws IOException {
		AudioDao dao = new AudioDao(app);
		// Flag 2 starts paused at 400 of 1000 bytes, with a partial file on disk.
		dao.setStateByFlagId(2, 3);
		dao.updateFileSize(2, 1000);
		dao.updateDownloadedSize(2, 400);
		File part = Saved.file(2, false);
		part.getParentFile().mkdirs();
		new FileOutputStream(part).close();
		// Flag 99 has nothing served. Starting it ends at 暂停中 with state 3, the failed case that
		// cancel must also reset.
		Saved.track(app, 1, 99, "不存在");
		LocalAudioListActivity screen = open();
		assertEquals("暂停中", state(screen, 1));

		tap(screen, 1);
		choose(screen, "取消下载");
		assertTrue(Host.await(() -> !screen.progressDialog.isShowing(), 5000));
		assertEquals("未下载", state(screen, 1));
		// Cancel deletes the partial file and resets both state and downloadsize to 0.
		assertFalse(part.exists());
		assertEquals(0, Saved.column(app, 2, "state"));
		assertEquals(0, Saved.column(app, 2, "downloadsize"));

		tap(screen, 2);
		choose(screen, "开始下载");
		assertTrue(Host.await(() -> "暂停中".equals(state(screen, 2)), 10000));
		assertEquals(3, Saved.column(app, 99, "state"));
		tap(screen, 2);
		choose(screen, "取消下载");
		assertTrue(Host.await(() -> "未下载".equals(state(screen, 2)) && !screen.progressDialog.isShowing(), 5000));
		assertEquals(0, Saved.column(app, 99, "state"));
	}

	@Test
	public void afterATrialStreamTheTrackIsPreparedBehindADialog() throws IOException {
		new AudioDao(app).setStateByFlagId(1, 4);
		Saved.file(1, true).getParentFile().mkdirs();
		new FileOutputStream(Saved.file(1, true)).close();
		LocalAudioListActivity screen = open();
		((AudioPlayerService) Host.services.get(Host.PLAYER)).setMode(3);

		tap(screen, 0);
		assertTrue(Host.next(screen, 5000) instanceof PlayerActivity);
		// The dialog shown while the track is prepared is gone by the time PlayerActivity starts.
		assertFalse(screen.progressDialog.isShowing());
		assertEquals("上学歌", ((AudioPlayerService) Host.services.get(Host.PLAYER)).getCurrentTrack().getTitle());
	}

	@Test
	public void downloadedTrackWithoutFileOffersRedownload() {
		// State 4 with no file on disk makes the tap ask for a new download.
		new AudioDao(app).setStateByFlagId(1, 4);
		LocalAudioListActivity screen = open();
		tap(screen, 0);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("文件不存在，是否重新下载？", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Confirming downloads the track again, ending with state 4 and the file present.
		assertTrue(Host.await(() -> Saved.column(app, 1, "state") == 4 && Saved.file(1, true).exists(), 10000));
	}

	@Test
	public void editModeDeletesSavedAndQueuedTracks() throws IOException {
		new AudioDao(app).setStateByFlagId(1, 4);
		File file = Saved.file(1, true);
		file.getParentFile().mkdirs();
		new FileOutputStream(file).close();
		CollectInfo mark = new CollectInfo();
		mark.setAlbumId(1);
		mark.setFlagId(1);
		new CollectDao(app).insert(mark);
		Saved.track(app, 1, 99, "不存在");
		LocalAudioListActivity screen = open();
		tap(screen, 2);
		choose(screen, "开始下载");
		// Flag 99's attempt leaves state 3 before edit mode is entered.
		assertTrue(Host.await(() -> Saved.column(app, 99, "state") == 3, 10000));

		screen.findViewById(R.id.btn_edit).performClick();
		row(screen, 2).findViewById(R.id.btn_do).performClick();
		assertTrue(Host.await(() -> screen.tracks.size() == 2, 5000));
		// Deleting the failed track sets its state to -1 and removes its row.
		assertEquals(-1, Saved.column(app, 99, "state"));
		row(screen, 0).findViewById(R.id.btn_do).performClick();
		assertTrue(Host.await(() -> screen.tracks.size() == 1, 5000));
		assertEquals("小鸟在前面带路", ((TextView) row(screen, 0).findViewById(R.id.tv_title)).getText().toString());
		assertFalse(file.exists());
		assertEquals(-1, Saved.column(app, 1, "state"));
		// Deleting the downloaded track also removes its file and its collection entry, so row 0
		// then shows track 2.
		assertEquals(0, new CollectDao(app).queryAll().size());
	}
}
