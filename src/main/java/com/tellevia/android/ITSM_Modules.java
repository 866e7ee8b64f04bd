/*
 * Builds the ITSM home screen from the static module list in HanldlerSSDModuleSecurity. It keeps
 * each module whose product_permission is "1" and permission is "0", and places those modules into
 * up to eight tile slots in a fixed order, each with its title and icon. The same pass builds
 * sendData, the groups shown in the left drawer, and records each kept module name in the static
 * arrayModulesHashMap. onCreate must finish that pass before sideMenuClass, which hands sendData
 * to the drawer's expandable list, and before any tile tap, because onClick matches the tapped
 * tile's label against arrayModulesHashMap to choose the activity. Flings and the action bar
 * button both toggle the drawer, while the _Emp, _Admin and _Support helpers and the three grid
 * adapters show other fixed module sets.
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
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tellevia.advance.incident.XmlHandler.HanldlerSSDModuleSecurity;
import com.tellevia.advance.incident.utils.ITSMProductSideMenu;
import com.navdrawer.SimpleSideDrawer;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Implements View.OnClickListener so that the single onClick method below serves all eight module
 * tiles, which onCreate registers with this activity as their listener.
 */
public class ITSM_Modules extends Activity implements View.OnClickListener{

	/**
	 * Left drawer whose behind view holds the expandable menu; each sideMenuClass variant creates
	 * a new one, and the action bar button, left swipes and right swipes all toggle it.
	 */
	SimpleSideDrawer slide_me;
	ExpandableListView expListView;	
	ImageView imageView,image_logo,image_dashboard_icon,image_knowledge_icon,image_release_icon,image_incident_icon,
			image_problem_icon,image_change_icon,image_request_icon,image_survey_icon;
	
	Button servicerquest,btn_drawer,queries,escalation,newsfeed;
	/**
	 * image_incident to image_dashboard are the eight tile slots. onCreate fills them in order
	 * with whichever modules are permitted, so a slot's name does not fix which module it shows.
	 * llquery, llrequest and lldashboard are other containers whose visibility only the
	 * imageHideButton_* helpers change.
	 */
	LinearLayout lldashboard,llrequest,llquery,llheadlineofnew,llnewsfeed,lltasks,llproblem,llcmdb,
	image_incident,image_request,image_problem,image_change,image_release,image_knowledge,
	image_survey,image_dashboard;
	
	SMARTMenuAdapter adapter;
	SMARTMenuAdapter_Emp adapter_emp;
	SMARTMenuAdapter_Support adapter_support;
	
	View view,view1,view2;
	Dialog dialog_att;
	/**
	 * Tile labels; onClick reads a tile's label text back to decide which activity to open, so the
	 * text set here works as the module key as well as the caption.
	 */
	TextView textView,txtUsername,txt_change,txt_dashboard,txt_knowledge,txt_problem,txt_incident,
	txt_survey,txt_release,txt_request,newsfeedtitle;
	
	SharedPreferences sp_emp_name,sp_news_feed;
	
	/**
	 * Grid positions the imageHideButton_* helpers assign: poss_release 4 and poss_knowlgd 5 in
	 * the SmartMobile variant, poss_dash 6 in the Admin variant, and poss_knowlgd 2 in the Emp
	 * variant, where 2 is Knowledge's index in image_text_emp.
	 */
	int poss_dash,poss_knowlgd,poss_release;
	/**
	 * Starts as "Hide" and becomes "Show" only when onCreate finds a Dashboard entry with
	 * permission "0". "Show" adds a Dashboard child to the drawer's Home group, and nothing in
	 * this class sets it back to "Hide".
	 */
	String hideDashboard = "Hide";
	String TELLEVIA_User_Type,strUserName,strNewsFeedTitle;
	private GestureDetector gestureDetector;
	private GridView grid;
	private ArrayList<Integer>ImagesArray = new ArrayList<Integer>(); 
	/**
	 * Labels and icons come in pairs: image_text with imageId, image_text_emp with imageId_emp,
	 * image_text_admin with imageId_admin. Each pair must keep the same length and order, because
	 * the adapters take getCount from the text array and CustomGrid_Emp and CustomGrid_Admin index
	 * the icon array with the same position.
	 */
	private int[] image_text = {
			R.string.incident,
			R.string.request,
			R.string.problem,
			R.string.change,
			R.string.release,
			R.string.knowledge,
			R.string.surveys,
			R.string.dashboard,
	    };
	 private int[] imageId = {
	            R.drawable.app_incident,
	            R.drawable.app_requestfulfillment,
	            R.drawable.app_problem,
	            R.drawable.app_change,
	            R.drawable.app_release ,
	            R.drawable.app_knowledge,
	            R.drawable.app_survey,
	            R.drawable.app_dashboards,
	    };
	 
	private int[] image_text_emp = {
			R.string.incident,
			R.string.request,
			R.string.knowledge,
	    };
	 private int[] imageId_emp = {
	            R.drawable.app_incident,
	            R.drawable.app_requestfulfillment,
	            R.drawable.app_knowledge
	    };
	 
	 private int[] image_text_admin = {
				R.string.incident,
				R.string.request,
				R.string.knowledge,
				R.string.dashboard
		    };
		 private int[] imageId_admin = {
		            R.drawable.app_incident,
		            R.drawable.app_requestfulfillment,
		            R.drawable.app_knowledge,
		            R.drawable.app_dashboards
		    };
	 
	/**
	 * Drawer groups built in onCreate. itsm1 is the Home group and is always created. Each of
	 * itsm2 to itsm7 is created only for a permitted module and appended to sendData in the order
	 * the modules are processed.
	 */
	ITSMProductSideMenu itsm1,itsm2,itsm3,itsm4,itsm5,itsm6,itsm7;
	/**
	 * Drawer groups in display order. The expandable list adapter and the child-click handler in
	 * sideMenuClass both read this list, so the group and child positions from a click index
	 * straight into it.
	 */
	ArrayList<ITSMProductSideMenu> sendData;
	
	/**
	 * Index of each module's entry in HanldlerSSDModuleSecurity.moduleHashMap, with positon1 to
	 * positon7 standing for Incident, Request Fulfillment, Problem, Change, Release, Knowledge and
	 * Dashboard; a module with no entry keeps the int default 0.
	 */
	int positon1,positon2,positon3,positon4,positon5,positon6,positon7,positon8;
	private static ListView list_ViewIncidents;
	/**
	 * Static, so it is shared by every instance of this activity and outlives each one. onCreate
	 * clears and refills it with one map per permitted module, mapping the key "itsm" to the
	 * module name in tile order, and onClick walks it on each tap.
	 */
	public static ArrayList<HashMap<String, String>> arrayModulesHashMap = new ArrayList<HashMap<String,String>>();
	
	String strTitle;
	/**
	 * ButtonCount counts the permitted modules handled so far and selects the tile slot to fill.
	 * strTitle and imageIcon hold the title and icon of the latest permitted module and carry them
	 * from the permission check to the slot code that follows it.
	 */
	int ButtonCount,imageIcon;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before any findViewById below. customActionBar then looks up the
		// title and drawer button inside the action bar's custom view, which it installs first.
		setContentView(R.layout.ssd_itsm_new);		
		customActionBar();	
		
		// Getting User Type
		TELLEVIA_User_Type = getSharedPreferences("TELLEVIA_USERTYPE", MODE_PRIVATE).getString("TELLEVIA_USERTYPE_SAVE", "iit");
		
		// Getting UserName
		sp_emp_name = getSharedPreferences("USERNAME", MODE_PRIVATE);
		// Both preference reads fall back to "iit" when no value has been stored under the key, so
		// a first run without a saved user type or name still proceeds with that default.
		strUserName = sp_emp_name.getString("USERNAME_SAVE", "iit");
		Log.i("USERNAME:", strUserName);
		
					image_logo = (ImageView) findViewById(R.id.image_ssd);
					
					txt_dashboard = (TextView)findViewById(R.id.txt_dashboards);
					txt_knowledge = (TextView)findViewById(R.id.txt_knowledge);
					txt_survey = (TextView)findViewById(R.id.txt_survey);
					txt_change = (TextView)findViewById(R.id.txt_change);
					txt_release = (TextView)findViewById(R.id.txt_release);
					txt_incident = (TextView)findViewById(R.id.txt_incident);
					txt_request = (TextView)findViewById(R.id.txt_request);
					txt_problem = (TextView)findViewById(R.id.txt_problem);
					
					image_survey_icon = (ImageView)findViewById(R.id.img_survey_icon);
					image_knowledge_icon = (ImageView)findViewById(R.id.img_knowledge_icon);
					image_change_icon = (ImageView)findViewById(R.id.img_change_icon);
					image_dashboard_icon = (ImageView)findViewById(R.id.img_dashboard_icon);
					image_release_icon = (ImageView)findViewById(R.id.img_release_icon);
					image_incident_icon = (ImageView)findViewById(R.id.img_incident_icon);
					image_problem_icon = (ImageView)findViewById(R.id.img_problem_icon);
					image_request_icon = (ImageView)findViewById(R.id.img_request_icon);
					
