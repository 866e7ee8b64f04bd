/*
 * Builds a dashboard screen for the modules a user may use, and the navigation around it. onCreate
 * reads the server base address and the user name from shared preferences and derives the
 * dashboard page URLs from that address. It then walks the static module-permission rows kept by
 * HanldlerSSDModuleSecurity to choose the side-menu groups and fill the static
 * arrayModulesHashMap. Two GridViews show one WebView per page, and each loaded page closes the
 * loading dialog and ends the pull-to-refresh spinner. Swipe gestures and the action-bar button
 * open the drawer, and child clicks in the drawer start the matching screens.
 */
package com.tellevia.android;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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
import android.webkit.WebViewClient;
import android.widget.AdapterView;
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
import java.util.List;

/**
 * The activity keeps all of its UI state in instance fields. The nested adapters and
 * WebViewClients are inner classes so they can reach those fields, such as gridview,
 * dialog_loading and swipeContainer.
 */
public class ITSM_Dashboards extends Activity {

	private GridView gridview,gridview_summary;
	/**
	 * Static, but nothing in this class reads or writes it.
	 */
	private static ListView list_ViewIncidents;
	WebView webview,webview_summ;
	int imageIcon, ButtonCount;
	String strTitle;
	/**
	 * One row per module the user may use, keyed "itsm" to the module name. It is static, so other
	 * screens can read it, and onCreate clears and refills it each time this screen is created.
	 */
	public static ArrayList<HashMap<String, String>> arrayModulesHashMap = new ArrayList<>();
	/**
	 * Side-menu groups in display order. The drawer adapter and the child-click handler both index
	 * into this list with the same group and child positions, so it must not change after the
	 * adapter is set.
	 */
	ArrayList<ITSMProductSideMenu> sendData;
	ITSMProductSideMenu itsm1, itsm2, itsm3, itsm4, itsm5, itsm6, itsm7;
	ExpandableListView expListView;
	TextView txtUsername,textView;
	TextView newsfeedtitle;
	ImageView image_logo;
	SimpleSideDrawer slide_me;
	private GestureDetector gestureDetector;
	/**
	 * Indexes into HanldlerSSDModuleSecurity.moduleHashMap for each known module name. They start
	 * at the int default of 0, so a name that no row carries leaves its slot pointing at row 0.
	 */
	int positon8, positon2, positon4, positon1, positon3,
			positon5, positon6, positon7, poss;
	int ORIENTATION;
	/**
	 * Dashboard page addresses. Each is built in onCreate by appending a fixed page path to
	 * SOAP_ADDRESS.
	 */
	String url1, url2, url3, url4, url5,url7,url8;
	ImageView imageView;
	Dialog dialog_loading,dialog_att;
	private SwipeRefreshLayout swipeContainer;
	/**
	 * Titles for the first grid. Index i here pairs with index i in dataArrayImage, whose entries
	 * are URLs, not images.
	 */
	List<String> dataArrayText = new ArrayList<String>();
	List<String> dataArrayImage = new ArrayList<String>();
	/**
	 * Titles and URLs for the summary grid, also paired by index.
	 */
	List<String> dataArrayTextSummary = new ArrayList<String>();
	List<String> dataArrayImageSummary = new ArrayList<String>();
	
	SharedPreferences sp_emp_name, sp_news_feed, sp_url;
	String SOAP_ADDRESS, strUserName, TELLEVIA_User_Type,strNewsFeedTitle;
	Button btn_drawer;
	View view,view2,view1;
	
	/**
	 * Switches to "Show" only when the Dashboard module row has permission "0". That decides
	 * whether the Home group lists a Dashboard entry.
	 */
	String hideDashboard="Hide";

