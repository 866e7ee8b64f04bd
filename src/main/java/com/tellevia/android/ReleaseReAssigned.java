/*
 * Lets the user pick an associate and reassign the current release to them through two SOAP calls.
 * On create it reads the endpoint URL, release id, user type and logged-in associate id from
 * shared preferences, then runs ReAssignedLists. That task fetches the associates, parses them
 * into associateGetDetails and shows them in a ListViewAdapter list that the search box filters.
 * Tapping a row stores the chosen id and name in fields and opens a confirmation dialog;
 * confirming runs ManualAssignTicket, which reads those fields. Both tasks share the
 * dialog_loading field for their progress dialog.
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

public class ReleaseReAssigned extends Activity {
	ListView listview;
	ListViewAdapter adapter;
	private Dialog dialog_att;
	Dialog dialog_loading;
	
	EditText editsearch;
	/**
	 * Filled from preferences in onCreate; both tasks send their requests to this endpoint.
	 */
	public String SOAP_ADDRESS;
	public final String SOAP_ACTION = "http://tempuri.org/GetAssociates";
	public final String OPERATION_NAME = "GetAssociates";

	public final String SOAP_ACTION_MANUAL = "http://tempuri.org/ManualAssignTicket";
	public final String OPERATION_NAME_MANUAL = "ManualAssignTicket";
	
	public final String NAMESPACE = "http://tempuri.org/";
	/**
	 * Release_ID is sent as TICKET_ID; AssignedID and strAssName are written by a row click and
	 * must be set before the confirmation dialog and ManualAssignTicket read them.
	 */
	String strCurrentDate,AstIDFromLogin,strAssName,Release_ID, AssignedID;
	
	/**
	 * Starts empty, so a failed load leaves size 0 for onPostExecute; on success it is replaced by
	 * the parsed list, which the adapter then holds and which its filter clears and refills in
	 * place.
	 */
	public  List<IncidentReAssignedAssociateName> associateGetDetails = new ArrayList<IncidentReAssignedAssociateName>();
	
	 SharedPreferences sp_url;
	
	String UserNameType;
	/**
	 * Holds either the service reply or the text of the exception from the call; onPostExecute
	 * compares its text with "true".
	 */
	Object response_assigned;
	/**
	 * Set only when the associates call or its parsing throws, and used to choose between the two
	 * empty-list messages.
	 */
	boolean associatesLoadFailed;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.re_assigned);
		
		/***
		 * action bar set title "Reassign"
		 */
		
		ActionBar bar = getActionBar();
		
		bar.setCustomView(R.layout.action_bar_text);
		bar.setDisplayShowTitleEnabled(false);
		bar.setDisplayShowCustomEnabled(true);
		TextView text = (TextView) findViewById(R.id.mytext);
		text.setText("Reassign");
		
		sp_url = getSharedPreferences("ConnectURL", Activity.MODE_PRIVATE);
		// Every SOAP request in this activity goes to this trimmed URL.
		SOAP_ADDRESS=sp_url.getString("ConnectURL_SAVE", "iit").toString().trim();
		Log.v("URL","" + SOAP_ADDRESS);
		
		
		SharedPreferences sp_inc_id=getSharedPreferences("Inc_ID", Activity.MODE_PRIVATE);
		// The release id shown in the confirmation text and sent as TICKET_ID.
		Release_ID=sp_inc_id.getString("spf_Inc_ID_Save", "iit");
		Log.v("IncidentID","" + Release_ID);
		
		
		/***
		 * get user name and type from shared preferences
		 */
		
		SharedPreferences username_ID = getSharedPreferences("USERTYPE",Activity.MODE_PRIVATE);
		// Sent later as the USER_ID property of the assignment request.
		String spf_userName = username_ID.getString("UserType_Save", "iit");
		UserNameType = spf_userName;
		Log.v("UserName", "" + UserNameType);
		
		/**
		 * get logged in associate id from shared preferences
		 */
		
		SharedPreferences associateID_from_sp = getSharedPreferences("AssociateID", Activity.MODE_PRIVATE);
		// Sent later as ASSIGNED_BY_ASSOCIATE_ID.
		AstIDFromLogin = associateID_from_sp.getString("ASSOCIATE_ID_SAVE", "iit");
		Log.v("AssociateIDFromLogin", "" + AstIDFromLogin);
		
       
       listview = (ListView) findViewById(R.id.listview);
   		editsearch = (EditText) findViewById(R.id.search);
   	
   		/***
   		 * get current date
   		 */
   		
   		
   		SimpleDateFormat curFormater = new SimpleDateFormat("MM/dd/yyyy"); 
           Calendar calendar = Calendar.getInstance(); 
           // Adding zero days leaves the calendar at the current moment.
           calendar.add(Calendar.DATE, 0);

          java.util.Date dateObj = calendar.getTime();

          strCurrentDate = curFormater.format(dateObj);
          Log.i("Current Date : ", "" + strCurrentDate);
   		
   		
   		 /***
   		  * get associate name's from webservice and display list
   		  */
   		
   		new ReAssignedLists().execute();
		
		}

	@Override
	protected void onDestroy() {
		// Closes a progress dialog that a task left on screen, so its window does not outlive the
		// activity.
		if (dialog_loading != null && dialog_loading.isShowing()) {
			dialog_loading.dismiss();
		}
		super.onDestroy();
	}




	/**
	 * Runs the GetAssociates call off the UI thread, then builds the list on the UI thread.
	 */
	private class ReAssignedLists extends AsyncTask<Void, Void, Void>

	{

		@Override
		protected void onPreExecute() 
		{
			/*show loading progress status in dialog box layout*/
			
			dialog_loading = new Dialog(ReleaseReAssigned.this);
			dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog_loading.setContentView(R.layout.processing_alert_box);
			dialog_loading.show();
			// Back cannot close the dialog, so only onPostExecute or onDestroy removes it.
			dialog_loading.setCancelable(false);
			
		}



		@Override
		protected Void doInBackground(Void... params) 
		{
			try{
			SoapObject request = new SoapObject(NAMESPACE, OPERATION_NAME);

			SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			// Makes the envelope use the encoding that .NET SOAP services expect.
			soapEnvelope.dotNet = true;
			soapEnvelope.setOutputSoapObject(request);
			
			HttpTransportSE aht = new HttpTransportSE(SOAP_ADDRESS);
			

			
			try {
				// Sends the request with the GetAssociates SOAP action header and blocks until the
				// reply arrives.
				aht.call(SOAP_ACTION, soapEnvelope);

				soapEnvelope.getResponse();
				Log.v("RESPONSE Problem Create:", "" + soapEnvelope.getResponse().toString());
				
				
				
				
				SAXParserFactory saxParserFactory = SAXParserFactory.newInstance();

				SAXParser saxParser = saxParserFactory.newSAXParser();

				XMLReader xmlReader = saxParser.getXMLReader();

				HanldlerReAssigned hand = new HanldlerReAssigned();

				xmlReader.setContentHandler(hand);

				// The reply text is turned into bytes and parsed as XML by HanldlerReAssigned,
				// whose collected associates replace associateGetDetails.
				ByteArrayInputStream bais = new ByteArrayInputStream(soapEnvelope
						.getResponse().toString().getBytes());

				InputSource inputSource = new InputSource(bais);

				xmlReader.parse(inputSource);
				
				associateGetDetails = hand.getActivityGetDetails();

				
			} catch (Exception e) {
				// Call or parse failures land here; the flag makes the empty-list message read as
				// a load failure.
				associatesLoadFailed = true;
				Log.v("Error:", "" + e.toString());
			}

			} catch (Exception e) {
			}


			return null;
		}
		

		@Override
		protected void onPostExecute(Void unused) 
		{
			dialog_loading.cancel();
			editsearch = (EditText) findViewById(R.id.search);
			
			// An empty list means either a failed load or no data, and associatesLoadFailed picks
			// the message.
			if(associateGetDetails.size()>0)
			{
					adapter = new ListViewAdapter(ReleaseReAssigned.this ,associateGetDetails);
					listview.setAdapter(adapter);	
			
					// The search listener is attached only when there is a list to filter.
					editsearch.addTextChangedListener(new TextWatcher() {
	
				@Override
				public void afterTextChanged(Editable arg0) 
				{
					// Each edit re-filters the whole list by the box's full text.
					String text = editsearch.getText().toString().toLowerCase(Locale.getDefault());
					
					 adapter.filter(text);
				}
	
	
	
				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) 
				{
					
				}
	
	
				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) 
				{
					
				}
			});
			}
			else
			{
					Toast.makeText(getApplicationContext(), associatesLoadFailed ? "Unable to load associates." : "No associate name.", Toast.LENGTH_SHORT).show();
			}
			
			Log.v("on post execute", "post execute+++");
			
		}

	}
	
	/***
	 * adapter to display and filter the list of associate names
	 * 
	 *
	 */
	
	public class ListViewAdapter extends BaseAdapter 
	{
	
	// Declare Variables
	Context mContext;
	LayoutInflater inflater;
	private List<IncidentReAssignedAssociateName> associateNamefilterlist = null;
	private ArrayList<IncidentReAssignedAssociateName> get_associatename;
	
	
	
	/**
	 * associateNamefilterlist is the very list passed in and is what the rows show and filter
	 * rewrites; get_associatename is a separate copy holding the full set, so matches are always
	 * taken from all associates.
	 */
	public ListViewAdapter(Context context , List<IncidentReAssignedAssociateName> get_Name_details)
	{
		mContext = context;
		this.associateNamefilterlist = get_Name_details;
		inflater = LayoutInflater.from(mContext);
		this.get_associatename = new ArrayList<IncidentReAssignedAssociateName>();
		this.get_associatename.addAll(associateNamefilterlist);
	
	}
	
	public class ViewHolder 
	{
		TextView asscname;
		
		
	}
	
	
	@Override
	public int getCount() 
	{
		// Counts follow the filtered list, not the full copy.
		return associateNamefilterlist.size();
	}
	
	@Override
	public IncidentReAssignedAssociateName getItem(int position) 
	{
		return associateNamefilterlist.get(position);
	}
	
	@Override
	public long getItemId(int position) 
	{
		return position;
	}
	
	@Override
	public int getItemViewType(int position) 
	{
		return 0;
	}
	
	@Override
	public View getView(final int position, View view, ViewGroup parent) 
	{
		final ViewHolder holder;
		
		// A recycled row reuses its ViewHolder, so findViewById runs only when a new row is
		// inflated.
		if (view == null) 
		{
			holder = new ViewHolder();
			view = inflater.inflate(R.layout.associate_list_display, null);
			
			holder.asscname = (TextView) view.findViewById(R.id.txtAssociateName);
			
			view.setTag(holder);
			
		} 
		else 
		{
			holder = (ViewHolder) view.getTag();
		}
		
		
		holder.asscname.setText(associateNamefilterlist.get(position).getAssociate_Name());
		
		
				
		// The listener is replaced on every bind, so a click reads the filtered list at the
		// position this row shows at click time.
		view.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View arg0) 
			{
				String assid1 = associateNamefilterlist.get(position).getAssociate_Id().toString();
				AssignedID = assid1.toString();
				
				strAssName = associateNamefilterlist.get(position).getAssociate_Name();
				editsearch = (EditText) findViewById(R.id.search);
				// Setting the text fires the search watcher, which narrows the list to entries
				// matching the chosen name.
				editsearch.setText(strAssName);
				
				dialogDisplayedAssociatesName();
				
				
				
			}
		});
		
		
		return view;
	}
	
	/**
	 * Matches are case-insensitive substrings of name or id. For example, with "Ann" (id "12") and
	 * "Bob" (id "7"), "b" keeps only Bob, "1" keeps Ann through her id, and "" restores both.
	 */
	public void filter(String charText) 
	{
		charText = charText.toLowerCase(Locale.getDefault());
		associateNamefilterlist.clear();
		if (charText.length() == 0) 
		{
			associateNamefilterlist.addAll(get_associatename);
		} 
		else 
		{
			for (IncidentReAssignedAssociateName wp : get_associatename) 
			{
				if (wp.getAssociate_Name().toLowerCase(Locale.getDefault()).contains(charText) || wp.getAssociate_Id().toLowerCase(Locale.getDefault()).contains(charText)) 
				{
					associateNamefilterlist.add(wp);
				}
			}
		}
		// Tells the ListView to redraw from the rewritten list.
		notifyDataSetChanged();
	}
	
	
	}

	/***
	 * custom dialog to display selected Associates Name
	 *If yes assign the release to the selected associate id via webservice
	 */
	
	private void dialogDisplayedAssociatesName()
	{
		// The confirmation dialog names the release and the associate picked by the last row
		// click.
		dialog_att = new Dialog(ReleaseReAssigned.this);
		dialog_att.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog_att.setContentView(R.layout.custom_dialog_for_reassigned);
		dialog_att.setCancelable(false);

		TextView txt = (TextView) dialog_att.findViewById(R.id.txtDialogIncidentId);
		txt.setText("Do you want to assign Release ID: "+ Release_ID + " to " +strAssName);
		Button  dialogOkButton = (Button) dialog_att.findViewById(R.id.btnDialogOk);
		Button  dialogCancelButton = (Button) dialog_att.findViewById(R.id.btnDialogCancel);
		
		
		dialogOkButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				dialog_att.cancel();
				// The confirmation is closed before the assignment task shows its own progress
				// dialog.
				new ManualAssignTicket().execute();

			}
		});
		
		dialogCancelButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				dialog_att.cancel();
				// Clearing the search text fires the watcher with an empty string, so the full
				// list comes back.
				editsearch.setText("");

			}
		});
	
		dialog_att.show();
	}

	
	/***
	 * call async background thread to assign the ticket to the selected associate via webservice
	 *
	 */
	
	private class ManualAssignTicket extends AsyncTask<Void, Void, Void>

	{

		@Override
		protected void onPreExecute() 
		{
			
			// Not cancelable, so it stays on screen until onPostExecute or onDestroy closes it.
			dialog_loading = new Dialog(ReleaseReAssigned.this);
			dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog_loading.setContentView(R.layout.processing_alert_box);
			dialog_loading.show();
			dialog_loading.setCancelable(false);
			
		}



		@Override
		protected Void doInBackground(Void... params) 
		{
			try{
			SoapObject request = new SoapObject(NAMESPACE, OPERATION_NAME_MANUAL);

			// Builds the ManualAssignTicket request: TICKET_ID, ORDER_TYPE 4, the logged-in and
			// chosen associate ids, all typed as Integer, then USER_ID as a String.
			PropertyInfo pi1 = new PropertyInfo();
			pi1.setName("TICKET_ID");
			pi1.setValue(Release_ID);
			pi1.setType(Integer.class);
			request.addProperty(pi1);
		
			PropertyInfo pi2 = new PropertyInfo();
			pi2.setName("ORDER_TYPE");
			pi2.setValue(4);
			pi2.setType(Integer.class);
			request.addProperty(pi2);
			
			PropertyInfo pi3 = new PropertyInfo();
			pi3.setName("ASSIGNED_BY_ASSOCIATE_ID");
			pi3.setValue(AstIDFromLogin);
			pi3.setType(Integer.class);
			request.addProperty(pi3);
			
			PropertyInfo pi4 = new PropertyInfo();
			pi4.setName("ASSIGNED_TO_ASSOCIATE");
			pi4.setValue(AssignedID.toString());
			pi4.setType(Integer.class);
			request.addProperty(pi4);
			
			PropertyInfo pi5 = new PropertyInfo();
			pi5.setName("USER_ID");
			pi5.setValue(UserNameType);
			pi5.setType(String.class);
			request.addProperty(pi5);

			 
			Log.i("ReAssign-----!", ""+request);

			SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			soapEnvelope.dotNet = true;
			soapEnvelope.setOutputSoapObject(request);
			
			HttpTransportSE aht = new HttpTransportSE(SOAP_ADDRESS);
			// Cleared first, so a reply from an earlier attempt cannot count as this one's
			// success.
			response_assigned = null;
			
			try {
				aht.call(SOAP_ACTION_MANUAL, soapEnvelope);

				response_assigned = soapEnvelope.getResponse();
				Log.v("RESPONSE Incident Create:", "" + soapEnvelope.getResponse().toString());

				
			} catch (Exception e) 
			{
				// The exception text is not "true", so onPostExecute shows the failure message.
				response_assigned = e.toString();
				Log.v("Error:", "" + response_assigned);
			}

			} catch (Exception e) {
			}


			return null;
		}
		

		@Override
		protected void onPostExecute(Void unused) 
		{
			// After onDestroy the progress dialog is already gone and no UI should be touched, so
			// the result is dropped.
			if (isDestroyed()) {
				return;
			}
			dialog_loading.cancel();
			
			// Only a reply whose text is "true", ignoring case and surrounding spaces, shows the
			// success dialog; any other reply shows a failure message.
			if(String.valueOf(response_assigned).trim().equalsIgnoreCase("true"))
			{
				// A reply of " TRUE " counts as success; "false" or an exception text shows the
				// toast.
				dialogDisplayStutesChange();
			}
			else
			{
				Toast.makeText(getApplicationContext(), "Unable to assign, please try again", Toast.LENGTH_LONG).show();
			}
			
			Log.v("on post execute", "post execute+++");
			
		}

	}
	
	


	/***
	 * re assigned status update custom dialog 
	 */
	private void dialogDisplayStutesChange()
	{
		// Reuses the dialog field that the confirmation dialog held, which was already
		// cancelled by then.
		dialog_att = new Dialog(ReleaseReAssigned.this);
		dialog_att.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog_att.setContentView(R.layout.custom_dialog_for_resolution);

		TextView txt = (TextView) dialog_att.findViewById(R.id.txtDialogIncidentId);
		txt.setText("Assigned Successfully");
		Button  dialogButton = (Button) dialog_att.findViewById(R.id.btnDialogOk);
		
		/***
		 * on ok return to release details
		 */
		dialogButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// CLEAR_TOP brings an existing ReleaseDetails to the front and closes the
				// activities above it in the stack.
				Intent k = new Intent(getApplicationContext(), ReleaseDetails.class);
				k.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				k.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(k);
				
				/*
				 * dismiss dialog box
				 */
				dialog_att.cancel();
				

			}
		});
		
		dialog_att.show();

	}
	
	
}
