/*
 * Lets the user write an activity note on a service request, with an optional image from the
 * camera or gallery, and sends it to a SOAP web service through ksoap2. onCreate reads the service
 * address, the request id and the user identifiers from several SharedPreferences files.
 * DialogAlertAttach sets the static request codes and launches the camera or the picker.
 * onActivityResult decodes the returned image, rotates or shrinks and recompresses it, and stores
 * its path and Base64 text in the static fields captureImagePath and convertBase64String. On
 * submit, onClick checks the text, derives the upload file name and starts CreateActTask, which
 * sends every field on a background thread and opens a success dialog only when the reply is
 * "true".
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
import android.view.View.OnClickListener;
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

/**
 * Acts as its own click listener: onClick tells the submit button apart from the attach area by
 * view id.
 */
public class ServiceRequestActivityNotesCreate extends Activity implements OnClickListener{

	private Button btn_ActivitySubmit;
	
	private EditText edt_ActivitySummary,edt_ActivitySolution;
	
	/**
	 * Each of these is filled once in onCreate from its own preference file. A missing key yields
	 * the same literal default, not null, so the later toString and setText calls get a string.
	 */
	String TELLEVIA_User_Type,ServiceRequest_ID="",Affected_Emp_Code,Affected_Emp_Code_Search,UserNameType,ServiceRequest_Status;
	String UserName;
	TextView txt_ServiceRequestId;
	/**
	 * Endpoint handed to HttpTransportSE in CreateActTask; read and trimmed in onCreate.
	 */
	public String SOAP_ADDRESS;
	SharedPreferences sp_url;
	public List<ActivityGetDetails> activityGetDetails = new ArrayList<ActivityGetDetails>();
	/**
	 * The action string is NAMESPACE followed by the operation name, and both must match the
	 * service method for the insert call to be dispatched.
	 */
	public final String SOAP_ACTION_INS = "http://tempuri.org/InsertService_ReqActivityNodes";
	public final String OPERATION_NAME_INS = "InsertService_ReqActivityNodes";
	public final String SOAP_ACTION_GET = "http://tempuri.org/GetService_ReqActivityDetails";
	public final String OPERATION_NAME_GET = "GetService_ReqActivityDetails";
	public final String NAMESPACE = "http://tempuri.org/";
	/**
	 * Trimmed copies of the two fields taken at submit. They outlive the EditTexts being cleared,
	 * so onPostExecute can put the text back after a failed send.
	 */
	String activitySummary="";
	String activityDetails="";
	
	
	private Locale myLocale;
	
	
	/**
	 * Request codes compared in onActivityResult to tell which intent returned. Before launching,
	 * the attach dialog sets one of them to 1 and the other to 0. Both start at 0.
	 */
	private static int SELECT_FILE;
	private static int REQUEST_CAMERA;
    
	private ImageView showImg=null;
	
	Dialog dialog;
	
	Dialog dialog_loading;
	
	String picture_not_taken = "Picture was not taken";
	
	/**
	 * Static, so the static fileToBase64 can write the Base64 text. A non-null captureImagePath is
	 * what onClick reads as "an image is attached", both for the attach toggle and for the pic
	 * flag.
	 */
	private static String captureImagePath,convertBase64String;
	
	Bitmap mBitmap;
	
	/**
	 * imageName is the last path segment of the attached file and is sent as "Android_" +
	 * imageName. imageName1 keeps the camera file's segment with ".jpg" appended.
	 */
	private Object imageName=null;
	private Object imageName1=null;
	Object data="Select Process";
	LinearLayout llattached;
	TextView txtFileName;
	String please_image = "Please upload image..";
	private Dialog dialog_att;
	
	/**
	 * Set to 1 at submit when an image path exists and to 0 otherwise; sent as the "pic" property.
	 */
	int ImageAttachment;
	
	/**
	 * Random number from 0 to 9999, drawn after each camera capture. At submit it becomes the
	 * camera upload name, for example 42 gives "42.jpg".
	 */
	int fileName;
	
	boolean atpref;
	
	ImageButton submit;
	
	String strActSolution,strActSummary,strResponse,camerapathfile;
	
