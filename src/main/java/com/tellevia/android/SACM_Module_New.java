/*
 * Builds the SACM screen: a grid of tiles and a left slide-out drawer whose groups depend on
 * per-module permissions. onCreate reads the shared module list in
 * HanldlerSSDModuleSecurity.moduleHashMap and records where each known module sits. It then
 * rebuilds the static arrayModulesHashMap and fills sendData with one Home group plus one group
 * per permitted module. sideMenuClass hands sendData to the expandable list, so the list must be
 * built first. Drawer children and grid tiles start other activities, horizontal flings and the
 * action-bar button toggle the drawer, and Logout goes through a confirmation dialog to Login.
 */
package com.tellevia.android;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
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
import android.widget.TextView;

import com.tellevia.advance.incident.XmlHandler.HanldlerSSDModuleSecurity;
import com.tellevia.advance.incident.utils.ITSMProductSideMenu;
import com.navdrawer.SimpleSideDrawer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SACM_Module_New extends Activity {
	ITSMProductSideMenu homeMenu;
	ITSMProductSideMenu incidentMenu;
	ITSMProductSideMenu requestMenu;
	ITSMProductSideMenu problemMenu;
	ITSMProductSideMenu changeMenu;
	ITSMProductSideMenu releaseMenu;
	ITSMProductSideMenu knowledgeMenu;
	/**
	 * Drawer groups in display order; a group's position in the expandable list is its index here,
	 * and Home is always entry 0.
	 */
	ArrayList<ITSMProductSideMenu> sendData;
	ExpandableListView expListView;
	TextView title;
	Button btn_drawer;
	String TELLEVIA_User_Type;
	/**
	 * Cleared and refilled on each onCreate with one map per module that passes both permission
	 * checks, mapping the key "itsm" to the module name.
	 */
	public static ArrayList<HashMap<String, String>> arrayModulesHashMap = new ArrayList<HashMap<String, String>>();
	SimpleSideDrawer slide_me;
	Dialog dialog_att;
	/**
	 * Parallel to dataArrayImage: the grid cell at position i shows text i with image i, so both
	 * lists must grow together.
	 */
	List<String> dataArrayText = new ArrayList<String>();
	List<Integer> dataArrayImage = new ArrayList<Integer>();
	/**
	 * Indices into moduleHashMap found by the scan in onCreate; a module name that is never found
	 * leaves its index at the field default 0.
	 */
	int incidentPosition, requestPosition, problemPosition, changePosition, releasePosition,
	 knowledgePosition, dashboardPosition, positon8;
	private GestureDetector gestureDetector;
	private GridView gridview;
	int lastExpandedPosition = 0;
	/**
	 * Group expanded when the drawer is set up; 0 is the Home group, which onCreate always adds
	 * first.
	 */
	int firstPosition = 0;
	/**
	 * Becomes "Show" when the Dashboard module has permission "0"; any other value keeps Dashboard
	 * out of the Home group.
	 */
	String hideDashboard = "Hide";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sacm_module_new);
		customActionBar();
		
		// The single grid tile; its image goes in on the next line at the same index.
		dataArrayText.add("CMDB List");
		dataArrayImage.add(R.drawable.ssd_cmdb_list);
		
		SharedPreferences TELLEVIA_User_Type_setting = getSharedPreferences("TELLEVIA_USERTYPE", MODE_PRIVATE);
		// Falls back to "iit" when nothing was saved; in this class the value is only logged.
		TELLEVIA_User_Type = TELLEVIA_User_Type_setting.getString("TELLEVIA_USERTYPE_SAVE", "iit");
		Log.i("Role:", TELLEVIA_User_Type);
		
		// Scans every value of every module map; when a value equals a known module name, indexOf
		// gives that map's position in the list. If two maps are equal, indexOf returns the
		// position of the first.
		for (HashMap<String, String> hashMap : HanldlerSSDModuleSecurity.moduleHashMap) {
			for (String string : hashMap.keySet()) {
				if (hashMap.get(string).equals("Incident")) {
					incidentPosition = HanldlerSSDModuleSecurity.moduleHashMap.indexOf(hashMap);
				}
				if (hashMap.get(string).equals("Request Fulfillment")) {
					requestPosition = HanldlerSSDModuleSecurity.moduleHashMap.indexOf(hashMap);
				}
				if (hashMap.get(string).equals("Problem")) {
					problemPosition = HanldlerSSDModuleSecurity.moduleHashMap.indexOf(hashMap);
				}
				if (hashMap.get(string).equals("Change")) {
					changePosition = HanldlerSSDModuleSecurity.moduleHashMap.indexOf(hashMap);
				}
				if (hashMap.get(string).equals("Release")) {
					releasePosition = HanldlerSSDModuleSecurity.moduleHashMap.indexOf(hashMap);
				}
				if (hashMap.get(string).equals("Knowledge")) {
					knowledgePosition = HanldlerSSDModuleSecurity.moduleHashMap.indexOf(hashMap);
				}
				if (hashMap.get(string).equals("Dashboard")) {
					dashboardPosition = HanldlerSSDModuleSecurity.moduleHashMap.indexOf(hashMap);
				}
			}
		}
		// Cleared because the list is static and would otherwise keep entries from an earlier
		// creation of this activity.
		arrayModulesHashMap.clear();
		// Fixed order Incident, Request Fulfillment, Problem, Change, Release, Knowledge,
		// Dashboard; the drawer groups below follow this order, not the order of moduleHashMap.
		ArrayList<Integer> mainListArray = new ArrayList<Integer>();
		mainListArray.add(incidentPosition);
		mainListArray.add(requestPosition);
		mainListArray.add(problemPosition);
		mainListArray.add(changePosition);
		mainListArray.add(releasePosition);
		mainListArray.add(knowledgePosition);
		mainListArray.add(dashboardPosition);
		// After a process restart the static module list is empty, so no module is read.
		if (HanldlerSSDModuleSecurity.moduleHashMap.isEmpty()) {
			mainListArray.clear();
		}
		
		sendData = new ArrayList<ITSMProductSideMenu>();
		
		// Add for Home in Menu
		homeMenu = new ITSMProductSideMenu("Home");
		// An empty moduleHashMap leaves mainListArray empty, so get is never called on it here.
		for (int i = 0; mainListArray.size() > i; i++) {
			int intModel = mainListArray.get(i);
			if (HanldlerSSDModuleSecurity.moduleHashMap.get(intModel).get("permission").equalsIgnoreCase("0") && HanldlerSSDModuleSecurity.moduleHashMap.get(intModel).get("module").equalsIgnoreCase("Dashboard")) {
				hideDashboard = "Show";
			}
		}
		if (hideDashboard.equals("Show")) {
			homeMenu.product_list.add("Home");
			homeMenu.product_list.add("Dashboard");
		} else {
			homeMenu.product_list.add("Home");
		}
		homeMenu.product_list.add("Logout");
		sendData.add(homeMenu);
		// A module gets an entry only when product_permission is "1" and permission is "0",
		// compared case-insensitively; for example, permission "1" leaves the module out entirely.
		for (int i = 0; mainListArray.size() > i; i++) {
			Log.i("itsm", "" + mainListArray.get(i));
			int intModel = mainListArray.get(i);
			if (HanldlerSSDModuleSecurity.moduleHashMap.get(intModel).get("product_permission").equalsIgnoreCase("1") && HanldlerSSDModuleSecurity.moduleHashMap.get(intModel).get("permission").equalsIgnoreCase("0")) {
				HashMap<String, String> listModulesHashMap = new HashMap<String, String>();
				// Dashboard also passes through here and is recorded in arrayModulesHashMap even
				// though it adds no drawer group.
				listModulesHashMap.put("itsm", HanldlerSSDModuleSecurity.moduleHashMap.get(intModel).get("module"));
				arrayModulesHashMap.add(listModulesHashMap);
				if (HanldlerSSDModuleSecurity.moduleHashMap.get(intModel).get("module").equalsIgnoreCase("Incident")) {
					incidentMenu = new ITSMProductSideMenu("Incident");
					incidentMenu.product_list.add("Create Incident");
					incidentMenu.product_list.add("Incident List");
					sendData.add(incidentMenu);
				} else if (HanldlerSSDModuleSecurity.moduleHashMap.get(intModel).get("module").equalsIgnoreCase("Request Fulfillment")) {
					requestMenu = new ITSMProductSideMenu("Request Fulfillment");
					requestMenu.product_list.add("Create Request Fulfillment");
					requestMenu.product_list.add("Request Fulfillment List");
					sendData.add(requestMenu);
				} else if (HanldlerSSDModuleSecurity.moduleHashMap.get(intModel).get("module").equalsIgnoreCase("Problem")) {
					problemMenu = new ITSMProductSideMenu("Problem");
					problemMenu.product_list.add("Create Problem");
					problemMenu.product_list.add("Problem List");
					sendData.add(problemMenu);
				} else if (HanldlerSSDModuleSecurity.moduleHashMap.get(intModel).get("module").equalsIgnoreCase("Change")) {
					changeMenu = new ITSMProductSideMenu("Change");
					changeMenu.product_list.add("Create Change");
					changeMenu.product_list.add("Change List");
					sendData.add(changeMenu);
				} else if (HanldlerSSDModuleSecurity.moduleHashMap.get(intModel).get("module").equalsIgnoreCase("Release")) {
					releaseMenu = new ITSMProductSideMenu("Release");
					releaseMenu.product_list.add("Create Release");
					releaseMenu.product_list.add("Release List");
					sendData.add(releaseMenu);
				} else if (HanldlerSSDModuleSecurity.moduleHashMap.get(intModel).get("module").equalsIgnoreCase("Knowledge")) {
					// Knowledge appears as the single child of a group titled Common Modules.
					knowledgeMenu = new ITSMProductSideMenu("Common Modules");
					knowledgeMenu.product_list.add("Knowledge");
					sendData.add(knowledgeMenu);
				} else if (HanldlerSSDModuleSecurity.moduleHashMap.get(intModel).get("module").equalsIgnoreCase("Dashboard")) {
					// Dashboard gets no group of its own; it is listed under Home
				}
			}
		}
		sideMenuClass();
		gridViewClass();
	}
	/**
	 * Needs sendData filled first, since the adapter is built from it; it also creates
	 * gestureDetector, which onTouchEvent uses.
	 */
	private void sideMenuClass() {
		slide_me = new SimpleSideDrawer(this);
		// The drawer layout is attached first so that findViewById can then find R.id.LvExp inside
		// it.
		slide_me.setLeftBehindContentView(R.layout.left_menu_expand);
		expListView = (ExpandableListView) findViewById(R.id.LvExp);
		final CustomExpandableAdapter adapter = new CustomExpandableAdapter(this, sendData);
		expListView.setAdapter(adapter);
		expListView.expandGroup(firstPosition);

		
		expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
				String Itemset = sendData.get(groupPosition).product_list.get(childPosition).toString();
				if (Itemset == "Home") {
					Intent i = new Intent(getApplicationContext(), SSDProducts.class);
					startActivity(i);
					slide_me.close();
				} else if (Itemset == "Dashboard") {
					Intent i = new Intent(getApplicationContext(), ITSM_Dashboards.class);
					startActivity(i);
					slide_me.close();
				} else if (Itemset == "Logout") {
					AlertDialogForLogOut();
					slide_me.close();					
				} else if (Itemset == "Create Incident") {
					Intent i = new Intent(getApplicationContext(), IncidentCreate.class);
					startActivity(i);
					slide_me.close();					
				} else if (Itemset == "Incident List") {
					Intent i = new Intent(getApplicationContext(), NewMyIncident.class);
					startActivity(i);
					slide_me.close();					
				} else if (Itemset == "Create Request Fulfillment") {
					Intent i = new Intent(getApplicationContext(), ServiceRequestCreate.class);
					i.putExtra("ServiceCatalog", "SERVICE_REQUEST");
					startActivity(i);
					slide_me.close();					
				} else if (Itemset == "Request Fulfillment List") {
					Intent i = new Intent(getApplicationContext(), MyServiceRequests.class);
					startActivity(i);
					slide_me.close();					
				} else if (Itemset == "Create Problem") {
					Intent i = new Intent(getApplicationContext(), ProblemCreate.class);
					startActivity(i);
					slide_me.close();					
				} else if (Itemset == "Problem List") {
					Intent i = new Intent(getApplicationContext(), MyProblemList.class);
					startActivity(i);
					slide_me.close();					
				} else if (Itemset == "Create Change") {
					Intent i = new Intent(getApplicationContext(), ChangeManagementCreate.class);
					startActivity(i);
					slide_me.close();					
				} else if (Itemset == "Change List") {
					Intent i = new Intent(getApplicationContext(), MyChangeList.class);
					startActivity(i);
					slide_me.close();					
				} else if (Itemset == "Create Release") {
					Intent i = new Intent(getApplicationContext(), ReleaseCreate.class);
					startActivity(i);
					slide_me.close();					
				} else if (Itemset == "Release List") {
					Intent i = new Intent(getApplicationContext(), MyReleaseList.class);
					startActivity(i);
					slide_me.close();					
				} else if(Itemset=="Knowledge"){
					Intent i = new Intent(getApplicationContext(), Knowledge.class);
					startActivity(i);
					slide_me.close();					
				}
				return false;
			}
		});
		// onTouchEvent forwards each touch on this activity to this detector, whose listener
		// decides whether a fling toggles the drawer.
		gestureDetector = new GestureDetector(new SwipeGestureDetector()); 
	}

	private void gridViewClass() {
		// The adapter keeps references to these same two lists, so the grid shows their current
		// contents.
		CustomGrid adapter = new CustomGrid(SACM_Module_New.this, dataArrayText, dataArrayImage);
		gridview = (GridView) findViewById(R.id.grid_view);
		gridview.setAdapter(adapter);
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				String keycode = dataArrayText.get(position);
				if (position == 0) {
					Intent i = new Intent(getApplicationContext(), MyCMDBList.class);
					startActivity(i);
				}  else if (position == 1) {
					Intent i = new Intent(getApplicationContext(), MyCMDBSoftwareList.class);
					startActivity(i);
				} 
			}
		});
	}

	/**
	 * Grid adapter over two parallel lists: the label list sets the count, and each cell takes the
	 * label and icon at its position.
	 */
	public class CustomGrid extends BaseAdapter {
		private Context mContext;
		private final List<String> imageText;
		private final List<Integer> imageIds;

		public CustomGrid(Context c, List<String> web, List<Integer> Imageid) {
			mContext = c;
			imageIds = Imageid;
			imageText = web;
		}
		@Override
		public int getCount() {
			return imageText.size();
		}
		@Override
		public Object getItem(int position) {
			return null;
		}
		@Override
		public long getItemId(int position) {
			return 0;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			if (convertView == null) {
				View gridView = new View(mContext);
				gridView = inflater.inflate(R.layout.modules_gridview_dynamic, null);
				TextView textView = (TextView) gridView.findViewById(R.id.txt_incident);
				ImageView imageView = (ImageView) gridView.findViewById(R.id.img_incident_icon);
				textView.setText(imageText.get(position));	
				imageView.setImageResource(imageIds.get(position));
				convertView = gridView;
			}
			return convertView;
		}

	}

	@Override
	public boolean onTouchEvent(MotionEvent touchevent) {
		if (gestureDetector.onTouchEvent(touchevent)) {
			return true;
		}
		return super.onTouchEvent(touchevent);
	}
	/**
	 * Distances are in pixels and the velocity threshold in pixels per second, as MotionEvent and
	 * GestureDetector report them.
	 */
	private class SwipeGestureDetector extends GestureDetector.SimpleOnGestureListener {
		private static final int SWIPE_MIN_DISTANCE = 0;
		private static final int SWIPE_MAX_OFF_PATH = 100;
		private static final int SWIPE_THRESHOLD_VELOCITY = 300;

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			try {
				float diffAbs = Math.abs(e1.getY() - e2.getY());
				float diff = e1.getX() - e2.getX();
				if (diffAbs > SWIPE_MAX_OFF_PATH) {
					return false;
				}
				if (-diff > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
					SACM_Module_New.this.onLeftSwipe();
				}
				else if (diff > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
					SACM_Module_New.this.onRightSwipe();
				}
			} catch (Exception e) {
				Log.i("YourActivity", "Error on gestures");
			}
			return false;
		}
	}

	/**
	 * Both swipe directions toggle the drawer, so a swipe either way opens it when closed and
	 * closes it when open.
	 */
	private void onLeftSwipe() {
		slide_me.toggleLeftDrawer();
	}

	private void onRightSwipe() {
		slide_me.toggleLeftDrawer();
	}

	/**
	 * setCancelable(false) means back or an outside touch cannot dismiss the dialog; only its two
	 * buttons close it.
	 */
	private void AlertDialogForLogOut() {
		dialog_att = new Dialog(this);
		dialog_att.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog_att.setContentView(R.layout.custom_dialog_for_logout);
		dialog_att.setCancelable(false);

		TextView txtDialogIncidentId = (TextView) dialog_att.findViewById(R.id.txtDialogIncidentId);
		txtDialogIncidentId.setText("Do you want to Logout ?");
		Button btnDialogOk = (Button) dialog_att.findViewById(R.id.btnDialogOk);
		Button btnDialogCancel = (Button) dialog_att.findViewById(R.id.btnDialogCancel);
		btnDialogOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog_att.cancel();
				// CLEAR_TOP finishes activities stacked above an existing Login instance instead
				// of adding another Login on top.
				Intent i = new Intent(getApplicationContext(), Login.class);
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(i);
			}
		});
		btnDialogCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dismiss the Dialog
				dialog_att.cancel();
			}
		});
		dialog_att.show();
	}
	/**
	 * Runs before the drawer exists; the button listener reads slide_me only when clicked, after
	 * onCreate has created it.
	 */
	private void customActionBar() {
		ActionBar actionBar = getActionBar();
		actionBar.setCustomView(R.layout.custom_toi);
		// Fully opaque white background behind the custom title view.
		actionBar.setBackgroundDrawable(new ColorDrawable(Color.argb(255, 255, 255, 255)));
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayShowCustomEnabled(true);
		TextView textView = (TextView) findViewById(R.id.textViewTitle);
		textView.setText("SACM");
		
		btn_drawer = (Button) findViewById(R.id.btn_drawer);
		btn_drawer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				slide_me.toggleLeftDrawer();
			}
		});

	}
}
