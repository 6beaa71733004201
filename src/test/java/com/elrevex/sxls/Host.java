/*
 * Stands in for the parts of Android that Robolectric leaves to the test. start resets the shared
 * maps and the app's database helper, posts a sticky connectivity broadcast, mounts external
 * storage and gives every media source a duration of 180000 ms. It also creates the download and
 * player services so that binds by action reach them. step hands queued service starts to those
 * services, or builds the named component, then idles the main looper; await, next, open and tab
 * are built on it. The static maps hold services and tab activities across calls, so start comes
 * first in each test.
 */
package com.elrevex.sxls;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.app.TabActivity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TabHost;

import com.elrevex.sxls.database.DatabaseHelper;
import com.elrevex.sxls.service.AudioPlayerService;
import com.elrevex.sxls.service.DownLoadService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowTabHost;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * The part of Android that Robolectric leaves to the caller: services the app starts and binds,
 * the connectivity broadcast, MediaPlayer media, and the main looper while worker threads run.
 */
public final class Host {
	public static final String DOWNLOAD = "com.elrevex.sxls.service.download";
	public static final String PLAYER = "com.elrevex.sxls.service.audioplayer";
	/**
	 * Keyed by action for the two bound services and by class name for services started by
	 * component.
	 */
	public static final Map<String, Service> services = new HashMap<>();
	/**
	 * Keyed by the parent's identity hash plus the tab tag, so each tab of each TabActivity is
	 * built once.
	 */
	private static final Map<String, Activity> tabs = new HashMap<>();
	/**
	 * Entries are only added and held, never read.
	 */
	private static final List<Object> retired = new ArrayList<>();

	private Host() {
	}

	/** Prepares the host; call once at the start of a run. */
	public static Application start() {
		Application app = RuntimeEnvironment.getApplication();
		services.clear();
		tabs.clear();
		newProcess();
		// Sticky, so receivers the app registers later still get it when they register.
		app.sendStickyBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// 100000 blocks with 90000 free and available, so space checks on external storage find
		// room.
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 90000, 90000);
		ShadowMediaPlayer.setMediaInfoProvider(
				(DataSource source) -> new ShadowMediaPlayer.MediaInfo(180000, 10));
		bindable(app, DOWNLOAD, DownLoadService.class);
		bindable(app, PLAYER, AudioPlayerService.class);
		return app;
	}

	/**
	 * Each test is a new process: the app's process-wide database helper starts over. The old one
	 * is kept reachable, since its finalizer would close whichever helper is current.
	 */
	private static void newProcess() {
		try {
			Field instance = DatabaseHelper.class.getDeclaredField("instance");
			instance.setAccessible(true);
			if (instance.get(null) != null) {
				((DatabaseHelper) instance.get(null)).close();
				retired.add(instance.get(null));
			}
			// With the field null, the next getInstance builds a fresh helper.
			instance.set(null, null);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Ends the bound services, as the process's end would (their worker threads stop). */
	public static void stop() {
		// start must have run first, or get finds no service for these actions.
		services.get(DOWNLOAD).onDestroy();
		services.get(PLAYER).onDestroy();
		services.clear();
	}

	private static void bindable(Application app, String action, Class<? extends Service> type) {
		Service service = Robolectric.buildService(type, new Intent(action)).create().get();
		services.put(action, service);
		// Binds with this action return the binder created once here, not one per bind.
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(action),
				new ComponentName(app, type), service.onBind(new Intent(action)));
	}

	/** Delivers started services, then runs the main looper. */
	public static void step() {
		Application app = RuntimeEnvironment.getApplication();
		Intent started;
		// Drains every queued start before idling, including starts queued while earlier ones are
		// handled.
		while ((started = shadowOf(app).getNextStartedService()) != null) {
			// Known actions go to the existing service; other starts that name a component build a
			// new service, and the rest are dropped.
			Service service = started.getAction() == null ? null : services.get(started.getAction());
			if (service != null) {
				service.onStartCommand(started, 0, 1);
			} else if (started.getComponent() != null) {
				startComponent(started);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void startComponent(Intent intent) {
		Class<Service> type = type(intent);
		// Stored by class name, so a second start of the same class replaces the entry with a new
		// service.
		services.put(type.getName(), Robolectric.buildService(type, intent).create().startCommand(0, 1).get());
	}

	/** Steps until the condition holds, for at most the given milliseconds. */
	public static boolean await(BooleanSupplier condition, long millis) {
		// The condition is checked only after a step, so even a condition already true costs one
		// step.
		long end = System.currentTimeMillis() + millis;
		while (true) {
			step();
			if (condition.getAsBoolean()) {
				return true;
			}
			if (System.currentTimeMillis() > end) {
				return false;
			}
			try {
				// The pause lets the app's worker threads progress between looper runs.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return false;
			}
		}
	}

	/** Waits for the activity's next started activity and builds it. */
	public static Activity next(Activity from, long millis) {
		Intent[] holder = new Intent[1];
		// The lambda keeps the started intent in holder because it can't assign a local variable.
		if (!await(() -> (holder[0] = shadowOf(from).getNextStartedActivity()) != null, millis)) {
			return null;
		}
		return open(holder[0]);
	}

	/** Builds the activity the intent names (a tab activity with its current tab hosted). */
	public static <T extends Activity> T open(Intent intent) {
		// setup takes the activity through create, start, postCreate and resume, and makes it
		// visible.
		T activity = Robolectric.buildActivity(Host.<T>type(intent), intent).setup().get();
		if (activity instanceof TabActivity) {
			tab((TabActivity) activity);
		}
		step();
		return activity;
	}

	/**
	 * Robolectric's TabHost only records the tab specs: this hosts the current tab's activity as
	 * Android's LocalActivityManager does (started once, its window shown in the tab content).
	 */
	public static Activity tab(TabActivity parent) {
		TabHost host = parent.getTabHost();
		String key = System.identityHashCode(parent) + host.getCurrentTabTag();
		Activity child = tabs.get(key);
		if (child == null) {
			ShadowTabHost.ShadowTabSpec spec = Shadow.extract(((ShadowTabHost) Shadow.extract(host)).getCurrentTabSpec());
			Intent intent = spec.getContentAsIntent();
			ActivityController<Activity> controller = Robolectric.buildActivity(Host.<Activity>type(intent), intent);
			// Set before create, so the child can reach its TabActivity through getParent during
			// its own lifecycle.
			shadowOf(controller.get()).setParent(parent);
			child = controller.create().start().postCreate(null).resume().get();
			tabs.put(key, child);
		}
		FrameLayout content = parent.findViewById(android.R.id.tabcontent);
		// Hides every tab window already shown, so only the current one stays visible.
		for (int i = 0; i < content.getChildCount(); i++) {
			content.getChildAt(i).setVisibility(View.GONE);
		}
		View window = child.getWindow().getDecorView();
		// A decor view already in the content is shown again, not added twice.
		if (window.getParent() == null) {
			content.addView(window);
		}
		window.setVisibility(View.VISIBLE);
		step();
		return child;
	}

	@SuppressWarnings("unchecked")
	private static <T> Class<T> type(Intent intent) {
		try {
			// The intent must name its component; without one, getClassName is called on null and
			// throws.
			return (Class<T>) Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}
}
