/*
 * Lists the activity notes of the incident whose id is stored in preferences. onCreate reads the
 * endpoint, incident id and status, hides the add button when the status is "Closed", wires row
 * clicks and the add button, and starts GetActivityNoteHttpTask. The task sends Ticket_No and
 * order type 1 to GetActivityDetails and SAX-parses the reply into activityGetDetails. On the UI
 * thread it then either attaches ActivityGetAdapter or shows a message in txtCount. Row clicks
 * read activityGetDetails at the clicked position, so the list and the adapter must stay in step.
 */
package com.tellevia.android;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.tellevia.advance.knowledge.utils.ActivityGetDetails;
import com.tellevia.advance.servicerequest.XmlHandler.HanldlerActivityGetDetails;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/**
 * Lists the activity notes of the incident whose ID is stored in the "Inc_ID" preferences
 * (GetActivityDetails, order type 1). "+" opens IncidentActivityNotesCreate, a row opens
 * IncidentActivityDetailsPage.
 */
public class IncidentActivityListDetails extends Activity {

	SharedPreferences sp_url;
	/**
	 * Incident_Status only decides whether the add button shows.
	 */
	String Incident_ID, Incident_Status;

	TextView txtCount;
	private Button btnactivity;
	private ListView listView_GetActivityNotes;

	Dialog dialog_loading;

	/**
	 * The task clears this list first and then replaces it with the parser's list. Both the
	 * adapter and the row-click handler index into it.
	 */
	public List<ActivityGetDetails> activityGetDetails = new ArrayList<ActivityGetDetails>();

