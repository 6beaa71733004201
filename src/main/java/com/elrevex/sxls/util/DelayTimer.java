/*
 * Runs a one-shot delayed callback. A Timer thread fires DelayTimerTask, which posts to
 * DelayTimerHandler, so onTimeout runs on the handler's thread; running stays true until then.
 */
package com.elrevex.sxls.util;

import android.os.Handler;

import java.util.Timer;
import java.util.TimerTask;

public final class DelayTimer {
	
	private Timer timer=new Timer();
	private TimerTask timerTask=new DelayTimerTask(this);
	DelayCallback callback;
	Handler handler=new DelayTimerHandler(this);
	boolean running=false;
	
	public final void schedule(DelayCallback callback, long delay){
		this.callback=callback;
		timer.schedule(timerTask, delay);
		running=true;
	}
	
}
