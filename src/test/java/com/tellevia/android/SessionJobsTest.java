/*
 * Covers the session screens: the saved server URLs, login, the home and module grids, the side
 * menu and logout, each run against ServerTest's per-test server. Tests act either with
 * performClick or with real touch events sent through the window (tap, swipe), and check the
 * Intents started, the shared preferences written, the toasts and the dialogs. The static helpers
 * come in two kinds: rows, tiles and menuItems read what an adapter shows, while row, tile and
 * menu trigger an entry and return the dialog or Intent it produced. newLogin takes away the
 * Intent that Login starts for its permission request, so later getNextStartedActivity calls see
 * only what the test caused.
 */
package com.tellevia.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Session jobs: server URL, login, home, module grids, side menu, logout. */
public class SessionJobsTest extends ServerTest {

	// ---- saved URLs (SaveUrlDetails, SaveUrlAndSetUrl) ----

	@Test
	public void addUrlFromLoginSettings() throws Exception {
		// newLogin has already taken the permission request's Intent, so follow opens the settings
		// screen.
		Login login = newLogin();
		login.findViewById(R.id.iv_setting).performClick();
		Activity urls = follow(login);
		assertEquals("Select the URL to establish save connection", text(urls, R.id.txtmgs));
		urls.findViewById(R.id.btnSaveUrl).performClick();
		// With the field empty, saving gives a toast and adds no row.
		assertEquals("Please save url", toast());
		((EditText) urls.findViewById(R.id.edtUrlSave)).setText("http://127.0.0.1:9/Service.asmx");
		urls.findViewById(R.id.btnSaveUrl).performClick();
		// The server's URL, saved in setup, comes first; the new URL is added after it.
		assertEquals(Arrays.asList(server.url(), "http://127.0.0.1:9/Service.asmx"), rows(urls));
	}

	/**
	 * Adding a URL through the list's plus button returns to the list with the new entry.
	 */
	@Test
	public void addUrlThroughPlusReturnsToTheList() throws Exception {
		// A null Intent is enough; the list reads the saved URLs from the database.
		SaveUrlDetails details = open(SaveUrlDetails.class, null);
		details.findViewById(R.id.btnPopup).performClick();
		Activity setting = follow(details);
		setting.findViewById(R.id.btnSaveUrl).performClick();
		// This screen words its empty-field toast differently from the one reached from Login.
		assertEquals("Enter Url", toast());
		((EditText) setting.findViewById(R.id.edtUrlSave)).setText("http://localhost:9/Service.asmx");
		setting.findViewById(R.id.btnSaveUrl).performClick();
		Intent back = started(setting);
		// The return to the list clears the screens above it instead of stacking a new list.
		assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		// Row 0 is the setup URL, so the new URL shows at row 1.
		assertEquals("http://localhost:9/Service.asmx", rows(open(SaveUrlDetails.class, back)).get(1));
	}

	@Test
	public void connectedUrlIsTheOneLoginCalls() throws Exception {
		// Points the connection at port 9 first, so the login below can only work if Connect saves
		// the server's URL again.
		prefs("ConnectURL").edit().putString("ConnectURL_SAVE", "http://127.0.0.1:9/Service.asmx").commit();
		SaveUrlDetails urls = open(SaveUrlDetails.class, null);
		// row clicks the saved URL and returns its dialog; Connect saves that URL and starts
		// Login.
		row(urls, 0).findViewById(R.id.imageBtnConnect).performClick();
		assertEquals(Login.class.getName(), started(urls).getComponent().getClassName());
		assertEquals(server.url(), prefs("ConnectURL").getString("ConnectURL_SAVE", null));
		// The login reaches home, showing it now talks to the server.
		assertEquals(SSDProducts.class.getName(), login("employee", "employee123").getComponent().getClassName());
	}