					// The logo gets an empty click handler, so a tap on it is accepted and nothing
					// follows.
					image_logo.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View arg0) {
						}
					});
					
					// The fields are bound to ids under different names: llquery holds ll_problem,
					// llrequest holds ll_release, and lldashboard holds ll_dashboard. Only the
					// imageHideButton_* variants change their visibility.
					llquery = (LinearLayout)findViewById(R.id.ll_problem);
					llrequest = (LinearLayout)findViewById(R.id.ll_release);
					lldashboard = (LinearLayout)findViewById(R.id.ll_dashboard);					
					
					// Each tile is a LinearLayout paired with an *_icon image and a txt_* label
					// found above; onCreate sets the three together when it fills a slot or makes
					// a placeholder.
					image_incident = (LinearLayout)findViewById(R.id.img_incident);
					image_request = (LinearLayout)findViewById(R.id.img_request);
					image_problem = (LinearLayout)findViewById(R.id.img_problem);
					image_change = (LinearLayout)findViewById(R.id.img_change);
					image_release = (LinearLayout)findViewById(R.id.img_release);
					image_knowledge = (LinearLayout)findViewById(R.id.img_knowledge);
					image_survey = (LinearLayout)findViewById(R.id.img_survey);
					image_dashboard = (LinearLayout)findViewById(R.id.img_dashboard);
					
					
					// Initial To Hide All Buttons..
					imageHideButton();
		
						// The key under which each module name is stored in arrayModulesHashMap;
						// onClick reads the same "itsm" literal back.
						String product = "itsm";
						
						// Scans every value of every entry for the seven module names. indexOf
						// returns the first entry equal to item, so two entries with identical
						// contents both yield the first one's index. If a name appears in several
						// entries, the last match wins, because later matches overwrite the
						// position.
						for(HashMap<String, String> item:HanldlerSSDModuleSecurity.moduleHashMap){	
						    for(String key:item.keySet()){
						    	
						        if (item.get(key).equals("Incident")) {
									positon1  = HanldlerSSDModuleSecurity.moduleHashMap.indexOf(item);					
								}
								if (item.get(key).equals("Request Fulfillment")) {
									positon2  = HanldlerSSDModuleSecurity.moduleHashMap.indexOf(item);					
								}
								if (item.get(key).equals("Problem")) {
									positon3  = HanldlerSSDModuleSecurity.moduleHashMap.indexOf(item);	
								}
								if (item.get(key).equals("Change")) {
									positon4  = HanldlerSSDModuleSecurity.moduleHashMap.indexOf(item);		
								}
								if (item.get(key).equals("Release")) {
									positon5  = HanldlerSSDModuleSecurity.moduleHashMap.indexOf(item);	
								}
								if (item.get(key).equals("Knowledge")) {
									positon6 = HanldlerSSDModuleSecurity.moduleHashMap.indexOf(item);		
								}
								if (item.get(key).equals("Dashboard")) {
									positon7 = HanldlerSSDModuleSecurity.moduleHashMap.indexOf(item);		
								}
						                 
						    }
						}

						// Clearing comes first because the list is static: without it, a new
						// instance of this activity would append to the modules left by an earlier
						// instance, and onClick would walk the duplicates.
						arrayModulesHashMap.clear();
						
						// The fixed order added here decides both the tile order and the drawer
						// group order below. Example: with moduleHashMap ordered Dashboard,
						// Incident, Knowledge, Change, Problem, Release, Request Fulfillment,
						// arrayModules becomes [1, 6, 4, 3, 5, 2, 0], and Incident is still
						// handled first.
						ArrayList<Integer> arrayModules = new ArrayList<Integer>();
						arrayModules.add(positon1);
						arrayModules.add(positon2);
						arrayModules.add(positon3);	
						arrayModules.add(positon4);
						arrayModules.add(positon5);
						arrayModules.add(positon6);
						arrayModules.add(positon7);
						// After a process restart the static module list is empty and no row can be read.
						if (HanldlerSSDModuleSecurity.moduleHashMap.isEmpty()) {
							// With arrayModules empty, both loops below do nothing. No module tile
							// is filled, sendData keeps only the Home group, and the placeholder
							// code leaves img_incident as the only visible tile.
							arrayModules.clear();
						}
						
						// Dashboard Should be Shown or Not
						sendData = new ArrayList<ITSMProductSideMenu>();	
						
						
						// Dashboard is offered in the Home group only when its entry has
						// permission "0"; product_permission is not checked for this.
						// Absent modules default to position 0 and get(0) is read for them; an
						// empty moduleHashMap leaves arrayModules empty, so nothing is read.
						for(int dashboard=0;arrayModules.size()>dashboard;dashboard++){
							  
					    	int dash_position = arrayModules.get(dashboard);				    	
					    	
					    	// A Dashboard entry whose permission is anything other than "0" leaves
					    	// hideDashboard unchanged, so the Home group then gets only the Home
					    	// and Logout children.
					    	if(HanldlerSSDModuleSecurity.moduleHashMap.get(dash_position).get("permission").equalsIgnoreCase("0")
					    		&&	HanldlerSSDModuleSecurity.moduleHashMap.get(dash_position).get("module").equalsIgnoreCase("Dashboard")){
					    		
					    		hideDashboard = "Show";
					    	}
						}
								
						// The Home group always goes into sendData first, which is why
						// sideMenuClass can expand group 0 to open it.
						if(hideDashboard.equals("Show")){		
									// Send Data to Side Menu 
									itsm1 = new ITSMProductSideMenu("Home");
									itsm1.product_list.add("Home");					
									itsm1.product_list.add("Dashboard");
									itsm1.product_list.add("Logout");
									
									sendData.add(itsm1);
						}else{
									// Send Data to Side Menu 
									itsm1 = new ITSMProductSideMenu("Home");
									itsm1.product_list.add("Home");		
									itsm1.product_list.add("Logout");
									
									sendData.add(itsm1);
						}
						
						
							// Walks the modules in the fixed order. Only an entry that passes both
							// permission checks increments ButtonCount, adds a map to
							// arrayModulesHashMap and creates a drawer group, so after the loop
							// arrayModulesHashMap.size() equals ButtonCount. A position that
							// appears more than once in arrayModules is handled once for each
							// appearance.
							for(int i=0;arrayModules.size()>i;i++){
								  
						        Log.i("itsm", ""+arrayModules.get(i));
						    	int j = arrayModules.get(i);				    	
						    	
						    	// Both checks compare with equalsIgnoreCase on the stored strings.
						    	// If an entry lacks the product_permission or permission key, get
						    	// returns null and this call throws.
						    	if(HanldlerSSDModuleSecurity.moduleHashMap.get(j).get("product_permission").equalsIgnoreCase("1")){
							    	
							    	if(HanldlerSSDModuleSecurity.moduleHashMap.get(j).get("permission").equalsIgnoreCase("0")){
							    		
							    		ButtonCount++;
							    		
							    		// Add Module Data to ArrayHashmap
							    		HashMap<String, String> h1=new HashMap<String, String>();
						    	        // The stored value is the module name exactly as
						    	        // moduleHashMap holds it. onClick compares it
						    	        // case-insensitively, so "incident" would match the
						    	        // Incident branch there.
						    	        h1.put(product, HanldlerSSDModuleSecurity.moduleHashMap.get(j).get("module"));
						    	        arrayModulesHashMap.add(h1); 
						    	        
							    		// The titles set in this chain are the labels onClick
							    		// compares against, including the four spaces in "Request
							    		// Fulfillment". Changing a title here means changing every
							    		// matching comparison in onClick as well.
							    		if(HanldlerSSDModuleSecurity.moduleHashMap.get(j).get("module").equalsIgnoreCase("Incident")){
							    			
							    						strTitle = "Incident Management";
							    						imageIcon = R.drawable.ssd_incident_icon;
							    						
							    						// Send Data to Side Menu 
									    				itsm2 = new ITSMProductSideMenu("Incident");
									    				itsm2.product_list.add("Create Incident");
									    				itsm2.product_list.add("Incident List");;
									    				sendData.add(itsm2);
														
								    				}else if(HanldlerSSDModuleSecurity.moduleHashMap.get(j).get("module").equalsIgnoreCase("Request Fulfillment")){
								    					
								    					// The spacing in this title is part of the match
								    					// onClick makes for the Request Fulfillment tile.
								    					strTitle = "Request    Fulfillment";
								    					imageIcon = R.drawable.ssd_request_icon;
								    					
								    					// Send Data to Side Menu 
									    				itsm3 = new ITSMProductSideMenu("Request Fulfillment");
									    				itsm3.product_list.add("Create Request Fulfillment");
									    				itsm3.product_list.add("Request Fulfillment List");;
									    				sendData.add(itsm3);
								    					
								    				}else if(HanldlerSSDModuleSecurity.moduleHashMap.get(j).get("module").equalsIgnoreCase("Problem")){
								    					
								    					strTitle = "Problem Management";
								    					imageIcon = R.drawable.ssd_problem_icon;
								    					
								    					// Send Data to Side Menu 
									    				itsm4 = new ITSMProductSideMenu("Problem");
									    				itsm4.product_list.add("Create Problem");
									    				itsm4.product_list.add("Problem List");
									    				sendData.add(itsm4);
								    					
								    				}else if(HanldlerSSDModuleSecurity.moduleHashMap.get(j).get("module").equalsIgnoreCase("Change")){
								    					
								    					strTitle = "Change Management";
								    					imageIcon = R.drawable.ssd_change_icon;
								    					
								    					// Send Data to Side Menu 
									    				itsm5 = new ITSMProductSideMenu("Change");
									    				itsm5.product_list.add("Create Change");
									    				itsm5.product_list.add("Change List");;
									    				sendData.add(itsm5);
								    					
								    				}else if(HanldlerSSDModuleSecurity.moduleHashMap.get(j).get("module").equalsIgnoreCase("Release")){
								    					
								    					strTitle = "Release Management";
								    					imageIcon = R.drawable.ssd_release_icon;
								    					
								    					// Send Data to Side Menu 
									    				itsm6 = new ITSMProductSideMenu("Release");
									    				itsm6.product_list.add("Create Release");;
									    				itsm6.product_list.add("Release List");
									    				sendData.add(itsm6);
								    					
								    				}else if(HanldlerSSDModuleSecurity.moduleHashMap.get(j).get("module").equalsIgnoreCase("Knowledge")){
								    					
								    					strTitle = "Knowledge Management";
								    					imageIcon = R.drawable.ssd_knowledge_icon;
								    					
								    					// Send Data to Side Menu 
									    				itsm7 = new ITSMProductSideMenu("Common Modules");
									    				itsm7.product_list.add("Knowledge");
									    				sendData.add(itsm7);
								    					
								    				}else if(HanldlerSSDModuleSecurity.moduleHashMap.get(j).get("module").equalsIgnoreCase("Dashboard")){
								    					
								    					// Dashboard gets a tile title and icon but no drawer
								    					// group of its own; the drawer reaches it through
								    					// the Home group's Dashboard child, added earlier
								    					// when hideDashboard is "Show".
								    					strTitle = "Dashboard";	
								    					imageIcon = R.drawable.ssd_dashboards_icon;
								    					
								    				}			    			
							    	}
							    
							    
							    // These slot checks run whenever product_permission passes, even
							    // when permission does not, so an unpermitted module reapplies the
							    // current slot with the unchanged strTitle and imageIcon. Slots
							    // fill in the order incident, request, problem, change, release,
							    // knowledge, survey, dashboard, whatever the module. With only
							    // Problem and Knowledge permitted, img_incident shows "Problem
							    // Management" and img_request shows "Knowledge Management".
							    if(ButtonCount==1){
							    	
							    	// setBackgroundResource puts the icon behind the ImageView's
							    	// content rather than setting it as the image itself.
							    	txt_incident.setText(strTitle);
							    	image_incident_icon.setBackgroundResource(imageIcon);
							    	image_incident.setVisibility(View.VISIBLE);
							    }
							    
							    if(ButtonCount==2){
							    	
							    	txt_request.setText(strTitle);
							    	image_request_icon.setBackgroundResource(imageIcon);
							    	image_request.setVisibility(View.VISIBLE);
							    }
							    
							    if(ButtonCount==3){
							    	
							    	txt_problem.setText(strTitle);
							    	image_problem_icon.setBackgroundResource(imageIcon);
							    	image_problem.setVisibility(View.VISIBLE);
							    }
							    
							    if(ButtonCount==4){
							    	
							    	txt_change.setText(strTitle);
							    	image_change_icon.setBackgroundResource(imageIcon);
							    	image_change.setVisibility(View.VISIBLE);
							    }
							    
							    if(ButtonCount==5){
							    	
							    	txt_release.setText(strTitle);
							    	image_release_icon.setBackgroundResource(imageIcon);
							    	image_release.setVisibility(View.VISIBLE);
							    }
							    
							    if(ButtonCount==6){
							    	
							    	txt_knowledge.setText(strTitle);
							    	image_knowledge_icon.setBackgroundResource(imageIcon);
							    	image_knowledge.setVisibility(View.VISIBLE);
							    }
							    
							    // The seventh permitted module goes into the survey slot, so its
							    // label shows that module's title and the survey branch in onClick
							    // handles it through that title.
							    if(ButtonCount==7){
							    	
							    	txt_survey.setText(strTitle);
							    	image_survey_icon.setBackgroundResource(imageIcon);
							    	image_survey.setVisibility(View.VISIBLE);
							    }
							    
							    if(ButtonCount==8){
							    	
							    	txt_dashboard.setText(strTitle);
							    	image_dashboard_icon.setBackgroundResource(imageIcon);
							    	image_dashboard.setVisibility(View.VISIBLE);
							    }
							    }
							    
										}
						
						// Shows one extra tile right after the last filled slot as a blank,
						// disabled placeholder with its icon and label hidden. Example: three
						// permitted modules fill incident, request and problem, so size 3 selects
						// img_change. With eight or more entries no placeholder appears, and with
						// none, img_incident becomes the only visible tile and is blank.
						if(arrayModulesHashMap.size()==0){
							
							image_incident.setVisibility(View.VISIBLE);
							image_incident.setBackgroundResource(R.drawable.gradient_white_button);
							image_incident_icon.setVisibility(View.GONE);
							txt_incident.setVisibility(View.GONE);							
							// A disabled view does not deliver clicks, so the placeholder never
							// reaches onClick even though onCreate later registers a listener on
							// it.
							image_incident.setEnabled(false);
						}else if(arrayModulesHashMap.size()==1){
							
							image_request.setVisibility(View.VISIBLE);
							image_request.setBackgroundResource(R.drawable.gradient_white_button);
							txt_request.setVisibility(View.GONE);
							image_request_icon.setVisibility(View.GONE);							
							image_request.setEnabled(false);
						}else if(arrayModulesHashMap.size()==2){
							
							image_problem.setVisibility(View.VISIBLE);
							image_problem.setBackgroundResource(R.drawable.gradient_white_button);
							image_problem_icon.setVisibility(View.GONE);
							 txt_problem.setVisibility(View.GONE);
							image_problem.setEnabled(false);
						}else if(arrayModulesHashMap.size()==3){
							
							image_change.setVisibility(View.VISIBLE);
							image_change.setBackgroundResource(R.drawable.gradient_white_button);
							image_change_icon.setVisibility(View.GONE);
							txt_change.setVisibility(View.GONE);
							image_change.setEnabled(false);
						}else if(arrayModulesHashMap.size()==4){
							
							image_release.setVisibility(View.VISIBLE);
							image_release.setBackgroundResource(R.drawable.gradient_white_button);
							image_release_icon.setVisibility(View.GONE);
							txt_release.setVisibility(View.GONE);
							image_release.setEnabled(false);
						}else if(arrayModulesHashMap.size()==5){
							
							image_knowledge.setVisibility(View.VISIBLE);
							image_knowledge.setBackgroundResource(R.drawable.gradient_white_button);
							image_knowledge_icon.setVisibility(View.GONE);
							txt_knowledge.setVisibility(View.GONE);
							image_knowledge.setEnabled(false);
						}else if(arrayModulesHashMap.size()==6){
							
							image_survey.setVisibility(View.VISIBLE);
							image_survey.setBackgroundResource(R.drawable.gradient_white_button);
							image_survey_icon.setVisibility(View.GONE);
							txt_survey.setVisibility(View.GONE);
							image_survey.setEnabled(false);
						}else if(arrayModulesHashMap.size()==7){
							
							image_dashboard.setVisibility(View.VISIBLE);
							image_dashboard.setBackgroundResource(R.drawable.gradient_white_button);
							image_dashboard_icon.setVisibility(View.GONE);
							txt_dashboard.setVisibility(View.GONE);
							image_dashboard.setEnabled(false);
						}
					
					
					
					// Must run after the loop above, because the drawer adapter is built from
					// sendData as it now stands. It also creates slide_me and gestureDetector,
					// which the drawer button, swipes and onTouchEvent use.
					sideMenuClass();
					
					// Click Event of Buttons So that we can redirect to Other Activity...
					image_incident.setOnClickListener(this);
					image_request.setOnClickListener(this);
					image_problem.setOnClickListener(this);
					image_change.setOnClickListener(this);
					image_knowledge.setOnClickListener(this);
					image_release.setOnClickListener(this);
					image_survey.setOnClickListener(this);
					image_dashboard.setOnClickListener(this);
				
	}	
	
	/**
	 * Hides all eight tiles, so that only the slots onCreate fills afterwards and the one
	 * placeholder become visible.
	 */
	private void imageHideButton(){
		
		image_incident.setVisibility(View.GONE);
		image_request.setVisibility(View.GONE);
		image_problem.setVisibility(View.GONE);
		image_change.setVisibility(View.GONE);
		image_release.setVisibility(View.GONE);
		image_knowledge.setVisibility(View.GONE);
		image_survey.setVisibility(View.GONE);
		image_dashboard.setVisibility(View.GONE);
	}
	
	/**
	 * Shows all eight tiles with whatever label and icon the layout or an earlier fill gave them,
	 * and records poss_release 4 and poss_knowlgd 5. It does not change labels, icons or the ll
	 * containers.
	 */
	private void imageHideButton_SmartMobile(){
		
		poss_release = 4;
		poss_knowlgd = 5;
		
		image_incident.setVisibility(View.VISIBLE);
		image_request.setVisibility(View.VISIBLE);
		image_problem.setVisibility(View.VISIBLE);
		image_change.setVisibility(View.VISIBLE);
		image_release.setVisibility(View.VISIBLE);
		image_knowledge.setVisibility(View.VISIBLE);
		image_survey.setVisibility(View.VISIBLE);
		image_dashboard.setVisibility(View.VISIBLE);
		
	}

	/**
	 * Shows seven tiles and turns the survey slot into a Dashboard tile by changing its
	 * background, icon and label, then makes the dashboard slot a blank, disabled placeholder.
	 * Because onClick matches labels, the relabelled survey slot opens ITSM_Dashboards only when
	 * arrayModulesHashMap holds a Dashboard entry.
	 */
	private void imageHideButton_Admin(){
	
			poss_dash = 6;
			
			image_incident.setVisibility(View.VISIBLE);
			image_request.setVisibility(View.VISIBLE);
			image_problem.setVisibility(View.VISIBLE);
			image_change.setVisibility(View.VISIBLE);
			image_release.setVisibility(View.VISIBLE);
			image_knowledge.setVisibility(View.VISIBLE);
			image_survey.setVisibility(View.VISIBLE);
			image_survey.setBackgroundResource(R.drawable.gradient_white_shadow);
			image_survey_icon.setBackgroundResource(R.drawable.ssd_dashboards_icon);
			txt_survey.setText("Dashboard");
			
			image_dashboard.setVisibility(View.VISIBLE);
			image_dashboard.setBackgroundResource(R.drawable.gradient_white_button);
			image_dashboard_icon.setVisibility(View.GONE);
			txt_dashboard.setVisibility(View.GONE);
			image_dashboard.setEnabled(false);			
			
			llquery.setVisibility(View.VISIBLE);
			llrequest.setVisibility(View.VISIBLE);
			lldashboard.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Shows the first six slots and the llquery and llrequest containers, and hides lldashboard,
	 * the survey slot and the dashboard slot; labels and icons stay as the layout or an earlier
	 * fill left them.
	 */
	private void imageHideButton_Support(){
		
		image_incident.setVisibility(View.VISIBLE);
		image_request.setVisibility(View.VISIBLE);
		image_problem.setVisibility(View.VISIBLE);
		image_change.setVisibility(View.VISIBLE);		
		image_release.setVisibility(View.VISIBLE);
		image_knowledge.setVisibility(View.VISIBLE);
		
		llquery.setVisibility(View.VISIBLE);
		llrequest.setVisibility(View.VISIBLE);
		lldashboard.setVisibility(View.GONE);
		
		image_survey.setVisibility(View.GONE);
		image_dashboard.setVisibility(View.GONE);
		
		
	}
	
	/**
	 * Keeps incident and request visible and relabels the survey slot as "Knowledge Management"
	 * with the knowledge icon. It makes the dashboard slot a blank placeholder and hides problem,
	 * change, release, llquery and llrequest. The relabelled survey slot opens Knowledge through
	 * onClick only when arrayModulesHashMap holds a Knowledge entry.
	 */
	private void imageHideButton_Emp(){
		
				poss_knowlgd = 2;
				
				image_incident.setVisibility(View.VISIBLE);	
				image_request.setVisibility(View.VISIBLE);	
				image_survey.setVisibility(View.VISIBLE);
				image_survey.setBackgroundResource(R.drawable.gradient_white_shadow);
				
				txt_survey.setText("Knowledge Management");
				image_survey_icon.setBackgroundResource(R.drawable.ssd_knowledge_icon);
				
				image_dashboard.setVisibility(View.VISIBLE);
				image_dashboard.setBackgroundResource(R.drawable.gradient_white_button);
				image_dashboard_icon.setVisibility(View.GONE);
				txt_dashboard.setVisibility(View.GONE);
				image_dashboard.setEnabled(false);		
		
				image_problem.setVisibility(View.GONE);
				image_change.setVisibility(View.GONE);
				image_release.setVisibility(View.GONE);	
				
				llquery.setVisibility(View.GONE);	
				llrequest.setVisibility(View.GONE);	
	}
	
	/**
	 * Builds a dialog from custom_dialog_for_logout with no title bar. Because
	 * setCancelable(false) stops the back key from dismissing it, the user must choose OK or
	 * Cancel.
	 */
	private void AlertDialogForLogOut() {

		dialog_att = new Dialog(ITSM_Modules.this);
		dialog_att.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog_att.setContentView(R.layout.custom_dialog_for_logout);
		dialog_att.setCancelable(false);

		// The message view reuses the id txtDialogIncidentId from the shared dialog layout, and
		// the text is set here rather than in the layout.
		TextView txtDialogActivity = (TextView) dialog_att.findViewById(R.id.txtDialogIncidentId);
		txtDialogActivity.setText("Do you want to Logout ?");

		Button btn_ok = (Button) dialog_att.findViewById(R.id.btnDialogOk);
		Button btn_cancel = (Button) dialog_att.findViewById(R.id.btnDialogCancel);

		btn_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog_att.cancel();

				Intent i = new Intent(
						getApplicationContext(),
						Login.class);
				// FLAG_ACTIVITY_CLEAR_TOP finishes the activities above an existing Login instance
				// in the task, and FLAG_ACTIVITY_NEW_TASK goes with an intent built on the
				// application context. This handler clears no stored preference or user value.
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(i);
			}
		});

		btn_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog_att.cancel();
			}
		});

		dialog_att.show();
	}
	
	/**
	 * Same drawer setup as sideMenuClass, but it uses the fixed group list from
	 * SideMenuDetails.getDataEmployee and so does not depend on sendData. Its child handler covers
	 * Home, Logout, the incident and request children and Knowledge, and any other child label
	 * does nothing.
	 */
	private void sideMenuClass_Emp(){
		
		slide_me = new SimpleSideDrawer(this);
		slide_me.setLeftBehindContentView(R.layout.left_menu_expand);
		
		
			expListView = (ExpandableListView) findViewById(R.id.LvExp);
			// data is final so the anonymous listener can capture it; the click's group and child
			// positions index into this same list that the adapter shows.
			final ArrayList<ITSMProductSideMenu> data = SideMenuDetails.getDataEmployee();
			CustomExpandableAdapter expListAdapter = new CustomExpandableAdapter(this,data);
			expListView.setAdapter(expListAdapter);
			// Group 0 is expanded right after the adapter is set, so the first group's children
			// are visible as soon as the drawer opens.
			expListView.expandGroup(0);
			
			expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
				
				@Override
				public boolean onChildClick(ExpandableListView parent, View v,
						int groupPosition, int childPosition, long id) {
					
					
					String selectedChild=data.get(groupPosition).product_list.get(childPosition).toString();
					
					if(selectedChild=="Home"){
						
						Intent i = new Intent(getApplicationContext(), SSDProducts.class);
						startActivity(i);
						slide_me.close();
					}else if(selectedChild=="Logout"){
						
						AlertDialogForLogOut();
					}else if(selectedChild=="Create Incident"){
						
						Intent i = new Intent(getApplicationContext(), IncidentCreate.class);
						startActivity(i);
						slide_me.close();						
					}else if(selectedChild=="Incident List"){
						
						Intent i = new Intent(getApplicationContext(), NewMyIncident.class);
						startActivity(i);
						slide_me.close();						
					}else if(selectedChild=="Create Request Fulfillment"){
						
						Intent i = new Intent(getApplicationContext(), ServiceRequestCreate.class);
						// ServiceRequestCreate receives the extra ServiceCatalog set to
						// "SERVICE_REQUEST"; no other destination in this handler gets an extra.
						i.putExtra("ServiceCatalog", "SERVICE_REQUEST");
						startActivity(i);
						slide_me.close();						
					}else if(selectedChild=="Request Fulfillment List"){
						
						Intent i = new Intent(getApplicationContext(), MyServiceRequests.class);
						startActivity(i);
						slide_me.close();						
					}else if(selectedChild=="Knowledge"){
						
						Intent i = new Intent(getApplicationContext(), Knowledge.class);
						startActivity(i);
						slide_me.close();						
					}
					
					// Returning false means this listener does not report the child click as
					// handled.
					return false;
				}
			});
			
			// onTouchEvent forwards every touch that reaches the activity to this detector, so it
			// must exist before the first such touch. Each sideMenuClass variant replaces it along
			// with the drawer.
			gestureDetector = new GestureDetector(new SwipeGestureDetector());
		
	}
	
	/**
	 * Builds the drawer from sendData, so onCreate must have filled sendData first. The child
	 * handler maps each child label to an activity, so a child label must match one of these
	 * strings to do anything, including the single Knowledge child under the Common Modules group.
	 */
	private void sideMenuClass(){
		
		slide_me = new SimpleSideDrawer(this);
		slide_me.setLeftBehindContentView(R.layout.left_menu_expand);
		
		
			expListView = (ExpandableListView) findViewById(R.id.LvExp);
			CustomExpandableAdapter expListAdapter = new CustomExpandableAdapter(this,sendData);
			expListView.setAdapter(expListAdapter);		
			
			expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
				
				@Override
				public boolean onChildClick(ExpandableListView parent, View v,
						int groupPosition, int childPosition, long id) {
					
					
					// sendData is read when the click happens, and nothing in this class changes
					// it after onCreate, so the positions still match the list the adapter was
					// given.
					String selectedChild=sendData.get(groupPosition).product_list.get(childPosition).toString();
					
					if(selectedChild=="Home"){
						
						Intent i = new Intent(getApplicationContext(), SSDProducts.class);
						startActivity(i);
						slide_me.close();
					}else if(selectedChild=="Dashboard"){
						
						// The Dashboard child exists only when onCreate set hideDashboard to
						// "Show", so this branch is reachable only in that case.
						Intent i = new Intent(getApplicationContext(), ITSM_Dashboards.class);
						startActivity(i);
						slide_me.close();
					}else if(selectedChild=="Logout"){
						
						AlertDialogForLogOut();
					}else if(selectedChild=="Create Incident"){
						
						Intent i = new Intent(getApplicationContext(), IncidentCreate.class);
						startActivity(i);
						slide_me.close();						
					}else if(selectedChild=="Incident List"){
						
						Intent i = new Intent(getApplicationContext(), NewMyIncident.class);
						startActivity(i);
						slide_me.close();						
					}else if(selectedChild=="Create Request Fulfillment"){
						
						// As in the other handlers, a new request is opened with the
						// ServiceCatalog extra set to "SERVICE_REQUEST".
						Intent i = new Intent(getApplicationContext(), ServiceRequestCreate.class);
						i.putExtra("ServiceCatalog", "SERVICE_REQUEST");
						startActivity(i);
						slide_me.close();						
					}else if(selectedChild=="Request Fulfillment List"){
						
						Intent i = new Intent(getApplicationContext(), MyServiceRequests.class);
						startActivity(i);
						slide_me.close();						
					}else if(selectedChild=="Create Problem"){
						
						Intent i = new Intent(getApplicationContext(), ProblemCreate.class);
						startActivity(i);
						slide_me.close();						
					}else if(selectedChild=="Problem List"){
						
						Intent i = new Intent(getApplicationContext(), MyProblemList.class);
						startActivity(i);
						slide_me.close();
					}else if(selectedChild=="Create Change"){
						
						Intent i = new Intent(getApplicationContext(), ChangeManagementCreate.class);
						startActivity(i);
						slide_me.close();						
					}else if(selectedChild=="Change List"){
						
						Intent i = new Intent(getApplicationContext(), MyChangeList.class);
						startActivity(i);
						slide_me.close();						
					}else if(selectedChild=="Create Release"){
						
						Intent i = new Intent(getApplicationContext(), ReleaseCreate.class);
						startActivity(i);
						slide_me.close();						
					}else if(selectedChild=="Release List"){
						
						Intent i = new Intent(getApplicationContext(), MyReleaseList.class);
						startActivity(i);
						slide_me.close();						
					}else if(selectedChild=="Knowledge"){
						
						Intent i = new Intent(getApplicationContext(), Knowledge.class);
						startActivity(i);
						slide_me.close();						
					}
					
					return false;
				}
			});
			
			// Expands the Home group, which onCreate always places first in sendData.
			expListView.expandGroup(0);
			
			gestureDetector = new GestureDetector(new SwipeGestureDetector());
		
	}
	
	/**
	 * Like sideMenuClass_Emp but with SideMenuDetails.getDataSupport and the full set of branches,
	 * including Dashboard and the problem, change and release children.
	 */
	private void sideMenuClass_Support(){
		
		slide_me = new SimpleSideDrawer(this);
		slide_me.setLeftBehindContentView(R.layout.left_menu_expand);
		
		
			expListView = (ExpandableListView) findViewById(R.id.LvExp);
			final ArrayList<ITSMProductSideMenu> data = SideMenuDetails.getDataSupport();
			CustomExpandableAdapter expListAdapter = new CustomExpandableAdapter(this,data);
			expListView.setAdapter(expListAdapter);
			expListView.expandGroup(0);
			
			expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
				
				@Override
				public boolean onChildClick(ExpandableListView parent, View v,
						int groupPosition, int childPosition, long id) {
					
					
					String selectedChild=data.get(groupPosition).product_list.get(childPosition).toString();
					
					if(selectedChild=="Home"){

						
						Intent i = new Intent(getApplicationContext(), SSDProducts.class);
						startActivity(i);
						slide_me.close();
					}else if(selectedChild=="Dashboard"){
						
						Intent i = new Intent(getApplicationContext(), ITSM_Dashboards.class);
						startActivity(i);
						slide_me.close();
					}else if(selectedChild=="Logout"){
						
						AlertDialogForLogOut();
					}else if(selectedChild=="Create Incident"){
						
						Intent i = new Intent(getApplicationContext(), IncidentCreate.class);
						startActivity(i);
						slide_me.close();						
					}else if(selectedChild=="Incident List"){
						
						Intent i = new Intent(getApplicationContext(), NewMyIncident.class);
						startActivity(i);
						slide_me.close();						
					}else if(selectedChild=="Create Request Fulfillment"){
						
						Intent i = new Intent(getApplicationContext(), ServiceRequestCreate.class);
						i.putExtra("ServiceCatalog", "SERVICE_REQUEST");
						startActivity(i);
						slide_me.close();						
					}else if(selectedChild=="Request Fulfillment List"){
						
						Intent i = new Intent(getApplicationContext(), MyServiceRequests.class);
						startActivity(i);
						slide_me.close();						
					}else if(selectedChild=="Create Problem"){
						
						Intent i = new Intent(getApplicationContext(), ProblemCreate.class);
						startActivity(i);
						slide_me.close();						
					}else if(selectedChild=="Problem List"){
						
						Intent i = new Intent(getApplicationContext(), MyProblemList.class);
						startActivity(i);
						slide_me.close();
					}else if(selectedChild=="Create Change"){
						
						Intent i = new Intent(getApplicationContext(), ChangeManagementCreate.class);
						startActivity(i);
						slide_me.close();						
					}else if(selectedChild=="Change List"){
						
						Intent i = new Intent(getApplicationContext(), MyChangeList.class);
						startActivity(i);
						slide_me.close();						
					}else if(selectedChild=="Create Release"){
						
						Intent i = new Intent(getApplicationContext(), ReleaseCreate.class);
						startActivity(i);
						slide_me.close();						
					}else if(selectedChild=="Release List"){
						
						Intent i = new Intent(getApplicationContext(), MyReleaseList.class);
						startActivity(i);
						slide_me.close();						
					}else if(selectedChild=="Knowledge"){
						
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
	 * Turns horizontal flings into drawer toggles. The thresholds are in pixels and in pixels per
	 * second, the units in which onFling reports positions and velocities.
	 */
	private class SwipeGestureDetector extends GestureDetector.SimpleOnGestureListener {
		/**
		 * With SWIPE_MIN_DISTANCE at 0, any horizontal movement counts, as long as the speed
		 * exceeds SWIPE_THRESHOLD_VELOCITY and the vertical drift stays within SWIPE_MAX_OFF_PATH.
		 */
		private static final int SWIPE_MIN_DISTANCE = 0;
		private static final int SWIPE_MAX_OFF_PATH = 100;
		private static final int SWIPE_THRESHOLD_VELOCITY = 300;
		
		
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			try {
				// Example: a fling from (100, 200) to (250, 230) at velocityX 800 gives diffAbs
				// 30, within 100, and diff -150, so -diff exceeds 0 and onLeftSwipe runs. Both
				// handlers toggle the drawer, so the direction only decides which of them is
				// called.
				float diffAbs = Math.abs(e1.getY() - e2.getY());
				float diff = e1.getX() - e2.getX();
				
				
				
				// A fling that drifts more than 100 pixels vertically is treated as not horizontal
				// and ignored.
				if (diffAbs > SWIPE_MAX_OFF_PATH)
					return false;

				if (-diff > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
					ITSM_Modules.this.onLeftSwipe();

				} else if (diff > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
					ITSM_Modules.this.onRightSwipe();

				}
			} catch (Exception e) {
				Log.i("YourActivity", "Error on gestures");
			}
			// Returns false on every path, so the detector never reports a fling as consumed.
			return false;
		}
	}

	

	/**
	 * Fills grid_view with the four entries of the admin arrays. Positions 0 to 3 open the
	 * incident list, the request list, Knowledge and the dashboards, in the same order as
	 * image_text_admin.
	 */
	private void gridViewClass_Admin(){
		
		CustomGrid_Admin adapter = new CustomGrid_Admin(ITSM_Modules.this, image_text_admin, imageId_admin);
        grid=(GridView)findViewById(R.id.grid_view);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				
				if(position==0){					
					Intent i = new Intent(getApplicationContext(), NewMyIncident.class);
					startActivity(i);
				}
				
				if(position==1){
					
					Intent i = new Intent(getApplicationContext(), MyServiceRequests.class);
					startActivity(i);				
					
				}
				
				if(position==2){
					
					Intent i = new Intent(getApplicationContext(), Knowledge.class);
					startActivity(i);
				}
				
				if(position==3){
					
					Intent i = new Intent(getApplicationContext(), ITSM_Dashboards.class);
					startActivity(i);
				}
			}
              
          }); 
		
	}
	
	/**
	 * Fills grid_view with the three employee entries. Positions 0 to 2 open the incident list,
	 * the request list and Knowledge, in the same order as image_text_emp.
	 */
	private void gridViewClass_Emp(){
		
		CustomGrid_Emp adapter = new CustomGrid_Emp(ITSM_Modules.this, image_text_emp, imageId_emp);
        grid=(GridView)findViewById(R.id.grid_view);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				
				if(position==0){					
					Intent i = new Intent(getApplicationContext(), NewMyIncident.class);
					startActivity(i);
				}
				
				if(position==1){
					
					Intent i = new Intent(getApplicationContext(), MyServiceRequests.class);
					startActivity(i);				
					
				}
				
				if(position==2){
					
					Intent i = new Intent(getApplicationContext(), Knowledge.class);
					startActivity(i);
				}
				
			}
              
          }); 
		
	}
	
	/**
	 * Uses the eight-entry arrays. Taps at positions 0, 1, 5, 6 and 7 start an activity, while
	 * positions 2, 3 and 4, labelled problem, change and release, have no branch and do nothing.
	 */
	private void gridViewClass(){
		
		CustomGrid adapter = new CustomGrid(ITSM_Modules.this, image_text, imageId);
        grid=(GridView)findViewById(R.id.grid_view);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				
				if(position==0){					
					Intent i = new Intent(getApplicationContext(), NewMyIncident.class);
					startActivity(i);
				}
				
				if(position==1){
					
					Intent i = new Intent(getApplicationContext(), MyServiceRequests.class);
					startActivity(i);				
					
				}
				
				if(position==5){
					
					Intent i = new Intent(getApplicationContext(), Knowledge.class);
					startActivity(i);
				}
				
				
				if(position==6){
					
					// Survey is reachable only through this grid position or a tile whose label is
					// the survey title that onClick checks.
					Intent i = new Intent(getApplicationContext(), Survey.class);
					startActivity(i);
				}
				
				if(position==7){
					
					Intent i = new Intent(getApplicationContext(), ITSM_Dashboards.class);
					startActivity(i);
				}
				
			}
              
          }); 
		
	}
	
	
	/**
	 * Replaces the action bar's own content with custom_toi on an opaque white background. The
	 * title and drawer button are found through findViewById after setCustomView, which puts the
	 * custom view into the window.
	 */
	private void customActionBar(){
		
		ActionBar actionBar = getActionBar();
        actionBar.setCustomView(R.layout.custom_toi);
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.argb(255, 255, 255, 255)));   
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        
        TextView textViewTitle = (TextView) findViewById(R.id.textViewTitle);
        textViewTitle.setText("ITSM");
        
        btn_drawer = (Button)findViewById(R.id.btn_drawer);
        // The listener reads slide_me when it is clicked, not when it is set, so it relies on
        // sideMenuClass having created the drawer by the time onCreate returns.
        btn_drawer.setOnClickListener(new View.OnClickListener() {
		
			@Override
			public void onClick(View v) {
				
				slide_me.toggleLeftDrawer();            
		    }
		});
              
	}


	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only touches that no child view consumes reach this method. The detector sees them
		// first, and when it reports nothing handled the default Activity handling runs.
		// gestureDetector must already have been set by a sideMenuClass variant.
		if (gestureDetector.onTouchEvent(event)) {
			return true;
		} else {
			return super.onTouchEvent(event);
		}
	}

	/**
	 * Both swipe directions call toggleLeftDrawer, so a fling either way opens a closed drawer or
	 * closes an open one.
	 */
	private void onLeftSwipe() {

		slide_me.toggleLeftDrawer();
	}

	private void onRightSwipe() {

		slide_me.toggleLeftDrawer();
	}
	
	/**
	 * Returns a new fixed list of seven groups that ignores permissions. Unlike sendData, it puts
	 * Logout in a group named "Other" next to Knowledge rather than under Home.
	 */
	private ArrayList<ITSMProductSideMenu> getData(){
		
		ITSMProductSideMenu menu = new ITSMProductSideMenu("Home");
		menu.product_list.add("Home");
		menu.product_list.add("Dashboard");
		
		ITSMProductSideMenu menu1 = new ITSMProductSideMenu("Incident");
		menu1.product_list.add("Create Incident");
		menu1.product_list.add("Incident List");
		
		ITSMProductSideMenu menu2 = new ITSMProductSideMenu("Request Fulfillment");
		menu2.product_list.add("Create Request Fulfillment");
		menu2.product_list.add("Request Fulfillment List");
		
		ITSMProductSideMenu menu3 = new ITSMProductSideMenu("Problem");
		menu3.product_list.add("Create Problem");
		menu3.product_list.add("Problem List");
		
		ITSMProductSideMenu menu4 = new ITSMProductSideMenu("Change");
		menu4.product_list.add("Create Change");
		menu4.product_list.add("Change List");
		
		ITSMProductSideMenu menu5 = new ITSMProductSideMenu("Release");
		menu5.product_list.add("Create Release");
		menu5.product_list.add("Release List");
		
		ITSMProductSideMenu menu6 = new ITSMProductSideMenu("Other");
		menu6.product_list.add("Knowledge");
		menu6.product_list.add("Logout");
		
		ArrayList<ITSMProductSideMenu> list = new ArrayList<ITSMProductSideMenu>();
		list.add(menu);
		list.add(menu1);
		list.add(menu2);
		list.add(menu3);
		list.add(menu4);
		list.add(menu5);
		list.add(menu6);
		return list;
	}
	 
	
	/**
	 * Grid adapter for the eight-entry arrays. getView takes each label from imageText but picks
	 * each icon from a drawable fixed per position rather than from Imageid, so label and icon
	 * stay matched only while image_text keeps its current order.
	 */
	public class CustomGrid extends BaseAdapter{
 
        private Context mContext;
        private final int[] imageText;
        private final int[] Imageid;
        
  
        public CustomGrid(Context c,int[] imageText, int[] Imageid) {
        	
            mContext = c;
            this.Imageid = Imageid;
            this.imageText = imageText;
        }
         
   

		@Override
        public int getCount() {
            // The item count comes from the text array alone, so the grid shows as many cells as
            // there are labels.
            return imageText.length;
        }
 
        @Override
        public Object getItem(int position) {
            // getItem and getItemId both return the position, which is all the grid click
            // listeners use.
            return position;
        }
         
        @Override
        public long getItemId(int position) {
            return position;
        }
 
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A new cell is inflated only when no view is passed in for reuse; a convertView that
            // is passed in is returned as it is, with the content it already holds.
            if(convertView == null){
 
                View gridView = new View(mContext);
               	
                gridView = inflater.inflate(R.layout.grid_single_1, null);
                
				if (position == 0) {

					// The views found are stored in the outer activity's textView and imageView
					// fields, so after any getView call those fields point at the last cell built.
					textView = (TextView) gridView.findViewById(R.id.grid_text);
					imageView = (ImageView) gridView.findViewById(R.id.grid_image);

					textView.setText(imageText[position]);
					imageView.setImageResource(R.drawable.app_incident);
					imageView.setVisibility(View.VISIBLE);

				}

				if (position == 1) {

					textView = (TextView) gridView.findViewById(R.id.grid_text);
					imageView = (ImageView) gridView.findViewById(R.id.grid_image);

					textView.setText(imageText[position]);
					imageView.setImageResource(R.drawable.app_requestfulfillment);
					imageView.setVisibility(View.VISIBLE);

				}

				if (position == 2) {

					textView = (TextView) gridView.findViewById(R.id.grid_text);
					imageView = (ImageView) gridView.findViewById(R.id.grid_image);

					textView.setText(imageText[position]);
					imageView.setImageResource(R.drawable.app_problem);
					imageView.setVisibility(View.VISIBLE);

				}

                if (position == 3) {
					
					textView = (TextView) gridView.findViewById(R.id.grid_text);
					imageView = (ImageView) gridView.findViewById(R.id.grid_image);
					
					textView.setText(imageText[position]);
					imageView.setImageResource(R.drawable.app_change);
					imageView.setVisibility(View.VISIBLE);
            		
				}              
     
                if (position == 4) {
					
					textView = (TextView) gridView.findViewById(R.id.grid_text);
					imageView = (ImageView) gridView.findViewById(R.id.grid_image);
					
					textView.setText(imageText[position]);
					imageView.setImageResource(R.drawable.app_release);
					imageView.setVisibility(View.VISIBLE);
            		
				}
                if (position == 5) {
					
					textView = (TextView) gridView.findViewById(R.id.grid_text);
					imageView = (ImageView) gridView.findViewById(R.id.grid_image);
					
					textView.setText(imageText[position]);
					imageView.setImageResource(R.drawable.app_knowledge);
					imageView.setVisibility(View.VISIBLE);
            		
				}
                if (position == 6) {
					
					textView = (TextView) gridView.findViewById(R.id.grid_text);
					imageView = (ImageView) gridView.findViewById(R.id.grid_image);
					
					textView.setText(imageText[position]);
					imageView.setImageResource(R.drawable.app_survey);
					imageView.setVisibility(View.VISIBLE);
            		
				}
                if (position == 7) {
					
					textView = (TextView) gridView.findViewById(R.id.grid_text);
					imageView = (ImageView) gridView.findViewById(R.id.grid_image);
					
					textView.setText(imageText[position]);
					imageView.setImageResource(R.drawable.app_dashboards);
					imageView.setVisibility(View.VISIBLE);
            		
				}
                return gridView;
            } 
            return convertView;
        }
    }
	
	/**
	 * Grid adapter that takes both label and icon from the arrays at the same position, then gives
	 * positions 0 to 3 a fixed text colour each. Later positions keep the layout's colour, and
	 * with the three-entry employee arrays position 3 is never reached.
	 */
	public class CustomGrid_Emp extends BaseAdapter{
		 
        private Context mContext;
        private final int[] imageText;
        private final int[] Imageid;
        
  
        public CustomGrid_Emp(Context c,int[] imageText, int[] Imageid) {
        	
            mContext = c;
            this.Imageid = Imageid;
            this.imageText = imageText;
        }
         
   

		@Override
        public int getCount() {
            return imageText.length;
        }
 
        @Override
        public Object getItem(int position) {
            // getItem and getItemId return no data, so the grid click listeners depend on the
            // position alone.
            return null;
        }
         
        @Override
        public long getItemId(int position) {
            return 0;
        }
 
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if(convertView == null){
 
                View gridView = new View(mContext);
               	
                gridView = inflater.inflate(R.layout.grid_single_1, null);
                
                
                        TextView textView = (TextView) gridView.findViewById(R.id.grid_text);
                        ImageView imageView = (ImageView)gridView.findViewById(R.id.grid_image);
                        // Reading imageText and Imageid at the same position is why each
                        // label/icon pair must have equal length and matching order.
                        textView.setText(imageText[position]);
                        imageView.setImageResource(Imageid[position]);
                        
						if (position == 0) {

							textView.setTextColor(Color.parseColor("#008000"));
						}

						if (position == 1) {

							textView.setTextColor(Color.parseColor("#DC7633"));
						}
						
						if (position == 2) {

							textView.setTextColor(Color.parseColor("#2ECCFA"));
						}
						
						if (position == 3) {

							textView.setTextColor(Color.parseColor("#A249C7"));
						}
                
                return gridView;
            } 
            return convertView;
        }
    }
	
	/**
	 * Behaves exactly like CustomGrid_Emp; with the four-entry admin arrays, all four colour
	 * branches are used.
	 */
	public class CustomGrid_Admin extends BaseAdapter{
		 
        private Context mContext;
        private final int[] imageText;
        private final int[] Imageid;
        
  
        public CustomGrid_Admin(Context c,int[] imageText, int[] Imageid) {
        	
            mContext = c;
            this.Imageid = Imageid;
            this.imageText = imageText;
        }
         
   

		@Override
        public int getCount() {
            return imageText.length;
        }
 
        @Override
        public Object getItem(int position) {
            return null;
        }
         
        @Override
        public long getItemId(int position) {
            return 0;
        }
 
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if(convertView == null){
 
                View gridView = new View(mContext);
               	
                gridView = inflater.inflate(R.layout.grid_single_1, null);
                
                
                        TextView textView = (TextView) gridView.findViewById(R.id.grid_text);
                        ImageView imageView = (ImageView)gridView.findViewById(R.id.grid_image);
                        // As in CustomGrid_Emp, an icon array shorter than the text array would
                        // throw here once position passes its end.
                        textView.setText(imageText[position]);
                        imageView.setImageResource(Imageid[position]);
                        
						if (position == 0) {

							textView.setTextColor(Color.parseColor("#008000"));
						}

						if (position == 1) {

							textView.setTextColor(Color.parseColor("#DC7633"));
						}
						
						if (position == 2) {

							textView.setTextColor(Color.parseColor("#2ECCFA"));
						}
						
						if (position == 3) {

							textView.setTextColor(Color.parseColor("#A249C7"));
						}
                
                return gridView;
            } 
            return convertView;
        }
    }

	/**
	 * Finds the tapped tile by its id, reads that tile's label, and for each entry in
	 * arrayModulesHashMap starts the activity whose module name and label both match. Example:
	 * with entries [Incident, Knowledge] and img_request labelled "Knowledge Management", entry 0
	 * fails every branch and entry 1 matches the Knowledge branch, so Knowledge starts once. When
	 * arrayModulesHashMap is empty, a tap does nothing.
	 */
	@Override
	public void onClick(View v) {
		
		// The tile id is checked inside the loop, so one activity is started for each matching
		// entry; two entries with the same module name start the same activity twice.
		for(int i=0;arrayModulesHashMap.size()>i;i++){
			
			if(v.getId() == R.id.img_incident){
				
				// The label comparison ignores case but is otherwise exact, so spacing such as the
				// four spaces in "Request    Fulfillment" must stay identical to the title
				// onCreate sets.
				String module = txt_incident.getText().toString();
				
				// Entries are read under the "itsm" key that onCreate used; an entry without that
				// key makes get return null and this call throw.
				if(arrayModulesHashMap.get(i).get("itsm").equalsIgnoreCase("Incident") 
						&& module.equalsIgnoreCase("Incident Management")){
					
					Intent i1 = new Intent(getApplicationContext(), NewMyIncident.class);
					startActivity(i1);
				}else if(arrayModulesHashMap.get(i).get("itsm").equalsIgnoreCase("Request Fulfillment")
						&& module.equalsIgnoreCase("Request    Fulfillment")){
					
					Intent i1 = new Intent(getApplicationContext(), MyServiceRequests.class);
					startActivity(i1);
				}
				else if(arrayModulesHashMap.get(i).get("itsm").equalsIgnoreCase("Problem")
						&& module.equalsIgnoreCase("Problem Management")){

					Intent i1 = new Intent(getApplicationContext(), MyProblemList.class);
							startActivity(i1);
				}
				else if(arrayModulesHashMap.get(i).get("itsm").equalsIgnoreCase("Change")
						&& module.equalsIgnoreCase("Change Management")){

							Intent i1 = new Intent(getApplicationContext(), MyChangeList.class);
							startActivity(i1);
				}
				else if(arrayModulesHashMap.get(i).get("itsm").equalsIgnoreCase("Release")
						&& module.equalsIgnoreCase("Release Management")){

							Intent i1 = new Intent(getApplicationContext(), MyReleaseList.class);
							startActivity(i1);
				}
				else if(arrayModulesHashMap.get(i).get("itsm").equalsIgnoreCase("Knowledge")
						&& module.equalsIgnoreCase("Knowledge Management")){

							Intent i1 = new Intent(getApplicationContext(), Knowledge.class);
							startActivity(i1);
				}
				else if(arrayModulesHashMap.get(i).get("itsm").equalsIgnoreCase("Survey")
						&& module.equalsIgnoreCase("Survey   Management")){

							Intent i1 = new Intent(getApplicationContext(), Survey.class);
							startActivity(i1);
				}
				else if(arrayModulesHashMap.get(i).get("itsm").equalsIgnoreCase("Dashboard")
						&& module.equalsIgnoreCase("Dashboard")){
					
					Intent i1 = new Intent(getApplicationContext(), ITSM_Dashboards.class);
					startActivity(i1);
				}
				
			}
			
			// Same matching as for the incident tile, applied to the request slot's label, which
			// onCreate sets to the second permitted module's title.
			if(v.getId() == R.id.img_request){
			
				String module = txt_request.getText().toString();
			
				if(arrayModulesHashMap.get(i).get("itsm").equalsIgnoreCase("Incident") 
						&& module.equalsIgnoreCase("Incident Management")){
					
					Intent i1 = new Intent(getApplicationContext(), NewMyIncident.class);
					startActivity(i1);
				}else if(arrayModulesHashMap.get(i).get("itsm").equalsIgnoreCase("Request Fulfillment")
						&& module.equalsIgnoreCase("Request    Fulfillment")){
						
					Intent i1 = new Intent(getApplicationContext(), MyServiceRequests.class);
					startActivity(i1);
				}
				else if(arrayModulesHashMap.get(i).get("itsm").equalsIgnoreCase("Problem")
						&& module.equalsIgnoreCase("Problem Management")){

					Intent i1 = new Intent(getApplicationContext(), MyProblemList.class);
							startActivity(i1);
				}
				else if(arrayModulesHashMap.get(i).get("itsm").equalsIgnoreCase("Change")
						&& module.equalsIgnoreCase("Change Management")){

							Intent i1 = new Intent(getApplicationContext(), MyChangeList.class);
							startActivity(i1);
				}
				else if(arrayModulesHashMap.get(i).get("itsm").equalsIgnoreCase("Release")
						&& module.equalsIgnoreCase("Release Management")){

							Intent i1 = new Intent(getApplicationContext(), MyReleaseList.class);
							startActivity(i1);
				}
				else if(arrayModulesHashMap.get(i).get("itsm").equalsIgnoreCase("Knowledge")
						&& module.equalsIgnoreCase("Knowledge Management")){

							Intent i1 = new Intent(getApplicationContext(), Knowledge.class);
							startActivity(i1);
				}
				else if(arrayModulesHashMap.get(i).get("itsm").equalsIgnoreCase("Survey")
						&& module.equalsIgnoreCase("Survey   Management")){

							Intent i1 = new Intent(getApplicationContext(), Survey.class);
							startActivity(i1);
				}
				else if(arrayModulesHashMap.get(i).get("itsm").equalsIgnoreCase("Dashboard")
						&& module.equalsIgnoreCase("Dashboard")){
					
					Intent i1 = new Intent(getApplicationContext(), ITSM_Dashboards.class);
					startActivity(i1);
				}
			}
			
			// The problem slot holds the third permitted module's title, so a different module's
			// title can appear here and is routed by that title.
			if(v.getId() == R.id.img_problem){
				
				String module = txt_problem.getText().toString();
				
				if(arrayModulesHashMap.get(i).get("itsm").equalsIgnoreCase("Incident") 
						&& module.equalsIgnoreCase("Incident Management")){
					
					Intent i1 = new Intent(getApplicationContext(), NewMyIncident.class);
					startActivity(i1);
				}else if(arrayModulesHashMap.get(i).get("itsm").equalsIgnoreCase("Request Fulfillment")
						&& module.equalsIgnoreCase("Request    Fulfillment")){
					
					Intent i1 = new Intent(getApplicationContext(), MyServiceRequests.class);
					startActivity(i1);
				}
				else if(arrayModulesHashMap.get(i).get("itsm").equalsIgnoreCase("Problem")
						&& module.equalsIgnoreCase("Problem Management")){

					Intent i1 = new Intent(getApplicationContext(), MyProblemList.class);
							startActivity(i1);
				}
				else if(arrayModulesHashMap.get(i).get("itsm").equalsIgnoreCase("Change")
						&& module.equalsIgnoreCase("Change Management")){

							Intent i1 = new Intent(getApplicationContext(), MyChangeList.class);
							startActivity(i1);
				}
				else if(arrayModulesHashMap.get(i).get("itsm").equalsIgnoreCase("Release")
						&& module.equalsIgnoreCase("Release Management")){

							Intent i1 = new Intent(getApplicationContext(), MyReleaseList.class);
							startActivity(i1);
				}
				else if(arrayModulesHashMap.get(i).get("itsm").equalsIgnoreCase("Knowledge")
						&& module.equalsIgnoreCase("Knowledge Management")){

							Intent i1 = new Intent(getApplicationContext(), Knowledge.class);
							startActivity(i1);
				}
				else if(arrayModulesHashMap.get(i).get("itsm").equalsIgnoreCase("Survey")
						&& module.equalsIgnoreCase("Survey   Management")){

							Intent i1 = new Intent(getApplicationContext(), Survey.class);
							startActivity(i1);
				}
				else if(arrayModulesHashMap.get(i).get("itsm").equalsIgnoreCase("Dashboard")
						&& module.equalsIgnoreCase("Dashboard")){
					
					Intent i1 = new Intent(getApplicationContext(), ITSM_Dashboards.class);
					startActivity(i1);
				}
			}
			
			// The change slot holds the fourth permitted module's title.
			if(v.getId() == R.id.img_change){
				
				String module = txt_change.getText().toString();
				
				if(arrayModulesHashMap.get(i).get("itsm").equalsIgnoreCase("Incident") 
						&& module.equalsIgnoreCase("Incident Management")){
					
					Intent i1 = new Intent(getApplicationContext(), NewMyIncident.class);
					startActivity(i1);
				}else if(arrayModulesHashMap.get(i).get("itsm").equalsIgnoreCase("Request Fulfillment")
						&& module.equalsIgnoreCase("Request    Fulfillment")){
					
					Intent i1 = new Intent(getApplicationContext(), MyServiceRequests.class);
					startActivity(i1);
				}
				else if(arrayModulesHashMap.get(i).get("itsm").equalsIgnoreCase("Problem")
						&& module.equalsIgnoreCase("Problem Management")){

					Intent i1 = new Intent(getApplicationContext(), MyProblemList.class);
							startActivity(i1);
				}
				else if(arrayModulesHashMap.get(i).get("itsm").equalsIgnoreCase("Change")
						&& module.equalsIgnoreCase("Change Management")){

							Intent i1 = new Intent(getApplicationContext(), MyChangeList.class);
							startActivity(i1);
				}
				else if(arrayModulesHashMap.get(i).get("itsm").equalsIgnoreCase("Release")
						&& module.equalsIgnoreCase("Release Management")){

							Intent i1 = new Intent(getApplicationContext(), MyReleaseList.class);
							startActivity(i1);
				}
				else if(arrayModulesHashMap.get(i).get("itsm").equalsIgnoreCase("Knowledge")
						&& module.equalsIgnoreCase("Knowledge Management")){

							Intent i1 = new Intent(getApplicationContext(), Knowledge.class);
							startActivity(i1);
				}
				else if(arrayModulesHashMap.get(i).get("itsm").equalsIgnoreCase("Survey")
						&& module.equalsIgnoreCase("Survey   Management")){

							Intent i1 = new Intent(getApplicationContext(), Survey.class);
							startActivity(i1);
				}
				else if(arrayModulesHashMap.get(i).get("itsm").equalsIgnoreCase("Dashboard")
						&& module.equalsIgnoreCase("Dashboard")){
					
					Intent i1 = new Intent(getApplicationContext(), ITSM_Dashboards.class);
					startActivity(i1);
				}
			}
			
			// The release slot holds the fifth permitted module's title.
			if(v.getId() == R.id.img_release){
				
				String module = txt_release.getText().toString();
				
				if(arrayModulesHashMap.get(i).get("itsm").equalsIgnoreCase("Incident") 
						&& module.equalsIgnoreCase("Incident Management")){
					
					Intent i1 = new Intent(getApplicationContext(), NewMyIncident.class);
					startActivity(i1);
				}else if(arrayModulesHashMap.get(i).get("itsm").equalsIgnoreCase("Request Fulfillment")
						&& module.equalsIgnoreCase("Request    Fulfillment")){
					
					Intent i1 = new Intent(getApplicationContext(), MyServiceRequests.class);
					startActivity(i1);
				}
				else if(arrayModulesHashMap.get(i).get("itsm").equalsIgnoreCase("Problem")
						&& module.equalsIgnoreCase("Problem Management")){

					Intent i1 = new Intent(getApplicationContext(), MyProblemList.class);
							startActivity(i1);
				}
				else if(arrayModulesHashMap.get(i).get("itsm").equalsIgnoreCase("Change")
						&& module.equalsIgnoreCase("Change Management")){

							Intent i1 = new Intent(getApplicationContext(), MyChangeList.class);
							startActivity(i1);
				}
				else if(arrayModulesHashMap.get(i).get("itsm").equalsIgnoreCase("Release")
						&& module.equalsIgnoreCase("Release Management")){

							Intent i1 = new Intent(getApplicationContext(), MyReleaseList.class);
							startActivity(i1);
				}
				else if(arrayModulesHashMap.get(i).get("itsm").equalsIgnoreCase("Knowledge")
						&& module.equalsIgnoreCase("Knowledge Management")){

							Intent i1 = new Intent(getApplicationContext(), Knowledge.class);
							startActivity(i1);
				}
				else if(arrayModulesHashMap.get(i).get("itsm").equalsIgnoreCase("Survey")
						&& module.equalsIgnoreCase("Survey   Management")){

							Intent i1 = new Intent(getApplicationContext(), Survey.class);
							startActivity(i1);
				}else if(arrayModulesHashMap.get(i).get("itsm").equalsIgnoreCase("Dashboard")
						&& module.equalsIgnoreCase("Dashboard")){
					
					Intent i1 = new Intent(getApplicationContext(), ITSM_Dashboards.class);
					startActivity(i1);
				}
			}
			
			// The knowledge slot holds the sixth permitted module's title.
			if(v.getId() == R.id.img_knowledge){
				
				String module = txt_knowledge.getText().toString();
				
				if(arrayModulesHashMap.get(i).get("itsm").equalsIgnoreCase("Incident") 
						&& module.equalsIgnoreCase("Incident Management")){
					
					Intent i1 = new Intent(getApplicationContext(), NewMyIncident.class);
					startActivity(i1);
				}else if(arrayModulesHashMap.get(i).get("itsm").equalsIgnoreCase("Request Fulfillment")
						&& module.equalsIgnoreCase("Request    Fulfillment")){
					
					Intent i1 = new Intent(getApplicationContext(), MyServiceRequests.class);
					startActivity(i1);
				}
				else if(arrayModulesHashMap.get(i).get("itsm").equalsIgnoreCase("Problem")
						&& module.equalsIgnoreCase("Problem Management")){

					Intent i1 = new Intent(getApplicationContext(), MyProblemList.class);
							startActivity(i1);
				}
				else if(arrayModulesHashMap.get(i).get("itsm").equalsIgnoreCase("Change")
						&& module.equalsIgnoreCase("Change Management")){

							Intent i1 = new Intent(getApplicationContext(), MyChangeList.class);
							startActivity(i1);
				}
				else if(arrayModulesHashMap.get(i).get("itsm").equalsIgnoreCase("Release")
						&& module.equalsIgnoreCase("Release Management")){

							Intent i1 = new Intent(getApplicationContext(), MyReleaseList.class);
							startActivity(i1);
				}
				else if(arrayModulesHashMap.get(i).get("itsm").equalsIgnoreCase("Knowledge")
						&& module.equalsIgnoreCase("Knowledge Management")){

							Intent i1 = new Intent(getApplicationContext(), Knowledge.class);
							startActivity(i1);
				}
				else if(arrayModulesHashMap.get(i).get("itsm").equalsIgnoreCase("Survey")
						&& module.equalsIgnoreCase("Survey   Management")){

							Intent i1 = new Intent(getApplicationContext(), Survey.class);
							startActivity(i1);
				}else if(arrayModulesHashMap.get(i).get("itsm").equalsIgnoreCase("Dashboard")
						&& module.equalsIgnoreCase("Dashboard")){
					
					Intent i1 = new Intent(getApplicationContext(), ITSM_Dashboards.class);
					startActivity(i1);
				}
			}
			
			// The survey slot holds the seventh permitted module's title, or the label "Dashboard"
			// or "Knowledge Management" that the _Admin and _Emp helpers set; each of these is
			// matched the same way.
			if(v.getId() == R.id.img_survey){
				
				String module = txt_survey.getText().toString();
				
				if(arrayModulesHashMap.get(i).get("itsm").equalsIgnoreCase("Incident") 
						&& module.equalsIgnoreCase("Incident Management")){
					
					Intent i1 = new Intent(getApplicationContext(), NewMyIncident.class);
					startActivity(i1);
				}else if(arrayModulesHashMap.get(i).get("itsm").equalsIgnoreCase("Request Fulfillment")
						&& module.equalsIgnoreCase("Request    Fulfillment")){
					
					Intent i1 = new Intent(getApplicationContext(), MyServiceRequests.class);
					startActivity(i1);
				}
				else if(arrayModulesHashMap.get(i).get("itsm").equalsIgnoreCase("Problem")
						&& module.equalsIgnoreCase("Problem Management")){

					Intent i1 = new Intent(getApplicationContext(), MyProblemList.class);
							startActivity(i1);
				}
				else if(arrayModulesHashMap.get(i).get("itsm").equalsIgnoreCase("Change")
						&& module.equalsIgnoreCase("Change Management")){

							Intent i1 = new Intent(getApplicationContext(), MyChangeList.class);
							startActivity(i1);
				}
				else if(arrayModulesHashMap.get(i).get("itsm").equalsIgnoreCase("Release")
						&& module.equalsIgnoreCase("Release Management")){

							Intent i1 = new Intent(getApplicationContext(), MyReleaseList.class);
							startActivity(i1);
				}
				else if(arrayModulesHashMap.get(i).get("itsm").equalsIgnoreCase("Knowledge")
						&& module.equalsIgnoreCase("Knowledge Management")){

							Intent i1 = new Intent(getApplicationContext(), Knowledge.class);
							startActivity(i1);
				}else if(arrayModulesHashMap.get(i).get("itsm").equalsIgnoreCase("Survey")
						&& module.equalsIgnoreCase("Survey   Management")){

							Intent i1 = new Intent(getApplicationContext(), Survey.class);
							startActivity(i1);
				}
				else if(arrayModulesHashMap.get(i).get("itsm").equalsIgnoreCase("Dashboard")
						&& module.equalsIgnoreCase("Dashboard")){
					
					Intent i1 = new Intent(getApplicationContext(), ITSM_Dashboards.class);
					startActivity(i1);
				}
			}
			
			// The dashboard slot holds the eighth permitted module's title when eight modules
			// pass; otherwise it stays hidden or is the disabled placeholder, which delivers no
			// clicks.
			if(v.getId() == R.id.img_dashboard){
				
				String module = txt_dashboard.getText().toString();
				
				if(arrayModulesHashMap.get(i).get("itsm").equalsIgnoreCase("Incident") 
						&& module.equalsIgnoreCase("Incident Management")){
					
					Intent i1 = new Intent(getApplicationContext(), NewMyIncident.class);
					startActivity(i1);
				}else if(arrayModulesHashMap.get(i).get("itsm").equalsIgnoreCase("Request Fulfillment")
						&& module.equalsIgnoreCase("Request    Fulfillment")){
					
					Intent i1 = new Intent(getApplicationContext(), MyServiceRequests.class);
					startActivity(i1);
				}
				else if(arrayModulesHashMap.get(i).get("itsm").equalsIgnoreCase("Problem")
						&& module.equalsIgnoreCase("Problem Management")){

					Intent i1 = new Intent(getApplicationContext(), MyProblemList.class);
							startActivity(i1);
				}
				else if(arrayModulesHashMap.get(i).get("itsm").equalsIgnoreCase("Change")
						&& module.equalsIgnoreCase("Change Management")){

							Intent i1 = new Intent(getApplicationContext(), MyChangeList.class);
							startActivity(i1);
				}
				else if(arrayModulesHashMap.get(i).get("itsm").equalsIgnoreCase("Release")
						&& module.equalsIgnoreCase("Release Management")){

							Intent i1 = new Intent(getApplicationContext(), MyReleaseList.class);
							startActivity(i1);
				}
				else if(arrayModulesHashMap.get(i).get("itsm").equalsIgnoreCase("Knowledge")
						&& module.equalsIgnoreCase("Knowledge Management")){

							Intent i1 = new Intent(getApplicationContext(), Knowledge.class);
							startActivity(i1);
				}else if(arrayModulesHashMap.get(i).get("itsm").equalsIgnoreCase("Survey")
						&& module.equalsIgnoreCase("Survey   Management")){

							Intent i1 = new Intent(getApplicationContext(), Survey.class);
							startActivity(i1);
				}
				else if(arrayModulesHashMap.get(i).get("itsm").equalsIgnoreCase("Dashboard")
						&& module.equalsIgnoreCase("Dashboard")){
					
					Intent i1 = new Intent(getApplicationContext(), ITSM_Dashboards.class);
					startActivity(i1);
				}
			}

		}
		
	}


	
	
}
