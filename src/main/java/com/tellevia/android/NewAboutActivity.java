/*
 * Shows an expandable "About" screen with four fixed sections, with the third section opened at
 * start. prepareListData must run before the adapter is built, because it creates the header list
 * and the header-to-children map that the adapter receives. An empty list of maps is passed as the
 * adapter's fourth argument. A tap on a child of group 2 opens SaveUrlAndSetUrl. Group taps return
 * false, so the list keeps its default expand and collapse behaviour.
 */
package com.tellevia.android;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NewAboutActivity extends Activity {

	ExpandableListView expListView;
	ExpandableListAdapter listAdapter;
	HashMap<String, List<String>> listDataChild;
	List<String> listDataHeader;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_about_activity);

		ActionBar bar = getActionBar();
		bar.setCustomView(R.layout.action_bar_text);
		bar.setDisplayShowTitleEnabled(false);
		bar.setDisplayShowCustomEnabled(true);

		TextView mytextView = (TextView) findViewById(R.id.mytext);
		mytextView.setText("About");

		expListView = (ExpandableListView) findViewById(R.id.LvExp);
		// Fills listDataHeader and listDataChild; before this call both are null.
		prepareListData();
		listAdapter = new ExpandableListAdapter(this, listDataHeader, listDataChild, new ArrayList<HashMap<String, String>>());

		expListView.setAdapter(listAdapter);
		// Index 2 is the "Save Url Setting" header, the same group the child-click handler routes
		// to the URL screen.
		expListView.expandGroup(2);

		expListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

			@Override
			public boolean onGroupClick(ExpandableListView parent, View v,
					int groupPosition, long id) {
				// Returning false leaves the event unconsumed, so the list still toggles the group
				// open or shut.
				return false;
			}
		});

		expListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

			@Override
			public void onGroupExpand(int groupPosition) {

			}
		});

		expListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {

			@Override
			public void onGroupCollapse(int groupPosition) {

			}
		});

		expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {

				// Only children of group 2 navigate. Children in the other three groups are
				// display-only text.
				if (groupPosition == 2) {
					Intent url_intent = new Intent(NewAboutActivity.this,
							SaveUrlAndSetUrl.class);
					// CLEAR_TOP finishes any activities above an existing SaveUrlAndSetUrl
					// instance in the task rather than stacking a second copy.
					url_intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					url_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(url_intent);
				}

				// Returns false, so the click is reported as unhandled even after navigation
				// starts.
				return false;
			}
		});
	}

	/**
	 * Builds the section titles and their child lines. Children are keyed by header text, so the
	 * four titles must stay distinct or one section's lines would overwrite another's.
	 */
	private void prepareListData() {
		listDataHeader = new ArrayList<String>();
		listDataChild = new HashMap<String, List<String>>();

		// Adding header data
		listDataHeader.add("About Application");
		listDataHeader.add("About Company");
		listDataHeader.add("Save Url Setting");
		listDataHeader.add("Supports Features");

		// Adding child data
		List<String> af = new ArrayList<String>();
		af.add("ExampleCo Suite Mobile Apps, provides an interface to ExampleCo Helpdesk(see www.exampleco.example).ITSM and ExampleCo Customer solution(see crm.exampleco.example).");

		List<String> ac = new ArrayList<String>();
		ac.add("Headquartered in Example City, ExampleCo Helpdesk Software, is a vendor for ITIL Best Practice & ISO 20000 Standards Service management (ITSM) Solutions, Service Desk, CRM, Citizen Helpdesk, EAM and support software for medium to large enterprises.ExampleCo Helpdesk is trading name of Sample Systems Ltd");

		List<String> setting = new ArrayList<String>();
		setting.add("Save Server Url,which server you want to connect.");

		List<String> apfp = new ArrayList<String>();
		apfp.add("* Following test accounts can be used:- \n  User Name:  employee\n  Password: <password>\n  User Name: support\n  Password: <password>");
		apfp.add("* Dashboards");
		apfp.add("* All essential Service Desk Operations for employees, customers and support agents: displaying, creating, responding, leaving notes, providing resolutions  and closing tickets.");
		apfp.add("* Managers can make approvals of service requests.");
		apfp.add("* Integrates with ExampleCo Workflow Engine, for ticket escalations.");

		// Headers and child lists are paired by index here: header 0 gets af, header 1 gets ac,
		// and so on.
		listDataChild.put(listDataHeader.get(0), af); // Header, Child data
		listDataChild.put(listDataHeader.get(1), ac);
		listDataChild.put(listDataHeader.get(2), setting);
		listDataChild.put(listDataHeader.get(3), apfp);

	}
}
