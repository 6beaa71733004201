/*
 * After each test, checks every 20 ms, for up to 15 seconds, whether any thread runs the app's
 * code in a way that counts as busy. busy finds the outermost frame of an app class other than
 * WorkerJoin on each thread's stack. Such a thread is busy unless its top frame is sleep; a
 * sleeping PlaybackRunnable thread is interrupted and counted as busy until it ends.
 */
package com.elrevex.sxls;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

import java.util.Map;

/**
 * Surefire's listener: after each test, and so before the next one builds its application, waits
 * for the app's busy worker threads (downloads, loaders) to end and stops leftover playback loops.
 * Left running, their broadcasts would walk the next test's receiver lists while it registers its
 * own, and Robolectric's lists are not thread-safe. The 40-second dialog timeouts are left asleep.
 */
public class WorkerJoin extends RunListener {
	@Override
	public void testFinished(Description description) throws InterruptedException {
		long end = System.currentTimeMillis() + 15000;
		// Gives up after 15 seconds, and the next test starts anyway.
		while (busy() && System.currentTimeMillis() < end) {
			Thread.sleep(20);
		}
	}

	private static boolean busy() {
		boolean busy = false;
		for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
			StackTraceElement[] frames = thread.getValue();
			String app = null;
			for (StackTraceElement frame : frames) {
				// Later frames sit further out, so app ends as the outermost matching class.
				if (frame.getClassName().startsWith("com.elrevex.sxls.") && !frame.getClassName().equals(WorkerJoin.class.getName())) {
					app = frame.getClassName();
				}
			}
			if (app == null) {
				continue;
			}
			// frames[0] is the innermost frame; app code asleep anywhere but in PlaybackRunnable
			// is left alone.
			if (!"sleep".equals(frames[0].getMethodName())) {
				busy = true;
			} else if (app.endsWith("PlaybackRunnable")) {
				thread.getKey().interrupt();
				busy = true;
			}
		}
		return busy;
	}
}
