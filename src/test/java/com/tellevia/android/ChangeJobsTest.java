/*
 * Drives the change screens end to end under Robolectric against the server that ServerTest
 * provides, checking both what the screens show and the rows the server's store holds afterwards.
 * Each test logs in as a seed user, opens a screen with open, and moves on with follow to the
 * activity that the previous screen started. The helpers wrap the steps that repeat: details logs
 * in and taps a list row, popup opens the details menu and taps a row after checking its label,
 * pick selects a spinner entry by its shown text, and text and assertRows poll until the screen
 * has loaded. Screens load asynchronously, so the checks go through await and the main looper is
 * idled after selections.
 */
package com.tellevia.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.tellevia.advance.incident.utils.IncidentsGetServicingTeam;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Change jobs against the stand-in server. */
public class ChangeJobsTest extends ServerTest {

	/**
	 * The employee sees three changes, highest id first. An OK with an empty value is refused with
	 * a toast; searching by the value 4002 leaves one row, and a second search by status position
	 * 12 leaves 4001 alone.
	 */
	@Test
	public void listSearchAndViewDetails() throws Exception {
		login("employee", "employee123");
		MyChangeList list = open(MyChangeList.class, null);
		assertRows(list, "[4004, 4002, 4001]");
		// Search-by position 1 is the choice that needs a typed id, as the toast on the empty OK
		// shows.
		Dialog search = search(list, 1, 0);
		search.findViewById(R.id.btnDialogOk).performClick();
		assertEquals("Please Enter Ticket ID", toast());
		((EditText) search.findViewById(R.id.edtValueSearch)).setText("4002");
		search.findViewById(R.id.btnDialogOk).performClick();
		assertRows(list, "[4002]");
		// Position 2 searches by the chosen status, and status position 12 matches only change
		// 4001 among the employee's changes.
		search(list, 2, 12).findViewById(R.id.btnDialogOk).performClick();
		assertRows(list, "[4001]");
		// The row is opened through its own click listener, so the list screen builds the intent
		// for the details.
		Activity details = row(list, "4001");
		// text polls until the field is not empty, so these checks wait for the details to load.
		assertEquals("Approval Pending", text(details, R.id.ResolutionIncidentStatus));
		assertEquals("VPN Access", text(details, R.id.ResolutionServicess));
		assertEquals("Anita Rao", text(details, R.id.ResolutionIncidentUserType));
	}

	@Test
	public void createChange() throws Exception {
		login("employee", "employee123");
		ChangeManagementCreate create = open(ChangeManagementCreate.class, null);
		((EditText) create.findViewById(R.id.edtIncidentSummary)).setText("Add a VPN concentrator");
		// A team on its own is not enough: sending then asks for the change type.
		pick(create, R.id.spinnerRootCause, "Network Operations");
		create.findViewById(R.id.btnCreateServiceReqSend).performClick();
		assertEquals("Select Change Type", toast());
		pick(create, R.id.spinnerChangeType, "Standard");
		pick(create, R.id.spinnerChangeCategory, "Minor");
		pick(create, R.id.spinnerManagingGroup, "Network Support Group");
		pick(create, R.id.spinnerRootCause, "Network Operations");
		pick(create, R.id.spinnerCategory, "Network");
		pick(create, R.id.spinnerServicesType, "Connectivity");
		pick(create, R.id.spinnerServicesItems, "Wireless Access");
		assertEquals("Service Item does not have rules. Cannot Create Change", dialogText());
		// The button stays off while the picked item has no rules, so the user cannot send this
		// change.
		assertFalse(create.findViewById(R.id.btnCreateServiceReqSend).isEnabled());
		pick(create, R.id.spinnerServicesItems, "VPN Access");
		// The button comes back on asynchronously after the new item is picked, so the test waits
		// for it rather than clicking straight away.
		await(() -> create.findViewById(R.id.btnCreateServiceReqSend).isEnabled());
		((EditText) create.findViewById(R.id.edtIncidentSummary)).setText("Add a VPN concentrator");
		create.findViewById(R.id.btnCreateServiceReqSend).performClick();
		assertEquals("Change number \n4006\nis Created", dialogText());
		Map<String, String> c = server.store().find("tickets", "id", "4006");
		// The store keeps ids, not labels: EMP1001 is the employee's code, and 46, 81, 86 and 91
		// are the ids of the picked service item, change type, category and managing group, in
		// that order.
		assertEquals("Approval Pending EMP1001 46 81 86 91", c.get("status") + " " + c.get("contact_code") + " "
				+ c.get("service_item") + " " + c.get("change_type") + " " + c.get("change_category") + " " + c.get("managing_group"));
		// EMP1002 is the manager's code, the same as the contact code the manager gets in the
		// incident tests.
		assertEquals("EMP1002", server.store().find("change_approvals", "change_id", "4006").get("approver_code"));
		// A template whose team serves no changes keeps that team.
		server.store().find("templates", "TEMPLATEID", "65").put("servicing_team", "11");
		ChangeManagementCreate next = open(ChangeManagementCreate.class, null);
		pick(next, R.id.spinnerCommonChanges, "Core switch upgrade");
		Spinner teams = next.findViewById(R.id.spinnerRootCause);
		// Waits until the team spinner holds the template's team 11 rather than some other entry.
		await(() -> ((IncidentsGetServicingTeam) teams.getSelectedItem()).getIncident_Servicing_id().equals("11"));
	}

