/*
 * Shows one change record fetched from a SOAP service and the actions a user may take on it.
 * onCreate reads the service address, change id and user details from shared preferences, builds
 * the side menu from the static module permission list, and starts GetServiceReqDetails. When that
 * load succeeds, its onPostExecute fills the fields, saves the status, and starts
 * GetActivityAttachedFileHttpTask to list the attached files. The + icon opens a popup whose rows
 * and click targets both depend on Incident_Status and TELLEVIA_User_Type, so the adapter chosen
 * in onCreate and the click handler in AppearPopupDisplayDialogBox must stay in step. Choosing the
 * first row on an assigned change runs ChangeInProgress, which on success reopens this screen so
 * the new status loads.
 */
package com.tellevia.android;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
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
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.tellevia.advance.incident.XmlHandler.HanldlerActivityAttachementLink;
import com.tellevia.advance.incident.XmlHandler.HanldlerIncident_OpenResolution;
import com.tellevia.advance.incident.XmlHandler.HanldlerSSDModuleSecurity;
import com.tellevia.advance.incident.utils.ActivityDetailsAttachementLink;
import com.tellevia.advance.incident.utils.ITSMProductSideMenu;
import com.tellevia.advance.incident.utils.IncidentsOpenResolutionDetails;
import com.navdrawer.SimpleSideDrawer;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.text.DateFormat;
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
 * The loaded record, the label strings, the dialogs and the side-menu state are plain fields that
 * the nested tasks and adapters read and write directly, so they all work against one activity
 * instance and are used on the main thread outside doInBackground.
 */
public class ChangeManagementDetails extends Activity {

