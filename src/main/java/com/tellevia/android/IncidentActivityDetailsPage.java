/*
 * Shows one note's fields, passed in the intent, together with the names of its attached files.
 * onCreate chooses the header and File_Type from the "completion" extra and reads the ticket id
 * from "Req_ID" or "Inc_ID" depending on the order type. It then fills the fields and starts
 * GetActivityAttachedFileHttpTask. That task sends the note id, order type and file type to
 * DisplayAttachments and parses the reply into activityAttached. Finally it either sizes the
 * ListView to hold every file name or shows "No File Attached" and hides the file section.
 */
package com.tellevia.android;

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
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.tellevia.advance.incident.XmlHandler.HanldlerActivityAttachementLink;
import com.tellevia.advance.incident.utils.ActivityDetailsAttachementLink;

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
 * Read-only page of one activity note, CAB note ("completion" = "CabNote") or completion note
 * ("completion" = "Completion"), with the files attached to it (DisplayAttachments).
 */
public class IncidentActivityDetailsPage extends Activity {
	Dialog dialog_loading;
	/**
	 * The task clears this list first and then replaces it with the parser's list after a
	 * successful call. AttachedFileAdapter reads it by position.
	 */
	public List<ActivityDetailsAttachementLink> activityAttached = new ArrayList<ActivityDetailsAttachementLink>();
	public String SOAP_ADDRESS;
	private ListView listView;
	SharedPreferences sp_url;
	public final String SOAP_ACTION = "http://tempuri.org/DisplayAttachments";
	public final String OPERATION_NAME = "DisplayAttachments";
	public final String NAMESPACE = "http://tempuri.org/";
	/**
	 * Every field here except Ticket_ID comes from an intent extra. OrderType stays the string
	 * code, such as "1" or "9", exactly as the caller sent it.
	 */
	String strAddedby, strSummary, strDetail, strAct_id, strCreatedOn, OrderType, strCompletion, Ticket_ID;
	// File_Type of DisplayAttachments: 2 = a resolution's (completion note's) files, 3 = an
	// activity or CAB note's files
	int FileType;

