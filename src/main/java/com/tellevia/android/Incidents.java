/*
 * Shows a two-row menu screen that greets the saved user and sends them either to incident
 * creation or to their incident list. onCreate reads the user name from the "USERNAME" preferences
 * and shows it in the greeting. It then attaches the inner adapter, whose fixed arrays supply each
 * row's label and icon. Row taps are handled by position, so the order of the adapter's arrays
 * must match the branches in the click listener.
 */
package com.tellevia.android;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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

public class Incidents extends Activity {

	TextView txtUsername;
	SharedPreferences sp_emp_name;
	private ListView list_Queries;
	String strUserName;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.incidents);

		// Installs the custom action-bar layout and hides the default title, so only the custom
		// title text is shown.
		ActionBar bar = getActionBar();
		bar.setCustomView(R.layout.action_bar_text);
		bar.setDisplayShowTitleEnabled(false);
		bar.setDisplayShowCustomEnabled(true);

		TextView mytextView = (TextView) findViewById(R.id.mytext);
		mytextView.setText("Incident");

		sp_emp_name = getSharedPreferences("USERNAME", MODE_PRIVATE);
		// Falls back to "iit" when no name was saved, so the greeting then reads "Welcome iit".
		strUserName = sp_emp_name.getString("USERNAME_SAVE", "iit");
		Log.i("USERNAME:", strUserName);

		txtUsername = (TextView) findViewById(R.id.txtUsername);
		txtUsername.setText("Welcome " + strUserName);

		list_Queries = (ListView) findViewById(R.id.listViewIncidents);
		list_Queries.setAdapter(new IncidentsListAdapter(this));

		list_Queries
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {

						// Position 0 is the first array entry, "Create Incident". Reordering the
						// adapter arrays changes which screen each row opens.
						if (position == 0) {
							Intent intent = new Intent(getApplicationContext(),
									IncidentCreate.class);

							startActivity(intent);
						} else {

							// Position 1 opens the incident list. Any other position does nothing,
							// and the adapter supplies only two rows.
							if (position == 1) {
								Intent intent = new Intent(
										getApplicationContext(),
										NewMyIncident.class);

								startActivity(intent);
							}

						}

					}
				});
	}

	/**
	 * Serves rows from parallel fixed arrays. getCount follows mIncidents, so mIncidentsIcons
	 * needs at least as many entries, or getView throws ArrayIndexOutOfBoundsException.
	 */
	private class IncidentsListAdapter extends BaseAdapter {
		int[] mIncidentsIcons = { R.drawable.img_q, R.drawable.img_ans, };

		private Context mContext;

		private String[] mIncidents = { "Create Incident", "My Incident" };

		private String[] mDetailsIncidents = { "Log an incident",
				"Details of my incidents" };

		public IncidentsListAdapter(Context context) {
			mContext = context;
		}

		public int getCount() {
			return mIncidents.length;
		}

		/**
		 * Returns the boxed position, not the label, so callers get an index back.
		 */
		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			View incidentsView;
			// Inflates a row only when no recycled view is offered; otherwise the recycled row is
			// rebound below.
			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
				incidentsView = inflater.inflate(R.layout.queries_display,
						null);
			} else {
				incidentsView = convertView;
			}

			TextView textIncidentsName = (TextView) incidentsView
					.findViewById(R.id.txtIncidentsName);
			ImageView imageIcon = (ImageView) incidentsView
					.findViewById(R.id.imageIcon);

			textIncidentsName.setText(mIncidents[position]);

			imageIcon.setImageResource(mIncidentsIcons[position]);

			return incidentsView;
		}
	}
}
