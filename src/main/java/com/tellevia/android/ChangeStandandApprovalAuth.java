/*
 * Shows the standard and CAB approval chains for one change request, and lets an eligible approver
 * accept or reject the step that is waiting. onCreate reads the change id, user type, employee
 * codes and user name from shared preferences and hides the approval controls. It then starts
 * GetChangeApprovalAuthHttpTask, which calls a SOAP service and fills the two lists that
 * AuthApprovelAdapter and AuthCABApprovelAdapter render. Drawing a row whose status is Waiting For
 * Approval records the manager code, the sequence number and which chain strApproval points at,
 * and reveals the controls when the user is that manager or an admin. Choosing reject loads the
 * rejection reasons. The submit button checks the input and runs the matching submit task, whose
 * true/false reply opens a dialog that leads to ITSM_Modules_New.
 */
package com.tellevia.android;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.tellevia.advance.authorization.XmlHandler.HanldlerGetChangeStandardAprrovalAuth;
import com.tellevia.advance.authorization.XmlHandler.HanldlerServiceRequestGetReasonForRejected;
import com.tellevia.advance.authorization.utils.GetCABApprovalAuthorzation;
import com.tellevia.advance.authorization.utils.GetServiceRequestAuth;
import com.tellevia.advance.authorization.utils.ServiceRequestGetReasonForRejected;
import com.tellevia.advance.authorization.utils.ServiceRequestGetWorkFlowIdStatus;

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
 * The activity is also the click listener for the submit button and the two tab-like headings;
 * onClick tells them apart by view id.
 */
public class ChangeStandandApprovalAuth extends Activity implements OnClickListener {
	
	private EditText edt_ServiceRequestAuthRemarks;
	private Button btn_ServiceRequestAuthSubmit;
	private Spinner spinner_ReasonForRejection, spinner_ServiceRequestApprovel;
	ListView listView_ServiceRequestAuth;
	ProgressDialog pd, pd_enque, pd_submit, pd_workflow_status, pd_reson_reject;
    TextView txtCount,txtViewtReasonForRejected;
	
	/**
	 * Endpoint for every SOAP call, read in onCreate from the ConnectURL preferences; each task
	 * builds its own HttpTransportSE from it.
	 */
	public String SOAP_ADDRESS;
	
	/**
	 * Each action/operation pair names one service call: the action string goes to
	 * HttpTransportSE.call, and the operation name, together with NAMESPACE, names the request
	 * SoapObject.
	 */
	public final String SOAP_ACTION_GETRESONAPP_REJECTED = "http://tempuri.org/GetResonApp_Reject";
	public final String OPERATION_NAME_GETRESONAPP_REJECTED = "GetResonApp_Reject";
			
	public final String SOAP_ACTION_SUBMIT_AUTH = "http://tempuri.org/Change_Standard_Approval";
	public final String OPERATION_NAME_SUBMIT_AUTH = "Change_Standard_Approval";
	
	public final String SOAP_ACTION_GET_AUTH = "http://tempuri.org/GetChangeApproval";
	public final String OPERATION_NAME_GET_AUTH = "GetChangeApproval";
	
	public final String SOAP_ACTION_CAB_APPROVAL = "http://tempuri.org/Change_CAB_Approval";
	public final String OPERATION_NAME_CAB_APPROVAL = "Change_CAB_Approval";
	
	public final String NAMESPACE = "http://tempuri.org/";

	/**
	 * Backs the rejection spinner. GetAuthReasonForRejectedHttpTask replaces it with a new list
	 * that has a placeholder at index 0 with id -1, so spinner position n is list index n.
	 */
	public List<ServiceRequestGetReasonForRejected> reasonForRejected = new ArrayList<ServiceRequestGetReasonForRejected>();
    public List<ServiceRequestGetWorkFlowIdStatus> getWorkFlow_Id_Status = new ArrayList<ServiceRequestGetWorkFlowIdStatus>();
    /**
     * The adapters read these fields on every call instead of keeping their own copy, so
     * reassigning them after a load takes effect the next time getView runs.
     */
    public List<GetServiceRequestAuth> getServiceReqAuth = new ArrayList<GetServiceRequestAuth>();
    public List<GetCABApprovalAuthorzation> getCabApprovalAuth = new ArrayList<GetCABApprovalAuthorzation>();
	
	/**
	 * Static, so the values outlive one instance of the activity until the next onCreate
	 * overwrites them; each falls back to the default string when its preference key is missing.
	 */
	private static String Change_ID,TELLEVIA_User_Type,UserNameType,ServiceRequest_Status,Affected_Emp_Code_Search,Str_CreateUser,Affected_Emp_Code,strUserName;
	/**
	 * Sent as Res_app_rej. Choosing approve sets it to 0, and choosing a reason sets it to that
	 * reason's parsed id. While the placeholder (id -1) is selected it is -1, which onClick treats
	 * as no reason chosen.
	 */
	public static int strApprovalReasonForRequest;
	/**
	 * 0 after approve was chosen and 1 after reject. When an adapter reveals the form, this
	 * decides whether the reason spinner is shown too.
	 */
	private static int selected_spinner;
	
	String strServiceRequestId="";
	/**
	 * Set by an adapter's getView to Standard Approval or CAB Approval when it draws a waiting
	 * row; onClick picks the submit task from it, so it follows whichever list was drawn last.
	 */
	String strApproval;
	String strAuthRemarks="";
	String strCABRemarks="";
	private String strWorkFlowStatus="";
	/**
	 * Sent as Wf_status: 8 when approve is chosen, 9 when reject is chosen.
	 */
	int strWFStatus;
	/**
	 * Sent as Accepted_or_rejected or AcceptReject: 1 for approve, 0 for reject.
	 */
	int bool_accept_reject;
	private String strWorkFlowId="";
	/**
	 * strManagerCode and strSequenceNo identify the waiting approver step. The adapters fill them,
	 * and for admins onClick fills them again from the first waiting row.
	 */
	String strManagerApproval="", strAuthAction="",strManagerCode="",strSequenceNo="";
    
	int count;
	
	/**
	 * Result of the last submit: either the service reply as a string or the text of the exception
	 * thrown during the call.
	 */
	Object response = null;
	TextView txtStandradApvl;
	TextView txtCAbApproval;
	TextView txt_ServiceRequestId;
	/**
	 * Text shown in the confirmation dialog; the submit tasks set it before opening that dialog.
	 */
	String approvalMgs;
    /**
     * Shared by all tasks: each onPreExecute replaces it with a new dialog, and each onPostExecute
     * cancels whatever instance the field holds at that moment.
     */
    Dialog dialog_loading;
    private Dialog dialog_att;
    SharedPreferences sp_emp_code2,sp_url;
    
