/*
 * Builds the rows of a slide-out menu list, one row per entry in two parallel resource arrays: a
 * label string and an icon drawable, 19 of each. getView inflates or reuses a row and reads the
 * saved user name from shared preferences. It then styles the row by its position. Plain rows get
 * black text and a visible icon. Group heading rows at positions 1, 4, 7, 10, 13 and 16 get small
 * grey text, a hidden icon and a left margin. The last row also shows the user name in its counter
 * label. Both arrays are indexed by the same position, so they must stay in the same order.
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
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

/**
 * Both the item and the id of a row are just its position, so anything reacting to a click has to
 * know the fixed order of the arrays below.
 */
public class SMARTMenuAdapter_Support extends BaseAdapter {
	  
    /**
     * Reassigned on every getView call to the views of the row being bound. After a pass they
     * refer only to the last row bound, and nothing outside getView reads them.
     */
    TextView tvnincidents,name;
    ImageView iv;

    /**
     * Label string ids in menu order, with index 0 as the first row. Group headings sit at indexes
     * 1, 4, 7, 10, 13 and 16, each followed by its two entries. getView hard-codes those
     * positions, so inserting an entry shifts the meaning of every branch below.
     */
    int[] mIncidentsEn ={R.string.home, 
					 R.string.incident, R.string.create_incident, R.string.incident_list,
					 R.string.request, R.string.create_request, R.string.request_list,
					 R.string.problem, R.string.create_problem, R.string.problem_list,
					 R.string.change, R.string.create_change, R.string.change_list,
					 R.string.release, R.string.create_release, R.string.release_list,
					 R.string.Other,R.string.knowledge,R.string.logout,
	};

    /**
     * Icon ids aligned index for index with the labels, also 19 entries. getView never reads the
     * entries at heading indexes 4, 7, 10, 13 and 16: heading rows load index 1 instead and then
     * hide the ImageView.
     */
    int[] mIncidentsIcons={R.drawable.home, 
    		R.drawable.dashboard_select, R.drawable.incidents, R.drawable.list,
    		R.drawable.requests_selected, R.drawable.request_fulfillment, R.drawable.list,
    		R.drawable.requests_selected, R.drawable.problem_create, R.drawable.list,
    		R.drawable.requests_selected, R.drawable.change_create, R.drawable.list,
    		R.drawable.requests_selected, R.drawable.release_create, R.drawable.list,
        	R.drawable.requests_selected,R.drawable.knowledge, R.drawable.logout,
	};
    
    
    private Context mContext;
    /**
     * Refreshed from shared preferences on every getView call; only the last row, position 18,
     * displays it.
     */
    String strUserName;

    /**
     * The context serves both the layout inflater and the shared preferences lookup in getView.
     */
    public SMARTMenuAdapter_Support(Context c){
        mContext = c;
    }