	@Test
	public void setInProgress() throws Exception {
		Activity details = details("support", "support123", "4003");
		popup(details, 0, "Inprogress");
		assertEquals("Status Changed to Inprogress Successfully", dialogText());
		assertEquals("InProgress", server.store().find("tickets", "id", "4003").get("status"));
	}

	@Test
	public void reassign() throws Exception {
		// For the admin, the third popup row of change 4003 is Reassign, and follow gives the
		// engineer list it opens.
		Activity screen = follow(popup(details("admin", "admin123", "4003"), 2, "Reassign"));
		ListView list = screen.findViewById(R.id.listview);
		await(() -> list.getAdapter() != null);
		// getView builds a fresh row, and clicking it runs the row's own listener as a tap would.
		// Row 2 is the engineer the dialog then names.
		list.getAdapter().getView(2, null, list).performClick();
		assertEquals("Do you want to assign Change ID: 4003 to Rahul Mehta", dialogText());
		ShadowDialog.getLatestDialog().findViewById(R.id.btnDialogOk).performClick();
		assertEquals("Assigned Successfully", dialogText());
		assertEquals("Rahul Mehta", server.store().find("tickets", "id", "4003").get("assigned_name"));
	}

	@Test
	public void standardApproval() throws Exception {
		Activity auth = follow(popup(details("manager", "manager123", "4001"), 0, "Authorization"));
		ListView list = auth.findViewById(R.id.listViewServiceRequestAuth);
		await(() -> list.getAdapter() != null);
		View step = list.getAdapter().getView(0, null, list);
		assertEquals("Waiting For Approval", ((TextView) step.findViewById(R.id.txtWorkflowStatus)).getText().toString());
		auth.findViewById(R.id.btnServiceRequestAuthSubmit).performClick();
		assertEquals("Enter Comment", toast());
		((EditText) auth.findViewById(R.id.edtServiceRequestAuthRemarks)).setText("Fine with the window");
		((Spinner) auth.findViewById(R.id.spinnerServiceRequestApprovel)).setSelection(1, false);
		// Choosing position 1 makes the screen load the reasons for rejection, and the four
		// entries arrive later, so the test waits for them.
		await(() -> ((Spinner) auth.findViewById(R.id.spinnerReasonForRejection)).getCount() == 4);
		// Idling runs the selection listener before submit, so the screen knows rejection is
		// chosen.
		idle();
		auth.findViewById(R.id.btnServiceRequestAuthSubmit).performClick();
		assertEquals("Select Reason For Rejection", toast());
		((Spinner) auth.findViewById(R.id.spinnerServiceRequestApprovel)).setSelection(0, false);
		idle();
		auth.findViewById(R.id.btnServiceRequestAuthSubmit).performClick();
		assertEquals("Approval Accepted", dialogText());
		assertEquals("CAB Approval Pending", server.store().find("tickets", "id", "4001").get("status"));
		assertEquals("Waiting For Approval", server.store().find("cab_approvals", "aprv_id", "1").get("status"));
	}

