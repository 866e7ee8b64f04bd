/*
 * Builds a dashboard screen as a fragment. onCreateView inflates the layout, reads the user name
 * and a news headline from two preference files, shows them in marquee-scrolling text views, and
 * registers the fragment as click listener for the tile layouts. onClick then dispatches by view
 * id, and only the query tile starts another screen.
 */
package com.tellevia.android;

import android.app.Fragment;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Acts as its own click listener, so every registered tile goes through the single onClick below
 * and is told apart only by view id.
 */
public class Dashboard extends Fragment implements View.OnClickListener {
	
	View view,view1,view2;
	Button escalation,queries,servicerquest,newsfeed;
	TextView txtUsername;
	LinearLayout llquery,llrequest,llescalate,llnewsfeed,llheadlineofnew,llcmdb,llproblem,lltasks;
	
	SharedPreferences sp_news_feed,sp_emp_name;
	String strNewsFeedTitle,strUserName,TELLEVIA_User_Type;
	TextView newsfeedtitle;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
					Bundle savedInstanceState) {
						
						// attachToRoot is false because the container adds the returned view
						// itself; attaching here as well would give the view a parent twice.
						final View root = inflater.inflate(R.layout.dashboard, container, false);
							
							SharedPreferences sp=getActivity().getSharedPreferences("TELLEVIA_USERTYPE", getActivity().MODE_PRIVATE);
							TELLEVIA_User_Type=sp.getString("TELLEVIA_USERTYPE_SAVE", "iit");
							
						    	sp_emp_name=getActivity().getSharedPreferences("USERNAME", getActivity().MODE_PRIVATE);
								// Each preference read falls back to the literal "iit" when its
								// key is absent, so a missing key still yields text for the
								// welcome line and the headline.
								strUserName=sp_emp_name.getString("USERNAME_SAVE", "iit");
								
								Log.i("USERNAME:", strUserName);
								
					    	sp_news_feed=getActivity().getSharedPreferences("NewsFeedTitle", getActivity().MODE_PRIVATE);
							strNewsFeedTitle=sp_news_feed.getString("News_Feed_Title", "iit");
							
							Log.i("NewsFeed:", strNewsFeedTitle);
							
						    newsfeedtitle = (TextView)root.findViewById(R.id.textNewsFeed);
							// Selecting the view is what lets a marquee ellipsize animate; an
							// unselected TextView shows its text without scrolling.
							newsfeedtitle.setSelected(true);
							newsfeedtitle.setText(strNewsFeedTitle);
							
							llquery=(LinearLayout)root.findViewById(R.id.llquery);
							llrequest=(LinearLayout)root.findViewById(R.id.llrequest);
							llescalate=(LinearLayout)root.findViewById(R.id.llescalation);
							llnewsfeed=(LinearLayout)root.findViewById(R.id.llnews);
							llheadlineofnew=(LinearLayout)root.findViewById(R.id.llHeadLineofNews);
							llcmdb=(LinearLayout)root.findViewById(R.id.llCMDB);
							lltasks=(LinearLayout)root.findViewById(R.id.llTasks);
							view1 = root.findViewById(R.id.viewCMDB);
							view2 = root.findViewById(R.id.viewChange);
							txtUsername=(TextView)root.findViewById(R.id.txtUsername);
							txtUsername.setText("Welcome "+strUserName);
				
							llcmdb.setOnClickListener(this);
							llquery.setOnClickListener(this);
							llrequest.setOnClickListener(this);
							llescalate.setOnClickListener(this);
							llnewsfeed.setOnClickListener(this);
							llheadlineofnew.setOnClickListener(this);
							lltasks.setOnClickListener(this);
							// Marquee scrolling needs all three of selection, MARQUEE ellipsizing
							// and single-line mode, so a long name scrolls instead of wrapping.
							txtUsername.setSelected(true);
							txtUsername.setEllipsize(TextUtils.TruncateAt.MARQUEE);
							txtUsername.setSingleLine(true);
						return root;
					}
	@Override
	public void onClick(View v) {
		
		if(v.getId() == R.id.llquery)
		{
			// Uses the hosting activity as context, so this must run while the fragment is
			// attached; getActivity() returns null otherwise.
			startActivity(new Intent(getActivity(),Incidents.class));
			Toast.makeText(getActivity(),"Incident", Toast.LENGTH_LONG).show();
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
