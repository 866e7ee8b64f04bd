/*
 * Runs the login screen: it restores saved credentials and the service URL, sends the trimmed user
 * name and password to a SOAP LoginAuth operation from a background task, and on success writes
 * the returned values into separate shared-preference files before opening SSDProducts. onCreate
 * must run first, because it builds userCode (read by LoginAuthHeader) and resolves SOAP_ADDRESS
 * (read by LoginHttpTask). The task's worker step fills the static save_login_response list and
 * the response fields, and onPostExecute then reads that list by fixed index. onCreate also starts
 * a chained storage-then-camera permission request and wires a flag spinner and a language pop-up
 * menu.
 */
package com.tellevia.android;

import android.Manifest;
import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.tellevia.advance.incident.XmlHandler.HanldlerSSDModuleSecurity;
import com.tellevia.advance.incident.utils.SSDModuleSecurity;
import com.tellevia.login.util.LoginAuth_Response;
import com.tellevia.sqlitedb.SQLiteAdapter;

import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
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
import org.kxml2.kdom.Element;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/**
 * Acts as its own click listener for the login button and its own item listener for the flag
 * spinner, so onClick and onItemSelected below receive those events.
 */
public class Login extends Activity implements View.OnClickListener , AdapterView.OnItemSelectedListener {

	private EditText edt_USerName, edt_Password;
	/**
	 * Static, so the list outlives any single Login instance; onPreExecute clears it before each
	 * login so indexes always refer to the current response's '$'-separated tokens, in server
	 * order.
	 */
	private static ArrayList<LoginAuth_Response> save_login_response = new ArrayList<LoginAuth_Response>();
	public static ArrayList<HashMap<String, String>> moduleHashMap = new ArrayList<HashMap<String, String>>();
	ImageView iv_setting, iv_language, imageView;
	private TextView txt_WebUrl, txt_AboutApp;
	TextView txt_title;
	private SQLiteAdapter mySQLiteAdapter;
	private ToggleButton saveLoginCheckBox;
	/**
	 * Each holds one digit (0 to 9) of the random four-digit id and is used as an index into the
	 * ten-letter list built in onCreate.
	 */
	int IntPoss1, IntPoss2, IntPoss3, IntPoss4;
	boolean atpref, bool_change_state;
	Dialog dialog_att, dialog_loading;
	String strPos1, strPos2, strPos3, strPos4, base64, language, userCode;
	int countRecords;
	/**
	 * Each preference handle points at its own named file; the values written through them in
	 * onPostExecute are read back elsewhere by file name and key.
	 */
	SharedPreferences spf_UserName, spf_Contact_Land, spf_Associate_Id,
			spf_CreateUser, spf_CreateUserSearch, spf_TELLEVIA_UserType,
			spf_ConnectUrl, sp_UserType, remove_pref, spf_affected_emp_code,
			sp_url;

	public List<SSDModuleSecurity> moduleSecurity = new ArrayList<SSDModuleSecurity>();
	ProgressDialog pd;
	private Locale myLocale;

	public final String SOAP_ACTION = "http://tempuri.org/LoginAuth";
	public final String OPERATION_NAME_DETAIL = "UserDetails";
	public final String OPERATION_NAME = "LoginAuth";

	public final String NAMESPACE = "http://tempuri.org/";

	/**
	 * Filled in onCreate from the ConnectURL preference, or the default address written there;
	 * LoginHttpTask posts every request to it.
	 */
	public String SOAP_ADDRESS = null;
	/**
	 * response holds the parsed SOAP result, or the exception text when the call fails; response1
	 * holds the result's string form and is only assigned when the call returns.
	 */
	Object response = null;
	Cursor cursor;
	private String userName = null, Password = null;
	/**
	 * These message strings are blanked in onCreate when the atpref setting is false, right after
	 * the locale is switched.
	 */
	String url = "http://servicedesk.example/", response1, NoInternetConnection = "No Network Connection",
			moduleRespone,correctUserPwd="Please provied valid details",
			strPlsWait="Please Wait",strLoading="Loading...";

	/**
	 * Points at whichever entry of save_login_response was read last; onPostExecute reassigns it
	 * many times, and the "Expired" check reads its final value.
	 */
	LoginAuth_Response login_AuthResponse;

	private SharedPreferences spf_NewsFeedTitle,spf_EmployeeCode;

	private Button btn_Login;

	/**
	 * The loginPrefs file holds the saveLogin flag plus the remembered user name and password that
	 * onCreate restores into the fields.
	 */
	private SharedPreferences loginPreferences;
	private SharedPreferences.Editor loginPrefsEditor;
	private Boolean saveLogin;

