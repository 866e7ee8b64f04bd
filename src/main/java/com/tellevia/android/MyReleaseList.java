/*
 * Displays the releases returned by a SOAP web service in a pull-to-refresh list, filters the
 * loaded rows as the user types, and runs server searches by ticket number, status code or date
 * range from a dialog. onCreate reads the endpoint and user codes from SharedPreferences, starts
 * HttpTask, and builds the expandable side drawer from the module permission rows in
 * HanldlerSSDModuleSecurity.moduleHashMap. HttpTask, SearchByIdHttpTask and SearchStatusHttpTask
 * share one cycle: onPreExecute clears releaseOpenDetails and shows a non-cancellable loading
 * dialog, doInBackground sends a request and replaces releaseOpenDetails with the parsed rows, and
 * onPostExecute binds a fresh ListViewAdapter and search watcher or shows a no-records or failure
 * message. The search dialog leaves its choices in fields that the tasks read when they run.
 * Tapping a row opens ReleaseDetails and stores the release's id, status, contact code, service id
 * and order type in SharedPreferences.
 */
package com.tellevia.android;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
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
import android.widget.AdapterView.OnItemClickListener;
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

import com.tellevia.advance.incident.XmlHandler.HanldlerSSDModuleSecurity;
import com.tellevia.advance.incident.utils.ITSMProductSideMenu;
import com.tellevia.advance.incident.utils.IncidentsOpenDetails;
import com.tellevia.advance.release.XmlHandler.HanldlerRelease_OpenList;
import com.tellevia.advance.release.utils.ReleaseOpenDetails;
import com.tellevia.advance.servicerequest.utils.SearchByIncidentOpen;
import com.tellevia.login.util.LoginAuth_Response;
import com.tellevia.pulltorefresh.widget.RefreshableListView;
import com.navdrawer.SimpleSideDrawer;

import java.io.ByteArrayInputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map.Entry;

import javax.xml.parsers.SAXParserFactory;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/**
 * The activity is its own OnClickListener so that the two calendar buttons in the search dialog
 * share one handler, the onClick at the end of the class, which tells them apart by view id.
 */
public class MyReleaseList extends Activity implements OnClickListener {
	
	private ListView list_ViewIncidents;
	/**
	 * Static, so it is shared by every instance of this screen; onCreate clears it and then adds
	 * one map per module the user may open, with the module name under the key "itsm".
	 */
	public static ArrayList<HashMap<String, String>> arrayModulesHashMap=new ArrayList<HashMap<String, String>>();
	ListViewAdapter adapter;
	TextWatcher searchWatcher;
	SMARTMenuAdapter adapter_menu;
	SMARTMenuAdapter_Support adapter_support;
	SMARTMenuAdapter_Emp adapter_emp;
	/**
	 * Read from the CreateUserSearch preferences in onCreate and sent as the CreateUser parameter
	 * by all three request tasks.
	 */
	private static String Affected_Emp_Code_Search;
	private Spinner spinner_SearchStatusType;
	/**
	 * Label of the item chosen in the search-type spinner; the dialog's OK button compares it
	 * case-insensitively with "ID", "Date" and "Status" to pick which search to run.
	 */
	private static String selected_spinner;
	/**
	 * Label of the item chosen in the status spinner; the OK button rejects a status search while
	 * it still equals "Select Status By".
	 */
	private static String selected_spinnerType;
	private static final String TAG_ID = "id";

	ExpandableListView expListView;
	
	private EditText edt_ValueSearch;
	
	//spinners for choosing the search type (ID, status or date)
	private Spinner spinner_SelectBy;
	private Spinner spinner_SelectByProblemType;
	private RefreshableListView listView_IncidentsOpen;
	private static String Str_CreateUser;
	
   private static List<IncidentsOpenDetails> incidentOpenDetails = new ArrayList<IncidentsOpenDetails>();
   public List<SearchByIncidentOpen>  searchByIncidentId = new ArrayList<SearchByIncidentOpen>();
   /**
    * The rows shown in the list. Each task's doInBackground replaces this reference with the
    * parser's list, and ListViewAdapter keeps the same list object rather than a copy, so clearing
    * or filtering one changes the other.
    */
   public List<ReleaseOpenDetails> releaseOpenDetails = new ArrayList<ReleaseOpenDetails>();
	/**
	 * Endpoint for every SOAP call made here, loaded in onCreate; each task builds its
	 * HttpTransportSE from it.
	 */
	public String SOAP_ADDRESS;
	/**
	 * Action and operation used by HttpTask for the full list and by SearchStatusHttpTask for
	 * status and date searches; both send the same parameter names.
	 */
	public final String SOAP_ACTION="http://tempuri.org/DisplayReleases";
	public final String OPERATION_NAME="DisplayReleases";
	
	/**
	 * Action and operation used only by SearchByIdHttpTask for a ticket-number search.
	 */
	public final String SOAP_ACTION_ID="http://tempuri.org/GetSearchTicketNo";
	public final String OPERATION_NAME_ID="GetSearchTicketNo";
	public final String NAMESPACE="http://tempuri.org/";
	
	SharedPreferences  sp_url; 
	
   LoginAuth_Response login_AuthResponse;
	Dialog dialog,dialog_loading,dialog_att;
	 String TELLEVIA_User_Type;

	 ImageView iv_search;
	 TextView title;
	 EditText editsearch;
	 ImageView iv_add_create;
	 Button search;
	 private TextView btnMore;
	 TextView txtCount;
	 
	 SimpleSideDrawer slide_me;
	 
     //Side Menu class
	 ArrayList<ITSMProductSideMenu> sendData;
	 /**
	  * Group objects for the drawer; onCreate creates only those the user's permissions allow and
	  * adds them to sendData in a fixed order.
	  */
	 ITSMProductSideMenu itsm1,itsm2,itsm3,itsm4,itsm5,itsm6,itsm7;
	 
	 //count of list 
		int count;
	   private GestureDetector gestureDetector;
		
	   private boolean atpref;

	   SharedPreferences sp_emp_name;
	   String strUserName;
	   String strStatus;
	   String date;
	   Button btn_drawer;	
	   /**
	    * Date range for SearchStatusHttpTask. A date search fills both from the dialog; a status
	    * search sets both back to null.
	    */
	   String strFromDate=null,strToDate=null;
       private String inc_status="";
       private static String Affected_Emp_Code;
       boolean changeStatus=false;
	   
		SharedPreferences sp_incident_id;
		SharedPreferences sp_incident_order_type;
	
		SharedPreferences sp_incident_contactcode;
		SharedPreferences sp_incident_service_id;
		/**
		 * Filled with today's year, month and day just before a date picker opens, so the picker
		 * starts on today.
		 */
		private int mYear,mMonth,mDay;//for date picker
		private int mHour,mMinute;
		
		private static String IncOrderType;
		private static String IncContactCode;
		private static String IncServcieID;
		
		//for date spinner checking
		LinearLayout llHidedate;
		EditText edtFromdate;
		EditText edtTodate;
		ProgressDialog pd;
		/**
		 * Index in HanldlerSSDModuleSecurity.moduleHashMap of the row for each named module, set
		 * by the scan in onCreate; an index keeps its default of 0 when no row carries that name.
		 */
		int positon1,positon2,positon3,positon4,positon5,positon6,positon7,positon8;
		
		   private Locale myLocale;
		   
