/*
 * Fetches the activity notes of one ticket from a SOAP service and lists them; the user can open a
 * note's details or add a new note. onCreate reads the service address, ticket id, status and
 * several user values from separate SharedPreferences files, each defaulting to "iit". It hides
 * the add button for closed tickets, wires the click handlers, then starts
 * GetActivityNoteHttpTask. The task clears activityGetDetails and shows a loading dialog, calls
 * GetActivityDetails in the background and SAX-parses the returned XML string into that list.
 * Afterwards it either attaches ActivityGetAdapter or shows an empty or failure message in
 * txtCount.
 */
package com.tellevia.android;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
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

public class ProblemActivityDetails extends Activity {

	SharedPreferences sp_url;
	String Problem_ID, Affected_Emp_Code, Affected_Emp_Code_Search,
			TELLEVIA_User_Type, Incident_Status, UserNameType, UserName;

	int count;
	TextView txtCount;
	private Button btnactivity;
	private ListView listView_GetActivityNotes;
	boolean loadFailed;

	Dialog dialog_loading;
	ProgressDialog pd;

	/**
	 * Filled by GetActivityNoteHttpTask. Both the adapter and the row-click handler index it by
	 * list position, so rows and entries map one-to-one.
	 */
	public List<ActivityGetDetails> activityGetDetails = new ArrayList<ActivityGetDetails>();

	public String SOAP_ADDRESS;
	/**
	 * doInBackground declares local strings with the same values, and those locals are what the
	 * request uses.
	 */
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

		sp_url = getSharedPreferences("ConnectURL", MODE_PRIVATE);
		String ConnectURL = sp_url.getString("ConnectURL_SAVE", "iit");
		// Trimmed before use as the HttpTransportSE endpoint in doInBackground, so the address
		// must be set before the task starts.
		SOAP_ADDRESS = ConnectURL.toString().trim();
		Log.v("URL", "" + SOAP_ADDRESS);

		SharedPreferences get_all_data = getSharedPreferences(
				"TELLEVIA_USERTYPE", MODE_PRIVATE);
		TELLEVIA_User_Type = get_all_data.getString("TELLEVIA_USERTYPE_SAVE", "iit");

		SharedPreferences get_all_data0 = getSharedPreferences("Inc_ID",
				MODE_PRIVATE);
		// The ticket id sent as Ticket_No comes from the same "Inc_ID" preferences file as the
		// status read next.
		Problem_ID = get_all_data0.getString("spf_Inc_ID_Save", "iit");
		Incident_Status = get_all_data0
				.getString("spf_Inc_Status_Save", "iit");

		SharedPreferences get_all_data01 = getSharedPreferences(
				"Affected_Emp_Code", MODE_PRIVATE);
		Affected_Emp_Code = get_all_data01.getString(
				"Affected_Emp_Code_Save", "iit");

		SharedPreferences get_all_data02 = getSharedPreferences("USERTYPE",
				MODE_PRIVATE);
		UserNameType = get_all_data02.getString("UserType_Save", "iit");

		SharedPreferences get_all_data03 = getSharedPreferences(
				"CreateUserSearch", MODE_PRIVATE);
		Affected_Emp_Code_Search = get_all_data03.getString(
				"spf_CreateUserSearch_Save", "iit");

		SharedPreferences sp_emp_name1 = getSharedPreferences("USERNAME",
				MODE_PRIVATE);
		UserName = sp_emp_name1.getString("USERNAME_SAVE", "iit");

		txtCount = (TextView) findViewById(R.id.txtCount);

		Log.v("V0", "" + TELLEVIA_User_Type.toString());
		Log.v("V1", "" + Affected_Emp_Code.toString());
		Log.v("V2", "" + UserNameType.toString());
		Log.v("V3", "" + Affected_Emp_Code_Search.toString());
		Log.v("V4", "" + Problem_ID.toString());
		Log.v("V5", "" + UserName.toString());

		// An exact, case-sensitive match; any other status, including the "iit" default, leaves
		// the add button visible.
		if (Incident_Status.equals("Closed")) {
			btnactivity.setVisibility(View.GONE);
		} else {
			btnactivity.setVisibility(View.VISIBLE);
		}