	String HTML = "<DocumentElement><flexiformsdata><fieldname>What type of printer do you want</fieldname><fieldvalue>False</fieldvalue></flexiformsdata><flexiformsdata><fieldname /><fieldvalue>False</fieldvalue></flexiformsdata><flexiformsdata><fieldname>deskjet selection</fieldname><fieldvalue>--Select Data--</fieldvalue></flexiformsdata><flexiformsdata><fieldname>Laser Color</fieldname><fieldvalue>False</fieldvalue></flexiformsdata><flexiformsdata><fieldname>Laser Color with Wireless</fieldname><fieldvalue>False</fieldvalue></flexiformsdata><flexiformsdata><fieldname>Laser Black &amp; White</fieldname><fieldvalue>False</fieldvalue></flexiformsdata><flexiformsdata><fieldname>Select laser type</fieldname><fieldvalue>--Select Data--</fieldvalue></flexiformsdata><flexiformsdata><fieldname>Select Laser Color with Wireless</fieldname><fieldvalue>--Select Data--</fieldvalue></flexiformsdata><flexiformsdata><fieldname>Select Laser Black &amp; White</fieldname><fieldvalue>--Select Data--</fieldvalue></flexiformsdata></DocumentElement>";

	/**
	 * countryNames and flags are parallel arrays read by CustomAdapter with the same index, so
	 * both must keep the same length (six here).
	 */
	String countryNames[] = { "India", "China", "Australia", "Portugle",
			"America", "New Zealand" };
	int flags[] = { R.drawable.ic_home, R.drawable.ic_home, R.drawable.ic_home,
			R.drawable.ic_home, R.drawable.ic_home, R.drawable.ic_home

	};
	
	String character[] = { "!","@","#","$","%","^","&","(",">","=" };
	String expiryMessage; // Displaying Dialog for Resolution


	public Context context;
	private Context mContext;
	private Activity mActivity;

	/**
	 * Returns the entry last assigned in onPostExecute, or null before any login has completed.
	 */
	public LoginAuth_Response getLogin_AuthResponse() {
		return login_AuthResponse;
	}
	
	/**
	 * Sets up the action bar, builds the userCode header value, resolves the service address,
	 * restores saved credentials and locale, wires the widgets and finally asks for storage
	 * permission.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);

		/**
		 * Create ActionBar
		 */
		ActionBar actionBar = getActionBar();		
		
		// A custom white action-bar view replaces the default title and home icon, which are
		// turned off in the next lines.
		actionBar.setCustomView(R.layout.action_bar_login);
		actionBar.setBackgroundDrawable(new ColorDrawable(Color.argb(255, 255, 255, 255)));
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayShowCustomEnabled(true);
				
		// The title view comes from the custom action-bar layout, so setCustomView above has to
		// run before this lookup.
		txt_title = (TextView) findViewById(R.id.textViewTitle);	
		txt_title.setText("Login");
		
		// Settings, language and logo views.
		iv_setting = (ImageView) findViewById(R.id.iv_setting);
		iv_language = (ImageView) findViewById(R.id.iv_language);
		imageView = (ImageView) findViewById(R.id.imageView);

