/*
 * Builds the create-release form and submits it to a SOAP service. On start it reads the server
 * address and user codes from shared preferences, builds the side menu from the module permission
 * list, and starts lookups for release types, servicing teams and common releases. Picking a
 * servicing team, then a category, then a service type each starts the next lookup, and picking a
 * service item runs a rule check that enables or disables the send button. Choosing a common
 * release instead fetches a template that fills all of these plus summary and description, with
 * TempFlags holding the cascade off meanwhile. A camera or gallery image is shrunk and kept as
 * Base64 in static fields, and the send button validates the form and posts everything in one
 * CreateRelease call whose returned id is shown and saved.
 */
package com.tellevia.android;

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
import android.widget.AdapterView.OnItemClickListener;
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
import com.tellevia.advance.release.XmlHandler.HanldlerCreateRelease_Insert;
import com.tellevia.advance.release.XmlHandler.HanldlerGetReleaseType;
import com.tellevia.advance.release.utils.CreateReleaseInsertDetails;
import com.tellevia.advance.release.utils.GetReleaseType;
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
 * The activity is its own click listener: onClick serves both the send button and the attachment
 * area and tells them apart by view id. Each server lookup is an inner AsyncTask that replaces a
 * list field in doInBackground and builds a new spinner adapter over that field in onPostExecute.
 */
public class ReleaseCreate extends Activity implements OnClickListener {
	/**
	 * Rebuilt in every onCreate: cleared, then given one map per module row that has
	 * product_permission "1" and permission "0", each map holding the module name under the key
	 * "itsm". Being static, the last built list stays reachable after this activity ends.
	 */
	public static ArrayList<HashMap<String, String>> arrayModulesHashMap = new ArrayList<HashMap<String, String>>();
	/**
	 * Groups for the expandable side menu, filled in onCreate before sideMenuClass reads them;
	 * group 0 is the Home group and the rest follow the fixed module order used in onCreate.
	 */
	ArrayList<ITSMProductSideMenu> sendData;

	/**
	 * itsm1 is the Home group; itsm2 to itsm7 are created only for modules the permission checks
	 * in onCreate let through.
	 */
	ITSMProductSideMenu itsm1, itsm2, itsm3, itsm4, itsm5, itsm6, itsm7;

	/**
	 * Indexes into HanldlerSSDModuleSecurity.moduleHashMap of the rows whose values name Incident,
	 * Request Fulfillment, Problem, Change, Release, Knowledge and Dashboard. A name that no row
	 * holds leaves its field at the int default 0, so index 0 is used in its place.
	 */
	int positon1, positon2, positon3, positon4, positon5, positon6, positon7,
			positon8;

	Dialog dialog;
	SMARTMenuAdapter adapter_menu;
	SMARTMenuAdapter_Emp adapter_emp;
	SMARTMenuAdapter_Support adapter_support;

	TextView name;
	private GestureDetector gestureDetector;

	/**
	 * Static list behind the common release spinner; after a successful common lookup, index 0 is
	 * the "Select Common Releases" entry with id "0". GetCommonIncidentsHttpTask replaces the list
	 * object, so code has to read the field again instead of keeping an older reference.
	 */
	public static List<IncidentsGetCommon> createIncidentCommon = new ArrayList<IncidentsGetCommon>();
	public List<IncidentGetUserInfo> inc_GetUserInfo = new ArrayList<IncidentGetUserInfo>();
	public List<IncidentsGetCategory> Incident_GetCategory = new ArrayList<IncidentsGetCategory>();
	public List<IncidentsGetServiceType> Incident_GetServiceType = new ArrayList<IncidentsGetServiceType>();
	public List<IncidentsGetServicingTeam> Incident_GetServicingTeam = new ArrayList<IncidentsGetServicingTeam>();
	public List<IncidentsGetBusinessImpact> Incidents_GetBusinessImpact = new ArrayList<IncidentsGetBusinessImpact>();
	public List<IncidentsGetUrgency> incidents_urgency = new ArrayList<IncidentsGetUrgency>();

	public List<IncidentsGetServices> inc_GetServices = new ArrayList<IncidentsGetServices>();
	public List<CreateReleaseInsertDetails> createReleaseDetails = new ArrayList<CreateReleaseInsertDetails>();
	public List<GetReleaseType> inc_GetRelease = new ArrayList<GetReleaseType>();
	public List<CreateCommonIncidentTemplateInfo> incidentTemplateInfo = new ArrayList<CreateCommonIncidentTemplateInfo>();
	// xml soap parameter

	public String SOAP_ADDRESS;
	/**
	 * Each SOAP_ACTION constant below is NAMESPACE followed by its operation name; the operation
	 * name builds the SoapObject and the action goes to HttpTransportSE.call, so the two in a pair
	 * have to change together.
	 */
	public final String NAMESPACE = "http://tempuri.org/";
	public final String SOAP_ACTION_CATEGORY = "http://tempuri.org/GetCategory";
	public final String OPERATION_NAME_CATEGORY = "GetCategory";

	public final String SOAP_ACTION_SERVICING_ITEM_RULE = "http://tempuri.org/CheckRuleForServiceItem";
	public final String OPERATION_NAME_SERVICING_ITEM_RULE = "CheckRuleForServiceItem";

	public final String SOAP_ACTION_USER_INFO = "http://tempuri.org/GetUserInfo";
	public final String OPERATION_NAME_USER_INFO = "GetUserInfo";

	public final String SOAP_ACTION_SERVICES_ITEM = "http://tempuri.org/GetServiceItemsFromType";
	public final String OPERATION_NAME_SERVICES_ITEM = "GetServiceItemsFromType";

	public final String SOAP_ACTION_RELEASE_TYPE = "http://tempuri.org/DisplayReleaseTypes";
	public final String OPERATION_NAME_RELEASE_TYPE = "DisplayReleaseTypes";

	public final String SOAP_ACTION_SERVICES_TYPE = "http://tempuri.org/GetServiceType";
	public final String OPERATION_NAME_SERVICES_TYPE = "GetServiceType";

	public final String SOAP_ACTION_SERVICING_TEAM = "http://tempuri.org/GetServicingTeam";
	public final String OPERATION_NAME_SERVICING_TEAME = "GetServicingTeam";

	public final String SOAP_ACTION_URGENCY = "http://tempuri.org/GetProcess";
	public final String OPERATION_NAME_URGENCY = "GetProcess";

	public final String SOAP_ACTION_LOCATION = "http://tempuri.org/GetLocation";
	public final String OPERATION_NAME_LOCATION = "GetLocation";

	public final String SOAP_ACTION_DEPARTMENT = "http://tempuri.org/GetDepartments";
	public final String OPERATION_NAME_DEPARTMENT = "GetDepartments";

	/**
	 * The pair used by CreateReleaseHttpTask to submit the finished form.
	 */
	public final String SOAP_ACTION = "http://tempuri.org/CreateRelease";
	public final String OPERATION_NAME = "CreateRelease";

	public final String SOAP_ACTION_COMMON = "http://tempuri.org/GetServiceItemsforUser";
	public final String OPERATION_COMMON = "GetServiceItemsforUser";

	public final String SOAP_ACTION_TEMPLATE = "http://tempuri.org/GetServiceItemsforUserTemplateInfo";
	public final String OPERATION_TEMPLATE = "GetServiceItemsforUserTemplateInfo";

	// create release objects

	private Spinner spinner_Type, spinner_Common, spinner_ServicingTeam,
			spinner_Category, spinner_ServicesType, spinner_ServicesItem;
	private Spinner spinner_Department, spinner_Location;
	private EditText edt_Identification, edt_Version,
			edt_IncidentSummary, edt_IncidentDescription, edt_EmpolyeeID;
	private Button btn_CreateIncidentSend, btn_Attach;
	private TextView txtViewtCommon, txtViewServicingTeam, txtViewtCategory,
			txtViewServiceType, txtViewServiceItem, txtViewtLocation,
			txtViewDepartment, txtView, txtViewType;
	private ListView list_ViewIncidents;
	private static IncidentGetUserInfo incidentGetuserInfo;
	Bitmap mBitmap;
	private static SharedPreferences sp_NewIncidentId;
	Button btn_drawer;
	TextView title;
	String NewIncidentId;
	ProgressDialog pd_inc, pd;
	Dialog dialog_loading;
	private Dialog dialog_att;

	// values read from shared preferences
	String Incident_ID, Affected_Emp_Code, TELLEVIA_User_Type, UserNameType,
			Affected_Emp_Code_Search, UserName, EmployeeCode;

	// share preferences
	SharedPreferences sp_url, sp_incident_id, sp_user_type, sp_emp_code,
			sp_emp_code2, sp_emp_name, sp_name, sp_newIncidentId,
			sp_EmployeeCode;

	/**
	 * These fields are static, so their values carry over into the next instance of this activity.
	 * onCreate resets only the image fields and the type, team, category, service type and service
	 * item ids.
	 */
	private static String strSummary = "", strDescription = "",
			strReleaseId = "", strServiceType = "", strServicingTeam = "",
			strServiceItem = "", strLocation = "", strCategory = "",
			strtype = "", strDepartment = "", strCommonRelease = "",
			strUserType = "";
	/**
	 * Base64 text of the attached image, sent as the fdata property. The camera branch of
	 * onActivityResult fills it from a quality-50 JPEG in memory, the gallery branch through
	 * fileToBase64 from a resized copy on disk; both attach buttons, removing the image and
	 * onCreate set it back to null.
	 */
	private static String convertBase64String = null;
	/**
	 * Non-null only while an image is attached: onClick then sends pic = 1 and takes the file name
	 * from the last path segment. A failed camera decode and an undecodable gallery pick set it
	 * back to null, and both attach buttons clear it before a new pick.
	 */
	private static String captureImagePath = null;
	String strVersion, strReleaseIdentification;

	CreateReleaseInsertDetails create_ReleaseInsertDetails;

	LinearLayout llattached;
	TextView txtFilename;
	int ImageAttachment, fileName;

	// Add Image Implementation

	private static int SELECT_FILE;
	/**
	 * REQUEST_CAMERA and SELECT_FILE serve as request codes and as a record of the last attach
	 * choice: the camera button sets them to 1 and 0, the gallery button to 0 and 1.
	 * onActivityResult matches the returned code against them and onClick renames camera uploads
	 * when SELECT_FILE is 0. They are static and also saved in the instance state.
	 */
	private static int REQUEST_CAMERA;
	String camerapathfile;

	private ImageView showImg = null;
	private Object imageName = null, imageName1 = null;

	// location

	LocationManager lm;
	double latti;
	double longi;
	Location currentLocation;
	LocationListener ll;
	Object data = "Select Process";
	/**
	 * Coordinates as text, kept at "0.000000" until mylocationLitener gets a fix, and reset to
	 * that when it is handed a null location.
	 */
	String lalitude = "0.000000";
	String longitude = "0.000000";
	/**
	 * Last text produced by GetAddress, or one of its fixed fallback messages.
	 */
	String Address = "No Address returned!";

	/**
	 * Result of the service item rule check: the SOAP response object, or the exception text when
	 * the call failed. CheckRuleForServiceItem.onPostExecute accepts only a value whose trimmed
	 * text equals "True", ignoring case.
	 */
	Object obj_change_status = null;

	// side menu -----------------
	SimpleSideDrawer slide_me;
	/**
	 * Third value of the selected service item, read on each item selection. onClick refuses to
	 * send when it equals "False", ignoring case, and shows the no-rules dialog; the server-list
	 * prompt entry carries "True" and template or cleared entries carry an empty string, so those
	 * never block sending by themselves.
	 */
	String checkWF;
	ExpandableListView expListView;
	int lastExpandedPosition = 0;
	/**
	 * The group expanded when the side menu is built; 0 is the Home group.
	 */
	int firstPosition = 0;
	/**
	 * Used only while merging a template team into the team list: positionTeam receives the index
	 * found for the template's team id, positionSelect the index found for the "0" prompt entry.
	 */
	int positionSelect, positionTeam;
	String TempServicingTeamID, TempServicingTeam, TempCategoryID,
			TempCategory, TempServiceItemID, TempServiceType,
			TempServiceTypeID, TempServiceItem, TempSummary, TempDescription;

	/**
	 * Switches the cascade off while a template fills the form: with "TemplatesInfo" the category
	 * and service type listeners record the chosen id but start no lookup, so the single template
	 * entries stay in place. Picking any team other than position 0 sets it back to
	 * "NoTemplatesInfo".
	 */
	String TempFlags = "NoTemplatesInfo";
	/**
	 * Set to "Hide" when the id "0" entry is found in the team list during a template merge, and
	 * back to "Show" right after that entry is removed.
	 */
	String SelectFlags = "Show";
	/**
	 * Becomes "Show" when a listed module row with permission "0" is the Dashboard module, which
	 * adds a Dashboard child to the Home group.
	 */
	String hideDashboard = "Hide";
	/**
	 * Segments of captureImagePath split on "/", rebuilt on each send; the last segment is the
	 * upload file name.
	 */
	private ArrayList save_Path = new ArrayList();

	public ArrayList getSave_Path() {
		return save_Path;
	}

	/**
	 * Order matters: the layout and action bar come first because customActionBar looks up views
	 * in the custom bar, sendData must be complete before sideMenuClass builds its adapter, and
	 * the ids are reset to "0" before the lookups start. The listeners are attached after the
	 * tasks start, but each task's onPostExecute runs on the UI thread only after onCreate
	 * returns, so every adapter arrives with its listener already in place.
	 */
	@SuppressWarnings("deprecation")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restores the request codes after a process restart; without this both statics would be 0
		// and a result with request code 1 would match neither branch of onActivityResult.
		if (savedInstanceState != null) {
			REQUEST_CAMERA = savedInstanceState.getInt("REQUEST_CAMERA", REQUEST_CAMERA);
			SELECT_FILE = savedInstanceState.getInt("SELECT_FILE", SELECT_FILE);
		}

		setContentView(R.layout.create_release);

		customActionBar();

