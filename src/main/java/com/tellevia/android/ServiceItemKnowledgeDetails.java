/*
 * Shows one knowledge article and can send edits of it back to a SOAP service. onCreate reads the
 * service URL and article id from SharedPreferences, shows the id in the header, then starts
 * GetKnowledgeInfoHttpTask. That task calls ViewKnowledgeDetails off the UI thread, parses the XML
 * reply with a SAX handler into knowDisplayDetails, and copies the first record into four
 * EditTexts. UpdateKnowledgeInfoHttpTask sends the current text of those fields plus the id
 * through UpdateKnowledgeBaseDetails. Both tasks share the dialog_loading progress dialog, which
 * onDestroy dismisses if it is still showing.
 */
package com.tellevia.android;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.tellevia.advance.incident.utils.ITSMProductSideMenu;
import com.tellevia.advance.knowledge.XmlHandler.HanldlerKnowledgeGetDisplayDetails;
import com.tellevia.advance.knowledge.utils.KnowledgeDisplayDetailss;
import com.navdrawer.SimpleSideDrawer;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.HashMap;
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

public class ServiceItemKnowledgeDetails extends Activity {
	
	Button btn_drawer;
	SimpleSideDrawer slide_me;
	private GestureDetector gestureDetector;
	/**
	 * Static, so one list is shared by every instance of this activity and outlives each of them.
	 */
	public static ArrayList<HashMap<String, String>> arrayModulesHashMap = new ArrayList<HashMap<String, String>>();
	
	String Affected_Emp_Code_Search,UserNameType,Affected_Emp_Code;
	SharedPreferences sp_knowledge_id,sp_url;
	String TELLEVIA_User_Type,Knowledge_ID;
	
	TextView txtIncidentID;
    private static final String TAG_ID = "id";
    String id,Summary,Solution;
    ProgressDialog pd;
	String bool_accept_reject;
	
	ExpandableListView expListView;
	Dialog dialog_loading,dialog_att;
	LinearLayout llcolor;
	
	String colordata;
	SMARTMenuAdapter_Support adapter_support;
	SMARTMenuAdapter_Emp adapter_emp;
	SMARTMenuAdapter adapter_menu;
	
	/**
	 * Cleared in the load task's onPreExecute, replaced by the parser's list in doInBackground,
	 * and read at index 0 in onPostExecute.
	 */
	public List<KnowledgeDisplayDetailss> knowDisplayDetails = new ArrayList<KnowledgeDisplayDetailss>();
	private KnowledgeDisplayDetailss knowledge_DisplayDetailss;
	
	
	ITSMProductSideMenu itsm1,itsm2,itsm3,itsm4,itsm5,itsm6,itsm7;
	ArrayList<ITSMProductSideMenu> sendData;
 	String strUserName;
	private EditText edt_KnowledgeSummary,edt_KnowledgeDescription,edt_KnowledgeResolution,edt_KnowledgeTechResolution;
	
	/**
	 * Set in onCreate from preferences; both tasks build their HttpTransportSE from it, so it must
	 * be set before either task runs.
	 */
	public String SOAP_ADDRESS;
	public final String SOAP_ACTION = "http://tempuri.org/ViewKnowledgeDetails";
	public final String OPERATION_NAME = "ViewKnowledgeDetails";
	public final String NAMESPACE= "http://tempuri.org/";
	
	int lastExpandedPosition = 0, firstPosition = 0;
	String hideDashboard="Hide";
	
	int positon1,positon2,positon3,positon4,positon5,positon6,positon7,positon8;
	public final String SOAP_ACTION_UPDATE = "http://tempuri.org/UpdateKnowledgeBaseDetails";
	public final String OPERATION_NAME_UPDATE = "UpdateKnowledgeBaseDetails";
	
	private static ListView list_ViewIncidents;
	
	public class GetKnowledgeInfoHttpTask extends AsyncTask<Void, Void, Void> {
		