	/**
	 * Builds the screen and starts the first load. The spinner listeners are attached after
	 * execute, but the task's results reach the main thread only after onCreate returns, so the
	 * listeners exist by then.
	 */
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.change_standrad_authorization);
		
		// Replaces the action bar title with a custom layout; the title TextView in that layout is
		// then found through the activity.
		ActionBar abar = getActionBar();
	       	   abar.setCustomView(R.layout.action_bar_text);
	      	   abar.setDisplayShowTitleEnabled(false);
	      	   abar.setDisplayShowCustomEnabled(true);
	      	   TextView textTitle = (TextView)findViewById(R.id.mytext);
	      	   textTitle.setText("Authorization");
	      	   
	      	   sp_url=getSharedPreferences("ConnectURL",MODE_PRIVATE);
	       	   // Trimmed so that whitespace around the saved value does not become part of the
	       	   // endpoint; with no saved URL this is the default string.
	       	   SOAP_ADDRESS=sp_url.getString("ConnectURL_SAVE","iit").toString().trim();
	       	   Log.v("URL",""+SOAP_ADDRESS);
	      	    	
		spinner_ServiceRequestApprovel = (Spinner)findViewById(R.id.spinnerServiceRequestApprovel);
		spinner_ReasonForRejection = (Spinner)findViewById(R.id.spinnerReasonForRejection);
		edt_ServiceRequestAuthRemarks = (EditText)findViewById(R.id.edtServiceRequestAuthRemarks);
		btn_ServiceRequestAuthSubmit = (Button)findViewById(R.id.btnServiceRequestAuthSubmit);
		listView_ServiceRequestAuth = (ListView)findViewById(R.id.listViewServiceRequestAuth);
		txt_ServiceRequestId = (TextView)findViewById(R.id.txtServiceRequestId);
		txtStandradApvl  = (TextView)findViewById(R.id.standardApproval);
		txtCAbApproval = (TextView)findViewById(R.id.cabApproval);
		txtCount = (TextView) findViewById(R.id.txtCount);
		
		// Each value comes from its own preferences file. A missing key yields the default string,
		// which is then used in comparisons and requests as it is.
		SharedPreferences iit_user_type = getSharedPreferences("TELLEVIA_USERTYPE", MODE_PRIVATE);
		TELLEVIA_User_Type = iit_user_type.getString("TELLEVIA_USERTYPE_SAVE", "iit");
		
		SharedPreferences sharedpreferences = getSharedPreferences("Req_ID", MODE_PRIVATE);
		Change_ID = sharedpreferences.getString("spf_Req_ID_Save", "iit");
		ServiceRequest_Status = sharedpreferences.getString("spf_Status_Save", "iit");
		
				SharedPreferences eql_emp_code = getSharedPreferences("Affected_Emp_Code", MODE_PRIVATE);
				Affected_Emp_Code = eql_emp_code.getString("Affected_Emp_Code_Save", "iit");
		
				SharedPreferences UserType = getSharedPreferences("USERTYPE", MODE_PRIVATE);
				UserNameType = UserType.getString("UserType_Save", "iit");
				
				SharedPreferences ds_createUserSearch = getSharedPreferences("CreateUserSearch", MODE_PRIVATE);
				Affected_Emp_Code_Search = ds_createUserSearch.getString("spf_CreateUserSearch_Save", "iit");
				
				SharedPreferences username = getSharedPreferences("USERNAME", MODE_PRIVATE);
			    strUserName = username.getString("USERNAME_SAVE", "iit");
			    Log.i("USERNAME:",strUserName);
		
		Log.v("V0A",""+TELLEVIA_User_Type.toString());
		Log.v("V1A",""+Affected_Emp_Code.toString());
		Log.v("V2A",""+UserNameType.toString());
		Log.v("V3A",""+Affected_Emp_Code_Search.toString());
		Log.v("V4A",""+Change_ID.toString());
		     	   
		  
		// The standard heading starts underlined and the CAB heading black, to match the standard
		// list that the first load shows.
		txtStandradApvl.setPaintFlags(txtStandradApvl.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		txtCAbApproval.setTextColor(Color.parseColor("#000000"));
		txtStandradApvl.setOnClickListener(this);
		txtCAbApproval.setOnClickListener(this);
		btn_ServiceRequestAuthSubmit.setOnClickListener(this);
        
		// The approval controls stay hidden until an adapter draws a waiting row that this user
		// may act on.
		spinner_ReasonForRejection.setVisibility(View.GONE);
		spinner_ServiceRequestApprovel.setVisibility(View.GONE);
		edt_ServiceRequestAuthRemarks.setVisibility(View.GONE);
		btn_ServiceRequestAuthSubmit.setVisibility(View.GONE);
		
		txt_ServiceRequestId.setText(Change_ID);

		// Loads both chains in one call; its onPostExecute shows the standard list or the No
		// Approval Required message.
		GetChangeApprovalAuthHttpTask task = new GetChangeApprovalAuthHttpTask();
		task.execute();
		
		// This runs right after the load starts, before any adapter has drawn a row, so it only
		// repeats the hiding done above.
		if(TELLEVIA_User_Type.toString().trim().equalsIgnoreCase("Employee"))
		{
			spinner_ReasonForRejection.setVisibility(View.GONE);
			spinner_ServiceRequestApprovel.setVisibility(View.GONE);
			edt_ServiceRequestAuthRemarks.setVisibility(View.GONE);
			btn_ServiceRequestAuthSubmit.setVisibility(View.GONE);
		}
		
		// Positions here match indexes in reasonForRejected because the spinner adapter renders
		// that same list; picking the placeholder at index 0 stores -1.
		spinner_ReasonForRejection
		.setOnItemSelectedListener(new OnItemSelectedListener()
				{
					@Override
					public void onItemSelected(AdapterView<?> adapterView, View view, int intPosition, long id) 
					{
						ServiceRequestGetReasonForRejected reasonForRejected2 = reasonForRejected.get(intPosition);
						
					// Use the reason id of the selected entry
					{	
							// Trimmed before parsing; a reason id that is not an integer throws
							// NumberFormatException here.
							strApprovalReasonForRequest = Integer.parseInt(reasonForRejected2.getReason_id().trim());
							
					}
					}
					@Override
					public void onNothingSelected(
							AdapterView<?> arg0)
					{ 
					}
	    });
	 // Position 0 is approve and position 1 is reject; any other position changes nothing.
	 spinner_ServiceRequestApprovel
						.setOnItemSelectedListener(new OnItemSelectedListener()
							{ 
								@Override
								public void onItemSelected(AdapterView<?> adapterView,
										View arg1, int intPosition, long arg3) 
								{
									// Approve: the reason becomes 0, so the -1 checks in onClick
									// pass without a reason, and the reason spinner is hidden.
									if(intPosition == 0)
									{
										strApprovalReasonForRequest = 0;
										bool_accept_reject = 1;
										strWFStatus = 8;
										strManagerApproval = "ManagerApprovalYes";
										spinner_ReasonForRejection.setVisibility(View.GONE);
										selected_spinner = 0;
									} 
									else if(intPosition == 1)
									{
										// Reject: a fresh reason list is fetched each time reject
										// is chosen, and the reason spinner is shown before it
										// arrives.
										GetAuthReasonForRejectedHttpTask reasonForRejectedHttpTask = new GetAuthReasonForRejectedHttpTask();
										reasonForRejectedHttpTask.execute();
										spinner_ReasonForRejection.setVisibility(View.VISIBLE);
										strWFStatus = 9;
										strManagerApproval = "ManagerApprovalNo";
										bool_accept_reject = 0;
										selected_spinner = 1;
									} 
								}
								public void onNothingSelected(
										AdapterView<?> arg0) 
								{}
					});
	  
      }
	
	@Override
	protected void onDestroy() {
		// Dismissed here so that a loading dialog still showing when the activity goes away is not
		// left attached to a dead window.
		if (dialog_loading != null && dialog_loading.isShowing()) {
			dialog_loading.dismiss();
		}
		super.onDestroy();
	}

	/**
	 * Shows approvalMgs in a dialog that cannot be cancelled; its OK button is the only way out
	 * and goes to ITSM_Modules_New, so callers must set approvalMgs first.
	 */
	private void dialogDisplayAuthorizationSumbitted()
	{
		    	  dialog_att = new Dialog(ChangeStandandApprovalAuth.this);
				  dialog_att.requestWindowFeature(Window.FEATURE_NO_TITLE);
				  dialog_att.setContentView(R.layout.custom_dialog_for_resolution);
				  dialog_att.setCancelable(false);
				  
				    TextView txt_message = (TextView) dialog_att.findViewById(R.id.txtDialogIncidentId);
				    txt_message.setText(approvalMgs);
				    
				    Button btn_ok = (Button) dialog_att.findViewById(R.id.btnDialogOk);
				    btn_ok.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View arg0) 
						{
							Intent intent_icd = new Intent(getApplicationContext(),ITSM_Modules_New.class);
							// Closing all the Activities
					    	intent_icd.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					       	// Add new Flag to start new Activity
					    	intent_icd.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					    	
					    	startActivity(intent_icd); 
							// Cancelled after startActivity; the flags above clear the activities
							// above the target, including this one.
							dialog_att.cancel();
						}
					});
				   
			     dialog_att.show();
	      }
	/**
	 * Handles the submit button and the two headings; clicks on any other view do nothing.
	 */
	@Override
	public void onClick(View arg0) 
	{
		
      if(arg0.getId()==R.id.btnServiceRequestAuthSubmit)
       {
    	  // Read at click time; the text is not trimmed, so a comment of only spaces counts as
    	  // non-empty.
    	  strAuthRemarks = edt_ServiceRequestAuthRemarks.getText().toString();
		  // Picks the chain from strApproval, which was set by the adapter that last drew a
		  // waiting row.
		  if(strApproval.equals("Standard Approval"))
		  {  
    		  String s = String.valueOf(strApprovalReasonForRequest);
        	  // Blocks submit while the reason is -1, the placeholder's id. Example: approve sets
        	  // 0, so "0" passes; reject with the placeholder still selected gives "-1" and shows
        	  // the toast.
        	  if(s.equals("-1"))
        	  {
        		  Toast.makeText(getApplicationContext(),"Select Reason For Rejection", Toast.LENGTH_SHORT).show();
        	  }else {
        		  
        	  
			
				// A comment is required for both approve and reject.
				if((strAuthRemarks.length() > 0))
				{
					String s1 = String.valueOf(strApprovalReasonForRequest);
					if(!(s1.equals("-1")))
					{
					   // Admins may act on any step. For them, the first row whose trimmed status
					   // matches Waiting For Approval (any case) supplies the sequence and manager
					   // code, overriding the adapter's values; if no row matches, the adapter's
					   // values stay.
					   if(TELLEVIA_User_Type.toString().equalsIgnoreCase("ADMIN") || TELLEVIA_User_Type.toString().equalsIgnoreCase("SmartAdmin"))
					    {
						    int count = getServiceReqAuth.size();
						    int i=0;
						    while(count > i)
						    {
						    	GetServiceRequestAuth getServiceRequestAuth = getServiceReqAuth.get(i);
								if(getServiceRequestAuth.getWorkflow_status().toString().trim().equalsIgnoreCase("Waiting For Approval"))
								{
									strSequenceNo=getServiceRequestAuth.getApprover_sequence().toString();
									strManagerCode = getServiceRequestAuth.getManager_empcode().toString().trim();
									break;
								}
								i++;
							}
					    }
					
					  // The task reads the fields when doInBackground runs, so the values set
					  // above are what get sent.
					  SubmitStandardApprovalAuthHttpTask submitAuthHttpTask = new SubmitStandardApprovalAuthHttpTask();
					  submitAuthHttpTask.execute();
		  			}
		            }else{
						Toast.makeText(getApplicationContext(), "Enter Comment", Toast.LENGTH_SHORT).show();
					}
	        	}
			  }
           else if(strApproval.equals("CAB Approval"))
			{
				// The CAB branch returns early on a missing reason, where the standard branch uses
				// an else; both show the same toast.
				String s = String.valueOf(strApprovalReasonForRequest);
				if(s.equals("-1"))
				{
					Toast.makeText(getApplicationContext(),"Select Reason For Rejection", Toast.LENGTH_SHORT).show();
					return;
				}

				if((strAuthRemarks.length() > 0))
				{
					
					String s1 = String.valueOf(strApprovalReasonForRequest);
					if(!(s1.equals("-1")))
					{
						
				    // Same admin override as the standard branch, but over the CAB rows.
				    if(TELLEVIA_User_Type.toString().equalsIgnoreCase("ADMIN") || TELLEVIA_User_Type.toString().equalsIgnoreCase("SmartAdmin"))
				    {
					    int count = getCabApprovalAuth.size();
					    
					    int i=0;
					    while(count > i)
					    {
					    	GetCABApprovalAuthorzation getCABApprovalAuthorzation = getCabApprovalAuth.get(i);
					    	if(getCABApprovalAuthorzation.getWorkflow_status().toString().trim().equalsIgnoreCase("Waiting For Approval"))
							{
					    		strSequenceNo=getCABApprovalAuthorzation.getApprover_sequence().toString();
					    		strManagerCode = getCABApprovalAuthorzation.getManager_empcode().toString().trim();
								break;
							}
							i++; 
						}
				    }
					
					
					// Sends the CAB decision using the sequence and manager code now in the
					// fields.
					SubmitCABApprovalAuthHttpTask submitCABApprovalAuthHttpTask = new SubmitCABApprovalAuthHttpTask();
					submitCABApprovalAuthHttpTask.execute();  
					}
				}else{
					Toast.makeText(getApplicationContext(), "Enter Comment", Toast.LENGTH_SHORT).show();
				}
			}
       }else if(arg0.getId()==R.id.standardApproval)
       {
    	   
    	   if(selected_spinner == 0)
   		{
   			spinner_ReasonForRejection.setVisibility(View.GONE);
   		} 
   		 if(selected_spinner == 1)
   		{
   			spinner_ReasonForRejection.setVisibility(View.VISIBLE);
   		}
    	   
    	   // Whatever the two checks above set, all controls are hidden here; the adapter set
    	   // below reveals them again if a waiting row matches this user.
    	   spinner_ReasonForRejection.setVisibility(View.GONE);
	       spinner_ServiceRequestApprovel.setVisibility(View.GONE);
		   edt_ServiceRequestAuthRemarks.setVisibility(View.GONE);
		   btn_ServiceRequestAuthSubmit.setVisibility(View.GONE);
    	   
    	   // Underline and blue mark the active heading; setPaintFlags(0) clears every paint flag
    	   // on the other heading, not only the underline.
    	   txtStandradApvl.setPaintFlags(txtStandradApvl.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		   txtCAbApproval.setPaintFlags(0);
		   txtStandradApvl.setTextColor(Color.parseColor("#336699"));
		   txtCAbApproval.setTextColor(Color.parseColor("#000000"));

			try {
				int count = getServiceReqAuth.size();
				if (count > 0) {
					listView_ServiceRequestAuth.setVisibility(View.VISIBLE);
					// A new adapter makes the list draw its rows again, and that drawing is what
					// sets strApproval to Standard Approval for a waiting row.
					listView_ServiceRequestAuth.setAdapter(new AuthApprovelAdapter());
					listView_ServiceRequestAuth.invalidateViews();
					txtCount.setVisibility(View.GONE);
				} else {
					// With no rows the list and controls are hidden and a message takes their
					// place.
					listView_ServiceRequestAuth.setVisibility(View.GONE);
					spinner_ReasonForRejection.setVisibility(View.GONE);
					spinner_ServiceRequestApprovel.setVisibility(View.GONE);
					edt_ServiceRequestAuthRemarks.setVisibility(View.GONE);
					btn_ServiceRequestAuthSubmit.setVisibility(View.GONE);
					txtCount.setText("No Approval Required");
					txtCount.setVisibility(View.VISIBLE);
				}
			} catch (Exception e) {
				Toast.makeText(getApplicationContext(),
						"Error" + e.toString(), Toast.LENGTH_SHORT).show();
			}
			Log.v("on post execute", "post execute+++");

		 
       }else if(arg0.getId()==R.id.cabApproval)
       {
    	   if(selected_spinner == 0)
   		{
   			spinner_ReasonForRejection.setVisibility(View.GONE);
   		} 
   		  if(selected_spinner == 1)
   		{
   			spinner_ReasonForRejection.setVisibility(View.VISIBLE);
   		}
    	 
    	   // Resets the controls before the CAB adapter decides whether to reveal them.
    	   spinner_ReasonForRejection.setVisibility(View.GONE);
	       spinner_ServiceRequestApprovel.setVisibility(View.GONE);
		   edt_ServiceRequestAuthRemarks.setVisibility(View.GONE);
		   btn_ServiceRequestAuthSubmit.setVisibility(View.GONE);
    	   
    	   txtCAbApproval.setPaintFlags(txtCAbApproval.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		   txtStandradApvl.setPaintFlags(0);
		   txtCAbApproval.setTextColor(Color.parseColor("#336699"));
		   txtStandradApvl.setTextColor(Color.parseColor("#000000"));

			try {
				int count = getCabApprovalAuth.size();
				if (count > 0) {
					listView_ServiceRequestAuth.setVisibility(View.VISIBLE);
					// Drawing the CAB rows sets strApproval to CAB Approval for a waiting row, so
					// the next submit goes to the CAB task.
					listView_ServiceRequestAuth.setAdapter(new AuthCABApprovelAdapter());
					listView_ServiceRequestAuth.invalidateViews();
					txtCount.setVisibility(View.GONE);
				} else {
					listView_ServiceRequestAuth.setVisibility(View.GONE);
					spinner_ReasonForRejection.setVisibility(View.GONE);
					spinner_ServiceRequestApprovel.setVisibility(View.GONE);
					edt_ServiceRequestAuthRemarks.setVisibility(View.GONE);
					btn_ServiceRequestAuthSubmit.setVisibility(View.GONE);
					// The CAB list can be empty even when the standard list has rows, since the
					// two come from separate parts of the same reply.
					txtCount.setText("No CAB Approval Required");
					txtCount.setVisibility(View.VISIBLE);
				}
			} catch (Exception e) {
				Toast.makeText(getApplicationContext(),
						"Error" + e.toString(), Toast.LENGTH_SHORT).show();
			}
			Log.v("on post execute", "post execute+++");
       }
	}
/**
 * Fetches the rejection reasons for the reason spinner. loadFailed starts true and is cleared only
 * after a complete parse, so onPostExecute can tell a failed call from an empty reply.
 */
public class GetAuthReasonForRejectedHttpTask extends AsyncTask<Void, Void, Void>
{
	private boolean loadFailed = true;
	@Override
	protected void onPreExecute()
	{ 
         	// setCancelable(false) keeps the back button from dismissing the dialog while the call
         	// runs.
         	dialog_loading = new Dialog(ChangeStandandApprovalAuth.this);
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
			SoapObject request = null;
			//Creating SOAP envelope for request//

			request = new SoapObject(NAMESPACE, OPERATION_NAME_GETRESONAPP_REJECTED);  	
	
			// SOAP 1.1 envelope in ksoap2's dotNet mode; the request has no parameters.
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
	        envelope.dotNet = true;
	        envelope.setOutputSoapObject(request);
	        
	        //To an HTTP Transport Layer//
	        HttpTransportSE httpTransport = new HttpTransportSE(SOAP_ADDRESS);
	        try 
	        {
	        	httpTransport.call(SOAP_ACTION_GETRESONAPP_REJECTED, envelope);
				envelope.getResponse();
				Log.v("GET Reson For Rejected RESPONSE:", ""+envelope.getResponse().toString()); 
	            
				/**** Start Parsing the XML response ****/
	            SAXParserFactory saxPF = SAXParserFactory.newInstance();
	            SAXParser saxP = saxPF.newSAXParser();
	            XMLReader xmlR = saxP.getXMLReader();
	          
	            HanldlerServiceRequestGetReasonForRejected handlerGetReasonForRejected = new HanldlerServiceRequestGetReasonForRejected();
	            xmlR.setContentHandler(handlerGetReasonForRejected);
	          
	            // The string form of the response is itself XML and is parsed with SAX; getBytes
	            // uses the platform default charset.
	            ByteArrayInputStream inputStream =  new ByteArrayInputStream(envelope.getResponse().toString().getBytes());
	            
	            xmlR.parse(new InputSource(inputStream));
	            // Replaces the list object rather than filling it, so the adapter built in
	            // onPostExecute wraps the new list.
	            reasonForRejected = handlerGetReasonForRejected.getReasonForRejected();
	            
	            /**** Placeholder entry shown first in the reason spinner ****/
	            ServiceRequestGetReasonForRejected selectServiceRequestGetReasonForRejected = new ServiceRequestGetReasonForRejected("-1", "Select Reason For Rejection");
                 // Putting the placeholder at index 0 moves every server reason down by one, so
                 // spinner position n shows server reason n-1; its id -1 is what onClick refuses.
                 reasonForRejected.add(0, selectServiceRequestGetReasonForRejected);
                 loadFailed = false;
               
                 Log.w("RESPONSE SUCCESS:", "SUCCESS.............!"); 
	            
	        }catch (Exception e) 
	        { 
	        	Log.v("Error:", ""+e.toString());
	        }
	    }catch (Exception e) {
	   
	    }
		return null;
		
	}
	protected void onPostExecute(Void result)
	{
        // The loading dialog is cancelled before the checks, so it closes even if building the
        // adapter throws.
        dialog_loading.cancel();
		try{
		      // A failed call keeps the previous list, so a list loaded earlier is rebuilt into
		      // the spinner; only a failure with no earlier data reaches the toast.
		      int count = reasonForRejected.size();
              if (count > 0)
              {
            	 	
              			MyAdapterGetReasonForRejected adapterGetReasonForRejected = new MyAdapterGetReasonForRejected(reasonForRejected);
            	 
            	 
            	 adapterGetReasonForRejected.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				 // Setting the adapter makes the spinner show the list from index 0, the
				 // placeholder.
				 spinner_ReasonForRejection.setAdapter(adapterGetReasonForRejected);
				 
              }else {
            	  Toast.makeText(getApplicationContext(), loadFailed ? "Unable to load reasons for rejection" : "No. data found.", Toast.LENGTH_SHORT).show();
              }
		 }catch(Exception e){
			 Toast.makeText(getApplicationContext(), ""+e.toString(), Toast.LENGTH_SHORT).show();
		 }
		Log.v("on post execute", "post execute+++");	
	} 
}
/**
 * Minimal SpinnerAdapter over the reason list: observers are ignored, and each row is a freshly
 * inflated spinner_radio view showing the reason text.
 */
private class MyAdapterGetReasonForRejected implements SpinnerAdapter 
{
	 List<ServiceRequestGetReasonForRejected> data;
	public MyAdapterGetReasonForRejected(
			List<ServiceRequestGetReasonForRejected> data)
			{
				this.data = data;
		
			}
	
	@Override
	public View getDropDownView(final int position, View convertView,ViewGroup parent) 
	{
		// The open drop-down uses the same row view as the closed spinner.
		return getView(position, convertView, parent);
	}
	@Override
	public void registerDataSetObserver(DataSetObserver arg0) 
	{}
	@Override
	public void unregisterDataSetObserver(DataSetObserver arg0) 
	{}
	/**
	 * The row layout is fixed in getView, so the resource passed in from onPostExecute has no
	 * effect.
	 */
	public void setDropDownViewResource(int resource)
	{}
	@Override
	public int getCount()
	{
		return data.size();
	}
	@Override
	public Object getItem(int position) 
	{  
		return data.get(position);
	}
	@Override
	public long getItemId(int position)
	{
		// The position doubles as the id, since the reasons carry no id of type long here.
		return position;
	}
	@Override
	public boolean hasStableIds()
	{
		return false;
	}
	@Override
	public View getView(final int position, View convertView,ViewGroup parent) 
	{
		    LayoutInflater  inflator = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
	        // convertView is not reused; every call inflates a new row.
	        View rowView = inflator.inflate(R.layout.spinner_radio,null);
	        // The row's TextView is stored in an activity field, which ends up holding the last
	        // row drawn.
	        txtViewtReasonForRejected = (TextView)rowView.findViewById(R.id.txtBusiness);
	        // Reads the activity's reasonForRejected rather than data; when built in onPostExecute
	        // the two are the same list.
	        ServiceRequestGetReasonForRejected reasonForRejected2 = reasonForRejected.get(position);
	        txtViewtReasonForRejected.setText(reasonForRejected2.getReason_for_rejection());
		        
	        return rowView;
				
	}
	@Override
	public int getItemViewType(int position) 
	{
		return android.R.layout.simple_spinner_dropdown_item;
	}
	@Override
	public int getViewTypeCount() 
	{
      return 1;
	}
	@Override
	public boolean isEmpty()
	{
		return false;
	}
}
/**
 * Loads both approval chains for Change_ID in one call, then shows the standard chain or a message
 * saying no approval is required.
 */
public class GetChangeApprovalAuthHttpTask extends AsyncTask<Void, Void, Void>
{
	private boolean loadFailed = true;
	@Override
	protected void onPreExecute()
	{
		// Only the standard list is cleared first. A failed load leaves it empty, while the CAB
		// list keeps any earlier rows.
		getServiceReqAuth.clear();
        dialog_loading = new Dialog(ChangeStandandApprovalAuth.this);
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
			SoapObject request = null;
			//Creating SOAP envelope for request//

			request = new SoapObject(NAMESPACE, OPERATION_NAME_GET_AUTH);  	
	
			// change_id and object_id both carry Change_ID; CreateUser is the saved user name and
			// Action is the fixed value English.
			PropertyInfo propertyInfo1 = new PropertyInfo();
			propertyInfo1.setName("change_id");
			propertyInfo1.setValue(Change_ID);
			propertyInfo1.setType(Integer.class);
			request.addProperty(propertyInfo1);
		
			PropertyInfo propertyInfo2 = new PropertyInfo();
			propertyInfo2.setName("CreateUser");
			propertyInfo2.setValue(strUserName);
			propertyInfo2.setType(String.class);
			request.addProperty(propertyInfo2);
		
			PropertyInfo propertyInfo3 = new PropertyInfo();
			propertyInfo3.setName("object_id");
			propertyInfo3.setValue(Change_ID);
			propertyInfo3.setType(Integer.class);
			request.addProperty(propertyInfo3);
		
			PropertyInfo propertyInfo4 = new PropertyInfo();
			propertyInfo4.setName("Action");
			propertyInfo4.setValue("English");
			propertyInfo4.setType(String.class);
			request.addProperty(propertyInfo4);

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			envelope.dotNet = true;
			envelope.setOutputSoapObject(request);
			//To an HTTP Transport Layer//
			HttpTransportSE httpTransport = new HttpTransportSE(SOAP_ADDRESS);
			try 
	        {
	        	httpTransport.call(SOAP_ACTION_GET_AUTH, envelope);
				envelope.getResponse();
				Log.v(" AUTH GET RESPONSE:", ""+envelope.getResponse().toString());
				
				/**** Start Parsing the XML response ****/
	            SAXParserFactory saxPF = SAXParserFactory.newInstance();
	            SAXParser saxP = saxPF.newSAXParser();
	            XMLReader xmlR = saxP.getXMLReader();
	          	          	          
	            HanldlerGetChangeStandardAprrovalAuth handlerServiceRequestAuth = new HanldlerGetChangeStandardAprrovalAuth();
	            xmlR.setContentHandler(handlerServiceRequestAuth);
	          
	            // The response string is XML; one SAX pass fills both the standard and the CAB
	            // lists inside the handler.
	            ByteArrayInputStream inputStream =  new ByteArrayInputStream(envelope.getResponse().toString().getBytes());
	            xmlR.parse(new InputSource(inputStream));
	            
	            /**** handler the response and add the values to List ****/
	            getServiceReqAuth = handlerServiceRequestAuth.getGetChangeApprovalAuth();
	            getCabApprovalAuth = handlerServiceRequestAuth.getGetCabApprovalAuth();
	            loadFailed = false;
	            
	            Log.w("RESPONSE SUCCESS:", "SUCCESS.............!"); 
	        }catch (Exception e) 
	        { 
	        	Log.v("Error:", ""+e.toString());
	        }
	    }catch (Exception e) {
	   
	    }
		return null;
		
	}
	protected void onPostExecute(Void result)
	{
        dialog_loading.cancel();
		
		try {
			// On failure the list view keeps whatever adapter it had, and the controls stay hidden
			// as set in onCreate.
			if (loadFailed) {
				Toast.makeText(getApplicationContext(), "Unable to load approval details", Toast.LENGTH_SHORT).show();
				return;
			}
			int count = getServiceReqAuth.size();
			if (count > 0) {
				txtCount.setVisibility(View.GONE);
				// Setting the adapter makes getView run for each row; that is where the form may
				// be revealed and strApproval set.
				listView_ServiceRequestAuth.setAdapter(new AuthApprovelAdapter());
			} else {
				// With no standard rows the controls are hidden and a message is shown.
				spinner_ReasonForRejection.setVisibility(View.GONE);
				spinner_ServiceRequestApprovel.setVisibility(View.GONE);
				edt_ServiceRequestAuthRemarks.setVisibility(View.GONE);
				btn_ServiceRequestAuthSubmit.setVisibility(View.GONE);
				txtCount.setText("No Approval Required");
				txtCount.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
			Toast.makeText(getApplicationContext(),
					"Error" + e.toString(), Toast.LENGTH_SHORT).show();
		}
		Log.v("on post execute", "post execute+++");
	} 
}
/**
 * Sends the standard approval decision, built from fields set by the approval spinner, the reason
 * spinner, the adapter and onClick.
 */
public class SubmitStandardApprovalAuthHttpTask extends AsyncTask<Void, Void, Void>
{
	@Override
	protected void onPreExecute()
	{
			 dialog_loading = new Dialog(ChangeStandandApprovalAuth.this);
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
			SoapObject request = null;
			//Creating SOAP envelope for request//

			request = new SoapObject(NAMESPACE, OPERATION_NAME_SUBMIT_AUTH);  	
	
			// Example, approve by the manager at step 2: Change_id is Change_ID, Approval_seq 2,
			// Accepted_or_rejected 1, Wf_status 8, Res_app_rej 0.
			PropertyInfo propertyInfo1 = new PropertyInfo();
			propertyInfo1.setName("Change_id");
			propertyInfo1.setValue(Change_ID);
			propertyInfo1.setType(Integer.class);
			request.addProperty(propertyInfo1);
		
			PropertyInfo propertyInfo2 = new PropertyInfo();
			propertyInfo2.setName("Approval_seq");
			propertyInfo2.setValue(strSequenceNo);
			propertyInfo2.setType(Integer.class);
			request.addProperty(propertyInfo2);
		
			PropertyInfo propertyInfo3 = new PropertyInfo();
			propertyInfo3.setName("Accepted_or_rejected");
			propertyInfo3.setValue(bool_accept_reject);
			propertyInfo3.setType(Integer.class);
			request.addProperty(propertyInfo3);

			// CreateUser carries the CreateUserSearch preference value, while Approved_by carries
			// the employee code from Affected_Emp_Code.
			PropertyInfo propertyInfo4 = new PropertyInfo();
			propertyInfo4.setName("CreateUser");
			propertyInfo4.setValue(Affected_Emp_Code_Search);
			propertyInfo4.setType(String.class);
			request.addProperty(propertyInfo4);
		
			PropertyInfo propertyInfo9 = new PropertyInfo();
			propertyInfo9.setName("Comment");
			propertyInfo9.setValue(strAuthRemarks);
			propertyInfo9.setType(String.class);
			request.addProperty(propertyInfo9);
							
			PropertyInfo propertyInfo10 = new PropertyInfo();
			propertyInfo10.setName("Wf_status");
			propertyInfo10.setValue(strWFStatus);
			propertyInfo10.setType(Integer.class);
			request.addProperty(propertyInfo10);
		 
			PropertyInfo propertyInfo11 = new PropertyInfo();
			propertyInfo11.setName("Approved_by");
			propertyInfo11.setValue(Affected_Emp_Code);
			propertyInfo11.setType(Integer.class);
			request.addProperty(propertyInfo11);
		
			PropertyInfo propertyInfo12 = new PropertyInfo();
			propertyInfo12.setName("Res_app_rej");
			propertyInfo12.setValue(strApprovalReasonForRequest);
			propertyInfo12.setType(Integer.class);
			request.addProperty(propertyInfo12);
			
			PropertyInfo propertyInfo20 = new PropertyInfo();
			propertyInfo20.setName("DbName");
			propertyInfo20.setValue("");
			propertyInfo20.setType(String.class);
			request.addProperty(propertyInfo20);
			
			Log.v("Response",""+request);

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			envelope.dotNet = true;
			envelope.setOutputSoapObject(request);
			//To an HTTP Transport Layer//
			HttpTransportSE httpTransport = new HttpTransportSE(SOAP_ADDRESS);
			try 
	        {
	        	httpTransport.call(SOAP_ACTION_SUBMIT_AUTH, envelope);
	        	// Stored as a string so onPostExecute can compare it to true and false.
	        	response = envelope.getResponse().toString();
	        	Log.v(" AUTH Submit RESPONSE:", ""+envelope.getResponse().toString());
	        }catch (Exception e) 
	        { 
	        	// The exception text becomes the result, so onPostExecute sees neither true nor
	        	// false and shows the retry toast.
	        	response = e.toString();
	        	Log.v("Error:", ""+response);
	        }
	    }catch (Exception e) {
	   
	    }
		return null;
	}
	protected void onPostExecute(Void result)
	{
		// If the activity was destroyed during the call, onDestroy has already dismissed the
		// loading dialog and a new dialog cannot be shown, so nothing further runs.
		if (isDestroyed()) {
			return;
		}
		dialog_loading.cancel();
			// Only true or false, ignoring case and surrounding spaces, counts as an answer;
			// anything else shows a retry toast and leaves the form as it was.
			if(!response.toString().trim().equalsIgnoreCase("true") && !response.toString().trim().equalsIgnoreCase("false"))
			{
				Toast.makeText(getApplicationContext(), "Approval not submitted. Please try again", Toast.LENGTH_SHORT).show();
			}
			// true shows Approval Accepted and false shows Approval Rejected; either opens the
			// dialog that leads away from this screen.
			if(response.toString().trim().equalsIgnoreCase("true"))
			{
				approvalMgs = "Approval Accepted";
				dialogDisplayAuthorizationSumbitted();
				
			}else if(response.toString().trim().equalsIgnoreCase("false"))
			{
				approvalMgs = "Approval Rejected";
				dialogDisplayAuthorizationSumbitted();
				
			}
		Log.v("on post execute", "post execute+++");
	} 
}
/**
 * Sends the CAB decision; unlike the standard task it sends the approver sequence as aprv_id and
 * also includes the manager code.
 */
