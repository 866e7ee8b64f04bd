/*
 * Shows the activity notes of one service request, fetched from a SOAP web service. onCreate reads
 * the endpoint, request id, status and user values from shared preferences, wires the row click
 * and add button, then starts GetActivityNoteHttpTask. The task clears the shared list and shows a
 * blocking dialog on the UI thread, calls the service and parses the returned XML in the
 * background, then closes the dialog and either binds ActivityGetAdapter or shows a message in
 * txtCount. The adapter and the row click listener both read rows by position from
 * activityGetDetails, so both depend on the list the task leaves there.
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
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.tellevia.advance.knowledge.utils.ActivityGetDetails;
import com.tellevia.advance.servicerequest.XmlHandler.HanldlerActivityGetDetails;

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

public class ServiceRequestActivityDetails extends Activity {
	
    Button btn_CreateActivity;
    /**
     * Shared list of rows: the background task replaces it with the parser's list, and the adapter
     * and click listener index into it by list position.
     */
    public List<ActivityGetDetails> activityGetDetails = new ArrayList<ActivityGetDetails>();
    private ListView listView_GetActivityNotes;
    TextView txt_ServiceRequestId;
    SharedPreferences sp_url;
    /**
     * Endpoint read from preferences in onCreate; it must be set before the task starts, because
     * HttpTransportSE is built from it.
     */
    public String SOAP_ADDRESS;
    public final String SOAP_ACTION_GET = "http://tempuri.org/GetService_ReqActivityDetails";
    public final String OPERATION_NAME_GET = "GetService_ReqActivityDetails";
    public final String NAMESPACE = "http://tempuri.org/";
    Dialog dialog_loading;
    String TELLEVIA_User_Type;
    String Affected_Emp_Code;
    String UserNameType;
    String Affected_Emp_Code_Search;
    String UserName;
    String ServiceRequest_Status;
    int count;
    /**
     * Read from preferences in onCreate, then trimmed and sent as the service_req_no argument of
     * the SOAP call.
     */
    String ServiceRequest_ID = "";
    TextView txtCount;
    String strResponse;
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.service_request_activity_details);
		
	        ActionBar actionBar = getActionBar();
	        actionBar.setCustomView(R.layout.action_bar_queries_details);
	        actionBar.setDisplayShowTitleEnabled(false);
	        actionBar.setDisplayShowCustomEnabled(true);
	        TextView txtTitle = (TextView) findViewById(R.id.mytext);
	        txtTitle.setText("Activity Details");
	        listView_GetActivityNotes = (ListView) findViewById(R.id.listViewGetActivity);
	        btn_CreateActivity = (Button) findViewById(R.id.btnPopup);
			btn_CreateActivity.setBackgroundResource(R.drawable.img_add);
	        txtCount = (TextView) findViewById(R.id.txtCount);
	        sp_url = getSharedPreferences("ConnectURL", Activity.MODE_PRIVATE);
	        // When the key is absent the default string is used as the address, and the call then
	        // fails inside the task rather than here; trimming keeps stray spaces out of the URL.
	        SOAP_ADDRESS = sp_url.getString("ConnectURL_SAVE", "iit").toString();
	        SOAP_ADDRESS = SOAP_ADDRESS.trim();
	        Log.v("URL", ""+SOAP_ADDRESS);
	        SharedPreferences sp = getSharedPreferences("TELLEVIA_USERTYPE", Activity.MODE_PRIVATE);		
			TELLEVIA_User_Type=sp.getString("TELLEVIA_USERTYPE_SAVE","iit");
			SharedPreferences spfss = getSharedPreferences("Req_ID", Activity.MODE_PRIVATE);
			// The same preferences file holds both the request id and its status, so this screen
			// shows whichever request was last saved there.
			ServiceRequest_ID = spfss.getString("spf_Req_ID_Save","iit");
			ServiceRequest_Status = spfss.getString("spf_Status_Save","iit");
			SharedPreferences spfss2 = getSharedPreferences("Affected_Emp_Code", Activity.MODE_PRIVATE);
			Affected_Emp_Code = spfss2.getString("Affected_Emp_Code_Save","iit");
			SharedPreferences spfss3 = getSharedPreferences("USERTYPE", Activity.MODE_PRIVATE);
			UserNameType = spfss3.getString("UserType_Save","iit");
			SharedPreferences spfss4 = getSharedPreferences("CreateUserSearch", Activity.MODE_PRIVATE);
			Affected_Emp_Code_Search = spfss4.getString("spf_CreateUserSearch_Save","iit");
			SharedPreferences spfss5 = getSharedPreferences("USERNAME", Activity.MODE_PRIVATE);
			UserName =spfss5.getString("USERNAME_SAVE","iit");
	        Log.v("V0", ""+TELLEVIA_User_Type.toString());
	        Log.v("V1", ""+Affected_Emp_Code.toString());
	        Log.v("V2", ""+UserNameType.toString());
	        Log.v("V3", ""+Affected_Emp_Code_Search.toString());
	        Log.v("V4", ""+ServiceRequest_ID.toString());
	        Log.v("V5", ""+UserName.toString());
	        listView_GetActivityNotes.setOnItemClickListener(new AdapterView.OnItemClickListener()
	        {
	            @Override
	            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
	            {
	            	// The position maps straight onto a list index because the adapter's getCount
	            	// and getView read the same list.
	            	ActivityGetDetails activityGetDetails1 = activityGetDetails.get(position);
	                      	
                String summary= activityGetDetails1.getActivity_summary().toString();
                String detail= activityGetDetails1.getActivity_solution().toString();
                String added= activityGetDetails1.getActivity_addedby().toString();
                String act_id=activityGetDetails1.getActivity_id().toString();
                String createdon= activityGetDetails1.getActivity_createdon().toString();
	           
                // The detail screen receives the selected row's fields as extras, and ordertype is
                // always "9" from this screen.
                Intent i =new Intent(getApplicationContext(),IncidentActivityDetailsPage.class);
				
				  i.putExtra("ordertype", "9");
				  i.putExtra("summary", summary);
				  i.putExtra("detail", detail);
				  i.putExtra("added", added);
				  i.putExtra("act_id", act_id);
				  i.putExtra("createdon", createdon);
	  				startActivity(i);
	            }
	        });
	        
	        
	        // Only the exact, case-sensitive value "Closed" hides the add button; any other value,
	        // including the default when the key is missing, leaves it visible.
	        if(ServiceRequest_Status.equals("Closed"))
			{
	        	btn_CreateActivity.setVisibility(View.GONE);
			}
	        else
	        {
	        	btn_CreateActivity.setVisibility(View.VISIBLE);
	        }
	        // A new task instance is needed for each load because an AsyncTask can run only once;
	        // here the list loads only when onCreate runs, so returning from the create screen
	        // does not refresh it.
	        GetActivityNoteHttpTask httpServiceRequestActivityNoteGet = new GetActivityNoteHttpTask();
	        httpServiceRequestActivityNoteGet.execute();
	      btn_CreateActivity.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent i = new Intent(getApplicationContext(),ServiceRequestActivityNotesCreate.class);
					   startActivity(i);
					
				}
			});
	        
	}

	@Override
	protected void onDestroy() {
		// If the activity is destroyed while the request is running, the dialog is closed here so
		// its window is not left attached to a finished activity.
		if (dialog_loading != null && dialog_loading.isShowing()) {
			dialog_loading.dismiss();
		}
		super.onDestroy();
	}
	
	
	 
	
	public class GetActivityNoteHttpTask extends AsyncTask<Void, Void, Void> 
    {
        /**
         * Starts false and is set by either catch in doInBackground; onPostExecute reads it to
         * choose the error message over the list.
         */
        private boolean failed;
         
        @Override
        protected void onPreExecute()
        {
        	// Clearing on the UI thread before the request starts means a failed request ends with
        	// an empty list, so no rows from an earlier run are shown.
        	activityGetDetails.clear();
        	dialog_loading=new Dialog(ServiceRequestActivityDetails.this);
            dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog_loading.setContentView(R.layout.processing_alert_box);
            dialog_loading.show();
         	// A non-cancelable dialog blocks the screen until onPostExecute or onDestroy closes it,
         	// whether the request succeeded or not.
         	dialog_loading.setCancelable(false);
        }
         
        @Override
        protected Void doInBackground(Void... params)
        {
        	  try{
      			// The request carries a single property, service_req_no, whose value is the
      			// trimmed id string with its type declared as Integer.
      			SoapObject request = new SoapObject(NAMESPACE, OPERATION_NAME_GET);
      			PropertyInfo service_req_no2 = new PropertyInfo();
      			
      					service_req_no2.setName("service_req_no");
      					service_req_no2.setValue(ServiceRequest_ID.trim());
      					service_req_no2.setType(Integer.class);
      			request.addProperty(service_req_no2);
      			
      			 // dotNet makes the envelope use the encoding an ASP.NET service expects.
      			 SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
      			  envelope.dotNet = true;
      			  envelope.setOutputSoapObject(request);
      			  HttpTransportSE httpTransport = new HttpTransportSE(SOAP_ADDRESS);
      			   try {
      				   
      				   // Blocks this background thread until the server replies; network or SOAP
      				   // faults land in the inner catch and set failed.
      				   httpTransport.call(SOAP_ACTION_GET, envelope);
      				   envelope.getResponse();
      				   Log.v("RESPONSE ACTIVITY:", ""+ envelope.getResponse().toString());
      					SAXParserFactory saxPF = SAXParserFactory.newInstance();
      		             SAXParser saxP = saxPF.newSAXParser();
      		            XMLReader xmlR = saxP.getXMLReader();
      		            // keep the parser from resolving external entities in the response
      		            try {
      		                xmlR.setFeature("http://xml.org/sax/features/external-general-entities", false);
      		                xmlR.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      		            } catch (Exception featureException) {
      		            }
      		 
      		              //for activity
      		              HanldlerActivityGetDetails handlerActivityGetDetails = new HanldlerActivityGetDetails();
      		              xmlR.setContentHandler(handlerActivityGetDetails);
      		              // The response's string form is itself an XML document; getBytes uses
      		              // the platform default charset before the handler parses it.
      		              ByteArrayInputStream responseBody = new ByteArrayInputStream(envelope.getResponse().toString().getBytes());
      		  			  xmlR.parse(new InputSource(responseBody));
      		  			// The field is replaced with the handler's list rather than filled in
      		  			// place; it is assigned on the background thread, and onPostExecute reads
      		  			// it afterwards.
      		  			activityGetDetails = handlerActivityGetDetails.getActivityGetDetails();
      		  			  
      		  			Log.w("RESPONSE ACTIVITY SUCCESS:", "SUCCESS.............!");
      		  						
      			   } catch (Exception exception) {
      			    failed = true;
      			    Log.v("Error:", ""+exception.toString());
      			   }
      			}
      			catch (Exception e) {
      				// Covers failures before the call, such as building the request or the
      				// transport, so onPostExecute still sees failed set.
      				failed = true;
      			}
        	 return null;
        }
        

		@Override
        protected void onPostExecute(Void result)
        {
            
        	// Runs on every outcome, so the non-cancelable dialog shown in onPreExecute always
        	// closes once the task finishes.
        	dialog_loading.cancel();
        	// A failed request or an empty list leaves the ListView without an adapter and shows
        	// the count text instead.
        	if(failed){
        		txtCount.setText("Unable to load activities");
        		txtCount.setVisibility(View.VISIBLE);
        	}else if(activityGetDetails.size()>0){
        		listView_GetActivityNotes.setAdapter(new ActivityGetAdapter());
        	}else{
        		txtCount.setText("No Activity Found");
        		txtCount.setVisibility(View.VISIBLE);
        	}
            Log.v("on post execute", "post execute+++");
        }
    }
	//get activity
	public class ActivityGetAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// Follows the current list, so getView and the click listener only receive positions
			// inside it.
			return activityGetDetails.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position index, not the row object; the click listener reads rows from
			// activityGetDetails directly.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TextView txtIncidentID,txtIncidentDate,txtSummary,txtSolution;
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			// Each call inflates a new row view and does not reuse convertView.
			View rowView = inflater.inflate(R.layout.activitynotes_display_for_servicerequest, null);
			txtIncidentID = (TextView) rowView.findViewById(R.id.txtActivityIncidentID);
			txtIncidentDate = (TextView) rowView.findViewById(R.id.txtActivityIncidentDate);
			txtSummary = (TextView) rowView.findViewById(R.id.txtActivitySummary);
			txtSolution = (TextView) rowView.findViewById(R.id.txtActivitySolution);
			
			ActivityGetDetails details = activityGetDetails.get(position);
			txtIncidentID.setText(details.getActivity_id());
			txtSummary.setText(details.getActivity_summary());
			txtIncidentDate.setText(details.getActivity_addedby());
			txtSolution.setText(details.getActivity_solution());
			
			return rowView;
		}

		

	}
}