	/**
	 * Group index expanded when the drawer is built; 0 opens the Home group, which onCreate always
	 * adds first.
	 */
	int firstPosition = 0;
	int lastExpandedPosition = 0;
	/**
	 * Switched to "Show" in onCreate only when a Dashboard row has permission "0"; it decides
	 * whether the Home group gets a Dashboard entry.
	 */
	String hideDashboard="Hide";
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_incident);
		// customActionBar must run after setContentView; its drawer button refers to slide_me and
		// editsearch, which are assigned later in onCreate but before any click can arrive.
		customActionBar();
		sp_url=getSharedPreferences("ConnectURL",MODE_PRIVATE);//calling the Shared Preferences
		// Falls back to "iit" when the key was never saved; the trim removes stray whitespace
		// before the value becomes the transport endpoint.
		SOAP_ADDRESS=sp_url.getString("ConnectURL_SAVE", "iit").toString().trim();
		Log.v("URL", ""+SOAP_ADDRESS);
		
		SharedPreferences sp_User_Type=getSharedPreferences("TELLEVIA_USERTYPE",MODE_PRIVATE);//calling the Shared Preferences
		TELLEVIA_User_Type=sp_User_Type.getString("TELLEVIA_USERTYPE_SAVE", "iit");
		
		SharedPreferences sp_Emp_Code = getSharedPreferences("Affected_Emp_Code",MODE_PRIVATE);//calling the Shared Preferences
		// Employee code sent as affected_emp_code by HttpTask and SearchStatusHttpTask.
		Affected_Emp_Code=sp_Emp_Code.getString("Affected_Emp_Code_Save", "tellevia");
		Log.v("AAAAAAAAAAAA", ""+Affected_Emp_Code.toString());
		
		SharedPreferences sp_CreateUserSearch = getSharedPreferences("CreateUserSearch",MODE_PRIVATE);//calling the Shared Preferences
		Affected_Emp_Code_Search=sp_CreateUserSearch.getString("spf_CreateUserSearch_Save", "iit");
		Log.v("Create User:", ""+Affected_Emp_Code_Search);
		
		//NAME
		sp_emp_name=getSharedPreferences("USERNAME",MODE_PRIVATE);//calling the Shared Preferences
		strUserName=sp_emp_name.getString("USERNAME_SAVE", "iit");
		Log.i("USERNAME:", strUserName);
		// txtCount is the message line shown instead of rows when a load returns nothing or fails.
		txtCount=(TextView)findViewById(R.id.txtCount);
		
		//Execute the async task for getting the list of Releases
		incidentOpenDetails.clear();
		// The task starts before listView_IncidentsOpen and editsearch are assigned below. This
		// holds because onPostExecute is delivered on the main thread, which is busy with this
		// onCreate until it returns, so both views exist by the time the result is bound.
		new HttpTask().execute();
		
		editsearch = (EditText)findViewById(R.id.search);
		 listView_IncidentsOpen=(RefreshableListView)findViewById(R.id.listViewIncidentsOpen);
		 // Pull-to-refresh empties the search box first, so the current watcher restores the
		 // adapter's full list before HttpTask clears it and fetches the unfiltered list again.
		 listView_IncidentsOpen.setOnRefreshListener(new RefreshableListView.OnRefreshListener() {
	           @Override
	           public void onRefresh(RefreshableListView listView) {
	        	  editsearch.setText("");
				new HttpTask().execute();
	           }
		 });
		
		// Records which row holds each module by scanning every value of every row. For example
		// rows [{module=Incident}, {module=Release}] give positon1 = 0 and positon5 = 1; indexOf
		// returns the first row equal to the map, so two rows with equal content share one index.
		for(HashMap<String, String> itHashMap: HanldlerSSDModuleSecurity.moduleHashMap) {
			
			for (Entry<String, String> entry : itHashMap.entrySet()) {
	            String value = entry.getValue();
	            
	            if(value.equals("Incident")) {
	            	positon1 = HanldlerSSDModuleSecurity.moduleHashMap.indexOf(itHashMap);
	            }
	            if(value.equals("Request Fulfillment")) {
	            	positon2 = HanldlerSSDModuleSecurity.moduleHashMap.indexOf(itHashMap);
	            }
	            if(value.equals("Problem")) {
	            	positon3 = HanldlerSSDModuleSecurity.moduleHashMap.indexOf(itHashMap);
	            }
	            if(value.equals("Change")) {
	            	positon4 = HanldlerSSDModuleSecurity.moduleHashMap.indexOf(itHashMap);
	            }
	            if(value.equals("Release")) {
	            	positon5 = HanldlerSSDModuleSecurity.moduleHashMap.indexOf(itHashMap);
	            }
	            if(value.equals("Knowledge")) {
	            	positon6 = HanldlerSSDModuleSecurity.moduleHashMap.indexOf(itHashMap);
	            }
	            if(value.equals("Dashboard")) {
	            	positon7 = HanldlerSSDModuleSecurity.moduleHashMap.indexOf(itHashMap);
	            }
			}
		}
		// Cleared because the list is static and would otherwise gain a second copy of each module
		// every time this screen is created.
		arrayModulesHashMap.clear();
		// The order of item1 fixes the order of the drawer groups: Incident, Request Fulfillment,
		// Problem, Change, Release, Knowledge, then Dashboard, whatever order the rows arrive in.
		ArrayList<Integer> item1 = new ArrayList<Integer>();
		item1.add(positon1);
		item1.add(positon2);
		item1.add(positon3);
		item1.add(positon4);
		item1.add(positon5);
		item1.add(positon6);
		item1.add(positon7);
		// After a process restart the static module list is empty and no row can be read.
		if (HanldlerSSDModuleSecurity.moduleHashMap.isEmpty()) {
			item1.clear();
		}
		
		sendData = new ArrayList<ITSMProductSideMenu>();
		//Permission "0" means allowed, "1" means not allowed
			for(int i=0; item1.size()>i; i++)
			{
				int val=item1.get(i);
			     if((HanldlerSSDModuleSecurity.moduleHashMap.get(val).get("permission").equalsIgnoreCase("0"))) 
			     {
					if(HanldlerSSDModuleSecurity.moduleHashMap.get(val).get("module").equalsIgnoreCase("Dashboard"))
					{
						hideDashboard="Show";
					}
			     }
			}
	
		// Home is always the first group, with Logout as its last entry; Dashboard sits between
		// Home and Logout only when the pass above found it allowed.
		if(hideDashboard.equals("Show"))
		{
			 itsm1 = new ITSMProductSideMenu("Home");//for home setting
			  itsm1.product_list.add("Home");
			  itsm1.product_list.add("Dashboard");
			  itsm1.product_list.add("Logout");
			  sendData.add(itsm1);
		}else
		{
			 itsm1 = new ITSMProductSideMenu("Home");//for home setting
			  itsm1.product_list.add("Home");
			  itsm1.product_list.add("Logout");
			  sendData.add(itsm1);
		}
		// Second pass: a module gets its own group only when its row has product_permission "1"
		// and permission "0", and each such module is also recorded in arrayModulesHashMap.
		for(int i=0; item1.size()>i; i++)
		{
			Log.i("itsm",""+item1.get(i));
			int val=item1.get(i);
		     if((HanldlerSSDModuleSecurity.moduleHashMap.get(val).get("product_permission").equalsIgnoreCase("1")) && (HanldlerSSDModuleSecurity.moduleHashMap.get(val).get("permission").equalsIgnoreCase("0")))
		     {
		    	HashMap<String, String> itsm_hashmap=new HashMap<String, String>();
		    	itsm_hashmap.put("itsm",HanldlerSSDModuleSecurity.moduleHashMap.get(val).get("module"));
		    	arrayModulesHashMap.add(itsm_hashmap);
		    		 if((HanldlerSSDModuleSecurity.moduleHashMap.get(val).get("module").equalsIgnoreCase("Incident")))	
		    		 {
		    		  itsm2 = new ITSMProductSideMenu("Incident");
		    		  itsm2.product_list.add("Create Incident");
		    		  itsm2.product_list.add("Incident List");
		    		  sendData.add(itsm2);
		    		 }
		    		 else if((HanldlerSSDModuleSecurity.moduleHashMap.get(val).get("module").equalsIgnoreCase("Request Fulfillment")))	
		    		 {
		    	       itsm3 = new ITSMProductSideMenu("Request Fulfillment");
		    	    	 itsm3.product_list.add("Create Request Fulfillment");
		    		  itsm3.product_list.add("Request Fulfillment List");
		    		  sendData.add(itsm3);
		    		}
		    		 else if((HanldlerSSDModuleSecurity.moduleHashMap.get(val).get("module").equalsIgnoreCase("Problem")))	
		    		 {
		    	       itsm4 = new ITSMProductSideMenu("Problem");
		    	       itsm4.product_list.add("Create Problem");
		    		  itsm4.product_list.add("Problem List");
		    		  sendData.add(itsm4);
		    		}
		    		 else if((HanldlerSSDModuleSecurity.moduleHashMap.get(val).get("module").equalsIgnoreCase("Change")))	
		    		 {
		    	       itsm5 = new ITSMProductSideMenu("Change");
		    	       itsm5.product_list.add("Create Change");
		    		  itsm5.product_list.add("Change List");
		    		  sendData.add(itsm5);
		    		}
		    		 else if((HanldlerSSDModuleSecurity.moduleHashMap.get(val).get("module").equalsIgnoreCase("Release")))	
		    		 {
		    	       itsm6 = new ITSMProductSideMenu("Release");
		    	       itsm6.product_list.add("Create Release");
		    		  itsm6.product_list.add("Release List");
		    		  sendData.add(itsm6);
		    		}
		    		 else if((HanldlerSSDModuleSecurity.moduleHashMap.get(val).get("module").equalsIgnoreCase("Knowledge")))	
		    		 {
		    		 // Knowledge is shown under a group titled "Common Modules" rather than under
		    		 // its own name.
		    		 itsm7 = new ITSMProductSideMenu("Common Modules");
		    	       itsm7.product_list.add("Knowledge");
		    		  sendData.add(itsm7);
		    		}
		    		 else if(HanldlerSSDModuleSecurity.moduleHashMap.get(val).get("module").equalsIgnoreCase("Dashboard"))	
		    		 {
		    		}
	       }
	    }
		
		// Runs last because the drawer adapter is built from sendData, which must be complete by
		// now.
		sideMenuClass();
	}

	@Override
	protected void onDestroy() {
		// Dismisses a loading dialog still on screen when the activity is destroyed mid-request,
		// so the window is not left attached to a dead activity.
		if (dialog_loading != null && dialog_loading.isShowing()) {
			dialog_loading.dismiss();
		}
		super.onDestroy();
	}
	
	/**
	 * Flat-list drawer whose entries are chosen by fixed position: 0 Home, 2 and 3 incidents, 5
	 * and 6 request fulfillment, 8 Knowledge, 9 Logout. Positions 1, 4 and 7 start nothing.
	 */
	private void sideMenuClass_Emp()
	{
		 adapter_emp = new SMARTMenuAdapter_Emp(this);
			slide_me=new SimpleSideDrawer(this);
			slide_me.setLeftBehindContentView(R.layout.left_menu);
			list_ViewIncidents = (ListView) findViewById(R.id.listViewIncidents);
			list_ViewIncidents.setAdapter(adapter_emp);
			gestureDetector = new GestureDetector(new SwipeGestureDetector());
			list_ViewIncidents.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					//highlight the selected row
					for (int i = 0; i < list_ViewIncidents.getChildCount(); i++) {
						if(position == i + list_ViewIncidents.getFirstVisiblePosition()){
							list_ViewIncidents.getChildAt(i).setBackgroundColor(Color.parseColor("#c5c4c4"));
						}else{
							list_ViewIncidents.getChildAt(i).setBackgroundColor(Color.TRANSPARENT);
						}
					}
					
					// This check stands alone, so position 0 is handled here and then still runs
					// through the else-if chain below, where it matches nothing.
					if(position==0)
					{
						Intent i=new Intent(getApplicationContext(),SSDProducts.class);
						startActivity(i);
						slide_me.close();
					}
					
					if(position==2)
					{
					Intent i=new Intent(getApplicationContext(),IncidentCreate.class);
					startActivity(i);
					slide_me.close();
					}
					
					else if(position==3)
					{
					Intent i=new Intent(getApplicationContext(),NewMyIncident.class);
					startActivity(i);
					slide_me.close();
					}
					//REQUEST FULFIL
					else if(position==5)
					{
					Intent i=new Intent(getApplicationContext(),ServiceRequestCreate.class);
					String para_type = "SERVICE_REQUEST";
					// ServiceRequestCreate receives "SERVICE_REQUEST" under the key
					// "ServiceCatalog", the same extra the other drawer menus send.
					i.putExtra("ServiceCatalog",para_type);
					startActivity(i);
					slide_me.close();
					}
					else if(position==6)
					{
					Intent i=new Intent(getApplicationContext(),MyServiceRequests.class);
					startActivity(i);
					slide_me.close();
					}
					else if(position==8)
					{
					Intent i=new Intent(getApplicationContext(),Knowledge.class);
					startActivity(i);
					slide_me.close();
					}
					
					else if(position==9)
					{
						AlertDialogForLogOut();
						slide_me.close();
					}
				}
			});
	}
	/**
	 * Same drawer as sideMenuClass, except the groups come from SideMenuDetails.getDataSupport()
	 * instead of the permission-built sendData.
	 */
	private void sideMenuClass_Support()
	{
		 slide_me=new SimpleSideDrawer(this);
			slide_me.setLeftBehindContentView(R.layout.left_menu_expand);	
		
			expListView = (ExpandableListView) findViewById(R.id.LvExp);
	        final ArrayList<ITSMProductSideMenu> data = 
	        		SideMenuDetails.getDataSupport();
	        CustomExpandableAdapter expanadapter = new CustomExpandableAdapter(this, data);
	        expListView.setAdapter(expanadapter);
	        expListView.expandGroup(firstPosition);
			
	        expListView.setOnChildClickListener(new OnChildClickListener() {

				@Override
				public boolean onChildClick(ExpandableListView parent, View v,
						int groupPosition, int childPosition, long id) {
					String str;
					// groupPosition and childPosition index data in the order the adapter was
					// given, so the label read here is the entry the user tapped.
					str=data.get(groupPosition). product_list.get(childPosition).toString();
					if(str=="Home")
				    {
						Intent intent = new Intent(getApplicationContext(), SSDProducts.class);
					    startActivity(intent);
					    slide_me.close();
				    }else if(str=="Dashboard")
				    {
						Intent intent = new Intent(getApplicationContext(), ITSM_Dashboards.class);
					    startActivity(intent);
					    slide_me.close();
				    }else if(str=="Logout")
				    {
				    	AlertDialogForLogOut();
					    slide_me.close();
				    }
					else 
				     if(str=="Create Incident")
	 				 {
	 					Intent i=new Intent(getApplicationContext(),IncidentCreate.class);
	 					startActivity(i);
	 					slide_me.close();
	 				 }
	 		    	   else if(str=="Incident List")
	 		    	   {
	 		    		   Intent i=new Intent(getApplicationContext(),NewMyIncident.class);
	 		    		   startActivity(i);
	 		    		   slide_me.close();
	 		    	   }
	 				   //REQUEST FULFIL
	 				  else 
	 				    if(str=="Create Request Fulfillment")
	 	  				{
	 	  					Intent i=new Intent(getApplicationContext(),ServiceRequestCreate.class);
	 	  					String para_type = "SERVICE_REQUEST";
	 	  					i.putExtra("ServiceCatalog",para_type);
	 	  					startActivity(i);
	 	  					slide_me.close();	
	 	  				}
	 	  				else if(str=="Request Fulfillment List")
	 	  				{
	 	  					Intent i=new Intent(getApplicationContext(),MyServiceRequests.class);
	 	  					startActivity(i);
	 	  					slide_me.close();
	 	  				}
	 	  				else if(str=="Create Problem")
	 	  				{
	 	  					Intent i=new Intent(getApplicationContext(),ProblemCreate.class);
	 	  					startActivity(i);
	 	  					slide_me.close();
	 	  				}
	 	  				else if(str=="Problem List")
	 	  				{
	 	  					Intent i=new Intent(getApplicationContext(),MyProblemList.class);
	 	  					startActivity(i);
	 	  					slide_me.close();
	 	  				}	
	 	  				else if(str=="Create Change")
	 	  				{
	 	  					Intent i=new Intent(getApplicationContext(),ChangeManagementCreate.class);
	 	  					startActivity(i);
	 	  					slide_me.close();
	 	  				}
	 	  				else if(str=="Change List")
	 	  				{
	 	  					Intent i=new Intent(getApplicationContext(),MyChangeList.class);
	 	  					startActivity(i);
	 	  					slide_me.close();
	 	  				}
	 	  				//RELEASE
	 	  				else if(str=="Create Release")
	 	  				{
	 	  					Intent i=new Intent(getApplicationContext(),ReleaseCreate.class);
	 	  					startActivity(i);
	 	  					slide_me.close();
	 	  				}
	 	  				else if(str=="Release List")
	 	  				{
	 	  					Intent i=new Intent(getApplicationContext(),MyReleaseList.class);
	 	  					startActivity(i);
	 	  					slide_me.close();	
	 	  				}
	 	  				//KNOWLEDGE
	 	  				else if(str=="Knowledge")
	 	  				{
	 	  					Intent i=new Intent(getApplicationContext(),Knowledge.class);
	 	  					startActivity(i);
	 	  					slide_me.close();
	 	  				}
	 	  				
	 	  		// Returning false reports the click as unhandled to the ExpandableListView.
	 	  		return false;
				}
			});
	        
	    	// The swipe detector is read by onTouchEvent, which needs it to be non-null once the
	    	// drawer exists.
	    	gestureDetector = new GestureDetector(new SwipeGestureDetector());
	}
	
	/**
	 * Builds the expandable drawer from sendData, which onCreate fills from the user's module
	 * permissions.
	 */
	private void sideMenuClass()
	{
		 slide_me=new SimpleSideDrawer(this);
			slide_me.setLeftBehindContentView(R.layout.left_menu_expand);	
		
			expListView = (ExpandableListView) findViewById(R.id.LvExp);
	        // The adapter and the click handler below both read sendData, so group and child
	        // positions line up with the labels in product_list.
	        CustomExpandableAdapter expanadapter = new CustomExpandableAdapter(this, sendData);
	        expListView.setAdapter(expanadapter);
	        // Opens the first group, Home, so its entries are visible when the drawer slides out.
	        expListView.expandGroup(firstPosition);
			
	        expListView.setOnChildClickListener(new OnChildClickListener() {

				@Override
				public boolean onChildClick(ExpandableListView parent, View v,
						int groupPosition, int childPosition, long id) {
					String str;
					// The label of the tapped entry selects the screen to open; each branch closes
					// the drawer after starting its activity.
					str=sendData.get(groupPosition). product_list.get(childPosition).toString();
					if(str=="Home")
				    {
						Intent intent = new Intent(getApplicationContext(), SSDProducts.class);
					    startActivity(intent);
					    slide_me.close();
				    }else if(str=="Dashboard")
				    {
						Intent intent = new Intent(getApplicationContext(), ITSM_Dashboards.class);
					    startActivity(intent);
					    slide_me.close();
				    }else if(str=="Logout")
				    {
				    	AlertDialogForLogOut();
					    slide_me.close();
				    }
					else 
				     if(str=="Create Incident")
	 				 {
	 					Intent i=new Intent(getApplicationContext(),IncidentCreate.class);
	 					startActivity(i);
	 					slide_me.close();
	 				 }
	 		    	   else if(str=="Incident List")
	 		    	   {
	 		    		   Intent i=new Intent(getApplicationContext(),NewMyIncident.class);
	 		    		   startActivity(i);
	 		    		   slide_me.close();
	 		    	   }
	 				   //REQUEST FULFIL
	 				  else 
	 				    if(str=="Create Request Fulfillment")
	 	  				{
	 	  					Intent i=new Intent(getApplicationContext(),ServiceRequestCreate.class);
	 	  					String para_type = "SERVICE_REQUEST";
	 	  					i.putExtra("ServiceCatalog",para_type);
	 	  					startActivity(i);
	 	  					slide_me.close();	
	 	  				}
	 	  				else if(str=="Request Fulfillment List")
	 	  				{
	 	  					Intent i=new Intent(getApplicationContext(),MyServiceRequests.class);
	 	  					startActivity(i);
	 	  					slide_me.close();
	 	  				}
	 	  				else if(str=="Create Problem")
	 	  				{
	 	  					Intent i=new Intent(getApplicationContext(),ProblemCreate.class);
	 	  					startActivity(i);
	 	  					slide_me.close();
	 	  				}
	 	  				else if(str=="Problem List")
	 	  				{
	 	  					Intent i=new Intent(getApplicationContext(),MyProblemList.class);
	 	  					startActivity(i);
	 	  					slide_me.close();
	 	  				}	
	 	  				else if(str=="Create Change")
	 	  				{
	 	  					Intent i=new Intent(getApplicationContext(),ChangeManagementCreate.class);
	 	  					startActivity(i);
	 	  					slide_me.close();
	 	  				}
	 	  				else if(str=="Change List")
	 	  				{
	 	  					Intent i=new Intent(getApplicationContext(),MyChangeList.class);
	 	  					startActivity(i);
	 	  					slide_me.close();
	 	  				}
	 	  				//RELEASE
	 	  				else if(str=="Create Release")
	 	  				{
	 	  					Intent i=new Intent(getApplicationContext(),ReleaseCreate.class);
	 	  					startActivity(i);
	 	  					slide_me.close();
	 	  				}
	 	  				else if(str=="Release List")
	 	  				{
	 	  					// Picking Release List from this screen starts a new instance of this
	 	  					// activity on top of the current one.
	 	  					Intent i=new Intent(getApplicationContext(),MyReleaseList.class);
	 	  					startActivity(i);
	 	  					slide_me.close();	
	 	  				}
	 	  				//KNOWLEDGE
	 	  			 else if(str=="Knowledge")
	 	  				{
	 	  					Intent i=new Intent(getApplicationContext(),Knowledge.class);
	 	  					startActivity(i);
	 	  					slide_me.close();
	 	  				}
	 	  		// false leaves the click unconsumed, as in the support drawer.
	 	  		return false;
				}
			});
	        
	    	gestureDetector = new GestureDetector(new SwipeGestureDetector());
	}
	
