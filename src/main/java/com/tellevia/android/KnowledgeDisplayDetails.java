/*
 * Shows one knowledge article's summary, description, resolution and technical resolution, fetched
 * by SOAP from the server address stored in SharedPreferences. onCreate reads the address and the
 * article and user values from preferences, builds the side-menu groups from the static module
 * rows in HanldlerSSDModuleSecurity according to their permission flags, wires the drawer, and
 * then starts GetKnowledgeInfoHttpTask. That task shows a loading dialog that the back key cannot
 * close, calls ViewKnowledgeDetails with the article id on a background thread, and parses the
 * returned XML into knowDisplayDetails. Its onPostExecute then fills the four edit fields from the
 * first entry. UpdateKnowledgeInfoHttpTask sends the current field text and the id to
 * UpdateKnowledgeBaseDetails. Both tasks and onDestroy share dialog_loading, and sideMenuClass
 * must assign slide_me and gestureDetector before the drawer button or touch handling use them.
 */
package com.tellevia.android;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tellevia.advance.incident.XmlHandler.HanldlerSSDModuleSecurity;
import com.tellevia.advance.incident.utils.ITSMProductSideMenu;
import com.tellevia.advance.knowledge.XmlHandler.HanldlerKnowledgeGetDisplayDetails;
import com.tellevia.advance.knowledge.utils.KnowledgeDisplayDetailss;
import com.navdrawer.SimpleSideDrawer;

