/*
 * Shows seven server-hosted dashboard pages in WebViews whose addresses are built in onCreate from
 * a saved base address, with one label above each view. A non-cancelable loading dialog goes up
 * before the pages load and is closed by the web client when a page finishes, and the same client
 * resizes two layout blocks to match the measured incident block. A pull on the swipe container
 * reloads the five module pages through a second client that also stops the refresh spinner. A
 * left side drawer holding an expandable menu opens from the action bar button or from a
 * horizontal fling, and tapping a module row opens that module's list screen.
 */
package com.tellevia.android;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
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

import com.tellevia.advance.incident.utils.ITSMProductSideMenu;
import com.navdrawer.SimpleSideDrawer;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Keeps view references, the loading dialog and the drawer in fields so that the nested web
 * clients, adapters and gesture listener reach them through the outer instance.
 */
public class ITSM_Dashboards_Old_Webview extends Activity implements View.OnClickListener {

    Button newsfeed, servicerquest, queries, escalation, btn_drawer;
    SimpleSideDrawer slide_me;
    /**
     * Shared by every loader: each load method replaces it with a new dialog, the web clients
     * cancel whichever dialog it refers to at that moment, and onDestroy dismisses it if it is
     * still showing.
     */
    Dialog dialog_loading;
    CustomGrid adapter_grid;
    private GridView grid;
    TextView name, txtUsername, tvnincidents;
    ExpandableListView expListView;
    private GestureDetector gestureDetector;
    String SOAP_ADDRESS, TELLEVIA_User_Type;
    private long splashDisplay = 5000;
    LinearLayout lltasks, llheadlineofnew, llnewsfeed, llquery, llrequest, llproblem, llcmdb, llescalate;
    LinearLayout llWebview5, llTextview5, llIncidentList, llRequestList, llProblemList, llChangeList, llReleaseList;
    View view, view1, view2;