/**
 * Replaces the action bar content with a custom layout on a white background and wires its search,
 * create and drawer buttons.
 */
private void customActionBar()
{
		getActionBar().setCustomView(R.layout.action_bar_incident);
		getActionBar().setBackgroundDrawable(new ColorDrawable(Color.argb(255, 255, 255, 255)));
		getActionBar().setDisplayShowHomeEnabled(false);
		getActionBar().setDisplayShowTitleEnabled(false);
		getActionBar().setDisplayShowCustomEnabled(true);
		title = (TextView)findViewById(R.id.textViewTitle);
		iv_add_create = (ImageView) findViewById(R.id.iv_add_create);
		iv_search = (ImageView)findViewById(R.id.iv_search);
		
 		title.setText("Release List");
		iv_search.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each tap builds a new search dialog, which also rebinds the dialog fields the
				// search tasks read.
				dialogSearchDialogBox();
			}
		});
		iv_add_create.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				 Intent i=new Intent(getApplicationContext(), ReleaseCreate.class);
				 startActivity(i);
			}
		});
		 btn_drawer = (Button) findViewById(R.id.btn_drawer);
		 btn_drawer.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The same toggle serves both opening and closing the drawer.
				slide_me.toggleLeftDrawer();
				//close the keyboard when the drawer is toggled
				InputMethodManager inputManager = (InputMethodManager)
					    MyReleaseList.this.getSystemService(Context.INPUT_METHOD_SERVICE);

					// Uses the search box's window token to hide the soft keyboard so it does not
					// cover the drawer.
					inputManager.hideSoftInputFromWindow(editsearch.getWindowToken(), 0); 
			}
		});
	}

