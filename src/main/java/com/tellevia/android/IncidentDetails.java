/*
 * Shows one incident's details and offers the actions that its status and the user's type allow.
 * onCreate reads the server address, user type, incident id and related codes from shared
 * preferences, builds the side menu from the module permissions in HanldlerSSDModuleSecurity, and
 * then starts GetIncidentDetailsHttpTask. That task calls the GetIncidentsDetails SOAP operation,
 * fills the form, writes the status and task status back to preferences, and then starts
 * GetActivityAttachedFileHttpTask to list the attached files. The popup icon opens a list whose
 * rows depend on the user type and the loaded status, and AppearPopupDisplayDialogBox maps each
 * row position to a screen or to the IncidentInProgress call. The three tasks share one blocking
 * dialog_loading, which onDestroy dismisses if it is still showing.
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
import android.view.GestureDetector.SimpleOnGestureListener;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.tellevia.advance.incident.XmlHandler.HanldlerActivityAttachementLink;
import com.tellevia.advance.incident.XmlHandler.HanldlerIncident_OpenResolution;
import com.tellevia.advance.incident.XmlHandler.HanldlerSSDModuleSecurity;
import com.tellevia.advance.incident.utils.ActivityDetailsAttachementLink;
import com.tellevia.advance.incident.utils.ITSMProductSideMenu;
import com.tellevia.advance.incident.utils.IncidentsEmployeeResolutionDetails;
import com.tellevia.advance.incident.utils.IncidentsOpenResolutionDetails;
import com.navdrawer.SimpleSideDrawer;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import javax.xml.parsers.SAXParserFactory;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/**
 * State lives in fields shared by onCreate, the popup handlers and the AsyncTask inner classes.
 * Each doInBackground writes its result into a field on a worker thread, and the matching
 * onPostExecute reads that field afterwards on the main thread.
 */
public class IncidentDetails extends Activity {

	Bitmap ImageBitmap;
	/**
	 * The action popup built by AppearPopupDisplayDialogBox. Its item listener dismisses it before
	 * starting the chosen screen or task.
	 */
	private Dialog dialog;
	/**
	 * Each task's onPreExecute replaces this reference, so it always points at the dialog of the
	 * task that started last. onDestroy and each onPostExecute act only on that dialog.
	 */
	Dialog dialog_loading;
	/**
	 * Shared by every small dialog in this class (image, status change, task warning,
	 * logout). Each new dialog replaces the reference, so a click handler cancels whichever dialog
	 * was assigned to dialog_att last.
	 */
	private Dialog dialog_att;
	 ProgressDialog pd,pDialog;
	/**
	 * listView_file shows the attachment file names. The attachments task sets its height by hand
	 * so that every row is laid out.
	 */
	private ListView list_ViewIncidents,listView_file;
	 boolean bool_change_state;
	 /**
	  * The list inside the action popup. AppearPopupDisplayDialogBox must assign it before the
	  * icon's click handler can set an adapter on it.
	  */
	 private ListView listview;
	 private Button mapLocation;
	  ImageView iv_add_create,imgView;
	/**
	 * Created at the end of whichever side-menu builder runs last. onTouchEvent passes every touch
	 * to it, so a side menu must be built before the first touch reaches the activity.
	 */
	private GestureDetector gestureDetector;
	SharedPreferences sp_status_id,sp_incident_id_status,sp_url;
	/**
	 * Side-menu groups built in onCreate from the module permissions. Group 0 is always Home, so
	 * expandGroup(firstPosition) always has a group to open.
	 */
	ArrayList<ITSMProductSideMenu> sendData;
	ITSMProductSideMenu itsm1,itsm2,itsm3,itsm4,itsm5,itsm6,itsm7;
	 Button btnPopup, btn_drawer;
	    SimpleSideDrawer slide_me;
	    SMARTMenuAdapter adapter_menu;
	    SMARTMenuAdapter_Emp adapter_emp;
	    SMARTMenuAdapter_Support adapter_support;
	    ExpandableListView expListView;
	    /**
	     * TELLEVIA_User_Type, together with Incident_Status, picks the popup adapter and the
	     * meaning of each popup row position.
	     */
	    private String TELLEVIA_User_Type,UserNameType,strUserName;
	    /**
	     * Labels shown in the popup and drawer. They are plain fields, so code that reassigns one
	     * changes what adapters built later display.
	     */
	    String ViewResolution = "View Resolution",Tasks = "Tasks",hideDashboard = "Hide";
	    /**
	     * Incident_Status stays null until the details task has loaded a record. The popup icon's
	     * handler returns while it is null, so no action list appears before the data arrives.
	     */
	    private String Incident_Status, Incident_ID,inc_id,inc_status;
	    /**
	     * Affected_Emp_Code is sent as affected_emp_code and Affected_Emp_Code_Search as
	     * CreateUser in the details request.
	     */
	    private String Affected_Emp_Code,Affected_Emp_Code_Search;
	    /**
	     * True by default. When the stored preference is false, onCreate switches the locale and
	     * several labels to Spanish.
	     */
	    boolean atIIT;
	    private Locale myLocale;
	    TextView txtFileattache ;
		 LinearLayout llhideFile1;
	     /**
	      * Static, so one list is shared by every instance in the process and outlives this
	      * screen. onCreate clears it and refills it with one map per permitted module, keyed
	      * "itsm" to the module name.
	      */
	     public static ArrayList<HashMap<String, String>> arrayModulesHashMap = new ArrayList<HashMap<String, String>>();
	     
	    /*********Declaration for Incident********/
		public List<ActivityDetailsAttachementLink> activityAttached = new ArrayList<ActivityDetailsAttachementLink>();
		/**
		 * Replaced by the list the SAX handler returns. Only entry 0 is shown, and an empty list
		 * leads to the "no data" or "unable to load" toast.
		 */
		private List<IncidentsOpenResolutionDetails> incidentOpenResolutionDetails = new ArrayList<IncidentsOpenResolutionDetails>();
		private List<IncidentsEmployeeResolutionDetails> incidentEmpResolution= new ArrayList<IncidentsEmployeeResolutionDetails>();
		/**
		 * The form fields that onPostExecute of the details task fills from the first parsed
		 * record.
		 */
		private EditText  Resolution_IncidentId,Resolution_Servicess, Resolution_IncidentSummary, Resolution_IncidentStatus, Resolution_IncidentUserType, Resolution_IncidentAssignedTo,
		Resolution_IncidentPriority, Resolution_Process, Resolution_Department,Resolution_Address,
		Resolution_IncidentDescription;
		 /**
		  * The first record of incidentOpenResolutionDetails, kept after the details task has
		  * finished.
		  */
		 IncidentsOpenResolutionDetails incidents_OpenResolutionDetails;
		/********ENDS**********************/
		 String Latitude, Longitude, RejectedCount;
		 
		 /**
		  * The endpoint read in onCreate from the "ConnectURL" preferences. Every task's
		  * HttpTransportSE posts to it, and it is "iit" when nothing is stored.
		  */
		 public String SOAP_ADDRESS ;
		 /**
		  * Each SOAP action below is paired with an operation name. The request object is built
		  * from NAMESPACE and the operation name, and ksoap2 sends the action as the SOAPAction
		  * header of the HTTP call.
		  */
		 public final String SOAP_ACTION_GET_DETAILS = "http://tempuri.org/GetIncidentsDetails"; 
		 public final String OPERATION_NAME_GET_DETAILS = "GetIncidentsDetails";
		 
		 public final String SOAP_ACTION = "http://tempuri.org/DisplayAttachments";
		 public final String OPERATION_NAME = "DisplayAttachments";
		 
		 public final String SOAP_ACTION_INC_STATUS_INPROGRESS = "http://tempuri.org/Incident_InProgress";
		 public final String OPERATION_NAME_INC_STATUS_INPROGRESS = "Incident_InProgress";
		 public final String NAMESPACE = "http://tempuri.org/";
		 Object response_insert_resolution  = null;
		
		 
		 /**
		  * Set by LoadImage when a download succeeds and read by dialogBoxViewImage. While it is
		  * null, the image dialog shows a toast instead of a picture.
		  */
		 Bitmap imgBitmap;
			/**
			 * LoadImage's working result, written on the worker thread and returned to
			 * onPostExecute.
			 */
			Bitmap bitmap;
	
		 TextView title;
		 double current_latitude =15.4989, current_longitude = 73.8278;
		 /**
		  * Popup row labels. Each adapter copies these values into its array when it is
		  * constructed, so a change made afterwards does not affect an adapter that already
		  * exists.
		  */
		 String Inprogress = "InProgress",
				Resolution = "Resolution",
				 Note = "Activity Notes",Map="Map",ReAssign = "Reassign",Survey = "Survey",Closed="Close";
		 
		 /**
		  * Today's date as month/day/year, formatted once in onCreate.
		  */
		 @SuppressLint("SimpleDateFormat")
		 private String  strCurrentDate = null;
		 /**
		  * Indexes in HanldlerSSDModuleSecurity.moduleHashMap of the rows found for each module
		  * name by the scan in onCreate. They start at 0.
		  */
		 int positon1,positon2,positon3,positon4,positon5,positon6,positon7, positon8;
		 
		 /**
		  * Holds the Incident_InProgress reply, or the exception text when the call fails.
		  * IncidentInProgress.onPostExecute reads it.
		  */
		 Object obj_change_status = null;
		
		 String strRejectMessage = "Your maximum limit for Resolution is completed...!";
		 String strSurveyMessage = "Please provide your feedback ...!";
		 /**
		  * Task status of the incident, copied from the details reply. The value "Not Closed"
		  * makes every closure row show dialogTaskStatus instead of opening AllTicketClosure.
		  */
		 String checkTaskStatus = null;
		 /**
		  * Index of the drawer group that all three side-menu builders expand on creation.
		  */
		 int firstPosition = 0;
		 
