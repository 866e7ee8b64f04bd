/*
 * Drives the problem screens end to end under Robolectric against the server that ServerTest
 * provides. Each test logs in, opens an activity, waits for its lists or spinners to fill, taps
 * views, and then checks both the texts on screen and the rows the server stored. The helpers at
 * the end read rows by building them through each adapter's getView, so a test sees every row
 * whether or not it would fit on screen. Some tests change the store, such as a template's team,
 * or stop the server before opening a screen, so the order of steps inside a test matters.
 */
package com.tellevia.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.tellevia.advance.incident.utils.IncidentsGetServicingTeam;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Problem jobs through the app's screens. */
public class ProblemJobsTest extends ServerTest {

	@Test
	public void listShowsProblemsNewestFirstAndFilters() {
		// The support user's list holds six problems, and their ids descend from 3006 to 3001.
		MyProblemList l = list("support");
		assertEquals("[3006, 3005, 3004, 3003, 3002, 3001]", column(l, R.id.listViewIncidentsOpen, R.id.txtIncidentID).toString());
		View row = row(l, R.id.listViewIncidentsOpen, 0);
		// Row 0 is the newest problem, 3006. Its type, summary and status are joined with single
		// spaces.
		assertEquals("ERP Access Payroll export times out Assigned",
				text(row, R.id.txtIssueType) + " " + text(row, R.id.txtSummary) + " " + text(row, R.id.txtStatus));
		((EditText) l.findViewById(R.id.search)).setText("vpn");
		// Typing "vpn" into the search field leaves only problem 3002 in the open list.
		assertEquals("[3002]", column(l, R.id.listViewIncidentsOpen, R.id.txtIncidentID).toString());
	}

	@Test
	public void searchByIdStatusAndDate() {
		MyProblemList l = list("support");
		// Position 1 of the search-kind spinner is the ticket ID search, and pressing OK with no
		// value shows a toast instead of searching.
		Dialog d = search(l, 1);
		click(d, R.id.btnDialogOk);
		assertEquals("Please Enter Ticket ID", toast());
		((EditText) d.findViewById(R.id.edtValueSearch)).setText("3004");
		assertEquals("[3004]", afterOk(l, d));
		d = search(l, 2);
		click(d, R.id.btnDialogOk);
		assertEquals("Please select status", toast());
		// Status position 4 is Diagnosed, and only 3004 has that status.
		pick((Spinner) d.findViewById(R.id.spinnerSearchStatusType), 4);
		assertEquals("[3004]", afterOk(l, d)); // Diagnosed
		d = search(l, 3);
		click(d, R.id.btnDialogOk);
		assertEquals("Please select From Date & To Date", toast());
		((EditText) d.findViewById(R.id.edtFromeDate)).setText("04-01-2024");
		((EditText) d.findViewById(R.id.edtToDate)).setText("05-31-2024");
		// The dates are typed as month-day-year, and the range from April 1 to May 31 keeps 3003
		// and 3002.
		assertEquals("[3003, 3002]", afterOk(l, d));
	}

	@Test
	public void knownErrorSearchListsTheKnownErrors() {
		MyProblemList l = list("support");
		// The Known Error kind at position 4 needs no value, so OK is pressed straight away.
		assertEquals("[3003, 3002]", afterOk(l, search(l, 4)));
	}

	@Test
	public void detailsShowTheProblemAndItsFiles() {
		ProblemDetails d = details("support", "3001");
		assertEquals("Mail queue stalls every Monday Assigned Reactive Priya Nair Anita Rao", text(d, R.id.ResolutionIncidentSummary)
				+ " " + text(d, R.id.ResolutionIncidentStatus) + " " + text(d, R.id.ResolutionType) + " "
				+ text(d, R.id.ResolutionIncidentAssignedTo) + " " + text(d, R.id.ResolutionIncidentUserType));
		// The files list reuses the txtBusiness view of each row for the file name.
		assertEquals("[mail_queue.png]", column(d, R.id.listView, R.id.txtBusiness).toString());
		// Tapping the image view ends in this toast rather than in a shown image.
		d.findViewById(R.id.imageView1).performClick();
		assertEquals("Image Does Not exist or Network Error", toast());
	}

