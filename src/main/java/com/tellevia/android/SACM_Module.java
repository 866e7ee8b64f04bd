/*
 * Builds the SACM screen: two tiles that open a CMDB list or a software list, plus a left
 * slide-out drawer of module shortcuts. onCreate reads the saved user type and records where each
 * known module sits in HanldlerSSDModuleSecurity.moduleHashMap. It then builds the drawer groups
 * from those entries' permission flags, refills the shared static arrayModulesHashMap, and calls
 * sideMenuClass to bind the groups to the drawer's expandable list. Child taps are matched by
 * label and start the matching activity or a logout dialog. The drawer button and horizontal
 * flings toggle the drawer. sideMenuClass_Support and sideMenuClass_Emp take fixed group lists
 * from SideMenuDetails instead.
 */
package com.tellevia.android;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.GestureDetector.SimpleOnGestureListener;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tellevia.advance.incident.XmlHandler.HanldlerSSDModuleSecurity;
import com.tellevia.advance.incident.utils.ITSMProductSideMenu;
import com.navdrawer.SimpleSideDrawer;

import java.util.ArrayList;
import java.util.HashMap;

public class SACM_Module extends Activity implements OnClickListener{

	TextView title;
	Button btn_drawer;
	SMARTMenuAdapter adapter;
	SMARTMenuAdapter_Emp adapter_emp;
	SMARTMenuAdapter_Support adapter_support;
	
	SimpleSideDrawer slide_me;
	Dialog dialog_att;
	
	private GestureDetector gestureDetector;
	private static ListView list_ViewIncidents;
	LinearLayout image_cmdb, image_grc, image_software, image_admin, image_crm, image_reports;
	/**
	 * Role read from shared preferences in onCreate. Only "Employee" (any case) leaves the
	 * software tile usable.
	 */
	String TELLEVIA_User_Type;
	ImageView  img_soft;
	TextView txt_sacm_soft;
	
    ExpandableListView expListView;
    /**
     * Static and public, so it outlives this activity. onCreate clears it and refills it with one
     * {"itsm": module name} map per module the user may open.
     */
    public static ArrayList<HashMap<String, String>> arrayModulesHashMap = new ArrayList<HashMap<String, String>>();
    /**
     * Index of each named module in the module security list. A field stays 0 when its module is
     * not found, so entry 0 is then read in its place.
     */
    int positon1, positon2, positon3, positon4, positon5, positon6, positon7, positon8;
	/**
	 * Drawer groups in display order. Group 0 is always the Home group, and the rest follow the
	 * module order of arr.
	 */
	ArrayList<ITSMProductSideMenu> sendData;
	ITSMProductSideMenu itsm1,itsm2,itsm3,itsm4,itsm5,itsm6,itsm7;
    int lastExpandedPosition = 0;
	/**
	 * Group expanded when a drawer is set up. In sendData, index 0 is the Home group.
	 */
	int firstPosition = 0;
	/**
	 * String flag, not a boolean: it becomes "Show" once an allowed Dashboard entry is seen, and
	 * only the exact value "Show" adds the Dashboard child.
	 */
	String hideDashboard="Hide";
	
