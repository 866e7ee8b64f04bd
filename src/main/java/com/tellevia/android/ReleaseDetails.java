/*
 * Shows one release record loaded from a SOAP service, together with its attached files, an action
 * popup that depends on the record's status, and a side menu built from module permissions.
 * onCreate reads the service address, user type, release id and employee codes from several
 * SharedPreferences files, builds the side menu from the static list in HanldlerSSDModuleSecurity,
 * and then starts GetIncidentDetailsHttpTask. That task's onPostExecute fills the form, stores the
 * status in Incident_Status and in the "Inc_ID" preferences, and then starts
 * GetActivityAttachedFileHttpTask to list the attachments. The iv_add_create popup picks one of
 * five adapters from Incident_Status and TELLEVIA_User_Type, and AppearPopupDisplayDialogBox
 * repeats the same branch tests to map the tapped index back to a screen, so row order and index
 * checks must change together. The three tasks share dialog_loading, and each one replaces it in
 * onPreExecute.
 */
package com.tellevia.android;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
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
import com.tellevia.advance.release.XmlHandler.HanldlerRelease_OpenResolution;
import com.tellevia.advance.release.utils.ReleaseOpenResolutionDetails;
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

/**
 * Activity whose fields are shared by onCreate, the anonymous listeners and the inner AsyncTasks;
 * everything except the doInBackground bodies runs on the main thread.
 */
public class ReleaseDetails extends Activity {
	

	/**
	 * Attachment rows for the current release: cleared in
	 * GetActivityAttachedFileHttpTask.onPreExecute, then replaced by the parser's list in its
	 * doInBackground, and read by position in ActivityGetAdapter, so getCount and getView always
	 * see the same list.
	 */
	public List<ActivityDetailsAttachementLink> activityAttached = new ArrayList<ActivityDetailsAttachementLink>(); 

	WebView webtxt;
	/**
	 * The list inside the action popup; AppearPopupDisplayDialogBox assigns it, and the
	 * iv_add_create listener sets its adapter immediately afterwards, so that method has to run
	 * first or the adapter call hits a null or stale view.
	 */
	private ListView listview;
	/**
	 * Static list refilled in onCreate with one map per permitted module, each holding the module
	 * name under the key "itsm"; being static, it is shared by every instance of this activity and
	 * keeps its contents until the next onCreate clears it.
	 */
	public static ArrayList<HashMap<String, String>> arrayModulesHashMap = new ArrayList<HashMap<String, String>>();

	/**
	 * Reused by the image viewer, the status-change confirmation and the logout dialog; their
	 * button listeners read this field when clicked, so they act on whichever of these dialogs was
	 * stored here most recently.
	 */
	private Dialog dialog_att;

	/**
	 * Replaced by the parser result in GetIncidentDetailsHttpTask; when the call or the parse
	 * fails it keeps its previous contents, at first an empty list, whose get(0) in onPostExecute
	 * throws and is swallowed there.
	 */
	public List<ReleaseOpenResolutionDetails> releaseOpenResolutionDetails = new ArrayList<ReleaseOpenResolutionDetails>();  

	/**
	 * Opens the action popup; onPostExecute hides it when the status is exactly "Open" and shows
	 * it for any other status.
	 */
	ImageView iv_add_create;
	private Button mapLocation;

	/**
	 * Attachment list whose height onPostExecute of the attachment task sets to fit every row.
	 */
	private ListView listView_file;
	/**
	 * Assigned and used only by sideMenuClass_Emp.
	 */
	private ListView list_ViewIncidents;
	/**
	 * Header above the attachments, switched between "Files Attached :" and "No File Attached :"
	 * by the attachment task.
	 */
	TextView txtFileattache;
	/**
	 * Container around the attachment list, kept GONE until at least one attachment is returned.
	 */
	LinearLayout llhideFile4;
	/**
	 * These fields hold this screen's views; onCreate sets them.
	 */
	private EditText Resolution_IncidentId,
						  Resolution_Servicess,
						  Resolution_IncidentStatus,
						  Resolution_IncidentSummary,
						  Resolution_IncidentUserType,
						  Resolution_IncidentAssignedTo,
						  Resolution_IncidentPriority,
						  Resolution_Process,
						  Resolution_Department,
						  Resolution_IncidentDescription,
						  Resolution_Address;

	/**
	 * First record of releaseOpenResolutionDetails; each form field and the Latitude, Longitude
	 * and RejectedCount strings are copied from it.
	 */
	ReleaseOpenResolutionDetails release_OpenResolutionDetails;

	/**
	 * Each service call builds a SoapObject with one operation name under NAMESPACE and passes the
	 * matching action string to HttpTransportSE.call, so every name and action pair has to change
	 * together.
	 */
	public final String SOAP_ACTION_GET_DETAILS = "http://tempuri.org/DisplayReleaseDetails";
	public final String OPERATION_NAME_GET_DETAILS = "DisplayReleaseDetails";

	/**
	 * Attachment listing pair used by GetActivityAttachedFileHttpTask.
	 */
	public final String SOAP_ACTION = "http://tempuri.org/DisplayAttachments";
	public final String OPERATION_NAME = "DisplayAttachments";

	/**
	 * Status-change pair used by IncidentInProgress, which the popup's "InProgress" row starts.
	 */
	public final String SOAP_ACTION_INC_STATUS_INPROGRESS = "http://tempuri.org/Release_InProgress";
	public final String OPERATION_NAME_INC_STATUS_INPROGRESS = "Release_InProgress";

	public final String NAMESPACE = "http://tempuri.org/";
	/**
	 * Endpoint read in onCreate from the "ConnectURL" preferences; if nothing was saved it holds
	 * the default "iit", and every transport in this class is built from it.
	 */
	public String SOAP_ADDRESS;

	ProgressDialog pDialog;
	/**
	 * Written by LoadImage.doInBackground on a worker thread and returned from there; a later
	 * failed download returns whatever bitmap is still stored here.
	 */
	Bitmap bitmap;
	ImageView imgView;
	Button btnPopup;
	ProgressDialog pd,pd_status_chng;
	/**
	 * The action popup dialog; each item branch in its listener dismisses it before starting the
	 * next screen or task.
	 */
	private Dialog dialog;
	/**
	 * Holds only the most recently created loading dialog; onDestroy dismisses it if it is still
	 * showing, so its window is not left attached to a finished activity.
	 */
	Dialog dialog_loading;
	Object response_insert_resolution = null;
	Bitmap ImageBitmap;

	private String strUserName;
	/**
	 * Status text of the loaded release; null until GetIncidentDetailsHttpTask fills the form, and
	 * compared case-insensitively by both popup handlers.
	 */
	private String Incident_Status;
	private String inc_id;
	private String inc_status;
	private String TELLEVIA_User_Type;
	private String UserNameType;
	private String Affected_Emp_Code;
	private String Affected_Emp_Code_Search;
	/**
	 * Release number read from the "Inc_ID" preferences under "spf_Inc_ID_Save"; it is held as a
	 * String but sent to all three services with PropertyInfo type Integer.
	 */
	private String Release_ID;

	/**
	 * Read from the settings preferences with default true; only a stored false switches the
	 * locale to "sp".
	 */
	boolean atpref;
	private Locale myLocale;
	SharedPreferences sp_status_id;
	SharedPreferences sp_incident_id_status;
	SharedPreferences sp_url;

	boolean bool_change_state;

	double current_latitude = 15.4989;
	double current_longitude = 73.8278;
	String FullAddress;

	/**
	 * Popup labels; every popup adapter copies them into its array when it is constructed, so the
	 * click listener relabels Inprogress or PlansandDocs before creating the adapter, and a
	 * relabel stays in effect for any later popup in this instance because nothing resets it.
	 */
	String Inprogress = "InProgress";
	String Resolution = "Resolution";
	String ViewResolution = "View Resolution";
	String PlansandDocs= "Plans & Documents";
	String Map = "Map";
	String Closed = "Close";
	String ReAssign = "Reassign";
	String Survey = "Survey";
	String Tasks = "Tasks";
	String Authorization = "Authorization";

	String Latitude;
	String Longitude;
	String RejectedCount;

	/**
	 * Today's date as MM/dd/yyyy, computed in onCreate and used only for logging.
	 */
	private String strCurrentDate =null;
	/**
	 * Reply of Release_InProgress, or the exception text when the call fails;
	 * IncidentInProgress.onPostExecute treats only the trimmed value "true", in any case, as
	 * success.
	 */
	Object obj_change_status = null;

	/**
	 * Expandable drawer list; sideMenuClass and sideMenuClass_Support each look it up again after
	 * inflating the drawer layout.
	 */
	ExpandableListView expListView;

	SMARTMenuAdapter adapter_menu;
	SMARTMenuAdapter_Support adapter_support;
	SMARTMenuAdapter_Emp adapter_emp;

	/**
	 * Created by whichever side-menu builder ran last; onTouchEvent dereferences it, and onCreate
	 * always calls sideMenuClass, so it is set before any touch can arrive.
	 */
	private GestureDetector gestureDetector;
	/**
	 * Drawer groups; each one appended to sendData becomes one expandable group, in the order it
	 * was added.
	 */
	ITSMProductSideMenu itsm1,itsm2,itsm3,itsm4,itsm5,itsm6,itsm7;
	SimpleSideDrawer slide_me;
	Button btn_drawer;
	Bitmap imgBitmap;

