/*
 * Collects and submits a request fulfillment ticket: cascading spinners (servicing team, then
 * category, then service type, then service item) are filled from SOAP lookups, one photo from the
 * camera or gallery can be attached, and everything goes to the server in one SOAP call. onCreate
 * builds the side menu from module permission rows and then picks one of two modes from the
 * ServiceCatalog extra: a catalog mode with fixed, disabled choices taken from the intent, or a
 * request mode whose spinner listeners start AsyncTasks that refetch each lower level. Background
 * tasks write their results into shared list and string fields, and each onPostExecute rebuilds a
 * spinner adapter on the main thread. Attachment state lives in static fields that the submit
 * click reads, and a chosen template can prefill every level while TempFlags holds the cascade
 * back.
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
import android.graphics.Bitmap.CompressFormat;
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
import com.tellevia.advance.incident.XmlHandler.HanldlerIncidentGetBusinessImpact;
import com.tellevia.advance.incident.XmlHandler.HanldlerIncidentGetCategory;
import com.tellevia.advance.incident.XmlHandler.HanldlerIncidentGetCommon;
import com.tellevia.advance.incident.XmlHandler.HanldlerIncidentGetServiceType;
import com.tellevia.advance.incident.XmlHandler.HanldlerIncidentGetServicingTeam;
import com.tellevia.advance.incident.XmlHandler.HanldlerIncidentGetUrgency;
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
import com.tellevia.advance.knowledge.utils.CreateServiceRequestInsertDetails;
import com.tellevia.advance.servicerequest.XmlHandler.HanldlerCreateServiceRequest_Insert;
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
 * Implements OnClickListener itself so the submit button and the attachment area share one
 * onClick, which tells them apart by view id.
 */
public class ServiceRequestCreate extends Activity implements OnClickListener{

	/**
	 * Endpoint for every HttpTransportSE in this class, read from the ConnectURL preferences in
	 * onCreate before any task starts.
	 */
	public String SOAP_ADDRESS;

	/**
	 * Widgets of this instance, bound in onCreate.
	 */
	private Button btn_CreateServiceReqSend;
	private EditText edt_EmpolyeeID;
	private EditText edt_IncidentDescription;
	private EditText edt_IncidentSummary;
	private Spinner spinner_Common;
	private Spinner spinner_Category;
	private Spinner spinner_ServicesType;
	private Spinner spinner_ServicesItems;
	private Spinner spinner_ServicingTeam;
	private Spinner spinner_Department;
	private Spinner spinner_Location;
	private Spinner spinner_Urgency;
	private ListView list_ViewIncidents;

	private Spinner spinner_BusinessImpact;
	CreateServiceRequestInsertDetails create_ServiceRequestInsertDetails;
	/**
	 * Side menu groups: itsm1 is the Home group, and itsm2 to itsm7 are created in onCreate only
	 * for modules whose permission rows allow them.
	 */
	ITSMProductSideMenu  itsm1,itsm2,itsm3,itsm4,itsm5,itsm6,itsm7;

	
	private static IncidentGetUserInfo incidentGetuserInfo;
	IncidentGetUserInfo incident_GetUserinfo;
	private List<IncidentGetUserInfo> inc_GetUserInfo = new ArrayList<IncidentGetUserInfo>();
	/**
	 * Holds the rows parsed by get_Location, headed by a "Select Location" row, and backs the
	 * location spinner.
	 */
	private List<IncidentsGetBusinessImpact> Incidents_GetBusinessImpact = new ArrayList<IncidentsGetBusinessImpact>();
	IncidentsGetBusinessImpact incident_GetBussinessImpact;
	/**
	 * Process rows from get_Process, shown in spinner_Urgency.
	 */
	private List<IncidentsGetUrgency> incidents_urgency = new ArrayList<IncidentsGetUrgency>();
	/**
	 * Service items for the current service type; after a successful fetch, index 0 is a
	 * placeholder whose id is "0".
	 */
	private List<IncidentsGetServices> inc_GetServices = new ArrayList<IncidentsGetServices>();
	private List<CreateServiceRequestInsertDetails> createServiceReqDetails = new ArrayList<CreateServiceRequestInsertDetails>();

	/**
	 * Lists behind the category, service type and servicing team spinners. The adapters' getView
	 * reads these fields directly, so after a field is replaced a new adapter has to be built for
	 * the count and the rows to agree.
	 */
	public List<IncidentsGetCategory> Incident_GetCategory = new ArrayList<IncidentsGetCategory>();
	public List<IncidentsGetServiceType> Incident_GetServiceType = new ArrayList<IncidentsGetServiceType>();
	public List<IncidentsGetServicingTeam> Incident_GetServicingTeam = new ArrayList<IncidentsGetServicingTeam>();

	/**
	 * Each lookup builds a SoapObject from NAMESPACE and its operation name, then passes the
	 * matching action string to HttpTransportSE.call, so an operation and its action must be
	 * changed together.
	 */
	public final String SOAP_ACTION_SERVICING_TEAM = "http://tempuri.org/GetServicingTeam";
	public final String OPERATION_NAME_SERVICING_TEAME  = "GetServicingTeam";

	public final String SOAP_ACTION_CATEGORY = "http://tempuri.org/GetCategory";
	public final String OPERATION_NAME_CATEGORY  = "GetCategory";

	public final String SOAP_ACTION_SERVICES_TYPE = "http://tempuri.org/GetServiceType";
	public final String OPERATION_NAME_SERVICES_TYPE  = "GetServiceType";

	public final String SOAP_ACTION_SERVICES_ITEM = "http://tempuri.org/GetServiceItemsFromType";
	public final String OPERATION_NAME_SERVICES_ITEM = "GetServiceItemsFromType";
	
	public final String SOAP_ACTION_USER_INFO = "http://tempuri.org/GetUserInfo";
	public final String OPERATION_NAME_USER_INFO  = "GetUserInfo";

	public final String SOAP_ACTION_SERVICES = "http://tempuri.org/GetSerReq_ServiceItems";
	public final String OPERATION_NAME_SERVICES  = "GetSerReq_ServiceItems";

	public final String SOAP_ACTION_URGENCY = "http://tempuri.org/GetProcess";
	public final String OPERATION_NAME_URGENCY  = "GetProcess";
	
	public final String SOAP_ACTION_LOCATION = "http://tempuri.org/GetLocation";
	public final String OPERATION_NAME_LOCATION  = "GetLocation";
	
	public final String SOAP_ACTION_DEPARTMENT = "http://tempuri.org/GetDepartments";
	public final String OPERATION_NAME_DEPARTMENT  = "GetDepartments";

	public final String SOAP_ACTION_CREATE_REQUEST = "http://tempuri.org/CreateServiceRequestForMobile";
	public final String OPERATION_NAMECREATE_REQUEST  = "CreateServiceRequestForMobile";
	public final String NAMESPACE = "http://tempuri.org/";

	/**
	 * Id returned by the create call and shown in the confirmation dialog; it is static, so it is
	 * shared by every instance of this screen.
	 */
	private static String strServiceRequestId = null;
	private String strSummary = "";
	private String strDescription = "";
	private String strWorkFlowId = "";
	private String strManagerApproval = "Start";
	private String strAuthAction = "";

	/**
	 * The selected ids are static and shared by every instance in the process. "0" means nothing
	 * is chosen and blocks submission in onClick; the catalog mode uses empty strings instead,
	 * which pass those checks.
	 */
	private static String strServiceType = "" ;
	private static String strBusinessImpact  = "";
	private static String strUrgency  = "";
	private static String strCommonRequest  = "";

	private static String strUserType  = "";
	private static String strServicingTeam  = "";
	private static String strServiceItem  = "";
	private static String strCategory  = "";
	private static String strDepartment  = "";
	private static String strLocation  = "";

	private TextView txtViewServiceType;
	private TextView txtViewUrgency;
	private TextView txtViewtCommon;
	private TextView txtViewtCategory;
	private TextView txtViewServicingTeam;
	private TextView txtViewServiceItem;
	private TextView txtViewtBusinessImpact;
	private TextView txtViewDepartment;

	Object response = null;
	private String UserName;
	Dialog dialog_loading;

	TextView title;
	private ImageView showImg = null;

	String Article_ID;
	
	/**
	 * Current attachment bitmap; it is cleared whenever a new pick starts or the image is removed.
	 */
	Bitmap mBitmap;
	String camerapathfile;
	/**
	 * Random number from 0 to 9999 picked once in onCreate. A camera photo is uploaded under this
	 * number plus ".jpg", because every capture is written to the same SMART.jpg file.
	 */
	int fileName;
	/**
	 * 1 when the request carries an image and 0 otherwise; sent as the pic parameter.
	 */
	int ImageAttachment;
	/**
	 * Request codes for the camera and gallery intents. Before each launch one is set to 1 and the
	 * other to 0, and the launch uses the one that is 1, so onActivityResult tells them apart by
	 * which field currently equals the returned code. They are saved in onSaveInstanceState so the
	 * match survives recreation while the other app is open.
	 */
	private static int SELECT_FILE, REQUEST_CAMERA;
	LinearLayout llattached;
	private Button btn_Attach;
	/**
	 * Base64 image text sent as fdata, and the path whose presence onClick treats as an
	 * attachment. Both are static and are reset at the end of onCreate.
	 */
	private static String convertBase64String = null;
	private static String captureImagePath = null;
	/**
	 * Upload name sent as file_name; onClick sets it from the last segment of the attachment path.
	 */
	private Object imageName = null;
	private Object imageName1 = null;
	private String NewIncidentId;
	private Dialog dialog;
	TextView txtFilename;

	SharedPreferences sp_emp_code,sp_emp_name,sp_name,sp_EmployeeCode;
	SharedPreferences sp_Catalog,sp_user_type,sp_url,sp_incident_id;
	SharedPreferences sp_CreateServiceRequest;
	SharedPreferences sp_emp_code2;
	SharedPreferences sp_newIncidentId;

	private String Incident_ID;

	/**
	 * Employee code sent as empcode or EmpCode to every lookup.
	 */
	private String Affected_Emp_Code;
	String EmployeeCode;

	private String CreateUser;

	private String TELLEVIA_User_Type;

	/**
	 * Read from the same USERTYPE preference as strUserType and sent as user_id when the request
	 * is created.
	 */
	private String UserNameType;
	private Dialog dialog_att;
	String Category,Service,ServicingTeam,Type,ServiceItem;

	SimpleSideDrawer slide_me;
	ExpandableListView expListView;
	SMARTMenuAdapter adapter_menu;
	SMARTMenuAdapter_Support adapter_support;
	SMARTMenuAdapter_Emp adapter_emp;
	private GestureDetector gestureDetector;
	private ProgressDialog pd,pd_enque,pd_inc,pd_workflow_status;
	Button btn_drawer;

	/**
	 * Static list of the modules shown in the side menu, one map per module under the key "itsm";
	 * each onCreate clears and rebuilds it.
	 */
	public static ArrayList<HashMap<String, String>> arrayModulesHashMap = new ArrayList<HashMap<String, String>>();
	
	/**
	 * Index of each known module's row in HanldlerSSDModuleSecurity.moduleHashMap; a module name
	 * that never appears leaves its index at the field default of 0.
	 */
	int positon1,positon2,positon3,positon4,positon5,positon6,positon7,positon8;
	
	ArrayList<ITSMProductSideMenu> sendData;
	
	/**
	 * Common request list, static like the selected ids. GetCommonIncidentsHttpTask replaces it,
	 * and the catalog branch of onCreate inserts in front of whatever it already holds.
	 */
	public static List<IncidentsGetCommon> createIncidentCommon = new ArrayList<IncidentsGetCommon>();
	public final String OPERATION_COMMON = "GetServiceItemsforUser";
	public final String SOAP_ACTION_COMMON = "http://tempuri.org/GetServiceItemsforUser";
	public final String OPERATION_TEMPLATE = "GetServiceItemsforUserTemplateInfo";
	public final String SOAP_ACTION_TEMPLATE ="http://tempuri.org/GetServiceItemsforUserTemplateInfo";
	/**
	 * Template rows from GetTemplateInfoHttpTask; only the first row is used.
	 */
	public List<CreateCommonIncidentTemplateInfo> incidentTemplateInfo = new ArrayList<CreateCommonIncidentTemplateInfo>();
	String TempSummary,TempDescription,TempServicingTeam,TempServicingTeamID,TempCategoryID,TempCategory,TempServiceTypeID,TempServiceType,TempServiceItemID,TempServiceItem;
	String ServiceCatalog;
	/**
	 * Group index expanded when a side menu is built; 0 is the Home group in sendData.
	 */
	int lastExpandedPosition= 0,firstPosition=0;
	/**
	 * Scratch indexes used while the template's team is merged into the servicing team list.
	 */
	int positionTeam, intServiceItem;
	int positionSelect;
	/**
	 * Set to "TemplatesInfo" while a template has prefilled the spinners, which stops the
	 * category, type and item listeners from fetching. The servicing team listener sets it back
	 * when the user picks a team other than the first row.
	 */
	String TempFlags = "NoTemplatesInfo";
	/**
	 * Set to "Hide" only inside the template merge, to mark that a row with id "0" was found, and
	 * set back to "Show" once that row is removed.
	 */
	String SelectFlags = "Show";
	
	/**
	 * Becomes "Show" when onCreate finds an allowed Dashboard row, which adds the Dashboard item
	 * to the Home group.
	 */
	String hideDashboard = "Hide";

	/**
	 * Segments of the attachment path, rebuilt in onClick; the last element is the file name.
	 */
	private ArrayList save_Path= new ArrayList();

	public ArrayList getSave_Path() {
		return save_Path;
	}


