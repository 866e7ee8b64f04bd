/*
 * Opens the alternative home, module, dashboard, hub and about screens directly after a login,
 * then checks their labels, which slots are enabled and which activity each tap starts. The text,
 * allText, menu and tiles helpers come from SessionJobsTest; click() and row() are added here and
 * return the intent a tap started. They read it through the shadow's getNextStartedActivity, which
 * removes the intent, so each assertion sees only the start caused by the latest tap, or null when
 * none occurred.
 */
package com.tellevia.android;

import static com.tellevia.android.SessionJobsTest.allText;
import static com.tellevia.android.SessionJobsTest.menu;
import static com.tellevia.android.SessionJobsTest.text;
import static com.tellevia.android.SessionJobsTest.tiles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** The other versions of the session screens, started as their callers would. */
public class OtherVersionScreensTest extends ServerTest {

	@Test
	public void oldHomeShowsTheGrantedProductsAndOpensTheOldModuleScreens() {
		login("admin", "admin123");
		SSDProducts_Old home = open(SSDProducts_Old.class, null);
		int[] labels = { R.id.textView_1, R.id.textView_2, R.id.textView_3, R.id.textView_4, R.id.textView_5 };
		int[] slots = { R.id.img_itsm, R.id.img_sacm, R.id.img_grc, R.id.img_crm, R.id.img_admin, R.id.img_reports };
		// The admin has five products and the fourth label reads "Admin" although the fourth slot
		// id is img_crm, so products fill the slots in order, not by slot name.
		String[] expected = { "ITSM", "SACM", "GRC", "Admin", "Reports" };
		for (int i = 0; i < labels.length; i++) {
			assertEquals(expected[i], text(home, labels[i]));
		}
		// The slot after the last product is a blank, disabled tile.
		assertFalse(home.findViewById(R.id.img_reports).isEnabled());
		// Only the first two slots open screens; the tap's intent names the module screen.
		assertEquals(ITSM_Modules.class.getName(), click(home, slots[0]).getComponent().getClassName());
		assertEquals(SACM_Module.class.getName(), click(home, slots[1]).getComponent().getClassName());
		for (int i = 2; i < 5; i++) {
			// Slots three to five start nothing and show a toast naming the product in that slot,
			// e.g. "GRC coming soon".
			assertNull(click(home, slots[i]));
			assertEquals(expected[i] + " coming soon", ShadowToast.getTextOfLatestToast());
		}
		// The options menu's Home entry restarts this same old home screen.
		assertEquals(SSDProducts_Old.class.getName(), menu(home, "Home").getComponent().getClassName());
	}

	@Test
	public void oldHomePageGreetsAndShowsAllProducts() {
		login("employee", "employee123");
		SSDHomePage home = open(SSDHomePage.class, null);
		assertEquals("Welcome Anita Rao", text(home, R.id.txtUsername));
		// This home page lists all six products, including CRM, which the admin's SSDProducts_Old
		// did not show.
		assertEquals(Arrays.asList("ITSM", "SACM", "GRC", "CRM", "Administration", "Reports"), tiles(home));
	}

	@Test
	public void oldItsmModulesFillTheSlotsInOrderAndOpenTheLists() {
		login("manager", "manager123");
		ITSM_Modules itsm = open(ITSM_Modules.class, null);
		int[] labels = { R.id.txt_incident, R.id.txt_request, R.id.txt_problem, R.id.txt_change, R.id.txt_release,
				R.id.txt_knowledge, R.id.txt_survey };
		int[] slots = { R.id.img_incident, R.id.img_request, R.id.img_problem, R.id.img_change, R.id.img_release,
				R.id.img_knowledge, R.id.img_survey };
		// The several spaces in "Request    Fulfillment" are part of the label and are matched
		// exactly.
		String[] expected = { "Incident Management", "Request    Fulfillment", "Problem Management",
				"Change Management", "Release Management", "Knowledge Management", "Dashboard" };
		List<Class<?>> lists = Arrays.asList(NewMyIncident.class, MyServiceRequests.class, MyProblemList.class,
				MyChangeList.class, MyReleaseList.class, Knowledge.class, ITSM_Dashboards.class);
		// Each of the seven modules is checked by its label and by the list screen its slot opens,
		// position by position.
		for (int i = 0; i < labels.length; i++) {
			assertEquals(expected[i], text(itsm, labels[i]));
			assertEquals(lists.get(i).getName(), click(itsm, slots[i]).getComponent().getClassName());
		}
		// The seven modules fill the seven slots from incident to survey, so the extra
		// img_dashboard slot stays disabled.
		assertFalse(itsm.findViewById(R.id.img_dashboard).isEnabled());
	}

	@Test
	public void oldSacmModuleOffersTheSoftwareListToEmployeesOnly() {
		login("employee", "employee123");
		SACM_Module sacm = open(SACM_Module.class, null);
		assertEquals(MyCMDBList.class.getName(), click(sacm, R.id.img_cmdblist).getComponent().getClassName());
		// An employee gets both the CMDB list and the software list.
		assertEquals(MyCMDBSoftwareList.class.getName(), click(sacm, R.id.img_software_list).getComponent().getClassName());
		login("support", "support123");
		sacm = open(SACM_Module.class, null);
		// For support staff the software tile is disabled and its label is hidden.
		assertFalse(sacm.findViewById(R.id.img_software_list).isEnabled());
		assertFalse(sacm.findViewById(R.id.txt_sacm_soft).isShown());
	}