/**
 * Builds the search dialog and leaves its inputs in activity fields: the OK handler and the date
 * pickers use edtFromdate, edtTodate and edt_ValueSearch, and SearchByIdHttpTask reads
 * edt_ValueSearch when it runs.
 */
private void dialogSearchDialogBox()
{
	dialog_att = new Dialog(MyReleaseList.this);
	dialog_att.requestWindowFeature(Window.FEATURE_NO_TITLE);
	   dialog_att.setContentView(R.layout.custom_dialog_for_release_search_box);
	
	   llHidedate=(LinearLayout)dialog_att.findViewById(R.id.llHideDate);
	   
	   edt_ValueSearch=(EditText)dialog_att.findViewById(R.id.edtValueSearch);
	   spinner_SelectBy = (Spinner) dialog_att.findViewById(R.id.spinnerSearchBy);
	   spinner_SelectByProblemType = (Spinner) dialog_att.findViewById(R.id.spinnerSearchByProblemType);
	   spinner_SearchStatusType=(Spinner)dialog_att.findViewById(R.id.spinnerSearchStatusType);
	   
	   // Starting state before the first selection: only the search-type spinner is shown, and the
	   // text box and problem-type spinner are invisible but keep their space.
	   spinner_SelectBy.setVisibility(View.VISIBLE);
	   spinner_SelectByProblemType.setVisibility(View.INVISIBLE);
	   edt_ValueSearch.setVisibility(View.INVISIBLE);
	   spinner_SearchStatusType.setVisibility(View.GONE);
	   
	   edtFromdate=(EditText)dialog_att.findViewById(R.id.edtFromeDate);
	   edtTodate=(EditText)dialog_att.findViewById(R.id.edtToDate);
	   
	   ImageButton imgFromDate = (ImageButton)dialog_att.findViewById(R.id.imgFromDate);
	   ImageButton imgToDate = (ImageButton)dialog_att.findViewById(R.id.imgToDate);
	   
	dialog_att.show();
	
	 Button btnDialogOk = (Button) dialog_att.findViewById(R.id.btnDialogOk);
	 Button btnDialogCancel = (Button) dialog_att.findViewById(R.id.btnDialogCancel);
	 
	 spinner_SelectBy.setOnItemSelectedListener(new OnItemSelectedListener() {
		 
		@Override
		public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
				long arg3) {
			// The label is stored for the OK button, while visibility is chosen by position: 0
			// hides every input, 1 shows the text box and status spinner, 2 only the status
			// spinner, and 3 only the date range row.
			selected_spinner = arg0.getItemAtPosition(arg2).toString().trim();
			
			try{
				if((arg2==0))
				 {
					edt_ValueSearch.setVisibility(View.GONE);
					spinner_SearchStatusType.setVisibility(View.GONE);
					llHidedate.setVisibility(View.GONE);
				}		
				else if((arg2==1))
				{
					edt_ValueSearch.setVisibility(View.VISIBLE);
					llHidedate.setVisibility(View.GONE);
					spinner_SearchStatusType.setVisibility(View.VISIBLE);
				}
				else if((arg2==2))
				{
					edt_ValueSearch.setVisibility(View.GONE);
					llHidedate.setVisibility(View.GONE);
					spinner_SearchStatusType.setVisibility(View.VISIBLE);
				}
				else if((arg2==3))
				{
					edt_ValueSearch.setVisibility(View.GONE);
					spinner_SearchStatusType.setVisibility(View.GONE);
					llHidedate.setVisibility(View.VISIBLE);
				}
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
		@Override
		public void onNothingSelected(AdapterView<?> arg0) {
		}		
	});
	 
	 //spinner for Status
	 spinner_SearchStatusType.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				
				// strStatus changes whatever the search type is. A label not listed
				// here, such as the placeholder, leaves the previous code in place. For example,
				// "Closed" sends "20" and "On Hold" sends "8".
				selected_spinnerType = arg0.getItemAtPosition(arg2).toString().trim();
				
			    if((selected_spinnerType.equalsIgnoreCase("Open")))
				{
					strStatus="1";
				}else if((selected_spinnerType.equalsIgnoreCase("Assigned")))
				{
					strStatus="2";
				}else if((selected_spinnerType.equalsIgnoreCase("InProgress")))
				{
					strStatus="3";
				}else if((selected_spinnerType.equalsIgnoreCase("Resolved - Notified")))
				{
					strStatus="6";
				}else if((selected_spinnerType.equalsIgnoreCase("Escalated")))
				{
					strStatus="7";
				}else if((selected_spinnerType.equalsIgnoreCase("On Hold")))
				{
					strStatus="8";
				}else if((selected_spinnerType.equalsIgnoreCase("OverDue")))
				{
					strStatus="10";
				}else if((selected_spinnerType.equalsIgnoreCase("Resolved TimeOut")))
				{
					strStatus="13";
				}else if((selected_spinnerType.equalsIgnoreCase("Closed")))
				{
					strStatus="20";
				}else if((selected_spinnerType.equalsIgnoreCase("Approval Pending")))
				{
					strStatus="21";
				}else if((selected_spinnerType.equalsIgnoreCase("Approval Rejected")))
				{
					strStatus="25";
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
			});
	 
	 // Both calendar buttons route to the activity's onClick, which opens a date picker for the
	 // matching text box.
	 imgFromDate.setOnClickListener(this);
	imgToDate.setOnClickListener(this);
	
	 btnDialogOk.setOnClickListener(new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
			// A search-type label other than ID, Date or Status only closes the dialog without
			// searching.
			if(selected_spinner.equalsIgnoreCase("ID")) {
				
				// An ID search needs non-empty text; SearchByIdHttpTask reads the number from
				// edt_ValueSearch itself, so the box must still hold it when the task runs.
				if(edt_ValueSearch.getText().toString().length()>0)
				{
					incidentOpenDetails.clear();
					new SearchByIdHttpTask().execute();
					dialog_att.cancel();
				}else{
	    			Toast.makeText(getApplicationContext(), "Please Enter Ticket ID", Toast.LENGTH_LONG).show();
	    		}
				
			}else if(selected_spinner.equalsIgnoreCase("Date"))
			{
				// Both range boxes must hold text; they can only be filled through the date
				// pickers.
				if((edtFromdate.length()>0) && (edtTodate.length()>0) )
				{
					strFromDate = edtFromdate.getText().toString();
					strToDate = edtTodate.getText().toString();
					// The status is blanked so that a date search sends an empty status alongside
					// the two dates.
					strStatus="";
					new SearchStatusHttpTask().execute();
					dialog_att.cancel();

				}else{
	    			Toast.makeText(getApplicationContext(), "Please select From Date & To Date", Toast.LENGTH_LONG).show();
	    		}
			}else if(selected_spinner.equalsIgnoreCase("Status"))
	    	{
	    	    // The placeholder label means no status was chosen; any other label has already
	    	    // set strStatus through the status listener.
	    	    if(selected_spinnerType.equalsIgnoreCase("Select Status By"))
	    	    {
	    	    	Toast.makeText(getApplicationContext(), "Please select status", Toast.LENGTH_LONG).show();
	    	    }
	    	    else
	    	    {
	    	    	// The dates are nulled so a status search does not reuse an earlier date
	    	    	// range.
	    	    	strFromDate=null;
					strToDate=null;
					incidentOpenDetails.clear();
					new SearchStatusHttpTask().execute();
					dialog_att.cancel();
	    	    }
	    	}				
			else{
				dialog_att.cancel();
			}
		}
	});
	 	 btnDialogCancel.setOnClickListener(new OnClickListener() {
		@Override
		public void onClick(View v) {
			dialog_att.cancel();
		}
	});
}
/**
 * Confirmation dialog for Logout; setCancelable(false) keeps back presses and outside taps from
 * closing it, so only its two buttons can.
 */
