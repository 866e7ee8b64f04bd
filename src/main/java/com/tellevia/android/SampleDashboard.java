/*
 * Opens a fixed dashboard web page in a WebView with JavaScript enabled. Followed links stay
 * inside that WebView, and a short toast appears each time a page finishes loading.
 */
package com.tellevia.android;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

public class SampleDashboard extends Activity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sample_dashboard);
		
		final WebView webView;
		webView = (WebView) findViewById(R.id.webView);
		webView.setFocusable(false);
		webView.setFocusableInTouchMode(false);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.loadUrl("https://mobile.example/Dashboard/IncidentMobileSummary.aspx");
		webView.setWebViewClient(new myWebClient());
	}


public class myWebClient extends WebViewClient {
	
	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Loading the URL here and returning true keeps link taps inside this WebView instead of
		// handing them to another app.
		view.loadUrl(url);
		return true;
	}
	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		
		Toast.makeText(getBaseContext(), "Page loaded Completely", Toast.LENGTH_SHORT).show();
	}
	}
}
