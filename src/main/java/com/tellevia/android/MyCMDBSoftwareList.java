/*
 * Shows a searchable list of software configuration items fetched from a SOAP web service, and
 * lets the user narrow it by name, contact, manufacturer or device. onCreate reads the endpoint,
 * user type and employee code from shared preferences, wires the views and spinners, builds the
 * side menu from the module security list, and then starts EmployeeHttpTask with PAGE and
 * MANAGEDBY chosen by user type. Spinner choices fill a second spinner through FiltrationHttpTask
 * or DeviceNameHttpTask, and typing in the contact box runs AssignedToHttpTask. The filter button
 * runs SearchHttpTask with the Filteration and FilterCode fields those listeners leave behind.
 * Each task builds its request from activity fields on a background thread and rebuilds adapters
 * in onPostExecute on the UI thread. The loaded rows live in the static cmdbSoftwareDetails list,
 * which ListViewAdapter filters in place as the user types in the local search box.
 */
package com.tellevia.android;

import android.app.ActionBar;
import android.app.Activity;
import android.app.DatePickerDialog;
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
import android.view.GestureDetector.SimpleOnGestureListener;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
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

import com.tellevia.advance.incident.XmlHandler.HanldlerSSDModuleSecurity;
import com.tellevia.advance.incident.utils.ITSMProductSideMenu;
import com.tellevia.advance.sacm.XmlHandler.HanldlerCMDBListAllDropdown;
import com.tellevia.advance.sacm.XmlHandler.HanldlerCMDBListAssignedTo;
import com.tellevia.advance.sacm.XmlHandler.HanldlerCMDBSoftwareList;
import com.tellevia.advance.sacm.XmlHandler.HanldlerSoftwareDeviceName;
import com.tellevia.advance.sacm.utils.CMDBDeviceName;
import com.tellevia.advance.sacm.utils.CMDBListAllDropdown;
import com.tellevia.advance.sacm.utils.CMDBListAssignedTo;
import com.tellevia.advance.sacm.utils.CMDBSoftwareList;
import com.tellevia.advance.servicerequest.utils.SearchByIncidentOpen;
import com.tellevia.login.util.LoginAuth_Response;
import com.navdrawer.SimpleSideDrawer;

import java.io.ByteArrayInputStream;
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

public class MyCMDBSoftwareList extends Activity  implements OnClickListener
{
	// Edit & List View
	private static ListView						list_ViewIncidents;
	/**
	 * List that shows the loaded software rows; every load task gives it a new ListViewAdapter
	 * over cmdbSoftwareDetails.
	 */
	private ListView 							listView_IncidentsOpen;
	EditText editsearch;

	// Imageview
	ImageView									iv_add_create, iv_search;
	/**
	 * Static, so the values read from preferences in onCreate are shared by every instance of this
	 * activity and by the background tasks. Affected_Emp_Code is sent as PAGE or MANAGEDBY
	 * depending on user type, and SearchStatusHttpTask sends it together with
	 * Affected_Emp_Code_Search.
	 */
	private static String						Str_CreateUser, Affected_Emp_Code,Affected_Emp_Code_Search;
	private static String						IncContactCode, IncOrderType, IncServcieID;
	private static final String TAG_ID = "id";
	
	// Side Menu Integeration 
	SimpleSideDrawer slide_me;
	Button btn_drawer;
	private GestureDetector gestureDetector;
	
	/**
	 * Rebuilt in each onCreate with one map per module the user may use, stored under the key
	 * "itsm"; being public and static, it keeps the latest list across instances.
	 */
	public static ArrayList<HashMap<String,String>>arrayModulesHashMap=new ArrayList<HashMap<String,String>>();

	/**
	 * Device entries filled by DeviceNameHttpTask. The second spinner's listener treats a
	 * non-empty list as the sign that the spinner shows device names rather than cmdb_list.
	 */
	public List<CMDBDeviceName> cmdb_device_name=new ArrayList<CMDBDeviceName>();
	public List<SearchByIncidentOpen> searchByIncidentId=new ArrayList<SearchByIncidentOpen>();
	/**
	 * Contact matches for the text typed in editsearchfilter. AssignedToHttpTask replaces it,
	 * ActivityGetAdapter draws it, and the result list's click handler reads it by position, so
	 * all three must see the same list in the same order.
	 */
	public List<CMDBListAssignedTo> assigned_list=new ArrayList<CMDBListAssignedTo>();

	TextView txtCount;
	TextView txtViewtCategory;
	ProgressDialog		pd;
	LoginAuth_Response login_AuthResponse;
	private Locale myLocale;

	private boolean									atpref;
	/**
	 * Request parameters shared between the UI listeners that set them and the tasks that read
	 * them on a background thread. For Employee users PageNumber carries the employee code and
	 * ManagedBy is "0"; SupportStaff users get the reverse, and any other type sends "0" for both.
	 * Filteration and FilterCode become FILTEROPTION and OPTIONVALUE, and OptionCode becomes the
	 * option of the dropdown request.
	 */
	String PageNumber,ManagedBy,OptionCode,FilterCode,Filteration;
	/**
	 * Service endpoint read from preferences in onCreate; each task opens a new HTTP transport
	 * against it.
	 */
	public String SOAP_ADDRESS;
	/**
	 * Dropdown entries for manufacturer or computer name, replaced by FiltrationHttpTask. The
	 * second spinner's position indexes this list directly, so its order must match what
	 * MyAdapterGetCategory shows.
	 */
	public static List<CMDBListAllDropdown> cmdb_list=new ArrayList<CMDBListAllDropdown>();// for category
	
	SharedPreferences sp_emp_name,sp_incident_id,sp_incident_order_type,sp_incident_service_id,sp_url,sp_incident_contactcode;
	ITSMProductSideMenu itsm1,itsm2,itsm3,itsm4,itsm5,itsm6,itsm7;
	/**
	 * Indexes into the module security list for Incident, Request Fulfillment, Problem, Change,
	 * Release, Knowledge and Dashboard, in that order. A module whose name is not found keeps the
	 * default 0.
	 */
	int positon1,positon2,positon3,positon4,positon5,positon6,positon7,positon8;
	
	SMARTMenuAdapter_Support adapter_support;
	SMARTMenuAdapter_Emp adapter_emp;
	SMARTMenuAdapter adapter_menu;
	/**
	 * Groups of the side menu, built in onCreate and read by sideMenuClass both for its adapter
	 * and for mapping a clicked child back to its label.
	 */
	ArrayList<ITSMProductSideMenu> sendData;// Passing Side Menu Values
	
	String strUserName;
	/**
	 * Rows currently loaded. Each load task clears it in onPreExecute and replaces the reference
	 * after parsing. ListViewAdapter keeps the list it was built with and rewrites that list in
	 * place when filtering, so that list holds the rows now shown.
	 */
	private static List<CMDBSoftwareList> cmdbSoftwareDetails=new ArrayList<CMDBSoftwareList>();// For Employe
	int	count;
	/**
	 * Trimmed label of the Select By spinner. The filter button and the second spinner branch on
	 * its text, so the labels in the string arrays must match the literals they compare against.
	 */
	private static String selected_spinner;// Status Spinner Value
	private static String selected_spinnerType;// SpinnerStatusType Value
	
	ListViewAdapter adapter;
	/**
	 * Watcher last attached to editsearch by a load task. It is kept so the next load can remove
	 * it before adding its own, leaving one watcher to filter the list.
	 */
	TextWatcher searchWatcher;
	/**
	 * Search operation used by the list, search, status and device-name tasks; the action is the
	 * namespace followed by the operation name.
	 */
	public final String SOAP_ACTION = "http://tempuri.org/Search_Config_Software_ConfigItem";
	public final String OPERATION_NAME = "Search_Config_Software_ConfigItem";

	/**
	 * Operation that returns the dropdown entries for FiltrationHttpTask.
	 */
	final public String SOAP_ACTION_ID = "http://tempuri.org/CMDB_Software_List";
	final public String OPERATION_NAME_ID = "CMDB_Software_List";
	/**
	 * Contact lookup used by AssignedToHttpTask.
	 */
	final public String SOAP_ACTION_ASSIGNEDTO = "http://tempuri.org/ContactSearch";
	final public String OPERATION_NAME_ASSIGNEDTO = "ContactSearch";
	public final String NAMESPACE = "http://tempuri.org/";
	
	/**
	 * Entries of the Select By spinner, taken from the string array that matches the user type.
	 */
	ArrayAdapter<String> spinnerAdapter;
	
	/**
	 * Loading dialog shared by the tasks: each task's onPreExecute creates a new one, and its
	 * onPostExecute cancels whatever this field holds at that moment.
	 */
	Dialog dialog,dialog_loading;
	
	// Spinner 
	private Spinner spinner_Option,spinner_SelectBy,spinner_SearchStatusType;
	private EditText edt_ValueSearch,edtFromdate,edtTodate;
	Button filterButton,search;
	
	boolean changeStatus=false;
	/**
	 * Set around the programmatic setText after a contact is picked, so the text watcher ignores
	 * that change and does not start another lookup.
	 */
	boolean selectingContact=false;
	private String inc_status="";
	
	TextView title;
	/**
	 * Values sent as status, fromdate and todate by SearchStatusHttpTask; the two date fields
	 * start as null.
	 */
	String strStatus,date,strFromDate = null,strToDate = null;
	/**
	 * Today's date, read again before each date picker opens and used as the picker's starting
	 * value.
	 */
	private int mYear,mMonth,mDay,mHour,mMinute;
	String TELLEVIA_User_Type,hideDashboard="Hide";
	/**
	 * Index of the side-menu group expanded when a drawer is built; 0 is the first group, which is
	 * Home in sideMenuClass.
	 */
	int firstPosition=0;
	
	/**
	 * Logout confirmation, created anew each time it is shown.
	 */
	Dialog dialog_att;
	
	/**
	 * Lowercased text of the contact box, set by its watcher and read by AssignedToHttpTask on a
	 * background thread.
	 */
	String filterText;
	LinearLayout llfilter;
	EditText editsearchfilter;
	ListView listSearch;
	/**
	 * Container of the contact results, shown only when a lookup returns matches.
	 */
	LinearLayout linearlayoutlist;
	int lastExpandedPosition = 0;
	/**
	 * Expandable list inside the drawer layout; it is looked up each time one of the side-menu
	 * methods sets the drawer content.
	 */
	ExpandableListView expListView;
	  
	public MyCMDBSoftwareList()
	{
	}
	