private  void AlertDialogForLogOut()
{
		dialog_att = new Dialog(MyReleaseList.this);
	    dialog_att.requestWindowFeature(Window.FEATURE_NO_TITLE);
	   dialog_att.setContentView(R.layout.custom_dialog_for_logout);  
	   dialog_att.setCancelable(false);
	
	 TextView txtDialogIncidentID = (TextView) dialog_att.findViewById(R.id.txtDialogIncidentId);
	 txtDialogIncidentID.setText("Do you want to Logout ?");
	
	 Button btnDialogOk = (Button) dialog_att.findViewById(R.id.btnDialogOk);
	 Button btnDialogCancel = (Button) dialog_att.findViewById(R.id.btnDialogCancel);
	
	 btnDialogOk.setOnClickListener(new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			dialog_att.cancel();
			 Intent intent = new Intent(getApplicationContext(), Login.class);
		       // CLEAR_TOP together with NEW_TASK makes Login replace any activities stacked above
		       // an existing Login in the task.
		       intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		       intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		       startActivity(intent);
		}
	   });
	 	btnDialogCancel.setOnClickListener(new OnClickListener() {
		@Override
		public void onClick(View v) {
			dialog_att.cancel();
		}
	});
	 // The dialog is shown only after both buttons are wired.
	 dialog_att.show();
}

/**
 * Loads the full release list, sending the same parameters as SearchStatusHttpTask but with empty
 * status and dates. loadFailed is per task instance and lets onPostExecute tell a failed call from
 * an empty result.
 */
public class HttpTask extends AsyncTask<Void, Void, Void>
{
private boolean loadFailed;

@Override
protected void onPreExecute()
{
	// The list is cleared before the request goes out. If the request or the parse fails, it stays
	// empty and onPostExecute shows a load failure. This clear also empties the list the
	// current adapter shares.
	releaseOpenDetails.clear();
	if(adapter!=null) adapter.notifyDataSetChanged();
	// dialog_loading is shared by all three tasks; each run replaces it, and onDestroy dismisses
	// whichever one is current.
	dialog_loading = new Dialog(MyReleaseList.this);
	dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
 	dialog_loading.setContentView(R.layout.processing_alert_box);
	dialog_loading.show();
	// Non-cancellable, so the user cannot tap rows or start another search while the request is in
	// flight.
	dialog_loading.setCancelable(false);
}
@Override
protected Void doInBackground(Void... params) 
{
	//for sending the property to server
	try {
	// Six properties are added in order: affected_emp_code, CreateUser, Action, status, fromdate
	// and todate.
	final SoapObject request = new SoapObject(NAMESPACE, OPERATION_NAME); //setting the envelope
	PropertyInfo affected_Emp_Code = new PropertyInfo();
	
	affected_Emp_Code.setName("affected_emp_code");//Property Name
	affected_Emp_Code.setValue(Affected_Emp_Code.trim());//setting the value of the property if employee
	affected_Emp_Code.setType(Integer.class);//Property type
	//Add the property to request object
	request.addProperty(affected_Emp_Code);

	 PropertyInfo Affected_Emp_User = new PropertyInfo();
   	 Affected_Emp_User.setName("CreateUser");//Property Name
   	 Affected_Emp_User.setValue(Affected_Emp_Code_Search.trim());//setting the value of the property
   	Affected_Emp_User.setType(String.class);//Property type
	request.addProperty(Affected_Emp_User);
	
	 PropertyInfo property = new PropertyInfo();
 	 property.setName("Action");//Property Name
 	 // Action is always sent as "english".
 	 property.setValue("english");//setting the value of the property
 	property.setType(String.class);//Property type
	request.addProperty(property);
	
	//for checking which status the release has
	PropertyInfo statusType = new PropertyInfo();
  	statusType.setName("status");//Property Name
  	// The status, fromdate and todate properties go out as empty strings here;
  	// SearchStatusHttpTask fills the same names with the dialog's values.
  	statusType.setValue("");//setting the value of the property
   	statusType.setType(String.class);//Property type
	request.addProperty(statusType);

	//For from date
	PropertyInfo FrmDate = new PropertyInfo();
	FrmDate.setName("fromdate");//Property Name
	FrmDate.setValue("");//setting the value of the property
  	FrmDate.setType(String.class);//Property type
	request.addProperty(FrmDate);

	//For to date
	PropertyInfo ToDate = new PropertyInfo();
	ToDate.setName("todate");//Property Name
	ToDate.setValue("");//setting the value of the property
	ToDate.setType(String.class);//Property type
	request.addProperty(ToDate);

	Log.i("Saop Request ",""+request);
	final SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
	// dotNet makes ksoap2 serialize the request in the form .NET web services expect.
	soapEnvelope.dotNet=true;
	soapEnvelope.setOutputSoapObject(request);
	
	final HttpTransportSE httpTransport = new HttpTransportSE(SOAP_ADDRESS);
	try 
	{
		httpTransport.call(SOAP_ACTION, soapEnvelope);
		
		soapEnvelope.getResponse();
		Log.v("RESPONSE:", ""+soapEnvelope.getResponse().toString());

		//parse the response with the release list handler
		XMLReader xr = SAXParserFactory.newInstance().newSAXParser().getXMLReader();
		HanldlerRelease_OpenList doctohandler = new HanldlerRelease_OpenList();
		xr.setContentHandler(doctohandler);
		ByteArrayInputStream is = new ByteArrayInputStream(soapEnvelope.getResponse().toString().getBytes());
		xr.parse(new InputSource(is));
		releaseOpenDetails = doctohandler.getsListDetails();
		Log.w("RESPONSE SUCCESS:","SUCCESS.............!");
	}
	 catch (Exception e) 
	{
		// A failed call or parse is logged and flagged. releaseOpenDetails then keeps the empty
		// list from onPreExecute.
		Log.v("Error:", ""+e.toString());
		loadFailed = true;
	}
	} catch (Exception e) {
		loadFailed = true;
	}
	return null;
}

@Override
protected void onPostExecute(Void result) 
{	
	// The dialog is cancelled before anything else so it closes even if binding the result throws
	// below.
	dialog_loading.cancel();
	try
	{
		editsearch = (EditText)findViewById(R.id.search);

		// A non-empty result hides the message line and binds a new adapter over the new list;
		// completeRefreshing ends the pull-to-refresh indicator.
		if(releaseOpenDetails.size()>0)
		{
			txtCount.setVisibility(View.GONE);
				//Setting the array list to the list view adapter
				adapter = new ListViewAdapter(MyReleaseList.this,releaseOpenDetails);//passing the context and array list to the adapter
				listView_IncidentsOpen.setAdapter(adapter);
				listView_IncidentsOpen.completeRefreshing();
				//Search For the List
				editsearch.removeTextChangedListener(searchWatcher);
				editsearch.addTextChangedListener(searchWatcher = new TextWatcher() {
					@Override
				    public void onTextChanged(CharSequence s, int start, int before, int count) {
					}
					@Override
					public void beforeTextChanged(CharSequence s, int start, int count, int after) {	
					}
					@Override
					public void afterTextChanged(Editable s) {
						// The watcher reads the adapter field when text changes, so it filters
						// whichever adapter the latest load installed.
						String text = editsearch.getText().toString().toLowerCase(Locale.getDefault());
						adapter.filter(text);
		      		  }
		    	});

		}else
		{
			// With no rows, loadFailed picks between a load-failure message and "No Records
			// Found".
			txtCount.setText(loadFailed ? "Unable to load releases" : "No Records Found");
			txtCount.setVisibility(View.VISIBLE);
			listView_IncidentsOpen.completeRefreshing();
		}
	}
	catch(Exception e)
	{
		// Any exception while binding is shown to the user as a short toast, and the refresh
		// indicator is still stopped.
		Toast.makeText(getApplicationContext(),""+e.toString(),Toast.LENGTH_SHORT).show();
		listView_IncidentsOpen.completeRefreshing();
	}
Log.v("on post execute", "post execute+++" );
}

}
/**
 * Turns a mostly horizontal fling into a drawer toggle; since SWIPE_MIN_DISTANCE is 0, any
 * horizontal travel qualifies.
 */
