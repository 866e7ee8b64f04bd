/*
 * Collects a solution and summary for a service request, optionally attaches one picture taken
 * with the camera or picked from the gallery, and submits everything to a SOAP service. onCreate
 * reads the request id, user values, SOAP address and SLA flag from shared preferences, and when
 * the flag matches it runs GetReasonHttpTask to fill the reason spinner. DialogAlertAttach starts
 * a picker, and onActivityResult turns the returned image into Base64 text in the static
 * convertBase64String and sets captureImagePath and imageName. The submit button checks both text
 * fields and runs HttpTaskUpdateResolutionAdmin. That task sends the form, image and reason id,
 * and on a "true" reply it opens a dialog that returns to ServiceRequestDetails.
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
import android.database.DataSetObserver;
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.tellevia.advance.servicerequest.XmlHandler.HanldlerRequestReasonSLT;
import com.tellevia.advance.servicerequest.utils.RequestReassonSLT;
import com.tellevia.advance.servicerequest.utils.ServiceRequestEmployeeResolutionDetails;
import com.tellevia.advance.servicerequest.utils.ServiceRequestOpenResolutionDetails;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.StringTokenizer;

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
 * Listeners, both async tasks and onActivityResult communicate only through the fields below, so
 * the order in which they run decides what is submitted.
 */
public class ServiceRequestNewResolution extends Activity{
	
	ServiceRequestEmployeeResolutionDetails serviceRequestEmployeeResolutionSummary;
	ServiceRequestOpenResolutionDetails serviceRequestResolution;
	
	/**
	 * Only dialog is assigned here; it holds the camera/gallery chooser built by
	 * DialogAlertAttach.
	 */
	Dialog dialog,dialog_resolution,dialog_create_resolution;
	//请求号
	String ServiceRequest_ID;
	String ServiceRequest_Status;
	String Affected_Emp_Code;
	//action：UserType
	String UserNameType;
	//Soap地址
	public String SOAP_ADDRESS;
	/**
	 * SLABreech is read from the SLA_Breech preferences in onCreate; the value "sla_breech.png"
	 * (any case) is what makes the reason spinner appear.
	 */
	SharedPreferences  sp_url,sp_sal_breech;  String SLABreech;
	SharedPreferences sp_emp_name,sp_emp_code;
	
	TextView txtViewReason;
	/**
	 * Backs the reason spinner; GetReasonHttpTask replaces it with the parsed list and puts a hint
	 * entry with id "0" at index 0, so spinner positions and list indexes line up.
	 */
	public List<RequestReassonSLT> Incidents_GetReason=new ArrayList<RequestReassonSLT>();
	
	/**
	 * SOAP action and operation name used by HttpTaskUpdateResolutionAdmin to store the
	 * resolution.
	 */
	public final String SOAP_ACTION_UPDATE_ADMIN="http://tempuri.org/UpdateService_ReqResolution";
	public final String OPERATION_NAME_UPDATE_ADMIN="UpdateService_ReqResolution";
	/**
	 * Trimmed text of the two edit fields, captured on the submit click so the background task
	 * reads fixed values rather than the live views.
	 */
	String Create_Solution="",Create_Summary="";
	
	String service_req_summary="",service_req_solution="";
	
	String Affected_Emp_Code_Search;
	SharedPreferences sp_emp_code2;
	String strUserName;
	//进度框
	ProgressDialog pd,pd_enque,pd_getsummary,pd_status_chng,pd_workflow_status;
	//进度框
	Dialog dialog_loading;
	//用户权限
	SharedPreferences sp_user_type; String TELLEVIA_User_Type;
	//Current date
	private String strCurrentDate = "";
	//Backdate
	private String strBackDate = "";
	private Locale myLocale;
	
	//this method is for Reason
	public final String SOAP_ACTION_REASON="http://tempuri.org/GetReason_Slt_Breach";
	public final String OPERATION_NAME_REASON="GetReason_Slt_Breach";
	public final String NAMESPACE = "http://tempuri.org/";
	/**
	 * response_insert_resolution holds either the SOAP response or, if the call threw, the
	 * exception text; onPostExecute of the submit task compares it with "true".
	 */
	Object response =null,obj_change_status=null,response_insert_resolution=null;
	
	//for Spinner to get Reason
		Spinner spinner_Reason;
		String spinner_text;
		
		SharedPreferences sp_incident_id;
		int bool_accept_reject;
		int inte_accept_reject;
		private Button btn_OpenResolution;
		ImageButton submit;

		private EditText edt_ResolutionSolution,edt_ResolutionSummary;
		/**
		 * Task status from Req_Task_Status preferences; "Not Closed" (any case) adds a reminder
		 * line to the success dialog.
		 */
		String checkTaskStatus;
		String camerapathfile;
		private Dialog dialog_att;

		@Override
		protected void onDestroy() {
			// Dismissing here keeps a loading dialog that is still showing from outliving the
			// activity window it was created on.
			if (dialog_loading != null && dialog_loading.isShowing()) {
				dialog_loading.dismiss();
			}
			super.onDestroy();
		}
		
		/**
		 * Set only by the spinner listener; intReasonID keeps the int default 0 until a reason is
		 * chosen, and 0 is also the hint row's id, so "nothing chosen" and "hint chosen" both send
		 * SLA_BREACH_ID 0.
		 */
		String strReasonID;
		int intReasonID;
		boolean atpref;
		
