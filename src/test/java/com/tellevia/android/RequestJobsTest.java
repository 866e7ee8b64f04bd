/*
 * Drives the request fulfilment screens end to end under Robolectric against the per-test server
 * that ServerTest starts: each test logs in, opens a screen, acts on its views and dialogs, then
 * checks both what the screen shows and what the server's store now holds. The private helpers
 * build on one another: list() logs in and waits for the request list, details() clicks the wanted
 * row and opens ServiceRequestDetails, and authorization() goes one step further through the
 * details popup. Screens load their data in background tasks, so reads go through await, rows or
 * adapter, which idle the main looper until the data is there. pick and select also call settle,
 * so loads started by a spinner finish before the next step.
 */
package com.tellevia.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** Request fulfilment jobs, as the program reaches them. */
public class RequestJobsTest extends ServerTest {

	// Home, ITSM, "Request Fulfillment": the user's requests; typing filters them.
	@Test
	public void listsAndFiltersMyRequests() throws Exception {
		// The Intent that login returns is the one the Login screen itself started, so home opens
		// with the same extras the app would give it.
		Activity home = open(SSDProducts.class, login("employee", "employee123"));
		// tile finds the label's position in the screen's own dataArrayText list, so it relies on
		// that list being in the same order as the grid.
		Activity itsm = tile(home, ((SSDProducts) home).dataArrayText, "ITSM");
		// The label must match exactly, including its four spaces; otherwise indexOf gives -1 and
		// the grid is clicked at -1.
		MyServiceRequests list = (MyServiceRequests) tile(itsm, ((ITSM_Modules_New) itsm).dataArrayText, "Request    Fulfillment");
		// rows compares ordered lists, so the newest-first order of the ids is part of what is
		// checked.
		rows(list, "2006", "2005", "2004", "2002", "2001");
		// Setting the text is enough to filter; no button is pressed.
		type(list, R.id.search, "mailbox");
		rows(list, "2004");
	}

	// Search by ID (empty first), by status and by date; another user's request is not found.
	@Test
	public void searchesByIdStatusAndDate() throws Exception {
		// list logs in with the password made as the user name plus "123".
		MyServiceRequests list = list("employee");
		// With by 1 and a non-null value, search sets the ID field (here empty) and presses OK, so
		// the empty-ID check is the one that runs.
		search(list, 1, "");
		assertEquals("Please Enter Ticket ID", toast());
		search(list, 1, "2003");
		// The result shows only in the count label, so the test waits on its text rather than on
		// the rows.
		await(() -> "No Records Found".equals(list.txtCount.getText().toString()));
		search(list, 1, "2004");
		rows(list, "2004");
		// For by 2, search finds the status label's row in the status spinner and selects it
		// before pressing OK.
		search(list, 2, "Approval Pending");
		rows(list, "2006", "2002");
		// A null value makes search stop before OK, so the caller can fill the two dates and press
		// OK itself.
		Dialog d = search(list, 3, null);
		((EditText) d.findViewById(R.id.edtFromeDate)).setText("11-01-2026");
		((EditText) d.findViewById(R.id.edtToDate)).setText("11-30-2026");
		d.findViewById(R.id.btnDialogOk).performClick();
		// The dates are in month-day-year form; only the two requests dated within that range
		// remain.
		rows(list, "2004", "2001");
	}

	// A row opens its details with the files attached; an Employee's popup on an Assigned request.
	@Test
	public void showsDetailsWithFiles() throws Exception {
		// details logs in, clicks the row with this ID, opens the screen it starts and waits for
		// its task-status check.
		ServiceRequestDetails d = details("employee", "2001");
		assertEquals("Software Installation", text(d, R.id.ResolutionServicess));
		assertEquals("Assigned", text(d, R.id.ResolutionIncidentStatus));
		assertEquals("Anita Rao", text(d, R.id.ResolutionIncidentUserType));
		// Row 0 of the attachments list; cell builds a fresh row view and reads its txtBusiness
		// text.
		assertEquals("design_suite_quote.pdf", cell(adapter(d, R.id.listView), 0, R.id.txtBusiness));
		// A null choice only lists the popup rows without clicking any.
		assertEquals(List.of("Activity Notes"), popup(d, null));
	}

