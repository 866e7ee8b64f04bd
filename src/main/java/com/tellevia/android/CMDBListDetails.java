/*
 * Shows the details of one configuration item in a set of text fields. onCreate reads the item id
 * from the intent and the SOAP endpoint plus several user values from shared preferences, finds
 * the EditText views, then starts GetIncidentDetailsHttpTask. That task calls GetConfigDetails on
 * a worker thread, parses the XML response with a SAX handler into a list, and on the UI thread
 * copies the first entry into the views or shows a toast. dialog_loading is shared between the
 * task, which opens and closes it, and onDestroy. A fling listener class toggles the side drawer
 * held in slide_me.
 */
package com.tellevia.android;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.tellevia.advance.sacm.XmlHandler.HanldlerCMDBListDetails;
import com.tellevia.advance.sacm.utils.CMDBListManagedPage;
import com.navdrawer.SimpleSideDrawer;

import java.io.ByteArrayInputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class CMDBListDetails extends Activity {
	
	
	
	/**
	 * These fields hold this screen's views; onCreate sets them and onPostExecute fills them.
	 */
	private EditText Resolution_IncidentId;
	private EditText Resolution_IncidentSummary;
	private EditText Resolution_IncidentDescription;
	private EditText Resolution_IncidentStatus;
	private EditText Resolution_IncidentUserType;
	private EditText Resolution_IncidentAssignedTo;
	private EditText Resolution_IncidentPriority;
	private EditText Resolution_Servicess;
	private EditText Resolution_Department;
	private EditText Resolution_Address;
	private EditText Resolution_Process;
	private String Incident_ID;
	
	private String strUserName;
	
	Dialog dialog_loading;

	public String SOAP_ADDRESS;

	
	public final String SOAP_ACTION_GET_DETAILS = "http://tempuri.org/GetConfigDetails";
	public final String OPERATION_NAME_GET_DETAILS = "GetConfigDetails";
	public final String NAMESPACE = "http://tempuri.org/";
	
	private String  Incident_Status;


	private String TELLEVIA_User_Type;

	
	ProgressDialog pDialog;

	Object response_insert_resolution = null;

	private static Dialog dialog_att;
	

	private String Affected_Emp_Code;
	private String Affected_Emp_Code_Search;
	private String UserNameType;
	private String strCurrentDate = null;

	Object obj_change_status = null;
	
	private static ListView list_ViewIncidents;
	

	/**
	 * Starts empty so the size check in onPostExecute is valid when the call fails; replaced by
	 * the handler's list on success.
	 */
	private List<CMDBListManagedPage> incidentOpenResolutionDetails = new ArrayList<CMDBListManagedPage>();
	/**
	 * Holds the entry shown on screen, which is always index 0 of the parsed list.
	 */
	CMDBListManagedPage data;

	boolean bool_change_state;

	ExpandableListView expListView;

	private GestureDetector gestureDetector;
	
	
	private Locale myLocale;
	
	SMARTMenuAdapter adapter_menu;
	SMARTMenuAdapter_Support adapter_support;
	SMARTMenuAdapter_Emp adapter_emp;
	Button btn_drawer;
	Button btnPopup;
	SharedPreferences sp_incident_id_status;
	
	SharedPreferences sp_status_id;

	SimpleSideDrawer slide_me;
	WebView webtxt;
	private static ListView listview;
	ProgressDialog pd;
	ImageView iv_add_create;
	ProgressDialog pd_status_chng;
	int lastExpandedPosition = 0;
	int firstPosition = 0;
	boolean atpref;
	private Dialog dialog;
	SharedPreferences sp_url;
	/**
	 * Intent extra sent as the ci_id property; null when the launching intent did not supply it.
	 */
	String CMDB_ID;
	String FullAddress;
	TextView title;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cmdb_list_details);
		
		
		ActionBar bar = getActionBar();
		bar.setCustomView(R.layout.action_bar_text);
		bar.setDisplayShowTitleEnabled(false);
		bar.setDisplayShowCustomEnabled(true);

		TextView txt = (TextView) findViewById(R.id.mytext);
		txt.setText("Details");
		
		CMDB_ID = getIntent().getStringExtra("cmdb_id");
		
		sp_url = getSharedPreferences("ConnectURL", MODE_PRIVATE);
		SOAP_ADDRESS = sp_url.getString("ConnectURL_SAVE", "iit").toString()
				.trim();
		Log.v("URL", "" + SOAP_ADDRESS);

		// This value and the four read after it are only written to the log below; each falls back
		// to the same default string when its preference is missing.
		TELLEVIA_User_Type = getSharedPreferences("TELLEVIA_USERTYPE", MODE_PRIVATE).getString(
				"TELLEVIA_USERTYPE_SAVE", "iit");

		Incident_ID = getSharedPreferences("Inc_ID", MODE_PRIVATE).getString(
				"spf_Inc_ID_Save", "iit");

		Affected_Emp_Code = getSharedPreferences("Affected_Emp_Code", MODE_PRIVATE)
				.getString("Affected_Emp_Code_Save", "iit");

		UserNameType = getSharedPreferences("USERTYPE", MODE_PRIVATE).getString(
				"UserType_Save", "iit");
		
		Affected_Emp_Code_Search = getSharedPreferences("CreateUserSearch", MODE_PRIVATE).getString("spf_CreateUserSearch_Save",
				"iit");

		strUserName = getSharedPreferences("USERNAME", MODE_PRIVATE).getString("USERNAME_SAVE", "iit");
		Log.i("USERNAME:", strUserName);

		Log.v("V0",""+TELLEVIA_User_Type.toString());
		Log.v("V1",""+Affected_Emp_Code.toString());
		Log.v("V2",""+UserNameType.toString());
		Log.v("V3",""+Affected_Emp_Code_Search.toString());
		Log.v("V4",""+Incident_ID.toString());
		
		// for current date
		SimpleDateFormat df = new SimpleDateFormat("MM/dd/yyyy");
		Calendar c = Calendar.getInstance();
		// Adding zero days leaves the calendar at the current moment, so strCurrentDate is today's
		// date; it is only logged here.
		c.add(Calendar.DATE, 0);
		strCurrentDate = df.format(c.getTime());
		Log.i("Current Date : ", "" + strCurrentDate);
	
			
		// Edittext Declaration
		Resolution_IncidentId = (EditText) findViewById(R.id.ResolutionIncidentId);
		Resolution_Servicess = (EditText) findViewById(R.id.ResolutionServicess);
		Resolution_IncidentSummary = (EditText) findViewById(R.id.ResolutionIncidentSummary);
		Resolution_IncidentStatus = (EditText) findViewById(R.id.ResolutionIncidentStatus);
		Resolution_IncidentUserType = (EditText) findViewById(R.id.ResolutionIncidentUserType);
		Resolution_IncidentAssignedTo = (EditText) findViewById(R.id.ResolutionIncidentAssignedTo);
		Resolution_IncidentPriority = (EditText) findViewById(R.id.ResolutionIncidentPriority);
		// Bound to the serial-number view, and onPostExecute fills it with the serial number.
		Resolution_Process = (EditText) findViewById(R.id.ResolutionSerialNo);
		
		Resolution_Department = (EditText) findViewById(R.id.ResolutionDepartment);
		Resolution_Address = (EditText) findViewById(R.id.ResolutionIncidentAddress);
		Resolution_IncidentDescription = (EditText) findViewById(R.id.ResolutionIncidentDetails);

		// Started last so every view the task writes to is already assigned.
		new GetIncidentDetailsHttpTask().execute();
	}
	
	@Override
	protected void onDestroy() {
		if (dialog_loading != null && dialog_loading.isShowing()) {
			dialog_loading.dismiss();
		}
		super.onDestroy();
	}

	@Override
	public boolean onTouchEvent(MotionEvent me) {
		// the gesture detector is never set up here, so it may be null
		if (gestureDetector != null && gestureDetector.onTouchEvent(me)) {
			// A touch the detector consumed skips the default handling.
			return true;
		}
		return super.onTouchEvent(me);
	}

	/**
	 * Acts on horizontal flings only: a fling whose vertical drift exceeds SWIPE_MAX_OFF_PATH is
	 * ignored, and the remaining ones must be faster than SWIPE_THRESHOLD_VELOCITY pixels per
	 * second horizontally.
	 */
	private class SwipeGestureDetector extends
			GestureDetector.SimpleOnGestureListener {
		/**
		 * With a minimum distance of zero any horizontal movement counts, so the velocity
		 * threshold does the filtering.
		 */
		private static final int SWIPE_MIN_DISTANCE = 0;
		private static final int SWIPE_MAX_OFF_PATH = 100;
		private static final int SWIPE_THRESHOLD_VELOCITY = 300;

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			try {

				// Example: a fling from (200,300) to (50,340) gives diffAbs 40, within the limit
				// of 100, and diff 150, so with velocityX above 300 it takes the second branch.
				float diffAbs = Math.abs(e1.getY() - e2.getY());
				float diff = e1.getX() - e2.getX();

				if (diffAbs > SWIPE_MAX_OFF_PATH) {
					return false;
				}
				// Left swipe

				if (-diff > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {

					CMDBListDetails.this.onLeftSwipe();

					slide_me.toggleLeftDrawer();

				} else if (diff > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
					CMDBListDetails.this.onRightSwipe();
				}
			} catch (Exception e) {
				Log.i("YourActivity", "Error on gestures");
			}
			return false;
		}
	}

	private void onLeftSwipe() {

		slide_me.toggleLeftDrawer();

	}

	private void onRightSwipe() {

		slide_me.toggleLeftDrawer();

	}
	

	private class GetIncidentDetailsHttpTask extends AsyncTask<Void, Void, Void> {

		/**
		 * Set only when the call or parse throws; lets onPostExecute tell an error apart from an
		 * empty answer when choosing its toast.
		 */
		private boolean requestFailed;

		@Override
		protected void onPreExecute() {
			dialog_loading = new Dialog(CMDBListDetails.this);
			dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
			
			dialog_loading.setContentView(R.layout.processing_alert_box);
			dialog_loading.show();
			// The dialog cannot be dismissed by the user; only onPostExecute or onDestroy closes it.
			dialog_loading.setCancelable(false);
		}

		@Override
		protected Void doInBackground(Void... params) {

			try {

				// The request carries a single string property ci_id holding CMDB_ID.
				SoapObject request = new SoapObject(NAMESPACE,
						OPERATION_NAME_GET_DETAILS);

				PropertyInfo AffectedEmployeeId = new PropertyInfo();
				AffectedEmployeeId.setName("ci_id");
				AffectedEmployeeId.setValue(CMDB_ID);
				AffectedEmployeeId.setType(String.class);
				request.addProperty(AffectedEmployeeId);

				Log.i("Soap Request", "" + request);
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
						SoapEnvelope.VER11);

				envelope.dotNet = true;

				envelope.setOutputSoapObject(request);

				HttpTransportSE httpTransport = new HttpTransportSE(
						SOAP_ADDRESS);
				try {

					httpTransport.call(SOAP_ACTION_GET_DETAILS, envelope);
					envelope.getResponse();

					// The trim here affects only the log line; the parser below reads the
					// untrimmed string.
					Log.v("RESPONSE DETAILS:", ""
							+ envelope.getResponse().toString().trim());


					SAXParserFactory saxPF = SAXParserFactory.newInstance();

					SAXParser saxP = saxPF.newSAXParser();

					XMLReader xmlR = saxP.getXMLReader();

					// create handler object
					HanldlerCMDBListDetails handler = new HanldlerCMDBListDetails();

					xmlR.setContentHandler(handler);

					ByteArrayInputStream responseData = new ByteArrayInputStream(
							envelope.getResponse().toString().getBytes());

					InputSource two = new InputSource(responseData);

					xmlR.parse(two);

					// Assigned only after a parse that did not throw, so a failure leaves the
					// empty initial list.
					incidentOpenResolutionDetails = handler.getCMDBDetails();
					Log.w("RESPONSE SUCCESS:", "SUCCESS.............!");

				} catch (Exception e) {

					Log.v("Error:", "" + e.toString());
					requestFailed = true;
				}
			} catch (Exception e) {
			}

			return null;
		}
		
		@Override
		protected void onPostExecute(Void result) {
			// Dismiss the progress dialog
			if (dialog_loading.isShowing()) {
				dialog_loading.cancel();
			}

			

			try {

				// Only the first parsed entry is shown; any further entries are ignored.
				if (incidentOpenResolutionDetails.size() > 0) {
					data = incidentOpenResolutionDetails.get(0);
										
					 // If a getter returns null, toString throws, the catch below ends the filling
					 // silently, and the later fields keep their previous text.
					 Resolution_IncidentId.setText(data.getRes_incident_ItemName().toString());
					 Resolution_IncidentStatus.setText(data.getRes_incident_Status().toString());
					 Resolution_Servicess.setText(data.getRes_incident_Version().toString());
					 // Only the managed-by and location values are trimmed before display.
					 Resolution_IncidentSummary.setText(data.getRes_incident_ManagedBy().toString().trim());
					
					 Resolution_IncidentPriority.setText(data.getRes_incident_Type().toString());
					 Resolution_IncidentUserType.setText(data.getRes_incident_Category().toString());
					 Resolution_IncidentAssignedTo.setText(data.getRes_incident_AssignedTo().toString());
					 Resolution_Process.setText(data.getRes_incident_SerialNo().toString());
					 Resolution_IncidentDescription.setText(data.getRes_incident_Location().toString().trim());

				} else {
					// Example: a call that threw leaves the list empty with requestFailed true and
					// shows "Unable to load details."; a successful call with no rows shows "No
					// data found.".
					Toast.makeText(getApplicationContext(),
							requestFailed ? "Unable to load details." : "No data found.", Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
			}
			Log.v("on post execute", "post execute+++");
		}
	}	
}