	ProgressDialog pd,pd_getdata;
	
	
	/**
	 * Holds the segments of captureImagePath split on "/", cleared before each fill, so its last
	 * element is the file name. For example "/storage/x/SMART.jpg" gives [storage, x, SMART.jpg].
	 */
	private ArrayList save_Path = new ArrayList();
	
	
	/**
	 * Returns the live list, not a copy.
	 */
	public ArrayList getSave_Path() {
		return save_Path;
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restores the request codes so that, after the activity is recreated while the camera or
		// picker is open, onActivityResult can still match the returned code. The fallback is the
		// current static value.
		if (savedInstanceState != null) {
			REQUEST_CAMERA = savedInstanceState.getInt("REQUEST_CAMERA", REQUEST_CAMERA);
			SELECT_FILE = savedInstanceState.getInt("SELECT_FILE", SELECT_FILE);
		}
		setContentView(R.layout.servicereq_new_note);
		
		ActionBar actionbar = getActionBar();
		actionbar.setCustomView(R.layout.action_bar_text);
		actionbar.setDisplayShowTitleEnabled(false);
		actionbar.setDisplayShowCustomEnabled(true);
		
		
		TextView mytext = (TextView) findViewById(R.id.mytext);
			mytext.setText("New Activity");

		txt_ServiceRequestId=(TextView) findViewById(R.id.txtServiceRequestId);
		
		btn_ActivitySubmit=(Button) findViewById(R.id.btnActivitySubmit);
		
		edt_ActivitySummary=(EditText) findViewById(R.id.edtActivitySummary);
		
		edt_ActivitySolution=(EditText) findViewById(R.id.edtActivitySolution);
		
		
		btn_ActivitySubmit.setOnClickListener(this);
		
		llattached=(LinearLayout) findViewById(R.id.llAttachImage);
		
		showImg = (ImageView) findViewById(R.id.showImg);
			
		txtFileName=(TextView) findViewById(R.id.txtFileName);
		
		
		sp_url = getSharedPreferences("ConnectURL", MODE_PRIVATE);
		// get service URL from SharedPreferences
		SOAP_ADDRESS = sp_url.getString("ConnectURL_SAVE", "iit").toString().trim();
		
		Log.v("URL", ""+SOAP_ADDRESS);
		
		// get user type from SharedPreferences
		SharedPreferences sp_sstype = getSharedPreferences("TELLEVIA_USERTYPE", MODE_PRIVATE);
		TELLEVIA_User_Type = sp_sstype.getString("TELLEVIA_USERTYPE_SAVE", "iit");
				
		
		// One preference file holds both the request id and its status. The id is shown on screen
		// and sent as service_req_no.
		SharedPreferences sp_reqid = getSharedPreferences("Req_ID", MODE_PRIVATE);
		ServiceRequest_ID = sp_reqid.getString("spf_Req_ID_Save", "iit");
		ServiceRequest_Status = sp_reqid.getString("spf_Status_Save", "iit");
		
		// get Affected_Emp_Code from SharedPreferences
		SharedPreferences sp_reauser = getSharedPreferences("Affected_Emp_Code", MODE_PRIVATE);
		Affected_Emp_Code = sp_reauser.getString("Affected_Emp_Code_Save", "iit");

		// get UserNameType from SharedPreferences
		SharedPreferences sp_usersts = getSharedPreferences("USERTYPE", MODE_PRIVATE);
		UserNameType = sp_usersts.getString("UserType_Save", "iit");

		// get UserName from SharedPreferences Search Creater
		SharedPreferences sp_createuser = getSharedPreferences("CreateUserSearch", MODE_PRIVATE);
		Affected_Emp_Code_Search = sp_createuser.getString("spf_CreateUserSearch_Save", "iit");

		// get UserName from SharedPreferences
		SharedPreferences sp_username = getSharedPreferences("USERNAME", MODE_PRIVATE);
		UserName = sp_username.getString("USERNAME_SAVE", "iit");
		
		Log.v("V0",""+TELLEVIA_User_Type.toString());
		Log.v("V1",""+Affected_Emp_Code.toString());
		Log.v("V2",""+UserNameType.toString());
		Log.v("V3",""+Affected_Emp_Code_Search.toString());
		Log.v("V4",""+ServiceRequest_ID.toString());
		Log.v("V5",""+UserName.toString());
		
		
		txt_ServiceRequestId.setText(ServiceRequest_ID);
		
		llattached.setOnClickListener(this);
		
		txtFileName.setText("Attach Image");
		
		// The image fields are static, so a value left by an earlier instance would make a fresh
		// screen look as if it already had an attachment. Resetting them here, with the
		// placeholder picture, starts the screen empty.
		mBitmap = null;
		convertBase64String = null;
		captureImagePath = null;
		showImg.setImageResource(R.drawable.img_camera_gallery);
	}

