/*
 * Drives the knowledge screens and the CMDB list the way a user reaches them, and checks the rows,
 * filters and detail screens each one shows against the test server's data. Each test gets its
 * screen from knowledge() or cmdb(), which log in, open SSDProducts, tap two tiles in turn and
 * wait until the list has an adapter. Results are read back as text: text() flattens a view tree
 * into '|'-joined non-empty strings, rows() applies it to each adapter row and names() keeps each
 * row's first field. The screens fill their lists asynchronously, so after each action a test
 * waits, through await, for a new adapter, a changed field or a toast before it asserts.
 */
package com.tellevia.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Knowledge and CMDB jobs, then the server rules they rest on. */
public class KnowledgeCmdbJobsTest extends ServerTest {

	/**
	 * Empty expected result for filters that match nothing; List equality compares by content, so
	 * it equals the empty ArrayList that names() returns.
	 */
	private static final List<String> NONE = Arrays.asList();

	// ---- knowledge: Home, ITSM, Knowledge Management ----

	@Test
	public void browseApprovedArticlesAndFilterThem() throws Exception {
		// Article 603 loses its solution before the screen loads; the expected list below still
		// contains 603, so a record without that field is still listed.
		server.store().find("knowledge", "article_id", "603").remove("solution"); // a row without one element
		Knowledge k = knowledge();
		ListView l = k.findViewById(R.id.listViewKnowledgeSearch);
		// 606 is not approved.
		assertEquals(Arrays.asList("601|Printer is not printing", "602|Resetting a forgotten password",
				"603|Connecting to the VPN from home", "604|Laptop does not power on",
				"605|Mail client keeps asking for a password"), rows(l));
		((EditText) k.findViewById(R.id.search)).setText("PORTAL");
		// "PORTAL" appears nowhere in the title of 602, so the match on 602 comes from a field
		// other than the title the row shows.
		assertEquals(Arrays.asList("602|Resetting a forgotten password"), rows(l));
	}

	@Test
	public void readAnArticle() throws Exception {
		Knowledge k = knowledge();
		ListView l = k.findViewById(R.id.listViewKnowledgeSearch);
		// Position 3 is the fourth row, article 604; clicking the row view itself opens the
		// details screen, and shown() returns every non-empty text on that screen joined by '|'.
		l.getAdapter().getView(3, null, l).performClick();
		assertEquals("604|Summary|Laptop does not power on|Description|The laptop shows no lights and does not start,"
				+ " even on the charger.|Resolution|Connect the original charger for 30 minutes, then hold the power"
				+ " button for 15 seconds.|Technical Resolution|If a battery reset does not help, replace the power"
				+ " adapter before sending the laptop for board repair.", shown(follow(k), R.id.edtKnowledgeSummary));
	}

