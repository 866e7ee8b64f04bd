/*
 * Collects a summary and details for the change whose id was stored in shared preferences,
 * optionally with one photo from the camera or gallery, and posts them to a SOAP service in a
 * background task. onCreate loads the service address, ids and user values from several preference
 * files, each falling back to "iit". Picking an image goes through DialogAlertAttach and
 * onActivityResult, which shrink and recompress the picture and leave its Base64 text in the
 * static convertBase64String and its path in captureImagePath. Submitting in onClick derives the
 * file name from that path, then CABNotesCreateActTask sends every field and shows a success
 * dialog only when the service answers "true".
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
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.tellevia.advance.knowledge.utils.ActivityGetDetails;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.StringTokenizer;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

@SuppressWarnings("deprecation")
public class ChangeCABNotesCreate extends Activity implements View.OnClickListener {

	SharedPreferences sp_url;
	LinearLayout llattached;
	String TELLEVIA_User_Type;
	String Affected_Emp_Code;
	String UserNameType;
	String Affected_Emp_Code_Search;
	String UserName, ServiceRequest_Status;
	TextView txt_ServiceRequestId, txtFileName;
	Dialog dialog_loading;
	Dialog dialog;
	private Button btn_ActivitySubmit;
	private EditText edt_ActivitySummary, edt_ActivitySolution;
	String strActSolution, strActSummary, strResponse;
	/**
	 * These serve both as request codes and as a mode flag. The camera button sets REQUEST_CAMERA
	 * to 1 and SELECT_FILE to 0, and the gallery button does the reverse, so onActivityResult and
	 * onClick can tell which source produced the current image. Being static, they are shared by
	 * every instance of this activity; they are also saved into the instance state bundle.
	 */
	private static int SELECT_FILE, REQUEST_CAMERA;
	private Dialog dialog_att;
	/**
	 * These are static so that the static fileToBase64 can write the encoded image here. A
	 * non-null captureImagePath is what onClick and the attach toggle treat as an image being
	 * attached.
	 */
	private static String captureImagePath, convertBase64String;
	ProgressDialog pd, pd_getdata;
	Bitmap mBitmap;
	ImageButton submit;

	/* NameSpace and SoapAction */
	public List<ActivityGetDetails> activityGetDetails = new ArrayList<ActivityGetDetails>();
	/**
	 * Each SOAP action is the namespace followed by the operation name. Only the insert pair is
	 * used by the upload task.
	 */
	public final String SOAP_ACTION_INS = "http://tempuri.org/CABNotes_Insert";
	public final String OPERATION_NAME_INS = "CABNotes_Insert";
	public final String SOAP_ACTION_GET = "http://tempuri.org/GetService_ReqActivityDetails";
	public final String OPERATION_NAME_GET = "GetService_ReqActivityDetails";
	public final String NAMESPACE = "http://tempuri.org/";
	public String SOAP_ADDRESS;
	String activitySummary = "", activityDetails = "", Change_ID = "";
	private ImageView showImg = null;
	private Object imageName = null, imageName1 = null;
	Object data = "Select Process";
	String picture_not_taken = "Picture was not taken", please_image = "Please upload image..";

	/**
	 * Holds the slash-separated parts of captureImagePath; its last element becomes the uploaded
	 * file name.
	 */
	private ArrayList save_Path=new ArrayList(); 
	String camerapathfile;
	private Locale myLocale;
	boolean atpref;
	/**
	 * ImageAttachment is sent as the pic flag: 1 with an image and 0 without. fileName is a random
	 * number from 0 to 9999, drawn for each camera shot and used as the camera upload name.
	 */
	int ImageAttachment,fileName;


/**
 * Returns the live list rather than a copy, so callers see each re-tokenization done in
 * onActivityResult and onClick.
 */
public ArrayList getSave_Path() {
		return save_Path;
	}

