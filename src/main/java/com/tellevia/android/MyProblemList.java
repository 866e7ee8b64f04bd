/*
 * Shows the signed-in user's problem tickets in a pull-to-refresh list fetched from a SOAP
 * service, with a side drawer for moving to other modules and a dialog for narrower searches.
 * onCreate reads connection and user values from shared preferences, builds drawer groups from the
 * static module list, and starts HttpTask. HttpTask and the three search tasks each clear the
 * static incidentOpenDetails, call DisplayProblems or GetSearchTicketNo, and parse the returned
 * XML into that list. On the main thread each then binds a new ListViewAdapter and a text watcher
 * that filters it. Tapping a row stores its identifiers in preferences and opens the detail
 * screen.
 */
package com.tellevia.android;

import static com.tellevia.advance.incident.XmlHandler.HanldlerSSDModuleSecurity.moduleHashMap;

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

import com.tellevia.advance.incident.utils.ITSMProductSideMenu;
import com.tellevia.advance.problem.XmlHandler.HanldlerProblem_List;
import com.tellevia.advance.problem.utils.ProblemOpenDetails;
import com.tellevia.advance.servicerequest.utils.SearchByIncidentOpen;
import com.tellevia.login.util.LoginAuth_Response;
import com.tellevia.pulltorefresh.widget.RefreshableListView;
import com.tellevia.pulltorefresh.widget.RefreshableListView.OnRefreshListener;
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
 * Acts as its own click listener only for the two date buttons of the search dialog; see onClick,
 * which tells them apart by view ID.
 */
public class MyProblemList extends Activity implements OnClickListener {

	/**
	 * 
	 * Fields
	 */
	public List<SearchByIncidentOpen> searchByIncidentId = new ArrayList<SearchByIncidentOpen>();
	/**
	 * Endpoint URL read in onCreate; every task builds its HttpTransportSE from it, so it must be
	 * set before the first task starts.
	 */
	public String SOAP_ADDRESS;

	/**
	 * DisplayProblems serves the default list, the status or date search and the known-error
	 * search; these differ only in the parameters sent.
	 */
	public final String SOAP_ACTION = "http://tempuri.org/DisplayProblems";
	public final String OPERATION_NAME = "DisplayProblems";
	/**
	 * GetSearchTicketNo is used only by SearchByIdHttpTask, for lookups by ticket number.
	 */
	public final String SOAP_ACTION_ID = "http://tempuri.org/GetSearchTicketNo";
	public final String OPERATION_NAME_ID = "GetSearchTicketNo";
	public final String NAMESPACE = "http://tempuri.org/";

	/**
	 * Extra key under which the tapped row's displayed ID is passed to ProblemDetails.
	 */
	private static final String TAG_ID = "id";
	/**
	 * Rebuilt in each onCreate with one map per module the drawer offers, each holding the module
	 * name under the key "itsm".
	 */
	public static ArrayList<HashMap<String, String>> arrayModulesHashMap = new ArrayList<HashMap<String, String>>();
	private static ListView list_ViewIncidents;
	private static String IncServcieID;
	private static String IncOrderType;
	private static String IncContactCode;
	private static String Affected_Emp_Code;
	/**
	 * Sent as CreateUser in every request. Both this and Affected_Emp_Code are static, so a task
	 * sends whatever the most recently created instance stored.
	 */
	private static String Affected_Emp_Code_Search;
	private static String Str_CreateUser;
	String TELLEVIA_User_Type;

	private Spinner spinner_SelectBy;
	private Spinner spinner_SearchStatusType;
	private Spinner spinner_SelectByProblemType;
	/**
	 * Label chosen in a search-type spinner; the OK button dispatches on it. Being static, it
	 * keeps the value from an earlier dialog until a spinner reports a selection again.
	 */
	private static String selected_spinner;
	/**
	 * Label chosen in the status spinner; OK refuses the "Select Status By" label in status mode.
	 */
	private static String selected_spinnerType;
	/**
	 * Status code sent by SearchStatusHttpTask; set by the status spinner mapping and reset to
	 * empty for date searches.
	 */
	String strStatus;
	String strType;
	String date;
	private Locale myLocale;
	private int mHour, mMinute;
	private int mYear;
	private int mMonth;
	private int mDay;
	/**
	 * Shared result list. Each task's onPreExecute clears it and doInBackground replaces it with
	 * the parsed list. The adapter built in onPostExecute filters this same object in place, so
	 * the full set survives only in the adapter's own copy.
	 */
	private static List<ProblemOpenDetails> incidentOpenDetails = new ArrayList<ProblemOpenDetails>();
	Dialog dialog;
	EditText edtFromdate = null;
	EditText edtTodate = null;
	LinearLayout llHidedate;
	private EditText edt_ValueSearch;
	boolean changeStatus = false;
	private String inc_status = "";
	SharedPreferences sp_url;
	SharedPreferences sp_incident_id;
	SharedPreferences sp_incident_contactcode;
	SharedPreferences sp_incident_service_id;
	SharedPreferences sp_incident_order_type;
	ProgressDialog pd;
	TextView title;
	Dialog dialog_att;
	Dialog dialog_loading;
	Button btn_drawer;
	Button search;
	private TextView btnMore;
	EditText editsearch;
	TextView txtCount;
	ExpandableListView expListView;
	/**
	 * Current list adapter; replaced after each non-empty load and read by the search-box watcher
	 * at every keystroke.
	 */
	ListViewAdapter adapter;
	/**
	 * Kept so the previous watcher can be removed before a new one is added; without that, each
	 * load would stack another watcher on the search box.
	 */
	TextWatcher searchWatcher;
	SMARTMenuAdapter adapter_menu;
	SMARTMenuAdapter_Emp adapter_emp;
	SMARTMenuAdapter_Support adapter_support;
	LoginAuth_Response login_AuthResponse;
	int count;
	/**
	 * Date range for SearchStatusHttpTask: null in status mode, MM-dd-yyyy text in date mode.
	 */
	String strFromDate = null;
	String strToDate = null;
	String strUserName;
	ITSMProductSideMenu itsm1,itsm2,itsm3,itsm4,itsm5,itsm6,itsm7;
	/**
	 * Indexes into moduleHashMap of the rows found for Incident, Request Fulfillment, Problem,
	 * Change, Release, Knowledge and Dashboard, in that order; a name that is not found leaves its
	 * field at 0.
	 */
	int positon1,positon2,positon3,positon4,positon5,positon6,positon7,positon8;
	/**
	 * Drawer groups in display order: the Home group first, then one group per permitted module.
	 * The drawer click handler looks children up by position in this same list.
	 */
	ArrayList<ITSMProductSideMenu> sendData;
	int lastExpandedPosition = 0;
	/**
	 * Group expanded when a drawer is built; 0 is the Home group in sendData.
	 */
	int firstPosition = 0;
	SharedPreferences sp_emp_name;
	private boolean atpref;
	/**
	 * Becomes "Show" when a Dashboard row with permission "0" is among the scanned rows, which
	 * adds Dashboard to the Home group.
	 */
	String hideDashboard = "Hide";

	private RefreshableListView listView_IncidentsOpen;
	ImageView iv_add_create;
	ImageView iv_search;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set first: customActionBar and the lookups below find views by ID in
		// it and in the action bar's custom view.
		setContentView(R.layout.my_incident);
		customActionBar();

		
		// Every value read here falls back to a fixed default ("iit" or "tellevia") when the key is
		// missing. The later SOAP calls then send that default, not a null.
		sp_url = MyProblemList.this
				.getSharedPreferences("ConnectURL", MODE_PRIVATE);
		// Trimmed because the value is used as-is as the transport URL.
		SOAP_ADDRESS = sp_url.getString("ConnectURL_SAVE", "iit").toString()
				.trim();
		Log.v("URL", "" + SOAP_ADDRESS);

		SharedPreferences prefs_type = MyProblemList.this
				.getSharedPreferences("TELLEVIA_USERTYPE", MODE_PRIVATE);
		TELLEVIA_User_Type = prefs_type.getString("TELLEVIA_USERTYPE_SAVE", "iit");

		
		SharedPreferences sp = MyProblemList.this.getSharedPreferences(
				"Affected_Emp_Code", MODE_PRIVATE);
		// Sent as empcode in every DisplayProblems request.
		Affected_Emp_Code = sp.getString("Affected_Emp_Code_Save", "tellevia");
		Log.v("AAAAAAAAAAAA", "" + Affected_Emp_Code.toString());

		
		SharedPreferences prfs = MyProblemList.this.getSharedPreferences(
				"CreateUserSearch", MODE_PRIVATE);
		Affected_Emp_Code_Search = prfs.getString(
				"spf_CreateUserSearch_Save", "iit");
		Log.v("Create User:", "" + Affected_Emp_Code_Search);

		sp_emp_name = MyProblemList.this.getSharedPreferences("USERNAME", MODE_PRIVATE);
		strUserName = sp_emp_name.getString("USERNAME_SAVE", "iit");
		Log.i("USERNAME:", "" + strUserName);

		txtCount = (TextView) findViewById(R.id.txtCount);
		editsearch = (EditText) findViewById(R.id.search);
		
