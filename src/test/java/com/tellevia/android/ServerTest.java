package com.tellevia.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.tellevia.sqlitedb.SQLiteAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

/**
 * Base of the tests that talk to the stand-in server: a fresh server on a free loopback port per
 * test, saved in the app as SaveUrlDetails saves it, and the app's own Login.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {

	protected stub.servicedesk.ServiceDeskServer server;

	@Before
	public void startServer() throws Exception {
		server = stub.servicedesk.ServiceDeskServer.start(0);
		Context app = RuntimeEnvironment.getApplication();
		SQLiteAdapter db = new SQLiteAdapter(app);
		db.openToWrite();
		db.insert(server.url());
		db.close();
		app.getSharedPreferences("ConnectURL", Context.MODE_PRIVATE).edit()
				.putString("ConnectURL_SAVE", server.url()).commit();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Logs in through the Login screen; returns the Intent it starts (SSDProducts). */
	protected Intent login(String user, String password) {
		Login login = Robolectric.buildActivity(Login.class).setup().get();
		shadowOf(login).getNextStartedActivity(); // the storage permission request of Login.onCreate
		((EditText) login.findViewById(R.id.edtUserName)).setText(user);
		((EditText) login.findViewById(R.id.edtPassword)).setText(password);
		login.findViewById(R.id.btnLogin).performClick();
		return started(login);
	}

	/** Starts the screen with the given Intent (from a caller) or extras, as the program does. */
	protected <T extends Activity> T open(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Opens the screen the given one started last. */
	protected Activity follow(Activity from) throws Exception {
		Intent next = started(from);
		return open(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
	}

	/** The next Intent the screen starts, waiting for its background task. */
	protected Intent started(final Activity from) {
		return await(new Supplier<Intent>() {
			public Intent get() {
				return shadowOf(from).getNextStartedActivity();
			}
		});
	}

	/**
	 * Idles the main looper until the supplier gives a non-null, non-false value (10 s at most);
	 * a supplier that throws (a screen not filled yet) counts as not yet.
	 */
	protected static <T> T await(Supplier<T> condition) {
		RuntimeException last = null;
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			T value = null;
			try {
				value = condition.get();
			} catch (RuntimeException e) {
				last = e;
			}
			if (value != null && !Boolean.FALSE.equals(value)) {
				return value;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("timed out waiting", last);
	}

	/**
	 * Waits until the screen's background tasks have finished and what they post has run, again
	 * while that starts new ones. Under Robolectric a spinner reports a selection twice (once from
	 * setSelection, once at the next layout), so a listener that loads a list starts it twice; a
	 * pick made between the two loads is undone by the second.
	 */
	protected static void settle() {
		ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
		long started;
		do {
			started = pool.getTaskCount();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			CountDownLatch done = new CountDownLatch(1);
			// The tasks run one after another, so this runs once those already started are done.
			AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
			try {
				done.await(10, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
			shadowOf(Looper.getMainLooper()).idle();
		} while (pool.getTaskCount() > started + 1);
	}

	/** Waits for a toast and returns its text. */
	protected static String toast() {
		return await(new Supplier<String>() {
			public String get() {
				return ShadowToast.getTextOfLatestToast();
			}
		});
	}

	/** Waits for a message dialog (txtDialogIncidentId) and returns its text. */
	protected static String dialogText() {
		return await(new Supplier<String>() {
			public String get() {
				Dialog d = ShadowDialog.getLatestDialog();
				TextView t = d == null || !d.isShowing() ? null : (TextView) d.findViewById(R.id.txtDialogIncidentId);
				return t == null ? null : t.getText().toString();
			}
		});
	}
}