	@Test
	public void editDeleteAndDeleteAllUrls() {
		SaveUrlAndSetUrl urls = open(SaveUrlAndSetUrl.class, null);
		// Row 0 is the only saved URL at first, the one setup inserted.
		Dialog edit = row(urls, 0);
		((EditText) edit.findViewById(R.id.edtDialogConnectingUrl)).setText("http://localhost:9/x");
		edit.findViewById(R.id.imageBtnUpdate).performClick();
		// Update replaces the row's URL in place; the list still has one row.
		assertEquals(Arrays.asList("http://localhost:9/x"), rows(urls));
		row(urls, 0).findViewById(R.id.imageBtnCancel).performClick();
		// Cancel closes the dialog and changes nothing.
		assertEquals(1, rows(urls).size());
		row(urls, 0).findViewById(R.id.imageBtnDelete).performClick();
		// Deleting the only row empties the list.
		assertTrue(rows(urls).isEmpty());
		((EditText) urls.findViewById(R.id.edtUrlSave)).setText("http://localhost:9/y");
		urls.findViewById(R.id.btnSaveUrl).performClick();
		// Delete all removes the URL saved just before.
		urls.findViewById(R.id.deleteall).performClick();
		assertTrue(rows(urls).isEmpty());
		// With no saved URL the next Login start falls back to the default address.
		Robolectric.buildActivity(Login.class).setup();
		assertEquals("https://mdemo.servicedesk.example/", prefs("ConnectURL").getString("ConnectURL_SAVE", null));
	}

	// ---- Login ----

	@Test
	public void loginStoresTheSessionAndOpensHome() {
		Intent home = login("support", "support123");
		// The toast is read directly, since login already waited for the started screen.
		assertEquals("Login Successfully", ShadowToast.getTextOfLatestToast());
		assertEquals(SSDProducts.class.getName(), home.getComponent().getClassName());
		// Login stores the session across several preference files, one value per file.
		assertEquals("support", prefs("USERTYPE").getString("UserType_Save", null));
		assertEquals("SupportStaff", prefs("TELLEVIA_USERTYPE").getString("TELLEVIA_USERTYPE_SAVE", null));
		assertEquals("EMP1003", prefs("Affected_Emp_Code").getString("Affected_Emp_Code_Save", null));
		assertEquals("U1003", prefs("CreateUserSearch").getString("spf_CreateUserSearch_Save", null));
		assertEquals("201", prefs("AssociateID").getString("ASSOCIATE_ID_SAVE", null));
		assertEquals("EMP1003", prefs("Employee_Code").getString("EmployeeCode", null));
		SSDProducts products = open(SSDProducts.class, home);
		// The name and role labels start with a space.
		assertEquals(" Priya Nair", text(products, R.id.txtUsername));
		assertEquals(" SupportStaff", text(products, R.id.txtUsernameRole));
	}

