/*
 * Shows a pull-to-refresh list of change records fetched from a SOAP web service, with a search
 * dialog (by ticket ID, status or date range), a local text filter and a side drawer whose groups
 * depend on module permissions. onCreate reads the endpoint and user codes from shared
 * preferences, wires the list, starts ChangeOpenHttpTask and then builds the drawer groups from
 * HanldlerSSDModuleSecurity.moduleHashMap. The three AsyncTask classes share the same steps. They
 * clear changeOpenDetails and show dialog_loading before the request, replace the list with the
 * parsed XML result in the background, then build a new ListViewAdapter and re-attach the filter
 * watcher. The adapter filters that same list object in place, so row clicks read
 * changeOpenDetails by the position shown on screen.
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
import android.widget.AdapterView.OnItemClickListener;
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

import com.tellevia.advance.change.XmlHandler.HanldlerChangeManagement_Open;
import com.tellevia.advance.change.utils.ChangeManagementOpenDetails;
import com.tellevia.advance.incident.XmlHandler.HanldlerSSDModuleSecurity;
import com.tellevia.advance.incident.utils.ITSMProductSideMenu;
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
 * Implements OnClickListener only for the two date buttons in the search dialog. onClick tells
 * them apart by view id, and any other view that reaches it does nothing.
 */
public class MyChangeList extends Activity implements OnClickListener {

	/**
	 * Created by whichever side-menu builder runs last, which in onCreate is sideMenuClass.
	 * onTouchEvent calls it without a null check, so a menu builder must run before the first
	 * touch reaches the activity.
	 */
	private GestureDetector gestureDetector;

	/**
	 * Belongs to the search dialog and is looked up again each time the dialog opens.
	 * SearchByIdHttpTask reads the ticket number from it after the dialog has been cancelled.
	 */
	private EditText edt_ValueSearch;

	/**
	 * Both spinners are re-bound on every dialog open. Their listeners write the static
	 * selected_spinner and selected_spinnerType, which the OK button then reads.
	 */
	private Spinner spinner_SelectBy, spinner_SearchStatusType;

	/**
	 * Pull-to-refresh list that shows the rows. The adapter is swapped on each successful load,
	 * and completeRefreshing ends the refresh indicator.
	 */
	private RefreshableListView listView_IncidentsOpen;

	/**
	 * Cleared and refilled in onCreate with one map per granted module, keyed "itsm" and holding
	 * the module name. Being static, it is shared by every instance and readable from other
	 * classes. Each new MyChangeList empties it first, so it always reflects the latest permission
	 * pass.
	 */
	public static ArrayList<HashMap<String, String>> arrayModulesHashMap = new ArrayList<HashMap<String, String>>();

	/**
	 * Null until the first load returns rows. After that, each successful load replaces it with a
	 * new adapter, which is why the tasks check for null before notifying it.
	 */
	ListViewAdapter adapter;

	/**
	 * Intent extra key under which the change id is passed to the details screen.
	 */
	private static String TAG_ID = "id";

	/**
	 * Endpoint read from the "ConnectURL" preferences in onCreate and passed to every
	 * HttpTransportSE.
	 */
	public String SOAP_ADDRESS;

	/**
	 * Loaded from shared preferences in onCreate. Affected_Emp_Code is sent as affected_emp_code
	 * by the two DisplayChangeRecords tasks.
	 */
	private static String Affected_Emp_Code, TELLEVIA_User_Type, Str_CreateUser;

	/**
	 * Sent as the CreateUser property by all three request tasks.
	 */
	private static String Affected_Emp_Code_Search;

	/**
	 * dialog_att holds whichever of the logout or search dialog was opened last. Every button
	 * handler cancels it through this field.
	 */
	Dialog dialog, dialog_att;

	Button search, btn_drawer;

	ProgressDialog pd;

	/**
	 * Each task creates a fresh dialog in onPreExecute and cancels it in onPostExecute. onDestroy
	 * dismisses it if it is still showing when the activity goes away mid-request.
	 */
	Dialog dialog_loading;

	SharedPreferences sp_emp_code2;

	ServiceRequestOpenResolutionDetails serviceRequestResolution;

	/**
	 * The rows on screen. Each task clears it before the request and then points it at the
	 * handler's newly parsed list. The current adapter filters this same list object in place, so
	 * row clicks use changeOpenDetails.get(position) and get the row actually shown.
	 */
	public List<ChangeManagementOpenDetails> changeOpenDetails = new ArrayList<ChangeManagementOpenDetails>();

	/**
	 * Each SOAP action string is the namespace followed by the operation name. Keep each
	 * action/operation pair in step if an operation is renamed.
	 */
	public final String SOAP_ACTION_OPEN = "http://tempuri.org/DisplayChangeRecords";

	public final String OPERATION_NAME_OPEN = "DisplayChangeRecords";

	public final String SOAP_ACTION_GET_DETAILS = "http://tempuri.org/GetSearchTicketNo";

	public final String OPERATION_NAME_GET_DETAILS = "GetSearchTicketNo";

	public final String NAMESPACE = "http://tempuri.org/";

	/**
	 * Free-text box for filtering the loaded rows locally. Each onPostExecute looks it up again
	 * before attaching the watcher.
	 */
	EditText editsearch;

	/**
	 * Kept so that the previous watcher can be removed before a new one is added. Without the
	 * removal, each successful load would stack another watcher, and every keystroke would run the
	 * filter once per load.
	 */
	private TextWatcher searchWatcher;

	private TextView btnMore, title;

	ImageView iv_search, iv_add_create;

	TextView txtCount;

	private boolean atpref = true;

	LoginAuth_Response login_AuthResponse;

	private ListView list_ViewIncidents;

	SimpleSideDrawer slide_me;

	private static String selected_spinner;

	boolean changeStatus = false;

	/**
	 * Set from a tapped row's status text and saved under "spf_Status_Save" in the Req_ID
	 * preferences.
	 */
	private String service_req_status = "";

	private String inc_status = "";

	/**
	 * Preference handles assigned when a row is tapped, just before its id and status are written.
	 */
	SharedPreferences sp_service_request_id, sp_url;

	SharedPreferences sp_incident_service_id, sp_incident_order_type,
			sp_service_contactcode;

	/**
	 * Filled on a row click and written to the Req_Service_ID and Order_Type preferences.
	 */
	private static String ReqServcieID, ReqOrderType, ReqContactCode;

	private static String selected_spinnerType;

	/**
	 * Status code sent by SearchStatusHttpTask. The status spinner maps a label to a code; for
	 * example, "On Hold" becomes "8". A date search forces it to an empty string.
	 */
	String strStatus;

	/**
	 * The date pair is null for a status search and holds the two date fields' text for a date
	 * search.
	 */
	String strUserName, strToDate = null, strFromDate = null;

	/**
	 * Search-dialog date fields, filled only by the date pickers in MM-dd-yyyy form.
	 */
	EditText edtFromdate, edtTodate;

	private Locale myLocale;

	/**
	 * Reset to today's date each time a date button is tapped and used as the picker's starting
	 * date.
	 */
	private int mYear, mMonth, mDay, mHour, mMinute;

	String date;

	/**
	 * Row that holds the two date fields. It is visible only when the Search By spinner is at
	 * position 3.
	 */
	LinearLayout llHidedate;

	int lastExpandedPosition = 0;

	int count;

	ExpandableListView expListView;

	SMARTMenuAdapter adapter_menu;

	SMARTMenuAdapter_Support adapter_support;

	SMARTMenuAdapter_Emp adapter_emp;

	/**
	 * Drawer groups. itsm1 is always the Home group; the others are created only for modules that
	 * pass both permission checks in onCreate.
	 */
	ITSMProductSideMenu itsm1, itsm2, itsm3, itsm4, itsm5, itsm6, itsm7;

	/**
	 * Groups shown by the expandable drawer. It must be complete before sideMenuClass builds the
	 * adapter, because both the adapter and the child-click handler read it.
	 */
	ArrayList<ITSMProductSideMenu> sendData;

	/**
	 * Each entry holds the index in moduleHashMap of the row that carries one module name. The
	 * order is Incident, Request Fulfillment, Problem, Change, Release, Knowledge, Dashboard.
	 */
	int positon1, positon2, positon3, positon4, positon5, positon6, positon7, positon8;

	/**
	 * Stays "Hide" unless the first permission pass finds a Dashboard row with permission "0". In
	 * that case the Home group also gets a Dashboard entry.
	 */
	String hideDashboard = "Hide";

	/**
	 * Group expanded when the drawer is built; 0 is the Home group, which is always added first.
	 */
	int firstPosition = 0;