	/**
	 * Indexes in HanldlerSSDModuleSecurity.moduleHashMap found by the onCreate scan for Incident,
	 * Request Fulfillment, Problem, Change, Release, Knowledge and Dashboard, in that order; a
	 * module that is not found leaves its index at 0.
	 */
	int positon1,positon2,positon3,positon4,positon5,positon6,positon7,positon8;
	/**
	 * Group list handed to CustomExpandableAdapter; sideMenuClass's click handler indexes it by
	 * group and child position, so it must not change after the adapter is set.
	 */
	ArrayList<ITSMProductSideMenu> sendData;

	String strRejectMessage = "Your maximum limit for Resolution is completed...!";
	String strSurveyMessage = "Please provide your feedback ...!";
	/**
	 * Stays "Hide" unless a checked row has module "Dashboard" with permission "0"; then it
	 * becomes "Show" and the Home group gets a Dashboard entry.
	 */
	String hideDashboard = "Hide";
	int inte_accept_reject;

	TextView title;
	
	int lastExpandedPosition = 0;
	/**
	 * Group expanded when the drawer is built; 0 is the Home group, because sendData always starts
	 * with itsm1.
	 */
	int firstPosition = 0;

    /**
     * Setup order matters: the layout comes first so findViewById works, then the preference reads
     * that the request depends on, then the permission-driven menu and the listeners, and finally
     * GetIncidentDetailsHttpTask starts the network load.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
        // Has to precede every findViewById below, which would otherwise return null.
        setContentView(R.layout.release_details);
        
      //////////////////////////  ACTION BAR ///////////////////
        

        ActionBar bar = getActionBar();
        // Replaces the action bar content with a custom view; the title, iv_add_create and
        // btn_drawer lookups that follow find their views there through the window hierarchy.
        bar.setCustomView(R.layout.action_bar_details);
        bar.setBackgroundDrawable(new ColorDrawable(Color.argb(255,255, 255,255)));
        bar.setDisplayShowHomeEnabled(false);
        bar.setDisplayShowTitleEnabled(false);
        bar.setDisplayShowCustomEnabled(true);
        title = (TextView)findViewById(R.id.textViewTitle);
        title.setText("Details");
        iv_add_create = (ImageView)findViewById(R.id.iv_add_create);
        iv_add_create.setBackgroundResource(R.drawable.img_popup);
        btn_drawer = (Button)findViewById(R.id.btn_drawer);
        //////////////////////////////////////////////////////////////////////////
        // attached files list //
        listView_file = (ListView)findViewById(R.id.listView);
        txtFileattache = (TextView)findViewById(R.id.file_attched);
        txtFileattache.setText("Files Attached :");

        llhideFile4 = (LinearLayout)findViewById(R.id.llHideFile4);
        
        // Hidden from the start so that a release without attachments never shows an empty block.
        llhideFile4.setVisibility(View.GONE);
        
        
        // slide_me is assigned by sideMenuClass later in this same onCreate; a click can only
        // arrive after onCreate returns, so the field is set by then.
        btn_drawer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				slide_me.toggleLeftDrawer();
			}
		});
      //////////////////////////////////////////////////////////////////////////////////////

        sp_url = getSharedPreferences("ConnectURL",
                Context.MODE_PRIVATE);
        // trim() removes surrounding whitespace from the stored address before the transports use
        // it.
        SOAP_ADDRESS = sp_url.getString("ConnectURL_SAVE", "iit").toString()
                .trim();
        Log.v("URL", "" + SOAP_ADDRESS);
        
        SharedPreferences sp1 = getSharedPreferences("TELLEVIA_USERTYPE",
                Context.MODE_PRIVATE);
        TELLEVIA_User_Type = sp1.getString("TELLEVIA_USERTYPE_SAVE", "iit");
        
        SharedPreferences sp2 = getSharedPreferences("Inc_ID",
                Context.MODE_PRIVATE);
        // The same "Inc_ID" file also receives the release status under "spf_Inc_Status_Save" in
        // GetIncidentDetailsHttpTask.onPostExecute.
        Release_ID = sp2.getString("spf_Inc_ID_Save", "iit");
        
        SharedPreferences sp4 = getSharedPreferences("Affected_Emp_Code",
                Context.MODE_PRIVATE);
        Affected_Emp_Code = sp4.getString("Affected_Emp_Code_Save", "iit");
        
        SharedPreferences sp5 = getSharedPreferences("USERTYPE",
                Context.MODE_PRIVATE);
        UserNameType = sp5.getString("UserType_Save", "iit");
        
        SharedPreferences sp6 = getSharedPreferences("CreateUserSearch",
                Context.MODE_PRIVATE);
        Affected_Emp_Code_Search = sp6.getString("spf_CreateUserSearch_Save", "iit");
        
        SharedPreferences sp7 = getSharedPreferences("USERNAME",
                Context.MODE_PRIVATE);
        strUserName = sp7.getString("USERNAME_SAVE", "iit");
       
        Log.i("USERNAME:", strUserName);
        Log.v("V0", "" + TELLEVIA_User_Type.toString());
        Log.v("V1", "" + Affected_Emp_Code.toString());
        Log.v("V2", "" + UserNameType.toString());
        Log.v("V3", "" + Affected_Emp_Code_Search.toString());
        Log.v("V4", "" + Release_ID.toString());
        
         // Adding zero days leaves the calendar at the current moment, so the string is simply
         // today's date.
         DateFormat formatter = new SimpleDateFormat("MM/dd/yyyy");
         Calendar cal = Calendar.getInstance();
         cal.add(Calendar.DATE, 0);
         strCurrentDate = formatter.format(cal.getTime());
         Log.i("Current Date : ", ""+strCurrentDate);

         ////////////////////////////CHANGE LOCALE SP/EN ///////////////////////////////////////////////////
 		SharedPreferences sp_get_isEn;
 		// With the default true the device locale is kept; setLocale runs only when the setting
 		// was saved as false.
 		sp_get_isEn = getSharedPreferences("com.tellevia.android.Settings_preferences", MODE_PRIVATE);
 		atpref = sp_get_isEn.getBoolean("atpref",true);
 		Log.v("STATE:", ""+atpref);
 		
 		if(atpref == false){
 			// Runs after setContentView, so views that are already inflated keep the strings they
 			// were given; only resources loaded afterwards use the new locale.
 			setLocale("sp");
 		}

         imgView = (ImageView)findViewById(R.id.imageView1);
         Resolution_IncidentId = (EditText)findViewById(R.id.ResolutionIncidentId);
         Resolution_Servicess = (EditText)findViewById(R.id.ResolutionServicess);
         Resolution_IncidentSummary = (EditText)findViewById(R.id.ResolutionIncidentSummary);
         Resolution_IncidentStatus = (EditText)findViewById(R.id.ResolutionIncidentStatus);
         Resolution_IncidentUserType = (EditText)findViewById(R.id.ResolutionIncidentUserType);
         Resolution_IncidentAssignedTo = (EditText)findViewById(R.id.ResolutionIncidentAssignedTo);
         Resolution_IncidentPriority = (EditText)findViewById(R.id.ResolutionIncidentPriority);
         Resolution_Process = (EditText)findViewById(R.id.ResolutionProcess);
         Resolution_Department = (EditText)findViewById(R.id.ResolutionDepartment);
         Resolution_Address = (EditText)findViewById(R.id.ResolutionIncidentAddress);
         Resolution_IncidentDescription = (EditText)findViewById(R.id.ResolutionIncidentDetails);

		/////Request User Permission//////

		for(HashMap<String, String> hm : HanldlerSSDModuleSecurity.moduleHashMap)
			for(String s : hm.keySet())
				if(hm.get(s).equals("Incident") || hm.get(s).equals("Request Fulfillment") || hm.get(s).equals("Problem") ||
						hm.get(s).equals("Change") || hm.get(s).equals("Release") || hm.get(s).equals("Knowledge") ||hm.get(s).equals("Dashboard")){

					// Every value of every map is compared with the seven module names; a match
					// stores indexOf(hm), which returns the first equal map, so two equal maps
					// both resolve to the earlier index.
					if(hm.get(s).equals("Incident")){
						positon1 = HanldlerSSDModuleSecurity.moduleHashMap.indexOf(hm);
					}
					if(hm.get(s).equals("Request Fulfillment")){
						positon2 = HanldlerSSDModuleSecurity.moduleHashMap.indexOf(hm);
					}
					if(hm.get(s).equals("Problem")){
						positon3 = HanldlerSSDModuleSecurity.moduleHashMap.indexOf(hm);
					}
					if(hm.get(s).equals("Change")){
						positon4 = HanldlerSSDModuleSecurity.moduleHashMap.indexOf(hm);
					}
					if(hm.get(s).equals("Release")){
						positon5 = HanldlerSSDModuleSecurity.moduleHashMap.indexOf(hm);
					}	
					if(hm.get(s).equals("Knowledge")){
						positon6 = HanldlerSSDModuleSecurity.moduleHashMap.indexOf(hm);
					}

					if(hm.get(s).equals("Dashboard")){
						positon7 = HanldlerSSDModuleSecurity.moduleHashMap.indexOf(hm);
					}

				}

		// Cleared before the loops below refill it, so that a recreated activity does not add its
		// modules a second time to this static list.
		arrayModulesHashMap.clear();
		// Positions of the modules in the security list //
		ArrayList<Integer> module_array_list  = new ArrayList<Integer>();
		// A module missing from moduleHashMap leaves its positon field at 0, so the loops below
		// examine the entry at index 0 in its place. If moduleHashMap is empty, the list is
		// cleared below and no entry is read.
		module_array_list.add(positon1);
		module_array_list.add(positon2);
		module_array_list.add(positon3);
		module_array_list.add(positon4);
		module_array_list.add(positon5);
		module_array_list.add(positon6);
		module_array_list.add(positon7);
		// After a process restart the static module list is empty and no row can be read.
		if (HanldlerSSDModuleSecurity.moduleHashMap.isEmpty()) {
			module_array_list.clear();
		}
		
		// A fresh list on each onCreate; only groups appended here appear in the drawer.
		sendData = new ArrayList<ITSMProductSideMenu>();
		// First pass only decides whether the Dashboard entry is shown; each checked row needs
		// both "permission" and "module" keys, because get on a missing key returns null and the
		// equalsIgnoreCase call then throws inside onCreate.
		for (int i =0; module_array_list.size() > i; i++) {
			int cv = module_array_list.get(i);
			if (HanldlerSSDModuleSecurity.moduleHashMap.get(cv).get("permission").equalsIgnoreCase("0") && 
					HanldlerSSDModuleSecurity.moduleHashMap.get(cv).get("module").equalsIgnoreCase("Dashboard")) {

				hideDashboard = "Show";
			} 
		}

		// The Home group is always first and ends with Logout; Dashboard sits between Home and
		// Logout only when hideDashboard is "Show".
		if (hideDashboard.equals("Show")){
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

		// Second pass: a module gets a drawer group only when its row has product_permission "1"
		// and permission "0", and groups are added in the fixed order of positon1 to positon7, not
		// in the order of the security list.
		for (int i =0; module_array_list.size() > i; i++) {
			Log.i("itsm", "" +module_array_list.get(i));
			int cv = module_array_list.get(i);
			
			//for product key //
			if (HanldlerSSDModuleSecurity.moduleHashMap.get(cv).get("product_permission").equalsIgnoreCase("1")) {
				if (HanldlerSSDModuleSecurity.moduleHashMap.get(cv).get("permission").equalsIgnoreCase("0")) { 
					HashMap<String, String> array_itsmobj = new HashMap<String, String>();
					// Records the permitted module's name under "itsm" in the static list, even
					// for modules such as Dashboard that match none of the branches below.
					array_itsmobj.put("itsm",HanldlerSSDModuleSecurity.moduleHashMap.get(cv).get("module"));
					arrayModulesHashMap.add(array_itsmobj);
					if (HanldlerSSDModuleSecurity.moduleHashMap.get(cv).get("module").equalsIgnoreCase("Incident")) {
						itsm2 = new ITSMProductSideMenu("Incident");
						itsm2.product_list.add("Create Incident");
						itsm2.product_list.add("Incident List");
						sendData.add(itsm2);
					}
					else if (HanldlerSSDModuleSecurity.moduleHashMap.get(cv).get("module").equalsIgnoreCase("Request Fulfillment")) {
						itsm3 = new ITSMProductSideMenu("Request Fulfillment");
						itsm3.product_list.add("Create Request Fulfillment");
						itsm3.product_list.add("Request Fulfillment List");
						sendData.add(itsm3);
					} 
					else if (HanldlerSSDModuleSecurity.moduleHashMap.get(cv).get("module").equalsIgnoreCase("Problem")) {
						itsm4 = new ITSMProductSideMenu("Problem");
						itsm4.product_list.add("Create Problem");
						itsm4.product_list.add("Problem List");
						sendData.add(itsm4);
					}
					else if (HanldlerSSDModuleSecurity.moduleHashMap.get(cv).get("module").equalsIgnoreCase("Change")) {
						itsm5 = new ITSMProductSideMenu("Change");
						itsm5.product_list.add("Create Change");
						itsm5.product_list.add("Change List");
						sendData.add(itsm5);
					}
					else if (HanldlerSSDModuleSecurity.moduleHashMap.get(cv).get("module").equalsIgnoreCase("Release")) {
						itsm6 = new ITSMProductSideMenu("Release");
						itsm6.product_list.add("Create Release");
						itsm6.product_list.add("Release List");
						sendData.add(itsm6);
					}
					else if (HanldlerSSDModuleSecurity.moduleHashMap.get(cv).get("module").equalsIgnoreCase("Knowledge")) {
						// Knowledge is shown under a group titled "Common Modules" with a single
						// child.
						itsm7 = new ITSMProductSideMenu("Common Modules");
						itsm7.product_list.add("Knowledge");
						sendData.add(itsm7);
					}
				}
			}
		}

		// Has to follow both loops, because the adapter is given sendData as it stands at this
		// point.
		sideMenuClass();

		// Picks the popup rows from the status and the user type; AppearPopupDisplayDialogBox's
		// item listener repeats the same tests so that index N opens what row N shows.
		iv_add_create.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Until the details load, or if they failed to load, Incident_Status is null and a
				// tap does nothing.
				if (Incident_Status == null) return;
				AppearPopupDisplayDialogBox();

				// Example: user type "Employee" with status "Assigned" fails the first test,
				// matches no status in the else branch and gets PopupListAdapter1, with one Plans
				// & Documents row.
				if (!TELLEVIA_User_Type.equalsIgnoreCase("Employee") && Incident_Status.equalsIgnoreCase("Assigned")) {

					if (TELLEVIA_User_Type.equalsIgnoreCase("EmployeeManager") || TELLEVIA_User_Type.equalsIgnoreCase("SupportStaff") ) {
						listview.setAdapter(new PopupListAdapter2());
					}else{
						listview.setAdapter(new PopupListAdapterReAssign());
					}

				} else {

					if (Incident_Status.equalsIgnoreCase("InProgress") || Incident_Status.equalsIgnoreCase("Resolution Rejected")) {

						if (TELLEVIA_User_Type.equalsIgnoreCase("Employee") || TELLEVIA_User_Type.equalsIgnoreCase("EmployeeManager") || TELLEVIA_User_Type.equalsIgnoreCase("SupportStaff") ) {
							// Relabels the second row of PopupListAdapter, giving Authorization,
							// Resolution, Plans & Documents, Close; the handler's index 1 then
							// opens ReleaseResolutionDetails.
							Inprogress = "Resolution";
							listview.setAdapter(new PopupListAdapter());

						}else{
							Inprogress = "Resolution";
							listview.setAdapter(new PopupListAdapter());
						}

					} else if (Incident_Status.equalsIgnoreCase("Resolved - Notified")) {

						// PopupListAdapterSurvey reads Resolution, not Inprogress, so this relabel
						// only affects adapters created later.
						Inprogress = "Resolution";
						listview.setAdapter(new PopupListAdapterSurvey());
					}

					else if (Incident_Status.equalsIgnoreCase("Approval Pending")) {

						// Example: for "Approval Pending" the single row of PopupListAdapter1
						// reads "Authorization", and the handler's index 0 for this status opens
						// ReleaseAuthorizationPage.
						PlansandDocs = "Authorization";
						listview.setAdapter(new PopupListAdapter1());
					}

					else if (Incident_Status.equalsIgnoreCase("Approval Rejected")) {

						PlansandDocs = "Authorization";
						listview.setAdapter(new PopupListAdapter1());
					}
					else {
						// Covers the remaining statuses such as "On Hold" or "Resolution
						// Accepted"; "Open" does not reach here because the button is hidden for
						// it.
						listview.setAdapter(new PopupListAdapter1());
					}
				}   
			}
		});

		// Opens the image viewer; dialogBoxViewImage then points imgView at the dialog's own
		// ImageView, so this listener's view is no longer held by that field.
		imgView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
					dialogBoxViewImage();
			}
		});
        
        // for get call data   
     
        new GetIncidentDetailsHttpTask().execute();
        
    }

	/**
	 * Only the newest loading dialog is reachable through dialog_loading; dismissing it here keeps
	 * it from outliving the activity while a task is still running.
	 */
	@Override
	protected void onDestroy() {
		if (dialog_loading != null && dialog_loading.isShowing()) {
			dialog_loading.dismiss();
		}
		super.onDestroy();
	}

//////////////////////////////////////////////////////////// SIDE MENU ///////////////////////////////////////////////////////////////////////////   