	/**
	 * Order matters here: preferences are read before any task needs SOAP_ADDRESS or
	 * Affected_Emp_Code, views are bound before listeners and tasks touch them, and sideMenuClass
	 * runs before the drawer button or a swipe can reach slide_me. Every launch must carry the
	 * ServiceCatalog extra, because equals is called on it directly.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restores the request codes so an image result delivered to a recreated instance still
		// reaches the right branch of onActivityResult.
		if (savedInstanceState != null) {
			REQUEST_CAMERA = savedInstanceState.getInt("REQUEST_CAMERA", REQUEST_CAMERA);
			SELECT_FILE = savedInstanceState.getInt("SELECT_FILE", SELECT_FILE);
		}
		setContentView(R.layout.create_servicerequest);
		// Runs before sideMenuClass; this works because the drawer button's listener reads
		// slide_me only when clicked, and onCreate has created it by then.
		customActionBar();

		sp_url = getSharedPreferences("ConnectURL", MODE_PRIVATE);
		// Each preference read below falls back to the same placeholder text when it is unset, and
		// all the values are logged afterwards.
		SOAP_ADDRESS = sp_url.getString("ConnectURL_SAVE", "iit").toString().trim();
		Log.v("URL", ""+SOAP_ADDRESS);

		// Defaults to "TELLEVIA" when the preference is absent.
		strUserType = getSharedPreferences("USERTYPE", MODE_PRIVATE).getString("UserType_Save", "TELLEVIA");
		Log.v("USERTYPE", ""+strUserType.toString());

		sp_user_type = getSharedPreferences("TELLEVIA_USERTYPE", MODE_PRIVATE);
		TELLEVIA_User_Type = sp_user_type.getString("TELLEVIA_USERTYPE_SAVE", "iit");

		sp_incident_id = getSharedPreferences("Inc_ID", MODE_PRIVATE);
		Incident_ID = sp_incident_id.getString("spf_Inc_ID_Save", "iit");

		sp_emp_code = getSharedPreferences("Affected_Emp_Code", MODE_PRIVATE);
		Affected_Emp_Code = sp_emp_code.getString("Affected_Emp_Code_Save", "iit");

		sp_emp_name = getSharedPreferences("USERTYPE", MODE_PRIVATE);
		UserNameType = sp_emp_name.getString("UserType_Save", "iit");

		sp_emp_code2 = getSharedPreferences("CreateUserSearch", MODE_PRIVATE);
		CreateUser = sp_emp_code2.getString("spf_CreateUserSearch_Save", "iit");

		sp_name = getSharedPreferences("USERNAME", MODE_PRIVATE);
		UserName = sp_name.getString("USERNAME_SAVE", "iit");

		sp_EmployeeCode = getSharedPreferences("Employee_Code", MODE_PRIVATE);
		EmployeeCode = sp_EmployeeCode.getString("EmployeeCode", "iit");

		Log.v("V0", ""+TELLEVIA_User_Type.toString());
		Log.v("V1", ""+Affected_Emp_Code.toString());
		Log.v("V2", ""+UserNameType.toString());
		Log.v("V3", ""+CreateUser.toString());
		Log.v("V4", ""+Incident_ID.toString());
		Log.v("V5", ""+UserName.toString());
		Log.v("V6", ""+EmployeeCode.toString());

		showImg = (ImageView) findViewById(R.id.showImg);

		edt_IncidentDescription = (EditText)findViewById(R.id.edtIncidentDescription);
	

		edt_IncidentSummary = (EditText) findViewById(R.id.edtIncidentSummary);

		edt_EmpolyeeID = (EditText)findViewById(R.id.edtEmpID);

		spinner_Common = (Spinner) findViewById(R.id.spinnerCommonRequests);
		spinner_Category = (Spinner) findViewById(R.id.spinnerCategory);
		spinner_ServicesType = (Spinner) findViewById(R.id.spinnerServicesType);
		spinner_ServicesItems = (Spinner) findViewById(R.id.spinnerServicesItems);
		spinner_ServicingTeam = (Spinner) findViewById(R.id.spinnerRootCause);
		spinner_Department = (Spinner) findViewById(R.id.spinnerDepartment);
		spinner_Location = (Spinner) findViewById(R.id.spinnerLocation);
		spinner_Urgency = (Spinner) findViewById(R.id.spinnerUrgency);


		btn_CreateServiceReqSend = (Button)findViewById(R.id.btnCreateServiceReqSend);
		btn_CreateServiceReqSend.setOnClickListener(this);
		txtFilename = (TextView) findViewById(R.id.txtFileName);
		llattached = (LinearLayout) findViewById(R.id.llAttachImage); 
		llattached.setOnClickListener(this);

		// Prefills the employee field from the stored code; the create call sends UserNameType and
		// does not read this field.
		edt_EmpolyeeID.setText(EmployeeCode.toString());
		
		Random random = new Random();		
		System.out.printf("%04d%n", random.nextInt(10000));

		// A separate draw from the one printed above; e.g. 427 later gives a camera upload the
		// name 427.jpg.
		fileName = random.nextInt(10000);
		
		// Every value of every map is compared with seven module names, and a match stores that
		// map's index. If a name occurs in several maps, the last match wins.
		for (HashMap<String, String> hm : HanldlerSSDModuleSecurity.moduleHashMap) {
		    for (String key : hm.keySet()) {
		        if (hm.get(key).equals("Incident")) {
		        	positon1 = HanldlerSSDModuleSecurity.moduleHashMap.indexOf(hm); 
		        }
		        if (hm.get(key).equals("Request Fulfillment")) {
		        	positon2 = HanldlerSSDModuleSecurity.moduleHashMap.indexOf(hm); 
		        }
		        if (hm.get(key).equals("Problem")) {
		        	positon3 = HanldlerSSDModuleSecurity.moduleHashMap.indexOf(hm); 
		        }
		        if (hm.get(key).equals("Change")) {
		        	positon4 = HanldlerSSDModuleSecurity.moduleHashMap.indexOf(hm); 
		        }
		        if (hm.get(key).equals("Release")) {
		        	positon5 = HanldlerSSDModuleSecurity.moduleHashMap.indexOf(hm); 
		        }
		        if (hm.get(key).equals("Knowledge")) {
		        	positon6 = HanldlerSSDModuleSecurity.moduleHashMap.indexOf(hm); 
		        }
		        if (hm.get(key).equals("Dashboard")) {
		        	positon7 = HanldlerSSDModuleSecurity.moduleHashMap.indexOf(hm); 
		        }
		    }
		}
		
		// Cleared first because the list is static and would otherwise keep entries from an
		// earlier instance.
		arrayModulesHashMap.clear();
		

		// The order of this list sets the order of the side menu groups. It is emptied when
		// moduleHashMap is empty, since the get calls below would throw and onCreate would fail.
		List<Integer> listP = new ArrayList<Integer>();

		listP.add(positon1);
		listP.add(positon2);
		listP.add(positon3);
		listP.add(positon4);
		listP.add(positon5);
		listP.add(positon6);
		listP.add(positon7);
		// After a process restart the static module list is empty and no row can be read.
		if (HanldlerSSDModuleSecurity.moduleHashMap.isEmpty()) {
			listP.clear();
		}
		
		// sendData is the group list handed to the drawer adapter: Home first, then one group per
		// allowed module in listP order.
		sendData = new ArrayList<ITSMProductSideMenu>();
		itsm1 = new ITSMProductSideMenu("Home");
		
		// This first pass only decides whether Dashboard joins the Home group. It needs a listed
		// row whose module is Dashboard and whose permission is "0".
		for (int i = 0; listP.size() > i; i++) {

			int positionTemp0 = listP.get(i);
			
			String showHide = HanldlerSSDModuleSecurity.moduleHashMap.get(positionTemp0).get("permission");
			String etitle_Temp0 = HanldlerSSDModuleSecurity.moduleHashMap.get(positionTemp0).get("module");
			
			String Info1 = "0";

			if (showHide.equalsIgnoreCase(Info1)) {
				
				 if (etitle_Temp0.equalsIgnoreCase("Dashboard")) {
					hideDashboard = "Show";
				 }
			}
		}
		
		// Home group children: Home, Dashboard and Logout when Dashboard is allowed, otherwise
		// Home and Logout.
		if (hideDashboard.equals("Show")) {		
			itsm1.product_list.add("Home");
			itsm1.product_list.add("Dashboard");
			itsm1.product_list.add("Logout");	
		} else {
			itsm1.product_list.add("Home");
			itsm1.product_list.add("Logout");	
		}
		sendData.add(itsm1);
		
		// This second pass adds a group when product_permission is "1" and permission is "0". The
		// Dashboard module adds no group of its own and appears only through the Home group.
		for (int i = 0; listP.size() > i; i++) {
			Log.i("itsm", ""+listP.get(i));

			int positionTemp1 = listP.get(i);
			
			String productShowHide = HanldlerSSDModuleSecurity.moduleHashMap.get(positionTemp1).get("product_permission");
			String showHide = HanldlerSSDModuleSecurity.moduleHashMap.get(positionTemp1).get("permission");
			String etitle_Temp1 = HanldlerSSDModuleSecurity.moduleHashMap.get(positionTemp1).get("module");
			
			String Info1 = "1";
			String Info3_Temp1 = "0";

			if (productShowHide.equalsIgnoreCase(Info1)) {	
				
				if (showHide.equalsIgnoreCase(Info3_Temp1)) {					
					
					HashMap<String, String> map11 = new HashMap<String, String>();
					map11.put("itsm", etitle_Temp1);
					arrayModulesHashMap.add(map11);
				
					if (etitle_Temp1.equalsIgnoreCase("Incident")) {
						itsm2 = new ITSMProductSideMenu("Incident");
						
						itsm2.product_list.add("Create Incident");
						itsm2.product_list.add("Incident List");
										
						sendData.add(itsm2);	
					} else if (etitle_Temp1.equalsIgnoreCase("Request Fulfillment")) {
						itsm3 = new ITSMProductSideMenu("Request Fulfillment");
						
						itsm3.product_list.add("Create Request Fulfillment");
						itsm3.product_list.add("Request Fulfillment List");
						
						sendData.add(itsm3);
					} else if (etitle_Temp1.equalsIgnoreCase("Problem")) {
						itsm4 = new ITSMProductSideMenu("Problem");
						
						itsm4.product_list.add("Create Problem");
						itsm4.product_list.add("Problem List");
						
						sendData.add(itsm4);
					} else if (etitle_Temp1.equalsIgnoreCase("Change")) {
						itsm5 = new ITSMProductSideMenu("Change");
						
						itsm5.product_list.add("Create Change");
						itsm5.product_list.add("Change List");
						
						sendData.add(itsm5);
					} else if (etitle_Temp1.equalsIgnoreCase("Release")) {
						itsm6 = new ITSMProductSideMenu("Release");
						
						itsm6.product_list.add("Create Release");
						itsm6.product_list.add("Release List");
						
						sendData.add(itsm6);
					} else if (etitle_Temp1.equalsIgnoreCase("Knowledge")) {
						// The Knowledge module is listed under a group titled Common Modules.
						itsm7 = new ITSMProductSideMenu("Common Modules");
						
						itsm7.product_list.add("Knowledge");
						
						sendData.add(itsm7);	
					} else if (etitle_Temp1.equalsIgnoreCase("Dashboard")) {
							
					}
				}		
			}	
		} 

	

		// Needs sendData to be complete, because both the adapter and the click handler read it.
		sideMenuClass();
		
		Intent intent = getIntent();
		ServiceCatalog = intent.getStringExtra("ServiceCatalog");
		Log.v("ServiceCatalog", ""+ServiceCatalog);

		// Catalog mode: the names come as intent extras, and each spinner gets a single row whose
		// id is "0". Only the service item id, taken from the ServiceNo extra, carries a real
		// value; the other ids become empty strings so that onClick's "0" checks pass without any
		// selection.
		if(ServiceCatalog.equals("SERVICE_CATALOG")) {
			Type = intent.getStringExtra("Type");
			Service = intent.getStringExtra("Service");
			Category = intent.getStringExtra("Category");
			ServiceItem = intent.getStringExtra("ServiceItem");
			ServicingTeam = intent.getStringExtra("ServicingTeam");
			strServiceItem = intent.getStringExtra("ServiceNo");
			strServicingTeam = strCategory = strServiceType = "";
			
			// createIncidentCommon is static, so this row goes in front of anything an earlier
			// screen left in it.
			IncidentsGetCommon incidentsCommon=new IncidentsGetCommon("0","Select Common Incidents");
			createIncidentCommon.add(0,incidentsCommon);
			
			IncidentsGetServicingTeam incidentsServicingTeam = new IncidentsGetServicingTeam("0",ServicingTeam);
			Incident_GetServicingTeam.add(0,incidentsServicingTeam);

			IncidentsGetServiceType incidentsServiceType = new IncidentsGetServiceType("0",Type);
			Incident_GetServiceType.add(0,incidentsServiceType);

			IncidentsGetServices incidentsServices = new IncidentsGetServices("0",Service,"","");
			inc_GetServices.add(0,incidentsServices);

			IncidentsGetCategory incidentsCategory = new IncidentsGetCategory("0",Category);
			Incident_GetCategory.add(0,incidentsCategory);

			MyAdapterGetIncidentCommon myAdapterServicesCommon = new MyAdapterGetIncidentCommon(createIncidentCommon);
			myAdapterServicesCommon.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spinner_Common.setAdapter(myAdapterServicesCommon);
			
			MyAdapterGetServicingTeam myAdapterGetServicingServices = new MyAdapterGetServicingTeam(Incident_GetServicingTeam);
			myAdapterGetServicingServices.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spinner_ServicingTeam.setAdapter(myAdapterGetServicingServices);

			MyAdapterGetServiceType myAdapterGetServiceType = new MyAdapterGetServiceType(Incident_GetServiceType);
			myAdapterGetServiceType.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spinner_ServicesType.setAdapter(myAdapterGetServiceType);

			MyAdapterGetServiceItems myAdapterGetServicingItems = new MyAdapterGetServiceItems(inc_GetServices);
			myAdapterGetServicingItems.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spinner_ServicesItems.setAdapter(myAdapterGetServicingItems);

			MyAdapterGetCategory myAdapterGetCategory = new MyAdapterGetCategory(Incident_GetCategory);
			myAdapterGetCategory.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spinner_Category.setAdapter(myAdapterGetCategory);
			
			// The prefilled choices are locked, and this branch attaches no listeners, so nothing
			// is refetched.
			spinner_Common.setEnabled(false);
			spinner_ServicingTeam.setFocusable(false);
			spinner_Category.setEnabled(false);
			spinner_Category.setFocusable(false);
			spinner_ServicesType.setEnabled(false);
			spinner_ServicesType.setFocusable(false);
			spinner_ServicesItems.setEnabled(false);
			spinner_ServicesItems.setFocusable(false);

		} else if(ServiceCatalog.equals("SERVICE_REQUEST")) {
			// Request mode: the common list and the servicing teams load first, one after the
			// other on AsyncTask's default serial executor. All four ids start at "0", so nothing
			// can be submitted until each level is chosen.
			new GetCommonIncidentsHttpTask().execute();
			strServicingTeam = strCategory = strServiceType = strServiceItem = "0";
			new GetServicingTeamHttpTask().execute();

			// Picking a common request with a real id starts the template fetch. TempFlags is set
			// before the fetch so that the spinners the template fills do not start their own
			// lookups.
			spinner_Common.setOnItemSelectedListener(new OnItemSelectedListener() {
				public void onItemSelected(AdapterView<?> parent, View selected, int position, long itemid) 
				{
					try {

						IncidentsGetCommon incidentsCommon = createIncidentCommon.get(position);
						// Acts only when the text of the selected row equals the description
						// stored at that position in the current list.
						if(((TextView) selected.findViewById(R.id.txtBusiness)).getText().toString().trim().equals(incidentsCommon.getIncident_Common_Description().trim())) {
							strCommonRequest = incidentsCommon.getIncident_Common_Id().toString().trim();

							if(!strCommonRequest.equalsIgnoreCase("0")) {

								incidentTemplateInfo.clear();
								TempFlags = "TemplatesInfo";
								new GetTemplateInfoHttpTask().execute();
							}
						}
					} 
					catch(Exception e) {
						e.printStackTrace();
						Log.i("Error",""+e);
					}
				}
				public void onNothingSelected(AdapterView<?> parent) 
				{
				}
			});

			// Top of the cascade. A real team id refetches the categories, while "0" or "NULL"
			// resets the category spinner to a single "Select Category" row.
			spinner_ServicingTeam.setOnItemSelectedListener(new OnItemSelectedListener() {
				public void onItemSelected(AdapterView<?> parent, View selected, int position, long itemid) 
				{
					try {

						IncidentsGetServicingTeam incidentsServicingTeam = Incident_GetServicingTeam.get(position);
						if(((TextView) selected.findViewById(R.id.txtBusiness)).getText().toString().trim().equals(incidentsServicingTeam.getIncident_Servicing_Description().trim())) {
							strServicingTeam = incidentsServicingTeam.getIncident_Servicing_id().toString().trim();

							if(strServicingTeam.equalsIgnoreCase("NULL")) {
								strServicingTeam = "0";
							}
							
							if(!strServicingTeam.equalsIgnoreCase("0")) {

								
								// Outside template mode, a real team always refetches categories.
								// In template mode, only a row other than the first ends it,
								// because the first row is the template's own team, which is
								// selected by default when the template adapter is installed.
								if(!TempFlags.equalsIgnoreCase("TemplatesInfo")) { 								
									Incident_GetCategory.clear();
									new GetCategoryHttpTask().execute();									
								}
								else {	
									// Leaving template mode clears the prefilled text and reloads
									// the common list, whose new adapter starts at its placeholder
									// row.
									if(position != 0) {	
										TempFlags = "NoTemplatesInfo";
										edt_IncidentSummary.setText("");
										edt_IncidentDescription.setText("");
										
										new GetCommonIncidentsHttpTask().execute();
										
										Incident_GetCategory.clear();
										new GetCategoryHttpTask().execute();
									}
								}
							}
							else {
								
								Incident_GetCategory.clear();
								IncidentsGetCategory incidentsCategory = new IncidentsGetCategory("0","Select Category");
								Incident_GetCategory.add(0,incidentsCategory);
								
								MyAdapterGetCategory myAdapterGetCategory = new MyAdapterGetCategory(Incident_GetCategory);
								myAdapterGetCategory.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
								spinner_Category.setAdapter(myAdapterGetCategory);
							}
						}
					} 
					catch(Exception e) {
						e.printStackTrace();
						Log.i("Error",""+e);
					}
				}
				public void onNothingSelected(AdapterView<?> parent) 
				{
				}
			});

			// A real category refetches service types unless a template is active. Category "0"
			// resets the service type spinner to its placeholder.
			spinner_Category.setOnItemSelectedListener(new OnItemSelectedListener() {
				public void onItemSelected(AdapterView<?> parent, View selected, int position, long itemid) 
				{
					try {

						IncidentsGetCategory incidentsCategory = Incident_GetCategory.get(position);
						if(((TextView) selected.findViewById(R.id.txtBusiness)).getText().toString().trim().equals(incidentsCategory.getIncident_Category().trim())) {
							strCategory = incidentsCategory.getIncident_Category_Id().toString().trim();

							if(!strCategory.equalsIgnoreCase("0")) {				
								
								if(!TempFlags.equalsIgnoreCase("TemplatesInfo")) { 
								Incident_GetServiceType.clear();
								new GetServiceTypeHttpTask().execute();
								}
							}	
							else {
								
								Incident_GetServiceType.clear();
								IncidentsGetServiceType incidentsServiceType = new IncidentsGetServiceType("0","Select Service Type");
								Incident_GetServiceType.add(0,incidentsServiceType);
								
								MyAdapterGetServiceType myAdapterServiceType = new MyAdapterGetServiceType(Incident_GetServiceType);
								myAdapterServiceType.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
								spinner_ServicesType.setAdapter(myAdapterServiceType);
							}
						}
					} 
					catch(Exception e) {
						e.printStackTrace();
						Log.i("Error",""+e);
					}
				}
				public void onNothingSelected(AdapterView<?> parent) 
				{
				}
			});

			// A real service type refetches the service items unless a template is active. Type
			// "0" resets the item spinner to a placeholder with id "0".
			spinner_ServicesType.setOnItemSelectedListener(new OnItemSelectedListener() {
				public void onItemSelected(AdapterView<?> parent, View selected, int position, long itemid) 
				{
					try {		
						
						IncidentsGetServiceType incidentsServiceType = Incident_GetServiceType.get(position);
						if(((TextView) selected.findViewById(R.id.txtBusiness)).getText().toString().trim().equals(incidentsServiceType.getIncident_Service_Description().trim())) {
							strServiceType = incidentsServiceType.getIncident_Service_type().toString().trim();				

							if(!strServiceType.equalsIgnoreCase("0")) {
								
								if(!TempFlags.equalsIgnoreCase("TemplatesInfo")) { 
								inc_GetServices.clear();
								new GetServiceItemHttpTask().execute();
								}
							}	
							else {
								
								inc_GetServices.clear();
								IncidentsGetServices incidentsServices = new IncidentsGetServices("0","Select Service Item","","Nil");
								inc_GetServices.add(0,incidentsServices);
								
								MyAdapterGetServiceItems myAdapterGetServiceItems = new MyAdapterGetServiceItems(inc_GetServices);
								myAdapterGetServiceItems.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
								spinner_ServicesItems.setAdapter(myAdapterGetServiceItems);
							}
						}
					} 
					catch(Exception e) {
						e.printStackTrace();
						Log.i("Error",""+e);
					}
				}
				public void onNothingSelected(AdapterView<?> parent) 
				{
				}
			});

			// The last level only records the chosen item id; there is nothing below it to fetch.
			spinner_ServicesItems.setOnItemSelectedListener(new OnItemSelectedListener() {
				public void onItemSelected(AdapterView<?> parent, View selected, int position, long itemid) 
				{
					try {
						IncidentsGetServices incidentsGetServices = inc_GetServices.get(position);
						if(((TextView) selected.findViewById(R.id.txtBusiness)).getText().toString().trim().equals(incidentsGetServices.getIncident_services().trim())) {
							strServiceItem = incidentsGetServices.getIncident_id().toString().trim();

							if(((TextView) selected.findViewById(R.id.txtBusiness)).getText().toString().trim().equals(incidentsGetServices.getIncident_services().trim())) {
								strServiceItem = incidentsGetServices.getIncident_id().toString().trim();
							}
						}

					}
					catch(Exception e) {
						e.printStackTrace();
						Log.i("Error",""+e);
					}
				}
				public void onNothingSelected(AdapterView<?> parent) 
				{
				}
			});

		}
		
		// Clears the attachment state, which is static and would otherwise carry an image from an
		// earlier instance into this one.
		mBitmap = null;
		convertBase64String = null;
		captureImagePath = null;
		showImg.setImageResource(R.drawable.img_camera_gallery);
	}

	/**
	 * Keeps the two request codes, because the static copies start over at 0 if the process is
	 * killed while the camera or gallery app is open.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("REQUEST_CAMERA", REQUEST_CAMERA);
		outState.putInt("SELECT_FILE", SELECT_FILE);
	}

	/**
	 * Dismisses a loading dialog that is still showing, so it is not left attached to the window
	 * of a destroyed activity.
	 */
	@Override
	protected void onDestroy() {
		if (dialog_loading != null && dialog_loading.isShowing()) {
			dialog_loading.dismiss();
		}
		super.onDestroy();
	}


