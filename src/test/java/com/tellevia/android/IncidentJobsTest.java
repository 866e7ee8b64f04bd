/*
 * Drives the incident screens the way a user reaches them: login, the ITSM module grid, the
 * incident list, the details, and the screens their popup opens. Each test checks what the screens
 * show and what the server's store holds afterwards. The helpers log in a seed user and open that
 * user's list, read incident ids from the adapter items, open details by tapping a row and opening
 * the intent it started, and read or tap the labelled rows of the details popup. A picture is
 * attached through a registered content provider that answers a gallery pick with the path of a
 * real JPEG file. Lists and texts load asynchronously, so most checks wait with await.
 */
package com.tellevia.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.tellevia.advance.incident.utils.IncidentsGetServicingTeam;
import com.tellevia.advance.incident.utils.IncidentsOpenDetails;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/** Incident jobs through the app's screens. */
public class IncidentJobsTest extends ServerTest {

	// ---- jobs, as the program reaches them: login, ITSM, Incident Management ----

	@Test
	public void listFilterAndPullToRefresh() {
		// The employee's six incidents come highest id first.
		NewMyIncident list = list("employee");
		assertEquals(Arrays.asList("1008", "1007", "1005", "1003", "1002", "1001"), ids(list));
		EditText search = list.findViewById(R.id.search);
		search.setText("PRINTER");
		// The search text narrows the rows to 1003 alone.
		assertEquals(Arrays.asList("1003"), ids(list));
		// Removing 1008 from the store means a reload shows as five rows instead of six.
		server.store().rows("tickets").remove(incident("1008"));
		View rows = list.findViewById(R.id.listViewIncidentsOpen);
		// A down at y 5 and an up at y 900, both at x 10, form a pull down the list. The move in
		// between is dispatched as part of the same gesture.
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP }) {
			rows.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, action == MotionEvent.ACTION_DOWN ? 5 : 900, 0));
		}
		// The refresh clears the search text, and the list then reloads with one row fewer.
		assertEquals("", search.getText().toString());
		await(() -> ids(list).size() == 5);
	}

	@Test
	public void searchByIdStatusAndDate() {
		NewMyIncident list = list("employee");
		Dialog d = search(list, 1);
		// toastOf resets the recorded toasts before clicking, so an earlier toast cannot be read
		// as this one.
		assertEquals("Please Enter Ticket ID", toastOf(d.findViewById(R.id.btnDialogOk)));
		((EditText) d.findViewById(R.id.edtValueSearch)).setText("1003");
		d.findViewById(R.id.btnDialogOk).performClick();
		await(() -> ids(list).equals(Arrays.asList("1003")));
		d = search(list, 1); // a status picked while searching by ID counts once Status is chosen
		select(d.findViewById(R.id.spinnerSearchStatusType), 3);
		select(d.findViewById(R.id.spinnerSearchBy), 2);
		d.findViewById(R.id.btnDialogOk).performClick();
		await(() -> ids(list).equals(Arrays.asList("1002")));
		// Searching by status with no status picked is refused with a toast.
		d = search(list, 2);
		assertEquals("Please select status", toastOf(d.findViewById(R.id.btnDialogOk)));
		select(d.findViewById(R.id.spinnerSearchStatusType), 3);
		d.findViewById(R.id.btnDialogOk).performClick();
		await(() -> ids(list).equals(Arrays.asList("1002")));
		// Search by date needs both ends. With only the from date picked the toast asks for both,
		// and the full range then matches 1005 and 1003.
		d = search(list, 3);
		pick(d, R.id.imgFromDate, 2024, 0, 1);
		assertEquals("Please select From Date & To Date", toastOf(d.findViewById(R.id.btnDialogOk)));
		pick(d, R.id.imgToDate, 2024, 1, 10);
		d.findViewById(R.id.btnDialogOk).performClick();
		await(() -> ids(list).equals(Arrays.asList("1005", "1003")));
	}

	@Test
	public void detailsShowFieldsFilesAndTheStatusPopup() {
		NewMyIncident list = list("employee");
		IncidentDetails d = details(list, "1002");
		// The fields are joined with bars, so one assertion checks summary, service, user type and
		// assignee together.
		assertEquals("Outlook cannot connect to mailbox|Email Access|Anita Rao|Priya Nair", text(d, R.id.ResolutionIncidentSummary)
				+ "|" + text(d, R.id.ResolutionServicess) + "|" + text(d, R.id.ResolutionIncidentUserType) + "|"
				+ text(d, R.id.ResolutionIncidentAssignedTo));
		// The files list shows the name of each attachment.
		await(() -> rows(d.findViewById(R.id.listView)).equals(Arrays.asList("outlook_error.jpg")));
		// These are the employee's popup rows for an incident in this state.
		assertEquals(Arrays.asList("Resolution", "Activity Notes", "Close"), popup(d));
		// For 1008 the popup button is hidden, so no action can be chosen there.
		assertEquals(View.GONE, details(list, "1008").findViewById(R.id.iv_add_create).getVisibility());
	}

	@Test
	public void createIncidentWithAnImageAfterAnUntouchedTeam() throws Exception {
		IncidentCreate c = create("employee");
		assertEquals("Select Servicing Team", toastOf(c.findViewById(R.id.btnCreateIncidentSend)));
		for (int id : new int[] { R.id.spinnerRootCause, R.id.spinnerCategory, R.id.spinnerServicesType, R.id.spinnerServicesItem }) {
			Spinner s = c.findViewById(id);
			await(() -> s.getAdapter() != null && s.getAdapter().getCount() > 1);
			select(s, 1);
		}
		((EditText) c.findViewById(R.id.edtIncidentSummary)).setText("Docking station not detected");
		attachImage(c);
		// A click on the attach area while a picture is attached removes it, which the label
		// shows.
		c.findViewById(R.id.llAttachImage).performClick();
		assertEquals("Attach Image", text(c, R.id.txtFileName));
		attachImage(c);
		assertEquals("Remove Image", text(c, R.id.txtFileName));
		c.findViewById(R.id.btnCreateIncidentSend).performClick();
		assertEquals("Incident number \n1009\nis Created", dialogText());
		Map<String, String> t = incident("1009");
		assertEquals("Docking station not detected Open EMP1001 41 Laptop Repair", t.get("summary") + " " + t.get("status")
				+ " " + t.get("contact_code") + " " + t.get("service_item") + " " + t.get("service_name"));
		assertEquals("1 desk.jpg", attachment("1009", "1").get("file_type") + " " + attachment("1009", "1").get("file_name"));
		// The next form, whose lists fail to load, does not pass on the ids picked above.
		server.stop();
		IncidentCreate next = open(IncidentCreate.class, c.getIntent());
		((EditText) next.findViewById(R.id.edtIncidentSummary)).setText("Monitor flickers");
		// settle lets the failed loads finish before the send is tried.
		settle();
		assertEquals("Select Servicing Team", toastOf(next.findViewById(R.id.btnCreateIncidentSend)));
	}

	@Test
	public void createIncidentFromACommonTemplate() {
		IncidentCreate c = create("manager");
		// Template position 1 fills the summary and the other fields, so the send needs no further
		// picks.
		select(c.findViewById(R.id.spinnerCommonIncidents), 1);
		await(() -> text(c, R.id.edtIncidentSummary).equals("Laptop does not start"));
		c.findViewById(R.id.btnCreateIncidentSend).performClick();
		assertEquals("Incident number \n1009\nis Created", dialogText());
		assertEquals("Laptop Repair EMP1002 11", incident("1009").get("service_name") + " "
				+ incident("1009").get("contact_code") + " " + incident("1009").get("servicing_team"));
		// The list is highest id first, so the new incident heads the manager's list.
		assertEquals("1009", ids(list("manager")).get(0));
		// A template whose team serves no incidents keeps that team.
		server.store().find("templates", "TEMPLATEID", "61").put("servicing_team", "14");
		IncidentCreate next = create("manager");
		select(next.findViewById(R.id.spinnerCommonIncidents), 1);
		await(() -> text(next, R.id.edtIncidentSummary).equals("Laptop does not start"));
		Spinner teams = next.findViewById(R.id.spinnerRootCause);
		// The team spinner holds the template's team 14 rather than its first entry.
		assertEquals("14", ((IncidentsGetServicingTeam) teams.getSelectedItem()).getIncident_Servicing_id());
	}

	@Test
	public void suggestedArticleOfTheServiceItem() throws Exception {
		IncidentCreate c = create("employee");
		select(c.findViewById(R.id.spinnerCommonIncidents), 2);
		assertEquals("There is a Knowledge Article available for this service item, Please refer.", dialogText());
		ShadowDialog.getLatestDialog().findViewById(R.id.btnDialogOk).performClick();
		Activity articles = follow(c);
		ListView l = articles.findViewById(R.id.listViewKnowledgeSearch);
		// allText joins a row's texts, so the id and the title run together.
		await(() -> rows(l).equals(Arrays.asList("601Printer is not printing")));
		l.getAdapter().getView(0, null, l).performClick();
		Activity article = follow(articles);
		await(() -> text(article, R.id.edtKnowledgeResolution).equals("Clear the print queue and restart the printer."));
	}

	@Test
	public void supportSetsAnAssignedIncidentInProgress() throws Exception {
		IncidentDetails d = details(list("support"), "1001");
		// The support user's popup offers InProgress on an assigned incident, and tapping it
		// changes the status at once.
		assertEquals(Arrays.asList("InProgress", "Activity Notes", "Close"), choose(d, "InProgress"));
		assertEquals("Status Changed to Inprogress Successfully", dialogText());
		ShadowDialog.getLatestDialog().findViewById(R.id.btnDialogOk).performClick();
		// After OK the details screen is started again, and follow gives the new instance.
		IncidentDetails again = (IncidentDetails) follow(d);
		await(() -> text(again, R.id.ResolutionIncidentStatus).equals("InProgress"));
		// In the store, InProgress is status code 3.
		assertEquals("3", incident("1001").get("status_code"));
	}

	@Test
	public void adminReassignsAnAssignedIncident() throws Exception {
		IncidentDetails d = details(list("admin"), "1001");
		// For the admin the popup also offers Reassign, placed second.
		assertEquals(Arrays.asList("InProgress", "Reassign", "Activity Notes", "Close"), choose(d, "Reassign"));
		Activity reassign = follow(d);
		ListView l = reassign.findViewById(R.id.listview);
		// Four engineers are listed, and row 2 is the one the dialog then names.
		await(() -> rows(l).size() == 4);
		l.getAdapter().getView(2, null, l).performClick();
		assertEquals("Do you want to assign Incident ID: 1001 to Rahul Mehta", dialogText());
		ShadowDialog.getLatestDialog().findViewById(R.id.btnDialogOk).performClick();
		assertEquals("Assigned Successfully", dialogText());
		assertEquals("Rahul Mehta", incident("1001").get("assigned_name"));
	}

	@Test
	public void viewAResolutionWithItsFiles() throws Exception {
		ListView l = resolutions("employee", "1003");
		// The view argument is null, so the item listener has to work from the position alone.
		l.performItemClick(null, 0, 0);
		// The list view's context is the screen that holds it, which is what follow needs.
		Activity page = follow((Activity) l.getContext());
		assertEquals("Resolved - Notified|Replaced the toner cartridge|support", text(page, R.id.edtActivityID) + "|"
				+ text(page, R.id.edtActivitySummary) + "|" + text(page, R.id.edtActivityAddedBy));
		await(() -> rows(page.findViewById(R.id.listView)).equals(Arrays.asList("toner_replaced.jpg")));
	}

	@Test
	public void resolveARejectedIncidentAgainWithAnImage() throws Exception {
		ListView l = resolutions("admin", "1004");
		Activity list = (Activity) l.getContext();
		list.findViewById(R.id.btnPopup).performClick();
		Activity form = follow(list);
		assertEquals("Enter Summary and Description", toastOf(form.findViewById(R.id.btnOpenResolution)));
		((EditText) form.findViewById(R.id.edtResolutionSummary)).setText("Reset the mail profile");
		((EditText) form.findViewById(R.id.edtResolutionSolution)).setText("Recreated the Outlook profile.");
		attachImage(form);
		form.findViewById(R.id.btnOpenResolution).performClick();
		assertEquals("Resolution has been Added Successfully", dialogText());
		assertEquals("Resolved - Notified", incident("1004").get("status"));
		Map<String, String> x = server.store().where("resolutions", "ticket_id", "1004").get(1);
		assertEquals("Reset the mail profile admin", x.get("summary") + " " + x.get("login_modified"));
		assertEquals("Android_desk.jpg", attachment(x.get("id"), "2").get("file_name"));
	}

	@Test
	public void contactAcceptsTheResolution() throws Exception {
		ListView l = resolutions("employee", "1003");
		// The accept button of the first resolution acts without a confirming dialog.
		l.getAdapter().getView(0, null, l).findViewById(R.id.accepted).performClick();
		assertEquals("Resolution Accepted", dialogText());
		assertEquals("Resolution Accepted", incident("1003").get("status"));
	}

	@Test
	public void contactRejectsTheResolutionWithAReason() throws Exception {
		// An OK with an empty reason puts an error on the field instead of showing a toast. With a
		// reason, the incident is rejected, its resolution count becomes 1, and resolution 1202
		// keeps the reason.
		ListView l = resolutions("employee", "1003");
		l.getAdapter().getView(0, null, l).findViewById(R.id.rejected).performClick();
		Dialog reason = ShadowDialog.getLatestDialog();
		reason.findViewById(R.id.btnDialogOk).performClick();
		EditText text = reason.findViewById(R.id.edtIncidentDescription);
		assertEquals("Enter Reason", String.valueOf(text.getError()));
		text.setText("Pages are still blank");
		reason.findViewById(R.id.btnDialogOk).performClick();
		assertEquals("Resolution Rejected", dialogText());
		assertEquals("Resolution Rejected 1", incident("1003").get("status") + " " + incident("1003").get("resolution_count"));
		assertEquals("Pages are still blank", server.store().find("resolutions", "id", "1202").get("reason_rejection"));
	}

	@Test
	public void activityNotesListAddAndOpen() throws Exception {
		// The support user opens the activity notes of 1002. The first note shows its id, author,
		// summary and text run together, and opening it lists its file. Adding a note then returns
		// to a list of two notes.
		IncidentDetails d = details(list("support"), "1002");
		choose(d, "Activity Notes");
		Activity notes = follow(d);
		ListView l = notes.findViewById(R.id.listViewGetActivity);
		await(() -> rows(l).equals(Arrays.asList("1101Priya NairChecked mailbox quotaThe mailbox is at 98 percent of its quota.")));
		l.performItemClick(null, 0, 0);
		Activity note = follow(notes);
		await(() -> rows(note.findViewById(R.id.listView)).equals(Arrays.asList("quota.png")));
		notes.findViewById(R.id.btnPopup).performClick();
		Activity form = follow(notes);
		assertEquals("Enter summary and description", toastOf(form.findViewById(R.id.btnActivitySubmit)));
		((EditText) form.findViewById(R.id.edtActivitySummary)).setText("Called the user");
		((EditText) form.findViewById(R.id.edtActivitySolution)).setText("The user will test after lunch.");
		form.findViewById(R.id.btnActivitySubmit).performClick();
		assertEquals("Activity has been Added successfully", dialogText());
		ShadowDialog.getLatestDialog().findViewById(R.id.btnDialogOk).performClick();
		// OK on the success dialog opens the notes list again, which shows the new note once it
		// has reloaded.
		ListView again = follow(form).findViewById(R.id.listViewGetActivity);
		await(() -> rows(again).size() == 2);
		assertEquals("Called the user Priya Nair", server.store().where("notes", "ticket_id", "1002").get(1).get("summary")
				+ " " + server.store().where("notes", "ticket_id", "1002").get(1).get("added_by"));
	}

	@Test
	public void closeAnIncidentUnlessATaskIsOpen() throws Exception {
		IncidentDetails d = details(list("manager"), "1006");
		assertEquals(Arrays.asList("Activity Notes", "Close"), choose(d, "Close"));
		assertEquals("Task must be closed before closing Incident", dialogText());
		d = details(list("employee"), "1005");
		choose(d, "Close");
		Activity closure = follow(d);
		for (int id : new int[] { R.id.spinnerReasonForClosure, R.id.spinnerRootCause, R.id.spinnerServiceHealthStatus }) {
			Spinner s = closure.findViewById(id);
			await(() -> s.getAdapter() != null && s.getAdapter().getCount() > 1);
			// Health status is the last choice still missing, so a submit made before it is picked
			// names it.
			if (id == R.id.spinnerServiceHealthStatus) {
				assertEquals("Select Service Health Status", toastOf(closure.findViewById(R.id.btnActivitySubmit)));
			}
			s.setSelection(1);
		}
		closure.findViewById(R.id.btnActivitySubmit).performClick();
		assertEquals("Incident 1005 has been Closed Successfully", dialogText());
		ShadowDialog.getLatestDialog().findViewById(R.id.btnDialogOk).performClick();
		Activity closed = follow(closure);
		await(() -> text(closed, R.id.ResolutionIncidentStatus).equals("Closed"));
	}

	// ---- helpers ----

	/** The incident list of a seed user (password = name + "123"), from the ITSM grid. */
	private NewMyIncident list(String user) {
		login(user, user + "123");
		Intent next = SessionJobsTest.tile(open(ITSM_Modules_New.class, null), 0);
		NewMyIncident list = open(NewMyIncident.class, next);
		await(() -> !ids(list).isEmpty());
		return list;
	}

	/**
	 * Reads the adapter's items rather than views, so rows do not need to be laid out. A missing
	 * adapter gives an empty list.
	 */
	private static List<String> ids(NewMyIncident list) {
		List<String> ids = new ArrayList<String>();
		AdapterView<?> rows = list.findViewById(R.id.listViewIncidentsOpen);
		for (int i = 0; rows.getAdapter() != null && i < rows.getAdapter().getCount(); i++) {
			ids.add(((IncidentsOpenDetails) rows.getAdapter().getItem(i)).getIncident_id());
		}
		return ids;
	}

	/** Taps the row of the incident; returns its details, loaded. */
	private IncidentDetails details(NewMyIncident list, String id) {
		ListView rows = list.findViewById(R.id.listViewIncidentsOpen);
		rows.getAdapter().getView(ids(list).indexOf(id), null, rows).performClick();
		IncidentDetails d = open(IncidentDetails.class, started(list));
		await(() -> text(d, R.id.ResolutionIncidentId).equals(id));
		return d;
	}

	/** Opens the details popup; taps the row with that label; returns the rows. */
	private static List<String> choose(Activity details, String label) {
		List<String> labels = popup(details);
		((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listcity)).performItemClick(null, labels.indexOf(label), 0);
		return labels;
	}

	private static List<String> popup(Activity details) {
		details.findViewById(R.id.iv_add_create).performClick();
		return rows(ShadowDialog.getLatestDialog().findViewById(R.id.listcity));
	}

	/** The resolution list of an incident, from its details popup. */
	private ListView resolutions(String user, String id) {
		IncidentDetails d = details(list(user), id);
		choose(d, "Resolution");
		Activity screen = open(IncidentResolutionDetails.class, started(d));
		ListView l = screen.findViewById(R.id.listViewViewResolSummary);
		await(() -> l.getAdapter() != null);
		return l;
	}

	/**
	 * The list's menu entry gives the create intent. Waiting for the team spinner's four entries
	 * means each test starts from a loaded form.
	 */
	private IncidentCreate create(String user) {
		IncidentCreate c = open(IncidentCreate.class, SessionJobsTest.menu(list(user), "Create Incident"));
		Spinner teams = c.findViewById(R.id.spinnerRootCause);
		await(() -> teams.getAdapter() != null && teams.getAdapter().getCount() == 4);
		return c;
	}

	/** Opens the list's search dialog with the search-by choice at that position. */
	private static Dialog search(Activity list, int by) {
		list.findViewById(R.id.iv_search).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		select(d.findViewById(R.id.spinnerSearchBy), by);
		return d;
	}

	/**
	 * Idling after setSelection lets the onItemSelected listener run before the next step.
	 */
	private static void select(Spinner s, int position) {
		s.setSelection(position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Picks a date with the picker behind the image button. */
	private static void pick(Dialog search, int button, int year, int month, int day) {
		search.findViewById(button).performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateDate(year, month, day);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * The toast is reset first, so a null result means this click showed no toast.
	 */
	private static String toastOf(View button) {
		ShadowToast.reset();
		button.performClick();
		return toast();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** The texts of a list's rows. */
	private static List<String> rows(ListView l) {
		List<String> rows = new ArrayList<String>();
		for (int i = 0; l.getAdapter() != null && i < l.getAdapter().getCount(); i++) {
			rows.add(SessionJobsTest.allText(l.getAdapter().getView(i, null, l)));
		}
		return rows;
	}

	/** Attaches a JPEG from the gallery: the pick comes back as Android returns it. */
	static void attachImage(Activity a) throws Exception {
		File jpg = new File(a.getFilesDir(), "desk.jpg");
		ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", jpg);
		Gallery.path = jpg.getPath();
		// Registered under the media authority, so the content URI in the result resolves to this
		// provider.
		Robolectric.setupContentProvider(Gallery.class, "media");
		a.findViewById(R.id.llAttachImage).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btnGallery).performClick();
		Intent chooser = shadowOf(a).getNextStartedActivityForResult().intent;
		byte[] picked = Files.readAllBytes(jpg.toPath());
		// The provider ignores the URI, so the trailing 7 does not matter.
		shadowOf(a).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		assertArrayEquals("the user's picture stays as it was", picked, Files.readAllBytes(jpg.toPath()));
	}

	/** The device's media store: a picked image's file path. */
	public static class Gallery extends ContentProvider {
		/**
		 * Static, so attachImage can set it before Robolectric creates the provider instance that
		 * reads it.
		 */
		static String path;

		public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
			MatrixCursor c = new MatrixCursor(new String[] { "_data" });
			c.addRow(new Object[] { path });
			return c;
		}

		public boolean onCreate() { return true; }
		public String getType(Uri uri) { return "image/jpeg"; }
		public Uri insert(Uri uri, ContentValues values) { return null; }
		public int delete(Uri uri, String selection, String[] args) { return 0; }
		public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
	}

	private Map<String, String> incident(String id) {
		return server.store().find("tickets", "id", id);
	}

	private Map<String, String> attachment(String objectId, String fileType) {
		// Returns the first attachment of the object with that file type, or null when there is
		// none. The tests use type 1 for an incident's picture and type 2 for a resolution's.
		for (Map<String, String> a : server.store().where("attachments", "object_id", objectId)) {
			if (a.get("file_type").equals(fileType)) {
				return a;
			}
		}
		return null;
	}
}
