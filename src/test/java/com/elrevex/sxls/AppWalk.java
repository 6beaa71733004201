/*
 * Walks the app's start-up and prints each screen's class name with the non-empty texts of its
 * visible views. After the launcher it follows the next started activity, passes a guide screen by
 * clicking its last gallery page, then clicks four shelf buttons in turn and prints each screen
 * they open. There are no assertions; a screen that doesn't start within five seconds comes back
 * null and the print then fails.
 */
package com.elrevex.sxls;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.widget.Gallery;

import com.elrevex.sxls.activity.IndicatorActivity;
import com.elrevex.sxls.activity.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start, run as a user would (README): from LauncherActivity on the stub server,
 * prints each screen it reaches with the texts it shows: the guide or the shelf, then the shop,
 * collection, settings and the player opened from the shelf. Run with -Dtest=AppWalk.
 */
@RunWith(RobolectricTestRunner.class)
public class AppWalk {

	@Test
	public void walk() {
		Host.start();
		Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
		print(launcher);
		Activity screen = Host.next(launcher, 5000);
		print(screen);
		if (screen instanceof IndicatorActivity) {
			// the user swipes to the last guide page and taps it
			Gallery gallery = screen.findViewById(R.id.g_container);
			int last = gallery.getAdapter().getCount() - 1;
			// The last page's view is built from the adapter and clicked directly instead of being
			// swiped to.
			gallery.getAdapter().getView(last, null, gallery).performClick();
			screen = Host.next(screen, 5000);
			print(screen);
		}
		Activity shelf = screen;
		// Each click starts from the shelf, so every opened screen is found as the shelf's next
		// started activity.
		for (int id : new int[] {R.id.btn_left, R.id.ibtn_collection, R.id.ibtn_setting, R.id.btn_right}) {
			shelf.findViewById(id).performClick();
			print(Host.next(shelf, 5000));
		}
	}

	static void print(Activity screen) {
		// The condition never holds, so this just steps services and the main looper for 1.5
		// seconds before the texts are read.
		Host.await(() -> false, 1500);
		StringBuilder out = new StringBuilder("== " + screen.getClass().getSimpleName() + "\n");
		texts(screen.getWindow().getDecorView(), out);
		System.out.println(out);
	}

	private static void texts(View view, StringBuilder out) {
		// A view that isn't visible is skipped with its whole subtree, so hidden tab content isn't
		// printed.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.append("  ").append(((TextView) view).getText()).append('\n');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}
}
