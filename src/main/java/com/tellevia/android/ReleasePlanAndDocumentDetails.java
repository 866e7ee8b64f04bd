/*
 * Shows the plans and documents attached to one release. onCreate reads the service address,
 * release ID, release status and user values from several SharedPreferences files, hides the add
 * button for closed releases, and then starts GetActivityNoteHttpTask. The task shows a loading
 * dialog, calls the DisplayPlanAndDocs SOAP operation with the release number, and parses the
 * returned XML text with a SAX handler into releasePlanDetails. Back on the UI thread it either
 * binds ActivityGetAdapter, which reads rows from that same shared list, or shows an empty or
 * failure message. onDestroy cancels the task and closes the dialog.
 */
package com.tellevia.android;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.tellevia.advance.release.XmlHandler.HanldlerPlanAndDocumentDetails;
import com.tellevia.advance.release.utils.PlanAndDocumentDetails;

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

public class ReleasePlanAndDocumentDetails extends Activity {

	/**
	 * SOAP_ACTION, OPERATION_NAME and NAMESPACE are sent together in doInBackground and must match
	 * the web method the service exposes.
	 */
	public final String SOAP_ACTION = "http://tempuri.org/DisplayPlanAndDocs";
	public final String OPERATION_NAME = "DisplayPlanAndDocs";
	public final String NAMESPACE = "http://tempuri.org/";

	/**
	 * Filled from preferences in onCreate before the task starts; every request is posted to this
	 * address.
	 */
	public String SOAP_ADDRESS;

	private ListView listView_GetActivityNotes;
	/**
	 * Written on the background thread and read in onPostExecute, so that a failed call can be
	 * told apart from a successful call that returned no rows.
	 */
	boolean loadFailed;
	/**
	 * Shared by the task and the adapter; doInBackground replaces this reference with the parser's
	 * list rather than adding to it.
	 */
	public List<PlanAndDocumentDetails> releasePlanDetails = new ArrayList<PlanAndDocumentDetails>();

	private Button btnactivity;

