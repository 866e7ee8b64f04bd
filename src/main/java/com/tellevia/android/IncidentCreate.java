/*
 * Runs a form that creates an incident through a SOAP service. onCreate reads session values from
 * SharedPreferences, builds the side drawer from module permission rows, and starts tasks that
 * load common incidents and servicing teams. The spinners cascade: a team loads categories, a
 * category loads service types, a type loads service items. Each AsyncTask replaces a list and
 * sets a fresh adapter whose row 0 is a "Select ..." entry with id "0". Picking a common incident
 * instead fetches a template that fills all four spinners and both text fields, while TempFlags
 * holds back the cascade. Chosen ids and the attachment sit in static fields that
 * CreateIncidentHttpTask reads on send.
 */
package com.tellevia.android;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Html;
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.tellevia.advance.incident.XmlHandler.HanldlerCreateCommonIncidents;
import com.tellevia.advance.incident.XmlHandler.HanldlerCreateIncident_Insert;
import com.tellevia.advance.incident.XmlHandler.HanldlerIncidentGetCategory;
import com.tellevia.advance.incident.XmlHandler.HanldlerIncidentGetCommon;
import com.tellevia.advance.incident.XmlHandler.HanldlerIncidentGetServiceType;
import com.tellevia.advance.incident.XmlHandler.HanldlerIncidentGetServicingTeam;
import com.tellevia.advance.incident.XmlHandler.HanldlerSSDModuleSecurity;
import com.tellevia.advance.incident.utils.CreateCommonIncidentTemplateInfo;
import com.tellevia.advance.incident.utils.ITSMProductSideMenu;
import com.tellevia.advance.incident.utils.IncidentGetUserInfo;
import com.tellevia.advance.incident.utils.IncidentsGetBusinessImpact;
import com.tellevia.advance.incident.utils.IncidentsGetCategory;
import com.tellevia.advance.incident.utils.IncidentsGetCommon;
import com.tellevia.advance.incident.utils.IncidentsGetServiceType;
import com.tellevia.advance.incident.utils.IncidentsGetServices;
import com.tellevia.advance.incident.utils.IncidentsGetServicingTeam;
import com.tellevia.advance.incident.utils.IncidentsGetUrgency;
import com.tellevia.advance.knowledge.utils.CreateIncidentInsertDetails;
import com.tellevia.advance.servicerequest.XmlHandler.HanldlerGetServices;
import com.navdrawer.SimpleSideDrawer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.StringTokenizer;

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
 * Acts as the click listener for the send button and the attach area, and onClick tells them apart
 * by view id. Each inner AsyncTask makes one SOAP call on a background thread and updates the form
 * in onPostExecute on the main thread.
 */
public class IncidentCreate extends Activity implements OnClickListener {
	/**
	 * Refilled in onCreate with one map per module that passes the permission test, each holding
	 * the module name under the key "itsm". The list is static, so it is cleared first to keep out
	 * entries from an earlier instance.
	 */
	public static ArrayList<HashMap<String, String>> arrayModulesHashMap = new ArrayList<HashMap<String, String>>();

	/**
	 * Holds whichever small dialog was built last: article notice, GPS prompt, incident number or
	 * logout. The button listeners read this field when clicked, so they cancel the dialog it
	 * holds at that moment.
	 */
	private Dialog dialog_att;
	private static Button btn_Attach;
	private Button btn_CreateIncidentSend;
	private EditText edt_IncidentSummary, edt_IncidentDescription, edt_EmpolyeeID;
	private Spinner spinner_Common, spinner_ServicingTeam, spinner_Category, spinner_ServicesType,
			spinner_ServicesItem, spinner_Department, spinner_Location, spinner_Urgency;
	private static TextView txtView, txtViewUrgency, txtViewDepartment, txtViewtLocation;
	private TextView txtViewtCommon, txtViewServicingTeam, txtViewtCategory, txtViewServiceType,
			txtViewServiceItem;

	private static ListView list_ViewIncidents;
	/**
	 * Replaced by the parsed create response. Only its first entry is read, for the new incident
	 * id.
	 */
	public static List<CreateIncidentInsertDetails> createIncidentDetails = new ArrayList<CreateIncidentInsertDetails>();
	/**
	 * Static list behind the common incident spinner. GetCommonIncidentsHttpTask swaps in the
	 * parser's list with a placeholder at index 0, and both the spinner listener and the adapter
	 * index it by spinner position.
	 */
	public static List<IncidentsGetCommon> createIncidentCommon = new ArrayList<IncidentsGetCommon>();
	/**
	 * These selections are static, so they outlive this activity instance. onCreate sets team,
	 * category, service type and item to "0", which onClick treats as unselected, so a list that
	 * fails to load can't pass those checks with an earlier form's ids.
	 */
	private static String strSummary = "", strDescription = "", strIncidentId = "", strServiceType = "",
			strServicingTeam = "", strServiceItem = "", strLocation = "", strCategory = "", strUrgency = "",
			strDepartment = "", strCommonIncident = "", strUserType = "";

	IncidentGetUserInfo incident_GetUserinfo;
	public List<IncidentGetUserInfo> inc_GetUserInfo = new ArrayList<IncidentGetUserInfo>();
	/**
	 * These lists back the cascade spinners. Tasks replace them with the parser's list instead of
	 * refilling them, so every task builds a new adapter afterwards. Listeners read the current
	 * field, so a position refers to whatever list the field holds when the event arrives.
	 */
	public List<IncidentsGetCategory> Incident_GetCategory = new ArrayList<IncidentsGetCategory>();
	public List<IncidentsGetServiceType> Incident_GetServiceType = new ArrayList<IncidentsGetServiceType>();
	public List<IncidentsGetServicingTeam> Incident_GetServicingTeam = new ArrayList<IncidentsGetServicingTeam>();
	public List<IncidentsGetServicingTeam> Incident_Filter_ServicingTeam = new ArrayList<IncidentsGetServicingTeam>();
	public List<IncidentsGetBusinessImpact> Incidents_GetBusinessImpact = new ArrayList<IncidentsGetBusinessImpact>();
	public List<IncidentsGetUrgency> incidents_urgency = new ArrayList<IncidentsGetUrgency>();
	public List<IncidentsGetServices> inc_GetServices = new ArrayList<IncidentsGetServices>();
	/**
	 * Filled by GetTemplateInfoHttpTask. Only index 0 is applied to the form.
	 */
	public List<CreateCommonIncidentTemplateInfo> incidentTemplateInfo = new ArrayList<CreateCommonIncidentTemplateInfo>();
	/**
	 * Base64 text of the attached image, sent as "fdata". It is null while nothing is attached,
	 * and it is reset together with captureImagePath and mBitmap whenever the attachment is
	 * dropped or replaced.
	 */
	private static String convertBase64String = null;
	/**
	 * A non-null value means an image is attached. onClick then sets "pic" to 1 and takes the last
	 * path segment as the upload name. A failed decode sets this back to null, so the incident
	 * goes out without an image.
	 */
	private static String captureImagePath = null;
	/**
	 * These serve both as request codes and as a record of the chosen source. The camera button
	 * sets 1 and 0, the gallery button sets 0 and 1, and startActivityForResult gets the one set
	 * to 1. For example, after Gallery a result with code 1 fails the REQUEST_CAMERA test (0) and
	 * matches SELECT_FILE. onClick also reads SELECT_FILE == 0 to recognise a camera image.
	 */
	private static int REQUEST_CAMERA, SELECT_FILE;
	/**
	 * Filled from SharedPreferences in onCreate, with "iit" as the fallback. Affected_Emp_Code is
	 * the employee code that every list request sends. EmployeeCode is only shown in the employee
	 * id field.
	 */
	String Affected_Emp_Code, Incident_ID, Affected_Emp_Code_Search, UserName, UserNameType, EmployeeCode,
			NewIncidentId;
	SharedPreferences sp_emp_code2, sp_name, sp_emp_name, sp_user_type, sp_incident_id, sp_emp_code, sp_url,
			sp_newIncidentId, sp_EmployeeCode;
	/**
	 * Written only after a successful create, under NEW_INCIDENT_ID_SAVE.
	 */
	private static SharedPreferences sp_NewIncidentId;
	/**
	 * dialog_loading is shared by every task that shows a progress box. Each onPreExecute replaces
	 * it and each onPostExecute cancels the one held at that time, so overlapping tasks act on the
	 * latest box.
	 */
	Dialog dialog, dialog_loading;
	ProgressDialog pd, pd_inc;

	/**
	 * Read from the ConnectURL preferences in onCreate. Every HttpTransportSE is built with it.
	 */
	public String SOAP_ADDRESS;
	/**
	 * Each SOAP_ACTION below is this namespace followed by its operation name. The action goes to
	 * httpTransport.call, and the operation name labels the request SoapObject.
	 */
	public final String NAMESPACE = "http://tempuri.org/";

	// GetCategory
	public final String SOAP_ACTION_CATEGORY = "http://tempuri.org/GetCategory";
	public final String OPERATION_NAME_CATEGORY = "GetCategory";

	// GetUserInfo
	public final String SOAP_ACTION_USER_INFO = "http://tempuri.org/GetUserInfo";
	public final String OPERATION_NAME_USER_INFO = "GetUserInfo";

	// GetServiceItemFromType
	public final String SOAP_ACTION_SERVICES_ITEM = "http://tempuri.org/GetServiceItemsFromType";
	public final String OPERATION_NAME_SERVICES_ITEM = "GetServiceItemsFromType";

	// GetSerivicesType
	public final String SOAP_ACTION_SERVICES_TYPE = "http://tempuri.org/GetServiceType";
	public final String OPERATION_NAME_SERVICES_TYPE = "GetServiceType";

	// GetServicingTeam
	public final String SOAP_ACTION_SERVICING_TEAM = "http://tempuri.org/GetServicingTeam";
	public final String OPERATION_NAME_SERVICING_TEAME = "GetServicingTeam";

	// GetUrgency
	public final String SOAP_ACTION_URGENCY = "http://tempuri.org/GetProcess";
	public final String OPERATION_NAME_URGENCY = "GetProcess";

	// GetLocation
	public final String SOAP_ACTION_LOCATION = "http://tempuri.org/GetLocation";
	public final String OPERATION_NAME_LOCATION = "GetLocation";

	// GetDepartment
	public final String SOAP_ACTION_DEPARTMENT = "http://tempuri.org/GetDepartments";
	public final String OPERATION_NAME_DEPARTMENT = "GetDepartments";

	// CreateIncident
	public final String SOAP_ACTION = "http://tempuri.org/PhoneAppsCreateIncident";
	public final String OPERATION_NAME = "PhoneAppsCreateIncident";

	// GetCommonIncidents
	public final String SOAP_ACTION_COMMON = "http://tempuri.org/GetServiceItemsforUser";
	public final String OPERATION_COMMON = "GetServiceItemsforUser";

	// GetCommonIncidents TEMPLATE INFO
	public final String SOAP_ACTION_TEMPLATE = "http://tempuri.org/GetServiceItemsforUserTemplateInfo";
	public final String OPERATION_TEMPLATE = "GetServiceItemsforUserTemplateInfo";

	TextView title, name, txtFilename, tvnincidents, txtUrgency;
	LinearLayout llattached;

	Button btn_drawer;
	SimpleSideDrawer slide_me;
	ExpandableListView expListView;

	SMARTMenuAdapter_Emp adapter_emp;
	SMARTMenuAdapter_Support adapter_support;
	SMARTMenuAdapter adapter_menu;
	ArrayList<ITSMProductSideMenu> sendData;

	ITSMProductSideMenu itsm1, itsm2, itsm3, itsm4, itsm5, itsm6, itsm7;

	CreateIncidentInsertDetails create_IncidentInsertDetails;
	ImageView iv;

	// --------------------------------location------------------------------------------//
	private static IncidentGetUserInfo incidentGetuserInfo;
	IncidentsGetBusinessImpact incident_GetBussinessImpact;

	Location currentLocation;
	LocationManager lm;
	LocationListener ll;

	double latti, longi;
	/**
	 * These keep their defaults unless mylocationLitener receives a fix. CreateIncidentHttpTask
	 * sends them as strings.
	 */
	String lalitude = "0.000000", longitude = "0.000000";
	/**
	 * Sent as "address". GetAddress overwrites it with the joined address lines or an error text.
	 */
	String Address = "No Address returned!";

	int lastExpandedPosition = 0;

	/**
	 * Indexes into Incident_GetServicingTeam, used only while GetTemplateInfoHttpTask prunes that
	 * list.
	 */
	int positionSelect, positionTeam;

	/**
	 * Row indexes in HanldlerSSDModuleSecurity.moduleHashMap for each module name. A name that is
	 * not found leaves its index at 0, so itsm_position can hold 0 several times.
	 */
	int positon1, positon2, positon3, positon4, positon5, positon6, positon7, positon8;
	/**
	 * Group index expanded when a drawer is built. 0 is the Home group, since Home is added to
	 * sendData first.
	 */
	int firstPosition = 0;
	/**
	 * Becomes "Show" when the Dashboard row has permission "0", which adds a Dashboard child to
	 * the Home group.
	 */
	String hideDashboard = "Hide";