private class SwipeGestureDetector extends SimpleOnGestureListener {
	 private static final int SWIPE_MIN_DISTANCE = 0;
	 private static final int SWIPE_MAX_OFF_PATH = 100;
	 private static final int SWIPE_THRESHOLD_VELOCITY = 300;
	
	 @Override
	 public boolean onFling(MotionEvent e1, MotionEvent e2,
	 float velocityX, float velocityY) {
		 try {
		 // A fling drifting more than 100 px vertically is not a swipe. Example: start x=50, end
		 // x=250, vertical drift 30, velocityX 800 passes both checks below and calls onLeftSwipe.
		 if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH)
		 return false;
		
		 if(-e1.getX() +e2.getX() > SWIPE_MIN_DISTANCE
		 && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
			 onLeftSwipe();
		 } else 
		 if  (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE
		 	      && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) 
		 	 {
				 onRightSwipe();
		 	   }         
		 	 } catch (Exception e) {
		 	Log.i("YourActivity", "Error on gestures");
		 	 }
		 	 // Returning false lets onTouchEvent fall through to the superclass handler.
		 	 return false;
		 	 }
		 	 }
		
		 	  /**
		 	   * Both swipe directions toggle the drawer, so a swipe either way opens it when
		 	   * closed and closes it when open.
		 	   */
		 	  private void onLeftSwipe() {
		 	 slide_me.toggleLeftDrawer();
		 	  }
		 	 
		 	  private void onRightSwipe() {
		 	 slide_me.toggleLeftDrawer();}
		 	 
//for the Release list rows
public class ListViewAdapter extends BaseAdapter {
	Context mContext;
	LayoutInflater inflater;
	/**
	 * The list being displayed, which is the very list object passed in; filter() clears and
	 * refills it in place.
	 */
	private List<ReleaseOpenDetails> incidentdetailsfilterlist = null;
	/**
	 * A copy of every row taken at construction; filter() rebuilds the displayed list from this
	 * copy.
	 */
	private ArrayList<ReleaseOpenDetails> get_incident_details;
	public ListViewAdapter(Context context,List<ReleaseOpenDetails> incidentdetailslist) {
		mContext = context;
		this.incidentdetailsfilterlist = incidentdetailslist;
		inflater = LayoutInflater.from(mContext);
		get_incident_details = new ArrayList<ReleaseOpenDetails>();
		this.get_incident_details.addAll(incidentdetailslist);
	}