		//照片
		private static int REQUEST_CAMERA, SELECT_FILE;
		/**
		 * Static, so they outlive a single activity instance; onCreate resets them. A non-null
		 * captureImagePath is what the code treats as "an image is attached", and
		 * convertBase64String is what is sent as fdata.
		 */
		private static String convertBase64String,captureImagePath;
		/**
		 * Random number from 0 to 9999 chosen after each successful camera capture; it becomes the
		 * uploaded name, e.g. 42 gives "42.jpg".
		 */
		int fileName;
		/**
		 * Sent as the "pic" parameter: 1 when an image is attached at submit, 0 otherwise.
		 */
		int ImageAttachment;
		Bitmap mBitmap;	
		LinearLayout llattached;
		private ImageView showImg = null;
		/**
		 * Last path segment of the attached image, later overwritten with fileName + ".jpg" for
		 * camera images; sent as "Android_" + imageName.
		 */
		private Object imageName=null;
		private Object  imageName1=null;
		Object data = "Select Process";
		String picture_not_taken = "Picture was not taken";
		String please_image = "Please upload image..";
		TextView txtFileName;
		
		/**
		 * Segments of captureImagePath split on "/"; StringTokenizer drops empty tokens, so
		 * "/sdcard/DCIM/a.jpg" gives [sdcard, DCIM, a.jpg] and the last entry is the file name.
		 */
		private ArrayList save_Path=new ArrayList();
		LinearLayout llspinnerSLT;
		
		/**
		 * Returns the field itself, so callers see and share the list that the tokenizing loops
		 * clear and refill.
		 */
		public ArrayList getSave_Path() {
			return save_Path;
		}
		
		/////////////////////////////////////////////////////////////////////////////////////
		//New Resolution创建-------------------------------------
		//////////////////////////////////////////////////////////////////////////////////
		