	@Test
	public void searchByTheChosenServiceThenFindNothing() throws Exception {
		Knowledge k = knowledge();
		ListView l = k.findViewById(R.id.listViewKnowledgeSearch);
		// The spinners preselect their first entries: Hardware, Laptop, Laptop Repair (41).
		await(() -> "41".equals(k.strGetServiceItem));
		// The search is pressed only after the preselected spinners have set the service item to
		// 41; an earlier press would search with an unset id.
		k.findViewById(R.id.btnKnowledgeSearch).performClick();
		// The initial list and the search result share one ListView, so the adapter's type tells
		// that the search result has arrived.
		await(() -> l.getAdapter() instanceof Knowledge.KnowledgeAdapter);
		assertEquals(Arrays.asList("604|Laptop does not power on"), rows(l));
		// Unlike readAnArticle, this opens the row through the list's item click listener rather
		// than the row view's own click.
		l.performItemClick(l.getAdapter().getView(0, null, l), 0, 0);
		assertTrue(shown(follow(k), R.id.edtKnowledgeSummary).startsWith("604|Summary|Laptop does not power on|"));
		// Software, Desktop Software, Software Installation: no article.
		((Spinner) k.findViewById(R.id.spinnerGetCategory)).setSelection(1, false);
		// Choosing the second category makes the dependent spinners change the service item to 43;
		// waiting for that field keeps the search from using the old id 41.
		await(() -> "43".equals(k.strGetServiceItem));
		k.findViewById(R.id.btnKnowledgeSearch).performClick();
		// An empty search result shows only a toast, and the assertion below shows that the list
		// keeps the previous result, 604.
		await(() -> "No data found.".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(Arrays.asList("604|Laptop does not power on"), rows(l));
	}

	// ---- CMDB: Home, SACM, CMDB List ----

	@Test
	public void listManagedItemsAndFilterThemLocally() throws Exception {
		MyCMDBList c = cmdb("support");
		// Each row reads name, status, type, category, assigned person, a group and serial number,
		// in the order of the adapter rows.
		assertEquals(Arrays.asList("Laptop LT-0101|In Use|Laptop|Computer|Anita Rao|Hardware|SN-L0101",
				"Printer PR-0201|In Use|Laser Printer|Printer|Anita Rao|Peripheral|SN-P0201",
				"Laptop LT-0102|In Use|Laptop|Computer|Mark Stevens|Hardware|SN-L0102",
				"Desktop DT-0301|Under Repair|Desktop|Computer|Karan Shah|Hardware|SN-D0301"), rows(list(c)));
		((EditText) c.findViewById(R.id.search)).setText("repair");
		// Lowercase "repair" still finds only the item whose status reads "Under Repair", so this
		// local filter ignores case.
		assertEquals(Arrays.asList("Desktop DT-0301"), names(c));
	}

	@Test
	public void filterByAnOptionList() throws Exception {
		MyCMDBList c = cmdb("support");
		by(c, 2); // By Category
		Spinner options = c.findViewById(R.id.spinnerSearchStatusType);
		// Picking "By Category" loads the option spinner, which preselects its first entry and
		// sets FilterCode to "1" (Computer).
		await(() -> "1".equals(c.FilterCode));
		assertEquals(Arrays.asList("Computer", "Printer", "Network Device"), rows(options));
		// With Computer selected, Filter keeps the three computers and drops the printer.
		assertEquals(Arrays.asList("Laptop LT-0101", "Laptop LT-0102", "Desktop DT-0301"), filter(c));
		options.setSelection(1, false);
		// Selecting the second option, Printer, sets FilterCode to "2" before Filter is pressed.
		await(() -> "2".equals(c.FilterCode));
		assertEquals(Arrays.asList("Printer PR-0201"), filter(c));
	}

	@Test
	public void filterByTypedValueThenFindNothing() throws Exception {
		MyCMDBList c = cmdb("support");
		EditText value = c.findViewById(R.id.edtValueSearch);
		by(c, 10); // By Serial Number
		// The free-text value field becomes visible only once a typed-value kind such as Serial
		// Number is chosen.
		await(() -> value.getVisibility() == View.VISIBLE);
		// "l0102" matches serial SN-L0102, so the match is on part of the serial and ignores case.
		value.setText("l0102");
		assertEquals(Arrays.asList("Laptop LT-0102"), filter(c));
		value.setText("SN-X");
		assertEquals(NONE, filter(c));
		// When no item matches, the count label reads "No Records Found" instead of a count.
		assertEquals("No Records Found", ((TextView) c.findViewById(R.id.txtCount)).getText().toString());
	}

	@Test
	public void filterByAnAssigneeFromTheSuggestions() throws Exception {
		MyCMDBList c = cmdb("support");
		// The assignee kind uses its own search field, separate from the serial-number value
		// field.
		EditText who = c.findViewById(R.id.serach_filter);
		by(c, 6); // By AssignedTo
		await(() -> who.getVisibility() == View.VISIBLE);
		who.setText("ani");
		ListView suggestions = c.findViewById(R.id.list);
		// The suggestion list appears only after the typed text has been looked up, so the test
		// waits for its adapter.
		await(() -> suggestions.getAdapter());
		assertEquals(Arrays.asList("Anita Rao"), rows(suggestions));
		// A null view is passed, so the suggestion click works from the position alone.
		suggestions.performItemClick(null, 0, 0);
		// Picking "Anita Rao" stores her employee code, EMP1001, as the filter value rather than
		// her name.
		assertEquals("EMP1001", c.FilterCode);
		assertEquals(Arrays.asList("Laptop LT-0101", "Printer PR-0201"), filter(c));
	}

	@Test
	public void viewAConfigurationItem() throws Exception {
		MyCMDBList c = cmdb("support");
		// Position 2 is Laptop LT-0102; in the expected string, Department and Address are
		// followed directly by the next label because their empty values are dropped by text().
		list(c).getAdapter().getView(2, null, list(c)).performClick();
		assertEquals("Item Name|Laptop LT-0102|Status|In Use|Version|BIOS 1.9|Managed By|Priya Nair|Type|Laptop|Category|"
				+ "Computer|Assigned To|Mark Stevens|Serial No|SN-L0102|Department|Address|Location|Bangalore Floor 4",
				shown(follow(c), R.id.ResolutionIncidentId));
	}

	// ---- server rules ----

	@Test
	public void cmdbScopeFollowsTheRole() throws Exception {
		// ADMIN sends PAGE 0 and MANAGEDBY 0: every item.
		assertEquals(6, names(cmdb("admin")).size());
		// An Employee sends his code as PAGE: the items assigned to him.
		assertEquals(Arrays.asList("Laptop LT-0101", "Printer PR-0201"), names(cmdb("employee")));
	}

	@Test
	public void otherVersionScreensWorkWhenStarted() throws Exception {
		// The software list is opened directly, with no starting intent, as the support user.
		login("support", "support123");
		// Software of the items the support person manages.
		MyCMDBSoftwareList sw = open(MyCMDBSoftwareList.class, null);
		ListView l = sw.findViewById(R.id.listViewIncidentsOpen);
		await(() -> l.getAdapter() != null && l.getAdapter().getCount() > 0);
		assertEquals(Arrays.asList("LT-0101|16.0|Office Suite|Fabrikam Software|2024-01-15",
				"LT-0101|5.1|VPN Client|Corvus Networks|2024-02-01", "LT-0102|16.0|Office Suite|Fabrikam Software|2024-01-20",
				"DT-0301|8.2|ERP Client|Tailspin Systems|2023-11-05"), rows(l));
		// Support staff filter by a device name from the list loaded for them.
		((Spinner) sw.findViewById(R.id.spinnerSearchBy)).setSelection(4, false);
		Spinner devices = sw.findViewById(R.id.spinnerSearchStatusType);
		// Choosing search-by entry 4 loads a device spinner; four entries match the four device
		// rows above.
		await(() -> devices.getAdapter() != null && devices.getAdapter().getCount() == 4);
		devices.setSelection(1, false);
		// Idling the main looper runs the device selection listener before Filter is pressed, so
		// the filter uses the second device.
		shadowOf(Looper.getMainLooper()).idle();
		sw.findViewById(R.id.btnFilter).performClick();
		await(() -> rows(l).size() == 1);
		assertEquals(Arrays.asList("LT-0102|16.0|Office Suite|Fabrikam Software|2024-01-20"), rows(l));
		// The knowledge details screen takes its article id from this preference; commit() writes
		// it before the screen is opened.
		RuntimeEnvironment.getApplication().getSharedPreferences("knowledge_id", Context.MODE_PRIVATE).edit()
				.putString("spf_knowledge_Save", "602").commit();
		assertTrue(shown(open(ServiceItemKnowledgeDetails.class, null), R.id.edtKnowledgeSummary)
				.startsWith("602|Summary|Resetting a forgotten password|"));
	}

	// ---- helpers ----

	private Knowledge knowledge() throws Exception {
		// Logs in, opens the home grid, then taps ITSM and Knowledge Management; each tap returns
		// the screen it started.
		Knowledge k = (Knowledge) tap(tap(open(SSDProducts.class, login("support", "support123")), "ITSM"),
				"Knowledge Management");
		await(() -> ((ListView) k.findViewById(R.id.listViewKnowledgeSearch)).getAdapter());
		return k;
	}

	private MyCMDBList cmdb(String user) throws Exception {
		// Each test user's password is the user name followed by "123", e.g. "support" and
		// "support123".
		MyCMDBList c = (MyCMDBList) tap(tap(open(SSDProducts.class, login(user, user + "123")), "SACM"), "CMDB List");
		// The first load is complete once the list has an adapter; the tests read rows only after
		// that.
		await(() -> list(c).getAdapter());
		return c;
	}

	/** Taps the grid tile with this label; returns the screen it opens. */
	private Activity tap(Activity a, String tile) throws Exception {
		GridView g = a.findViewById(R.id.grid_view);
		int i = 0;
		// There is no bound on i, so the label must be one of the grid's tiles.
		while (!text(g.getAdapter().getView(i, null, g)).equals(tile)) {
			i++;
		}
		// The grid's item listener gets only the position, so no row view is passed.
		g.performItemClick(null, i, 0);
		return follow(a);
	}

	private static void by(MyCMDBList c, int kind) {
		((Spinner) c.findViewById(R.id.spinnerSearchBy)).setSelection(kind, false);
	}

	/** Presses Filter; returns the item names of the new list. */
	private static List<String> filter(MyCMDBList c) {
		Object old = list(c).getAdapter();
		c.findViewById(R.id.btnFilter).performClick();
		// The Filter result replaces the adapter, so waiting for a different adapter instance
		// tells the new list from the old one.
		await(() -> list(c).getAdapter() != old);
		return names(c);
	}

	private static ListView list(Activity a) {
		return a.findViewById(R.id.listViewIncidentsOpen);
	}

	private static List<String> names(MyCMDBList c) {
		List<String> names = new ArrayList<String>();
		for (String row : rows(list(c))) {
			// split() takes a regular expression, so the '|' separator must be escaped; field 0 is
			// the item name.
			names.add(row.split("\\|")[0]);
		}
		return names;
	}

	/** Waits until the view holds text; returns every text of the screen. */
	private static String shown(Activity a, int id) {
		// Waits until the chosen TextView has text, which marks the screen as filled, then reads
		// the whole content view.
		await(() -> ((TextView) a.findViewById(id)).length() > 0);
		return text(a.findViewById(android.R.id.content));
	}

	private static List<String> rows(AdapterView<?> l) {
		List<String> rows = new ArrayList<String>();
		// getView with no view to reuse builds a new row view for each position.
		for (int i = 0; i < l.getAdapter().getCount(); i++) {
			rows.add(text(l.getAdapter().getView(i, null, l)));
		}
		return rows;
	}

	/** The non-empty texts of a view tree, joined with '|'. */
	private static String text(View v) {
		List<String> texts = new ArrayList<String>();
		// Children come first, depth-first, and the view's own text comes last; for a row with
		// "601", "" and "Printer is not printing" the result is "601|Printer is not printing".
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			texts.add(text(((ViewGroup) v).getChildAt(i)));
		}
		texts.add(v instanceof TextView ? ((TextView) v).getText().toString() : "");
		// Removing empty strings also drops child subtrees without text, so no "||" appears in the
		// result.
		texts.removeIf(String::isEmpty);
		return String.join("|", texts);
	}
}
