/*
 * Builds a dashboard screen driven by module permissions. onCreate reads the server base address
 * from shared preferences and finds each module's row in HanldlerSSDModuleSecurity.moduleHashMap.
 * From the rows whose product_permission is "1" and permission is "0" it fills the side-drawer
 * menu groups (sendData) and up to five tile slots, in order. webViewClass then loads each
 * occupied slot's dashboard page, chosen by the slot's label, plus two summary pages, behind a
 * loading dialog that the first finished page closes. Pull-to-refresh reloads only the occupied
 * slots through myWebClient_refresh, which also stops the spinner. Drawer entries, list-container
 * taps and horizontal flings open other screens or toggle the drawer.
 */
package com.tellevia.android;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tellevia.advance.incident.XmlHandler.HanldlerSSDModuleSecurity;
import com.tellevia.advance.incident.utils.ITSMProductSideMenu;
import com.navdrawer.SimpleSideDrawer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Dashboard screen. It shows up to five module WebView tiles plus two summary WebViews, and builds
 * a side-drawer menu from the module permissions in HanldlerSSDModuleSecurity.moduleHashMap. Each
 * entry of that list must have "module", "permission" and "product_permission" keys.
 */
public class ITSM_Dashboards_security extends Activity implements View.OnClickListener {

	/**
	 * Tile slots in screen order. The k-th permitted module from the tile loop in onCreate lands
	 * in the k-th of these five WebViews, whatever the field's name. webViewSummary and
	 * webViewWFSummary take the two summary pages instead.
	 */
	WebView webViewIncident, webViewRequest, webViewProblem, webViewChange, webViewRelease, 
			webViewSummary, webViewWFSummary;
	/**
	 * SOAP_ADDRESS is the trimmed base address read from the ConnectURL preferences, and it
	 * prefixes every page URL built in onCreate.
	 */
	String SOAP_ADDRESS, strUserName, strNewsFeedTitle;
	SharedPreferences sp_url, sp_emp_name, sp_news_feed;
	Timer timer;
	TimerTask timerTask;
	/**
	 * Counts permitted tile modules while onCreate runs. Its value right after each increment, 1
	 * to 5, picks the slot that receives that module's title. It starts at 0 for each instance and
	 * nothing in this class resets it.
	 */
	int ButtonCount;
	/**
	 * dialog_loading is replaced by each load pass. Whichever page-finish callback runs next
	 * cancels the dialog the field holds at that moment.
	 */
	Dialog dialog_att, dialog_loading;
	Button servicerquest, newsfeed, queries, escalation;
	TextView tvnincidents, name, newsfeedtitle, textView1,textView2,
			textView3,textView4,textView5,textView6, textView7, txtUsername;
	ImageView iv;
	LinearLayout llquery, llrequest, llproblem, lltasks, llcmdb,
			llescalate, llnewsfeed, llheadlineofnew;
	LinearLayout llWebview3,llTextview3, llWebview5,llTextview5,llIncidentHide,llChangeHide,llReleaseHide,
			llRequestHide,llProblemHide, llIncident;
	LinearLayout llIncidentList,llRequestList,llProblemList,llChangeList,llReleaseList;
	/**
	 * Created in onCreate after customActionBar has already wired btn_drawer to toggle it. A tap
	 * can only arrive once onCreate has returned, so the drawer exists by then.
	 */
	SimpleSideDrawer slide_me;
	ExpandableListView expListView;
	SMARTMenuAdapter adapter;
	CustomGrid adapter_grid;
	String TELLEVIA_User_Type;
	Button btn_drawer;
	View view, view1,view2;
	private GridView grid;
	private GestureDetector gestureDetector;
    /**
     * Static, so it is shared by every instance of this activity, and each onCreate clears and
     * refills it. It gets one {"itsm": module} map for each permitted row among all seven modules,
     * Dashboard included.
     */
    public static ArrayList<HashMap<String, String>> arrayModulesHashMap = new ArrayList<HashMap<String,String>>();
    /**
     * Also static and rebuilt in each onCreate, with one entry per permitted tile module. Its size
     * is the occupied slot count that webViewClass, webViewClass_refresh and myWebClient read. A
     * new instance started from the Dashboard menu entry rebuilds it under any older instance
     * still on the stack.
     */
    public static ArrayList<HashMap<String, String>> arrayDashboardHashMap = new ArrayList<HashMap<String,String>>();
    private static ListView list_ViewIncidents;
    /**
     * Row indexes into HanldlerSSDModuleSecurity.moduleHashMap for Incident, Request Fulfillment,
     * Problem, Change, Release, Knowledge and Dashboard, in that order. Each keeps the Java
     * default 0 when no row holds its name, so such a module resolves to the row at index 0.
     */
    int positon1,positon2,positon3,positon4,positon5,positon6,positon7,positon8;
    /**
     * Drawer groups in display order: Home first, then one group per permitted module in the order
     * of the seven-entry position list built in onCreate.
     */
    ArrayList<ITSMProductSideMenu> sendData;
	 private long splashDisplay = 5000;  // 5 second
	ITSMProductSideMenu itsm1, itsm2, itsm3, itsm4, itsm5, itsm6, itsm7;
	 private ArrayList<Integer> ImagesArray = new ArrayList<Integer>();
	 String Incident = "Incident";
	 String Request = "Request";
	 String Problem = "Problem";
	 String Change = "Change";
	 String Release = "Release";
	 String strTitle;
	 String Summary = "Incident Summary";
	 String WFSummary = "WorkFlow Summary";
	 String url1,url2,url3,url4,url5,url7,url8;
	 private String[] image_url = {url1, url2, url3, url4, url5};
	 private String[] image_text = {"Incident", "Request", "Problem", "Change", "Release"};
	 /**
	  * Stays "Hide" unless onCreate finds a Dashboard row with permission "0". In that case the
	  * Home group also lists a Dashboard entry between Home and Logout.
	  */
	 String hideDashboard = "Hide";
	 private SwipeRefreshLayout swipeContainer;
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dashboard_webview);
		customActionBar();
		// Each preference read below falls back to the literal default in its call when the key
		// has never been stored.
		SharedPreferences sp_user_type = getSharedPreferences(
				"TELLEVIA_USERTYPE", MODE_PRIVATE);
		TELLEVIA_User_Type = sp_user_type.getString("TELLEVIA_USERTYPE_SAVE", "iit");
		sp_url = getSharedPreferences("ConnectURL", MODE_PRIVATE);
		String sp_value = sp_url.getString("ConnectURL_SAVE", "iit");
		// Trimmed so that stray whitespace in the stored address does not end up inside the page
		// URLs built just below.
		SOAP_ADDRESS = sp_value.toString().trim();
		Log.v("URL", ""+SOAP_ADDRESS);
		sp_emp_name = getSharedPreferences("USERNAME", MODE_PRIVATE);
		strUserName = sp_emp_name.getString("USERNAME_SAVE", "iit");
		Log.i("USERNAME:", strUserName);
		// url1 to url5 are the five module dashboard pages, picked by slot label in webViewClass
		// and dashboardUrl. url7 and url8 are the incident and workflow summary pages, which only
		// webViewClass loads.
		url1 = SOAP_ADDRESS+"/dashboard/IncidentMobileDashboard.aspx";
		url2 = SOAP_ADDRESS+"/dashboard/RequestFulfillmentMobileDashBoard.aspx";
		url3 = SOAP_ADDRESS+"/dashboard/ProblemMobileDashBoard.aspx";
		url4 = SOAP_ADDRESS+"/dashboard/ChangeMobileDashBoard.aspx";
		url5 = SOAP_ADDRESS+"/dashboard/ReleaseMobileDashBoard.aspx";
		url7 = SOAP_ADDRESS+"/Dashboard/IncidentMobileSummary.aspx";
		url8 = SOAP_ADDRESS+"/Dashboard/WorkFlowMobileSummary.aspx";
		Log.i("Incident Dashboard:", SOAP_ADDRESS+"/dashboard/IncidentMobileDashboard.aspx");
		webViewIncident = (WebView) findViewById(R.id.webView_Incident);
		webViewRequest = (WebView) findViewById(R.id.webView_Request);
		webViewProblem = (WebView) findViewById(R.id.webView_Problem);
		webViewChange = (WebView) findViewById(R.id.webView_Change);
		webViewRelease = (WebView) findViewById(R.id.webView_Release);
		webViewSummary = (WebView) findViewById(R.id.webView_Summary);
		webViewWFSummary = (WebView) findViewById(R.id.webView_WFSummary);
		
		llWebview3 = (LinearLayout) findViewById(R.id.llSelection2);
		llWebview5 = (LinearLayout) findViewById(R.id.llWebView5);
		llTextview3 = (LinearLayout) findViewById(R.id.llTextview3);
		llTextview5 = (LinearLayout) findViewById(R.id.llTextview5);
		
		llIncident = (LinearLayout) findViewById(R.id.llincidentHide);
		llIncidentList = (LinearLayout) findViewById(R.id.llIncidentList);
		llRequestList = (LinearLayout) findViewById(R.id.llRequestList);
		llProblemList = (LinearLayout) findViewById(R.id.llProblemList);
		llChangeList = (LinearLayout) findViewById(R.id.llChangeList);
		llReleaseList = (LinearLayout) findViewById(R.id.llReleaseList);
		llIncidentHide =  (LinearLayout) findViewById(R.id.llincidentHide);
		llRequestHide = (LinearLayout) findViewById(R.id.llRequestHide);
		llProblemHide = (LinearLayout) findViewById(R.id.llProblemHide);
		llChangeHide = (LinearLayout) findViewById(R.id.llChangeHide);
		llReleaseHide = (LinearLayout) findViewById(R.id.llReleaseHide);
		
		textView1 = (TextView) findViewById(R.id.txtIncident);
		textView2 = (TextView) findViewById(R.id.txtRequest);
		textView3 = (TextView) findViewById(R.id.txtProblem);
		textView4 = (TextView) findViewById(R.id.txtChange);
		textView5 = (TextView) findViewById(R.id.txtRelease);
		textView6 = (TextView) findViewById(R.id.txtSummary);
		textView7 = (TextView) findViewById(R.id.txtWFSummary);
		
		// Default labels. The tile loop below overwrites the label of each occupied slot. A slot
		// left unoccupied keeps its default, which is what the filler slot shows when the count is
		// 1 or 3.
		textView1.setText(Incident);
		textView2.setText(Request);
		textView3.setText(Problem);
		textView4.setText(Change);
		textView5.setText(Release);
		textView6.setText(Summary);
		textView7.setText(WFSummary);
		
		// Tapping one of these containers opens the list screen that onClick ties to its id.
		llIncidentList.setOnClickListener(this);
		llProblemList.setOnClickListener(this);
		llChangeList.setOnClickListener(this);
		llReleaseList.setOnClickListener(this);
		llRequestList.setOnClickListener(this);
		
		swipeContainer = (SwipeRefreshLayout) findViewById(R.id.swipeContainer);
        // Pull-to-refresh reloads the occupied module WebViews, each with its label's page. The
        // spinner is stopped in myWebClient_refresh.onPageFinished, or at once when none is occupied.
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
            	webViewClass_refresh();
            }
        });
        // The refresh spinner cycles through these four colours while a refresh is running.
        swipeContainer.setColorScheme(android.R.color.holo_blue_bright, 
                android.R.color.holo_green_light, 
                android.R.color.holo_orange_light, 
                android.R.color.holo_red_light);
        // Finds each module's row by comparing every value of every row, not only the "module"
        // value, against the seven names. indexOf returns the first row equal to the map, so two
        // identical rows both resolve to the earlier index. A later, different row holding the
        // same name overwrites an earlier match. Example: rows [Problem, Incident] give positon3 =
        // 0 and positon1 = 1.
        for (HashMap<String, String> map : HanldlerSSDModuleSecurity.moduleHashMap)
	    {
	      for (String mapKey : map.keySet())
	      {
	        if (map.get(mapKey).equals("Incident")) {
	          this.positon1 = HanldlerSSDModuleSecurity.moduleHashMap.indexOf(map);
	        }
	        if (map.get(mapKey).equals("Request Fulfillment")) {
		          this.positon2 = HanldlerSSDModuleSecurity.moduleHashMap.indexOf(map);
		        }
	        if (map.get(mapKey).equals("Problem")) {
		          this.positon3 = HanldlerSSDModuleSecurity.moduleHashMap.indexOf(map);
		        }
	        if (map.get(mapKey).equals("Change")) {
		          this.positon4 = HanldlerSSDModuleSecurity.moduleHashMap.indexOf(map);
		        }
	        if (map.get(mapKey).equals("Release")) {
		          this.positon5 = HanldlerSSDModuleSecurity.moduleHashMap.indexOf(map);
		        }
	        if (map.get(mapKey).equals("Knowledge")) {
		          this.positon6 = HanldlerSSDModuleSecurity.moduleHashMap.indexOf(map);
		        }
	        if (map.get(mapKey).equals("Dashboard")) {
		          this.positon7 = HanldlerSSDModuleSecurity.moduleHashMap.indexOf(map);
		        }
	        
	      }
	    }
        
        String module = "module";
        String permission = "permission";

        // Clearing first keeps a rebuilt activity from appending to entries left by an earlier
        // instance or an earlier onCreate.
        arrayModulesHashMap.clear();
        arrayDashboardHashMap.clear();
        // Seven positions drive the drawer menu. This local list shadows the field of the same
        // name, so the field stays empty.
        final ArrayList<Integer> ImagesArray = new ArrayList();
        ImagesArray.add(Integer.valueOf(positon1));
        ImagesArray.add(Integer.valueOf(positon2));
        ImagesArray.add(Integer.valueOf(positon3));
        ImagesArray.add(Integer.valueOf(positon4));
        ImagesArray.add(Integer.valueOf(positon5));
        ImagesArray.add(Integer.valueOf(positon6));
        ImagesArray.add(Integer.valueOf(positon7));
        
        // Only the five tile modules drive the slots, and they do so in this fixed order. Slots
        // therefore fill in the sequence Incident, Request Fulfillment, Problem, Change, Release,
        // skipping any module that is not admitted.
        final ArrayList<Integer> ImagesArray1 = new ArrayList();
        ImagesArray1.add(Integer.valueOf(positon1));
        ImagesArray1.add(Integer.valueOf(positon2));
        ImagesArray1.add(Integer.valueOf(positon3));
        ImagesArray1.add(Integer.valueOf(positon4));
        ImagesArray1.add(Integer.valueOf(positon5));
        // After a process restart the static module list is empty and no row can be read.
        if (HanldlerSSDModuleSecurity.moduleHashMap.isEmpty()) {
            ImagesArray.clear();
            ImagesArray1.clear();
        }
        
        sendData = new ArrayList<ITSMProductSideMenu>();
        
        // The Dashboard entry is decided only by the Dashboard row's permission being "0". Unlike
        // the two loops below, this check does not look at product_permission.
        for (int i = 0; ImagesArray.size() > i; i++) {
            int pos = ImagesArray.get(i).intValue();  
      
          if ((HanldlerSSDModuleSecurity.moduleHashMap.get(pos)).get(permission).equalsIgnoreCase("0") && (HanldlerSSDModuleSecurity.moduleHashMap.get(pos)).get(module).equalsIgnoreCase("Dashboard")) {
        	  hideDashboard = "Show";
          }
        }
        
        if (hideDashboard.equals("Show")) {
            itsm1 = new ITSMProductSideMenu("Home");
            itsm1.product_list.add("Home");
            itsm1.product_list.add("Dashboard");
            itsm1.product_list.add("Logout");
            sendData.add(itsm1);
        }else {
            itsm1 = new ITSMProductSideMenu("Home");
            itsm1.product_list.add("Home");
            itsm1.product_list.add("Logout");
            sendData.add(itsm1); 
        }
          
        
        
        // A row becomes a drawer group only when product_permission is "1" and permission is "0".
        // Duplicate positions, such as several modules left at the default 0, add the same row
        // once per occurrence. A Dashboard row passes the test and is added to arrayModulesHashMap
        // but gets no group of its own, since its entry lives in the Home group.
        for (int i = 0; ImagesArray.size() > i; i++)
        { Log.i("itsm", ""+ImagesArray.get(i));
          int pos = ImagesArray.get(i).intValue();
          String product_permission = "product_permission";
          if ((HanldlerSSDModuleSecurity.moduleHashMap.get(pos)).get(product_permission).equalsIgnoreCase("1")) {
            if ((HanldlerSSDModuleSecurity.moduleHashMap.get(pos)).get(permission).equalsIgnoreCase("0"))
            {
              HashMap<String, String> map = new HashMap();
              map.put("itsm", HanldlerSSDModuleSecurity.moduleHashMap.get(pos).get("module"));
              arrayModulesHashMap.add(map);
              if ((HanldlerSSDModuleSecurity.moduleHashMap.get(pos)).get(module).equalsIgnoreCase("Incident")) {
                itsm2 = new ITSMProductSideMenu("Incident");
                itsm2.product_list.add("Create Incident");
                itsm2.product_list.add("Incident List");
                sendData.add(itsm2);
              }
              else if ((HanldlerSSDModuleSecurity.moduleHashMap.get(pos)).get(module).equalsIgnoreCase("Request Fulfillment")) {
                itsm3 = new ITSMProductSideMenu("Request Fulfillment");
                itsm3.product_list.add("Create Request Fulfillment");
                itsm3.product_list.add("Request Fulfillment List");
                sendData.add(itsm3);
              } 
              else if ((HanldlerSSDModuleSecurity.moduleHashMap.get(pos)).get(module).equalsIgnoreCase("Problem")) {
                  itsm4 = new ITSMProductSideMenu("Problem");
                  itsm4.product_list.add("Create Problem");
                  itsm4.product_list.add("Problem List");
                  sendData.add(itsm4);
               }
              else if ((HanldlerSSDModuleSecurity.moduleHashMap.get(pos)).get(module).equalsIgnoreCase("Change")) {
                  itsm5 = new ITSMProductSideMenu("Change");
                  itsm5.product_list.add("Create Change");
                  itsm5.product_list.add("Change List");
                  sendData.add(itsm5);
               }
              else if ((HanldlerSSDModuleSecurity.moduleHashMap.get(pos)).get(module).equalsIgnoreCase("Release")) {
                  itsm6 = new ITSMProductSideMenu("Release");
                  itsm6.product_list.add("Create Release");
                  itsm6.product_list.add("Release List");
                  sendData.add(itsm6);
               }
              else if ((HanldlerSSDModuleSecurity.moduleHashMap.get(pos)).get(module).equalsIgnoreCase("Knowledge")) {
                  // Knowledge is placed under a group titled "Common Modules" rather than under
                  // its own name.
                  itsm7 = new ITSMProductSideMenu("Common Modules");
                  itsm7.product_list.add("Knowledge");
                  sendData.add(itsm7);
               }
              else if ((HanldlerSSDModuleSecurity.moduleHashMap.get(pos)).get(module).equalsIgnoreCase("Dashboard")) {
               }
            } 
          } 
        } 
        
        // Fills tile slots in order. Example: Incident denied, Request Fulfillment and Change
        // admitted, the rest denied. The second row raises ButtonCount to 1, so textView1 shows
        // "Request" and llIncidentHide appears. The fourth row raises it to 2, so textView2 shows
        // "Change" and llRequestHide appears. arrayDashboardHashMap ends with size 2.
        for (int i = 0; ImagesArray1.size() > i; i++) {
            Log.i("itsm", "" + ImagesArray1.get(i));
            int pos = ImagesArray1.get(i).intValue();
            String product_permission = "product_permission";
            if ((HanldlerSSDModuleSecurity.moduleHashMap.get(pos)).get(product_permission).equalsIgnoreCase("1")) { 
              if ((HanldlerSSDModuleSecurity.moduleHashMap.get(pos)).get(permission).equalsIgnoreCase("0"))
              {
                this.ButtonCount++;
                HashMap<String, String> map = new HashMap();
                map.put("itsm", HanldlerSSDModuleSecurity.moduleHashMap.get(pos).get("module"));
                arrayDashboardHashMap.add(map);
                // Titles use the short form, such as "Request" for Request Fulfillment, because
                // webViewClass and dashboardUrl match these exact strings to pick a URL.
                if (((HanldlerSSDModuleSecurity.moduleHashMap.get(pos)).get(module)).equalsIgnoreCase("Incident")) {
                	strTitle = "Incident";
                }
                else if (((HanldlerSSDModuleSecurity.moduleHashMap.get(pos)).get(module)).equalsIgnoreCase("Request Fulfillment")) {
                	strTitle = "Request";
                }
                else if (((HanldlerSSDModuleSecurity.moduleHashMap.get(pos)).get(module)).equalsIgnoreCase("Problem")) {
                	strTitle = "Problem";
                }
                else if (((HanldlerSSDModuleSecurity.moduleHashMap.get(pos)).get(module)).equalsIgnoreCase("Change")) {
                	strTitle = "Change";
                }
                else if (((HanldlerSSDModuleSecurity.moduleHashMap.get(pos)).get(module)).equalsIgnoreCase("Release")) {
                	strTitle = "Release";
                }
            }
              
                // These checks sit outside the permission test. A row with product_permission "1"
                // but another permission therefore re-applies the current slot's title without
                // moving on to a new slot. While nothing has been counted yet, ButtonCount is 0
                // and none of the checks match.
                if(this.ButtonCount == 1) {
                	textView1.setText(strTitle);
                	llIncidentHide.setVisibility(View.VISIBLE);
                }
                if(this.ButtonCount == 2) {
                	textView2.setText(strTitle);
                	llRequestHide.setVisibility(View.VISIBLE);
                }
                if(this.ButtonCount == 3) {
                	textView3.setText(strTitle);
                	llProblemHide.setVisibility(View.VISIBLE);
                }
                if(this.ButtonCount == 4) {
                	textView4.setText(strTitle);
                	llChangeHide.setVisibility(View.VISIBLE);
                }
                if(this.ButtonCount == 5) {
                	textView5.setText(strTitle);
                	llReleaseHide.setVisibility(View.VISIBLE);
                }
            }  
        }
        
        	// A count of 1 or 3 also reveals the next slot (the second or the fourth) with the
        	// gradient_white_button background. That slot loads no page and keeps its default
        	// label. myWebClient later sizes it to the first tile's width.
        	if(arrayDashboardHashMap.size()==1){
        		llRequestHide.setVisibility(View.VISIBLE);
        		llRequestHide.setBackgroundResource(R.drawable.gradient_white_button);
        	} else if(arrayDashboardHashMap.size()==3){
        		llChangeHide.setVisibility(View.VISIBLE);
        		llChangeHide.setBackgroundResource(R.drawable.gradient_white_button);
        	}
    
        	// LvExp is looked up through the activity after setLeftBehindContentView installs
        	// left_menu_expand, so this call must stay ahead of that lookup.
        	slide_me = new SimpleSideDrawer(this);
        	slide_me.setLeftBehindContentView(R.layout.left_menu_expand);
        	
    		expListView = (ExpandableListView) findViewById(R.id.LvExp);
    		
    		CustomExpandableAdapter adapter = new CustomExpandableAdapter(this,
    				sendData);
    		expListView.setAdapter(adapter);
    		
    		expListView
    				.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
    					
    					@Override
    					public boolean onChildClick(
    							ExpandableListView parent, View v,
    							int groupPosition, int childPosition,
    							long id) {
                        	
    						// groupPosition and childPosition index straight into sendData, the
    						// same list the adapter was built from, so the tapped row and its
    						// label line up.
    						String val = sendData.get(groupPosition).product_list.get(childPosition).toString();

                            // Labels are compared with ==, which matches by identity. Java interns
                            // string literals, so an entry matches only when it is the same
                            // literal object that was added to product_list in onCreate.
                            if(val ==  "Home"){
                                 // None of these starts passes flags or calls finish, so this
                                 // screen is not closed by them.
                                 Intent go_to_products = new Intent(getApplicationContext(), SSDProducts.class);
                                 startActivity(go_to_products);
                                 slide_me.close();
                             }
                              else if(val ==  "Dashboard"){
                                 // Starts this activity again. The new instance's onCreate clears
                                 // and rebuilds the static lists and reloads every page.
                                 Intent go_to_products = new Intent(getApplicationContext(), ITSM_Dashboards_security.class);
                                 startActivity(go_to_products);
                                 slide_me.close();
                             } 
                             else if (val == "Logout") {
                                 AlertDialogForLogOut();
                             } else if(val == "Create Incident"){
                                Intent inc_create = new Intent(getApplicationContext(), IncidentCreate.class);
                                startActivity(inc_create);
                                slide_me.close();
                             }  else if(val == "Incident List"){
                                Intent inc_showall = new Intent(getApplicationContext(), NewMyIncident.class);
                                startActivity(inc_showall);
                                slide_me.close();
                             } 
                              else if(val == "Create Request Fulfillment"){
                                  Intent inc_create = new Intent(getApplicationContext(), ServiceRequestCreate.class);
                                  // This is the one menu entry that passes an extra:
                                  // ServiceCatalog set to SERVICE_REQUEST.
                                  inc_create.putExtra("ServiceCatalog", "SERVICE_REQUEST");
                                  startActivity(inc_create);
                                  slide_me.close();
                               }  else if(val == "Request Fulfillment List"){
                                  Intent inc_showall = new Intent(getApplicationContext(), MyServiceRequests.class);
                                  startActivity(inc_showall);
                                  slide_me.close();
                               } 
                              else if(val == "Create Problem"){
                                  Intent inc_create = new Intent(getApplicationContext(), ProblemCreate.class);
                                  startActivity(inc_create);
                                  slide_me.close();
                               }  else if(val == "Problem List"){
                                  Intent inc_showall = new Intent(getApplicationContext(), MyProblemList.class);
                                  startActivity(inc_showall);
                                  slide_me.close();
                               } 
                              else if(val == "Create Change"){
                                  Intent inc_create = new Intent(getApplicationContext(), ChangeManagementCreate.class);
                                  startActivity(inc_create);
                                  slide_me.close();
                               }  else if(val == "Change List"){
                                  Intent inc_showall = new Intent(getApplicationContext(), MyChangeList.class);
                                  startActivity(inc_showall);
                                  slide_me.close();
                               } 
                              else if(val == "Create Release"){
                                  Intent inc_create = new Intent(getApplicationContext(), ReleaseCreate.class);
                                  startActivity(inc_create);
                                  slide_me.close();
                               }  else if(val == "Release List"){
                                  Intent inc_showall = new Intent(getApplicationContext(), MyReleaseList.class);
                                  startActivity(inc_showall);
                                  slide_me.close();
                               }
                              else if(val == "Knowledge"){
                                  Intent inc_create = new Intent(getApplicationContext(), Knowledge.class);
                                  startActivity(inc_create);
                                  slide_me.close();
                               }
    						
    						// Returning false reports the click as not handled to the
    						// ExpandableListView.
    						return false;
    					}
    				});
    		
    		// Opens the Home group so that Home, Dashboard (when shown) and Logout are visible at
    		// once.
    		expListView.expandGroup(0);

		// This detector is fed from onTouchEvent, and the flings it recognises toggle the drawer.
		gestureDetector = new GestureDetector(new SwipeGestureDetector());

		// Runs last because it reads arrayDashboardHashMap and the slot labels set above.
		webViewClass();
		
	}

	@Override
	protected void onDestroy() {
		// Dismissing here keeps the dialog's window from leaking when the activity is destroyed
		// while a page is still loading.
		if (dialog_loading != null && dialog_loading.isShowing()) {
			dialog_loading.dismiss();
		}
		super.onDestroy();
	}
	
	// Set Webview
	@SuppressLint("SetJavaScriptEnabled")
	private void webViewClass() {
		// Shows a loading dialog, then loads each occupied slot index i, from 0 up to the size
		// minus 1, with the dashboard page whose name matches that slot's label. A label matching
		// none of the five names gets no page. Example: size 2 with labels "Request" and "Change"
		// loads url2 into webViewIncident and url4 into webViewRequest. Each view gets a
		// myWebClient, and the first page to finish closes the dialog.
		dialog_loading = new Dialog(ITSM_Dashboards_security.this);
		dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog_loading.setContentView(R.layout.processing_alert_box);
		dialog_loading.show();
		// Back cannot dismiss the dialog. A page-finish callback or onDestroy closes it.
		dialog_loading.setCancelable(false);
		
		for(int i=0; i<arrayDashboardHashMap.size(); i++){
			
			if(i==0){
	        	if(textView1.getText().equals("Incident")) {
	        		webViewIncident.setFocusable(false);
	        		webViewIncident.setFocusableInTouchMode(false);
	        		webViewIncident.getSettings().setJavaScriptEnabled(true);
	        		webViewIncident.loadUrl(url1);
	        		webViewIncident.setWebViewClient(new myWebClient());
	            } else if(textView1.getText().equals("Request")) {
	        		webViewIncident.setFocusable(false);
	        		webViewIncident.setFocusableInTouchMode(false);
	        		webViewIncident.getSettings().setJavaScriptEnabled(true);
	        		webViewIncident.loadUrl(url2);
	        		webViewIncident.setWebViewClient(new myWebClient());
	            } else if(textView1.getText().equals("Problem")) {
	        		webViewIncident.setFocusable(false);
	        		webViewIncident.setFocusableInTouchMode(false);
	        		webViewIncident.getSettings().setJavaScriptEnabled(true);
	        		webViewIncident.loadUrl(url3);
	        		webViewIncident.setWebViewClient(new myWebClient());
	            } else if(textView1.getText().equals("Change")) {
	        		webViewIncident.setFocusable(false);
	        		webViewIncident.setFocusableInTouchMode(false);
	        		webViewIncident.getSettings().setJavaScriptEnabled(true);
	        		webViewIncident.loadUrl(url4);
	        		webViewIncident.setWebViewClient(new myWebClient());
	            } else if(textView1.getText().equals("Release")) {
	        		webViewIncident.setFocusable(false);
	        		webViewIncident.setFocusableInTouchMode(false);
	        		webViewIncident.getSettings().setJavaScriptEnabled(true);
	        		webViewIncident.loadUrl(url5);
	        		webViewIncident.setWebViewClient(new myWebClient());
	            } 
			} else if(i==1){
	        	if(textView2.getText().equals("Incident")) {
	        		webViewRequest.setFocusable(false);
	        		webViewRequest.setFocusableInTouchMode(false);
	        		webViewRequest.getSettings().setJavaScriptEnabled(true);
	        		webViewRequest.loadUrl(url1);
	        		webViewRequest.setWebViewClient(new myWebClient());
	            } else if(textView2.getText().equals("Request")) {
	        		webViewRequest.setFocusable(false);
	        		webViewRequest.setFocusableInTouchMode(false);
	        		webViewRequest.getSettings().setJavaScriptEnabled(true);
	        		webViewRequest.loadUrl(url2);
	        		webViewRequest.setWebViewClient(new myWebClient());
	            } else if(textView2.getText().equals("Problem")) {
	        		webViewRequest.setFocusable(false);
	        		webViewRequest.setFocusableInTouchMode(false);
	        		webViewRequest.getSettings().setJavaScriptEnabled(true);
	        		webViewRequest.loadUrl(url3);
	        		webViewRequest.setWebViewClient(new myWebClient());
	            } else if(textView2.getText().equals("Change")) {
	        		webViewRequest.setFocusable(false);
	        		webViewRequest.setFocusableInTouchMode(false);
	        		webViewRequest.getSettings().setJavaScriptEnabled(true);
	        		webViewRequest.loadUrl(url4);
	        		webViewRequest.setWebViewClient(new myWebClient());
	            } else if(textView2.getText().equals("Release")) {
	        		webViewRequest.setFocusable(false);
	        		webViewRequest.setFocusableInTouchMode(false);
	        		webViewRequest.getSettings().setJavaScriptEnabled(true);
	        		webViewRequest.loadUrl(url5);
	        		webViewRequest.setWebViewClient(new myWebClient());
	            } 
			} else if(i==2){
	        	if(textView3.getText().equals("Incident")) {
	        		webViewProblem.setFocusable(false);
	        		webViewProblem.setFocusableInTouchMode(false);
	        		webViewProblem.getSettings().setJavaScriptEnabled(true);
	        		webViewProblem.loadUrl(url1);
	        		webViewProblem.setWebViewClient(new myWebClient());
	            } else if(textView3.getText().equals("Request")) {
	        		webViewProblem.setFocusable(false);
	        		webViewProblem.setFocusableInTouchMode(false);
	        		webViewProblem.getSettings().setJavaScriptEnabled(true);
	        		webViewProblem.loadUrl(url2);
	        		webViewProblem.setWebViewClient(new myWebClient());
	            } else if(textView3.getText().equals("Problem")) {
	        		webViewProblem.setFocusable(false);
	        		webViewProblem.setFocusableInTouchMode(false);
	        		webViewProblem.getSettings().setJavaScriptEnabled(true);
	        		webViewProblem.loadUrl(url3);
	        		webViewProblem.setWebViewClient(new myWebClient());
	            } else if(textView3.getText().equals("Change")) {
	        		webViewProblem.setFocusable(false);
	        		webViewProblem.setFocusableInTouchMode(false);
	        		webViewProblem.getSettings().setJavaScriptEnabled(true);
	        		webViewProblem.loadUrl(url4);
	        		webViewProblem.setWebViewClient(new myWebClient());
	            } else if(textView3.getText().equals("Release")) {
	        		webViewProblem.setFocusable(false);
	        		webViewProblem.setFocusableInTouchMode(false);
	        		webViewProblem.getSettings().setJavaScriptEnabled(true);
	        		webViewProblem.loadUrl(url5);
	        		webViewProblem.setWebViewClient(new myWebClient());
	            } 
			} else if(i==3){
	        	if(textView4.getText().equals("Incident")) {
	        		webViewChange.setFocusable(false);
	        		webViewChange.setFocusableInTouchMode(false);
	        		webViewChange.getSettings().setJavaScriptEnabled(true);
	        		webViewChange.loadUrl(url1);
	        		webViewChange.setWebViewClient(new myWebClient());
	            } else if(textView4.getText().equals("Request")) {
	        		webViewChange.setFocusable(false);
	        		webViewChange.setFocusableInTouchMode(false);
	        		webViewChange.getSettings().setJavaScriptEnabled(true);
	        		webViewChange.loadUrl(url2);
	        		webViewChange.setWebViewClient(new myWebClient());
	            } else if(textView4.getText().equals("Problem")) {
	        		webViewChange.setFocusable(false);
	        		webViewChange.setFocusableInTouchMode(false);
	        		webViewChange.getSettings().setJavaScriptEnabled(true);
	        		webViewChange.loadUrl(url3);
	        		webViewChange.setWebViewClient(new myWebClient());
	            } else if(textView4.getText().equals("Change")) {
	        		webViewChange.setFocusable(false);
	        		webViewChange.setFocusableInTouchMode(false);
	        		webViewChange.getSettings().setJavaScriptEnabled(true);
	        		webViewChange.loadUrl(url4);
	        		webViewChange.setWebViewClient(new myWebClient());
	            } else if(textView4.getText().equals("Release")) {
	        		webViewChange.setFocusable(false);
	        		webViewChange.setFocusableInTouchMode(false);
	        		webViewChange.getSettings().setJavaScriptEnabled(true);
	        		webViewChange.loadUrl(url5);
	        		webViewChange.setWebViewClient(new myWebClient());
	            } 
			} else if(i==4){
	        	if(textView5.getText().equals("Incident")) {
	        		webViewRelease.setFocusable(false);
	        		webViewRelease.setFocusableInTouchMode(false);
	        		webViewRelease.getSettings().setJavaScriptEnabled(true);
	        		webViewRelease.loadUrl(url1);
	        		webViewRelease.setWebViewClient(new myWebClient());
	            } else if(textView5.getText().equals("Request")) {
	        		webViewRelease.setFocusable(false);
	        		webViewRelease.setFocusableInTouchMode(false);
	        		webViewRelease.getSettings().setJavaScriptEnabled(true);
	        		webViewRelease.loadUrl(url2);
	        		webViewRelease.setWebViewClient(new myWebClient());
	            } else if(textView5.getText().equals("Problem")) {
	        		webViewRelease.setFocusable(false);
	        		webViewRelease.setFocusableInTouchMode(false);
	        		webViewRelease.getSettings().setJavaScriptEnabled(true);
	        		webViewRelease.loadUrl(url3);
	        		webViewRelease.setWebViewClient(new myWebClient());
	            } else if(textView5.getText().equals("Change")) {
	        		webViewRelease.setFocusable(false);
	        		webViewRelease.setFocusableInTouchMode(false);
	        		webViewRelease.getSettings().setJavaScriptEnabled(true);
	        		webViewRelease.loadUrl(url4);
	        		webViewRelease.setWebViewClient(new myWebClient());
	            } else if(textView5.getText().equals("Release")) {
	        		webViewRelease.setFocusable(false);
	        		webViewRelease.setFocusableInTouchMode(false);
	        		webViewRelease.getSettings().setJavaScriptEnabled(true);
	        		webViewRelease.loadUrl(url5);
	        		webViewRelease.setWebViewClient(new myWebClient());
	            } 
			} 
		}
		
    		// The two summary pages load on every first load whatever the permissions, so the
    		// dialog has pages to wait on even when no slot is occupied.
    		webViewSummary.setFocusable(false);
    		webViewSummary.setFocusableInTouchMode(false);
    		webViewSummary.getSettings().setJavaScriptEnabled(true);
    		webViewSummary.loadUrl(url7);
    		webViewSummary.setWebViewClient(new myWebClient());  
            
    		webViewWFSummary.setFocusable(false);
    		webViewWFSummary.setFocusableInTouchMode(false);
    		webViewWFSummary.getSettings().setJavaScriptEnabled(true);
    		webViewWFSummary.loadUrl(url8);
    		webViewWFSummary.setWebViewClient(new myWebClient());
        	
	}
	
	/**
	 * Client for first-load pages. It keeps followed links inside the same WebView. On each
	 * finished page it closes the loading dialog and resizes the filler slot and the llWebview5
	 * and llTextview5 rows from the first tile's measured size. It runs again for every page that
	 * finishes, each time with the current measurements.
	 */
	public class myWebClient extends WebViewClient
    {
	
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon)
        {
            super.onPageStarted(view, url, favicon);
            
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url)
        {

            // Loading the URL here and returning true keeps a followed link in this WebView
            // instead of handing it to another app.
            view.loadUrl(url);

            return true;

        }

        @Override
        public void onPageFinished(WebView view, String url) 
        {
            super.onPageFinished(view, url);
            // Cancelling a dialog that is no longer showing has no effect, so only the first page
            // to finish visibly closes it.
            dialog_loading.cancel();
            // llIncident is the first tile slot, the same view as llIncidentHide, and its size is
            // the reference for the sizing below. Both values read 0 until the view has been laid
            // out.
            int height = llIncident.getHeight();
            int width = llIncident.getWidth();
            
            int textHeight = textView1.getHeight();
            int textWidth = textView1.getWidth();
            

            // Only the last setLayoutParams call on a view takes effect. llRequestHide therefore
            // ends with the first tile's width and a wrapped height.
            if(arrayDashboardHashMap.size()==1){
    			LinearLayout.LayoutParams gridViewParams = new LinearLayout.LayoutParams(width, height);
    			llRequestHide.setLayoutParams(gridViewParams);
    			llRequestHide.setLayoutParams(gridViewParams);
    			llRequestHide.setLayoutParams(gridViewParams);
    			LayoutParams gridViewParam3 = new LinearLayout.LayoutParams(width, LayoutParams.WRAP_CONTENT);
    			llRequestHide.setLayoutParams(gridViewParam3);
    			llRequestHide.setLayoutParams(gridViewParam3);
    			llRequestHide.setLayoutParams(gridViewParam3);
    		} 
            
            else if(arrayDashboardHashMap.size()==3){
            	LinearLayout.LayoutParams gridViewParams1 = new LinearLayout.LayoutParams(width, height);
    			llChangeHide.setLayoutParams(gridViewParams1);
    			llChangeHide.setLayoutParams(gridViewParams1);
    			llChangeHide.setLayoutParams(gridViewParams1);
    			LayoutParams gridViewParam5 = new LinearLayout.LayoutParams(width, LayoutParams.WRAP_CONTENT);
    			llChangeHide.setLayoutParams(gridViewParam5);
    			llChangeHide.setLayoutParams(gridViewParam5);
    			llChangeHide.setLayoutParams(gridViewParam5);
    		}

    		// Runs whatever the count. llWebview5 takes the first tile's full width and height,
    		// while llTextview5 takes its width with a wrapped height.
    		LinearLayout.LayoutParams gridViewParams2 = new LinearLayout.LayoutParams(width, height);
    		llWebview5.setLayoutParams(gridViewParams2);
    		llWebview5.setLayoutParams(gridViewParams2);
    		llWebview5.setLayoutParams(gridViewParams2);
    		LayoutParams gridViewParam4 = new LinearLayout.LayoutParams(width, LayoutParams.WRAP_CONTENT);
    		llTextview5.setLayoutParams(gridViewParam4);
    		llTextview5.setLayoutParams(gridViewParam4);
    		llTextview5.setLayoutParams(gridViewParam4);
            
    		
        }
    }
	
	/**
	 * Pull-to-refresh path. It shows a new loading dialog and reloads slot k only when
	 * arrayDashboardHashMap holds more than k entries, taking the URL from the slot's label
	 * through dashboardUrl. All five views get myWebClient_refresh, occupied or not, and the
	 * summary pages are not reloaded. Example: size 2 reloads webViewIncident and webViewRequest
	 * and leaves the other three without a new page.
	 */
	@SuppressLint("SetJavaScriptEnabled")
	private void webViewClass_refresh() {
		dialog_loading = new Dialog(ITSM_Dashboards_security.this);
		dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog_loading.setContentView(R.layout.processing_alert_box);
		dialog_loading.show();
		dialog_loading.setCancelable(false);
		
		webViewIncident.setFocusable(false);
		webViewIncident.setFocusableInTouchMode(false);
		webViewIncident.getSettings().setJavaScriptEnabled(true);
		if (arrayDashboardHashMap.size() > 0) webViewIncident.loadUrl(dashboardUrl(textView1));
		webViewIncident.setWebViewClient(new myWebClient_refresh());
		
		webViewRequest.setFocusable(false);
		webViewRequest.setFocusableInTouchMode(false);
		webViewRequest.getSettings().setJavaScriptEnabled(true);
		if (arrayDashboardHashMap.size() > 1) webViewRequest.loadUrl(dashboardUrl(textView2));
		webViewRequest.setWebViewClient(new myWebClient_refresh());
		
		webViewProblem.setFocusable(false);
		webViewProblem.setFocusableInTouchMode(false);
		webViewProblem.getSettings().setJavaScriptEnabled(true);
		if (arrayDashboardHashMap.size() > 2) webViewProblem.loadUrl(dashboardUrl(textView3));
		webViewProblem.setWebViewClient(new myWebClient_refresh());
		
		webViewChange.setFocusable(false);
		webViewChange.setFocusableInTouchMode(false);
		webViewChange.getSettings().setJavaScriptEnabled(true);
		if (arrayDashboardHashMap.size() > 3) webViewChange.loadUrl(dashboardUrl(textView4));
		webViewChange.setWebViewClient(new myWebClient_refresh());
		
		webViewRelease.setFocusable(false);
		webViewRelease.setFocusableInTouchMode(false);
		webViewRelease.getSettings().setJavaScriptEnabled(true);
		if (arrayDashboardHashMap.size() > 4) webViewRelease.loadUrl(dashboardUrl(textView5));
		webViewRelease.setWebViewClient(new myWebClient_refresh());
		// With nothing to load, no refreshed view would ever report a finished page, so the dialog
		// and spinner are ended here.
		if (arrayDashboardHashMap.isEmpty()) {
			dialog_loading.cancel();
			swipeContainer.setRefreshing(false);
		}
		
	}
	
	/**
	 * Client for refreshed pages. Like myWebClient it keeps links in the WebView and closes the
	 * loading dialog, and it also stops the pull-to-refresh spinner. It resizes only llWebview5
	 * and llTextview5 and leaves the filler slots alone.
	 */
	public class myWebClient_refresh extends WebViewClient
    {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon)
        {
            super.onPageStarted(view, url, favicon);
            
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url)
        {

            view.loadUrl(url);

            return true;

        }

        @Override
        public void onPageFinished(WebView view, String url) 
        {
            super.onPageFinished(view, url);
            // The first refreshed page to finish ends both the dialog and the spinner, even while
            // other slots are still loading.
            dialog_loading.cancel();
            swipeContainer.setRefreshing(false);
            
            int height = llIncident.getHeight();
            int width = llIncident.getWidth();
            
            int textHeight = textView1.getHeight();
            int textWidth = textView1.getWidth();
            
    		LinearLayout.LayoutParams gridViewParams2 = new LinearLayout.LayoutParams(width, height);
    		llWebview5.setLayoutParams(gridViewParams2);
    		llWebview5.setLayoutParams(gridViewParams2);
    		llWebview5.setLayoutParams(gridViewParams2);
    		LayoutParams gridViewParam4 = new LinearLayout.LayoutParams(width, LayoutParams.WRAP_CONTENT);
    		llTextview5.setLayoutParams(gridViewParam4);
    		llTextview5.setLayoutParams(gridViewParam4);
    		llTextview5.setLayoutParams(gridViewParam4);
            
    		
        }
    }
	
	// Returns the dashboard page that matches a slot's label, as webViewClass chooses it.
	private String dashboardUrl(TextView label) {
		// Matching is exact and case-sensitive, and any other label returns null. Example: a slot
		// labelled "Change" gets url4. Callers pass only occupied slots, whose labels come from
		// the tile loop in onCreate.
		String title = label.getText().toString();
		if (title.equals("Incident")) return url1;
		if (title.equals("Request")) return url2;
		if (title.equals("Problem")) return url3;
		if (title.equals("Change")) return url4;
		if (title.equals("Release")) return url5;
		return null;
	}

	/**
	 * Grid variant: it binds a CustomGrid with one cell per entry of image_url to grid_view and
	 * shows the loading dialog. myWebClient closes that dialog when a cell's page finishes.
	 * gridViewRow and refreshGridView need grid to have been assigned here or in
	 * gridViewClass_refresh first.
	 */
	private void gridViewClass() {
		adapter_grid = new CustomGrid(ITSM_Dashboards_security.this, image_url, image_text);
		grid = (GridView) findViewById(R.id.grid_view);
		grid.setAdapter(adapter_grid);
		grid.setFocusable(false);
		
		dialog_loading = new Dialog(ITSM_Dashboards_security.this);
		dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog_loading.setContentView(R.layout.processing_alert_box);
		dialog_loading.show();
		dialog_loading.setCancelable(false);
		
	}
	
	// log out
	private void AlertDialogForLogOut() {
		// Logout confirmation that back cannot dismiss. OK opens Login with CLEAR_TOP, which
		// finishes the activities above an existing Login in its task. Cancel only closes the
		// dialog.
		dialog_att = new Dialog(this);
		dialog_att.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog_att.setContentView(R.layout.custom_dialog_for_logout);
		dialog_att.setCancelable(false);

		TextView txtTitle = (TextView) dialog_att
				.findViewById(R.id.txtDialogIncidentId);
		txtTitle.setText("Do you want to Logout ?");

		Button btnOk = (Button) dialog_att.findViewById(R.id.btnDialogOk);
		Button btnCanel = (Button) dialog_att
				.findViewById(R.id.btnDialogCancel);

		btnOk.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog_att.cancel();

				Intent login = new Intent(getApplicationContext(), Login.class);
				login.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				login.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(login);

			}
		});

		btnCanel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog_att.cancel();
			}
		});

		dialog_att.show();
	}
	
	/**
	 * Same as gridViewClass but with CustomGrid_refash, whose cells use myWebClient_refresh, so a
	 * finished page also stops the refresh spinner.
	 */
	private void gridViewClass_refresh() {
		CustomGrid_refash adapter_grid = new CustomGrid_refash(ITSM_Dashboards_security.this, image_url, image_text);
		grid = (GridView) findViewById(R.id.grid_view);
		grid.setAdapter(adapter_grid);
		grid.setFocusable(false);
		
		dialog_loading = new Dialog(ITSM_Dashboards_security.this);
		dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog_loading.setContentView(R.layout.processing_alert_box);
		dialog_loading.show();
		dialog_loading.setCancelable(false);
		
	}
	
	/**
	 * Grid adapter with one cell per entry of the URL array. getItem and getItemId carry no data.
	 */
	public class CustomGrid_refash extends BaseAdapter{
	    private Context mContext;
	    private final String[] imageUrl;
	    private final String[] imgText;

	    
	    public CustomGrid_refash(Context c, String[] url, String[] web) {
	        mContext = c;
	        this.imageUrl = url;
	        this.imgText = web;

	    }

	    @Override
	    public int getCount() {
	        return imageUrl.length;
	    }

	    @Override
	    public Object getItem(int position) {
	        return null;
	    }

	    @Override
	    public long getItemId(int position) {
	        return 0;
	    }

	    @SuppressLint("SetJavaScriptEnabled")
		@Override
	    public View getView(int position, View convertView, ViewGroup parent) {
	        View grid;
	        LayoutInflater inflater = (LayoutInflater) mContext
	                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	        // A cell is built only when convertView is null: it inflates grid_webview, loads the
	        // URL at that position and sets the label. A recycled convertView is returned
	        // unchanged and keeps the page and label of the position it was first built for.
	        if (convertView == null) {

	            grid = new View(mContext);
	            grid = inflater.inflate(R.layout.grid_webview, null);
	            WebView webView = (WebView)grid.findViewById(R.id.webView);
	            // Assigns the activity's textView1 field, so from then on textView1 refers to this
	            // cell's label instead of the first tile's. myWebClient and myWebClient_refresh
	            // read textView1's size on each finished page.
	            textView1 = (TextView) grid.findViewById(R.id.txtIncident);
	            
	            webView.setFocusable(false);
				webView.setFocusableInTouchMode(false);
				webView.getSettings().setJavaScriptEnabled(true);
				webView.loadUrl(imageUrl[position]);
				textView1.setText(imgText[position]);
				webView.setWebViewClient(new myWebClient_refresh());

	        } else {
	            grid = convertView;
	        }

	        return grid;
	    }
	}
	
	/**
	 * Same as CustomGrid_refash except that cells use myWebClient, so a finished page closes the
	 * loading dialog without touching the refresh spinner.
	 */
	public class CustomGrid extends BaseAdapter{
	    private Context mContext;
	    private final String[] imageUrl;
	    private final String[] imgText;

	    
	    public CustomGrid(Context c, String[] url, String[] web) {
	        mContext = c;
	        this.imageUrl = url;
	        this.imgText = web;

	    }

	    @Override
	    public int getCount() {
	        return imageUrl.length;
	    }

	    @Override
	    public Object getItem(int position) {
	        return null;
	    }

	    @Override
	    public long getItemId(int position) {
	        return 0;
	    }

	    @SuppressLint("SetJavaScriptEnabled")
		@Override
	    public View getView(int position, View convertView, ViewGroup parent) {
	        View grid;
	        LayoutInflater inflater = (LayoutInflater) mContext
	                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	        if (convertView == null) {

	            grid = new View(mContext);
	            grid = inflater.inflate(R.layout.grid_webview, null);
	            WebView webView = (WebView)grid.findViewById(R.id.webView);
	            // Also repoints the activity's textView1 field to this cell's label.
	            textView1 = (TextView) grid.findViewById(R.id.txtIncident);
	            
	            webView.setFocusable(false);
				webView.setFocusableInTouchMode(false);
				webView.getSettings().setJavaScriptEnabled(true);
				webView.loadUrl(imageUrl[position]);
				textView1.setText(imgText[position]);
				webView.setWebViewClient(new myWebClient());

	        } else {
	            grid = convertView;
	        }

	        return grid;
	    }
	}

	/**
	 * Fits as many columns as the screen width allows, then sets one fewer. Integer division drops
	 * the remainder: with a 1080 px screen, 200 px entries and 10 px spacing, (1080 - 10) / (200 +
	 * 10) gives 5, so 4 columns are set and the toast shows 5.
	 */
	private void gridViewRow() {
		Resources r = getResources();
		int px = r.getDimensionPixelSize(R.dimen.grip_view_entry_size);

		// Get spacing between items in pixel
		int spacePixels = r.getDimensionPixelSize(R.dimen.grip_view_spacing);

		WindowManager windowManager = (WindowManager) getApplication()
				.getSystemService(WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();
		int screenWidthPixels = display.getWidth();

		int noOfColumns = (screenWidthPixels - spacePixels)
				/ (px + spacePixels);
		grid.setNumColumns(noOfColumns - 1);
		Toast.makeText(getApplicationContext(), "" + noOfColumns, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Same computation as gridViewRow but sets the full count, so the 1080 px example there gives
	 * 5 columns. Both methods need grid to be assigned already.
	 */
	private void refreshGridView() {

		Resources r = getResources();
		int px = r.getDimensionPixelSize(R.dimen.grip_view_entry_size);

		// Get spacing between items in pixel
		int spacePixels = r.getDimensionPixelSize(R.dimen.grip_view_spacing);

		WindowManager windowManager = (WindowManager) getApplication()
				.getSystemService(WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();
		int screenWidthPixels = display.getWidth();

		int noOfColumns = (screenWidthPixels - spacePixels)
				/ (px + spacePixels);
		grid.setNumColumns(noOfColumns);
		Toast.makeText(getApplicationContext(), "" + noOfColumns, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Replaces the action bar content with action_bar_dashboard and hides the home icon and title.
	 * It needs a theme with an action bar, since getActionBar returns null otherwise.
	 * textViewTitle and btn_drawer are found through the activity once the custom view is shown.
	 */
	private void customActionBar() {
		 
		 ActionBar ab = getActionBar();
		
		 ab.setCustomView(R.layout.action_bar_dashboard);
		 
		    // argb(255, 255, 255, 255) is fully opaque white.
		    ab.setBackgroundDrawable(new ColorDrawable(Color.argb(255, 255, 255,
		 255)));
		    
		    ab.setDisplayShowHomeEnabled(false);
		    
		    ab.setDisplayShowTitleEnabled(false);
		 
		    ab.setDisplayShowCustomEnabled(true);
		    
		    TextView title = (TextView) findViewById(R.id.textViewTitle);
		    title.setText("Dashboard");
		    
		    btn_drawer = (Button) findViewById(R.id.btn_drawer);
		    // slide_me is assigned later in onCreate, but a click can only arrive after onCreate
		    // returns, so the drawer exists when this runs.
		    btn_drawer.setOnClickListener(new View.OnClickListener() {
		        public void onClick(View v) {
		            slide_me.toggleLeftDrawer();
		        }
		    });
	}

	
	
	/**
	 * Activity.onTouchEvent receives only touches that no view consumed, so flings over the
	 * WebViews or the drawer list may never reach the detector. onFling in this file always
	 * returns false, so a fling toggles the drawer and then falls through to the default handling.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent me) {
		if (gestureDetector.onTouchEvent(me)) {
			return true;
		}
		return super.onTouchEvent(me);
	}

	/**
	 * Both directions toggle, so two flings in a row open and then close the drawer.
	 */
	private void onLeftSwipe() {
		slide_me.toggleLeftDrawer();
	}

	private void onRightSwipe() {
		slide_me.toggleLeftDrawer();
	}
	
	/**
	 * Accepts a fling as horizontal when its vertical travel between the start event e1 and the
	 * end event e2 is at most 100 px.
	 */
	private class SwipeGestureDetector extends GestureDetector.SimpleOnGestureListener {
		private static final int SWIPE_MIN_DISTANCE = 0;
		private static final int SWIPE_MAX_OFF_PATH = 100;
		private static final int SWIPE_THRESHOLD_VELOCITY = 300;

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			try {
				// Example: a fling from (400, 500) to (100, 560) has vertical travel 60, under
				// 100, and diff 300. At 800 px/s it calls onRightSwipe.
				float diffAbs = Math.abs(e1.getY() - e2.getY());
				float diff = e1.getX() - e2.getX();

				if (diffAbs > SWIPE_MAX_OFF_PATH)
					return false;

				// diff is start X minus end X, so a negative diff means the finger moved right.
				// With SWIPE_MIN_DISTANCE at 0, any horizontal fling faster than 300 px/s counts.
				// A fling in either direction toggles the drawer once.
				if (-diff > SWIPE_MIN_DISTANCE
		                    && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
					onLeftSwipe();
				}

				else if (diff > SWIPE_MIN_DISTANCE
		                    && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
					onRightSwipe();
				}
			} catch (Exception e) {
				Log.i("YourActivity", "Error on gestures");
			}
			// Returning false in every case leaves the event unconsumed for onTouchEvent.
			return false;
		}
	}

	@Override
	public void onClick(View v) {
		// The target screen depends only on the tapped container's id, not on the label its slot
		// shows. Any other id does nothing.
		if (v.getId() == R.id.llIncidentList) {
			Intent create_incident = new Intent(getApplicationContext(), NewMyIncident.class);
			startActivity(create_incident);
		}
		else if (v.getId() == R.id.llRequestList) {
			Intent create_servicereuest = new Intent(getApplicationContext(), MyServiceRequests.class);
			startActivity(create_servicereuest);
		}
		else if (v.getId() == R.id.llProblemList) {
			Intent create_problem = new Intent(getApplicationContext(), MyProblemList.class);
			startActivity(create_problem);
		}
		else if (v.getId() == R.id.llChangeList) {
			Intent create_change = new Intent(getApplicationContext(), MyChangeList.class);
			startActivity(create_change);
		}
		else if (v.getId() == R.id.llReleaseList) {
			Intent create_release = new Intent(getApplicationContext(), MyReleaseList.class);
			startActivity(create_release);
		}
	}
	
}