	/**
	 * Saves the request codes that onCreate reads back.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("REQUEST_CAMERA", REQUEST_CAMERA);
		outState.putInt("SELECT_FILE", SELECT_FILE);
	}

	@Override
	protected void onDestroy() {
		// Dismissing a loading dialog that is still showing before the window goes away keeps it
		// from leaking when the activity ends during a send.
		if (dialog_loading != null && dialog_loading.isShowing()) {
			dialog_loading.dismiss();
		}
		super.onDestroy();
	}
	
	/**
	 * Shows a two-button dialog. Each button first clears the previous image state, then sets the
	 * request codes so that only the matching branch of onActivityResult handles the result.
	 */
	public void DialogAlertAttach() {

		dialog = new Dialog(ServiceRequestActivityNotesCreate.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.alert_dialog_attach);

		Button proceed = (Button) dialog.findViewById(R.id.btnCamera);
		proceed.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				mBitmap = null;
				convertBase64String = null;
				captureImagePath = null;
				
				//Delete Existing Image
				imageName = null;

				////**************For Camera***********//

				REQUEST_CAMERA = 1;
				SELECT_FILE = 0;

				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

				// The camera writes the full-size picture to the fixed name SMART.jpg in the app's
				// pictures folder, replacing any earlier capture. onActivityResult searches for
				// that same name.
				File mediaDirectory = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
				String currentDateandTime = "SMART.jpg";
				File outFile = new File(mediaDirectory, currentDateandTime);

				// The authority has to match a FileProvider declared for the app, or getUriForFile
				// throws. The write grant lets the camera app write through the content URI.
				Uri outuri = FileProvider.getUriForFile(getApplication(), "com.tellevia.android", outFile);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, outuri);
				intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
				startActivityForResult(intent, REQUEST_CAMERA);

