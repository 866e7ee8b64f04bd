/*
 * Fetches an employee's service catalog from a SOAP web service and shows it as a list. Tapping a
 * row opens ServiceRequestCreate with that row's fields. onCreate reads the endpoint and employee
 * code from shared preferences, then starts GetServiceCatalogHttpTask. The task shows a blocking
 * dialog, calls the service off the UI thread and parses the XML reply with a SAX handler. Back on
 * the UI thread it either installs ServiceCatalogGetAdapter or shows a toast. The
 * serviceGetDetails list is shared by the task, the adapter and the click listener, and the task
 * replaces it wholesale on success.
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.tellevia.advance.servicerequest.XmlHandler.HanldlerServiceCatalogGetDetails;
import com.tellevia.advance.servicerequest.utils.ServiceCatalogGetDetails;
import com.tellevia.memory.cache.ImageLoader;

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

public class ServiceRequestCatalog extends Activity {
	/**
	 * Catalog rows, read by list position. The adapter and the click listener index into this
	 * list, so they only work with the list the task left here before onPostExecute installed the
	 * adapter.
	 */
	public List<ServiceCatalogGetDetails> serviceGetDetails = new ArrayList();
	/**
	 * Endpoint URL, set in onCreate from the ConnectURL preferences. It is "iit" when nothing is
	 * saved.
	 */
	public String SOAP_ADDRESS;
	/**
	 * SOAPAction header for the call. It goes with NAMESPACE and OPERATION_NAME, which name the
	 * operation in the request body.
	 */
	public final String SOAP_ACTION = "http://tempuri.org/DisplayServiceCatalog";
	public final String OPERATION_NAME = "DisplayServiceCatalog";
	public final String NAMESPACE = "http://tempuri.org/";
	String Affected_Emp_Code, strServiceCatalog, strType, strService,
			strCategory, strServiceItem, strServicingTeam, strServiceNo, Image_Url, strImage_Url;
	Dialog dialog_loading;
	ProgressDialog pd;
	private ListView listView;
	SharedPreferences spf_catalog, sp_url;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.service_catalog_details);

		ActionBar mActionBar = getActionBar();
		mActionBar.setCustomView(R.layout.action_bar_text);
		mActionBar.setDisplayShowTitleEnabled(false);
		mActionBar.setDisplayShowCustomEnabled(true);
		TextView textTitle = (TextView) findViewById(R.id.mytext);
		textTitle.setText("Service Catalog");
		listView = (ListView) findViewById(R.id.listViewGetActivity);

		sp_url = getSharedPreferences("ConnectURL", MODE_PRIVATE);
		// The saved URL is trimmed, so surrounding spaces are removed before the transport uses
		// it.
		SOAP_ADDRESS = sp_url.getString("ConnectURL_SAVE", "iit").toString()
				.trim();
		Log.v("URL", "" + SOAP_ADDRESS);
		SharedPreferences spf_catalog = getSharedPreferences(
				"Affected_Emp_Code", MODE_PRIVATE);
		// This code is sent as the EMPCODE request parameter. It is also "iit" when no value is
		// stored.
		Affected_Emp_Code = spf_catalog.getString("Affected_Emp_Code_Save",
				"iit");
		Log.v("V1", "" + Affected_Emp_Code.toString());

		// The clicked position indexes serviceGetDetails directly, because the adapter's getCount
		// and getView read that same list in the same order.
		listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// A fixed tag passed as the ServiceCatalog extra alongside the row's fields.
				strServiceCatalog = "SERVICE_CATALOG";
				Log.v("CataLog", "" + strServiceCatalog);
				ServiceCatalogGetDetails getDetails = serviceGetDetails
						.get(position);
				strType = getDetails.getResponse_type().toString();
				strService = getDetails.getResponse_service().toString();
				strCategory = getDetails.getResponse_category().toString();
				strServiceItem = getDetails.getResponse_service_no().toString();
				strServicingTeam = getDetails.getResponse_servicing_team()
						.toString();
				strServiceNo = getDetails.getResponse_service_no().toString();
				Intent intent = new Intent(getApplicationContext(),
						ServiceRequestCreate.class);
				intent.putExtra("ServiceCatalog", strServiceCatalog);
				intent.putExtra("Type", strType);
				intent.putExtra("Service", strService);
				intent.putExtra("Category", strCategory);
				intent.putExtra("ServiceItem", strServiceItem);
				intent.putExtra("ServicingTeam", strServicingTeam);
				intent.putExtra("ServiceNo", strServiceNo);
				startActivity(intent);
			}
		});
		serviceGetDetails.clear();
		// The task runs once per onCreate, so a recreated activity fetches the catalog again.
		new GetServiceCatalogHttpTask().execute();
	}

	@Override
	protected void onDestroy() {
		if (dialog_loading != null && dialog_loading.isShowing()) {
			dialog_loading.dismiss();
		}
		super.onDestroy();
	}

	public class GetServiceCatalogHttpTask extends
			AsyncTask<Void, Void, Void> {

		private Exception error;

		@Override
		protected void onPreExecute() {
			serviceGetDetails.clear();
			dialog_loading = new Dialog(ServiceRequestCatalog.this);
			dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog_loading.setContentView(R.layout.processing_alert_box);
			dialog_loading.show();
			// Not cancelable, so the user cannot leave the dialog until onPostExecute or onDestroy
			// closes it.
			dialog_loading.setCancelable(false);
		}

		@Override
		protected Void doInBackground(Void... params) {
			// get service
			try {
				SoapObject request = new SoapObject(NAMESPACE, OPERATION_NAME);
				PropertyInfo pro1 = new PropertyInfo();
				pro1.setName("EMPCODE");
				pro1.setValue(Affected_Emp_Code);
				pro1.setType(Integer.class);
				request.addProperty(pro1);
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
						SoapEnvelope.VER11);
				// Makes ksoap2 encode the request in the form .NET web services expect.
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);
				HttpTransportSE androidhttptransport = new HttpTransportSE(SOAP_ADDRESS);
				try {
					// A blocking network call. It is allowed here because doInBackground runs off
					// the UI thread.
					androidhttptransport.call(SOAP_ACTION, envelope);
					envelope.getResponse();
					// The response's string form is the XML document that the SAX reader parses
					// below.
					Log.v("RESPONSE:", "" + envelope.getResponse().toString());
					// create the xmlreader for the response xml
					SAXParserFactory spf = SAXParserFactory.newInstance();
					SAXParser sp = spf.newSAXParser();
					XMLReader xr = sp.getXMLReader();
					// With both features off, the parser does not load external entities that the
					// response XML might reference.
					xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
					xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
					HanldlerServiceCatalogGetDetails xmlhandler = new HanldlerServiceCatalogGetDetails();
					xr.setContentHandler(xmlhandler);
					ByteArrayInputStream inputStream = new ByteArrayInputStream(
							envelope.getResponse().toString().getBytes());
					InputSource is = new InputSource(inputStream);
					xr.parse(is);
					// The parsed list replaces the field wholesale; on any failure the field keeps
					// the list cleared in onPreExecute, and onPostExecute shows the error.
					serviceGetDetails = xmlhandler.getActivityGetDetails();
					Log.w("RESPONSE SUCCESS:", "SUCCESS.............!");
				} catch (Exception e) {
					// Network and parse failures are stored in error, not thrown, so onPostExecute
					// can report them on the UI thread.
					error = e;
					Log.v("Error:", "" + e.toString());
				}
			} catch (Exception e) {
				// Catches failures that happen while building the request or transport, outside
				// the inner try.
				error = e;
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// Closes the dialog from onPreExecute before any result is shown.
			dialog_loading.cancel();
			// An error takes precedence. A successful but empty reply shows "No data found..."
			// instead of an empty list.
			if (error != null) {
				Toast.makeText(getApplicationContext(),
						"Error: " + error.toString(), Toast.LENGTH_LONG).show();
			} else if (serviceGetDetails.size() > 0) {
				listView.setAdapter(new ServiceCatalogGetAdapter());
			} else {
				Toast.makeText(getApplicationContext(), "No data found...",
						Toast.LENGTH_SHORT).show();
			}
			Log.v("on post execute", "post execute+++");
		}
	}

	public class ServiceCatalogGetAdapter extends BaseAdapter {
		/**
		 * One loader per adapter, built with the application context, so it does not hold a
		 * reference to the activity.
		 */
		public ImageLoader imageLoader = new ImageLoader(getApplicationContext());
		public ServiceCatalogGetAdapter() {
		}

		@Override
		public int getCount() {
			return serviceGetDetails.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position, not the row. Code that needs the row reads serviceGetDetails
			// at that index.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// A new row view is inflated on every call, and convertView is never reused.
			View vi = inflater.inflate(R.layout.service_catalog_display, null);
			TextView txt_service_catalog_type = (TextView) vi
					.findViewById(R.id.txtIncidentsType);
			TextView txt_service_catalog_service = (TextView) vi
					.findViewById(R.id.txtIncidentsService);
			final ImageView image = (ImageView) vi.findViewById(R.id.imageIcon);
			
			ServiceCatalogGetDetails getDetails = serviceGetDetails
					.get(position);
			// The type text is shown as given, while the service text below is trimmed.
			txt_service_catalog_type.setText(getDetails.getResponse_type());
			txt_service_catalog_service.setText(getDetails
					.getResponse_service().trim());
			
			imageLoader.clearCache();
			// Image_Url is an activity field, so each getView call overwrites it. It ends up
			// holding the URL of the row drawn last.
			Image_Url = getDetails.getResponse_imageUrl().toString();
			imageLoader.DisplayImage(Image_Url, image);
			Log.i("Image_Url",""+Image_Url);
			return vi;
		}
	}
}