	/**
	 * sp_url supplies SOAP_ADDRESS in onCreate; sp_service_request_id is opened after the details
	 * load to store the status in the Req_ID preferences file.
	 */
	SharedPreferences sp_url, sp_service_request_id;
	ProgressDialog pd, pd_a, pd_b, pd_status_chng;
	/**
	 * dialog_loading is reassigned by the onPreExecute of each of the three tasks and cancelled in
	 * their onPostExecute; onDestroy dismisses whichever one is current, so each task must replace
	 * it rather than keep a private copy.
	 */
	private Dialog dialog,dialog_loading;
	Button btnPopup,btn_drawer;
	ImageView iv,iv_add_create;
	Dialog dialog_resolution, dialog_create_resolution;
	ProgressDialog pd_resolution;
	/**
	 * Assigned by AppearPopupDisplayDialogBox each time the popup opens; the + icon handler sets
	 * its adapter right after that call, so the list always belongs to the newest popup.
	 */
	private ListView listview;
	EditText edt_summary, edt_solution;
	int lastExpandedPosition;
	/**
	 * Indexes into HanldlerSSDModuleSecurity.moduleHashMap for each known module, found by name in
	 * onCreate; a module name that no row holds leaves its index at the int default of 0.
	 */
	int positon1,positon2,positon3,positon4,positon5,positon6,positon7,positon8;
	/**
	 * Turns into "Show" when the Dashboard row has permission "0"; that adds a Dashboard entry to
	 * the Home group of the side menu.
	 */
	String hideDashboard = "Hide";
	SMARTMenuAdapter adapter_menu;
	SMARTMenuAdapter_Emp adapter_emp;
	SMARTMenuAdapter_Support adapter_support;
	ExpandableListView expListView;
	private ListView list_ViewIncidents,listView_file;
	private Dialog dialog_att;
	/**
	 * Created by whichever side-menu method runs; onTouchEvent calls it without a null check, so
	 * one of those methods has to run in onCreate before any touch arrives.
	 */
	private GestureDetector gestureDetector;
	/**
	 * Set by the side-menu methods; the drawer button, the swipe handlers and every menu click use
	 * it to toggle or close the drawer.
	 */
	SimpleSideDrawer slide_me;
	TextView title;
	ImageView image_logo;
	//Getting Service Request Details
	public String SOAP_ADDRESS;
	/**
	 * Each action and operation pair must match a method of the service: HttpTransportSE.call
	 * sends the action header while the SoapObject carries the operation name and namespace.
	 */
	public final String SOAP_ACTION_GET_DETAILS = "http://tempuri.org/DisplayChangeDetails";
	public final String OPERATION_NAME_GET_DETAILS = "DisplayChangeDetails";
	/**
	 * Replaced by the parser's list in GetServiceReqDetails; only its first element is ever
	 * displayed.
	 */
	public List<IncidentsOpenResolutionDetails> serviceRequestOpenResolutionDetails = new ArrayList<IncidentsOpenResolutionDetails>();
	IncidentsOpenResolutionDetails serviceRequestResolution;
	private TextView Resolution_IncidentId, Resolution_Servicess, Resolution_IncidentSummary, Resolution_IncidentStatus,
	Resolution_IncidentUserType,Resolution_IncidentPriority;
	private TextView Resolution_IncidentAssignedTo, Resolution_IncidentDescription, Resolution_IncidentProcess, Resolution_IncidentLocation;
	/**
	 * Read from shared preferences in onCreate, each falling back to the literal "iit" when
	 * nothing is saved. Incident_Status stays null until the details load, and the + icon handler
	 * checks that before opening the popup.
	 */
	private String Change_ID,TELLEVIA_User_Type,Affected_Emp_Code,UserNameType,Affected_Emp_Code_Search,Incident_ID,Incident_Status,strUserName;
	public final String SOAP_ACTION = "http://tempuri.org/DisplayAttachments";
	public final String OPERATION_NAME = "DisplayAttachments";
	/**
	 * Cleared before each attachment request and then replaced by the handler's list;
	 * ActivityGetAdapter reads it for its row count and file names.
	 */
	public List<ActivityDetailsAttachementLink> activityAttached = new ArrayList<ActivityDetailsAttachementLink>();
	TextView txtFileattache;
	LinearLayout llHidefile;
	//Change the status to Inprogress
	public final String SOAP_ACTION_SERVICE_REQ_CNG_STATUS_INPROGRESS = "http://tempuri.org/Change_InProgress";
	public final String OPERATION__SERVICE_REQ_CNG_STATUS_INPROGRESS = "Change_InProgress";
	/**
	 * Shared namespace for all three SOAP requests built in this class.
	 */
	public final String NAMESPACE = "http://tempuri.org/";
	//Inprogress
	String Inprogress="Inprogress",Resolution="Resolution",ViewResolution="View Resolution";
	String Authorization="Authorization",Note="CAB Notes",Closed="Close",ReAssign="Reassign";
	private Locale myLocale;
	/**
	 * Filled in onCreate with tomorrow's date and the date sixty days back, both as MM/dd/yyyy.
	 */
	private String strCurrentDate = "", strBackDate = "";
	/**
	 * Holds either the Change_InProgress response or the text of the exception it threw;
	 * ChangeInProgress.onPostExecute compares its trimmed text with "true".
	 */
	Object obj_change_status =null;
	Object response_insert_resolution =null;
	TextView tvnincidents,name;
	/**
	 * Static, so every instance of this activity shares it; onCreate clears it and adds one map
	 * per permitted module, keyed "itsm" with the module name.
	 */
	public static ArrayList<HashMap<String, String>> arrayModulesHashMap = new ArrayList<HashMap<String, String>>();
	/**
	 * Side menu groups for sideMenuClass: group 0 is always Home, followed by one group for each
	 * permitted module in the fixed module order.
	 */
	ArrayList<ITSMProductSideMenu> sendData;
	ITSMProductSideMenu itsm1,itsm2, itsm3, itsm4, itsm5, itsm7, itsm6;
	boolean atpref;
	private String Survey = "Survey";
	String RejectedCount,strRejectMessage="Your maximum limit for Resolution is completed...!",strSurveyMessage="Please provide your feedback ...!";
	/**
	 * Task status from the loaded details; while it equals "Not Closed", ignoring case, the
	 * completion-note rows show dialogTaskStatus instead of opening a screen.
	 */
	String checkTaskStatus=null;
	/**
	 * Group that a side menu expands when built; 0 opens the first group, which in sideMenuClass
	 * is always Home.
	 */
	int firstPosition=0;
	/**
	 * Sets up views and reads preferences before building the menu and starting the details load;
	 * the load comes last so every field its request uses is already set.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.change_details);

		//Custom Action bar
		ActionBar actionBar = getActionBar();
		// The custom view holds the title, the + icon and the drawer button, so those ids are
		// found through the activity only after setCustomView.
		actionBar.setCustomView(R.layout.action_bar_details);
		actionBar.setBackgroundDrawable(new ColorDrawable(Color.argb(255,255,255,255)));
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayShowCustomEnabled(true);
		title = (TextView) findViewById(R.id.textViewTitle);
		title.setText("Details");
		iv_add_create = (ImageView) findViewById(R.id.iv_add_create);
		iv_add_create.setBackgroundResource(R.drawable.img_popup);
		btn_drawer = (Button) findViewById(R.id.btn_drawer);
		listView_file = (ListView)findViewById(R.id.listView);
		txtFileattache = (TextView)findViewById(R.id.file_attched);
		txtFileattache.setText("Files Attached :");
		llHidefile = (LinearLayout)findViewById(R.id.llHideFile3);
		// The attachment block stays hidden until GetActivityAttachedFileHttpTask finds at least
		// one file.
		llHidefile.setVisibility(View.GONE);
		btn_drawer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// slide_me is assigned by sideMenuClass later in onCreate, before any click can
				// reach this handler.
				slide_me.toggleLeftDrawer();
			}
		});

		// Detail fields filled by GetServiceReqDetails.onPostExecute from the first returned
		// record.
		Resolution_IncidentId = (TextView) findViewById(R.id.ResolutionIncidentId);
		Resolution_Servicess = (TextView)findViewById(R.id.ResolutionServicess);
		Resolution_IncidentSummary = (TextView)findViewById(R.id.ResolutionIncidentSummary);
		Resolution_IncidentStatus = (TextView)findViewById(R.id.ResolutionIncidentStatus); 
		Resolution_IncidentUserType = (TextView)findViewById(R.id.ResolutionIncidentUserType);
		Resolution_IncidentPriority = (TextView)findViewById(R.id.ResolutionIncidentPriority);
		Resolution_IncidentAssignedTo = (TextView)findViewById(R.id.ResolutionIncidentAssignedTo);
		Resolution_IncidentDescription = (TextView)findViewById(R.id.ResolutionIncidentDetails);
		Resolution_IncidentProcess = (TextView)findViewById(R.id.ResolutionProcess);
		Resolution_IncidentLocation = (TextView)findViewById(R.id.ResolutionLocation);

		//Getting Incidrent Url , Incident Id
		sp_url = getSharedPreferences("ConnectURL", Context.MODE_PRIVATE);
		// trim removes surrounding spaces before the value is used as the transport URL; "iit" is
		// used when nothing was saved.
		SOAP_ADDRESS = sp_url.getString("ConnectURL_SAVE", "iit").toString().trim();
		Log.v("URL", ""+SOAP_ADDRESS);
		SharedPreferences sp_Change_ID = getSharedPreferences("Req_ID", Context.MODE_PRIVATE);
		// Change_ID is sent as the change number by all three SOAP calls in this class.
		Change_ID = sp_Change_ID.getString("spf_Req_ID_Save", "iit");
		// Get the TELLEVIA user type
		SharedPreferences sp_user_type = getSharedPreferences("TELLEVIA_USERTYPE", Context.MODE_PRIVATE);
		TELLEVIA_User_Type = sp_user_type.getString("TELLEVIA_USERTYPE_SAVE", "iit");
		//Getting Affected Employee Code,User Type(U),User Search Type
		SharedPreferences sp_user = getSharedPreferences("Affected_Emp_Code", Context.MODE_PRIVATE);
		Affected_Emp_Code = sp_user.getString("Affected_Emp_Code_Save", "iit");
		SharedPreferences sp_user_nametype = getSharedPreferences("USERTYPE", Context.MODE_PRIVATE);
		UserNameType = sp_user_nametype.getString("UserType_Save", "iit");
		SharedPreferences sp_user_Search = getSharedPreferences("CreateUserSearch", Context.MODE_PRIVATE);
		Affected_Emp_Code_Search = sp_user_Search.getString("spf_CreateUserSearch_Save", "iit");
		SharedPreferences sp_user_name = getSharedPreferences("USERNAME", Context.MODE_PRIVATE);
		strUserName = sp_user_name.getString("USERNAME_SAVE", "iit");
		Log.i("USERNAME:", ""+strUserName);
		//Getting saved language from Shared prefences
		SharedPreferences prefs = getSharedPreferences("com.tellevia.android.Settings_preferences", Context.MODE_PRIVATE);
		// atpref defaults to true; false switches the resource locale and swaps several popup
		// labels to Spanish text before any adapter copies them.
		atpref = prefs.getBoolean("atpref", true);
		Log.v("STATE:", ""+atpref);
		if (!atpref) {
			// ViewResolution keeps its English text in both languages, and Closed, ReAssign and
			// Survey are not changed here.
			setLocale("sp");
			Inprogress = "En Progreso";
			Resolution = "Resolución";
			ViewResolution = "View Resolution";
			Authorization = "Autorización";
			Note = "Notas";
		}

		// Adding one day to the calendar gives tomorrow; Calendar.add carries across month and
		// year ends, so the last day of a month yields the first of the next.
		DateFormat dfa = new SimpleDateFormat("MM/dd/yyyy");
		Calendar ca = Calendar.getInstance();
		ca.add(Calendar.DAY_OF_MONTH, 1);
		strCurrentDate = dfa.format(ca.getTime());
		Log.i("Current Date : ", "" + strCurrentDate);

		// Subtract 60 days from the current date
		Calendar cal = Calendar.getInstance();
		// The same addition with -60 steps back sixty days, again crossing month and year ends as
		// needed.
		cal.add(Calendar.DAY_OF_MONTH, -60);
		strBackDate = dfa.format(cal.getTime());
		Log.i("Subtract 60 days from current date : ", "" + strBackDate);

		////Side Menu//////
		for (HashMap<String, String> getdata : HanldlerSSDModuleSecurity.moduleHashMap) {
			// Each row map is checked value by value against the module names; indexOf returns the
			// first list element equal to the map, which is that row's position unless two rows
			// are equal.
			for (String key : getdata.keySet()) {
				if (getdata.get(key).equals("Incident")) {
					positon1 = HanldlerSSDModuleSecurity.moduleHashMap.indexOf(getdata);
				}
				if (getdata.get(key).equals("Request Fulfillment")) {
					positon2 = HanldlerSSDModuleSecurity.moduleHashMap.indexOf(getdata);
				}
				if (getdata.get(key).equals("Problem")) {
					positon3 = HanldlerSSDModuleSecurity.moduleHashMap.indexOf(getdata);
				}
				if (getdata.get(key).equals("Change")) {
					positon4 = HanldlerSSDModuleSecurity.moduleHashMap.indexOf(getdata);
				}
				if (getdata.get(key).equals("Release")) {
					positon5 = HanldlerSSDModuleSecurity.moduleHashMap.indexOf(getdata);
				}
				if (getdata.get(key).equals("Knowledge")) {
					positon6 = HanldlerSSDModuleSecurity.moduleHashMap.indexOf(getdata);
				}
				if (getdata.get(key).equals("Dashboard")) {
					positon7 = HanldlerSSDModuleSecurity.moduleHashMap.indexOf(getdata);
				}
			}
		}
		// Cleared first so that a new onCreate does not stack entries onto the static list left by
		// an earlier instance.
		arrayModulesHashMap.clear();
		// Index list in the fixed menu order Incident, Request Fulfillment, Problem, Change,
		// Release, Knowledge, Dashboard; the side menu groups follow this order.
		ArrayList<Integer> it = new ArrayList<Integer>();
		it.add(positon1);it.add(positon2);it.add(positon3);
		it.add(positon4);it.add(positon5);it.add(positon6);it.add(positon7);
		// After a process restart the static module list is empty and no row can be read.
		if (HanldlerSSDModuleSecurity.moduleHashMap.isEmpty()) {
			it.clear();
		}
		// The Home group is created and added before any module group so that it always sits at
		// group 0.
		sendData = new ArrayList<ITSMProductSideMenu>();
		itsm1 = new ITSMProductSideMenu("Home");
		for (int j = 0; it.size() > j; j++) {
			int itsm = it.get(j);
			// Only a row whose "permission" is "0" and whose "module" is Dashboard, ignoring case,
			// turns the dashboard entry on.
			if (HanldlerSSDModuleSecurity.moduleHashMap.get(itsm).get("permission").equalsIgnoreCase("0")) {
				if (HanldlerSSDModuleSecurity.moduleHashMap.get(itsm).get("module").equalsIgnoreCase("Dashboard")) {
					hideDashboard="Show";
				}
			}
		}
		// With the dashboard shown, Home holds Home, Dashboard and Logout; otherwise only Home and
		// Logout.
		if (hideDashboard.equals("Show")) {
			itsm1.product_list.add("Home");
			itsm1.product_list.add("Dashboard");
			itsm1.product_list.add("Logout");
		}else{
			itsm1.product_list.add("Home");
			itsm1.product_list.add("Logout");
		}

		sendData.add(itsm1);
		// Each index adds a group only when product_permission is "1" and permission is "0"; for
		// example a Problem row with those two values adds "Create Problem" and "Problem List",
		// while permission "1" adds nothing.
		for (int k = 0; it.size() > k; k++) {
			Log.i("itsm", ""+it.get(k));
			int index = it.get(k);
			if ((HanldlerSSDModuleSecurity.moduleHashMap.get(index).get("product_permission").equalsIgnoreCase("1"))) {
				if (HanldlerSSDModuleSecurity.moduleHashMap.get(index).get("permission").equalsIgnoreCase("0")) {
					HashMap<String, String> map1 = new HashMap<String, String>();
					map1.put("itsm", HanldlerSSDModuleSecurity.moduleHashMap.get(index).get("module"));
					arrayModulesHashMap.add(map1);

					if (HanldlerSSDModuleSecurity.moduleHashMap.get(index).get("module").equalsIgnoreCase("Incident")) {
						itsm2 = new ITSMProductSideMenu("Incident");
						itsm2.product_list.add("Create Incident");
						itsm2.product_list.add("Incident List");
						sendData.add(itsm2);
					}else if (HanldlerSSDModuleSecurity.moduleHashMap.get(index).get("module").equalsIgnoreCase("Request Fulfillment")) {
						itsm3 = new ITSMProductSideMenu("Request Fulfillment");
						itsm3.product_list.add("Create Request Fulfillment");
						itsm3.product_list.add("Request Fulfillment List");
						sendData.add(itsm3);
					}else if (HanldlerSSDModuleSecurity.moduleHashMap.get(index).get("module").equalsIgnoreCase("Problem")) {
						itsm4 = new ITSMProductSideMenu("Problem");
						itsm4.product_list.add("Create Problem");
						itsm4.product_list.add("Problem List");
						sendData.add(itsm4);
					}else if (HanldlerSSDModuleSecurity.moduleHashMap.get(index).get("module").equalsIgnoreCase("Change")) {
						itsm5 = new ITSMProductSideMenu("Change");
						itsm5.product_list.add("Create Change");
						itsm5.product_list.add("Change List");
						sendData.add(itsm5);
					}else if (HanldlerSSDModuleSecurity.moduleHashMap.get(index).get("module").equalsIgnoreCase("Release")) {
						itsm6 = new ITSMProductSideMenu("Release");
						itsm6.product_list.add("Create Release");
						itsm6.product_list.add("Release List");
						sendData.add(itsm6);
					}else if (HanldlerSSDModuleSecurity.moduleHashMap.get(index).get("module").equalsIgnoreCase("Knowledge")) {
						// Knowledge appears as the single entry of a group titled "Common
						// Modules"; a permitted Dashboard row is recorded in arrayModulesHashMap
						// but adds no group here.
						itsm7 = new ITSMProductSideMenu("Common Modules");
						itsm7.product_list.add("Knowledge");
						sendData.add(itsm7);
					}else if (HanldlerSSDModuleSecurity.moduleHashMap.get(index).get("module").equalsIgnoreCase("Dashboard")) {

					}
				}
			}
			
		}
		//Calling Side Menu Class 
		sideMenuClass();

		// The popup is opened first because that call assigns listview; the adapter is then chosen
		// from the status and user type, and the row order of each adapter is what the click
		// handler's positions assume.
		iv_add_create.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Taps before GetServiceReqDetails has set the status are ignored, so no popup
				// appears until the details load.
				if (Incident_Status == null) return;
				AppearPopupDisplayDialogBox();
				// Assigned changes: EmployeeManager and SupportStaff get the three-row list, other
				// non-Employee user types get the five-row list with Authorization and Reassign.
				if (!(TELLEVIA_User_Type.equalsIgnoreCase("Employee")) && Incident_Status.equalsIgnoreCase("Assigned")) {
					if (TELLEVIA_User_Type.equalsIgnoreCase("EmployeeManager") || TELLEVIA_User_Type.equalsIgnoreCase("SupportStaff")) {
						listview.setAdapter(new PopupListAdapter());
					}else {
						listview.setAdapter(new PopupListAdapterReAssign());	
					}
				}else if (Incident_Status.equalsIgnoreCase("Approval Pending") || Incident_Status.equalsIgnoreCase("CAB Approval Pending")) {
					// Set before the adapter is built so its first row reads "Authorization"; the
					// new value also stays for later popups on this screen.
					Inprogress = "Authorization";
					listview.setAdapter(new PopupListAdapter());
				}else if (Incident_Status.equalsIgnoreCase("Inprogress")) {
					if (TELLEVIA_User_Type.equalsIgnoreCase("Employee") || TELLEVIA_User_Type.equalsIgnoreCase("EmployeeManager")
							|| TELLEVIA_User_Type.equalsIgnoreCase("SupportStaff")) {
						Inprogress = "Authorization";
						listview.setAdapter(new PopupListAdapter());
					}else {
						Inprogress = "Authorization";
						listview.setAdapter(new PopupListAdapter());
					}
				}else if (Incident_Status.equalsIgnoreCase("CAB Approval Rejected") || Incident_Status.equalsIgnoreCase("Approval Rejected")) {
					Inprogress = "Authorization";
					listview.setAdapter(new PopupListAdapter());
				}else if (Incident_Status.equalsIgnoreCase("Resolved - Notified")) {
					// Resolved - Notified shows "Resolution" as its first row.
					Inprogress = "Resolution";
					listview.setAdapter(new PopupListAdapterSurvey());
				}else if (Incident_Status.equalsIgnoreCase("Open")) {
					// Open gets a two-row list with CAB Notes and the close row.
					listview.setAdapter(new PopupListAdapterOpen());
				}else if (Incident_Status.equalsIgnoreCase("Closed") || Incident_Status.equalsIgnoreCase("Change Performed")) {
					Inprogress = "Authorization";
					// Closed and Change Performed rename the third row to "Completion Notes"
					// before the adapter copies it.
					Closed = "Completion Notes";
					listview.setAdapter(new PopupListAdapterClosed());
				} 
			}
		});
		// Started last; its onPostExecute chains the attachment request once the details arrive.
		new GetServiceReqDetails().execute();
	}

	/**
	 * Dismissing a loading dialog that is still showing keeps it from outliving the activity's
	 * window.
	 */
	@Override
	protected void onDestroy() {
		if (dialog_loading != null && dialog_loading.isShowing()) {
			dialog_loading.dismiss();
		}
		super.onDestroy();
	}
	
