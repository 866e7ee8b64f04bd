/*
 * Runs a form that files a new problem record through a SOAP web service. It fills a chain of
 * spinners from server calls: servicing team and problem type first, then category, service type
 * and service item, plus a list of common-problem templates. The user can attach one camera or
 * gallery image before everything goes out in a single create call. onCreate reads saved
 * preferences and the static module list to build the side menu, then starts the first fetches.
 * Each selection listener stores the chosen id in a static string and, unless that id is the
 * placeholder "0", starts the AsyncTask that loads the next level. Each task parses the reply with
 * a SAX handler and rebinds an adapter in onPostExecute. onClick sends only when no stored id is
 * still "0". The create reply decides whether the new number is shown in a dialog.
 */
package com.tellevia.android;

import static com.tellevia.advance.incident.XmlHandler.HanldlerSSDModuleSecurity.moduleHashMap;

import android.annotation.SuppressLint;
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
import android.graphics.Bitmap.CompressFormat;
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
import android.provider.Settings;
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
import com.tellevia.advance.incident.XmlHandler.HanldlerIncidentGetCategory;
import com.tellevia.advance.incident.XmlHandler.HanldlerIncidentGetCommon;
import com.tellevia.advance.incident.XmlHandler.HanldlerIncidentGetServiceType;
import com.tellevia.advance.incident.XmlHandler.HanldlerIncidentGetServicingTeam;
import com.tellevia.advance.incident.utils.CreateCommonIncidentTemplateInfo;
import com.tellevia.advance.incident.utils.GetProblemType;
import com.tellevia.advance.incident.utils.ITSMProductSideMenu;
import com.tellevia.advance.incident.utils.IncidentGetUserInfo;
import com.tellevia.advance.incident.utils.IncidentsGetBusinessImpact;
import com.tellevia.advance.incident.utils.IncidentsGetCategory;
import com.tellevia.advance.incident.utils.IncidentsGetCommon;
import com.tellevia.advance.incident.utils.IncidentsGetServiceType;
import com.tellevia.advance.incident.utils.IncidentsGetServices;
import com.tellevia.advance.incident.utils.IncidentsGetServicingTeam;
import com.tellevia.advance.incident.utils.IncidentsGetUrgency;
import com.tellevia.advance.knowledge.utils.CreateProblemInsertDetails;
import com.tellevia.advance.problem.XmlHandler.HanldlerCreateProblem_Insert;
import com.tellevia.advance.servicerequest.XmlHandler.HanldlerGetServices;
import com.navdrawer.SimpleSideDrawer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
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
 * The activity is its own click listener. onClick tells the send button from the attachment area
 * by view id, so any other view registered with this listener does nothing.
 */