    /**
     * Turns a horizontal fling into a drawer toggle; onTouchEvent feeds it events through
     * gestureDetector.
     */
    private class SwipeGestureDetector extends GestureDetector.SimpleOnGestureListener {
        private static final int SWIPE_MIN_DISTANCE = 0;
        private static final int SWIPE_MAX_OFF_PATH = 100;
        private static final int SWIPE_THRESHOLD_VELOCITY = 300;

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            try {
                // Worked case: e1 at (300,500) and e2 at (100,540) give diffAbs 40, which is
                // within 100, and diff 200; with velocityX -1200 the second branch fires and
                // onRightSwipe runs.
                float diffAbs = Math.abs(e1.getY() - e2.getY());
                float diff = e1.getX() - e2.getX();

                // Any fling that drifts more than 100 px vertically is ignored, so vertical
                // scrolling does not toggle the drawer.
                if (diffAbs > SWIPE_MAX_OFF_PATH)
                    return false;

                // Left swipe
                if (-diff > 0.0f && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                    // Reached when the finger ends to the right of where it started (diff
                    // negative) and moves faster than 300 px/s horizontally.
                    ITSM_Dashboards_Old_Webview.this.onLeftSwipe();
                }

                // Right swipe
                else if (diff > 0.0f && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                    // Reached when the finger ends to the left of its start, under the same speed
                    // threshold; both directions toggle the same drawer.
                    ITSM_Dashboards_Old_Webview.this.onRightSwipe();
                }
            } catch (Exception e) {
                // Any exception while reading the two events is only logged, and the fling falls
                // through to the false result below.
                Log.i("YourActivity", "Error on gestures");
            }
            // Always reports the fling as not consumed, even when the drawer was toggled.
            return false;
        }
    }

    private ArrayList<Integer> ImagesArray = new ArrayList<Integer>();
    TextView textView1, textView2, textView3, textView4, textView5, textView6, textView7;
    /**
     * Each view shows one dashboard page; the first five are reloaded on refresh, while the two
     * summaries load only once, from onCreate.
     */
    WebView webViewIncident, webViewRequest, webViewProblem, webViewChange, webViewRelease, webViewSummary, webViewWFSummary;

    /**
     * Null until onCreate builds them; url1 to url5 feed the five module views, and url7 and url8
     * feed the incident and workflow summaries.
     */
    String url1, url2, url3, url4, url5, url7, url8;
    /**
     * Label strings written into the text views above the matching WebViews.
     */
    String Incident = "Incident";
    String Request = "Request";
    String Problem = "Problem";
    String Change = "Change";
    String Release = "Release";
    String Summary = "Incident Summary";
    String WFSummary = "WorkFlow Summary";

    LinearLayout  llIncident;

    ImageView iv;
    SharedPreferences sp_url, sp_news_feed, sp_emp_name;
    TextView newsfeedtitle;
    String strNewsFeedTitle, strUserName;
    TimerTask timerTask;
    Timer timer;
    private static ListView list_ViewIncidents;
    SMARTMenuAdapter adapter;

    private SwipeRefreshLayout swipeContainer;

    private String[] image_url = {url1,url2,url3,url4,url5};
    private String[] image_text = {"Incident","Request","Problem","Change","Release"};

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dashboard_webview);
        customActionBar();

        // Each preference read here falls back to the literal "iit" when its key was never saved.
        SharedPreferences sp_user_type = getSharedPreferences("TELLEVIA_USERTYPE", MODE_PRIVATE);
        TELLEVIA_User_Type = sp_user_type.getString("TELLEVIA_USERTYPE_SAVE", "iit");

        sp_url = getSharedPreferences("ConnectURL", MODE_PRIVATE);
        SOAP_ADDRESS = sp_url.getString("ConnectURL_SAVE", "iit").toString().trim();
        Log.v("URL","" +SOAP_ADDRESS);

            sp_emp_name = getSharedPreferences("USERNAME", MODE_PRIVATE);
            strUserName = sp_emp_name.getString("USERNAME_SAVE", "iit");
            Log.i("USERNAME:", strUserName);

            // The page paths are appended to the trimmed base; with nothing saved the base is
            // "iit", so url1 becomes "iit/dashboard/IncidentMobileDashboard.aspx".
            url1 = SOAP_ADDRESS+"/dashboard/IncidentMobileDashboard.aspx";
            url2 = SOAP_ADDRESS+"/dashboard/RequestFulfillmentMobileDashBoard.aspx";
            url3 = SOAP_ADDRESS+"/dashboard/ProblemMobileDashBoard.aspx";
            url4 = SOAP_ADDRESS+"/dashboard/ChangeMobileDashBoard.aspx";
            url5 = SOAP_ADDRESS+"/dashboard/ReleaseMobileDashBoard.aspx";
            url7 = SOAP_ADDRESS+"/Dashboard/IncidentMobileSummary.aspx";
            url8 = SOAP_ADDRESS+"/Dashboard/WorkFlowMobileSummary.aspx";

        Log.i("Incident Dashboard:",SOAP_ADDRESS+"/dashboard/IncidentMobileDashboard.aspx");
        // The view lookups must follow setContentView, which installs the layout that holds these
        // ids.
        webViewIncident = (WebView) findViewById(R.id.webView_Incident);
        webViewRequest = (WebView) findViewById(R.id.webView_Request);
        webViewProblem = (WebView) findViewById(R.id.webView_Problem);
        webViewChange = (WebView) findViewById(R.id.webView_Change);
        webViewRelease = (WebView) findViewById(R.id.webView_Release);
        webViewSummary = (WebView) findViewById(R.id.webView_Summary);
        webViewWFSummary = (WebView) findViewById(R.id.webView_WFSummary);

        llWebview5 = (LinearLayout) findViewById(R.id.llWebView5);
        llTextview5 = (LinearLayout) findViewById(R.id.llTextview5);
        llIncident = (LinearLayout) findViewById(R.id.llincident);

        llIncidentList = (LinearLayout) findViewById(R.id.llIncidentList);
        llRequestList = (LinearLayout) findViewById(R.id.llRequestList);
        llProblemList = (LinearLayout) findViewById(R.id.llProblemList);
        llChangeList = (LinearLayout) findViewById(R.id.llChangeList);
        llReleaseList = (LinearLayout) findViewById(R.id.llReleaseList);

        textView1 = (TextView) findViewById(R.id.txtIncident);
        textView2 = (TextView) findViewById(R.id.txtRequest);
        textView3 = (TextView) findViewById(R.id.txtProblem);
        textView4 = (TextView) findViewById(R.id.txtChange);
        textView5 = (TextView) findViewById(R.id.txtRelease);
        textView6 = (TextView) findViewById(R.id.txtSummary);
        textView7 = (TextView) findViewById(R.id.txtWFSummary);

        textView1.setText(Incident);
        textView2.setText(Request);
        textView3.setText(Problem);
        textView4.setText(Change);
        textView5.setText(Release);
        textView6.setText(Summary);
        textView7.setText(WFSummary);

        // Only the five module list rows get a click listener, and all five route to onClick
        // below; the summary views have none.
        llIncidentList.setOnClickListener(this);
        llProblemList.setOnClickListener(this);
        llChangeList.setOnClickListener(this);
        llReleaseList.setOnClickListener(this);
        llRequestList.setOnClickListener(this);

        swipeContainer = (SwipeRefreshLayout) findViewById(R.id.swipeContainer);
        // A pull runs webViewClass_refresh; the spinner keeps turning until
        // myWebClient_refresh.onPageFinished calls setRefreshing(false).
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                webViewClass_refresh();

            }
        });
