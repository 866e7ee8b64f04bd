/*
 * Lets a user enter a solution and summary for an incident, optionally attach one photo from the
 * camera or the gallery, and send everything to a SOAP service. onCreate reads the service
 * address, incident id, user codes and task status from several SharedPreferences files, then
 * wires the submit button and the attachment area. An attached image is stored as a Base64 JPEG in
 * the static convertBase64String, with its path in captureImagePath and a name in imageName. The
 * submit handler sets the pic flag and starts HttpTaskUpdateResolutionAdmin, which sends all
 * fields in one UpdateIncidentResolution call. On success, a dialog leads back to IncidentDetails.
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

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.Random;
import java.util.StringTokenizer;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class IncidentOpenResolution extends Activity{

	private EditText edt_ResolutionSolution,edt_ResolutionSummary;
	private Button btn_OpenResolution;
	LinearLayout llattached;
	private ImageView showImg;
	EditText edt_solution, edt_summary;
	/**
	 * Request codes for startActivityForResult; the attach dialog sets one of them to 1 and the
	 * other to 0, and onActivityResult picks its branch by comparing against them.
	 */
	int bool_accept_reject,inte_accept_reject;
	TextView txtFileName;
	ImageButton submit;
	ProgressDialog pd_a, pd, pd_resolution, pd_b, pd_status_chng;
	SharedPreferences sp_url;
	public String SOAP_ADDRESS;
	private Locale myLocale;
	boolean atpref;
	String checkTaskStatus;
	
	private String TELLEVIA_User_Type, Affected_Emp_Code, Incident_ID, Incident_Status,
	UserNameType, Affected_Emp_Code_Search, strUserName;
	
	Object response_insert_resolution = null;
	Object obj_change_status = null;
	
	String Solution = null, Summary = null;
	private String spinner_text;
	
	//Resolution update on Admin End
	public final String SOAP_ACTION_UPDATE_RESOLUTION_ADMIN = "http://tempuri.org/UpdateIncidentResolution";
	public final String OPERATION_NAME_UPDATE_RESOLUTION_ADMIN = "UpdateIncidentResolution";
	public final String NAMESPACE = "http://tempuri.org/";
	
	String camerapathfile;
	Dialog dialog;
	/**
	 * Request codes for startActivityForResult; the attach dialog sets one of them to 1 and the
	 * other to 0, and onActivityResult picks its branch by comparing against them.
	 */
	private static int REQUEST_CAMERA, SELECT_FILE;
	
	String  service_req_summary = "", 
			service_req_solution="";
	private Dialog dialog_att;
	Dialog dialog_loading,dialog_resolution;
	
	private String strCurrentDate = null;
	Bitmap mBitmap;
	/**
	 * Static so that the static fileToBase64 can store its result here; this value is sent as the
	 * fdata property, and null means no image is attached.
	 */
	private static String convertBase64String;
	/**
	 * Sent as the pic property: 1 when captureImagePath was set at submit time, 0 otherwise.
	 */
	int ImageAttachment;
	/**
	 * Path of the current attachment; null means nothing is attached, and the attachment area and
	 * the submit handler both branch on that.
	 */
	private static String captureImagePath;
	private Object imageName=null, imageName1=null;
	/**
	 * Random number from 0 to 9999 drawn after a camera capture; the submit handler turns it into
	 * the upload name, for example 4821 becomes 4821.jpg.
	 */
	int fileName;
	Object data = "Select Process";
	String picture_not_taken = "Picture was not taken";
	String please_image = "Please upload image..";
	/**
	 * Holds the "/"-separated segments of the last tokenized image path; only its last element is
	 * read, as the image name.
	 */
	private ArrayList save_Path = new ArrayList();
	
	public ArrayList getSave_Path() {
		return save_Path;
	}

	@Override
	protected void onDestroy() {
		// The loading dialog may still be open if the activity ends during the SOAP call;
		// dismissing it here keeps the window from outliving the activity.
		if (dialog_loading != null && dialog_loading.isShowing()) {
			dialog_loading.dismiss();
		}
		super.onDestroy();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			// Restores the request codes so that a recreated activity, for example after the
			// camera app returns, still matches the incoming requestCode against the right branch.
			REQUEST_CAMERA = savedInstanceState.getInt("REQUEST_CAMERA", REQUEST_CAMERA);
			SELECT_FILE = savedInstanceState.getInt("SELECT_FILE", SELECT_FILE);
		}
		
		setContentView(R.layout.incident_resolution);
		
		/**
		 * Custom title bar
		 */
		ActionBar actionBar = getActionBar();
		actionBar.setCustomView(R.layout.action_bar_text);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayShowCustomEnabled(true);
		
		TextView tv_title = (TextView)findViewById(R.id.mytext);
		tv_title.setText("New Resolution");
		
		edt_ResolutionSolution = (EditText)findViewById(R.id.edtResolutionSolution);
		edt_ResolutionSummary = (EditText)findViewById(R.id.edtResolutionSummary);
		btn_OpenResolution  = (Button)findViewById(R.id.btnOpenResolution);
		
		llattached =(LinearLayout)findViewById(R.id.llAttachImage);
		showImg = (ImageView)findViewById(R.id.showImg);
		txtFileName = (TextView)findViewById(R.id.txtFileName);
		
		//Url Connection
		sp_url = getSharedPreferences("ConnectURL", MODE_PRIVATE);
		// The SOAP endpoint comes from preferences, and "iit" is the fallback when nothing was
		// saved; HttpTaskUpdateResolutionAdmin posts to this address.
		SOAP_ADDRESS =sp_url.getString("ConnectURL_SAVE", "iit").toString().trim();
		Log.v("URL",""+SOAP_ADDRESS);
		
		SharedPreferences sp_TELLEVIA_User_Type = getSharedPreferences("TELLEVIA_USERTYPE", MODE_PRIVATE);
		TELLEVIA_User_Type = sp_TELLEVIA_User_Type.getString("TELLEVIA_USERTYPE_SAVE", "iit");
		
		SharedPreferences sp_Inc_ID = getSharedPreferences("Inc_ID", MODE_PRIVATE);
		Incident_ID = sp_Inc_ID.getString("spf_Inc_ID_Save", "iit");
		Incident_Status = (sp_Inc_ID.getString("spf_Inc_Status_Save", "iit")).trim();
		
		SharedPreferences sp_Affected_Emp_Code = getSharedPreferences("Affected_Emp_Code", MODE_PRIVATE);
		Affected_Emp_Code = sp_Affected_Emp_Code.getString("Affected_Emp_Code_Save", "iit");
		
		SharedPreferences sp_UserNameType = getSharedPreferences("USERTYPE", MODE_PRIVATE);
		UserNameType = sp_UserNameType.getString("UserType_Save", "iit");
		
		SharedPreferences sp_Affected_Emp_Code_Search = getSharedPreferences("CreateUserSearch", MODE_PRIVATE);
		Affected_Emp_Code_Search = sp_Affected_Emp_Code_Search.getString("spf_CreateUserSearch_Save", "iit");
		
		SharedPreferences sp_strUserName = getSharedPreferences("USERNAME", MODE_PRIVATE);
		strUserName = sp_strUserName.getString("USERNAME_SAVE", "iit");
		
		SharedPreferences sp_Task_Status = getSharedPreferences("Task_Status", MODE_PRIVATE);
		checkTaskStatus = sp_Task_Status.getString("Task_Status_Save", "iit");
		
		Log.i("USERNAME:", ""+strUserName);
		Log.v("Task Status:", ""+checkTaskStatus);
		
		// The calendar is moved one day ahead, so strCurrentDate holds tomorrow's date as
		// MM/dd/yyyy.
		SimpleDateFormat format=new SimpleDateFormat("MM/dd/yyyy");
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.DATE, 1);
		strCurrentDate = format.format(calendar.getTime());
		Log.i("Current Date : ", ""+strCurrentDate);
			
		Log.v("V0", ""+TELLEVIA_User_Type.toString());
		Log.v("V1", ""+Affected_Emp_Code.toString());
		Log.v("V2", ""+UserNameType.toString());
		Log.v("V3", ""+Affected_Emp_Code_Search.toString());
		Log.v("V4", ""+Incident_ID.toString());
		Log.v("V5", ""+Incident_Status.toString());
		
		btn_OpenResolution
		.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Both fields are trimmed first, so input made only of spaces counts as empty and
				// triggers the "Enter Summary and Description" toast.
				Solution = edt_ResolutionSolution.getText().toString().trim();
				
				Summary = edt_ResolutionSummary.getText().toString().trim();
				
				if(Solution.length() > 0 && Summary.length() > 0){
					try{
						if(captureImagePath != null){
							// Splits the attachment path on "/" and keeps the last segment as the
							// name; for example, a path ending in /Pictures/SMART.jpg yields
							// SMART.jpg.
							StringTokenizer stringTokenizer=new StringTokenizer(captureImagePath.trim(),"/");
				            save_Path.clear();
							while (stringTokenizer.hasMoreElements()) {
								    final String token=stringTokenizer
								     .nextElement().toString();
								       save_Path.add(token);
							}
							imageName = getSave_Path().get(save_Path.size()-1);
							Log.d("ImageName", ""+getSave_Path().get(save_Path.size() - 1));
							// A SELECT_FILE of 0 means the last pick was the camera. Because every
							// capture is written to SMART.jpg, the upload name is replaced with
							// the random number, so the name sent is, for example,
							// Android_4821.jpg.
							if (SELECT_FILE == 0) {
								imageName1 = String.valueOf(imageName);
								imageName1 = imageName1 + ".jpg";
								imageName = null;
								imageName = fileName + ".jpg";
							}
							
							ImageAttachment = 1;
							// With no image, pic is sent as 0 and fdata carries whatever
							// convertBase64String holds, which onCreate and the remove action
							// reset to null.
							new HttpTaskUpdateResolutionAdmin().execute();
						}
						else{
							ImageAttachment = 0;
							new HttpTaskUpdateResolutionAdmin().execute();
						}
					}
					catch(Exception e)
					{
						Toast.makeText(getApplicationContext(), ""+e.toString(), Toast.LENGTH_LONG).show();
					}
				}
				else{
					Toast.makeText(getApplicationContext(), "Enter Summary and Description",Toast.LENGTH_SHORT).show();
				}
			}
		});
		
		llattached.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The attachment area toggles: with an image attached, a tap removes it and
				// restores the placeholder; with none attached, it opens the camera-or-gallery
				// chooser.
				if(captureImagePath != null){
					txtFileName.setText("Attach Image");
					mBitmap = null;
					convertBase64String = null;
					captureImagePath = null;
					showImg.setImageResource(R.drawable.img_camera_gallery);
				}
				else{
					DialogAlertAttach();
				}
			}
		});
		
		// Clears the static image fields on every create, because statics outlive the activity and
		// would otherwise carry an image over from an earlier screen.
		txtFileName.setText("Attach Image");
		mBitmap = null;
		convertBase64String = null;
		captureImagePath = null;
		showImg.setImageResource(R.drawable.img_camera_gallery);
	
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saved because the request codes are static: if the process is killed while the camera or
		// gallery is open, they would return to 0 without this.
		outState.putInt("REQUEST_CAMERA", REQUEST_CAMERA);
		outState.putInt("SELECT_FILE", SELECT_FILE);
	}
	
	public void DialogAlertAttach() {
		// Offers two sources. Both first clear the previous image state, then swap the two request
		// codes before starting the external activity.
		dialog = new Dialog(IncidentOpenResolution.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.alert_dialog_attach);
		Button btnFromCamera = (Button) dialog
				.findViewById(R.id.btnCamera);
		btnFromCamera.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				mBitmap = null;
				convertBase64String = null;
				captureImagePath = null;
				imageName = null;
				REQUEST_CAMERA = 1;
				SELECT_FILE = 0;
				// The camera writes straight into SMART.jpg in the app's pictures directory
				// through a FileProvider URI with write permission granted. Each capture
				// overwrites the same file, and onActivityResult reads it back from there.
				Intent intentC = new Intent("android.media.action.IMAGE_CAPTURE");
				File f = new File(
						getExternalFilesDir(
								Environment.DIRECTORY_PICTURES),
						"SMART.jpg");

				Uri outputFileUri = FileProvider.getUriForFile(
						IncidentOpenResolution.this.getApplication(),
								"com.tellevia.android", f);
				intentC.putExtra(MediaStore.EXTRA_OUTPUT,
						outputFileUri);
				intentC.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
				startActivityForResult(intentC, REQUEST_CAMERA);

				dialog.dismiss();

			}
		});

		Button btnFileManager = (Button) dialog
				.findViewById(R.id.btnGallery);
		btnFileManager.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				mBitmap = null;
				convertBase64String = null;
				captureImagePath = null;
				imageName = null;
				REQUEST_CAMERA = 0;
				SELECT_FILE = 1;
				// Picks from the external image store, shown through a chooser; the result comes
				// back under request code 1 and is handled in the SELECT_FILE branch.
				Intent intent = new Intent(
						Intent.ACTION_PICK,
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				intent.setType("image/*");
				startActivityForResult(Intent.createChooser(intent, "Select File"),
						SELECT_FILE);
				dialog.cancel();

			}
		});
		dialog.show();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Camera branch: it finds SMART.jpg, decodes it at reduced size, rotates it upright from
		// its EXIF tag, shows it, and stores it as Base64 JPEG at quality 50.
		if (requestCode == REQUEST_CAMERA) {
			if (resultCode == RESULT_OK) {

				File f = new File(
						getExternalFilesDir(
								Environment.DIRECTORY_PICTURES)
										.toString());
				// Scans the pictures directory for SMART.jpg; if no file has that name, f stays
				// the directory itself, and the decode and EXIF steps below then fail into the
				// catch.
				for (File temp : f.listFiles()) {
					if (temp.getName().equals("SMART.jpg")) {
						f = temp;
						break;
					}
				}

				captureImagePath = f.toString();

				try {
					BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();

					// A sample size of 4 reads a quarter of the width and height, so a 4000x3000
					// photo decodes to about 1000x750.
					bitmapOptions.inSampleSize = 4;
					bitmapOptions.inJustDecodeBounds = false;

					mBitmap = BitmapFactory.decodeFile(
							f.getAbsolutePath(), bitmapOptions);

					ExifInterface ei;
					try {
						ei = new ExifInterface(f.getAbsolutePath());
					} catch (IOException e) {
						throw new RuntimeException(e);
					}
					int orientation = ei.getAttributeInt(
							ExifInterface.TAG_ORIENTATION,
							ExifInterface.ORIENTATION_UNDEFINED);
					Bitmap bmRotated = null;
					Matrix matrix = new Matrix();

					// Only the 90, 180 and 270 tags set a rotation. Every other orientation leaves
					// the identity matrix, so createBitmap returns the image unrotated.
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

						default:
							break;
					}

					bmRotated = Bitmap
							.createBitmap(mBitmap, 0, 0,
									mBitmap.getWidth(),
									mBitmap.getHeight(), matrix, true);

					ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();
					bmRotated.compress(Bitmap.CompressFormat.JPEG, 50,
							bytearrayoutputstream);
					showImg.setImageBitmap(bmRotated);

					convertBase64String = android.util.Base64.encodeToString(
							bytearrayoutputstream.toByteArray(),
							android.util.Base64.DEFAULT);
					Log.v("Base64", "" + convertBase64String);
					txtFileName.setText("Remove Image");

					// Draws a new random number; the submit handler uses fileName to name camera
					// uploads.
					Random rand = new Random();
					System.out.printf("%04d%n", rand.nextInt(10000));
					fileName = rand.nextInt(10000);

				} catch (Exception e) {
					// Any failure in decoding, reading EXIF, rotating or compressing ends here:
					// the attachment is dropped and the user sees the not-taken toast.
					e.printStackTrace();
					convertBase64String = null;
					captureImagePath = null;
					Toast.makeText(this, picture_not_taken, Toast.LENGTH_SHORT).show();
				}

			} else {
				Toast.makeText(this, picture_not_taken,Toast.LENGTH_SHORT).show();
			}
		} 
		else if (requestCode == SELECT_FILE) {

			if (resultCode == RESULT_OK) {

				// Resolves the picked URI to a file path through the DATA column. A null cursor, a
				// missing column or an empty result leaves the path null, so the pick is rejected
				// with a toast and no attachment.
				Uri selectedImagepath = data.getData();
				String[] filePathColumn = { MediaStore.Images.Media.DATA };
				Cursor cursor = managedQuery(selectedImagepath, filePathColumn, null,
						null, null);
				int column_index = cursor == null ? -1 : cursor
						.getColumnIndex(MediaStore.Images.Media.DATA);
				captureImagePath = (column_index >= 0 && cursor.moveToFirst()) ? cursor.getString(column_index) : null;

				Log.v("Image Path : ", "" + captureImagePath);

				mBitmap = captureImagePath == null ? null : BitmapFactory.decodeFile(captureImagePath);
				if (mBitmap == null) {
					captureImagePath = null;
					Toast.makeText(this, please_image, Toast.LENGTH_SHORT).show();
					return;
				}
				showImg.setImageBitmap(mBitmap);

				/*Code to reduce and compress the image*/

				int quality = 104;
				// When both sides are at least 1024, the file is decoded again with a sample size
				// that starts at 2 and grows by one each pass, until one side falls below 1024.
				if ((mBitmap.getWidth() >= 1024) && (mBitmap.getHeight() >= 1024)) {
					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inSampleSize = 1;
					while ((mBitmap.getWidth() >= 1024)
							&& (mBitmap.getHeight() >= 1024)) {
						options.inSampleSize++;
						mBitmap = BitmapFactory.decodeFile(captureImagePath,
								options);
					}
					Log.d("Resize: ", "" + options.inSampleSize);
				}

				int file_length = 1024 * 400;
				// Recompresses in memory, lowering quality by 5 each pass (99, 94, 89…), until the
				// JPEG is under 409600 bytes (400 KiB); quality then keeps the value that met the
				// limit.
				while (file_length >= 1024 * 400) {
					ByteArrayOutputStream stream = new ByteArrayOutputStream();
					quality -= 5;
					Log.d("Quality: ", "" + quality);
					mBitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);

					byte[] byteArray = stream.toByteArray();
					file_length = byteArray.length;
					Log.d("Size: ", "" + file_length);
				}

				String uploadPath = new File(getCacheDir(), "resolution_upload.jpg").getAbsolutePath();
				try {
					// Writes the recompressed JPEG to a cache file, so fileToBase64 below reads
					// the reduced bytes and the picked gallery file is left as it was.
					FileOutputStream fFileOutputStream = new FileOutputStream(uploadPath);
					mBitmap.compress(Bitmap.CompressFormat.JPEG, quality,
							fFileOutputStream);
					fFileOutputStream.flush();
					fFileOutputStream.close();
				} catch (Exception e) {
					e.printStackTrace();
					Log.i("Error on saving file", "" + e);
				}

				try {
					// fileToBase64 is called for its side effect of setting convertBase64String;
					// its return value is not used here.
					fileToBase64(uploadPath);
				} catch (IOException e) {
					e.printStackTrace();
				}

				System.out.println("Image Path : " + captureImagePath);

				txtFileName.setText("Remove Image");
				
				// Stores the picked file's own last path segment as imageName. Because SELECT_FILE
				// is 1 on this path, the submit handler keeps that name rather than a random one.
				StringTokenizer stringTokenizer=new StringTokenizer(captureImagePath.trim(),"/");
	            save_Path.clear();
				while (stringTokenizer.hasMoreElements()) {
					    final String token=stringTokenizer
					     .nextElement().toString();
					       save_Path.add(token);
				}
				imageName = getSave_Path().get(save_Path.size()-1);
				Log.d("ImageName", ""+getSave_Path().get(save_Path.size() - 1));
			}
		}
		else {
			Toast.makeText(this, picture_not_taken,Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * Compresses the bitmap at quality 90, inserts it into the media store, and sets both
	 * captureImagePath, to the returned URI string, and convertBase64String as side effects.
	 */
	public Uri getImageUri(Context inContext, Bitmap inImage) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		inImage.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
		captureImagePath = MediaStore.Images.Media.insertImage(
				inContext.getContentResolver(), inImage, "Title", null);
        convertBase64String = Base64.encodeBytes(bytes.toByteArray());
        Log.v("Image Path : ", "" + convertBase64String);
        Log.d("path", "" + captureImagePath);
		return Uri.parse(captureImagePath);
	}

	/*Uri to real path*/
	public String getRealPathFromURI(Uri contentUri) {

		// Reads the DATA column from the first row for the URI; this assumes the query returns a
		// cursor with at least one row.
		Cursor cursor = getContentResolver().query(contentUri, null, null,
				null, null);
		cursor.moveToFirst();
		int idx = cursor
				.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
		Log.d("filepath", "" + Integer.toString(idx));
		return cursor.getString(idx);
	}

	/*Convert image into the base64*/
	public static String fileToBase64(final String fileName) throws IOException {
		byte[] bytes_array = fileToByteArray(fileName);
		convertBase64String = Base64.encodeBytes(bytes_array);
		Log.d("Base64", "" + convertBase64String);
		System.out.print(convertBase64String);
		return Base64.encodeBytes(bytes_array);
	}

	/*Convert image into the byte array*/
	public static byte[] fileToByteArray(final String fileName) throws IOException {

		File file = new File(fileName);
		// The buffer is sized from the file length cast to int, and the file is read with one read
		// call into it.
		byte[] bytes = new byte[(int) file.length()];
		FileInputStream fis = new FileInputStream(file);
		fis.read(bytes);
		fis.close();
		return bytes;
	}
	
	public String getOriginalImagePath() {
		// Takes the DATA path of the last row in the external image store, stores it in
		// captureImagePath and also returns it.
		String[] imgPath = { MediaStore.Images.Media.DATA };
		Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
		Cursor cursorLoader = managedQuery(uri, imgPath, null, null, null);
		int column_index = cursorLoader
				.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);

		cursorLoader.moveToLast();

		captureImagePath = cursorLoader.getString(column_index);
		return cursorLoader.getString(column_index);
	}
	
	//------------------------------------- Resolution update on Admin End--------------------------------------------//

	private class HttpTaskUpdateResolutionAdmin extends
			AsyncTask<Void, Void, Void> {
		/**
		 * Set when building or sending the request throws; onPostExecute then shows a failure
		 * toast instead of the success dialog.
		 */
		boolean resolution_failed;
		
		@Override
		protected void onPreExecute() {
			// Not cancelable, so the user cannot leave the screen while the SOAP call runs. It is
			// closed only in onPostExecute or onDestroy.
			dialog_loading = new Dialog(IncidentOpenResolution.this);
			dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog_loading.setContentView(R.layout.processing_alert_box);
			dialog_loading.show();
			dialog_loading.setCancelable(false);
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				// Builds the request in the order the service operation lists its parameters. The
				// incident id is sent twice, as incid_no and as obj_id, and both are typed Integer
				// while their value is the stored string.
				SoapObject request = new SoapObject(NAMESPACE,
						OPERATION_NAME_UPDATE_RESOLUTION_ADMIN);
				
				PropertyInfo pi_incid_no = new PropertyInfo();
				pi_incid_no.setName("incid_no");
				pi_incid_no.setValue(Incident_ID);
				pi_incid_no.setType(Integer.class);

				request.addProperty(pi_incid_no);
				
				PropertyInfo pi_Solution = new PropertyInfo();
				pi_Solution.setName("solution");
				pi_Solution.setValue(Solution);
				pi_Solution.setType(String.class);
				
				request.addProperty(pi_Solution);
				
				PropertyInfo pi_Summary = new PropertyInfo();
				pi_Summary.setName("summary");
				pi_Summary.setValue(Summary);
				pi_Summary.setType(String.class);
				
				request.addProperty(pi_Summary);
				
				PropertyInfo pi_CreateUser = new PropertyInfo();
				pi_CreateUser.setName("createuser");
				// createuser comes from the CreateUserSearch preference, while user_id comes from
				// the USERTYPE preference read in onCreate.
				pi_CreateUser.setValue(Affected_Emp_Code_Search);
				pi_CreateUser.setType(String.class);
				
				request.addProperty(pi_CreateUser);
				
				PropertyInfo pi_ObjId = new PropertyInfo();
				pi_ObjId.setName("obj_id");
				pi_ObjId.setValue(Incident_ID);
				pi_ObjId.setType(Integer.class);
				
				request.addProperty(pi_ObjId);
				
				PropertyInfo pi_UserId = new PropertyInfo();
				pi_UserId.setName("user_id");
				pi_UserId.setValue(UserNameType);
				pi_UserId.setType(String.class);
				
				request.addProperty(pi_UserId);
				
				PropertyInfo pi_FileName = new PropertyInfo();
				pi_FileName.setName("file_name");
				// The name is prefixed with "Android_", for example Android_4821.jpg for a camera
				// shot.
				pi_FileName.setValue("Android_" + imageName);
				pi_FileName.setType(String.class);

				request.addProperty(pi_FileName);

				PropertyInfo pi_FData = new PropertyInfo();
				pi_FData.setName("fdata");
				pi_FData.setValue(convertBase64String);
				pi_FData.setType(String.class);

				request.addProperty(pi_FData);			

				PropertyInfo pi_PicAttch = new PropertyInfo();
				pi_PicAttch.setName("pic");
				pi_PicAttch.setValue(ImageAttachment);
				pi_PicAttch.setType(Integer.class);
				request.addProperty(pi_PicAttch);

				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
						SoapEnvelope.VER11);
				// dotNet mode makes ksoap2 write the request in the form a .NET service expects,
				// matching the tempuri.org namespace.
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);
				HttpTransportSE httpTransport = new HttpTransportSE(
						SOAP_ADDRESS);

				try {
					httpTransport.call(SOAP_ACTION_UPDATE_RESOLUTION_ADMIN,
							envelope);
					// A reply of any content counts as success; onPostExecute does not inspect
					// response_insert_resolution.
					response_insert_resolution = envelope.getResponse();
					Log.v("RESPONSE Insert Resolution:",
							"" + envelope.getResponse().toString().trim());
				} catch (Exception exception) {
					// A transport failure is kept as its message string and flagged so that
					// onPostExecute does not show the result dialog.
					response_insert_resolution = exception.toString();
					resolution_failed = true;
					Log.v("Error:", "" + response_insert_resolution);
				}
			} catch (Exception exception) {
				resolution_failed = true;
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// If the activity was destroyed during the call, onDestroy has already closed the
			// loading dialog, and showing a new dialog on a dead window would fail, so nothing is
			// done.
			if (isDestroyed()) {
				return;
			}
			dialog_loading.cancel();
			if (resolution_failed) {
				Toast.makeText(getApplicationContext(), "Resolution could not be saved. Please try again.", Toast.LENGTH_LONG).show();
				return;
			}
			dialogDisplayResolution();
			Log.v("on post execute", "post execute+++");
		}

	}
	
	/**
	 * Shows a result dialog that cannot be dismissed with back. When the stored task status is
	 * "Not Closed", the message also asks the user to close all tasks.
	 */
	private void dialogDisplayResolution() {
		dialog_att = new Dialog(IncidentOpenResolution.this);
		dialog_att.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog_att.setContentView(R.layout.custom_dialog_for_resolution);
		dialog_att.setCancelable(false);
		TextView txtdialogA = (TextView) dialog_att.findViewById(R.id.txtDialogIncidentId);
		if(!checkTaskStatus.equalsIgnoreCase("Not Closed")){
			txtdialogA.setText("Resolution has been Added Successfully");
		}
		else{
			txtdialogA.setText("Resolution has been Added Successfully.\n\nPlease close all the Task after Providing Resolution.");
		}
		Button dialogButtonA = (Button) dialog_att.findViewById(R.id.btnDialogOk);
		dialogButtonA.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// CLEAR_TOP brings an existing IncidentDetails forward and finishes the activities
				// above it, this one included. NEW_TASK is needed because the intent is started
				// from the application context.
				Intent grid_controls = new Intent(getApplicationContext(), IncidentDetails.class);
				grid_controls.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				grid_controls.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(grid_controls);
				dialog_att.cancel();

			}
		});
		dialog_att.show();	
	}
	
}