		listView_GetActivityNotes
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {

						// Row position indexes the list directly because ActivityGetAdapter shows
						// entries in list order.
						ActivityGetDetails get_activity = activityGetDetails
								.get(position);

						String strSummary = get_activity.getActivity_summary()
								.toString();
						String strActivitysolution = get_activity
								.getActivity_solution().toString();
						String strActivityaddedby = get_activity
								.getActivity_addedby().toString();
						String strActivityid = get_activity.getActivity_id()
								.toString();
						String strActivitycreatedon = get_activity
								.getActivity_createdon().toString();

						Intent intent = new Intent(getApplicationContext(),
								IncidentActivityDetailsPage.class);
						// "2" matches the Order_Types value sent in the SOAP request.
						intent.putExtra("ordertype", "2");
						intent.putExtra("summary", strSummary);
						intent.putExtra("detail", strActivitysolution);
						intent.putExtra("added", strActivityaddedby);
						intent.putExtra("act_id", strActivityid);
						intent.putExtra("createdon", strActivitycreatedon);

						startActivity(intent);

					}
				});

		btnactivity.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				Intent intent = new Intent(getApplicationContext(),
						ProblemActivityNotesCreate.class);
				startActivity(intent);

			}
		});

		// Started last, so txtCount, the list view and the handlers exist by the time
		// onPostExecute uses them.
		new GetActivityNoteHttpTask().execute();
	}

	@Override
	protected void onDestroy() {
		// The dialog is created only in onPreExecute, so it may still be null here.
		if (dialog_loading != null && dialog_loading.isShowing()) {
			dialog_loading.dismiss();
		}
		super.onDestroy();
	}

	public class GetActivityNoteHttpTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			// Runs on the UI thread before the request, so a reload never appends to old entries,
			// and the failure flag starts false.
			activityGetDetails.clear();
			loadFailed = false;

			dialog_loading = new Dialog(ProblemActivityDetails.this);
			dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog_loading.setContentView(R.layout.processing_alert_box);
			dialog_loading.show();
			// The dialog cannot be cancelled by the user; onPostExecute or onDestroy closes it.
			dialog_loading.setCancelable(false);
		}

		@Override
		protected Void doInBackground(Void... arg0) {

			try {

				String SOAP_ACTION = "http://tempuri.org/GetActivityDetails";
				String OPERATION_NAME = "GetActivityDetails";

				String WSDL_TARGET_NAMESPACE = "http://tempuri.org/";

				SoapObject soapObject = new SoapObject(WSDL_TARGET_NAMESPACE,
						OPERATION_NAME);

				// Property names must match the service's parameter names, Ticket_No and
				// Order_Types.
				PropertyInfo pi = new PropertyInfo();
				pi.setName("Ticket_No");
				pi.setValue(Problem_ID);
				pi.setType(Integer.class);
				soapObject.addProperty(pi);

				pi = new PropertyInfo();
				pi.setName("Order_Types");
				pi.setValue(2);
				pi.setType(Integer.class);
				soapObject.addProperty(pi);

				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
						SoapEnvelope.VER11);
				// Makes ksoap2 serialize the request in the element form that .NET web services
				// expect.
				envelope.dotNet = true;
				envelope.setOutputSoapObject(soapObject);

				HttpTransportSE httpTransportSE = new HttpTransportSE(
						SOAP_ADDRESS);
				try {
					httpTransportSE.call(SOAP_ACTION, envelope);
					// getResponse gives the first result value; its string form is the XML
					// document parsed below.
					Object response = envelope.getResponse();
					response = envelope.getResponse();
					Log.v("RESPONSE:", "" + response.toString());

					// the service returns the activity list as an XML string
					SAXParserFactory saxPF = SAXParserFactory.newInstance();
					SAXParser saxP = saxPF.newSAXParser();
					XMLReader xmlR = saxP.getXMLReader();

					HanldlerActivityGetDetails activityGetDetails_activity = new HanldlerActivityGetDetails();
					xmlR.setContentHandler(activityGetDetails_activity);

					// String.getBytes uses the platform default charset, which is UTF-8 on
					// Android.
					ByteArrayInputStream bais = new ByteArrayInputStream(
							response.toString().getBytes());

					xmlR.parse(new InputSource(bais));

					// Replaces the list cleared in onPreExecute with the handler's list. On any
					// exception before this point, the list stays empty.
					activityGetDetails = activityGetDetails_activity
							.getActivityGetDetails();

					Log.w("RESPONSE SUCCESS:", "SUCCESS.............!");

				} catch (Exception exception) {
					// Any failure in the call or parse sets loadFailed, which onPostExecute uses
					// to choose its message.
					Log.v("Error:", "" + exception.toString());
					loadFailed = true;
				}

			} catch (Exception exception) {
				// Catches errors raised while building the request, before the inner try runs.
				loadFailed = true;
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			// The dialog closes before either branch, so it never stays up after a result.
			dialog_loading.cancel();
			// A non-empty list is shown even if loadFailed is set. With an empty list, a failed
			// load shows "Unable to load activities" and a successful but empty result shows "No
			// Activity Found".
			if (activityGetDetails.size() > 0) {
				listView_GetActivityNotes
						.setAdapter(new ActivityGetAdapter());
			} else {

				txtCount.setText(loadFailed ? "Unable to load activities"
						: "No Activity Found");
				txtCount.setVisibility(View.VISIBLE);

			}

			Log.v("on post execute", "post execute+++");
		}

	}

	/**
	 * Reads the activity's list on every call, so the row count follows whatever list the task
	 * last assigned.
	 */
	public class ActivityGetAdapter extends BaseAdapter {

		public int getCount() {
			return activityGetDetails.size();
		}

		public Object getItem(int i) {
			return i;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {

			// A new row is inflated on every call; the recycled convertView is overwritten.
			LayoutInflater mInflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
			convertView = mInflater.inflate(R.layout.activitynotes_display,
					null);

			TextView textId = (TextView) convertView
					.findViewById(R.id.txtActivityIncidentID);
			TextView textDate = (TextView) convertView
					.findViewById(R.id.txtActivityIncidentDate);

			TextView textSummary = (TextView) convertView
					.findViewById(R.id.txtActivitySummary);
			TextView textSolution = (TextView) convertView
					.findViewById(R.id.txtActivitySolution);

			ActivityGetDetails get_activity = activityGetDetails.get(position);

			String strActivityid = get_activity.getActivity_id();
			String strActivityaddedby = get_activity.getActivity_addedby();
			// Summary and solution are trimmed for display, while the id and the added-by value
			// are shown as stored.
			String strSummary = get_activity.getActivity_summary().trim();
			String strActivitysolution = get_activity.getActivity_solution()
					.trim();

			textId.setText(strActivityid);

			textDate.setText(strActivityaddedby);

			textSummary.setText(strSummary);
			textSolution.setText(strActivitysolution);

			return convertView;
		}
	}
}