	/**
	 * The order matters. The action bar is set up first so its buttons exist, the preferences are
	 * read before the first request needs SOAP_ADDRESS and the user codes, and the drawer is built
	 * last because it needs sendData. The drawer button listener uses slide_me, which is assigned
	 * only at the end, but it can only fire after onCreate returns.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_service_requests);

		customActionBar();

		// Get URL
		sp_url = getSharedPreferences("ConnectURL", MODE_PRIVATE);
		// "iit" is the value returned when no URL was saved. Trimming removes stray whitespace
		// before it is used as the endpoint.
		String stringHour = sp_url.getString("ConnectURL_SAVE", "iit");
		SOAP_ADDRESS = stringHour.toString().trim();
		Log.v("URL", "" + SOAP_ADDRESS);

		// Get User Type(Support/Employee)
		SharedPreferences sp_user_type = getSharedPreferences(
				"TELLEVIA_USERTYPE", MODE_PRIVATE);
		TELLEVIA_User_Type = sp_user_type.getString("TELLEVIA_USERTYPE_SAVE", "iit");

		// Get Affected EmployeeCode
		SharedPreferences sp_emp_code = getSharedPreferences(
				"Affected_Emp_Code", MODE_PRIVATE);
		// The "Affected_Emp_Code_Save" preference becomes the affected_emp_code value of the
		// DisplayChangeRecords requests.
		Affected_Emp_Code = sp_emp_code.getString("Affected_Emp_Code_Save",
				"tellevia");
		Log.v("AAAAAAAAAAAA", "" + Affected_Emp_Code.toString());

		// Get Order Create User EmployeeCode For Employee
		SharedPreferences sp_emp_code1 = getSharedPreferences("CreateUser",
				MODE_PRIVATE);
		Str_CreateUser = sp_emp_code1.getString("spf_CreateUser_Save", "tellevia");
		Log.v("BBBBBBBBBB", "" + Str_CreateUser.toString());

		sp_emp_code2 = getSharedPreferences("CreateUserSearch", MODE_PRIVATE);
		// The "spf_CreateUserSearch_Save" preference supplies the CreateUser value sent by every
		// request task.
		Affected_Emp_Code_Search = sp_emp_code2.getString(
				"spf_CreateUserSearch_Save", "iit");

		Log.v("Affected Emp Code Search:-", "" + Affected_Emp_Code_Search);

		SharedPreferences prefsAuth = getSharedPreferences("USERNAME", Context.MODE_PRIVATE);
		strUserName = prefsAuth.getString("USERNAME_SAVE", "iit");
		Log.i("USERNAME:", strUserName);

		txtCount = (TextView) findViewById(R.id.txtCount);
		listView_IncidentsOpen = (RefreshableListView) findViewById(R.id.listViewIncidentsOpen);

		editsearch = (EditText) findViewById(R.id.search);

		// Reads the id and status straight from the tapped row's TextViews, opens
		// ServiceRequestDetails with the id as an extra, then saves both values in the Req_ID
		// preferences. Any exception is shown as a short toast.
		listView_IncidentsOpen
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent,
							final View view, int position, long id) {
						try {
							String inc_id = ((TextView) view
									.findViewById(R.id.txtIncidentID))
									.getText().toString();
							service_req_status = ((TextView) view
									.findViewById(R.id.txtStatus)).getText()
									.toString().trim();
							Intent intent = new Intent(
									getApplicationContext(),
									ServiceRequestDetails.class);
							intent.putExtra(TAG_ID, inc_id);
							startActivity(intent);

							// Store Incident ID
							sp_service_request_id = getSharedPreferences(
									"Req_ID", MODE_PRIVATE);
							SharedPreferences.Editor edit = sp_service_request_id
									.edit();
							edit.putString("spf_Req_ID_Save", inc_id.toString()
									.trim());
							edit.putString("spf_Status_Save",
									service_req_status.toString().trim());
							// commit writes the preferences synchronously before the handler
							// returns.
							edit.commit();
						} catch (Exception e) {
							Toast.makeText(getApplicationContext(),
									"Error" + e.toString(), Toast.LENGTH_SHORT)
									.show();
						}
					}
				});
		// First load, started once the item-click listener is in place.
		new ChangeOpenHttpTask().execute();

		listView_IncidentsOpen
				.setOnRefreshListener(new RefreshableListView.OnRefreshListener() {

					@Override
					public void onRefresh(RefreshableListView listView) {
						// Clearing the box fires the current watcher with empty text, which
						// restores the full list before the new request clears it again.
						editsearch.setText("");
						try {
							new ChangeOpenHttpTask().execute();
						} catch (Exception e) {

						}
					}
				});

		// Scans every value of every module row, recording the index of the row whose value equals
		// each module name. If a name appears in more than one row, the last match the loop
		// reaches wins. indexOf returns the first row equal to the map.
		for (HashMap<String, String> map : HanldlerSSDModuleSecurity.moduleHashMap) {

			for (String key : map.keySet()) {

				if (map.get(key).equals("Incident")) {
					positon1 = HanldlerSSDModuleSecurity.moduleHashMap
							.indexOf(map);

				}
				if (map.get(key).equals("Request Fulfillment")) {
					positon2 = HanldlerSSDModuleSecurity.moduleHashMap
							.indexOf(map);

				}
				if (map.get(key).equals("Problem")) {
					positon3 = HanldlerSSDModuleSecurity.moduleHashMap
							.indexOf(map);

				}
				if (map.get(key).equals("Change")) {
					positon4 = HanldlerSSDModuleSecurity.moduleHashMap
							.indexOf(map);

				}
				if (map.get(key).equals("Release")) {
					positon5 = HanldlerSSDModuleSecurity.moduleHashMap
							.indexOf(map);

				}
				if (map.get(key).equals("Knowledge")) {
					positon6 = HanldlerSSDModuleSecurity.moduleHashMap
							.indexOf(map);

				}
				if (map.get(key).equals("Dashboard")) {
					positon7 = HanldlerSSDModuleSecurity.moduleHashMap
							.indexOf(map);

				}

			}

		}

		// Emptied before refilling so that opening this screen again does not duplicate module
		// entries in the shared static list.
		arrayModulesHashMap.clear();

		// The order of these indexes fixes the order of the drawer groups after Home.
		ArrayList<Integer> array = new ArrayList<Integer>();
		array.add(positon1);
		array.add(positon2);
		array.add(positon3);
		array.add(positon4);
		array.add(positon5);
		array.add(positon6);
		array.add(positon7);
		// After a process restart the static module list is empty and no row can be read.
		if (HanldlerSSDModuleSecurity.moduleHashMap.isEmpty()) {
			array.clear();
		}

		sendData = new ArrayList<ITSMProductSideMenu>();

		// First pass: only decides whether Dashboard is shown. Unlike the second pass, it checks
		// only "permission" equal to "0" and ignores "product_permission".
		for (int j = 0; array.size() > j; j++) {

			int index = array.get(j);

			if (HanldlerSSDModuleSecurity.moduleHashMap.get(index)
					.get("permission").equalsIgnoreCase("0")) {
				if (HanldlerSSDModuleSecurity.moduleHashMap.get(index)
						.get("module").equalsIgnoreCase("Dashboard")) {
					hideDashboard = "Show";
				}
			}

		}

		// Home group: Home, optional Dashboard, Logout. Logout is always last here.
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

		// Second pass: a row adds a group only when product_permission is "1" and permission is
		// "0". For example, with all seven modules present and only Change having permission "1",
		// the drawer shows Home, Incident, Request Fulfillment, Problem, Release and Common
		// Modules, and arrayModulesHashMap omits Change.
		for (int i = 0; array.size() > i; i++) {

			Log.i("itsm", "" + array.get(i));
			int index = array.get(i);

			if (HanldlerSSDModuleSecurity.moduleHashMap.get(index)
					.get("product_permission").equalsIgnoreCase("1")) {

				if (HanldlerSSDModuleSecurity.moduleHashMap.get(index)
						.get("permission").equalsIgnoreCase("0")) {

					// Records the granted module's name before its group is chosen, so Dashboard
					// is recorded here even though it adds no group.
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("itsm", HanldlerSSDModuleSecurity.moduleHashMap
							.get(index).get("module"));
					arrayModulesHashMap.add(map);
					if (HanldlerSSDModuleSecurity.moduleHashMap.get(index)
							.get("module").equalsIgnoreCase("Incident")) {
						itsm2 = new ITSMProductSideMenu("Incident");
						itsm2.product_list.add("Create Incident");
						itsm2.product_list.add("Incident List");
						sendData.add(itsm2);

					} else if (HanldlerSSDModuleSecurity.moduleHashMap
							.get(index).get("module")
							.equalsIgnoreCase("Request Fulfillment")) {

						itsm3 = new ITSMProductSideMenu("Request Fulfillment");
						itsm3.product_list.add("Create Request Fulfillment");
						itsm3.product_list.add("Request Fulfillment List");
						sendData.add(itsm3);

					} else if (HanldlerSSDModuleSecurity.moduleHashMap
							.get(index).get("module")
							.equalsIgnoreCase("Problem")) {

						itsm4 = new ITSMProductSideMenu("Problem");
						itsm4.product_list.add("Create Problem");
						itsm4.product_list.add("Problem List");
						sendData.add(itsm4);

					} else if (HanldlerSSDModuleSecurity.moduleHashMap
							.get(index).get("module")
							.equalsIgnoreCase("Change")) {

						itsm5 = new ITSMProductSideMenu("Change");
						itsm5.product_list.add("Create Change");
						itsm5.product_list.add("Change List");
						sendData.add(itsm5);

					} else if (HanldlerSSDModuleSecurity.moduleHashMap
							.get(index).get("module")
							.equalsIgnoreCase("Release")) {

						itsm6 = new ITSMProductSideMenu("Release");
						itsm6.product_list.add("Create Release");
						itsm6.product_list.add("Release List");
						sendData.add(itsm6);

					} else if (HanldlerSSDModuleSecurity.moduleHashMap
							.get(index).get("module")
							.equalsIgnoreCase("Knowledge")) {

						// Knowledge is listed under a group titled "Common Modules", with a single
						// child.
						itsm7 = new ITSMProductSideMenu("Common Modules");
						itsm7.product_list.add("Knowledge");
						sendData.add(itsm7);

					} else if (HanldlerSSDModuleSecurity.moduleHashMap
							.get(index).get("module")
							.equalsIgnoreCase("Dashboard")) {

					}

				}
			}
		}

		// Must follow the permission passes, because it reads sendData.
		sideMenuClass();

	}

	/**
	 * Dismissing here stops a loading dialog from outliving its window if the activity is
	 * destroyed while a request is still running.
	 */
	@Override
	protected void onDestroy() {
		if (dialog_loading != null && dialog_loading.isShowing()) {
			dialog_loading.dismiss();
		}
		super.onDestroy();
	}

