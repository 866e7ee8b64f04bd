/*
 * Android screen that fetches a list of associates from a SOAP service, lets the user narrow it
 * with a search box, and reassigns the current service request to the associate they pick.
 * onCreate reads the endpoint, request ID, user type and login associate ID from shared
 * preferences and starts ReAssignedLists. When that task finishes, it builds ListViewAdapter over
 * the parsed list and wires the search box to the adapter's filter. Tapping a row stores
 * AssignedID and strAssName and opens a confirmation dialog, whose OK button runs
 * ManualAssignTicket. Its response chooses between a success dialog and a failure toast. Both
 * tasks share dialog_loading, which onDestroy also closes, and both dialogs share dialog_att.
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

public class ServiceRequestReAssigned extends Activity {

	public String SOAP_ADDRESS;

    String ServiceRequest_ID;
    String UserNameType;
    String  AssignedID,AstIDFromLogin , strAssName;
	ListView listview;
	EditText editsearch;
	String strCurrentDate;
	ListViewAdapter adapter;
	private Dialog dialog_att;

	Object response_assigned;
	boolean associatesLoadFailed;
	
	Dialog dialog_loading;
	SharedPreferences sp_url;
	public List<IncidentReAssignedAssociateName> associateGetDetails=new ArrayList<IncidentReAssignedAssociateName>();
public final String SOAP_ACTION = "http://tempuri.org/GetAssociates";
 
 public final String OPERATION_NAME = "GetAssociates";
 
 public final String SOAP_ACTION_MANUAL = "http://tempuri.org/ManualAssignTicket";
	 
 public final String OPERATION_NAME_MANUAL = "ManualAssignTicket";
 
 public final String NAMESPACE = "http://tempuri.org/";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.service_request_re_assigned);
		
		ActionBar aBar = getActionBar();
	    aBar.setCustomView(R.layout.action_bar_text);
		aBar.setDisplayShowTitleEnabled(false);
		aBar.setDisplayShowCustomEnabled(true);
		
		TextView text = (TextView) findViewById(R.id.mytext);
		text.setText("Reassign");
		
		sp_url = getSharedPreferences("ConnectURL", MODE_PRIVATE);
		// The endpoint for both SOAP calls comes from the ConnectURL preferences; when no value is
		// stored, the fallback string "iit" is used as the address.
		SOAP_ADDRESS =sp_url.getString("ConnectURL_SAVE", "iit").toString().trim();
		Log.v("URL", "" + SOAP_ADDRESS);
		
		SharedPreferences login_sp_server = getSharedPreferences("Req_ID",MODE_PRIVATE);
		ServiceRequest_ID = login_sp_server.getString("spf_Req_ID_Save","iit");
		Log.v("SerVice Request ID", "" + ServiceRequest_ID);

		SharedPreferences login_sp_server_name = getSharedPreferences("USERTYPE",MODE_PRIVATE);
		UserNameType = login_sp_server_name.getString("UserType_Save", "iit");
		Log.v("UserName", "" + UserNameType);
		
		SharedPreferences login_sp_associate_id = getSharedPreferences("AssociateID", MODE_PRIVATE);
		AstIDFromLogin = login_sp_associate_id.getString("ASSOCIATE_ID_SAVE", "iit");
		Log.v("AssociateIDFromLogin", "" + AstIDFromLogin);

		listview = (ListView) findViewById(R.id.listview);
		editsearch = (EditText) findViewById(R.id.search);
		
		// The pattern gives a zero-padded month/day/year string; adding zero days leaves the
		// calendar at the current moment.
		DateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
	    Calendar cal = Calendar.getInstance();
	    cal.add(Calendar.DATE, 0);
	    strCurrentDate = dateFormat.format(cal.getTime());
	    
	    Log.i("Current Date : ", "" +strCurrentDate);

		// The load must start after the preference reads above, because the task reads
		// SOAP_ADDRESS on its background thread.
		new ReAssignedLists().execute();
	}	

	@Override
	protected void onDestroy() {
		// Dismissing here keeps a loading dialog from outliving its window when the screen is
		// destroyed while a task is still running.
		if (dialog_loading != null && dialog_loading.isShowing()) {
			dialog_loading.dismiss();
		}
		super.onDestroy();
	}

	private class ReAssignedLists extends AsyncTask<Void, Void, Void> {

		protected void onPreExecute() {
			
			dialog_loading = new Dialog(ServiceRequestReAssigned.this);
			dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog_loading.setContentView(R.layout.processing_alert_box);
			dialog_loading.show();
			// The loading dialog cannot be dismissed by the user; only onPostExecute or onDestroy
			// closes it.
			dialog_loading.setCancelable(false);
			
		}

		protected Void doInBackground(Void... unused) {
			try
			{
			SoapObject request_associate = new SoapObject(NAMESPACE, OPERATION_NAME);
			
			SoapSerializationEnvelope envelop_request_associate = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			// The dotNet flag makes ksoap2 serialize the request in the form expected by
			// .NET-style web services.
			envelop_request_associate.dotNet = true;
			envelop_request_associate.setOutputSoapObject(request_associate);
			HttpTransportSE androidHttpTransport_request_associate = new HttpTransportSE(
					SOAP_ADDRESS);
			try {
				androidHttpTransport_request_associate.call(SOAP_ACTION, envelop_request_associate);
				
				envelop_request_associate.getResponse();			
				
				
				Log.v("RESPONSE Incident Create:","" + envelop_request_associate.getResponse().toString());
								
				SAXParserFactory saxPF = SAXParserFactory.newInstance();
				SAXParser saxP = saxPF.newSAXParser();
				XMLReader xmlR = saxP.getXMLReader();
				// Do not resolve external entities in the server response
				try {
					// Parsers that do not support these features throw, and the empty catch lets
					// parsing continue without them.
					xmlR.setFeature("http://xml.org/sax/features/external-general-entities", false);
					xmlR.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				} catch (Exception featureError) {
				}
				
				// Handler that collects the associates from the XML response
				HanldlerReAssigned handle_associate = new HanldlerReAssigned();
				xmlR.setContentHandler(handle_associate);
				// The response text is turned into bytes with the platform default charset and fed
				// to the SAX reader. The handler gathers associates while the parse runs.
				ByteArrayInputStream instream = new ByteArrayInputStream(envelop_request_associate.getResponse().toString().getBytes());				
				
				xmlR.parse(new InputSource(instream));		


				// The list is replaced only when the call and parse both succeed. On any exception
				// it keeps its earlier contents, which are empty on first load.
				associateGetDetails = handle_associate.getActivityGetDetails();

			}
			
			catch (Exception e) {
				
				// This flag lets onPostExecute tell a failed load apart from a successful call
				// that returned no associates.
				associatesLoadFailed = true;
				Log.v("Error:", "" + e.toString());
			}
		}
			catch(Exception e)
			{
				
			}
			
			return null;
		}

		protected void onPostExecute(Void unused) {

			dialog_loading.cancel();
						
			editsearch = (EditText) findViewById(R.id.search);	

			
			// An empty list gets no adapter or search listener. The toast reads "Unable to load
			// associates." after a failure and "No associate name" otherwise.
			if (associateGetDetails.size()>0){
			adapter = new ListViewAdapter(ServiceRequestReAssigned.this, associateGetDetails);

			
			listview.setAdapter(adapter);
			editsearch.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence seq, int start,
						int before, int count) {
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {

				}

				@Override
				public void afterTextChanged(Editable s) {
					// The search text is lowercased with the default locale on every edit, so each
					// keystroke refilters the full list.
					String text = editsearch.getText().toString()
							.toLowerCase(Locale.getDefault());
					adapter.filter(text);
				}
			});
			}
			else {
				Toast.makeText(getApplicationContext(), associatesLoadFailed ? "Unable to load associates." : "No associate name", Toast.LENGTH_LONG).show();
			}
			
			Log.v("on post execute","post execute+++");
			

	}
}
	
	/**
	 * The adapter keeps two lists. associateNamefilterlist is the list object passed in, the same
	 * one held in associateGetDetails, and it is what the rows show. get_associatename is a full
	 * copy taken at construction, from which filter rebuilds the shown list.
	 */
	public class ListViewAdapter extends BaseAdapter {


		Context mContext;
		LayoutInflater inflater;
		private List<IncidentReAssignedAssociateName> associateNamefilterlist = null;
		private ArrayList<IncidentReAssignedAssociateName> get_associatename;
		
		public ListViewAdapter(Context context,
				List<IncidentReAssignedAssociateName> associateNamefilterlist) {
			mContext = context;
			this.associateNamefilterlist =associateNamefilterlist;
			inflater = LayoutInflater.from(mContext);
			this.get_associatename = new ArrayList<IncidentReAssignedAssociateName>();
			// The copy must be taken here, before any filtering, because filter clears the shown
			// list and refills it only from this copy.
			this.get_associatename.addAll(associateNamefilterlist);
		}

		public class ViewHolder {
			TextView asscname;
		}

		@Override
		public int getCount() {
			// The count follows the filtered list, so the ListView shrinks and grows as filter
			// runs.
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
			// A single view type means any recycled row can be reused for any position.
			return 0;
		}

		@Override
		public View getView(final int position, View view, ViewGroup parent) {
			final ViewHolder holder;
			// A new row is inflated only when there is no recycled view; the holder stored in its
			// tag saves repeated findViewById calls.
			if (view == null) {
				holder = new ViewHolder();
				view = inflater.inflate(R.layout.servicereq_associate_list_display, null);
				// Locate the TextView in the row layout
				
				holder.asscname = (TextView) view.findViewById(R.id.txtAssociateName);
				
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}
			// Set the results into TextViews
			holder.asscname.setText(associateNamefilterlist.get(position).getAssociate_Name());
		
			// Listen for ListView Item Click
			view.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					// The position is captured when the row is bound, and the item is looked up at
					// click time in the current filtered list.
					String asscid=associateNamefilterlist.get(position).getAssociate_Id().toString();
					AssignedID=asscid.toString();
					strAssName=associateNamefilterlist.get(position).getAssociate_Name();
					editsearch = (EditText) findViewById(R.id.search);
					// Writing the chosen name into the search box fires the TextWatcher, which
					// filters the list down to entries matching that name.
					editsearch.setText(strAssName);
					dialogDisplayedAssociatesName();

				}
			
			});
			
			return view;
		}

		// Filter by associate name or id
		public void filter(String charText) {
			charText = charText.toLowerCase(Locale.getDefault());
			// Example: with associates named "Alpha" (id 12) and "Beta" (id 31), the text "1"
			// keeps both by id, "al" keeps only Alpha, and empty text restores both.
			associateNamefilterlist.clear();
			if (charText.length() == 0) {
				associateNamefilterlist.addAll(get_associatename);
			} else {
				for (IncidentReAssignedAssociateName wp : get_associatename) {
					if (wp.getAssociate_Name().toLowerCase(Locale.getDefault())
							.contains(charText) || wp.getAssociate_Id().toLowerCase(Locale.getDefault()).contains(charText)) {
						associateNamefilterlist.add(wp);
					}
				}
			}
			notifyDataSetChanged();
		}

		
	
	}private void dialogDisplayStutesChange() {

		// Shown only after a successful assignment. Its OK button opens ServiceRequestDetails with
		// CLEAR_TOP, so if that screen is already in the back stack, the screens above it,
		// including this one, are removed.
		dialog_att = new Dialog(this);
		dialog_att.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog_att.setContentView(R.layout.custom_dialog_for_resolution);

		TextView txt_refID = (TextView) dialog_att.findViewById(R.id.txtDialogIncidentId);
		txt_refID.setText("Assigned Successfully");
		Button btnDlgOk = (Button) dialog_att.findViewById(R.id.btnDialogOk);

		btnDlgOk.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
				Intent j = new Intent(getApplicationContext(),ServiceRequestDetails.class);		
				j.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				j.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(j);
				dialog_att.cancel();
			}
		});

		dialog_att.show();
	}
	
   private void dialogDisplayedAssociatesName() {

		dialog_att = new Dialog(this);
		dialog_att.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog_att.setContentView(R.layout.custom_dialog_for_reassigned);

		TextView txt_refID = (TextView) dialog_att.findViewById(R.id.txtDialogIncidentId);
		// The prompt uses the request ID from preferences and the name stored by the last row
		// click.
		txt_refID.setText("Do you want to assign Request Fulfillment ID: " + ServiceRequest_ID + " to " + strAssName);
		Button btnDlgOk = (Button) dialog_att.findViewById(R.id.btnDialogOk);
		Button btnDlgCanel = (Button) dialog_att.findViewById(R.id.btnDialogCancel);

		btnDlgOk.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog_att.cancel();			
					// The dialog is closed before the task starts; the task reads AssignedID,
					// which the row click set before this dialog opened.
					new ManualAssignTicket().execute();
			}
		});
		
		btnDlgCanel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog_att.cancel();	
				// Clearing the search text fires the watcher with empty text, which restores the
				// full associate list.
				editsearch.setText("");
			}
		});

		dialog_att.show();
	}

	// Manual ticket assignment
	
	private class ManualAssignTicket extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {

			dialog_loading = new Dialog(ServiceRequestReAssigned.this);
			dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog_loading.setContentView(R.layout.processing_alert_box);
			dialog_loading.show();
			dialog_loading.setCancelable(false);

		}

		@Override
		protected Void doInBackground(Void... params) {

			try {

				SoapObject request_ManualAssignTicket = null;

				// Soap Object
				request_ManualAssignTicket = new SoapObject(NAMESPACE,
						OPERATION_NAME_MANUAL);
							
				PropertyInfo T_ID = new PropertyInfo();	
				T_ID.setName("TICKET_ID");
				// The stored request ID string is sent, although the property type is declared as
				// Integer.
				T_ID.setValue(ServiceRequest_ID);
				T_ID.setType(Integer.class);
				request_ManualAssignTicket.addProperty(T_ID);
				
				PropertyInfo O_TYPE = new PropertyInfo();	
				O_TYPE.setName("ORDER_TYPE");
				// Every assignment request sends the fixed value 9 for this property.
				O_TYPE.setValue(9);
				O_TYPE.setType(Integer.class);
				request_ManualAssignTicket.addProperty(O_TYPE);
							
				PropertyInfo A_By_ASSOCIATE_ID = new PropertyInfo();
				A_By_ASSOCIATE_ID.setName("ASSIGNED_BY_ASSOCIATE_ID");
				A_By_ASSOCIATE_ID.setValue(AstIDFromLogin);
				A_By_ASSOCIATE_ID.setType(Integer.class);
				request_ManualAssignTicket.addProperty(A_By_ASSOCIATE_ID);
				
				PropertyInfo A_To_ASSOCIATE_ID = new PropertyInfo();
				A_To_ASSOCIATE_ID.setName("ASSIGNED_TO_ASSOCIATE");
				A_To_ASSOCIATE_ID.setValue(AssignedID.toString());
				A_To_ASSOCIATE_ID.setType(Integer.class);
				request_ManualAssignTicket.addProperty(A_To_ASSOCIATE_ID);
	
				PropertyInfo login_user = new PropertyInfo();
				login_user.setName("USER_ID");
				// USER_ID carries the user type read from the USERTYPE preferences, sent as a
				// string.
				login_user.setValue(UserNameType);
				login_user.setType(String.class);
				request_ManualAssignTicket.addProperty(login_user);
				
				Log.i("ReAssign-----!", "" + request_ManualAssignTicket);
				
				SoapSerializationEnvelope envelop_ManualAssignTicket = new SoapSerializationEnvelope(
						SoapEnvelope.VER11);
				envelop_ManualAssignTicket.dotNet = true;
				envelop_ManualAssignTicket
						.setOutputSoapObject(request_ManualAssignTicket);

				HttpTransportSE androidHttpTransport_ManualAssignTicket = new HttpTransportSE(
						SOAP_ADDRESS);
						
				// The result is reset before each call so an earlier run's value is never reused.
				// If the call throws, the exception text is stored instead, and it never equals
				// "true".
				response_assigned  = null;
				try {
					
					androidHttpTransport_ManualAssignTicket.call(SOAP_ACTION_MANUAL,envelop_ManualAssignTicket);				
					response_assigned  = envelop_ManualAssignTicket.getResponse();
					Log.v("RESPONSE Incident Create:","" + envelop_ManualAssignTicket.getResponse().toString());
					

				} catch (Exception e) {


					response_assigned = e.toString();
					Log.v("Error:", "" + response_assigned);
				}
			} catch (Exception e) {

			}
			return null;
		}


		protected void onPostExecute(Void unused) {
			// If the screen was destroyed while the request ran, onDestroy has already closed the
			// loading dialog, so no UI is touched.
			if (isDestroyed()) {
				return;
			}

			dialog_loading.cancel();

			
				// Only a case-insensitive "true" shows the success dialog. Any other result shows
				// a failure message and leaves the user on this screen.
				if (response_assigned.toString().trim().equalsIgnoreCase("true")) {
					// The success dialog leads to the details screen; the toast branch leaves the
					// list and search box as they are so the user can pick again.
					dialogDisplayStutesChange();				
				} else {
					Toast.makeText(getApplicationContext(),
							"Unable to assign, please try again", Toast.LENGTH_LONG).show();
				}
				
			Log.v("on post execute","post execute+++");
			
		}

	}

}