	/**
	 * Builds the drawer from the fixed employee list in SideMenuDetails instead of the permission
	 * rows. Its click handler has no branches for Dashboard or for the problem, change and release
	 * screens.
	 */
	private void sideMenuClass_Emp() {

		slide_me = new SimpleSideDrawer(this);
		slide_me.setLeftBehindContentView(R.layout.left_menu_expand);

		expListView = (ExpandableListView) findViewById(R.id.LvExp);

		final ArrayList<ITSMProductSideMenu> data = SideMenuDetails.getDataEmployee();

		CustomExpandableAdapter EmpAdapter =new CustomExpandableAdapter(this,data);


		expListView.setAdapter(EmpAdapter);
		expListView.expandGroup(firstPosition);
		expListView.setOnChildClickListener(new OnChildClickListener() {

			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

				// The label is looked up by group and child position in the same list the adapter
				// displays.
				String itemEmp = data.get(groupPosition).product_list.get(childPosition).toString();

				if(itemEmp == "Home") {
					Intent intent = new Intent(getApplicationContext(), SSDProducts.class);
					startActivity(intent);
					slide_me.close();
				} else if (itemEmp == "Logout"){
					AlertDialogForLogOut();
					slide_me.close();
				} else if (itemEmp == "Create Incident") {

					Intent intent = new Intent(getApplicationContext(), IncidentCreate.class);
					startActivity(intent);
					slide_me.close();
				} else if (itemEmp == "Incident List") {
					Intent intent = new Intent(getApplicationContext(), NewMyIncident.class);
					startActivity(intent);
					slide_me.close();

				} else if (itemEmp == "Create Request Fulfillment") {
					
					Intent intent = new Intent(getApplicationContext(), ServiceRequestCreate.class);
					intent.putExtra("ServiceCatalog", "SERVICE_REQUEST");
					startActivity(intent);
					slide_me.close();
				} else if (itemEmp == "Request Fulfillment List") {

					Intent intent = new Intent(getApplicationContext(), MyServiceRequests.class);
					startActivity(intent);
					slide_me.close();
				} else if (itemEmp == "Knowledge") {
					
					Intent intent = new Intent(getApplicationContext(), Knowledge.class);
					startActivity(intent);
					slide_me.close();
				}


				// Returning false tells the list view that the click was not consumed here.
				return false;
			}
		});