	/**
	 * Order matters here. The action bar is set up first, then the preferences are read and the
	 * URLs and side-menu data are built, and only after that is the drawer adapter created from
	 * sendData and are the grids given their page lists.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dashboard_modules_new);

		// ************ Calling Action bar ******************

		customActionBar();

		// ****** Getting TELLEVIA USER TYPE from Shared Preferences
		SharedPreferences sp_user_type = getSharedPreferences("TELLEVIA_USERTYPE",
				Context.MODE_PRIVATE);
		// Each preference read falls back to the string "iit" when nothing was saved. For the
		// address, that fallback becomes the base of every URL built below.
		TELLEVIA_User_Type = sp_user_type.getString("TELLEVIA_USERTYPE_SAVE", "iit");

		// ******** Getting URL from Shared Preferences
		sp_url = getSharedPreferences("ConnectURL", Context.MODE_PRIVATE);
		// Trimmed so that stray whitespace in the saved address does not end up inside the page
		// URLs.
		SOAP_ADDRESS = sp_url.getString("ConnectURL_SAVE", "iit").toString().trim();
		Log.v("URL",SOAP_ADDRESS+"");

		// ************* Getting User Name from Shared Preferences
		sp_emp_name = getSharedPreferences("USERNAME", Context.MODE_PRIVATE);
		strUserName = sp_emp_name.getString("USERNAME_SAVE", "iit");
		Log.i("USERNAME:", strUserName);

		url1 = SOAP_ADDRESS +"/dashboard/IncidentMobileDashboard.aspx";
		url2 = SOAP_ADDRESS + "/dashboard/RequestFulfillmentMobileDashBoard.aspx";
		url3 = SOAP_ADDRESS + "/dashboard/ProblemMobileDashBoard.aspx";
		url4 = SOAP_ADDRESS + "/dashboard/ChangeMobileDashBoard.aspx";
		url5 = SOAP_ADDRESS + "/dashboard/ReleaseMobileDashBoard.aspx";
		url7 = SOAP_ADDRESS + "/Dashboard/IncidentMobileSummary.aspx";
		url8 =SOAP_ADDRESS + "/Dashboard/WorkFlowMobileSummary.aspx";


		// These titles also drive navigation. CustomGrid's click handler compares them
		// case-insensitively to choose the list screen to start.
		dataArrayText.add("Incident");
		dataArrayText.add("Request Fulfillment");
		dataArrayText.add("Problem");
		dataArrayText.add("Change");
		dataArrayText.add("Release");

		dataArrayTextSummary.add("Incident Summary");
		dataArrayTextSummary.add("WorkFlow Summary");


		dataArrayImage.add(url1);
		dataArrayImage.add(url2);
		dataArrayImage.add(url3);
		dataArrayImage.add(url4);
		dataArrayImage.add(url5);

		dataArrayImageSummary.add(url7);
		dataArrayImageSummary.add(url8);


		// ***** SwipeContainer for Swipe to Refresh Page
		swipeContainer = (SwipeRefreshLayout) findViewById(R.id.swipeContainer);
		// A refresh rebuilds both grid adapters, so every cell is inflated again and its page
		// reloaded. The spinner is stopped by the WebViewClients when a page finishes.
		swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh() {
				gridViewClass();
				gridViewClass_Summary();
			}
		});
		swipeContainer.setColorScheme(android.R.color.holo_blue_bright,
				android.R.color.holo_green_light,
				android.R.color.holo_orange_light,
				android.R.color.holo_red_light);
		
		// ***** Array for Products Modules **********************************************//
		
		for (HashMap<String, String> map : HanldlerSSDModuleSecurity.moduleHashMap) {

			// Every value of every row is compared, not only the "module" value. A row matches a
			// name if any of its values equals it exactly, case included. When several rows match
			// one name, the later row's index is the one kept.
			for (String key : map.keySet()) {

				if (map.get(key).equals("Incident")) {
					// indexOf returns the index of the first row equal to this map, which is the
					// row itself unless an earlier row has identical contents.
					positon1 = HanldlerSSDModuleSecurity.moduleHashMap.indexOf(map);

				}
				if (map.get(key).equals("Request Fulfillment")) {
					positon2 = HanldlerSSDModuleSecurity.moduleHashMap.indexOf(map);

				}
				if (map.get(key).equals("Problem")) {
					positon3 = HanldlerSSDModuleSecurity.moduleHashMap.indexOf(map);

				}
				if (map.get(key).equals("Change")) {
					positon4 = HanldlerSSDModuleSecurity.moduleHashMap.indexOf(map);

				}
				if (map.get(key).equals("Release")) {
					positon5 = HanldlerSSDModuleSecurity.moduleHashMap.indexOf(map);

				}

				if (map.get(key).equals("Knowledge")) {
					positon6 = HanldlerSSDModuleSecurity.moduleHashMap.indexOf(map);

				}
				
				if (map.get(key).equals("Dashboard")) {
					positon7 = HanldlerSSDModuleSecurity.moduleHashMap.indexOf(map);

				}

			}
		}

		// Cleared before refilling so that a second visit to this screen does not add the modules
		// twice to the shared static list.
		arrayModulesHashMap.clear();
		// The seven looked-up row indexes, in the fixed order Incident, Request Fulfillment,
		// Problem, Change, Release, Knowledge, Dashboard. The side-menu groups follow this order.
		ArrayList<Integer> tempArrayList = new ArrayList<Integer>();
		tempArrayList.add(positon1);
		tempArrayList.add(positon2);
		tempArrayList.add(positon3);
		tempArrayList.add(positon4);
		tempArrayList.add(positon5);
		tempArrayList.add(positon6);
		tempArrayList.add(positon7);
		// After a process restart the static module list is empty and no row can be read.
		if (HanldlerSSDModuleSecurity.moduleHashMap.isEmpty()) {
			tempArrayList.clear();
		}

		sendData = new ArrayList<>();
		
		// First pass. It only looks for an allowed Dashboard row (permission "0") to set
		// hideDashboard, and the Home group is built from that result before any module groups.
		for (int i = 0; tempArrayList.size() > i; i++) {
			
		  int j =	tempArrayList.get(i);
		  if(HanldlerSSDModuleSecurity.moduleHashMap.get(j).get("permission").equalsIgnoreCase("0")){
			  if(HanldlerSSDModuleSecurity.moduleHashMap.get(j).get("module").equalsIgnoreCase("Dashboard")){

				  hideDashboard="Show";
			  }
		  }
			
		}
		