	/**
	 * The order of steps matters: the action bar first, then the module positions, then sendData,
	 * and only then sideMenuClass, which reads sendData.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sacm__module);
	
		customActionBar();
		
		SharedPreferences sharedPref = getSharedPreferences("TELLEVIA_USERTYPE", Context.MODE_PRIVATE);
		
		// "iit" is the fallback when no role was saved. It is not "Employee", so the software tile
		// is greyed out in that case.
		TELLEVIA_User_Type = sharedPref.getString("TELLEVIA_USERTYPE_SAVE", "iit");
		
		Log.i("Role:", TELLEVIA_User_Type);
		
		image_cmdb = (LinearLayout)findViewById(R.id.img_cmdblist);

		image_software = (LinearLayout)findViewById(R.id.img_software_list);
		
		img_soft = (ImageView)findViewById(R.id.img_sacm_soft);
		txt_sacm_soft = (TextView)findViewById(R.id.txt_sacm_soft);
		
	
		
		  // remember where each module sits in the module security list
		  for (HashMap<String, String> map : HanldlerSSDModuleSecurity.moduleHashMap) {
			 
	           // Every value of every map is tested, not one chosen key. If a name appears in more
	           // than one entry, the later entry's index wins.
	           for (String key : map.keySet()) {
	        	   
	        	    // indexOf finds the first map that equals this one by content, so two
	        	    // identical maps both report the earlier index.
	        	    if(map.get(key).equals("Incident")){
	        	    	
	        	    	positon1 = HanldlerSSDModuleSecurity.moduleHashMap.indexOf(map);
	        	    }
	        	    
	        	   if(map.get(key).equals("Request Fulfillment")){
		        	    	
		        	    	positon2 = HanldlerSSDModuleSecurity.moduleHashMap.indexOf(map);
		        	    }
	        	   
	        	   if(map.get(key).equals("Problem")){
		        	    	
		        	    	positon3 = HanldlerSSDModuleSecurity.moduleHashMap.indexOf(map);
		        	    }
	        	   
	        	   if(map.get(key).equals("Change")){
		        	    	
		        	    	positon4 = HanldlerSSDModuleSecurity.moduleHashMap.indexOf(map);
		        	    }
	        	   
	        	   if(map.get(key).equals("Release")){
		        	    	
		        	    	positon5 = HanldlerSSDModuleSecurity.moduleHashMap.indexOf(map);
		        	    }
	        	   
	         	  if(map.get(key).equals("Knowledge")){
		        	    	
		        	    	positon6 = HanldlerSSDModuleSecurity.moduleHashMap.indexOf(map);
		        	    }
	        	  
	        	   if(map.get(key).equals("Dashboard")){
		        	    	
		        	    	positon7 = HanldlerSSDModuleSecurity.moduleHashMap.indexOf(map);
		        	    }
	           }
			} 
		  
		  // Cleared before refilling so that repeated creations of this activity don't pile up
		  // entries in the static list.
		  arrayModulesHashMap.clear();
		 
		        // Fixed lookup order: Incident, Request Fulfillment, Problem, Change, Release,
		        // Knowledge, Dashboard. Both loops below walk this order. Example: with only
		        // Incident at 2 and Problem at 4 found, arr is [2,0,4,0,0,0,0], so entry 0 is read
		        // five times.
		        ArrayList<Integer> arr = new ArrayList<Integer>();
		        
		        arr.add(positon1);
		        
		        arr.add(positon2);
		        
		        arr.add(positon3);
		        
		        arr.add(positon4);
		        
		        arr.add(positon5);
		        
		        arr.add(positon6);
		        
		        arr.add(positon7);
		        // After a process restart the static module list is empty, so no module is read.
		        if (HanldlerSSDModuleSecurity.moduleHashMap.isEmpty()) {
		        	arr.clear();
		        }
		        		
		        sendData = new ArrayList<ITSMProductSideMenu>();
		        
			    // The Home group is created before any module group, so it stays first in
			    // sendData.
			    itsm1 = new ITSMProductSideMenu("Home");
			    
			    // the Home group shows Dashboard only when the user is allowed to see it
			    for (int i = 0; arr.size() >  i; i++ ){
	             	
	            	// A position left at 0 makes this read entry 0, whatever module that entry
	            	// holds.
	            	int itemIdx = arr.get(i); 
				     // Every entry reached here needs "permission", "module" and
				     // "product_permission" values. Otherwise the lookups throw and onCreate fails.
				     if(HanldlerSSDModuleSecurity.moduleHashMap.get(itemIdx).get("permission").equalsIgnoreCase("0")) {
				     
					   if(HanldlerSSDModuleSecurity.moduleHashMap.get(itemIdx).get("module").equalsIgnoreCase("Dashboard")){
						  
						  hideDashboard="Show";
					   }
				     }
	             }
			    
			    // With "Show" the Home group lists Home, Dashboard, Logout. Otherwise it lists
			    // Home and Logout.
			    if(hideDashboard.equals("Show"))  {
			    	
			    	itsm1.product_list.add("Home");
				    itsm1.product_list.add("Dashboard");
				    itsm1.product_list.add("Logout");
				}
			    else {
			    	
			    	itsm1.product_list.add("Home");
				    itsm1.product_list.add("Logout");
			    }

			    sendData.add(itsm1);
		 
		 
		 		// A module gets a drawer group only when product_permission is "1" and permission
		 		// is "0" (both compared ignoring case).
		 		for (int i = 0; arr.size() >  i; i++ ){
		 			
		 				Log.i("itsm", arr.get(i)+"");
		 				
		 				int itemIdx = arr.get(i); 
		 				if(HanldlerSSDModuleSecurity.moduleHashMap.get(itemIdx).get("product_permission").equalsIgnoreCase("1")) {
		 					
		 					if(HanldlerSSDModuleSecurity.moduleHashMap.get(itemIdx).get("permission").equalsIgnoreCase("0")) {
				        		
				        		// Every allowed module, Dashboard included, goes into
				        		// arrayModulesHashMap, even though Dashboard gets no group of its
				        		// own here. Its shortcut is the Home child instead.
				        		HashMap<String, String> maps = new HashMap<String, String>();
				            	
								maps.put("itsm", HanldlerSSDModuleSecurity.moduleHashMap.get(itemIdx).get("module"));
				            	
				            	arrayModulesHashMap.add(maps);
				            	
					            // The module name picks the group. Each group holds a create
					            // screen and a list screen. A repeated index adds the same group
					            // again.
					            if(HanldlerSSDModuleSecurity.moduleHashMap.get(itemIdx).get("module").equalsIgnoreCase("Incident")){
			            	
							     itsm2 = new ITSMProductSideMenu("Incident");
							     itsm2.product_list.add("Create Incident");
							     itsm2.product_list.add("Incident List");
							     sendData.add(itsm2);
								
						  }
			            else if(HanldlerSSDModuleSecurity.moduleHashMap.get(itemIdx).get("module").equalsIgnoreCase("Request Fulfillment")){
			            	
			            	    itsm3 =	 new ITSMProductSideMenu("Request Fulfillment");
			            	    itsm3.product_list.add("Create Request Fulfillment");
			            	    itsm3.product_list.add("Request Fulfillment List");
			            	    sendData.add(itsm3);
						
						 }
			            else if(HanldlerSSDModuleSecurity.moduleHashMap.get(itemIdx).get("module").equalsIgnoreCase("Problem")){
			            	
			            		itsm4 =	 new ITSMProductSideMenu("Problem");
			        		    itsm4.product_list.add("Create Problem");
			        		    itsm4.product_list.add("Problem List");
			        		    sendData.add(itsm4);
			        		    
			        		    
						
						 }
			            else if(HanldlerSSDModuleSecurity.moduleHashMap.get(itemIdx).get("module").equalsIgnoreCase("Change")){
			            		itsm5 =	 new ITSMProductSideMenu("Change");
			            		itsm5.product_list.add("Create Change");
			            		itsm5.product_list.add("Change List");
			        		    sendData.add(itsm5);
						
						 }
			            else if(HanldlerSSDModuleSecurity.moduleHashMap.get(itemIdx).get("module").equalsIgnoreCase("Release")){
			            	itsm6 =	 new ITSMProductSideMenu("Release");
			            	itsm6.product_list.add("Create Release");
			            	itsm6.product_list.add("Release List");
		        		    sendData.add(itsm6);
						
						 }

			            else if(HanldlerSSDModuleSecurity.moduleHashMap.get(itemIdx).get("module").equalsIgnoreCase("Knowledge")){
			            	// The Knowledge module appears under a group titled "Common Modules",
			            	// with Knowledge as its only child.
			            	itsm7 =	 new ITSMProductSideMenu("Common Modules");
			            	itsm7.product_list.add("Knowledge");
		        		    sendData.add(itsm7);
						
						 }
			            else if(HanldlerSSDModuleSecurity.moduleHashMap.get(itemIdx).get("module").equalsIgnoreCase("Dashboard")){
			            	
						
						 }
			        }
			     
				 }
			}
		
		
			    // Called after sendData is complete, because the adapter is built from it at this
			    // point.
			    sideMenuClass();
		
		
			    // Both tiles share this activity's onClick, which tells them apart by view id.
			    image_cmdb.setOnClickListener(this);
			    
			    image_software.setOnClickListener(this);
			    
			    // Both branches keep the tile visible. Non-employees get a plain tile with no icon
			    // or label, and it is disabled.
			    if (TELLEVIA_User_Type.equalsIgnoreCase("Employee")) {
			    	image_software.setVisibility(View.VISIBLE);
				}
				else{
					image_software.setVisibility(View.VISIBLE);
					image_software.setBackgroundResource(R.drawable.gradient_white_button);
					img_soft.setVisibility(View.GONE);
					txt_sacm_soft.setVisibility(View.GONE);
					// A disabled view does not deliver touch clicks, so onClick never sees the
					// software tile for these users.
					image_software.setEnabled(false);
					
				}
			    
	
		
	}

	
	/**
	 * Creates the drawer and fills it from sendData. The listener's labels must match the strings
	 * added in onCreate exactly.
	 */
	private void sideMenuClass() {
		
				// Creating the drawer here also sets slide_me, which the action bar button and the
				// swipe handlers call.
				slide_me = new SimpleSideDrawer(this);
				
				slide_me.setLeftBehindContentView(R.layout.left_menu_expand);

				// The list is looked up after the drawer's layout has been set on the activity.
				expListView = (ExpandableListView) findViewById(R.id.LvExp);
				
				CustomExpandableAdapter adapater = new CustomExpandableAdapter(this, sendData);

				expListView.setAdapter(adapater);
				// Opens group 0 (Home) so its children show without a tap.
				expListView.expandGroup(firstPosition);
				
				expListView.setOnChildClickListener(new OnChildClickListener() {

					@Override
					public boolean onChildClick(ExpandableListView parent, View v,
							int groupPosition, int childPosition, long id) {
						
						// The tapped child's label, taken from the same sendData list the adapter
						// shows.
						String childContent = sendData.get(groupPosition).product_list.get(childPosition).toString();
						// == compares references. It matches here because sendData holds the same
						// string literals written in this class, so a label built at run time
						// would fall through every branch.
						if(childContent =="Home"){
							
							Intent home = new Intent(getApplicationContext(), SSDProducts.class);
							startActivity(home);
							// The drawer is closed after each navigation, so it is shut if the
							// user returns here.
							slide_me.close();
					   }
						else if(childContent =="Dashboard"){
					    	 
					    	 Intent home = new Intent(getApplicationContext(), ITSM_Dashboards.class);
							 startActivity(home);
							 slide_me.close();
					                }
					    else if(childContent =="Logout"){
					    	
					    	// Logout only opens a confirmation dialog. Login starts from the
					    	// dialog's OK button.
					    	AlertDialogForLogOut();
					    	slide_me.close();
					    	 
					                }
					    else if(childContent =="Create Incident"){
					    	
					    	Intent incidentcreate = new Intent(getApplicationContext(), IncidentCreate.class);
					    	startActivity(incidentcreate);
					    	slide_me.close();
					    	 
					    }
					    else if(childContent =="Incident List"){
					    	
					    	Intent incidentcreate = new Intent(getApplicationContext(), NewMyIncident.class);
					    	startActivity(incidentcreate);
					    	slide_me.close();
					    	 
					    }
					    else if(childContent =="Create Request Fulfillment"){
					    	
					    	Intent intent_create_servicerequest = new Intent(getApplicationContext(), ServiceRequestCreate.class);
					    	// Request creation is started with the "ServiceCatalog" extra set to
					    	// "SERVICE_REQUEST". The two other menu builders pass the same value.
					    	intent_create_servicerequest.putExtra("ServiceCatalog", "SERVICE_REQUEST");
					    	startActivity(intent_create_servicerequest);
					    	slide_me.close();
					    	 
					    }
					    else if(childContent =="Request Fulfillment List"){
					    	
					    	Intent intent_create_servicerequest = new Intent(getApplicationContext(), MyServiceRequests.class);
					    	startActivity(intent_create_servicerequest);
					    	slide_me.close();
					    	 
					    }
					    else if(childContent =="Create Problem"){
					    	
					    	Intent intent_create_problem = new Intent(getApplicationContext(), ProblemCreate.class);
					    	startActivity(intent_create_problem);
					    	slide_me.close();
					    	 
					    }
					    else if(childContent =="Problem List"){
					    	
					    	Intent intent_create_problem = new Intent(getApplicationContext(), MyProblemList.class);
					    	startActivity(intent_create_problem);
					    	slide_me.close();

					    	 
					    }
					    else if(childContent =="Create Change"){
					    	
					    	Intent intent_create_change = new Intent(getApplicationContext(), ChangeManagementCreate.class);
					    	startActivity(intent_create_change);
					    	slide_me.close();

					    	 
					    }
					    else if(childContent =="Change List"){
					    	
					    	Intent intent_create_change = new Intent(getApplicationContext(), MyChangeList.class);
					    	startActivity(intent_create_change);
					    	slide_me.close();
					    }
					    else if(childContent =="Create Release"){
					    	
					    	Intent intent_create_release = new Intent(getApplicationContext(), ReleaseCreate.class);
					    	startActivity(intent_create_release);
					    	slide_me.close();
					    }
					    else if(childContent =="Release List"){
					    	
					    	Intent intent_create_release = new Intent(getApplicationContext(), MyReleaseList.class);
					    	startActivity(intent_create_release);
					    	slide_me.close();

					    	 
					    }
					    else if(childContent =="Knowledge"){
					    	
					    	Intent tellmemore = new Intent(getApplicationContext(), Knowledge.class);
							startActivity(tellmemore);
							slide_me.close();

					    	 
					    }
					
				
						// Returning false reports the click as not consumed by this listener.
						return false;
					}
				});

				// onTouchEvent depends on this detector, so a drawer setup method must run before
				// touches arrive.
				gestureDetector = new GestureDetector(new SwipeGestureDetector());
			}
	
	
	/**
	 * Same drawer setup as sideMenuClass, but the groups come from
	 * SideMenuDetails.getDataSupport() rather than from the permission data.
	 */
	private void sideMenuClass_Support() {
		
		slide_me = new SimpleSideDrawer(this);
		
	
		
		slide_me.setLeftBehindContentView(R.layout.left_menu_expand);

		expListView = (ExpandableListView) findViewById(R.id.LvExp);
		
		// Final so that the anonymous listener below can read the same list the adapter shows.
		final  ArrayList<ITSMProductSideMenu> data = SideMenuDetails.getDataSupport();

		CustomExpandableAdapter adapater = new CustomExpandableAdapter(this, data);

		expListView.setAdapter(adapater);
		expListView.expandGroup(firstPosition);
		
		expListView.setOnChildClickListener(new OnChildClickListener() {

			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {
				
				String childContent = data.get(groupPosition).product_list.get(childPosition).toString();
				
				if(childContent =="Home"){
					
			    Intent home = new Intent(getApplicationContext(), SSDProducts.class);
	        	startActivity(home);
	        	slide_me.close();
				}
			    
	            else if(childContent =="Dashboard"){
			    	 
			    	 Intent home = new Intent(getApplicationContext(), ITSM_Dashboards.class);
					 startActivity(home);
					 slide_me.close();
	                }
	    
	            else if(childContent =="Logout"){
	    	
	    	         AlertDialogForLogOut();
	    	         slide_me.close();
	    	 
	                }
	    
	             else if(childContent =="Create Incident"){
	    	
	    	         Intent incidentcreate = new Intent(getApplicationContext(), IncidentCreate.class);
	    	         startActivity(incidentcreate);
	    	         slide_me.close();
	    	 
	             }
	            else if(childContent =="Incident List"){
	    	
	    	         Intent incidentcreate = new Intent(getApplicationContext(), NewMyIncident.class);
	    	         startActivity(incidentcreate);
	    	         slide_me.close();
	    	 
	                }
	            else if(childContent =="Create Request Fulfillment"){
	    	
	    	       Intent intent_create_servicerequest = new Intent(getApplicationContext(), ServiceRequestCreate.class);
	    	       intent_create_servicerequest.putExtra("ServiceCatalog", "SERVICE_REQUEST");
	    	       startActivity(intent_create_servicerequest);
	    	       slide_me.close();
	    	 
	                }
	            else if(childContent =="Request Fulfillment List"){
	    	
	    	        Intent intent_create_servicerequest = new Intent(getApplicationContext(), MyServiceRequests.class);
	    	        startActivity(intent_create_servicerequest);
	    	        slide_me.close();
	    	 
	                }
	            else if(childContent =="Create Problem"){
	    	
	    	         Intent intent_create_problem = new Intent(getApplicationContext(), ProblemCreate.class);
	    	         startActivity(intent_create_problem);
	    	         slide_me.close();
	    	 
	                }
	            else if(childContent =="Problem List"){
	    	
	    	        Intent intent_create_problem = new Intent(getApplicationContext(), MyProblemList.class);
	    	        startActivity(intent_create_problem);
	    	        slide_me.close();

	    	 
	                }
	            else if(childContent =="Create Change"){
	    	
	    	    Intent intent_create_change = new Intent(getApplicationContext(), ChangeManagementCreate.class);
	    	    startActivity(intent_create_change);
	    	    slide_me.close();

	    	 
	                }
	           else  if(childContent =="Change List"){
	    	
	    	           Intent intent_create_change = new Intent(getApplicationContext(), MyChangeList.class);
	    	           startActivity(intent_create_change);
	    	           slide_me.close();
	    	 
	                }
	            else if(childContent =="Create Release"){
	    	  
	    	        Intent intent_create_release = new Intent(getApplicationContext(), ReleaseCreate.class);
	    	        startActivity(intent_create_release);
	    	        slide_me.close();
	    	 
	                }
	              else if(childContent =="Release List"){
	    	
	    	      Intent intent_create_release = new Intent(getApplicationContext(), MyReleaseList.class);
	    	      startActivity(intent_create_release);
	    	      slide_me.close();

	    	 
	                }
	           else if(childContent =="Knowledge"){
	    	
	    	      Intent tellmemore = new Intent(getApplicationContext(), Knowledge.class);
	    	      startActivity(tellmemore);
	    	      slide_me.close();

	    	 
	                }
			
		
				return false;
			}
		});

		gestureDetector = new GestureDetector(new SwipeGestureDetector());
	}
	