				dialog.dismiss();

			}
		});

		Button proceed1 = (Button) dialog.findViewById(R.id.btnGallery);
		proceed1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				/////*************For Gallery **********//

				mBitmap = null;
				convertBase64String = null;
				captureImagePath = null;
				
				//Delete Existing Image
				imageName = null;

				// Gallery code 1, camera code 0, so onActivityResult takes the SELECT_FILE branch.
				REQUEST_CAMERA = 0;
				SELECT_FILE = 1;

				// Picks from the external image collection. The chooser lets the user choose which
				// app handles the pick.
				Intent intent = new Intent(Intent.ACTION_PICK,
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

        // Routing depends on the static codes set in DialogAlertAttach. Any other code, including
        // a gallery result returned on a code that doesn't match, only shows the toast.
        if (requestCode == REQUEST_CAMERA) {

            if (resultCode == RESULT_OK) {

				// Locate the captured SMART.jpg in the app pictures directory
				File newDir = new File(this.getExternalFilesDir(Environment.DIRECTORY_PICTURES).toString());

				// If no SMART.jpg is present, newDir stays the directory itself. Decoding then
				// gives no bitmap, and the catch below clears the attachment.
				for (File child : newDir.listFiles()) {

					if (child.getName().equals("SMART.jpg")) {
						newDir = child;
						break;
					}
				}
                
                // When SMART.jpg is missing this is the directory path, and the decode below then
                // fails into the catch.
                captureImagePath = newDir.toString();

                try {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // inSampleSize 4 decodes at a quarter of each side, a sixteenth of the pixels.
                    // For example a 4000x3000 photo comes back as 1000x750.
                    options.inSampleSize = 4;
                    options.inJustDecodeBounds = false;

                    mBitmap = BitmapFactory.decodeFile(newDir.getAbsolutePath(), options);

                    ExifInterface ei;


                    try {
                        ei = new ExifInterface(newDir.getAbsolutePath());
                    } catch (IOException e) {
                        throw new RuntimeException(e);
                    }
                    // Turns the EXIF orientation into a rotation so the preview and the upload
                    // come out upright. Undefined, normal or flipped values leave the identity
                    // matrix.
                    int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);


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
                    Bitmap srcBmp = Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(), mBitmap.getHeight(), matrix, true);

                    ByteArrayOutputStream bmpBaos = new ByteArrayOutputStream();
                    // Re-encodes the rotated bitmap as JPEG at quality 80. Android's
                    // Base64.DEFAULT adds line breaks to the text kept in convertBase64String.
                    srcBmp.compress(Bitmap.CompressFormat.JPEG, 80, bmpBaos);

                    byte[] bmpByteArray = bmpBaos.toByteArray();
                    convertBase64String = android.util.Base64.encodeToString(bmpByteArray, android.util.Base64.DEFAULT);
                    Log.v("Base64", "" + convertBase64String);


                    showImg.setImageBitmap(srcBmp);

                    txtFileName.setText("Remove Image");

                    Random rand = new Random();

                    System.out.printf("%04d%n", rand.nextInt(10000));

                    // A fresh draw, separate from the printed one. onClick uses it as the camera
                    // upload name.
                    fileName=rand.nextInt(10000);
                    
                } catch (Exception e) {
                    // Any failure here, such as a null bitmap or the EXIF read rethrown as
                    // RuntimeException, clears both the path and the data, so a later submit sends
                    // no image.
                    e.printStackTrace();
                    convertBase64String = null;
                    captureImagePath = null;
                    Toast.makeText(this, picture_not_taken, Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, picture_not_taken, Toast.LENGTH_SHORT).show();

            }
        } else if (requestCode == SELECT_FILE) {

            if (resultCode == RESULT_OK) {


                // Resolves the picked URI to a file path through the DATA column. The path becomes
                // null when there is no cursor, the column is missing or the cursor has no row.
                Uri photoURI = data.getData();

                // Get the Image from data


                String[] filePathColumn = {MediaStore.Images.Media.DATA};

                // Get the cursor
                Cursor cursor = managedQuery(photoURI, filePathColumn, null, null, null);
                // Move to first row
                int columnIndex = cursor == null ? -1 : cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                captureImagePath = (columnIndex >= 0 && cursor.moveToFirst()) ? cursor.getString(columnIndex) : null;

                Log.v("Image Path : ", "" + captureImagePath);

                // A missing path or an undecodable file clears the path and returns early, leaving
                // no attachment.
                mBitmap = captureImagePath == null ? null : BitmapFactory.decodeFile(captureImagePath);                
                if (mBitmap == null) {
                    captureImagePath = null;
                    Toast.makeText(this, please_image, Toast.LENGTH_SHORT).show();
                    return;
                }

                showImg.setImageBitmap(mBitmap);

                // Only runs when both sides are at least 1024. inSampleSize rises from 2 and the
                // file is re-decoded until one side drops below 1024. BitmapFactory rounds the
                // size down to a power of two, so for 4000x3000, 2 gives 2000x1500, 3 decodes the
                // same, and 4 gives 1000x750 and stops.
                if(mBitmap.getWidth() >= 1024 && mBitmap.getHeight() >= 1024) {

                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inSampleSize = 1;

                    while (mBitmap.getWidth() >= 1024
                            && mBitmap.getHeight() >= 1024) {
                        options.inSampleSize++;
                        mBitmap = BitmapFactory.decodeFile(captureImagePath, options);
                    }
                    Log.d("Resize: ", "" + options.inSampleSize);
                }
                
                // Lower JPEG quality in steps of 5 until the output is below 400 KB
                int compressQuality = 104;
                // Starting above the limit forces at least one pass, and quality begins at 104, so
                // the first pass uses 99. Each pass takes 5 off: 99, 94, 89 and so on, until the
                // JPEG is under 409600 bytes.
                int streamLength = 409600;
                while(streamLength>=409600){
                    ByteArrayOutputStream bmpStream = new ByteArrayOutputStream();
                    compressQuality -= 5;
                    Log.d("Quality: ", "" + compressQuality);
                    mBitmap.compress(Bitmap.CompressFormat.JPEG, compressQuality, bmpStream);
                    byte[] bmpPicByteArray = bmpStream.toByteArray();
                    streamLength=bmpPicByteArray.length;
                    Log.d("Size: ",""+streamLength);
                }

                // The copy in the cache folder keeps the picked file's own name, so a later pick
                // with the same name overwrites it.
                File resizedFile = new File(getCacheDir(), new File(captureImagePath).getName());
                try {
                    // Writes the recompressed JPEG, at the quality the loop above settled on, to a
                    // copy in the cache folder, leaving the picked gallery file as it was.
                    FileOutputStream out = new FileOutputStream(resizedFile);
                    mBitmap.compress(Bitmap.CompressFormat.JPEG, compressQuality, out);
                    out.flush();
                    out.close();

                } catch (Exception e) {
                    e.printStackTrace();
                    Log.i("Error on saving file", "" + e);
                }


                try {

                    // Reads back the copy just written, so the Base64 sent matches the
                    // recompressed image and not the original pick.
                    fileToBase64(resizedFile.getPath());

                } catch (IOException e) {
                    e.printStackTrace();
                }


                System.out.println("Image Path : " + captureImagePath);
                
                txtFileName.setText("Remove Image");
                

                // Splits the original gallery path, not the cache copy, so the name sent is the
                // picked file's name.
                StringTokenizer st = new StringTokenizer(captureImagePath.trim(), "/");

                //************  Get and Save Before View pictures in ArrayList**************//

                save_Path.clear();
                while (st.hasMoreElements()) {
                    String s = st.nextElement().toString();
                    save_Path.add(s);
                }

                //Variable imageName
                imageName=getSave_Path().get(save_Path.size()-1);

                Log.d("ImageName", "" + getSave_Path().get(save_Path.size()-1));
                
                
            }

        } else {

                Toast.makeText(this, picture_not_taken, Toast.LENGTH_SHORT).show();
            }
        }

    /**
     * Compresses the bitmap in memory at quality 90 and also inserts it into MediaStore. It keeps
     * the returned content URI string in captureImagePath and the Base64 of the in-memory JPEG in
     * convertBase64String, then returns that URI.
     */
    public  Uri getImageUri(Context inContext, Bitmap inImage) {

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 90, bytes);

        captureImagePath = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        convertBase64String = Base64.encodeBytes(bytes.toByteArray());

        Log.v("Image Path : ", "" + convertBase64String);
        Log.d("path", "" + captureImagePath);

        return Uri.parse(captureImagePath);
    }

    /**
     * Reads the DATA column of the first row returned for the URI and closes the cursor before
     * returning.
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
     * Called by onActivityResult for its side effect: it stores the encoding in the static
     * convertBase64String, and the caller ignores the returned string. The returned value is a
     * second encoding of the same bytes.
     */
    public static String fileToBase64(String path) throws IOException {
		byte bytes[] = fileToByteArray(path);
		convertBase64String = Base64.encodeBytes(bytes);
		Log.d("Base64", "" + convertBase64String);
		System.out.print(convertBase64String);


		return Base64.encodeBytes(bytes);
	}

	/**
	 * Sizes the array from the file length and fills it with a read on a stream that is closed
	 * before returning.
	 */
	public static byte[] fileToByteArray(String path) throws  IOException{
		File file = new File(path);
		byte[] b = new byte[(int) file.length()];
		FileInputStream fileInputStream = new FileInputStream(file);
		fileInputStream.read(b);
		fileInputStream.close();


		return b;
	}


    /**
     * Takes the DATA value from the last row of the whole external image table in the provider's
     * default order, and also stores it in captureImagePath.
     */
    public String getOriginalImagePath() {
        String[] projection = {MediaStore.Images.ImageColumns.DATA};

        Cursor cursor = managedQuery(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, null);
        int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA);
        cursor.moveToLast();

       captureImagePath = cursor.getString(columnIndex);

        return cursor.getString(columnIndex);
    }
	

	////////*****************Create Activity Task******************//////////////////
	
	/*Create Activity Task*/
		
		public class CreateActTask extends AsyncTask<Void, Void, Void> {
			
			/**
			 * Clears strResponse so a reply from an earlier submit can't be read as this one's.
			 * Then shows the processing dialog.
			 */
			@Override
			protected void onPreExecute() {
				
				strResponse = null;
				dialog_loading = new Dialog(ServiceRequestActivityNotesCreate.this);
				dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog_loading.setContentView(R.layout.processing_alert_box);						
				dialog_loading.show();
				// The loading dialog cannot be dismissed by the user; only onPostExecute closes
				// it, or onDestroy if the activity goes first.
				dialog_loading.setCancelable(false);
				
			}
			
			@Override
			protected Void doInBackground(Void... none) {
				
				
				try {
					
					// The request carries nine properties. Their names must match the service's
					// parameter names.
					SoapObject requestget = new SoapObject(NAMESPACE,
							OPERATION_NAME_INS);
					// add an arguments
					
					PropertyInfo service_req_no = new PropertyInfo();
					service_req_no.setName("service_req_no");
					// The id is read from preferences as a string but marked as Integer for
					// serialization.
					service_req_no.setValue(ServiceRequest_ID);
					service_req_no.setType(Integer.class);
					requestget.addProperty(service_req_no);
					
					PropertyInfo summary = new PropertyInfo();
					summary.setName("summary");
					summary.setValue(activitySummary);
					summary.setType(String.class);
					requestget.addProperty(summary);

					PropertyInfo adtl = new PropertyInfo();
					adtl.setName("activity_details");
					adtl.setValue(activityDetails);
					adtl.setType(String.class);
					requestget.addProperty(adtl);
					
					PropertyInfo unt = new PropertyInfo();
					unt.setName("node_attached_by_userid");
					unt.setValue(UserNameType);
					unt.setType(String.class);
					requestget.addProperty(unt);
					
					PropertyInfo unn = new PropertyInfo();
					unn.setName("activity_added");
					unn.setValue(UserName);
					unn.setType(String.class);
					requestget.addProperty(unn);
					
					PropertyInfo company = new PropertyInfo();
					company.setName("company");
					company.setValue(100);
					company.setType(Integer.class);
					requestget.addProperty(company);

					PropertyInfo pic = new PropertyInfo();
					pic.setName("pic");
					// 0 or 1, set in onClick just before the task starts.
					pic.setValue(ImageAttachment);
					pic.setType(Integer.class);
					requestget.addProperty(pic);
					
					PropertyInfo filename = new PropertyInfo();
					filename.setName("file_name");
					filename.setValue("Android_"+imageName);
					filename.setType(String.class);
					requestget.addProperty(filename);
					
					PropertyInfo fdata = new PropertyInfo();
					fdata.setName("fdata");
					// Null when no image is attached, since onCreate, the removal branch of
					// onClick and failed results all clear it.
					fdata.setValue(convertBase64String);
					fdata.setType(String.class);
					requestget.addProperty(fdata);
					
					SoapSerializationEnvelope envelopeget = new SoapSerializationEnvelope(
							SoapEnvelope.VER11);
					// dotNet mode makes ksoap2 write the envelope in the namespace-qualified form
					// that .NET SOAP services expect.
					envelopeget.dotNet = true;
					envelopeget.setOutputSoapObject(requestget);
					
					HttpTransportSE androidHttpTransportget = new HttpTransportSE(
							SOAP_ADDRESS);
					// A network or SOAP fault is only logged, leaving strResponse null, which
					// onPostExecute reports as a failure.
					try {
						androidHttpTransportget.call(SOAP_ACTION_INS, envelopeget);
						Object responseget = envelopeget.getResponse();
						Log.v("RESPONSE  Resolution created:", ""+envelopeget.getResponse().toString());
						
						strResponse = envelopeget.getResponse().toString().trim();
							
					} catch (Exception e) {
						Log.v("Error:", "" + e.toString());
					}
					
				} catch (Exception ex) {
				}

				return null;

			}

			
			
			@Override
			protected void onPostExecute(Void v) {
				// Stops if the activity was destroyed during the call; onDestroy has already
				// dismissed the dialog, and the views can no longer be used.
				if (isDestroyed()) {
					return;
				}
				
				dialog_loading.cancel();

				// Only an exact "true" shows the success dialog. Any other reply, or a call that
				// threw, restores the typed text and shows a message.
				if ("true".equals(strResponse)) {
					dialogDisplayResolution();
				} else {
					edt_ActivitySummary.setText(activitySummary);
					edt_ActivitySolution.setText(activityDetails);
					Toast.makeText(getApplicationContext(), "Activity could not be added",
							Toast.LENGTH_LONG).show();
				}
				
				Log.v("on post execute","post execute+++");
								
		}
			}
		
		/**
		 * Non-cancelable, so only the OK button closes it. OK opens ServiceRequestActivityDetails
		 * with CLEAR_TOP, which, when an instance is already in the task, finishes the activities
		 * above it, this screen included.
		 */
		private void dialogDisplayResolution() {

			// Dialog create
			dialog_att = new Dialog(ServiceRequestActivityNotesCreate.this);
			dialog_att.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog_att.setContentView(R.layout.custom_dialog_for_resolution);		    
			dialog_att.setCancelable(false);
		    // set the custom dialog components - text and button
		    TextView title = (TextView) dialog_att.findViewById(R.id.txtDialogIncidentId);
		    title.setText("Activity has been Added successfully");
		    Button dialogButton = (Button) dialog_att.findViewById(R.id.btnDialogOk);
		    // if button is clicked, go to the activity details and close the dialog
		    dialogButton.setOnClickListener(new OnClickListener() {
		        @Override
		        public void onClick(View v) {
		            
		            Intent nav_Shift = new Intent(getApplicationContext(), ServiceRequestActivityDetails.class);
		            nav_Shift.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		            nav_Shift.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		            startActivity(nav_Shift);
		            
		            dialog_att.cancel();
		            
		            
		        }
		    });

		    dialog_att.show();
			
		}	
	
	@Override
	public void onClick(View v) {
		
		if(v.getId()== R.id.btnActivitySubmit){
		
		
		// Both trimmed texts must be non-empty; whitespace alone counts as empty.
		activitySummary=edt_ActivitySummary.getText().toString().trim();
		activityDetails=edt_ActivitySolution.getText().toString().trim();
		
		
		if(activitySummary.length() > 0 && activityDetails.length() > 0){
			
			try
			{	
			
			// An attached image sends pic=1 with the last path segment as its name. Without one,
			// pic=0 is sent.
			if(captureImagePath!=null ){

				StringTokenizer st = new StringTokenizer(captureImagePath.trim(), "/");

				//************  Get and Save Before View pictures in ArrayList**************//

				save_Path.clear();
				while (st.hasMoreElements()) {
					String s = st.nextElement().toString();

					save_Path.add(s);
				}

				//Variable imageName
				imageName=getSave_Path().get(save_Path.size()-1);

				Log.d("ImageName", "" + getSave_Path().get(save_Path.size() - 1));

				// SELECT_FILE is 0 after a camera capture. The name then changes from "SMART.jpg"
				// to the random number, for example imageName1 "SMART.jpg.jpg" and imageName
				// "42.jpg". Gallery picks keep the picked file's name.
				if (SELECT_FILE==0) {

					imageName1 = imageName + ".jpg";
					imageName = null;
					imageName = fileName + ".jpg";
				}
				///////////////////////////////////////			
				ImageAttachment=1;
				// Create Activity	
				
				new CreateActTask().execute();
				
				
				// Clear Text Fields after insert
				
				edt_ActivitySolution.setText("");
				// Cleared as soon as the task starts. On failure, onPostExecute fills them again
				// from activitySummary and activityDetails.
				edt_ActivitySummary.setText("");
			}	   	
			
			else{
				
				ImageAttachment=0;
				// Create Activity	
				
				new CreateActTask().execute();
				
				
				// Clear Text Fields after insert
				
				edt_ActivitySolution.setText("");
				edt_ActivitySummary.setText("");
				
				
			}
			
			}
			
			catch(Exception e){
				
				// Any exception while preparing the send is shown to the user as a toast.
				Toast.makeText(getApplicationContext(), ""+e.toString(), Toast.LENGTH_LONG).show();
			}
		
		
		}
		else{
			Toast.makeText(getApplicationContext(), "Enter summary and description", Toast.LENGTH_SHORT).show();
		}
		}
		
		else if(v.getId() == R.id.llAttachImage){
			
			// The attach area works as a toggle: with an image attached it removes it and restores
			// the placeholder, otherwise it opens the camera or gallery choice. The label text
			// follows the state.
			if(captureImagePath!=null){
				
				//Text Message
				txtFileName.setText("Attach Image");
				
				//Image Reset
				mBitmap = null;
		        convertBase64String = null;
		        captureImagePath = null;
		        showImg.setImageResource(R.drawable.img_camera_gallery);
			}
			
			else{
				
				//Dialog Alert For Attachment			
				DialogAlertAttach();
			}
		}
		
	}		
				
	}