	// Create from the list's "+" (Summary first), with a common request filling the form; the
	// item's approval chain applies.
	@Test
	public void createsARequest() throws Exception {
		// The returned Intent is not used; the login is needed for the session preferences that
		// the create screen reads.
		login("employee", "employee123");
		// The ServiceCatalog extra is the one the side menu's create entry passes.
		ServiceRequestCreate c = open(ServiceRequestCreate.class, new Intent().putExtra("ServiceCatalog", "SERVICE_REQUEST"));
		tap(c, R.id.btnCreateServiceReqSend);
		assertEquals("Enter Summary", toast());
		// Picking a common request fills the summary from a background load, so the test waits for
		// the field before sending.
		pick(c, R.id.spinnerCommonRequests, "New user account");
		await(() -> "New user account".equals(text(c, R.id.edtIncidentSummary)));
		// Runs whatever the fill posted to the main looper, so the send below sees the finished
		// form.
		shadowOf(Looper.getMainLooper()).idle();
		tap(c, R.id.btnCreateServiceReqSend);
		// 2007 is the next free ID after the highest seeded one, 2006.
		assertEquals("Request Fulfillment number \n2007\nis Created", dialogText());
		Map<String, String> t = ticket("2007");
		// Three fields joined with "|" into one string, so a single failure shows all three.
		assertEquals("Approval Pending|EMP1001|New User Account", t.get("status") + "|" + t.get("contact_code") + "|" + t.get("service_name"));
		// Step 0 of the new ticket's approval chain is the first approver's step, now sent for
		// approval.
		assertEquals("Daniel O'Brien|Send For Approval", step("2007", 0).get("approver") + "|" + step("2007", 0).get("wf_status"));
	}

	// 38 from the catalogue (ServiceRequestCatalog, started by nothing), after a look at the free form:
	// the item comes fixed.
	@Test
	public void createsARequestFromTheCatalogue() throws Exception {
		login("employee", "employee123");
		ServiceRequestCreate free = open(ServiceRequestCreate.class, new Intent().putExtra("ServiceCatalog", "SERVICE_REQUEST"));
		// pick first waits for the label to appear, so the free form's team list has loaded before
		// the catalogue opens.
		pick(free, R.id.spinnerRootCause, "Select Servicing Team");
		server.store().rows("service_catalog").get(3).remove("SERVICE_TEAM_DESC"); // an entry without a team
		// The catalogue opens with an empty Intent and reads the catalogue from the server, which
		// now includes the changed entry.
		ServiceRequestCatalog cat = open(ServiceRequestCatalog.class, new Intent());
		// The result is not needed; the call only waits until the list has an adapter, so the
		// click at position 3 lands on a loaded row.
		adapter(cat, R.id.listViewGetActivity);
		((ListView) cat.findViewById(R.id.listViewGetActivity)).performItemClick(null, 3, 3);
		// The create screen opens with the Intent the catalogue started, which carries the chosen
		// item.
		ServiceRequestCreate c = (ServiceRequestCreate) follow(cat);
		// The item spinner holds only the chosen item, so its row 0 is that item.
		assertEquals("Email Access", cell(adapter(c, R.id.spinnerServicesItems), 0, R.id.txtBusiness));
		// The team row is empty because the removed team field left no team for this entry.
		assertEquals("", cell(adapter(c, R.id.spinnerRootCause), 0, R.id.txtBusiness));
		type(c, R.id.edtIncidentSummary, "Mailbox for the auditor");
		tap(c, R.id.btnCreateServiceReqSend);
		assertEquals("Request Fulfillment number \n2007\nis Created", dialogText());
		// Each ticket call reads the store again; both reads come after the same send.
		assertEquals("Open|Email Access", ticket("2007").get("status") + "|" + ticket("2007").get("service_name"));
	}

	// AdditionalInfo (started by nothing): the request's flexi-form answers.
	@Test
	public void showsFlexiFormAnswers() throws Exception {
		// Given only these two extras, the screen loads the answers to its flexi form; order 9 is
		// the same order type as the notes test stores.
		AdditionalInfo a = open(AdditionalInfo.class, new Intent().putExtra("serviceid", "2001").putExtra("orderno", "9"));
		Adapter rows = adapter(a, R.id.listViewGetFlexiData);
		// Row 1 is the second question, with its answer taken from the same row view.
		assertEquals("Is a licence available: True", cell(rows, 1, R.id.txtQuestion) + ": " + cell(rows, 1, R.id.txtAnswer));
	}

