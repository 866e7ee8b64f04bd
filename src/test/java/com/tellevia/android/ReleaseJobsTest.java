/*
 * Drives the release screens under Robolectric against the ServerTest server. The tests cover list
 * and search, creation, the in-progress status, reassignment, two-step approval, resolution, plans
 * and documents, closure and activity notes. Most tests reach a release through details(), which
 * taps the row with the wanted id and follows the started activity. They then open the popup with
 * choose(), which checks the exact rows offered to that user before tapping one. Waits go through
 * await with conditions on adapters and counts, so list() and select() read or pick only after a
 * screen's data has arrived.
 */
package com.tellevia.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Release jobs through the app's screens. */
public class ReleaseJobsTest extends ServerTest {

	/** Logs in and opens the release list as the ITSM tile does. */
	private Activity releases(String user) {
		login(user, user + "123");
		return open(MyReleaseList.class, new Intent());
	}

	/** The list once it holds n rows. */
	private static ListView list(Activity a, int id, int n) {
		ListView l = (ListView) a.findViewById(id);
		// The count must equal n exactly, so a list that has not yet been replaced, and has
		// another size, does not end the wait.
		await(() -> l.getAdapter() != null && l.getAdapter().getCount() == n);
		return l;
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	private static String text(Activity a, int id) {
		// The text is looked up from the window's decor view, so it finds any view laid out in the
		// activity.
		return text(a.getWindow().getDecorView(), id);
	}

	/** The texts of one field over the list's rows. */
	private static List<String> column(ListView l, int id) {
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < l.getAdapter().getCount(); i++) {
			texts.add(text(l.getAdapter().getView(i, null, l), id));
		}
		return texts;
	}

	private Map<String, String> release(String id) {
		return server.store().find("tickets", "id", id);
	}

	private Map<String, String> plan(String summary) {
		return server.store().find("release_plans", "summary", summary);
	}

	/** Opens a release's details from the user's list, as a row tap does. */
	private Activity details(String user, String id) throws Exception {
		Activity a = releases(user);
		ListView l = (ListView) a.findViewById(R.id.listViewIncidentsOpen);
		await(() -> l.getAdapter() != null);
		// The row is built from the adapter at the index of the wanted id, and its own click
		// listener opens the details.
		l.getAdapter().getView(column(l, R.id.txtIncidentID).indexOf(id), null, l).performClick();
		Activity d = follow(a);
		// The id field shows the wanted id only once the details have loaded.
		await(() -> text(d, R.id.ResolutionIncidentId).equals(id));
		return d;
	}

