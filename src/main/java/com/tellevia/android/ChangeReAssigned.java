/*
 * Lets the user pick an associate and reassign the current change ticket to them through two SOAP
 * calls. onCreate reads the service URL, change ID, user type and logged-in associate ID from
 * shared preferences, then starts ReAssignedLists, which fetches associates in the background,
 * parses them with a SAX handler, binds them to the ListView and wires the search box to the
 * adapter's filter. Tapping a row fills the search box and opens a confirmation dialog; confirming
 * runs ManualAssignTicket, which sends the ticket, both associate IDs and the user type, and shows
 * a success dialog only when the service answers "true". The tasks and dialogs share activity
 * fields such as dialog_loading, dialog_att, AssignedID and strAssName, so a row tap must come
 * before the assign call.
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
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.tellevia.advance.incident.XmlHandler.HanldlerReAssigned;
import com.tellevia.advance.incident.utils.IncidentReAssignedAssociateName;

import java.io.ByteArrayInputStream;
import java.text.DateFormat;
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

public class ChangeReAssigned extends Activity {

	/**
	 * SOAP actions and operation names come in pairs under NAMESPACE: ReAssignedLists uses the
	 * GetAssociates pair and ManualAssignTicket uses the ManualAssignTicket pair.
	 */
	public final String SOAP_ACTION = "http://tempuri.org/GetAssociates";
	public final String OPERATION_NAME = "GetAssociates";
	public final String SOAP_ACTION_MANUAL = "http://tempuri.org/ManualAssignTicket";
	public final String OPERATION_NAME_MANUAL = "ManualAssignTicket";
	public final String NAMESPACE = "http://tempuri.org/";

	String strCurrentDate;

	ListViewAdapter adapter;
	ListView listview;
	EditText editsearch;
	String strAssName;
	String AssignedID;

	SharedPreferences sp_url;

	/**
	 * Endpoint for both HttpTransportSE calls, read once in onCreate; a missing preference yields
	 * the literal default instead.
	 */
	public String SOAP_ADDRESS;

	String Change_ID;
	String UserNameType;
	String AstIDFromLogin;

	/**
	 * Raw result of the assign call: the service response, the exception text after a failed call,
	 * or null if the call was never reached; onPostExecute compares its string form to "true".
	 */
	Object response_assigned;
	/**
	 * Set by ReAssignedLists when the call or parse throws, so the empty-list toast can tell a
	 * failure from an empty result.
	 */
	boolean associatesLoadFailed;
	Dialog dialog_loading;
	private Dialog dialog_att;
	/**
	 * Starts empty and is replaced by the handler's list after a successful parse; the adapter
	 * then holds this same list object, so filter clears and refills it in place.
	 */
	public List<IncidentReAssignedAssociateName> associateGetDetails = new ArrayList<IncidentReAssignedAssociateName>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.service_request_re_assigned);

		ActionBar action = getActionBar();
		action.setCustomView(R.layout.action_bar_text);
		action.setDisplayShowTitleEnabled(false);
		action.setDisplayShowCustomEnabled(true);

		TextView txtHeaderName = (TextView) findViewById(R.id.mytext);
		txtHeaderName.setText("Reassign");

		// Each preference read falls back to the same default string, so a missing key gives that
		// string rather than null.
		sp_url = getSharedPreferences("ConnectURL", Context.MODE_PRIVATE);
		SOAP_ADDRESS = sp_url.getString("ConnectURL_SAVE", "iit").toString()
				.trim();
		Log.v("URL", "" + SOAP_ADDRESS);

		SharedPreferences chgId = getSharedPreferences("Req_ID",
				Context.MODE_PRIVATE);

		Change_ID = chgId.getString("spf_Req_ID_Save", "iit");

		Log.v("Change ID", "" + Change_ID);

		SharedPreferences userName = getSharedPreferences("USERTYPE",
				Context.MODE_PRIVATE);

		UserNameType = userName.getString("UserType_Save", "iit");

		Log.v("UserName", "" + UserNameType);

		SharedPreferences sp = getSharedPreferences("AssociateID",
				Context.MODE_PRIVATE);
		AstIDFromLogin = sp.getString("ASSOCIATE_ID_SAVE", "iit");
		Log.v("AssociateIDFromLogin", "" + AstIDFromLogin);

		listview = (ListView) findViewById(R.id.listview);
		editsearch = (EditText) findViewById(R.id.search);

		// Adding zero days leaves today's date; the formatted MM/dd/yyyy string is only logged
		// here.
		DateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
		Calendar cal = Calendar.getInstance();

		cal.add(Calendar.DATE, 0);

		strCurrentDate = dateFormat.format(cal.getTime());
		Log.i("Current Date : ", "" + strCurrentDate);
		// Started last so listview and editsearch are already bound when onPostExecute uses them.
		new ReAssignedLists().execute();

	}

	@Override
	protected void onDestroy() {
		// Dismissing a still-showing loading dialog before the window goes away avoids Android's
		// leaked-window error when the activity closes mid-request.
		if (dialog_loading != null && dialog_loading.isShowing()) {
			dialog_loading.dismiss();
		}
		super.onDestroy();
	}

	/**
	 * Adapter with a search filter: associateNamefilterlist is the visible list, and
	 * get_associatename is a full copy taken at construction that filter rebuilds from.
	 */
	public class ListViewAdapter extends BaseAdapter {

		Context mContext;
		LayoutInflater inflater;
		private List<IncidentReAssignedAssociateName> associateNamefilterlist = null;
		private ArrayList<IncidentReAssignedAssociateName> get_associatename;

		public ListViewAdapter(Context context,
				List<IncidentReAssignedAssociateName> nameList) {
			mContext = context;
			this.associateNamefilterlist = nameList;
			inflater = LayoutInflater.from(mContext);

			this.get_associatename = new ArrayList<IncidentReAssignedAssociateName>();
			// The copy must be taken before any filtering, because filter empties
			// associateNamefilterlist and would otherwise have nothing to restore from.
			this.get_associatename.addAll(associateNamefilterlist);
		}

		public class ViewHolder {
			TextView asscname;
		}

		@Override
		public int getCount() {
			return associateNamefilterlist.size();
		}

		@Override
		public IncidentReAssignedAssociateName getItem(int position) {
			return associateNamefilterlist.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public int getItemViewType(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			final ViewHolder holder;
			// Holder pattern: a new row is inflated once and its TextView cached in the tag, and
			// recycled rows reuse that cached view.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(
						R.layout.servicereq_associate_list_display, null);

				holder.asscname = (TextView) convertView
						.findViewById(R.id.txtAssociateName);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// Set the results into TextViews
			holder.asscname.setText(associateNamefilterlist.get(position)
					.getAssociate_Name());

			// Listen for ListView Item Click

			convertView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// Reads the entry at this position from the filtered list, so the ID matches
					// the row the user saw; AssignedID and strAssName are later read by the
					// confirmation text and ManualAssignTicket.
					String str_tktnum = associateNamefilterlist.get(position)
							.getAssociate_Id().toString();
					AssignedID = str_tktnum.toString();
					strAssName = associateNamefilterlist.get(position)
							.getAssociate_Name();

					editsearch = (EditText) findViewById(R.id.search);
					// Setting the text fires the search watcher, which narrows the list to entries
					// matching the chosen name.
					editsearch.setText(strAssName);

					dialogDisplayedAssociatesName();

				}

			});
			return convertView;
		}

		// Filter the list by associate name or id
		public void filter(String charText) {
			// Matching is a case-insensitive substring test on name or ID; for example, the query
			// "12" keeps an associate with ID "112" as well as any whose name contains "12".
			charText = charText.toLowerCase(Locale.getDefault());
			associateNamefilterlist.clear();
			// An empty query restores the full copy, which is how clearing the search box brings
			// every associate back.
			if (charText.length() == 0) {
				associateNamefilterlist.addAll(get_associatename);

			} else {
				for (IncidentReAssignedAssociateName wp : get_associatename) {
					if (wp.getAssociate_Name().toLowerCase(Locale.getDefault())
							.contains(charText)
							|| wp.getAssociate_Id()
									.toLowerCase(Locale.getDefault())
									.contains(charText)) {
						associateNamefilterlist.add(wp);
					}
				}
			}
			notifyDataSetChanged();
		}
	}

	/**
	 * Fetches associates from GetAssociates off the main thread and binds them to the list in
	 * onPostExecute.
	 */
	private class ReAssignedLists extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {

			// A non-cancelable loading dialog blocks input until onPostExecute or onDestroy closes it.
			dialog_loading = new Dialog(ChangeReAssigned.this);
			dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog_loading.setContentView(R.layout.processing_alert_box);
			dialog_loading.show();
			dialog_loading.setCancelable(false);
		}

		@Override
		protected Void doInBackground(Void... arg0) {

			XMLReader xmlReader = null;
			try {

				SoapObject request = new SoapObject(NAMESPACE,
						OPERATION_NAME);

				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
						SoapEnvelope.VER11);
				// Makes ksoap2 build the envelope in the form .NET web services expect.
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);

				HttpTransportSE androidHttpTransport = new HttpTransportSE(
						SOAP_ADDRESS);

				try {
					androidHttpTransport.call(SOAP_ACTION, envelope);
					envelope.getResponse();
					Log.v("RESPONSE Incident Create:", ""
							+ envelope.getResponse().toString());

					// XMLReader

					SAXParserFactory saxFactory = SAXParserFactory
							.newInstance();
					SAXParser parser = saxFactory.newSAXParser();
					xmlReader = parser.getXMLReader();
					HanldlerReAssigned saxHandler = new HanldlerReAssigned();

					// Store handler in XMLReader
					xmlReader.setContentHandler(saxHandler);

					// Converting String into bytes
					byte[] byPrd = envelope.getResponse().toString()
							.getBytes();
					ByteArrayInputStream stFlowProductLevel = new ByteArrayInputStream(
							byPrd);

					xmlReader
							.parse(new InputSource(stFlowProductLevel));

					// Keep the associates collected by the handler
					associateGetDetails = saxHandler.getActivityGetDetails();

				} catch (Exception e) {
					// A network or parse error leaves associateGetDetails unchanged, normally the
					// empty initial list, and flags the failure for onPostExecute.
					associatesLoadFailed = true;
					Log.v("Error:", "" + e.toString());
				}

			} catch (Exception e) {

			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			// Closes the loading dialog opened in onPreExecute before the list is bound.
			dialog_loading.cancel();

			editsearch = (EditText) findViewById(R.id.search);

			// The search watcher is attached only when entries exist, so with an empty list typing
			// in the box filters nothing.
			if (associateGetDetails.size() > 0) {

				adapter = new ListViewAdapter(ChangeReAssigned.this,
						associateGetDetails);

				listview.setAdapter(adapter);

				// Capture Text in EditText
				editsearch.addTextChangedListener(new TextWatcher() {

					@Override
					public void afterTextChanged(Editable arg0) {
						String text = editsearch.getText().toString()
								.toLowerCase(Locale.getDefault());
						adapter.filter(text);
					}

					@Override
					public void beforeTextChanged(CharSequence arg0,
							int arg1, int arg2, int arg3) {
					}

					@Override
					public void onTextChanged(CharSequence arg0, int arg1,
							int arg2, int arg3) {
					}
				});

			} else {
				// The message depends on associatesLoadFailed, because an empty list can mean
				// either a failed call or no associates.
				Toast.makeText(getApplicationContext(),
						associatesLoadFailed ? "Unable to load associates." : "No associate name", Toast.LENGTH_LONG).show();
			}
			Log.v("on post execute", "post execute+++");
		}
	}

	/**
	 * Shows the success dialog; its OK button starts ChangeManagementDetails with CLEAR_TOP, so if
	 * an instance is already in the task, the activities above it are finished.
	 */
	private void dialogDisplayStutesChange() {

		dialog_att = new Dialog(this);
		dialog_att.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog_att.setContentView(R.layout.custom_dialog_for_resolution);

		TextView textTktnum = (TextView) dialog_att
				.findViewById(R.id.txtDialogIncidentId);
		textTktnum.setText("Assigned Successfully");

		Button btnCancel = (Button) dialog_att.findViewById(R.id.btnDialogOk);
		// if button is clicked, close the custom dialog
		btnCancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				Intent in = new Intent(getApplicationContext(),
						ChangeManagementDetails.class);
				in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(in);
				dialog_att.cancel();
			}
		});

		dialog_att.show();

	}

	/**
	 * Confirmation dialog. dialog_att is shared with the success dialog, so each call
	 * replaces the one stored before.
	 */
	private void dialogDisplayedAssociatesName() {

		dialog_att = new Dialog(this);
		dialog_att.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog_att.setContentView(R.layout.custom_dialog_for_reassigned);

		TextView textTktnum = (TextView) dialog_att
				.findViewById(R.id.txtDialogIncidentId);
		textTktnum.setText("Do you want to assign Change ID: " + Change_ID
				+ " to " + strAssName);

		Button btnOk = (Button) dialog_att.findViewById(R.id.btnDialogOk);
		Button btnCancel = (Button) dialog_att
				.findViewById(R.id.btnDialogCancel);

		// if button is clicked, close the custom dialog
		btnOk.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The confirmation is closed first; the assign task then shows its own loading
				// dialog in onPreExecute.
				dialog_att.cancel();
				new ManualAssignTicket().execute();

			}
		});

		btnCancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog_att.cancel();
				// Clearing the search text fires the watcher with an empty query, restoring the
				// full list after the user declines.
				editsearch.setText("");
			}
		});
		dialog_att.show();

	}

	/**
	 * Sends the manual assignment of Change_ID to the selected associate and reports the outcome.
	 */
	private class ManualAssignTicket extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {

			dialog_loading = new Dialog(ChangeReAssigned.this);
			dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog_loading.setContentView(R.layout.processing_alert_box);
			dialog_loading.show();
			dialog_loading.setCancelable(false);
		}

		@Override
		protected Void doInBackground(Void... arg0) {

			try {

				SoapObject request = new SoapObject(NAMESPACE,
						OPERATION_NAME_MANUAL);

				// Each ID property is declared Integer while its value is the string from
				// preferences or the selected row; ORDER_TYPE is the constant 3, and USER_ID
				// carries the user type as a String.
				PropertyInfo TICKET_IDPI = new PropertyInfo();
				TICKET_IDPI.setName("TICKET_ID");
				TICKET_IDPI.setValue(Change_ID);
				TICKET_IDPI.setType(Integer.class);
				request.addProperty(TICKET_IDPI);

				PropertyInfo ORDER_TYPEPI = new PropertyInfo();
				ORDER_TYPEPI.setName("ORDER_TYPE");
				ORDER_TYPEPI.setValue(3);
				ORDER_TYPEPI.setType(Integer.class);
				request.addProperty(ORDER_TYPEPI);

				PropertyInfo ASSIGNED_BY_ASSOCIATE_IDPI = new PropertyInfo();
				ASSIGNED_BY_ASSOCIATE_IDPI.setName("ASSIGNED_BY_ASSOCIATE_ID");
				ASSIGNED_BY_ASSOCIATE_IDPI.setValue(AstIDFromLogin);
				ASSIGNED_BY_ASSOCIATE_IDPI.setType(Integer.class);
				request.addProperty(ASSIGNED_BY_ASSOCIATE_IDPI);

				PropertyInfo ASSIGNED_TO_ASSOCIATEPI = new PropertyInfo();
				ASSIGNED_TO_ASSOCIATEPI.setName("ASSIGNED_TO_ASSOCIATE");
				ASSIGNED_TO_ASSOCIATEPI.setValue(AssignedID.toString());
				ASSIGNED_TO_ASSOCIATEPI.setType(Integer.class);
				request.addProperty(ASSIGNED_TO_ASSOCIATEPI);

				PropertyInfo USER_IDPI = new PropertyInfo();
				USER_IDPI.setName("USER_ID");
				USER_IDPI.setValue(UserNameType);
				USER_IDPI.setType(String.class);
				request.addProperty(USER_IDPI);

				Log.i("ReAssign-----!", "" + request);

				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
						SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);

				HttpTransportSE androidHttpTransport = new HttpTransportSE(
						SOAP_ADDRESS);
				// Reset so a result from an earlier run cannot be mistaken for this one.
				response_assigned = null;

				try {
					androidHttpTransport
							.call(SOAP_ACTION_MANUAL, envelope);
					response_assigned = envelope.getResponse();
					Log.v("RESPONSE Incident Create:", ""
							+ envelope.getResponse().toString());
				} catch (Exception e) {
					// Storing the exception text makes the "true" check fail, so a failed call
					// ends in the retry toast.
					response_assigned = e.toString();
					Log.v("Error:", "" + response_assigned);
				}
			} catch (Exception e) {
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// Skips the UI work when the activity was destroyed while the call ran, since its
			// dialogs and views are gone.
			if (isDestroyed()) {
				return;
			}

			// After the loading dialog closes, String.valueOf turns a null response into "null",
			// which fails the check; trim and ignore-case accept answers such as " True ".
			dialog_loading.cancel();

			// The service answers "true" when the ticket was reassigned
			if (String.valueOf(response_assigned).trim()
					.equalsIgnoreCase("true")) {

				dialogDisplayStutesChange();
			} else {
				Toast.makeText(getApplicationContext(),
						"Unable to assign, please try again", Toast.LENGTH_LONG).show();
			}
			Log.v("on post execute", "post execute+++");
		}
	}
}
