/*
 * Lets a user enter a solution and summary for a release, optionally attach one image from the
 * camera or the gallery, and send everything to a SOAP web service. onCreate reads the endpoint,
 * release id and user values from several SharedPreferences files and wires up the submit button
 * and the attach area. Choosing a source in DialogAlertAttach sets the static REQUEST_CAMERA and
 * SELECT_FILE codes. onActivityResult then decodes, shrinks and Base64-encodes the picture into
 * the static convertBase64String and records its path in captureImagePath. On submit,
 * HttpTaskUpdateResolutionAdmin reads those fields and the typed text on a background thread, then
 * shows either a failure toast or a confirmation dialog that leads to ReleaseDetails.
 */
package com.tellevia.android;

import android.annotation.SuppressLint;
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

@SuppressWarnings("deprecation")
public class ReleaseNewResolution extends Activity {
	
	private EditText edt_ResolutionSolution,edt_ResolutionSummary;
	EditText edt_solution, edt_summary;
	private Button btn_OpenResolution;
	/**
	 * Filled in onCreate from separate SharedPreferences files; any key that is missing yields the
	 * default string "iit" rather than null.
	 */
	private String Release_ID, Incident_Status,Affected_Emp_Code,UserNameType,Affected_Emp_Code_Search,strUserName;
	private String TELLEVIA_User_Type;
	private String spinner_text;
	private Locale myLocale;
	boolean atpref;
	
	/**
	 * Endpoint passed to HttpTransportSE, read from the "ConnectURL" preferences and trimmed
	 * before use.
	 */
	public String SOAP_ADDRESS ;
	SharedPreferences sp_url;


	
	//Constants
	public final String SOAP_ACTION_UPDATE_RESOLUTION_ADMIN = "http://tempuri.org/UpdateReleaseAddResolution";
	public final String OPERATION_NAME_UPDATE_RESOLUTION_ADMIN = "UpdateReleaseAddResolution";
	public final String NAMESPACE = "http://tempuri.org/";
	
	
	//ProgressDialog
	ProgressDialog pd, pd_resolution,pd_a,pd_b,pd_status_chng;
	Dialog dialog_loading, dialog_resolution;
	Object response_insert_resolution = null, obj_change_status = null;
	
	/**
	 * Solution and Summary hold the trimmed text from the two edit fields, captured on submit and
	 * read later by the background task.
	 */
	String Solution=null, Summary=null,service_req_summary="",service_req_solution="";
	Object data = "Select Process";
	
	//camera and gallery
	ImageButton submit;
	private ImageView showImg=null;
	private Object imageName=null, imageName1 = null;
	Bitmap mBitmap;
	/**
	 * Static, so the encoded image outlives this activity instance; it is set by onActivityResult,
	 * getImageUri or fileToBase64, and is sent as the fdata parameter.
	 */
	private static String convertBase64String;
	/**
	 * The camera and gallery request codes are reassigned on every source choice (camera gives
	 * 1/0, gallery gives 0/1), and onActivityResult dispatches on them.
	 */
	private static int REQUEST_CAMERA;
	private static int SELECT_FILE;
	String picture_not_taken = "Picture was not taken", please_image = "Please upload image..";
	private Dialog dialog_att;
	/**
	 * Random number from 0 to 9999, drawn after each successful camera capture and used as the
	 * uploaded camera file name.
	 */
	int fileName;
	String camerapathfile;
	/**
	 * Set to 1 when an image path exists at submit time and 0 otherwise; it is sent as the pic
	 * parameter.
	 */
	int ImageAttachment;
	
	//Date ImageName
	private String strCurrentDate = null;
	LinearLayout llattached;
	TextView txtFileName;
	int bool_accept_reject, inte_accept_reject;
	/**
	 * Non-null exactly while an image counts as attached; the attach area and the submit button
	 * both branch on it.
	 */
	private static String captureImagePath = null;
	/**
	 * Receives the '/'-separated segments of captureImagePath; its last element becomes imageName.
	 */
	private ArrayList save_Path = new ArrayList();