	/**
	 * TempFlags is "TemplatesInfo" from the moment a common incident is picked until the team
	 * spinner moves off row 0. Meanwhile the category and service type listeners skip their loads.
	 * SelectFlags marks that a placeholder row was found during template pruning.
	 */
	String TempFlags = "NoTemplatesInfo", SelectFlags="Show";
	String TempSummary, TempDescription, TempKnowledgeID, TempServicingTeamID, TempServicingTeam, TempCategoryID,
			TempCategory, TempServiceTypeID, TempServiceType, TempServiceItemID, TempServiceItem, Article_ID;
	/**
	 * Segments of captureImagePath split on "/". The last one is the file name sent with the
	 * incident.
	 */
	private ArrayList save_Path = new ArrayList();
	/**
	 * A random number in 0..9999, drawn after each camera capture. A camera image is uploaded
	 * under this number plus ".jpg".
	 */
	int fileName;
	/**
	 * Returns the live list, not a copy.
	 */
	public ArrayList getSave_Path() {
		return save_Path;
	}

	/**
	 * Sent as "pic": 1 when an image path is set at send time, 0 otherwise.
	 */
	int ImageAttachment;
	String camerapathfile, TELLEVIA_User_Type;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Each saved value falls back to the current static, so a bundle without the key leaves
		// that static unchanged.
		if (savedInstanceState != null) {
			REQUEST_CAMERA = savedInstanceState.getInt("REQUEST_CAMERA", REQUEST_CAMERA);
			SELECT_FILE = savedInstanceState.getInt("SELECT_FILE", SELECT_FILE);
		}
		setContentView(R.layout.create_incident);
		customActionBar();

		sp_url = getSharedPreferences("ConnectURL", Context.MODE_PRIVATE);
		// Without a saved URL, the fallback text is used as the endpoint as it stands.
		SOAP_ADDRESS = sp_url.getString("ConnectURL_SAVE", "iit").toString().trim();
		Log.v("URL", "" + SOAP_ADDRESS);

		// strUserType is sent as "userid" when creating. UserNameType below reads the same key
		// with a different fallback.
		strUserType = getSharedPreferences("USERTYPE", Context.MODE_PRIVATE).getString("UserType_Save", "TELLEVIA");
		Log.v("USERTYPE", "" + strUserType.toString());

		sp_user_type = getSharedPreferences("TELLEVIA_USERTYPE", Context.MODE_PRIVATE);
		TELLEVIA_User_Type = sp_user_type.getString("TELLEVIA_USERTYPE_SAVE", "iit");

		sp_incident_id = getSharedPreferences("Inc_ID", Context.MODE_PRIVATE);
		Incident_ID = sp_incident_id.getString("spf_Inc_ID_Save", "iit");

		sp_emp_code = getSharedPreferences("Affected_Emp_Code", Context.MODE_PRIVATE);
		Affected_Emp_Code = sp_emp_code.getString("Affected_Emp_Code_Save", "iit");

		sp_emp_name = getSharedPreferences("USERTYPE", Context.MODE_PRIVATE);
		UserNameType = sp_emp_name.getString("UserType_Save", "iit");

		sp_emp_code2 = getSharedPreferences("CreateUserSearch", Context.MODE_PRIVATE);
		Affected_Emp_Code_Search = sp_emp_code2.getString("spf_CreateUserSearch_Save", "iit");

		sp_name = getSharedPreferences("USERNAME", Context.MODE_PRIVATE);
		UserName = sp_name.getString("USERNAME_SAVE", "iit");

		sp_EmployeeCode = getSharedPreferences("Employee_Code", Context.MODE_PRIVATE);
		EmployeeCode = sp_EmployeeCode.getString("EmployeeCode", "iit");

		// Each row is scanned value by value, so a row matches when any of its values equals the
		// module name. A later matching row overwrites the index, and indexOf returns the first
		// row equal to the map.
		for (HashMap<String, String> map : HanldlerSSDModuleSecurity.moduleHashMap) {

			for (String key : map.keySet()) {

				if (map.get(key).equals("Incident")) {
					positon1 = HanldlerSSDModuleSecurity.moduleHashMap.indexOf(map);
				}

				if (map.get(key).equals("Request Fulfillment")) {
					positon2 = HanldlerSSDModuleSecurity.moduleHashMap.indexOf(map);

				}

				if (map.get(key).equals("Problem")) {
					positon3 = HanldlerSSDModuleSecurity.moduleHashMap.indexOf(map);

				}

				if (map.get(key).equals("Change")) {
					positon4 = HanldlerSSDModuleSecurity.moduleHashMap.indexOf(map);

				}

				if (map.get(key).equals("Release")) {
					positon5 = HanldlerSSDModuleSecurity.moduleHashMap.indexOf(map);

				}

				if (map.get(key).equals("Knowledge")) {
					positon6 = HanldlerSSDModuleSecurity.moduleHashMap.indexOf(map);

				}

				if (map.get(key).equals("Dashboard")) {
					positon7 = HanldlerSSDModuleSecurity.moduleHashMap.indexOf(map);

				}

			}

		}

		// Cleared before refilling because the list is static and outlives earlier instances.
		arrayModulesHashMap.clear();

		// The order added here sets the order of the drawer groups built below: Incident, Request
		// Fulfillment, Problem, Change, Release, Knowledge, Dashboard. positon8 is not added.
		ArrayList<Integer> itsm_position = new ArrayList<Integer>();
		itsm_position.add(positon1);

		itsm_position.add(positon2);
		itsm_position.add(positon3);
		itsm_position.add(positon4);
		itsm_position.add(positon5);
		itsm_position.add(positon6);
		itsm_position.add(positon7);
		// After a process restart the static module list is empty and no row can be read.
		if (HanldlerSSDModuleSecurity.moduleHashMap.isEmpty()) {
			itsm_position.clear();
		}

		// Home is added first so that it is group 0, the one firstPosition expands.
		sendData = new ArrayList<ITSMProductSideMenu>();
		itsm1 = new ITSMProductSideMenu("Home");

		int dash = 0;
		// Dashboard is offered in the Home group only when its entry has permission "0". An empty
		// moduleHashMap leaves itsm_position empty, so get is never called on it here.
		for (int i = 0; itsm_position.size() > i; i++) {

			dash = itsm_position.get(i);
			if ((HanldlerSSDModuleSecurity.moduleHashMap.get(dash).get("permission").equalsIgnoreCase("0"))
					&& (HanldlerSSDModuleSecurity.moduleHashMap.get(dash).get("module").equalsIgnoreCase("Dashboard"))) {
				hideDashboard = "Show";
			}

		}

		// With Dashboard allowed, the Home group lists Home, Dashboard and Logout. Otherwise it
		// lists Home and Logout.
		if (hideDashboard.equals("Show")) {
			itsm1.product_list.add("Home");
			itsm1.product_list.add("Dashboard");
			itsm1.product_list.add("Logout");
		} else {
			itsm1.product_list.add("Home");
			itsm1.product_list.add("Logout");
		}

		sendData.add(itsm1);

		// A module becomes a drawer group only when product_permission is "1" and permission is
		// "0". For a row {module: "Problem", product_permission: "1", permission: "0"}, this adds
		// {"itsm": "Problem"} and a Problem group with Create Problem and Problem List.
		for (int i = 0; itsm_position.size() > i; i++) {

			Log.i("itsm", "" + itsm_position.get(i));

			int im = itsm_position.get(i);
			if ((HanldlerSSDModuleSecurity.moduleHashMap.get(im).get("product_permission").equalsIgnoreCase("1"))
					&& (HanldlerSSDModuleSecurity.moduleHashMap.get(im).get("permission").equalsIgnoreCase("0"))) {

				HashMap<String, String> hashmap = new HashMap<String, String>();
				hashmap.put("itsm", HanldlerSSDModuleSecurity.moduleHashMap.get(im).get("module"));
				arrayModulesHashMap.add(hashmap);

				if (HanldlerSSDModuleSecurity.moduleHashMap.get(im).get("module").equalsIgnoreCase("Incident")) {
					itsm2 = new ITSMProductSideMenu("Incident");
					itsm2.product_list.add("Create Incident");
					itsm2.product_list.add("Incident List");

					sendData.add(itsm2);// Incident first record

				} else if (HanldlerSSDModuleSecurity.moduleHashMap.get(im).get("module")
						.equalsIgnoreCase("Request Fulfillment")) {
					itsm3 = new ITSMProductSideMenu("Request Fulfillment");
					itsm3.product_list.add("Create Request Fulfillment");
					itsm3.product_list.add("Request Fulfillment List");

					sendData.add(itsm3);// Service Request
				} else if (HanldlerSSDModuleSecurity.moduleHashMap.get(im).get("module")
						.equalsIgnoreCase("Problem")) {
					itsm4 = new ITSMProductSideMenu("Problem");
					itsm4.product_list.add("Create Problem");
					itsm4.product_list.add("Problem List");

					sendData.add(itsm4);// Problem
				} else if (HanldlerSSDModuleSecurity.moduleHashMap.get(im).get("module")
						.equalsIgnoreCase("Change")) {
					itsm5 = new ITSMProductSideMenu("Change");
					itsm5.product_list.add("Create Change");
					itsm5.product_list.add("Change List");

					sendData.add(itsm5);// Change
				} else if (HanldlerSSDModuleSecurity.moduleHashMap.get(im).get("module")
						.equalsIgnoreCase("Release")) {
					itsm6 = new ITSMProductSideMenu("Release");
					itsm6.product_list.add("Create Release");
					itsm6.product_list.add("Release List");

					sendData.add(itsm6);// RELEASE

				} else if (HanldlerSSDModuleSecurity.moduleHashMap.get(im).get("module")
						.equalsIgnoreCase("Knowledge")) {
					// Knowledge is listed as the one child of a group titled "Common Modules".
					itsm7 = new ITSMProductSideMenu("Common Modules");
					itsm7.product_list.add("Knowledge");

					sendData.add(itsm7);// Knowledge
				} else if (HanldlerSSDModuleSecurity.moduleHashMap.get(im).get("module").equalsIgnoreCase("Dashboard")) {

				}

			}

		}

		// Runs after sendData is complete, since the drawer adapter wraps that list.
		sideMenuClass();

		Log.v("V0", "" + TELLEVIA_User_Type.toString());
		Log.v("V1", "" + Affected_Emp_Code.toString());
		Log.v("V2", "" + UserNameType.toString());
		Log.v("V3", "" + Affected_Emp_Code_Search.toString());
		Log.v("V4", "" + Incident_ID.toString());
		Log.v("V5", "" + UserName.toString());
		Log.v("V6", "" + EmployeeCode.toString());

		// Cleared so that, if the load fails, the spinner shows an empty list rather than an
		// earlier form's entries.
		createIncidentCommon.clear();
		strServicingTeam = strCategory = strServiceType = strServiceItem = "0";
		// Both loads deliver results through onPostExecute on the main thread, which cannot run
		// until onCreate returns. So the spinner fields assigned below are set before any adapter
		// is attached.
		new GetCommonIncidentsHttpTask().execute();
		new GetServicingTeamHttpTask().execute();

		showImg = (ImageView) findViewById(R.id.showImg);
		edt_IncidentDescription = (EditText) findViewById(R.id.edtIncidentDescription);
		edt_IncidentSummary = (EditText) findViewById(R.id.edtIncidentSummary);
		edt_EmpolyeeID = (EditText) findViewById(R.id.edtEmpID);
		spinner_Common = (Spinner) findViewById(R.id.spinnerCommonIncidents);
		spinner_ServicingTeam = (Spinner) findViewById(R.id.spinnerRootCause);
		spinner_Category = (Spinner) findViewById(R.id.spinnerCategory);
		spinner_ServicesType = (Spinner) findViewById(R.id.spinnerServicesType);
		spinner_ServicesItem = (Spinner) findViewById(R.id.spinnerServicesItem);
		spinner_Department = (Spinner) findViewById(R.id.spinnerDepartment);
		spinner_Location = (Spinner) findViewById(R.id.spinnerLocation);
		spinner_Urgency = (Spinner) findViewById(R.id.spinnerType);

		// Urgency stays hidden. The create request sends urgency and business impact as fixed
		// values of 1.
		txtUrgency = (TextView) findViewById(R.id.txtProblemType);
		txtUrgency.setVisibility(View.GONE);
		spinner_Urgency.setVisibility(View.GONE);
		btn_CreateIncidentSend = (Button) findViewById(R.id.btnCreateIncidentSend);
		btn_CreateIncidentSend.setOnClickListener(this);

		txtFilename = (TextView) findViewById(R.id.txtFileName);
		llattached = (LinearLayout) findViewById(R.id.llAttachImage);
		llattached.setOnClickListener(this);
		edt_EmpolyeeID.setText(EmployeeCode.toString());

		// Setting a new adapter makes a spinner report its selected row, normally row 0, so each
		// listener here also runs after every reload. Row 0 of each list carries id "0", which
		// each listener treats as nothing chosen.
		spinner_Common.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