	@Test
	public void dashboard1GreetsOpensIncidentsAndItsMenu() {
		login("employee", "employee123");
		Dashboard1 d = open(Dashboard1.class, null);
		assertDashboard(d);
		ListView menu = d.findViewById(R.id.listViewIncidents);
		assertFalse(menu.isShown());
		// The drawer list stays hidden until the drawer button is pressed.
		d.findViewById(R.id.btn_drawer).performClick();
		assertTrue(menu.isShown());
		// A null entry marks a menu row that starts nothing; the last row starts Login.
		Class<?>[] targets = { null, Dashboard1.class, NewMyIncident.class, IncidentCreate.class, null,
				MyServiceRequests.class, ServiceRequestCreate.class, null, Login.class };
		for (int i = 0; i < targets.length; i++) {
			Intent next = row(d, menu, i);
			// Compares class names, treating a missing intent as null on both sides.
			assertEquals(targets[i] == null ? null : targets[i].getName(), next == null ? null : next.getComponent().getClassName());
		}
		d.onBackPressed();
		// Back on this dashboard only shows a toast and leaves the screen open.
		assertEquals("Please Logout", ShadowToast.getTextOfLatestToast());
		assertFalse(d.isFinishing());
	}

	@Test
	public void dashboardFragmentGreetsAndOpensIncidents() {
		login("employee", "employee123");
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		// Dashboard is a fragment, so it is placed in a plain activity; commitNow() adds it at
		// once, so its views exist before the checks.
		host.getFragmentManager().beginTransaction().add(android.R.id.content, new Dashboard()).commitNow();
		// The fragment's taps start activities through its host, so click() reads the host's
		// shadow.
		assertDashboard(host);
	}

	@Test
	public void incidentsAndServiceRequestsHubsOpenTheirScreens() {
		login("employee", "employee123");
		Incidents incidents = open(Incidents.class, null);
		assertEquals("Welcome Anita Rao", text(incidents, R.id.txtUsername));
		ListView list = incidents.findViewById(R.id.listViewIncidents);
		assertEquals(IncidentCreate.class.getName(), row(incidents, list, 0).getComponent().getClassName());
		assertEquals(NewMyIncident.class.getName(), row(incidents, list, 1).getComponent().getClassName());
		ServiceRequests requests = open(ServiceRequests.class, null);
		list = requests.findViewById(R.id.listViewIncidents);
		Intent create = row(requests, list, 0);
		assertEquals(ServiceRequestCreate.class.getName(), create.getComponent().getClassName());
		// The create row passes a ServiceCatalog extra of "SERVICE_REQUEST" to
		// ServiceRequestCreate.
		assertEquals("SERVICE_REQUEST", create.getStringExtra("ServiceCatalog"));
		assertEquals(MyServiceRequests.class.getName(), row(requests, list, 1).getComponent().getClassName());
		assertEquals(ServiceRequestCatalog.class.getName(), row(requests, list, 2).getComponent().getClassName());
	}

	@Test
	public void aboutScreenOpensTheUrlSetting() {
		NewAboutActivity about = open(NewAboutActivity.class, null);
		ExpandableListView list = about.findViewById(R.id.LvExp);
		// Group 2 is expanded when the screen opens, so its child rows can be tapped at once.
		assertTrue(list.isGroupExpanded(2));
		assertEquals("Save Url Setting", list.getExpandableListAdapter().getGroup(2));
		// performItemClick takes a flat position that counts group headers, so child 0 of group 2
		// is converted through its packed position.
		list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(2, 0)), 0);
		Intent next = shadowOf(about).getNextStartedActivity();
		assertEquals(SaveUrlAndSetUrl.class.getName(), next.getComponent().getClassName());
	}

	/** Dashboard and Dashboard1 (same layout): greeting, news title, incident tile. */
	private static void assertDashboard(Activity a) {
		assertEquals("Welcome Anita Rao", text(a, R.id.txtUsername));
		assertEquals("Welcome to the IT Service Desk", text(a, R.id.textNewsFeed));
		assertEquals(Incidents.class.getName(), click(a, R.id.llquery).getComponent().getClassName());
		assertEquals("Incident", ShadowToast.getTextOfLatestToast());
		// The request tile starts nothing on either dashboard.
		assertNull(click(a, R.id.llrequest));
	}

	private static Intent click(Activity a, int id) {
		a.findViewById(id).performClick();
		return shadowOf(a).getNextStartedActivity();
	}

	/** Taps a list row with its own row view; returns the screen it starts (null: none). */
	private static Intent row(Activity a, ListView list, int position) {
		// The row view is built through the adapter, so the listener receives a view like one the
		// list would show.
		View v = list.getAdapter().getView(position, null, list);
		// A row with no text would point to a wrong position or an empty adapter, so it fails
		// here.
		assertTrue(allText(v).length() > 0);
		// The position is also passed as the row id.
		list.performItemClick(v, position, position);
		return shadowOf(a).getNextStartedActivity();
	}
}