	public String SOAP_ADDRESS;
	public final String SOAP_ACTION = "http://tempuri.org/GetActivityDetails";
	public final String OPERATION_NAME = "GetActivityDetails";
	public final String NAMESPACE = "http://tempuri.org/";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.incident_activity_details);

		ActionBar bar = getActionBar();
		bar.setCustomView(R.layout.action_bar_queries_details);
		bar.setDisplayShowTitleEnabled(false);
		bar.setDisplayShowCustomEnabled(true);

		TextView mytextView = (TextView) findViewById(R.id.mytext);
		mytextView.setText("Activity Details");

		listView_GetActivityNotes = (ListView) findViewById(R.id.listViewGetActivity);
		btnactivity = (Button) findViewById(R.id.btnPopup);
		btnactivity.setBackgroundResource(R.drawable.img_add);
		txtCount = (TextView) findViewById(R.id.txtCount);

		sp_url = getSharedPreferences("ConnectURL", MODE_PRIVATE);
		SOAP_ADDRESS = sp_url.getString("ConnectURL_SAVE", "iit").toString().trim();
		Log.v("URL", "" + SOAP_ADDRESS);

		SharedPreferences sp_Inc_ID = getSharedPreferences("Inc_ID", MODE_PRIVATE);
		Incident_ID = sp_Inc_ID.getString("spf_Inc_ID_Save", "iit");
		Incident_Status = sp_Inc_ID.getString("spf_Inc_Status_Save", "iit");
		Log.v("V4", "" + Incident_ID);

		// Only an exact, case-sensitive "Closed" hides the add button. Any other stored value
		// shows it.
		if (Incident_Status.equals("Closed")) {
			btnactivity.setVisibility(View.GONE);
		} else {
			btnactivity.setVisibility(View.VISIBLE);
		}

		listView_GetActivityNotes
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {

						// The position indexes activityGetDetails directly, because the adapter
						// lists the notes in that order.
						ActivityGetDetails get_activity = activityGetDetails
								.get(position);

						Intent intent = new Intent(getApplicationContext(),
								IncidentActivityDetailsPage.class);
						// "1" makes the details page read its ticket id from Inc_ID and send order
						// type 1. No "completion" extra is sent, so the page shows Activity
						// Details with file type 3.
						intent.putExtra("ordertype", "1");
						// Each field goes out as a string extra under the key
						// IncidentActivityDetailsPage reads it from.
						intent.putExtra("summary", get_activity.getActivity_summary().toString());
						intent.putExtra("detail", get_activity.getActivity_solution().toString());
						intent.putExtra("added", get_activity.getActivity_addedby().toString());
						intent.putExtra("act_id", get_activity.getActivity_id().toString());
						intent.putExtra("createdon", get_activity.getActivity_createdon().toString());
						startActivity(intent);
					}
				});

		btnactivity.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(),
						IncidentActivityNotesCreate.class);
				// The task runs only from onCreate, so a note added on that screen does not appear
				// here until this activity is created again.
				startActivity(intent);
			}
		});

		new GetActivityNoteHttpTask().execute();
	}

	@Override
	protected void onDestroy() {
		if (dialog_loading != null && dialog_loading.isShowing()) {
			dialog_loading.dismiss();
		}
		super.onDestroy();
	}

	public class GetActivityNoteHttpTask extends AsyncTask<Void, Void, Void> {

		/**
		 * Set only by the inner catch. It separates a failed call from a successful reply that
		 * holds no notes.
		 */
		private boolean failed;

		@Override
		protected void onPreExecute() {
			// Clearing here means a failed call leaves the list empty. No stale rows from an
			// earlier load remain.
			activityGetDetails.clear();

			dialog_loading = new Dialog(IncidentActivityListDetails.this);
			dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog_loading.setContentView(R.layout.processing_alert_box);
			dialog_loading.show();
			dialog_loading.setCancelable(false);
		}

		@Override
		protected Void doInBackground(Void... arg0) {

			try {
				SoapObject soapObject = new SoapObject(NAMESPACE, OPERATION_NAME);

				PropertyInfo pi = new PropertyInfo();
				pi.setName("Ticket_No");
				pi.setValue(Incident_ID);
				pi.setType(Integer.class);
				soapObject.addProperty(pi);

				pi = new PropertyInfo();
				pi.setName("Order_Types");
				// The order type is fixed at 1, the incident type, matching the "ordertype" extra
				// sent on row clicks.
				pi.setValue(1);
				pi.setType(Integer.class);
				soapObject.addProperty(pi);

				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
						SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(soapObject);

				HttpTransportSE httpTransportSE = new HttpTransportSE(SOAP_ADDRESS);
				try {
					httpTransportSE.call(SOAP_ACTION, envelope);
					Object response = envelope.getResponse();
					Log.v("RESPONSE:", "" + response.toString());

					SAXParserFactory saxPF = SAXParserFactory.newInstance();
					SAXParser saxP = saxPF.newSAXParser();
					XMLReader xmlR = saxP.getXMLReader();

					HanldlerActivityGetDetails handler = new HanldlerActivityGetDetails();
					xmlR.setContentHandler(handler);

					ByteArrayInputStream bais = new ByteArrayInputStream(
							response.toString().getBytes());
					xmlR.parse(new InputSource(bais));

					// The parser's list replaces the field. It is read only after onPostExecute
					// runs on the UI thread.
					activityGetDetails = handler.getActivityGetDetails();

					Log.w("RESPONSE SUCCESS:", "SUCCESS.............!");

				} catch (Exception exception) {
					// Only a failure of the call, the parse or the response reading sets this
					// flag.
					failed = true;
					Log.v("Error:", "" + exception.toString());
				}

			} catch (Exception exception) {
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			dialog_loading.cancel();
			// Failure is checked first, then a non-empty list. Anything else shows "No Activity
			// Found".
			if (failed) {
				txtCount.setText("Unable to load activities");
				txtCount.setVisibility(View.VISIBLE);
			} else if (activityGetDetails.size() > 0) {
				// On success txtCount is left as it is. Only the two message branches make it
				// visible.
				listView_GetActivityNotes.setAdapter(new ActivityGetAdapter());
			} else {
				txtCount.setText("No Activity Found");
				txtCount.setVisibility(View.VISIBLE);
			}

			Log.v("on post execute", "post execute+++");
		}
	}

	public class ActivityGetAdapter extends BaseAdapter {

		public int getCount() {
			return activityGetDetails.size();
		}

		public Object getItem(int i) {
			// getItem returns the position, not the note. The click handler reads
			// activityGetDetails itself.
			return i;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {

			LayoutInflater mInflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
			// A new row is inflated on every call, and any recycled view passed in is ignored.
			convertView = mInflater.inflate(R.layout.activitynotes_display, null);

			TextView textId = (TextView) convertView.findViewById(R.id.txtActivityIncidentID);
			TextView textDate = (TextView) convertView.findViewById(R.id.txtActivityIncidentDate);
			TextView textSummary = (TextView) convertView.findViewById(R.id.txtActivitySummary);
			TextView textSolution = (TextView) convertView.findViewById(R.id.txtActivitySolution);

			ActivityGetDetails get_activity = activityGetDetails.get(position);

			textId.setText(get_activity.getActivity_id());
			// The txtActivityIncidentDate view is filled from getActivity_addedby.
			textDate.setText(get_activity.getActivity_addedby());
			textSummary.setText(get_activity.getActivity_summary().trim());
			textSolution.setText(get_activity.getActivity_solution().trim());

			return convertView;
		}
	}
}
