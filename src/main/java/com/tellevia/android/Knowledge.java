/*
 * Shows approved knowledge articles fetched over SOAP with ksoap2, filters them locally as the
 * user types, and runs a server search narrowed by three chained spinners: category, then service
 * type, then service item. onCreate reads settings from SharedPreferences, builds the side drawer
 * groups from the module permissions in HanldlerSSDModuleSecurity.moduleHashMap, wires the
 * listeners and starts the approved-article load. That task's onPostExecute starts the category
 * load; choosing a category starts the service-type load, choosing a type starts the service-item
 * load, and the search button sends the three chosen codes. The tasks store their results in the
 * know_ list fields, which the main thread reads in onPostExecute. All five tasks share
 * dialog_loading: each onPreExecute creates a new dialog there, and their onPostExecute methods
 * cancel whichever dialog the field holds at that moment.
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
import android.database.DataSetObserver;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.tellevia.advance.incident.XmlHandler.HanldlerSSDModuleSecurity;
import com.tellevia.advance.incident.utils.ITSMProductSideMenu;
import com.tellevia.advance.knowledge.XmlHandler.HanldlerKnowledgeGetCategory;
import com.tellevia.advance.knowledge.XmlHandler.HanldlerKnowledgeGetDetails;
import com.tellevia.advance.knowledge.XmlHandler.HanldlerKnowledgeGetServiceType;
import com.tellevia.advance.knowledge.XmlHandler.HanldlerKnowledgeGetServicesItem;
import com.tellevia.advance.knowledge.utils.KnowledgeGetCategory;
import com.tellevia.advance.knowledge.utils.KnowledgeGetDetails;
import com.tellevia.advance.knowledge.utils.KnowledgeGetServiceType;
import com.tellevia.advance.knowledge.utils.KnowledgeGetServicesItem;
import com.navdrawer.SimpleSideDrawer;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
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
 * Activity whose fields are shared with its inner AsyncTask and adapter classes; the tasks fill
 * the list fields and the main-thread callbacks read them after each task finishes.
 */
public class Knowledge extends Activity {

	/**
	 * Category rows for the first spinner; GetKnowledgeCategory replaces the whole list reference,
	 * so an adapter built earlier keeps the older list.
	 */
	public List<KnowledgeGetCategory> know_GetCategory = new ArrayList<KnowledgeGetCategory>();
	/**
	 * Service types for the second spinner, replaced by GetServiceTypeHttpTask for the chosen
	 * category; a failed request leaves the previous list in place.
	 */
	public List<KnowledgeGetServiceType> know_GetServiceType = new ArrayList<KnowledgeGetServiceType>();
	/**
	 * Service items for the third spinner, replaced by GetServiceItemHttpTask for the chosen type;
	 * a failed request leaves the previous list in place.
	 */
	public List<KnowledgeGetServicesItem> know_ServiceItem = new ArrayList<KnowledgeGetServicesItem>();
	/**
	 * Articles shown in the result list. After the first load, ListViewAdapter holds this same
	 * list object and its filter rewrites the contents in place; a search replaces the reference
	 * with its own result list.
	 */
	public List<KnowledgeGetDetails> know_details = new ArrayList<KnowledgeGetDetails>();

	/**
	 * Each SOAP action below is this namespace followed by the operation name; the tasks and
	 * GetKnowledgeCategory build their requests from local strings with the same values.
	 */
	public final String NAMESPACE = "http://tempuri.org/";
	/**
	 * Endpoint for every SOAP call, read from preferences in onCreate before any task starts.
	 */
	public String SOAP_ADDRESS;
	public final String SOAP_ACTION_GETAPPROVEDLIST 		= "http://tempuri.org/GetAllApprovedKnowledgeBase";
	public final String OPERATION_NAME_GETAPPROVEDLIST 		= "GetAllApprovedKnowledgeBase";
	public final String SOAP_ACTION_GETCATEGORY 			= "http://tempuri.org/GetCategory_Knowledge";
	public final String OPERATION_NAME_GETCATEGORY 			= "GetCategory_Knowledge";
	public final String SOAP_ACTION_GETSERVICE_TYPE 		= "http://tempuri.org/GetServiceType_Knowledge";
	public final String OPERATION_NAME_GETSERVICE_TYPE 		= "GetServiceType_Knowledge";
	public final String SOAP_ACTION_GETSERVICE_ITEMS 		= "http://tempuri.org/GetServicesItem_Knowledge";
	public final String OPERATION_NAME_GETSERVICE_ITEMS 	= "GetServicesItem_Knowledge";
	public final String SOAP_ACTION_GET_SEARCH_KNOWLEDGE 	= "http://tempuri.org/GetSerchKnowledgeBase";
	public final String OPERATION_NAME_GET_SEARCH_KNOWLEDGE = "GetSerchKnowledgeBase";

	String strUserType = "", TELLEVIA_User_Type, Affected_Emp_Code;
	String Incident_ID, NewIncidentId;
	String UserNameType;
	/**
	 * Codes chosen through the spinners. They start empty, so a search before any selection sends
	 * empty strings for the properties that were not picked.
	 */
	String strGetCategoryCode = "", strGetServiceType = "", strGetCategoryID = "";
	/**
	 * Set only by the third spinner's listener; a later category or type choice does not clear it,
	 * so a search sends the last item picked.
	 */
	String strGetServiceItem = "";
	String colordata, Affected_Emp_Code_Search;
	Dialog dialog_loading;
	ProgressDialog pd;
	String strAssName, UserName, Article_id;
	private Button btn_KnowledgeSearch;
	private ListView listView_KnowledgeSearch;
	private Spinner spinner_GetCategory;
	/**
	 * These views are reassigned by the spinner adapters' getView, so each one
	 * points at the most recently drawn row, not at the selected row.
	 */
	private TextView txtViewCategory, textViewGetServicesItem;
	private Spinner spinner_GetServices;
	private Spinner spinner_GetProduct;
	private TextView textViewGetServiceType;
	/**
	 * Intent extra key under which the list's item click listener passes the article id.
	 */
	private static final String TAG_ID = "id";
	private ListView list_ViewIncidents;
	EditText editsearch;
	ListViewAdapter adapter;
	SMARTMenuAdapter adapter_menu;
	SMARTMenuAdapter_Emp adapter_emp;
	SMARTMenuAdapter_Support adapter_support;
	LinearLayout llcolor;
	KnowledgeGetCategory knowledgeGetCategory;
	SimpleSideDrawer slide_me;
	/**
	 * One drawer group each; each is created only when its module passes the permission test in
	 * onCreate, except itsm1, which is always created.
	 */
	ITSMProductSideMenu itsm1, itsm2, itsm3, itsm4, itsm5, itsm6, itsm7;
	/**
	 * Drawer groups in display order: the Home group first, then one group per permitted module in
	 * the order of addIntegers.
	 */
	ArrayList<ITSMProductSideMenu> sendData;
	ExpandableListView expListView;
	private GestureDetector gestureDetector;
    private String strUserName = "";
	/**
	 * sp_emp_name is first opened on the USERNAME file and then reopened on the USERTYPE file in
	 * onCreate, so it ends up pointing at the latter.
	 */
	SharedPreferences sp_incident_id, sp_newIncidentId, sp_emp_code, sp_emp_code2, sp_emp_name, sp_name,sp_knowledge_id;
	SharedPreferences sp_url,sp_user_type;
	/**
	 * Indexes into HanldlerSSDModuleSecurity.moduleHashMap for the named modules, filled by the
	 * scan in onCreate; each stays 0 if its module is never found.
	 */
	int positon1,positon2,positon3,positon4,positon5,positon6,positon7,positon8;

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		// super.onCreate must come first, as the platform requires for Activity.onCreate.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.knowledge);

		// The drawer button listener set here uses slide_me and editsearch, which are assigned
		// later (slide_me by sideMenuClass below, editsearch when the first load finishes); it
		// reads them only when the button is tapped.
		customActionBar();
		//////////  / GET TELLEVIA USER TYPE SHARED PREFRENCE FILE /////////
		TELLEVIA_User_Type = getSharedPreferences("TELLEVIA_USERTYPE", MODE_PRIVATE).getString("TELLEVIA_USERTYPE_SAVE", "iit");

