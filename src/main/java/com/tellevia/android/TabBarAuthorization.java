/*
 * Shows an authorization screen built on TabActivity, with a custom action bar title and two tabs.
 * Each tab hosts another activity through an intent. addTab makes each tab's indicator from the
 * tab_indicator layout, filled with a label and an icon, and attaches it to the activity's
 * TabHost.
 */
package com.tellevia.android;

import android.app.ActionBar;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

public class TabBarAuthorization extends TabActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab_bar_about);

		ActionBar actionBar;
		/********************** ActionBar ***********************************/
		actionBar = getActionBar();

		actionBar.setCustomView(R.layout.action_bar_text);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayShowCustomEnabled(true);
		//definition of textview
		TextView mytext = (TextView) findViewById(R.id.mytext);
		mytext.setText("Athorization");
		
		// Must run after setContentView, because getTabHost needs the TabHost from tab_bar_about.
		setTabs();
	}

	private void setTabs() {

		addTab("Standard Aprroval", R.drawable.ic_launcher,ChangeStandandApprovalAuth.class);
		addTab("CAB Approval", R.drawable.ic_launcher, ServiceRequestDetails.class);
	}

	private void addTab(String labelId, int drawableId, Class<?> c) {
		TabHost tabHost = getTabHost();

		Intent intent = new Intent(this, c);
		// The tag is "tab" plus the label, for example "tabCAB Approval", so distinct labels give
		// distinct tags.
		TabHost.TabSpec spec = tabHost.newTabSpec("tab" + labelId);

		// Passing getTabWidget() with false borrows the parent's layout params without attaching
		// the view; tabHost.addTab attaches it below.
		View tabIndicator = LayoutInflater.from(this).inflate(R.layout.tab_indicator, getTabWidget(), false);
		TextView title = (TextView) tabIndicator.findViewById(R.id.title);
		title.setText(labelId);
		ImageView icon = (ImageView) tabIndicator.findViewById(R.id.icon);
		icon.setImageResource(drawableId);

		spec.setIndicator(tabIndicator);
		spec.setContent(intent);
		tabHost.addTab(spec);

	}
}