	@Test
	public void cabApproval() throws Exception {
		Activity auth = follow(popup(details("manager", "manager123", "4002"), 0, "Authorization"));
		ListView list = auth.findViewById(R.id.listViewServiceRequestAuth);
		await(() -> list.getAdapter() != null);
		auth.findViewById(R.id.cabApproval).performClick();
		View step = list.getAdapter().getView(0, null, list);
		// The sequence and the action text are read from one freshly built row and joined with a
		// space.
		assertEquals("#2 Waiting For Approval", ((TextView) step.findViewById(R.id.txtApproverlSequence)).getText() + " "
				+ ((TextView) step.findViewById(R.id.txtAction)).getText());
		((EditText) auth.findViewById(R.id.edtServiceRequestAuthRemarks)).setText("Approved by the board");
		idle();
		auth.findViewById(R.id.btnServiceRequestAuthSubmit).performClick();
		assertEquals("Approval Accepted", dialogText());
		assertEquals("Approved", server.store().find("tickets", "id", "4002").get("status"));
		assertEquals("Approved by the board", server.store().find("cab_approvals", "aprv_id", "2").get("remarks"));
	}

	@Test
	public void addCabNote() throws Exception {
		Activity notes = follow(popup(details("support", "support123", "4004"), 1, "CAB Notes"));
		ListView list = notes.findViewById(R.id.listViewGetActivity);
		await(() -> list.getAdapter() != null);
		// The view argument is null, so the list's item listener has to work from the position
		// alone.
		list.performItemClick(null, 0, 0);
		Activity note = follow(notes);
		assertEquals("Rollout window agreed", ((EditText) note.findViewById(R.id.edtActivitySummary)).getText().toString());
		ListView files = note.findViewById(R.id.listView);
		await(() -> files.getAdapter() != null);
		assertEquals("cab_minutes.jpg", ((TextView) files.getAdapter().getView(0, null, files).findViewById(R.id.txtBusiness)).getText());
		// The add button sits on the notes list, so follow(notes) gives the form it started, not
		// the note opened before.
		notes.findViewById(R.id.btnPopup).performClick();
		Activity create = follow(notes);
		create.findViewById(R.id.btnActivitySubmit).performClick();
		assertEquals("Enter summary and description", toast());
		((EditText) create.findViewById(R.id.edtActivitySummary)).setText("Backout tested");
		((EditText) create.findViewById(R.id.edtActivitySolution)).setText("The backout plan was rehearsed on staging.");
		create.findViewById(R.id.btnActivitySubmit).performClick();
		assertEquals("CAB Notes has been Added successfully", dialogText());
		Map<String, String> n = server.store().find("notes", "summary", "Backout tested");
		assertEquals("4004 3 Priya Nair", n.get("ticket_id") + " " + n.get("order_type") + " " + n.get("added_by"));
	}

	@Test
	public void closeWithCompletionNotes() throws Exception {
		popup(details("support", "support123", "4004"), 2, "Close");
		assertEquals("Task must be closed before closing Change", dialogText());
		Activity notes = follow(popup(details("support", "support123", "4003"), 2, "Close"));
		notes.findViewById(R.id.btnOpenResolution).performClick();
		assertEquals("Enter summary and description.", toast());
		((EditText) notes.findViewById(R.id.edtResolutionSummary)).setText("Switch replaced");
		((EditText) notes.findViewById(R.id.edtResolutionSolution)).setText("The spare switch now carries the traffic.");
		notes.findViewById(R.id.btnOpenResolution).performClick();
		assertEquals("Completion Notes has been Added successfully", dialogText());
		// OK on the success dialog starts the change list, which started(notes) then reads.
		ShadowDialog.getLatestDialog().findViewById(R.id.btnDialogOk).performClick();
		assertEquals(MyChangeList.class.getName(), started(notes).getComponent().getClassName());
		assertEquals("Closed", server.store().find("tickets", "id", "4003").get("status"));
		Map<String, String> r = server.store().find("resolutions", "ticket_id", "4003");
		assertEquals("3 Switch replaced", r.get("order_type") + " " + r.get("summary"));
	}