		@Override
		protected void onPreExecute() {

			// Clearing first means a failed call or parse leaves the list empty. onPostExecute's
			// get(0) then throws into its catch and shows the toast, rather than showing a record
			// from an earlier load.
			knowDisplayDetails.clear();
			
			dialog_loading=new Dialog(ServiceItemKnowledgeDetails.this);
			dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog_loading.setContentView(R.layout.processing_alert_box);
			dialog_loading.show();
			// The dialog ignores the back key, so only onPostExecute's cancel or onDestroy closes
			// it.
			dialog_loading.setCancelable(false);
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				SoapObject request_getSolutions = new SoapObject(NAMESPACE, OPERATION_NAME);

				PropertyInfo pi = new PropertyInfo();
				// The parameter name must match the service's spelling exactly. The id is the
				// string read from preferences, sent with an Integer type hint.
				pi.setName("Artical_id");
				pi.setValue(Knowledge_ID);
				pi.setType(Integer.class);
				request_getSolutions.addProperty(pi);
				
				SoapSerializationEnvelope envelope_getSolutions = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				// With dotNet set, ksoap2 qualifies the parameters with the namespace in the form
				// .NET ASMX services expect.
				envelope_getSolutions.dotNet = true;
				envelope_getSolutions.setOutputSoapObject(request_getSolutions);
				HttpTransportSE httppost_getSolutions = new HttpTransportSE(SOAP_ADDRESS);
				try {
					httppost_getSolutions.call(SOAP_ACTION, envelope_getSolutions);
					
					envelope_getSolutions.getResponse();
				Log.v("RESPONSE Knowledge:", ""+envelope_getSolutions.getResponse().toString());
					
					 SAXParserFactory spf =SAXParserFactory.newInstance();
                        SAXParser sp =spf.newSAXParser();
                        XMLReader xr =sp.getXMLReader();

                        HanldlerKnowledgeGetDisplayDetails Gdetails =new HanldlerKnowledgeGetDisplayDetails();
                        xr.setContentHandler(Gdetails);

                        // The response's string form is parsed as an XML document, using the
                        // platform default charset for the bytes. When parse returns, the
                        // handler's callbacks have built the record list.
                        ByteArrayInputStream is =new ByteArrayInputStream(envelope_getSolutions.getResponse().toString().getBytes());
                        xr.parse(new InputSource(is));
                        // Replaces the list reference instead of adding to it. AsyncTask makes
                        // this write visible to onPostExecute, which runs after doInBackground
                        // returns.
                        knowDisplayDetails=Gdetails.getKnowDisplayDetails();

                        Log.w("RESPONSE SUCCESS:", "SUCCESS.............!");
					
					} catch (Exception e2) {
					// Transport and parse errors are only logged, and the outer catch drops
					// request-building errors silently. In every case doInBackground returns null
					// and onPostExecute still runs.
					Log.v("Error:", ""+e2.toString());
				}
			} catch (Exception e) {
			}
			
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			
			dialog_loading.cancel();
			
			try{
			// Only the first record is used. If the service returns no rows, get(0) throws
			// IndexOutOfBoundsException. A null field value throws as well. Both end in the toast,
			// and the EditTexts keep their previous text.
			knowledge_DisplayDetailss=knowDisplayDetails.get(0);
			
			edt_KnowledgeSummary.setText(knowledge_DisplayDetailss.getKnowledge_summary().toString().trim());
			edt_KnowledgeDescription.setText(knowledge_DisplayDetailss.getKnowledge_description().toString().trim());
			edt_KnowledgeResolution.setText(knowledge_DisplayDetailss.getKnowledge_solution().toString().trim());
			edt_KnowledgeTechResolution.setText(knowledge_DisplayDetailss.getKnowledge_tech().toString().trim());
			
			}
				catch (Exception e) {
				Toast.makeText(ServiceItemKnowledgeDetails.this, "Unable to load knowledge details", Toast.LENGTH_SHORT).show();
			}
			
			 Log.v("on post execute", "post execute+++");
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.knowdge_detail_display);
	customActionBar();
	
		txtIncidentID=(TextView) findViewById(R.id.IncidentID);
		
		sp_url = getSharedPreferences("ConnectURL", MODE_PRIVATE);
		// When no URL was saved, the fixed default string becomes the service address.
		SOAP_ADDRESS=(sp_url.getString("ConnectURL_SAVE", "iit").toString().trim());
		Log.v("URL", ""+SOAP_ADDRESS);
		
		edt_KnowledgeSummary=(EditText) findViewById(R.id.edtKnowledgeSummary);
		edt_KnowledgeDescription=(EditText) findViewById(R.id.edtKnowledgeDescription);
		edt_KnowledgeResolution=(EditText) findViewById(R.id.edtKnowledgeResolution);
		edt_KnowledgeTechResolution=(EditText) findViewById(R.id.edtKnowledgeTechResolution);
		
		
		