		 /**
		  * Runs once per instance. It sets up the action bar and views, loads the session values
		  * from preferences, builds the permission-filtered side menu, and wires the popup and
		  * image clicks. It starts the details request last, so every field the task reads is
		  * already set.
		  */
		 @Override
		public void onCreate(Bundle savedInstanceState) {
			 super.onCreate(savedInstanceState);
		        setContentView(R.layout.new_incident_details);
		        
		        
		         ActionBar actionBar = getActionBar();
		         // Replaces the default bar with the custom layout on a white background, with no
		         // home icon and no title.
		         actionBar.setCustomView(R.layout.action_bar_details);
				 actionBar.setBackgroundDrawable(new ColorDrawable(Color.argb(255,255,255,255)));
				 actionBar.setDisplayShowHomeEnabled(false);
				 actionBar.setDisplayShowTitleEnabled(false);
				 actionBar.setDisplayShowCustomEnabled(true);
				 title = (TextView) findViewById(R.id.textViewTitle);
				 title.setText("Details");
				 
			      iv_add_create = (ImageView)findViewById(R.id.iv_add_create);
			      iv_add_create.setBackgroundResource(R.drawable.img_popup);
			      btn_drawer=(Button)findViewById(R.id.btn_drawer);
			      
			       /***************Incident**************/
			      listView_file=(ListView) findViewById(R.id.listView);
			      txtFileattache=(TextView)findViewById(R.id.file_attched);
			      txtFileattache.setText("Files Attached :");
		
			      llhideFile1 = (LinearLayout) findViewById(R.id.llHideFile1);
			      // The attachment section starts hidden and becomes visible only when the
			      // attachments task finds at least one file.
			      llhideFile1.setVisibility(View.GONE);
			      
			      
				// slide_me is assigned later, in sideMenuClass. A click can only arrive after
				// onCreate returns, so the drawer already exists when this runs.
				btn_drawer.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
									
						  slide_me.toggleLeftDrawer();
						
					}
				});
			
			      /*******************************************************/
			        sp_url = getSharedPreferences("ConnectURL", MODE_PRIVATE);
			        // The stored address is trimmed before it is used as the SOAP endpoint.
			        SOAP_ADDRESS =  sp_url.getString("ConnectURL_SAVE", "iit").toString().trim();
					Log.v("URL", ""+SOAP_ADDRESS);
			        
					 // Each value read below falls back to "iit" when its preferences file has no
					 // entry. The details and in-progress requests send these values as they are.
					 SharedPreferences sharedpref5 = getSharedPreferences("TELLEVIA_USERTYPE", MODE_PRIVATE);
				     TELLEVIA_User_Type = sharedpref5.getString("TELLEVIA_USERTYPE_SAVE", "iit");
				     
		   
					 SharedPreferences spf_Incident_ID = getSharedPreferences("Inc_ID", MODE_PRIVATE);
					 Incident_ID = spf_Incident_ID.getString("spf_Inc_ID_Save", "iit");
				      
					 SharedPreferences spf_Affected_Emp_Code = getSharedPreferences("Affected_Emp_Code", MODE_PRIVATE);
					 Affected_Emp_Code = spf_Affected_Emp_Code.getString("Affected_Emp_Code_Save", "iit");
				      
					 SharedPreferences spf_UserType = getSharedPreferences("USERTYPE", MODE_PRIVATE);
					 UserNameType = spf_UserType.getString("UserType_Save", "iit");
					
					 SharedPreferences spf_CreateUserSearch = getSharedPreferences("CreateUserSearch", MODE_PRIVATE);
					 Affected_Emp_Code_Search = spf_CreateUserSearch.getString("spf_CreateUserSearch_Save", "iit");
					
					 SharedPreferences	sharedpref = getSharedPreferences("USERNAME", MODE_PRIVATE);
			   		 strUserName = sharedpref.getString("USERNAME_SAVE", "iit");
			   		 Log.i("USERNAME:", ""+strUserName);
			   		 
					 Log.v("V0", ""+TELLEVIA_User_Type.toString());
					 Log.v("V1", ""+Affected_Emp_Code.toString());
					 Log.v("V2", ""+UserNameType.toString());
					 Log.v("V3", ""+Affected_Emp_Code_Search.toString());
					 Log.v("V4", ""+Incident_ID.toString());
					 
					 // Adding 0 days keeps the calendar at today. The pattern gives two-digit
					 // month and day and a four-digit year.
					 SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
				      Calendar c = Calendar.getInstance();
				      c.add(Calendar.DATE, 0);
				       strCurrentDate = sdf.format(c.getTime());    
				      Log.i("Current Date : ", ""+strCurrentDate);
					 
					 
					 SharedPreferences	 settings = getSharedPreferences("com.tellevia.android.Settings_preferences", MODE_PRIVATE);
			        	// A missing "atpref" entry counts as true, which keeps the English labels.
			        	atIIT = settings.getBoolean("atpref", true);
			        	Log.v("STATE:", ""+atIIT);
			        	// Only when the preference is false are the locale set to "sp" and the
			        	// Inprogress, Resolution and Note labels replaced. ViewResolution is
			        	// reassigned to the same text it already had.
			        	if(!atIIT)
			        	{
			        		
			        		setLocale("sp");
			        		Inprogress = "En Progreso";
			        		Resolution = "ResoluciÃ³n";
			        		ViewResolution="View Resolution";
			        		Note="Notas";

			        		
			        	}

					 // imgView first refers to the image in this layout. dialogBoxViewImage later
					 // points the field at the image view of its dialog.
					 imgView = (ImageView) findViewById(R.id.imageView1);
					 Resolution_IncidentId = (EditText) findViewById(R.id.ResolutionIncidentId);
					 Resolution_Servicess = (EditText) findViewById(R.id.ResolutionServicess);
					 Resolution_IncidentSummary = (EditText) findViewById(R.id.ResolutionIncidentSummary);
					 Resolution_IncidentStatus = (EditText) findViewById(R.id.ResolutionIncidentStatus);
					 Resolution_IncidentUserType = (EditText) findViewById(R.id.ResolutionIncidentUserType);
					 Resolution_IncidentAssignedTo = (EditText) findViewById(R.id.ResolutionIncidentAssignedTo);
					 Resolution_IncidentPriority = (EditText) findViewById(R.id.ResolutionIncidentPriority);
					 Resolution_Process = (EditText) findViewById(R.id.ResolutionProcess);
					 Resolution_Department = (EditText) findViewById(R.id.ResolutionDepartment);
					 Resolution_Address = (EditText) findViewById(R.id.ResolutionIncidentAddress);
					 Resolution_IncidentDescription = (EditText) findViewById(R.id.ResolutionIncidentDetails);
					 
					 
					
					    //******************************************
						for(HashMap<String, String> hasmap : HanldlerSSDModuleSecurity.moduleHashMap){
							for(String key : hasmap.keySet())	{
								if(hasmap.get(key).equals("Incident")){
									positon1 = HanldlerSSDModuleSecurity.moduleHashMap.indexOf(hasmap);
								}
								if(hasmap.get(key).equals("Request Fulfillment")){
									positon2 = HanldlerSSDModuleSecurity.moduleHashMap.indexOf(hasmap);
								}
								if(hasmap.get(key).equals("Problem")){
									positon3 = HanldlerSSDModuleSecurity.moduleHashMap.indexOf(hasmap);
								}
								if(hasmap.get(key).equals("Change")){
									positon4 = HanldlerSSDModuleSecurity.moduleHashMap.indexOf(hasmap);
								}
								if(hasmap.get(key).equals("Release")){
									positon5 = HanldlerSSDModuleSecurity.moduleHashMap.indexOf(hasmap);
								}
								if(hasmap.get(key).equals("Knowledge")){
									positon6 = HanldlerSSDModuleSecurity.moduleHashMap.indexOf(hasmap);
								}
								if(hasmap.get(key).equals("Dashboard")){
									positon7 = HanldlerSSDModuleSecurity.moduleHashMap.indexOf(hasmap);
								}
							}
						}
						// Clearing first means a new onCreate does not append to entries left by
						// an earlier instance, because the list is static.
						arrayModulesHashMap.clear();
						// This order (Incident, Request Fulfillment, Problem, Change, Release,
						// Knowledge, Dashboard) sets the order of the drawer groups that follow
						// Home.
						ArrayList<Integer> list = new ArrayList<Integer>();
						list.add(positon1);
						list.add(positon2);
						list.add(positon3);
						list.add(positon4);
						list.add(positon5);
						list.add(positon6);
						list.add(positon7);
						// After a process restart the static module list is empty and no row can be read.
						if (HanldlerSSDModuleSecurity.moduleHashMap.isEmpty()) {
							list.clear();
						}
			
						//*******************************************************
						sendData= new ArrayList<ITSMProductSideMenu>();
						// The first pass only decides whether the Home group lists Dashboard. That
						// happens when the Dashboard row's "permission" equals "0", ignoring case.
						for (int i = 0; list.size()>i; i++) {
							int k= list.get(i);
						if(HanldlerSSDModuleSecurity.moduleHashMap.get(k).get("permission").equalsIgnoreCase("0")){
							  if(HanldlerSSDModuleSecurity.moduleHashMap.get(k).get("module").equalsIgnoreCase("Dashboard")){
								  hideDashboard = "Show";
								
							 }
						   }
						}
				// The Home group is added before any module group, so it is always group 0.
				if(hideDashboard.equals("Show")){
						    itsm1 = new ITSMProductSideMenu("Home");
						    itsm1.product_list.add("Home");
						    itsm1.product_list.add("Dashboard");
						    itsm1.product_list.add("Logout");
						    sendData.add(itsm1);
						    
			}else{

						    itsm1 = new ITSMProductSideMenu("Home");
						    itsm1.product_list.add("Home");
						    itsm1.product_list.add("Logout");
						    sendData.add(itsm1);
					}
					 // The second pass gives a module a group only when "product_permission" is
					 // "1" and "permission" is "0". For example, a Problem row with those values
					 // adds "Problem" to arrayModulesHashMap and a group with Create Problem and
					 // Problem List. Knowledge gets a group titled "Common Modules", and Dashboard
					 // adds only its arrayModulesHashMap entry.
					 for (int i = 0; list.size()>i; i++) {
						 Log.i("itsm", ""+list.get(i));
						int k= list.get(i);
					  if(HanldlerSSDModuleSecurity.moduleHashMap.get(k).get("product_permission").equalsIgnoreCase("1")){
					  if(HanldlerSSDModuleSecurity.moduleHashMap.get(k).get("permission").equalsIgnoreCase("0")){
						  
						  HashMap<String, String> mapprod = new HashMap<String, String>();
						  mapprod.put("itsm", HanldlerSSDModuleSecurity.moduleHashMap.get(k).get("module"));
						  arrayModulesHashMap.add(mapprod);
						  if(HanldlerSSDModuleSecurity.moduleHashMap.get(k).get("module").equalsIgnoreCase("Incident")){
							    itsm2 = new ITSMProductSideMenu("Incident");
							    itsm2.product_list.add("Create Incident");
							    itsm2.product_list.add("Incident List");
							    sendData.add(itsm2);
							
							  }else if(HanldlerSSDModuleSecurity.moduleHashMap.get(k).get("module").equalsIgnoreCase("Request Fulfillment")){
								  itsm3 = new ITSMProductSideMenu("Request Fulfillment");
								    itsm3.product_list.add("Create Request Fulfillment");
								    itsm3.product_list.add("Request Fulfillment List");
								    sendData.add(itsm3);
								    
							  }else if(HanldlerSSDModuleSecurity.moduleHashMap.get(k).get("module").equalsIgnoreCase("Problem")){
								  itsm4= new ITSMProductSideMenu("Problem");
								    itsm4.product_list.add("Create Problem");
								    itsm4.product_list.add("Problem List");
								    sendData.add(itsm4);
								    
							  }else if(HanldlerSSDModuleSecurity.moduleHashMap.get(k).get("module").equalsIgnoreCase("Change")){
								  itsm5= new ITSMProductSideMenu("Change");
								    itsm5.product_list.add("Create Change");
								    itsm5.product_list.add("Change List");
								    sendData.add(itsm5);
								    
							  }else if(HanldlerSSDModuleSecurity.moduleHashMap.get(k).get("module").equalsIgnoreCase("Release")){
								  itsm6= new ITSMProductSideMenu("Release");
								    itsm6.product_list.add("Create Release");
								    itsm6.product_list.add("Release List");
								    sendData.add(itsm6);
								    
							  }else if(HanldlerSSDModuleSecurity.moduleHashMap.get(k).get("module").equalsIgnoreCase("Knowledge")){
								  itsm7= new ITSMProductSideMenu("Common Modules");
								    itsm7.product_list.add("Knowledge");
								    sendData.add(itsm7);
								    
							  }else if(HanldlerSSDModuleSecurity.moduleHashMap.get(k).get("module").equalsIgnoreCase("Dashboard")){
									 
								  }
						  }
					  }
				  }
						// Must run after sendData is complete, because the drawer adapter is built
						// from it.
						sideMenuClass();
						
						// Opens the action popup. The adapter chosen here fixes which action each
						// row position stands for in the popup's item listener.
						iv_add_create.setOnClickListener(new OnClickListener() {		
							@Override
							public void onClick(View v) {
								
									// Incident_Status is set only after the details task has
									// loaded a record, so taps made before that are ignored.
									if(Incident_Status == null)	{
										return;
									}
									// The dialog is created and shown first so that listview
									// exists before an adapter is assigned to it.
									AppearPopupDisplayDialogBox();
							        
									// For a non-Employee user on an "Assigned" incident, any type
									// other than EmployeeManager or SupportStaff gets the four-row
									// reassign list, EmployeeManager gets Notes and Close, and
									// SupportStaff gets In progress, Notes and Close.
									if(!TELLEVIA_User_Type.equalsIgnoreCase("Employee") && Incident_Status.equalsIgnoreCase("Assigned"))	{
										if(!TELLEVIA_User_Type.equalsIgnoreCase("EmployeeManager") && !TELLEVIA_User_Type.equalsIgnoreCase("SupportStaff"))	{
											listview.setAdapter(new PopupListAdapterReAssign());
										}else if(TELLEVIA_User_Type.equalsIgnoreCase("EmployeeManager")) {
											listview.setAdapter(new PopupListAdapterEmpManager());
										}else{
											listview.setAdapter(new PopupListAdapter());
										}
									}else if(Incident_Status.equalsIgnoreCase("Resolution Rejected")||Incident_Status.equalsIgnoreCase("InProgress"))	{
											Inprogress = "Resolution";
											   listview.setAdapter(new PopupListAdapter());
									}else if(Incident_Status.equalsIgnoreCase("Resolved - Notified")){
													Inprogress = "Resolution";
												listview.setAdapter(new PopupListAdapterSurvey());
									}else if(Incident_Status.equalsIgnoreCase("Resolution Accepted")){
													Inprogress = "Resolution";
													listview.setAdapter(new PopupListAdapterSurvey());
									}else if(Incident_Status.equalsIgnoreCase("Closed")){
													Inprogress = "Resolution";
													listview.setAdapter(new PopupListAdapterClosed());
									}else{
													listview.setAdapter(new PopupListAdapter1());
									}
							}
						});
						
						// The full-screen image dialog opens whether or not an image has loaded.
						// dialogBoxViewImage decides between the picture and a toast.
						imgView.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
                                    dialogBoxViewImage();
							}
						});
						
						
		        			
		        			 // Started after every view and preference value is in place, because
		        			 // the task reads them in the background and in onPostExecute.
		        			 new GetIncidentDetailsHttpTask().execute();
				
		        }
		 
		 
			
		
			/**
			 * Builds the drawer from the fixed list of SideMenuDetails.getDataEmployee() rather
			 * than from permissions. This builder, like the other two, replaces slide_me and
			 * gestureDetector, so whichever ran last owns the drawer and the swipe handling.
			 */
			private void sideMenuClass_Emp(){
				
			  	            slide_me = new SimpleSideDrawer(this);
			                slide_me.setLeftBehindContentView(R.layout.left_menu_expand);
			 	            expListView = (ExpandableListView) findViewById(R.id.LvExp);
			 	            final ArrayList<ITSMProductSideMenu> data = SideMenuDetails.getDataEmployee();// added data from SideMenuDetails
						    CustomExpandableAdapter adapter = new CustomExpandableAdapter(this, data);
						    expListView.setAdapter(adapter);
						    
						    expListView.expandGroup(firstPosition);
						    expListView.setOnChildClickListener(new OnChildClickListener() {

				    						@Override
				    						public boolean onChildClick(ExpandableListView parent, View v,int groupPosition, final int childPosition, long id) {
				    							
				    										    // The label is read from the clicked group's
				    										    // product_list and picks the screen to open. Labels
				    										    // that match no branch do nothing.
				    										    String itemName = data.get(groupPosition).product_list.get(childPosition).toString(); 
				    										    
				    										    // Only Home, Logout, the Incident and Request
				    										    // Fulfillment entries, and Knowledge are handled
				    										    // here. Each branch starts its screen or dialog and
				    										    // then closes the drawer.
				    										    if(itemName=="Home")
				    										     {
				    														     Intent instanceOfClass=new Intent(getApplicationContext(),SSDProducts.class);
				    														     startActivity(instanceOfClass);
				    														     slide_me.close();
				    										    	 
				    										     } else if(itemName=="Logout")
				    										     {
				    										    	 AlertDialogForLogOut();
				    										    		  slide_me.close();
				    										    	 
				    										     }else if(itemName=="Create Incident")
				    										     {
				    										    	 Intent instanceOfClass=new Intent(getApplicationContext(),IncidentCreate.class);
				    											     startActivity(instanceOfClass);
				    										    		  slide_me.close();
				    										    	 
				    										     }else if(itemName=="Incident List")
				    										     {
				    										    	 Intent instanceOfClass=new Intent(getApplicationContext(),NewMyIncident.class);
				    											     startActivity(instanceOfClass);
				    										    		  slide_me.close();
				    										    	 
				    										     }else if(itemName=="Create Request Fulfillment")
				    										     {
				    										    	 Intent instanceOfClass=new Intent(getApplicationContext(),ServiceRequestCreate.class);
				    												     instanceOfClass.putExtra("ServiceCatalog", "SERVICE_REQUEST");
				    											     startActivity(instanceOfClass);
				    										    		  slide_me.close();
				    										    	 
				    										     }else if(itemName=="Request Fulfillment List")
				    										     {
				    										    	 Intent instanceOfClass=new Intent(getApplicationContext(),MyServiceRequests.class);
				    											     startActivity(instanceOfClass);
				    										    		  slide_me.close();
				    										    	 
				    										     }else if(itemName=="Knowledge")
				    										     {
				    										    	 Intent instanceOfClass=new Intent(getApplicationContext(),Knowledge.class);
				    											     startActivity(instanceOfClass);
				    										    		  slide_me.close();
				    										    	 
				    										     } 
				    											     
				    												
				    												// Returns false for every child click, reporting the
				    												// click as not consumed.
				    												return false;
				    											}
			           });
				gestureDetector = new GestureDetector(new SwipeGestureDetector());
			}
			
			/**
			 * Same drawer setup as the employee version, but with the full support list from
			 * SideMenuDetails.getDataSupport(). Its listener also handles Dashboard, Problem,
			 * Change and Release.
			 */
			private void sideMenuClass_Support() {
			  	            slide_me = new SimpleSideDrawer(this);
			                slide_me.setLeftBehindContentView(R.layout.left_menu_expand);
			 	            expListView = (ExpandableListView) findViewById(R.id.LvExp);
			 	            final ArrayList<ITSMProductSideMenu> data = SideMenuDetails.getDataSupport();// added data from SideMenuDetails
						    CustomExpandableAdapter adapter = new CustomExpandableAdapter(this, data);
						    expListView.setAdapter(adapter);
						    expListView.expandGroup(firstPosition);
						    expListView.setOnChildClickListener(new OnChildClickListener() {

										@Override
										public boolean onChildClick(ExpandableListView parent, View v,int groupPosition, final int childPosition, long id) {
										    String itemName = data.get(groupPosition).product_list.get(childPosition).toString(); 
										    
										     if(itemName=="Home")
										     {
										    	 
										    	 Intent instanceOfClass=new Intent(getApplicationContext(),SSDProducts.class);
										    	 startActivity(instanceOfClass);
										    	 slide_me.close();
										    	 
										     }else if (itemName=="Dashboard")
										      {
									    		 
										    	  Intent instanceOfClass=new Intent(getApplicationContext(),ITSM_Dashboards.class);
										    	  startActivity(instanceOfClass);
										    	  slide_me.close();
										    		
										     }else if(itemName=="Logout")
										     {
										    	 AlertDialogForLogOut();
										    		  slide_me.close();
										    	 
										     }else if (itemName=="Create Incident")
										     {
										    	 Intent instanceOfClass=new Intent(getApplicationContext(),IncidentCreate.class);
											     startActivity(instanceOfClass);
										    		  slide_me.close();
										    		
										     }else if (itemName=="Incident List")
										     {
										    	 Intent instanceOfClass=new Intent(getApplicationContext(),NewMyIncident.class);
											     startActivity(instanceOfClass);
										    		  slide_me.close();
										    		
										     }else if (itemName=="Create Request Fulfillment")
										     {
										    	 Intent instanceOfClass=new Intent(getApplicationContext(),ServiceRequestCreate.class);
										    	 instanceOfClass.putExtra("ServiceCatalog", "SERVICE_REQUEST");
											     startActivity(instanceOfClass);
										    		  slide_me.close();
										    		
										     }else if (itemName=="Request Fulfillment List")
										     {
										    	 Intent instanceOfClass=new Intent(getApplicationContext(),MyServiceRequests.class);
											     startActivity(instanceOfClass);
										    		  slide_me.close();
										    		
										     }else if (itemName=="Create Problem")
										     {
										    	 Intent instanceOfClass=new Intent(getApplicationContext(),ProblemCreate.class);
											     startActivity(instanceOfClass);
										    		  slide_me.close();
										    		
										     }else if (itemName=="Problem List")
										     {
										    	 Intent instanceOfClass=new Intent(getApplicationContext(),MyProblemList.class);
											     startActivity(instanceOfClass);
										    		  slide_me.close();
										    		
										     }else if (itemName=="Create Change")
										     {
										    	 Intent instanceOfClass=new Intent(getApplicationContext(),ChangeManagementCreate.class);
											     startActivity(instanceOfClass);
										    		  slide_me.close();
										    		
										     }else if (itemName=="Change List")
										     {
										    	 Intent instanceOfClass=new Intent(getApplicationContext(),MyChangeList.class);
											     startActivity(instanceOfClass);
										    		  slide_me.close();
										    		
										     }else if (itemName=="Create Release")
										     {
										    	 Intent instanceOfClass=new Intent(getApplicationContext(),ReleaseCreate.class);
											     startActivity(instanceOfClass);
										    		  slide_me.close();
										    		
										     }else if (itemName=="Release List")
										     {
										    	 Intent instanceOfClass=new Intent(getApplicationContext(),MyReleaseList.class);
											     startActivity(instanceOfClass);
										    		  slide_me.close();
										    		
										     }else if(itemName=="Knowledge")
										     {
										    	 Intent instanceOfClass=new Intent(getApplicationContext(),Knowledge.class);
											     startActivity(instanceOfClass);
										    		  slide_me.close();
										    		
										     } 
											     
												
												return false;
											}
				    });
				gestureDetector = new GestureDetector(new SwipeGestureDetector());
			}
			 
			
			 /**
			  * The drawer used by onCreate. Its groups come from the permission-filtered sendData,
			  * so only permitted modules appear under Home.
			  */
			 private void sideMenuClass() {
			  	            slide_me = new SimpleSideDrawer(this);
			                slide_me.setLeftBehindContentView(R.layout.left_menu_expand);
			 	            expListView = (ExpandableListView) findViewById(R.id.LvExp);
						    CustomExpandableAdapter adapter = new CustomExpandableAdapter(this, sendData);
						    expListView.setAdapter(adapter);
						    expListView.expandGroup(firstPosition);
						    expListView.setOnChildClickListener(new OnChildClickListener() {

										@Override
										public boolean onChildClick(ExpandableListView parent, View v,int groupPosition, final int childPosition, long id) {
										    // sendData is read at click time, so the lookup uses
										    // the field's current list rather than a copy.
										    String itemName = sendData.get(groupPosition).product_list.get(childPosition).toString(); 
										    
										    // Each branch starts one screen and closes the drawer.
										    // Logout shows the confirmation dialog before closing
										    // it, and Request Fulfillment creation adds the
										    // "SERVICE_REQUEST" extra under "ServiceCatalog".
										    if(itemName=="Home")
										     {
										    	 
										    	 Intent instanceOfClass=new Intent(getApplicationContext(),SSDProducts.class);
										    	 startActivity(instanceOfClass);
										    	 slide_me.close();
										    	 
										     }else if (itemName=="Dashboard")
										      {
									    		 
										    	  Intent instanceOfClass=new Intent(getApplicationContext(),ITSM_Dashboards.class);
										    	  startActivity(instanceOfClass);
										    	  slide_me.close();
										    		
										     }else if(itemName=="Logout")
										     {
										    	 AlertDialogForLogOut();
										    		  slide_me.close();
										    	 
										     }else if (itemName=="Create Incident")
										     {
										    	 Intent instanceOfClass=new Intent(getApplicationContext(),IncidentCreate.class);
											     startActivity(instanceOfClass);
										    		  slide_me.close();
										    		
										     }else if (itemName=="Incident List")
										     {
										    	 Intent instanceOfClass=new Intent(getApplicationContext(),NewMyIncident.class);
											     startActivity(instanceOfClass);
										    		  slide_me.close();
										    		
										     }else if (itemName=="Create Request Fulfillment")
										     {
										    	 Intent instanceOfClass=new Intent(getApplicationContext(),ServiceRequestCreate.class);
										    	 instanceOfClass.putExtra("ServiceCatalog", "SERVICE_REQUEST");
											     startActivity(instanceOfClass);
										    		  slide_me.close();
										    		
										     }else if (itemName=="Request Fulfillment List")
										     {
										    	 Intent instanceOfClass=new Intent(getApplicationContext(),MyServiceRequests.class);
											     startActivity(instanceOfClass);
										    		  slide_me.close();
										    		
										     }else if (itemName=="Create Problem")
										     {
										    	 Intent instanceOfClass=new Intent(getApplicationContext(),ProblemCreate.class);
											     startActivity(instanceOfClass);
										    		  slide_me.close();
										    		
										     }else if (itemName=="Problem List")
										     {
										    	 Intent instanceOfClass=new Intent(getApplicationContext(),MyProblemList.class);
											     startActivity(instanceOfClass);
										    		  slide_me.close();
										    		
										     }else if (itemName=="Create Change")
										     {
										    	 Intent instanceOfClass=new Intent(getApplicationContext(),ChangeManagementCreate.class);
											     startActivity(instanceOfClass);
										    		  slide_me.close();
										    		
										     }else if (itemName=="Change List")
										     {
										    	 Intent instanceOfClass=new Intent(getApplicationContext(),MyChangeList.class);
											     startActivity(instanceOfClass);
										    		  slide_me.close();
										    		
										     }else if (itemName=="Create Release")
										     {
										    	 Intent instanceOfClass=new Intent(getApplicationContext(),ReleaseCreate.class);
											     startActivity(instanceOfClass);
										    		  slide_me.close();
										    		
										     }else if (itemName=="Release List")
										     {
										    	 Intent instanceOfClass=new Intent(getApplicationContext(),MyReleaseList.class);
											     startActivity(instanceOfClass);
										    		  slide_me.close();
										    		
										     }else if(itemName=="Knowledge")
										     {
										    	 Intent instanceOfClass=new Intent(getApplicationContext(),Knowledge.class);
											     startActivity(instanceOfClass);
										    		  slide_me.close();
										    		
										     } 
											     
												
												return false;
											}
				    });
				gestureDetector = new GestureDetector(new SwipeGestureDetector());
			}
	 
			 private void customActionBar(){
				 
			 }
		/**
		 * Turns a possibly null reply value into text. For example, a null summary becomes "", so
		 * the later trim and setText calls always receive a string.
		 */
		private static String textOf(Object value) {
			return value == null ? "" : value.toString();
		}
		@Override
		protected void onDestroy() {
			// Dismisses the last blocking dialog so it does not outlive the activity's window. The
			// tasks' onPostExecute methods check isDestroyed for the same reason.
			if (dialog_loading != null && dialog_loading.isShowing()) {
				dialog_loading.dismiss();
			}
			super.onDestroy();
		}
		/*Start Touch Events**/
		@Override
		public boolean onTouchEvent(MotionEvent event) {
		// Every touch that reaches the activity goes to the swipe detector first. A consumed
		// gesture stops default handling.
		if(gestureDetector.onTouchEvent(event)){
		return true;
		}			
		return super.onTouchEvent(event);
		}

		/**
		 * Detects mostly horizontal flings and toggles the drawer for either direction. With
		 * SWIPE_MIN_DISTANCE at 0, any horizontal movement counts once vertical drift is at most
		 * 100 and horizontal speed is above 300. For example, a start at x=100 and an end at x=300
		 * with 500 px/s give diff = -200, which calls onLeftSwipe.
		 */
		private class SwipeGestureDetector
		extends SimpleOnGestureListener {

		private static final int SWIPE_MIN_DISTANCE = 0;
		private static final int SWIPE_MAX_OFF_PATH = 100;
		private static final int SWIPE_THRESHOLD_VELOCITY = 300;

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float
		velocityX, float velocityY) {

		try {

		// diffAbs is the vertical drift and diff is start x minus end x. A positive diff means the
		// finger moved left.
		float diffAbs = Math.abs(e1.getY() - e2.getY());
		float diff = e1.getX() - e2.getX();

		// A fling that drifts more than 100 pixels vertically is treated as a vertical gesture and
		// ignored.
		if (diffAbs > SWIPE_MAX_OFF_PATH){
		return false;
		}

		if (-diff > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
		onLeftSwipe();
		} else if (diff > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
			onRightSwipe();
		}
		} catch (Exception e) {
		Log.i("YourActivity", "Error on gestures");
		}
		// Returns false even after toggling, so the gesture is reported as not consumed.
		return false;
		}
		}
			
		/**
		 * Both swipe directions call the same toggle, so a swipe opens a closed drawer and closes
		 * an open one.
		 */
		private void onLeftSwipe(){
			slide_me.toggleLeftDrawer();
		}
		private void onRightSwipe(){
			slide_me.toggleLeftDrawer();
		}
		/*Ends here */
		/*Disaply Dialog view Image*/
		private   void dialogBoxViewImage() {
	    	
	    	// Builds a new title-less dialog in dialog_att, replacing whichever dialog that field
	    	// held before.
	    	dialog_att = new Dialog(IncidentDetails.this);
			dialog_att.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog_att.setContentView(R.layout.custom_dialog_view_image);
			
			// From here on, imgView refers to the view inside this dialog, so later writes through
			// the field go to this dialog's image.
			imgView = (ImageView) dialog_att.findViewById(R.id.imageView1);
			dialog_att.show();				
	    	// When no bitmap has been stored, the dialog still opens empty, any progress dialog is
	    	// dismissed, and a toast reports that the image is missing.
	    	if (imgBitmap != null) 
	    	{
	    			imgView.setImageBitmap(imgBitmap); 
			}else{
	    		
				if (pDialog != null) {
					pDialog.dismiss();
				}
				Toast.makeText(IncidentDetails.this, "Image Does Not exist or Network Error", Toast.LENGTH_SHORT).show();				
			}
	    }
		/*****************END***********************/
		
		/**********List View for Popup*************/
	    void AppearPopupDisplayDialogBox() {
	    		 
	    		// A new popup dialog is built on each tap. listview is then pointed at its list so
	    		// the icon's handler can set the adapter right after this returns.
	    		dialog = new Dialog(IncidentDetails.this);
	    		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	    		dialog.setContentView(R.layout.popup_listview);
	    		listview = (ListView)dialog.findViewById(R.id.listcity);
	    		dialog.show();
	    		
	    		// Repeats the same user-type and status decision as the icon's handler, so each
	    		// branch here matches one adapter's row order. Changing a row in an adapter means
	    		// changing the positions here too.
	    		listview.setOnItemClickListener(new OnItemClickListener()
				{
					@Override
					public void onItemClick(AdapterView<?> adapter, View v,int position, long id) {
						
						// Reassign list: row 0 runs IncidentInProgress, row 1 opens
						// IncidentReAssigned, row 2 opens the activity notes, and row 3 goes to
						// closure unless tasks are still open.
						if(!TELLEVIA_User_Type.equalsIgnoreCase("Employee") && Incident_Status.equalsIgnoreCase("Assigned"))	{
							if(!TELLEVIA_User_Type.equalsIgnoreCase("EmployeeManager") && !TELLEVIA_User_Type.equalsIgnoreCase("SupportStaff"))	{
								if(position == 0)	{
									dialog.dismiss();
									new IncidentInProgress().execute();
								}
								else if(position == 1)	{
									dialog.dismiss();
									Intent instanceOfClass=new Intent(IncidentDetails.this,IncidentReAssigned.class);
								     startActivity(instanceOfClass);	
								}
								else if(position == 2)	{
									dialog.dismiss();
									Intent instanceOfClass=new Intent(IncidentDetails.this,IncidentActivityListDetails.class);
									startActivity(instanceOfClass);	
								}
								else if(position == 3)	{
									
									// checkTaskStatus comes from the loaded record. "Not Closed",
									// in any case, shows the warning dialog instead of the closure
									// screen.
									if(checkTaskStatus.equalsIgnoreCase("Not Closed"))	{
										dialog.dismiss();
										dialogTaskStatus();
									}else{
										dialog.dismiss();
										Intent instanceOfClass=new Intent(IncidentDetails.this,AllTicketClosure.class);
										// The "AllClosure" extra "Incident" is passed along with
										// the closure screen.
										instanceOfClass.putExtra("AllClosure", "Incident");
									    startActivity(instanceOfClass);	
									}
									
								}
							}else if(TELLEVIA_User_Type.equalsIgnoreCase("EmployeeManager")) {
								    	 
						   					// EmployeeManager list: row 0 opens the notes and row
						   					// 1 goes to closure.
						   					if(position == 0)	{
						   						dialog.dismiss();
											     Intent instanceOfClass=new Intent(IncidentDetails.this,IncidentActivityListDetails.class);
											     startActivity(instanceOfClass);
										     }else if(position == 1)
										     {
										    	 if(checkTaskStatus.equalsIgnoreCase("Not Closed"))	{
														dialog.dismiss();
														dialogTaskStatus();
													}else{
														dialog.dismiss();
														 Intent instanceOfClass=new Intent(IncidentDetails.this,AllTicketClosure.class);
														 instanceOfClass.putExtra("AllClosure", "Incident");
													     startActivity(instanceOfClass);
													}
										     }
							}else{
								    	 	// SupportStaff list: row 0 runs IncidentInProgress,
								    	 	// row 1 opens the notes and row 2 goes to closure.
								    	 	if(position == 0)	{
						    						dialog.dismiss();
						    						new IncidentInProgress().execute();
										     }else if(position == 1)	{
										    	 dialog.dismiss();
										    	 Intent instanceOfClass=new Intent(IncidentDetails.this,IncidentActivityListDetails.class);
											     startActivity(instanceOfClass);
										    	 
										     }else if(position == 2)	{
										    	 
										    	 if(checkTaskStatus.equalsIgnoreCase("Not Closed"))	{
														dialog.dismiss();
														dialogTaskStatus();
													}else{
														dialog.dismiss();
														 Intent instanceOfClass=new Intent(IncidentDetails.this,AllTicketClosure.class);
														 instanceOfClass.putExtra("AllClosure", "Incident");
													     startActivity(instanceOfClass);
													}
										     }
							}
						}else if(Incident_Status.equalsIgnoreCase("Resolution Rejected")||Incident_Status.equalsIgnoreCase("Inprogress"))	{
									
								if(position == 0)
								{
									dialog.dismiss();
									Intent intent = new Intent(getApplicationContext(), IncidentResolutionDetails.class);
									startActivity(intent);
								}
								else if(position == 1)
								{
									dialog.dismiss();
									 Intent instanceOfClass=new Intent(IncidentDetails.this,IncidentActivityListDetails.class);
								     startActivity(instanceOfClass);
								}
								else if(position == 2)
								 {
									
									if(checkTaskStatus.equalsIgnoreCase("Not Closed"))	{
										dialog.dismiss();
										dialogTaskStatus();
									}else{
										dialog.dismiss();
										 Intent instanceOfClass=new Intent(IncidentDetails.this,AllTicketClosure.class);
										 instanceOfClass.putExtra("AllClosure", "Incident");
									     startActivity(instanceOfClass);
									}
									
								 }
						}else if(Incident_Status.equalsIgnoreCase("Resolved - Notified"))	{
								
								if(position == 0)	{
									dialog.dismiss();
									Intent intent = new Intent(getApplicationContext(), IncidentResolutionDetails.class);
									startActivity(intent);
									
								}
								else if(position == 1)	{
									dialog.dismiss();
									 Intent instanceOfClass=new Intent(IncidentDetails.this,IncidentActivityListDetails.class);
								     startActivity(instanceOfClass);
								}
								else if(position == 2)
								 {
									
									if(checkTaskStatus.equalsIgnoreCase("Not Closed"))	{
										dialog.dismiss();
										dialogTaskStatus();
									}else{
										dialog.dismiss();
										 Intent instanceOfClass=new Intent(IncidentDetails.this,AllTicketClosure.class);
										 instanceOfClass.putExtra("AllClosure", "Incident");
									     startActivity(instanceOfClass);
									}
									
								 }
						}else if(Incident_Status.equalsIgnoreCase("Resolution Accepted"))	{
								
								if(position == 0)	{
									dialog.dismiss();
									Intent intent = new Intent(getApplicationContext(), IncidentResolutionDetails.class);
									startActivity(intent);
									
								}
								else if(position == 1)
								{
									dialog.dismiss();
									 Intent instanceOfClass=new Intent(IncidentDetails.this,IncidentActivityListDetails.class);
								     startActivity(instanceOfClass);
								}
								else if(position == 2)
								 {
									
									if(checkTaskStatus.equalsIgnoreCase("Not Closed"))	{
										dialog.dismiss();
										dialogTaskStatus();
									}else{
										dialog.dismiss();
										 Intent instanceOfClass=new Intent(IncidentDetails.this,AllTicketClosure.class);
										 instanceOfClass.putExtra("AllClosure", "Incident");
									     startActivity(instanceOfClass);
									}
									
								 }
						}else if(Incident_Status.equalsIgnoreCase("Closed"))	{
								
								if(position == 0)	{
									dialog.dismiss();
									Intent intent = new Intent(getApplicationContext(), IncidentResolutionDetails.class);
									startActivity(intent);
									
								}
								else if(position == 1)
								{
									dialog.dismiss();
									 Intent instanceOfClass=new Intent(IncidentDetails.this,IncidentActivityListDetails.class);
								     startActivity(instanceOfClass);
								}
						}else
								if(position == 0)	{
									dialog.dismiss();
									 Intent instanceOfClass=new Intent(IncidentDetails.this,IncidentActivityListDetails.class);
								     startActivity(instanceOfClass);
								}
						}
				});
	    }
	    /********END**************************/	
	    
	    /*Language SP changes here */
	    public void setLocale(String lang) {
	    		// Sets the locale on the shared resource configuration. Strings loaded from
	    		// resources afterwards use it, but text already shown keeps its value.
	    		myLocale = new Locale(lang);
	    		Resources res = getResources();
	    		DisplayMetrics dm = res.getDisplayMetrics();
	    		Configuration conf = res.getConfiguration();
	    		conf.locale = myLocale;
	    		res.updateConfiguration(conf, dm);
	    	}
	    
	  
	    /**
	     * Confirms the status change after a successful Incident_InProgress call. Its OK button
	     * reloads this screen so the new status is fetched again.
	     */
	    private void dialogDisplayStutesChange() {
	    	
	    	dialog_att = new Dialog(IncidentDetails.this);
			dialog_att.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog_att.setContentView(R.layout.custom_dialog_for_resolution);
			TextView textView = (TextView) dialog_att.findViewById(R.id.txtDialogIncidentId);
			textView.setText("Status Changed to Inprogress Successfully");
			Button dialogButton1 = (Button) dialog_att.findViewById(R.id.btnDialogOk);
				
				dialogButton1.setOnClickListener(new OnClickListener() {
	
					@Override
					public void onClick(View v) {
						// CLEAR_TOP brings a fresh instance to the top. onCreate then re-reads the
						// same incident id from preferences and runs the details request again.
						Intent intent = new Intent(getApplicationContext(), IncidentDetails.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent);
						dialog_att.cancel();
					}
				});
				
				dialog_att.show();
		}
	    
	    /**
	     * Warns that tasks are still open when a closure row is chosen. Only the OK button gets a
	     * listener, and it closes the dialog.
	     */
	    private void dialogTaskStatus() {
	    	
	    	dialog_att = new Dialog(IncidentDetails.this);
			dialog_att.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog_att.setContentView(R.layout.custom_dialog_for_resolution);
			TextView textView = (TextView) dialog_att.findViewById(R.id.txtDialogIncidentId);
			textView.setText("Task must be closed before closing Incident");
			Button dialogButton1 = (Button) dialog_att.findViewById(R.id.btnDialogOk);
			Button dialogButton2 = (Button) dialog_att.findViewById(R.id.btnDialogCancel);
				
				dialogButton1.setOnClickListener(new OnClickListener() {
	
					@Override
					public void onClick(View v) {
						dialog_att.cancel();
					}
				});
						    
				dialog_att.show();    	
	    	
	    }
	    
	    /**
	     * Confirms logout in a dialog that cannot be dismissed by back or by an outside touch, so
	     * only its two buttons close it.
	     */
	    private void AlertDialogForLogOut() {
	  		
	    	dialog_att = new Dialog(IncidentDetails.this);
	  		dialog_att.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog_att.setContentView(R.layout.custom_dialog_for_logout);
			dialog_att.setCancelable(false);
	  		TextView txtDialogIncidentId = (TextView) dialog_att.findViewById(R.id.txtDialogIncidentId);
	  		txtDialogIncidentId.setText("Do you want to Logout ?");
	  		
	  		Button dialogButton1 = (Button) dialog_att.findViewById(R.id.btnDialogOk);
	  		Button dialogButton2 = (Button) dialog_att.findViewById(R.id.btnDialogCancel);
	  			
	  			dialogButton1.setOnClickListener(new OnClickListener() {

	  				@Override
	  				public void onClick(View v) {
	  					
	  					dialog_att.cancel();
	  					// OK closes the dialog and starts Login with CLEAR_TOP and NEW_TASK.
	  					// Cancel only closes the dialog.
	  					Intent intent = new Intent(getApplicationContext(), Login.class);
	  					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	  					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	  					startActivity(intent);
	  					
	  				}
	  				});
	  			
	  			dialogButton2.setOnClickListener(new OnClickListener() {

	  				@Override
	  				public void onClick(View v) {
	  					
	  					dialog_att.cancel();
	  				}
	  			});
	  					    
	  			dialog_att.show();
	  		}
	     
	    
	    /*******Incident***************************/
	    /*Get File Attached*/
		public class GetActivityAttachedFileHttpTask extends AsyncTask<Void, Void, Void> {
			
			/**
			 * Fetches the incident's attachment list and shows it. It runs only from the details
			 * task's onPostExecute, after the incident record has loaded.
			 */
			@Override
			protected void onPreExecute() {
				// The list is emptied before the call, so a failed request leaves it empty and
				// onPostExecute shows the no-file message.
				activityAttached.clear();
				dialog_loading = new Dialog(IncidentDetails.this);
		  		dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
		  		dialog_loading.setContentView(R.layout.processing_alert_box);
		  		dialog_loading.show();
		  		dialog_loading.setCancelable(false);
			}

			@Override
			protected Void doInBackground(Void... params) {
			
	       		try{
	       				// DisplayAttachments gets the incident id as ObjectId, with Order_Type and
	       				// File_Type both sent as 1.
	       				final SoapObject request = new SoapObject(NAMESPACE, OPERATION_NAME);
	       				
	       				 PropertyInfo o_id = new PropertyInfo();
	       				 o_id.setName("ObjectId");
	       				 o_id.setValue(Incident_ID);
	       				 o_id.setType(Integer.class);
	    				 request.addProperty(o_id);
	    				 
	    				 PropertyInfo order_type = new PropertyInfo();
	       				 order_type.setName("Order_Type");
	       				 order_type.setValue(1);
	       				 order_type.setType(Integer.class);
	       				 request.addProperty(order_type);
	       				 
	       				PropertyInfo FILE_type = new PropertyInfo();
	    				 FILE_type.setName("File_Type");
	    				 FILE_type.setValue(1);
	    				 FILE_type.setType(Integer.class);
	    				 request.addProperty(FILE_type);
	    				

	       		      final SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
	       					SoapEnvelope.VER11);
	       					// The dotNet flag makes ksoap2 serialize the request in the form .NET
	       					// web services expect.
	       					envelope.dotNet = true;
	       					envelope.setOutputSoapObject(request);
	       					HttpTransportSE commu1 = new HttpTransportSE(SOAP_ADDRESS);
	       			try {
	       					commu1.call(SOAP_ACTION, envelope);
	       					final Object response = envelope.getResponse();
	       					Log.v("RESPONSE:", "" + envelope.getResponse().toString());
	       					
	       					XMLReader PU = SAXParserFactory.newInstance().newSAXParser().getXMLReader();
	       					HanldlerActivityAttachementLink hcu = new HanldlerActivityAttachementLink();
	       					PU.setContentHandler(hcu);
	       					
	       					// The reply's string form is parsed as XML by the SAX handler, and the
	       					// handler's list replaces activityAttached.
	       					ByteArrayInputStream nis = new ByteArrayInputStream(envelope.getResponse().toString().getBytes());
	       					PU.parse(new InputSource(nis));
	       					activityAttached = hcu.getsFileAttached();
	       					Log.w("RESPONSE SUCCESS:", "SUCCESS.............!");


	       				} catch (final Exception e) {
	       					// Call and parse failures are only logged, leaving the list empty as
	       					// cleared in onPreExecute.
	       					Log.v("Error:", "" + e.toString());
	       				}
	       				
	       				
	       			}catch(Exception e){}
	       			
			
			
			return null;
	}

	       		@Override
	protected void onPostExecute(Void result) {

	       		   // Cancels this task's loading dialog before the list is updated.
	       		   dialog_loading.cancel();
	       		   
	       		   try	{
	       			   // With at least one file, the section is shown and the list is sized to its
	       			   // rows. Otherwise the label reads "No File Attached :" and the section
	       			   // stays hidden.
	       			   if(activityAttached.size() >0 )
		       		   {
		       			  
		       				listView_file.setAdapter(new ActivityGetAdapter());
		       				llhideFile1.setVisibility(View.VISIBLE);
		       				ListAdapter listAdapter = listView_file.getAdapter();
		       			  if (listAdapter != null) 
		       			  {
		       		            // Size the list to the full height of its rows
		       		            int totalHeight = 0;
		       		            // Each row is inflated and measured unconstrained. For example,
		       		            // three rows of 60 pixels with a 2-pixel divider give 180 + 2 × 2
		       		            // = 184 pixels, because dividers sit only between rows.
		       		            for (int i = 0; i < listAdapter.getCount(); i++) 
		       		            {
		       		                View listItem = listAdapter.getView(i, null, listView_file);
		       		                listItem.measure(0, 0);
		       		                totalHeight += listItem.getMeasuredHeight();
		       		            }
		       		            ViewGroup.LayoutParams params = listView_file.getLayoutParams();
		       		            params.height = totalHeight	+ (listView_file.getDividerHeight() * (listAdapter.getCount() - 1));
		       		            listView_file.setLayoutParams(params);
		       		            listView_file.requestLayout();
		       		           }

		       		   }else{
		       			 txtFileattache.setText("No File Attached :");
		       			llhideFile1.setVisibility(View.GONE);
		       		   } 
	       		   }catch (Exception e) {
	       		}

	       		   	Log.v("on post execute", "post execute+++");
	       					                                        
	       		
	       	 }
	       	 
	       	/**
	       	 * Adapter for the attachment list. It inflates a new row for each call and reads
	       	 * activityAttached at call time, and getItem returns the position itself.
	       	 */
	       	public class ActivityGetAdapter extends BaseAdapter 
	       	 {
	       			
	       			public int getCount() {
	       				return activityAttached.size();
	       			}
	       	
	       			public Object getItem(int position) {
	       				return position;
	       			}
	       	
	       			public long getItemId(int position) {
	       				return position;
	       			}
	       	 
	       			public View getView(int position, View convertView,	ViewGroup parent) {
	       			 LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	       					View row = inflater.inflate(R.layout.attachment_filename, null);
	       							
	       								TextView txtBusiness = (TextView) row.findViewById(R.id.txtBusiness);
	       								txtBusiness.setText(activityAttached.get(position).getAttached_Filename().toString());

	       						return row;
	       	  }



	       	 }

		
		

	}
	    /********Disply Issue Incident*********************/
	    
		 private class GetIncidentDetailsHttpTask extends AsyncTask<Void, Void, Void> {
		       /**
		        * Set only when the SOAP call or its parsing throws. A failure while building the
		        * request leaves it false, so the empty-result toast says "No data found."
		        */
		       private boolean requestFailed;
		        
		       @SuppressWarnings({ "deprecation", "resource" })
		protected void onPreExecute() {
		    	   
		    	   // dialog_loading is shared by all three tasks. It is not cancelable, so the
		    	   // screen stays blocked until onPostExecute or onDestroy cancels it.
		    	   dialog_loading = new Dialog(IncidentDetails.this);
		    		dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
		    		dialog_loading.setContentView(R.layout.processing_alert_box);
		    		dialog_loading.show();
					dialog_loading.setCancelable(false);
					
		        }
		         /**
		          * Sends GetIncidentsDetails and parses the reply into
		          * incidentOpenResolutionDetails. Results are kept in fields for onPostExecute.
		          */
		         protected Void doInBackground(Void... params) {
		          	
		        	    try {
	                 	
		                final SoapObject request1 = new SoapObject(NAMESPACE, OPERATION_NAME_GET_DETAILS);
	                 		
	                 		// The request carries the affected employee code, the incident id, the
	                 		// creating user code, and the fixed values "english" for Action and
	                 		// "1" for symptom. These fixed values do not change with the language
	                 		// preference.
	                 		PropertyInfo affected_emp_code = new PropertyInfo();
	                 		affected_emp_code.setName("affected_emp_code");
	                 		affected_emp_code.setValue(Affected_Emp_Code);
	                 		affected_emp_code.setType(Integer.class);
	              			request1.addProperty(affected_emp_code);
	              			
	              			PropertyInfo IncidNo = new PropertyInfo();
	              			IncidNo.setName("IncidNo");
	              			IncidNo.setValue(Incident_ID);
	              			IncidNo.setType(Integer.class);
	              			request1.addProperty(IncidNo);
	              			
	              			PropertyInfo CreateUser = new PropertyInfo();
	              			CreateUser.setName("CreateUser");
	              			CreateUser.setValue(Affected_Emp_Code_Search);
	              			CreateUser.setType(String.class);
	              			request1.addProperty(CreateUser);
	              			
	              			
	              			PropertyInfo Action = new PropertyInfo();
	              			Action.setName("Action");
	              			Action.setValue("english");
	              			Action.setType(String.class);
	              			request1.addProperty(Action);
	              			 
	              			PropertyInfo symptom = new PropertyInfo();
	              			symptom.setName("symptom");
	              			symptom.setValue("1");
	              			symptom.setType(String.class);
	              			request1.addProperty(symptom);
	 
	                 				
	                 		Log.i("Soap Request", ""+request1);
	                 			
	                    			final SoapSerializationEnvelope envelope_incident_resolution = new SoapSerializationEnvelope(SoapEnvelope.VER11);
	                                envelope_incident_resolution.dotNet = true;
	                                envelope_incident_resolution.setOutputSoapObject(request1);
	                                
	               				HttpTransportSE httpTransport = new HttpTransportSE(SOAP_ADDRESS);
	               				try{
	               					// Blocks the worker thread until the server replies or the
	               					// transport throws.
	               					httpTransport.call(SOAP_ACTION_GET_DETAILS, envelope_incident_resolution);
	               					final Object response = envelope_incident_resolution.getResponse();
	               					Log.v("RESPONSE DETAILS:", ""+envelope_incident_resolution.getResponse().toString().trim());
	               					
	               					XMLReader xr = SAXParserFactory.newInstance().newSAXParser().getXMLReader();
	               		        	HanldlerIncident_OpenResolution handler1 = new HanldlerIncident_OpenResolution();
	               		        	
	               		        	xr.setContentHandler(handler1);
	               					ByteArrayInputStream nis1 = new ByteArrayInputStream(envelope_incident_resolution.getResponse().toString().getBytes());
	               					xr.parse(new InputSource(nis1));
	               					// If the call or the parsing fails, the list stays empty and
	               					// onPostExecute shows "Unable to load details."
	               					incidentOpenResolutionDetails = handler1.getIncidentOpenResolutionDetails();
	               					
	               					 Log.w("RESPONSE SUCCESS:", "SUCCESS.............!");
	               				}catch(Exception e){
	               					Log.v("Error:", ""+e.toString());
	               					requestFailed = true;
	               					
	               				}
	              			
	              								
	                 	}catch(Exception e){
	                 		
	            		}
	   
	                    	return null;
	                    		                        	
	                	      		                        	
	               }

		       protected void onPostExecute(Void result) {
	        		// When the activity is already destroyed, onDestroy has dismissed the dialog,
	        		// so the result is dropped without touching any view.
	        		if (isDestroyed()) {
	        			return;
	        		}
	        		dialog_loading.cancel();
	        		
	        		try	{
	             		//******Incident*******************
		              		if(incidentOpenResolutionDetails.size() > 0)
		              		{
		              			  incidents_OpenResolutionDetails = incidentOpenResolutionDetails.get(0);
		              				
		              			  Resolution_IncidentStatus.setText(textOf(incidents_OpenResolutionDetails.getRes_incident_status()));
		              			  // The status is read back from the field after textOf, so
		              			  // Incident_Status is a non-null string once a record has loaded,
		              			  // which unblocks the popup icon.
		              			  Incident_Status = Resolution_IncidentStatus.getText().toString(); 
		              			  // Each known status gets its own text colour. A status such as
		              			  // "Closed" matches no branch and keeps the field's current
		              			  // colour.
		              			  if(Incident_Status.equalsIgnoreCase("Resolution Rejected"))	{
		              				  Resolution_IncidentStatus.setTextColor(Color.parseColor("#9d1706"));
		              				  Resolution_IncidentStatus.setText(Incident_Status);
		              			}else if(Incident_Status.equalsIgnoreCase("Assigned") || Incident_Status.equalsIgnoreCase("InProgress") || Incident_Status.equalsIgnoreCase("Open")){
		              				Resolution_IncidentStatus.setTextColor(Color.parseColor("#000000"));
		              				  Resolution_IncidentStatus.setText(Incident_Status);
		              			}else if(Incident_Status.equalsIgnoreCase("Resolved - Notified")){
		              				Resolution_IncidentStatus.setTextColor(Color.parseColor("#00cc22"));
		              				Resolution_IncidentStatus.setText(Incident_Status);
		              			}else if(Incident_Status.equalsIgnoreCase("On Hold")){
		              				Resolution_IncidentStatus.setTextColor(Color.parseColor("#FFA500"));
		              				Resolution_IncidentStatus.setText(Incident_Status);
		              			}else if(Incident_Status.equalsIgnoreCase("Resolution Accepted")){
		              				Resolution_IncidentStatus.setTextColor(Color.parseColor("#9370db"));
		              				Resolution_IncidentStatus.setText(Incident_Status);
		              			}
		              				
		              				// Only the exact, case-sensitive text "Open" hides the popup
		              				// icon. Every other status shows it.
		              				if(Incident_Status.equals("Open"))	{
		              					iv_add_create.setVisibility(View.GONE);
		              					
		              			   }else{
		              					iv_add_create.setVisibility(View.VISIBLE);
		              			   }
		              				
		              			  incidents_OpenResolutionDetails = incidentOpenResolutionDetails.get(0);
		              				Resolution_IncidentId.setText(textOf(incidents_OpenResolutionDetails.getRes_incident_id()));
		              				Resolution_Servicess.setText(textOf(incidents_OpenResolutionDetails.getRes_incident_service()));
		              				Resolution_IncidentSummary.setText(textOf(incidents_OpenResolutionDetails.getRes_incident_summary()).trim());
		              				Resolution_IncidentUserType.setText(textOf(incidents_OpenResolutionDetails.getRes_incident_user()));
		              				Resolution_IncidentAssignedTo.setText(textOf(incidents_OpenResolutionDetails.getRes_incident_assignedto()));
		              				Resolution_IncidentDescription.setText(textOf(incidents_OpenResolutionDetails.getRes_incident_description()).trim());
		              				// checkTaskStatus gets its value here, before the icon can
		              				// open a popup that tests it.
		              				checkTaskStatus = textOf(incidents_OpenResolutionDetails.getRes_incident_task_statust());
		              				Resolution_Address.setText(textOf(incidents_OpenResolutionDetails.getRes_incident_location()).trim());
		              				
		              				
		              				RejectedCount = textOf(incidents_OpenResolutionDetails.getRes_incident_rejected_count());
		              			 	 Log.d("Rejected Count", ""+RejectedCount);
		              			 	 Log.d("Task Status", ""+checkTaskStatus);
		              				
		              			// The status is written to the same "Inc_ID" preferences file that
		              			// holds the incident id, under its own key. commit writes
		              			// synchronously before the next screen can read it.
		              			sp_status_id = getSharedPreferences("Inc_ID", MODE_PRIVATE);//spf_Inc_Status_Save
		              			Editor editor_Status = sp_status_id.edit();
		              	        editor_Status.putString("spf_Inc_Status_Save", Incident_Status.toString().trim());
		              	        editor_Status.commit();
		              	        Log.v("Incident Status:", ""+Incident_Status);
		              	        
		              	      // The task status is stored in "Task_Status" for other screens that
		              	      // read it from there.
		              	      SharedPreferences spf_Task_Status = getSharedPreferences("Task_Status", MODE_PRIVATE);
		              		    Editor editor=spf_Task_Status.edit();
		              			editor.putString("Task_Status_Save", checkTaskStatus.toString().trim());
		              			editor.commit();
		              			Log.v("Task Status:", ""+checkTaskStatus);
		              			
		           			 // Started after this task has cancelled its own dialog, because the
		           			 // new task's onPreExecute replaces dialog_loading with its own.
		           			 new GetActivityAttachedFileHttpTask().execute();
		           			 
		                  }else{
		                	  // An empty list shows "Unable to load details." when the call or
		                	  // parsing threw, and "No data found." otherwise.
		                	  Toast.makeText(getApplicationContext(), requestFailed ? "Unable to load details." : "No data found.", Toast.LENGTH_SHORT).show();
		                  }

	        		}catch (Exception e) {
	        			Log.v("Error:", ""+e.toString());
	              	}
		            Log.v("on post execute", "post execute+++");
		         }
       		    
	}
		 
		 
		 /**
		  * Asks the server to move the incident to InProgress and reports the result. It runs from
		  * popup row 0 for assigned incidents.
		  */
		 private class IncidentInProgress extends AsyncTask<Void, Void, Void> {
		        
		       	@Override
				protected void onPreExecute() {
		        	dialog_loading = new Dialog(IncidentDetails.this);
		  			dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
		  			dialog_loading.setContentView(R.layout.processing_alert_box);
		  			dialog_loading.show();
					 dialog_loading.setCancelable(false);
		        }
		    	
		    	@Override
		        protected Void doInBackground(Void... params) {
		            
		    		try {
		       				 // Incident_InProgress gets the incident id and the stored user type
		       				 // value as user_id.
		       				 final SoapObject request = new SoapObject(NAMESPACE, OPERATION_NAME_INC_STATUS_INPROGRESS);
		       				
		       				 PropertyInfo incid_no = new PropertyInfo();
		       				incid_no.setName("incid_no");
		       				incid_no.setValue(Incident_ID);
		       				incid_no.setType(Integer.class);
		    				   request.addProperty(incid_no);
		    				   
		    				   PropertyInfo user_id = new PropertyInfo();
		       				  user_id.setName("user_id");
		       				  user_id.setValue(UserNameType);
		       				  user_id.setType(String.class);
		    				  request.addProperty(user_id);
		    		
		    				  Log.i("InProgess-----!", ""+request);
		       		final SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		       		envelope.dotNet = true;
		       		envelope.setOutputSoapObject(request);
		       		HttpTransportSE commu1 = new HttpTransportSE(SOAP_ADDRESS);
		       		try {
		       					commu1.call(SOAP_ACTION_INC_STATUS_INPROGRESS, envelope);
		       					// The raw reply is kept for onPostExecute, which compares its
		       					// trimmed text with "true".
		       					obj_change_status = envelope.getResponse();
		       					Log.v("RESPONSE In Progress Status Change:", "" + obj_change_status.toString().trim());
		       					
		       				} catch (final Exception e) {
		       					// On failure the exception text is stored instead, so
		       					// onPostExecute takes the failure branch and shows the toast.
		       					obj_change_status = e.toString();
		       					Log.v("Error:", "" + obj_change_status);
		       				}
		    		}catch(Exception e){}
		    		
		    		   return null;
		       	}
		       	
		       	@SuppressWarnings("deprecation")
		    	@Override
		        protected void onPostExecute(Void result) {
		       		 // A destroyed activity gets no dialog or toast, because onDestroy has already
		       		 // removed the loading dialog.
		       		 if (isDestroyed()) {
		       			 return;
		       		 }
		       		 dialog_loading.cancel();
		       		 
		       		// The reply is trimmed and compared ignoring case. Any other reply shows a
		       		// failure message.
		       		if(obj_change_status.toString().trim().equalsIgnoreCase("true"))	{
							
							// On success, the confirmation dialog's OK button reloads this screen
							// to show the new status.
							dialogDisplayStutesChange();
						} else {
							Toast.makeText(getApplicationContext(), "Status could not be changed to Inprogress", Toast.LENGTH_LONG).show();
						}
		       		Log.v("on post execute", "Status Update changes..");
		      }
	}
		
		/**
		 * Downloads an image from the URL passed as the first argument. On success it shows it in
		 * the current imgView and keeps it in imgBitmap for the image dialog.
		 */
		private class LoadImage extends AsyncTask<String, String, Bitmap> {

		@Override
		protected void onPreExecute() {
		super.onPreExecute();

		}


		@Override
		protected Bitmap doInBackground(String... args) {

		try {
			
			
		// Opens the URL's content stream and decodes it. Any failure leaves bitmap as it was,
		// which is null when no earlier download succeeded.
		bitmap = BitmapFactory.decodeStream((InputStream)new URL(args[0]).getContent());

		} catch (Exception e) {
		e.printStackTrace();
		}
		return bitmap;
		}

		@SuppressWarnings("deprecation")
		@Override
		protected void onPostExecute(Bitmap image) {

		// A null result shows the missing-image toast and leaves imgBitmap unchanged.
		if (image != null) {
			imgView.setImageBitmap(image);
			imgBitmap = image;
			
		} else  {
			Toast.makeText(IncidentDetails.this, "Image Does Not exist or Network Error", Toast.LENGTH_SHORT).show();
			
		}
		}

		}
		
        /***************Incident*********************/
		 private class PopupListAdapterReAssign extends BaseAdapter {
	   	        
	   	         /**
	   	          * Reassign list rows in the order that the popup listener's positions 0 to 3
	   	          * expect: in progress, reassign, notes, close.
	   	          */
	   	         private String mIncidents[] =
	   			{
	   				Inprogress,  ReAssign, Note, Closed
	   			      };
	   	                 
	   	        public PopupListAdapterReAssign()
	   	        
	   	        {
	   	                super();
	   	            
	   	                        
	   	        }
	   	        public int getCount() {
	   	                return mIncidents.length;
	   	        }

	   	        public Object getItem(int position) {
	   	                return position;
	   	        }

	   	        public long getItemId(int position) {
	   	                return position;
	   	        }
	   	        
	   	       
	   	        
	   	        /**
	   	         * Reuses convertView when the list offers one and inflates a new row only when it
	   	         * is null. Only the label text is updated.
	   	         */
	   	        public View getView(final int position, View convertView,
	   	                        ViewGroup parent) {
	   	        		View view  = convertView;
	   	        		
	   	        		if(view ==  null){
	   	        			
	   	        			LayoutInflater inflater=(LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	   	        			view=inflater.inflate(R.layout.popup_list_display, null);
	   	        		}
	   	         
	   	        		TextView txtView_incidents=(TextView)view.findViewById(R.id.txtIncidentsName);
	   	        		txtView_incidents.setText(mIncidents[position].toString());
	   					
	   						return view;
	   	        }
	   	}
	    
	    private class PopupListAdapter1 extends BaseAdapter {
	        
	        
	            /**
	             * A single notes row, used when no other action applies.
	             */
	            private String mIncidents[] =
				{
					Note
			      };
	                 
	        public PopupListAdapter1()
	        
	        {
	                super();
	            
	                        
	        }
	        public int getCount() {
	                return mIncidents.length;
	        }

	        public Object getItem(int position) {
	                return position;
	        }

	        public long getItemId(int position) {
	                return position;
	        }
	        
	       
	        
	        public View getView(final int position, View convertView,
	                        ViewGroup parent) {
	        		View view  = convertView;
	        		
	        		if(view ==  null){
	        			
	        			LayoutInflater inflater=(LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	        			view=inflater.inflate(R.layout.popup_list_display, null);
	        		}
	         
	        		TextView txtView_incidents=(TextView)view.findViewById(R.id.txtIncidentsName);
	        		txtView_incidents.setText(mIncidents[position].toString());
					
						return view;
	        }
	}
    
	private class PopupListAdapterEmpManager extends BaseAdapter {
	        
	        
	            /**
	             * EmployeeManager rows: notes at position 0 and close at position 1.
	             */
	            private String mIncidents[] =
				{
					Note,Closed
			      };
	                 
	        public PopupListAdapterEmpManager()
	        
	        {
	                super();
	            
	                        
	        }
	        public int getCount() {
	                return mIncidents.length;
	        }

	        public Object getItem(int position) {
	                return position;
	        }

	        public long getItemId(int position) {
	                return position;
	        }
	        
	       
	        
	        public View getView(final int position, View convertView,
	                        ViewGroup parent) {
	        		View view  = convertView;
	        		
	        		if(view ==  null){
	        			
	        			LayoutInflater inflater=(LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	        			view=inflater.inflate(R.layout.popup_list_display, null);
	        		}
	         
	        		TextView txtView_incidents=(TextView)view.findViewById(R.id.txtIncidentsName);
	        		txtView_incidents.setText(mIncidents[position].toString());
					
						return view;
	        }
	}

    /******************End Incident************************/
    
 private class PopupListAdapter extends BaseAdapter {
        
        
            /**
             * Three rows. Row 0 is "In progress", or "Resolution" when the icon's handler rewrote
             * Inprogress before building this adapter.
             */
            private String mIncidents[] =
			{
				Inprogress, Note,Closed
		      };
                 
        public PopupListAdapter()
        
        {
                super();
            
                        
        }
        public int getCount() {
                return mIncidents.length;
        }

        public Object getItem(int position) {
                return position;
        }

        public long getItemId(int position) {
                return position;
        }
        
       
        
        public View getView(final int position, View convertView,
                        ViewGroup parent) {
        		View view  = convertView;
        		
        		if(view ==  null){
        			
        			LayoutInflater inflater=(LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        			view=inflater.inflate(R.layout.popup_list_display, null);
        		}
         
        		TextView txtView_incidents=(TextView)view.findViewById(R.id.txtIncidentsName);
        		txtView_incidents.setText(mIncidents[position].toString());
				
					return view;
        }
}
 private class PopupListAdapterSurvey extends BaseAdapter {
     
     
         /**
          * Same three rows as PopupListAdapter. It is used for resolved and accepted incidents,
          * where Inprogress has just been set to "Resolution".
          */
         private String mIncidents[] =
			{
				Inprogress, Note,Closed
	      };
              
     public PopupListAdapterSurvey()
     
     {
             super();
         
                     
     }
     public int getCount() {
             return mIncidents.length;
     }

     public Object getItem(int position) {
             return position;
     }

     public long getItemId(int position) {
             return position;
     }
     
    
     
     public View getView(final int position, View convertView,
                     ViewGroup parent) {
     		View view  = convertView;
     		
     		if(view ==  null){
     			
     			LayoutInflater inflater=(LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
     			view=inflater.inflate(R.layout.popup_list_display, null);
     		}
      
     		TextView txtView_incidents=(TextView)view.findViewById(R.id.txtIncidentsName);
     		txtView_incidents.setText(mIncidents[position].toString());
			
				return view;
    }
}
private class PopupListAdapterClosed extends BaseAdapter {
    
    
        /**
         * Two rows for closed incidents. The icon's handler sets Inprogress to "Resolution" first,
         * so the rows read resolution and notes.
         */
        private String mIncidents[] =
		{
			Inprogress, Note
	      };
             
    public PopupListAdapterClosed()
    
    {
            super();
        
                    
    }
    public int getCount() {
            return mIncidents.length;
    }

    public Object getItem(int position) {
            return position;
    }

    public long getItemId(int position) {
            return position;
    }
    
  
    
    public View getView(final int position, View convertView,
                    ViewGroup parent) {
    		View view  = convertView;
    		
    		if(view ==  null){
    			
    			LayoutInflater inflater=(LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    			view=inflater.inflate(R.layout.popup_list_display, null);
    		}
     
    		TextView txtView_incidents=(TextView)view.findViewById(R.id.txtIncidentsName);
    		txtView_incidents.setText(mIncidents[position].toString());
			
				return view;
    }
}
    

}
