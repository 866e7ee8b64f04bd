/*
 * Collects a summary and details for an activity on the incident whose ID is read from shared
 * preferences, optionally with one photo, and sends them in a single SOAP call. onCreate reads the
 * server address and user values from several preference files. Tapping the attach row opens a
 * chooser dialog whose buttons set REQUEST_CAMERA and SELECT_FILE and start the camera or gallery.
 * onActivityResult then decodes, rotates or shrinks the picture, leaving its Base64 text in the
 * static convertBase64String and its path in captureImagePath. Submit derives the upload name from
 * that path and runs CreateActTask, which posts every field in the background and then shows a
 * success dialog or restores the typed text.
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
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;
import java.util.StringTokenizer;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class IncidentActivityNotesCreate extends Activity implements View.OnClickListener {
	ProgressDialog pd;
	private Dialog dialog_att;
	/**
	 * Holds the '/'-separated segments of captureImagePath; the last element becomes imageName,
	 * e.g. ".../DCIM/IMG_1.jpg" gives "IMG_1.jpg".
	 */
	private ArrayList save_Path = new ArrayList();
	private static ListView listView_GetActivityNotes;
	private static TextView txt_ActivityNotesDisply;
	TextView txtIncidentRequestId;
	String strActSummary,strActSolution;
	private Button btn_ActivitySubmit;
	private EditText edt_ActivitySummary, edt_ActivitySolution;
	String strResponse,UserNameType,UserName,Incident_ID,Incident_Status,Affected_Emp_Code,Affected_Emp_Code_Search,TELLEVIA_User_Type;
	LinearLayout llattached;
	private String activitySummary="",activityDetails="";
	Bitmap mBitmap;
	public String SOAP_ADDRESS;
	public final String SOAP_ACTION_INS = "http://tempuri.org/InsertActivityNodes";
	public final String OPERATION_NAME_INS = "InsertActivityNodes";
	public final String NAMESPACE = "http://tempuri.org/";
	/**
	 * Static, so it outlives this instance; it is written by onActivityResult, fileToBase64 and
	 * getImageUri, and is sent as "fdata".
	 */
	private static String convertBase64String;
	SharedPreferences sp_url;
	String camerapathfile;
	Dialog dialog_loading,dialog;
	Object data = "Select Process";
	/**
	 * Random number from 0 to 9999, set after a camera capture and used as the upload name when
	 * SELECT_FILE is 0.
	 */
	int fileName;
	boolean atpref;
	private Locale myLocale;
	
	TextView txtFileName;
	/**
	 * Both start at 0; each chooser button sets one to 1 and the other to 0, so the two request
	 * codes differ and onActivityResult can tell which picker returned.
	 */
	private static int REQUEST_CAMERA, SELECT_FILE;
	/**
	 * Null means no attachment; onClick uses it both to choose the "pic" flag and to decide
	 * whether the attach row removes an image or opens the chooser.
	 */
	private static String captureImagePath = null;
	ImageButton submit;
	
	private ImageView showImg= null;
	private Object imageName = null;
	private Object imageName1 = null;
	/**
	 * Sent as "pic": 1 when a path is set at submit, otherwise 0.
	 */
	int ImageAttachment;
	public ArrayList getSave_Path() {
		return save_Path;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// The request codes are restored before anything else so that a recreated activity can
		// still match the result coming back from the camera or gallery.
		if (savedInstanceState != null) {
			REQUEST_CAMERA = savedInstanceState.getInt("REQUEST_CAMERA", REQUEST_CAMERA);
			SELECT_FILE = savedInstanceState.getInt("SELECT_FILE", SELECT_FILE);
		}
		setContentView(R.layout.activitynotes);


		ActionBar bar = getActionBar();
		bar.setCustomView(R.layout.action_bar_text);
		bar.setDisplayShowTitleEnabled(false);
		bar.setDisplayShowCustomEnabled(true);

		TextView disable_title_text = (TextView) findViewById(R.id.mytext);
		disable_title_text.setText("New Activity");

		btn_ActivitySubmit = (Button)findViewById(R.id.btnActivitySubmit);
		edt_ActivitySummary = (EditText)findViewById(R.id.edtActivitySummary);
		edt_ActivitySolution = (EditText)findViewById(R.id.edtActivitySolution);
		txtIncidentRequestId = (TextView)findViewById(R.id.txtIncidentRequestId);
		btn_ActivitySubmit.setOnClickListener(this);
		// Image
		llattached = (LinearLayout)findViewById(R.id.llAttachImage);
		
		showImg = (ImageView)findViewById(R.id.showImg);
		txtFileName = (TextView) findViewById(R.id.txtFileName);
		
		sp_url= getSharedPreferences("ConnectURL", Context.MODE_PRIVATE);
		// Each preference read falls back to "iit" when its key is missing, so the SOAP address
		// and user values are never null.
		SOAP_ADDRESS =sp_url.getString("ConnectURL_SAVE", "iit").toString().trim();
		Log.v("URL", ""+SOAP_ADDRESS);

		SharedPreferences sp_IITUSR_TYPE = getSharedPreferences("TELLEVIA_USERTYPE", Context.MODE_PRIVATE);
		TELLEVIA_User_Type= sp_IITUSR_TYPE.getString("TELLEVIA_USERTYPE_SAVE","iit");

		SharedPreferences sp_Inc_ID = getSharedPreferences("Inc_ID", Context.MODE_PRIVATE);
		Incident_ID= sp_Inc_ID.getString("spf_Inc_ID_Save","iit");
		Incident_Status =  sp_Inc_ID.getString("spf_Inc_Status_Save","iit");

		SharedPreferences sp_Affected_Emp_Code = getSharedPreferences("Affected_Emp_Code", Context.MODE_PRIVATE);
		Affected_Emp_Code= sp_Affected_Emp_Code.getString("Affected_Emp_Code_Save","iit");

		SharedPreferences sp_UserNameType = getSharedPreferences("USERTYPE", Context.MODE_PRIVATE);
		UserNameType= sp_UserNameType.getString("UserType_Save","iit");

		SharedPreferences sp_Affected_EmpCode_Search = getSharedPreferences("CreateUserSearch", Context.MODE_PRIVATE);
		Affected_Emp_Code_Search= sp_Affected_EmpCode_Search.getString("spf_CreateUserSearch_Save","iit");

		SharedPreferences sp_UserName = getSharedPreferences("USERNAME", Context.MODE_PRIVATE);
		UserName= sp_UserName.getString("USERNAME_SAVE","iit");

		Log.v("V0", ""+TELLEVIA_User_Type.toString());
		Log.v("V1", ""+Affected_Emp_Code.toString());
		Log.v("V2", ""+UserNameType.toString());
		Log.v("V3", ""+Affected_Emp_Code_Search.toString());
		Log.v("V4", ""+Incident_ID.toString());
		Log.v("V5", ""+UserName.toString());
		
		txtIncidentRequestId.setText(Incident_ID);
		
		llattached.setOnClickListener(this);
		txtFileName.setText("Attach Image");
		
		// set null to below variables
		mBitmap = null;
		// These fields are static and keep values from an earlier instance, so they are cleared
		// here so that no old image is carried into a new note.
		convertBase64String = null;
		captureImagePath = null;

		// set default image to below variable
		showImg.setImageResource(R.drawable.img_camera_gallery);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saving the current codes lets onCreate put them back if the system recreates the
		// activity while the picker is open.
		outState.putInt("REQUEST_CAMERA", REQUEST_CAMERA);
		outState.putInt("SELECT_FILE", SELECT_FILE);
	}

	@Override
	protected void onDestroy() {
		// Closing the loading dialog here avoids leaking its window if the activity is destroyed
		// while CreateActTask is still running.
		if (dialog_loading != null && dialog_loading.isShowing()) {
			dialog_loading.dismiss();
		}
		super.onDestroy();
	}
	
	/**
	 * Builds the attach chooser; both buttons first clear any previous image state so a failed
	 * pick cannot send an older picture.
	 */
	public void DialogAlertAttach()
	{
		dialog =new Dialog(IncidentActivityNotesCreate.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.alert_dialog_attach);
		Button btnCamera=(Button)dialog.findViewById(R.id.btnCamera);
		btnCamera.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				mBitmap = null;
				convertBase64String = null;
				captureImagePath = null;
				imageName = null;
				
				REQUEST_CAMERA = 1;
				SELECT_FILE = 0;
				
				// use standard intent to capture an image
				Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			
				// we will handle the returned data in onActivityResult
				File imageFile = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES),"SMART.jpg");
	            // The camera app writes the full picture to SMART.jpg in the app's external
	            // Pictures folder through this content URI; the authority must match a
	            // FileProvider registered for the app, and the write flag lets the camera write to
	            // it.
	            Uri uriSavedImage = FileProvider.getUriForFile(getApplication(), "com.tellevia.android", imageFile);
	            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uriSavedImage);
	            captureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
	            startActivityForResult(captureIntent, REQUEST_CAMERA);
	            dialog.dismiss();
			}
		});
		Button btnGallery=(Button)dialog.findViewById(R.id.btnGallery);
		btnGallery.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v)
			{
				mBitmap = null;
				convertBase64String = null;
				captureImagePath = null;
				imageName = null;
				
				REQUEST_CAMERA = 0;
				SELECT_FILE = 1;
				
				// Gallery pick over external images, wrapped in a chooser; the result comes back
				// under request code 1 because SELECT_FILE was just set.
				Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				intent.setType("image/*");
				startActivityForResult(Intent.createChooser(intent,"Select File"),SELECT_FILE);
				
				dialog.cancel();
			}
		});
		dialog.show();
	}
	String picture_not_taken = "Picture was not taken";
	String please_image = "Please upload image..";

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		// requestCode is compared with REQUEST_CAMERA first, then SELECT_FILE; any other code only
		// shows the "not taken" toast.
		if (requestCode == REQUEST_CAMERA) {
			if (resultCode == RESULT_OK) {

				// Looks for SMART.jpg in the Pictures folder; if it is missing, f stays the
				// folder, decodeFile returns null, getWidth throws, and the outer catch clears the
				// state and shows a toast.
				File f = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES).toString());
				
				for (File temp : f.listFiles()) 
				{
					if (temp.getName().equals("SMART.jpg")) 
					{
						f = temp;
						break;
					}
				}
				captureImagePath = f.toString();
				try {
					BitmapFactory.Options bmOptions = new BitmapFactory.Options();
	                // A sample size of 4 decodes at a quarter of each side, e.g. 4000x3000 becomes
	                // 1000x750, which is one sixteenth of the pixels.
	                bmOptions.inSampleSize = 4;
	                bmOptions.inJustDecodeBounds = false;
	                mBitmap = BitmapFactory.decodeFile(f.getAbsolutePath(), bmOptions);
	                // Check for the rotation of the image and display it properly
	                ExifInterface exif;
	                try {
	                    exif = new ExifInterface(f.getAbsolutePath());
	                    int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
	                            ExifInterface.ORIENTATION_UNDEFINED);
	                    Matrix matrix = new Matrix();
	                    // Only the three rotations turn the bitmap; any other value keeps the
	                    // identity matrix.
	                    switch (orientation) {
	                    case ExifInterface.ORIENTATION_ROTATE_180:
	                        matrix.postRotate(180);
	                        break;
	                    case ExifInterface.ORIENTATION_ROTATE_90:
	                        matrix.postRotate(90);
	                        break;
	                    case ExifInterface.ORIENTATION_ROTATE_270:
	                        matrix.postRotate(270);
	                        break;
	                    }
	                    // Builds a rotated copy using the EXIF matrix with filtering on; with the
	                    // identity matrix, the copy has the same orientation.
	                    Bitmap mBitmap1 = Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(),mBitmap.getHeight(), matrix, true);
	                    
	                    ByteArrayOutputStream baos=  new ByteArrayOutputStream(); 
	                    // The camera image is encoded at JPEG quality 50, and
	                    // android.util.Base64.DEFAULT wraps the output into lines.
	                    mBitmap1.compress(Bitmap.CompressFormat.JPEG,50, baos); 
	                	
	                    showImg.setImageBitmap(mBitmap1);
	                    convertBase64String = android.util.Base64.encodeToString(baos.toByteArray(), android.util.Base64.DEFAULT);
	            		Log.v("Base64", ""+convertBase64String);
	            		txtFileName.setText("Remove Image");
	            		Random r = new Random();
	            		
	            		System.out.printf("%04d%n", r.nextInt(10000));
	            		// This stored draw is separate from the one printed on the line above, so
	            		// the printed value does not match fileName.
	            		fileName = r.nextInt(10000);
	                } catch (IOException e) {
	                    // Wrapping the EXIF IOException makes it reach the outer catch, which
	                    // clears the path and Base64 and shows the "not taken" toast.
	                    throw new RuntimeException(e);
	                }
				}
				catch (Exception e) {
					e.printStackTrace();
					convertBase64String = null;
					captureImagePath = null;
					Toast.makeText(this, picture_not_taken, Toast.LENGTH_SHORT).show();
				}
			} 
			else {
				Toast.makeText(this, picture_not_taken, Toast.LENGTH_SHORT).show();
			}
		} 
		else if (requestCode == SELECT_FILE) {
			if (resultCode == RESULT_OK) {

				Uri selectedImageUri = data.getData();
				String[] filePath = { MediaStore.Images.Media.DATA };
				Cursor c = managedQuery(selectedImageUri, filePath, null, null, null);
				// A null cursor, a missing DATA column or an empty result all leave
				// captureImagePath null, which the null-bitmap check below turns into a toast and
				// an early return.
				int columnIndex = c == null ? -1 : c.getColumnIndex(filePath[0]);
				captureImagePath = (columnIndex >= 0 && c.moveToFirst()) ? c.getString(columnIndex) : null;
				
				Log.v("Image Path : ","" +captureImagePath);

				Bitmap myBitmap = captureImagePath == null ? null : BitmapFactory.decodeFile(captureImagePath);
				mBitmap = myBitmap;
				if (mBitmap == null) {
					captureImagePath = null;
					Toast.makeText(this, please_image, Toast.LENGTH_SHORT).show();
					return;
				}
				
				showImg.setImageBitmap(myBitmap);

				// Runs only when both sides are at least 1024; it re-decodes from the file with a
				// larger sample size until one side drops below 1024. For 4000x3000, size 2 gives
				// 2000x1500, 3 is rounded down to 2 by the decoder, and 4 gives 1000x750 and
				// stops.
				if(mBitmap.getWidth()>=1024 && mBitmap.getHeight()>=1024)
				{
					BitmapFactory.Options bfo = new BitmapFactory.Options();
					bfo.inSampleSize = 1;

					while(mBitmap.getWidth()>=1024 && mBitmap.getHeight()>=1024)
					{
						bfo.inSampleSize++;
						mBitmap = BitmapFactory.decodeFile(captureImagePath, bfo);
					}

					Log.d("Resize: ", ""+bfo.inSampleSize);
				}

				int maxSize = 400*1024; // 400 kb maximum size
				// Starting at 104 makes the first pass use 99; each pass lowers quality by 5 (99,
				// 94, 89...) until the encoded size is under 409600 bytes, and that quality is
				// reused for the saved file.
				int quality = 104;
				long length=maxSize;
				while (length >= maxSize) {
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					quality-=5;
					Log.d("Quality: ", ""+quality);
					mBitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
					byte[] b = out.toByteArray();
					length = b.length;
					Log.d("Size: ", ""+length);
				}

				// Save file
				String uploadPath = new File(getCacheDir(), "activity_upload.jpg").getAbsolutePath();
				try {
					// Writes the recompressed JPEG to a cache copy, leaving the picked gallery file
					// as it was, so the Base64 read next is of the smaller bytes.
					FileOutputStream out = new FileOutputStream(uploadPath);
					mBitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
					out.flush();
					out.close();
				} catch (Exception e) {

					e.printStackTrace();
					Log.i("Error on saving file", "" + e);
				}
				try {
					// The return value is ignored; fileToBase64 stores the result in
					// convertBase64String itself. If the cache write failed, the read throws here,
					// and convertBase64String stays null from the picker reset.
					fileToBase64(uploadPath);
				} catch (IOException e) {
					e.printStackTrace();
				}


				System.out.println("Image Path : " + captureImagePath);
				txtFileName.setText("Remove Image");

				// Splits the original gallery path so imageName is the picked file's own name,
				// even though the uploaded bytes come from the recompressed cache copy.
				StringTokenizer volume = new StringTokenizer(captureImagePath.trim(), "/");
				save_Path.clear();
				while (volume.hasMoreElements()) {
					Object token = volume.nextElement();
					save_Path.add(token.toString());
				}
				imageName = getSave_Path().get(save_Path.size() - 1);

				Log.d("ImageName", ""+getSave_Path().get(save_Path.size() - 1));
			} 
		} 
		else {
			Toast.makeText(this, picture_not_taken, Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * Encodes the bitmap at JPEG quality 90 for Base64, inserts it into MediaStore, and stores the
	 * returned path string in captureImagePath before parsing it as a Uri.
	 */
	public Uri getImageUri(Context inContext, Bitmap inImage) 
	{
	  	ByteArrayOutputStream out = new ByteArrayOutputStream();
	  	inImage.compress(Bitmap.CompressFormat.JPEG, 90, out);
	  	String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
	  	convertBase64String = Base64.encodeBytes(out.toByteArray());
		Log.v("Image Path : ",""+convertBase64String);
		Log.d("path", ""+path);
		captureImagePath = path;
		
	  	return Uri.parse(path);
	}

	/**
	 * Reads the DATA column from the first row of the query, which is the file-system path the
	 * media provider records for the content URI.
	 */
	public String getRealPathFromURI(Uri contentUri) {
		Cursor cursor = getContentResolver().query(contentUri, null, null, null, null);
		cursor.moveToFirst();
		int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
		Log.d("filepath", ""+Integer.toString(idx));
		return cursor.getString(idx);
	}

	/**
	 * Static, so it can run without an instance; it encodes the file bytes twice, storing one
	 * result in convertBase64String and returning the other.
	 */
	public static String fileToBase64(String path) throws IOException {
		final byte[] inputBytes = fileToByteArray(path);
		convertBase64String = Base64.encodeBytes(inputBytes);
		Log.d("Base64", ""+convertBase64String);
		System.out.print(convertBase64String);
		return Base64.encodeBytes(inputBytes);
	}

	public static byte[] fileToByteArray(String path) throws IOException {
		File file = new File(path);

		// The buffer is sized from file.length() cast to int; a missing file gives length 0, and
		// the FileInputStream constructor then throws FileNotFoundException.
		byte[] byteArray = new byte[(int) file.length()];

		FileInputStream fis = new FileInputStream(file);
		fis.read(byteArray); // read file into bytes[]
		fis.close();

		return byteArray;

	}
	
	/**
	 * Takes the last row of an unsorted query over all external images, and stores that row's path
	 * in captureImagePath as well as returning it.
	 */
	public String getOriginalImagePath() {
	    String[] proj = {MediaStore.Images.Media.DATA};
	    Cursor cursor = managedQuery(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, proj, null, null, null);
	    int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
	    cursor.moveToLast();
	    captureImagePath = cursor.getString(column_index);
	    return cursor.getString(column_index);
	}

	/**
	 * Success dialog that cannot be cancelled; OK starts IncidentActivityListDetails with
	 * CLEAR_TOP, so if that screen is already in the task, the activities above it, including this
	 * one, are finished.
	 */
	private void dialogDisplayResolution() {
		dialog_att = new Dialog(IncidentActivityNotesCreate.this);
		dialog_att.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog_att.setContentView(R.layout.custom_dialog_for_resolution);
		dialog_att.setCancelable(false);

		TextView txtIncidentIdDisplay = (TextView) dialog_att.findViewById(R.id.txtDialogIncidentId);
		txtIncidentIdDisplay.setText("Activity has been Added successfully");

		Button btnDialogOk = (Button) dialog_att.findViewById(R.id.btnDialogOk);
		btnDialogOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(getApplicationContext(), IncidentActivityListDetails.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				dialog_att.cancel();
			}
		});
		dialog_att.show();
	}
	
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btnActivitySubmit) {
			activitySummary = edt_ActivitySummary.getText().toString().trim();
			activityDetails = edt_ActivitySolution.getText().toString().trim();
			
			// Both trimmed fields must be non-empty; input that is only spaces counts as empty.
			if(activitySummary.length()>0 && activityDetails.length()>0)
			{
				try {
					// The path is split again at submit time so imageName matches whatever is
					// attached now, not an earlier pick.
					if(captureImagePath!=null) {
						StringTokenizer volume = new StringTokenizer(captureImagePath.trim(), "/");
						save_Path.clear();
						while (volume.hasMoreElements()) {
							Object data = volume.nextElement();
							save_Path.add(data.toString());
						}
						imageName = getSave_Path().get(save_Path.size() - 1);

						Log.d("ImageName", ""+getSave_Path().get(save_Path.size() - 1));

						// SELECT_FILE is 0 after a camera pick; the camera file is always
						// SMART.jpg, so a random name is sent instead, e.g. fileName 4821 gives
						// "Android_4821.jpg", while imageName1 becomes "SMART.jpg.jpg".
						if(SELECT_FILE==0)
						{
							imageName1 = imageName+".jpg";
							imageName = null;
							imageName = fileName+".jpg";
						}
						
						ImageAttachment=1;
						new CreateActTask().execute();
						// The fields are cleared as soon as the task starts; onPostExecute puts
						// the saved activitySummary and activityDetails back if the call does not
						// succeed.
						edt_ActivitySolution.setText("");
						edt_ActivitySummary.setText("");
					} 
					else 
					{
						// With no attachment, "pic" is 0, but file_name and fdata are still sent
						// from whatever imageName and convertBase64String hold; a null imageName
						// is sent as "Android_null".
						ImageAttachment=0;
						new CreateActTask().execute();
						edt_ActivitySolution.setText("");
						edt_ActivitySummary.setText("");
					}

				} 
				catch (Exception e) 
				{
					Toast.makeText(getApplicationContext(),""+e.toString(), Toast.LENGTH_LONG).show();
				}
			}
			else if(activitySummary.length()==0 ||activityDetails.length()==0)
			{
				Toast.makeText(getApplicationContext(), "Enter summary and description", Toast.LENGTH_SHORT).show();
			}
		}
		else if (v.getId() == R.id.llAttachImage) {
			
			// The attach row toggles: with an image present, it clears the bitmap, Base64 and path
			// and restores the placeholder; otherwise it opens the chooser.
			if (captureImagePath != null) {
				txtFileName.setText("Attach Image");
				
				mBitmap = null;
				convertBase64String = null;
				captureImagePath = null;
				
				// set default image to below variable
				showImg.setImageResource(R.drawable.img_camera_gallery);
			}
			else
				DialogAlertAttach();
		}
	}

	/**
	 * Runs the insert off the main thread: onPreExecute shows a blocking dialog, doInBackground
	 * sets strResponse from the service, and onPostExecute acts on it.
	 */
	public class CreateActTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
  
			// Resetting the response means a "true" left from an earlier submit cannot be mistaken
			// for this call's success.
			strResponse = null;
			dialog_loading = new Dialog(IncidentActivityNotesCreate.this);
			dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog_loading.setContentView(R.layout.processing_alert_box);
			dialog_loading.show(); 
			// The loading dialog cannot be dismissed by the user; only onPostExecute or onDestroy closes it.
			dialog_loading.setCancelable(false);
  
		}
  
		@Override
		protected Void doInBackground(Void... arg0) {
    
			try {
				// Eleven properties are added in this order; Ticket_No is typed Integer but
				// carries the Incident_ID string, and order_types and company are fixed at 1 and
				// 100.
				SoapObject request = new SoapObject(NAMESPACE,OPERATION_NAME_INS);

				PropertyInfo Ticket_Nopi = new PropertyInfo();
				Ticket_Nopi.setName("Ticket_No");
				Ticket_Nopi.setValue(Incident_ID); 
				Ticket_Nopi.setType(Integer.class);
				request.addProperty(Ticket_Nopi);

				PropertyInfo order_typespi = new PropertyInfo();
				order_typespi.setName("order_types");
				order_typespi.setValue(1);
				order_typespi.setType(Integer.class);
				request.addProperty(order_typespi);

				PropertyInfo summarypi = new PropertyInfo();
				summarypi.setName("summary");
				summarypi.setValue(activitySummary);
				summarypi.setType(String.class);
				request.addProperty(summarypi);

				PropertyInfo activity_detailspi = new PropertyInfo();
				activity_detailspi.setName("activity_details");
				activity_detailspi.setValue(activityDetails);
				activity_detailspi.setType(String.class);
				request.addProperty(activity_detailspi);

				PropertyInfo user_idspi = new PropertyInfo();
				user_idspi.setName("node_attached_by_userid");
				user_idspi.setValue(UserNameType);
				user_idspi.setType(String.class);
				request.addProperty(user_idspi);

				PropertyInfo name_of_the_userpi = new PropertyInfo();
				name_of_the_userpi.setName("activity_added");
				name_of_the_userpi.setValue(UserName);
				name_of_the_userpi.setType(String.class);
				request.addProperty(name_of_the_userpi);

				PropertyInfo companypi = new PropertyInfo();
				companypi.setName("company");
				companypi.setValue(100);
				companypi.setType(Integer.class);
				request.addProperty(companypi);

				PropertyInfo pic = new PropertyInfo();
				pic.setName("pic");
				pic.setValue(ImageAttachment);//1= image attached.0=image not attached
				pic.setType(Integer.class);
				request.addProperty(pic);
				
				PropertyInfo file_name = new PropertyInfo();
				file_name.setName("file_name");
				file_name.setValue("Android_"+imageName);
				file_name.setType(String.class);
				request.addProperty(file_name);

				PropertyInfo fdata = new PropertyInfo();
				fdata.setName("fdata");
				fdata.setValue(convertBase64String);
				fdata.setType(String.class);
				request.addProperty(fdata);

				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

				// dotNet makes ksoap2 serialize the request in the style that .NET web services
				// expect.
				envelope.dotNet = true;

				envelope.setOutputSoapObject(request);

				// With the "iit" default address, the call fails, the exception is logged, and
				// strResponse stays null, which leads to the failure branch in onPostExecute.
				HttpTransportSE objLogin = new HttpTransportSE(SOAP_ADDRESS);
				try {
					objLogin.call(SOAP_ACTION_INS, envelope);
					envelope.getResponse();
					Log.v("RESPONSE  Resolution created:", ""+envelope.getResponse().toString());
					// strResponse is only assigned when the call succeeds; errors are logged and
					// leave it null, as onPreExecute set it.
					strResponse = envelope.getResponse().toString().trim();
				} catch (Exception e) {
					Log.v("Error:", ""+e.toString()); 
				}

			} catch (Exception ex) {

			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// The task can finish after the activity is gone; onDestroy has already closed the
			// dialog, so the method returns early rather than touching views or showing a new
			// dialog.
			if (isDestroyed()) {
				return;
			}
			dialog_loading.cancel();

			// The success dialog appears only for the exact response "true"; any other reply
			// restores the entered text and shows a message.
			if("true".equals(strResponse)) {
				dialogDisplayResolution();
			} else {
				edt_ActivitySummary.setText(activitySummary);
				edt_ActivitySolution.setText(activityDetails);
				Toast.makeText(getApplicationContext(), "Activity could not be added", Toast.LENGTH_LONG).show();
			}
			Log.v("on post execute","post execute+++");
		}
	}
	
}