@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restores which request code means camera and which means gallery, so a result delivered
		// after the activity is recreated is still routed to the right branch.
		if (savedInstanceState != null) {
			REQUEST_CAMERA = savedInstanceState.getInt("REQUEST_CAMERA", REQUEST_CAMERA);
			SELECT_FILE = savedInstanceState.getInt("SELECT_FILE", SELECT_FILE);
		}
		setContentView(R.layout.change_cab_new_note);

		/********* Action Bar Title **********/
		ActionBar actionBar = getActionBar();
		actionBar.setCustomView(R.layout.action_bar_text);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayShowCustomEnabled(true);
		((TextView) findViewById(R.id.mytext)).setText("New CAB Notes");

		/********* Button & EditText Declaration **********/
		txt_ServiceRequestId = (TextView) findViewById(R.id.txtServiceRequestId);
		btn_ActivitySubmit = (Button) findViewById(R.id.btnActivitySubmit);
		edt_ActivitySummary = (EditText) findViewById(R.id.edtActivitySummary);
		edt_ActivitySolution = (EditText) findViewById(R.id.edtActivitySolution);
		btn_ActivitySubmit.setOnClickListener(this);
		llattached = (LinearLayout) findViewById(R.id.llAttachImage);

		showImg = (ImageView) findViewById(R.id.showImg);
		txtFileName = (TextView) findViewById(R.id.txtFileName);

		/******** Retrieve SharedPreferences ********/
		sp_url = getSharedPreferences("ConnectURL", MODE_PRIVATE);
		// This is the endpoint handed to HttpTransportSE. Every preference read below falls back
		// to "iit" when its key is missing.
		SOAP_ADDRESS = sp_url.getString("ConnectURL_SAVE", "iit").toString()
				.trim();
		Log.v("URL", "" + SOAP_ADDRESS);

		SharedPreferences spf_USERTYPE = getSharedPreferences("TELLEVIA_USERTYPE",
				MODE_PRIVATE);
		TELLEVIA_User_Type = spf_USERTYPE.getString("TELLEVIA_USERTYPE_SAVE", "iit");

		SharedPreferences spf_Req_ID = getSharedPreferences("Req_ID", MODE_PRIVATE);
		// Change_ID is shown as the request id on screen and sent to the service as Object_Id.
		Change_ID = spf_Req_ID.getString("spf_Req_ID_Save", "iit");
		ServiceRequest_Status = spf_Req_ID.getString("spf_Status_Save", "iit");

		SharedPreferences spf_Affected_Emp_Code = getSharedPreferences(
				"Affected_Emp_Code", MODE_PRIVATE);
		Affected_Emp_Code = spf_Affected_Emp_Code.getString(
				"Affected_Emp_Code_Save", "iit");

		SharedPreferences spf_USERTYPE1 = getSharedPreferences("USERTYPE", MODE_PRIVATE);
		UserNameType = spf_USERTYPE1.getString("UserType_Save", "iit");

		SharedPreferences spf_Affected_Emp_Code1 = getSharedPreferences(
				"CreateUserSearch", MODE_PRIVATE);
		Affected_Emp_Code_Search = spf_Affected_Emp_Code1.getString(
				"spf_CreateUserSearch_Save", "iit");

		SharedPreferences spf_Username = getSharedPreferences("USERNAME", MODE_PRIVATE);
		UserName = spf_Username.getString("USERNAME_SAVE", "iit");

		/******** Initialization ********/
		Log.v("V0", "" + TELLEVIA_User_Type.toString());
		Log.v("V1", "" + Affected_Emp_Code.toString());
		Log.v("V2", "" + UserNameType.toString());
		Log.v("V3", "" + Affected_Emp_Code_Search.toString());
		Log.v("V4", "" + Change_ID.toString());
		Log.v("V5", "" + UserName.toString());
		txt_ServiceRequestId.setText(Change_ID);

		llattached.setOnClickListener(this);
		txtFileName.setText("Attach Image");
		// Starts with no image: the attach row reads "Attach Image", and a null captureImagePath
		// makes the next tap on it open the source dialog.
		mBitmap = null;
		convertBase64String = null;
		captureImagePath = null;		
		showImg.setImageResource(R.drawable.img_camera_gallery);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("REQUEST_CAMERA", REQUEST_CAMERA);
		outState.putInt("SELECT_FILE", SELECT_FILE);
	}

	@Override
	protected void onDestroy() {
		// Dismissing a still-showing loading dialog before the window goes away avoids a
		// leaked-window error when the activity is destroyed in the middle of an upload.
		if (dialog_loading != null && dialog_loading.isShowing()) {
			dialog_loading.dismiss();
		}
		super.onDestroy();
	}