public class SubmitCABApprovalAuthHttpTask extends AsyncTask<Void, Void, Void>
{
	@Override
	protected void onPreExecute()
	{
		 dialog_loading = new Dialog(ChangeStandandApprovalAuth.this);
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
			SoapObject request = null;
			//Creating SOAP envelope for request//

			request = new SoapObject(NAMESPACE, OPERATION_NAME_CAB_APPROVAL);  	
	
			// Example, reject by the waiting CAB manager at step 3 with reason 4: aprv_id 3,
			// AcceptReject 0, Wf_status 9, Res_app_rej 4.
			PropertyInfo propertyInfo1 = new PropertyInfo();
			propertyInfo1.setName("aprv_id");
			propertyInfo1.setValue(strSequenceNo);
			propertyInfo1.setType(Integer.class);
			request.addProperty(propertyInfo1);
		
			PropertyInfo propertyInfo2 = new PropertyInfo();
			propertyInfo2.setName("Change_no");
			propertyInfo2.setValue(Change_ID);
			propertyInfo2.setType(Integer.class);
			request.addProperty(propertyInfo2);
		
			PropertyInfo propertyInfo3 = new PropertyInfo();
			propertyInfo3.setName("AcceptReject");
			propertyInfo3.setValue(bool_accept_reject);
			propertyInfo3.setType(Integer.class);
			request.addProperty(propertyInfo3);

			PropertyInfo propertyInfo4 = new PropertyInfo();
			propertyInfo4.setName("empcode");
			propertyInfo4.setValue(Affected_Emp_Code);
			propertyInfo4.setType(Integer.class);
			// empcode and manager_id are both sent. When the form was revealed because the user is
			// the waiting row's manager, both hold the same code.
			request.addProperty(propertyInfo4);
		
			PropertyInfo propertyInfo5 = new PropertyInfo();
			propertyInfo5.setName("manager_id");
			propertyInfo5.setValue(strManagerCode);
			propertyInfo5.setType(Integer.class);
			request.addProperty(propertyInfo5);
		
			PropertyInfo propertyInfo6 = new PropertyInfo();
			propertyInfo6.setName("cab_remarks");
			propertyInfo6.setValue(strAuthRemarks);
			propertyInfo6.setType(String.class);
			request.addProperty(propertyInfo6);
							
			PropertyInfo propertyInfo7 = new PropertyInfo();
			propertyInfo7.setName("Wf_status");
			propertyInfo7.setValue(strWFStatus);
			propertyInfo7.setType(Integer.class);
			request.addProperty(propertyInfo7);
		 
			PropertyInfo propertyInfo9 = new PropertyInfo();
			propertyInfo9.setName("Res_app_rej");
			propertyInfo9.setValue(strApprovalReasonForRequest);
			propertyInfo9.setType(Integer.class);
			request.addProperty(propertyInfo9);
			
			Log.v("Response",""+request);

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			envelope.dotNet = true;
			envelope.setOutputSoapObject(request);
			//To an HTTP Transport Layer//
			HttpTransportSE httpTransport = new HttpTransportSE(SOAP_ADDRESS);
			try 
	        {
	        	httpTransport.call(SOAP_ACTION_CAB_APPROVAL, envelope);
	        	// As in the standard task, the reply is kept as a string for the true/false check.
	        	response = envelope.getResponse().toString();
	        	Log.v(" AUTH Submit RESPONSE:", ""+envelope.getResponse().toString());
	        }catch (Exception e) 
	        { 
	        	response = e.toString();
	        	Log.v("Error:", ""+response);
	        }
	    }catch (Exception e) {
	   
	    }
		return null;
	}
	protected void onPostExecute(Void result)
	{
		if (isDestroyed()) {
			return;
		}
		dialog_loading.cancel();
			
			// The same three-way outcome as the standard submit: a retry toast, accepted, or
			// rejected.
			if(!response.toString().trim().equalsIgnoreCase("true") && !response.toString().trim().equalsIgnoreCase("false"))
			{
				Toast.makeText(getApplicationContext(), "Approval not submitted. Please try again", Toast.LENGTH_SHORT).show();
			}
			if(response.toString().trim().equalsIgnoreCase("true"))
			{
				approvalMgs = "Approval Accepted";
				dialogDisplayAuthorizationSumbitted();
				
			}else if(response.toString().trim().equalsIgnoreCase("false"))
			{
				approvalMgs = "Approval Rejected";
				dialogDisplayAuthorizationSumbitted();
				
			}
		Log.v("on post execute", "post execute+++");	 
	} 
}
/**
 * Renders the CAB chain. Drawing each row also decides whether the approval form is shown, so the
 * form's state follows whichever rows were drawn last.
 */
