/*
 * Feeds an ExpandableListView from a list of group titles and a map from each title to its child
 * strings. Groups render as bold headers, and children render as single text rows. The exception
 * is the heading that matches "Section Label1" with case ignored. There, each child row is a
 * nested ListView filled with _dataItemList through ListViewAdapter and stretched to its full
 * height.
 */
package com.tellevia.android;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ExpandableListAdapter extends BaseExpandableListAdapter {
	ListViewAdapter adapter;
	private Context _context;
	private List<String> _listDataHeader; // header titles
	// child data in format of header title, child title
	private HashMap<String, List<String>> _listDataChild;
	/**
	 * Rows for the nested list shown under the special section.
	 */
	private ArrayList<HashMap<String, String>> _dataItemList;

	public ExpandableListAdapter(Context context, List<String> listDataHeader,
			HashMap<String, List<String>> listChildData, ArrayList<HashMap<String, String>> listViewDataList) {
		this._context = context;
		this._listDataHeader = listDataHeader;
		this._listDataChild = listChildData;
		this._dataItemList = listViewDataList;
	}

	@Override
	public Object getChild(int groupPosition, int childPosititon) {
		// Each header in _listDataHeader must be a key in _listDataChild; HashMap.get returns null
		// for a missing key, and the chained get then throws.
		return this._listDataChild.get(this._listDataHeader.get(groupPosition))
				.get(childPosititon);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		final String childText = (String) getChild(groupPosition, childPosition);

		String header = (String) getGroup(groupPosition);
		// The special section is chosen by its title text, not its position. Its views are
		// inflated afresh on every call rather than reused from convertView.
		if (header.equalsIgnoreCase("Section Label1")) {
			LayoutInflater inflater = (LayoutInflater) this._context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			convertView = inflater.inflate(R.layout.custom_list_execmgr, null);
			ListView Lv_header = (ListView)convertView.findViewById(R.id.listviewNewsFeed);
			Lv_header.setOnItemClickListener(new AdapterView.OnItemClickListener()
			{
			        public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
			            {
			                
			                
			                if(position == 0 ){
			                	Toast.makeText(_context, "here", Toast.LENGTH_LONG).show();
			                }
			        }
			    });
			
			
			// With an empty _dataItemList the nested ListView gets no adapter and keeps its layout
			// height.
			if (_dataItemList.size() > 0) {
				
				adapter = new ListViewAdapter(_context,_dataItemList);
				// Assign adapter to ListView
				Lv_header.setAdapter(adapter);
				
				ListAdapter listAdapter = Lv_header.getAdapter();
				if (listAdapter == null) {
					// pre-condition
					return convertView;
				}

				// size the list to the full height of its items
				int totalHeight = 0;
				for (int i = 0; i < listAdapter.getCount(); i++) {
					View listItem = listAdapter.getView(i, null, Lv_header);
					// measure(0, 0) passes UNSPECIFIED for both sides, so each row reports its
					// natural height.
					listItem.measure(0, 0);
					totalHeight += listItem.getMeasuredHeight();
				}

				ViewGroup.LayoutParams params = Lv_header.getLayoutParams();
				// Adds one divider between each pair of rows. Three rows of 50 px with 2 px
				// dividers give 150 + 2 × 2 = 154 px, so the nested list shows every row without
				// scrolling inside the outer list.
				params.height = totalHeight
						+ (Lv_header.getDividerHeight() * (listAdapter.getCount() - 1));
				
				Lv_header.setLayoutParams(params);
				Lv_header.requestLayout();
			}
		} else {
				LayoutInflater inflater = (LayoutInflater) this._context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				// Ordinary children are also inflated fresh on each call, and convertView is not
				// reused.
				convertView = inflater.inflate(R.layout.list_item, null);
				TextView txtListChild = (TextView) convertView
						.findViewById(R.id.lblListItem);
				txtListChild.setText(childText);
		}
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return this._listDataChild.get(this._listDataHeader.get(groupPosition))
				.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return this._listDataHeader.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return this._listDataHeader.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		String headerTitle = (String) getGroup(groupPosition);
		// Group header views are reused when the list supplies one; only the title and the bold
		// typeface are bound again.
		if (convertView == null) {
			LayoutInflater infalInflater = (LayoutInflater) this._context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = infalInflater.inflate(R.layout.list_group, null);
		}

		TextView lblListHeader = (TextView) convertView
				.findViewById(R.id.listHeader);
		lblListHeader.setTypeface(null, Typeface.BOLD);
		lblListHeader.setText(headerTitle);

		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		// Ids are plain positions, so they do not stay the same when the data changes.
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

}