				try {

					// get throws when the list has shrunk under this position. The catch below
					// only logs it.
					IncidentsGetCommon incidents_get_common = createIncidentCommon.get(position);
					// The row's text must equal the description of the entry at this position. If
					// the list was swapped after the view was drawn, the texts differ and the
					// event is ignored.
					if (((TextView) view.findViewById(R.id.txtBusiness)).getText().toString().trim().equals(incidents_get_common
							.getIncident_Common_Description().trim())) {

						strCommonIncident = incidents_get_common.getIncident_Common_Id().toString().trim();
						if (strCommonIncident.equalsIgnoreCase("0")) {

						} else {
							incidentTemplateInfo.clear();
							TempFlags = "TemplatesInfo";
							// Template mode is set before the load, so the selection events fired
							// by the adapters that the template installs do not start the category
							// and service type loads.
							new GetTemplateInfoHttpTask().execute();

						}

					}

				} catch (Exception e) {
					e.printStackTrace();
					Log.i("Error", "" + e);
				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

		// Resets the lower spinners, leaves template mode, or loads categories for the picked
		// team, depending on the id and TempFlags.
		spinner_ServicingTeam.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

				try {

					IncidentsGetServicingTeam incidents_get_servicingteam = Incident_GetServicingTeam.get(position);
					if (((TextView) view.findViewById(R.id.txtBusiness)).getText().toString().trim().equals(incidents_get_servicingteam
							.getIncident_Servicing_Description().trim())) {

						strServicingTeam = incidents_get_servicingteam.getIncident_Servicing_id().toString().trim();
						// Id "0" leaves the category spinner with only its placeholder, so
						// strCategory returns to "0" once that row is reported.
						if (strServicingTeam.equalsIgnoreCase("0")) {

							Incident_GetCategory.clear();
							IncidentsGetCategory incidents_get_category = new IncidentsGetCategory("0",
									"Select Category");
							Incident_GetCategory.add(0, incidents_get_category);
							MyAdapterGetCategory adapter_category = new MyAdapterGetCategory(Incident_GetCategory);
							adapter_category.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
							spinner_Category.setAdapter(adapter_category);

						} else {
							if (TempFlags.equalsIgnoreCase("TemplatesInfo")) {
								// In template mode the template's team sits at index 0, so staying
								// on row 0 keeps the filled form. Any other team ends template
								// mode: the text fields are cleared, the common incident list
								// reloads back to its placeholder, and categories load for the new
								// team.
								if (position == 0) {

								} else {
									TempFlags = "NoTemplatesInfo";
									edt_IncidentSummary.setText("");
									edt_IncidentDescription.setText("");

									createIncidentCommon.clear();
									new GetCommonIncidentsHttpTask().execute();
									Incident_GetCategory.clear();
									new GetCategoriesHttpTask().execute();

								}

							} else {
								Incident_GetCategory.clear();
								new GetCategoriesHttpTask().execute();

							}

						}

					}

				} catch (Exception e) {
					e.printStackTrace();
					Log.i("Error", "" + e);
				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

		spinner_Category.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

				try {

					IncidentsGetCategory incidents_get_category = Incident_GetCategory.get(position);
					if (((TextView) view.findViewById(R.id.txtBusiness)).getText().toString().trim().equals(incidents_get_category.getIncident_Category()
							.trim())) {

						strCategory = incidents_get_category.getIncident_Category_Id().toString().trim();
						// Id "0" resets the service type spinner to its placeholder. That
						// spinner's own listener then resets the service items.
						if (strCategory.equalsIgnoreCase("0")) {

							Incident_GetServiceType.clear();
							IncidentsGetServiceType incidents_service_type = new IncidentsGetServiceType("0",
									"Select Service Type");
							Incident_GetServiceType.add(0, incidents_service_type);
							MyAdapterGetServiceType adapter_service_type = new MyAdapterGetServiceType(
									Incident_GetServiceType);
							adapter_service_type.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
							spinner_ServicesType.setAdapter(adapter_service_type);

						} else {
							// In template mode the service type list was set by the template, so
							// no load runs.
							if (TempFlags.equalsIgnoreCase("TemplatesInfo")) {
								

							} else {
								Incident_GetServiceType.clear();
								new GetServiceTypeHttpTask().execute();

							}

						}

					}

				} catch (Exception e) {
					e.printStackTrace();
					Log.i("Error", "" + e);
				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

		// strLocation and strUrgency are set only by this listener and the urgency listener below,
		// and the create request reads neither.
		spinner_Location.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

				try {

					IncidentsGetBusinessImpact incidents_GetBusinessImpact = Incidents_GetBusinessImpact
							.get(position);
					if (txtViewtLocation.getText().toString().trim() == incidents_GetBusinessImpact
							.getIncident_business_impact().trim()) {

						strLocation = incidents_GetBusinessImpact.getIncident_business_impact_id().toString().trim();

					}

				} catch (Exception e) {
					e.printStackTrace();
					Log.i("Error", "" + e);
				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

		spinner_Urgency.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

				try {

					IncidentsGetUrgency incidents_urgency_get = incidents_urgency.get(position);
					if (txtViewUrgency.getText().toString().trim() == incidents_urgency_get.getIncident_urgency()
							.trim()) {

						strUrgency = incidents_urgency_get.getIncident_urgency_id().toString().trim();

					}

				} catch (Exception e) {
					e.printStackTrace();
					Log.i("Error", "" + e);
				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

		spinner_ServicesType.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

				try {

					IncidentsGetServiceType incidents_service_type_get = Incident_GetServiceType.get(position);
					if (((TextView) view.findViewById(R.id.txtBusiness)).getText().toString().trim().equals(incidents_service_type_get
							.getIncident_Service_Description().trim())) {

						strServiceType = incidents_service_type_get.getIncident_Service_type().toString().trim();
						// Id "0" gives the item spinner a single placeholder row, so
						// strServiceItem returns to "0".
						if (strServiceType.equalsIgnoreCase("0")) {

							inc_GetServices.clear();
							IncidentsGetServices incidents_services = new IncidentsGetServices("0",
									"Select Service Item", "", "0");
							inc_GetServices.add(0, incidents_services);
							MyAdapterServiceItem adapter_service_item = new MyAdapterServiceItem(inc_GetServices);
							adapter_service_item.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
							spinner_ServicesItem.setAdapter(adapter_service_item);

						} else {

							// The template has already supplied its single service item, so no
							// load runs.
							if (TempFlags.equalsIgnoreCase("TemplatesInfo")) {
								

							} else {

								inc_GetServices.clear();
								new GetServiceItemHttpTask().execute();

							}

						}

					}

				} catch (Exception e) {
					e.printStackTrace();
					Log.i("Error", "" + e);
				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

		spinner_ServicesItem.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

				try {

					IncidentsGetServices incidents_service_item = inc_GetServices.get(position);
					if (((TextView) view.findViewById(R.id.txtBusiness)).getText().toString().trim().equals(incidents_service_item
							.getIncident_services().trim())) {

						strServiceItem = incidents_service_item.getIncident_id().toString().trim();
						// Article_ID comes from the same row. A template row carries
						// TempKnowledgeID here.
						Article_ID = incidents_service_item.getIncident_services_article_id().toString();

						if (((TextView) view.findViewById(R.id.txtBusiness)).getText().toString().trim().equals(incidents_service_item
								.getIncident_services().trim())) {

							strServiceItem = incidents_service_item.getIncident_id().toString().trim();
						}

						// The notice appears only when both ids are other than "0". With item "57"
						// and article "12" it shows. A row whose item id is "0" never triggers it.
						if (!strServiceItem.equals("0") && !Article_ID.equals("0")) {
							dialogKnowledgeArticleID();
						}

					}

				} catch (Exception e) {
					e.printStackTrace();
					Log.i("Error", "" + e);
				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

		// The attachment fields are static and may still hold an earlier form's image, so they are
		// cleared and the placeholder picture is restored.
		mBitmap = null;
		convertBase64String = null;
		captureImagePath = null;
		showImg.setImageResource(R.drawable.img_camera_gallery);
	}

	/**
	 * Only the two request codes are saved. The other statics last only as long as the process.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("REQUEST_CAMERA", REQUEST_CAMERA);
		outState.putInt("SELECT_FILE", SELECT_FILE);
	}

	/**
	 * A dialog still showing when the activity is destroyed would keep a window tied to it.
	 * Dismissing the loading box here avoids that.
	 */
	@Override
	protected void onDestroy() {
		if (dialog_loading != null && dialog_loading.isShowing()) {
			dialog_loading.dismiss();
		}
		super.onDestroy();
	}

	/**
	 * Offers the knowledge articles for the current service item. OK reads strServiceItem at click
	 * time and passes it as the "serviceItem" extra.
	 */
	private void dialogKnowledgeArticleID() {

		dialog_att = new Dialog(IncidentCreate.this);
		dialog_att.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog_att.setContentView(R.layout.custom_dialog_for_article_id);

		TextView txtMessage = (TextView) dialog_att.findViewById(R.id.txtDialogIncidentId);
		txtMessage.setText(
				"There is a Knowledge Article available for this service item, Please refer.");

		Button dialogButtonOK = (Button) dialog_att.findViewById(R.id.btnDialogOk);
		Button dialogButtonCancel = (Button) dialog_att.findViewById(R.id.btnDialogCancel);

		dialogButtonOK.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog_att.cancel();

				Intent i = new Intent(getApplicationContext(), ServiceItemKnowledgeArticles.class);
				i.putExtra("serviceItem", strServiceItem);
				startActivity(i);

			}
		});

		dialogButtonCancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog_att.cancel();
			}
		});

		dialog_att.show();
	}

	/**
	 * Builds the drawer from the fixed employee menu of SideMenuDetails rather than the
	 * permission-based sendData. Child clicks route on the label text as in sideMenuClass, without
	 * Dashboard or the Problem, Change and Release entries.
	 */
	private void sideMenuClass_Emp() {

		slide_me = new SimpleSideDrawer(this);
		slide_me.setLeftBehindContentView(R.layout.left_menu_expand);
		expListView = (ExpandableListView) findViewById(R.id.LvExp);
		final ArrayList data = SideMenuDetails.getDataEmployee();

		final CustomExpandableAdapter adapter = new CustomExpandableAdapter(IncidentCreate.this, data);
		expListView.setAdapter(adapter);
		expListView.expandGroup(firstPosition);
		// For For activating Click on Child.
		expListView.setOnChildClickListener(new OnChildClickListener() {

			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition,
					long id) {

				// The label comes from the group's product_list at the clicked positions. Each
				// known label starts its screen and closes the drawer.
				final String selected = ((ITSMProductSideMenu) data.get(groupPosition)).product_list.get(childPosition)
						.toString();

				if (selected == "Home") {
					Intent screen = new Intent(getApplicationContext(), SSDProducts.class);
					startActivity(screen);
					slide_me.close();
				} else if (selected == "Logout") {

					AlertDialogForLogOut();
					slide_me.close();
				} else if (selected == "Create Incident") {
					Intent screen = new Intent(getApplicationContext(), IncidentCreate.class);
					startActivity(screen);
					slide_me.close();

				} else if (selected == "Incident List") {
					Intent screen = new Intent(getApplicationContext(), NewMyIncident.class);
					startActivity(screen);
					slide_me.close();
				} else if (selected == "Create Request Fulfillment") {
					Intent i = new Intent(getApplicationContext(), ServiceRequestCreate.class);
					i.putExtra("ServiceCatalog", "SERVICE_REQUEST");
					startActivity(i);
					slide_me.close();

				} else if (selected == "Request Fulfillment List") {
					Intent screen = new Intent(getApplicationContext(), MyServiceRequests.class);
					startActivity(screen);
					slide_me.close();
				} else if (selected == "Knowledge") {
					Intent screen = new Intent(getApplicationContext(), Knowledge.class);
					startActivity(screen);
					slide_me.close();
				}

				// Returning false leaves the click unconsumed, so the list's default handling
				// still runs.
				return false;
			}
		});

