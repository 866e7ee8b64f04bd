/*
 * Shows one service request's details, built around a small chain of SOAP calls. onCreate reads
 * the request number, user data and server address from SharedPreferences and builds the side menu
 * from HanldlerSSDModuleSecurity.moduleHashMap. It then starts GetServiceReqDetails, which fills
 * the detail views and, on success, starts GetActivityAttachedFileHttpTask for the attachment
 * list. The action-bar button opens a popup whose items depend on the loaded status and user type.
 * A tap on an item is routed by its position to another screen, to the closure screen or to the
 * ServiceRequestInProgress call. The tasks and handlers share Incident_Status, checkTaskStatus,
 * the Inprogress label and dialog_loading, so the order in which they run matters.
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
import android.view.GestureDetector.SimpleOnGestureListener;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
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
import com.tellevia.advance.incident.XmlHandler.HanldlerSSDModuleSecurity;
import com.tellevia.advance.incident.utils.ActivityDetailsAttachementLink;
import com.tellevia.advance.incident.utils.ITSMProductSideMenu;
import com.tellevia.advance.servicerequest.XmlHandler.HanldlerServiceRequest_OpenResolution;
import com.tellevia.advance.servicerequest.utils.ServiceRequestOpenResolutionDetails;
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
 * Activity that holds all of this screen's state in fields. The network tasks write those fields
 * on completion and the click handlers read them later, so a handler sees whatever the last
 * finished task left there.
 */
public class ServiceRequestDetails extends Activity{

	ExpandableListView expListView;
	ImageView iv_add_create;
	ImageView image_logo;
	/**
	 * Side-menu groups built in onCreate. Each one is created only when its module passes the
	 * permission checks, and is then appended to sendData.
	 */
	ITSMProductSideMenu itsm1, itsm2, itsm3, itsm4, itsm5, itsm6, itsm7;
	TextView name, title;
	ArrayList<ITSMProductSideMenu> sendData;
	/**
	 * Indexes into HanldlerSSDModuleSecurity.moduleHashMap for the seven modules, in the order
	 * Incident, Request Fulfillment, Problem, Change, Release, Knowledge, Dashboard. A module name
	 * that never appears leaves its field at the default 0, so index 0 is read in its place.
	 * positon8 is not assigned here.
	 */
	int positon1, positon2, positon3, positon4, positon5, positon6, positon7,
			positon8;
	LinearLayout llHideFile9;
	/**
	 * Static, so it is shared by every instance of this activity. onCreate clears it and refills
	 * it with one {"itsm": module name} map for each module that passes both permission checks.
	 */
	public static ArrayList<HashMap<String, String>> arrayModulesHashMap = new ArrayList<HashMap<String, String>>();
	Button btn_drawer, btnPopup;
	SimpleSideDrawer slide_me;
	TextView txtFileattache;
	/**
	 * Filled by GetActivityAttachedFileHttpTask. Its onPreExecute clears this list, and a
	 * successful parse replaces the reference with the handler's list; ActivityGetAdapter reads
	 * from it.
	 */
	public List<ActivityDetailsAttachementLink> activityAttached = new ArrayList<ActivityDetailsAttachementLink>();
	private ListView listview , listView_file;
	/**
	 * dialog_loading is reassigned by each task's onPreExecute, so only the most recently created
	 * loading dialog is reachable from onDestroy.
	 */
	Dialog dialog_resolution, dialog_create_resolution, dialog_loading;
	Dialog dialog;
	ProgressDialog pd_resolution, pd_a, pd_b, pd_status_chng, pd;
	/**
	 * Holds the parsed detail records. onPostExecute reads only element 0, so an empty list ends
	 * in the exception path there.
	 */
	public List<ServiceRequestOpenResolutionDetails> serviceRequestOpenResolutionDetails = new ArrayList<ServiceRequestOpenResolutionDetails>();
	ServiceRequestOpenResolutionDetails serviceRequestResolution;
	private GestureDetector gestureDetector;
	EditText edt_summary, edt_solution;
	public final String SOAP_ACTION_GET_DETAILS = "http://tempuri.org/GetServiceReqDetails";
	public final String OPERATION_NAME_GET_DETAILS = "GetServiceReqDetails";

	public final String SOAP_ACTION = "http://tempuri.org/DisplayAttachments";
	public final String OPERATION_NAME = "DisplayAttachments";

	public final String SOAP_ACTION_SERVICE_REQ_CNG_STATUS_INPROGRESS = "http://tempuri.org/ServiceRequest_Inprogress";
	public final String OPERATION__SERVICE_REQ_CNG_STATUS_INPROGRESS = "ServiceRequest_Inprogress";

	public final String NAMESPACE = "http://tempuri.org/";
	/**
	 * Endpoint URL read from preferences in onCreate and passed to every HttpTransportSE built by
	 * the three tasks.
	 */
	public String SOAP_ADDRESS;
	private String strUserName;
	ImageView iv;
	SharedPreferences sp_url;
	/**
	 * Popup labels. The popup's click handler runs code chosen by position, not by these texts.
	 * The popup listener also overwrites Inprogress with "Resolution" for several statuses, and
	 * that value stays for every adapter built afterwards in this instance.
	 */
	String Inprogress = "InProgress", Resolution = "Resolution", ViewResolution = "View Resolution";
	SharedPreferences sp_service_request_id;
	/**
	 * Labels read when an adapter is constructed. Each adapter copies the current String
	 * references into its own array, so a later change to these fields does not alter an adapter
	 * that already exists.
	 */
	String Authorization = "Authorization", Note = "Activity Notes", Closed = "Close",ReAssign="Reassign";
	SMARTMenuAdapter adapter_menu;
	SMARTMenuAdapter_Emp adapter_emp;
	SMARTMenuAdapter_Support adapter_support;
	/**
	 * Set in onCreate to tomorrow's date and to the date 60 days back, both formatted as
	 * MM/dd/yyyy.
	 */
	private String strCurrentDate = "", strBackDate = "";
	/**
	 * Written by ServiceRequestInProgress. It ends up holding either the SOAP response object or
	 * the text of the exception raised by the call.
	 */
	Object obj_change_status = null;
	Object response_insert_resolution = null;
	private String ServiceRequest_ID = null;
	/**
	 * Status text of the loaded request, trimmed. It stays null until GetServiceReqDetails
	 * succeeds, and the popup code selects its branches from it case-insensitively.
	 */
	private String Incident_Status;
	private String TELLEVIA_User_Type;
	private String Affected_Emp_Code;
	private String Affected_Emp_Code_Search;
	TextView tvnincidents;
	private Dialog dialog_att;
	private String Incident_ID;
	private TextView Resolution_IncidentId, Resolution_Servicess,
			Resolution_IncidentSummary, Resolution_IncidentStatus,
			Resolution_IncidentUserType, Resolution_IncidentPriority,
			Resolution_IncidentAssignedTo, Resolution_IncidentDescription,
			Resolution_IncidentProcess, Resolution_IncidentLocation;
	private String UserNameType;
	private ListView list_ViewIncidents;
	private Locale myLocale;
	boolean atpref;
	String Survey = "Survey", strRejectMessage = "Your maximum limit for Resolution is completed...!",
			strSurveyMessage = "Please provide your feedback ...!";
	/**
	 * checkTaskStatus is the task status of the loaded request. Before a closure can open, the
	 * popup handlers test it against "Not Closed".
	 */
	String RejectedCount,checkTaskStatus = null;

	int lastExpandedPosition = 0;
	/**
	 * Index of the side-menu group expanded on open. At 0 it is the Home group, which onCreate
	 * always adds first.
	 */
	int firstPosition = 0;

	/**
	 * Becomes "Show" when the module list has a Dashboard entry with permission "0". The Home
	 * group then includes a Dashboard child.
	 */
	String hideDashboard = "Hide";

