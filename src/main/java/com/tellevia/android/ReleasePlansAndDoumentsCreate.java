/*
 * Adds a plan or document to a release: it loads plan types from a SOAP service into a spinner,
 * takes a summary, a description and an optional picture, and posts them in a second SOAP call.
 * onCreate reads the server address and the user and release values from shared preferences, then
 * starts GetReleaseTypeHttpTask, whose list fills the spinner through MyAdapterGetReleaseType. The
 * attach area opens a camera-or-gallery dialog, and onActivityResult turns the picture into a
 * Base64 string kept in the static convertBase64String, with its path in captureImagePath. The
 * submit button checks the input and runs CreatePlansAndDocs, which sends everything and shows a
 * result dialog that leads on to ReleasePlanAndDocumentDetails.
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
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.MediaStore.Images;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.tellevia.advance.knowledge.utils.CreateIncidentInsertDetails;
import com.tellevia.advance.release.XmlHandler.HanldlerCreatePlansDocs_Insert;
import com.tellevia.advance.release.XmlHandler.HanldlerGetReleasePlansType;
import com.tellevia.advance.release.utils.GetReleaseType;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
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
 * The activity is its own click listener, and onClick tells the submit button from the attach area
 * by view id.
 */
public class ReleasePlansAndDoumentsCreate extends Activity implements OnClickListener{

	public final String SOAP_ACTION_INS = "http://tempuri.org/CreatePlansAndDocs";
	public final String OPERATION_NAME_INS = "CreatePlansAndDocs";

	public final String SOAP_ACTION_RELEASE_TYPE = "http://tempuri.org/DisplayReleasePlanTypes";
	public final String OPERATION_NAME_RELEASE_TYPE = "DisplayReleasePlanTypes";
	/**
	 * Holds the spinner entries index for index. After a successful load it is replaced by the
	 * parsed list with a placeholder at position 0, and if the load fails it keeps its earlier
	 * contents.
	 */
	public List<GetReleaseType> inc_GetRelease = new ArrayList<GetReleaseType>();
	
	public String SOAP_ADDRESS;
	SharedPreferences sp_url;
	public final String NAMESPACE = "http://tempuri.org/";
	String TELLEVIA_User_Type,Affected_Emp_Code,Release_ID,Incident_Status,UserNameType,Affected_Emp_Code_Search,UserName;
	private String activitySummary="",activityDetails="";
	