		///// GET EMPLOYEE NAME SHARED PREFRENCE FILE //////////
		sp_emp_name = getSharedPreferences("USERNAME", Context.MODE_PRIVATE);
		// Every preference read here falls back to a fixed placeholder string, so none of these
		// fields is null and the toString calls in the log lines below cannot throw.
		strUserName = sp_emp_name.getString("USERNAME_SAVE", "iit");
		Log.i("USERNAME:", strUserName);
		
		//SERVICE URL SHARED PREFRENCE FILE
		sp_url = getSharedPreferences("ConnectURL", Context.MODE_PRIVATE);
		// With no saved URL the placeholder itself becomes the endpoint; each SOAP call then fails
		// inside its own try block and is logged rather than thrown.
		SOAP_ADDRESS = sp_url.getString("ConnectURL_SAVE", "iit").toString().trim();
		Log.v("URL" , ""+SOAP_ADDRESS);

		// This read uses a different default from the later read of the same key into
		// UserNameType, so the two fields differ when the key is missing.
		strUserType = getSharedPreferences("USERTYPE", Context.MODE_PRIVATE)
				.getString("UserType_Save", "TELLEVIA");
		Log.v("USERTYPE", "" + strUserType.toString());
		////// GET TELLEVIA USER TYPE SHARED PREFRENCE FILE/////////
		TELLEVIA_User_Type = getSharedPreferences("TELLEVIA_USERTYPE", MODE_PRIVATE).getString("TELLEVIA_USERTYPE_SAVE", "iit");
		
		/**
		 * INCIDENT ID ::
		 */
		sp_incident_id = getSharedPreferences("Inc_ID",Context.MODE_PRIVATE);
		Incident_ID = sp_incident_id.getString("spf_Inc_ID_Save", "iit");

		////// AFFECTED EMPLOYEE CODE SHARED PREFRENCE FILE ///////
		sp_emp_code = getSharedPreferences("Affected_Emp_Code", Context.MODE_PRIVATE);
		Affected_Emp_Code = sp_emp_code.getString("Affected_Emp_Code_Save", "iit");

		//// USERTYPE SHARED PREFRENCE ////
		sp_emp_name = getSharedPreferences("USERTYPE", Context.MODE_PRIVATE);
		UserNameType = sp_emp_name.getString("UserType_Save", "iit");
		
		/////// Search Employees ///////////
		sp_emp_code2 = getSharedPreferences("CreateUserSearch", Context.MODE_PRIVATE);
		Affected_Emp_Code_Search = sp_emp_code2.getString("spf_CreateUserSearch_Save", "iit");
		
		/////// USERNAME SHARED PREFRENCE ///////////
		sp_name = getSharedPreferences("USERNAME", Context.MODE_PRIVATE);
		UserName = sp_name.getString("USERNAME_SAVE", "iit");
		
		Log.v("V0" , ""+TELLEVIA_User_Type.toString());
		Log.v("V1" , ""+Affected_Emp_Code.toString());
		Log.v("V2" , ""+UserNameType.toString());
		Log.v("V3" , ""+Affected_Emp_Code_Search.toString());
		Log.v("V4" , ""+Incident_ID.toString());
		Log.v("V5" , ""+UserName.toString());
		
		// Views are looked up after setContentView; the spinners only get their adapters when the
		// load tasks finish.
		btn_KnowledgeSearch = (Button) findViewById(R.id.btnKnowledgeSearch);
		listView_KnowledgeSearch = (ListView) findViewById(R.id.listViewKnowledgeSearch);
		spinner_GetCategory = (Spinner) findViewById(R.id.spinnerGetCategory);
		spinner_GetServices = (Spinner) findViewById(R.id.spinnerGetServices);
		spinner_GetProduct = (Spinner) findViewById(R.id.spinnerGetProduct);
		
		 // Each module entry is scanned value by value, and an entry whose value equals a module
		 // name has its index recorded. A module that never appears leaves its index at 0, so the
		 // loops below read entry 0 in its place. An empty moduleHashMap leaves addIntegers empty,
		 // so get(0) is never called on it.
		 for(HashMap<String, String> hashmap : HanldlerSSDModuleSecurity.moduleHashMap) {
		      // A map counts as a match when any of its values equals the module name, whichever
		      // key holds it.
		      for(String key : hashmap.keySet()) {
		       if(hashmap.get(key).equals("Incident")) {
		        // indexOf compares maps by content, so if two maps are equal the index of the
		        // first one is recorded for both.
		        positon1 = HanldlerSSDModuleSecurity.moduleHashMap.indexOf(hashmap);
		       }
		       if(hashmap.get(key).equals("Request Fulfillment")) {
		        positon2 = HanldlerSSDModuleSecurity.moduleHashMap.indexOf(hashmap);
		       }
		       if(hashmap.get(key).equals("Problem")) {
		        positon3 = HanldlerSSDModuleSecurity.moduleHashMap.indexOf(hashmap);
		       }
		       if(hashmap.get(key).equals("Change")) {
		        positon4 = HanldlerSSDModuleSecurity.moduleHashMap.indexOf(hashmap);
		       }
		       if(hashmap.get(key).equals("Release")) {
		        positon5 = HanldlerSSDModuleSecurity.moduleHashMap.indexOf(hashmap);
		       }
		       if(hashmap.get(key).equals("Knowledge")) {
		        positon6 = HanldlerSSDModuleSecurity.moduleHashMap.indexOf(hashmap);
		       }
		       if(hashmap.get(key).equals("Dashboard")) {
		        positon7 = HanldlerSSDModuleSecurity.moduleHashMap.indexOf(hashmap);
		       }
		      }
		     }
		 
		     // arrayModulesHashMap is static and outlives this instance; clearing it before the
		     // rebuild below keeps entries from an earlier Knowledge screen from piling up.
		     arrayModulesHashMap.clear();
		     // The insertion order here fixes the order of module groups in the drawer: Incident,
		     // Request Fulfillment, Problem, Change, Release, Knowledge, Dashboard.
		     ArrayList<Integer> addIntegers = new ArrayList<Integer>();
		     addIntegers.add(positon1);
		     addIntegers.add(positon2);
		     addIntegers.add(positon3);
		     addIntegers.add(positon4);
		     addIntegers.add(positon5);
		     addIntegers.add(positon6);
		     addIntegers.add(positon7);
		     // After a process restart the static module list is empty and no row can be read.
		     if (HanldlerSSDModuleSecurity.moduleHashMap.isEmpty()) {
		    	 addIntegers.clear();
		     }

		     sendData = new ArrayList<ITSMProductSideMenu>();
		     // hideDashboard starts as Hide from its field initializer and becomes Show when the
		     // Dashboard entry's permission value is 0, case ignored; nothing here sets it back.
		     for(int i=0;addIntegers.size()>i;i++){
		      if(HanldlerSSDModuleSecurity.moduleHashMap.get(addIntegers.get(i)).get("permission").equalsIgnoreCase("0") && HanldlerSSDModuleSecurity.moduleHashMap.get(addIntegers.get(i)).get("module").equalsIgnoreCase("Dashboard")){
		    	  hideDashboard="Show";
		      }
		     }
		     // The Home group is always added first, and it gets a Dashboard child only when the
		     // flag was set above.
		     if(hideDashboard.equals("Show")){
		    	 itsm1=new ITSMProductSideMenu("Home");
				 	itsm1.product_list.add("Home");
				 	itsm1.product_list.add("Dashboard");
				 	itsm1.product_list.add("Logout");
				 	sendData.add(itsm1);
		     }else{
		    	 itsm1=new ITSMProductSideMenu("Home");
					itsm1.product_list.add("Home");
					itsm1.product_list.add("Logout");
					sendData.add(itsm1);
		     }
			