	/**
	 * Drawer setup with groups from SideMenuDetails.getDataEmployee(). Its listener handles only
	 * Home, Logout, Incident, Request Fulfillment and Knowledge labels.
	 */
	private void sideMenuClass_Emp() {
		
		slide_me = new SimpleSideDrawer(this);
		
		slide_me.setLeftBehindContentView(R.layout.left_menu_expand);

		expListView = (ExpandableListView) findViewById(R.id.LvExp);
		
		final ArrayList<ITSMProductSideMenu> data = SideMenuDetails.getDataEmployee();

		CustomExpandableAdapter adapater = new CustomExpandableAdapter(this, data);

		expListView.setAdapter(adapater);
		expListView.expandGroup(firstPosition);
		
		expListView.setOnChildClickListener(new OnChildClickListener() {

			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {
				
				// Labels with no branch below, such as Dashboard or Problem, do nothing except
				// return false.
				String childContent = data.get(groupPosition).product_list.get(childPosition).toString();
				
				
				if(childContent =="Home"){
					
			     Intent home = new Intent(getApplicationContext(), SSDProducts.class);
				 startActivity(home);
				 slide_me.close();
				}
					else if(childContent =="Logout"){
				    	
						AlertDialogForLogOut();
						slide_me.close();
					    	 
					                }
					
					    else if(childContent =="Create Incident"){
				    	
					    Intent incidentcreate = new Intent(getApplicationContext(), IncidentCreate.class);
					    startActivity(incidentcreate);
					    slide_me.close();
				    	 
				                }
				        else if(childContent =="Incident List"){
				    	
				         Intent incidentcreate = new Intent(getApplicationContext(), NewMyIncident.class);
			    	     startActivity(incidentcreate);
			    	     slide_me.close();
			    	 
			                }
				        else if(childContent =="Create Request Fulfillment"){
				    	
				            Intent intent_create_servicerequest = new Intent(getApplicationContext(), ServiceRequestCreate.class);
				            intent_create_servicerequest.putExtra("ServiceCatalog", "SERVICE_REQUEST");
				            startActivity(intent_create_servicerequest);
				            slide_me.close();
				    	 
				                }
				        else if(childContent =="Request Fulfillment List"){
				    	
				    	  Intent intent_create_servicerequest = new Intent(getApplicationContext(), MyServiceRequests.class);
				    	  startActivity(intent_create_servicerequest);
				    	  slide_me.close();
				    	 
				                }
				        else if(childContent =="Knowledge"){
				    	
				    	  Intent tellmemore = new Intent(getApplicationContext(), Knowledge.class);
				    	  startActivity(tellmemore);
				    	  slide_me.close();

				    	 
				                }
		
					return false;
			}
		});

		gestureDetector = new GestureDetector(new SwipeGestureDetector());
	}


	
	/**
	 * Builds a fresh dialog on each call and keeps it in dialog_att so both button handlers can
	 * close it.
	 */
	private void AlertDialogForLogOut() {
		
		dialog_att = new Dialog(this);
		dialog_att.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog_att.setContentView(R.layout.custom_dialog_for_logout);
		// Not cancelable, so back or an outside tap does not dismiss it. Only OK or Cancel closes
		// it.
		dialog_att.setCancelable(false);

		TextView text = (TextView) dialog_att.findViewById(R.id.txtDialogIncidentId);
		text.setText("Do you want to Logout ?");
		
		Button dialogButton_ok = (Button) dialog_att.findViewById(R.id.btnDialogOk);
		Button dialogButton_cancel = (Button) dialog_att.findViewById(R.id.btnDialogCancel);
		
		dialogButton_ok.setOnClickListener(new OnClickListener() {
		@Override
		public void onClick(View v) {
			dialog_att.cancel();
		
			Intent main = new Intent(getApplicationContext(), Login.class);
			// CLEAR_TOP removes activities above an existing Login in the task. NEW_TASK is set
			// because the intent is started with the application context.
			main.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(main);
			
			}
		});
	
		dialogButton_cancel
		.setOnClickListener(new OnClickListener() {
		
		
		@Override
		public void onClick(View v) {
		
		     // Cancel only closes the dialog, and the user stays on this screen.
		     dialog_att.cancel();
		
		}
		
		});
		
		dialog_att.show();


	}
	
/**
 * Puts a custom view on the action bar: title "SACM" on an opaque white background, with the
 * drawer button beside it.
 */
private void customActionBar() {
		
		ActionBar actionBar = getActionBar();
		actionBar.setCustomView(R.layout.custom_toi);
		// Alpha 255 with full red, green and blue gives opaque white.
		actionBar.setBackgroundDrawable(new ColorDrawable(Color.argb(255, 255,
				255, 255)));
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayShowCustomEnabled(true);
		
		TextView title = (TextView) findViewById(R.id.textViewTitle);
		title.setText("SACM");
		
		btn_drawer = (Button) findViewById(R.id.btn_drawer);
		btn_drawer.setOnClickListener(new OnClickListener() {			
			
			@Override
			public void onClick(View arg0) {

				// slide_me is assigned later in onCreate by sideMenuClass. That happens before the
				// user can tap, so the button always finds a drawer.
				slide_me.toggleLeftDrawer();
				
				
			}
		});
		
	}
	/**
	 * Activity-level touches go to the swipe detector first. Because onFling returns false, a
	 * fling still falls through to the default handling.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {

		if (gestureDetector.onTouchEvent(event)) {
			return true;
		}
		return super.onTouchEvent(event);

	}

	/**
	 * Turns mostly horizontal, fast flings into drawer toggles.
	 */
	private class SwipeGestureDetector extends SimpleOnGestureListener {
		/**
		 * Distances are pixels and velocity is pixels per second. A minimum distance of 0 means
		 * any horizontal movement counts if the speed is high enough.
		 */
		private static final int SWIPE_MIN_DISTANCE = 0;
		private static final int SWIPE_MAX_OFF_PATH = 100;
		private static final int SWIPE_THRESHOLD_VELOCITY = 300;

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			try {
				// diff is start x minus end x, so a negative diff means the finger moved toward
				// larger x.
				float diffAbs = Math.abs(e1.getY() - e2.getY());
				float diff = e1.getX() - e2.getX();
				// A fling that drifts more than 100 px vertically is ignored as not horizontal.
				if (diffAbs > SWIPE_MAX_OFF_PATH)
					return false;

				// Left swipe
				if (-diff > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
					// Example: start x=100, end x=260, vertical drift 40, velocityX 800. diff is
					// -160, so -diff is 160 > 0 and 800 > 300, and this branch runs.
					SACM_Module.this.onLeftSwipe();

				}
				// Right swipe
				else if (diff > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
					SACM_Module.this.onRightSwipe();
				}
			} catch (Exception e) {
				// Any exception while reading the events is logged, and the fling is reported as
				// unhandled.
				Log.i("YourActivity", "Error on gestures");
			}
			// Always false, so flings never count as consumed by the detector.
			return false;
		}
	}
	/**
	 * Both swipe directions do the same thing: they toggle the drawer, opening it if shut and
	 * shutting it if open.
	 */
	private void onLeftSwipe() {



		slide_me.toggleLeftDrawer();
	}

	private void onRightSwipe() {



		slide_me.toggleLeftDrawer();
	}
	
	/**
	 * Shared click handler for the two tiles. It starts the list screen that matches the tapped
	 * view's id.
	 */
	@Override
	public void onClick(View v) {
		
		if(v.getId() == R.id.img_cmdblist){
			
			
			
			Intent intent_cmdb = new Intent(getApplicationContext(), MyCMDBList.class);
	    	startActivity(intent_cmdb);
		}
		
		else if(v.getId() == R.id.img_software_list){
			
			// Reached only when the software tile is enabled, which is the "Employee" case in
			// onCreate.
			Intent intent_software = new Intent(getApplicationContext(), MyCMDBSoftwareList.class);
	    	startActivity(intent_software);
		}
		
	}
	
	

}