	@Override
	protected void onDestroy() {
		// A dialog still showing when its activity is destroyed leaks its window, so the loading
		// dialog is closed first.
		if (dialog_loading != null && dialog_loading.isShowing()) {
			dialog_loading.dismiss();
		}
		super.onDestroy();
	}
	
	@SuppressLint("SimpleDateFormat")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		// The request codes are restored here so onActivityResult can still match the returning
		// request if the activity was recreated while the camera or gallery was open.
		if (savedInstanceState != null) {
			REQUEST_CAMERA = savedInstanceState.getInt("REQUEST_CAMERA", REQUEST_CAMERA);
			SELECT_FILE = savedInstanceState.getInt("SELECT_FILE", SELECT_FILE);
		}
		setContentView(R.layout.incident_resolution);		//using incident layout file
		
		// Replaces the default title with a custom view whose text view is set to "New
		// Resolution".
		ActionBar mActionBar = getActionBar();
	    mActionBar.setCustomView(R.layout.action_bar_text);
	    mActionBar.setDisplayShowTitleEnabled(false);
	    mActionBar.setDisplayShowCustomEnabled(true);
	    TextView textview= (TextView)findViewById(R.id.mytext);
	    textview.setText("New Resolution");
		
		
		// ***************ASSIGNING VIEW ELEMNTS OF POJO**************************************** 
		edt_ResolutionSolution=(EditText)findViewById(R.id.edtResolutionSolution);
		edt_ResolutionSummary=(EditText)findViewById(R.id.edtResolutionSummary);
		btn_OpenResolution=(Button)findViewById(R.id.btnOpenResolution);
		llattached=(LinearLayout)findViewById(R.id.llAttachImage);
		showImg=(ImageView)findViewById(R.id.showImg);
		txtFileName=(TextView) findViewById(R.id.txtFileName);
		
		// Getting Url from shared preferences
		sp_url = getSharedPreferences("ConnectURL", MODE_PRIVATE); 
    	SOAP_ADDRESS = sp_url.getString("ConnectURL_SAVE", "iit").toString().trim();
    	Log.v("URL", ""+SOAP_ADDRESS); 
		
		
		SharedPreferences sp_TELLEVIA_User_Type= getSharedPreferences("TELLEVIA_USERTYPE", MODE_PRIVATE);  	
    	TELLEVIA_User_Type = sp_TELLEVIA_User_Type.getString("TELLEVIA_USERTYPE_SAVE", "iit");
    	
    	
		// The release id and status are stored under "Inc_ID" keys; Release_ID is later sent as
		// both release_no and obj_id.
		SharedPreferences sp = getSharedPreferences("Inc_ID", MODE_PRIVATE);  
		Release_ID = sp.getString("spf_Inc_ID_Save", "iit");
		Incident_Status = sp.getString("spf_Inc_Status_Save", "iit").trim(); 
		
		SharedPreferences spf = getSharedPreferences("Affected_Emp_Code", MODE_PRIVATE);
		Affected_Emp_Code = spf.getString("Affected_Emp_Code_Save", "iit");
		
		//UserType used as user id
		SharedPreferences sp_UserType = getSharedPreferences("USERTYPE", MODE_PRIVATE);
		// This value is sent as user_id in the SOAP request.
		UserNameType = sp_UserType.getString("UserType_Save", "iit");

    	SharedPreferences sp_createUser = getSharedPreferences("CreateUserSearch", MODE_PRIVATE);
		// This value is sent as the createuser parameter.
		Affected_Emp_Code_Search = sp_createUser.getString("spf_CreateUserSearch_Save", "iit");
		
		
		SharedPreferences sp_userName = getSharedPreferences("USERNAME", MODE_PRIVATE);
		strUserName = sp_userName.getString("USERNAME_SAVE", "iit");
		Log.i("USERNAME:", strUserName);
		