		     // A module gets a drawer group only when product_permission is 1 and permission is 0;
		     // each such module name is also recorded in the static arrayModulesHashMap under the
		     // key itsm.
		     for(int i=0;addIntegers.size()>i;i++){
				 Log.i("itsm",""+addIntegers.get(i));
				 if(HanldlerSSDModuleSecurity.moduleHashMap.get(addIntegers.get(i)).get("product_permission").equalsIgnoreCase("1") && HanldlerSSDModuleSecurity.moduleHashMap.get(addIntegers.get(i)).get("permission").equalsIgnoreCase("0")){
					 HashMap<String, String> tempHashMap=new HashMap<String, String>();
					 tempHashMap.put("itsm", HanldlerSSDModuleSecurity.moduleHashMap.get(addIntegers.get(i)).get("module"));
					 arrayModulesHashMap.add(tempHashMap);
					 
					 // Group titles and child labels are fixed literals; the click listeners in
					 // sideMenuClass match on these exact labels.
					 if(HanldlerSSDModuleSecurity.moduleHashMap.get(addIntegers.get(i)).get("module").equalsIgnoreCase("Incident")){
						 itsm2=new ITSMProductSideMenu("Incident");
						 itsm2.product_list.add("Create Incident");
						 itsm2.product_list.add("Incident List");
						 sendData.add(itsm2);
					 }else if(HanldlerSSDModuleSecurity.moduleHashMap.get(addIntegers.get(i)).get("module").equalsIgnoreCase("Request Fulfillment")){
						 itsm3=new ITSMProductSideMenu("Request Fulfillment");
						 itsm3.product_list.add("Create Request Fulfillment");
						 itsm3.product_list.add("Request Fulfillment List");
						 sendData.add(itsm3);
					 }else if(HanldlerSSDModuleSecurity.moduleHashMap.get(addIntegers.get(i)).get("module").equalsIgnoreCase("Problem")){
						 itsm4=new ITSMProductSideMenu("Problem");
						 itsm4.product_list.add("Create Problem");
						 itsm4.product_list.add("Problem List");
						 sendData.add(itsm4);
					 }else if(HanldlerSSDModuleSecurity.moduleHashMap.get(addIntegers.get(i)).get("module").equalsIgnoreCase("Change")){
						 itsm5=new ITSMProductSideMenu("Change");
						 itsm5.product_list.add("Create Change");
						 itsm5.product_list.add("Change List");
						 sendData.add(itsm5);
					 }else if(HanldlerSSDModuleSecurity.moduleHashMap.get(addIntegers.get(i)).get("module").equalsIgnoreCase("Release")){
						 itsm6=new ITSMProductSideMenu("Release");
						 itsm6.product_list.add("Create Release");
						 itsm6.product_list.add("Release List");
						 sendData.add(itsm6);
					 }
					 else if(HanldlerSSDModuleSecurity.moduleHashMap.get(addIntegers.get(i)).get("module").equalsIgnoreCase("Knowledge")){
						 // The Knowledge module is shown under a group titled Common Modules; a
						 // permitted Dashboard module adds no group in this chain because its
						 // entry lives in the Home group.
						 itsm7=new ITSMProductSideMenu("Common Modules");
						 itsm7.product_list.add("Knowledge");
						 sendData.add(itsm7);
					 }else if(HanldlerSSDModuleSecurity.moduleHashMap.get(addIntegers.get(i)).get("module").equalsIgnoreCase("Dashboard")){
					 }
				 }
			}
		     // sideMenuClass must run after sendData is complete, since both its adapter and its
		     // click listener read that list.
		     sideMenuClass();