		// A pull-down refresh clears the search text and reloads the default list through
		// HttpTask.
		listView_IncidentsOpen = (RefreshableListView) findViewById(R.id.listViewIncidentsOpen);
		listView_IncidentsOpen.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshableListView listView) {
				// Emptying the box first makes it match the unfiltered list the reload will show;
				// the change also runs the current watcher, if any, with empty text.
				editsearch.setText("");
				new HttpTask().execute();
			}
		});
		
		// Scans every value of every module row and records, for each module name, the index of
		// the row holding it; a later row with the same name overwrites an earlier one.
		for (HashMap<String, String> m : moduleHashMap) {
			for (String k : m.keySet()) {
				if (m.get(k).equals("Incident"))
					positon1 = moduleHashMap.indexOf(m);
				if (m.get(k).equals("Request Fulfillment"))
					positon2 = moduleHashMap.indexOf(m);
				if (m.get(k).equals("Problem"))
					positon3 = moduleHashMap.indexOf(m);
				if (m.get(k).equals("Change"))
					positon4 = moduleHashMap.indexOf(m);
				if (m.get(k).equals("Release"))
					positon5 = moduleHashMap.indexOf(m);
				if (m.get(k).equals("Knowledge"))
					positon6 = moduleHashMap.indexOf(m);
				if (m.get(k).equals("Dashboard"))
					positon7 = moduleHashMap.indexOf(m);
			}
		}

	    // Cleared before refilling, so relaunching this screen starts from no modules.
	    arrayModulesHashMap.clear();
		ArrayList<Integer> product_List= new ArrayList<Integer>();
		// This order fixes the order of module groups in the drawer. A name that was not found
		// contributes index 0, so row 0 is visited once more for it.
		product_List.add(positon1);
		product_List.add(positon2);
		product_List.add(positon3);
		product_List.add(positon4);
		product_List.add(positon5);
		product_List.add(positon6);
		product_List.add(positon7);
		// After a process restart the static module list is empty and no row can be read.
		if (moduleHashMap.isEmpty()) {
			product_List.clear();
		}
		sendData = new ArrayList<ITSMProductSideMenu>();
		
		// Dashboard is shown only if one of the listed rows is the Dashboard module with
		// permission "0". With no listed rows, hideDashboard stays "Hide".
		for(int i=0;product_List.size()>i;i++){
			int index_value=product_List.get(i);
			if(moduleHashMap.get(index_value).get("permission").equalsIgnoreCase("0") && moduleHashMap.get(index_value).get("module").equalsIgnoreCase("Dashboard")){
				hideDashboard = "Show";
			}
		}
		
		// Home group: with Dashboard shown it holds Home, Dashboard and Logout; otherwise Home and
		// Logout.
		if(hideDashboard.equals("Show")){
			
			itsm1 = new ITSMProductSideMenu("Home");
			itsm1.product_list.add("Home");
			itsm1.product_list.add("Dashboard");
			itsm1.product_list.add("Logout");
			sendData.add(itsm1);
			
		}else{
			itsm1 = new ITSMProductSideMenu("Home");
			itsm1.product_list.add("Home");
			itsm1.product_list.add("Logout");
			sendData.add(itsm1);
		}
		
		
		// A module gets a drawer group only when product_permission is "1" and permission is "0";
		// each such row also adds its name to arrayModulesHashMap. For example, a Problem row with
		// product_permission "1" and permission "0" adds the Problem group with Create Problem and
		// Problem List.
		for(int j=0;product_List.size()>j;j++){
			Log.i("itsm", ""+product_List.get(j));
			int index_value=product_List.get(j);
			if(moduleHashMap.get(index_value).get("product_permission").equalsIgnoreCase("1") && moduleHashMap.get(index_value).get("permission").equalsIgnoreCase("0")){
				HashMap<String, String> product_Hash=new HashMap<String,String>();
				product_Hash.put("itsm", moduleHashMap.get(index_value).get("module"));
			   arrayModulesHashMap.add(product_Hash);
			   
				if(moduleHashMap.get(index_value).get("module").equalsIgnoreCase("Incident")){
				   itsm2 = new ITSMProductSideMenu("Incident");
					itsm2.product_list.add("Create Incident");
					itsm2.product_list.add("Incident List");
					sendData.add(itsm2);
				}else if (moduleHashMap.get(index_value).get("module").equalsIgnoreCase("Request Fulfillment")) {
					itsm3 = new ITSMProductSideMenu("Request Fulfillment");
					itsm3.product_list.add("Create Request Fulfillment");
					itsm3.product_list.add("Request Fulfillment List");
					sendData.add(itsm3);
				}else if(moduleHashMap.get(index_value).get("module").equalsIgnoreCase("Problem")){
					itsm4 = new ITSMProductSideMenu("Problem");
					itsm4.product_list.add("Create Problem");
					itsm4.product_list.add("Problem List");
					sendData.add(itsm4);
				}else if(moduleHashMap.get(index_value).get("module").equalsIgnoreCase("Change")){
					itsm5 = new ITSMProductSideMenu("Change");
					itsm5.product_list.add("Create Change");
					itsm5.product_list.add("Change List");
					sendData.add(itsm5);
				}else if(moduleHashMap.get(index_value).get("module").equalsIgnoreCase("Release")){
					itsm6 = new ITSMProductSideMenu("Release");
					itsm6.product_list.add("Create Release");
					itsm6.product_list.add("Release List");
					sendData.add(itsm6);
				}else if(moduleHashMap.get(index_value).get("module").equalsIgnoreCase("Knowledge")){
					// Knowledge is offered under a group titled Common Modules.
					itsm7 = new ITSMProductSideMenu("Common Modules");
					itsm7.product_list.add("Knowledge");
					sendData.add(itsm7);
				}else if(moduleHashMap.get(index_value).get("module").equalsIgnoreCase("Dashboard")){
					// Dashboard is offered under Home
				}
			}
		}
		
		// Built after sendData is complete, because the adapter and the click handler both read
		// that list.
		sideMenuClass();
		// Replaced rather than cleared, so a list still bound to an earlier instance's adapter is
		// left as it is.
		incidentOpenDetails = new ArrayList<ProblemOpenDetails>();
		// Default load: no status, state or date filters.
		new HttpTask().execute();
		
	}

	@Override
	protected void onDestroy() {
		// A dialog still showing when the activity goes away leaks its window, so the loading
		// dialog of an unfinished task is closed here.
		if (dialog_loading != null && dialog_loading.isShowing()) {
			dialog_loading.dismiss();
		}
		super.onDestroy();
	}

	/**
	 * Builds the drawer from SideMenuDetails.getDataEmployee instead of sendData. Its handler
	 * covers Home, Logout, the Incident and Request Fulfillment entries, and Knowledge.
	 */
	private void sideMenuClass_Emp() {

		// The menu layout must be attached before R.id.LvExp is looked up on the next lines.
		slide_me = new SimpleSideDrawer(this);
		slide_me.setLeftBehindContentView(R.layout.left_menu_expand);
		expListView = (ExpandableListView) findViewById(R.id.LvExp);
		
		ArrayList<ITSMProductSideMenu> data = SideMenuDetails.getDataEmployee();
		CustomExpandableAdapter adapter = new CustomExpandableAdapter(this,
				data);
		expListView.setAdapter(adapter);
		expListView.expandGroup(firstPosition);

		expListView.setOnChildClickListener(new OnChildClickListener() {

			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, final int childPosition, long id) {

				
				// Child label looked up by group and child position in the same data list given to
				// the adapter.
				final String selected = data.get(
						groupPosition).product_list.get(childPosition).toString();
				
				if (selected == "Home") {

					Intent i_fb = new Intent(getApplicationContext(),
							SSDProducts.class);
					startActivity(i_fb);
					slide_me.close();
				} else if (selected == "Logout") {
					AlertDialogForLogOut();
					slide_me.close();
				} else if (selected == "Create Incident") {

					Intent i_fb = new Intent(getApplicationContext(),
							IncidentCreate.class);
					startActivity(i_fb);
					slide_me.close();

				}else if (selected == "Incident List") {

					Intent i_fb = new Intent(getApplicationContext(),
							NewMyIncident.class);
					startActivity(i_fb);
					slide_me.close();

				}

				else if (selected == "Create Request Fulfillment") {

					Intent i_fb = new Intent(getApplicationContext(),
							ServiceRequestCreate.class);
					i_fb.putExtra("ServiceCatalog", "SERVICE_REQUEST");
					startActivity(i_fb);
					slide_me.close();

				}else if (selected == "Request Fulfillment List") {

					Intent i_fb = new Intent(getApplicationContext(),
							MyServiceRequests.class);
					startActivity(i_fb);
					slide_me.close();

				}else if (selected == "Knowledge") {

					Intent k_fb = new Intent(getApplicationContext(),
							Knowledge.class);
					startActivity(k_fb);
					slide_me.close();

				}

				// Returning false leaves the click unconsumed by this handler.
				return false;
			}
		});

		gestureDetector = new GestureDetector(new SwipeGestureDetector());
	}

	/**
	 * Builds the same drawer from SideMenuDetails.getDataSupport, with a handler that also reaches
	 * Dashboard and the Problem, Change and Release screens.
	 */
	private void sideMenuClass_Support() {
		slide_me = new SimpleSideDrawer(this);
		slide_me.setLeftBehindContentView(R.layout.left_menu_expand);
		expListView = (ExpandableListView) findViewById(R.id.LvExp);
		
		ArrayList<ITSMProductSideMenu> data = SideMenuDetails.getDataSupport();
		CustomExpandableAdapter adapter = new CustomExpandableAdapter(this,
				data);
		expListView.setAdapter(adapter);
		expListView.expandGroup(firstPosition);
		expListView.setOnChildClickListener(new OnChildClickListener() {

			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, final int childPosition, long id) {

				final String selected = data.get(
						groupPosition).product_list.get(childPosition).toString();
				if (selected == "Home") {

					Intent i_fb = new Intent(getApplicationContext(),
							SSDProducts.class);
					startActivity(i_fb);
					slide_me.close();

				}else if (selected == "Dashboard") {

					Intent i_fb = new Intent(getApplicationContext(),
							ITSM_Dashboards.class);
					startActivity(i_fb);
					slide_me.close();
				}else if (selected == "Logout") {
					AlertDialogForLogOut();
					slide_me.close();
				}
				

				else if (selected == "Create Incident") {

					Intent i_fb = new Intent(getApplicationContext(),
							IncidentCreate.class);
					startActivity(i_fb);
					slide_me.close();

				}else if (selected == "Incident List") {

					Intent i_fb = new Intent(getApplicationContext(),
							NewMyIncident.class);
					startActivity(i_fb);
					slide_me.close();

				}

				else if (selected == "Create Request Fulfillment") {

					Intent i_fb = new Intent(getApplicationContext(),
							ServiceRequestCreate.class);
					i_fb.putExtra("ServiceCatalog", "SERVICE_REQUEST");
					startActivity(i_fb);
					slide_me.close();

				}else if (selected == "Request Fulfillment List") {

					Intent i_fb = new Intent(getApplicationContext(),
							MyServiceRequests.class);
					startActivity(i_fb);
					slide_me.close();

				}else if (selected == "Create Problem") {

					Intent i_fb = new Intent(getApplicationContext(),
							ProblemCreate.class);
					startActivity(i_fb);
					slide_me.close();

				}else if (selected == "Problem List") {

					Intent i_fb = new Intent(getApplicationContext(),
							MyProblemList.class);
					startActivity(i_fb);
					slide_me.close();

				}else if (selected == "Create Change") {

					Intent i_fb = new Intent(getApplicationContext(),
							ChangeManagementCreate.class);
					startActivity(i_fb);
					slide_me.close();

				}else if (selected == "Change List") {

					Intent i_fb = new Intent(getApplicationContext(),
							MyChangeList.class);
					startActivity(i_fb);
					slide_me.close();

				}else if (selected == "Create Release") {

					Intent i_fb = new Intent(getApplicationContext(),
							ReleaseCreate.class);
					startActivity(i_fb);
					slide_me.close();

				}else if (selected == "Release List") {

					Intent i_fb = new Intent(getApplicationContext(),
							MyReleaseList.class);
					startActivity(i_fb);
					slide_me.close();

				}else if (selected == "Knowledge") {

					Intent k_fb = new Intent(getApplicationContext(),
							Knowledge.class);
					startActivity(k_fb);
					slide_me.close();

				}
				return false;
			}
		});

		gestureDetector = new GestureDetector(new SwipeGestureDetector());
	}

	/**
	 * Drawer used by onCreate, showing the groups built from the module permissions into sendData.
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
					int groupPosition, final int childPosition, long id) {
				

				// Looks up the tapped label in sendData by position, so that list must not change
				// after the adapter is set.
				final String selected = sendData.get(
						groupPosition).product_list.get(childPosition).toString();
				
				if (selected == "Home") {

					Intent i_fb = new Intent(getApplicationContext(),
							SSDProducts.class);
					startActivity(i_fb);
					slide_me.close();

				}
				else if (selected == "Dashboard") {

					Intent i_fb = new Intent(getApplicationContext(),
							ITSM_Dashboards.class);
					startActivity(i_fb);
					slide_me.close();
				}
				else if (selected == "Logout") {
					// Logout asks for confirmation first; the drawer closes either way.
					AlertDialogForLogOut();
					slide_me.close();
				}
				
				else if (selected == "Create Incident") {

					Intent i_fb = new Intent(getApplicationContext(),
							IncidentCreate.class);
					startActivity(i_fb);
					slide_me.close();

				}else if (selected == "Incident List") {

					Intent i_fb = new Intent(getApplicationContext(),
							NewMyIncident.class);
					startActivity(i_fb);
					slide_me.close();

				}else if (selected == "Create Problem") {

					Intent i_fb = new Intent(getApplicationContext(),
							ProblemCreate.class);
					startActivity(i_fb);
					slide_me.close();

				}else if (selected == "Problem List") {

					// Problem List starts another instance of this same screen, which loads from
					// scratch.
					Intent i_fb = new Intent(getApplicationContext(),
							MyProblemList.class);
					startActivity(i_fb);
					slide_me.close();

				}else if (selected == "Create Change") {

					Intent i_fb = new Intent(getApplicationContext(),
							ChangeManagementCreate.class);
					startActivity(i_fb);
					slide_me.close();

				}else if (selected == "Change List") {

					Intent i_fb = new Intent(getApplicationContext(),
							MyChangeList.class);
					startActivity(i_fb);
					slide_me.close();

				}else if (selected == "Create Release") {

					Intent i_fb = new Intent(getApplicationContext(),
							ReleaseCreate.class);
					startActivity(i_fb);
					slide_me.close();

				}else if (selected == "Release List") {

					Intent i_fb = new Intent(getApplicationContext(),
							MyReleaseList.class);
					startActivity(i_fb);
					slide_me.close();

				}else if (selected == "Create Request Fulfillment") {

					// Passes ServiceCatalog = SERVICE_REQUEST to the create screen, as the other
					// two drawers also do.
					Intent i_fb = new Intent(getApplicationContext(),
							ServiceRequestCreate.class);
					i_fb.putExtra("ServiceCatalog", "SERVICE_REQUEST");
					startActivity(i_fb);
					slide_me.close();

				}else if (selected == "Request Fulfillment List") {

					Intent i_fb = new Intent(getApplicationContext(),
							MyServiceRequests.class);
					startActivity(i_fb);
					slide_me.close();

				}else if (selected == "Knowledge") {

					Intent k_fb = new Intent(getApplicationContext(),
							Knowledge.class);
					startActivity(k_fb);
					slide_me.close();

				}
				
					
				
				return false;
			}
		});

		// onTouchEvent hands touches to this detector, whose flings toggle the drawer.
		gestureDetector = new GestureDetector(new SwipeGestureDetector());
	}

	/**
	 * Replaces the stock action bar content with a custom view on a white background; the title
	 * and the add, search and drawer buttons are found through the activity once that view is set.
	 */
	private void customActionBar() {
		ActionBar actionBar = MyProblemList.this.getActionBar();
		actionBar.setCustomView(R.layout.action_bar_incident);
		actionBar.setBackgroundDrawable(new ColorDrawable(Color.argb(255, 255,
				255, 255)));
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayShowCustomEnabled(true);
		title = (TextView) findViewById(R.id.textViewTitle);

		iv_add_create = (ImageView) findViewById(R.id.iv_add_create);
		iv_search = (ImageView) findViewById(R.id.iv_search);

		title.setText("Problem List");

		// The search icon opens the filter dialog; each tap builds a new dialog.
		iv_search.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialogSearchDialogBox();
			}
		});
		
		iv_add_create.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i_fb = new Intent(getApplicationContext(),
						ProblemCreate.class);
				startActivity(i_fb);
			}
		});
	
		// The drawer button reads slide_me and editsearch, which onCreate assigns after this
		// method runs; clicks are handled only after onCreate returns, so both are set by then.
		btn_drawer = (Button) findViewById(R.id.btn_drawer);

		btn_drawer.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				slide_me.toggleLeftDrawer();
				InputMethodManager inputManager = (InputMethodManager) MyProblemList.this
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				// Hides the keyboard opened for the search box while the drawer slides over.
				inputManager.hideSoftInputFromWindow(
						editsearch.getWindowToken(), 0);
			}
		});

	}

	/**
	 * Builds the search dialog and rebinds the dialog fields and spinners to its views, so tasks
	 * started later read the newest dialog's inputs. The value field and the SelectBy spinner
	 * start hidden; only the problem-type spinner is visible.
	 */
	private void dialogSearchDialogBox() {

		dialog_att = new Dialog(MyProblemList.this);
		dialog_att.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog_att.setContentView(R.layout.custom_dialog_for_search_problem_box);
		llHidedate = (LinearLayout) dialog_att.findViewById(R.id.llHideDate);
		edt_ValueSearch = (EditText) dialog_att
				.findViewById(R.id.edtValueSearch);
		spinner_SelectBy = (Spinner) dialog_att
				.findViewById(R.id.spinnerSearchBy);
		spinner_SelectByProblemType= (Spinner) dialog_att
				.findViewById(R.id.spinnerSearchByProblemType);
		spinner_SearchStatusType = (Spinner) dialog_att
				.findViewById(R.id.spinnerSearchStatusType);
		spinner_SelectByProblemType.setVisibility(View.VISIBLE);	
		spinner_SelectBy.setVisibility(View.INVISIBLE);
		edt_ValueSearch.setVisibility(View.INVISIBLE);
		spinner_SearchStatusType.setVisibility(View.GONE);
		edtFromdate = (EditText) dialog_att.findViewById(R.id.edtFromeDate);
		edtTodate = (EditText) dialog_att.findViewById(R.id.edtToDate);
		ImageButton imgFrom = (ImageButton) dialog_att
				.findViewById(R.id.imgFromDate);
		ImageButton imgTo = (ImageButton) dialog_att
				.findViewById(R.id.imgToDate);

		dialog_att.show();

		Button btnOK = (Button) dialog_att.findViewById(R.id.btnDialogOk);
		Button btnCancel = (Button) dialog_att
				.findViewById(R.id.btnDialogCancel);

		// Both type spinners write selected_spinner and set the same visibility per position: 0
		// hides all inputs, 1 shows the value field and the status spinner, 2 the status spinner
		// only, and 3 the date range. Positions above 3 change nothing.
		spinner_SelectByProblemType
		.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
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

				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

		// Same handling as the problem-type spinner; this spinner is hidden when the dialog opens.
		spinner_SelectBy
				.setOnItemSelectedListener(new OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
						selected_spinner = parent.getItemAtPosition(position)
								.toString().trim();

						try {
							if (position == 0) {
								edt_ValueSearch.setVisibility(View.GONE);
								spinner_SearchStatusType.setVisibility(View.GONE);
								llHidedate.setVisibility(View.GONE);

							} else if (position == 1) {
								edt_ValueSearch.setVisibility(View.VISIBLE);
								llHidedate.setVisibility(View.GONE);

								spinner_SearchStatusType.setVisibility(View.VISIBLE);

							} else if (position == 2) {
								edt_ValueSearch.setVisibility(View.GONE);
								llHidedate.setVisibility(View.GONE);

								spinner_SearchStatusType.setVisibility(View.VISIBLE);

							} else if (position == 3) {
								edt_ValueSearch.setVisibility(View.GONE);
								spinner_SearchStatusType.setVisibility(View.GONE);
								llHidedate.setVisibility(View.VISIBLE);

							}

						} catch (Exception ex) {
							ex.printStackTrace();
						}

					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {

					}
				});

		spinner_SearchStatusType
				.setOnItemSelectedListener(new OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent, View view,
							int position, long id) {

						// Maps the status label to the code sent as "status". For example,
						// "Closed" sends "20". The codes skip 5 and 9. A label not listed leaves
						// strStatus as it was; the mapping applies whatever the search mode is.
						selected_spinnerType = parent.getItemAtPosition(position)
								.toString().trim();

						if (selected_spinnerType.equalsIgnoreCase("Open")) {
							strStatus = "1";
						} else if (selected_spinnerType.equalsIgnoreCase("Assigned")) {
							strStatus = "2";
						} else if (selected_spinnerType.equalsIgnoreCase("InProgress")) {
							strStatus = "3";
						} else if (selected_spinnerType.equalsIgnoreCase("Diagnosed")) {
							strStatus = "4";
						} else if (selected_spinnerType.equalsIgnoreCase("Resolved - Notified")) {
							strStatus = "6";
						}else if (selected_spinnerType.equalsIgnoreCase("Escalated")) {
							strStatus = "7";
						}else if (selected_spinnerType.equalsIgnoreCase("On Hold")) {
							strStatus = "8";
						}else if (selected_spinnerType.equalsIgnoreCase("OverDue")) {
							strStatus = "10";
						}else if (selected_spinnerType.equalsIgnoreCase("Resolution Accepted")) {
							strStatus = "11";
						}else if (selected_spinnerType.equalsIgnoreCase("Resolution Rejected")) {
							strStatus = "12";
						}else if (selected_spinnerType.equalsIgnoreCase("Resolved TimeOut")) {
							strStatus = "13";
						}else if (selected_spinnerType.equalsIgnoreCase("Closed")) {
							strStatus = "20";
						}

					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {
						
					}
						
				});

		
				
			
		// Both date buttons route to the activity's onClick.
		imgFrom.setOnClickListener(this);
		imgTo.setOnClickListener(this);

		btnOK.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Dispatches on the chosen search type. ID needs a non-empty value, Date needs
				// both dates and Status needs a real status label; Known Error needs no input. Any
				// other label just closes the dialog.
				if (selected_spinner.equalsIgnoreCase("ID")) {
					if (edt_ValueSearch.getText().toString().length() > 0) {
						incidentOpenDetails.clear();
						new SearchByIdHttpTask().execute();
						dialog_att.cancel();
					} else {
						Toast.makeText(getApplicationContext(),
								"Please Enter Ticket ID", Toast.LENGTH_LONG)
								.show();
					}
				} else if (selected_spinner.equalsIgnoreCase("Date")) {
					// Date mode sends an empty status, so only the range applies.
					if (edtFromdate.length() > 0 && edtTodate.length() > 0) {
						strFromDate = edtFromdate.getText().toString();
						strToDate = edtTodate.getText().toString();
						strStatus = "";
						new SearchStatusHttpTask().execute();
						dialog_att.cancel();
					} else {
						Toast.makeText(getApplicationContext(),	"Please select From Date & To Date",	Toast.LENGTH_LONG).show();
					}
				} else if (selected_spinner.equalsIgnoreCase("Known Error")) {
					incidentOpenDetails.clear();
					new SearchKnownErrorHttpTask().execute();
					dialog_att.cancel();
				} else if (selected_spinner.equalsIgnoreCase("Status")) {
					if (selected_spinnerType.equalsIgnoreCase("Select Status By")) {
						Toast.makeText(getApplicationContext(),
								"Please select status", Toast.LENGTH_LONG)
								.show();
					} else {
						incidentOpenDetails.clear();
						// Status mode nulls both dates, so FromDate and ToDate go out as null
						// rather than as empty strings.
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

		btnCancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog_att.cancel();
			}
		});

	}

	/**
	 * Confirmation dialog that back or an outside touch cannot dismiss. It reuses the dialog_att
	 * field, replacing any reference to a search dialog.
	 */
	private void AlertDialogForLogOut() {

		dialog_att = new Dialog(MyProblemList.this);
		dialog_att.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog_att.setContentView(R.layout.custom_dialog_for_logout);
		dialog_att.setCancelable(false);
		TextView incidentID = (TextView) dialog_att
				.findViewById(R.id.txtDialogIncidentId);

		incidentID.setText("Do you want to Logout ?");
		Button btnOK = (Button) dialog_att.findViewById(R.id.btnDialogOk);
		Button btnCancel = (Button) dialog_att
				.findViewById(R.id.btnDialogCancel);

		btnOK.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				dialog_att.cancel();
				Intent i = new Intent(getApplicationContext(), Login.class);
				// CLEAR_TOP removes activities above an existing Login in its task, and NEW_TASK
				// allows starting it from the application context.
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(i);

			}
		});

		btnCancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog_att.cancel();
			}
		});
		dialog_att.show();

	}

	/**
	 * Default load: DisplayProblems with empcode, CreateUser and language, and empty status,
	 * problem_state and date fields. Failures set loadFailed, so onPostExecute can tell a failed
	 * call from an empty result.
	 */
	public class HttpTask extends AsyncTask<Void, Void, Void> {

		private boolean loadFailed;

		@Override
		protected void onPreExecute() {
			
			// Starts from an empty list, so a failed call does not show stale rows.
			incidentOpenDetails.clear();
			// The adapter's visible list is this same object, so the adapter must be told that the
			// list just emptied.
			if (adapter != null) adapter.notifyDataSetChanged();

			dialog_loading = new Dialog(MyProblemList.this);
			dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog_loading.setContentView(R.layout.processing_alert_box);
			dialog_loading.show();
			// Not cancelable, so it stays until onPostExecute or onDestroy closes it, even if the call fails.
			dialog_loading.setCancelable(false);
		}

		@Override
		protected Void doInBackground(Void... params) {
			
			try {

				SoapObject sopRequest = new SoapObject(NAMESPACE,
						OPERATION_NAME);
				PropertyInfo empcode = new PropertyInfo();
				empcode.setName("empcode");
				// Trimmed here; the search tasks send the stored values untrimmed.
				empcode.setValue(Affected_Emp_Code.trim());
				empcode.setType(Integer.class);
				sopRequest.addProperty(empcode);
				
				
				PropertyInfo createuser = new PropertyInfo();
				createuser.setName("CreateUser");
				createuser.setValue(Affected_Emp_Code_Search.trim());
				createuser.setType(String.class);
				sopRequest.addProperty(createuser);

				PropertyInfo language = new PropertyInfo();
				language.setName("language");
				language.setValue("english");
				language.setType(String.class);
				sopRequest.addProperty(language);

				PropertyInfo status = new PropertyInfo();
				status.setName("status");
				status.setValue("");
				status.setType(String.class);
				sopRequest.addProperty(status);

				PropertyInfo problem_state = new PropertyInfo();
				problem_state.setName("problem_state");
				problem_state.setValue("");
				problem_state.setType(String.class);
				sopRequest.addProperty(problem_state);
				
				PropertyInfo fromDate = new PropertyInfo();
				fromDate.setName("FromDate");
				fromDate.setValue("");
				fromDate.setType(String.class);
				sopRequest.addProperty(fromDate);

				PropertyInfo todate = new PropertyInfo();
				todate.setName("ToDate");
				todate.setValue("");
				todate.setType(String.class);
				sopRequest.addProperty(todate);
				
				Log.i("Saop Request - Problem Mgmt ", "" + sopRequest);
				// SOAP 1.1 envelope; dotNet switches ksoap2 to the encoding that .NET services
				// expect.
				SoapSerializationEnvelope sEnv = new SoapSerializationEnvelope(
						SoapEnvelope.VER11);
				sEnv.dotNet = true;
				sEnv.setOutputSoapObject(sopRequest);
				HttpTransportSE hpt = new HttpTransportSE(SOAP_ADDRESS);

				// Any failure in the call or the parse is logged and flagged. The list is then left
				// as cleared in onPreExecute, and onPostExecute reports the failure.
				try {
					hpt.call(SOAP_ACTION, sEnv);
					sEnv.getResponse();
					Log.v("RESPONSE LIST:", "" + sEnv.getResponse().toString());

					SAXParserFactory saxPF = SAXParserFactory.newInstance();
					SAXParser saxP = saxPF.newSAXParser();
					XMLReader xmlR = saxP.getXMLReader();
					// external entities in the response are not resolved
					try {
						xmlR.setFeature("http://xml.org/sax/features/external-general-entities", false);
						xmlR.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
					} catch (Exception fe) {
					}

					HanldlerProblem_List autoSAXH = new HanldlerProblem_List();
					xmlR.setContentHandler(autoSAXH);
					// The response's string form is the XML document fed to the SAX handler;
					// getBytes uses the platform default charset.
					ByteArrayInputStream bais = new ByteArrayInputStream(sEnv
							.getResponse().toString().getBytes());
					xmlR.parse(new InputSource(bais));
					// Replaces the shared list reference with the handler's list; the list cleared
					// in onPreExecute stays with the old adapter until a new one is set.
					incidentOpenDetails = autoSAXH.getsDetails();
					Log.w("RESPONSE SUCCESS:", "SUCCESS.............!");
				} catch (Exception ie) {
					Log.v("Error:", "" + ie.toString());
					loadFailed = true;
				}

			} catch (Exception ex) {
				// Failures outside the call, such as while building the request, are flagged the
				// same way but not logged.
				loadFailed = true;
			}
			return null;

		}

		@Override
		protected void onPostExecute(Void result) {

			// Closes the loading dialog first, so it goes away on every path below.
			dialog_loading.cancel();

			try {

				editsearch = (EditText) findViewById(R.id.search);
				// A new adapter and a new search-box watcher, replacing the previous watcher, are
				// attached on every successful load.
				if (incidentOpenDetails.size() > 0) {
					// For example, 12 parsed rows set the text to "Incident = 12", though the
					// count view is then hidden.
					count = incidentOpenDetails.size();
					txtCount.setText("Incident = " + count);
					txtCount.setVisibility(View.GONE);
					// A new adapter is built on each load because it snapshots the full list at
					// construction for filtering.
					adapter = new ListViewAdapter(MyProblemList.this,incidentOpenDetails);
					listView_IncidentsOpen.setAdapter(adapter);
					// Ends the pull-to-refresh animation, including after a load that a pull did
					// not start.
					listView_IncidentsOpen.completeRefreshing();
					editsearch.removeTextChangedListener(searchWatcher);
					editsearch.addTextChangedListener(searchWatcher = new TextWatcher() {
								@Override
								public void afterTextChanged(Editable s) {
									// Lower-cased here and again in filter; matching ignores case
									// either way.
									String text = editsearch.getText().toString().toLowerCase(Locale.getDefault());
									adapter.filter(text);
								}

								@Override
								public void beforeTextChanged(CharSequence s,int start, int count, int after) {

								}

								@Override
								public void onTextChanged(CharSequence s,int start, int before, int count) {
								}
					});
	
				} else {
					// For an empty result, loadFailed picks the message, so a server that answers
					// with no rows shows No Records Found.
					txtCount.setText(loadFailed ? "Unable to load problems" : "No Records Found");
					txtCount.setVisibility(View.VISIBLE);
					listView_IncidentsOpen.completeRefreshing();
				}

			} catch (Exception e) {
				// A failure while binding is shown as a toast of the exception text.
				Toast.makeText(getApplicationContext(), "" + e.toString(), Toast.LENGTH_SHORT).show();
				listView_IncidentsOpen.completeRefreshing();
			}
			Log.v("on post execute", "post execute+++");
		}
	}

	

	/**
	 * Opens a date picker for whichever date button was tapped, starting at today, and writes the
	 * pick into the matching field as MM-dd-yyyy.
	 */
	@Override
	public void onClick(View v) {

		if (v.getId() == R.id.imgToDate) {
			final Calendar c = Calendar.getInstance();
			mYear = c.get(Calendar.YEAR); // current year
			mMonth = c.get(Calendar.MONTH); // current month
			mDay = c.get(Calendar.DAY_OF_MONTH); // current day
			// date picker dialog
			DatePickerDialog datePickerDialog = new DatePickerDialog(this,
					new DatePickerDialog.OnDateSetListener() {

						@Override
						public void onDateSet(DatePicker view, int year,
								int monthOfYear, int dayOfMonth) {
							// set day of month , month and year value in the
							// edit text
							String date_time = "";
							// Locale.US keeps the digits ASCII. Picking day 7 of month index 2
							// gives text beginning 03-07-, since Calendar months start at 0.
							SimpleDateFormat dateFormat = new SimpleDateFormat(
									"MM-dd-yyyy", java.util.Locale.US);
							// Setting the captured calendar keeps the current time of day, which
							// the format drops.
							c.set(Calendar.YEAR, year);
							c.set(Calendar.MONTH, monthOfYear);
							c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
							date_time = dateFormat.format(c.getTime());
							edtTodate.setText(date_time);

						}
					}, mYear, mMonth, mDay);
			datePickerDialog.show();
			// Caps picks at the current moment, so no future date can be chosen.
			datePickerDialog.getDatePicker().setMaxDate(
					System.currentTimeMillis());

		} else if (v.getId() == R.id.imgFromDate) {
			final Calendar c = Calendar.getInstance();
			mYear = c.get(Calendar.YEAR); // current year
			mMonth = c.get(Calendar.MONTH); // current month
			mDay = c.get(Calendar.DAY_OF_MONTH); // current day
			// date picker dialog
			DatePickerDialog datePickerDialog = new DatePickerDialog(this,
					new DatePickerDialog.OnDateSetListener() {

						@Override
						public void onDateSet(DatePicker view, int year,
								int monthOfYear, int dayOfMonth) {

							String date_time = "";
							SimpleDateFormat dateFormat = new SimpleDateFormat(
									"MM-dd-yyyy", java.util.Locale.US);
							c.set(Calendar.YEAR, year);
							c.set(Calendar.MONTH, monthOfYear);
							c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
							date_time = dateFormat.format(c.getTime());
							edtFromdate.setText(date_time);

						}
					}, mYear, mMonth, mDay);
			datePickerDialog.show();
			datePickerDialog.getDatePicker().setMaxDate(
					System.currentTimeMillis());

		}

	}

	/**
	 * Binds problem rows to the list and keeps two lists. The list passed in supplies every
	 * visible row and is narrowed in place when filtering; a copy of the full set, taken at
	 * construction, is what filter rebuilds it from.
	 */
	public class ListViewAdapter extends BaseAdapter {
		Context mContext;
		LayoutInflater inflater;
		private List<ProblemOpenDetails> incidentdetailsfilterlist = null;
		private ArrayList<ProblemOpenDetails> get_incident_details;

		public ListViewAdapter(Context context,List<ProblemOpenDetails> incidentOpenDetails) {
			mContext = context;
			this.incidentdetailsfilterlist =  incidentOpenDetails;
			inflater = LayoutInflater.from(mContext);
			this.get_incident_details  = new ArrayList<ProblemOpenDetails>();
			// The snapshot lets filter restore every row after the visible list has been narrowed.
			this.get_incident_details .addAll(incidentOpenDetails);
		}

		/**
		 * Holds a row's views, so recycled rows skip the findViewById lookups.
		 */
		public class ViewHolder {
			TextView inc_id, inc_issue, inc_date, inc_summary, inc_status,inc_assigned, inc_contact;
			ImageView img_sla,new_task,new_activity;
			View view_sla;
		}

	

		@Override
		public int getCount() {
			return incidentdetailsfilterlist.size();
		}

		@Override
		public ProblemOpenDetails getItem(int position) {
			return incidentdetailsfilterlist.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public int getItemViewType(int position) {
			// All rows use one layout type.
			return 0;
		}

		/**
		 * Reuses convertView when given; otherwise inflates the row layout and caches its views in
		 * a ViewHolder tag. Each text field is set on every call, since a recycled row still shows
		 * its previous item.
		 */
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			View rowView = convertView;

			if (convertView == null) {

				holder = new ViewHolder();
				rowView = inflater.inflate(R.layout.incidents_open_display,null);

				// locate the views in the row layout
				holder.inc_id = (TextView) rowView.findViewById(R.id.txtIncidentID);
				holder.inc_issue = (TextView) rowView.findViewById(R.id.txtIssueType);
				holder.inc_date = (TextView) rowView.findViewById(R.id.txtIncidentDate);
				holder.inc_summary = (TextView) rowView.findViewById(R.id.txtSummary);
				holder.inc_status = (TextView) rowView.findViewById(R.id.txtStatus);
				holder.inc_assigned = (TextView) rowView.findViewById(R.id.txtAssignedTo);
				holder.inc_contact = (TextView) rowView.findViewById(R.id.txtContact);
				holder.new_task=(ImageView)rowView.findViewById(R.id.new_task);
			    holder.new_activity=(ImageView)rowView.findViewById(R.id.new_activity);
				holder.img_sla = (ImageView) rowView.findViewById(R.id.iv_sla_flag);
				holder.view_sla = rowView.findViewById(R.id.viewSLA);
				
				rowView.setTag(holder);
			} else {
				holder = (ViewHolder) rowView.getTag();
			}

			
				holder.inc_id.setText(incidentdetailsfilterlist.get(position).getProblem_id());
				holder.inc_issue.setText(incidentdetailsfilterlist.get(position).getIncident_service_item());
				holder.inc_summary.setText(incidentdetailsfilterlist.get(position).getIncident_summary());
				holder.inc_assigned.setText(incidentdetailsfilterlist.get(position).getIncident_assigned());
				holder.inc_status.setText(incidentdetailsfilterlist.get(position).getIncident_status());
				holder.inc_contact.setText(incidentdetailsfilterlist.get(position).getIncident_contact());
				holder.inc_date.setText(incidentdetailsfilterlist.get(position).getIncident_date());
				// The task and activity markers show only when the item reports "Yes", ignoring
				// case.
				if(incidentdetailsfilterlist.get(position).getIncident_task().equalsIgnoreCase("Yes")){
					holder.new_task.setVisibility(View.VISIBLE);
				}else{
					holder.new_task.setVisibility(View.GONE);
				}
				if(incidentdetailsfilterlist.get(position).getIncident_activity().equalsIgnoreCase("Yes")){
					holder.new_activity.setVisibility(View.VISIBLE);
				}else{
					holder.new_activity.setVisibility(View.GONE);
				}
				

				// The strip colour follows the value of getIncident_date matched against four
				// image names, with the colours noted beside each; the first two cases also hide
				// the flag. Any other value hides the flag and leaves the strip's background as
				// the reused view had it.
				if (incidentdetailsfilterlist.get(position).getIncident_date().equalsIgnoreCase("sla_breech.png")) {
					

					holder.img_sla.setVisibility(View.GONE);
					holder.img_sla.setBackgroundResource(R.drawable.sla_breech);
					holder.view_sla.setBackgroundColor(Color.parseColor("#FF0000"));// red

				} else if (incidentdetailsfilterlist.get(position).getIncident_date().equalsIgnoreCase("within_sla.png")) {
					

					holder.img_sla.setVisibility(View.GONE);
					holder.img_sla.setBackgroundResource(R.drawable.within_sla);
					holder.view_sla.setBackgroundColor(Color.parseColor("#047169"));// green
				
				} else if (incidentdetailsfilterlist.get(position).getIncident_date().equalsIgnoreCase("OnHold.png")) {
					

					holder.view_sla.setBackgroundColor(Color.parseColor("#ffa500")); // orange

				} else if (incidentdetailsfilterlist.get(position).getIncident_date().equalsIgnoreCase("Close.png")) {
					

					holder.view_sla.setBackgroundColor(Color.parseColor("#008000"));// green

				} else {
					holder.img_sla.setVisibility(View.GONE);
				}

				// Status badge: Resolution Rejected red, Resolved - Notified green, Resolution
				// Accepted purple and On Hold orange, all with white text; Assigned, InProgress,
				// Open and any other status get black text on white.
				if ((incidentdetailsfilterlist.get(position).getIncident_status()).equalsIgnoreCase("Resolution Rejected")) {

					holder.inc_status.setTextColor(Color.parseColor("#FFFFFF"));
					holder.inc_status.setBackgroundResource(R.drawable.gradient_status_red);
					holder.inc_status.setText(incidentdetailsfilterlist.get(position).getIncident_status());
				} else if ((incidentdetailsfilterlist.get(position).getIncident_status()).equalsIgnoreCase("Resolved - Notified")) {

					holder.inc_status.setTextColor(Color.parseColor("#FFFFFF"));
					holder.inc_status.setBackgroundResource(R.drawable.gradient_status_green);
					holder.inc_status.setText(incidentdetailsfilterlist.get(position).getIncident_status());
				} else if ((incidentdetailsfilterlist.get(position).getIncident_status()).equalsIgnoreCase("Resolution Accepted")) {

					holder.inc_status.setTextColor(Color.parseColor("#FFFFFF"));
					holder.inc_status.setBackgroundResource(R.drawable.gradient_status_purple);
					holder.inc_status.setText(incidentdetailsfilterlist.get(position).getIncident_status());
				} else if ((incidentdetailsfilterlist.get(position).getIncident_status()).equalsIgnoreCase("Assigned")
						|| (incidentdetailsfilterlist.get(position).getIncident_status())
								.equalsIgnoreCase("InProgress")
						|| (incidentdetailsfilterlist.get(position).getIncident_status())
								.equalsIgnoreCase("Open")) {

					holder.inc_status.setTextColor(Color.parseColor("#000000"));
					holder.inc_status.setBackgroundResource(R.drawable.gradient_status_white);
					holder.inc_status.setText(incidentdetailsfilterlist.get(position).getIncident_status());

				} else if ((incidentdetailsfilterlist.get(position).getIncident_status()).equalsIgnoreCase("On Hold")) {
				
					holder.inc_status.setTextColor(Color.parseColor("#FFFFFF"));
					holder.inc_status.setBackgroundResource(R.drawable.gradient_status_orange);
					holder.inc_status.setText(incidentdetailsfilterlist.get(position).getIncident_status());
				} else {
					
					holder.inc_status.setText(incidentdetailsfilterlist.get(position).getIncident_status());
					holder.inc_status.setTextColor(Color.parseColor("#000000"));
					holder.inc_status.setBackgroundResource(R.drawable.gradient_status_white);

				}

				
			

			
			// Capture ListView item click
			rowView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					
					// Get the selected item from the list
					ProblemOpenDetails incidentdata = incidentdetailsfilterlist.get(position);
					// Reads the row by its position in the list being shown.
					IncContactCode = incidentdata.getIncident_contact_code().toString().trim();
					IncServcieID = incidentdata.getIncident_service_id().toString();
					// The order type is fixed at "1" for every row opened from this list.
					IncOrderType = "1";

				

					// The ID comes from the row's displayed text, which getView set from
					// getProblem_id.
					TextView getID = (TextView) v.findViewById(R.id.txtIncidentID);
					String fin_id = getID.getText().toString();

					// Launch Detail view
					Intent intent = new Intent(getApplicationContext(),ProblemDetails.class);
					TextView tv_incident_status = (TextView) v.findViewById(R.id.txtStatus);
					// The status is also taken from the displayed text, after trimming.
					inc_status = tv_incident_status.getText().toString().trim();
					
					// pass the ID to next activity
					intent.putExtra(TAG_ID, fin_id);

					
					// Start new activity
					startActivity(intent);

					

					// Shared Preferences to store Incident ID and Status
					 sp_incident_id = MyProblemList.this.getSharedPreferences("Inc_ID", MODE_PRIVATE);
					// Each value is written with commit, which writes before returning. Inc_ID
					// holds the ID and the status; three other files hold the contact code, the
					// service ID and the order type.
					SharedPreferences.Editor editor = sp_incident_id.edit();
					editor.putString("spf_Inc_ID_Save",fin_id.toString().trim());
					editor.putString("spf_Inc_Status_Save",inc_status.toString().trim());
					editor.commit();
					Log.v("Incident Status:", "" + inc_status);

					// Shared Preferences to store IncidentContactCode
					sp_incident_contactcode = MyProblemList.this.getSharedPreferences("Inc_ContactCode", MODE_PRIVATE);
					SharedPreferences.Editor editor1 = sp_incident_contactcode.edit();
					editor1.putString("Incident_ContactCode",IncContactCode.toString());
					editor1.commit();
					Log.v("Inc_contactcode", "" + IncContactCode);

					// Shared Preferences to store Incident_Service_ID
					sp_incident_service_id = MyProblemList.this.getSharedPreferences("Inc_Service_ID", MODE_PRIVATE);
					SharedPreferences.Editor editor2 = sp_incident_service_id.edit();
					editor2.putString("Inc_ServiceID", IncServcieID);
					editor2.commit();
					Log.v("Inc_ServiceID", "" + IncServcieID);

					// Shared Preferences to store Incident_Order_Type
					sp_incident_order_type = MyProblemList.this.getSharedPreferences("Order_Type", MODE_PRIVATE);
					SharedPreferences.Editor editor3 = sp_incident_order_type.edit();
					editor3.putString("OrderType", IncOrderType.toString());
					editor3.commit();
					Log.v("OrderType", "" + IncOrderType);

				}
			});

			return rowView;
		}

		// Filters rows by summary, ID, status or service item
		public void filter(String charText) {
			
			// Case is ignored by lowering both sides with the default locale. Empty text restores
			// the full snapshot; otherwise a row is kept if its summary, problem ID, status or
			// service item contains the text. For example, "clo" keeps every row whose status is
			// Closed.
			charText = charText.toLowerCase(Locale.getDefault());
			// Clearing this list also clears the shared incidentOpenDetails, since it is the same
			// object.
			incidentdetailsfilterlist.clear();
			if (charText.length() == 0) {
				incidentdetailsfilterlist.addAll(get_incident_details);
			} else {
				for (ProblemOpenDetails wp : get_incident_details) {
					if (wp.getIncident_summary().toLowerCase(Locale.getDefault())
							.contains(charText)||wp.getProblem_id().toLowerCase(Locale.getDefault()).contains(charText)||
							wp.getIncident_status().toLowerCase(Locale.getDefault()).contains(charText)||wp.getIncident_service_item().toLowerCase(Locale.getDefault()).contains(charText)) {
						incidentdetailsfilterlist.add(wp);
					}
				}
			}
			notifyDataSetChanged();
		}
	}

	// //////*********************Gesture Swipe*********************///////

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches the gesture detector consumes stop here; others go to the default handling.
		if (gestureDetector.onTouchEvent(event)) {
			return true;
		}
		return super.onTouchEvent(event);
	}

	/**
	 * Both swipe directions toggle the drawer, opening it when closed and closing it when open.
	 */
	private void onLeftSwipe() {
		slide_me.toggleLeftDrawer();
	}

	private void onRightSwipe() {
		slide_me.toggleLeftDrawer();
	}

	/**
	 * Treats a fling as a horizontal swipe when the vertical drift is at most 100 px and the
	 * horizontal speed exceeds 300 px/s; with a minimum distance of 0, any horizontal movement
	 * counts.
	 */
	private class SwipeGestureDetector extends SimpleOnGestureListener {
		private static final int SWIPE_MIN_DISTANCE = 0;
		private static final int SWIPE_MAX_OFF_PATH = 100;
		private static final int SWIPE_THRESHOLD_VELOCITY = 300;

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,float velocityY) {
			try {
				float diffAbs = Math.abs(e1.getY() - e2.getY());
				// diff is start x minus end x. A finger moving right from x 200 to 350 gives diff
				// -150, so the first branch runs.
				float diff = e1.getX() - e2.getX();

				if (diffAbs > SWIPE_MAX_OFF_PATH)
					return false;

				// Left swipe
				if (-diff > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
					MyProblemList.this.onLeftSwipe();
				} else if (diff > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
					MyProblemList.this.onRightSwipe();
				}
			} catch (Exception e) {
				// A missing start event or any other error during the check is logged, and the
				// fling is ignored.
				Log.i("YourActivity", "Error on gestures");
			}
			// Returns false even after a swipe, so onTouchEvent passes the event on to the default
			// handling.
			return false;
		}
	}

	private GestureDetector gestureDetector;
	SimpleSideDrawer slide_me;

	/**
	 * Looks up one ticket through GetSearchTicketNo, using the number typed in the search dialog
	 * with order_type 2, Action "english" and CreateUser; results bind the same way as the default
	 * list.
	 */
	public class SearchByIdHttpTask extends AsyncTask<Void, Void, Void> {

		private boolean loadFailed;

		@Override
		protected void onPreExecute() {
			
			incidentOpenDetails.clear();
			if (adapter != null) adapter.notifyDataSetChanged();

			dialog_loading = new Dialog(MyProblemList.this);
			dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog_loading.setContentView(R.layout.processing_alert_box);
			dialog_loading.show();
			dialog_loading.setCancelable(false);
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {

				SoapObject sopRequest = new SoapObject(NAMESPACE,
						OPERATION_NAME_ID);
				PropertyInfo incident_id = new PropertyInfo();
				incident_id.setName("Ticket_Number");
				// Read from the dialog field on the background thread; the dialog is already
				// cancelled, but its field keeps the text.
				incident_id.setValue(edt_ValueSearch.getText().toString());
				incident_id.setType(Integer.class);
				sopRequest.addProperty(incident_id);

				PropertyInfo ordertype = new PropertyInfo();
				ordertype.setName("order_type");
				ordertype.setValue(2);
				ordertype.setType(Integer.class);
				sopRequest.addProperty(ordertype);

				PropertyInfo language = new PropertyInfo();
				language.setName("Action");
				language.setValue("english");
				language.setType(String.class);
				sopRequest.addProperty(language);
				
				
				PropertyInfo createuser = new PropertyInfo();
				createuser.setName("CreateUser");
				createuser.setValue(Affected_Emp_Code_Search);
				createuser.setType(String.class);
				sopRequest.addProperty(createuser);

				Log.v("SOAP Requrst", "" + sopRequest);

				SoapSerializationEnvelope sEnv = new SoapSerializationEnvelope(
						SoapEnvelope.VER11);
				sEnv.dotNet = true;
				sEnv.setOutputSoapObject(sopRequest);
				HttpTransportSE hpt = new HttpTransportSE(SOAP_ADDRESS);

				try {
					hpt.call(SOAP_ACTION_ID, sEnv);
					sEnv.getResponse();
					Log.v("RESPONSE:", "" + sEnv.getResponse().toString());

					SAXParserFactory saxPF = SAXParserFactory.newInstance();
					SAXParser saxP = saxPF.newSAXParser();
					XMLReader xmlR = saxP.getXMLReader();
					// external entities in the response are not resolved
					try {
						xmlR.setFeature("http://xml.org/sax/features/external-general-entities", false);
						xmlR.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
					} catch (Exception fe) {
					}

					HanldlerProblem_List autoSAXH = new HanldlerProblem_List();
					xmlR.setContentHandler(autoSAXH);
					ByteArrayInputStream bais = new ByteArrayInputStream(sEnv
							.getResponse().toString().getBytes());
					xmlR.parse(new InputSource(bais));
					incidentOpenDetails = autoSAXH.getsDetails();
					Log.w("RESPONSE SUCCESS:", "SUCCESS.............!");
				} catch (Exception ie) {

					Log.v("Error:", "" + ie.toString());
					loadFailed = true;
				}

			} catch (Exception ex) {
				loadFailed = true;
			}
			return null;

		}

		@Override
		protected void onPostExecute(Void result) {

			dialog_loading.cancel();
			try {

				editsearch = (EditText) findViewById(R.id.search);
				// On success the count text is only hidden, not rewritten.
				if (incidentOpenDetails.size() > 0) {
					txtCount.setVisibility(View.GONE);
					adapter = new ListViewAdapter(MyProblemList.this,incidentOpenDetails);
					listView_IncidentsOpen.setAdapter(adapter);
					listView_IncidentsOpen.completeRefreshing();
					editsearch.removeTextChangedListener(searchWatcher);
					editsearch.addTextChangedListener(searchWatcher = new TextWatcher() {
								@Override
								public void afterTextChanged(Editable s) {
									String text = editsearch.getText().toString().toLowerCase(Locale.getDefault());
									adapter.filter(text);
								}

								@Override
								public void beforeTextChanged(CharSequence s,int start, int count, int after) {

								}

								@Override
								public void onTextChanged(CharSequence s, int start, int before, int count) {
								}
					});

					
				} else {
					txtCount.setText(loadFailed ? "Unable to load problems" : "No Records Found");
					txtCount.setVisibility(View.VISIBLE);
					listView_IncidentsOpen.completeRefreshing();

				}

			} catch (Exception e) {
				Toast.makeText(getApplicationContext(), "" + e.toString(), Toast.LENGTH_SHORT).show();
			}
			Log.v("on post execute", "post execute+++");
		}
	}

	/**
	 * Known-error search: DisplayProblems with problem_state "2" and empty status and dates. It
	 * keeps no failure flag, so an error ends the same way as an empty result.
	 */
	public class SearchKnownErrorHttpTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			incidentOpenDetails.clear();
			if (adapter != null) adapter.notifyDataSetChanged();

			dialog_loading = new Dialog(MyProblemList.this);
			dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog_loading.setContentView(R.layout.processing_alert_box);
			dialog_loading.show();
			dialog_loading.setCancelable(false);
		}

		@Override
		protected Void doInBackground(Void... params) {
			
			try {

				SoapObject sopRequest = new SoapObject(NAMESPACE,
						OPERATION_NAME);
				PropertyInfo empcode = new PropertyInfo();
				empcode.setName("empcode");
				empcode.setValue(Affected_Emp_Code);
				empcode.setType(Integer.class);
				sopRequest.addProperty(empcode);
				
				
				PropertyInfo createuser = new PropertyInfo();
				createuser.setName("CreateUser");
				createuser.setValue(Affected_Emp_Code_Search);
				createuser.setType(String.class);
				sopRequest.addProperty(createuser);

				PropertyInfo language = new PropertyInfo();
				language.setName("language");
				language.setValue("english");
				language.setType(String.class);
				sopRequest.addProperty(language);

				PropertyInfo status = new PropertyInfo();
				status.setName("problem_state");
				status.setValue("2");
				status.setType(String.class);
				sopRequest.addProperty(status);
				
				PropertyInfo status1 = new PropertyInfo();
				status1.setName("status");
				status1.setValue("");
				status1.setType(String.class);
				sopRequest.addProperty(status1);

				PropertyInfo fromDate = new PropertyInfo();
				fromDate.setName("FromDate");
				fromDate.setValue("");
				fromDate.setType(String.class);
				sopRequest.addProperty(fromDate);

				PropertyInfo todate = new PropertyInfo();
				todate.setName("ToDate");
				todate.setValue("");
				todate.setType(String.class);
				sopRequest.addProperty(todate);

			

				Log.i("Saop Request ", "" + sopRequest);
				SoapSerializationEnvelope sEnv = new SoapSerializationEnvelope(
						SoapEnvelope.VER11);
				sEnv.dotNet = true;
				sEnv.setOutputSoapObject(sopRequest);
				HttpTransportSE hpt = new HttpTransportSE(SOAP_ADDRESS);

				try {
					hpt.call(SOAP_ACTION, sEnv);
					sEnv.getResponse();
					Log.v("RESPONSE:", "" + sEnv.getResponse().toString());

					SAXParserFactory saxPF = SAXParserFactory.newInstance();
					SAXParser saxP = saxPF.newSAXParser();
					XMLReader xmlR = saxP.getXMLReader();
					// external entities in the response are not resolved
					try {
						xmlR.setFeature("http://xml.org/sax/features/external-general-entities", false);
						xmlR.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
					} catch (Exception fe) {
					}

					HanldlerProblem_List autoSAXH = new HanldlerProblem_List();
					xmlR.setContentHandler(autoSAXH);
					ByteArrayInputStream bais = new ByteArrayInputStream(sEnv
							.getResponse().toString().getBytes());
					xmlR.parse(new InputSource(bais));
					incidentOpenDetails = autoSAXH.getsDetails();
					Log.w("RESPONSE SUCCESS:", "SUCCESS.............!");
				} catch (Exception ie) {
					Log.v("Error:", "" + ie.toString());
				}

			} catch (Exception ex) {

			}
			return null;

		}

		@Override
		protected void onPostExecute(Void result) {

			dialog_loading.cancel();
			try {

				editsearch = (EditText) findViewById(R.id.search);
				if (incidentOpenDetails.size() > 0) {
					txtCount.setVisibility(View.GONE);
					adapter = new ListViewAdapter(MyProblemList.this,incidentOpenDetails);
					listView_IncidentsOpen.setAdapter(adapter);
					listView_IncidentsOpen.completeRefreshing();
					editsearch.removeTextChangedListener(searchWatcher);
					editsearch.addTextChangedListener(searchWatcher = new TextWatcher() {
								@Override
								public void afterTextChanged(Editable s) {
									String text = editsearch.getText().toString().toLowerCase(Locale.getDefault());
									adapter.filter(text);
								}

								@Override
								public void beforeTextChanged(CharSequence s,int start, int count, int after) {

								}

								@Override
								public void onTextChanged(CharSequence s, int start, int before, int count) {
								}
					});
				} else {
					// With no rows, only the refresh animation is ended; the count text and its
					// visibility stay as they were.
					listView_IncidentsOpen.completeRefreshing();
				}

			} catch (Exception e) {
				Toast.makeText(getApplicationContext(), "" + e.toString(), Toast.LENGTH_SHORT).show();
			}
			Log.v("on post execute", "post execute+++");
		}
	}

	/**
	 * Status or date search: DisplayProblems with strStatus and the date range chosen in the
	 * dialog, and an empty problem_state.
	 */
	public class SearchStatusHttpTask extends AsyncTask<Void, Void, Void> {

		private boolean loadFailed;

		@Override
		protected void onPreExecute() {
			incidentOpenDetails.clear();
			if (adapter != null) adapter.notifyDataSetChanged();

			dialog_loading = new Dialog(MyProblemList.this);
			dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog_loading.setContentView(R.layout.processing_alert_box);
			dialog_loading.show();
			dialog_loading.setCancelable(false);
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {

				SoapObject sopRequest = new SoapObject(NAMESPACE,
						OPERATION_NAME);
				PropertyInfo empcode = new PropertyInfo();
				empcode.setName("empcode");
				empcode.setValue(Affected_Emp_Code);
				empcode.setType(Integer.class);
				sopRequest.addProperty(empcode);
				
				
				PropertyInfo createuser = new PropertyInfo();
				createuser.setName("CreateUser");
				createuser.setValue(Affected_Emp_Code_Search);
				createuser.setType(String.class);
				sopRequest.addProperty(createuser);

				PropertyInfo language = new PropertyInfo();
				language.setName("language");
				language.setValue("english");
				language.setType(String.class);
				sopRequest.addProperty(language);

				PropertyInfo status = new PropertyInfo();
				status.setName("problem_state");
				status.setValue("");
				status.setType(String.class);
				sopRequest.addProperty(status);
				
				PropertyInfo status1 = new PropertyInfo();
				status1.setName("status");
				// strStatus holds what the last mapped status label set, unless a date search has
				// just reset it to empty.
				status1.setValue(strStatus);
				status1.setType(String.class);
				sopRequest.addProperty(status1);

				PropertyInfo fromDate = new PropertyInfo();
				fromDate.setName("FromDate");
				// In status mode these are null; in date mode they hold the MM-dd-yyyy text from
				// the pickers.
				fromDate.setValue(strFromDate);
				fromDate.setType(String.class);
				sopRequest.addProperty(fromDate);

				PropertyInfo todate = new PropertyInfo();
				todate.setName("ToDate");
				todate.setValue(strToDate);
				todate.setType(String.class);
				sopRequest.addProperty(todate);

			

				Log.i("Saop Request ", "" + sopRequest);
				SoapSerializationEnvelope sEnv = new SoapSerializationEnvelope(
						SoapEnvelope.VER11);
				sEnv.dotNet = true;
				sEnv.setOutputSoapObject(sopRequest);
				HttpTransportSE hpt = new HttpTransportSE(SOAP_ADDRESS);

				try {
					hpt.call(SOAP_ACTION, sEnv);
					sEnv.getResponse();
					Log.v("RESPONSE:", "" + sEnv.getResponse().toString());

					SAXParserFactory saxPF = SAXParserFactory.newInstance();
					SAXParser saxP = saxPF.newSAXParser();
					XMLReader xmlR = saxP.getXMLReader();
					// external entities in the response are not resolved
					try {
						xmlR.setFeature("http://xml.org/sax/features/external-general-entities", false);
						xmlR.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
					} catch (Exception fe) {
					}

					HanldlerProblem_List autoSAXH = new HanldlerProblem_List();
					xmlR.setContentHandler(autoSAXH);
					ByteArrayInputStream bais = new ByteArrayInputStream(sEnv
							.getResponse().toString().getBytes());
					xmlR.parse(new InputSource(bais));
					incidentOpenDetails = autoSAXH.getsDetails();
					Log.w("RESPONSE SUCCESS:", "SUCCESS.............!");
				} catch (Exception ie) {
					Log.v("Error:", "" + ie.toString());
					loadFailed = true;
				}

			} catch (Exception ex) {
				loadFailed = true;
			}
			return null;

		}

		@Override
		protected void onPostExecute(Void result) {

			dialog_loading.cancel();
			try {

				editsearch = (EditText) findViewById(R.id.search);
				if (incidentOpenDetails.size() > 0) {
					txtCount.setVisibility(View.GONE);
					adapter = new ListViewAdapter(MyProblemList.this,incidentOpenDetails);
					listView_IncidentsOpen.setAdapter(adapter);
					listView_IncidentsOpen.completeRefreshing();
					editsearch.removeTextChangedListener(searchWatcher);
					editsearch.addTextChangedListener(searchWatcher = new TextWatcher() {
								@Override
								public void afterTextChanged(Editable s) {
									String text = editsearch.getText().toString().toLowerCase(Locale.getDefault());
									adapter.filter(text);
								}

								@Override
								public void beforeTextChanged(CharSequence s,int start, int count, int after) {

								}

								@Override
								public void onTextChanged(CharSequence s, int start, int before, int count) {
								}
					});
				} else {
					txtCount.setText(loadFailed ? "Unable to load problems" : "No Records Found");
					txtCount.setVisibility(View.VISIBLE);
					listView_IncidentsOpen.completeRefreshing();

				}

			} catch (Exception e) {
				Toast.makeText(getApplicationContext(), "" + e.toString(), Toast.LENGTH_SHORT).show();
			}
			Log.v("on post execute", "post execute+++");
		}
	}
}
