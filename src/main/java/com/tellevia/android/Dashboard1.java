/*
 * Shows the same dashboard tiles as an activity and adds a left slide-out menu. onCreate reads the
 * user name and headline from preferences and wires the tiles to onClick. It then builds the
 * drawer, fills its ListView through SMARTMenuAdapter and handles menu taps by position.
 * mIncidentsEn is the single source of rows: its indices decide both how getView styles a row and
 * which screen a tap opens, so the two must stay in step. Flings on the activity and the action
 * bar button both toggle the drawer, and the back key is replaced by a reminder to log out.
 */
package com.tellevia.android;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.navdrawer.SimpleSideDrawer;

public class Dashboard1 extends Activity implements View.OnClickListener {
	
	View view,viewCmdb,viewChange;
	Button escalation,queries,servicerquest,newsfeed,btn_drawer;
	TextView txtUsername;
	LinearLayout llquery,llrequest,llescalate,llnewsfeed,llheadlineofnew,llcmdb,llproblem,lltasks;
	private ListView list_ViewIncidents;
	
	SharedPreferences sp_news_feed,sp_emp_name;
	String strNewsFeedTitle,strUserName,TELLEVIA_User_Type;
	SMARTMenuAdapter adapter ;
	TextView newsfeedtitle;
	private GestureDetector gestureDetector;
	/**
	 * Created in onCreate after customActionBar has run; the drawer button listener reads it only
	 * when tapped, and by then it is set.
	 */
	SimpleSideDrawer slide_me;

	/**
	 * Nine menu rows in display order. Indices 0, 4 and 7 are section headings with no icon and no
	 * action, while 1-3, 5, 6 and 8 each open a screen in the item-click listener. Inserting or
	 * removing an entry shifts every index after it, so getView, mIncidentsIcons and the position
	 * checks in onCreate must change with it.
	 */
	String[] mIncidentsEn={"INCIDENT","Home","My Incidents","New Incident","REQUEST FULFILMENT","My Requests","New Request","OTHER","Logout"};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
					super.onCreate(savedInstanceState);
					setContentView(R.layout.dashboard);
					
					customActionBar();
							
							SharedPreferences sp=getSharedPreferences("TELLEVIA_USERTYPE", MODE_PRIVATE);
							TELLEVIA_User_Type=sp.getString("TELLEVIA_USERTYPE_SAVE", "iit");
							
						    	sp_emp_name=getSharedPreferences("USERNAME", MODE_PRIVATE);
								// Falls back to "iit" when no name was saved; the name appears in
								// the welcome line and as the counter text of the Logout menu row.
								strUserName=sp_emp_name.getString("USERNAME_SAVE", "iit");
								
								Log.i("USERNAME:", strUserName);
								
					    	sp_news_feed=getSharedPreferences("NewsFeedTitle",MODE_PRIVATE);
							strNewsFeedTitle=sp_news_feed.getString("News_Feed_Title", "iit");
							
							Log.i("NewsFeed:", strNewsFeedTitle);
							
						    newsfeedtitle = (TextView)findViewById(R.id.textNewsFeed);
							// Selection is required for the headline's marquee to scroll.
							newsfeedtitle.setSelected(true);
							newsfeedtitle.setText(strNewsFeedTitle);
							
							llquery=(LinearLayout)findViewById(R.id.llquery);
							llrequest=(LinearLayout)findViewById(R.id.llrequest);
							llescalate=(LinearLayout)findViewById(R.id.llescalation);
							llnewsfeed=(LinearLayout)findViewById(R.id.llnews);
							llheadlineofnew=(LinearLayout)findViewById(R.id.llHeadLineofNews);
							llcmdb=(LinearLayout)findViewById(R.id.llCMDB);
							lltasks=(LinearLayout)findViewById(R.id.llTasks);
							viewCmdb = findViewById(R.id.viewCMDB);
							viewChange = findViewById(R.id.viewChange);
							txtUsername=(TextView)findViewById(R.id.txtUsername);
							txtUsername.setText("Welcome "+strUserName);
				