	TextView txtIncidentID, txtFileattache;
	EditText edtActivityID, edtSummary, edtDetails, edtAddedby, edtCreateOn;
	LinearLayout llHidefile;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_details);

		ActionBar actionBar = getActionBar();
		actionBar.setCustomView(R.layout.action_bar_text);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayShowCustomEnabled(true);

		TextView txtHeader = (TextView) findViewById(R.id.mytext);

		// Callers must send "ordertype". If it is missing, OrderType is null and the Req_ID/Inc_ID
		// check below throws.
		OrderType = getIntent().getStringExtra("ordertype");
		strSummary = getIntent().getStringExtra("summary");
		strDetail = getIntent().getStringExtra("detail");
		strAddedby = getIntent().getStringExtra("added");
		strAct_id = getIntent().getStringExtra("act_id");
		strCreatedOn = getIntent().getStringExtra("createdon");
		strCompletion = getIntent().getStringExtra("completion");

		// The equals calls start from the constant, so a missing "completion" extra is handled: it
		// gives the Activity header and file type 3. IncidentActivityListDetails sends no such
		// extra.
		if ("Completion".equals(strCompletion)) {
			txtHeader.setText("Completion Note Details");
			FileType = 2;
		} else if ("CabNote".equals(strCompletion)) {
			txtHeader.setText("CAB Note Details");
			FileType = 3;
		} else {
			txtHeader.setText("Activity Details");
			FileType = 3;
		}

		sp_url = getSharedPreferences("ConnectURL", MODE_PRIVATE);
		SOAP_ADDRESS = sp_url.getString("ConnectURL_SAVE", "iit").toString().trim();
		Log.v("URL", "" + SOAP_ADDRESS);

		// Change (3) and Service Request (9) keep their id under Req_ID, the others under Inc_ID
		if (OrderType.equals("3") || OrderType.equals("9")) {
			Ticket_ID = getSharedPreferences("Req_ID", MODE_PRIVATE).getString("spf_Req_ID_Save", "iit");
		} else {
			Ticket_ID = getSharedPreferences("Inc_ID", MODE_PRIVATE).getString("spf_Inc_ID_Save", "iit");
		}

		txtIncidentID = (TextView) findViewById(R.id.txtIncidentRequestId);
		edtActivityID = (EditText) findViewById(R.id.edtActivityID);
		edtSummary = (EditText) findViewById(R.id.edtActivitySummary);
		edtDetails = (EditText) findViewById(R.id.edtActivitySolution);
		edtAddedby = (EditText) findViewById(R.id.edtActivityAddedBy);
		edtCreateOn = (EditText) findViewById(R.id.edtActivityCreatedOn);
		txtFileattache = (TextView) findViewById(R.id.file_attched);
		listView = (ListView) findViewById(R.id.listView);
		llHidefile = (LinearLayout) findViewById(R.id.llActivityFile);

		txtFileattache.setText("Files Attached :");

		Log.v("V0", "" + Ticket_ID);
		Log.v("V5", "" + strAct_id);

		/* SET TEXT TO THE DETAIL FIELDS */
		txtIncidentID.setText(Ticket_ID);
		edtActivityID.setText(strAct_id);
		edtSummary.setText(strSummary);
		edtDetails.setText(strDetail);
		edtAddedby.setText(strAddedby);
		edtCreateOn.setText(strCreatedOn);

		// The task starts only after the fields are filled, so they show even when the attachment
		// call fails.
		new GetActivityAttachedFileHttpTask().execute();
	}

	@Override
	protected void onDestroy() {
		// The loading dialog is dismissed if the task is still showing it when the activity is
		// destroyed.
		if (dialog_loading != null && dialog_loading.isShowing()) {
			dialog_loading.dismiss();
		}
		super.onDestroy();
	}

	// ****************** ASYNC TASK FOR LOADING ATTACHED FILES ***************//
	public class GetActivityAttachedFileHttpTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			// Clearing here means a failed call leaves the list empty, and onPostExecute then
			// shows "No File Attached".
			activityAttached.clear();

			dialog_loading = new Dialog(IncidentActivityDetailsPage.this);
			dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog_loading.setContentView(R.layout.processing_alert_box);
			dialog_loading.show();
			dialog_loading.setCancelable(false);
		}

		@Override
		protected Void doInBackground(Void... params) {

			try {
				SoapObject request = new SoapObject(NAMESPACE, OPERATION_NAME);
				PropertyInfo PI = new PropertyInfo();
				PI.setName("ObjectId");
				// ObjectId is the note id from the "act_id" extra. Order_Type passes the string
				// code as received. Both are typed Integer.
				PI.setValue(strAct_id);
				PI.setType(Integer.class);
				request.addProperty(PI);

				PropertyInfo PI1 = new PropertyInfo();
				PI1.setName("Order_Type");
				PI1.setValue(OrderType);
				PI1.setType(Integer.class);
				request.addProperty(PI1);

				PropertyInfo PI2 = new PropertyInfo();
				PI2.setName("File_Type");
				PI2.setValue(FileType);
				PI2.setType(Integer.class);
				request.addProperty(PI2);

				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);
				HttpTransportSE transport = new HttpTransportSE(SOAP_ADDRESS);

				try {
					// Any failure inside this block is logged and leaves activityAttached empty.
					transport.call(SOAP_ACTION, envelope);
					Log.v("RESPONSE:", "" + envelope.getResponse().toString());

					SAXParserFactory parserFactory = SAXParserFactory.newInstance();
					SAXParser parser = parserFactory.newSAXParser();
					XMLReader xmlReader = parser.getXMLReader();
					HanldlerActivityAttachementLink handler = new HanldlerActivityAttachementLink();
					xmlReader.setContentHandler(handler);

					ByteArrayInputStream inputSteam = new ByteArrayInputStream(
							envelope.getResponse().toString().getBytes());
					xmlReader.parse(new InputSource(inputSteam));
					// The parser's list replaces the field. AttachedFileAdapter reads it only
					// after onPostExecute runs on the UI thread.
					activityAttached = handler.getsFileAttached();

					Log.w("RESPONSE SUCCESS:", "SUCCESS.............!");

				} catch (Exception e) {
					Log.v("Error:", "" + e.toString());
				}
			} catch (Exception e) {
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			// The dialog closes before the list is shown. It closes whether or not the call
			// succeeded.
			dialog_loading.cancel();
			try {
				if (activityAttached.size() > 0) {

					listView.setAdapter(new AttachedFileAdapter());
					llHidefile.setVisibility(View.VISIBLE);
					ListAdapter adapter = listView.getAdapter();
					// Size the list to show all items without scrolling
					int totalHeight = 0;
					for (int i = 0; i < adapter.getCount(); i++) {
						View listItem = adapter.getView(i, null, listView);
						// measure(0, 0) passes UNSPECIFIED specs, so each row reports its natural
						// height.
						listItem.measure(0, 0);
						totalHeight += listItem.getMeasuredHeight();
					}
					ViewGroup.LayoutParams params = listView.getLayoutParams();
					// Divider heights are added between rows. For example, 3 rows of 60 px with a
					// 2 px divider give 180 + 2 × 2 = 184 px.
					params.height = totalHeight + (listView.getDividerHeight() * (adapter.getCount() - 1));
					listView.setLayoutParams(params);
					listView.requestLayout();

				} else {
					// The label is reused for the empty case while the list section is hidden.
					txtFileattache.setText("No File Attached");
					llHidefile.setVisibility(View.GONE);
				}
			} catch (Exception e) {
			}

			Log.v("on post execute", "post execute+++");
		}
	}

	// ************* ATTACHED FILE NAMES **************//
	public class AttachedFileAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return activityAttached.size();
		}

		@Override
		public Object getItem(int i) {
			// getItem returns the position, not the attachment. Callers that need the file must
			// read activityAttached themselves.
			return i;
		}

		@Override
		public long getItemId(int i) {
			return i;
		}

		@Override
		public View getView(int i, View convertView, ViewGroup viewgroup) {
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// A new row is inflated on every call, and any recycled view passed in is ignored.
			convertView = inflater.inflate(R.layout.attachment_filename, null);

			TextView txtLinkID = (TextView) convertView.findViewById(R.id.txtBusiness);
			txtLinkID.setText(activityAttached.get(i).getAttached_Filename().toString());

			return convertView;
		}
	}
}