	private Button btn_ActivitySubmit;
	private EditText edt_ActivitySummary;
	private EditText edt_ActivitySolution;
	private TextView txt_ActivityNotesDisply;
	private ListView listView_GetActivityNotes;
	private Dialog dialog_att;
	Spinner spinner_Type;
	TextView txtIncidentRequestId, txtViewType;
	String strtype;
	//Image Attach And Display 
	LinearLayout llattached;
	Dialog dialog;
	ImageButton submit;
	TextView txtFileName;
	/**
	 * Request codes for startActivityForResult, set by the attach dialog: the camera button sets
	 * REQUEST_CAMERA to 1 and SELECT_FILE to 0, and the gallery button does the reverse. They are
	 * saved in onSaveInstanceState and restored in onCreate, so a recreated activity still matches
	 * the code that onActivityResult receives.
	 */
	private static int REQUEST_CAMERA;
	private static int SELECT_FILE;
	/**
	 * Static, so every instance shares them. Together they are the pending attachment that onClick
	 * and CreatePlansAndDocs read, and null means no picture is attached.
	 */
	private static String convertBase64String = null;
	private static String captureImagePath = null;
	private ImageView showImg = null;
	Bitmap mBitmap;
	//Declare String
	String strResponse, strMgs;
	//Progress Dialog
	Dialog dialog_loading;
	private Locale myLocale;
	boolean atpref;
	public ArrayList getSave_Path() {
		return save_Path;
	}
	/**
	 * imageName becomes the file_name sent with the upload. It stays null while no picture is
	 * attached.
	 */
	Object imageName = null, imageName1=null,data="Select Process";
	/**
	 * Set to 1 when a picture goes with the request and 0 otherwise, and sent as the pic property.
	 */
	int ImageAttachment;
	String camerapathfile, picture_not_taken="Picture was not taken", please_image="Please upload image..", strActSolution, strActSummary;
	CreateIncidentInsertDetails Insertdetails;
	/**
	 * Replaced by the parsed insert response, of which only the first entry is read.
	 */
	public static List<CreateIncidentInsertDetails> createIncidentDetails = new ArrayList<CreateIncidentInsertDetails>();
	ProgressDialog pd;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			REQUEST_CAMERA = savedInstanceState.getInt("REQUEST_CAMERA", REQUEST_CAMERA);
			SELECT_FILE = savedInstanceState.getInt("SELECT_FILE", SELECT_FILE);
		}
		setContentView(R.layout.new_release_plans_doc);
		ActionBar actionBar = getActionBar();
		actionBar.setCustomView(R.layout.action_bar_text);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayShowCustomEnabled(true);
		TextView textView=(TextView)findViewById(R.id.mytext);
		textView.setText("New Plans & Docs");
		
		btn_ActivitySubmit=(Button)findViewById(R.id.btnActivitySubmit);
		edt_ActivitySummary=(EditText)findViewById(R.id.edtActivitySummary);
		edt_ActivitySolution=(EditText)findViewById(R.id.edtActivitySolution);
		txtIncidentRequestId = (TextView)findViewById(R.id.txtIncidentRequestId);
		spinner_Type = (Spinner)findViewById(R.id.spinnerPlansType);
		//image Code
		llattached = (LinearLayout) findViewById(R.id.llAttachImage);
		showImg = (ImageView) findViewById(R.id.showImg);
		txtFileName = (TextView) findViewById(R.id.txtFileName);
		
		btn_ActivitySubmit.setOnClickListener(this);
		llattached.setOnClickListener(this);
		// The static attachment outlives a closed screen, so it is cleared here; otherwise a new
		// form would open with the last picture still pending.
		captureImagePath = null;
		convertBase64String = null;
		//Shared preference
		sp_url = getSharedPreferences("ConnectURL",MODE_PRIVATE);
		// Each preference read falls back to the literal "iit" when its key is missing. The
		// address is trimmed before it is used as the SOAP endpoint.
		SOAP_ADDRESS = sp_url.getString("ConnectURL_SAVE","iit").toString().trim();
		Log.v("URL", SOAP_ADDRESS+"");
		//TELLEVIA_USERTYPE
		SharedPreferences sp_tellevia_usertype = getSharedPreferences("TELLEVIA_USERTYPE",MODE_PRIVATE);
		TELLEVIA_User_Type = sp_tellevia_usertype.getString("TELLEVIA_USERTYPE_SAVE","iit");
		//INCIDENT_ID
		SharedPreferences sp_Inc_ID = getSharedPreferences("Inc_ID",MODE_PRIVATE);
		// Release_ID is shown at the top of the form and sent as release_no.
		Release_ID = sp_Inc_ID.getString("spf_Inc_ID_Save","iit");
		Incident_Status = sp_Inc_ID.getString("spf_Inc_Status_Save","iit");
		//Affected_Emp_Code
		SharedPreferences sp_AffectedEmpCode = getSharedPreferences("Affected_Emp_Code",MODE_PRIVATE);
		// Affected_Emp_Code is sent as plan_added_by.
		Affected_Emp_Code = sp_AffectedEmpCode.getString("Affected_Emp_Code_Save","iit");
		//USER TYPE
		SharedPreferences sp_UserType = getSharedPreferences("USERTYPE",MODE_PRIVATE);
		UserNameType = sp_UserType.getString("UserType_Save","iit");
		//USER NAME SEARCH
		SharedPreferences sp_UserNameSearch = getSharedPreferences("CreateUserSearch",MODE_PRIVATE);
		Affected_Emp_Code_Search = sp_UserNameSearch.getString("spf_CreateUserSearch_Save","iit");
		//USER NAME
		SharedPreferences sp_UserName = getSharedPreferences("USERNAME",MODE_PRIVATE);
		UserName = sp_UserName.getString("USERNAME_SAVE","iit");

		// strtype changes only when txtViewType, the label of the row the adapter built most
		// recently, shows the same name as the selected entry; otherwise it keeps its previous
		// value. Picking the placeholder at position 0 gives "0", which submit rejects.
		spinner_Type.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				
				try{
					GetReleaseType getPlantsType = inc_GetRelease.get(position);
					if(txtViewType.getText().toString().trim().equals(getPlantsType.getRelease_Name().trim()))
					{
						strtype = getPlantsType.getRelease_Type().toString().trim();
					}
				}catch(Exception e)
				{
					e.printStackTrace();
					Log.i("Error", ""+e);
				}

				
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
		});
		
		Log.v("V0", ""+TELLEVIA_User_Type.toString());
		Log.v("V1", ""+Affected_Emp_Code.toString());
		Log.v("V2", ""+UserNameType.toString());
		Log.v("V3", ""+Affected_Emp_Code_Search.toString());
		Log.v("V4", ""+Release_ID.toString());
		Log.v("V5", ""+UserName.toString());
		
		//Release Id TextBox Set
		txtIncidentRequestId.setText(Release_ID);

		
		//Service Calling
		GetReleaseTypeHttpTask gettown = new GetReleaseTypeHttpTask();
		// The spinner has no adapter until this task's onPostExecute runs.
		gettown.execute();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("REQUEST_CAMERA", REQUEST_CAMERA);
		outState.putInt("SELECT_FILE", SELECT_FILE);
	}

	@Override
	protected void onDestroy() {
		// A dialog that is still showing is closed before the activity goes, because its window
		// belongs to the activity.
		if (dialog_loading != null && dialog_loading.isShowing()) {
			dialog_loading.dismiss();
		}
		super.onDestroy();
	}

	//Loads the release plan types via SOAP for the spinner
	public class GetReleaseTypeHttpTask extends AsyncTask<Void, Void, Void>{

		@Override
		protected void onPreExecute() {
			dialog_loading = new Dialog(ReleasePlansAndDoumentsCreate.this);
			dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);		
			dialog_loading.setContentView(R.layout.processing_alert_box);
			dialog_loading.show();
			// The dialog is not cancelable, so the back key cannot close it. onPostExecute closes
			// it, or onDestroy if the activity goes first.
			dialog_loading.setCancelable(false);

			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			String response = "";

			try {
				// The request carries one property, Action, with the value "English".
				SoapObject request = new SoapObject(NAMESPACE, OPERATION_NAME_RELEASE_TYPE);
				PropertyInfo propertyId = new PropertyInfo();
				propertyId.setName("Action");
				propertyId.setValue("English");
				propertyId.setType(String.class);
				request.addProperty(propertyId);
				Log.v("SOAP-----------!", ""+request);
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);

				HttpTransportSE transport = new HttpTransportSE(SOAP_ADDRESS);
				try {
					transport.call(SOAP_ACTION_RELEASE_TYPE, envelope);
					envelope.getResponse();

					response = envelope.getResponse().toString();//this is the http response as a String
					Log.v("RESPONSE GET RELEASE TYPE:",""+ response.toString());

					SAXParserFactory saxPF = SAXParserFactory.newInstance();
					SAXParser saxP = saxPF.newSAXParser();
					XMLReader xmlR = saxP.getXMLReader();

					HanldlerGetReleasePlansType myXMLHandleLetter = new HanldlerGetReleasePlansType();
					xmlR.setContentHandler(myXMLHandleLetter);
					ByteArrayInputStream is = new ByteArrayInputStream(envelope.getResponse().toString().getBytes());
					xmlR.parse(new InputSource(is));

					inc_GetRelease = myXMLHandleLetter.getInc_GetReleasePlansType();
					//Insert default value
					GetReleaseType releaseType = new GetReleaseType("0", "Select Plans Type");
					
					inc_GetRelease.add(0, releaseType);

					for(int i = 0; i <inc_GetRelease.size(); i++)
					{
						Log.d("this is my array", "arr: " + i + " " +inc_GetRelease.get(i).getRelease_Name() + "\n");
					} 				
					Log.w("RESPONSE SUCCESS SERVICES:","SUCCESS.............!");
				} catch (Exception e) {
					Log.v("Error:",e.toString()+"");
				}
			} catch (Exception e) {
			}
			return null;
		}
		@Override
		protected void onPostExecute(Void result) {
			dialog_loading.cancel();
			try{
				// The adapter wraps the same list object that inc_GetRelease refers to.
				MyAdapterGetReleaseType myAdapter = new MyAdapterGetReleaseType(inc_GetRelease);
				myAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				spinner_Type.setAdapter(myAdapter);
			}catch(Exception ex)
			{
				Toast.makeText(getApplicationContext(), "No data found."+ex.toString(), Toast.LENGTH_SHORT).show();
			}
			Log.v("on post execute", "post execute+++");
			super.onPostExecute(result);
		}
	}
	
	public void DialogAlertAttach()
	{
		dialog = new Dialog(ReleasePlansAndDoumentsCreate.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);		
		dialog.setContentView(R.layout.alert_dialog_attach);

		Button btnCamera = (Button)dialog.findViewById(R.id.btnCamera);
		Button btnGallery = (Button)dialog.findViewById(R.id.btnGallery);

		btnCamera.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Any earlier attachment is cleared before the camera opens, so a cancelled
				// capture leaves nothing attached.
				mBitmap = null;
				convertBase64String = null;
				captureImagePath = null;
				imageName = null;

				REQUEST_CAMERA = 1;
				SELECT_FILE = 0;
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				startActivityForResult(intent, REQUEST_CAMERA);

				dialog.dismiss();
			}
		});

		btnGallery.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Same clearing as the camera button, so a cancelled gallery pick also leaves
				// nothing attached.
				mBitmap = null;
				convertBase64String = null;
				captureImagePath = null;
				imageName = null;

				REQUEST_CAMERA = 0;
				SELECT_FILE = 1;
				// open gallery
				Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				intent.setType("image/*");
				startActivityForResult(Intent.createChooser(intent,"Select File"), SELECT_FILE);

				dialog.cancel();
			}
		});
		dialog.show();
	}

	@Override
	protected void onActivityResult(int requestcode, int resultcode, Intent data){

		// The bitmap in the extras is the camera's small preview image. getImageUri stores it in
		// the media store and sets both captureImagePath and convertBase64String, which is all
		// that submit needs; the file looked up afterwards is only printed.
		if (requestcode == REQUEST_CAMERA) {
			if (resultcode == RESULT_OK) {
				mBitmap = (Bitmap) data.getExtras().get("data");
				showImg.setImageBitmap(mBitmap);
				Uri imageUri = getImageUri(getApplicationContext(), mBitmap);
				File imageFile = new File(getRealPathFromURI(imageUri));
				System.out.println(imageFile);
				Log.v("Image Path : ", ""+captureImagePath);
				txtFileName.setText("Remove Image");
				Log.i("Image Path : ", ""+convertBase64String);
			}
			else
			{
				Toast.makeText(ReleasePlansAndDoumentsCreate.this, picture_not_taken, Toast.LENGTH_SHORT).show();
			}
		} else if (requestcode == SELECT_FILE) {
			if (resultcode == RESULT_OK) {

				// Resolves the picked URI to a file path through the media DATA column. A missing
				// cursor or column gives index -1 and a null path, which leads into the
				// null-bitmap branch below.
				Uri selectedImageUri = data.getData();
				String[] filePathColumn = { MediaStore.Images.Media.DATA };				
				Cursor cursor = managedQuery(selectedImageUri, filePathColumn, null, null, null);

				int column_index = cursor == null ? -1 : cursor
						.getColumnIndex(MediaStore.Images.Media.DATA);
				captureImagePath = (column_index >= 0 && cursor.moveToFirst()) ? cursor.getString(column_index) : null;
				Log.v("Image Path : ", ""+captureImagePath);
				mBitmap = captureImagePath == null ? null : BitmapFactory.decodeFile(captureImagePath);
				// If the path is null or the file cannot be decoded, the attachment stays empty
				// and the method returns before any encoding.
				if (mBitmap == null) {
					captureImagePath = null;
					Toast.makeText(ReleasePlansAndDoumentsCreate.this, please_image, Toast.LENGTH_SHORT).show();
					return;
				}
				showImg.setImageBitmap(mBitmap);
				//Downsample large images until one side is below 1024
				if (mBitmap.getWidth()>=1024 && mBitmap.getHeight()>=1024) {

					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inSampleSize = 1;

					while (mBitmap.getWidth()>=1024 && mBitmap.getHeight()>=1024) {
						options.inSampleSize++;
						mBitmap = BitmapFactory.decodeFile(captureImagePath, options);
					}
					Log.d("Resize: ", ""+options.inSampleSize);
				}
				//Lower JPEG quality until the image is below 400 KB
				int quality = 104;
				int scale = 1024 * 400;
				int streamLength = scale;
				while (streamLength >= scale) {
					ByteArrayOutputStream bmpStream = new ByteArrayOutputStream();
					quality -= 5;
					Log.d("Quality: ", ""+quality);
					mBitmap.compress(Bitmap.CompressFormat.JPEG, quality,bmpStream);
					byte[] bytes = bmpStream.toByteArray();
					streamLength = bytes.length;
					Log.d("Size: ", ""+streamLength);
				}


				// The copy takes the name of the picked file but goes in the app cache directory.
				File resizedFile = new File(getCacheDir(), new File(captureImagePath).getName());
				try {
					// The recompressed JPEG is written to a copy in the cache folder, leaving the
					// file the gallery pointed to as it was. The Base64 payload is read back from
					// that copy, so it carries the reduced size.
					FileOutputStream out = new FileOutputStream(resizedFile);
					mBitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
					out.flush();
					out.close();
				} catch (Exception e) {
					e.printStackTrace();
					Log.i("Error on saving file", ""+e);
				}
				

				// The returned string is not used; fileToBase64 stores its result in the static
				// convertBase64String, and that field is what gets sent.
				try {
					fileToBase64(resizedFile.getPath());
				} catch (IOException e) {
					e.printStackTrace();
				}
				txtFileName.setText("Remove Image");
				System.out.println("Image Path : "+captureImagePath);
			}
		}
		else
		{
			// Any other request code only shows the "not taken" message.
			Toast.makeText(ReleasePlansAndDoumentsCreate.this, picture_not_taken, Toast.LENGTH_SHORT).show();
		}
	}
	/**
	 * Encodes the bitmap to JPEG at quality 90 in memory, saves it as the Base64 attachment and
	 * inserts it into the media store. The string that insertImage returns becomes
	 * captureImagePath and is parsed into the returned Uri.
	 */
	public Uri getImageUri(Context inContext, Bitmap inImage) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		inImage.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
		String path = MediaStore.Images.Media.insertImage(
				inContext.getContentResolver(), inImage, "Title", null);
		captureImagePath = path;
		convertBase64String = Base64.encodeBytes(bytes.toByteArray());
		Log.v("Image Path : ", ""+convertBase64String);
		Log.d("path", ""+path);
		return Uri.parse(path);
	}
	 /**
	  * Reads the DATA column from the first row that the content resolver returns for the URI, and
	  * closes the cursor before returning.
	  */
	 public String getRealPathFromURI(Uri contentUri) {
         Cursor cursor = this.getContentResolver().query(contentUri, null, null, null, null);
         cursor.moveToFirst();
         int idx = cursor.getColumnIndex(Images.ImageColumns.DATA);
         Log.d("filepath", ""+Integer.toString(idx));
         String path = cursor.getString(idx);
         cursor.close();
         return path;
      }
	/**
	 * The Base64 text goes both into the shared static field and back to the caller, encoded from
	 * the same bytes.
	 */
	public static String fileToBase64(String path) throws IOException {
		byte[] byteArray = fileToByteArray(path);
		convertBase64String = Base64.encodeBytes(byteArray);
		Log.d("Base64", ""+convertBase64String);
		System.out.print(convertBase64String);
		return Base64.encodeBytes(byteArray);
	}

	/**
	 * Allocates an array the size of the file and fills it with one read call.
	 */
	public static byte[] fileToByteArray(String path) throws IOException {

		File file = new File(path);
		byte[] byteArray = new byte[(int) file.length()];
		FileInputStream reader = new FileInputStream(file);
		reader.read(byteArray);
		reader.close();

		return byteArray;
	}

	/**
	 * Queries every external image, moves to the last row and uses its DATA path, setting
	 * captureImagePath as well as returning it.
	 */
	public String getOriginalImagePath() {
		String[] imgs = {MediaStore.Images.Media.DATA};    // Get data (file path)
		String img_path = ""; // Local var that we'll return

		Cursor cur = managedQuery(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imgs, null,null, null);
		int dataCol = cur.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		cur.moveToLast(); // Get the last pic.

		captureImagePath = cur.getString(dataCol);
		img_path = cur.getString(dataCol);
		return img_path;
	}
	
	/**
	 * The slash-separated parts of captureImagePath, rebuilt on each submit; the last part becomes
	 * imageName.
	 */
	private ArrayList save_Path = new ArrayList<>();

	//Activity Dialog Alert Display
	private void dialogDisplayResolution(){

		// Success and failure both come through here, and only strMgs differs. The dialog cannot
		// be cancelled, so OK is the only way out.
		dialog_att = new Dialog(ReleasePlansAndDoumentsCreate.this);
		dialog_att.requestWindowFeature(Window.FEATURE_NO_TITLE);		
		dialog_att.setContentView(R.layout.custom_dialog_for_resolution);
		dialog_att.setCancelable(false);

		TextView textView=(TextView)dialog_att.findViewById(R.id.txtDialogIncidentId);
		textView.setText(strMgs);

		Button btnOK=(Button)dialog_att.findViewById(R.id.btnDialogOk);

		btnOK.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(getApplicationContext(), ReleasePlanAndDocumentDetails.class);
				// CLEAR_TOP closes the activities above an existing details screen, so the user
				// does not come back to this form.
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(i);
				dialog_att.cancel();
			}
		});
		dialog_att.show();		
	}


	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.btnActivitySubmit:
			activitySummary = edt_ActivitySummary.getText().toString().trim();
			activityDetails= edt_ActivitySolution.getText().toString().trim();
			
			// The checks run in order: first a real plan type, then a non-empty summary and
			// description. Only input that passes both starts the upload.
			if(strtype == null || strtype.equals("0"))
			{
			
				Toast.makeText(getApplicationContext(), "Select Plans Type",
						Toast.LENGTH_LONG).show();
			}
			else if(activitySummary.length()<=0 || activityDetails.length()<=0)
			{
				Toast.makeText(getApplicationContext(), "Enter summary and description",
						Toast.LENGTH_SHORT).show();
			}
			else
			{

				if(!strtype.equals("0"))
				{

					try{
						if(captureImagePath != null)
						{
							// Splits the path on "/", so "/a/b/pic.jpg" gives a, b and pic.jpg,
							// and imageName becomes "pic.jpg".
							StringTokenizer stringTokenizer =   new StringTokenizer(captureImagePath.trim(), "/");
							save_Path.clear();
							while (stringTokenizer.hasMoreElements()) {
								String type = stringTokenizer.nextElement().toString();
								save_Path.add(type);
							}
							imageName =getSave_Path().get(save_Path.size()-1);
							Log.d("ImageName", ""+getSave_Path().get(save_Path.size()-1));
							// When SELECT_FILE is 0, meaning the camera was last used, ".jpg" is
							// appended to the last path part to match the JPEG bytes encoded in
							// getImageUri.
							if(SELECT_FILE==0)
							{
								imageName = imageName1 = imageName+ ".jpg";
							}
							ImageAttachment = 1;
							//Service Calling
							CreatePlansAndDocs create = new CreatePlansAndDocs();
							create.execute();
						}
						else
						{
							// Without a picture the request still goes out, with pic set to 0 and
							// file_name and fdata null.
							ImageAttachment = 0;
							//Service Calling
							CreatePlansAndDocs create = new CreatePlansAndDocs();
							create.execute();
						}
						
					}catch(Exception ex)
					{
						Toast.makeText(getApplicationContext(), ex.toString()+"", Toast.LENGTH_LONG).show();
					}
						
				} 
			} 
			
			
			
			break;

		case R.id.llAttachImage: //attach or remove image
			// The attach area acts as a toggle. With a picture attached it clears the attachment
			// and resets the label and image; without one it opens the source dialog.
			if(captureImagePath != null)
			{
				txtFileName.setText("Attach Image");
				mBitmap = null;
				convertBase64String = null;
				captureImagePath = null;
				showImg.setImageResource(R.drawable.img_camera_gallery);
			}else
			{
				DialogAlertAttach();
			}
			break;
		}
	}
	//Creates the plan/document entry via SOAP
	
	public class CreatePlansAndDocs extends AsyncTask<Void, Void, Void>{

		@Override
		protected void onPreExecute() {
			// Replaces the dialog_loading reference, so onDestroy and onPostExecute act on this
			// task's dialog.
			dialog_loading = new Dialog(ReleasePlansAndDoumentsCreate.this);
			dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);		
			dialog_loading.setContentView(R.layout.processing_alert_box);
			dialog_loading.show();
			dialog_loading.setCancelable(false);
		}
		@Override
		protected Void doInBackground(Void... params) {
			String response = "";

			try {
				SoapObject request = new SoapObject(NAMESPACE, OPERATION_NAME_INS);
				//release_no
				PropertyInfo propertyId = new PropertyInfo();
				propertyId.setName("release_no");
				propertyId.setValue(Release_ID);
				propertyId.setType(Integer.class);
				
				// ksoap2 serializes properties in the order they are added, so order_types, fixed
				// at 4, comes before release_no in the request.
				PropertyInfo propertyId8 = new PropertyInfo();
				propertyId8.setName("order_types");
				propertyId8.setValue(4);
				propertyId8.setType(Integer.class);
				request.addProperty(propertyId8);
				
				request.addProperty(propertyId);
				//plan_type
				PropertyInfo propertyId2 = new PropertyInfo();
				propertyId2.setName("plan_type");
				propertyId2.setValue(strtype);
				propertyId2.setType(Integer.class);
				request.addProperty(propertyId2);
				
				//plan_added_by
				PropertyInfo propertyId3 = new PropertyInfo();
				propertyId3.setName("plan_added_by");
				propertyId3.setValue(Affected_Emp_Code);
				propertyId3.setType(String.class);
				request.addProperty(propertyId3);
				//summary
				PropertyInfo propertyId4 = new PropertyInfo();
				propertyId4.setName("summary");
				propertyId4.setValue(activitySummary);
				propertyId4.setType(String.class);
				request.addProperty(propertyId4);
				
				//details
				PropertyInfo propertyId5 = new PropertyInfo();
				propertyId5.setName("details");
				propertyId5.setValue(activityDetails);
				propertyId5.setType(String.class);
				request.addProperty(propertyId5);
				
				//image attached flag
				PropertyInfo propertyId6 = new PropertyInfo();
				propertyId6.setName("pic");
				// ImageAttachment, imageName and convertBase64String are read here on the
				// background thread, so the values set at submit time are the ones sent.
				propertyId6.setValue(ImageAttachment);
				propertyId6.setType(Integer.class);
				request.addProperty(propertyId6);
				
				//file_name
				PropertyInfo propertyId7 = new PropertyInfo();
				propertyId7.setName("file_name");

				propertyId7.setValue(imageName);
				propertyId7.setType(String.class);
				request.addProperty(propertyId7);

				//image data as Base64
				PropertyInfo propertyId9 = new PropertyInfo();
				propertyId9.setName("fdata");

				propertyId9.setValue(convertBase64String);
				propertyId9.setType(String.class);
				request.addProperty(propertyId9);
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);

				HttpTransportSE transport = new HttpTransportSE(SOAP_ADDRESS);
				try {
					transport.call(SOAP_ACTION_INS, envelope);
					envelope.getResponse();
					response = envelope.getResponse().toString();//this is the http response as a String
					Log.v("RESPONSE  Resolution created:",""+ response.toString());
					// strResponse first holds the raw response and is overwritten below by the
					// parsed value. If the parse or the get(0) call fails, the raw text stays and
					// is what onPostExecute tests.
					strResponse = response.toString().trim();

					SAXParserFactory saxPF = SAXParserFactory.newInstance();
					SAXParser saxP = saxPF.newSAXParser();
					XMLReader xmlR = saxP.getXMLReader();

					//XML Handler for the insert response
					HanldlerCreatePlansDocs_Insert myXMLHandleLetter = new HanldlerCreatePlansDocs_Insert();
					xmlR.setContentHandler(myXMLHandleLetter);
					ByteArrayInputStream is = new ByteArrayInputStream(envelope.getResponse().toString().getBytes());
					xmlR.parse(new InputSource(is));

					//holds the result of the insert
					createIncidentDetails = myXMLHandleLetter.getIncidentCreateDetails();

					Log.w("RESPONSE SUCCESS:","SUCCESS.............!");
					//Response
					Insertdetails = createIncidentDetails.get(0);
					strResponse = Insertdetails.getIncident_id();

				} catch (Exception e) {
					Log.v("Error:",e.toString()+"");
				}
			} catch (Exception e) {

			}
			return null;
		}
		@Override
		protected void onPostExecute(Void result) {
			// When the activity has already been destroyed, onDestroy has dismissed the loading
			// dialog, and a new dialog on the gone activity would fail, so nothing more is done.
			if (isDestroyed()) {
				return;
			}
			dialog_loading.cancel();
			// Only the text "TRUE", in any letter case, counts as success. Any other value,
			// including null after a failed call, shows the failure message.
			if("TRUE".equalsIgnoreCase(strResponse))
			{
				strMgs = "Plan & Docs has been Added successfully";
				dialogDisplayResolution();
			}
			else
			{
				strMgs = "Plan & Docs has been not Added successfully";
				dialogDisplayResolution();
			}
			
			
			Log.v("on post execute", "post execute+++");
		}
	}
	/**
	 * Spinner adapter over the plan type list. Each row shows only getRelease_Name, and position
	 * doubles as the item id.
	 */
	private class MyAdapterGetReleaseType implements SpinnerAdapter  {

		List<GetReleaseType> data =null;
		public MyAdapterGetReleaseType(List<GetReleaseType> listData) {
			data = listData;
		}

		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public Object getItem(int position) {
			return data.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public int getItemViewType(int position) {
			return android.R.layout.simple_spinner_dropdown_item;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = (LayoutInflater) 
					getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			// Each call inflates a new row and ignores convertView. The row's label is also stored
			// in the txtViewType field, which the spinner listener compares against.
			View row=inflater.inflate(R.layout.spinner_radio, null);

			txtViewType = (TextView)row.findViewById(R.id.txtBusiness);

			// Reads from inc_GetRelease instead of data; after onPostExecute both refer to the
			// same list.
			GetReleaseType getPlantsType = inc_GetRelease.get(position);
			txtViewType.setText(getPlantsType.getRelease_Name());

			return row;

		}
		@Override
		public boolean hasStableIds() {
			return false;
		}
		@Override
		public boolean isEmpty() {
			return false;
		}
		@Override
		public void registerDataSetObserver(DataSetObserver arg0) {
		}

		public void setDropDownViewResource(int resource) {
		}
		@Override
		public void unregisterDataSetObserver(DataSetObserver observer) {
		}
		/**
		 * Drop-down rows use the same layout and code as the closed spinner.
		 */
		@Override
		public View getDropDownView(int position, View convertView, ViewGroup parent) {
			return getView(position, convertView, parent);
		}
		@Override
		public int getViewTypeCount() {
			return 1;
		}
	} 
}