	// The manager approves the step waiting for him (Comment first); the next step waits.
	@Test
	public void approverApproves() throws Exception {
		ServiceRequestDetails d = details("manager", "2002");
		// The manager's popup has three rows; clicking Authorization starts the authorization
		// screen.
		assertEquals(List.of("Authorization", "Activity Notes", "Close"), popup(d, "Authorization"));
		ServiceRequestAuthorization auth = (ServiceRequestAuthorization) follow(d);
		// Row 0 of the trail names the approver of the first step.
		assertEquals("Mark Stevens", cell(adapter(auth, R.id.listViewServiceRequestAuth), 0, R.id.txtApprover));
		tap(auth, R.id.btnServiceRequestAuthSubmit);
		// Submitting with no comment stops with a toast and stores nothing.
		assertEquals("Enter Comment", toast());
		type(auth, R.id.edtServiceRequestAuthRemarks, "Fine by me");
		tap(auth, R.id.btnServiceRequestAuthSubmit);
		assertEquals("Approval Accepted", dialogText());
		// Pressing OK on the success dialog makes the screen start the ITSM module grid, which
		// started then waits for.
		ok();
		assertEquals(ITSM_Modules_New.class.getName(), started(auth).getComponent().getClassName());
		// Step 0 is approved and step 1 is now sent, so the ticket itself stays pending until the
		// last step is done.
		assertEquals("Approved|Send For Approval|Approval Pending", step("2002", 0).get("wf_status") + "|"
				+ step("2002", 1).get("wf_status") + "|" + ticket("2002").get("status"));
	}

	// The admin rejects with a reason.
	@Test
	public void approverRejects() throws Exception {
		// authorization opens the details, picks Authorization in the popup and opens the screen
		// that starts.
		ServiceRequestAuthorization auth = authorization("admin", "2006");
		pick(auth, R.id.spinnerServiceRequestApprovel, "Reject");
		// pick waits until the reason appears in the spinner, so the rejection reasons have loaded
		// first.
		pick(auth, R.id.spinnerReasonForRejection, "Budget not approved");
		type(auth, R.id.edtServiceRequestAuthRemarks, "Not this quarter");
		tap(auth, R.id.btnServiceRequestAuthSubmit);
		assertEquals("Approval Rejected", dialogText());
		// The admin's step is step 1; the rejection, its reason and the ticket's new status are
		// all checked in one string.
		assertEquals("Rejected|Budget not approved|Approval Rejected", step("2006", 1).get("wf_status") + "|"
				+ step("2006", 1).get("reason") + "|" + ticket("2006").get("status"));
	}

	// The requester (an Employee) sees the approval trail without controls.
	@Test
	public void employeeViewsTheApprovalTrail() throws Exception {
		ServiceRequestAuthorization auth = authorization("employee", "2002");
		// The employee sees both steps of the chain but cannot act on either.
		assertEquals(2, adapter(auth, R.id.listViewServiceRequestAuth).getCount());
		assertEquals(View.GONE, auth.findViewById(R.id.btnServiceRequestAuthSubmit).getVisibility());
	}

	// Support staff set an Assigned request In Progress.
	@Test
	public void setsInProgress() throws Exception {
		ServiceRequestDetails d = details("support", "2001");
		// InProgress changes the status straight away and shows a dialog; no new screen opens.
		assertEquals(List.of("Authorization", "InProgress", "Activity Notes", "Close"), popup(d, "InProgress"));
		assertEquals("Status Changed to Inprogress Successfully", dialogText());
		assertEquals("InProgress", ticket("2001").get("status"));
	}

	// The admin reassigns an Assigned request.
	@Test
	public void reassigns() throws Exception {
		ServiceRequestDetails d = details("admin", "2001");
		// For the admin the popup also offers Reassign, placed between InProgress and Activity
		// Notes.
		assertEquals(List.of("Authorization", "InProgress", "Reassign", "Activity Notes", "Close"), popup(d, "Reassign"));
		Activity re = follow(d);
		// The row view is built and clicked directly, so this fires the row's own click listener,
		// not the list's item listener.
		adapter(re, R.id.listview).getView(2, null, null).performClick();
		// A confirmation comes first; the assignment happens only after its OK.
		assertEquals("Do you want to assign Request Fulfillment ID: 2001 to Rahul Mehta", dialogText());
		ok();
		assertEquals("Assigned Successfully", dialogText());
		assertEquals("Rahul Mehta", ticket("2001").get("assigned_name"));
	}