import java.io.ByteArrayInputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class KnowledgeDisplayDetails extends Activity {

	SharedPreferences sp_knowledge_id;
	/**
	 * dialog_loading is replaced by each task's onPreExecute and closed by that task's
	 * onPostExecute or by onDestroy; dialog_att holds the logout confirmation built by
	 * AlertDialogForLogOut.
	 */
	Dialog dialog_loading, dialog_att;
	private static final String TAG_ID = "id";
	/**
	 * These hold this screen's fields. The update task reads the text as it stands in them when
	 * it runs.
	 */
	private EditText edt_KnowledgeSummary, edt_KnowledgeDescription,edt_KnowledgeResolution, edt_KnowledgeTechResolution;
	private static ListView list_ViewIncidents;
	/**
	 * Holds the parsed article entries. onPreExecute empties it, doInBackground replaces it with
	 * the handler's list only when the call and parse succeed, and onPostExecute reads only index
	 * 0.
	 */
	public List<KnowledgeDisplayDetailss> knowDisplayDetails = new ArrayList<KnowledgeDisplayDetailss>();
	private KnowledgeDisplayDetailss knowledge_DisplayDetailss;
	/**
	 * Filled in onCreate from separate preference files, each defaulting to "iit" when its key is
	 * absent; Knowledge_ID is sent as the article id by both tasks and shown in the header.
	 */
	String  Knowledge_ID, Affected_Emp_Code, UserNameType,Affected_Emp_Code_Search, TELLEVIA_User_Type;
	String id, colordata, Solution, Summary,bool_accept_reject;
	
    
	/**
	 * Static, so it is shared by every instance; onCreate clears it and then adds one map per menu
	 * module shown, with the module name under the key "itsm".
	 */
	public static ArrayList<HashMap<String, String>> arrayModulesHashMap = new ArrayList<HashMap<String, String>>();;
	private GestureDetector gestureDetector;
	Button btn_drawer;// For Side Menu
	/**
	 * Endpoint URL for both SOAP calls, read from preferences in onCreate before either task can
	 * run.
	 */
	public String SOAP_ADDRESS;
	// For Get Method
	public final String SOAP_ACTION = "http://tempuri.org/ViewKnowledgeDetails";
	public final String OPERATION_NAME = "ViewKnowledgeDetails";
	public final String NAMESPACE = "http://tempuri.org/";

	// For Post Method
	public final String SOAP_ACTION_UPDATE = "http://tempuri.org/UpdateKnowledgeBaseDetails";
	public final String OPERATION_NAME_UPDATE = "UpdateKnowledgeBaseDetails";


	ProgressDialog pd;
	SharedPreferences sp_url;

	/**
	 * firstPosition is the group index expanded when a menu is built; 0 is the Home group, which
	 * onCreate always adds first.
	 */
	int lastExpandedPosition = 0, firstPosition = 0;
	ExpandableListView expListView;
	TextView txtIncidentID;
	SimpleSideDrawer slide_me;// side menu
	/**
	 * Changed to "Show" in onCreate only when the Dashboard row grants permission, which adds a
	 * Dashboard entry to the Home group.
	 */
	String hideDashboard = "Hide";
	SMARTMenuAdapter adapter_menu;
	SMARTMenuAdapter_Support adapter_support;
	SMARTMenuAdapter_Emp adapter_emp;
	
	String strUserName;

	/**
	 * Each holds a row index into the module list for one module; a module with no matching row
	 * keeps the default of 0.
	 */
	int positon1, positon2, positon3, positon4, positon5, positon6, positon7, positon8;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.knowdge_detail_display);
		customActionBar();
		
		txtIncidentID = (TextView) findViewById(R.id.IncidentID);


		sp_url = getSharedPreferences("ConnectURL", MODE_PRIVATE);
		// The saved address is trimmed before use; without a saved value the default "iit" becomes
		// the address.
		String URLLLL = sp_url.getString("ConnectURL_SAVE", "iit").toString().trim();
		SOAP_ADDRESS = URLLLL;
		Log.v("URL", "" + URLLLL);
		edt_KnowledgeSummary = (EditText) findViewById(R.id.edtKnowledgeSummary);
		edt_KnowledgeDescription = (EditText) findViewById(R.id.edtKnowledgeDescription);
		edt_KnowledgeResolution = (EditText) findViewById(R.id.edtKnowledgeResolution);
		edt_KnowledgeTechResolution = (EditText) findViewById(R.id.edtKnowledgeTechResolution);

		// Retrive the value
		SharedPreferences IITUSERTYPE_SP = getSharedPreferences("TELLEVIA_USERTYPE", MODE_PRIVATE);
		TELLEVIA_User_Type = IITUSERTYPE_SP.getString("TELLEVIA_USERTYPE_SAVE", "iit");
		
		SharedPreferences action = getSharedPreferences("knowledge_id",	MODE_PRIVATE);
		Knowledge_ID = action.getString("spf_knowledge_Save", "iit");
		
		SharedPreferences spAffected_Emp_Code = getSharedPreferences("Affected_Emp_Code", MODE_PRIVATE);
		Affected_Emp_Code = spAffected_Emp_Code.getString("Affected_Emp_Code_Save", "iit");
		
		SharedPreferences spUserNameType_Code = getSharedPreferences("USERTYPE", MODE_PRIVATE);
		UserNameType = spUserNameType_Code.getString("UserType_Save", "iit");
				
		SharedPreferences spCreateUserSearch = getSharedPreferences("CreateUserSearch", MODE_PRIVATE);
		Affected_Emp_Code_Search = spCreateUserSearch.getString("spf_CreateUserSearch_Save", "iit");
		
		SharedPreferences UserName_SP = getSharedPreferences("USERNAME",	MODE_PRIVATE);
		strUserName = UserName_SP.getString("USERNAME_SAVE", "iit");
		Log.i("USERNAME:", strUserName);
	
		Log.v("V0", "" + TELLEVIA_User_Type.toString());
		Log.v("V1", "" + Affected_Emp_Code.toString());
		Log.v("V2", "" + UserNameType.toString());
		Log.v("V3", "" + Affected_Emp_Code_Search.toString());
		Log.v("V4", "" + Knowledge_ID.toString());
		// Shows the article id in the header before the details arrive.
		txtIncidentID.setText(Knowledge_ID);
		// ----------------------------------------------------------------------------------------
		// Side Menu
		for (HashMap<String, String> temp : HanldlerSSDModuleSecurity.moduleHashMap) {
			
			for (String key : temp.keySet()) {
				if (temp.get(key).equals("Incident")) {
					
					positon1 = HanldlerSSDModuleSecurity.moduleHashMap.indexOf(temp);
				 
				}
				if (temp.get(key).equals("Request Fulfillment")) {

					positon2 = HanldlerSSDModuleSecurity.moduleHashMap.indexOf(temp);
				
				}
				if (temp.get(key).equals("Problem")) {

					positon3 = HanldlerSSDModuleSecurity.moduleHashMap.indexOf(temp);
				
				}
				if (temp.get(key).equals("Change")) {

					positon4 = HanldlerSSDModuleSecurity.moduleHashMap.indexOf(temp);
				
				}
				if (temp.get(key).equals("Release")) {

					positon5 = HanldlerSSDModuleSecurity.moduleHashMap.indexOf(temp);
				
				}
				if (temp.get(key).equals("Knowledge")) {

					positon6 = HanldlerSSDModuleSecurity.moduleHashMap.indexOf(temp);
				}
				if (temp.get(key).equals("Dashboard")) {

					positon7 = HanldlerSSDModuleSecurity.moduleHashMap.indexOf(temp);
				}
				
			}
		}

		arrayModulesHashMap.clear();
		// Indexes go in the fixed order Incident, Request Fulfillment, Problem, Change, Release,
		// Knowledge, Dashboard, so the menu groups after Home follow this order rather than the
		// row order. For example, with Knowledge in row 0 and Incident in row 1, both granted, the
		// Incident group still comes before Common Modules.
		ArrayList<Integer> ModulePosition=new ArrayList<Integer>();
		ModulePosition.add(positon1);
		ModulePosition.add(positon2);
		ModulePosition.add(positon3);
		ModulePosition.add(positon4);
		ModulePosition.add(positon5);
		ModulePosition.add(positon6);
		ModulePosition.add(positon7);
		// After a process restart the static module list is empty and no row can be read.
		if (HanldlerSSDModuleSecurity.moduleHashMap.isEmpty()) {
			ModulePosition.clear();
		}
	
		sendData = new ArrayList<ITSMProductSideMenu>();

		//Check the Dashboard Contain the permission of view
		for (int temp = 0; ModulePosition.size() > temp; temp++) {
			int position = ModulePosition.get(temp);
			if (HanldlerSSDModuleSecurity.moduleHashMap.get(position).get("permission").equalsIgnoreCase("0")) {
				if (HanldlerSSDModuleSecurity.moduleHashMap.get(position)
						.get("module").equalsIgnoreCase("Dashboard")) {
					hideDashboard = "Show";

				}
			}
		}
	
			// Add Below Data to  Navigation Drawer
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
			
			// ----------- add  user type data login details --------------------------
			for (int temp = 0; ModulePosition.size() > temp; temp++) {
				Log.i("itsm", "" + ModulePosition.get(temp));
				int position = ModulePosition.get(temp);
				// A module appears only when both flags agree: "product_permission" is "1" and
				// "permission" is "0".
				if (HanldlerSSDModuleSecurity.moduleHashMap.get(position)
						.get("product_permission").equalsIgnoreCase("1")) {
					if (HanldlerSSDModuleSecurity.moduleHashMap.get(position)
							.get("permission").equalsIgnoreCase("0")) {
						HashMap<String, String> tempArrayHashMap = new HashMap<String, String>();
						tempArrayHashMap.put("itsm", HanldlerSSDModuleSecurity.moduleHashMap.get(position).get("module"));
						arrayModulesHashMap.add(tempArrayHashMap);
						if (HanldlerSSDModuleSecurity.moduleHashMap.get(position)
								.get("module").equalsIgnoreCase("Incident")) {
							itsm2 = new ITSMProductSideMenu("Incident");
							itsm2.product_list.add("Create Incident");
							itsm2.product_list.add("Incident List");
							sendData.add(itsm2);
						} else if (HanldlerSSDModuleSecurity.moduleHashMap.get(position)
								.get("module")
								.equalsIgnoreCase("Request Fulfillment")) {
							itsm3 = new ITSMProductSideMenu(
									"Request Fulfillment");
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
							itsm7 = new ITSMProductSideMenu("Common Modules");
							itsm7.product_list.add("Knowledge");
							sendData.add(itsm7);
						} else if (HanldlerSSDModuleSecurity.moduleHashMap.get(position)
								.get("module").equalsIgnoreCase("Dashboard")) {
						
						}
					}
				}
			}
		
		
		// ------ create common side menu------
			sideMenuClass();

		//start data execute
		new GetKnowledgeInfoHttpTask().execute();
	}

	@Override
	protected void onDestroy() {
		// Closes a loading dialog still on screen so its window does not outlive the activity when
		// the screen is left during a request.
		if (dialog_loading != null && dialog_loading.isShowing()) {
			dialog_loading.dismiss();
		}
		super.onDestroy();
	}

	/**
	 * Each itsm field holds the group last built for its module; sendData is the group list that
	 * sideMenuClass shows and indexes on click.
	 */
	ITSMProductSideMenu itsm1, itsm2, itsm3, itsm4,itsm5, itsm6, itsm7;
	ArrayList<ITSMProductSideMenu> sendData ;

	LinearLayout llcolor;

	/*---------------------------------------sideMenu for Employee -----------------------------*/

	private void sideMenuClass_Emp() {
		slide_me = new SimpleSideDrawer(this);// Side Menu
		slide_me.setLeftBehindContentView(R.layout.left_menu_expand);

		expListView = (ExpandableListView) findViewById(R.id.LvExp);
		final ArrayList<ITSMProductSideMenu> data = SideMenuDetails.getDataEmployee();

		final CustomExpandableAdapter adapter = new CustomExpandableAdapter(this, data);
		expListView.setAdapter(adapter);

		expListView.expandGroup(firstPosition);

		// Finds the clicked label by group and child index in the same list the adapter shows,
		// opens the matching screen and closes the drawer. Returning false leaves the list's
		// default click handling in place.
		expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {
				String groupVal = data.get(groupPosition).product_list.get(
						childPosition).toString();
				if (groupVal == "Home") {

					Intent ii = new Intent(getApplicationContext(),
							SSDProducts.class);
					startActivity(ii);
					slide_me.close();
				} else if (groupVal == "Logout") {
					AlertDialogForLogOut();
					slide_me.close();
				} else if (groupVal == "Create Incident") {
					Intent ii = new Intent(getApplicationContext(),
							IncidentCreate.class);
					startActivity(ii);
					slide_me.close();
				} else if (groupVal == "Incident List") {
					Intent ii = new Intent(getApplicationContext(),
							NewMyIncident.class);
					startActivity(ii);
					slide_me.close();
				} else if (groupVal == "Create Request Fulfillment") {
					Intent ii = new Intent(getApplicationContext(),
							ServiceRequestCreate.class);
					// The extra tells the create screen which catalog to open.
					ii.putExtra("ServiceCatalog", "SERVICE_REQUEST");
					startActivity(ii);
					slide_me.close();
				} else if (groupVal == "Request Fulfillment List") {
					Intent ii = new Intent(getApplicationContext(),
							MyServiceRequests.class);
					startActivity(ii);
					slide_me.close();
				}  else if (groupVal == "Knowledge") {
					Intent ii = new Intent(getApplicationContext(),
							Knowledge.class);
					startActivity(ii);
					slide_me.close();
				}
				return false;
			}
		});

		// Replaces the detector used by onTouchEvent.
		gestureDetector = new GestureDetector(new SwipeGestureDetector());

	}

	/*---------------------------------------sideMenu for support Staff -----------------------------*/

	private void sideMenuClass_Support() {
		slide_me = new SimpleSideDrawer(this);// Side Menu
		slide_me.setLeftBehindContentView(R.layout.left_menu_expand);

		expListView = (ExpandableListView) findViewById(R.id.LvExp);
		final ArrayList<ITSMProductSideMenu> data = SideMenuDetails.getDataSupport();

		final CustomExpandableAdapter adapter = new CustomExpandableAdapter(this, data);
		expListView.setAdapter(adapter);

		expListView.expandGroup(firstPosition);

		expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {
				String groupVal = data.get(groupPosition).product_list.get(
						childPosition).toString();
				if (groupVal == "Home") {

					Intent ii = new Intent(getApplicationContext(),
							SSDProducts.class);
					startActivity(ii);
					slide_me.close();
				}

				else if (groupVal == "Dashboard") {

					Intent ii = new Intent(getApplicationContext(),
							ITSM_Dashboards.class);
					startActivity(ii);
					slide_me.close();
				}

				else if (groupVal == "Logout") {
					AlertDialogForLogOut();
					slide_me.close();
				} else if (groupVal == "Create Incident") {
					Intent ii = new Intent(getApplicationContext(),
							IncidentCreate.class);
					startActivity(ii);
					slide_me.close();
				} else if (groupVal == "Incident List") {
					Intent ii = new Intent(getApplicationContext(),
							NewMyIncident.class);
					startActivity(ii);
					slide_me.close();
				} else if (groupVal == "Create Request Fulfillment") {
					Intent ii = new Intent(getApplicationContext(),
							ServiceRequestCreate.class);
					ii.putExtra("ServiceCatalog", "SERVICE_REQUEST");
					startActivity(ii);
					slide_me.close();
				} else if (groupVal == "Request Fulfillment List") {
					Intent ii = new Intent(getApplicationContext(),
							MyServiceRequests.class);
					startActivity(ii);
					slide_me.close();
				} else if (groupVal == "Create Problem") {
					Intent ii = new Intent(getApplicationContext(),
							ProblemCreate.class);
					startActivity(ii);
					slide_me.close();
				} else if (groupVal == "Problem List") {
					Intent ii = new Intent(getApplicationContext(),
							MyProblemList.class);
					startActivity(ii);
					slide_me.close();
				} else if (groupVal == "Create Change") {
					Intent ii = new Intent(getApplicationContext(),
							ChangeManagementCreate.class);
					startActivity(ii);
					slide_me.close();
				} else if (groupVal == "Change List") {
					Intent ii = new Intent(getApplicationContext(),
							MyChangeList.class);
					startActivity(ii);
					slide_me.close();
				} else if (groupVal == "Create Release") {
					Intent ii = new Intent(getApplicationContext(),
							ReleaseCreate.class);
					startActivity(ii);
					slide_me.close();
				} else if (groupVal == "Release List") {
					Intent ii = new Intent(getApplicationContext(),
							MyReleaseList.class);
					startActivity(ii);
					slide_me.close();
				} else if (groupVal == "Knowledge") {
					Intent ii = new Intent(getApplicationContext(),
							Knowledge.class);
					startActivity(ii);
					slide_me.close();
				}
				return false;
			}
		});

		gestureDetector = new GestureDetector(new SwipeGestureDetector());

	}

	/*---------------------------------------sideMenu for Common ---------------------------------*/

	private void sideMenuClass() {
		slide_me = new SimpleSideDrawer(this);// Side Menu
		slide_me.setLeftBehindContentView(R.layout.left_menu_expand);

		expListView = (ExpandableListView) findViewById(R.id.LvExp);
		 
		CustomExpandableAdapter adapter = new CustomExpandableAdapter(this, sendData);
		expListView.setAdapter(adapter);

		expListView.expandGroup(firstPosition);

		expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			
			@Override 
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {
				// Indexing sendData works because the adapter was given the same list, so group
				// and child positions line up.
				String groupVal = sendData.get(groupPosition).product_list.get(
						childPosition).toString();
				if (groupVal == "Home") {

					Intent ii = new Intent(getApplicationContext(),
							SSDProducts.class);
					startActivity(ii);
					slide_me.close();
				}

				else if (groupVal == "Dashboard") {

					Intent ii = new Intent(getApplicationContext(),
							ITSM_Dashboards.class);
					startActivity(ii);
					slide_me.close();
				}

				else if (groupVal == "Logout") {
					AlertDialogForLogOut();
					slide_me.close();
				} else if (groupVal == "Create Incident") {
					Intent ii = new Intent(getApplicationContext(),
					IncidentCreate.class);
					startActivity(ii);
					slide_me.close();
				} else if (groupVal == "Incident List") {
					Intent ii = new Intent(getApplicationContext(),
							NewMyIncident.class);
					startActivity(ii);
					slide_me.close();
				} else if (groupVal == "Create Request Fulfillment") {
					Intent ii = new Intent(getApplicationContext(),
							ServiceRequestCreate.class);
					ii.putExtra("ServiceCatalog", "SERVICE_REQUEST");
					startActivity(ii);
					slide_me.close();
				} else if (groupVal == "Request Fulfillment List") {
					Intent ii = new Intent(getApplicationContext(),
							MyServiceRequests.class);
					startActivity(ii);
					slide_me.close();
				} else if (groupVal == "Create Problem") {
					Intent ii = new Intent(getApplicationContext(),
							ProblemCreate.class);
					startActivity(ii);
					slide_me.close();
				} else if (groupVal == "Problem List") {
					Intent ii = new Intent(getApplicationContext(),
							MyProblemList.class);
					startActivity(ii);
					slide_me.close();
				} else if (groupVal == "Create Change") {
					Intent ii = new Intent(getApplicationContext(),
							ChangeManagementCreate.class);
					startActivity(ii);
					slide_me.close();
				} else if (groupVal == "Change List") {
					Intent ii = new Intent(getApplicationContext(),
							MyChangeList.class);
					startActivity(ii);
					slide_me.close();
				} else if (groupVal == "Create Release") {
					Intent ii = new Intent(getApplicationContext(),
							ReleaseCreate.class);
					startActivity(ii);
					slide_me.close();
				} else if (groupVal == "Release List") {
					Intent ii = new Intent(getApplicationContext(),
							MyReleaseList.class);
					startActivity(ii);
					slide_me.close();
				} else if (groupVal == "Knowledge") {
					Intent ii = new Intent(getApplicationContext(),
							Knowledge.class);
					startActivity(ii);
					slide_me.close();
				} 
				return false;
			}
		});

		gestureDetector = new GestureDetector(new SwipeGestureDetector());

	}

	// Custom ActionBar

	private void customActionBar() {
		ActionBar actionBar;
		actionBar = getActionBar();
		actionBar.setCustomView(R.layout.custom_toi);
		// Alpha 255 with full red, green and blue gives opaque white.
		ColorDrawable colorDrawable = new ColorDrawable(Color.argb(255, 255,
				255, 255));
		actionBar.setBackgroundDrawable(colorDrawable);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayShowCustomEnabled(true);
		TextView textView = (TextView) findViewById(R.id.textViewTitle);
		textView.setText("Details");

		
		btn_drawer = (Button) findViewById(R.id.btn_drawer);// Menu drawer
		// slide_me is assigned later in onCreate by sideMenuClass; a click can only arrive after
		// onCreate returns, so the drawer exists by then.
		btn_drawer.setOnClickListener(new View.OnClickListener() {// For Open the
																// Side Drawer
			@Override
			public void onClick(View arg0) {
				slide_me.toggleLeftDrawer();
			}
		});
	}

	/*-----------Alert Dialog For Logout---------------*/
	private void AlertDialogForLogOut() {

		dialog_att = new Dialog(KnowledgeDisplayDetails.this);
		dialog_att.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog_att.setContentView(R.layout.custom_dialog_for_logout);
		dialog_att.setCancelable(false);

		TextView txtIncidentID = (TextView) dialog_att.findViewById(R.id.txtDialogIncidentId);
		
		txtIncidentID.setText("Do you want to Logout ?");

		Button btntrue = (Button) dialog_att.findViewById(R.id.btnDialogOk);
		Button btnFalse = (Button) dialog_att.findViewById(R.id.btnDialogCancel);
		
		
		btntrue.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog_att.cancel();
				// CLEAR_TOP finishes the activities above Login if Login is already in the task,
				// and NEW_TASK is added because the intent is built on the application context.
				Intent i = new Intent(getApplicationContext(), Login.class);
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(i);
				
				
			}
		});

		btnFalse.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog_att.cancel();
			
			}
		});
		// Display the dialog_att
		dialog_att.show();

	}

	
	// Side Menu Related

	@Override
	public boolean onTouchEvent(MotionEvent me) {

		// Touches go to the swipe detector first; an event the detector reports as handled is
		// consumed, and otherwise the activity's default handling runs.
		if (gestureDetector.onTouchEvent(me))

			return true;
		return super.onTouchEvent(me);

	}

	/**
	 * Both swipe directions toggle the drawer, so a swipe either way opens a closed drawer or
	 * closes an open one.
	 */
	private void onLeftSwipe() {

		slide_me.toggleLeftDrawer();
	}

	private void onRightSwipe() {

		slide_me.toggleLeftDrawer();
	}

	/**
	 * Treats a fling as a horizontal swipe when the vertical drift is at most 100 px and the
	 * horizontal speed is above 300 px/s; the sign of the start minus end x picks the branch.
	 * Example: a fling from (300, 500) to (100, 540) at velocityX -800 has a drift of 40, a diff
	 * of 200 and a speed of 800, so it calls onRightSwipe.
	 */
	private class SwipeGestureDetector extends GestureDetector.SimpleOnGestureListener {

		private static final int SWIPE_MIN_DISTANCE = 0;
		private static final int SWIPE_MAX_OFF_PATH = 100;
		private static final int SWIPE_THRESHOLD_VELOCITY = 300;

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			// Any exception while reading the events is logged, and the fling is reported as
			// unhandled in every case.
			try {

				float diffAbs = Math.abs(e1.getY() - e2.getY());
				float diff = e1.getX() - e2.getX();
				if (diffAbs > SWIPE_MAX_OFF_PATH) {
					return false;
				}

				if (-diff > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {// Left
																			// Swipe
					onLeftSwipe();

				} else if (diff > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {// Right
																			// Swipe
					onRightSwipe();
				}

			} catch (Exception e) {
				Log.i("YourActivity", "Error on gestures");
			}
			return false;
		}
	}

	
	/**
	 * Loads the article for Knowledge_ID and shows it; on any failure the fields keep their
	 * current text.
	 */
	public class GetKnowledgeInfoHttpTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			// Emptying the list first means a failed call leaves nothing for onPostExecute to
			// show.
			knowDisplayDetails.clear();
			dialog_loading = new Dialog(KnowledgeDisplayDetails.this);// For
																// Loading
			dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog_loading.setContentView(R.layout.processing_alert_box);
			dialog_loading.show();
			// Set after show(), so the back key cannot close the dialog. Only onPostExecute or
			// onDestroy closes it.
			dialog_loading.setCancelable(false);
		}

		@Override
		protected Void doInBackground(Void... arg0) {

			try {

				// Get Method Data
				SoapObject request = new SoapObject(NAMESPACE, OPERATION_NAME);

				// For Passing Values

					PropertyInfo UserRequestPropertyInfo = new PropertyInfo();
	                // The parameter name must match the server's spelling exactly; the id string
	                // is sent with its type declared as Integer.
	                UserRequestPropertyInfo.setName("Artical_id");
	                UserRequestPropertyInfo.setValue(Knowledge_ID);
	                UserRequestPropertyInfo.setType(Integer.class);
	                request.addProperty(UserRequestPropertyInfo);
					  
	                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope( SoapEnvelope.VER11);
	                // dotNet makes ksoap write parameters in the namespace-qualified form that
	                // .NET ASMX services expect.
	                envelope.dotNet = true;
	                envelope.setOutputSoapObject(request);
	                HttpTransportSE androidHttpTransport = new HttpTransportSE(SOAP_ADDRESS);
					try {
						androidHttpTransport.call(SOAP_ACTION, envelope);
						// The response's text form is XML that is parsed below; it is fetched
						// again for the log and for the parse.
						envelope.getResponse();
						Log.v("RESPONSE Knowledge:", "" + envelope.getResponse().toString());
			            SAXParserFactory spf = SAXParserFactory.newInstance();
			            SAXParser sp = spf.newSAXParser();
			            XMLReader xr = sp.getXMLReader();
			            // External entities in the response resolve to nothing
			            xr.setEntityResolver(new EntityResolver() {
			                @Override
			                public InputSource resolveEntity(String publicId, String systemId) {
			                    return new InputSource(new StringReader(""));
			                }
			            });
			            HanldlerKnowledgeGetDisplayDetails mXmlHandler = new HanldlerKnowledgeGetDisplayDetails();
			            xr.setContentHandler(mXmlHandler);
			            // The XML text is turned into bytes and passed to the SAX reader, and the
			            // handler collects one entry per parsed article.
			            ByteArrayInputStream bais = new ByteArrayInputStream(envelope.getResponse().toString().getBytes());
			            xr.parse(new InputSource(bais));
		               	// Assigned on the background thread; AsyncTask runs onPostExecute after
		               	// doInBackground returns, so the UI thread sees the new list.
		               	knowDisplayDetails = mXmlHandler.getKnowDisplayDetails();
					    Log.w("RESPONSE SUCCESS:", "SUCCESS.............!");
					} catch (Exception exs) {
						// Network, SOAP and parse errors are only logged; the list stays as
						// onPreExecute left it.
						Log.v("Error:", "" + exs.toString());
					}

				} catch (Exception e) {
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// The dialog is closed before the fields are filled, so it goes away even if filling
			// throws.
			dialog_loading.cancel();

			try {
				// Only the first entry is shown. An empty list throws here, and a null value
				// throws on toString; the catch stops the remaining fields from being set.
				knowledge_DisplayDetailss = knowDisplayDetails.get(0);
			
				
				// Values are trimmed of surrounding whitespace from the response before being
				// shown.
				edt_KnowledgeSummary.setText(knowledge_DisplayDetailss.getKnowledge_summary().toString().trim());
				edt_KnowledgeDescription.setText(knowledge_DisplayDetailss.getKnowledge_description().toString().trim());
				edt_KnowledgeResolution.setText(knowledge_DisplayDetailss.getKnowledge_solution().toString().trim());
				edt_KnowledgeTechResolution.setText(knowledge_DisplayDetailss.getKnowledge_tech().toString().trim());

			} catch (Exception e) {

			}
			Log.v("on post execute", "post execute+++");
		}
	}

	/**
	 * Sends the current text of the four edit fields and the article id to the update operation;
	 * the response is only logged and the screen is not refreshed.
	 */
	public class UpdateKnowledgeInfoHttpTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			// Replaces the shared dialog_loading reference, so onDestroy and this task's
			// onPostExecute act on this dialog.
			dialog_loading = new Dialog(KnowledgeDisplayDetails.this);// For
																// Loading
			dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog_loading.setContentView(R.layout.processing_alert_box);
			dialog_loading.show();
			dialog_loading.setCancelable(false);
		}

		@Override
		protected Void doInBackground(Void... arg0) {

			try {

				// Post Method Data
				SoapObject request = new SoapObject(NAMESPACE, OPERATION_NAME_UPDATE);

				// For Passing Values
				

				PropertyInfo type5 = new PropertyInfo();
				// Parameters go out in the order Description, Resolution, Summary,
				// Tech_Resolution, Artical_id, and each name must match the server's parameter
				// name.
				type5.setName("Description");
				type5.setValue(edt_KnowledgeDescription.getText().toString());
				type5.setType(String.class);
				request.addProperty(type5);
				
				PropertyInfo type6 = new PropertyInfo();
				type6.setName("Resolution");
				type6.setValue(edt_KnowledgeResolution.getText().toString());
				type6.setType(String.class);
				request.addProperty(type6);
				
				PropertyInfo type7 = new PropertyInfo();
				type7.setName("Summary");
				type7.setValue(edt_KnowledgeSummary.getText().toString());
				type7.setType(String.class);
				request.addProperty(type7);
				

				PropertyInfo type8 = new PropertyInfo();
				type8.setName("Tech_Resolution");
				type8.setValue(edt_KnowledgeTechResolution.getText().toString());				
				type8.setType(String.class);
				request.addProperty(type8);
				

				PropertyInfo UserRequestPropertyInfo = new PropertyInfo();
                UserRequestPropertyInfo.setName("Artical_id");
                UserRequestPropertyInfo.setValue(Knowledge_ID);
                UserRequestPropertyInfo.setType(Integer.class);
                request.addProperty(UserRequestPropertyInfo);
				  
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope( SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE androidHttpTransport = new HttpTransportSE(SOAP_ADDRESS);
				try {
					// The update action is used with the envelope built above; success or failure
					// is only logged, with no message on screen.
					androidHttpTransport.call(SOAP_ACTION_UPDATE, envelope);
					envelope.getResponse();
					Log.v("RESPONSE Knowledge:", "" + envelope.getResponse().toString());

				} catch (Exception exs) {
					Log.v("Error:", "" + exs.toString());
				}

				} catch (Exception e) {
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// Closes this task's loading dialog once the call returns or fails.
			dialog_loading.cancel();
			Log.v("on post execute", "post execute+++");
		}
	}


}