	@Test
	public void createAProblem() {
		login("employee", "employee123");
		ProblemCreate c = open(ProblemCreate.class, new Intent());
		Spinner type = (Spinner) c.findViewById(R.id.spinnerType);
		// The lambda returns null rather than false until the type spinner holds its 3 entries.
		await(() -> type.getCount() == 3 ? true : null);
		// The summary is checked before the problem type, so the first send reports the missing
		// summary.
		c.findViewById(R.id.btnCreateIncidentSend).performClick();
		assertEquals("Enter Summary", toast());
		((EditText) c.findViewById(R.id.edtIncidentSummary)).setText("Mail sync fails on phones");
		((EditText) c.findViewById(R.id.edtIncidentDescription)).setText("Phones stop syncing mail.");
		c.findViewById(R.id.btnCreateIncidentSend).performClick();
		assertEquals("Select Problem Type", toast());
		pick(type, 2); // Proactive
		// The array holds pairs of spinner id and position. At i = 0 the root-cause spinner gets
		// position 3, at i = 2 the category gets position 1, and so on.
		int[] cascade = { R.id.spinnerRootCause, 3, R.id.spinnerCategory, 1, R.id.spinnerServicesType, 1, R.id.spinnerServicesItem, 1 };
		for (int i = 0; i < cascade.length; i += 2) {
			Spinner s = (Spinner) c.findViewById(cascade[i]);
			// Each spinner fills only after the one before it is picked, so the loop waits for
			// more than one entry before it picks.
			await(() -> s.getCount() > 1 ? true : null);
			pick(s, cascade[i + 1]); // Application Support, Business Applications, Email, Email Access
		}
		c.findViewById(R.id.btnCreateIncidentSend).performClick();
		// The new problem gets id 3007, the one after the highest seeded id, 3006.
		assertEquals("Problem number \n3007\nis Created", dialogText());
		Map<String, String> t = problem("3007");
		assertEquals("Open EMP1001 Email Access 72 Mail sync fails on phones", t.get("status") + " " + t.get("contact_code")
				+ " " + t.get("service_name") + " " + t.get("problem_type") + " " + t.get("summary"));
		// A template whose team serves no problems keeps that team.
		server.store().find("templates", "TEMPLATEID", "64").put("servicing_team", "14");
		ProblemCreate fromTemplate = open(ProblemCreate.class, new Intent());
		Spinner common = (Spinner) fromTemplate.findViewById(R.id.spinnerCommonIncidents);
		await(() -> common.getCount() > 1 ? true : null);
		pick(common, 1); // Repeated VPN disconnections
		Spinner teams = (Spinner) fromTemplate.findViewById(R.id.spinnerRootCause);
		// The test waits until the root-cause spinner's selected team carries the servicing id 14
		// taken from the template.
		await(() -> ((IncidentsGetServicingTeam) teams.getSelectedItem()).getIncident_Servicing_id().equals("14"));
		// The next form, whose lists fail to load, does not pass on the ids picked above.
		server.stop();
		ProblemCreate next = open(ProblemCreate.class, new Intent());
		((EditText) next.findViewById(R.id.edtIncidentSummary)).setText("Phones drop calls");
		// Toasts raised by the failed list loads are cleared after settling, so toast() reads only
		// the one raised by the send button.
		settle();
		ShadowToast.reset();
		next.findViewById(R.id.btnCreateIncidentSend).performClick();
		// Only a summary was entered, so the form must still report a missing type. This shows the
		// type chosen on the earlier form is not reused.
		assertEquals("Select Problem Type", toast());
	}

	@Test
	public void setInProgress() {
		popup(details("support", "3001"), "InProgress");
		// The popup row acts at once: a dialog reports the change, and the stored status becomes
		// InProgress.
		assertEquals("Status Changed to Inprogress Successfully", dialogText());
		assertEquals("InProgress", problem("3001").get("status"));
	}

