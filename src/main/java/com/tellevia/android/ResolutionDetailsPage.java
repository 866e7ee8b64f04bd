/*
 * Shows one resolution or activity record whose fields arrive as intent extras, then loads that
 * record's attached file names from a SOAP service. onCreate fills the read-only fields and shows
 * the rejection-reason row only when the status is "Resolution Rejected". It then starts
 * GetActivityAttachedFileHttpTask, which sends a DisplayAttachments request to the URL saved in
 * preferences. The task parses the XML reply with a SAX handler into activityAttached and lists
 * the file names in a ListView sized to its content. The activity, the task and the adapter share
 * activityAttached, dialog_loading and the string fields.
 */
package com.tellevia.android;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.tellevia.advance.incident.XmlHandler.HanldlerActivityAttachementLink;
import com.tellevia.advance.incident.utils.ActivityDetailsAttachementLink;
import com.tellevia.login.util.LoginAuth_Response;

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

public class ResolutionDetailsPage extends Activity {
	ProgressDialog pd;
	Dialog dialog_loading;
	/**
	 * Shared by the task and the adapter: the task clears it, then replaces the reference with the
	 * parsed list, and the adapter reads it on each call.
	 */
	public List<ActivityDetailsAttachementLink> activityAttached = new ArrayList<ActivityDetailsAttachementLink>();
	public String SOAP_ADDRESS;
	private ListView listView;
	int count;
	SharedPreferences sp_url;
	/**
	 * The SOAP action is the namespace followed by the operation name, which is the form a .NET
	 * service expects.
	 */
	public final String SOAP_ACTION = "http://tempuri.org/DisplayAttachments";
	public final String OPERATION_NAME = "DisplayAttachments";
	public final String NAMESPACE = "http://tempuri.org/";
	String strAddedby, strSummary, strDetail, strAct_id, strResponse, Incident_ID, strFilename, filename, OrderType,
			IncidentStatus, strReason, strCreatedOn,strStatus;
	private static ArrayList<LoginAuth_Response> save_filename = new ArrayList<LoginAuth_Response>();
	
	TextView txtIncidentID, textViewID, txtFileattache, textViewAdded, txtActivityID;
	EditText edtActivityID, edtSummary, edtDetails, edtAddedby, edtCreateOn,edtReasonRejected;
	LinearLayout llHidefile,llreason;
	String strtxtID = "Status :", strtxtAdded = "Added By :";
	LoginAuth_Response login_AuthResponse;

	public LoginAuth_Response getLogin_AuthResponse() {
		return login_AuthResponse;
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.resolution_details_page);

		final ActionBar actionBar = getActionBar();
		actionBar.setCustomView(R.layout.action_bar_text);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayShowCustomEnabled(true);

		final TextView txtHeader = (TextView) findViewById(R.id.mytext);
		txtHeader.setText("Details");

		listView = (ListView) findViewById(R.id.listView);
		llHidefile = (LinearLayout) findViewById(R.id.llHideResolution);
		
		llreason=(LinearLayout)findViewById(R.id.llreasonRejection);
		llreason.setVisibility(View.GONE);
		
		// The "ordertype" extra must be present, because equalsIgnoreCase is called on it
		// directly.
		OrderType = getIntent().getStringExtra("ordertype");
		// Order types 1, 2 and 9 read the same extras, including status and rejection reason. Type
		// 3 reads neither, type 4 reads status but not the reason, and any other value reads no
		// extras at all.
		if (OrderType.equalsIgnoreCase("1")) {

			strSummary = getIntent().getStringExtra("summary");
			strDetail = getIntent().getStringExtra("detail");
			strAddedby = getIntent().getStringExtra("added");
			strAct_id = getIntent().getStringExtra("act_id");
			strStatus = getIntent().getStringExtra("status");
			strCreatedOn = getIntent().getStringExtra("createdon");
			strReason = getIntent().getStringExtra("reasonRejection");

		} else if (OrderType.equalsIgnoreCase("2")) {
			strSummary = getIntent().getStringExtra("summary");
			strDetail = getIntent().getStringExtra("detail");
			strAddedby = getIntent().getStringExtra("added");
			strAct_id = getIntent().getStringExtra("act_id");
			strStatus = getIntent().getStringExtra("status");
			strCreatedOn = getIntent().getStringExtra("createdon");
			strReason = getIntent().getStringExtra("reasonRejection");
		}

