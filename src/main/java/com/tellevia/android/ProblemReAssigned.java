/*
 * Lets the user pick an associate and reassign the current problem ticket to them through two SOAP
 * calls. onCreate reads the service URL, ticket ID, user type and logged-in associate ID from
 * shared preferences, then starts ReAssignedLists. That task fetches and SAX-parses the associate
 * list and binds it to ListViewAdapter, with a search box that filters it. Tapping a row records
 * the associate and opens a confirmation dialog; confirming runs ManualAssignTicket, whose reply
 * decides between a success dialog that returns to ProblemDetails and a failure toast. The tasks
 * and dialogs share activity fields such as dialog_loading, dialog_att, AssignedID and the
 * associate list.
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

public class ProblemReAssigned extends Activity{

	SharedPreferences sp_url;
	ListView listview;
	/**
	 * Starts empty and is replaced by the parsed list; once the adapter is built, this same list
	 * object becomes the adapter's visible list, so filter() clears and refills this field in
	 * place.
	 */
	public List<IncidentReAssignedAssociateName> associateGetDetails = new ArrayList<IncidentReAssignedAssociateName>();
	ListViewAdapter adapter;
	EditText editsearch;
	/**
	 * AssignedID and strAssName are set when a row is tapped, and read later by the confirmation
	 * dialog and by ManualAssignTicket; strCurrentDate holds today's date formatted in onCreate.
	 */
	String AssignedID,strAssName,strCurrentDate;
	/**
	 * Holds the ManualAssignTicket reply: the SOAP response object on success, the exception text
	 * when the call throws, or null before a call completes.
	 */
	Object response_assigned;
	/**
	 * Set only when the associate call or its parsing throws, so onPostExecute can tell a failed
	 * load from an empty result when the list has no entries.
	 */
	boolean associatesLoadFailed;
	private Dialog dialog_att;
	/**
	 * The single loading dialog, recreated by each task's onPreExecute and closed by that task or
	 * by onDestroy.
	 */
	Dialog dialog_loading;
	/**
	 * Read from preferences in onCreate and used as the HTTP endpoint for both SOAP calls.
	 */
	public String SOAP_ADDRESS;
	/**
	 * Problem_ID and AstIDFromLogin are sent as the ticket and the assigning associate;
	 * UserNameType is sent as USER_ID.
	 */
	String Problem_ID,UserNameType,AstIDFromLogin;
	/**
	 * Action and operation pairs for the two services; each task passes its own action to
	 * HttpTransportSE.call and its own operation name to the SoapObject, both under NAMESPACE.
	 */
	public final String SOAP_ACTION = "http://tempuri.org/GetAssociates";
	public final String OPERATION_NAME = "GetAssociates";

	public final String SOAP_ACTION_MANUAL = "http://tempuri.org/ManualAssignTicket";
	public final String OPERATION_NAME_MANUAL = "ManualAssignTicket";
	public final String NAMESPACE = "http://tempuri.org/";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.re_assigned);
		ActionBar actionBar = getActionBar();
		actionBar.setCustomView(R.layout.action_bar_text);
		// hide the default title, show the custom view instead
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayShowCustomEnabled(true);
		TextView textView = (TextView) findViewById(R.id.mytext);
		textView.setText("Reassign");

		// Each preference lookup falls back to the same literal default when its key is missing,
		// so later calls still receive a non-null string.
		sp_url = getSharedPreferences("ConnectURL", MODE_PRIVATE);
		SOAP_ADDRESS = sp_url.getString("ConnectURL_SAVE", "iit").toString().trim();
		Log.v("URL", "" + SOAP_ADDRESS);

		Problem_ID = getSharedPreferences("Inc_ID", MODE_PRIVATE).getString("spf_Inc_ID_Save", "iit");
		Log.v("IncidentID", "" + Problem_ID);

		UserNameType = getSharedPreferences("USERTYPE", MODE_PRIVATE).getString("UserType_Save", "iit");
		Log.v("UserName", "" + UserNameType);

		AstIDFromLogin = getSharedPreferences("AssociateID", MODE_PRIVATE).getString("ASSOCIATE_ID_SAVE", "iit");
		Log.v("AssociateIDFromLogin", "" + AstIDFromLogin);

		listview = (ListView) findViewById(R.id.listview);
		editsearch = (EditText) findViewById(R.id.search);
		
		// Formats the current date as two-digit month, two-digit day and four-digit year; adding
		// zero days leaves the calendar at the present moment.
		SimpleDateFormat dateFormat= new SimpleDateFormat("MM/dd/yyyy");
		Calendar calender=Calendar.getInstance();
		calender.add(Calendar.DATE, 0);
		strCurrentDate=dateFormat.format(calender.getTime());
		Log.i("Current Date : ",""+strCurrentDate);

		// Loading starts at once; the list and the search listener stay unbound until the task's
		// onPostExecute runs on the UI thread.
		new ReAssignedLists().execute();
	}

	@Override
	protected void onDestroy() {
		// Either task may still be showing the loader; it is dismissed here so the dialog is not
		// left attached to an activity that is going away.
		if (dialog_loading != null && dialog_loading.isShowing()) {
			dialog_loading.dismiss();
		}
		super.onDestroy();
	}

	// Custom Dialog Box that will be display
	private void dialogDisplayStutesChange() {
		// dialog_att is shared by both dialogs. Each call replaces the previous
		// instance, and the click handlers cancel whichever instance is current.
		dialog_att = new Dialog(ProblemReAssigned.this);
		dialog_att.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog_att.setContentView(R.layout.custom_dialog_for_resolution);
		TextView getErrorID = (TextView) dialog_att
				.findViewById(R.id.txtDialogIncidentId);
		getErrorID.setText("Assigned Successfully");
		Button dialogButton = (Button) dialog_att.findViewById(R.id.btnDialogOk);

		dialogButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// If ProblemDetails is already in the task, CLEAR_TOP brings it forward and
				// finishes the activities above it, this screen included.
				Intent intent = new Intent(getApplicationContext(), ProblemDetails.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);

				dialog_att.cancel();
			}
		});

		dialog_att.show();
	}

	// Custom Dialog Box that will be display
	private void dialogDisplayedAssociatesName() {
		dialog_att = new Dialog(ProblemReAssigned.this);
		dialog_att.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog_att.setContentView(R.layout.custom_dialog_for_reassigned);
		dialog_att.setCancelable(false);// not clickable outside screen
		TextView getErrorID = (TextView) dialog_att
				.findViewById(R.id.txtDialogIncidentId);
		// Uses the values stored by the row click, so the message names the ticket from
		// preferences and the associate just chosen.
		getErrorID.setText("Do you want to assign Problem ID: " + Problem_ID + " to " + strAssName);
		Button dialogButtonOk = (Button) dialog_att.findViewById(R.id.btnDialogOk);
		Button dialogButtonCanel = (Button) dialog_att.findViewById(R.id.btnDialogCancel);

		dialogButtonOk.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The confirmation closes before the assign task opens its own loader, so the two
				// dialogs never stack.
				dialog_att.cancel();
				new ManualAssignTicket().execute();
			}
		});

		dialogButtonCanel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog_att.cancel();
				// Clearing the search text fires the TextWatcher with an empty string, which
				// restores the full associate list that the row click had narrowed.
				editsearch.setText("");
			}
		});
		dialog_att.show();
	}

	// get All Associate List............................Web Service
	private class ReAssignedLists extends AsyncTask<Void, Void, Void> {
		@Override
		protected void onPreExecute() {
			// Create a new Progress Dailog Box
			dialog_loading = new Dialog(ProblemReAssigned.this);
			dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog_loading.setContentView(R.layout.processing_alert_box);
			dialog_loading.show();
			// The loader cannot be dismissed by the user. It closes only in onPostExecute or onDestroy.
			dialog_loading.setCancelable(false);// not clickable outside screen
		}
		@Override
		protected Void doInBackground(Void... params) {

			try {
				// Using NAMESPACE & METHOD into SoapObject Class. 
				SoapObject Request = new SoapObject(NAMESPACE, OPERATION_NAME);
				// GetAssociates takes no parameters, so the request carries only the operation
				// name; dotNet mode below matches the conventions of .NET web services, as the
				// assign call also does.
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(Request);
				// Using Http Connection to send Request
				HttpTransportSE androidHTTPTransport = new HttpTransportSE(SOAP_ADDRESS);
				try {
					// The result is expected to be an XML string; it is turned into text and fed
					// through a second, SAX-based parse.
					androidHTTPTransport.call(SOAP_ACTION, envelope);
					envelope.getResponse(); // Get the Response
					Log.v("RESPONSE Problem Create:", "" + envelope.getResponse().toString());

					// Get the XML Body into java parser............SAX.
					SAXParserFactory saxPF = SAXParserFactory.newInstance();
					SAXParser saxP = saxPF.newSAXParser();
					XMLReader xmlR = saxP.getXMLReader();
					// Do not resolve external entities from the server response
					xmlR.setFeature("http://xml.org/sax/features/external-general-entities", false);
					xmlR.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
					// Get the XML response in Handler Class
					HanldlerReAssigned xmlHandler = new HanldlerReAssigned();
					xmlR.setContentHandler(xmlHandler);
					// Response is in String , So converting into Array using ByteArrayInputStream Class
					ByteArrayInputStream is = new ByteArrayInputStream(envelope.getResponse().toString().getBytes());
					// getBytes encodes the response text with the platform default charset before
					// the SAX reader consumes it.
					xmlR.parse(new InputSource(is));
					// Replaced only when parsing succeeds. On any failure the field keeps its
					// previous list, which starts empty, and onPostExecute then shows a load
					// failure toast.
					associateGetDetails = xmlHandler.getActivityGetDetails();
				}catch (Exception e) {
					// A null response also lands here, because calling toString on it throws.
					associatesLoadFailed = true;
					Log.v("Error:", "" + e.toString());
				}
			} catch (Exception ex) {
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// The loader is closed first, whatever the outcome.
			dialog_loading.cancel();
			editsearch = (EditText) findViewById(R.id.search);

			// The adapter and the search listener are attached only when at least one associate
			// was parsed; with none, the search box stays inert and the toast below explains why.
			if(associateGetDetails.size() > 0){
				adapter = new ListViewAdapter(ProblemReAssigned.this, associateGetDetails);
				listview.setAdapter(adapter);

				// Capture Text in EditText
				editsearch.addTextChangedListener(new TextWatcher() {
					@Override
					public void afterTextChanged(Editable arg0) {
						// Text is lowercased here and again inside filter, so matching is
						// case-insensitive either way.
						String text = editsearch.getText().toString()
								.toLowerCase(Locale.getDefault());
						// Each edit re-runs the filter over the adapter's full copy, so deleting
						// characters widens the result again.
						adapter.filter(text);
					}

					@Override
					public void beforeTextChanged(CharSequence arg0, int arg1,
							int arg2, int arg3) {
					}

					@Override
					public void onTextChanged(CharSequence arg0, int arg1,
							int arg2, int arg3) {
					}
				});
			}else {
				// A thrown call or parse error gives the load-failure message, while a successful
				// parse that yields zero entries gives the no-associate message.
				Toast.makeText(getApplicationContext(), associatesLoadFailed ? "Unable to load associates." : "No associate name.", Toast.LENGTH_SHORT).show();
			}
			Log.v("on post execute", "post execute+++");
		}
	}

	// Concrete BaseAdapter Class
	public class ListViewAdapter extends BaseAdapter {
		// Declare Variables
		Context mContext;
		LayoutInflater inflater;
		/**
		 * The visible list is the same object that was passed in, so clearing it also clears the
		 * activity's associate list.
		 */
		private List<IncidentReAssignedAssociateName> associateNamefilterlist;
		/**
		 * A snapshot of all entries taken in the constructor; filter always searches this copy,
		 * never the shrinking visible list.
		 */
		private ArrayList<IncidentReAssignedAssociateName> get_associatename;

		/**
		 * Keeps the given list as the visible one and takes a separate full copy of its current
		 * entries; later filtering edits only the visible list.
		 */
		public ListViewAdapter(Context context,
				List<IncidentReAssignedAssociateName> associateNamefilterlist) {
			mContext = context;
			this.associateNamefilterlist = associateNamefilterlist;
			inflater = LayoutInflater.from(mContext);
			this.get_associatename = new ArrayList<IncidentReAssignedAssociateName>();
			this.get_associatename.addAll(associateNamefilterlist);
		}

		/**
		 * Caches the row TextView in the row's tag, so recycled rows skip the view lookup.
		 */
		public class ViewHolder {
			TextView asscname;
		}

		@Override
		public int getCount() {
			// Counts only the currently visible, filtered entries.
			return associateNamefilterlist.size();
		}

		@Override
		public IncidentReAssignedAssociateName getItem(int position) {
			return associateNamefilterlist.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The ID is the position within the filtered list, so it changes whenever the filter
			// changes.
			return position;
		}

		@Override
		public View getView(final int position, View view, ViewGroup parent) {
			final ViewHolder holder;
			// A null view means there is no row to recycle; otherwise the holder stored in its tag
			// is reused.
			if (view == null) {
				holder = new ViewHolder();
				view = inflater.inflate(R.layout.associate_list_display, null);
				// Locate the TextView in the row layout

				holder.asscname = (TextView) view.findViewById(R.id.txtAssociateName);
				view.setTag(holder);
			}else {
				holder = (ViewHolder) view.getTag();
			}
			// The click listener below is replaced on every bind, because recycled rows move to
			// new positions; position is captured as final for this bind.
			holder.asscname.setText(associateNamefilterlist.get(position).getAssociate_Name());

			// Listen for ListView Item Click
			view.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// The entry is read from the visible list at click time, using the position
					// captured when the row was bound.
					String strID = associateNamefilterlist.get(position).getAssociate_Id().toString();
					AssignedID = strID.toString();
					strAssName = associateNamefilterlist.get(position).getAssociate_Name();

					editsearch = (EditText) findViewById(R.id.search);
					// Writing the name into the search box triggers the TextWatcher, which narrows
					// the list to entries whose name or ID contains it before the confirmation
					// opens.
					editsearch.setText(strAssName);
					dialogDisplayedAssociatesName();
				}
			});
			return view;
		}

		// Filter Class
		public void filter(String charText) {
			// Example: with entries (Alpha, 12) and (Beta, 31), typing "ph" keeps only Alpha, "3"
			// keeps only Beta, and "1" keeps both, since each ID contains a 1.
			charText = charText.toLowerCase(Locale.getDefault());
			// The visible list is emptied before it is refilled; an empty query copies every entry
			// back.
			associateNamefilterlist.clear();
			if (charText.length() == 0) {
				associateNamefilterlist.addAll(get_associatename);
			} else {
				for (IncidentReAssignedAssociateName wp : get_associatename) {
					if (wp.getAssociate_Name().toLowerCase(Locale.getDefault()).contains(charText) || wp.getAssociate_Id().toLowerCase(Locale.getDefault()).contains(charText)) {
						associateNamefilterlist.add(wp);
					}
				}
			}
			// Redraws the ListView from the rebuilt visible list.
			notifyDataSetChanged();
		}

		@Override
		public int getItemViewType(int position) {
			// A single row type means any recycled view reaching getView carries a ViewHolder tag.
			return 0;
		}
	}

	// Assign the ticket to the selected associate............................Web Service
		private class ManualAssignTicket extends AsyncTask<Void, Void, Void> {
			@Override
			protected void onPreExecute() {
				// Create a new Progress Dailog Box
				dialog_loading = new Dialog(ProblemReAssigned.this);
				// Replaces the loader reference, so onDestroy and this task's onPostExecute act on
				// this task's dialog.
				dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog_loading.setContentView(R.layout.processing_alert_box);
				dialog_loading.show();
				dialog_loading.setCancelable(false);// not clickable outside screen
			}

			@Override
			protected Void doInBackground(Void... params) {

				try {
					// Using NAMESPACE & METHOD into SoapObject Class. 
					SoapObject Request = new SoapObject(NAMESPACE, OPERATION_NAME_MANUAL);
					               // Five properties are added in this order under the names the
					               // service reads: ticket, order type, assigning associate,
					               // assigned associate and user.
					               PropertyInfo piTICKET_ID=new  PropertyInfo();
					                piTICKET_ID.setName("TICKET_ID");
					                piTICKET_ID.setValue(Problem_ID);
					                piTICKET_ID.setType(Integer.class);
					                Request.addProperty(piTICKET_ID);
					                
					                PropertyInfo piORDER_TYPE=new  PropertyInfo();
					                piORDER_TYPE.setName("ORDER_TYPE");
					                // ORDER_TYPE is the literal 2 on every assign call.
					                piORDER_TYPE.setValue(2);
					                piORDER_TYPE.setType(Integer.class);
					                Request.addProperty(piORDER_TYPE);

					                PropertyInfo piASSIGNED_BY_ASSOCIATE_ID=new  PropertyInfo();
					                piASSIGNED_BY_ASSOCIATE_ID.setName("ASSIGNED_BY_ASSOCIATE_ID");
					                piASSIGNED_BY_ASSOCIATE_ID.setValue(AstIDFromLogin);
					                piASSIGNED_BY_ASSOCIATE_ID.setType(Integer.class);
					                Request.addProperty(piASSIGNED_BY_ASSOCIATE_ID);
					                
					                PropertyInfo piASSIGNED_TO_ASSOCIATE=new  PropertyInfo();
					                piASSIGNED_TO_ASSOCIATE.setName("ASSIGNED_TO_ASSOCIATE");
					                // AssignedID comes from the last row tapped; this task is
					                // started only from the confirmation dialog, which opens after
					                // a tap has set it.
					                piASSIGNED_TO_ASSOCIATE.setValue(AssignedID.toString());
					                piASSIGNED_TO_ASSOCIATE.setType(Integer.class);
					                Request.addProperty(piASSIGNED_TO_ASSOCIATE);
					                
					                PropertyInfo piUserID=new  PropertyInfo();
					                piUserID.setName("USER_ID");
					                piUserID.setValue(UserNameType);
					                piUserID.setType(String.class);
					                Request.addProperty(piUserID);
					                
					                
					                Log.i("ReAssign-----!", ""+Request);
					                
					                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
					                envelope.dotNet = true;
					                envelope.setOutputSoapObject(Request);
					                // Using Http Connection to send Request
					                HttpTransportSE androidHTTPTransport = new HttpTransportSE(SOAP_ADDRESS);
					                // Cleared first, so a reply left over from an earlier attempt
					                // cannot be read as this attempt's result.
					                response_assigned = null;
					                try {
					                	androidHTTPTransport.call(SOAP_ACTION_MANUAL, envelope);
					                	response_assigned = envelope.getResponse();
					                	Log.v("RESPONSE Incident Create:", "" + envelope.getResponse().toString());
					                }catch (Exception e) {
					                	// The exception text is kept for logging and for the
					                	// comparison in onPostExecute.
					                	response_assigned = e.toString();
					                	Log.v("Error:", "" + response_assigned);
					                }
				} catch (Exception ex) {
				}
				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
				// If the activity was destroyed while the call ran, onDestroy has already
				// dismissed the loader, so nothing else is touched.
				if (isDestroyed()) {
					return;
				}
				// The loader closes before the reply is checked; for example, a reply of " True "
				// passes the check below, while a null reply becomes "null" through String.valueOf
				// and fails.
				dialog_loading.cancel();
				// Only a trimmed, case-insensitive "true" counts as success. Any other reply,
				// including exception text, closes the loader and shows a failure message.
				if(String.valueOf(response_assigned).trim().equalsIgnoreCase("true")){
					dialogDisplayStutesChange();
				} else {
					Toast.makeText(getApplicationContext(), "Unable to assign, please try again", Toast.LENGTH_LONG).show();
				}
				Log.v("on post execute", "post execute+++");
			}
		}
}