	/** Opens the details popup, checks its rows and taps the one with the label. */
	private static void choose(Activity d, String rows, String label) {
		d.findViewById(R.id.iv_add_create).performClick();
		ListView p = (ListView) inDialog(R.id.listcity);
		List<String> labels = column(p, R.id.txtIncidentsName);
		// The whole row list is compared as a string, so both the order and the rows offered to
		// each role are checked.
		assertEquals(rows, labels.toString());
		p.performItemClick(null, labels.indexOf(label), 0);
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	private static void click(Activity a, int id) {
		a.findViewById(id).performClick();
	}

	/** A view of the dialog shown last. */
	private static View inDialog(int id) {
		return ShadowDialog.getLatestDialog().findViewById(id);
	}

	/** Selects a spinner row once the spinner holds n rows. */
	private static void select(Activity a, int id, int n, int row) {
		Spinner s = (Spinner) a.findViewById(id);
		// The spinner is selected only after it holds exactly n rows, which shows its data has
		// loaded.
		await(() -> s.getAdapter() != null && s.getAdapter().getCount() == n);
		s.setSelection(row);
		await(() -> true);
	}

	@Test
	public void listSearchAndViewDetails() throws Exception {
		Activity a = releases("support");
		ListView l = list(a, R.id.listViewIncidentsOpen, 2);
		// Releases list oldest first, with 5001 before 5002.
		assertEquals(List.of("5001", "5002"), column(l, R.id.txtIncidentID));
		assertEquals("[Assigned, InProgress]", column(l, R.id.txtStatus).toString());
		type(a, R.id.search, "gateway");
		assertEquals(List.of("5002"), column(l, R.id.txtIncidentID));
		click(a, R.id.iv_search);
		((Spinner) inDialog(R.id.spinnerSearchBy)).setSelection(1);
		await(() -> true);
		inDialog(R.id.btnDialogOk).performClick();
		assertEquals("Please Enter Ticket ID", toast());
		((EditText) inDialog(R.id.edtValueSearch)).setText("5002");
		inDialog(R.id.btnDialogOk).performClick();
		// After the search the same list view holds just one row, release 5002.
		l = list(a, R.id.listViewIncidentsOpen, 1);
		l.getAdapter().getView(0, null, l).performClick();
		Activity d = follow(a);
		await(() -> text(d, R.id.ResolutionIncidentId).equals("5002"));
		assertEquals("Mail gateway upgrade InProgress Minor Release Mark Stevens", text(d, R.id.ResolutionIncidentSummary)
				+ " " + text(d, R.id.ResolutionIncidentStatus) + " " + text(d, R.id.ResolutionIncidentPriority) + " "
				+ text(d, R.id.ResolutionIncidentUserType));
	}

	@Test
	public void createRelease() throws Exception {
		Activity list = releases("employee");
		click(list, R.id.iv_add_create);
		Activity a = follow(list);
		select(a, R.id.spinnerType, 4, 1);
		click(a, R.id.btnCreateIncidentSend);
		// The release identification is checked first, so the first send reports it is missing.
		assertEquals("Enter Release Identification", toast());
		type(a, R.id.edtReleaseIdentification, "REL-HR-9");
		type(a, R.id.edtVersion, "9.0");
		type(a, R.id.edtIncidentSummary, "HR portal release 9");
		// Each cascade spinner is waited on at its own row count, because it fills only after the
		// one before it is picked.
		select(a, R.id.spinnerRootCause, 4, 3);
		select(a, R.id.spinnerCategory, 2, 1);
		select(a, R.id.spinnerServicesType, 2, 1);
		select(a, R.id.spinnerServicesItem, 3, 1);
		// The send waits until the dialog shown last is no longer showing.
		await(() -> !ShadowDialog.getLatestDialog().isShowing());
		click(a, R.id.btnCreateIncidentSend);
		assertEquals("Release number \n5007\nis Created", dialogText());
		Map<String, String> t = release("5007");
		assertEquals("Approval Pending EMP1001 Production Deployment REL-HR-9", t.get("status") + " " + t.get("contact_code")
				+ " " + t.get("service_name") + " " + t.get("release_identification"));
		// Creation also stores an approval row whose manager code differs from the contact's code,
		// EMP1001.
		assertEquals("EMP1002", server.store().find("release_approvals", "ticket_id", "5007").get("manager_code"));
	}

	@Test
	public void setInProgress() throws Exception {
		Activity d = details("support", "5001");
		choose(d, "[Authorization, InProgress, Resolution, Plans & Documents, Close]", "InProgress");
		// The details list the release's single file while the status change is reported.
		assertEquals("[payroll-42-notes.pdf]", column(list(d, R.id.listView, 1), R.id.txtBusiness).toString());
		assertEquals("Status Changed to Inprogress Successfully", dialogText());
		assertEquals("InProgress", release("5001").get("status"));
	}

	@Test
	public void reassign() throws Exception {
		Activity d = details("admin", "5001");
		// The admin gets a Reassign row that the support user's popup lacks.
		choose(d, "[Authorization, InProgress, Resolution, Reassign, Plans & Documents, Close]", "Reassign");
		Activity a = follow(d);
		ListView l = list(a, R.id.listview, 4);
		// Row 3 of the four assignees is Sofia Lopez, stored with id 204.
		l.getAdapter().getView(3, null, l).performClick();
		assertEquals("Do you want to assign Release ID: 5001 to Sofia Lopez", dialogText());
		inDialog(R.id.btnDialogOk).performClick();
		assertEquals("Assigned Successfully", dialogText());
		assertEquals("204 Sofia Lopez", release("5001").get("assigned_to") + " " + release("5001").get("assigned_name"));
	}

	@Test
	public void approveThenReject() throws Exception {
		Activity d = details("manager", "5003");
		// For release 5003 the manager is offered only Authorization.
		choose(d, "[Authorization]", "Authorization");
		Activity a = follow(d);
		ListView l = list(a, R.id.listViewServiceRequestAuth, 2);
		assertEquals("[Waiting For Approval, Pending]", column(l, R.id.txtWorkflowStatus).toString());
		click(a, R.id.btnServiceRequestAuthSubmit);
		assertEquals("Enter Comment", toast());
		type(a, R.id.edtServiceRequestAuthRemarks, "Go ahead");
		click(a, R.id.btnServiceRequestAuthSubmit);
		assertEquals("Approval Accepted", dialogText());
		// After the first approval, the second level's row, at index 1, reads Waiting For
		// Approval.
		assertEquals("Waiting For Approval", server.store().where("release_approvals", "ticket_id", "5003").get(1).get("status"));
		d = details("admin", "5003");
		choose(d, "[Authorization]", "Authorization");
		a = follow(d);
		l = list(a, R.id.listViewServiceRequestAuth, 2);
		column(l, R.id.txtWorkflowStatus);
		// Position 1 of the two-row approval spinner rejects, and position 1 of the rejection
		// reasons is stored as "Budget not approved".
		select(a, R.id.spinnerServiceRequestApprovel, 2, 1);
		select(a, R.id.spinnerReasonForRejection, 3, 1);
		type(a, R.id.edtServiceRequestAuthRemarks, "Not now");
		click(a, R.id.btnServiceRequestAuthSubmit);
		assertEquals("Approval Rejected", dialogText());
		assertEquals("Approval Rejected Budget not approved", release("5003").get("status") + " "
				+ server.store().where("release_approvals", "ticket_id", "5003").get(1).get("reason"));
	}

	@Test
	public void addResolution() throws Exception {
		Activity d = details("support", "5002");
		choose(d, "[Authorization, Resolution, Plans & Documents, Close]", "Resolution");
		Activity r = follow(d);
		await(() -> text(r, R.id.txtCount).equals("No Resolution Found"));
		click(r, R.id.btnPopup);
		Activity a = follow(r);
		click(a, R.id.btnOpenResolution);
		assertEquals("Enter Summary and Description", toast());
		type(a, R.id.edtResolutionSummary, "Gateway upgraded");
		type(a, R.id.edtResolutionSolution, "Version 7.1 runs since Saturday.");
		click(a, R.id.btnOpenResolution);
		assertEquals("Resolution has been Added Successfully", dialogText());
		// Adding the resolution also moves the release's status to Resolved - Notified.
		assertEquals("Resolved - Notified", release("5002").get("status"));
		Map<String, String> res = server.store().find("resolutions", "ticket_id", "5002");
		assertEquals("Gateway upgraded support", res.get("summary") + " " + res.get("login_modified"));
	}

	@Test
	public void addPlansAndDocuments() throws Exception {
		Activity d = details("support", "5001");
		choose(d, "[Authorization, InProgress, Resolution, Plans & Documents, Close]", "Plans & Documents");
		Activity p = follow(d);
		ListView l = list(p, R.id.listViewGetActivity, 2);
		assertEquals("[Release Plan, Test Plan]", column(l, R.id.txtActivityIncidentDate).toString());
		click(p, R.id.btnPopup);
		Activity a = follow(p);
		// Position 0 of the plans type does not count as a choice, so sending reports the missing
		// type.
		select(a, R.id.spinnerPlansType, 6, 0);
		click(a, R.id.btnActivitySubmit);
		assertEquals("Select Plans Type", toast());
		// Position 5 is the Back-out Plan type, as the new list row shows.
		select(a, R.id.spinnerPlansType, 6, 5);
		type(a, R.id.edtActivitySummary, "Back-out steps");
		type(a, R.id.edtActivitySolution, "Restore the 4.1 database snapshot.");
		IncidentJobsTest.attachImage(a);
		click(a, R.id.btnActivitySubmit);
		assertEquals("Plan & Docs has been Added successfully", dialogText());
		// Pressing OK on the success dialog leads back to the plans list, which then holds a third
		// row.
		inDialog(R.id.btnDialogOk).performClick();
		p = follow(a);
		l = list(p, R.id.listViewGetActivity, 3);
		assertEquals("Back-out Plan", column(l, R.id.txtActivityIncidentDate).get(2));
		// The attached image is stored in the plan's data field.
		assertFalse(plan("Back-out steps").get("data").isEmpty());
		// The next plan, added without a picture, does not send the earlier one again.
		click(p, R.id.btnPopup);
		a = follow(p);
		select(a, R.id.spinnerPlansType, 6, 5);
		type(a, R.id.edtActivitySummary, "Row counts");
		type(a, R.id.edtActivitySolution, "Compare them after the restore.");
		click(a, R.id.btnActivitySubmit);
		assertEquals("Plan & Docs has been Added successfully", dialogText());
		assertEquals("", plan("Row counts").get("data"));
	}

	@Test
	public void closeRelease() throws Exception {
		Activity d = details("support", "5002");
		choose(d, "[Authorization, Resolution, Plans & Documents, Close]", "Close");
		Activity a = follow(d);
		assertEquals("Release Closure", text(a, R.id.mytext));
		// Position 0 of the closure reasons does not count as a choice, so sending shows the
		// toast.
		select(a, R.id.spinnerReasonForClosure, 4, 0);
		click(a, R.id.btnActivitySubmit);
		assertEquals("Select Reason For Closure", toast());
		select(a, R.id.spinnerReasonForClosure, 4, 1);
		select(a, R.id.spinnerRootCause, 5, 3);
		select(a, R.id.spinnerServiceHealthStatus, 4, 1);
		click(a, R.id.btnActivitySubmit);
		assertEquals("Release 5002 has been Closed Successfully", dialogText());
		assertEquals("Closed", release("5002").get("status"));
	}

	@Test
	public void activityNotesWhenStarted() throws Exception {
		details("support", "5002");
		// The Intent carries no release id, yet the notes shown are those of 5002, the release
		// whose details were opened just before.
		Activity n = open(ReleaseActivityDetails.class, new Intent());
		assertEquals("[Deployment window agreed]", column(list(n, R.id.listViewGetActivity, 1), R.id.txtActivitySummary).toString());
		click(n, R.id.btnPopup);
		Activity a = follow(n);
		click(a, R.id.btnActivitySubmit);
		assertEquals("Enter summary and description", toast());
		type(a, R.id.edtActivitySummary, "Smoke test passed");
		type(a, R.id.edtActivitySolution, "All mailboxes reachable.");
		click(a, R.id.btnActivitySubmit);
		assertEquals("Activity has been Added successfully", dialogText());
		// The store then holds the seeded note plus the one added here.
		assertEquals(2, server.store().where("notes", "ticket_id", "5002").size());
	}
}