	// The notes list, a note's page, and a new note (both texts first).
	@Test
	public void listsAndAddsActivityNotes() throws Exception {
		ServiceRequestDetails d = details("support", "2001");
		popup(d, "Activity Notes");
		Activity notes = follow(d);
		// Waits for the notes list to load before clicking its first row below.
		adapter(notes, R.id.listViewGetActivity);
		((ListView) notes.findViewById(R.id.listViewGetActivity)).performItemClick(null, 0, 0);
		// follow opens the note page that the row click started.
		assertEquals("Licence checked", text(follow(notes), R.id.edtActivitySummary));
		// btnPopup on the notes list starts the new-note screen.
		tap(notes, R.id.btnPopup);
		Activity create = follow(notes);
		tap(create, R.id.btnActivitySubmit);
		// Both texts are checked together: with both empty the screen gives a toast and stores
		// nothing.
		assertEquals("Enter summary and description", toast());
		type(create, R.id.edtActivitySummary, "Installer downloaded");
		type(create, R.id.edtActivitySolution, "Installation is planned for Friday.");
		tap(create, R.id.btnActivitySubmit);
		assertEquals("Activity has been Added successfully", dialogText());
		Map<String, String> n = server.store().find("notes", "summary", "Installer downloaded");
		// The note is stored against the ticket, with order type 9 and the logged-in support user
		// as author.
		assertEquals("2001|9|Priya Nair", n.get("ticket_id") + "|" + n.get("order_type") + "|" + n.get("added_by"));
	}

	// A resolution for an InProgress request that breached its SLA, with the breach reason.
	@Test
	public void addsAResolution() throws Exception {
		// Request 2003 is the seeded InProgress request; its resolution screen asks for a breach
		// reason.
		ServiceRequestDetails d = details("support", "2003");
		popup(d, "Resolution");
		Activity res = follow(d);
		tap(res, R.id.btnPopup);
		Activity add = follow(res);
		tap(add, R.id.btnOpenResolution);
		// Both texts are still empty, so the reason alone is not enough to submit.
		assertEquals("Enter summary and description.", toast());
		pick(add, R.id.spinnerReason, "Third-party delay");
		type(add, R.id.edtResolutionSummary, "Account created");
		type(add, R.id.edtResolutionSolution, "The account was created and handed over.");
		tap(add, R.id.btnOpenResolution);
		assertEquals("Resolution has been Added Successfully.\n\nPlease close all the Task after Providing Resolution.", dialogText());
		Map<String, String> r = server.store().find("resolutions", "summary", "Account created");
		// Besides the text, the store keeps the breach reason's id and the user, and the ticket
		// moves to its resolved status.
		assertEquals("2003|2|Priya Nair|Resolved - Notified", r.get("ticket_id") + "|" + r.get("sla_breach_id") + "|"
				+ r.get("login_modified") + "|" + ticket("2003").get("status"));
	}

	// The requester opens a resolution, then rejects it (a reason first).
	@Test
	public void requesterRejectsTheResolution() throws Exception {
		ServiceRequestDetails d = details("employee", "2004");
		popup(d, "Resolution");
		Activity res = follow(d);
		Adapter rows = adapter(res, R.id.listViewViewResolSummary);
		((ListView) res.findViewById(R.id.listViewViewResolSummary)).performItemClick(null, 0, 0);
		// Clicking the row opens the resolution's page; only the act_id extra of the started
		// Intent is checked.
		assertEquals("2201", started(res).getStringExtra("act_id"));
		// The reject button sits inside the row view, so a row view is built and its button
		// clicked directly.
		rows.getView(0, null, null).findViewById(R.id.rejected).performClick();
		Dialog reason = ShadowDialog.getLatestDialog();
		reason.findViewById(R.id.btnDialogOk).performClick();
		// An empty reason shows an error on the field, not a toast, and the dialog stays open.
		assertEquals("Enter Reason", ((EditText) reason.findViewById(R.id.edtIncidentDescription)).getError().toString());
		((EditText) reason.findViewById(R.id.edtIncidentDescription)).setText("The mailbox is not reachable");
		reason.findViewById(R.id.btnDialogOk).performClick();
		assertEquals("Resolution Rejected", dialogText());
		assertEquals("Resolution Rejected|The mailbox is not reachable", ticket("2004").get("status") + "|"
				+ server.store().find("resolutions", "id", "2201").get("reason_rejection"));
	}

