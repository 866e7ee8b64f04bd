/*
 * Shows the user's request fulfillment tickets in a pull-to-refresh list loaded over SOAP, with a
 * search dialog that reloads by ticket ID, date range or status, and a side drawer whose groups
 * come from module permissions. onCreate reads the endpoint and user values from shared
 * preferences, starts ServiceRequestOpenHttpTask, then builds the drawer menu from
 * HanldlerSSDModuleSecurity.moduleHashMap. Each of the three AsyncTasks clears the shared
 * serviceRequestOpenDetails list, calls the service, parses the XML reply with
 * HanldlerServiceRequest_Open and replaces the list. Its onPostExecute then wraps the list in a
 * new ListViewAdapter that the search box filters. Tapping a row saves that request's values in
 * shared preferences and opens ServiceRequestDetails.
 */
package com.tellevia.android;

import android.app.ActionBar;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.GestureDetector;
import android.view.GestureDetector.SimpleOnGestureListener;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.tellevia.advance.incident.XmlHandler.HanldlerSSDModuleSecurity;
import com.tellevia.advance.incident.utils.ITSMProductSideMenu;
import com.tellevia.advance.servicerequest.XmlHandler.HanldlerServiceRequest_Open;
import com.tellevia.advance.servicerequest.utils.ServiceRequestOpenDetails;
import com.tellevia.advance.servicerequest.utils.ServiceRequestOpenResolutionDetails;
import com.tellevia.login.util.LoginAuth_Response;
import com.tellevia.pulltorefresh.widget.RefreshableListView;
import com.navdrawer.SimpleSideDrawer;

import java.io.ByteArrayInputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/**
 * The activity is its own OnClickListener only for the two date buttons of the search dialog;
 * every other click goes to an anonymous listener.
 */
public class MyServiceRequests extends Activity implements OnClickListener {

	/**
	 * Intent extra key under which a tapped row's ticket ID is passed to ServiceRequestDetails.
	 */
	private static String TAG_ID = "id";
	Button btn_drawer;
	private TextView btnMore;
	private EditText edt_ValueSearch;
	private static ListView list_ViewIncidents;
	/**
	 * dialog_att holds both the search dialog and the logout dialog, so opening one replaces the
	 * reference to the other; dialog_loading holds the progress dialog of whichever task started
	 * last.
	 */
	Dialog dialog, dialog_att, dialog_loading;
	/**
	 * Created in sideMenuClass at the end of onCreate; the drawer button, swipes and menu clicks
	 * all toggle or close this instance.
	 */
	SimpleSideDrawer slide_me;

	ExpandableListView expListView;

	/**
	 * These preference handles are opened in a row click, each to store one value of the tapped
	 * request for the detail screens.
	 */
	SharedPreferences sp_incident_order_type;
	SharedPreferences sp_incident_service_id;
	SharedPreferences sp_service_contactcode;
	SharedPreferences sp_service_request_id;
	SharedPreferences sp_check_sla;

	/**
	 * Static holders for the tapped row's order type, contact code, service ID and SLA value,
	 * filled just before they are written to shared preferences.
	 */
	private static String ReqOrderType, ReqContactCode, ReqServcieID, SLABreech;

	/**
	 * Endpoint for every SOAP call, read in onCreate from the ConnectURL preferences; it falls
	 * back to the literal "iit" when nothing is saved.
	 */
	public String SOAP_ADDRESS;

	LoginAuth_Response login_AuthResponse;
	/**
	 * Live list behind the ListView. Each task clears it before its call and replaces the
	 * reference with the parser's list afterwards, and the adapter keeps this same object, so
	 * filtering rewrites it in place.
	 */
	public List<ServiceRequestOpenDetails> serviceRequestOpenDetails = new ArrayList<ServiceRequestOpenDetails>();
	/**
	 * Employee code sent as affected_emp_code by the open-list and status/date requests.
	 */
	private static String Affected_Emp_Code;
	/**
	 * Sent as the create-user value in all three requests.
	 */
	private static String Affected_Emp_Code_Search;
	private static String Str_CreateUser;
	private static String TELLEVIA_User_Type;

	/**
	 * Action and operation for the list request; both the first load and the status/date search
	 * call this operation, differing only in the status and date values.
	 */
	public final String SOAP_ACTION_OPEN = "http://tempuri.org/GetOpenServiceReq";
	public final String OPERATION_NAME_OPEN = "GetOpenServiceReq";
	/**
	 * Action and operation used only by the ticket ID search.
	 */
	public final String SOAP_ACTION_GET_DETAILS = "http://tempuri.org/GetSearchTicketNo";
	public final String OPERATION_NAME_GET_DETAILS = "GetSearchTicketNo";

	public final String NAMESPACE = "http://tempuri.org/";

	/**
	 * Rebuilt after each load that returns rows; the search watcher reads this field at every
	 * keystroke, not a captured copy.
	 */
	ListViewAdapter adapter;
	/**
	 * Current search-box watcher, kept so the next successful load can remove it before adding its
	 * own.
	 */
	TextWatcher searchWatcher;
	/**
	 * Message view shown instead of the list when a load returns no rows or fails.
	 */
	TextView txtCount;
	private RefreshableListView listView_IncidentsOpen;
	EditText editsearch;

	private Spinner spinner_SearchStatusType;
	private Spinner spinner_SelectBy;
	/**
	 * Labels last chosen in the search dialog's "Search By" and status spinners; the OK handler
	 * branches on selected_spinner.
	 */
	private static String selected_spinner, selected_spinnerType;

	TextView title;
	ImageView iv_add_create, iv_search;

	SharedPreferences sp_emp_code2;
	SharedPreferences sp_url;

	private boolean atpref = true;
	boolean changeStatus = false;

	private Locale myLocale;
	EditText edtFromdate, edtTodate;
	Button search;
	LinearLayout llHidedate;

	/**
	 * Today's year, month and day, refreshed before each date picker opens and used as the
	 * picker's starting date.
	 */
	private int mYear, mMonth, mDay, mHour, mMinute;
	String date;
	private String inc_status = "";
	private String service_req_status = "";
	private GestureDetector gestureDetector;

	ProgressDialog pd;
	int count;

	/**
	 * Status code sent by the status/date search: set by the status spinner, blanked to "" for a
	 * date search.
	 */
	String strStatus;
	/**
	 * Date range sent by the status/date search as MM-dd-yyyy text; null until a date search and
	 * reset to null by a status search.
	 */
	String strFromDate = null;
	String strToDate = null;
	/**
	 * Names of the modules the user may open, rebuilt in onCreate; being public and static, it
	 * outlives this activity and is visible to other classes.
	 */
	public static ArrayList<HashMap<String, String>> arrayModulesHashMap = new ArrayList<HashMap<String, String>>();

	/**
	 * Index in HanldlerSSDModuleSecurity.moduleHashMap of the entry for each module, found in
	 * onCreate; a module whose name is not found keeps the default 0.
	 */
	int positon1, positon2, positon3, positon4, positon5, positon6, positon7,
			positon8;