	@Test
	public void viewCompletionNotes() throws Exception {
		Activity notes = follow(popup(details("admin", "admin123", "4005"), 2, "Completion Notes"));
		ListView list = notes.findViewById(R.id.listViewViewResolSummary);
		await(() -> list.getAdapter() != null);
		list.performItemClick(null, 0, 0);
		Activity note = follow(notes);
		assertEquals("Certificates renewed support", ((EditText) note.findViewById(R.id.edtActivitySummary)).getText() + " "
				+ ((EditText) note.findViewById(R.id.edtActivityAddedBy)).getText());
		assertEquals("Completion Note Details", text(note, R.id.mytext));
	}

	/**
	 * Runs every task queued on Robolectric's paused main looper, so selection and click listeners
	 * posted there have run before the next step.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Polls until the view shows text. An empty text is mapped to null so the wait goes on, so the
	 * result is the first non-empty value.
	 */
	private static String text(Activity a, int id) {
		return await(() -> {
			String t = ((TextView) a.findViewById(id)).getText().toString();
			return t.isEmpty() ? null : t;
		});
	}

	/** Waits until the change list shows these ids. */
	private static void assertRows(Activity a, String ids) {
		ListView l = a.findViewById(R.id.listViewIncidentsOpen);
		await(() -> {
			List<String> texts = new ArrayList<String>();
			for (int i = 0; l.getAdapter() != null && i < l.getAdapter().getCount(); i++) {
				TextView t = l.getAdapter().getView(i, null, l).findViewById(R.id.txtIncidentID);
				if (t != null) {
					texts.add(t.getText().toString());
				}
			}
			return texts.toString().equals(ids);
		});
	}

	/** Opens the list's search dialog and picks "search by" and status positions. */
	private static Dialog search(Activity list, int by, int status) {
		list.findViewById(R.id.iv_search).performClick();
		Dialog search = ShadowDialog.getLatestDialog();
		((Spinner) search.findViewById(R.id.spinnerSearchBy)).setSelection(by, false);
		((Spinner) search.findViewById(R.id.spinnerSearchStatusType)).setSelection(status, false);
		// Both spinners' listeners have to run before OK is pressed, or the dialog still holds the
		// old choices.
		idle();
		return search;
	}

	/** Taps the list row of the change, as MyChangeList's row listener handles it, and opens the details. */
	private Activity row(MyChangeList list, String id) throws Exception {
		ListView l = list.findViewById(R.id.listViewIncidentsOpen);
		await(() -> {
			for (int i = 0; l.getAdapter() != null && i < l.getAdapter().getCount(); i++) {
				View v = l.getAdapter().getView(i, null, l);
				TextView t = v.findViewById(R.id.txtIncidentID);
				if (t != null && t.getText().toString().equals(id)) {
					return v.performClick();
				}
			}
			return null;
		});
		// follow gives the details activity that the row click started.
		return follow(list);
	}

	/**
	 * Waits for the status field, so a popup opened afterwards acts on details that have loaded.
	 */
	private Activity details(String user, String password, String id) throws Exception {
		login(user, password);
		Activity details = row(open(MyChangeList.class, null), id);
		text(details, R.id.ResolutionIncidentStatus);
		return details;
	}

	/** Opens the details popup, checks the label of the row and taps it. */
	private static Activity popup(Activity details, int row, String label) {
		details.findViewById(R.id.iv_add_create).performClick();
		ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.listcity);
		assertEquals(label, ((TextView) list.getAdapter().getView(row, null, list).findViewById(R.id.txtIncidentsName)).getText());
		// Position and id are both the row index, as a real tap on that row would give them.
		list.performItemClick(null, row, row);
		return details;
	}

	/** Selects the row with this label as a user does; the screen's listener runs. */
	private static void pick(Activity a, int spinnerId, String label) {
		Spinner s = await(() -> {
			Spinner sp = a.findViewById(spinnerId);
			Adapter ad = sp.getAdapter();
			for (int i = 0; ad != null && i < ad.getCount(); i++) {
				if (label.equals(((TextView) ad.getView(i, null, sp).findViewById(R.id.txtBusiness)).getText().toString())) {
					sp.setSelection(i, false);
					return sp;
				}
			}
			return null;
		});
		idle();
		settle();
		assertEquals(label, ((TextView) s.getSelectedView().findViewById(R.id.txtBusiness)).getText().toString());
	}
}
