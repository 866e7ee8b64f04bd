/*
 * Shows a searchable list of configuration items fetched from a SOAP web service, with filter
 * controls and a side drawer built from the module permission table. onCreate reads stored
 * settings, wires the filter controls, builds the drawer groups, then starts EmployeeHttpTask for
 * the first list. Choosing a filter type may start FiltrationHttpTask to fill the option spinner,
 * and typing in the contact field starts AssignedToHttpTask for suggestions. The listeners write
 * the shared fields Filteration, FilterCode, ManagedBy and PageNumber, which SearchHttpTask sends
 * when the filter button is pressed. Each list task parses its reply into the static
 * incidentOpenDetails list, which ListViewAdapter shows and narrows as the search box changes.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.tellevia.advance.incident.XmlHandler.HanldlerCMDBList;
import com.tellevia.advance.incident.XmlHandler.HanldlerSSDModuleSecurity;
import com.tellevia.advance.incident.utils.ITSMProductSideMenu;
import com.tellevia.advance.sacm.XmlHandler.HanldlerCMDBListAllDropdown;
import com.tellevia.advance.sacm.XmlHandler.HanldlerCMDBListAssignedTo;
import com.tellevia.advance.sacm.utils.CMDBListAllDropdown;
import com.tellevia.advance.sacm.utils.CMDBListAssignedTo;
import com.tellevia.advance.sacm.utils.CMDBOpenList;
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

public class MyCMDBList extends Activity implements OnClickListener {
	private Button btn_drawer;
	private TextView title,txtCount;
	ExpandableListView expListView;
	SMARTMenuAdapter adapter_menu;
	SMARTMenuAdapter_Support adapter_support;
	SMARTMenuAdapter_Emp adapter_emp;
	ProgressDialog pd;
	SharedPreferences sp_url,sp_incident_id,sp_emp_name,sp_incident_contactcode,sp_incident_order_type,sp_incident_service_id;
	/**
	 * Endpoint URL read from preferences in onCreate; every HttpTransportSE in the tasks is built
	 * on it, so it must be set before any task starts.
	 */
	public String SOAP_ADDRESS;
	/**
	 * Static, so its value outlives this activity instance within the process. It becomes
	 * MANAGEDBY for SupportStaff users and PAGE for Employee users, and the search dialog's OK
	 * button overwrites it with "0" for any user type other than SupportStaff.
	 */
	private static String Affected_Emp_Code;
	/**
	 * Sent only as the CreateUser parameter of SearchStatusHttpTask.
	 */
	private static String Affected_Emp_Code_Search;
	private static String Str_CreateUser;
	LoginAuth_Response login_AuthResponse;
	int count;
	private static String IncServcieID;
	private static String IncOrderType;
	private static String IncContactCode;
	String date;
	private int mYear;
	private int mMonth;
	private int mDay;
	Dialog dialog_att,dialog_loading,dialog;	
	private static final String TAG_ID = "id";
	/**
	 * Options for the second spinner, replaced by FiltrationHttpTask. The option listeners look up
	 * the selected position here, so the spinner's adapter and this list must describe the same
	 * rows in the same order.
	 */
	public static List<CMDBListAllDropdown> cmdb_list = new ArrayList<CMDBListAllDropdown>(); 
	/**
	 * Static rows of the current result. ListViewAdapter keeps this very list as its visible rows,
	 * so clearing it here or narrowing it in filter changes what the list view shows; the tasks
	 * replace it with each parsed reply.
	 */
	private static List<CMDBOpenList> incidentOpenDetails=new ArrayList<CMDBOpenList>();
	
	public List<SearchByIncidentOpen> searchByIncidentId=new ArrayList<SearchByIncidentOpen>();
	/**
	 * Contact suggestions shown by ActivityGetAdapter, which reads this field on each call, and
	 * looked up by position when a suggestion is picked.
	 */
	public List<CMDBListAssignedTo> assigned_list=new ArrayList<CMDBListAssignedTo>();
	
	ListViewAdapter adapter;
	/**
	 * The filter watcher last added to the search box, kept so the next result can remove it
	 * before adding its own, leaving the box with one filtering watcher at a time.
	 */
	TextWatcher searchWatcher;
	private EditText edt_ValueSearch;
	private static ListView list_ViewIncidents;
	private ListView listView_IncidentsOpen;
	
	/**
	 * Search_Config_ConfigItem returns item rows for both the first load and every filtered
	 * search; CMDBList below returns option lists and ContactSearch returns contact suggestions,
	 * all under the same namespace.
	 */
	public final String SOAP_ACTION = "http://tempuri.org/Search_Config_ConfigItem";
	public final String OPERATION_NAME = "Search_Config_ConfigItem";

	public final String SOAP_ACTION_ID = "http://tempuri.org/CMDBList";
	public final String OPERATION_NAME_ID = "CMDBList";
	
	public final String SOAP_ACTION_ASSIGNEDTO = "http://tempuri.org/ContactSearch";
	public final String OPERATION_NAME_ASSIGNEDTO = "ContactSearch";
	public final String NAMESPACE = "http://tempuri.org/";
	
	private Spinner spinner_SearchStatusType;
	/**
	 * Trimmed label of the item chosen in the select-by spinner. The filter button and the option
	 * listener branch on this text with equalsIgnoreCase, so the labels in the string arrays must
	 * match the literals used there.
	 */
	private static String selected_spinner;
	private static String selected_spinnerType;
	private Spinner spinner_SelectBy,spinner_Option;
	private EditText edtFromdate,edtTodate;
	boolean changeStatus = false;
	private String strFromDate = null,strToDate = null;
	private String inc_status = "";
	/**
	 * Request parameters shared between listeners and tasks: listeners set them on the main thread
	 * before execute, and doInBackground reads them on the worker thread. CMDB_ID holds the id of
	 * the last tapped row.
	 */
	String FilterCode,Filteration,OptionCode,ManagedBy,PageNumber,CMDB_ID;
	EditText editsearch,editsearchfilter;
	ArrayAdapter<String> spinnerAdapter;
	String TELLEVIA_User_Type;
	Button search,filterButton;
	ListView listSearch;
	String filterText;
	LinearLayout linearlayoutlist,llfilter;
	private GestureDetector gestureDetector;
	/**
	 * True only while a picked suggestion's name is written into the contact field, so that
	 * setText does not start another ContactSearch.
	 */
	private boolean pickingContact;
	
	/**
	 * Order matters: preferences are read first because the user type chooses both the spinner
	 * labels and the first load's parameters; views and listeners come next; the drawer groups are
	 * built from the module table before sideMenuClass uses them; the first list load is started
	 * last.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_cmdb);
		customActionBar();
				
		sp_url = getSharedPreferences("ConnectURL", MODE_PRIVATE);
        // Falls back to a fixed default string when nothing was stored; the value is trimmed
        // because it becomes the transport URL.
        SOAP_ADDRESS = sp_url.getString("ConnectURL_SAVE", "iit").toString().trim();
        Log.v("URL", "" + SOAP_ADDRESS);
        
        SharedPreferences _itsm_type = getSharedPreferences("TELLEVIA_USERTYPE", MODE_PRIVATE);
		// Compared with equalsIgnoreCase against "Employee" and "SupportStaff" throughout; any
		// other value gets the non-employee labels and zero for both ManagedBy and PageNumber.
		TELLEVIA_User_Type = _itsm_type.getString("TELLEVIA_USERTYPE_SAVE", "iit");
		
		SharedPreferences sp_supp = getSharedPreferences("Affected_Emp_Code",MODE_PRIVATE);
		Affected_Emp_Code = sp_supp.getString("Affected_Emp_Code_Save", "tellevia");		
		Log.v("AAAAAAAAAAAA",""+Affected_Emp_Code.toString());
		
		SharedPreferences sp_create= getSharedPreferences("CreateUserSearch", MODE_PRIVATE);
		Affected_Emp_Code_Search = sp_create.getString("spf_CreateUserSearch_Save", "iit");
		Log.v("Create User:",""+Affected_Emp_Code_Search);	
		
		
		sp_emp_name= getSharedPreferences("USERNAME", MODE_PRIVATE);
    	// strUserName is a field declared further down; here it is only logged.
    	strUserName = sp_emp_name.getString("USERNAME_SAVE", "iit");
    	Log.i("USERNAME:",""+strUserName);
    	
		txtCount = (TextView) findViewById(R.id.txtCount);
		editsearch = (EditText) findViewById(R.id.search);
		
		listView_IncidentsOpen = (ListView) findViewById(R.id.listViewIncidentsOpen);
		filterButton=(Button) findViewById(R.id.btnFilter);
		
		llfilter=(LinearLayout) findViewById(R.id.llfilter);
		editsearchfilter=(EditText) findViewById(R.id.serach_filter);
		listSearch=(ListView) findViewById(R.id.list);
		linearlayoutlist=(LinearLayout) findViewById(R.id.LinearLayoutlist);
		
		
		edt_ValueSearch = (EditText) findViewById(R.id.edtValueSearch);
		spinner_SelectBy = (Spinner) findViewById(R.id.spinnerSearchBy);
		spinner_Option = (Spinner) findViewById(R.id.spinnerSearchOption);
		spinner_SearchStatusType = (Spinner) findViewById(R.id.spinnerSearchStatusType);

		// Start state: only the select-by spinner is visible. The value field is INVISIBLE rather
		// than GONE, so it still takes its place in the layout, and the filter button stays hidden
		// until a filter type other than the prompt is chosen.
		spinner_SelectBy.setVisibility(View.VISIBLE);
		edt_ValueSearch.setVisibility(View.INVISIBLE);
		spinner_SearchStatusType.setVisibility(View.GONE);
		filterButton.setVisibility(View.GONE);
		
		// Employees get a shorter label array, so the same position means a different filter type
		// in the two branches of the select-by listener below; changing either array needs the
		// matching branch changed too.
		if(TELLEVIA_User_Type.equalsIgnoreCase("Employee")){
			spinnerAdapter = new ArrayAdapter<String>(MyCMDBList.this, android.R.layout.simple_spinner_dropdown_item, getResources().getStringArray(R.array.search_emp_cmdb_list_arrays));
		  	 spinner_SelectBy.setAdapter(spinnerAdapter);
		}else{
		 spinnerAdapter = new ArrayAdapter<String>(MyCMDBList.this, android.R.layout.simple_spinner_dropdown_item, getResources().getStringArray(R.array.search_cmdb_list_arrays));
	  	 spinner_SelectBy.setAdapter(spinnerAdapter);
		}
		
		editsearchfilter.addTextChangedListener(new TextWatcher() {
			 
			   @Override
			   public void afterTextChanged(Editable arg0) {
				// Lower-cased in the default locale and later sent as prefixText. An empty field
				// drops and hides the suggestions; every other change, except showing a picked
				// contact's name, starts one ContactSearch call.
				filterText = editsearchfilter.getText().toString().toLowerCase(Locale.getDefault());
				if (filterText.isEmpty())
			    {			    	
					assigned_list.clear();
					linearlayoutlist.setVisibility(View.GONE);
				}else if(!pickingContact){
				new AssignedToHttpTask().execute();
				
				}	
				
			   }
			 
			   @Override
			   public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			 
			   }
			 
			   @Override
			   public void onTextChanged(CharSequence s, int start, int before, int count) {
			   }
			  });
		
		listSearch.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				
				// The setText below fires the text watcher again with the chosen name, but
				// pickingContact keeps it from starting a search. FilterCode keeps the contact's
				// id; the field only shows the name.
				CMDBListAssignedTo getAssignedlist=assigned_list.get(position);
				String strId=getAssignedlist.getCMDB_Assigned_Id().toString();
				String companyName=getAssignedlist.getCMDB_Assigned_Name().toString();
				pickingContact = true;
				editsearchfilter.setText(companyName);
				pickingContact = false;
				FilterCode=getAssignedlist.getCMDB_Assigned_Id().toString();
				linearlayoutlist.setVisibility(View.GONE);
			}
		});
		
		// Sets the owner and paging parameters from the user type before each search. Example: a
		// SupportStaff user with stored code 57 sends MANAGEDBY 57 and PAGE 0, while an Employee
		// with the same code sends MANAGEDBY 0 and PAGE 57.
		filterButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(TELLEVIA_User_Type.equalsIgnoreCase("SupportStaff")){
					PageNumber="0";
					ManagedBy=Affected_Emp_Code;
				}else if(TELLEVIA_User_Type.equalsIgnoreCase("Employee")){
					ManagedBy="0";
					PageNumber=Affected_Emp_Code;
				}else{
					ManagedBy="0";
					PageNumber="0";
				}
				
				// Nothing is searched while the prompt label is selected. Text-based types copy
				// the value field into FilterCode at click time; By AssignedTo relies on
				// FilterCode set when a suggestion was picked; the final branch sends whatever
				// Filteration and FilterCode hold, which for option-based types the option
				// spinner's listener set.
				if(selected_spinner.equalsIgnoreCase("Select For Filtration")){
					Toast.makeText(getApplicationContext(), "Select For Filtration", Toast.LENGTH_LONG).show();
				}else if(selected_spinner.equalsIgnoreCase("By AssetCode")){
					Filteration = "AssetCode";
	              FilterCode=edt_ValueSearch.getText().toString();
					// The list is cleared here and again in SearchHttpTask.onPreExecute, which
					// also refreshes the adapter so old rows disappear before the reply.
					incidentOpenDetails.clear();
					new SearchHttpTask().execute();
					Log.i("Filteration", ""+Filteration);
					Log.i("FilterCode", ""+FilterCode);
				}else if(selected_spinner.equalsIgnoreCase("By Computer Name")){
					Filteration = "Compname";
					FilterCode=edt_ValueSearch.getText().toString();
					incidentOpenDetails.clear();
					new SearchHttpTask().execute();
					Log.i("Filteration", ""+Filteration);
					Log.i("FilterCode", ""+FilterCode);
				}else if(selected_spinner.equalsIgnoreCase("By Serial Number")){
					Filteration = "SerialNumber";
					FilterCode=edt_ValueSearch.getText().toString();
					incidentOpenDetails.clear();
					new SearchHttpTask().execute();
					Log.i("Filteration", ""+Filteration);
					Log.i("FilterCode", ""+FilterCode);
				}else if(selected_spinner.equalsIgnoreCase("By AssignedTo")){
					Filteration = "AssignedTo";
					incidentOpenDetails.clear();
					new SearchHttpTask().execute();
					Log.i("Filteration", ""+Filteration);
					Log.i("FilterCode", ""+FilterCode);
				}else{
					Log.i("Filteration", ""+Filteration);
					Log.i("FilterCode", ""+FilterCode);
				
					incidentOpenDetails.clear();
					new SearchHttpTask().execute();
				}
				
			}
		});
		
		// Switches the screen between up to four modes by position: the prompt shows the option
		// chooser, free-text types show the value field, list types fetch options into the
		// status-type spinner, and the contact type shows the suggestion field. Every mode other
		// than the prompt shows the filter button.
		spinner_SelectBy.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				
				selected_spinner = parent.getItemAtPosition(position).toString().trim();
				
				try {
					
					// Non-employee positions: 1, 9 and 10 are free-text types and clear the value
					// field; 2 to 5, 7, 8 and 11 fetch options with the OptionCode set beside
					// them; 6 is the contact search.
					if(!TELLEVIA_User_Type.equalsIgnoreCase("Employee")){
						
						if (position == 0){
							edt_ValueSearch.setVisibility(View.GONE);
							spinner_SearchStatusType.setVisibility(View.GONE);
							filterButton.setVisibility(View.GONE);
							 spinner_Option.setVisibility(View.VISIBLE);
							editsearchfilter.setVisibility(View.GONE);
							linearlayoutlist.setVisibility(View.GONE);
						}else if (position == 1) {
							spinner_Option.setVisibility(View.GONE);
							 edt_ValueSearch.setVisibility(View.VISIBLE);
							spinner_SearchStatusType.setVisibility(View.GONE);
							filterButton.setVisibility(View.VISIBLE);
							editsearchfilter.setVisibility(View.GONE);
							edt_ValueSearch.setText("");
							linearlayoutlist.setVisibility(View.GONE);
						}else if (position == 2) {
							// Clearing empties the list the current option adapter reads, so the
							// old options are gone until FiltrationHttpTask installs an adapter on
							// the new list.
							cmdb_list.clear();
		                    OptionCode="Category";
						 	 new FiltrationHttpTask().execute();
						 	 editsearchfilter.setVisibility(View.GONE);
						 	spinner_Option.setVisibility(View.GONE);
						 	 edt_ValueSearch.setVisibility(View.GONE);
						 	spinner_SearchStatusType.setVisibility(View.VISIBLE);
						 	filterButton.setVisibility(View.VISIBLE);
						 	linearlayoutlist.setVisibility(View.GONE);
						}else if (position == 3) {
							cmdb_list.clear();
		                    OptionCode="Type";
						 	 new FiltrationHttpTask().execute();
						 	 editsearchfilter.setVisibility(View.GONE);
						 	spinner_Option.setVisibility(View.GONE);
						 	 edt_ValueSearch.setVisibility(View.GONE);
						 	spinner_SearchStatusType.setVisibility(View.VISIBLE);
						 	filterButton.setVisibility(View.VISIBLE);
						 	linearlayoutlist.setVisibility(View.GONE);
						} else if (position == 4) {
							cmdb_list.clear();
		                    OptionCode="Status";
						 	 new FiltrationHttpTask().execute();
						 	editsearchfilter.setVisibility(View.GONE);
						 	spinner_Option.setVisibility(View.GONE);
						 	 edt_ValueSearch.setVisibility(View.GONE);
						 	filterButton.setVisibility(View.VISIBLE);
						 	spinner_SearchStatusType.setVisibility(View.VISIBLE);
						 	linearlayoutlist.setVisibility(View.GONE);
						} else if (position == 5) {
							cmdb_list.clear();
		                    OptionCode="Supplier";
						 	 new FiltrationHttpTask().execute();
						 	editsearchfilter.setVisibility(View.GONE);
						 	spinner_Option.setVisibility(View.GONE);
						 	 edt_ValueSearch.setVisibility(View.GONE);
						 	linearlayoutlist.setVisibility(View.GONE);
						 	spinner_SearchStatusType.setVisibility(View.VISIBLE);
						 	filterButton.setVisibility(View.VISIBLE);
						} else if (position == 6) {
							// For this type FilterCode only comes from picking a suggestion;
							// typing alone does not set it.
							spinner_Option.setVisibility(View.GONE);
						 	 edt_ValueSearch.setVisibility(View.GONE);
							editsearchfilter.setVisibility(View.VISIBLE);
						 	spinner_SearchStatusType.setVisibility(View.GONE);
						 	filterButton.setVisibility(View.VISIBLE);
						}else if (position == 7) {
							cmdb_list.clear();
		                    OptionCode="Manufacturer";
						 	 new FiltrationHttpTask().execute();
						 	editsearchfilter.setVisibility(View.GONE);
						 	spinner_Option.setVisibility(View.GONE);
						 	 edt_ValueSearch.setVisibility(View.GONE);
						 	linearlayoutlist.setVisibility(View.GONE);
						 	spinner_SearchStatusType.setVisibility(View.VISIBLE);
						 	filterButton.setVisibility(View.VISIBLE);
						}else if (position == 8) {
							cmdb_list.clear();
		                    OptionCode="Model";
						 	 new FiltrationHttpTask().execute();
						 	editsearchfilter.setVisibility(View.GONE);
						 	spinner_Option.setVisibility(View.GONE);
						 	 edt_ValueSearch.setVisibility(View.GONE);
						 	linearlayoutlist.setVisibility(View.GONE);
						 	spinner_SearchStatusType.setVisibility(View.VISIBLE);
						 	filterButton.setVisibility(View.VISIBLE);
						}else if (position == 9) {
							  edt_ValueSearch.setVisibility(View.VISIBLE);
							spinner_Option.setVisibility(View.GONE);
							spinner_SearchStatusType.setVisibility(View.GONE);
							editsearchfilter.setVisibility(View.GONE);
							linearlayoutlist.setVisibility(View.GONE);
							filterButton.setVisibility(View.VISIBLE);
							edt_ValueSearch.setText("");
							
						}else if (position == 10) {
							spinner_Option.setVisibility(View.GONE);
							edt_ValueSearch.setVisibility(View.VISIBLE);
						 	editsearchfilter.setVisibility(View.GONE);
						 	spinner_SearchStatusType.setVisibility(View.GONE);
						 	linearlayoutlist.setVisibility(View.GONE);
						 	filterButton.setVisibility(View.VISIBLE);
						 	edt_ValueSearch.setText("");
						}else if (position == 11) {
							cmdb_list.clear();
		                    OptionCode="DeviceType";
						 	 new FiltrationHttpTask().execute();
						 	editsearchfilter.setVisibility(View.GONE);
						 	spinner_Option.setVisibility(View.GONE);
						 	linearlayoutlist.setVisibility(View.GONE);
						 	 edt_ValueSearch.setVisibility(View.GONE);
						 	spinner_SearchStatusType.setVisibility(View.VISIBLE);
						 	filterButton.setVisibility(View.VISIBLE);
						}
						
					}else{
						if (position == 0){
							edt_ValueSearch.setVisibility(View.GONE);
							spinner_SearchStatusType.setVisibility(View.GONE);
							filterButton.setVisibility(View.GONE);
							 spinner_Option.setVisibility(View.VISIBLE);
							editsearchfilter.setVisibility(View.GONE);
							linearlayoutlist.setVisibility(View.GONE);
						}else if (position == 1) {
							spinner_Option.setVisibility(View.GONE);
							 edt_ValueSearch.setVisibility(View.VISIBLE);
								spinner_SearchStatusType.setVisibility(View.GONE);
								filterButton.setVisibility(View.VISIBLE);
								editsearchfilter.setVisibility(View.GONE);
								edt_ValueSearch.setText("");
								linearlayoutlist.setVisibility(View.GONE);
						}else if (position == 2) {
							cmdb_list.clear();
		                    OptionCode="Category";
						 	 new FiltrationHttpTask().execute();
						 	 editsearchfilter.setVisibility(View.GONE);
						 	spinner_Option.setVisibility(View.GONE);
						 	 edt_ValueSearch.setVisibility(View.GONE);
						 	spinner_SearchStatusType.setVisibility(View.VISIBLE);
						 	filterButton.setVisibility(View.VISIBLE);
						 	linearlayoutlist.setVisibility(View.GONE);
						}else if (position == 3) {
							cmdb_list.clear();
		                    OptionCode="Type";
						 	 new FiltrationHttpTask().execute();
						 	 editsearchfilter.setVisibility(View.GONE);
						 	spinner_Option.setVisibility(View.GONE);
						 	 edt_ValueSearch.setVisibility(View.GONE);
						 	spinner_SearchStatusType.setVisibility(View.VISIBLE);
						 	filterButton.setVisibility(View.VISIBLE);
						 	linearlayoutlist.setVisibility(View.GONE);
						} else if (position == 4) {
							cmdb_list.clear();
		                    OptionCode="Status";
						 	 new FiltrationHttpTask().execute();
						 	editsearchfilter.setVisibility(View.GONE);
						 	spinner_Option.setVisibility(View.GONE);
						 	 edt_ValueSearch.setVisibility(View.GONE);
							filterButton.setVisibility(View.VISIBLE);
						 	spinner_SearchStatusType.setVisibility(View.VISIBLE);
						 	linearlayoutlist.setVisibility(View.GONE);
						} else if (position == 5) {
							cmdb_list.clear();
		                    OptionCode="Supplier";
						 	 new FiltrationHttpTask().execute();
						 	editsearchfilter.setVisibility(View.GONE);
						 	spinner_Option.setVisibility(View.GONE);
						 	 edt_ValueSearch.setVisibility(View.GONE);
						 	linearlayoutlist.setVisibility(View.GONE);
						 	spinner_SearchStatusType.setVisibility(View.VISIBLE);
						 	filterButton.setVisibility(View.VISIBLE);
						}else if (position == 6) {
							cmdb_list.clear();
		                    OptionCode="Manufacturer";
						 	 new FiltrationHttpTask().execute();
						 	editsearchfilter.setVisibility(View.GONE);
						 	spinner_Option.setVisibility(View.GONE);
						 	 edt_ValueSearch.setVisibility(View.GONE);
						 	linearlayoutlist.setVisibility(View.GONE);
						 	spinner_SearchStatusType.setVisibility(View.VISIBLE);
						 	filterButton.setVisibility(View.VISIBLE);
						}else if (position == 7) {
							cmdb_list.clear();
		                    OptionCode="Model";
						 	 new FiltrationHttpTask().execute();
						 	editsearchfilter.setVisibility(View.GONE);
						 	spinner_Option.setVisibility(View.GONE);
						 	 edt_ValueSearch.setVisibility(View.GONE);
						 	linearlayoutlist.setVisibility(View.GONE);
						 	spinner_SearchStatusType.setVisibility(View.VISIBLE);
						 	filterButton.setVisibility(View.VISIBLE);
						}else if (position ==8) {
							  edt_ValueSearch.setVisibility(View.VISIBLE);
							spinner_Option.setVisibility(View.GONE);
							spinner_SearchStatusType.setVisibility(View.GONE);
							editsearchfilter.setVisibility(View.GONE);
							linearlayoutlist.setVisibility(View.GONE);
							filterButton.setVisibility(View.VISIBLE);
							edt_ValueSearch.setText("");
							
						}else if (position == 9) {
							spinner_Option.setVisibility(View.GONE);
							edt_ValueSearch.setVisibility(View.VISIBLE);
						 	editsearchfilter.setVisibility(View.GONE);
						 	spinner_SearchStatusType.setVisibility(View.GONE);
						 	linearlayoutlist.setVisibility(View.GONE);
						 	filterButton.setVisibility(View.VISIBLE);
						 	edt_ValueSearch.setText("");
						}else if (position == 10) {
							cmdb_list.clear();
		                    OptionCode="DeviceType";
						 	 new FiltrationHttpTask().execute();
						 	editsearchfilter.setVisibility(View.GONE);
						 	spinner_Option.setVisibility(View.GONE);
						 	linearlayoutlist.setVisibility(View.GONE);
						 	 edt_ValueSearch.setVisibility(View.GONE);
						 	spinner_SearchStatusType.setVisibility(View.VISIBLE);
						 	filterButton.setVisibility(View.VISIBLE);
						
						}
						
					}
					
				} catch (Exception e) {
					// Any exception from a branch is printed and the controls keep whatever
					// visibility they had reached.
					e.printStackTrace();
				}
				
				
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
				
			}
		});
		
		// Turns the option chosen in the second spinner into request parameters. For list types
		// the position indexes cmdb_list, whose row supplies the id; for free-text types the value
		// field is read now, and the filter button reads it again at click time. Example: with By
		// Type chosen and option 2 selected, Filteration becomes "Type" and FilterCode the trimmed
		// id of cmdb_list row 2.
		spinner_SearchStatusType.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				selected_spinnerType = parent.getItemAtPosition(position).toString().trim();
				
				if (selected_spinner.equalsIgnoreCase("By Category")) {
			            
					 try {
						 // If cmdb_list has no row at this position, get throws, the exception is
						 // logged, and Filteration and FilterCode keep their earlier values.
						 CMDBListAllDropdown getAllList=cmdb_list.get(position);
						  Filteration = "Category";
						  FilterCode = getAllList.getCMDB_Category_Id().toString().trim();
						 
						  Log.i("Filteration", ""+Filteration);
							Log.i("FilterCode", ""+FilterCode);
					  } catch (Exception e) {
						e.printStackTrace();
						   Log.i("Error", ""+e);
						
					  }
				}else if (selected_spinner.equalsIgnoreCase("By AssetCode")) {
		            
					 try {
						  Filteration = "AssetCode";
						  FilterCode =edt_ValueSearch.getText().toString();
						 
						  Log.i("Filteration", ""+Filteration);
							Log.i("FilterCode", ""+FilterCode);
					  } catch (Exception e) {
						e.printStackTrace();
						   Log.i("Error", ""+e);
						
					  }
				}else if (selected_spinner.equalsIgnoreCase("By Type")) {
			            
					 try {
						 CMDBListAllDropdown getAllList=cmdb_list.get(position);
						  Filteration = "Type";
						  FilterCode = getAllList.getCMDB_Category_Id().toString().trim();
						 
						  Log.i("Filteration", ""+Filteration);
							Log.i("FilterCode", ""+FilterCode);
					  } catch (Exception e) {
						e.printStackTrace();
						   Log.i("Error", ""+e);
						
					  }
				}else if (selected_spinner.equalsIgnoreCase("By Status")) {
		            
					 try {
						 CMDBListAllDropdown getAllList=cmdb_list.get(position);
						  Filteration = "Status";
						  FilterCode = getAllList.getCMDB_Category_Id().toString().trim();
						 
						  Log.i("Filteration", ""+Filteration);
							Log.i("FilterCode", ""+FilterCode);
					  } catch (Exception e) {
						e.printStackTrace();
						   Log.i("Error", ""+e);
						
					  }
				}else if (selected_spinner.equalsIgnoreCase("By Supplier")) {
		            
					 try {
						 CMDBListAllDropdown getAllList=cmdb_list.get(position);
						  Filteration = "Supplier";
						  FilterCode = getAllList.getCMDB_Category_Id().toString().trim();
						 
						  Log.i("Filteration", ""+Filteration);
							Log.i("FilterCode", ""+FilterCode);
					  } catch (Exception e) {
						e.printStackTrace();
						   Log.i("Error", ""+e);
						
					  }
				}else if (selected_spinner.equalsIgnoreCase("By Manufacturer")) {
		            
					 try {
						 CMDBListAllDropdown getAllList=cmdb_list.get(position);
						  Filteration = "Manufacturer";
						  FilterCode = getAllList.getCMDB_Category_Id().toString().trim();
						 
						  Log.i("Filteration", ""+Filteration);
							Log.i("FilterCode", ""+FilterCode);
					  } catch (Exception e) {
						e.printStackTrace();
						   Log.i("Error", ""+e);
						
					  }
				}else if (selected_spinner.equalsIgnoreCase("By Model")) {
		            
					 try {
						 CMDBListAllDropdown getAllList=cmdb_list.get(position);
						  Filteration = "Model";
						  FilterCode = getAllList.getCMDB_Category_Id().toString().trim();
						 
						  Log.i("Filteration", ""+Filteration);
							Log.i("FilterCode", ""+FilterCode);
					  } catch (Exception e) {
						e.printStackTrace();
						   Log.i("Error", ""+e);
						
					  }
				}else if (selected_spinner.equalsIgnoreCase("By In Use")) {
		            
					 // The In Use label is sent as the Active filter option.
					 try {
						 CMDBListAllDropdown getAllList=cmdb_list.get(position);
						  Filteration = "Active";
						  FilterCode = getAllList.getCMDB_Category_Id().toString().trim();
						 
						  Log.i("Filteration", ""+Filteration);
							Log.i("FilterCode", ""+FilterCode);
					  } catch (Exception e) {
						e.printStackTrace();
						   Log.i("Error", ""+e);
						
					  }
				}else if (selected_spinner.equalsIgnoreCase("By Serial Number")) {
		            
					 try {
						  Filteration = "SerialNumber";
						  FilterCode =edt_ValueSearch.getText().toString();
						 
						  Log.i("Filteration", ""+Filteration);
							Log.i("FilterCode", ""+FilterCode);
					  } catch (Exception e) {
						e.printStackTrace();
						   Log.i("Error", ""+e);
						
					  }
				}else if (selected_spinner.equalsIgnoreCase("By Source")) {
		            
					 try {
						 CMDBListAllDropdown getAllList=cmdb_list.get(position);
						  Filteration = "Source";
						  FilterCode = getAllList.getCMDB_Category_Id().toString().trim();
						 
						  Log.i("Filteration", ""+Filteration);
							Log.i("FilterCode", ""+FilterCode);
					  } catch (Exception e) {
						e.printStackTrace();
						   Log.i("Error", ""+e);
						
					  }
				}else if (selected_spinner.equalsIgnoreCase("By Computer Name")) {
		            
					 try {
						  Filteration = "Compname";
						  FilterCode =edt_ValueSearch.getText().toString();
						 
						  Log.i("Filteration", ""+Filteration);
							Log.i("FilterCode", ""+FilterCode);
					  } catch (Exception e) {
						e.printStackTrace();
						   Log.i("Error", ""+e);
						
					  }
				}else if (selected_spinner.equalsIgnoreCase("By IPAddress")) {
		            
					 try {
						  Filteration = "IPAddress";
						  FilterCode =edt_ValueSearch.getText().toString();
						 
						  Log.i("Filteration", ""+Filteration);
							Log.i("FilterCode", ""+FilterCode);
					  } catch (Exception e) {
						e.printStackTrace();
						   Log.i("Error", ""+e);
						
					  }
				}else if (selected_spinner.equalsIgnoreCase("By Device Type")) {
		            
					 try {
						 CMDBListAllDropdown getAllList=cmdb_list.get(position);
						  Filteration = "DeviceType";
						  FilterCode = getAllList.getCMDB_Category_Id().toString().trim();
						 
						  Log.i("Filteration", ""+Filteration);
							Log.i("FilterCode", ""+FilterCode);
					  } catch (Exception e) {
						e.printStackTrace();
						   Log.i("Error", ""+e);
						
					  }
				}
				
			}
			
			

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
		});
		
		// Finds where each module sits in the permission table by scanning every value of every
		// row. A module name that never appears leaves its positon field at 0, so index 0 is read
		// in its place. Example: rows for Incident, Problem and Dashboard at indexes 0, 1 and 2
		// give positon1 0, positon3 1 and positon7 2.
		for (HashMap<String, String> item : HanldlerSSDModuleSecurity
				.moduleHashMap) {
			for (String key : item.keySet()) {

				// Incident position
				if (item.get(key).equals("Incident")) {
					positon1 = HanldlerSSDModuleSecurity.moduleHashMap
							.indexOf(item);
					
				}
				// Req position
				if (item.get(key).equals("Request Fulfillment")) {
					positon2 = HanldlerSSDModuleSecurity.moduleHashMap
							.indexOf(item);
					
				}
				// problem position
				if (item.get(key).equals("Problem")) {
					positon3 = HanldlerSSDModuleSecurity.moduleHashMap
							.indexOf(item);
					
				}
				// Change position
				if (item.get(key).equals("Change")) {
					positon4 = HanldlerSSDModuleSecurity.moduleHashMap
							.indexOf(item);
					
				}
				// Release position
				if (item.get(key).equals("Release")) {
					positon5 = HanldlerSSDModuleSecurity.moduleHashMap
							.indexOf(item);
					
				}
				// SK position
				if (item.get(key).equals("Knowledge")) {
					positon6 = HanldlerSSDModuleSecurity.moduleHashMap
							.indexOf(item);
					
				}
				// Dashobard position
				if (item.get(key).equals("Dashboard")) {
					positon7 = HanldlerSSDModuleSecurity.moduleHashMap
							.indexOf(item);
					
				}
			}
		}

		// arrayModulesHashMap is static, so it is cleared before being refilled for this screen;
		// obj_int belongs to this instance and starts empty.
		arrayModulesHashMap.clear();
		obj_int.add(positon1);
		obj_int.add(positon2);
		obj_int.add(positon3);
		obj_int.add(positon4);
		obj_int.add(positon5);
		obj_int.add(positon6);
		obj_int.add(positon7);
		// After a process restart the static module list is empty and no row can be read.
		if (HanldlerSSDModuleSecurity.moduleHashMap.isEmpty()) {
			obj_int.clear();
		}

		sendData = new ArrayList<ITSMProductSideMenu>();

		itsm1 = new ITSMProductSideMenu("Home");
		// First pass only decides whether the Home group gets a Dashboard entry; a module's
		// permission value of "0" is what lets its entry appear.
		for (int x = 0; obj_int.size() > x; x++) {

			int n = obj_int.get(x);

			if (HanldlerSSDModuleSecurity.moduleHashMap.get(n)
					.get("permission").equalsIgnoreCase("0")) {

				if (HanldlerSSDModuleSecurity.moduleHashMap.get(n).get("module")
						.equalsIgnoreCase("Dashboard")) {
					hideDashboard="Show";
				}
			}

		}
		// The Home group always holds Home and Logout, with Dashboard between them when the first
		// pass found it enabled.
		if(hideDashboard.equals("Show")){
			itsm1.product_list.add("Home");
			itsm1.product_list.add("Dashboard");
			itsm1.product_list.add("Logout");
		}else{
			itsm1.product_list.add("Home");
			itsm1.product_list.add("Logout");
		}
		sendData.add(itsm1);
		// Second pass adds one drawer group per module whose product_permission is "1" and
		// permission is "0", in obj_int order: Incident, Request Fulfillment, Problem, Change,
		// Release, Knowledge, then Dashboard, which adds no group. Each allowed module is also
		// recorded under the key "itsm" in arrayModulesHashMap.
		for (int x = 0; obj_int.size() > x; x++) {
			Log.i("itsm", ""+obj_int.get(x));
			int n = obj_int.get(x);
			if (HanldlerSSDModuleSecurity.moduleHashMap.get(n)
					.get("product_permission").equalsIgnoreCase("1")) {
				
				if (HanldlerSSDModuleSecurity.moduleHashMap.get(n)
						.get("permission").equalsIgnoreCase("0")) {
					HashMap<String, String> itsm = new HashMap<String, String>();

					itsm.put("itsm", HanldlerSSDModuleSecurity.moduleHashMap
							.get(n).get("module"));

					arrayModulesHashMap.add(itsm);
					// Side Drawer
					if (HanldlerSSDModuleSecurity.moduleHashMap.get(n)
							.get("module").equalsIgnoreCase("Incident")) {
						itsm2 = new ITSMProductSideMenu("Incident");
						itsm2.product_list.add("Create Incident");
						itsm2.product_list.add("Incident List");
						sendData.add(itsm2);
					} else if (HanldlerSSDModuleSecurity.moduleHashMap.get(n)
							.get("module").equalsIgnoreCase("Request Fulfillment")) {
						itsm3 = new ITSMProductSideMenu("Request Fulfillment");
						itsm3.product_list.add("Create Request Fulfillment");
						itsm3.product_list.add("Request Fulfillment List");
						sendData.add(itsm3);
					} else if (HanldlerSSDModuleSecurity.moduleHashMap.get(n)
							.get("module").equalsIgnoreCase("Problem")) {
						itsm4 = new ITSMProductSideMenu("Problem");
						itsm4.product_list.add("Create Problem");
						itsm4.product_list.add("Problem List");
						sendData.add(itsm4);
					} else if (HanldlerSSDModuleSecurity.moduleHashMap.get(n)
							.get("module").equalsIgnoreCase("Change")) {
						itsm5 = new ITSMProductSideMenu("Change");
						itsm5.product_list.add("Create Change");
						itsm5.product_list.add("Change List");
						sendData.add(itsm5);
					} else if (HanldlerSSDModuleSecurity.moduleHashMap.get(n)
							.get("module").equalsIgnoreCase("Release")) {
						itsm6 = new ITSMProductSideMenu("Release");
						itsm6.product_list.add("Create Release");
						itsm6.product_list.add("Release List");
						sendData.add(itsm6);
					} else if (HanldlerSSDModuleSecurity.moduleHashMap.get(n)
							.get("module").equalsIgnoreCase("Knowledge")) {
						// Knowledge is filed under a group named Common Modules rather than one of
						// its own.
						itsm7 = new ITSMProductSideMenu("Common Modules");
						itsm7.product_list.add("Knowledge");
						sendData.add(itsm7);
					} else if (HanldlerSSDModuleSecurity.moduleHashMap.get(n)
							.get("module").equalsIgnoreCase("Dashboard")) {
						// Dashboard is listed under the Home group
					}

				}

			}

		}
		// sideMenuClass reads sendData, so it has to run after both passes.
		sideMenuClass();
		
		// First load. The three branches differ only in ManagedBy and PageNumber; each gives
		// incidentOpenDetails a fresh list before EmployeeHttpTask clears and refills it.
		if(TELLEVIA_User_Type.equalsIgnoreCase("Employee")){
			ManagedBy="0";
			PageNumber=Affected_Emp_Code;
			incidentOpenDetails = new ArrayList<CMDBOpenList>();
			  new EmployeeHttpTask().execute();
		}else if(TELLEVIA_User_Type.equalsIgnoreCase("SupportStaff")){
			ManagedBy=Affected_Emp_Code;
			PageNumber="0";
			incidentOpenDetails = new ArrayList<CMDBOpenList>();
			  new EmployeeHttpTask().execute();
		}else{
			ManagedBy="0";
			PageNumber="0";
			incidentOpenDetails = new ArrayList<CMDBOpenList>();
			  new EmployeeHttpTask().execute();
		}
		
	}
	
	/**
	 * A task may still be running when the activity goes away, so its loading dialog is dismissed
	 * here to keep its window from outliving the activity.
	 */
	@Override
	protected void onDestroy() {
		if (dialog_loading != null && dialog_loading.isShowing()) {
			dialog_loading.dismiss();
		}
		super.onDestroy();
	}

	private SimpleSideDrawer slide_me;
	
	/**
	 * Static list of single-entry maps under the key "itsm", one per module the user may use;
	 * rebuilt in onCreate.
	 */
	public static ArrayList<HashMap<String, String>> arrayModulesHashMap = new ArrayList<HashMap<String, String>>();
	ITSMProductSideMenu itsm1;
	ITSMProductSideMenu itsm2;
	ITSMProductSideMenu itsm3;
	ITSMProductSideMenu itsm4;
	ITSMProductSideMenu itsm5;
	ITSMProductSideMenu itsm6;
	ITSMProductSideMenu itsm7;
	List<Integer> obj_int = new ArrayList<Integer>();
	ArrayList<ITSMProductSideMenu> sendData;
	/**
	 * Indexes into the module permission table for the seven modules, in the order obj_int
	 * receives them.
	 */
	int positon1, positon2, positon3, positon4, positon5, positon6, positon7, positon8;
	/**
	 * Becomes "Show" only when the Dashboard module's permission is "0".
	 */
	String hideDashboard="Hide";
	String strStatus,strUserName;

	/**
	 * Builds the drawer from the fixed employee menu data rather than from the permission table;
	 * its Incident List entry opens this activity again.
	 */
	private void sideMenuClass_Emp() {
		slide_me = new SimpleSideDrawer(this);
		slide_me.setLeftBehindContentView(R.layout.left_menu_expand);

		expListView = (ExpandableListView) findViewById(R.id.LvExp);
		final ArrayList<ITSMProductSideMenu> data = SideMenuDetails
				.getDataEmployee();
		CustomExpandableAdapter adapter = new CustomExpandableAdapter(MyCMDBList.this,
				data);
		expListView.setAdapter(adapter);
		// firstPosition is 0, so the Home group starts expanded.
		expListView.expandGroup(firstPosition);

		expListView
				.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

					public boolean onChildClick(ExpandableListView parent,
							View v, int groupPosition, int childPosition,
							long id) {

						final String selected = data.get(groupPosition).product_list
								.get(childPosition).toString();

						if (selected == "Home") {
							Intent intent = new Intent(getApplicationContext(),
									SSDProducts.class);
							startActivity(intent);
							slide_me.close();
						} else if (selected == "Logout") {
							AlertDialogForLogOut();
						} else if (selected == "Create Incident") {
							Intent intent = new Intent(getApplicationContext(),
									IncidentCreate.class);
							startActivity(intent);
							slide_me.close();
						} else if (selected == "Incident List") {
							Intent intent = new Intent(getApplicationContext(),
									MyCMDBList.class);
							startActivity(intent);
							slide_me.close();
						} else if (selected == "Create Request Fulfillment") {
							Intent intent = new Intent(getApplicationContext(),
									ServiceRequestCreate.class);
							intent.putExtra("ServiceCatalog","SERVICE_REQUEST");
							startActivity(intent);
							slide_me.close();
						} else if (selected == "Request Fulfillment List") {
							Intent intent = new Intent(getApplicationContext(),
									MyServiceRequests.class);
							startActivity(intent);
							slide_me.close();
						} else if (selected == "Knowledge") {
							Intent intent = new Intent(getApplicationContext(),
									Knowledge.class);
							startActivity(intent);
							slide_me.close();

						}
						// Returning false leaves the click not marked as handled by this listener.
						return false;
					}
				});

		// set GestureDetector
		gestureDetector = new GestureDetector(new SwipeGestureDetector());
	}

	/**
	 * Same drawer setup as the employee menu but from the fixed support menu data, with handlers
	 * for Dashboard, Problem, Change and Release entries as well.
	 */
	private void sideMenuClass_Support() {
		slide_me = new SimpleSideDrawer(this);
		slide_me.setLeftBehindContentView(R.layout.left_menu_expand);

		expListView = (ExpandableListView) findViewById(R.id.LvExp);
		final ArrayList<ITSMProductSideMenu> data = SideMenuDetails
				.getDataSupport();
		CustomExpandableAdapter adapter = new CustomExpandableAdapter(MyCMDBList.this,
				data);
		expListView.setAdapter(adapter);
		expListView.expandGroup(firstPosition);

		expListView
				.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

					public boolean onChildClick(ExpandableListView parent,
							View v, int groupPosition, int childPosition,
							long id) {

						final String selected = data.get(groupPosition).product_list
								.get(childPosition).toString();

						if (selected == "Home") {
							Intent intent = new Intent(getApplicationContext(),
									SSDProducts.class);
							startActivity(intent);
							slide_me.close();
						} else if (selected == "Dashboard") {
							Intent intent = new Intent(getApplicationContext(),
									ITSM_Dashboards.class);
							startActivity(intent);
							slide_me.close();
						} else if (selected == "Logout") {
							AlertDialogForLogOut();
						} else if (selected == "Create Incident") {
							Intent intent = new Intent(getApplicationContext(),
									IncidentCreate.class);
							startActivity(intent);
							slide_me.close();
						} else if (selected == "Incident List") {
							Intent intent = new Intent(getApplicationContext(),
									MyCMDBList.class);
							startActivity(intent);
							slide_me.close();
						} else if (selected == "Create Request Fulfillment") {
							Intent intent = new Intent(getApplicationContext(),
									ServiceRequestCreate.class);
							intent.putExtra("ServiceCatalog","SERVICE_REQUEST");
							startActivity(intent);
							slide_me.close();
						} else if (selected == "Request Fulfillment List") {
							Intent intent = new Intent(getApplicationContext(),
									MyServiceRequests.class);
							startActivity(intent);
							slide_me.close();
						}
						 else if (selected == "Create Problem") {
						 Intent intent = new Intent(getApplicationContext(),
						 ProblemCreate.class);
						 startActivity(intent);
						 slide_me.close();
						 } else if (selected == "Problem List") {
						 Intent intent = new Intent(getApplicationContext(),
						 MyProblemList.class);
						 startActivity(intent);
						 slide_me.close();
						 }else if (selected == "Create Change") {
						 Intent intent = new Intent(getApplicationContext(),
						 ChangeManagementCreate.class);
						 startActivity(intent);
						 slide_me.close();
						 } else if (selected == "Change List") {
						 Intent intent = new Intent(getApplicationContext(),
						 MyChangeList.class);
						 startActivity(intent);
						 slide_me.close();
						 }else if (selected == "Create Release") {
						 Intent intent = new Intent(getApplicationContext(),
						 ReleaseCreate.class);
						 startActivity(intent);
						 slide_me.close();
						 } else if (selected == "Release List") {
						 Intent intent = new Intent(getApplicationContext(),
						 MyReleaseList.class);
						 startActivity(intent);
						 slide_me.close();
						 }else if (selected == "Knowledge") {
							Intent intent = new Intent(getApplicationContext(),
									Knowledge.class);
							startActivity(intent);
							slide_me.close();

						}
						return false;
					}
				});

		// set GestureDetector
		gestureDetector = new GestureDetector(new SwipeGestureDetector());
	}

	/**
	 * Drawer used by onCreate: its groups are sendData, built from the permission table, so only
	 * entries the user is allowed appear. A child tap is matched by its label and starts the
	 * matching screen; Incident List here opens NewMyIncident, and Logout asks for confirmation
	 * first.
	 */
	private void sideMenuClass() {
		slide_me = new SimpleSideDrawer(this);
		slide_me.setLeftBehindContentView(R.layout.left_menu_expand);

		expListView = (ExpandableListView) findViewById(R.id.LvExp);

		final ArrayList<ITSMProductSideMenu> data = sendData;
		CustomExpandableAdapter adapter = new CustomExpandableAdapter(MyCMDBList.this,
				data);
		expListView.setAdapter(adapter);
		expListView.expandGroup(firstPosition);

		expListView
				.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

					public boolean onChildClick(ExpandableListView parent,
							View v, int groupPosition, int childPosition,
							long id) {

						final String selected = data.get(groupPosition).product_list
								.get(childPosition).toString();

						if (selected == "Home") {
							Intent intent = new Intent(getApplicationContext(),
									SSDProducts.class);
							startActivity(intent);
							slide_me.close();
						} else if (selected == "Dashboard") {
							Intent intent = new Intent(getApplicationContext(),
									ITSM_Dashboards.class);
							startActivity(intent);
							slide_me.close();
						} else if (selected == "Logout") {
							AlertDialogForLogOut();
						} else if (selected == "Create Incident") {
							Intent intent = new Intent(getApplicationContext(),
									IncidentCreate.class);
							startActivity(intent);
							slide_me.close();
						} else if (selected == "Incident List") {
							Intent intent = new Intent(getApplicationContext(),
									NewMyIncident.class);
							startActivity(intent);
							slide_me.close();
						} else if (selected == "Create Request Fulfillment") {
							Intent intent = new Intent(getApplicationContext(),
									ServiceRequestCreate.class);
							intent.putExtra("ServiceCatalog","SERVICE_REQUEST");
							startActivity(intent);
							slide_me.close();
						} else if (selected == "Request Fulfillment List") {
							Intent intent = new Intent(getApplicationContext(),
									MyServiceRequests.class);
							startActivity(intent);
							slide_me.close();
						}
						 else if (selected == "Create Problem") {
						 Intent intent = new Intent(getApplicationContext(),
						 ProblemCreate.class);
						 startActivity(intent);
						 slide_me.close();
						 } else if (selected == "Problem List") {
						 Intent intent = new Intent(getApplicationContext(),
						 MyProblemList.class);
						 startActivity(intent);
						 slide_me.close();
						 }else if (selected == "Create Change") {
						 Intent intent = new Intent(getApplicationContext(),
						 ChangeManagementCreate.class);
						 startActivity(intent);
						 slide_me.close();
						 } else if (selected == "Change List") {
						 Intent intent = new Intent(getApplicationContext(),
						 MyChangeList.class);
						 startActivity(intent);
						 slide_me.close();
						 }else if (selected == "Create Release") {
						 Intent intent = new Intent(getApplicationContext(),
						 ReleaseCreate.class);
						 startActivity(intent);
						 slide_me.close();
						 } else if (selected == "Release List") {
						 Intent intent = new Intent(getApplicationContext(),
						 MyReleaseList.class);
						 startActivity(intent);
						 slide_me.close();
						 }else if (selected == "Knowledge") {
							Intent intent = new Intent(getApplicationContext(),
									Knowledge.class);
							startActivity(intent);
							slide_me.close();

						}
						return false;
					}
				});

		// set GestureDetector
		gestureDetector = new GestureDetector(new SwipeGestureDetector());
	}


	int firstPosition=0;
	/**
	 * Installs a custom action bar layout titled CMDB List. The drawer button only uses slide_me
	 * when clicked, so it can be wired before sideMenuClass creates the drawer.
	 */
	private void customActionBar() {

		ActionBar mActionBar = getActionBar();
		mActionBar.setCustomView(R.layout.custom_toi);		

		// Change Action Bar background color
		mActionBar.setBackgroundDrawable(new ColorDrawable(Color.argb(255, 255, 255, 255)));

		// Hide Logo Image
		mActionBar.setDisplayShowHomeEnabled(false);

		// Hide Title
		mActionBar.setDisplayShowTitleEnabled(false);

		// Set a Custom View 
		mActionBar.setDisplayShowCustomEnabled(true);

		title = (TextView) findViewById(R.id.textViewTitle);
	    title.setText("CMDB List");

		btn_drawer = (Button) findViewById(R.id.btn_drawer);
		btn_drawer.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				slide_me.toggleLeftDrawer();	
			}
		});	

	}

	/**
	 * Search dialog form of the filter controls. It rebinds edt_ValueSearch, spinner_SelectBy and
	 * spinner_SearchStatusType to the dialog's views, so from then on the tasks and listeners,
	 * FiltrationHttpTask's adapter included, work on the dialog's widgets. Its spinner positions
	 * run from 0 to 13 and map differently from the main screen.
	 */
	private void dialogSearchDialogBox() {
		dialog_att = new Dialog(MyCMDBList.this);
		dialog_att.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog_att.setContentView(R.layout.search_dialog_for_cmdb_box);
		
		edt_ValueSearch = (EditText) dialog_att.findViewById(R.id.edtValueSearch);
		spinner_SelectBy = (Spinner) dialog_att.findViewById(R.id.spinnerSearchBy);
		spinner_SearchStatusType = (Spinner) dialog_att.findViewById(R.id.spinnerSearchStatusType);

		spinner_SelectBy.setVisibility(View.VISIBLE);
		edt_ValueSearch.setVisibility(View.INVISIBLE);
		spinner_SearchStatusType.setVisibility(View.GONE);
		
		edtFromdate = (EditText) dialog_att.findViewById(R.id.edtFromeDate);
		edtTodate = (EditText) dialog_att.findViewById(R.id.edtToDate);
		
		
		dialog_att.show();
		Button btn_dialogOk = (Button) dialog_att.findViewById(R.id.btnDialogOk);
		Button btn_dialogCancel = (Button) dialog_att.findViewById(R.id.btnDialogCancel);
		
		spinner_SelectBy.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				
				selected_spinner = parent.getItemAtPosition(position).toString().trim();
				
				try {

					// Dialog positions: 1, 9, 11 and 12 are free-text types; 2 to 8, 10 and 13
					// fetch options, position 8 with OptionCode Active and 10 with Source.
					if (position == 0){
						edt_ValueSearch.setVisibility(View.GONE);
						spinner_SearchStatusType.setVisibility(View.GONE);
					}else if (position == 1) {
						edt_ValueSearch.setVisibility(View.VISIBLE);
						spinner_SearchStatusType.setVisibility(View.GONE);
					}else if (position == 2) {
						cmdb_list.clear();
	                    OptionCode="Category";
					 	 new FiltrationHttpTask().execute();
					 	 edt_ValueSearch.setVisibility(View.GONE);
					 	spinner_SearchStatusType.setVisibility(View.VISIBLE);
					}else if (position == 3) {
						cmdb_list.clear();
	                    OptionCode="Type";
					 	 new FiltrationHttpTask().execute();
					 	 edt_ValueSearch.setVisibility(View.GONE);
					 	spinner_SearchStatusType.setVisibility(View.VISIBLE);
					} else if (position == 4) {
						cmdb_list.clear();
	                    OptionCode="Status";
					 	 new FiltrationHttpTask().execute();
					 	 edt_ValueSearch.setVisibility(View.GONE);
					 	spinner_SearchStatusType.setVisibility(View.VISIBLE);
					} else if (position == 5) {
						cmdb_list.clear();
	                    OptionCode="Supplier";
					 	 new FiltrationHttpTask().execute();
					 	 edt_ValueSearch.setVisibility(View.GONE);
					 	spinner_SearchStatusType.setVisibility(View.VISIBLE);
					} else if (position == 6) {
						cmdb_list.clear();
	                    OptionCode="Manufacturer";
					 	 new FiltrationHttpTask().execute();
					 	 edt_ValueSearch.setVisibility(View.GONE);
					 	spinner_SearchStatusType.setVisibility(View.VISIBLE);
					}else if (position == 7) {
						cmdb_list.clear();
	                    OptionCode="Model";
					 	 new FiltrationHttpTask().execute();
					 	 edt_ValueSearch.setVisibility(View.GONE);
					 	spinner_SearchStatusType.setVisibility(View.VISIBLE);
					}else if (position == 8) {
						cmdb_list.clear();
	                    OptionCode="Active";
					 	 new FiltrationHttpTask().execute();
					 	 edt_ValueSearch.setVisibility(View.GONE);
					 	spinner_SearchStatusType.setVisibility(View.VISIBLE);
					}else if (position ==9) {
						  edt_ValueSearch.setVisibility(View.VISIBLE);
						spinner_SearchStatusType.setVisibility(View.GONE);
					}else if (position == 10) {
						cmdb_list.clear();
	                    OptionCode="Source";
					 	 new FiltrationHttpTask().execute();
					 	 edt_ValueSearch.setVisibility(View.GONE);
					 	spinner_SearchStatusType.setVisibility(View.VISIBLE);
					}else if (position == 11) {
						 edt_ValueSearch.setVisibility(View.VISIBLE);
						spinner_SearchStatusType.setVisibility(View.GONE);
					}else if (position == 12) {
						 edt_ValueSearch.setVisibility(View.VISIBLE);
						spinner_SearchStatusType.setVisibility(View.GONE);
					}else if (position == 13) {
						cmdb_list.clear();
	                    OptionCode="DeviceType";
					 	 new FiltrationHttpTask().execute();
					 	 edt_ValueSearch.setVisibility(View.GONE);
					 	spinner_SearchStatusType.setVisibility(View.VISIBLE);
					}
					
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
				
			}
		});
		
		spinner_SearchStatusType.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				selected_spinnerType = parent.getItemAtPosition(position).toString().trim();
				
				if (selected_spinner.equalsIgnoreCase("By Category")) {
			            
					 try {
						 CMDBListAllDropdown getAllList=cmdb_list.get(position);
						  Filteration = "Category";
						  FilterCode = getAllList.getCMDB_Category_Id().toString().trim();
						 
						  Log.i("Filteration", ""+Filteration);
							Log.i("FilterCode", ""+FilterCode);
					  } catch (Exception e) {
						e.printStackTrace();
						   Log.i("Error", ""+e);
						
					  }
				}else if (selected_spinner.equalsIgnoreCase("By AssetCode")) {
		            
					 try {
						  Filteration = "AssetCode";
						  FilterCode =edt_ValueSearch.getText().toString();
						 
						  Log.i("Filteration", ""+Filteration);
							Log.i("FilterCode", ""+FilterCode);
					  } catch (Exception e) {
						e.printStackTrace();
						   Log.i("Error", ""+e);
						
					  }
				}else if (selected_spinner.equalsIgnoreCase("By Type")) {
			            
					 try {
						 CMDBListAllDropdown getAllList=cmdb_list.get(position);
						  Filteration = "Type";
						  FilterCode = getAllList.getCMDB_Category_Id().toString().trim();
						 
						  Log.i("Filteration", ""+Filteration);
							Log.i("FilterCode", ""+FilterCode);
					  } catch (Exception e) {
						e.printStackTrace();
						   Log.i("Error", ""+e);
						
					  }
				}else if (selected_spinner.equalsIgnoreCase("By Status")) {
		            
					 try {
						 CMDBListAllDropdown getAllList=cmdb_list.get(position);
						  Filteration = "Status";
						  FilterCode = getAllList.getCMDB_Category_Id().toString().trim();
						 
						  Log.i("Filteration", ""+Filteration);
							Log.i("FilterCode", ""+FilterCode);
					  } catch (Exception e) {
						e.printStackTrace();
						   Log.i("Error", ""+e);
						
					  }
				}else if (selected_spinner.equalsIgnoreCase("By Supplier")) {
		            
					 try {
						 CMDBListAllDropdown getAllList=cmdb_list.get(position);
						  Filteration = "Supplier";
						  FilterCode = getAllList.getCMDB_Category_Id().toString().trim();
						 
						  Log.i("Filteration", ""+Filteration);
							Log.i("FilterCode", ""+FilterCode);
					  } catch (Exception e) {
						e.printStackTrace();
						   Log.i("Error", ""+e);
						
					  }
				}else if (selected_spinner.equalsIgnoreCase("By Manufacture")) {
		            
					 try {
						 CMDBListAllDropdown getAllList=cmdb_list.get(position);
						  Filteration = "Manufacture";
						  FilterCode = getAllList.getCMDB_Category_Id().toString().trim();
						 
						  Log.i("Filteration", ""+Filteration);
							Log.i("FilterCode", ""+FilterCode);
					  } catch (Exception e) {
						e.printStackTrace();
						   Log.i("Error", ""+e);
						
					  }
				}else if (selected_spinner.equalsIgnoreCase("By Model")) {
		            
					 try {
						 CMDBListAllDropdown getAllList=cmdb_list.get(position);
						  Filteration = "Model";
						  FilterCode = getAllList.getCMDB_Category_Id().toString().trim();
						 
						  Log.i("Filteration", ""+Filteration);
							Log.i("FilterCode", ""+FilterCode);
					  } catch (Exception e) {
						e.printStackTrace();
						   Log.i("Error", ""+e);
						
					  }
				}else if (selected_spinner.equalsIgnoreCase("By In Use")) {
		            
					 try {
						 CMDBListAllDropdown getAllList=cmdb_list.get(position);
						  Filteration = "Active";
						  FilterCode = getAllList.getCMDB_Category_Id().toString().trim();
						 
						  Log.i("Filteration", ""+Filteration);
							Log.i("FilterCode", ""+FilterCode);
					  } catch (Exception e) {
						e.printStackTrace();
						   Log.i("Error", ""+e);
						
					  }
				}else if (selected_spinner.equalsIgnoreCase("By Serial Number")) {
		            
					 try {
						  Filteration = "SerialNumber";
						  FilterCode =edt_ValueSearch.getText().toString();
						 
						  Log.i("Filteration", ""+Filteration);
							Log.i("FilterCode", ""+FilterCode);
					  } catch (Exception e) {
						e.printStackTrace();
						   Log.i("Error", ""+e);
						
					  }
				}else if (selected_spinner.equalsIgnoreCase("By Source")) {
		            
					 try {
						 CMDBListAllDropdown getAllList=cmdb_list.get(position);
						  Filteration = "Source";
						  FilterCode = getAllList.getCMDB_Category_Id().toString().trim();
						 
						  Log.i("Filteration", ""+Filteration);
							Log.i("FilterCode", ""+FilterCode);
					  } catch (Exception e) {
						e.printStackTrace();
						   Log.i("Error", ""+e);
						
					  }
				}else if (selected_spinner.equalsIgnoreCase("By Computer Name")) {
		            
					 try {
						  Filteration = "Compname";
						  FilterCode =edt_ValueSearch.getText().toString();
						 
						  Log.i("Filteration", ""+Filteration);
							Log.i("FilterCode", ""+FilterCode);
					  } catch (Exception e) {
						e.printStackTrace();
						   Log.i("Error", ""+e);
						
					  }
				}else if (selected_spinner.equalsIgnoreCase("By IPAddress")) {
		            
					 try {
						  Filteration = "IPAddress";
						  FilterCode =edt_ValueSearch.getText().toString();
						 
						  Log.i("Filteration", ""+Filteration);
							Log.i("FilterCode", ""+FilterCode);
					  } catch (Exception e) {
						e.printStackTrace();
						   Log.i("Error", ""+e);
						
					  }
				}else if (selected_spinner.equalsIgnoreCase("By Device Type")) {
		            
					 try {
						 CMDBListAllDropdown getAllList=cmdb_list.get(position);
						  Filteration = "DeviceType";
						  FilterCode = getAllList.getCMDB_Category_Id().toString().trim();
						 
						  Log.i("Filteration", ""+Filteration);
							Log.i("FilterCode", ""+FilterCode);
					  } catch (Exception e) {
						e.printStackTrace();
						   Log.i("Error", ""+e);
						
					  }
				}
				
			}
			
			

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
		});
		
		
		// For any user type other than SupportStaff the stored code is set to "0" first. ManagedBy
		// and PageNumber are not recomputed here, so the search keeps the values last set by
		// onCreate or the filter button. The dialog closes after the task is started.
		btn_dialogOk.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(!TELLEVIA_User_Type.equalsIgnoreCase("SupportStaff")){
					Affected_Emp_Code="0";
				}
				if(selected_spinner.equalsIgnoreCase("Select For Filtration")){
					dialog_att.cancel();
				}else if(selected_spinner.equalsIgnoreCase("By AssetCode")){
					Filteration = "AssetCode";
	              FilterCode=edt_ValueSearch.getText().toString();
					incidentOpenDetails.clear();
					new SearchHttpTask().execute();
					Log.i("Filteration", ""+Filteration);
					Log.i("FilterCode", ""+FilterCode);
				}else if(selected_spinner.equalsIgnoreCase("By Computer Name")){
					Filteration = "Compname";
					FilterCode=edt_ValueSearch.getText().toString();
					incidentOpenDetails.clear();
					new SearchHttpTask().execute();
					Log.i("Filteration", ""+Filteration);
					Log.i("FilterCode", ""+FilterCode);
				}else if(selected_spinner.equalsIgnoreCase("By Serial Number")){
					Filteration = "SerialNumber";
					FilterCode=edt_ValueSearch.getText().toString();
					incidentOpenDetails.clear();
					new SearchHttpTask().execute();
					Log.i("Filteration", ""+Filteration);
					Log.i("FilterCode", ""+FilterCode);
				}else if(selected_spinner.equalsIgnoreCase("By IPAddress")){
					Filteration = "IPAddress";
					FilterCode=edt_ValueSearch.getText().toString();
					incidentOpenDetails.clear();
					new SearchHttpTask().execute();
					Log.i("Filteration", ""+Filteration);
					Log.i("FilterCode", ""+FilterCode);
				}else{
					Log.i("Filteration", ""+Filteration);
					Log.i("FilterCode", ""+FilterCode);
				
					incidentOpenDetails.clear();
					new SearchHttpTask().execute();
				}
				dialog_att.cancel();
			}
		});
		
		btn_dialogCancel.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog_att.cancel();
			}
		});
		
		
	}
	
	/**
	 * Logout confirmation that can only be left through its buttons. OK starts Login with
	 * CLEAR_TOP and NEW_TASK; if a Login activity is already in the task, the activities above it
	 * are cleared.
	 */
	private void AlertDialogForLogOut() {
	    dialog_att = new Dialog(MyCMDBList.this);
	    dialog_att.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog_att.setContentView(R.layout.custom_dialog_for_logout);
		dialog_att.setCancelable(false);
		
		TextView txt_confirmMessage  =  (TextView)dialog_att.findViewById(R.id.txtDialogIncidentId);
		txt_confirmMessage.setText("Do you want to Logout ?");
		Button btn_dialogOk = (Button) dialog_att.findViewById(R.id.btnDialogOk);
		Button btn_dialogCancel = (Button) dialog_att.findViewById(R.id.btnDialogCancel);
		btn_dialogOk.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog_att.cancel();
				Intent intent = new Intent(getApplicationContext(), Login.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			}
		});
		
		btn_dialogCancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog_att.cancel();
			}
		});
		dialog_att.show();
	}

	/**
	 * Handles the two calendar icons: each opens a date picker set to today and writes the chosen
	 * date into the matching date field. Those fields are only bound by dialogSearchDialogBox.
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.imgToDate) {
			final Calendar c = Calendar.getInstance();
			mYear = c.get(Calendar.YEAR);
			mMonth = c.get(Calendar.MONTH);
			mDay = c.get(Calendar.DAY_OF_MONTH);

			DatePickerDialog datePickerDialog = new DatePickerDialog(this,
					new DatePickerDialog.OnDateSetListener() {

						@Override
						public void onDateSet(DatePicker view, int year,
								int monthOfYear, int dayOfMonth) {

							// DatePicker months start at 0, hence the +1; parts are not
							// zero-padded, so day 5 of the third month ends in "-3-5".
							date = year+ "-"+(monthOfYear+1)+ "-"+dayOfMonth;
							Log.i("Date", ""+date);
							edtTodate.setText(date.toString());

						}
					}, mYear, mMonth, mDay);
			datePickerDialog.show();
		}
		else if (v.getId() == R.id.imgFromDate) {
			final Calendar c = Calendar.getInstance();
			mYear = c.get(Calendar.YEAR);
			mMonth = c.get(Calendar.MONTH);
			mDay = c.get(Calendar.DAY_OF_MONTH);

			DatePickerDialog datePickerDialog = new DatePickerDialog(this,
					new DatePickerDialog.OnDateSetListener() {

						@Override
						public void onDateSet(DatePicker view, int year,
								int monthOfYear, int dayOfMonth) {

							date = year+ "-"+(monthOfYear+1)+ "-"+dayOfMonth;
							Log.i("Date", ""+date);
							edtFromdate.setText(date.toString());

						}
					}, mYear, mMonth, mDay);
			datePickerDialog.show();
		}
		
	}
	
	/**
	 * Treats a fling as a drawer toggle when it stays within 100 pixels vertically and moves
	 * horizontally faster than 300 pixels per second. The minimum distance of 0 means any
	 * horizontal movement counts, and both directions toggle the same drawer.
	 */
	private class SwipeGestureDetector extends SimpleOnGestureListener {
		private static final int SWIPE_MIN_DISTANCE = 0;
		private static final int SWIPE_MAX_OFF_PATH = 100;
		private static final int SWIPE_THRESHOLD_VELOCITY = 300;

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			try {
				// Example: a fling from x 200 to x 350 at 500 pixels per second with 40 pixels of
				// vertical drift gives diff -150, so the first branch toggles the drawer; with 120
				// pixels of drift it is ignored.
				float diffAbs = Math.abs(e1.getY() - e2.getY());
				float diff = e1.getX() - e2.getX();

				if (diffAbs > SWIPE_MAX_OFF_PATH)
					return false;

				// Finger moved towards the right
				if (-diff > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
					MyCMDBList.this.onLeftSwipe();

				}
				// Finger moved towards the left
				else if (diff > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
					MyCMDBList.this.onRightSwipe();
				}
			} catch (Exception e) {
				// Any exception in the calculation is logged and the fling is ignored.
				Log.i("YourActivity", "Error on gestures");
			}
			// The fling is always reported as not consumed.
			return false;
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches that no child view consumed go to the swipe detector first; unhandled ones fall
		// back to the default handling.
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

	
	//--------------------------------------- Filter Options --------------------------------------------------------------------------------------//

	public class FiltrationHttpTask extends AsyncTask<Void, Void, Void> {

		/**
		 * Fetches the options for OptionCode through CMDBList and puts them into the option
		 * spinner. A loading dialog that cannot be cancelled covers the screen until
		 * onPostExecute, onDestroy or until another task starts. dialog_loading is shared with the
		 * other tasks, so each task dismisses and overwrites it.
		 */
		@Override
		protected void onPreExecute() {
			if (dialog_loading != null) dialog_loading.dismiss();
			
			dialog_loading = new Dialog(MyCMDBList.this);
			dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog_loading.setContentView(R.layout.processing_alert_box);
			dialog_loading.show();
			dialog_loading.setCancelable(false);
	}

		@Override
		protected Void doInBackground(Void... params) {
			try {					
				// The request carries a single "option" parameter whose value is OptionCode, read
				// here on the worker thread; the listeners set OptionCode before execute.
				SoapObject request = new SoapObject(NAMESPACE, OPERATION_NAME_ID);
				
				PropertyInfo oAParam2 = new PropertyInfo();
				oAParam2.setName("option");
				oAParam2.setValue(OptionCode);
				oAParam2.setType(String.class);
				request.addProperty(oAParam2);				
				
				Log.v("SOAP Requrst", "" + request);
				
				// dotNet switches serialization to the form that .NET web services expect.
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);				
					
				// A new transport is created on each run, built on SOAP_ADDRESS.
				HttpTransportSE androidHttpTransport = new HttpTransportSE(SOAP_ADDRESS);

				try {
					// The call blocks this worker thread until the reply arrives or fails.
					androidHttpTransport.call(SOAP_ACTION_ID, envelope);
						envelope.getResponse();

					Log.v("RESPONSE:", "" + envelope.getResponse().toString());

					/* Parsing the Response */
					SAXParserFactory spf = SAXParserFactory.newInstance();
					SAXParser sp = spf.newSAXParser();

					XMLReader xr = sp.getXMLReader();
					HanldlerCMDBListAllDropdown dataXMLHandler = new HanldlerCMDBListAllDropdown();
					xr.setContentHandler(dataXMLHandler);

					// The reply's string form is turned into bytes with the platform default
					// charset and parsed by the handler, which collects the option rows.
					ByteArrayInputStream bis = new ByteArrayInputStream(
							envelope.getResponse().toString().getBytes());
					InputSource is = new InputSource(bis);

					xr.parse(is);

					// Replaces the shared list; if the call or parse fails the list stays the
					// empty one the listener cleared.
					cmdb_list = dataXMLHandler.getSMDB_List();
					
					Log.w("RESPONSE SUCCESS:", "SUCCESS.............!");
				} catch (Exception e) {
					// Network and parse errors are only logged; onPostExecute still runs and shows
					// whatever cmdb_list holds.
					Log.v("Error:", "" + e.toString());
				}

			} catch (Exception ex) {

			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// Runs on the main thread after the call, whether it succeeded or not.
			dialog_loading.cancel();
		
			try {
				
				// A new adapter over the current cmdb_list is how the option spinner gets new
				// rows, because MyAdapterGetCategory keeps no data set observers.
				MyAdapterGetCategory adapter = new MyAdapterGetCategory(cmdb_list);
				adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				spinner_SearchStatusType.setAdapter(adapter);
				
			} catch (Exception ex) {
				Toast.makeText(getApplicationContext(), "No data found." + ex.toString(), Toast.LENGTH_SHORT).show();
				MyAdapterGetCategory adapter = new MyAdapterGetCategory(cmdb_list);
				adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				spinner_SearchStatusType.setAdapter(adapter);
				
			}
			Log.v("on post execute", "post execute+++");
			
		}

	}

	/**
	 * Spinner adapter over option rows: count and getItem use the list it was given, every row
	 * shown is a new inflation of cmdb_spinner_radio with the option's name, and ids are
	 * positions.
	 */
	private class MyAdapterGetCategory implements SpinnerAdapter {
		List<CMDBListAllDropdown> data;
		private TextView txtViewtCategory;

		public MyAdapterGetCategory(List<CMDBListAllDropdown> data) {
			this.data = data;
		}

		public View getCustomView(int position, View convertView,
				ViewGroup parent) {
			// convertView is not reused; a fresh row is inflated on every call.
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View row = inflater.inflate(R.layout.cmdb_spinner_radio, null);

			txtViewtCategory = (TextView) row.findViewById(R.id.txtBusiness);
			
			CMDBListAllDropdown getAllList=cmdb_list.get(position);
			txtViewtCategory.setText(getAllList.getCMDB_Category_Name());
			
			return row;
		}

		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public Object getItem(int position) {

			return this.data.get(position);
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

			return getCustomView(position, convertView, parent);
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
		 * Observers are not kept, so changes to the list are not signalled; a new adapter must be
		 * set to refresh the spinner.
		 */
		@Override
		public void registerDataSetObserver(DataSetObserver arg0) {

		}

		/**
		 * No-op: dropdown rows come from getCustomView, not from a resource.
		 */
		public void setDropDownViewResource(int resource) {

		}

		@Override
		public View getDropDownView(int position, View convertView,
				ViewGroup parent) {

			return getCustomView(position, convertView, parent);
		}

		@Override
		public void unregisterDataSetObserver(DataSetObserver arg0) {

		}

	}

	//------------------------------------------------------------------------------Search-----------------------------------------------------//
	
	public class SearchHttpTask extends AsyncTask<Void, Void, Void> {
		/**
		 * Starts true and turns false only after a reply is parsed, so a network or parse error
		 * shows the failure message.
		 */
		private boolean searchFailed = true;

		@Override
		protected void onPreExecute() {
			// Dismisses any dialog left by an earlier task, then empties the shared list and
			// refreshes the adapter, which holds that same list, so old rows vanish before the new
			// request.
			if (dialog_loading != null) dialog_loading.dismiss();
			incidentOpenDetails.clear();
			if (adapter != null) adapter.notifyDataSetChanged();
			dialog_loading = new Dialog(MyCMDBList.this);
			dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog_loading.setContentView(R.layout.processing_alert_box);
			dialog_loading.show();
			dialog_loading.setCancelable(false);
	}

		@Override
		protected Void doInBackground(Void... params) {
			try {					
				// Example: a SupportStaff user with code 57 searching By Serial Number for ABC
				// sends FILTEROPTION SerialNumber, OPTIONVALUE ABC, PAGE 0, RECSPERPAGE 100 and
				// MANAGEDBY 57. PAGE and MANAGEDBY are typed Integer while their values are the
				// String fields.
				SoapObject request = new SoapObject(NAMESPACE, OPERATION_NAME);
				
				PropertyInfo oAParam2 = new PropertyInfo();
				oAParam2.setName("FILTEROPTION");
				oAParam2.setValue(Filteration);
				oAParam2.setType(String.class);
				request.addProperty(oAParam2);
				
				PropertyInfo oAParam3 = new PropertyInfo();
				oAParam3.setName("OPTIONVALUE");
				oAParam3.setValue(FilterCode);
				oAParam3.setType(String.class);
				request.addProperty(oAParam3);
				
				PropertyInfo oAParam5 = new PropertyInfo();
				oAParam5.setName("PAGE");
				oAParam5.setValue(PageNumber);
				oAParam5.setType(Integer.class);
				request.addProperty(oAParam5);
				
				PropertyInfo oAParam6 = new PropertyInfo();
				oAParam6.setName("RECSPERPAGE");
				// The number of rows asked for per page is fixed at 100.
				oAParam6.setValue(100);
				oAParam6.setType(Integer.class);
				request.addProperty(oAParam6);
				
				PropertyInfo oAParam7 = new PropertyInfo();
				oAParam7.setName("MANAGEDBY");
				oAParam7.setValue(ManagedBy);
				oAParam7.setType(Integer.class);
				request.addProperty(oAParam7);
				
				Log.i("Saop Request ", "" + request);
				
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);				
					
				HttpTransportSE androidHttpTransport = new HttpTransportSE(SOAP_ADDRESS);

				try {
					androidHttpTransport.call(SOAP_ACTION, envelope);
						envelope.getResponse();

					Log.v("RESPONSE:", "" + envelope.getResponse().toString());

					/* Parsing the Response */
					SAXParserFactory spf = SAXParserFactory.newInstance();
					SAXParser sp = spf.newSAXParser();

					XMLReader xr = sp.getXMLReader();
					HanldlerCMDBList dataXMLHandler = new HanldlerCMDBList();
					xr.setContentHandler(dataXMLHandler);

					ByteArrayInputStream bis = new ByteArrayInputStream(
							envelope.getResponse().toString().getBytes());
					InputSource is = new InputSource(bis);

					xr.parse(is);

					// This replaces incidentOpenDetails with the handler's list. On failure the
					// list stays as onPreExecute left it, empty, and searchFailed stays true.
					incidentOpenDetails = dataXMLHandler.getsDetails();
					searchFailed = false;

					Log.w("RESPONSE SUCCESS:", "SUCCESS.............!");
				} catch (Exception e) {
					Log.v("Error:", "" + e.toString());
				}

			} catch (Exception ex) {

			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			dialog_loading.cancel();
			// The search box is looked up again each time before a watcher is attached.
			editsearch = (EditText) findViewById(R.id.search);
			try {
				
				// A failed call shows an error message and an empty adapter. Otherwise a non-empty
				// result hides the count line, and an empty one shows "No Records Found" and an
				// empty adapter, so rows from the previous search disappear.
				if (searchFailed) {
					adapter = new ListViewAdapter(MyCMDBList.this,MyCMDBList.this.incidentOpenDetails);
					listView_IncidentsOpen.setAdapter(adapter);
					txtCount.setText("Unable to load records. Please try again.");
					txtCount.setVisibility(View.VISIBLE);
				} else if (incidentOpenDetails.size() > 0) {
					
					// The count text is set but the line is hidden whenever rows exist.
					count = incidentOpenDetails.size();
					txtCount.setText("Incident = " + count);
					txtCount.setVisibility(View.GONE);
					
					adapter = new ListViewAdapter(MyCMDBList.this, MyCMDBList.this.incidentOpenDetails);
					listView_IncidentsOpen.setAdapter(adapter);
					
					// The previous watcher is removed before the new one is added, so each
					// keystroke filters once.
					editsearch.removeTextChangedListener(searchWatcher);
					editsearch.addTextChangedListener(searchWatcher = new TextWatcher() {

						@Override
						public void afterTextChanged(Editable arg0) {

							// adapter is read when the text changes, so the watcher always filters
							// the adapter set most recently.
							String text = editsearch.getText().toString()
									.toLowerCase(Locale.getDefault());
							adapter.filter(text);
						}

						@Override
						public void beforeTextChanged(CharSequence s,
								int start, int count, int after) {
						}

						@Override
						public void onTextChanged(CharSequence s, int start,
								int before, int count) {
						}
					});
				} else {
					adapter = new ListViewAdapter(MyCMDBList.this,MyCMDBList.this.incidentOpenDetails);
					listView_IncidentsOpen.setAdapter(adapter);
					
					txtCount.setText("No Records Found");
					txtCount.setVisibility(View.VISIBLE);
				}
			} catch (Exception ex) {
				// Errors while binding the result are shown as a short toast with the exception
				// text.
				Toast.makeText(getApplicationContext(), "" + ex.toString(),
						Toast.LENGTH_SHORT).show();
			}
			Log.v("on post execute", "post execute+++");
		}

	}
	
	
	//------------------------------------------------------------------------------Initial List-----------------------------------------------------//
	
	public class EmployeeHttpTask extends AsyncTask<Void, Void, Void> {
		/**
		 * Loads the unfiltered first list; loadFailed chooses the message shown when no rows
		 * arrive.
		 */
		private boolean loadFailed = true;

		@Override
		protected void onPreExecute() {
			if (dialog_loading != null) dialog_loading.dismiss();
			// The adapter is not refreshed here; the rows are rebound in onPostExecute.
			incidentOpenDetails.clear();
			dialog_loading = new Dialog(MyCMDBList.this);
			dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog_loading.setContentView(R.layout.processing_alert_box);
			dialog_loading.show();
			dialog_loading.setCancelable(false);
	}

		@Override
		protected Void doInBackground(Void... params) {
			try {					
				SoapObject request = new SoapObject(NAMESPACE, OPERATION_NAME);
				
				// FILTEROPTION and OPTIONVALUE are sent empty, and only PAGE and MANAGEDBY carry
				// the user's parameters, set in onCreate before execute.
				PropertyInfo oAParam2 = new PropertyInfo();
				oAParam2.setName("FILTEROPTION");
				oAParam2.setValue("");
				oAParam2.setType(Integer.class);
				request.addProperty(oAParam2);
				
				PropertyInfo oAParam3 = new PropertyInfo();
				oAParam3.setName("OPTIONVALUE");
				oAParam3.setValue("");
				oAParam3.setType(String.class);
				request.addProperty(oAParam3);
				
				PropertyInfo oAParam5 = new PropertyInfo();
				oAParam5.setName("PAGE");
				oAParam5.setValue(PageNumber);
				oAParam5.setType(Integer.class);
				request.addProperty(oAParam5);
				
				PropertyInfo oAParam6 = new PropertyInfo();
				oAParam6.setName("RECSPERPAGE");
				oAParam6.setValue(100);
				oAParam6.setType(Integer.class);
				request.addProperty(oAParam6);
				
				PropertyInfo oAParam7 = new PropertyInfo();
				oAParam7.setName("MANAGEDBY");
				oAParam7.setValue(ManagedBy);
				oAParam7.setType(Integer.class);
				request.addProperty(oAParam7);
				
				Log.i("Saop Request ", "" + request);
				
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);				
					
				HttpTransportSE androidHttpTransport = new HttpTransportSE(SOAP_ADDRESS);

				try {
					androidHttpTransport.call(SOAP_ACTION, envelope);
						envelope.getResponse();

					Log.v("RESPONSE:", "" + envelope.getResponse().toString());

					/* Parsing the Response */
					SAXParserFactory spf = SAXParserFactory.newInstance();
					SAXParser sp = spf.newSAXParser();

					XMLReader xr = sp.getXMLReader();
					HanldlerCMDBList dataXMLHandler = new HanldlerCMDBList();
					xr.setContentHandler(dataXMLHandler);

					ByteArrayInputStream bis = new ByteArrayInputStream(
							envelope.getResponse().toString().getBytes());
					InputSource is = new InputSource(bis);

					xr.parse(is);

					// Replaces the shared list; on failure it stays empty after onPreExecute's
					// clear and loadFailed stays true.
					incidentOpenDetails = dataXMLHandler.getsDetails();
					loadFailed = false;

					Log.w("RESPONSE SUCCESS:", "SUCCESS.............!");
				} catch (Exception e) {
					Log.v("Error:", "" + e.toString());
				}

			} catch (Exception ex) {

			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			dialog_loading.cancel();
			editsearch = (EditText) findViewById(R.id.search);
			try {
				
				// With rows, the adapter and the search-box watcher are set up as in
				// SearchHttpTask; without rows an empty adapter is set and the message tells a
				// failed call apart from an empty result.
				if (incidentOpenDetails.size() > 0) {
					
					count = incidentOpenDetails.size();
					txtCount.setText("Incident = " + count);
					txtCount.setVisibility(View.GONE);
					
					adapter = new ListViewAdapter(MyCMDBList.this, MyCMDBList.this.incidentOpenDetails);
					listView_IncidentsOpen.setAdapter(adapter);
					
					editsearch.removeTextChangedListener(searchWatcher);
					editsearch.addTextChangedListener(searchWatcher = new TextWatcher() {

						@Override
						public void afterTextChanged(Editable arg0) {

							String text = editsearch.getText().toString()
									.toLowerCase(Locale.getDefault());
							adapter.filter(text);
						}

						@Override
						public void beforeTextChanged(CharSequence s,
								int start, int count, int after) {
						}

						@Override
						public void onTextChanged(CharSequence s, int start,
								int before, int count) {
						}
					});
				} else {
					adapter = new ListViewAdapter(MyCMDBList.this,MyCMDBList.this.incidentOpenDetails);
					listView_IncidentsOpen.setAdapter(adapter);
					
					txtCount.setText(loadFailed ? "Unable to load records. Please try again." : "No Records Found");
					txtCount.setVisibility(View.VISIBLE);
				}
			} catch (Exception ex) {
				Toast.makeText(getApplicationContext(), "" + ex.toString(),
						Toast.LENGTH_SHORT).show();
			}
			Log.v("on post execute", "post execute+++");
		}

	}
	
	
	//------------------------------------------------------------------------------Search By Status-----------------------------------------------------//
	
	public class SearchStatusHttpTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			// Clears the shared list and creates a new loading dialog in dialog_loading.
			incidentOpenDetails.clear();
			dialog_loading = new Dialog(MyCMDBList.this);
			dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog_loading.setContentView(R.layout.processing_alert_box);
			dialog_loading.show();
			dialog_loading.setCancelable(false);
	}

		@Override
		protected Void doInBackground(Void... params) {
			try {					
				SoapObject request = new SoapObject(NAMESPACE, OPERATION_NAME);
				
				// Sends a different parameter set to the same operation as the other list tasks:
				// employee code, creating user, a fixed Action of "english", and status and date
				// range from strStatus, strFromDate and strToDate.
				PropertyInfo oAParam1 = new PropertyInfo();
				oAParam1.setName("affected_emp_code");
				oAParam1.setValue(Affected_Emp_Code);
				oAParam1.setType(Integer.class);
				request.addProperty(oAParam1);
				
				PropertyInfo oAParam2 = new PropertyInfo();
				oAParam2.setName("CreateUser");
				oAParam2.setValue(Affected_Emp_Code_Search);
				oAParam2.setType(String.class);
				request.addProperty(oAParam2);
				
				PropertyInfo oAParam3 = new PropertyInfo();
				oAParam3.setName("Action");
				oAParam3.setValue("english");
				oAParam3.setType(String.class);
				request.addProperty(oAParam3);
				
				PropertyInfo oAParam4 = new PropertyInfo();
				oAParam4.setName("status");
				oAParam4.setValue(strStatus);
				oAParam4.setType(String.class);
				request.addProperty(oAParam4);
				
				PropertyInfo oAParam5 = new PropertyInfo();
				oAParam5.setName("fromdate");
				oAParam5.setValue(strFromDate);
				oAParam5.setType(String.class);
				request.addProperty(oAParam5);
				
				PropertyInfo oAParam6 = new PropertyInfo();
				oAParam6.setName("todate");
				oAParam6.setValue(strToDate);
				oAParam6.setType(String.class);
				request.addProperty(oAParam6);
				
				Log.i("Saop Request ", "" + request);
				
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);				
					
				HttpTransportSE androidHttpTransport = new HttpTransportSE(SOAP_ADDRESS);

				try {
					androidHttpTransport.call(SOAP_ACTION, envelope);
						envelope.getResponse();

					Log.v("RESPONSE:", "" + envelope.getResponse().toString());

					/* Parsing the Response */
					SAXParserFactory spf = SAXParserFactory.newInstance();
					SAXParser sp = spf.newSAXParser();

					XMLReader xr = sp.getXMLReader();
					HanldlerCMDBList dataXMLHandler = new HanldlerCMDBList();
					xr.setContentHandler(dataXMLHandler);

					ByteArrayInputStream bis = new ByteArrayInputStream(
							envelope.getResponse().toString().getBytes());
					InputSource is = new InputSource(bis);

					xr.parse(is);

					// On failure the list stays empty from onPreExecute.
					incidentOpenDetails = dataXMLHandler.getsDetails();

					Log.w("RESPONSE SUCCESS:", "SUCCESS.............!");
				} catch (Exception e) {
					Log.v("Error:", "" + e.toString());
				}

			} catch (Exception ex) {

			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			dialog_loading.cancel();
			editsearch = (EditText) findViewById(R.id.search);
			try {
				
				// With rows the adapter is rebuilt and a filter watcher added; with none only the
				// message line changes.
				if (incidentOpenDetails.size() > 0) {
					
					count = incidentOpenDetails.size();
					txtCount.setText("Incident = " + count);
					txtCount.setVisibility(View.GONE);
					
					adapter = new ListViewAdapter(MyCMDBList.this, MyCMDBList.this.incidentOpenDetails);
					listView_IncidentsOpen.setAdapter(adapter);
					
					editsearch.addTextChangedListener(new TextWatcher() {

						@Override
						public void afterTextChanged(Editable arg0) {

							String text = editsearch.getText().toString()
									.toLowerCase(Locale.getDefault());
							adapter.filter(text);
						}

						@Override
						public void beforeTextChanged(CharSequence s,
								int start, int count, int after) {
						}

						@Override
						public void onTextChanged(CharSequence s, int start,
								int before, int count) {
						}
					});
				} else {
					txtCount.setText("No Records Found");
					txtCount.setVisibility(View.VISIBLE);
				}
			} catch (Exception ex) {
				Toast.makeText(getApplicationContext(), "" + ex.toString(),
						Toast.LENGTH_SHORT).show();
			}
			Log.v("on post execute", "post execute+++");
		}

	}
	
	
	
