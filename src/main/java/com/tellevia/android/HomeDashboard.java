/*
 * Shows a dashboard screen with a custom action-bar title and a WebView that loads one fixed chart
 * page with JavaScript and zoom enabled. A non-cancelable loading dialog appears as the load
 * starts, and the inner WebViewClient cancels it when a page finishes. onDestroy dismisses the
 * dialog if it is still up. The AsyncTask subclass repeats the same dialog, load and close
 * sequence through its three callbacks.
 */
package com.tellevia.android;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

public class HomeDashboard extends Activity {
	WebView mywebview;
	Dialog dialog_loading;
	WebView webview;
	ProgressBar progressBar;
	/**
	 * Page loaded both by onCreate and by WebUrldata.doInBackground.
	 */
	String Urldata = "https://charts.example/piechart/pie-custom.html";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_dashboard);

		ActionBar actionBar = getActionBar();
		actionBar.setCustomView(R.layout.action_bar_text);

		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayShowCustomEnabled(true);

		TextView mytext = (TextView) findViewById(R.id.mytext);
		mytext.setText("Dashboard");

		// WebView
		webview = (WebView) findViewById(R.id.webView);
		webview.getSettings().setJavaScriptEnabled(true);
		webview.getSettings().setDisplayZoomControls(true);
		webview.getSettings().setBuiltInZoomControls(true);
        webview.getSettings().setSupportZoom(true);
       
		// loadUrl returns at once and the page arrives later on the UI thread, so the client
		// installed below is in place when onPageFinished fires.
		webview.loadUrl(Urldata);
			

		dialog_loading = new Dialog(HomeDashboard.this);
		// Remove title bar
		dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog_loading.setContentView(R.layout.processing_alert_box);
		dialog_loading.show();
		// The back key cannot dismiss the dialog, so only a finished page or onDestroy closes it.
		dialog_loading.setCancelable(false);

		// This client is what closes dialog_loading.
		webview.setWebViewClient(new myWebClient());


	}

	@Override
	protected void onDestroy() {
		// The isShowing check skips dialogs that a finished page has already cancelled.
		if (dialog_loading != null && dialog_loading.isShowing()) {
			dialog_loading.dismiss();
		}
		super.onDestroy();
	}

	/**
	 * Keeps every navigation inside this WebView and closes the loading dialog when a page
	 * finishes.
	 */
	public class myWebClient extends WebViewClient {
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);

		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Loading the link in the same view and returning true stops the system from handing
			// it to another app.
			view.loadUrl(url);
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);

			dialog_loading.cancel();

		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.home_dashboard, menu);
		return true;
	}
	/**
	 * Shows a dialog before the load and closes it afterwards, all through the dialog_loading
	 * field.
	 */
	public class WebUrldata extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {

			 // Replacing the field means onDestroy and myWebClient then act on this new dialog
			 // rather than the one from onCreate.
			 dialog_loading = new
					 Dialog(HomeDashboard.this);
			// Remove title bar
			 dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
			 dialog_loading.setContentView(R.layout.processing_alert_box);
			 dialog_loading.show();
			 dialog_loading.setCancelable(false);

		}

		protected Void doInBackground(Void... params) {
			webview.loadUrl(Urldata);

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			 dialog_loading.cancel();

		}
	}

}