		else if (OrderType.equalsIgnoreCase("9")) {
			strSummary = getIntent().getStringExtra("summary");
			strDetail = getIntent().getStringExtra("detail");
			strAddedby = getIntent().getStringExtra("added");
			strAct_id = getIntent().getStringExtra("act_id");
			strStatus = getIntent().getStringExtra("status");
			strCreatedOn = getIntent().getStringExtra("createdon");
			strReason = getIntent().getStringExtra("reasonRejection");

			// Only order type 9 reads the saved incident status, from a separate preferences file.
			SharedPreferences status_save = getSharedPreferences("Req_ID", MODE_PRIVATE);
			IncidentStatus = status_save.getString("spf_Status_Save", "iit");

		} else if (OrderType.equalsIgnoreCase("3")) {
			strSummary = getIntent().getStringExtra("summary");
			strDetail = getIntent().getStringExtra("detail");
			strAddedby = getIntent().getStringExtra("added");
			strAct_id = getIntent().getStringExtra("act_id");
			strCreatedOn = getIntent().getStringExtra("createdon");

		} else if (OrderType.equalsIgnoreCase("4")) {
			strSummary = getIntent().getStringExtra("summary");
			strDetail = getIntent().getStringExtra("detail");
			strAddedby = getIntent().getStringExtra("added");
			strAct_id = getIntent().getStringExtra("act_id");
			strStatus = getIntent().getStringExtra("status");
			strCreatedOn = getIntent().getStringExtra("createdon");

		}
		// Status is not set for every order type
		if("Resolution Rejected".equalsIgnoreCase(strStatus)){
			llreason.setVisibility(View.VISIBLE);
		}
		else{
			llreason.setVisibility(View.GONE);
		}
		sp_url = getSharedPreferences("ConnectURL", MODE_PRIVATE);
		// "iit" is the fallback when no connect URL has been saved, so the request then targets
		// that string.
		SOAP_ADDRESS = sp_url.getString("ConnectURL_SAVE", "iit").toString().trim();
		Log.v("URL", "" + SOAP_ADDRESS);

		/* ID SAVE FROM SHARED PREFERNCES */
		SharedPreferences Inc_ID_Preferences = getSharedPreferences("Inc_ID", MODE_PRIVATE);
		// The incident id comes from preferences rather than from the intent.
		Incident_ID = Inc_ID_Preferences.getString("spf_Inc_ID_Save", "iit");

		txtIncidentID = (TextView) findViewById(R.id.txtIncidentRequestId);
		textViewID = (TextView) findViewById(R.id.textViewId);
		textViewAdded = (TextView) findViewById(R.id.textViewAdded);
		edtActivityID = (EditText) findViewById(R.id.edtActivityID);
		edtSummary = (EditText) findViewById(R.id.edtActivitySummary);
		edtDetails = (EditText) findViewById(R.id.edtActivitySolution);
		edtAddedby = (EditText) findViewById(R.id.edtActivityAddedBy);
		edtCreateOn = (EditText) findViewById(R.id.edtActivityCreatedOn);
		edtReasonRejected=(EditText)findViewById(R.id.edtReasonRejected);
		// file attachment show textview
		txtFileattache = (TextView) findViewById(R.id.file_attched);
		txtFileattache.setText("Files Attached :");

		textViewID.setText(strtxtID);
		textViewAdded.setText(strtxtAdded);

		// Each toString call requires its value to be non-null, so the incident id and the
		// summary, detail, added and act_id extras must all be set.
		Log.v("V0", "" + Incident_ID.toString());
		Log.v("V1", "" + strSummary.toString());
		Log.v("V2", "" + strDetail.toString());
		Log.v("V3", "" + strAddedby.toString());
		Log.v("V5", "" + strAct_id.toString());

		/* SET TEXT TO THE DETAIL FIELDS */