		@Override
		public void onCreate(Bundle savedInstanceState) {
			
			super.onCreate(savedInstanceState);
			// Restores the picker codes when the activity is recreated while the camera or gallery
			// is open; without this the result could not be matched to its picker.
			if (savedInstanceState != null) {
				REQUEST_CAMERA = savedInstanceState.getInt("REQUEST_CAMERA", REQUEST_CAMERA);
				SELECT_FILE = savedInstanceState.getInt("SELECT_FILE", SELECT_FILE);
			}
			setContentView(R.layout.request_new_resolution);  
			
			//action bar
	  		ActionBar action_bar = getActionBar();
	  		        action_bar.setCustomView(R.layout.action_bar_text);
	  		        action_bar.setDisplayShowTitleEnabled(false);
	  		        action_bar.setDisplayShowCustomEnabled(true);
	  		        TextView mytext = (TextView)findViewById(R.id.mytext);
	  		        mytext.setText("New Resolution");
	  		        
	  		        
	  		        
				edt_ResolutionSolution=(EditText)findViewById(R.id.edtResolutionSolution);
				edt_ResolutionSummary=(EditText)findViewById(R.id.edtResolutionSummary);
				btn_OpenResolution=(Button)findViewById(R.id.btnOpenResolution);
				llattached=(LinearLayout)findViewById(R.id.llAttachImage);
				
				showImg = (ImageView) findViewById(R.id.showImg);
				txtFileName = (TextView) findViewById(R.id.txtFileName);
				
				llspinnerSLT=(LinearLayout)findViewById(R.id.llspinnerSLT);
				spinner_Reason=(Spinner)findViewById(R.id.spinnerReason);
				
				// Hidden by default; shown below only for SLA-breached requests.
				llspinnerSLT.setVisibility(View.GONE);
				
				sp_url = getSharedPreferences("ConnectURL", Context.MODE_PRIVATE);
			    
			    // SOAP endpoint used by both tasks; if the preference was never saved the fallback
			    // "iit" is used as the address.
			    SOAP_ADDRESS=sp_url.getString("ConnectURL_SAVE","iit").toString().trim();//接收ConnectURL_SAVE值
			    Log.v("URL",""+SOAP_ADDRESS);
			    
			    sp_user_type=getSharedPreferences("TELLEVIA_USERTYPE",Context.MODE_PRIVATE);//接收IITSW_USERTYPE_SAVE值
				TELLEVIA_User_Type=sp_user_type.getString("TELLEVIA_USERTYPE_SAVE","iit");     
				
				// The request id is later sent twice, as service_req_no and as obj_id.
				ServiceRequest_ID=getSharedPreferences("Req_ID",Context.MODE_PRIVATE).getString("spf_Req_ID_Save","iit");
				sp_incident_id=getSharedPreferences("Req_ID",Context.MODE_PRIVATE);
				ServiceRequest_Status=sp_incident_id.getString("spf_Status_Save","iit");
				Affected_Emp_Code=getSharedPreferences("Affected_Emp_Code",Context.MODE_PRIVATE).getString("Affected_Emp_Code_Save","iit");
			    sp_emp_code=getSharedPreferences("Affected_Emp_Code", Context.MODE_PRIVATE);
				// UserNameType is sent as the user_id parameter of the update call.
				UserNameType=getSharedPreferences("USERTYPE",Context.MODE_PRIVATE).getString("UserType_Save","iit");
				sp_emp_name=getSharedPreferences("USERTYPE", Context.MODE_PRIVATE);
				
				// Sent as the CreateUser parameter of the update call.
				Affected_Emp_Code_Search=getSharedPreferences("CreateUserSearch",Context.MODE_PRIVATE).getString("spf_CreateUserSearch_Save","iit");
				sp_emp_code2=getSharedPreferences("CreateUserSearch", Context.MODE_PRIVATE);
				
				SLABreech=getSharedPreferences("SLA_Breech", Context.MODE_PRIVATE).getString("SLABreech", "iit");
				sp_sal_breech=getSharedPreferences("SLA_Breech", Context.MODE_PRIVATE);			
				strUserName=getSharedPreferences("USERNAME", Context.MODE_PRIVATE).getString("USERNAME_SAVE","iit");//接收USERNAME_SAVE值
			    // Reassigns sp_emp_name, replacing the USERTYPE preferences handle stored a few
			    // lines above with the USERNAME one.
			    sp_emp_name=getSharedPreferences("USERNAME", Context.MODE_PRIVATE);
			    Log.i("USERNAME:",""+strUserName);
			    
			    //Check if Task not Closed
			    checkTaskStatus=getSharedPreferences("Req_Task_Status",Context.MODE_PRIVATE).getString("Req_Task_Status_Save","iit");
				Log.v("Task Status:",""+checkTaskStatus);
			    
				Log.v("V0",""+TELLEVIA_User_Type);
				Log.v("V1",""+Affected_Emp_Code);
				Log.v("V2",""+UserNameType);				
				Log.v("V3",""+Affected_Emp_Code_Search);
				Log.v("V4",""+ServiceRequest_ID);
				Log.v("V5",""+ServiceRequest_Status);
				
				// Both dates use the MM/dd/yyyy pattern: one is tomorrow, the other sixty days
				// before today.
				final DateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
				Calendar c = Calendar.getInstance();
				//1 day ahead
				c.add(Calendar.DATE, 1);
				strCurrentDate = sdf.format(c.getTime());  
				Log.i("Current Date : ",""+strCurrentDate);//Current date + 1
				
				Calendar c1 = Calendar.getInstance();
				//back 60 days
				c1.add(Calendar.DATE, -60);
				strBackDate = sdf.format(c1.getTime());
				Log.i("Subtract 60 days from current date : ",""+strBackDate);//Back date
				
				// Only the SLA-breach flag loads reasons; otherwise the spinner stays hidden and
				// intReasonID stays 0 for the upload.
				if (SLABreech.equalsIgnoreCase("sla_breech.png")) {
					llspinnerSLT.setVisibility(View.VISIBLE);
					new GetReasonHttpTask().execute();
				} else {
					llspinnerSLT.setVisibility(View.GONE);
				}
				
				spinner_Reason.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent, View view,
							int index, long id) {
						try {

							// Index equals list position because the adapter is built over this
							// same list; a stale or shorter list throws here and is caught below.
							RequestReassonSLT sclist = Incidents_GetReason
									.get(index);
							// The reason ID changes only when the selected row's text equals the
							// selected name.
							if (((TextView) view.findViewById(R.id.txtBusiness)).getText().toString().trim().equals(sclist
									.getRequest_Reason_SLT_Name().trim())) {
								strReasonID = sclist.getRequest_Reason_SLT_Id()
										.toString().trim();
								// A non-numeric id makes parseInt throw; the catch then leaves the
								// previously chosen id in place.
								intReasonID = Integer.parseInt(strReasonID);
							}

						} catch (Exception e) {
							e.printStackTrace();
							Log.i("Error",""+e);
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}

				});
				
				btn_OpenResolution.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Create_Solution=edt_ResolutionSolution.getText().toString().trim();
						Create_Summary=edt_ResolutionSummary.getText().toString().trim();						
						
						// Both fields must be non-empty after trimming; whitespace-only input
						// counts as empty and only shows the toast.
						if (Create_Solution.length()>0 && Create_Summary.length()>0) {
							try {
								// An attachment exists only if a picker set captureImagePath; the
								// name is recomputed from it here on every submit.
								if (captureImagePath != null) {
									//get image with extension
									StringTokenizer st = new StringTokenizer(
											captureImagePath.trim(), "/");
									// Tokenize whole path of the selected image
									save_Path.clear();
									while (st.hasMoreElements()) {
										Object obj = st.nextElement();

										String temp = obj.toString();
										// add all selected image path in a list
										save_Path.add(temp);
									}
									// last path segment is the image name with extension
									 imageName=getSave_Path().get(save_Path.size() - 1);
									 Log.d("ImageName",""+getSave_Path().get(save_Path.size() - 1));
									
									 // SELECT_FILE is 0 only after the camera button, whose file
									 // is always SMART.jpg; so imageName1 becomes "SMART.jpg.jpg"
									 // and the uploaded name becomes the random number, e.g.
									 // "42.jpg".
									 if(SELECT_FILE==0)
									 {
										 imageName1=imageName+".jpg";
										 imageName=null;
										 imageName=  fileName+".jpg";
									 }
									
									ImageAttachment=1;
									new HttpTaskUpdateResolutionAdmin().execute();
								} else {
									ImageAttachment=0;
									new HttpTaskUpdateResolutionAdmin().execute();
								}	
							} catch (Exception e) {
								Toast.makeText(getApplicationContext(),"" + e.toString(), Toast.LENGTH_LONG).show();
							}	
							
							
						}						
						else {
							Toast.makeText(getApplicationContext(),"Enter summary and description.", Toast.LENGTH_SHORT).show();
						}	
						
					}
				});
				
				
				
				// Acts as a toggle: with an image attached a tap removes it and restores the
				// placeholder, otherwise it opens the chooser.
				llattached.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if (captureImagePath != null) //check captureImagePath is not equal to null
				    	{
				     	   	/// set text for Attach Image button
				    		txtFileName.setText("Attach Image");
				     	   	/// clear Bitmap, convertBase64String, captureImagePath for Image Attachment
				    		mBitmap=null;
				    		convertBase64String=null;
				    		captureImagePath=null;
				     	   	/// set image to img_camera_gallery for default image
				    		showImg.setImageResource(R.drawable.img_camera_gallery);
				    	}
				    	else
				    	{
				    		DialogAlertAttach();
				    	}
					}
				});
				
				// Resets the static attachment fields so an image left from an earlier instance of
				// this screen is not shown or submitted.
				txtFileName.setText("Attach Image");
	     		mBitmap=null;
	     		convertBase64String=null;
	     		captureImagePath=null;
	     		showImg.setImageResource(R.drawable.img_camera_gallery);
			
		}
		
		@Override
		protected void onSaveInstanceState(Bundle outState) {
			super.onSaveInstanceState(outState);
			// Pairs with the restore in onCreate; see REQUEST_CAMERA.
			outState.putInt("REQUEST_CAMERA", REQUEST_CAMERA);
			outState.putInt("SELECT_FILE", SELECT_FILE);
		}
		
		/////////////Dialog Alert for Attach split method////////////////
		public void DialogAlertAttach()
		{
			// Builds the chooser each time it is opened; each button clears the current attachment
			// before starting its picker.
			dialog = new Dialog(ServiceRequestNewResolution.this);
		    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		    dialog.setContentView(R.layout.alert_dialog_attach);
		    Button btn_camera = (Button) dialog.findViewById(R.id.btnCamera);
		    btn_camera.setOnClickListener(new View.OnClickListener() {
		 
		     @Override
		     public void onClick(View v) {
		    	 // Clearing first means a cancelled or failed capture leaves no attachment at all
		    	 // rather than the previous one.
		    	 mBitmap=null;
		    	 convertBase64String=null;
		    	 captureImagePath=null;
		    	 imageName = null;
		    	 REQUEST_CAMERA=1;
				 SELECT_FILE=0;
		      Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		      // The camera writes to the fixed file SMART.jpg in the app's pictures folder, so
		      // each capture overwrites the last; the FileProvider authority must match the one
		      // the app declares.
		      File imageFile = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES),"SMART.jpg");
		      Uri uri = FileProvider.getUriForFile(getApplication(),"com.tellevia.android", imageFile);
		      cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		      // Lets the camera app write into the content URI it was given.
		      cameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
		      startActivityForResult(cameraIntent, REQUEST_CAMERA);
		      dialog.dismiss();
		     }
		    });
		   Button btn_gallery = (Button) dialog.findViewById(R.id.btnGallery);
		    btn_gallery.setOnClickListener(new View.OnClickListener() {
		 
		     @Override
		     public void onClick(View view) {
		    	mBitmap=null;
		 		convertBase64String=null;
		 		captureImagePath=null;
		 		imageName = null;
		    	// These codes make onActivityResult take the gallery branch for this pick.
		    	REQUEST_CAMERA=0;
		    	SELECT_FILE=1;
			    Intent intent = new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				intent.setType("image/*");
				startActivityForResult(Intent.createChooser(intent, "Select File"),SELECT_FILE);
				dialog.cancel(); 
		     }
		    });
		 
		   dialog.show();
		}
		
		@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			// Camera result: the image is read from the file the camera wrote, not from the
			// returned intent.
			if (requestCode == REQUEST_CAMERA) {
	    		if (resultCode == RESULT_OK) {	    			
					File f = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES).toString());
					// Finds SMART.jpg in the pictures folder; if it is absent f stays the folder
					// itself and decoding below fails.
					for (File temp : f.listFiles()) {
						if (temp.getName().equals("SMART.jpg")) {
							f = temp;
							break;
						}
					}
					// Save captureImagePath value from f variable
					Bitmap bm;
					captureImagePath = f.toString();
					try {
						
						BitmapFactory.Options btmapOptions = 	new BitmapFactory.Options();
						// Decodes at a quarter of each side, e.g. a 4000x3000 photo becomes
						// 1000x750, to keep memory and upload size small.
						btmapOptions.inSampleSize=4;
						btmapOptions.inJustDecodeBounds = false;

						mBitmap = BitmapFactory.decodeFile(f.getAbsolutePath(), btmapOptions);
						bm = mBitmap;

						final ExifInterface ei;
						try {
							ei = new ExifInterface(f.getAbsolutePath());
							
						// Reads the EXIF orientation; values other than 90, 180 and 270 leave the
						// matrix as identity, so the image is not rotated.
						int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION,
						ExifInterface.ORIENTATION_UNDEFINED);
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
						
				        // Applies the rotation to a new bitmap with filtering; this rotated bitmap
				        // is the one shown and encoded.
				        Bitmap mBitmapRotate=Bitmap.createBitmap(bm,0,0,bm.getWidth(),bm.getHeight(),matrix,true);
				        
						ByteArrayOutputStream stream = new ByteArrayOutputStream();
						// Encodes the rotated image as JPEG at quality 50 and keeps its Base64
						// text as the upload data.
						mBitmapRotate.compress(Bitmap.CompressFormat.JPEG, 50,stream);
						byte[] byte_arr = stream.toByteArray();
						convertBase64String = android.util.Base64.encodeToString(byte_arr, android.util.Base64.DEFAULT);
						Log.v("Base64",""+convertBase64String);
						
						showImg.setImageBitmap(mBitmapRotate);
						txtFileName.setText("Remove Image");
						
						Random generator = new Random();
						System.out.printf("%04d%n", generator.nextInt(10000));
						fileName = generator.nextInt(10000);
						
						} catch (IOException e) {
							// The exception is wrapped and then caught by the outer catch below.
							// On an EXIF read failure there is then no preview, no Base64 data and
							// no file number, and the attachment is cleared.
							throw new RuntimeException(e);
						}
						
					} catch (Exception e) {
						// Any failure here, including decodeFile returning null so that the width
						// call throws, clears the attachment and tells the user no picture was
						// taken.
						e.printStackTrace();
						convertBase64String = null;
						captureImagePath = null;
						Toast.makeText(this, picture_not_taken, Toast.LENGTH_SHORT).show();
					}
		            
	    			
	    		}
	    		else
	    		{
	    			Toast.makeText(this, "" + picture_not_taken, Toast.LENGTH_SHORT)
						.show();
	    		}
	    	}
	    	else if (requestCode == SELECT_FILE) {
	    		if (resultCode == RESULT_OK) {
	    			Uri mImageCaptureUri = data.getData();
	    			String [] projection = new String[]{MediaStore.Images.Media.DATA};
	    			Cursor cursor = managedQuery(mImageCaptureUri, projection, null, null, null);
	    			// A null cursor or missing column gives index -1, which leads to a null path
	    			// and the early return below.
	    			int column_index = cursor == null ? -1 : cursor.getColumnIndex(MediaStore.Images.Media.DATA);
	    			//instead of selectedImagePath
	    			captureImagePath = (column_index >= 0 && cursor.moveToFirst()) ? cursor.getString(column_index) : null;
	    			Log.v("Image Path : ",""+captureImagePath);
	    			mBitmap = captureImagePath == null ? null : BitmapFactory.decodeFile(captureImagePath);
	    			// An unresolvable or undecodable image leaves nothing attached and stops here.
	    			if (mBitmap == null) {
	    				captureImagePath = null;
	    				Toast.makeText(this, please_image, Toast.LENGTH_SHORT).show();
	    				return;
	    			}
	    			showImg.setImageBitmap(mBitmap);
	    			
	    			
	    			//Compressing image for changing it to base64
	    			if (mBitmap.getWidth()>=1024 && mBitmap.getHeight()>=1024) {
	    				
	    				BitmapFactory.Options options = new BitmapFactory.Options();
	    				options.inSampleSize=1;
	    				while (mBitmap.getWidth()>=1024 && mBitmap.getHeight()>=1024) {
	    					
	       					//Increase sampling size
	    					options.inSampleSize=options.inSampleSize +1;    					
	    					mBitmap = BitmapFactory.decodeFile(captureImagePath, options);
							
	    				} Log.d("Resize: ",""+ options.inSampleSize);
	    			}
					
	    			
	    			// Quality starts at 104 because the loop subtracts 5 before the first
	    			// compress, so tries run 99, 94, 89 and so on.
	    			int quality=104;
	    			int sizeValue=400*1024;
	    			
	    			// lower the JPEG quality until the image is below 400 KB
	    			int nQuality=quality, nSize=sizeValue;
	    			// nSize starts equal to the limit, so the loop runs at least once; it stops at
	    			// the first quality whose JPEG is under 400*1024 = 409600 bytes.
	    			while (nSize>=sizeValue)
	    			{
	    				
	    				ByteArrayOutputStream oStream = new ByteArrayOutputStream();
	    				nQuality=nQuality-5;
	    				Log.d("Quality: ",""+ nQuality);
	    				mBitmap.compress(Bitmap.CompressFormat.JPEG, nQuality, oStream);
	    				byte[] bytArray = oStream.toByteArray();
	    				nSize=bytArray.length;
	    				Log.d("Size: ",""+ nSize);
	    			}
	    			
	    			// The cache copy keeps the picked file's name, so picking two files with the
	    			// same name overwrites the same cache file.
	    			File resizedFile = new File(getCacheDir(), new File(captureImagePath).getName());
	    			try {
						
	    					// This writes the re-encoded JPEG, using the quality found above, to a
	    					// copy in the cache folder and leaves the picked gallery file as it was.
	    					// The upload is then read back from this copy.
	    					FileOutputStream fout = new FileOutputStream(resizedFile);
	    					// Save from Bitmap to OutputStream
	    					mBitmap.compress(Bitmap.CompressFormat.JPEG, nQuality, fout);
							fout.flush();
		    				fout.close();
		    				
						} catch (Exception e) {
							e.printStackTrace();
							Log.i("Error on saving file",""+e);
						}
	    				
	    				try {
	    					// Its return value is ignored; fileToBase64 itself stores the encoded
	    					// text in convertBase64String.
	    					fileToBase64(resizedFile.getPath());
	    				} catch (IOException e) {
	    					e.printStackTrace();
	    				}
	    				System.out.println("Image Path : "+captureImagePath);
	    				txtFileName.setText("Remove Image");
							
	    	    		// Split captureImagePath into List using StringTokenizer 
	    	    		StringTokenizer st = new StringTokenizer(
	    						captureImagePath.trim(), "/");
	    				// Tokenize whole path of the selected image
	    				save_Path.clear();
	    				while (st.hasMoreElements()) {
	    					Object obj = st.nextElement();

	    					String temp = obj.toString();
	    					// add all selected image path in a list
	    					save_Path.add(temp);
	    				}
	    				// last path segment is the image name with extension
						 imageName=getSave_Path().get(save_Path.size() - 1);
	    				 Log.d("ImageName",""+getSave_Path().get(save_Path.size() - 1));
	    			}
	    		}
	    		else 
	    		{
					Toast.makeText(this, "" + picture_not_taken, Toast.LENGTH_SHORT)
							.show();
				}
	    	}
	    /**
	     * Compresses the bitmap at quality 90, inserts it into the MediaStore, and stores the
	     * returned URI string in captureImagePath and the Base64 of the compressed bytes in
	     * convertBase64String.
	     */
	    public Uri getImageUri(Context inContext, Bitmap inImage) 
	    {
	    	//method for getting uri
	        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
	        inImage.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
	        captureImagePath = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
	        convertBase64String = Base64.encodeBytes(bytes.toByteArray());
     		Log.v("Image Path : ",""+convertBase64String);
     		Log.d("path",""+captureImagePath);
	        return Uri.parse(captureImagePath);
	    }
	   /**
	    * Queries all columns of the URI, moves to the first row and returns its DATA column value.
	    */
	   public String getRealPathFromURI(Uri uri) 
	    {
	    	//method for real path
	        Cursor cursor = getContentResolver().query(uri, null, null, null, null); 
	        cursor.moveToFirst(); 
	        int idx = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
	        Log.d("filepath",""+Integer.toString(idx));
	        return cursor.getString(idx); 
	    }
	   //converting image to base64 method
	    public static String fileToBase64(String filePath) throws IOException {
	         byte[] result = fileToByteArray(filePath);
	         convertBase64String =Base64.encodeBytes(result);
	         Log.d("Base64",""+convertBase64String);
	         System.out.print(convertBase64String);
	         return  Base64.encodeBytes(result);
	    }  
	    /**
	     * Allocates an array the size of the file and fills it with one read call before closing
	     * the stream.
	     */
	    public static byte[] fileToByteArray(String filePath) throws IOException {
	        File file = new File(filePath);
	        byte[] temp = new byte[(int)file.length()];
	        FileInputStream fis = new FileInputStream(file);
	        fis.read(temp);
	        fis.close();
	        return temp;
	   }
	    /**
	     * Queries external images and takes the DATA column of the last row; the result is also
	     * stored in captureImagePath.
	     */
	    public String getOriginalImagePath() {
 		String[] proj = { MediaStore.Images.Media.DATA };
 		Cursor cursor = managedQuery(
 						MediaStore.Images.Media.EXTERNAL_CONTENT_URI, proj, null, null,
 						null);
 		int column_index = cursor
 				.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
 		cursor.moveToLast();

 		captureImagePath = cursor.getString(column_index);
 		return cursor.getString(column_index);
 	}
			
		private void dialogDisplayResolution(){//处置弹出框
				// Not cancelable, so the OK button is the only way out of the success dialog.
				dialog_att = new Dialog(ServiceRequestNewResolution.this);
				dialog_att.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog_att.setContentView(R.layout.custom_dialog_for_resolution);
				dialog_att.setCancelable(false);
				
				TextView txtStatus=(TextView)dialog_att.findViewById(R.id.txtDialogIncidentId);
				// Case-insensitive match; any other status shows the plain success text.
				if(checkTaskStatus.equalsIgnoreCase("Not Closed"))
					txtStatus.setText("Resolution has been Added Successfully."+"\n\n"+"Please close all the Task after Providing Resolution.");
				else
					txtStatus.setText("Resolution has been Added Successfully");
				Button btn_dialog=(Button)dialog_att.findViewById(R.id.btnDialogOk);
				btn_dialog.setOnClickListener(new View.OnClickListener() {
					

					@Override
					public void onClick(View view) {
						Intent i=new Intent(getApplicationContext(),ServiceRequestDetails.class);
						// With CLEAR_TOP, if ServiceRequestDetails is already in the task its
						// instance is brought forward and the activities above it, including this
						// one, are finished.
						i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(i);
						dialog_att.cancel();
						
					}
				});
				dialog_att.show();
		}
		
		public class GetReasonHttpTask extends AsyncTask<Void, Void, Void> 
		{
			/**
			 * Set by either catch below; onPostExecute uses it to warn that reasons could not be
			 * loaded.
			 */
			private boolean loadFailed;
			
			@Override
			protected void onPreExecute() {
				// dialog_loading is shared with the submit task, so whichever task started last
				// owns the field that is cancelled in onPostExecute.
				dialog_loading=new Dialog(ServiceRequestNewResolution.this);
				dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog_loading.setContentView(R.layout.processing_alert_box);
				dialog_loading.show();	
				dialog_loading.setCancelable(false);	
				super.onPreExecute();
			}
			@Override
			protected Void doInBackground(Void... params) {
				
				try{
					// The reason operation takes no parameters.
					SoapObject request=new SoapObject(NAMESPACE,OPERATION_NAME_REASON);
					Log.v("SOAP Object-----------!", ""+request);
					SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
					// dotNet sets the serialization style expected by a .NET SOAP service.
					envelope.dotNet = true;	
					envelope.setOutputSoapObject(request);
					final HttpTransportSE transport = new HttpTransportSE(SOAP_ADDRESS);
					try {
						transport.call(SOAP_ACTION_REASON, envelope);
						envelope.getResponse();
						Log.v("RESPONSE GET SERVICING TEAMS:", ""+envelope.getResponse().toString());
						
						SAXParser parser=SAXParserFactory.newInstance().newSAXParser();
						XMLReader reader=parser.getXMLReader();
						// the response needs no external entities
						try {
							// If the parser does not support these features, the error is only
							// logged and parsing continues.
							reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
							reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
						} catch (Exception fe) {
							Log.v("Parser feature:", ""+fe.toString());
						}
						
						HanldlerRequestReasonSLT handlerGetServiceTeamNames=new  HanldlerRequestReasonSLT();
						reader.setContentHandler(handlerGetServiceTeamNames);
						
						// The response text is turned back into bytes with the platform default
						// charset before SAX parsing.
						InputSource input=new InputSource(new ByteArrayInputStream(envelope.getResponse().toString().getBytes()));
						reader.parse(input);
						
						// Replaces the whole list, so the adapter built in onPostExecute refers to
						// this new object.
						Incidents_GetReason=handlerGetServiceTeamNames.getIncidents_GetReasonSLT();
						
						RequestReassonSLT custrequest_reasonslt = new RequestReassonSLT(
								"0", "Select Reason for SLT Breach");// add hint
						// Puts the hint at position 0 with id "0", so the first spinner row is
						// never a real reason.
						Incidents_GetReason.add(0, custrequest_reasonslt);
						for (int j = 0; j < Incidents_GetReason.size(); j++) {
							Log.d("this is my array", "arr: " + j + " "
									+ Incidents_GetReason.get(j).getRequest_Reason_SLT_Name() + "\n");

						}
						Log.w("RESPONSE SUCCESS SERVICES:", "SUCCESS.............!");
					} 
					catch (Exception e) 
					{
						Log.v("Error:", ""+e.toString());
						loadFailed = true;
					}
					
				}
				catch(Exception ex){ loadFailed = true; }
				return null;
			}
			
			
			
			@Override
			protected void onPostExecute(Void result) {	
				// The adapter is set even when the call failed. The list then holds no entries, or
				// only those parsed before the failure, and a message says the load failed.
				dialog_loading.cancel();
				try 
				{
					 // The adapter wraps the same list object that the selection listener indexes
					 // into.
					 MyAdapterGetServicingTeam adapterObjectServiceTeamNew=new MyAdapterGetServicingTeam(Incidents_GetReason); 
					 adapterObjectServiceTeamNew.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					 spinner_Reason.setAdapter(adapterObjectServiceTeamNew);					 
					 if (loadFailed)
						 Toast.makeText(getApplicationContext(), "Unable to load reasons for SLA breach", Toast.LENGTH_SHORT).show();
				} 
				catch (Exception e) 
				{
					Toast.makeText(getApplicationContext(),"No data found."+e.toString(), Toast.LENGTH_SHORT).show();
				}		
				Log.v("on post execute", "post execute+++");
				super.onPostExecute(result);
			}
		}
		
		
	
		//Adapter for Get Servicing Team Names
		private class MyAdapterGetServicingTeam implements SpinnerAdapter//需要Adapter implements SpinnerAdapter
		{
			
			List<RequestReassonSLT> data;
		
			public MyAdapterGetServicingTeam(List<RequestReassonSLT> data) {
				
				this.data = data;
			}
		
			@Override
			public int getCount() {
			
				// Size of the list given to the constructor, which is the same object as
				// Incidents_GetReason when built by GetReasonHttpTask.
				return data.size();
			}
		
			@Override
			public Object getItem(int pos) {
			
				return data.get(pos);
			}
		
			@Override
			public long getItemId(int pos) {
			
				// The row position doubles as its id.
				return pos;
			}//end of getItemId method
		
			@Override
			public int getItemViewType(int position) {
			
				return android.R.layout.simple_spinner_dropdown_item;
			}
		
			@Override
			public View getView(int position, View convertView, ViewGroup parent) 
			{
			
				// convertView is ignored, so every row is inflated fresh. Building a row also sets
				// txtViewReason; onItemSelected compares the selected row instead.
				LayoutInflater inflator=(LayoutInflater) 
										getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View row=inflator.inflate(R.layout.spinner_radio,null);
		
				txtViewReason=(TextView) row.findViewById(R.id.txtBusiness);
				// Reads the activity field rather than data; both point to the same list unless
				// the field is replaced after the adapter is built.
				RequestReassonSLT currServicingTeam=Incidents_GetReason.get(position);
				txtViewReason.setText(currServicingTeam.getRequest_Reason_SLT_Name());//Reason Name	
				return row;
			}//end of getview method
		
			@Override
			public int getViewTypeCount() {
			
				return 1;
			}
			@Override
			public boolean hasStableIds() {
	
				return false;
			}
		
			@Override
			public boolean isEmpty() {
		
				// Always reports non-empty, even when the list has no entries.
				return false;
			}
		
			@Override
			public void registerDataSetObserver(DataSetObserver observer) {
				
				
			}
			public void setDropDownViewResource(int resource) {
	
				
			}//end of setDropDownViewResource
			
		
			@Override
			public View getDropDownView(int position, View convertView, ViewGroup parent) 
			{
			
				// Drop-down rows reuse the same row layout and text as the closed spinner.
				return getView(position, convertView, parent);
				
			}//end of View getDropDownViewMethod
		
			@Override
			public void unregisterDataSetObserver(DataSetObserver observer) {
			
				
			}
		}	
		
		/**
		 * Sends the resolution and any attachment, then shows the success dialog or a failure
		 * toast.
		 */
		public class HttpTaskUpdateResolutionAdmin extends AsyncTask<Void, Void, Void> 
		{
			
			@Override
			protected void onPreExecute() {
				// Same shared loading dialog as the reason task; it is not cancelable, so the user
				// waits for the reply.
				dialog_loading=new Dialog(ServiceRequestNewResolution.this);
				dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog_loading.setContentView(R.layout.processing_alert_box);
				dialog_loading.show();	
				dialog_loading.setCancelable(false);	
			}
			@Override
			protected Void doInBackground(Void... params) {	
				
				try{				
					// Ten parameters follow; their names and order form the request the service
					// receives.
					SoapObject request=new SoapObject(NAMESPACE,OPERATION_NAME_UPDATE_ADMIN);
					
					PropertyInfo propertyInfo8=new PropertyInfo();
					propertyInfo8.setName("service_req_no");
					// ServiceRequest_ID goes both here and into obj_id below.
					propertyInfo8.setValue(ServiceRequest_ID);
					propertyInfo8.setType(Integer.class);
					request.addProperty(propertyInfo8);					
					
					PropertyInfo propertyInfo9=new PropertyInfo();
					propertyInfo9.setName("solution");
					propertyInfo9.setValue(Create_Solution);
					propertyInfo9.setType(String.class);
					request.addProperty(propertyInfo9);
					
					PropertyInfo propertyInfo10=new PropertyInfo();
					propertyInfo10.setName("summary");
					propertyInfo10.setValue(Create_Summary);
					propertyInfo10.setType(String.class);
					request.addProperty(propertyInfo10);  
					
					PropertyInfo propertyInfo11=new PropertyInfo();
					propertyInfo11.setName("CreateUser");
					propertyInfo11.setValue(Affected_Emp_Code_Search);
					propertyInfo11.setType(String.class);
					request.addProperty(propertyInfo11); 
					
					PropertyInfo propertyInfo12=new PropertyInfo();
					propertyInfo12.setName("obj_id");
					propertyInfo12.setValue(ServiceRequest_ID);
					propertyInfo12.setType(Integer.class);
					request.addProperty(propertyInfo12);
					
					PropertyInfo propertyInfo13=new PropertyInfo();
					propertyInfo13.setName("user_id");
					propertyInfo13.setValue(UserNameType);
					propertyInfo13.setType(Integer.class);
					request.addProperty(propertyInfo13);
					
					PropertyInfo propertyInfo14=new PropertyInfo();
					propertyInfo14.setName("file_name");
					// For example "Android_42.jpg" for a camera image or "Android_a.jpg" for a
					// gallery file named a.jpg.
					propertyInfo14.setValue("Android_"+imageName);
					propertyInfo14.setType(String.class);
					request.addProperty(propertyInfo14);
					
					PropertyInfo propertyInfo15=new PropertyInfo();
					propertyInfo15.setName("fdata");
					// convertBase64String stays null when nothing is attached, and pic is then 0.
					propertyInfo15.setValue(convertBase64String);
					propertyInfo15.setType(String.class);
					request.addProperty(propertyInfo15);
					
					PropertyInfo propertyInfo16=new PropertyInfo();
					propertyInfo16.setName("pic");
					propertyInfo16.setValue(ImageAttachment);
					propertyInfo16.setType(Integer.class);
					request.addProperty(propertyInfo16);
					
					PropertyInfo propertyInfo17=new PropertyInfo();
					propertyInfo17.setName("SLA_BREACH_ID");
					// Stays 0 when no reason was selected or the spinner was hidden.
					propertyInfo17.setValue(intReasonID);
					propertyInfo17.setType(Integer.class);
					request.addProperty(propertyInfo17);	
					
					SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
					envelope.dotNet = true;	
					envelope.setOutputSoapObject(request);
					final HttpTransportSE transport = new HttpTransportSE(SOAP_ADDRESS);
					try {
						transport.call(SOAP_ACTION_UPDATE_ADMIN, envelope);
						response_insert_resolution=envelope.getResponse();				
							
						Log.v("RESPONSE Insert Resolution:", ""+envelope.getResponse().toString().trim());
					} 
					catch (Exception e) 
					{
						// Storing the error text instead of the response makes onPostExecute take
						// the failure path, since it never equals "true".
						response_insert_resolution =e.toString();						
						Log.v("Error:", ""+response_insert_resolution);
					}
					
				}
				catch(Exception ex){}
				return null;
			}
			@Override
			protected void onPostExecute(Void result) {	
				// Skips all UI work if the activity was destroyed during the call; onDestroy has
				// already dismissed the loading dialog.
				if (isDestroyed()) {
					return;
				}
				
				dialog_loading.cancel();

				// Only a response reading "true", trimmed and ignoring case, opens the success
				// dialog. Any other reply, including error text, shows a failure message.
				if (response_insert_resolution.toString().trim().equalsIgnoreCase("true")) {										
					
					dialogDisplayResolution();
				} else {
					Toast.makeText(getApplicationContext(), "Resolution could not be saved. Please try again.", Toast.LENGTH_LONG).show();
				}		
				
				Log.v("on post execute", "post execute+++");
			}
		}
}