public void DialogAlertAttach() {
	dialog = new Dialog(this);
	dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	dialog.setContentView(R.layout.alert_dialog_attach);
	Button btnCamera = (Button) dialog.findViewById(R.id.btnCamera);
	btnCamera.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Clears any previous image, so a cancelled or failed capture cannot leave an older
			// picture's data behind to be uploaded.
			mBitmap = null;
			convertBase64String = null;
			captureImagePath = null;
			imageName = null;
			REQUEST_CAMERA = 1;
			SELECT_FILE = 0;
			Intent intent = new Intent(
					MediaStore.ACTION_IMAGE_CAPTURE);
			// The camera app writes the full photo to a fixed SMART.jpg in the app's external
			// pictures directory, replacing the last one. The FileProvider URI with write
			// permission lets the camera write there, and onActivityResult looks for this same
			// name.
			File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "SMART.jpg");
			Uri outputFileUri = FileProvider.getUriForFile(getApplication(), "com.tellevia.android",file);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
			intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
			startActivityForResult(intent, REQUEST_CAMERA);
					dialog.dismiss();
				}
			});

	Button btnGallery = (Button) dialog.findViewById(R.id.btnGallery);
	btnGallery.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			mBitmap = null;
			convertBase64String = null;
			captureImagePath = null;
			imageName = null;
			REQUEST_CAMERA = 0;
			SELECT_FILE = 1;
				Intent intent = new Intent(
						Intent.ACTION_PICK,
						android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				intent.setType("image/*");
				startActivityForResult(
						Intent.createChooser(intent, "Select File"),
						SELECT_FILE);
			dialog.cancel();
		}

	});
	dialog.show();
}