	/**
	 * Builds the screen, then starts the first load. The order matters: sendData must be fully
	 * built before sideMenuClass binds it to the drawer, and ManagedBy and PageNumber must be set
	 * before EmployeeHttpTask reads them on its background thread.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_cmdb_software);
		customActionBar();
		
		sp_url = getSharedPreferences("ConnectURL", Context.MODE_PRIVATE);
		// Falls back to the literal default when the key is missing. The value is trimmed because
		// it goes straight to HttpTransportSE.
		SOAP_ADDRESS = sp_url.getString("ConnectURL_SAVE", "iit").toString().trim();
		Log.v("URL", ""+SOAP_ADDRESS);
		SharedPreferences sp_inc = getSharedPreferences("TELLEVIA_USERTYPE", Context.MODE_PRIVATE);
		// User type decides which Select By entries appear, how spinner positions map to filters,
		// and which of PageNumber and ManagedBy carries the employee code.
		TELLEVIA_User_Type = sp_inc.getString("TELLEVIA_USERTYPE_SAVE", "iit");
		
		SharedPreferences sp_cu = getSharedPreferences("Affected_Emp_Code", Context.MODE_PRIVATE);
		// Employee code sent with the list and search requests.
		Affected_Emp_Code = sp_cu.getString("Affected_Emp_Code_Save", "tellevia");
		Log.v("AAAAAAAAAAAA", ""+Affected_Emp_Code.toString());
		
		SharedPreferences sp_cu1=getSharedPreferences("CreateUserSearch", Context.MODE_PRIVATE);
		Affected_Emp_Code_Search = sp_cu1.getString("spf_CreateUserSearch_Save", "iit");
		Log.v("Create User:", ""+Affected_Emp_Code_Search);
		
		// USERNAME
		sp_emp_name = getSharedPreferences("USERNAME", Context.MODE_PRIVATE);
		strUserName = sp_emp_name.getString("USERNAME_SAVE", "iit");
		Log.i("USERNAME:", strUserName);
		
		txtCount= (TextView) findViewById(R.id.txtCount);
		 editsearch = (EditText) findViewById(R.id.search);
		 listView_IncidentsOpen = (ListView) findViewById(R.id.listViewIncidentsOpen);	
		
		// Filter 
		filterButton= (Button) findViewById(R.id.btnFilter);
		llfilter=(LinearLayout) findViewById(R.id.llfilter);
		// Filter
		editsearchfilter= (EditText) findViewById(R.id.serach_filter);
		listSearch= (ListView) findViewById(R.id.list);
		linearlayoutlist= (LinearLayout) findViewById(R.id.LinearLayoutlist);
		// Filter
		edt_ValueSearch=(EditText) findViewById(R.id.edtValueSearch);
		// Spinner
		spinner_SelectBy= (Spinner) findViewById(R.id.spinnerSearchBy);
		spinner_Option= (Spinner) findViewById(R.id.spinnerSearchOption);
		spinner_SearchStatusType= (Spinner) findViewById(R.id.spinnerSearchStatusType);
		// Start state: only the Select By spinner shows. The value box, second spinner and filter
		// button appear once a search type is picked.
		spinner_SelectBy.setVisibility(View.VISIBLE);
		edt_ValueSearch.setVisibility(View.INVISIBLE);
		spinner_SearchStatusType.setVisibility(View.GONE);
		filterButton.setVisibility(View.GONE);
		
		// Non-employee users get five handled positions, 0 to 4, including a contact search.
		// Employees get four, 0 to 3, with a device-name search in place of the contact one.
		if (!TELLEVIA_User_Type.equalsIgnoreCase("Employee"))
		{
			spinnerAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item,getResources().getStringArray(R.array.search_cmdb_software_arrays));
			spinner_SelectBy.setAdapter(spinnerAdapter);	
		}
		else
		{
			spinnerAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item,getResources().getStringArray(R.array.search_emp_cmdb_software_arrays));
			spinner_SelectBy.setAdapter(spinnerAdapter);
		}
		
		// Contact search box: each edit either hides the result list or queries the contact
		// service.
		editsearchfilter.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
				// Returns early while a picked contact's name is written into the box.
				if (selectingContact) return;
				filterText = editsearchfilter.getText().toString().toLowerCase(Locale.getDefault());
				// Empty text drops the previous matches and hides the result list without calling
				// the service. Any other text starts a new AssignedToHttpTask on each edit; for
				// example, typing "a" then "ab" starts two lookups, with prefixText "a" and then
				// "ab".
				if(filterText.isEmpty())
				{
					assigned_list.clear();
					linearlayoutlist.setVisibility(View.GONE);
					
				}

				else
				{
					AssignedToHttpTask getMenuTask = new AssignedToHttpTask();
					getMenuTask.execute();
				}	
			}
		});
		
		listSearch.setOnItemClickListener(new OnItemClickListener() {

			 // Copies the picked contact's name into the box and keeps its id in FilterCode. The
			 // "By AssignedTo" branch of the filter button then sends that id as OPTIONVALUE.
			 @Override
			 public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			 {
				 CMDBListAssignedTo detailsModel =assigned_list.get(position);
				 String str_id = detailsModel.getCMDB_Assigned_Id().toString();
				 String str_name = detailsModel.getCMDB_Assigned_Name().toString();

				 // The flag is set before setText and cleared after it, because setText fires
				 // afterTextChanged at once. Without the flag, the name would start a fresh lookup
				 // and reopen the list.
				 selectingContact = true;
				 editsearchfilter.setText(str_name);
				 selectingContact = false;
				 FilterCode=detailsModel.getCMDB_Assigned_Id().toString();
				 linearlayoutlist.setVisibility(View.GONE);
				 
			 }

		 });	

		// Filter 

		filterButton.setOnClickListener(new OnClickListener() {

			// Runs the search chosen in Select By. It first resets PageNumber and ManagedBy for
			// the user type, as onCreate does, so a search keeps the same scope as the first load.
			@Override
			public void onClick(View v) 
			{
				if (TELLEVIA_User_Type.equalsIgnoreCase("SupportStaff")) 
				{
					PageNumber="0";
					ManagedBy=""+Affected_Emp_Code;
				}
				else if (TELLEVIA_User_Type.equalsIgnoreCase("Employee"))
				{
					ManagedBy="0";
					PageNumber=""+Affected_Emp_Code;
				} 
				else 
				{
					ManagedBy="0";
					PageNumber="0";
				}

				// Branches on the label text rather than the position, so the same code serves
				// both string arrays.
				if (selected_spinner.equalsIgnoreCase("Select For Filtration")) 
				{
					Toast.makeText(getApplicationContext(), "Select For Filtration" , Toast.LENGTH_LONG).show();
				} 
				else if (selected_spinner.equalsIgnoreCase("By Name")) 
				{
					// Name search sends the typed text as it is, so an empty box sends an empty
					// OPTIONVALUE.
					Filteration="sw_caption";
					FilterCode=edt_ValueSearch.getText().toString();
					// Clearing and notifying empties the visible rows at once, since the adapter
					// holds this same list; SearchHttpTask clears it again in onPreExecute.
					cmdbSoftwareDetails.clear();
					if (adapter != null) adapter.notifyDataSetChanged();
					SearchHttpTask jsonTask = new SearchHttpTask();
					jsonTask.execute();	
					Log.i("Filteration", ""+Filteration) ;
					Log.i("FilterCode", ""+FilterCode);
				} 
				else if (selected_spinner.equalsIgnoreCase("By AssignedTo")) 
				{
					// FilterCode is not set here. It holds the id of the last picked contact, or
					// whatever value it last had if no contact was picked.
					Filteration="AssignedTo";
					cmdbSoftwareDetails.clear();
					if (adapter != null) adapter.notifyDataSetChanged();
					SearchHttpTask jsonTask = new SearchHttpTask();
					jsonTask.execute();	
					Log.i("Filteration", ""+Filteration) ;
					Log.i("FilterCode", ""+FilterCode);
				} 
					else 
					{
						// Covers the manufacturer and device-name searches, whose Filteration and
						// FilterCode were set by the second spinner's listener when an entry was
						// chosen.
						Log.i("Filteration", ""+Filteration) ;
						Log.i("FilterCode", ""+FilterCode);
						cmdbSoftwareDetails.clear();
						if (adapter != null) adapter.notifyDataSetChanged();
						SearchHttpTask jsonTask = new SearchHttpTask();
						jsonTask.execute();	
					}
			}
			});

		// Spinner
			
		spinner_SelectBy.setOnItemSelectedListener(new OnItemSelectedListener() 
		{
			// Shows the input that fits the chosen search type and, for list-based types, starts
			// the task that fills the second spinner. Positions mean different things in the two
			// string arrays, hence the split on user type.
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int pos,long arg3)
			{
				// Saved before the branches, so the filter button and the second spinner can read
				// it even if a branch throws.
				selected_spinner = arg0.getItemAtPosition(pos).toString().trim();
				try 
				{
					if (!TELLEVIA_User_Type.equalsIgnoreCase("Employee"))
					{
						// Position 0 is the prompt entry: the filter button is hidden and
						// spinner_Option is shown.
						if(pos == 0)
						{
							edt_ValueSearch.setVisibility(View.GONE);
							spinner_SearchStatusType.setVisibility(View.GONE);
							filterButton.setVisibility(View.GONE);
							spinner_Option.setVisibility(View.VISIBLE);
							editsearchfilter.setVisibility(View.GONE);
							linearlayoutlist.setVisibility(View.GONE);
						} 

						else if (pos == 1) 
						{
							spinner_Option.setVisibility(View.GONE);
							edt_ValueSearch.setVisibility(View.VISIBLE);
							spinner_SearchStatusType.setVisibility(View.GONE);
							filterButton.setVisibility(View.VISIBLE);
							editsearchfilter.setVisibility(View.GONE);
							edt_ValueSearch.setText("");
							linearlayoutlist.setVisibility(View.GONE);
						}
						else if (pos == 2) 
						{
							spinner_Option.setVisibility(View.GONE);
							edt_ValueSearch.setVisibility(View.GONE);
							editsearchfilter.setVisibility(View.VISIBLE);
							spinner_SearchStatusType.setVisibility(View.GONE);
							filterButton.setVisibility(View.VISIBLE);
							editsearchfilter.setText("");
						} 

						else if (pos == 3) 
						{
							// The list is cleared before the task runs, so a failed call leaves
							// the second spinner empty instead of showing entries of the other
							// option.
							cmdb_list.clear();
							OptionCode = "publisher";
							FiltrationHttpTask jsonTask = new FiltrationHttpTask();
							jsonTask.execute();
							editsearchfilter.setVisibility(View.GONE);
							spinner_Option.setVisibility(View.GONE);
							edt_ValueSearch.setVisibility(View.GONE);
							linearlayoutlist.setVisibility(View.GONE);
							spinner_SearchStatusType.setVisibility(View.VISIBLE);
							filterButton.setVisibility(View.VISIBLE);
							
						}

						else if (pos == 4) 
						{
							cmdb_list.clear();
							// Same request as position 3 but with option "computer_name". The
							// result again lands in cmdb_list, which is why the device-name
							// listener falls back to cmdb_list when cmdb_device_name is empty.
							OptionCode = "computer_name";
							FiltrationHttpTask jsonTask = new FiltrationHttpTask();
							jsonTask.execute();
							
							editsearchfilter.setVisibility(View.GONE);
							spinner_Option.setVisibility(View.GONE);
							linearlayoutlist.setVisibility(View.GONE);
							edt_ValueSearch.setVisibility(View.GONE);
							spinner_SearchStatusType.setVisibility(View.VISIBLE);
							filterButton.setVisibility(View.VISIBLE);
							
						}
					}
					else 
					{
						// Employee array: 0 is the prompt, 1 the name text, 2 manufacturer and 3
						// device name.
						if(pos == 0)
						{
							edt_ValueSearch.setVisibility(View.GONE);
							spinner_SearchStatusType.setVisibility(View.GONE);
							filterButton.setVisibility(View.GONE);
							spinner_Option.setVisibility(View.VISIBLE);
							editsearchfilter.setVisibility(View.GONE);
							linearlayoutlist.setVisibility(View.GONE);
						} 
						else if (pos == 1) 
						{
							spinner_Option.setVisibility(View.GONE);
							edt_ValueSearch.setVisibility(View.VISIBLE);
							spinner_SearchStatusType.setVisibility(View.GONE);
							filterButton.setVisibility(View.VISIBLE);
							editsearchfilter.setVisibility(View.GONE);
							edt_ValueSearch.setText("");
							linearlayoutlist.setVisibility(View.GONE);
						} 
						else if (pos == 2) 
						{
							cmdb_list.clear();
							OptionCode = "publisher";
							FiltrationHttpTask jsonTask = new FiltrationHttpTask();
							jsonTask.execute();
							editsearchfilter.setVisibility(View.GONE);
							spinner_Option.setVisibility(View.GONE);
							edt_ValueSearch.setVisibility(View.GONE);
							linearlayoutlist.setVisibility(View.GONE);
							spinner_SearchStatusType.setVisibility(View.VISIBLE);
							filterButton.setVisibility(View.VISIBLE);
							
						}
						else if (pos == 3) 
						{
							// Employee device names come from the search operation itself, called
							// with computer_name and "*", and not from the dropdown operation used
							// for manufacturers.
							Filteration="computer_name";
							FilterCode="*";
							// Cleared so that, until the new names arrive, the second spinner's
							// listener falls back to cmdb_list.
							cmdb_device_name.clear();
							DeviceNameHttpTask jsonTask = new DeviceNameHttpTask();
							jsonTask.execute();
							Log.i("Filteration", ""+Filteration) ;
							Log.i("FilterCode", ""+FilterCode);
							editsearchfilter.setVisibility(View.GONE);
							spinner_Option.setVisibility(View.GONE);
							linearlayoutlist.setVisibility(View.GONE);
							edt_ValueSearch.setVisibility(View.GONE);
							spinner_SearchStatusType.setVisibility(View.VISIBLE);
							filterButton.setVisibility(View.VISIBLE);
						}
					}
				} catch (Exception e) 
				{
					e.printStackTrace();
				}
			} 
			@Override
			public void onNothingSelected(AdapterView<?> arg0)
			{
				// Do Nothing
			}
		});

		// Turns the chosen entry of the second spinner into Filteration and FilterCode for the
		// filter button's default branch. Positions are used as indexes, so they line up only
		// while the adapter and the list read here are the same sequence.
		spinner_SearchStatusType.setOnItemSelectedListener(new OnItemSelectedListener() 
		{
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int pos,long arg3) 
			{
				selected_spinnerType = arg0.getItemAtPosition(pos).toString().trim();
				// Other Select By types leave the filter fields untouched here.
				if (selected_spinner.equalsIgnoreCase("By Manufacturer")) 
				{
					try {
						// The list read runs before the fields are set, so an out-of-range
						// position leaves both Filteration and FilterCode as they were, and the
						// exception is logged.
						CMDBListAllDropdown list_all = cmdb_list.get(pos);
						Filteration="publisher";
						FilterCode =""+list_all.getCMDB_Category_Id().toString().trim();
						Log.i("Filteration", ""+Filteration) ;
						Log.i("FilterCode", ""+FilterCode);
					} 
					catch (Exception e) 
					{
						e.printStackTrace();
						Log.i("Error", ""+e);
					}
				}
				
				else if (selected_spinner.equalsIgnoreCase("By Device Name")) 
				{
					try {
						// Same indexing rule as above, against the list behind the spinner:
						// cmdb_device_name on the employee path (DeviceNameHttpTask), else cmdb_list.
						Filteration="computer_name";
						// Example: an employee who loaded three device names and picks position 1
						// sends the second device's name; with no device names loaded, position 1
						// reads the second cmdb_list id. Filteration is set before the lookup, so
						// a failed lookup still changes it.
						FilterCode = cmdb_device_name.isEmpty() ? cmdb_list.get(pos).getCMDB_Category_Id().toString().trim()
								: cmdb_device_name.get(pos).getCMDB_Device_Name().toString().trim();
						Log.i("Filteration", ""+Filteration) ;
						Log.i("FilterCode", ""+FilterCode);
					} 
					catch (Exception e) 
					{
						e.printStackTrace();
						Log.i("Error", ""+e);
					}
				}
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
		});
			
		// Find the positions of the modules in the security list
		for (HashMap<String, String> hm : HanldlerSSDModuleSecurity.moduleHashMap) 
	    {
		    // Every value of every map is compared, not one key, so a name found under any key
		    // counts. indexOf then gives the position of the first map equal to this one, and if a
		    // name appears in several maps the last match found wins.
		    for (String key : hm.keySet())
		    {
		        if(hm.get(key).equals("Incident")) 
		        {
		            positon1 = HanldlerSSDModuleSecurity.moduleHashMap.indexOf( hm );
		        }
		        if(hm.get(key).equals("Request Fulfillment")) 
		        {
		            positon2 = HanldlerSSDModuleSecurity.moduleHashMap.indexOf( hm );
		        }
		        if(hm.get(key).equals("Problem")) 
		        {
		            positon3 = HanldlerSSDModuleSecurity.moduleHashMap.indexOf( hm );
		        }
		        if(hm.get(key).equals("Change")) 
		        {
		            positon4 = HanldlerSSDModuleSecurity.moduleHashMap.indexOf( hm );
		        }
		        if(hm.get(key).equals("Release")) 
		        {
		        	positon5 = HanldlerSSDModuleSecurity.moduleHashMap.indexOf( hm );
		        }
		        if(hm.get(key).equals("Knowledge")) 
		        {
		        	positon6 = HanldlerSSDModuleSecurity.moduleHashMap.indexOf( hm );
		        }
		        if(hm.get(key).equals("Dashboard")) 
		        {
		        	positon7 = HanldlerSSDModuleSecurity.moduleHashMap.indexOf( hm );
		        }
		    }
	    }
		
	    
	    // Static, so it is cleared before refilling; otherwise each recreation of the activity
	    // would append the modules again.
	    arrayModulesHashMap.clear();
		// The fixed order of this list sets the order of the side-menu groups (Incident, Request
		// Fulfillment, Problem, Change, Release, then Knowledge), whatever order the security list
		// uses.
		ArrayList<Integer>itsmlist = new ArrayList<Integer>();
		itsmlist.add(positon1);
		itsmlist.add(positon2);
		itsmlist.add(positon3);
		itsmlist.add(positon4);
		itsmlist.add(positon5);
		itsmlist.add(positon6);
		itsmlist.add(positon7);
		// After a process restart the static module list is empty and no row can be read.
		if (HanldlerSSDModuleSecurity.moduleHashMap.isEmpty()) {
			itsmlist.clear();
		}
		
		
		
		sendData= new ArrayList<ITSMProductSideMenu>();
		itsm1=new ITSMProductSideMenu("Home");
		// First pass only decides whether the Home group gets a Dashboard entry; a Dashboard row
		// with permission "0" turns it on.
		for(int n=0; itsmlist.size()>n;n++)
		{
			int p = itsmlist.get(n);
			// Each position is either a found index or 0, so it is valid whenever the security
			// list is non-empty; the emptiness check above covers the empty case.
			if(HanldlerSSDModuleSecurity.moduleHashMap.get(p).get("permission").equalsIgnoreCase("0"))
			{ 
				if(HanldlerSSDModuleSecurity.moduleHashMap.get(p).get("module").equalsIgnoreCase("Dashboard"))
				{ 
					hideDashboard="Show";
				}
			}
		}
		
		// Home group: Home, then Dashboard if allowed, then Logout. Example: a security list whose
		// Dashboard row has permission "0" gives Home, Dashboard, Logout.
		if(hideDashboard.equals("Show"))
		{
			itsm1.product_list.add("Home");
			itsm1.product_list.add("Dashboard");
			itsm1.product_list.add("Logout");
		}
		else
		{
			itsm1.product_list.add("Home");
			itsm1.product_list.add("Logout");
		}
		sendData.add(itsm1);
		
		
		
		// Second pass records each permitted module and adds its side-menu group. Knowledge goes
		// under a group titled "Common Modules", and Dashboard adds no group because it already
		// sits in Home.
		for(int x=0; itsmlist.size()>x;x++)
		{
			Log.i("itsm", ""+itsmlist.get(x));
			int y =itsmlist.get(x);
			if(HanldlerSSDModuleSecurity.moduleHashMap.get(y).get("permission").equalsIgnoreCase("0")){// module is available to the user
				HashMap<String, String> hml = new HashMap<String, String>();
				// Stores the module name from the security row under the key "itsm".
				hml.put("itsm",HanldlerSSDModuleSecurity.moduleHashMap.get(y).get("module") );
				arrayModulesHashMap.add (hml );
				
				if(HanldlerSSDModuleSecurity.moduleHashMap.get(y).get("module").equalsIgnoreCase("Incident"))
				{ 
					itsm2=new ITSMProductSideMenu("Incident");
					itsm2.product_list.add("Create Incident");
					itsm2.product_list.add("Incident List");
					
					sendData.add(itsm2);
				}
				else if(HanldlerSSDModuleSecurity.moduleHashMap.get(y).get("module").equalsIgnoreCase("Request Fulfillment"))
				{ 
					itsm3=new ITSMProductSideMenu("Request Fulfillment");
					itsm3.product_list.add("Create Request Fulfillment");
					itsm3.product_list.add("Request Fulfillment List");
					
					sendData.add(itsm3);
				}

				else if(HanldlerSSDModuleSecurity.moduleHashMap.get(y).get("module").equalsIgnoreCase("Problem"))
				{ 
					itsm4=new ITSMProductSideMenu("Problem");
					itsm4.product_list.add("Create Problem");
					itsm4.product_list.add("Problem List");
					sendData.add(itsm4);
				}

				else if(HanldlerSSDModuleSecurity.moduleHashMap.get(y).get("module").equalsIgnoreCase("Change"))
				{ 
					itsm5=new ITSMProductSideMenu("Change");
					itsm5.product_list.add("Create Change");
					itsm5.product_list.add("Change List");
					
					
					sendData.add(itsm5);
				}

				else if(HanldlerSSDModuleSecurity.moduleHashMap.get(y).get("module").equalsIgnoreCase("Release"))
				{ 
					itsm6=new ITSMProductSideMenu("Release");
					itsm6.product_list.add("Create Release");
					itsm6.product_list.add("Release List");
					sendData.add(itsm6);
				}
				
				else if(HanldlerSSDModuleSecurity.moduleHashMap.get(y).get("module").equalsIgnoreCase("Knowledge"))
				{ 
					itsm7=new ITSMProductSideMenu("Common Modules");
					itsm7.product_list.add("Knowledge");
					sendData.add(itsm7);
				}
				
				else if(HanldlerSSDModuleSecurity.moduleHashMap.get(y).get("module").equalsIgnoreCase("Dashboard"))
				{ 
					
				}

			}
		}	
		
		// Needs sendData to be complete. It also creates the gesture detector that onTouchEvent
		// relies on.
		sideMenuClass();
		
		// All three branches start the same task and differ only in which field carries the
		// employee code. cmdbSoftwareDetails gets a new list, so rows held by an earlier instance
		// are not reused.
		if (TELLEVIA_User_Type.equalsIgnoreCase("Employee")) 
		{
			ManagedBy="0";
			PageNumber=""+Affected_Emp_Code;
			cmdbSoftwareDetails = new ArrayList<CMDBSoftwareList>();
			EmployeeHttpTask jsonTask = new EmployeeHttpTask();
			jsonTask.execute();	
		} 
		else if (TELLEVIA_User_Type.equalsIgnoreCase("SupportStaff")) 
		{
			ManagedBy=""+Affected_Emp_Code;
			PageNumber="0";
			cmdbSoftwareDetails = new ArrayList<CMDBSoftwareList>();
			EmployeeHttpTask jsonTask = new EmployeeHttpTask();
			jsonTask.execute();	
		} 
		else 
		{
			ManagedBy="0";
			PageNumber="0";
			cmdbSoftwareDetails = new ArrayList<CMDBSoftwareList>();
			EmployeeHttpTask jsonTask = new EmployeeHttpTask();
			jsonTask.execute();	
		}
	}
	
	@Override
	protected void onDestroy() {
		// Closes a loading dialog still on screen so its window is not leaked when the activity
		// goes away; a task that finishes later still calls cancel on it.
		if (dialog_loading != null && dialog_loading.isShowing()) {
			dialog_loading.dismiss();
		}
		super.onDestroy();
	}
	
	/**
	 * Sends the typed text as prefixText to the contact search and shows the returned contacts
	 * under the contact box. One task runs per edit of the box.
	 */
	public class AssignedToHttpTask extends AsyncTask<Void, Void, Void> 
	{
		/**
		 * Parsed result kept on the task, so a failed call leaves it null and the earlier matches
		 * stay in assigned_list.
		 */
		private List<CMDBListAssignedTo> fetched_list;

