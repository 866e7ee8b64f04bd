/*
 * Shows the service request menu screen: it puts a fixed title in a custom action bar, greets the
 * user with a name read from shared preferences, and lists three rows with an icon and label each.
 * Tapping a row opens the matching screen. The adapter's two arrays and the position checks in the
 * click listener share one order, so the three must be kept in step.
 */
package com.tellevia.android;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

public class ServiceRequests extends Activity {
	private ListView list_ServiceReq;
	TextView txtUsername;
	String strUserName;

	SharedPreferences sp_emp_name;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.service_request);

		/************************** Action bar ************************/
		ActionBar actionBar = getActionBar();

		actionBar.setCustomView(R.layout.action_bar_text);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayShowCustomEnabled(true);

		TextView mytext = (TextView) findViewById(R.id.mytext);
		mytext.setText("Service Request");

		sp_emp_name = getSharedPreferences("USERNAME", MODE_PRIVATE);
		// Returns "iit" when the USERNAME preferences file has no value under USERNAME_SAVE, so
		// the greeting is never built from null.
		strUserName = sp_emp_name.getString("USERNAME_SAVE", "iit");

		Log.i("USERNAME:", strUserName);

		txtUsername = (TextView) findViewById(R.id.txtUsername);
		txtUsername.setText("Welcome " + strUserName);

		list_ServiceReq = (ListView) findViewById(R.id.listViewIncidents);
		// The adapter reports a fixed count of three rows, so the list has exactly three rows.
		list_ServiceReq.setAdapter(new IncidentsListAdapter(this));

		list_ServiceReq
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView<?> a, View v, int i,
							long l) {
						// Positions follow the adapter's array order: 0 is Create Service Request,
						// 1 is My Service Request, 2 is Service Catalog. Reordering the arrays
						// without changing these branches opens the wrong screen. Any other
						// position does nothing.
						if (i == 0) {
							Intent myintent = new Intent(getApplicationContext(),
									ServiceRequestCreate.class);
							myintent.putExtra("ServiceCatalog", "SERVICE_REQUEST");
							startActivity(myintent);
						} else if (i == 1) {
							Intent myintent = new Intent(getApplicationContext(),
									MyServiceRequests.class);
							startActivity(myintent);
						} else if (i == 2) {
							Intent myintent = new Intent(getApplicationContext(),
									ServiceRequestCatalog.class);
							// Passes a colour string in #RRGGBB form under the key data.
							myintent.putExtra("data", "#e35b59");
							startActivity(myintent);
						}

					}
				});

	}

	/**
	 * Holds two parallel arrays indexed by row position. getCount uses only mIncidents.length
	 * while getView indexes both, so the icon array must be at least as long as the label array.
	 */
	private class IncidentsListAdapter extends BaseAdapter {
		int[] mIncidentsIcons = { R.drawable.img_create_incident,
				R.drawable.img_myincident, R.drawable.img_catalog };

		private String[] mIncidents = { "Create Service Request",
				"My Service Request", "Service Catalog" };

		private Context mContext;

		public IncidentsListAdapter(Context context) {
			mContext = context;
		}

		public int getCount() {
			return mIncidents.length;
		}

		/**
		 * Returns the boxed position rather than row data, and getItemId returns the same number.
		 */
		public Object getItem(int pos) {
			return pos;
		}

		public long getItemId(int pos) {
			return pos;
		}

		public View getView(int pos, View convertView, ViewGroup parent) {
			View v = convertView;

			// Reuses a recycled row when the list offers one and inflates queries_display only
			// when convertView is null.
			if (v == null) {
				LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				v = vi.inflate(R.layout.queries_display, null);
			}
			TextView txtIncidentsName = (TextView) v
					.findViewById(R.id.txtIncidentsName);
			ImageView imageView = (ImageView) v.findViewById(R.id.imageIcon);

			txtIncidentsName.setText(mIncidents[pos]);
			imageView.setImageResource(mIncidentsIcons[pos]);

			// Sets the colour on every bind, so a recycled row always shows white text.
			txtIncidentsName.setTextColor(Color.parseColor("#FFFFFF"));

			return v;
		}
	}
}
