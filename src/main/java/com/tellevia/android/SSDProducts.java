/*
 * Builds a home screen from the static module permission rows in
 * HanldlerSSDModuleSecurity.moduleHashMap. It may append an ITSM product row, records the list
 * index of each known module and product name, and keeps rows whose product_permission is "1" and
 * permission is "0". Those rows become drawer groups in sendData and grid tiles in dataArrayText
 * and dataArrayImage. sideMenuClass and gridViewClass then attach adapters whose click handlers
 * start other activities or show toasts. The static arrayProductHashMap is cleared and refilled on
 * each creation, and swipes and the action bar button both toggle one drawer that exists only once
 * sideMenuClass has run.
 */
package com.tellevia.android;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tellevia.advance.incident.XmlHandler.HanldlerSSDModuleSecurity;
import com.tellevia.advance.incident.utils.ITSMProductSideMenu;
import com.tellevia.advance.incident.utils.SSDModuleSecurity;
import com.navdrawer.SimpleSideDrawer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class SSDProducts extends Activity {

	Dialog dialog_att;

	ExpandableListView expListView;

	/**
	 * Drawer groups in display order; Home is always first, followed by one group per permitted
	 * ITSM module, and each child label is matched by text in the child click handler.
	 */
	ArrayList<ITSMProductSideMenu> sendData;

	SimpleSideDrawer slide_me;

	Button btn_drawer, escalation, queries, newsfeed, servicerquest;

	private GestureDetector gestureDetector;

	TextView txtUsername, txtUserRole;
	LinearLayout llusername;
	ImageView image_logo;
	String strUserName, TELLEVIA_User_Type;

	/**
	 * Shared by every instance and readable from other classes; onCreate clears it and adds one
	 * map per permitted product, keyed "itsm" with the module name as value.
	 */
	public static ArrayList<HashMap<String, String>> arrayProductHashMap = new ArrayList<HashMap<String, String>>();

	public List<SSDModuleSecurity> moduleSecurity = new ArrayList<SSDModuleSecurity>();

	SharedPreferences sp_emp_name, sp_news_feed;

	/**
	 * List indices in moduleHashMap of the product rows ITSM, SACM, GRC, CRM, Administration and
	 * Reports, in that order; a name that is not found leaves its index at the int default of 0,
	 * so row 0 is read in its place.
	 */
	int positon1, positon2, positon3, positon4, positon5, positon6;
	/**
	 * Same as above for the module rows Incident, Request Fulfillment, Problem, Change, Release,
	 * Knowledge and Dashboard.
	 */
	int pos1, pos2, pos3, pos4, pos5, pos6, pos7;

	private ArrayList<ITSMProductSideMenu> itsm_product = new ArrayList<ITSMProductSideMenu>();

	ITSMProductSideMenu itsm1, itsm2, itsm3, itsm4, itsm5, itsm6, itsm7;

	ArrayList<ITSMProductSideMenu> data = new ArrayList();

	/**
	 * Parallel lists: entry i of each gives the label and icon of grid tile i, since both are
	 * always added together, and the grid click reads the label to choose a screen.
	 */
	List<String> dataArrayText = new ArrayList<String>();
	List<Integer> dataArrayImage = new ArrayList<Integer>();

	/**
	 * Kept in the same order as imageId below, so index i of both arrays names the same product.
	 */
	private int[] image_text = { 
			R.string.itsm, R.string.sacm, R.string.grc, R.string.crm,
			R.string.admin, R.string.reports 
	};

	private int[] imageId = {
			R.drawable.ssd_itsm_icon, R.drawable.ssd_sacm_icon,
			R.drawable.ssd_grc_icon, R.drawable.ssd_crm_icon,
			R.drawable.ssd_admin_icon, R.drawable.ssd_report_icon 
	};

	private GridView gridview;

	TextView newsfeedtitle;
	String strNewsFeedTitle, strTitle;
	int imageIcon;

	int lastExpandedPosition = 0;

	/**
	 * Group expanded when the drawer is built; 0 is the Home group, which sendData always holds.
	 */
	int firstPosition = 0;
	/**
	 * Becomes "Show" when a Dashboard row with permission "0" is found, which adds a Dashboard
	 * child under Home.
	 */
	String hideDashboard = "Hide";

	/**
	 * Builds the side menu and the product grid from the module security data
	 */
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.product_grid_view);

		customActionBar();

		// Diagonal in inches from pixel size over dots per inch on each axis; for example 1200 by
		// 1920 pixels at 240 dpi gives 5 by 8 inches, and √89 ≈ 9.4, so the "Tablet 7" toast
		// shows; below 7 inches no toast shows.
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;
		int height = dm.heightPixels;
		float wi = width / dm.xdpi;
		float hi = height / dm.ydpi;
		double screenInches = Math.sqrt(wi * wi + hi * hi);
		if (screenInches >= 10) {
			Toast.makeText(getApplicationContext(), "Tablet 10",
					Toast.LENGTH_LONG).show();
		} else if (screenInches >= 7) {
			Toast.makeText(getApplicationContext(), "Tablet 7",
					Toast.LENGTH_LONG).show();
		}

		// Both preference values fall back to "iit" when nothing was saved, and both are shown
		// with a leading space in the header.
		SharedPreferences sharedpreferences = getSharedPreferences(
				"TELLEVIA_USERTYPE", Context.MODE_PRIVATE);

		TELLEVIA_User_Type = sharedpreferences.getString("TELLEVIA_USERTYPE_SAVE",
				"iit");

		Log.i("Role:", TELLEVIA_User_Type);

		sp_emp_name = getSharedPreferences("USERNAME", MODE_PRIVATE);

		strUserName = sp_emp_name.getString("USERNAME_SAVE", "iit");

		Log.i("USERNAME:", strUserName);

		txtUsername = (TextView) findViewById(R.id.txtUsername);
		txtUserRole = (TextView) findViewById(R.id.txtUsernameRole);
		image_logo = (ImageView) findViewById(R.id.image_ssd);
		llusername = (LinearLayout) findViewById(R.id.llUsername);

		txtUsername.setText(" " + strUserName);
		txtUserRole.setText(" " + TELLEVIA_User_Type);

		// Add an ITSM product entry once any ITSM module is licensed
		for (int i = 0; HanldlerSSDModuleSecurity.moduleHashMap.size() > i; i++) {
			if (HanldlerSSDModuleSecurity.moduleHashMap.get(i)
					.get("product_permission").equalsIgnoreCase("1")) {
				// The scan stops at the first row with product_permission "1" whose module is one
				// of these five; Knowledge and Dashboard rows do not trigger the ITSM row.
				if ((HanldlerSSDModuleSecurity.moduleHashMap.get(i)
						.get("module").equalsIgnoreCase("Incident"))
						|| (HanldlerSSDModuleSecurity.moduleHashMap.get(i)
								.get("module")
								.equalsIgnoreCase("Request Fulfillment"))
						|| (HanldlerSSDModuleSecurity.moduleHashMap.get(i)
								.get("module").equalsIgnoreCase("Problem"))
						|| (HanldlerSSDModuleSecurity.moduleHashMap.get(i)
								.get("module").equalsIgnoreCase("Change"))
						|| (HanldlerSSDModuleSecurity.moduleHashMap.get(i)
								.get("module").equalsIgnoreCase("Release"))) {
					// HashMap equality compares content, so the contains check below finds an
					// earlier row with the same three pairs even though it is a different object.
					HashMap<String, String> val = new HashMap<String, String>();
					val.put("permission", "0");
					val.put("product_permission", "1");
					val.put("module", "ITSM");
					// The list is static and outlives this activity, so the row is appended only
					// once, not again on every creation.
					if (!HanldlerSSDModuleSecurity.moduleHashMap.contains(val)) {
						HanldlerSSDModuleSecurity.moduleHashMap.add(val);
					}
					break;
				}
			}
		}

		// Every value of every row is compared, not only the "module" value, so a row is picked
		// when any of its values equals a name; indexOf also compares by content and returns the
		// first equal row, and when several rows match one name the last one scanned sets the
		// index.
		for (HashMap<String, String> map1 : HanldlerSSDModuleSecurity.moduleHashMap) {

			Iterator<String> it = map1.keySet().iterator();

			while (it.hasNext()) {

				String key = it.next();

				if (map1.get(key).equals("Incident")) {

					pos1 = HanldlerSSDModuleSecurity.moduleHashMap
							.indexOf(map1);

				}

				if (map1.get(key).equals("Request Fulfillment")) {

					pos2 = HanldlerSSDModuleSecurity.moduleHashMap
							.indexOf(map1);

				}

				if (map1.get(key).equals("Problem")) {

					pos3 = HanldlerSSDModuleSecurity.moduleHashMap
							.indexOf(map1);

				}

				if (map1.get(key).equals("Change")) {

					pos4 = HanldlerSSDModuleSecurity.moduleHashMap
							.indexOf(map1);

				}

				if (map1.get(key).equals("Release")) {

					pos5 = HanldlerSSDModuleSecurity.moduleHashMap
							.indexOf(map1);

				}

				if (map1.get(key).equals("Knowledge")) {

					pos6 = HanldlerSSDModuleSecurity.moduleHashMap
							.indexOf(map1);

				}
				if (map1.get(key).equals("Dashboard")) {

					pos7 = HanldlerSSDModuleSecurity.moduleHashMap
							.indexOf(map1);

				}

			}

		}

		/**
		 * Loading Side Menu using ExpandableListView
		 */

		ArrayList<Integer> itsmDisplay = new ArrayList<Integer>();
		// The drawer groups follow this fixed order of seven indices, not the order of the rows in
		// the list.
		itsmDisplay.add(pos1);
		itsmDisplay.add(pos2);
		itsmDisplay.add(pos3);
		itsmDisplay.add(pos4);
		itsmDisplay.add(pos5);
		itsmDisplay.add(pos6);
		itsmDisplay.add(pos7);
		// After a process restart the static module list is empty and no row can be read.
		if (HanldlerSSDModuleSecurity.moduleHashMap.isEmpty()) {
			itsmDisplay.clear();
		}

		sendData = new ArrayList<ITSMProductSideMenu>();

		// Any of the seven indexed rows that is a Dashboard row with permission "0" turns the
		// Dashboard entry on; product_permission is not checked here.
		for (int i = 0; i < itsmDisplay.size(); i++) {

			if (HanldlerSSDModuleSecurity.moduleHashMap.get(itsmDisplay.get(i))
					.get("permission").equalsIgnoreCase("0")
					&& HanldlerSSDModuleSecurity.moduleHashMap
							.get(itsmDisplay.get(i)).get("module")
							.equalsIgnoreCase("Dashboard")) {
				hideDashboard = "Show";
			}

		}

		// Home is added in both branches, so sendData is never empty and group 0 can always be
		// expanded.
		if (hideDashboard.equals("Show")) {
			itsm1 = new ITSMProductSideMenu("Home");
			itsm1.product_list.add("Home");
			itsm1.product_list.add("Dashboard");
			itsm1.product_list.add("Logout");
			sendData.add(itsm1);
		} else {
			itsm1 = new ITSMProductSideMenu("Home");
			itsm1.product_list.add("Home");
			itsm1.product_list.add("Logout");
			sendData.add(itsm1);
		}

		for (int i = 0; i < itsmDisplay.size(); i++) {
			Log.i("itsm", itsmDisplay.get(i) + "");

			// A row becomes a drawer group only when product_permission is "1" and permission is
			// "0"; a Dashboard row adds nothing in this loop because its entry lives under Home.
			if (HanldlerSSDModuleSecurity.moduleHashMap.get(itsmDisplay.get(i))
					.get("product_permission").equalsIgnoreCase("1")
					&& HanldlerSSDModuleSecurity.moduleHashMap
							.get(itsmDisplay.get(i)).get("permission")
							.equalsIgnoreCase("0")) {

				if (HanldlerSSDModuleSecurity.moduleHashMap
						.get(itsmDisplay.get(i)).get("module")
						.equalsIgnoreCase("Incident")) {
					itsm2 = new ITSMProductSideMenu("Incident");
					itsm2.product_list.add("Create Incident");
					itsm2.product_list.add("Incident List");
					sendData.add(itsm2);

				} else if (HanldlerSSDModuleSecurity.moduleHashMap
						.get(itsmDisplay.get(i)).get("module")
						.equalsIgnoreCase("Request Fulfillment")) {
					itsm3 = new ITSMProductSideMenu("Request Fulfillment");
					itsm3.product_list.add("Create Request Fulfillment");
					itsm3.product_list.add("Request Fulfillment List");
					sendData.add(itsm3);

				} else if (HanldlerSSDModuleSecurity.moduleHashMap
						.get(itsmDisplay.get(i)).get("module")
						.equalsIgnoreCase("Problem")) {
					itsm4 = new ITSMProductSideMenu("Problem");
					itsm4.product_list.add("Create Problem");
					itsm4.product_list.add("Problem List");
					sendData.add(itsm4);

				} else if (HanldlerSSDModuleSecurity.moduleHashMap
						.get(itsmDisplay.get(i)).get("module")
						.equalsIgnoreCase("Change")) {
					itsm5 = new ITSMProductSideMenu("Change");
					itsm5.product_list.add("Create Change");
					itsm5.product_list.add("Change List");
					sendData.add(itsm5);

				} else if (HanldlerSSDModuleSecurity.moduleHashMap
						.get(itsmDisplay.get(i)).get("module")
						.equalsIgnoreCase("Release")) {
					itsm6 = new ITSMProductSideMenu("Release");
					itsm6.product_list.add("Create Release");
					itsm6.product_list.add("Release List");
					sendData.add(itsm6);

				} else if (HanldlerSSDModuleSecurity.moduleHashMap
						.get(itsmDisplay.get(i)).get("module")
						.equalsIgnoreCase("Knowledge")) {
					// The Knowledge row is shown as a group titled "Common Modules" with a single
					// child.
					itsm7 = new ITSMProductSideMenu("Common Modules");
					itsm7.product_list.add("Knowledge");
					sendData.add(itsm7);

				} else if (HanldlerSSDModuleSecurity.moduleHashMap
						.get(itsmDisplay.get(i)).get("module")
						.equalsIgnoreCase("Dashboard")) {

				}

			}

		}

		/**
		 * Loading GridView with Modules using CustomGrid
		 */

		for (HashMap<String, String> map1 : HanldlerSSDModuleSecurity.moduleHashMap) {

			Iterator<String> it = map1.keySet().iterator();

			while (it.hasNext()) {

				String key = it.next();

				// Same key-by-key scan as above, for the product rows; the ITSM row appended
				// earlier is found here.
				if (map1.get(key).equals("ITSM")) {

					positon1 = HanldlerSSDModuleSecurity.moduleHashMap
							.indexOf(map1);

				}

				if (map1.get(key).equals("SACM")) {

					positon2 = HanldlerSSDModuleSecurity.moduleHashMap
							.indexOf(map1);

				}

				if (map1.get(key).equals("GRC")) {

					positon3 = HanldlerSSDModuleSecurity.moduleHashMap
							.indexOf(map1);

				}

				if (map1.get(key).equals("CRM")) {

					positon4 = HanldlerSSDModuleSecurity.moduleHashMap
							.indexOf(map1);

				}

				if (map1.get(key).equals("Administration")) {

					positon5 = HanldlerSSDModuleSecurity.moduleHashMap
							.indexOf(map1);

				}
				if (map1.get(key).equals("Reports")) {

					positon6 = HanldlerSSDModuleSecurity.moduleHashMap
							.indexOf(map1);

				}

			}

		}

		// Cleared first because the list is static and would otherwise keep entries from an
		// earlier creation.
		arrayProductHashMap.clear();
		ArrayList<Integer> itsmDisplay2 = new ArrayList();
		itsmDisplay2.add(positon1);
		itsmDisplay2.add(positon2);
		itsmDisplay2.add(positon3);
		itsmDisplay2.add(positon4);
		itsmDisplay2.add(positon5);
		itsmDisplay2.add(positon6);
		if (HanldlerSSDModuleSecurity.moduleHashMap.isEmpty()) {
			itsmDisplay2.clear();
		}

		for (int i = 0; i < itsmDisplay2.size(); i++) {
			Log.i("itsm", itsmDisplay2.get(i) + "");

			// Same permission rule as the drawer. The map is added before the name is checked, so
			// an index left at 0 that points to a row with another module name adds an entry here
			// but no grid tile.
			if (HanldlerSSDModuleSecurity.moduleHashMap.get(itsmDisplay2.get(i))
					.get("product_permission").equalsIgnoreCase("1")
					&& HanldlerSSDModuleSecurity.moduleHashMap
							.get(itsmDisplay2.get(i)).get("permission")
							.equalsIgnoreCase("0")) {
				HashMap<String, String> hashmap1 = new HashMap<String, String>();
				hashmap1.put("itsm",
						HanldlerSSDModuleSecurity.moduleHashMap.get(
								itsmDisplay2.get(i)).get("module"));

				arrayProductHashMap.add(hashmap1);

				if (HanldlerSSDModuleSecurity.moduleHashMap
						.get(itsmDisplay2.get(i)).get("module")
						.equalsIgnoreCase("ITSM")) {
					strTitle = "ITSM";
					imageIcon = R.drawable.ssd_itsm_icon;
					dataArrayText.add(strTitle);
					dataArrayImage.add(imageIcon);

				} else if (HanldlerSSDModuleSecurity.moduleHashMap
						.get(itsmDisplay2.get(i)).get("module")
						.equalsIgnoreCase("SACM")) {
					strTitle = "SACM";
					imageIcon = R.drawable.ssd_sacm_icon;
					dataArrayText.add(strTitle);
					dataArrayImage.add(imageIcon);

				} else if (HanldlerSSDModuleSecurity.moduleHashMap
						.get(itsmDisplay2.get(i)).get("module")
						.equalsIgnoreCase("GRC")) {
					strTitle = "GRC";
					imageIcon = R.drawable.ssd_grc_icon;
					dataArrayText.add(strTitle);
					dataArrayImage.add(imageIcon);

				} else if (HanldlerSSDModuleSecurity.moduleHashMap
						.get(itsmDisplay2.get(i)).get("module")
						.equalsIgnoreCase("CRM")) {
					strTitle = "CRM";
					imageIcon = R.drawable.ssd_crm_icon;
					dataArrayText.add(strTitle);
					dataArrayImage.add(imageIcon);

				} else if (HanldlerSSDModuleSecurity.moduleHashMap
						.get(itsmDisplay2.get(i)).get("module")
						.equalsIgnoreCase("Administration")) {
					// The tile label is "Admin" rather than the row's "Administration", and the
					// grid click handler tests for "Admin".
					strTitle = "Admin";
					imageIcon = R.drawable.ssd_admin_icon;
					dataArrayText.add(strTitle);
					dataArrayImage.add(imageIcon);

				} else if (HanldlerSSDModuleSecurity.moduleHashMap
						.get(itsmDisplay2.get(i)).get("module")
						.equalsIgnoreCase("Reports")) {
					strTitle = "Reports";
					imageIcon = R.drawable.ssd_report_icon;
					dataArrayText.add(strTitle);
					dataArrayImage.add(imageIcon);

				}

			}

		}

		// Both builders read the lists filled above, so they must run after them; sideMenuClass
		// also creates slide_me, which the action bar button and swipes need.
		sideMenuClass();

		gridViewClass();

	}

	/**
	 * Divides the given value by the display density
	 */

	public int convertDpToPx(Context context, int dp) {
		// Divides by density, the reverse of getPixelsFromDPs: at density 2.0 an input of 100
		// gives 50, with the fraction cut off.
		return (int) ((dp) / context.getResources().getDisplayMetrics().density);
	}

	/**
	 * Creating Side Menu
	 */
	private void sideMenuClass() {
		// Until this line slide_me is null, and the action bar button and both swipe handlers call
		// it, so the drawer must be created before any of them fire.
		slide_me = new SimpleSideDrawer(this);
		slide_me.setLeftBehindContentView(R.layout.left_menu_expand);

		// get a reference for the ExpandableListView
		expListView = (ExpandableListView) findViewById(R.id.LvExp);
		// create the adapter by passing your ArrayList data
		CustomExpandableAdapter adapter = new CustomExpandableAdapter(this,
				sendData);
		// attach the adapter to the list
		expListView.setAdapter(adapter);

		// expand the first group
		expListView.expandGroup(firstPosition);

		// set the ChildClickListener to handle a onClick event on the expanded
		// List
		expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

			// Child labels are compared with ==, which matches only the very same String object;
			// this matches here because each label was added in onCreate as a string literal,
			// equal literals share one object, and toString on a String returns that same object.
			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {

				// groupPosition and childPosition index sendData, the same list the adapter shows,
				// so the positions line up with what was tapped.
				String clickedData = sendData.get(groupPosition).product_list
						.get(childPosition).toString();

				if (clickedData == "Home") {

					// Home starts a fresh instance of this activity on top, which reruns onCreate
					// and rebuilds the menu and grid.
					Intent i_dashboard = new Intent(getApplicationContext(),
							SSDProducts.class);
					startActivity(i_dashboard);
					
					slide_me.close();

				} else if (clickedData == "Dashboard") {

					Intent i_dashboard = new Intent(getApplicationContext(),
							ITSM_Dashboards.class);
					startActivity(i_dashboard);
					slide_me.close();

				} else if (clickedData == "Logout") {

					AlertDialogForLogOut();
					slide_me.close();

				} else if (clickedData == "Create Incident") {
					Intent intent = new Intent(getApplicationContext(),
							IncidentCreate.class);
					startActivity(intent);
					slide_me.close();

				} else if (clickedData == "Incident List") {
					Intent intent = new Intent(getApplicationContext(),
							NewMyIncident.class);
					startActivity(intent);
					slide_me.close();

				} else if (clickedData == "Create Request Fulfillment") {
					Intent intent = new Intent(getApplicationContext(),
							ServiceRequestCreate.class);
					// Only this entry sends an extra, under the key ServiceCatalog.
					intent.putExtra("ServiceCatalog", "SERVICE_REQUEST");
					startActivity(intent);
					slide_me.close();

				} else if (clickedData == "Request Fulfillment List") {
					Intent intent = new Intent(getApplicationContext(),
							MyServiceRequests.class);
					startActivity(intent);
					slide_me.close();

				} else if (clickedData == "Create Problem") {
					Intent intent = new Intent(getApplicationContext(),
							ProblemCreate.class);
					startActivity(intent);
					slide_me.close();

				} else if (clickedData == "Problem List") {
					Intent intent = new Intent(getApplicationContext(),
							MyProblemList.class);
					startActivity(intent);
					slide_me.close();

				} else if (clickedData == "Create Change") {
					Intent intent = new Intent(getApplicationContext(),
							ChangeManagementCreate.class);
					startActivity(intent);
					slide_me.close();

				} else if (clickedData == "Change List") {
					Intent intent = new Intent(getApplicationContext(),
							MyChangeList.class);
					startActivity(intent);
					slide_me.close();

				} else if (clickedData == "Create Release") {
					Intent intent = new Intent(getApplicationContext(),
							ReleaseCreate.class);
					startActivity(intent);
					slide_me.close();

				} else if (clickedData == "Release List") {
					Intent intent = new Intent(getApplicationContext(),
							MyReleaseList.class);
					startActivity(intent);
					slide_me.close();

				} else if (clickedData == "Knowledge") {
					Intent intent = new Intent(getApplicationContext(),
							Knowledge.class);
					startActivity(intent);
					slide_me.close();

				}

				// Returning false reports the click as not consumed; each matched branch has
				// already closed the drawer.
				return false;
			}
		});

		// Gesture detection
		gestureDetector = new GestureDetector(new SwipeGestureDetector());

	}

	/**
	 * The detector is created in sideMenuClass during onCreate, so it exists before any touch
	 * arrives; touches it does not claim go to the default handling.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (gestureDetector.onTouchEvent(event)) {
			return true;
		}
		return super.onTouchEvent(event);
	}

	/**
	 * Both swipe directions call toggleLeftDrawer, so either one opens a closed drawer and closes
	 * an open one.
	 */
	private void onLeftSwipe() {
		slide_me.toggleLeftDrawer();
	}

	private void onRightSwipe() {
		slide_me.toggleLeftDrawer();

	}

	/* Swipe gestures toggle the side menu */

	private class SwipeGestureDetector extends GestureDetector.SimpleOnGestureListener {
		/**
		 * Distances are in pixels and speed in pixels per second; a minimum distance of 0 means
		 * any horizontal movement counts once the speed exceeds 300.
		 */
		private static final int SWIPE_MIN_DISTANCE = 0;
		private static final int SWIPE_MAX_OFF_PATH = 100;
		private static final int SWIPE_THRESHOLD_VELOCITY = 300;

		/**
		 * A fling with more than 100 px of vertical drift is ignored. diff is start x minus end x:
		 * from x 300 to x 100 gives 200, a right swipe in this code's naming; from 100 to 300
		 * gives -200, a left swipe. Exceptions are logged, and false is returned in every case.
		 */
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			try {
				float diffAbs = Math.abs(e1.getY() - e2.getY());
				float diff = e1.getX() - e2.getX();

				if (diffAbs > SWIPE_MAX_OFF_PATH)
					return false;

				// Left swipe
				if (-diff > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
					SSDProducts.this.onLeftSwipe();
				}

				// Right swipe
				else if (diff > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
					SSDProducts.this.onRightSwipe();
				}
			} catch (Exception e) {
				Log.i("YourActivity", "Error on gestures");
			}
			return false;
		}

	}
	
	
	

	/* Custom ActionBar */
	private void customActionBar() {

		// Replaces the standard bar content with the custom_toi layout on an opaque white
		// background; the title view and drawer button are then looked up through the activity.
		ActionBar actBar = getActionBar();
		actBar.setCustomView(R.layout.custom_toi);
		actBar.setBackgroundDrawable(new ColorDrawable(Color.argb(255, 255,
				255, 255)));
		actBar.setDisplayShowHomeEnabled(false);
		actBar.setDisplayShowTitleEnabled(false);
		actBar.setDisplayShowCustomEnabled(true);

		TextView txtTitle = (TextView) findViewById(R.id.textViewTitle);
		txtTitle.setText("Home");

		// drawer
		btn_drawer = (Button) findViewById(R.id.btn_drawer);
		// slide_me is assigned later in onCreate; the click can only arrive after onCreate has
		// finished, by which time it is set.
		btn_drawer.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				slide_me.toggleLeftDrawer();
			}
		});

	}

	/**
	 * Alert Dialog Box For Logout
	 */
	private void AlertDialogForLogOut() {
		// With setCancelable(false) the back key does not dismiss the dialog, so only its two
		// buttons close it.
		dialog_att = new Dialog(this);
		dialog_att.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog_att.setContentView(R.layout.custom_dialog_for_logout);
		dialog_att.setCancelable(false);

		TextView txtMgs = (TextView) dialog_att
				.findViewById(R.id.txtDialogIncidentId);
		txtMgs.setText("Do you want to Logout ?");

		Button button_Ok = (Button) dialog_att.findViewById(R.id.btnDialogOk);
		Button button_Cancel = (Button) dialog_att
				.findViewById(R.id.btnDialogCancel);

		button_Ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				dialog_att.cancel();

				Intent i = new Intent(getApplicationContext(), Login.class);
				// With CLEAR_TOP, if a Login instance is already in the task, the activities above
				// it are finished and that instance comes to the front.
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(i);

			}
		});

		button_Cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog_att.cancel();
			}
		});

		dialog_att.show();

	}

	/**
	 * Multiplies by density: 100 dp at density 2.0 gives 200 px, truncated toward zero by the
	 * cast.
	 */
	public static int getPixelsFromDPs(Activity activity, int dps) {
		Resources r = activity.getResources();
		int px = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				dps, r.getDisplayMetrics()));
		return px;
	}

	/* Modules in Grid View */
	private void gridViewClass() {
		// The adapter keeps the activity's two lists themselves, so the tiles show them as they
		// were filled in onCreate.
		CustomGrid customgrid = new CustomGrid(SSDProducts.this, dataArrayText,
				dataArrayImage);
		gridview = (GridView) findViewById(R.id.grid_view);

		gridview.setAdapter(customgrid);

		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// position indexes the same label list the adapter counts, so it picks the tapped
				// tile's label; ITSM and SACM open screens, while the other four labels only show
				// a toast.
				String name = dataArrayText.get(position);

				if (name.equalsIgnoreCase("ITSM")) {
					Intent i = new Intent(getApplicationContext(),
							ITSM_Modules_New.class);
					startActivity(i);
				} else if (name.equalsIgnoreCase("SACM")) {
					Intent i = new Intent(getApplicationContext(),
							SACM_Module_New.class);
					startActivity(i);
				} else if (name.equalsIgnoreCase("GRC")) {
					Toast.makeText(getApplicationContext(),
							"GRC coming soon", Toast.LENGTH_LONG).show();

				} else if (name.equalsIgnoreCase("CRM")) {
					Toast.makeText(getApplicationContext(),
							"CRM coming soon", Toast.LENGTH_LONG).show();

				} else if (name.equalsIgnoreCase("Admin")) {
					Toast.makeText(getApplicationContext(),
							"Admin coming soon", Toast.LENGTH_LONG).show();

				} else if (name.equalsIgnoreCase("Reports")) {
					Toast.makeText(getApplicationContext(),
							"Reports coming soon", Toast.LENGTH_LONG).show();

				}
			}
		});

	}

	/**
	 * Grid adapter over two parallel lists, one of labels and one of drawable ids, read at the
	 * same position.
	 */
	public class CustomGrid extends BaseAdapter {
		private Context mContext;
		private final List<String> imageText;
		private final List<Integer> Imageid;

		public CustomGrid(Context c, List<String> imageText,
				List<Integer> Imageid) {
			mContext = c;
			this.Imageid = Imageid; // images
			this.imageText = imageText; // text

		}

		/**
		 * The count comes from the label list alone, so the icon list must be at least as long.
		 */
		@Override
		public int getCount() {
			return imageText.size();
		}

		/**
		 * No item object or id is supplied; the click handler reads the label list by position
		 * instead.
		 */
		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		/**
		 * Inflates product_gridview_dynamic without a parent and fills textView_1 and image_itsm
		 * from the two lists at the same position.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			// Views are inflated only when no view is passed in for reuse, and every view is
			// given its text and image.
			if (convertView == null) {

				convertView = new View(mContext);

				convertView = inflater.inflate(
						R.layout.product_gridview_dynamic, null);

				TextView textView = (TextView) convertView
						.findViewById(R.id.textView_1);

				ImageView imageView = (ImageView) convertView
						.findViewById(R.id.image_itsm);
				textView.setText(imageText.get(position));
				imageView.setImageResource(Imageid.get(position));

			} else {
				((TextView) convertView.findViewById(R.id.textView_1)).setText(imageText.get(position));
				((ImageView) convertView.findViewById(R.id.image_itsm)).setImageResource(Imageid.get(position));
			}

			return convertView;
		}

	}

}
