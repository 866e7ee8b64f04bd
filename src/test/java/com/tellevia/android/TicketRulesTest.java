package com.tellevia.android;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.Spinner;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

/** Rules of the shared ticket operations: reassignment and closure, through the app's screens. */
public class TicketRulesTest extends ServerTest {

	/** Logs in as support and makes a stored incident the current one, as NewMyIncident does. */
	private Map<String, String> currentIncident() {
		login("support", "support123");
		Map<String, String> t = new HashMap<String, String>(Map.of("id", "1901", "order_type", "1", "status", "InProgress"));
		server.store().rows("tickets").add(t);
		RuntimeEnvironment.getApplication().getSharedPreferences("Inc_ID", Context.MODE_PRIVATE).edit()
				.putString("spf_Inc_ID_Save", "1901").putString("spf_Inc_Status_Save", "InProgress").commit();
		return t;
	}

	@Test
	public void reassigningSetsTheAssociateAndStatusAssigned() {
		Map<String, String> t = currentIncident();
		Activity screen = open(IncidentReAssigned.class, new Intent());
		final ListView list = (ListView) screen.findViewById(R.id.listview);
		await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
		list.getAdapter().getView(2, null, list).performClick();
		assertEquals("Do you want to assign Incident ID: 1901 to Rahul Mehta", dialogText());
		ShadowDialog.getLatestDialog().findViewById(R.id.btnDialogOk).performClick();
		assertEquals("Assigned Successfully", dialogText());
		assertEquals("203 Rahul Mehta Assigned 2", t.get("assigned_to") + " " + t.get("assigned_name") + " "
				+ t.get("status") + " " + t.get("status_code"));
	}

	@Test
	public void closureNeedsAllThreeChoicesThenClosesTheTicket() {
		Map<String, String> t = currentIncident();
		Activity screen = open(AllTicketClosure.class, new Intent().putExtra("AllClosure", "Incident"));
		final Spinner reason = (Spinner) screen.findViewById(R.id.spinnerReasonForClosure);
		Spinner root = (Spinner) screen.findViewById(R.id.spinnerRootCause);
		await(() -> reason.getAdapter() != null && reason.getAdapter().getCount() == 4);
		reason.setSelection(2);
		root.setSelection(3);
		screen.findViewById(R.id.btnActivitySubmit).performClick();
		assertEquals("Select Service Health Status", toast());
		((Spinner) screen.findViewById(R.id.spinnerServiceHealthStatus)).setSelection(1);
		screen.findViewById(R.id.btnActivitySubmit).performClick();
		assertEquals("Incident 1901 has been Closed Successfully", dialogText());
		assertEquals("Closed 20 2 3 1", t.get("status") + " " + t.get("status_code") + " " + t.get("closure_reason") + " "
				+ t.get("root_cause") + " " + t.get("health_status"));
	}
}