	ServiceRequestOpenResolutionDetails serviceRequestResolution;
	ArrayList<ITSMProductSideMenu> sendData;
	/**
	 * Drawer groups created in onCreate; only those the permissions allow are added to sendData.
	 */
	ITSMProductSideMenu itsm1, itsm2, itsm3, itsm4, itsm5, itsm6, itsm7;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_service_requests);

		// Runs after setContentView so the action bar views can be found; it wires the drawer
		// button to slide_me, which is only created later by sideMenuClass, before any tap can
		// arrive.
		customActionBar();
		
		/* To reterive URL Dynamically from shared preference */
		sp_url = getSharedPreferences("ConnectURL", MODE_PRIVATE);
		// trim drops spaces around the stored URL; with no saved value the address is "iit".
		SOAP_ADDRESS = sp_url.getString("ConnectURL_SAVE", "iit").toString()
				.trim();
		Log.v("URL", "" + SOAP_ADDRESS);
		SharedPreferences sp_emp_getuser = getSharedPreferences("TELLEVIA_USERTYPE", MODE_PRIVATE);
		TELLEVIA_User_Type = sp_emp_getuser.getString("TELLEVIA_USERTYPE_SAVE",
						"iit");
		SharedPreferences sp_emp_code = getSharedPreferences(
				"Affected_Emp_Code", MODE_PRIVATE);
		// Falls back to "tellevia" when no code was saved.
		Affected_Emp_Code = sp_emp_code.getString("Affected_Emp_Code_Save",
				"tellevia");
		Log.v("AAAAAAAAAAAA", "" + Affected_Emp_Code.toString());
		// create user
		SharedPreferences sp_emp_user = getSharedPreferences("CreateUser", MODE_PRIVATE);
		Str_CreateUser = sp_emp_user.getString("spf_CreateUser_Save", "tellevia");
		Log.v("BBBBBBBBBB", "" + Str_CreateUser.toString());
		/* Affected User Code - search */
		sp_emp_code2 = getSharedPreferences("CreateUserSearch", MODE_PRIVATE);
		// Sent as the create-user value of every request; falls back to "iit".
		Affected_Emp_Code_Search = sp_emp_code2.getString(
				"spf_CreateUserSearch_Save", "iit");
		Log.v("Affected Emp Code Search:-", "" + Affected_Emp_Code_Search);

		SharedPreferences sp_name = getSharedPreferences("USERNAME", MODE_PRIVATE);
		String strUserName = sp_name.getString("USERNAME_SAVE", "iit");
		Log.i("USERNAME:", strUserName);

		// Looked up before the first load starts, since that task's onPostExecute uses these
		// views.
		txtCount = (TextView) findViewById(R.id.txtCount);
		listView_IncidentsOpen = (RefreshableListView) findViewById(R.id.listViewIncidentsOpen);
		editsearch = (EditText) findViewById(R.id.search);

		// Starts the first load at once; the drawer menu below is built on the UI thread while the
		// request runs in the background.
		new ServiceRequestOpenHttpTask().execute();

		listView_IncidentsOpen
				.setOnRefreshListener(new RefreshableListView.OnRefreshListener() {

					@Override
					public void onRefresh(RefreshableListView listView) {
						// Clearing the box fires the current watcher, which refills the list from
						// the adapter's snapshot; the new load's onPreExecute then clears it, so a
						// reload always starts unfiltered.
						editsearch.setText("");
						new ServiceRequestOpenHttpTask().execute();
					}
				});

		// For each module name, records the index of the entry that holds that name under any key.
		// indexOf returns the first entry equal to this one, so duplicate entries resolve to the
		// first index.
		for (HashMap<String, String> permission : HanldlerSSDModuleSecurity.moduleHashMap) {
			for (String key : permission.keySet()) {
				if (permission.get(key).equals("Incident")) {
					positon1 = HanldlerSSDModuleSecurity.moduleHashMap
							.indexOf(permission);
				}
				if (permission.get(key).equals("Request Fulfillment")) {
					positon2 = HanldlerSSDModuleSecurity.moduleHashMap
							.indexOf(permission);
				}
				if (permission.get(key).equals("Problem")) {
					positon3 = HanldlerSSDModuleSecurity.moduleHashMap
							.indexOf(permission);
				}
				if (permission.get(key).equals("Change")) {
					positon4 = HanldlerSSDModuleSecurity.moduleHashMap
							.indexOf(permission);
				}
				if (permission.get(key).equals("Release")) {
					positon5 = HanldlerSSDModuleSecurity.moduleHashMap
							.indexOf(permission);
				}
				if (permission.get(key).equals("Knowledge")) {
					positon6 = HanldlerSSDModuleSecurity.moduleHashMap
							.indexOf(permission);
				}
				if (permission.get(key).equals("Dashboard")) {
					positon7 = HanldlerSSDModuleSecurity.moduleHashMap
							.indexOf(permission);
				}
			}
		}

		// Starts as "Hide" and becomes "Show" only if one of the seven looked-up entries is the
		// Dashboard module with permission "0".
		String hideDashboard = "Hide";

		// Cleared because the list is static and would still hold names from an earlier onCreate.
		arrayModulesHashMap.clear();
		// Positions are added in a fixed module order, which sets the order of the drawer groups
		// whatever the order inside moduleHashMap.
		List<Integer> arrayList = new ArrayList<Integer>();
		arrayList.add(positon1);
		arrayList.add(positon2);
		arrayList.add(positon3);
		arrayList.add(positon4);
		arrayList.add(positon5);
		arrayList.add(positon6);
		arrayList.add(positon7);
		// After a process restart the static module list is empty and no row can be read.
		if (HanldlerSSDModuleSecurity.moduleHashMap.isEmpty()) {
			arrayList.clear();
		}
		sendData = new ArrayList<ITSMProductSideMenu>();
		// Example: if the Dashboard entry sits at index 6 with permission "0", positon7 is 6, this
		// check matches, and the Home group gets a Dashboard child between Home and Logout.
		for (int k = 0; arrayList.size() > k; k++) {
			Integer result = arrayList.get(k);
			if (HanldlerSSDModuleSecurity.moduleHashMap.get(result)
					.get("permission").equalsIgnoreCase("0")
					&& HanldlerSSDModuleSecurity.moduleHashMap.get(result)
							.get("module").equalsIgnoreCase("Dashboard"))
				hideDashboard = "Show";
		}
		// The Home group is always added first, so it is group 0, the one sideMenuClass expands.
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

		// Adds a group for each module whose product_permission is "1" and permission is "0"; any
		// other values leave the module out of both the drawer and arrayModulesHashMap.
		for (int k = 0; arrayList.size() > k; k++) {
			Log.i("itsm", "" + arrayList.get(k));
			Integer result = arrayList.get(k);
			if (HanldlerSSDModuleSecurity.moduleHashMap.get(result)
					.get("product_permission").equalsIgnoreCase("1")) {

				if (HanldlerSSDModuleSecurity.moduleHashMap.get(result)
						.get("permission").equalsIgnoreCase("0")) {
					// Records the allowed module name under the key "itsm".
					HashMap<String, String> hashmap = new HashMap<String, String>();
					hashmap.put("itsm", HanldlerSSDModuleSecurity.moduleHashMap
							.get(result).get("module"));
					arrayModulesHashMap.add(hashmap);

					if (HanldlerSSDModuleSecurity.moduleHashMap.get(result)
							.get("module").equalsIgnoreCase("Incident")) {

						itsm2 = new ITSMProductSideMenu("Incident");
						itsm2.product_list.add("Create Incident");
						itsm2.product_list.add("Incident List");
						sendData.add(itsm2);
					} else if (HanldlerSSDModuleSecurity.moduleHashMap
							.get(result).get("module")
							.equalsIgnoreCase("Request Fulfillment")) {

						itsm3 = new ITSMProductSideMenu("Request Fulfillment");
						itsm3.product_list.add("Create Request Fulfillment");
						itsm3.product_list.add("Request Fulfillment List");
						sendData.add(itsm3);

					} else if (HanldlerSSDModuleSecurity.moduleHashMap
							.get(result).get("module")
							.equalsIgnoreCase("Problem")) {

						itsm4 = new ITSMProductSideMenu("Problem");
						itsm4.product_list.add("Create Problem");
						itsm4.product_list.add("Problem List");
						sendData.add(itsm4);

					} else if (HanldlerSSDModuleSecurity.moduleHashMap
							.get(result).get("module")
							.equalsIgnoreCase("Change")) {

						itsm5 = new ITSMProductSideMenu("Change");
						itsm5.product_list.add("Create Change");
						itsm5.product_list.add("Change List");
						sendData.add(itsm5);

					} else if (HanldlerSSDModuleSecurity.moduleHashMap
							.get(result).get("module")
							.equalsIgnoreCase("Release")) {

						itsm6 = new ITSMProductSideMenu("Release");
						itsm6.product_list.add("Create Release");
						itsm6.product_list.add("Release List");
						sendData.add(itsm6);

					} else if (HanldlerSSDModuleSecurity.moduleHashMap
							.get(result).get("module")
							.equalsIgnoreCase("Knowledge")) {

						// Knowledge is shown under a group titled "Common Modules", with Knowledge
						// as its only child.
						itsm7 = new ITSMProductSideMenu("Common Modules");
						itsm7.product_list.add("Knowledge");
						sendData.add(itsm7);

					} else if (HanldlerSSDModuleSecurity.moduleHashMap
							.get(result).get("module")
							.equalsIgnoreCase("Dashboard")) {
						
					}
				}
			}
		}
		// Built last, once sendData holds every group the permissions allow, because the drawer
		// adapter reads that list.
		sideMenuClass();

	}

	@Override
	protected void onDestroy() {
		// A load can still be running when the activity is destroyed, so a progress dialog still
		// on screen is dismissed here rather than left attached to the closing window.
		if (dialog_loading != null && dialog_loading.isShowing()) {
			dialog_loading.dismiss();
		}
		super.onDestroy();
	}

	/**
	 * Builds the drawer from the fixed employee menu of SideMenuDetails.getDataEmployee instead of
	 * from permissions; its click handler covers Home, Logout, incident, request fulfillment and
	 * Knowledge entries.
	 */
	private void sideMenuClass_Emp() {
		slide_me = new SimpleSideDrawer(this);
		slide_me.setLeftBehindContentView(R.layout.left_menu_expand);

		expListView = (ExpandableListView) findViewById(R.id.LvExp);
		int firstPosition = 0;
		final ArrayList<ITSMProductSideMenu> data = SideMenuDetails
				.getDataEmployee();
		CustomExpandableAdapter adapter = new CustomExpandableAdapter(this,
				data);

		expListView.setAdapter(adapter);

		/* THIS CODE IS TO MAKE ALWAYS EXPAND */
		expListView.expandGroup(firstPosition);

		expListView.setOnChildClickListener(new OnChildClickListener() {

			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {

				// Reads the tapped child's label from the same list the adapter shows and compares
				// it with fixed labels; a label with no branch does nothing.
				String value = data.get(groupPosition).product_list.get(
						childPosition).toString();

				if (value == "Home") {

					Intent toy = new Intent(getApplicationContext(),
							SSDProducts.class);
					startActivity(toy);
					slide_me.close();

				} else if (value == "Logout") {
					AlertDialogForLogOut();
					slide_me.close();
				} else if (value == "Create Incident") {
					Intent toy = new Intent(getApplicationContext(),
							IncidentCreate.class);
					startActivity(toy);
					slide_me.close();
				} else if (value == "Incident List") {
					Intent toy = new Intent(getApplicationContext(),
							NewMyIncident.class);
					startActivity(toy);
					slide_me.close();
				} else if (value == "Create Request Fulfillment") {
					Intent toy = new Intent(getApplicationContext(),
							ServiceRequestCreate.class);
					toy.putExtra("ServiceCatalog", "SERVICE_REQUEST");
					startActivity(toy);
					slide_me.close();
				} else if (value == "Request Fulfillment List") {
					Intent toy = new Intent(getApplicationContext(),
							MyServiceRequests.class);
					startActivity(toy);
					slide_me.close();
				} else if (value == "Knowledge") {
					Intent toy = new Intent(getApplicationContext(),
							Knowledge.class);
					startActivity(toy);
					slide_me.close();
				}

				// Returning false leaves the click unconsumed by this listener.
				return false;
			}
		});

		// Detector that onTouchEvent feeds, so swipes toggle this drawer.
		gestureDetector = new GestureDetector(new SwipeGestureDetector());

	}

	/**
	 * Same as the employee variant but built from SideMenuDetails.getDataSupport, and its click
	 * handler also covers Dashboard, problem, change and release entries.
	 */
	private void sideMenuClass_Support() {
		slide_me = new SimpleSideDrawer(this);
		slide_me.setLeftBehindContentView(R.layout.left_menu_expand);

		expListView = (ExpandableListView) findViewById(R.id.LvExp);
		int firstPosition = 0;
		final ArrayList<ITSMProductSideMenu> data = SideMenuDetails
				.getDataSupport();
		CustomExpandableAdapter adapter = new CustomExpandableAdapter(this,
				data);

		expListView.setAdapter(adapter);

		/* THIS CODE IS TO MAKE ALWAYS EXPAND */
		expListView.expandGroup(firstPosition);

		expListView.setOnChildClickListener(new OnChildClickListener() {

			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {

				String value = data.get(groupPosition).product_list.get(
						childPosition).toString();

				if (value == "Home") {

					Intent toy = new Intent(getApplicationContext(),
							SSDProducts.class);
					startActivity(toy);
					slide_me.close();
				} else if (value == "Dashboard") {
					Intent toy = new Intent(getApplicationContext(),
							ITSM_Dashboards.class);
					startActivity(toy);
					slide_me.close();
				} else if (value == "Logout") {
					AlertDialogForLogOut();
					slide_me.close();
				} else if (value == "Create Incident") {
					Intent toy = new Intent(getApplicationContext(),
							IncidentCreate.class);
					startActivity(toy);
					slide_me.close();
				} else if (value == "Incident List") {
					Intent toy = new Intent(getApplicationContext(),
							NewMyIncident.class);
					startActivity(toy);
					slide_me.close();
				} else if (value == "Create Request Fulfillment") {
					Intent toy = new Intent(getApplicationContext(),
							ServiceRequestCreate.class);
					toy.putExtra("ServiceCatalog", "SERVICE_REQUEST");
					startActivity(toy);
					slide_me.close();
				} else if (value == "Request Fulfillment List") {
					Intent toy = new Intent(getApplicationContext(),
							MyServiceRequests.class);
					startActivity(toy);
					slide_me.close();
				} else if (value == "Create Problem") {
					Intent toy = new Intent(getApplicationContext(),
							ProblemCreate.class);
					startActivity(toy);
					slide_me.close();
				} else if (value == "Problem List") {
					Intent toy = new Intent(getApplicationContext(),
							MyProblemList.class);
					startActivity(toy);
					slide_me.close();
				} else if (value == "Create Change") {
					Intent toy = new Intent(getApplicationContext(),
							ChangeManagementCreate.class);
					startActivity(toy);
					slide_me.close();
				} else if (value == "Change List") {
					Intent toy = new Intent(getApplicationContext(),
							MyChangeList.class);
					startActivity(toy);
					slide_me.close();
				} else if (value == "Create Release") {
					Intent toy = new Intent(getApplicationContext(),
							ReleaseCreate.class);
					startActivity(toy);
					slide_me.close();
				} else if (value == "Release List") {
					Intent toy = new Intent(getApplicationContext(),
							MyReleaseList.class);
					startActivity(toy);
					slide_me.close();
				} else if (value == "Knowledge") {
					Intent toy = new Intent(getApplicationContext(),
							Knowledge.class);
					startActivity(toy);
					slide_me.close();
				}

				return false;
			}
		});

		gestureDetector = new GestureDetector(new SwipeGestureDetector());

	}

	/**
	 * The drawer this screen builds: groups and children come from sendData, filled from
	 * permissions in onCreate, and each child label opens the matching activity.
	 */
	private void sideMenuClass() {
		slide_me = new SimpleSideDrawer(this);
		slide_me.setLeftBehindContentView(R.layout.left_menu_expand);

		expListView = (ExpandableListView) findViewById(R.id.LvExp);
		int firstPosition = 0;
		CustomExpandableAdapter adapter = new CustomExpandableAdapter(this,
				sendData);

		expListView.setAdapter(adapter);

		/* THIS CODE IS TO MAKE ALWAYS EXPAND */
		expListView.expandGroup(firstPosition);

		expListView.setOnChildClickListener(new OnChildClickListener() {

			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {

				// Labels come from sendData, the list given to the adapter, so groupPosition and
				// childPosition index it directly; a label with no branch below does nothing.
				String value = sendData.get(groupPosition).product_list.get(
						childPosition).toString();

				if (value == "Home") {

					Intent toy = new Intent(getApplicationContext(),
							SSDProducts.class);
					startActivity(toy);
					slide_me.close();
				} else if (value == "Dashboard") {
					Intent toy = new Intent(getApplicationContext(),
							ITSM_Dashboards.class);
					startActivity(toy);
					slide_me.close();
				} else if (value == "Logout") {
					AlertDialogForLogOut();
					slide_me.close();
				} else if (value == "Create Incident") {
					Intent toy = new Intent(getApplicationContext(),
							IncidentCreate.class);
					startActivity(toy);
					slide_me.close();
				} else if (value == "Incident List") {
					Intent toy = new Intent(getApplicationContext(),
							NewMyIncident.class);
					startActivity(toy);
					slide_me.close();
				} else if (value == "Create Request Fulfillment") {
					// Sends ServiceCatalog=SERVICE_REQUEST, the same extra the action bar's add
					// icon sends.
					Intent toy = new Intent(getApplicationContext(),
							ServiceRequestCreate.class);
					toy.putExtra("ServiceCatalog", "SERVICE_REQUEST");
					startActivity(toy);
					slide_me.close();
				} else if (value == "Request Fulfillment List") {
					// Starts a new instance of this same screen, which runs its own first load.
					Intent toy = new Intent(getApplicationContext(),
							MyServiceRequests.class);
					startActivity(toy);
					slide_me.close();
				} else if (value == "Create Problem") {
					Intent toy = new Intent(getApplicationContext(),
							ProblemCreate.class);
					startActivity(toy);
					slide_me.close();
				} else if (value == "Problem List") {
					Intent toy = new Intent(getApplicationContext(),
							MyProblemList.class);
					startActivity(toy);
					slide_me.close();
				} else if (value == "Create Change") {
					Intent toy = new Intent(getApplicationContext(),
							ChangeManagementCreate.class);
					startActivity(toy);
					slide_me.close();
				} else if (value == "Change List") {
					Intent toy = new Intent(getApplicationContext(),
							MyChangeList.class);
					startActivity(toy);
					slide_me.close();
				} else if (value == "Create Release") {
					Intent toy = new Intent(getApplicationContext(),
							ReleaseCreate.class);
					startActivity(toy);
					slide_me.close();
				} else if (value == "Release List") {
					Intent toy = new Intent(getApplicationContext(),
							MyReleaseList.class);
					startActivity(toy);
					slide_me.close();
				} else if (value == "Knowledge") {
					Intent toy = new Intent(getApplicationContext(),
							Knowledge.class);
					startActivity(toy);
					slide_me.close();
				}

				return false;
			}
		});

		// Rebuilt with the drawer, so onTouchEvent always feeds the detector for the current
		// slide_me.
		gestureDetector = new GestureDetector(new SwipeGestureDetector());

	}

	/**
	 * Installs the custom action bar layout, sets the title, and wires the search icon, add icon
	 * and drawer button.
	 */
	private void customActionBar() {
		final ActionBar actionBar = getActionBar();
		actionBar.setCustomView(R.layout.action_bar_incident);
		// Alpha 255 with all three channels at 255 gives an opaque white background.
		actionBar.setBackgroundDrawable(new ColorDrawable(Color.argb(255, 255,
				255, 255)));
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayShowCustomEnabled(true);

		title = (TextView) findViewById(R.id.textViewTitle);
		iv_add_create = (ImageView) findViewById(R.id.iv_add_create);
		iv_search = (ImageView) findViewById(R.id.iv_search);
		title.setText("Request Fulfillment List");
		iv_search.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialogSearchDialogBox();
			}
		});

		iv_add_create.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent create = new Intent(getApplicationContext(),
						ServiceRequestCreate.class);
				// The drawer's "Create Request Fulfillment" entry sends this same ServiceCatalog
				// value.
				create.putExtra("ServiceCatalog", "SERVICE_REQUEST");
				startActivity(create);
			}
		});
		btn_drawer = (Button) findViewById(R.id.btn_drawer);

		btn_drawer.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// slide_me is created after this method returns, but the listener only runs on a
				// later tap, when it already exists.
				slide_me.toggleLeftDrawer();

				// Hides the keyboard opened by the search box whenever the drawer is toggled.
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(editsearch.getWindowToken(), 0);

			}
		});
	}

	/**
	 * Builds and shows a new search dialog at each tap of the search icon. The "Search By"
	 * position decides which inputs are visible, the status spinner sets strStatus, and OK starts
	 * SearchByIdHttpTask or SearchStatusHttpTask depending on the "Search By" label.
	 */
	private void dialogSearchDialogBox() {

		dialog_att = new Dialog(MyServiceRequests.this);
		dialog_att.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog_att.setContentView(R.layout.custom_dialog_for_request_search_box);

		llHidedate = (LinearLayout) dialog_att.findViewById(R.id.llHideDate);
		edt_ValueSearch = (EditText) dialog_att.findViewById(R.id.edtValueSearch);
		spinner_SelectBy = (Spinner) dialog_att
				.findViewById(R.id.spinnerSearchBy);
		spinner_SearchStatusType = (Spinner) dialog_att
				.findViewById(R.id.spinnerSearchStatusType);

		// Start hidden; the "Search By" listener shows the inputs for the chosen mode.
		edt_ValueSearch.setVisibility(View.INVISIBLE);
		spinner_SearchStatusType.setVisibility(View.GONE);

		edtFromdate = (EditText) dialog_att.findViewById(R.id.edtFromeDate);
		edtTodate = (EditText) dialog_att.findViewById(R.id.edtToDate);

		ImageButton imgFromDate = (ImageButton) dialog_att
				.findViewById(R.id.imgFromDate);
		ImageButton imgToDate = (ImageButton) dialog_att
				.findViewById(R.id.imgToDate);

		dialog_att.show();

		Button Ok = (Button) dialog_att.findViewById(R.id.btnDialogOk);
		Button Cancel = (Button) dialog_att.findViewById(R.id.btnDialogCancel);

		spinner_SelectBy
				.setOnItemSelectedListener(new OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> adapterView,
							View view, int itemSelect, long id) {

						// Stores the label rather than the position; the OK handler compares it
						// with "ID", "Date" and "Status".
						selected_spinner = adapterView
								.getItemAtPosition(itemSelect).toString()
								.trim();

						try {

							// Visibility by position: 0 hides every input, 1 shows the text box
							// and the status spinner, 2 shows only the status spinner, 3 shows
							// only the date range.
							if (itemSelect == 0) {
								edt_ValueSearch.setVisibility(View.GONE);
								spinner_SearchStatusType
										.setVisibility(View.GONE);
								llHidedate.setVisibility(View.GONE);
							} else if (itemSelect == 1) {

								edt_ValueSearch.setVisibility(View.VISIBLE);
								llHidedate.setVisibility(View.GONE);
								spinner_SearchStatusType
										.setVisibility(View.VISIBLE);

							} else if (itemSelect == 2) {

								edt_ValueSearch.setVisibility(View.GONE);
								llHidedate.setVisibility(View.GONE);
								spinner_SearchStatusType
										.setVisibility(View.VISIBLE);

							} else if (itemSelect == 3) {

								edt_ValueSearch.setVisibility(View.GONE);
								spinner_SearchStatusType
										.setVisibility(View.GONE);
								llHidedate.setVisibility(View.VISIBLE);

							}

						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {
					}
				});

		spinner_SearchStatusType
				.setOnItemSelectedListener(new OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> adapterView,
							View view, int itemSelect, long id) {
						// A code is set whatever the "Search By" choice is. Any other
						// label, including the "Select Status By" prompt, leaves strStatus as it
						// was.
						selected_spinnerType = adapterView
								.getItemAtPosition(itemSelect).toString()
								.trim();

						// Each label maps to a fixed code; for example choosing "OverDue" later
						// sends status "10".
						if ((selected_spinnerType
										.equalsIgnoreCase("Open"))) {

							strStatus = "1";

						} else if ((selected_spinnerType
										.equalsIgnoreCase("Assigned"))) {

							strStatus = "2";

						} else if ((selected_spinnerType
										.equalsIgnoreCase("InProgress"))) {
							strStatus = "3";

						} else if ((selected_spinnerType
										.equalsIgnoreCase("Resolved - Notified"))) {
							strStatus = "6";

						} else if ((selected_spinnerType
										.equalsIgnoreCase("On Hold"))) {
							strStatus = "8";

						} else if ((selected_spinnerType
										.equalsIgnoreCase("OverDue"))) {
							strStatus = "10";

						} else if ((selected_spinnerType
										.equalsIgnoreCase("Resolution Accepted"))) {
							strStatus = "11";

						} else if ((selected_spinnerType
										.equalsIgnoreCase("Resolution Rejected"))) {
							strStatus = "12";

						} else if ((selected_spinnerType
										.equalsIgnoreCase("Closed"))) {
							strStatus = "20";

						} else if ((selected_spinnerType
										.equalsIgnoreCase("Approval Pending"))) {
							strStatus = "21";

						}

					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {
					}
				});

		imgFromDate.setOnClickListener(this);
		imgToDate.setOnClickListener(this);
		
		Ok.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// An ID search needs non-empty text; the list is cleared and the dialog closed
				// only when a search starts, otherwise a toast asks for the ID and the dialog
				// stays open.
				if (selected_spinner.equalsIgnoreCase("ID")) {
					if (edt_ValueSearch.getText().toString().length() > 0) {
						serviceRequestOpenDetails.clear();
						new SearchByIdHttpTask().execute();
						dialog_att.cancel();
					} else {
						Toast toast = Toast.makeText(
								getApplicationContext(),
								"Please Enter Ticket ID",
								Toast.LENGTH_LONG);
						toast.show();
					}
				} else if (selected_spinner.equalsIgnoreCase("Date")) {
					// EditText.length counts the text's characters, so both dates must have been
					// picked; the status is blanked so only the dates carry a value in the
					// request.
					if ((edtFromdate.length() > 0)
							&& (edtTodate.length() > 0)) {

						strFromDate = edtFromdate.getText().toString();
						strToDate = edtTodate.getText().toString();

						strStatus = "";

						new SearchStatusHttpTask().execute();
						dialog_att.cancel();
					} else {
						Toast toast = Toast
								.makeText(
										getApplicationContext(),
										"Please select From Date & To Date",
										Toast.LENGTH_LONG);
						toast.show();
					}
				} else if (selected_spinner.equalsIgnoreCase("Status")) {

					// The spinner's prompt label means no status was chosen. A status search nulls
					// both dates so an earlier date choice is not sent with it.
					if (selected_spinnerType
							.equalsIgnoreCase("Select Status By")) {
						Toast toast = Toast.makeText(
								getApplicationContext(),
								"Please select status", Toast.LENGTH_LONG);
						toast.show();
					} else {
						strFromDate = null;
						strToDate = null;
						serviceRequestOpenDetails.clear();
						new SearchStatusHttpTask().execute();
						dialog_att.cancel();
					}

				} else {
					// Any other "Search By" label closes the dialog without starting a search.
					dialog_att.cancel();
				}
			}
		});

		Cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog_att.cancel();
			}
		});
	}

	/**
	 * Loads the full list: sends empty status and dates to GetOpenServiceReq, parses the reply and
	 * shows the rows or a message; also run by pull-to-refresh.
	 */
	public class ServiceRequestOpenHttpTask extends
			AsyncTask<Void, Void, Void> {

		/**
		 * Set in doInBackground on any exception, so an empty result can be reported as a failure
		 * rather than as no records; onPostExecute reads it on the UI thread after doInBackground
		 * ends.
		 */
		private boolean loadFailed;

		@Override
		protected void onPreExecute() {
			// Clears the list the current adapter wraps, so the old rows disappear at once while
			// the request runs.
			serviceRequestOpenDetails.clear();
			if (adapter != null)
				adapter.notifyDataSetChanged();
			/* for dialog Progress bar */
			dialog_loading = new Dialog(MyServiceRequests.this);
			dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog_loading.setContentView(R.layout.processing_alert_box);
			dialog_loading.show();
			// Not cancelable, so this dialog goes away only when onPostExecute cancels it or
			// onDestroy dismisses it.
			dialog_loading.setCancelable(false);
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {

				SoapObject request = new SoapObject(NAMESPACE,
						OPERATION_NAME_OPEN);
				// Employee Code
				PropertyInfo empcode = new PropertyInfo();
				empcode.setName("affected_emp_code");
				empcode.setValue(Affected_Emp_Code);
				empcode.setType(Integer.class);
				request.addProperty(empcode);

				// created user
				PropertyInfo createuser = new PropertyInfo();
				createuser.setName("createuser");
				/* search create user */
				createuser.setValue(Affected_Emp_Code_Search);

				createuser.setType(String.class);
				request.addProperty(createuser);

				// English
				PropertyInfo action = new PropertyInfo();
				action.setName("action");
				action.setValue("english");
				action.setType(String.class);
				request.addProperty(action);

				// Status and both dates are sent as empty strings here; SearchStatusHttpTask fills
				// the same three properties from the search dialog.
				PropertyInfo status = new PropertyInfo();
				status.setName("status");
				status.setValue("");
				status.setType(String.class);
				request.addProperty(status);

				PropertyInfo fromdate = new PropertyInfo();
				fromdate.setName("fromdate");
				fromdate.setValue("");
				fromdate.setType(String.class);
				request.addProperty(fromdate);

				PropertyInfo todate = new PropertyInfo();
				todate.setName("todate");
				todate.setValue("");
				todate.setType(String.class);
				request.addProperty(todate);

				Log.i("SOAP Request...", "" + request);

				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
						SoapEnvelope.VER11);
				// ksoap2's dotNet flag makes the envelope use the encoding style .NET web services
				// expect.
				envelope.dotNet = true;

				envelope.setOutputSoapObject(request);

				HttpTransportSE androidHttpTransport = new HttpTransportSE(
						SOAP_ADDRESS);

				try {
					// Blocking network call, allowed here because doInBackground runs off the UI
					// thread.
					androidHttpTransport.call(SOAP_ACTION_OPEN, envelope);

					envelope.getResponse();

					Log.v("RESPONSE:", "" + envelope.getResponse().toString());

					SAXParserFactory saxPrsrFact = SAXParserFactory
							.newInstance();
					SAXParser saxPrsr = saxPrsrFact.newSAXParser();

					XMLReader xmlRdr = saxPrsr.getXMLReader();
					try {
						// External entities are switched off before the reply is parsed; a parser
						// that rejects either feature keeps its defaults and parsing still goes
						// ahead.
						xmlRdr.setFeature("http://xml.org/sax/features/external-general-entities", false);
						xmlRdr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
					} catch (Exception e) {
						// parser does not support turning these features off
					}
					HanldlerServiceRequest_Open xmlHndlrOpen = new HanldlerServiceRequest_Open();
					xmlRdr.setContentHandler(xmlHndlrOpen);

					// The reply text is turned into bytes with the platform default charset and
					// parsed by HanldlerServiceRequest_Open, which builds the row list.
					ByteArrayInputStream bis = new ByteArrayInputStream(
							envelope.getResponse().toString().getBytes());
					xmlRdr.parse(new InputSource(bis));

					// Replaces the list reference with the handler's list, and the adapter built
					// in onPostExecute wraps this new object. If the call or the parse throws, the
					// list stays empty from onPreExecute and the screen reports the failure.
					serviceRequestOpenDetails = xmlHndlrOpen
							.getServiceRequestOpenDetails();

					Log.w("RESPONSE SUCCESS:", "SUCCESS.............!");
				} catch (Exception e) {
					Log.v("Error:", "" + e.toString());
					loadFailed = true;
				}

			} catch (Exception e) {
				// This outer catch covers failures while building the request, envelope or
				// transport.
				loadFailed = true;
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			// Closed before anything below can throw, so the non-cancelable dialog is taken down
			// on every outcome.
			dialog_loading.cancel();
			try {
				// The watcher added below, replacing the previous one, reads the adapter field at
				// each change, so it always filters the most recently built adapter.
				editsearch = (EditText) findViewById(R.id.search);
				// Only a non-empty result gets a new adapter. After an empty or failed load the
				// old adapter stays set, with its list cleared in onPreExecute, and the message is
				// shown instead.
				if (serviceRequestOpenDetails.size() > 0) {
					txtCount.setVisibility(View.GONE);
					adapter = new ListViewAdapter(MyServiceRequests.this,
							serviceRequestOpenDetails);
					listView_IncidentsOpen.setAdapter(adapter);
					// Pull-to-refresh is ended in both branches of this task.
					listView_IncidentsOpen.completeRefreshing();
					// Capture Text in EditText
					editsearch.removeTextChangedListener(searchWatcher);
					editsearch.addTextChangedListener(searchWatcher = new TextWatcher() {
						@Override
						public void afterTextChanged(Editable arg0) {
							// Lower-cased with the default locale, the same way filter lowers each
							// field it compares.
							String text = editsearch.getText().toString()
									.toLowerCase(Locale.getDefault());
							adapter.filter(text);
						}

						@Override
						public void beforeTextChanged(CharSequence arg0,
								int arg1, int arg2, int arg3) {
						}

						@Override
						public void onTextChanged(CharSequence arg0, int arg1,
								int arg2, int arg3) {
						}
					});
				} else {
					listView_IncidentsOpen.completeRefreshing();
					// Example: a timeout sets loadFailed and shows "Unable to load requests"; a
					// reply that parses to zero rows shows "No Records Found".
					txtCount.setText(loadFailed ? "Unable to load requests" : "No Records Found");
					txtCount.setVisibility(View.VISIBLE);
				}
			} catch (Exception e) {
				Toast.makeText(getApplicationContext(), e.toString(),
						Toast.LENGTH_SHORT).show();
			}
			Log.v("on post execute", "post execute+++");
		
		}
	}

	public class ListViewAdapter extends BaseAdapter {

		Context mContext;
		LayoutInflater inflater;
		/**
		 * When the tasks build the adapter this is the activity's serviceRequestOpenDetails
		 * itself, so filter changes that list too.
		 */
		private List<ServiceRequestOpenDetails> servicedetailsfilterlist = null;
		/**
		 * Copy of the rows taken in the constructor; filter reads from it and never changes it.
		 */
		private ArrayList<ServiceRequestOpenDetails> get_request_details;

		public ListViewAdapter(Context context,
				List<ServiceRequestOpenDetails> servicedetailsfilterlist) {
			mContext = context;
			this.servicedetailsfilterlist = servicedetailsfilterlist;
			inflater = LayoutInflater.from(mContext);
			this.get_request_details = new ArrayList<ServiceRequestOpenDetails>();
			this.get_request_details.addAll(servicedetailsfilterlist);
		}

		public class ViewHolder {

			TextView inc_id, inc_issue, inc_date, inc_summary, inc_status,
					inc_assigned, inc_contact;
			ImageView new_task, new_activity, img_sla;
			View view_sla;

		}

		@Override
		public int getCount() {
			return servicedetailsfilterlist.size();
		}

		@Override
		public ServiceRequestOpenDetails getItem(int position) {
			return servicedetailsfilterlist.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Every row uses the same layout, so there is only one view type.
		 */
		@Override
		public int getItemViewType(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View view, ViewGroup parent) {
			final ViewHolder holder;
			// On first use a row is inflated and its views cached in a ViewHolder tag; recycled
			// rows reuse the cached views and are only re-bound below.
			if (view == null) {
				holder = new ViewHolder();

				view = inflater.inflate(R.layout.services_request_open_display,
						null);
				// Locate the TextViews in the row layout
				holder.inc_id = (TextView) view
						.findViewById(R.id.txtIncidentID);
				holder.inc_issue = (TextView) view
						.findViewById(R.id.txtReqIssueType);
				holder.inc_date = (TextView) view
						.findViewById(R.id.txtIncidentDate);
				holder.inc_summary = (TextView) view
						.findViewById(R.id.txtSummary);
				holder.inc_status = (TextView) view.findViewById(R.id.txtStatus);
				holder.inc_assigned = (TextView) view
						.findViewById(R.id.txtAssignedTo);
				holder.inc_contact = (TextView) view
						.findViewById(R.id.txtContact);
				holder.new_task = (ImageView) view.findViewById(R.id.new_task);
				holder.new_activity = (ImageView) view
						.findViewById(R.id.new_activity);
				holder.img_sla = (ImageView) view
						.findViewById(R.id.iv_sla_flag);

				holder.view_sla = view.findViewById(R.id.viewSLA);

				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}
			// Set the results into TextViews
			holder.inc_id.setText(servicedetailsfilterlist.get(position)
					.getService_request_id());
			holder.inc_issue.setText(servicedetailsfilterlist.get(position)
					.getService_request_service_item());
			holder.inc_summary.setText(servicedetailsfilterlist.get(position)
					.getService_request_summary());
			holder.inc_assigned.setText(servicedetailsfilterlist.get(position)
					.getService_request_assigned());

			/* set task for incient order type */
			if ((servicedetailsfilterlist.get(position)).getService_request_task()
					.equalsIgnoreCase("Yes")) {
				// The task icon shows only when the field is "Yes" in any case; the else branch
				// hides it, which also resets a recycled row.
				holder.new_task.setVisibility(View.VISIBLE);
			} else {
				holder.new_task.setVisibility(View.GONE);
			}

			/* set activity for incient order type */
			if ((servicedetailsfilterlist.get(position)).getService_request_activity()
					.equalsIgnoreCase("Yes")) {
				holder.new_activity.setVisibility(View.VISIBLE);
			} else {
				holder.new_activity.setVisibility(View.GONE);
			}

			// The date getter carries an SLA image file name. Breached rows colour the side stripe
			// #FF0000, within-SLA #047169, on-hold #ffa500 and closed #008000; the breach,
			// within-SLA and fallback branches hide the flag image.
			if ((servicedetailsfilterlist.get(position)).getService_request_date()
					.equalsIgnoreCase("sla_breech.png")) {
				holder.img_sla.setVisibility(View.GONE);
				holder.img_sla.setBackgroundResource(R.drawable.sla_breech);
				holder.view_sla.setBackgroundColor(Color.parseColor("#FF0000"));
			} else if ((servicedetailsfilterlist.get(position)).getService_request_date().equalsIgnoreCase("within_sla.png")) {
				holder.img_sla.setVisibility(View.GONE);
				holder.img_sla.setBackgroundResource(R.drawable.within_sla);
				holder.view_sla.setBackgroundColor(Color.parseColor("#047169"));
			} else if ((servicedetailsfilterlist.get(position)).getService_request_date().equalsIgnoreCase("OnHold.png")) {
				holder.view_sla.setBackgroundColor(Color.parseColor("#ffa500"));
			} else if ((servicedetailsfilterlist.get(position)).getService_request_date().equalsIgnoreCase("Closed.png")) {
				holder.view_sla.setBackgroundColor(Color.parseColor("#008000"));
			} else {
				holder.img_sla.setVisibility(View.GONE);
			}

			// Status badge: Resolution Rejected red, Resolved - Notified green, Approval Pending
			// and On Hold orange, Resolution Accepted purple, all with white text; Assigned,
			// InProgress, Open and any other status get black text on the white background.
			if ((servicedetailsfilterlist.get(position)).getService_request_status()
					.equalsIgnoreCase("Resolution Rejected")) {
				holder.inc_status.setTextColor(Color.parseColor("#FFFFFF"));
				holder.inc_status.setBackgroundResource(R.drawable.gradient_status_red);
				holder.inc_status.setText(servicedetailsfilterlist.get(position)
						.getService_request_status());
			} else if ((servicedetailsfilterlist.get(position)).getService_request_status()
					.equalsIgnoreCase("Resolved - Notified")) {
				holder.inc_status.setTextColor(Color.parseColor("#FFFFFF"));
				holder.inc_status.setBackgroundResource(R.drawable.gradient_status_green);
				holder.inc_status.setText(servicedetailsfilterlist.get(position)
						.getService_request_status());
			} else if ((servicedetailsfilterlist.get(position)).getService_request_status()
					.equalsIgnoreCase("Approval Pending")) {
				holder.inc_status.setTextColor(Color.parseColor("#FFFFFF"));
				holder.inc_status.setBackgroundResource(R.drawable.gradient_status_orange);
				holder.inc_status.setText(servicedetailsfilterlist.get(position)
						.getService_request_status());
			} else if ((servicedetailsfilterlist.get(position)).getService_request_status()
					.equalsIgnoreCase("Resolution Accepted")) {
				holder.inc_status.setTextColor(Color.parseColor("#FFFFFF"));
				holder.inc_status.setBackgroundResource(R.drawable.gradient_status_purple);
				holder.inc_status.setText(servicedetailsfilterlist.get(position)
						.getService_request_status());
			} else if ((servicedetailsfilterlist.get(position)).getService_request_status()
					.equalsIgnoreCase("Assigned")
					|| (servicedetailsfilterlist.get(position)).getService_request_status()
							.equalsIgnoreCase("InProgress")
					|| (servicedetailsfilterlist.get(position)).getService_request_status()
							.equalsIgnoreCase("Open")) {
				holder.inc_status.setTextColor(Color.parseColor("#000000"));
				holder.inc_status.setBackgroundResource(R.drawable.gradient_status_white);
				holder.inc_status.setText(servicedetailsfilterlist.get(position)
						.getService_request_status());
			} else if ((servicedetailsfilterlist.get(position)).getService_request_status()
					.equalsIgnoreCase("On Hold")) {
				holder.inc_status.setTextColor(Color.parseColor("#FFFFFF"));
				holder.inc_status.setBackgroundResource(R.drawable.gradient_status_orange);
				holder.inc_status.setText(servicedetailsfilterlist.get(position)
						.getService_request_status());
			} else {
				holder.inc_status.setText(servicedetailsfilterlist.get(position)
						.getService_request_status());
				holder.inc_status.setTextColor(Color.parseColor("#000000"));
				holder.inc_status.setBackgroundResource(R.drawable.gradient_status_white);
			}

			/* Listen for Incident ListView Items */
			view.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {

					// serviceRequestOpenDetails is the list this adapter shows, filtered or not,
					// so the position captured at bind time picks the tapped item.
					ServiceRequestOpenDetails details = serviceRequestOpenDetails
							.get(position);

					ReqContactCode = details.getService_request_contactcode().toString().trim();
					
					ReqServcieID = details.getService_request_service_id().toString();

					SLABreech = details.getService_request_date().toString();
					
					// "9" matches the fixed order type the ticket ID search sends.
					ReqOrderType = "9";

					// The ID and status are read back from the tapped row's own TextViews, which
					// were bound from the same item.
					TextView txt_id = (TextView) view
							.findViewById(R.id.txtIncidentID);
					String userid = txt_id.getText().toString();

					TextView txt_status = (TextView) view
							.findViewById(R.id.txtStatus);

					service_req_status = txt_status.getText().toString()
							.trim();

					// startActivity returns before the new screen is created, and the commits
					// below run in this same callback, so the saved values are in place when
					// ServiceRequestDetails starts.
					Intent i = new Intent(getApplicationContext(),
							ServiceRequestDetails.class);
					i.putExtra(TAG_ID, userid);
					startActivity(i);

					/* To save Request ID in shared preference */
					sp_service_request_id = getSharedPreferences("Req_ID", MODE_PRIVATE);
					Editor reqIdeditor = sp_service_request_id.edit();
					reqIdeditor.putString("spf_Req_ID_Save", userid.toString().trim());
					reqIdeditor.putString("spf_Status_Save", service_req_status.toString().trim());
					// commit writes synchronously and returns only once the values are stored.
					reqIdeditor.commit();
					Log.v("Service Status:", "" + service_req_status);

					/* To save Contact Code in shared preference */
					sp_service_contactcode = getSharedPreferences("Req_ContactCode",
							MODE_PRIVATE);
					Editor reqContactCodeEditor = sp_service_contactcode.edit();
					reqContactCodeEditor.putString("Request_ContactCode", ReqContactCode.toString());
					reqContactCodeEditor.commit();
					Log.v("Req_ContactCode", "" + ReqContactCode);

					/* To save Service ID in shared preference */
					sp_incident_service_id = getSharedPreferences("Req_Service_ID",
							MODE_PRIVATE);
					Editor reqServiceIDEditor = sp_incident_service_id.edit();
					reqServiceIDEditor.putString("ReqServiceID", ReqServcieID);
					reqServiceIDEditor.commit();
					Log.v("Req_ServiceID", "" + ReqServcieID);

					/* To save Order Type in shared preference */
					sp_incident_order_type = getSharedPreferences("Order_Type", MODE_PRIVATE);
					Editor incidentOrderTypeEditor = sp_incident_order_type
							.edit();
					incidentOrderTypeEditor.putString("OrderType",
							ReqOrderType.toString());
					incidentOrderTypeEditor.commit();
					Log.v("ReqOrderType", "" + ReqOrderType);

					/* To save SLA Breech in shared preference */
					sp_check_sla = getSharedPreferences("SLA_Breech",
							MODE_PRIVATE);
					Editor check_sla_Editor = sp_check_sla.edit();
					check_sla_Editor.putString("SLABreech", SLABreech.toString());
					check_sla_Editor.commit();
					Log.v("SLABreech", "" + SLABreech);

				}
			});
			return view;
		}

		// Filter the list by summary, id, status or service item
		public void filter(String charText) {
			// Example: with rows whose statuses are "Open" and "Approval Pending", typing "pend"
			// keeps only the second row; clearing the text restores both from the snapshot.
			charText = charText.toLowerCase(Locale.getDefault());
			// Clears the shown list in place; since that list is the activity's field, a filtered
			// view also limits which item a row tap reads.
			servicedetailsfilterlist.clear();
			if (charText.length() == 0) {
				servicedetailsfilterlist.addAll(get_request_details);
			} else {
				for (ServiceRequestOpenDetails objGet_request_details : get_request_details) {

					if (objGet_request_details.getService_request_summary()
							.toLowerCase(Locale.getDefault())
							.contains(charText)
							|| objGet_request_details.getService_request_id()
									.toLowerCase(Locale.getDefault())
									.contains(charText)
							|| objGet_request_details.getService_request_status()
									.toLowerCase(Locale.getDefault())
									.contains(charText)
							|| objGet_request_details
									.getService_request_service_item()
									.toLowerCase(Locale.getDefault())
									.contains(charText)) {
						servicedetailsfilterlist.add(objGet_request_details);
					}
				}
			}
			notifyDataSetChanged();
		}
	}

	/* Calling alert dialog */
	private void AlertDialogForLogOut() {

		// Shows a logout confirmation that cannot be dismissed by back or an outside tap; OK opens
		// Login, Cancel only closes it.
		dialog_att = new Dialog(MyServiceRequests.this);
		dialog_att.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog_att.setContentView(R.layout.custom_dialog_for_logout);

		dialog_att.setCancelable(false);

		TextView txtIncID = (TextView) dialog_att
				.findViewById(R.id.txtDialogIncidentId);
		txtIncID.setText("Do you want to Logout ?");
		Button Ok = (Button) dialog_att.findViewById(R.id.btnDialogOk);
		Button Cancel = (Button) dialog_att.findViewById(R.id.btnDialogCancel);

		Ok.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog_att.cancel();
				Intent i = new Intent(getApplicationContext(), Login.class);
				// CLEAR_TOP closes the activities above a Login already in the task; this activity
				// does not finish itself here.
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(i);
			}
		});

		Cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog_att.cancel();
			}
		});
		dialog_att.show();
	}

	/**
	 * Handles only the two date buttons, which the search dialog registers with this activity;
	 * each opens a date picker that starts at today.
	 */
	@Override
	public void onClick(final View v) {

		if (v.getId() == R.id.imgToDate) {

			// Process to get Current Date
			final Calendar c = Calendar.getInstance();
			mYear = c.get(Calendar.YEAR);
			mMonth = c.get(Calendar.MONTH);
			mDay = c.get(Calendar.DAY_OF_MONTH);

			// Launch Date Picker Dialog
			DatePickerDialog dpd = new DatePickerDialog(MyServiceRequests.this,
					new DatePickerDialog.OnDateSetListener() {

						@Override
						public void onDateSet(DatePicker view, int year,
								int monthOfYear, int dayOfMonth) {
							// Display Selected date in textbox
							date = year + "-" + (monthOfYear + 1) + "-"
									+ dayOfMonth;
							Log.i("Date", "" + date);
							// This first text uses the zero-based picker month plus 1 and is
							// replaced at once by the MM-dd-yyyy text below. Example: monthOfYear
							// 2 and dayOfMonth 5 give yyyy-3-5, then 03-05-yyyy.
							edtTodate.setText(date.toString());

							final String OLD_FORMAT = "MM-dd-yyyy";
							SimpleDateFormat sdf = new SimpleDateFormat(
									OLD_FORMAT, Locale.US);
							// Moves the calendar captured above to the picked day, so
							// SimpleDateFormat can zero-pad month and day.
							c.set(Calendar.YEAR, year);
							c.set(Calendar.MONTH, monthOfYear);
							c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
							String selectedDate = sdf.format(c.getTime());

							edtTodate.setText(selectedDate);
						}
					}, mYear, mMonth, mDay);
			dpd.show();
			// Caps the picker at the current moment, so no future date can be chosen.
			dpd.getDatePicker().setMaxDate(System.currentTimeMillis());
		}

		if (v.getId() == R.id.imgFromDate) {

			// Process to get Current Date
			final Calendar c = Calendar.getInstance();
			mYear = c.get(Calendar.YEAR);
			mMonth = c.get(Calendar.MONTH);
			mDay = c.get(Calendar.DAY_OF_MONTH);

			// Launch Date Picker Dialog
			DatePickerDialog dpd = new DatePickerDialog(MyServiceRequests.this,
					new DatePickerDialog.OnDateSetListener() {

						@Override
						public void onDateSet(DatePicker view, int year,
								int monthOfYear, int dayOfMonth) {
							// Display Selected date in textbox
							date = year + "-" + (monthOfYear + 1) + "-"
									+ dayOfMonth;
							Log.i("Date", "" + date);
							// Same flow as the To date: this text is replaced by the MM-dd-yyyy
							// form below.
							edtFromdate.setText(date.toString());

							final String OLD_FORMAT = "MM-dd-yyyy";
							SimpleDateFormat sdf = new SimpleDateFormat(
									OLD_FORMAT, Locale.US);
							c.set(Calendar.YEAR, year);
							c.set(Calendar.MONTH, monthOfYear);
							c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
							String selectedDate = sdf.format(c.getTime());

							edtFromdate.setText(selectedDate);
						}
					}, mYear, mMonth, mDay);
			dpd.show();
			dpd.getDatePicker().setMaxDate(System.currentTimeMillis());
		}
	}

	/**
	 * Calls the same operation as the full list but sends strStatus, strFromDate and strToDate
	 * from the search dialog; a status search sends null dates, a date search an empty status.
	 */
	public class SearchStatusHttpTask extends
			AsyncTask<Void, Void, Void> {

		/**
		 * Same role as in ServiceRequestOpenHttpTask: picks the failure message over "No Records
		 * Found".
		 */
		private boolean loadFailed;

		@Override
		protected void onPreExecute() {
			serviceRequestOpenDetails.clear();
			if (adapter != null)
				adapter.notifyDataSetChanged();
			/* for dialog Progress bar */
			dialog_loading = new Dialog(MyServiceRequests.this);
			dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog_loading.setContentView(R.layout.processing_alert_box);
			dialog_loading.show();
			dialog_loading.setCancelable(false);
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {

				SoapObject request = new SoapObject(NAMESPACE,
						OPERATION_NAME_OPEN);
				// Employee Code
				PropertyInfo empcode = new PropertyInfo();
				empcode.setName("affected_emp_code");
				empcode.setValue(Affected_Emp_Code);
				empcode.setType(Integer.class);
				request.addProperty(empcode);

				// created user
				PropertyInfo createuser = new PropertyInfo();
				createuser.setName("createuser");
				/* search create user */
				createuser.setValue(Affected_Emp_Code_Search);
				createuser.setType(String.class);
				request.addProperty(createuser);

				// English
				PropertyInfo action = new PropertyInfo();
				action.setName("action");
				action.setValue("english");
				action.setType(String.class);
				request.addProperty(action);

				PropertyInfo status = new PropertyInfo();
				status.setName("status");
				// Values set by the OK handler just before this task was started.
				status.setValue(strStatus);
				status.setType(String.class);
				request.addProperty(status);

				PropertyInfo fromdate = new PropertyInfo();
				fromdate.setName("fromdate");
				fromdate.setValue(strFromDate);
				fromdate.setType(String.class);
				request.addProperty(fromdate);

				PropertyInfo todate = new PropertyInfo();
				todate.setName("todate");
				todate.setValue(strToDate);
				todate.setType(String.class);
				request.addProperty(todate);

				Log.i("SOAP Request...", "" + request);

				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
						SoapEnvelope.VER11);
				envelope.dotNet = true;

				envelope.setOutputSoapObject(request);

				HttpTransportSE androidHttpTransport = new HttpTransportSE(
						SOAP_ADDRESS);

				try {
					androidHttpTransport.call(SOAP_ACTION_OPEN, envelope);

					envelope.getResponse();

					Log.v("RESPONSE:", "" + envelope.getResponse().toString());

					SAXParserFactory saxPrsrFact = SAXParserFactory
							.newInstance();
					SAXParser saxPrsr = saxPrsrFact.newSAXParser();

					XMLReader xmlRdr = saxPrsr.getXMLReader();
					try {
						xmlRdr.setFeature("http://xml.org/sax/features/external-general-entities", false);
						xmlRdr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
					} catch (Exception e) {
						// parser does not support turning these features off
					}
					HanldlerServiceRequest_Open xmlHndlrOpen = new HanldlerServiceRequest_Open();
					xmlRdr.setContentHandler(xmlHndlrOpen);

					ByteArrayInputStream bis = new ByteArrayInputStream(
							envelope.getResponse().toString().getBytes());
					xmlRdr.parse(new InputSource(bis));

					serviceRequestOpenDetails = xmlHndlrOpen
							.getServiceRequestOpenDetails();

					Log.w("RESPONSE SUCCESS:", "SUCCESS.............!");
				} catch (Exception e) {
					Log.v("Error:", "" + e.toString());
					loadFailed = true;
				}

			} catch (Exception e) {
				loadFailed = true;
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			dialog_loading.cancel();
			try {
				editsearch = (EditText) findViewById(R.id.search);

				// Same display step as the full-list load, except that the empty branch does not
				// call completeRefreshing.
				if (serviceRequestOpenDetails.size() > 0) {
					txtCount.setVisibility(View.GONE);
					adapter = new ListViewAdapter(MyServiceRequests.this,
							serviceRequestOpenDetails);
					listView_IncidentsOpen.setAdapter(adapter);
					listView_IncidentsOpen.completeRefreshing();
					// Capture Text in EditText
					editsearch.removeTextChangedListener(searchWatcher);
					editsearch.addTextChangedListener(searchWatcher = new TextWatcher() {
						@Override
						public void afterTextChanged(Editable arg0) {
							String text = editsearch.getText().toString()
									.toLowerCase(Locale.getDefault());
							adapter.filter(text);
						}

						@Override
						public void beforeTextChanged(CharSequence arg0,
								int arg1, int arg2, int arg3) {
						}

						@Override
						public void onTextChanged(CharSequence arg0, int arg1,
								int arg2, int arg3) {
						}
					});
				} else {
					txtCount.setText(loadFailed ? "Unable to load requests" : "No Records Found");
					txtCount.setVisibility(View.VISIBLE);
				}
			} catch (Exception e) {
				Toast.makeText(getApplicationContext(), e.toString(),
						Toast.LENGTH_SHORT).show();
			}
			Log.v("on post execute", "post execute+++");
		}
	}

	/**
	 * Looks up one ticket by the number typed in the search dialog through GetSearchTicketNo,
	 * using the same parser and display steps as the list loads.
	 */
	public class SearchByIdHttpTask extends AsyncTask<Void, Void, Void> {

		private boolean loadFailed;

		@Override
		protected void onPreExecute() {
			// Clears the list again, although the OK handler already cleared it before starting
			// this task.
			serviceRequestOpenDetails.clear();
			if (adapter != null)
				adapter.notifyDataSetChanged();
			/* for dialog Progress bar */
			dialog_loading = new Dialog(MyServiceRequests.this);
			dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog_loading.setContentView(R.layout.processing_alert_box);
			dialog_loading.show();
			dialog_loading.setCancelable(false);
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				SoapObject request = new SoapObject(NAMESPACE,
						OPERATION_NAME_GET_DETAILS);

				// Ticket number to search for
				PropertyInfo sreq_id = new PropertyInfo();
				sreq_id.setName("Ticket_Number");
				// Reads the dialog's text box, which keeps its text after the dialog is cancelled.
				sreq_id.setValue(edt_ValueSearch.getText().toString());
				sreq_id.setType(Integer.class);
				request.addProperty(sreq_id);

				// Order type 9 is the same value a row tap saves as OrderType.
				PropertyInfo order_type = new PropertyInfo();
				order_type.setName("order_type");
				/* static 9 for getting service request details */
				order_type.setValue(9);
				order_type.setType(Integer.class);
				request.addProperty(order_type);

				// English
				PropertyInfo action = new PropertyInfo();
				// Property names go out as written, so "Action" and "CreateUser" here differ in
				// case from the list request's "action" and "createuser".
				action.setName("Action");
				action.setValue("english");
				action.setType(String.class);
				request.addProperty(action);

				// create user
				PropertyInfo createuser = new PropertyInfo();
				createuser.setName("CreateUser");
				/* search created user */
				createuser.setValue(Affected_Emp_Code_Search);
				createuser.setType(String.class);
				request.addProperty(createuser);

				Log.v("Saop All ", "" + request);

				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
						SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);

				/* This Address Changes dynamically from shared preference */
				HttpTransportSE androidHttpTransport = new HttpTransportSE(
						SOAP_ADDRESS);

				try {
					androidHttpTransport.call(SOAP_ACTION_GET_DETAILS, envelope);
					envelope.getResponse();

					Log.v("RESPONSE DETAILS:", ""
							+ envelope.getResponse().toString());

					SAXParserFactory saxPrsrFact = SAXParserFactory
							.newInstance();
					SAXParser saxPrsr = saxPrsrFact.newSAXParser();

					XMLReader xmlRdr = saxPrsr.getXMLReader();
					try {
						xmlRdr.setFeature("http://xml.org/sax/features/external-general-entities", false);
						xmlRdr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
					} catch (Exception e) {
						// parser does not support turning these features off
					}
					HanldlerServiceRequest_Open xmlHndler = new HanldlerServiceRequest_Open();
					xmlRdr.setContentHandler(xmlHndler);

					ByteArrayInputStream bis = new ByteArrayInputStream(
							envelope.getResponse().toString().getBytes());
					xmlRdr.parse(new InputSource(bis));
					serviceRequestOpenDetails = xmlHndler
							.getServiceRequestOpenDetails();

					Log.w("RESPONSE SUCCESS:", "SUCCESS.............!");

				} catch (Exception e) {
					Log.v("Error:", "" + e.toString());
					loadFailed = true;
				}

			} catch (Exception e) {
				loadFailed = true;
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			dialog_loading.cancel();
			try {
				editsearch = (EditText) findViewById(R.id.search);
				if (serviceRequestOpenDetails.size() > 0) {
					txtCount.setVisibility(View.GONE);
					adapter = new ListViewAdapter(MyServiceRequests.this,
							serviceRequestOpenDetails);
					listView_IncidentsOpen.setAdapter(adapter);
					listView_IncidentsOpen.completeRefreshing();
					// Capture Text in EditText
					editsearch.removeTextChangedListener(searchWatcher);
					editsearch.addTextChangedListener(searchWatcher = new TextWatcher() {
						@Override
						public void afterTextChanged(Editable arg0) {
							String text = editsearch.getText().toString()
									.toLowerCase(Locale.getDefault());
							adapter.filter(text);
						}

						@Override
						public void beforeTextChanged(CharSequence arg0,
								int arg1, int arg2, int arg3) {
						}

						@Override
						public void onTextChanged(CharSequence arg0, int arg1,
								int arg2, int arg3) {
						}
					});

				} else {
					txtCount.setText(loadFailed ? "Unable to load requests" : "No Records Found");
					txtCount.setVisibility(View.VISIBLE);
				}
			} catch (Exception e) {
				Toast.makeText(getApplicationContext(), e.toString(),
						Toast.LENGTH_SHORT).show();
			}
			Log.v("on post execute", "post execute+++");

		}

	}

	/**
	 * Passes every touch the activity receives to the swipe detector set up in sideMenuClass;
	 * touches it does not consume go to the default handler.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (gestureDetector.onTouchEvent(event))
			return true;
		else
			return super.onTouchEvent(event);
	}

	/**
	 * Turns a mostly horizontal fling into a drawer toggle.
	 */
	private class SwipeGestureDetector extends SimpleOnGestureListener {
		/**
		 * Zero means any horizontal movement counts, provided the drift and speed checks pass.
		 */
		private static final int SWIPE_MIN_DISTANCE = 0;
		/**
		 * Vertical drift in pixels above which a fling is ignored.
		 */
		private static final int SWIPE_MAX_OFF_PATH = 100;
		/**
		 * Minimum horizontal speed in pixels per second.
		 */
		private static final int SWIPE_THRESHOLD_VELOCITY = 300;

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2,
				float velocityX, float velocityY) {
			try {
				float diffAbs = Math.abs(e1.getY() - e2.getY());
				// Example: start x 300, end x 100, vertical drift 40 and velocityX -900 give diff
				// 200, so onRightSwipe runs; start 100 and end 300 give diff -200 and onLeftSwipe.
				// Both toggle the drawer.
				float diff = e1.getX() - e2.getX();

				if (diffAbs > SWIPE_MAX_OFF_PATH)
					return false;

				// Left swipe
				if (-diff > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
					onLeftSwipe();
				}
				// Right swipe
				else if (diff > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
					onRightSwipe();
				}
			} catch (Exception e) {
				// Any exception during the checks is logged and the fling ignored.
				Log.i("YourActivity", "Error on gestures");
			}
			// Always false, so the fling is never reported as consumed.
			return false;
		}
	}

	/**
	 * Either swipe direction toggles, so a swipe opens a closed drawer or closes an open one.
	 */
	private void onLeftSwipe() {
		slide_me.toggleLeftDrawer();
	}

	private void onRightSwipe() {
		slide_me.toggleLeftDrawer();
	}
}