		sp_url = getSharedPreferences("ConnectURL", MODE_PRIVATE);
		// Endpoint that every HttpTransportSE in this class posts to; "iit" is what getString
		// returns when no address was saved.
		SOAP_ADDRESS = sp_url.getString("ConnectURL_SAVE", "iit").toString()
				.trim();
		Log.v("URL", "" + SOAP_ADDRESS);

		// strUserType is only logged here; the same file and key are read again into UserNameType
		// below.
		SharedPreferences sp_usertype = getSharedPreferences("USERTYPE", MODE_PRIVATE);
		strUserType = sp_usertype.getString("UserType_Save", "TELLEVIA");
		Log.v("USERTYPE", "" + strUserType.toString());

		// values read from shared preferences
		sp_user_type = getSharedPreferences("TELLEVIA_USERTYPE", MODE_PRIVATE);
		TELLEVIA_User_Type = sp_user_type.getString("TELLEVIA_USERTYPE_SAVE",
				"iit");

		sp_incident_id = getSharedPreferences("Inc_ID", MODE_PRIVATE);
		Incident_ID = sp_incident_id.getString("spf_Inc_ID_Save", "iit");

		// Affected_Emp_Code is the employee code sent in the common, team, category, service type,
		// service item, rule check and create requests.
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

		// EmployeeCode is only shown in the employee id field; the requests send Affected_Emp_Code
		// instead.
		sp_EmployeeCode = getSharedPreferences("Employee_Code", MODE_PRIVATE);
		EmployeeCode = sp_EmployeeCode.getString("EmployeeCode", "iit");

		// Scans every value of every map in the security list; when a value equals one of the
		// module names exactly, the position of that map in the list is stored in the matching
		// positon field.
		for (HashMap<String, String> store : HanldlerSSDModuleSecurity.moduleHashMap) {
			for (String key : store.keySet()) {

				if (store.get(key).equals("Incident"))
					positon1 = HanldlerSSDModuleSecurity.moduleHashMap
							.indexOf(store);

				if (store.get(key).equals("Request Fulfillment"))
					positon2 = HanldlerSSDModuleSecurity.moduleHashMap
							.indexOf(store);

				if (store.get(key).equals("Problem"))
					positon3 = HanldlerSSDModuleSecurity.moduleHashMap
							.indexOf(store);

				if (store.get(key).equals("Change"))
					positon4 = HanldlerSSDModuleSecurity.moduleHashMap
							.indexOf(store);

				if (store.get(key).equals("Release"))
					positon5 = HanldlerSSDModuleSecurity.moduleHashMap
							.indexOf(store);

				if (store.get(key).equals("Knowledge"))
					positon6 = HanldlerSSDModuleSecurity.moduleHashMap
							.indexOf(store);
				if (store.get(key).equals("Dashboard"))
					positon7 = HanldlerSSDModuleSecurity.moduleHashMap
							.indexOf(store);

			}
		}

		// Cleared before the loop below appends to it, because the static list still holds the
		// modules collected by an earlier instance.
		arrayModulesHashMap.clear();

		// add position to list
		List<Integer> list = new ArrayList<Integer>();
		list.add(positon1);
		list.add(positon2);
		list.add(positon3);
		list.add(positon4);
		list.add(positon5);
		list.add(positon6);
		list.add(positon7);
		// After a process restart the static module list is empty and no row can be read.
		if (HanldlerSSDModuleSecurity.moduleHashMap.isEmpty()) {
			list.clear();
		}

		sendData = new ArrayList<ITSMProductSideMenu>();
		itsm1 = new ITSMProductSideMenu("Home");
		// Decides hideDashboard before any group is built, since the Home group's children depend
		// on it. When list was emptied above, neither this loop nor the next runs, and the menu
		// ends with only the Home group holding Home and Logout.
		for (int j = 0; j < list.size(); j++) {
			int pos = list.get(j);

			if (HanldlerSSDModuleSecurity.moduleHashMap.get(pos)
					.get("permission").equalsIgnoreCase("0")) {
				if (HanldlerSSDModuleSecurity.moduleHashMap.get(pos).get("module")
						.equalsIgnoreCase("Dashboard")) {
					hideDashboard = "Show";
				}
			}
		}

		// Home group children: Home, Dashboard and Logout when the dashboard is permitted,
		// otherwise Home and Logout; the click handler in sideMenuClass dispatches on these exact
		// labels.
		if (hideDashboard.equals("Show")) {
			itsm1.product_list.add("Home");
			itsm1.product_list.add("Dashboard");
			itsm1.product_list.add("Logout");
		} else {
			itsm1.product_list.add("Home");
			itsm1.product_list.add("Logout");
		}

		sendData.add(itsm1);
		// Adds one group per permitted module in the order of list, which is Incident, Request
		// Fulfillment, Problem, Change, Release, Knowledge, Dashboard. Example: with only Incident
		// and Release permitted, sendData ends as Home, Incident, Release.
		for (int i = 0; i < list.size(); i++) {
			Log.i("itsm", "" + list.get(i));
			int product_pos = list.get(i);

			// Each row read here must hold both keys, since a missing key yields null and the
			// equalsIgnoreCase call then throws; a row needs product_permission "1" and permission
			// "0" to get a group.
			if (HanldlerSSDModuleSecurity.moduleHashMap.get(product_pos)
					.get("product_permission").equalsIgnoreCase("1")) {
				if (HanldlerSSDModuleSecurity.moduleHashMap.get(product_pos)
						.get("permission").equalsIgnoreCase("0")) {
					HashMap<String, String> hashmapModules = new HashMap<String, String>();
					hashmapModules.put("itsm",
							HanldlerSSDModuleSecurity.moduleHashMap.get(product_pos)
									.get("module"));
					arrayModulesHashMap.add(hashmapModules);

					if (HanldlerSSDModuleSecurity.moduleHashMap.get(product_pos)
							.get("module").equalsIgnoreCase("Incident")) {
						itsm2 = new ITSMProductSideMenu("Incident");
						itsm2.product_list.add("Create Incident");
						itsm2.product_list.add("Incident List");

						sendData.add(itsm2);

					} else if (HanldlerSSDModuleSecurity.moduleHashMap
							.get(product_pos).get("module")
							.equalsIgnoreCase("Request Fulfillment")) {

						itsm3 = new ITSMProductSideMenu("Request Fulfillment");
						itsm3.product_list.add("Create Request Fulfillment");
						itsm3.product_list.add("Request Fulfillment List");
						sendData.add(itsm3);

					} else if (HanldlerSSDModuleSecurity.moduleHashMap
							.get(product_pos).get("module")
							.equalsIgnoreCase("Problem")) {

						itsm4 = new ITSMProductSideMenu("Problem");
						itsm4.product_list.add("Create Problem");
						itsm4.product_list.add("Problem List");

						sendData.add(itsm4);
					} else if (HanldlerSSDModuleSecurity.moduleHashMap
							.get(product_pos).get("module")
							.equalsIgnoreCase("Change")) {

						itsm5 = new ITSMProductSideMenu("Change");
						itsm5.product_list.add("Create Change");
						itsm5.product_list.add("Change List");

						sendData.add(itsm5);

					} else if (HanldlerSSDModuleSecurity.moduleHashMap
							.get(product_pos).get("module")
							.equalsIgnoreCase("Release")) {

						itsm6 = new ITSMProductSideMenu("Release");
						itsm6.product_list.add("Create Release");
						itsm6.product_list.add("Release List");

						sendData.add(itsm6);

					} else if (HanldlerSSDModuleSecurity.moduleHashMap
							.get(product_pos).get("module")
							.equalsIgnoreCase("Knowledge")) {

						// Knowledge gets a group titled "Common Modules" whose only child is the
						// label "Knowledge", which sideMenuClass maps to the Knowledge screen.
						itsm7 = new ITSMProductSideMenu("Common Modules");
						itsm7.product_list.add("Knowledge");

						sendData.add(itsm7);

					} else if (HanldlerSSDModuleSecurity.moduleHashMap
							.get(product_pos).get("module")
							.equalsIgnoreCase("Dashboard")) {
						// Dashboard is shown in the Home group
					}
				}

			}

		}

		// Runs only after sendData is complete, because the adapter it builds shows the list as it
		// stands.
		sideMenuClass();
		
		Log.v("V0",""+TELLEVIA_User_Type.toString());
		Log.v("V1",""+Affected_Emp_Code.toString());
		Log.v("V2",""+UserNameType.toString());
		Log.v("V3",""+Affected_Emp_Code_Search.toString());
		Log.v("V4",""+Incident_ID.toString());
		Log.v("V5",""+UserName.toString());
		Log.v("V6",""+EmployeeCode.toString());

		// Emptied before the common lookup refills it, and the five selection ids are set to "0"
		// so that onClick rejects the form until real entries are picked; summary, description and
		// the common release id keep their static values.
		createIncidentCommon.clear();
		strtype = strServicingTeam = strCategory = strServiceType = strServiceItem = "0";

		// These three lookups need no earlier choice; of them only the servicing team task shows
		// the loading dialog.
		new GetCommonIncidentsHttpTask().execute();
		new GetReleaseTypeHttpTask().execute();
		new GetServicingTeamHttpTask().execute();

		showImg = (ImageView) findViewById(R.id.showImg);

		edt_IncidentDescription = (EditText) findViewById(R.id.edtIncidentDescription);
		edt_IncidentSummary = (EditText) findViewById(R.id.edtIncidentSummary);
		edt_EmpolyeeID = (EditText) findViewById(R.id.edtEmpID);
		edt_Version = (EditText) findViewById(R.id.edtVersion);
		edt_Identification = (EditText) findViewById(R.id.edtReleaseIdentification);

		spinner_Common = (Spinner) findViewById(R.id.spinnerCommonReleases);
		spinner_ServicingTeam = (Spinner) findViewById(R.id.spinnerRootCause);
		spinner_Category = (Spinner) findViewById(R.id.spinnerCategory);
		spinner_ServicesType = (Spinner) findViewById(R.id.spinnerServicesType);
		spinner_ServicesItem = (Spinner) findViewById(R.id.spinnerServicesItem);
		spinner_Department = (Spinner) findViewById(R.id.spinnerDepartment);
		spinner_Location = (Spinner) findViewById(R.id.spinnerLocation);
		spinner_Type = (Spinner) findViewById(R.id.spinnerType);

		btn_CreateIncidentSend = (Button) findViewById(R.id.btnCreateIncidentSend);

		// The send button and the attachment area both route to this activity's onClick.
		btn_CreateIncidentSend.setOnClickListener(this);

		txtFilename = (TextView) findViewById(R.id.txtFileName);

		llattached = (LinearLayout) findViewById(R.id.llAttachImage);
		llattached.setOnClickListener(this);

		edt_EmpolyeeID.setText(EmployeeCode.toString());