		// Handles taps on rows of KnowledgeAdapter, used after a search. Rows bound by
		// ListViewAdapter carry their own click listener, which takes the tap instead of this one.
		listView_KnowledgeSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() 
		{
			public void onItemClick(AdapterView<?> parent, View view,	int position, long id) 
			{
				TextView txtKnowledgeDisplayId = (TextView) view.findViewById(R.id.txtKnowledgeDisplayId);
				String strKnowledgeDisplayId = txtKnowledgeDisplayId.getText().toString();
				Intent showDetail = new Intent(getApplicationContext(),KnowledgeDisplayDetails.class);
				showDetail.putExtra(TAG_ID, strKnowledgeDisplayId);
				// The id goes both into the intent extra and into the knowledge_id preferences;
				// commit writes it synchronously before startActivity is called.
				getSharedPreferences("knowledge_id", MODE_PRIVATE).edit().putString("spf_knowledge_Save", strKnowledgeDisplayId).commit();
				startActivity(showDetail);
			}
		});

		// The search always sends the three current codes, including any that are still empty.
		btn_KnowledgeSearch.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View arg0) 
			{
				new KnowledgeSearchHttpTask().execute();
			}
		});
		

		// Spinner GetCategory item selection.................

		spinner_GetCategory
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() 
				{
					// arg2 is the selected position. The service-type load starts only when the
					// text of the last drawn category row matches the selected item's description;
					// an index out of range or a row not yet drawn throws inside the try and is
					// only logged.
					public void onItemSelected(AdapterView<?> parent,View arg1, int arg2, long arg3) 
					{
						try 
						{
							KnowledgeGetCategory category =know_GetCategory.get(arg2);
							if (txtViewCategory.getText()
									.toString().trim().equals(category
									.getCategory_Description().toString().trim())) 
							{
							  // The trimmed category id becomes the parameter of the service-type
							  // request started next and a property of later searches.
							  strGetCategoryCode = category.getCategory_ID().toString().trim();
							  new GetServiceTypeHttpTask().execute();
							}
						} catch (Exception e) 
						{
							e.printStackTrace();
							Log.i("Error", "" + e);
						}

					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {
					}
				});

		spinner_GetServices
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() 
				{
					public void onItemSelected(AdapterView<?> parent,
							View arg1, int arg2, long arg3) 
					{
						try 
						{
						    // Same check as the category listener, made against
						    // textViewGetServiceType and the selected type's description.
						    KnowledgeGetServiceType serviceType = know_GetServiceType.get(arg2);
							if (textViewGetServiceType.getText().toString().trim().equals(serviceType.getDescription().toString().trim())) 
							{
								 // The chosen type code feeds GetServiceItemHttpTask and later the
								 // search.
								 strGetServiceType = serviceType.getType().toString().trim();
								 new GetServiceItemHttpTask().execute();
							}

						} catch (Exception e) 
						{
							e.printStackTrace();
							Log.i("Error", "" + e);
						}

					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {
					}
				});
		
		
		spinner_GetProduct
		.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() 
		{
			public void onItemSelected(AdapterView<?> parent,
					View arg1, int arg2, long arg3) 
			{
				try 
				{
					// The last spinner in the chain only records the item id; it starts no
					// request.
					KnowledgeGetServicesItem serviceItem = know_ServiceItem.get(arg2);
					if (textViewGetServicesItem.getText().toString().trim().equals(serviceItem.getService_item_name().toString().trim())) 
					{
						strGetServiceItem = serviceItem.getService_item_id().toString().trim();
					}

				} catch (Exception e) 
				{
					e.printStackTrace();
					Log.i("Error", "" + e);
				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		
		// Only the approved-article load starts here; its onPostExecute starts the category load,
		// so the spinners fill after the list.
		new GetApprovedListDspalyHttpTask().execute();

	}

	/**
	 * Builds a drawer from SideMenuDetails.getDataEmployee instead of sendData, with the same
	 * group expansion, swipe detector and label dispatch; labels without a branch here do nothing
	 * when tapped.
	 */
	private void sideMenuClass_Emp() {
		slide_me = new SimpleSideDrawer(this);
		slide_me.setLeftBehindContentView(R.layout.left_menu_expand);
		
		expListView = (ExpandableListView) findViewById(R.id.LvExp);
		final ArrayList<ITSMProductSideMenu> data = SideMenuDetails.getDataEmployee();
		CustomExpandableAdapter adapter = new CustomExpandableAdapter(this,data);
		expListView.setAdapter(adapter);
		// The loop body runs once, expanding group firstPosition, which is 0.
		for(int i=0;i<1;i++){
			expListView.expandGroup(firstPosition);
		}
         
			/* set ChildClich trnascation for Expandable List View */
			
			expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
				@SuppressWarnings("null")
				public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id)
				{
					String str_data = data.get(groupPosition).product_list.get(childPosition).toString();
					 if(str_data == "Home" ){
						Intent i_home= new Intent(getApplicationContext(),SSDProducts.class);
						startActivity(i_home);
						slide_me.close();
					}else if(str_data == "Logout" ){
						AlertDialogForLogOut();
						slide_me.close();
					}else if (str_data== "Create Incident"){
						Intent i_incident = new Intent(getApplicationContext(),IncidentCreate.class);
						startActivity(i_incident);
						slide_me.close();
					}else if (str_data== "Incident List"){
						Intent i_myIncident = new Intent(getApplicationContext(),NewMyIncident.class);
						startActivity(i_myIncident);
						slide_me.close();
					}else if (str_data== "Create Request Fulfillment"){
						Intent service = new Intent(getApplicationContext(), ServiceRequestCreate.class);
						service.putExtra("ServiceCatalog", "SERVICE_REQUEST");
						startActivity(service);
						slide_me.close();
					}else if (str_data== "Request Fulfillment List"){
						Intent service_own = new Intent(getApplicationContext(),MyServiceRequests.class);
						startActivity(service_own);
						slide_me.close();
					}else if (str_data== "Knowledge"){
						Intent know = new Intent(getApplicationContext(),Knowledge.class);
						startActivity(know);
						slide_me.close();
					}
					 
					
					// Returning false tells ExpandableListView the click was not consumed, so its
					// default child-click handling still runs.
					return false;
				}
			});
			gestureDetector = new GestureDetector(new SwipeGestureDetector());
	}

	/**
	 * Same setup as sideMenuClass_Emp but with SideMenuDetails.getDataSupport and branches for
	 * every module screen, including Dashboard.
	 */
	private void sideMenuClass_Support() {
		slide_me = new SimpleSideDrawer(this);
		slide_me.setLeftBehindContentView(R.layout.left_menu_expand);
		
		expListView = (ExpandableListView) findViewById(R.id.LvExp);
		final ArrayList<ITSMProductSideMenu> data = SideMenuDetails.getDataSupport();
		CustomExpandableAdapter adapter = new CustomExpandableAdapter(this,data);
		expListView.setAdapter(adapter);
		for(int i=0;i<1;i++){
			expListView.expandGroup(firstPosition);
		}
         
			/* set ChildClich trnascation for Expandable List View */
			
			expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
				@SuppressWarnings("null")
				public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id)
				{
					String str_data = data.get(groupPosition).product_list.get(childPosition).toString();
					 if(str_data == "Home" ){
						Intent i_home= new Intent(getApplicationContext(),SSDProducts.class);
						startActivity(i_home);
						slide_me.close();
					}else if(str_data == "Dashboard" ){
						Intent i_home= new Intent(getApplicationContext(),ITSM_Dashboards.class);
						startActivity(i_home);
						slide_me.close();
					}else if(str_data == "Logout" ){
						AlertDialogForLogOut();
						slide_me.close();
					}else if (str_data== "Create Incident"){
						Intent i_incident = new Intent(getApplicationContext(),IncidentCreate.class);
						startActivity(i_incident);
						slide_me.close();
					}else if (str_data== "Incident List"){
						Intent i_myIncident = new Intent(getApplicationContext(),NewMyIncident.class);
						startActivity(i_myIncident);
						slide_me.close();
					}else if (str_data== "Create Request Fulfillment"){
						Intent service = new Intent(getApplicationContext(), ServiceRequestCreate.class);
						service.putExtra("ServiceCatalog", "SERVICE_REQUEST");
						startActivity(service);
						slide_me.close();
					}else if (str_data== "Request Fulfillment List"){
						Intent service_own = new Intent(getApplicationContext(),MyServiceRequests.class);
						startActivity(service_own);
						slide_me.close();
					}else if (str_data== "Create Problem"){
						Intent i_incident = new Intent(getApplicationContext(),ProblemCreate.class);
						startActivity(i_incident);
						slide_me.close();
					}else if (str_data== "Problem List"){
						Intent problem = new Intent(getApplicationContext(),MyProblemList.class);
						startActivity(problem);
						slide_me.close();
					}else if (str_data== "Create Change"){
						Intent i_incident = new Intent(getApplicationContext(),ChangeManagementCreate.class);
						startActivity(i_incident);
						slide_me.close();
					}else if (str_data== "Change List"){
						Intent change = new Intent(getApplicationContext(),MyChangeList.class);
						startActivity(change);
						slide_me.close();
					}else if (str_data== "Create Release"){
						Intent i_incident = new Intent(getApplicationContext(),ReleaseCreate.class);
						startActivity(i_incident);
						slide_me.close();
					}else if (str_data== "Release List"){
						Intent release = new Intent(getApplicationContext(),MyReleaseList.class);
						startActivity(release);
						slide_me.close();
					}else if (str_data== "Knowledge"){
						Intent know = new Intent(getApplicationContext(),Knowledge.class);
						startActivity(know);
						slide_me.close();
					}
					 
					
					return false;
				}
			});
			gestureDetector = new GestureDetector(new SwipeGestureDetector());
	}
	
	/**
	 * Builds the drawer that onCreate uses, from the sendData groups built there; LvExp is looked
	 * up only after setLeftBehindContentView has added the menu layout.
	 */
	private void sideMenuClass() {
		slide_me = new SimpleSideDrawer(this);
		slide_me.setLeftBehindContentView(R.layout.left_menu_expand);
			expListView = (ExpandableListView) findViewById(R.id.LvExp);
			CustomExpandableAdapter adapter = new CustomExpandableAdapter(this,sendData);
			expListView.setAdapter(adapter);
			for(int i=0;i<1;i++){
				// Group 0 is always the Home group, so the drawer opens with Home's children
				// shown.
				expListView.expandGroup(firstPosition);
			}
	         
				/* set ChildClich trnascation for Expandable List View */
				
				expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
					@SuppressWarnings("null")
					public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id)
					{
						// Labels come from sendData, built in onCreate from string literals; Java
						// interns literals, so the == tests below match the same literal text.
						String str_data = sendData.get(groupPosition).product_list.get(childPosition).toString();
						 if(str_data == "Home" ){
							Intent i_home= new Intent(getApplicationContext(),SSDProducts.class);
							startActivity(i_home);
							slide_me.close();
						}else if(str_data == "Dashboard" ){
							Intent i_home= new Intent(getApplicationContext(),ITSM_Dashboards.class);
							startActivity(i_home);
							slide_me.close();
						}else if(str_data == "Logout" ){
							// The logout dialog is shown first, then the drawer closes behind it.
							AlertDialogForLogOut();
							slide_me.close();
						}else if (str_data== "Create Incident"){
							Intent i_incident = new Intent(getApplicationContext(),IncidentCreate.class);
							startActivity(i_incident);
							slide_me.close();
						}else if (str_data== "Incident List"){
							Intent i_myIncident = new Intent(getApplicationContext(),NewMyIncident.class);
							startActivity(i_myIncident);
							slide_me.close();
						}else if (str_data== "Create Request Fulfillment"){
							Intent service = new Intent(getApplicationContext(), ServiceRequestCreate.class);
							service.putExtra("ServiceCatalog", "SERVICE_REQUEST");
							startActivity(service);
							slide_me.close();
						}else if (str_data== "Request Fulfillment List"){
							Intent service_own = new Intent(getApplicationContext(),MyServiceRequests.class);
							startActivity(service_own);
							slide_me.close();
						}else if (str_data== "Create Problem"){
							Intent i_incident = new Intent(getApplicationContext(),ProblemCreate.class);
							startActivity(i_incident);
							slide_me.close();
						}else if (str_data== "Problem List"){
							Intent problem = new Intent(getApplicationContext(),MyProblemList.class);
							startActivity(problem);
							slide_me.close();
						}else if (str_data== "Create Change"){
							Intent i_incident = new Intent(getApplicationContext(),ChangeManagementCreate.class);
							startActivity(i_incident);
							slide_me.close();
						}else if (str_data== "Change List"){
							Intent change = new Intent(getApplicationContext(),MyChangeList.class);
							startActivity(change);
							slide_me.close();
						}else if (str_data== "Create Release"){
							Intent i_incident = new Intent(getApplicationContext(),ReleaseCreate.class);
							startActivity(i_incident);
							slide_me.close();
						}else if (str_data== "Release List"){
							Intent release = new Intent(getApplicationContext(),MyReleaseList.class);
							startActivity(release);
							slide_me.close();
						}else if (str_data== "Knowledge"){
							// Starts a new copy of this activity on top of the current one, which
							// reruns onCreate and its loads.
							Intent know = new Intent(getApplicationContext(),Knowledge.class);
							startActivity(know);
							slide_me.close();
						}
						 
						
						return false;
					}
				});
				// Each drawer setup method installs the gesture detector that onTouchEvent feeds;
				// onCreate calls sideMenuClass, so the detector is set before any touch arrives.
				gestureDetector = new GestureDetector(new SwipeGestureDetector());
		
	}

	 /**
	  * Replaces the default action bar with a custom view holding the title and the drawer button.
	  */
	 private void customActionBar(){
	        ActionBar actionbar = getActionBar();
	    
	        actionbar.setCustomView(R.layout.custom_toi);
	        // Opaque white background: alpha, red, green and blue are all 255.
	        actionbar.setBackgroundDrawable(new ColorDrawable(Color.argb(255, 255, 255, 255)));
	        actionbar.setDisplayShowHomeEnabled(false);
	        actionbar.setDisplayShowTitleEnabled(false);
	        actionbar.setDisplayShowCustomEnabled(true);
	        // textViewTitle and btn_drawer sit in the custom action bar view; the activity's
	        // findViewById reaches them once setCustomView has run.
	        TextView txt = (TextView)findViewById(R.id.textViewTitle);
	        txt.setText("Knowledge Articles");
	        
	        btn_drawer = (Button)findViewById(R.id.btn_drawer);
	        btn_drawer.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The keyboard is hidden through the search field's window token, which
					// editsearch holds once the first load has finished.
					slide_me.toggleLeftDrawer();
					InputMethodManager inputManager = (InputMethodManager) getSystemService( Context.INPUT_METHOD_SERVICE);
	          		 inputManager.hideSoftInputFromWindow(editsearch.getWindowToken(), 0);
				}
			});
	        
	        
	 }

	@Override
	protected void onDestroy() {
		// A dialog still showing when the activity is destroyed would leak its window, so the one
		// the field currently holds is dismissed first.
		if (dialog_loading != null && dialog_loading.isShowing()) {
			dialog_loading.dismiss();
		}
		super.onDestroy();
	}
	Button btn_drawer;
	/**
	 * Set to Show in onCreate when the Dashboard module is permitted; read there to choose the
	 * Home group's children.
	 */
	String hideDashboard = "Hide";
	/**
	 * Static, so the list of permitted module names outlives this activity; onCreate clears and
	 * refills it each time.
	 */
	public static ArrayList<HashMap<String, String>> arrayModulesHashMap = new ArrayList<HashMap<String, String>>();
	int lastExpandedPosition = 0;
	/**
	 * Index of the drawer group expanded when a side menu is built.
	 */
	int firstPosition = 0;
	/**
	 * Blocking SOAP call for the category list, run from GetCategoryHttpTask.doInBackground; it
	 * must stay off the main thread because Android rejects network access there. Any failure is
	 * logged and leaves know_GetCategory as it was.
	 */
	public void GetKnowledgeCategory() {
		String NAMESPACE = "http://tempuri.org/";
		String FUNCTION_NAME = "GetCategory_Knowledge";
		String SOAP_ACTION = "http://tempuri.org/GetCategory_Knowledge";
		SoapObject request = new SoapObject(NAMESPACE, FUNCTION_NAME);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);

		// dotNet makes ksoap2 serialize the request in the form .NET web services expect.
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		HttpTransportSE httptransport = new HttpTransportSE(SOAP_ADDRESS);
		try {
			httptransport.call(SOAP_ACTION, envelope);
			envelope.getResponse();
			Log.v("RESPONSE  GetKnowledgeCategory:",
					"" + envelope.getResponse().toString());
			SAXParserFactory spf = SAXParserFactory.newInstance();
			SAXParser sp = spf.newSAXParser();
			XMLReader xr = sp.getXMLReader();
			HanldlerKnowledgeGetCategory handler = new HanldlerKnowledgeGetCategory();
			xr.setContentHandler(handler);
			// The response object is turned into text and parsed again as XML by the SAX handler,
			// which builds the category objects.
			ByteArrayInputStream bais = new ByteArrayInputStream(envelope.getResponse().toString().getBytes());
			xr.parse(new InputSource(bais));
			// The list reference is replaced, not refilled; GetCategoryHttpTask builds its adapter
			// from this new list.
			know_GetCategory = handler.getKnow_GetCategory();
			Log.w("RESPONSE GetKnowledgeCategory:", "SUCCESS.............!");

		} catch (Exception e) {
			Log.v("Error:", "" + e.toString());
		}
	}
	
	
	/**
	 * Confirmation dialog for logout. It cannot be dismissed with Back, so the user must pick OK
	 * or Cancel.
	 */
	@SuppressLint({ "InlinedApi", "NewApi" })
	private void AlertDialogForLogOut() {
		dialog_att = new Dialog(Knowledge.this);
		dialog_att.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog_att.setContentView(R.layout.custom_dialog_for_logout);
		dialog_att.setCancelable(false);
		TextView textView = (TextView) dialog_att
				.findViewById(R.id.txtDialogIncidentId);
		textView.setText("Do you want to Logout ?");
		Button btnOk = (Button) dialog_att.findViewById(R.id.btnDialogOk);
		Button btnCancel = (Button) dialog_att
				.findViewById(R.id.btnDialogCancel);
		btnOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog_att.cancel();
				Intent i = new Intent(getApplicationContext(), Login.class);
				// With CLEAR_TOP, if a Login activity is already in the task, the activities above
				// it are finished and Login is brought forward.
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(i);
			}
		});
		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog_att.cancel();
			}
		});
		dialog_att.show();
	}
	
	/**
	 * Holds the current logout dialog; the button listeners cancel it through this field.
	 */
	Dialog dialog_att;

	/**
	 * Turns horizontal flings into drawer toggles; a fling whose vertical drift exceeds
	 * SWIPE_MAX_OFF_PATH is ignored.
	 */
	private class SwipeGestureDetector extends GestureDetector.SimpleOnGestureListener {
		// Swipe properties, you can change it to make the swipe
		// longer or shorter and speed
		private static final int SWIPE_MIN_DISTANCE = 0;
		private static final int SWIPE_THRESHOLD_VELOCITY = 300;
		private static final int SWIPE_MAX_OFF_PATH = 100;

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			try {
				// Example: a fling from x=100, y=200 to x=300, y=250 with velocityX 800 gives
				// diffAbs 50 and diff -200; 50 is within 100, -diff is 200 > 0 and 800 > 300, so
				// onLeftSwipe runs.
				float diffAbs = Math.abs(e1.getY() - e2.getY());
				float diff = e1.getX() - e2.getX();

				if (diffAbs > SWIPE_MAX_OFF_PATH)
					return false;

				// Left swipe
				if (-diff > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
					onLeftSwipe();

				}

				// Right swipe
				else if (diff > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
					onRightSwipe();
				}
			} catch (Exception e) {
				Log.i("YourActivity", "Error on gestures");
			}
			// Always returns false, so a fling never marks the touch as consumed.
			return false;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches not consumed by child views go to the detector installed by the drawer setup;
		// default handling runs when it reports nothing handled.
		if (gestureDetector.onTouchEvent(event))
			return true;
		return super.onTouchEvent(event);
	}

	// Left swipe toggles the side drawer
	private void onLeftSwipe() {
		// Both swipe directions toggle the drawer, so a swipe opens it when closed and closes it
		// when open.
		slide_me.toggleLeftDrawer();
	}

	// Right swipe toggles the side drawer
	private void onRightSwipe() {
		slide_me.toggleLeftDrawer();
	}

	

	public void GetServiceType() {
		
	}
	
	/**
	 * Loads every approved article when the screen opens. A failed call or parse leaves
	 * know_details as it was, which is empty on first load, and a load failure is reported.
	 */
	private class GetApprovedListDspalyHttpTask extends AsyncTask<Void, Void, Void> {
		/**
		 * Written in doInBackground and read in onPostExecute; AsyncTask runs onPostExecute after
		 * doInBackground returns, so the value written there is visible.
		 */
		private boolean loadFailed;
		@Override
		protected void onPreExecute() {
			// progress bar visible 
			dialog_loading = new Dialog(Knowledge.this);
			// requestWindowFeature must precede setContentView, or the platform throws.
			dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog_loading.setContentView(R.layout.processing_alert_box);
			dialog_loading.show();
			// The dialog cannot be dismissed with Back; only onPostExecute or onDestroy closes it.
			dialog_loading.setCancelable(false);
		}
		@Override
		protected Void doInBackground(Void... params) {
			try 
			{
				String NAMESPACE = "http://tempuri.org/";
				String FUNCTION_NAME = "GetAllApprovedKnowledgeBase";
				String SOAP_ACTION = "http://tempuri.org/GetAllApprovedKnowledgeBase";
				SoapObject Request = new SoapObject(NAMESPACE, FUNCTION_NAME);
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
						SoapEnvelope.VER11);

				envelope.dotNet = true;
				envelope.setOutputSoapObject(Request);
				HttpTransportSE httptransport = new HttpTransportSE(SOAP_ADDRESS);
				try {
					httptransport.call(SOAP_ACTION, envelope);
					envelope.getResponse();
					Log.v("RESPONSE Incident Create:",
							"" + envelope.getResponse().toString());
					SAXParserFactory spf = SAXParserFactory.newInstance();
					SAXParser sp = spf.newSAXParser();
					XMLReader xr = sp.getXMLReader();
					HanldlerKnowledgeGetDetails handler = new HanldlerKnowledgeGetDetails();
					xr.setContentHandler(handler);
					ByteArrayInputStream bais = new ByteArrayInputStream(
							envelope.getResponse().toString().getBytes());
					xr.parse(new InputSource(bais));
					// On success the list reference is replaced; any exception leaves the previous
					// list and sets loadFailed.
					know_details = handler.getKnow_details();

				} catch (Exception e) {
					Log.v("Error:", "" + e.toString());
					loadFailed = true;
				}

			} catch (Exception e) {
				loadFailed = true;
			}
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result) {
			// If the activity was destroyed while loading, onDestroy has already dismissed the
			// dialog and no view is touched.
			if (isDestroyed()) {
				return;
			}
			// progress bar invisible 
	    	dialog_loading.cancel();
	    	// The new task's onPreExecute replaces dialog_loading right away, so the current
	    	// dialog must be cancelled before execute is called.
	    	new GetCategoryHttpTask().execute();

			// editsearch is first assigned here; the drawer button's keyboard hiding depends on
			// it.
			editsearch = (EditText) findViewById(R.id.search);

    		// The adapter and the search-text watcher are attached only when at least one article
    		// arrived; otherwise the toast uses loadFailed to tell a failed call from an empty
    		// result.
    		if(know_details.size()>0)
    		{
			  // The adapter keeps know_details itself as its visible list, so filtering changes
			  // know_details too.
			  adapter = new ListViewAdapter(Knowledge.this, know_details);

			 listView_KnowledgeSearch.setAdapter(adapter);
			 editsearch.addTextChangedListener(new TextWatcher() {
				 
				 @Override
				 public void afterTextChanged(Editable s) 
				 {
				  // Each edit refilters from the adapter's full copy, so deleting characters
				  // brings rows back.
				  String text = editsearch.getText().toString().toLowerCase(Locale.getDefault());
				  adapter.filter(text);
				 }
				 
				 @Override
				 public void beforeTextChanged(CharSequence s, int start, int count, int after) {

				 }
				 
				 @Override
				 public void onTextChanged(CharSequence s, int start, int before, int count) {
				 }
				});

    		} else {
				Toast.makeText(getApplicationContext(),loadFailed ? "Unable to load articles" : "No data found...", Toast.LENGTH_SHORT).show();
			}
		
					Log.v("on post execute", "post execute+++");
		}
		}
	 
	 /**
	  * Shows articles with a text filter. The visible list is the caller's own list, changed in
	  * place by filter; the full list is a private copy taken at construction.
	  */
	 public class ListViewAdapter extends BaseAdapter {
		 
		    // Declare Variables
		    Context mContext;
		    LayoutInflater inflater;
		    private List<KnowledgeGetDetails> associateNamefilterlist;
		    private ArrayList<KnowledgeGetDetails> get_associatename;
		 
		    public ListViewAdapter(Context context,List<KnowledgeGetDetails> get_associatename2) {
		        mContext = context;
		        this.associateNamefilterlist = get_associatename2;
		        inflater = LayoutInflater.from(mContext);
		        this.get_associatename = new ArrayList<KnowledgeGetDetails>();
		        // The copy is the source of every filter pass; later changes to the caller's list
		        // do not reach it.
		        this.get_associatename.addAll(get_associatename2);
		 
		    }
		 
		    public class ViewHolder {
		        TextView id;
		        TextView summary;
		        
		    }
		 
		    @Override
		    public int getCount() {
		        return associateNamefilterlist.size();
		    }
		 
		 
		    @Override
		    public KnowledgeGetDetails getItem(int position) {
		        return associateNamefilterlist.get(position);
		    }
		 
		    @Override
		    public long getItemId(int position) {
		        // Row ids are positions in the current filtered list, so they change as the filter
		        // changes.
		        return position;
		    }
		    @Override
		    public int getItemViewType(int position) {
		    
		        return 0;
		    }
		 
		    @Override
		    public View getView(final int position, View view, ViewGroup parent) {
		        final ViewHolder holder;
		        
		        // Recycled rows keep their ViewHolder in the tag, so the two TextViews are looked
		        // up only when a row is first inflated.
		        if (view == null) {
		            holder = new ViewHolder();
		            view = inflater.inflate(R.layout.knowledge_open_display, null);

		            holder.id = (TextView) view.findViewById(R.id.txtKnowledgeDisplayId);
		            holder.summary = (TextView) view.findViewById(R.id.txtKnowledgeDisplaySummary);

		            view.setTag(holder);
		        } else {
		            holder = (ViewHolder) view.getTag();
		        }
		        // Set the results into TextViews
		        holder.id.setText(associateNamefilterlist.get(position).getArticle_id());
		        holder.summary.setText(associateNamefilterlist.get(position).getSummary());

		        // A fresh listener is set on each bind. It reads know_details at the row's
		        // position, which matches the shown row while know_details is the adapter's
		        // visible list.
		        view.setOnClickListener(new View.OnClickListener() {
	                    @Override
	                    public void onClick(View v) {
	                    	KnowledgeGetDetails incident = know_details.get(position);
	                    	Article_id = incident.getArticle_id();
	                    	Intent intent = new Intent(getApplicationContext(),KnowledgeDisplayDetails.class);
	                    	intent.putExtra("detail", colordata);
	            
	                    	// startActivity only queues the launch; the detail activity starts
	                    	// after this handler returns, by which point the commit below has
	                    	// written the id.
	                    	startActivity(intent);
	                    	sp_knowledge_id = getSharedPreferences("knowledge_id",MODE_PRIVATE);
	                    	   SharedPreferences.Editor editor = sp_knowledge_id.edit(); 
	                    	   editor.putString("spf_knowledge_Save", Article_id.toString());
	                    	   editor.commit();
	                	}});
		     
		        return view;
		    }
		 
		    // Filters the list by article id, summary or solution
		    public void filter(String charText) {
		        charText = charText.toLowerCase(Locale.getDefault());
		        // The visible list is emptied and refilled. Example: with articles KB10 and KB20
		        // and no match in their summaries or solutions, the query kb1 leaves only KB10; an
		        // empty query restores every article.
		        associateNamefilterlist.clear();
		        if (charText.length() == 0) {
		        	associateNamefilterlist.addAll(get_associatename);
		        } 
		        else 
		        {

		            for (KnowledgeGetDetails wp : get_associatename) {
		                if (wp.getArticle_id().toLowerCase(Locale.getDefault()).contains(charText) || wp.getSummary().toLowerCase(Locale.getDefault()).contains(charText) || wp.getSolution().toLowerCase(Locale.getDefault()).contains(charText)) {
		                	associateNamefilterlist.add(wp);
		                }
		            }
		        }
		        // Redraws the list from the new contents.
		        notifyDataSetChanged();
		    }

		}

	/**
	 * Unfiltered adapter used after a search; every call reads know_details at that moment, and
	 * each row is inflated anew without recycling.
	 */
	public class KnowledgeAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return know_details.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself, not the article.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View vi = inflater.inflate(R.layout.knowledge_open_display, null);
			TextView txt_ArticleId = (TextView) vi
					.findViewById(R.id.txtKnowledgeDisplayId);
			TextView txt_Summary = (TextView) vi
					.findViewById(R.id.txtKnowledgeDisplaySummary);
	
			KnowledgeGetDetails incident = know_details.get(position);
			// Capture position and set to the TextViews
			txt_ArticleId.setText(incident.getArticle_id());
			txt_Summary.setText(incident.getSummary());
	

			return vi;
		}
	}
	public class KnowledgeSearchHttpTask extends AsyncTask<Void, Void, Void> {
		/**
		 * Starts empty, so a failed call leaves size 0 and onPostExecute shows a message.
		 */
		List<KnowledgeGetDetails> found = new ArrayList<KnowledgeGetDetails>();
		/**
		 * Written in doInBackground and read in onPostExecute after it returns.
		 */
		private boolean searchFailed;
		@Override
		protected void onPreExecute() 
		{
			// progress bar visible
			dialog_loading = new Dialog(Knowledge.this);
			dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog_loading.setContentView(R.layout.processing_alert_box);
			dialog_loading.show();
			dialog_loading.setCancelable(false);

		}
		@Override
		protected Void doInBackground(Void... params) {
			try 
			{
				String NAMESPACE = "http://tempuri.org/";
				String FUNCTION_NAME = "GetSerchKnowledgeBase";
				String SOAP_ACTION = "http://tempuri.org/GetSerchKnowledgeBase";

				SoapObject request = new SoapObject(NAMESPACE, FUNCTION_NAME);
				PropertyInfo pi = new PropertyInfo();
				// The three codes go as string properties named Category, Type and Service, in
				// that order; unpicked ones are empty strings.
				pi.setName("Category");
				pi.setValue(strGetCategoryCode);

				pi.setType(String.class);
				request.addProperty(pi);

				PropertyInfo pi2 = new PropertyInfo();
				pi2.setName("Type");
				pi2.setValue(strGetServiceType);
				pi2.setType(String.class);
				request.addProperty(pi2);
				
				PropertyInfo pi3 = new PropertyInfo();
				pi3.setName("Service");
				pi3.setValue(strGetServiceItem);
				pi3.setType(String.class);
				request.addProperty(pi3);

				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
						SoapEnvelope.VER11);

				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);
				HttpTransportSE httptransport = new HttpTransportSE(SOAP_ADDRESS);
				try {
					httptransport.call(SOAP_ACTION, envelope);
					envelope.getResponse();
					SAXParserFactory spf = SAXParserFactory.newInstance();
					SAXParser sp = spf.newSAXParser();
					XMLReader xr = sp.getXMLReader();
					HanldlerKnowledgeGetDetails handler = new HanldlerKnowledgeGetDetails();
					xr.setContentHandler(handler);
					ByteArrayInputStream bais = new ByteArrayInputStream(
							envelope.getResponse().toString().getBytes());
					xr.parse(new InputSource(bais));
					// found is replaced on the background thread and is read only in
					// onPostExecute, which runs after doInBackground has returned.
					found = handler.getKnow_details();
					Log.v("RESPONSE:", "" + envelope.getResponse().toString());
				} catch (Exception e) {
					Log.v("Error:", "" + e.toString());
					searchFailed = true;
				}

			} catch (Exception e) 
			{
				searchFailed = true;
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// progress bar invisible

			dialog_loading.cancel();

			try {
				if(found.size()>0)
				{
					// Only a non-empty result replaces know_details; an empty or failed search
					// keeps the current list on screen.
					know_details = found;
					// The new KnowledgeAdapter reads the new list; the earlier ListViewAdapter and
					// its text watcher stay tied to the old list.
					listView_KnowledgeSearch.setAdapter(new KnowledgeAdapter());
				}
				else
				{
					// The message uses searchFailed to tell a failed call from an empty result.
					Toast.makeText(getApplicationContext(), searchFailed ? "Unable to search articles." : "No data found.", Toast.LENGTH_SHORT).show();
				}
				
		} catch (Exception e) 
		{
				e.printStackTrace();
				Log.v("Error:", "" + e);
			}

			Log.v("on post execute", "post execute+++");
		}


	}

	/**
	 * Loads the service types for strGetCategoryCode and rebuilds the second spinner.
	 */
	public class GetServiceTypeHttpTask extends AsyncTask<Void, Void, Void>
	{
		@Override
		protected void onPreExecute() {
			// progress bar visible
			dialog_loading = new Dialog(Knowledge.this);
			dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog_loading.setContentView(R.layout.processing_alert_box);
			dialog_loading.show();
			dialog_loading.setCancelable(false);

		}
		@Override
		protected Void doInBackground(Void... arg0) 
		{
			try 
			{
				String NAMESPACE = "http://tempuri.org/";
				String FUNCTION_NAME = "GetServiceType_Knowledge";
				String SOAP_ACTION = "http://tempuri.org/GetServiceType_Knowledge";
				SoapObject request = new SoapObject(NAMESPACE, FUNCTION_NAME);
				PropertyInfo pi = new PropertyInfo();
				// The category code goes as a property named category, declared with Integer type.
				pi.setName("category");
				pi.setValue(strGetCategoryCode);
				pi.setType(Integer.class);
				
				request.addProperty(pi);
				Log.v("ServiceType", ""+ request);
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
						SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);
				HttpTransportSE httptransport = new HttpTransportSE(SOAP_ADDRESS);
				try {
					httptransport.call(SOAP_ACTION, envelope);
					envelope.getResponse();
					Log.v("RESPONSE  GetServices:",
							"" + envelope.getResponse().toString());
					SAXParserFactory spf = SAXParserFactory.newInstance();
					SAXParser sp = spf.newSAXParser();
					XMLReader xr = sp.getXMLReader();
					HanldlerKnowledgeGetServiceType handler = new HanldlerKnowledgeGetServiceType();
					xr.setContentHandler(handler);
					ByteArrayInputStream bais = new ByteArrayInputStream(
							envelope.getResponse().toString().getBytes());
					xr.parse(new InputSource(bais));
					// Replaced only when the call and parse succeed; otherwise the previous types
					// stay.
					know_GetServiceType = handler.getKnow_GetService();
					Log.w("RESPONSE GetServices:", "SUCCESS.............!");
				} catch (Exception e) 
				{
					Log.v("Error:", "" + e.toString());
				}

			} catch (Exception e) 
			{

			}
			return null;
		}
		@Override
		protected void onPostExecute(Void result) {
			// progress bar invisible

			dialog_loading.cancel();
			try {
				// A new adapter is built each time, because the custom adapters ignore data-set
				// observers and cannot be told the list changed.
				MyAdapterKnowledgeGetServiceType adapt = new MyAdapterKnowledgeGetServiceType(know_GetServiceType);
	        	// This adapter's setDropDownViewResource has an empty body; drop-down rows come
	        	// from getDropDownView.
	        	adapt.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	        	spinner_GetServices.setAdapter(adapt);
				
		} catch (Exception e) 
		{

				// Any failure while building or attaching the adapter is shown as a toast with the
				// exception text.
				Toast.makeText(getApplicationContext(), "" + e.toString(), Toast.LENGTH_SHORT)
						.show();
			}
			Log.v("on post execute", "post execute+++");
		}
	 }
	
	/**
	 * Loads the service items for strGetServiceType and rebuilds the third spinner.
	 */
	public class GetServiceItemHttpTask extends AsyncTask<Void, Void, Void>
	{
		@Override
		protected void onPreExecute() 
		{
			// progress bar visible
			dialog_loading = new Dialog(Knowledge.this);
			dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog_loading.setContentView(R.layout.processing_alert_box);
			dialog_loading.show();
			dialog_loading.setCancelable(false);

		}
		@Override
		protected Void doInBackground(Void... arg0) 
		{
			try 
			{
				String NAMESPACE = "http://tempuri.org/";
				String FUNCTION_NAME = "GetServicesItem_Knowledge";
				String SOAP_ACTION = "http://tempuri.org/GetServicesItem_Knowledge";
				SoapObject request = new SoapObject(NAMESPACE, FUNCTION_NAME);
				PropertyInfo pi = new PropertyInfo();
				// The type code goes as a property named type, declared with Integer type.
				pi.setName("type");
				pi.setValue(strGetServiceType);
				pi.setType(Integer.class);
				
				request.addProperty(pi);
				Log.v("ServiceItem", ""+ request);
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
						SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);
				HttpTransportSE httptransport = new HttpTransportSE(SOAP_ADDRESS);
				try {
					httptransport.call(SOAP_ACTION, envelope);
					envelope.getResponse();
					Log.v("RESPONSE  GetServicesItem:",
							"" + envelope.getResponse().toString());
					SAXParserFactory spf = SAXParserFactory.newInstance();
					SAXParser sp = spf.newSAXParser();
					XMLReader xr = sp.getXMLReader();
					HanldlerKnowledgeGetServicesItem handler = new HanldlerKnowledgeGetServicesItem();
					xr.setContentHandler(handler);
					ByteArrayInputStream bais = new ByteArrayInputStream(
							envelope.getResponse().toString().getBytes());
					xr.parse(new InputSource(bais));
					// On failure the earlier item list stays, and the spinner is rebuilt from it.
					know_ServiceItem = handler.getKnow_ServiceItem();
					Log.w("RESPONSE GetServicesItem:", "SUCCESS.............!");
				} catch (Exception e) 
				{
					Log.v("Error:", "" + e.toString());
				}

			} catch (Exception e) 
			{

			}
			return null;
		}
		@Override
		protected void onPostExecute(Void result) {
			// progress bar invisible

			dialog_loading.cancel();
			try {
				
				MyAdapterKnowledgeGetServicesItem adapt = new MyAdapterKnowledgeGetServicesItem(know_ServiceItem);
	        	adapt.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	        	spinner_GetProduct.setAdapter(adapt);
				
		} catch (Exception e) {

				Toast.makeText(getApplicationContext(), "" + e.toString(), Toast.LENGTH_SHORT)
						.show();
			}
			Log.v("on post execute", "post execute+++");
		}
	

}
	/**
	 * Loads the categories for the first spinner; the approved-list task starts it once that task
	 * finishes.
	 */
	public class GetCategoryHttpTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected void onPreExecute() {
			// progress bar visible
			dialog_loading = new Dialog(Knowledge.this);
			dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog_loading.setContentView(R.layout.processing_alert_box);
			dialog_loading.show();
			dialog_loading.setCancelable(false);

		}
		@Override
		protected Void doInBackground(Void... params) {
			try 
			{
				// GetKnowledgeCategory catches its own exceptions, so this block only guards
				// anything outside them.
				GetKnowledgeCategory();

			} catch (Exception e)
			{
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// progress bar invisible

			
			dialog_loading.cancel();
			try {
				// Selections in this spinner go to the listener set in onCreate, which starts the
				// service-type load.
				MyAdapterKnowledgeGetCategory adapt = new MyAdapterKnowledgeGetCategory(know_GetCategory);
	        	adapt.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	        	spinner_GetCategory.setAdapter(adapt);
		
			} catch (Exception e) 
			{
				Toast.makeText(getApplicationContext(), "" + e.toString(), Toast.LENGTH_SHORT).show();
			}

			Log.v("on post execute", "post execute+++");

		}

	}
	

	/*Custom Adapter for the Category Spinner */

    private class MyAdapterKnowledgeGetCategory implements SpinnerAdapter {
          
          
          /**
           * getCount and getItem use this list, while getView reads know_GetCategory; they agree
           * because GetCategoryHttpTask builds the adapter from that field's current list.
           */
          List<KnowledgeGetCategory> data;
            public MyAdapterKnowledgeGetCategory( List<KnowledgeGetCategory> data)
        {
            this.data = data;
        }
            
            


          @Override
          public int getCount()
          {
                return data.size();
          }

          @Override
          public Object getItem(int arg0)
          {
                return data.get(arg0);
          }

          @Override
          public long getItemId(int arg0)
          {
                return arg0;
          }

          @Override
          public View getView(int arg0, View arg1, ViewGroup arg2)
          {
                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // A new row is inflated on every call; convertView is not reused.
                View row = inflater.inflate(R.layout.spinner_radio, null);
                
                // txtViewCategory is reassigned here to the row just inflated.
                txtViewCategory=(TextView)row.findViewById(R.id.txtBusiness);
                
                
                KnowledgeGetCategory taskArray = know_GetCategory.get(arg0);
                
                // Row text is the trimmed description, the same form the selection listener
                // compares against.
                txtViewCategory.setText(taskArray.getCategory_Description().trim());
                
                return row;
          }

          @Override
          public int getItemViewType(int arg0)
          {
                return android.R.layout.simple_spinner_dropdown_item;
          }

          @Override
          public int getViewTypeCount()
          {
                return 1;
          }

          @Override
          public boolean hasStableIds()
          {
                return false;
          }

          @Override
          public boolean isEmpty()
          {
                return false;
          }

          /**
           * Observers are not kept, so changes to the list never reach the spinner; the tasks
           * install a new adapter instead.
           */
          @Override
          public void registerDataSetObserver(DataSetObserver arg0)
          {
                
          }

          @Override
          public void unregisterDataSetObserver(DataSetObserver arg0)
          {
                
          }

		@Override
		public View getDropDownView(int position, View convertView,
				ViewGroup parent)
		{
			// Drop-down rows use getView too, so opening the drop-down reassigns txtViewCategory
			// to each row it draws.
			return getView(position, convertView, parent);
		}

		public void setDropDownViewResource(int simpleSpinnerDropdownItem) 
		{
			
		}
          
    } 
    
    
    /**
     * This is the same pattern as the category adapter. getView reads know_GetServiceType and
     * reassigns textViewGetServiceType to each new row.
     */
    private class MyAdapterKnowledgeGetServiceType implements SpinnerAdapter {
        
        
        /**
         * Counts come from this list and rows from know_GetServiceType; GetServiceTypeHttpTask
         * passes that same list.
         */
        List<KnowledgeGetServiceType> data;
          public MyAdapterKnowledgeGetServiceType( List<KnowledgeGetServiceType> data)
      {
          this.data = data;
      }


      @Override
      public int getCount()
      {
            return data.size();
      }

      @Override
      public Object getItem(int arg0)
      {
            return data.get(arg0);
      }

      @Override
      public long getItemId(int arg0)
      {
            return arg0;
      }

      @Override
      public View getView(int arg0, View arg1, ViewGroup arg2)
      {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View row = inflater.inflate(R.layout.spinner_radio, null);
            
            textViewGetServiceType = (TextView)row.findViewById(R.id.txtBusiness);
            KnowledgeGetServiceType taskArray = know_GetServiceType.get(arg0);
            
            // Trimmed description, compared by the service-type listener before it stores the type
            // code.
            textViewGetServiceType.setText(taskArray.getDescription().trim());
                 
            return row;
      }

      @Override
      public int getItemViewType(int arg0)
      {
            return android.R.layout.simple_spinner_dropdown_item;
      }

      @Override
      public int getViewTypeCount()
      {
            return 1;
      }

      @Override
      public boolean hasStableIds()
      {
            return false;
      }

      @Override
      public boolean isEmpty()
      {
            return false;
      }

      @Override
      public void registerDataSetObserver(DataSetObserver arg0)
      {
            
      }

      @Override
      public void unregisterDataSetObserver(DataSetObserver arg0)
      {
            
      }

	public View getDropDownView(int position, View convertView,
			ViewGroup parent)
	{
		// Drop-down rows reuse getView, which reassigns textViewGetServiceType each time.
		return getView(position, convertView, parent);
	}

	public void setDropDownViewResource(int simpleSpinnerDropdownItem)
	{
		
	}
}

    
/**
 * This is the same pattern for service items. getView reads know_ServiceItem and reassigns
 * textViewGetServicesItem.
 */
