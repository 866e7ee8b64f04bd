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

import com.tellevia.advance.change.XmlHandler.HanldlerChangeGetServicingTeam;
import com.tellevia.advance.change.XmlHandler.HanldlerCreateChange_Insert;
import com.tellevia.advance.change.utils.CreateChangeInsertDetails;
import com.tellevia.advance.change.utils.GetChangeCategory;
import com.tellevia.advance.change.utils.GetChangeType;
import com.tellevia.advance.change.utils.GetManagingGroup;
import com.tellevia.advance.incident.XmlHandler.HanldlerCreateCommonIncidents;
import com.tellevia.advance.incident.XmlHandler.HanldlerIncidentGetCategory;
import com.tellevia.advance.incident.XmlHandler.HanldlerIncidentGetCommon;
import com.tellevia.advance.incident.XmlHandler.HanldlerIncidentGetServiceType;
import com.tellevia.advance.incident.XmlHandler.HanldlerSSDModuleSecurity;
import com.tellevia.advance.incident.utils.CreateCommonIncidentTemplateInfo;
import com.tellevia.advance.incident.utils.ITSMProductSideMenu;
import com.tellevia.advance.incident.utils.IncidentsGetBusinessImpact;
import com.tellevia.advance.incident.utils.IncidentsGetCategory;
import com.tellevia.advance.incident.utils.IncidentsGetCommon;
import com.tellevia.advance.incident.utils.IncidentsGetServiceType;
import com.tellevia.advance.incident.utils.IncidentsGetServices;
import com.tellevia.advance.incident.utils.IncidentsGetServicingTeam;
import com.tellevia.advance.incident.utils.IncidentsGetUrgency;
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
 * Serves as the click listener for both the send button and the attachment area, so onClick tells
 * them apart by view id. Every lookup and the final send go through the AsyncTask subclasses
 * declared here, and their results land in list fields that the inner adapters and the spinner
 * listeners read by position.
 */
public class ChangeManagementCreate extends Activity implements OnClickListener {

	/**
	 * Address for every HttpTransportSE call in this class, read in onCreate from the ConnectURL
	 * preferences, with the literal "iit" as the fallback when the key is missing.
	 */
	public String SOAP_ADDRESS;

	/**
	 * Each SOAP action below is NAMESPACE followed by its operation name. The operation name
	 * builds the SoapObject and the action is passed to HttpTransportSE.call, so the two members
	 * of a pair must be changed together.
	 */
	public final String SOAP_ACTION_SERVICING_TEAM = "http://tempuri.org/GetServicingTeam";
	public final String OPERATION_NAME_SERVICING_TEAME = "GetServicingTeam";

	public final String SOAP_ACTION_SERVICING_ITEM_RULE = "http://tempuri.org/CheckRuleForServiceItem";
	public final String OPERATION_NAME_SERVICING_ITEM_RULE = "CheckRuleForServiceItem";

	public final String SOAP_ACTION_CATEGORY = "http://tempuri.org/GetCategory";
	public final String OPERATION_NAME_CATEGORY = "GetCategory";

	public final String SOAP_ACTION_SERVICES_TYPE = "http://tempuri.org/GetServiceType";
	public final String OPERATION_NAME_SERVICES_TYPE = "GetServiceType";

	public final String SOAP_ACTION_SERVICES_ITEM = "http://tempuri.org/GetServiceItemsFromType";
	public final String OPERATION_NAME_SERVICES_ITEM = "GetServiceItemsFromType";

	public final String SOAP_ACTION_USER_INFO = "http://tempuri.org/GetUserInfo";
	public final String OPERATION_NAME_USER_INFO = "GetUserInfo";

	public final String SOAP_ACTION_SERVICES = "http://tempuri.org/GetSerReq_ServiceItems";
	public final String OPERATION_NAME_SERVICES = "GetSerReq_ServiceItems";

	public final String SOAP_ACTION_DEPARTMENT = "http://tempuri.org/GetDepartments";
	public final String OPERATION_NAME_DEPARTMENT = "GetDepartments";

	public final String SOAP_ACTION_CREATE_REQUEST = "http://tempuri.org/CreateTicket";
	public final String OPERATION_NAMECREATE_REQUEST = "CreateTicket";
	/**
	 * Namespace of every request object built here; it is also the prefix of each SOAP action
	 * constant above.
	 */
	public final String NAMESPACE = "http://tempuri.org/";

	public final String SOAP_ACTION_COMMON = "http://tempuri.org/GetServiceItemsforUser";
	public final String OPERATION_COMMON = "GetServiceItemsforUser";

	public final String SOAP_ACTION_TEMPLATE = "http://tempuri.org/GetServiceItemsforUserTemplateInfo";
	public final String OPERATION_TEMPLATE = "GetServiceItemsforUserTemplateInfo";

	private ProgressDialog pd, pd_enque, pd_inc;
	private ProgressDialog pd_workflow_status;
	/**
	 * Reply of the last CheckRuleForServiceItem call, or the text of its exception; that task's
	 * onPostExecute compares its string form with "True".
	 */
	Object obj_change_status;

	/**
	 * Drawer created by sideMenuClass in onCreate; the action-bar button, the menu handlers and
	 * the swipe callbacks all toggle or close this one instance.
	 */
	SimpleSideDrawer slide_me;
	Button btn_drawer;

	private EditText edt_IncidentSummary;
	private EditText edt_IncidentDescription;
	private EditText edt_EmpolyeeID;

	private ListView list_ViewIncidents;

	private Spinner spinner_ServicesType;
	private Spinner spinner_ServicesItems;
	private Spinner spinner_ServicingTeam;
	private Spinner spinner_Category;
	private Spinner spinner_Department;
	private Spinner spinner_Location;
	private static Spinner spinner_BusinessImpact;
	private Spinner spinner_Urgency;
	private Spinner spinner_Common;
	private Spinner spinner_ChangeType;
	private Spinner spinner_ChangeCategory;
	private Spinner spinner_ManagingGroup;

	private Button btn_CreateServiceReqSend;
	private static Button btn_Attach;
	private Dialog dialog, dialog_att;

	private static TextView txtViewDepartment;
	private TextView txtViewtCategory;
	private TextView txtViewServicingTeam;
	private static TextView txtViewtBusinessImpact;
	private static TextView txtViewUrgency;
	private TextView txtViewServiceType;
	private TextView txtViewServiceItem;
	private TextView txtViewtCommon;
	private TextView txtViewChangeType;
	private TextView txtViewChangeCategory;
	private TextView txtViewChangeManagingGroup;

	/**
	 * Rebuilt by onCreate as one map {"itsm": module name} for each module row that passes both
	 * permission tests. Being static and public, it is shared by every instance and by any class
	 * that reads it, so onCreate clears it before refilling to keep rows from an earlier instance
	 * from piling up.
	 */
	public static ArrayList<HashMap<String,String>> arrayModulesHashMap= new ArrayList<HashMap<String,String>>();
	/**
	 * Common change templates shown in spinner_Common, with a "0" placeholder at index 0 once
	 * GetCommonIncidentsHttpTask succeeds. The field is static, so the list a task assigns here is
	 * the one every instance sees.
	 */
	public static List<IncidentsGetCommon> createIncidentCommon = new ArrayList<IncidentsGetCommon>();
	private List<IncidentsGetBusinessImpact> Incidents_GetBusinessImpact = new ArrayList<IncidentsGetBusinessImpact>();
	private List<IncidentsGetUrgency> incidents_urgency = new ArrayList<IncidentsGetUrgency>();
	private List<IncidentsGetServices> inc_GetServices = new ArrayList<IncidentsGetServices>();
	/**
	 * Lists behind the cascading spinners. After each successful load the matching task puts an
	 * entry with id "0" at index 0, and the listeners index these lists by spinner position, so an
	 * entry may only be added or removed together with binding a new adapter to the spinner.
	 */
	public List<IncidentsGetCategory> Incident_GetCategory = new ArrayList<IncidentsGetCategory>();
	public List<IncidentsGetServiceType> Incident_GetServiceType = new ArrayList<IncidentsGetServiceType>();
	public List<IncidentsGetServicingTeam> Incident_GetServicingTeam = new ArrayList<IncidentsGetServicingTeam>();
	/**
	 * Change types, change categories and managing groups all come from the single
	 * GetServicingTeam reply, and each list gets its own "0" placeholder at index 0.
	 */
	public List<GetChangeType> change_type = new ArrayList<GetChangeType>();
	public List<GetChangeCategory> change_category = new ArrayList<GetChangeCategory>();
	public List<GetManagingGroup> change_managing = new ArrayList<GetManagingGroup>();
	/**
	 * Parsed reply of CreateTicket; only entry 0 is read, for the new change id.
	 */
	public List<CreateChangeInsertDetails> createChanageDetails = new ArrayList<CreateChangeInsertDetails>();
	/**
	 * Parsed template reply; only entry 0 is read, and its values fill the Temp fields below.
	 */
	public List<CreateCommonIncidentTemplateInfo> incidentTemplateInfo = new ArrayList<CreateCommonIncidentTemplateInfo>();
	IncidentsGetBusinessImpact incident_GetBussinessImpact;
	String Category, Service, ServiceItem, Type,
			ServicingTeam; 
	/**
	 * Values copied from the first template entry by GetTemplateInfoHttpTask. The category,
	 * service type and service item ids become the only entries of their lists, and the team pair
	 * is moved to the top of the team list.
	 */
	String TempCategory, TempCategoryID, TempServiceType, TempServiceTypeID,
			TempServiceItem, TempServiceItemID, TempDescription, TempSummary,
			TempServicingTeam, TempServicingTeamID;
	/**
	 * Id of the change created last. CreateChanageInsertHttpTask.onPostExecute sets it just before
	 * dialogDisplayIncidentId reads it for its message, so that order must stay.
	 */
	private static String strChangetId = null;

	/**
	 * Selected ids held as strings. "0" is each spinner's placeholder and onClick rejects it; ""
	 * means no selection has been made yet in this process. Being static, the values carry over
	 * into a new instance of the screen until its spinners report new selections.
	 */
	private static String strServiceType = "";
	private static String strBusinessImpact = "";
	private static String strUrgency = "";
	private static String strUserType = "";

	/**
	 * Values read from preferences in onCreate, each with "iit" as fallback when its key is
	 * missing. Affected_Emp_Code is the empcode sent with every lookup, UserNameType is sent as
	 * user_id with the new change, and EmployeeCode prefills the employee id field.
	 */
	private String UserNameType;
	private String CreateUser;
	private String Incident_ID;
	private String TELLEVIA_User_Type;
	private String Affected_Emp_Code;
	private String UserName; 
	String EmployeeCode;

	private static String strServicingTeam = "";
	private static String strServiceItem = "";
	private static String strCategory = "";
	private static String strDepartment = "";
	private static String strLocation = "";
	private static String strCommonChange = "";   
	
	/**
	 * Ids of the change-specific spinners. They stay null, not "0", until their listeners first
	 * run, which is why onClick tests strChangeType for null before comparing it.
	 */
	String strChangeType; 
	String strChangeCategory; 
	String strManagingGroup; 

	SharedPreferences sp_EmployeeCode;

	/**
	 * Trimmed texts of the summary and description fields, copied at the start of onClick and read
	 * by CreateChanageInsertHttpTask on its background thread.
	 */
	private String strSummary = "";  
	private String strDescription = ""; 
	private String strWorkFlowId = ""; 

	SharedPreferences sp_url;
	SharedPreferences sp_CreateServiceRequest;
	SharedPreferences sp_Catalog;

	SharedPreferences sp_user_type;
	SharedPreferences sp_incident_id;
	SharedPreferences sp_emp_code;
	SharedPreferences sp_emp_name;
	SharedPreferences sp_emp_code2;
	SharedPreferences sp_name;
	SharedPreferences sp_newIncidentId;

	/**
	 * Sent as the pic property: onClick sets 1 when a picture path is held and 0 otherwise.
	 */
	int ImageAttachment;
	/**
	 * Request codes for the camera and gallery intents. DialogAlertAttach sets the chosen one to 1
	 * and the other to 0, and onActivityResult compares the returned code with these fields, so
	 * they are saved in onSaveInstanceState and restored in onCreate for a screen rebuilt while
	 * the other app was open.
	 */
	private static int REQUEST_CAMERA, SELECT_FILE;
	SMARTMenuAdapter adapter_menu;
	SMARTMenuAdapter_Emp adapter_emp;
	SMARTMenuAdapter_Support adapter_support;
	Object response = null;
	ArrayList<ITSMProductSideMenu> sendData;
	/**
	 * Base64 text of the picture to upload, sent as fdata. It is static, so onCreate resets it to
	 * keep a picture chosen in an earlier instance from going out with a new change.
	 */
	private static String convertBase64String = null;
	private ImageView showImg = null;
	/**
	 * Path of the attached picture, and the test onClick uses for whether an attachment exists:
	 * non-null means attached. Static like convertBase64String and reset together with it.
	 */
	private static String captureImagePath = null;
	/**
	 * File name sent with the picture. onClick sets it to the last segment of captureImagePath,
	 * or, for a camera picture, to the number in fileName plus ".jpg".
	 */
	private Object imageName = null;
	private Object imageName1 = null;
	/**
	 * Random number from 0 to 9999 drawn after each camera capture and used as the upload name of
	 * camera pictures.
	 */
	int fileName;
	LinearLayout llattached;
	TextView txtFilename;
	/**
	 * Loading dialog of the most recent onPreExecute. Each task's onPreExecute replaces it, and
	 * each onPostExecute cancels whatever dialog the field holds at that moment.
	 */
	Dialog dialog_loading;
	Bitmap mBitmap;
	/**
	 * Either "NoTemplatesInfo" or "TemplatesInfo". While it is "TemplatesInfo" the category,
	 * service type and service item listeners fetch nothing, so the single entries placed by
	 * GetTemplateInfoHttpTask stay; the team listener sets it back when another team is picked.
	 */
	String TempFlags = "NoTemplatesInfo";
	/**
	 * Set to "Hide" when GetTemplateInfoHttpTask finds the team placeholder, and back to "Show"
	 * right after removing it.
	 */
	String SelectFlags = "Show";
	/**
	 * "True" once a template has reordered the team list without its placeholder; the Change Type
	 * listener then puts "Select Servicing Team" back at index 0 and sets this to "False".
	 */
	String selectedTeam = "False";
	String checkWF;
	/**
	 * Index in HanldlerSSDModuleSecurity.moduleHashMap of the row naming each module: 1 Incident,
	 * 2 Request Fulfillment, 3 Problem, 4 Change, 5 Release, 6 Knowledge, 7 Dashboard.
	 */
	int positon1;
	int positon2;
	int positon3;
	int positon4;
	int positon5;
	int positon6;
	int positon7;
	int positon8;