@Override
protected void onActivityResult(int requestCode, int resultCode, Intent data) {

	// REQUEST_CAMERA is checked first. Each button sets exactly one of the two codes to 1, so only
	// the chosen source matches a result for request 1.
	if (requestCode == REQUEST_CAMERA) {        /*  Camera  */
		if (resultCode == RESULT_OK) {	
			File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES).toString());
			// Scans the pictures directory for SMART.jpg. If it is absent, file stays the
			// directory itself, and the decode below falls into the catch, which shows
			// picture_not_taken.
			for (File temp : file.listFiles()) {
				if (temp.getName().equals("SMART.jpg")) {
					file = temp;
					break;
				}
			}
				captureImagePath =file.toString();
				BitmapFactory.Options options;

				try {
					options = new BitmapFactory.Options();
					// Decodes at a quarter of each dimension to save memory; for example, a
					// 4000x3000 photo becomes 1000x750.
					options.inSampleSize = 4;
					options.inJustDecodeBounds = false;
					mBitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);

					ExifInterface ei;
					try {
						ei = new ExifInterface(file.getAbsolutePath());
					} catch (IOException e) {
						throw new RuntimeException(e);
					}
					int orientation;
					// Rotating by the EXIF orientation makes the preview and the upload appear
					// upright. Any other value, including undefined and flipped ones, leaves the
					// matrix as the identity.
					orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);

					Matrix matrix = new Matrix();
					switch (orientation) {
						case ExifInterface.ORIENTATION_ROTATE_90:
							matrix.setRotate(90);
							break;
						case ExifInterface.ORIENTATION_ROTATE_180:
							matrix.setRotate(180);
							break;
						case ExifInterface.ORIENTATION_ROTATE_270:
							matrix.setRotate(270);
							break;
					}

					Bitmap rotatedBitmap = Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(), mBitmap.getHeight(), matrix, true);
					ByteArrayOutputStream bao = new ByteArrayOutputStream();
					// Camera images are encoded here at JPEG quality 50 with android.util.Base64
					// in DEFAULT mode, while gallery images go through fileToBase64 instead.
					rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 50, bao);
					byte[] byteArrayImage = bao.toByteArray();
					convertBase64String = android.util.Base64.encodeToString(byteArrayImage, android.util.Base64.DEFAULT);
					Log.v("Base64", "" + convertBase64String);
					showImg.setImageBitmap(rotatedBitmap);
					txtFileName.setText("Remove Image");
					Random rn = new Random();
					int rdm = rn.nextInt(10000);
					System.out.printf("%04d%n", rdm);
					// fileName is a fresh draw, separate from the printed rdm. onClick turns it
					// into the upload name, so 42 becomes "42.jpg" with no zero padding.
					fileName=rn.nextInt(10000);
				} catch (Exception e) {
					e.printStackTrace();
					// Any failure while decoding, reading EXIF or encoding drops the image, so
					// nothing half-built is sent.
					convertBase64String = null;
					captureImagePath = null;
					Toast.makeText(this, picture_not_taken, Toast.LENGTH_SHORT).show();
				}
		} else {
			Toast.makeText(this, picture_not_taken, Toast.LENGTH_SHORT)	.show();
		}
	} else if (requestCode == SELECT_FILE) {		/*  Gallery  */
		if (resultCode == RESULT_OK) {
				// Resolves the picked content URI to a file path through the media DATA column. A
				// null cursor, a missing column or an empty result all give a null path.
				Cursor cursor = managedQuery(data.getData(), new String[] { android.provider.MediaStore.Images.Media.DATA }, null, null, null);
				int column_index = cursor == null ? -1 : cursor.getColumnIndex(android.provider.MediaStore.Images.Media.DATA);
				captureImagePath = (column_index >= 0 && cursor.moveToFirst()) ? cursor.getString(column_index) : null;
				Log.v("Image Path : ", "" + captureImagePath);
				// A file that cannot be read or decoded clears the path and ends the handling
				// here, so no attachment is kept.
				mBitmap = captureImagePath == null ? null : BitmapFactory.decodeFile(captureImagePath);
				if (mBitmap == null) {
					captureImagePath = null;
					Toast.makeText(this, please_image, Toast.LENGTH_SHORT).show();
					return;
				}
				showImg.setImageBitmap(mBitmap);

                        /* Compress Image File Resolution */
				if(mBitmap.getWidth()>=1024 && mBitmap.getHeight()>=1024)
				{
					BitmapFactory.Options o = new BitmapFactory.Options();
					o.inSampleSize = 1;
					// Each pass raises inSampleSize by one and decodes the file again, until
					// either side drops below 1024. For a 3000x2000 image, inSampleSize 2 gives
					// 1500x1000, and the loop stops because the height is under 1024.
					while (mBitmap.getWidth()>=1024 && mBitmap.getHeight()>=1024) {
						o.inSampleSize++;	
						mBitmap = BitmapFactory.decodeFile(captureImagePath,o);
					}
					Log.d("Resize: ", ""+o.inSampleSize);
				}

                        /* Compress Image File Size */
				int offset = 104;
				ByteArrayOutputStream mBAOS = new ByteArrayOutputStream();
				int y = 400*1024;
				// Lowers the JPEG quality by 5 on each pass until the output is under 409600
				// bytes. For example, if 99 gives 520 KB and then 94 gives 390 KB, offset is left
				// at 94, which the cache copy below reuses.
				while (y>=(400*1024)) 
				{
					mBAOS = new ByteArrayOutputStream();
					offset = offset-5;
					Log.d("Quality: ", ""+offset);
					mBitmap.compress(Bitmap.CompressFormat.JPEG, offset, mBAOS);
					y = mBAOS.toByteArray().length;
					Log.d("Size: ", ""+y);
				}
				try 
				{
					// The recompressed JPEG at the final quality is written to a cache copy, leaving
					// the picked file intact. This must come before fileToBase64, which reads the
					// bytes back from disk.
					FileOutputStream out1 = new FileOutputStream(new File(getCacheDir(), "upload.jpg"));		// Write the cache copy
					mBitmap.compress(Bitmap.CompressFormat.JPEG, offset, out1);
					out1.flush();
					out1.close();
				} 
				catch (Exception ex) 
				{
					ex.printStackTrace();
					Log.i("Error on saving file", ""+ex);
				}

				try {
					// fileToBase64 stores its result in convertBase64String; the value it returns
					// is not used here.
					fileToBase64(new File(getCacheDir(), "upload.jpg").getPath());		/* Convert Image File to Base64 */
				} catch (IOException e) {
					e.printStackTrace();
				}

				System.out.println("Image Path : " + captureImagePath);
				txtFileName.setText("Remove Image");

						/* Read File Name from captureImagePath 			*/

				StringTokenizer stringTokenizer = new StringTokenizer(captureImagePath.trim(),"/");	
				String temp = "";
				save_Path.clear();
				while(stringTokenizer.hasMoreElements())
				{
					temp = stringTokenizer.nextElement().toString();				
					save_Path.add(temp);
				}

				imageName = getSave_Path().get(getSave_Path().size()-1); 
				Log.d("ImageName",""+imageName);
		}

	}else {
		// Reached for any request code that matches neither source.
		Toast.makeText(this, picture_not_taken, Toast.LENGTH_SHORT).show();
	}


}

