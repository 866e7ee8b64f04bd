/*
 * Supplies the ten rows of a slide-out navigation menu: a home row, three grey section headings
 * each followed by their entries, and a logout row that also shows the saved user name. getView
 * inflates a row layout only when there is no view to recycle, reads the user name from shared
 * preferences, then styles the row by its position using the parallel label and icon arrays.
 * Because list views reuse row views, each position branch sets the counter, icon visibility,
 * colour and margin it needs, after the shared SMARTMenuAdapter helper has put the text style back
 * to the layout's values.
 */
package com.tellevia.android;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SMARTMenuAdapter_Emp extends BaseAdapter{

	/**
	 * Label string resources, one per menu row in display order; getCount takes the row count from
	 * this array, so mIncidentsIcons must hold at least as many entries or the icon lookups in
	 * getView fail.
	 */
	int[] mIncidentsEn_Emp = {
			
			R.string.home,
			R.string.incident,
			R.string.create_incident,
			R.string.incident_list,
			R.string.request,
			R.string.create_request,
			R.string.request_list,
			R.string.Other,
			R.string.knowledge,
			R.string.logout
			
	};
	
	/**
	 * Drawable for each row, indexed in parallel with mIncidentsEn_Emp; header rows load an image
	 * but then hide the icon view.
	 */
	int[] mIncidentsIcons = {
			R.drawable.home,
			R.drawable.dashboard_select,
			R.drawable.incidents,
			R.drawable.list,
			R.drawable.requests_selected,
			R.drawable.request_fulfillment,
			R.drawable.list,
			R.drawable.requests_selected,
			R.drawable.knowledge,
			R.drawable.logout
	};
	
	/**
	 * Used both to get the layout inflater and to open the shared preferences on every getView
	 * call.
	 */
	private Context mContext;

    public SMARTMenuAdapter_Emp(Context c) {
        mContext = c;
    }

    @Override
	public int getCount() {
		// With the arrays as written this is 10, matching the position branches 0 through 9 in
		// getView.
		return mIncidentsEn_Emp.length;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, boxed as an Integer, rather than a data object, so callers
		// learn only the row index from it.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View grid = convertView;
		
		 // keepStyle runs only here, once per newly inflated row view and before any
		 // position-specific change, while restoreStyle below runs on every bind.
		 if (convertView == null) {
			 LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		grid = inflater.inflate(R.layout.slider_menu_list_display, null);
		SMARTMenuAdapter.keepStyle((TextView) grid.findViewById(R.id.txtIncidentsName));
		 } else {
	         grid = convertView;
	     }
		
		// The preference file and key are read on every row bind; when nothing was saved the fixed
		// default is used, so the logout row always has some text.
		String strUid = "USERNAME";
		SharedPreferences mSharedPref = mContext.getSharedPreferences(strUid,Context.MODE_PRIVATE);
		strUserName=mSharedPref.getString("USERNAME_SAVE", "iit");
		Log.i("USERNAME:", strUserName);
		
		// Restore the layout's text size and padding; header rows override them below
		SMARTMenuAdapter.restoreStyle((TextView) grid.findViewById(R.id.txtIncidentsName));

		// Rows 1, 4 and 7 are section headers: no icon, smaller grey text, indented

		if(position == 0){
			
			// Normal rows reset everything a recycled header or logout row may have changed:
			// counter hidden, icon visible, black text and zero left margin.
			tvnincidents = (TextView)grid.findViewById(R.id.txtIncidentsName);
			iv= (ImageView)grid.findViewById(R.id.imageIcon);
			name = (TextView) grid.findViewById(R.id.counter);
			name.setVisibility(View.GONE);
			tvnincidents.setText(mIncidentsEn_Emp[position]);
			iv.setImageResource(mIncidentsIcons[position]);
			iv.setVisibility(View.VISIBLE);
			tvnincidents.setTextColor(Color.parseColor("#000000"));
			LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			param.setMargins(0, 0, 0, 0);
			tvnincidents.setLayoutParams(param);
		}
		// Header row: the icon view is GONE so it takes no space, and the text drops to 12 sp in
		// grey with a 10 px left margin; unlike rows 4 and 7 it adds no padding.
		if(position == 1){
			
			tvnincidents = (TextView)grid.findViewById(R.id.txtIncidentsName);
			iv= (ImageView)grid.findViewById(R.id.imageIcon);
			name = (TextView) grid.findViewById(R.id.counter);
			name.setVisibility(View.GONE);
			tvnincidents.setText(mIncidentsEn_Emp[position]);
			iv.setImageResource(mIncidentsIcons[1]);
			iv.setVisibility(View.GONE);
			tvnincidents.setTextSize(12);
			tvnincidents.setTextColor(Color.parseColor("#7B7D7D"));
			LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			param.setMargins(10, 0, 0, 0);
			tvnincidents.setLayoutParams(param);
		}
		if(position == 2){
			
			tvnincidents = (TextView)grid.findViewById(R.id.txtIncidentsName);
			iv= (ImageView)grid.findViewById(R.id.imageIcon);
			name = (TextView) grid.findViewById(R.id.counter);
			name.setVisibility(View.GONE);
			tvnincidents.setText(mIncidentsEn_Emp[position]);
			iv.setImageResource(mIncidentsIcons[position]);
			iv.setVisibility(View.VISIBLE);
			tvnincidents.setTextColor(Color.parseColor("#000000"));
			LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			param.setMargins(0, 0, 0, 0);
			tvnincidents.setLayoutParams(param);
		}
		if(position == 3){
			
			tvnincidents = (TextView)grid.findViewById(R.id.txtIncidentsName);
			iv= (ImageView)grid.findViewById(R.id.imageIcon);
			name = (TextView) grid.findViewById(R.id.counter);
			name.setVisibility(View.GONE);
			tvnincidents.setText(mIncidentsEn_Emp[position]);
			iv.setImageResource(mIncidentsIcons[position]);
			iv.setVisibility(View.VISIBLE);
			tvnincidents.setTextColor(Color.parseColor("#000000"));
			LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			param.setMargins(0, 0, 0, 0);
			tvnincidents.setLayoutParams(param);
		}
		// Same header styling as row 1, plus setPadding, which sets 5 px on the left and zeroes
		// the other three sides, so the text starts 15 px in from its container.
		if(position == 4){
			
			tvnincidents = (TextView)grid.findViewById(R.id.txtIncidentsName);
			iv= (ImageView)grid.findViewById(R.id.imageIcon);
			name = (TextView) grid.findViewById(R.id.counter);
			name.setVisibility(View.GONE);
			tvnincidents.setText(mIncidentsEn_Emp[position]);
			iv.setImageResource(mIncidentsIcons[1]);
			iv.setVisibility(View.GONE);
			tvnincidents.setTextSize(12);
			tvnincidents.setPadding(5, 0, 0, 0);
			tvnincidents.setTextColor(Color.parseColor("#7B7D7D"));
			LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			param.setMargins(10, 0, 0, 0);
			tvnincidents.setLayoutParams(param);
		}
		if(position == 5){
			
			tvnincidents = (TextView)grid.findViewById(R.id.txtIncidentsName);
			iv= (ImageView)grid.findViewById(R.id.imageIcon);
			name = (TextView) grid.findViewById(R.id.counter);
			name.setVisibility(View.GONE);
			tvnincidents.setText(mIncidentsEn_Emp[position]);
			iv.setImageResource(mIncidentsIcons[position]);
			iv.setVisibility(View.VISIBLE);
			tvnincidents.setTextColor(Color.parseColor("#000000"));
			LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			param.setMargins(0, 0, 0, 0);
			tvnincidents.setLayoutParams(param);
		}
		if(position == 6){
			
			tvnincidents = (TextView)grid.findViewById(R.id.txtIncidentsName);
			iv= (ImageView)grid.findViewById(R.id.imageIcon);
			name = (TextView) grid.findViewById(R.id.counter);
			name.setVisibility(View.GONE);
			tvnincidents.setText(mIncidentsEn_Emp[position]);
			iv.setImageResource(mIncidentsIcons[position]);
			iv.setVisibility(View.VISIBLE);
			tvnincidents.setTextColor(Color.parseColor("#000000"));
			LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			param.setMargins(0, 0, 0, 0);
			tvnincidents.setLayoutParams(param);
		}
		if(position == 7){
			
			// Styled exactly like row 4.
			tvnincidents = (TextView)grid.findViewById(R.id.txtIncidentsName);
			iv= (ImageView)grid.findViewById(R.id.imageIcon);
			name = (TextView) grid.findViewById(R.id.counter);
			name.setVisibility(View.GONE);
			tvnincidents.setText(mIncidentsEn_Emp[position]);
			iv.setImageResource(mIncidentsIcons[1]);
			iv.setVisibility(View.GONE);
			tvnincidents.setTextSize(12);
			tvnincidents.setPadding(5, 0, 0, 0);
			tvnincidents.setTextColor(Color.parseColor("#7B7D7D"));
			LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			param.setMargins(10, 0, 0, 0);
			tvnincidents.setLayoutParams(param);
		}
		if(position == 8){
			
			tvnincidents = (TextView)grid.findViewById(R.id.txtIncidentsName);
			iv= (ImageView)grid.findViewById(R.id.imageIcon);
			name = (TextView) grid.findViewById(R.id.counter);
			name.setVisibility(View.GONE);
			tvnincidents.setText(mIncidentsEn_Emp[position]);
			iv.setImageResource(mIncidentsIcons[position]);
			iv.setVisibility(View.VISIBLE);
			tvnincidents.setTextColor(Color.parseColor("#000000"));
			LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			param.setMargins(0, 0, 0, 0);
			tvnincidents.setLayoutParams(param);
		}
		// The last row is the only one that shows the counter view, filling it with the stored
		// user name; every other branch hides it again, so the name never stays on a recycled row.
		if(position == 9){
			
			tvnincidents = (TextView)grid.findViewById(R.id.txtIncidentsName);
			iv= (ImageView)grid.findViewById(R.id.imageIcon);
			name = (TextView) grid.findViewById(R.id.counter);
			name.setText(strUserName);
			name.setVisibility(View.VISIBLE);
			tvnincidents.setText(mIncidentsEn_Emp[position]);
			iv.setImageResource(mIncidentsIcons[position]);
			iv.setVisibility(View.VISIBLE);
			tvnincidents.setTextColor(Color.parseColor("#000000"));
			LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			param.setMargins(0, 0, 0, 0);
			tvnincidents.setLayoutParams(param);
		}
			
		
		
		// A position outside 0 to 9 matches no branch and returns the view with whatever text,
		// icon and style it last held.
		return grid;
	}
	/**
	 * These fields are overwritten on each getView call and only refer to the views of the row
	 * bound most recently, so nothing outside getView can rely on them pointing at a particular
	 * row.
	 */
	ImageView iv;
	TextView name;
	/**
	 * Re-read from preferences on every bind, so a newly saved name appears the next time the
	 * logout row is drawn.
	 */
	String strUserName;
	TextView tvnincidents;

}