		@Override
		protected void onPreExecute() 
		{
		}

		@Override
		protected Void doInBackground(Void... params) 
		{
			try 
			{
				// The request holds a single string property: the trimmed, lowercased text.
				SoapObject request = new SoapObject(NAMESPACE,OPERATION_NAME_ASSIGNEDTO);

				// search prefix
				PropertyInfo info_wantid = new PropertyInfo();
				info_wantid.setName("prefixText");
				info_wantid.setValue(filterText.trim());
				info_wantid.setType(String.class);
				request.addProperty(info_wantid);

				Log.v("SOAP Requrst", "" + request);

				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

				// dotNet switches ksoap2 to the encoding a .NET web service expects; every task
				// here sets up its envelope the same way.
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);

				// A new transport for each call, pointed at the endpoint read in onCreate.
				HttpTransportSE androidHttpTransport = new HttpTransportSE(SOAP_ADDRESS);

				try
				{
					androidHttpTransport.call(SOAP_ACTION_ASSIGNEDTO, envelope);

					envelope.getResponse();
					Log.v("RESPONSE:", "" + envelope.getResponse().toString());
					// The result's string form is parsed as an XML document, and the handler
					// collects the contact rows from it.
					SAXParserFactory xmlFactoryObject = SAXParserFactory.newInstance();

					SAXParser myparser = xmlFactoryObject.newSAXParser();

					XMLReader parser = myparser.getXMLReader();
					HanldlerCMDBListAssignedTo myparserhandler = new HanldlerCMDBListAssignedTo();
					parser.setContentHandler(myparserhandler);
					ByteArrayInputStream tempInputStream = new ByteArrayInputStream(envelope.getResponse().toString().getBytes());
					InputSource source = new InputSource(tempInputStream);
					parser.parse(source);
					// Reached only when the call, the parse and the handler all succeed.
					fetched_list = myparserhandler.getCMDB_List();

					Log.w("RESPONSE SUCCESS:", "SUCCESS.............!");
				} 
				catch (Exception e) 
				{
					Log.v("Error:", "" + e.toString());
				}
			} catch (Exception e) 
			{
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) 
		{
			try 
			{
				// Only a non-null result replaces the list; the result box is then shown when
				// there is at least one match.
				if (fetched_list != null) assigned_list = fetched_list;
				if(assigned_list.size()>0)
				{
					listSearch.setAdapter(new ActivityGetAdapter());
					linearlayoutlist.setVisibility(View.VISIBLE);
				}
				else
				{
				linearlayoutlist.setVisibility(View.GONE);
				}

			}
			catch (Exception e) 
			{
				// Any error while binding hides the result box and shows the exception text in a
				// toast.
				Toast.makeText(getApplicationContext(), "No data found."+e.toString()	, Toast.LENGTH_SHORT).show();
				linearlayoutlist.setVisibility(View.GONE);
			}
			Log.v("on post execute", "post execute+++");
		}
	}
	