/**
 * Compresses the bitmap at quality 90 and inserts it into the media store with the title "Title".
 * It keeps the returned URI string in captureImagePath and the Base64 of the compressed bytes in
 * convertBase64String, then returns that URI parsed.
 */
public Uri getImageUri(Context inContext, Bitmap inImage) {
	ByteArrayOutputStream bytes = new ByteArrayOutputStream();

	inImage.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
	captureImagePath = MediaStore.Images.Media.insertImage(
			inContext.getContentResolver(), inImage, "Title",
			null);

	byte[] imagearr = bytes.toByteArray();

	convertBase64String = Base64.encodeBytes(imagearr);	
	Log.v("Image Path : ", "" + convertBase64String);
	Log.d("path", "" + captureImagePath);

	return Uri.parse(captureImagePath);
}

/**
 * Moves to the first row of the query and returns its DATA column, the file path behind a media
 * content URI.
 */
public String getRealPathFromURI(Uri contentUri) {
	Cursor cursor = getContentResolver().query(contentUri, null, null, null, null);
	cursor.moveToFirst();
	int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
	Log.d("filepath", "" + Integer.toString(idx));
	return cursor.getString(idx);
}


/**
 * Encodes the same bytes twice, storing one result in the static convertBase64String and returning
 * the other; both strings are equal.
 */
public static String fileToBase64(String paramImagePath) throws IOException {
	byte[] inputData = fileToByteArray(paramImagePath);
	convertBase64String  = Base64.encodeBytes(inputData);
	Log.d("Base64",""+convertBase64String);
	System.out.print(convertBase64String);
	return Base64.encodeBytes(inputData);
}

/**
 * Sizes the buffer from file.length() cast to int and fills it with a single read call.
 */
public static byte[] fileToByteArray(String paramImagePath)throws IOException {
	File file = new File(paramImagePath);
	byte[] bytes = new byte[(int) file.length()];
	FileInputStream inputStream = new FileInputStream(file);
	inputStream.read(bytes);
	inputStream.close();
	return bytes;
}



/**
 * Returns the DATA path of the last row of the external images table, queried with no sort order,
 * and also stores it in captureImagePath.
 */
public String getOriginalImagePath() {
	String[] imageProjection = { MediaStore.Images.ImageColumns.DATA };
	Cursor imagecursor = managedQuery(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageProjection, null,
			null, null);
	int column_data = imagecursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA);

	imagecursor.moveToLast();
	captureImagePath = imagecursor.getString(column_data);

	return imagecursor.getString(column_data);
}