	// Closing waits for open tasks; a closure needs its three choices.
	@Test
	public void closesARequest() throws Exception {
		// Request 2003 still has an open task, so Close is refused with a dialog and no screen
		// opens.
		popup(details("support", "2003"), "Close");
		assertEquals("Task must be closed before closing Request fulfillment", dialogText());
		ServiceRequestDetails d = details("admin", "2004");
		popup(d, "Close");
		Activity close = follow(d);
		// The result is not needed; this waits until the health status spinner has its adapter
		// before the first submit.
		adapter(close, R.id.spinnerServiceHealthStatus);
		tap(close, R.id.btnActivitySubmit);
		// The first missing choice is the one reported: with none made, the closure reason is
		// asked for first.
		assertEquals("Select Reason For Closure", toast());
		// Selects row 1 of each spinner directly, without select(), so no settle runs before the
		// submit.
		for (int id : new int[] { R.id.spinnerReasonForClosure, R.id.spinnerRootCause, R.id.spinnerServiceHealthStatus }) {
			((Spinner) close.findViewById(id)).setSelection(1);
		}
		tap(close, R.id.btnActivitySubmit);
		assertEquals("Service Request 2004 has been Closed Successfully", dialogText());
		// The ticket's stored status confirms the close went through.
		assertEquals("Closed", ticket("2004").get("status"));
	}

	/**
	 * Logs in as the user, with the password made as the user name plus "123", and opens the
	 * request list.
	 */
	private MyServiceRequests list(String user) {
		login(user, user + "123");
		MyServiceRequests list = open(MyServiceRequests.class, new Intent());
		// Waits until the list's adapter field is set, i.e. the first load has arrived.
		await(() -> list.adapter);
		return list;
	}

	private ServiceRequestDetails details(String user, String id) throws Exception {
		MyServiceRequests list = list(user);
		// Clicks every row whose ID matches; with no match nothing is clicked and follow below
		// fails after await's 10 s.
		for (int i = 0; i < list.adapter.getCount(); i++) {
			if (id.equals(list.adapter.getItem(i).getService_request_id())) {
				list.adapter.getView(i, null, null).performClick();
			}
		}
		// follow opens whatever the row click started, so it must be the details screen.
		ServiceRequestDetails d = (ServiceRequestDetails) follow(list);
		// await treats false as not yet, so this waits until the task status check has come back
		// true.
		await(() -> d.checkTaskStatus);
		return d;
	}

	private ServiceRequestAuthorization authorization(String user, String id) throws Exception {
		ServiceRequestDetails d = details(user, id);
		// The popup row labelled Authorization is clicked, which starts the authorization screen.
		popup(d, "Authorization");
		return (ServiceRequestAuthorization) follow(d);
	}

