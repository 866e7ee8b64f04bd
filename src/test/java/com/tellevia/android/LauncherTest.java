/*
 * Runs SplashActivity under Robolectric and checks when it starts Login: after its delay, never
 * after Back, and never when no network is active. The delay passes in real time, so each test
 * sleeps and then idles the main looper to run the posted work before reading the next started
 * activity.
 */
package com.tellevia.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** The launcher: SplashActivity opens Login after its delay, and stays without a network. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

	@Test
	public void splashOpensLoginAfterItsDelay() throws Exception {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		Intent next = null;
		// Polls up to 200 times at 50 ms, about 10 seconds, idling the looper each time so a
		// delayed start can run.
		for (int i = 0; i < 200 && next == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
			next = shadowOf(splash).getNextStartedActivity();
		}
		assertEquals(Login.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void backDuringTheSplashOpensNothingLater() throws Exception {
		ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
		SplashActivity splash = controller.get();
		// Both the down and the up event are sent, as a real Back press would send them.
		splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(splash.isFinishing());
		// The activity is destroyed before its delay ends; the 6.5 s sleep below is taken as
		// longer than that delay.
		controller.pause().stop().destroy();
		Thread.sleep(6500);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(splash).getNextStartedActivity());
	}

	@Test
	public void withoutNetworkSplashShowsTheMessageAndStays() throws Exception {
		ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class);
		ConnectivityManager cm = (ConnectivityManager) controller.get().getApplicationContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The active network is cleared before setup(), so the check in onCreate already sees no
		// connection.
		shadowOf(cm).setActiveNetworkInfo(null);
		SplashActivity splash = controller.setup().get();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		TextView message = (TextView) dialog.findViewById(android.R.id.message);
		assertEquals("No Network Connection...!", message.getText().toString());
		Thread.sleep(6500);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(splash).getNextStartedActivity());
		// Without a network the splash neither starts Login nor finishes.
		assertFalse(splash.isFinishing());
	}
}