// Configure the refreshing colors
        swipeContainer.setColorScheme(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);


        // The drawer installs the menu layout, which holds LvExp, so the list lookup below must
        // come after this call.
        slide_me = new SimpleSideDrawer(this);
        slide_me.setLeftBehindContentView(R.layout.left_menu_expand);

        expListView = (ExpandableListView) findViewById(R.id.LvExp);

        // The same list backs the adapter and the click handler, so group and child positions
        // index straight into it.
        final ArrayList<ITSMProductSideMenu> data = SideMenuDetails.getDataAdmin();

        final CustomExpandableAdapter adapter = new CustomExpandableAdapter(this, data);

        expListView.setAdapter(adapter);


        expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {


                // The tapped label is read from the clicked group's product_list at the child
                // position; each branch below starts the screen for one label and then closes the
                // drawer.
                final String selected = data.get(groupPosition).product_list.get(childPosition).toString();
               if (selected == "Home") {
                    Intent intent = new Intent(getApplicationContext(), SSDProducts.class);
                    startActivity(intent);
                    slide_me.close();
                } else if (selected == "Dashboard") {
                    // Starts a fresh instance of this dashboard on top of the current one, which
                    // reloads every page.
                    Intent intent = new Intent(getApplicationContext(), ITSM_Dashboards_Old_Webview.class);
                    startActivity(intent);
                    slide_me.close();
                } else if (selected == "Logout") {
                    Intent intent = new Intent(getApplicationContext(), Login.class);
                    // CLEAR_TOP finishes any activities above an existing Login in the task, and
                    // NEW_TASK is set because the intent is started with the application context.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    slide_me.close();
                // Incident side menu item
               } else if  (selected == "Create Incident") {
                   Intent intent = new Intent(getApplicationContext(), IncidentCreate.class);
                   startActivity(intent);
                   slide_me.close();

               } else if (selected == "Incident List") {
                   Intent intent = new Intent(getApplicationContext(), NewMyIncident.class);
                   startActivity(intent);
                   slide_me.close();


                // Request Fulfillment side menu item
               } else if (selected == "Create Request Fulfillment") {
                   Intent intent = new Intent(getApplicationContext(), ServiceRequestCreate.class);
                   // The only menu entry that passes an extra, the "ServiceCatalog" key with value
                   // "SERVICE_REQUEST".
                   intent.putExtra("ServiceCatalog", "SERVICE_REQUEST");
                   startActivity(intent);
                   slide_me.close();
              } else if (selected == "Request Fulfillment List") {
                   Intent intent = new Intent(getApplicationContext(), MyServiceRequests.class);
                   startActivity(intent);
               slide_me.close();

                    // Problem side menu item
               } else if (selected == "Create Problem") {
                   Intent intent = new Intent(getApplicationContext(), ProblemCreate.class);
                   startActivity(intent);
                   slide_me.close();
               } else if (selected == "Problem List") {
                   Intent intent = new Intent(getApplicationContext(), MyProblemList.class);
                   startActivity(intent);
               slide_me.close();

                // Change side menu item
               } else if  (selected == "Create Change") {
                   Intent intent = new Intent(getApplicationContext(), ChangeManagementCreate.class);
                   startActivity(intent);
                   slide_me.close();
               } else if (selected == "Change List") {
                   Intent intent = new Intent(getApplicationContext(), MyChangeList.class);
                   startActivity(intent);
                  slide_me.close();

                // Release side menu item
               } else if (selected == "Create Release") {
                   Intent intent = new Intent(getApplicationContext(), ReleaseCreate.class);
                   startActivity(intent);
                   slide_me.close();
               } else if (selected == "Release List") {
                  Intent intent = new Intent(getApplicationContext(), MyReleaseList.class);
                  startActivity(intent);
                  slide_me.close();
              } else if (selected == "Knowledge") {
                  Intent intent = new Intent(getApplicationContext(), Knowledge.class);
                  startActivity(intent);
                  slide_me.close();
               }

                // Returns false, reporting the child click as not consumed.
                return false;
            }
        });

        /** Expand the first group of the menu */
        expListView.expandGroup(0);

        // Connects the fling listener; onTouchEvent passes every activity-level touch to this
        // detector.
        gestureDetector = new GestureDetector(new SwipeGestureDetector());
        // The first load uses myWebClient, which closes the dialog but never touches the swipe
        // spinner.
        webViewClass();

    }

    @Override
    protected void onDestroy() {
        // A dialog still showing when the activity is destroyed would stay attached to a window
        // that no longer exists, so it is dismissed first.
        if (dialog_loading != null && dialog_loading.isShowing()) {
            dialog_loading.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        //Checks the orientation of the screen
        super.onConfigurationChanged(newConfig);
        // Both orientation branches are empty, so only the superclass handling takes effect.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
        {

        }
        else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT)
        {

        }
    }


    /**
     * Shows one non-cancelable loading dialog, then loads all seven dashboard pages. The dialog is
     * dismissed by whichever page finishes first, not by the last one, or by onDestroy. Must run
     * after the url fields are built in onCreate, because loadUrl reads them here.
     */
    private void webViewClass() {

        // Built on the activity context, since a dialog needs an activity window to attach to.
        dialog_loading = new Dialog(ITSM_Dashboards_Old_Webview.this);
        dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_loading.setContentView(R.layout.processing_alert_box);
        dialog_loading.show();
        dialog_loading.setCancelable(false);

        // The WebViews are made non-focusable, so none of them takes focus from the surrounding
        // layout while its page loads.
        webViewIncident.setFocusable(false);
        webViewIncident.setFocusableInTouchMode(false);
        webViewIncident.getSettings().setJavaScriptEnabled(true);
        webViewIncident.loadUrl(url1);
        webViewIncident.setWebViewClient(new myWebClient());

        webViewRequest.setFocusable(false);
        webViewRequest.setFocusableInTouchMode(false);
        webViewRequest.getSettings().setJavaScriptEnabled(true);
        webViewRequest.loadUrl(url2);
        webViewRequest.setWebViewClient(new myWebClient());

        webViewProblem.setFocusable(false);
        webViewProblem.setFocusableInTouchMode(false);
        webViewProblem.getSettings().setJavaScriptEnabled(true);
        webViewProblem.loadUrl(url3);
        webViewProblem.setWebViewClient(new myWebClient());


        webViewChange.setFocusable(false);
        webViewChange.setFocusableInTouchMode(false);
        webViewChange.getSettings().setJavaScriptEnabled(true);
        webViewChange.loadUrl(url4);
        webViewChange.setWebViewClient(new myWebClient());


        webViewRelease.setFocusable(false);
        webViewRelease.setFocusableInTouchMode(false);
        webViewRelease.getSettings().setJavaScriptEnabled(true);
        webViewRelease.loadUrl(url5);
        webViewRelease.setWebViewClient(new myWebClient());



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

        // Only the workflow summary gets these settings: initial scale 1 together with overview
        // mode and a wide viewport shows its page zoomed out to the screen width, and its
        // scrollbars overlay the content without fading.
        webViewWFSummary.getSettings().setJavaScriptEnabled(true);
        webViewWFSummary.setInitialScale(1);
        webViewWFSummary.getSettings().setLoadWithOverviewMode(true);
        webViewWFSummary.getSettings().setUseWideViewPort(true);
        webViewWFSummary.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webViewWFSummary.setScrollbarFadingEnabled(false);

    }


    @SuppressLint("SetJavaScriptEnabled")
    private void webViewClass_refresh() {
        // Replaces the shared dialog reference with a new dialog, which the refresh client cancels
        // on the first page to finish.
        dialog_loading = new Dialog(ITSM_Dashboards_Old_Webview.this);
        dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_loading.setContentView(R.layout.processing_alert_box);
        dialog_loading.show();
        dialog_loading.setCancelable(false);

        // Reloads only the five module pages; the two summary views keep the content they already
        // have.
        webViewIncident.setFocusable(false);
        webViewIncident.setFocusableInTouchMode(false);
        webViewIncident.getSettings().setJavaScriptEnabled(true);
        webViewIncident.loadUrl(url1);
        webViewIncident.setWebViewClient(new myWebClient_refresh());

        webViewRequest.setFocusable(false);
        webViewRequest.setFocusableInTouchMode(false);
        webViewRequest.getSettings().setJavaScriptEnabled(true);
        webViewRequest.loadUrl(url2);
        webViewRequest.setWebViewClient(new myWebClient_refresh());

        webViewProblem.setFocusable(false);
        webViewProblem.setFocusableInTouchMode(false);
        webViewProblem.getSettings().setJavaScriptEnabled(true);
        webViewProblem.loadUrl(url3);
        webViewProblem.setWebViewClient(new myWebClient_refresh());


        webViewChange.setFocusable(false);
        webViewChange.setFocusableInTouchMode(false);
        webViewChange.getSettings().setJavaScriptEnabled(true);
        webViewChange.loadUrl(url4);
        webViewChange.setWebViewClient(new myWebClient_refresh());


        webViewRelease.setFocusable(false);
        webViewRelease.setFocusableInTouchMode(false);
        webViewRelease.getSettings().setJavaScriptEnabled(true);
        webViewRelease.loadUrl(url5);
        webViewRelease.setWebViewClient(new myWebClient_refresh());

    }

    /**
     * Same dialog and layout handling as myWebClient, and it also stops the pull-to-refresh
     * spinner once a page finishes.
     */
    public class myWebClient_refresh extends WebViewClient {

        @Override
        public  void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loads a followed link inside the same WebView and returns true, so navigation stays
            // in the dashboard instead of passing to another app.
            view.loadUrl(url);
            return true;
        }

        @Override
        public  void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Runs once for each page that finishes: the first call closes the loading dialog, and
            // the later calls change nothing on screen.
            dialog_loading.cancel();

            swipeContainer.setRefreshing(false);

            // Reads sizes measured in the last layout pass; before llIncident has been laid out
            // both values are 0.
            int height = llIncident.getHeight();
            int width = llIncident.getWidth();

            int height_5 = textView1.getHeight();
            int width_5 = textView1.getWidth();


            // Gives the fifth web block the exact size of the incident block; for example, a
            // 540x600 incident block makes llWebview5 540x600.
            LinearLayout.LayoutParams params =
                    new LinearLayout.LayoutParams(width, height);
            llWebview5.setLayoutParams(params);
            llWebview5.setLayoutParams(params);
            llWebview5.setLayoutParams(params);


            // The fifth label row takes the same width, 540 in that example, and its height wraps
            // its text.
            LinearLayout.LayoutParams params_1 =
                    new LinearLayout.LayoutParams(width,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
            llTextview5.setLayoutParams(params_1);
            llTextview5.setLayoutParams(params_1);
            llTextview5.setLayoutParams(params_1);

        }

    }

    /**
     * Client for the first load and for grid cells built by CustomGrid; it closes the loading
     * dialog and sizes the fifth blocks, but leaves the refresh spinner alone.
     */
    public class myWebClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Keeps link navigation inside the WebView by loading the URL itself and returning
            // true.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // Cancels the dialog that dialog_loading refers to when this page finishes, so the
            // first page to finish closes it.
            dialog_loading.cancel();

            // Sizes come from the latest layout pass, as in the refresh client; a block that has
            // not been laid out yet reports 0.
            int height = llIncident.getHeight();
            int width = llIncident.getWidth();

            int height_5 = textView1.getHeight();
            int width_5 = textView1.getWidth();

            // llWebview5 takes the full measured size of llIncident, and llTextview5 takes only
            // its width.
            LinearLayout.LayoutParams params =
                    new LinearLayout.LayoutParams(width, height);
            llWebview5.setLayoutParams(params);

            llWebview5.setLayoutParams(params);

            llWebview5.setLayoutParams(params);

            LinearLayout.LayoutParams params_1 =
                    new LinearLayout.LayoutParams(width,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
            llTextview5.setLayoutParams(params_1);
            llTextview5.setLayoutParams(params_1);
            llTextview5.setLayoutParams(params_1);

        }

    }

    /**
     * Fills grid_view with one WebView cell per image_url entry through CustomGrid, then shows a
     * loading dialog that the cells' myWebClient closes.
     */
    private void gridViewClass() {
        adapter_grid = new CustomGrid(this, image_url,image_text);
        grid=(GridView)findViewById(R.id.grid_view);
        grid.setAdapter(adapter_grid);
        grid.setFocusable(false);
        
        
        dialog_loading = new Dialog(ITSM_Dashboards_Old_Webview.this);
        dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_loading.setContentView(R.layout.processing_alert_box);
        dialog_loading.show();
        dialog_loading.setCancelable(false);
    }

    /**
     * Same as gridViewClass but with CustomGrid_refash, whose cells use myWebClient_refresh and so
     * also stop the swipe spinner.
     */
    private void gridViewClass_refresh() {
        CustomGrid_refash adapter_grid_refatch = new CustomGrid_refash(this, image_url,image_text);
        grid=(GridView)findViewById(R.id.grid_view);
        grid.setAdapter(adapter_grid_refatch);
        grid.setFocusable(false);
        
        
        dialog_loading = new Dialog(ITSM_Dashboards_Old_Webview.this);
        dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_loading.setContentView(R.layout.processing_alert_box);
        dialog_loading.show();
        dialog_loading.setCancelable(false);
    }

    /**
     * Adapter with one cell per entry of the url array; it differs from CustomGrid only in
     * attaching myWebClient_refresh to each cell.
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

        @Override
        public int getCount() {
            // The cell count follows the url array, so the five-entry image_url gives five cells;
            // imgText must be at least that long.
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

        /**
         * Inflates and loads a cell only when no recycled view is offered; a recycled view is
         * returned unchanged and keeps its earlier page and label.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View grid;
            if (convertView == null) {
                grid = new View(mContext);
                grid = inflater.inflate(R.layout.grid_webview, null);
                WebView webView = (WebView) grid.findViewById(R.id.webView);
                // Points the activity's textView1 field at this cell's label, which replaces the
                // reference that was found in onCreate.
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
     * Grid adapter for the first load; each new cell loads imageUrl[position], shows
     * imgText[position] and uses myWebClient.
     */
    public class CustomGrid extends BaseAdapter {
        private Context mContext;
        private final String[] imageUrl;
        private final String[] imgText;
        

        public  CustomGrid(Context c,String[] url,String[] text) {
            mContext = c;
            imageUrl = url;
            imgText = text;
        }

        @Override
        public int getCount() {
            // One cell for each url entry; getItem and getItemId below return fixed placeholders,
            // so the grid relies on position alone.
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

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View grid;
            // A cell's WebView starts loading only when the cell is first inflated, not when a
            // recycled cell is rebound.
            if (convertView == null) {
                grid = new View(mContext);
                grid = inflater.inflate(R.layout.grid_webview, null);
                WebView webView = (WebView) grid.findViewById(R.id.webView);
                // The activity's textView1 field is reassigned here as well, so later reads of it
                // in the web clients see the most recent cell's label.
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
     * Needs grid to be assigned first, by gridViewClass or gridViewClass_refresh. With a 1080 px
     * display, 10 px spacing and 200 px cells, (1080-10)/(200+10) gives 5 by integer division, so
     * 4 columns are set while the toast shows 5.
     */
    private void gridViewRow() {
        int grid_entry_size = getResources().getDimensionPixelSize(R.dimen.grip_view_entry_size);
        int grid_spacing = getResources().getDimensionPixelSize(R.dimen.grip_view_spacing);
        int grid_width = ((WindowManager) getApplication().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        int num_columns = (grid_width - grid_spacing) / (grid_entry_size + grid_spacing);
        grid.setNumColumns(num_columns - 1);
        Toast.makeText(getApplicationContext(), "" + num_columns, Toast.LENGTH_SHORT).show();
    }

    /**
     * Same column formula as gridViewRow but applies the full count, so the 1080 px example gives
     * 5 columns.
     */
    private void refreshGridView() {
        int grid_entry_size = getResources().getDimensionPixelSize(
                R.dimen.grip_view_entry_size);
        int grid_spacing = getResources().getDimensionPixelSize(
                R.dimen.grip_view_spacing);
        int grid_width = ((WindowManager) getApplication().getSystemService(
                Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        int num_columns = (grid_width - grid_spacing)
                / (grid_entry_size + grid_spacing);
        grid.setNumColumns(num_columns);
        Toast.makeText(getApplicationContext(), "" + num_columns,
                Toast.LENGTH_SHORT).show();
    }

    // To set custom action bar
    private void customActionBar() {
        // Must run after setContentView; the title and button lookups below find their views in
        // the custom bar view set here.
        ActionBar actionBar = getActionBar();

        actionBar.setCustomView(R.layout.action_bar_dashboard);
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.argb(255,
                255, 255, 255)));
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);

        TextView textViewTitle = (TextView) findViewById(R.id.textViewTitle);
        textViewTitle.setText("Dashboard");

        // The listener reads slide_me only when tapped, and slide_me is created later in onCreate,
        // before any tap can arrive.
        btn_drawer = (Button) findViewById(R.id.btn_drawer);
        btn_drawer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slide_me.toggleLeftDrawer();
            }
        });
    }

    /**
     * Receives only touches that no child view consumed; any event the gesture detector reports as
     * handled stops here.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (gestureDetector.onTouchEvent(event)) {

            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Both swipe directions toggle the drawer, so a fling either way opens a closed drawer or
     * closes an open one.
     */
    private void onLeftSwipe() {
        slide_me.toggleLeftDrawer();

    }

    private void onRightSwipe() {
        slide_me.toggleLeftDrawer();

    }

    // Opens the list screen of the tapped module
    @Override
    public void onClick(View v) {
        // Views are matched by id; a click from any view not listed here does nothing.
        if (v.getId() == R.id.llIncidentList) {
            startActivity(new Intent(getApplicationContext(), NewMyIncident.class));
        } else if (v.getId() == R.id.llRequestList) {
            startActivity(new Intent(getApplicationContext(),
                    MyServiceRequests.class));
        } else if (v.getId() == R.id.llProblemList) {
            startActivity(new Intent(getApplicationContext(),
                    MyProblemList.class));
        } else if (v.getId() == R.id.llChangeList) {
            startActivity(new Intent(getApplicationContext(),
                    MyChangeList.class));
        } else if (v.getId() == R.id.llReleaseList) {
            startActivity(new Intent(getApplicationContext(),
                    MyReleaseList.class));
        }

    }

}