	/** Opens the details popup, gives its rows and clicks the one given (if any). */
	private static List<String> popup(Activity details, String choose) {
		// The add icon on the details screen opens the popup as a dialog.
		details.findViewById(R.id.iv_add_create).performClick();
		ListView lv = ShadowDialog.getLatestDialog().findViewById(R.id.listcity);
		List<String> labels = new ArrayList<String>();
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			// Each row view is built with the list as parent and read through its txtIncidentsName
			// label.
			labels.add(((TextView) lv.getAdapter().getView(i, null, lv).findViewById(R.id.txtIncidentsName)).getText().toString());
		}
		if (choose != null) {
			// indexOf gives -1 for an unknown label, and the click is then made at position -1.
			lv.performItemClick(null, labels.indexOf(choose), 0);
		}
		return labels;
	}

	private Activity tile(Activity grid, List<String> labels, String label) throws Exception {
		// The position is passed as both position and id to performItemClick.
		int i = labels.indexOf(label);
		((GridView) grid.findViewById(R.id.grid_view)).performItemClick(null, i, i);
		return follow(grid);
	}

	/** The search dialog: by position 1 ID (text), 2 Status (label), 3 Date (fill it, then OK). */
	private static Dialog search(MyServiceRequests list, int by, String value) {
		// The search icon opens the search dialog, which becomes the latest dialog.
		list.findViewById(R.id.iv_search).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		// Position 1 is ID, 2 Status and 3 Date; select also waits for the spinner's loads.
		select(d.findViewById(R.id.spinnerSearchBy), by);
		if (by == 1) {
			((EditText) d.findViewById(R.id.edtValueSearch)).setText(value);
		} else if (by == 2) {
			// The status is looked up by label, so a missing label selects -1.
			select(d.findViewById(R.id.spinnerSearchStatusType), indexOf(((Spinner) d.findViewById(R.id.spinnerSearchStatusType)).getAdapter(), value));
		}
		if (value != null) {
			// Only a null value leaves the dialog open for the caller.
			d.findViewById(R.id.btnDialogOk).performClick();
		}
		return d;
	}

	private static void rows(MyServiceRequests list, String... ids) {
		List<String> want = Arrays.asList(ids);
		try {
			// await polls for up to 10 s until the shown IDs equal the wanted list, in order.
			await(() -> ids(list).equals(want));
		} catch (AssertionError timedOut) {
			// On a timeout the lists are compared once more, so the failure shows expected and
			// actual IDs instead of a bare timeout.
			assertEquals(want, ids(list));
		}
	}

	private static List<String> ids(MyServiceRequests list) {
		List<String> ids = new ArrayList<String>();
		// A list whose adapter is not set yet reads as empty instead of throwing.
		for (int i = 0; list.adapter != null && i < list.adapter.getCount(); i++) {
			ids.add(list.adapter.getItem(i).getService_request_id());
		}
		return ids;
	}

	/** Chooses a spinner row by its label, as a tap does. */
	private static void pick(Activity a, int spinner, String label) {
		Spinner s = a.findViewById(spinner);
		// Waits until the label is in the spinner's adapter; it may still be loading.
		await(() -> indexOf(s.getAdapter(), label) >= 0);
		select(s, indexOf(s.getAdapter(), label));
	}

	/** Sets the selection; the spinner reports it to its listener when it is laid out. */
	private static void select(Spinner s, int i) {
		// Reports the selection once now; the spinner reports it again at its next layout.
		s.setSelection(i);
		// Idling lets the layout run, so the second report happens here and not during a later
		// step.
		shadowOf(Looper.getMainLooper()).idle();
		// Waits for the loads both reports may start, so a later pick is not undone by a late
		// load.
		settle();
	}

	private static int indexOf(Adapter a, String label) {
		for (int i = 0; a != null && i < a.getCount(); i++) {
			// Each row view is built without a parent just to read its label.
			View v = a.getView(i, null, null);
			// Rows are either plain text views or layouts whose label is txtBusiness.
			TextView t = v instanceof TextView ? (TextView) v : (TextView) v.findViewById(R.id.txtBusiness);
			if (label.equals(t.getText().toString())) {
				return i;
			}
		}
		// -1 when the label is missing or the adapter is not set yet.
		return -1;
	}

	/** The adapter of a list or spinner, once set. */
	private static Adapter adapter(Activity a, int id) {
		AdapterView<?> v = a.findViewById(id);
		// Returns once the view has an adapter; a list or spinner with none yet keeps await
		// polling.
		return await(() -> v.getAdapter());
	}

	private static String cell(Adapter a, int row, int id) {
		// Builds a fresh row view without a parent and reads the given text view from it.
		return ((TextView) a.getView(row, null, null).findViewById(id)).getText().toString();
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	private static void tap(Activity a, int id) {
		// performClick runs the click listener directly, without touch events.
		a.findViewById(id).performClick();
	}

	private static void ok() {
		// Presses OK on whichever dialog opened last.
		ShadowDialog.getLatestDialog().findViewById(R.id.btnDialogOk).performClick();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private Map<String, String> ticket(String id) {
		// Reads the ticket row from the server's store, so it shows what the app saved.
		return server.store().find("tickets", "id", id);
	}

	private Map<String, String> step(String ticket, int i) {
		// The approval steps of one ticket, in the store's order; index i is the i-th step.
		return server.store().where("request_approvals", "ticket_id", ticket).get(i);
	}
}