	//SMART MENUS Emp//
	private void sideMenuClass_Emp() {

		// Flat-list form of the drawer built from SMARTMenuAdapter_Emp; its click handler maps the
		// fixed rows 0, 2, 3, 5, 6, 8 and 9 to actions, so the adapter's row order has to match
		// those numbers.
		adapter_emp = new SMARTMenuAdapter_Emp(this);
		slide_me = new SimpleSideDrawer(this);
		slide_me.setLeftBehindContentView(R.layout.left_menu);


	list_ViewIncidents = (ListView) findViewById(R.id.listViewIncidents);	

	list_ViewIncidents.setAdapter(adapter_emp);

		gestureDetector = new GestureDetector(new SwipeGestureDetector());

		list_ViewIncidents.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> a, View v, int index, long id) {

			// Children are numbered from the first visible row: with first visible position 2, a
			// tap on index 4 highlights child 2 and clears the others.
			for (int j = 0; j < list_ViewIncidents.getChildCount(); j++) {
				if (index == j + list_ViewIncidents.getFirstVisiblePosition()) {
					list_ViewIncidents.getChildAt(j).setBackgroundColor(Color.parseColor("#c5c4c4"));
				} else {
					list_ViewIncidents.getChildAt(j).setBackgroundColor(Color.TRANSPARENT);

				}
			}
			
			// Rows 1, 4 and 7 only receive the highlight and start nothing.
			if (index == 0) {
				Intent i = new Intent(getApplicationContext(),SSDProducts.class);
				startActivity(i);
				slide_me.close();
			}
			
			if (index == 2) {
				Intent i = new Intent(getApplicationContext(),IncidentCreate.class);
				startActivity(i);
				slide_me.close();

			}
			if (index == 3) {
				Intent i = new Intent(getApplicationContext(), NewMyIncident.class);
				startActivity(i);
				slide_me.close();
			}

			
			
			if (index == 5) {
				Intent i = new Intent(getApplicationContext(),ServiceRequestCreate.class);
				i.putExtra("ServiceCatalog","SERVICE_REQUEST");
				startActivity(i);
				slide_me.close();
			}
			if (index == 6) {

				Intent i = new Intent(getApplicationContext(),
						MyServiceRequests.class);
				
				startActivity(i);
				slide_me.close();
			}
			
			if (index == 8) {
				Intent i = new Intent(getApplicationContext(), Knowledge.class);
				startActivity(i);
				slide_me.close();
			}
			
			// Shows the logout confirmation and closes the drawer without waiting for the answer.
			if (index == 9) {
				//logout
				AlertDialogForLogOut();
				slide_me.close();
			}
		}
	});
	}

	//SMART MENUS Support//
	private void sideMenuClass_Support() {
		
		// Same drawer as sideMenuClass, but its groups come from SideMenuDetails.getDataSupport()
		// instead of the permission-built sendData.
		slide_me = new SimpleSideDrawer(this);
		slide_me.setLeftBehindContentView(R.layout.left_menu_expand);
		
		expListView = (ExpandableListView)findViewById(R.id.LvExp);
		
		final ArrayList<ITSMProductSideMenu> data = SideMenuDetails.getDataSupport();
		CustomExpandableAdapter adapter = new CustomExpandableAdapter(this,data);
		expListView.setAdapter(adapter);
		expListView.expandGroup(firstPosition);
		
		expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			
			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
					int childPosition, long id) {
					
				// The tapped child's label selects the target; each matching branch starts an
				// activity and closes the drawer, except Logout, which asks for confirmation
				// first.
				String check = data.get(groupPosition).product_list.get(childPosition).toString();
				
				if (check == "Home") {
					 Intent i_Home = new Intent(getApplicationContext(), SSDProducts.class);
					 startActivity(i_Home);
					 slide_me.close();
				}
				
				else if (check == "Dashboard") {
					 Intent i_Home = new Intent(getApplicationContext(), ITSM_Dashboards.class);
					 startActivity(i_Home);
					 slide_me.close();
				}
				else if (check == "Logout") {
					AlertDialogForLogOut();
					slide_me.close();
				}
				else if (check == "Create Incident") {
					Intent i_Incident_Create = new Intent(getApplicationContext(), IncidentCreate.class);
					startActivity(i_Incident_Create);
					slide_me.close();
				}
				else if (check == "Incident List") {
					Intent i_Incident_List = new Intent(getApplicationContext(), NewMyIncident.class);
					startActivity(i_Incident_List);
					slide_me.close();
				}
				else if (check == "Create Request Fulfillment") {
					Intent i_Request_fulfillment_Create = new Intent(getApplicationContext(), ServiceRequestCreate.class);
					i_Request_fulfillment_Create.putExtra("ServiceCatalog","SERVICE_REQUEST");
					startActivity(i_Request_fulfillment_Create);
					slide_me.close();
				}
				
				else if (check == "Request Fulfillment List") {
					Intent i_Request_fulfillment_List = new Intent(getApplicationContext(), MyServiceRequests.class);
					startActivity(i_Request_fulfillment_List);
					slide_me.close();
				}

				else if (check == "Create Problem") {
					Intent i_Problem_Create = new Intent(getApplicationContext(), ProblemCreate.class);
					startActivity(i_Problem_Create);
					slide_me.close();
				}

				else if (check == "Problem List") {
					Intent i_Problem_List = new Intent(getApplicationContext(), MyProblemList.class);
					startActivity(i_Problem_List);
					slide_me.close();
				}

				else if (check == "Create Change") {
					Intent i_Change_Create = new Intent(getApplicationContext(), ChangeManagementCreate.class);
					startActivity(i_Change_Create);
					slide_me.close();
				}
				else if (check == "Change List") {
					Intent i_Change_List = new Intent(getApplicationContext(), MyChangeList.class);
					startActivity(i_Change_List);
					slide_me.close();
				}

				else if (check == "Create Release") {
					
					Intent i_Release_Create = new Intent(getApplicationContext(), ReleaseCreate.class);
					startActivity(i_Release_Create);
					slide_me.close();
				}
				else if (check == "Release List") {
					Intent i_Release_List = new Intent(getApplicationContext(), MyReleaseList.class);
					startActivity(i_Release_List);
					slide_me.close();
				}

				else if (check == "Knowledge") {
					Intent i_Knowledge = new Intent(getApplicationContext(), Knowledge.class);
					startActivity(i_Knowledge);
					slide_me.close();
				}
					
				
				// Returning false leaves the click to the list's own default handling.
				return false;
			}
		});
		
		gestureDetector = new GestureDetector(new SwipeGestureDetector());
		}
	
	
	//SMART MENU//
		private void sideMenuClass() {
		
			
			// Builds the drawer in use from sendData; its left view is the expandable layout, so
			// expListView is looked up again after this call.
			slide_me = new SimpleSideDrawer(this);
			slide_me.setLeftBehindContentView(R.layout.left_menu_expand);
			
			expListView = (ExpandableListView)findViewById(R.id.LvExp);
			CustomExpandableAdapter adapter = new CustomExpandableAdapter(this,sendData);
			expListView.setAdapter(adapter);
			expListView.expandGroup(firstPosition);
			
			expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
				
				@Override
				public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
						int childPosition, long id) {
						
					// groupPosition indexes sendData in the order groups were appended in
					// onCreate, so Home is always group 0.
					String check = sendData.get(groupPosition).product_list.get(childPosition).toString();
					
					if (check == "Home") {
						 Intent i_Home = new Intent(getApplicationContext(), SSDProducts.class);
						 startActivity(i_Home);
						 slide_me.close();
					}
					else if (check == "Dashboard") {
						 Intent i_Home = new Intent(getApplicationContext(), ITSM_Dashboards.class);
						 startActivity(i_Home);
						 slide_me.close();
					}
					else if (check == "Logout") {
						AlertDialogForLogOut();
						slide_me.close();
					}
					else if (check == "Create Incident") {
						Intent i_Incident_Create = new Intent(getApplicationContext(), IncidentCreate.class);
						startActivity(i_Incident_Create);
						slide_me.close();
					}
					else if (check == "Incident List") {
						Intent i_Incident_List = new Intent(getApplicationContext(), NewMyIncident.class);
						startActivity(i_Incident_List);
						slide_me.close();
					}
					else if (check == "Create Request Fulfillment") {
						Intent i_Request_fulfillment_Create = new Intent(getApplicationContext(), ServiceRequestCreate.class);
						i_Request_fulfillment_Create.putExtra("ServiceCatalog","SERVICE_REQUEST");
						startActivity(i_Request_fulfillment_Create);
						slide_me.close();
					}
					else if (check == "Request Fulfillment List") {
						Intent i_Request_fulfillment_List = new Intent(getApplicationContext(), MyServiceRequests.class);
						startActivity(i_Request_fulfillment_List);
						slide_me.close();
					}

					else if (check == "Create Problem") {
						Intent i_Problem_Create = new Intent(getApplicationContext(), ProblemCreate.class);
						startActivity(i_Problem_Create);
						slide_me.close();
					}

					else if (check == "Problem List") {
						Intent i_Problem_List = new Intent(getApplicationContext(), MyProblemList.class);
						startActivity(i_Problem_List);
						slide_me.close();
					}
					else if (check == "Create Change") {
						Intent i_Change_Create = new Intent(getApplicationContext(), ChangeManagementCreate.class);
						startActivity(i_Change_Create);
						slide_me.close();
					}
					else if (check == "Change List") {
						Intent i_Change_List = new Intent(getApplicationContext(), MyChangeList.class);
						startActivity(i_Change_List);
						slide_me.close();
					}
					else if (check == "Create Release") {
						
						Intent i_Release_Create = new Intent(getApplicationContext(), ReleaseCreate.class);
						startActivity(i_Release_Create);
						slide_me.close();
					}
					else if (check == "Release List") {
						Intent i_Release_List = new Intent(getApplicationContext(), MyReleaseList.class);
						startActivity(i_Release_List);
						slide_me.close();
					}

					else if (check == "Knowledge") {
						Intent i_Knowledge = new Intent(getApplicationContext(), Knowledge.class);
						startActivity(i_Knowledge);
						slide_me.close();
					}
					
					return false;
				}
			});
			
			// The detector feeds onTouchEvent; its flings toggle the drawer that was just created.
			gestureDetector = new GestureDetector(new SwipeGestureDetector());
			}
			
	
