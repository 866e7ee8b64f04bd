/*
 * Binds a list of string maps to slider-menu rows. Each row shows the "Incident" text and an icon
 * whose drawable id is stored as a decimal string. The constructor keeps the caller's list as the
 * live data source and also copies its current entries into a second list; rows are read only from
 * the live list. getView looks up child views once per inflated row and keeps them in a ViewHolder
 * stored as the view's tag.
 */
package com.tellevia.android;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tellevia.memory.cache.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;

public class ListViewAdapter extends BaseAdapter {

	LayoutInflater inflater;
	Context mContext;

	public ImageLoader imageLoader = new ImageLoader(mContext);

	ExpandableListAdapter expandableListAdapter;

	private ArrayList<HashMap<String, String>> _dataItemList;
	private ArrayList<HashMap<String, String>> get_associatename;

	String Image_Url;

	public ListViewAdapter(Context context,
			ArrayList<HashMap<String, String>> _dataItemList) {
		// Held by reference, so edits the caller makes to this list appear after
		// notifyDataSetChanged.
		this._dataItemList = _dataItemList;

		inflater = LayoutInflater.from(context);
		get_associatename = new ArrayList<HashMap<String, String>>();

		// A snapshot of the entries present at construction; later changes to the caller's list
		// are not copied here.
		get_associatename.addAll(_dataItemList);
	}

	public class ViewHolder {
		TextView asscname, assc_desg;
		ImageView image;
		String Image_Url;
	}

	@Override
	public int getCount() {
		return _dataItemList.size();
	}

	@Override
	public HashMap<String, String> getItem(int position) {
		return _dataItemList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public int getItemViewType(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;

		// On first use of a row, inflate it and cache its child views so later binds skip
		// findViewById.
		if (convertView == null) {

			holder = new ViewHolder();
			convertView = inflater.inflate(
					R.layout.slider_menu_list_display, null);

			holder.asscname = (TextView) convertView
					.findViewById(R.id.txtIncidentsName);

			holder.image = (ImageView) convertView.findViewById(R.id.imageIcon);

			convertView.setTag(holder);

		} else {

			// A recycled row already carries the holder set by setTag above.
			holder = (ViewHolder) convertView.getTag();
		}

		Log.i("Text", "" + _dataItemList.size());

		holder.asscname
				.setText((_dataItemList.get(position).get("Incident")));

		// the item map stores the drawable resource id as a string
		int icon_id = Integer.parseInt(_dataItemList.get(position).get(
				"IncidentIcon"));
		// If "IncidentIcon" is missing, get returns null and parseInt throws NumberFormatException
		// before this line runs.
		holder.image.setImageResource(icon_id);

		return convertView;

	}

}
