/*
 * Shows the home screen: a custom action bar titled "Home", a welcome line with the saved user
 * name, and a grid of six coloured tiles. onCreate reads three shared-preference values, each
 * defaulting to "iit" when unset, and then builds the grid. The grid adapter binds tile i from
 * index i of the label array and the background array.
 */
package com.tellevia.android;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Locale;

public class SSDHomePage extends Activity {


	String strLanguage="English";
	Locale myLocale;
	String strUserName,TELLEVIA_User_Type;
	TextView txtUsername,txtTitle;
	
	public String SOAP_ADDRESS=null;
	Object response = null;
	Dialog dialog_loading;
	private GridView grid;
	String ImageTitle ,ImageURl;	
	
	SharedPreferences sp_url;

	/**
	 * Tile labels in grid order. imageId must list a background for each label, at the same index.
	 */
	private int[] image_text = {			 
			R.string.itsm,R.string.sacm,R.string.grc,R.string.crm,R.string.admin,R.string.reports
	};

	private int[] imageId = {
			R.drawable.gradient_grid_border_green,R.drawable.gradient_grid_border_orange,R.drawable.gradient_grid_border_red,R.drawable.gradient_grid_border_blue,R.drawable.gradient_grid_border_purple,R.drawable.gradient_grid_border_light_blue
	};

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_home);
		
		ActionBar actionBar = getActionBar();
		actionBar.setCustomView(R.layout.action_bar_queries_details);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayShowCustomEnabled(true);
		// Must run after setCustomView, which inflates the action bar layout that holds this title
		// view.
		TextView textviewTitle = (TextView) findViewById(R.id.mytext);
		textviewTitle.setText("Home");
		

		sp_url = getSharedPreferences("ConnectURL", MODE_PRIVATE);
		// The default "iit" is used when no address was saved, and trim removes surrounding
		// whitespace.
		SOAP_ADDRESS = sp_url.getString("ConnectURL_SAVE", "iit").toString().trim();		
		Log.v("URL", ""+SOAP_ADDRESS);

		
		SharedPreferences sharedpreferences = getSharedPreferences("TELLEVIA_USERTYPE", MODE_PRIVATE);
		TELLEVIA_User_Type = sharedpreferences.getString("TELLEVIA_USERTYPE_SAVE", "iit");
		Log.v("Role", ""+TELLEVIA_User_Type);
		
		
		SharedPreferences sharedpreferences_1 = getSharedPreferences("USERNAME", MODE_PRIVATE);
		strUserName = sharedpreferences_1.getString("USERNAME_SAVE", "iit");
		Log.i("USERNAME:",""+strUserName);
		
		txtUsername = (TextView) findViewById(R.id.txtUsername);
		txtUsername.setText("Welcome "+strUserName);
		
		gridViewClass();
	}
	
	
	//for language
		public void setLocale(String lang) 
				{
					// Replaces the locale in the app's resource configuration, so resource lookups
					// made afterwards resolve strings for the given language.
					myLocale = new Locale(lang);        
					Resources res = getResources();
					DisplayMetrics dm = res.getDisplayMetrics();
					Configuration conf = res.getConfiguration();
					conf.locale = myLocale;
					res.updateConfiguration(conf, dm);        
				}


	/**
	 * getView reads both arrays with the same position, while getCount uses only the label array,
	 * so imageIds must be at least as long as imageText.
	 */
	public class CustomGrid extends BaseAdapter{
		private Context mContext;
		private final int[] imageText;
		private final int[] imageIds;

		public CustomGrid(Context c, int[] image_text, int[] imageId) {
			mContext = c;
			imageIds = imageId;
			imageText = image_text;
		}

		@Override
		public int getCount() {
			return imageText.length;
		}

		@Override
		public Object getItem(int position) {
			// No item object or id is exposed, so click handling receives only the position.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View grid;
			LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			// A new tile is inflated, with no parent, only when the grid has nothing to recycle.
			// Otherwise the recycled tile is rebound with this position's label and background.
			if (convertView == null) {

				grid  =  inflater.inflate(R.layout.grid_single_1, null);
				TextView textView = (TextView) grid.findViewById(R.id.grid_text);
				ImageView imageView = (ImageView)grid.findViewById(R.id.grid_image);
				
				textView.setText(imageText[position]);
				imageView.setImageResource(imageIds[position]);

			} else {

				grid = convertView;
				((TextView) grid.findViewById(R.id.grid_text)).setText(imageText[position]);
				((ImageView) grid.findViewById(R.id.grid_image)).setImageResource(imageIds[position]);
			}

			return grid;
		}
	}

	private void gridViewClass(){
		
		CustomGrid adapter = new CustomGrid(SSDHomePage.this, image_text, imageId);
		grid=(GridView)findViewById(R.id.grid_view);
		grid.setAdapter(adapter);	
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v,
					int position, long id) {				
			}
		});
	}
}
