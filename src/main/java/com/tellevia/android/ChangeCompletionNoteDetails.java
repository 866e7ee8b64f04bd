/*
 * Shows the completion notes of the currently selected change request as a read-only list.
 * onCreate reads the endpoint, the request id, the contact code and user fields from shared
 * preferences, hides the survey label and the add button, and starts GetServiceRequestSummary.
 * That task sends a SOAP GetResolutionSummary call, parses the XML reply into
 * serviceReqEmpResolution, and then binds GetResolutionSumm_Solution or shows an empty or failure
 * message. Tapping a row opens IncidentActivityDetailsPage with that note's fields. onDestroy
 * cancels the task and closes the loading dialog.
 */
package com.tellevia.android;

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
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.tellevia.advance.servicerequest.XmlHandler.HanldlerServiceRequest_EmployeeResolution;
import com.tellevia.advance.servicerequest.utils.ServiceRequestEmployeeResolutionDetails;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class ChangeCompletionNoteDetails extends Activity {

	String ServiceRequest_Status;

	public final String SOAP_ACTION_GET_SUMMARY  = "http://tempuri.org/GetResolutionSummary";
	public final String OPERATION_NAME_GET_SUMMARY  = "GetResolutionSummary";
	public final String NAMESPACE  = "http://tempuri.org/";
	public String SOAP_ADDRESS;

	Dialog dialog_loading;
	/**
	 * Change_ID is sent as Ticket_No. The other values declared here are read and logged in
	 * onCreate but used nowhere else in this class.
	 */
	String TELLEVIA_User_Type, Affected_Emp_Code, Affected_Emp_Code_Search, UserNameType, Contact_Code, Change_ID;
	private ListView listView_ViewResolSummary;
	private Button btnactivity;
	TextView tv1, txtCount;
	SharedPreferences sp_url, sp_user_type, sp_incident_id, sp_emp_code, sp_emp_name, sp_emp_code2, sp_cont_code;
	
	String  strUserName, Create_Solution = "", Create_Summary = "", service_req_summary = "", service_req_solution = ""
			,strRejectedCount = "0";
	EditText edtReason;
	/**
	 * getView reassigns these fields on every call, so after the list draws they refer to the
	 * buttons of the last row built.
	 */
	private Button btnAccepted, btnRejected, btnRedflag;
	String strResponse, spinner_text, strReasonForRejection;
	Dialog dialog_resolution, dialog_create_resolution;

	int inte_accept_reject, bool_accept_reject, RejectedCount;
	GetServiceRequestSummary task_summary;
	/**
	 * Reset in onPreExecute and set when the call or the parse throws. It only picks the message
	 * shown for an empty list.
	 */
	boolean loadFailed;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.service_request_resolution_details);

		getActionBar().setCustomView(R.layout.action_bar_queries_details);
		getActionBar().setDisplayShowTitleEnabled(false);
		getActionBar().setDisplayShowCustomEnabled(true);

		TextView text = (TextView)findViewById(R.id.mytext);
		tv1 = (TextView)findViewById(R.id.mytxtSurvey);
		text.setText("Completion Note Details");
		tv1.setText("Survey");
		// The shared layout's popup button is hidden a few lines below whatever the request
		// status, so no note can be created from this screen.
		btnactivity = (Button) findViewById(R.id.btnPopup);
		// The survey label gets its text and is then hidden, so it never shows here.
		tv1.setVisibility(View.GONE);
		txtCount = (TextView) findViewById(R.id.txtCount);
		
		sp_url = getSharedPreferences("ConnectURL", MODE_PRIVATE);
		SOAP_ADDRESS = sp_url.getString("ConnectURL_SAVE", "iit").toString().trim();
		Log.v("URL", ""+SOAP_ADDRESS);
		//user type
		sp_user_type = getSharedPreferences("TELLEVIA_USERTYPE", MODE_PRIVATE);
		TELLEVIA_User_Type = sp_user_type.getString("TELLEVIA_USERTYPE_SAVE", "iit");

		//incident id
		sp_incident_id = getSharedPreferences("Req_ID", MODE_PRIVATE);
		Change_ID = sp_incident_id.getString("spf_Req_ID_Save", "iit");
		ServiceRequest_Status = sp_incident_id.getString("spf_Status_Save", "iit");

		sp_emp_code = getSharedPreferences("Affected_Emp_Code", MODE_PRIVATE);
		Affected_Emp_Code = sp_emp_code.getString("Affected_Emp_Code_Save", "iit");

		sp_cont_code = getSharedPreferences("Req_ContactCode", MODE_PRIVATE);
		// The contact code comes from its own "Req_ContactCode" file. Like the user fields, it is
		// only logged.
		Contact_Code = sp_cont_code.getString("Request_ContactCode", "iit");
		Log.v("Contact Code", ""+Contact_Code);

		sp_emp_name = getSharedPreferences("USERTYPE", MODE_PRIVATE);
		UserNameType = sp_emp_name.getString("UserType_Save", "iit");

		sp_emp_code2 = getSharedPreferences("CreateUserSearch", MODE_PRIVATE);
		Affected_Emp_Code_Search = sp_emp_code2.getString("spf_CreateUserSearch_Save", "iit");

		sp_emp_name = getSharedPreferences("USERNAME", MODE_PRIVATE);
		strUserName = sp_emp_name.getString("USERNAME_SAVE", "iit");
		Log.i("USERNAME:", strUserName);

		Log.v("V0", ""+TELLEVIA_User_Type);
		Log.v("V1", ""+Affected_Emp_Code);
		Log.v("V2", ""+UserNameType);
		Log.v("V3", ""+Affected_Emp_Code_Search);
		Log.v("V4", ""+Change_ID);
		Log.v("V5", ""+ServiceRequest_Status);
		Log.v("V6", ""+Contact_Code);
		
			
		btnactivity.setVisibility(View.GONE);

		listView_ViewResolSummary = (ListView) findViewById(R.id.listViewViewResolSummary);
				
				// The task is kept in a field so onDestroy can cancel it before it finishes.
				task_summary = new GetServiceRequestSummary();
				task_summary.execute();

				listView_ViewResolSummary.setOnItemClickListener(new OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
						// The position indexes serviceReqEmpResolution directly, because the
						// adapter counts and draws rows from that same list.
						ServiceRequestEmployeeResolutionDetails resolution = serviceReqEmpResolution.get(position);
						String summary =resolution.getRes_servicerequest_summary().toString();
						String detail = resolution.getRes_servicerequest_resolution().toString();
						String added = resolution.getRes_servicerequest_addedby().toString();
						String act_id = resolution.getRes_servicerequest_resolution_id().toString();
						String createdon = resolution.getRes_servicerequest_date().toString();

						Intent i = new Intent(ChangeCompletionNoteDetails.this.getApplicationContext(),IncidentActivityDetailsPage.class);
						// "ordertype" matches the order_type value 3 sent in the request.
						// "completion" is "Completion" here, where the CAB screen passes
						// "CabNote".
						i.putExtra("ordertype", "3");
						i.putExtra("summary", summary);
						i.putExtra("detail", detail);
						i.putExtra("added", added);
						i.putExtra("act_id", act_id);
						i.putExtra("createdon", createdon);
						i.putExtra("completion", "Completion");
						startActivity(i);
					}});
	}
	@Override
	protected void onDestroy() {
		// A cancelled task gets onCancelled instead of onPostExecute. Without the dismiss below,
		// the dialog would stay attached to a finished activity.
		if (task_summary != null) {
			task_summary.cancel(true);
		}
		if (dialog_loading != null && dialog_loading.isShowing()) {
			dialog_loading.dismiss();
		}
		super.onDestroy();
	}

	//view solution
	public List<ServiceRequestEmployeeResolutionDetails> serviceReqEmpResolution = new ArrayList<ServiceRequestEmployeeResolutionDetails>();


	/**
	 * Loads the completion notes off the UI thread. A non-cancelable loading dialog stays up until
	 * onPostExecute binds the list or shows the empty or failure message, or the screen is
	 * destroyed.
	 */
	public class  GetServiceRequestSummary extends AsyncTask<Void, Void, Void> 
	{
		protected void onPreExecute() 
		{
			// Clearing here makes sure a failed run shows the failure message instead of rows from
			// an earlier load.
			serviceReqEmpResolution.clear();
			loadFailed = false;
			dialog_loading = new Dialog(ChangeCompletionNoteDetails.this);
			dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog_loading.setContentView(R.layout.processing_alert_box);
			dialog_loading.show();
			dialog_loading.setCancelable(false);
		}
		protected Void doInBackground(Void... params) 
		{
			try 
			{
				// The operation receives four properties: Ticket_No from the stored id, file_type
				// fixed at 2, order_type fixed at 3, and a String-typed DbName. The property names
				// are matched by the service exactly as written, including the lowercase
				// "order_type".
				SoapObject request = new SoapObject(NAMESPACE, OPERATION_NAME_GET_SUMMARY);
				PropertyInfo propInfo = new PropertyInfo();
				propInfo.setName("Ticket_No");
				propInfo.setValue(Change_ID);
				propInfo.setType(Integer.class);
				request.addProperty(propInfo);

				//file_type
				PropertyInfo propInfo_file_type = new PropertyInfo();
				propInfo_file_type.setName("file_type");
				propInfo_file_type.setValue(2);
				propInfo_file_type.setType(Integer.class);
				request.addProperty(propInfo_file_type);

				//order_type
				PropertyInfo propInfo_order_type = new PropertyInfo();
				propInfo_order_type.setName("order_type");
				propInfo_order_type.setValue(3);
				propInfo_order_type.setType(Integer.class);
				request.addProperty(propInfo_order_type);

				//DbName
				PropertyInfo propInfo_DbName = new PropertyInfo();
				propInfo_DbName.setName("DbName");
				propInfo_DbName.setValue("");
				propInfo_DbName.setType(String.class);
				request.addProperty(propInfo_DbName);
				
				SoapSerializationEnvelope enve = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				// dotNet makes ksoap2 qualify the parameters with the namespace in the form .NET
				// web services expect.
				enve.dotNet = true;
				enve.setOutputSoapObject(request);
				HttpTransportSE client = new HttpTransportSE(SOAP_ADDRESS);

				try 
				{
					// call blocks this background thread. A transport or SOAP fault is caught
					// below and sets loadFailed.
					client.call(SOAP_ACTION_GET_SUMMARY, enve);
					enve.getResponse();
					Log.v("RESPONSE SERVICE REQUEST SUMMARY", "" +enve.getResponse().toString());

					// And create an XML reader
					XMLReader xr = SAXParserFactory.newInstance().newSAXParser().getXMLReader();
					HanldlerServiceRequest_EmployeeResolution gethanldlerServiceRequestEmpResolution = new HanldlerServiceRequest_EmployeeResolution();

					xr.setContentHandler(gethanldlerServiceRequestEmpResolution);
					// The reply's string form is turned into bytes with the default charset and
					// fed to the SAX handler, which builds the list of notes.
					ByteArrayInputStream bais = new ByteArrayInputStream(enve.getResponse().toString().getBytes());
					xr.parse(new InputSource(bais));
					// The list is replaced, not appended to. If the call or the parse fails, it
					// stays empty from onPreExecute and the failure message is shown.
					serviceReqEmpResolution = gethanldlerServiceRequestEmpResolution.getServiceReqEmpResolution();
					Log.w("RESPONSE SUCCESS:", "RESPONSE SERVICE REQUEST SUMMARY.............!");

				} catch (Exception e) {
					Log.v("Error:", ""+e.toString());
					loadFailed = true;
				} 
			} catch (Exception ex) {
				// This outer catch covers failures while the request or the transport is being
				// built, before any network call.
				loadFailed = true;
			}
			return null;
		}

		protected void onPostExecute(Void result) 
		{

			// cancel dismisses the non-cancelable dialog. This runs on the UI thread, so the list
			// and text views can be updated.
			dialog_loading.cancel();
// Binding is wrapped so that an exception while setting the adapter or the message is printed
// instead of ending the activity.
try {
	// Worked cases: 2 parsed notes give a two-row list. An empty reply with no exception shows "No
	// Completion Notes Found". A thrown exception leaves the list empty and shows "Unable to load
	// Completion Notes".
	if(serviceReqEmpResolution.size()>0)
			listView_ViewResolSummary.setAdapter(new GetResolutionSumm_Solution());
			else 
			{
			txtCount.setText(loadFailed ? "Unable to load Completion Notes"
					: "No Completion Notes Found"); 
			txtCount.setVisibility(View.VISIBLE);
			}
} catch(Exception e)
{
	e.printStackTrace();
}
			Log.v("on post execute", "post execute+++");
		}
	}



	/**
	 * getItem and getItemId return the position itself, so the click listener reads the note from
	 * serviceReqEmpResolution by index.
	 */
	public class GetResolutionSumm_Solution extends BaseAdapter
	{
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

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row view is inflated on every call. convertView is ignored, so no view carries
			// state from another position.
			LayoutInflater inflator = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View vi =inflator.inflate(R.layout.service_request_resolution_display, null);

			btnAccepted = (Button) vi.findViewById(R.id.accepted);
			btnRejected = (Button) vi.findViewById(R.id.rejected);
			btnRedflag = (Button) vi.findViewById(R.id.red_flag_);
			
			// The row layout's accept, reject and red-flag buttons are hidden and get no click
			// handlers, so rows only display text.
			btnAccepted.setVisibility(View.GONE);
			btnRejected.setVisibility(View.GONE);
			btnRedflag.setVisibility(View.GONE);
			
			TextView txtres_sum =  (TextView)vi.findViewById(R.id.txtResolutionSummary);
			TextView txtres_sol =  (TextView)vi.findViewById(R.id.txtResolutionSolution);

			ServiceRequestEmployeeResolutionDetails rerd = serviceReqEmpResolution.get(position);
			// Unlike the CAB notes screen, the summary and resolution are shown without trimming.
			txtres_sum.setText(rerd.getRes_servicerequest_summary());
			txtres_sol.setText(rerd.getRes_servicerequest_resolution());





			// These lookups return the same two views as above, so the row ends with the same
			// summary and resolution text.
			TextView text1 = (TextView) vi.findViewById(R.id.txtResolutionSummary);
			TextView text2 = (TextView) vi.findViewById(R.id.txtResolutionSolution);
			text1.setText(rerd.getRes_servicerequest_summary());
			text2.setText(rerd.getRes_servicerequest_resolution());








			return vi;
		}

	}

}