	@Test
	public void reassign() throws Exception {
		ProblemDetails d = details("admin", "3001");
		popup(d, "Reassign");
		Activity r = follow(d);
		// The lambda returns the adapter, which is null until the team list has loaded.
		await(() -> ((ListView) r.findViewById(R.id.listview)).getAdapter());
		row(r, R.id.listview, 2).performClick();
		// Row 2 opens a confirmation dialog, and cancelling it leaves the search field empty.
		click(ShadowDialog.getLatestDialog(), R.id.btnDialogCancel);
		assertEquals("", text(r, R.id.search));
		row(r, R.id.listview, 2).performClick();
		assertEquals("Do you want to assign Problem ID: 3001 to Rahul Mehta", dialogText());
		click(ShadowDialog.getLatestDialog(), R.id.btnDialogOk);
		assertEquals("Assigned Successfully", dialogText());
		// Confirming stores both the assignee's id, 203, and the name.
		assertEquals("203 Rahul Mehta", problem("3001").get("assigned_to") + " " + problem("3001").get("assigned_name"));
	}

	@Test
	public void addDiagnostics() throws Exception {
		ProblemDetails d = details("admin", "3002");
		popup(d, "Cause/Diagnostics");
		Activity c = follow(d);
		await(() -> ((ListView) c.findViewById(R.id.listViewGetActivity)).getAdapter());
		// The two existing entries come first, so the new diagnostic is read at index 2 below.
		assertEquals("[Cause, Diagnostics]", column(c, R.id.listViewGetActivity, R.id.txtActivityIncidentDate).toString());
		c.findViewById(R.id.btnPopup).performClick();
		Activity n = follow(c);
		n.findViewById(R.id.btnActivitySubmit).performClick();
		assertEquals("Enter summary and description", toast());
		// The diagnostics radio button decides the type stored with the entry.
		n.findViewById(R.id.radioDiagnostics).performClick();
		((EditText) n.findViewById(R.id.edtActivitySummary)).setText("Tunnel keepalive missing");
		((EditText) n.findViewById(R.id.edtActivitySolution)).setText("Clients send no keepalive packets.");
		n.findViewById(R.id.btnActivitySubmit).performClick();
		assertEquals("Diagnostics has been Added successfully", dialogText());
		List<Map<String, String>> all = server.store().where("cause_diagnostics", "problem_id", "3002");
		assertEquals("Diagnostics Tunnel keepalive missing admin", all.get(2).get("type") + " " + all.get(2).get("summary")
				+ " " + all.get(2).get("added_by"));
	}

	@Test
	public void readAndAddActivityNotes() throws Exception {
		ProblemDetails d = details("support", "3001");
		popup(d, "Activity Notes");
		Activity a = follow(d);
		ListView notes = (ListView) a.findViewById(R.id.listViewGetActivity);
		await(() -> notes.getAdapter());
		// The notes open through the ListView's item-click listener, not through a built row's own
		// listener.
		notes.performItemClick(null, 0, 0);
		Activity page = follow(a);
		await(() -> ((ListView) page.findViewById(R.id.listView)).getAdapter());
		// The note page shows the problem id, note id 3101, its summary, who added it, and its one
		// attached file.
		assertEquals("3001 3101 Queue trace taken Priya Nair [queue_trace.txt]", text(page, R.id.txtIncidentRequestId) + " "
				+ text(page, R.id.edtActivityID) + " " + text(page, R.id.edtActivitySummary) + " "
				+ text(page, R.id.edtActivityAddedBy) + " " + column(page, R.id.listView, R.id.txtBusiness));
		a.findViewById(R.id.btnPopup).performClick();
		Activity n = follow(a);
		n.findViewById(R.id.btnActivitySubmit).performClick();
		assertEquals("Enter summary and description", toast());
		((EditText) n.findViewById(R.id.edtActivitySummary)).setText("Queue cleared");
		((EditText) n.findViewById(R.id.edtActivitySolution)).setText("Flushed the deferred queue.");
		n.findViewById(R.id.btnActivitySubmit).performClick();
		assertEquals("Activity has been Added successfully", dialogText());
		// Index 1 is the new note, after the one already stored, so its order_type is 2.
		Map<String, String> note = server.store().where("notes", "ticket_id", "3001").get(1);
		assertEquals("2 Queue cleared Priya Nair", note.get("order_type") + " " + note.get("summary") + " " + note.get("added_by"));
	}

