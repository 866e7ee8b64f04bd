/*
 * Loads a remote dashboard page into a WebView behind a non-cancelable loading dialog. The
 * WebViewClient closes the dialog when a page finishes loading. Links tapped inside the page load
 * in the same WebView instead of being handed to another app. onDestroy dismisses the dialog if it
 * is still showing, so it does not outlive the activity.
 */
package com.tellevia.android;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

public class PowerBIDashboard extends Activity {

	WebView webview;
	Dialog dialog_loading;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.faq_file_details);
		ActionBar bar = getActionBar();
		bar.setCustomView(R.layout.action_bar_text);
		bar.setDisplayShowTitleEnabled(false);
		bar.setDisplayShowCustomEnabled(true);

		TextView mytextView = (TextView) findViewById(R.id.mytext);
		mytextView.setText("PowerBI");

		dialog_loading = new Dialog(this);
		dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog_loading.setContentView(R.layout.processing_alert_box);
		dialog_loading.show();
		// Back cannot close the dialog; only onPageFinished or onDestroy closes it.
		dialog_loading.setCancelable(false);

		webview = (WebView) findViewById(R.id.webView);
		webview.getSettings().setJavaScriptEnabled(true);
		webview.getSettings().setBuiltInZoomControls(true);

		// An initial scale of 1 combined with overview mode and a wide viewport lays the page out
		// at full width and then zooms out to fit the screen.
		webview.setInitialScale(1);
		webview.getSettings().setLoadWithOverviewMode(true);
		webview.getSettings().setUseWideViewPort(true);
		webview.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		webview.setScrollbarFadingEnabled(false);

		webview.setWebViewClient(new AppWebViewClients());
		webview.loadUrl("https://dashboard.exampleco.example/dashboard/WorkFlowMobileSummary.aspx");

	}

	@Override
	protected void onDestroy() {
		// Covers the case where the activity closes before any page finished loading.
		if (dialog_loading != null && dialog_loading.isShowing()) {
			dialog_loading.dismiss();
		}
		super.onDestroy();
	}

	public class AppWebViewClients extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Loading the URL here and returning true keeps navigation inside this WebView.
			view.loadUrl(url);
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			// Runs after every finished page, including later link navigations; cancelling an
			// already-closed dialog has no further effect.
			dialog_loading.cancel();
		}
	}
}