		spinner_Common
				.setOnItemSelectedListener(new OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent,
							final View view, int position, long id) {
						try {
							// Every listener below follows this pattern: take the entry at the
							// chosen position from the list field and accept it only when the
							// row's text equals that entry's text, so a selection made against a
							// list that has since been replaced is ignored.
							IncidentsGetCommon add = createIncidentCommon
									.get(position);
							if (((TextView) view.findViewById(R.id.txtBusiness)).getText().toString().trim().equals(add
									.getIncident_Common_Description().trim())) {
								strCommonRelease = add.getIncident_Common_Id()
										.toString().trim();

								// Any id other than "0" switches to template mode and fetches that
								// template; choosing the prompt entry again leaves the form as it
								// is.
								if (!strCommonRelease
										.equalsIgnoreCase("0")) {
									incidentTemplateInfo.clear();
									TempFlags = "TemplatesInfo";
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

		spinner_ServicingTeam
				.setOnItemSelectedListener(new OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {
						try {
							IncidentsGetServicingTeam add = Incident_GetServicingTeam
									.get(position);
							if (((TextView) view.findViewById(R.id.txtBusiness)).getText().toString()
									.trim().equals(add
									.getIncident_Servicing_Description().trim())) {

								// The accepted team id is sent as servicing_team by the category
								// lookup.
								strServicingTeam = add
										.getIncident_Servicing_id().toString()
										.trim();

								if (!strServicingTeam
										.equalsIgnoreCase("0")) {

									// Outside template mode a new team clears the categories and
									// fetches those of that team.
									if (!TempFlags.equalsIgnoreCase("TemplatesInfo")) {
										Incident_GetCategory.clear();
										new GetCategoriesHttpTask().execute();
									} else {
										
										// In template mode position 0 holds the template's own
										// team, so staying there keeps the template. Any other
										// team leaves template mode: summary and description are
										// blanked, the common list is fetched again so its spinner
										// returns to its prompt entry, and the new team's
										// categories are loaded.
										if(position !=0){
											TempFlags = "NoTemplatesInfo";
											
											edt_IncidentSummary.setText("");
											edt_IncidentDescription.setText("");
											
											createIncidentCommon.clear();
											new GetCommonIncidentsHttpTask().execute();
											
											Incident_GetCategory.clear();
											new GetCategoriesHttpTask().execute();
										}
										
									}

								} else {
									// The id "0" team leaves only a "Select Category" entry, so no
									// category of an earlier team can still be picked.
									Incident_GetCategory.clear();

									IncidentsGetCategory add_cate = new IncidentsGetCategory(
											"0", "Select Category");
									Incident_GetCategory.add(0, add_cate);

									MyAdapterGetCategory typeadapter = new MyAdapterGetCategory(
											Incident_GetCategory);
									typeadapter
											.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

									// attaching data adapter to spinner
									spinner_Category.setAdapter(typeadapter);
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
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				try {
					IncidentsGetCategory add = Incident_GetCategory
							.get(position);
					if (((TextView) view.findViewById(R.id.txtBusiness)).getText().toString().trim().equals(add
							.getIncident_Category().trim())) {
						strCategory = add.getIncident_Category_Id().toString()
								.trim();

						if (!strCategory.equalsIgnoreCase("0")) {

							// Service types are fetched only outside template mode; in template
							// mode the single template category stays and only its id is recorded.
							if (!TempFlags.equalsIgnoreCase("TemplatesInfo")) {
								Incident_GetServiceType.clear();
								new GetServiceTypeHttpTask().execute();
							}

						}

						else {
							// The id "0" category leaves only "Select Service Type", so no service
							// type from an earlier category can still be picked.
							Incident_GetServiceType.clear();

							IncidentsGetServiceType addd = new IncidentsGetServiceType(
									"0", "Select Service Type");
							Incident_GetServiceType.add(0, addd);

							MyAdapterGetServiceType typeadapter = new MyAdapterGetServiceType(
									Incident_GetServiceType);
							typeadapter
									.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

							// attaching data adapter to spinner
							spinner_ServicesType.setAdapter(typeadapter);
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
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {

				try {
					// strLocation is taken by position from Incidents_GetBusinessImpact with the
					// same text check; CreateReleaseHttpTask does not send it.
					IncidentsGetBusinessImpact add = Incidents_GetBusinessImpact
							.get(position);
					if (((TextView) view.findViewById(R.id.txtBusiness)).getText().toString().trim().equals(add
							.getIncident_business_impact().trim())) {
						strLocation = add.getIncident_business_impact_id()
								.toString().trim();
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

		spinner_Type.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {

				try {
					GetReleaseType add = inc_GetRelease.get(position);

					if (((TextView) view.findViewById(R.id.txtBusiness)).getText().toString().trim().equals(add.getRelease_Name().trim())) {
						// strtype becomes the type id of the chosen entry; the prompt entry gives
						// "0", which onClick rejects.
						strtype = add.getRelease_Type().toString().trim();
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

		spinner_ServicesType
				.setOnItemSelectedListener(new OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {

						try {
							IncidentsGetServiceType add = Incident_GetServiceType
									.get(position);

							if (((TextView) view.findViewById(R.id.txtBusiness)).getText().toString().trim().equals(add
									.getIncident_Service_Description().trim())) {

								strServiceType = add.getIncident_Service_type()
										.toString().trim();

								// Service items for this type are fetched only outside template
								// mode.
								if (!strServiceType.equalsIgnoreCase("0")) {

									if (!TempFlags.equalsIgnoreCase("TemplatesInfo")) {
										inc_GetServices.clear();
										new GetServiceItemHttpTask().execute();
									}

								} else {

									// The id "0" type leaves only a "Select Service Item" entry
									// whose third value is empty.
									inc_GetServices.clear();
									IncidentsGetServices additem = new IncidentsGetServices(
											"0", "Select Service Item", "",
											"Nil");
									inc_GetServices.add(0, additem);

									// Attaching the data to the spinner
									MyAdapterServiceItem adapteritem = new MyAdapterServiceItem(
											inc_GetServices);
									adapteritem
											.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
									spinner_ServicesItem
											.setAdapter(adapteritem);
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
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {

						try {
							IncidentsGetServices add = inc_GetServices
									.get(position);
							// checkWF is read before the text check, so it follows the chosen
							// position even when the id below is not accepted.
							checkWF = add.getIncident_services_true().toString();

							if (((TextView) view.findViewById(R.id.txtBusiness)).getText().toString().trim().equals(add
									.getIncident_services().trim())) {
								strServiceItem = add.getIncident_id()
										.toString().trim();

								// Every accepted item other than "0" runs the rule check, which
								// enables or disables the send button; the "0" entry skips it and
								// leaves the button as it was.
								if (!strServiceItem.equals("0")) {
									new CheckRuleForServiceItem().execute();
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

		// Clears any image left in the static fields by an earlier instance, so a new form starts
		// with no attachment and shows the camera and gallery icon.
		mBitmap = null;
		convertBase64String = null;
		captureImagePath = null;
		showImg.setImageResource(R.drawable.img_camera_gallery);

	}

	/**
	 * Stores both request codes so that onCreate can restore them if the process is restarted
	 * before the camera or gallery result arrives.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("REQUEST_CAMERA", REQUEST_CAMERA);
		outState.putInt("SELECT_FILE", SELECT_FILE);
	}

	/**
	 * Dismisses whichever dialog dialog_loading refers to, if it is showing, before the window
	 * goes away.
	 */
	@Override
	protected void onDestroy() {
		if (dialog_loading != null && dialog_loading.isShowing()) {
			dialog_loading.dismiss();
		}
		super.onDestroy();
	}

	/**
	 * Loads the user's common release templates into createIncidentCommon for the common spinner;
	 * runs at start and again when a team pick leaves template mode.
	 */
	public class GetCommonIncidentsHttpTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			try {
				SoapObject request = new SoapObject(NAMESPACE, OPERATION_COMMON);
				PropertyInfo mode = new PropertyInfo();
				mode.setName("Mode");
				// Mode "1" and Module "RELEASE" are sent as fixed values together with the
				// employee code.
				mode.setValue("1");
				mode.setType(String.class);
				request.addProperty(mode);

				PropertyInfo Module = new PropertyInfo();
				Module.setName("Module");
				Module.setValue("RELEASE");
				Module.setType(String.class);
				request.addProperty(Module);

				PropertyInfo EmpCode = new PropertyInfo();
				EmpCode.setName("EmpCode");
				EmpCode.setValue(Affected_Emp_Code);
				EmpCode.setType(Integer.class);
				request.addProperty(EmpCode);

				Log.v("SOAP Object-----------!", "" + request);

				// envelope soap
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
						SoapEnvelope.VER11);
				// dotNet and VER11 set ksoap2's encoding and the SOAP 1.1 envelope; every request
				// in this class uses the same settings.
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);

				HttpTransportSE androidHttpTransport = new HttpTransportSE(
						SOAP_ADDRESS);

				try {

					// Runs on the background thread and blocks until the response arrives or
					// fails; a failure is only logged, leaving createIncidentCommon as it was,
					// which after the clear in onCreate or the team listener is empty.
					androidHttpTransport.call(SOAP_ACTION_COMMON, envelope);
					envelope.getResponse().toString();

					Log.v("RESPONSE GET COMMON:", ""
							+ envelope.getResponse().toString());

					// parsing XmlResponse from Soaop
					SAXParserFactory spf = SAXParserFactory.newInstance();
					SAXParser sp = spf.newSAXParser();
					XMLReader xr = sp.getXMLReader();
					HanldlerIncidentGetCommon attandmain = new HanldlerIncidentGetCommon();
					xr.setContentHandler(attandmain);
					ByteArrayInputStream is = new ByteArrayInputStream(
							envelope.getResponse().toString().getBytes());

					xr.parse(new InputSource(is));
					// Replaces the static list with the handler's list, then inserts the "0" entry
					// at index 0 so that position 0 always means nothing chosen.
					createIncidentCommon = attandmain.getIncidents_Common();

					// Add the elements to the spinner
					IncidentsGetCommon add = new IncidentsGetCommon("0",
							"Select Common Releases");
					createIncidentCommon.add(0, add);

					for (int i = 0; i < createIncidentCommon.size(); i++) {
						Log.d("this is my array", "arr: " + i + " "
								+ createIncidentCommon.get(i).getIncident_Common_Description() + "\n");

					}

					Log.w("RESPONSE SUCCESS URGENCY:", "SUCCESS.............!");

				} catch (Exception ex) {
					Log.v("Error:", "" + ex.toString());

				}
			}

			catch (Exception ex) {
				try {
					ex.setStackTrace(null);
				} catch (Exception e) {
				}

			}
			return null;
		}

		@Override
		protected void onPreExecute() {

		}

		@Override
		protected void onPostExecute(Void result) {
			// data adapter for release common spinner

			try {
				// A fresh adapter over the current list; the spinner starts at position 0, whose
				// id "0" does not start a template fetch.
				MyAdapterGetIncidentCommon dataAdapter = new MyAdapterGetIncidentCommon(
						createIncidentCommon);

				dataAdapter
						.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

				// attaching data adapter to spinner
				spinner_Common.setAdapter(dataAdapter);

			} catch (Exception e) {
				Toast.makeText(getApplicationContext(),
						"No data found." + e.toString(), Toast.LENGTH_SHORT)
						.show();
			}

			Log.v("on post execute", "post execute+++");
		}

	}

	/**
	 * Loads the release types, with no request parameters, into inc_GetRelease for the type
	 * spinner; no loading dialog is shown.
	 */
	public class GetReleaseTypeHttpTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				SoapObject request = new SoapObject(NAMESPACE,
						OPERATION_NAME_RELEASE_TYPE);
				Log.v("SOAP-----------!", "" + request);

				// envelope soap
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
						SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);

				HttpTransportSE androidHttpTransport = new HttpTransportSE(
						SOAP_ADDRESS);

				try {

					androidHttpTransport.call(SOAP_ACTION_RELEASE_TYPE,
							envelope);
					envelope.getResponse();

					Log.v("RESPONSE GET RELEASE TYPE:", ""
							+ envelope.getResponse().toString());

					// parsing XmlResponse from Soaop
					SAXParserFactory spf = SAXParserFactory.newInstance();
					SAXParser sp = spf.newSAXParser();
					XMLReader xr = sp.getXMLReader();
					HanldlerGetReleaseType attandmain = new HanldlerGetReleaseType();
					xr.setContentHandler(attandmain);
					ByteArrayInputStream is = new ByteArrayInputStream(
							envelope.getResponse().toString().getBytes());

					xr.parse(new InputSource(is));
					inc_GetRelease = attandmain.getInc_GetReleaseType();

					// Add the elements to the spinner
					GetReleaseType add = new GetReleaseType("0",
							"Select Release Type");
					// Index 0 becomes "Select Release Type" with type "0", which the type listener
					// records in strtype and onClick rejects.
					inc_GetRelease.add(0, add);

					for (int i = 0; i < inc_GetServices.size(); i++) {
						Log.d("this is my array", "arr: " + i + " "
								+ inc_GetRelease.get(i).getRelease_Name() + "\n");

					}

					Log.w("RESPONSE SUCCESS SERVICES:", "SUCCESS.............!");

				} catch (Exception ex) {
					Log.v("Error:", "" + ex.toString());

				}

			}

			catch (Exception ex) {

			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			// release type adapter

			try {
				MyAdapterGetReleaseType dataAdapter_item = new MyAdapterGetReleaseType(
						inc_GetRelease);

				dataAdapter_item
						.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

				// attaching data adapter to spinner
				spinner_Type.setAdapter(dataAdapter_item);

			} catch (Exception e) {
				Toast.makeText(getApplicationContext(),
						"No data found." + e.toString(), Toast.LENGTH_SHORT)
						.show();
			}

			Log.v("on post execute", "post execute+++");
			super.onPostExecute(result);
		}

	}

	/**
	 * Loads the servicing teams for the employee with order_type 4 and symptom "1"; it is the
	 * start-up lookup that covers the screen with the loading dialog.
	 */
	public class GetServicingTeamHttpTask extends
			AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			// Show the processing Alert Box
			dialog_loading = new Dialog(ReleaseCreate.this);
			// The dialog cannot be cancelled, so the user waits until onPostExecute cancels it.
			// All tasks share dialog_loading: each onPreExecute points it at a new dialog and each
			// onPostExecute cancels whichever dialog it refers to then.
			dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog_loading.setContentView(R.layout.processing_alert_box);
			dialog_loading.show();
			dialog_loading.setCancelable(false);
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				SoapObject request = new SoapObject(NAMESPACE,
						OPERATION_NAME_SERVICING_TEAME);
				PropertyInfo EmpCode = new PropertyInfo();
				EmpCode.setName("empcode");
				EmpCode.setValue(Affected_Emp_Code);
				EmpCode.setType(Integer.class);
				request.addProperty(EmpCode);

				PropertyInfo order_type = new PropertyInfo();
				order_type.setName("order_type");
				// order_type 4 goes as an integer here and in the category, service type and item
				// lookups; the rule check sends it as the string "4".
				order_type.setValue(4);
				order_type.setType(Integer.class);
				request.addProperty(order_type);

				PropertyInfo symptom = new PropertyInfo();
				symptom.setName("symptom");
				symptom.setValue("1");
				symptom.setType(String.class);
				request.addProperty(symptom);

				Log.v("SOAP Object-----------!", "" + request);

				// envelope soap
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
						SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);

				HttpTransportSE androidHttpTransport = new HttpTransportSE(
						SOAP_ADDRESS);

				try {

					androidHttpTransport.call(SOAP_ACTION_SERVICING_TEAM,
							envelope);
					envelope.getResponse();

					Log.v("RESPONSE GET SERVICING TEAMS:", ""
							+ envelope.getResponse().toString());

					// parsing XmlResponse from Soaop
					SAXParserFactory spf = SAXParserFactory.newInstance();
					SAXParser sp = spf.newSAXParser();
					XMLReader xr = sp.getXMLReader();
					HanldlerIncidentGetServicingTeam attandmain = new HanldlerIncidentGetServicingTeam();
					xr.setContentHandler(attandmain);
					ByteArrayInputStream is = new ByteArrayInputStream(
							envelope.getResponse().toString().getBytes());

					xr.parse(new InputSource(is));
					Incident_GetServicingTeam = attandmain
							.getIncidents_servicingteam();

					// Add the elements to the spinner
					IncidentsGetServicingTeam add = new IncidentsGetServicingTeam(
							"0", "Select Servicing Team");
					// The "Select Servicing Team" entry with id "0" goes to index 0;
					// GetTemplateInfoHttpTask later searches for this id to remove it.
					Incident_GetServicingTeam.add(0, add);

					Log.w("RESPONSE SUCCESS SERVICES:", "SUCCESS.............!");

				} catch (Exception ex) {
					Log.v("Error:", "" + ex.toString());

				}

			}

			catch (Exception ex) {

			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			// active dialog cancel here

			dialog_loading.cancel();
			// Servicing team Data adapter for servicing team spinner

			try {

				// Built after the dialog is cancelled, so an exception while building the adapter
				// still leaves the screen usable and only shows the toast.
				MyAdapterGetServicingTeam dataAdapter_servicingTeam = new MyAdapterGetServicingTeam(
						Incident_GetServicingTeam);

				dataAdapter_servicingTeam
						.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

				// attaching data adapter to spinner
				spinner_ServicingTeam.setAdapter(dataAdapter_servicingTeam);

			} catch (Exception e) {
				Toast.makeText(getApplicationContext(),
						"No data found." + e.toString(), Toast.LENGTH_SHORT)
						.show();
			}

			Log.v("on post execute", "post execute+++");
			super.onPostExecute(result);
		}

	}

	/**
	 * Shown when the chosen service item fails the rule check, or at send time when its third
	 * value is "False"; OK only closes it.
	 */
	private void dialogDisplayStutesChange() {
		dialog_att = new Dialog(ReleaseCreate.this);
		dialog_att.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog_att.setContentView(R.layout.custom_dialog_for_resolution);

		TextView txtIncidentId = (TextView) dialog_att
				.findViewById(R.id.txtDialogIncidentId);

		txtIncidentId
				.setText("Service Item does not have rules. Cannot Create Release");

		Button btnOK = (Button) dialog_att.findViewById(R.id.btnDialogOk);

		btnOK.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				dialog_att.cancel();

			}
		});

		dialog_att.show();
	}

	/**
	 * Asks the server whether the chosen service item has rules for this employee, sending
	 * changetype "0" and order_type "4" as strings, and turns the answer into the enabled state of
	 * the send button.
	 */
	private class CheckRuleForServiceItem extends
			AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			// Show the processing Alert Box
			dialog_loading = new Dialog(ReleaseCreate.this);
			dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog_loading.setContentView(R.layout.processing_alert_box);
			dialog_loading.show();
			dialog_loading.setCancelable(false);
		}

		@Override
		protected Void doInBackground(Void... arg0) {
			try {
				SoapObject request = new SoapObject(NAMESPACE,
						OPERATION_NAME_SERVICING_ITEM_RULE);

				PropertyInfo sritem = new PropertyInfo();
				sritem.setName("sritem");
				// sritem carries the id the item listener recorded just before starting this task.
				sritem.setValue(strServiceItem);
				sritem.setType(Integer.class);
				request.addProperty(sritem);

				PropertyInfo emp_code = new PropertyInfo();
				emp_code.setName("empcode");
				emp_code.setValue(Affected_Emp_Code);
				emp_code.setType(String.class);
				request.addProperty(emp_code);

				PropertyInfo changetype = new PropertyInfo();
				changetype.setName("changetype");
				changetype.setValue("0");
				changetype.setType(String.class);
				request.addProperty(changetype);

				PropertyInfo order_type = new PropertyInfo();
				order_type.setName("order_type");
				order_type.setValue("4");
				order_type.setType(String.class);
				request.addProperty(order_type);

				Log.i("Check Rule for Service Item.....", "" + request);

				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
						SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);

				HttpTransportSE androidHttpTransport = new HttpTransportSE(
						SOAP_ADDRESS);

				try {

					androidHttpTransport.call(
							SOAP_ACTION_SERVICING_ITEM_RULE, envelope);

					obj_change_status = envelope.getResponse();

					Log.v("RESPONSE Status Change:", ""
							+ envelope.getResponse().toString().trim());

				} catch (Exception ex) {
					// The exception text never reads as "True", so a failed call disables the send
					// button and shows the no-rules dialog.
					obj_change_status = ex.toString();
					Log.v("Error:", "" + obj_change_status);
				}

			} catch (Exception ex) {

			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			dialog_loading.cancel();
			try {
				// Example: a response whose text is " true " passes after trim and case folding
				// and enables sending; "False" or any error text shows the dialog and disables the
				// button until another item passes.
				if (obj_change_status.toString().trim()
						.equalsIgnoreCase("True")) {
					btn_CreateIncidentSend.setEnabled(true);

				} else {

					dialogDisplayStutesChange();
					btn_CreateIncidentSend.setEnabled(false);
				}
			} catch (Exception e) {
				Log.v("Error:", "" + e.toString());
			}

			Log.v("on post execute", "Status Update changes..");
		}

	}

	/**
	 * Loads the service items of the chosen service type, sent as type, for the employee into
	 * inc_GetServices for the item spinner.
	 */
	public class GetServiceItemHttpTask extends
			AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			// Show the processing Alert Box
			dialog_loading = new Dialog(ReleaseCreate.this);
			dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog_loading.setContentView(R.layout.processing_alert_box);
			dialog_loading.show();
			dialog_loading.setCancelable(false);

			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				SoapObject request = new SoapObject(NAMESPACE,
						OPERATION_NAME_SERVICES_ITEM);
				PropertyInfo EmpCode = new PropertyInfo();
				EmpCode.setName("empcode");
				EmpCode.setValue(Affected_Emp_Code);
				EmpCode.setType(Integer.class);
				request.addProperty(EmpCode);

				PropertyInfo incidens_no = new PropertyInfo();
				incidens_no.setName("type");
				incidens_no.setValue(strServiceType);
				incidens_no.setType(Integer.class);
				request.addProperty(incidens_no);

				PropertyInfo order_type = new PropertyInfo();
				order_type.setName("order_type");
				order_type.setValue(4);
				order_type.setType(Integer.class);
				request.addProperty(order_type);

				Log.v("SOAP-----------!", "" + request);

				// envelope soap
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
						SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);

				HttpTransportSE androidHttpTransport = new HttpTransportSE(
						SOAP_ADDRESS);

				try {

					androidHttpTransport.call(SOAP_ACTION_SERVICES_ITEM,
							envelope);
					envelope.getResponse();

					Log.v("RESPONSE GET SERVICE ITEMS:", ""
							+ envelope.getResponse().toString());

					// parsing XmlResponse from Soaop
					SAXParserFactory spf = SAXParserFactory.newInstance();
					SAXParser sp = spf.newSAXParser();
					XMLReader xr = sp.getXMLReader();

					HanldlerGetServices attandmain = new HanldlerGetServices();
					xr.setContentHandler(attandmain);
					ByteArrayInputStream is = new ByteArrayInputStream(
							envelope.getResponse().toString().getBytes());

					xr.parse(new InputSource(is));
					inc_GetServices = attandmain.getInc_GetServices();

					// Add the elements to the spinner
					IncidentsGetServices add = new IncidentsGetServices("0",
							"Select Service Item", "True", "Nil");
					// This entry carries "True" as its third value, so choosing it never sets
					// checkWF to "False"; its id "0" still blocks sending.
					inc_GetServices.add(0, add);

					for (int i = 0; i < inc_GetServices.size(); i++) {
						Log.d("this is my array", "arr: " + i + " "
								+ inc_GetServices.get(i).getIncident_services() + "\n");

					}

					Log.w("RESPONSE SUCCESS SERVICES:", "SUCCESS.............!");

				} catch (Exception ex) {
					Log.v("Error:", "" + ex.toString());

				}

			}

			catch (Exception ex) {

			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			// active dialog cancel here

			dialog_loading.cancel();

			// service item adapter

			try {
				// The adapter is built over inc_GetServices as replaced in doInBackground, and its
				// getView reads the same field.
				MyAdapterServiceItem dataAdapter_item = new MyAdapterServiceItem(
						inc_GetServices);

				dataAdapter_item
						.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

				// attaching data adapter to spinner
				spinner_ServicesItem.setAdapter(dataAdapter_item);

			} catch (Exception e) {
				Toast.makeText(getApplicationContext(),
						"No data found." + e.toString(), Toast.LENGTH_SHORT)
						.show();
			}

			Log.v("on post execute", "post execute+++");
			super.onPostExecute(result);
		}

	}

	/**
	 * Loads the service types of the chosen category, sent as category, into
	 * Incident_GetServiceType for the service type spinner.
	 */
	public class GetServiceTypeHttpTask extends
			AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			// Show the processing Alert Box
			dialog_loading = new Dialog(ReleaseCreate.this);
			dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog_loading.setContentView(R.layout.processing_alert_box);
			dialog_loading.show();
			dialog_loading.setCancelable(false);
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				SoapObject request = new SoapObject(NAMESPACE,
						OPERATION_NAME_SERVICES_TYPE);
				PropertyInfo EmpCode = new PropertyInfo();
				EmpCode.setName("empcode");
				EmpCode.setValue(Affected_Emp_Code);
				EmpCode.setType(Integer.class);
				request.addProperty(EmpCode);

				PropertyInfo catergory = new PropertyInfo();
				catergory.setName("category");
				catergory.setValue(strCategory);
				catergory.setType(Integer.class);
				request.addProperty(catergory);

				PropertyInfo order_type = new PropertyInfo();
				order_type.setName("order_type");
				order_type.setValue(4);
				order_type.setType(Integer.class);
				request.addProperty(order_type);

				Log.v("SOAP Object-----------!", "" + request);

				// envelope soap
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
						SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);

				HttpTransportSE androidHttpTransport = new HttpTransportSE(
						SOAP_ADDRESS);

				try {

					androidHttpTransport.call(SOAP_ACTION_SERVICES_TYPE,
							envelope);
					envelope.getResponse();

					Log.v("RESPONSE GET SERVICE ITEMS:", ""
							+ envelope.getResponse().toString());

					// parsing XmlResponse from Soaop
					SAXParserFactory spf = SAXParserFactory.newInstance();
					SAXParser sp = spf.newSAXParser();
					XMLReader xr = sp.getXMLReader();
					HanldlerIncidentGetServiceType attandmain = new HanldlerIncidentGetServiceType();
					xr.setContentHandler(attandmain);
					ByteArrayInputStream is = new ByteArrayInputStream(
							envelope.getResponse().toString().getBytes());

					xr.parse(new InputSource(is));
					Incident_GetServiceType = attandmain
							.getIncidents_servicetype();

					// Add the elements to the spinner
					IncidentsGetServiceType add = new IncidentsGetServiceType(
							"0", "Select Service Type");
					// Index 0 becomes "Select Service Type" with id "0", which the listener uses
					// to clear the item list.
					Incident_GetServiceType.add(0, add);

					for (int i = 0; i < Incident_GetServiceType.size(); i++) {
						Log.d("this is my array", "arr: " + i + " "
								+ Incident_GetServiceType.get(i).getIncident_Service_Description() + "\n");

					}

					Log.w("RESPONSE SUCCESS SERVICES:", "SUCCESS.............!");

				} catch (Exception ex) {
					Log.v("Error:", "" + ex.toString());

				}

			}

			catch (Exception ex) {

			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			// active dialog cancel here

			dialog_loading.cancel();

			// service type adapter

			try {
				MyAdapterGetServiceType dataAdapter_type = new MyAdapterGetServiceType(
						Incident_GetServiceType);

				dataAdapter_type
						.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

				// attaching data adapter to spinner
				spinner_ServicesType.setAdapter(dataAdapter_type);

			} catch (Exception e) {
				Toast.makeText(getApplicationContext(),
						"No data found." + e.toString(), Toast.LENGTH_SHORT)
						.show();
			}

			Log.v("on post execute", "post execute+++");
			super.onPostExecute(result);
		}

	}

	/**
	 * Loads the categories of the chosen servicing team into Incident_GetCategory; empcode goes as
	 * a string here and as an integer in the other lookups.
	 */
	public class GetCategoriesHttpTask extends
			AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			// Show the processing Alert Box
			dialog_loading = new Dialog(ReleaseCreate.this);
			dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog_loading.setContentView(R.layout.processing_alert_box);
			dialog_loading.show();
			dialog_loading.setCancelable(false);
		}

		@Override
		protected Void doInBackground(Void... params) {

			try {
				SoapObject request = new SoapObject(NAMESPACE,
						OPERATION_NAME_CATEGORY);
				PropertyInfo EmpCode = new PropertyInfo();
				EmpCode.setName("empcode");
				EmpCode.setValue(Affected_Emp_Code);
				EmpCode.setType(String.class);
				request.addProperty(EmpCode);

				PropertyInfo serviceTeam = new PropertyInfo();
				serviceTeam.setName("servicing_team");
				serviceTeam.setValue(strServicingTeam);
				serviceTeam.setType(Integer.class);
				request.addProperty(serviceTeam);

				PropertyInfo order_type = new PropertyInfo();
				order_type.setName("order_type");
				order_type.setValue(4);
				order_type.setType(Integer.class);
				request.addProperty(order_type);

				Log.v("SOAP Object-----------!", "" + request);

				// envelope soap
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
						SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);

				HttpTransportSE androidHttpTransport = new HttpTransportSE(
						SOAP_ADDRESS);

				try {

					androidHttpTransport.call(SOAP_ACTION_CATEGORY, envelope);
					envelope.getResponse();

					Log.v("RESPONSE GET CATEGORY:", ""
							+ envelope.getResponse().toString());

					// parsing XmlResponse from Soaop
					SAXParserFactory spf = SAXParserFactory.newInstance();
					SAXParser sp = spf.newSAXParser();
					XMLReader xr = sp.getXMLReader();
					HanldlerIncidentGetCategory attandmain = new HanldlerIncidentGetCategory();
					xr.setContentHandler(attandmain);
					ByteArrayInputStream is = new ByteArrayInputStream(
							envelope.getResponse().toString().getBytes());

					xr.parse(new InputSource(is));
					Incident_GetCategory = attandmain.getIncidents_category();

					// Add the elements to the spinner
					IncidentsGetCategory add = new IncidentsGetCategory("0",
							"Select Category");

					// Index 0 becomes "Select Category" with id "0", which onClick rejects.
					Incident_GetCategory.add(0, add);

					for (int i = 0; i < Incident_GetCategory.size(); i++) {
						Log.d("this is my array", "arr: " + i + " "
								+ Incident_GetCategory.get(i).getIncident_Category() + "\n");

					}

					Log.w("RESPONSE SUCCESS URGENCY:", "SUCCESS.............!");

				} catch (Exception ex) {
					Log.v("Error:", "" + ex.toString());

				}

			}

			catch (Exception ex) {
				try {
					ex.setStackTrace(null);
				} catch (Exception e) {
				}

			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			// active dialog cancel here

			dialog_loading.cancel();

			// category adapter

			try {
				MyAdapterGetCategory dataAdaptercategory = new MyAdapterGetCategory(
						Incident_GetCategory);

				dataAdaptercategory
						.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

				// attaching data adapter to spinner
				spinner_Category.setAdapter(dataAdaptercategory);

			} catch (Exception e) {
				Toast.makeText(getApplicationContext(),
						"No data found." + e.toString(), Toast.LENGTH_SHORT)
						.show();
			}
			Log.v("on post execute", "post execute+++");
		}

	}

	// get template info

	public class GetTemplateInfoHttpTask extends
			AsyncTask<Void, Void, Void> {

		/**
		 * Runs after a common release with an id other than "0" is chosen: fetches that template,
		 * sent as TemplateID, and applies its first entry to the form in onPostExecute.
		 */
		@Override
		protected void onPreExecute() {
			// Show the processing Alert Box
			dialog_loading = new Dialog(ReleaseCreate.this);
			dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog_loading.setContentView(R.layout.processing_alert_box);
			dialog_loading.show();
			dialog_loading.setCancelable(false);
		}

		@Override
		protected Void doInBackground(Void... params) {

			try {
				SoapObject request = new SoapObject(NAMESPACE, OPERATION_TEMPLATE);
				PropertyInfo templateid = new PropertyInfo();
				templateid.setName("TemplateID");
				templateid.setValue(strCommonRelease);
				templateid.setType(Integer.class);
				request.addProperty(templateid);

				Log.v("SOAP Object-----------!", "" + request);

				// envelope soap
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
						SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);

				HttpTransportSE androidHttpTransport = new HttpTransportSE(
						SOAP_ADDRESS);

				try {

					androidHttpTransport.call(SOAP_ACTION_TEMPLATE, envelope);
					envelope.getResponse().toString();

					Log.v("RESPONSE GET Templates:", ""
							+ envelope.getResponse().toString());

					// parsing XmlResponse from Soaop
					SAXParserFactory spf = SAXParserFactory.newInstance();
					SAXParser sp = spf.newSAXParser();
					XMLReader xr = sp.getXMLReader();
					HanldlerCreateCommonIncidents attandmain = new HanldlerCreateCommonIncidents();
					xr.setContentHandler(attandmain);
					ByteArrayInputStream is = new ByteArrayInputStream(
							envelope.getResponse().toString().getBytes());

					xr.parse(new InputSource(is));
					// On failure the list keeps the cleared state set by the common listener, so
					// onPostExecute finds it empty and changes nothing.
					incidentTemplateInfo = attandmain
							.getIncidentTemplatesInfo();

				} catch (Exception ex) {
					Log.v("Error:", "" + ex.toString());

				}

			}

			catch (Exception ex) {
				try {
					ex.setStackTrace(null);
				} catch (Exception e) {
				}

			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			// active dialog cancel here

			dialog_loading.cancel();

			try {

				// Only the first template entry is used; an empty result leaves every spinner and
				// text field as it was while TempFlags stays "TemplatesInfo".
				if (incidentTemplateInfo.size() > 0) {
					CreateCommonIncidentTemplateInfo addTempInfo = incidentTemplateInfo
							.get(0);

					// All template values are read before any view is changed, so a null field
					// throws here, the catch shows the "No data found." toast, and the form stays
					// untouched.
					TempServicingTeamID = addTempInfo
							.getRes_servicing_team_id().toString();
					TempServicingTeam = addTempInfo.getRes_servicing_team_dec()
							.toString();

					TempCategoryID = addTempInfo.getRes_category_id()
							.toString();

					TempCategory = addTempInfo.getRes_category_dec().toString();

					TempServiceTypeID = addTempInfo.getRes_service_type_id()
							.toString();

					TempServiceType = addTempInfo.getRes_service_type_dec()
							.toString();

					TempServiceItemID = addTempInfo.getRes_service_item_id()
							.toString();

					TempServiceItem = addTempInfo.getRes_service_item_dec()
							.toString();

					TempSummary = addTempInfo.getRes_summary().toString();
					TempDescription = addTempInfo.getRes_details().toString();

					// servicing Team
					IncidentsGetServicingTeam addteam = new IncidentsGetServicingTeam(
							TempServicingTeamID, TempServicingTeam);
					// The template team is put first, then the list is tidied. positionTeam takes
					// the index indexOf returns for each item whose id matches the template's, the
					// last match winning. Example, when indexOf returns each item's own index: ids
					// [5 template, 0, 3, 5, 7] give positionTeam 3, which is removed to leave [5,
					// 0, 3, 7]; the "0" entry at 1 then goes, leaving [5, 3, 7] with the template
					// team at position 0.
					Incident_GetServicingTeam.add(0, addteam);

					for (IncidentsGetServicingTeam item : Incident_GetServicingTeam) {

						if (item.getIncident_Servicing_id().equals(
								TempServicingTeamID)) {
							int position = Incident_GetServicingTeam
									.indexOf(item);
							positionTeam = position;

						}
					}

					// That index is removed unless it is the template entry at index 0 itself or the
					// template's team id is the text NULL.
					if (!TempServicingTeamID.equalsIgnoreCase("NULL") && positionTeam > 0) {
						Incident_GetServicingTeam.remove(positionTeam);
					}

					// Finds the "Select Servicing Team" entry by its id "0" so that it can be
					// removed below, leaving a list without that entry while the template is
					// applied.
					for (IncidentsGetServicingTeam item : Incident_GetServicingTeam) {

						if (item.getIncident_Servicing_id().equals("0")) {

							int position = Incident_GetServicingTeam
									.indexOf(item);
							positionSelect = position;
							SelectFlags = "Hide";
						}
					}

					if (SelectFlags.equalsIgnoreCase("Hide")) {
						Incident_GetServicingTeam.remove(positionSelect);
						SelectFlags = "Show";
					}

					// servicing team adapter

					MyAdapterGetServicingTeam dataAdapterservicingtema = new MyAdapterGetServicingTeam(
							Incident_GetServicingTeam);

					dataAdapterservicingtema
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

					// attaching data adapter to spinner
					spinner_ServicingTeam
							.setAdapter(dataAdapterservicingtema);

					// Category Type

					Incident_GetCategory.clear();

					// Category, service type and item lists are cut down to the template's single
					// entry. The category and service type listeners only record these ids in
					// template mode, while the item listener still runs the rule check for the
					// template item.
					IncidentsGetCategory addcategory = new IncidentsGetCategory(
							TempCategoryID, TempCategory);

					Incident_GetCategory.add(0, addcategory);

					MyAdapterGetCategory dataAdaptercategory = new MyAdapterGetCategory(
							Incident_GetCategory);

					dataAdaptercategory
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

					// attaching data adapter to spinner
					spinner_Category.setAdapter(dataAdaptercategory);

					// Servicing Type

					Incident_GetServiceType.clear();

					IncidentsGetServiceType addtype = new IncidentsGetServiceType(
							TempServiceTypeID, TempServiceType);

					Incident_GetServiceType.add(0, addtype);

					MyAdapterGetServiceType dataAdaptertype = new MyAdapterGetServiceType(
							Incident_GetServiceType);

					dataAdaptertype
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

					// attaching data adapter to spinner
					spinner_ServicesType.setAdapter(dataAdaptertype);

					// Servicing Item

					inc_GetServices.clear();

					// The template item's third value is empty, so checkWF never becomes "False"
					// here and only the rule check decides whether sending is allowed.
					IncidentsGetServices addser = new IncidentsGetServices(
							TempServiceItemID, TempServiceItem, "", "Nil");

					inc_GetServices.add(0, addser);

					MyAdapterServiceItem dataAdapterser = new MyAdapterServiceItem(
							inc_GetServices);

					dataAdapterser
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

					// attaching data adapter to spinner
					spinner_ServicesItem.setAdapter(dataAdapterser);

					// release summary
					edt_IncidentSummary.setText(TempSummary);
					// The template description arrives as HTML and is reduced to plain text; the
					// summary is used as it came.
					edt_IncidentDescription
							.setText(htmlToStringFilter(TempDescription));

				}

			} catch (Exception e) {
				Toast.makeText(getApplicationContext(),
						"No data found." + e.toString(), Toast.LENGTH_SHORT)
						.show();
			}
			Log.v("on post execute", "post execute+++");
		}

	}

	/**
	 * Reports the new release id; back and outside taps cannot dismiss it, so one of its two
	 * buttons has to be used.
	 */
	private void dialogDisplayIncidentId() {

		dialog_att = new Dialog(ReleaseCreate.this);
		dialog_att.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog_att.setCancelable(false);
		dialog_att.setContentView(R.layout.custom_dialog_incidentid_attachment);

		TextView txtIncidentId = (TextView) dialog_att
				.findViewById(R.id.txtDialogIncidentId);

		txtIncidentId.setText("Release number \n" + strReleaseId
				+ "\nis Created");

		Button btnOk = (Button) dialog_att.findViewById(R.id.btnDialogOk);

		Button btnCancel = (Button) dialog_att.findViewById(R.id.btnDialogCancel);

		// OK goes to SSDProducts with CLEAR_TOP and NEW_TASK, which removes the activities above
		// an existing SSDProducts in the task.
		btnOk.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				Intent incident_Next_intent = new Intent(getApplicationContext(),
						SSDProducts.class);
				incident_Next_intent
						.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				incident_Next_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(incident_Next_intent);

				dialog_att.cancel();

			}
		});

		// Cancel starts ReleaseCreate again with CLEAR_TOP for a new form; that instance's
		// onCreate resets the ids and the image fields.
		btnCancel.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				Intent incident_Next_intent = new Intent(getApplicationContext(),
						ReleaseCreate.class);
				incident_Next_intent
						.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				incident_Next_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(incident_Next_intent);

				dialog_att.cancel();

			}
		});

		dialog_att.show();
	}

	/*
	 * Attachment Implemented code...
	 */

	public void DialogAlertAttach() {
		// Offers camera or gallery; each button first clears the previous image fields and sets
		// the request code pair that onActivityResult will compare.
		dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.alert_dialog_attach);

		Button btnCamera = (Button) dialog.findViewById(R.id.btnCamera);
		btnCamera.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				try {
					mBitmap = null;
					convertBase64String = null;
					captureImagePath = null;
					REQUEST_CAMERA = 1;
					SELECT_FILE = 0;

					// The camera writes its full-size picture to SMART.jpg in the app's pictures
					// folder, so every capture overwrites the same file.
					Intent camera = new Intent(
							MediaStore.ACTION_IMAGE_CAPTURE);
					File file = new File(
							getExternalFilesDir(Environment.DIRECTORY_PICTURES),
							"SMART" + ".jpg");
					// The file is handed over as a content URI from FileProvider under the
					// authority com.tellevia.android. That authority has to match the provider the
					// app declares.
					camera.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getApplication(), "com.tellevia.android", file));
					// Grants the camera app write access to the content URI so it can store the
					// picture there.
					camera.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
					startActivityForResult(camera, REQUEST_CAMERA);

				} catch (Exception e) {
					// A failure to start the camera, such as no app handling the capture action,
					// ends here; the dialog is dismissed either way.
					Toast toast = Toast.makeText(getApplicationContext(),
							"Your device does not support Camera",
							Toast.LENGTH_LONG);
					toast.show();
				}
				dialog.dismiss();

			}
		});

		Button btnGallery = (Button) dialog.findViewById(R.id.btnGallery);

		btnGallery.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				mBitmap = null;
				convertBase64String = null;
				captureImagePath = null;
				REQUEST_CAMERA = 0;
				SELECT_FILE = 1;

				// ACTION_PICK on the external images collection, limited to image types and shown
				// through a chooser titled "Select File".
				Intent intent = new Intent(Intent.ACTION_PICK,
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

				intent.setType("image/*");

				startActivityForResult(Intent.createChooser(intent, "Select File"),
						SELECT_FILE);

				dialog.cancel();
			}
		});

		dialog.show();
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// The request code is matched against the static codes rather than fixed numbers, camera
		// first; any other code, or a camera result without RESULT_OK, only shows a toast.
		if (requestCode == REQUEST_CAMERA) {
			if (resultCode == Activity.RESULT_OK) {
				File capturefile = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES).toString());

				// Finds SMART.jpg by listing the pictures folder. If it is not listed, capturefile
				// stays the folder, decoding gives null, and the catch below clears
				// captureImagePath.
				for(File temp : capturefile.listFiles()){

					if(temp.getName().equals("SMART" + ".jpg")){
						capturefile = temp;
						break;
					}

				}
				captureImagePath = capturefile.toString();

				try{ 
					
					BitmapFactory.Options bfoOptions = new BitmapFactory.Options();
					// inSampleSize 4 decodes a quarter of each side, e.g. a 4000x3000 capture
					// becomes 1000x750, which keeps memory use and upload size down.
					bfoOptions.inSampleSize=4;
					bfoOptions.inJustDecodeBounds=false;
					mBitmap = BitmapFactory.decodeFile(capturefile.getAbsolutePath(), bfoOptions);

					// This part is for the rotation of Image based on Camera orientaion
					ExifInterface exif = null;
					// An ExifInterface failure is rethrown unchecked and lands in the outer catch,
					// which drops the attachment.
					try {
						exif = new ExifInterface(capturefile.getAbsolutePath());
					} catch (IOException e) {
						throw new RuntimeException(e);
					}
					// Only the three rotation values turn the matrix; undefined, normal or
					// mirrored orientations leave it as the identity, so the pixels stay as
					// decoded.
					int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
					Matrix matrix = new Matrix();

					switch (orientation) {
					case ExifInterface.ORIENTATION_ROTATE_90:
						matrix.setRotate(90);
						break;
					case ExifInterface.ORIENTATION_ROTATE_180:
						matrix.setRotate(180);
						break;
					case ExifInterface.ORIENTATION_ROTATE_270:
						matrix.setRotate(270);
						break;
					}
					
					// The rotated copy is what the preview, the Base64 text and the upload all
					// use.
					Bitmap correctImage = Bitmap.createBitmap(mBitmap,0,0,mBitmap.getWidth(),mBitmap.getHeight(),matrix,true);
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					// JPEG at quality 50 in memory; no file is written for camera images, and
					// Base64.DEFAULT breaks the text into lines of 76 characters.
					correctImage.compress(Bitmap.CompressFormat.JPEG, 50, baos);
					byte[] byteArrayImage = baos.toByteArray();

					convertBase64String = android.util.Base64.encodeToString(byteArrayImage, android.util.Base64.DEFAULT);
					Log.v("Base64",""+ (convertBase64String));
					showImg.setImageBitmap(correctImage);
					txtFilename.setText("Remove Image");

					Random rand = new Random();
					System.out.printf("%04d%n", rand.nextInt(10000));
					// fileName is a number from 0 to 9999 that onClick turns into the upload name,
					// e.g. 4821 gives "4821.jpg"; the printf line prints a separately drawn
					// number.
					fileName = rand.nextInt(10000);


				}catch(Exception e){
					captureImagePath = null;
					e.printStackTrace();
				}
			} else {
				Toast.makeText(this,"Picture was not taken",Toast.LENGTH_SHORT).show();
			}
		} else if (requestCode == SELECT_FILE) {
			if (resultCode == Activity.RESULT_OK){

				// managedQuery asks the picked URI for the DATA column, which holds a file path. A
				// null cursor, a missing column or an empty cursor leaves captureImagePath null.
				Uri selectedImageUri = data.getData();
				Cursor cursor = managedQuery(selectedImageUri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
				int colum_index = cursor == null ? -1 : cursor.getColumnIndex(MediaStore.Images.Media.DATA);
				captureImagePath = (colum_index >= 0 && cursor.moveToFirst()) ? cursor.getString(colum_index) : null;
				Log.v("Image Path : ", "" + captureImagePath);

				// Without a decodable file the pick is dropped with a toast, and returning here
				// skips the resizing below.
				mBitmap = captureImagePath == null ? null : BitmapFactory.decodeFile(captureImagePath);
				if (mBitmap == null) {
					captureImagePath = null;
					Toast.makeText(this,"Picture was not taken",Toast.LENGTH_SHORT).show();
					return;
				}
				showImg.setImageBitmap(mBitmap);

				// Resizing starts only when both sides reach 1024 and loops while both still do,
				// raising the sample size by one before each decode. Example: a 3000x2000 picture
				// decoded at sample size 2 comes out about 1500x1000; its height is now under
				// 1024, so the loop stops.
				if (mBitmap.getWidth() >= 1024 && mBitmap.getHeight() >= 1024) {
					BitmapFactory.Options bfoOptions = new BitmapFactory.Options();
					bfoOptions.inSampleSize = 1;
					while (mBitmap.getWidth() >= 1024 && mBitmap.getHeight() >= 1024) {
						bfoOptions.inSampleSize++;
						mBitmap = BitmapFactory.decodeFile(captureImagePath, bfoOptions);
					}
					Log.d("Resize: ", "" + bfoOptions.inSampleSize);
				}

				// Lowers JPEG quality in steps of 5 until the compressed size is under 400 KB
				// (409600 bytes). currentSize starts at 1 MB so the loop runs at least once, and
				// quality starts at 104 so the first try is 99. Example: 99 gives 520000 bytes and
				// 94 gives 390000, so quality_value ends at 94 and the file below is written with
				// it.
				int maxBufferSize = 400 * 1024;
				int currentSize = 1 * 1024 * 1024;
				int quality_value = 104;
				ByteArrayOutputStream bos = null;

				while (currentSize >= maxBufferSize) {
					bos = new ByteArrayOutputStream();
					quality_value = quality_value - 5;
					Log.d("Quality: ", "" + quality_value);
					mBitmap.compress(Bitmap.CompressFormat.JPEG, quality_value, bos);
					byte[] data_array = bos.toByteArray();
					currentSize = data_array.length;
					Log.d("Size: ", "" + currentSize);
				}

				// The copy takes the picked file's name inside the cache folder, so picks with the
				// same name overwrite one another.
				File resizedFile = new File(getCacheDir(), new File(captureImagePath).getName());
				try {
					// The bitmap at the quality found above is written to a copy in the cache
					// folder, leaving the picked file as it was. fileToBase64 then reads that copy
					// back, so the upload has the reduced size.
					FileOutputStream out = new FileOutputStream(resizedFile);
					mBitmap.compress(Bitmap.CompressFormat.JPEG, quality_value, out);
					out.flush();
					out.close();
				} catch (Exception e) {
					e.printStackTrace();
					Log.i("Error on saving file", "" + e);
				}

				try {
					// fileToBase64 stores its result in convertBase64String; the return value is
					// not used here.
					fileToBase64(resizedFile.getPath());
				} catch (IOException e) {
					e.printStackTrace();
				}
				System.out.println("Image Path : " + captureImagePath);
				txtFilename.setText("Remove Image");
			}
		} else {
			// Reached when the request code matches neither static code.
			Toast.makeText(this,"Picture was not taken",Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * Compresses the bitmap at quality 90 for the Base64 text, while insertImage saves the bitmap
	 * itself to the shared image store; the URI string it returns becomes captureImagePath and the
	 * returned Uri.
	 */
	public Uri getImageUri(Context inContext, Bitmap inImage) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		inImage.compress(Bitmap.CompressFormat.JPEG, 90, baos);

		captureImagePath = MediaStore.Images.Media.insertImage(inContext.getContentResolver(),
				inImage, "Title", null);

		// Base64 Encode
		convertBase64String = Base64.encodeBytes(baos.toByteArray());
		Log.v("Image Path : ", "" + convertBase64String);

		Log.d("path", ""+captureImagePath);

		return Uri.parse(captureImagePath);
	}

	/**
	 * Queries all columns of the URI and returns the DATA column of the first row.
	 */
	public String getRealPathFromURI(Uri contentUri) {
		Cursor cursor = getContentResolver().query(contentUri, null, null, null,
				null);
		cursor.moveToFirst();
		int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);


		Log.d("filepath", ""+Integer.toString (idx));

		return cursor.getString(idx);
	}

	/**
	 * Reads the whole file, stores its Base64 text in the static convertBase64String for the
	 * create request, and returns the same bytes encoded once more.
	 */
	public static String fileToBase64(String paramString) throws IOException {
		byte[] arrayOfByte = fileToByteArray(paramString);
		convertBase64String = Base64.encodeBytes(arrayOfByte);

		Log.d("Base64", "" + convertBase64String);
		System.out.print(convertBase64String);
		return Base64.encodeBytes(arrayOfByte);
	}

	public static byte[] fileToByteArray(String paramString) throws IOException {
		File localFile = new File(paramString);
		// The buffer is sized by the file length cast to int and filled by a single read call.
		byte[] arrayOfByte = new byte[(int) localFile.length()];
		FileInputStream localFileInputStream = new FileInputStream(localFile);
		localFileInputStream.read(arrayOfByte);
		localFileInputStream.close();
		return arrayOfByte;
	}

	@Override
	public void onClick(View v) {

		// Runs for both clickable views, so the four text fields are read first whichever was
		// tapped.
		strSummary = edt_IncidentSummary.getText().toString().trim();
		strDescription = edt_IncidentDescription.getText().toString().trim();
		strVersion = edt_Version.getText().toString().trim();
		strReleaseIdentification = edt_Identification.getText().toString().trim();

		// Checks run in a fixed order and stop at the first failure with one toast:
		// identification, version, summary, release type, servicing team, category, service type,
		// service item. Example: with no version and no category, only "Enter Version" appears.
		if (v.getId() == R.id.btnCreateIncidentSend) {

			// Summary and description are read again without trim, so they are sent as typed, and
			// the length check counts spaces too.
			strSummary = edt_IncidentSummary.getText().toString();
			strDescription = edt_IncidentDescription.getText().toString();

			// validation of the input fields

			if (strReleaseIdentification.length() <= 0) {

				Toast.makeText(getApplicationContext(),
						"Enter Release Identification", Toast.LENGTH_LONG)
						.show();

			} else if (strVersion.length() <= 0) {

				Toast.makeText(getApplicationContext(), "Enter Version",
						Toast.LENGTH_LONG).show();

			}

			else if (strSummary.length() <= 0) {

				Toast.makeText(getApplicationContext(), "Enter Summary",
						Toast.LENGTH_LONG).show();

			} else if (strtype.equals("0")) {

				Toast.makeText(getApplicationContext(),
						"Select Release Type", Toast.LENGTH_LONG).show();

			} else if (strServicingTeam.equals("0")) {

				Toast.makeText(getApplicationContext(),
						"Select Servicing Team", Toast.LENGTH_LONG).show();

			} else if (strCategory.equals("0")) {
				Toast.makeText(getApplicationContext(), "Select Category",
						Toast.LENGTH_LONG).show();

			} else if (strServiceType.equals("0")) {
				Toast.makeText(getApplicationContext(), "Select Service Type",
						Toast.LENGTH_LONG).show();

			} else if (strServiceItem.equals("0")) {
				Toast.makeText(getApplicationContext(), "Select Service Item",
						Toast.LENGTH_LONG).show();

			}

			else if (strSummary.length() > 0 && strVersion.length() > 0
					&& strReleaseIdentification.length() > 0
					&& !strServicingTeam.equals("0")
					&& !strCategory.equals("0") && !strServiceType.equals("0")
					&& !strServiceItem.equals("0") && !strtype.equals("0") ) {

				// The last else-if repeats every check above, so it is reached exactly when all of
				// them pass; the item's flag is then tested before anything is uploaded.
				if (checkWF.equalsIgnoreCase("False")) {
					dialogDisplayStutesChange();

				} else {

					try {

						// A non-null path means an attachment: pic is sent as 1 and the upload
						// name comes from the path.
						if (captureImagePath != null) {
							ImageAttachment = 1;

							StringTokenizer st;
							// Example: "/storage/emulated/0/DCIM/trip.jpg" splits into storage,
							// emulated, 0, DCIM and trip.jpg, and the last token "trip.jpg"
							// becomes imageName.
							st = new StringTokenizer(captureImagePath.trim(),
									"/");
							save_Path.clear();

							while (st.hasMoreElements()) {
								String path_value = (String) st.nextElement();
								save_Path.add(path_value);

							}

							imageName = getSave_Path().get(
									getSave_Path().size() - 1);

							Log.d("ImageName", ""
									+ getSave_Path().get(
									getSave_Path().size() - 1));

							// SELECT_FILE 0 means the last choice was the camera, whose file is
							// always SMART.jpg, so the upload name becomes fileName, e.g.
							// "4821.jpg"; imageName1 holds "SMART.jpg.jpg" and is not sent.
							if (SELECT_FILE == 0) {
								imageName1 = imageName + ".jpg";
								imageName = null;
								imageName = fileName + ".jpg";
							}

							new CreateReleaseHttpTask().execute();

						} else {

							// Without an attachment pic is 0, while fdata and file_name still go
							// out with whatever the fields hold.
							ImageAttachment = 0;

							// call of the release API...
							new CreateReleaseHttpTask().execute();

						}

					} catch (Exception e) {
						Toast.makeText(getApplicationContext(),
								"" + e.toString(), Toast.LENGTH_LONG).show();
					}

				}

			}

		} else if (v.getId() == R.id.llAttachImage) {

			txtFilename.setText("Attach Image");

			// The attachment area toggles: with an image attached a tap removes it and restores
			// the icon, otherwise it opens the camera or gallery choice.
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
	 * Sends the whole form in one CreateRelease request and shows the new id; onClick starts it
	 * only after validation and the rule flag pass.
	 */
	public class CreateReleaseHttpTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {

			createReleaseDetails.clear();
			// Cleared first, so any failure below leaves it empty and onPostExecute reports that
			// no release was created.
			strReleaseId = "";

			// create dialog loading
			dialog_loading = new Dialog(ReleaseCreate.this);
			dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog_loading.setContentView(R.layout.processing_alert_box);
			dialog_loading.show();
			dialog_loading.setCancelable(false);

		}

		@Override
		protected Void doInBackground(Void... params) {
			// create release

			try {
				SoapObject request = new SoapObject(NAMESPACE, OPERATION_NAME);
				
				
				PropertyInfo EmpCode = new PropertyInfo();
				EmpCode.setName("emp_code");
				EmpCode.setValue(Affected_Emp_Code);
				EmpCode.setType(Integer.class);
				request.addProperty(EmpCode);

				
				PropertyInfo relident = new PropertyInfo();
				relident.setName("release_identification");
				relident.setValue(strReleaseIdentification);
				relident.setType(String.class);
				request.addProperty(relident);

				PropertyInfo type = new PropertyInfo();
				type.setName("release_type");
				type.setValue(strtype);
				type.setType(Integer.class);
				request.addProperty(type);

				PropertyInfo version = new PropertyInfo();
				version.setName("release_version");
				version.setValue(strVersion);
				version.setType(String.class);
				request.addProperty(version);

				// urgency and business_impact are fixed at 1; the form has no fields for them.
				PropertyInfo urgency = new PropertyInfo();
				urgency.setName("urgency");
				urgency.setValue(1);
				urgency.setType(Integer.class);
				request.addProperty(urgency);

				PropertyInfo business = new PropertyInfo();
				business.setName("business_impact");
				business.setValue(1);
				business.setType(Integer.class);
				request.addProperty(business);

				// service is the chosen service item id sent as a string; the team, category and
				// service type ids are not part of this request.
				PropertyInfo service = new PropertyInfo();
				service.setName("service");
				service.setValue(strServiceItem);
				service.setType(String.class);
				request.addProperty(service);

				PropertyInfo summary = new PropertyInfo();
				summary.setName("release_summary");
				summary.setValue(strSummary);
				summary.setType(String.class);
				request.addProperty(summary);

				PropertyInfo desc = new PropertyInfo();
				desc.setName("release_details");
				desc.setValue(strDescription);
				desc.setType(String.class);
				request.addProperty(desc);

				// pic tells the server whether fdata and file_name carry an image: 1 with an
				// attachment, 0 without.
				PropertyInfo altercontact = new PropertyInfo();
				altercontact.setName("pic");
				altercontact.setValue(ImageAttachment);
				altercontact.setType(Integer.class);
				request.addProperty(altercontact);

				PropertyInfo data = new PropertyInfo();
				data.setName("fdata");
				data.setValue(convertBase64String);
				data.setType(String.class);
				request.addProperty(data);

				PropertyInfo imagename = new PropertyInfo();
				imagename.setName("file_name");
				imagename.setValue(imageName);
				imagename.setType(String.class);
				request.addProperty(imagename);

				Log.i("All Soap----!", "" + request);

				// Declare the version of the SOAP request

				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
						SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);

				HttpTransportSE androidHttpTransport = new HttpTransportSE(
						SOAP_ADDRESS);

				try {

					// this is the actual part that will call the webservice
					androidHttpTransport.call(SOAP_ACTION, envelope);

					// get return value
					envelope.getResponse();

					Log.v("RESPONSE Release Create:", ""
							+ envelope.getResponse().toString());

					// parsing XmlResponse from Soaop
					SAXParserFactory spf = SAXParserFactory.newInstance();
					SAXParser sp = spf.newSAXParser();
					XMLReader xr = sp.getXMLReader();
					HanldlerCreateRelease_Insert attandmain = new HanldlerCreateRelease_Insert();
					xr.setContentHandler(attandmain);
					ByteArrayInputStream is = new ByteArrayInputStream(envelope
							.getResponse().toString().getBytes());

					xr.parse(new InputSource(is));
					createReleaseDetails = attandmain.getReleaseCreateDetails();

					Log.w("RESPONSE SUCCESS:", "SUCCESS.............!");
					// An empty result list throws here. The exception is caught below, so
					// strReleaseId keeps the empty value set in onPreExecute.
					create_ReleaseInsertDetails = createReleaseDetails.get(0);

					// The first parsed entry's release id becomes strReleaseId.
					strReleaseId = create_ReleaseInsertDetails.getRelease_id();

				} catch (Exception ex) {
					Log.v("Error:", "" + ex.toString());

				}

			}

			catch (Exception ex) {

				ex.printStackTrace();

			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// The dialog is cancelled first, so the screen is freed whether or not an id came
			// back.
			dialog_loading.cancel();
			try {
				Log.v("New Problem ID:", "" + strReleaseId);

				// A release counts as created only when the trimmed id starts with a digit: "1045"
				// shows the success dialog, while "" or "Error" shows the toast.
				if (strReleaseId.trim().startsWith("0")
						|| strReleaseId.trim().startsWith("1")
						|| strReleaseId.trim().startsWith("2")
						|| strReleaseId.trim().startsWith("3")
						|| strReleaseId.trim().startsWith("4")
						|| strReleaseId.trim().startsWith("5")
						|| strReleaseId.trim().startsWith("6")
						|| strReleaseId.trim().startsWith("7")
						|| strReleaseId.trim().startsWith("8")
						|| strReleaseId.trim().startsWith("9")) {

					dialogDisplayIncidentId();

					// save the new release id in shared preferences

					sp_NewIncidentId = getSharedPreferences("NEW_INCIDENT_ID", MODE_PRIVATE);
					// Stores the id under NEW_INCIDENT_ID_SAVE in the NEW_INCIDENT_ID file; commit
					// writes it before returning.
					SharedPreferences.Editor editor = sp_NewIncidentId.edit();
					editor.putString("NEW_INCIDENT_ID_SAVE", strReleaseId);
					editor.commit();

				}

				else {
					Toast.makeText(getApplicationContext(),
							"Release ID is not created.", Toast.LENGTH_LONG)
							.show();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			Log.v("on post execute", "post execute+++");
		}

	}

	/*
	 * side menu for employees
	 */
	private void sideMenuClass_Emp() {

		// Flat side menu backed by SMARTMenuAdapter_Emp; taps are handled by fixed position, so
		// the adapter's row order has to match the positions below.
		adapter_emp = new SMARTMenuAdapter_Emp(ReleaseCreate.this);

		// custom the drawer
		slide_me = new SimpleSideDrawer(this);
		slide_me.setLeftBehindContentView(R.layout.left_menu);

		list_ViewIncidents = (ListView) findViewById(R.id.listViewIncidents);
		list_ViewIncidents.setAdapter(adapter_emp);

		gestureDetector = new GestureDetector(new SwipeGestureDetector());

		list_ViewIncidents.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
									long id) {

				// Highlights the tapped row and clears the others, comparing position with the
				// index of each child view currently attached to the list.
				int index = 0;
				for (index = 0; index < list_ViewIncidents.getChildCount(); index++) {
					if (position == index) {

						list_ViewIncidents.getChildAt(index).setBackgroundColor(
								Color.parseColor("#c5c4c4"));

					} else {
						list_ViewIncidents.getChildAt(index).setBackgroundColor(
								Color.TRANSPARENT);
					}

				}

				// Positions 0, 2, 3, 5, 6, 8 and 9 open Home, create incident, incident list,
				// create service request, service request list, knowledge and the logout prompt;
				// other positions only change the highlight.
				if (position == 0) {
					Intent incident_Next_intent = new Intent(
							getApplicationContext(), SSDProducts.class);
					startActivity(incident_Next_intent);
					slide_me.close();
				}
				if (position == 2) {
					Intent incident_Next_intent = new Intent(
							getApplicationContext(), IncidentCreate.class);
					startActivity(incident_Next_intent);
					slide_me.close();
				}

				if (position == 3) {
					Intent incident_Next_intent = new Intent(
							getApplicationContext(), NewMyIncident.class);
					startActivity(incident_Next_intent);
					slide_me.close();
				}

				if (position == 5) {
					Intent incident_Next_intent = new Intent(
							getApplicationContext(),
							ServiceRequestCreate.class);
					incident_Next_intent.putExtra("ServiceCatalog",
							"SERVICE_REQUEST");
					startActivity(incident_Next_intent);
					slide_me.close();
				}

				if (position == 6) {
					Intent incident_Next_intent = new Intent(
							getApplicationContext(), MyServiceRequests.class);
					startActivity(incident_Next_intent);
					slide_me.close();
				}
				if (position == 8) {
					Intent incident_Next_intent = new Intent(
							getApplicationContext(), Knowledge.class);
					startActivity(incident_Next_intent);
					slide_me.close();
				}
				if (position == 9) {
					// print message for logout here

					AlertDialogForLogOut();
					slide_me.close();
				}

			}

		});

	}

	/**
	 * Same dispatch as sideMenuClass, but the groups come from SideMenuDetails.getDataSupport()
	 * instead of the permission-based sendData.
	 */
	private void sideMenuClass_Support() {

		// custom the drawer
		slide_me = new SimpleSideDrawer(this);
		slide_me.setLeftBehindContentView(R.layout.left_menu_expand);

		// instance of the expandable listview
		expListView = (ExpandableListView) findViewById(R.id.LvExp);

		// instance of side menu details
		final ArrayList<ITSMProductSideMenu> data = SideMenuDetails.getDataSupport();

		// apply the adapter for expandable listview
		CustomExpandableAdapter adapter = new CustomExpandableAdapter(ReleaseCreate.this,
				data);
		expListView.setAdapter(adapter);

		expListView.expandGroup(firstPosition);

		expListView.setOnChildClickListener(new OnChildClickListener() {

			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
										int groupPosition, int childPosition, long Product) {
				// The tapped child's label picks the screen; a label matching no branch does
				// nothing, and false is returned so the list still handles the click itself.
				String Data = data.get(groupPosition).product_list.get(
						childPosition).toString();
				if (Data == "Home") {
					Intent incident_Next_intent = new Intent(
							getApplicationContext(), SSDProducts.class);
					startActivity(incident_Next_intent);
					slide_me.close();
				} else if (Data == "Dashboard") {
					Intent incident_Next_intent = new Intent(
							getApplicationContext(), ITSM_Dashboards.class);
					startActivity(incident_Next_intent);
					slide_me.close();
				}

				else if (Data == "Logout") {
					AlertDialogForLogOut();
					slide_me.close();
				}

				// Incident Product

				else if (Data == "Create Incident") {

					Intent incident_Next_intent = new Intent(
							getApplicationContext(), IncidentCreate.class);
					startActivity(incident_Next_intent);
					slide_me.close();

				}

				else if (Data == "Incident List") {

					Intent incident_Next_intent = new Intent(
							getApplicationContext(), NewMyIncident.class);
					startActivity(incident_Next_intent);
					slide_me.close();

				}

				// Request Fulfillment Product
				else if (Data == "Create Request Fulfillment") {
					Intent incident_Next_intent = new Intent(
							getApplicationContext(),
							ServiceRequestCreate.class);
					incident_Next_intent.putExtra("ServiceCatalog",
							"SERVICE_REQUEST");
					startActivity(incident_Next_intent);
					slide_me.close();

				} else if (Data == "Request Fulfillment List") {

					Intent incident_Next_intent = new Intent(
							getApplicationContext(), MyServiceRequests.class);
					startActivity(incident_Next_intent);
					slide_me.close();

				}

				// Problem Product
				else if (Data == "Create Problem") {
					Intent incident_Next_intent = new Intent(
							getApplicationContext(), ProblemCreate.class);

					startActivity(incident_Next_intent);
					slide_me.close();
				} else if (Data == "Problem List") {
					Intent incident_Next_intent = new Intent(
							getApplicationContext(), MyProblemList.class);
					startActivity(incident_Next_intent);
					slide_me.close();
				}

				// Change Product
				else if (Data == "Create Change") {
					Intent incident_Next_intent = new Intent(
							getApplicationContext(),
							ChangeManagementCreate.class);

					startActivity(incident_Next_intent);
					slide_me.close();
				} else if (Data == "Change List") {
					Intent incident_Next_intent = new Intent(
							getApplicationContext(), MyChangeList.class);
					startActivity(incident_Next_intent);
					slide_me.close();
				}

				// Release Product
				else if (Data == "Create Release") {
					Intent incident_Next_intent = new Intent(
							getApplicationContext(), ReleaseCreate.class);

					startActivity(incident_Next_intent);
					slide_me.close();
				} else if (Data == "Release List") {
					Intent incident_Next_intent = new Intent(
							getApplicationContext(), MyReleaseList.class);
					startActivity(incident_Next_intent);
					slide_me.close();
				}

				// Knowledge Product
				else if (Data == "Knowledge") {
					Intent incident_Next_intent = new Intent(
							getApplicationContext(), Knowledge.class);
					startActivity(incident_Next_intent);
					slide_me.close();
				}

				return false;
			}
		});

		gestureDetector = new GestureDetector(new SwipeGestureDetector());

	}

	/**
	 * Attaches the permission-based menu in sendData to the drawer and expands the Home group.
	 */
	private void sideMenuClass() {
		// custom the drawer
		slide_me = new SimpleSideDrawer(this);
		slide_me.setLeftBehindContentView(R.layout.left_menu_expand);

		// instance of the expandable listview
		expListView = (ExpandableListView) findViewById(R.id.LvExp);

		// apply the adapter for expandable listview
		CustomExpandableAdapter adapter = new CustomExpandableAdapter(ReleaseCreate.this,
				sendData);
		expListView.setAdapter(adapter);

		expListView.expandGroup(firstPosition);

		expListView.setOnChildClickListener(new OnChildClickListener() {

			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
										int groupPosition, int childPosition, long Product) {
				// Each label added to product_list in onCreate maps to one screen here; Create
				// Release opens another ReleaseCreate on top of this one, and Logout asks first.
				String Data = sendData.get(groupPosition).product_list.get(
						childPosition).toString();
				if (Data == "Home") {
					Intent incident_Next_intent = new Intent(
							getApplicationContext(), SSDProducts.class);
					startActivity(incident_Next_intent);
					slide_me.close();
				} else if (Data == "Dashboard") {
					Intent incident_Next_intent = new Intent(
							getApplicationContext(), ITSM_Dashboards.class);
					startActivity(incident_Next_intent);
					slide_me.close();
				}

				else if (Data == "Logout") {
					AlertDialogForLogOut();
					slide_me.close();
				}

				// Incident Product

				else if (Data == "Create Incident") {

					Intent incident_Next_intent = new Intent(
							getApplicationContext(), IncidentCreate.class);
					startActivity(incident_Next_intent);
					slide_me.close();

				}

				else if (Data == "Incident List") {

					Intent incident_Next_intent = new Intent(
							getApplicationContext(), NewMyIncident.class);
					startActivity(incident_Next_intent);
					slide_me.close();

				}

				// Request Fulfillment Product
				else if (Data == "Create Request Fulfillment") {
					Intent incident_Next_intent = new Intent(
							getApplicationContext(),
							ServiceRequestCreate.class);
					incident_Next_intent.putExtra("ServiceCatalog",
							"SERVICE_REQUEST");
					startActivity(incident_Next_intent);
					slide_me.close();

				} else if (Data == "Request Fulfillment List") {

					Intent incident_Next_intent = new Intent(
							getApplicationContext(), MyServiceRequests.class);
					startActivity(incident_Next_intent);
					slide_me.close();

				}

				// Problem Product
				else if (Data == "Create Problem") {
					Intent incident_Next_intent = new Intent(
							getApplicationContext(), ProblemCreate.class);

					startActivity(incident_Next_intent);
					slide_me.close();
				} else if (Data == "Problem List") {
					Intent incident_Next_intent = new Intent(
							getApplicationContext(), MyProblemList.class);
					startActivity(incident_Next_intent);
					slide_me.close();
				}

				// Change Product
				else if (Data == "Create Change") {
					Intent incident_Next_intent = new Intent(
							getApplicationContext(),
							ChangeManagementCreate.class);

					startActivity(incident_Next_intent);
					slide_me.close();
				} else if (Data == "Change List") {
					Intent incident_Next_intent = new Intent(
							getApplicationContext(), MyChangeList.class);
					startActivity(incident_Next_intent);
					slide_me.close();
				}

				// Release Product
				else if (Data == "Create Release") {
					Intent incident_Next_intent = new Intent(
							getApplicationContext(), ReleaseCreate.class);

					startActivity(incident_Next_intent);
					slide_me.close();
				} else if (Data == "Release List") {
					Intent incident_Next_intent = new Intent(
							getApplicationContext(), MyReleaseList.class);
					startActivity(incident_Next_intent);
					slide_me.close();
				}

				// Knowledge Product
				else if (Data == "Knowledge") {
					Intent incident_Next_intent = new Intent(
							getApplicationContext(), Knowledge.class);
					startActivity(incident_Next_intent);
					slide_me.close();
				}

				return false;
			}
		});

		// The swipe detector is created with the menu, so onTouchEvent has one once onCreate has
		// run.
		gestureDetector = new GestureDetector(new SwipeGestureDetector());

	}

	/*
	 * custom action bar start here
	 */

	@SuppressLint("NewApi")
	private void customActionBar() {

		// Custom Action Bar View

		ActionBar actionBar = getActionBar();
		// Replaces the action bar content with custom_toi on a white background; the title and
		// drawer button are looked up in that custom view, so this has to run after
		// setContentView.
		actionBar.setCustomView(R.layout.custom_toi);
		ColorDrawable colorDrawable = new ColorDrawable(Color.argb(255, 255,
				255, 255));
		actionBar.setBackgroundDrawable(colorDrawable);

		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayShowCustomEnabled(true);

		title = (TextView) findViewById(R.id.textViewTitle);
		title.setText("Create Release");

		btn_drawer = (Button) findViewById(R.id.btn_drawer);
		btn_drawer.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// slide_me is created later in onCreate by sideMenuClass and is only used when the
				// button is tapped. Hiding the keyboard for both text fields closes it whichever
				// of them had focus.
				slide_me.toggleLeftDrawer();

				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

				imm.hideSoftInputFromWindow(
						edt_IncidentSummary.getWindowToken(), 0);

				imm.hideSoftInputFromWindow(
						edt_IncidentDescription.getWindowToken(), 0);
			}
		});

	}

	/*
	 * Swipe gestures toggle the side menu
	 */
	private class SwipeGestureDetector extends SimpleOnGestureListener {
		/**
		 * Any horizontal travel counts, since the minimum is 0 px, as long as the vertical travel
		 * is at most 100 px and the horizontal speed exceeds 300 px per second.
		 */
		private static final int SWIPE_MIN_DISTANCE = 0;
		private static final int SWIPE_MAX_OFF_PATH = 100;
		private static final int SWIPE_THRESHOLD_VELOCITY = 300;

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
							   float velocityY) {
			try {
				// differenceInX is start minus end. Example: a fling from x=100 to x=400 gives
				// -300, a left-to-right swipe; from 400 to 100 gives 300, right to left. Both
				// toggle the drawer, and false is returned either way.
				float differenceInY = Math.abs(e1.getY() - e2.getY());
				float differenceInX = e1.getX() - e2.getX();

				if (differenceInY > SWIPE_MAX_OFF_PATH) {
					return false;
				}

				// left to right swipe
				if (-differenceInX > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
					onLeftSwipe();
				}
				// right to left swipe
				else if (differenceInX > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
					onRightSwipe();
				}
			} catch (Exception e) {
				Log.i("YourActivity", "Error on gestures");
			}
			return false;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// Touches the detector does not consume fall through to the default handling.
		if (gestureDetector.onTouchEvent(event))
			return true;

		return super.onTouchEvent(event);
	}

	/**
	 * Both swipe handlers toggle, so a swipe in either direction opens a closed drawer and closes
	 * an open one.
	 */
	private void onLeftSwipe() {
		slide_me.toggleLeftDrawer();

	}

	private void onRightSwipe() {

		slide_me.toggleLeftDrawer();

	}

	/**
	 * Drops HTML tags and decodes entities, e.g. "<b>Disk</b> &amp; CPU" becomes "Disk & CPU".
	 */
	public String htmlToStringFilter(String html) {
		return Html.fromHtml(html).toString();
	}

	/**
	 * Offers to open the location settings; the first button only closes the dialog.
	 */
	private void showGPSDisabledAlertToUser(){

		dialog_att = new Dialog(ReleaseCreate.this);
		dialog_att.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog_att.setContentView(R.layout.custom_dialog_for_gps);

		TextView txtIncidentId = (TextView) dialog_att
				.findViewById(R.id.txtDialogIncidentId);

		txtIncidentId
				.setText("GPS is disabled in your device. Would you like to enable it?");

		Button btnOK = (Button) dialog_att.findViewById(R.id.btnDialogOk);

		Button btnSurvey = (Button) dialog_att.findViewById(R.id.btnDialogSurvey);

		dialog_att.show();

		btnOK.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				dialog_att.cancel();

			}
		});

		btnSurvey.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				Intent LocationSetting = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
				startActivity(LocationSetting);
				dialog_att.cancel();

			}
		});

	}

	/**
	 * Records the first fix as latitude and longitude text, logs the address for it, then stops
	 * updates through lm and ll, so later fixes are not taken.
	 */
	public class mylocationLitener implements LocationListener {

		@Override
		public void onLocationChanged(Location loc) {
			if (loc != null) {

				double lattitude = loc.getLatitude();
				double longitude = loc.getLongitude();

				lalitude = Double.toString(lattitude);
				ReleaseCreate.this.longitude = Double.toString(longitude);

				Log.i("Latitude", "" + lattitude);
				Log.i("Longitude", "" + longitude);

				Log.i("Address", "" + GetAddress(lalitude, ReleaseCreate.this.longitude));

				lm.removeUpdates(ll);

			} else {

				// A null location resets the coordinates and the address to their defaults.
				lalitude = "0.000000";
				ReleaseCreate.this.longitude = "0.000000";
				Address = "No Address returned!";
			}

		}

		@Override
		public void onProviderDisabled(String arg0) {

		}

		@Override
		public void onProviderEnabled(String arg0) {

		}

		@Override
		public void onStatusChanged(String arg0, int arg1, Bundle arg2) {

		}
	}

	/**
	 * Parses the two text coordinates back to doubles and asks the Geocoder for one address in
	 * English. Address lines are joined with nothing between them, e.g. "Dock Road" and "Harbour"
	 * give "Dock RoadHarbour"; the result is also kept in the Address field.
	 */
	public String GetAddress(String paramDouble1,
							 String paramDouble2) {
		// address start
		Geocoder localGeocoder = new Geocoder(this, Locale.ENGLISH);
		try {
			List<Address> localList = localGeocoder.getFromLocation(
					Double.parseDouble(paramDouble1),
					Double.parseDouble(paramDouble2), 1);
			if (localList != null) {
				Address localAddress = localList.get(0);
				StringBuilder localStringBuilder = new StringBuilder("");
				// Runs from 0 up to getMaxAddressLineIndex inclusive; an address without lines,
				// where that index is -1, gives an empty string.
				for (int i = 0;; i++) {
					if (i > localAddress.getMaxAddressLineIndex()) {
						Address = localStringBuilder.toString();
						break;
					}
					localStringBuilder.append(localAddress.getAddressLine(i))
							.append("");
				}
			} else {
				Address = "No Address returned!";
			}
		} catch (IOException localIOException) {
			// A geocoder I/O failure, for example with no network, gives "Can't get Address!".
			localIOException.printStackTrace();
			Address = "Can't get Address!";
		}

		return Address;

	}

	/**
	 * Logout prompt that only its buttons can close; OK goes to Login with CLEAR_TOP and NEW_TASK,
	 * Cancel just closes it.
	 */
	private void AlertDialogForLogOut() {
		dialog_att = new Dialog(ReleaseCreate.this);
		dialog_att.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog_att.setContentView(R.layout.custom_dialog_for_logout);
		dialog_att.setCancelable(false);

		TextView txtIncidentId = (TextView) dialog_att
				.findViewById(R.id.txtDialogIncidentId);

		txtIncidentId.setText("Do you want to Logout ?");

		Button btnOK = (Button) dialog_att.findViewById(R.id.btnDialogOk);

		Button btnCancel = (Button) dialog_att
				.findViewById(R.id.btnDialogCancel);

		dialog_att.show();

		btnOK.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				dialog_att.cancel();
				Intent incident_Next_intent = new Intent(
						getApplicationContext(), Login.class);
				incident_Next_intent
						.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				incident_Next_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(incident_Next_intent);

			}
		});

		btnCancel.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				dialog_att.cancel();

			}
		});
	}

	/**
	 * Implements SpinnerAdapter directly for the common list. getCount uses the list passed in,
	 * but getView reads the field createIncidentCommon, so both must be the same list while the
	 * adapter is in use; each onPostExecute builds the adapter from that field right after
	 * replacing it.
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
			// The id is the position, which fits hasStableIds returning false.
			return position;
		}

		@Override
		public int getItemViewType(int position) {
			return android.R.layout.simple_spinner_dropdown_item;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row is inflated on every call and convertView is ignored, so each visible row
			// is a fresh view.
			LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

			View row = inflater.inflate(R.layout.spinner_radio, null);

			// Each call points txtViewtCommon at the row just built. The selection listener
			// compares the selected row's text with the chosen item.
			txtViewtCommon = (TextView) row.findViewById(R.id.txtBusiness);

			IncidentsGetCommon loc = createIncidentCommon
					.get(position);

			txtViewtCommon.setText(loc.getIncident_Common_Description());

			return row;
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
			// Reports not empty even when the list has no entries.
			return false;
		}

		/**
		 * Observers are not kept, so list changes are never announced; the code sets a new adapter
		 * whenever a list changes.
		 */
		@Override
		public void registerDataSetObserver(DataSetObserver observer) {

		}

		@Override
		public void unregisterDataSetObserver(DataSetObserver observer) {

		}

		@Override
		public View getDropDownView(int position, View convertView,
									ViewGroup parent) {
			// same view for the displaying spinner elements
			return getView(position, convertView, parent);
		}

		/**
		 * Accepts and ignores the resource; getDropDownView returns the same row as getView.
		 */
		public void setDropDownViewResource(int empty_spinner_red) {

		}
	}

	/**
	 * Same design as the common adapter over Incident_GetServicingTeam; getView reads that field,
	 * which GetServicingTeamHttpTask replaces and the template merge edits in place.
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

		@Override
		public int getItemViewType(int position) {
			return android.R.layout.simple_spinner_dropdown_item;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

			View row = inflater.inflate(R.layout.spinner_radio, null);

			// Each call points txtViewServicingTeam at the row just built; the team listener
			// compares the selected row's text with the chosen item.
			txtViewServicingTeam = (TextView) row.findViewById(R.id.txtBusiness);

			IncidentsGetServicingTeam loc = Incident_GetServicingTeam
					.get(position);

			txtViewServicingTeam.setText(loc
					.getIncident_Servicing_Description());

			return row;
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
			// same view for the displaying spinner elements
			return getView(position, convertView, parent);
		}

		public void setDropDownViewResource(int empty_spinner_red) {

		}
	}

	/**
	 * Same design over Incident_GetCategory, which the category lookup replaces and template mode
	 * cuts down to one entry.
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

		@Override
		public int getItemViewType(int position) {
			return android.R.layout.simple_spinner_dropdown_item;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

			View row = inflater.inflate(R.layout.spinner_radio, null);

			// Each call points txtViewtCategory at the row just built; the category listener
			// compares the selected row's text with the chosen item.
			txtViewtCategory = (TextView) row.findViewById(R.id.txtBusiness);

			IncidentsGetCategory loc = Incident_GetCategory
					.get(position);

			txtViewtCategory.setText(loc.getIncident_Category());

			return row;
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
			// same view for the displaying spinner elements
			return getView(position, convertView, parent);
		}

		public void setDropDownViewResource(int empty_spinner_red) {

		}
	}

	/**
	 * Same design over Incident_GetServiceType, shown by service type description.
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

		@Override
		public int getItemViewType(int position) {
			return android.R.layout.simple_spinner_dropdown_item;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

			View row = inflater.inflate(R.layout.spinner_radio, null);

			// Each call points txtViewServiceType at the row just built; the type listener
			// compares the selected row's text with the chosen item.
			txtViewServiceType = (TextView) row.findViewById(R.id.txtBusiness);

			IncidentsGetServiceType loc = Incident_GetServiceType
					.get(position);

			txtViewServiceType.setText(loc.getIncident_Service_Description());

			return row;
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
			// same view for the displaying spinner elements
			return getView(position, convertView, parent);
		}

		public void setDropDownViewResource(int empty_spinner_red) {

		}
	}

	/**
	 * Same design over inc_GetRelease, shown by release name.
	 */
	private class MyAdapterGetReleaseType implements SpinnerAdapter {

		List<GetReleaseType> data;

		public MyAdapterGetReleaseType(List<GetReleaseType> data) {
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

		@Override
		public int getItemViewType(int position) {
			return android.R.layout.simple_spinner_dropdown_item;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

			View row = inflater.inflate(R.layout.spinner_radio, null);

			// Each call points txtViewType at the row just built; the release type listener
			// compares the selected row's text with the chosen item.
			txtViewType = (TextView) row.findViewById(R.id.txtBusiness);

			GetReleaseType loc = inc_GetRelease
					.get(position);

			txtViewType.setText(loc.getRelease_Name());

			return row;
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
			// same view for the displaying spinner elements
			return getView(position, convertView, parent);
		}

		public void setDropDownViewResource(int empty_spinner_red) {

		}
	}

	/**
	 * Same design over inc_GetServices, shown by service item name; the item listener reads the id
	 * and the third value from the same list.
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

		@Override
		public int getItemViewType(int position) {
			return android.R.layout.simple_spinner_dropdown_item;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

			View row = inflater.inflate(R.layout.spinner_radio, null);

			// Each call points txtViewServiceItem at the row just built; the item listener
			// compares the selected row's text with the chosen item.
			txtViewServiceItem = (TextView) row.findViewById(R.id.txtBusiness);

			IncidentsGetServices loc = inc_GetServices
					.get(position);

			txtViewServiceItem.setText(loc.getIncident_services());

			return row;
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
			// same view for the displaying spinner elements
			return getView(position, convertView, parent);
		}

		public void setDropDownViewResource(int empty_spinner_red) {

		}
	}
}