	@Test
	public void addAResolution() throws Exception {
		ProblemDetails d = details("support", "3002");
		popup(d, "Resolution");
		Activity r = follow(d);
		// The lambda returns the count text only once it is non-empty, so await yields the first
		// text shown.
		assertEquals("No Resolution Found", await(() -> text(r, R.id.txtCount).isEmpty() ? null : text(r, R.id.txtCount)));
		r.findViewById(R.id.btnPopup).performClick();
		Activity o = follow(r);
		o.findViewById(R.id.btnOpenResolution).performClick();
		assertEquals("Enter Summary and Description", toast());
		((EditText) o.findViewById(R.id.edtResolutionSummary)).setText("Raised the idle timeout");
		((EditText) o.findViewById(R.id.edtResolutionSolution)).setText("Set the gateway idle timeout to eight hours.");
		o.findViewById(R.id.btnOpenResolution).performClick();
		assertEquals("Resolution has been Added Successfully", dialogText());
		Map<String, String> x = server.store().where("resolutions", "ticket_id", "3002").get(0);
		// Adding a resolution also moves the problem's status to Resolved - Notified.
		assertEquals("Raised the idle timeout support Resolved - Notified", x.get("summary") + " " + x.get("login_modified")
				+ " " + problem("3002").get("status"));
	}

	@Test
	public void contactRejectsTheNewestResolution() throws Exception {
		ProblemDetails d = details("employee", "3003");
		popup(d, "Resolution");
		Activity r = follow(d);
		await(() -> ((ListView) r.findViewById(R.id.listViewViewResolSummary)).getAdapter());
		// Resolutions are listed newest first, so row 0 is the one that gets rejected.
		assertEquals("[Rolled back the update, Reinstalled the driver]",
				column(r, R.id.listViewViewResolSummary, R.id.txtResolutionSummary).toString());
		row(r, R.id.listViewViewResolSummary, 0).findViewById(R.id.rejected).performClick();
		Dialog reason = ShadowDialog.getLatestDialog();
		click(reason, R.id.btnDialogOk);
		// An empty reason is reported as an error on the text field, not as a toast.
		assertEquals("Enter Reason", ((EditText) reason.findViewById(R.id.edtIncidentDescription)).getError().toString());
		((EditText) reason.findViewById(R.id.edtIncidentDescription)).setText("Spooler stopped again");
		click(reason, R.id.btnDialogOk);
		assertEquals("Resolution Rejected", dialogText());
		// The rejected resolution is the stored row with id 3202.
		assertEquals("Resolution Rejected Spooler stopped again", problem("3003").get("status") + " "
				+ server.store().find("resolutions", "id", "3202").get("reason_rejection"));
	}

	@Test
	public void closeAProblem() throws Exception {
		popup(details("support", "3006"), "Close");
		// Problem 3006 still has an open task, so closing it is refused before any closure form
		// opens.
		assertEquals("Task must be closed before closing Problem", dialogText());
		ProblemDetails d = details("support", "3001");
		popup(d, "Close");
		Activity c = follow(d);
		Spinner reason = (Spinner) c.findViewById(R.id.spinnerReasonForClosure);
		await(() -> reason.getCount() > 1 ? true : null);
		c.findViewById(R.id.btnActivitySubmit).performClick();
		assertEquals("Select Reason For Closure", toast());
		// Position 1 is picked in each of the three closure spinners.
		for (int id : new int[] { R.id.spinnerReasonForClosure, R.id.spinnerRootCause, R.id.spinnerServiceHealthStatus }) {
			pick((Spinner) c.findViewById(id), 1);
		}
		c.findViewById(R.id.btnActivitySubmit).performClick();
		assertEquals("Problem 3001 has been Closed Successfully", dialogText());
		assertEquals("Closed", problem("3001").get("status"));
	}

