/*
 * Shows the extra question-and-answer fields of one service request in a list. onCreate reads the
 * SOAP endpoint from shared preferences and the request id and order type from the launching
 * intent, then starts GetServiceReqFlexiData. That task calls DisplayFlexiData on a worker thread
 * and parses the XML string result with a SAX handler into serviceRequestFlexiData. Back on the UI
 * thread it either binds ActivityGetAdapter to the list or shows a toast. The loading dialog in
 * dialog_loading is opened by the task and closed by the task or by onDestroy.
 */
package com.tellevia.android;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.tellevia.advance.servicerequest.XmlHandler.HanldlerServiceRequestFlexiForms;
import com.tellevia.advance.servicerequest.utils.ServiceRequestFlexiDetails;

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

@SuppressLint("CutPasteId")
public class AdditionalInfo extends Activity {

	/**
	 * Starts empty so the size check in onPostExecute works even when the call fails before this
	 * field is reassigned.
	 */
	public List<ServiceRequestFlexiDetails> serviceRequestFlexiData = new ArrayList<ServiceRequestFlexiDetails>();
	
	EditText edtAsnwer;

	/**
	 * Must be set before the task starts, because doInBackground builds the HTTP transport from
	 * it.
	 */
	public String SOAP_ADDRESS;

	public final String SOAP_ACTION_FLEXI = "http://tempuri.org/DisplayFlexiData";
	public final String OPERATION_FLEXI = "DisplayFlexiData";
	public final String NAMESPACE = "http://tempuri.org/";

	private String ServiceRequest_ID = null;
	String OrderType;

	/**
	 * onPreExecute and onPostExecute run on the UI thread and doInBackground on a worker thread;
	 * they pass results only through error and the outer serviceRequestFlexiData field.
	 */
	public class GetServiceReqFlexiData extends AsyncTask<Void, Void, Void> {

		/**
		 * Set by either catch block in doInBackground; when non-null, onPostExecute reports the
		 * failure and ignores the list.
		 */
		private Exception error;

		@Override
		protected void onPreExecute() {
			dialog_loading = new Dialog(AdditionalInfo.this);
			dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog_loading.setContentView(R.layout.processing_alert_box);
			dialog_loading.show();
			// Once shown, the user cannot dismiss the dialog; only onPostExecute or onDestroy closes it.
			dialog_loading.setCancelable(false);

		}

		@Override
		protected Void doInBackground(Void... arg0) {

			try {

				// The request carries two properties, ObjectId and Order_type, both taken from
				// intent extras read in onCreate.
				SoapObject request = new SoapObject(NAMESPACE, OPERATION_FLEXI);

				PropertyInfo ObjectIdEmp = new PropertyInfo();
				ObjectIdEmp.setName("ObjectId");
				ObjectIdEmp.setValue(ServiceRequest_ID);
				ObjectIdEmp.setType(Integer.class);
				request.addProperty(ObjectIdEmp);

				PropertyInfo serviceCat = new PropertyInfo();
				serviceCat.setName("Order_type");
				serviceCat.setValue(OrderType);
				serviceCat.setType(Integer.class);
				request.addProperty(serviceCat);

				Log.v("Saop All ", "" + request);

				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
						SoapEnvelope.VER11);

				// Makes ksoap2 encode the request in the style .NET services expect.
				envelope.dotNet = true;

				envelope.setOutputSoapObject(request);

				HttpTransportSE httpTransport = new HttpTransportSE(
						SOAP_ADDRESS);

				try {

					httpTransport.call(SOAP_ACTION_FLEXI, envelope);

					envelope.getResponse();

					Log.v("RESPONSE DETAILS:", ""
							+ envelope.getResponse().toString());

					SAXParserFactory saxPF = SAXParserFactory.newInstance();

					SAXParser saxP = saxPF.newSAXParser();

					XMLReader xmlR = saxP.getXMLReader();

					// create handler object
					HanldlerServiceRequestFlexiForms handler = new HanldlerServiceRequestFlexiForms();

					xmlR.setContentHandler(handler);

					// The string form of the response object is parsed as an XML document, using
					// the platform default charset for the bytes.
					ByteArrayInputStream responseData = new ByteArrayInputStream(
							envelope.getResponse().toString().getBytes());

					InputSource two = new InputSource(responseData);

					xmlR.parse(two);

					// Assigned only after parse returns, so a parse failure leaves the previous
					// list in place.
					serviceRequestFlexiData = handler
							.getServiceRequestOpenResolutionDetails();

					Log.w("RESPONSE SUCCESS:", "SUCCESS.............!");

				} catch (Exception e) {

					error = e;
					Log.v("Error:", "" + e.toString());
				}
			} catch (Exception e) {
				error = e;
				Log.v("Error:", "" + e.toString());
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// Dismiss the progress dialog
			dialog_loading.cancel();

			try {

				// A failed call shows its error; an empty result leads to the toast instead of an
				// adapter.
				if (error != null) {
					Toast.makeText(getApplicationContext(),
							"Error: " + error.toString(), Toast.LENGTH_LONG).show();
				} else if (serviceRequestFlexiData.size() > 0) {
					// The adapter reads the outer list directly, so it shows whatever
					// serviceRequestFlexiData holds when rows are drawn.
					listViewFlexiData.setAdapter(new ActivityGetAdapter());
				} else {
					Toast.makeText(getApplicationContext(),
							"No data found...", Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				Toast.makeText(getApplicationContext(),
						"" + e.toString(), Toast.LENGTH_SHORT).show();

			}
			Log.v("on post execute", "post execute+++");
		}
	}

	public class ActivityGetAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return serviceRequestFlexiData.size();
		}