	/**
	 * Flat side menu variant: fixed positions in a ListView map to screens, position 9 asks about
	 * logout, and positions not listed below do nothing.
	 */
	private void sideMenuClass_Emp() {
		adapter_emp = new SMARTMenuAdapter_Emp(this);
		// SimpleSideDrawer places left_menu behind the content, after which the list inside it can
		// be found through the activity.
		slide_me = new SimpleSideDrawer(this);
		slide_me.setLeftBehindContentView(R.layout.left_menu);
		list_ViewIncidents = (ListView) findViewById(R.id.listViewIncidents);
		list_ViewIncidents.setAdapter(adapter_emp);
		// Recreated so that swipes handled by onTouchEvent toggle this drawer.
		gestureDetector = new GestureDetector(new SwipeGestureDetector());

		list_ViewIncidents.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {

				// Child indexes count only the rows on screen, so the first visible position is
				// added to match the tapped row.
				for (int i=0; i < list_ViewIncidents.getChildCount(); i++){   
			        if(position == i + list_ViewIncidents.getFirstVisiblePosition())   {    
			        	list_ViewIncidents.getChildAt(i).setBackgroundColor(Color.parseColor("#c5c4c4"));}
			        else  {	
			        	list_ViewIncidents.getChildAt(i).setBackgroundColor(Color.TRANSPARENT);  
			        	} 
			  	}

				// Each matched position opens its screen and then closes the drawer, so returning
				// to this activity shows the content rather than the menu.
				if (position==0){
					Intent i_good = new Intent(getApplicationContext(), SSDProducts.class);
		    		startActivity(i_good);
		    		slide_me.close();
				}
				if (position==2){
					Intent i_good = new Intent(getApplicationContext(), IncidentCreate.class);
		    		startActivity(i_good);
		    		slide_me.close();
				}
				if (position==3){
					Intent i_good = new Intent(getApplicationContext(), NewMyIncident.class);
		    		startActivity(i_good);
		    		slide_me.close();
				}
				
				if (position==5){
					Intent i_good = new Intent(getApplicationContext(), ServiceRequestCreate.class);
					i_good.putExtra("ServiceCatalog", "SERVICE_REQUEST");
		    		startActivity(i_good);
		    		slide_me.close();
				}
				
				if (position==6){
					Intent i_good = new Intent(getApplicationContext(), MyServiceRequests.class);
		    		startActivity(i_good);
		    		slide_me.close();
				}
				if (position==8){
					Intent i_good = new Intent(getApplicationContext(), Knowledge.class);
		    		startActivity(i_good);
		    		slide_me.close();
				}
				
				if (position==9){
	    			AlertDialogForLogOut();
					slide_me.close();
				}
			}

		});

	}

	/**
	 * Expandable side menu whose groups come from SideMenuDetails.getDataSupport instead of
	 * sendData; its child handler matches labels the same way as sideMenuClass.
	 */
	private void sideMenuClass_Support() {

		slide_me = new SimpleSideDrawer(this);
		slide_me.setLeftBehindContentView(R.layout.left_menu_expand);

		expListView = (ExpandableListView) findViewById(R.id.LvExp);
		// final so the child click handler can read the same list that the adapter shows.
		final ArrayList<ITSMProductSideMenu> data = SideMenuDetails.getDataSupport();

		CustomExpandableAdapter adapter = new CustomExpandableAdapter(this,data);
		expListView.setAdapter(adapter);

		
		// Expand first group
		expListView.expandGroup(firstPosition);
		expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

				Object child = data.get(groupPosition).product_list.get(childPosition);

				String type = child.toString();
				if (type == "Home") {
					Intent i_sddProduct = new Intent(getApplicationContext(), SSDProducts.class);
					startActivity(i_sddProduct);
					slide_me.close();
				}else if (type == "Dashboard") {
					Intent i_sddProduct = new Intent(getApplicationContext(), ITSM_Dashboards.class);
					startActivity(i_sddProduct);
					slide_me.close();
				}else if (type == "Logout") {
					AlertDialogForLogOut();
					slide_me.close();
				}else if (type =="Create Incident") {
					Intent i_incdentcreate = new Intent(getApplicationContext(), IncidentCreate.class);
					startActivity(i_incdentcreate);
					slide_me.close();
				}else if (type =="Incident List") {
					Intent i_newmyIncidentlist = new Intent(getApplicationContext(), NewMyIncident.class);
					startActivity(i_newmyIncidentlist);
					slide_me.close();
				}else if (type =="Create Request Fulfillment") {
					Intent i_serviviesCreate = new Intent(getApplicationContext(), ServiceRequestCreate.class);
					i_serviviesCreate.putExtra("ServiceCatalog", "SERVICE_REQUEST");
					startActivity(i_serviviesCreate);
					slide_me.close();
				}else if (type =="Request Fulfillment List") {
					Intent i_servicesList = new Intent(getApplicationContext(), MyServiceRequests.class);
					startActivity(i_servicesList);
					slide_me.close();
				}else if (type =="Create Problem") {
					Intent i_problemCreate = new Intent(getApplicationContext(), ProblemCreate.class);
					startActivity(i_problemCreate);
					slide_me.close();
				}else if (type =="Problem List") {
					Intent i_problemList = new Intent(getApplicationContext(), MyProblemList.class);
					startActivity(i_problemList);
					slide_me.close();
				}else if (type =="Create Change") {
					Intent i_changeCreate = new Intent(getApplicationContext(), ChangeManagementCreate.class);
					startActivity(i_changeCreate);
					slide_me.close();
				}else if (type =="Change List") {
					Intent i_changeList = new Intent(getApplicationContext(), MyChangeList.class);
					startActivity(i_changeList);
					slide_me.close();
				}else if (type =="Create Release") {
					Intent i_changeCreate = new Intent(getApplicationContext(), ReleaseCreate.class);
					startActivity(i_changeCreate);
					slide_me.close();
				}else if (type =="Release List") {
					Intent i_changeList = new Intent(getApplicationContext(), MyReleaseList.class);
					startActivity(i_changeList);
					slide_me.close();
				}else if (type =="Knowledge") {
					Intent i_knowledgeList = new Intent(getApplicationContext(), Knowledge.class);
					startActivity(i_knowledgeList);
					slide_me.close();
				}
				// false reports the child click as not handled to the ExpandableListView.
				return false;
			}
		});
		gestureDetector = new GestureDetector(new SwipeGestureDetector());
	}
	
	

	/**
	 * Builds the drawer from sendData, which onCreate fills before calling this; sendData always
	 * holds the Home group, so expanding group 0 has a group to open.
	 */
	private void sideMenuClass() {
		slide_me = new SimpleSideDrawer(this);
		slide_me.setLeftBehindContentView(R.layout.left_menu_expand);

		expListView = (ExpandableListView) findViewById(R.id.LvExp);

		CustomExpandableAdapter adapter = new CustomExpandableAdapter(this,sendData);
		expListView.setAdapter(adapter);

		
		// Expand first group
		expListView.expandGroup(firstPosition);
		expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

				// The label is read from the clicked group's product_list at the clicked child
				// index.
				Object child = sendData.get(groupPosition).product_list.get(childPosition);

				String type = child.toString();
				// == compares String references. It matches because the labels in sendData are
				// compile-time literals, which Java interns, so a label added as "Home" is the
				// same object as the "Home" here; a label built at run time would match none of
				// these branches.
				if (type == "Home") {
					Intent i_sddProduct = new Intent(getApplicationContext(), SSDProducts.class);
					startActivity(i_sddProduct);
					slide_me.close();
				}else if (type == "Dashboard") {
					Intent i_sddProduct = new Intent(getApplicationContext(), ITSM_Dashboards.class);
					startActivity(i_sddProduct);
					slide_me.close();
				}else if (type == "Logout") {
					AlertDialogForLogOut();
					slide_me.close();
				}else if (type =="Create Incident") {
					Intent i_incdentcreate = new Intent(getApplicationContext(), IncidentCreate.class);
					startActivity(i_incdentcreate);
					slide_me.close();
				}else if (type =="Incident List") {
					Intent i_newmyIncidentlist = new Intent(getApplicationContext(), NewMyIncident.class);
					startActivity(i_newmyIncidentlist);
					slide_me.close();
				}else if (type =="Create Request Fulfillment") {
					Intent i_serviviesCreate = new Intent(getApplicationContext(), ServiceRequestCreate.class);
					i_serviviesCreate.putExtra("ServiceCatalog", "SERVICE_REQUEST");
					startActivity(i_serviviesCreate);
					slide_me.close();
				}else if (type =="Request Fulfillment List") {
					Intent i_servicesList = new Intent(getApplicationContext(), MyServiceRequests.class);
					startActivity(i_servicesList);
					slide_me.close();
				}else if (type =="Create Problem") {
					Intent i_problemCreate = new Intent(getApplicationContext(), ProblemCreate.class);
					startActivity(i_problemCreate);
					slide_me.close();
				}else if (type =="Problem List") {
					Intent i_problemList = new Intent(getApplicationContext(), MyProblemList.class);
					startActivity(i_problemList);
					slide_me.close();
				}else if (type =="Create Change") {
					Intent i_changeCreate = new Intent(getApplicationContext(), ChangeManagementCreate.class);
					startActivity(i_changeCreate);
					slide_me.close();
				}else if (type =="Change List") {
					Intent i_changeList = new Intent(getApplicationContext(), MyChangeList.class);
					startActivity(i_changeList);
					slide_me.close();
				}else if (type =="Create Release") {
					Intent i_changeCreate = new Intent(getApplicationContext(), ReleaseCreate.class);
					startActivity(i_changeCreate);
					slide_me.close();
				}else if (type =="Release List") {
					Intent i_changeList = new Intent(getApplicationContext(), MyReleaseList.class);
					startActivity(i_changeList);
					slide_me.close();
				}else if (type =="Knowledge") {
					Intent i_knowledgeList = new Intent(getApplicationContext(), Knowledge.class);
					startActivity(i_knowledgeList);
					slide_me.close();
				}
				// false reports the child click as not handled to the ExpandableListView.
				return false;
			}
		});
		// Recreated so that swipes handled by onTouchEvent toggle this drawer.
		gestureDetector = new GestureDetector(new SwipeGestureDetector());
	}


	/**
	 * Alternate action bar using the custom_toi layout; the title and drawer button are looked up
	 * again from that layout after it is set.
	 */
	private void customActionBar() {

		ActionBar actionBar = getActionBar();
		actionBar.setCustomView(R.layout.custom_toi);
		actionBar.setBackgroundDrawable(new ColorDrawable(Color.argb(255,255,255,255)));
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayShowCustomEnabled(true);

		((TextView) findViewById(R.id.textViewTitle)).setText("Details");
		btn_drawer = (Button) findViewById(R.id.btn_drawer);
		btn_drawer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Open small menu here
				slide_me.toggleLeftDrawer();
			}
		});
	}

	/**
	 * Opens the action popup and assigns the shared listview. Click positions depend on
	 * Incident_Status and TELLEVIA_User_Type, in the same branch order as the adapter choice in
	 * onCreate.
	 */
	void AppearPopupDisplayDialogBox() {
		// On Click on the Button AlertDialog Box Will appear
		dialog = new Dialog(ChangeManagementDetails.this);
		// No title bar, so the popup shows only its list.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);  
		dialog.setContentView(R.layout.popup_listview);
		listview = (ListView)dialog.findViewById(R.id.listcity);
		dialog.show();


		// Positions here must match the adapter chosen by the + handler for the same status and
		// user type; for example an Assigned change for a user type other than Employee,
		// EmployeeManager or SupportStaff uses PopupListAdapterReAssign, so position 2 is
		// Reassign.
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView < ?> adapter, View v, int position, long id) {

				if (!(TELLEVIA_User_Type.equalsIgnoreCase("Employee")) && Incident_Status.equalsIgnoreCase("Assigned")) {
					if (TELLEVIA_User_Type.equalsIgnoreCase("EmployeeManager") || TELLEVIA_User_Type.equalsIgnoreCase("SupportStaff")) {
						// Row 0 of the three-row list starts ChangeInProgress, which posts the
						// status change and reports the result.
						if (position == 0) {
							dialog.dismiss();
							new ChangeInProgress().execute();
						} else if (position == 1) {
							dialog.dismiss();
							Intent i_select_Request_Type = new Intent(ChangeManagementDetails.this, ChangeCABNotesDetails.class);
							startActivity(i_select_Request_Type);
						} else if (position == 2) {
							// Completion notes open only when checkTaskStatus differs from "Not
							// Closed", ignoring case; otherwise dialogTaskStatus says the task
							// must close first.
							if (!checkTaskStatus.equalsIgnoreCase("Not Closed")) {
							dialog.dismiss();
							Intent i_select_Request_Type = new Intent(ChangeManagementDetails.this, ChangeNewCompletionNotes.class);
							startActivity(i_select_Request_Type);
							}else{
								dialog.dismiss();
								dialogTaskStatus();
							}
						}
					}else {
						// Five-row order: 0 Inprogress, 1 Authorization, 2 Reassign, 3 CAB Notes,
						// 4 the close row.
						if (position == 0) {
							dialog.dismiss();
							new ChangeInProgress().execute();
						} else if (position == 1) {
							dialog.dismiss();
							Intent i_select_Request_Type = new Intent(ChangeManagementDetails.this, ChangeStandandApprovalAuth.class);
							startActivity(i_select_Request_Type);
						} else if (position == 2) {
							dialog.dismiss();
							Intent i_select_Request_Type = new Intent(ChangeManagementDetails.this, ChangeReAssigned.class);
							startActivity(i_select_Request_Type);
						}else if (position == 3) {
							dialog.dismiss();
							Intent i_select_Request_Type = new Intent(ChangeManagementDetails.this, ChangeCABNotesDetails.class);
							startActivity(i_select_Request_Type);
						}else if (position == 4) {
							if (!checkTaskStatus.equalsIgnoreCase("Not Closed")) {
							dialog.dismiss();
							Intent i_select_Request_Type = new Intent(ChangeManagementDetails.this, ChangeNewCompletionNotes.class);
							startActivity(i_select_Request_Type);
							}else{
								dialog.dismiss();
								dialogTaskStatus();
							}
						}
					}
				}else if (Incident_Status.equalsIgnoreCase("Approval Pending") || Incident_Status.equalsIgnoreCase("CAB Approval Pending")) {
					if (position == 0) {
						dialog.dismiss();
						Intent i_select_Request_Type = new Intent(getApplicationContext(), ChangeStandandApprovalAuth.class);
						startActivity(i_select_Request_Type);
					} else if (position == 1) {
						dialog.dismiss();
						Intent i_select_Request_Type = new Intent(ChangeManagementDetails.this, ChangeCABNotesDetails.class);
						startActivity(i_select_Request_Type);
					}else if (position == 2) {
						if (!checkTaskStatus.equalsIgnoreCase("Not Closed")) {
						dialog.dismiss();
						Intent i_select_Request_Type = new Intent(ChangeManagementDetails.this, ChangeNewCompletionNotes.class);
						startActivity(i_select_Request_Type);
						}else{
							dialog.dismiss();
							dialogTaskStatus();
						}
					}

				}else if (Incident_Status.equalsIgnoreCase("Inprogress")) {
					if (TELLEVIA_User_Type.equalsIgnoreCase("Employee") || TELLEVIA_User_Type.equalsIgnoreCase("EmployeeManager")
							|| TELLEVIA_User_Type.equalsIgnoreCase("SupportStaff")) {

						if (position == 0) {
							dialog.dismiss();
							Intent i_select_Request_Type = new Intent(getApplicationContext(), ChangeStandandApprovalAuth.class);
							startActivity(i_select_Request_Type);
						}else if(position == 1) {
							dialog.dismiss();
							Intent i_select_Request_Type = new Intent(ChangeManagementDetails.this, ChangeCABNotesDetails.class);
							startActivity(i_select_Request_Type);
						}else if (position ==2) {
							if (!checkTaskStatus.equalsIgnoreCase("Not Closed")) {
							dialog.dismiss();
							Intent i_select_Request_Type = new Intent(ChangeManagementDetails.this, ChangeNewCompletionNotes.class);
							startActivity(i_select_Request_Type);
							}else{
								dialog.dismiss();
								dialogTaskStatus();
							}
						}
					}else {

						if (position == 0) {
							dialog.dismiss();
							Intent i_select_Request_Type = new Intent(getApplicationContext(), ChangeStandandApprovalAuth.class);
							startActivity(i_select_Request_Type);
						}else if(position == 1) {
							dialog.dismiss();
							Intent i_select_Request_Type = new Intent(ChangeManagementDetails.this, ChangeCABNotesDetails.class);
							startActivity(i_select_Request_Type);
						}else if (position ==2) {
							if (!checkTaskStatus.equalsIgnoreCase("Not Closed")) {	
							dialog.dismiss();
							Intent i_select_Request_Type = new Intent(ChangeManagementDetails.this, ChangeNewCompletionNotes.class);
							startActivity(i_select_Request_Type);
							}else{
								dialog.dismiss();
								dialogTaskStatus();
							}
						}
					}

				}else if (Incident_Status.equalsIgnoreCase("CAB Approval Rejected")|| Incident_Status.equalsIgnoreCase("Approval Rejected")) {
					if (position == 0) {
						dialog.dismiss();
						Intent i_select_Request_Type = new Intent(getApplicationContext(), ChangeStandandApprovalAuth.class);
						startActivity(i_select_Request_Type);
					}else if(position == 1) {
						dialog.dismiss();
						Intent i_select_Request_Type = new Intent(ChangeManagementDetails.this, ChangeCABNotesDetails.class);
						startActivity(i_select_Request_Type);
					}else if (position ==2) {
						if (!checkTaskStatus.equalsIgnoreCase("Not Closed")) {
						dialog.dismiss();
						Intent i_select_Request_Type = new Intent(ChangeManagementDetails.this, ChangeNewCompletionNotes.class);
						startActivity(i_select_Request_Type);
						}else{
							dialog.dismiss();
							dialogTaskStatus();
						}
					}

				}else if (Incident_Status.equalsIgnoreCase("Resolved - Notified")) {
					if (position == 0) {
						dialog.dismiss();
						Intent i_select_Request_Type = new Intent(getApplicationContext(), ChangeStandandApprovalAuth.class);
						startActivity(i_select_Request_Type);
					}else if(position == 1) {
						dialog.dismiss();
						Intent i_select_Request_Type = new Intent(ChangeManagementDetails.this, ChangeCABNotesDetails.class);
						startActivity(i_select_Request_Type);
					}else if (position ==2) {
						if (!checkTaskStatus.equalsIgnoreCase("Not Closed")) {
						dialog.dismiss();
						Intent i_select_Request_Type = new Intent(ChangeManagementDetails.this, ChangeNewCompletionNotes.class);
						startActivity(i_select_Request_Type);
						}else{
							dialog.dismiss();
							dialogTaskStatus();
						}
					}

				}else if (Incident_Status.equalsIgnoreCase("Open")) {
					if (position == 0) {
						dialog.dismiss();
						Intent i_select_Request_Type = new Intent(getApplicationContext(), ChangeCABNotesDetails.class);
						startActivity(i_select_Request_Type);
					}else if(position == 1) {
						if (!checkTaskStatus.equalsIgnoreCase("Not Closed")) {
						dialog.dismiss();
						Intent i_select_Request_Type = new Intent(ChangeManagementDetails.this, ChangeNewCompletionNotes.class);
						startActivity(i_select_Request_Type);
						}else{
							dialog.dismiss();
							dialogTaskStatus();
						}
					}

				}else if (Incident_Status.equalsIgnoreCase("Closed")|| Incident_Status.equalsIgnoreCase("Change Performed")) {
					if (position == 0) {
						dialog.dismiss();
						Intent i_select_Request_Type = new Intent(getApplicationContext(), ChangeStandandApprovalAuth.class);
						startActivity(i_select_Request_Type);
					}else if(position == 1) {
						dialog.dismiss();
						Intent i_select_Request_Type = new Intent(ChangeManagementDetails.this, ChangeCABNotesDetails.class);
						startActivity(i_select_Request_Type);
					}else if (position ==2) {
						dialog.dismiss();
						Intent i_select_Request_Type = new Intent(ChangeManagementDetails.this, ChangeCompletionNoteDetails.class);
						startActivity(i_select_Request_Type);
					}

				}else { 
					if (position == 0) {
						dialog.dismiss();
						Intent i_select_Request_Type = new Intent(ChangeManagementDetails.this, ChangeCABNotesDetails.class);
						startActivity(i_select_Request_Type);
					}

				}
			}

		});

	}
	
	/**
	 * Shows the fixed message that the task must close first, in the resolution dialog layout; Ok
	 * cancels the dialog.
	 */
	private void dialogTaskStatus() {
		dialog_att = new Dialog(ChangeManagementDetails.this);
		dialog_att.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog_att.setContentView(R.layout.custom_dialog_for_resolution);

		TextView txtDialogIncidentId = (TextView) dialog_att.findViewById(R.id.txtDialogIncidentId);
		txtDialogIncidentId.setText("Task must be closed before closing Change");
		
		Button btnDialogOk = (Button) dialog_att.findViewById(R.id.btnDialogOk);
		Button btnDialogCancel = (Button) dialog_att.findViewById(R.id.btnDialogCancel);

		btnDialogOk.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog_att.cancel();
			}
		});
		dialog_att.show();
	}

	/**
	 * Shows strRejectMessage and strSurveyMessage in the accept-resolution layout; Ok cancels the
	 * dialog.
	 */
	private void dialogDisplayAcceptedResolution() {
		dialog_att = new Dialog(ChangeManagementDetails.this);
		dialog_att.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog_att.setContentView(R.layout.custom_dialog_for_accept_resolution);

		TextView txtDialogIncidentId = (TextView) dialog_att.findViewById(R.id.txtDialogIncidentId);
		TextView txtDialogSurveyMessage = (TextView) dialog_att.findViewById(R.id.txtDialogSurveyMessage);
		txtDialogIncidentId.setText(strRejectMessage);
		txtDialogSurveyMessage.setText(strSurveyMessage);

		Button btnDialogOk = (Button) dialog_att.findViewById(R.id.btnDialogOk);
		Button btnDialogSurvey = (Button) dialog_att.findViewById(R.id.btnDialogSurvey);
		dialog_att.show();

		btnDialogOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog_att.cancel();
			}
		});

		btnDialogSurvey.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
	}


	/**
	 * Five rows in the order the Assigned branch of the click handler expects: Inprogress,
	 * Authorization, ReAssign, Note, Closed. The label array is copied from the outer fields when
	 * the adapter is constructed.
	 */
	private class PopupListAdapterReAssign extends BaseAdapter {

		private String[] mIncidents =  new String [] {Inprogress,Authorization, ReAssign,Note ,Closed };

		@Override
		public int getCount() {
			return mIncidents.length;
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself; clicks are handled by position, not by item.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// A recycled row is reused as it is; only its text is replaced.
			if (convertView == null) {
				convertView = ((LayoutInflater) ChangeManagementDetails.this. getSystemService(Context. LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popup_list_display,
						null);
			}
			TextView textview = (TextView) convertView.findViewById(R.id.txtIncidentsName);
			textview.setText(mIncidents[position]);

			return convertView;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
	}
	
	/**
	 * Three rows for Closed and Change Performed; Inprogress and Closed already hold
	 * "Authorization" and "Completion Notes" when this adapter is built.
	 */
	private class PopupListAdapterClosed extends BaseAdapter {

		private String[] mIncidents =  new String [] {Inprogress,Note ,Closed };

		@Override
		public int getCount() {
			return mIncidents.length;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			if (convertView == null) {
				convertView = ((LayoutInflater) ChangeManagementDetails.this. getSystemService(Context. LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popup_list_display,
						null);
			}
			TextView textview = (TextView) convertView.findViewById(R.id.txtIncidentsName);
			textview.setText(mIncidents[position]);

			return convertView;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
	}
	
	/**
	 * Two rows, Note then Closed, matching the Open branch of the click handler.
	 */
	private class PopupListAdapterOpen extends BaseAdapter {

		private String[] mIncidents =  new String [] { Note ,Closed };

		@Override
		public int getCount() {
			return mIncidents.length;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			if (convertView == null) {
				convertView = ((LayoutInflater) ChangeManagementDetails.this. getSystemService(Context. LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popup_list_display,
						null);
			}
			TextView textview = (TextView) convertView.findViewById(R.id.txtIncidentsName);
			textview.setText(mIncidents[position]);

			return convertView;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
	}
	
	/**
	 * A single CAB Notes row.
	 */
	private class PopupListAdapter1 extends BaseAdapter {

		private String[] mIncidents =  new String [] { Note };

		@Override
		public int getCount() {
			return mIncidents.length;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			if (convertView == null) {
				convertView = ((LayoutInflater) ChangeManagementDetails.this. getSystemService(Context. LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popup_list_display,
						null);
			}
			TextView textview = (TextView) convertView.findViewById(R.id.txtIncidentsName);
			textview.setText(mIncidents[position]);

			return convertView;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
	}

	/**
	 * Three rows used for most statuses; the first label is whatever Inprogress held when the
	 * adapter was built.
	 */
	private class PopupListAdapter extends BaseAdapter {

		private String[] mIncidents =  new String [] {Inprogress, Note,Closed };

		@Override
		public int getCount() {
			return mIncidents.length;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			if (convertView == null) {
				convertView = ((LayoutInflater) ChangeManagementDetails.this. getSystemService(Context. LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popup_list_display,
						null);
			}
			TextView textview = (TextView) convertView.findViewById(R.id.txtIncidentsName);
			textview.setText(mIncidents[position]);

			return convertView;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
	}
	
	/**
	 * The same three rows as PopupListAdapter, used for Resolved - Notified.
	 */
	private class PopupListAdapterSurvey extends BaseAdapter {

		private String[] mIncidents =  new String [] {Inprogress, Note,Closed };

		@Override
		public int getCount() {
			return mIncidents.length;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			if (convertView == null) {
				convertView = ((LayoutInflater) ChangeManagementDetails.this. getSystemService(Context. LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popup_list_display,
						null);
			}
			TextView textview = (TextView) convertView.findViewById(R.id.txtIncidentsName);
			textview.setText(mIncidents[position]);

			return convertView;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
	}
	//Set Language to change the Text Display
		public void setLocale(String lang) {
			// Changes the locale on the app Resources configuration, so strings loaded from
			// resources afterwards use it; texts set in code in this class are not affected.
			myLocale = new Locale(lang);
			Resources res = getResources();
			DisplayMetrics dm = res.getDisplayMetrics();
			Configuration conf = res.getConfiguration();
			conf.locale = myLocale;
			res.updateConfiguration(conf, dm);
		}
		

	/**
	 * Shown after ChangeInProgress gets "true". Ok relaunches this activity with CLEAR_TOP and
	 * NEW_TASK; the existing instance in the task is finished and created again, so onCreate
	 * reloads the details with the new status.
	 */
	private void dialogDisplayStutesChange() {
		dialog_att = new Dialog(ChangeManagementDetails.this);
		dialog_att.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog_att.setContentView(R.layout.custom_dialog_for_resolution);

		TextView txtDialogIncidentId = (TextView) dialog_att.findViewById(R.id.txtDialogIncidentId);
		txtDialogIncidentId.setText("Status Changed to Inprogress Successfully");
		Button btnDialogOk = (Button) dialog_att.findViewById(R.id.btnDialogOk);

		btnDialogOk.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent i_refresh = new Intent(getApplicationContext(), ChangeManagementDetails.class);
				// Without CLEAR_TOP a second copy of this screen would stack on top of the old
				// one.
				i_refresh.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				i_refresh.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(i_refresh);
				dialog_att.cancel();

			}
		});
		dialog_att.show();
	}
	/**
	 * Not cancelable, so back presses and outside taps do not close it; only its two buttons do.
	 */
	private void AlertDialogForLogOut() {
		dialog_att = new Dialog(ChangeManagementDetails.this);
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
				// CLEAR_TOP removes the screens above an existing Login in the task, and NEW_TASK
				// allows starting it from the application context.
				Intent i_refresh = new Intent(getApplicationContext(), Login.class);
				i_refresh.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				i_refresh.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(i_refresh);

			}
		});

		btnDialogCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog_att.cancel();
			}
		});
		dialog_att.show();
	}
	/*We Call this where ever we use touch or swipe events*/
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A gesture that the detector consumes is not passed on; all other touches go to the
		// default handling.
		if (gestureDetector.onTouchEvent(event))
			return true;
		else
			return super.onTouchEvent(event);
	}
	/**
	 * Both directions toggle, so either swipe opens a closed drawer and closes an open one.
	 */
	private void onLeftSwipe() {
		slide_me.toggleLeftDrawer();
	}
	private void onRightSwipe() {
		slide_me.toggleLeftDrawer();
	}

	/************** Gesture Class********************************/
	private class SwipeGestureDetector extends GestureDetector.SimpleOnGestureListener {
		/************** SWIPE PERMISSION************************/
		private static final int SWIPE_MIN_DISTANCE = 0;
		/**
		 * Limits are in pixels and pixels per second. A fling that drifts more than 100 vertically
		 * is ignored, and any horizontal movement above 0 with horizontal speed over 300 toggles.
		 * Example: start (100,200), end (180,250), velocityX 500 gives drift 50, movement 80 and
		 * speed 500, so onLeftSwipe runs.
		 */
		private static final int SWIPE_MAX_OFF_PATH = 100; 
		private static final int SWIPE_THRESHOLD_VELOCITY = 300;
		/************** SWIPE PERMISSION************************/

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			// Any exception is logged; the method always returns false, so the fling is never
			// marked as consumed.
			try {
				/************** CHECKING SWIPE CONDITION************************/
				if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH)
					return false;
				/************** LEFT TO RIGHT SWIPE************************/
				if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
					onLeftSwipe();
				}
				else if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY)
					onRightSwipe();
			} catch (Exception e) {
				Log.i("YourActivity", "Error on gestures");
			}
			return false;
		}
	}

	/**
	 * Requests the attachment list for Change_ID. It is started from
	 * GetServiceReqDetails.onPostExecute after the details load, and its result fills
	 * activityAttached and the file list.
	 */
	public class GetActivityAttachedFileHttpTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() { 
			// Cleared so that a failed request leaves the list empty and onPostExecute hides the
			// block.
			activityAttached.clear();
			dialog_loading = new Dialog(ChangeManagementDetails.this);
			dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog_loading.setContentView(R.layout.processing_alert_box);
			dialog_loading.show();
			// Not cancelable, so the user waits for the request to end.
			dialog_loading.setCancelable(false);
		}

		@Override
		protected Void doInBackground(Void... params) {
			
			try {
				// ObjectId, Order_Type and File_Type are sent as integer properties; the fixed 3
				// and 1 are passed as given.
				SoapObject request = new SoapObject(NAMESPACE, OPERATION_NAME);

				PropertyInfo propertyINCIDENT_ID = new PropertyInfo();
				propertyINCIDENT_ID.setName("ObjectId");
				propertyINCIDENT_ID.setValue(Change_ID);
				propertyINCIDENT_ID.setType(Integer.class);
				request.addProperty(propertyINCIDENT_ID);
				
				PropertyInfo propertyOrderType = new PropertyInfo();
				propertyOrderType.setName("Order_Type");
				propertyOrderType.setValue(3);
				propertyOrderType.setType(Integer.class);
				request.addProperty(propertyOrderType);
				
				PropertyInfo propertyFileType = new PropertyInfo();
				propertyFileType.setName("File_Type");
				propertyFileType.setValue(1);
				propertyFileType.setType(Integer.class);
				request.addProperty(propertyFileType);
				
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				// dotNet makes ksoap2 format the envelope in the style .NET web services expect.
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);

				HttpTransportSE androidHttpTransport = new HttpTransportSE(SOAP_ADDRESS);
				try {
					// The call runs on the background thread because Android forbids network I/O
					// on the main thread.
					androidHttpTransport.call(SOAP_ACTION, envelope);
					

					//get the response
					Object responSeg = envelope.getResponse();
					Log.v("RESPONSE:", "" + responSeg.toString());

					// parse the XML response using SAX parser
					SAXParserFactory saxPF = SAXParserFactory.newInstance();
					SAXParser saxP = saxPF.newSAXParser();
					XMLReader xmlR = saxP.getXMLReader();
					// Do not resolve external entities
					try {
						// Turning off external entities keeps the parser from loading content that
						// a DTD in the response names; if the parser rejects a feature, the error
						// is logged and parsing goes on.
						xmlR.setFeature("http://xml.org/sax/features/external-general-entities", false);
						xmlR.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
					} catch (Exception e) {
						Log.v("Error:", "" + e.toString());
					}
					HanldlerActivityAttachementLink saxHandler = new HanldlerActivityAttachementLink();
					xmlR.setContentHandler(saxHandler);

					// Get result of XML response and store it.
					InputStream is = new ByteArrayInputStream(envelope.getResponse().toString().getBytes());

					//Call the input stream to read in XML page parameters.
					xmlR.parse(new InputSource(is));

					// The handler's list replaces the field that onPreExecute cleared.
					activityAttached = saxHandler.getsFileAttached();
					Log.w("RESPONSE SUCCESS:", "SUCCESS.............!");
					
				} catch (Exception e) {
					String strError = e.toString();
					txtFileattache.setText("No File Attached :");
					Log.v("Error:", "" + strError);
				}
			} catch (Exception e) {
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void unused) {
			// Cancelled first, so the dialog closes even if filling the list throws.
			dialog_loading.cancel();
			try {
				// Display List of Attached File name
				if (activityAttached.size() > 0) {
					txtFileattache.setText("Files Attached :");
					llHidefile.setVisibility(View.VISIBLE);
					// The list's height is set to the sum of its row heights plus dividers so
					// every row shows at once. For example three rows of 48 px with a 2 px divider
					// give 144 + 2 × 2 = 148 px.
					listView_file.setAdapter(new ActivityGetAdapter());
					ListAdapter listAdapter = listView_file.getAdapter(); 
					if (listAdapter != null) {
						int totalHeight = 0;
						for (int i = 0; i < listAdapter.getCount(); i++) {
							View listItem = listAdapter.getView(i, null, listView_file);
							// measure(0, 0) passes UNSPECIFIED specs, so each row reports its
							// natural height.
							listItem.measure(0, 0);
							totalHeight += listItem.getMeasuredHeight();
						}

						ViewGroup.LayoutParams params = listView_file.getLayoutParams();
						params.height = totalHeight	+ (listView_file.getDividerHeight() * (listAdapter.getCount() - 1));
						listView_file.setLayoutParams(params);
						listView_file.requestLayout();
					}

				} else{
					txtFileattache.setText("No File Attached :");
					llHidefile.setVisibility(View.GONE);
				}
				
			} catch (Exception e) {

			}
			Log.v("on post execute", "post execute+++");
		}
	
	/**
	 * Rows show each attachment's file name from activityAttached; getView inflates a new row on
	 * every call.
	 */
	public class ActivityGetAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return activityAttached.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			LayoutInflater inflater = (LayoutInflater) ChangeManagementDetails.this
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			View vi = inflater.inflate(R.layout.attachment_filename, null);
			TextView txtBusiness = (TextView) vi.findViewById(R.id.txtBusiness);

			txtBusiness.setText(activityAttached.get(position).getAttached_Filename().toString());

			return vi;
		}
	}

	}
	/**
	 * Loads the change's details. requestFailed tells a failed call or parse apart from an empty
	 * result, for the toast shown when no record arrives.
	 */
	public class GetServiceReqDetails extends AsyncTask<Void, Void, Void> {

		private boolean requestFailed;

		@Override
		protected void onPreExecute() {
			// Cleared so that an earlier result is not shown if this load fails.
			serviceRequestOpenResolutionDetails.clear();
			dialog_loading = new Dialog(ChangeManagementDetails.this);
			dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog_loading.setContentView(R.layout.processing_alert_box);
			dialog_loading.show();
			dialog_loading.setCancelable(false);
		}
		@Override
		protected Void doInBackground(Void... params) {

			try {
				SoapObject request = new SoapObject(NAMESPACE,OPERATION_NAME_GET_DETAILS);

				// affected_emp_code and Changeno are sent as integers, CreateUser as a string, and
				// Action always as "english", even when the Spanish labels are active.
				PropertyInfo property_affected_emp_code= new PropertyInfo();
				property_affected_emp_code.setName("affected_emp_code");
				property_affected_emp_code.setValue(Affected_Emp_Code);
				property_affected_emp_code.setType(Integer.class);
				request.addProperty(property_affected_emp_code);
				
				PropertyInfo property_change_id = new PropertyInfo();
				property_change_id.setName("Changeno");
				property_change_id.setValue(Change_ID);
				property_change_id.setType(Integer.class);
				request.addProperty(property_change_id);
				
				PropertyInfo propertyCreateUserSearch = new PropertyInfo();
				propertyCreateUserSearch.setName("CreateUser");
				propertyCreateUserSearch.setValue(Affected_Emp_Code_Search);
				propertyCreateUserSearch.setType(String.class);
				request.addProperty(propertyCreateUserSearch);
				
				PropertyInfo propertyCatalog = new PropertyInfo();
				propertyCatalog.setName("Action");
				propertyCatalog.setValue("english");
				propertyCatalog.setType(String.class);
				request.addProperty(propertyCatalog);
				
				
				Log.v("Saop All ", "" + request);
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
						SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);

				HttpTransportSE androidHttpTransport = new HttpTransportSE(
						SOAP_ADDRESS);
				try {
					androidHttpTransport.call(SOAP_ACTION_GET_DETAILS, envelope);
					Object response = envelope.getResponse();
					Log.v("RESPONSE DETAILS:", "" + response.toString());

					// parse the XML response using SAX parser
					SAXParserFactory saxPF = SAXParserFactory.newInstance();
					SAXParser saxP = saxPF.newSAXParser();
					XMLReader xmlR = saxP.getXMLReader();
					// Do not resolve external entities
					try {
						xmlR.setFeature("http://xml.org/sax/features/external-general-entities", false);
						xmlR.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
					} catch (Exception e) {
						Log.v("Error:", "" + e.toString());
					}
					HanldlerIncident_OpenResolution saxHandler = new HanldlerIncident_OpenResolution();
					xmlR.setContentHandler(saxHandler);

					// Get result of XML response and store it.
					InputStream is = new ByteArrayInputStream(envelope
							.getResponse().toString().getBytes());

					//Call the input stream to read in XML page parameters.
					xmlR.parse(new InputSource(is));

					// The handler's list replaces the field. It stays empty when the call or the
					// parse fails, and onPostExecute then shows "Unable to load details."
					serviceRequestOpenResolutionDetails = saxHandler.getIncidentOpenResolutionDetails();
					Log.w("RESPONSE SUCCESS:", "SUCCESS.............!");
				} catch (Exception e) {
					String strError = e.toString();
					Log.v("Error:", "" + strError);
					// Only failures inside the call and the parse set this; an exception while
					// building the request is caught by the outer handler and leaves it false,
					// giving "No data found.".
					requestFailed = true;
				}
			} catch (Exception e) {
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void unused) {
			// Cancelled first, so the loading dialog closes whatever the outcome.
			dialog_loading.cancel();
			try {
				if (serviceRequestOpenResolutionDetails.size() > 0) {
					// Only the first returned record is used.
					serviceRequestResolution = serviceRequestOpenResolutionDetails.get(0);

					// Get the Incident Status
					Resolution_IncidentStatus.setText(serviceRequestResolution.getRes_incident_status().toString());
					// The trimmed copy drives the color choice, the popup branches and the saved
					// status, while the text first shown is the untrimmed value.
					Incident_Status = serviceRequestResolution.getRes_incident_status().toString().trim();
					// Resolution rejected
					if (Incident_Status.equalsIgnoreCase("Resolution Rejected")) {
						Resolution_IncidentStatus.setTextColor(Color.parseColor("#9d1706"));
						Resolution_IncidentStatus.setText(Incident_Status);
					} else // Open,Assigned,Inprogress
					if (Incident_Status.equalsIgnoreCase("Assigned") || Incident_Status.equalsIgnoreCase("InProgress") || Incident_Status.equalsIgnoreCase("Open")) {
						Resolution_IncidentStatus.setTextColor(Color.parseColor("#000000"));
						Resolution_IncidentStatus.setText(Incident_Status);
					} else // Resolved-Notified
					if (Incident_Status.equalsIgnoreCase("Resolved - Notified") || Incident_Status.equalsIgnoreCase("Change Performed")) {
						Resolution_IncidentStatus.setTextColor(Color.parseColor("#00cc22"));
						Resolution_IncidentStatus.setText(Incident_Status);
					} else // OnHold
					if (Incident_Status.equalsIgnoreCase("On Hold")) {
						Resolution_IncidentStatus.setTextColor(Color.parseColor("#FFA500"));
						Resolution_IncidentStatus.setText(Incident_Status);
					} else {
						if (Incident_Status.equalsIgnoreCase("Approval Pending")) {
							Resolution_IncidentStatus.setTextColor(Color.parseColor("#ee990f"));
							Resolution_IncidentStatus.setText(Incident_Status);
						}else if (Incident_Status.equalsIgnoreCase("Resolution Accepted")) {
							Resolution_IncidentStatus.setTextColor(Color.parseColor("#9370db"));
							Resolution_IncidentStatus.setText(Incident_Status);
						}else if (Incident_Status.equalsIgnoreCase("Approval Rejected") || Incident_Status.equalsIgnoreCase("CAB Approval Rejected")) {
							Resolution_IncidentStatus.setTextColor(Color.parseColor("#9d1706"));
							Resolution_IncidentStatus.setText(Incident_Status);
						}else if (Incident_Status.equalsIgnoreCase("CAB Approval Pending")) {
							
							Resolution_IncidentStatus.setTextColor(Color.parseColor("#336699"));
							Resolution_IncidentStatus.setText(Incident_Status);
						}
					}
					// Exact, case-sensitive match, unlike the ignore-case checks of the popup:
					// only "Open" hides the + icon.
					if (Incident_Status.equals("Open")) {   //Only  Hide the + symbol status is Open...
						iv_add_create.setVisibility(View.GONE);
					} else {
						iv_add_create.setVisibility(View.VISIBLE);
					}
					//So main point is it always get from first index of the list that's why setting the position of the index to 0 always
					serviceRequestResolution = serviceRequestOpenResolutionDetails.get(0);
					//Set Request ID
					Resolution_IncidentId.setText(serviceRequestResolution.getRes_incident_id().toString());
					Resolution_Servicess.setText(serviceRequestResolution.getRes_incident_service().toString());
					//Set the Incident Summary
					Resolution_IncidentSummary.setText(serviceRequestResolution.getRes_incident_summary().toString());
					//Set the Remedy user type
					Resolution_IncidentUserType.setText(serviceRequestResolution.getRes_incident_user().toString());
					//Set the IncidentAssignedTo
					checkTaskStatus = serviceRequestResolution.getRes_incident_task_statust().toString();
					Resolution_IncidentAssignedTo.setText(serviceRequestResolution.getRes_incident_assignedto().toString().trim());
					//Set the Incident Description
					Resolution_IncidentDescription.setText(serviceRequestResolution.getRes_incident_description().toString().trim());
					
					Log.d("Rejected Count", ""+RejectedCount);
					// store Data for status in Shared Preferance
					sp_service_request_id = getSharedPreferences("Req_ID", Context.MODE_PRIVATE);
					SharedPreferences.Editor ed_username = sp_service_request_id.edit();
					ed_username.putString("spf_Status_Save", Incident_Status.toString().trim());
					ed_username.commit();
					Log.v("Service Status:", "" + Incident_Status);
					SharedPreferences sp_Ctask_status = getSharedPreferences("Change_Task_Status", Context.MODE_PRIVATE);
					SharedPreferences.Editor ed_task_status = sp_Ctask_status.edit();
					// Task status saved trimmed under Change_Task_Status_Save.
					ed_task_status.putString("Change_Task_Status_Save", checkTaskStatus.toString().trim());
					ed_task_status.commit();
					Log.v("Task Status:", "" + checkTaskStatus);
					
					// Attachments are requested only after the details load; this task's loading
					// dialog was cancelled above, so the next one replaces it.
					new GetActivityAttachedFileHttpTask().execute();
				} else {
					Toast.makeText(getApplicationContext(), requestFailed ? "Unable to load details." : "No data found.", Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				// Any exception while filling the screen is shown as a toast with its text.
				Toast.makeText(getApplicationContext(), ""+e.toString(), Toast.LENGTH_SHORT).show();
			}
			Log.v("on post execute", "post execute+++");
		}
	}
	/**
	 * Posts the move to in progress for Change_ID on behalf of UserNameType, then reports the
	 * outcome.
	 */
	private class ChangeInProgress extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			dialog_loading = new Dialog(ChangeManagementDetails.this);
			dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog_loading.setContentView(R.layout.processing_alert_box);
			dialog_loading.show();
			dialog_loading.setCancelable(false);
		}

		@Override
		protected Void doInBackground(Void... params) {

			try {
				// change_no is sent typed as Integer and user_id as String.
				SoapObject request = new SoapObject(NAMESPACE,OPERATION__SERVICE_REQ_CNG_STATUS_INPROGRESS);
				PropertyInfo propertyChnage_no = new PropertyInfo();
				propertyChnage_no.setName("change_no");
				propertyChnage_no.setValue(Change_ID);
				propertyChnage_no.setType(Integer.class);
				request.addProperty(propertyChnage_no);
				
				PropertyInfo propertyuser_id = new PropertyInfo();
				propertyuser_id.setName("user_id");
				propertyuser_id.setValue(UserNameType);
				propertyuser_id.setType(String.class);
				request.addProperty(propertyuser_id);
				
				Log.i("inProgress.....", ""+request);

				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);

				HttpTransportSE androidHttpTransport = new HttpTransportSE(SOAP_ADDRESS);
				try {
					androidHttpTransport.call(SOAP_ACTION_SERVICE_REQ_CNG_STATUS_INPROGRESS, envelope);
					// The raw response is kept; onPostExecute converts it to text before
					// comparing.
					obj_change_status = envelope.getResponse();
					Log.v("RESPONSE Status Change:", "" + envelope.getResponse().toString().trim());

				} catch (Exception e) {
					// The exception text is stored so onPostExecute still has a value and shows
					// the failure toast.
					obj_change_status = e.toString();
					Log.v("Error:", "" + obj_change_status);
				}
			} catch (Exception e) {
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void unused) {
			// If the activity was destroyed while the call ran, nothing is shown; onDestroy has
			// already dismissed the loading dialog.
			if (isDestroyed()) {
				return;
			}
			dialog_loading.cancel();
			// The status dialog appears only when the response text is "true", after trimming and
			// ignoring case. Any other reply, including the stored exception text, shows a failure
			// message.
			if (obj_change_status.toString().trim().equalsIgnoreCase("true")) {
				dialogDisplayStutesChange();
			} else {
				Toast.makeText(getApplicationContext(),
						"Unable to change status, please try again", Toast.LENGTH_LONG).show();
			}
			Log.v("on post execute", "Status Update changes..");
		}
	}
}
