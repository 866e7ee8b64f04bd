/*
 * Closes one ticket of the module named by the "AllClosure" extra. onCreate maps the module to an
 * order type and a details screen, reads the ticket id, user type and creating user, and starts
 * GetClosureDetailsHttpTask, which fills the three spinners with a placeholder at row 0 of each.
 * The submit button checks that every spinner is past row 0, copies the ids of the chosen rows
 * into three fields and starts TicketClosureHttpTask. A "true" reply opens a dialog whose OK
 * button returns to the details screen. Both tasks put their loading dialog in the shared
 * dialog_loading field, which onDestroy dismisses.
 */
package com.tellevia.android;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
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
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.tellevia.advance.release.XmlHandler.HanldlerAllTicketClosure;
import com.tellevia.advance.release.utils.GetReleaseReasonForClosure;
import com.tellevia.advance.release.utils.GetReleaseSerivceHealthStatus;
import com.tellevia.advance.release.utils.ReleaseGetRootCause;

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
 * Closes an Incident, Problem, Release or Service Request (extra "AllClosure"): loads reason for
 * closure, root cause and service health status with GetTicketClosureDetails, sends the choice
 * with TicketClosure and on "true" returns to the module's details screen.
 */
public class AllTicketClosure extends Activity {

	/**
	 * Ticket_ID comes from the "RequestID" extra for Service Request and from the "Inc_ID"
	 * preferences for the other modules. UserNameType and Affected_Emp_Code_Search are sent to
	 * TicketClosure as user_id and createuser.
	 */
	String strModule, Ticket_ID, UserNameType, Affected_Emp_Code_Search;
	/**
	 * Set once in onCreate (9, 2, 4 or 1) and sent as order_type to both services.
	 */
	int OrderType;
	/**
	 * Screen that the OK button of the success dialog brings back, chosen in onCreate along with
	 * OrderType.
	 */
	Class<?> detailsClass;

	Spinner spinner_ReasonForClosure, spinner_RootCause, spinner_ServiceHealthStatus;
	Button btn_Submit;
	Dialog dialog_loading;
	private Dialog dialog_att;
	/**
	 * Holds either the TicketClosure reply or the exception text when the call throws.
	 * onPostExecute compares its trimmed text with "true".
	 */
	Object response_closure;
	/**
	 * Filled by the submit handler just before TicketClosureHttpTask starts, so the task always
	 * sends the current choice.
	 */
	String strReasonID, strRootCauseID, strHealthStatusID;

	/**
	 * The task replaces each list with the one the parser returns. Index i of a list is spinner
	 * position i, because the adapters are built from these lists in the same order.
	 */
	public List<GetReleaseReasonForClosure> reasonForClosure = new ArrayList<GetReleaseReasonForClosure>();
	public List<ReleaseGetRootCause> rootCause = new ArrayList<ReleaseGetRootCause>();
	public List<GetReleaseSerivceHealthStatus> healthStatus = new ArrayList<GetReleaseSerivceHealthStatus>();

	public String SOAP_ADDRESS;
	SharedPreferences sp_url;

	public final String SOAP_ACTION_CLOSURE_DETAILS = "http://tempuri.org/GetTicketClosureDetails";
	public final String OPERATION_NAME_CLOSURE_DETAILS = "GetTicketClosureDetails";

	public final String SOAP_ACTION_CLOSURE = "http://tempuri.org/TicketClosure";
	public final String OPERATION_NAME_CLOSURE = "TicketClosure";