	/**
	 * Flat-list variant of the drawer. The action depends only on the tapped position: 0 Home, 2
	 * create incident, 3 incident list, 5 create request, 6 this list, 8 Knowledge, 9 Login. Every
	 * other position does nothing.
	 */
	private void sideMenuClass_Emp() {

		adapter_emp = new SMARTMenuAdapter_Emp(MyChangeList.this);
		slide_me = new SimpleSideDrawer(this);
		slide_me.setLeftBehindContentView(R.layout.left_menu);

		list_ViewIncidents = (ListView) findViewById(R.id.listViewIncidents);

		list_ViewIncidents.setAdapter(adapter_emp);
		gestureDetector = new GestureDetector(new SwipeGestureDetector());

		list_ViewIncidents.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, final View view,
					int position, long id) {
				// Highlights the tapped row among the visible children. Child i shows adapter
				// position i plus the first visible position. For example, with first visible 4
				// and position 6 tapped, child 2 turns grey and the rest are cleared.
				for (int i = 0; i < list_ViewIncidents.getChildCount(); i++) {
					if (position == i + list_ViewIncidents.getFirstVisiblePosition()) {
						list_ViewIncidents.getChildAt(i).setBackgroundColor(
								Color.parseColor("#c5c4c4"));
					} else {
						list_ViewIncidents.getChildAt(i)
						.setBackgroundColor(
								Color.TRANSPARENT);
					}
				}

				if (position == 0) {

					Intent intent = new Intent(getApplicationContext(),
							SSDProducts.class);
					startActivity(intent);
					slide_me.close();

				}

				if (position == 2) {

					Intent intent = new Intent(getApplicationContext(),
							IncidentCreate.class);
					startActivity(intent);
					slide_me.close();

				}

				if (position == 3) {

					Intent intent = new Intent(getApplicationContext(),
							NewMyIncident.class);
					startActivity(intent);
					slide_me.close();

				}

				if (position == 5) {

					Intent intent = new Intent(getApplicationContext(),
							ServiceRequestCreate.class);
					intent.putExtra("ServiceCatalog", "SERVICE_REQUEST");
					startActivity(intent);
					slide_me.close();

				}

				if (position == 6) {

					Intent intent = new Intent(getApplicationContext(),
							MyChangeList.class);
					startActivity(intent);
					slide_me.close();

				}

				if (position == 8) {

					Intent intent = new Intent(getApplicationContext(),
							Knowledge.class);
					startActivity(intent);
					slide_me.close();

				}

				if (position == 9) {

					Intent intent = new Intent(getApplicationContext(),
							Login.class);
					// CLEAR_TOP together with NEW_TASK brings Login to the front and clears the
					// activities above it in its task.
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
					slide_me.close();

				}

			}
		});

	}

	/**
	 * Same drawer behaviour as sideMenuClass, but its groups come from
	 * SideMenuDetails.getDataSupport() instead of the permission-built sendData.
	 */
	private void sideMenuClass_Support() {
		slide_me = new SimpleSideDrawer(this);
		slide_me.setLeftBehindContentView(R.layout.left_menu_expand);

		expListView = (ExpandableListView) findViewById(R.id.LvExp);
		ArrayList<ITSMProductSideMenu> data = SideMenuDetails
				.getDataSupport();
		CustomExpandableAdapter adapter = new CustomExpandableAdapter(this,
				data);
		expListView.setAdapter(adapter);
		expListView.expandGroup(firstPosition);

		expListView.setOnChildClickListener(new OnChildClickListener() {

			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {

				// The tapped child's label alone picks the destination, so labels here must match
				// the ones stored in the groups.
				String selected = data.get(groupPosition).product_list.get(
						childPosition).toString();

				if (selected == "Home") {

					Intent intent = new Intent(getApplicationContext(),
							SSDProducts.class);
					startActivity(intent);
					slide_me.close();

				} else if (selected == "Dashboard") {
					Intent intent = new Intent(getApplicationContext(),
							ITSM_Dashboards.class);
					startActivity(intent);
					slide_me.close();
				} else if (selected == "Logout") {
					AlertDialogForLogOut();
				} else if (selected == "Create Incident") {

					Intent intent = new Intent(getApplicationContext(),
							IncidentCreate.class);
					startActivity(intent);
					slide_me.close();
				} else if (selected == "Incident List") {

					Intent intent = new Intent(getApplicationContext(),
							NewMyIncident.class);
					startActivity(intent);
					slide_me.close();
				} else if (selected == "Create Request Fulfillment") {

					Intent intent = new Intent(getApplicationContext(),
							ServiceRequestCreate.class);
					intent.putExtra("ServiceCatalog", "SERVICE_REQUEST");
					startActivity(intent);
					slide_me.close();
				} else if (selected == "Request Fulfillment List") {

					Intent intent = new Intent(getApplicationContext(),
							MyServiceRequests.class);
					startActivity(intent);
					slide_me.close();
				} else if (selected == "Create Problem") {

					Intent intent = new Intent(getApplicationContext(),
							ProblemCreate.class);
					startActivity(intent);
					slide_me.close();
				} else if (selected == "Problem List") {

					Intent intent = new Intent(getApplicationContext(),
							MyProblemList.class);
					startActivity(intent);
					slide_me.close();
				} else if (selected == "Create Change") {

					Intent intent = new Intent(getApplicationContext(),
							ChangeManagementCreate.class);
					startActivity(intent);
					slide_me.close();

				} else if (selected == "Change List") {

					Intent intent = new Intent(getApplicationContext(),
							MyChangeList.class);
					startActivity(intent);
					slide_me.close();

				} else if (selected == "Create Release") {

					Intent intent = new Intent(getApplicationContext(),
							ReleaseCreate.class);
					startActivity(intent);
					slide_me.close();
				} else if (selected == "Release List") {

					Intent intent = new Intent(getApplicationContext(),
							MyReleaseList.class);
					startActivity(intent);
					slide_me.close();
				} else if (selected == "Knowledge") {

					Intent intent = new Intent(getApplicationContext(),
							Knowledge.class);
					startActivity(intent);
					slide_me.close();

				}

				// Returning false reports the click as not consumed.
				return false;
			}
		});

		gestureDetector = new GestureDetector(new SwipeGestureDetector());
	}

	/**
	 * Builds the expandable drawer from sendData and routes each child by its label. Logout opens
	 * a confirmation dialog and leaves the drawer open, while the other entries start an activity
	 * and close it.
	 */
	private void sideMenuClass() {
		slide_me = new SimpleSideDrawer(this);
		slide_me.setLeftBehindContentView(R.layout.left_menu_expand);

		expListView = (ExpandableListView) findViewById(R.id.LvExp);

		CustomExpandableAdapter adapter = new CustomExpandableAdapter(this,
				sendData);
		expListView.setAdapter(adapter);
		expListView.expandGroup(firstPosition);

		expListView.setOnChildClickListener(new OnChildClickListener() {

			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {

				// groupPosition and childPosition index sendData directly, so the adapter must be
				// built on that same list.
				String selected = sendData.get(groupPosition).product_list.get(
						childPosition).toString();

				if (selected == "Home") {

					Intent intent = new Intent(getApplicationContext(),
							SSDProducts.class);
					startActivity(intent);
					slide_me.close();

				} else if (selected == "Dashboard") {
					Intent intent = new Intent(getApplicationContext(),
							ITSM_Dashboards.class);
					startActivity(intent);
					slide_me.close();
				} else if (selected == "Logout") {
					AlertDialogForLogOut();
				} else if (selected == "Create Incident") {

					Intent intent = new Intent(getApplicationContext(),
							IncidentCreate.class);
					startActivity(intent);
					slide_me.close();
				} else if (selected == "Incident List") {

					Intent intent = new Intent(getApplicationContext(),
							NewMyIncident.class);
					startActivity(intent);
					slide_me.close();
				} else if (selected == "Create Request Fulfillment") {

					Intent intent = new Intent(getApplicationContext(),
							ServiceRequestCreate.class);
					intent.putExtra("ServiceCatalog", "SERVICE_REQUEST");
					startActivity(intent);
					slide_me.close();
				} else if (selected == "Request Fulfillment List") {

					Intent intent = new Intent(getApplicationContext(),
							MyServiceRequests.class);
					startActivity(intent);
					slide_me.close();
				} else if (selected == "Create Problem") {

					Intent intent = new Intent(getApplicationContext(),
							ProblemCreate.class);
					startActivity(intent);
					slide_me.close();
				} else if (selected == "Problem List") {

					Intent intent = new Intent(getApplicationContext(),
							MyProblemList.class);
					startActivity(intent);
					slide_me.close();
				} else if (selected == "Create Change") {

					Intent intent = new Intent(getApplicationContext(),
							ChangeManagementCreate.class);
					startActivity(intent);
					slide_me.close();

				} else if (selected == "Change List") {

					// Starts another instance of this activity on top of the current one.
					Intent intent = new Intent(getApplicationContext(),
							MyChangeList.class);
					startActivity(intent);
					slide_me.close();

				} else if (selected == "Create Release") {

					Intent intent = new Intent(getApplicationContext(),
							ReleaseCreate.class);
					startActivity(intent);
					slide_me.close();
				} else if (selected == "Release List") {

					Intent intent = new Intent(getApplicationContext(),
							MyReleaseList.class);
					startActivity(intent);
					slide_me.close();
				} else if (selected == "Knowledge") {

					Intent intent = new Intent(getApplicationContext(),
							Knowledge.class);
					startActivity(intent);
					slide_me.close();

				}

				return false;
			}
		});

		// Created here so that onTouchEvent has a detector for swipe-to-toggle.
		gestureDetector = new GestureDetector(new SwipeGestureDetector());
	}

	/**
	 * Logout confirmation that the user cannot dismiss by tapping outside or pressing back. OK
	 * cancels it and opens Login with the task cleared above it; Cancel only closes it.
	 */
	private void AlertDialogForLogOut() {

		dialog_att = new Dialog(MyChangeList.this);

		dialog_att.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog_att.setContentView(R.layout.custom_dialog_for_logout);

		// Disable Outside Touch
		dialog_att.setCancelable(false);

		TextView txtDialogIncidentID = (TextView) dialog_att
				.findViewById(R.id.txtDialogIncidentId);

		// The layout's incident-id text view is reused to hold the question.
		txtDialogIncidentID.setText("Do you want to Logout ?");

		Button OK = (Button) dialog_att.findViewById(R.id.btnDialogOk);
		Button CANCEL = (Button) dialog_att.findViewById(R.id.btnDialogCancel);

		OK.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog_att.cancel();
				Intent intent = new Intent(getApplicationContext(),
						Login.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			}
		});

		CANCEL.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				dialog_att.cancel();

			}
		});

		// Dialog Alert Ending
		dialog_att.show();

	}

	/**
	 * Installs the custom action bar view and wires its three controls: search opens the search
	 * dialog, add opens ChangeManagementCreate and the drawer button toggles the drawer. The title
	 * and icons are looked up through the activity after setCustomView places them in the window.
	 */
	private void customActionBar() {
		ActionBar actionBar = getActionBar();
		actionBar.setCustomView(R.layout.action_bar_incident);
		actionBar.setBackgroundDrawable(new ColorDrawable(Color.argb(255, 255,
				255, 255)));
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayShowCustomEnabled(true);

		title = (TextView) findViewById(R.id.textViewTitle);
		iv_add_create = (ImageView) findViewById(R.id.iv_add_create);
		iv_search = (ImageView) findViewById(R.id.iv_search);
		title.setText("Change List");

		iv_search.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialogSearchDialogBox();
			}
		});

		iv_add_create.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(),
						ChangeManagementCreate.class);
				startActivity(intent);
			}
		});

		btn_drawer = (Button) findViewById(R.id.btn_drawer);

		btn_drawer.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Hides the keyboard from the filter box so it does not cover the drawer.
				slide_me.toggleLeftDrawer();
				InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

				inputManager.hideSoftInputFromWindow(
						editsearch.getWindowToken(), 0);
			}
		});

	}

	/**
	 * Builds a fresh search dialog on each call. The Search By position sets which inputs are
	 * visible: 0 none, 1 value field and status spinner, 2 status spinner, 3 date row. The OK
	 * button dispatches on the selected label text ("ID", "Date" or "Status") rather than on the
	 * position.
	 */
	private void dialogSearchDialogBox() {

		dialog_att = new Dialog(MyChangeList.this);
		dialog_att.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog_att.setContentView(R.layout.custom_dialog_for_change_search_box);

		llHidedate = (LinearLayout) dialog_att.findViewById(R.id.llHideDate);
		edt_ValueSearch = (EditText) dialog_att
				.findViewById(R.id.edtValueSearch);
		spinner_SelectBy = (Spinner) dialog_att
				.findViewById(R.id.spinnerSearchBy);
		spinner_SearchStatusType = (Spinner) dialog_att
				.findViewById(R.id.spinnerSearchStatusType);

		// The value field and status spinner start hidden until the Search By listener shows them.
		edt_ValueSearch.setVisibility(View.INVISIBLE);
		spinner_SearchStatusType.setVisibility(View.GONE);

		edtFromdate = (EditText) dialog_att.findViewById(R.id.edtFromeDate);
		edtTodate = (EditText) dialog_att.findViewById(R.id.edtToDate);

		ImageButton imgFromDate = (ImageButton) dialog_att
				.findViewById(R.id.imgFromDate);
		ImageButton imgToDate = (ImageButton) dialog_att
				.findViewById(R.id.imgToDate);

		dialog_att.show();

		Button OK = (Button) dialog_att.findViewById(R.id.btnDialogOk);
		Button CANCEL = (Button) dialog_att.findViewById(R.id.btnDialogCancel);

		spinner_SelectBy
				.setOnItemSelectedListener(new OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {
						// Stored in a static field so that the OK handler can branch on the chosen
						// label.
						selected_spinner = parent.getItemAtPosition(position)
								.toString().trim();

						try {

							if (position == 0) {

								edt_ValueSearch.setVisibility(View.GONE);
								spinner_SearchStatusType
										.setVisibility(View.GONE);
								llHidedate.setVisibility(View.GONE);

							} else if (position == 1) {

								edt_ValueSearch.setVisibility(View.VISIBLE);
								llHidedate.setVisibility(View.GONE);
								spinner_SearchStatusType
										.setVisibility(View.VISIBLE);

							} else if (position == 2) {

								edt_ValueSearch.setVisibility(View.GONE);
								llHidedate.setVisibility(View.GONE);
								spinner_SearchStatusType
										.setVisibility(View.VISIBLE);

							} else if (position == 3) {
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
					public void onNothingSelected(AdapterView<?> parent) {

					}

				});

		spinner_SearchStatusType
				.setOnItemSelectedListener(new OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {
						// Maps the status label to the code sent to the server, comparing
						// case-insensitively. For example, "Resolution Accepted" gives "11" and
						// "Approved" gives "27". A label with no mapping leaves strStatus as it
						// was; the OK handler rejects "Select Status By".
						selected_spinnerType = parent.getItemAtPosition(
								position).toString().trim();

						if (selected_spinnerType.equalsIgnoreCase("Open")) {

							strStatus = "1";

						} else if (selected_spinnerType.equalsIgnoreCase("Assigned")) {

							strStatus = "2";

						} else if (selected_spinnerType.equalsIgnoreCase("InProgress")) {

							strStatus = "3";

						} else if (selected_spinnerType.equalsIgnoreCase("Change Performed")) {

							strStatus = "6";

						} else if (selected_spinnerType.equalsIgnoreCase("Escalated")) {

							strStatus = "7";

						} else if (selected_spinnerType.equalsIgnoreCase("On Hold")) {

							strStatus = "8";

						} else if (selected_spinnerType.equalsIgnoreCase("OverDue")) {

							strStatus = "10";

						} else if (selected_spinnerType.equalsIgnoreCase("Resolution Accepted")) {

							strStatus = "11";
							
						} else if (selected_spinnerType.equalsIgnoreCase("Resolution Rejected")) {

							strStatus = "12";

						} else if (selected_spinnerType.equalsIgnoreCase("Resolved TimeOut")) {

							strStatus = "13";

						} else if (selected_spinnerType.equalsIgnoreCase("Closed")) {

							strStatus = "20";

						} else if (selected_spinnerType.equalsIgnoreCase("Approval Pending")) {

							strStatus = "21";

						} else if (selected_spinnerType.equalsIgnoreCase("CAB Approval Pending")) {

							strStatus = "22";

						} else if (selected_spinnerType.equalsIgnoreCase("Approval Rejected")) {

							strStatus = "25";

						} else if (selected_spinnerType.equalsIgnoreCase("CAB Approval Rejected")) {

							strStatus = "26";

						} else if (selected_spinnerType.equalsIgnoreCase("Approved")) {

							strStatus = "27";

						}

					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {

					}

				});

		// Both date buttons go to the activity's onClick, which opens a date picker for the
		// matching field.
		imgFromDate.setOnClickListener(this);
		imgToDate.setOnClickListener(this);

		OK.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// ID search needs a non-empty value. It clears the list, starts SearchByIdHttpTask
				// and closes the dialog; otherwise it shows a toast and leaves the dialog open.
				if (selected_spinner.equalsIgnoreCase("ID")) {

					if (edt_ValueSearch.getText().toString().length() > 0) {
						changeOpenDetails.clear();
						new SearchByIdHttpTask().execute();
						dialog_att.cancel();
					} else {
						Toast.makeText(getApplicationContext(),
								"Please Enter Ticket ID", Toast.LENGTH_LONG)
								.show();
					}

				} else if (selected_spinner.equalsIgnoreCase("Date")) {

					// Both dates must be present. strStatus is blanked so the date search sends no
					// status code.
					if (edtFromdate.length() > 0 && edtTodate.length() > 0) {

						strFromDate = edtFromdate.getText().toString();
						strToDate = edtTodate.getText().toString();
						strStatus = "";

						new SearchStatusHttpTask().execute();
						dialog_att.cancel();

					} else {
						Toast.makeText(getApplicationContext(),
								"Please select From Date & To Date",
								Toast.LENGTH_LONG).show();
					}

				} else if (selected_spinner.equalsIgnoreCase("Status")) {
					// The placeholder label counts as no selection and keeps the dialog open.
					if (selected_spinnerType.equalsIgnoreCase("Select Status By")) {
						Toast.makeText(getApplicationContext(),
								"Please select status", Toast.LENGTH_LONG)
								.show();
					} else {
						changeOpenDetails.clear();
						// Null dates mark this as a status-only search for SearchStatusHttpTask.
						strFromDate = null;
						strToDate = null;
						new SearchStatusHttpTask().execute();

						dialog_att.cancel();
					}

				} else {
					dialog_att.cancel();
				}

			}

		});

		CANCEL.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog_att.cancel();
			}
		});

	}

	/**
	 * Same DisplayChangeRecords call as the initial load, but the status and date values come from
	 * the search dialog fields. loadFailed is set when building, sending or parsing throws, and
	 * onPostExecute uses it to pick the empty-state message.
	 */
	public class SearchStatusHttpTask extends AsyncTask<Void, Void, Void> {

		private boolean loadFailed;

		@Override
		protected void onPreExecute() {

			// When an adapter exists it filters this same list, so notifying after the clear keeps
			// the list view in step with the emptied data while the request runs.
			changeOpenDetails.clear();
			if (adapter != null) adapter.notifyDataSetChanged();

			dialog_loading = new Dialog(MyChangeList.this);
			dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog_loading.setContentView(R.layout.processing_alert_box);
			dialog_loading.show();

			// Back-press cannot close the loading dialog, so it stays up until onPostExecute
			// cancels it.
			dialog_loading.setCancelable(false);
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				SoapObject request = new SoapObject(NAMESPACE,
						OPERATION_NAME_OPEN);
				// Affeted Employee ID
				PropertyInfo pi_affect_id = new PropertyInfo();
				pi_affect_id.setName("affected_emp_code");
				pi_affect_id.setValue(Affected_Emp_Code);
				// Declared as Integer although the value is the string read from preferences. It
				// is passed through unchanged.
				pi_affect_id.setType(Integer.class);
				request.addProperty(pi_affect_id);

				// Created User
				PropertyInfo pi_CreateUser = new PropertyInfo();
				pi_CreateUser.setName("CreateUser");
				pi_CreateUser.setValue(Affected_Emp_Code_Search);
				pi_CreateUser.setType(String.class);
				request.addProperty(pi_CreateUser);

				PropertyInfo pi_language = new PropertyInfo();
				pi_language.setName("Action");
				// Fixed "english" sent as the Action property, as in every request here.
				pi_language.setValue("english");
				pi_language.setType(String.class);
				request.addProperty(pi_language);

				// Status
				PropertyInfo pi_status = new PropertyInfo();
				pi_status.setName("status");
				// A status code such as "8" for a status search, or an empty string for a date
				// search.
				pi_status.setValue(strStatus);
				pi_status.setType(String.class);
				request.addProperty(pi_status);

				// From Date
				PropertyInfo pi_freom_date = new PropertyInfo();
				pi_freom_date.setName("fromdate");
				// A date string in MM-dd-yyyy for a date search, or null after a status search.
				pi_freom_date.setValue(strFromDate);
				pi_freom_date.setType(String.class);
				request.addProperty(pi_freom_date);

				// To Date
				PropertyInfo pi_to_date = new PropertyInfo();
				pi_to_date.setName("todate");
				pi_to_date.setValue(strToDate);
				pi_to_date.setType(String.class);
				request.addProperty(pi_to_date);

				Log.i("SOAP Request...", "" + request);

				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
						SoapEnvelope.VER11);
				// dotNet makes ksoap2 format the envelope the way .NET-style SOAP services expect.
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);

				HttpTransportSE ht = new HttpTransportSE(SOAP_ADDRESS);

				try {
					ht.call(SOAP_ACTION_OPEN, envelope);
					envelope.getResponse();

					Log.v("RESPONSE:", "" + envelope.getResponse().toString());

					// The SOAP result carries an XML document as text. It is parsed again with
					// SAX, and HanldlerChangeManagement_Open collects the rows.
					SAXParserFactory spf = SAXParserFactory.newInstance();
					SAXParser sp = spf.newSAXParser();
					XMLReader xr = sp.getXMLReader();
					HanldlerChangeManagement_Open handler_open = new HanldlerChangeManagement_Open();

					xr.setContentHandler(handler_open);

					ByteArrayInputStream responseString = new ByteArrayInputStream(
							envelope.getResponse().toString().getBytes());

					xr.parse(new InputSource(responseString));

					// Replaces the reference with the handler's list. The old adapter keeps the
					// cleared list until onPostExecute installs a new adapter. AsyncTask makes
					// this background write visible to onPostExecute.
					changeOpenDetails = handler_open.getChangeOpenDetails();

					Log.w("RESPONSE SUCCESS:", "SUCCESS.............!");

				} catch (Exception e) {
					// Call and parse errors are logged and mark the load as failed. The outer
					// catch covers errors while building the request.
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

			// The dialog is closed first so that it goes away even if rendering below throws.
			dialog_loading.cancel();

			try {

				editsearch = (EditText) findViewById(R.id.search);

				// With rows, a new adapter is installed and the pull-to-refresh indicator is
				// ended. With none, the old, now empty adapter stays and only the message is
				// shown.
				if (changeOpenDetails.size() > 0) {
					txtCount.setVisibility(View.GONE);
					adapter = new ListViewAdapter(
							MyChangeList.this,
							changeOpenDetails);
					listView_IncidentsOpen.setAdapter(adapter);
					listView_IncidentsOpen.completeRefreshing();

					editsearch.removeTextChangedListener(searchWatcher);
					// The watcher reads the adapter field at each keystroke, so it always filters
					// the adapter installed most recently.
					editsearch.addTextChangedListener(searchWatcher = new TextWatcher() {

						@Override
						public void afterTextChanged(Editable s) {
							String text = editsearch.getText().toString()
									.toLowerCase(Locale.getDefault());
							adapter.filter(text);
						}

						@Override
						public void beforeTextChanged(CharSequence s,
								int start, int count, int after) {
						}

						@Override
						public void onTextChanged(CharSequence s, int start,
								int before, int count) {

						}
					});
				} else {
					// For example, an empty but well-formed response shows "No Records Found",
					// while a network or parse exception shows "Unable to load changes".
					txtCount.setText(loadFailed ? "Unable to load changes" : "No Records Found");
					txtCount.setVisibility(View.VISIBLE);
				}
			} catch (Exception e) {
				Toast.makeText(getApplicationContext(), "" + e.toString(),
						Toast.LENGTH_SHORT).show();

			}

			Log.v("on post execute", "post execute+++");
		}

	}

	/**
	 * Opens a date picker starting at today for the To or From field. setMaxDate stops future
	 * dates from being picked. The chosen date is written as MM-dd-yyyy with US formatting, so the
	 * field text does not depend on the device locale.
	 */
	@Override
	public void onClick(View v) {

		if (v.getId() == R.id.imgToDate) {
			// Process to get Current Date
			final Calendar c = Calendar.getInstance();
			mYear = c.get(Calendar.YEAR);
			mMonth = c.get(Calendar.MONTH);
			mDay = c.get(Calendar.DAY_OF_MONTH);

			// Launch Date Picker Dialog
			DatePickerDialog dpd = new DatePickerDialog(this,
					new DatePickerDialog.OnDateSetListener() {

						@Override
						public void onDateSet(DatePicker view, int year,
								int monthOfYear, int dayOfMonth) {
							SimpleDateFormat fmt = new SimpleDateFormat(
									"MM-dd-yyyy", Locale.US);
							// The picker's month is zero-based, as Calendar expects. For example,
							// month 2 and day 5 are formatted as "03-05-" followed by the year.
							c.set(year, monthOfYear, dayOfMonth);
							edtTodate.setText(fmt.format(c.getTime()));

						}
					}, mYear, mMonth, mDay);
			dpd.show();
			dpd.getDatePicker().setMaxDate(System.currentTimeMillis());
		}

		else if (v.getId() == R.id.imgFromDate) {
			// Process to get Current Date
			final Calendar c = Calendar.getInstance();
			mYear = c.get(Calendar.YEAR);
			mMonth = c.get(Calendar.MONTH);
			mDay = c.get(Calendar.DAY_OF_MONTH);

			// Launch Date Picker Dialog
			DatePickerDialog dpd = new DatePickerDialog(this,
					new DatePickerDialog.OnDateSetListener() {

						@Override
						public void onDateSet(DatePicker view, int year,
								int monthOfYear, int dayOfMonth) {
							SimpleDateFormat fmt = new SimpleDateFormat(
									"MM-dd-yyyy", Locale.US);
							c.set(year, monthOfYear, dayOfMonth);
							edtFromdate.setText(fmt.format(c.getTime()));

						}
					}, mYear, mMonth, mDay);
			dpd.show();
			dpd.getDatePicker().setMaxDate(System.currentTimeMillis());
		}

	}

	/**
	 * Looks up a single ticket through GetSearchTicketNo. It sends the number typed in the dialog,
	 * order_type 3, the Action text and CreateUser. The same change handler parses the result, so
	 * the rows have the same shape as a list load.
	 */
	public class SearchByIdHttpTask extends AsyncTask<Void, Void, Void> {

		private boolean loadFailed;

		@Override
		protected void onPreExecute() {

			changeOpenDetails.clear();
			if (adapter != null) adapter.notifyDataSetChanged();

			dialog_loading = new Dialog(MyChangeList.this);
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

				PropertyInfo pi_incident_id = new PropertyInfo();
				pi_incident_id.setName("Ticket_Number");
				// Reads the ticket number from the search field, which still holds its text after
				// the dialog was cancelled.
				pi_incident_id.setValue(edt_ValueSearch.getText().toString());
				pi_incident_id.setType(Integer.class);
				request.addProperty(pi_incident_id);

				PropertyInfo pi_order_type = new PropertyInfo();
				pi_order_type.setName("order_type");
				pi_order_type.setValue(3);
				pi_order_type.setType(Integer.class);
				request.addProperty(pi_order_type);

				PropertyInfo pi_action = new PropertyInfo();
				pi_action.setName("Action");
				pi_action.setValue("english");
				pi_action.setType(String.class);
				request.addProperty(pi_action);

				PropertyInfo pi_user_name = new PropertyInfo();
				pi_user_name.setName("CreateUser");
				pi_user_name.setValue(Affected_Emp_Code_Search);
				pi_user_name.setType(String.class);
				request.addProperty(pi_user_name);
				Log.v("Saop All ", "" + request);

				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
						SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);

				HttpTransportSE ht = new HttpTransportSE(SOAP_ADDRESS);

				try {
					ht.call(SOAP_ACTION_GET_DETAILS, envelope);
					envelope.getResponse();

					Log.v("RESPONSE DETAILS:", ""
							+ envelope.getResponse().toString());

					SAXParserFactory spf_details = SAXParserFactory
							.newInstance();
					SAXParser sp_details = spf_details.newSAXParser();
					XMLReader xr_details = sp_details.getXMLReader();
					HanldlerChangeManagement_Open handler_details = new HanldlerChangeManagement_Open();

					xr_details.setContentHandler(handler_details);

					ByteArrayInputStream responseString = new ByteArrayInputStream(
							envelope.getResponse().toString().getBytes());

					xr_details.parse(new InputSource(responseString));

					changeOpenDetails =  handler_details.getChangeOpenDetails();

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

				// Same result handling as the other tasks. A single match still replaces the whole
				// list and gets a new adapter.
				if (changeOpenDetails.size() > 0) {
					txtCount.setVisibility(View.GONE);
					adapter = new ListViewAdapter(
							MyChangeList.this,
							changeOpenDetails);
					listView_IncidentsOpen.setAdapter(adapter);
					listView_IncidentsOpen.completeRefreshing();

					editsearch.removeTextChangedListener(searchWatcher);
					editsearch.addTextChangedListener(searchWatcher = new TextWatcher() {

						@Override
						public void afterTextChanged(Editable s) {
							String text = editsearch.getText().toString()
									.toLowerCase(Locale.getDefault());
							adapter.filter(text);
						}

						@Override
						public void beforeTextChanged(CharSequence s,
								int start, int count, int after) {
						}

						@Override
						public void onTextChanged(CharSequence s, int start,
								int before, int count) {

						}
					});
				} else {
					txtCount.setText(loadFailed ? "Unable to load changes" : "No Records Found");
					txtCount.setVisibility(View.VISIBLE);
				}
			} catch (Exception e) {
				Toast.makeText(getApplicationContext(), "" + e.toString(),
						Toast.LENGTH_SHORT).show();

			}

			Log.v("on post execute", "post execute+++");
		}

	}

	/**
	 * Holds two lists. servicedetailsfilterlist is the very list passed in, which is shown and
	 * rewritten by filter. get_request_details is a private copy of all rows taken at construction
	 * and used to rebuild the shown list.
	 */
	public class ListViewAdapter extends BaseAdapter {

		Context mContext;
		LayoutInflater inflater;

		private List<ChangeManagementOpenDetails> servicedetailsfilterlist = null;
		private ArrayList<ChangeManagementOpenDetails> get_request_details;

		public ListViewAdapter(Context context,
				List<ChangeManagementOpenDetails> changes) {
			mContext = context;
			this.servicedetailsfilterlist = changes;
			inflater = LayoutInflater.from(mContext);
			this.get_request_details = new ArrayList<ChangeManagementOpenDetails>();
			this.get_request_details.addAll(changes);
		}

		/**
		 * Caches a row's child views so that recycled rows skip findViewById.
		 */
		public class ViewHolder {
			TextView inc_id;
			TextView inc_date;
			TextView inc_summary;
			TextView inc_status;
			TextView inc_assigned;
			TextView inc_issue;
			TextView inc_contact;
			ImageView new_task;
			ImageView new_activity;
			ImageView img_sla;
			View view_sla;
		}

		@Override
		public int getCount() {
			// Counts only the rows that pass the current filter.
			return servicedetailsfilterlist.size();
		}

		@Override
		public ChangeManagementOpenDetails getItem(int position) {
			return servicedetailsfilterlist.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row position doubles as its id.
			return position;
		}

		@Override
		public View getView(final int position, View view, ViewGroup parent) {

			final ViewHolder holder;

			// Inflates and tags a row only when there is no view to recycle; otherwise it reuses
			// the holder stored in the tag.
			if (view == null) {

				holder = new ViewHolder();
				view = inflater.inflate(
						R.layout.services_request_open_display, null);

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
				holder.inc_contact = (TextView) view.findViewById(R.id.txtContact);
				holder.new_task = (ImageView) view.findViewById(R.id.new_task);
				holder.new_activity = (ImageView) view.findViewById(R.id.new_activity);
				holder.img_sla = (ImageView) view.findViewById(R.id.iv_sla_flag);
				holder.view_sla = view.findViewById(R.id.viewSLA);

				view.setTag(holder);

			} else {
				holder = (ViewHolder) view.getTag();
			}

			holder.inc_id.setText(servicedetailsfilterlist.get(position)
					.getChange_id());
			holder.inc_issue.setText(servicedetailsfilterlist.get(position)
					.getChange_service_item());
			holder.inc_summary.setText(servicedetailsfilterlist.get(position)
					.getChange_summary());
			holder.inc_assigned.setText(servicedetailsfilterlist.get(position)
					.getChange_assigned());

			// The task and activity icons show only when the matching field equals "Yes", ignoring
			// case.
			if (servicedetailsfilterlist.get(position).getChange_task()
					.equalsIgnoreCase("Yes")) {
				holder.new_task.setVisibility(View.VISIBLE);
			} else {
				holder.new_task.setVisibility(View.GONE);
			}


			if (servicedetailsfilterlist.get(position).getChange_activity()
					.equalsIgnoreCase("Yes")) {
				holder.new_activity.setVisibility(View.VISIBLE);
			} else {
				holder.new_activity.setVisibility(View.GONE);
			}

			// The change-date field holds an image name that picks the SLA strip colour: red for
			// breach, teal for within SLA, orange for on hold, green for closed. In every branch
			// the flag image is hidden.
			if (servicedetailsfilterlist
					.get(position)
					.getChange_date()
					.equalsIgnoreCase(
							"sla_breech.png")) {
				holder.img_sla.setVisibility(View.GONE);
				holder.img_sla.setBackgroundResource(R.drawable.sla_breech);
				holder.view_sla.setBackgroundColor(Color.parseColor("#FF0000"));
			} else if (servicedetailsfilterlist
					.get(position)
					.getChange_date()
					.equalsIgnoreCase(
							"within_sla.png")) {
				holder.img_sla.setVisibility(View.GONE);
				holder.img_sla.setBackgroundResource(R.drawable.within_sla);
				holder.view_sla.setBackgroundColor(Color.parseColor("#047169"));
			} else if (servicedetailsfilterlist
					.get(position)
					.getChange_date()
					.equalsIgnoreCase(
							"OnHold.png")) {
				holder.view_sla.setBackgroundColor(Color.parseColor("#ffa500"));
			} else if (servicedetailsfilterlist
					.get(position)
					.getChange_date()
					.equalsIgnoreCase(
							"Close.png")) {
				holder.view_sla.setBackgroundColor(Color.parseColor("#008000"));
			} else {
				holder.img_sla.setVisibility(View.GONE);
			}

			// A closed change sets the closed flag background, but the image stays hidden.
			if (servicedetailsfilterlist
					.get(position)
					.getChange_closed()
					.equalsIgnoreCase("Yes")) {
				holder.img_sla.setVisibility(View.GONE);
				holder.img_sla.setBackgroundResource(R.drawable.closed_flag);
			}

			Log.v("Status",
					""
							+ servicedetailsfilterlist
									.get(position)
									.getChange_status()
									.equalsIgnoreCase("On Hold"));

			// Colours the status badge by status text: red for rejections, green for resolved or
			// performed, orange for pending approval or on hold, blue for CAB pending, purple for
			// resolution accepted. Every other status gets black text on white. Each branch sets
			// both the colour and the background, so recycled rows do not keep an earlier badge.
			if (servicedetailsfilterlist.get(position).getChange_status()
					.equalsIgnoreCase("Resolution Rejected")) {

				holder.inc_status.setTextColor(Color.parseColor("#FFFFFF"));
				holder.inc_status.setBackgroundResource(R.drawable.gradient_status_red);
				holder.inc_status.setText(servicedetailsfilterlist.get(position)
						.getChange_status());
			} else if (servicedetailsfilterlist.get(position).getChange_status()
					.equalsIgnoreCase("Resolved - Notified")||servicedetailsfilterlist.get(position).getChange_status()
					.equalsIgnoreCase("Change Performed")) {
				holder.inc_status.setTextColor(Color.parseColor("#FFFFFF"));
				holder.inc_status.setBackgroundResource(R.drawable.gradient_status_green);
				holder.inc_status.setText(servicedetailsfilterlist.get(position)
						.getChange_status());
			} else if (servicedetailsfilterlist.get(position).getChange_status()
					.equalsIgnoreCase("Approval Pending")||servicedetailsfilterlist.get(position).getChange_status()
					.equalsIgnoreCase("On Hold")) {
				holder.inc_status.setTextColor(Color.parseColor("#FFFFFF"));
				holder.inc_status.setBackgroundResource(R.drawable.gradient_status_orange);
				holder.inc_status.setText(servicedetailsfilterlist.get(position)
						.getChange_status());
			} else if (servicedetailsfilterlist.get(position).getChange_status()
					.equalsIgnoreCase("CAB Approval Pending")) {
				holder.inc_status.setTextColor(Color.parseColor("#FFFFFF"));
				holder.inc_status.setBackgroundResource(R.drawable.gradient_status_blue);
				holder.inc_status.setText(servicedetailsfilterlist.get(position)
						.getChange_status());
			} else if (servicedetailsfilterlist.get(position).getChange_status()
					.equalsIgnoreCase("Resolution Accepted")) {
				holder.inc_status.setTextColor(Color.parseColor("#FFFFFF"));
				holder.inc_status.setBackgroundResource(R.drawable.gradient_status_purple);
				holder.inc_status.setText(servicedetailsfilterlist.get(position)
						.getChange_status());
			} else if (servicedetailsfilterlist.get(position).getChange_status()
					.equalsIgnoreCase("Approval Rejected")||servicedetailsfilterlist.get(position).getChange_status()
					.equalsIgnoreCase("CAB Approval Rejected")) {
				holder.inc_status.setTextColor(Color.parseColor("#FFFFFF"));
				holder.inc_status.setBackgroundResource(R.drawable.gradient_status_red);
				holder.inc_status.setText(servicedetailsfilterlist.get(position)
						.getChange_status());
			} else if (servicedetailsfilterlist.get(position).getChange_status()
					.equalsIgnoreCase("Assigned")||servicedetailsfilterlist.get(position).getChange_status()
					.equalsIgnoreCase("InProgress")||servicedetailsfilterlist.get(position).getChange_status()
					.equalsIgnoreCase("Open")) {
				holder.inc_status.setTextColor(Color.parseColor("#000000"));
				holder.inc_status.setBackgroundResource(R.drawable.gradient_status_white);
				holder.inc_status.setText(servicedetailsfilterlist.get(position)
						.getChange_status());
			} else {
				holder.inc_status.setText(servicedetailsfilterlist.get(position)
						.getChange_status());
				holder.inc_status.setTextColor(Color.parseColor("#000000"));
				holder.inc_status.setBackgroundResource(R.drawable.gradient_status_white);

			}

			// A new listener is attached on every bind. It reads changeOpenDetails at the row's
			// position, which matches the filtered list shown, then opens ChangeManagementDetails
			// and saves the id, status, service id and order type to preferences.
			view.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {

					ReqServcieID = changeOpenDetails.get(position)
							.getChange_id().toString();
					// A fixed order type written to the Order_Type preferences for every change
					// row.
					ReqOrderType = "9";

					String inc_id = ((TextView) view
							.findViewById(R.id.txtIncidentID)).getText()
							.toString();
					service_req_status = ((TextView) view
							.findViewById(R.id.txtStatus)).getText().toString()
							.trim();

					Intent intent = new Intent(getApplicationContext(),
							ChangeManagementDetails.class);
					intent.putExtra(TAG_ID, inc_id);
					startActivity(intent);

					// Store Incident ID
					sp_service_request_id = getSharedPreferences("Req_ID",
							MODE_PRIVATE);
					SharedPreferences.Editor edit = sp_service_request_id
							.edit();
					edit.putString("spf_Req_ID_Save", inc_id.toString().trim());
					edit.putString("spf_Status_Save", service_req_status
							.toString().trim());
					// Each preference file is committed separately and synchronously, in the order
					// Req_ID, Req_Service_ID, Order_Type.
					edit.commit();
					Log.v("Service Status:", "" + service_req_status);

					// ForServiceRequest
					sp_incident_service_id = getSharedPreferences(
							"Req_Service_ID", MODE_PRIVATE);
					SharedPreferences.Editor edit2 = sp_incident_service_id
							.edit();
					edit2.putString("ReqServiceID", ReqServcieID);
					edit2.commit();
					Log.v("Req_ServiceID", "" + ReqServcieID);

					// Order Type
					sp_incident_order_type = getSharedPreferences("Order_Type",
							MODE_PRIVATE);
					SharedPreferences.Editor edit4 = sp_incident_order_type
							.edit();
					edit4.putString("OrderType", ReqOrderType.toString());
					edit4.commit();
					Log.v("ReqOrderType", "" + ReqOrderType);

				}
			});

			return view;

		}

		// Filter Class
		public void filter(String charText) {
			// Rebuilds the shown list from the full copy. Empty text restores every row; otherwise
			// a row is kept when its summary, id, status or service item contains the text,
			// ignoring case. For example, "pend" keeps rows with status "Approval Pending" or "CAB
			// Approval Pending".
			charText = charText.toLowerCase(Locale.getDefault());
			servicedetailsfilterlist.clear();
			if (charText.length() == 0) {
				servicedetailsfilterlist.addAll(get_request_details);
			} else {
				for (ChangeManagementOpenDetails wp : get_request_details) {
					if (wp.getChange_summary().toLowerCase(Locale.getDefault())
							.contains(charText)

							|| wp.getChange_id().toLowerCase(Locale.getDefault())
									.contains(charText)

							|| wp.getChange_status().toLowerCase(Locale.getDefault())
									.contains(charText)

					|| wp.getChange_service_item().toLowerCase(Locale.getDefault())
							.contains(charText)

					) {
						servicedetailsfilterlist.add(wp);
					}
				}
			}
			notifyDataSetChanged();
		}

		@Override
		public int getItemViewType(int position) {
			// Every row uses the same layout, so a single view type is reported.
			return 0;

		}

	}

	/**
	 * Initial and pull-to-refresh load. It calls DisplayChangeRecords with the same user codes as
	 * the status search, but sends empty strings for status and both dates.
	 */
	public class ChangeOpenHttpTask extends AsyncTask<Void, Void, Void> {

		private boolean loadFailed;

		@Override
		protected void onPreExecute() {
			changeOpenDetails.clear();
			if (adapter != null) adapter.notifyDataSetChanged();

			// Loading Alert Box
			dialog_loading = new Dialog(MyChangeList.this);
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
				// Affeted Employee ID
				PropertyInfo pi_affect_id = new PropertyInfo();
				pi_affect_id.setName("affected_emp_code");
				pi_affect_id.setValue(Affected_Emp_Code);
				pi_affect_id.setType(Integer.class);
				request.addProperty(pi_affect_id);

				// Created User
				PropertyInfo pi_CreateUser = new PropertyInfo();
				pi_CreateUser.setName("CreateUser");
				pi_CreateUser.setValue(Affected_Emp_Code_Search);
				pi_CreateUser.setType(String.class);
				request.addProperty(pi_CreateUser);
				
				PropertyInfo pi_language = new PropertyInfo();
				pi_language.setName("Action");
				pi_language.setValue("english");
				pi_language.setType(String.class);
				request.addProperty(pi_language);

				// Status
				PropertyInfo pi_status = new PropertyInfo();
				pi_status.setName("status");
				pi_status.setValue("");
				pi_status.setType(String.class);
				request.addProperty(pi_status);

				// From Date
				PropertyInfo pi_freom_date = new PropertyInfo();
				pi_freom_date.setName("fromdate");
				pi_freom_date.setValue("");
				pi_freom_date.setType(String.class);
				request.addProperty(pi_freom_date);

				// To Date
				PropertyInfo pi_to_date = new PropertyInfo();
				pi_to_date.setName("todate");
				pi_to_date.setValue("");
				pi_to_date.setType(String.class);
				request.addProperty(pi_to_date);

				Log.i("SOAP Request...", "" + request);

				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
						SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);

				HttpTransportSE ht = new HttpTransportSE(SOAP_ADDRESS);

				try {
					ht.call(SOAP_ACTION_OPEN, envelope);
					envelope.getResponse();

					Log.v("RESPONSE:", "" + envelope.getResponse().toString());

					SAXParserFactory spf = SAXParserFactory.newInstance();
					SAXParser sp = spf.newSAXParser();
					XMLReader xr = sp.getXMLReader();
					HanldlerChangeManagement_Open handler_open = new HanldlerChangeManagement_Open();

					xr.setContentHandler(handler_open);

					ByteArrayInputStream responseString = new ByteArrayInputStream(
							envelope.getResponse().toString().getBytes());

					xr.parse(new InputSource(responseString));

					changeOpenDetails = handler_open.getChangeOpenDetails();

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
		protected void onPostExecute(final Void result1) {
			dialog_loading.cancel();

			try {
				editsearch = (EditText) findViewById(R.id.search);

				if (changeOpenDetails.size() > 0) {
					txtCount.setVisibility(View.GONE);
					adapter = new ListViewAdapter(
							MyChangeList.this,
							changeOpenDetails);
					listView_IncidentsOpen.setAdapter(adapter);
					listView_IncidentsOpen.completeRefreshing();

					editsearch.removeTextChangedListener(searchWatcher);
					editsearch.addTextChangedListener(searchWatcher = new TextWatcher() {

						@Override
						public void afterTextChanged(Editable s) {
							String text = editsearch.getText().toString()
									.toLowerCase(Locale.getDefault());
							adapter.filter(text);
						}

						@Override
						public void beforeTextChanged(CharSequence s,
								int start, int count, int after) {
						}

						@Override
						public void onTextChanged(CharSequence s, int start,
								int before, int count) {

						}
					});
				} else {
					txtCount.setText(loadFailed ? "Unable to load changes" : "No Records Found");
					txtCount.setVisibility(View.VISIBLE);
					// Only this task ends the refresh on an empty result, so a pull-to-refresh
					// that returns nothing still stops its indicator.
					listView_IncidentsOpen.completeRefreshing();
				}
			} catch (Exception e) {
				Toast.makeText(getApplicationContext(), "" + e.toString(),
						Toast.LENGTH_SHORT).show();

			}

			Log.v("on post execute", "post execute+++");

		}

	}

	// Slide Menu Swipe
	private class SwipeGestureDetector extends SimpleOnGestureListener {

		/**
		 * Any horizontal movement counts as distance. A fling is ignored if it drifts more than
		 * 100 pixels vertically, and it needs a horizontal speed above 300 pixels per second.
		 */
		private static final int SWIPE_MIN_DISTANCE = 0;
		private static final int SWIPE_MAX_OFF_PATH = 100;
		private static final int SWIPE_THRESHOLD_VELOCITY = 300;

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			try {
				// For example, a fling from x=50 to x=200 with a vertical drift of 20 and
				// velocityX 800 gives diff -150, so it counts as left-to-right and toggles the
				// drawer.
				float diffAbs = Math.abs(e1.getY() - e2.getY());
				float diff = e1.getX() - e2.getX();

				if (diffAbs > SWIPE_MAX_OFF_PATH)
					return false;

				// Left to Right
				if (-diff > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
					onLeftSwipe();
				}

				// Right to Left
				else if (diff > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
					onRightSwipe();

				}
			} catch (Exception e) {
				// Catches any exception from the gesture maths, such as a missing start event, so
				// a bad gesture does not crash the screen.
				Log.i("YourActivity", "Error on gestures");
			}
			// Always returns false, so a fling is never reported as consumed.
			return false;
		}
	}

	/**
	 * Receives only touches that no child view consumed. The gesture detector sees each one first,
	 * and its result decides whether the default handling runs.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {

		if (gestureDetector.onTouchEvent(event))
			return true;
		return super.onTouchEvent(event);
	}

	/**
	 * Swipes in both directions toggle the drawer, so the direction only matters for the distance
	 * check.
	 */
	private void onLeftSwipe() {

		slide_me.toggleLeftDrawer();

	}

	private void onRightSwipe() {

		slide_me.toggleLeftDrawer();

	}

}
