/*
 * Shows the knowledge articles linked to one service item and lets the user narrow them with a
 * search box. onCreate reads saved settings, including the SOAP endpoint, and takes the service
 * item from the launching intent, then starts a background task. The task sends the item to a SOAP
 * operation, parses the XML string it returns with a SAX handler, and stores the result in
 * know_details. Back on the UI thread, the list is bound to an adapter whose filter edits
 * know_details in place as the user types. Tapping a row saves the article id to preferences and
 * opens the detail screen.
 */
package com.tellevia.android;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.tellevia.advance.incident.utils.ITSMProductSideMenu;
import com.tellevia.advance.knowledge.XmlHandler.HanldlerKnowledgeGetDetails;
import com.tellevia.advance.knowledge.utils.KnowledgeGetCategory;
import com.tellevia.advance.knowledge.utils.KnowledgeGetDetails;
import com.navdrawer.SimpleSideDrawer;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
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

public class ServiceItemKnowledgeArticles extends Activity
{
	
	private Button btn_KnowledgeSearch;
	ListViewAdapter adapter;
	SMARTMenuAdapter adapter_menu;
	SMARTMenuAdapter_Emp adapter_emp;
	SMARTMenuAdapter_Support adapter_support;
	EditText editsearch;
	String UserName,UserNameType,ServiceItem,strUserType="",strGetCategoryCode="",strGetServiceType="",strGetCategoryID="",strGetServiceItem="";
	private ListView listView_KnowledgeSearch;
	Dialog dialog_att,dialog_loading;
	String Affected_Emp_Code_Search,Incident_ID,TELLEVIA_User_Type;
	private static ListView list_ViewIncidents;
	SimpleSideDrawer slide_me;
	
	String strAssName;
	private String strUserName = "";
    int lastExpandedPosition = 0;
    ExpandableListView expListView;
    private GestureDetector gestureDetector;
    ArrayList<ITSMProductSideMenu> sendData;
    ITSMProductSideMenu itsm1,itsm2,itsm3,itsm4,itsm5,itsm6,itsm7;
    KnowledgeGetCategory  knowledgeGetCategory;
    
    int firstPosition = 0;
    
    String	hideDashboard = "Hide";
    SharedPreferences sp_emp_code,sp_incident_id,sp_name,sp_emp_code2,sp_emp_name,sp_knowledge_id,sp_newIncidentId;
    
	/**
	 * Endpoint read from preferences in onCreate; the background task posts to it, so it must be
	 * set before the task starts.
	 */
	public String SOAP_ADDRESS;
	SharedPreferences sp_url,sp_user_type;
	/**
	 * Namespace, action and operation name must match the web service contract; the action is the
	 * namespace followed by the operation name.
	 */
	public final String NAMESPACE 					= "http://tempuri.org/";
	public final String SOAP_ACTION_GETAPPROVEDLIST = "http://tempuri.org/GetKnowledgeArticleFromServiceItem";
	public final String OPERATION_NAME_GETAPPROVEDLIST = "GetKnowledgeArticleFromServiceItem";
	