/////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////	


	private void dialogBoxViewImage(){
		// Shows imgBitmap, which only LoadImage.onPostExecute sets, in a new dialog without a
		// title; when it is null a toast reports the missing image instead.
		dialog_att = new Dialog(this);
		dialog_att.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog_att.setContentView(R.layout.custom_dialog_view_image);
		// Replaces the imgView field with the dialog's view, so later writes to imgView land in
		// this dialog.
		imgView = (ImageView)dialog_att.findViewById(R.id.imageView1);

		dialog_att.show();
		 
		if (imgBitmap !=null ) {

			imgView.setImageBitmap(imgBitmap);
		} else {
			
			if (pDialog != null) {
				pDialog.dismiss();
			}
			Toast.makeText(ReleaseDetails.this,"Image Does Not exist or Network Error", Toast.LENGTH_SHORT).show();

		}
		
	}

	// Show Popup Display.
	void AppearPopupDisplayDialogBox() {
		// Creates and shows a new popup each time; listview points at its list so the caller can
		// set the adapter once this returns.
		dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.popup_listview);
		listview = (ListView) dialog.findViewById(R.id.listcity);

		dialog.show();

		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> a, View v, int index, long id) {

				// Mirrors the iv_add_create tests; for example, PopupListAdapterReAssign's rows 0
				// to 5 are Authorization, InProgress, Resolution, Reassign, Plans & Documents and
				// Close, matching the indexes in the else branch below.
				if (!TELLEVIA_User_Type.equalsIgnoreCase("Employee") && Incident_Status.equalsIgnoreCase("Assigned")){

					
					if (TELLEVIA_User_Type.equalsIgnoreCase("EmployeeManager") || TELLEVIA_User_Type.equalsIgnoreCase("SupportStaff")) {
						
						// Rows of PopupListAdapter2: 0 Authorization, 1 InProgress, 2 Resolution,
						// 3 Plans & Documents, 4 Close; index holds one value, so at most one
						// branch runs even though the ifs are not all chained.
						if (index == 0) {		// For Authorization //
							dialog.dismiss();
							Intent i = new Intent(getApplicationContext(), ReleaseAuthorizationPage.class);
							startActivity(i);
						}
						if (index == 1) {		// For In Progress status change //
							dialog.dismiss();
							// This row updates the status on the server instead of opening a
							// screen; a successful reply shows dialogDisplayStutesChange.
							new IncidentInProgress().execute();
						}
						if (index == 2) {       //  For View Resolution Page //
							dialog.dismiss();
							Intent i = new Intent(
									getApplicationContext(),
									ReleaseResolutionDetails.class);
							startActivity(i);
						}
						else if (index == 3) {	// For Plans and Docs //
							dialog.dismiss();
							Intent i = new Intent(ReleaseDetails.this, ReleasePlanAndDocumentDetails.class);
							startActivity(i);
						}   
						else if (index == 4) {  //  For Ticket Closure Page //
							dialog.dismiss();
							Intent i = new Intent(ReleaseDetails.this,AllTicketClosure.class);
							// Passes "Release" under the "AllClosure" extra, so the shared closure
							// screen receives this module's name.
							i.putExtra("AllClosure", "Release");
							startActivity(i);
						}   


					} else {                   //  With Reassign option //

						if (index == 0) {		// For Authorization //
							dialog.dismiss();
							Intent i = new Intent(getApplicationContext(), ReleaseAuthorizationPage.class);
							startActivity(i);
						}
						else if (index == 1) {		// For In Progress status change //
							dialog.dismiss();
							new IncidentInProgress().execute();
						}
						else if (index == 2) {       //  For View Resolution Page //
							dialog.dismiss();
							Intent i = new Intent(getApplicationContext(), ReleaseResolutionDetails.class);
							startActivity(i);	 
						}
						else if (index == 3) {       //  For Reassign Page //
							dialog.dismiss();
							Intent i = new Intent(ReleaseDetails.this, ReleaseReAssigned.class);
							startActivity(i);
						}
						else if (index == 4) {	// For Plans and Docs //
							dialog.dismiss();
							Intent i = new Intent(ReleaseDetails.this, ReleasePlanAndDocumentDetails.class);
							startActivity(i);
						}   
						else if (index == 5) {  //  For Ticket Closure Page //
							dialog.dismiss();
							Intent i = new Intent(ReleaseDetails.this,AllTicketClosure.class);
							i.putExtra("AllClosure", "Release");
							startActivity(i);
						} 
						}

				}else {   

					// equalsIgnoreCase makes "Inprogress" match the "InProgress" status that the
					// iv_add_create listener checks.
					if (Incident_Status.equalsIgnoreCase("Resolution Rejected") || Incident_Status.equalsIgnoreCase("Inprogress")) {

					if (TELLEVIA_User_Type.equalsIgnoreCase("Employee") || TELLEVIA_User_Type.equalsIgnoreCase("EmployeeManager") || TELLEVIA_User_Type.equalsIgnoreCase("SupportStaff")) {


							// Rows after the relabel: 0 Authorization, 1 Resolution, 2 Plans &
							// Documents, 3 Close.
							if (index == 0){ 	// For Authorization //
								dialog.dismiss();
								Intent i = new Intent(getApplicationContext(), ReleaseAuthorizationPage.class);
								startActivity(i);
							} 
							if (index == 1){        //  For View Resolution // 
								dialog.dismiss();
								Intent i = new Intent(getApplicationContext(), ReleaseResolutionDetails.class);
								startActivity(i);
							}

							else if (index == 2) {		// For Plans and Docs //
								dialog.dismiss();
								Intent i = new Intent(ReleaseDetails.this, ReleasePlanAndDocumentDetails.class);
								startActivity(i);
							}   
							else if (index == 3) {  //  For Ticket Closure Page //
								dialog.dismiss();
								Intent i = new Intent(ReleaseDetails.this,AllTicketClosure.class);
								i.putExtra("AllClosure", "Release");
								startActivity(i);
							}               
						
						} else {

						// Other user types get the same PopupListAdapter rows and therefore the
						// same index mapping.
						if (index == 0)
						{ 	// For Authorization //
							dialog.dismiss();
							Intent i = new Intent(getApplicationContext(), ReleaseAuthorizationPage.class);
							startActivity(i);
						}
						if (index == 1)
						{        //  For View Resolution // 
							dialog.dismiss();
							Intent i = new Intent(getApplicationContext(), ReleaseResolutionDetails.class);
							startActivity(i);
						}
						else if (index == 2)
						{		// For Plans and Docs //
							dialog.dismiss();
							Intent i = new Intent(ReleaseDetails.this, ReleasePlanAndDocumentDetails.class);
							startActivity(i);
						}   
						else if (index == 3)
						{  //  For Ticket Closure Page //
							dialog.dismiss();
							Intent i = new Intent(ReleaseDetails.this,AllTicketClosure.class);
							i.putExtra("AllClosure", "Release");
							startActivity(i);
						}   

					}
				} else {
						
						if (Incident_Status.equalsIgnoreCase("Resolved - Notified")){

							// Rows of PopupListAdapterSurvey: 0 Authorization, 1 Resolution, 2
							// Plans & Documents, 3 Close.
							if (index == 0){ 	// For Authorization //
								dialog.dismiss();
								Intent i = new Intent(getApplicationContext(), ReleaseAuthorizationPage.class);
								startActivity(i);
							} 
							else if (index == 1){        //  For View Resolution //
								dialog.dismiss();
								Intent i = new Intent(ReleaseDetails.this, ReleaseResolutionDetails.class);
								startActivity(i);
							}
							else if (index == 2) {		// For Plans and Docs //
								dialog.dismiss();
								Intent i = new Intent(ReleaseDetails.this, ReleasePlanAndDocumentDetails.class);
								startActivity(i);
							}   
							else if (index == 3) {  //  For Ticket Closure Page //
								dialog.dismiss();
								Intent i = new Intent(ReleaseDetails.this,AllTicketClosure.class);
								i.putExtra("AllClosure", "Release");
								startActivity(i);
							} 
						} 
						else if (Incident_Status.equalsIgnoreCase("Approval Pending")) {
							// The popup for this status has a single row, relabelled
							// "Authorization", so only index 0 is handled.
							if (index == 0){ 	// For Authorization //
								dialog.dismiss();
								Intent i = new Intent(getApplicationContext(), ReleaseAuthorizationPage.class);
								startActivity(i);
							}
						}
						else if (Incident_Status.equalsIgnoreCase("Approval Rejected")) {	
							if (index == 0){ 	// For Authorization //
								dialog.dismiss();
								Intent i = new Intent(getApplicationContext(), ReleaseAuthorizationPage.class);
								startActivity(i);
							}
						}
						else{
							
							// The single PopupListAdapter1 row here is Plans & Documents, unless
							// an earlier approval popup relabelled PlansandDocs.
							if (index == 0){ 	// For Plans and Docs //
								dialog.dismiss();
								Intent i = new Intent(ReleaseDetails.this, ReleasePlanAndDocumentDetails.class);
								startActivity(i);
							}
						}
				}

			}

			}
		});

	}

	/**
	 * Swaps the locale in the app's Resources configuration; resources loaded after the call
	 * resolve against new Locale(lang).
	 */
	public void setLocale(String lang) {
		myLocale = new Locale(lang);
		Resources res = getResources();
		DisplayMetrics dm = res.getDisplayMetrics();
		Configuration conf = res.getConfiguration();
		conf.locale = myLocale;
		res.updateConfiguration(conf, dm);	
	}

	/**
	 * Success dialog for the status change; its OK button starts ReleaseDetails again, and the new
	 * instance re-reads the same Release_ID from preferences and fetches the updated status.
	 */
	private void dialogDisplayStutesChange(){
		dialog_att = new Dialog(ReleaseDetails.this);
		dialog_att.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog_att.setContentView(R.layout.custom_dialog_for_resolution);

		TextView txtDialog = (TextView)dialog_att.findViewById(R.id.txtDialogIncidentId);
		txtDialog.setText("Status Changed to Inprogress Successfully");
		Button btnOkDialog = (Button)dialog_att.findViewById(R.id.btnDialogOk);
		btnOkDialog.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// CLEAR_TOP together with NEW_TASK starts a fresh copy of this screen instead of
				// stacking another copy on top of the current one.
				Intent i = new Intent(getApplicationContext(),
						ReleaseDetails.class);
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(i);

				dialog_att.cancel();
			}
		});

		dialog_att.show();
	}
	
	//for LogOut////
	private void AlertDialogForLogOut() {
		dialog_att = new Dialog(this);
		dialog_att.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog_att.setContentView(R.layout.custom_dialog_for_logout);
		// Not cancelable, so only the two buttons can close it.
		dialog_att.setCancelable(false);
		TextView txtDialog = (TextView)dialog_att.findViewById(R.id.txtDialogIncidentId);
		txtDialog.setText("Do you want to Logout ?");
		Button btnOk = (Button)dialog_att.findViewById(R.id.btnDialogOk);
		Button btnCancel = (Button)dialog_att.findViewById(R.id.btnDialogCancel);
		btnOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog_att.cancel();	
				// Only navigates to Login with CLEAR_TOP and NEW_TASK; no stored preference is
				// cleared here.
				Intent i_Profile = new Intent(getApplicationContext(), Login.class);
				i_Profile.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				i_Profile.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(i_Profile);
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


	@Override
	public boolean onTouchEvent(MotionEvent me) {
		// Needs gestureDetector to be set already, which sideMenuClass does in onCreate; a fling
		// toggles the drawer, and other touches fall through to the default handler.
		if (gestureDetector.onTouchEvent(me))
			return true;
		return super.onTouchEvent(me);
	}

	/**
	 * Recognises horizontal flings. Example: a fling from x 300 to x 100 with 40 px vertical drift
	 * and velocityX -800 gives diffAbs 40, no more than 100, and diff 200 above 0 with speed 800
	 * above 300, so onRightSwipe runs; both directions toggle the same drawer.
	 */
	private class SwipeGestureDetector extends GestureDetector.SimpleOnGestureListener {
		
		/**
		 * A minimum distance of 0 means any horizontal movement qualifies once the speed and
		 * vertical-drift limits are met.
		 */
		private static final int SWIPE_MIN_DISTANCE = 0;
		private static final int SWIPE_MAX_OFF_PATH = 100;
		private static final int SWIPE_THRESHOLD_VELOCITY = 300;

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			try {
				float diffAbs = Math.abs(e1.getY() - e2.getY());
				float diff = e1.getX() - e2.getX();

				// A vertical drift above 100 px rejects the fling whatever its horizontal speed.
				if (diffAbs > SWIPE_MAX_OFF_PATH)
					return false;

				
				// A negative diff means the finger moved right, since diff is start x minus end x.
				if (-diff > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
					onLeftSwipe();
				}

				else if (diff > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
					onRightSwipe();

				}

			} catch (Exception e) {
				// Any exception while reading the events is logged and the fling is ignored;
				// onFling always returns false.
				Log.i("YourActivity", "Error on gestures");
			}
			return false;
		}
	}

	private void onLeftSwipe() {
		slide_me.toggleLeftDrawer();
	}

	private void onRightSwipe() {
		slide_me.toggleLeftDrawer();
	}

	private void customActionBar() {
	}


	//////////////////////////////////////////////////////////////////////////////// HTTP TASK ////////////////////////////////////////////////////////////////////////////////

	private class GetIncidentDetailsHttpTask extends
			AsyncTask<Void, Void, Void> {


		@Override
		protected void onPreExecute() {

			// A non-cancelable loading dialog covers the screen while the request runs, and only
			// onPostExecute or onDestroy closes it. GetActivityAttachedFileHttpTask and IncidentInProgress
			// reuse the same dialog_loading field.
			dialog_loading = new Dialog(ReleaseDetails.this);
			dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog_loading
					.setContentView(R.layout.processing_alert_box);
			dialog_loading.show();
			dialog_loading.setCancelable(false);
	

		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				
				// Request parameters: the employee code and the release number are sent typed
				// Integer from their preference strings, the creator search string as a String,
				// and "Action" is always "english".
				SoapObject request = new SoapObject(NAMESPACE,OPERATION_NAME_GET_DETAILS);
				PropertyInfo pi = new PropertyInfo();
				pi.setName("affected_emp_code");
				pi.setValue(Affected_Emp_Code);
				pi.setType(Integer.class);
				request.addProperty(pi);
				
				PropertyInfo pi5 = new PropertyInfo();
				pi5.setName("releaseno");
				pi5.setValue(Release_ID);
				pi5.setType(Integer.class);
				request.addProperty(pi5);
			
				PropertyInfo pi6 = new PropertyInfo();
				pi6.setName("CreateUser");
				pi6.setValue(Affected_Emp_Code_Search);
				pi6.setType(String.class);
				request.addProperty(pi6);
				
				PropertyInfo pi7 = new PropertyInfo();
				pi7.setName("Action");
				pi7.setValue("english");
				pi7.setType(String.class);
				request.addProperty(pi7);
				
				Log.i("Soap Request", "" + request);
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				// Sets ksoap2's .NET compatibility mode, which changes how the request is encoded.
				envelope.dotNet = true;

				envelope.setOutputSoapObject(request);

				HttpTransportSE httpTransport = new HttpTransportSE(SOAP_ADDRESS);
				try {
					// The first result of the reply is an XML string; its text is parsed with SAX
					// into HanldlerRelease_OpenResolution, which returns the list of records.
					httpTransport.call(SOAP_ACTION_GET_DETAILS, envelope);
					envelope.getResponse();
					
					 Log.v("RESPONSE DETAILS:", "" +envelope.getResponse().toString().trim());
					 SAXParserFactory saxParserFactory = SAXParserFactory.newInstance();
				     SAXParser saxParser = saxParserFactory.newSAXParser();
				     XMLReader xmlReader = saxParser.getXMLReader();
				     HanldlerRelease_OpenResolution hanldlerOpenResolution = new HanldlerRelease_OpenResolution();

				        xmlReader.setContentHandler(hanldlerOpenResolution);
				    	// getBytes uses the platform default charset, which on Android is UTF-8.
				    	ByteArrayInputStream bais = new ByteArrayInputStream(envelope.getResponse().toString().getBytes());

				        xmlReader.parse(new InputSource(bais));
				        // Assigned only after a complete parse, so a failure leaves the earlier
				        // list in place.
				        releaseOpenResolutionDetails = hanldlerOpenResolution.ReleaseOpenResolutionDetails();
					 
					 Log.w("RESPONSE SUCCESS:", "SUCCESS.............!");

				} catch (Exception exception) {

					// Transport, SOAP fault and parse errors all end here and are only logged;
					// onPostExecute then finds no record.
					Log.v("Error:", "" + exception.toString());

				}

			} catch (Exception ex) {
			}

			return null;

		}

		@Override
		protected void onPostExecute(Void result) {
			// Cancelled before anything else, so the loading dialog closes on every outcome,
			// including the exception path below.
			dialog_loading.cancel();

			try {
				
				// With an empty list get(0) throws IndexOutOfBoundsException; the outer catch
				// swallows it, leaving the fields empty, Incident_Status null and no attachment
				// request started.
				release_OpenResolutionDetails = releaseOpenResolutionDetails.get(0);
				
				if (releaseOpenResolutionDetails.size() >= 0) {

					// Each known status gets its own text color; a status not listed here keeps
					// the field's current color.
					Resolution_IncidentStatus.setText(release_OpenResolutionDetails.getRes_incident_status().toString());
					Incident_Status = Resolution_IncidentStatus.getText().toString();
					if (Incident_Status.equalsIgnoreCase("Resolution Rejected")) {
						Resolution_IncidentStatus.setTextColor(Color.parseColor("#9d1706")); 							
						Resolution_IncidentStatus.setText(Incident_Status);

					} 
					else if(Incident_Status.equalsIgnoreCase("Assigned") || Incident_Status.equalsIgnoreCase("InProgress") || Incident_Status.equalsIgnoreCase("Open")){
						Resolution_IncidentStatus.setTextColor(Color.parseColor("#000000")); 							
						Resolution_IncidentStatus.setText(Incident_Status);
					} 
					else if(Incident_Status.equalsIgnoreCase("Resolved - Notified")){
						Resolution_IncidentStatus.setTextColor(Color.parseColor("#00cc22")); 							
						Resolution_IncidentStatus.setText(Incident_Status);
					} 
					else if(Incident_Status.equalsIgnoreCase("On Hold")){
						Resolution_IncidentStatus.setTextColor(Color.parseColor("#FFA500")); 
						Resolution_IncidentStatus.setText(Incident_Status);
					} 
					else if(Incident_Status.equalsIgnoreCase("Approval Pending")){
						Resolution_IncidentStatus.setTextColor(Color.parseColor("#ee990f")); 							
						Resolution_IncidentStatus.setText(Incident_Status);
					} 
					else if(Incident_Status.equalsIgnoreCase("Approval Rejected")){
						Resolution_IncidentStatus.setTextColor(Color.parseColor("#9d1706"));							
						Resolution_IncidentStatus.setText(Incident_Status);
					}
					else if(Incident_Status.equalsIgnoreCase("Resolution Accepted")){
						Resolution_IncidentStatus.setTextColor(Color.parseColor("#9370db")); 							
						Resolution_IncidentStatus.setText(Incident_Status);
					}


					// This is the one case-sensitive status check: only the exact text "Open"
					// hides the popup button.
					if (Incident_Status.equals("Open"))
					{
						iv_add_create.setVisibility(View.GONE);
					} else {

						iv_add_create.setVisibility(View.VISIBLE);
					}
					// The attachment request starts only after a record was read, and its
					// onPreExecute replaces dialog_loading with its own dialog.
					new GetActivityAttachedFileHttpTask().execute();

				
				release_OpenResolutionDetails = releaseOpenResolutionDetails.get(0);
				Resolution_IncidentId.setText(release_OpenResolutionDetails.getRes_incident_id().toString());
				Resolution_Servicess.setText(release_OpenResolutionDetails.getRes_incident_service().toString());
			
				Resolution_IncidentSummary.setText(release_OpenResolutionDetails.getRes_incident_summary().toString().trim());
				Resolution_IncidentPriority.setText(release_OpenResolutionDetails.getRes_incident_priority().toString());
				Resolution_IncidentUserType.setText(release_OpenResolutionDetails.getRes_incident_user().toString());
				Resolution_IncidentAssignedTo.setText(release_OpenResolutionDetails.getRes_incident_assignedto().toString());
				Resolution_IncidentDescription.setText(release_OpenResolutionDetails.getRes_incident_description().toString().trim());
				Resolution_Address.setText(release_OpenResolutionDetails.getRes_incident_location().toString().trim());
				
				// Copied from the record but only logged in this class.
				RejectedCount =  release_OpenResolutionDetails.getRes_incident_rejected_count().toString();
	
				Latitude =  release_OpenResolutionDetails.getRes_incident_process().toString();
				Longitude =  release_OpenResolutionDetails.getRes_incident_longitude().toString();
				Log.d("Latitude ", ""+Latitude);
				Log.d("Longitude ", ""+Longitude);
				Log.d("Rejected Count", ""+RejectedCount);

				// Stores the status beside the release id in the "Inc_ID" preferences; commit
				// writes to disk before returning.
				sp_status_id = getSharedPreferences("Inc_ID", Context.MODE_PRIVATE);
				Editor edit1 = sp_status_id.edit();
				edit1.putString("spf_Inc_Status_Save",Incident_Status.toString().trim());
				edit1.commit();
				Log.v("Incident Status:", "" + Incident_Status);

			} else{


				Toast.makeText(getApplicationContext(), "No data found.", Toast.LENGTH_SHORT).show();

				
			}
		

		}

		catch (Exception e) {
		}

		Log.v("on post execute",
				"post execute+++");

	}

}





	//////////////////////////////////////////////////////////////////////////////// FOR FILE DISPLAY HTTP TASK
	////////////////////////////////////////////////////////////////////////////////
	 public class GetActivityAttachedFileHttpTask extends AsyncTask<Void, Void, Void> {
		 
		/**
		 * Runs on the main thread from the details task's onPostExecute, after that task's dialog
		 * was cancelled, so only one loading dialog is open at a time.
		 */
		protected void onPreExecute() {
			
			activityAttached.clear();
			dialog_loading = new Dialog(ReleaseDetails.this);
		    dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
		    dialog_loading.setContentView(R.layout.processing_alert_box);
		    dialog_loading.show();
		    dialog_loading.setCancelable(false);
		}
		
		
		@Override
		protected Void doInBackground(Void... params) {
			try {
				
				SoapObject request = new SoapObject(NAMESPACE,OPERATION_NAME);
				PropertyInfo pi3 = new PropertyInfo();
				pi3.setName("ObjectId");
				// The release number becomes ObjectId; Order_Type 4 and File_Type 1 are fixed and
				// sent the same way on every call.
				pi3.setValue(Release_ID);
				pi3.setType(Integer.class);
				request.addProperty(pi3);	
				
				PropertyInfo pi5 = new PropertyInfo();
				pi5.setName("Order_Type");
				pi5.setValue(4);
				pi5.setType(Integer.class);
				request.addProperty(pi5);

				PropertyInfo pi6 = new PropertyInfo();
				pi6.setName("File_Type");
				pi6.setValue(1);
				pi6.setType(Integer.class);
				request.addProperty(pi6);

				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);

				HttpTransportSE httpTransport = new HttpTransportSE(SOAP_ADDRESS);

				try {
					httpTransport.call(SOAP_ACTION, envelope);
					
					envelope.getResponse();
			      
			        Log.v("RESPONSE:", "" +envelope.getResponse().toString());

			        SAXParserFactory saxParserFactory = SAXParserFactory.newInstance();
			        SAXParser saxParser = saxParserFactory.newSAXParser();
			        XMLReader xmlReader = saxParser.getXMLReader();

			        HanldlerActivityAttachementLink hanldlerActivityAttachementLink = new HanldlerActivityAttachementLink();

			        xmlReader.setContentHandler(hanldlerActivityAttachementLink);

			        ByteArrayInputStream bais = new ByteArrayInputStream(envelope.getResponse().toString().getBytes());

			        xmlReader.parse(new InputSource(bais));

			        // Replaces the list that onPreExecute cleared; on failure it stays empty and
			        // onPostExecute takes the no-file branch.
			        activityAttached = hanldlerActivityAttachementLink.getsFileAttached();

			         Log.w("RESPONSE SUCCESS:", "SUCCESS.............!");

				} catch (Exception exception) { 
					String st = ""+exception.toString();
					txtFileattache.setText("No File Attached :");
					
					Log.v("Error:", "" + st); 
				}
			} catch (Exception exception) {
				
			}
			return null;
		}

			protected void onPostExecute(Void result) {
				
				dialog_loading.cancel(); 
				try {
					// A non-empty list shows the block and sizes the list; an empty one hides the
					// block again.
					if (activityAttached.size() > 0) {
						txtFileattache.setText("Files Attached :");

						listView_file.setAdapter(new ActivityGetAdapter());
						
						llhideFile4.setVisibility(View.VISIBLE);	
						
						ListAdapter listAdapter = listView_file.getAdapter();

						if (listAdapter != null) {

							// Size the list to show all attachments without scrolling
							int totalHeight = 0;

							// measure(0, 0) passes MeasureSpec UNSPECIFIED, so each row reports
							// its natural height.
							for (int i = 0; i < listAdapter.getCount(); i++) {

								View listItem = listAdapter.getView(i, null,
										listView_file);
								listItem.measure(0, 0);
								totalHeight += listItem.getMeasuredHeight();

							}

							ViewGroup.LayoutParams params = listView_file.getLayoutParams();
							// Example: three rows of 48 px with a 1 px divider give 144 + 1 × 2 =
							// 146 px, because dividers sit only between rows.
							params.height = totalHeight
									+ (listView_file.getDividerHeight() * (listAdapter
											.getCount() - 1));
							listView_file.setLayoutParams(params);
							listView_file.requestLayout();
						}
						
					} else{
						txtFileattache.setText("No File Attached :");
						llhideFile4.setVisibility(View.GONE);	

					}

				}

				catch (Exception e) {
					// Any failure while building or sizing the list falls back to the no-file
					// header.
					txtFileattache.setText("No File Attached :");

				}

				Log.v("on post execute","post execute+++");

			}