private class MyAdapterKnowledgeGetServicesItem implements SpinnerAdapter {
    
    
    /**
     * Counts come from this list and rows from know_ServiceItem; GetServiceItemHttpTask passes
     * that same list.
     */
    List<KnowledgeGetServicesItem> data;
      public MyAdapterKnowledgeGetServicesItem( List<KnowledgeGetServicesItem> data)
  {
      this.data = data;
  }


  @Override
  public int getCount()
  {
        return data.size();
  }

  @Override
  public Object getItem(int arg0)
  {
        return data.get(arg0);
  }

  @Override
  public long getItemId(int arg0)
  {
        return arg0;
  }

  @Override
  public View getView(int arg0, View arg1, ViewGroup arg2)
  {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View row = inflater.inflate(R.layout.spinner_radio, null);
        
        textViewGetServicesItem = (TextView)row.findViewById(R.id.txtBusiness);
        
        
        KnowledgeGetServicesItem taskArray = know_ServiceItem.get(arg0);
        
        // Trimmed item name, compared by the third spinner's listener before it records the item
        // id.
        textViewGetServicesItem.setText(taskArray.getService_item_name().trim());
        
        return row;
  }

  @Override
  public int getItemViewType(int arg0)
  {
        return android.R.layout.simple_spinner_dropdown_item;
  }

  @Override
  public int getViewTypeCount()
  {
        return 1;
  }

  @Override
  public boolean hasStableIds()
  {
        return false;
  }

  @Override
  public boolean isEmpty()
  {
        return false;
  }

  @Override
  public void registerDataSetObserver(DataSetObserver arg0)
  {
        
  }

  @Override
  public void unregisterDataSetObserver(DataSetObserver arg0)
  {
        
  }

public View getDropDownView(int position, View convertView,
		ViewGroup parent)
{
	// Drop-down rows reuse getView, so each drawn row reassigns textViewGetServicesItem.
	return getView(position, convertView, parent);
}

public void setDropDownViewResource(int simpleSpinnerDropdownItem)
{
	
}
}
	

}
