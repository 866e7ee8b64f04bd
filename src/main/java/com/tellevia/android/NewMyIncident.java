/*
 * Shows the user's incident list from a SOAP service, with pull-to-refresh, a live text filter, a
 * search dialog and a side drawer built from module permissions. onCreate reads the endpoint and
 * user codes from SharedPreferences, builds the drawer groups in sendData from
 * HanldlerSSDModuleSecurity.moduleHashMap, and starts HttpTask. HttpTask, SearchStatusHttpTask and
 * SearchByIdHttpTask each show a loading dialog, call the service off the main thread, parse the
 * XML reply into the static incidentOpenDetails list, then bind it to a new ListViewAdapter and
 * attach a fresh text watcher that calls the adapter's filter. Once a result is bound, the adapter
 * filters that same list object in place. Tapping a row saves the incident's id, status, contact
 * code, service id and order type to SharedPreferences and opens IncidentDetails.
 */
package com.tellevia.android;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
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

import com.tellevia.advance.incident.XmlHandler.HanldlerIncident_Open;
import com.tellevia.advance.incident.XmlHandler.HanldlerSSDModuleSecurity;
import com.tellevia.advance.incident.utils.ITSMProductSideMenu;
import com.tellevia.advance.incident.utils.IncidentsOpenDetails;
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

public class NewMyIncident extends Activity implements OnClickListener {
	
	/**
	 * Key of the intent extra that carries the tapped row's incident id to IncidentDetails.
	 */
	private static final String TAG_ID = "id";
	private TextView btnMore;
	private GestureDetector gestureDetector;
	TextView title;
	/**
	 * hideDashboard starts as "Hide". onCreate sets it to "Show" when the Dashboard module has
	 * permission "0", and that adds a Dashboard child to the Home group of the drawer.
	 */
	String hideDashboard="Hide",strUserName,TELLEVIA_User_Type;
	ArrayList<ITSMProductSideMenu> sendData;
	EditText editsearch;
	Button search;
	ImageView iv_add_create,iv_search;
	LoginAuth_Response login_AuthResponse;
	ProgressDialog pd;
	SMARTMenuAdapter adapter_menu;
	SMARTMenuAdapter_Emp adapter_emp;
	SMARTMenuAdapter_Support adapter_support;
	Dialog dialog_att,dialog;
	SharedPreferences sp_emp_name, sp_incident_id,
			sp_incident_service_id, sp_incident_contactcode,
			sp_incident_order_type;
	SharedPreferences sp_url;
	/**
	 * Endpoint read from the "ConnectURL" preferences in onCreate. Every task's HttpTransportSE
	 * posts to this address.
	 */
	public String SOAP_ADDRESS;
	public List<SearchByIncidentOpen> searchByIncidentId = new ArrayList<SearchByIncidentOpen>();
	
	private int mDay,mYear,mMonth,mHour,mMinute;
	private Spinner spinner_SelectBy,spinner_SelectByProblemType,spinner_SearchStatusType;
	/**
	 * Static, so every instance of this activity shares it and it outlives the activity. onCreate
	 * clears it and then adds one {"itsm": module name} map for each module that passes both
	 * permission checks.
	 */
	public static ArrayList<HashMap<String,String>> arrayModulesHashMap = new ArrayList<HashMap<String,String>>();
    String date;
	/**
	 * Holds the loading dialog of whichever task started last. onPostExecute and onDestroy close
	 * it through this field.
	 */
	Dialog dialog_loading;
	private boolean atpref;
	private Locale myLocale;
	
	/**
	 * Replaced by a new ListViewAdapter after each load that returns rows. The search tasks call
	 * notifyDataSetChanged on it before loading so the cleared list shows at once.
	 */
	ListViewAdapter adapter;
	/**
	 * Kept so the previous watcher can be removed before a new one is added. Without that, each
	 * load would stack another watcher that filters through an older adapter.
	 */
	TextWatcher searchWatcher;
	private RefreshableListView listView_IncidentsOpen;
	ITSMProductSideMenu itsm1,itsm2,itsm3,itsm4,itsm5,itsm6,itsm7;
	
	// *********** product *******
	String strStatus;
	LinearLayout llHidedate;
	private EditText edt_ValueSearch;
	EditText edtFromdate,edtTodate;
	// *********************
	
	// ********* HTTP ********** Org.ksoap library **********
	private static String Str_CreateUser,Affected_Emp_Code,Affected_Emp_Code_Search;
	private static ListView list_ViewIncidents;
	/**
	 * Static and shared by every instance of this activity. A task's background thread replaces it
	 * with the parsed list, and the adapter built in onPostExecute shows and filters that same
	 * object.
	 */
	private static List<IncidentsOpenDetails> incidentOpenDetails = new ArrayList<IncidentsOpenDetails>();
	/**
	 * Labels last picked in the search dialog's two spinners. Only the spinner callbacks set them,
	 * and the search button branches on their text.
	 */
	private static String selected_spinner,selected_spinnerType;
	/**
	 * Requests are built from NAMESPACE with OPERATION_NAME or OPERATION_NAME_ID. Each task passes
	 * the matching action through a local variable holding the same text.
	 */
	public	final String SOAP_ACTION = "http://tempuri.org/GetIncidents";
	public	final String OPERATION_NAME = "GetIncidents";
	public	final String SOAP_ACTION_ID = "http://tempuri.org/GetSearchTicketNo";
	public	final String OPERATION_NAME_ID = "GetSearchTicketNo";
	public	final String NAMESPACE = "http://tempuri.org/";
	// ************************************
	
	ExpandableListView expListView;

	SimpleSideDrawer slide_me;
	Button btn_drawer;
	boolean changeStatus=false;
	/**
	 * Status text of the last tapped row, saved under "spf_Inc_Status_Save".
	 */
	private String inc_status = "";
	TextView txtCount;
	/**
	 * Set each time a row is tapped and written to their own preference files right after the
	 * details screen is started.
	 */
	private static String IncContactCode;
	private static String IncServcieID, IncOrderType;
	/**
	 * Null for a status search and "MM-dd-yyyy" text for a date search. SearchStatusHttpTask sends
	 * them as fromdate and todate.
	 */
	String strFromDate=null,strToDate=null;
	int count,positon1,positon2,positon3,positon4,positon5,positon6,positon7,positon8;
	int lastExpandedPosition=0;
	/**
	 * Index of the drawer group expanded when the menu is built. Group 0 is Home, which onCreate
	 * always adds first.
	 */
	int firstPosition=0;