	public final String NAMESPACE = "http://tempuri.org/";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.all_ticket_closure);

		ActionBar actionBar = getActionBar();
		actionBar.setCustomView(R.layout.action_bar_text);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayShowCustomEnabled(true);

		strModule = getIntent().getStringExtra("AllClosure");

		TextView title = (TextView) findViewById(R.id.mytext);
		title.setText(strModule + " Closure");

		sp_url = getSharedPreferences("ConnectURL", Context.MODE_PRIVATE);
		// Read once here; both tasks build their HttpTransportSE from this trimmed value.
		SOAP_ADDRESS = sp_url.getString("ConnectURL_SAVE", "iit").toString().trim();
		Log.v("URL", "" + SOAP_ADDRESS);

		// The comparison ignores case. Any name other than Service Request, Problem or Release,
		// "Incident" included, falls to order type 1 and IncidentDetails.
		if (strModule.equalsIgnoreCase("Service Request")) {
			OrderType = 9;
			detailsClass = ServiceRequestDetails.class;
			Ticket_ID = getIntent().getStringExtra("RequestID");
		} else {
			if (strModule.equalsIgnoreCase("Problem")) {
				OrderType = 2;
				detailsClass = ProblemDetails.class;
			} else if (strModule.equalsIgnoreCase("Release")) {
				OrderType = 4;
				detailsClass = ReleaseDetails.class;
			} else {
				OrderType = 1;
				detailsClass = IncidentDetails.class;
			}
			// Problem, Release and Incident all read their ticket id from the same "Inc_ID"
			// preferences entry.
			SharedPreferences sp_Incident_ID = getSharedPreferences("Inc_ID", Context.MODE_PRIVATE);
			Ticket_ID = sp_Incident_ID.getString("spf_Inc_ID_Save", "iit");
		}

		SharedPreferences sp_UserType = getSharedPreferences("USERTYPE", Context.MODE_PRIVATE);
		UserNameType = sp_UserType.getString("UserType_Save", "iit");

		SharedPreferences sp_createUser = getSharedPreferences("CreateUserSearch", Context.MODE_PRIVATE);
		Affected_Emp_Code_Search = sp_createUser.getString("spf_CreateUserSearch_Save", "iit");

		Log.v("V2", "" + UserNameType);
		Log.v("V3", "" + Affected_Emp_Code_Search);
		Log.v("V4", "" + Ticket_ID);

		TextView txtIncidentRequestId = (TextView) findViewById(R.id.txtIncidentRequestId);
		txtIncidentRequestId.setText(Ticket_ID);

		spinner_ReasonForClosure = (Spinner) findViewById(R.id.spinnerReasonForClosure);
		spinner_RootCause = (Spinner) findViewById(R.id.spinnerRootCause);
		spinner_ServiceHealthStatus = (Spinner) findViewById(R.id.spinnerServiceHealthStatus);
		btn_Submit = (Button) findViewById(R.id.btnActivitySubmit);

		btn_Submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Row 0 of each list is the "Select ..." placeholder; -1 means the list is empty
				int reason = spinner_ReasonForClosure.getSelectedItemPosition();
				int root = spinner_RootCause.getSelectedItemPosition();
				int health = spinner_ServiceHealthStatus.getSelectedItemPosition();

				// A value of 0 or below catches both the placeholder (0) and an empty spinner
				// (-1). A spinner is empty when the details call failed, because the placeholders
				// are then never inserted. The checks run in order, so only the first missing
				// choice is reported.
				if (reason <= 0) {
					Toast.makeText(getApplicationContext(), "Select Reason For Closure", Toast.LENGTH_SHORT).show();
				} else if (root <= 0) {
					Toast.makeText(getApplicationContext(), "Select Root Cause", Toast.LENGTH_SHORT).show();
				} else if (health <= 0) {
					Toast.makeText(getApplicationContext(), "Select Service Health Status", Toast.LENGTH_SHORT).show();
				} else {
					// The position indexes the data list directly. For example, picking the second
					// real reason gives position 2, and the code reads reasonForClosure.get(2),
					// the list's second entry after the placeholder.
					strReasonID = reasonForClosure.get(reason).getRelease_Reason_Id().trim();
					strRootCauseID = rootCause.get(root).getRelease_Rootcause_id().trim();
					strHealthStatusID = healthStatus.get(health).getRelease_Health_Id().trim();
					// Each valid tap starts a new task. The task's non-cancelable loading dialog
					// blocks further taps until the reply arrives.
					new TicketClosureHttpTask().execute();
				}
			}
		});

		// Until this task finishes, the spinners have no adapter. Its non-cancelable loading
		// dialog covers the screen in the meantime.
		new GetClosureDetailsHttpTask().execute();
	}

	@Override
	protected void onDestroy() {
		// The dialog is dismissed if a task is still showing it, so its window is not left
		// attached to a destroyed activity.
		if (dialog_loading != null && dialog_loading.isShowing()) {
			dialog_loading.dismiss();
		}
		super.onDestroy();
	}

	/**
	 * The dialog cannot be cancelled, so its OK button is the only way out after a successful
	 * closure.
	 */
	private void dialogDisplayClosed() {
		dialog_att = new Dialog(this);
		dialog_att.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog_att.setContentView(R.layout.custom_dialog_for_resolution);
		dialog_att.setCancelable(false);

		TextView txtAlert = (TextView) dialog_att.findViewById(R.id.txtDialogIncidentId);
		txtAlert.setText(strModule + " " + Ticket_ID + " has been Closed Successfully");

		Button btnOk = (Button) dialog_att.findViewById(R.id.btnDialogOk);
		btnOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With FLAG_ACTIVITY_CLEAR_TOP, if the details screen is already in the task,
				// every activity above it, this one included, is finished and that instance comes
				// to the top.
				Intent i = new Intent(getApplicationContext(), detailsClass);
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(i);
				dialog_att.cancel();
			}
		});
		dialog_att.show();
	}

	/**
	 * Loads the three dropdown lists of the module's order type in one call.
	 */
	private class GetClosureDetailsHttpTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			// Each onPreExecute stores a new dialog in the shared field. onDestroy can therefore
			// reach only the most recent one.
			dialog_loading = new Dialog(AllTicketClosure.this);
			dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog_loading.setContentView(R.layout.processing_alert_box);
			dialog_loading.show();
			dialog_loading.setCancelable(false);
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				SoapObject request = new SoapObject(NAMESPACE, OPERATION_NAME_CLOSURE_DETAILS);

				PropertyInfo pi = new PropertyInfo();
				pi.setName("order_type");
				// Only the order type is sent. The reply is one XML text that holds all three
				// lists for that type.
				pi.setValue(OrderType);
				pi.setType(Integer.class);
				request.addProperty(pi);

				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);

				HttpTransportSE androidHttpTransport = new HttpTransportSE(SOAP_ADDRESS);
				try {
					// If the call or the parse throws, the inner catch logs the error and the
					// lists stay empty, so onPostExecute builds spinners with no rows.
					androidHttpTransport.call(SOAP_ACTION_CLOSURE_DETAILS, envelope);
					Log.v("RESPONSE Closure Details:", "" + envelope.getResponse().toString());

					SAXParserFactory saxPF = SAXParserFactory.newInstance();
					SAXParser saxP = saxPF.newSAXParser();
					XMLReader xmlR = saxP.getXMLReader();

					HanldlerAllTicketClosure handler = new HanldlerAllTicketClosure();
					xmlR.setContentHandler(handler);
					// The reply text is turned back into bytes with the platform default charset
					// and read by a SAX parser with HanldlerAllTicketClosure as the content
					// handler.
					ByteArrayInputStream bs = new ByteArrayInputStream(envelope.getResponse().toString().getBytes());
					xmlR.parse(new InputSource(bs));

					// The parser's lists replace the fields. rootCause comes from the handler's
					// getIncidents_servicingteam list.
					reasonForClosure = handler.getReasonForClosure();
					rootCause = handler.getIncidents_servicingteam();
					healthStatus = handler.getHealthStatus();

					// The placeholders are inserted at index 0 only after a successful parse. This
					// shifts every real row to position 1 or higher, which the submit checks rely
					// on.
					reasonForClosure.add(0, new GetReleaseReasonForClosure("0", "Select Reason For Closure"));
					rootCause.add(0, new ReleaseGetRootCause("0", "Select Root Cause"));
					healthStatus.add(0, new GetReleaseSerivceHealthStatus("0", "Select Service Health Status"));

				} catch (Exception e) {
					Log.v("Error:", "" + e.toString());
				}
			} catch (Exception e) {
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// The dialog is closed before the spinners are filled. It is closed even when the call
			// failed.
			dialog_loading.cancel();

			// Names are copied in list order, so spinner position i maps back to index i of the
			// same list.
			List<String> reasonNames = new ArrayList<String>();
			for (GetReleaseReasonForClosure r : reasonForClosure) {
				reasonNames.add(r.getRelease_Reason_Name());
			}
			List<String> rootNames = new ArrayList<String>();
			for (ReleaseGetRootCause r : rootCause) {
				rootNames.add(r.getRelease_Rootcause_name());
			}
			List<String> healthNames = new ArrayList<String>();
			for (GetReleaseSerivceHealthStatus h : healthStatus) {
				healthNames.add(h.getRelease_Health_Name());
			}

			// Setting an adapter that has rows selects row 0, the placeholder, so nothing counts
			// as chosen until the user picks a row.
			spinner_ReasonForClosure.setAdapter(new MyAdapterClosure(reasonNames));
			spinner_RootCause.setAdapter(new MyAdapterClosure(rootNames));
			spinner_ServiceHealthStatus.setAdapter(new MyAdapterClosure(healthNames));

			Log.v("on post execute", "post execute+++");
		}
	}

	// Spinner rows of the three lists
	private class MyAdapterClosure extends BaseAdapter {

		List<String> data;

		/**
		 * The adapter keeps the caller's list itself and does not copy it.
		 */
		public MyAdapterClosure(List<String> data) {
			this.data = data;
		}

		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public Object getItem(int position) {
			return data.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row is inflated on every call, and convertView is not reused. Because
			// getDropDownView is not overridden, BaseAdapter uses this same view for the dropdown
			// rows.
			LayoutInflater inflator = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View row = inflator.inflate(R.layout.spinner_radio, null);
			TextView txtView = (TextView) row.findViewById(R.id.txtBusiness);
			txtView.setText(data.get(position));
			return row;
		}
	}

	/**
	 * Sends the closure of Ticket_ID with the chosen ids and shows the success dialog on a
	 * "true" reply.
	 */
	private class TicketClosureHttpTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			dialog_loading = new Dialog(AllTicketClosure.this);
			dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog_loading.setContentView(R.layout.processing_alert_box);
			dialog_loading.show();
			dialog_loading.setCancelable(false);
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				SoapObject request = new SoapObject(NAMESPACE, OPERATION_NAME_CLOSURE);

				// Seven parameters are sent. The first five are ticket, order type and the three
				// chosen ids, typed Integer. The last two are user_id and createuser, typed
				// String. They come from onCreate and the submit handler.
				PropertyInfo pi = new PropertyInfo();
				pi.setName("ticket_no");
				pi.setValue(Ticket_ID);
				pi.setType(Integer.class);
				request.addProperty(pi);

				pi = new PropertyInfo();
				pi.setName("order_type");
				pi.setValue(OrderType);
				pi.setType(Integer.class);
				request.addProperty(pi);

				pi = new PropertyInfo();
				pi.setName("reason_id");
				pi.setValue(strReasonID);
				pi.setType(Integer.class);
				request.addProperty(pi);

				pi = new PropertyInfo();
				pi.setName("root_cause_id");
				pi.setValue(strRootCauseID);
				pi.setType(Integer.class);
				request.addProperty(pi);

				pi = new PropertyInfo();
				pi.setName("health_status_id");
				pi.setValue(strHealthStatusID);
				pi.setType(Integer.class);
				request.addProperty(pi);

				pi = new PropertyInfo();
				pi.setName("user_id");
				pi.setValue(UserNameType);
				pi.setType(String.class);
				request.addProperty(pi);

				pi = new PropertyInfo();
				pi.setName("createuser");
				pi.setValue(Affected_Emp_Code_Search);
				pi.setType(String.class);
				request.addProperty(pi);

				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);

				HttpTransportSE androidHttpTransport = new HttpTransportSE(SOAP_ADDRESS);
				try {
					androidHttpTransport.call(SOAP_ACTION_CLOSURE, envelope);
					// The response is kept as an Object; only its string form is used afterwards.
					response_closure = envelope.getResponse();
					Log.v("RESPONSE Closure:", "" + response_closure.toString());
				} catch (Exception e) {
					// never "true", so no success dialog
					response_closure = e.toString();
					Log.v("Error:", "" + response_closure);
				}
			} catch (Exception e) {
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// If the activity is already destroyed, the method returns before touching the dialog
			// or showing any feedback. onDestroy has already dismissed the loading dialog by then.
			if (isDestroyed()) {
				return;
			}
			dialog_loading.cancel();
			// The comparison ignores case and surrounding spaces, so "True" or " true " count as
			// success. "false", any other text, or the exception text from the catch leads to the
			// toast.
			if (response_closure.toString().trim().equalsIgnoreCase("true")) {
				dialogDisplayClosed();
			} else {
				Toast.makeText(getApplicationContext(), strModule + " " + Ticket_ID + " could not be Closed", Toast.LENGTH_LONG).show();
			}
			Log.v("on post execute", "post execute+++");
		}
	}
}