		edtActivityID.setText(strStatus);
		edtSummary.setText(strSummary);
		edtDetails.setText(strDetail);
		edtAddedby.setText(strAddedby);
		edtCreateOn.setText(strCreatedOn);
		edtReasonRejected.setText(strReason);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> list, View view, int position, long id) {
				// The click position indexes activityAttached in the same order that the adapter
				// draws its rows.
				String link = activityAttached.get(position).getAttached_Link().toString();
			}
		});

		// A new task starts on every onCreate, so a recreated activity fetches the list again.
		GetActivityAttachedFileHttpTask RoomNo = new GetActivityAttachedFileHttpTask();
		RoomNo.execute();

	}

	@Override
	protected void onDestroy() {
		// Dismisses a dialog that is still showing, so it does not outlive the activity window it
		// belongs to.
		if (dialog_loading != null && dialog_loading.isShowing()) {
			dialog_loading.dismiss();
		}
		super.onDestroy();
	}

	// ****************** ASYNC TASK FOR LOADING ATTACHED FILES ***************//
	public class GetActivityAttachedFileHttpTask extends AsyncTask<Void, Void, Void> {
		/**
		 * Set on the background thread by either catch block, and read in onPostExecute on the UI
		 * thread, where AsyncTask makes the write visible.
		 */
		private boolean loadFailed;

		@Override
		protected void onPreExecute() {
			// Emptying the list first means a failed request leaves it empty, and onPostExecute
			// reports the failure.
			activityAttached.clear();

			// The dialog is made non-cancelable, so the user cannot close it. Only onPostExecute
			// closes it.
			dialog_loading = new Dialog(ResolutionDetailsPage.this);
			dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog_loading.setContentView(R.layout.processing_alert_box);
			dialog_loading.show();
			dialog_loading.setCancelable(false);
		}

		@Override
		protected Void doInBackground(Void... params) {

			try {
				// The request carries three parameters: the activity id, the order type, and a
				// fixed File_Type of 2. All three are typed as integers, although the first two
				// are sent as the strings read from the intent.
				SoapObject request = new SoapObject(NAMESPACE, OPERATION_NAME);
				PropertyInfo PI = new PropertyInfo();
				PI.setName("ObjectId");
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
				PI2.setValue(2);
				PI2.setType(Integer.class);
				request.addProperty(PI2);

				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				// Tells ksoap2 to write the envelope in the format a .NET service expects.
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);
				// Uses the preference URL read in onCreate. The task therefore depends on onCreate
				// having run first.
				HttpTransportSE transport = new HttpTransportSE(SOAP_ADDRESS);

				try {
					transport.call(SOAP_ACTION, envelope);
					envelope.getResponse();

					Log.v("RESPONSE:", "" + envelope.getResponse().toString());

					SAXParserFactory parserFactory = SAXParserFactory.newInstance();

					SAXParser parser = parserFactory.newSAXParser();

					XMLReader xmlReader = parser.getXMLReader();
					HanldlerActivityAttachementLink handler = new HanldlerActivityAttachementLink();
					xmlReader.setContentHandler(handler);

					// The response text is turned into bytes with the platform default charset and
					// parsed as an XML document.
					ByteArrayInputStream inputSteam = new ByteArrayInputStream(
							envelope.getResponse().toString().getBytes());

					xmlReader.parse(new InputSource(inputSteam));
					// Swaps in the handler's list instead of adding to the cleared one. Because
					// the adapter reads the field on each call, it sees the new list.
					activityAttached = handler.getsFileAttached();

					Log.w("RESPONSE SUCCESS:", "SUCCESS.............!");

				} catch (Exception e) {
					// Transport and parse errors are logged and flagged, and the list stays as
					// cleared in onPreExecute.
					loadFailed = true;
					Log.v("Error:", "" + e.toString());
				}
			} catch (Exception e) {
				// Catches failures while building the request, outside the transport call.
				loadFailed = true;
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			// The dialog is closed before the result is checked, so it closes in every outcome.
			dialog_loading.cancel();
			try {

				// Three outcomes are handled: a failed request shows an error message, a non-empty
				// list shows the rows, and an empty list shows "No File Attached". The row
				// container is hidden in both the failure and empty cases.
				if (loadFailed) {
					txtFileattache.setText("Unable to load attached files");
					llHidefile.setVisibility(View.GONE);
				} else if (activityAttached.size() > 0) {

					ActivityGetAdapter activity = new ActivityGetAdapter();

					listView.setAdapter(activity);
					llHidefile.setVisibility(View.VISIBLE);
					ListAdapter adapter = listView.getAdapter();
					if (adapter != null) {
						// Size the list to show all items without scrolling
						int totalHeight = 0;
						// Each row is measured with measure(0, 0), which is an UNSPECIFIED spec,
						// so it reports its natural height. For example, three rows of 50 px with
						// a 2 px divider give 150 + 2 × 2 = 154 px.
						for (int i = 0; i < adapter.getCount(); i++) {
							View listItem = adapter.getView(i, null, listView);
							listItem.measure(0, 0);
							totalHeight += listItem.getMeasuredHeight();
						}
						ViewGroup.LayoutParams params = listView.getLayoutParams();
						params.height = totalHeight + (listView.getDividerHeight() * (adapter.getCount() - 1));
						listView.setLayoutParams(params);
						listView.requestLayout();
					}

				} else {
					txtFileattache.setText("No File Attached");
					llHidefile.setVisibility(View.GONE);
				}
			} catch (Exception e) {

			}

			Log.v("on post execute", "post execute+++");
		}

		// ************* ATTACHED FILE NAMES **************//
		public class ActivityGetAdapter extends BaseAdapter {

			/**
			 * Counts the current activityAttached list, so it follows the reference swapped in by
			 * the task.
			 */
			@Override
			public int getCount() {
				return activityAttached.size();
			}

			/**
			 * Returns the position itself, not the attachment object. Callers index
			 * activityAttached directly instead.
			 */
			@Override
			public Object getItem(int i) {
				return i;
			}

			@Override
			public long getItemId(int i) {
				return i;
			}

			/**
			 * Inflates a fresh row on every call and ignores convertView. The height loop above
			 * relies on this when it passes null.
			 */
			@Override
			public View getView(final int i, View convertView, ViewGroup viewgroup) {
				LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(R.layout.attachment_filename, null);

				TextView txtLinkID = (TextView) convertView.findViewById(R.id.txtBusiness);

				// Shows only the file name of the attachment at this position. The link is used
				// only by the click listener.
				txtLinkID.setText(activityAttached.get(i).getAttached_Filename().toString());

				return convertView;
			}

		}

	}
}