	@Test
	public void emptyFieldAndWrongPasswordGetTheirMessages() {
		// A blank password counts as empty, so the empty-field message is shown.
		Login login = submit("employee", "  ");
		assertEquals("Enter username or password", toast());
		// Clears the last toast so the next toast() waits for a new one.
		ShadowToast.reset();
		type(login, "employee", "wrong");
		assertEquals("The entered username or password is incorrect / user invalid", toast());
		// A disabled account is refused the same way.
		ShadowToast.reset();
		type(login, "disabled", "disabled123");
		assertEquals("The entered username or password is incorrect / user invalid", toast());
		// None of the three attempts started a screen.
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void expiredAccountGetsTheExpiryDialogAndStays() {
		Login login = submit("expired", "expired123");
		assertEquals("Your account has expired. Please contact your administrator.", dialogText());
		// OK only closes the dialog; the user stays on Login.
		ShadowDialog.getLatestDialog().findViewById(R.id.btnDialogOk).performClick();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void rememberMeFillsTheNextLogin() {
		Login login = newLogin();
		// Ticks remember-me before logging in.
		login.findViewById(R.id.saveLoginCheckBox).performClick();
		type(login, "manager", "manager123");
		// Waiting for the started screen makes sure the login, and the saved fields, have
		// finished.
		started(login);
		Login next = newLogin();
		assertEquals("manager", text(next, R.id.edtUserName));
		assertEquals("manager123", text(next, R.id.edtPassword));
		// Unticking before the next login makes it clear the saved fields, so a third Login starts
		// empty.
		next.findViewById(R.id.saveLoginCheckBox).performClick();
		next.findViewById(R.id.btnLogin).performClick();
		started(next);
		assertEquals("", text(newLogin(), R.id.edtUserName));
	}

	@Test
	public void languagePopupCountrySpinnerAndLogo() {
		Login login = newLogin();
		login.findViewById(R.id.iv_language).performClick();
		// Runs the popup menu's handler for the French item as a tap would.
		ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.French, 0);
		assertEquals("You Clicked : French", toast());
		((Spinner) login.findViewById(R.id.simpleSpinner)).setSelection(2);
		// Waits for the country's own toast; toast() could return the earlier French toast
		// straight away.
		await(() -> "Australia".equals(ShadowToast.getTextOfLatestToast()));
		login.findViewById(R.id.imageView).performClick();
		Intent web = shadowOf(login).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		// The logo starts a browser view of a fixed address.
		assertEquals(Uri.parse("http://servicedesk.example/"), web.getData());
	}

	// ---- Home, ITSM and SACM grids ----

	@Test
	public void homeTilesFollowTheUsersProducts() {
		// The employee is granted only two products.
		assertEquals(Arrays.asList("ITSM", "SACM"), tiles(open(SSDProducts.class, login("employee", "employee123"))));
		SSDProducts home = open(SSDProducts.class, login("admin", "admin123"));
		// CRM is granted to admin but not licensed.
		assertEquals(Arrays.asList("ITSM", "SACM", "GRC", "Admin", "Reports"), tiles(home));
		// Positions 0 and 1 start the ITSM and SACM grids.
		assertEquals(ITSM_Modules_New.class.getName(), tile(home, 0).getComponent().getClassName());
		assertEquals(SACM_Module_New.class.getName(), tile(home, 1).getComponent().getClassName());
		for (int i = 2; i < 5; i++) {
			// Positions 2 to 4 start nothing and show a toast with the tile's label.
			assertNull(tile(home, i));
			assertEquals(tiles(home).get(i) + " coming soon", ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void itsmTilesFollowThePermissionsAndOpenTheirLists() {
		ITSM_Modules_New itsm = open(ITSM_Modules_New.class, login("employee", "employee123"));
		List<Class<?>> lists = Arrays.asList(NewMyIncident.class, MyServiceRequests.class, MyProblemList.class,
				MyChangeList.class, MyReleaseList.class, Knowledge.class, ITSM_Dashboards.class);
		assertEquals(Arrays.asList("Incident Management", "Request    Fulfillment", "Problem Management",
				"Change Management", "Release Management", "Knowledge Management"), tiles(itsm));
		itsm = open(ITSM_Modules_New.class, login("manager", "manager123"));
		// The manager's grid has a seventh tile, Dashboard, at position 6.
		assertEquals("Dashboard", tiles(itsm).get(6));
		for (int i = 0; i < lists.size(); i++) {
			// Each tile position starts the list screen at the same index.
			assertEquals(lists.get(i).getName(), tile(itsm, i).getComponent().getClassName());
		}
	}

	@Test
	public void sacmTileOpensTheCmdbList() {
		SACM_Module_New sacm = open(SACM_Module_New.class, login("support", "support123"));
		assertEquals(Arrays.asList("CMDB List"), tiles(sacm));
		// The single tile starts the CMDB list.
		assertEquals(MyCMDBList.class.getName(), tile(sacm, 0).getComponent().getClassName());
	}

	// ---- side menu and logout ----

	@Test
	public void sideMenuOpensAndItsItemsStartTheirScreens() {
		Map<String, Class<?>> targets = new LinkedHashMap<String, Class<?>>();
		// Label and screen pairs, flattened; the LinkedHashMap built below keeps their order,
		// which the menu order check needs.
		Object[] pairs = { "Home", SSDProducts.class, "Dashboard", ITSM_Dashboards.class, "Create Incident",
				IncidentCreate.class, "Incident List", NewMyIncident.class, "Create Request Fulfillment",
				ServiceRequestCreate.class, "Request Fulfillment List", MyServiceRequests.class, "Create Problem",
				ProblemCreate.class, "Problem List", MyProblemList.class, "Create Change", ChangeManagementCreate.class,
				"Change List", MyChangeList.class, "Create Release", ReleaseCreate.class, "Release List",
				MyReleaseList.class, "Knowledge", Knowledge.class };
		for (int i = 0; i < pairs.length; i += 2) {
			targets.put((String) pairs[i], (Class<?>) pairs[i + 1]);
		}
		// The screens below open with null Intents and take the admin's session from the
		// preferences.
		login("admin", "admin123");
		for (Class<? extends Activity> screen : Arrays.asList(SSDProducts.class, ITSM_Modules_New.class, SACM_Module_New.class)) {
			Activity a = open(screen, null);
			View menu = a.findViewById(R.id.LvExp);
			// The drawer starts closed, so the menu is not shown.
			assertFalse(menu.isShown());
			// A touch tap through the window, so whatever lies on top of the button receives it.
			tap(a, a.findViewById(R.id.btn_drawer));
			assertTrue(menu.isShown());
			tap(a, a.findViewById(R.id.btn_drawer));
			assertFalse(screen.getSimpleName(), menu.isShown());
			View head = a.findViewById(R.id.image_ssd); // SACM_Module_New's grid takes every swipe
			// Only screens with this header view take the swipe test.
			if (head != null) {
				swipe(a, head);
				assertTrue(screen.getSimpleName(), menu.isShown());
				// Closes the drawer again before the menu items are read.
				tap(a, a.findViewById(R.id.btn_drawer));
			}
			List<String> items = new ArrayList<String>(targets.keySet());
			// Logout is the third item, after Home and Dashboard.
			items.add(2, "Logout");
			assertEquals(screen.getSimpleName(), items, menuItems(a));
			for (Map.Entry<String, Class<?>> t : targets.entrySet()) {
				Intent next = menu(a, t.getKey());
				assertEquals(t.getValue().getName(), next.getComponent().getClassName());
				// Only the create-request item adds the ServiceCatalog extra; every other item
				// starts its screen without it.
				assertEquals(t.getKey().startsWith("Create Request") ? "SERVICE_REQUEST" : null,
						next.getStringExtra("ServiceCatalog"));
			}
		}
		ExpandableListView menu = open(SSDProducts.class, login("employee", "employee123")).findViewById(R.id.LvExp);
		// For the employee Logout is still the second item.
		assertEquals(Arrays.asList("Home", "Logout"), menuItems(menu).subList(0, 2));
		// The Logout row also shows the logged-in user's name, read from every text in the row
		// view.
		assertEquals("Logout - Anita Rao", allText(menu.getExpandableListAdapter().getChildView(0, 1, true, null, menu)));
	}

	@Test
	public void logoutAsksThenGoesBackToLogin() {
		SSDProducts home = open(SSDProducts.class, login("employee", "employee123"));
		// Logout starts nothing at first; it asks in a dialog.
		assertNull(menu(home, "Logout"));
		assertEquals("Do you want to Logout ?", dialogText());
		ShadowDialog.getLatestDialog().findViewById(R.id.btnDialogCancel).performClick();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// Cancel closes the dialog and starts nothing.
		assertNull(shadowOf(home).getNextStartedActivity());
		menu(home, "Logout");
		ShadowDialog.getLatestDialog().findViewById(R.id.btnDialogOk).performClick();
		Intent login = shadowOf(home).getNextStartedActivity();
		assertEquals(Login.class.getName(), login.getComponent().getClassName());
		// OK starts Login and clears the screens above it.
		assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
	}

	// ---- helpers ----

	/** A tap (down and up) dispatched through the screen's window at the middle of the view. */
	static void tap(Activity a, View v) {
		// Idling first lets layout finish, so the view's position in the window is current.
		shadowOf(Looper.getMainLooper()).idle();
		int[] at = new int[2];
		v.getLocationInWindow(at);
		// The middle of the view: its window position plus half its width and height.
		float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
		long now = SystemClock.uptimeMillis();
		// Sent to the decor view, the events go through normal hit testing, as a finger's would.
		a.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		// The up event comes 50 ms after the down, short enough to count as a tap.
		a.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A quick left-to-right swipe through the window, starting on the given view. */
	static void swipe(Activity a, View from) {
		int[] at = new int[2];
		from.getLocationInWindow(at);
		long now = SystemClock.uptimeMillis();
		// Events 0 to 3 are down, two moves and up, 10 ms apart.
		for (int i = 0; i < 4; i++) {
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 3 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			// Starts 5 px inside the view and moves 80 px each step: x goes from left+5 to
			// left+245, a 240 px swipe.
			a.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now + 10 * i, action, at[0] + 5 + 80 * i, at[1] + 5, 0));
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	static android.content.SharedPreferences prefs(String name) {
		// The same private preference files the app writes.
		return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** A new Login screen, past its storage permission request. */
	static Login newLogin() {
		Login login = Robolectric.buildActivity(Login.class).setup().get();
		// Login starts a permission request on create; this takes that Intent away.
		shadowOf(login).getNextStartedActivity();
		return login;
	}

	private Login submit(String user, String password) {
		Login login = newLogin();
		// Types both fields and presses the login button.
		type(login, user, password);
		return login;
	}

	private static void type(Login login, String user, String password) {
		((EditText) login.findViewById(R.id.edtUserName)).setText(user);
		((EditText) login.findViewById(R.id.edtPassword)).setText(password);
		// The result comes later from a background task; callers wait on a toast, dialog or
		// Intent.
		login.findViewById(R.id.btnLogin).performClick();
	}

	/** The saved URLs as the list shows them. */
	private static List<String> rows(Activity urls) {
		ListView list = urls.findViewById(R.id.listviewConnectUrl);
		List<String> rows = new ArrayList<String>();
		// Each row view is built with the list as parent and read through its txtConnectUrl label.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			rows.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.txtConnectUrl)).getText().toString());
		}
		return rows;
	}

	/** Taps a saved URL; returns its Connect/Delete/Edit dialog. */
	private static Dialog row(Activity urls, int position) {
		ListView list = urls.findViewById(R.id.listviewConnectUrl);
		// The click goes to the item listener, which opens the row's dialog.
		list.performItemClick(null, position, 0);
		Dialog d = ShadowDialog.getLatestDialog();
		// The dialog's title is "#" plus the row's item id, showing it belongs to the clicked row.
		assertEquals("#" + list.getAdapter().getItemId(position), ((TextView) d.findViewById(R.id.txtDialogID)).getText().toString());
		return d;
	}

	/** All texts of a view tree, joined. */
	static String allText(View v) {
		// Any TextView, EditText included, gives its own text without looking at children.
		if (v instanceof TextView) {
			return ((TextView) v).getText().toString();
		}
		StringBuilder s = new StringBuilder();
		// Children are read depth first; a view that is neither text nor group gives "".
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			s.append(allText(((ViewGroup) v).getChildAt(i)));
		}
		return s.toString();
	}

	/** The tile labels of a screen's grid_view. */
	static List<String> tiles(Activity a) {
		AdapterView<?> grid = a.findViewById(R.id.grid_view);
		List<String> tiles = new ArrayList<String>();
		// Each tile view is built with the grid as parent and all its texts joined.
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			tiles.add(allText(grid.getAdapter().getView(i, null, grid)));
		}
		return tiles;
	}

	/** Taps a tile; returns the screen it starts (null: none). */
	static Intent tile(Activity a, int position) {
		((AdapterView<?>) a.findViewById(R.id.grid_view)).performItemClick(null, position, 0);
		// Null when the tile starts no screen.
		return shadowOf(a).getNextStartedActivity();
	}

	static List<String> menuItems(Activity a) {
		// The same list from the screen's side menu.
		return menuItems((ExpandableListView) a.findViewById(R.id.LvExp));
	}

	static List<String> menuItems(ExpandableListView menu) {
		ExpandableListAdapter ad = menu.getExpandableListAdapter();
		List<String> items = new ArrayList<String>();
		// Lists the children of every group, group by group; group titles are not included.
		for (int g = 0; g < ad.getGroupCount(); g++) {
			for (int c = 0; c < ad.getChildrenCount(g); c++) {
				// Each child's data is its label string.
				items.add((String) ad.getChild(g, c));
			}
		}
		return items;
	}

	/** Taps a side-menu item; returns the screen it starts (null: none). */
	static Intent menu(Activity a, String label) {
		ExpandableListView menu = a.findViewById(R.id.LvExp);
		ExpandableListAdapter ad = menu.getExpandableListAdapter();
		// Searches every group for the first child with this label.
		for (int g = 0; g < ad.getGroupCount(); g++) {
			for (int c = 0; c < ad.getChildrenCount(g); c++) {
				if (label.equals(ad.getChild(g, c))) {
					// A child has a flat list position only while its group is expanded.
					menu.expandGroup(g);
					// Converts the child's group and child index to its flat position and clicks
					// it there.
					menu.performItemClick(null, menu.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c)), 0);
					// Null when the item starts no screen, as with Logout.
					return shadowOf(a).getNextStartedActivity();
				}
			}
		}
		// Reached only when no group has a child with this label.
		throw new AssertionError("no menu item " + label);
	}
}