public class ProblemCreate extends Activity implements
		OnClickListener {

	// Side-Menu Array list Of (Modile Modules Hash Map)
	public static ArrayList<HashMap<String, String>> arrayModulesHashMap = new ArrayList<HashMap<String, String>>();
	// To Save the Incident Details
	public static List<CreateProblemInsertDetails> createIncidentDetails = new ArrayList<CreateProblemInsertDetails>();
	/**
	 * These lists and the static fields below outlive this activity, so their contents carry
	 * into the next instance, except the type, team, category, service type and item ids, which
	 * onCreate sets to "0".
	 */
	public static List<IncidentsGetCommon> createIncidentCommon = new ArrayList<IncidentsGetCommon>();
	// Soap Object Values for Creating Incident
	private static String strSummary = "";
	/**
	 * onClick fills strSummary and strDescription from the two edit texts before starting
	 * CreateProblemHttpTask. The background thread reads these statics, so edits made after the
	 * button press are not sent.
	 */
	private static String strDescription = "";
	private static TextView txtView;
	private Spinner spinner_ServicingTeam;
	private Spinner spinner_Category;
	private Spinner spinner_ServicesType;
	private Spinner spinner_ServicesItem;
	String NewIncidentId;
	/**
	 * CreateProblemHttpTask.onPreExecute resets this to "" and the background step sets it from
	 * the first reply row. onPostExecute shows the success dialog only when the trimmed value
	 * starts with a digit, and dialogDisplayIncidentId prints it.
	 */
	private static String strProblemId = "";
	/**
	 * strServiceType, strServicingTeam, strServiceItem, strCategory and strtype each hold the id
	 * picked in one spinner. "0" is the placeholder id. onCreate resets all five to "0", and
	 * onClick refuses to send while any of them is still "0". Because they are static, a value set
	 * by one instance is visible to the next until that reset.
	 */
	private static String strServiceType = "";
	private static String strServicingTeam = "";
	private static String strServiceItem = "";
	private static String strCategory = "";
	private static String strtype="";
	private Spinner spinner_Type;
	// Side Menu
	SimpleSideDrawer slide_me;
	ImageView iv;
	Button btn_drawer;
	ExpandableListView expListView;
	int lastExpandedPosition = 0;
	public List<IncidentGetUserInfo> inc_GetUserInfo = new ArrayList<IncidentGetUserInfo>();

	/**
	 * Namespace of every SoapObject built here. Each SOAP_ACTION_ constant below is this namespace
	 * followed by the matching operation name, and the pair must stay in step for the call to
	 * reach the right operation.
	 */
	public final String NAMESPACE = "http://tempuri.org/";

	// Get Category
	public final String SOAP_ACTION_CATEGORY = "http://tempuri.org/GetCategory";
	public final String OPERATION_NAME_CATEGORY = "GetCategory";
	/**
	 * Categories for the category spinner. GetCategoriesHttpTask replaces it with a parsed list
	 * headed by the placeholder. The team listener cuts it to the placeholder alone when team "0"
	 * is picked, and the template task cuts it to the template's single category.
	 */
	public List<IncidentsGetCategory> Incident_GetCategory = new ArrayList<IncidentsGetCategory>();
	private TextView txtViewtCategory;

	// Get User Info
	public final String SOAP_ACTION_USER_INFO = "http://tempuri.org/GetUserInfo";
	public final String OPERATION_NAME_USER_INFO = "GetUserInfo";

	// Get Service Items
	public final String SOAP_ACTION_SERVICES_ITEM = "http://tempuri.org/GetServiceItemsFromType";
	public final String OPERATION_NAME_SERVICES_ITEM = "GetServiceItemsFromType";
	private TextView txtViewServiceItem;

	// Get Service Type
	public final String SOAP_ACTION_SERVICES_TYPE = "http://tempuri.org/GetServiceType";
	public final String OPERATION_NAME_SERVICES_TYPE = "GetServiceType";
	/**
	 * Service types for the type spinner. It is rebuilt the same way as the category list, but
	 * keyed on the chosen category.
	 */
	public List<IncidentsGetServiceType> Incident_GetServiceType = new ArrayList<IncidentsGetServiceType>();
	private TextView txtViewServiceType;

	// Get Servicing Team
	public final String SOAP_ACTION_SERVICING_TEAM = "http://tempuri.org/GetServicingTeam";
	public final String OPERATION_NAME_SERVICING_TEAME = "GetServicingTeam";
	/**
	 * Servicing teams, with the placeholder at index 0 after each fetch. GetTemplateInfoHttpTask
	 * edits this list in place: it puts the template team first and removes the placeholder.
	 */
	public List<IncidentsGetServicingTeam> Incident_GetServicingTeam = new ArrayList<IncidentsGetServicingTeam>();

	// Get Problem Type
	private TextView txtViewType;
	// Get Urgency
	public final String SOAP_ACTION_URGENCY = "http://tempuri.org/GetProcess";
	public final String OPERATION_NAME_URGENCY = "GetProcess";
	public List<IncidentsGetUrgency> incidents_urgency = new ArrayList<IncidentsGetUrgency>();

	// Get Location
	public final String SOAP_ACTION_LOCATION = "http://tempuri.org/GetLocation";
	public final String OPERATION_NAME_LOCATION = "GetLocation";

	// Get Department
	public final String SOAP_ACTION_DEPARTMENT = "http://tempuri.org/GetDepartments";
	public final String OPERATION_NAME_DEPARTMENT = "GetDepartments";

	// Problem Create
	public final String SOAP_ACTION = "http://tempuri.org/CreateProblem";
	public final String OPERATION_NAME = "CreateProblem";

	// Common IncidentsGet
	public final String SOAP_ACTION_COMMON = "http://tempuri.org/GetServiceItemsforUser";
	public final String OPERATION_COMMON = "GetServiceItemsforUser";
	public List<IncidentsGetBusinessImpact> Incidents_GetBusinessImpact = new ArrayList<IncidentsGetBusinessImpact>();
	/**
	 * Service items for the last spinner in the chain. The value of the selected entry's
	 * getIncident_id becomes strServiceItem, which is sent as the "service" field.
	 */
	public List<IncidentsGetServices> inc_GetServices = new ArrayList<IncidentsGetServices>();

	// Common Template
	public final String SOAP_ACTION_TEMPLATE = "http://tempuri.org/GetServiceItemsforUserTemplateInfo";
	public final String OPERATION_TEMPLATE = "GetServiceItemsforUserTemplateInfo";
	/**
	 * Problem types parsed from the same servicing-team reply as the team list, with a "0"
	 * placeholder added at index 0 before binding to spinner_Type.
	 */
	public List<GetProblemType> problem_type = new ArrayList<GetProblemType>();
	private Spinner spinner_Common;
	/**
	 * Cleared before each template fetch and replaced by the handler's list. Only element 0 is
	 * used to fill the form.
	 */
	public List<CreateCommonIncidentTemplateInfo> incidentTemplateInfo = new ArrayList<CreateCommonIncidentTemplateInfo>();
	CreateProblemInsertDetails create_ProblemInsertDetails;
	private TextView txtViewtCommon;

	// Variable Declaration
	ProgressDialog pd;
	TextView title;
	// Dialog Declaration
	Dialog dialog_loading;
	// Session Declaration
	SharedPreferences sp_incident_id, sp_user_type, sp_name, sp_emp_code,
			sp_emp_name, sp_emp_code2, sp_newIncidentId, sp_EmployeeCode;
	/**
	 * Static handle on the NEW_INCIDENT_ID preferences, set only after a create call returns an id
	 * that starts with a digit.
	 */
	private static SharedPreferences sp_NewIncidentId;
	String Incident_ID, TELLEVIA_User_Type, Affected_Emp_Code, UserNameType,
			Affected_Emp_Code_Search, UserName, EmployeeCode;
	/**
	 * 1 when an image path was present at send time, otherwise 0. It is sent as the integer "pic"
	 * field beside the Base64 data.
	 */
	int ImageAttachment;

	ProgressDialog pd_inc;
	private GestureDetector gestureDetector;
	SharedPreferences sp_url;
	/**
	 * Endpoint for every HttpTransportSE in this class, read once in onCreate from the ConnectURL
	 * preferences. Its fallback default is used when nothing was saved.
	 */
	public String SOAP_ADDRESS;
	/**
	 * Id of the chosen common-problem template. GetTemplateInfoHttpTask sends it as TemplateID,
	 * and only values other than "0" start that task.
	 */
	static private String strCommonIncident = "";
	TextView name;
	private EditText edt_EmpolyeeID;
	/**
	 * Read in onCreate from the UserType_Save preference and sent by CreateProblemHttpTask as the
	 * "userid" field.
	 */
	private static String strUserType = "";
	private static IncidentGetUserInfo incidentGetuserInfo;
	Location currentLocation;

	double latti;
	double longi;
	LocationManager lm;
	LocationListener ll;
	/**
	 * Random number from 0 to 9999 drawn in onCreate. For a camera image, onClick names the upload
	 * with it, so a draw of 427 gives "427.jpg".
	 */
	int fileName;
	/**
	 * REQUEST_CAMERA and SELECT_FILE start at 0. The attach dialog sets the chosen one to 1 and
	 * the other to 0, and passes the 1 as the request code, so onActivityResult can tell camera
	 * results from gallery results. They are static and also saved in the instance bundle, so the
	 * codes survive if the activity is recreated while the camera or gallery is open.
	 */
	private static int REQUEST_CAMERA;
	private static int SELECT_FILE;
	private Dialog dialog_att;
	Dialog dialog;

	private static TextView txtViewDepartment;
	private Spinner spinner_Department;

	private EditText edt_IncidentSummary;
	private EditText edt_IncidentDescription;
	private static String strLocation = "";
	private Spinner spinner_Location;
	private static TextView txtViewtLocation;
	/**
	 * imageName is sent as the "file_name" field. imageName1 keeps the original segment with
	 * ".jpg" added in the camera case.
	 */
	private Object imageName = null, imageName1 = null;
	private static Button btn_Attach;

	private TextView txtViewServicingTeam;

	// ListView
	private static ListView list_ViewIncidents;
	// Attachment
	private ImageView showImg;
	Bitmap mBitmap;
	/**
	 * A non-null captureImagePath is how the rest of the code knows an image is attached. The
	 * attach handlers, the attach-area toggle and onCreate always clear it together with
	 * convertBase64String, which holds the encoded bytes sent as "fdata".
	 */
	private static String convertBase64String = null,
			captureImagePath = null;
	TextView txtFilename;
	LinearLayout llattached;

	// Common Incidents
	TextView txtCommonProblem;
	TextView tvnincidents;
	private Button btn_CreateIncidentSend;

	Object data = "Select Process";
	/**
	 * Location values sent with every create call. They stay at these defaults unless
	 * mylocationLitener or GetAddress overwrites them.
	 */
	String lalitude = "0.000000", longitude = "0.000000", Address = "No Address returned!";

	// Variable Declaration
	String hideDashboard = "Hide", TempFlags = "NoTemplatesInfo", SelectFlags = "Show";
	String Article_ID, camerapathfile;
	ITSMProductSideMenu itsm1, itsm2, itsm3, itsm4, itsm5, itsm6, itsm7;
	ArrayList<ITSMProductSideMenu> sendData;
	/**
	 * Index in moduleHashMap of the last row whose values include Incident, Request Fulfillment,
	 * Problem, Change, Release, Knowledge and Dashboard, in that order. A module that is not found
	 * leaves its index at the int default 0.
	 */
	int positon1, positon2, positon3, positon4, positon5, positon6, positon7;
	/**
	 * Both are recomputed each time a template is applied. positionTeam is the last index whose
	 * team id matches the template's, and positionSelect is the last index whose id is "0".
	 */
	int positionSelect, positionTeam;
	SMARTMenuAdapter adapter_menu;
	SMARTMenuAdapter_Support adapter_support;
	SMARTMenuAdapter_Emp adapter_emp;
	/**
	 * Copies of the first template row's fields, taken as strings in
	 * GetTemplateInfoHttpTask.onPostExecute and used to rebuild the four spinners and the two text
	 * fields.
	 */
	String TempCategoryID, TempCategory, TempServiceTypeID, TempServiceType, TempServiceItemID, TempServiceItem, TempServicingTeamID, TempServicingTeam, TempSummary,
			TempDescription;

	/**
	 * Order matters here. Preferences and the module list must be read before the side menu is
	 * built, the static ids are reset before the first fetch, and the views are looked up before
	 * the listeners that use them are attached. The fetches started midway bind their adapters in
	 * onPostExecute, which runs on the main thread only after onCreate returns, so the spinner
	 * fields are set by then.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restores the request codes saved in onSaveInstanceState. The current static value is the
		// fallback when a key is missing.
		if (savedInstanceState != null) {
			REQUEST_CAMERA = savedInstanceState.getInt("REQUEST_CAMERA", REQUEST_CAMERA);
			SELECT_FILE = savedInstanceState.getInt("SELECT_FILE", SELECT_FILE);
		}
		setContentView(R.layout.create_incident);
		customActionBar();
		sp_url = getSharedPreferences("ConnectURL", Context.MODE_PRIVATE);
		// The saved value is trimmed, since a stray space in a stored address would otherwise
		// reach HttpTransportSE.
		SOAP_ADDRESS = sp_url.getString("ConnectURL_SAVE", "iit").toString()
				.trim();
		Log.v("URL", "" + SOAP_ADDRESS);
		SharedPreferences spfetch_userenterType = getSharedPreferences(
				"USERTYPE", MODE_PRIVATE);
		// The same preference is read again below into UserNameType, which is only logged.
		strUserType = spfetch_userenterType.getString("UserType_Save", "TELLEVIA");
		Log.v("USERTYPE", "" + strUserType.toString());

		sp_user_type = getSharedPreferences("TELLEVIA_USERTYPE", MODE_PRIVATE);
		TELLEVIA_User_Type = sp_user_type.getString("TELLEVIA_USERTYPE_SAVE", "iit");
		sp_incident_id = getSharedPreferences("Inc_ID", MODE_PRIVATE);
		Incident_ID = sp_incident_id.getString("spf_Inc_ID_Save", "iit");
		// Affected_Emp_Code is the "empcode" or "EmpCode" value that every fetch task sends, so
		// the lists offered depend on this stored code.
		sp_emp_code = getSharedPreferences("Affected_Emp_Code", MODE_PRIVATE);
		Affected_Emp_Code = sp_emp_code.getString("Affected_Emp_Code_Save",
				"iit");

		sp_emp_name = getSharedPreferences("USERTYPE", MODE_PRIVATE);
		UserNameType = sp_emp_name.getString("UserType_Save", "iit");
		sp_emp_code2 = getSharedPreferences("CreateUserSearch", MODE_PRIVATE);
		Affected_Emp_Code_Search = sp_emp_code2.getString(
				"spf_CreateUserSearch_Save", "iit");
		sp_name = getSharedPreferences("USERNAME", MODE_PRIVATE);
		UserName = sp_name.getString("USERNAME_SAVE", "iit");
		sp_EmployeeCode = getSharedPreferences("Employee_Code", MODE_PRIVATE);
		EmployeeCode = sp_EmployeeCode.getString("EmployeeCode", "iit");

		// *************************Side Menu Component**********************

		for (HashMap<String, String> map : (List<HashMap<String, String>>) moduleHashMap) {

			// Each value of each map is compared with the seven module names, so a name matched
			// under any key counts. Example: rows [Dashboard, Incident] set positon1 to 1 and
			// positon7 to 0, and the other five stay at 0.
			for (String key : map.keySet()) {
				// indexOf compares with equals, so if an earlier map is equal to this one, that
				// earlier index is stored.
				if (map.get(key).equals("Incident")) {
					positon1 = moduleHashMap.indexOf(map);
				}
				if (map.get(key).equals("Request Fulfillment")) {
					positon2 = moduleHashMap.indexOf(map);
				}

				if (map.get(key).equals("Problem")) {
					positon3 = moduleHashMap.indexOf(map);
				}

				if (map.get(key).equals("Change")) {
					positon4 = moduleHashMap.indexOf(map);
				}

				if (map.get(key).equals("Release")) {
					positon5 = moduleHashMap.indexOf(map);
				}

				if (map.get(key).equals("Knowledge")) {
					positon6 = moduleHashMap.indexOf(map);
				}
				if (map.get(key).equals("Dashboard")) {
					positon7 = moduleHashMap.indexOf(map);
				}

			}
		}

		// The list is clear before the loop below refills it, so a new instance does not keep the
		// previous instance's entries. al holds the seven positions in module order.
		arrayModulesHashMap.clear();
		ArrayList al = new ArrayList();
		al.add(positon1);
		al.add(positon2);
		al.add(positon3);
		al.add(positon4);
		al.add(positon5);
		al.add(positon6);
		al.add(positon7);
		// After a process restart the static module list is empty and no row can be read.
		if (moduleHashMap.isEmpty()) {
			al.clear();
		}
		sendData = new ArrayList<ITSMProductSideMenu>();
		// The "Home" group is always the first group of the drawer. Its children depend on whether
		// a Dashboard row is allowed.
		itsm1 = new ITSMProductSideMenu("Home");
		// Dashboard

		for (int i = 0; (al.size()) > i; i++) {
			// Permission
			int temp = (Integer) al.get(i);
			// hideDashboard becomes "Show" only when a visited row has module "Dashboard" and
			// permission "0". It starts as "Hide" for each new instance.
			if (moduleHashMap.get(temp).get("permission").equalsIgnoreCase("0")
					&& moduleHashMap.get(temp).get("module").equalsIgnoreCase(
							"Dashboard")) {
				hideDashboard = "Show";

			}
		}

		// These labels are the strings that the child-click handler in sideMenuClass compares, so
		// a new label needs a matching branch there.
		if (hideDashboard.equals("Show")) {
			itsm1.product_list.add("Home");
			itsm1.product_list.add("Dashboard");
			itsm1.product_list.add("Logout");
		} else {
			itsm1.product_list.add("Home");
			itsm1.product_list.add("Logout");
		}
		sendData.add(itsm1);


		// Second pass over the same positions. Each allowed row adds a menu group, so a position
		// listed twice, such as a 0 left by a missing module, adds its group twice.
		for (int i = 0; (al.size()) > i; i++) {
			Log.i("itsm", "" + al.get(i));
			int temp = (Integer) al.get(i);
			// Product Permission
			if (moduleHashMap.get(temp).get("product_permission")
					.equalsIgnoreCase("1")) {
				// Permission
				if (moduleHashMap.get(temp).get("permission").equalsIgnoreCase(
						"0")) {

					// Each allowed module gets its own single-entry map in the static list before
					// its group is built.
					HashMap<String, String> temphash_menu = new HashMap<String, String>();

					temphash_menu.put("itsm", moduleHashMap.get(temp).get(
							"module"));
					arrayModulesHashMap.add(temphash_menu);

					if (moduleHashMap.get(temp).get("module")
							.equalsIgnoreCase("Incident")) {
						itsm2 = new ITSMProductSideMenu("Incident");
						itsm2.product_list.add("Create Incident");
						itsm2.product_list.add("Incident List");
						sendData.add(itsm2);
						
					} else if (moduleHashMap.get(temp).get("module")
							.equalsIgnoreCase("Request Fulfillment")) {
						itsm3 = new ITSMProductSideMenu("Request Fulfillment");
						itsm3.product_list.add("Create Request Fulfillment");
						itsm3.product_list.add("Request Fulfillment List");
						sendData.add(itsm3);
						
					} else if (moduleHashMap.get(temp).get("module")
							.equalsIgnoreCase("Problem")) {
						itsm4 = new ITSMProductSideMenu("Problem");
						itsm4.product_list.add("Create Problem");
						itsm4.product_list.add("Problem List");
						sendData.add(itsm4);
						
					} else if (moduleHashMap.get(temp).get("module")
							.equalsIgnoreCase("Change")) {
						itsm5 = new ITSMProductSideMenu("Change");
						itsm5.product_list.add("Create Change");
						itsm5.product_list.add("Change List");
						sendData.add(itsm5);
						
					} else if (moduleHashMap.get(temp).get("module")
							.equalsIgnoreCase("Release")) {
						itsm6 = new ITSMProductSideMenu("Release");
						itsm6.product_list.add("Create Release");
						itsm6.product_list.add("Release List");
						sendData.add(itsm6);
						
					} else if (moduleHashMap.get(temp).get("module")
							.equalsIgnoreCase("Knowledge")) {
						// The Knowledge module appears under a group titled "Common Modules", with
						// "Knowledge" as its only child.
						itsm7 = new ITSMProductSideMenu("Common Modules");

						itsm7.product_list.add("Knowledge");
						sendData.add(itsm7);
						

					} else {
						// Dashboard gets no group of its own. It appears only as a child of "Home"
						// when hideDashboard is "Show".
						if (moduleHashMap.get(temp).get("module")
								.equalsIgnoreCase("Dashboard")) {
						}
					}

				}
			}
		}

		// Side menu Class creation

		sideMenuClass();

		Log.v("V0", "" + TELLEVIA_User_Type.toString());
		Log.v("V1", "" + Affected_Emp_Code.toString());
		Log.v("V2", "" + UserNameType.toString());
		Log.v("V3", "" + Affected_Emp_Code_Search.toString());
		Log.v("V4", "" + Incident_ID.toString());
		Log.v("V5", "" + UserName.toString());
		Log.v("V6", "" + EmployeeCode.toString());

		// ***Common*****************************************
		strtype = strServicingTeam = strCategory = strServiceType = strServiceItem = "0";
		// The chained assignment above puts all five ids back to "0" before any fetch starts, so a
		// choice left from an earlier instance cannot pass onClick. The common-problem task shows
		// no loading dialog, while the servicing-team task shows one during onCreate.
		new GetCommonIncidentsHttpTask().execute();

		// ***ServicingTeam*****************************************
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
		spinner_Type = (Spinner) findViewById(R.id.spinnerType);

		txtCommonProblem = (TextView) findViewById(R.id.CommonIncidents);

		txtCommonProblem.setText("Common Problem :");

		btn_CreateIncidentSend = (Button) findViewById(R.id.btnCreateIncidentSend);
		btn_CreateIncidentSend.setOnClickListener(this);
		// The employee code from preferences fills the employee field. Only Affected_Emp_Code, not
		// this field, is sent in requests.
		edt_EmpolyeeID.setText(EmployeeCode.toString());
		txtFilename = (TextView) findViewById(R.id.txtFileName);

		llattached = (LinearLayout) findViewById(R.id.llAttachImage);
		llattached.setOnClickListener(this);
		// The printf prints one random number padded to four digits, for example 0042. fileName
		// below comes from a separate draw, so it is generally a different number.
		Random rand = new Random();
		System.out.printf("%04d%n", rand.nextInt(10000));

		fileName = rand.nextInt(10000);

		// Spinners call onItemSelected when an adapter is set, so this runs for position 0 each
		// time the common list is rebound. That row is the "0" placeholder and starts nothing.
		spinner_Common.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int position, long id) {
				try {
					IncidentsGetCommon string_actualTime = createIncidentCommon
							.get(position);
					// The row's text must equal the chosen item's description before any id is
					// stored. If the list has changed since the view was built, nothing is stored.
					if (((TextView) arg1.findViewById(R.id.txtBusiness)).getText().toString().trim().equals(string_actualTime
							.getIncident_Common_Description().trim())) {
						strCommonIncident = string_actualTime
								.getIncident_Common_Id().toString().trim();

						if (!strCommonIncident.equalsIgnoreCase("0")) {
							incidentTemplateInfo.clear();
							// Template
							TempFlags = "TemplatesInfo";
							// TempFlags is set to "TemplatesInfo" just before this task starts, so
							// the category, service type and item listeners only store ids when
							// the template rebinds their spinners and start no fetch of their own.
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

		// Three cases. A real team outside template mode loads its categories. In template mode,
		// position 0 is the template's own team and keeps the template. Any other position leaves
		// template mode. The placeholder team cuts the category list to its placeholder.
		spinner_ServicingTeam
				.setOnItemSelectedListener(new OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> arg0, View arg1,
							int position, long id) {
						try {
							IncidentsGetServicingTeam string_actualTime = Incident_GetServicingTeam
									.get(position);
							if (((TextView) arg1.findViewById(R.id.txtBusiness)).getText().toString().trim().equals(string_actualTime
									.getIncident_Servicing_Description().trim())) {
								strServicingTeam = string_actualTime
										.getIncident_Servicing_id().toString()
										.trim();
								if (!strServicingTeam.equalsIgnoreCase("0")) {
									// Outside template mode the category list is cleared before
									// the fetch, so its onPostExecute can tell a failed call from
									// a good one by the empty list.
									if (!TempFlags
											.equalsIgnoreCase("TemplatesInfo")) {
										Incident_GetCategory.clear();
										new GetCategoriesHttpTask().execute();
									} else {
										// After a template is applied, the list starts with the
										// template team, so position 0 is a reselection of it.
										// Choosing any other team clears the template text,
										// reloads the common list, which brings that spinner back
										// to its placeholder, and loads the team's categories.
										if (position != 0) {
											// Template
											TempFlags = "NoTemplatesInfo";
											edt_IncidentSummary.setText("");
											edt_IncidentDescription.setText("");
											// Common Incidents
											new GetCommonIncidentsHttpTask().execute();
											Incident_GetCategory.clear();
											new GetCategoriesHttpTask()
													.execute();
										}
									}
								} else {
									// Selecting the "0" team rebinds the category spinner with
									// only its placeholder. That selection in turn resets the
									// service type chain through the category listener.
									Incident_GetCategory.clear();
									IncidentsGetCategory first = new IncidentsGetCategory(
											"0", "Select Category");
									Incident_GetCategory.add(0, first);

									MyAdapterGetCategory adapter = new MyAdapterGetCategory(
											Incident_GetCategory);
									adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
									spinner_Category.setAdapter(adapter);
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
		// Same pattern one level down. A real category loads its service types unless a template
		// is active. The placeholder category cuts the type list to its placeholder.
		spinner_Category.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int position, long id) {
				try {
					IncidentsGetCategory string_actualTime = Incident_GetCategory
							.get(position);
					if (((TextView) arg1.findViewById(R.id.txtBusiness)).getText().toString().trim().equals(string_actualTime
							.getIncident_Category().trim())) {
						strCategory = string_actualTime
								.getIncident_Category_Id().toString().trim();
						// In template mode a real category only stores its id here. The
						// single-entry lists from the template already hold the next choices.
						if (!strCategory.equalsIgnoreCase("0")) {
							if (!TempFlags.equalsIgnoreCase("TemplatesInfo")) {
								Incident_GetServiceType.clear();
								new GetServiceTypeHttpTask().execute();
							}
						} else {
							Incident_GetServiceType.clear();
							IncidentsGetServiceType first = new IncidentsGetServiceType(
									"0", "Select Service Type");
							Incident_GetServiceType.add(0, first);

							MyAdapterGetServiceType adapter_ServicingTeam = new MyAdapterGetServiceType(
									Incident_GetServiceType);
							adapter_ServicingTeam
									.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
							spinner_ServicesType
									.setAdapter(adapter_ServicingTeam);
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
		spinner_Location.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int position, long id) {
				try {
					IncidentsGetBusinessImpact string_actualTime = Incidents_GetBusinessImpact
							.get(position);
					if (((TextView) arg1.findViewById(R.id.txtBusiness)).getText().toString().trim().equals(string_actualTime
							.getIncident_business_impact().trim())) {
						strLocation = string_actualTime
								.getIncident_business_impact_id().toString()
								.trim();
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
		// Problem type has no dependent spinner. The listener only stores the type id that onClick
		// checks and the create call sends as ProblemType.
		spinner_Type.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int position, long id) {
				try {
					GetProblemType string_actualTime = problem_type
							.get(position);
					if (((TextView) arg1.findViewById(R.id.txtBusiness)).getText().toString().trim().equals(string_actualTime
							.getProblem_Type_Name().trim())) {
						strtype = string_actualTime
								.getProblem_Type_Id().toString()
								.trim();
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
		
		// Fourth level of the chain. A real service type loads its items through
		// GetServiceItemHttpTask unless a template is active, and the placeholder resets the item
		// spinner to its own placeholder.
		spinner_ServicesType
				.setOnItemSelectedListener(new OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> arg0, View arg1,
							int position, long id) {
						try {
							IncidentsGetServiceType string_actualTime = Incident_GetServiceType
									.get(position);
							if (((TextView) arg1.findViewById(R.id.txtBusiness)).getText().toString().trim().equals(string_actualTime
									.getIncident_Service_Description().trim())) {
								strServiceType = string_actualTime
										.getIncident_Service_type().toString()
										.trim();
								if (!strServiceType.equalsIgnoreCase("0")) {
									if (!TempFlags
											.equalsIgnoreCase("TemplatesInfo")) {
										inc_GetServices.clear();
										new GetServiceItemHttpTask().execute();
									}
								} else {
									// The placeholder item here is built with "Nil" as its last
									// argument, while the one from GetServiceItemHttpTask uses "".
									// Either way its id is "0".
									inc_GetServices.clear();
									IncidentsGetServices first = new IncidentsGetServices(
											"0", "Select Service Item", "",
											"Nil");
									inc_GetServices.add(0, first);

									MyAdapterServiceItem adapter_ServicingTeam = new MyAdapterServiceItem(
											inc_GetServices);
									adapter_ServicingTeam
											.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
									spinner_ServicesItem
											.setAdapter(adapter_ServicingTeam);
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
		spinner_ServicesItem
				.setOnItemSelectedListener(new OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> arg0, View arg1,
							int position, long id) {
						try {
							IncidentsGetServices string_actualTime = inc_GetServices
									.get(position);
							// Last level, so no fetch follows. This stored id becomes the
							// "service" field of the create call.
							if (((TextView) arg1.findViewById(R.id.txtBusiness)).getText().toString().trim().equals(string_actualTime
									.getIncident_services().trim())) {
								strServiceItem = string_actualTime
										.getIncident_id().toString().trim();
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
		// Attachment
		mBitmap = null;
		// The attachment statics outlive the activity, so they are cleared here and the camera
		// placeholder image is shown. A new form then starts with no image attached.
		convertBase64String = null;
		captureImagePath = null;
		showImg.setImageResource(R.drawable.img_camera_gallery);

	}

	/**
	 * Saves the two request codes so the restore at the top of onCreate can match a camera or
	 * gallery result that arrives after recreation.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("REQUEST_CAMERA", REQUEST_CAMERA);
		outState.putInt("SELECT_FILE", SELECT_FILE);
	}

	/**
	 * Dismisses the shared loading dialog if it is still on screen, so the dialog's window does
	 * not outlive the activity when a task is running.
	 */
	@Override
	protected void onDestroy() {
		if (dialog_loading != null && dialog_loading.isShowing()) {
			dialog_loading.dismiss();
		}
		super.onDestroy();
	}

	// Knowledge Article ID
	private void dialogKnowledgeArticleID() {

		dialog_att = new Dialog(ProblemCreate.this);
		dialog_att.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog_att.setContentView(R.layout.custom_dialog_for_article_id);

		TextView txtDialogViewSimple = (TextView) dialog_att
				.findViewById(R.id.txtDialogIncidentId);
		txtDialogViewSimple.setText("Knowledge Article " + "Details");
		Button btnDialogOk = (Button) dialog_att.findViewById(R.id.btnDialogOk);
		Button btnDialogSurvey = (Button) dialog_att
				.findViewById(R.id.btnDialogCancel);

		btnDialogOk.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				dialog_att.cancel();
				Intent ib = new Intent(getApplicationContext(),
						KnowledgeDisplayDetails.class);
				startActivity(ib);
			}
		});


		btnDialogSurvey.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				dialog_att.cancel();
			}
		});
		dialog_att.show();

	}

	// Side menu Class Employee
	private void sideMenuClass_Emp() {
		slide_me = new SimpleSideDrawer(this);
		slide_me.setLeftBehindContentView(R.layout.left_menu_expand);
		expListView = (ExpandableListView) findViewById(R.id.LvExp);
		final ArrayList data = SideMenuDetails.getDataEmployee();
		CustomExpandableAdapter adapter = new CustomExpandableAdapter(this, data);
		expListView.setAdapter(adapter);

		expListView.expandGroup(firstPosition);

		expListView.setOnChildClickListener(new OnChildClickListener() {


			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {
				String sel = ((ITSMProductSideMenu) data.get(groupPosition)).product_list
						.get(childPosition).toString();
				if (sel == "Home") {
					Intent ib = new Intent(getApplicationContext(),
							SSDProducts.class);
					startActivity(ib);
					slide_me.close();
				} else if (sel == "Logout") {

					AlertDialogForLogOut();
					slide_me.close();

				} else if (sel == "Create Incident") {
					Intent ib = new Intent(getApplicationContext(),
							IncidentCreate.class);
					startActivity(ib);
					slide_me.close();

				} else if (sel == "Incident List") {
					Intent ib = new Intent(getApplicationContext(),
							NewMyIncident.class);
					startActivity(ib);
					slide_me.close();

				} else if (sel == "Create Request Fulfillment") {
					Intent ib = new Intent(getApplicationContext(),
							ServiceRequestCreate.class);
					ib.putExtra("ServiceCatalog", "SERVICE_REQUEST");
					startActivity(ib);
					slide_me.close();

				} else if (sel == "Request Fulfillment List") {
					Intent ib = new Intent(getApplicationContext(),
							MyServiceRequests.class);
					startActivity(ib);
					slide_me.close();

				} else if (sel == "Knowledge") {
					Intent ib = new Intent(getApplicationContext(),
							Knowledge.class);
					startActivity(ib);
					slide_me.close();

				}

				return false;
			}
		});

		gestureDetector = new GestureDetector(new SwipeGestureDetector());

	}

	// Side menu Class Support
	private void sideMenuClass_Support() {
		slide_me = new SimpleSideDrawer(this);
		slide_me.setLeftBehindContentView(R.layout.left_menu_expand);
		expListView = (ExpandableListView) findViewById(R.id.LvExp);
		final ArrayList data = SideMenuDetails.getDataSupport();
		CustomExpandableAdapter adapter = new CustomExpandableAdapter(this, data);
		expListView.setAdapter(adapter);

		expListView.expandGroup(firstPosition);

		expListView.setOnChildClickListener(new OnChildClickListener() {


			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {
				String sel = ((ITSMProductSideMenu) data.get(groupPosition)).product_list
						.get(childPosition).toString();

				if (sel == "Home") {
					Intent ib = new Intent(getApplicationContext(),
							SSDProducts.class);
					startActivity(ib);
					slide_me.close();
				} else if (sel == "Dashboard") {

					Intent ib = new Intent(getApplicationContext(),
							ITSM_Dashboards.class);
					startActivity(ib);
					slide_me.close();
				} else if (sel == "Logout") {

					AlertDialogForLogOut();
					slide_me.close();

				} else if (sel == "Create Incident") {
					Intent ib = new Intent(getApplicationContext(),
							IncidentCreate.class);
					startActivity(ib);
					slide_me.close();

				} else if (sel == "Incident List") {
					Intent ib = new Intent(getApplicationContext(),
							NewMyIncident.class);
					startActivity(ib);
					slide_me.close();

				} else if (sel == "Create Request Fulfillment") {
					Intent ib = new Intent(getApplicationContext(),
							ServiceRequestCreate.class);
					ib.putExtra("ServiceCatalog", "SERVICE_REQUEST");
					startActivity(ib);
					slide_me.close();

				} else if (sel == "Request Fulfillment List") {
					Intent ib = new Intent(getApplicationContext(),
							MyServiceRequests.class);
					startActivity(ib);
					slide_me.close();

				} else if (sel == "Create Problem") {
					Intent ib = new Intent(getApplicationContext(),
							ProblemCreate.class);
					startActivity(ib);
					slide_me.close();

				} else if (sel == "Problem List") {
					Intent ib = new Intent(getApplicationContext(),
							MyProblemList.class);
					startActivity(ib);
					slide_me.close();
}else if (sel == "Create Change") {
					Intent ib = new Intent(getApplicationContext(),
							ChangeManagementCreate.class);
					startActivity(ib);
					slide_me.close();

				} else if (sel == "Change List") {
					Intent ib = new Intent(getApplicationContext(),
							MyChangeList.class);
					startActivity(ib);
					slide_me.close();

				} else if (sel == "Create Release") {
					Intent ib = new Intent(getApplicationContext(),
							ReleaseCreate.class);
					startActivity(ib);
					slide_me.close();

				} else if (sel == "Release List") {
					Intent ib = new Intent(getApplicationContext(),
							MyReleaseList.class);
					startActivity(ib);
					slide_me.close();

				}  else if (sel == "Knowledge") {
					Intent ib = new Intent(getApplicationContext(),
							Knowledge.class);
					startActivity(ib);
					slide_me.close();

				}

				return false;
			}
		});

		gestureDetector = new GestureDetector(new SwipeGestureDetector());

	}
	 /**
	  * Index of the drawer group expanded when the side menu is built. Group 0 is "Home".
	  */
	 int firstPosition;
		/**
		 * Builds the left drawer from sendData, which onCreate fills first. Clicking a child opens
		 * the activity matching its label and closes the drawer. It also creates the gesture
		 * detector that onTouchEvent needs, so this must run before the first touch.
		 */
		@SuppressLint("ClickableViewAccessibility")
		private void sideMenuClass() {
			slide_me = new SimpleSideDrawer(this);
			slide_me.setLeftBehindContentView(R.layout.left_menu_expand);
			expListView = (ExpandableListView) findViewById(R.id.LvExp);
			CustomExpandableAdapter adapter = new CustomExpandableAdapter(this, sendData);
			expListView.setAdapter(adapter);

			expListView.expandGroup(firstPosition);
			expListView.setOnChildClickListener(new OnChildClickListener() {


				public boolean onChildClick(ExpandableListView parent, View v,
						int groupPosition, int childPosition, long id) {
					// The labels were added as string literals in onCreate. Literals are interned,
					// so the == comparisons below meet the same String instances.
					String sel = sendData.get(groupPosition).product_list.get(childPosition).toString();
					if (sel == "Home") {
						Intent ib = new Intent(getApplicationContext(),
								SSDProducts.class);
						startActivity(ib);
						slide_me.close();
					} else if (sel == "Dashboard") {

						Intent ib = new Intent(getApplicationContext(),
								ITSM_Dashboards.class);
						startActivity(ib);
						slide_me.close();
					} else if (sel == "Logout") {

						AlertDialogForLogOut();
						slide_me.close();

					} else if (sel == "Create Incident") {
						Intent ib = new Intent(getApplicationContext(),
								IncidentCreate.class);
						startActivity(ib);
						slide_me.close();

					} else if (sel == "Incident List") {
						Intent ib = new Intent(getApplicationContext(),
								NewMyIncident.class);
						startActivity(ib);
						slide_me.close();

					} else if (sel == "Create Request Fulfillment") {
						Intent ib = new Intent(getApplicationContext(),
								ServiceRequestCreate.class);
						ib.putExtra("ServiceCatalog", "SERVICE_REQUEST");
						startActivity(ib);
						slide_me.close();

					} else if (sel == "Request Fulfillment List") {
						Intent ib = new Intent(getApplicationContext(),
								MyServiceRequests.class);
						startActivity(ib);
						slide_me.close();

					} else if (sel == "Create Problem") {
						Intent ib = new Intent(getApplicationContext(),
								ProblemCreate.class);
						startActivity(ib);
						slide_me.close();

					} else if (sel == "Problem List") {
						Intent ib = new Intent(getApplicationContext(),
								MyProblemList.class);
						startActivity(ib);
						slide_me.close();
}else if (sel == "Create Change") {
					Intent ib = new Intent(getApplicationContext(),
							ChangeManagementCreate.class);
					startActivity(ib);
					slide_me.close();

				} else if (sel == "Change List") {
					Intent ib = new Intent(getApplicationContext(),
							MyChangeList.class);
					startActivity(ib);
					slide_me.close();

				} else if (sel == "Create Release") {
					Intent ib = new Intent(getApplicationContext(),
							ReleaseCreate.class);
					startActivity(ib);
					slide_me.close();

				} else if (sel == "Release List") {
					Intent ib = new Intent(getApplicationContext(),
							MyReleaseList.class);
					startActivity(ib);
					slide_me.close();

				} else if (sel == "Knowledge") {
					Intent ib = new Intent(getApplicationContext(),
							Knowledge.class);
					startActivity(ib);
					slide_me.close();

				}

					// Returning false leaves the child click unconsumed, so the list view applies
					// its default handling after the navigation above.
					return false;
				}
			});

			// The detector feeds SwipeGestureDetector. onTouchEvent calls it without a null check,
			// so this assignment must happen before any touch reaches the activity.
			gestureDetector = new GestureDetector(new SwipeGestureDetector());

		}
	// Custom Action bar
	private void customActionBar() {
		// Called at the top of onCreate, before slide_me and the edit texts exist. The drawer
		// button's handler uses them, but it can only run after onCreate has finished.
		ActionBar actionBar = getActionBar();
		actionBar.setCustomView(R.layout.custom_toi);

		actionBar.setBackgroundDrawable(new ColorDrawable(Color.argb(255, 255,
				255, 255)));
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayShowCustomEnabled(true);
		title = (TextView) findViewById(R.id.textViewTitle);

		title.setText("Create Problem");

		// Side menu Button
		btn_drawer = (Button) findViewById(R.id.btn_drawer);
		// Toggles the drawer and hides the soft keyboard for both text fields, so the keyboard
		// does not stay over the opened menu.
		btn_drawer.setOnClickListener(new View.OnClickListener() {

			@SuppressLint("ServiceCast")
			public void onClick(View v) {
				slide_me.toggleLeftDrawer();
				InputMethodManager in = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				in.hideSoftInputFromWindow(edt_IncidentSummary.getWindowToken(),
						0);
				in.hideSoftInputFromWindow(
						edt_IncidentDescription.getWindowToken(), 0);
			}
		});

	}



	// GPS
	private void showGPSDisabledAlertToUser() {
		dialog_att = new Dialog(ProblemCreate.this);
		dialog_att.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog_att.setContentView(R.layout.custom_dialog_for_gps);

		TextView txtDialogViewSimple = (TextView) dialog_att
				.findViewById(R.id.txtDialogIncidentId);
		txtDialogViewSimple.setText("GPS is disabled in your device. Would you like to enable it?");
		Button btnDialogOk = (Button) dialog_att.findViewById(R.id.btnDialogOk);
		Button btnDialogSurvey = (Button) dialog_att
				.findViewById(R.id.btnDialogSurvey);

		dialog_att.show();

		btnDialogOk.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				dialog_att.cancel();
			}
		});


		btnDialogSurvey.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent callGPSSettingIntent = new Intent(
						Settings.ACTION_LOCATION_SOURCE_SETTINGS);
				startActivity(callGPSSettingIntent);
				dialog_att.cancel();
			}
		});


	}

	public class mylocationLitener implements LocationListener {

		/**
		 * Converts the first non-null fix to strings and resolves an address through GetAddress,
		 * which also sets the Address field. It then removes the updates, so only that first fix
		 * is kept. A null location puts all three sent values back to their defaults.
		 */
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
				lalitude = "0.000000";
				longitude = "0.000000";
				Address = "No Address returned!";
			}

		}

		public void onProviderDisabled(String provider) {
		}

		public void onProviderEnabled(String provider) {
		}

		public void onStatusChanged(String provider, int status, Bundle extras) {

		}

	}

	/**
	 * Asks Geocoder, with English output, for at most one address. The result is written to the
	 * Address field as well as returned, so the create call sends whatever was found last.
	 */
	public String GetAddress(String lalitude, String longitude) {
		Geocoder geoCoder = new Geocoder(this, Locale.ENGLISH);
		try {
			List<Address> addresses = geoCoder.getFromLocation(
					Double.parseDouble(lalitude),
					Double.parseDouble(longitude), 1);

			if (addresses != null && !addresses.isEmpty()) {
				Address returnedAddress = addresses.get(0);
				StringBuilder strReturnedAddress = new StringBuilder("");

				// The address lines are joined with an empty separator, so lines "A" and "B" give
				// "AB".
				for (int i = 0; i <= returnedAddress.getMaxAddressLineIndex(); i++) {
					strReturnedAddress.append(
							returnedAddress.getAddressLine(i)).append("");
				}
				Address = strReturnedAddress.toString();

			} else {

				Address = "No Address returned!";
			}
		} catch (IOException e) {
			e.printStackTrace();

			// An IOException from the geocoder leaves this message in Address, and it is then sent
			// as-is in the create call.
			Address = "Can't get Address!";
		}

		return Address;
	}

	// Cancel Dialog View Incident Id
	private void dialogDisplayIncidentId() {
		// Shown after a successful create. The dialog cannot be cancelled, so the user must pick
		// OK, which goes home, or the other button, which opens a fresh create form.
		dialog_att = new Dialog(ProblemCreate.this);
		dialog_att.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog_att.setCancelable(false);
		dialog_att.setContentView(R.layout.custom_dialog_incidentid_attachment);

		TextView txtDialogViewSimple = (TextView) dialog_att
				.findViewById(R.id.txtDialogIncidentId);
		txtDialogViewSimple.setText("Problem number \n" + strProblemId
				+ "\nis Created");
		Button btnDialogOk = (Button) dialog_att.findViewById(R.id.btnDialogOk);
		Button btnDialogSurvey = (Button) dialog_att
				.findViewById(R.id.btnDialogCancel);

		btnDialogOk.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent ib = new Intent(getApplicationContext(),
						SSDProducts.class);
				// CLEAR_TOP together with NEW_TASK removes the activities above the existing home
				// screen instance, so Back does not return to the filled form.
				ib.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				ib.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(ib);

				dialog_att.cancel();
			}
		});


		btnDialogSurvey.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {

				// Restarting this activity with CLEAR_TOP replaces the current instance. The new
				// onCreate resets the ids and the attachment and fetches the lists again.
				Intent ib = new Intent(getApplicationContext(),
						ProblemCreate.class);
				ib.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				ib.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(ib);

				dialog_att.cancel();
			}
		});

		dialog_att.show();

	}

	/**
	 * Lets the user pick camera or gallery. Each button clears any earlier image, sets the
	 * request-code pair and starts the matching activity for a result.
	 */
	public void DialogAlertAttach() {
		dialog = new Dialog(ProblemCreate.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.alert_dialog_attach);

		Button btnCamera = (Button) dialog.findViewById(R.id.btnCamera);
		Button btnGallery = (Button) dialog.findViewById(R.id.btnGallery);

		btnCamera.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				try {
					mBitmap = null;
					convertBase64String = null;
					captureImagePath = null;
					// Navigating to your app camera
					REQUEST_CAMERA = 1;
					SELECT_FILE = 0;
					Intent intent = new Intent(
							android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
					// The camera always writes to SMART.jpg in the app's pictures folder, so each
					// capture overwrites the previous one.
					File file = new File(getExternalFilesDir(
							Environment.DIRECTORY_PICTURES), "SMART.jpg");

					// FileProvider gives the camera app a content URI instead of a file path. The
					// authority string has to match a provider declared in the app manifest, or
					// this call throws.
					Uri imageUri = FileProvider
							.getUriForFile(
									getApplication(),
									"com.tellevia.android",
									file);

					intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
					// Grants the camera app permission to write to the URI, which it needs to save
					// the photo into the app's own folder.
					intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

					startActivityForResult(intent, REQUEST_CAMERA);

				} catch (Exception e) {

					// Any failure in the block above, including no camera app or a provider
					// mismatch, ends here with the same message. The dialog is dismissed either
					// way.
					Toast.makeText(getApplicationContext(),
							"Your device does not support Camera", Toast.LENGTH_LONG)
							.show();
				}
				dialog.dismiss();

			}
		});
		btnGallery.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				mBitmap = null;
				convertBase64String = null;
				captureImagePath = null;
				// Navigating to your App Gallery
				REQUEST_CAMERA = 0;
				SELECT_FILE = 1;
				// Asks the system picker for an image from external media. The request code passed
				// is SELECT_FILE, which was just set to 1.
				Intent intent = new Intent(Intent.ACTION_PICK,
						android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				intent.setType("image/*");

				startActivityForResult(Intent.createChooser(intent, "Select File"),
						SELECT_FILE);
				dialog.cancel();

			}
		});

		dialog.show();

	}

	/**
	 * Handles both sources. A camera result is decoded at reduced size, turned upright from its
	 * EXIF orientation, recompressed and encoded. A gallery result is downsampled and recompressed
	 * to under 400 KiB, written to a cache copy, and encoded from that copy. Both success paths
	 * end with "Remove Image" in the label.
	 */
	@SuppressWarnings("deprecation")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// The camera branch is tested first. After a gallery pick REQUEST_CAMERA is 0 and the
		// request code is 1, so gallery results skip to the next branch.
		if (requestCode == REQUEST_CAMERA) {
			if (resultCode == RESULT_OK) {

				// Scans the pictures folder for the fixed file name. If it is absent, f stays the
				// folder, decodeFile returns null, and createBitmap below throws into the catch
				// that clears the path.
				File f = new File(getExternalFilesDir(
						Environment.DIRECTORY_PICTURES).toString());
				for (File temp : f.listFiles()) {
					if (temp.getName().equals("SMART.jpg")) {
						f = temp;
						break;
					}
				}
				// The path is set before decoding. The catch below puts it back to null, so a
				// failed decode does not count as an attachment.
				captureImagePath = f.toString();

				try {

					BitmapFactory.Options btmapOptions = new BitmapFactory.Options();
					// An inSampleSize of 4 quarters each side, so a 4000x3000 photo decodes to
					// 1000x750, about one sixteenth of the pixels.
					int REQUIRED_SIZE = 4;
					// downsizing image
					btmapOptions.inSampleSize = REQUIRED_SIZE;
					btmapOptions.inJustDecodeBounds = false;
					mBitmap = BitmapFactory.decodeFile(f.getAbsolutePath(),
							btmapOptions);

					ExifInterface exif;
					try {
						// An EXIF read failure is rethrown unchecked, so the outer catch handles
						// it like any other decode failure.
						exif = new ExifInterface(f.getAbsolutePath());
					} catch (IOException e) {
						throw new RuntimeException(e);
					}
					// Only the 90, 180 and 270 degree orientation tags rotate the image.
					// Undefined, normal and mirrored values leave the matrix as identity.
					int oriention = exif.getAttributeInt(
							ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
					Matrix matrix = new Matrix();

					switch (oriention) {
					case ExifInterface.ORIENTATION_ROTATE_90:
						matrix.setRotate(90);
						break;
					case ExifInterface.ORIENTATION_ROTATE_180:
						matrix.setRotate(180);
						break;
					case ExifInterface.ORIENTATION_ROTATE_270:
						matrix.setRotate(270);
					}

					// Builds a new bitmap through the rotation matrix, with filtering on. For the
					// identity case it has the same orientation as the decoded one.
					Bitmap rotatedBitmap = Bitmap.createBitmap(mBitmap, 0, 0,
							mBitmap.getWidth(), mBitmap.getHeight(), matrix,
							true);

					/** Bitmap To Base64 String Start **/
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					// The camera image is recompressed at JPEG quality 80 with no size loop.
					// Base64 DEFAULT output is split into lines of 76 characters.
					rotatedBitmap.compress(CompressFormat.JPEG, 80, baos);
					byte[] imageInByte = baos.toByteArray();
					convertBase64String = android.util.Base64.encodeToString(
							imageInByte, android.util.Base64.DEFAULT);
					/** Bitmap To Base64 String End **/
					Log.v("Base64", "" + convertBase64String);
					showImg.setImageBitmap(rotatedBitmap);
					// The label text also shows the attach area's state. Once it reads "Remove
					// Image", the next tap on the area clears the image instead of opening the
					// dialog.
					txtFilename.setText("Remove Image");

				} catch (Exception e) {
					captureImagePath = null;
					e.printStackTrace();
				}

			} else {
				Toast.makeText(this, "Picture was not taken", Toast.LENGTH_SHORT)
						.show();
			}
		} else if (requestCode == SELECT_FILE) {
			if (resultCode == RESULT_OK) {
				try {
					// selected image uri
					Uri selectedImage = data.getData();

					String[] filePathColumn = { MediaStore.Images.Media.DATA };
					// Resolves the picked content URI to a file path through the media DATA
					// column. managedQuery is deprecated, which is why the method carries the
					// deprecation suppression.
					Cursor imageCursor = managedQuery(selectedImage,
							filePathColumn, null, null, null);

					int columnIndex = imageCursor
							.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
					// cursor move to first from before position
					imageCursor.moveToFirst();
					captureImagePath = imageCursor.getString(columnIndex);
					Log.v("Image Path : ", "" + captureImagePath);
					// The first decode is at full size, and the preview shows it before any
					// downsampling.
					mBitmap = BitmapFactory.decodeFile(captureImagePath);
					showImg.setImageBitmap(mBitmap);

					// Downsampling runs only while both sides are at least 1024 pixels. The
					// decoder rounds inSampleSize down to a power of two, so for 4000x3000, sizes
					// 2 and 3 both give 2000x1500 and size 4 gives 1000x750, which ends the loop.
					// A 3000x800 image is never downsampled.
					if (mBitmap.getWidth() >= 1024
							&& mBitmap.getHeight() >= 1024) {
						BitmapFactory.Options options = new BitmapFactory.Options();
						options.inSampleSize = 1;
						while (mBitmap.getWidth() >= 1024
								&& mBitmap.getHeight() >= 1024) {
							options.inSampleSize++;
							mBitmap = BitmapFactory.decodeFile(
									captureImagePath, options);
						}
						Log.d("Resize: ", "" + options.inSampleSize);
					}

					// Each pass lowers the quality by 5 before compressing, so the first pass uses
					// 99 and the loop stops at the first result under 409600 bytes. After 20
					// passes quality is 4. A 21st pass would ask for -1, which Bitmap.compress
					// rejects with an exception that the outer catch handles.
					int compressQuality = 104; // quality decreasing by 5 every
												// loop.
					int streamLength = 409600;
					while (streamLength >= 409600) {
						ByteArrayOutputStream bmpStream = new ByteArrayOutputStream();
						compressQuality -= 5;
						Log.d("Quality: ", "" + compressQuality);
						mBitmap.compress(Bitmap.CompressFormat.JPEG,
								compressQuality, bmpStream);
						byte[] bmpPicByteArray = bmpStream.toByteArray();
						streamLength = bmpPicByteArray.length;
						Log.d("Size: ", "" + streamLength);
					}

					// The copy in the cache folder takes the picked file's own name, so picking
					// two images with the same name overwrites the earlier copy.
					File resizedFile = new File(getCacheDir(),
							new File(captureImagePath).getName());
					try {
						// Writes the recompressed JPEG to a copy in the cache folder, leaving the
						// picked file as it was.
						// fileToBase64 below then reads this copy, so the Base64 that is sent is
						// the smaller version. These two steps must stay in this order.
						FileOutputStream fos = new FileOutputStream(
								resizedFile);
						// Compresses again at the final quality from the loop, the first one whose
						// output was under the limit, this time into the cache file.
						mBitmap.compress(Bitmap.CompressFormat.JPEG,
								compressQuality, fos);
						fos.flush();
						fos.close();
					} catch (Exception e) {
						e.printStackTrace();
						Log.i("Error on saving file", "" + e);
					}

					try {
						fileToBase64(resizedFile.getPath());
					} catch (IOException e) {
						e.printStackTrace();
					}
					System.out.println("Image Path : " + captureImagePath);
					// Only reached when the copy and encoding steps did not throw. Errors in those
					// two steps are caught above and do not stop this line.
					txtFilename.setText("Remove Image");
				}

				catch (Exception e) {
					// Any exception in this branch clears the path and shows the same toast as a
					// cancelled pick.
					captureImagePath = null;
					Toast.makeText(this, "Picture was not taken",
							Toast.LENGTH_SHORT).show();
				}
			}
		} else {
			Toast.makeText(this, "Picture was not taken", Toast.LENGTH_SHORT)
					.show();
		}
	}

	/**
	 * Compresses the bitmap to JPEG 90 in memory, and separately inserts the bitmap into the media
	 * store. captureImagePath becomes the returned URI string, and convertBase64String becomes the
	 * encoding of the in-memory JPEG.
	 */
	public Uri getImageUri(Context inContext, Bitmap inImage) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		inImage.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
		captureImagePath = MediaStore.Images.Media.insertImage(
				inContext.getContentResolver(), inImage, "Title", null);
		byte[] imageByte = bytes.toByteArray();
		convertBase64String = Base64.encodeBytes(imageByte);
		Log.v("Image Path : ", "" + convertBase64String);
		Log.d("path", "" + captureImagePath);
		return Uri.parse(captureImagePath);
	}

	/**
	 * Queries every column of the URI, moves to the first row and returns the DATA column's value
	 * as the file path.
	 */
	public String getRealPathFromURI(Uri uri) {
		Cursor cursor = getContentResolver().query(uri, null, null, null, null);
		cursor.moveToFirst();
		int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
		Log.d("filepath", "" + Integer.toString(idx));
		return cursor.getString(idx);
	}

	/**
	 * Encodes the file's bytes into the static convertBase64String, which is what the create call
	 * sends. It returns a second encoding of the same bytes, which the caller in onActivityResult
	 * ignores.
	 */
	public static String fileToBase64(String path) throws IOException {
		byte[] data = fileToByteArray(path);
		convertBase64String = Base64.encodeBytes(data);
		Log.d("Base64", "" + convertBase64String);
		System.out.print(convertBase64String);
		return Base64.encodeBytes(data);
	}

	/**
	 * Sizes the array from File.length() and fills it with one read call on a FileInputStream,
	 * which is closed afterwards.
	 */
	public static byte[] fileToByteArray(String path) throws IOException {
		byte[] byteArray = null;
		File file = new File(path);
		byteArray = new byte[(int) file.length()];
		FileInputStream instream = new FileInputStream(file);
		instream.read(byteArray);
		instream.close();
		return byteArray;
	}

	// btnSend
	private ArrayList save_Path = new ArrayList();

	/**
	 * Returns the path segments that onClick last split from captureImagePath. The last element is
	 * the file name.
	 */
	public ArrayList getSave_Path() {
		return save_Path;
	}

	/**
	 * Handles two views. The send button validates and sends. The attachment area removes the
	 * current image or, if none is attached, opens the source dialog.
	 */
	@Override
	public void onClick(View v) {
		strSummary = edt_IncidentSummary.getText().toString().trim();
		strDescription = edt_IncidentDescription.getText().toString().trim();
		
		if (v.getId() == R.id.btnCreateIncidentSend) {
			// In the send branch the fields are read again without trim, so both the length check
			// and the sent text use the raw input.
			strSummary = edt_IncidentSummary.getText().toString();
			strDescription = edt_IncidentDescription.getText().toString();

			// Checks run in form order and only the first failing one shows its message. Summary
			// comes first, then problem type, servicing team, category, service type and service
			// item.
			if (strSummary.length() <= 0) {
				Toast.makeText(getApplicationContext(),
						"Enter Summary", Toast.LENGTH_LONG).show();

			} else if (strtype.equals("0")) {
				Toast.makeText(getApplicationContext(),
						"Select Problem Type",
						Toast.LENGTH_LONG).show();

			} else if (strServicingTeam.equals("0")) {
				Toast.makeText(getApplicationContext(), "Select Servicing Team",
						Toast.LENGTH_LONG).show();

			} else if (strCategory.equals("0")) {
				Toast.makeText(getApplicationContext(), "Select Category",
						Toast.LENGTH_LONG).show();

			} else if (strServiceType.equals("0")) {
				Toast.makeText(getApplicationContext(),
						"Select Service Type", Toast.LENGTH_LONG)
						.show();

			} else if (strServiceItem.equals("0")) {
				Toast.makeText(getApplicationContext(),
						"Select Service Item", Toast.LENGTH_LONG)
						.show();

			}

			else if (strSummary.length() > 0 && !strServicingTeam.equals("0")
					&& !strCategory.equals("0") && !strServiceType.equals("0")
					&& !strServiceItem.equals("0") && !strtype.equals("0")) {

				try {

					// The image name is worked out from the path. For a gallery image it stays
					// that file's last path segment.
					if ((captureImagePath != null)) {
						ImageAttachment = 1;
						String delims = "/";

						// Splits on "/" and keeps every segment. For the camera path the last
						// segment is "SMART.jpg".
						StringTokenizer answerTokenizer = new StringTokenizer(
								captureImagePath.trim(), delims);

						save_Path.clear();
						while (answerTokenizer.hasMoreElements()) {

							String Values = answerTokenizer
									.nextElement().toString();
							save_Path.add(Values);

						}
						imageName = getSave_Path().get(
								save_Path.size() - 1);
						Log.d("ImageName", ""
								+ getSave_Path().get(
										save_Path.size() - 1));

						// SELECT_FILE is 0 only after the camera button was used. The upload is
						// then renamed with the random number, for example "427.jpg", and
						// imageName1 becomes "SMART.jpg.jpg".
						if (SELECT_FILE == 0) {
							imageName1 = imageName + ".jpg";
							imageName = null;
							imageName = fileName + ".jpg";
						}

						// Both branches start the same task and differ only in ImageAttachment.
						// With no image, the null data field and whatever imageName holds are
						// sent.
						new CreateProblemHttpTask().execute();
					} else {	
						ImageAttachment = 0;
						new CreateProblemHttpTask().execute();
					}
				} catch (Exception e) {
					Toast.makeText(getApplicationContext(),
							"" + e.toString(), Toast.LENGTH_LONG).show();

				}
			}

		}else if (v.getId() == R.id.llAttachImage) {
			// Tapping the area with an image present clears the image and its encoding and shows
			// the camera placeholder again. Tapping it with no image opens the source dialog.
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
	 * A dialog that cannot be cancelled. Confirming opens Login with CLEAR_TOP and NEW_TASK, and
	 * the other button only closes the dialog.
	 */
	private void AlertDialogForLogOut() {
		dialog_att = new Dialog(ProblemCreate.this);
		dialog_att.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog_att.setContentView(R.layout.custom_dialog_for_logout);
		dialog_att.setCancelable(false);
		TextView txtDialogViewSimple = (TextView) dialog_att
				.findViewById(R.id.txtDialogIncidentId);
		txtDialogViewSimple.setText("Do you want to Logout ?");
		Button btnDialogOk = (Button) dialog_att.findViewById(R.id.btnDialogOk);
		Button btnDialogSurvey = (Button) dialog_att
				.findViewById(R.id.btnDialogCancel);

		btnDialogOk.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				dialog_att.cancel();
				Intent ib = new Intent(getApplicationContext(), Login.class);
				ib.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				ib.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(ib);
			}
		});


		btnDialogSurvey.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {

				dialog_att.cancel();
			}
		});

		dialog_att.show();
	}

	// Get Servicing Team

	public class GetServicingTeamHttpTask extends AsyncTask<Void, Void, Void> {

		/**
		 * dialog_loading is shared by all tasks. Each onPreExecute replaces it with a new dialog,
		 * and each onPostExecute cancels whichever dialog the field holds at that moment. This
		 * onPreExecute shows the dialog before setting it not cancelable.
		 */
		protected void onPreExecute() {
			dialog_loading = new Dialog(ProblemCreate.this);
			dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog_loading.setContentView(R.layout.processing_alert_box);
			dialog_loading.show();
			dialog_loading.setCancelable(false);
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {

				SoapObject Valuesoap = new SoapObject(NAMESPACE,
						OPERATION_NAME_SERVICING_TEAME);

				// Sends the employee code, order_type 2 and symptom "1". The reply carries both
				// the servicing teams and the problem types.
				PropertyInfo empCode = new PropertyInfo();
				empCode.setName("empcode");

				empCode.setValue(Affected_Emp_Code);
				empCode.setType(java.lang.Integer.class);
				Valuesoap.addProperty(empCode);

				PropertyInfo order = new PropertyInfo();
				order.setName("order_type");
				order.setValue(2);
				order.setType(java.lang.Integer.class);
				Valuesoap.addProperty(order);

				PropertyInfo symptom = new PropertyInfo();
				symptom.setName("symptom");
				symptom.setValue("1");
				symptom.setType(java.lang.String.class);
				Valuesoap.addProperty(symptom);

				Log.v("SOAP Object-----------!", "" + Valuesoap);
				SoapSerializationEnvelope envolope = new SoapSerializationEnvelope(
						SoapEnvelope.VER11);
				// dotNet makes ksoap2 encode the request in the form a .NET service expects. The
				// same setting is used for every call in this class.
				envolope.dotNet = true;
				envolope.setOutputSoapObject(Valuesoap);
				HttpTransportSE androidHttpTransport = new HttpTransportSE(
						SOAP_ADDRESS);

				try {
					androidHttpTransport.call(SOAP_ACTION_SERVICING_TEAM,
							envolope);

					Object response = envolope.getResponse();

					Log.v("RESPONSE GET SERVICING TEAMS:", ""
							+ envolope.getResponse().toString());

					SAXParserFactory saxPF = SAXParserFactory.newInstance();
					SAXParser saxP = saxPF.newSAXParser();
					XMLReader xmlR = saxP.getXMLReader();

					HanldlerIncidentGetServicingTeam myHandler = new HanldlerIncidentGetServicingTeam();
					xmlR.setContentHandler(myHandler);
					// The reply's string form is itself an XML document, so it is parsed a second
					// time with a SAX reader and a handler that collects the rows.
					InputSource inSource = new InputSource(
							new ByteArrayInputStream(envolope.getResponse()
									.toString().getBytes()));
					xmlR.parse(inSource);
					// Both lists are taken from the same handler, so one call fills the
					// servicing-team spinner and the problem-type spinner.
					Incident_GetServicingTeam = myHandler
							.getIncidents_servicingteam();
					problem_type = myHandler
							.getProblem_Type();

					// Each list gets a "0" placeholder at the front. Binding then selects it
					// first, and onClick rejects it.
					IncidentsGetServicingTeam first = new IncidentsGetServicingTeam(
							"0", "Select Servicing Team");
					Incident_GetServicingTeam.add(0, first);
					
					GetProblemType first_Type = new GetProblemType(
							"0", "Select Type");
					problem_type.add(0, first_Type);

				
					Log.w("RESPONSE SUCCESS SERVICES:", "SUCCESS.............!");

				} catch (Exception e) {
					// If the call or the parsing fails before the assignments above, both lists
					// keep their previous contents, and onPostExecute binds those.
					Log.v("Error:", "" + e.toString());
				}

			} catch (Exception e) {

			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// Binding runs even after a failed call. Setting an adapter selects position 0, which
			// the team listener handles as the placeholder.
			dialog_loading.cancel();
			try {

				MyAdapterGetServicingTeam adapter_business = new MyAdapterGetServicingTeam(
						Incident_GetServicingTeam);
				adapter_business
						.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				spinner_ServicingTeam.setAdapter(adapter_business);
				
				MyAdapterGetProblemType adapter_problem= new MyAdapterGetProblemType(
						problem_type);
				adapter_problem
						.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				spinner_Type.setAdapter(adapter_problem);
				

			} catch (Exception e) {
				Toast.makeText(getApplicationContext(),
						"No data found." + e.toString(), Toast.LENGTH_SHORT)
						.show();
			}

			Log.v("on post execute", "post execute+++");
			super.onPostExecute(result);
		}
	}

	// Get Service Type

	public class GetServiceTypeHttpTask extends AsyncTask<Void, Void, Void> {
		/**
		 * Same shared loading-dialog pattern as the servicing-team task. The request is keyed on
		 * strCategory, sent as "category".
		 */
		protected void onPreExecute() {
			dialog_loading = new Dialog(ProblemCreate.this);
			dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog_loading.setContentView(R.layout.processing_alert_box);
			dialog_loading.show();
			dialog_loading.setCancelable(false);
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {

				SoapObject Valuesoap = new SoapObject(NAMESPACE,
						OPERATION_NAME_SERVICES_TYPE);

				PropertyInfo empCode = new PropertyInfo();
				empCode.setName("empcode");
				empCode.setValue(Affected_Emp_Code);
				empCode.setType(java.lang.Integer.class);
				Valuesoap.addProperty(empCode);

				PropertyInfo type = new PropertyInfo();
				type.setName("category");
				type.setValue(strCategory);
				type.setType(java.lang.Integer.class);
				Valuesoap.addProperty(type);

				PropertyInfo order = new PropertyInfo();
				order.setName("order_type");
				order.setValue(2);
				order.setType(java.lang.Integer.class);
				Valuesoap.addProperty(order);

				Log.v("SOAP Object-----------!", "" + Valuesoap);
				SoapSerializationEnvelope envolope = new SoapSerializationEnvelope(
						SoapEnvelope.VER11);
				envolope.dotNet = true;
				envolope.setOutputSoapObject(Valuesoap);
				HttpTransportSE androidHttpTransport = new HttpTransportSE(
						SOAP_ADDRESS);

				try {
					androidHttpTransport.call(SOAP_ACTION_SERVICES_TYPE,
							envolope);

					Object response = envolope.getResponse();

					Log.v("RESPONSE GET SERVICE ITEMS:", ""
							+ envolope.getResponse().toString());

					SAXParserFactory saxPF = SAXParserFactory.newInstance();
					SAXParser saxP = saxPF.newSAXParser();
					XMLReader xmlR = saxP.getXMLReader();

					HanldlerIncidentGetServiceType myHandler = new HanldlerIncidentGetServiceType();
					xmlR.setContentHandler(myHandler);
					InputSource inSource = new InputSource(
							new ByteArrayInputStream(envolope.getResponse()
									.toString().getBytes()));
					xmlR.parse(inSource);
					Incident_GetServiceType = myHandler
							.getIncidents_servicetype();

					// The placeholder goes in front of the parsed types, so position 0 always
					// means no type chosen.
					IncidentsGetServiceType first = new IncidentsGetServiceType(
							"0", "Select Service Type");
					Incident_GetServiceType.add(0, first);

					for (int arr = 0; arr < Incident_GetServiceType.size(); arr++) {
						Log.d("this is my array", "arr: " + arr + " "
								+ Incident_GetServiceType.get(arr)
										.getIncident_Service_Description() + "\n");
					}
					Log.w("RESPONSE SUCCESS SERVICES:", "SUCCESS.............!");

				} catch (Exception e) {
					Log.v("Error:", "" + e.toString());
				}

			} catch (Exception e) {

			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			dialog_loading.cancel();
			try {

				MyAdapterGetServiceType adapter_business = new MyAdapterGetServiceType(
						Incident_GetServiceType);
				adapter_business
						.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				// Rebinding selects the placeholder, and the type listener then resets the item
				// spinner to its own placeholder.
				spinner_ServicesType.setAdapter(adapter_business);

			} catch (Exception e) {
				Toast.makeText(getApplicationContext(),
						"No data found." + e.toString(), Toast.LENGTH_SHORT)
						.show();
			}

			Log.v("on post execute", "post execute+++");
			super.onPostExecute(result);
		}

	}

	// Get Categories

	public class GetCategoriesHttpTask extends AsyncTask<Void, Void, Void> {

		/**
		 * Unlike the other tasks, this onPreExecute and this onPostExecute do not call their super
		 * methods.
		 */
		protected void onPreExecute() {
			dialog_loading = new Dialog(ProblemCreate.this);
			dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog_loading.setContentView(R.layout.processing_alert_box);
			dialog_loading.show();
			dialog_loading.setCancelable(false);
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {

				SoapObject Valuesoap = new SoapObject(NAMESPACE,
						OPERATION_NAME_CATEGORY);

				PropertyInfo empCode = new PropertyInfo();
				empCode.setName("empcode");
				empCode.setValue(Affected_Emp_Code);
				empCode.setType(java.lang.String.class);
				Valuesoap.addProperty(empCode);

				// The chosen team id is sent as "servicing_team", while the employee code here is
				// typed as a String rather than an Integer.
				PropertyInfo team = new PropertyInfo();
				team.setName("servicing_team");
				team.setValue(strServicingTeam);
				team.setType(java.lang.Integer.class);
				Valuesoap.addProperty(team);

				PropertyInfo order = new PropertyInfo();
				order.setName("order_type");
				order.setValue(2);
				order.setType(java.lang.Integer.class);
				Valuesoap.addProperty(order);

				Log.v("SOAP Object-----------!", "" + Valuesoap);
				SoapSerializationEnvelope envolope = new SoapSerializationEnvelope(
						SoapEnvelope.VER11);
				envolope.dotNet = true;
				envolope.setOutputSoapObject(Valuesoap);
				HttpTransportSE androidHttpTransport = new HttpTransportSE(
						SOAP_ADDRESS);

				try {
					androidHttpTransport.call(SOAP_ACTION_CATEGORY, envolope);

					Object response = envolope.getResponse();

					Log.v("RESPONSE GET CATEGORY:", ""
							+ envolope.getResponse().toString());

					SAXParserFactory saxPF = SAXParserFactory.newInstance();
					SAXParser saxP = saxPF.newSAXParser();
					XMLReader xmlR = saxP.getXMLReader();

					HanldlerIncidentGetCategory myHandler = new HanldlerIncidentGetCategory();
					xmlR.setContentHandler(myHandler);
					InputSource inSource = new InputSource(
							new ByteArrayInputStream(envolope.getResponse()
									.toString().getBytes()));
					xmlR.parse(inSource);
					// The parsed list replaces the field, and the placeholder added next becomes
					// its first entry.
					Incident_GetCategory = myHandler.getIncidents_category();

					IncidentsGetCategory first = new IncidentsGetCategory(
							"0", "Select Category");
					Incident_GetCategory.add(0, first);

					for (int arr = 0; arr < Incident_GetCategory.size(); arr++) {
						Log.d("this is my array", "arr: " + arr + " "
								+ Incident_GetCategory.get(arr)
										.getIncident_Category() + "\n");
					}
					Log.w("RESPONSE SUCCESS URGENCY:", "SUCCESS.............!");

				} catch (Exception e) {
					Log.v("Error:", "" + e.toString());
				}

			} catch (Exception e) {
				try {
					e.setStackTrace(null);
				} catch (Exception e1) {

				}
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// The loading dialog is closed before the list is checked and bound.
			dialog_loading.cancel();
			try {
				// A failed fetch leaves the list empty; offer only the placeholder.
				if (Incident_GetCategory.isEmpty()) {
					Incident_GetCategory.add(new IncidentsGetCategory("0", "Select Category"));
					strCategory = "0";
				}

				MyAdapterGetCategory adapter_category = new MyAdapterGetCategory(
						Incident_GetCategory);
				adapter_category
						.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				// Binding selects position 0, which the category listener treats as the
				// placeholder until the user picks a category.
				spinner_Category.setAdapter(adapter_category);

			} catch (Exception e) {
				Toast.makeText(getApplicationContext(),
						"No data found." + e.toString(), Toast.LENGTH_SHORT)
						.show();
			}

			Log.v("on post execute", "post execute+++");
		}
	}

	public class GetServiceItemHttpTask extends AsyncTask<Void, Void, Void> {

		/**
		 * Loads the service items for the chosen type. Its parser is the handler from the
		 * service-request package.
		 */
		protected void onPreExecute() {
			dialog_loading = new Dialog(ProblemCreate.this);
			dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog_loading.setContentView(R.layout.processing_alert_box);
			dialog_loading.show();
			dialog_loading.setCancelable(false);
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {

				SoapObject Valuesoap = new SoapObject(NAMESPACE,
						OPERATION_NAME_SERVICES_ITEM);

				PropertyInfo empCode = new PropertyInfo();
				empCode.setName("empcode");
				empCode.setValue(Affected_Emp_Code);
				empCode.setType(java.lang.Integer.class);
				Valuesoap.addProperty(empCode);

				// The local is named city, but it carries the chosen service type as the "type"
				// parameter.
				PropertyInfo city = new PropertyInfo();
				city.setName("type");
				city.setValue(strServiceType);
				city.setType(java.lang.Integer.class);
				Valuesoap.addProperty(city);

				PropertyInfo order = new PropertyInfo();
				order.setName("order_type");
				order.setValue(2);
				order.setType(java.lang.Integer.class);
				Valuesoap.addProperty(order);

				Log.v("SOAP-----------!", "" + Valuesoap);
				SoapSerializationEnvelope envolope = new SoapSerializationEnvelope(
						SoapEnvelope.VER11);
				envolope.dotNet = true;
				envolope.setOutputSoapObject(Valuesoap);
				HttpTransportSE androidHttpTransport = new HttpTransportSE(
						SOAP_ADDRESS);

				try {
					androidHttpTransport.call(SOAP_ACTION_SERVICES_ITEM,
							envolope);

					Object response = envolope.getResponse();

					Log.v("RESPONSE GET SERVICE ITEMS:", ""
							+ envolope.getResponse().toString());

					SAXParserFactory saxPF = SAXParserFactory.newInstance();
					SAXParser saxP = saxPF.newSAXParser();
					XMLReader xmlR = saxP.getXMLReader();

					HanldlerGetServices myHandler = new HanldlerGetServices();
					xmlR.setContentHandler(myHandler);
					InputSource inSource = new InputSource(
							new ByteArrayInputStream(envolope.getResponse()
									.toString().getBytes()));
					xmlR.parse(inSource);
					// The parsed items replace the field, so the adapter below reads the new list.
					inc_GetServices = myHandler.getInc_GetServices();

					// The placeholder item has id "0", so strServiceItem stays "0" until a real
					// item is chosen.
					IncidentsGetServices first = new IncidentsGetServices("0",
							"Select Service Item", "", "");
					inc_GetServices.add(0, first);

					for (int arr = 0; arr < inc_GetServices.size(); arr++) {
						Log.d("this is my array",
								"arr: " + arr + " "
										+ inc_GetServices.get(arr)
												.getIncident_services() + "\n");
					}
					Log.w("RESPONSE SUCCESS SERVICES:", "SUCCESS.............!");

				} catch (Exception e) {
					Log.v("Error:", "" + e.toString());
				}

			} catch (Exception e) {

			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			dialog_loading.cancel();
			try {
				MyAdapterServiceItem adapter = new MyAdapterServiceItem(
						inc_GetServices);
				adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				// Setting the adapter selects the placeholder, so the item id is "0" again after
				// each type change.
				spinner_ServicesItem.setAdapter(adapter);

			} catch (Exception e) {
				Toast.makeText(getApplicationContext(),
						"No data found." + e.toString(), Toast.LENGTH_SHORT)
						.show();
			}

			Log.v("on post execute", "post execute+++");
			super.onPostExecute(result);
		}
	}

	public class GetTemplateInfoHttpTask extends AsyncTask<Void, Void, Void> {

		/**
		 * Fetches the details of the chosen common-problem template. TempFlags is already
		 * "TemplatesInfo" when this starts.
		 */
		protected void onPreExecute() {
			dialog_loading = new Dialog(ProblemCreate.this);
			dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog_loading.setContentView(R.layout.processing_alert_box);
			dialog_loading.show();
			dialog_loading.setCancelable(false);
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {

				SoapObject Valuesoap = new SoapObject(NAMESPACE,
						OPERATION_TEMPLATE);

				// The template id is sent typed as an Integer, taken from the string stored by the
				// common-problem listener.
				PropertyInfo TemplateID = new PropertyInfo();
				TemplateID.setName("TemplateID");
				TemplateID.setValue(strCommonIncident);
				TemplateID.setType(java.lang.Integer.class);
				Valuesoap.addProperty(TemplateID);

				Log.v("SOAP Object-----------!", "" + Valuesoap);
				SoapSerializationEnvelope envolope = new SoapSerializationEnvelope(
						SoapEnvelope.VER11);
				envolope.dotNet = true;
				envolope.setOutputSoapObject(Valuesoap);
				HttpTransportSE androidHttpTransport = new HttpTransportSE(
						SOAP_ADDRESS);

				try {
					androidHttpTransport.call(SOAP_ACTION_TEMPLATE, envolope);

					Object response = envolope.getResponse();

					Log.v("RESPONSE GET Templates:", ""
							+ envolope.getResponse().toString());

					SAXParserFactory saxPF = SAXParserFactory.newInstance();
					SAXParser saxP = saxPF.newSAXParser();
					XMLReader xmlR = saxP.getXMLReader();

					HanldlerCreateCommonIncidents myHandler = new HanldlerCreateCommonIncidents();
					xmlR.setContentHandler(myHandler);
					InputSource inSource = new InputSource(
							new ByteArrayInputStream(envolope.getResponse()
									.toString().getBytes()));
					xmlR.parse(inSource);

					// The whole list from the handler replaces the field. An empty list leaves the
					// form unchanged in onPostExecute.
					incidentTemplateInfo = myHandler.getIncidentTemplatesInfo();

				} catch (Exception e) {
					Log.v("Error:", "" + e.toString());
				}

			} catch (Exception e) {

			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			dialog_loading.cancel();

			try {
				// Only the first template row is used. Each getter result is turned into a string,
				// and any exception while filling the form ends in the "No data found." message.
				if (incidentTemplateInfo.size() > 0) {
					CreateCommonIncidentTemplateInfo Tempincident = incidentTemplateInfo
							.get(0);
					// These ids and texts become the single entries of the rebuilt spinners. The
					// listeners copy the ids into the static fields when the spinners select them.
					TempServicingTeamID = Tempincident
							.getRes_servicing_team_id().toString();
					TempServicingTeam = Tempincident
							.getRes_servicing_team_dec().toString();
					TempCategoryID = Tempincident.getRes_category_id()
							.toString();
					TempCategory = Tempincident.getRes_category_dec().toString();
					TempServiceTypeID = Tempincident.getRes_service_type_id()
							.toString();
					TempServiceType = Tempincident.getRes_service_type_dec()
							.toString();
					TempServiceItemID = Tempincident.getRes_service_item_id()
							.toString();
					TempServiceItem = Tempincident.getRes_service_item_dec()
							.toString();
					TempSummary = Tempincident.getRes_summary().toString();
					TempDescription = Tempincident.getRes_details().toString();

					// Servicing Team
					IncidentsGetServicingTeam Templateincident = new IncidentsGetServicingTeam(
							TempServicingTeamID, TempServicingTeam);
					// Puts the template's team at the top of the list. The loop below records the
					// last entry with the same id, which is normally the server's own copy further
					// down. That copy is then removed, so the team appears once, at position 0. If
					// only the inserted entry matches, it is kept.
					Incident_GetServicingTeam.add(0, Templateincident);
					// Getting the Position of the Servicing team Fetched from
					// Templates.
					for (IncidentsGetServicingTeam categoryIterator : Incident_GetServicingTeam) {
						if (categoryIterator.getIncident_Servicing_id().equals(
								TempServicingTeamID)) {
							int index = Incident_GetServicingTeam
									.indexOf(categoryIterator);
							positionTeam = index;

						}
					}

					// No removal happens when the template's team id is the text NULL in any
					// letter case, or when the only match is the inserted entry at index 0.
					if (!TempServicingTeamID.equalsIgnoreCase("NULL") && positionTeam > 0) {
						Incident_GetServicingTeam.remove(positionTeam);
					}
					// Getting the Position of the "Select Servicing Team".
					for (IncidentsGetServicingTeam categoryIterator : Incident_GetServicingTeam) {
						// Finds the last entry with id "0". After its removal a single placeholder
						// no longer appears, so position 0, the template team, is what the spinner
						// shows first.
						if (categoryIterator.getIncident_Servicing_id().equals(
								"0")) {
							int index = Incident_GetServicingTeam
									.indexOf(categoryIterator);
							positionSelect = index;
							SelectFlags = "Hide";
						}
					}

					// The flag goes back to "Show" right after the removal, so the next template
					// starts from the same state.
					if (SelectFlags.equalsIgnoreCase("Hide")) {
						Incident_GetServicingTeam.remove(positionSelect);
						SelectFlags = "Show";
					}
					// Bind the Servicing Teams
					MyAdapterGetServicingTeam adapter_business = new MyAdapterGetServicingTeam(
							Incident_GetServicingTeam);
					adapter_business
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					spinner_ServicingTeam.setAdapter(adapter_business);

					// Category
					Incident_GetCategory.clear();
					// The category list is cleared and given only the template's category. Binding
					// selects it, and in template mode the listener stores its id without
					// fetching.
					IncidentsGetCategory category = new IncidentsGetCategory(
							TempCategoryID, TempCategory);
					Incident_GetCategory.add(0, category);
					// Bind the Categories
					MyAdapterGetCategory adapter_category = new MyAdapterGetCategory(
							Incident_GetCategory);
					adapter_category
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					spinner_Category.setAdapter(adapter_category);

					// ServiceType
					Incident_GetServiceType.clear();
					IncidentsGetServiceType ServiceType = new IncidentsGetServiceType(
							TempServiceTypeID, TempServiceType);
					Incident_GetServiceType.add(0, ServiceType);
					// Bind the ServiceType
					MyAdapterGetServiceType adapter_servicetype = new MyAdapterGetServiceType(
							Incident_GetServiceType);
					adapter_servicetype
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					spinner_ServicesType.setAdapter(adapter_servicetype);

					// ServiceItem
					inc_GetServices.clear();
					// The single item is built with "Nil" as its last argument, like the item
					// placeholder in the type listener.
					IncidentsGetServices ServiceItem = new IncidentsGetServices(
							TempServiceItemID, TempServiceItem, "", "Nil");
					inc_GetServices.add(0, ServiceItem);
					// Bind the ServiceItem
					MyAdapterServiceItem adapter_serviceitem = new MyAdapterServiceItem(
							inc_GetServices);
					adapter_serviceitem
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					spinner_ServicesItem.setAdapter(adapter_serviceitem);

					// The summary from the template fills the summary field as plain text.
					edt_IncidentSummary.setText(TempSummary);
					// The template description may hold HTML, so it is turned into plain text
					// before it fills the description field.
					edt_IncidentDescription.setText(htmlToStringFilter(TempDescription));
				}
			} catch (Exception e) {
				Toast.makeText(getApplicationContext(),
						"No data found." + e.toString(), Toast.LENGTH_SHORT)
						.show();
			}

			Log.v("on post execute", "post execute+++");
		}
	}

	// Common Incidents
	public class GetCommonIncidentsHttpTask extends AsyncTask<Void, Void, Void> {

		/**
		 * Has no loading dialog. It runs from onCreate and again when the team listener leaves
		 * template mode.
		 */
		@Override
		protected Void doInBackground(Void... params) {
			try {

				SoapObject Valuesoap = new SoapObject(NAMESPACE, OPERATION_COMMON);
				// Soap element mode
				PropertyInfo Mode = new PropertyInfo();
				// Mode "1" and Module "PROBLEM" ask for the problem templates for this employee
				// code, all sent in one request.
				Mode.setName("Mode");
				Mode.setValue("1");
				Mode.setType(String.class);
				Valuesoap.addProperty(Mode);

				// Soap element Module
				PropertyInfo Module = new PropertyInfo();
				Module.setName("Module");
				Module.setValue("PROBLEM");
				Module.setType(String.class);
				Valuesoap.addProperty(Module);
				// Soap element EmpCode
				PropertyInfo EmpCode = new PropertyInfo();
				EmpCode.setName("EmpCode");

				EmpCode.setValue(Affected_Emp_Code);
				EmpCode.setType(Integer.class);
				Valuesoap.addProperty(EmpCode);
				Log.v("SOAP Object-----------!", "" + Valuesoap);
				SoapSerializationEnvelope envolope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envolope.dotNet = true;
				envolope.setOutputSoapObject(Valuesoap);
				HttpTransportSE androidHttpTransport = new HttpTransportSE(SOAP_ADDRESS);

				try {
					androidHttpTransport.call(SOAP_ACTION_COMMON, envolope);

					Object response = envolope.getResponse();
					String test = envolope.getResponse().toString();

					Log.v("RESPONSE GET COMMON:", "" + envolope.getResponse().toString());

					SAXParserFactory saxPF = SAXParserFactory.newInstance();
					SAXParser saxP = saxPF.newSAXParser();
					XMLReader xmlR = saxP.getXMLReader();

					HanldlerIncidentGetCommon myHandler = new HanldlerIncidentGetCommon();
					xmlR.setContentHandler(myHandler);
					InputSource inSource = new InputSource(new ByteArrayInputStream(envolope.getResponse().toString().getBytes()));
					xmlR.parse(inSource);
					createIncidentCommon = myHandler.getIncidents_Common();

					// placeholder entry at the top of the list
					IncidentsGetCommon emptyCommon = new IncidentsGetCommon(
							"0", "Select Common Problems");
					// The placeholder goes in at index 0, so binding selects it and the common
					// listener starts no template fetch.
					createIncidentCommon.add(0, emptyCommon);
					for (int i = 0; i < createIncidentCommon.size(); i++) {
						Log.d("this is my array",
								"arr: "
										+ i
										+ " "
										+ createIncidentCommon
												.get(i)
												.getIncident_Common_Description()
										+ "\n");
					}
					Log.w("RESPONSE SUCCESS URGENCY:", "SUCCESS.............!");

				} catch (Exception e) {
					Log.v("Error:", "" + e.toString());
				}

			} catch (Exception e) {
				try {
					e.setStackTrace(null);
				} catch (Exception e1) {

				}
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// Binding the new list selects its placeholder, which leaves strCommonIncident
			// unchanged because the listener only acts on non-"0" ids.
			try {
				MyAdapterGetIncidentCommon adapter_common = new MyAdapterGetIncidentCommon(
						createIncidentCommon);
				adapter_common
						.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				spinner_Common.setAdapter(adapter_common);
			} catch (Exception e) {
				Toast.makeText(getApplicationContext(),
						"No data found." + e.toString(), Toast.LENGTH_SHORT)
						.show();
			}

			Log.v("on post execute", "post execute+++");

		}

		@Override
		protected void onPreExecute() {
		}

	}

	// Common Adapter Class 
	private class MyAdapterGetIncidentCommon implements SpinnerAdapter {
		/**
		 * getCount and getItem read data, while getView reads the createIncidentCommon field. The
		 * two agree only while the field still refers to the list passed in.
		 */
		List<IncidentsGetCommon> data = null;

		public MyAdapterGetIncidentCommon(List<IncidentsGetCommon> status) {
			this.data = status;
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
		 * Inflates a new spinner_radio row on every call and ignores convertView. The selection
		 * listener looks up this row's txtBusiness text.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = null;
			LayoutInflater inflater = (LayoutInflater) getSystemService
					(Activity.LAYOUT_INFLATER_SERVICE);

			view = inflater.inflate(R.layout.spinner_radio, null);
			// Each inflated row replaces txtViewtCommon, so the field points at the row built
			// last. The selection listener compares the selected row's text with the chosen item.
			txtViewtCommon = (TextView) view.findViewById(R.id.txtBusiness);
			IncidentsGetCommon string_actualTime = createIncidentCommon
					.get(position);
			txtViewtCommon.setText(string_actualTime
					.getIncident_Common_Description());

			return view;
		}

		@Override
		public int getItemViewType(int arg0) {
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

		/**
		 * Observers are never registered, so changes to the list do not refresh the spinner. The
		 * code builds a new adapter after each change instead.
		 */
		@Override
		public void registerDataSetObserver(DataSetObserver observer) {

		}

		@Override
		public void unregisterDataSetObserver(DataSetObserver observer) {

		}

		/**
		 * Drop-down rows use the same layout and text as the closed spinner.
		 */
		@Override
		public View getDropDownView(int position, View convertView,
				ViewGroup parent) {
			return getView(position, convertView, parent);

		}

		/**
		 * Does nothing, so the calls to it before setAdapter have no effect on the row layout.
		 */
		public void setDropDownViewResource(int simpleSpinnerDropdownItem) {

		}

	}

	private class MyAdapterServiceItem implements SpinnerAdapter {
		/**
		 * Holds the list for getCount and getItem, while getView reads inc_GetServices. Both must
		 * refer to the same list, as they do when each task builds its adapter.
		 */
		List<IncidentsGetServices> data = null;

		public MyAdapterServiceItem(List<IncidentsGetServices> status) {
			this.data = status;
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
		 * The row shows the item's display text. The item listener compares that text with the
		 * chosen entry before storing its id.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = null;
			LayoutInflater inflater = (LayoutInflater) getSystemService
					(Activity.LAYOUT_INFLATER_SERVICE);

			view = inflater.inflate(R.layout.spinner_radio, null);
			txtViewServiceItem = (TextView) view.findViewById(R.id.txtBusiness);
			IncidentsGetServices string_actualTime = inc_GetServices
					.get(position);
			txtViewServiceItem.setText(string_actualTime.getIncident_services());
			return view;
		}

		@Override
		public int getItemViewType(int arg0) {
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

		@Override
		public View getDropDownView(int position, View convertView,
				ViewGroup parent) {
			return getView(position, convertView, parent);

		}

		public void setDropDownViewResource(int simpleSpinnerDropdownItem) {

		}

	}
	
	private class MyAdapterGetProblemType implements SpinnerAdapter {
		/**
		 * getView reads the problem_type field, which the servicing-team task replaces together
		 * with the adapter it builds.
		 */
		List<GetProblemType> data = null;

		public MyAdapterGetProblemType(List<GetProblemType> status) {
			this.data = status;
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
		 * Each row shows a problem type name, and the type listener compares it with the selected
		 * entry.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = null;
			LayoutInflater inflater = (LayoutInflater) getSystemService
					(Activity.LAYOUT_INFLATER_SERVICE);

			view = inflater.inflate(R.layout.spinner_radio, null);
			txtViewType = (TextView) view.findViewById(R.id.txtBusiness);
			GetProblemType string_actualTime = problem_type
					.get(position);
			txtViewType.setText(string_actualTime.getProblem_Type_Name());
			return view;
		}

		@Override
		public int getItemViewType(int arg0) {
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

		@Override
		public View getDropDownView(int position, View convertView,
				ViewGroup parent) {
			return getView(position, convertView, parent);

		}

		public void setDropDownViewResource(int simpleSpinnerDropdownItem) {

		}

	}



	private class MyAdapterGetServiceType implements SpinnerAdapter {
		/**
		 * getView reads Incident_GetServiceType, and getCount reads the list given here. Both come
		 * from the same reference when the adapter is built.
		 */
		List<IncidentsGetServiceType> data = null;

		public MyAdapterGetServiceType(List<IncidentsGetServiceType> status) {
			this.data = status;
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
		 * A new row view is inflated for each position, with the service type description as its
		 * text.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = null;
			LayoutInflater inflater = (LayoutInflater) getSystemService
					(Activity.LAYOUT_INFLATER_SERVICE);

			view = inflater.inflate(R.layout.spinner_radio, null);
			txtViewServiceType = (TextView) view.findViewById(R.id.txtBusiness);
			IncidentsGetServiceType string_actualTime = Incident_GetServiceType
					.get(position);
			txtViewServiceType.setText(string_actualTime
					.getIncident_Service_Description());
			return view;
		}

		@Override
		public int getItemViewType(int arg0) {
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

		@Override
		public View getDropDownView(int position, View convertView,
				ViewGroup parent) {
			return getView(position, convertView, parent);

		}

		public void setDropDownViewResource(int simpleSpinnerDropdownItem) {

		}

	}

	private class MyAdapterGetServicingTeam implements SpinnerAdapter {
		/**
		 * The template task edits Incident_GetServicingTeam in place and then builds a new
		 * adapter, so getCount and getView see the same edited list.
		 */
		List<IncidentsGetServicingTeam> data = null;

		public MyAdapterGetServicingTeam(List<IncidentsGetServicingTeam> status) {
			this.data = status;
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
		 * The row text is the team description, which the team listener matches before storing the
		 * team id.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = null;
			LayoutInflater inflater = (LayoutInflater) getSystemService
					(Activity.LAYOUT_INFLATER_SERVICE);

			view = inflater.inflate(R.layout.spinner_radio, null);
			txtViewServicingTeam = (TextView) view.findViewById(R.id.txtBusiness);
			IncidentsGetServicingTeam string_actualTime = Incident_GetServicingTeam
					.get(position);
			txtViewServicingTeam.setText(string_actualTime
					.getIncident_Servicing_Description());
			return view;
		}

		@Override
		public int getItemViewType(int arg0) {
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

		@Override
		public View getDropDownView(int position, View convertView,
				ViewGroup parent) {
			return getView(position, convertView, parent);

		}

		public void setDropDownViewResource(int simpleSpinnerDropdownItem) {

		}

	}
	
	
	// Category Adapter
	private class MyAdapterGetCategory implements SpinnerAdapter {
		/**
		 * Used for the fetched categories, for the placeholder-only list and for the template's
		 * single category.
		 */
		List<IncidentsGetCategory> data = null;

		public MyAdapterGetCategory(List<IncidentsGetCategory> status) {
			this.data = status;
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
		 * The row text is the category name, and the category listener compares it before storing
		 * the id.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = null;
			LayoutInflater inflater = (LayoutInflater) getSystemService
					(Activity.LAYOUT_INFLATER_SERVICE);

			view = inflater.inflate(R.layout.spinner_radio, null);
			txtViewtCategory = (TextView) view.findViewById(R.id.txtBusiness);
			IncidentsGetCategory string_actualTime = Incident_GetCategory
					.get(position);
			txtViewtCategory.setText(string_actualTime.getIncident_Category());
			return view;
		}

		@Override
		public int getItemViewType(int arg0) {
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

		@Override
		public View getDropDownView(int position, View convertView,
				ViewGroup parent) {
			return getView(position, convertView, parent);

		}

		public void setDropDownViewResource(int simpleSpinnerDropdownItem) {

		}

	}

	
	// Create Problem Task
	public class CreateProblemHttpTask extends AsyncTask<Void, Void, Void> {

		/**
		 * Clears the old result and empties strProblemId before the call, so a failed call is seen
		 * as no id in onPostExecute.
		 */
		protected void onPreExecute() {
			// The static result list is emptied even though the background step replaces it once
			// the reply is parsed.
			createIncidentDetails.clear();
			strProblemId = "";
			dialog_loading = new Dialog(ProblemCreate.this);
			dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog_loading.setContentView(R.layout.processing_alert_box);
			dialog_loading.show();
			dialog_loading.setCancelable(false);

		}

		@Override
		protected Void doInBackground(Void... params) {
			try {

				SoapObject Valuesoap = new SoapObject(NAMESPACE, OPERATION_NAME);
				// Problem Create Soap Value Start----*
				// Soap element userid

				PropertyInfo userid = new PropertyInfo();
				// The userid field is the stored user type, not the employee code the fetches
				// send.
				userid.setName("userid");
				userid.setValue(strUserType);
				userid.setType(String.class);

				Valuesoap.addProperty(userid);
				// Soap element summary
				PropertyInfo summary = new PropertyInfo();
				summary.setName("summary");
				summary.setValue(strSummary);
				summary.setType(String.class);

				Valuesoap.addProperty(summary);

				PropertyInfo description = new PropertyInfo();
				description.setName("description");
				description.setValue(strDescription);
				description.setType(String.class);

				Valuesoap.addProperty(description);

				PropertyInfo service = new PropertyInfo();
				service.setName("service");
				service.setValue(strServiceItem);
				service.setType(String.class);

				Valuesoap.addProperty(service);

				PropertyInfo urgency = new PropertyInfo();
				urgency.setName("urgency");

				// Urgency and business impact are always sent as 1. This form has no control for
				// either.
				urgency.setValue(1);

				urgency.setType(Integer.class);
				Valuesoap.addProperty(urgency);

				PropertyInfo business_impact = new PropertyInfo();
				business_impact.setName("business_impact");

				business_impact.setValue(1);

				business_impact.setType(Integer.class);
				Valuesoap.addProperty(business_impact);

				// Soap element Longitude
				PropertyInfo longitude_soap = new PropertyInfo();
				longitude_soap.setName("longitude");
				// Longitude, latitude and address are sent as strings and keep their defaults
				// unless the location listener or GetAddress ran.
				longitude_soap.setValue(longitude);
				longitude_soap.setType(String.class);

				Valuesoap.addProperty(longitude_soap);

				// Latitude

				PropertyInfo lalitude_soap = new PropertyInfo();
				lalitude_soap.setName("latitude");
				lalitude_soap.setValue(lalitude);
				lalitude_soap.setType(String.class);

				Valuesoap.addProperty(lalitude_soap);

				// Address
				PropertyInfo address_soap = new PropertyInfo();
				address_soap.setName("address");
				address_soap.setValue(Address);
				address_soap.setType(String.class);

				Valuesoap.addProperty(address_soap);

				PropertyInfo type_soap = new PropertyInfo();
				type_soap.setName("ProblemType");
				type_soap.setValue(strtype);
				type_soap.setType(String.class);

				Valuesoap.addProperty(type_soap);
				
				// Attachment

				PropertyInfo base64_soap = new PropertyInfo();
				// "pic" tells the service whether an image goes with the request. "fdata" holds
				// the Base64 text, which is null when no image is attached.
				base64_soap.setName("pic");
				base64_soap.setValue(ImageAttachment);
				base64_soap.setType(Integer.class);
				Valuesoap.addProperty(base64_soap);

				PropertyInfo base64_Dataoap = new PropertyInfo();
				base64_Dataoap.setName("fdata");
				base64_Dataoap.setValue(convertBase64String);
				base64_Dataoap.setType(String.class);
				Valuesoap.addProperty(base64_Dataoap);

				PropertyInfo imageName_Base64_soap = new PropertyInfo();
				imageName_Base64_soap.setName("file_name");
				// imageName is a random-number name for a camera image, or the picked file's name
				// for a gallery image.
				imageName_Base64_soap.setValue(imageName);
				imageName_Base64_soap.setType(String.class);
				Valuesoap.addProperty(imageName_Base64_soap);

				Log.i("All Soap----!", "" + Valuesoap);
				SoapSerializationEnvelope envolope = new SoapSerializationEnvelope(
						SoapEnvelope.VER11);

				envolope.dotNet = true;
				envolope.setOutputSoapObject(Valuesoap);
				HttpTransportSE androidHttpTransport = new HttpTransportSE(SOAP_ADDRESS);

				try {
					androidHttpTransport.call(SOAP_ACTION, envolope);

					Object response = envolope.getResponse();

					Log.v("RESPONSE Problem Create:", "" + envolope.getResponse().toString());

					SAXParserFactory saxPF = SAXParserFactory.newInstance();
					SAXParser saxP = saxPF.newSAXParser();
					XMLReader xmlR = saxP.getXMLReader();

					HanldlerCreateProblem_Insert myHandler = new HanldlerCreateProblem_Insert();
					xmlR.setContentHandler(myHandler);
					InputSource inSource = new InputSource(new ByteArrayInputStream(envolope.getResponse().toString().getBytes()));
					xmlR.parse(inSource);

					// The result list replaces the static list, and only its first entry is read
					// for the new id.
					createIncidentDetails = myHandler.getProblemCreateDetails();
					Log.w("RESPONSE SUCCESS:", "SUCCESS.............!");
					// An empty result list throws here. The catch below logs it, and strProblemId
					// keeps the empty value set in onPreExecute.
					create_ProblemInsertDetails = createIncidentDetails.get(0);
					strProblemId = create_ProblemInsertDetails.getProblem_id();

				} catch (Exception e) {
					Log.v("Error:", "" + e.toString());
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// The loading dialog closes before the result is checked, and the success dialog or
			// message follows.
			dialog_loading.cancel();
			try {
				Log.v("New Problem ID:", "" + strProblemId);

				// A result counts as a created problem only when its trimmed id starts with a
				// digit. "10234" shows the dialog, while "" or any message text shows the failure
				// message.
				if (strProblemId.trim().startsWith("0")
						|| strProblemId.trim().startsWith("1")
						|| strProblemId.trim().startsWith("2")
						|| strProblemId.trim().startsWith("3")
						|| strProblemId.trim().startsWith("4")
						|| strProblemId.trim().startsWith("5")
						|| strProblemId.trim().startsWith("6")
						|| strProblemId.trim().startsWith("7")
						|| strProblemId.trim().startsWith("8")
						|| strProblemId.trim().startsWith("9")) {

					dialogDisplayIncidentId();

					// The new id is stored in the NEW_INCIDENT_ID preferences. commit writes it at
					// once and returns only after the write.
					sp_NewIncidentId = getSharedPreferences("NEW_INCIDENT_ID", MODE_PRIVATE);
					SharedPreferences.Editor	spfNewIncident_editor = sp_NewIncidentId.edit();
					spfNewIncident_editor.putString("NEW_INCIDENT_ID_SAVE",
							strProblemId);
					spfNewIncident_editor.commit();

				} else {

					Toast.makeText(getApplicationContext(),
							"Problem ID is not created.",
							Toast.LENGTH_LONG).show();
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

			Log.v("on post execute", "post execute+++");
		}
	}

	/**
	 * Turns horizontal flings into drawer toggles. Flings that drift too far vertically are
	 * ignored.
	 */
	private class SwipeGestureDetector extends SimpleOnGestureListener {
		/**
		 * A minimum distance of 0 means any horizontal movement counts, so speed alone decides a
		 * swipe.
		 */
		private static final int SWIPE_MIN_DISTANCE = 0;
		private static final int SWIPE_MAX_OFF_PATH = 100;
		private static final int SWIPE_THRESHOLD_VELOCITY = 300;

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			try {
				// A fling whose start and end differ by more than 100 pixels vertically is
				// ignored.
				if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH)
					return false;
				// x is start minus end, so a finger moving right gives a negative x. From 50 to
				// 250 gives x = -200, which counts as a left-to-right swipe if the horizontal
				// speed is above 300.
				float x = e1.getX() - e2.getX();

				// left to right swipe
				if (-x > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {

					// Both swipe directions toggle the same drawer, so the direction only decides
					// which handler runs.
					onLeftSwipe();

				} else if (x > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
					onRightSwipe();
				}
			} catch (Exception e) {
				Log.i("YourActivity", "Error on gestures");
			}
			// Always returns false, so a fling is never reported as consumed here, even when it
			// toggled the drawer.
			return false;
		}

	}

	/**
	 * Only touches that no child view consumed reach the activity's onTouchEvent, so swipes over
	 * the form's controls may never arrive here.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (gestureDetector.onTouchEvent(event))
			return true;
		else
			return super.onTouchEvent(event);
	}

	/**
	 * Toggling means a swipe either way opens a closed drawer or closes an open one.
	 */
	private void onLeftSwipe() {
		slide_me.toggleLeftDrawer();
	}

	private void onRightSwipe() {

		slide_me.toggleLeftDrawer();
	}

	/**
	 * Html.fromHtml drops the tags and decodes entities, so "<b>a</b>&amp;b" becomes "a&b".
	 */
	public String htmlToStringFilter(String text) {

		// Get String from html using fromHtml
		String result = Html.fromHtml(text).toString();

		return result;
	}
}
