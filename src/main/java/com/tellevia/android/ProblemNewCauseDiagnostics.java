/*
 * Lets a user add a cause or diagnostics note to a stored problem record and optionally prepare an
 * attached image. onCreate reads the service address, problem id and user values from several
 * SharedPreferences files, and the radio group keeps strRadioAnswer in step with the chosen label.
 * Submitting valid text runs CreateActTask, which sends an InsertCauseDiagnostics SOAP request off
 * the main thread and, on a "true" reply, shows a dialog leading to
 * ProblemCauseDiagnosticsDetails. The attach area opens a camera-or-gallery chooser, and
 * onActivityResult turns the result into a preview, a file name and a Base64 string kept in static
 * fields, matched by the request codes set just before launch.
 */
package com.tellevia.android;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.StringTokenizer;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class ProblemNewCauseDiagnostics extends Activity implements View.OnClickListener, android.widget.RadioGroup.OnCheckedChangeListener {

	/**
	 * Service endpoint read from preferences in onCreate and passed to HttpTransportSE; when
	 * nothing is stored it holds the default "iit".
	 */
	public String SOAP_ADDRESS;
	public final String SOAP_ACTION_INS = "http://tempuri.org/InsertCauseDiagnostics";
	public final String OPERATION_NAME_INS = "InsertCauseDiagnostics";

	public final String NAMESPACE = "http://tempuri.org/";

	String strResponse, Problem_ID,
			strActSolution, strActSummary,TELLEVIA_User_Type, Incident_Status, RadioButton,Affected_Emp_Code,Affected_Emp_Code_Search,UserName,UserNameType;

	private RadioButton RadioCause, RadioDiagnostic;
	int ImageAttachment;
	TextView txtIncidentRequestId;
	private EditText edt_ActivitySummary, edt_ActivitySolution;
	private Button btn_ActivitySubmit;
    RadioGroup  rg_CauseDiagnostics;
	Dialog dialog, dialog_loading;
	private Dialog dialog_att;
	ProgressDialog pd;
	boolean atpref;
	private static ListView listView_GetActivityNotes;
	private static TextView txt_ActivityNotesDisply;
	ImageButton submit;
	SharedPreferences sp_url;

	private  String activitySummary = "", activityDetails = "";
	/**
	 * Static so the static fileToBase64 can write the encoded image; captureImagePath also serves
	 * as the "image attached" flag checked by the attach area's click handler.
	 */
	private  static String captureImagePath, convertBase64String;
	private String strRadioAnswer="";
	private ImageView showImg;
	Bitmap mBitmap;
	/**
	 * Last path segment of captureImagePath, set after each successful pick or capture.
	 */
	private Object imageName = null;
	Object data="Select Process";

	String camerapathfile, picture_not_taken ="Picture was not taken",please_image = "Please upload image..";
	/**
	 * Path segments of the most recent image path, cleared and refilled by onActivityResult; its
	 * last element becomes imageName.
	 */
	private ArrayList save_Path = new ArrayList();
	public ArrayList getSave_Path() {
		return save_Path;
	}

	/**
	 * Request codes for the two pickers. Each chooser button sets one to 1 and the other to 0, so
	 * onActivityResult can tell which launch a result belongs to by comparing against the current
	 * values. They are saved in the instance state so the match survives the activity being
	 * recreated while a picker is open.
	 */
	private static int REQUEST_CAMERA = 0, SELECT_FILE = 0;

	TextView txtFileName ;
	LinearLayout llattached ;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restore the request codes saved by onSaveInstanceState, keeping the current values when
		// a key is absent.
		if (savedInstanceState != null) {
			REQUEST_CAMERA = savedInstanceState.getInt("REQUEST_CAMERA", REQUEST_CAMERA);
			SELECT_FILE = savedInstanceState.getInt("SELECT_FILE", SELECT_FILE);
		}
		setContentView(R.layout.problem_cause_diagnostic);

		//ActionBar
		ActionBar actionBar = getActionBar();
		actionBar.setCustomView(R.layout.action_bar_text);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayShowCustomEnabled(true);
		TextView textview = (TextView) findViewById (R.id.mytext);
		textview.setText("New Cause/Diagnostics");

		btn_ActivitySubmit = (Button) findViewById(R.id.btnActivitySubmit);
		edt_ActivitySummary = (EditText) findViewById(R.id.edtActivitySummary);
		edt_ActivitySolution = (EditText) findViewById(R.id.edtActivitySolution);
		txtIncidentRequestId = (TextView) findViewById(R.id.txtIncidentRequestId);

		btn_ActivitySubmit.setOnClickListener(this);

		llattached = (LinearLayout) findViewById(R.id.llAttachImage);
		showImg = (ImageView) findViewById(R.id.showImg);
		txtFileName = (TextView) findViewById(R.id.txtFileName);

		rg_CauseDiagnostics = (RadioGroup)findViewById(R.id.rgReleaseResolved);
		RadioCause = (RadioButton)findViewById(R.id.radioCause);
		RadioDiagnostic = (RadioButton)findViewById(R.id.radioDiagnostics);
		RadioCause.setChecked(true);

		// Each preference read below falls back to "iit" when its key has not been stored.
		sp_url = getSharedPreferences("ConnectURL", MODE_PRIVATE);
		SOAP_ADDRESS = (sp_url.getString("ConnectURL_SAVE", "iit")).toString().trim();
		Log.v("URL", "" + SOAP_ADDRESS);

		SharedPreferences spf_globaluser_type = getSharedPreferences("TELLEVIA_USERTYPE", MODE_PRIVATE);
		TELLEVIA_User_Type = spf_globaluser_type.getString("TELLEVIA_USERTYPE_SAVE", "iit");

		SharedPreferences spf_Incident_Submit = getSharedPreferences("Inc_ID", MODE_PRIVATE);
		Problem_ID= spf_Incident_Submit.getString("spf_Inc_ID_Save", "iit");
		Incident_Status = spf_Incident_Submit.getString("spf_Inc_Status_Save", "iit");

		SharedPreferences spf_Affected_Emp_Code_Global = getSharedPreferences("Affected_Emp_Code", MODE_PRIVATE);
		Affected_Emp_Code = spf_Affected_Emp_Code_Global.getString("Affected_Emp_Code_Save", "iit");

		SharedPreferences spf_globalUserType = getSharedPreferences("USERTYPE", MODE_PRIVATE);
		UserNameType= spf_globalUserType.getString("UserType_Save", "iit");

		SharedPreferences spf_USERNAME_SEARCH = getSharedPreferences("CreateUserSearch", MODE_PRIVATE);
		Affected_Emp_Code_Search = spf_USERNAME_SEARCH.getString("spf_CreateUserSearch_Save", "iit");

		SharedPreferences spf_globaluser = getSharedPreferences("USERNAME", MODE_PRIVATE);
		UserName = spf_globaluser.getString("USERNAME_SAVE", "iit");

		Log.v("V0", "" + TELLEVIA_User_Type.toString());
		Log.v("V1", "" + Affected_Emp_Code.toString());
		Log.v("V2", "" + UserNameType.toString());
		Log.v("V3", "" + Affected_Emp_Code_Search.toString());
		Log.v("V4", "" + Problem_ID.toString());
		Log.v("V5", ""+UserName.toString());

      	// The stored problem id is shown here and later sent as problem_no.
      	txtIncidentRequestId.setText(Problem_ID);
      	rg_CauseDiagnostics.setOnCheckedChangeListener(this);
      	// The cause option is checked above, so the type starts as the cause label;
      	// onCheckedChanged replaces it when the selection changes.
      	strRadioAnswer = RadioCause.getText().toString();

      	llattached.setOnClickListener(this);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("REQUEST_CAMERA", REQUEST_CAMERA);
		outState.putInt("SELECT_FILE", SELECT_FILE);
	}

	@Override
	protected void onDestroy() {
		// Dismiss a loading dialog still open from CreateActTask so it does not outlive the
		// activity's window.
		if (dialog_loading != null && dialog_loading.isShowing()) {
			dialog_loading.dismiss();
		}
		super.onDestroy();
	}

	/**
	 * Builds a title-less chooser dialog. Each button first clears any earlier image state so an
	 * earlier pick cannot mix with the new one, then sets the request codes and starts the
	 * matching activity for a result.
	 */
	public void DialogAlertAttach() {

		dialog = new Dialog(ProblemNewCauseDiagnostics.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.alert_dialog_attach);
		Button camera = (Button) dialog.findViewById(R.id.btnCamera);

		camera.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mBitmap = null;
						convertBase64String = null;
						captureImagePath = null;
						imageName = null ;
						REQUEST_CAMERA = 1;
						SELECT_FILE = 0;

					    // Without an output URI, the camera app returns only a small bitmap in the
					    // "data" extra, which onActivityResult reads.
					    Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
		                startActivityForResult(intent, REQUEST_CAMERA);
		                dialog.dismiss();
					}
		});

		Button gallery = (Button) dialog.findViewById(R.id.btnGallery);
		gallery.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mBitmap = null;
            	convertBase64String = null;
				captureImagePath = null;
				imageName = null ;
            	REQUEST_CAMERA = 0;
				SELECT_FILE = 1;

			 	// ACTION_PICK on external images, restricted to image MIME types and wrapped in a
			 	// chooser.
			 	Intent intent = new Intent(Intent.ACTION_PICK,android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
	            intent.setType("image/*");
	            startActivityForResult(Intent.createChooser(intent, "Select File"),SELECT_FILE);
				dialog.cancel();
			}
		});

		dialog.show();
	}

	 @Override
	    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		 // REQUEST_CAMERA is tested first; after a gallery launch it is 0 and SELECT_FILE is 1, so
		 // gallery results fall through to the next branch.
		 if (requestCode == REQUEST_CAMERA) {
			 if (resultCode == RESULT_OK) {

				 //Get the Image information
				 mBitmap = (Bitmap)data.getExtras().get("data");
				 showImg.setImageBitmap(mBitmap);
				 // getImageUri inserts the bitmap into the media store, sets captureImagePath to
				 // the returned content URI string and sets convertBase64String from the JPEG
				 // bytes at quality 90; the resolved file is only printed.
				 Uri tempUri = getImageUri(getApplicationContext(), mBitmap);
				 File finalFile = new File(getRealPathFromURI(tempUri));
				 System.out.println(finalFile);
				 Log.v("Image Path : ", "" + captureImagePath); // IMAGE PATH
				 Log.i("Image Path : ", "" + convertBase64String);
				 txtFileName.setText("Remove Image");

				 StringTokenizer token = new StringTokenizer(captureImagePath.trim(), "/");
				 save_Path.clear();
				 while (token.hasMoreElements()) {
					 String temp_str = (String) token.nextElement();
					 temp_str = (temp_str != null) ? temp_str.toString() : "";
					 save_Path.add(temp_str);
				 }
				 imageName = getSave_Path().get(save_Path.size() - 1);

				 Log.d("ImageName", "" + getSave_Path().get(save_Path.size() - 1));
			 }
			 else
			 {
				 Toast.makeText(this, picture_not_taken, Toast.LENGTH_SHORT).show();
			 }
		 }
		 else if(requestCode == SELECT_FILE){
			 	if (resultCode == RESULT_OK) {

			 		Uri selectedImageUri = data.getData();
		            // Looks up the picked item's file path in the DATA column; a missing cursor or
		            // column gives -1, and both that and an empty cursor leave captureImagePath
		            // null.
		            String[] projection = { MediaStore.MediaColumns.DATA};
		            Cursor cursor = managedQuery(selectedImageUri, projection, null, null, null);
		            int column_index = cursor == null ? -1 : cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
		            captureImagePath = (column_index >= 0 && cursor.moveToFirst()) ? cursor.getString(column_index) : null;
		            Log.v("Image Path : ","" + captureImagePath); // IMAGE PATH

		            // A null path or an undecodable file leaves mBitmap null, which ends the
		            // handling here with a prompt and no attached image.
		            mBitmap = captureImagePath == null ? null : BitmapFactory.decodeFile(captureImagePath);
		            if (mBitmap == null) {
		            	captureImagePath = null;
		            	Toast.makeText(this, please_image, Toast.LENGTH_SHORT).show();
		            	return;
		            }
		            showImg.setImageBitmap(mBitmap);

		            int IMAGE_MAX_SIZE = 1024;

		            // Only when both sides are at least 1024 pixels is the file decoded again with
		            // a growing inSampleSize until one side drops below 1024; for example a 3000 x
		            // 2000 image decoded at inSampleSize 2 comes out about 1500 x 1000, and the
		            // height under 1024 ends the loop.
		            if(mBitmap.getWidth() >= IMAGE_MAX_SIZE && mBitmap.getHeight() >= IMAGE_MAX_SIZE) {
		            	BitmapFactory.Options opts = new BitmapFactory.Options();
	                    opts.inSampleSize = 1;

	                    while (mBitmap.getWidth() >= IMAGE_MAX_SIZE && mBitmap.getHeight() >= IMAGE_MAX_SIZE) {
	                    	opts.inSampleSize += 1;
	                        mBitmap = BitmapFactory.decodeFile(captureImagePath, opts);
		            }
		            Log.d("Resize: ","" + opts.inSampleSize);
			 		}

		            // lower the JPEG quality until the image is below 400 KB
		            int quality = 104;
		            // Starting at 104 and subtracting 5 before each attempt makes the first try
		            // quality 99, then 94, 89 and so on; size starts at the limit itself, 409600
		            // bytes, so the loop body runs at least once.
		            int size = 1024 * 400;
		            while (size >= 1024 * 400) {

		                    ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		                    quality -= 5;
		                    Log.d("Quality: ","" + quality);
		                    mBitmap.compress(Bitmap.CompressFormat.JPEG, quality, outStream);
		                    size = (outStream.toByteArray()).length;
		                    Log.d("Size: ","" + size);
		            }


		            // This writes the recompressed JPEG to a copy in the cache folder, leaving the
		            // picked file as it was, so the Base64 read next reflects the reduced image.
		            File resizedFile = new File(getCacheDir(), new File(captureImagePath).getName());
		            try {
						FileOutputStream out = new FileOutputStream(resizedFile);
						// Writes with the quality the loop settled on, so the copy matches the
						// size measured there.
						mBitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
						out.flush();
						out.close();
					} catch (Exception e) {
		    				e.printStackTrace();
		    				Log.i("Error on saving file", "" + e);
		    		}


		            try {
							// The return value is not used; fileToBase64 stores the encoding in
							// convertBase64String. If the copy was never created, reading it
							// throws IOException and convertBase64String stays null as the gallery
							// button set it.
							fileToBase64(resizedFile.getPath());
					} catch (IOException e) {
								e.printStackTrace();
					}
		            System.out.println("Image Path : "+captureImagePath);

		            txtFileName.setText("Remove Image");

		            // As in the camera branch, the last "/" segment names the image; for
		            // /sdcard/DCIM/photo.jpg imageName becomes "photo.jpg". captureImagePath still
		            // names the picked file, not the cache copy.
		            StringTokenizer token = new StringTokenizer(captureImagePath.trim(), "/");
		            save_Path.clear();
		            while (token.hasMoreElements()) {
		            	String temp_str = (String) token.nextElement();
				 		temp_str = (temp_str != null) ? temp_str.toString() : "";
					 	save_Path.add(temp_str);
				 }
				 imageName = getSave_Path().get(save_Path.size()-1);

				 Log.d("ImageName",""+getSave_Path().get(save_Path.size()-1));
			 }
		 }
		 	else
		 	{
				 Toast.makeText(this, picture_not_taken, Toast.LENGTH_SHORT).show();
		 	}
	    }

	 /**
	  * The quality-90 JPEG bytes feed only the Base64 string, while insertImage stores the bitmap
	  * itself; the returned URI is parsed from the string insertImage gives back.
	  */
	 public Uri getImageUri(Context inContext, Bitmap inImage) {
		 ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		 inImage.compress(Bitmap.CompressFormat.JPEG, 90 ,bytes);
		 captureImagePath = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
		 convertBase64String = Base64.encodeBytes(bytes.toByteArray());
		 Log.v("Image Path : ", "" + convertBase64String);
		 Log.d("path", "" + captureImagePath);
		 return Uri.parse(captureImagePath);
	 }

	 /**
	  * Reads the DATA column of the first row the resolver returns for uri, then closes the
	  * cursor.
	  */
	 public String getRealPathFromURI(Uri uri) {
		 Cursor cursor = getContentResolver().query(uri, null, null, null, null);
		 cursor.moveToFirst();
		 int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
		 Log.d("filepath", "" + Integer.toString(idx));
		 String path = cursor.getString(idx);
		 cursor.close();
		 return path;
	 }

	 /**
	  * Encodes the file bytes twice: once into the static convertBase64String, which code in this
	  * class reads, and once for the return value.
	  */
	 public static String fileToBase64(final String filePath) throws IOException{
		 byte[] byteArray = fileToByteArray(filePath);
		 convertBase64String = Base64.encodeBytes(byteArray);
		 Log.d("Base64", ""+ convertBase64String);
		 System.out.print(convertBase64String);
		 return Base64.encodeBytes(byteArray);
	 }

	 /**
	  * Sizes the array from file.length() and fills it with a single read call.
	  */
	 public static byte[] fileToByteArray(final String filePath) throws IOException {
		 byte[] data = null;
		 File file = new File(filePath);
		 data = new byte[(int) file.length()];
		 FileInputStream in = new FileInputStream(file);
		 in.read(data);
		 in.close();
		 return data;
	 }

	 /**
	  * Takes the DATA value from the last row of an unsorted query over all external images,
	  * storing it in captureImagePath as well as returning it.
	  */
	 public String getOriginalImagePath() {
	     String path = null;
	     String[] projection = {  MediaStore.Images.Media.DATA};
	     Cursor cursor = managedQuery(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, null);
	     int dataColumnIndex = cursor.getColumnIndexOrThrow( MediaStore.Images.Media.DATA);
	     cursor.moveToLast();

	     captureImagePath = cursor.getString(dataColumnIndex);
	     path = cursor.getString(dataColumnIndex);
	     return path;
	 }

	 /**
	  * Not cancelable, so the user leaves only through OK. The message depends on strRadioAnswer
	  * matching "Cause" ignoring case; any other label gives the diagnostics text.
	  */
	 private void dialogDisplayResolution() {
			dialog_att = new Dialog(ProblemNewCauseDiagnostics.this);
			dialog_att.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog_att.setContentView(R.layout.custom_dialog_for_resolution);
			dialog_att.setCancelable(false);
			TextView txtDialogIncidentId= (TextView) dialog_att.findViewById(R.id.txtDialogIncidentId);
			if(strRadioAnswer.equalsIgnoreCase("Cause")){
				txtDialogIncidentId.setText("Cause has been Added successfully");
			} else
			txtDialogIncidentId.setText("Diagnostics has been Added successfully");

			Button dialogOk = (Button) dialog_att.findViewById(R.id.btnDialogOk);
		  	dialogOk.setOnClickListener(new View.OnClickListener() {
					@Override
							public void onClick(View v) {

							// If a details screen is already in the task, CLEAR_TOP finishes the
							// activities above it, this one included, so back navigation does not
							// return here.
							Intent intent = new Intent(getApplicationContext(), ProblemCauseDiagnosticsDetails.class);
							intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							startActivity(intent);

							dialog_att.cancel();
						}});
			dialog_att.show();
     }


	@Override
		public void onCheckedChanged(RadioGroup arg0, int checkedId) {
		if (checkedId == R.id.radioCause) {
			strRadioAnswer = RadioCause.getText().toString();
		}
		if (checkedId == R.id.radioDiagnostics) {
			strRadioAnswer = RadioDiagnostic.getText().toString();
		}

		}


	@Override
		public void onClick(View v) {

		if (v.getId() == R.id.btnActivitySubmit) {

			activitySummary = edt_ActivitySummary.getText().toString().trim();
			activityDetails = edt_ActivitySolution.getText().toString().trim();


			// strRadioAnswer starts as the cause label, so this branch runs only if the checked
			// button's label is empty.
			if (strRadioAnswer.length() <= 0) {
				Toast.makeText(getApplicationContext(), "Select Cause/Diagnostics", Toast.LENGTH_SHORT).show();

			} else if (strRadioAnswer.length() > 0 && activitySummary.length() > 0	&& activityDetails.length() > 0) {
				// The fields are cleared right after the task starts; the trimmed text stays in
				// activitySummary and activityDetails for the request and is put back by
				// onPostExecute on failure.
				new CreateActTask().execute();
				edt_ActivitySolution.setText("");
				edt_ActivitySummary.setText("");
			} else
				Toast.makeText(getApplicationContext(),	"Enter summary and description", Toast.LENGTH_SHORT).show();
		} else if (v.getId() == R.id.llAttachImage) {

			// The attach area toggles: with an image held it clears the preview and Base64 data
			// and resets the label, otherwise it opens the chooser.
			if (captureImagePath != null) {

				txtFileName.setText("Attach Image");
				mBitmap = null;
            	convertBase64String = null;
				captureImagePath = null;
				showImg.setImageResource(R.drawable.img_camera_gallery);

			} else {

				DialogAlertAttach();
			}
		}

		}

	/***************************************
	 * Async task create Actions
	 *****************************************************/
	public class CreateActTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {

			strResponse = null;
			// Non-cancelable loading dialog kept in a field so onPostExecute and onDestroy can
			// close it.
			dialog_loading = new Dialog(ProblemNewCauseDiagnostics.this);
			dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog_loading.setContentView(R.layout.processing_alert_box);
			dialog_loading.show();
			dialog_loading.setCancelable(false);
		}

		@Override
		protected Void doInBackground(Void... params) {

			try {

				// The request carries five properties: the problem id, the chosen label as type,
				// the summary, the details and the stored user type as added_by_userid.
				SoapObject request_CreateAct = new SoapObject(NAMESPACE,OPERATION_NAME_INS);

				PropertyInfo piInsertINCSolution = new PropertyInfo();
				piInsertINCSolution .setName("problem_no");
				piInsertINCSolution .setValue(Problem_ID);
				piInsertINCSolution .setType(Integer.class);
				request_CreateAct.addProperty(piInsertINCSolution);


				PropertyInfo piInsertIncidentNo = new PropertyInfo();
				piInsertIncidentNo.setName("type");
				piInsertIncidentNo.setValue(strRadioAnswer);
				piInsertIncidentNo.setType(String.class);
				request_CreateAct.addProperty(piInsertIncidentNo);

				PropertyInfo piInsertINCaction = new PropertyInfo();
				piInsertINCaction.setName("summary");
				piInsertINCaction.setValue(activitySummary);
				piInsertINCaction.setType(String.class);
				request_CreateAct.addProperty(piInsertINCaction);
					
				PropertyInfo piInsertCloseCode = new PropertyInfo();
				piInsertCloseCode.setName("details");
				piInsertCloseCode.setValue(activityDetails);
				piInsertCloseCode.setType(String.class);
				request_CreateAct.addProperty(piInsertCloseCode);
				
				PropertyInfo piInsertLastStatus= new PropertyInfo();
				piInsertLastStatus.setName("added_by_userid");
				piInsertLastStatus.setValue(UserNameType);
				piInsertLastStatus.setType(String.class);
				request_CreateAct.addProperty(piInsertLastStatus);

				Log.w("SOAP Requett", "" + request_CreateAct);

				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

				// Turns on ksoap2's .NET compatibility for the serialized request body.
				envelope.dotNet = true;

				envelope.setOutputSoapObject(request_CreateAct);

				HttpTransportSE androidHttpTransport = new HttpTransportSE(SOAP_ADDRESS);

				try {
					// Network and parsing errors are logged and leave strResponse null, which
					// onPostExecute treats as failure.
					androidHttpTransport.call(SOAP_ACTION_INS, envelope);

					envelope.getResponse();

					Log.v("RESPONSE  Resolution created:", "" + envelope.getResponse().toString());

					// strResponse is set only when the call succeeds. After a failure it stays
					// null, as onPreExecute clears it.
					strResponse=envelope.getResponse().toString().trim();

				} catch (Exception e) {
					Log.v("Error:", "" + e.toString());
				}

			} catch (Exception e) {

			}

			// Errors while building the request are swallowed by the outer catch; either way the
			// task returns null and the outcome is read from strResponse.
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// The loading dialog is closed first, before the result is examined, so it comes down
			// even when the handling below throws.
			dialog_loading.cancel();
			try {

				// Only the exact text "true" opens the success dialog. Any other outcome restores
				// the entered text and shows a message.
				if ("true".equals(strResponse)) {

					dialogDisplayResolution();

				} else {
					edt_ActivitySummary.setText(activitySummary);
					edt_ActivitySolution.setText(activityDetails);
					Toast.makeText(getApplicationContext(), "Cause/Diagnostics could not be added", Toast.LENGTH_LONG).show();
				}

			} catch (Exception e) {
			}

			Log.v("on post execute", "post execute+++");
		}

	}// end of Async createActions Task


}