		// The Home group is always added first, so it is group 0, the one expanded in
		// sideMenuClass. It lists Dashboard only when the first pass found that module allowed.
		if(hideDashboard.equals("Show")){
			
			
		    itsm1 = new ITSMProductSideMenu("Home");// (Home)
		    itsm1.product_list.add("Home");
		    itsm1.product_list.add("Dashboard");
		    itsm1.product_list.add("Logout");
			sendData.add(itsm1);
		}
		else{
			
			itsm1 = new ITSMProductSideMenu("Home");// (Home)
			itsm1.product_list.add("Home");
			itsm1.product_list.add("Logout");
			sendData.add(itsm1);
		}

		for (int i = 0; tempArrayList.size() > i; i++) {
			Log.i("itsm", tempArrayList.get(i)+"");
		  int j =	tempArrayList.get(i);
		  
		  // A module counts only when its product permission is "1" and its own permission is "0".
		  // Both compare case-insensitively, and the rows must carry both keys.
		  if(HanldlerSSDModuleSecurity.moduleHashMap.get(j).get("product_permission").equalsIgnoreCase("1") && HanldlerSSDModuleSecurity.moduleHashMap.get(j).get("permission").equalsIgnoreCase("0")){
			  // ButtonCount grows by one for each module that passes the check, Dashboard
			  // included.
			  ButtonCount++;
			  HashMap<String, String> hashMap = new HashMap<String, String>();
			  hashMap.put("itsm", HanldlerSSDModuleSecurity.moduleHashMap.get(j).get("module"));
			  arrayModulesHashMap.add(hashMap);
			
			  // Each allowed module adds one group with its create and list entries. The entry
			  // strings must match the literals in the drawer's child-click handler exactly, or a
			  // click does nothing.
			  if(HanldlerSSDModuleSecurity.moduleHashMap.get(j).get("module").equalsIgnoreCase("Incident")){
					
				
					itsm2 = new ITSMProductSideMenu("Incident");
					itsm2.product_list.add("Create Incident");
					itsm2.product_list.add("Incident List");
					sendData.add(itsm2);
				}
				else if(HanldlerSSDModuleSecurity.moduleHashMap.get(j).get("module").equalsIgnoreCase("Request Fulfillment")) {
					
					
					itsm3 = new ITSMProductSideMenu("Request Fulfillment");
				
					itsm3.product_list.add("Create Request Fulfillment");
					itsm3.product_list.add("Request Fulfillment List");
					sendData.add(itsm3);
				}
				else if(HanldlerSSDModuleSecurity.moduleHashMap.get(j).get("module").equalsIgnoreCase("Problem")){
					
					itsm4 = new ITSMProductSideMenu("Problem");
					itsm4.product_list.add("Create Problem");
					itsm4.product_list.add("Problem List");
					sendData.add(itsm4);
				}
				else if(HanldlerSSDModuleSecurity.moduleHashMap.get(j).get("module").equalsIgnoreCase("Change")){
					
					itsm5 = new ITSMProductSideMenu("Change");
					itsm5.product_list.add("Create Change");
					itsm5.product_list.add("Change List");
					sendData.add(itsm5);

				}
				else if(HanldlerSSDModuleSecurity.moduleHashMap.get(j).get("module").equalsIgnoreCase("Release")){
					
					itsm6 = new ITSMProductSideMenu("Release");
					itsm6.product_list.add("Create Release");
					itsm6.product_list.add("Release List");
					sendData.add(itsm6);
				}
				else if(HanldlerSSDModuleSecurity.moduleHashMap.get(j).get("module").equalsIgnoreCase("Knowledge")){
					
					// Knowledge is shown under a group titled "Common Modules" with a single child
					// entry.
					itsm7 = new ITSMProductSideMenu("Common Modules");
					itsm7.product_list.add("Knowledge");
					sendData.add(itsm7);

				
			}
				else if(HanldlerSSDModuleSecurity.moduleHashMap.get(j).get("module").equalsIgnoreCase("Dashboard")){
					
				// The Dashboard module adds no side-menu group. Its entry lives under Home, and
				// here it only sets the title and icon fields.
				strTitle="Dashboard";
				imageIcon = R.drawable.ssd_dashboards_icon;
	
			}
			
		}
		  }
		// *********************************************************************************************//

		// ********************* Displaying Processing Alert Dialog Box Till Webview is loaded
		dialog_loading = new Dialog(this);
		// The dialog is not cancelable, so it stays up until a page finishes loading or the screen
		// is destroyed. The first onPageFinished from any WebView dismisses it.
		dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog_loading.setContentView(R.layout.processing_alert_box);
		dialog_loading.show();
		dialog_loading.setCancelable(false);

		// *********************** SideMenu Drawable Calling Method
		sideMenuClass();