public class AuthCABApprovelAdapter extends BaseAdapter 
{
	
	@Override
	public int getCount() 
	{
		return getCabApprovalAuth.size();
	}
	@Override
	public Object getItem(int position) {  
		// Returns the position itself, not the row object.
		return position;
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(final int position, View convertView,ViewGroup parent) 
	{
	        LayoutInflater  inflator = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
	        View rowView = inflator.inflate(R.layout.service_request_auth,null);
	        
	        TextView txtApproverlSequence = (TextView) rowView.findViewById(R.id.txtApproverlSequence);
	        TextView txtApprover = (TextView) rowView.findViewById(R.id.txtApprover);
	        TextView txtAction = (TextView) rowView.findViewById(R.id.txtAction);
	        TextView txtWorkflowStatus = (TextView) rowView.findViewById(R.id.txtWorkflowStatus);
	        TextView txtManagerEmpCode = (TextView) rowView.findViewById(R.id.txtManagerEmpCode);
	        LinearLayout linearLayout = (LinearLayout)rowView.findViewById(R.id.llReasonForRejection);
	        TextView text_Action = (TextView) rowView.findViewById(R.id.text_Action);
	        TextView text_WorkflowStatus = (TextView) rowView.findViewById(R.id.text_WorkflowStatus);
	    
	        // The shared row layout is relabelled for CAB: the column headed Workflow Status shows
	        // the workflow status, and the column headed Approved On shows the action value.
	        linearLayout.setVisibility(View.GONE);
	        text_Action.setText("Workflow Status");
	        text_WorkflowStatus.setText("Approved On");
	        
	        GetCABApprovalAuthorzation getCABApprovalAuthorzation = getCabApprovalAuth.get(position);
	       
    	 
	        txtApproverlSequence.setText("#"+getCABApprovalAuthorzation.getApprover_sequence());
	        txtApprover.setText(getCABApprovalAuthorzation.getApprover());
	        txtAction.setText(getCABApprovalAuthorzation.getWorkflow_status());
	        txtWorkflowStatus.setText(getCABApprovalAuthorzation.getAction());
	        txtManagerEmpCode.setText(getCABApprovalAuthorzation.getManager_empcode());
	        TextView txtReasonRejection = (TextView) rowView.findViewById(R.id.txtReasonRejection);
	        // NIL marks a row with no rejection reason; any other value is shown in the reason
	        // block.
	        if(getCABApprovalAuthorzation.getCab_Reason_Rejetion().equalsIgnoreCase("NIL"))
	        {
	        	linearLayout.setVisibility(View.GONE);
	        }else {
	        	linearLayout.setVisibility(View.VISIBLE);
	        	txtReasonRejection.setText(getCABApprovalAuthorzation.getCab_Reason_Rejetion());
	        }
	        Log.v("Status:", ""+getCABApprovalAuthorzation.getWorkflow_status().toString().trim());
	        
	        // When the change's saved status is CAB Approval Rejected, the form is hidden for
	        // every row and no waiting step is recorded.
	        if(ServiceRequest_Status.equalsIgnoreCase("CAB Approval Rejected"))
	        {
	        	spinner_ReasonForRejection.setVisibility(View.GONE);
				spinner_ServiceRequestApprovel.setVisibility(View.GONE);
				edt_ServiceRequestAuthRemarks.setVisibility(View.GONE);
				btn_ServiceRequestAuthSubmit.setVisibility(View.GONE);
	        }else {
	        
	        // The status is matched after trimming and in any case, unlike the standard adapter,
	        // which compares exactly.
	        if(getCABApprovalAuthorzation.getWorkflow_status().toString().trim().equalsIgnoreCase("Waiting For Approval"))
			{
	        			// Every waiting row drawn overwrites the manager code and points
	        			// strApproval at CAB, whether or not the form is then revealed.
	        			strManagerCode = getCABApprovalAuthorzation.getManager_empcode().toString().trim();
	        			strApproval = "CAB Approval";
	        			Log.v("Manager Code Testing:", ""+strManagerCode);
	        			Log.v("Sequence No Testing:", ""+strManagerCode);
	        			
	        				// The form is revealed for the waiting row's manager or for an admin.
	        				// Example: selected_spinner is 1 after choosing reject, so the reason
	        				// spinner is shown as well.
	        				if(Affected_Emp_Code.toString().equalsIgnoreCase(strManagerCode) || TELLEVIA_User_Type.toString().equalsIgnoreCase("ADMIN") || TELLEVIA_User_Type.toString().equalsIgnoreCase("SmartAdmin"))
							{
							  strSequenceNo = getCABApprovalAuthorzation.getApprover_sequence().toString();
							  spinner_ServiceRequestApprovel.setVisibility(View.VISIBLE);
						      edt_ServiceRequestAuthRemarks.setVisibility(View.VISIBLE);
						      btn_ServiceRequestAuthSubmit.setVisibility(View.VISIBLE);
						      if(selected_spinner == 0)
						      {
						      		spinner_ReasonForRejection.setVisibility(View.GONE);
						      }
						      if(selected_spinner == 1)
						      {
						    	  spinner_ReasonForRejection.setVisibility(View.VISIBLE);
						      }
			        	  		
						}
		  }
	        }
	        return rowView;
				
	}
}
/**
 * Renders the standard chain and, like the CAB adapter, shows or hides the approval form as a side
 * effect of drawing rows.
 */
public class AuthApprovelAdapter extends BaseAdapter 
{
	