//---------------------------------------------------------------------------------------------------------------//
	public class ListViewAdapter extends BaseAdapter {

		// Declare Variables
		Context mContext;
		LayoutInflater inflater;
		/**
		 * The caller's list itself, not a copy, holding the rows shown; filter empties and refills
		 * it, so the activity's incidentOpenDetails changes too.
		 */
		private List<CMDBOpenList> incidentdetailsfilterlist = null;
		/**
		 * A copy of every row taken at construction; filter always searches this snapshot, so
		 * clearing the search text brings all rows back.
		 */
		private ArrayList<CMDBOpenList> get_incident_details;

		public ListViewAdapter(Context context,List<CMDBOpenList> incidentOpenDetails) {
			mContext = context;
			this.incidentdetailsfilterlist = incidentOpenDetails;
			inflater = LayoutInflater.from(mContext);
			this.get_incident_details = new ArrayList<CMDBOpenList>();
			this.get_incident_details.addAll(incidentOpenDetails);
		}

		public class ViewHolder {
			TextView inc_id;
			TextView inc_serial_no;
			TextView inc_issue;    
			TextView inc_assigned;
			TextView inc_device;
			TextView inc_summary;
			
			TextView inc_status;
			View view_sla;
			ImageView new_task,new_activity,img_sla;

		}

		@Override
		public int getCount() {
			return incidentdetailsfilterlist.size();
		}

		@Override
		public CMDBOpenList getItem(int position) {
			return incidentdetailsfilterlist.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public int getItemViewType(int position) {
			return 0;
		}

		public View getView(final int position, View view, ViewGroup parent) {
			final ViewHolder holder;

			// Rows are inflated only when the list view gives no view to reuse; the holder stored
			// as the tag keeps the found child views for later binds.
			if (view == null) {
				holder = new ViewHolder();
				view = inflater.inflate(R.layout.cmdb_open_display, null);
				
				holder.inc_id =  (TextView) view.findViewById(R.id.txtIncidentID);
				holder.inc_issue = (TextView) view.findViewById(R.id.txtIssueType);
				holder.inc_serial_no =  (TextView) view.findViewById(R.id.txtSerialNumber);
				
				holder.inc_summary =  (TextView) view.findViewById(R.id.txtSummary);
				holder.inc_status =  (TextView) view.findViewById(R.id.txtStatus);
				holder.inc_assigned =  (TextView) view.findViewById(R.id.txtAssignedTo);
				holder.inc_device = (TextView) view.findViewById(R.id.txtDeviceType);
				holder.new_task = (ImageView) view.findViewById(R.id.new_task);
				holder.new_activity = (ImageView)view.findViewById(R.id.new_activity);
				holder.img_sla = (ImageView)view.findViewById(R.id.iv_sla_flag);
				holder.view_sla = view.findViewById(R.id.viewSLA);
				view.setTag(holder);
				     
				    
			} else {  
				holder = (ViewHolder) view.getTag();
			}
			// Each bind reads the row from the visible list at this position.
			holder.inc_id.setText(incidentdetailsfilterlist.get(position).getIncident_name_id());
			holder.inc_issue.setText(incidentdetailsfilterlist.get(position).getIncident_service_item());
			holder.inc_summary.setText(incidentdetailsfilterlist.get(position).getIncident_summary());
			holder.inc_assigned.setText(incidentdetailsfilterlist.get(position).getIncident_assigned());
			
			holder.inc_status.setText(incidentdetailsfilterlist.get(position).getIncident_status());
			holder.inc_device.setText(incidentdetailsfilterlist.get(position).getIncident_device_type());
			holder.inc_serial_no.setText(incidentdetailsfilterlist.get(position).getIncident_serial_number());
			// A fresh click listener is attached on every bind; it reads the visible list at click
			// time and opens CMDBListDetails with the trimmed item id under the extra "cmdb_id".
			view.setOnClickListener(new OnClickListener() { public void onClick(View v) {
				CMDBOpenList getInc_id = incidentdetailsfilterlist.get(position);
				CMDB_ID = getInc_id.getIncident_id().toString().trim();
				
				Intent intent = new Intent(getApplicationContext(),CMDBListDetails.class);
				intent.putExtra("cmdb_id", CMDB_ID);
				startActivity(intent);
				Log.v("CMDB_ID", ""+CMDB_ID);
				
               }
			});
			
			return view;
			
		}

		// Filters the list by the given text
		public void filter(String charText) {
			// Matching is a case-insensitive substring test over summary, name id, status, device
			// type, serial number and service item; assigned-to is not searched. Example: with
			// summaries "Laptop A" and "Printer B" and no other field containing it, typing "LAP"
			// leaves only the first row, while empty text restores all rows.
			charText = charText.toLowerCase(Locale.getDefault());
			incidentdetailsfilterlist.clear();
			if (charText.length() == 0) {
				

				incidentdetailsfilterlist.addAll(get_incident_details);
	
			} else {
				for (CMDBOpenList cmdblist : get_incident_details) {
					
					if (cmdblist.getIncident_summary().toLowerCase(Locale.getDefault()).contains(charText)
					|| cmdblist.getIncident_name_id().toLowerCase(Locale.getDefault()).contains(charText)
					|| cmdblist.getIncident_status().toLowerCase(Locale.getDefault()).contains(charText)
					|| cmdblist.getIncident_device_type().toLowerCase(Locale.getDefault()).contains(charText)
					|| cmdblist.getIncident_serial_number().toLowerCase(Locale.getDefault()).contains(charText)
					|| cmdblist.getIncident_service_item().toLowerCase(Locale.getDefault()).contains(charText)) {
						
						incidentdetailsfilterlist.add(cmdblist);
						
					}

				}
			}
			// Tells the list view to redraw from the changed visible list.
			notifyDataSetChanged();
		}
	}
	

	//----------------------------------------------------------- List of Assigned To ----------------------------------------------------//
	
	public class AssignedToHttpTask extends AsyncTask<Void, Void, Void> {
		/**
		 * Stays null unless a reply is parsed, so a failed call leaves the previous suggestions in
		 * assigned_list.
		 */
		private List<CMDBListAssignedTo> fetched;

		/**
		 * No loading dialog here, so typing is not interrupted while suggestions load.
		 */
		@Override
		protected void onPreExecute() {
	}

		@Override
		protected Void doInBackground(Void... params) {
			try {					
				SoapObject request = new SoapObject(NAMESPACE, OPERATION_NAME_ASSIGNEDTO);
				
				PropertyInfo oAParam2 = new PropertyInfo();
				oAParam2.setName("prefixText");
				// filterText is read when the worker runs and trimmed; the watcher has already
				// lower-cased it.
				oAParam2.setValue(filterText.trim());
				oAParam2.setType(String.class);
				request.addProperty(oAParam2);

				Log.v("SOAP Requrst", "" + request);
				
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);				
					
				HttpTransportSE androidHttpTransport = new HttpTransportSE(SOAP_ADDRESS);

				try {
					// ContactSearch is called with the trimmed text as its prefixText parameter.
					androidHttpTransport.call(SOAP_ACTION_ASSIGNEDTO, envelope);
						envelope.getResponse();

					Log.v("RESPONSE:", "" + envelope.getResponse().toString());

					/* Parsing the Response */
					SAXParserFactory spf = SAXParserFactory.newInstance();
					SAXParser sp = spf.newSAXParser();

					XMLReader xr = sp.getXMLReader();
					HanldlerCMDBListAssignedTo dataXMLHandler = new HanldlerCMDBListAssignedTo();
					xr.setContentHandler(dataXMLHandler);

					ByteArrayInputStream bis = new ByteArrayInputStream(
							envelope.getResponse().toString().getBytes());
					InputSource is = new InputSource(bis);

					xr.parse(is);

					// The new list is kept here and replaces assigned_list on the main thread in
					// onPostExecute, where ActivityGetAdapter is set on it.
					fetched = dataXMLHandler.getCMDB_List();

					Log.w("RESPONSE SUCCESS:", "SUCCESS.............!");
				} catch (Exception e) {
					Log.v("Error:", "" + e.toString());
				}

			} catch (Exception ex) {

			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			try {
				if (fetched != null) {
					assigned_list = fetched;
				}
				// The suggestion list is shown only when there is at least one contact, with a new
				// adapter each time.
				if (assigned_list.size() > 0) {

					listSearch.setAdapter(new ActivityGetAdapter());
					linearlayoutlist.setVisibility(View.VISIBLE);
				}else {
					linearlayoutlist.setVisibility(View.GONE);
					
				}
			} catch (Exception ex) {
				// Any error while showing suggestions is reported in a toast and the list is
				// hidden.
				Toast.makeText(getApplicationContext(), "No data found." + ex.toString(), Toast.LENGTH_SHORT).show();
				 linearlayoutlist.setVisibility(View.GONE);
			}
			Log.v("on post execute", "post execute+++");
		}

	}
	
	/**
	 * Suggestion rows: count and names come from the assigned_list field at call time, getItem
	 * returns only the position, and each row is a fresh inflation of listview_search_filter. The
	 * item click listener in onCreate reads assigned_list directly by position.
	 */
	public class ActivityGetAdapter extends BaseAdapter {

		@Override
		public int getCount() {

			return assigned_list.size();
		}

		@Override
		public Object getItem(int position) {

			return position;
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View row = inflater.inflate(R.layout.listview_search_filter, null);

			TextView txt_AssignedContactName = (TextView) row
					.findViewById(R.id.txtBusiness);
			txt_AssignedContactName.setText(assigned_list.get(position)
					.getCMDB_Assigned_Name());
			
			return row;
		}
	}
}