    @Override
    public int getCount() {
            // 19 rows. The icon array is read with the same positions, so it must be at least as
            // long as this one.
            return mIncidentsEn.length;
    }
    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed as an Integer, rather than any menu object.
        return position;
    }
    @Override
    public long getItemId(int position) {
    	// Same as the position; rows carry no separate id.
    	return position;
    } 

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {        
        // The list may hand back a row last bound to a different position. For that reason each
        // branch below sets the counter and icon visibility, the text colour and the layout params
        // again.
        View rowView = convertView;
        if (convertView == null) {

                LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                // With a null root, the list attaches the row itself, and the LayoutParams
                // declared on the layout's root element are not applied.
                rowView = inflater.inflate(R.layout.slider_menu_list_display, null);
                // keepStyle runs on the label only once per newly inflated row, before any
                // position-specific styling touches it.
                SMARTMenuAdapter.keepStyle((TextView) rowView.findViewById(R.id.txtIncidentsName));

                }           
        
        // Read on every bind rather than once in the constructor, so a newly saved name appears
        // the next time the last row is bound. A missing key yields the default "iit".
        SharedPreferences sharedpreferences_1 = mContext.getSharedPreferences("USERNAME",Context.MODE_PRIVATE);
		 strUserName = sharedpreferences_1.getString("USERNAME_SAVE", "iit");
		 Log.i("USERNAME:",""+strUserName);
		 // restoreStyle runs on every bind, for new and recycled rows alike, and before the
		 // branches below, so their settings are applied after it.
		 SMARTMenuAdapter.restoreStyle((TextView) rowView.findViewById(R.id.txtIncidentsName));
		 
		
		 // The branches are separate if statements, but their conditions are exclusive, so for
		 // positions 0 to 18 exactly one runs. Position 0 is a plain row: counter hidden, icon
		 // shown, black text and no margin.
		 if(position==0){                	
				
			 tvnincidents = (TextView) rowView.findViewById(R.id.txtIncidentsName);
			 iv = (ImageView) rowView.findViewById(R.id.imageIcon);
			 name = (TextView) rowView.findViewById(R.id.counter);
			 name.setVisibility(rowView.GONE);
             tvnincidents.setText(mIncidentsEn[position]);
             iv.setImageResource(mIncidentsIcons[position]);     
             iv.setVisibility(rowView.VISIBLE);
             tvnincidents.setTextColor(Color.parseColor("#000000"));
             LayoutParams params = new LayoutParams( LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
             params.setMargins(0, 0, 0, 0);
             tvnincidents.setLayoutParams(params);
             
			 }
		 // Position 1 is the first group heading: grey 12 sp text, icon and counter hidden, and a
		 // 10-pixel left margin where plain rows have none. Unlike later headings, it gets no
		 // extra padding.
		 if(position==1){                	
			 
			 tvnincidents = (TextView) rowView.findViewById(R.id.txtIncidentsName);
			 iv = (ImageView) rowView.findViewById(R.id.imageIcon);
			 name = (TextView) rowView.findViewById(R.id.counter);
			 name.setVisibility(rowView.GONE);
             tvnincidents.setText(mIncidentsEn[position]);
             // The icon is set from index 1 even though the next line hides it, so the hidden view
             // on a heading row always holds that drawable.
             iv.setImageResource(mIncidentsIcons[1]);     
             iv.setVisibility(rowView.GONE);
             // A single-argument setTextSize is taken in scaled pixels (sp).
             tvnincidents.setTextSize(12);
             tvnincidents.setTextColor(Color.parseColor("#7B7D7D"));
             LayoutParams params = new LayoutParams( LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
             // Margins on these LinearLayout.LayoutParams are in pixels. A new params object is
             // built on each bind, so no margin from an earlier binding of a recycled row carries
             // over.
             params.setMargins(10, 0, 0, 0);
             tvnincidents.setLayoutParams(params);
             
			 }
		 // Position 2 follows the plain-row pattern shared by positions 0, 2, 3, 5, 6, 8, 9, 11,
		 // 12, 14, 15 and 17, each showing the icon at the same index as its label.
		 if(position==2){                	

			 tvnincidents = (TextView) rowView.findViewById(R.id.txtIncidentsName);
			 iv = (ImageView) rowView.findViewById(R.id.imageIcon);
			 name = (TextView) rowView.findViewById(R.id.counter);
			 name.setVisibility(rowView.GONE);
             tvnincidents.setText(mIncidentsEn[position]);
             iv.setImageResource(mIncidentsIcons[position]);     
             iv.setVisibility(rowView.VISIBLE);
             tvnincidents.setTextColor(Color.parseColor("#000000"));
             LayoutParams params = new LayoutParams( LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
             params.setMargins(0, 0, 0, 0);
             tvnincidents.setLayoutParams(params);
             
			 }
		 if(position==3){                	
				
			 tvnincidents = (TextView) rowView.findViewById(R.id.txtIncidentsName);
			 iv = (ImageView) rowView.findViewById(R.id.imageIcon);
			 name = (TextView) rowView.findViewById(R.id.counter);
			 name.setVisibility(rowView.GONE);
             tvnincidents.setText(mIncidentsEn[position]);
             iv.setImageResource(mIncidentsIcons[position]);     
             iv.setVisibility(rowView.VISIBLE);
             tvnincidents.setTextColor(Color.parseColor("#000000"));
             LayoutParams params = new LayoutParams( LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
             params.setMargins(0, 0, 0, 0);
             tvnincidents.setLayoutParams(params);
             
			 }
		 // Later headings at 4, 7, 10, 13 and 16 repeat position 1's styling. They also add 5
		 // pixels of left padding inside the label, on top of the 10-pixel margin.
		 if(position==4){                	
			 
			 tvnincidents = (TextView) rowView.findViewById(R.id.txtIncidentsName);
			 iv = (ImageView) rowView.findViewById(R.id.imageIcon);
			 name = (TextView) rowView.findViewById(R.id.counter);
			 name.setVisibility(rowView.GONE);
             tvnincidents.setText(mIncidentsEn[position]);
             iv.setImageResource(mIncidentsIcons[1]);     
             iv.setVisibility(rowView.GONE);
             tvnincidents.setTextSize(12);
             tvnincidents.setPadding(5, 0, 0, 0);
             tvnincidents.setTextColor(Color.parseColor("#7B7D7D"));
             LayoutParams params = new LayoutParams( LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
             params.setMargins(10, 0, 0, 0);
             tvnincidents.setLayoutParams(params);
             
			 }
		 if(position==5){                	

			 tvnincidents = (TextView) rowView.findViewById(R.id.txtIncidentsName);
			 iv = (ImageView) rowView.findViewById(R.id.imageIcon);
			 name = (TextView) rowView.findViewById(R.id.counter);
			 name.setVisibility(rowView.GONE);
             tvnincidents.setText(mIncidentsEn[position]);
             iv.setImageResource(mIncidentsIcons[position]);     
             iv.setVisibility(rowView.VISIBLE);
             tvnincidents.setTextColor(Color.parseColor("#000000"));
             LayoutParams params = new LayoutParams( LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
             params.setMargins(0, 0, 0, 0);
             tvnincidents.setLayoutParams(params);
             
			 }
		 if(position==6){                	
				
			 tvnincidents = (TextView) rowView.findViewById(R.id.txtIncidentsName);
			 iv = (ImageView) rowView.findViewById(R.id.imageIcon);
			 name = (TextView) rowView.findViewById(R.id.counter);
			 name.setVisibility(rowView.GONE);
             tvnincidents.setText(mIncidentsEn[position]);
             iv.setImageResource(mIncidentsIcons[position]);     
             iv.setVisibility(rowView.VISIBLE);
             tvnincidents.setTextColor(Color.parseColor("#000000"));
             LayoutParams params = new LayoutParams( LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
             params.setMargins(0, 0, 0, 0);
             tvnincidents.setLayoutParams(params);
             
			 }
		 // Heading for the third group, styled exactly like position 4.
		 if(position==7){                	
			 
			 tvnincidents = (TextView) rowView.findViewById(R.id.txtIncidentsName);
			 iv = (ImageView) rowView.findViewById(R.id.imageIcon);
			 name = (TextView) rowView.findViewById(R.id.counter);
			 name.setVisibility(rowView.GONE);
             tvnincidents.setText(mIncidentsEn[position]);
             iv.setImageResource(mIncidentsIcons[1]);     
             iv.setVisibility(rowView.GONE);
             tvnincidents.setTextSize(12);
             tvnincidents.setPadding(5, 0, 0, 0);
             tvnincidents.setTextColor(Color.parseColor("#7B7D7D"));
             LayoutParams params = new LayoutParams( LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
             params.setMargins(10, 0, 0, 0);
             tvnincidents.setLayoutParams(params);
             
			 }
		 if(position==8){                	

			 tvnincidents = (TextView) rowView.findViewById(R.id.txtIncidentsName);
			 iv = (ImageView) rowView.findViewById(R.id.imageIcon);
			 name = (TextView) rowView.findViewById(R.id.counter);
			 name.setVisibility(rowView.GONE);
             tvnincidents.setText(mIncidentsEn[position]);
             iv.setImageResource(mIncidentsIcons[position]);     
             iv.setVisibility(rowView.VISIBLE);
             tvnincidents.setTextColor(Color.parseColor("#000000"));
             LayoutParams params = new LayoutParams( LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
             params.setMargins(0, 0, 0, 0);
             tvnincidents.setLayoutParams(params);
             
			 }
		 if(position==9){                	
				
			 tvnincidents = (TextView) rowView.findViewById(R.id.txtIncidentsName);
			 iv = (ImageView) rowView.findViewById(R.id.imageIcon);
			 name = (TextView) rowView.findViewById(R.id.counter);
			 name.setVisibility(rowView.GONE);
             tvnincidents.setText(mIncidentsEn[position]);
             iv.setImageResource(mIncidentsIcons[position]);     
             iv.setVisibility(rowView.VISIBLE);
             tvnincidents.setTextColor(Color.parseColor("#000000"));
             LayoutParams params = new LayoutParams( LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
             params.setMargins(0, 0, 0, 0);
             tvnincidents.setLayoutParams(params);
             
			 }
		 // Heading for the fourth group, same styling as positions 4 and 7.
		 if(position==10){                	
			 
			 tvnincidents = (TextView) rowView.findViewById(R.id.txtIncidentsName);
			 iv = (ImageView) rowView.findViewById(R.id.imageIcon);
			 name = (TextView) rowView.findViewById(R.id.counter);
			 name.setVisibility(rowView.GONE);
             tvnincidents.setText(mIncidentsEn[position]);
             iv.setImageResource(mIncidentsIcons[1]);     
             iv.setVisibility(rowView.GONE);
             tvnincidents.setTextSize(12);
             tvnincidents.setPadding(5, 0, 0, 0);
             tvnincidents.setTextColor(Color.parseColor("#7B7D7D"));
             LayoutParams params = new LayoutParams( LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
             params.setMargins(10, 0, 0, 0);
             tvnincidents.setLayoutParams(params);
             
			 }
		 if(position==11){                	

			 tvnincidents = (TextView) rowView.findViewById(R.id.txtIncidentsName);
			 iv = (ImageView) rowView.findViewById(R.id.imageIcon);
			 name = (TextView) rowView.findViewById(R.id.counter);
			 name.setVisibility(rowView.GONE);
             tvnincidents.setText(mIncidentsEn[position]);
             iv.setImageResource(mIncidentsIcons[position]);     
             iv.setVisibility(rowView.VISIBLE);
             tvnincidents.setTextColor(Color.parseColor("#000000"));
             LayoutParams params = new LayoutParams( LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
             params.setMargins(0, 0, 0, 0);
             tvnincidents.setLayoutParams(params);
             
			 }
		 if(position==12){                	
				
			 tvnincidents = (TextView) rowView.findViewById(R.id.txtIncidentsName);
			 iv = (ImageView) rowView.findViewById(R.id.imageIcon);
			 name = (TextView) rowView.findViewById(R.id.counter);
			 name.setVisibility(rowView.GONE);
             tvnincidents.setText(mIncidentsEn[position]);
             iv.setImageResource(mIncidentsIcons[position]);     
             iv.setVisibility(rowView.VISIBLE);
             tvnincidents.setTextColor(Color.parseColor("#000000"));
             LayoutParams params = new LayoutParams( LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
             params.setMargins(0, 0, 0, 0);
             tvnincidents.setLayoutParams(params);
             
			 }
		 if(position==13){                	
			 
			 tvnincidents = (TextView) rowView.findViewById(R.id.txtIncidentsName);
			 iv = (ImageView) rowView.findViewById(R.id.imageIcon);
			 name = (TextView) rowView.findViewById(R.id.counter);
			 name.setVisibility(rowView.GONE);
             tvnincidents.setText(mIncidentsEn[position]);
             iv.setImageResource(mIncidentsIcons[1]);     
             iv.setVisibility(rowView.GONE);
             tvnincidents.setTextSize(12);
             tvnincidents.setPadding(5, 0, 0, 0);
             tvnincidents.setTextColor(Color.parseColor("#7B7D7D"));
             LayoutParams params = new LayoutParams( LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
             params.setMargins(10, 0, 0, 0);
             tvnincidents.setLayoutParams(params);
             
			 }
		 if(position==14){                	

			 tvnincidents = (TextView) rowView.findViewById(R.id.txtIncidentsName);
			 iv = (ImageView) rowView.findViewById(R.id.imageIcon);
			 name = (TextView) rowView.findViewById(R.id.counter);
			 name.setVisibility(rowView.GONE);
             tvnincidents.setText(mIncidentsEn[position]);
             iv.setImageResource(mIncidentsIcons[position]);     
             iv.setVisibility(rowView.VISIBLE);
             tvnincidents.setTextColor(Color.parseColor("#000000"));
             LayoutParams params = new LayoutParams( LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
             params.setMargins(0, 0, 0, 0);
             tvnincidents.setLayoutParams(params);
             
			 }
		 if(position==15){                	
				
			 tvnincidents = (TextView) rowView.findViewById(R.id.txtIncidentsName);
			 iv = (ImageView) rowView.findViewById(R.id.imageIcon);
			 name = (TextView) rowView.findViewById(R.id.counter);
			 name.setVisibility(rowView.GONE);
             tvnincidents.setText(mIncidentsEn[position]);
             iv.setImageResource(mIncidentsIcons[position]);     
             iv.setVisibility(rowView.VISIBLE);
             tvnincidents.setTextColor(Color.parseColor("#000000"));
             LayoutParams params = new LayoutParams( LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
             params.setMargins(0, 0, 0, 0);
             tvnincidents.setLayoutParams(params);
             
			 }
		 // Last heading, directly before the two plain rows at 17 and 18.
		 if(position==16){                	
			 
			 tvnincidents = (TextView) rowView.findViewById(R.id.txtIncidentsName);
			 iv = (ImageView) rowView.findViewById(R.id.imageIcon);
			 name = (TextView) rowView.findViewById(R.id.counter);
			 name.setVisibility(rowView.GONE);
             tvnincidents.setText(mIncidentsEn[position]);
             iv.setImageResource(mIncidentsIcons[1]);     
             iv.setVisibility(rowView.GONE);
             tvnincidents.setTextSize(12);
             tvnincidents.setPadding(5, 0, 0, 0);
             tvnincidents.setTextColor(Color.parseColor("#7B7D7D"));
             LayoutParams params = new LayoutParams( LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
             params.setMargins(10, 0, 0, 0);
             tvnincidents.setLayoutParams(params);
             
			 }
		 // Plain row. Its counter stays hidden, unlike the next row.
		 if(position==17){                	

			 tvnincidents = (TextView) rowView.findViewById(R.id.txtIncidentsName);
			 iv = (ImageView) rowView.findViewById(R.id.imageIcon);
			 name = (TextView) rowView.findViewById(R.id.counter);
			 name.setVisibility(rowView.GONE);
             tvnincidents.setText(mIncidentsEn[position]);
             iv.setImageResource(mIncidentsIcons[position]);     
             iv.setVisibility(rowView.VISIBLE);
             tvnincidents.setTextColor(Color.parseColor("#000000"));
             LayoutParams params = new LayoutParams( LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
             params.setMargins(0, 0, 0, 0);
             tvnincidents.setLayoutParams(params);
             
			 }
		 // The last row is the only one that shows the counter, filled with the user name read
		 // above. If this row is recycled, every other branch hides the counter again, so the name
		 // does not leak onto other rows.
		 if(position==18){                	
				
			 tvnincidents = (TextView) rowView.findViewById(R.id.txtIncidentsName);
			 iv = (ImageView) rowView.findViewById(R.id.imageIcon);
			 
			 name = (TextView) rowView.findViewById(R.id.counter);
			 name.setText(strUserName);
			 name.setVisibility(rowView.VISIBLE);
             tvnincidents.setText(mIncidentsEn[position]);
             iv.setImageResource(mIncidentsIcons[position]);     
             iv.setVisibility(rowView.VISIBLE);
             tvnincidents.setTextColor(Color.parseColor("#000000"));
             // WRAP_CONTENT with weight 1.0 replaces MATCH_PARENT here. Inside a LinearLayout, the
             // label then takes the width left over beside the visible counter instead of claiming
             // the whole row.
             LayoutParams params = new LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,1.0f);
             params.setMargins(0, 0, 0, 0);
             tvnincidents.setLayoutParams(params);
             
			 }

                        
        // getCount limits positions to 0 through 18, so exactly one branch above has styled the
        // row by this point.
        return rowView;
    }
    
    

}