	@SuppressLint("NewApi") @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_incident);
		// Runs right after setContentView so the action bar buttons are wired first. Its drawer
		// button uses slide_me and editsearch, which are set later in onCreate, before any click
		// can arrive.
		customActionBar();
		
		sp_url = getSharedPreferences("ConnectURL",MODE_PRIVATE);
		// Falls back to "iit" when no URL was saved; the value is trimmed before use.
		SOAP_ADDRESS = sp_url.getString("ConnectURL_SAVE", "iit").toString().trim();
		Log.v("URL",""+SOAP_ADDRESS);
		
		// get shared preference for USER TYPE
		SharedPreferences sp_type;
		sp_type = getSharedPreferences("TELLEVIA_USERTYPE",this.MODE_PRIVATE);
		String strType = sp_type.getString("TELLEVIA_USERTYPE_SAVE","iit");
		TELLEVIA_User_Type = strType;
		
		// ************ Get Shared Preference Employee Affected Code *******************
		Affected_Emp_Code = getSharedPreferences("Affected_Emp_Code",this.MODE_PRIVATE).getString("Affected_Emp_Code_Save","tellevia");
		Log.v("AAAAAAAAAAAA",""+Affected_Emp_Code.toString());
		
		// Sent as CreateUser by all three tasks.
		Affected_Emp_Code_Search = getSharedPreferences("CreateUserSearch",this.MODE_PRIVATE).getString("spf_CreateUserSearch_Save","iit");
		Log.v("Create User:",""+Affected_Emp_Code_Search);
		// ************************ Get Shared Preference Properties of Employee Name ****************

		sp_emp_name = getSharedPreferences("USERNAME", MODE_PRIVATE);
		strUserName = sp_emp_name.getString("USERNAME_SAVE", "iit");
		Log.i("USERNAME:", "" + strUserName);

		txtCount = (TextView) findViewById(R.id.txtCount);
		editsearch = (EditText) findViewById(R.id.search);
		listView_IncidentsOpen = (RefreshableListView) findViewById(R.id.listViewIncidentsOpen);
		listView_IncidentsOpen.setScrollContainer(true);
		// Clearing the search text first fires the current watcher with empty text, which restores
		// the adapter's full list. HttpTask then reloads, and its onPostExecute calls
		// completeRefreshing to end the pull animation.
		listView_IncidentsOpen.setOnRefreshListener(new OnRefreshListener() {
		    public void onRefresh(RefreshableListView listView) {
		    	editsearch.setText("");
		        new HttpTask().execute();
		      }
		    });
		
		
		// Every value of every module map is compared with seven module names, and a match stores
		// that map's index. For example, maps [Incident, Dashboard] give positon1 = 0 and positon7
		// = 1, while the other five positions keep 0.
		for(HashMap<String,String> iModule : HanldlerSSDModuleSecurity.moduleHashMap){
			for(String key : iModule.keySet()){
				if(iModule.get(key).equals("Incident"))
		        {
		        	positon1 = HanldlerSSDModuleSecurity.moduleHashMap.indexOf(iModule);
		        }
		        if(iModule.get(key).equals("Request Fulfillment"))
		        {
		        	positon2 = HanldlerSSDModuleSecurity.moduleHashMap.indexOf(iModule);
		        }
		        if(iModule.get(key).equals("Problem"))
		        {
		        	positon3 = HanldlerSSDModuleSecurity.moduleHashMap.indexOf(iModule);
		        }
		        if(iModule.get(key).equals("Change"))
		        {
		        	positon4 = HanldlerSSDModuleSecurity.moduleHashMap.indexOf(iModule);
		        }
		        if(iModule.get(key).equals("Release"))
		        {
		        	positon5 = HanldlerSSDModuleSecurity.moduleHashMap.indexOf(iModule);
		        }
		        if(iModule.get(key).equals("Knowledge"))
		        {
		        	positon6 = HanldlerSSDModuleSecurity.moduleHashMap.indexOf(iModule);
		        }
		        if(iModule.get(key).equals("Dashboard"))
		        {
		        	positon7 = HanldlerSSDModuleSecurity.moduleHashMap.indexOf(iModule);
		        }
			 }
		 }

		 arrayModulesHashMap.clear();
		 // The fixed order here (Incident, Request Fulfillment, Problem, Change, Release,
		 // Knowledge, Dashboard) is the order in which drawer groups are added after Home.
		 final ArrayList<Integer> itsmPosition=new ArrayList<Integer>();
		 itsmPosition.add(positon1);
		 itsmPosition.add(positon2);
		 itsmPosition.add(positon3);
		 itsmPosition.add(positon4);
		 itsmPosition.add(positon5);
		 itsmPosition.add(positon6);
		 itsmPosition.add(positon7);
		 // After a process restart the static module list is empty and no row can be read.
		 if (HanldlerSSDModuleSecurity.moduleHashMap.isEmpty()) {
			 itsmPosition.clear();
		 }
		 
		 sendData = new ArrayList<ITSMProductSideMenu>();
		 // A module map has permission "0" here when the Dashboard entry should be listed. This
		 // loop only decides whether Home gets a Dashboard child. An empty moduleHashMap would make
		 // get(pos) throw, because every position defaults to 0, so itsmPosition is emptied above.
		 for(int i=0;itsmPosition.size()>i;i++)
     {
     	  int pos=itsmPosition.get(i);
     	  if(HanldlerSSDModuleSecurity.moduleHashMap.get(pos).get("permission").equalsIgnoreCase("0") && HanldlerSSDModuleSecurity.moduleHashMap.get(pos).get("module").equalsIgnoreCase("Dashboard"))
           {
           	hideDashboard="Show";
           }
     }
		 
		 // Home is always the first group, with Logout as its last child. Dashboard sits between
		 // them only when the loop above found it permitted.
		 if(hideDashboard.equals("Show"))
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
		
		 // Second pass: a module gets a drawer group only when its product_permission is "1" and
		 // its permission is "0". Each such module is also recorded in arrayModulesHashMap,
		 // including Dashboard, which adds no group of its own.
		 for(int i=0;itsmPosition.size()>i;i++)
     {
         Log.i("itsm",""+itsmPosition.get(i));
         int pos=itsmPosition.get(i);
         if(HanldlerSSDModuleSecurity.moduleHashMap.get(pos).get("product_permission").equalsIgnoreCase("1") && HanldlerSSDModuleSecurity.moduleHashMap.get(pos).get("permission").equalsIgnoreCase("0"))
         {
       	  HashMap<String,String> mHashMap = new HashMap<String,String>();
       	  mHashMap.put("itsm", HanldlerSSDModuleSecurity.moduleHashMap.get(pos).get("module"));
             arrayModulesHashMap.add(mHashMap);
             // The child labels added below are the exact strings the drawer's click handler in
             // sideMenuClass tests, so a label renamed here must be renamed there too.
             if(HanldlerSSDModuleSecurity.moduleHashMap.get(pos).get("module").equalsIgnoreCase("Incident"))
          {
          	itsm2=new ITSMProductSideMenu("Incident");
      		itsm2.product_list.add("Create Incident");
      		itsm2.product_list.add("Incident List");
      		sendData.add(itsm2);
          }
        
          else if(HanldlerSSDModuleSecurity.moduleHashMap.get(pos).get("module").equalsIgnoreCase("Request Fulfillment"))
          {
        	  itsm3=new ITSMProductSideMenu("Request Fulfillment");
        	  itsm3.product_list.add("Create Request Fulfillment");
        	  itsm3.product_list.add("Request Fulfillment List");
       		  sendData.add(itsm3);
          }

	       else if(HanldlerSSDModuleSecurity.moduleHashMap.get(pos).get("module").equalsIgnoreCase("Problem"))
	       {
	            itsm4=new ITSMProductSideMenu("Problem");
		     	itsm4.product_list.add("Create Problem");
		     	itsm4.product_list.add("Problem List");
		     	sendData.add(itsm4);
		   }
	      	else if(HanldlerSSDModuleSecurity.moduleHashMap.get(pos).get("module").equalsIgnoreCase("Change"))
	        {
	      		itsm5=new ITSMProductSideMenu("Change");
                 itsm5.product_list.add("Create Change");
                 itsm5.product_list.add("Change List");
                 sendData.add(itsm5);
              }
		      else if(HanldlerSSDModuleSecurity.moduleHashMap.get(pos).get("module").equalsIgnoreCase("Release"))
		      {
		          itsm6=new ITSMProductSideMenu("Release");
                itsm6.product_list.add("Create Release");
                itsm6.product_list.add("Release List");
                sendData.add(itsm6);
		      }
		      else if(HanldlerSSDModuleSecurity.moduleHashMap.get(pos).get("module").equalsIgnoreCase("Knowledge"))
		      {
		          // Knowledge is placed under a group titled "Common Modules" with a single child.
		          itsm7=new ITSMProductSideMenu("Common Modules");
               itsm7.product_list.add("Knowledge");
               sendData.add(itsm7);
		      }
		      else if(HanldlerSSDModuleSecurity.moduleHashMap.get(pos).get("module").equalsIgnoreCase("Dashboard"))
	        {
	          	// Dashboard is listed under Home
	        }
         }
     }
		 
		
		// *********** Side Menu List View **********
		sideMenuClass();
		
		// The first load starts last, so the list view, drawer and text field all exist before
		// onPostExecute uses them.
		new HttpTask().execute();
			
	}
	
	@Override
	protected void onDestroy() {
		// Closes a loading dialog that is still showing when the activity is destroyed, so it is
		// not left attached to the dead window.
		if (dialog_loading != null && dialog_loading.isShowing()) {
			dialog_loading.dismiss();
		}
		super.onDestroy();
	}
	
	private void sideMenuClass_Emp(){
		slide_me = new SimpleSideDrawer(NewMyIncident.this);
		slide_me.setLeftBehindContentView(R.layout.left_menu_expand);
		expListView= (ExpandableListView) findViewById(R.id.LvExp);
		final ArrayList<ITSMProductSideMenu> data = SideMenuDetails.getDataEmployee();
		CustomExpandableAdapter adapter = new CustomExpandableAdapter(NewMyIncident.this, data);
		expListView.setAdapter(adapter);
		expListView.expandGroup(firstPosition);
		expListView.setOnChildClickListener(new OnChildClickListener() {  
    	    @Override 
    	    public boolean onChildClick(ExpandableListView arg0, View arg1, 
    	      int groupPosition, int childPosition, long arg4) {  
    String value=data.get(groupPosition).product_list.get(childPosition).toString();
	if(value=="Home"){
		Intent homeIntent = new Intent(getApplicationContext(), SSDProducts.class);
		startActivity(homeIntent);
		slide_me.close();
	}else if(value=="Logout"){
		AlertDialogForLogOut();
		slide_me.close();
	}else if(value=="Create Incident"){
		Intent incident_intent = new Intent(getApplicationContext(), IncidentCreate.class);
		startActivity(incident_intent);
		slide_me.close();
	}else if(value=="Incident List"){
		Intent myIncidents = new Intent(getApplicationContext(), NewMyIncident.class);
		startActivity(myIncidents);
		slide_me.close();
	}else if(value=="Create Request Fulfillment"){
		Intent service_request = new Intent(getApplicationContext(), ServiceRequestCreate.class);
		service_request.putExtra("ServiceCatalog", "SERVICE_REQUEST");
		startActivity(service_request);
		slide_me.close();
	}else if(value=="Request Fulfillment List"){
		Intent service_request_lst = new Intent(getApplicationContext(), MyServiceRequests.class);
		startActivity(service_request_lst);
		slide_me.close();
	}else if(value=="Knowledge"){
		Intent knowledge = new Intent(getApplicationContext(), Knowledge.class);
		startActivity(knowledge);
		slide_me.close();
	}
					return false;  
    	    }  
    	     }); 
		 gestureDetector = new GestureDetector(new SwipeGestureDetector());
	}
	
	private void sideMenuClass_Support(){
		slide_me = new SimpleSideDrawer(NewMyIncident.this);
		slide_me.setLeftBehindContentView(R.layout.left_menu_expand);
		expListView= (ExpandableListView) findViewById(R.id.LvExp);
		final ArrayList<ITSMProductSideMenu> data = SideMenuDetails.getDataSupport();
		CustomExpandableAdapter adapter = new CustomExpandableAdapter(NewMyIncident.this, data);
		expListView.setAdapter(adapter);
		expListView.expandGroup(firstPosition);
		expListView.setOnChildClickListener(new OnChildClickListener() {  
    	    @Override 
    	    public boolean onChildClick(ExpandableListView arg0, View arg1, 
    	      int groupPosition, int childPosition, long arg4) {  
    String value=data.get(groupPosition).product_list.get(childPosition).toString();
	if(value=="Home"){
		Intent homeIntent = new Intent(getApplicationContext(), SSDProducts.class);
		startActivity(homeIntent);
		slide_me.close();
	}else if(value=="Dashboard"){
		Intent dashboard = new Intent(getApplicationContext(), ITSM_Dashboards.class);
		startActivity(dashboard);
		slide_me.close();
	}else if(value=="Logout"){
		AlertDialogForLogOut();
		slide_me.close();
	}else if(value=="Create Incident"){
		Intent incident_intent = new Intent(getApplicationContext(), IncidentCreate.class);
		startActivity(incident_intent);
		slide_me.close();
	}else if(value=="Incident List"){
		Intent myIncidents = new Intent(getApplicationContext(), NewMyIncident.class);
		startActivity(myIncidents);
		slide_me.close();
	}else if(value=="Create Request Fulfillment"){
		Intent service_request = new Intent(getApplicationContext(), ServiceRequestCreate.class);
		service_request.putExtra("ServiceCatalog", "SERVICE_REQUEST");
		startActivity(service_request);
		slide_me.close();
	}else if(value=="Request Fulfillment List"){
		Intent service_request_lst = new Intent(getApplicationContext(), MyServiceRequests.class);
		startActivity(service_request_lst);
		slide_me.close();
	}else if(value=="Create Problem"){
		Intent problem_create = new Intent(getApplicationContext(), ProblemCreate.class);
		startActivity(problem_create);
		slide_me.close();
	}else if(value=="Problem List"){
		Intent problem_create = new Intent(getApplicationContext(), MyProblemList.class);
		startActivity(problem_create);
		slide_me.close();
	}else if(value=="Create Change"){
		Intent change_create = new Intent(getApplicationContext(), ChangeManagementCreate.class);
		startActivity(change_create);
		slide_me.close();
	}else if(value=="Change List"){
		Intent change_create = new Intent(getApplicationContext(), MyChangeList.class);
		startActivity(change_create);
		slide_me.close();
	}else if(value=="Create Release"){
		Intent change_create = new Intent(getApplicationContext(), ReleaseCreate.class);
		startActivity(change_create);
		slide_me.close();
	}else if(value=="Release List"){
		Intent change_create = new Intent(getApplicationContext(), MyReleaseList.class);
		startActivity(change_create);
		slide_me.close();
	}else if(value=="Knowledge"){
		Intent knowledge = new Intent(getApplicationContext(), Knowledge.class);
		startActivity(knowledge);
		slide_me.close();
	}
					return false;  
    	    }  
    	     }); 
		 gestureDetector = new GestureDetector(new SwipeGestureDetector());
	}
	
	private void sideMenuClass(){
		// Builds the drawer from sendData, which must be complete by now: the adapter takes the
		// list as it is and is not rebuilt later.
		slide_me = new SimpleSideDrawer(NewMyIncident.this);
		slide_me.setLeftBehindContentView(R.layout.left_menu_expand);
		expListView= (ExpandableListView) findViewById(R.id.LvExp);
		
		CustomExpandableAdapter adapter = new CustomExpandableAdapter(NewMyIncident.this, sendData);
		expListView.setAdapter(adapter);
		// Opens the Home group when the drawer first appears.
		expListView.expandGroup(firstPosition);
		// Each branch matches the tapped child's label, starts the matching screen and closes the
		// drawer. "Incident List" starts another instance of this same activity, and "Logout"
		// opens the confirmation dialog instead.
		expListView.setOnChildClickListener(new OnChildClickListener() {  
    	    @Override 
    	    public boolean onChildClick(ExpandableListView arg0, View arg1, 
    	      int groupPosition, int childPosition, long arg4) {  
    // The label is read from sendData by group and child index, so the indexes come from the same
    // list the adapter shows.
    String value=sendData.get(groupPosition).product_list.get(childPosition).toString();
	if(value=="Home"){
		Intent homeIntent = new Intent(getApplicationContext(), SSDProducts.class);
		startActivity(homeIntent);
		slide_me.close();
	}else if(value=="Dashboard"){
		Intent dashboard = new Intent(getApplicationContext(), ITSM_Dashboards.class);
		startActivity(dashboard);
		slide_me.close();
	}else if(value=="Logout"){
		AlertDialogForLogOut();
		slide_me.close();
	}else if(value=="Create Incident"){
		Intent incident_intent = new Intent(getApplicationContext(), IncidentCreate.class);
		startActivity(incident_intent);
		slide_me.close();
	}else if(value=="Incident List"){
		Intent myIncidents = new Intent(getApplicationContext(), NewMyIncident.class);
		startActivity(myIncidents);
		slide_me.close();
	}else if(value=="Create Request Fulfillment"){
		Intent service_request = new Intent(getApplicationContext(), ServiceRequestCreate.class);
		// ServiceRequestCreate receives the extra ServiceCatalog = "SERVICE_REQUEST".
		service_request.putExtra("ServiceCatalog", "SERVICE_REQUEST");
		startActivity(service_request);
		slide_me.close();
	}else if(value=="Request Fulfillment List"){
		Intent service_request_lst = new Intent(getApplicationContext(), MyServiceRequests.class);
		startActivity(service_request_lst);
		slide_me.close();
	}else if(value=="Create Problem"){
		Intent problem_create = new Intent(getApplicationContext(), ProblemCreate.class);
		startActivity(problem_create);
		slide_me.close();
	}else if(value=="Problem List"){
		Intent problem_create = new Intent(getApplicationContext(), MyProblemList.class);
		startActivity(problem_create);
		slide_me.close();
	}else if(value=="Create Change"){
		Intent change_create = new Intent(getApplicationContext(), ChangeManagementCreate.class);
		startActivity(change_create);
		slide_me.close();
	}else if(value=="Change List"){
		Intent change_create = new Intent(getApplicationContext(), MyChangeList.class);
		startActivity(change_create);
		slide_me.close();
	}else if(value=="Create Release"){
		Intent release_create = new Intent(getApplicationContext(), ReleaseCreate.class);
		startActivity(release_create);
		slide_me.close();
	}else if(value=="Release List"){
		Intent release_create = new Intent(getApplicationContext(), MyReleaseList.class);
		startActivity(release_create);
		slide_me.close();
	}else if(value=="Knowledge"){
		Intent knowledge = new Intent(getApplicationContext(), Knowledge.class);
		startActivity(knowledge);
		slide_me.close();
	}
					// Returning false reports the click as not consumed, leaving the list's own
					// handling in place.
					return false;  
    	    }  
    	     }); 
		// onTouchEvent uses this detector without a null check, so it must be created here, during
		// onCreate, before any touch reaches the activity.
		gestureDetector = new GestureDetector(new SwipeGestureDetector());
	}
	
	private void customActionBar()
	{
		ActionBar actionBar = getActionBar();
		actionBar.setCustomView(R.layout.action_bar_incident);
		// Alpha 255 with full red, green and blue gives an opaque white bar.
		actionBar.setBackgroundDrawable(new ColorDrawable(Color.argb(255,255,255,255)));
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayShowCustomEnabled(true);
		
		// These views come from the custom bar layout set just above; the activity's findViewById
		// finds them once that layout is in the window.
		title =(TextView) findViewById(R.id.textViewTitle);
		iv_add_create = (ImageView) findViewById(R.id.iv_add_create);
		iv_search = (ImageView) findViewById(R.id.iv_search);
		title.setText("Incident List");
		
		iv_search.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialogSearchDialogBox();
			}
		});
		
		iv_add_create.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The add icon opens the incident creation screen.
				Intent createServiceRequest = new Intent(
						getApplicationContext(),
						IncidentCreate.class);
				startActivity(createServiceRequest);
			}
		});
		
		btn_drawer = (Button) findViewById(R.id.btn_drawer);
		btn_drawer.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opens or closes the drawer and hides the soft keyboard, using the search field's
				// window token.
				slide_me.toggleLeftDrawer();
				InputMethodManager imm = (InputMethodManager) 
	            getSystemService(Context.INPUT_METHOD_SERVICE);
	    imm.hideSoftInputFromWindow(editsearch.getWindowToken(), 0);
			}
		});
	}
	
	private void dialogSearchDialogBox(){
		// A new dialog is built on every open and stored in dialog_att, the same field the logout
		// dialog uses.
		dialog_att = new Dialog(NewMyIncident.this);
		dialog_att.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog_att.setContentView(R.layout.custom_dialog_for_search_box);
		llHidedate = (LinearLayout) dialog_att.findViewById(R.id.llHideDate);
		edt_ValueSearch = (EditText) dialog_att.findViewById(R.id.edtValueSearch);
		spinner_SelectBy = (Spinner) dialog_att.findViewById(R.id.spinnerSearchBy);
		spinner_SelectByProblemType = (Spinner) dialog_att.findViewById(R.id.spinnerSearchByProblemType);
		spinner_SearchStatusType = (Spinner) dialog_att.findViewById(R.id.spinnerSearchStatusType);
		// Only the search-by spinner starts visible. Its selection callback then shows the inputs
		// that the chosen entry needs.
		spinner_SelectBy.setVisibility(View.VISIBLE);
		spinner_SelectByProblemType.setVisibility(View.INVISIBLE);
		edt_ValueSearch.setVisibility(View.INVISIBLE);
		spinner_SearchStatusType.setVisibility(View.GONE);
		edtFromdate = (EditText) dialog_att.findViewById(R.id.edtFromeDate);
		edtTodate = (EditText) dialog_att.findViewById(R.id.edtToDate);
		ImageButton imgbtn_FromeDate = (ImageButton) dialog_att.findViewById(R.id.imgFromDate);
		ImageButton imgbtn_ToDate = (ImageButton) dialog_att.findViewById(R.id.imgToDate);
		dialog_att.show();
		Button btn_search = (Button) dialog_att.findViewById(R.id.btnDialogOk);
		Button btn_cancel = (Button) dialog_att.findViewById(R.id.btnDialogCancel);
		
		// Visibility here is chosen by position, while the search button branches on the label
		// text ("ID", "Date", "Status"). The spinner's entry order in the layout must therefore
		// agree with both.
		spinner_SelectBy.setOnItemSelectedListener(new OnItemSelectedListener(){
			
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,int pos, long arg3) {
				// The label of the picked entry is kept for the search button's checks.
				selected_spinner = arg0.getItemAtPosition(pos).toString().trim();
				
				try{
					if (pos == 0) {
						edt_ValueSearch.setVisibility(View.GONE);
						spinner_SearchStatusType.setVisibility(View.GONE);
						llHidedate.setVisibility(View.GONE);
					} 
					else if (pos == 1) {
						edt_ValueSearch.setVisibility(View.VISIBLE);
						llHidedate.setVisibility(View.GONE);
						spinner_SearchStatusType.setVisibility(View.VISIBLE);
					}
					else if (pos == 2) {
						edt_ValueSearch.setVisibility(View.GONE);
						llHidedate.setVisibility(View.GONE);
						spinner_SearchStatusType.setVisibility(View.VISIBLE);
					}
					else if (pos == 3) {
						edt_ValueSearch.setVisibility(View.GONE);
						spinner_SearchStatusType.setVisibility(View.GONE);
						llHidedate.setVisibility(View.VISIBLE);
					}	
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
		});
		
		spinner_SearchStatusType.setOnItemSelectedListener(new OnItemSelectedListener(){

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,int pos, long arg3) {
				selected_spinnerType = arg0.getItemAtPosition(pos).toString().trim();
				// This maps the status label to the numeric code sent as "status". The codes skip
				// values, for example "On Hold" gives "8" and "Closed" gives "20". A label that
				// matches nothing, such as the prompt entry, leaves strStatus as it was. The
				// mapping applies whatever the search-by choice is at the time.
				if(selected_spinnerType.equalsIgnoreCase("Open"))
					strStatus = "1";
				else if(selected_spinnerType.equalsIgnoreCase("Assigned"))
					strStatus = "2";
				else if(selected_spinnerType.equalsIgnoreCase("InProgress"))
					strStatus = "3";
				else if(selected_spinnerType.equalsIgnoreCase("Resolved - Notified"))
					strStatus = "6";
				else if(selected_spinnerType.equalsIgnoreCase("Escalated"))
					strStatus = "7";
				else if(selected_spinnerType.equalsIgnoreCase("On Hold"))
					strStatus = "8";
				else if(selected_spinnerType.equalsIgnoreCase("OverDue"))
					strStatus = "10";
				else if(selected_spinnerType.equalsIgnoreCase("Resolution Accepted"))
					strStatus = "11";
				else if(selected_spinnerType.equalsIgnoreCase("Resolution Rejected"))
					strStatus = "12";
				else if(selected_spinnerType.equalsIgnoreCase("Resolved TimeOut"))
					strStatus = "13";
				else if(selected_spinnerType.equalsIgnoreCase("Closed"))
					strStatus = "20";
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
			
		});
		
		// Both calendar icons go to the activity's own onClick(View), which tells them apart by
		// view id.
		imgbtn_FromeDate.setOnClickListener(this);
		imgbtn_ToDate.setOnClickListener(this);
		
		btn_search.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Each accepted search clears incidentOpenDetails, starts its task and closes the
				// dialog. An empty input shows a toast and leaves the dialog open, and any other
				// label just closes it.
				if(selected_spinner.equalsIgnoreCase("ID"))
				{
					if(edt_ValueSearch.getText().toString().length() > 0)
					{
						incidentOpenDetails.clear();
						new SearchByIdHttpTask().execute();
						dialog_att.cancel();
					}
					else
					{
						Toast.makeText(getApplicationContext(), "Please Enter Ticket ID", Toast.LENGTH_LONG).show();
					}
				}
				else if(selected_spinner.equalsIgnoreCase("Date"))
				{
					// EditText.length() counts the characters of the field's text, so both dates
					// must have been picked.
					if(edtFromdate.length() > 0 && edtTodate.length() > 0)
					{
						incidentOpenDetails.clear();
						strFromDate = edtFromdate.getText().toString();
						strToDate = edtTodate.getText().toString();
						// A date search sends an empty status along with the two picked dates.
						strStatus = "";
						new SearchStatusHttpTask().execute();
						dialog_att.cancel();
					}
					else
					{
						Toast.makeText(getApplicationContext(), "Please select From Date & To Date", Toast.LENGTH_LONG).show();
					}
				}
				else if(selected_spinner.equalsIgnoreCase("Status"))
				{
					// "Select Status By" is the prompt entry of the status spinner, so picking it
					// counts as no status.
					if(selected_spinnerType.equalsIgnoreCase("Select Status By"))
						Toast.makeText(getApplicationContext(), "Please select status", Toast.LENGTH_LONG).show();
					else
					{
						incidentOpenDetails.clear();
						// A status search sends null dates and the strStatus code set by the
						// status spinner's callback.
						strFromDate = null;
						strToDate = null;
						new SearchStatusHttpTask().execute();
						dialog_att.cancel();
					}
				}
				else
					dialog_att.cancel();
			}
		});
		btn_cancel.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog_att.cancel();
			}
		});
	}
	
	private void AlertDialogForLogOut(){
		dialog_att = new Dialog(NewMyIncident.this);
		dialog_att.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog_att.setContentView(R.layout.custom_dialog_for_logout);
		// Back and outside taps cannot close this dialog; only its two buttons can.
		dialog_att.setCancelable(false);
		TextView txtIncidentSLATime =(TextView) dialog_att.findViewById(R.id.txtDialogIncidentId);
		txtIncidentSLATime.setText("Do you want to Logout ?");
		
		Button btn_ok = (Button) dialog_att.findViewById(R.id.btnDialogOk);
		Button btn_cancel = (Button) dialog_att.findViewById(R.id.btnDialogCancel);
		
		btn_ok.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog_att.cancel();
				Intent intent = new Intent(getApplicationContext(), Login.class);
				// CLEAR_TOP removes the activities above an existing Login in the task, and
				// NEW_TASK is added with it.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			}
		});
		btn_cancel.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog_att.cancel(); 
			}
		});
		
		dialog_att.show();
	}
	
	// ********** From / To Date pickers *************
		@Override
	    public void onClick(View v) {             
	        if (v.getId()==R.id.imgToDate){
	            // The picker opens on today's date, taken from a Calendar that the callback then
	            // reuses to build the picked date.
	            final Calendar c = Calendar.getInstance();
	            mYear = c.get(Calendar.YEAR);
	            mMonth = c.get(Calendar.MONTH); 
	            mDay = c.get(Calendar.DAY_OF_MONTH); 

	            DatePickerDialog datePickerDialog = new DatePickerDialog(this,new DatePickerDialog.OnDateSetListener() {
	                @Override
	                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
	                	// Calendar months are zero-based: month index 2 with day 7 formats as
	                	// "03-07-" followed by the four-digit year.
	                	SimpleDateFormat dt = new SimpleDateFormat("MM-dd-yyyy", Locale.US);
                        c.set(Calendar.YEAR, year);
                        c.set(Calendar.MONTH, monthOfYear);
                        c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
						edtTodate.setText(dt.format(c.getTime())); // set the date to textbox  
	                }
	            }, mYear, mMonth, mDay);
	            datePickerDialog.show();
	            // Capping the picker at the current time keeps future dates from being chosen.
	            datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
	         } 
	        else if (v.getId()==R.id.imgFromDate) {    
	            final Calendar c = Calendar.getInstance();
	            mYear = c.get(Calendar.YEAR);
	            mMonth = c.get(Calendar.MONTH); 
	            mDay = c.get(Calendar.DAY_OF_MONTH); 

	            DatePickerDialog datePickerDialog = new DatePickerDialog(this,new DatePickerDialog.OnDateSetListener() {
	                @Override
	                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {                      
	                    // set day of month , month and year value in the edit text 
	                	SimpleDateFormat dt = new SimpleDateFormat("MM-dd-yyyy", Locale.US);
                        c.set(Calendar.YEAR, year);
                        c.set(Calendar.MONTH, monthOfYear);
                        c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
	                    edtFromdate.setText(dt.format(c.getTime())); // set the date to textbox  
	                }
	            }, mYear, mMonth, mDay);
	            datePickerDialog.show();
	            // The from-date picker has the same cap. The two dates are not compared with each
	            // other before the search is sent.
	            datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
	         }
	    }
		// ***************************************
	    
	    // ******** SWIPER *********
		@Override
		public boolean onTouchEvent(MotionEvent event) {
		    // Flings go to the drawer first. Anything the detector does not claim falls through to
		    // the normal handling.
		    if (gestureDetector.onTouchEvent(event)) {
		      return true;
		    }

		    return super.onTouchEvent(event);
		}
		
		/**
		 * Both swipe directions call toggleLeftDrawer, so either direction opens a closed drawer
		 * or closes an open one.
		 */
		private void onLeftSwipe() {
			slide_me.toggleLeftDrawer();
		}



		private void onRightSwipe() {
			slide_me.toggleLeftDrawer();
		}
		
		private class SwipeGestureDetector extends SimpleOnGestureListener {
			// Swipe properties, you can change it to make the swipe
			// longer or shorter and speed
			private static final int SWIPE_MIN_DISTANCE = 0;
			/**
			 * A fling counts only when vertical drift is at most 100 pixels and horizontal speed
			 * is above 300 pixels per second. Because the minimum distance is 0, any horizontal
			 * movement is enough.
			 */
			private static final int SWIPE_MAX_OFF_PATH = 100;
			private static final int SWIPE_THRESHOLD_VELOCITY = 300;

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2,
					float velocityX, float velocityY) {
				try {
					// Example: a fling from x = 300 to x = 100 with 40 pixels of vertical drift
					// and velocityX = -800 gives diff = 200 and takes the right-swipe branch.
					float diffAbs = Math.abs(e1.getY() - e2.getY());
					float diff = e1.getX() - e2.getX();

					if (diffAbs > SWIPE_MAX_OFF_PATH)
						return false;

					// Left swipe
					if (-diff > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
						onLeftSwipe();
					}
					// Right swipe
					else if (diff > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
						onRightSwipe();
					}
				} catch (Exception e) {
					// Any exception from reading the events is logged and the fling is ignored.
					Log.i("YourActivity", "Error on gestures");
				}
				// Always returns false, so onTouchEvent passes every event on to the superclass as
				// well.
				return false;
			}
		}
		
		
		/**
		 * Loads the full incident list for the saved user codes, with empty status and date
		 * filters. Pull-to-refresh and onCreate start it.
		 */
		public class HttpTask extends AsyncTask<Void, Void, Void> {
			/**
			 * Set when building, calling or parsing fails. onPostExecute shows it in place of "No
			 * Records Found" when no rows came back.
			 */
			private String loadError;
			@Override
			protected void onPreExecute() {
				// A new empty list is assigned, so the list the current adapter is showing is
				// left as it is. If the call or the parse fails below, the field keeps this empty
				// list and onPostExecute reports the error.
				incidentOpenDetails = new ArrayList<IncidentsOpenDetails>();
				dialog_loading = new Dialog(NewMyIncident.this);
				dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog_loading.setContentView(R.layout.processing_alert_box);
				dialog_loading.show();
				// The loading dialog can't be dismissed with Back. Only onPostExecute or onDestroy
				// closes it, on the main thread.
				dialog_loading.setCancelable(false);
			}

			@Override
			protected Void doInBackground(Void... params) {
				try {
					// Properties are added in a fixed order: affected_emp_code, CreateUser,
					// Action, status, fromdate, todate. The two search tasks use the same order
					// for this operation.
					SoapObject request = new SoapObject(NAMESPACE, OPERATION_NAME);
					// Employee Affected Code
					PropertyInfo affected_emp_code = new PropertyInfo();
					affected_emp_code.setName("affected_emp_code");
					affected_emp_code.setValue(Affected_Emp_Code.trim());
					// The property is typed Integer while the value is the trimmed preference
					// string.
					affected_emp_code.setType(Integer.class);
					request.addProperty(affected_emp_code);
					
					// CreateUser
					PropertyInfo createUser = new PropertyInfo();
					createUser.setName("CreateUser");
					createUser.setValue(Affected_Emp_Code_Search.trim());
					createUser.setType(String.class);
					request.addProperty(createUser);

					// language
					PropertyInfo language = new PropertyInfo();
					language.setName("Action");
					language.setValue("english");
					language.setType(String.class);
					request.addProperty(language);
					
					// status
					PropertyInfo status_search = new PropertyInfo();
					status_search.setName("status");
					status_search.setValue("");
					status_search.setType(String.class);
					request.addProperty(status_search);
					
					// from date
					PropertyInfo from_date = new PropertyInfo();
					from_date.setName("fromdate");
					from_date.setValue("");
					from_date.setType(String.class);
					request.addProperty(from_date);
					
					// to date
					PropertyInfo to_date = new PropertyInfo();
					to_date.setName("todate");
					to_date.setValue("");
					to_date.setType(String.class);
					request.addProperty(to_date);
					
					Log.i("Saop Request ", "" + request);
					SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
							SoapEnvelope.VER11);
					// dotNet makes ksoap2 format the envelope in the way .NET web services expect.
					envelope.dotNet = true;
					envelope.setOutputSoapObject(request);
					
					HttpTransportSE androidHttpTransport = new HttpTransportSE(
							SOAP_ADDRESS);
					try {
						String SOAP_ACTION = "http://tempuri.org/GetIncidents";
						androidHttpTransport.call(SOAP_ACTION, envelope);
						// getResponse returns the reply body. Its text is an XML document that is
						// parsed again below.
						envelope.getResponse();

						Log.v("RESPONSE:", ""
								+ envelope.getResponse().toString());
						// ****************** XML Format *******************************
						SAXParserFactory spf = SAXParserFactory.newInstance();
						SAXParser sp = spf.newSAXParser();
						XMLReader xr = sp.getXMLReader();
						HanldlerIncident_Open myXMLHandler = new HanldlerIncident_Open();
						xr.setContentHandler(myXMLHandler);

						// The reply text is turned into bytes and parsed with SAX.
						// HanldlerIncident_Open collects the rows, and getsDetails hands back the
						// list that replaces incidentOpenDetails.
						ByteArrayInputStream bais = new ByteArrayInputStream(envelope.getResponse().toString().getBytes());
						xr.parse(new InputSource(bais));
						incidentOpenDetails = myXMLHandler.getsDetails();
						Log.w("RESPONSE SUCCESS:", "SUCCESS.............!");
					} catch ( Exception e) {
						Log.v("Error:", ""+ e.toString());
						loadError = "Error: " + e.toString();
					}
				} catch (Exception e) {
					loadError = "Error: " + e.toString();
				}
				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
				// The dialog is closed before the result is checked, so it goes away on both
				// success and failure.
				dialog_loading.cancel();
				try {
					// ******* If the response has records ******** 
					editsearch = (EditText) findViewById(R.id.search);
					if (incidentOpenDetails.size() > 0) {
						count = incidentOpenDetails.size();
						// The count text is written but stays hidden. txtCount is only visible for
						// "No Records Found" or a load error.
						txtCount.setText("Incident = "+count);
						txtCount.setVisibility(View.GONE);
						// The adapter is given incidentOpenDetails itself, so later filtering
						// changes that list in place.
						adapter = new ListViewAdapter(NewMyIncident.this,incidentOpenDetails);
						listView_IncidentsOpen.setAdapter(adapter);
						listView_IncidentsOpen.completeRefreshing();
						// Removing the old watcher first keeps exactly one watcher filtering,
						// through the adapter just created.
						editsearch.removeTextChangedListener(searchWatcher);
						editsearch.addTextChangedListener(searchWatcher = new TextWatcher() {

							@Override
							public void onTextChanged(CharSequence s,int start, int before, int count) {
							}

							@Override
							public void beforeTextChanged(CharSequence s,int start, int count,int after) {
							}

							@Override
							public void afterTextChanged(Editable s) {
								// Each edit lowercases the whole field text and re-filters from
								// the adapter's saved full copy.
								String text = editsearch.getText().toString().toLowerCase(Locale.getDefault());
								adapter.filter(text);
							}
						});
					} else {
						// An empty result shows the stored error text if there is one, otherwise
						// "No Records Found".
						txtCount.setText(loadError != null ? loadError : "No Records Found");
						txtCount.setVisibility(View.VISIBLE);
						listView_IncidentsOpen.completeRefreshing();
					}
				} catch (Exception e) {
					// Any exception while binding is shown as a short toast instead of ending the
					// activity.
					Toast.makeText(getApplicationContext(), "" + e.toString(),Toast.LENGTH_SHORT).show();
				}
				Log.v("on post execute", "post execute+++");
			}
		}
		
		/**
		 * Runs the same GetIncidents call as HttpTask but with the dialog's filters: strStatus
		 * plus strFromDate and strToDate.
		 */
		public class SearchStatusHttpTask extends AsyncTask<Void, Void, Void> {
			private String loadError;
			@Override
			protected void onPreExecute() {
				// Clears the list in place. Because it is the current adapter's list,
				// notifyDataSetChanged shows an empty list while loading.
				incidentOpenDetails.clear();
				if (adapter != null) adapter.notifyDataSetChanged();
				dialog_loading = new Dialog(NewMyIncident.this);
				dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog_loading.setContentView(R.layout.processing_alert_box);
				dialog_loading.show();
				dialog_loading.setCancelable(false);
			}

			@Override
			protected Void doInBackground(Void... params) {
				try {
					SoapObject request = new SoapObject(NAMESPACE, OPERATION_NAME);
					// Employee Affected Code
					PropertyInfo affected_emp_code = new PropertyInfo();
					affected_emp_code.setName("affected_emp_code");
					// Unlike HttpTask, the user codes are sent here without trimming.
					affected_emp_code.setValue(Affected_Emp_Code);
					affected_emp_code.setType(Integer.class);
					request.addProperty(affected_emp_code);
					
					// CreateUser
					PropertyInfo createUser = new PropertyInfo();
					createUser.setName("CreateUser");
					createUser.setValue(Affected_Emp_Code_Search);
					createUser.setType(String.class);
					request.addProperty(createUser);

					// language
					PropertyInfo language = new PropertyInfo();
					language.setName("Action");
					language.setValue("english"); 
					language.setType(String.class);
					request.addProperty(language);
					
					// status
					PropertyInfo status_search = new PropertyInfo();
					status_search.setName("status");
					// Holds the numeric code from the status spinner, or "" for a date search.
					status_search.setValue(strStatus);
					status_search.setType(String.class);
					request.addProperty(status_search);
					
					// from date
					PropertyInfo from_date = new PropertyInfo();
					from_date.setName("fromdate");
					// Dates are sent in the "MM-dd-yyyy" form the pickers write, or null for a
					// status search.
					from_date.setValue(strFromDate);
					from_date.setType(String.class);
					request.addProperty(from_date);
					
					// to date
					PropertyInfo to_date = new PropertyInfo();
					to_date.setName("todate");
					to_date.setValue(strToDate);
					to_date.setType(String.class);
					request.addProperty(to_date);
					
					Log.i("Saop Request ", "" + request);
					
					SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
							SoapEnvelope.VER11);
					envelope.dotNet = true;
					envelope.setOutputSoapObject(request);

					HttpTransportSE androidHttpTransport = new HttpTransportSE(
							SOAP_ADDRESS);
					try {
						String SOAP_ACTION = "http://tempuri.org/GetIncidents";
						androidHttpTransport.call(SOAP_ACTION, envelope);
						envelope.getResponse();

						Log.v("RESPONSE:", ""
								+ envelope.getResponse().toString());
						// ****************** XML Format *******************************
						SAXParserFactory spf = SAXParserFactory.newInstance();
						SAXParser sp = spf.newSAXParser();
						XMLReader xr = sp.getXMLReader();
						HanldlerIncident_Open myXMLHandler = new HanldlerIncident_Open();
						xr.setContentHandler(myXMLHandler);

						ByteArrayInputStream bais = new ByteArrayInputStream(envelope.getResponse().toString().getBytes());
						xr.parse(new InputSource(bais));
						incidentOpenDetails = myXMLHandler.getsDetails();
						Log.w("RESPONSE SUCCESS:", "SUCCESS.............!");
					} catch (Exception e) {
						Log.v("Error:", ""+ e.toString());
						loadError = "Error: " + e.toString();
					}
				} catch (Exception e) {
					loadError = "Error: " + e.toString();
				}
				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
				dialog_loading.cancel();
				try 
				{
					// ******* If the response has records ******** 
					editsearch = (EditText) findViewById(R.id.search);
					// On success the steps match HttpTask: count the rows, hide the count text,
					// bind a new adapter, end refreshing and swap the watcher.
					if (incidentOpenDetails.size() > 0) 
					{
						count = incidentOpenDetails.size();
						txtCount.setText("Incident = "+count);
						txtCount.setVisibility(View.GONE);
						adapter = new ListViewAdapter(NewMyIncident.this,incidentOpenDetails);
						listView_IncidentsOpen.setAdapter(adapter);
						listView_IncidentsOpen.completeRefreshing();
						editsearch.removeTextChangedListener(searchWatcher);
						editsearch.addTextChangedListener(searchWatcher = new TextWatcher() {

							@Override
							public void onTextChanged(CharSequence s,int start, int before, int count) {
							}

							@Override
							public void beforeTextChanged(CharSequence s,int start, int count,int after) {
							}

							@Override
							public void afterTextChanged(Editable s) {
								String text = editsearch.getText().toString().toLowerCase(Locale.getDefault());
								adapter.filter(text);
							}
						});
					} 
					else 
					{
						txtCount.setText(loadError != null ? loadError : "No Records Found");
						txtCount.setVisibility(View.VISIBLE);
						listView_IncidentsOpen.completeRefreshing();
					}
				} catch (Exception e) {
					Toast.makeText(getApplicationContext(), "" + e.toString(),Toast.LENGTH_SHORT).show();
				}
				Log.v("on post execute", "post execute+++");
			}
		}
		
		/**
		 * Looks up one ticket by the number typed in the search dialog, using GetSearchTicketNo
		 * instead of GetIncidents.
		 */
		public class SearchByIdHttpTask extends AsyncTask<Void, Void, Void> {
			private String loadError;
			@Override
			protected void onPreExecute() {
				// Clears the shared list in place and refreshes the adapter, just as
				// SearchStatusHttpTask does.
				incidentOpenDetails.clear();
				if (adapter != null) adapter.notifyDataSetChanged();
				dialog_loading = new Dialog(NewMyIncident.this);
				dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog_loading.setContentView(R.layout.processing_alert_box);
				dialog_loading.show();
				dialog_loading.setCancelable(false);
			}

			@Override
			protected Void doInBackground(Void... params) {
				try {
					SoapObject request = new SoapObject(NAMESPACE, OPERATION_NAME_ID);
					// Ticket Number
					PropertyInfo affected_emp_code = new PropertyInfo();
					affected_emp_code.setName("Ticket_Number");
					// The ticket text is read from the dialog's field when the request is built on
					// the background thread, after the dialog has been cancelled.
					affected_emp_code.setValue(edt_ValueSearch.getText().toString());
					affected_emp_code.setType(Integer.class);
					request.addProperty(affected_emp_code);

					// order type 
					PropertyInfo order_type = new PropertyInfo();
					order_type.setName("order_type");
					// The order type is sent as the number 1, the same value that a row tap saves
					// as "OrderType".
					order_type.setValue(1);
					order_type.setType(Integer.class);
					request.addProperty(order_type);
					
					// language
					PropertyInfo language = new PropertyInfo();
					language.setName("Action");
					language.setValue("english"); 
					language.setType(String.class);
					request.addProperty(language);
					
					// CreateUser
					PropertyInfo createUser = new PropertyInfo();
					createUser.setName("CreateUser");
					createUser.setValue(Affected_Emp_Code_Search);
					createUser.setType(String.class);
					request.addProperty(createUser);

					Log.v("SOAP Requrst", ""+ request);
					SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
							SoapEnvelope.VER11);
					envelope.dotNet = true;
					envelope.setOutputSoapObject(request);

					HttpTransportSE androidHttpTransport = new HttpTransportSE(
							SOAP_ADDRESS);
					try {
						String SOAP_ACTION = "http://tempuri.org/GetSearchTicketNo";
						androidHttpTransport.call(SOAP_ACTION, envelope);

						envelope.getResponse();

						Log.v("RESPONSE:", ""
								+ envelope.getResponse().toString());
						// ****************** XML Format *******************************
						SAXParserFactory spf = SAXParserFactory.newInstance();
						SAXParser sp = spf.newSAXParser();
						XMLReader xr = sp.getXMLReader();
						HanldlerIncident_Open myXMLHandler = new HanldlerIncident_Open();
						xr.setContentHandler(myXMLHandler);

						ByteArrayInputStream bais = new ByteArrayInputStream(envelope.getResponse().toString().getBytes());
						xr.parse(new InputSource(bais));
						incidentOpenDetails = myXMLHandler.getsDetails();
						Log.w("RESPONSE SUCCESS:", "SUCCESS.............!");
					} catch (Exception e) {
						Log.v("Error:", ""+ e.toString());
						loadError = "Error: " + e.toString();
					}
				} catch (Exception e) {
					loadError = "Error: " + e.toString();
				}
				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
				dialog_loading.cancel();
				try {
					// ******* If the response has records ******** 
					editsearch = (EditText) findViewById(R.id.search);
					// On success the results are bound as in the other tasks, but count and the
					// count text are not updated.
					if (incidentOpenDetails.size() > 0) {
						txtCount.setVisibility(View.GONE);
						adapter = new ListViewAdapter(NewMyIncident.this,incidentOpenDetails);
						listView_IncidentsOpen.setAdapter(adapter);
						listView_IncidentsOpen.completeRefreshing();
						editsearch.removeTextChangedListener(searchWatcher);
						editsearch.addTextChangedListener(searchWatcher = new TextWatcher() {
							@Override
							public void onTextChanged(CharSequence s,int start, int before, int count) {
							}
							@Override
							public void beforeTextChanged(CharSequence s,int start, int count,int after) {
							}
							@Override
							public void afterTextChanged(Editable s) {
								String text = editsearch.getText().toString().toLowerCase(Locale.getDefault());
								adapter.filter(text);
							}
						});
					} else {
						// With no rows, the error or "No Records Found" is shown.
						// completeRefreshing is not called on this path.
						txtCount.setText(loadError != null ? loadError : "No Records Found");
						txtCount.setVisibility(View.VISIBLE);
					}
				} catch (Exception e) {
					Toast.makeText(getApplicationContext(), "" + e.toString(),Toast.LENGTH_SHORT).show();
				}
				Log.v("on post execute", "post execute+++");
			}
		}
		
		@SuppressLint("InflateParams")
		public class ListViewAdapter extends BaseAdapter {
			Context mContext;
			LayoutInflater inflater;
			private List<IncidentsOpenDetails> incidentdetailsfilterlist;
			private ArrayList<IncidentsOpenDetails> get_incident_details;

			public ListViewAdapter(Context context,List<IncidentsOpenDetails> incidentdetailsfilterlist_array) {
				this.mContext = context;
				// This is the caller's list object, not a copy, so filter() changes the caller's
				// list as well.
				this.incidentdetailsfilterlist = incidentdetailsfilterlist_array;
				inflater = LayoutInflater.from(context);
				this.get_incident_details = new ArrayList<IncidentsOpenDetails>();
				// The full set is copied once here. Later filters always start from these rows, so
				// clearing the text brings all of them back.
				this.get_incident_details.addAll(incidentdetailsfilterlist_array);
			}

			public class ViewHolder {
				TextView inc_id;
				TextView inc_issue;
				TextView inc_date;
				TextView inc_summary;
				TextView inc_status;
				TextView inc_assigned;
				TextView inc_contact;
				ImageView new_task;
				ImageView new_activity;
				ImageView img_sla;
				View view_sla;
			}

			@Override
			public int getCount() {
				// Counts only the rows that pass the current filter.
				return incidentdetailsfilterlist.size();
			}

			@Override
			public IncidentsOpenDetails getItem(int position) {
				return incidentdetailsfilterlist.get(position);
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public int getItemViewType(int position) {
				// Every row uses the same layout, so there is one view type.
				return 0;
			}

			public View getView(final int position, View view, ViewGroup parent) {
				final ViewHolder holder;
				// Rows are inflated only when no recycled view is offered. A recycled row keeps
				// its looked-up children in the ViewHolder tag, so each bind must set every field
				// again.
				if (view == null) {
					holder = new ViewHolder();
					view = inflater.inflate(R.layout.incidents_open_display,null);
					holder.inc_id = (TextView) view.findViewById(R.id.txtIncidentID);
					holder.inc_issue = (TextView) view.findViewById(R.id.txtIssueType);
					holder.inc_date = (TextView) view.findViewById(R.id.txtIncidentDate);
					holder.inc_summary = (TextView) view .findViewById(R.id.txtSummary);
					holder.inc_status = (TextView) view.findViewById(R.id.txtStatus);
					holder.inc_assigned = (TextView) view.findViewById(R.id.txtAssignedTo);
					holder.inc_contact = (TextView) view.findViewById(R.id.txtContact);
					holder.new_task = (ImageView) view.findViewById(R.id.new_task);
					holder.new_activity = (ImageView) view.findViewById(R.id.new_activity);
					holder.img_sla = (ImageView) view.findViewById(R.id.iv_sla_flag);
					holder.view_sla = view.findViewById(R.id.viewSLA);
					view.setTag(holder);
				} else {
					holder = (ViewHolder) view.getTag();
				}
				holder.inc_id.setText(incidentdetailsfilterlist.get(position).getIncident_id());
				holder.inc_issue.setText(incidentdetailsfilterlist.get(position).getIncident_service_item());
				holder.inc_summary.setText(incidentdetailsfilterlist.get(position).getIncident_summary());
				holder.inc_assigned.setText(incidentdetailsfilterlist.get(position).getIncident_assigned());
				holder.inc_status.setText(incidentdetailsfilterlist.get(position).getIncident_status());
				holder.inc_contact.setText(incidentdetailsfilterlist.get(position).getIncident_contact());
				holder.inc_date.setText(incidentdetailsfilterlist.get(position).getIncident_date());
				// new task icon
				if(incidentdetailsfilterlist.get(position).getIncident_task().equalsIgnoreCase("Yes")) holder.new_task.setVisibility(View.VISIBLE);
				else holder.new_task.setVisibility(View.GONE);
				 // new activity icon
				if(incidentdetailsfilterlist.get(position).getIncident_activity().equalsIgnoreCase("Yes")) holder.new_activity.setVisibility(View.VISIBLE);
				else holder.new_activity.setVisibility(View.GONE);
				// sla flag
				if(incidentdetailsfilterlist.get(position).getIncident_date().equalsIgnoreCase("sla_breech.png")){
					holder.img_sla.setVisibility(View.GONE);
					holder.img_sla.setBackgroundResource(R.drawable.sla_breech);
					holder.view_sla.setBackgroundColor(Color.parseColor("#FF0000"));
				}
				else if(incidentdetailsfilterlist.get(position).getIncident_date().equalsIgnoreCase("within_sla.png")){
					holder.img_sla.setVisibility(View.GONE);
					holder.img_sla.setBackgroundResource(R.drawable.within_sla);
					holder.view_sla.setBackgroundColor(Color.parseColor("#047169"));
				}
				else if(incidentdetailsfilterlist.get(position).getIncident_date().equalsIgnoreCase("OnHold.png")){
					holder.view_sla.setBackgroundColor(Color.parseColor("#ffa500"));
				}
				else if(incidentdetailsfilterlist.get(position).getIncident_date().equalsIgnoreCase("Closed.png")){
					holder.view_sla.setBackgroundColor(Color.parseColor("#008000"));
				}
				else
					holder.img_sla.setVisibility(View.GONE);
				
				// The status badge gets white text on red, green, purple or orange for the listed
				// states. Open, Assigned and InProgress, and any other status, get black text on
				// white.
				if(incidentdetailsfilterlist.get(position).getIncident_status().equalsIgnoreCase("Resolution Rejected")){
					holder.inc_status.setTextColor(Color.parseColor("#FFFFFF"));
					holder.inc_status.setBackgroundResource(R.drawable.gradient_status_red);
					holder.inc_status.setText(incidentdetailsfilterlist.get(position).getIncident_status());
				}else if(incidentdetailsfilterlist.get(position).getIncident_status().equalsIgnoreCase("Resolved - Notified")){
					holder.inc_status.setTextColor(Color.parseColor("#FFFFFF"));
					holder.inc_status.setBackgroundResource(R.drawable.gradient_status_green);
					holder.inc_status.setText(incidentdetailsfilterlist.get(position).getIncident_status());
				}else if(incidentdetailsfilterlist.get(position).getIncident_status().equalsIgnoreCase("Resolution Accepted")){
					holder.inc_status.setTextColor(Color.parseColor("#FFFFFF"));
					holder.inc_status.setBackgroundResource(R.drawable.gradient_status_purple);
					holder.inc_status.setText(incidentdetailsfilterlist.get(position).getIncident_status());
				}else if(incidentdetailsfilterlist.get(position).getIncident_status().equalsIgnoreCase("Assigned") || incidentdetailsfilterlist.get(position).getIncident_status().equalsIgnoreCase("InProgress") || incidentdetailsfilterlist.get(position).getIncident_status().equalsIgnoreCase("Open")){
					holder.inc_status.setTextColor(Color.parseColor("#000000"));
					holder.inc_status.setBackgroundResource(R.drawable.gradient_status_white);
					holder.inc_status.setText(incidentdetailsfilterlist.get(position).getIncident_status());
				}else if(incidentdetailsfilterlist.get(position).getIncident_status().equalsIgnoreCase("On Hold")){
					holder.inc_status.setTextColor(Color.parseColor("#FFFFFF"));
					holder.inc_status.setBackgroundResource(R.drawable.gradient_status_orange);
					holder.inc_status.setText(incidentdetailsfilterlist.get(position).getIncident_status());
				}else{
					holder.inc_status.setText(incidentdetailsfilterlist.get(position).getIncident_status());
					holder.inc_status.setTextColor(Color.parseColor("#000000"));
					holder.inc_status.setBackgroundResource(R.drawable.gradient_status_white);
				}

				// A new listener is set on every bind, so a recycled row always opens the incident
				// now shown in it.
				view.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						// This reads the adapter's own list, which filtering updates in place, so
						// position matches the tapped row.
						IncidentsOpenDetails itemValue = incidentdetailsfilterlist.get(position);
						// The contact code and service id come from the data item, while the id
						// and status are read back from the row's text views.
						IncContactCode = itemValue.getIncident_contact_code().toString().trim();
						IncServcieID = itemValue.getIncident_service_id().toString();
						IncOrderType = "1";
						String itemID = ((TextView) view.findViewById(R.id.txtIncidentID)).getText().toString();
						Intent in = new Intent(getApplicationContext(),IncidentDetails.class);
						inc_status = ((TextView) view.findViewById(R.id.txtStatus)).getText().toString().trim();
						in.putExtra(TAG_ID, itemID);
						// The details screen is started before the preferences below are written.
						// commit writes synchronously inside this handler, and the new activity is
						// created only after the handler returns.
						startActivity(in);
						// *******Sending Incident ID to Incident Details **********
						sp_incident_id = getSharedPreferences("Inc_ID",MODE_PRIVATE);
						Editor editor = sp_incident_id.edit();
						editor.putString("spf_Inc_ID_Save",itemID.toString().trim());
						editor.putString("spf_Inc_Status_Save",inc_status.toString().trim());
						editor.commit();
						Log.v("Incident Status:", ""+ inc_status);

						// *******Sending Contact Code**********
						sp_incident_contactcode = getSharedPreferences("Inc_ContactCode",MODE_PRIVATE);
						Editor editor3 = sp_incident_contactcode.edit();
						editor3.putString("Incident_ContactCode",IncContactCode.toString());
						editor3.commit();
						Log.v("Inc_contactcode", "" + IncContactCode);

						// *******Sending Service ID**********
						sp_incident_service_id = getSharedPreferences("Inc_Service_ID",MODE_PRIVATE);
						Editor editor5 = sp_incident_service_id.edit();
						editor5.putString("Inc_ServiceID", IncServcieID);
						editor5.commit();
						Log.v("Inc_ServiceID", "" + IncServcieID);

						// *******Sending Order Type**********
						sp_incident_order_type = getSharedPreferences("Order_Type",MODE_PRIVATE);
						Editor editor7 = sp_incident_order_type.edit();
						editor7.putString("OrderType", IncOrderType.toString());
						editor7.commit();
						Log.v("OrderType", "" + IncOrderType);
					}
				});
				return view;
			}
			

			/**
			 * Rebuilds the visible rows from the full set. A row is kept when its summary, id,
			 * status or service item contains the lowercased text. For example, "pro" keeps a row
			 * whose status is "InProgress", since "inprogress" contains it.
			 */
			public void filter(String charText) {
				charText = charText.toLowerCase(Locale.getDefault());
				this.incidentdetailsfilterlist.clear();
				// Empty text restores every row from the saved copy.
				if (charText.length() == 0) {
					this.incidentdetailsfilterlist.addAll(get_incident_details);
				} else {
					for (IncidentsOpenDetails wp : get_incident_details) {
						if (wp.getIncident_summary().toLowerCase(Locale.getDefault()).contains(charText)
								 || wp.getIncident_id().toLowerCase(Locale.getDefault()).contains(charText)
								 || wp.getIncident_status().toLowerCase(Locale.getDefault()).contains(charText) 
								 || wp.getIncident_service_item().toLowerCase(Locale.getDefault()).contains(charText) 
								 ) {
							this.incidentdetailsfilterlist.add(wp);
						}
					}
				}
				// Redraws the list from the rebuilt rows.
				notifyDataSetChanged();
			}
			
		}
}