	/**
	 * Caches the row's child views in the row's tag so a recycled row skips the findViewById
	 * lookups.
	 */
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
		return incidentdetailsfilterlist.size();
	}

	@Override
	public ReleaseOpenDetails getItem(int position) {
		return incidentdetailsfilterlist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		
		// A single row layout, so every row shares view type 0.
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = convertView;//creating the view;
		ViewHolder holder;
		// A row view is inflated only when the list offers none to recycle; otherwise its holder
		// comes back from the tag.
		if(view==null)//if view is null or empty
		{
			holder = new ViewHolder();
			view = inflater.inflate(R.layout.incidents_open_display, null);
        	holder.inc_id= (TextView)view.findViewById(R.id.txtIncidentID);
        	holder.inc_issue= (TextView)view.findViewById(R.id.txtIssueType);
			holder.inc_date=(TextView)view.findViewById(R.id.txtIncidentDate);
			holder.inc_summary=(TextView)view.findViewById(R.id.txtSummary);
			holder.inc_status=(TextView)view.findViewById(R.id.txtStatus);
			holder.inc_assigned=(TextView)view.findViewById(R.id.txtAssignedTo);
			holder.inc_contact=(TextView)view.findViewById(R.id.txtContact);
			holder.new_task=(ImageView)view.findViewById(R.id.new_task);
			holder.new_activity=(ImageView)view.findViewById(R.id.new_activity);
			holder.img_sla=(ImageView)view.findViewById(R.id.iv_sla_flag);//for sla flag
			holder.view_sla=view.findViewById(R.id.viewSLA);//for change color sla flag
			view.setTag(holder);
		}else{
			holder=(ViewHolder)view.getTag();
		}
		//Assigning the values of the model to the list view elements
		holder.inc_id.setText((incidentdetailsfilterlist.get(position).getIncident_id()));
		holder.inc_issue.setText(incidentdetailsfilterlist.get(position).getIncident_service_item());
		holder.inc_summary.setText(incidentdetailsfilterlist.get(position).getIncident_summary());
		holder.inc_assigned.setText(incidentdetailsfilterlist.get(position).getIncident_assigned());
		holder.inc_status.setText(incidentdetailsfilterlist.get(position).getIncident_status());
		holder.inc_contact.setText(incidentdetailsfilterlist.get(position).getIncident_contact());
		holder.inc_date.setText(incidentdetailsfilterlist.get(position).getIncident_date());
		
		//for new task
		String str_task_status=incidentdetailsfilterlist.get(position).getIncident_task();
		// Only the value "Yes", in any case, shows the new-task icon; anything else hides it.
		if(str_task_status.equalsIgnoreCase("Yes"))
		{
			holder.new_task.setVisibility(View.VISIBLE);
		}else
		{
			holder.new_task.setVisibility(View.GONE);
		}
		//for new activity
		String str_activity_status=incidentdetailsfilterlist.get(position).getIncident_activity();
		if(str_activity_status.equalsIgnoreCase("Yes"))
		{
			holder.new_activity.setVisibility(View.VISIBLE);
		}else
		{
			holder.new_activity.setVisibility(View.GONE);
		}
		//for sla flag
		String str_sla_status=incidentdetailsfilterlist.get(position).getIncident_date();
		
			if(str_sla_status.equalsIgnoreCase("sla_breech.png"))
			{
				holder.img_sla.setVisibility(View.GONE);
				holder.img_sla.setBackgroundResource(R.drawable.sla_breech);
				
				//change color for sla
				holder.view_sla.setBackgroundColor(Color.parseColor("#FF0000"));//red
			}
			else if(str_sla_status.equalsIgnoreCase("within_sla.png"))
			{
				holder.img_sla.setVisibility(View.GONE);
				holder.img_sla.setBackgroundResource(R.drawable.within_sla);
				
				//change color for sla
				holder.view_sla.setBackgroundColor(Color.parseColor("#047169"));//dark green
			}else if(str_sla_status.equalsIgnoreCase("OnHold.png"))
			{
				//change color for sla
				holder.view_sla.setBackgroundColor(Color.parseColor("#ffa500"));//orange
			}
			else if(str_sla_status.equalsIgnoreCase("Close.png"))
			{
				//change color for sla
				holder.view_sla.setBackgroundColor(Color.parseColor("#008000"));//green
			}else
			{
				holder.img_sla.setVisibility(View.GONE);
			}
		
		// Status badge: rejected statuses get red, Resolved - Notified green, Resolution Accepted
		// purple, Approval Pending and On Hold orange, all with white text; Assigned, InProgress,
		// Open and any unlisted status get black text on white.
		if((incidentdetailsfilterlist.get(position).getIncident_status()).equalsIgnoreCase("Resolution Rejected"))
		{
			holder.inc_status.setTextColor(Color.parseColor("#FFFFFF"));
			holder.inc_status.setBackgroundResource(R.drawable.gradient_status_red);
			holder.inc_status.setText(incidentdetailsfilterlist.get(position).getIncident_status());
		}
		else if(((incidentdetailsfilterlist.get(position).getIncident_status()).equalsIgnoreCase("Resolved - Notified")))
		{
			holder.inc_status.setTextColor(Color.parseColor("#FFFFFF"));
			holder.inc_status.setBackgroundResource(R.drawable.gradient_status_green);
			holder.inc_status.setText(incidentdetailsfilterlist.get(position).getIncident_status());
		}
		else if(((incidentdetailsfilterlist.get(position).getIncident_status()).equalsIgnoreCase("Resolution Accepted")))
		{
			holder.inc_status.setTextColor(Color.parseColor("#FFFFFF"));
			holder.inc_status.setBackgroundResource(R.drawable.gradient_status_purple);
			holder.inc_status.setText(incidentdetailsfilterlist.get(position).getIncident_status());
		}
		else if(((incidentdetailsfilterlist.get(position).getIncident_status()).equalsIgnoreCase("Approval Pending")))
		{
			holder.inc_status.setTextColor(Color.parseColor("#FFFFFF"));
			holder.inc_status.setBackgroundResource(R.drawable.gradient_status_orange);
			holder.inc_status.setText(incidentdetailsfilterlist.get(position).getIncident_status());
		}
		else if(((incidentdetailsfilterlist.get(position).getIncident_status()).equalsIgnoreCase("Approval Rejected")))
		{
			holder.inc_status.setTextColor(Color.parseColor("#FFFFFF"));
			holder.inc_status.setBackgroundResource(R.drawable.gradient_status_red);
			holder.inc_status.setText(incidentdetailsfilterlist.get(position).getIncident_status());
		}
		else if((incidentdetailsfilterlist.get(position).getIncident_status()).equalsIgnoreCase("Assigned") || (incidentdetailsfilterlist.get(position).getIncident_status()).equalsIgnoreCase("InProgress")|| (incidentdetailsfilterlist.get(position).getIncident_status()).equalsIgnoreCase("Open"))
		{
				holder.inc_status.setTextColor(Color.parseColor("#000000"));
				holder.inc_status.setBackgroundResource(R.drawable.gradient_status_white);
				holder.inc_status.setText(incidentdetailsfilterlist.get(position).getIncident_status());
		}else if((incidentdetailsfilterlist.get(position).getIncident_status()).equalsIgnoreCase("On Hold"))
		{
			holder.inc_status.setTextColor(Color.parseColor("#FFFFFF"));
			holder.inc_status.setBackgroundResource(R.drawable.gradient_status_orange);
			// On Hold also repaints the SLA stripe orange, overriding the colour chosen from the
			// SLA value above.
			holder.view_sla.setBackgroundColor(Color.parseColor("#ffa500"));
			holder.inc_status.setText(incidentdetailsfilterlist.get(position).getIncident_status());
		}
		else 
			{
			holder.inc_status.setText(incidentdetailsfilterlist.get(position).getIncident_status());
			holder.inc_status.setTextColor(Color.parseColor("#000000"));
			holder.inc_status.setBackgroundResource(R.drawable.gradient_status_white);
			}
		
		// A new listener is attached on every bind so it captures the current position even when
		// the view is recycled.
		view.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) {
				// releaseOpenDetails is the list this adapter was built on and the one filter()
				// rewrites, so after filtering, position still indexes the row the user sees.
				ReleaseOpenDetails order = releaseOpenDetails.get(position);
				IncContactCode=order.getIncident_contact_code().toString().trim();
				IncServcieID=order.getIncident_service_id().toString();
				// Every release opened from this screen is saved with order type "1".
				IncOrderType="1";
			
	        	  // The id and status are read back from the tapped row's text views rather than
	        	  // from the model.
	        	  String inc_id=((TextView)v.findViewById(R.id.txtIncidentID)).getText().toString();
	 			
	        	  Intent i=new Intent(getApplicationContext(),ReleaseDetails.class);
	        	  
	        	  		//For getting the STATUS
	  				inc_status = ((TextView) v.findViewById(R.id.txtStatus)).getText().toString().trim();
	  				// startActivity only queues the launch, so the preference commits below finish
	  				// on this thread before ReleaseDetails is created.
	  				i.putExtra("id",inc_id);
	  				startActivity(i);

					sp_incident_id = getSharedPreferences("Inc_ID",MODE_PRIVATE);//calling the preferences
	    			Editor sp_incID_Editor = sp_incident_id.edit();
	    			// The release id and status are saved under the Inc_ID preferences with keys
	    			// spf_Inc_ID_Save and spf_Inc_Status_Save.
	    			sp_incID_Editor.putString("spf_Inc_ID_Save",inc_id.toString().trim());//will save the release id
	    			sp_incID_Editor.putString("spf_Inc_Status_Save",inc_status.toString().trim());//will save the status
	    			sp_incID_Editor.commit();
	    			Log.v("Incident Status:", ""+inc_status);
	    			
	    			//For Saving the Incident Contact Code
					sp_incident_contactcode = getSharedPreferences("Inc_ContactCode",MODE_PRIVATE);//calling the preferences
	    			Editor sp_inc_contactcode_Editor = sp_incident_contactcode.edit();
	    			sp_inc_contactcode_Editor.putString("Incident_ContactCode",IncContactCode.toString());//will save the Contact Code
	    			sp_inc_contactcode_Editor.commit();
	    			Log.v("Inc_contactcode", ""+IncContactCode);
	    			
	    		//For saving the Service ID
	    			sp_incident_service_id = getSharedPreferences("Inc_Service_ID",MODE_PRIVATE);//calling the preferences
	    			Editor sp_inc_serviceid_Editor = sp_incident_service_id.edit();
	    			sp_inc_serviceid_Editor.putString("Inc_ServiceID",IncServcieID);//will save the Service_id
	    			sp_inc_serviceid_Editor.commit();
	    			Log.v("Inc_ServiceID", ""+IncServcieID);
	    			
	    		//For Saving the Order Type
	    			sp_incident_order_type = getSharedPreferences("Order_Type",MODE_PRIVATE);//calling the preferences
	    			Editor sp_order_type_Editor = sp_incident_order_type.edit();
	    			sp_order_type_Editor.putString("OrderType",IncOrderType.toString());//will save the Order Type
	    			sp_order_type_Editor.commit();
	    			Log.v("OrderType", ""+IncOrderType);
			}
		});
		return view;
	}

	// Filter Class
	public void filter(String charText)
	{
		// Lower-cases with the default locale so matching ignores case. Example: "clo" keeps a row
		// whose status is "Closed".
		charText = charText.toLowerCase(Locale.getDefault());
		incidentdetailsfilterlist.clear();
		// Empty text restores every row from the saved copy; otherwise a row stays when its
		// summary, id, status or service item contains the text.
		if (charText.length() == 0) {
			incidentdetailsfilterlist.addAll(get_incident_details);
		}
		else
		{
			for (ReleaseOpenDetails wp : get_incident_details) 
			{
				if (wp.getIncident_summary().toLowerCase(Locale.getDefault()).contains(charText) || wp.getIncident_id().toLowerCase(Locale.getDefault()).contains(charText) || wp.getIncident_status().toLowerCase(Locale.getDefault()).contains(charText)  || wp.getIncident_service_item().toLowerCase(Locale.getDefault()).contains(charText)) 
				{
					incidentdetailsfilterlist.add(wp);
				}
			}
		}
		// Tells the list view the displayed rows changed so it redraws.
		notifyDataSetChanged();
	}

}
//Asynchronous class for Search by ID
public class SearchByIdHttpTask extends AsyncTask<Void, Void, Void>
{
	/**
	 * Set when the ticket lookup or its parse fails, so an empty list shows the failure message
	 * instead of "No Records Found".
	 */
	private boolean loadFailed;
	@Override
	protected void onPreExecute()
	{
		// Empties the shared list and refreshes the adapter so old rows vanish while the lookup
		// runs.
		releaseOpenDetails.clear();
		if(adapter!=null) adapter.notifyDataSetChanged();
		dialog_loading = new Dialog(MyReleaseList.this);
		dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
	 	dialog_loading.setContentView(R.layout.processing_alert_box); 
	 	dialog_loading.show();
	    dialog_loading.setCancelable(false);
	}
	@Override
	protected Void doInBackground(Void... params) 
	{
		//for sending the property to server
		try {
		// Ticket search sends Ticket_Number, a fixed order_type of 4, Action and CreateUser to the
		// GetSearchTicketNo operation.
		final SoapObject request = new SoapObject(NAMESPACE, OPERATION_NAME_ID); //setting the envelope
		PropertyInfo pl = new PropertyInfo();
		
		pl.setName("Ticket_Number");//Property Name
		// The ticket number is taken straight from the dialog's text box as typed.
		pl.setValue((edt_ValueSearch.getText().toString()));//setting the value of the property
		pl.setType(Integer.class);//Property type
		request.addProperty(pl);

		PropertyInfo ap_pl = new PropertyInfo();
		ap_pl.setName("order_type");
		ap_pl.setValue(4);
		ap_pl.setType(Integer.class);
		
		request.addProperty(ap_pl);
		
		PropertyInfo property = new PropertyInfo();
		property.setName("Action");//Property Name
		property.setValue("english");//setting the value of the property
		property.setType(String.class);//Property type
		request.addProperty(property);
		
		PropertyInfo Affected_Emp_User = new PropertyInfo();
	   	Affected_Emp_User.setName("CreateUser");//Property Name
	   	Affected_Emp_User.setValue(Affected_Emp_Code_Search);//setting the value of the property
	   	Affected_Emp_User.setType(String.class);//Property type
		request.addProperty(Affected_Emp_User);
		Log.v("SOAP Requrst", ""+request);
		
		final SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		soapEnvelope.dotNet=true;
		
		soapEnvelope.setOutputSoapObject(request);
		final HttpTransportSE httpTransport = new HttpTransportSE(SOAP_ADDRESS);
		try 
		{
			httpTransport.call(SOAP_ACTION_ID, soapEnvelope);
			soapEnvelope.getResponse();
			Log.v("RESPONSE:", ""+soapEnvelope.getResponse().toString());
			
		  //parse the response with the release list handler
		  XMLReader xr = SAXParserFactory.newInstance().newSAXParser().getXMLReader();
	      HanldlerRelease_OpenList doctohandler = new HanldlerRelease_OpenList();
	      xr.setContentHandler(doctohandler);
	      ByteArrayInputStream is = new ByteArrayInputStream(soapEnvelope.getResponse().toString().getBytes());
	      xr.parse(new InputSource(is));
	      // The ticket response is parsed with the same handler as the full list, so the rows bind
	      // through the same adapter.
	      releaseOpenDetails = doctohandler.getsListDetails();
			Log.w("RESPONSE SUCCESS:","SUCCESS.............!");
		}
		 catch (Exception e) 
		{
			Log.v("Error:", ""+e.toString());
			loadFailed = true;
		}
		} catch (Exception e) {
			loadFailed = true;
		}
		
		return null;
	}	
	
@Override
protected void onPostExecute(Void result) 
	{	
		// Result handling matches HttpTask: a new adapter and watcher for rows, or a message when
		// the list is empty.
		dialog_loading.cancel();
	try
	{
		editsearch = (EditText)findViewById(R.id.search);
		
		if(releaseOpenDetails.size()>0)
		{
				txtCount.setVisibility(View.GONE);
				//Setting the array list to the list view adapter
				adapter = new ListViewAdapter(MyReleaseList.this,releaseOpenDetails);//passing the context and array list to the adapter
				listView_IncidentsOpen.setAdapter(adapter);
				listView_IncidentsOpen.completeRefreshing();
				//Search For the List
				editsearch.removeTextChangedListener(searchWatcher);
				editsearch.addTextChangedListener(searchWatcher = new TextWatcher() {
					@Override
				    public void onTextChanged(CharSequence s, int start, int before, int count) {
					}
					@Override
					public void beforeTextChanged(CharSequence s, int start, int count, int after) {	
					}
					@Override
					public void afterTextChanged(Editable s) {
						String text = editsearch.getText().toString().toLowerCase(Locale.getDefault());
						adapter.filter(text);
		      		  }
		    	});

		}else
		{
			txtCount.setText(loadFailed ? "Unable to load releases" : "No Records Found");
			txtCount.setVisibility(View.VISIBLE);
			listView_IncidentsOpen.completeRefreshing();
		}
	}
	catch(Exception e)
	{
		// Binding errors are shown as a toast; this catch does not call completeRefreshing.
		Toast.makeText(getApplicationContext(),""+e.toString(),Toast.LENGTH_SHORT).show();
	}
	   Log.v("on post execute", "post execute+++" );
	}
	}