	//// ***********************Activty Adapter
	public class ActivityGetAdapter extends BaseAdapter 
	{
		/**
		 * Draws assigned_list as one text row per contact. It reads the field at call time, so it
		 * follows whichever list AssignedToHttpTask last stored. getItem returns the position
		 * rather than the contact, and getView inflates a fresh row on every call.
		 */
		@Override
		public int getCount() 
		{
			return assigned_list.size();
		}

		@Override
		public Object getItem(int position) 
		{
			return position;
		}

		@Override
		public long getItemId(int position) 
		{
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) 
		{
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.listview_search_filter, null);
			TextView name = (TextView) convertView.findViewById(R.id.txtBusiness);
			name.setText(assigned_list.get(position).getCMDB_Assigned_Name());
			
			return convertView;
		}
	}
	
	
	/**
	 * Builds a drawer from SideMenuDetails' employee groups instead of sendData, with the same
	 * drawer layout and swipe detector as sideMenuClass. Its "Incident List" entry opens this
	 * activity again.
	 */
	private void sideMenuClass_Emp()
	{
	final ArrayList<ITSMProductSideMenu>	data	= SideMenuDetails.getDataEmployee();
		
		slide_me = new SimpleSideDrawer(this);
		slide_me.setLeftBehindContentView(R.layout.left_menu_expand);
		
		
		// Looked up after the drawer content is set, since the list lives in left_menu_expand.
		expListView = (ExpandableListView) findViewById(R.id.LvExp);
		
		CustomExpandableAdapter custExpListViewAdapter = new CustomExpandableAdapter(MyCMDBSoftwareList.this, data);
		expListView.setAdapter(custExpListViewAdapter);
		// Opens the first group when the drawer is built.
		expListView.expandGroup(firstPosition);
		

		expListView.setOnChildClickListener(new OnChildClickListener() 
		{
			@Override
			public boolean onChildClick(ExpandableListView parent, View clickedView,int groupPosition, int childPosition, long id) 
			{
				String selected_child = data.get(groupPosition).product_list.get(	childPosition).toString();
				
				// The child's label picks the screen to open. Each navigation entry closes the
				// drawer after starting its activity, while Logout only shows the confirmation
				// dialog.
				if (selected_child == "Home") 
				{
					Intent intent1 = new Intent(MyCMDBSoftwareList.this,SSDProducts.class);
					startActivity(intent1);
					slide_me.close();
				} 
				else if (selected_child == "Logout") 
				{
					AlertDialogForLogOut();
				}
				/*Empoy*/
				else if (selected_child == "Create Incident") 
				{
					Intent intent1 = new Intent(MyCMDBSoftwareList.this,IncidentCreate.class);
					startActivity(intent1);
					slide_me.close();
				} 
				else if (selected_child == "Incident List") 
				{
					Intent intent1 = new Intent(MyCMDBSoftwareList.this,MyCMDBSoftwareList.class);
					startActivity(intent1);
					slide_me.close();
				}
				else if (selected_child == "Create Request Fulfillment") 
				{
					Intent intent1 = new Intent(MyCMDBSoftwareList.this,ServiceRequestCreate.class);
					intent1.putExtra("ServiceCatalog", "SERVICE_REQUEST");
					startActivity(intent1);
					slide_me.close();
				} 
				else if (selected_child == "Request Fulfillment List") 
				{
					Intent intent1 = new Intent(MyCMDBSoftwareList.this,MyServiceRequests.class);
					startActivity(intent1);
					slide_me.close();
				}
				else if (selected_child == "Knowledge") 
				{
					Intent intent1 = new Intent(MyCMDBSoftwareList.this,Knowledge.class);
					startActivity(intent1);
					slide_me.close();
				}
				// Returning false leaves the click unhandled, so the list still applies its
				// default child-click behaviour.
				return false;
				
			}
		});


		// Start Gesture implementation
		gestureDetector = new GestureDetector(new SwipeGestureDetector());
	
	}

	/**
	 * Same as sideMenuClass_Emp but with SideMenuDetails' support groups, adding Dashboard,
	 * Problem, Change and Release entries.
	 */
	private void sideMenuClass_Support() 
	{
		final	ArrayList<ITSMProductSideMenu>	data = SideMenuDetails.getDataSupport();
		
		slide_me = new SimpleSideDrawer(this);
		slide_me.setLeftBehindContentView(R.layout.left_menu_expand);
		expListView = (ExpandableListView) findViewById(R.id.LvExp);
		CustomExpandableAdapter custExpListViewAdapter = new CustomExpandableAdapter( MyCMDBSoftwareList.this, data);
		expListView.setAdapter(custExpListViewAdapter);
		expListView.expandGroup(firstPosition);
		
		expListView.setOnChildClickListener(new OnChildClickListener() 
		{
			@Override
			public boolean onChildClick(ExpandableListView parent, View clickedView,int groupPosition, int childPosition, long id) 
			{
				String selected_child = data.get(groupPosition).product_list.get(	childPosition).toString();
				
				if (selected_child == "Home") 
				{
					Intent intent1 = new Intent(MyCMDBSoftwareList.this,SSDProducts.class);
					startActivity(intent1);
					slide_me.close();
				} 
				else if (selected_child == "Dashboard") 
				{
					Intent intent1 = new Intent(MyCMDBSoftwareList.this,ITSM_Dashboards.class);
					startActivity(intent1);
					slide_me.close();
				} 
				else if (selected_child == "Logout") 
				{
					AlertDialogForLogOut();
				}
				/*Empoy*/
				else if (selected_child == "Create Incident") 
				{
					Intent intent1 = new Intent(MyCMDBSoftwareList.this,IncidentCreate.class);
					startActivity(intent1);
					slide_me.close();
				} 
				else if (selected_child == "Incident List") 
				{
					Intent intent1 = new Intent(MyCMDBSoftwareList.this,MyCMDBSoftwareList.class);
					startActivity(intent1);
					slide_me.close();
				}
				else if (selected_child == "Create Request Fulfillment") 
				{
					Intent intent1 = new Intent(MyCMDBSoftwareList.this,ServiceRequestCreate.class);
					intent1.putExtra("ServiceCatalog", "SERVICE_REQUEST");
					startActivity(intent1);
					slide_me.close();
				} 
				else if (selected_child == "Request Fulfillment List") 
				{
					Intent intent1 = new Intent(MyCMDBSoftwareList.this,MyServiceRequests.class);
					startActivity(intent1);
					slide_me.close();
				}
				
				/*Suppoty*/
				else if (selected_child == "Create Problem") 
				{
					Intent intent1 = new Intent(MyCMDBSoftwareList.this,ProblemCreate.class);
					startActivity(intent1);
					slide_me.close();
				} 
				else if (selected_child == "Problem List") 
				{
					Intent intent1 = new Intent(MyCMDBSoftwareList.this,MyProblemList.class);
					startActivity(intent1);
					slide_me.close();
				}
				else if (selected_child == "Create Change") 
				{
					Intent intent1 = new Intent(MyCMDBSoftwareList.this,ChangeManagementCreate.class);
					startActivity(intent1);
					slide_me.close();
				} 
				else if (selected_child == "Change List") 
				{
					Intent intent1 = new Intent(MyCMDBSoftwareList.this,MyChangeList.class);
					startActivity(intent1);
					slide_me.close();
				}
				else if (selected_child == "Create Release") 
				{
					Intent intent1 = new Intent(MyCMDBSoftwareList.this,ReleaseCreate.class);
					startActivity(intent1);
					slide_me.close();
				} 
				else if (selected_child == "Release List") 
				{
					Intent intent1 = new Intent(MyCMDBSoftwareList.this,MyReleaseList.class);
					startActivity(intent1);
					slide_me.close();
				}

				else if (selected_child == "Knowledge") 
				{
					Intent intent1 = new Intent(MyCMDBSoftwareList.this,Knowledge.class);
					startActivity(intent1);
					slide_me.close();
				}

				return false;
			}
		});

		// Start Gesture implementation
		gestureDetector = new GestureDetector(new SwipeGestureDetector());
	
	}
	
	/**
	 * Drawer used by this screen, built from sendData so it shows only the modules the security
	 * list allows. It must run after sendData is filled, and it replaces any drawer and gesture
	 * detector built before.
	 */
	private void sideMenuClass() 
	{
	
		slide_me = new SimpleSideDrawer(this);
		slide_me.setLeftBehindContentView(R.layout.left_menu_expand);
	
		expListView = (ExpandableListView) findViewById(R.id.LvExp);
		// Adapter and click handler share sendData, so a child's group and child positions map
		// back to the label shown.
		CustomExpandableAdapter custExpListViewAdapter = new CustomExpandableAdapter( MyCMDBSoftwareList.this, sendData);
		expListView.setAdapter(custExpListViewAdapter);
		expListView.expandGroup(firstPosition);
		
		expListView.setOnChildClickListener(new OnChildClickListener() 
		{
			@Override
			public boolean onChildClick(ExpandableListView parent, View clickedView,int groupPosition, int childPosition, long id) 
			{
				// Example: with Home first and Incident second in sendData, groupPosition 1 and
				// childPosition 0 give "Create Incident", which opens IncidentCreate.
				String selected_child = sendData.get(groupPosition).product_list.get(childPosition).toString();
				
				if (selected_child == "Home") 
				{
					Intent intent1 = new Intent(MyCMDBSoftwareList.this, SSDProducts.class);
					startActivity(intent1);
					slide_me.close();
				} 
				else if (selected_child == "Dashboard") 
				{
					Intent intent1 = new Intent(MyCMDBSoftwareList.this,ITSM_Dashboards.class);
					startActivity(intent1);
					slide_me.close();
				} 
				else if (selected_child == "Logout") 
				{
					AlertDialogForLogOut();
				}
				/*Employee*/
				else if (selected_child == "Create Incident") 
				{
					Intent intent1 = new Intent(MyCMDBSoftwareList.this,IncidentCreate.class);
					startActivity(intent1);
					slide_me.close();
				} 
				else if (selected_child == "Incident List") 
				{
					// Unlike the employee and support menus, "Incident List" here opens
					// NewMyIncident.
					Intent intent1 = new Intent(MyCMDBSoftwareList.this,NewMyIncident.class);
					startActivity(intent1);
					slide_me.close();
				}
				else if (selected_child == "Create Request Fulfillment") 
				{
					Intent intent1 = new Intent(MyCMDBSoftwareList.this,ServiceRequestCreate.class);
					intent1.putExtra("ServiceCatalog", "SERVICE_REQUEST");
					startActivity(intent1);
					slide_me.close();
				} 
				else if (selected_child == "Request Fulfillment List") 
				{
					Intent intent1 = new Intent(MyCMDBSoftwareList.this,MyServiceRequests.class);
					startActivity(intent1);
					slide_me.close();
				}
				
				/*Suppoty*/
				else if (selected_child == "Create Problem") 
				{
					Intent intent1 = new Intent(MyCMDBSoftwareList.this,ProblemCreate.class);
					startActivity(intent1);
					slide_me.close();
				} 
				else if (selected_child == "Problem List") 
				{
					Intent intent1 = new Intent(MyCMDBSoftwareList.this,MyProblemList.class);
					startActivity(intent1);
					slide_me.close();
				}
				else if (selected_child == "Create Change") 
				{
					Intent intent1 = new Intent(MyCMDBSoftwareList.this,ChangeManagementCreate.class);
					startActivity(intent1);
					slide_me.close();
				} 
				else if (selected_child == "Change List") 
				{
					Intent intent1 = new Intent(MyCMDBSoftwareList.this,MyChangeList.class);
					startActivity(intent1);
					slide_me.close();
				}
				else if (selected_child == "Create Release") 
				{
					Intent intent1 = new Intent(MyCMDBSoftwareList.this,ReleaseCreate.class);
					startActivity(intent1);
					slide_me.close();
				} 
				else if (selected_child == "Release List") 
				{
					Intent intent1 = new Intent(MyCMDBSoftwareList.this,MyReleaseList.class);
					startActivity(intent1);
					slide_me.close();
				}

				else if (selected_child == "Knowledge") 
				{
					Intent intent1 = new Intent(MyCMDBSoftwareList.this,Knowledge.class);
					startActivity(intent1);
					slide_me.close();
				}

				return false;
		}
		});
	// Start Gesture implementation
		gestureDetector = new GestureDetector(new SwipeGestureDetector());
	}
	
	/**
	 * Replaces the default action bar content with a custom view that holds the title and a drawer
	 * button. Its views are found through the activity, so setCustomView must come before the
	 * findViewById calls.
	 */
	private void customActionBar()
	{
		final ActionBar actionBar = getActionBar();
		// Opaque white background: alpha, red, green and blue are all 255.
		actionBar.setCustomView(R.layout.custom_toi);
		actionBar.setBackgroundDrawable(new ColorDrawable(Color.argb(255, 255,255, 255)));
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayShowCustomEnabled(true);
		title = (TextView) findViewById(R.id.textViewTitle);
		title.setText("Software List");

		btn_drawer = (Button) findViewById(R.id.btn_drawer);

		btn_drawer.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				// slide_me is read at click time, so the button works once onCreate has built the
				// drawer.
				slide_me.toggleLeftDrawer();
			}
		});
	}
	
	/**
	 * Confirmation dialog for logging out. It cannot be dismissed with back or by touching
	 * outside, and Cancel just closes it.
	 */
	private void AlertDialogForLogOut() 
	{
		dialog_att = new Dialog(MyCMDBSoftwareList.this);
		dialog_att.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog_att.setContentView(R.layout.custom_dialog_for_logout);
		dialog_att.setCancelable(false);

		TextView text = (TextView) dialog_att.findViewById(R.id.txtDialogIncidentId);
		text.setText("Do you want to Logout ?");

		Button dialogButton = (Button) dialog_att.findViewById(R.id.btnDialogOk);
		Button btnCancel = (Button) dialog_att.findViewById(R.id.btnDialogCancel);

		dialogButton.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				dialog_att.cancel();
				Intent intent = new Intent(MyCMDBSoftwareList.this, Login.class);
				// CLEAR_TOP clears activities above an existing Login in the task, and NEW_TASK is
				// added alongside it.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				}
			});

			btnCancel.setOnClickListener(new OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{
					dialog_att.cancel();
					}
			});
			// now that the dialog is set up, it's time to show it
			dialog_att.show();
		}
		
	/**
	 * Gives the detector every touch that reaches the activity; if the detector reports the event
	 * handled, default handling is skipped.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent touchevent) 
	{
		if (gestureDetector.onTouchEvent(touchevent)) 
		{
			return true;
		}
		return super.onTouchEvent(touchevent);
	}

	/**
	 * Implement Touch Gestures clases
	 */
	private class SwipeGestureDetector extends SimpleOnGestureListener 
	{
		/**
		 * A minimum distance of 0 means any horizontal movement counts, so only the speed and the
		 * vertical drift decide.
		 */
		private static final int SWIPE_MIN_DISTANCE = 0;
		/**
		 * Flings drifting more than 100 pixels vertically are ignored, and the horizontal speed
		 * must exceed 300 pixels per second.
		 */
		private static final int SWIPE_MAX_OFF_PATH = 100;
		private static final int SWIPE_THRESHOLD_VELOCITY = 300;
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,float velocityY) 
		{
			try {
				// Worked example: a fling from (300, 500) to (100, 540) at velocityX -800 has
				// vertical drift 40, within 100, and diff 200, so the second branch calls
				// onRightSwipe. Both branches toggle the same drawer.
				float diffAbs = Math.abs(e1.getY() - e2.getY());
				float diff = e1.getX() - e2.getX();

				if (diffAbs > SWIPE_MAX_OFF_PATH)
					return false;

				// Left swipe
				if (-diff > SWIPE_MIN_DISTANCE&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) 
				{
					onLeftSwipe();
				}
				// Right swipe
				else if (diff > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) 
				{
					onRightSwipe();
				}
			} catch (Exception e) 
			{
				Log.i("YourActivity", "Error on gestures");
			}
			// Reports the fling as not consumed in every case; any exception while reading the
			// events is logged and ignored.
			return false;
		}
	}	
	
	/**
	 * Both swipe handlers toggle the drawer, so a swipe in either direction opens a closed drawer
	 * or closes an open one.
	 */
	private void onLeftSwipe()
	{
		slide_me.toggleLeftDrawer();
	}

	private void onRightSwipe()
	{
		slide_me.toggleLeftDrawer();
	}
	
	/**
	 * Handles the two calendar icons by view id. Each opens a date picker that starts on today and
	 * writes the chosen date into its own text box.
	 */
	@Override
	public void onClick(View v) 
	{
		if(v.getId() == R.id.imgToDate)
		{
			// Process to get Current Date
			final Calendar c = Calendar.getInstance();
			mYear = c.get(Calendar.YEAR);
			mMonth = c.get(Calendar.MONTH);
			mDay = c.get(Calendar.DAY_OF_MONTH);

			// Launch Date Picker Dialog
			DatePickerDialog dpd = new DatePickerDialog(this,
					new DatePickerDialog.OnDateSetListener() 
			{
				// Months from the picker are 0-based, hence the +1. No zero padding is added, so
				// monthOfYear 2 and dayOfMonth 5 give a text ending in "-3-5".
				@Override
				public void onDateSet(DatePicker view, int year,int monthOfYear, int dayOfMonth)
				{
					// Display Selected date in textbox
					date =  year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
					
					Log.i("Date", ""+date);
					edtTodate.setText(date.toString());
					
				}
			}, mYear, mMonth, mDay);
			dpd.show();

		}
		else if(v.getId() == R.id.imgFromDate)
		{
			// Process to get Current Date
			final Calendar c = Calendar.getInstance();
			mYear = c.get(Calendar.YEAR);
			mMonth = c.get(Calendar.MONTH);
			mDay = c.get(Calendar.DAY_OF_MONTH);

			// Launch Date Picker Dialog
			DatePickerDialog dpd = new DatePickerDialog(this,
					new DatePickerDialog.OnDateSetListener() 
			{
				@Override
				public void onDateSet(DatePicker view, int year,int monthOfYear, int dayOfMonth)
				{
					// Display Selected date in textbox
					date =  year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
		
					Log.i("Date", ""+date);
					edtFromdate.setText(date.toString());
					
				}
			}, mYear, mMonth, mDay);
			dpd.show();

		}
	
	}
	
	/**
	 * Loads the unfiltered list for the user's scope. It runs in three steps: clear the rows and
	 * show a blocking dialog, call the search operation and parse on a background thread, then
	 * rebuild the list on the UI thread.
	 */
	public class EmployeeHttpTask extends AsyncTask<Void, Void, Void> 
	{
		/**
		 * Starts as failed and is cleared only after the call and the parse succeed, so
		 * onPostExecute can tell a failed request from an empty result.
		 */
		private boolean loadFailed = true;

		@Override
		protected void onPreExecute()
		{
			// Emptied on the UI thread before the dialog appears, so a failed call ends in the
			// load failure state rather than showing old rows.
			cmdbSoftwareDetails.clear();
			dialog_loading = new Dialog(MyCMDBSoftwareList.this);
			dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog_loading.setContentView(R.layout.processing_alert_box);
			dialog_loading.show();
			// Set not cancelable because the dialog must stay up until onPostExecute or onDestroy closes it.
			dialog_loading.setCancelable(false);
		}

		@Override
		protected Void doInBackground(Void... params) 
		{
			try 
			{
				// Same operation and parameter names as SearchHttpTask, but with empty
				// FILTEROPTION and OPTIONVALUE instead of the current filter.
				SoapObject request = new SoapObject(NAMESPACE, OPERATION_NAME);

				PropertyInfo info_wantid = new PropertyInfo();
				info_wantid.setName("FILTEROPTION");
				info_wantid.setValue("");
				info_wantid.setType(Integer.class);
				request.addProperty(info_wantid);

				PropertyInfo info_pw = new PropertyInfo();
				info_pw.setName("OPTIONVALUE");
				info_pw.setValue("");
				info_pw.setType(String.class);
				request.addProperty(info_pw);

				// PAGE carries PageNumber, which is the employee code for Employee users, and
				// MANAGEDBY carries the code for SupportStaff users; 100 is sent as RECSPERPAGE.
				PropertyInfo info_page= new PropertyInfo();
				info_page.setName("PAGE");
				info_page.setValue(PageNumber);
				info_page.setType(Integer.class);
				request.addProperty(info_page);

				PropertyInfo info_request = new PropertyInfo();
				info_request.setName("RECSPERPAGE");
				info_request.setValue(100);
				info_request.setType(Integer.class);
				request.addProperty(info_request);
				
				PropertyInfo info = new PropertyInfo();
				info.setName("MANAGEDBY");
				info.setValue(ManagedBy);
				info.setType(Integer.class);
				request.addProperty(info);

				Log.i("Saop Request ", "" + request);

				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);

				HttpTransportSE androidHttpTransport = new HttpTransportSE(SOAP_ADDRESS);

				try 
				{
					// Any failure in the call or the parse is logged. It leaves
					// cmdbSoftwareDetails as the list cleared in onPreExecute, with loadFailed
					// still true.
					androidHttpTransport.call(SOAP_ACTION, envelope);

					envelope.getResponse();
					Log.v("RESPONSE:", "" + envelope.getResponse().toString());
					SAXParserFactory xmlFactoryObject = SAXParserFactory.newInstance();

					SAXParser myparser = xmlFactoryObject.newSAXParser();

					XMLReader parser = myparser.getXMLReader();
					HanldlerCMDBSoftwareList myparserhandler = new HanldlerCMDBSoftwareList();
					parser.setContentHandler(myparserhandler);
					// The result's string form is turned into bytes and parsed as an XML document
					// by the handler.
					ByteArrayInputStream tempInputStream = new ByteArrayInputStream(	envelope.getResponse().toString().getBytes());
					InputSource source = new InputSource(tempInputStream);
					parser.parse(source);
					// Replaces the reference; the adapter built in onPostExecute wraps this new
					// list.
					cmdbSoftwareDetails = myparserhandler.getsDetails();
					loadFailed = false;

					Log.w("RESPONSE SUCCESS:", "SUCCESS.............!");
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
		protected void onPostExecute(Void result)
		{
			// Closed before the update, so the dialog goes away even if building the list throws.
			dialog_loading.cancel();
			try
			{
				// filter data
				editsearch = (EditText) findViewById(R.id.search);
				
				// With rows, the count text is set but hidden, and a new adapter wraps the rows.
				// With none, an empty adapter still replaces the old one so stale rows vanish, and
				// the message says whether loading failed.
				if(cmdbSoftwareDetails.size()>0)
				{
					count = cmdbSoftwareDetails.size();
					txtCount.setText("Incident = " + count);
					txtCount.setVisibility(View.GONE);
					
					adapter = new ListViewAdapter(MyCMDBSoftwareList.this,cmdbSoftwareDetails);
					listView_IncidentsOpen.setAdapter(adapter);
					
					// filter data
					editsearch.removeTextChangedListener(searchWatcher);
					// The previous watcher is removed first so that repeated loads do not stack
					// watchers. The new watcher reads the adapter field, so it filters whichever
					// adapter was set last.
					editsearch.addTextChangedListener(searchWatcher = new TextWatcher() 
					{
						@Override
						public void onTextChanged(CharSequence s, int start, int before, int count) 
						{
						}
						
						@Override
						public void beforeTextChanged(CharSequence s, int start, int count,int after) 
						{
						}
						
						@Override
						public void afterTextChanged(Editable s) {
							// Example: typing "OFF" filters with "off", keeping rows whose name,
							// version, manufacturer or install text contains it.
							String text = editsearch.getText().toString().toLowerCase(Locale.getDefault());
							adapter.filter(text);
						}
					});
					
				}
				else
				{
					adapter = new ListViewAdapter(MyCMDBSoftwareList.this,cmdbSoftwareDetails);
					listView_IncidentsOpen.setAdapter(adapter);
					txtCount.setText(loadFailed ? "Unable to load records. Please try again." : "No Records Found");
					txtCount.setVisibility(View.VISIBLE);
				}

			}
			catch (Exception e)
			{
				Toast.makeText(getApplicationContext(), "" + e.toString(),Toast.LENGTH_SHORT).show();
			}
			Log.v("on post execute", "post execute+++");
		}
	}
	
	/**
	 * Same flow as EmployeeHttpTask, but it sends the current Filteration and FilterCode, as set
	 * by the Select By choice, the contact list or the second spinner.
	 */
	public class SearchHttpTask extends AsyncTask<Void, Void, Void> 
	{
		private boolean loadFailed = true;

		@Override
		protected void onPreExecute()
		{
			cmdbSoftwareDetails.clear();
			dialog_loading = new Dialog(MyCMDBSoftwareList.this);
			dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog_loading.setContentView(R.layout.processing_alert_box);
			dialog_loading.show();
			dialog_loading.setCancelable(false);
		}

		@Override
		protected Void doInBackground(Void... params) 
		{
			try 
			{
				SoapObject request = new SoapObject(NAMESPACE, OPERATION_NAME);

				PropertyInfo info_wantid = new PropertyInfo();
				info_wantid.setName("FILTEROPTION");
				// Both filter fields are typed as strings here, while EmployeeHttpTask types its
				// empty FILTEROPTION as an integer.
				info_wantid.setValue(Filteration);
				info_wantid.setType(String.class);
				request.addProperty(info_wantid);

				PropertyInfo info_pw = new PropertyInfo();
				info_pw.setName("OPTIONVALUE");
				info_pw.setValue(FilterCode);
				info_pw.setType(String.class);
				request.addProperty(info_pw);

				PropertyInfo info_page= new PropertyInfo();
				info_page.setName("PAGE");
				info_page.setValue(PageNumber);
				info_page.setType(Integer.class);
				request.addProperty(info_page);

				PropertyInfo info_request = new PropertyInfo();
				info_request.setName("RECSPERPAGE");
				info_request.setValue(100);
				info_request.setType(Integer.class);
				request.addProperty(info_request);
				
				PropertyInfo info = new PropertyInfo();
				info.setName("MANAGEDBY");
				info.setValue(ManagedBy);
				info.setType(Integer.class);
				request.addProperty(info);

				Log.i("Saop Request ", "" + request);

				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);

				HttpTransportSE androidHttpTransport = new HttpTransportSE(SOAP_ADDRESS);

				try 
				{
					androidHttpTransport.call(SOAP_ACTION, envelope);

					envelope.getResponse();
					Log.v("RESPONSE:", "" + envelope.getResponse().toString());
					SAXParserFactory xmlFactoryObject = SAXParserFactory.newInstance();

					SAXParser myparser = xmlFactoryObject.newSAXParser();

					XMLReader parser = myparser.getXMLReader();
					HanldlerCMDBSoftwareList myparserhandler = new HanldlerCMDBSoftwareList();
					parser.setContentHandler(myparserhandler);
					ByteArrayInputStream tempInputStream = new ByteArrayInputStream(	envelope.getResponse().toString().getBytes());
					InputSource source = new InputSource(tempInputStream);
					parser.parse(source);
					// onPostExecute then handles rows, empty results and failures as
					// EmployeeHttpTask does.
					cmdbSoftwareDetails = myparserhandler.getsDetails();
					loadFailed = false;

					Log.w("RESPONSE SUCCESS:", "SUCCESS.............!");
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
		protected void onPostExecute(Void result)
		{
			dialog_loading.cancel();
			try
			{
				// filter data
				editsearch = (EditText) findViewById(R.id.search);
				
				if(cmdbSoftwareDetails.size()>0)
				{
					count = cmdbSoftwareDetails.size();
					txtCount.setText("Incident = " + count);
					txtCount.setVisibility(View.GONE);
					
					adapter = new ListViewAdapter(MyCMDBSoftwareList.this,cmdbSoftwareDetails);
					listView_IncidentsOpen.setAdapter(adapter);
					
					// filter data
					editsearch.removeTextChangedListener(searchWatcher);
					editsearch.addTextChangedListener(searchWatcher = new TextWatcher() 
					{
						@Override
						public void onTextChanged(CharSequence s, int start, int before, int count) 
						{
						}
						
						@Override
						public void beforeTextChanged(CharSequence s, int start, int count,int after) 
						{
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
					// An empty or failed search still swaps in an empty adapter, so the previous
					// rows do not linger on screen.
					adapter = new ListViewAdapter(MyCMDBSoftwareList.this,cmdbSoftwareDetails);
					listView_IncidentsOpen.setAdapter(adapter);
					txtCount.setText(loadFailed ? "Unable to load records. Please try again." : "No Records Found");
					txtCount.setVisibility(View.VISIBLE);
				}

			}
			catch (Exception e)
			{
				Toast.makeText(getApplicationContext(), "" + e.toString(),Toast.LENGTH_SHORT).show();
			}
			Log.v("on post execute", "post execute+++");
		}
	}
	
	/**
	 * Requests the list with a different parameter set: employee code, create-user search value, a
	 * fixed "english" action, status and a date range. Unlike the two tasks above, it keeps no
	 * failure flag, adds its watcher without removing searchWatcher, and leaves the current
	 * adapter in place when no rows come back.
	 */
	public class SearchStatusHttpTask extends AsyncTask<Void, Void, Void> 
	{

		@Override
		protected void onPreExecute()
		{
			cmdbSoftwareDetails.clear();
			dialog_loading = new Dialog(MyCMDBSoftwareList.this);
			dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog_loading.setContentView(R.layout.processing_alert_box);
			dialog_loading.show();
			dialog_loading.setCancelable(false);
		}
		
		@Override
		protected Void doInBackground(Void... params) 
		{
			try 
			{
				SoapObject request = new SoapObject(NAMESPACE, OPERATION_NAME);

				PropertyInfo info = new PropertyInfo();
				info.setName("affected_emp_code");
				info.setValue(Affected_Emp_Code);
				info.setType(Integer.class);
				request.addProperty(info);
				
				PropertyInfo info_creat = new PropertyInfo();
				info_creat.setName("CreateUser");
				info_creat.setValue(Affected_Emp_Code_Search);
				info_creat.setType(String.class);
				request.addProperty(info_creat);
				
				PropertyInfo info_uname = new PropertyInfo();
				info_uname.setName("Action");
				info_uname.setValue("english");
				info_uname.setType(String.class);
				request.addProperty(info_uname);

				PropertyInfo info_stat= new PropertyInfo();
				info_stat.setName("status");
				info_stat.setValue(strStatus);
				info_stat.setType(String.class);
				request.addProperty(info_stat);
				
				PropertyInfo info_fdate = new PropertyInfo();
				info_fdate.setName("fromdate");
				// strFromDate and strToDate start as null and are sent as they are.
				info_fdate.setValue(strFromDate);
				info_fdate.setType(String.class);
				request.addProperty(info_fdate);
				
				PropertyInfo info_tdate = new PropertyInfo();
				info_tdate.setName("todate");
				info_tdate.setValue(strToDate);
				info_tdate.setType(String.class);
				request.addProperty(info_tdate);

				Log.i("Saop Request ", "" + request);

				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);

				HttpTransportSE androidHttpTransport = new HttpTransportSE(SOAP_ADDRESS);

				try 
				{
					androidHttpTransport.call(SOAP_ACTION, envelope);

					envelope.getResponse();
					Log.v("RESPONSE:", "" + envelope.getResponse().toString());
					SAXParserFactory xmlFactoryObject = SAXParserFactory.newInstance();

					SAXParser myparser = xmlFactoryObject.newSAXParser();

					XMLReader parser = myparser.getXMLReader();
					HanldlerCMDBSoftwareList myparserhandler = new HanldlerCMDBSoftwareList();
					parser.setContentHandler(myparserhandler);
					ByteArrayInputStream tempInputStream = new ByteArrayInputStream(	envelope.getResponse().toString().getBytes());
					InputSource source = new InputSource(tempInputStream);
					parser.parse(source);
					// Parsed with the same handler as the other list tasks, so the rows render the
					// same way.
					cmdbSoftwareDetails = myparserhandler.getsDetails();

					Log.w("RESPONSE SUCCESS:", "SUCCESS.............!");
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
		protected void onPostExecute(Void result)
		{
			dialog_loading.cancel();
			try
			{
				// filter data
				editsearch = (EditText) findViewById(R.id.search);
				
				if(cmdbSoftwareDetails.size()>0)
				{
					count = cmdbSoftwareDetails.size();
					txtCount.setText("Incident = " + count);
					txtCount.setVisibility(View.GONE);
					
					adapter = new ListViewAdapter(MyCMDBSoftwareList.this,cmdbSoftwareDetails);
					listView_IncidentsOpen.setAdapter(adapter);
					
					// filter data
					editsearch.addTextChangedListener(new TextWatcher() 
					{
						@Override
						public void onTextChanged(CharSequence s, int start, int before, int count) 
						{
						}
						
						@Override
						public void beforeTextChanged(CharSequence s, int start, int count,int after) 
						{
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
					txtCount.setText("No Records Found");
					txtCount.setVisibility(View.VISIBLE);
				}

			}
			catch (Exception e)
			{
				Toast.makeText(getApplicationContext(), "" + e.toString(),Toast.LENGTH_SHORT).show();
			}
			Log.v("on post execute", "post execute+++");
		}
	}
	
	/**
	 * Adapter for the loaded rows with an in-place text filter. It shows the list passed in and
	 * keeps a private copy of the starting rows, so the filter can rebuild from the full set.
	 */
	public class ListViewAdapter extends BaseAdapter 
	{
		LayoutInflater inflater;
		public ListViewAdapter(Context context,	List<CMDBSoftwareList> arraylist) 
		{
			mContext = context;
			// Kept by reference: this is the caller's list, usually cmdbSoftwareDetails, and
			// filter rewrites it directly.
			incidentdetailsfilterlist = arraylist;
			inflater = LayoutInflater.from(mContext);
			// Copy made once at construction; later changes to the caller's list do not reach it.
			get_incident_details = new ArrayList<CMDBSoftwareList>();
			get_incident_details.addAll(incidentdetailsfilterlist);
		}

		@Override
		public int getCount() 
		{
			// Counts the shown list, which filter rewrites, not the copy.
			return incidentdetailsfilterlist.size();
		}

		@Override
		public CMDBSoftwareList getItem(int position) 
		{
			return incidentdetailsfilterlist.get(position);
		}

		@Override
		public long getItemId(int position) 
		{
			return position;
		}

		@Override
		public int getItemViewType(int position) 
		{
			// Every row uses the same layout, so one view type.
			return 0;
		}

		@Override
		public View getView(final int position, View convertView,	ViewGroup parent)
		{
			final ViewHolder holder;
			// Rows are recycled through a ViewHolder stored as the view's tag, so findViewById
			// runs once per inflated row.
			if (convertView == null) 
			{
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.cmdb_software_display, null);

				holder.inc_id = (TextView) convertView.findViewById(R.id.txtIncidentID);
				holder.inc_issue = (TextView) convertView.findViewById(R.id.txtIssueType);
				holder.inc_serial_no = (TextView) convertView.findViewById(R.id.txtSerialNumber);
				holder.inc_summary = (TextView) convertView.findViewById(R.id.txtSummary);
				holder.inc_status= (TextView) convertView.findViewById(R.id.txtStatus);
				holder.inc_assigned = (TextView) convertView.findViewById(R.id.txtAssignedTo);
				holder.inc_device = (TextView) convertView.findViewById(R.id.txtDeviceType);
				holder.new_task = (ImageView) convertView.findViewById(R.id.new_task);
				holder.new_activity = (ImageView) convertView.findViewById(R.id.new_activity);
			
				holder.img_sla = (ImageView) convertView.findViewById(R.id.iv_sla_flag);
				holder.view_sla = convertView.findViewById(R.id.viewSLA);

				convertView.setTag(holder);
			} else 
			{
				holder = (ViewHolder) convertView.getTag();
			}
			
			// Name, manufacturer, soft name, installed and version go into views whose ids read as
			// incident fields.
			holder.inc_id.setText(incidentdetailsfilterlist.get(position).getCMDBSoftware_Name());
			holder.inc_issue.setText(incidentdetailsfilterlist.get(position).getCMDB_Software_Manufacturer());
			holder.inc_summary.setText(incidentdetailsfilterlist.get(position).getCMDB_Software_SoftName());
			holder.inc_assigned.setText(incidentdetailsfilterlist.get(position).getCMDB_Software_Installed());
			holder.inc_status.setText(incidentdetailsfilterlist.get(position).getCMDB_Software_Version());
			
			// Rows accept clicks, but the handler does nothing.
			convertView.setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{
				}
			});

			return convertView;
		}

		/**
		 * Holds a row's views. The serial, device, image and SLA views are found and kept but not
		 * filled by getView.
		 */
		public class ViewHolder 
		{
			TextView inc_id, inc_issue, inc_serial_no, inc_summary,inc_status,inc_assigned,inc_device;
			ImageView 		new_activity,new_task,img_sla;
			View view_sla;
		}

		// Filter Class
		public void filter(String charText) 
		{
			// Rebuilds the shown rows from the copy made at construction. Empty text restores
			// every row; other text keeps rows whose name, version, manufacturer or install text
			// contains it, ignoring case. Example: if the copy holds "Office" and "Chrome", "chr"
			// keeps only Chrome, and "" brings both back.
			String	charText_lower	= charText.toLowerCase(Locale.getDefault());
			// Because the list is cleared first, each call starts from the full copy rather than
			// from the previous result.
			incidentdetailsfilterlist.clear();
			if (charText_lower.length() == 0) 
			{
				incidentdetailsfilterlist.addAll(get_incident_details);
			}

			else 
			{
				for (CMDBSoftwareList wp : get_incident_details)
				{
					if (wp.getCMDBSoftware_Name().toLowerCase(Locale.getDefault()).contains(charText_lower)
							|| wp.getCMDBSoftware_Name().toLowerCase(Locale.getDefault()).contains(charText_lower)
							|| wp.getCMDB_Software_Version().toLowerCase(Locale.getDefault()).contains(charText_lower)
							|| wp.getCMDB_Software_Manufacturer().toLowerCase(Locale.getDefault()).contains(charText_lower)
							|| wp.getCMDB_Software_Installed().toLowerCase(Locale.getDefault()).contains(charText_lower) 
							) 
					{
						incidentdetailsfilterlist.add(wp);
					}
				}
			}
			
			// Tells the list view to redraw from the rewritten list.
			notifyDataSetChanged();
		}

		/**
		 * Context used to get the inflater.
		 */
		Context															mContext;
		private List<CMDBSoftwareList>	incidentdetailsfilterlist;
		private ArrayList<CMDBSoftwareList>	get_incident_details;
	}
	/* Spinner Class*/
	
	public class FiltrationHttpTask extends AsyncTask<Void, Void, Void> 
	{

		/**
		 * Fetches the dropdown entries for OptionCode and installs them in the second spinner. It
		 * does not clear cmdb_list itself; the spinner listener does that before starting it.
		 */
		@Override
		protected void onPreExecute() 
		{
			dialog_loading = new Dialog(MyCMDBSoftwareList.this);
			dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog_loading.setContentView(R.layout.processing_alert_box);
			dialog_loading.show();
			dialog_loading.setCancelable(false);
		}

		@Override
		protected Void doInBackground(Void... params) 
		{
			try 
			{
				SoapObject request = new SoapObject(NAMESPACE,OPERATION_NAME_ID);

				PropertyInfo info_wantid = new PropertyInfo();
				// OptionCode is "publisher" or "computer_name", as set by the Select By listener.
				info_wantid.setName("option");
				info_wantid.setValue(OptionCode);
				info_wantid.setType(String.class);
				request.addProperty(info_wantid);
				
				Log.v("SOAP Requrst", "" + request);

				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(	SoapEnvelope.VER11);

				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);

				HttpTransportSE androidHttpTransport = new HttpTransportSE(SOAP_ADDRESS);

				try 
				{
					androidHttpTransport.call(SOAP_ACTION_ID, envelope);

					envelope.getResponse();
					Log.v("RESPONSE:", "" + envelope.getResponse().toString());
					SAXParserFactory xmlFactoryObject = SAXParserFactory.newInstance();

					SAXParser myparser = xmlFactoryObject.newSAXParser();

					XMLReader parser = myparser.getXMLReader();
					HanldlerCMDBListAllDropdown myparserhandler = new HanldlerCMDBListAllDropdown();
					parser.setContentHandler(myparserhandler);
					ByteArrayInputStream tempInputStream = new ByteArrayInputStream(	envelope.getResponse().toString().getBytes());
					InputSource source = new InputSource(tempInputStream);
					parser.parse(source);
					// Replaces the static list; if the call fails, cmdb_list stays the list
					// emptied by the spinner listener.
					cmdb_list = myparserhandler.getSMDB_List();

					Log.w("RESPONSE SUCCESS:", "SUCCESS.............!");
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
		protected void onPostExecute(Void result) 
		{
			// The dialog is closed first, whatever the outcome.
			dialog_loading.cancel();
			try 
			{
				// The success and error paths both install an adapter over cmdb_list, so an error
				// still replaces the old entries.
				MyAdapterGetCategory adapter = new MyAdapterGetCategory(cmdb_list);
				adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				spinner_SearchStatusType.setAdapter(adapter);

			} catch (Exception e) 
			{
				Toast.makeText(getApplicationContext(), "No data found."+e.toString()	, Toast.LENGTH_SHORT).show();
				MyAdapterGetCategory adapter = new MyAdapterGetCategory(cmdb_list);
				adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				spinner_SearchStatusType.setAdapter(adapter);
			}
			Log.v("on post execute", "post execute+++");
		}
	}
	
	// Spinner adapter for the category list
	private class MyAdapterGetCategory implements SpinnerAdapter 
	{
		/**
		 * List given at construction, used for the count and the items. getView reads the shared
		 * cmdb_list instead, so the two must be the same list, as they are when FiltrationHttpTask
		 * builds the adapter.
		 */
		List<CMDBListAllDropdown> data;
		public MyAdapterGetCategory(List<CMDBListAllDropdown> data2) 
		{
			data = data2;
		}

		@Override
		public int getCount() 
		{
			return data.size();
		}

		@Override
		public Object getItem(int i) 
		{
			return data.get(i);
		}

		@Override
		public long getItemId(int i) 
		{
			return i;
		}

		@Override
		public int getViewTypeCount() 
		{
			return 1;
		}

		@Override
		public int getItemViewType(int arg0) 
		{
			return android.R.layout.simple_spinner_dropdown_item;
		}

		@Override
		public View getView(int position, View cnvtView, ViewGroup prnt) {
			// Each call inflates a new row and overwrites the shared txtViewtCategory field with
			// that row's text view.
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			cnvtView = inflater.inflate(R.layout.cmdb_spinner_radio, null);

			txtViewtCategory = (TextView) cnvtView.findViewById(R.id.txtBusiness);
			// Reads cmdb_list by position, so the position must fall within that list.
			CMDBListAllDropdown item =cmdb_list.get(position);
			
			txtViewtCategory.setText(item.getCMDB_Category_Name());
			return cnvtView;
		}

		@Override
		public View getDropDownView(int i, View view, ViewGroup viewgroup) {
			// Dropdown rows use the same layout as the closed spinner; setDropDownViewResource
			// does nothing.
			return getView(i, view, viewgroup);
		}

		@Override
		public boolean hasStableIds() {
			return false;
		}
		/**
		 * Observers are not kept, so a change to the list is not pushed to the spinner; the tasks
		 * install a new adapter instead.
		 */
		@Override
		public void unregisterDataSetObserver(DataSetObserver observer) {
		}
		public void setDropDownViewResource(int i) {
		}
		@Override
		public void registerDataSetObserver(DataSetObserver observer) {
		}
		@Override
		public boolean isEmpty() {
			// Reports not empty even when the list has no entries.
			return false;
		}
	}
	
	/* Device Name*/
	public class DeviceNameHttpTask extends AsyncTask<Void, Void, Void> 
	{

		/**
		 * Fetches device names for the employee device search and installs them in the second
		 * spinner. It calls the list search operation with the current Filteration, FilterCode,
		 * PageNumber and ManagedBy, but parses the reply with the device-name handler.
		 */
		@Override
		protected void onPreExecute() 
		{
			// Emptied before the call, so a failure leaves no stale device names and the second
			// spinner's listener falls back to cmdb_list.
			cmdb_device_name.clear();
			dialog_loading = new Dialog(MyCMDBSoftwareList.this);
			dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog_loading.setContentView(R.layout.processing_alert_box);
			dialog_loading.show();
			dialog_loading.setCancelable(false);
		}

		@Override
		protected Void doInBackground(Void... params) 
		{
			try 
			{	
				SoapObject request = new SoapObject(NAMESPACE, OPERATION_NAME);

				PropertyInfo info_wantid = new PropertyInfo();
				info_wantid.setName("FILTEROPTION");
				info_wantid.setValue(Filteration);
				info_wantid.setType(String.class);
				request.addProperty(info_wantid);

				PropertyInfo info_pw = new PropertyInfo();
				info_pw.setName("OPTIONVALUE");
				info_pw.setValue(FilterCode);
				info_pw.setType(String.class);
				request.addProperty(info_pw);

				PropertyInfo info_page= new PropertyInfo();
				info_page.setName("PAGE");
				info_page.setValue(PageNumber);
				info_page.setType(Integer.class);
				request.addProperty(info_page);

				PropertyInfo info_request= new PropertyInfo();
				info_request.setName("RECSPERPAGE");
				info_request.setValue(100);
				info_request.setType(Integer.class);
				request.addProperty(info_request);
				
				PropertyInfo info = new PropertyInfo();
				info.setName("MANAGEDBY");
				info.setValue(ManagedBy);
				info.setType(Integer.class);
				request.addProperty(info);

				Log.i("Saop Request ", "" + request);

				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(	SoapEnvelope.VER11);

				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);

				HttpTransportSE androidHttpTransport = new HttpTransportSE(SOAP_ADDRESS);

				try
				{
					androidHttpTransport.call(SOAP_ACTION, envelope);

					envelope.getResponse();
					Log.v("RESPONSE:", "" + envelope.getResponse().toString());
					SAXParserFactory xmlFactoryObject = SAXParserFactory.newInstance();

					SAXParser myparser = xmlFactoryObject.newSAXParser();

					XMLReader parser = myparser.getXMLReader();
					HanldlerSoftwareDeviceName myparserhandler = new HanldlerSoftwareDeviceName();
					parser.setContentHandler(myparserhandler);
					ByteArrayInputStream tempInputStream = new ByteArrayInputStream(	envelope.getResponse().toString().getBytes());
					InputSource source = new InputSource(tempInputStream);
					parser.parse(source);
					// Replaces the device list that the spinner adapter and the second spinner's
					// listener both read.
					cmdb_device_name = myparserhandler.getsDetails();

					Log.w("RESPONSE SUCCESS:", "SUCCESS.............!");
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
		protected void onPostExecute(Void result) 
		{
			// The dialog is closed first, whatever the outcome.
			dialog_loading.cancel();
			try
			{
				// Both branches install the same adapter, so an empty result shows an empty
				// spinner rather than the previous names.
				if(cmdb_device_name.size()>0)
				{
					MyAdapterGetDeviceName adapter = new MyAdapterGetDeviceName(cmdb_device_name);
					adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					spinner_SearchStatusType.setAdapter(adapter);
				}
				else
				{
					MyAdapterGetDeviceName adapter = new MyAdapterGetDeviceName(cmdb_device_name);
					adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					spinner_SearchStatusType.setAdapter(adapter);
				}

			}
			catch (Exception e)
			{
				
				Toast.makeText(getApplicationContext(), ""+e.toString(), Toast.LENGTH_SHORT).show();
			}
			Log.v("on post execute", "post execute+++");
		}
	}
	
	// Spinner adapter for the device name list
	private class MyAdapterGetDeviceName implements
			SpinnerAdapter 
	{
		/**
		 * List used for the count and the items. getView reads cmdb_device_name instead, which is
		 * the same list when DeviceNameHttpTask builds the adapter.
		 */
		List<CMDBDeviceName> data;
		
		public MyAdapterGetDeviceName(List<CMDBDeviceName> data2) {
			data = data2;
		}

		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public Object getItem(int i) {
			return data.get(i);
		}

		@Override
		public long getItemId(int i) {
			return i;
		}

		@Override
		public int getViewTypeCount() {
			return 1;
		}

		@Override
		public int getItemViewType(int arg0) {
			return android.R.layout.simple_spinner_dropdown_item;
		}

		@Override
		public View getView(int position, View cnvtView, ViewGroup prnt) 
		{
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			cnvtView = inflater.inflate(R.layout.cmdb_spinner_radio, null);

			txtViewtCategory = (TextView) cnvtView.findViewById(R.id.txtBusiness);
			// Reads cmdb_device_name by position, so the position must fall within that list.
			CMDBDeviceName item =cmdb_device_name.get(position);
			txtViewtCategory.setText(item.getCMDB_Device_Name());
			return cnvtView;
		}

		@Override
		public View getDropDownView(int i, View view, ViewGroup viewgroup) 
		{
			return getView(i, view, viewgroup);
		}

		@Override
		public boolean hasStableIds() 
		{
			return false;
		}
		@Override
		public void unregisterDataSetObserver(DataSetObserver observer) 
		{
		}
		public void setDropDownViewResource(int i)
		{
		}
		@Override
		public void registerDataSetObserver(DataSetObserver observer) 
		{
		}
		@Override
		public boolean isEmpty() 
		{
			return false;
		}
	}
}
