/*
 * Shows the resolutions recorded for one service request and lets the requester or an admin accept
 * or reject the newest one. onCreate reads the request id, status, user type and codes from
 * several SharedPreferences files, then starts GetServiceRequestSummary. That task calls a SOAP
 * service, parses the XML reply into serviceReqEmpResolution and binds GetResolutionSumm_Solution
 * to the list. The accept and reject icons on the first row set the two accept/reject codes and
 * run UpdateResolutionSetHttpTaskEmployee, which posts them over SOAP and shows the outcome in
 * dialogDisplayResolution. Both tasks share the dialog_loading field, and the fields read in
 * onCreate must be set before either task runs.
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.tellevia.advance.incident.XmlHandler.Hanldler_Accept_RejectedResolution;
import com.tellevia.advance.incident.utils.IncidentsAcceptRejectResolutionDetails;
import com.tellevia.advance.servicerequest.XmlHandler.HanldlerServiceRequest_EmployeeResolution;
import com.tellevia.advance.servicerequest.utils.ServiceRequestEmployeeResolutionDetails;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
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

public class ServiceRequestResolutionDetails extends Activity{
	
	private Button btnAccepted,btnRejected,btnRedflag;
    TextView tv1,txtCount;
    private Button btnactivity;
    private ListView listView_ViewResolSummary;
    String TELLEVIA_User_Type,ServiceRequest_ID,ServiceRequest_Status,Affected_Emp_Code;
    /**
     * Shared by the summary task, the adapter and the item click handler. The summary task
     * replaces the whole object after parsing, so other code must read this field each time and
     * never keep a reference to the list.
     */
    public List<ServiceRequestEmployeeResolutionDetails> serviceReqEmpResolution = new ArrayList<ServiceRequestEmployeeResolutionDetails>();
    public String SOAP_ADDRESS;
    SharedPreferences sp_emp_code,sp_user_type,sp_emp_name,sp_url;
    SharedPreferences sp_incident_id,sp_cont_code,sp_emp_code2;
	
	String Contact_Code,UserNameType,Affected_Emp_Code_Search;
	
	String Create_Solution="";
    String Create_Summary="";
	  
	/**
	 * dialog_loading is reused by both tasks. Each onPreExecute assigns a new Dialog to it, so
	 * only the most recent loading dialog can be reached through this field.
	 */
	Dialog dialog_resolution,dialog_loading,dialog_create_resolution;
	EditText edtReason;
	String strReasonForRejection;
	public final String SOAP_ACTION_UPDATE_EMPLOYEE = "http://tempuri.org/GetUpdateService_Req_Resolution";
	public final String OPERATION_NAME_UPDATE_EMPLOYEE = "GetUpdateService_Req_Resolution";
	public final String SOAP_ACTION_GET_SUMMARY ="http://tempuri.org/GetService_ReqResolutionSummary";
	public final String OPERATION_NAME_GET_SUMMARY = "GetService_ReqResolutionSummary";
	public final String NAMESPACE = "http://tempuri.org/";
	/**
	 * The accept and reject handlers set these just before they start
	 * UpdateResolutionSetHttpTaskEmployee. They are 1 and 11 for accept and 0 and 12 for reject,
	 * and the task sends them as Sol_accepted_or_rejected and Status.
	 */
	int bool_accept_reject,inte_accept_reject;
	/**
	 * service_req_solution is written only by the rejection dialog. The update task always sends
	 * it as Solution, so an accept after an earlier rejection attempt sends that earlier text.
	 */
	String service_req_summary="",service_req_solution="",strUserName;
	private Dialog dialog_att;
	String strRejectedCount = "0";
	GetServiceRequestSummary task_summary;
	String strResponse;
	int RejectedCount;
	/**
	 * This is the default text. onPostExecute of the update task overwrites it with one of three
	 * result messages before dialogDisplayResolution reads it.
	 */
	String strRejectMessage = "Your resolution has been updated successfully...!";
	String strSurveyMessage = "Please provide your feedback ...!";
	String spinner_text;
	/**
	 * This holds the parsed reply of the update call. onPostExecute of the update task reads only
	 * its first element.
	 */
	private List<IncidentsAcceptRejectResolutionDetails> incidentAcceptRejectResolution = new ArrayList<IncidentsAcceptRejectResolutionDetails>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.service_request_resolution_details);
		
       ActionBar actionBar = getActionBar();
		
		// add the custom view to the action bar
		actionBar.setCustomView(R.layout.action_bar_queries_details);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayShowCustomEnabled(true);
		TextView textview = (TextView) findViewById(R.id.mytext); // for Textview
	    tv1 = (TextView)findViewById(R.id.mytxtSurvey);
	       
	    textview.setText("Resolution"); 
	    tv1.setText("Survey");
	    
	    btnactivity = (Button)findViewById(R.id.btnPopup);
	    tv1.setVisibility(View.GONE);
	    
	    txtCount = (TextView)findViewById(R.id.txtCount);
        
		sp_url = getSharedPreferences("ConnectURL", Context.MODE_PRIVATE);
		// If the key is missing the fallback string is used, and the value is trimmed before it
		// becomes the endpoint URL for both SOAP calls.
		SOAP_ADDRESS = sp_url.getString("ConnectURL_SAVE", "iit").toString().trim();
	    Log.v("URL", ""+SOAP_ADDRESS);
		
		sp_user_type = getSharedPreferences("TELLEVIA_USERTYPE", Context.MODE_PRIVATE);
		TELLEVIA_User_Type = sp_user_type.getString("TELLEVIA_USERTYPE_SAVE", "iit");
			
		// The request id and status come from the same preferences file. The status then decides
		// whether the add button is shown and which icons the adapter shows.
		sp_incident_id = getSharedPreferences("Req_ID", Context.MODE_PRIVATE);
		ServiceRequest_ID = sp_incident_id.getString("spf_Req_ID_Save", "iit");
		ServiceRequest_Status = sp_incident_id.getString("spf_Status_Save", "iit");
		
		sp_emp_code = getSharedPreferences("Affected_Emp_Code", Context.MODE_PRIVATE);
		Affected_Emp_Code = sp_emp_code.getString("Affected_Emp_Code_Save", "iit");
		
		sp_cont_code = getSharedPreferences("Req_ContactCode", Context.MODE_PRIVATE);
		Contact_Code = sp_cont_code.getString("Request_ContactCode", "iit");
		Log.v("Contact Code", ""+Contact_Code);
		
		// sp_emp_name is reassigned at the USERNAME lookup below, so after onCreate it refers to
		// the USERNAME file and not to USERTYPE.
		sp_emp_name = getSharedPreferences("USERTYPE", Context.MODE_PRIVATE);
		UserNameType = sp_emp_name.getString("UserType_Save", "iit");
		
		sp_emp_code2 = getSharedPreferences("CreateUserSearch", Context.MODE_PRIVATE);
		Affected_Emp_Code_Search = sp_emp_code2.getString("spf_CreateUserSearch_Save", "iit");
		
		sp_emp_name = getSharedPreferences("USERNAME", Context.MODE_PRIVATE);
		strUserName = sp_emp_name.getString("USERNAME_SAVE", "iit");
		Log.i("USERNAME:",strUserName);
        
		Log.v("V0", ""+TELLEVIA_User_Type);
		Log.v("V1", ""+Affected_Emp_Code);
	    Log.v("V2", ""+UserNameType);
	    Log.v("V3", ""+Affected_Emp_Code_Search);
		Log.v("V4", ""+ServiceRequest_ID);
		Log.v("V5", ""+ServiceRequest_Status);
		Log.v("V6", ""+Contact_Code);
		
		// The add button appears only when the status is InProgress or Resolution Rejected and the
		// user type is neither Employee nor EmployeeManager, compared ignoring case. For example,
		// ADMIN with InProgress shows the button, while employee with InProgress hides it.
		if ((ServiceRequest_Status.equalsIgnoreCase("InProgress")||ServiceRequest_Status.equalsIgnoreCase("Resolution Rejected"))
				&& !TELLEVIA_User_Type.equalsIgnoreCase("Employee")&&!TELLEVIA_User_Type.equalsIgnoreCase("EmployeeManager"))
		{
 		btnactivity = (Button)findViewById(R.id.btnPopup);
	    btnactivity.setBackgroundResource(R.drawable.img_add);
		}
		else 
		{
			btnactivity.setVisibility(View.GONE);	
		}
		
		
		// The listener is attached in both branches. When the button is GONE it cannot receive
		// clicks, so the listener has no effect there.
		btnactivity.setOnClickListener(new OnClickListener() {
						
			public void onClick(View v) {
						
				Intent intent_add = new Intent(getApplicationContext() , ServiceRequestNewResolution.class);
				startActivity(intent_add);														
			 }
		});

		listView_ViewResolSummary = (ListView)findViewById(R.id.listViewViewResolSummary);
		
		// An item can only be clicked after onPostExecute has set the adapter, which happens only
		// when the list has rows, so position always indexes into serviceReqEmpResolution.
		listView_ViewResolSummary.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> a, View v, int position, long id) 
			{
				// getting values from the selected ListItem
			
				ServiceRequestEmployeeResolutionDetails resolutionSummaryDetails = serviceReqEmpResolution.get(position);
				String solution = resolutionSummaryDetails.getRes_servicerequest_summary().toString();
				String summary = resolutionSummaryDetails.getRes_servicerequest_resolution().toString();
                String added = resolutionSummaryDetails.getRes_servicerequest_addedby().toString();
				String solution_id = resolutionSummaryDetails.getRes_servicerequest_resolution_id().toString();
				String solution_created_on = resolutionSummaryDetails.getRes_servicerequest_date().toString();
				String solution_status = resolutionSummaryDetails.getRes_servicerequest_status().toString();
				String reason_rejection = resolutionSummaryDetails.getRes_servicerequest_reason_rejection().toString();
			
				// ordertype "9" matches the order_type value sent in the summary request. Each
				// extra carries one field of the clicked row to ResolutionDetailsPage.
				Intent iResolDetails = new Intent(getApplicationContext(), ResolutionDetailsPage.class);
				iResolDetails.putExtra("ordertype","9");
				iResolDetails.putExtra("summary",solution);
				iResolDetails.putExtra("detail",summary);
				iResolDetails.putExtra("added",added);
				iResolDetails.putExtra("act_id",solution_id);
				iResolDetails.putExtra("status",solution_status);
				iResolDetails.putExtra("createdon", solution_created_on);
				iResolDetails.putExtra("reasonRejection", reason_rejection);
				startActivity(iResolDetails);
			}
		});
	
		
	    // This starts after every preferences field is read, because doInBackground uses
	    // ServiceRequest_ID and SOAP_ADDRESS.
	    task_summary = new GetServiceRequestSummary();
	    task_summary.execute();
	    
			
	}

	@Override
	protected void onDestroy() {
		// cancel(true) makes AsyncTask call onCancelled instead of onPostExecute, so the summary
		// task never touches views after destruction. The update task is not stored here, so it
		// checks isDestroyed itself.
		if (task_summary != null) {
			task_summary.cancel(true);
		}
		// The loading dialog is non-cancelable, so it is dismissed here to avoid leaving a window
		// attached to a destroyed activity.
		if (dialog_loading != null && dialog_loading.isShowing()) {
			dialog_loading.dismiss();
		}
		super.onDestroy();
	}
	
	/**
	 * Fetches the resolution list, parses the XML reply into serviceReqEmpResolution, then either
	 * binds the adapter or shows "No Resolution Found", or a failure text after a failed call.
	 */
	public class GetServiceRequestSummary extends AsyncTask<Void, Void, Void>
	{
		/**
		 * Either catch in doInBackground sets this. onPostExecute then uses it to choose between a
		 * failure text and the no-results text.
		 */
		private boolean loadFailed;
		
		@Override
		protected void onPreExecute() 
		{
			// The list is cleared on the UI thread before the call. If the request or parse fails,
			// the list stays empty and onPostExecute shows a failure text.
			serviceReqEmpResolution.clear();
			
			dialog_loading = new Dialog(ServiceRequestResolutionDetails.this);
			dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog_loading.setContentView(R.layout.processing_alert_box);
			dialog_loading.show();
			// The loading dialog cannot be dismissed by the user. Only onPostExecute or onDestroy
			// closes it.
			dialog_loading.setCancelable(false);
		
		}

		/**
		 * The request sends the request id as service_req_no with fixed file_type 2 and order_type
		 * 9, plus a DbName string. The id string is sent with an Integer type.
		 */
		@Override
		protected Void doInBackground(Void... params)
		{
			 try 
			 {
				 SoapObject request = new SoapObject(NAMESPACE,OPERATION_NAME_GET_SUMMARY);
				 
				 PropertyInfo property1 = new PropertyInfo();
				 property1.setName("service_req_no");
				 property1.setValue(ServiceRequest_ID);
				 property1.setType(Integer.class);
				 request.addProperty(property1);
				 
				 PropertyInfo property2 = new PropertyInfo();
				 property2.setName("file_type");
				 property2.setValue(2);
				 property2.setType(Integer.class);
				 request.addProperty(property2);
				 
				 PropertyInfo property3 = new PropertyInfo();
				 property3.setName("order_type");
				 property3.setValue(9);
				 property3.setType(Integer.class);
				 request.addProperty(property3);
				 
				 PropertyInfo property4 = new PropertyInfo();
				 property4.setName("DbName");
				 property4.setValue("");
				 property4.setType(String.class);
				 request.addProperty(property4);
	              
				 
				 
				 
				 // The SOAP 1.1 envelope with dotNet set makes ksoap2 serialise the parameters in
				 // the form that .NET web services expect.
				 SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				 
				 envelope.dotNet = true;
				 envelope.setOutputSoapObject(request);
				 
				 HttpTransportSE transport_send = new HttpTransportSE(SOAP_ADDRESS);
				 
				 try 
				 {
					 // The response is read as text. It is logged and then turned into bytes with
					 // the platform default charset for the SAX parser.
					 transport_send.call(SOAP_ACTION_GET_SUMMARY, envelope);
					 envelope.getResponse();
					 Log.v("RESPONSE SERVICE REQUEST SUMMARY", ""+envelope.getResponse().toString());
					 
					 SAXParserFactory saxFactory = SAXParserFactory.newInstance();
					 SAXParser saxParser = saxFactory.newSAXParser();
					 XMLReader xmlReader = saxParser.getXMLReader();
					 HanldlerServiceRequest_EmployeeResolution xmlHandler_Emp_res_summary = new HanldlerServiceRequest_EmployeeResolution();
					 
					 xmlReader.setContentHandler(xmlHandler_Emp_res_summary);
					 
					 InputStream inputStream= new ByteArrayInputStream(envelope.getResponse().toString().getBytes());
					 xmlReader.parse(new InputSource(inputStream)); 
					 
					 // The handler's list replaces the field that onPreExecute cleared. On any
					 // exception before this point the cleared list stays in place and loadFailed
					 // is true.
					 serviceReqEmpResolution =  xmlHandler_Emp_res_summary.getServiceReqEmpResolution();
					 
					 Log.w("RESPONSE SUCCESS:", "RESPONSE SERVICE REQUEST SUMMARY.............!");
			      
				}
				catch (Exception e)
				{
					Log.v("Error:","" + e.toString());
					loadFailed = true;
				}
			} 
			
			catch (Exception err) { loadFailed = true; }
			 
			return null;
		}
		protected void onPostExecute(Void result) 
		{
			// cancel() closes the dialog opened in onPreExecute. Because onDestroy cancels this
			// task, this point is only reached while the activity is alive.
			dialog_loading.cancel();
			
			try
			{
				int size = serviceReqEmpResolution.size();
			    // If the list is empty, whether from no rows or a failed call, no adapter is set
			    // and the count label shows a message, or a failure text, instead.
			    if(size>0)
			    {
			    	// A new adapter reads the field at each call. No notifyDataSetChanged is
			    	// needed because it is bound once per load.
			    	listView_ViewResolSummary.setAdapter(new GetResolutionSumm_Solution());
			    	
				}
			    else
		    	{
	    			 // The label says the load failed only when an exception set loadFailed. A
	    			 // successful call that parses zero rows shows "No Resolution Found".
	    			 txtCount.setText(loadFailed ? "Unable to load resolutions"
	    					 : "No Resolution Found");
	    			 txtCount.setVisibility(View.VISIBLE);
		        }
		    }
			catch(Exception e)
			{
				e.printStackTrace();
			}
			Log.v("on post execute", "post execute+++");
	    }
	    
	}
    
	  /**
	   * The adapter reads rows straight from serviceReqEmpResolution. getCount follows the list
	   * size, and getItem and getItemId both return the position, so callers index the list
	   * themselves, as the item click handler does.
	   */
	  public class GetResolutionSumm_Solution extends BaseAdapter
	  {
          				 @Override
	    	   public View getView(int position, View convertView, ViewGroup parent) 
	    	   {
	    	    LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	    			    
	    	    // A fresh row is inflated on every call and convertView is not used, so each row
	    	    // starts with default visibility before the icons are hidden below.
	    	    View vi = inflater.inflate(R.layout.request_resolution_display, null);
	    	    final ImageView accepted = (ImageView) vi.findViewById(R.id.accepted);
	    	    ImageView rejected = (ImageView) vi.findViewById(R.id.rejected);
	    	    ImageView red_flag = (ImageView) vi.findViewById(R.id.red_flag_);
	    	    
	    	    // All three icons start hidden. The branches below only make icons visible, and
	    	    // any case they skip, such as row 0 for a non-owner whose status is not rejected,
	    	    // leaves all three hidden.
	    	    accepted.setVisibility(View.GONE);
	    	    rejected.setVisibility(View.GONE);
	    	    red_flag.setVisibility(View.GONE);
	    	    
	    	    TextView txtResolutionSummary = (TextView)vi.findViewById(R.id.txtResolutionSummary); 
	    	    TextView txtResolutionSolution = (TextView)vi.findViewById(R.id.txtResolutionSolution);
	    	    
	    	    ServiceRequestEmployeeResolutionDetails emp_resolution_summary = serviceReqEmpResolution.get(position);
	    	   
	    	    // Setting all values in listview    	    
	    	    txtResolutionSummary.setText(emp_resolution_summary.getRes_servicerequest_summary());
	    	    txtResolutionSolution.setText(emp_resolution_summary.getRes_servicerequest_resolution());
	    	    
	    	    
	    	    // Accepting sends codes 1 and 11 at once, with no confirmation step. The result is
	    	    // reported later by the update task's dialog.
	    	    accepted.setOnClickListener(new OnClickListener() 
   				{
   					@Override
   					public void onClick(View v)  {
   						
   						bool_accept_reject = 1;
   		    			inte_accept_reject = 11;
   		    			new UpdateResolutionSetHttpTaskEmployee().execute();

   		    		}
   				});
	    	    
	    	    // Rejecting first asks for a reason. The update starts only from the dialog's OK
	    	    // button.
	    	    rejected.setOnClickListener(new OnClickListener() 
   				{
   					@Override
   					public void onClick(View v) {
   						dialogDisplayReasonForRejection();
   	    			}
   				});
	    	    
	    	    // Only the first row can offer actions. It shows accept and reject only when the
	    	    // affected employee code equals the contact code, or the user type is ADMIN in any
	    	    // case, and the status is not Resolution Rejected. For example, codes E1 and E1
	    	    // with status InProgress show both icons, while status Closed shows the red flag
	    	    // with the within_sla background instead.
	    	    if(position==0){
	    	    	if((Affected_Emp_Code.toString().equals(Contact_Code.toString()) || TELLEVIA_User_Type.toString().equalsIgnoreCase("ADMIN"))
	    	    			&& !ServiceRequest_Status.equalsIgnoreCase("Resolution Rejected"))
	    	    	{
	    	    	TextView txtResolutionSummary1 = (TextView)vi.findViewById(R.id.txtResolutionSummary); 
	    	    	TextView txtResolutionSolution1 = (TextView)vi.findViewById(R.id.txtResolutionSolution);
	    	    	
	    	    	txtResolutionSummary1.setText(emp_resolution_summary.getRes_servicerequest_summary());
	    	    	txtResolutionSolution1.setText(emp_resolution_summary.getRes_servicerequest_resolution());
	    	    	
	    	    	if(ServiceRequest_Status.equalsIgnoreCase("Resolution Accepted")||ServiceRequest_Status.equalsIgnoreCase("Closed")){
	    	    		
	    	    		accepted.setVisibility(View.GONE);
	    	    		rejected.setVisibility(View.GONE);
	    	    		red_flag.setVisibility(View.VISIBLE);
	    	    		red_flag.setBackgroundResource(R.drawable.within_sla);
	    	    	}
	    	    	else
	    	    	{
	    	    		accepted.setVisibility(View.VISIBLE);
	    	    	    rejected.setVisibility(View.VISIBLE);
	    	    	}
	    	    	
	    	    		  
	    	    	}
	    	    	else if(ServiceRequest_Status.equalsIgnoreCase("Resolution Rejected")){
	    	    		// A rejected request shows only the red flag on row 0, whatever the user.
	    	    		// This branch is reached only when the owner-or-admin test above failed.
	    	    		accepted.setVisibility(View.GONE);
	    	    	    rejected.setVisibility(View.GONE);
	    	    	    red_flag.setVisibility(View.VISIBLE);
	    	    	}
	    	    }
	    	    else{
	    	    	// Every row after the first always shows the red flag and never offers accept
	    	    	// or reject.
	    	    	accepted.setVisibility(View.GONE);
	    	    	rejected.setVisibility(View.GONE);
	    	    	red_flag.setVisibility(View.VISIBLE);
	    	    }
	    	    
	    	    // The two text views are set a third time with the same values, so the row text is
	    	    // the same whichever branch ran.
	    	    TextView txtResolutionSummary2 = (TextView)vi.findViewById(R.id.txtResolutionSummary); 
	    	    TextView txtResolutionSolution2 = (TextView)vi.findViewById(R.id.txtResolutionSolution);
	    	    txtResolutionSummary2.setText(emp_resolution_summary.getRes_servicerequest_summary());
	    	    txtResolutionSolution2.setText(emp_resolution_summary.getRes_servicerequest_resolution());
	       
	    	    return vi;
	    	   }

	    	  
	    	   
	    	  @Override
	    	   public int getCount() {
	    	    return serviceReqEmpResolution.size();
	    	   }

	    	   @Override
	    	   public Object getItem(int position) {
	    	    return position;
	    	   }

	    	   @Override
	    	   public long getItemId(int position) {
	    	    return position;
	  }
	    	   
	    }
    	    	  
	    	 //To Update the	Employee Resoluton set
	  	   public class UpdateResolutionSetHttpTaskEmployee extends AsyncTask<Void, Void, Void> 
	  		{  
	  	  		/**
	  	  		 * This creates a new loading dialog in the shared field. It is dismissed in
	  	  		 * onPostExecute, or by onDestroy if the activity is destroyed first.
	  	  		 */
	  	  		@Override
	  	  		protected void onPreExecute() 
	  	  		{
	  	  			
	  	  			dialog_loading = new Dialog(ServiceRequestResolutionDetails.this);
	  				dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
	  				dialog_loading.setContentView(R.layout.processing_alert_box);
	  				dialog_loading.show();
	  				dialog_loading.setCancelable(false);
	  	  		
	  	  		}

	  	  		@Override
	  	  		protected Void doInBackground(Void... arg0)
	  	  		{
	  	  			 try 
	  	  			 {
	  	  				
	  	  				 // The request sends six parameters: the request id, the two codes chosen
	  	  				 // by the click handlers, CreateUser from the CreateUserSearch preference,
	  	  				 // User_Id from the USERTYPE preference, and the solution text.
	  	  				 SoapObject request = new SoapObject(NAMESPACE, OPERATION_NAME_UPDATE_EMPLOYEE);
	  	  				
	  	  				 PropertyInfo property1 = new PropertyInfo();
		  				  property1.setName("Service_req_no"); 
	  	  				 property1.setValue(ServiceRequest_ID);
	  	  				 property1.setType(Integer.class);
	  	  				 request.addProperty(property1);

	  	  				 PropertyInfo property2 = new PropertyInfo();
   	  	  				 property2.setName("Sol_accepted_or_rejected");
   	  	  				 // bool_accept_reject and inte_accept_reject are read here on the
   	  	  				 // background thread. They were set on the UI thread just before
   	  	  				 // execute().
   	  	  				 property2.setValue(bool_accept_reject);
   	  	  				 property2.setType(Integer.class);
   	  	  				 request.addProperty(property2);
	  	  				
	  	  				PropertyInfo property3 = new PropertyInfo();
   	  	  				 property3.setName("Status");
   	  	  				 property3.setValue(inte_accept_reject);
   	  	  				 property3.setType(Integer.class);
   	  	  				 request.addProperty(property3);
	  	  				 
			  			
			  			 PropertyInfo property4 = new PropertyInfo();
			  			 property4.setName("CreateUser");
			  			 property4.setValue(Affected_Emp_Code_Search);
			  			 property4.setType(String.class);
			  			 request.addProperty(property4);
	
	  	  				 PropertyInfo property5 = new PropertyInfo();
			  			 property5.setName("User_Id");
			  			 property5.setValue(UserNameType);
			  			 property5.setType(String.class);
			  			 request.addProperty(property5);
			  			 
			  			 PropertyInfo property6 = new PropertyInfo();
			  			 property6.setName("Solution");
			  			 property6.setValue(service_req_solution);
			  			 property6.setType(String.class);
			  			 request.addProperty(property6);
	  	  				
	  	  			 	SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
	  	  				envelope.dotNet = true;
	  	  				envelope.setOutputSoapObject(request);
	  	  				
	  	  				HttpTransportSE transport = new HttpTransportSE(SOAP_ADDRESS);
	  	  				
	  	  				try 
	  	  				{
	  	  					
	  	  					// Any exception in the call or in parsing is only logged.
	  	  					// incidentAcceptRejectResolution then keeps its previous contents, and
	  	  					// onPostExecute handles the result.
	  	  					transport.call(SOAP_ACTION_UPDATE_EMPLOYEE, envelope);
		  	  				envelope.getResponse();
		  	  				Log.v("RESPONSE Request Resolution:", ""+envelope.getResponse().toString());
		  	  				
		  	  				SAXParserFactory saxFactory = SAXParserFactory.newInstance();
		  					SAXParser saxParser = saxFactory.newSAXParser();
		  					XMLReader xmlReader = saxParser.getXMLReader();
		  					Hanldler_Accept_RejectedResolution xmlHandler_AcceptRejectResolution = new Hanldler_Accept_RejectedResolution();
		  					xmlReader.setContentHandler(xmlHandler_AcceptRejectResolution);
		  					
		  					InputStream inputStream= new ByteArrayInputStream(envelope.getResponse().toString().getBytes());
		  					xmlReader.parse(new InputSource(inputStream)); 
		  					
		  					// The handler's list replaces the field. The result check reads only
		  					// its first entry.
		  					incidentAcceptRejectResolution =   xmlHandler_AcceptRejectResolution.getIncidentAccetpRejectResolution();
		  					
	  	  				}
	  					catch (Exception e)
	  					{
	  						Log.v("Error:","" + e.toString());
	  					}
	  			 } 
	  	  		
	  	  			catch (Exception err) {  }
	  	  			 
	  	  			return null;
	  	  		}
	  	  		protected void onPostExecute(Void result)
	  	  		{
	  	  			// If the activity was destroyed, this skips every view and dialog call.
	  	  			// onDestroy has already dismissed dialog_loading.
	  	  			if (isDestroyed()) {
	  	  				return;
	  	  			}
	  	  			dialog_loading.cancel();
	  	  			try
	  	  			{
	  	  				// If the reply is empty or failed to parse, get(0) throws. The catch below
	  	  				// then logs and shows a failure message instead of a result dialog.
	  	  				IncidentsAcceptRejectResolutionDetails details_Resol_Actions = incidentAcceptRejectResolution.get(0);
	  	  				// The rejected count is also copied here, but this activity uses only
	  	  				// strResponse to choose the message.
	  	  				strResponse = details_Resol_Actions.getRes_incident_true();
	  	  				strRejectedCount = details_Resol_Actions.getRes_incident_rejected_count().toString();
	  	  				
	  	  				// The reply string is compared against two exact literals, ignoring case.
	  	  				// A reply that matches neither still opens the result dialog, with a "not
	  	  				// updated" message.
	  	  				if (strResponse.equalsIgnoreCase("$false$0$"))
	  		  			{
	  	  					strRejectMessage = "Resolution Rejected";
	  		  				dialogDisplayResolution();
	  		  			}
	  		  		
	  	  				else if (strResponse.equalsIgnoreCase("$true$1$"))
	  		  			{
	  	  					strRejectMessage = "Resolution Accepted";
	  	  					dialogDisplayResolution();
	  		  			}
	  		  			
	  		  			else
	  		  			{
	  		  				strRejectMessage = "Resolution has been not updated"; 
	  		  				dialogDisplayResolution();
	  		  			}
	  		    		
	  	  		    } 
	  	  			catch (Exception e) 
	  	  		    {
	  	  		    	Log.e ("Error:", ""+e);
	  	  		    	// The toast appears only when the list is empty. Other exceptions, such as
	  	  		    	// a null response field, are only logged and show no dialog.
	  	  		    	if (incidentAcceptRejectResolution.isEmpty())
	  	  		    		Toast.makeText(getApplicationContext(), "Resolution could not be updated. Please try again.", Toast.LENGTH_LONG).show();
	  	  			}
	  	  		}
	  	    }
	  	  		
	  	   //Dialog showing the result of the resolution update
	  	  private void dialogDisplayResolution()
	  		{
	  			// Both dialogs share this one field. Each button handler therefore cancels
	  			// whichever dialog was created most recently.
	  			dialog_att = new Dialog(this);
	  			// setCancelable(false) means the OK button is the only way out, and it always
	  			// leaves this screen.
	  			dialog_att.requestWindowFeature(Window.FEATURE_NO_TITLE);
	  			dialog_att.setContentView(R.layout.custom_dialog_for_resolution);
	  			dialog_att.setCancelable(false);
	  			
	  			TextView txtDialog = (TextView) dialog_att.findViewById(R.id.txtDialogIncidentId);
	  			txtDialog.setText(strRejectMessage);
	  		
	  			Button btnBack = (Button) dialog_att.findViewById(R.id.btnDialogOk);
	  			btnBack.setOnClickListener(new OnClickListener() 
	  					        {
	  		                    @Override
	  		                    public void onClick(View v) 
	  		                    {
	  		                    	// CLEAR_TOP with NEW_TASK returns to an existing
	  		                    	// ServiceRequestDetails and finishes the activities above it,
	  		                    	// including this one, so that screen is shown after the
	  		                    	// update.
	  		                    	Intent iback =new Intent(getApplicationContext(),ServiceRequestDetails.class);
	  		                        iback.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	  		                        iback.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	  		                		startActivity(iback);
	  		                		dialog_att.cancel();
	  		                	
	  		                   }
	  		                });
	  			
	  			dialog_att.show();
	  			
	  				
	  		}
	  		
	  		/**
	  		 * This dialog can be dismissed with back or by tapping outside, because setCancelable
	  		 * is not called. Cancel and OK both close it through the shared dialog_att field.
	  		 */
	  		private void dialogDisplayReasonForRejection()
	  		{
	  			dialog_att = new Dialog(this);
	  			dialog_att.requestWindowFeature(Window.FEATURE_NO_TITLE);
	  			dialog_att.setContentView(R.layout.custom_reason_for_rejection);
	  			
	  			// edtReason is a field, so the OK handler reads the text view of the most recently
	  			// opened rejection dialog.
	  			edtReason = (EditText) dialog_att.findViewById(R.id.edtIncidentDescription);
	  			Button btnOk = (Button) dialog_att.findViewById(R.id.btnDialogOk);
	  			Button btnCancel = (Button) dialog_att.findViewById(R.id.btnCancel);
	  			
	  			btnOk.setOnClickListener(new OnClickListener() 
	  					        {
	  		                    @Override
	  		                    public void onClick(View v) 
	  		                    {
	  		                    	// An empty reason keeps the dialog open and shows an error on
	  		                    	// the field. Any text of at least one character is accepted,
	  		                    	// including spaces.
	  		                    	if (edtReason.length() > 0)
	  		                    	{
	  		                    		service_req_solution = edtReason.getText().toString();
		  		                    	
	  		                    		// The reason text is stored before the codes 0 and 12 are
	  		                    		// set, so the update task sends all three together as a
	  		                    		// rejection.
	  		                    		bool_accept_reject = 0;
		  		                       	inte_accept_reject = 12;
		  		                    	new UpdateResolutionSetHttpTaskEmployee().execute();
		  		                		// The dialog closes right after the task starts. The
		  		                		// task's own loading dialog then covers the screen until
		  		                		// the result arrives.
		  		                		dialog_att.cancel();
	  		                    	}
	  		                    	else
	  		                    	{
	  		                    		edtReason.setError("Enter Reason");
	  		                    	}
	  		                    	
	  		                   }
	  		                });
	  			
	  			// Cancelling sends nothing to the service and leaves the codes and
	  			// service_req_solution unchanged.
	  			btnCancel.setOnClickListener(new OnClickListener() 
	  					        {
	  		                    @Override
	  		                    public void onClick(View v) 
	  		                    {
	  		                    	dialog_att.cancel();
	  		                    	
	  		                   }
	  		                });
	  			
	  			// show() comes after all handlers are attached, so the buttons work from the
	  			// moment the dialog is visible.
	  			dialog_att.show();
	  			
	  				
	  		}
	  		
	}