		@Override
		public Object getItem(int arg0) {
			// Returns the position itself rather than the entry; the entry is read from
			// serviceRequestFlexiData by index in getView.
			return arg0;
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@SuppressLint("InflateParams")
		@Override
		public View getView(int arg0, View arg1, ViewGroup arg2) {
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// A new row is inflated on every call and arg1 is not reused, so each row drawn
			// creates fresh views.
			View updatedView = inflater.inflate(R.layout.flexidata_display,
					null);

			TextView textQuestion = (TextView) updatedView
					.findViewById(R.id.txtQuestion);

			TextView textAnswer = (TextView) updatedView
					.findViewById(R.id.txtAnswer);

			ServiceRequestFlexiDetails data = serviceRequestFlexiData.get(arg0);

			textQuestion.setText(data.getRes_fieldname().toString());
			textAnswer.setText(data.getRes_fieldvalue().toString());

			return updatedView;
		}

	}

	Dialog dialog_loading;
	String strQuestion;
	String strAnswer;
	ListView listViewFlexiData;
	TextView txtQuestion;
	SharedPreferences sp_service_request_id;
	SharedPreferences sp_url;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.additional_info);

		ActionBar bar = getActionBar();
		bar.setCustomView(R.layout.action_bar_text);
		bar.setDisplayShowTitleEnabled(false);
		bar.setDisplayShowCustomEnabled(true);

		TextView txt = (TextView) findViewById(R.id.mytext);
		txt.setText("Additional Info");
		
		sp_url = getSharedPreferences("ConnectURL", MODE_PRIVATE);
		// A missing preference falls back to a fixed default string; trim drops whitespace around
		// a stored URL.
		SOAP_ADDRESS = sp_url.getString("ConnectURL_SAVE", "iit").toString()
				.trim();
		Log.v("URL", "" + SOAP_ADDRESS);

		// Either extra is null if the launching intent did not supply it, and is sent that way in
		// the request.
		ServiceRequest_ID = getIntent().getStringExtra("serviceid");
		OrderType = getIntent().getStringExtra("orderno");

		listViewFlexiData = (ListView) findViewById(R.id.listViewGetFlexiData);
		// Started after the list view is found, because onPostExecute sets the adapter on it.
		new GetServiceReqFlexiData().execute();
	}

	@Override
	protected void onDestroy() {
		// Closes the dialog if the activity is destroyed while the task is still running, so its
		// window does not outlive the activity.
		if (dialog_loading != null && dialog_loading.isShowing()) {
			dialog_loading.dismiss();
		}
		super.onDestroy();
	}
}