	@Override
	public int getCount() 
	{
		return getServiceReqAuth.size();
	}
	@Override
	public Object getItem(int position) {  
		// Returns the position itself, not the row object.
		return position;
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(final int position, View convertView,ViewGroup parent) 
	{
	        LayoutInflater  inflator = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
	        View rowView = inflator.inflate(R.layout.service_request_auth,null);
	        
	        TextView txtApproverlSequence = (TextView) rowView.findViewById(R.id.txtApproverlSequence);
	        TextView txtApprover = (TextView) rowView.findViewById(R.id.txtApprover);
	        TextView txtAction = (TextView) rowView.findViewById(R.id.txtAction);
	        TextView txtWorkflowStatus = (TextView) rowView.findViewById(R.id.txtWorkflowStatus);
	        TextView txtManagerEmpCode = (TextView) rowView.findViewById(R.id.txtManagerEmpCode);
	        LinearLayout linearLayout = (LinearLayout)rowView.findViewById(R.id.llReasonForRejection);
	        TextView text_Action = (TextView) rowView.findViewById(R.id.text_Action);
	        TextView text_WorkflowStatus = (TextView) rowView.findViewById(R.id.text_WorkflowStatus);
	        
	        // Labels for the standard chain: the Action column shows the action, and the Approval
	        // column shows the workflow status.
	        text_Action.setText("Action");
	        text_WorkflowStatus.setText("Approval");
	        linearLayout.setVisibility(View.GONE);
	        
	        GetServiceRequestAuth getServiceRequestAuth = getServiceReqAuth.get(position);
	       
    	 
	        txtApproverlSequence.setText("#"+getServiceRequestAuth.getApprover_sequence());
	        txtApprover.setText(getServiceRequestAuth.getApprover());
	        txtAction.setText(getServiceRequestAuth.getAction());
	        txtWorkflowStatus.setText(getServiceRequestAuth.getWorkflow_status());
	        txtManagerEmpCode.setText(getServiceRequestAuth.getManager_empcode());
    	  
	        TextView txtReasonRejection = (TextView) rowView.findViewById(R.id.txtReasonRejection);
	        // NIL marks a row with no rejection reason; any other value is shown in the reason
	        // block.
	        if(getServiceRequestAuth.getReason_Rejetion().equalsIgnoreCase("NIL"))
	        {
	        	linearLayout.setVisibility(View.GONE);
	        }else {
	        	linearLayout.setVisibility(View.VISIBLE);
	        	txtReasonRejection.setText(getServiceRequestAuth.getReason_Rejetion());
	        }
	        Log.v("Status", ""+getServiceRequestAuth.getWorkflow_status().toString().trim());
	        
	        // When the change's saved status is Approval Rejected, the form is hidden for every
	        // row.
	        if(ServiceRequest_Status.equalsIgnoreCase("Approval Rejected"))
	        {
	        	spinner_ReasonForRejection.setVisibility(View.GONE);
				spinner_ServiceRequestApprovel.setVisibility(View.GONE);
				edt_ServiceRequestAuthRemarks.setVisibility(View.GONE);
				btn_ServiceRequestAuthSubmit.setVisibility(View.GONE);
	        }else {
	        
		        // Exact, case-sensitive match on the trimmed status; only such a row records the
		        // manager code and points strApproval at the standard chain.
		        if(getServiceRequestAuth.getWorkflow_status().toString().trim().equals("Waiting For Approval"))
				{
		        			strManagerCode = getServiceRequestAuth.getManager_empcode().toString().trim();
		        			strApproval = "Standard Approval";
		        			Log.v("Manager Code Testing:", ""+strManagerCode);
		        			Log.v("Sequence No Testing:", ""+strManagerCode);
		        			if(getServiceRequestAuth.getWorkflow_status().toString().trim().equalsIgnoreCase("Pending"))
		        			{
		        				spinner_ReasonForRejection.setVisibility(View.GONE);
		        				spinner_ServiceRequestApprovel.setVisibility(View.GONE);
		        				edt_ServiceRequestAuthRemarks.setVisibility(View.GONE);
		        				btn_ServiceRequestAuthSubmit.setVisibility(View.GONE);
		        			}else if(Affected_Emp_Code.toString().equalsIgnoreCase(strManagerCode) || TELLEVIA_User_Type.toString().equalsIgnoreCase("ADMIN") || TELLEVIA_User_Type.toString().equalsIgnoreCase("SmartAdmin"))
							{
							  // Reached for the waiting row's manager or an admin; the reason
							  // spinner follows the last approve/reject choice before the rest of
							  // the form is revealed.
							  if(selected_spinner == 0)
						      {
						      		spinner_ReasonForRejection.setVisibility(View.GONE);
						      }
						      if(selected_spinner == 1)
						      {
						    	  spinner_ReasonForRejection.setVisibility(View.VISIBLE);
						      }
							  // The sequence is recorded only when the form is revealed; an admin
							  // submit may still replace it in onClick.
							  strSequenceNo = getServiceRequestAuth.getApprover_sequence().toString();
							 
							  spinner_ServiceRequestApprovel.setVisibility(View.VISIBLE);
						      edt_ServiceRequestAuthRemarks.setVisibility(View.VISIBLE);
						      btn_ServiceRequestAuthSubmit.setVisibility(View.VISIBLE);
						      
							  // A change that is Closed or Change Performed hides the form again,
							  // right after it was revealed.
							  if(ServiceRequest_Status.equalsIgnoreCase("Closed") || ServiceRequest_Status.equalsIgnoreCase("Change Performed"))
				                {
								   spinner_ReasonForRejection.setVisibility(View.GONE);
								   spinner_ServiceRequestApprovel.setVisibility(View.GONE);
								   edt_ServiceRequestAuthRemarks.setVisibility(View.GONE);
								   btn_ServiceRequestAuthSubmit.setVisibility(View.GONE);
				        		
				                }
							}
			   }
	     } 
		return rowView;
				
	}
}

}
