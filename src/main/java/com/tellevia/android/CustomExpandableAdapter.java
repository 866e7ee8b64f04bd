/*
 * Adapter for a two-level side menu in which each group is an ITSMProductSideMenu and its
 * product_list holds the child entry strings. getGroupView and getChildView both choose icons and
 * styling by comparing the group's toString text, and for children the child text, against fixed
 * labels. The "Home" group's header is hidden and painted white, while the other known groups get
 * an icon and a grey background. Each child shows its text with an icon picked by the group and
 * child labels, and the "Logout" child also shows the user name saved in preferences.
 */
package com.tellevia.android;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tellevia.advance.incident.utils.ITSMProductSideMenu;

import java.util.ArrayList;

public class CustomExpandableAdapter extends BaseExpandableListAdapter {
	
	/**
	 * Groups in display order; the adapter keeps the caller's list, not a copy.
	 */
	private ArrayList<ITSMProductSideMenu> itsm_product;
	private LayoutInflater inflater;
	private Context context;
	
	/**
	 * Refreshed from preferences on each child view, so the Logout label follows the name saved at
	 * that moment.
	 */
	String strUserName;
	
	public CustomExpandableAdapter(Context context,ArrayList<ITSMProductSideMenu> object_itsm_product)
	{

		this.context = context;
		this.itsm_product = object_itsm_product;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
				
		// Children are the group's product_list entries; getChildView casts them to String, so
		// that list must hold strings.
		return itsm_product.get(groupPosition).product_list.get(childPosition);
		
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		
		// Child and group ids are all 0; with hasStableIds returning false, the list does not rely
		// on them.
		return 0;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		
		// Inflates only when no recycled row is given; otherwise the recycled row's views are
		// updated in place.
		if(convertView==null)
			  convertView=inflater.inflate(R.layout.custom_child_listview, null);
		
			SharedPreferences userName = context.getSharedPreferences("USERNAME", Context.MODE_PRIVATE);
	    	strUserName = userName.getString("USERNAME_SAVE", "iit");					
			Log.i("USERNAME:", ""+strUserName);
		
		  
			String childtext = (String) getChild(groupPosition,childPosition);
			
			TextView text_childName = (TextView) convertView
					.findViewById(R.id.txtIncidentsName);
			
			ImageView imgIncIcon = (ImageView) convertView
					.findViewById(R.id.imageIcon);
			
			text_childName.setText(childtext);
		
			// Icons are chosen by the group's text together with the child's text, so a child
			// label is matched only under the group it is listed for here.
			String strHomePage = getGroup(groupPosition).toString();
			
			//Home
			if(strHomePage.equals("Home"))
			{
				if("Home".equals(childtext))
				{
					imgIncIcon.setBackgroundResource(R.drawable.home);
				}
				else if("Dashboard".equals(childtext))
				{
					imgIncIcon.setBackgroundResource(R.drawable.new_dashboards);
				}
				else if("Logout".equals(childtext))
				{
					// Logout shows "Logout - " followed by the USERNAME_SAVE value, or the default
					// string when none is saved.
					text_childName.setText(childtext+" - "+strUserName);
					imgIncIcon.setBackgroundResource(R.drawable.new_logout);
				}
			}
			
			//Incident
			if(strHomePage.equals("Incident"))
			{
				if("Create Incident".equals(childtext))
				{
					imgIncIcon.setBackgroundResource(R.drawable.listi_tem);
				}
				else if("Incident List".equals(childtext))
				{
					imgIncIcon.setBackgroundResource(R.drawable.listi_tem);
				}
			}
			
			if(strHomePage.equals("Request Fulfillment"))
			{
				if("Create Request Fulfillment".equals(childtext))
				{
					imgIncIcon.setBackgroundResource(R.drawable.listi_tem);
				}
				else if("Request Fulfillment List".equals(childtext))
				{
					imgIncIcon.setBackgroundResource(R.drawable.listi_tem);
				}
			}
			
			//Problem
			if(strHomePage.equals("Problem"))
			{
				if("Create Problem".equals(childtext))
				{
					imgIncIcon.setBackgroundResource(R.drawable.listi_tem);
				}
				else if("Problem List".equals(childtext))
				{
					imgIncIcon.setBackgroundResource(R.drawable.listi_tem);
				}
			}
			
			//Change
			if(strHomePage.equals("Change"))
			{
				if("Create Change".equals(childtext))
				{
					imgIncIcon.setBackgroundResource(R.drawable.listi_tem);
				}
				else if("Change List".equals(childtext))
				{
					imgIncIcon.setBackgroundResource(R.drawable.listi_tem);
				}
			}
			
			//Release
			if(strHomePage.equals("Release"))
			{
				if("Create Release".equals(childtext))
				{
					imgIncIcon.setBackgroundResource(R.drawable.listi_tem);
				}
				else if("Release List".equals(childtext))
				{
					imgIncIcon.setBackgroundResource(R.drawable.listi_tem);
				}
			}
			
			//Common Modules	
			if(strHomePage.equals("Common Modules"))
			{
				if("Knowledge".equals(childtext))
				{
					imgIncIcon.setBackgroundResource(R.drawable.listi_tem);
				}
			}
		
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		
		return itsm_product.get(groupPosition).product_list.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		
		return itsm_product.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		
		return itsm_product.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		
		return 0;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
			ViewGroup parent) {
		
		if(convertView==null)
		  convertView=inflater.inflate(R.layout.custom_group_listview, null);
	  
		ITSMProductSideMenu prod = (ITSMProductSideMenu) getGroup(groupPosition);
		
		TextView text_groupName = (TextView) convertView
				.findViewById(R.id.txtIncidentsName);
		
		ImageView imgGroupIcon = (ImageView) convertView
				.findViewById(R.id.imageHeader);
		
		LinearLayout llHideLayout = (LinearLayout) convertView
				.findViewById(R.id.llHide);
		
		
		
		String groupName = prod.toString();
		text_groupName.setText(groupName);
		
		// Home's header is hidden and painted white so its children look like top-level items;
		// every other branch sets both views back to VISIBLE because a recycled header may come
		// from the Home group.
		if(groupName.equals("Home"))
		{
			imgGroupIcon.setVisibility(View.GONE);
			text_groupName.setVisibility(View.GONE);
			convertView.setBackgroundColor(Color.WHITE);
		}
		else if(groupName.equals("Incident"))
		{
			imgGroupIcon.setBackgroundResource(R.drawable.incidents);
			imgGroupIcon.setVisibility(View.VISIBLE);
			text_groupName.setVisibility(View.VISIBLE);
			// Incident's header uses a slightly different grey from the later groups.
			convertView.setBackgroundColor(Color.parseColor("#EEEEEE"));
		}
		else if(groupName.equals("Request Fulfillment"))
		{
			imgGroupIcon.setBackgroundResource(R.drawable.request_fulfillment);
			imgGroupIcon.setVisibility(View.VISIBLE);
			text_groupName.setVisibility(View.VISIBLE);
			convertView.setBackgroundColor(Color.parseColor("#EfEfEf"));
		}
		else if(groupName.equals("Problem"))
		{
			imgGroupIcon.setBackgroundResource(R.drawable.problem_create);
			imgGroupIcon.setVisibility(View.VISIBLE);
			text_groupName.setVisibility(View.VISIBLE);
			convertView.setBackgroundColor(Color.parseColor("#EfEfEf"));
		}
		else if(groupName.equals("Change"))
		{
			imgGroupIcon.setBackgroundResource(R.drawable.change_create);
			imgGroupIcon.setVisibility(View.VISIBLE);
			text_groupName.setVisibility(View.VISIBLE);
			convertView.setBackgroundColor(Color.parseColor("#EfEfEf"));
		}
		else if(groupName.equals("Release"))
		{
			imgGroupIcon.setBackgroundResource(R.drawable.release_create);
			imgGroupIcon.setVisibility(View.VISIBLE);
			text_groupName.setVisibility(View.VISIBLE);
			convertView.setBackgroundColor(Color.parseColor("#EfEfEf"));
		}
		else if(groupName.equals("Common Modules"))
		{
			imgGroupIcon.setBackgroundResource(R.drawable.common_modules);
			imgGroupIcon.setVisibility(View.VISIBLE);
			text_groupName.setVisibility(View.VISIBLE);
			convertView.setBackgroundColor(Color.parseColor("#EfEfEf"));	
		}
		
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		
		// Every child is selectable, so taps on any entry reach the list's child-click handling.
		return true;
	}

}
