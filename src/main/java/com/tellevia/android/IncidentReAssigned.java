/*
 * Reassigns an incident to another associate over a SOAP service. On creation the activity reads
 * the service URL, incident ID, user type and logged-in associate ID from shared preferences, then
 * runs ReAssignedLists to fetch associates with GetAssociates and parse them with
 * HanldlerReAssigned. The parsed list fills a searchable ListView. Tapping a row stores the chosen
 * associate in fields and opens a confirm dialog, whose OK runs ManualAssignTicket. A reply of
 * "true" shows a success dialog that leads to IncidentDetails. The two tasks share the
 * dialog_loading field, and both dialogs use dialog_att.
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
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class IncidentReAssigned extends Activity 
{
	/**
	 * AssignedID and strAssName stay unset until a row is tapped, and the confirm dialog and
	 * ManualAssignTicket read them after that. strCurrentDate is filled in onCreate and only
	 * logged in the code shown.
	 */
	String AssignedID,AstIDFromLogin,Incident_ID,UserNameType,strAssName,strCurrentDate;
	private Dialog dialog_att ; 
	/**
	 * Each task's onPreExecute replaces this with a new dialog, so it holds the dialog of the most
	 * recently started task.
	 */
	Dialog dialog_loading;
	/**
	 * The adapter uses this same list object as its displayed list, so filtering clears and
	 * refills it in place.
	 */
	public List<IncidentReAssignedAssociateName> associateGetDetails = new ArrayList<IncidentReAssignedAssociateName>();
	
	ListView listview;
	public String SOAP_ADDRESS;
	SharedPreferences sp_url;
	
	/**
	 * Holds the SOAP response object, or the exception text on failure. onPostExecute compares its
	 * string form with "true".
	 */
	Object response_assigned;
	/**
	 * Set only when the GetAssociates call or its parsing throws. It decides which toast appears
	 * when the list is empty.
	 */
	boolean associatesLoadFailed;
	EditText editsearch;
	
	/**
	 * Each SOAP action is NAMESPACE followed by its operation name, which is the form ksoap2 sends
	 * to a .NET service.
	 */
	public final String SOAP_ACTION = "http://tempuri.org/GetAssociates";
	public final String OPERATION_NAME = "GetAssociates";
	
	public final String SOAP_ACTION_MANUAL = "http://tempuri.org/ManualAssignTicket";
	public final String OPERATION_NAME_MANUAL = "ManualAssignTicket";
	
	public final String NAMESPACE = "http://tempuri.org/";
	ListViewAdapter adapter; 
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.re_assigned);
		//ACTION BAR
		ActionBar actionBar = getActionBar();
		actionBar.setCustomView(R.layout.action_bar_text);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayShowCustomEnabled(true);
		   
		//TEXTVIEW INTEGRATION
		TextView title=(TextView) findViewById(R.id.mytext);        
		title.setText("Reassign");
		 
		// Each preference read falls back to the same placeholder string when the key was never
		// saved, so later requests then carry that placeholder.
		sp_url = getSharedPreferences("ConnectURL", Context.MODE_PRIVATE);
		String retrieve_url=sp_url.getString("ConnectURL_SAVE", "iit");
		// Trimming removes stray whitespace saved around the URL before it is used as the
		// transport endpoint.
		SOAP_ADDRESS =retrieve_url.toString().trim();		
		Log.v("URL", ""+SOAP_ADDRESS);
        
		// The incident ID is sent as TICKET_ID and shown in the confirm dialog text.
		SharedPreferences sp_Incident_ID = getSharedPreferences("Inc_ID", Context.MODE_PRIVATE);
        String retrieve_Incident_ID=sp_Incident_ID.getString("spf_Inc_ID_Save", "iit");
        Incident_ID=retrieve_Incident_ID;        
    	Log.v("IncidentID", ""+Incident_ID);
    	
    	SharedPreferences sp_Usertype = getSharedPreferences("USERTYPE", Context.MODE_PRIVATE);
        String retrieve_Usertype=sp_Usertype.getString("UserType_Save", "iit");
        UserNameType=retrieve_Usertype;        
    	Log.v("UserName", ""+UserNameType);
        
        SharedPreferences sp_AstID = getSharedPreferences("AssociateID", Context.MODE_PRIVATE);
        String retrieve_AstID=sp_AstID.getString("ASSOCIATE_ID_SAVE", "iit");
        AstIDFromLogin=retrieve_AstID;        
    	Log.v("AssociateIDFromLogin", ""+AstIDFromLogin);
        
    	listview = (ListView) findViewById(R.id.listview);
    	editsearch = (EditText) findViewById(R.id.search);
    	
    	// The date pattern gives a two-digit month and day and a four-digit year. Adding zero days
    	// leaves today's date unchanged.
    	SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy"); 
		Calendar calNewDate = Calendar.getInstance();
		
		calNewDate.add(Calendar.DATE, 0);
		strCurrentDate=dateFormat.format(calNewDate.getTime());
		Log.i("Current Date : ", ""+strCurrentDate);
    	
    	// The associate list loads in the background while the loading dialog blocks input.
    	new ReAssignedLists().execute();
	}	

	@Override
	protected void onDestroy() {
		// Dismissing a showing dialog here keeps it from outliving the activity's window.
		if (dialog_loading != null && dialog_loading.isShowing()) {
			dialog_loading.dismiss();
		}
		super.onDestroy();
	}

	/**
	 * After a successful assignment, OK opens IncidentDetails with CLEAR_TOP. If IncidentDetails
	 * is already in the task, the activities above it, this one included, are removed.
	 */
	private void dialogDisplayStutesChange() 
	{
    	dialog_att = new Dialog(this);
    	dialog_att.requestWindowFeature(Window.FEATURE_NO_TITLE);
    	dialog_att.setContentView(R.layout.custom_dialog_for_resolution);

    	TextView txtAlert = (TextView) dialog_att.findViewById(R.id.txtDialogIncidentId);
    	txtAlert.setText("Assigned Successfully");
    	
    	Button btnOk=(Button) dialog_att.findViewById(R.id.btnDialogOk);   	
    	btnOk.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v)
			{
				Intent i = new Intent(getApplicationContext(), IncidentDetails.class);
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    			startActivity(i);
    			dialog_att.cancel();	
			}
		});
    	dialog_att.show();
    } 

	/**
	 * Runs the GetAssociates call off the UI thread and fills associateGetDetails. onPostExecute
	 * then binds the list and the search box.
	 */
	private class ReAssignedLists extends AsyncTask<Void, Void, Void> 
	{
		@Override
		protected void onPreExecute() 
		{
			dialog_loading = new Dialog(IncidentReAssigned.this);
			dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog_loading.setContentView(R.layout.processing_alert_box);
			dialog_loading.show();
			// The dialog can't be dismissed with Back, so the screen stays blocked until
			// onPostExecute cancels it or onDestroy dismisses it.
			dialog_loading.setCancelable(false);
		}
		@Override
		protected Void doInBackground(Void... params) 
		{
			try
			{
				// GetAssociates takes no parameters, so the request is sent empty.
				SoapObject request = new SoapObject(NAMESPACE, OPERATION_NAME);
				// dotNet makes parameters serialize in the form a .NET service expects.
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);

				HttpTransportSE androidHttpTransport = new HttpTransportSE(SOAP_ADDRESS);
		        try
		        {
		        	androidHttpTransport.call(SOAP_ACTION, envelope);
		        	envelope.getResponse();
		        	Log.v("RESPONSE Incident Create:", "" + envelope.getResponse().toString());
		        	
		        	SAXParserFactory saxPF = SAXParserFactory.newInstance();
					SAXParser saxP = saxPF.newSAXParser();
					XMLReader xmlR = saxP.getXMLReader();
					try
					{
						xmlR.setFeature("http://xml.org/sax/features/external-general-entities", false);
						xmlR.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
					}
					catch (SAXException ignored)
					{
						// Parser does not support these features; it resolves no external entities then
					}
					HanldlerReAssigned handler = new HanldlerReAssigned();
					xmlR.setContentHandler(handler);
	    			// The response's string form is XML text and is turned into bytes for the SAX
	    			// parser. getBytes() uses the platform default charset.
	    			ByteArrayInputStream bs = new ByteArrayInputStream(envelope.getResponse().toString().getBytes());			        	    			
					xmlR.parse(new InputSource(bs));
					// If the call or parsing throws, this line is skipped and the list stays as it
					// was, empty on first load. onPostExecute then shows a load failure toast.
					associateGetDetails = handler.getActivityGetDetails();
					
		        	}
			    	catch (Exception e)
					{
		        		associatesLoadFailed = true;
		        		Log.v("Error:", "" + e.toString());
					}
		 		}
		 	catch (Exception e)
			{

			}
			return null;
		}
		@Override
		protected void onPostExecute(Void result) 
		{
			dialog_loading.cancel();
			editsearch = (EditText) findViewById(R.id.search);
			// The list is empty either when the call failed or when the reply held no associates.
			if (associateGetDetails.size() > 0) 
			{
				adapter = new ListViewAdapter(IncidentReAssigned.this, associateGetDetails);
				listview.setAdapter(adapter);
				// The search watcher is attached only after a non-empty list exists, so adapter is
				// never null when it runs.
				editsearch.addTextChangedListener(new TextWatcher() 
				{
					@Override
					public void onTextChanged(CharSequence cs, int arg1, int arg2,int arg3)
					{
					}
					@Override
					public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) 
					{
					}
					@Override
					public void afterTextChanged(Editable arg0) {
						// Each edit refilters from the full copy held by the adapter, so deleting
						// characters widens the results again.
						String text = editsearch.getText().toString().toLowerCase(Locale.getDefault());
						adapter.filter(text);
					}
				});				
			}
			else
			{
				// The failure flag separates a broken call from a reply that listed nobody.
				Toast.makeText(getApplicationContext(), associatesLoadFailed ? "Unable to load associates." : "No associate name.", Toast.LENGTH_SHORT).show();	
			}
	       	Log.v("on post execute","post execute+++");
	       	
		}
	}
	/**
	 * Keeps two lists. associateNamefilterlist is the caller's list and is what the view shows.
	 * get_associatename is a private copy of every entry that filtering rebuilds from.
	 */
	public class ListViewAdapter extends BaseAdapter {

		Context mContext;
		LayoutInflater inflater;
		private List<IncidentReAssignedAssociateName> associateNamefilterlist = null;
		private ArrayList<IncidentReAssignedAssociateName> get_associatename;

		public ListViewAdapter(Context context,List<IncidentReAssignedAssociateName> association)
		{
			mContext = context;
			this.associateNamefilterlist = association;
			inflater = LayoutInflater.from(mContext);
			this.get_associatename = new ArrayList<IncidentReAssignedAssociateName>();
			// The copy is taken once here. Because filter() clears the shown list, the full set
			// would be lost without it.
			this.get_associatename.addAll(association);
		}
		public class ViewHolder {
			TextView asscname;
		}
		@Override
		public int getCount() {
			return associateNamefilterlist.size();
		}
		@Override
		public IncidentReAssignedAssociateName getItem(int arg0) {
			return associateNamefilterlist.get(arg0);
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public int getItemViewType(int position) {
			return 0;
		}
		/**
		 * Rows are recycled through ViewHolder. The click listener is set again on every bind so
		 * it uses the current position.
		 */
		@Override
		public View getView(final int position, View view, ViewGroup parent) 
		{
			final ViewHolder holder;
			if (view == null) 
			{
				holder = new ViewHolder();
				view = inflater.inflate(R.layout.associate_list_display, null);
				// ASSOCIATE NAME
				holder.asscname = (TextView) view.findViewById(R.id.txtAssociateName);
				view.setTag(holder);
			}
			else {
				holder = (ViewHolder) view.getTag();
			}
			// ASSOCIATE NAME

			holder.asscname.setText(associateNamefilterlist.get(position).getAssociate_Name());

			view.setOnClickListener(new OnClickListener() 
			{
				public void onClick(View v) 
				{
					// The associate's ID and name are read from the filtered list at the tapped
					// position, so they match the row as shown.
					String AssoName=associateNamefilterlist.get(position).getAssociate_Id().toString();
					AssignedID=AssoName.toString();
					strAssName= associateNamefilterlist.get(position).getAssociate_Name();					
					editsearch = (EditText) findViewById(R.id.search);	
					// Setting the search text fires the TextWatcher, which narrows the list to
					// entries whose name or ID contains the chosen name.
					editsearch.setText(strAssName);	
					dialogDisplayedAssociatesName();				
				}
			});
			return view;
		}
		// Filter by associate name or id
		public void filter(String charText) {
			charText = charText.toLowerCase(Locale.getDefault());
			// This clear also empties associateGetDetails, because it is the same list object.
			associateNamefilterlist.clear();
			if (charText.length() == 0)
			{
				associateNamefilterlist.addAll(get_associatename);
			} else
			{
				for (IncidentReAssignedAssociateName nm : get_associatename)
				{
					if (nm.getAssociate_Name().toLowerCase(Locale.getDefault()).contains(charText) || nm.getAssociate_Id().toLowerCase(Locale.getDefault()).contains(charText))
					{
						associateNamefilterlist.add(nm);
					}
				}
			}
			notifyDataSetChanged();
		}
	}	
	/**
	 * The dialog can't be cancelled with Back, so only OK or Cancel closes it.
	 */
	private void dialogDisplayedAssociatesName() 
	{
		dialog_att = new Dialog(this);
		dialog_att.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog_att.setContentView(R.layout.custom_dialog_for_reassigned);
		dialog_att.setCancelable(false);
		
		TextView txtATT = (TextView) dialog_att.findViewById(R.id.txtDialogIncidentId);
		txtATT.setText("Do you want to assign Incident ID: "+Incident_ID+" to "+strAssName);
		
		Button btnOk = (Button) dialog_att.findViewById(R.id.btnDialogOk);
		Button btnCancel = (Button) dialog_att.findViewById(R.id.btnDialogCancel);
		
		
		btnOk.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				// Only one dialog is held in dialog_att at a time. The confirm dialog
				// closes before the assignment task opens its loading dialog.
				dialog_att.cancel();	
				new ManualAssignTicket().execute();			
			}
		});
		
		btnCancel.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v)
			{
				dialog_att.cancel();
				// Clearing the search box fires the watcher with empty text, which restores the
				// full list after the narrowing done by the row tap.
				editsearch.setText("");				
			}
		});
		
		dialog_att.show();
	}
	/**
	 * Sends ManualAssignTicket for the current incident and the tapped associate, then reports the
	 * outcome on the UI thread.
	 */
	private class ManualAssignTicket extends AsyncTask<Void, Void, Void> 
	{
		
		@Override
		protected void onPreExecute() 
		{
			dialog_loading = new Dialog(IncidentReAssigned.this);
			dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog_loading.setContentView(R.layout.processing_alert_box);
			dialog_loading.show();
			dialog_loading.setCancelable(false);
		}
		@Override
		protected Void doInBackground(Void... params) 
		{
			try
			{
				SoapObject request = new SoapObject(NAMESPACE, OPERATION_NAME_MANUAL);
				// Three of the five parameters are declared as Integer but carry the string values
				// read from preferences or from the tapped row. ORDER_TYPE is always 1.
				PropertyInfo TicketID = new PropertyInfo();
				TicketID.setName("TICKET_ID");
				TicketID.setValue(Incident_ID);
				TicketID.setType(Integer.class);
				request.addProperty(TicketID);
				
				PropertyInfo OrderType = new PropertyInfo();
				OrderType.setName("ORDER_TYPE");
				OrderType.setValue(1);
				OrderType.setType(Integer.class);
				request.addProperty(OrderType);
				
				PropertyInfo AssignedBy = new PropertyInfo();
				AssignedBy.setName("ASSIGNED_BY_ASSOCIATE_ID");
				AssignedBy.setValue(AstIDFromLogin);
				AssignedBy.setType(Integer.class);
				request.addProperty(AssignedBy);
				
				PropertyInfo AssignedTo = new PropertyInfo();
				AssignedTo.setName("ASSIGNED_TO_ASSOCIATE");
				// AssignedID is set by the row tap, which is the only path that opens the confirm
				// dialog leading here.
				AssignedTo.setValue(AssignedID.toString());
				AssignedTo.setType(Integer.class);
				request.addProperty(AssignedTo);
				
				PropertyInfo UserID = new PropertyInfo();
				UserID.setName("USER_ID");
				UserID.setValue(UserNameType);
				UserID.setType(String.class);
				request.addProperty(UserID);	
				
				Log.i("ReAssign-----!", "" + request); 
				
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);

				HttpTransportSE androidHttpTransport = new HttpTransportSE(SOAP_ADDRESS);
				// Resetting first keeps a result from an earlier run from being read as this one.
				response_assigned = null;
		        try
		        {
		        	androidHttpTransport.call(SOAP_ACTION_MANUAL, envelope);		        	
		        	response_assigned = envelope.getResponse();		        	
		        	Log.v("RESPONSE Incident Create:", "" + envelope.getResponse().toString());
	        	}
			    catch (Exception e)
				{
			    	// Storing the error text here means it can never equal "true", so a failed
			    	// call shows the failure toast.
			    	response_assigned = e.toString();
		        	Log.v("Error:", "" + response_assigned);
				}
		 	}
		 	catch (Exception e3)
		 	{
			}
			return null;
		}
		@Override
		protected void onPostExecute(Void result) 
		{
			// When the activity is gone, onDestroy has already dismissed the loading dialog, so
			// nothing is shown.
			if (isDestroyed()) {
				return;
			}
			dialog_loading.cancel();
	       	// The success dialog appears only when the service replies with the text "true", in
	       	// any case and with surrounding whitespace ignored. Any other reply shows a failure
	       	// message.
	       	if (String.valueOf(response_assigned).trim().equalsIgnoreCase("true"))
	       	{
	       		dialogDisplayStutesChange();
	       	}
	       	else
	       	{
	       		Toast.makeText(getApplicationContext(), "Unable to assign, please try again", Toast.LENGTH_LONG).show();
	       	}
	       	Log.v("on post execute","post execute+++");
		}
	}
	
}