		//current date get
		SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");			
		Calendar cal = Calendar.getInstance();
		// One day is added, so strCurrentDate holds the day after today in MM/dd/yyyy form; it is
		// only logged here.
		cal.add(Calendar.DATE, 1);
		strCurrentDate = dateFormat.format(cal.getTime());																					
		Log.i("Current Date : ", ""+strCurrentDate);
		
		Log.v("V0",""+TELLEVIA_User_Type.toString());
		Log.v("V1",""+Affected_Emp_Code.toString());
		Log.v("V2",""+UserNameType.toString());
		Log.v("V3",""+Affected_Emp_Code_Search.toString());
		Log.v("V4",""+Release_ID.toString());
		Log.v("V5",""+Incident_Status.toString());
		
		
		// Submitting requires both trimmed fields to be non-empty; otherwise only a toast is shown
		// and no request is made.
		btn_OpenResolution.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				Solution =	edt_ResolutionSolution.getText().toString().trim();
				Summary =	edt_ResolutionSummary.getText().toString().trim();
				
				if(Solution.length()>0 && Summary.length()>0)
				{
					try {
						
						// The upload name is derived from the attached path. For example,
						// "/storage/emulated/0/DCIM/a.jpg" splits into five segments, and the last
						// one, "a.jpg", becomes imageName.
						if(captureImagePath!=null)
				        {
							StringTokenizer stringTokenizerName = new StringTokenizer(captureImagePath.trim(), "/");
							save_Path.clear();
							while( stringTokenizerName.hasMoreElements() ) {
						    	String strName = stringTokenizerName.nextElement().toString();
						    	save_Path.add(strName);
				             }
								imageName = getSave_Path().get(save_Path.size()-1);
								Log.d("ImageName", ""+getSave_Path().get(save_Path.size()-1));
								
								// Camera images are named by the random file number
								if(SELECT_FILE==0)
								{
									// For a camera capture the path ends in "SMART.jpg", so
									// imageName1 becomes "SMART.jpg.jpg" and the sent name
									// becomes, say, "42.jpg" when fileName is 42.
									imageName1 = imageName+".jpg";
									imageName = null;
									imageName = fileName+".jpg";
								}
							
								
							ImageAttachment = 1;		//Activity level var
							new HttpTaskUpdateResolutionAdmin().execute();
				        }
						else
						{
							ImageAttachment = 0;				//If there is no image then call this else call above
							new HttpTaskUpdateResolutionAdmin().execute();
						}
						
						
					} catch (Exception e) {
						// Any exception while preparing the request is shown to the user as its
						// toString text.
						Toast.makeText(getApplicationContext(), ""+e.toString(), Toast.LENGTH_LONG).show();
					}	
				}
				else
				{
					Toast.makeText(getApplicationContext(), "Enter Summary and Description", Toast.LENGTH_SHORT).show();
				}
					
				
			}
		});
		
		
		// Removes the attached image if there is one, otherwise offers camera or gallery
		llattached.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			
				if(captureImagePath!=null)
				{
					// Clearing captureImagePath together with the bitmap and the Base64 data is
					// what detaches the image; the next submit then sends pic as 0.
					txtFileName.setText("Attach Image");
					mBitmap = null;
					convertBase64String = null;
					captureImagePath = null;
					showImg.setImageResource(R.drawable.img_camera_gallery);
					
				}	
				else
					DialogAlertAttach();
				
			}
		});		
		
		// Initially It should be set as Attach Image
		txtFileName.setText("Attach Image");
		// Initially set bitmap of camera sdcard gallery to Null
		// Initially set path to null
		// Initially set image to Img_Photo_Gallery Image
		mBitmap = null;
		convertBase64String = null;
		captureImagePath = null;
		showImg.setImageResource(R.drawable.img_camera_gallery);
		
	}
	
	Dialog dialog;
	public void DialogAlertAttach()
	{
		// Builds a titleless dialog with two buttons, each of which resets the image state, starts
		// an external activity for a result and closes the dialog.
		dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.alert_dialog_attach);
		
		final Button btnCamera	=	(Button) dialog.findViewById(R.id.btnCamera);
		final Button btnGallery	=	(Button) dialog.findViewById(R.id.btnGallery);
		
		btnCamera.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
			
				//Set variables values to default values 
				mBitmap = null;
				convertBase64String = null;
				captureImagePath = null;
				imageName = null;
				
				// Camera mode uses request code 1 and sets SELECT_FILE to 0, which the submit
				// handler reads as "camera image".
				REQUEST_CAMERA = 1;
				SELECT_FILE = 0;
				Intent takePicture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				
				// The capture always targets the same file, SMART.jpg in the app's external
				// Pictures directory, so each new photo overwrites the last one.
				File f=new File (getExternalFilesDir(Environment.DIRECTORY_PICTURES), "SMART.jpg");
				
				// getUriForFile throws if "com.tellevia.android" is not a FileProvider authority that
				// covers this directory.
				takePicture.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getApplication(), "com.tellevia.android", f));
			    // The camera app writes through the FileProvider content URI, so it needs write
			    // permission on that URI.
			    takePicture.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
				startActivityForResult(takePicture, REQUEST_CAMERA);
		
				dialog.dismiss();
			}
		});
		
		btnGallery.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
			
				//Set variables values to default values 
				mBitmap = null;
				convertBase64String = null;
				captureImagePath = null;
				imageName = null;
				
				// Gallery mode uses request code 1 for SELECT_FILE and sets REQUEST_CAMERA to 0,
				// so onActivityResult's first branch cannot match this result.
				REQUEST_CAMERA = 0;
				SELECT_FILE = 1;
				// ACTION_PICK on the external images collection, wrapped in a chooser, returns a
				// content URI in the result intent.
				Intent intent = new Intent(Intent.ACTION_PICK,android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

				intent.setType("image/*");
				startActivityForResult(Intent.createChooser(intent, "Select File"),SELECT_FILE);
				dialog.cancel();
				
			}
		});
		
		dialog.show();
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)  {
        // The camera branch is tested first. When both codes are still 0, before any source has
        // been chosen, a request code of 0 is handled as a camera result.
        if (requestCode == REQUEST_CAMERA)
        {
            if (resultCode == RESULT_OK)				
            {
            	
            	File sdCard = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES).toString());
                File dir = sdCard;

                // The directory is scanned for SMART.jpg. If it is not found, sdCard still points
                // at the directory itself, and decoding or reading EXIF will fail into the catch
                // below.
                File[] files = dir.listFiles();
                for (File file : files)
                {
                    if(file.getName().equals("SMART.jpg")) {
          
                        sdCard = file;
                        break;
                    }
                }
                captureImagePath=sdCard.toString();
            	try {
            		
                    //Decode and put it into ImageView
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inSampleSize = 4; // 1/4 of original image
                    options.inJustDecodeBounds = false;

                    // The decode uses a quarter of the width and height, so a 4000x3000 photo
                    // becomes about 1000x750, which bounds memory before rotation.
                    mBitmap = BitmapFactory.decodeFile(sdCard.getAbsolutePath(), options);

                    //Code for rotation Image
                    ExifInterface exif = null;
                    try {
                        exif = new ExifInterface(sdCard.getAbsolutePath());
                    } catch (IOException e) {
                        throw new RuntimeException(e);
                    }
                    // The EXIF orientation tag decides the rotation. Normal and undefined leave
                    // the matrix as identity, so createBitmap copies the image unrotated.
                    int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);

                    Matrix matrix = new Matrix();
                    switch (orientation) {
                        case ExifInterface.ORIENTATION_NORMAL :
                           break;
                        case ExifInterface.ORIENTATION_ROTATE_90:
                            matrix.setRotate(90);
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_180:
                            matrix.setRotate(180);
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_270:
                            matrix.setRotate(270);
                            break;
                        case ExifInterface.ORIENTATION_UNDEFINED:
                            break;
                    }
                    Bitmap rotatedBitmap = Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(), mBitmap.getHeight(), matrix, true);

                    ByteArrayOutputStream baos =new  ByteArrayOutputStream();
                    // The rotated bitmap is re-encoded as JPEG at quality 50, and those bytes, not
                    // the file on disk, are what gets Base64-encoded for upload.
                    rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
                    byte [] byteCamera = baos.toByteArray(); 
                    // DEFAULT flags make android.util.Base64 insert line breaks into the output
                    // string.
                    convertBase64String = android.util.Base64.encodeToString(byteCamera, android.util.Base64.DEFAULT);

                    Log.v("Base64", ""+convertBase64String);
                    showImg.setImageBitmap(rotatedBitmap);
                    txtFileName.setText("Remove Image");
                    // Random number used as the camera image file name
                    Random rand = new Random();
                    System.out.printf("%04d%n", rand.nextInt(10000));
                    // This is the number that the submit handler turns into the camera upload
                    // name.
                    fileName = rand.nextInt(10000);

                } catch (Exception e) {
                    // On any failure the image counts as not attached, because both the path and
                    // the Base64 data are cleared.
                    e.printStackTrace();
                    convertBase64String = null;
                    captureImagePath = null;
                    Toast.makeText(this,picture_not_taken,Toast.LENGTH_SHORT).show();
                }

            }
            else
            {
            	// If the camera was cancelled or failed, the previous image state has already been
            	// cleared by the camera button, so nothing stays attached.
            	Toast.makeText(this,picture_not_taken,Toast.LENGTH_SHORT).show();
            }
        }
        else if (requestCode == SELECT_FILE)
		{
        	if (resultCode == RESULT_OK)
        	{
        		// The content URI is resolved to a file path through the MediaStore DATA column.
        		// If there is no cursor, no such column or no row, the path becomes null.
        		Uri selectedImageUri   = data.getData();
				String[] filePath = { MediaStore.Images.Media.DATA };
				Cursor c = managedQuery(selectedImageUri, filePath, null, null, null);
				int column_index = c == null ? -1 : c.getColumnIndex(MediaStore.Images.Media.DATA);
				captureImagePath = (column_index >= 0 && c.moveToFirst()) ? c.getString(column_index) : null;
	            Log.v("Image Path : ", ""+captureImagePath);
				
				//resize start
				BitmapFactory.Options o = new BitmapFactory.Options();
				o.inSampleSize = 1;
				// The first decode is at full size. If it fails or the path is null, the
				// attachment is cleared and the method returns before any encoding.
				mBitmap = captureImagePath == null ? null : BitmapFactory.decodeFile(captureImagePath);
				if (mBitmap == null) {
					captureImagePath = null;
					Toast.makeText(this,please_image,Toast.LENGTH_SHORT).show();
					return;
				}

				showImg.setImageBitmap(mBitmap);
				
				// Shrinking happens only when both dimensions are at least 1024. Each pass raises
				// inSampleSize by one and re-decodes; for example, 2048x1536 at sample 2 gives
				// 1024x768 and the loop stops.
				if (mBitmap.getWidth() >= 1024 && mBitmap.getHeight() >= 1024)
				{
					while (mBitmap.getWidth() >= 1024 && mBitmap.getHeight() >= 1024)
			        {
						o.inSampleSize++;
						mBitmap = BitmapFactory.decodeFile(captureImagePath, o);
			        }
					Log.d("Resize: ", "" + o.inSampleSize);
				}
				//resize end
				
				int quality=104;
				int size=409600;
				while(size>=409600)
				{
					ByteArrayOutputStream stream = new ByteArrayOutputStream();
					quality=quality-5;
					Log.d("Quality: ", "" + quality);
					mBitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
					byte[] ss=stream.toByteArray();
					size=ss.length;
					Log.d("Size: ", "" + size);
				}

				//Saving a copy in the cache folder
				String uploadPath = new File(getCacheDir(), "resolution_upload.jpg").getAbsolutePath();
		        try {
		          // Writes the recompressed image to a cache file, so fileToBase64 reads the
		          // reduced version and the picked gallery file is left as it was.
		          FileOutputStream fos = new FileOutputStream(uploadPath);

		          // The file is written at the quality the loop settled on, so it stays under the
		          // size limit.
		          mBitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos);

		          fos.flush();
		          fos.close();
		        } 
		        catch (Exception e) {
		        	e.printStackTrace();
		        Log.i("Error on saving file", ""+e); 
		        }
		        
		        try {
					// The returned string is not used; the call matters because fileToBase64
					// stores the encoding in convertBase64String. If the write above failed, the
					// read may fail here and the old value is kept.
					fileToBase64(uploadPath);
				} catch (IOException e) {
					e.printStackTrace();
				}

				//converting the image path to image name
				System.out.println("Image Path : "+captureImagePath);
				txtFileName.setText("Remove Image");
				
				// The name comes from the original gallery path, not the cache copy, so the server
				// receives the picked file's own name.
				StringTokenizer stringTokenizerName = new StringTokenizer(captureImagePath.trim(), "/");
				save_Path.clear();
				while( stringTokenizerName.hasMoreElements() ) {
			    	String strName = stringTokenizerName.nextElement().toString();
			    	save_Path.add(strName);
	             }
					imageName = getSave_Path().get(save_Path.size()-1);
					Log.d("ImageName", ""+getSave_Path().get(save_Path.size()-1));
				
        	}
		}
        else
		{
			// Any other request code shows the "not taken" message; a cancelled gallery pick
			// reaches no toast at all.
			Toast.makeText(this,picture_not_taken,Toast.LENGTH_SHORT).show();
		}

    }
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The static request codes are stored alongside the saved state and read back in onCreate.
		outState.putInt("REQUEST_CAMERA", REQUEST_CAMERA);
		outState.putInt("SELECT_FILE", SELECT_FILE);
	}
	
	/**
	 * Returns the live list, not a copy, so callers see and change the same segments the submit
	 * handler uses.
	 */
	public ArrayList getSave_Path() {
		return this.save_Path;
	}
	 
	/**
	 * Compresses the bitmap as JPEG at quality 90, inserts the bitmap into MediaStore, and sets
	 * both shared static fields: captureImagePath gets the inserted image's URI string and
	 * convertBase64String gets the Base64 of the JPEG bytes.
	 */
	public Uri getImageUri(Context inContext, Bitmap inImage) {
	    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
	    inImage.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
	    captureImagePath = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);  		
	    convertBase64String = Base64.encodeBytes(bytes.toByteArray());
	   
	    Log.v("Image Path : ", ""+convertBase64String);
	    Log.d("path",""+captureImagePath);
	    return Uri.parse(captureImagePath);
	}

	/**
	 * Expects the URI to resolve to at least one row with a DATA column, and returns that column's
	 * value from the first row.
	 */
	public String getRealPathFromURI(Uri uri) {
	    Cursor cursor = getContentResolver().query(uri, null, null, null, null); 
	    cursor.moveToFirst(); 	
	    int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
	    Log.d("filepath",""+Integer.toString(idx));
	    return cursor.getString(idx);
	}
	 
	/**
	 * Reads the whole file, stores its Base64 form in the static convertBase64String, and returns
	 * a second encoding of the same bytes.
	 */
	public static String fileToBase64(String image_path) throws IOException {
	    byte[] fileBytes = fileToByteArray(image_path);
	    convertBase64String = Base64.encodeBytes(fileBytes);

	    Log.d("Base64", ""+convertBase64String);
	    System.out.print(convertBase64String);
	    return Base64.encodeBytes(fileBytes);
	}
	
	
	public static byte[] fileToByteArray(String filePath) throws IOException {
        File file = new File(filePath);
        // The buffer is sized from file.length() cast to int, so the file must fit in an int-sized
        // array; a single read fills it.
        byte[] buffer = new byte[(int) file.length()];
        FileInputStream fis = new FileInputStream(file);
        fis.read(buffer);
        fis.close();
        return buffer;
    }
	
	/**
	 * Takes the DATA column of the last row of the external images query, with no sort order
	 * given, stores it in captureImagePath and returns it.
	 */
	public String getOriginalImagePath() {
        String[] imageProjection = { MediaStore.Images.Media.DATA };
        Cursor imageCursor = managedQuery( MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageProjection, null, null, null);

        	int column_index_data = imageCursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        imageCursor.moveToLast();

        captureImagePath = imageCursor.getString(column_index_data);
        
        return imageCursor.getString(column_index_data);
    }
	
	
	private void dialogDisplayResolution()
	{
		// Non-cancelable, so the only way out is the OK button, which moves on to ReleaseDetails.
		dialog_att = new Dialog(this);
		dialog_att.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog_att.setContentView(R.layout.custom_dialog_for_resolution);
		dialog_att.setCancelable(false);
		
		final TextView	btnDialogIncidentId			=	(TextView) dialog_att.findViewById(R.id.txtDialogIncidentId);
		final Button 	btnDialogOk		=	(Button)  dialog_att.findViewById(R.id.btnDialogOk);	
		
		//Text Views id settings  
		btnDialogIncidentId.setText("Resolution has been Added Successfully");
	
		// Adding Ok button to dialog box
		btnDialogOk.setOnClickListener(new android.view.View.OnClickListener() {
				@Override
				public void onClick(View v) {
				
				Intent openResolution= new Intent(getApplicationContext(), ReleaseDetails.class);			
				// CLEAR_TOP finishes the activities above an existing ReleaseDetails in the task,
				// this one included, instead of stacking a new copy.
				openResolution.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				openResolution.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);					
				startActivity(openResolution);
				dialog_att.cancel();
				
			}
		});
		
		dialog_att.show();
		
	}
	
	/**
	 * Runs the SOAP call off the main thread. The loading dialog blocks input until onPostExecute
	 * or onDestroy.
	 */
	private class HttpTaskUpdateResolutionAdmin extends AsyncTask<Void,Void,Void>{
		/**
		 * Set by either catch in doInBackground and read in onPostExecute on the main thread.
		 */
		boolean resolution_failed;
		 	
		@Override
		protected void onPreExecute() {
		
				 dialog_loading = new Dialog(ReleaseNewResolution.this);
				 dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
			 	 dialog_loading.setContentView(R.layout.processing_alert_box);	
			 	 dialog_loading.show();
				 // Being non-cancelable keeps the user from dismissing the loading dialog with
				 // back or an outside tap while the request runs.
				 dialog_loading.setCancelable(false);
		
		}
		 	
		@Override
		protected Void doInBackground(Void... params) {
		 		
			try{
				
				
				SoapObject RequestInsert_Updated_Resolution  = new SoapObject(NAMESPACE, OPERATION_NAME_UPDATE_RESOLUTION_ADMIN);
				
				
				//9 parameters are sent as follows
				//****Parameter*****
				
				PropertyInfo _param_resolution = new PropertyInfo();  	        
				// Release_ID is a String from preferences but is typed as Integer in the request;
				// the same value is sent again as obj_id.
				_param_resolution.setName("release_no");
				_param_resolution.setValue(Release_ID);
				_param_resolution.setType(Integer.class);                    
		        RequestInsert_Updated_Resolution.addProperty(_param_resolution);
		        
		        
		        
		        _param_resolution = new PropertyInfo();                                    						//New Object					
				_param_resolution .setName("solution");
				_param_resolution .setValue(Solution);
				_param_resolution .setType(String .class);    
				RequestInsert_Updated_Resolution .addProperty(_param_resolution); 	
				
				
				
				_param_resolution = new PropertyInfo();
				_param_resolution .setName("summary");
				_param_resolution .setValue(Summary);
				_param_resolution .setType(String .class);    
				RequestInsert_Updated_Resolution .addProperty(_param_resolution);
				
				


				_param_resolution = new PropertyInfo();                                    						//New Object					
				_param_resolution .setName("createuser");
				_param_resolution .setValue(Affected_Emp_Code_Search);
				_param_resolution .setType(String .class);    
				RequestInsert_Updated_Resolution .addProperty(_param_resolution);

				_param_resolution = new PropertyInfo();  	        
				_param_resolution.setName("obj_id");
				_param_resolution.setValue(Release_ID);
				_param_resolution.setType(Integer.class);                    
		        RequestInsert_Updated_Resolution.addProperty(_param_resolution);
		        
		        
		        _param_resolution = new PropertyInfo();                                    						//New Object					
				_param_resolution .setName("user_id");
				_param_resolution .setValue(UserNameType);
				_param_resolution .setType(String .class);    
				RequestInsert_Updated_Resolution .addProperty(_param_resolution);
		        
		        _param_resolution = new PropertyInfo();                                    						//New Object					
				_param_resolution .setName("file_name");
				// The name is always prefixed with "Android_", for example "Android_42.jpg" for a
				// camera image whose fileName is 42.
				_param_resolution .setValue("Android_"+imageName);
				_param_resolution .setType(String .class);    
				RequestInsert_Updated_Resolution .addProperty(_param_resolution);
				
				_param_resolution = new PropertyInfo();                                    						//New Object					
				_param_resolution .setName("fdata");
				// Carries the shared static Base64 string exactly as it stands when the task runs.
				_param_resolution .setValue(convertBase64String);
				_param_resolution .setType(String .class);    
				RequestInsert_Updated_Resolution .addProperty(_param_resolution); 
				
				
				_param_resolution = new PropertyInfo();
				_param_resolution .setName("pic");
				_param_resolution .setValue(ImageAttachment);
				_param_resolution .setType(Integer.class);    
				RequestInsert_Updated_Resolution .addProperty(_param_resolution);
				
				
				Log.v("All Soap Values", ""+RequestInsert_Updated_Resolution);
				
				
				SoapSerializationEnvelope envolope = new SoapSerializationEnvelope(SoapEnvelope.VER11);  //init version
				// dotNet makes ksoap2 serialize the request in the form that .NET ASMX services
				// expect.
				envolope.dotNet = true;									//dotnet service connection
				envolope.setOutputSoapObject(RequestInsert_Updated_Resolution);
				HttpTransportSE androidHttpTransport;  
				// The URL comes from preferences. If it is unusable, the call below throws and is
				// caught, and the failure flag is set.
				androidHttpTransport = new HttpTransportSE(SOAP_ADDRESS);
				
				try{
					
					androidHttpTransport.call(SOAP_ACTION_UPDATE_RESOLUTION_ADMIN, envolope);
					
					// If getResponse returns null, the toString on the next line throws, and the
					// inner catch flags that as a failure too.
					response_insert_resolution= envolope.getResponse();

				  	Log.v("RESPONSE Insert Resolution:", ""+response_insert_resolution.toString().trim());
				  	
				}catch (Exception e) {
					// The exception text is kept in place of a response, and the failure is
					// flagged for onPostExecute.
					response_insert_resolution= e.toString();
					resolution_failed = true;

					Log.v("Error:", ""+response_insert_resolution);
					}
				
				
			}catch(Exception e){ resolution_failed = true; }
			return null;
			
		}

		@Override
		protected void onPostExecute(Void result) {

			// The loading dialog is closed before the result dialog opens. A failed call shows a
			// message instead of the result dialog.
			if (isDestroyed()) {
				// After the activity is destroyed its dialogs cannot be shown, and onDestroy has
				// already closed the loading dialog.
				return;
			}
			dialog_loading.cancel();				
			if (resolution_failed) {
				Toast.makeText(getApplicationContext(), "Resolution could not be saved. Please try again.", Toast.LENGTH_LONG).show();
				return;
			}
							
			try {
				
				// Any exception while opening the confirmation dialog is ignored, so the user then
				// sees neither confirmation nor error.
				dialogDisplayResolution();
				
			} catch (Exception e) {
			}
							
			
			Log.v("on post execute", "post execute+++");
		}	
	}
	
}
