/*
 * Builds a module dashboard from a server base address saved in SharedPreferences: five labelled
 * WebView cells in a grid, each loading one dashboard page, where a tap opens the matching list
 * screen. A SimpleSideDrawer holds an expandable menu whose child labels start other screens; the
 * drawer also toggles from the action-bar button or a horizontal fling. The first load and each
 * pull-to-refresh install a fresh adapter and a fresh non-cancelable dialog in dialog_loading,
 * which the cells' WebViewClients cancel when a page finishes; the refresh client also stops the
 * refresh spinner. onCreate must rebuild image_url from the saved address before gridViewClass
 * runs.
 */
package com.tellevia.android;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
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

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tellevia.advance.incident.utils.ITSMProductSideMenu;
import com.navdrawer.SimpleSideDrawer;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class ITSM_Dashboards_old extends Activity implements View.OnClickListener {

	LinearLayout llheadlineofnew, lltasks;
	LinearLayout llnewsfeed, llrequest, llescalate, llquery, llcmdb,
			llproblem;
	Button btn_drawer, newsfeed, servicerquest, escalation, queries;
	SimpleSideDrawer slide_me;
	SharedPreferences sp_emp_name, sp_url, sp_news_feed;
	static private ListView list_ViewIncidents;
	String strUserName, strNewsFeedTitle;
	TextView txtUsername, tvnincidents, newsfeedtitle;
	TextView name, textView;
	ImageView iv;
	String TELLEVIA_User_Type,SOAP_ADDRESS;

	Timer timer;
	TimerTask timerTask;
	ExpandableListView expListView;
	private GestureDetector gestureDetector;
	private long splashDisplay = 5000;
	View view;

	CustomGrid adapter_grid;

	private GridView grid;
	SMARTMenuAdapter adapter;
	private ArrayList<Integer> ImagesArray = new ArrayList<Integer>();

	/**
	 * All null until onCreate builds them from SOAP_ADDRESS.
	 */
	String url1, url2, url3, url4, url5, url7, url8;
	View view1;
	View view2;
	Dialog dialog_loading;
	private SwipeRefreshLayout swipeContainer;
	String Incident = "Incident";
	String Request = "Request";
	String Problem = "Problem";
	String Change = "Change";
	String Release = "Release";
	/**
	 * image_url and image_text are parallel: index i pairs dashboard URL i with label i. Grid
	 * position i in onItemClick opens the list screen for that same label.
	 */
	private String[] image_url = { url1, url2, url3, url4, url5 };
	private String[] image_text = { Incident, Request, Problem, Change, Release };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.itsm_dashboards);

		// custom the action bar
		customActionBar();

		SharedPreferences sp_user = getSharedPreferences("TELLEVIA_USERTYPE",
				Activity.MODE_PRIVATE);
		// "iit" is the fallback when nothing was saved under the key.
		TELLEVIA_User_Type = sp_user.getString("TELLEVIA_USERTYPE_SAVE", "iit");

		
		sp_url = getSharedPreferences("ConnectURL", MODE_PRIVATE);
		// With no saved address the fallback "iit" is used, so url1 becomes
		// "iit/dashboard/IncidentMobileDashboard.aspx". trim keeps stray whitespace out of every
		// URL built below.
		SOAP_ADDRESS = sp_url.getString("ConnectURL_SAVE", "iit")
				.toString().trim();
		Log.v("URL", ""+SOAP_ADDRESS );

		sp_emp_name = getSharedPreferences("USERNAME", MODE_PRIVATE);
		strUserName = sp_emp_name.getString("USERNAME_SAVE", "iit");

		Log.i("USERNAME:", strUserName);

		url1 = SOAP_ADDRESS+"/dashboard/IncidentMobileDashboard.aspx";
		url2 = SOAP_ADDRESS+"/dashboard/RequestFulfillmentMobileDashBoard.aspx";
		url3 = SOAP_ADDRESS+"/dashboard/ProblemMobileDashBoard.aspx";
		url4 = SOAP_ADDRESS+"/dashboard/ChangeMobileDashBoard.aspx";
		url5 = SOAP_ADDRESS+"/dashboard/ReleaseMobileDashBoard.aspx";
		// Only url1 to url5 go into image_url, so the grid shows five cells.
		url7 = SOAP_ADDRESS+"/Dashboard/IncidentMobileSummary.aspx";
		url8 = SOAP_ADDRESS+"/Dashboard/WorkFlowMobileSummary.aspx";
		// the field initializer ran before the URLs were known
		image_url = new String[] { url1, url2, url3, url4, url5 };
		Log.i("Incident Dashboard:", SOAP_ADDRESS+"/dashboard/IncidentMobileDashboard.aspx");
		grid = (GridView) findViewById(R.id.grid_view);
		swipeContainer = (SwipeRefreshLayout) findViewById(R.id.swipeContainer);
		// Positions 0 to 4 follow image_text order: Incident, Request, Problem, Change, Release.
		// Any other position starts nothing.
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				if (position == 0) {
					Intent intent = new Intent(getApplicationContext(),
							NewMyIncident.class);
					startActivity(intent);

				}
				if (position == 1) {
					Intent intent = new Intent(getApplicationContext(),
							MyServiceRequests.class);
					startActivity(intent);

				}

				if (position == 2) {
					Intent intent = new Intent(getApplicationContext(),
							MyProblemList.class);
					startActivity(intent);
				}
				if (position == 3) {

					Intent intent = new Intent(getApplicationContext(),
							MyChangeList.class);
					startActivity(intent);
				}
				if (position == 4) {

					Intent intent = new Intent(getApplicationContext(),
							MyReleaseList.class);
					startActivity(intent);
				}
			}
		});
		// A pull builds a new adapter, so every cell is inflated again and reloads its page.
		swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				gridViewClass_refresh();
			}
		});

		// Configure the refreshing colors
		swipeContainer.setColorScheme(android.R.color.holo_blue_bright,
				android.R.color.holo_green_light,
				android.R.color.holo_orange_light,
				android.R.color.holo_red_light);
		// Navigation Slide Menu
		slide_me = new SimpleSideDrawer(this);
		slide_me.setLeftBehindContentView(R.layout.left_menu_expand);

		expListView = (ExpandableListView) findViewById(R.id.LvExp);
		// Held final so the child-click listener can read the clicked label from the same list the
		// adapter shows.
		final ArrayList<ITSMProductSideMenu> data = SideMenuDetails
				.getDataAdmin();
		CustomExpandableAdapter adapter = new CustomExpandableAdapter(this, data);
		expListView.setAdapter(adapter);
		expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {

				final String selected = data.get(groupPosition).product_list
						.get(childPosition).toString();
				// Each branch matches one label, starts one screen and closes the drawer. A label
				// with no branch does nothing.
				if (selected == "Home") {
					Intent intent = new Intent(getApplicationContext(),
							SSDProducts.class);
					startActivity(intent);
					slide_me.close();

				} else if (selected == "Dashboard") {
					Intent intent = new Intent(getApplicationContext(),
							ITSM_Dashboards_old.class);
					startActivity(intent);
					slide_me.close();
				} else if (selected == "Logout") {

					Intent intent = new Intent(getApplicationContext(),
							Login.class);
					// CLEAR_TOP finishes activities above an existing Login instance, so Back
					// after logout does not return here.
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
					slide_me.close();
				} else if (selected == "Create Incident") {
					Intent intent = new Intent(getApplicationContext(),
							IncidentCreate.class);
					startActivity(intent);
					slide_me.close();
				}
				else if (selected == "Incident List") {
					Intent intent = new Intent(getApplicationContext(),
							NewMyIncident.class);
					startActivity(intent);
                  slide_me.close();
				}

				else if (selected == "Create Request Fulfillment") {
					Intent intent = new Intent(getApplicationContext(),
							ServiceRequestCreate.class);
					// The only menu target that receives an extra.
					intent.putExtra("ServiceCatalog", "SERVICE_REQUEST");
					startActivity(intent);
					slide_me.close();
				}
				else if (selected == "Request Fulfillment List") {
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
				}else if (selected == "Problem List") {
					Intent intent = new Intent(getApplicationContext(),
							MyProblemList.class);
					startActivity(intent);
	             slide_me.close();
				}
				else if (selected == "Create Change") {
					Intent intent = new Intent(getApplicationContext(),
							ChangeManagementCreate.class);
					startActivity(intent);
					slide_me.close();
				}
				else if (selected == "Change List") {
					Intent intent = new Intent(getApplicationContext(),
							MyChangeList.class);
					startActivity(intent);
	                slide_me.close();
				}
				else if (selected == "Create Release") {
					Intent intent = new Intent(getApplicationContext(),
							ReleaseCreate.class);
					startActivity(intent);
					slide_me.close();
				}
				else if (selected == "Release List") {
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
				
				// Returning false reports the click as not consumed to the ExpandableListView.
				return false;
			}

		});

		// Opens the first menu group on start.
		expListView.expandGroup(0);
		// Fed from onTouchEvent below.
		gestureDetector = new GestureDetector(new SwipeGestureDetector());
		// Runs last, after image_url holds the real URLs.
		gridViewClass();

	}

	/**
	 * Installs the grid adapter and shows the loading dialog that the first cell page to finish
	 * will cancel.
	 */
	private void gridViewClass() {
		adapter_grid = new CustomGrid(this, image_url, image_text);
		grid = (GridView) findViewById(R.id.grid_view);
		grid.setAdapter(adapter_grid);

		grid.setFocusable(false);

		// Overwrites the field, so onDestroy and the web clients only ever see the most recent
		// dialog.
		dialog_loading = new Dialog(ITSM_Dashboards_old.this);
		// Remove title bar
		dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog_loading.setContentView(R.layout.processing_alert_box);
		dialog_loading.show();
		dialog_loading.setCancelable(false);

	}

	/**
	 * Same as gridViewClass but uses the refresh adapter, whose web client also ends the swipe
	 * spinner.
	 */
	private void gridViewClass_refresh() {
		CustomGrid_refash adapter_grid = new CustomGrid_refash(this, image_url,
				image_text);
		grid = (GridView) findViewById(R.id.grid_view);
		grid.setAdapter(adapter_grid);

		grid.setFocusable(false);

		dialog_loading = new Dialog(ITSM_Dashboards_old.this);
		// Remove title bar
		dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog_loading.setContentView(R.layout.processing_alert_box);
		dialog_loading.show();
		dialog_loading.setCancelable(false);
	}

	@Override
	protected void onDestroy() {
		// Only the latest dialog from gridViewClass or gridViewClass_refresh is checked here.
		if (dialog_loading != null && dialog_loading.isShowing()) {
			dialog_loading.dismiss();
		}
		super.onDestroy();
	}

	/**
	 * One WebView cell per dashboard URL, labelled from the parallel text array.
	 */
	public class CustomGrid extends BaseAdapter {
		private Context mContext;
		private final String[] imageUrl;
		private final String[] imgText;

		public CustomGrid(Context c, String[] url, String[] text) {
			mContext = c;
			imageUrl = url;
			imgText = text;
		}

		public int getCount() {
			// The cell count comes from the URL array, so the label array must be at least as
			// long; both hold five entries here.
			return imageUrl.length;
		}

		public Object getItem(int position) {
			// The grid's click listener uses only the position, so item and id are never needed.
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		// create a web view cell for each item referenced by the Adapter
		public View getView(int position, View convertView, ViewGroup parent) {

			WebView webView;

			LayoutInflater inflater = (LayoutInflater) this.mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			// Only new cells load a page. A recycled view is returned as is when its label is this
			// position's; otherwise a new cell is built, so it does not show another position's page.
			if (convertView == null || !imgText[position].equals(((TextView) convertView.findViewById(R.id.txtIncident)).getText().toString())) {
				// if it's not recycled, initialize some attributes
				View gridView = new View(mContext);

				gridView = inflater.inflate(R.layout.grid_webview, null);
				webView = (WebView) gridView.findViewById(R.id.webView);
				// textView is the activity field, not a local, so after the grid is built it
				// points at the label of the last cell inflated.
				textView = (TextView) gridView.findViewById(R.id.txtIncident);
				webView.setFocusable(false);
				webView.setFocusableInTouchMode(false);
				webView.getSettings().setJavaScriptEnabled(true);
				// For example, position 2 loads url3 and shows "Problem".
				webView.loadUrl(imageUrl[position]);
				textView.setText(imgText[position]);

				// Each cell gets its own client, but all of them cancel the one shared
				// dialog_loading.
				webView.setWebViewClient(new myWebClient());

				convertView = gridView;
			}

			return convertView;

		}

	}

	private void customActionBar() {

		// get the action bar
		ActionBar actionBar = getActionBar();

		// set the custom action bar
		actionBar.setCustomView(R.layout.action_bar_dashboard);

		// Alpha 255 makes the action-bar background opaque white.
		actionBar
				.setBackgroundDrawable(new ColorDrawable(Color.argb(255, 255,
						255, 255)));

		actionBar.setDisplayShowHomeEnabled(false);

		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayShowCustomEnabled(true);

		// get the id of the title
		TextView textView_title = (TextView) findViewById(R.id.textViewTitle);
		textView_title.setText("Dashboard");

		btn_drawer = (Button) findViewById(R.id.btn_drawer);
		btn_drawer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The same toggle used by both swipe directions.
				slide_me.toggleLeftDrawer();

			}
		});

	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public boolean onTouchEvent(MotionEvent me) {

		// SwipeGestureDetector.onFling always returns false, so after a fling toggles the drawer
		// the event still goes on to super.onTouchEvent.
		if (gestureDetector.onTouchEvent(me)) {
			return true;
		}
		return super.onTouchEvent(me);
	}

	private class SwipeGestureDetector extends GestureDetector.SimpleOnGestureListener {
		/**
		 * Zero means any horizontal travel at all counts as a swipe once the speed test passes.
		 */
		private static final int SWIPE_MIN_DISTANCE = 0;
		private static final int SWIPE_MAX_OFF_PATH = 100;
		private static final int SWIPE_THRESHOLD_VELOCITY = 300;

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2,
				float velocityX, float velocityY) {
			try {
				// A fling that drifts more than 100 pixels vertically is ignored.
				if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH)
					return false;

				// A positive diffX means the finger moved left. For example, start x 50 and end x
				// 250 give diffX -200, so with velocityX 800 (above 300) onLeftSwipe runs.
				float diffX = e1.getX() - e2.getX();
				// left to right swipe
				if (-diffX > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
					onLeftSwipe();
				}
				// right to left swipe
				else if (diffX > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
					onRightSwipe();
				}
			} catch (Exception e) {
				// Any exception is logged and the fling is treated as unhandled.
				Log.i("YourActivity", "Error on gestures");
			}
			return false;
		}
	}

	/**
	 * Both swipe handlers toggle the same drawer, so either direction opens it when closed and
	 * closes it when open.
	 */
	private void onLeftSwipe() {
		slide_me.toggleLeftDrawer();

	}

	private void onRightSwipe() {
		slide_me.toggleLeftDrawer();

	}

	/**
	 * Identical to CustomGrid except that each cell gets myWebClient_refresh.
	 */
	public class CustomGrid_refash extends BaseAdapter {
		private Context mContext;
		private final String[] imageUrl;
		private final String[] imgText;

		public CustomGrid_refash(Context c, String[] url, String[] text) {
			mContext = c;
			imageUrl = url;
			imgText = text;
		}

		public int getCount() {
			return imageUrl.length;
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		// create a web view cell for each item referenced by the Adapter
		public View getView(int position, View convertView, ViewGroup parent) {

			WebView webView;

			LayoutInflater inflater = (LayoutInflater) this.mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			// A recycled view is reused only when its label already matches this position;
			// otherwise a new cell is inflated and loads its page.
			if (convertView == null || !imgText[position].equals(((TextView) convertView.findViewById(R.id.txtIncident)).getText().toString())) {
				// if it's not recycled, initialize some attributes
				View gridView = new View(mContext);

				gridView = inflater.inflate(R.layout.grid_webview, null);
				webView = (WebView) gridView.findViewById(R.id.webView);
				textView = (TextView) gridView.findViewById(R.id.txtIncident);
				webView.setFocusable(false);
				webView.setFocusableInTouchMode(false);
				webView.getSettings().setJavaScriptEnabled(true);
				webView.loadUrl(imageUrl[position]);
				textView.setText(imgText[position]);
				webView.setWebViewClient(new myWebClient_refresh());

				convertView = gridView;
			}

			return convertView;

		}

	}

	/**
	 * Used only by the refresh adapter: closes the dialog and ends the pull-to-refresh state.
	 */
	public class myWebClient_refresh extends WebViewClient {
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
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);

			dialog_loading.cancel();
			// Hides the spinner that the pull gesture started.
			swipeContainer.setRefreshing(false);
		}
	}

	/**
	 * Used by the first-load adapter; keeps links inside the cell's WebView.
	 */
	public class myWebClient extends WebViewClient {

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
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);

			// Cancels the dialog shown by gridViewClass as soon as any cell's page finishes.
			dialog_loading.cancel();
		}
	}
}