	ProgressDialog pd;
	Dialog dialog_loading;
	GetActivityNoteHttpTask noteTask;
	SharedPreferences sp_url;
	int count;
	String UserNameType, Affected_Emp_Code_Search, UserName, Affected_Emp_Code,
			Incident_Status, Release_ID, TELLEVIA_User_Type;
	TextView txtCount;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.incident_activity_details);

		ActionBar actionBar = getActionBar();
		actionBar.setCustomView(R.layout.action_bar_queries_details);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayShowCustomEnabled(true);

		TextView myText = (TextView) findViewById(R.id.mytext);
		myText.setText("Plans & Docs Details");
		listView_GetActivityNotes = (ListView) findViewById(R.id.listViewGetActivity);

		btnactivity = (Button) findViewById(R.id.btnPopup);
		btnactivity.setBackgroundResource(R.drawable.img_add);

		this.sp_url = getSharedPreferences("ConnectURL", MODE_PRIVATE);
		// When the key is missing, the default string is used as the address and the request then
		// fails, setting loadFailed.
		SOAP_ADDRESS = sp_url.getString("ConnectURL_SAVE", "iit").toString()
				.trim();
		Log.v("URL", "" + SOAP_ADDRESS);

		SharedPreferences sptype = getSharedPreferences("TELLEVIA_USERTYPE", MODE_PRIVATE);
		TELLEVIA_User_Type = sptype.getString("TELLEVIA_USERTYPE_SAVE", "iit");

		// get the previous release values
		SharedPreferences spref = getSharedPreferences("Inc_ID", MODE_PRIVATE);
		// Release_ID becomes the ReleaseNo request parameter; Incident_Status decides whether the
		// add button is shown.
		Release_ID = spref.getString("spf_Inc_ID_Save", "iit");
		Incident_Status = spref.getString("spf_Inc_Status_Save", "iit");

		SharedPreferences sp = getSharedPreferences("Affected_Emp_Code", MODE_PRIVATE);
		Affected_Emp_Code = sp.getString("Affected_Emp_Code_Save", "iit");

		// Get value of user type
		SharedPreferences spf_usertype = getSharedPreferences("USERTYPE", MODE_PRIVATE);
		UserNameType = spf_usertype.getString("UserType_Save", "iit");

		SharedPreferences spf_usertypesearch = getSharedPreferences(
				"CreateUserSearch", MODE_PRIVATE);
		Affected_Emp_Code_Search = spf_usertypesearch.getString(
				"spf_CreateUserSearch_Save", "iit");

		SharedPreferences spf_username = getSharedPreferences("USERNAME", MODE_PRIVATE);
		UserName = spf_username.getString("USERNAME_SAVE", "iit");

		txtCount = (TextView) findViewById(R.id.txtCount);

		Log.v("V0", "" + TELLEVIA_User_Type.toString());
		Log.v("V1", "" + Affected_Emp_Code.toString());
		Log.v("V2", "" + UserNameType.toString());
		Log.v("V3", "" + Affected_Emp_Code_Search.toString());
		Log.v("V4", "" + Release_ID.toString());
		Log.v("V5", "" + UserName.toString());

		// closed releases can't get new plans or documents
		if (Incident_Status.equals("Closed")) {
			btnactivity.setVisibility(View.GONE);
		} else {
			btnactivity.setVisibility(View.VISIBLE);
		}

		btnactivity.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				Intent i = new Intent(getApplicationContext(),
						ReleasePlansAndDoumentsCreate.class);
				startActivity(i);
			}
		});

		// Started last, so SOAP_ADDRESS and Release_ID are already read when the background thread
		// uses them.
		noteTask = new GetActivityNoteHttpTask();
		noteTask.execute();
	}

	@Override
	protected void onDestroy() {
		// cancel(true) may interrupt the background call; the dialog is closed here as well,
		// because onPostExecute does not run after a cancel.
		if (noteTask != null) {
			noteTask.cancel(true);
		}
		if (dialog_loading != null && dialog_loading.isShowing()) {
			dialog_loading.dismiss();
		}
		super.onDestroy();
	}

	public class GetActivityNoteHttpTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			// The list is emptied first so that a failed call ends with an empty list and the
			// failure message rather than rows from an earlier load.
			releasePlanDetails.clear();
			loadFailed = false;
			dialog_loading = new Dialog(ReleasePlanAndDocumentDetails.this);
			dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog_loading.setContentView(R.layout.processing_alert_box);
			dialog_loading.show();
			// The dialog cannot be dismissed by the user; onPostExecute closes it, or onDestroy
			// if the activity goes first.
			dialog_loading.setCancelable(false);
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {

				// The request carries two properties in order: ReleaseNo and action, which is
				// fixed to "English".
				SoapObject request = new SoapObject(NAMESPACE, OPERATION_NAME);
				PropertyInfo pi = new PropertyInfo();
				pi.setName("ReleaseNo");
				pi.setValue(Release_ID.trim());
				// The value is still the trimmed string; the type only tells the serializer how to
				// declare it.
				pi.setType(Integer.class);
				request.addProperty(pi);

				PropertyInfo pi1 = new PropertyInfo();
				pi1.setName("action");
				pi1.setValue("English");
				pi1.setType(String.class);
				request.addProperty(pi1);

				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
						SoapEnvelope.VER11);
				// dotNet makes ksoap2 format the body the way a .NET service expects.
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);
				HttpTransportSE androidHttpTransport = new HttpTransportSE(
						SOAP_ADDRESS);
				// The inner catch logs and flags transport and parse errors, and the outer one
				// flags errors while building the request. In both cases releasePlanDetails keeps
				// the empty list left by onPreExecute.
				try {

					androidHttpTransport.call(SOAP_ACTION, envelope);
					// If the response is null, the toString call throws, and the catch turns that
					// into loadFailed.
					Object response = envelope.getResponse();
					Log.v("RESPONSE:", "" + response.toString());

					SAXParserFactory spf = SAXParserFactory.newInstance();
					SAXParser sp1;
					sp1 = spf.newSAXParser();

					XMLReader xr = sp1.getXMLReader();

					HanldlerPlanAndDocumentDetails myXMLHandler = new HanldlerPlanAndDocumentDetails();

					xr.setContentHandler(myXMLHandler);

					ByteArrayInputStream inputStream = new ByteArrayInputStream(
							response.toString().getBytes());

					xr.parse(new InputSource(inputStream));

					// Reached only after a complete parse, so a partial failure never replaces the
					// cleared list.
					releasePlanDetails = myXMLHandler.getPlanReleaseDetails();

					Log.w("RESPONSE SUCCESS:", "SUCCESS.............!");

				} catch (Exception e) {
					Log.v("Error:", "" + e.toString());
					loadFailed = true;
				}
			} catch (Exception e) {
				loadFailed = true;
			}
			return null;
		}

		protected void onPostExecute(Void result) {
			// Runs on the UI thread, so the list and the views can be touched safely here.
			dialog_loading.cancel();
			// For example, 3 parsed rows bind an adapter of 3 rows; 0 rows with loadFailed false
			// show "No Plans & Docs Found", and 0 rows with loadFailed true show the failure text.
			if (releasePlanDetails.size() > 0) {
				listView_GetActivityNotes
						.setAdapter(new ActivityGetAdapter());
			} else {
				txtCount.setText(loadFailed ? "Unable to load plans & docs"
						: "No Plans & Docs Found");
				txtCount.setVisibility(View.VISIBLE);
			}

			Log.v("on post execute", "post execute+++");
		}
	}

	public class ActivityGetAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return releasePlanDetails.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself, not the row object; callers that need the data must
			// index releasePlanDetails.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			// A new row layout is inflated on every call; convertView is not reused.
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final View convertViewLayout = inflater.inflate(
					R.layout.activitynotes_display, null);

			TextView txtActivityIncidentID, txtActivityIncidentDate, txtActivitySummary, txtActivitySolution;

			txtActivityIncidentID = (TextView) convertViewLayout
					.findViewById(R.id.txtActivityIncidentID);
			txtActivityIncidentDate = (TextView) convertViewLayout
					.findViewById(R.id.txtActivityIncidentDate);
			txtActivitySummary = (TextView) convertViewLayout
					.findViewById(R.id.txtActivitySummary);
			txtActivitySolution = (TextView) convertViewLayout
					.findViewById(R.id.txtActivitySolution);

			// position ranges from 0 to getCount() - 1, and getCount() reads the same list.
			PlanAndDocumentDetails inc = releasePlanDetails.get(position);

			txtActivityIncidentID.setText(inc.getActivity_ic_id());
			// The summary and solution are trimmed, so their getters must return non-null strings,
			// or binding the row throws.
			txtActivitySummary.setText(inc.getRelease_summary().trim());
			txtActivityIncidentDate.setText(inc.getRelease_PlanType());
			txtActivitySolution.setText(inc.getRelease_solution().trim());

			return convertViewLayout;

		}
	}
}
