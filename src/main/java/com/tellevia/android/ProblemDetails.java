/*
 * Shows one problem record and the actions allowed on it. onCreate reads the server address, user
 * type, record id and user names from shared preferences, builds the side drawer from the module
 * permission rows in HanldlerSSDModuleSecurity.moduleHashMap, and starts
 * GetIncidentDetailsHttpTask. That task calls the DisplayProblemDetails SOAP operation, parses the
 * reply into ProblemOpenResolutionDetails rows, and fills the fields from the first row. It then
 * saves the status and task status to preferences and starts GetActivityAttachedFileHttpTask,
 * which lists the attached file names. The status kept in Incident_Status decides which popup
 * adapter the add icon shows and what each popup row opens; in the Assigned state, the first row
 * runs IncidentInProgress, which reopens this screen on success. All three tasks assign the shared
 * dialog_loading field, and onDestroy dismisses whichever dialog it holds last.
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
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import android.webkit.WebView;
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
import com.tellevia.advance.incident.XmlHandler.HanldlerSSDModuleSecurity;
import com.tellevia.advance.incident.utils.ActivityDetailsAttachementLink;
import com.tellevia.advance.incident.utils.ITSMProductSideMenu;
import com.tellevia.advance.incident.utils.IncidentsEmployeeResolutionDetails;
import com.tellevia.advance.problem.XmlHandler.HanldlerProblem_OpenResolution;
import com.tellevia.advance.problem.utils.ProblemOpenResolutionDetails;
import com.navdrawer.SimpleSideDrawer;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.URL;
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

public class ProblemDetails extends Activity{
	
	Button btnPopup,btn_drawer;
	/**
	 * Bound in onCreate and filled from the first parsed row in
	 * GetIncidentDetailsHttpTask.onPostExecute. Resolution_IncidentPriority is bound to the
	 * ResolutionType view and receives the row's type value.
	 */
	private EditText Resolution_IncidentId,Resolution_Servicess,Resolution_IncidentSummary,Resolution_IncidentStatus,Resolution_IncidentUserType,
	Resolution_IncidentAssignedTo,Resolution_IncidentPriority,Resolution_Process,Resolution_Department,Resolution_Address,Resolution_IncidentDescription;
	/**
	 * The first seven values come from shared preferences in onCreate, and each falls back to
	 * "iit" when its key is absent. Incident_Status stays null until the details task sets it from
	 * the status field. The add icon's click handler returns early while it is null, so no popup
	 * can open before the details arrive.
	 */
	private String TELLEVIA_User_Type,strUserName,UserNameType,Problem_ID,inc_id,inc_status,Affected_Emp_Code,Affected_Emp_Code_Search,Incident_Status;
	private Dialog dialog_att;
	private Dialog dialog;
	private GestureDetector gestureDetector;
	TextView title,txtFileattache;
	ImageView iv_add_create;	
	boolean atpref;
	Dialog dialog_loading;
	
	/**
	 * sp_status_id is the "Inc_ID" preferences file, which is reopened after the details load so
	 * the status can be written beside the stored record id.
	 */
	SharedPreferences sp_url,sp_status_id,sp_incident_id_status;	
	public String SOAP_ADDRESS;
	Bitmap bitmap;
	ProgressDialog pd,pd_status_chng,pDialog;
	private String strCurrentDate;
	/**
	 * Cleared on the UI thread before each attachment call and then replaced by the parser's list.
	 * ActivityGetAdapter reads it by position, so the list must not change while the adapter is
	 * attached.
	 */
	public List<ActivityDetailsAttachementLink> activityAttached = new ArrayList<ActivityDetailsAttachementLink>();
	private ListView listView_file,list_ViewIncidents;
	/**
	 * Replaced in the details task's doInBackground by the list the SAX handler builds. If the
	 * call or the parse throws, it keeps its earlier value, which is the empty list on first load;
	 * onPostExecute then shows the "No data found." toast.
	 */
	private List<ProblemOpenResolutionDetails> incidentOpenResolutionDetails = new ArrayList<ProblemOpenResolutionDetails>();	
	private List<IncidentsEmployeeResolutionDetails> incidentEmpResolution = new ArrayList<IncidentsEmployeeResolutionDetails>();	
	
	/**
	 * Static, so it is shared by every instance of this screen. onCreate clears it and adds one
	 * "itsm" entry per module that passes the permission test.
	 */
	public static ArrayList<HashMap<String, String>> arrayModulesHashMap=new ArrayList<HashMap<String, String>>();
	SMARTMenuAdapter adapter_menu;
	SMARTMenuAdapter_Support adapter_support;
	SMARTMenuAdapter_Emp adapter_emp;
	
	/**
	 * Each positonN holds the index in moduleHashMap of the last row that has a value equal to one
	 * module name. A name with no matching row leaves its index at 0.
	 */
	int positon1,positon2,positon3,positon4,positon5,positon6,positon7,positon8;
	private Locale myLocale;
	/**
	 * Labels for the popup rows. Each adapter copies these values into its array when it is
	 * constructed, so the click handler must change Inprogress before it creates the adapter for
	 * the new label to appear.
	 */
	String Inprogress = "InProgress",Resolution = "Resolution",ViewResolution = "View Resolution",Note = "Activity Notes",Map = "Map",ReAssign = "Reassign",Survey = "Survey",Tasks = "Tasks";
	SimpleSideDrawer slide_me;
	ImageView imgView;		
	Bitmap imgBitmap;
	int inte_accept_reject;
	private Button mapLocation;
	
	double current_latitude = 15.4989,current_longitude = 73.8278;	
	ITSMProductSideMenu itsm1,itsm2,itsm3,itsm4,itsm5,itsm6,itsm7;
	/**
	 * Each SOAP call pairs one action URI with its operation name under NAMESPACE: details,
	 * attachments, and the in-progress status change.
	 */
	public final String SOAP_ACTION_GET_DETAILS = "http://tempuri.org/DisplayProblemDetails";
	public final String OPERATION_NAME_GET_DETAILS = "DisplayProblemDetails";
	public final String SOAP_ACTION = "http://tempuri.org/DisplayAttachments";
	public final String OPERATION_NAME = "DisplayAttachments";			
	public final String SOAP_ACTION_INC_STATUS_INPROGRESS = "http://tempuri.org/Problem_InProgress";
	public final String OPERATION_NAME_INC_STATUS_INPROGRESS = "Problem_InProgress";			
	public final String NAMESPACE = "http://tempuri.org/";
	/**
	 * obj_change_status holds IncidentInProgress's reply, or the exception text when the call
	 * throws. onPostExecute compares its string form with "true".
	 */
	Object response_insert_resolution = null,obj_change_status;
	
	private ListView listview;
	boolean bool_change_state;

	ArrayList<ITSMProductSideMenu> sendData;
	ExpandableListView expListView;
	
	String FullAddress,Latitude,Longitude;
	
	ProblemOpenResolutionDetails problem_OpenResolutionDetails;
	
	String strRejectMessage = "Your maximum limit for Resolution is completed...!";
	String strSurveyMessage = "Please provide your feedback ...!";
	/**
	 * checkTaskStatus stays null until the details load. The popup's close rows treat null the
	 * same as any value other than "Not Closed" and open the closure screen.
	 */
	String CauseDiagnostics = "Cause/Diagnostics",Closed = "Close",RejectedCount,checkTaskStatus = null;
	int  lastExpandedPosition = 0;
	
	/**
	 * Starts as "Hide" and becomes "Show" only when the Dashboard module row has permission "0".
	 * It decides whether the Home group lists Dashboard between Home and Logout.
	 */
	String hideDashboard = "Hide";
	Bitmap ImageBitmap;

	/**
	 * Index of the drawer group that is expanded when the menu is built. Index 0 is the Home
	 * group, because onCreate always adds that group first.
	 */
	int firstPosition = 0;
	WebView webtxt;
	LinearLayout llHideFile2;
	/**
	 * Sets up the action bar, reads the preferences, applies the language choice, binds the views,
	 * and builds the side drawer and click handlers. It starts the details download last, so every
	 * view that the task's onPostExecute touches is already bound.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.problem_details);		
		
		ActionBar actionBar = getActionBar();
		actionBar.setCustomView(R.layout.action_bar_details);
		actionBar.setBackgroundDrawable(new ColorDrawable(Color.argb(255, 255, 255, 255)));
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayShowCustomEnabled(true);	

		title = (TextView)findViewById(R.id.textViewTitle);
		title.setText("Details");

		iv_add_create=(ImageView) findViewById(R.id.iv_add_create);
		iv_add_create.setBackgroundResource(R.drawable.img_popup);

		btn_drawer=(Button) findViewById(R.id.btn_drawer);
		listView_file=(ListView) findViewById(R.id.listView);
		txtFileattache=(TextView) findViewById(R.id.file_attched);
		txtFileattache.setText("Files Attached :");
		
		llHideFile2 = (LinearLayout)findViewById(R.id.llHideFile2);
		llHideFile2.setVisibility(View.GONE);
		btn_drawer.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				slide_me.toggleLeftDrawer();				
			}
		});

		sp_url =  getSharedPreferences("ConnectURL", MODE_PRIVATE);
		// Endpoint for every HttpTransportSE in this screen. The value is trimmed, so stray spaces
		// saved with the address do not reach the transport.
		SOAP_ADDRESS = sp_url.getString("ConnectURL_SAVE", "iit").toString().trim();
		Log.v("URL", ""  + SOAP_ADDRESS);

		SharedPreferences sp_emp_type =  getSharedPreferences("TELLEVIA_USERTYPE", MODE_PRIVATE);
		TELLEVIA_User_Type = sp_emp_type.getString("TELLEVIA_USERTYPE_SAVE", "iit");

		SharedPreferences sp_emp_code =  getSharedPreferences("Inc_ID", MODE_PRIVATE);
		// The record id is read from the "Inc_ID" file under spf_Inc_ID_Save. The details task
		// later writes the status to the same file under a different key.
		Problem_ID = sp_emp_code.getString("spf_Inc_ID_Save", "iit");

		SharedPreferences sp_aff_empcode =  getSharedPreferences("Affected_Emp_Code", MODE_PRIVATE);
		Affected_Emp_Code = sp_aff_empcode.getString("Affected_Emp_Code_Save", "iit");

		SharedPreferences sp_user_type =  getSharedPreferences("USERTYPE", MODE_PRIVATE);
		UserNameType = sp_user_type.getString("UserType_Save", "iit");

		SharedPreferences sp_user_serach_name =  getSharedPreferences("CreateUserSearch", MODE_PRIVATE);
		Affected_Emp_Code_Search = sp_user_serach_name.getString("spf_CreateUserSearch_Save", "iit");

		SharedPreferences sp_user_name =  getSharedPreferences("USERNAME", MODE_PRIVATE);
		strUserName = sp_user_name.getString("USERNAME_SAVE", "iit");
		Log.i("USERNAME:" , "" + strUserName);
		
		Log.v("V0",""+ TELLEVIA_User_Type.toString());
		Log.v("V1",""+ Affected_Emp_Code.toString());
		Log.v("V2",""+ UserNameType.toString());
		Log.v("V3",""+ Affected_Emp_Code_Search.toString());
		Log.v("V4",""+ Problem_ID.toString());
		
    	// Adding 0 days leaves the calendar unchanged, so strCurrentDate is today's date formatted
    	// as month/day/year.
    	DateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
    	Calendar cal = Calendar.getInstance();
    	cal.add(Calendar.DATE, 0);
    	strCurrentDate = dateFormat.format(cal.getTime());
    	Log.i("Current Date : ", "" + strCurrentDate);

		/*
		 * Getting the language preference state (Off/On)
		 */
		SharedPreferences sh_state = getSharedPreferences("com.tellevia.android.Settings_preferences", MODE_PRIVATE);
		// Defaults to true when the setting was never saved. Any false value switches to the
		// Spanish labels before any popup adapter copies them.
		atpref = sh_state.getBoolean("atpref", true);
		Log.v("STATE:", "" + atpref);
		/*
		 * If condition for changing the language to Spanish
		 */
		if (atpref != true)
		{
			// setLocale changes the configuration of the app resources. Views already inflated by
			// setContentView above keep the text they were given.
			setLocale("sp");
			Inprogress = "En Progreso";
			Resolution = "ResoluciÃ³n";
			ViewResolution = "View Resolution";
			Note="Notas";
		}
		imgView = (ImageView)findViewById(R.id.imageView1);
		Resolution_IncidentId = (EditText)findViewById(R.id.ResolutionIncidentId);
		Resolution_Servicess = (EditText)findViewById(R.id.ResolutionServicess);
		Resolution_IncidentSummary = (EditText)findViewById(R.id.ResolutionIncidentSummary);
		Resolution_IncidentStatus = (EditText)findViewById(R.id.ResolutionIncidentStatus);
		Resolution_IncidentUserType = (EditText)findViewById(R.id.ResolutionIncidentUserType);
		Resolution_IncidentAssignedTo = (EditText)findViewById(R.id.ResolutionIncidentAssignedTo);
		Resolution_IncidentPriority = (EditText)findViewById(R.id.ResolutionType);
		Resolution_Process = (EditText)findViewById(R.id.ResolutionProcess);
		Resolution_Department = (EditText)findViewById(R.id.ResolutionDepartment);
		Resolution_Address = (EditText)findViewById(R.id.ResolutionIncidentAddress);
		Resolution_IncidentDescription = (EditText)findViewById(R.id.ResolutionIncidentDetails);

		// For each row and each of its values, an exact (case-sensitive) match with a module name
		// records that row's index through indexOf. indexOf uses map equality, so if two rows have
		// equal contents, the first one's index is recorded. For example, a row at index 2 whose
		// module value is "Problem" sets positon3 to 2.
		for(HashMap<String, String> map : HanldlerSSDModuleSecurity.moduleHashMap)
		{
			for (String key : map.keySet()) 
			{  
				if(map.get(key).equals("Incident"))
				{
					positon1=HanldlerSSDModuleSecurity.moduleHashMap.indexOf(map);
				}
				if(map.get(key).equals("Request Fulfillment"))
				{
					positon2=HanldlerSSDModuleSecurity.moduleHashMap.indexOf(map);
				}
				if(map.get(key).equals("Problem"))
				{
					positon3=HanldlerSSDModuleSecurity.moduleHashMap.indexOf(map);
				}
				if(map.get(key).equals("Change"))
				{
					positon4=HanldlerSSDModuleSecurity.moduleHashMap.indexOf(map);
				}
				if(map.get(key).equals("Release"))
				{
					positon5=HanldlerSSDModuleSecurity.moduleHashMap.indexOf(map);
				}
				if(map.get(key).equals("Knowledge"))
				{
					positon6=HanldlerSSDModuleSecurity.moduleHashMap.indexOf(map);
				}
				if(map.get(key).equals("Dashboard"))
				{
					positon7=HanldlerSSDModuleSecurity.moduleHashMap.indexOf(map);
				}
			}	
		}
		// Cleared before the loop below refills it, so running onCreate again does not duplicate
		// entries.
		arrayModulesHashMap.clear();
		// Raw list of the seven boxed indices in a fixed order: Incident, Request Fulfillment,
		// Problem, Change, Release, Knowledge, Dashboard. This order becomes the order of the
		// groups in the drawer. A module with no matching row keeps index 0, so row 0 is examined
		// in that slot as well.
		ArrayList	
		List = new ArrayList();
		List.add(positon1);
		List.add(positon2);
		List.add(positon3);
		List.add(positon4);
		List.add(positon5);
		List.add(positon6);
		List.add(positon7);
		// After a process restart the static module list is empty and no row can be read.
		if (HanldlerSSDModuleSecurity.moduleHashMap.isEmpty()) {
			List.clear();
		}
	
		// Drawer groups in display order. Home always comes first, followed by one group for each
		// permitted module.
		sendData = new ArrayList<ITSMProductSideMenu>();
		
		// This first pass only checks whether the Dashboard row has permission "0", which decides
		// the children of the Home group built next.
		for(int i=0;List.size()>i;i++)
		{		
			int pos11=(Integer) List.get(i);		
			
			if (HanldlerSSDModuleSecurity.moduleHashMap.get(pos11).get("permission").equalsIgnoreCase("0") && HanldlerSSDModuleSecurity.moduleHashMap.get(pos11).get("module").equalsIgnoreCase("Dashboard"))
			{		
				hideDashboard = "Show";					
			}					
		}						
		
		// The child labels added here are the exact strings the drawer click handler in
		// sideMenuClass compares against. Renaming one means changing both places.
		if (hideDashboard.equals("Show"))
		{
			itsm1=new ITSMProductSideMenu("Home");
			itsm1.product_list.add("Home");
			itsm1.product_list.add("Dashboard");
			itsm1.product_list.add("Logout");			
			sendData.add(itsm1);	
		}
		else
		{
			itsm1=new ITSMProductSideMenu("Home");
			itsm1.product_list.add("Home");		
			itsm1.product_list.add("Logout");			
			sendData.add(itsm1);	
		}
		// A module gets a drawer group only when its row has product_permission "1" and permission
		// "0", compared case-insensitively. Dashboard passes the test and gets a map entry but no
		// group of its own, because it is shown inside Home instead.
		for(int i=0;List.size()>i;i++){
			Log.i("itsm", "" + List.get(i));
			int pos=(Integer) List.get(i);
			if(HanldlerSSDModuleSecurity.moduleHashMap.get(pos).get("product_permission").equalsIgnoreCase("1") ){
				if(HanldlerSSDModuleSecurity.moduleHashMap.get(pos).get("permission").equalsIgnoreCase("0")){
					HashMap<String, String> hashMap1=new HashMap<String, String>();
					hashMap1.put("itsm",HanldlerSSDModuleSecurity.moduleHashMap.get(pos).get("module"));
					arrayModulesHashMap.add(hashMap1);	
					if(HanldlerSSDModuleSecurity.moduleHashMap.get(pos).get("module").equalsIgnoreCase("Incident")){				 
						itsm2=new ITSMProductSideMenu("Incident");
						itsm2.product_list.add("Create Incident");
						itsm2.product_list.add("Incident List");
						sendData.add(itsm2);
					}
					else if(HanldlerSSDModuleSecurity.moduleHashMap.get(pos).get("module").equalsIgnoreCase("Request Fulfillment")){
						itsm3=new ITSMProductSideMenu("Request Fulfillment");
						itsm3.product_list.add("Create Request Fulfillment");
						itsm3.product_list.add("Request Fulfillment List");				
						sendData.add(itsm3);
					}
					else if(HanldlerSSDModuleSecurity.moduleHashMap.get(pos).get("module").equalsIgnoreCase("Problem")){
						itsm4=new ITSMProductSideMenu("Problem");
						itsm4.product_list.add("Create Problem");
						itsm4.product_list.add("Problem List");				
						sendData.add(itsm4);
					}
					else if(HanldlerSSDModuleSecurity.moduleHashMap.get(pos).get("module").equalsIgnoreCase("Change")){
						itsm5=new ITSMProductSideMenu("Change");
						itsm5.product_list.add("Create Change");
						itsm5.product_list.add("Change List");				
						sendData.add(itsm5);
					}
					else if(HanldlerSSDModuleSecurity.moduleHashMap.get(pos).get("module").equalsIgnoreCase("Release")){
						itsm6=new ITSMProductSideMenu("Release");
						itsm6.product_list.add("Create Release");
						itsm6.product_list.add("Release List");				
						sendData.add(itsm6);
					}
					else if(HanldlerSSDModuleSecurity.moduleHashMap.get(pos).get("module").equalsIgnoreCase("Knowledge")){
						// Knowledge is the one module whose group title differs from its module
						// name. It appears under "Common Modules" with a single child.
						itsm7=new ITSMProductSideMenu("Common Modules");
						itsm7.product_list.add("Knowledge");				
						sendData.add(itsm7);
					}	
					else if(HanldlerSSDModuleSecurity.moduleHashMap.get(pos).get("module").equalsIgnoreCase("Dashboard")){
						
					}
				}						
			}			
		}

		// Must run after sendData is complete, because the expandable adapter and the child click
		// handler both read that list.
		sideMenuClass();			

		// Picks the popup adapter from the user type and Incident_Status. The row positions of the
		// chosen adapter must match the branches in AppearPopupDisplayDialogBox. For example,
		// SupportStaff with status Assigned gets PopupListAdapter (4 rows), while any other
		// non-Employee type with Assigned gets PopupListAdapterReAssign (5 rows).
		iv_add_create.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {			
				if (Incident_Status == null) return;
				// This must run before setAdapter: it creates the dialog and assigns the
				// listview that the adapter is set on.
				AppearPopupDisplayDialogBox();	

				// An Employee with status Assigned matches none of the branches below and falls to
				// PopupListAdapter1. That adapter has only the Notes row, and the dialog's final
				// else branch handles it.
				if(!TELLEVIA_User_Type.equalsIgnoreCase("Employee") && Incident_Status.equalsIgnoreCase("Assigned")) {
					if(TELLEVIA_User_Type.equalsIgnoreCase("EmployeeManager") || TELLEVIA_User_Type.equalsIgnoreCase("SupportStaff"))
					{						
						listview.setAdapter(new PopupListAdapter());	
					} 
					else
					{
						listview.setAdapter(new PopupListAdapterReAssign());	
					}						
				} else if (Incident_Status.equalsIgnoreCase("InProgress")|| Incident_Status.equalsIgnoreCase("Resolution Rejected")) {
					if(TELLEVIA_User_Type.equalsIgnoreCase("Employee") || TELLEVIA_User_Type.equalsIgnoreCase("EmployeeManager") || TELLEVIA_User_Type.equalsIgnoreCase("SupportStaff"))
					{
						Inprogress = "Resolution";
						listview.setAdapter(new PopupListAdapter());	
					}					
					else
					{						
						Inprogress = "Resolution";
						listview.setAdapter(new PopupListAdapter());	
					}
				}	

				else if (Incident_Status.equalsIgnoreCase("Resolved - Notified")) {						
					Inprogress = "Resolution";
					listview.setAdapter(new PopupListAdapterSurvey());														
				}

				else if (Incident_Status.equalsIgnoreCase("Resolution Accepted")) {						
					Inprogress = "Resolution";
					listview.setAdapter(new PopupListAdapterSurvey());								
				}
				
				else if (Incident_Status.equalsIgnoreCase("Closed")) {						
					Inprogress = "Resolution";
					listview.setAdapter(new PopupListAdapterClosed());								
				}
				else {
					listview.setAdapter(new PopupListAdapter1());							
				}
			}
		});									
		
		// After the first tap, dialogBoxViewImage points imgView at the image view inside the
		// dialog. The listener stays on the original view.
		imgView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialogBoxViewImage();
			}
		});
		new GetIncidentDetailsHttpTask().execute();
	}

	/**
	 * Only the dialog referenced last by dialog_loading can be dismissed here, because each task's
	 * onPreExecute overwrites the field.
	 */
	@Override
	protected void onDestroy() {
		if (dialog_loading != null && dialog_loading.isShowing()) {
			dialog_loading.dismiss();
		}
		super.onDestroy();
	}

	/**
	 * Side Menu information for Employee
	 */
	private void sideMenuClass_Emp(){
		// Flat-list variant of the drawer. Fixed row positions pick the screen: 0 Home, 2 and 3
		// incidents, 5 and 6 service requests, 8 Knowledge, 9 logout. Any other position only
		// changes the row highlight.
		adapter_emp = new SMARTMenuAdapter_Emp(this);		
		slide_me = new SimpleSideDrawer( this );
		slide_me.setLeftBehindContentView(R.layout.left_menu);

		list_ViewIncidents = (ListView)findViewById(R.id.listViewIncidents);
		list_ViewIncidents.setAdapter(adapter_emp);

		// onTouchEvent uses gestureDetector, so one of the drawer builder methods must run before
		// the first touch. onCreate ensures this by calling sideMenuClass.
		gestureDetector = new GestureDetector(new SwipeGestureDetector());

		list_ViewIncidents.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) 
			{

				// Only visible children are recoloured. getChildAt indexes on-screen rows, so the
				// first visible position is added to match adapter positions.
				for(int j=0;j< list_ViewIncidents.getChildCount();j++){
					if(position == j + list_ViewIncidents.getFirstVisiblePosition()){
						list_ViewIncidents.getChildAt(j).setBackgroundColor(Color.parseColor("#c5c4c4")); 
					}
					else{
						list_ViewIncidents.getChildAt(j).setBackgroundColor(Color.TRANSPARENT);
					}
				}      

				if( position == 0  )
				{
					Intent i = new Intent(getApplicationContext(), SSDProducts.class);
					startActivity(i);
					slide_me.close();
				}

				if( position == 2  )
				{
					Intent i = new Intent(getApplicationContext(), IncidentCreate.class);
					startActivity(i);
					slide_me.close();
				}
				if( position == 3 )
				{
					Intent i = new Intent(getApplicationContext(), NewMyIncident.class);
					startActivity(i);
					slide_me.close();
				}		

				if( position == 5  )
				{
					Intent i = new Intent(getApplicationContext(), ServiceRequestCreate.class);
					// The "ServiceCatalog" extra is set to "SERVICE_REQUEST" for the create
					// screen, the same value the expandable menus pass.
					i.putExtra("ServiceCatalog", "SERVICE_REQUEST");
					startActivity(i);
					slide_me.close();    			
				}
				if( position == 6 )
				{
					Intent i = new Intent(getApplicationContext(), MyServiceRequests.class);
					startActivity(i);
					slide_me.close();				
				}						

				if( position == 8 )
				{
					Intent i = new Intent(getApplicationContext(), Knowledge.class);
					startActivity(i);
					slide_me.close();    					
				}							

				if( position == 9  )
				{
					AlertDialogForLogOut();																	
					slide_me.close();  			
				}						
			}                     
		});				
	}

	/**
	 * Side Menu information for support
	 */
	private void sideMenuClass_Support(){

		// Support variant of the expandable drawer. Its groups come from
		// SideMenuDetails.getDataSupport() instead of the permission-filtered sendData built in
		// onCreate.
		slide_me = new SimpleSideDrawer( this );
		slide_me.setLeftBehindContentView(R.layout.left_menu_expand);	
		expListView = (ExpandableListView) findViewById(R.id.LvExp);

		final ArrayList<ITSMProductSideMenu> data = SideMenuDetails.getDataSupport();	
		CustomExpandableAdapter adapter = new CustomExpandableAdapter(this, data);
		expListView.setAdapter(adapter); 
		expListView.expandGroup(firstPosition); 

		expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			// The clicked child's label selects the screen to open and the drawer is closed.
			// Returning false leaves the click to the list's default handling.
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
					int childPosition, long id) {

				// get the group header  
				ITSMProductSideMenu headerInfo = data.get(groupPosition);  
				//get the child info  
				String detailInfo =  headerInfo.product_list.get(childPosition).toString();
				if(detailInfo == "Home")
				{
					Intent i = new Intent(getApplicationContext(), SSDProducts.class);
					startActivity(i);
					slide_me.close();    
				}

				if(detailInfo == "Dashboard")
				{
					Intent i = new Intent(getApplicationContext(), ITSM_Dashboards.class);
					startActivity(i);
					slide_me.close();    
				}

				if(detailInfo == "Logout")
				{
					AlertDialogForLogOut();																	
					slide_me.close();  			
				}

				if(detailInfo == "Create Incident")
				{
					Intent i = new Intent(getApplicationContext(), IncidentCreate.class);
					startActivity(i);
					slide_me.close();    
				}

				if(detailInfo == "Incident List")
				{
					Intent i = new Intent(getApplicationContext(), NewMyIncident.class);
					startActivity(i);
					slide_me.close();    
				}

				if(detailInfo == "Create Request Fulfillment")
				{
					Intent i = new Intent(getApplicationContext(), ServiceRequestCreate.class);
					i.putExtra("ServiceCatalog", "SERVICE_REQUEST");					
					startActivity(i);
					slide_me.close();    
				}

				if(detailInfo == "Request Fulfillment List")
				{
					Intent i = new Intent(getApplicationContext(), MyServiceRequests.class);
					startActivity(i);
					slide_me.close();    
				}

				if(detailInfo == "Create Problem")
				{
					Intent i = new Intent(getApplicationContext(), ProblemCreate.class);
					startActivity(i);
					slide_me.close();    
				}

				if(detailInfo == "Problem List")
				{
					Intent i = new Intent(getApplicationContext(), MyProblemList.class);
					startActivity(i);
					slide_me.close();    
				}

				if(detailInfo == "Create Change")
				{
					Intent i = new Intent(getApplicationContext(), ChangeManagementCreate.class);
					startActivity(i);
					slide_me.close();    
				}

				if(detailInfo == "Change List")
				{
					Intent i = new Intent(getApplicationContext(), MyChangeList.class);
					startActivity(i);
					slide_me.close();    
				}

				if(detailInfo == "Create Release")
				{
					Intent i = new Intent(getApplicationContext(), ReleaseCreate.class);
					startActivity(i);
					slide_me.close();    
				}

				if(detailInfo == "Release List")
				{
					Intent i = new Intent(getApplicationContext(), MyReleaseList.class);
					startActivity(i);
					slide_me.close();    
				}

				if(detailInfo == "Knowledge")
				{
					Intent i = new Intent(getApplicationContext(), Knowledge.class);
					startActivity(i);
					slide_me.close();    
				}

				return false;
			}
		});		      

		gestureDetector = new GestureDetector(new SwipeGestureDetector());		
	}
	
	/**
	 * Side Menu information for user
	 */
	private void sideMenuClass(){

		// Builds the expandable drawer from sendData and expands group 0, which is always the Home
		// group.
		slide_me = new SimpleSideDrawer( this );
		slide_me.setLeftBehindContentView(R.layout.left_menu_expand);		   
	    expListView = (ExpandableListView) findViewById(R.id.LvExp); 
	    	    
	    CustomExpandableAdapter adapter = new CustomExpandableAdapter(this, sendData);  
        expListView.setAdapter(adapter); 
        expListView.expandGroup(firstPosition);       
	    expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {  
	    	
	        // groupPosition indexes sendData and childPosition indexes that group's product_list.
	        // The adapter and this handler must therefore see the same list in the same order.
	        public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,  
	                int childPosition, long id) {  

	            // get the group header  
	            ITSMProductSideMenu headerInfo = sendData.get(groupPosition);  
	            //get the child info  
	            String detailInfo =  headerInfo.product_list.get(childPosition).toString();
				if(detailInfo == "Home")
				{
					Intent i = new Intent(getApplicationContext(), SSDProducts.class);
					startActivity(i);
					slide_me.close();    
				}

				if(detailInfo == "Dashboard")
				{
					Intent i = new Intent(getApplicationContext(), ITSM_Dashboards.class);
					startActivity(i);
					slide_me.close();    
				}

				if(detailInfo == "Logout")
				{
					AlertDialogForLogOut();																	
					slide_me.close();  			
				}

				if(detailInfo == "Create Incident")
				{
					Intent i = new Intent(getApplicationContext(), IncidentCreate.class);
					startActivity(i);
					slide_me.close();    
				}

				if(detailInfo == "Incident List")
				{
					Intent i = new Intent(getApplicationContext(), NewMyIncident.class);
					startActivity(i);
					slide_me.close();    
				}

				if(detailInfo == "Create Request Fulfillment")
				{
					Intent i = new Intent(getApplicationContext(), ServiceRequestCreate.class);
					i.putExtra("ServiceCatalog", "SERVICE_REQUEST");					
					startActivity(i);
					slide_me.close();    
				}

				if(detailInfo == "Request Fulfillment List")
				{
					Intent i = new Intent(getApplicationContext(), MyServiceRequests.class);
					startActivity(i);
					slide_me.close();    
				}

				if(detailInfo == "Create Problem")
				{
					Intent i = new Intent(getApplicationContext(), ProblemCreate.class);
					startActivity(i);
					slide_me.close();    
				}

				if(detailInfo == "Problem List")
				{
					Intent i = new Intent(getApplicationContext(), MyProblemList.class);
					startActivity(i);
					slide_me.close();    
				}

				if(detailInfo == "Create Change")
				{
					Intent i = new Intent(getApplicationContext(), ChangeManagementCreate.class);
					startActivity(i);
					slide_me.close();    
				}

				if(detailInfo == "Change List")
				{
					Intent i = new Intent(getApplicationContext(), MyChangeList.class);
					startActivity(i);
					slide_me.close();    
				}

				if(detailInfo == "Create Release")
				{
					Intent i = new Intent(getApplicationContext(), ReleaseCreate.class);
					startActivity(i);
					slide_me.close();    
				}

				if(detailInfo == "Release List")
				{
					Intent i = new Intent(getApplicationContext(), MyReleaseList.class);
					startActivity(i);
					slide_me.close();    
				}

				if(detailInfo == "Knowledge")
				{
					Intent i = new Intent(getApplicationContext(), Knowledge.class);
					startActivity(i);
					slide_me.close();    
				} 					
				return false;
	        }  
	    }); 	    
	    gestureDetector = new GestureDetector(new SwipeGestureDetector());		
	}
	
	/**
	 * Fetches the names of files attached to the record through DisplayAttachments, sending
	 * ObjectId set to Problem_ID along with fixed Order_Type and File_Type values. It is started
	 * only from the details task, after a record row has been loaded.
	 */
	public class GetActivityAttachedFileHttpTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			// Cleared on the UI thread before the background call. If the call fails, the list
			// stays empty and onPostExecute shows "No File Attached :".
			activityAttached.clear();
			dialog_loading = new Dialog(ProblemDetails.this);
			dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog_loading.setContentView(R.layout.processing_alert_box);
			dialog_loading.show();
			// Back cannot dismiss the dialog, so it stays until onPostExecute cancels it or
			// onDestroy dismisses it.
			dialog_loading.setCancelable(false);
		}

		@Override
		protected Void doInBackground(Void... arg0) {

			try{ 	
				SoapObject request = new SoapObject(NAMESPACE, OPERATION_NAME);

				PropertyInfo propertyID = new PropertyInfo();							
				propertyID.setName("ObjectId");
				propertyID.setValue(Problem_ID);
				propertyID.setType(Integer.class);		
				request.addProperty(propertyID);

				PropertyInfo propertyUsername = new PropertyInfo();							
				propertyUsername.setName("Order_Type");
				propertyUsername.setValue(2);
				propertyUsername.setType(Integer.class);		
				request.addProperty(propertyUsername);

				PropertyInfo propertyObjtype = new PropertyInfo();							
				propertyObjtype.setName("File_Type");
				propertyObjtype.setValue(1);
				propertyObjtype.setType(Integer.class);		
				request.addProperty(propertyObjtype);
				
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				// With dotNet set, ksoap2 writes the request in the form .NET services expect,
				// with the namespace on the method element.
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);

				HttpTransportSE androidHttpTransport = new HttpTransportSE(SOAP_ADDRESS);

				try 
				{
					// The call blocks, which is acceptable here because doInBackground runs off
					// the UI thread. The response's string form is the XML that the SAX handler
					// reads.
					androidHttpTransport.call(SOAP_ACTION, envelope);
					envelope.getResponse();
					Log.v("RESPONSE:", "" + envelope.getResponse().toString());
					SAXParserFactory spf = SAXParserFactory.newInstance();
					SAXParser sp = spf.newSAXParser();
					XMLReader xr = sp.getXMLReader();
					HanldlerActivityAttachementLink xmlhandler = new HanldlerActivityAttachementLink();		
					xr.setContentHandler(xmlhandler);
					// getBytes uses the platform default charset, and the parser reads those bytes
					// as the XML document.
					InputStream is = new ByteArrayInputStream(envelope.getResponse().toString().getBytes());
					xr.parse(new InputSource(is));									
					activityAttached = xmlhandler.getsFileAttached();
					Log.w("RESPONSE SUCCESS:", "SUCCESS.............!");
				}catch (Exception exception) {
					Log.v("Error:", ""+ exception.toString());
				}
			}catch (Exception exception){}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// The loading dialog closes first, so the list is updated after the user can see the
			// page again.
			dialog_loading.cancel();
			try{					
				// When files exist, the list height is set to the sum of its rows so the whole
				// list shows without scrolling of its own. For example, three rows of 40 px each
				// with 1 px dividers give 120 + 1 × (3 − 1) = 122 px.
				if (activityAttached.size() > 0 ) 
				{	
					{
						listView_file.setAdapter(new ActivityGetAdapter());
						llHideFile2.setVisibility(View.VISIBLE);
						ListAdapter listadp = listView_file.getAdapter();
						if (listadp != null) {
							int totalHeight = 0;
							for (int i = 0; i < listadp.getCount(); i++) {
								View listItem = listadp.getView(i, null, listView_file);
								// A measure spec of 0 means UNSPECIFIED with size 0, so each row
								// reports its natural height.
								listItem.measure(0, 0);
								totalHeight += listItem.getMeasuredHeight();
							}

							ViewGroup.LayoutParams params = listView_file.getLayoutParams();
							params.height = totalHeight + (listView_file.getDividerHeight() * (listadp.getCount() - 1));
							listView_file.setLayoutParams(params);
							listView_file.requestLayout();
						}
					}
				}
				else
				{	
					txtFileattache.setText("No File Attached :");  
					llHideFile2.setVisibility(View.GONE);					
				}
			}catch (Exception e) {
			}
			Log.v("on post execute", "post execute+++");
		}

		/**
		 * One row per attachment, showing its file name. getItem returns the position itself, and
		 * each getView call inflates a new row instead of reusing convertView.
		 */
		public class ActivityGetAdapter extends BaseAdapter{

			@Override
			public int getCount() {
				return activityAttached.size();
			}

			@Override
			public Object getItem(int arg0) {
				return arg0;
			}

			@Override
			public long getItemId(int arg0) {			
				return arg0;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {

				LayoutInflater layout = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = layout.inflate(R.layout.attachment_filename, null);

				TextView txtBusinessName =(TextView) convertView.findViewById(R.id.txtBusiness);

				txtBusinessName.setText(activityAttached.get(position).getAttached_Filename().toString());
				
				return convertView;
			}
		}
	}
	
	/**
	 * Retrieving Problem Details Information based on the Problem_ID value
	 */
	private class GetIncidentDetailsHttpTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			
			dialog_loading = new Dialog(ProblemDetails.this);
			dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog_loading.setContentView(R.layout.processing_alert_box);
			dialog_loading.show();
			dialog_loading.setCancelable(false);
		}

		/**
		 * Sends PROBLEMID and OBJECTID, both set to Problem_ID, along with USERID from
		 * UserNameType. ACTION is always "english", whatever the language setting.
		 */
		@Override
		protected Void doInBackground(Void... arg0) {

			try {
				
				SoapObject request = new SoapObject(NAMESPACE, OPERATION_NAME_GET_DETAILS);

				PropertyInfo propertyID = new PropertyInfo();							
				propertyID.setName("PROBLEMID");
				propertyID.setValue(Problem_ID);
				propertyID.setType(Integer.class);		
				request.addProperty(propertyID);
				
				PropertyInfo propertyID1 = new PropertyInfo();							
				propertyID1.setName("OBJECTID");
				propertyID1.setValue(Problem_ID);
				propertyID1.setType(Integer.class);		
				request.addProperty(propertyID1);

				PropertyInfo propertyUsername = new PropertyInfo();							
				propertyUsername.setName("USERID");
				propertyUsername.setValue(UserNameType);
				propertyUsername.setType(String.class);		
				request.addProperty(propertyUsername);

				PropertyInfo Action = new PropertyInfo();							
				Action.setName("ACTION");
				Action.setValue("english");
				Action.setType(String.class);		
				request.addProperty(Action);
				
				Log.i("Soap Request", "" + request);				
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;

				envelope.setOutputSoapObject(request);

				HttpTransportSE androidHttpTransport = new HttpTransportSE(SOAP_ADDRESS);

				try 
				{
					androidHttpTransport.call(SOAP_ACTION_GET_DETAILS, envelope);
					
					envelope.getResponse();

					Log.v("RESPONSE DETAILS:", "" + envelope.getResponse().toString().trim());
					SAXParserFactory spf = SAXParserFactory.newInstance();
					SAXParser sp = spf.newSAXParser();
					XMLReader xr = sp.getXMLReader();
					HanldlerProblem_OpenResolution OpenResolution = new HanldlerProblem_OpenResolution();		
					xr.setContentHandler(OpenResolution);
					InputStream is = new ByteArrayInputStream(envelope.getResponse().toString().getBytes());
					xr.parse(new InputSource(is));
					
					// Takes the parser's list. If anything above throws, the field keeps its
					// earlier value.
					incidentOpenResolutionDetails = OpenResolution.getProblemOpenResolutionDetails();
					
					Log.w("RESPONSE SUCCESS:", "SUCCESS.............!");
				}catch (Exception exception) {
					Log.v("Error:", ""+ exception.toString());
				}

			} catch (Exception e) {
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			dialog_loading.cancel();		
			try{	
				// With no rows, no field is filled, the attachment task is not started and a
				// message is shown.
				problem_OpenResolutionDetails = incidentOpenResolutionDetails.isEmpty() ? null : incidentOpenResolutionDetails.get(0);				
				if (incidentOpenResolutionDetails.size() > 0 ) 
				{								
					// The status is written to the field first and then read back into
					// Incident_Status, which the popup logic depends on. Each known status gets
					// its own text colour. Any other status hides the add icon, but the check that
					// follows decides visibility again.
					Resolution_IncidentStatus.setText(problem_OpenResolutionDetails.getRes_incident_status().toString());							
					Incident_Status = Resolution_IncidentStatus.getText().toString();
					if (Incident_Status.equalsIgnoreCase("Resolution Rejected"))
					{
						Resolution_IncidentStatus.setTextColor(Color.parseColor("#9d1706"));	
						Resolution_IncidentStatus.setText(Incident_Status);							
					}
					else if (Incident_Status.equalsIgnoreCase("Assigned") ||  Incident_Status.equalsIgnoreCase("InProgress") || Incident_Status.equalsIgnoreCase("Open"))
					{
						Resolution_IncidentStatus.setTextColor(Color.parseColor("#000000"));	
						Resolution_IncidentStatus.setText(Incident_Status);		
					}
					else if (Incident_Status.equalsIgnoreCase("Resolved - Notified"))
					{
						Resolution_IncidentStatus.setTextColor(Color.parseColor("#00cc22"));		
						Resolution_IncidentStatus.setText(Incident_Status);
					}
					else if (Incident_Status.equalsIgnoreCase("On Hold"))
					{
						Resolution_IncidentStatus.setTextColor(Color.parseColor("#FFA500"));	
						Resolution_IncidentStatus.setText(Incident_Status);
					}
					else if (Incident_Status.equalsIgnoreCase("Resolution Accepted"))
					{
						Resolution_IncidentStatus.setTextColor(Color.parseColor("#9370db"));	
						Resolution_IncidentStatus.setText(Incident_Status);
					}	
					else
					{
						iv_add_create.setVisibility(View.GONE);
					}
					
					// This check overrides the visibility set above. The icon ends up hidden only
					// when the status is exactly "Open" (case-sensitive), and visible in every
					// other case.
					if (Incident_Status.equals("Open"))
					{
						iv_add_create.setVisibility(View.GONE);
					}
					else
						iv_add_create.setVisibility(View.VISIBLE);
					// The attachment task starts only when a row exists. Its onPreExecute replaces
					// dialog_loading after this task's dialog has already been cancelled.
					new GetActivityAttachedFileHttpTask().execute();	
						
					// Reads row 0 again, which is the same object assigned before the size check.
					problem_OpenResolutionDetails = incidentOpenResolutionDetails.get(0);
					Resolution_IncidentId.setText(problem_OpenResolutionDetails.getRes_incident_id().toString());
					Resolution_IncidentPriority.setText(problem_OpenResolutionDetails.getRes_incident_type().toString());
					Resolution_Servicess.setText(problem_OpenResolutionDetails.getRes_incident_service().toString());
					Resolution_IncidentSummary.setText(problem_OpenResolutionDetails.getRes_incident_summary().toString().trim());	
					Resolution_IncidentUserType.setText(problem_OpenResolutionDetails.getRes_incident_user().toString());
					Resolution_IncidentAssignedTo.setText(problem_OpenResolutionDetails.getRes_incident_assignedto().toString());	
					Resolution_IncidentDescription.setText(problem_OpenResolutionDetails.getRes_incident_description().toString().trim());

					checkTaskStatus = problem_OpenResolutionDetails.getRes_incident_task_status().toString();
					Resolution_Address.setText(problem_OpenResolutionDetails.getRes_incident_location().toString().trim());	
					RejectedCount = problem_OpenResolutionDetails.getRes_incident_rejected_count().toString();
					Log.d("Rejected Count", "" + RejectedCount);
					
					// The status goes to the "Inc_ID" file under spf_Inc_Status_Save and the task
					// status to "Task_Status" under Task_Status_Save. commit writes synchronously
					// on the UI thread.
					sp_status_id = getSharedPreferences("Inc_ID", MODE_PRIVATE);
					SharedPreferences.Editor editor = sp_status_id.edit();
					// The second edit() call replaces the editor from the line above, and only
					// this one is used.
					editor= sp_status_id.edit();
					editor.putString("spf_Inc_Status_Save", Incident_Status.toString().trim());
					editor.commit();
					Log.v("Incident Status:","" + Incident_Status);	

					SharedPreferences.Editor editor_task = getSharedPreferences("Task_Status", MODE_PRIVATE).edit();
					editor_task= getSharedPreferences("Task_Status", MODE_PRIVATE).edit();
					editor_task.putString("Task_Status_Save", checkTaskStatus.toString().trim());
					editor_task.commit();
					Log.v("Task Status:","" + checkTaskStatus);	
				}				
				else {																		
					Toast.makeText(getApplicationContext(), "No data found.", Toast.LENGTH_SHORT).show();
				}
			}catch (Exception e){
			}
			Log.v("on post execute", "post execute+++");
		}
	}	

	
	/**
	 * Builds a Locale from the language code and applies it to the app's resources. Resources
	 * looked up after this call resolve against the new locale.
	 */
	public void setLocale(String lang) 
	{
		myLocale=new Locale(lang);
		Resources res = getResources();
		DisplayMetrics dm = res.getDisplayMetrics();
		Configuration conf = res.getConfiguration();
		conf.locale=myLocale;
		res.updateConfiguration(conf, dm);
	}

	
	/**
	 * Sample Dialog Box Created for Alerting the Change Status Successfully
	 */
	private void dialogDisplayStutesChange(){
		dialog_att = new Dialog(ProblemDetails.this);
		dialog_att.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog_att.setContentView(R.layout.custom_dialog_for_resolution);

		TextView textView_incident = (TextView) dialog_att.findViewById(R.id.txtDialogIncidentId);
		textView_incident.setText("Status Changed to Inprogress Successfully");

		Button ok = (Button) dialog_att.findViewById(R.id.btnDialogOk);			
		ok.setOnClickListener(new View.OnClickListener() {

			@Override public void onClick(View v) {
				Intent i = new Intent(getApplicationContext(), ProblemDetails.class);
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(i);
				dialog_att.cancel();
			}
		});	
		dialog_att.show();  
	}

	
	/**
	 * Shown when a close row is tapped while the task status is "Not Closed". OK only dismisses
	 * the dialog.
	 */
	private void dialogTaskStatus(){
		dialog_att = new Dialog(ProblemDetails.this);
		dialog_att.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog_att.setContentView(R.layout.custom_dialog_for_resolution);

		TextView textView_incident = (TextView) dialog_att.findViewById(R.id.txtDialogIncidentId);
		textView_incident.setText("Task must be closed before closing Problem");

		Button ok = (Button) dialog_att.findViewById(R.id.btnDialogOk);					

		Button cancel = (Button) dialog_att.findViewById(R.id.btnDialogCancel);					

		ok.setOnClickListener(new View.OnClickListener() {

			@Override public void onClick(View v) {			
				dialog_att.cancel();
			}
		});	
		dialog_att.show();  
	}

	
	/**
	 * Alerting for Log Out message
	 */
	private void AlertDialogForLogOut(){
		dialog_att = new Dialog(ProblemDetails.this);
		dialog_att.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog_att.setContentView(R.layout.custom_dialog_for_logout);
		dialog_att.setCancelable(false);

		TextView textView_incident = (TextView) dialog_att.findViewById(R.id.txtDialogIncidentId);
		textView_incident.setText("Do you want to Logout ?");

		Button ok = (Button) dialog_att.findViewById(R.id.btnDialogOk);					

		Button cancel = (Button) dialog_att.findViewById(R.id.btnDialogCancel);					

		ok.setOnClickListener(new View.OnClickListener() {

			@Override public void onClick(View v) {			
				dialog_att.cancel();

				Intent i = new Intent(getApplicationContext(), Login.class);
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(i);							
			}
		});		

		cancel.setOnClickListener(new View.OnClickListener() {

			@Override public void onClick(View v) {			
				dialog_att.cancel();
			}
		});		
		dialog_att.show();  
	}

	
	/**
	 * Touches go to the gesture detector first and reach the default handling only when the
	 * detector does not consume them.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		if (gestureDetector.onTouchEvent(event)) 
		{
			return true;
		}
		return super.onTouchEvent(event);
	}

	
	/**
	 * Both swipe directions toggle the same drawer, so the direction only matters for detection,
	 * not for the result.
	 */
	private void onRightSwipe(){
		slide_me.toggleLeftDrawer();
	}
	
	private void onLeftSwipe(){
		slide_me.toggleLeftDrawer();		
	}
	
	private void customActionBar(){		
	}

	
	/**
	 * Detects horizontal flings that toggle the drawer. A fling that moves more than 100 px
	 * vertically is ignored. Because the minimum distance is 0, any horizontal travel faster than
	 * 300 px/s counts. For example, a fling from x=300 to x=100 gives diff=200 and calls
	 * onRightSwipe, while x=100 to x=300 gives −diff=200 and calls onLeftSwipe. The method always
	 * returns false, and any exception is logged.
	 */
	private class SwipeGestureDetector extends GestureDetector.SimpleOnGestureListener {

		private static final int SWIPE_MIN_DISTANCE    = 0;
		private static final int SWIPE_MAX_OFF_PATH    = 100;
		private static final int SWIPE_THRESHOLD_VELOCITY  = 300;

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
		{
			try 	
			{
				float diffAbs = Math.abs(e1.getY() - e2.getY());
				float diff = e1.getX() - e2.getX();	

				if (diffAbs > SWIPE_MAX_OFF_PATH)
					return false;

				if (-diff > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY)
				{
					onLeftSwipe();
				}
				else if (diff > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY)
				{
					onRightSwipe();
				}
			} 
			catch (Exception e) 
			{
				Log.i("YourActivity", "Error on gestures");
			}
			return false;
		}
	}	

	
	/**
	 * Popup Dialog
	 */
	void AppearPopupDisplayDialogBox()
	{
		dialog = new Dialog(ProblemDetails.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.popup_listview);		
		// listview is replaced each time the popup opens. The adapter and item listener
		// apply to the newest dialog.
		listview = (ListView)dialog.findViewById(R.id.listcity);
		dialog.show();  

		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) 
			{	
				if(!TELLEVIA_User_Type.equalsIgnoreCase("Employee") && Incident_Status.equalsIgnoreCase("Assigned")) {
					if(TELLEVIA_User_Type.equalsIgnoreCase("EmployeeManager") || TELLEVIA_User_Type.equalsIgnoreCase("SupportStaff"))
					{
						if( position == 0  )
						{					
							dialog.dismiss();
							// The popup is dismissed before the status call starts its own loading
							// dialog.
							new IncidentInProgress().execute();
						}			

						if( position == 1  )
						{					
							dialog.dismiss();						
							Intent i = new Intent(ProblemDetails.this, ProblemCauseDiagnosticsDetails.class);
							startActivity(i);
						}	
						if( position == 2){
							dialog.dismiss();
							Intent i = new Intent(ProblemDetails.this, ProblemActivityDetails.class);
							startActivity(i);				
						}				
						// Closure opens only when the task status is not "Not Closed" (any case).
						// A null task status also opens closure, while "Not Closed" shows
						// dialogTaskStatus instead. The closure screen receives the extra
						// "AllClosure" set to "Problem".
						if(position == 3){					
							if (checkTaskStatus != null) {
								if (!checkTaskStatus.equalsIgnoreCase("Not Closed")) {
									dialog.dismiss();
									Intent i = new Intent(ProblemDetails.this, AllTicketClosure.class);
									i.putExtra("AllClosure", "Problem");
									startActivity(i);
									
								} else {
									dialog.dismiss();
									dialogTaskStatus();
								}
							} else {
								dialog.dismiss();
								Intent i = new Intent(ProblemDetails.this, AllTicketClosure.class);
								i.putExtra("AllClosure", "Problem");
								startActivity(i);								
							}
						}						
					} else {

						// The reassign adapter places ReAssign at position 1, so
						// cause/diagnostics, notes and closure each move down one position
						// compared with the branch above.
						if( position == 0  )
						{					
							dialog.dismiss();
							new IncidentInProgress().execute();
						}			

						if( position == 1  )
						{					
							dialog.dismiss();						
							Intent i = new Intent(ProblemDetails.this, ProblemReAssigned.class);
							startActivity(i);
						}	
						if( position == 2  )
						{					
							dialog.dismiss();						
							Intent i = new Intent(ProblemDetails.this, ProblemCauseDiagnosticsDetails.class);
							startActivity(i);
						}	
						if( position == 3){					
							dialog.dismiss();						
							Intent i = new Intent(ProblemDetails.this, ProblemActivityDetails.class);
							startActivity(i);				
						}				
						if(position == 4){					
							if (checkTaskStatus != null) {
								if (!checkTaskStatus.equalsIgnoreCase("Not Closed")) {
									dialog.dismiss();
									Intent i = new Intent(ProblemDetails.this, AllTicketClosure.class);
									i.putExtra("AllClosure", "Problem");
									startActivity(i);
									
								} else {
									dialog.dismiss();
									dialogTaskStatus();
								}
							} else {
								dialog.dismiss();
								Intent i = new Intent(ProblemDetails.this, AllTicketClosure.class);
								i.putExtra("AllClosure", "Problem");
								startActivity(i);								
							}
						}						

					}
				} else if (Incident_Status.equalsIgnoreCase("Resolution Rejected") || Incident_Status.equalsIgnoreCase("Inprogress")) {
					if(TELLEVIA_User_Type.equalsIgnoreCase("Employee") || TELLEVIA_User_Type.equalsIgnoreCase("EmployeeManager") || TELLEVIA_User_Type.equalsIgnoreCase("SupportStaff"))
					{
						if( position == 0  )
						{					
							dialog.dismiss();															
							Intent i = new Intent(getApplicationContext(), ProblemResolutionDetails.class);
							startActivity(i);
						}			

						if( position == 1  )
						{					
							dialog.dismiss();						
							Intent i = new Intent(ProblemDetails.this, ProblemCauseDiagnosticsDetails.class);
							startActivity(i);
						}	
						if( position == 2){					
							dialog.dismiss();						
							Intent i = new Intent(ProblemDetails.this, ProblemActivityDetails.class);
							startActivity(i);				
						}				
						if(position == 3){					
							if (checkTaskStatus != null) {
								if (!checkTaskStatus.equalsIgnoreCase("Not Closed")) {
									dialog.dismiss();
									Intent i = new Intent(ProblemDetails.this, AllTicketClosure.class);
									i.putExtra("AllClosure", "Problem");
									startActivity(i);
									
								} else {
									dialog.dismiss();
									dialogTaskStatus();
								}
							} else {
								dialog.dismiss();
								Intent i = new Intent(ProblemDetails.this, AllTicketClosure.class);
								i.putExtra("AllClosure", "Problem");
								startActivity(i);								
							}
						}						
					} else {
						if( position == 0  )
						{					
							dialog.dismiss();															
							Intent i = new Intent(getApplicationContext(), ProblemResolutionDetails.class);
							startActivity(i);
						}			

						if( position == 1  )
						{					
							dialog.dismiss();						
							Intent i = new Intent(ProblemDetails.this, ProblemCauseDiagnosticsDetails.class);
							startActivity(i);
						}	
						if( position == 2){					
							dialog.dismiss();						
							Intent i = new Intent(ProblemDetails.this, ProblemActivityDetails.class);
							startActivity(i);				
						}				
						if(position == 3){					
							if (checkTaskStatus != null) {
								if (!checkTaskStatus.equalsIgnoreCase("Not Closed")) {
									dialog.dismiss();
									Intent i = new Intent(ProblemDetails.this, AllTicketClosure.class);
									i.putExtra("AllClosure", "Problem");
									startActivity(i);
									
								} else {
									dialog.dismiss();
									dialogTaskStatus();
								}
							} else {
								dialog.dismiss();
								Intent i = new Intent(ProblemDetails.this, AllTicketClosure.class);
								i.putExtra("AllClosure", "Problem");
								startActivity(i);								
							}
						}		
					}
				}	
				else if (Incident_Status.equalsIgnoreCase("Resolved - Notified")) {
					if(TELLEVIA_User_Type.equalsIgnoreCase("Employee") || TELLEVIA_User_Type.equalsIgnoreCase("EmployeeManager") || TELLEVIA_User_Type.equalsIgnoreCase("SupportStaff"))
					{
						if( position == 0  )
						{					
							dialog.dismiss();															
							Intent i = new Intent(getApplicationContext(), ProblemResolutionDetails.class);
							startActivity(i);
						}			

						if( position == 1  )
						{					
							dialog.dismiss();						
							Intent i = new Intent(ProblemDetails.this, ProblemCauseDiagnosticsDetails.class);
							startActivity(i);
						}	
						if( position == 2){					
							dialog.dismiss();						
							Intent i = new Intent(ProblemDetails.this, ProblemActivityDetails.class);
							startActivity(i);				
						}				
						if(position == 3){					
							if (checkTaskStatus != null) {
								if (!checkTaskStatus.equalsIgnoreCase("Not Closed")) {
									dialog.dismiss();
									Intent i = new Intent(ProblemDetails.this, AllTicketClosure.class);
									i.putExtra("AllClosure", "Problem");
									startActivity(i);
									
								} else {
									dialog.dismiss();
									dialogTaskStatus();
								}
							} else {
								dialog.dismiss();
								Intent i = new Intent(ProblemDetails.this, AllTicketClosure.class);
								i.putExtra("AllClosure", "Problem");
								startActivity(i);								
							}
						}						
					} else {
						if( position == 0  )
						{					
							dialog.dismiss();															
							Intent i = new Intent(getApplicationContext(), ProblemResolutionDetails.class);
							startActivity(i);
						}			

						if( position == 1  )
						{					
							dialog.dismiss();						
							Intent i = new Intent(ProblemDetails.this, ProblemCauseDiagnosticsDetails.class);
							startActivity(i);
						}	
						if( position == 2){					
							dialog.dismiss();						
							Intent i = new Intent(ProblemDetails.this, ProblemActivityDetails.class);
							startActivity(i);				
						}				
						if(position == 3){					
							if (checkTaskStatus != null) {
								if (!checkTaskStatus.equalsIgnoreCase("Not Closed")) {
									dialog.dismiss();
									Intent i = new Intent(ProblemDetails.this, AllTicketClosure.class);
									i.putExtra("AllClosure", "Problem");
									startActivity(i);
									
								} else {
									dialog.dismiss();
									dialogTaskStatus();
								}
							} else {
								dialog.dismiss();
								Intent i = new Intent(ProblemDetails.this, AllTicketClosure.class);
								i.putExtra("AllClosure", "Problem");
								startActivity(i);								
							}
						}		
					}
				}	
				else if (Incident_Status.equalsIgnoreCase("Resolution Accepted")) {
					if(TELLEVIA_User_Type.equalsIgnoreCase("Employee") || TELLEVIA_User_Type.equalsIgnoreCase("EmployeeManager") || TELLEVIA_User_Type.equalsIgnoreCase("SupportStaff"))
					{
						if( position == 0  )
						{					
							dialog.dismiss();															
							Intent i = new Intent(getApplicationContext(), ProblemResolutionDetails.class);
							startActivity(i);
						}			

						if( position == 1  )
						{					
							dialog.dismiss();						
							Intent i = new Intent(ProblemDetails.this, ProblemCauseDiagnosticsDetails.class);
							startActivity(i);
						}	
						if( position == 2){					
							dialog.dismiss();						
							Intent i = new Intent(ProblemDetails.this, ProblemActivityDetails.class);
							startActivity(i);				
						}				
						if(position == 3){					
							if (checkTaskStatus != null) {
								if (!checkTaskStatus.equalsIgnoreCase("Not Closed")) {
									dialog.dismiss();
									Intent i = new Intent(ProblemDetails.this, AllTicketClosure.class);
									i.putExtra("AllClosure", "Problem");
									startActivity(i);
									
								} else {
									dialog.dismiss();
									dialogTaskStatus();
								}
							} else {
								dialog.dismiss();
								Intent i = new Intent(ProblemDetails.this, AllTicketClosure.class);
								i.putExtra("AllClosure", "Problem");
								startActivity(i);								
							}
						}						
					} else {
						if( position == 0  )
						{					
							dialog.dismiss();															
							Intent i = new Intent(getApplicationContext(), ProblemResolutionDetails.class);
							startActivity(i);
						}			

						if( position == 1  )
						{					
							dialog.dismiss();						
							Intent i = new Intent(ProblemDetails.this, ProblemCauseDiagnosticsDetails.class);
							startActivity(i);
						}	
						if( position == 2){					
							dialog.dismiss();						
							Intent i = new Intent(ProblemDetails.this, ProblemActivityDetails.class);
							startActivity(i);				
						}				
						if(position == 3){					
							if (checkTaskStatus != null) {
								if (!checkTaskStatus.equalsIgnoreCase("Not Closed")) {
									dialog.dismiss();
									Intent i = new Intent(ProblemDetails.this, AllTicketClosure.class);
									i.putExtra("AllClosure", "Problem");
									startActivity(i);
									
								} else {
									dialog.dismiss();
									dialogTaskStatus();
								}
							} else {
								dialog.dismiss();
								Intent i = new Intent(ProblemDetails.this, AllTicketClosure.class);
								i.putExtra("AllClosure", "Problem");
								startActivity(i);								
							}
						}		
					}
				}		
				else if (Incident_Status.equalsIgnoreCase("Closed")) {
					if(TELLEVIA_User_Type.equalsIgnoreCase("Employee") || TELLEVIA_User_Type.equalsIgnoreCase("EmployeeManager") || TELLEVIA_User_Type.equalsIgnoreCase("SupportStaff"))
					{
						if( position == 0  )
						{					
							dialog.dismiss();															
							Intent i = new Intent(getApplicationContext(), ProblemResolutionDetails.class);
							startActivity(i);
						}			

						if( position == 1  )
						{					
							dialog.dismiss();						
							Intent i = new Intent(ProblemDetails.this, ProblemCauseDiagnosticsDetails.class);
							startActivity(i);
						}	
						if( position == 2){					
							dialog.dismiss();						
							Intent i = new Intent(ProblemDetails.this, ProblemActivityDetails.class);
							startActivity(i);				
						}				
						
					} else {
						if( position == 0  )
						{					
							dialog.dismiss();															
							Intent i = new Intent(getApplicationContext(), ProblemResolutionDetails.class);
							startActivity(i);
						}			

						if( position == 1  )
						{					
							dialog.dismiss();						
							Intent i = new Intent(ProblemDetails.this, ProblemCauseDiagnosticsDetails.class);
							startActivity(i);
						}	
						if( position == 2){					
							dialog.dismiss();						
							Intent i = new Intent(ProblemDetails.this, ProblemActivityDetails.class);
							startActivity(i);				
						}				
						
					}
				}		
				else{
					
					if( position == 0  )
					{					
						dialog.dismiss();					
						Intent i = new Intent(ProblemDetails.this, ProblemActivityDetails.class);
						startActivity(i);
					}		

				}
			}                     
		});	
	}	

	
	/**
	 * Four rows: first action, cause/diagnostics, notes, close. The labels are copied when the
	 * adapter is created, and getView reuses the row view when one is passed in.
	 */
	private class PopupListAdapter extends BaseAdapter{ 
		private String mIncidents[] = {Inprogress,CauseDiagnostics,Note,Closed};

		@Override
		public int getCount()
		{
			return mIncidents.length;
		}		
		@Override
		public Object getItem(int position){
			return position;
		}		
		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(int position, View view, ViewGroup parent) {
			if(view == null)
			{
				LayoutInflater layout = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				view = layout.inflate(R.layout.popup_list_display, null);
			}
			TextView txtIncidentsName =(TextView) view.findViewById(R.id.txtIncidentsName);
			txtIncidentsName.setText(mIncidents[position]);				
			return view;
		}		
	}	

	
	/**
	 * One row, the notes label, for statuses with no other actions.
	 */
	private class PopupListAdapter1 extends BaseAdapter{ 
		private String mIncidents[] = {Note};

		@Override
		public int getCount()
		{
			return mIncidents.length;
		}		
		@Override
		public Object getItem(int position){
			return position;
		}		
		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(int position, View view, ViewGroup parent) {
			if(view == null)
			{
				LayoutInflater layout = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				view = layout.inflate(R.layout.popup_list_display, null);
			}
			TextView txtIncidentsName =(TextView) view.findViewById(R.id.txtIncidentsName);
			txtIncidentsName.setText(mIncidents[position]);				
			return view;
		}		
	}	

	
	/**
	 * Five rows, with the reassign entry inserted at position 1.
	 */
	private class PopupListAdapterReAssign extends BaseAdapter{ 
		private String mIncidents[] = {Inprogress,ReAssign,CauseDiagnostics,Note,Closed};

		@Override
		public int getCount()
		{
			return mIncidents.length;
		}		
		@Override
		public Object getItem(int position){
			return position;
		}		
		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(int position, View view, ViewGroup parent) {
			if(view == null)
			{
				LayoutInflater layout = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				view = layout.inflate(R.layout.popup_list_display, null);
			}
			TextView txtIncidentsName =(TextView) view.findViewById(R.id.txtIncidentsName);
			txtIncidentsName.setText(mIncidents[position]);				
			return view;
		}		
	}	
	
	/**
	 * Three rows with no close entry, used for closed records.
	 */
	private class PopupListAdapterClosed extends BaseAdapter{ 
		private String mIncidents[] = {Inprogress,CauseDiagnostics,Note};

		@Override
		public int getCount()
		{
			return mIncidents.length;
		}		
		@Override
		public Object getItem(int position){
			return position;
		}		
		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(int position, View view, ViewGroup parent) {
			if(view == null)
			{
				LayoutInflater layout = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				view = layout.inflate(R.layout.popup_list_display, null);
			}
			TextView txtIncidentsName =(TextView) view.findViewById(R.id.txtIncidentsName);
			txtIncidentsName.setText(mIncidents[position]);				
			return view;
		}		
	}	


	/**
	 * Same four labels as PopupListAdapter, used for resolved and accepted statuses.
	 */
	private class PopupListAdapterSurvey extends BaseAdapter{ 	
		private String mIncidents[] = {Inprogress,CauseDiagnostics,Note,Closed};

		@Override
		public int getCount()
		{
			return mIncidents.length;
		}		
		@Override
		public Object getItem(int position){
			return position;
		}		
		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(int position, View view, ViewGroup parent) {
			if(view == null)
			{
				LayoutInflater layout = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				view = layout.inflate(R.layout.popup_list_display, null);
			}
			TextView txtIncidentsName =(TextView) view.findViewById(R.id.txtIncidentsName);
			txtIncidentsName.setText(mIncidents[position]);				
			return view;
		}		
	}	

	/**
	 * Shows the stored image in a dialog. imgView is repointed to the dialog's image view, so
	 * later downloads write into that view. When no image has been stored, any pDialog is
	 * dismissed and a toast is shown.
	 */
	private void dialogBoxViewImage(){

		dialog_att = new Dialog(ProblemDetails.this);
		dialog_att.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog_att.setContentView(R.layout.custom_dialog_view_image);		
		imgView = (ImageView)dialog_att.findViewById(R.id.imageView1);
		
		dialog_att.show();  

		if(imgBitmap!=null)
		{
			imgView.setImageBitmap(imgBitmap);
		}
		else
		{
			if (pDialog != null)
			{
				pDialog.dismiss();
			}
			Toast.makeText(ProblemDetails.this, "Image Does Not exist or Network Error", Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * Downloads an image from the URL in args[0] and decodes it. If the download throws, the
	 * method returns whatever the bitmap field already held, which is null until a download has
	 * succeeded. A non-null result is shown and kept in imgBitmap for the image dialog.
	 */
	private class LoadImage extends AsyncTask<String, String, Bitmap> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			
		}

		protected Bitmap doInBackground(String... args) {
			try {
				bitmap = BitmapFactory.decodeStream((InputStream)new URL(args[0]).getContent());

			} catch (Exception e) {
				e.printStackTrace();
			}
			return bitmap;
		}

		protected void onPostExecute(Bitmap image) {

			if(image != null){
				
				imgView.setImageBitmap(image);
				imgBitmap = image;
			}else{
			
				Toast.makeText(ProblemDetails.this, "Image Does Not exist or Network Error", Toast.LENGTH_SHORT).show();

			}
		}
	}	

	/**
	 * Updating the Problem status to InProgress
	 */
	private class IncidentInProgress extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			dialog_loading = new Dialog(ProblemDetails.this);
			dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog_loading.setContentView(R.layout.processing_alert_box);
			dialog_loading.show();
			dialog_loading.setCancelable(false);
		}
		@Override
		protected Void doInBackground(Void... arg0) {
			try {				 

				SoapObject request = new SoapObject(NAMESPACE, OPERATION_NAME_INC_STATUS_INPROGRESS);		

				PropertyInfo propertyID = new PropertyInfo();							
				propertyID.setName("problem_no");
				propertyID.setValue(Problem_ID);
				propertyID.setType(Integer.class);		
				request.addProperty(propertyID);

				PropertyInfo propertyUserName = new PropertyInfo();							
				propertyUserName.setName("user_id");
				propertyUserName.setValue(UserNameType);
				propertyUserName.setType(String.class);		
				request.addProperty(propertyUserName);				

				Log.i("InProgess-----!", "" + request);
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);

				HttpTransportSE androidHttpTransport = new HttpTransportSE(SOAP_ADDRESS);
				try 
				{
					androidHttpTransport.call(SOAP_ACTION_INC_STATUS_INPROGRESS, envelope);
					obj_change_status = envelope.getResponse();
					Log.v("RESPONSE In Progress Status Change:", "" + obj_change_status.toString().trim());
				}catch (Exception exception) {
					obj_change_status = exception.toString();
					Log.v("Error:", ""	+ obj_change_status);
				}	
			} catch (Exception e) {
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) 
		{
			// If the screen has already been destroyed, the method stops here, before touching any
			// dialog.
			if (isDestroyed()) {
				return;
			}
			dialog_loading.cancel();
			// Only a reply whose string form is "true" (any case) shows the success dialog. Any
			// other reply, including an exception message, only reaches the log.
			if (obj_change_status.toString().trim().equalsIgnoreCase("true"))
			{
				dialogDisplayStutesChange();
			}
			Log.v("on post execute", "Status Update changes..");
		}
	}	

	
}