/**
 * Searches by status code or date range through the DisplayReleases operation, sending strStatus,
 * strFromDate and strToDate as the dialog left them. A status search sends the code with null
 * dates; a date search sends an empty status with both dates.
 */
public class SearchStatusHttpTask extends AsyncTask<Void, Void, Void>
{
	private boolean loadFailed;
	@Override
	protected void onPreExecute()
	{
		releaseOpenDetails.clear();
		if(adapter!=null) adapter.notifyDataSetChanged();
		
		dialog_loading = new Dialog(MyReleaseList.this);
		dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
	 	dialog_loading.setContentView(R.layout.processing_alert_box);
		dialog_loading.show();
		dialog_loading.setCancelable(false);
	}
	@Override
	protected Void doInBackground(Void... params) 
	{
			//for sending the property to server
			try {
			      final SoapObject request = new SoapObject(NAMESPACE, OPERATION_NAME); //setting the envelope
				PropertyInfo affected_Emp_Code = new PropertyInfo();
				
				 affected_Emp_Code.setName("affected_emp_code");//Property Name
				 affected_Emp_Code.setValue(Affected_Emp_Code);//setting the value of the property if employee
				 affected_Emp_Code.setType(Integer.class);//Property type
				request.addProperty(affected_Emp_Code);
				
				 PropertyInfo Affected_Emp_User = new PropertyInfo();
			   	 Affected_Emp_User.setName("CreateUser");//Property Name
			   	 Affected_Emp_User.setValue(Affected_Emp_Code_Search);//setting the value of the property
			   	Affected_Emp_User.setType(String.class);//Property type
				request.addProperty(Affected_Emp_User);
				
				 PropertyInfo property = new PropertyInfo();
			 	 property.setName("Action");//Property Name
			 	 property.setValue("english");//setting the value of the property
			 	property.setType(String.class);//Property type
				request.addProperty(property);
				
				//for checking which status the release has
				PropertyInfo statusType = new PropertyInfo();
			  	statusType.setName("status");//Property Name
			  	// strStatus holds the code the status spinner mapped from its label, for example
			  	// "20" for Closed.
			  	statusType.setValue(strStatus);//setting the value of the property
			  	statusType.setType(String.class);//Property type
				request.addProperty(statusType);

				//For from date
				PropertyInfo FrmDate = new PropertyInfo();
				FrmDate.setName("fromdate");//Property Name
				       // Dates go out exactly as the picker wrote them: two-digit month, two-digit
				       // day and four-digit year joined by hyphens.
				       FrmDate.setValue(strFromDate);//setting the value of the property
				FrmDate.setType(String.class);//Property type
				request.addProperty(FrmDate);

				//For to date
				PropertyInfo ToDate = new PropertyInfo();
				ToDate.setName("todate");//Property Name
				      ToDate.setValue(strToDate);//setting the value of the property
				ToDate.setType(String.class);//Property type
				request.addProperty(ToDate);

				Log.i("Saop Request ",""+request);
				final SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				soapEnvelope.dotNet=true;
				soapEnvelope.setOutputSoapObject(request);
				
				final HttpTransportSE httpTransport = new HttpTransportSE(SOAP_ADDRESS);
				try 
				{
					httpTransport.call(SOAP_ACTION, soapEnvelope);
					
					soapEnvelope.getResponse();
					Log.v("RESPONSE:", ""+soapEnvelope.getResponse().toString());
					
					  //parse the response with the release list handler
					  XMLReader xr = SAXParserFactory.newInstance().newSAXParser().getXMLReader();
				      HanldlerRelease_OpenList doctohandler = new HanldlerRelease_OpenList();
				      xr.setContentHandler(doctohandler);
				      ByteArrayInputStream is = new ByteArrayInputStream(soapEnvelope.getResponse().toString().getBytes());
				      xr.parse(new InputSource(is));
				      // The parsed rows replace releaseOpenDetails; on failure the list stays as
				      // onPreExecute cleared it.
				      releaseOpenDetails = doctohandler.getsListDetails();
						Log.w("RESPONSE SUCCESS:","SUCCESS.............!");
				}
				 catch (Exception e) 
				{
					Log.v("Error:", ""+e.toString());
					loadFailed = true;
				}
			} catch (Exception e) {
				loadFailed = true;
			}
			
			return null;
	}

@Override
protected void onPostExecute(Void result) 
	{	
	// Result handling matches the other two tasks.
	dialog_loading.cancel();
	try
	{
		editsearch = (EditText)findViewById(R.id.search);
		if(releaseOpenDetails.size()>0)
		{
				txtCount.setVisibility(View.GONE);
				//Setting the array list to the list view adapter
				adapter = new ListViewAdapter(MyReleaseList.this,releaseOpenDetails);//passing the context and array list to the adapter
				listView_IncidentsOpen.setAdapter(adapter);
				listView_IncidentsOpen.completeRefreshing();
				//Search For the List
				editsearch.removeTextChangedListener(searchWatcher);
				editsearch.addTextChangedListener(searchWatcher = new TextWatcher() {
					@Override
				    public void onTextChanged(CharSequence s, int start, int before, int count) {
					}
					@Override
					public void beforeTextChanged(CharSequence s, int start, int count, int after) {	
					}
					@Override
					public void afterTextChanged(Editable s) {
						String text = editsearch.getText().toString().toLowerCase(Locale.getDefault());
						adapter.filter(text);
		      		  }
		    	});

		}else
		{
			txtCount.setText(loadFailed ? "Unable to load releases" : "No Records Found");
			txtCount.setVisibility(View.VISIBLE);
			listView_IncidentsOpen.completeRefreshing();
		}
	}
	catch(Exception e)
	{
		Toast.makeText(getApplicationContext(),""+e.toString(),Toast.LENGTH_SHORT).show();
	}
Log.v("on post execute", "post execute+++" );
}

}
	
	@Override
	public void onClick(View v) {
		
		 // The date buttons are the only views routed here; each opens a picker starting on today
		 // and writes the chosen date into its own box.
		 if (v.getId() == R.id.imgToDate) 
		 {
		  // Process to get Current Date
		  final Calendar c = Calendar.getInstance();
		  mYear = c.get(Calendar.YEAR);
		  mMonth = c.get(Calendar.MONTH);
		  mDay = c.get(Calendar.DAY_OF_MONTH);
		  
		  // Launch Date Picker Dialog
		  DatePickerDialog dpd = new DatePickerDialog(this,
		    new OnDateSetListener() {

		     @Override
		     public void onDateSet(DatePicker view, int year,
		       int monthOfYear, int dayOfMonth) {
		      // Display Selected date in textbox
		      final SimpleDateFormat sdf = new SimpleDateFormat("MM-dd-yyyy", Locale.US);
		      // The picker's month is zero-based, as Calendar.set expects, so it is passed through
		      // without adjustment.
		      c.set(year, monthOfYear, dayOfMonth);
		      edtTodate.setText(sdf.format(c.getTime()));
		     }
		    }, mYear, mMonth, mDay);
			dpd.show();
			// Capping the picker at the current time stops a date after today from being chosen.
			dpd.getDatePicker().setMaxDate(System.currentTimeMillis());
			
		 }else if (v.getId() == R.id.imgFromDate) 
		 {
		  // Process to get Current Date
		  final Calendar c = Calendar.getInstance();
		  mYear = c.get(Calendar.YEAR);
		  mMonth = c.get(Calendar.MONTH);
		  mDay = c.get(Calendar.DAY_OF_MONTH);
		  
		  // Launch Date Picker Dialog
		  DatePickerDialog dpd = new DatePickerDialog(this,
		    new OnDateSetListener() {

		     @Override
		     public void onDateSet(DatePicker view, int year,
		       int monthOfYear, int dayOfMonth) {
		      // Display Selected date in textbox
			    final SimpleDateFormat sdf = new SimpleDateFormat("MM-dd-yyyy", Locale.US);
			    c.set(year, monthOfYear, dayOfMonth);
			    // Fills the From box in the same format as the To box, so both dates reach the
			    // server alike.
			    edtFromdate.setText(sdf.format(c.getTime()));
		     }
		    }, mYear, mMonth, mDay);
		  dpd.show();
			dpd.getDatePicker().setMaxDate(System.currentTimeMillis());
		 }
	}
   
	@Override
	   public boolean onTouchEvent(MotionEvent event) {
	   
	   // Touches go to the swipe detector first; they reach the default handler only when it does
	   // not consume them. gestureDetector is set when onCreate builds the drawer.
	   if (gestureDetector.onTouchEvent(event)){
	    return true;
	   }
	   return super.onTouchEvent(event);
	  }
}