	ITSMProductSideMenu itsm1, itsm2, itsm3, itsm4, itsm5, itsm6, itsm7;
	ExpandableListView expListView;
	String ServiceCatalog = "null";
	TextView title;
	int lastExpandedPosition = 0; 
	/**
	 * Group expanded when the drawer list is built; 0 is the Home group, which onCreate always
	 * adds first.
	 */
	int firstPosition = 0; 
	/**
	 * Indexes found while reordering the team list in GetTemplateInfoHttpTask: the placeholder's
	 * position and the position of the template team's duplicate.
	 */
	int positionSelect;
	int positionTeam;
	/**
	 * Becomes "Show" when the Dashboard row has permission "0"; the Home group then gains a
	 * Dashboard entry.
	 */
	String hideDashboard = "Hide"; 
	CreateChangeInsertDetails create_ChangeInsertDetails;

	/**
	 * Segments of captureImagePath split on "/", rebuilt by onClick before each send with a
	 * picture; the last segment is the file name.
	 */
	private ArrayList save_Path = new ArrayList();
	
	/**
	 * Returns the segments of the attached image path.
	 */
	public ArrayList getSave_Path() {
		// Hands out the list itself, so a caller sees each later rebuild made by onClick.
		return save_Path;
	}
	
	/**
	 * This method is used to intialize the view and load all the required data.
	 */
	@Override
	public void onCreate(Bundle savedInstance) {
		super.onCreate(savedInstance);
		// A bundle is passed when the screen is rebuilt, for example after the camera app was in
		// front; the request codes are restored so onActivityResult can still match the returned
		// code. The current field values serve as fallbacks.
		if (savedInstance != null) {
			REQUEST_CAMERA = savedInstance.getInt("REQUEST_CAMERA", REQUEST_CAMERA);
			SELECT_FILE = savedInstance.getInt("SELECT_FILE", SELECT_FILE);
		}
		// The layout has to be set before customActionBar and the findViewById calls, since they
		// look up views in it.
		setContentView(R.layout.create_change_managment);
		// Sets the title and the drawer button; the button's handler uses slide_me, which
		// sideMenuClass assigns further down in this method, before any click can arrive.
		customActionBar();  

		sp_url = getSharedPreferences("ConnectURL", MODE_PRIVATE);
		// Every SOAP call below goes to this address.
		SOAP_ADDRESS = sp_url.getString("ConnectURL_SAVE", "iit").toString().trim();
		Log.v("URL", "" + SOAP_ADDRESS.toString().trim());

		SharedPreferences sp_usertype = getSharedPreferences("USERTYPE", MODE_PRIVATE);
		// Kept in a static field, so the value is shared by all instances of the screen.
		strUserType = sp_usertype.getString("UserType_Save", "TELLEVIA");
		Log.v("USERTYPE", "" + strUserType.toString());

		sp_user_type = getSharedPreferences("TELLEVIA_USERTYPE", MODE_PRIVATE);
		TELLEVIA_User_Type = sp_user_type.getString("TELLEVIA_USERTYPE_SAVE", "iit");

		sp_incident_id = getSharedPreferences("Inc_ID", MODE_PRIVATE);
		Incident_ID = sp_incident_id.getString("spf_Inc_ID_Save", "iit");

		sp_emp_code = getSharedPreferences("Affected_Emp_Code", MODE_PRIVATE);
		Affected_Emp_Code = sp_emp_code.getString("Affected_Emp_Code_Save", "iit");

		// Same file and key as strUserType above, but with "iit" as fallback; this copy is what
		// CreateTicket sends as user_id.
		sp_emp_name = getSharedPreferences("USERTYPE", MODE_PRIVATE);
		UserNameType = sp_emp_name.getString("UserType_Save", "iit");

		sp_emp_code2 = getSharedPreferences("CreateUserSearch", MODE_PRIVATE);
		CreateUser = sp_emp_code2.getString("spf_CreateUserSearch_Save", "iit");

		sp_name = getSharedPreferences("USERNAME", MODE_PRIVATE);
		UserName = sp_name.getString("USERNAME_SAVE", "iit");

		sp_EmployeeCode = getSharedPreferences("Employee_Code", MODE_PRIVATE);
		EmployeeCode = sp_EmployeeCode.getString("EmployeeCode", "iit");

		Log.v("V0", "" + TELLEVIA_User_Type.toString());
		Log.v("V1", "" + Affected_Emp_Code.toString());
		Log.v("V2", "" + UserNameType.toString());
		Log.v("V3", "" + CreateUser.toString());
		Log.v("V4", "" + Incident_ID.toString());
		Log.v("V5", "" + UserName.toString());
		Log.v("V6", "" + EmployeeCode.toString());
		showImg = (ImageView) findViewById(R.id.showImg);

		edt_IncidentDescription = (EditText) findViewById(R.id.edtIncidentDescription);
		edt_IncidentSummary = (EditText) findViewById(R.id.edtIncidentSummary); 
		edt_EmpolyeeID = (EditText) findViewById(R.id.edtEmpID);

		spinner_Common = (Spinner) findViewById(R.id.spinnerCommonChanges);
		spinner_Category = (Spinner) findViewById(R.id.spinnerCategory);
		spinner_ServicesType = (Spinner) findViewById(R.id.spinnerServicesType);
		spinner_ServicesItems = (Spinner) findViewById(R.id.spinnerServicesItems);
		spinner_ServicingTeam = (Spinner) findViewById(R.id.spinnerRootCause);
		spinner_Department = (Spinner) findViewById(R.id.spinnerDepartment);
		spinner_Location = (Spinner) findViewById(R.id.spinnerLocation);
		spinner_Urgency = (Spinner) findViewById(R.id.spinnerUrgency);
		spinner_ChangeType = (Spinner) findViewById(R.id.spinnerChangeType);
		spinner_ChangeCategory = (Spinner) findViewById(R.id.spinnerChangeCategory);
		spinner_ManagingGroup = (Spinner) findViewById(R.id.spinnerManagingGroup);

		btn_CreateServiceReqSend = (Button) findViewById(R.id.btnCreateServiceReqSend);
		// The activity itself handles the click; onClick separates this button from the attachment
		// area by view id.
		btn_CreateServiceReqSend.setOnClickListener(this);

		// Prefills the employee id field with the stored code, or "iit" when none was stored.
		edt_EmpolyeeID.setText(EmployeeCode.toString());  

		txtFilename = (TextView) findViewById(R.id.txtFileName);
		llattached = (LinearLayout) findViewById(R.id.llAttachImage);
		// A tap on this area either opens the camera or gallery chooser or removes the current
		// picture, depending on captureImagePath.
		llattached.setOnClickListener(this);

		// Each module's position is the index of the last entry holding that name. Positions
		// default to 0, so a missing module name makes entry 0 be examined again below. An empty
		// moduleHashMap leaves positionModuleList empty, so get(position) is never called.
		for (HashMap<String, String> singleModuleList : HanldlerSSDModuleSecurity.moduleHashMap) {
			// Every value of the row is tested, not only the one under "module", so a row matches
			// when any of its values equals the module name.
			for (String module : singleModuleList.keySet()) // loop through
				// the keys of a
				// HashMap
			{
				if (singleModuleList.get(module).equals("Incident")) {
					positon1= HanldlerSSDModuleSecurity.moduleHashMap.indexOf(singleModuleList);
				}

				if (singleModuleList.get(module).equals("Request Fulfillment")) {
					positon2= HanldlerSSDModuleSecurity.moduleHashMap.indexOf(singleModuleList);
				}

				if (singleModuleList.get(module).equals("Problem")) {
					positon3= HanldlerSSDModuleSecurity.moduleHashMap.indexOf(singleModuleList);
				}

				if (singleModuleList.get(module).equals("Change")) {
					positon4= HanldlerSSDModuleSecurity.moduleHashMap.indexOf(singleModuleList);
				}

				if (singleModuleList.get(module).equals("Release")) {
					positon5= HanldlerSSDModuleSecurity.moduleHashMap.indexOf(singleModuleList);
				}

				if (singleModuleList.get(module).equals("Knowledge")) {
					positon6= HanldlerSSDModuleSecurity.moduleHashMap.indexOf(singleModuleList);
				}

				if (singleModuleList.get(module).equals("Dashboard")) {
					positon7= HanldlerSSDModuleSecurity.moduleHashMap.indexOf(singleModuleList);
				}
			}  
		}
		// Emptied before the loop below refills it, since the static list still holds entries from
		// earlier instances.
		arrayModulesHashMap.clear();

		// Positions are added in this fixed order, so the drawer groups always follow Incident,
		// Request Fulfillment, Problem, Change, Release, Knowledge, whatever order the rows arrive
		// in.
		List<Integer> positionModuleList= new ArrayList<Integer>();
		positionModuleList.add(positon1);
		positionModuleList.add(positon2);
		positionModuleList.add(positon3);
		positionModuleList.add(positon4);
		positionModuleList.add(positon5);
		positionModuleList.add(positon6);
		positionModuleList.add(positon7);
		// After a process restart the static module list is empty and no row can be read.
		if (HanldlerSSDModuleSecurity.moduleHashMap.isEmpty()) {
			positionModuleList.clear();
		}
		sendData = new ArrayList<ITSMProductSideMenu>();


		// Decides only whether Home gets a Dashboard entry; it needs permission "0" on the
		// Dashboard row and does not look at product_permission.
		for (int i = 0; positionModuleList.size() > i; i++) {
			int position = positionModuleList.get(i); 
			if (HanldlerSSDModuleSecurity.moduleHashMap.get(position).get("permission")
					.equalsIgnoreCase("0")) {
				if (HanldlerSSDModuleSecurity.moduleHashMap.get(position).get("module")
						.equalsIgnoreCase("Dashboard")) {
					hideDashboard = "Show";
				}
			}
		}

		// Home is always the first group, which lets sideMenuClass expand group 0.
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

		// Adds one drawer group per module whose row has product_permission "1" and permission
		// "0". For example, a row {module: Change, permission: 0, product_permission: 1} adds
		// {itsm: Change} to arrayModulesHashMap and a Change group with Create Change and Change
		// List; the same row with permission "1" adds nothing.
		for (int i = 0; positionModuleList.size() > i; i++) {
			Log.i("itsm", positionModuleList.get(i) + ""); 
			int position = positionModuleList.get(i); 
			if (HanldlerSSDModuleSecurity.moduleHashMap.get(position).get("product_permission")
					.equalsIgnoreCase("1")
					&& HanldlerSSDModuleSecurity.moduleHashMap.get(position)
					.get("permission").equalsIgnoreCase("0")) {
				HashMap<String, String> moduleHashMap = new HashMap<String, String>();
				moduleHashMap.put("itsm",
						HanldlerSSDModuleSecurity.moduleHashMap.get(position)
						.get("module"));
				arrayModulesHashMap.add(moduleHashMap);

				if (HanldlerSSDModuleSecurity.moduleHashMap.get(position)
						.get("module").equalsIgnoreCase("Incident")) {
					itsm2 = new ITSMProductSideMenu("Incident");
					itsm2.product_list.add("Create Incident");
					itsm2.product_list.add("Incident List");
					sendData.add(itsm2);
				} else if (HanldlerSSDModuleSecurity.moduleHashMap.get(position)
						.get("module").equalsIgnoreCase("Request Fulfillment")) {
					itsm3 = new ITSMProductSideMenu("Request Fulfillment");
					itsm3.product_list.add("Create Request Fulfillment");
					itsm3.product_list.add("Request Fulfillment List"); 
					sendData.add(itsm3);
				} else if (HanldlerSSDModuleSecurity.moduleHashMap.get(position)
						.get("module").equalsIgnoreCase("Problem")) {
					itsm4 = new ITSMProductSideMenu("Problem");
					itsm4.product_list.add("Create Problem");
					itsm4.product_list.add("Problem List"); 
					sendData.add(itsm4);
				} else if (HanldlerSSDModuleSecurity.moduleHashMap.get(position)
						.get("module").equalsIgnoreCase("Change")) {
					itsm5 = new ITSMProductSideMenu("Change");
					itsm5.product_list.add("Create Change");
					itsm5.product_list.add("Change List");
					sendData.add(itsm5);
				} else if (HanldlerSSDModuleSecurity.moduleHashMap.get(position)
						.get("module").equalsIgnoreCase("Release")) {
					itsm6 = new ITSMProductSideMenu("Release");
					itsm6.product_list.add("Create Release"); 
					itsm6.product_list.add("Release List"); 
					sendData.add(itsm6);
				} else if (HanldlerSSDModuleSecurity.moduleHashMap.get(position)
						.get("module").equalsIgnoreCase("Knowledge")) {
					// The Knowledge module appears under the group title Common Modules, and its
					// single child is matched in sideMenuClass as "Knowledge".
					itsm7 = new ITSMProductSideMenu("Common Modules");
					itsm7.product_list.add("Knowledge");
					sendData.add(itsm7);
				} else if (HanldlerSSDModuleSecurity.moduleHashMap.get(position)
						.get("module").equalsIgnoreCase("Dashboard")) {
				}
			}
		}
		// Builds the drawer over sendData, so it has to run after every group has been added
		// above.
		sideMenuClass();
		// get Common Data
		createIncidentCommon.clear();
		// Both tasks are queued here; execute() runs AsyncTasks one after another on a shared
		// background thread, so the common changes load first and the team, change type, change
		// category and managing group lists after them.
		new GetCommonIncidentsHttpTask().execute();
		new GetServicingTeamHttpTask().execute(); 

		// Spinner COMMON
		spinner_Common.setOnItemSelectedListener(new OnItemSelectedListener() {

			// Picking a template whose id is not "0" switches to template mode and loads its
			// details; picking the placeholder does nothing, so values from an earlier template
			// stay in the form.
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {

				try {
					// A position beyond the list throws, and the catch below logs it, leaving the
					// selection fields unchanged.
					IncidentsGetCommon getSelda = createIncidentCommon
							.get(position);

					// The selection is taken only when the chosen row's text equals the
					// description of the list entry at the same index, so a row built from other
					// data than the list now holds is ignored.
					if (((TextView) view.findViewById(R.id.txtBusiness)).getText().toString().trim().equals(getSelda
							.getIncident_Common_Description().trim())) {

						strCommonChange = getSelda.getIncident_Common_Id()
								.toString().trim();
						// TempFlags is switched before the task starts, so the listeners that fire
						// when the task binds new adapters already see template mode and do not
						// fetch lists over the template values.
						if (!(strCommonChange.equalsIgnoreCase("0"))) {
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

			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
		// Spinner change Type
		spinner_ChangeType.setOnItemSelectedListener(new OnItemSelectedListener() {

			// A real change type resets everything below it: the template spinner and the team
			// spinner get new adapters, and category, service type and service item go back to a
			// lone placeholder each; the summary and description are cleared too. Picking the
			// placeholder changes nothing.
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {

				try {
					GetChangeType getSelda = change_type.get(position);

					if (((TextView) view.findViewById(R.id.txtBusiness)).getText().toString().trim().equals(getSelda
							.getChange_Type_Name().trim())) {

						strChangeType = getSelda.getChange_Type_Id().toString()
								.trim();  
						if (!strChangeType.equalsIgnoreCase("0")) {
							MyAdapterGetIncidentCommon adpterIncidentCommon = new MyAdapterGetIncidentCommon(
									createIncidentCommon);
							adpterIncidentCommon
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					spinner_Common.setAdapter(adpterIncidentCommon);

							// After a template the team list lacks its placeholder, so it is put
							// back: for example [7 B, 5 A] becomes [0 Select, 7 B, 5 A]. Resetting
							// the flag makes sure it is added only once.
							if (selectedTeam.equalsIgnoreCase("True")) {
								IncidentsGetServicingTeam defaultTeam = new IncidentsGetServicingTeam(
										"0", "Select Servicing Team");
								Incident_GetServicingTeam.add(0, defaultTeam);
								selectedTeam = "False";
								MyAdapterGetServicingTeam adpterTeam1 = new MyAdapterGetServicingTeam(
										Incident_GetServicingTeam);
								adpterTeam1
								.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
								spinner_ServicingTeam
										.setAdapter(adpterTeam1);
							} else {

								MyAdapterGetServicingTeam adpterTeam = new MyAdapterGetServicingTeam(
										Incident_GetServicingTeam);
								adpterTeam
								.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
								spinner_ServicingTeam
										.setAdapter(adpterTeam);
							}
							// Each dependent list is cleared, given a single "0" entry and bound
							// to a new adapter, so each spinner shows only its placeholder.
							Incident_GetCategory.clear();
							IncidentsGetCategory defaultCategory = new IncidentsGetCategory(
									"0", "Select Category");
							Incident_GetCategory.add(0, defaultCategory);
							MyAdapterGetCategory adpterCategory = new MyAdapterGetCategory(
									Incident_GetCategory);
							adpterCategory
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
							spinner_Category.setAdapter(adpterCategory);

							Incident_GetServiceType.clear();
							IncidentsGetServiceType setSelectDescription = new IncidentsGetServiceType(
									"0", "Select Service Type");
							Incident_GetServiceType.add(0,
									setSelectDescription);
							MyAdapterGetServiceType adpter2 = new MyAdapterGetServiceType(
									Incident_GetServiceType);
							adpter2
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
							spinner_ServicesType
									.setAdapter(adpter2);

							inc_GetServices.clear();
							IncidentsGetServices selectServiceItem = new IncidentsGetServices(
									"0", "Select Service Item", "", "Nil");
							inc_GetServices.add(0, selectServiceItem);
							MyAdapterGetServiceItems adpter3 = new MyAdapterGetServiceItems(
									inc_GetServices);
							adpter3
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
							spinner_ServicesItems
									.setAdapter(adpter3);

							// The text fields are cleared because they may hold a template's
							// summary and description.
							edt_IncidentSummary.setText("");
							edt_IncidentDescription.setText("");

						}

					}
				} catch (Exception e) {
					e.printStackTrace();
					Log.i("Error", "" + e);
				}

			}

			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
		// Spinner change Category
		spinner_ChangeCategory
				.setOnItemSelectedListener(new OnItemSelectedListener() {

					// Only records the chosen id; nothing else reads it until onClick validates it
					// and CreateTicket sends it.
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {

						try {
							GetChangeCategory getSelda = change_category
									.get(position);

							if (((TextView) view.findViewById(R.id.txtBusiness)).getText().toString()
									.trim().equals(getSelda
									.getChange_Category_Name().trim())) {

								strChangeCategory = getSelda
										.getChange_Category_Id().toString()
										.trim();

							}
						} catch (Exception e) {
							e.printStackTrace();
							Log.i("Error", "" + e);
						}

					}

					public void onNothingSelected(AdapterView<?> parent) {

					}
				});
		// Spinner change Managing Group
		spinner_ManagingGroup
				.setOnItemSelectedListener(new OnItemSelectedListener() {

					// Like the change category listener, this only records the id for onClick and
					// CreateTicket.
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {

						try {
							GetManagingGroup getSelda = change_managing
									.get(position);

							if (((TextView) view.findViewById(R.id.txtBusiness)).getText().toString()
									.trim().equals(getSelda
									.getChange_Managing_Name().trim())) {

								strManagingGroup = getSelda
										.getChange_Managing_Id().toString()
										.trim();
							}
						} catch (Exception e) {
							e.printStackTrace();
							Log.i("Error", "" + e);
						}

					}

					public void onNothingSelected(AdapterView<?> parent) {

					}
				});
		// Spinner Servicing team
		spinner_ServicingTeam
				.setOnItemSelectedListener(new OnItemSelectedListener() {

					// A real team fetches its categories unless template mode is on. In template
					// mode the template's own team sits at position 0, so keeping it changes
					// nothing, while picking a different team leaves template mode, clears the
					// texts, reloads the common changes and fetches that team's categories. The
					// placeholder shrinks the category list to its own placeholder.
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {
						try {
							IncidentsGetServicingTeam getSelda = Incident_GetServicingTeam
									.get(position);

							if (((TextView) view.findViewById(R.id.txtBusiness)).getText().toString()
									.trim().equals(getSelda
									.getIncident_Servicing_Description().trim())) {
								strServicingTeam = getSelda
										.getIncident_Servicing_id().toString()
										.trim();
								if (!strServicingTeam.equalsIgnoreCase("0")) {

									if (!(TempFlags
											.equalsIgnoreCase("TemplatesInfo"))) {
										Incident_GetCategory.clear();
										new GetCategoryHttpTask().execute();
									} else {
										if (position != 0) {
											TempFlags = "NoTemplatesInfo";
											edt_IncidentSummary.setText("");
											edt_IncidentDescription
													.setText("");
											// The static template list is emptied before the
											// reload; the task then assigns the parsed list and
											// binds spinner_Common again.
											createIncidentCommon.clear();
											new GetCommonIncidentsHttpTask()
													.execute();
											Incident_GetCategory.clear();
											new GetCategoryHttpTask().execute();
										}

									}
								} else {

									// With no team chosen, the category spinner is left holding
									// only "Select Category".
									Incident_GetCategory.clear();
									IncidentsGetCategory setSelectDescription = new IncidentsGetCategory(
											"0", "Select Category");
									Incident_GetCategory
											.add(0, setSelectDescription);
									MyAdapterGetCategory adpterCategory = new MyAdapterGetCategory(
											Incident_GetCategory);
									adpterCategory
											.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
									spinner_Category
											.setAdapter(adpterCategory);
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
							Log.i("Error", "" + e);
						}

					}

					public void onNothingSelected(AdapterView<?> parent) {

					}
				});
		// Spinner Category
		spinner_Category.setOnItemSelectedListener(new OnItemSelectedListener() {

			// A real category fetches its service types, except in template mode, where the
			// template's single service type stays. The placeholder shrinks the service type list
			// to its own placeholder.
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {

				try {
					IncidentsGetCategory getSelda = Incident_GetCategory
							.get(position);

					if (((TextView) view.findViewById(R.id.txtBusiness)).getText().toString().trim().equals(getSelda
							.getIncident_Category().trim())) {

						strCategory = getSelda.getIncident_Category_Id()
								.toString().trim();
						if (!strCategory.equalsIgnoreCase("0")) {

							if (!(TempFlags.equalsIgnoreCase("TemplatesInfo"))) {
								Incident_GetServiceType.clear();
								new GetServiceTypeHttpTask().execute();

							}
						} else {
							Incident_GetServiceType.clear();

							IncidentsGetServiceType setSelectDescription = new IncidentsGetServiceType(
									"0", "Select Service Type");
							Incident_GetServiceType.add(0,
									setSelectDescription);

							MyAdapterGetServiceType adpter = new MyAdapterGetServiceType(
									Incident_GetServiceType);
							adpter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
							spinner_ServicesType.setAdapter(adpter);

						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					Log.i("Error", "" + e);
				}
			}

			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		// A real service type fetches its service items, except in template mode; the placeholder
		// leaves only "Select Service Item", with "Nil" as its last value.
		spinner_ServicesType
				.setOnItemSelectedListener(new OnItemSelectedListener() {

					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {

						try {

							IncidentsGetServiceType getSelda = Incident_GetServiceType
									.get(position);

							if (((TextView) view.findViewById(R.id.txtBusiness)).getText().toString().trim().equals(getSelda
									.getIncident_Service_Description().trim())) {

								strServiceType = getSelda.getIncident_Service_type().toString().trim();
								if (!strServiceType.equalsIgnoreCase("0")) {

									if (!(TempFlags
											.equalsIgnoreCase("TemplatesInfo"))) {

										inc_GetServices.clear();
										new GetServiceItemHttpTask().execute();

									}

								} else {
									inc_GetServices.clear();
									IncidentsGetServices selectServiceItem = new IncidentsGetServices(
											"0", "Select Service Item", "",
											"Nil");
									inc_GetServices.add(0, selectServiceItem);
									MyAdapterGetServiceItems adpter = new MyAdapterGetServiceItems(
											inc_GetServices);
									adpter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
									spinner_ServicesItems.setAdapter(adpter);

								}
							}
						} catch (Exception e) {

							e.printStackTrace();
							Log.i("Error", "" + e);
						}

					}

					public void onNothingSelected(AdapterView<?> parent) {
					}
				});

		// Spinner ServiceItems
		spinner_ServicesItems
				.setOnItemSelectedListener(new OnItemSelectedListener() {

					// A real service item starts the rule check, which enables or disables the
					// send button; this also happens for a template's service item, since its id
					// is not "0".
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {

						try {
							IncidentsGetServices getSelda = inc_GetServices
									.get(position);  

							// Read before the text comparison, so checkWF follows the position
							// even when the selection is not taken.
							checkWF = getSelda.getIncident_services_true()
									.toString();

							if (((TextView) view.findViewById(R.id.txtBusiness)).getText().toString().trim().equals(getSelda
									.getIncident_services().trim())) {
								strServiceItem = getSelda.getIncident_id()
										.toString().trim();
								// The rule check reads strServiceItem, strChangeType and
								// Affected_Emp_Code when it runs, so the id is stored first.
								if (!strServiceItem.equals("0")) {
									// Check Rule for Service Item
									new CheckRuleForServiceItem().execute();
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
							Log.i("Error", "" + e);
						}
					}

					public void onNothingSelected(AdapterView<?> parent) {

					}
				});

		// The attachment fields are static and may still hold a picture from an earlier instance
		// of this screen; clearing them here keeps it from being sent with a new change, and the
		// placeholder image matches the empty state.
		mBitmap = null;
		convertBase64String = null;
		captureImagePath = null;
		showImg.setImageResource(R.drawable.img_camera_gallery);
	}

	/**
	 * Saves both request codes so a rebuilt screen can still match the result of a camera or
	 * gallery request started before the rebuild.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("REQUEST_CAMERA", REQUEST_CAMERA);
		outState.putInt("SELECT_FILE", SELECT_FILE);
	}

	/**
	 * Dismisses the loading dialog still showing, if any, before the activity goes away, since a
	 * dialog left showing would be reported as a leaked window. Only the dialog currently held in
	 * dialog_loading is covered.
	 */
	@Override
	protected void onDestroy() {
		if (dialog_loading != null && dialog_loading.isShowing()) {
			dialog_loading.dismiss();
		}
		super.onDestroy();
	}

	/**
	 * Spinner adapter over the change types. getCount and getItem use the list given to the
	 * constructor while getView reads the change_type field, so both must be the same list when
	 * the adapter is built; GetServicingTeamHttpTask builds it right after assigning the field.
	 */
	private class MyAdapterGetChangeType implements SpinnerAdapter {
		List<GetChangeType> data;

		public MyAdapterGetChangeType(List<GetChangeType> data) {
			this.data = data;
		}

		public int getCount() {

			return this.data.size();
		}

		public Object getItem(int position) {
			return this.data.get(position);
		}

		public long getItemId(int pos) {
			return pos;
		}

		public int getItemViewType(int position) {
			return android.R.layout.simple_spinner_dropdown_item;
		}

		/**
		 * Inflates a new spinner_radio row on every call and ignores the recycled view, so every
		 * row, drop-down rows included, is a fresh view.
		 */
		public View getView(int pos, View v, ViewGroup v2) {

			LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View row = layoutInflater.inflate(R.layout.spinner_radio, null);
			// txtViewChangeType is reassigned for every row built, drop-down rows included. The
			// Change Type listener compares the selected row's text instead.
			txtViewChangeType = (TextView) row.findViewById(R.id.txtBusiness);
			GetChangeType data = change_type.get(pos);
			txtViewChangeType.setText(data.getChange_Type_Name());
			return row;

		}

		@Override
		public View getDropDownView(int position, View convertView,
				ViewGroup parent) {

			// Drop-down rows use the same layout and text as the closed spinner.
			return getView(position, convertView, parent);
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
		 * Observers are not kept, so the spinner is never told about list changes; every reload
		 * binds a new adapter instead of changing the list under an old one.
		 */
		@Override
		public void registerDataSetObserver(DataSetObserver arg0) {

		}

		/**
		 * Does nothing, so the calls passing simple_spinner_dropdown_item leave the look
		 * unchanged; drop-down rows come from getDropDownView.
		 */
		public void setDropDownViewResource(int resource) {

		}

		@Override
		public void unregisterDataSetObserver(DataSetObserver arg0) {

		}
	}

	/**
	 * Same structure as MyAdapterGetChangeType, over the change categories; rows show
	 * getChange_Category_Name read from the change_category field.
	 */
	private class MyAdapterGetChangeCategory implements SpinnerAdapter {
		List<GetChangeCategory> data;

		public MyAdapterGetChangeCategory(List<GetChangeCategory> data) {
			this.data = data;
		}

		public int getCount() {

			return this.data.size();
		}

		public Object getItem(int position) {
			return this.data.get(position);
		}

		public long getItemId(int pos) {
			return pos;
		}

		public int getItemViewType(int position) {
			return android.R.layout.simple_spinner_dropdown_item;
		}

		public View getView(int pos, View v, ViewGroup v2) {

			LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View row = layoutInflater.inflate(R.layout.spinner_radio, null);
			// Like txtViewChangeType, this field ends up pointing at whichever row was built last;
			// the listener reads the selected row's own text.
			txtViewChangeCategory = (TextView) row.findViewById(R.id.txtBusiness);
			GetChangeCategory data = change_category.get(pos);
			txtViewChangeCategory.setText(data.getChange_Category_Name());
			return row;

		}

		@Override
		public View getDropDownView(int position, View convertView,
				ViewGroup parent) {

			return getView(position, convertView, parent);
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
		public void registerDataSetObserver(DataSetObserver arg0) {

		}

		public void setDropDownViewResource(int resource) {

		}

		@Override
		public void unregisterDataSetObserver(DataSetObserver arg0) {

		}
	}

	/**
	 * Same structure as MyAdapterGetChangeType, over the managing groups; rows show
	 * getChange_Managing_Name read from the change_managing field.
	 */
	private class MyAdapterGetChangeManagingGroup implements SpinnerAdapter {
		List<GetManagingGroup> data;

		public MyAdapterGetChangeManagingGroup(List<GetManagingGroup> data) {
			this.data = data;
		}

		public int getCount() {

			return this.data.size();
		}

		public Object getItem(int position) {
			return this.data.get(position);
		}

		public long getItemId(int pos) {
			return pos;
		}

		public int getItemViewType(int position) {
			return android.R.layout.simple_spinner_dropdown_item;
		}

		public View getView(int pos, View v, ViewGroup v2) {

			LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View row = layoutInflater.inflate(R.layout.spinner_radio, null);
			txtViewChangeManagingGroup = (TextView) row.findViewById(R.id.txtBusiness);
			GetManagingGroup data = change_managing.get(pos);
			txtViewChangeManagingGroup.setText(data.getChange_Managing_Name());
			return row;

		}

		@Override
		public View getDropDownView(int position, View convertView,
				ViewGroup parent) {

			return getView(position, convertView, parent);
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
		public void registerDataSetObserver(DataSetObserver arg0) {

		}

		public void setDropDownViewResource(int resource) {

		}

		@Override
		public void unregisterDataSetObserver(DataSetObserver arg0) {

		}
	}

	/**
	 * Rows read the Incident_GetServicingTeam field, which GetServicingTeamHttpTask replaces and
	 * which GetTemplateInfoHttpTask and the Change Type listener change in place; each change is
	 * followed by binding a new adapter.
	 */
	private class MyAdapterGetServicingTeam implements SpinnerAdapter {
		List<IncidentsGetServicingTeam> data;

		public MyAdapterGetServicingTeam(List<IncidentsGetServicingTeam> data) {
			this.data = data;
		}

		public int getCount() {

			return this.data.size();
		}

		public Object getItem(int position) {
			return this.data.get(position);
		}

		public long getItemId(int pos) {
			return pos;
		}

		public int getItemViewType(int position) {
			return android.R.layout.simple_spinner_dropdown_item;
		}

		public View getView(int pos, View v, ViewGroup v2) {

			LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View row = layoutInflater.inflate(R.layout.spinner_radio, null);
			txtViewServicingTeam = (TextView) row.findViewById(R.id.txtBusiness);
			IncidentsGetServicingTeam data = Incident_GetServicingTeam.get(pos);
			txtViewServicingTeam.setText(data
					.getIncident_Servicing_Description());
			return row;

		}

		@Override
		public View getDropDownView(int position, View convertView,
				ViewGroup parent) {

			return getView(position, convertView, parent);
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
		public void registerDataSetObserver(DataSetObserver arg0) {

		}

		public void setDropDownViewResource(int resource) {

		}

		@Override
		public void unregisterDataSetObserver(DataSetObserver arg0) {

		}
	}

	/**
	 * Rows read the Incident_GetCategory field, which get_Category replaces and the listeners
	 * clear and refill; each change is followed by binding a new adapter.
	 */
	private class MyAdapterGetCategory implements SpinnerAdapter {
		List<IncidentsGetCategory> data;

		public MyAdapterGetCategory(List<IncidentsGetCategory> data) {
			this.data = data;
		}

		public int getCount() {

			return this.data.size();
		}

		public Object getItem(int position) {
			return this.data.get(position);
		}

		public long getItemId(int pos) {
			return pos;
		}

		public int getItemViewType(int position) {
			return android.R.layout.simple_spinner_dropdown_item;
		}

		public View getView(int pos, View v, ViewGroup v2) {

			LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View row = layoutInflater.inflate(R.layout.spinner_radio, null);
			txtViewtCategory = (TextView) row.findViewById(R.id.txtBusiness);
			IncidentsGetCategory data = Incident_GetCategory.get(pos);
			txtViewtCategory.setText(data.getIncident_Category());
			return row;

		}

		@Override
		public View getDropDownView(int position, View convertView,
				ViewGroup parent) {

			return getView(position, convertView, parent);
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
		public void registerDataSetObserver(DataSetObserver arg0) {

		}

		public void setDropDownViewResource(int resource) {

		}

		@Override
		public void unregisterDataSetObserver(DataSetObserver arg0) {

		}
	}

	/**
	 * Rows read the static createIncidentCommon list. The Change Type listener binds a new adapter
	 * over it, which returns spinner_Common to the placeholder.
	 */
	private class MyAdapterGetIncidentCommon implements SpinnerAdapter {
		List<IncidentsGetCommon> data;

		public MyAdapterGetIncidentCommon(List<IncidentsGetCommon> data) {
			this.data = data;
		}

		public int getCount() {

			return this.data.size();
		}

		public Object getItem(int position) {
			return this.data.get(position);
		}

		public long getItemId(int pos) {
			return pos;
		}

		public int getItemViewType(int position) {
			return android.R.layout.simple_spinner_dropdown_item;
		}

		public View getView(int pos, View v, ViewGroup v2) {

			LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View row = layoutInflater.inflate(R.layout.spinner_radio, null);
			txtViewtCommon = (TextView) row.findViewById(R.id.txtBusiness);
			IncidentsGetCommon data = createIncidentCommon.get(pos);
			txtViewtCommon
					.setText(data.getIncident_Common_Description());
			return row;
		}

		@Override
		public View getDropDownView(int position, View convertView,
				ViewGroup parent) {

			return getView(position, convertView, parent);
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
		public void registerDataSetObserver(DataSetObserver arg0) {

		}

		public void setDropDownViewResource(int resource) {

		}

		@Override
		public void unregisterDataSetObserver(DataSetObserver arg0) {

		}
	}

	/**
	 * Rows read the Incident_GetServiceType field, filled by GetServiceTypeHttpTask or holding a
	 * single placeholder or template entry.
	 */
	private class MyAdapterGetServiceType implements SpinnerAdapter {
		List<IncidentsGetServiceType> data;

		public MyAdapterGetServiceType(List<IncidentsGetServiceType> data) {
			this.data = data;
		}

		public int getCount() {

			return this.data.size();
		}

		public Object getItem(int position) {
			return this.data.get(position);
		}

		public long getItemId(int pos) {
			return pos;
		}

		public int getItemViewType(int position) {
			return android.R.layout.simple_spinner_dropdown_item;
		}

		public View getView(int pos, View v, ViewGroup v2) {

			LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View row = layoutInflater.inflate(R.layout.spinner_radio, null);
			txtViewServiceType = (TextView) row.findViewById(R.id.txtBusiness);
			IncidentsGetServiceType data = Incident_GetServiceType.get(pos);
			txtViewServiceType.setText(data
					.getIncident_Service_Description());
			return row;
		}

		@Override
		public View getDropDownView(int position, View convertView,
				ViewGroup parent) {

			return getView(position, convertView, parent);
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
		public void registerDataSetObserver(DataSetObserver arg0) {

		}

		public void setDropDownViewResource(int resource) {

		}

		@Override
		public void unregisterDataSetObserver(DataSetObserver arg0) {

		}
	}

	/**
	 * Rows read the inc_GetServices field, filled by GetServiceItemHttpTask or holding a single
	 * placeholder or template entry.
	 */
	private class MyAdapterGetServiceItems implements SpinnerAdapter {
		List<IncidentsGetServices> data;

		public MyAdapterGetServiceItems(List<IncidentsGetServices> data) {
			this.data = data;
		}

		public int getCount() {

			return this.data.size();
		}

		public Object getItem(int position) {
			return this.data.get(position);
		}

		public long getItemId(int pos) {
			return pos;
		}

		public int getItemViewType(int position) {
			return android.R.layout.simple_spinner_dropdown_item;
		}

		public View getView(int pos, View v, ViewGroup v2) {
			LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View row = layoutInflater.inflate(R.layout.spinner_radio, null);
			txtViewServiceItem = (TextView) row.findViewById(R.id.txtBusiness);
			IncidentsGetServices data = inc_GetServices.get(pos);
			txtViewServiceItem.setText(data.getIncident_services());
			return row;
		}

		@Override
		public View getDropDownView(int position, View convertView,
				ViewGroup parent) {

			return getView(position, convertView, parent);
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
		public void registerDataSetObserver(DataSetObserver arg0) {

		}

		public void setDropDownViewResource(int resource) {

		}

		@Override
		public void unregisterDataSetObserver(DataSetObserver arg0) {

		}
	}

	/**
	 * Tells the user the chosen service item has no rules. CheckRuleForServiceItem shows it when
	 * the reply is not "True" and then disables the send button.
	 */
	private void dialogDisplayChekWorkFlowRole() {

		dialog_att = new Dialog(ChangeManagementCreate.this);
		dialog_att.requestWindowFeature(Window.FEATURE_NO_TITLE);

		dialog_att.setContentView(R.layout.custom_dialog_for_resolution);

		TextView title_text = (TextView) dialog_att
				.findViewById(R.id.txtDialogIncidentId);
		title_text
				.setText("Service Item does not have rules. Cannot Create Change");

		Button ok_Button = (Button) dialog_att.findViewById(R.id.btnDialogOk);
		ok_Button.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				dialog_att.cancel();

			}
		});
		dialog_att.show();
	}

	// Side Menu Methods

	private void sideMenuClass_Emp() {

		// Builds a drawer over a plain list with SMARTMenuAdapter_Emp. Each tap opens a screen
		// chosen by the row's position: 0 home, 2 create incident, 3 incident list, 5 this screen
		// with the SERVICE_REQUEST extra, 6 service request list, 8 Knowledge, 9 logout; other
		// positions open nothing.
		adapter_emp = new SMARTMenuAdapter_Emp(ChangeManagementCreate.this);
		slide_me = new SimpleSideDrawer(this);
		slide_me.setLeftBehindContentView(R.layout.left_menu);

		list_ViewIncidents = (ListView) findViewById(R.id.listViewIncidents);
		list_ViewIncidents.setAdapter(adapter_emp);
		// onTouchEvent uses gestureDetector without a null test, so each drawer builder creates
		// it.
		gestureDetector = new GestureDetector(new SwipeGestureDetector());

		list_ViewIncidents.setOnItemClickListener(new OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View arg1, int arg2,
					long arg3) {

				// Highlights the tapped row among the visible children. Children are counted from
				// the first visible row, so with first visible position 3 a tap on item 5 colours
				// child 2 and clears the rest.
				for (int x = 0; x < list_ViewIncidents.getChildCount(); x++) {

					if (arg2 == x + list_ViewIncidents.getFirstVisiblePosition()) {
						list_ViewIncidents.getChildAt(x).setBackgroundColor(
								Color.parseColor("#c5c4c4"));
					} else {
						list_ViewIncidents.getChildAt(x).setBackgroundColor(
								Color.TRANSPARENT);
					}
				}

				if (arg2 == 0) {
					Intent toiNowActivity = new Intent(getApplicationContext(),
							SSDProducts.class); 
					startActivity(toiNowActivity);
					slide_me.close();
				}
				if (arg2 == 2) {
					Intent toiNowActivity = new Intent(getApplicationContext(),
							IncidentCreate.class); 
					startActivity(toiNowActivity); 
					slide_me.close();
				}

				if (arg2 == 3) {
					Intent toiNowActivity = new Intent(getApplicationContext(),
							NewMyIncident.class); 
					startActivity(toiNowActivity);
					slide_me.close();
				}

				if (arg2 == 5) {
					Intent toiNowActivity = new Intent(getApplicationContext(),
							ChangeManagementCreate.class);
					toiNowActivity.putExtra("ServiceCatalog",
							"SERVICE_REQUEST");
					startActivity(toiNowActivity); 
					slide_me.close();
				}
				if (arg2 == 6) {
					Intent toiNowActivity = new Intent(getApplicationContext(),
							MyServiceRequests.class); 
					startActivity(toiNowActivity); 
					slide_me.close();
				}
				if (arg2 == 8) {
					Intent toiNowActivity = new Intent(getApplicationContext(),
							Knowledge.class); 
					startActivity(toiNowActivity);
					slide_me.close();
				}

				if (arg2 == 9) {
					AlertDialogForLogOut();
					slide_me.close();
				}

			}
		});
	}

	/**
	 * Builds the expandable drawer from SideMenuDetails.getDataSupport() instead of the
	 * permission-based sendData; a child tap opens the screen named by the child's text, with the
	 * same names as sideMenuClass.
	 */
	private void sideMenuClass_Support() {

		slide_me = new SimpleSideDrawer(this);
		slide_me.setLeftBehindContentView(R.layout.left_menu_expand);

		expListView = (ExpandableListView) findViewById(R.id.LvExp);
		final ArrayList<ITSMProductSideMenu> data = SideMenuDetails
				.getDataSupport();

		final CustomExpandableAdapter adapter = new CustomExpandableAdapter(
				this, data);
		expListView.setAdapter(adapter);
		expListView.expandGroup(firstPosition);

		expListView.setOnChildClickListener(new OnChildClickListener() {

			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {

				String strList = data.get(groupPosition).product_list.get(
						childPosition).toString();
				// These comparisons use ==, which matches only the very same String object, so a
				// branch runs only when the entries in data are these same literal strings.
				if (strList == "Home") {

					Intent toiNowActivity = new Intent(getApplicationContext(),
							SSDProducts.class);
					startActivity(toiNowActivity);
					slide_me.close();

				} else if (strList == "Dashboard") {
					Intent toiNowActivity = new Intent(getApplicationContext(),
							ITSM_Dashboards.class);
					startActivity(toiNowActivity);
					slide_me.close();
				} else if (strList == "Logout") {
					AlertDialogForLogOut();
					slide_me.close();
				} else if (strList == "Create Incident") {
					Intent toiNowActivity = new Intent(getApplicationContext(),
							IncidentCreate.class);
					startActivity(toiNowActivity);
					slide_me.close();

				} else if (strList == "Incident List") {
					Intent toiNowActivity = new Intent(getApplicationContext(),
							NewMyIncident.class);
					startActivity(toiNowActivity);
					slide_me.close();
				} else if (strList == "Create Request Fulfillment") {
					Intent toiNowActivity = new Intent(getApplicationContext(),
							ServiceRequestCreate.class);
					toiNowActivity.putExtra("ServiceCatalog",
							"SERVICE_REQUEST");
					startActivity(toiNowActivity);
					slide_me.close();
				} else if (strList == "Request Fulfillment List") {
					Intent toiNowActivity = new Intent(getApplicationContext(),
							MyServiceRequests.class);
					startActivity(toiNowActivity);
					slide_me.close();

				} else if (strList == "Create Problem") {
					Intent toiNowActivity = new Intent(getApplicationContext(),
							ProblemCreate.class);
					startActivity(toiNowActivity);
					slide_me.close();

				} else if (strList == "Problem List") {
					Intent toiNowActivity = new Intent(getApplicationContext(),
							MyProblemList.class);
					startActivity(toiNowActivity);
					slide_me.close();
				} else if (strList == "Create Change") {
					Intent toiNowActivity = new Intent(getApplicationContext(),
							ChangeManagementCreate.class);
					startActivity(toiNowActivity);
					slide_me.close();

				} else if (strList == "Change List") {
					Intent toiNowActivity = new Intent(getApplicationContext(),
							MyChangeList.class);
					startActivity(toiNowActivity);
					slide_me.close();

				} else if (strList == "Create Release") {
					Intent toiNowActivity = new Intent(getApplicationContext(),
							ReleaseCreate.class);
					startActivity(toiNowActivity);
					slide_me.close();

				} else if (strList == "Release List") {
					Intent toiNowActivity = new Intent(getApplicationContext(),
							MyReleaseList.class);
					startActivity(toiNowActivity);
					slide_me.close();
				} else if (strList == "Knowledge") {
					Intent toiNowActivity = new Intent(getApplicationContext(),
							Knowledge.class);
					startActivity(toiNowActivity);
					slide_me.close();
				}
				// Returning false leaves the click unconsumed by this listener.
				return false;
			}
		});
		gestureDetector = new GestureDetector(new SwipeGestureDetector());

	}

	/**
	 * Builds the drawer from sendData and expands the Home group. A child tap opens the screen
	 * named by the child's text, then closes the drawer; Logout asks first through
	 * AlertDialogForLogOut.
	 */
	private void sideMenuClass() {

		slide_me = new SimpleSideDrawer(this);
		slide_me.setLeftBehindContentView(R.layout.left_menu_expand);

		expListView = (ExpandableListView) findViewById(R.id.LvExp);
		final CustomExpandableAdapter adapter = new CustomExpandableAdapter(
				this, sendData);
		expListView.setAdapter(adapter);
		expListView.expandGroup(firstPosition);

		expListView.setOnChildClickListener(new OnChildClickListener() {

			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {

				String strList = sendData.get(groupPosition).product_list.get(
						childPosition).toString();
				// The children of sendData are the string literals added in onCreate, and Java
				// interns literals, so == finds them here; a name built at run time would match no
				// branch.
				if (strList == "Home") {

					Intent toiNowActivity = new Intent(getApplicationContext(),
							SSDProducts.class);
					startActivity(toiNowActivity);
					slide_me.close();

				} else if (strList == "Dashboard") {
					Intent toiNowActivity = new Intent(getApplicationContext(),
							ITSM_Dashboards.class);
					startActivity(toiNowActivity);
					slide_me.close();
				} else if (strList == "Logout") {
					AlertDialogForLogOut();
					slide_me.close();
				} else if (strList == "Create Incident") {
					Intent toiNowActivity = new Intent(getApplicationContext(),
							IncidentCreate.class);
					startActivity(toiNowActivity);
					slide_me.close();

				} else if (strList == "Incident List") {
					Intent toiNowActivity = new Intent(getApplicationContext(),
							NewMyIncident.class);
					startActivity(toiNowActivity);
					slide_me.close();
				} else if (strList == "Create Request Fulfillment") {
					Intent toiNowActivity = new Intent(getApplicationContext(),
							ServiceRequestCreate.class);
					toiNowActivity.putExtra("ServiceCatalog",
							"SERVICE_REQUEST");
					startActivity(toiNowActivity);
					slide_me.close();
				} else if (strList == "Request Fulfillment List") {
					Intent toiNowActivity = new Intent(getApplicationContext(),
							MyServiceRequests.class);
					startActivity(toiNowActivity);
					slide_me.close();

				} else if (strList == "Create Problem") {
					Intent toiNowActivity = new Intent(getApplicationContext(),
							ProblemCreate.class);
					startActivity(toiNowActivity);
					slide_me.close();

				} else if (strList == "Problem List") {
					Intent toiNowActivity = new Intent(getApplicationContext(),
							MyProblemList.class);
					startActivity(toiNowActivity);
					slide_me.close();
				} else if (strList == "Create Change") {
					// Create Change starts a new instance of this same screen on top of the
					// current one.
					Intent toiNowActivity = new Intent(getApplicationContext(),
							ChangeManagementCreate.class);
					startActivity(toiNowActivity);
					slide_me.close();

				} else if (strList == "Change List") {
					Intent toiNowActivity = new Intent(getApplicationContext(),
							MyChangeList.class);
					startActivity(toiNowActivity);
					slide_me.close();

				} else if (strList == "Create Release") {
					Intent toiNowActivity = new Intent(getApplicationContext(),
							ReleaseCreate.class);
					startActivity(toiNowActivity);
					slide_me.close();

				} else if (strList == "Release List") {
					Intent toiNowActivity = new Intent(getApplicationContext(),
							MyReleaseList.class);
					startActivity(toiNowActivity);
					slide_me.close();
				} else if (strList == "Knowledge") {
					Intent toiNowActivity = new Intent(getApplicationContext(),
							Knowledge.class);
					startActivity(toiNowActivity);
					slide_me.close();
				}
				return false;
			}
		});
		gestureDetector = new GestureDetector(new SwipeGestureDetector());

	}

	/**
	 * Replaces the action bar content with custom_toi on a white background titled "Create
	 * Change". It must run after setContentView, and getActionBar is used without a null test, so
	 * the theme has to supply an action bar.
	 */
	private void customActionBar() {
		ActionBar mActionBar = getActionBar();
		mActionBar.setCustomView(R.layout.custom_toi);
		mActionBar.setBackgroundDrawable(new ColorDrawable(Color.argb(255, 255,
				255, 255)));
		mActionBar.setDisplayShowHomeEnabled(false);
		mActionBar.setDisplayShowTitleEnabled(false);
		mActionBar.setDisplayShowCustomEnabled(true);
		title = (TextView) findViewById(R.id.textViewTitle);
		title.setText("Create Change");
		btn_drawer = (Button) findViewById(R.id.btn_drawer);
		btn_drawer.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				// Both text fields give up the keyboard so it does not cover the drawer.
				slide_me.toggleLeftDrawer();
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(edt_IncidentSummary.getWindowToken(), 0);
				imm.hideSoftInputFromWindow(edt_IncidentDescription.getWindowToken(), 0);
			}
		});
	}

	// Change ID dialog
	public void dialogDisplayIncidentId() {

		// Shows the new change id from strChangetId and cannot be cancelled, so the user must pick
		// a button. OK goes to the products screen and Cancel opens a fresh Create Change screen;
		// both add CLEAR_TOP and NEW_TASK, which removes the activities above an existing instance
		// of the target.
		dialog_att = new Dialog(ChangeManagementCreate.this);
		dialog_att.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog_att.setCancelable(false);
		
		dialog_att.setContentView(R.layout.custom_dialog_incidentid_attachment);

		TextView title_text = (TextView) dialog_att
				.findViewById(R.id.txtDialogIncidentId);
		title_text.setText("Change number \n" + strChangetId + "\nis Created");

		Button ok_Button = (Button) dialog_att.findViewById(R.id.btnDialogOk);
		Button cancel_Button = (Button) dialog_att
				.findViewById(R.id.btnDialogCancel);

		ok_Button.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {

				Intent intent = new Intent(getApplicationContext(),
						SSDProducts.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				dialog_att.cancel();
			}
		});

		cancel_Button.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {

				Intent intent = new Intent(getApplicationContext(),
						ChangeManagementCreate.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				dialog_att.cancel();
			}
		});
		dialog_att.show();
	}

	/**
	 * Sends the change in one CreateTicket call. It reads the selection ids, the texts and the
	 * attachment fields on its background thread, so onClick sets all of them before calling
	 * execute.
	 */
	public class CreateChanageInsertHttpTask extends
			AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {

			// Emptied first so a reply that fails to parse leaves the list empty and onPostExecute
			// shows the not-created message instead of an older id.
			createChanageDetails.clear();
			dialog_loading = new Dialog(ChangeManagementCreate.this);
			dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog_loading.setContentView(R.layout.processing_alert_box);
			dialog_loading.show();
			dialog_loading.setCancelable(false);

		}

		@Override
		protected Void doInBackground(Void... params) {
			try {

				SoapObject requestCreateTicket = new SoapObject(NAMESPACE,
						OPERATION_NAMECREATE_REQUEST);

				PropertyInfo orderType_pi = new PropertyInfo();
				orderType_pi.setName("order_type");
				// order_type is 3 in every integer-typed request of this screen.
				orderType_pi.setValue(3);
				orderType_pi.setType(Integer.class);
				requestCreateTicket.addProperty(orderType_pi);

				PropertyInfo UserId_pi = new PropertyInfo();
				UserId_pi.setName("user_id");
				UserId_pi.setValue(UserNameType);
				UserId_pi.setType(String.class);
				requestCreateTicket.addProperty(UserId_pi);

				PropertyInfo ServiceItem_pi = new PropertyInfo();
				ServiceItem_pi.setName("service_item");
				ServiceItem_pi.setValue(strServiceItem);
				ServiceItem_pi.setType(Integer.class);
				requestCreateTicket.addProperty(ServiceItem_pi);

				PropertyInfo businessImpact_pi = new PropertyInfo();
				businessImpact_pi.setName("business_impact");
				// business_impact and urgency are always sent as 1 from this screen.
				businessImpact_pi.setValue(1);
				businessImpact_pi.setType(Integer.class);
				requestCreateTicket.addProperty(businessImpact_pi);

				PropertyInfo Urgency_pi = new PropertyInfo();
				Urgency_pi.setName("urgency");
				Urgency_pi.setValue(1);
				Urgency_pi.setType(Integer.class);
				requestCreateTicket.addProperty(Urgency_pi);

				PropertyInfo summary_pi = new PropertyInfo();
				summary_pi.setName("summary");
				summary_pi.setValue(strSummary);
				summary_pi.setType(String.class);
				requestCreateTicket.addProperty(summary_pi);

				PropertyInfo Description_pi = new PropertyInfo();
				Description_pi.setName("description");
				Description_pi.setValue(strDescription);
				Description_pi.setType(String.class);
				requestCreateTicket.addProperty(Description_pi);

				PropertyInfo change_type_pi = new PropertyInfo();
				change_type_pi.setName("change_type");
				change_type_pi.setValue(strChangeType);
				change_type_pi.setType(Integer.class);
				requestCreateTicket.addProperty(change_type_pi);

				PropertyInfo change_category_pi = new PropertyInfo();
				change_category_pi.setName("change_category");
				change_category_pi.setValue(strChangeCategory);
				change_category_pi.setType(Integer.class);
				requestCreateTicket.addProperty(change_category_pi);

				PropertyInfo managing_group_pi = new PropertyInfo();
				managing_group_pi.setName("managing_group");
				managing_group_pi.setValue(strManagingGroup);
				managing_group_pi.setType(Integer.class);
				requestCreateTicket.addProperty(managing_group_pi);

				// pic is 1 when onClick found captureImagePath set and 0 otherwise; fdata and
				// file_name carry convertBase64String and imageName as they are when the task
				// runs.
				PropertyInfo pic_pi = new PropertyInfo();
				pic_pi.setName("pic");
				pic_pi.setValue(ImageAttachment);
				pic_pi.setType(Integer.class);
				requestCreateTicket.addProperty(pic_pi);

				PropertyInfo data_pi = new PropertyInfo();
				data_pi.setName("fdata");
				data_pi.setValue(convertBase64String);
				data_pi.setType(String.class);
				requestCreateTicket.addProperty(data_pi);

				PropertyInfo name_pi = new PropertyInfo();
				name_pi.setName("file_name");
				name_pi.setValue(imageName);
				name_pi.setType(String.class);
				requestCreateTicket.addProperty(name_pi);

				Log.i("All Request", "" + requestCreateTicket);

				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				// dotNet makes ksoap2 write the request in the form a .NET SOAP service expects.
				envelope.dotNet = true;
				envelope.setOutputSoapObject(requestCreateTicket);
				HttpTransportSE aht = new HttpTransportSE(SOAP_ADDRESS);
				try {
					aht.call(SOAP_ACTION_CREATE_REQUEST, envelope);
					Object response = envelope.getResponse();
					String strResposne = envelope.getResponse().toString();
					Log.v("RESPONSE Incident Create:", ""
							+ envelope.getResponse().toString());

					SAXParserFactory spf = SAXParserFactory.newInstance();
					SAXParser sp = spf.newSAXParser();
					XMLReader xr = sp.getXMLReader();
					HanldlerCreateChange_Insert myHandleComments = new HanldlerCreateChange_Insert();
					xr.setContentHandler(myHandleComments);
					ByteArrayInputStream inputStream_comments = new ByteArrayInputStream(
							strResposne.getBytes());
					// The response's string form is itself XML, which HanldlerCreateChange_Insert
					// parses into the details list.
					xr.parse(new InputSource(inputStream_comments));
					createChanageDetails = myHandleComments
							.getChangeCreateDetails();
					Log.w("RESPONSE SUCCESS:", "SUCCESS.............!");
				} catch (Exception e) {
					// A failed call or parse is only logged, and createChanageDetails stays empty.
					Log.v("Error:", "" + e.toString());
				}
			} catch (Exception e) { e.printStackTrace(); }

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			dialog_loading.cancel();
			try { 
				if (createChanageDetails.size() > 0) {
					create_ChangeInsertDetails = createChanageDetails.get(0); 
					strChangetId = create_ChangeInsertDetails.getChange_Id();

					Log.v("New Change ID: ", "" + strChangetId); 

					// The change counts as created only when its trimmed id starts with a digit.
					// For example, "1045" shows the dialog and is stored, while a reply such as
					// "Error" shows neither the dialog nor the not-created message.
					if (strChangetId.trim().startsWith("0")
							|| strChangetId.trim().startsWith("1")
							|| strChangetId.trim().startsWith("2")
							|| strChangetId.trim().startsWith("3")
							|| strChangetId.trim().startsWith("4")
							|| strChangetId.trim().startsWith("5")
							|| strChangetId.trim().startsWith("6")
							|| strChangetId.trim().startsWith("7")
							|| strChangetId.trim().startsWith("8")
							|| strChangetId.trim().startsWith("9")) {
						dialogDisplayIncidentId();
						// The new id is stored under NEW_SERVICE_REQ_SAVE after the dialog has
						// been shown.
						sp_CreateServiceRequest = getSharedPreferences(
								"NEW_SERVICE_REQ", MODE_PRIVATE);
						SharedPreferences.Editor editor = sp_CreateServiceRequest
								.edit();
						editor.putString("NEW_SERVICE_REQ_SAVE", strChangetId);
						editor.commit();
					}
				} else {
					Toast.makeText(getApplicationContext(),
							"Change ID is not created.", Toast.LENGTH_LONG)
							.show();
				}

			} catch (Exception e) { e.printStackTrace(); }
			Log.v("on post execute", "post execute+++");
		}
	}

	/**
	 * Loads the chosen common change template and spreads it over the form: team, category,
	 * service type, service item, summary and description. Its onPostExecute relies on TempFlags
	 * already being "TemplatesInfo", which the spinner_Common listener sets before calling
	 * execute.
	 */
	public class GetTemplateInfoHttpTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {

			dialog_loading = new Dialog(ChangeManagementCreate.this);
			dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog_loading.setContentView(R.layout.processing_alert_box);
			dialog_loading.show();
			dialog_loading.setCancelable(false);

		}

		@Override
		protected Void doInBackground(Void... params) {
			// Request Object
			try {
				SoapObject requestServices = new SoapObject(NAMESPACE,
						OPERATION_TEMPLATE);

				PropertyInfo TemplateID_pi = new PropertyInfo();
				TemplateID_pi.setName("TemplateID");
				// The template id is the id of the selected common change, stored by the
				// spinner_Common listener.
				TemplateID_pi.setValue(strCommonChange);
				TemplateID_pi.setType(Integer.class);
				requestServices.addProperty(TemplateID_pi);

				Log.v("SOAP Object-----------!", "" + requestServices);

				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(requestServices);
				HttpTransportSE aht = new HttpTransportSE(
						SOAP_ADDRESS);
				try {
					aht.call(SOAP_ACTION_TEMPLATE, envelope);

					Object response = envelope.getResponse().toString();
					String strResposne = envelope.getResponse().toString();
					Log.v("RESPONSE GET Templates:", ""
							+ envelope.getResponse().toString());

					SAXParserFactory spf = SAXParserFactory.newInstance();
					SAXParser sp = spf.newSAXParser();
					XMLReader xr = sp.getXMLReader();
					HanldlerCreateCommonIncidents myXMLHandler = new HanldlerCreateCommonIncidents();
					xr.setContentHandler(myXMLHandler);
					ByteArrayInputStream inputStream = new ByteArrayInputStream(
							strResposne.getBytes());
					xr.parse(new InputSource(inputStream));
					incidentTemplateInfo = myXMLHandler
							.getIncidentTemplatesInfo();

				} catch (Exception e) {
					Log.v("Error:", "" + e.toString());
				}
			} catch (Exception e) {
				// Outer exceptions are dropped; incidentTemplateInfo then keeps the empty list the
				// listener left, and onPostExecute changes nothing.
				try { e.setStackTrace(null); } catch (Exception ee) { }
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			dialog_loading.cancel();
			try {
				// Only the first template entry is used; with no entries the form is left as it
				// is.
				if (incidentTemplateInfo.size() > 0) {
					CreateCommonIncidentTemplateInfo data = incidentTemplateInfo
							.get(0);
					TempServicingTeamID = data.getRes_servicing_team_id()
							.toString();
					TempServicingTeam = data.getRes_servicing_team_dec()
							.toString();
					TempCategoryID = data.getRes_category_id().toString();
					TempCategory = data.getRes_category_dec().toString();
					TempServiceTypeID = data.getRes_service_type_id()
							.toString();
					TempServiceType = data.getRes_service_type_dec().toString();
					TempServiceItemID = data.getRes_service_item_id()
							.toString();
					TempServiceItem = data.getRes_service_item_dec().toString();
					TempSummary = data.getRes_summary().toString();
					TempDescription = data.getRes_details().toString();

					IncidentsGetServicingTeam setServicingTeamDescription = new IncidentsGetServicingTeam(
							TempServicingTeamID, TempServicingTeam);
					// The template's team goes to the top, the later entry with the same id is
					// removed, and then the "0" placeholder is removed, so the template team
					// becomes the default. With each item found at its own index: [0 Select, 5 A,
					// 7 B] plus template team 7 becomes [7 B, 0 Select, 5 A, 7 B]. Index 3 is
					// removed, then the placeholder at index 1, leaving [7 B, 5 A]. A team the list
					// lacks matches only at index 0, and is kept.
					Incident_GetServicingTeam.add(0, setServicingTeamDescription);
					// positionTeam ends at the last index whose id matches, which is the original
					// entry when the list has one, since the new entry sits at index 0.
					for (IncidentsGetServicingTeam item : Incident_GetServicingTeam) {
						if (item.getIncident_Servicing_id().equals(
								TempServicingTeamID)) {
							int index = Incident_GetServicingTeam.indexOf(item);
							positionTeam = index;
						}
					}
					// A template team id of "NULL" keeps the duplicate; an index of 0 means the
					// team appeared only as the inserted entry, which is kept.
					if (!(TempServicingTeamID
							.equalsIgnoreCase("NULL")) && positionTeam > 0) {
						Incident_GetServicingTeam.remove(positionTeam);
					}

					// Finds the "Select Servicing Team" placeholder so it can be taken out, making
					// the template team the only default.
					for (IncidentsGetServicingTeam item : Incident_GetServicingTeam) {
						if (item.getIncident_Servicing_id().equals(
								"0")) {
							int index = Incident_GetServicingTeam.indexOf(item);
							positionSelect = index;
							SelectFlags = "Hide";
						}
					}
					if (SelectFlags.equalsIgnoreCase("Hide")) {
						Incident_GetServicingTeam.remove(positionSelect);
						SelectFlags = "Show";
					}

					// Tells the Change Type listener to put the team placeholder back the next
					// time a change type is chosen.
					selectedTeam = "True";
					MyAdapterGetServicingTeam adpterTeam1 = new MyAdapterGetServicingTeam(
							Incident_GetServicingTeam);
					adpterTeam1
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					// The reordered list shows the template team at position 0; the team listener,
					// seeing template mode and position 0, leaves the category alone.
					spinner_ServicingTeam.setAdapter(adpterTeam1);

					// Category, service type and service item each get the template's value as
					// their only entry, so their spinners show that value and their listeners, in
					// template mode, fetch nothing; the service item's id still starts the rule
					// check.
					Incident_GetCategory.clear();
					IncidentsGetCategory setSelectedDescription = new IncidentsGetCategory(
							TempCategoryID, TempCategory);
					Incident_GetCategory.add(0, setSelectedDescription);

					MyAdapterGetCategory adpter = new MyAdapterGetCategory(
							Incident_GetCategory);
					adpter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					spinner_Category.setAdapter(adpter);

					Incident_GetServiceType.clear();
					IncidentsGetServiceType setSelectDescription = new IncidentsGetServiceType(
							TempServiceTypeID, TempServiceType);
					Incident_GetServiceType.add(0, setSelectDescription);
					MyAdapterGetServiceType adpter1 = new MyAdapterGetServiceType(
							Incident_GetServiceType);
					adpter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					spinner_ServicesType.setAdapter(adpter1);

					inc_GetServices.clear();
					IncidentsGetServices selectServiceItem = new IncidentsGetServices(
							TempServiceItemID, TempServiceItem, "", "Nil");
					inc_GetServices.add(0, selectServiceItem);
					MyAdapterGetServiceItems adpter3 = new MyAdapterGetServiceItems(
							inc_GetServices);
					adpter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					spinner_ServicesItems.setAdapter(adpter3);

					edt_IncidentSummary.setText(TempSummary);
					// The template description arrives as HTML and is shown as plain text through
					// htmlToStringFilter.
					edt_IncidentDescription.setText(htmlToStringFilter(TempDescription));
				}

			} catch (Exception e) {
				// Any failure here, such as a missing template value, is shown as a short message
				// with the exception text.
				Toast.makeText(getApplicationContext(),
						"No data found." + e.toString(), Toast.LENGTH_SHORT).show();
			}

			Log.v("on post execute", "post execute+++");
		}
	}

	/**
	 * Loads four lists with one GetServicingTeam call: servicing teams, change types, change
	 * categories and managing groups, all parsed by HanldlerChangeGetServicingTeam. Each list gets
	 * a "0" placeholder at index 0 and is bound to its spinner in onPostExecute.
	 */
	public class GetServicingTeamHttpTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {

			dialog_loading = new Dialog(ChangeManagementCreate.this);
			dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog_loading.setContentView(R.layout.processing_alert_box);
			dialog_loading.show();
			dialog_loading.setCancelable(false);
			super.onPreExecute();

		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				SoapObject requestServicingTeam = new SoapObject(NAMESPACE,
						OPERATION_NAME_SERVICING_TEAME);
				PropertyInfo Affected_Emp_Code_pi = new PropertyInfo();
				// empcode is the affected employee code read from preferences in onCreate.
				Affected_Emp_Code_pi.setName("empcode");
				Affected_Emp_Code_pi.setValue(Affected_Emp_Code);
				Affected_Emp_Code_pi.setType(Integer.class);
				requestServicingTeam.addProperty(Affected_Emp_Code_pi);
				PropertyInfo OrderType_pi = new PropertyInfo();
				OrderType_pi.setName("order_type");
				OrderType_pi.setValue(3);
				OrderType_pi.setType(Integer.class);
				requestServicingTeam.addProperty(OrderType_pi);
				Log.v("SOAP Object-----------!", ""
						+ requestServicingTeam.toString());
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
						SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(requestServicingTeam);
				HttpTransportSE aht = new HttpTransportSE(
						SOAP_ADDRESS);
				try { 
					aht.call(SOAP_ACTION_SERVICING_TEAM, envelope);
					Object response = envelope.getResponse();
					Log.v("RESPONSE GET SERVICING TEAMS:", ""
							+ envelope.getResponse().toString());
					SAXParserFactory spf = SAXParserFactory.newInstance();
					SAXParser sp = spf.newSAXParser();
					XMLReader xr = sp.getXMLReader();
					HanldlerChangeGetServicingTeam myHandlerServicingTeam = new HanldlerChangeGetServicingTeam();
					xr.setContentHandler(myHandlerServicingTeam);
					ByteArrayInputStream inputStream = new ByteArrayInputStream(
							envelope.getResponse().toString().getBytes());
					xr.parse(new InputSource(inputStream));
					// The parsed lists replace the fields outright, and the placeholders are then
					// inserted into those new lists.
					Incident_GetServicingTeam = myHandlerServicingTeam
							.getIncidents_servicingteam();					
					change_type = myHandlerServicingTeam.getChange_Type();
					change_category = myHandlerServicingTeam.getChange_Category();
					change_managing = myHandlerServicingTeam.getChange_Managing();
					
					IncidentsGetServicingTeam setSelectDescription = new IncidentsGetServicingTeam(
							"0", "Select Servicing Team");
					Incident_GetServicingTeam.add(0, setSelectDescription);
					
					GetChangeType setSelectType = new GetChangeType("0", "Select Change Type");
					change_type.add(0, setSelectType);
					
					GetChangeCategory setSelectCategory = new GetChangeCategory("0", "Select Change Category");
					change_category.add(0, setSelectCategory);
					
					GetManagingGroup setSelectManaging = new GetManagingGroup("0", "Select Managing Group");
					change_managing.add(0, setSelectManaging);
					
					for (int getTime = 0; getTime < Incident_GetServicingTeam
							.size(); getTime++) {
						Log.d("this is my array", "arr: " + getTime + " "
								+ Incident_GetServicingTeam.get(getTime)
										.getIncident_Servicing_Description()
								+ "\n");
					}
					
					Log.w("RESPONSE SUCCESS SERVICES:", "SUCCESS.............!");
				} catch (Exception e) {
					// On a failed call or parse the fields keep their earlier lists, empty on a
					// first load, and onPostExecute binds those.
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

				// Each spinner gets a new adapter, so it shows position 0, which is the
				// placeholder after a successful load.
				MyAdapterGetServicingTeam adpterCategory1 = new MyAdapterGetServicingTeam(
						Incident_GetServicingTeam);
				adpterCategory1
						.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				spinner_ServicingTeam.setAdapter(adpterCategory1);
				
				MyAdapterGetChangeType adpterType = new MyAdapterGetChangeType(
						change_type);
				adpterType
						.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				spinner_ChangeType.setAdapter(adpterType);
				
				MyAdapterGetChangeCategory adpterCategory = new MyAdapterGetChangeCategory(
						change_category);
				adpterCategory
						.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				spinner_ChangeCategory.setAdapter(adpterCategory);
				
				MyAdapterGetChangeManagingGroup adpterManaging = new MyAdapterGetChangeManagingGroup(
						change_managing);
				adpterManaging
						.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				spinner_ManagingGroup.setAdapter(adpterManaging);				
			} catch (Exception e) {
				Toast.makeText(getApplicationContext(),
						"No data found." + e.toString(), Toast.LENGTH_SHORT).show();
			}

			Log.v("on post execute", "post execute+++");
			super.onPostExecute(result);
		}

	}
 
	/**
	 * Loads the common changes for the affected employee with Mode "1" and Module "CHANGE", adds
	 * the "Select Common Changes" placeholder and binds spinner_Common. It shows no loading
	 * dialog, so it never touches dialog_loading.
	 */
	public class GetCommonIncidentsHttpTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {

		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				SoapObject requestCommon = new SoapObject(NAMESPACE,
						OPERATION_COMMON);
				PropertyInfo mode_pi = new PropertyInfo();
				mode_pi.setName("Mode");
				mode_pi.setValue("1");
				mode_pi.setType(String.class);
				requestCommon.addProperty(mode_pi);

				PropertyInfo Module_pi = new PropertyInfo();
				Module_pi.setName("Module");
				Module_pi.setValue("CHANGE");
				Module_pi.setType(String.class);
				requestCommon.addProperty(Module_pi);

				PropertyInfo Affected_Emp_Code_pi = new PropertyInfo();
				Affected_Emp_Code_pi.setName("EmpCode");
				Affected_Emp_Code_pi.setValue(Affected_Emp_Code);
				Affected_Emp_Code_pi.setType(Integer.class);
				requestCommon.addProperty(Affected_Emp_Code_pi);
				Log.v("SOAP Object-----------!", "" + requestCommon);
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(requestCommon);
				HttpTransportSE aht = new HttpTransportSE(
						SOAP_ADDRESS);
				try {
					aht.call(SOAP_ACTION_COMMON, envelope);

					Object response = envelope.getResponse().toString();
					String strResposne = envelope.getResponse().toString();
					Log.v("RESPONSE GET COMMON:", ""
							+ envelope.getResponse().toString());

					SAXParserFactory spf = SAXParserFactory.newInstance();
					SAXParser sp = spf.newSAXParser();
					XMLReader xr = sp.getXMLReader();
					HanldlerIncidentGetCommon myXMLHandler = new HanldlerIncidentGetCommon();
					xr.setContentHandler(myXMLHandler);
					ByteArrayInputStream inputStream = new ByteArrayInputStream(
							strResposne.getBytes());
					xr.parse(new InputSource(inputStream));
					// The parsed list replaces the static field, so every instance now reads it.
					createIncidentCommon = myXMLHandler.getIncidents_Common();
					IncidentsGetCommon setSelectDescription = new IncidentsGetCommon(
							"0", "Select Common Changes");
					createIncidentCommon.add(0, setSelectDescription);
					for (int getTime = 0; getTime < createIncidentCommon
							.size(); getTime++) {
						Log.d("this is my array", "arr: " + getTime + " "
								+ createIncidentCommon.get(getTime)
										.getIncident_Common_Description()
								+ "\n");
					}
					Log.w("RESPONSE SUCCESS URGENCY:", "SUCCESS.............!");
				} catch (Exception e) {
					Log.v("Error:", "" + e.toString());
				}
			} catch (Exception e) {
				try { e.setStackTrace(null); } catch (Exception ee) {
				}
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			try {
				MyAdapterGetIncidentCommon adpterIncidentCommon = new MyAdapterGetIncidentCommon(
						createIncidentCommon);
				adpterIncidentCommon
						.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				spinner_Common.setAdapter(adpterIncidentCommon);
				
				
			} catch (Exception e) {
				Toast.makeText(getApplicationContext(),
						"No data found." + e.toString(), Toast.LENGTH_SHORT).show();
			}

			Log.v("on post execute", "post execute+++");
		}

	}

	/**
	 * Fetches the categories for strServicingTeam and replaces Incident_GetCategory with them,
	 * plus a "0" placeholder at index 0. The call blocks on the network, so it runs from
	 * GetCategoryHttpTask.doInBackground and not on the UI thread; on failure the list stays as
	 * the listener left it, which is empty.
	 */
	private void get_Category() {
		try {
			SoapObject requestCategory = new SoapObject(NAMESPACE,
					OPERATION_NAME_CATEGORY);
			PropertyInfo empcode_pi = new PropertyInfo();
			empcode_pi.setName("empcode");
			empcode_pi.setValue(Affected_Emp_Code);
			empcode_pi.setType(String.class);
			requestCategory.addProperty(empcode_pi);

			PropertyInfo servicing_team_pi = new PropertyInfo();
			servicing_team_pi.setName("servicing_team");
			servicing_team_pi.setValue(strServicingTeam);
			servicing_team_pi.setType(Integer.class);
			requestCategory.addProperty(servicing_team_pi);

			PropertyInfo order_type_pi = new PropertyInfo();
			order_type_pi.setName("order_type");
			order_type_pi.setValue(3);
			order_type_pi.setType(Integer.class);
			requestCategory.addProperty(order_type_pi);
			Log.v("SOAP Object-----------!", "" + requestCategory);
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			envelope.dotNet = true;
			envelope.setOutputSoapObject(requestCategory);
			HttpTransportSE aht = new HttpTransportSE(SOAP_ADDRESS);
			try {
				aht.call(SOAP_ACTION_CATEGORY, envelope);

				Object response = envelope.getResponse();
				Log.v("RESPONSE GET CATEGORY:", ""
						+ envelope.getResponse().toString());

				SAXParserFactory spf = SAXParserFactory.newInstance();
				SAXParser sp = spf.newSAXParser();
				XMLReader xr = sp.getXMLReader();
				HanldlerIncidentGetCategory myHandlerCategory = new HanldlerIncidentGetCategory();
				xr.setContentHandler(myHandlerCategory);
				String strResposne = envelope.getResponse().toString();
				ByteArrayInputStream inputStream_category = new ByteArrayInputStream(
						strResposne.getBytes());
				xr.parse(new InputSource(inputStream_category));
				Incident_GetCategory = myHandlerCategory
						.getIncidents_category();
				IncidentsGetCategory setSelectDescription = new IncidentsGetCategory(
						"0", "Select Category");
				Incident_GetCategory.add(0, setSelectDescription);
				for (int getTime = 0; getTime < Incident_GetCategory.size(); getTime++) {
					Log.d("this is my array", "arr: " + getTime
							+ " "
							+ Incident_GetCategory.get(getTime)
									.getIncident_Category() + "\n");
				}
				Log.w("RESPONSE SUCCESS URGENCY:", "SUCCESS.............!");
			} catch (Exception e) {
				Log.v("Error:", "" + e.toString());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Wraps get_Category with the loading dialog, then binds the resulting category list to
	 * spinner_Category.
	 */
	public class GetCategoryHttpTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {

			dialog_loading = new Dialog(ChangeManagementCreate.this);
			dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog_loading.setContentView(R.layout.processing_alert_box);
			dialog_loading.show();
			dialog_loading.setCancelable(false);

		}

		@Override
		protected Void doInBackground(Void... params) {
			// Request Object
			try {
				get_Category();
			} catch (Exception e) {
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			dialog_loading.cancel();
			try {
				MyAdapterGetCategory adpter = new MyAdapterGetCategory(
						Incident_GetCategory);
				adpter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				// If get_Category failed, the emptied list is bound and the spinner shows no
				// entries.
				spinner_Category.setAdapter(adpter);
			} catch (Exception e) {
				Toast.makeText(getApplicationContext(),
						"" + e.toString(), Toast.LENGTH_SHORT).show();
			}

			Log.v("on post execute", "post execute+++");
		}

	}

	/**
	 * Fetches the service types for the selected category, strCategory, and binds them to
	 * spinner_ServicesType with a "0" placeholder first.
	 */
	public class GetServiceTypeHttpTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {

			dialog_loading = new Dialog(ChangeManagementCreate.this);
			dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog_loading.setContentView(R.layout.processing_alert_box);
			dialog_loading.show();
			dialog_loading.setCancelable(false);
			super.onPreExecute();

		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				SoapObject requestServiceType = new SoapObject(NAMESPACE,
						OPERATION_NAME_SERVICES_TYPE);
				PropertyInfo empcode_pi = new PropertyInfo();
				empcode_pi.setName("empcode");
				empcode_pi.setValue(Affected_Emp_Code);
				empcode_pi.setType(Integer.class);
				requestServiceType.addProperty(empcode_pi);

				PropertyInfo category_pi = new PropertyInfo();
				category_pi.setName("category");
				category_pi.setValue(strCategory);
				category_pi.setType(Integer.class);
				requestServiceType.addProperty(category_pi);

				PropertyInfo order_type_pi = new PropertyInfo();
				order_type_pi.setName("order_type");
				order_type_pi.setValue(3);
				order_type_pi.setType(Integer.class);
				requestServiceType.addProperty(order_type_pi);

				Log.v("SOAP Object-----------!", "" + requestServiceType);
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(requestServiceType);
				HttpTransportSE aht = new HttpTransportSE(
						SOAP_ADDRESS);
				try {
					aht.call(SOAP_ACTION_SERVICES_TYPE, envelope);
					Object response = envelope.getResponse();
					Log.v("RESPONSE GET SERVICE TYPE:", ""
							+ envelope.getResponse().toString());

					SAXParserFactory spf = SAXParserFactory.newInstance();
					SAXParser sp = spf.newSAXParser();
					XMLReader xr = sp.getXMLReader();
					HanldlerIncidentGetServiceType myHandlerServicesType = new HanldlerIncidentGetServiceType();
					xr.setContentHandler(myHandlerServicesType);
					String strResposne = envelope.getResponse().toString();
					ByteArrayInputStream inputStream_category = new ByteArrayInputStream(
							strResposne.getBytes());
					xr.parse(new InputSource(inputStream_category));
					Incident_GetServiceType = myHandlerServicesType
							.getIncidents_servicetype();
					IncidentsGetServiceType setSelectDescription = new IncidentsGetServiceType(
							"0", "Select Service Type");
					Incident_GetServiceType.add(0, setSelectDescription);
					for (int getTime = 0; getTime < Incident_GetServiceType
							.size(); getTime++) {
						Log.d("this is my array", "arr: " + getTime + " "
								+ Incident_GetServiceType.get(getTime)
										.getIncident_Service_Description()
								+ "\n");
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
				MyAdapterGetServiceType adpter1 = new MyAdapterGetServiceType(
						Incident_GetServiceType);
				adpter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				spinner_ServicesType.setAdapter(adpter1);
			} catch (Exception e) {
				Toast.makeText(getApplicationContext(),
						"No data found." + e.toString(), Toast.LENGTH_SHORT).show();
			}

			Log.v("on post execute", "post execute+++");
			super.onPostExecute(result);
		}

	}

	/**
	 * Fetches the service items for the selected service type, strServiceType, parses them with
	 * HanldlerGetServices and binds them to spinner_ServicesItems with a "0" placeholder first.
	 */
	public class GetServiceItemHttpTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {

			dialog_loading = new Dialog(ChangeManagementCreate.this);
			dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog_loading.setContentView(R.layout.processing_alert_box);
			dialog_loading.show();
			dialog_loading.setCancelable(false);
			super.onPreExecute();

		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				SoapObject requestServiceItem = new SoapObject(NAMESPACE,
						OPERATION_NAME_SERVICES_ITEM);
				PropertyInfo empcode_pi = new PropertyInfo();
				empcode_pi.setName("empcode");
				empcode_pi.setValue(Affected_Emp_Code);
				empcode_pi.setType(Integer.class);
				requestServiceItem.addProperty(empcode_pi);

				PropertyInfo type_pi = new PropertyInfo();
				type_pi.setName("type");
				type_pi.setValue(strServiceType);
				type_pi.setType(Integer.class);
				requestServiceItem.addProperty(type_pi);

				PropertyInfo order_type_pi = new PropertyInfo();
				order_type_pi.setName("order_type");
				order_type_pi.setValue(3);
				order_type_pi.setType(Integer.class);
				requestServiceItem.addProperty(order_type_pi);

				Log.v("SOAP-----------!", "" + requestServiceItem);
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(requestServiceItem);
				HttpTransportSE aht = new HttpTransportSE(
						SOAP_ADDRESS);
				try {
					aht.call(SOAP_ACTION_SERVICES_ITEM, envelope);
					Object response = envelope.getResponse();
					Log.v("RESPONSE GET SERVICE ITEMS:", ""
							+ envelope.getResponse().toString());

					SAXParserFactory spf = SAXParserFactory.newInstance();
					SAXParser sp = spf.newSAXParser();
					XMLReader xr = sp.getXMLReader();
					HanldlerGetServices myHandlerServices = new HanldlerGetServices();
					xr.setContentHandler(myHandlerServices);
					String strResposne = envelope.getResponse().toString();
					ByteArrayInputStream inputStream_category = new ByteArrayInputStream(
							strResposne.getBytes());
					xr.parse(new InputSource(inputStream_category));
					inc_GetServices = myHandlerServices.getInc_GetServices();
					IncidentsGetServices setSelectDescription = new IncidentsGetServices(
							"0", "Select Service Item", "", "");
					inc_GetServices.add(0, setSelectDescription);
					for (int getTime = 0; getTime < inc_GetServices.size(); getTime++) {
						Log.d("this is my array",
								"arr: " + getTime + " "
										+ inc_GetServices.get(getTime)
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
				MyAdapterGetServiceItems adpter3 = new MyAdapterGetServiceItems(
						inc_GetServices);
				adpter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				spinner_ServicesItems.setAdapter(adpter3);

			} catch (Exception e) {
				Toast.makeText(getApplicationContext(),
						"No data found." + e.toString(), Toast.LENGTH_SHORT).show();
			}
			Log.v("on post execute", "post execute+++");
			super.onPostExecute(result);
		}
	}

	// Logout dialog
	private void AlertDialogForLogOut() {
		// Asks before logging out. OK opens the Login screen with CLEAR_TOP and NEW_TASK, which
		// removes the activities above an existing Login instance; Cancel only closes the dialog.
		// The dialog lives in dialog_att, the field the other small dialogs also use.
		dialog_att = new Dialog(ChangeManagementCreate.this);
		dialog_att.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog_att.setContentView(R.layout.custom_dialog_for_logout);
		dialog_att.setCancelable(false);
		TextView title_text1 = (TextView) dialog_att
				.findViewById(R.id.txtDialogIncidentId);
		title_text1.setText("Do you want to Logout ?");

		Button ok_Button1 = (Button) dialog_att
				.findViewById(R.id.btnDialogOk);
		Button cancel_Button1 = (Button) dialog_att
				.findViewById(R.id.btnDialogCancel);

		ok_Button1.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				dialog_att.cancel();

				Intent toILogin = new Intent(getApplicationContext(),
						Login.class);
				toILogin.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				toILogin.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(toILogin);

			}
		});

		cancel_Button1.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				dialog_att.cancel();

			}
		});
		dialog_att.show();
	}

	//Attachment  
	public void DialogAlertAttach() {
		// Offers camera or gallery. Either choice clears the current picture fields and sets the
		// request codes so exactly one of REQUEST_CAMERA and SELECT_FILE is 1, which is the code
		// the result comes back with.
		dialog = new Dialog(ChangeManagementCreate.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.alert_dialog_attach);

		Button b_Camera = (Button) dialog.findViewById(R.id.btnCamera);
		b_Camera.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {

				try {
					mBitmap = null;
					convertBase64String = null;
					captureImagePath = null;
					REQUEST_CAMERA = 1;
					SELECT_FILE = 0;
					Intent cameraIntent = new Intent(
							MediaStore.ACTION_IMAGE_CAPTURE);
					// The camera writes to SMART.jpg in the app's pictures folder through a
					// FileProvider uri, and onActivityResult looks for the same name. The
					// authority must match the provider declared for the app, or getUriForFile
					// throws and the catch shows the no-camera message.
					File f = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "SMART.jpg");
					cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
							FileProvider.getUriForFile(getApplication(), "com.tellevia.android", f));
					// Lets the camera app write to the uri.
					cameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
					startActivityForResult(cameraIntent, REQUEST_CAMERA);
					
				} catch (Exception e) {
					Toast.makeText(getApplicationContext(),
							"Your device does not support Camera",
							Toast.LENGTH_LONG).show();
				}

				dialog.dismiss();
			}
		});

		Button b_Gallery = (Button) dialog.findViewById(R.id.btnGallery);

		b_Gallery.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {

				try {
					mBitmap = null;
					convertBase64String = null;
					captureImagePath = null;
					REQUEST_CAMERA = 0;
					SELECT_FILE = 1;
					// Opens the image picker through a chooser; the result arrives with code 1,
					// now held by SELECT_FILE.
					Intent intent = new Intent(
							Intent.ACTION_PICK,
							MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					
					intent.setType("image/*");
					startActivityForResult(
							Intent.createChooser(intent, "Select File"),
							SELECT_FILE);

				} catch (Exception e) {

				}
				dialog.cancel();
			}
		});
		dialog.show();
	}

	/**
	 * Handles both picture sources and, on success, leaves captureImagePath, mBitmap and
	 * convertBase64String set. After the camera choice REQUEST_CAMERA is 1 and SELECT_FILE 0,
	 * after the gallery choice the reverse, so a returned code of 1 reaches the branch of the
	 * source chosen last.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQUEST_CAMERA) { 
			if (resultCode == RESULT_OK) {  
				// Looks for SMART.jpg among the files of the pictures folder; if it is absent,
				// imgFile stays the folder itself, no bitmap is decoded below, and the catch
				// clears captureImagePath.
				File imgFile = new  File(getExternalFilesDir(Environment.DIRECTORY_PICTURES).toString()); 
				File[] filename = imgFile.listFiles();  
				for (File file : filename) {
					if(file.getName().equals("SMART.jpg")) {
						imgFile = file;
						break;
					}
				}
				
				// captureImagePath is set before decoding and cleared again if the decode below
				// fails. onClick treats a non-null path as an attachment.
				captureImagePath = imgFile.toString();
				  
				try {
					// A sample size of 4 keeps a quarter of the width and height, so a 4000 x 3000
					// photo decodes as 1000 x 750.
					int inSampleSize = 4;
					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inSampleSize = inSampleSize;
					options.inJustDecodeBounds = false;
					mBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath(), options);
					
					ExifInterface ei; 
					try {
						ei = new ExifInterface(imgFile.getAbsolutePath());
					} catch (IOException e) {
						throw new RuntimeException(e);
					}
					// The EXIF orientation picks the rotation; any value other than the three
					// handled, undefined included, leaves the identity matrix and the image as
					// decoded.
					int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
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
					
					// createBitmap applies the rotation; with the identity matrix the pixels come
					// out unchanged.
					Bitmap rotatedBitmap = Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(), mBitmap.getHeight(), matrix, true);

					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					// The rotated picture is re-encoded as JPEG at quality 50 and turned into
					// Base64 with the platform's DEFAULT flags, which break the text into lines.
					rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
					byte[] b = baos.toByteArray();
					convertBase64String = android.util.Base64.encodeToString(b, android.util.Base64.DEFAULT);
					Log.v("Base64", "" + convertBase64String);
					showImg.setImageBitmap(rotatedBitmap);
					txtFilename.setText("Remove Image");
					// fileName is drawn only after the upload text is ready; the printed number
					// comes from a separate nextInt call, so it differs from the value kept in
					// fileName.
					Random ran = new Random(); 
					System.out.printf("%04d%n", ran.nextInt(10000));
					fileName= ran.nextInt(10000);
				} catch (Exception e) {
					captureImagePath = null;
					e.printStackTrace();
				}
				
			} else {
				Toast.makeText(this, "Picture was not taken", Toast.LENGTH_SHORT)
						.show();
			}
		} else if (requestCode == SELECT_FILE) {
			// A non-OK gallery result shows nothing. The DATA column supplies a file path, which
			// the steps below read and then copy, reduced, into the cache folder.
			if (resultCode == RESULT_OK) {
				try {
					String[] projection = { MediaStore.Images.Media.DATA };

					Cursor cursor = managedQuery(data.getData(), projection,
							null, null, null);
					int column_index = cursor.getColumnIndexOrThrow(projection[0]);
					cursor.moveToFirst();
					captureImagePath = cursor.getString(column_index);
					Log.v("Image Path : ", "" + captureImagePath);
					mBitmap = BitmapFactory.decodeFile(captureImagePath);
					showImg.setImageBitmap(mBitmap);
					// Only a picture whose width and height are both at least 1024 is decoded
					// again. The sample size starts at 2 and grows until one side drops below
					// 1024; the decoder rounds it down to a power of two, so for 4000 x 3000,
					// sizes 2 and 3 both give 2000 x 1500 and size 4 gives 1000 x 750, where the
					// loop stops.
					if (mBitmap.getWidth() >= 1024 && mBitmap.getHeight() >= 1024) {
						BitmapFactory.Options BitmapFactoryOptionsbfo = new BitmapFactory.Options();
			            BitmapFactoryOptionsbfo.inSampleSize = 1;
			            while (mBitmap.getWidth() >= 1024 && mBitmap.getHeight() >= 1024) {
			            	BitmapFactoryOptionsbfo.inSampleSize++;
			            	mBitmap = BitmapFactory.decodeFile(captureImagePath, BitmapFactoryOptionsbfo);
			            	
			            }
			            Log.d("Resize: ", "" + BitmapFactoryOptionsbfo.inSampleSize);
					}

				    // Lower the JPEG quality until the image is below 400 KB
				    int quality = 104;
				    // quality starts at 104 so the first pass uses 99, then 94, 89 and so on, and
				    // streamLength starts at the limit itself so the loop always runs at least
				    // once. If no quality fits under 409,600 bytes the value drops below 0,
				    // compress rejects it, and the catch below reports that no picture was taken.
				    int streamLength = 400 * 1024;
				    ByteArrayOutputStream bmpStream = new ByteArrayOutputStream();
				    while(streamLength  >= 400 * 1024){
				    	quality = quality - 5;
				        Log.d("Quality: ", "" + quality);
				        bmpStream = new ByteArrayOutputStream();
				        mBitmap.compress(Bitmap.CompressFormat.JPEG, quality, bmpStream);
				        byte[] bmpPicByteArray = bmpStream.toByteArray();
				        streamLength = bmpPicByteArray.length;
			            Log.d("Size: ", "" + streamLength);
				    }					

				    // The cache copy keeps the picked file's name, so picking two files with the
				    // same name overwrites the earlier copy.
				    File resizedFile = new File(getCacheDir(),
				    		new File(captureImagePath).getName());
				    try {
				        // This writes a copy of the picked gallery file into the cache folder,
				        // using the quality found above. The image on the device is left as it was.
				        FileOutputStream fos = new FileOutputStream(resizedFile);
				        mBitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos);
				        fos.flush();
				        fos.close();
				    } catch (Exception e) {
				        Log.e("Error on saving file", "");
				    }
			        Bitmap bitmapReadFromFile = BitmapFactory.decodeFile(resizedFile.getPath());

					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					// The upload text is encoded from mBitmap at quality 90; the quality found
					// above is used only for the cache copy.
					mBitmap.compress(Bitmap.CompressFormat.JPEG, 90, baos); // bmp is bitmap from user image file
					byte[] byteArray = baos.toByteArray();
					convertBase64String = Base64.encodeBytes(byteArray);
					Log.v("Image Path : ", "" + convertBase64String);
					System.out.println("Image Path : " + captureImagePath);
					txtFilename.setText("Remove Image");
				} catch (Exception e) {
					// Any failure, such as a provider without a DATA column, clears
					// captureImagePath so onClick sends no attachment.
					captureImagePath = null;
					Toast.makeText(this, "Picture was not taken",
							Toast.LENGTH_SHORT).show();
				}
				
			}
		} else {
			// A result for any other request code is reported as no picture taken.
			Toast.makeText(this, "Picture was not taken", Toast.LENGTH_SHORT)
					.show();
		}
	}   
	/**
	 * Saves the bitmap into the shared image store with the title "Title", keeps the returned uri
	 * string in captureImagePath and also returns it parsed as a Uri.
	 */
	public Uri getImageUri(Context inContext, Bitmap inImage) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
		String path = MediaStore.Images.Media.insertImage(
				inContext.getContentResolver(), inImage, "Title", null);
		captureImagePath = path;
		Log.d("path", "" + path);
		return Uri.parse(path);
	}

	/**
	 * Reads the DATA column of the first row the resolver returns for the uri; getColumnIndex
	 * gives -1 when that column is absent.
	 */
	public String getRealPathFromURI(Uri uri) {

		Cursor cursor = getContentResolver().query(uri, null, null, null, null);
		cursor.moveToFirst();
		int idx = cursor
				.getColumnIndex(android.provider.MediaStore.Images.ImageColumns.DATA);
		Log.d("filepath", "" + Integer.toString(idx));
		return cursor.getString(idx);
	}

	/**
	 * Reads the whole file and returns its Base64 text; as a side effect it also stores that text
	 * in the static convertBase64String, replacing any picture text already held.
	 */
	public static String fileToBase64(String filePath) throws IOException {
		byte[] buffer = fileToByteArray(filePath);
		convertBase64String = Base64.encodeBytes(buffer);
		Log.d("Base64", "" + convertBase64String);
		System.out.print(convertBase64String);
		return Base64.encodeBytes(buffer);
	}

	/**
	 * The array is sized from file.length(), cast to int, and filled by a single read call.
	 */
	public static byte[] fileToByteArray(String filePath) throws IOException {
		byte[] eofBytes = null;
		File file = new File(filePath);
		eofBytes = new byte[(int) file.length()];
		FileInputStream inputStream = new FileInputStream(file);
		inputStream.read(eofBytes);
		inputStream.close();
		return eofBytes;
	}

	//onClick Event
	public void onClick(View v) {
		// Texts are copied first for both click sources. For the send button the summary is
		// checked, then servicing team, change type, change category, managing group, service type
		// and service item in that order; the first one still on "0" gets a message and nothing is
		// sent. Only when all pass is CreateChanageInsertHttpTask started.
		strDescription = edt_IncidentDescription.getText().toString().trim();
		strSummary = edt_IncidentSummary.getText().toString().trim(); 
		if (v.getId() == R.id.btnCreateServiceReqSend) {  
			// A summary that is empty after trimming stops the send here.
			if (strSummary.length() <= 0) {
				Toast.makeText(getApplicationContext(),"Enter Summary",Toast.LENGTH_LONG).show();
				return;
			}
			if (strLocation.equals("0")) {
				Toast.makeText(getApplicationContext(),"Select Location",Toast.LENGTH_LONG).show();
			}
			if (strServicingTeam.equals("0")) {
				Toast.makeText(getApplicationContext(),"Select Servicing Team",Toast.LENGTH_LONG).show();
			} else if (strChangeType == null || strChangeType.equals("0")) {
				Toast.makeText(getApplicationContext(),"Select Change Type",Toast.LENGTH_LONG).show();
			} else if (strChangeCategory.equals("0")) {
				Toast.makeText(getApplicationContext(),"Select Change Category",Toast.LENGTH_LONG).show();
			} else if (strManagingGroup.equals("0")) {
				Toast.makeText(getApplicationContext(),"Select Managing Group",Toast.LENGTH_LONG).show();
			} else if (strServiceType.equals("0")) {
				Toast.makeText(getApplicationContext(),"Select Service Type",Toast.LENGTH_LONG).show();
			} else if (strServiceItem.equals("0")) {
				Toast.makeText(getApplicationContext(),"Select Service Item",Toast.LENGTH_LONG).show();
			} else if (strSummary.length() > 0
					&& !(strServicingTeam.equals("0"))
					&& !(strChangeType.equals("0"))
					&& !(strChangeCategory.equals("0"))
					&& !(strManagingGroup.equals("0"))
					&& !(strUrgency.equals("0"))
					&& !(strCategory.equals("0"))
					&& !(strServiceType.equals("0"))
					&& !(strServiceItem.equals("0"))) {
				try {
					if (captureImagePath != null) { 
						ImageAttachment = 1;
						// For example "/storage/emulated/0/DCIM/a.jpg" splits into storage,
						// emulated, 0, DCIM and a.jpg, and imageName becomes "a.jpg".
						StringTokenizer strPicturePath = new StringTokenizer(captureImagePath.trim(), "/");
						save_Path.clear();
						while (strPicturePath.hasMoreElements()) {
							String picturePath = strPicturePath.nextElement().toString();
							save_Path.add(picturePath);
						}
						imageName = getSave_Path().get(
								(save_Path.size() - 1));
						System.out.println(getSave_Path().get(
								(save_Path.size() - 1)));
						// SELECT_FILE is 0 after a camera choice. The camera file is always
						// SMART.jpg, so the upload name becomes the random number instead, for
						// example "4821.jpg".
						if (SELECT_FILE == 0) {
							imageName1 = imageName + ".jpg";
							imageName = null;
							imageName = fileName + ".jpg";
						} 
						// The task reads ImageAttachment, imageName and convertBase64String when
						// it runs, so they are all set before execute.
						new CreateChanageInsertHttpTask().execute(); 
					} else { 
						ImageAttachment = 0;
						new CreateChanageInsertHttpTask().execute();
					}
				} catch (Exception e) {
					Toast.makeText(getApplicationContext(), "" + e.toString(),
							Toast.LENGTH_LONG).show();
				}
			}
		} else if (v.getId() == R.id.llAttachImage) {
			txtFilename.setText("Attach Image");

			// With a picture held, the tap removes it and restores the placeholder image; without
			// one it opens the camera or gallery chooser.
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
 
	// Sliding Menu
	private GestureDetector gestureDetector;

	/**
	 * Swipe limits in pixels and pixels per second: more than 100 of vertical travel rejects a
	 * fling, any horizontal travel counts since the minimum is 0, and the horizontal speed must
	 * exceed 300.
	 */
	private static final int SWIPE_MIN_DISTANCE = 0;
	private static final int SWIPE_MAX_OFF_PATH = 100;
	private static final int SWIPE_THRESHOLD_VELOCITY = 300;

	/**
	 * Passes touches to the swipe detector first; onFling always returns false, so flings fall
	 * through to the default handling as well.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent me) {
		if (gestureDetector.onTouchEvent(me)) {
			return true;
		}
		return super.onTouchEvent(me);
	}

	/**
	 * Turns a mostly horizontal, fast fling in either direction into a drawer toggle.
	 */
	private class SwipeGestureDetector extends SimpleOnGestureListener {

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {

			try { 
				// Example: a fling from x 300 to x 100 with 20 pixels of vertical travel at 800
				// px/s gives diff 200, which is routed to onRightSwipe and toggles the drawer.
				float diffAbs = Math.abs(e1.getY() - e2.getY());
				float diff = e1.getX() - e2.getX();

				if (diffAbs > SWIPE_MAX_OFF_PATH) {
					return false;
				}

				if (-diff > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
					ChangeManagementCreate.this.onLeftSwipe();

				}
				else if (diff > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
					ChangeManagementCreate.this.onRightSwipe();
				}
			} catch (Exception e) {
				Log.i("YourActivity", "Error on gestures");
			}
			return false;
		}

	}

	/**
	 * Both swipe directions do the same thing: toggle the drawer open or closed.
	 */
	private void onLeftSwipe() {
		slide_me.toggleLeftDrawer(); 
	}

	private void onRightSwipe() {
		slide_me.toggleLeftDrawer();
	} 
	
	/**
	 * For example, "<b>Disk</b> full &amp; slow" becomes "Disk full & slow".
	 */
	public String htmlToStringFilter(String html) {
        return Html.fromHtml(html).toString();
    }
	
	/**
	 * Asks the service whether the selected service item has rules for the selected change type
	 * and affected employee. A reply of "True", in any letter case, enables the send button; any
	 * other reply, including the text of a failed call, shows the no-rules dialog and disables it.
	 */
	private class CheckRuleForServiceItem extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			dialog_loading = new Dialog(ChangeManagementCreate.this);
			dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog_loading.setContentView(R.layout.processing_alert_box);
			dialog_loading.show();
			dialog_loading.setCancelable(false);
		}

		@Override
		protected Void doInBackground(Void... params) {

			// Request Object
			try {

				SoapObject requestCheckRuleForServiceItem = new SoapObject(
						NAMESPACE, OPERATION_NAME_SERVICING_ITEM_RULE);

				PropertyInfo sritem_pi = new PropertyInfo();
				sritem_pi.setName("sritem");
				sritem_pi.setValue(strServiceItem);
				sritem_pi.setType(Integer.class);
				requestCheckRuleForServiceItem.addProperty(sritem_pi);

				PropertyInfo empcode_pi = new PropertyInfo();
				empcode_pi.setName("empcode");
				empcode_pi.setValue(Affected_Emp_Code);
				empcode_pi.setType(String.class);
				requestCheckRuleForServiceItem.addProperty(empcode_pi);

				PropertyInfo changetype_pi = new PropertyInfo();
				changetype_pi.setName("changetype");
				changetype_pi.setValue(strChangeType);
				changetype_pi.setType(String.class);
				requestCheckRuleForServiceItem.addProperty(changetype_pi);  
				
				PropertyInfo order_type_pi = new PropertyInfo();
				order_type_pi.setName("order_type");
				// Here order_type is sent as the string "3", while the other requests send the
				// integer 3.
				order_type_pi.setValue("3");
				order_type_pi.setType(String.class);
				requestCheckRuleForServiceItem.addProperty(order_type_pi);

				Log.i("Check Rule for Service Item.....", ""
						+ requestCheckRuleForServiceItem);

				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(requestCheckRuleForServiceItem);
				HttpTransportSE aht = new HttpTransportSE(
						SOAP_ADDRESS);
				try {
					aht.call(SOAP_ACTION_SERVICING_ITEM_RULE, envelope);

					obj_change_status = envelope.getResponse();
					obj_change_status.toString();
					Log.v("RESPONSE Status Change:", ""
							+ envelope.getResponse().toString().trim());

				} catch (Exception e) {
					// The exception text takes the place of the reply, so onPostExecute treats the
					// failure as a refusal.
					obj_change_status = e.toString();
					Log.v("Error:", "" + obj_change_status);
				}
			} catch (Exception e) {
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			dialog_loading.cancel();
			try { 
				// If obj_change_status is null, the catch below leaves the button as it was.
				if (obj_change_status.toString().trim()
						.equalsIgnoreCase("True")) {
					btn_CreateServiceReqSend.setEnabled(true);
					

				} else {
					dialogDisplayChekWorkFlowRole();
					btn_CreateServiceReqSend.setEnabled(false);
				}
			} catch (Exception e) {
			}
			Log.v("on post execute", "Status Update changes..");
		}
	}

}