private void dialogDisplayResolution()
{
	dialog_att = new Dialog(this);
	dialog_att.requestWindowFeature(Window.FEATURE_NO_TITLE);
	dialog_att.setContentView(R.layout.custom_dialog_for_resolution);		
	// The dialog cannot be cancelled, so the only way out is the OK button, which leaves for
	// ChangeCABNotesDetails.
	dialog_att.setCancelable(false);

	TextView txtDialogIncidentId = (TextView) dialog_att.findViewById(R.id.txtDialogIncidentId);
	txtDialogIncidentId.setText("CAB Notes has been Added successfully");

	Button btnDialogOk = (Button) dialog_att.findViewById(R.id.btnDialogOk); 
	btnDialogOk.setOnClickListener(new View.OnClickListener() {

		public void onClick(View v) {
			Intent Main = new Intent(getApplicationContext(),ChangeCABNotesDetails.class);
			// CLEAR_TOP returns to an existing details screen if one is on the stack, removing
			// this form from above it.
			Main.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			Main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  
			startActivity(Main);
			dialog_att.cancel();
		}
	});

	dialog_att.show();
}

public void onClick(View v) {	 

	if (v.getId() == R.id.btnActivitySubmit) {

		activitySummary = edt_ActivitySummary.getText().toString().trim();
		activityDetails = edt_ActivitySolution.getText().toString().trim();

		// Both texts must be non-empty after trimming, so input made only of whitespace counts as
		// empty.
		if(activitySummary.length()>0 && activityDetails.length()>0 )
		{		  

			try {

				if(captureImagePath!=null)
				{	
					/* Read File Name from captureImagePath */

					StringTokenizer stringTokenizer = new StringTokenizer(
							captureImagePath.trim(), "/");
					String temp = "";
					save_Path.clear();
					while (stringTokenizer.hasMoreElements()) {
						temp = stringTokenizer.nextElement().toString();
						save_Path.add(temp);
					}

					imageName = getSave_Path().get(getSave_Path().size() - 1);
					Log.d("ImageName",
							"" + getSave_Path().get(getSave_Path().size() - 1));

					/* Camera images are sent under the random file name */
					if (SELECT_FILE == 0) {
						// imageName1 keeps the name on disk plus ".jpg", giving "SMART.jpg.jpg".
						// imageName is then rebuilt from fileName, so a fileName of 7 gives
						// "7.jpg".
						imageName1 = imageName + ".jpg";
						imageName=null;
						imageName = fileName + ".jpg";
					}

					ImageAttachment=1;

					new CABNotesCreateActTask().execute();

					// Clearing the fields here works because the task reads activitySummary and
					// activityDetails, which were captured above. onPostExecute puts them back if
					// the upload fails.
					edt_ActivitySolution.setText("");
					edt_ActivitySummary.setText("");

				} else {

					ImageAttachment=0;
					new CABNotesCreateActTask().execute();
					edt_ActivitySolution.setText("");
					edt_ActivitySummary.setText("");
				}
			} catch (Exception e) {
				Toast.makeText(getApplicationContext(), "" + e.toString(),
						Toast.LENGTH_LONG).show();
			}
		} else {
			Toast.makeText(getApplicationContext(),
					"Enter summary and description", Toast.LENGTH_SHORT)
					.show();
		}		

	}  else if (v.getId() == R.id.llAttachImage) {
		// The attach row toggles. With an image attached, a tap removes it and restores the
		// placeholder; otherwise it opens the camera and gallery chooser.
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


/**
 * Runs the insert off the UI thread, between a non-cancelable loading dialog and a result dialog
 * or toast. It reads the activity's fields directly, so they must be set before execute is called.
 */
public class CABNotesCreateActTask extends AsyncTask<Void, Void, Void> {

	@Override
	protected void onPreExecute() {

		// Reset so that a failure in doInBackground leaves it null, and onPostExecute takes the
		// failure branch instead of reusing an earlier answer.
		strResponse = null;
		dialog_loading = new Dialog(ChangeCABNotesCreate.this);
		dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog_loading.setContentView(R.layout.processing_alert_box);			
		/* stop the dialog if the user clicks randomly on the screen*/
		dialog_loading.show();dialog_loading.setCancelable(false);
	}

	@Override
	protected Void doInBackground(Void... params) {

		try {

			/******** Sending parameters ********/
			SoapObject Request = new SoapObject(NAMESPACE,	OPERATION_NAME_INS);

			PropertyInfo spf_Change_ID = new PropertyInfo();
			spf_Change_ID.setName("Object_Id");
			spf_Change_ID.setValue(Change_ID);
			spf_Change_ID.setType(Integer.class);
			Request.addProperty(spf_Change_ID);

			PropertyInfo pi_Affected_Emp_Code = new PropertyInfo();
			pi_Affected_Emp_Code.setName("empcode");
			pi_Affected_Emp_Code.setValue(Affected_Emp_Code);
			pi_Affected_Emp_Code.setType(Integer.class);
			Request.addProperty(pi_Affected_Emp_Code);  

			PropertyInfo pi_strActSummary = new PropertyInfo();
			pi_strActSummary.setName("cab_summary");
			pi_strActSummary.setValue(activitySummary);
			pi_strActSummary.setType(String.class);
			Request.addProperty(pi_strActSummary); 

			PropertyInfo pi_strActDescription = new PropertyInfo();
			pi_strActDescription.setName("cab_details");
			pi_strActDescription.setValue(activityDetails);
			pi_strActDescription.setType(String.class);
			Request.addProperty(pi_strActDescription); 

			PropertyInfo pi_Status = new PropertyInfo();
			pi_Status.setName("pic");
			// 1 when onClick found an attached image, 0 otherwise.
			pi_Status.setValue(ImageAttachment);
			pi_Status.setType(Integer.class);
			Request.addProperty(pi_Status);

			PropertyInfo pi_MimeFileName = new PropertyInfo();
			pi_MimeFileName.setName("file_name");
			pi_MimeFileName.setValue(imageName);
			pi_MimeFileName.setType(String.class);
			Request.addProperty(pi_MimeFileName);	  		 

			PropertyInfo pi_PicDesc = new PropertyInfo();
			pi_PicDesc.setName("File_data");
			pi_PicDesc.setValue(convertBase64String);
			pi_PicDesc.setType(String.class);
			Request.addProperty(pi_PicDesc);
			/******** Sending parameters ********/		 

			/******** Connecting to SOAP ********/
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			// dotNet mode makes ksoap2 lay out the body in the form a .NET web service in the
			// tempuri namespace reads.
			envelope.dotNet = true;
			envelope.setOutputSoapObject(Request);
			HttpTransportSE aht = new HttpTransportSE(SOAP_ADDRESS);

			try {

				// The call runs synchronously on this background thread, and any network or SOAP
				// fault lands in the inner catch.
				aht.call(SOAP_ACTION_INS, envelope);
				@SuppressWarnings("unused")
				Object response = envelope.getResponse();
				Log.v("RESPONSE  Resolution created:","" + envelope.getResponse().toString());

				// strResponse is set only when the call succeeds. Any failure is logged here and
				// reported in onPostExecute.
				strResponse = envelope.getResponse().toString().trim();
			} catch (Exception exception) {
				Log.v("Error:","" + exception.toString());
			}

		} catch (Exception ex) {
		}

		return null;
	}

	protected void onPostExecute(Void result) {
		// Runs on the UI thread after doInBackground returns, so the dialogs and text fields can
		// be touched here.
		dialog_loading.cancel();
		// The success dialog appears only for an exact "true". Any other outcome restores the
		// typed notes and shows a message.
		if("true".equals(strResponse)){

			try{
				dialogDisplayResolution();
			}catch(Exception exception){
			}
		} else {
			edt_ActivitySummary.setText(activitySummary);
			edt_ActivitySolution.setText(activityDetails);
			Toast.makeText(getApplicationContext(), "CAB Notes could not be added",
					Toast.LENGTH_LONG).show();
		}

		Log.v("on post execute", "post execute+++");
	}
}


}