							llcmdb.setOnClickListener(this);
							llquery.setOnClickListener(this);
							llrequest.setOnClickListener(this);
							llescalate.setOnClickListener(this);
							llnewsfeed.setOnClickListener(this);
							llheadlineofnew.setOnClickListener(this);
							lltasks.setOnClickListener(this);
							// Selection, MARQUEE ellipsizing and single-line mode together make a
							// long welcome line scroll rather than wrap.
							txtUsername.setSelected(true);
							txtUsername.setEllipsize(TextUtils.TruncateAt.MARQUEE);
							txtUsername.setSingleLine(true);						  	        
		                   //navigation drawer starts 
							
							adapter = new SMARTMenuAdapter(this);
							// The drawer must exist before any swipe or drawer-button tap, since
							// both of those call toggleLeftDrawer on it.
							slide_me = new SimpleSideDrawer(this);
							slide_me.setLeftBehindContentView(R.layout.left_menu);
							list_ViewIncidents = (ListView)findViewById(R.id.listViewIncidents);
							list_ViewIncidents.setAdapter(adapter);
							// The detector only sees the events that onTouchEvent below hands to
							// it; it does not attach itself to any view.
							gestureDetector = new GestureDetector(new SwipeGestureDetector());

							list_ViewIncidents.setOnItemClickListener(new AdapterView.OnItemClickListener()
							{
							        public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
							            {
							                
							                // Highlights by child index plus the first visible
							                // position, which gives the tapped adapter position.
							                for (int i = 0; i < list_ViewIncidents.getChildCount(); i++)
							                {
							                    // For example, with positions 3 to 8 on screen,
							                    // child 0 is position 3, so tapping position 5
							                    // highlights child 2 and clears the others.
							                    if(position == i + list_ViewIncidents.getFirstVisiblePosition())
							                    {
							                        list_ViewIncidents.getChildAt(i).setBackgroundColor(Color.parseColor("#c5c4c4"));
							                    }
							                    else
							                    {
							                        list_ViewIncidents.getChildAt(i).setBackgroundColor(Color.TRANSPARENT);
							                    }
							                }
							                // The position checks mirror mIncidentsEn: 1 starts
							                // Dashboard1 again, 2 My Incidents, 3 New Incident, 5
							                // My Requests and 6 New Request. Headings 0, 4 and 7
							                // match no check and only receive the highlight.
							                if(position == 1){
							                	Intent myIntent = new Intent(getApplicationContext(), Dashboard1.class);
			            						startActivity(myIntent);
							                	// The drawer is closed after startActivity so that
							                	// it is shut when the user comes back to this
							                	// screen.
							                	slide_me.close();
							                }
							                if(position == 2){
							                	Intent myIntent = new Intent(getApplicationContext(), NewMyIncident.class);
			            						startActivity(myIntent);
							                	slide_me.close();
							                }
							                if(position == 3){
							                	Intent myIntent = new Intent(getApplicationContext(), IncidentCreate.class);
			            						startActivity(myIntent);
							                	slide_me.close();
							                }
							                
							                if(position == 5){
							                	Intent myIntent = new Intent(getApplicationContext(), MyServiceRequests.class);
			            						startActivity(myIntent);
							                	slide_me.close();
							                }
							                if(position == 6){
							                	Intent myIntent = new Intent(getApplicationContext(), ServiceRequestCreate.class);
			            						// Only this route passes an extra; the other menu
			            						// screens get a bare intent.
			            						myIntent.putExtra("ServiceCatalog","SERVICE_REQUEST");
			            						startActivity(myIntent);
							                	slide_me.close();
							                }
							                
							                if(position == 8){
							                    // The Logout row gets its own colour on top of the
							                    // highlight the loop applied.
							                    view.setBackgroundColor(Color.parseColor("#336699"));
							                    
							                	Intent myIntent = new Intent(getApplicationContext(), Login.class);
							                	// With CLEAR_TOP, if Login is already in the task,
							                	// every activity above it is finished and Login is
							                	// brought to the front.
							                	myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							                    myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			            						startActivity(myIntent);
			            						slide_me.close();
							                	
							                }
							        }
							    });
					}
	
	@Override
	public void onBackPressed() {
		// super.onBackPressed is not called, so Back never finishes this screen; the Logout menu
		// row is the way out.
		Toast.makeText(getApplicationContext(),"Please Logout", Toast.LENGTH_LONG).show();
    }
	
	/**
	 * Builds the drawer rows straight from mIncidentsEn. getItem and getItemId both return the
	 * position, so callers work with indices rather than row objects.
	 */
	private class SMARTMenuAdapter extends BaseAdapter 
	{
	    private Context mContext;

	    public SMARTMenuAdapter(Context c) 
	    {
	        mContext = c;
	    }

	    public int getCount() 
	    {
	    	// One row per menu label; mIncidentsIcons is indexed by the same position and must
	    	// hold at least as many entries.
	    	return mIncidentsEn.length;
	    }

	    public Object getItem(int position) 
	    {
	        return position;
	    }

	    public long getItemId(int position) 
	    {
	        return position;
	    }
	    /**
	     * Icon for each row index; the entries for heading rows 0, 4 and 7 are never displayed
	     * because getView hides the icon there.
	     */
	    int[] mIncidentsIcons = {R.drawable.dashboard_select,R.drawable.dashboard_select, 
	    		R.drawable.incidents_selected,R.drawable.incidents_selected,
	    		R.drawable.requests_selected,R.drawable.requests_selected,R.drawable.requests_selected,R.drawable.requests_selected,R.drawable.img_logout_bar};
	    
	    
	    
	    public View getView(int position, View convertView, ViewGroup parent) 
	    {
	        if (convertView == null) 
	        {
	            // A new row is inflated only when the list offers no recycled view, so the
	            // keepStyle call runs once per inflated row, before any position-specific styling.
	            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	            convertView = inflater.inflate(R.layout.slider_menu_list_display, null);
	            com.tellevia.android.SMARTMenuAdapter.keepStyle((TextView) convertView.findViewById(R.id.txtIncidentsName));
	        }
	        // Restore the inflated text size, padding and colour and show the icon, so a recycled
	        // row does not keep the heading style of the row it showed before.
	        TextView label = (TextView) convertView.findViewById(R.id.txtIncidentsName);
	        com.tellevia.android.SMARTMenuAdapter.restoreStyle(label);
	        label.setTextColor(Color.parseColor("#000000"));
	        convertView.findViewById(R.id.imageIcon).setVisibility(View.VISIBLE);

	        // Heading rows (0, 4 and 7) hide the counter and icon, and shrink and indent the
	        // label.
	        if(position==0){
	        	TextView txtName = (TextView) convertView.findViewById(R.id.txtIncidentsName);
	        	TextView txtCounter = (TextView) convertView.findViewById(R.id.counter);
	        	txtCounter.setVisibility(View.GONE);
	        	ImageView imageIcon = (ImageView) convertView.findViewById(R.id.imageIcon);
	        	txtName.setText(mIncidentsEn[position]);
	        	imageIcon.setVisibility(View.GONE);
		        txtName.setTextSize(12);
		        txtName.setPadding(10, 0, 0, 0);
		        txtName.setTextColor(Color.parseColor("#7B7D7D"));
	        }
	        // Action rows show their label and their icon from the two arrays, and hide the
	        // counter.
	        if(position==1){
	        	TextView txtName = (TextView) convertView.findViewById(R.id.txtIncidentsName);
	        	ImageView imageIcon = (ImageView) convertView.findViewById(R.id.imageIcon);
	        	
	        	TextView txtCounter = (TextView) convertView.findViewById(R.id.counter);
	        	txtCounter.setVisibility(View.GONE);
	        	txtName.setText(mIncidentsEn[position]);
	        	
	        	imageIcon.setImageResource(mIncidentsIcons[position]);
	        }
	        if(position==2){
	        	TextView txtName = (TextView) convertView.findViewById(R.id.txtIncidentsName);
	        	ImageView imageIcon = (ImageView) convertView.findViewById(R.id.imageIcon);
	        	TextView txtCounter = (TextView) convertView.findViewById(R.id.counter);
	        	txtCounter.setVisibility(View.GONE);
	        	txtName.setText(mIncidentsEn[position]);
	        	imageIcon.setImageResource(mIncidentsIcons[position]);
	        }
	        if(position==3){
	        	TextView txtName = (TextView) convertView.findViewById(R.id.txtIncidentsName);
	        	ImageView imageIcon = (ImageView) convertView.findViewById(R.id.imageIcon);
	        	TextView txtCounter = (TextView) convertView.findViewById(R.id.counter);
	        	txtCounter.setVisibility(View.GONE);
	        	txtName.setText(mIncidentsEn[position]);
	        	imageIcon.setImageResource(mIncidentsIcons[position]);
	        }
	        if(position==4){
	        	TextView txtName = (TextView) convertView.findViewById(R.id.txtIncidentsName);
	        	TextView txtCounter = (TextView) convertView.findViewById(R.id.counter);
	        	txtCounter.setVisibility(View.GONE);
	        	ImageView imageIcon = (ImageView) convertView.findViewById(R.id.imageIcon);
	        	txtName.setText(mIncidentsEn[position]);
	        	imageIcon.setVisibility(View.GONE);
		        txtName.setTextSize(12);
		        txtName.setPadding(10, 0, 0, 0);
		        txtName.setTextColor(Color.parseColor("#7B7D7D"));
	        }
	        if(position==5){
	        	TextView txtName = (TextView) convertView.findViewById(R.id.txtIncidentsName);
	        	ImageView imageIcon = (ImageView) convertView.findViewById(R.id.imageIcon);
	        	TextView txtCounter = (TextView) convertView.findViewById(R.id.counter);
	        	txtCounter.setVisibility(View.GONE);
	        	txtName.setText(mIncidentsEn[position]);
	        	imageIcon.setImageResource(mIncidentsIcons[position]);
	        }
	        if(position==6){
	        	TextView txtName = (TextView) convertView.findViewById(R.id.txtIncidentsName);
	        	ImageView imageIcon = (ImageView) convertView.findViewById(R.id.imageIcon);
	        	TextView txtCounter = (TextView) convertView.findViewById(R.id.counter);
	        	txtCounter.setVisibility(View.GONE);
	        	txtName.setText(mIncidentsEn[position]);
	        	imageIcon.setImageResource(mIncidentsIcons[position]);
	        }
	        if(position==7){
	        	TextView txtName = (TextView) convertView.findViewById(R.id.txtIncidentsName);
	        	TextView txtCounter = (TextView) convertView.findViewById(R.id.counter);
	        	txtCounter.setVisibility(View.GONE);
	        	ImageView imageIcon = (ImageView) convertView.findViewById(R.id.imageIcon);
	        	txtName.setText(mIncidentsEn[position]);
	        	imageIcon.setVisibility(View.GONE);
		        txtName.setTextSize(12);
		        txtName.setPadding(10, 0, 0, 0);
		        txtName.setTextColor(Color.parseColor("#7B7D7D"));
	        }
	        // Only the Logout row shows the counter, filled with the user name read in onCreate.
	        // Every other branch hides it, so a recycled Logout view does not carry the name into
	        // another row.
	        if(position==8){
	        	TextView txtName = (TextView) convertView.findViewById(R.id.txtIncidentsName);
	        	ImageView imageIcon = (ImageView) convertView.findViewById(R.id.imageIcon);
	        	TextView txtCounter = (TextView) convertView.findViewById(R.id.counter);
	        	txtCounter.setVisibility(View.VISIBLE);
	        	txtCounter.setText(strUserName);
	        	txtName.setText(mIncidentsEn[position]);
	        	imageIcon.setImageResource(mIncidentsIcons[position]);
	        }
	        return convertView;

	        
	        
	    }
	}
	 /**
	  * Turns horizontal flings into drawer toggles; onTouchEvent feeds it the activity's touch
	  * events.
	  */
	 private class SwipeGestureDetector extends GestureDetector.SimpleOnGestureListener {
	    /**
	     * Limits in pixels: any horizontal travel counts, vertical drift must stay within 100, and
	     * horizontal speed must exceed 300 pixels per second.
	     */
	    private static final int SWIPE_MIN_DISTANCE = 0;
	    private static final int SWIPE_MAX_OFF_PATH = 100;
	    private static final int SWIPE_THRESHOLD_VELOCITY = 300;

	    @Override
	    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,float velocityY) {
	        try {
	            float diffAbs = Math.abs(e1.getY() - e2.getY());
	            // e1 is the down event and e2 the up event, so diff is positive when the finger
	            // moved left. Example: down at x=400 and up at x=150, with 40 of vertical drift
	            // and velocityX -900, gives diff 250. That fling passes the drift limit and
	            // reaches onRightSwipe.
	            float diff = e1.getX() - e2.getX();

	            // A fling that drifts more than 100 pixels vertically is ignored.
	            if (diffAbs > SWIPE_MAX_OFF_PATH)
	                return false;

	            // This branch toggles the drawer once, in onLeftSwipe.
	            if (-diff > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
	                onLeftSwipe();
	            }
	            else if (diff > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
	                onRightSwipe();
	                
	            }
	        } catch (Exception e) {
	            // Any exception in the checks is logged and swallowed, and the method falls
	            // through to return false.
	            Log.i("YourActivity", "Error on gestures");
	        }
	        // Returns false in every case, so the fling is never reported as consumed.
	        return false;
	    }

	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// When the detector reports the event handled, handling stops here; otherwise the
		// activity's default touch handling runs.
		if (gestureDetector.onTouchEvent(event))
			return true;
		else
			return super.onTouchEvent(event);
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
	 * Replaces the action bar content with custom_toi on an opaque white background and hides the
	 * home icon and the title.
	 */
	private void customActionBar() {
		final ActionBar ab = getActionBar();
		ab.setCustomView(R.layout.custom_toi);
		
		ab.setBackgroundDrawable(new ColorDrawable(Color.argb(255, 255, 255, 255)));
		
		ab.setDisplayShowHomeEnabled(false);
		ab.setDisplayShowTitleEnabled(false);
		ab.setDisplayShowCustomEnabled(true);
		
		// The button is found through the activity's findViewById, whose search of the window also
		// reaches the custom action bar view set just above.
		btn_drawer = (Button)findViewById(R.id.btn_drawer);
		btn_drawer.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				slide_me.toggleLeftDrawer();	
			}
		});
		
	
	}
	
	@Override
	public void onClick(View v) {
		
		// Only the query tile starts a screen here: it opens Incidents using the application
		// context and shows a toast.
		if(v.getId() == R.id.llquery)
		{
			startActivity(new Intent(getApplicationContext(),Incidents.class));
			Toast.makeText(getApplicationContext(),"Incident", Toast.LENGTH_LONG).show();
		}
		
		else if(v.getId() == R.id.llrequest)
		{
		}
		else if(v.getId() == R.id.llescalation)
		{
		}
		else if(v.getId() == R.id.llnews)
		{
		}
		else if(v.getId() == R.id.llHeadLineofNews)
		{
		}
		else if(v.getId() == R.id.llCMDB)
		{
		}
	}	
}
