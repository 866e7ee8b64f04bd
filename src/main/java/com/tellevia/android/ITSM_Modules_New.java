/*
 * Builds the ITSM module screen: it reads the module rows in moduleHashMap and shows each module
 * the user may open as a grid tile and as a group in a left slide-out drawer. onCreate finds the
 * row index of seven known modules and walks those indexes in a fixed order. For each permitted
 * module it appends a title and icon to two parallel lists for the grid and a group of child
 * labels to sendData for the drawer. sideMenuClass and gridViewClass then bind adapters to that
 * data and map taps to activities. Swipes, or the action bar button, toggle the drawer, and the
 * drawer's Logout entry opens a confirmation dialog that returns to Login.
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
import android.widget.ListView;
import android.widget.TextView;

import com.tellevia.advance.incident.utils.ITSMProductSideMenu;
import com.navdrawer.SimpleSideDrawer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import static com.tellevia.advance.incident.XmlHandler.HanldlerSSDModuleSecurity.moduleHashMap;

public class ITSM_Modules_New extends Activity {
    // Variable
    String strUserName;
    String strTitle;
    String strNewsFeedTitle;
    /**
     * Counts the modules that pass both permission checks in onCreate; it starts at zero for each
     * new activity instance.
     */
    int ButtonCount;
    int imageIcon;
    Button btn_drawer;
    SharedPreferences sp_emp_name, sp_news_feed;
    String TELLEVIA_User_Type;
    /**
     * Groups of the left drawer's expandable list, with Home first and then one group per shown
     * module. The child-click handler indexes it by group and child position, so its order must
     * stay the same as the adapter built from it.
     */
    ArrayList<ITSMProductSideMenu> sendData;
    //Products like Incident, Problem, etc.
    ITSMProductSideMenu itsm1, itsm2, itsm3, itsm4, itsm5, itsm6, itsm7;

    //Expandable ListView
    ExpandableListView expListView;

    // Left Slider
    SimpleSideDrawer slide_me;

    // Custom Dialog
    Dialog dialog_att;

    //Gesture Detection
    private GestureDetector gestureDetector;

    //Grid View
    private GridView gridview;

    //Modules HashMap
    public static ArrayList<HashMap<String, String>> arrayModulesHashMap = new ArrayList<HashMap<String, String>>();
    private static ListView list_ViewIncidents;

    //Grid View texts and icons
    List<String> dataArrayText = new ArrayList<String>();
    /**
     * Parallel with dataArrayText: entry i of each list is the title and icon of grid tile i, and
     * onCreate always appends to both together.
     */
    List<Integer> dataArrayImage = new ArrayList<Integer>();

    // Image
    ImageView image_logo, imageView;
    View view, view1, view2;
    TextView textView;
    TextView newsfeedtitle, txtUsername;

    /**
     * positon1 to positon7 hold the moduleHashMap row index of Incident, Request Fulfillment,
     * Problem, Change, Release, Knowledge and Dashboard, in that order, which also fixes the order
     * of drawer groups and grid tiles.
     */
    int positon1, positon2, positon3, positon4, positon5, positon6, positon7, positon8;

    /**
     * Switched to "Show" in onCreate when the Dashboard row has permission "0", which adds a
     * Dashboard child under the Home group.
     */
    String hideDashboard = "Hide";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.itsm__modules__new);
        //Set Custom Action Bar
        customActionBar();
        SharedPreferences sharedpreferences = getSharedPreferences("TELLEVIA_USERTYPE", Context.MODE_PRIVATE);
        TELLEVIA_User_Type = sharedpreferences.getString("TELLEVIA_USERTYPE_SAVE", "iit");
        // The user name falls back to the default when nothing was saved, and it is only logged
        // here.
        sp_emp_name = getSharedPreferences("USERNAME", MODE_PRIVATE);
        strUserName = sp_emp_name.getString("USERNAME_SAVE", "iit");
        Log.i("USERNAME:", strUserName);
        image_logo = (ImageView) findViewById(R.id.image_ssd);


        // Every value of every row is checked, not only the module entry, and a match records that
        // row's index through indexOf.
        for (HashMap<String, String> hashMap : moduleHashMap) {
            for (String key : hashMap.keySet()) {
                if (hashMap.get(key).equals("Incident")) {
                    positon1 = moduleHashMap.indexOf(hashMap);
                }

                if (hashMap.get(key).equals("Request Fulfillment")) {
                    positon2 = moduleHashMap.indexOf(hashMap);

                }

                if (hashMap.get(key).equals("Problem")) {
                    positon3 = moduleHashMap.indexOf(hashMap);

                }

                if (hashMap.get(key).equals("Change")) {
                    positon4 = moduleHashMap.indexOf(hashMap);

                }

                if (hashMap.get(key).equals("Release")) {
                    positon5 = moduleHashMap.indexOf(hashMap);

                }

                if (hashMap.get(key).equals("Knowledge")) {
                    positon6 = moduleHashMap.indexOf(hashMap);

                }

                if (hashMap.get(key).equals("Dashboard")) {
                    positon7 = moduleHashMap.indexOf(hashMap);
                }
            }
        }


        //Clear Array List Arraymap hashmap
        arrayModulesHashMap.clear();

        // Both loops below walk this list, so drawer groups and grid tiles follow this fixed
        // order, whatever order the rows arrive in moduleHashMap.
        ArrayList<Integer> moduleList = new ArrayList<Integer>();
        moduleList.add(positon1);
        moduleList.add(positon2);
        moduleList.add(positon3);
        moduleList.add(positon4);
        moduleList.add(positon5);
        moduleList.add(positon6);
        moduleList.add(positon7);
        // After a process restart the static module list is empty and no row can be read.
        if (moduleHashMap.isEmpty()) {
            // With the list cleared, both loops run zero times, leaving only the Home group in the
            // drawer and an empty grid.
            moduleList.clear();
        }
        sendData = new ArrayList<ITSMProductSideMenu>();


        // This pass only decides whether Dashboard appears under Home. It checks permission alone,
        // not product_permission, so the drawer entry can appear while the Dashboard grid tile
        // does not.
        for (int i = 0; moduleList.size() > i; i++) {

            int k = moduleList.get(i);

            if (moduleHashMap.get(k).get("permission").equalsIgnoreCase("0")) {

                if (moduleHashMap.get(k).get("module").equalsIgnoreCase("Dashboard")) {
                    hideDashboard = "Show";
                }
            }
        }

        // The Home group is always the first group in sendData. Example: a Dashboard row with
        // permission "0" gives the children Home, Dashboard, Logout; any other case gives Home,
        // Logout.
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

        for (int i = 0; moduleList.size() > i; i++) {

            Log.i("itsm", moduleList.get(i) + "");
            int k = moduleList.get(i);

            // A module is shown only when product_permission is "1" and permission is "0",
            // ignoring case. For example, "1"/"0" adds a grid tile and, except for Dashboard, a
            // drawer group, while "1"/"1" or "0"/"0" adds nothing.
            if ((moduleHashMap.get(k).get("product_permission").equalsIgnoreCase("1")) && (moduleHashMap.get(k).get("permission").equalsIgnoreCase("0"))) {
                ButtonCount++;
                HashMap<String, String> map = new HashMap<String, String>();
                // Publishes the shown module's name into the static list under the key "itsm"; the
                // list starts empty each time because of the clear above.
                map.put("itsm", moduleHashMap.get(k).get("module"));
                arrayModulesHashMap.add(map);


                if (moduleHashMap.get(k).get("module").equalsIgnoreCase("Incident")) {
                    strTitle = "Incident Management";
                    imageIcon = R.drawable.ssd_incident_icon;
                    dataArrayText.add(strTitle);
                    dataArrayImage.add(imageIcon);
                    //Set all Incident values to itsm2
                    itsm2 = new ITSMProductSideMenu("Incident");
                    itsm2.product_list.add("Create Incident");
                    itsm2.product_list.add("Incident List");
                    sendData.add(itsm2);


                } else if (moduleHashMap.get(k).get("module").equalsIgnoreCase("Request Fulfillment")) {
                    // The grid click handler selects by title, so this exact spacing must match
                    // the literal it compares against there.
                    strTitle = "Request    Fulfillment";
                    imageIcon = R.drawable.ssd_request_icon;
                    dataArrayText.add(strTitle);
                    dataArrayImage.add(imageIcon);
                    itsm3 = new ITSMProductSideMenu("Request Fulfillment");
                    itsm3.product_list.add("Create Request Fulfillment");
                    itsm3.product_list.add("Request Fulfillment List");
                    sendData.add(itsm3);
                } else if (moduleHashMap.get(k).get("module").equalsIgnoreCase("Problem")) {
                    strTitle = "Problem Management";
                    imageIcon = R.drawable.ssd_problem_icon;
                    dataArrayText.add(strTitle);
                    dataArrayImage.add(imageIcon);
                    itsm4 = new ITSMProductSideMenu("Problem");
                    itsm4.product_list.add("Create Problem");
                    itsm4.product_list.add("Problem List");
                    sendData.add(itsm4);
                } else if (moduleHashMap.get(k).get("module").equalsIgnoreCase("Change")) {
                    strTitle = "Change Management";
                    imageIcon = R.drawable.ssd_change_icon;
                    dataArrayText.add(strTitle);
                    dataArrayImage.add(imageIcon);
                    itsm5 = new ITSMProductSideMenu("Change");
                    itsm5.product_list.add("Create Change");
                    itsm5.product_list.add("Change List");
                    sendData.add(itsm5);
                } else if (moduleHashMap.get(k).get("module").equalsIgnoreCase("Release")) {
                    strTitle = "Release Management";
                    imageIcon = R.drawable.ssd_release_icon;
                    dataArrayText.add(strTitle);
                    dataArrayImage.add(imageIcon);
                    itsm6 = new ITSMProductSideMenu("Release");
                    itsm6.product_list.add("Create Release");
                    itsm6.product_list.add("Release List");
                    sendData.add(itsm6);
                } else if (moduleHashMap.get(k).get("module").equalsIgnoreCase("Knowledge")) {
                    strTitle = "Knowledge Management";
                    imageIcon = R.drawable.ssd_knowledge_icon;
                    dataArrayText.add(strTitle);
                    dataArrayImage.add(imageIcon);
                    // Knowledge goes into a group titled "Common Modules" whose only child is
                    // "Knowledge".
                    itsm7 = new ITSMProductSideMenu("Common Modules");
                    itsm7.product_list.add("Knowledge");
                    sendData.add(itsm7);
                } else if (moduleHashMap.get(k).get("module").equalsIgnoreCase("Dashboard")) {
                    strTitle = "Dashboard";
                    imageIcon = R.drawable.ssd_dashboards_icon;
                    dataArrayText.add(strTitle);
                    dataArrayImage.add(imageIcon);
                }
            }


        }

        //Expandable Listview in Left Sidebar

        sideMenuClass();

        //Grid View


        gridViewClass();

    }

    //Expandable ListView

    private void sideMenuClass() {
        // Runs after onCreate has filled sendData, because the adapter and the click handler both
        // read that list.
        slide_me = new SimpleSideDrawer(this);
        slide_me.setLeftBehindContentView(R.layout.left_menu_expand);
        expListView = (ExpandableListView) findViewById(R.id.LvExp);
        CustomExpandableAdapter custom = new CustomExpandableAdapter(this, sendData);
        expListView.setAdapter(custom);
        expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {
                // The label is read by the same group and child positions the adapter displays, so
                // it is one of the literals onCreate put into the group.
                final String selected = sendData.get(groupPosition).product_list.get(childPosition).toString();
                // Each branch starts the screen for that label and closes the drawer; Logout only
                // opens the confirmation dialog and leaves the drawer as it is.
                if (selected == "Home") {
                    Intent dashboard = new Intent(getApplicationContext(), SSDProducts.class);
                    startActivity(dashboard);
                    slide_me.close();

                } else if (selected == "Dashboard") {
                    Intent dashboard = new Intent(getApplicationContext(), ITSM_Dashboards.class);
                    startActivity(dashboard);
                    slide_me.close();

                } else if (selected == "Logout") {
                    AlertDialogForLogOut();

                } else if (selected == "Create Incident") {
                    Intent dashboard = new Intent(getApplicationContext(), IncidentCreate.class);
                    startActivity(dashboard);
                    slide_me.close();

                } else if (selected == "Incident List") {
                    Intent dashboard = new Intent(getApplicationContext(), NewMyIncident.class);
                    startActivity(dashboard);
                    slide_me.close();
                } else if (selected == "Create Request Fulfillment") {
                    Intent dashboard = new Intent(getApplicationContext(), ServiceRequestCreate.class);
                    dashboard.putExtra("ServiceCatalog", "SERVICE_REQUEST");
                    startActivity(dashboard);
                    slide_me.close();
                } else if (selected == "Request Fulfillment List") {
                    Intent dashboard = new Intent(getApplicationContext(), MyServiceRequests.class);
                    startActivity(dashboard);
                    slide_me.close();
                } else if (selected == "Create Problem") {
                    Intent dashboard = new Intent(getApplicationContext(), ProblemCreate.class);
                    startActivity(dashboard);
                    slide_me.close();
                } else if (selected == "Problem List") {
                    Intent dashboard = new Intent(getApplicationContext(), MyProblemList.class);
                    startActivity(dashboard);
                    slide_me.close();
                } else if (selected == "Create Change") {
                    Intent dashboard = new Intent(getApplicationContext(), ChangeManagementCreate.class);
                    startActivity(dashboard);
                    slide_me.close();
                } else if (selected == "Change List") {
                    Intent dashboard = new Intent(getApplicationContext(), MyChangeList.class);
                    startActivity(dashboard);
                    slide_me.close();
                }else if (selected == "Create Release") {
                    Intent dashboard = new Intent(getApplicationContext(), ReleaseCreate.class);
                    startActivity(dashboard);
                    slide_me.close();

                }else if (selected == "Release List") {
                    Intent dashboard = new Intent(getApplicationContext(), MyReleaseList.class);
                    startActivity(dashboard);
                    slide_me.close();
                }else if (selected == "Knowledge") {
                    Intent dashboard = new Intent(getApplicationContext(), Knowledge.class);
                    startActivity(dashboard);
                    slide_me.close();
                }


                // Returning false reports the click as not consumed by this listener.
                return false;
            }
        });

        // Group 0 is always Home, so the drawer opens with Home, Logout and, if allowed, Dashboard
        // visible.
        expListView.expandGroup(0);

        //Gesture Detection

        gestureDetector = new GestureDetector(new SwipeGestureDetector());

    }

    private void gridViewClass() {

        // The adapter keeps references to both lists, so tile i and dataArrayText.get(i) in the
        // click handler describe the same module.
        CustomGrid adapter = new CustomGrid(ITSM_Modules_New.this, dataArrayText, dataArrayImage);

        gridview = (GridView) findViewById(R.id.grid_view);
        gridview.setAdapter(adapter);

        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int i, long id) {

                // The title is taken from the list by position because the adapter's getItem
                // returns null.
                String selected = dataArrayText.get(i);

                if (selected.equalsIgnoreCase("Incident Management")) {
                    Intent incident = new Intent(getApplicationContext(), NewMyIncident.class);
                    startActivity(incident);

                } else if (selected.equalsIgnoreCase("Request    Fulfillment")) {
                    Intent incident = new Intent(getApplicationContext(), MyServiceRequests.class);
                    startActivity(incident);
                } else if (selected.equalsIgnoreCase("Problem Management")) {
                    Intent problem = new Intent(getApplicationContext(), MyProblemList.class);
                    startActivity(problem);
                } else if (selected.equalsIgnoreCase("Change Management")) {
                    Intent change = new Intent(getApplicationContext(), MyChangeList.class);
                    startActivity(change);
                } else if (selected.equalsIgnoreCase("Release Management")) {
                    Intent release = new Intent(getApplicationContext(), MyReleaseList.class);
                    startActivity(release);
                } else if (selected.equalsIgnoreCase("Knowledge Management")) {
                    Intent knowledge = new Intent(getApplicationContext(), com.tellevia.android.Knowledge.class);
                    startActivity(knowledge);
                } else if (selected.equalsIgnoreCase("Dashboard")) {
                    Intent dashboard = new Intent(getApplicationContext(), ITSM_Dashboards.class);
                    startActivity(dashboard);
                } else if (selected.equalsIgnoreCase("Survey   Management")) {
                    Intent survey = new Intent(getApplicationContext(), Survey.class);
                    startActivity(survey);
                }
            }
        });
    }

    //Gesture Detection


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Each touch reaching the activity goes to the detector first; when the detector reports
        // it consumed, the default activity handling is skipped.
        if (gestureDetector.onTouchEvent(event))
            return true;
        else
            return super.onTouchEvent(event);
    }

    private class SwipeGestureDetector extends GestureDetector.SimpleOnGestureListener {
        private static final int SWIPE_MIN_DISTANCE = 0;
        /**
         * Largest vertical travel, in pixels, for a fling to count as a horizontal swipe.
         */
        private static final int SWIPE_MAX_OFF_PATH = 100;
        /**
         * Minimum horizontal speed, in pixels per second, for a swipe.
         */
        private static final int SWIPE_THRESHOLD_VELOCITY = 300;

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            try {
                // Example: a fling from (50,200) to (400,260) at velocityX 800 has a vertical
                // travel of 60 (not over 100) and diff -350, so -diff is positive and onLeftSwipe
                // runs.
                float diffAbs = Math.abs(e1.getY() - e2.getY());
                float diff = e1.getX() - e2.getX();

                if (diffAbs > SWIPE_MAX_OFF_PATH)
                    return false;

                // Left swipe
                if (-diff > 0 && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                    ITSM_Modules_New.this.onLeftSwipe();
                }
                // Right swipe
                else if (diff > 0 && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                    ITSM_Modules_New.this.onRightSwipe();
                }
            } catch (Exception e) {
                // Any exception while reading the events is only logged, and the fling counts as
                // unhandled.
                Log.i("YourActivity", "Error on gestures");
            }
            // Every path returns false, so a fling by itself never makes the detector report the
            // event as consumed.
            return false;
        }
    }

    /**
     * Both swipe directions call the same toggle, so any accepted swipe opens a closed drawer or
     * closes an open one.
     */
    private void onLeftSwipe() {
        slide_me.toggleLeftDrawer();
    }

    private void onRightSwipe() {
        slide_me.toggleLeftDrawer();
    }

    private void AlertDialogForLogOut() {
        // A new dialog is built each time Logout is chosen.
        dialog_att = new Dialog(this);
        dialog_att.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_att.setContentView(R.layout.custom_dialog_for_logout);
        // Back and outside touches do not dismiss it; only the two buttons close it.
        dialog_att.setCancelable(false);


        TextView text = (TextView) dialog_att.findViewById(R.id.txtDialogIncidentId);
        text.setText("Do you want to Logout ?");


        Button button_ok = (Button) dialog_att.findViewById(R.id.btnDialogOk);
        Button btn_cancel = (Button) dialog_att.findViewById(R.id.btnDialogCancel);

        button_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_att.cancel();
                Intent call = new Intent(getApplicationContext(), Login.class);
                // With CLEAR_TOP, an existing Login instance in the task has the activities above
                // it removed; this activity is not finished here.
                call.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                call.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(call);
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

    //Set Action Bar with custom Layout
    private void customActionBar() {


        ActionBar actionBar = getActionBar();
        actionBar.setCustomView(R.layout.custom_toi);
        // Fully opaque white background for the action bar.
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.argb(255, 255, 255, 255)));
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);

        // Found through the activity because the custom view set above is part of its window.
        TextView textViewTitle = (TextView) findViewById(R.id.textViewTitle);
        textViewTitle.setText("ITSM");
        btn_drawer = (Button) findViewById(R.id.btn_drawer);
        // slide_me is read at click time, not now; it is assigned later in onCreate by
        // sideMenuClass, and a click can only arrive after onCreate returns.
        btn_drawer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slide_me.toggleLeftDrawer();
            }
        });

    }

    // Background images Grid View
    public class CustomGrid extends BaseAdapter {
        /**
         * The adapter holds the caller's two lists rather than copies, so appends made to them
         * show up on the next refresh.
         */
        private Context mContext;
        private final List<String> imageText;
        private final List<Integer> Imageid;

        public CustomGrid(Context c, List<String> imageText, List<Integer> Imageid) {
            mContext = c;
            this.Imageid = Imageid;
            this.imageText = imageText;
        }

        @Override
        public int getCount() {
            // The count comes from the titles alone, so the icon list needs at least as many
            // entries or getView fails on the missing index.
            return imageText.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns no item objects; callers work from the position instead, as the click
            // handler does.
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

            // Inflates a new tile only when there is no view to recycle; otherwise it reuses
            // convertView and rebinds it below.
            if (convertView == null) {

                grid = new View(mContext);
                grid = inflater.inflate(R.layout.modules_gridview_dynamic, null);
            } else {
                grid = convertView;
            }

            // Bind on every call so recycled views show the current position
            TextView textView = (TextView) grid.findViewById(R.id.txt_incident);
            ImageView imageView = (ImageView) grid.findViewById(R.id.img_incident_icon);
            textView.setText(imageText.get(position));
            // The icon at the same index as the title is shown, which relies on the two lists
            // being filled in step.
            imageView.setImageResource(Imageid.get(position));

            return grid;
        }
    }
}