		// Encode the user code as Base64.
		try {

			// UTF-8 is a standard charset on every Java platform, so the catch is not expected to
			// run; if it did, base64 would stay null and the StringBuilder below would throw.
			base64 = android.util.Base64.encodeToString("USER_CODE_PLACEHOLDER".getBytes("UTF-8"), android.util.Base64.DEFAULT);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		// Ten letters, one per decimal digit, so any digit 0 to 9 picks a valid index; the initial
		// capacity of 5 only sizes the backing array and grows as items are added.
		ArrayList<String> list = new ArrayList<String>(5);
		list.add("A");
		list.add("S");
		list.add("D");
		list.add("F");
		list.add("G");
		list.add("H");
		list.add("J");
		list.add("K");
		list.add("L");
		list.add("I");

		// USING RANDOM NUM
		String randomId = String.format("%04d",
				(new Random()).nextInt(10000));

		// randomId is zero-padded to four characters (nextInt(10000) gives 0 to 9999), so each
		// substring is exactly one digit; for example 42 becomes "0042", giving digits 0, 0, 4, 2.
		strPos1 = randomId.substring(0, 1);
		strPos2 = randomId.substring(1, 2);
		strPos3 = randomId.substring(2, 3);
		strPos4 = randomId.substring(3, 4);

		IntPoss1 = Integer.parseInt(strPos1);
		IntPoss2 = Integer.parseInt(strPos2);
		IntPoss3 = Integer.parseInt(strPos3);
		IntPoss4 = Integer.parseInt(strPos4);

		// Insert a letter picked by each random digit at fixed positions.
		StringBuilder stringBuilder = new StringBuilder(base64);
		// Each insert works on the already lengthened string, so positions 4, 7 and 10 count the
		// letters added before them; with id "0375" the letters A, F, K, G land at 0, 4, 7, 10.
		// The last insert needs base64 to be at least 7 characters long, or insert throws.
		stringBuilder.insert(0, list.get(IntPoss1));
		stringBuilder.insert(4, list.get(IntPoss2));
		stringBuilder.insert(7, list.get(IntPoss3));
		stringBuilder.insert(10, list.get(IntPoss4));

		// userCode is only read by LoginAuthHeader, which puts it into the SOAP header of every
		// login request.
		userCode = stringBuilder.toString();

		Log.i("Random", "" + randomId);

		// Open the product website.
		imageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The logo opens the fixed product site in whatever app handles ACTION_VIEW for
				// that address.
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri
						.parse("http://servicedesk.example/"));
				startActivity(intent);
			}
		});
		
		// mContext and mActivity are stored here but not read in this class.
		mContext = getApplicationContext();
		mActivity = Login.this;
		
		// Language selection
		
		iv_language.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
								
				// Only shows the pop-up; picking a language there changes the flag icon and shows
				// a toast, and does not call setLocale.
				showPopupWindow(v);
			}
		});
				

		// ------------ Configure Web URL and Save Sharedpreferences.

		iv_setting.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Opens SaveUrlDetails, where the service address stored under ConnectURL_SAVE is
				// edited; it is read back only in onCreate, so a new value takes effect the next
				// time this activity is created.
				Intent intent = new Intent(Login.this.getApplicationContext(),
						SaveUrlDetails.class);
				Login.this.startActivity(intent);

			}
		});

		// -----------------LOad All Shared Preferences ----------------

		sp_url = this.getSharedPreferences("ConnectURL", Context.MODE_PRIVATE);
		// "iit" is the default returned when no address has been saved, and the check below treats
		// it as "not configured".
		SOAP_ADDRESS = sp_url.getString("ConnectURL_SAVE", "iit").toString()
				.trim();

		Log.v("URL", "" + SOAP_ADDRESS);

		try {
			// Only the row count is needed; if opening or querying the database throws,
			// countRecords stays 0 and the default address is written below.
			mySQLiteAdapter = new SQLiteAdapter(this);
			mySQLiteAdapter.openToWrite();
			cursor = mySQLiteAdapter.queueAll();
			countRecords = cursor.getCount();
			cursor.close();
			mySQLiteAdapter.close();
			Log.i("Number of Records"," :: "+countRecords);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Fall back to the default service URL when none is configured.
		if(SOAP_ADDRESS.equalsIgnoreCase("iit") || countRecords==0)
		{
			// Runs when no address is saved or the SQLite table is empty, overwrites
			// ConnectURL_SAVE with the default address and re-reads it, so SOAP_ADDRESS is never
			// left as "iit".
			spf_ConnectUrl = getSharedPreferences("ConnectURL",
					Context.MODE_PRIVATE);

			SharedPreferences.Editor edt_ConnectUrl = spf_ConnectUrl.edit();
			edt_ConnectUrl.putString("ConnectURL_SAVE", "https://mdemo.servicedesk.example/");
			edt_ConnectUrl.commit();
			sp_url = this
					.getSharedPreferences("ConnectURL", Context.MODE_PRIVATE);
			SOAP_ADDRESS = sp_url.getString("ConnectURL_SAVE", "iit").toString()
					.trim();

			Log.v("URL", "" + SOAP_ADDRESS);
		}

		// ------------ find View by id Login Screen  ---------------

		edt_USerName = (EditText) findViewById(R.id.edtUserName);
		edt_Password = (EditText) findViewById(R.id.edtPassword);

		txt_WebUrl = (TextView) findViewById(R.id.txtWebUrl);

		// The toggle decides in onPostExecute whether the credentials are remembered or the whole
		// loginPrefs file is cleared.
		saveLoginCheckBox = (ToggleButton) findViewById(R.id.saveLoginCheckBox);

		loginPreferences = getSharedPreferences("loginPrefs", MODE_PRIVATE);
		loginPrefsEditor = loginPreferences.edit();

		saveLogin = loginPreferences.getBoolean("saveLogin", false);

		// Saved values are restored only when the previous successful login was made with the
		// toggle on; otherwise both fields start empty.
		if (saveLogin == true) {
			edt_USerName.setText(loginPreferences.getString("username", ""));
			edt_Password.setText(loginPreferences.getString("password", ""));
			saveLoginCheckBox.setChecked(true);
		}

		// atpref defaults to true, so the English strings and current locale stay unless the
		// setting was saved as false.
		SharedPreferences prefs = getSharedPreferences("com.tellevia.android.Settings_preferences",Context.MODE_PRIVATE);
		atpref = prefs.getBoolean("atpref", true);
		Log.v("STATE:",""+atpref );
		// When the setting is false the locale is switched to "sp" and the prompt strings are
		// emptied; views already inflated keep their current text.
		if(atpref == false)
		{
			correctUserPwd = "";
			setLocale("sp");
			strPlsWait="";
			strLoading = "";
			NoInternetConnection = "";
		}

		btn_Login = (Button) findViewById(R.id.btnLogin);
		btn_Login.setOnClickListener(this);
		
		Spinner spin = (Spinner) findViewById(R.id.simpleSpinner);
		spin.setOnItemSelectedListener(this);         
        // The adapter gets the same flags and countryNames arrays that onItemSelected indexes, so
        // a selected position always has a name.
        CustomAdapter customAdapter=new CustomAdapter(Login.this,flags,countryNames);
        spin.setAdapter(customAdapter);
        
        // Android 6 = or higher version 
        
        askForGalleryPermission();

	}

	/**
	 * Dismissing a still-showing loading dialog here keeps it from outliving the activity window
	 * when the screen is destroyed mid-login.
	 */
	@Override
	protected void onDestroy() {
		if (dialog_loading != null && dialog_loading.isShowing()) {
			dialog_loading.dismiss();
		}
		super.onDestroy();
	}

	
	
	
	//Android 6 =+ Reading Memory Permission.
	
	public void askForGalleryPermission(){
		
			// Asks for read and write storage together under request code 1 only when read access
			// is not yet granted; both branches send the same request, and
			// onRequestPermissionsResult then moves on to the camera.
			int haveReadSmsPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);

			if (haveReadSmsPermission != PackageManager.PERMISSION_GRANTED) {

				if (ActivityCompat.shouldShowRequestPermissionRationale( this, Manifest.permission.READ_EXTERNAL_STORAGE)) {

					requestPermissions(new String[] {Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);

				} else {
					ActivityCompat.requestPermissions(Login.this, new String[]{ Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE }, 1);
				}
			}	
	}
	//Android 6 =+ Camera Permission.
	
	public void askForCameraPermission(){

			// Same pattern for the camera under request code 2; it is reached through
			// onRequestPermissionsResult after the storage request finishes.
			int haveReadSmsPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);

			if (haveReadSmsPermission != PackageManager.PERMISSION_GRANTED) {

				if (ActivityCompat.shouldShowRequestPermissionRationale( this, Manifest.permission.CAMERA)) {

					requestPermissions(new String[] {Manifest.permission.CAMERA}, 2);

				} else {
					
					ActivityCompat.requestPermissions(Login.this, new String[]{ Manifest.permission.CAMERA }, 2);
				}
			}	
	}


	/**
	 * Request code 1 (storage) always leads to the camera request, whether it was granted or not,
	 * so the two prompts appear one after the other.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[],int[] grantResults) {

		switch (requestCode) {

		case 1:

			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

				askForCameraPermission();
			} else {

				askForCameraPermission();
			}
			break;
			
			
		case 2:

			// The camera result is read but nothing depends on it; the empty-array check matters
			// because an interrupted request can return no results.
			if (grantResults.length > 0) {
				
				int respose = grantResults[0];
			}

			break;
		}	
		
	}

	/*
	 * 
	 * DYNAMIC POP-UP MENU
	 * 
	 */
	
	void showPopupWindow(View v){
		
	    // The menu is anchored to the tapped language icon.
	    PopupMenu popup = new PopupMenu(this, v);
	    
	    try {
	        // Uses reflection to reach the PopupMenu's private mPopup helper and call
	        // setForceShowIcon(true) so menu icons are drawn; if the field or method is missing,
	        // the exception is logged and the menu still shows without icons.
	        Field[] fields = popup.getClass().getDeclaredFields();
	        for (Field field : fields) {
	            if ("mPopup".equals(field.getName())) {
	                field.setAccessible(true);
	                Object menuPopupHelper = field.get(popup);
	                Class<?> classPopupHelper = Class.forName(menuPopupHelper.getClass().getName());
	                Method setForceIcons = classPopupHelper.getMethod("setForceShowIcon", boolean.class);
	                setForceIcons.invoke(menuPopupHelper, true);
	                break;
	            }
	        }
	    } catch (Exception e) {
	        e.printStackTrace();
	    }
	    // The menu items come from the language_popup_menu resource; their ids are matched in the
	    // click listener below.
	    MenuInflater inflater = popup.getMenuInflater();
	    inflater.inflate(R.menu.language_popup_menu, popup.getMenu());
	    

	    // Each language only swaps the flag drawable on iv_language and toasts the item title;
	    // unknown ids fall through and still return true, marking the click as handled.
	    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
	      public boolean onMenuItemClick(MenuItem item) {
	        switch (item.getItemId()) {
	          case R.id.English:
	        	  iv_language.setBackgroundResource(R.drawable.flag_america_24);
	        	  Toast.makeText(Login.this.getApplicationContext(),"You Clicked : " + item.getTitle(),Toast.LENGTH_SHORT).show();
	            break;
	          case R.id.Spanish:
	        	  iv_language.setBackgroundResource(R.drawable.flag_spanish_24);
	        	  Toast.makeText(Login.this.getApplicationContext(),"You Clicked : " + item.getTitle(),Toast.LENGTH_SHORT).show();
	            break;
	          case R.id.Portuguese:
	        	  iv_language.setBackgroundResource(R.drawable.flag_brazil_24);
	        	  Toast.makeText(Login.this.getApplicationContext(),"You Clicked : " + item.getTitle(),Toast.LENGTH_SHORT).show();
	            break;
	            
	          case R.id.French:
	        	  iv_language.setBackgroundResource(R.drawable.flag_french_24);
	        	  Toast.makeText(Login.this.getApplicationContext(),"You Clicked : " + item.getTitle(),Toast.LENGTH_SHORT).show();
	            break;
	        }
	        return true;
	      }
	    });
	    popup.show();
	 
	}
	
	
	/**
	 * Replaces the locale in the app's resource configuration, which only affects resources looked
	 * up after this call.
	 */
	public void setLocale(String lang) {
		myLocale = new Locale(lang);
		Resources res = getResources();
		DisplayMetrics dm = res.getDisplayMetrics();
		Configuration conf = res.getConfiguration();
		conf.locale = myLocale;
		res.updateConfiguration(conf, dm);
	}

	/**
	 * Builds the SOAP header carrying the user code.
	 * 
	 * @return the UserDetails header element
	 */

	private Element LoginAuthHeader() {


		// Builds a UserDetails header element with a userCode child holding the value from
		// onCreate and a password child; doInBackground attaches it as the only SOAP header.
		Element UserDetail = new Element().createElement(NAMESPACE,
				"UserDetails");

		Element header_UserId = new Element().createElement(NAMESPACE,
				"userCode");
		header_UserId.addChild(Element.TEXT, userCode);
		UserDetail.addChild(Element.ELEMENT, header_UserId);

		Element header_Password = new Element().createElement(NAMESPACE,
				"password");
		// The password header carries empty text; the real password travels as the pwd body
		// property in doInBackground.
		header_Password.addChild(Element.TEXT, "");
		UserDetail.addChild(Element.ELEMENT, header_Password);



		return UserDetail;
	}

	// ----------Method for displaying the resolution.------------------

	private void dialogDisplayResolution() {

		// A title-less dialog that shows expiryMessage, so onPostExecute must set that field
		// before calling this method.
		dialog_att = new Dialog(Login.this);
		dialog_att.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog_att.setContentView(R.layout.custom_dialog_for_resolution);
		// Not cancelable, so only the OK button, which cancels the dialog, closes it.
		dialog_att.setCancelable(false);

		TextView textTitle;

		Button btnOk;

		btnOk = (Button) dialog_att.findViewById(R.id.btnDialogOk);
		textTitle = (TextView) dialog_att
				.findViewById(R.id.txtDialogIncidentId);
		textTitle.setText(expiryMessage);
		btnOk.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				dialog_att.cancel();
			}
		});

		dialog_att.show();
	}

	// Setting an asynchronous Webservice (SOAP)
	@Override
	public void onClick(View v) {

		// Only the login button is registered with this listener.
		switch (v.getId()) {
		case R.id.btnLogin:

			userName = edt_USerName.getText().toString().trim();
			Password = edt_Password.getText().toString().trim();

			// Both values are trimmed first, so input made only of spaces counts as empty and
			// shows the same toast as a blank field.
			boolean boolUserName = userName.length() > 0;

			boolean boolPassword = Password.length() > 0;

			// Non-short-circuit & is used, but both operands are plain booleans, so the result
			// matches &&; a new task is created each time because an AsyncTask runs only once.
			if (boolUserName & boolPassword) {
				
				LoginHttpTask loginTask = new LoginHttpTask();
				loginTask.execute();

			} else if (boolUserName == false) {

				Toast.makeText(getApplicationContext(), "Enter username or password", Toast.LENGTH_LONG).show();
			} else {

				Toast.makeText(getApplicationContext(),"Enter username or password", Toast.LENGTH_LONG).show();
			}

			break;
		}

	}


	// The task has to be executed in separate asynchronous Task
	
	public class LoginHttpTask extends AsyncTask<Void, Void, Void> {

		/**
		 * Runs on the UI thread before the request: clears results from any earlier login and
		 * shows a non-cancelable loading dialog that onPostExecute closes.
		 */
		@Override
		protected void onPreExecute() {
			save_login_response.clear();
			// The handler's static map is cleared too, so the SAX handler below starts empty.
			HanldlerSSDModuleSecurity.moduleHashMap.clear();
			
			dialog_loading = new Dialog(Login.this);
			dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog_loading.setContentView(R.layout.processing_alert_box);		
			dialog_loading.show();
			dialog_loading.setCancelable(false);			
		}

		@Override
		protected Void doInBackground(Void... params) {
			// Builds the LoginAuth body with userName and pwd string properties taken from the
			// fields onClick just set.
			final SoapObject request = new SoapObject(NAMESPACE, OPERATION_NAME);

			PropertyInfo userName_String = new PropertyInfo();
			userName_String.setName("userName");
			userName_String.setValue(userName);
			userName_String.setType(String.class);
			request.addProperty(userName_String);

			PropertyInfo pwd_String = new PropertyInfo();
			pwd_String.setName("pwd");
			pwd_String.setValue(Password);
			pwd_String.setType(String.class);
			request.addProperty(pwd_String);

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);

			// dotNet makes ksoap2 write the body in the form .NET web services expect; SOAP 1.1
			// matches the SOAPAction header sent by call.
			envelope.dotNet = true;
			envelope.setOutputSoapObject(request);

			envelope.headerOut = new Element[1];
			envelope.headerOut[0] = LoginAuthHeader();

			// Posts to the address resolved in onCreate; a network or SOAP fault throws and lands
			// in the catch at the end.
			HttpTransportSE tgetLoin = new HttpTransportSE((SOAP_ADDRESS));
			try {

				tgetLoin.debug = true;

				tgetLoin.call(SOAP_ACTION, envelope);

				// response keeps the result object for parsing; response1 is its text, which both
				// this method and onPostExecute compare against the "not authenticated" message.
				response = envelope.getResponse();

				response1 = envelope.getResponse().toString();

				envelope.getResponse().toString();

				Log.v("RESPONSE:", "" + envelope.getResponse().toString());

				// A "User is not authenticated" reply is only logged; nothing is parsed and
				// save_login_response stays empty.
				if (response1.equalsIgnoreCase("User is not authenticated")) {

					Log.v("RESPONSE:", "" + envelope.getResponse().toString());
				} else {

					SAXParser parser = SAXParserFactory.newInstance()
							.newSAXParser();
					XMLReader reader = parser.getXMLReader();
					try {
						// Turns off external general and parameter entities before parsing the
						// server's XML; parsers that do not support these features throw, which is
						// ignored so parsing continues.
						reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
						reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
					} catch (Exception ignored) {
						// Parser does not support switching these features.
					}

					// The handler collects SSDModuleSecurity records from the response text as it
					// is parsed; getIncidents_modules returns them afterwards.
					HanldlerSSDModuleSecurity handlerAuth = new HanldlerSSDModuleSecurity();
					reader.setContentHandler(handlerAuth);

					ByteArrayInputStream inputStream = new ByteArrayInputStream(
							response.toString().getBytes());

					reader.parse(new InputSource(inputStream));

					moduleSecurity = handlerAuth.getIncidents_modules();

					// Only the first record is used, and its business-unit-name field carries all
					// the login values joined by '$'; an empty record list makes get(0) throw and
					// ends in the catch below.
					SSDModuleSecurity moduleSecurity1 = moduleSecurity.get(0);

					moduleRespone = moduleSecurity1.getBusiness_unit_name();

					Log.i("moduleRespone:", "" + moduleRespone.toString().trim());

					// The response fields are separated by '$'.
					StringTokenizer stringTokenizer_mu = new StringTokenizer(
							moduleRespone.toString().trim(), "$");

					// StringTokenizer drops empty tokens, so "True$$X" yields only "True" and "X",
					// shifting every later index used in onPostExecute; "a$b$c" yields three
					// entries in order.
					while (stringTokenizer_mu.hasMoreElements()) {

						String moduleName = stringTokenizer_mu.nextElement().toString();
						LoginAuth_Response login = new LoginAuth_Response(
								moduleName);
						save_login_response.add(login);
					}

				}

			} catch (Exception e) {

				// On any failure response becomes the exception text, which onPostExecute may show
				// in a toast; response1 is not updated here.
				response = e.toString();
				Log.v("Error:", "" + response);
			}

			return null;
		}

		/**
		 * Runs on the UI thread: closes the loading dialog, then decides between the "not
		 * authenticated" toast, storing the values and opening SSDProducts, the
		 * invalid-credentials toast, and the expiry dialog.
		 */
		@Override
		protected void onPostExecute(Void result) {
			// Close dialog
			dialog_loading.cancel();
			 // Any exception in this block, such as a null response1 after a failed first call or
			 // a missing index in save_login_response, falls through to the network check at the
			 // end.
			 try {

			if (response1.equalsIgnoreCase("User is not authenticated")) {

				Toast.makeText(getApplicationContext(), "" + response.toString(), Toast.LENGTH_LONG)
				.show();
			} else {

				// Index 0 is the login status; only the text "True" (any case) stores the values
				// and opens the next screen.
				login_AuthResponse = save_login_response.get(0);
				Log.i("LOGIN AUTH RESPONSE:",""+ login_AuthResponse.getLogin_response().toString()
						.trim());
				if (login_AuthResponse.getLogin_response().toString().trim()
						.equalsIgnoreCase("True")) {

					// SharedPreferences for Save it
					sp_UserType = getSharedPreferences("USERTYPE",
							MODE_PRIVATE);
					// The typed user name, not a server value, is stored under UserType_Save in
					// the USERTYPE file.
					SharedPreferences.Editor edt_UserTyp = sp_UserType.edit();
					edt_UserTyp.putString("UserType_Save", userName);
					edt_UserTyp.commit();
					Log.i("User_ID", "" + userName);

					// These reads only log indexes 1, 2, 4, 6 and 7; they fail fast if fewer than
					// eight tokens came back, before any preference is written.
					login_AuthResponse = save_login_response.get(1);

					Log.i("LOGIN AUTH RESPONSE TELLEVIA_USERTYPE:",
							""+ login_AuthResponse.getLogin_response().toString()
							.trim());

					login_AuthResponse = save_login_response.get(2);

					Log.i("LOGIN AUTH RESPONSE Affected  Emp Code:",
							""+ login_AuthResponse.getLogin_response().toString()
							.trim());

					login_AuthResponse = save_login_response.get(4);

					Log.i("LOGIN AUTH RESPONSE Create User:",
							""+ login_AuthResponse.getLogin_response().toString()
							.trim());

					login_AuthResponse = save_login_response.get(6);

					Log.i("LOGIN AUTH RESPONSE Contact No:",
							""+ login_AuthResponse.getLogin_response().toString()
							.trim());

					login_AuthResponse = save_login_response.get(7);

					Log.i("LOGIN AUTH RESPONSE Contact No:",
							""+ login_AuthResponse.getLogin_response().toString()
							.trim());


					// Hides the keyboard that was open for the user-name field before the next
					// screen starts.
					InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(edt_USerName.getWindowToken(), 0);


					// With the toggle on, the name and password are written for onCreate to
					// restore; with it off, the whole loginPrefs file is wiped, including
					// saveLogin.
					if (saveLoginCheckBox.isChecked()) {
						loginPrefsEditor.putBoolean("saveLogin", true);
						loginPrefsEditor.putString("username", userName);
						loginPrefsEditor.putString("password", Password);
						loginPrefsEditor.commit();
					} else {
						loginPrefsEditor.clear();
						loginPrefsEditor.commit();
					}


					// Indexes 1 to 7 are each written to their own preference file, in order:
					// TELLEVIA_USERTYPE, Affected_Emp_Code, CreateUser, CreateUserSearch,
					// USERNAME, ContactNoLand and AssociateID.
					login_AuthResponse = save_login_response.get(1);
					//---------------------------------------------------------
					// SharedPreferences for Save it
					spf_TELLEVIA_UserType = getSharedPreferences("TELLEVIA_USERTYPE",
							MODE_PRIVATE);

					SharedPreferences.Editor edt_UserTELLEVIA = spf_TELLEVIA_UserType.edit();
					edt_UserTELLEVIA.putString("TELLEVIA_USERTYPE_SAVE",
							login_AuthResponse.getLogin_response().toString()
							.trim());
					edt_UserTELLEVIA.commit();

					login_AuthResponse = save_login_response.get(2);
					//---------------------------------------------------------
					// SharedPreferences for Save it
					spf_affected_emp_code = getSharedPreferences(
							"Affected_Emp_Code", MODE_PRIVATE);

					SharedPreferences.Editor edt_Affected_Emp_Code = spf_affected_emp_code
							.edit();
					edt_Affected_Emp_Code.putString(
							"Affected_Emp_Code_Save", login_AuthResponse
							.getLogin_response().toString().trim());
					edt_Affected_Emp_Code.commit();

					login_AuthResponse = save_login_response.get(3);
					//---------------------------------------------------------
					// SharedPreferences for Save it
					spf_CreateUser = getSharedPreferences("CreateUser",
							MODE_PRIVATE);

					SharedPreferences.Editor edt_CreateUser = spf_CreateUser.edit();
					edt_CreateUser.putString("spf_CreateUser_Save",
							login_AuthResponse.getLogin_response().toString()
							.trim());
					edt_CreateUser.commit();

					login_AuthResponse = save_login_response.get(4);
					//---------------------------------------------------------
					// SharedPreferences for Save it
					spf_CreateUserSearch = getSharedPreferences(
							"CreateUserSearch", MODE_PRIVATE);

					SharedPreferences.Editor edt_CreateUserSearch = spf_CreateUserSearch.edit();
					edt_CreateUserSearch.putString(
							"spf_CreateUserSearch_Save",
							login_AuthResponse.getLogin_response().toString()
							.trim());
					edt_CreateUserSearch.commit();

					login_AuthResponse = save_login_response.get(5);
					//---------------------------------------------------------
					// SharedPreferences for Save it
					spf_UserName = getSharedPreferences("USERNAME",
							MODE_PRIVATE);
					SharedPreferences.Editor edt_UserName = spf_UserName.edit();
					edt_UserName.putString("USERNAME_SAVE",
							login_AuthResponse.getLogin_response().toString()
							.trim());
					edt_UserName.commit();

					login_AuthResponse = save_login_response.get(6);
					//---------------------------------------------------------
					// SharedPreferences for Save it
					spf_Contact_Land = getSharedPreferences("ContactNoLand",
							MODE_PRIVATE);

					SharedPreferences.Editor edt_CON_LAND = spf_Contact_Land.edit();
					edt_CON_LAND.putString("CONTACT_LAND_SAVE",
							login_AuthResponse.getLogin_response().toString()
							.trim());
					edt_CON_LAND.commit();

					login_AuthResponse = save_login_response.get(7);
					//---------------------------------------------------------
					// SharedPreferences for Save it
					spf_Associate_Id = getSharedPreferences("AssociateID",
							MODE_PRIVATE);

					SharedPreferences.Editor edt_ASSOCIATE_ID = spf_Associate_Id.edit();
					edt_ASSOCIATE_ID.putString("ASSOCIATE_ID_SAVE",
							login_AuthResponse.getLogin_response().toString()
							.trim());
					edt_ASSOCIATE_ID.commit();


					Toast.makeText(getApplicationContext(), "Login Successfully", Toast.LENGTH_SHORT).show();
					// SSDProducts starts once indexes 0 to 7 are stored; indexes 8 and 9 are
					// written afterwards.
					startActivity(new Intent(Login.this,SSDProducts.class));
					try {

						// Indexes 8 and 9 are optional: if the response has fewer tokens, get
						// throws, the inner catch ignores it, and only the values already written
						// are kept.
						login_AuthResponse = save_login_response.get(8);
						//---------------------------------------------------------
						// SharedPreferences for Save it
						spf_NewsFeedTitle = getSharedPreferences(
								"NewsFeedTitle", MODE_PRIVATE);
						SharedPreferences.Editor edt_NewsFeedTitle = spf_NewsFeedTitle.edit();
						edt_NewsFeedTitle.putString("News_Feed_Title",
								login_AuthResponse.getLogin_response()
								.toString().trim());
						edt_NewsFeedTitle.commit();

						Log.i("News Fees Title:", ""
								+ login_AuthResponse.getLogin_response()
								.toString().trim());


						login_AuthResponse = save_login_response.get(9);
						//---------------------------------------------------------
						// SharedPreferences for Save it
						spf_EmployeeCode = getSharedPreferences(
								"Employee_Code", MODE_PRIVATE);
						SharedPreferences.Editor edt_EmpolyeeCode = spf_EmployeeCode.edit();
						edt_EmpolyeeCode.putString("EmployeeCode",
								login_AuthResponse.getLogin_response()
								.toString().trim());
						edt_EmpolyeeCode.commit();

						Log.i("Employee Code:", ""
								+ login_AuthResponse.getLogin_response()
								.toString().trim());

					} catch (Exception e) {
						// These fields may be missing from the response.
					}

				}

				// moduleRespone is the whole unsplit field, so this matches only when the server
				// sent the single value "False".
				if (moduleRespone.toString().trim()
						.equalsIgnoreCase("False")) {

					Toast.makeText(getApplicationContext(),"The entered username or password is incorrect / user invalid", Toast.LENGTH_LONG).show();

				}


				// After a successful login this reads the last entry assigned above (index 7, 8 or
				// 9); after a failed one it is still index 0, so a first token of "Expired" opens
				// the expiry dialog.
				if (login_AuthResponse.getLogin_response().toString().trim()
						.equalsIgnoreCase("Expired")) {

					// The expiry text shown in the dialog is taken from index 1.
					login_AuthResponse = save_login_response.get(1);

					Log.i("LOGIN AUTH RESPONSE TELLEVIA_USERTYPE:",
							""+ login_AuthResponse.getLogin_response().toString()
							.trim());

					expiryMessage = login_AuthResponse.getLogin_response()
							.toString().trim();
					dialogDisplayResolution();

				}

			}
			
			} catch (Exception e) {

			    // The connectivity check chooses the message: with an active connected network the
			    // stored response or exception text is shown, otherwise a fixed "No Network
			    // Connection" toast.
			    ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
					if ( conMgr.getActiveNetworkInfo() != null
							&& conMgr.getActiveNetworkInfo().isAvailable()
							&& conMgr.getActiveNetworkInfo().isConnected() ) {
						 System.out.println("Network connection available");
						 
							Toast.makeText(getApplicationContext(), "" + response, Toast.LENGTH_LONG).show();
							Log.v("on post execute","post execute+++");
					  } 
					else {
						System.out.println("No Network Connection");
						Toast.makeText(getApplicationContext(),"No Network Connection", Toast.LENGTH_SHORT).show();
					  
					}
				}

		}

	}
	
	/**
	 * Toasts the country name at the chosen position; position always fits countryNames because
	 * the adapter's count comes from the parallel flags array.
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,long id) {
		
		Toast.makeText(getApplicationContext(), countryNames[position], Toast.LENGTH_LONG).show();
	}
	
	/**
	 * Required by the listener interface; no action is needed when the selection is cleared.
	 */
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
	
	// Custom Adapter
	
	public class CustomAdapter extends BaseAdapter{
        /**
         * Keeps references to the caller's arrays, so both must stay the same length for getView
         * to find a name for every flag.
         */
        Context context;
        int flags[];
        String[] countryNames;
        LayoutInflater inflter;
        public CustomAdapter(Context applicationContext, int[] flags, String[] countryNames) {
            this.context = applicationContext;
            this.flags = flags;
            this.countryNames = countryNames;
            inflter = (LayoutInflater.from(applicationContext));
        }
        @Override
        public int getCount() {
            // The row count comes from flags alone, which is why countryNames must be at least as
            // long.
            return flags.length;
        }
        @Override
        public Object getItem(int i) {
            // Items and ids are not used by the spinner setup here, so fixed null and 0 are
            // returned.
            return null;
        }
        @Override
        public long getItemId(int i) {
            return 0;
        }
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Inflates a fresh language_spinner row on every call instead of reusing the passed
            // view, then fills its icon and label from position i.
            view = inflter.inflate(R.layout.language_spinner, null);
            ImageView icon = (ImageView) view.findViewById(R.id.imageView);
            TextView names = (TextView) view.findViewById(R.id.textView);
            icon.setImageResource(flags[i]);
            names.setText(countryNames[i]);
            return view;
        }
    }

	}