	    // The detector created here serves onTouchEvent; whichever menu builder ran last owns it.
	    gestureDetector = new GestureDetector(new SwipeGestureDetector());

	}

	/**
	 * Same as the employee builder, but fed SideMenuDetails.getDataSupport and able to open the
	 * Dashboard, problem, change and release screens.
	 */
	private void sideMenuClass_Support() {

		slide_me = new SimpleSideDrawer(this);
		slide_me.setLeftBehindContentView(R.layout.left_menu_expand);

		expListView = (ExpandableListView) findViewById(R.id.LvExp);

		final ArrayList<ITSMProductSideMenu> data = SideMenuDetails.getDataSupport();

		CustomExpandableAdapter SuppAdapter =new CustomExpandableAdapter(this, data);


		expListView.setAdapter(SuppAdapter);
		expListView.expandGroup(firstPosition);
		expListView.setOnChildClickListener(new OnChildClickListener() {

			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

				String itemEmp = data.get(groupPosition).product_list.get(childPosition).toString();

				if(itemEmp == "Home") {
					Intent intent = new Intent(getApplicationContext(), SSDProducts.class);
					startActivity(intent);
					slide_me.close();
				} else if (itemEmp == "Dashboard") {
					Intent intent = new Intent(getApplicationContext(), ITSM_Dashboards.class);
					startActivity(intent);
					slide_me.close();
				} else if (itemEmp == "Logout"){
					AlertDialogForLogOut();
					slide_me.close();
				} else if (itemEmp == "Create Incident") {
					
					Intent intent = new Intent(getApplicationContext(), IncidentCreate.class);
					startActivity(intent);
					slide_me.close();
				} else if (itemEmp == "Incident List") {
					
					Intent intent = new Intent(getApplicationContext(), NewMyIncident.class);
					startActivity(intent);
					slide_me.close();
				}  else if (itemEmp == "Create Request Fulfillment") {
					
					Intent intent = new Intent(getApplicationContext(), ServiceRequestCreate.class);
					intent.putExtra("ServiceCatalog", "SERVICE_REQUEST");
					startActivity(intent);
					slide_me.close();
				} else if (itemEmp == "Request Fulfillment List") {

					Intent intent = new Intent(getApplicationContext(), MyServiceRequests.class);
					startActivity(intent);
					slide_me.close();
				} else if (itemEmp == "Create Problem") {

					Intent intent = new Intent(getApplicationContext(), ProblemCreate.class);
					startActivity(intent);
					slide_me.close();
				} else if (itemEmp == "Problem List") {

					Intent intent = new Intent(getApplicationContext(), MyProblemList.class);
					startActivity(intent);
					slide_me.close();
				}  else if (itemEmp == "Create Change") {

					Intent intent = new Intent(getApplicationContext(), ChangeManagementCreate.class);
					startActivity(intent);
					slide_me.close();
				} else if (itemEmp == "Change List") {

					Intent intent = new Intent(getApplicationContext(), MyChangeList.class);
					startActivity(intent);
					slide_me.close();
				}  else if (itemEmp == "Create Release") {

					Intent intent = new Intent(getApplicationContext(), ReleaseCreate.class);
					startActivity(intent);
					slide_me.close();
				} else if (itemEmp == "Release List") {

					Intent intent = new Intent(getApplicationContext(), MyReleaseList.class);
					startActivity(intent);
					slide_me.close();
				}  else if (itemEmp == "Knowledge") {

					Intent intent = new Intent(getApplicationContext(), Knowledge.class);
					startActivity(intent);
					slide_me.close();
				}


				return false;
			}
		});

	    gestureDetector = new GestureDetector(new SwipeGestureDetector());

	}

	/**
	 * Builder that onCreate uses. The drawer shows sendData, so only the modules allowed by the
	 * permission rows appear. Each child opens its screen and closes the drawer, and Logout asks
	 * for confirmation first.
	 */
	private void sideMenuClass() {

		slide_me = new SimpleSideDrawer(this);
		slide_me.setLeftBehindContentView(R.layout.left_menu_expand);

		expListView = (ExpandableListView) findViewById(R.id.LvExp);
		
		CustomExpandableAdapter Adaptor =new CustomExpandableAdapter(this, sendData);

		expListView.setAdapter(Adaptor);
		// Expands the Home group so its items are visible as soon as the drawer opens.
		expListView.expandGroup(firstPosition);
		expListView.setOnChildClickListener(new OnChildClickListener() {

			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

				String itemEmp = sendData.get(groupPosition).product_list.get(childPosition).toString();

				if(itemEmp == "Home") {
					Intent intent = new Intent(getApplicationContext(), SSDProducts.class);
					startActivity(intent);
					slide_me.close();
				} else if (itemEmp == "Dashboard") {
					Intent intent = new Intent(getApplicationContext(), ITSM_Dashboards.class);
					startActivity(intent);
					slide_me.close();
				} else if (itemEmp == "Logout"){
					AlertDialogForLogOut();
					slide_me.close();
				} else if (itemEmp == "Create Incident") {

					Intent intent = new Intent(getApplicationContext(), IncidentCreate.class);
					startActivity(intent);
					slide_me.close();
				} else if (itemEmp == "Incident List") {
					Intent intent = new Intent(getApplicationContext(), NewMyIncident.class);
					startActivity(intent);
					slide_me.close();

				} else if (itemEmp == "Create Request Fulfillment") {

					// Reopening this screen passes SERVICE_REQUEST, the extra that onCreate
					// requires.
					Intent intent = new Intent(getApplicationContext(), ServiceRequestCreate.class);
					intent.putExtra("ServiceCatalog", "SERVICE_REQUEST");
					startActivity(intent);
					slide_me.close();
				} else if (itemEmp == "Request Fulfillment List") {

					Intent intent = new Intent(getApplicationContext(), MyServiceRequests.class);
					startActivity(intent);					
					slide_me.close();
				} else if (itemEmp == "Create Problem") {

					Intent intent = new Intent(getApplicationContext(), ProblemCreate.class);
					startActivity(intent);
					slide_me.close();
				} else if (itemEmp == "Problem List") {

					Intent intent = new Intent(getApplicationContext(), MyProblemList.class);
					startActivity(intent);
					slide_me.close();
				}  else if (itemEmp == "Create Change") {

					Intent intent = new Intent(getApplicationContext(), ChangeManagementCreate.class);
					startActivity(intent);
					slide_me.close();
				} else if (itemEmp == "Change List") {

					Intent intent = new Intent(getApplicationContext(), MyChangeList.class);
					startActivity(intent);
					slide_me.close();
				}  else if (itemEmp == "Create Release") {

					Intent intent = new Intent(getApplicationContext(), ReleaseCreate.class);
					startActivity(intent);
					slide_me.close();
				} else if (itemEmp == "Release List") {

					Intent intent = new Intent(getApplicationContext(), MyReleaseList.class);
					startActivity(intent);					
					slide_me.close();
				}  else if (itemEmp == "Knowledge") {

					Intent intent = new Intent(getApplicationContext(), Knowledge.class);
					startActivity(intent);
					slide_me.close();
				}

				return false;
			}
		});

	    gestureDetector = new GestureDetector(new SwipeGestureDetector());

	}

	/**
	 * Asks whether to open the knowledge article details. OK closes the dialog and starts that
	 * screen; Cancel only closes it.
	 */
	private void dialogKnowledgeArticleID() {

		dialog_att = new Dialog(ServiceRequestCreate.this);
		dialog_att.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog_att.setContentView(R.layout.custom_dialog_for_article_id);

		TextView txt = (TextView)dialog_att.findViewById(R.id.txtDialogIncidentId);
		txt.setText("Knowledge Article Details");

		Button btn_Ok = (Button) dialog_att.findViewById(R.id.btnDialogOk);
		Button btn_Cancel = (Button) dialog_att.findViewById(R.id.btnDialogCancel);

		btn_Ok.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				dialog_att.cancel();

				Intent intent = new Intent(getApplicationContext(), KnowledgeDisplayDetails.class);
				startActivity(intent);
			}
		});

		btn_Cancel.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				dialog_att.cancel();
			}
		});

		dialog_att.show();
	}

	/**
	 * Replaces the action bar with a custom layout that holds the title and the drawer button. The
	 * activity's theme must provide an action bar for getActionBar to return one.
	 */
	private void customActionBar() {

		getActionBar().setCustomView(R.layout.custom_toi);

		ActionBar actionBar = getActionBar();
		// Opaque white: alpha 255 and 255 in each colour channel.
		ColorDrawable colorDrawable = new ColorDrawable(Color.argb(255,255,255,255));

		actionBar.setBackgroundDrawable(colorDrawable);

		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayShowCustomEnabled(true);
		
		title = (TextView)findViewById(R.id.textViewTitle);
		title.setText("Create Request Fulfillment");
		
		btn_drawer = (Button) findViewById(R.id.btn_drawer);
		// Toggles the drawer and hides the soft keyboard for both text fields.
		btn_drawer.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				slide_me.toggleLeftDrawer();
				
				InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			    mgr.hideSoftInputFromWindow(edt_IncidentSummary.getWindowToken(), 0);
			    mgr.hideSoftInputFromWindow(edt_IncidentDescription.getWindowToken(), 0);
			}
		});
	}

	/**
	 * Reports the new request id in a dialog that back and outside taps cannot close. OK returns
	 * to the product home screen, and Cancel opens a fresh copy of this screen for another
	 * request. Both add CLEAR_TOP with NEW_TASK, which drops the activities above an existing
	 * instance of the target.
	 */
	public void dialogDisplayIncidentId() {

		dialog_att = new Dialog(ServiceRequestCreate.this);
		dialog_att.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog_att.setCancelable(false);
		dialog_att.setContentView(R.layout.custom_dialog_incidentid_attachment);

		TextView txt = (TextView)dialog_att.findViewById(R.id.txtDialogIncidentId);
		txt.setText("Request Fulfillment number \n" + strServiceRequestId + "\nis Created");

		Button btn_Ok = (Button) dialog_att.findViewById(R.id.btnDialogOk);
		Button btn_Cancel = (Button) dialog_att.findViewById(R.id.btnDialogCancel);

		btn_Ok.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(), SSDProducts.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				dialog_att.cancel();

			}
		});

		btn_Cancel.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(), ServiceRequestCreate.class);
				intent.putExtra("ServiceCatalog", "SERVICE_REQUEST");
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				
				dialog_att.cancel();
			}
		});

		dialog_att.show();
	}
	
	/**
	 * Blocking SOAP lookup, called only from GetCategoryHttpTask.doInBackground. It sends the
	 * employee code, the chosen servicing team and a fixed order_type of 9, parses the XML string
	 * in the response with SAX, and replaces Incident_GetCategory with the parsed rows headed by a
	 * "Select Category" row.
	 */
	private void get_Category() {


		try {
			SoapObject request = new SoapObject(NAMESPACE, OPERATION_NAME_CATEGORY);

			PropertyInfo empcode = new PropertyInfo();
			empcode.setName("empcode");
			empcode.setValue(Affected_Emp_Code);
			empcode.setType(String.class);
			request.addProperty(empcode);

			PropertyInfo servicing_team = new PropertyInfo();
			servicing_team.setName("servicing_team");
			servicing_team.setValue(strServicingTeam);
			servicing_team.setType(Integer.class);
			request.addProperty(servicing_team);
			
			PropertyInfo order_type = new PropertyInfo();
			order_type.setName("order_type");
			order_type.setValue(9);
			order_type.setType(Integer.class);
			request.addProperty(order_type);

			Log.v("SOAP Object-----------!", ""+request);
			SoapSerializationEnvelope envelop = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			// dotNet makes ksoap2 write the parameters in the namespace-qualified form that .NET
			// services read.
			envelop.dotNet = true;
			envelop.setOutputSoapObject(request);

			HttpTransportSE androidHttpTransport = new HttpTransportSE(SOAP_ADDRESS);
			try {
				androidHttpTransport.call(SOAP_ACTION_CATEGORY, envelop);
				envelop.getResponse();
				Log.v("RESPONSE GET CATEGORY:", ""+envelop.getResponse().toString());

				SAXParserFactory s = SAXParserFactory.newInstance();
				SAXParser sp = s.newSAXParser();
				XMLReader xr = sp.getXMLReader();
				HanldlerIncidentGetCategory handler = new HanldlerIncidentGetCategory();
				xr.setContentHandler(handler);
				ByteArrayInputStream is = new ByteArrayInputStream(envelop.getResponse().toString().getBytes());

				xr.parse(new InputSource(is));
				// If anything above fails, the catch logs it and the field keeps its earlier list.
				// The team listener clears that list before starting the task, so in that case the
				// spinner is given an empty list.
				Incident_GetCategory = handler.getIncidents_category();

				IncidentsGetCategory incidentsCategory = new IncidentsGetCategory("0","Select Category");
				Incident_GetCategory.add(0,incidentsCategory);

				for(int i = 0; i < Incident_GetCategory.size(); i++) {
					Log.d("this is my array", "arr: " + (i) + " " + Incident_GetCategory.get(i).getIncident_Category() + "\n");
				}
				Log.w("RESPONSE SUCCESS URGENCY:", "SUCCESS.............!");

			} catch (Exception e) {
				Log.v("Error:", ""+e.toString());
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Same pattern with no parameters: fills incidents_urgency and puts a "Select Process" row
	 * first. Called from GetDepartmentHttpTask, together with get_Location.
	 */
	private void get_Process() {

		

		try {
			SoapObject request = new SoapObject(NAMESPACE, OPERATION_NAME_URGENCY);

			SoapSerializationEnvelope envelop = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			envelop.dotNet = true;
			envelop.setOutputSoapObject(request);

			HttpTransportSE androidHttpTransport = new HttpTransportSE(SOAP_ADDRESS);
			try {
				androidHttpTransport.call(SOAP_ACTION_URGENCY, envelop);
				envelop.getResponse();
				Log.v("RESPONSE GET SERVICE URGENCY:", ""+envelop.getResponse().toString());

				SAXParserFactory s = SAXParserFactory.newInstance();
				SAXParser sp = s.newSAXParser();
				XMLReader xr = sp.getXMLReader();
				HanldlerIncidentGetUrgency handler = new HanldlerIncidentGetUrgency();
				xr.setContentHandler(handler);
				ByteArrayInputStream is = new ByteArrayInputStream(envelop.getResponse().toString().getBytes());

				xr.parse(new InputSource(is));
				incidents_urgency = handler.getIncidents_urgency();

				IncidentsGetUrgency incidentsUrgency = new IncidentsGetUrgency("0","Select Process");
				incidents_urgency.add(0,incidentsUrgency);

				for(int i = 0; i < incidents_urgency.size(); i++) {
					Log.d("this is my array", "arr: " + (i) + " " + incidents_urgency.get(i).getIncident_urgency() + "\n");
				}
				Log.w("RESPONSE SUCCESS URGENCY:", "SUCCESS.............!");

			} catch (Exception e) {
				Log.v("Error:", ""+e.toString());
			}

		} catch (Exception ex) {

		}
	}

	/**
	 * Parses the location response with the business impact handler, then stores the rows, headed
	 * by "Select Location", in Incidents_GetBusinessImpact, from which the location spinner is
	 * built.
	 */
	public void get_Location() {

		try {
			SoapObject request = new SoapObject(NAMESPACE, OPERATION_NAME_LOCATION);

			SoapSerializationEnvelope envelop = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			envelop.dotNet = true;
			envelop.setOutputSoapObject(request);

			HttpTransportSE androidHttpTransport = new HttpTransportSE(SOAP_ADDRESS);
			try {
				androidHttpTransport.call(SOAP_ACTION_LOCATION, envelop);
				envelop.getResponse();
				Log.v("RESPONSE GET Location:", ""+envelop.getResponse().toString());

				SAXParserFactory s = SAXParserFactory.newInstance();
				SAXParser sp = s.newSAXParser();
				XMLReader xr = sp.getXMLReader();
				HanldlerIncidentGetBusinessImpact handler = new HanldlerIncidentGetBusinessImpact();
				xr.setContentHandler(handler);
				ByteArrayInputStream is = new ByteArrayInputStream(envelop.getResponse().toString().getBytes());

				xr.parse(new InputSource(is));
				Incidents_GetBusinessImpact = handler.getIncidents_GetBusinessImpact();

				IncidentsGetBusinessImpact incidentsLocation = new IncidentsGetBusinessImpact("0","Select Location");
				Incidents_GetBusinessImpact.add(0,incidentsLocation);

				for(int i = 0; i < Incidents_GetBusinessImpact.size(); i++) {
					Log.d("this is my array", "arr: " + (i) + " " + Incidents_GetBusinessImpact.get(i).getIncident_business_impact() + "\n");
				}
				Log.w("RESPONSE GetBusinessImpact:", "SUCCESS.............!");

			} catch (Exception e) {
				Log.v("Error:", ""+e.toString());
			}
		} catch (Exception e) {
		}
	}
	
	/**
	 * Lets the user choose between camera and gallery. Each button first clears any earlier
	 * attachment and sets the request codes so that the one in use equals 1, then launches the
	 * other app; the result arrives in onActivityResult.
	 */
	public void DialogAlertAttach() {

		dialog = new Dialog(ServiceRequestCreate.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.alert_dialog_attach);

		Button button1 = (Button) dialog.findViewById(R.id.btnCamera);
		button1.setOnClickListener(new View.OnClickListener() {

			public void onClick(View view) {

				try {
					mBitmap = null;
					convertBase64String = null;
					captureImagePath = null;

					REQUEST_CAMERA = 1;
					SELECT_FILE = 0;

					Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
					// The camera writes to a fixed SMART.jpg in the app's pictures folder,
					// replacing the previous capture. FileProvider turns that file into a content
					// URI under the authority given here, which has to match the provider declared
					// for the app, and the write grant lets the camera app save into it.
					final File photo = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES),  "SMART.jpg");
					Uri uri = FileProvider.getUriForFile(getApplication(), "com.tellevia.android", photo);
					cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
					cameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
					startActivityForResult(cameraIntent, REQUEST_CAMERA);

				}
				catch (Exception ex) {
					// Any failure to build or launch the intent, such as the lack of a camera app,
					// is reported as missing camera support.
					Toast.makeText(getApplicationContext(), "Your device does not support Camera", Toast.LENGTH_LONG).show();
				}
				dialog.dismiss();
			}
		});

		Button button2 = (Button) dialog.findViewById(R.id.btnGallery);
		button2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				try {
					mBitmap = null;
					convertBase64String = null;
					captureImagePath = null;

					REQUEST_CAMERA = 0;
					SELECT_FILE = 1;

					Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					intent.setType("image/*");
					// The chooser wraps the pick intent, and the result still comes back under
					// SELECT_FILE, which is now 1.
					startActivityForResult(Intent.createChooser(intent, "Select File"),SELECT_FILE);
				}
				catch(Exception ex) {
				}
				dialog.cancel();
			}
		});

		dialog.show();
	}

	/**
	 * Limits in pixels and pixels per second. With a minimum distance of 0, any horizontal fling
	 * faster than 300 that drifts at most 100 vertically counts as a swipe.
	 */
	private static final int SWIPE_MIN_DISTANCE = 0;
	private static final int SWIPE_MAX_OFF_PATH = 100;
	private static final int SWIPE_THRESHOLD_VELOCITY = 300;

	

	/**
	 * Dispatches on whichever request code matches: camera results are decoded, rotated and
	 * encoded, and gallery results are decoded, shrunk and encoded. On success each path leaves
	 * captureImagePath, convertBase64String and the preview set and changes the label to Remove
	 * Image; on failure the path is cleared, so onClick sends no attachment.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data ) {

		// Both codes use the value 1 at different times, so this branch runs only when
		// REQUEST_CAMERA currently holds 1; a gallery launch has set it to 0.
		if (requestCode == REQUEST_CAMERA) {

			if(resultCode == Activity.RESULT_OK){

				// Looks for SMART.jpg among the files in the pictures folder. If it is not there,
				// imagePath stays the folder itself, and decoding it fails inside the try below.
				File imagePath = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES).toString());
				File[] files = imagePath.listFiles();
				for (File file : files){
					String file1 = "SMART.jpg";
					if (file.getName().equals(file1)){
						imagePath = file;
						break;
					}
				}        

				// A non-null path is what marks an attachment as present in onClick. The catch
				// below clears it again if the decode fails.
				captureImagePath = imagePath.toString();


				try {          

					BitmapFactory.Options options = new BitmapFactory.Options();  
					// A sample size of 4 decodes at a quarter of each side, a sixteenth of the
					// pixels: a 4000 by 3000 photo becomes 1000 by 750.
					options.inSampleSize=4;
					options.inJustDecodeBounds = false;

					Bitmap rotatedBitmap;
					mBitmap = BitmapFactory.decodeFile(imagePath.getAbsolutePath(), options);
					ExifInterface ei;

					try {
						ei = new ExifInterface(imagePath.getAbsolutePath());
					} catch (IOException e1) {
						throw new RuntimeException(e1);
					}
					// The orientation comes from the EXIF tag. Values other than the three
					// rotations leave the matrix as identity, and the bitmap is copied unchanged.
					int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION,ExifInterface.ORIENTATION_UNDEFINED);

					Matrix mat = new Matrix();
					switch(orientation) {

					case ExifInterface.ORIENTATION_ROTATE_90:
						mat.setRotate(90);
						break;
					case ExifInterface.ORIENTATION_ROTATE_180:
						mat.setRotate(180);
						break;
					case ExifInterface.ORIENTATION_ROTATE_270:
						mat.setRotate(270);
						break;
					}
					// The matrix applies to the whole decoded bitmap with filtering on; a 90 or
					// 270 degree turn swaps width and height.
					rotatedBitmap = Bitmap.createBitmap(mBitmap,0,0,mBitmap.getWidth(),mBitmap.getHeight(),mat,true);
					ByteArrayOutputStream stream = new ByteArrayOutputStream();
					// Compressed as JPEG at quality 50 and encoded with Base64.DEFAULT, which
					// breaks the output into lines.
					rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 50, stream);
					convertBase64String=android.util.Base64.encodeToString(stream.toByteArray(), android.util.Base64.DEFAULT);
					
					Log.v("Base64", convertBase64String+"");

					showImg.setImageBitmap(rotatedBitmap);    	

					txtFilename.setText("Remove Image");

				} catch (Exception e) {
					captureImagePath = null;
					e.printStackTrace();
				}                
			}else{
				Toast.makeText(this, "Picture was not taken", Toast.LENGTH_SHORT).show();
			}


		} else if (requestCode == SELECT_FILE) {

			// Gallery pick: resolve the file path, shrink large images, save a reduced copy, and
			// encode it.
			if(resultCode == Activity.RESULT_OK){	

				
				try {
					// The file path comes from the MediaStore DATA column of the picked URI.
					Uri selectedImage = data.getData();
					String[] filePathColumn = { MediaStore.Images.Media.DATA };

					Cursor cursor = managedQuery(selectedImage, filePathColumn, null, null, null);
					int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
					cursor.moveToFirst();
					captureImagePath = cursor.getString(column_index);
					Log.v("Image Path : ", ""+captureImagePath );
					mBitmap = BitmapFactory.decodeFile(captureImagePath);
					showImg.setImageBitmap(mBitmap);

					// Shrinks only when both sides are at least 1024. The loop starts at sample
					// size 2 and decodes again until one side drops below 1024: a 3000 by 2000
					// image at size 2 is about 1500 by 1000, so the loop stops there.
					if((mBitmap.getWidth() >= 1024) && (mBitmap.getHeight() >= 1024)) {

						BitmapFactory.Options options = new BitmapFactory.Options();    
						options.inSampleSize = 1;    

						while((mBitmap.getWidth() >= 1024) && (mBitmap.getHeight() >= 1024)){               
							options.inSampleSize++;            
							mBitmap = BitmapFactory.decodeFile(captureImagePath, options);              
						}

						Log.d("Resize: ", ""+options.inSampleSize);
					}
					
					// Quality starts at 104, so the first pass compresses at 99, and each pass
					// lowers it by 5 (99, 94, 89, ...) until the JPEG is under 409600 bytes, that
					// is 400 KiB. The loop runs at least once, because streamLength starts at the
					// limit.
					int quality = 104;
					int streamLength = 409600;		
					
					while(streamLength >= 409600) {
						
						ByteArrayOutputStream stream = new ByteArrayOutputStream();
						
						quality = quality - 5;
						Log.d("Quality: ", ""+quality);
						
						mBitmap.compress(CompressFormat.JPEG, quality, stream);
						byte[] bmpPicByteArray = stream.toByteArray();
						streamLength = bmpPicByteArray.length;
						Log.d("Size: ", ""+streamLength);
					}
					
					try {
						// Writes the reduced JPEG to a copy in the cache folder, so the gallery
						// copy on the device is left as it was.
						FileOutputStream out = new FileOutputStream(new File(getCacheDir(), new File(captureImagePath).getName()));					
						// The cache copy uses the quality that the loop settled on.
						mBitmap.compress(CompressFormat.JPEG, quality, out);
						out.flush();
						out.close();
					} catch (Exception e) {
						Log.e("Error on saving file", "");
					}	
										
					BitmapFactory.decodeFile(captureImagePath);
					ByteArrayOutputStream stream = new ByteArrayOutputStream();
					// The uploaded bytes are a fresh quality 90 compression of the shrunk bitmap,
					// not the cache copy.
					mBitmap.compress(CompressFormat.JPEG, 90, stream);
					byte[] byte_arr = stream.toByteArray();
					convertBase64String = Base64.encodeBytes(byte_arr);
					Log.v("Image Path : ", "" + convertBase64String );
					System.out.println("Image Path : " + captureImagePath);

					txtFilename.setText("Remove Image");

				} catch (Exception e) {
					captureImagePath = null;
					Toast.makeText(this, "Picture was not taken", Toast.LENGTH_SHORT).show();
				}   

			}
		}else{
			// Any other request code is reported as no picture taken.
			Toast.makeText(this, "Picture was not taken", Toast.LENGTH_SHORT).show();
		}
	} 
	/**
	 * Saves the bitmap into the media store, stores the string that insertImage returns in
	 * captureImagePath, and returns that string parsed as a URI.
	 */
	public Uri getImageUri(Context inContext, Bitmap inImage) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
		captureImagePath = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);  
		Log.d("path", ""+captureImagePath);
		return Uri.parse(captureImagePath);
	}

	/**
	 * Resolves a content URI to a file path by reading the DATA column of the first row, then
	 * closes the cursor.
	 */
	public String getRealPathFromURI(Uri uri) {
		Cursor cursor = getContentResolver().query(uri, null, null, null, null);
		cursor.moveToFirst();
		int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
		Log.d("filepath", ""+Integer.toString(idx));
		String path = cursor.getString(idx);
		cursor.close();
		return path;
	}

	/**
	 * Reads the whole file and returns its Base64 text, also storing that text in the static
	 * convertBase64String that the create request sends.
	 */
	public static String fileToBase64(final String filePath) throws IOException {

		byte[] buffer = fileToByteArray(filePath);
		convertBase64String = Base64.encodeBytes(buffer);
		Log.d("Base64", ""+convertBase64String);
		System.out.print(convertBase64String);
		return Base64.encodeBytes(buffer);	
	}

	/**
	 * Allocates a buffer as long as the file and fills it with a single read call.
	 */
	public static byte[] fileToByteArray(final String filePath) throws IOException {
		File file = new File(filePath);
		byte[] buffer = new byte[(int) file.length()];
		FileInputStream f = new FileInputStream(file);
		f.read(buffer);
		f.close();
		return buffer;
	}

	/**
	 * Fetches the service types for strCategory. doInBackground replaces Incident_GetServiceType
	 * with the parsed rows headed by "Select Service Type", and onPostExecute closes the loader
	 * and installs a new adapter, because the adapters ignore observers and would not notice the
	 * list change.
	 */
	public class GetServiceTypeHttpTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			

			try {
				SoapObject request = new SoapObject(NAMESPACE, OPERATION_NAME_SERVICES_TYPE);

				PropertyInfo empcode = new PropertyInfo();
				empcode.setName("empcode");
				empcode.setValue(Affected_Emp_Code);
				empcode.setType(Integer.class);
				request.addProperty(empcode);

				PropertyInfo category = new PropertyInfo();
				category.setName("category");
				category.setValue(strCategory);
				category.setType(Integer.class);
				request.addProperty(category);
				
				PropertyInfo order_type = new PropertyInfo();
				order_type.setName("order_type");
				order_type.setValue(9);
				order_type.setType(Integer.class);
				request.addProperty(order_type);

				Log.v("SOAP Object-----------!", ""+request);
				SoapSerializationEnvelope envelop = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelop.dotNet = true;
				envelop.setOutputSoapObject(request);

				HttpTransportSE androidHttpTransport = new HttpTransportSE(SOAP_ADDRESS);
				try {
					androidHttpTransport.call(SOAP_ACTION_SERVICES_TYPE, envelop);
					envelop.getResponse();
					Log.v("RESPONSE GET SERVICE TYPE:", ""+envelop.getResponse().toString());
					SAXParserFactory s = SAXParserFactory.newInstance();
					SAXParser sp = s.newSAXParser();
					XMLReader xr = sp.getXMLReader();
					HanldlerIncidentGetServiceType handler = new HanldlerIncidentGetServiceType();
					xr.setContentHandler(handler);
					ByteArrayInputStream is = new ByteArrayInputStream(envelop.getResponse().toString().getBytes());
					xr.parse(new InputSource(is));
					Incident_GetServiceType = handler.getIncidents_servicetype();

					IncidentsGetServiceType incidentsServiceType = new IncidentsGetServiceType("0","Select Service Type");
					Incident_GetServiceType.add(0,incidentsServiceType);

					for(int i = 0; i < Incident_GetServiceType.size(); i++) {
						Log.d("this is my array", "arr: " + (i) + " " + Incident_GetServiceType.get(i).getIncident_Service_Description() + "\n");
					}
					Log.w("RESPONSE SUCCESS SERVICES:", "SUCCESS.............!");

				} catch (Exception e) {
					Log.v("Error:", ""+e.toString());
				}

			} catch (Exception ex) {

			}
			return null;

		}//doInBackground()

		/**
		 * Each task that shows a loader stores a new dialog in dialog_loading, and its
		 * onPostExecute cancels whatever that field holds at the end. setCancelable(false) keeps
		 * back and outside taps from closing it.
		 */
		@Override
		protected void onPreExecute() {
			dialog_loading = new Dialog(ServiceRequestCreate.this);
			dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog_loading.setContentView(R.layout.processing_alert_box);
			dialog_loading.show();
			dialog_loading.setCancelable(false);

			super.onPreExecute();
		}


		@Override
		protected void onPostExecute(Void result) {
			dialog_loading.cancel();

			 try {
				 MyAdapterGetServiceType myAdapterServiceType = new MyAdapterGetServiceType(Incident_GetServiceType);
				 myAdapterServiceType.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				 spinner_ServicesType.setAdapter(myAdapterServiceType);
			 }
			 catch(Exception e) {
				 // A failure while building the adapter is shown to the user together with the
				 // exception text.
				 Toast.makeText(getApplicationContext(), "No data found."+e.toString(), Toast.LENGTH_SHORT).show();
			 }

			Log.v("on post execute","post execute+++");

			super.onPostExecute(result);
		}
	}

	/**
	 * Same pattern for the service items of strServiceType, with a "Select Service Item" row whose
	 * id is "0" at the top.
	 */
	public class GetServiceItemHttpTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			dialog_loading = new Dialog(ServiceRequestCreate.this);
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

				PropertyInfo empcode = new PropertyInfo();
				empcode.setName("empcode");
				empcode.setValue(Affected_Emp_Code);
				empcode.setType(Integer.class);
				request.addProperty(empcode);

				PropertyInfo type = new PropertyInfo();
				type.setName("type");
				type.setValue(strServiceType);
				type.setType(Integer.class);
				request.addProperty(type);
				
				PropertyInfo order_type = new PropertyInfo();
				order_type.setName("order_type");
				order_type.setValue(9);
				order_type.setType(Integer.class);
				request.addProperty(order_type);

				Log.v("SOAP-----------!", ""+request);
				SoapSerializationEnvelope envelop = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelop.dotNet = true;
				envelop.setOutputSoapObject(request);


				HttpTransportSE androidHttpTransport = new HttpTransportSE(SOAP_ADDRESS);
				try {
					androidHttpTransport.call(SOAP_ACTION_SERVICES_ITEM, envelop);
					envelop.getResponse();
					Log.v("RESPONSE GET SERVICE ITEMS:", ""+envelop.getResponse().toString());

					SAXParserFactory s = SAXParserFactory.newInstance();
					SAXParser sp = s.newSAXParser();
					XMLReader xr = sp.getXMLReader();
					HanldlerGetServices handler = new HanldlerGetServices();
					xr.setContentHandler(handler);
					ByteArrayInputStream is = new ByteArrayInputStream(envelop.getResponse().toString().getBytes());

					xr.parse(new InputSource(is));
					inc_GetServices = handler.getInc_GetServices();

					IncidentsGetServices incidentsServices = new IncidentsGetServices("0","Select Service Item","","Nil");
					inc_GetServices.add(0,incidentsServices);

					for(int i = 0; i < inc_GetServices.size(); i++) {
						Log.d("this is my array", "arr: " + (i) + " " + inc_GetServices.get(i).getIncident_services() + "\n");
					}
					Log.w("RESPONSE SUCCESS SERVICES:", "SUCCESS.............!");

				} catch (Exception e) {
					Log.v("Error:", ""+e.toString());
				}

			} catch (Exception ex) {

			}
			return null;

		}//doInBackground()



		@Override
		protected void onPostExecute(Void result) {
			dialog_loading.cancel();

			try {
				MyAdapterGetServiceItems myAdapterGetServiceItems = new MyAdapterGetServiceItems(inc_GetServices);
				myAdapterGetServiceItems.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				spinner_ServicesItems.setAdapter(myAdapterGetServiceItems);
			}
			catch(Exception e) {
				Toast.makeText(getApplicationContext(), "No data found."+e.toString(), Toast.LENGTH_SHORT).show();
			}

			Log.v("on post execute","post execute+++");

			super.onPostExecute(result);
		}
	}
	
	/**
	 * Loads the servicing teams for the employee. The list gets a "Select Servicing Team" row with
	 * id "0" at the top, which the template merge later looks for and removes.
	 */
	public class GetServicingTeamHttpTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			dialog_loading = new Dialog(ServiceRequestCreate.this);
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

				PropertyInfo empcode = new PropertyInfo();
				empcode.setName("empcode");
				empcode.setValue(Affected_Emp_Code);
				empcode.setType(Integer.class);
				request.addProperty(empcode);
				
				PropertyInfo order_type = new PropertyInfo();
				order_type.setName("order_type");
				order_type.setValue(9);
				order_type.setType(Integer.class);
				request.addProperty(order_type);

				Log.v("SOAP Object-----------!", ""+request);
				SoapSerializationEnvelope envelop = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelop.dotNet = true;
				envelop.setOutputSoapObject(request);

				HttpTransportSE androidHttpTransport = new HttpTransportSE(SOAP_ADDRESS);
				try {
					androidHttpTransport.call(SOAP_ACTION_SERVICING_TEAM, envelop);
					envelop.getResponse();
					Log.v("RESPONSE GET SERVICING TEAMS:", ""+envelop.getResponse().toString());

					SAXParserFactory s = SAXParserFactory.newInstance();
					SAXParser sp = s.newSAXParser();
					XMLReader xr = sp.getXMLReader();
					HanldlerIncidentGetServicingTeam handler = new HanldlerIncidentGetServicingTeam();
					xr.setContentHandler(handler);
					ByteArrayInputStream is = new ByteArrayInputStream(envelop.getResponse().toString().getBytes());
					xr.parse(new InputSource(is));
					Incident_GetServicingTeam = handler.getIncidents_servicingteam();

					IncidentsGetServicingTeam incidentsServicingTeam = new IncidentsGetServicingTeam("0","Select Servicing Team");
					Incident_GetServicingTeam.add(0,incidentsServicingTeam);

					for(int i = 0; i < Incident_GetServicingTeam.size(); i++) {
						Log.d("this is my array", "arr: " + (i) + " " + Incident_GetServicingTeam.get(i).getIncident_Servicing_Description() + "\n");
					}
					Log.w("RESPONSE SUCCESS SERVICES:", "SUCCESS.............!");

				} catch (Exception e) {
					Log.v("Error:", ""+e.toString());
				}

			} catch (Exception ex) {

			}
			return null;

		}//doInBackground()



		@Override
		protected void onPostExecute(Void result) {
			dialog_loading.cancel();

			try {
				MyAdapterGetServicingTeam myAdapterGetServicingTeam = new MyAdapterGetServicingTeam(Incident_GetServicingTeam);
				myAdapterGetServicingTeam.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				spinner_ServicingTeam.setAdapter(myAdapterGetServicingTeam);
			}
			catch(Exception e) {
				Toast.makeText(getApplicationContext(), "No data found."+e.toString(), Toast.LENGTH_SHORT).show();
			}

			Log.v("on post execute","post execute+++");

			super.onPostExecute(result);
		}
	}
	
	/**
	 * Runs get_Category off the main thread and then shows Incident_GetCategory in the category
	 * spinner.
	 */
	public class GetCategoryHttpTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			dialog_loading = new Dialog(ServiceRequestCreate.this);
			dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog_loading.setContentView(R.layout.processing_alert_box);
			dialog_loading.show();
			dialog_loading.setCancelable(false);

		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				get_Category();
			} catch (Exception ex) {

			}
			return null;

		}//doInBackground()

		@Override
		protected void onPostExecute(Void result) {
			dialog_loading.cancel();
			try {
				MyAdapterGetCategory myAdapterGetCategory = new MyAdapterGetCategory(Incident_GetCategory);
				myAdapterGetCategory.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				spinner_Category.setAdapter(myAdapterGetCategory);
			}
			catch(Exception e) {
				Toast.makeText(getApplicationContext(), ""+e.toString(), Toast.LENGTH_SHORT).show();
			}

			Log.v("on post execute","post execute+++");

		}
	}
	
	/**
	 * Loads the process and location lists one after the other and installs both adapters
	 * together, without a loading dialog.
	 */
	public class GetDepartmentHttpTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			

		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				get_Process();
				get_Location();
			} catch (Exception ex) {

			}
			return null;

		}//doInBackground()

		@Override
		protected void onPostExecute(Void result) {
			
			try {
				MyAdapterGetBusinessImpact businessImpactSpinner = new MyAdapterGetBusinessImpact(Incidents_GetBusinessImpact);
				businessImpactSpinner.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				spinner_Location.setAdapter(businessImpactSpinner);
			
				MyAdapterUrgency urgencySpinner = new MyAdapterUrgency(incidents_urgency);
				urgencySpinner.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				spinner_Urgency.setAdapter(urgencySpinner);			
		
			}
			catch(Exception e) {
				Toast.makeText(getApplicationContext(), "No data found."+e.toString(), Toast.LENGTH_SHORT).show();
			}

			Log.v("on post execute","post execute+++");

		}
	}
	
	/**
	 * Minimal SpinnerAdapter over the common list. Observer registration does nothing, so each
	 * list change must be followed by a new adapter. getCount uses the list given to the
	 * constructor while getView reads the static createIncidentCommon field, so both must refer to
	 * the same list when the adapter is built.
	 */
	private class MyAdapterGetIncidentCommon implements SpinnerAdapter {

		List<IncidentsGetCommon> data ;

		public MyAdapterGetIncidentCommon(List<IncidentsGetCommon> data) {
			this.data = data ;

		}

		public int getCount() {
			return data.size() ;
		}

		public Object getItem(int position) {
			return data.get(position) ;
		}

		/**
		 * Item ids are plain positions, so the same id can belong to a different item after the
		 * list changes.
		 */
		public long getItemId(int position) {
			return position ;
		}

		public View getView(final int position, View convertView, ViewGroup parent)
		{

			// A new row is inflated for every call and convertView is not reused. The text field is
			// left pointing at the most recently built row.
			LayoutInflater inflater = (LayoutInflater) getSystemService( Context.LAYOUT_INFLATER_SERVICE ) ;
			View rowView = inflater.inflate(R.layout.spinner_radio, null) ;
			txtViewtCommon = (TextView) rowView.findViewById(R.id.txtBusiness) ;
			IncidentsGetCommon incidentsCommon = createIncidentCommon.get(position);
			txtViewtCommon.setText(incidentsCommon.getIncident_Common_Description());

			return rowView ;
		}

		/**
		 * The dropdown reuses the same row layout as the closed spinner.
		 */
		public View getDropDownView(int position, View convertView, ViewGroup parent) {
			return getView(position,convertView,parent) ;
		}

		public int getItemViewType(int arg0) {
			return android.R.layout.simple_spinner_dropdown_item ;
		}

		public int getViewTypeCount() {
			return 1 ;
		}

		public boolean hasStableIds() {
			return false ;
		}

		public boolean isEmpty() {
			return false ;
		}

		public void registerDataSetObserver(DataSetObserver observer) {

		}

		public void setDropDownViewResource(int resource) {

		}

		public void unregisterDataSetObserver(DataSetObserver observer) {

		}
	}

	/**
	 * Same design as the common adapter; getView reads Incident_GetCategory and uses the category
	 * text.
	 */
	private class MyAdapterGetCategory implements SpinnerAdapter {

		List<IncidentsGetCategory> data ;

		public MyAdapterGetCategory(List<IncidentsGetCategory> data) {
			this.data = data ;

		}

		public int getCount() {
			return data.size() ;
		}

		public Object getItem(int position) {
			return data.get(position) ;
		}

		public long getItemId(int position) {
			return position ;
		}

		public View getView(final int position, View convertView, ViewGroup parent)
		{

			LayoutInflater inflater = (LayoutInflater) getSystemService( Context.LAYOUT_INFLATER_SERVICE ) ;
			View rowView = inflater.inflate(R.layout.spinner_radio, null) ;
			txtViewtCategory = (TextView) rowView.findViewById(R.id.txtBusiness) ;
			IncidentsGetCategory incidentsCategory = Incident_GetCategory.get(position);
			txtViewtCategory.setText(incidentsCategory.getIncident_Category());

			return rowView ;
		}

		public View getDropDownView(int position, View convertView, ViewGroup parent) {
			return getView(position,convertView,parent) ;
		}

		public int getItemViewType(int arg0) {
			return android.R.layout.simple_spinner_dropdown_item ;
		}

		public int getViewTypeCount() {
			return 1 ;
		}

		public boolean hasStableIds() {
			return false ;
		}

		public boolean isEmpty() {
			return false ;
		}

		public void registerDataSetObserver(DataSetObserver observer) {

		}

		public void setDropDownViewResource(int resource) {

		}

		public void unregisterDataSetObserver(DataSetObserver observer) {

		}
	}

	/**
	 * Same design; getView reads Incident_GetServicingTeam and shows each team's description.
	 */
	private class MyAdapterGetServicingTeam implements SpinnerAdapter {

		List<IncidentsGetServicingTeam> data ;

		public MyAdapterGetServicingTeam(List<IncidentsGetServicingTeam> data) {
			this.data = data ;

		}

		public int getCount() {
			return data.size() ;
		}

		public Object getItem(int position) {
			return data.get(position) ;
		}

		public long getItemId(int position) {
			return position ;
		}

		public View getView(final int position, View convertView, ViewGroup parent)
		{

			LayoutInflater inflater = (LayoutInflater) getSystemService( Context.LAYOUT_INFLATER_SERVICE ) ;
			View rowView = inflater.inflate(R.layout.spinner_radio, null) ;
			txtViewServicingTeam = (TextView) rowView.findViewById(R.id.txtBusiness) ;
			IncidentsGetServicingTeam incidentsServicingTeam = Incident_GetServicingTeam.get(position);
			txtViewServicingTeam.setText(incidentsServicingTeam.getIncident_Servicing_Description());

			return rowView ;
		}

		public View getDropDownView(int position, View convertView, ViewGroup parent) {
			return getView(position,convertView,parent) ;
		}

		public int getItemViewType(int arg0) {
			return android.R.layout.simple_spinner_dropdown_item ;
		}

		public int getViewTypeCount() {
			return 1 ;
		}

		public boolean hasStableIds() {
			return false ;
		}

		public boolean isEmpty() {
			return false ;
		}

		public void registerDataSetObserver(DataSetObserver observer) {

		}

		public void setDropDownViewResource(int resource) {

		}

		public void unregisterDataSetObserver(DataSetObserver observer) {

		}
	}

	/**
	 * Same design; getView reads Incident_GetServiceType and shows each type's description.
	 */
	private class MyAdapterGetServiceType implements SpinnerAdapter {

		List<IncidentsGetServiceType> data ;

		public MyAdapterGetServiceType(List<IncidentsGetServiceType> data) {
			this.data = data ;

		}

		public int getCount() {
			return data.size() ;
		}

		public Object getItem(int position) {
			return data.get(position) ;
		}

		public long getItemId(int position) {
			return position ;
		}

		public View getView(final int position, View convertView, ViewGroup parent)
		{

			LayoutInflater inflater = (LayoutInflater) getSystemService( Context.LAYOUT_INFLATER_SERVICE ) ;
			View rowView = inflater.inflate(R.layout.spinner_radio, null) ;
			txtViewServiceType = (TextView) rowView.findViewById(R.id.txtBusiness) ;
			IncidentsGetServiceType incidentsServiceType = Incident_GetServiceType.get(position);
			txtViewServiceType.setText(incidentsServiceType.getIncident_Service_Description());

			return rowView ;
		}

		public View getDropDownView(int position, View convertView, ViewGroup parent) {
			return getView(position,convertView,parent) ;
		}

		public int getItemViewType(int arg0) {
			return android.R.layout.simple_spinner_dropdown_item ;
		}

		public int getViewTypeCount() {
			return 1 ;
		}

		public boolean hasStableIds() {
			return false ;
		}

		public boolean isEmpty() {
			return false ;
		}

		public void registerDataSetObserver(DataSetObserver observer) {

		}

		public void setDropDownViewResource(int resource) {

		}

		public void unregisterDataSetObserver(DataSetObserver observer) {

		}
	}

	/**
	 * Same design; getView reads inc_GetServices and shows each service item's name.
	 */
	private class MyAdapterGetServiceItems implements SpinnerAdapter {

		List<IncidentsGetServices> data ;

		public MyAdapterGetServiceItems(List<IncidentsGetServices> data) {
			this.data = data ;

		}

		public int getCount() {
			return data.size() ;
		}

		public Object getItem(int position) {
			return data.get(position) ;
		}

		public long getItemId(int position) {
			return position ;
		}

		public View getView(final int position, View convertView, ViewGroup parent)
		{

			LayoutInflater inflater = (LayoutInflater) getSystemService( Context.LAYOUT_INFLATER_SERVICE ) ;
			View rowView = inflater.inflate(R.layout.spinner_radio, null) ;
			txtViewServiceItem = (TextView) rowView.findViewById(R.id.txtBusiness) ;
			IncidentsGetServices incidentsGetServices = inc_GetServices.get(position);
			txtViewServiceItem.setText(incidentsGetServices.getIncident_services());

			return rowView ;
		}

		public View getDropDownView(int position, View convertView, ViewGroup parent) {
			return getView(position,convertView,parent) ;
		}

		public int getItemViewType(int arg0) {
			return android.R.layout.simple_spinner_dropdown_item ;
		}

		public int getViewTypeCount() {
			return 1 ;
		}

		public boolean hasStableIds() {
			return false ;
		}

		public boolean isEmpty() {
			return false ;
		}

		public void registerDataSetObserver(DataSetObserver observer) {

		}

		public void setDropDownViewResource(int resource) {

		}

		public void unregisterDataSetObserver(DataSetObserver observer) {

		}
	}

	/**
	 * Same design; getView reads Incidents_GetBusinessImpact, the list that get_Location fills,
	 * and backs the location spinner.
	 */
	private class MyAdapterGetBusinessImpact implements SpinnerAdapter {

		List<IncidentsGetBusinessImpact> data ;

		public MyAdapterGetBusinessImpact(List<IncidentsGetBusinessImpact> data) {
			this.data = data ;

		}

		public int getCount() {
			return data.size() ;
		}

		public Object getItem(int position) {
			return data.get(position) ;
		}

		public long getItemId(int position) {
			return position ;
		}

		public View getView(final int position, View convertView, ViewGroup parent)
		{

			LayoutInflater inflater = (LayoutInflater) getSystemService( Context.LAYOUT_INFLATER_SERVICE ) ;
			View rowView = inflater.inflate(R.layout.spinner_radio, null) ;
			txtViewtBusinessImpact = (TextView) rowView.findViewById(R.id.txtBusiness) ;
			IncidentsGetBusinessImpact incidentsBIS = Incidents_GetBusinessImpact.get(position);
			txtViewtBusinessImpact.setText(incidentsBIS.getIncident_business_impact());

			return rowView ;
		}

		public View getDropDownView(int position, View convertView, ViewGroup parent) {
			return getView(position,convertView,parent) ;
		}

		public int getItemViewType(int arg0) {
			return android.R.layout.simple_spinner_dropdown_item ;
		}

		public int getViewTypeCount() {
			return 1 ;
		}

		public boolean hasStableIds() {
			return false ;
		}

		public boolean isEmpty() {
			return false ;
		}

		public void registerDataSetObserver(DataSetObserver observer) {

		}

		public void setDropDownViewResource(int resource) {

		}

		public void unregisterDataSetObserver(DataSetObserver observer) {

		}
	}

	
	/**
	 * Same design; getView reads incidents_urgency, the process list, and backs spinner_Urgency.
	 */
	private class MyAdapterUrgency implements SpinnerAdapter {

		List<IncidentsGetUrgency> data ;

		public MyAdapterUrgency(List<IncidentsGetUrgency> data) {
			this.data = data ;

		}

		public int getCount() {
			return data.size() ;
		}

		public Object getItem(int position) {
			return data.get(position) ;
		}

		public long getItemId(int position) {
			return position ;
		}

		public View getView(final int position, View convertView, ViewGroup parent)
		{

			LayoutInflater inflater = (LayoutInflater) getSystemService( Context.LAYOUT_INFLATER_SERVICE ) ;
			View rowView = inflater.inflate(R.layout.spinner_radio, null) ;
			txtViewUrgency = (TextView) rowView.findViewById(R.id.txtBusiness) ;
			IncidentsGetUrgency incidentsUrgency = incidents_urgency.get(position);
			txtViewUrgency.setText(incidentsUrgency.getIncident_urgency());

			return rowView ;
		}

		public View getDropDownView(int position, View convertView, ViewGroup parent) {
			return getView(position,convertView,parent) ;
		}

		public int getItemViewType(int arg0) {
			return android.R.layout.simple_spinner_dropdown_item ;
		}

		public int getViewTypeCount() {
			return 1 ;
		}

		public boolean hasStableIds() {
			return false ;
		}

		public boolean isEmpty() {
			return false ;
		}

		public void registerDataSetObserver(DataSetObserver observer) {

		}

		public void setDropDownViewResource(int resource) {

		}

		public void unregisterDataSetObserver(DataSetObserver observer) {

		}
	}
	
	/**
	 * Turns flings into drawer toggles and ignores any fling that drifts more than 100 pixels
	 * vertically. Example: start x 100, end x 250, velocityX 500 and vertical drift 40 take the
	 * first branch and toggle the drawer, and the reverse motion takes the second branch, which
	 * also toggles.
	 */
	private class SwipeGestureDetector extends SimpleOnGestureListener {


		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			try {


				if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH)
					return false;

				if(e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {     

					onLeftSwipe();

				} else if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {      

					onRightSwipe();
				}
			} catch (Exception e) {

				// Any exception, such as a missing start event, is logged, and the fling is
				// reported as not handled.
				Log.i("YourActivity", "Error on gestures");
			}
			// Always returns false, so the fling is reported as not handled even after a toggle.
			return false;
		}
	}

	/**
	 * Both swipe directions toggle, so a swipe either way opens a closed drawer or closes an open
	 * one.
	 */
	private void onLeftSwipe() {

		slide_me.toggleLeftDrawer();
	}

	private void onRightSwipe() {

		slide_me.toggleLeftDrawer();
	}

	/**
	 * Submits the request using the values onClick has just set: summary, description, chosen
	 * service item, attachment flag, Base64 data and file name. Business impact and urgency are
	 * sent as a fixed 1. On success onPostExecute shows the new id and saves it to preferences.
	 */
	public class CreateServiceRequestHttpTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			// Cleared before the call, so a failed call leaves the list empty and onPostExecute
			// reports that no id was created.
			createServiceReqDetails.clear();
			
			dialog_loading = new Dialog(ServiceRequestCreate.this);
			dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog_loading.setContentView(R.layout.processing_alert_box);
			dialog_loading.show();
			dialog_loading.setCancelable(false);
		
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {


				SoapObject request = new SoapObject(NAMESPACE, OPERATION_NAMECREATE_REQUEST);

				PropertyInfo emp_code = new PropertyInfo();
				emp_code.setName("user_id");
				emp_code.setValue(UserNameType);
				emp_code.setType(String.class);
				request.addProperty(emp_code);
				
				PropertyInfo service_item = new PropertyInfo();
				service_item.setName("service");
				service_item.setValue(strServiceItem);
				service_item.setType(String.class);
				request.addProperty(service_item);
				
				PropertyInfo business_impact = new PropertyInfo();
				business_impact.setName("business_impact");
				business_impact.setValue(1);
				business_impact.setType(Integer.class);
				request.addProperty(business_impact);
				
				PropertyInfo urgency = new PropertyInfo();
				urgency.setName("urgency");
				urgency.setValue(1);
				urgency.setType(Integer.class);
				request.addProperty(urgency);
				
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
				
				PropertyInfo pic = new PropertyInfo();
				pic.setName("pic");
				pic.setValue(ImageAttachment);
				pic.setType(Integer.class);
				request.addProperty(pic);
				
				PropertyInfo fdata = new PropertyInfo();
				fdata.setName("fdata");
				// Null when no image is attached, because every attachment path starts by clearing
				// it.
				fdata.setValue(convertBase64String);
				fdata.setType(String.class);
				request.addProperty(fdata);

				PropertyInfo file_name = new PropertyInfo();
				file_name.setName("file_name");
				// Set in onClick: a camera upload is named after the random fileName, and a
				// gallery upload keeps the last segment of its path.
				file_name.setValue(imageName);
				file_name.setType(String.class);
				request.addProperty(file_name);
				
				Log.i("All Request", ""+request);

				SoapSerializationEnvelope envelop = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelop.dotNet = true;
				envelop.setOutputSoapObject(request);

				HttpTransportSE androidHttpTransport = new HttpTransportSE(SOAP_ADDRESS);
				try {
					androidHttpTransport.call(SOAP_ACTION_CREATE_REQUEST, envelop);
					envelop.getResponse();
					Log.v("RESPONSE Incident Create:", ""+envelop.getResponse().toString());

					SAXParserFactory s = SAXParserFactory.newInstance();
					SAXParser sp = s.newSAXParser();
					XMLReader xr = sp.getXMLReader();
					HanldlerCreateServiceRequest_Insert handler = new HanldlerCreateServiceRequest_Insert();
					xr.setContentHandler(handler);
					ByteArrayInputStream is = new ByteArrayInputStream(envelop.getResponse().toString().getBytes());
					xr.parse(new InputSource(is));
					createServiceReqDetails = handler.getCreateServiceReqDetails();


					Log.w("RESPONSE SUCCESS:", "SUCCESS.............!");

				} catch (Exception e) {
					Log.v("Error:", ""+e.toString());
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}//doInBackground()

		@Override
		protected void onPostExecute(Void result) {
			// Stops before touching the dialog or any view if the activity was destroyed during
			// the call; onDestroy has already dismissed the loader in that case.
			if (isDestroyed()) {
				return;
			}

			dialog_loading.cancel();

			try {
				if(createServiceReqDetails.size() > 0) {
					create_ServiceRequestInsertDetails = createServiceReqDetails.get(0);
					strServiceRequestId = create_ServiceRequestInsertDetails.getRequest_id();
					strWorkFlowId = create_ServiceRequestInsertDetails.getRequest_workflow_id();

					Log.v("New ServiceRequest ID: ", ""+ strServiceRequestId);
					Log.v("WorkFlowId:", ""+ strWorkFlowId);

					// The id counts as valid only if it starts with a digit: "1024" passes, while
					// an id beginning with any other character shows nothing and saves nothing.
					if(strServiceRequestId.trim().startsWith("0") || strServiceRequestId.trim().startsWith("1")
							|| strServiceRequestId.trim().startsWith("2") || strServiceRequestId.trim().startsWith("3")
							|| strServiceRequestId.trim().startsWith("4") || strServiceRequestId.trim().startsWith("5")
							|| strServiceRequestId.trim().startsWith("6") || strServiceRequestId.trim().startsWith("7") 
							|| strServiceRequestId.trim().startsWith("8") || strServiceRequestId.trim().startsWith("9")) {

						dialogDisplayIncidentId();	

						

						// Stores the new id in the NEW_SERVICE_REQ preferences; commit writes it
						// synchronously.
						sp_CreateServiceRequest = getSharedPreferences("NEW_SERVICE_REQ", MODE_PRIVATE);
						SharedPreferences.Editor edit = sp_CreateServiceRequest.edit();
						edit.putString("NEW_SERVICE_REQ_SAVE", strServiceRequestId);
						edit.commit();
						
					}

				}
				else {

					Toast.makeText(getApplicationContext(), "Request Fulfillment ID is not created.", Toast.LENGTH_LONG).show();
				}

			}
			catch(Exception e) {
				e.printStackTrace();
			}

			Log.v("on post execute","post execute+++");

		}
	}
	
	/**
	 * Turns the template's HTML description into plain text. Each separator flag makes that kind
	 * of block (paragraph, heading, list, list item, div, blockquote) end with a single line break
	 * instead of a blank line. This fromHtml overload needs API level 24.
	 */
	public String htmlToStringFilter(String str) {
		return Html.fromHtml(str, Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST_ITEM
		| Html.FROM_HTML_SEPARATOR_LINE_BREAK_BLOCKQUOTE | Html.FROM_HTML_SEPARATOR_LINE_BREAK_BLOCKQUOTE
		| Html.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH | Html.FROM_HTML_SEPARATOR_LINE_BREAK_HEADING
		| Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST | Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST_ITEM
		| Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV).toString();
	}
	
	/**
	 * Confirms logout in a dialog that back and outside taps cannot close. OK starts the login
	 * screen with CLEAR_TOP and NEW_TASK, and Cancel only closes the dialog.
	 */
	private void AlertDialogForLogOut() {

		dialog_att = new Dialog(ServiceRequestCreate.this);
		dialog_att.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog_att.setContentView(R.layout.custom_dialog_for_logout);
		dialog_att.setCancelable(false);

		TextView txt = (TextView)dialog_att.findViewById(R.id.txtDialogIncidentId);
		txt.setText("Do you want to Logout ?");

		Button btn_Ok = (Button) dialog_att.findViewById(R.id.btnDialogOk);
		Button btn_Cancel = (Button) dialog_att.findViewById(R.id.btnDialogCancel);

		btn_Ok.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				dialog_att.cancel();
				Intent intent = new Intent(getApplicationContext(), Login.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			}
		});

		btn_Cancel.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				dialog_att.cancel();

			}
		});

		dialog_att.show();
	}
	
	/**
	 * Passes touches to the swipe detector first; gestureDetector is created by the menu builder
	 * during onCreate.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (gestureDetector.onTouchEvent(event))
			return true;
		else
			return super.onTouchEvent(event);
	}
	
	/**
	 * Loads the employee's common requests with Mode "1" and Module "REQUEST", replacing the
	 * static createIncidentCommon and putting a "Select Common Service Requests" row with id "0"
	 * first. It shows no loader, and onPostExecute installs a new adapter whose first row is that
	 * placeholder.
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
				module.setValue("REQUEST");
				module.setType(String.class);
				request.addProperty(module);
				
				PropertyInfo emp_code = new PropertyInfo();
				emp_code.setName("EmpCode");
				emp_code.setValue(Affected_Emp_Code);
				emp_code.setType(Integer.class);

				request.addProperty(emp_code);

				Log.v("SOAP Object-----------!", ""+request);
				SoapSerializationEnvelope envelop = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelop.dotNet = true;
				envelop.setOutputSoapObject(request);

				HttpTransportSE androidHttpTransport = new HttpTransportSE(SOAP_ADDRESS);
				try {
					androidHttpTransport.call(SOAP_ACTION_COMMON, envelop);
					envelop.getResponse().toString();
					Log.v("RESPONSE GET COMMON:", ""+envelop.getResponse().toString());


					SAXParserFactory s = SAXParserFactory.newInstance();
					SAXParser sp = s.newSAXParser();
					XMLReader xr = sp.getXMLReader();
					HanldlerIncidentGetCommon handler = new HanldlerIncidentGetCommon();
					xr.setContentHandler(handler);
					ByteArrayInputStream is = new ByteArrayInputStream(envelop.getResponse().toString().getBytes());

					xr.parse(new InputSource(is));
					createIncidentCommon = handler.getIncidents_Common();

					IncidentsGetCommon incidentsCommon = new IncidentsGetCommon("0","Select Common Service Requests");
					createIncidentCommon.add(0,incidentsCommon);

					for(int i = 0; i < createIncidentCommon.size(); i++) {
						Log.d("this is my array", "arr: " + (i) + " " + createIncidentCommon.get(i).getIncident_Common_Description() + "\n");
					}
					Log.w("RESPONSE SUCCESS URGENCY:", "SUCCESS.............!");

				} catch (Exception e) {
					Log.v("Error:", ""+e.toString());
				}

			} catch (Exception e) {
				try {
					e.setStackTrace(null);
				} catch (Exception e1) {
				}
			}
			return null;
		}//doInBackground()

		@Override
		protected void onPostExecute(Void result) {
			try {
				MyAdapterGetIncidentCommon myAdapterServicesCommon = new MyAdapterGetIncidentCommon(createIncidentCommon);
				myAdapterServicesCommon.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				spinner_Common.setAdapter(myAdapterServicesCommon);
			}
			catch(Exception e) {
				Toast.makeText(getApplicationContext(), "No data found."+e.toString(), Toast.LENGTH_SHORT).show();
			}


			Log.v("on post execute","post execute+++");

		}
	}


	/**
	 * Fetches the template that strCommonRequest selects and, when a row comes back, prefills
	 * every level of the form from it.
	 */
	public class GetTemplateInfoHttpTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			dialog_loading = new Dialog(ServiceRequestCreate.this);
			dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog_loading.setContentView(R.layout.processing_alert_box);
			dialog_loading.show();
			dialog_loading.setCancelable(false);

		}

		@Override
		protected Void doInBackground(Void... params) {
			try {

				SoapObject request = new SoapObject(NAMESPACE, OPERATION_TEMPLATE);

				PropertyInfo temp_id = new PropertyInfo();
				temp_id.setName("TemplateID");
				temp_id.setValue(strCommonRequest);
				temp_id.setType(Integer.class);

				request.addProperty(temp_id);

				Log.v("SOAP Object-----------!", ""+request);
				SoapSerializationEnvelope envelop = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelop.dotNet = true;
				envelop.setOutputSoapObject(request);

				HttpTransportSE androidHttpTransport = new HttpTransportSE(SOAP_ADDRESS);
				try {
					androidHttpTransport.call(SOAP_ACTION_TEMPLATE, envelop);
					envelop.getResponse().toString();
					Log.v("RESPONSE GET Templates:", ""+envelop.getResponse().toString());

					SAXParserFactory s = SAXParserFactory.newInstance();
					SAXParser sp = s.newSAXParser();
					XMLReader xr = sp.getXMLReader();
					HanldlerCreateCommonIncidents handler = new HanldlerCreateCommonIncidents();
					xr.setContentHandler(handler);
					ByteArrayInputStream is = new ByteArrayInputStream(envelop.getResponse().toString().getBytes());
					xr.parse(new InputSource(is));
					incidentTemplateInfo = handler.getIncidentTemplatesInfo();

				} catch (Exception e) {
					Log.v("Error:", ""+e.toString());
				}

			} catch (Exception e) {
				try {
					e.setStackTrace(null);
				} catch (Exception e1) {
				}
			}
			return null;
		}//doInBackground()

		@Override
		protected void onPostExecute(Void result) {
			dialog_loading.cancel();
			try {

				// If no row comes back, nothing changes and TempFlags stays "TemplatesInfo", so
				// the category, type and item listeners keep skipping their fetches until a
				// servicing team other than the first row is picked.
				if(incidentTemplateInfo.size() > 0) {

					CreateCommonIncidentTemplateInfo template = incidentTemplateInfo.get(0);
					
					TempServicingTeamID = template.getRes_servicing_team_id().toString();
					TempServicingTeam = template.getRes_servicing_team_dec().toString();
					TempCategoryID = template.getRes_category_id().toString();
					TempCategory = template.getRes_category_dec().toString();
					TempServiceTypeID = template.getRes_service_type_id().toString();
					TempServiceType = template.getRes_service_type_dec().toString();
					TempServiceItemID = template.getRes_service_item_id().toString();
					TempServiceItem = template.getRes_service_item_dec().toString();
					
					TempSummary = template.getRes_summary().toString();
					TempDescription = template.getRes_details().toString();
					
					// The template's team goes to index 0 so the spinner selects it by default.
					// Worked example: teams [Select(0), A(5), B(7)] with template team 7 become
					// [T(7), Select(0), A(5), B(7)]; the server's B at index 3 is removed, then
					// the Select row at index 1, leaving [T(7), A(5)].
					IncidentsGetServicingTeam incidentsServicingTeam = new IncidentsGetServicingTeam(TempServicingTeamID,TempServicingTeam);
					Incident_GetServicingTeam.add(0,incidentsServicingTeam);
		
					// positionTeam ends as the last index whose id matches the template. When the
					// server list also holds that team, this is the server's copy, which is
					// removed below so the team appears once, at the top. Otherwise it is 0, the
					// template entry itself, which is kept.
					for(IncidentsGetServicingTeam hipp : Incident_GetServicingTeam)
					{	
						if(hipp.getIncident_Servicing_id().equals(TempServicingTeamID ))
						{
							int positonList = Incident_GetServicingTeam.indexOf(hipp);
							positionTeam = positonList;
						}	
					}	
					
					// A template team id of "NULL" skips this removal.
					if(!TempServicingTeamID.equalsIgnoreCase("NULL") && positionTeam > 0) {					
						Incident_GetServicingTeam.remove(positionTeam);
					}
					
					// Finds the placeholder with id "0"; if several rows have that id, the last
					// one found is the one removed.
					for(IncidentsGetServicingTeam hipp1 : Incident_GetServicingTeam)
					{	
						String strspinnersel = "0";
						
						if(hipp1.getIncident_Servicing_id().equals(strspinnersel))
						{
							int positonList1 = Incident_GetServicingTeam.indexOf(hipp1);
							positionSelect = positonList1;
							
							SelectFlags = "Hide";
						}	
					}
					
					if(SelectFlags.equalsIgnoreCase("Hide")) {		

						Incident_GetServicingTeam.remove(positionSelect);	
						
						SelectFlags = "Show";
					}
					
					MyAdapterGetServicingTeam myAdapterGetServicingTeam = new MyAdapterGetServicingTeam(Incident_GetServicingTeam);
					myAdapterGetServicingTeam.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					spinner_ServicingTeam.setAdapter(myAdapterGetServicingTeam);

					// Category, type and item each become a single entry holding the template's id
					// and text, so the only row their listeners can read carries the template's
					// id.
					Incident_GetCategory.clear();
					IncidentsGetCategory incidentsCategory = new IncidentsGetCategory(TempCategoryID,TempCategory);
						Incident_GetCategory.add(0,incidentsCategory);
						MyAdapterGetCategory myAdapterGetCategory = new MyAdapterGetCategory(Incident_GetCategory);
						myAdapterGetCategory.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						spinner_Category.setAdapter(myAdapterGetCategory);	

					Incident_GetServiceType.clear();
					IncidentsGetServiceType incidentsServiceType = new IncidentsGetServiceType(TempServiceTypeID,TempServiceType);
						Incident_GetServiceType.add(0,incidentsServiceType);
						MyAdapterGetServiceType myAdapterGetServiceType = new MyAdapterGetServiceType(Incident_GetServiceType);
						myAdapterGetServiceType.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						spinner_ServicesType.setAdapter(myAdapterGetServiceType);	

					inc_GetServices.clear();
					IncidentsGetServices incidentsServices = new IncidentsGetServices(TempServiceItemID,TempServiceItem,"","Nil");
						inc_GetServices.add(0,incidentsServices);	
						MyAdapterGetServiceItems myAdapterGetServiceItems = new MyAdapterGetServiceItems(inc_GetServices);
						myAdapterGetServiceItems.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						spinner_ServicesItems.setAdapter(myAdapterGetServiceItems);

					edt_IncidentSummary.setText(TempSummary);
					// The description arrives as HTML and is converted to plain text before it is
					// shown.
					edt_IncidentDescription.setText(htmlToStringFilter(TempDescription));	
				}
			}
			catch(Exception e) {
				Toast.makeText(getApplicationContext(), "No data found."+e.toString(), Toast.LENGTH_SHORT).show();
			}

			Log.v("on post execute","post execute+++");

		}
	}
	
	/**
	 * Shared handler for the submit button and the attachment area. Both text fields are read
	 * first, whichever view was clicked, so the create task sees the trimmed summary and
	 * description.
	 */
	@Override
	public void onClick(View v) {
		
		 strDescription = edt_IncidentDescription.getText().toString().trim();
		 strSummary = edt_IncidentSummary.getText().toString().trim();

		if(v.getId() == R.id.btnCreateServiceReqSend) {
			// The checks run in form order and stop at the first missing choice, except location,
			// which only shows a message and lets the checks go on.
			if(strSummary.length() <= 0) {	
				Toast.makeText(getApplicationContext(), "Enter Summary", Toast.LENGTH_LONG).show();	
				return;
			}	
			if(strLocation.equals("0")) {
				Toast.makeText(getApplicationContext(), "Select Location", Toast.LENGTH_LONG).show();				
			}
			if(strServicingTeam.equals("0")) {
				Toast.makeText(getApplicationContext(), "Select Servicing Team", Toast.LENGTH_LONG).show();
				return;
			} 
			if(strCategory.equals("0")) {
				Toast.makeText(getApplicationContext(), "Select Category", Toast.LENGTH_LONG).show();
				return;
			}
			if(strServiceType.equals("0")) {
				Toast.makeText(getApplicationContext(), "Select Service Type", Toast.LENGTH_LONG).show();
				return;
			}
			if(strServiceItem.equals("0")) {
				Toast.makeText(getApplicationContext(), "Select Service Item", Toast.LENGTH_LONG).show();
				return;
			}				

			// Repeats the checks above and also requires strUrgency not to be "0".
			if((strSummary.length() > 0) && (!strServicingTeam.equals("0")) && (!strUrgency.equals("0")) && (!strCategory.equals("0"))
					&& (!strServiceType.equals("0")) && (!strServiceItem.equals("0")))
			{
				try {
					if(captureImagePath != null ) {
						ImageAttachment = 1;
						// Splits the path on "/" and keeps the last segment:
						// "/storage/emulated/0/Pictures/SMART.jpg" gives "SMART.jpg".
						StringTokenizer st = new StringTokenizer(captureImagePath.trim(), "/");
						save_Path.clear();
						while (st.hasMoreElements()) {
							String string = st.nextElement().toString();
							save_Path.add(string);
						}
						
						imageName =  getSave_Path().get(getSave_Path().size()-1);
						System.out.println(getSave_Path().get(getSave_Path().size()-1));

						// SELECT_FILE is 0 after a camera launch, so the name becomes the random
						// number: fileName 427 gives "427.jpg", while imageName1 keeps the
						// original name with ".jpg" appended, e.g. "SMART.jpg.jpg".
						if(SELECT_FILE == 0){
							imageName1 = imageName + ".jpg";
							imageName = null;
							imageName = fileName + ".jpg"; 
						}

						new CreateServiceRequestHttpTask().execute();
					}
					else {
						ImageAttachment = 0;
						new CreateServiceRequestHttpTask().execute();
						// Clearing the field does not change the request, which reads
						// strDescription as set at the top of this method.
						edt_IncidentDescription.setText("");
					}
				} catch(Exception bm){
					Toast.makeText(getApplicationContext(), ""+ bm.toString(),Toast.LENGTH_LONG).show();
				}
			}
		} else if (v.getId() == R.id.llAttachImage) {
			// The attachment area toggles: with an image attached, a tap removes it and restores
			// the placeholder picture; without one, it opens the camera or gallery choice.
			txtFilename.setText("Attach Image");
			if(captureImagePath != null ) {
				txtFilename.setText("Attach Image");

				mBitmap = null;
				convertBase64String = null;
				captureImagePath = null;
				showImg.setImageResource(R.drawable.img_camera_gallery);


			}else {
				DialogAlertAttach();
			}
		}
	}
}
