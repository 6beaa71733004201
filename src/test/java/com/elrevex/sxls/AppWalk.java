package com.elrevex.sxls;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elrevex.sxls.activity.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start, run as a user would (README): from LauncherActivity on the stub server,
 * prints each screen it reaches with the texts it shows. Run with -Dtest=AppWalk.
 */
@RunWith(RobolectricTestRunner.class)
public class AppWalk {

	@Test
	public void walk() {
		Host.start();
		Activity screen = Robolectric.buildActivity(LauncherActivity.class).setup().get();
		for (int i = 0; screen != null && i < 3; i++) {
			print(screen);
			screen = Host.next(screen, 5000);
		}
	}

	static void print(Activity screen) {
		Host.await(() -> false, 1500);
		StringBuilder out = new StringBuilder("== " + screen.getClass().getSimpleName() + "\n");
		texts(screen.getWindow().getDecorView(), out);
		System.out.println(out);
	}

	private static void texts(View view, StringBuilder out) {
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