///////////////////////////////////ADAPTOR FOR DISPLAY ATTACHEMENTS///////////////////////////////////////

			public class ActivityGetAdapter extends BaseAdapter {

				public ActivityGetAdapter() {

				}

				@Override
				public int getCount() {
					// Row count comes straight from activityAttached, so the list must not be
					// replaced while this adapter is attached.
					return activityAttached.size();
				}

				@Override
				public Object getItem(int position) {
					// Returns the position rather than the attachment object; callers read
					// activityAttached directly.
					return position;
				}

				@Override
				public long getItemId(int position) {
					return position;
				}

				@Override
				public View getView(int position, View convertView, ViewGroup parent) {

					// Inflates a new row on every call and ignores convertView, which matches the
					// sizing loop passing null.
					LayoutInflater inflater = (LayoutInflater) ReleaseDetails.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					final View rowView = inflater.inflate(
							R.layout.attachment_filename, null);

					TextView name_file = (TextView) rowView.findViewById(R.id.txtBusiness);

					name_file.setText(activityAttached.get(position)
							.getAttached_Filename().toString());

					return rowView;
				}

			}

		}

	 //////////////////////////////////////////////////////////////////////////////// FOR IN PROGRESS CHANGES  FOR HTTP TASK
	 ////////////////////////////////////////////////////////////////////////////////


	 private class IncidentInProgress extends AsyncTask<Void, Void, Void> {

			@Override
			protected void onPreExecute() {
				
				// Opens its own non-cancelable loading dialog; onPostExecute cancels it only if
				// the activity still exists.
				dialog_loading = new Dialog(ReleaseDetails.this);
				dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog_loading
						.setContentView(R.layout.processing_alert_box);
				dialog_loading.show();
				dialog_loading.setCancelable(false);

			}

			@Override
			protected Void doInBackground(Void... params) {
				try {

					SoapObject request = new SoapObject(NAMESPACE,OPERATION_NAME_INC_STATUS_INPROGRESS);
					
					PropertyInfo pi2 = new PropertyInfo();
					// Sends the release number typed Integer and UserNameType as the user_id
					// string.
					pi2.setName("release_no");
					pi2.setValue(Release_ID);
					pi2.setType(Integer.class);
					request.addProperty(pi2);

					PropertyInfo pi4 = new PropertyInfo();
					pi4.setName("user_id");
					pi4.setValue(UserNameType);
					pi4.setType(String.class);
					request.addProperty(pi4);

					Log.i("InProgess-----!", "" + request);
					SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
					envelope.dotNet = true;

					envelope.setOutputSoapObject(request);

					HttpTransportSE httpTransport = new HttpTransportSE(
							SOAP_ADDRESS);
					try {
						httpTransport.call(SOAP_ACTION_INC_STATUS_INPROGRESS, envelope);
					
						 // On success holds the service reply; the catch below stores the
						 // exception text instead, so onPostExecute always has a value to compare.
						 obj_change_status = envelope.getResponse();
						Log.v("RESPONSE In Progress Status Change:", "" +obj_change_status.toString().trim());
						
					} catch (Exception exception) {

						obj_change_status = exception.toString();

						Log.v("Error:", "" + obj_change_status);

					}

				} catch (Exception ex) {
				}

				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
				// isDestroyed, available from API level 17, stops a late reply from touching
				// dialogs of a finished activity.
				if (isDestroyed()) {
					return;
				}

				
				dialog_loading.cancel();
				

    			// Only the reply "true" shows the confirmation; any other reply or error text ends
    			// silently after the loading dialog closes.
    			if (obj_change_status.toString().trim().equalsIgnoreCase("true")){
    			
          		  dialogDisplayStutesChange();
    					
    			}

				Log.v("on post execute", "Status Update changes..");

			}

		
	 }

	////////////////////////////////////////////////// POPUP LIST ADAPTERS ///////////////////////////////////////////////////////////////////////////
	 private class PopupListAdapterReAssign extends BaseAdapter {

			/**
			 * Row order 0 to 5 matches the Reassign branch indexes in AppearPopupDisplayDialogBox;
			 * the labels are copied from the fields when the adapter is built.
			 */
			private String[] mIncidents = {Authorization,Inprogress,Resolution,ReAssign,PlansandDocs,Closed };

			@Override
			public int getCount() {
				return mIncidents.length;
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
			public View getView(int position, View view, ViewGroup parent) {
				// A recycled view is reused and only its text is replaced.
				if (view == null) {
					LayoutInflater inflater = (LayoutInflater) ReleaseDetails.this
							.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

					view = inflater.inflate(
							R.layout.popup_list_display, null);
				}

				TextView txtIncidentsPopUp = (TextView) view
						.findViewById(R.id.txtIncidentsName);

				txtIncidentsPopUp.setText(mIncidents[position]);

				return view;
			}

		}

	 private class PopupListAdapter1 extends BaseAdapter {

			/**
			 * Single row: "Plans & Documents", or "Authorization" after an approval-status
			 * relabel.
			 */
			private String[] mIncidents = { PlansandDocs };

			@Override
			public int getCount() {
				return mIncidents.length;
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
			public View getView(int position, View view, ViewGroup parent) {
				if (view == null) {
					LayoutInflater inflater = (LayoutInflater) ReleaseDetails.this
							.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					view = inflater.inflate( R.layout.popup_list_display, null);
				}

				TextView txtIncidentsPopUp = (TextView) view
						.findViewById(R.id.txtIncidentsName);

				txtIncidentsPopUp.setText(mIncidents[position]);

				return view;
			}

		}


	 private class PopupListAdapter2 extends BaseAdapter {

			/**
			 * Order matches indexes 0 to 4 of the EmployeeManager and SupportStaff branch of the
			 * Assigned popup.
			 */
			private String[] mIncidents = {
                    Authorization,
					Inprogress,
                    Resolution,
                    PlansandDocs,
					Closed
                    };

			@Override
			public int getCount() {
				return mIncidents.length;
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
			public View getView(int position, View view, ViewGroup parent) {
				if (view == null) {
					LayoutInflater inflater = (LayoutInflater) ReleaseDetails.this
							.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					view = inflater.inflate( R.layout.popup_list_display, null);
				}
				TextView txtIncidentsPopUp = (TextView) view
						.findViewById(R.id.txtIncidentsName);
				txtIncidentsPopUp.setText(mIncidents[position]);

				return view;
			}

		}

	private class PopupListAdapter extends BaseAdapter {

		/**
		 * Order matches indexes 0 to 3 of the InProgress and Resolution Rejected branch once
		 * Inprogress has been relabelled.
		 */
		private String[] mIncidents = { Authorization, Inprogress, PlansandDocs, Closed };

		@Override
		public int getCount() {
			return mIncidents.length;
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
		public View getView(int position, View view, ViewGroup parent) {
			if (view == null) {
				LayoutInflater inflater = (LayoutInflater) ReleaseDetails.this
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				view = inflater.inflate(
						R.layout.popup_list_display, null);
				}
			
			TextView txtIncidentsPopUp = (TextView) view
					.findViewById(R.id.txtIncidentsName);
			txtIncidentsPopUp.setText(mIncidents[position]);
		
			return view;
		}

	}
	
	// Options for "Resolved - Notified" releases
	private class PopupListAdapterSurvey extends BaseAdapter {
		
		/**
		 * Order matches indexes 0 to 3 of the "Resolved - Notified" branch of the popup handler.
		 */
		private String[] mIncidents = { Authorization,Resolution, PlansandDocs, Closed };
		
		@Override
		public int getCount() {
			return mIncidents.length;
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
		public View getView(int position, View view, ViewGroup parent) {
			if (view == null) {
				LayoutInflater inflater = (LayoutInflater) ReleaseDetails.this
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				view = inflater.inflate(
						R.layout.popup_list_display, null);
			}
		
			TextView txtIncidentsPopUp = (TextView) view
					.findViewById(R.id.txtIncidentsName);
			txtIncidentsPopUp.setText(mIncidents[position]);
		
			return view;
		}

}
	
	
	
	/**
	 * Downloads one image from the URL passed as args[0] and shows it; the result also becomes the
	 * bitmap that dialogBoxViewImage displays.
	 */
	private class LoadImage extends AsyncTask<String, String, Bitmap> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected Bitmap doInBackground(String... args) {
            try {
                // URL.getContent opens the connection and returns a stream for image content;
                // decodeStream returns null when the bytes cannot be decoded.
                bitmap = BitmapFactory.decodeStream((InputStream)new URL(args[0]).getContent());

            } catch (Exception e) {
                e.printStackTrace();
            }
            return bitmap;
        }

        protected void onPostExecute(Bitmap image) {

            // A null result, from a decoding failure or from a failed first download, shows a
            // toast and leaves imgBitmap unchanged.
            if(image != null){

                imgView.setImageBitmap(image);
                imgBitmap = image;

            }else{

                Toast.makeText(ReleaseDetails.this, "Image Does Not exist or Network Error", Toast.LENGTH_SHORT).show();

            }
        }
    }

}
