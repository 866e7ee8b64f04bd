/*
 * Runs the splash screen. onCreate checks for an active network: if there is one, it starts fade,
 * rotate and translate animations and schedules a timer that opens Login after splashDisplay
 * milliseconds and finishes this activity. Without a network it shows an alert and starts no
 * timer, so the splash stays on screen. It also holds a dialog that switches Wi-Fi through
 * WifiManager and mobile data through reflection on ConnectivityManager members, and a receiver
 * that reports both connection states. onDestroy cancels the timer so Login is not opened after
 * the activity is gone.
 */
package com.tellevia.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;
import android.widget.ToggleButton;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Timer;
import java.util.TimerTask;

public class SplashActivity extends Activity {

	/**
	 * Delay in milliseconds given to timer.schedule; 6000 means Login opens six seconds after the
	 * animations start.
	 */
	private long splashDisplay = 6000;
	/**
	 * Checks Wi-Fi and mobile separately and treats a null NetworkInfo as not connected, since a
	 * device may not support one of the types.
	 */
	private BroadcastReceiver mConnReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo wifiInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			boolean wifiConnected = wifiInfo != null && wifiInfo.isConnected();
			NetworkInfo mobileInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			boolean mobileConnected = mobileInfo != null && mobileInfo.isConnected();
			Log.d("network status", "wifi == " + wifiConnected + " and mobile == " + mobileConnected);
			// The text joins the two booleans directly, so Wi-Fi on and mobile off shows
			// "truefalse".
			Toast.makeText(getApplicationContext(), "" + wifiConnected + mobileConnected, 5000).show();
		}
	};

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash_new);

		// The returned boolean is ignored; the method itself either starts the animations and
		// timer or shows the alert.
		checkInternetConnection();

	}

	////////////////////////// Internet Connectivity
	////////////////////////// Code//////////////////////////////////

	private boolean checkInternetConnection() {

		ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo returns null when there is no default network, so the null check
		// must come first. All three conditions must hold to count as online.
		if (connManager.getActiveNetworkInfo() != null
				&& connManager.getActiveNetworkInfo().isAvailable()
				&& connManager.getActiveNetworkInfo().isConnected()) {
			System.out.println("Network connection available");
			
			// Only this branch schedules the move to Login.
			StartAnimations();
			
			return true;
		}
		System.out.println("No Network Connection");
		alertDialog();
		return false;
	}

	private void alertDialog() {

		AlertDialog.Builder bulid = new AlertDialog.Builder(SplashActivity.this);
		bulid.setMessage("No Network Connection...!");
		// The listener is empty because AlertDialog closes itself when a button is clicked; the
		// user stays on the splash screen afterwards.
		bulid.setPositiveButton("OK", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface arg0, int arg1) {

			}
		});
		bulid.show();
	}

	Dialog dilog_network;
	WifiManager wifiManager;
	int orientation;

	/**
	 * Builds a dialog from custom_network_dialog with a Wi-Fi toggle, a mobile data toggle and a
	 * close button, then shows it.
	 */
	public void dialogNetWork() {

		dilog_network = new Dialog(SplashActivity.this);
		dilog_network.setTitle("Network Connection");
		dilog_network.setContentView(R.layout.custom_network_dialog);
		ToggleButton toggleWifi = (ToggleButton) dilog_network.findViewById(R.id.toggleWifi);
		ToggleButton toggleMobile = (ToggleButton) dilog_network.findViewById(R.id.toggleMobile);
		Button button = (Button) dilog_network.findViewById(R.id.button);

		wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);

		toggleWifi.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Decides from the Wi-Fi state WifiManager reports, not from the toggle's own
				// checked state, then sets the opposite.
				if (!wifiManager.isWifiEnabled()) {
					wifiManager.setWifiEnabled(true);
					Toast.makeText(getApplicationContext(), " WiFi network enable", Toast.LENGTH_SHORT).show();
				} else {
					wifiManager.setWifiEnabled(false);
					Toast.makeText(getApplicationContext(), "WiFi network Disable", Toast.LENGTH_SHORT).show();
				}

			}
		});

		toggleMobile.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// isMobileDataEnable returns false when its reflection fails, so in that case this
				// click tries to enable mobile data.
				if (isMobileDataEnable()) {
					if (toggleMobileDataConnection(false)) {
						Toast.makeText(getApplicationContext(), " Mobile network disable", Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(getApplicationContext(), " Mobile network could not be changed", Toast.LENGTH_SHORT).show();
					}
				} else {
					if (toggleMobileDataConnection(true)) {
						Toast.makeText(getApplicationContext(), " Mobile network enable", Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(getApplicationContext(), " Mobile network could not be changed", Toast.LENGTH_SHORT).show();
					}
				}

			}
		});

		button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dilog_network.cancel();

			}
		});

		dilog_network.show();

	}

	/**
	 * Calls getMobileDataEnabled by reflection and returns its result. Any exception, such as a
	 * missing method, is swallowed and leaves the result false.
	 */
	public boolean isMobileDataEnable() {
		ConnectivityManager dataManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		boolean mobileDataEnabled = false;
		try {
			// getDeclaredMethod searches only the exact runtime class named here, not its
			// superclasses.
			Class cmClass = Class.forName(dataManager.getClass().getName());
			Method method = cmClass.getDeclaredMethod("getMobileDataEnabled");
			method.setAccessible(true);
			mobileDataEnabled = (Boolean) method.invoke(dataManager);
		} catch (Exception e) {

		}
		return mobileDataEnabled;
	}

	/**
	 * Calls setMobileDataEnabled on the object held in ConnectivityManager's mService field, all
	 * by reflection. Returns false if any exception is thrown, true otherwise.
	 */
	public boolean toggleMobileDataConnection(boolean ON) {
		try {
			final ConnectivityManager dataManager;
			dataManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			Field dataManagerField;
			dataManagerField = Class.forName(dataManager.getClass().getName()).getDeclaredField("mService");
			dataManagerField.setAccessible(true);
			Object dataManagerField_Object;
			dataManagerField_Object = dataManagerField.get(dataManager);
			// Boolean.TYPE selects an overload taking a primitive boolean; the method is looked up
			// on the runtime class of the mService object, not on ConnectivityManager.
			Method dataManagerField_Method = Class.forName(dataManagerField_Object.getClass().getName())
					.getDeclaredMethod("setMobileDataEnabled", Boolean.TYPE);
			dataManagerField_Method.setAccessible(true);
			dataManagerField_Method.invoke(dataManagerField_Object, ON);
		} catch (Exception e) {
			return false;
		}
		return true;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE) {
			int orientation = newConfig.orientation;
		}
	}

	/**
	 * Logo views, assigned in StartAnimations each time it runs.
	 */
	ImageView iv, iv1, iv2, iv3, iv4;
	private Timer timer;

	@Override
	protected void onDestroy() {
		// timer stays null when there was no network, since only StartAnimations creates it.
		if (timer != null) {
			timer.cancel();
		}
		super.onDestroy();
	}

	private void StartAnimations() {

		// The fade plays on the lin_lay container, so everything inside it fades together.
		Animation fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.alpha);
		fadeInAnimation.reset();
		LinearLayout relativeLayout = (LinearLayout) findViewById(R.id.lin_lay);
		relativeLayout.clearAnimation();
		relativeLayout.startAnimation(fadeInAnimation);

		iv = (ImageView) findViewById(R.id.logo);
		iv1 = (ImageView) findViewById(R.id.logo2);

		iv2 = (ImageView) findViewById(R.id.logo3);
		iv3 = (ImageView) findViewById(R.id.logo4);
		iv4 = (ImageView) findViewById(R.id.logo5);

		orientation = getResources().getConfiguration().orientation;

		// Both branches start the same rotate and translate animations on iv and iv1, so the
		// result looks the same in either orientation.
		if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			{
				Animation zoomInAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate);
				zoomInAnimation.reset();
				iv.clearAnimation();
				iv.startAnimation(zoomInAnimation);

				Animation anim2 = AnimationUtils.loadAnimation(this, R.anim.translate1);
				anim2.reset();
				iv1.clearAnimation();
				iv1.startAnimation(anim2);

			}
		} else {
			Animation zoomInAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate);
			zoomInAnimation.reset();
			iv.clearAnimation();
			iv.startAnimation(zoomInAnimation);

			Animation anim2 = AnimationUtils.loadAnimation(this, R.anim.translate1);
			anim2.reset();
			iv1.clearAnimation();
			iv1.startAnimation(anim2);
			
		}

		// Runs on the Timer's background thread. Finishing the splash after starting Login means
		// Back from Login does not return here.
		TimerTask task = new TimerTask() {
			@Override
			public void run() {
				Intent mainIntent = new Intent().setClass(SplashActivity.this, Login.class);
				startActivity(mainIntent);
				SplashActivity.this.finish();
			}
		};

		// Creates the timer here so onDestroy can cancel it; the task runs once after
		// splashDisplay.
		timer = new Timer();
		timer.schedule(task, splashDisplay);
		
	}
}