	private static  final String TAG_ID="id";
	/**
	 * Starts as an empty list, so onPostExecute can call size() even when the request fails; after
	 * a successful load, the adapter holds this same list and filters it in place.
	 */
	public List<KnowledgeGetDetails> know_details = new ArrayList<KnowledgeGetDetails>();
	String Affected_Emp_Code,colordata,Article_id,NewIncidentId;
	ProgressDialog pd;
	LinearLayout llcolor;
	int positon1,positon2,positon3,positon4,positon5,positon6,positon7,positon8;
	Button btn_drawer;
	/**
	 * Set only when the call or the parse throws; it lets onPostExecute tell a failed load from an
	 * empty result.
	 */
	boolean articlesLoadFailed;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.knowledge);
		customActionBar();
		
		// Each getString falls back to the default passed in when its key is absent, so the
		// toString calls in the logging below get a non-null value in that case.
		TELLEVIA_User_Type = getSharedPreferences("TELLEVIA_USERTYPE", MODE_PRIVATE).getString("TELLEVIA_USERTYPE_SAVE", "iit");
		
		sp_emp_name 	= getSharedPreferences("USERNAME", MODE_PRIVATE);
		strUserName 	= sp_emp_name.getString("USERNAME_SAVE", "iit");
		Log.i("USERNAME:", strUserName);
		
		sp_url      = getSharedPreferences("ConnectURL", MODE_PRIVATE);
		// trim strips stray whitespace around the saved URL before it is used as the transport
		// endpoint.
		SOAP_ADDRESS = sp_url.getString("ConnectURL_SAVE", "iit").toString().trim();
		Log.v("URL", ""+SOAP_ADDRESS);
		strUserType  = getSharedPreferences("USERTYPE", MODE_PRIVATE).getString("UserType_Save", "TELLEVIA");
		Log.v("USERTYPE", ""+strUserType.toString());
		
		TELLEVIA_User_Type = getSharedPreferences("TELLEVIA_USERTYPE", MODE_PRIVATE).getString("TELLEVIA_USERTYPE_SAVE", "iit");
		
		sp_incident_id		= getSharedPreferences("Inc_ID", MODE_PRIVATE);
		Incident_ID       	= sp_incident_id.getString("spf_Inc_ID_Save", "iit");
		sp_emp_code			= getSharedPreferences("Affected_Emp_Code", MODE_PRIVATE);
		Affected_Emp_Code 	= sp_emp_code.getString("Affected_Emp_Code_Save", "iit");
		sp_emp_name			= getSharedPreferences("USERTYPE", MODE_PRIVATE);
		UserNameType 		= sp_emp_name.getString("UserType_Save", "iit"); 
		sp_emp_code2		= getSharedPreferences("CreateUserSearch", MODE_PRIVATE);
		Affected_Emp_Code_Search  	= sp_emp_code2.getString("spf_CreateUserSearch_Save", "iit");
		sp_name				= getSharedPreferences("USERNAME", MODE_PRIVATE);
		UserName 			= sp_name.getString("USERNAME_SAVE", "iit");
		Log.v("V0", ""+TELLEVIA_User_Type.toString());
		Log.v("V1", ""+Affected_Emp_Code.toString());
		Log.v("V2", ""+UserNameType.toString());
		Log.v("V3", ""+Affected_Emp_Code_Search.toString());
		Log.v("V4", ""+Incident_ID.toString());
		Log.v("V5", ""+UserName.toString());
		
		btn_KnowledgeSearch 		= (Button)findViewById(R.id.btnKnowledgeSearch);
		listView_KnowledgeSearch 	= (ListView)findViewById(R.id.listViewKnowledgeSearch);
		Intent 	intent_KnowledgeArticles 	= getIntent();
		// The service item is the only request parameter; it is null when the intent carries no
		// such extra.
		ServiceItem 		= intent_KnowledgeArticles.getStringExtra("serviceItem");
		
		// The network call runs off the UI thread; its results reach the views only in
		// onPostExecute.
		new GetApprovedListDspalyHttpTask().execute();
	}

	@Override
	protected void onDestroy() {
		// A dialog still showing when the activity is destroyed mid-load is dismissed here, so it
		// does not outlive the activity window.
		if (dialog_loading != null && dialog_loading.isShowing()) {
			dialog_loading.dismiss();
		}
		super.onDestroy();
	}
	
	private void customActionBar()
	{
		/* =================== Action bar related code start here=======================*/
		
		ActionBar actionBar = getActionBar();
        actionBar.setCustomView(R.layout.action_bar_text);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        TextView textView = (TextView) findViewById(R.id.mytext);
		textView.setText("Knowledge Articles");
		/* ===================  Action bar related code end here  =======================*/
	}
	
	/**
	 * Loads the article list for ServiceItem: it shows a blocking dialog, calls the service in the
	 * background, then binds the list or reports the outcome on the UI thread.
	 */
	private class GetApprovedListDspalyHttpTask extends AsyncTask<Void, Void, Void>
	{
		
		@Override
		protected void onPreExecute()
	    {
			dialog_loading = new Dialog(ServiceItemKnowledgeArticles.this);
	        dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
	        dialog_loading.setContentView(R.layout.processing_alert_box);
	        dialog_loading.show();
	        // The dialog cannot be dismissed by the user; it goes away only when onPostExecute
	        // cancels it or onDestroy dismisses it.
	        dialog_loading.setCancelable(false);
	    }
	 
		@Override
		protected Void doInBackground(Void...param)
		{	 	        	        
	        try
	        {
				SoapObject Request = new SoapObject(NAMESPACE, OPERATION_NAME_GETAPPROVEDLIST);
				
				PropertyInfo UserTypeInfo_SRNO = new PropertyInfo();
				// Sent as the single string parameter named service_item.
				UserTypeInfo_SRNO.setName("service_item");
				UserTypeInfo_SRNO.setValue(ServiceItem);
				UserTypeInfo_SRNO.setType(String.class); 
				Request.addProperty(UserTypeInfo_SRNO);
				
				// code for Soap call
				SoapSerializationEnvelope Envelope 		= new SoapSerializationEnvelope(SoapEnvelope.VER11);
				// The dotNet flag makes ksoap2 serialize the request in the form a .NET web
				// service expects.
				Envelope.dotNet 						= true;
				Envelope.setOutputSoapObject(Request);
				
				HttpTransportSE Transportation_Android 	= new HttpTransportSE(SOAP_ADDRESS);
				
				try
				{
					Transportation_Android.call(SOAP_ACTION_GETAPPROVEDLIST,Envelope);
				
					Envelope.getResponse();
					// The response is an XML document carried as a string; it is turned back into
					// bytes with the platform default charset and fed to the SAX handler, which
					// builds the KnowledgeGetDetails list.
					Object Response = Envelope.getResponse();
					Log.v("RESPONSE Incident Create:",""+Response.toString());
					SAXParserFactory spf 			= SAXParserFactory.newInstance();											// SAX Parsing
					SAXParser sp    				= spf.newSAXParser();
					XMLReader xr    				= sp.getXMLReader();

					HanldlerKnowledgeGetDetails Parser_Incident_Response = new HanldlerKnowledgeGetDetails();
					xr.setContentHandler(Parser_Incident_Response);
					ByteArrayInputStream i   = new ByteArrayInputStream(Response.toString().getBytes());
					InputSource is = new InputSource(i);
					xr.parse(is);
					// know_details is replaced only after a full parse; on any failure it keeps
					// its earlier contents, which are empty on first load, so onPostExecute shows
					// a load failure toast.
					know_details=Parser_Incident_Response.getKnow_details();
				}
				catch (Exception e)
				{
					articlesLoadFailed = true;
					Log.v("Error:", ""+e.toString());
				}
	        }
			catch (Exception e){ }
	        return null;
	    }
	    
		@Override
	    protected void onPostExecute(Void result) 
	    {	    
	    	// The loading dialog is closed before either branch runs, so it goes away whether or
	    	// not data arrived.
	    	dialog_loading.cancel();   
	    	editsearch = (EditText)findViewById(R.id.search);
	    
	    	// An empty list covers both a failed call and a response with no articles;
	    	// articlesLoadFailed picks which message the toast shows.
	    	if (know_details.size()>0)
	    	{			
		    	adapter 	= new ListViewAdapter(ServiceItemKnowledgeArticles.this, know_details); 
		    	listView_KnowledgeSearch.setAdapter(adapter);
		    	// The search listener is attached only in this branch, because its callback needs
		    	// the adapter created just above.
		    	editsearch.addTextChangedListener(new TextWatcher() 
		  		{	
		  				@Override
		  				public void onTextChanged(CharSequence s, int start, int before, int count) 
		  				{	
		  				}	  			
		  				@Override
		  				public void beforeTextChanged(CharSequence s, int start, int count,int after) 
		  				{
		  				}	  				
		  				@Override
		  				public void afterTextChanged(Editable s) 
		  				{
		  					// Call back the Adapter with current character to Filter
		  					String text = editsearch.getText().toString().toLowerCase(Locale.getDefault());
		  					adapter.filter(text);
		  				}	
		  		});
	    	}
	    	else
	    	{	    		
	    		Toast.makeText(getApplicationContext(), articlesLoadFailed ? "Unable to load articles." : "No data found...", Toast.LENGTH_SHORT).show();   
	    	}					
	        Log.v("on post execute", "post execute+++");        
	     }
	}
	
	/**
	 * The list passed in is kept by reference and changed by filter, while a copy taken at
	 * construction stays the full set that filtering starts from.
	 */
	public class ListViewAdapter extends BaseAdapter 
	{	
		Context mContext;
		LayoutInflater inflater;
		private List<KnowledgeGetDetails> associateNamefilterlist;
		private ArrayList<KnowledgeGetDetails> get_associatename;
	
		public ListViewAdapter(Context context,List<KnowledgeGetDetails> articles) 
		{		
			mContext 			= context;
			inflater 			= LayoutInflater.from(mContext);
			this.associateNamefilterlist = articles;
			get_associatename  	= new ArrayList<KnowledgeGetDetails>();
			// This snapshot of all articles is what filter rebuilds the shown list from, so
			// clearing the shown list loses no items.
			this.get_associatename.addAll(associateNamefilterlist);	
		}
	
		public class ViewHolder
		{
			TextView id,summary;		
		}
		@Override
		public int getCount() 
		{
			return associateNamefilterlist.size();
		}
	
		@Override
		public KnowledgeGetDetails getItem(int position) 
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
			// There is one row layout, so every position uses view type 0.
			return  0;
		}
		
		@Override
		public View getView(final int position, View view, ViewGroup parent) 
		{
			final ViewHolder holder;
			// A row is inflated and its TextViews cached only when no recycled view is offered;
			// recycled rows reuse the cached holder.
			if (view == null) 
			{
				holder = new ViewHolder();
				view = inflater.inflate(R.layout.knowledge_open_display, null);
			
				holder.id = (TextView) view.findViewById(R.id.txtKnowledgeDisplayId);
				holder.summary = (TextView) view.findViewById(R.id.txtKnowledgeDisplaySummary);
				view.setTag(holder);
			}
			else 
			{
				holder = (ViewHolder) view.getTag();
			}

			holder.id.setText(associateNamefilterlist.get(position).getArticle_id());
			holder.summary.setText(associateNamefilterlist.get(position).getSummary());	
		
			// The listener is replaced on every bind, so a recycled row opens the article at its
			// current position.
			view.setOnClickListener(new View.OnClickListener() 
			{	
				@Override
				public void onClick(View v) 
				{			
					// know_details is the same list the adapter shows, so after filtering this
					// position refers to the visible row. For example, if a filter leaves two
					// rows, tapping the second reads know_details.get(1), the second match.
					KnowledgeGetDetails knowledge 	= know_details.get(position);
					Article_id 	= knowledge.getArticle_id();			
					Intent intent 	= new Intent(getApplicationContext(),KnowledgeDisplayDetails.class);
					intent.putExtra("detail", colordata);
					startActivity(intent);
					sp_knowledge_id	= getSharedPreferences("knowledge_id", MODE_PRIVATE);    
		            SharedPreferences.Editor edit 	= sp_knowledge_id.edit();
		            // commit writes synchronously, so the article id is stored under knowledge_id
		            // before this handler returns.
		            edit.putString("spf_knowledge_Save", Article_id.toString());
		            edit.commit();					
				}
			});
			return view;
		}
	
	    // Filter Class
	    public void filter(String charText)
	    {
	        charText 					= charText.toLowerCase(Locale.getDefault());
	        // Clearing this list also clears know_details, since both names refer to one object.
	        associateNamefilterlist.clear();
	        
	        if (charText.length() == 0) 
	        {
	        	// Empty search text restores every article in its original order.
	        	associateNamefilterlist.addAll(get_associatename);
	        } 
	        else 
	        {
	            for (KnowledgeGetDetails wp1 : get_associatename )
	            {
	                // This is a case-insensitive substring test on the id, summary or solution.
	                // For example, "kb1" matches an article whose id is "KB12".
	                if (wp1.getArticle_id().toLowerCase(Locale.getDefault()).contains(charText)||wp1.getSummary().toLowerCase(Locale.getDefault()).contains(charText)||wp1.getSolution().toLowerCase(Locale.getDefault()).contains(charText))
	                {
	                	associateNamefilterlist.add(wp1);
	                }
	            }
	        }
	        // Tells the ListView to redraw from the changed list.
	        notifyDataSetChanged();
	    }
	}	
}
