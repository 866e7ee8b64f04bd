/*
 * Opens the URL passed in the "url" intent extra inside a WebView while a non-cancelable loading
 * dialog is shown. Files ending in .pdf, .xlsx or .docx go through an online document viewer, and
 * other URLs load directly. The dialog is cancelled when a page finishes, or dismissed when the
 * activity is destroyed.
 */
package com.tellevia.android;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

public class FAQFileDetails extends Activity {

	
	 WebView webview;
	 Dialog dialog_loading;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.faq_file_details);
		
		ActionBar actionBar = getActionBar();
		actionBar.setCustomView(R.layout.action_bar_text);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayShowCustomEnabled(true);
		TextView mytext1=(TextView) findViewById(R.id.mytext);
		mytext1.setText("File Details");
		
		dialog_loading = new Dialog(this);
		
		dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		dialog_loading.setContentView(R.layout.processing_alert_box);
		dialog_loading.show();
		dialog_loading.setCancelable(false);
		
		Intent intent = getIntent();
		String url = intent.getStringExtra("url");
		
		// The extra must be present and contain a dot, because lastIndexOf returns -1 otherwise
		// and substring(-1) throws. The last dot anywhere counts, so "a/report.PDF" gives ".PDF"
		// while "host.com/page" gives ".com/page".
		int pos = url.lastIndexOf(".");
		String lastElement = url.substring(pos);
		Log.i("Url", "" + lastElement);
		
		String v = "https://drive.google.com/viewerng/viewer?embedded=true&url="+ url;
		Log.v("Url", v);
		
		webview = (WebView) findViewById(R.id.webView);
		webview.getSettings().setJavaScriptEnabled(true);
		// Initial scale 1, together with overview mode and a wide viewport, opens the page zoomed
		// out to fit the screen width.
		webview.setInitialScale(1);
		webview.getSettings().setJavaScriptEnabled(true);
		webview.getSettings().setLoadWithOverviewMode(true);
		webview.getSettings().setUseWideViewPort(true);

		webview.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		webview.setScrollbarFadingEnabled(false);
		
		
		webview.setWebViewClient(new AppWebViewClients());
		// URLs that are not .pdf, .xlsx or .docx are loaded directly; those three are loaded
		// through the viewer address.
		if(!lastElement.equalsIgnoreCase(".pdf") && !lastElement.equalsIgnoreCase(".xlsx") && !lastElement.equalsIgnoreCase(".docx")){
			webview.loadUrl(url);
		} else {
			webview.loadUrl(v);
		}
	}

	@Override
	protected void onDestroy() {
		if (dialog_loading != null && dialog_loading.isShowing()) {
			dialog_loading.dismiss();
		}
		super.onDestroy();
	}

	
	public class AppWebViewClients extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Every link followed is loaded in this same WebView instead of being handed to
			// another app.
			view.loadUrl(url);
			return true;
		}
		@Override
		public void onPageFinished(WebView view, String uri) {
		    super.onPageFinished(view, uri);
		    dialog_loading.cancel();
		}
	}
	
}
