/*
 * Shows the launch image, starts background work and moves on after a fixed delay. A non-empty
 * splash URL from config replaces the bundled image, LauncherCheckRunnable runs on its own thread,
 * InitAppService is started, and LauncherCallback fires from a DelayTimer after 2000.
 */
package com.elrevex.sxls.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import com.elrevex.sxls.R;
import com.elrevex.sxls.app.MainApp;
import com.elrevex.sxls.common.ImageLoader;
import com.elrevex.sxls.service.InitAppService;
import com.elrevex.sxls.util.DelayTimer;

/**
 * 启动页：暂停未完成的下载，启动初始化服务，延时后进入引导页或书架
 */
public class LauncherActivity extends Activity {

	MainApp app;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.launcher);
		app = (MainApp) getApplication();
		// 服务器下发的启动图（208），没有时显示自带的splash
		String splashUrl = app.getConfig("loadimg_url", "");
		if (splashUrl.length() > 0) {
			ImageLoader loader = new ImageLoader(this);
			// The bundled splash is set as the loader's default bitmap for the remote image.
			loader.setDefaultBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.splash));
			loader.display(splashUrl, (ImageView) findViewById(R.id.iv_splash));
		}
		new Thread(new LauncherCheckRunnable(this)).start();
		startService(new Intent(this, InitAppService.class));
		// onCreate returns at once; the timer does not wait for the thread or the service.
		new DelayTimer().schedule(new LauncherCallback(this), 2000);
	}
}
