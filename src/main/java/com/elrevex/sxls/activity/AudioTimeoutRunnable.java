/*
 * For a worker thread: sleeps 40 seconds, then posts timeout message 2 to the activity's handler.
 */
package com.elrevex.sxls.activity;

final class AudioTimeoutRunnable implements Runnable {
    final LocalAudioListActivity activity;

    AudioTimeoutRunnable(LocalAudioListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(40000L);
        } catch (final InterruptedException e) {
        }
        // An interrupt only shortens the wait; the timeout message is still sent.
        activity.handler.sendEmptyMessage(2);
    }
}
