/*
 * Runs DownLoadService through DownloadClient against real HTTP servers. Saved seeds album 3 and
 * its tracks in the app database. Every broadcast on the download action is collected into events
 * in arrival order. Tests queue tracks, then check per-track state (4 marks done), file size,
 * files on disk and the order of broadcast flags. HeldServer stops sending after HeldServer.PART
 * bytes until release is called, so a test can act while a download is in progress. One test
 * instead uses a JDK HttpServer that sends no length. tearDown stops everything through Host.stop.
 */
package com.elrevex.sxls.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.elrevex.sxls.HeldServer;
import com.elrevex.sxls.Host;
import com.elrevex.sxls.R;
import com.elrevex.sxls.Saved;
import com.elrevex.sxls.d.AudioDao;
import com.elrevex.sxls.entity.AudioInfo;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPowerManager;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * J5 downloads: the queue (a pause ends before the next track starts), progress, replies without
 * a length, Range resume, DB states and files, failure, unbinding.
 */
@RunWith(RobolectricTestRunner.class)
public class DownLoadServiceTest {
	private Application app;
	private DownloadClient client;
	/**
	 * Kept in broadcast order; index and the direct get calls rely on positions in it.
	 */
	private final List<Intent> events = new ArrayList<>();

	@Before
	public void setUp() {
		app = Host.start();
		Saved.clear(app);
		Saved.album(app, 3, "古诗朗读");
		app.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				events.add(intent);
			}
		}, new IntentFilter("com.elrevex.sxls.service.download.brocast"));
		client = new DownloadClient(app);
		// The tests call addTask right after setUp, so binding and the Host.step that follows come
		// first.
		client.startAndBind();
		Host.step();
	}

	@After
	public void tearDown() {
		Host.stop();
	}

	/**
	 * Fetches the bytes the media server holds for a track id; downloaded files are compared with
	 * this copy.
	 */
	private static byte[] served(int flagId) throws IOException {
		try (InputStream in = new URL(Saved.MEDIA + flagId + ".wav").openStream()) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			in.transferTo(out);
			return out.toByteArray();
		}
	}

	/**
	 * Position of the first broadcast carrying both this flag and this flagid, or -1. Missing
	 * extras read as -1, so intents without them never match the ids used here.
	 */
	private int index(int flag, int flagId) {
		for (int i = 0; i < events.size(); i++) {
			if (events.get(i).getIntExtra("flag", -1) == flag && events.get(i).getIntExtra("flagid", -1) == flagId) {
				return i;
			}
		}
		return -1;
	}

	private boolean done(int flagId) {
		return Saved.column(app, flagId, "state") == 4;
	}

	@Test
	public void queuedTracksDownloadOneAfterAnotherWithProgress() throws IOException {
		try (HeldServer server = new HeldServer()) {
			Saved.track(app, 3, 50, "慢慢下载", server.url());
			Saved.track(app, 3, 8, "春晓");
			List<?> tasks = new AudioDao(app).listAlbumAudios(3);
			client.addTask((AudioInfo) tasks.get(0));
			client.addTask((AudioInfo) tasks.get(1));
			// Right after adding, the first track is downloading (state 1) and the second waits
			// (state 2), and a wake lock is held.
			assertEquals(1, Saved.column(app, 50, "state"));
			assertEquals(2, Saved.column(app, 8, "state"));
			assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());

			server.release();
			// Track 8 is last in the queue, so its flag-3 broadcast marks the end of the whole
			// queue.
			assertTrue(Host.await(() -> index(3, 8) != -1, 10000));
			assertTrue(done(50) && done(8));
			// Passing the URL locates a track served from its own address; true selects the
			// finished file, false the partial one.
			assertArrayEquals(server.body, Files.readAllBytes(Saved.file(server.url(), 50, true).toPath()));
			assertArrayEquals(served(8), Files.readAllBytes(Saved.file(8, true).toPath()));
			assertEquals(server.body.length, Saved.column(app, 50, "filesize"));
			// The broadcast just before track 50's flag 3 is a flag-4 one whose downloadsize is
			// the whole body, so progress reaches the full length before completion.
			Intent last = events.get(index(3, 50) - 1);
			assertEquals(4, last.getIntExtra("flag", -1));
			assertEquals(server.body.length, last.getIntExtra("downloadsize", 0));
			// Track 8's flag-5 broadcast comes while track 50 downloads, and its flag-0 one only
			// after 50 completes, so tracks run one at a time.
			assertTrue(index(5, 8) < index(3, 50) && index(3, 50) < index(0, 8));
		}
	}

	@Test
	public void trackAddedWhileAPauseEndsWaitsForIt() throws IOException {
		try (HeldServer server = new HeldServer()) {
			Saved.track(app, 3, 50, "慢慢下载", server.url());
			Saved.track(app, 3, 8, "春晓");
			List<?> tasks = new AudioDao(app).listAlbumAudios(3);
			DownLoadService service = (DownLoadService) Host.services.get(Host.DOWNLOAD);
			client.addTask((AudioInfo) tasks.get(0));
			// Waits until the service has read exactly HeldServer.PART bytes, so the pause lands
			// in the middle of a download.
			assertTrue(Host.await(() -> service.downloadedSize == HeldServer.PART, 5000));
			client.pauseQueue();
			// Added while the pause is still ending, the track must wait (state 2) rather than run
			// alongside.
			client.addTask((AudioInfo) tasks.get(1));
			assertEquals(2, Saved.column(app, 8, "state"));

			server.release();
			assertTrue(Host.await(() -> done(8), 10000));
			// Track 50 stays paused (state 3), and its flag-6 broadcast comes before track 8's
			// flag 0.
			assertEquals(3, Saved.column(app, 50, "state"));
			assertTrue(index(6, 50) < index(0, 8));
			assertArrayEquals(served(8), Files.readAllBytes(Saved.file(8, true).toPath()));

			// Unbinding twice leaves exactly one unbound connection, so the second call has no
			// effect. indexOfTask then gives -1 for the paused track 50.
			client.unbind();
			client.unbind();
			assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
			assertEquals(-1, client.indexOfTask(50));
		}
	}

	@Test
	public void trackServedWithoutLengthDownloads() throws IOException {
		byte[] wav = served(8);
		// Port 0 lets the system pick a free port, which is read back to build the URL.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", ex -> {
			// A length of 0 makes the JDK server send a chunked reply with no Content-Length, the
			// case under test.
			ex.sendResponseHeaders(200, 0);
			try (OutputStream out = ex.getResponseBody()) {
				out.write(wav);
			}
		});
		server.start();
		try {
			String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/chunked.wav";
			Saved.track(app, 3, 60, "无长度", url);
			client.addTask((AudioInfo) new AudioDao(app).listAlbumAudios(3).get(0));
			assertTrue(Host.await(() -> done(60), 10000));
			assertArrayEquals(wav, Files.readAllBytes(Saved.file(url, 60, true).toPath()));
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void stoppedTrackResumesWithRange() throws IOException {
		Saved.track(app, 3, 7, "静夜思");
		byte[] wav = served(7);
		AudioDao dao = new AudioDao(app);
		// Seeds a stopped track (state 3) whose full size is known and whose first 10000 bytes are
		// already saved. The rest must be fetched with a Range request and joined on to the part.
		dao.setStateByFlagId(7, 3);
		dao.updateFileSize(7, wav.length);
		dao.updateDownloadedSize(7, 10000);
		Saved.file(7, false).getParentFile().mkdirs();
		// The partial file holds exactly the first 10000 bytes, matching the recorded downloaded
		// size; the finished file must equal the whole served body.
		try (FileOutputStream part = new FileOutputStream(Saved.file(7, false))) {
			part.write(wav, 0, 10000);
		}
		client.addTask((AudioInfo) dao.listAlbumAudios(3).get(0));
		assertTrue(Host.await(() -> done(7), 10000));

		assertArrayEquals(wav, Files.readAllBytes(Saved.file(7, true).toPath()));
	}

	@Test
	public void missingFileFailsTheTrackAndTheQueueGoesOn() throws IOException {
		try (HeldServer server = new HeldServer()) {
			Saved.track(app, 3, 50, "慢慢下载", server.url());
			// Track 99 has no file on the media server, so it fails between two tracks that
			// succeed.
			Saved.track(app, 3, 99, "不存在");
			Saved.track(app, 3, 8, "春晓");
			List<Intent> messages = new ArrayList<>();
			app.registerReceiver(new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					messages.add(intent);
				}
			}, new IntentFilter("com.elrevex.sxls.receiver.message"));
			List<?> tasks = new AudioDao(app).listAlbumAudios(3);
			for (Object task : tasks) {
				client.addTask((AudioInfo) task);
			}
			server.release();
			assertTrue(Host.await(() -> done(8), 10000));

			// The failed track is left in state 3 with a flag-10 broadcast, and the first message
			// broadcast carries R.string.error_3. The tracks on either side of it still complete.
			assertEquals(3, Saved.column(app, 99, "state"));
			assertTrue(index(10, 99) != -1);
			assertEquals(app.getString(R.string.error_3), messages.get(0).getStringExtra("msg"));
			assertArrayEquals(server.body, Files.readAllBytes(Saved.file(server.url(), 50, true).toPath()));
			assertArrayEquals(served(8), Files.readAllBytes(Saved.file(8, true).toPath()));
		}
	}
}
