// Stands in for com.navdrawer.SimpleSideDrawer of the SimpleSideDrawer library (not served by any
// registry here): a left menu panel laid over the Activity's content view (android.R.id.content),
// below the action bar, so the action bar's Menu button stays reachable while the menu is open.
// The panel is part of the window's view tree, so the Activity's own findViewById finds the
// menu's views.
package com.navdrawer;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SimpleSideDrawer {

	private final Activity activity;
	private final FrameLayout panel;

	/** Called after setContentView: adds the (closed) panel to the Activity's content view. */
	public SimpleSideDrawer(Activity act) {
		activity = act;
		panel = new FrameLayout(act);
		panel.setBackgroundColor(Color.WHITE);
		panel.setClickable(true);
		panel.setVisibility(View.GONE);
		int width = act.getResources().getDisplayMetrics().widthPixels * 4 / 5;
		ViewGroup content = (ViewGroup) act.findViewById(android.R.id.content);
		content.addView(panel, new FrameLayout.LayoutParams(width,
				ViewGroup.LayoutParams.MATCH_PARENT, Gravity.LEFT));
	}

	/** Inflates the menu layout into the panel, replacing what it held. */
	public View setLeftBehindContentView(int layoutResId) {
		panel.removeAllViews();
		return activity.getLayoutInflater().inflate(layoutResId, panel, true);
	}

	/** Opens the panel when closed, closes it when open. */
	public void toggleLeftDrawer() {
		panel.setVisibility(panel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
	}

	public void close() {
		panel.setVisibility(View.GONE);
	}
}