		// The swipe detector is created here. onTouchEvent relies on it being set before the first
		// touch.
		gestureDetector = new GestureDetector(new SwipeGestureDetector());

	};

	/**
	 * Builds the same drawer from the fixed support menu of SideMenuDetails. It routes the full
	 * label set, including Dashboard, Problem, Change and Release.
	 */
	private void sideMenuClass_Support() {

		slide_me = new SimpleSideDrawer(this);
		slide_me.setLeftBehindContentView(R.layout.left_menu_expand);
		expListView = (ExpandableListView) findViewById(R.id.LvExp);
		final ArrayList data = SideMenuDetails.getDataSupport();

		final CustomExpandableAdapter adapter = new CustomExpandableAdapter(IncidentCreate.this, data);
		expListView.setAdapter(adapter);
		expListView.expandGroup(firstPosition);
		// For For activating Click on Child.
		expListView.setOnChildClickListener(new OnChildClickListener() {

			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition,
					long id) {

				final String selected = ((ITSMProductSideMenu) data.get(groupPosition)).product_list.get(childPosition)
						.toString();

				if (selected == "Home") {
					Intent screen = new Intent(getApplicationContext(), SSDProducts.class);
					startActivity(screen);
					slide_me.close();
				} else if (selected == "Dashboard") {
					Intent i = new Intent(getApplicationContext(), ITSM_Dashboards.class);
					startActivity(i);
					slide_me.close();

				} else if (selected == "Logout") {

					AlertDialogForLogOut();
					slide_me.close();
				} else if (selected == "Create Incident") {
					Intent screen = new Intent(getApplicationContext(), IncidentCreate.class);
					startActivity(screen);
					slide_me.close();

				} else if (selected == "Incident List") {
					Intent screen = new Intent(getApplicationContext(), NewMyIncident.class);
					startActivity(screen);
					slide_me.close();
				} else if (selected == "Create Request Fulfillment") {
					Intent i = new Intent(getApplicationContext(), ServiceRequestCreate.class);
					i.putExtra("ServiceCatalog", "SERVICE_REQUEST");
					startActivity(i);
					slide_me.close();

				} else if (selected == "Request Fulfillment List") {
					Intent screen = new Intent(getApplicationContext(), MyServiceRequests.class);
					startActivity(screen);
					slide_me.close();
				} else if (selected == "Create Problem") {
					Intent i = new Intent(getApplicationContext(), ProblemCreate.class);
					startActivity(i);
					slide_me.close();
				} else if (selected == "Problem List") {
					Intent screen = new Intent(getApplicationContext(), MyProblemList.class);
					startActivity(screen);
					slide_me.close();
				} else if (selected == "Create Change") {
					Intent i = new Intent(getApplicationContext(), ChangeManagementCreate.class);
					startActivity(i);
					slide_me.close();
				} else if (selected == "Change List") {
					Intent screen = new Intent(getApplicationContext(), MyChangeList.class);
					startActivity(screen);
					slide_me.close();
				} else if (selected == "Create Release") {
					Intent i = new Intent(getApplicationContext(), ReleaseCreate.class);
					startActivity(i);
					slide_me.close();
				} else if (selected == "Release List") {
					Intent screen = new Intent(getApplicationContext(), MyReleaseList.class);
					startActivity(screen);
					slide_me.close();
				} else if (selected == "Knowledge") {
					Intent screen = new Intent(getApplicationContext(), Knowledge.class);
					startActivity(screen);
					slide_me.close();
				}

				return false;
			}
		});

		gestureDetector = new GestureDetector(new SwipeGestureDetector());

	};

	/**
	 * Builds the drawer that onCreate uses, from sendData. Group 0 (Home) starts expanded. A child
	 * click looks up its label in sendData and starts that screen, or shows the logout prompt.
	 */
	private void sideMenuClass() {

		slide_me = new SimpleSideDrawer(this);
		slide_me.setLeftBehindContentView(R.layout.left_menu_expand);
		expListView = (ExpandableListView) findViewById(R.id.LvExp);

		final CustomExpandableAdapter adapter = new CustomExpandableAdapter(IncidentCreate.this, sendData);
		expListView.setAdapter(adapter);
		expListView.expandGroup(firstPosition);
		// For For activating Click on Child.
		expListView.setOnChildClickListener(new OnChildClickListener() {

			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition,
					long id) {

				final String selected = sendData.get(groupPosition).product_list.get(childPosition).toString();

				if (selected == "Home") {
					Intent screen = new Intent(getApplicationContext(), SSDProducts.class);
					startActivity(screen);
					slide_me.close();
				} else if (selected == "Dashboard") {
					Intent i = new Intent(getApplicationContext(), ITSM_Dashboards.class);
					startActivity(i);
					slide_me.close();

				} else if (selected == "Logout") {

					AlertDialogForLogOut();
					slide_me.close();
				} else if (selected == "Create Incident") {
					Intent screen = new Intent(getApplicationContext(), IncidentCreate.class);
					startActivity(screen);
					slide_me.close();

				} else if (selected == "Incident List") {
					Intent screen = new Intent(getApplicationContext(), NewMyIncident.class);
					startActivity(screen);
					slide_me.close();
				} else if (selected == "Create Request Fulfillment") {
					Intent i = new Intent(getApplicationContext(), ServiceRequestCreate.class);
					i.putExtra("ServiceCatalog", "SERVICE_REQUEST");
					startActivity(i);
					slide_me.close();

				} else if (selected == "Request Fulfillment List") {
					Intent screen = new Intent(getApplicationContext(), MyServiceRequests.class);
					startActivity(screen);
					slide_me.close();
				} else if (selected == "Create Problem") {
					Intent i = new Intent(getApplicationContext(), ProblemCreate.class);
					startActivity(i);
					slide_me.close();
				} else if (selected == "Problem List") {
					Intent screen = new Intent(getApplicationContext(), MyProblemList.class);
					startActivity(screen);
					slide_me.close();
				} else if (selected == "Create Change") {
					Intent i = new Intent(getApplicationContext(), ChangeManagementCreate.class);
					startActivity(i);
					slide_me.close();
				} else if (selected == "Change List") {
					Intent screen = new Intent(getApplicationContext(), MyChangeList.class);
					startActivity(screen);
					slide_me.close();
				} else if (selected == "Create Release") {
					Intent i = new Intent(getApplicationContext(), ReleaseCreate.class);
					startActivity(i);
					slide_me.close();
				} else if (selected == "Release List") {
					Intent screen = new Intent(getApplicationContext(), MyReleaseList.class);
					startActivity(screen);
					slide_me.close();
				} else if (selected == "Knowledge") {
					Intent screen = new Intent(getApplicationContext(), Knowledge.class);
					startActivity(screen);
					slide_me.close();
				}

				return false;
			}
		});

		gestureDetector = new GestureDetector(new SwipeGestureDetector());

	};

	/**
	 * Installs the custom action bar on an opaque white background with the title "Create
	 * Incident". It runs before sideMenuClass, but the drawer button reads slide_me only when
	 * clicked, and by then onCreate has set it.
	 */
	private void customActionBar() {
		ActionBar abar = getActionBar();
		abar.setCustomView(R.layout.custom_toi);
		abar.setBackgroundDrawable(new ColorDrawable(Color.argb(255, 255, 255, 255)));
		abar.setDisplayShowHomeEnabled(false);
		abar.setDisplayShowTitleEnabled(false);
		abar.setDisplayShowCustomEnabled(true);

		title = (TextView) findViewById(R.id.textViewTitle);
		title.setText("Create Incident");
		btn_drawer = (Button) findViewById(R.id.btn_drawer);

		btn_drawer.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				slide_me.toggleLeftDrawer();
				final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				// Hides the keyboard for both text fields, so it is closed while the drawer is
				// open.
				imm.hideSoftInputFromWindow(edt_IncidentSummary.getWindowToken(), InputMethodManager.RESULT_UNCHANGED_SHOWN);
				imm.hideSoftInputFromWindow(edt_IncidentDescription.getWindowToken(), InputMethodManager.RESULT_UNCHANGED_SHOWN);
			}
		});

	}

	/**
	 * Shows a GPS prompt. The btnDialogOk button only closes it. The btnDialogSurvey button opens
	 * the system location settings and then closes it.
	 */
	private void showGPSDisabledAlertToUser() {
		dialog_att = new Dialog(IncidentCreate.this);
		dialog_att.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog_att.setContentView(R.layout.custom_dialog_for_gps);

		TextView txtMessage = (TextView) dialog_att.findViewById(R.id.txtDialogIncidentId);
		txtMessage.setText("GPS is disabled in your device. Would you like to enable it?");

		Button dialogButtonOK = (Button) dialog_att.findViewById(R.id.btnDialogOk);
		Button dialogButtonCancel = (Button) dialog_att.findViewById(R.id.btnDialogSurvey);
		dialog_att.show();

		dialogButtonOK.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog_att.cancel();
			}
		});

		dialogButtonCancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				Intent callGPSSettingIntent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
				startActivity(callGPSSettingIntent);
				dialog_att.cancel();
			}
		});

	}

	// ---------------------------------Location----------------------------------------//

	public String GetAddress(final String param1, final String param2) {

		// Reverse-geocodes the two coordinate strings, which must parse as doubles or a
		// NumberFormatException leaves the method. Only the first result is used, and its address
		// lines are joined with no separator, so "12 Main St" and "Springfield" give "12 Main
		// StSpringfield". The result is both stored in Address and returned.
		Geocoder gcd = new Geocoder(this, Locale.ENGLISH);
		List<Address> addresses;
		try {
			addresses = gcd.getFromLocation(Double.parseDouble(param1), Double.parseDouble(param2), 1);
			if (addresses != null && !addresses.isEmpty()) {
				Address returnedAddress = addresses.get(0);
				StringBuilder strReturnedAddress = new StringBuilder("");

				for (int i = 0; i <= returnedAddress.getMaxAddressLineIndex(); i++) {
					strReturnedAddress.append(returnedAddress.getAddressLine(i)).append("");
				}
				Address = strReturnedAddress.toString();
			} else {
				Address = "No Address returned!";
			}
		} catch (IOException ex) {
			ex.printStackTrace();
			// A geocoder I/O failure is reported as text in Address instead of as an exception.
			Address = "Can't get Address!";
		}

		return Address;

	}

	private void dialogDisplayIncidentId() {
		dialog_att = new Dialog(IncidentCreate.this);
		dialog_att.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The incident number box cannot be dismissed by back or by outside taps, so one of its
		// two buttons has to be used.
		dialog_att.setCancelable(false);
		dialog_att.setContentView(R.layout.custom_dialog_incidentid_attachment);

		TextView txtMessage = (TextView) dialog_att.findViewById(R.id.txtDialogIncidentId);

		txtMessage.setText("Incident number \n" + strIncidentId + "\nis Created");

		Button dialogButtonOK = (Button) dialog_att.findViewById(R.id.btnDialogOk);
		Button dialogButtonCancel = (Button) dialog_att.findViewById(R.id.btnDialogCancel);

		dialogButtonOK.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(getApplicationContext(), SSDProducts.class);

				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

				startActivity(i);
				dialog_att.cancel();
			}

		});

		dialogButtonCancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Starting IncidentCreate with CLEAR_TOP replaces this instance. Its onCreate
				// resets the ids and the attachment, giving an empty form for the next incident.
				Intent i = new Intent(getApplicationContext(), IncidentCreate.class);

				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

				startActivity(i);
				dialog_att.cancel();
			}

		});

		dialog_att.show();

	}

	/**
	 * Lets the user choose the image source. Both buttons first drop any current attachment, then
	 * set the request codes that onActivityResult tests.
	 */
	public void DialogAlertAttach() {
		dialog = new Dialog(IncidentCreate.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.alert_dialog_attach);

		Button btnCamera = (Button) dialog.findViewById(R.id.btnCamera);
		btnCamera.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					mBitmap = null;
					convertBase64String = null;
					captureImagePath = null;
					REQUEST_CAMERA = 1;
					SELECT_FILE = 0;
					Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					// The camera writes to this fixed name in the app's pictures folder, so each
					// capture replaces the previous one. The FileProvider authority has to match
					// the provider declared for the app, or getUriForFile throws and the toast
					// shows the error.
					File f = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "SMART.jpg");

					intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getApplication(), "com.tellevia.android", f));
					intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
					startActivityForResult(intent, REQUEST_CAMERA);

				} catch (Exception e) {
					Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_LONG).show();
				}
				dialog.dismiss();
			}
		});

		Button btnGallery = (Button) dialog.findViewById(R.id.btnGallery);
		btnGallery.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mBitmap = null;
				convertBase64String = null;
				captureImagePath = null;
				REQUEST_CAMERA = 0;
				SELECT_FILE = 1;
				// ACTION_PICK on the external images collection returns a content Uri, which
				// onActivityResult turns into a file path.
				Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				intent.setType("image/*");
				startActivityForResult(Intent.createChooser(intent, "Select File"), SELECT_FILE);

				dialog.cancel();
			}
		});

		dialog.show();
	}

	private ImageView showImg = null;
	/**
	 * imageName is sent as "file_name". imageName1 keeps the camera file's name with ".jpg" added.
	 */
	private Object imageName = null;
	private Object imageName1 = null;
	Object data = "Select Process";
	Bitmap mBitmap;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// In the camera branch the loop looks for SMART.jpg in the pictures folder. If the file is
		// absent, f stays the folder itself, decoding fails, and the catch below handles it.
		if (requestCode == REQUEST_CAMERA) {
			if (resultCode == Activity.RESULT_OK) {
				File f = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES).toString());
				for (File temp : f.listFiles()) {
					if (temp.getName().equals("SMART.jpg")) {
						f = temp;
						break;
					}
				}

				captureImagePath = f.toString();
				try {
					BitmapFactory.Options options = new BitmapFactory.Options();
					// inSampleSize 4 decodes a quarter of the width and a quarter of the height,
					// so a 4000x3000 photo becomes 1000x750.
					options.inSampleSize = 4;
					mBitmap = BitmapFactory.decodeFile(f.getAbsolutePath(), options);

					ExifInterface exif = null;
					try {
						exif = new ExifInterface(f.getAbsolutePath());
					} catch (IOException e) {
						// An EXIF read failure becomes a RuntimeException. The outer catch turns
						// it into a dropped attachment and a toast.
						throw new RuntimeException(e);
					}
					// The EXIF orientation tag selects a turn of 90, 180 or 270 degrees. Any other
					// value leaves the matrix as identity and the copy unrotated.
					int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);

					Matrix matrix = new Matrix();

					switch (orientation) {
					case ExifInterface.ORIENTATION_ROTATE_180:
						matrix.setRotate(180);
						break;
					case ExifInterface.ORIENTATION_ROTATE_90:
						matrix.setRotate(90);
						break;
					case ExifInterface.ORIENTATION_ROTATE_270:
						matrix.setRotate(270);
						break;
					}
					Bitmap rotatedBitmap = Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(), mBitmap.getHeight(),
							matrix, true);

					ByteArrayOutputStream baos = new ByteArrayOutputStream();

					// The rotated copy is re-encoded as JPEG at quality 90, and its bytes become
					// the Base64 upload. Base64.DEFAULT inserts line breaks into the output.
					rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 90, baos);

					byte[] b = baos.toByteArray();
					convertBase64String = android.util.Base64.encodeToString(b, android.util.Base64.DEFAULT);
					Log.v("Base64", "" + convertBase64String);

					showImg.setImageBitmap(rotatedBitmap);
					txtFilename.setText("Remove Image");

					Random rand = new Random();
					System.out.printf("%04d%n", rand.nextInt(10000));
					// This draw, in 0..9999, becomes the camera upload name in onClick, so 4821
					// gives "4821.jpg".
					int n = rand.nextInt(10000);
					fileName = n;

				} catch (Exception e) {
					// Clearing the path makes the send go out without an image.
					captureImagePath = null;
					e.printStackTrace();
					Toast.makeText(this, e.toString(), Toast.LENGTH_SHORT).show();

				}
			} else {
				Toast.makeText(this, "Picture was not taken", Toast.LENGTH_SHORT).show();

			}
		} else if (requestCode == SELECT_FILE) {
			if (resultCode == Activity.RESULT_OK) {
				try {
					Uri selectImage = data.getData();
					String[] filePath = { MediaStore.Images.Media.DATA };
					// managedQuery reads the file path from the DATA column of the picked item.
					// The cursor is managed by the activity.
					Cursor c = managedQuery(selectImage, filePath, null, null, null);
					int columnIndex = c.getColumnIndexOrThrow(filePath[0]);
					c.moveToFirst();
					captureImagePath = c.getString(columnIndex);
					Log.v("Image Path : ", "" + captureImagePath);
					// The first decode is at full size, and this is the bitmap the preview shows.
					mBitmap = BitmapFactory.decodeFile(captureImagePath);

					showImg.setImageBitmap(mBitmap);

					// Only images with both sides at least 1024 are shrunk: each pass raises
					// inSampleSize by one and decodes the file again. The decoder rounds the
					// sample down to a power of two, so 4000x3000 stays 2000x1500 at 2 and 3 and
					// ends at 1000x750 with 4. A 4000x800 image keeps full size.
					if (mBitmap.getWidth() >= 1024 && mBitmap.getHeight() >= 1024) {
						BitmapFactory.Options options = new BitmapFactory.Options();
						options.inSampleSize = 1;
						while (mBitmap.getWidth() >= 1024 && mBitmap.getHeight() >= 1024) {
							options.inSampleSize++;
							mBitmap = BitmapFactory.decodeFile(captureImagePath, options);
						}
						Log.d("Resize: ", "" + options.inSampleSize);
					}

					// Quality starts at 104, so the first pass uses 99, then 94, 89 and so on,
					// until the JPEG is under 409600 bytes. If quality 4 is still too big, the
					// next pass asks for -1, compress throws, and the outer catch drops the
					// attachment.
					int y = 104;
					int iFileSize = 409600;

					// Lower the JPEG quality until the image is smaller than 400 KB.
					while (iFileSize >= 409600) {
						ByteArrayOutputStream bout1 = new ByteArrayOutputStream();
						y = y - 5;
						Log.d("Quality: ", "" + y);
						mBitmap.compress(Bitmap.CompressFormat.JPEG, y, bout1);
						iFileSize = bout1.toByteArray().length;
						Log.d("Size: ", "" + iFileSize);
					}
					// The compressed copy goes to a fixed name in the cache folder, so each pick
					// overwrites the last one.
					String uploadPath = new File(getCacheDir(), "incident_upload.jpg").getAbsolutePath();
					try {
						// This writes the recompressed JPEG to a cache copy, so the picked file on
						// the device is left as it was. fileToBase64 then reads this copy, so the
						// upload is the compressed version.
						FileOutputStream out = new FileOutputStream(uploadPath);
						mBitmap.compress(Bitmap.CompressFormat.JPEG, y, out);
						out.flush();
						out.close();

					} catch (Exception e) {
						e.printStackTrace();
						Log.i("Error on saving file", "" + e);
					}

					try {
						// fileToBase64 stores the copy's Base64 in convertBase64String.
						// captureImagePath keeps the original path, so the upload name is the
						// picked file's own name.
						fileToBase64(uploadPath);
					} catch (IOException e) {
						e.printStackTrace();
					}

					System.out.println("Image Path : " + captureImagePath);
					txtFilename.setText("Remove Image");
				} catch (Exception e) {
					captureImagePath = null;
				}

			}
		} else {
			// Any other request code reports that no picture was taken. A cancelled gallery pick
			// shows nothing.
			Toast.makeText(this, "Picture was not taken", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Returns a copy turned to match the EXIF orientation of imagePath. When the tag is normal,
	 * missing or a flip, it returns the same bitmap.
	 */
	private static Bitmap rotateImageIfRequired(Bitmap bitmap, String imagePath) throws IOException {

		ExifInterface exif = new ExifInterface(imagePath.toString());
		int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

		switch (orientation) {
		case ExifInterface.ORIENTATION_ROTATE_90:
			return rotateImage(bitmap, 90);
		case ExifInterface.ORIENTATION_ROTATE_180:
			return rotateImage(bitmap, 180);
		case ExifInterface.ORIENTATION_ROTATE_270:
			return rotateImage(bitmap, 270);
		default:
			return bitmap;
		}
	}

	/**
	 * Rotates into a new bitmap and recycles the input, so callers must drop their reference to
	 * bitmap after the call.
	 */
	private static Bitmap rotateImage(Bitmap bitmap, int degree) {
		Matrix matrix = new Matrix();
		matrix.postRotate(degree);
		Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		bitmap.recycle();
		return rotatedBitmap;
	}

	/**
	 * Scales the image to 1000x1000 without keeping its aspect ratio and saves that copy to the
	 * MediaStore. The returned Uri string is stored as captureImagePath.
	 */
	public Uri getImageUri(Context inContext, Bitmap inImage) {
		Bitmap OutImage = Bitmap.createScaledBitmap(inImage, 1000, 1000, true);
		captureImagePath = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), OutImage, "Title", null);

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// The same scaled copy is written as PNG, and Base64.encodeBytes of those bytes goes into
		// convertBase64String.
		OutImage.compress(Bitmap.CompressFormat.PNG, 100, baos);
		byte[] b = baos.toByteArray();
		convertBase64String = Base64.encodeBytes(b);
		Log.v("Image Path : ", "" + convertBase64String);

		Log.d("path", "" + captureImagePath);

		return Uri.parse(captureImagePath);
	}

	/**
	 * Resolves a content Uri to a file path through the DATA column of the first row.
	 * getColumnIndex gives -1 when the provider has no such column.
	 */
	public String getRealPathFromURI(Uri uri) {
		Cursor cursor = getContentResolver().query(uri, null, null, null, null);
		cursor.moveToFirst();
		int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
		Log.d("filepath", "" + Integer.toString(idx));
		return cursor.getString(idx);
	}

	/**
	 * Reads the whole file, keeps its Base64 text in the static convertBase64String for the create
	 * request, and returns the same encoding.
	 */
	public static String fileToBase64(final String filePath) throws IOException {
		final byte[] bytes = fileToByteArray(filePath);
		convertBase64String = Base64.encodeBytes(bytes);
		Log.d("Base64", "" + convertBase64String);
		System.out.print(convertBase64String);
		return Base64.encodeBytes(bytes);

	}

	/**
	 * Sizes the buffer from file.length() cast to int and reads into it. A missing file raises
	 * FileNotFoundException, which is an IOException.
	 */
	public static byte[] fileToByteArray(final String filePath) throws IOException {
		File file = new File(filePath);
		byte[] bytes = new byte[(int) file.length()];
		FileInputStream fis = new FileInputStream(file);
		fis.read(bytes);
		fis.close();
		return bytes;
	}

	// Call on Onclick Events.
	@Override
	public void onClick(View v) {

		strSummary = edt_IncidentSummary.getText().toString().trim();
		strDescription = edt_IncidentDescription.getText().toString().trim();

		if (v.getId() == R.id.btnCreateIncidentSend) {

			strSummary = edt_IncidentSummary.getText().toString();
			strDescription = edt_IncidentDescription.getText().toString();

			// The first failing check wins, in form order: team, category, type, item, then
			// summary. Each id is "0" while its placeholder row is selected, so a form with a team
			// but no category shows only "Select Category".
			if (strServicingTeam.equals("0")) {
				Toast.makeText(getApplicationContext(), "Select Servicing Team", Toast.LENGTH_LONG).show();

			} else if (strCategory.equals("0")) {
				Toast.makeText(getApplicationContext(), "Select Category", Toast.LENGTH_LONG).show();

			} else if (strServiceType.equals("0")) {
				Toast.makeText(getApplicationContext(), "Select Service Type", Toast.LENGTH_LONG).show();

			} else if (strServiceItem.equals("0")) {
				Toast.makeText(getApplicationContext(), "Select Service Item", Toast.LENGTH_LONG).show();

			} else if (strSummary.length() <= 0) {
				Toast.makeText(getApplicationContext(), "Enter Summary", Toast.LENGTH_LONG).show();

			} else if (strSummary.length() > 0 && !strServicingTeam.equals("0") && !strCategory.equals("0")
					&& !strServiceType.equals("0") && !strServiceItem.equals("0")) {

				try {

					if (captureImagePath != null) {
						ImageAttachment = 1;

						// Splitting on "/" leaves the file name last, so
						// "/storage/emulated/0/Pictures/IMG_1.jpg" gives "IMG_1.jpg".
						StringTokenizer str_token = new StringTokenizer(captureImagePath.trim(), "/");
						save_Path.clear();
						while (str_token.hasMoreElements()) {
							String firstPath = str_token.nextElement().toString();
							save_Path.add(firstPath);
						}
						imageName = getSave_Path().get(save_Path.size() - 1);
						Log.d("ImageName", "" + getSave_Path().get(save_Path.size() - 1));

						// SELECT_FILE is 0 after the camera button. The camera file's name then
						// moves to imageName1 as "SMART.jpg.jpg", and the upload name becomes the
						// random number, such as "4821.jpg".
						if(SELECT_FILE==0){
							imageName1=imageName+".jpg";
							imageName=null;
							imageName=fileName+".jpg";
						}

						new CreateIncidentHttpTask().execute();
					} else {
						ImageAttachment = 0;
						new CreateIncidentHttpTask().execute();
					}

				} catch (Exception e) {
					Toast.makeText(getApplicationContext(), "" + e.toString(), Toast.LENGTH_LONG).show();
				}

			}

		} else if (v.getId() == R.id.llAttachImage) {

			// The attach area toggles. With an image attached, it drops the image and restores the
			// placeholder picture. Otherwise it opens the source chooser.
			txtFilename.setText("Attach Image");

			if (captureImagePath != null) {
				txtFilename.setText("Attach Image");

				mBitmap = null;
				convertBase64String = null;
				captureImagePath = null;
				showImg.setImageResource(R.drawable.img_camera_gallery);

			} else {

				DialogAlertAttach();
			}

		}

	}

	/**
	 * Asks before logging out. OK only starts Login with CLEAR_TOP and NEW_TASK, and no preference
	 * is changed here.
	 */
	private void AlertDialogForLogOut() {
		dialog_att = new Dialog(IncidentCreate.this);
		dialog_att.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog_att.setContentView(R.layout.custom_dialog_for_logout);
		dialog_att.setCancelable(false);

		TextView txtMessage = (TextView) dialog_att.findViewById(R.id.txtDialogIncidentId);
		txtMessage.setText("Do you want to Logout ?");

		Button dialogButtonOK = (Button) dialog_att.findViewById(R.id.btnDialogOk);
		Button dialogButtonCancel = (Button) dialog_att.findViewById(R.id.btnDialogCancel);

		dialogButtonOK.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog_att.cancel();
				Intent i = new Intent(getApplicationContext(), Login.class);

				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

				startActivity(i);

			}

		});

		dialogButtonCancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog_att.cancel();
			}

		});

		dialog_att.show();

	}

	// ---------------------------swipe gestures----------------------------------------//
	private GestureDetector gestureDetector;

	/**
	 * Turns horizontal flings into drawer toggles. A fling that drifts more than 100 px vertically
	 * is ignored. Because the minimum distance is 0, any horizontal travel faster than 300 px per
	 * second counts.
	 */
	private class SwipeGestureDetector extends SimpleOnGestureListener {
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

				// Left swipe
				if (-diff > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
					// Both directions call toggleLeftDrawer, so a swipe opens a closed drawer and
					// closes an open one.
					IncidentCreate.this.onLeftSwipe();
				}
				// Right swipe
				else if (diff > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
					IncidentCreate.this.onRightSwipe();
				}
			} catch (Exception e) {
				Log.i("YourActivity", "Error on gestures");
			}
			// Returning false reports the fling as not consumed. The catch also covers a null
			// start event.
			return false;
		}
	}

	/**
	 * The detector sees each touch that no child view handled. gestureDetector is set by the
	 * drawer builder during onCreate.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (gestureDetector.onTouchEvent(event)) {
			return true;
		}
		return super.onTouchEvent(event);
	}

	private void onLeftSwipe() {
		slide_me.toggleLeftDrawer();
	}

	private void onRightSwipe() {
		slide_me.toggleLeftDrawer();
	}

	/**
	 * Sorts by description with String.compareTo, which is case-sensitive. The placeholder row is
	 * sorted with the rest, so it stays first only if its text sorts first.
	 */
	void sortCommonIncidentList() {
		Collections.sort(createIncidentCommon, new Comparator<IncidentsGetCommon>() {
			@Override
			public int compare(IncidentsGetCommon p1, IncidentsGetCommon p2) {
				return p1.getIncident_Common_Description().compareTo(p2.getIncident_Common_Description());
			}
		});
	}

	// -----------------------------------web service----------------------------------------//

	public String htmlToStringFilter(String html) {

		// This strips tags and decodes entities: "<p>A &amp; B</p>" becomes "A & B" followed by
		// line breaks.
		String parsedHtml = Html.fromHtml(html).toString();
		return parsedHtml;

	}

	/**
	 * Sends the filled form in one PhoneAppsCreateIncident call and shows the returned incident
	 * number.
	 */
	public class CreateIncidentHttpTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {

			createIncidentDetails.clear();
			strIncidentId = "";
			// The loading box cannot be cancelled, so it covers the form until onPostExecute
			// closes it.
			dialog_loading = new Dialog(IncidentCreate.this);
			dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog_loading.setContentView(R.layout.processing_alert_box);
			dialog_loading.show();
			dialog_loading.setCancelable(false);
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {

				// Every value is read from the activity when the background thread runs, in this
				// order: userid, summary, description, service, urgency, business_impact,
				// longitude, latitude, address, pic, fdata, file_name.
				SoapObject request = new SoapObject(NAMESPACE, OPERATION_NAME);

				PropertyInfo userType = new PropertyInfo();
				userType.setName("userid");
				userType.setValue(strUserType);
				userType.setType(String.class);
				request.addProperty(userType);

				PropertyInfo summary = new PropertyInfo();
				summary.setName("summary");
				summary.setValue(strSummary);
				summary.setType(String.class);
				request.addProperty(summary);

				PropertyInfo description = new PropertyInfo();
				description.setName("description");
				description.setValue(strDescription);
				description.setType(String.class);
				request.addProperty(description);

				PropertyInfo service = new PropertyInfo();
				service.setName("service");
				service.setValue(strServiceItem);
				service.setType(String.class);
				request.addProperty(service);

				PropertyInfo urgency = new PropertyInfo();
				urgency.setName("urgency");
				urgency.setValue(1);
				urgency.setType(Integer.class);
				request.addProperty(urgency);

				PropertyInfo business_impact = new PropertyInfo();
				business_impact.setName("business_impact");
				business_impact.setValue(1);
				business_impact.setType(Integer.class);
				request.addProperty(business_impact);

				PropertyInfo longi = new PropertyInfo();
				longi.setName("longitude");
				longi.setValue(longitude);
				longi.setType(String.class);
				request.addProperty(longi);

				PropertyInfo lati = new PropertyInfo();
				lati.setName("latitude");
				lati.setValue(lalitude);
				lati.setType(String.class);
				request.addProperty(lati);

				PropertyInfo address = new PropertyInfo();
				address.setName("address");
				address.setValue(Address);
				address.setType(String.class);
				request.addProperty(address);

				PropertyInfo imageData = new PropertyInfo();
				imageData.setName("pic");
				imageData.setValue(ImageAttachment);
				imageData.setType(Integer.class);
				request.addProperty(imageData);

				PropertyInfo base64 = new PropertyInfo();
				base64.setName("fdata");
				// fdata and file_name are null when nothing is attached, and pic is then 0.
				base64.setValue(convertBase64String);
				base64.setType(String.class);
				request.addProperty(base64);

				PropertyInfo image_name = new PropertyInfo();

				image_name.setName("file_name");
				image_name.setValue(imageName);
				image_name.setType(String.class);
				request.addProperty(image_name);

				Log.i("All Soap----!", "" + request);

				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				// dotNet makes ksoap2 write the request in the form that ASP.NET web services
				// expect.
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);
				HttpTransportSE httpTransport = new HttpTransportSE(SOAP_ADDRESS);
				try {
					httpTransport.call(SOAP_ACTION, envelope);
					// The response's string form is XML text, which the SAX handler turns into
					// result objects.
					Object sa = envelope.getResponse();
					Log.v("RESPONSE Incident Create:", "" + sa.toString());

					SAXParserFactory spf = SAXParserFactory.newInstance();
					SAXParser sp = spf.newSAXParser();
					XMLReader xr = sp.getXMLReader();

					HanldlerCreateIncident_Insert myHandlerCreateIncident_Insert = new HanldlerCreateIncident_Insert();
					xr.setContentHandler(myHandlerCreateIncident_Insert);

					ByteArrayInputStream str = new ByteArrayInputStream(sa.toString().getBytes());
					xr.parse(new InputSource(str));

					createIncidentDetails = myHandlerCreateIncident_Insert.getIncidentCreateDetails();

					Log.w("RESPONSE SUCCESS:", "SUCCESS.............!");

					// An empty result makes get(0) throw. The inner catch only logs it, so
					// strIncidentId keeps the empty value set in onPreExecute.
					create_IncidentInsertDetails = createIncidentDetails.get(0);
					strIncidentId = create_IncidentInsertDetails.getIncident_id();

				} catch (Exception e) {
					Log.v("Error:", "" + e.toString());
				}
			}

			catch (Exception e) {
				e.printStackTrace();
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			dialog_loading.cancel();
			try {

				Log.v("New Incident ID:", "" + strIncidentId);
				// A created incident is recognised by an id that starts with a digit. "10234"
				// shows the dialog, while "" or a message text shows the toast. strIncidentId is
				// reset in onPreExecute and set only from a parsed response, so after a failed
				// call this test sees "".
				if (strIncidentId.trim().startsWith("0") || (strIncidentId.trim().startsWith("1"))
						|| (strIncidentId.trim().startsWith("2")) || (strIncidentId.trim().startsWith("3"))
						|| (strIncidentId.trim().startsWith("4")) || (strIncidentId.trim().startsWith("5"))
						|| (strIncidentId.trim().startsWith("6")) || (strIncidentId.trim().startsWith("7"))
						|| (strIncidentId.trim().startsWith("8")) || (strIncidentId.trim().startsWith("9"))) {

					dialogDisplayIncidentId();

					// The id is saved under NEW_INCIDENT_ID_SAVE only on this path. commit writes
					// it synchronously.
					sp_NewIncidentId = getSharedPreferences("NEW_INCIDENT_ID", Context.MODE_PRIVATE);
					SharedPreferences.Editor editor_user = sp_NewIncidentId.edit();
					editor_user.putString("NEW_INCIDENT_ID_SAVE", strIncidentId);
					editor_user.commit();

				} else {
					Toast.makeText(getApplicationContext(), "Incident ID is not created.", Toast.LENGTH_LONG).show();
				}

			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(getApplicationContext(), "" + e.toString(), Toast.LENGTH_LONG).show();
			}

			Log.v("on post execute", "post execute+++");
		}

	}

	/**
	 * Fetches the template of the chosen common incident and puts its team, category, service
	 * type, service item, summary and description into the form.
	 */
	public class GetTemplateInfoHttpTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			dialog_loading = new Dialog(IncidentCreate.this);
			dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog_loading.setContentView(R.layout.processing_alert_box);
			dialog_loading.show();
			dialog_loading.setCancelable(false);

		}

		@Override
		protected Void doInBackground(Void... params) {
			try {

				SoapObject request = new SoapObject(NAMESPACE, OPERATION_TEMPLATE);

				PropertyInfo mode = new PropertyInfo();
				mode.setName("TemplateID");
				// strCommonIncident is the id chosen in the common spinner. The listener starts
				// this task only for ids other than "0".
				mode.setValue(strCommonIncident);
				mode.setType(Integer.class);
				request.addProperty(mode);

				Log.v("SOAP Object-----------!", "" + request);

				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);
				HttpTransportSE httpTransport = new HttpTransportSE(SOAP_ADDRESS);
				try {
					httpTransport.call(SOAP_ACTION_TEMPLATE, envelope);
					Object sa = envelope.getResponse();
					Log.v("RESPONSE GET Templates:", "" + sa.toString());

					SAXParserFactory spf = SAXParserFactory.newInstance();
					SAXParser sp = spf.newSAXParser();
					XMLReader xr = sp.getXMLReader();

					HanldlerCreateCommonIncidents myHandler = new HanldlerCreateCommonIncidents();
					xr.setContentHandler(myHandler);

					ByteArrayInputStream str = new ByteArrayInputStream(sa.toString().getBytes());
					xr.parse(new InputSource(str));

					// On failure, the list stays as the listener left it, cleared, so
					// onPostExecute changes nothing.
					incidentTemplateInfo = myHandler.getIncidentTemplatesInfo();

				} catch (Exception e) {
					Log.v("Error:", "" + e.toString());
				}
			}

			catch (Exception e) {
				// Failures caught at this outer level are not logged.
				try {
					e.setStackTrace(null);
				} catch (Exception e2) {

				}
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			dialog_loading.cancel();
			try {

				// Only the first template row is used. An empty result leaves the form unchanged,
				// and TempFlags stays "TemplatesInfo".
				if (incidentTemplateInfo.size() > 0) {
					CreateCommonIncidentTemplateInfo template_info = incidentTemplateInfo.get(0);

					TempServicingTeamID = template_info.getRes_servicing_team_id().toString();
					TempServicingTeam = template_info.getRes_servicing_team_dec().toString();
					TempCategoryID = template_info.getRes_category_id().toString();
					TempCategory = template_info.getRes_category_dec().toString();
					TempServiceTypeID = template_info.getRes_service_type_id().toString();
					TempServiceType = template_info.getRes_service_type_dec().toString();
					TempServiceItemID = template_info.getRes_service_item_id().toString();
					TempServiceItem = template_info.getRes_service_item_dec().toString();
					TempSummary = template_info.getRes_summary().toString();
					TempDescription = template_info.getRes_details().toString();
					TempKnowledgeID = template_info.getRes_knowledge_article().toString();

					IncidentsGetServicingTeam temp_servicing_team = new IncidentsGetServicingTeam(
							TempServicingTeamID, TempServicingTeam);
					// The template team goes to index 0 so that the spinner, reset to row 0 by its
					// new adapter, shows it. After the loop, positionTeam is the last index
					// holding that id. When the server list also has the team, that later copy is
					// removed and the team appears once. When only index 0 matches, it is kept.
					Incident_GetServicingTeam.add(0, temp_servicing_team);

					for (IncidentsGetServicingTeam name : Incident_GetServicingTeam) {

						if (name.getIncident_Servicing_id().equals(TempServicingTeamID)) {
							int pos = Incident_GetServicingTeam.indexOf(name);

							positionTeam = pos;

						}

					}

					if (!TempServicingTeamID.equalsIgnoreCase("NULL") && positionTeam > 0) {
						Incident_GetServicingTeam.remove(positionTeam);

					}

					// For example, a server list [0 Select, 5, 9] with template team 9 becomes [9,
					// 0, 5, 9]. positionTeam is 3, so the later 9 is removed, giving [9, 0, 5].
					// This loop then finds the placeholder at index 1, and the removal below
					// leaves [9, 5], with no Select row while the template is shown.
					for (IncidentsGetServicingTeam name : Incident_GetServicingTeam) {

						if (name.getIncident_Servicing_id().equals("0")) {
							int pos = Incident_GetServicingTeam.indexOf(name);
							positionSelect = pos;
							SelectFlags="Hide";

						}

					}
					
					if(SelectFlags.equalsIgnoreCase("Hide")){
						
						Incident_GetServicingTeam.remove(positionSelect);
						SelectFlags="Show";
					}

					MyAdapterGetServicingTeam adapter_servicing_team = new MyAdapterGetServicingTeam(
							Incident_GetServicingTeam);
					adapter_servicing_team.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					spinner_ServicingTeam.setAdapter(adapter_servicing_team);

					// The three lower spinners get one-row lists holding only the template's
					// values. Other choices appear only after template mode ends through the team
					// spinner and the lists reload.
					Incident_GetCategory.clear();
					IncidentsGetCategory temp_category = new IncidentsGetCategory(TempCategoryID, TempCategory);
					Incident_GetCategory.add(0, temp_category);
					MyAdapterGetCategory adapter_get_category = new MyAdapterGetCategory(Incident_GetCategory);
					adapter_get_category.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					spinner_Category.setAdapter(adapter_get_category);

					Incident_GetServiceType.clear();
					IncidentsGetServiceType temp_service_type = new IncidentsGetServiceType(TempServiceTypeID,
							TempServiceType);
					Incident_GetServiceType.add(0, temp_service_type);
					MyAdapterGetServiceType adapter_service_type = new MyAdapterGetServiceType(Incident_GetServiceType);
					adapter_service_type.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					spinner_ServicesType.setAdapter(adapter_service_type);

					inc_GetServices.clear();
					IncidentsGetServices incidents_services = new IncidentsGetServices(TempServiceItemID, TempServiceItem, "", TempKnowledgeID);
					inc_GetServices.add(0, incidents_services);
					MyAdapterServiceItem adapter_service_item = new MyAdapterServiceItem(
							inc_GetServices);
					adapter_service_item.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					spinner_ServicesItem.setAdapter(adapter_service_item);
					
					// The summary is used as received. The description may hold HTML, so it is
					// reduced to plain text.
					edt_IncidentSummary.setText(TempSummary);
					edt_IncidentDescription.setText(htmlToStringFilter(TempDescription));

				}

			} catch (Exception e) {
				Toast.makeText(getApplicationContext(), "No data found." + e.toString(), Toast.LENGTH_SHORT).show();
			}

			Log.v("on post execute", "post execute+++");
		}

	}

	/**
	 * Loads the common incident list for the employee and puts a "Select Common Incidents" row
	 * with id "0" in front. This call shows no loading box.
	 */
	public class GetCommonIncidentsHttpTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {

		}

		@Override
		protected Void doInBackground(Void... params) {
			try {

				SoapObject request = new SoapObject(NAMESPACE, OPERATION_COMMON);

				PropertyInfo mode = new PropertyInfo();
				mode.setName("Mode");
				mode.setValue("1");
				mode.setType(String.class);
				request.addProperty(mode);

				PropertyInfo module = new PropertyInfo();
				module.setName("Module");
				module.setValue("INCIDENT");
				module.setType(String.class);
				request.addProperty(module);

				PropertyInfo emp_code = new PropertyInfo();
				emp_code.setName("EmpCode");
				emp_code.setValue(Affected_Emp_Code);
				emp_code.setType(Integer.class);
				request.addProperty(emp_code);

				Log.v("SOAP Object-----------!", "" + request);

				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);
				HttpTransportSE httpTransport = new HttpTransportSE(SOAP_ADDRESS);
				try {
					httpTransport.call(SOAP_ACTION_COMMON, envelope);
					Object sa = envelope.getResponse();
					Log.v("RESPONSE GET COMMON:", "" + sa.toString());

					SAXParserFactory spf = SAXParserFactory.newInstance();
					SAXParser sp = spf.newSAXParser();
					XMLReader xr = sp.getXMLReader();
					HanldlerIncidentGetCommon myHandler = new HanldlerIncidentGetCommon();

					xr.setContentHandler(myHandler);
					ByteArrayInputStream str = new ByteArrayInputStream(sa.toString().getBytes());
					xr.parse(new InputSource(str));

					// If the call or the parse fails, the list stays as it was cleared before the
					// task, and the spinner gets an empty adapter.
					createIncidentCommon = myHandler.getIncidents_Common();
					IncidentsGetCommon incidents_Common = new IncidentsGetCommon("0", "Select Common Incidents");
					createIncidentCommon.add(0, incidents_Common);

					for (int a = 0; a < createIncidentCommon.size(); a++) {
						Log.d("this is my array", "arr: " + a + " "
								+ createIncidentCommon.get(a).getIncident_Common_Description() + "\n");
					}

					Log.w("RESPONSE SUCCESS URGENCY:", "SUCCESS.............!");

				} catch (Exception e) {
					Log.v("Error:", "" + e.toString());
				}
			}

			catch (Exception e) {
				try {
					e.setStackTrace(null);
				} catch (Exception e2) {

				}
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			try {

				// When the list has rows, attaching the adapter reports row 0. The listener
				// ignores it because its id is "0".
				MyAdapterGetIncidentCommon adapter_incident_common = new MyAdapterGetIncidentCommon(
						createIncidentCommon);
				adapter_incident_common.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				spinner_Common.setAdapter(adapter_incident_common);

			} catch (Exception e) {
				Toast.makeText(getApplicationContext(), "No data found." + e.toString(), Toast.LENGTH_SHORT).show();
			}

			Log.v("on post execute", "post execute+++");
		}

	}

	/**
	 * Loads categories for strServicingTeam as read at run time and puts a "Select Category" row
	 * first. The adapter set in onPostExecute restarts the chain below it.
	 */
	public class GetCategoriesHttpTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			dialog_loading = new Dialog(IncidentCreate.this);
			dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog_loading.setContentView(R.layout.processing_alert_box);
			dialog_loading.show();
			dialog_loading.setCancelable(false);
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {

				SoapObject request = new SoapObject(NAMESPACE, OPERATION_NAME_CATEGORY);

				PropertyInfo emp_code = new PropertyInfo();
				emp_code.setName("empcode");
				emp_code.setValue(Affected_Emp_Code);
				emp_code.setType(String.class);
				request.addProperty(emp_code);

				PropertyInfo servicing_team = new PropertyInfo();
				servicing_team.setName("servicing_team");
				servicing_team.setValue(strServicingTeam);
				servicing_team.setType(Integer.class);
				request.addProperty(servicing_team);

				PropertyInfo order_type = new PropertyInfo();
				order_type.setName("order_type");
				order_type.setValue(1);
				order_type.setType(Integer.class);
				request.addProperty(order_type);

				Log.v("SOAP Object-----------!", "" + request);

				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);
				HttpTransportSE httpTransport = new HttpTransportSE(SOAP_ADDRESS);
				try {
					httpTransport.call(SOAP_ACTION_CATEGORY, envelope);
					Object sa = envelope.getResponse();
					Log.v("RESPONSE GET CATEGORY:", "" + sa.toString());

					SAXParserFactory spf = SAXParserFactory.newInstance();
					SAXParser sp = spf.newSAXParser();
					XMLReader xr = sp.getXMLReader();
					HanldlerIncidentGetCategory myHandler = new HanldlerIncidentGetCategory();

					xr.setContentHandler(myHandler);
					ByteArrayInputStream str = new ByteArrayInputStream(sa.toString().getBytes());
					xr.parse(new InputSource(str));

					// On failure, Incident_GetCategory stays the list the listener cleared, so the
					// spinner is left empty.
					Incident_GetCategory = myHandler.getIncidents_category();
					IncidentsGetCategory incidents_get_category = new IncidentsGetCategory("0", "Select Category");
					Incident_GetCategory.add(0, incidents_get_category);

					for (int a = 0; a < Incident_GetCategory.size(); a++) {
						Log.d("this is my array",
								"arr: " + a + " " + Incident_GetCategory.get(a).getIncident_Category() + "\n");
					}

					Log.w("RESPONSE SUCCESS URGENCY:", "SUCCESS.............!");

				} catch (Exception e) {
					Log.v("Error:", "" + e.toString());
				}
			}

			catch (Exception e) {
				try {
					e.setStackTrace(null);
				} catch (Exception e2) {

				}
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			dialog_loading.cancel();
			try {
				MyAdapterGetCategory adapter_get_category = new MyAdapterGetCategory(Incident_GetCategory);
				adapter_get_category.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				spinner_Category.setAdapter(adapter_get_category);

			} catch (Exception e) {
				Toast.makeText(getApplicationContext(), "No data found." + e.toString(), Toast.LENGTH_SHORT).show();
			}

			Log.v("on post execute", "post execute+++");
		}

	}

	/**
	 * Loads the servicing teams once per onCreate. Both team list fields are set from the
	 * handler's getter, and a "Select Servicing Team" row with id "0" is inserted first in
	 * Incident_GetServicingTeam.
	 */
	public class GetServicingTeamHttpTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			dialog_loading = new Dialog(IncidentCreate.this);
			dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog_loading.setContentView(R.layout.processing_alert_box);
			dialog_loading.show();
			dialog_loading.setCancelable(false);
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {

				SoapObject request = new SoapObject(NAMESPACE, OPERATION_NAME_SERVICING_TEAME);

				PropertyInfo emp_code = new PropertyInfo();
				emp_code.setName("empcode");
				emp_code.setValue(Affected_Emp_Code);
				emp_code.setType(Integer.class);
				request.addProperty(emp_code);

				PropertyInfo order_type = new PropertyInfo();
				order_type.setName("order_type");
				order_type.setValue(1);
				order_type.setType(Integer.class);
				request.addProperty(order_type);

				// order_type and symptom are sent as fixed values. Only empcode depends on the
				// session.
				PropertyInfo symptom = new PropertyInfo();
				symptom.setName("symptom");
				symptom.setValue("1");
				symptom.setType(String.class);
				request.addProperty(symptom);

				Log.v("SOAP Object-----------!", "" + request);

				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);
				HttpTransportSE httpTransport = new HttpTransportSE(SOAP_ADDRESS);
				try {
					httpTransport.call(SOAP_ACTION_SERVICING_TEAM, envelope);
					Object sa = envelope.getResponse();
					Log.v("RESPONSE GET SERVICING TEAMS:", "" + sa.toString());
					SAXParserFactory spf = SAXParserFactory.newInstance();
					SAXParser sp = spf.newSAXParser();
					XMLReader xr = sp.getXMLReader();
					HanldlerIncidentGetServicingTeam myHandler = new HanldlerIncidentGetServicingTeam();
					xr.setContentHandler(myHandler);

					ByteArrayInputStream str = new ByteArrayInputStream(sa.toString().getBytes());
					xr.parse(new InputSource(str));

					Incident_GetServicingTeam = myHandler.getIncidents_servicingteam();
					Incident_Filter_ServicingTeam = myHandler.getIncidents_servicingteam();

					IncidentsGetServicingTeam incidents_get_servicingteam = new IncidentsGetServicingTeam("0",
							"Select Servicing Team");
					Incident_GetServicingTeam.add(0, incidents_get_servicingteam);

					for (int a = 0; a < Incident_GetServicingTeam.size(); a++) {
						Log.d("this is my array", "arr: " + a + " "
								+ Incident_GetServicingTeam.get(a).getIncident_Servicing_Description() + "\n");
					}

					Log.w("RESPONSE SUCCESS SERVICES:", "SUCCESS.............!");

				} catch (Exception e) {
					Log.v("Error:", "" + e.toString());
				}
			}

			catch (Exception e) {

			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			dialog_loading.cancel();
			try {
				MyAdapterGetServicingTeam adapter_servicing_team = new MyAdapterGetServicingTeam(
						Incident_GetServicingTeam);
				adapter_servicing_team.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				spinner_ServicingTeam.setAdapter(adapter_servicing_team);

			} catch (Exception e) {
				Toast.makeText(getApplicationContext(), "No data found." + e.toString(), Toast.LENGTH_SHORT).show();
			}

			Log.v("on post execute", "post execute+++");

			super.onPostExecute(result);
		}

	}

	/**
	 * Loads service types for strCategory as read at run time and puts a "Select Service Type" row
	 * first.
	 */
	public class GetServiceTypeHttpTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			dialog_loading = new Dialog(IncidentCreate.this);
			dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog_loading.setContentView(R.layout.processing_alert_box);
			dialog_loading.show();
			dialog_loading.setCancelable(false);
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {

				SoapObject request = new SoapObject(NAMESPACE, OPERATION_NAME_SERVICES_TYPE);

				PropertyInfo emp_code = new PropertyInfo();
				emp_code.setName("empcode");
				emp_code.setValue(Affected_Emp_Code);
				emp_code.setType(Integer.class);
				request.addProperty(emp_code);

				PropertyInfo category = new PropertyInfo();
				category.setName("category");
				category.setValue(strCategory);
				category.setType(Integer.class);
				request.addProperty(category);

				PropertyInfo order_type = new PropertyInfo();
				order_type.setName("order_type");
				order_type.setValue(1);
				order_type.setType(Integer.class);
				request.addProperty(order_type);

				Log.v("SOAP Object-----------!", "" + request);

				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);
				HttpTransportSE httpTransport = new HttpTransportSE(SOAP_ADDRESS);
				try {
					httpTransport.call(SOAP_ACTION_SERVICES_TYPE, envelope);
					Object sa = envelope.getResponse();
					Log.v("RESPONSE GET SERVICE ITEMS:", "" + sa.toString());

					SAXParserFactory spf = SAXParserFactory.newInstance();
					SAXParser sp = spf.newSAXParser();
					XMLReader xr = sp.getXMLReader();
					HanldlerIncidentGetServiceType myHandler = new HanldlerIncidentGetServiceType();
					xr.setContentHandler(myHandler);

					ByteArrayInputStream str = new ByteArrayInputStream(sa.toString().getBytes());
					xr.parse(new InputSource(str));

					// On failure, the list stays as the category listener cleared it.
					Incident_GetServiceType = myHandler.getIncidents_servicetype();
					IncidentsGetServiceType incidents_get_service_type = new IncidentsGetServiceType("0",
							"Select Service Type");
					Incident_GetServiceType.add(0, incidents_get_service_type);

					for (int a = 0; a < Incident_GetServiceType.size(); a++) {
						Log.d("this is my array",
								"arr: " + a + " " + Incident_GetServiceType.get(a).getIncident_Service_Description()
										+ "\n");
					}

					Log.w("RESPONSE SUCCESS SERVICES:", "SUCCESS.............!");

				} catch (Exception e) {
					Log.v("Error:", "" + e.toString());
				}
			}

			catch (Exception e) {

			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			dialog_loading.cancel();
			try {
				MyAdapterGetServiceType adapter_service_type = new MyAdapterGetServiceType(Incident_GetServiceType);
				adapter_service_type.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				spinner_ServicesType.setAdapter(adapter_service_type);

			} catch (Exception e) {
				Toast.makeText(getApplicationContext(), "No data found." + e.toString(), Toast.LENGTH_SHORT).show();
			}

			Log.v("on post execute", "post execute+++");

			super.onPostExecute(result);
		}

	}

	// GetService ITEM
	public class GetServiceItemHttpTask extends AsyncTask<Void, Void, Void> {

		/**
		 * Starts the service item load for strServiceType, which uses the service request handler
		 * and puts a "Select Service Item" row first.
		 */
		@Override
		protected void onPreExecute() {

			dialog_loading = new Dialog(IncidentCreate.this);
			dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog_loading.setContentView(R.layout.processing_alert_box);
			dialog_loading.show();
			dialog_loading.setCancelable(false);
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {

				SoapObject request = new SoapObject(NAMESPACE, OPERATION_NAME_SERVICES_ITEM);

				PropertyInfo emp_code = new PropertyInfo();
				emp_code.setName("empcode");
				emp_code.setValue(Affected_Emp_Code);
				emp_code.setType(Integer.class);
				request.addProperty(emp_code);

				PropertyInfo type = new PropertyInfo();
				type.setName("type");
				type.setValue(strServiceType);
				type.setType(Integer.class);
				request.addProperty(type);

				PropertyInfo order_type = new PropertyInfo();
				order_type.setName("order_type");
				order_type.setValue(1);
				order_type.setType(Integer.class);
				request.addProperty(order_type);

				Log.v("SOAP-----------!", "" + request);

				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);
				HttpTransportSE httpTransport = new HttpTransportSE(SOAP_ADDRESS);
				try {
					httpTransport.call(SOAP_ACTION_SERVICES_ITEM, envelope);
					Object sa = envelope.getResponse();
					Log.v("RESPONSE GET SERVICE ITEMS:", "" + sa.toString());

					SAXParserFactory spf = SAXParserFactory.newInstance();
					SAXParser sp = spf.newSAXParser();
					XMLReader xr = sp.getXMLReader();
					HanldlerGetServices myHandler = new HanldlerGetServices();
					xr.setContentHandler(myHandler);

					ByteArrayInputStream str = new ByteArrayInputStream(sa.toString().getBytes());
					xr.parse(new InputSource(str));

					// On failure, inc_GetServices stays as the service type listener cleared it.
					inc_GetServices = myHandler.getInc_GetServices();
					IncidentsGetServices incidents_services = new IncidentsGetServices("0", "Select Service Item",
							"", "0");
					inc_GetServices.add(0, incidents_services);

					for (int a = 0; a < inc_GetServices.size(); a++) {
						Log.d("this is my array",
								"arr: " + a + " " + inc_GetServices.get(a).getIncident_services() + "\n");
					}

					Log.w("RESPONSE SUCCESS SERVICES:", "SUCCESS.............!");

				} catch (Exception e) {
					Log.v("Error:", "" + e.toString());
				}
			}

			catch (Exception e) {

			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			dialog_loading.cancel();
			try {
				MyAdapterServiceItem adapter_service_item = new MyAdapterServiceItem(inc_GetServices);
				adapter_service_item.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				spinner_ServicesItem.setAdapter(adapter_service_item);

			} catch (Exception e) {
				Toast.makeText(getApplicationContext(), "No data found." + e.toString(), Toast.LENGTH_SHORT).show();
			}

			Log.v("on post execute", "post execute+++");

			super.onPostExecute(result);
		}

	}

	/**
	 * A minimal SpinnerAdapter. The count comes from the list passed in, while getView reads the
	 * activity's createIncidentCommon field at the same position. The two agree because a new
	 * adapter is built right after each replacement of the field.
	 */
	private class MyAdapterGetIncidentCommon implements SpinnerAdapter {

		List<IncidentsGetCommon> data;

		public MyAdapterGetIncidentCommon(List<IncidentsGetCommon> data) {
			this.data = data;
		}

		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public Object getItem(int position) {
			return data.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Does nothing. Drop-down rows come from getView through getDropDownView.
		 */
		public void setDropDownViewResource(int resource) {
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// It is used to set our custom view.
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// A new row is inflated on every call, and convertView is not reused. Each call also
			// points txtViewtCommon at the row just built, so it holds the last row
			// rendered, not necessarily the selected one.
			convertView = inflater.inflate(R.layout.spinner_radio, null);

			txtViewtCommon = (TextView) convertView.findViewById(R.id.txtBusiness);

			IncidentsGetCommon current = createIncidentCommon.get(position);
			txtViewtCommon.setText(current.getIncident_Common_Description());

			return convertView;
		}

		@Override
		public View getDropDownView(int position, View convertView, ViewGroup parent) {
			return getView(position, convertView, parent);
		}

		@Override
		public int getItemViewType(int position) {
			return android.R.layout.simple_spinner_dropdown_item;
		}

		@Override
		public int getViewTypeCount() {
			return 1;
		}

		@Override
		public boolean hasStableIds() {
			return false;
		}

		/**
		 * Answers false even for an empty list.
		 */
		@Override
		public boolean isEmpty() {
			return false;
		}

		/**
		 * Observers are ignored, so the spinner is not told of list changes. This is why every
		 * list update sets a new adapter.
		 */
		@Override
		public void registerDataSetObserver(DataSetObserver observer) {
		}

		@Override
		public void unregisterDataSetObserver(DataSetObserver observer) {
		}
	}

	/**
	 * Follows the same pattern for categories, with getView reading Incident_GetCategory by
	 * position.
	 */
	private class MyAdapterGetCategory implements SpinnerAdapter {

		List<IncidentsGetCategory> data;

		public MyAdapterGetCategory(List<IncidentsGetCategory> data) {
			this.data = data;
		}

		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public Object getItem(int position) {
			return data.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		public void setDropDownViewResource(int resource) {
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// It is used to set our custom view.
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.spinner_radio, null);

			// txtViewtCategory ends up holding the last row drawn.
			txtViewtCategory = (TextView) convertView.findViewById(R.id.txtBusiness);

			IncidentsGetCategory get_category = Incident_GetCategory.get(position);
			txtViewtCategory.setText(get_category.getIncident_Category());

			return convertView;
		}

		@Override
		public View getDropDownView(int position, View convertView, ViewGroup parent) {
			return getView(position, convertView, parent);
		}

		@Override
		public int getItemViewType(int position) {
			return android.R.layout.simple_spinner_dropdown_item;
		}

		@Override
		public int getViewTypeCount() {
			return 1;
		}

		@Override
		public boolean hasStableIds() {
			return false;
		}

		@Override
		public boolean isEmpty() {
			return false;
		}

		@Override
		public void registerDataSetObserver(DataSetObserver observer) {
		}

		@Override
		public void unregisterDataSetObserver(DataSetObserver observer) {
		}
	}

	/**
	 * Follows the same pattern for service types, with getView reading Incident_GetServiceType by
	 * position.
	 */
	private class MyAdapterGetServiceType implements SpinnerAdapter {

		List<IncidentsGetServiceType> data;

		public MyAdapterGetServiceType(List<IncidentsGetServiceType> data) {
			this.data = data;
		}

		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public Object getItem(int position) {
			return data.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		public void setDropDownViewResource(int resource) {
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// It is used to set our custom view.
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.spinner_radio, null);

			// txtViewServiceType ends up holding the last row drawn.
			txtViewServiceType = (TextView) convertView.findViewById(R.id.txtBusiness);

			IncidentsGetServiceType incidents_service_type_get = Incident_GetServiceType.get(position);
			txtViewServiceType.setText(incidents_service_type_get.getIncident_Service_Description());

			return convertView;
		}

		@Override
		public View getDropDownView(int position, View convertView, ViewGroup parent) {
			return getView(position, convertView, parent);
		}

		@Override
		public int getItemViewType(int position) {
			return android.R.layout.simple_spinner_dropdown_item;
		}

		@Override
		public int getViewTypeCount() {
			return 1;
		}

		@Override
		public boolean hasStableIds() {
			return false;
		}

		@Override
		public boolean isEmpty() {
			return false;
		}

		@Override
		public void registerDataSetObserver(DataSetObserver observer) {
		}

		@Override
		public void unregisterDataSetObserver(DataSetObserver observer) {
		}
	}

	/**
	 * Follows the same pattern for service items, with getView reading inc_GetServices by
	 * position.
	 */
	private class MyAdapterServiceItem implements SpinnerAdapter {

		List<IncidentsGetServices> data;

		public MyAdapterServiceItem(List<IncidentsGetServices> data) {
			this.data = data;
		}

		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public Object getItem(int position) {
			return data.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		public void setDropDownViewResource(int resource) {
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// It is used to set our custom view.
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.spinner_radio, null);

			// txtViewServiceItem ends up holding the last row drawn.
			txtViewServiceItem = (TextView) convertView.findViewById(R.id.txtBusiness);

			IncidentsGetServices current = inc_GetServices.get(position);
			txtViewServiceItem.setText(current.getIncident_services());

			return convertView;
		}

		@Override
		public View getDropDownView(int position, View convertView, ViewGroup parent) {
			return getView(position, convertView, parent);
		}

		@Override
		public int getItemViewType(int position) {
			return android.R.layout.simple_spinner_dropdown_item;
		}

		@Override
		public int getViewTypeCount() {
			return 1;
		}

		@Override
		public boolean hasStableIds() {
			return false;
		}

		@Override
		public boolean isEmpty() {
			return false;
		}

		@Override
		public void registerDataSetObserver(DataSetObserver observer) {
		}

		@Override
		public void unregisterDataSetObserver(DataSetObserver observer) {
		}
	}

	/**
	 * Follows the same pattern for servicing teams, with getView reading Incident_GetServicingTeam
	 * by position, including the pruned list a template leaves.
	 */
	private class MyAdapterGetServicingTeam implements SpinnerAdapter {

		List<IncidentsGetServicingTeam> data;

		public MyAdapterGetServicingTeam(List<IncidentsGetServicingTeam> data) {
			this.data = data;
		}

		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public Object getItem(int position) {
			return data.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		public void setDropDownViewResource(int resource) {
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// It is used to set our custom view.
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.spinner_radio, null);

			// txtViewServicingTeam ends up holding the last row drawn.
			txtViewServicingTeam = (TextView) convertView.findViewById(R.id.txtBusiness);

			IncidentsGetServicingTeam current = Incident_GetServicingTeam.get(position);
			txtViewServicingTeam.setText(current.getIncident_Servicing_Description());

			return convertView;
		}

		@Override
		public View getDropDownView(int position, View convertView, ViewGroup parent) {
			return getView(position, convertView, parent);
		}

		@Override
		public int getItemViewType(int position) {
			return android.R.layout.simple_spinner_dropdown_item;
		}

		@Override
		public int getViewTypeCount() {
			return 1;
		}

		@Override
		public boolean hasStableIds() {
			return false;
		}

		@Override
		public boolean isEmpty() {
			return false;
		}

		@Override
		public void registerDataSetObserver(DataSetObserver observer) {
		}

		@Override
		public void unregisterDataSetObserver(DataSetObserver observer) {
		}
	}

	/**
	 * Handles location updates. The first non-null fix replaces the coordinate strings, fills
	 * Address through GetAddress, and then removes ll from lm, so later fixes are not received
	 * through it.
	 */
	public class mylocationLitener implements LocationListener {

		@Override
		public void onLocationChanged(Location location) {

			if (location != null) {
				double lati = location.getLatitude();
				double longi = location.getLongitude();

				lalitude = Double.toString(lati);
				longitude = Double.toString(longi);

				Log.i("Latitude", "" + lati);
				Log.i("Longitude", "" + longi);
				Log.i("Address", "" + GetAddress(lalitude, longitude));

				lm.removeUpdates(ll);

			} else {
				// A null location puts the coordinates and the address back to their defaults.
				lalitude = "0.000000";
				longitude = "0.000000";
				Address = "No Address returned!";
			}

		}

		@Override
		public void onProviderDisabled(String provider) {
		}

		@Override
		public void onProviderEnabled(String provider) {

		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {

		}

	}

}