		// *********************** Webview in Gridview Calling Method
		gridViewClass();
		gridViewClass_Summary();
	}

	/**
	 * Dismissing the loading dialog before the window goes away avoids Android's leaked-window
	 * error when the screen is destroyed while the dialog is still up.
	 */
	@Override
	protected void onDestroy() {
		if (dialog_loading != null && dialog_loading.isShowing()) {
			dialog_loading.dismiss();
		}
		super.onDestroy();
	}

	// ****************for Expandable Adapter of Side Menu Drawable *********************//

	private void sideMenuClass() {

		slide_me = new SimpleSideDrawer(
				ITSM_Dashboards.this);

		slide_me.setLeftBehindContentView(R.layout.left_menu_expand);

		// ***************** for Expandable Side Menu Drawable **************

		expListView = (ExpandableListView) findViewById(R.id.LvExp);

		// The adapter receives the same sendData list that the click handler below reads, so group
		// and child positions line up.
		final CustomExpandableAdapter adapter = new CustomExpandableAdapter(
				ITSM_Dashboards.this, sendData);
		expListView.setAdapter(adapter);
		expListView
				.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

					@Override
					public boolean onChildClick(ExpandableListView arg0,
							View arg1, int groupPosition, int childPosition,
							long arg4) {

						// Resolves the clicked entry by its group index in sendData and its child
						// index in that group's product_list. Each branch starts a screen and
						// closes the drawer, except Logout, which only opens the confirmation
						// dialog.
						String str = sendData.get(groupPosition).product_list
								.get(childPosition).toString();
						if (str == "Home") {
							 Intent i = new Intent(getApplicationContext(),SSDProducts.class);
							 startActivity(i);
							 slide_me.close();
						}
						else if (str == "Dashboard") {
							 Intent i = new Intent(getApplicationContext(),ITSM_Dashboards.class);
							 startActivity(i);
							 slide_me.close();
						}
						else if (str == "Logout") {
							AlertDialogForLogOut();
						}
						else if (str == "Create Incident") {
							 Intent i = new Intent(getApplicationContext(),IncidentCreate.class);
							 startActivity(i);
							 slide_me.close();
							
						}
						else if (str == "Incident List") {
							 Intent i = new Intent(getApplicationContext(),NewMyIncident.class);
							 startActivity(i);
							 slide_me.close();
						}
						else if (str == "Create Request Fulfillment") {
							 Intent i = new Intent(getApplicationContext(),ServiceRequestCreate.class);
							 // The request-create screen is told which catalog to use through the
							 // "ServiceCatalog" extra.
							 i.putExtra("ServiceCatalog", "SERVICE_REQUEST");
							 startActivity(i);
							 slide_me.close();
						}
						else if (str == "Request Fulfillment List") {
							 Intent i = new Intent(getApplicationContext(),MyServiceRequests.class);
							 startActivity(i);
							 slide_me.close();

						}
						
						else if (str == "Create Problem") {
							 Intent i = new Intent(getApplicationContext(),ProblemCreate.class);
							 startActivity(i);
							 slide_me.close();
						}
						else if (str == "Problem List") {
							 Intent i = new Intent(getApplicationContext(),MyProblemList.class);
							 startActivity(i);
							 slide_me.close();
						}
						else if (str == "Create Change") {
							 Intent i = new Intent(getApplicationContext(),ChangeManagementCreate.class);
							 startActivity(i);
							 slide_me.close();
						}
						else if (str == "Change List") {
							 Intent i = new Intent(getApplicationContext(),MyChangeList.class);
							 startActivity(i);
							 slide_me.close();
						}
						else if (str == "Create Release") {
							Intent i = new Intent(getApplicationContext(),ReleaseCreate.class);
							startActivity(i);
							slide_me.close();
						}
						else if (str == "Release List") {
							Intent i = new Intent(getApplicationContext(),MyReleaseList.class);
							startActivity(i);
							slide_me.close();
						}

						
						else if (str == "Knowledge") {
							 Intent i = new Intent(getApplicationContext(),Knowledge.class);
							 startActivity(i);
							 slide_me.close();
						}
						
						// Returning false reports the click as unhandled to the
						// ExpandableListView.
						return false;
					}
				});

		// Expands group 0, which is always the Home group built in onCreate.
		expListView.expandGroup(0);

		// Created here, so it exists before onTouchEvent forwards any touch to it.
		gestureDetector = new GestureDetector(
				new SwipeGestureDetector());


	}	
	/**
	 * Builds the module grid with one cell per entry in dataArrayText, each cell loading the URL
	 * at the same index of dataArrayImage. It is called from onCreate and again on each
	 * pull-to-refresh.
	 */
	private void gridViewClass() {

		CustomGrid adapter = new CustomGrid(this, dataArrayText, dataArrayImage);

		gridview = (GridView) findViewById(R.id.grid_view);
		gridview_summary = (GridView) findViewById(R.id.grid_view);
		// A new adapter each time makes the GridView ask for every cell again, which inflates new
		// cells and reloads their pages.
		gridview.setAdapter(adapter);
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		float dpi = metrics.xdpi;

		// ************************** Grid View Items Click
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				String textview =dataArrayText.get(position);

			}
		});

	}

	/**
	 * Same as gridViewClass but for grid_view1, using the two summary titles and URLs and the
	 * summary cell layout.
	 */
	private void gridViewClass_Summary() {

		CustomGridSummay adapter = new CustomGridSummay(this, dataArrayTextSummary, dataArrayImageSummary);

		gridview_summary = (GridView) findViewById(R.id.grid_view1);
		gridview_summary.setAdapter(adapter);

		// ************************** Grid View Items Click
		gridview_summary.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				String textview =dataArrayText.get(position);


			}
		});

	}

	// ************************ Custom Grid View Class
	public class CustomGrid extends BaseAdapter {
		/**
		 * imageText holds the cell titles and webView the URLs. Positions in the two lists must
		 * correspond, and getCount is taken from imageText.
		 */
		private Context mContext;
		private final List<String>  webView;
		private final List<String>  imageText;

		public CustomGrid(Context c,List<String>  imageText, List<String> webView) {
			mContext = c;
			this.webView = webView;
			this.imageText = imageText;
		}

		@Override
		public int getCount() {
			return  imageText.size();
		}

		@Override
		public Object getItem(int p) {
			return null;
		}

		@Override
		public long getItemId(int p) {
			return  imageText.size();
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			// The row is built unless the recycled view offered already shows this cell's title.
			// (GridView measures a cell for position 0 and may offer it to another position.)
			if (convertView == null || !imageText.get(position).equals(((TextView) convertView.findViewById(R.id.txtIncident)).getText().toString())) {

				gridview.getAdapter();
				new View(mContext);
				// Inflated without a parent, so the root layout parameters from the XML are not
				// applied to the cell.
				convertView = inflater.inflate(R.layout.webview_gridview_dynamic,
						null);
				TextView textView = (TextView) convertView
						.findViewById(R.id.txtIncident);

				// The field is overwritten for each built cell and holds whichever cell's WebView
				// was created last.
				webview = (WebView) convertView.findViewById(R.id.webView_Incident);

				LinearLayout linearlayout = (LinearLayout) convertView.findViewById(R.id.llIncidentList);

				LinearLayout intent = (LinearLayout) convertView.findViewById(R.id.llIntent);
				textView.setText(imageText.get(position));

				// Tapping the title area opens the list screen for that module by comparing the
				// cell's title. A title with no branch, or one not among these five, does nothing.
				linearlayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						String textview =dataArrayText.get(position);


						if(textview.equalsIgnoreCase("Incident")){

							Intent i = new Intent(getApplicationContext(),NewMyIncident.class);
							startActivity(i);

						}
						else if(textview.equalsIgnoreCase("Request Fulfillment")){

							Intent i = new Intent(getApplicationContext(),MyServiceRequests.class);
							startActivity(i);
						}
						else if(textview.equalsIgnoreCase("Problem")){

							Intent i = new Intent(getApplicationContext(),MyProblemList.class);
							startActivity(i);
						}
						else if(textview.equalsIgnoreCase("Change")){

							Intent i = new Intent(getApplicationContext(),MyChangeList.class);
							startActivity(i);
						}
						else if(textview.equalsIgnoreCase("Release")){

							Intent i = new Intent(getApplicationContext(),MyReleaseList.class);
							startActivity(i);

						}
					}
				});


				// Turned off so that the embedded page does not take focus from the grid.
				webview.setFocusable(false);
				webview.setFocusableInTouchMode(false);
				webview.getSettings().setJavaScriptEnabled(true);
				// The page for this cell is the URL at the same position in the webView list. Its
				// finish callback is what closes the loading dialog.
				webview.loadUrl(webView.get(position));
				webview.setWebViewClient(new myWebClient());

				DisplayMetrics metrics = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(metrics);
				int displayWidth = metrics.widthPixels;
				int displayheight = metrics.heightPixels;


					// Screen width converted to dp with the system density. For example, 1080 px
					// at a density of 2.625 gives 411 dp.
					int dp_displayWidth = convertPxToDp(displayWidth);
				int dp_displayHeight = convertPxToDp(displayheight);

				int pixeltoDp_displayWidth = (int) convertPixelsToDp(displayWidth);
				int siz= imageText.size();

				// The number of 170 dp columns that fit on the screen. For example, 411 / 170
				// gives 2, and 2 selects a grid height of 1000 dp below.
				int grid = dp_displayWidth/170;
				int boxheight = dp_displayWidth/grid;

					// The grid height is fixed by the number of columns: 1 gives 1750 dp, 2 gives
					// 1000, 3 or 4 give 700, and 5 gives 350. Six or more columns leave the height
					// as it is.
					if (grid == 1) {

						ViewGroup.LayoutParams params = gridview.getLayoutParams();
						params.height = convertDpToPx(getApplication(), 1750);
						gridview.setLayoutParams(params);
					}
					if (grid == 2) {

						ViewGroup.LayoutParams params = gridview.getLayoutParams();
						params.height = convertDpToPx(getApplication(), 1000);
						gridview.setLayoutParams(params);
					}
					if (grid == 3|| grid ==4) {

						ViewGroup.LayoutParams params = gridview.getLayoutParams();
						params.height = convertDpToPx(getApplication(), 700);
						gridview.setLayoutParams(params);
					}
					if (grid == 5) {

						ViewGroup.LayoutParams params = gridview.getLayoutParams();
						params.height = convertDpToPx(getApplication(), 350);
						gridview.setLayoutParams(params);
					}
				}
			// Returns either the new cell or the recycled one, which already showed this title and
			// keeps its loaded page.
			return convertView;
		}
	}

	/**
	 * Builds the summary grid cells. It works like CustomGrid but uses wide-viewport page scaling,
	 * hides the arrow, sets a fixed WebView height and sets no tap handler on the cell.
	 */
	public class CustomGridSummay extends BaseAdapter {
		private Context mContext;
		private final List<String>  webView;
		private final List<String>  imageText;

		public CustomGridSummay(Context c,List<String>  imageText, List<String> webView) {
			mContext = c;
			this.webView = webView;
			this.imageText = imageText;
		}

		@Override
		public int getCount() {
			return  imageText.size();
		}

		@Override
		public Object getItem(int p) {
			return null;
		}

		@Override
		public long getItemId(int p) {
			return  imageText.size();
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			// Reuses a cell only when its title already matches this position, so a reused cell
			// keeps its loaded page instead of loading again.
			if (convertView == null || !imageText.get(position).equals(((TextView) convertView.findViewById(R.id.txtIncident)).getText().toString())) {

				new View(mContext);
				convertView = inflater.inflate(R.layout.webview_summary_gridview_dynamic,
						null);
				TextView textView = (TextView) convertView
						.findViewById(R.id.txtIncident);

				webview_summ = (WebView) convertView.findViewById(R.id.webView_Incident);
				ImageView imageView_Arrow = (ImageView) convertView.findViewById(R.id.arrow);

				LinearLayout intent = (LinearLayout) convertView.findViewById(R.id.llIntent);
				textView.setText(imageText.get(position));
				// The arrow is hidden because summary cells have no click target.
				imageView_Arrow.setVisibility(View.GONE);


				webview_summ.setFocusable(false);
				webview_summ.setFocusableInTouchMode(false);
				webview_summ.getSettings().setJavaScriptEnabled(true);
				webview_summ.loadUrl(webView.get(position));
				webview_summ.setWebViewClient(new myWebClientSummary());
				webview_summ.getSettings().setJavaScriptEnabled(true);
				// A scale of 1 together with overview mode and a wide viewport zooms the page out
				// so that its full width fits the cell.
				webview_summ.setInitialScale(1);
				webview_summ.getSettings().setLoadWithOverviewMode(true);
				webview_summ.getSettings().setUseWideViewPort(true);
				webview_summ.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
				webview_summ.setScrollbarFadingEnabled(false);

				DisplayMetrics metrics = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(metrics);
				int displayWidth = metrics.widthPixels;
				int displayheight = metrics.heightPixels;


				int dp_displayWidth = convertPxToDp(displayWidth);
				int dp_displayHeight = convertPxToDp(displayheight);

				int pixeltoDp_displayWidth = (int) convertPixelsToDp(displayWidth);
				int siz= imageText.size();

				// Columns of 300 dp, never fewer than one. For example, 411 dp gives 1, so the
				// grid is 1100 dp tall, while 800 dp gives 2 and a 600 dp grid. Each WebView is
				// 500 dp tall in both cases.
				int grid = Math.max(dp_displayWidth/300, 1);
				int boxheight = dp_displayWidth/grid;

				if (grid == 1) {

					ViewGroup.LayoutParams params = webview_summ.getLayoutParams();
					params.height = convertDpToPx(getApplication(), 500);
					webview_summ.setLayoutParams(params);

					ViewGroup.LayoutParams params1 = gridview_summary.getLayoutParams();
					params1.height = convertDpToPx(getApplication(), 1100);
					gridview_summary.setLayoutParams(params1);
				}
				else {
					ViewGroup.LayoutParams params = webview_summ.getLayoutParams();
					params.height = convertDpToPx(getApplication(), 500);
					webview_summ.setLayoutParams(params);

					ViewGroup.LayoutParams params1 = gridview_summary.getLayoutParams();
					params1.height = convertDpToPx(getApplication(), 600);
					gridview_summary.setLayoutParams(params1);

				}
				// The workflow row repeats the same setup but with myWebClient. Both clients end a
				// load the same way, by cancelling the dialog and stopping the spinner.
				if(imageText.get(position).equalsIgnoreCase("WorkFlow Summary")){
					webview_summ.setFocusable(false);
					webview_summ.setFocusableInTouchMode(false);
					webview_summ.getSettings().setJavaScriptEnabled(true);
					webview_summ.loadUrl(webView.get(position));
					webview_summ.setWebViewClient(new myWebClient());
					webview_summ.getSettings().setJavaScriptEnabled(true);
					webview_summ.setInitialScale(1);
					webview_summ.getSettings().setLoadWithOverviewMode(true);
					webview_summ.getSettings().setUseWideViewPort(true);
					webview_summ.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
					webview_summ.setScrollbarFadingEnabled(false);
				}


			}
			return convertView;
		}
	}

	/**
	 * Converts dp to pixels with this context's density. For example, 350 dp at a density of 2.0
	 * gives 700 px, truncated toward zero.
	 */
	public int convertDpToPx(Context context, int dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density);
	}

	/**
	 * Converts pixels to dp with the system resources' density, truncated.
	 */
	public static int convertPxToDp(int px) {
		return (int) (px / Resources.getSystem().getDisplayMetrics().density);
	}

	/**
	 * Same conversion through densityDpi / 160, rounded instead of truncated. For example, 1080 px
	 * at 420 dpi gives 1080 / 2.625 = 411.4, which rounds to 411.
	 */
	public static float convertPixelsToDp(int px){
		return Math.round(px / (Resources.getSystem().getDisplayMetrics().densityDpi / 160f));
	}

	/**
	 * The reverse of convertPixelsToDp. For example, 100 dp at 420 dpi gives 262.5, which rounds
	 * to 263 px.
	 */
	public static float convertDpToPixel(float dp){
		return Math.round(dp * (Resources.getSystem().getDisplayMetrics().densityDpi / 160f));
	}


	/**
	 * Turns a mostly horizontal fling into a drawer toggle. Both directions call toggleLeftDrawer,
	 * so either swipe opens a closed drawer or closes an open one.
	 */
	private class SwipeGestureDetector extends GestureDetector.SimpleOnGestureListener {

		/**
		 * Zero means any horizontal movement counts, as long as the speed threshold is met.
		 */
		private static final int SWIPE_MIN_DISTANCE = 0;
		private static final int SWIPE_MAX_OFF_PATH = 100;
		private static final int SWIPE_THRESHOLD_VELOCITY = 300;

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2,
				float velocityX, float velocityY) {
			try {
				float diffAbs = Math.abs(e1.getY() - e2.getY());
				float diff = e1.getX() - e2.getX();

				// A fling whose start and end differ vertically by more than 100 px is treated as
				// vertical and ignored.
				if (diffAbs > SWIPE_MAX_OFF_PATH)
					return false;

				// A negative diff means the finger moved to the right. The fling must also be
				// faster than 300 px per second horizontally.
				if (-diff > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
					ITSM_Dashboards.this.onLeftSwipe();
				}
				else if (diff > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
					ITSM_Dashboards.this.onRightSwipe();

				}
			} catch (Exception e) {
				// Any exception during the check is logged and the fling is ignored.
				Log.i("YourActivity", "Error on gestures");
			}
			return false;
		}
	}

	/**
	 * Touches not consumed by child views reach this method and are passed to the gesture detector
	 * first. Only if the detector does not report them handled do they go to the default handling.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (gestureDetector.onTouchEvent(event))
			return true;
		else
			return super.onTouchEvent(event);
	}

	private void onLeftSwipe() {
		slide_me.toggleLeftDrawer();

	}

	private void onRightSwipe() {
		slide_me.toggleLeftDrawer();
	}

	// ********************************* Logout Pop - Up
	// *******************************************************//

	// ************************** Alert Dialog For Logout
				private void AlertDialogForLogOut() {


					// A new dialog is built on each logout request. It cannot be cancelled with
					// Back, so the user must choose one of the two buttons.
					dialog_att = new Dialog(ITSM_Dashboards.this);
					dialog_att.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog_att.setContentView(R.layout.custom_dialog_for_logout);
					dialog_att.setCancelable(false);

					TextView txt = (TextView) dialog_att
							.findViewById(R.id.txtDialogIncidentId);

					txt.setText("Do you want to Logout ?");

					Button btnDialogOk = (Button) dialog_att
							.findViewById(R.id.btnDialogOk);
					Button btnDialogCancel = (Button) dialog_att
							.findViewById(R.id.btnDialogCancel);


					btnDialogOk.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View arg0) {
							dialog_att.cancel();
							Intent i = new Intent(getApplicationContext(),
									Login.class);
							// CLEAR_TOP with NEW_TASK brings up the login screen and removes the
							// activities above an existing Login instance in its task.
							i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							startActivity(i);
						}
					});

					btnDialogCancel.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View arg0) {
							dialog_att.cancel();

						}
					});

					dialog_att.show();
				}

	// **************** method for creating CustomActionBar ****************

	private void customActionBar() {
		// This runs before sideMenuClass, but the drawer button only reads slide_me when clicked,
		// by which time onCreate has created it.
		ActionBar actionBar = getActionBar();

		// add the custom view to the action bar
		actionBar.setCustomView(R.layout.action_bar_dashboard);
		actionBar
				.setBackgroundDrawable(new ColorDrawable(Color.argb(255, 255, 255, 255)));
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayShowCustomEnabled(true);

		// Set the activity label
		TextView textViewTitle = (TextView) findViewById(R.id.textViewTitle);
		textViewTitle.setText("Dashboard");

		// ************************** Button Drawer for side Menu
		// Drawer **************************
		btn_drawer = (Button) findViewById(R.id.btn_drawer);
		// Toggles the drawer, the same action the swipe gestures trigger.
		btn_drawer.setOnClickListener(new Button.OnClickListener() {

			public void onClick(View v) {
				slide_me.toggleLeftDrawer();

			}
		});

	}
	
	/**
	 * Keeps every link followed in a summary page inside the same WebView. On each finished page
	 * it cancels the loading dialog and stops the refresh spinner.
	 */
	public class myWebClientSummary extends WebViewClient {
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {

			// Loading the URL here and returning true keeps navigation inside the WebView instead
			// of handing it to another app.
			view.loadUrl(url);

			return true;
		}

		@Override
		public void onPageFinished(final WebView view, String url) {

			super.onPageFinished(view, url);

				// Runs for every finished page of every summary cell. The first one closes the
				// dialog, and later ones call cancel on a dialog that is already closed.
				dialog_loading.cancel();
			swipeContainer.setRefreshing(false);
		}
	}

