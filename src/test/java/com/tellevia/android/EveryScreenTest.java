/*
 * Reads every activity the package declares and opens each one after an admin login, with a single
 * intent that carries all the extras. A failure adds the class name and the exception to a list
 * instead of stopping the loop. The assertion needs more than 80 declared screens and an empty
 * list, so one run names every failing screen.
 */
package com.tellevia.android;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Creates every Activity the manifest declares, after a login and with the extras their callers
 * give; a screen that cannot inflate or find a resource is named.
 */
public class EveryScreenTest extends ServerTest {

	@Test
	public void everyDeclaredScreenOpens() throws Exception {
		android.content.Context context = RuntimeEnvironment.getApplication();
		ActivityInfo[] activities = context.getPackageManager()
				.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
		login("admin", "admin123");
		// One shared intent carries every extra the screens read. The seven keys in the loop below
		// all get "1".
		Intent extras = new Intent().putExtra("ordertype", "1").putExtra("AllClosure", "Incident")
				.putExtra("url", server.url() + "/faq.pdf").putExtra("ServiceCatalog", "SERVICE_REQUEST");
		for (String key : new String[] { "summary", "detail", "added", "act_id", "status", "createdon", "reasonRejection" }) {
			extras.putExtra(key, "1");
		}
		List<String> failed = new ArrayList<String>();
		for (ActivityInfo info : activities) {
			try {
				open(Class.forName(info.name).asSubclass(Activity.class), extras);
			} catch (Throwable e) {
				failed.add(info.name + ": " + e);
			}
		}
		assertTrue(activities.length + " screens, failed: " + failed, activities.length > 80 && failed.isEmpty());
	}
}