		SharedPreferences spSype = getSharedPreferences("TELLEVIA_USERTYPE", MODE_PRIVATE);
		TELLEVIA_User_Type=(spSype.getString("TELLEVIA_USERTYPE_SAVE", "iit"));
		sp_knowledge_id = getSharedPreferences("knowledge_id", MODE_PRIVATE);
		// The article id picked on an earlier screen; it is sent as Artical_id by both tasks and
		// shown in txtIncidentID.
		Knowledge_ID=(sp_knowledge_id.getString("spf_knowledge_Save", "iit"));

		SharedPreferences spAff = getSharedPreferences("Affected_Emp_Code",MODE_PRIVATE);
		Affected_Emp_Code=(spAff.getString("Affected_Emp_Code_Save", "iit"));

		SharedPreferences sp_user_type = getSharedPreferences("USERTYPE",MODE_PRIVATE);
		UserNameType=(sp_user_type.getString("UserType_Save", "iit"));
	
	
		SharedPreferences spAff_search = getSharedPreferences("CreateUserSearch",MODE_PRIVATE);
		Affected_Emp_Code_Search=(spAff_search.getString("spf_CreateUserSearch_Save", "iit"));
		
		SharedPreferences sp_USERNAME = getSharedPreferences("USERNAME",MODE_PRIVATE);
		strUserName=(sp_USERNAME.getString("USERNAME_SAVE", "iit"));
		Log.i("USERNAME:", ""+strUserName);
		
		Log.v("V0", ""+TELLEVIA_User_Type.toString());
		Log.v("V1", ""+Affected_Emp_Code.toString());
		Log.v("V2", ""+UserNameType.toString());
		Log.v("V3", ""+Affected_Emp_Code_Search.toString());
		Log.v("V4", ""+Knowledge_ID.toString());
		
