package com.tellevia.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Not a test: starts the app in its host, Robolectric, from its launcher, and prints what each
 * screen shows (README: mvn -B test -Dtest=StartApp). Left out of the normal test run by the pom.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		show(splash);
		Intent next = null;
		while (next == null) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
			next = shadowOf(splash).getNextStartedActivity();
		}
		show(Robolectric.buildActivity(Login.class, next).setup().get());
	}

	private static void show(Activity activity) {
		System.out.println("=== " + activity.getClass().getSimpleName());
		print(activity.getWindow().getDecorView());
	}

	private static void print(View view) {
		if (view instanceof TextView && view.isShown()) {
			System.out.println(view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