// ******************* Custom WebViewClient for Webview
public	class myWebClient extends WebViewClient {
	/**
	 * myWebClient behaves the same way as myWebClientSummary and is used by the module cells and
	 * the workflow summary cell.
	 */
	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {

		view.loadUrl(url);

		return true;
	}

	@Override
	public void onPageFinished(final WebView view, String url) {

		super.onPageFinished(view, url);

		dialog_loading.cancel();
		swipeContainer.setRefreshing(false);
	}
}

	/**
	 * Converts pixels to dp, rounded, and also shows the result in a long toast. For example, 840
	 * px at 420 dpi gives 320.
	 */
	public static int getDPsFromPixels(Context c, int i){
		float yDpi = c.getResources().getDisplayMetrics().densityDpi;
		int dp = Math.round(i / (yDpi / 160f));
		Toast.makeText(c,dp+ "",Toast.LENGTH_LONG).show();
		return dp;

	}
	/**
	 * The same conversion without rounding or a toast. For example, 100 px at 420 dpi gives about
	 * 38.1.
	 */
	public static float getActualDPsFromPixels(Context c, int i){
		float yDpi = c.getResources().getDisplayMetrics().densityDpi;
		float dp =  (i / (yDpi / 160f));
		return dp;

	}


	// Changing the height of gridview dynamically according to
	// change of display orientation.
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Android calls this only when the activity handles the configuration change itself;
		// otherwise the activity is recreated and onCreate runs again.
		super.onConfigurationChanged(newConfig);
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int displayWidth = metrics.widthPixels;
		int dp_displayWidth = convertPxToDp(displayWidth);
		// The column count is computed the same way as in CustomGrid.getView, using the new
		// display width.
		int no = dp_displayWidth/170;
		// Both orientations apply the same height table as CustomGrid, and only the module grid is
		// resized. Column counts outside one to five leave its height unchanged.
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			if (no == 1) {

				ViewGroup.LayoutParams params = gridview.getLayoutParams();
				params.height = convertDpToPx(getApplication(), 1750);
				gridview.setLayoutParams(params);
			}
			if (no == 2) {

				ViewGroup.LayoutParams params = gridview.getLayoutParams();
				params.height = convertDpToPx(getApplication(), 1000);
				gridview.setLayoutParams(params);
			}
			if (no == 3 || no ==4) {

				ViewGroup.LayoutParams params = gridview.getLayoutParams();
				params.height = convertDpToPx(getApplication(), 700);
				gridview.setLayoutParams(params);
			}
			if (no == 5) {

				ViewGroup.LayoutParams params = gridview.getLayoutParams();
				params.height = convertDpToPx(getApplication(), 350);
				gridview.setLayoutParams(params);
			}
		} else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {

			if (no == 1) {

				ViewGroup.LayoutParams params = gridview.getLayoutParams();
				params.height = convertDpToPx(getApplication(), 1750);
				gridview.setLayoutParams(params);
			}
			if (no == 2) {

				ViewGroup.LayoutParams params = gridview.getLayoutParams();
				params.height = convertDpToPx(getApplication(), 1000);
				gridview.setLayoutParams(params);
			}
			if (no == 3 || no ==4) {

				ViewGroup.LayoutParams params = gridview.getLayoutParams();
				params.height = convertDpToPx(getApplication(), 700);
				gridview.setLayoutParams(params);

			}
			if (no == 5) {

				ViewGroup.LayoutParams params = gridview.getLayoutParams();
				params.height = convertDpToPx(getApplication(), 350);
				gridview.setLayoutParams(params);
			}

		}


	}


}