		txtIncidentID.setText(""+Knowledge_ID);
		// Started last, so SOAP_ADDRESS, Knowledge_ID and the EditTexts are all assigned before
		// doInBackground and onPostExecute read them.
		new GetKnowledgeInfoHttpTask().execute();
		
		}

	@Override
	protected void onDestroy() {
		// Dismissing here stops the dialog's window from outliving the activity when a task is
		// still running at destroy time.
		if (dialog_loading != null && dialog_loading.isShowing()) {
			dialog_loading.dismiss();
		}
		super.onDestroy();
	}
	
	private void customActionBar() {
		// Relies on the activity theme providing an action bar.
		ActionBar customBar=getActionBar();
		customBar.setCustomView(R.layout.action_bar_text);
		
		customBar.setDisplayShowTitleEnabled(false);
		customBar.setDisplayShowCustomEnabled(true);
		
		// The activity's findViewById finds mytext because setCustomView has already inflated it
		// into the action bar.
		TextView txt_title=(TextView) findViewById(R.id.mytext);
		txt_title.setText("Details");
	}
	
    @SuppressWarnings("deprecation")
	private void AlertDialogForLogOut() {
        dialog_att = new Dialog(this);
        dialog_att.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_att.setContentView(R.layout.custom_dialog_for_logout);
        dialog_att.setCancelable(false);

        TextView txt_msg=(TextView) dialog_att.findViewById(R.id.txtDialogIncidentId);
        txt_msg.setText("Do you want to Logout ?");
        
        Button btnDialogOk = (Button) dialog_att.findViewById(R.id.btnDialogOk);
        Button btnDialogCancel = (Button) dialog_att.findViewById(R.id.btnDialogCancel);
        
        btnDialogOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	
            	dialog_att.cancel();
                    Intent i = new Intent(getApplicationContext(), Login.class);
                    // With CLEAR_TOP, if Login is already in the task, the activities above it are
                    // finished and Login comes to the front.
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);
            }
        });
        
        btnDialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	dialog_att.cancel();
            	}
        });

        dialog_att.show();
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The event is consumed only when a detector exists and reports it handled; otherwise the
        // default activity handling applies.
        if (gestureDetector != null && gestureDetector.onTouchEvent(ev))
            return true;
        else
            return super.onTouchEvent(ev);
    }

    private void onLeftSwipe() {
        slide_me.toggleLeftDrawer();
    }

    private void onRightSwipe() {
        slide_me.toggleLeftDrawer();
    }

    private class SwipeGestureDetector extends GestureDetector.SimpleOnGestureListener {
        /**
         * Thresholds are in pixels and pixels per second. A minimum distance of 0 means any
         * horizontal movement qualifies once the speed test passes.
         */
        private static final int SWIPE_MIN_DISTANCE = 0;
        private static final int SWIPE_MAX_OFF_PATH = 100;
        private static final int SWIPE_THRESHOLD_VELOCITY = 300;

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                float velocityY) {
            try {
                // diff is start x minus end x. The branch labelled left swipe runs when the finger
                // moves right. For example, start 100 and end 400 give diff -300, so -diff is 300,
                // which is greater than 0. With a velocity of 800, that branch runs.
                float diffAbs = Math.abs(e1.getY() - e2.getY());
                float diff = e1.getX() - e2.getX();

                // Example: a vertical drift of 150 px exceeds 100, so the fling is ignored
                // whatever its horizontal speed.
                if (diffAbs > SWIPE_MAX_OFF_PATH) {
                    return false;
                }

                // Left swipe
                if (-diff > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                    // onLeftSwipe toggles the drawer, and the next line toggles it again, so this
                    // branch toggles the drawer twice.
                    ServiceItemKnowledgeDetails.this.onLeftSwipe();

                    slide_me.toggleLeftDrawer();
                }
                // Right swipe
                else if (diff > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                    ServiceItemKnowledgeDetails.this.onRightSwipe();
                }
            } catch (Exception e) {
                // Any exception is logged, and the fling is treated as unhandled.
                Log.i("YourActivity", "Error on gestures");
            }
            // Returns false in every case, so onTouchEvent also passes fling events on to the
            // default handling.
            return false;
        }
    }
 
    /**
     * Sends the four edited fields and the article id to the update operation. The reply is only
     * logged, and nothing but closing the dialog reaches the UI.
     */
    public class UpdateKnowledgeInfoHttpTask extends AsyncTask<Void, Void, Void> {
		
		@Override
		protected void onPreExecute() {
			// Uses the same field as the load task, so onDestroy's check covers whichever dialog
			// was assigned last.
			dialog_loading=new Dialog(ServiceItemKnowledgeDetails.this);
			dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog_loading.setContentView(R.layout.processing_alert_box);
			dialog_loading.show();
			dialog_loading.setCancelable(false);
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				SoapObject request_getSolutions = new SoapObject(NAMESPACE, OPERATION_NAME_UPDATE);

				PropertyInfo pi = new PropertyInfo();
				// Each name must match the service's parameter name. Properties go into the
				// request in the order they are added.
				pi.setName("Description");
				// The EditText text is read here on the background thread, at the moment the task
				// runs.
				pi.setValue(edt_KnowledgeDescription.getText().toString());
				pi.setType(String.class);
				request_getSolutions.addProperty(pi);
				
				PropertyInfo pi2 = new PropertyInfo();
				pi2.setName("Resolution");
				pi2.setValue(edt_KnowledgeResolution.getText().toString());
				pi2.setType(String.class);
				request_getSolutions.addProperty(pi2);
				
				PropertyInfo pi3 = new PropertyInfo();
				pi3.setName("Summary");
				pi3.setValue(edt_KnowledgeSummary.getText().toString());
				pi3.setType(String.class);
				request_getSolutions.addProperty(pi3);
				
				PropertyInfo pi4 = new PropertyInfo();
				pi4.setName("Tech_Resolution");
				pi4.setValue(edt_KnowledgeTechResolution.getText().toString());
				pi4.setType(String.class);
				request_getSolutions.addProperty(pi4);
				
				PropertyInfo pi5 = new PropertyInfo();
				pi5.setName("Artical_id");
				pi5.setValue(Knowledge_ID);
				pi5.setType(Integer.class);
				request_getSolutions.addProperty(pi5);
				
				SoapSerializationEnvelope envelope_getSolutions = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope_getSolutions.dotNet = true;
				envelope_getSolutions.setOutputSoapObject(request_getSolutions);
				HttpTransportSE httppost_getSolutions = new HttpTransportSE(SOAP_ADDRESS);
				try {
					httppost_getSolutions.call(SOAP_ACTION_UPDATE, envelope_getSolutions);
					
					envelope_getSolutions.getResponse();
				// The reply is logged and not parsed, so success and failure look the same to the
				// user.
				Log.v("RESPONSE Knowledge:", ""+envelope_getSolutions.getResponse().toString());
					
					
					} catch (Exception e2) {
					Log.v("Error:", ""+e2.toString());
				}
			} catch (Exception e) {
			}
			
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			
			// Closes the dialog whether the call succeeded or failed, because doInBackground only
			// logs errors.
			dialog_loading.cancel();
			
			
			 Log.v("on post execute", "post execute+++");
		}
	}
}