	// Helpers

	private MyProblemList list(String user) {
		// The password is the user name followed by "123".
		login(user, user + "123");
		MyProblemList l = open(MyProblemList.class, new Intent());
		// The helper returns only once the open list has an adapter, so callers can read its rows
		// at once.
		await(() -> ((ListView) l.findViewById(R.id.listViewIncidentsOpen)).getAdapter());
		return l;
	}

	/** Opens the search dialog of the list with the search kind at this position (1 ID ... 4 Known Error). */
	private Dialog search(MyProblemList l, int by) {
		// Kinds run 1 ID, 2 Status, 3 Date and 4 Known Error. The dialog is the one the search
		// icon shows last.
		l.findViewById(R.id.iv_search).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		pick((Spinner) d.findViewById(R.id.spinnerSearchByProblemType), by);
		return d;
	}

	/** Presses OK and returns the ids of the list that the search loads. */
	private String afterOk(MyProblemList l, Dialog d) {
		// The adapter is kept so the wait below can tell a reloaded list from the old one. This
		// relies on each search setting a new adapter.
		ListAdapter before = ((ListView) l.findViewById(R.id.listViewIncidentsOpen)).getAdapter();
		click(d, R.id.btnDialogOk);
		await(() -> ((ListView) l.findViewById(R.id.listViewIncidentsOpen)).getAdapter() != before ? true : null);
		return column(l, R.id.listViewIncidentsOpen, R.id.txtIncidentID).toString();
	}

	/** The details of a problem, reached from the user's list, once its files are listed. */
	private ProblemDetails details(String user, String id) {
		MyProblemList l = list(user);
		List<String> ids = column(l, R.id.listViewIncidentsOpen, R.id.txtIncidentID);
		// The row is found by id. For example, "3001" sits at index 5 in [3006 … 3001].
		row(l, R.id.listViewIncidentsOpen, ids.indexOf(id)).performClick();
		// started(l) gives the Intent the row tap started, and the details screen opens with it.
		ProblemDetails d = open(ProblemDetails.class, started(l));
		// Loading is over either when the "No File" text shows or when the files list has an
		// adapter.
		await(() -> text(d, R.id.file_attched).startsWith("No File") || ((ListView) d.findViewById(R.id.listView)).getAdapter() != null
				? true : null);
		return d;
	}

	/** Opens the details popup and taps the row with this label. */
	private static void popup(ProblemDetails d, String label) {
		d.findViewById(R.id.iv_add_create).performClick();
		ListView rows = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listcity);
		List<String> labels = column(rows, R.id.txtIncidentsName);
		// The row labels are used as the failure message, so a missing label shows which rows were
		// offered before any click is made with index -1.
		assertTrue(labels.toString(), labels.contains(label));
		rows.performItemClick(null, labels.indexOf(label), 0);
	}

	private static void pick(Spinner s, int position) {
		s.setSelection(position);
		// Idling the main looper runs the selection callbacks that setSelection posts, so lists
		// that hang on this pick can start loading.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void click(Dialog d, int id) {
		d.findViewById(id).performClick();
	}

	private static View row(Activity a, int list, int i) {
		ListView l = (ListView) a.findViewById(list);
		// With a null convertView the adapter builds a fresh row, so performClick on it reaches
		// listeners the adapter set on the row itself.
		return l.getAdapter().getView(i, null, l);
	}

	private static List<String> column(Activity a, int list, int id) {
		return column((ListView) a.findViewById(list), id);
	}

	private static List<String> column(ListView l, int id) {
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < l.getAdapter().getCount(); i++) {
			texts.add(text(l.getAdapter().getView(i, null, l), id));
		}
		return texts;
	}

	private static String text(Object in, int id) {
		// Anything that is not an Activity is cast to View, so other inputs fail with a
		// ClassCastException.
		View v = in instanceof Activity ? ((Activity) in).findViewById(id) : ((View) in).findViewById(id);
		return ((TextView) v).getText().toString();
	}

	private Map<String, String> problem(String id) {
		return server.store().find("tickets", "id", id);
	}
}