	/**
	 * Builds the screen, reads the saved context, assembles the side menu and starts the detail
	 * fetch. The detail fetch must run last, because its onPostExecute writes to the views looked
	 * up earlier in this method.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_service_request_details);

		// Replaces the default action bar content with a custom layout on a white background. The
		// title and the popup button are then found by id in that layout.
		ActionBar actionBar = getActionBar();
		actionBar.setCustomView(R.layout.action_bar_details);
		actionBar.setBackgroundDrawable(new ColorDrawable(Color.argb(255, 255,
				255, 255)));
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayShowCustomEnabled(true);

		title = (TextView) findViewById(R.id.textViewTitle);
		title.setText("Details");

		iv_add_create = (ImageView) findViewById(R.id.iv_add_create);
		iv_add_create.setBackgroundResource(R.drawable.img_popup);

		btn_drawer = (Button) findViewById(R.id.btn_drawer);
		listView_file = (ListView) findViewById(R.id.listView);
		txtFileattache = (TextView) findViewById(R.id.file_attched);
		txtFileattache.setText("Files Attached :");

		llHideFile9 = (LinearLayout) findViewById(R.id.llHideFile9);
		// The attachment block starts hidden. Only GetActivityAttachedFileHttpTask makes it
		// visible, and only when at least one attachment comes back.
		llHideFile9.setVisibility(View.GONE);

		// slide_me is created by sideMenuClass further down in onCreate. Clicks are only delivered
		// after onCreate returns, so the drawer exists by then.
		btn_drawer.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				slide_me.toggleLeftDrawer();
			}
		});

		Resolution_IncidentId = (TextView) findViewById(R.id.ResolutionIncidentId);
		Resolution_Servicess = (TextView) findViewById(R.id.ResolutionServicess);
		Resolution_IncidentSummary = (TextView) findViewById(R.id.ResolutionIncidentSummary);
		Resolution_IncidentStatus = (TextView) findViewById(R.id.ResolutionIncidentStatus);
		Resolution_IncidentUserType = (TextView) findViewById(R.id.ResolutionIncidentUserType);
		Resolution_IncidentPriority = (TextView) findViewById(R.id.ResolutionIncidentPriority);
		Resolution_IncidentAssignedTo = (TextView) findViewById(R.id.ResolutionIncidentAssignedTo);
		Resolution_IncidentDescription = (TextView) findViewById(R.id.ResolutionIncidentDetails);
		Resolution_IncidentProcess = (TextView) findViewById(R.id.ResolutionProcess);
		Resolution_IncidentLocation = (TextView) findViewById(R.id.ResolutionLocation);

		// Each getString here falls back to the same literal default when its key is missing, so a
		// missing value is sent on to the server as that text, not as null.
		sp_url = getSharedPreferences("ConnectURL", Context.MODE_PRIVATE);
		SOAP_ADDRESS = sp_url.getString("ConnectURL_SAVE", "iit").toString()
				.trim();
		Log.v("URL", SOAP_ADDRESS + "");

		// Request number used as SerReqNo, service_req_no and ObjectId in the three SOAP calls,
		// and passed as RequestID to the closure screen.
		SharedPreferences isp = getSharedPreferences("Req_ID",
				Context.MODE_PRIVATE);
		ServiceRequest_ID = isp.getString("spf_Req_ID_Save", "iit");

		SharedPreferences ssp = getSharedPreferences("TELLEVIA_USERTYPE",
				Context.MODE_PRIVATE);
		TELLEVIA_User_Type = ssp.getString("TELLEVIA_USERTYPE_SAVE", "iit");

		SharedPreferences sspAffencode = getSharedPreferences(
				"Affected_Emp_Code", Context.MODE_PRIVATE);
		Affected_Emp_Code = sspAffencode.getString("Affected_Emp_Code_Save",
				"iit");

		SharedPreferences suserType = getSharedPreferences("USERTYPE",
				Context.MODE_PRIVATE);
		UserNameType = suserType.getString("UserType_Save", "iit");

		SharedPreferences sspA = getSharedPreferences("CreateUserSearch",
				Context.MODE_PRIVATE);
		Affected_Emp_Code_Search = sspA.getString("spf_CreateUserSearch_Save",
				"iit");

		// Logged only here. The user id sent to the in-progress call comes from UserNameType.
		SharedPreferences sp1 = this.getSharedPreferences("USERNAME",
				Context.MODE_PRIVATE);
		strUserName = sp1.getString("USERNAME_SAVE", "iit");
		Log.i("USERNAME:", strUserName);

		SharedPreferences getPrefsLan = getSharedPreferences(
				"com.tellevia.android.Settings_preferences", Context.MODE_PRIVATE);
		// The preference defaults to true. Only an explicit false switches the locale and the
		// Spanish labels below.
		atpref = getPrefsLan.getBoolean("atpref", true);
		Log.v("STATE:", "" + atpref);

		// setLocale changes the resources' configuration. The labels are reassigned by hand
		// because they are field literals, not resources; ViewResolution keeps its English text.
		if (atpref == false) {
			String lang = "sp";
			setLocale(lang);

			Inprogress = "En Progreso";
			Resolution = "Resoluci\u00f3n";
			ViewResolution = "View Resolution";
			Authorization = "Autorizaci\u00f3n";
			Note = "Notas";
		}

		// Current Date Code
		SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
		// Adding +1 day makes strCurrentDate tomorrow, not today. The second Calendar subtracts 60
		// days from today for strBackDate.
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.DATE, +1);
		strCurrentDate = dateFormat.format(cal.getTime());
		Log.i("Current Date : ", "" + strCurrentDate);
		// 60 day back from current date
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DATE, -60);
		strBackDate = dateFormat.format(c.getTime());
		Log.i("Subtract 60 days from current date : ", "" + strBackDate);

		// Every value of every module map is compared, so a map is matched whatever key holds the
		// module name. If a name occurs in several maps, the later map's index wins, because each
		// match overwrites the field.
		for (HashMap<String, String> itsh : HanldlerSSDModuleSecurity.moduleHashMap) {
			for (String keys : itsh.keySet()) {
				if (itsh.get(keys).equals("Incident")) {

					positon1 = HanldlerSSDModuleSecurity.moduleHashMap
							.indexOf(itsh);
				}
				if (itsh.get(keys).equals("Request Fulfillment")) {

					positon2 = HanldlerSSDModuleSecurity.moduleHashMap
							.indexOf(itsh);
				}
				if (itsh.get(keys).equals("Problem")) {

					positon3 = HanldlerSSDModuleSecurity.moduleHashMap
							.indexOf(itsh);
				}
				if (itsh.get(keys).equals("Change")) {

					positon4 = HanldlerSSDModuleSecurity.moduleHashMap
							.indexOf(itsh);
				}
				if (itsh.get(keys).equals("Release")) {

					positon5 = HanldlerSSDModuleSecurity.moduleHashMap
							.indexOf(itsh);
				}
				if (itsh.get(keys).equals("Knowledge")) {

					positon6 = HanldlerSSDModuleSecurity.moduleHashMap
							.indexOf(itsh);
				}
				if (itsh.get(keys).equals("Dashboard")) {

					positon7 = HanldlerSSDModuleSecurity.moduleHashMap
							.indexOf(itsh);
				}
			}

		}

		// Clearing first stops a recreated activity from adding the same modules to the static
		// list twice.
		arrayModulesHashMap.clear();

		// One index per module, in fixed menu order. These indexes drive both loops below.
		ArrayList<Integer> list = new ArrayList<Integer>();
		list.add(positon1);
		list.add(positon2);
		list.add(positon3);
		list.add(positon4);
		list.add(positon5);
		list.add(positon6);
		list.add(positon7);
		// After a process restart the static module list is empty and no entry can be read.
		if (HanldlerSSDModuleSecurity.moduleHashMap.isEmpty()) {
			list.clear();
		}

		// Rebuilt on every onCreate. sideMenuClass binds it to the expandable list and also reads
		// it to resolve child clicks.
		sendData = new ArrayList<ITSMProductSideMenu>();

		// First pass. It only decides whether the Dashboard child belongs under Home, and it
		// checks permission without looking at product_permission.
		for (int i = 0; (list.size() > i); i++) {

			int itsm = list.get(i);

			// Precondition: every map reached here has "permission", "module" and
			// "product_permission". A missing key yields null, and
			// equalsIgnoreCase then throws from onCreate. The Dashboard item goes under Home only
			// when Dashboard's permission is "0".
			if(HanldlerSSDModuleSecurity.moduleHashMap.get(itsm).get("permission").equalsIgnoreCase("0") ){
				if(HanldlerSSDModuleSecurity.moduleHashMap.get(itsm).get("module").equalsIgnoreCase("Dashboard") ){
					hideDashboard ="Show";
				}
			}	
			
		}
		
		// Either branch adds Home as the first group, which is why expanding group 0 always opens
		// Home.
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
		
		// Second pass, which builds one group for each permitted module in the order of list.
		for (int i = 0; (list.size() > i); i++) {
			Log.i("itsm", list.get(i) + "");
			int itsm = list.get(i);

			// A module needs product_permission "1" and permission "0". For example,
			// {"module":"Problem","permission":"0","product_permission":"1"} adds
			// {"itsm":"Problem"} to arrayModulesHashMap, plus a Problem group with Create Problem
			// and Problem List.
			if (HanldlerSSDModuleSecurity.moduleHashMap.get(itsm)
					.get("product_permission").equalsIgnoreCase("1")
					&& HanldlerSSDModuleSecurity.moduleHashMap.get(itsm)
							.get("permission").equalsIgnoreCase("0")) {

				// A fresh map per module, so each entry of the static list is separate.
				HashMap<String, String> map2 = new HashMap<String, String>();
				map2.put("itsm", HanldlerSSDModuleSecurity.moduleHashMap.get(
						itsm).get("module"));
				arrayModulesHashMap.add(map2);

				if (HanldlerSSDModuleSecurity.moduleHashMap.get(itsm).get(
						"module").equalsIgnoreCase("Incident")) {

					itsm2 = new ITSMProductSideMenu("Incident");
					itsm2.product_list.add("Create Incident");
					itsm2.product_list.add("Incident List");
					sendData.add(itsm2);
				} else if (HanldlerSSDModuleSecurity.moduleHashMap.get(itsm)
						.get("module").equalsIgnoreCase("Request Fulfillment")) {

					itsm3 = new ITSMProductSideMenu("Request Fulfillment");

					itsm3.product_list.add("Create Request Fulfillment");
					itsm3.product_list.add("Request Fulfillment List");
					sendData.add(itsm3);
				} else if (HanldlerSSDModuleSecurity.moduleHashMap.get(itsm)
						.get("module").equalsIgnoreCase("Problem")) {

					itsm4 = new ITSMProductSideMenu("Problem");
					itsm4.product_list.add("Create Problem");
					itsm4.product_list.add("Problem List");
					sendData.add(itsm4);
				} else if (HanldlerSSDModuleSecurity.moduleHashMap.get(itsm)
						.get("module").equalsIgnoreCase("Change")) {

					itsm5 = new ITSMProductSideMenu("Change");
					itsm5.product_list.add("Create Change");
					itsm5.product_list.add("Change List");
					sendData.add(itsm5);
				} else if (HanldlerSSDModuleSecurity.moduleHashMap.get(itsm)
						.get("module").equalsIgnoreCase("Release")) {

					itsm6 = new ITSMProductSideMenu("Release");
					itsm6.product_list.add("Create Release");
					itsm6.product_list.add("Release List");
					sendData.add(itsm6);
				} else if (HanldlerSSDModuleSecurity.moduleHashMap.get(itsm)
						.get("module").equalsIgnoreCase("Knowledge")) {

					// The Knowledge module appears under a group titled "Common Modules", and its
					// only child is Knowledge.
					itsm7 = new ITSMProductSideMenu("Common Modules");
					itsm7.product_list.add("Knowledge");
					sendData.add(itsm7);
				} else if (HanldlerSSDModuleSecurity.moduleHashMap.get(itsm)
						.get("module").equalsIgnoreCase("Dashboard")) {

				}

			}

		}

		// Must run after sendData is complete, since the adapter and the click handler both read
		// that list.
		sideMenuClass();

		// Builds the popup contents at click time from the current Incident_Status and
		// TELLEVIA_User_Type. The adapter chosen here must match the position handling in
		// AppearPopupDisplayDialogBox's item listener, which tests the same conditions in the same
		// order.
		iv_add_create.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// Incident_Status is set only after the detail fetch succeeds, so a tap before
				// that, or after a failed fetch, opens nothing.
				if (Incident_Status == null) return;
				// Called first because it creates the dialog and assigns listview, which the
				// setAdapter calls below use.
				AppearPopupDisplayDialogBox();
				// Assigned requests seen by any user type other than Employee. The type then
				// decides which of three menus is shown.
				if (!TELLEVIA_User_Type.equalsIgnoreCase("Employee")
						&& Incident_Status.equalsIgnoreCase("Assigned")) {

					if (TELLEVIA_User_Type
							.equalsIgnoreCase("EmployeeManager")
							|| TELLEVIA_User_Type
									.equalsIgnoreCase("SupportStaff")) {

						if (TELLEVIA_User_Type
								.equalsIgnoreCase("EmployeeManager")) {
							// EmployeeManager gets Authorization, Note and Closed, so positions 0,
							// 1 and 2 in the click handler.
							listview.setAdapter(new PopupListAdapterApproval());
						} else {
							listview.setAdapter(new PopupListAdapter());
						}

					} else {
						// Any other non-Employee type gets the five-item menu with Reassign at
						// position 2.
						listview.setAdapter(new PopupListAdapterReAssign());

					}

				} else if (Incident_Status.equalsIgnoreCase("Approval Pending")) {
					// For Approval Pending, the three-item menu is shown to every user type.
					listview.setAdapter(new PopupListAdapterApproval());
				} else if (Incident_Status.equalsIgnoreCase("Resolution Rejected")
						|| Incident_Status.equalsIgnoreCase("Inprogress")) {

					if (TELLEVIA_User_Type.equalsIgnoreCase("Employee")
							|| TELLEVIA_User_Type
									.equalsIgnoreCase("EmployeeManager")
							|| TELLEVIA_User_Type
									.equalsIgnoreCase("SupportStaff")) {

						if (TELLEVIA_User_Type.equalsIgnoreCase("Employee")
								|| TELLEVIA_User_Type
										.equalsIgnoreCase("EmployeeManager")
								|| TELLEVIA_User_Type
										.equalsIgnoreCase("SupportStaff")) {

							// Renaming Inprogress before the adapter is built makes position 1
							// read "Resolution". The click handler opens the resolution screen for
							// that position in this status.
							Inprogress = "Resolution";
							listview.setAdapter(new PopupListAdapter());
						}
					} else {
						Inprogress = "Resolution";
						listview.setAdapter(new PopupListAdapter());
					}
				} else if (Incident_Status
						.equalsIgnoreCase("Resolved - Notified")) {
					Inprogress = "Resolution";
					// Resolved - Notified and Resolution Accepted share the same four items as
					// PopupListAdapter: Authorization, the renamed Resolution, Note and Closed.
					listview.setAdapter(new PopupListAdapterSurvey());
				} else if (Incident_Status
						.equalsIgnoreCase("Resolution Accepted")) {
					Inprogress = "Resolution";
					listview.setAdapter(new PopupListAdapterSurvey());
				} else if (Incident_Status.equalsIgnoreCase("Closed")) {
					Inprogress = "Resolution";
					// Closed shows three items, so a closure entry cannot be reached from this
					// state.
					listview.setAdapter(new PopupListAdapterClosed());
				} else {
					// Any status not matched above, including Assigned for an Employee, gets the
					// notes item alone, which the click handler maps to position 0.
					listview.setAdapter(new PopupListAdapter1());// here send
																	// note
																	// only.
				}

			}
		});

		// Started last, once the views, the preference values and the side menu all exist.
		new GetServiceReqDetails().execute();
	}

	/**
	 * Builds the drawer from SideMenuDetails.getDataEmployee() instead of the permission-built
	 * sendData. Child labels without a branch below do nothing when tapped.
	 */
	private void sideMenuClass_Emp() {

		slide_me = new SimpleSideDrawer(this);
		slide_me.setLeftBehindContentView(R.layout.left_menu_expand);
		expListView = (ExpandableListView) findViewById(R.id.LvExp);
		final ArrayList<ITSMProductSideMenu> data = SideMenuDetails
				.getDataEmployee();
		CustomExpandableAdapter customExpandableAdapter = new CustomExpandableAdapter(
				this, data);
		expListView.setAdapter(customExpandableAdapter);
		expListView.expandGroup(firstPosition);
		expListView
				.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
					@Override
					public boolean onChildClick(ExpandableListView parent,
							View view, int groupPosition, int childPosition,
							long id) {
						String sd = data.get(groupPosition).product_list
								.get(childPosition).toString();

						// Dispatch goes by the child's label text, so each literal must match the
						// label in the data list exactly.
						if (sd == "Home") {
							Intent i = new Intent(getApplicationContext(),
									SSDProducts.class);
							startActivity(i);
							slide_me.close();

						} else if (sd == "Logout") {

							AlertDialogForLogOut();
							slide_me.close();

						} else if (sd == "Create Incident") {

							Intent i = new Intent(getApplicationContext(),
									IncidentCreate.class);
							startActivity(i);
							slide_me.close();

						} else if (sd == "Incident List") {
							Intent i = new Intent(getApplicationContext(),
									NewMyIncident.class);
							startActivity(i);
							slide_me.close();

						} else if (sd == "Create Request Fulfillment") {

							Intent i = new Intent(getApplicationContext(),
									ServiceRequestCreate.class);
							i.putExtra("ServiceCatalog", "SERVICE_REQUEST");
							startActivity(i);
							slide_me.close();

						} else if (sd == "Request Fulfillment List") {
							Intent i = new Intent(getApplicationContext(),
									MyServiceRequests.class);
							startActivity(i);
							slide_me.close();

						} else if (sd == "Knowledge") {

							Intent i = new Intent(getApplicationContext(),
									Knowledge.class);
							startActivity(i);
							slide_me.close();

						}

						return false;
					}
				});

		// Creating the detector here gives onTouchEvent a non-null detector once this drawer setup
		// has run.
		gestureDetector = new GestureDetector(new SwipeGestureDetector());

	}

	/**
	 * Same drawer setup with SideMenuDetails.getDataSupport(). Its handler also covers Dashboard
	 * and the Problem, Change and Release screens.
	 */
	private void sideMenuClass_Support() {

		slide_me = new SimpleSideDrawer(this);
		slide_me.setLeftBehindContentView(R.layout.left_menu_expand);
		expListView = (ExpandableListView) findViewById(R.id.LvExp);
		final ArrayList<ITSMProductSideMenu> data = SideMenuDetails
				.getDataSupport();
		CustomExpandableAdapter customExpandableAdapter = new CustomExpandableAdapter(
				this, data);
		expListView.setAdapter(customExpandableAdapter);
		expListView.expandGroup(firstPosition);
		expListView
				.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
					@Override
					public boolean onChildClick(ExpandableListView parent,
							View view, int groupPosition, int childPosition,
							long id) {
						String sd = data.get(groupPosition).product_list
								.get(childPosition).toString();

						if (sd == "Home") {
							Intent i = new Intent(getApplicationContext(),
									SSDProducts.class);
							startActivity(i);
							slide_me.close();

						} else if (sd == "Dashboard") {
							Intent i = new Intent(getApplicationContext(),
									ITSM_Dashboards.class);
							startActivity(i);
							slide_me.close();

						} else if (sd == "Logout") {

							AlertDialogForLogOut();
							slide_me.close();

						} else if (sd == "Create Incident") {

							Intent i = new Intent(getApplicationContext(),
									IncidentCreate.class);
							startActivity(i);
							slide_me.close();

						} else if (sd == "Incident List") {
							Intent i = new Intent(getApplicationContext(),
									NewMyIncident.class);
							startActivity(i);
							slide_me.close();

						} else if (sd == "Create Request Fulfillment") {

							Intent i = new Intent(getApplicationContext(),
									ServiceRequestCreate.class);
							i.putExtra("ServiceCatalog", "SERVICE_REQUEST");
							startActivity(i);
							slide_me.close();

						} else if (sd == "Request Fulfillment List") {
							Intent i = new Intent(getApplicationContext(),
									MyServiceRequests.class);
							startActivity(i);
							slide_me.close();

						} else if (sd == "Create Problem") {

							Intent i = new Intent(getApplicationContext(),
									ProblemCreate.class);
							startActivity(i);
							slide_me.close();

						} else if (sd == "Problem List") {

							Intent i = new Intent(getApplicationContext(),
									MyProblemList.class);
							startActivity(i);
							slide_me.close();

						} else if (sd == "Create Change") {

							Intent i = new Intent(getApplicationContext(),
									ChangeManagementCreate.class);
							startActivity(i);
							slide_me.close();

						} else if (sd == "Change List") {

							Intent i = new Intent(getApplicationContext(),
									MyChangeList.class);
							startActivity(i);
							slide_me.close();

						} else if (sd == "Create Release") {

							Intent i = new Intent(getApplicationContext(),
									ReleaseCreate.class);
							startActivity(i);
							slide_me.close();

						} else if (sd == "Release List") {

							Intent i = new Intent(getApplicationContext(),
									MyReleaseList.class);
							startActivity(i);
							slide_me.close();

						} else if (sd == "Knowledge") {

							Intent i = new Intent(getApplicationContext(),
									Knowledge.class);
							startActivity(i);
							slide_me.close();

						}

						return false;
					}
				});

		gestureDetector = new GestureDetector(new SwipeGestureDetector());

	}

	/**
	 * The drawer actually used by onCreate, which reads its groups from sendData. Each child label
	 * is mapped to a screen, or to the logout dialog, and the drawer is then closed.
	 */
	private void sideMenuClass() {

		slide_me = new SimpleSideDrawer(this);
		slide_me.setLeftBehindContentView(R.layout.left_menu_expand);
		expListView = (ExpandableListView) findViewById(R.id.LvExp);
		CustomExpandableAdapter customExpandableAdapter = new CustomExpandableAdapter(
				this, sendData);
		expListView.setAdapter(customExpandableAdapter);
		// Group 0 is always the Home group, so the drawer opens with Home expanded.
		expListView.expandGroup(firstPosition);
		expListView
				.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
					@Override
					public boolean onChildClick(ExpandableListView parent,
							View view, int groupPosition, int childPosition,
							long id) {
						// groupPosition and childPosition index straight into sendData, which
						// matches the adapter because both come from the same list.
						String sd = sendData.get(groupPosition).product_list
								.get(childPosition).toString();

						if (sd == "Home") {
							Intent i = new Intent(getApplicationContext(),
									SSDProducts.class);
							startActivity(i);
							slide_me.close();

						} else if (sd == "Dashboard") {
							Intent i = new Intent(getApplicationContext(),
									ITSM_Dashboards.class);
							startActivity(i);
							slide_me.close();

						} else if (sd == "Logout") {

							AlertDialogForLogOut();
							slide_me.close();

						} else if (sd == "Create Incident") {

							Intent i = new Intent(getApplicationContext(),
									IncidentCreate.class);
							startActivity(i);
							slide_me.close();

						} else if (sd == "Incident List") {
							Intent i = new Intent(getApplicationContext(),
									NewMyIncident.class);
							startActivity(i);
							slide_me.close();

						} else if (sd == "Create Request Fulfillment") {

							Intent i = new Intent(getApplicationContext(),
									ServiceRequestCreate.class);
							i.putExtra("ServiceCatalog", "SERVICE_REQUEST");
							startActivity(i);
							slide_me.close();

						} else if (sd == "Request Fulfillment List") {
							Intent i = new Intent(getApplicationContext(),
									MyServiceRequests.class);
							startActivity(i);
							slide_me.close();

						} else if (sd == "Create Problem") {

							Intent i = new Intent(getApplicationContext(),
									ProblemCreate.class);
							startActivity(i);
							slide_me.close();

						} else if (sd == "Problem List") {

							Intent i = new Intent(getApplicationContext(),
									MyProblemList.class);
							startActivity(i);
							slide_me.close();

						} else if (sd == "Create Change") {

							Intent i = new Intent(getApplicationContext(),
									ChangeManagementCreate.class);
							startActivity(i);
							slide_me.close();

						} else if (sd == "Change List") {

							Intent i = new Intent(getApplicationContext(),
									MyChangeList.class);
							startActivity(i);
							slide_me.close();

						} else if (sd == "Create Release") {

							Intent i = new Intent(getApplicationContext(),
									ReleaseCreate.class);
							startActivity(i);
							slide_me.close();

						} else if (sd == "Release List") {

							Intent i = new Intent(getApplicationContext(),
									MyReleaseList.class);
							startActivity(i);
							slide_me.close();

						} else if (sd == "Knowledge") {

							Intent i = new Intent(getApplicationContext(),
									Knowledge.class);
							startActivity(i);
							slide_me.close();

						}

						// Returning false reports the click as not consumed, so the list goes on
						// with its own handling after the screen is started.
						return false;
					}
				});

		// onTouchEvent dereferences this field, so it relies on this method having run in
		// onCreate.
		gestureDetector = new GestureDetector(new SwipeGestureDetector());

	}

	/**
	 * Alternative action-bar setup with the custom_toi layout. It sets the title and wires the
	 * drawer button to toggle slide_me.
	 */
	private void customActionBar() {

		ActionBar actionBar = getActionBar();

		actionBar.setCustomView(R.layout.custom_toi);

		actionBar.setBackgroundDrawable(new ColorDrawable(Color.argb(255, 255,
				255, 255)));

		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayShowCustomEnabled(true);

		((TextView) findViewById(R.id.textViewTitle)).setText("Details");

		btn_drawer = (Button) findViewById(R.id.btn_drawer);
		btn_drawer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				slide_me.toggleLeftDrawer();
			}
		});
	}

	/**
	 * Creates a fresh popup dialog on every call and shows it. The item listener reruns the status
	 * and user-type branches of the action-button handler, so each position is read against the
	 * menu that handler chose.
	 */
	void AppearPopupDisplayDialogBox() {

		// Stored in a field so the item listener can dismiss the dialog that is currently open.
		dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.popup_listview);
		listview = (ListView) dialog.findViewById(R.id.listcity);
		dialog.show();

		// Each position number below refers to the index of the label in the chosen adapter's
		// array. Reordering an adapter's array without updating these branches would open the
		// wrong screen.
		listview.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// Must stay identical to the matching condition in the action-button handler,
				// because the two are evaluated separately for the same tap sequence.
				if (!TELLEVIA_User_Type.equalsIgnoreCase("Employee")
						&& Incident_Status.equalsIgnoreCase("Assigned")) {

					if (TELLEVIA_User_Type
							.equalsIgnoreCase("EmployeeManager")
							|| TELLEVIA_User_Type
									.equalsIgnoreCase("SupportStaff")) {

						if (TELLEVIA_User_Type
								.equalsIgnoreCase("EmployeeManager")) {

							// For EmployeeManager: 0 opens authorization, 1 opens activity notes
							// and 2 tries closure, matching PopupListAdapterApproval.
							if (position == 0) {
								dialog.dismiss();
								Intent intent = new Intent(
										getApplicationContext(),
										ServiceRequestAuthorization.class);
								startActivity(intent);

							} else if (position == 1) {
								dialog.dismiss();
								Intent intent = new Intent(
										ServiceRequestDetails.this , 
										ServiceRequestActivityDetails.class);
								startActivity(intent);
								
							} else if (position == 2) {
								
								// Closure goes ahead when no task status is known or the status is
								// anything but "Not Closed". For "Not Closed" the popup closes and
								// the blocking message is shown instead.
								if(checkTaskStatus != null){

									if (!checkTaskStatus.equalsIgnoreCase("Not Closed")) {
										dialog.dismiss();
										
										Intent i = new Intent(ServiceRequestDetails.this,
												AllTicketClosure.class);
										i.putExtra("AllClosure",
												"Service Request");
										i.putExtra("RequestID",
												ServiceRequest_ID);
										startActivity(i);

									} else {
										dialog.dismiss();
										dialogTaskStatus();
									}
									
								}else{
									dialog.dismiss();
									
									Intent i = new Intent(ServiceRequestDetails.this,
											AllTicketClosure.class);
									i.putExtra("AllClosure",
											"Service Request");
									i.putExtra("RequestID",
											ServiceRequest_ID);
									startActivity(i);
								}
								
							}

						} else {

							// For SupportStaff, positions follow PopupListAdapter: Authorization,
							// In progress, Note, Closed.
							if (position == 0) {
								dialog.dismiss();
								Intent intent = new Intent(
										getApplicationContext(),
										ServiceRequestAuthorization.class);
								startActivity(intent);

							} else if (position == 1) {
								dialog.dismiss();
								// The status change runs in the background. On success, its dialog
								// restarts this screen so the new status is loaded.
								new ServiceRequestInProgress().execute();
							} else if (position == 2) {
								dialog.dismiss();
								Intent intent = new Intent(
										ServiceRequestDetails.this,
										ServiceRequestActivityDetails.class);
								startActivity(intent);
							} else if (position == 3) {
								
								if(checkTaskStatus != null){
									
									if (!checkTaskStatus.equalsIgnoreCase("Not Closed")) {
										dialog.dismiss();
										
										Intent i = new Intent(ServiceRequestDetails.this,
												AllTicketClosure.class);
										i.putExtra("AllClosure",
												"Service Request");
										i.putExtra("RequestID",
												ServiceRequest_ID);
										startActivity(i);

									} else {
										dialog.dismiss();
										dialogTaskStatus();
									}
									
								}else{
									dialog.dismiss();
									
									Intent i = new Intent(ServiceRequestDetails.this,
											AllTicketClosure.class);
									i.putExtra("AllClosure",
											"Service Request");
									i.putExtra("RequestID",
											ServiceRequest_ID);
									startActivity(i);
								}
								
							}
						}

					} else {

						// For other non-Employee types, positions follow PopupListAdapterReAssign,
						// with the reassignment screen inserted at position 2.
						if (position == 0) {
							dialog.dismiss();
							Intent intent = new Intent(
									getApplicationContext(),
									ServiceRequestAuthorization.class);
							startActivity(intent);

						} else if (position == 1) {
							dialog.dismiss();
							new ServiceRequestInProgress().execute();
						} else if (position == 2) {
							// Reassignment opens its own activity. This screen passes no extras to
							// it.
							dialog.dismiss();
							Intent intent = new Intent(
									ServiceRequestDetails.this,
									ServiceRequestReAssigned.class);
							startActivity(intent);

						} else if (position == 3) {
							dialog.dismiss();
							Intent intent = new Intent(
									ServiceRequestDetails.this,
									ServiceRequestActivityDetails.class);
							startActivity(intent);
						} else if (position == 4) {
							
							if(checkTaskStatus != null){

								if (!checkTaskStatus.equalsIgnoreCase("Not Closed")) {
									dialog.dismiss();
									
									Intent i = new Intent(ServiceRequestDetails.this,
											AllTicketClosure.class);
									i.putExtra("AllClosure",
											"Service Request");
									i.putExtra("RequestID",
											ServiceRequest_ID);
									startActivity(i);

								} else {
									dialog.dismiss();
									dialogTaskStatus();
								}
								
							}else{
								dialog.dismiss();
								
								Intent i = new Intent(ServiceRequestDetails.this,
										AllTicketClosure.class);
								i.putExtra("AllClosure",
										"Service Request");
								i.putExtra("RequestID",
										ServiceRequest_ID);
								startActivity(i);
							}
							
						}

					}

				} else if (Incident_Status.equalsIgnoreCase("Approval Pending")) {

					// Same three-item layout as the EmployeeManager case: authorization, notes,
					// closure.
					if (position == 0) {
						dialog.dismiss();
						Intent intent = new Intent(getApplicationContext(),
								ServiceRequestAuthorization.class);
						startActivity(intent);

					} else if (position == 1) {
						dialog.dismiss();
						Intent intent = new Intent(ServiceRequestDetails.this,
								ServiceRequestActivityDetails.class);
						startActivity(intent);
					} else if (position == 2) {
						
						
						if(checkTaskStatus != null){
							
							if (!checkTaskStatus.equalsIgnoreCase("Not Closed")) {
								dialog.dismiss();
								
								Intent i = new Intent(ServiceRequestDetails.this,
										AllTicketClosure.class);
								i.putExtra("AllClosure",
										"Service Request");
								i.putExtra("RequestID",
										ServiceRequest_ID);
								startActivity(i);

							} else {
								dialog.dismiss();
								dialogTaskStatus();
							}
							
						}else{
							dialog.dismiss();
							
							Intent i = new Intent(ServiceRequestDetails.this,
									AllTicketClosure.class);
							i.putExtra("AllClosure",
									"Service Request");
							i.putExtra("RequestID",
									ServiceRequest_ID);
							startActivity(i);
						}
						
					}

				} else if (Incident_Status.equalsIgnoreCase("Resolution Rejected")
						|| Incident_Status.equalsIgnoreCase("Inprogress")) {

					// Both inner branches act the same. Position 1 is labelled Resolution here and
					// opens ServiceRequestResolutionDetails instead of calling the in-progress
					// task.
					if (TELLEVIA_User_Type.equalsIgnoreCase("Employee")
							|| TELLEVIA_User_Type
									.equalsIgnoreCase("EmployeeManager")
							|| TELLEVIA_User_Type
									.equalsIgnoreCase("SupportStaff")) {

						if (TELLEVIA_User_Type.equalsIgnoreCase("Employee")
								|| TELLEVIA_User_Type
										.equalsIgnoreCase("EmployeeManager")
								|| TELLEVIA_User_Type
										.equalsIgnoreCase("SupportStaff")) {

							// Positions follow PopupListAdapter, with the second label already
							// renamed to Resolution by the action-button handler.
							if (position == 0) {
								dialog.dismiss();

								Intent intent = new Intent(
										getApplicationContext(),
										ServiceRequestAuthorization.class);
								startActivity(intent);

							} else if (position == 1) {
								dialog.dismiss();

								// The resolution screen is opened without extras; this screen
								// passes it nothing.
								Intent intent = new Intent(
										getApplicationContext(),
										ServiceRequestResolutionDetails.class);
								startActivity(intent);

							} else if (position == 2) {
								dialog.dismiss();
								Intent intent = new Intent(
										ServiceRequestDetails.this,
										ServiceRequestActivityDetails.class);
								startActivity(intent);
							} else if (position == 3) {
								
								if(checkTaskStatus != null){

									if (!checkTaskStatus.equalsIgnoreCase("Not Closed")) {
										dialog.dismiss();
										
										Intent i = new Intent(ServiceRequestDetails.this,
												AllTicketClosure.class);
										i.putExtra("AllClosure",
												"Service Request");
										i.putExtra("RequestID",
												ServiceRequest_ID);
										startActivity(i);

									} else {
										dialog.dismiss();
										dialogTaskStatus();
									}
									
								}else{
									dialog.dismiss();
									
									Intent i = new Intent(ServiceRequestDetails.this,
											AllTicketClosure.class);
									i.putExtra("AllClosure",
											"Service Request");
									i.putExtra("RequestID",
											ServiceRequest_ID);
									startActivity(i);
								}
								
							}
						}
					} else {

						// User types outside the three listed get the same four actions.
						if (position == 0) {
							dialog.dismiss();
							Intent intent = new Intent(
									getApplicationContext(),
									ServiceRequestAuthorization.class);
							startActivity(intent);

						} else if (position == 1) {
							dialog.dismiss();
							Intent intent = new Intent(
									getApplicationContext(),
									ServiceRequestResolutionDetails.class);
							startActivity(intent);

						} else if (position == 2) {
							dialog.dismiss();
							Intent intent = new Intent(
									ServiceRequestDetails.this,
									ServiceRequestActivityDetails.class);
							startActivity(intent);
						} else if (position == 3) {
							
							if(checkTaskStatus != null){

								if (!checkTaskStatus.equalsIgnoreCase("Not Closed")) {
									dialog.dismiss();
									
									Intent i = new Intent(ServiceRequestDetails.this,
											AllTicketClosure.class);
									i.putExtra("AllClosure",
											"Service Request");
									i.putExtra("RequestID",
											ServiceRequest_ID);
									startActivity(i);

								} else {
									dialog.dismiss();
									dialogTaskStatus();
								}
								
							}else{
								dialog.dismiss();
								
								Intent i = new Intent(ServiceRequestDetails.this,
										AllTicketClosure.class);
								i.putExtra("AllClosure",
										"Service Request");
								i.putExtra("RequestID",
										ServiceRequest_ID);
								startActivity(i);
							}
							
							
						}

					}

				} else if (Incident_Status
						.equalsIgnoreCase("Resolved - Notified")) {

					// Resolved - Notified uses PopupListAdapterSurvey, and its four positions map
					// the same way as the in-progress case.
					if (position == 0) {
						dialog.dismiss();

						Intent intent = new Intent(getApplicationContext(),
								ServiceRequestAuthorization.class);
						startActivity(intent);

					} else if (position == 1) {
						dialog.dismiss();

						Intent intent = new Intent(
								getApplicationContext(),
								ServiceRequestResolutionDetails.class);
						startActivity(intent);

					} else if (position == 2) {
						dialog.dismiss();
						Intent intent = new Intent(ServiceRequestDetails.this,
								ServiceRequestActivityDetails.class);
						startActivity(intent);
					} else if (position == 3) {
						
						if(checkTaskStatus != null){

							if (!checkTaskStatus.equalsIgnoreCase("Not Closed")) {
								dialog.dismiss();
								
								Intent i = new Intent(ServiceRequestDetails.this,
										AllTicketClosure.class);
								i.putExtra("AllClosure",
										"Service Request");
								i.putExtra("RequestID",
										ServiceRequest_ID);
								startActivity(i);

							} else {
								dialog.dismiss();
								dialogTaskStatus();
							}
							
						}else{
							dialog.dismiss();
							
							Intent i = new Intent(ServiceRequestDetails.this,
									AllTicketClosure.class);
							i.putExtra("AllClosure",
									"Service Request");
							i.putExtra("RequestID",
									ServiceRequest_ID);
							startActivity(i);
						}
						
					}

				} else if (Incident_Status
						.equalsIgnoreCase("Resolution Accepted")) {

					// Resolution Accepted maps positions like Resolved - Notified.
					if (position == 0) {
						dialog.dismiss();

						Intent intent = new Intent(getApplicationContext(),
								ServiceRequestAuthorization.class);
						startActivity(intent);

					} else if (position == 1) {
						dialog.dismiss();

						Intent intent = new Intent(
								getApplicationContext(),
								ServiceRequestResolutionDetails.class);
						startActivity(intent);

					} else if (position == 2) {
						dialog.dismiss();
						Intent intent = new Intent(ServiceRequestDetails.this,
								ServiceRequestActivityDetails.class);
						startActivity(intent);
					} else if (position == 3) {

						// This branch reads checkTaskStatus directly, so it needs the detail fetch
						// to have set that field to a non-null value.
						if (!checkTaskStatus.equalsIgnoreCase("Not Closed")) {
							dialog.dismiss();
							
							Intent i = new Intent(ServiceRequestDetails.this,
									AllTicketClosure.class);
							i.putExtra("AllClosure",
									"Service Request");
							i.putExtra("RequestID",
									ServiceRequest_ID);
							startActivity(i);

						} else {
							dialog.dismiss();
							dialogTaskStatus();
						}
						
					}

				} else if (Incident_Status.equalsIgnoreCase("Closed")) {

					// The Closed menu has three items: authorization, resolution view and notes.
					// No position leads to closure.
					if (position == 0) {
						dialog.dismiss();
						Intent intent = new Intent(getApplicationContext(),
								ServiceRequestAuthorization.class);
						startActivity(intent);

					}
					if (position == 1) {
						dialog.dismiss();
						Intent intent = new Intent(ServiceRequestDetails.this,
								ServiceRequestResolutionDetails.class);
						startActivity(intent);

					} else if (position == 2) {
						dialog.dismiss();

						Intent intent = new Intent(ServiceRequestDetails.this,
								ServiceRequestActivityDetails.class);
						startActivity(intent);
					}

				} else {
					// Fallback menu with the notes item alone, at position 0.
					if (position == 0) {
						dialog.dismiss();
						Intent intent = new Intent(ServiceRequestDetails.this,
								ServiceRequestActivityDetails.class);
						startActivity(intent);
					}
				}

			}
		});
	}

	/**
	 * Message dialog shown when closure is refused because a task is still open. Only its OK
	 * button has a listener, and that listener cancels the dialog.
	 */
	private void dialogTaskStatus() {
		
		dialog_att = new Dialog(this);
		dialog_att.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog_att.setContentView(R.layout.custom_dialog_for_resolution);
		TextView IncidentId = (TextView) dialog_att
				.findViewById(R.id.txtDialogIncidentId);
		IncidentId
				.setText("Task must be closed before closing Request fulfillment");

		Button btnOk = (Button) dialog_att.findViewById(R.id.btnDialogOk);
		Button btnCancel = (Button) dialog_att
				.findViewById(R.id.btnDialogCancel);

		btnOk.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				dialog_att.cancel();

			}

		});
		dialog_att.show();

	}

	/**
	 * Dialog that shows the resolution-limit and feedback messages from strRejectMessage and
	 * strSurveyMessage. OK cancels it.
	 */
	private void dialogDisplayAcceptedResolution() {

		dialog_att = new Dialog(this);
		dialog_att.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog_att.setContentView(R.layout.custom_dialog_for_accept_resolution);
		TextView txtRejectMessage = (TextView) dialog_att
				.findViewById(R.id.txtDialogIncidentId);
		TextView txtSurveyMessage = (TextView) dialog_att
				.findViewById(R.id.txtDialogSurveyMessage);
		txtRejectMessage.setText(strRejectMessage);
		txtSurveyMessage.setText(strSurveyMessage);

		Button btnOk = (Button) dialog_att.findViewById(R.id.btnDialogOk);
		Button btnSurvey = (Button) dialog_att
				.findViewById(R.id.btnDialogSurvey);

		dialog_att.show();

		btnOk.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				dialog_att.cancel();

			}

		});

		btnSurvey.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});

	}

	/**
	 * Changes the language of this app's Resources configuration, which affects resources loaded
	 * from then on. Views already inflated keep their text.
	 */
	public void setLocale(String lang) {
		myLocale = new Locale(lang);
		Resources res = getResources();
		DisplayMetrics dm = res.getDisplayMetrics();
		Configuration conf = res.getConfiguration();
		conf.locale = myLocale;
		res.updateConfiguration(conf, dm);
	}

	/**
	 * Logout confirmation. Because it is not cancelable, it closes only through its two buttons.
	 */
	private void AlertDialogForLogOut() {

		dialog_att = new Dialog(this);
		dialog_att.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog_att.setContentView(R.layout.custom_dialog_for_logout);
		dialog_att.setCancelable(false);
		TextView IncidentId = (TextView) dialog_att
				.findViewById(R.id.txtDialogIncidentId);
		IncidentId.setText("Do you want to Logout ?");

		Button btnOk = (Button) dialog_att.findViewById(R.id.btnDialogOk);
		Button btnCancel = (Button) dialog_att
				.findViewById(R.id.btnDialogCancel);

		btnOk.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				dialog_att.cancel();

				// CLEAR_TOP removes any activities above an existing Login instance in the task.
				// NEW_TASK is needed because the intent is built from the application context.
				Intent i = new Intent(getApplicationContext(), Login.class);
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
	 * Success dialog for the in-progress call. Its OK button reopens this activity so the details
	 * are fetched again with the new status.
	 */
	private void dialogDisplayStutesChange() {
		dialog_att = new Dialog(this);
		dialog_att.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog_att.setContentView(R.layout.custom_dialog_for_resolution);
		TextView IncidentId = (TextView) dialog_att
				.findViewById(R.id.txtDialogIncidentId);
		IncidentId.setText("Status Changed to Inprogress Successfully");

		Button btnOk = (Button) dialog_att.findViewById(R.id.btnDialogOk);

		btnOk.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// CLEAR_TOP brings back the existing ServiceRequestDetails in the task and clears
				// what lies above it, so the screen refreshes and no second copy is stacked.
				Intent i = new Intent(getApplicationContext(),
						ServiceRequestDetails.class);
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(i);
				dialog_att.cancel();

			}
		});

		dialog_att.show();

	}

	/**
	 * Swipes are passed to the detector first. Its onFling always returns false, so the event
	 * still reaches the default handling.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (gestureDetector.onTouchEvent(event)) {
			return true;
		}
		return super.onTouchEvent(event);
	}

	/**
	 * Turns a mostly horizontal fling into a drawer toggle. Both directions call toggle, so either
	 * swipe opens a closed drawer or closes an open one.
	 */
	private class SwipeGestureDetector extends SimpleOnGestureListener {
		/**
		 * A minimum distance of 0 lets any horizontal movement count. A fling must drift at most
		 * 100 px vertically and move faster than 300 px/s horizontally.
		 */
		private static final int SWIPE_MIN_DISTANCE = 0;
		private static final int SWIPE_MAX_OFF_PATH = 100;
		private static final int SWIPE_THRESHOLD_VELOCITY = 300;

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			try {
				float diffAbs = Math.abs(e1.getY() - e2.getY());
				float diff = e1.getX() - e2.getX();

				// Example: a start at y=400 and an end at y=520 gives a drift of 120 px, more than
				// 100, so the fling is ignored.
				if (diffAbs > SWIPE_MAX_OFF_PATH)
					return false;

				// Left swipe
				if (-diff > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
					// Example: x going from 200 to 350 makes diff -150, so -diff is 150 and
					// exceeds 0; with velocityX 800 this branch runs. Any exception, such as a
					// null start event, is logged and the fling reported as unhandled.
					ServiceRequestDetails.this.onLeftSwipe();
				}
				// Right swipe
				else if (diff > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
					ServiceRequestDetails.this.onRightSwipe();
				}
			} catch (Exception e) {
				Log.i("YourActivity", "Error on gestures");
			}
			// The result is always false, so a fling is never reported as consumed.
			return false;
		}
	}



	/**
	 * Dismisses the loading dialog still referenced before the activity goes, so it is not left
	 * attached to a finished window.
	 */
	@Override
	protected void onDestroy() {
		if (dialog_loading != null && dialog_loading.isShowing()) {
			dialog_loading.dismiss();
		}
		super.onDestroy();
	}

	/*************************************************************************
	 * ON LEFT RIGHT SWIPE..
	 * 
	 */

	private void onLeftSwipe() {
		// Both swipe handlers toggle the same drawer; the direction does not change the result.
		slide_me.toggleLeftDrawer();
	}

	private void onRightSwipe() {
		slide_me.toggleLeftDrawer();
	}

	/**
	 * Menu for an Assigned request seen by a user type other than Employee, EmployeeManager or
	 * SupportStaff. It has five items, with Reassign at index 2.
	 */
	private class PopupListAdapterReAssign extends BaseAdapter {

		/**
		 * The array copies the label values current when the adapter is created.
		 */
		private String mIncidents[] = { Authorization, Inprogress, ReAssign,
				Note, Closed };

		@Override
		public int getCount() {
			return mIncidents.length;
		}

		@Override
		public Object getItem(int position) {
			// getItem and getItemId both return the position, since the click handler works only
			// with positions.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows are inflated only when no recycled view is given. Otherwise the old row is
			// reused and only its text is reset.
			if (convertView == null) {
				convertView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
						R.layout.popup_list_display, null);
			}
			TextView txtModuleName = (TextView) convertView
					.findViewById(R.id.txtIncidentsName);

			txtModuleName.setText(mIncidents[position]);

			return convertView;
		};
	}

	/**
	 * Single-item menu with only the notes label. It is used when no status branch matches.
	 */
	private class PopupListAdapter1 extends BaseAdapter {
		private String mIncidents[] = { Note };

		@Override
		public int getCount() {
			return mIncidents.length;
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
			if (convertView == null) {
				convertView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
						R.layout.popup_list_display, null);
			}
			TextView txtModuleName = (TextView) convertView
					.findViewById(R.id.txtIncidentsName);

			txtModuleName.setText(mIncidents[position]);

			return convertView;
		};
	}

	/**
	 * Four-item menu: Authorization, Inprogress, Note, Closed. The Inprogress entry reads
	 * "Resolution" whenever the handler renamed it before construction.
	 */
	private class PopupListAdapter extends BaseAdapter {

		private String mIncidents[] = { Authorization, Inprogress, Note, Closed };

		@Override
		public int getCount() {
			return mIncidents.length;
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
			if (convertView == null) {
				convertView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
						R.layout.popup_list_display, null);
			}
			TextView txtModuleName = (TextView) convertView
					.findViewById(R.id.txtIncidentsName);

			txtModuleName.setText(mIncidents[position]);

			return convertView;
		};
	}

	/**
	 * Three-item menu without the progress entry. It is used for EmployeeManager on Assigned and
	 * for every user on Approval Pending.
	 */
	private class PopupListAdapterApproval extends BaseAdapter {

		private String mIncidents[] = { Authorization, Note, Closed };

		@Override
		public int getCount() {
			return mIncidents.length;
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
			if (convertView == null) {
				convertView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
						R.layout.popup_list_display, null);
			}
			TextView txtModuleName = (TextView) convertView
					.findViewById(R.id.txtIncidentsName);

			txtModuleName.setText(mIncidents[position]);

			return convertView;
		};
	}

	/**
	 * Closed-status menu: Authorization, the Resolution label and Note, so positions 0 to 2.
	 */
	private class PopupListAdapterClosed extends BaseAdapter {

		private String mIncidents[] = { Authorization, Inprogress, Note };

		@Override
		public int getCount() {
			return mIncidents.length;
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
			if (convertView == null) {
				convertView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
						R.layout.popup_list_display, null);
			}
			TextView txtModuleName = (TextView) convertView
					.findViewById(R.id.txtIncidentsName);

			txtModuleName.setText(mIncidents[position]);

			return convertView;
		};
	}

	/**
	 * Holds the same labels as PopupListAdapter. It is used for Resolved - Notified and Resolution
	 * Accepted.
	 */
	private class PopupListAdapterSurvey extends BaseAdapter {

		private String mIncidents[] = { Authorization, Inprogress, Note, Closed };

		@Override
		public int getCount() {
			return mIncidents.length;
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
			if (convertView == null) {
				convertView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
						R.layout.popup_list_display, null);
			}
			TextView txtModuleName = (TextView) convertView
					.findViewById(R.id.txtIncidentsName);

			txtModuleName.setText(mIncidents[position]);

			return convertView;
		};
	}

	/**
	 * Fetches the request details. On success it fills the detail views, stores the status values
	 * and starts the attachment fetch; on failure it shows a toast and the chain stops.
	 */
	public class GetServiceReqDetails extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			// Clearing first means a failed call leaves an empty list. onPostExecute's get(0) then
			// throws, and the error becomes a toast.
			serviceRequestOpenResolutionDetails.clear();
			dialog_loading = new Dialog(ServiceRequestDetails.this);
			dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog_loading.setContentView(R.layout.processing_alert_box);
			dialog_loading.show();
			// Not cancelable, so a back press does not close it. Only onPostExecute or onDestroy
			// does.
			dialog_loading.setCancelable(false);
		}

		@Override
		protected Void doInBackground(Void... params) {

			try {

				SoapObject request = new SoapObject(NAMESPACE,
						OPERATION_NAME_GET_DETAILS);

				// Four named parameters are sent: the affected employee code, the request number,
				// the creating user and a fixed Action value.
				PropertyInfo property = new PropertyInfo();
				property.setName("affected_emp_code");
				property.setValue(Affected_Emp_Code);
				property.setType(Integer.class);
				request.addProperty(property);

				PropertyInfo property1 = new PropertyInfo();
				property1.setName("SerReqNo");
				property1.setValue(ServiceRequest_ID);
				property1.setType(Integer.class);
				request.addProperty(property1);

				PropertyInfo property4 = new PropertyInfo();
				property4.setName("CreateUser");
				property4.setValue(Affected_Emp_Code_Search);
				property4.setType(String.class);
				request.addProperty(property4);

				PropertyInfo property5 = new PropertyInfo();
				property5.setName("Action");
				// The Action value is always "english", even when the Spanish labels are active.
				property5.setValue("english");
				property5.setType(String.class);
				request.addProperty(property5);

				Log.v("Saop All ", request + "");
				// dotNet switches serialisation to the form .NET ASMX services expect.
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);

				// One transport per call, aimed at the preference-supplied address.
				HttpTransportSE httpTransportSE = new HttpTransportSE(
						SOAP_ADDRESS);

				try {

					// The response's string form is logged, and then parsed as XML below.
					httpTransportSE.call(SOAP_ACTION_GET_DETAILS, envelope);
					envelope.getResponse();
					Log.v("RESPONSE DETAILS:",
							envelope.getResponse().toString() + "");

					SAXParserFactory spf = SAXParserFactory.newInstance();
					SAXParser sp = spf.newSAXParser();
					XMLReader xr = sp.getXMLReader();
					HanldlerServiceRequest_OpenResolution hanldlerResolution = new HanldlerServiceRequest_OpenResolution();
					xr.setContentHandler(hanldlerResolution);
					// The response text is turned back into bytes with the platform default
					// charset and fed to the SAX handler. The handler builds the record list.
					ByteArrayInputStream bais = new ByteArrayInputStream(
							envelope.getResponse().toString().getBytes());
					InputSource is = new InputSource(bais);

					xr.parse(is);
					// The handler's list replaces the cleared one only when parsing finishes
					// without an exception.
					serviceRequestOpenResolutionDetails = hanldlerResolution
							.getServiceRequestOpenResolutionDetails();

					Log.w("RESPONSE SUCCESS:", "SUCCESS.............!");

				} catch (Exception e) {
					// A call or parse failure is only logged. The list stays empty, and the UI
					// thread then reports the failure through its catch.
					Log.v("Error:", e.toString() + "");
				}

			} catch (Exception ex) {
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// If the activity was destroyed while the call ran, the views and dialog are not
			// touched.
			if (isDestroyed()) {
				return;
			}
			dialog_loading.cancel();

			try {

				// Throws for an empty list. The catch below then shows the exception text and no
				// fields are filled.
				serviceRequestResolution = serviceRequestOpenResolutionDetails
						.get(0);

				if (serviceRequestOpenResolutionDetails.size() >= 0) {

					Resolution_IncidentStatus
							.setText(serviceRequestResolution
									.getRes_servicerequest_status().toString());

					// From here on, the popup handlers can act, because the action button's null
					// check now passes.
					Incident_Status = serviceRequestResolution
							.getRes_servicerequest_status().toString().trim();
					
					// Status colours: Resolution Rejected dark red; Assigned, InProgress and Open
					// black; Resolved - Notified green; On Hold orange; Approval Pending amber;
					// Resolution Accepted purple. Any other status keeps the text set just above,
					// in its default colour.
					if (Incident_Status
							.equalsIgnoreCase("Resolution Rejected")) {
						Resolution_IncidentStatus.setTextColor(Color
								.parseColor("#9d1706"));
						Resolution_IncidentStatus.setText(Incident_Status);
					} else {
						if (Incident_Status.equalsIgnoreCase("Assigned")
								|| Incident_Status.equalsIgnoreCase("InProgress")
								|| Incident_Status.equalsIgnoreCase("Open")) {
							Resolution_IncidentStatus.setTextColor(Color
									.parseColor("#000000"));
							Resolution_IncidentStatus.setText(Incident_Status);
						} else {
							if(Incident_Status.equalsIgnoreCase("Resolved - Notified")){
								
								Resolution_IncidentStatus.setTextColor(Color
										.parseColor("#00cc22"));
								Resolution_IncidentStatus.setText(Incident_Status);
								
							}else{
								
								if(Incident_Status.equalsIgnoreCase("On Hold")){

									Resolution_IncidentStatus.setTextColor(Color
											.parseColor("#FFA500"));
									Resolution_IncidentStatus.setText(Incident_Status);
									
								}else
								if(Incident_Status.equalsIgnoreCase("Approval Pending")){

									Resolution_IncidentStatus.setTextColor(Color
											.parseColor("#ee990f"));
									Resolution_IncidentStatus.setText(Incident_Status);
									
								}else if(Incident_Status.equalsIgnoreCase("Resolution Accepted")){

									Resolution_IncidentStatus.setTextColor(Color
											.parseColor("#9370db"));
									Resolution_IncidentStatus.setText(Incident_Status);
									
								}
								
							}
							
						}

					}

					// visible or invisible add button
					if (Incident_Status.equals("Open")) {
						// This comparison is case-sensitive, unlike the status checks elsewhere,
						// so only the exact text "Open" hides the popup button.
						iv_add_create.setVisibility(View.GONE);
					} else {
						iv_add_create.setVisibility(View.VISIBLE);
					}

					// The remaining fields are read from the same first record. A null field makes
					// toString throw, and that ends the method in the catch before the attachment
					// fetch starts.
					serviceRequestResolution = serviceRequestOpenResolutionDetails
							.get(0);
					Resolution_IncidentId.setText(serviceRequestResolution
							.getRes_servicerequest_id().toString());
					Resolution_Servicess.setText(serviceRequestResolution
							.getRes_servicerequest_service().toString());
					Resolution_IncidentSummary.setText(serviceRequestResolution
							.getRes_servicerequest_summary().toString());
					Resolution_IncidentUserType.setText(serviceRequestResolution
							.getRes_servicerequest_user().toString());
					Resolution_IncidentAssignedTo.setText(serviceRequestResolution
							.getRes_servicerequest_assignedto().toString()
							.trim());
					Resolution_IncidentDescription
							.setText(serviceRequestResolution
									.getRes_servicerequest_description()
									.toString().trim());

					// Set here so the closure branches can test it. Its trimmed copy is also saved
					// below for other screens.
					checkTaskStatus = serviceRequestResolution
							.getRes_servicerequest_task_status().toString();
					RejectedCount = serviceRequestResolution
							.getRes_servicerequest_rejected_count().toString();
					Log.d("Rejected Count", "" + RejectedCount);

					// Saves the status in the same "Req_ID" file that holds the request number,
					// under its own key.
					sp_service_request_id = getSharedPreferences("Req_ID",
							Context.MODE_PRIVATE);
					SharedPreferences.Editor editor = sp_service_request_id
							.edit();
					editor.putString("spf_Status_Save",
							Incident_Status.toString().trim());
					editor.commit();

					Log.v("Service Status:", Incident_Status + "");

					// The task status goes to a separate preference file. commit writes it
					// synchronously on the UI thread.
					SharedPreferences sptaskStatus = getSharedPreferences(
							"Req_Task_Status", Context.MODE_PRIVATE);
					SharedPreferences.Editor editor1 = sptaskStatus.edit();
					editor1.putString("Req_Task_Status_Save",
							checkTaskStatus.toString().trim());
					editor1.commit();

					Log.v("Task Status:", "" + checkTaskStatus);

					// Attachments are fetched only after the details load without error, so the
					// two calls never run at the same time.
					new GetActivityAttachedFileHttpTask().execute();

				} else {
					Toast.makeText(getApplicationContext(),
							"No data found.", Toast.LENGTH_SHORT).show();
				}
			} catch (Exception ex) {
				// Every failure from the read-out above, including an empty result, shows up here
				// as a toast with the exception text.
				Toast.makeText(getApplicationContext(),
						ex.toString() + "", Toast.LENGTH_SHORT)
						.show();

			}
			Log.v("on post execute", "post execute+++");
		}
	}

	/**
	 * Asks the service to move the request to in progress. obj_change_status ends up holding
	 * either the response or the exception text. Only a response reading "true" (trimmed, any
	 * case) shows the success dialog; anything else shows a failure message.
	 */
	private class ServiceRequestInProgress extends AsyncTask<Void, Void, Void> {
		@Override
		protected void onPreExecute() {
			// Replaces dialog_loading with a new non-cancelable dialog, which is then closed in
			// onPostExecute.
			dialog_loading = new Dialog(ServiceRequestDetails.this);
			dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog_loading.setContentView(R.layout.processing_alert_box);
			dialog_loading.show();
			dialog_loading.setCancelable(false);
		}

		@Override
		protected Void doInBackground(Void... params) {

			try {
				SoapObject request = new SoapObject(NAMESPACE,
						OPERATION__SERVICE_REQ_CNG_STATUS_INPROGRESS);
				// Sends the request number and the stored user id; no status value is passed.
				PropertyInfo pi2 = new PropertyInfo();
				pi2.setName("service_req_no");
				pi2.setValue(ServiceRequest_ID);
				pi2.setType(Integer.class);
				request.addProperty(pi2);

				PropertyInfo pi3 = new PropertyInfo();
				pi3.setName("user_id");
				pi3.setValue(UserNameType);
				pi3.setType(String.class);
				request.addProperty(pi3);

				Log.i("inProgress.....", request + "");
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
						110);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);

				HttpTransportSE httpTransportSE = new HttpTransportSE(
						SOAP_ADDRESS);

				try {
					httpTransportSE.call(
							SOAP_ACTION_SERVICE_REQ_CNG_STATUS_INPROGRESS,
							envelope);
					// The raw response is kept. onPostExecute compares its trimmed text with
					// "true".
					obj_change_status = envelope.getResponse();
					Log.v("RESPONSE Status Change:", envelope.getResponse()
							.toString().trim()
							+ "");
				} catch (Exception e) {
					// Storing the exception text here makes the response check fail, which leads
					// to the failure toast.
					obj_change_status = e.toString();
					Log.v("Error:", obj_change_status + "");
				}

			} catch (Exception ex) {
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// Stops before touching the dialog or starting a dialog for a destroyed activity.
			if (isDestroyed()) {
				return;
			}
			dialog_loading.cancel();

			// Example: a response of " TRUE " trims to "TRUE", matches ignoring case and opens the
			// success dialog; "false" or any exception text shows the toast.
			if (obj_change_status.toString().trim().equalsIgnoreCase("true")) {
				dialogDisplayStutesChange();
			} else {
				Toast.makeText(getApplicationContext(),
						"Unable to change status, please try again", Toast.LENGTH_LONG).show();
			}
			Log.v("on post execute", "Status Update changes..");
		}
	}

	/**
	 * Loads the list of files attached to the request and sizes the file list to fit every row.
	 */
	public class GetActivityAttachedFileHttpTask extends
			AsyncTask<Void, Void, Void> {
		/**
		 * Set by either catch in doInBackground and read on the UI thread after the task returns.
		 */
		private boolean loadFailed;

		@Override
		protected void onPreExecute() {
			// Emptied before the call, so a failed call leaves no stale rows from an earlier load.
			activityAttached.clear();
			dialog_loading = new Dialog(ServiceRequestDetails.this);
			dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog_loading.setContentView(R.layout.processing_alert_box);
			dialog_loading.show();
			dialog_loading.setCancelable(false);

		}

		@Override
		protected Void doInBackground(Void... params) {

			try {

				SoapObject request = new SoapObject(NAMESPACE,
						OPERATION_NAME);

				PropertyInfo property = new PropertyInfo();
				// ObjectId is the request number. Order_Type and File_Type are fixed values sent
				// with every call.
				property.setName("ObjectId");
				property.setValue(ServiceRequest_ID);
				property.setType(Integer.class);
				request.addProperty(property);

				PropertyInfo property2 = new PropertyInfo();
				property2.setName("Order_Type");
				property2.setValue(9);
				property2.setType(Integer.class);
				request.addProperty(property2);

				PropertyInfo property3 = new PropertyInfo();
				property3.setName("File_Type");
				property3.setValue(1);
				property3.setType(Integer.class);
				request.addProperty(property3);

				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
						110);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);

				HttpTransportSE httpTransportSE = new HttpTransportSE(
						SOAP_ADDRESS);

				try {
					httpTransportSE.call(SOAP_ACTION, envelope);
					envelope.getResponse();
					Log.v("RESPONSE:", envelope.getResponse().toString() + "");

					SAXParserFactory spf = SAXParserFactory.newInstance();
					SAXParser sp = spf.newSAXParser();
					XMLReader xr = sp.getXMLReader();
					HanldlerActivityAttachementLink incidentHandler = new HanldlerActivityAttachementLink();
					xr.setContentHandler(incidentHandler);
					ByteArrayInputStream bais = new ByteArrayInputStream(
							envelope.getResponse().toString().getBytes());
					InputSource is = new InputSource(bais);

					xr.parse(is);
					// Replaces the list with the handler's parsed list.
					activityAttached = incidentHandler.getsFileAttached();

					Log.w("RESPONSE SUCCESS:", "SUCCESS.............!");

				} catch (Exception e) {
					// A failed call or parse marks the load as failed, so onPostExecute hides the
					// block and shows the failure toast.
					loadFailed = true;
					String error = e.toString();
					txtFileattache.setText("No File Attached :");
					Log.v("Error:", error + "");

				}

			} catch (Exception ex) {
				loadFailed = true;
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// Closes the dialog opened in onPreExecute.
			dialog_loading.cancel();

			try {
				// With no attachments the whole file block stays hidden; a failed fetch also says so.
				if (loadFailed) {
					// On failure the block is hidden, so the label text set in the background has
					// no visible effect.
					llHideFile9.setVisibility(View.GONE);
					Toast.makeText(getApplicationContext(),
							"Unable to load attached files", Toast.LENGTH_LONG).show();
				} else if (activityAttached.size() > 0) {
					// At least one file: the label is reset, the block shown and the list bound.
					txtFileattache.setText("Files Attached :");
					llHideFile9.setVisibility(View.VISIBLE);
					listView_file.setAdapter(new ActivityGetAdapter());
					
					// Size the list to the total height of its rows
					ListAdapter listAdapt = listView_file.getAdapter();
					// Each row is measured with unconstrained specs, and the heights are added up.
					if (listAdapt != null) {
						int totalHeight = 0;
						for (int i = 0; i < listAdapt.getCount(); i++) {
				            View listItem = listAdapt.getView(i, null, listView_file);
				            listItem.measure(0, 0);
				            totalHeight += listItem.getMeasuredHeight();
				        }
						ViewGroup.LayoutParams par = listView_file.getLayoutParams();
						// The row heights plus one divider between each pair of rows. Example:
						// three rows of 40 px with a 2 px divider give 120 + 2 × 2 = 124 px.
						par.height = totalHeight + (listView_file.getDividerHeight() * (listAdapt.getCount() - 1));
				        listView_file.setLayoutParams(par);
				        listView_file.requestLayout();
				    }
					
				} else {
					// An empty result hides the block, just as a failure does, but shows no toast.
					txtFileattache.setText("No File Attached :");
					llHideFile9.setVisibility(View.GONE);
				}

			} catch (Exception ex) {
				// An exception while binding or measuring only changes the label; the block keeps
				// whatever visibility it had.
				txtFileattache.setText("No File Attached :");
			}

			Log.v("on post execute", "post execute+++");

		}

		/**
		 * Lists the attachment file names, one row per entry in activityAttached.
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
			public View getView(int p, View convertView, ViewGroup parent) {

				// A new row is inflated for every call, and any recycled view is ignored.
				LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View updateRowView = inflater.inflate(
						R.layout.attachment_filename, null);

				TextView assignName = (TextView) updateRowView.findViewById(R.id.txtBusiness);

				// Shows the entry's attached file name; a null name makes toString throw.
				assignName.setText(activityAttached.get(p)
						.getAttached_Filename().toString());

				return updateRowView;
			}

		}
	}

}
