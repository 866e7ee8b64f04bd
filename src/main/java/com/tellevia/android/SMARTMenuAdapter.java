/*
 * Supplies the rows of a side menu list, each a label string and icon drawable taken by position
 * from two parallel arrays. getView inflates a row only when no recycled view is offered, and
 * records the label's inflated text size and padding in its tag through keepStyle. On every bind
 * it first puts that style back with restoreStyle and clears the counter, then a position-specific
 * branch restyles the row. Positions 2, 5, 8, 11, 14 and 17 become small grey indented labels with
 * no icon, the last row adds the stored user name, and the rest are black labels beside a visible
 * icon.
 */
package com.tellevia.android;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Menu adapter whose row count and content are fixed by the two arrays below, with no data passed
 * in from outside.
 */
public class SMARTMenuAdapter extends BaseAdapter {
	/**
	 * These view fields are shared by every getView call and reassigned by whichever branch runs,
	 * so after a bind they point at the last row bound, not at any particular position.
	 */
	TextView tvnincidents;
	ImageView iv;
	/**
	 * Re-read from shared preferences on every getView call, so a changed user name shows up the
	 * next time the last row is bound.
	 */
	String strUserName;
	TextView name;

	/**
	 * The length of this array is the row count reported by getCount, so each position from 0 to
	 * 19 picks its label here by index.
	 */
	int[] mIncidentsEn = { R.string.home,R.string.dashboard, R.string.incident,R.string.create_incident, R.string.incident_list, R.string.request,R.string.create_request ,
			R.string.request_list,R.string.problem,R.string.create_problem ,R.string.problem_list ,R.string.change , R.string.create_change ,R.string.change_list ,
			R.string.release , R.string.create_release ,R.string.release_list,R.string.Other , R.string.knowledge, R.string.logout };
	/**
	 * Parallel to the label array and indexed by the same position for visible-icon rows, so it
	 * must hold at least as many entries; the entries at the grey positions are never shown
	 * because those rows hide the icon.
	 */
	int[] mIncidentsIcons = { R.drawable.home,R.drawable.dashboard,R.drawable.dashboard_select , R.drawable.incidents,R.drawable.list,R.drawable.requests_selected,
			R.drawable.request_fulfillment,R.drawable.list	,R.drawable.requests_selected,R.drawable.problem_create,R.drawable.list	,R.drawable.requests_selected,
			R.drawable.change_create,R.drawable.list	,R.drawable.requests_selected,R.drawable.release_create,R.drawable.list	,R.drawable.requests_selected,
			R.drawable.knowledge,R.drawable.logout};

	/**
	 * Used both to get the layout inflater and to open the preferences file read in getView.
	 */
	private Context mContext;

	public SMARTMenuAdapter(Context mContext_) {
		this.mContext = mContext_;
	}

	/**
	 * Twenty rows, one per label; getView has a branch for each position up to 19.
	 */
	public int getCount() {
		return mIncidentsEn.length;
	}

	/**
	 * Returns the position itself, boxed as an Integer, rather than any menu object.
	 */
	public Object getItem(int arg0) {
		return arg0;
	}

	public long getItemId(int arg0) {
		return arg0;
	}

	/**
	 * Builds or rebinds one row, relying on restore-then-restyle so a recycled view never keeps
	 * another position's look.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		// A fresh row is inflated only when the list has no view to recycle; otherwise the offered
		// view is reused as is.
		if (v == null) {
			LayoutInflater vi = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = vi.inflate(R.layout.slider_menu_list_display, null);
			// Called only on the fresh view, before any branch changes the label, so the tag
			// captures the layout's own size and padding rather than a grey row's 12 sp and 5 px.
			keepStyle((TextView) v.findViewById(R.id.txtIncidentsName));
		}
		// Restore the inflated text size and padding, and clear the counter, so a recycled row
		// does not keep the styling or user name of the row it showed before.
		restoreStyle((TextView) v.findViewById(R.id.txtIncidentsName));
		((TextView) v.findViewById(R.id.counter)).setText("");

		// Opened in private mode on each bind; the read happens for every position even though
		// only the last row displays the value.
		SharedPreferences usernamesave = mContext.getSharedPreferences("USERNAME", Context.MODE_PRIVATE);
		// Falls back to the literal default when no name has been saved under that key.
		strUserName=usernamesave.getString("USERNAME_SAVE", "iit");
		Log.i("USERNAME:", strUserName);
		// Standard row style: label text and matching icon from the arrays, icon visible, black
		// text, no margins, filling the parent in both directions.
		if (position == 0) {
			tvnincidents = (TextView) v.findViewById(R.id.txtIncidentsName);
			iv = (ImageView) v.findViewById(R.id.imageIcon);
			name = (TextView) v.findViewById(R.id.counter);

			tvnincidents.setText(mIncidentsEn[position]);
			iv.setImageResource(mIncidentsIcons[position]);
			iv.setVisibility(View.VISIBLE);
			tvnincidents.setTextColor(Color.parseColor("#000000"));

			LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.FILL_PARENT);
			params1.setMargins(0, 0, 0, 0);
			tvnincidents.setLayoutParams(params1);
		}

		// Same standard style as position 0; each branch sets its own colour, visibility and
		// layout params, since restoreStyle resets only size and padding.
		if (position == 1) {
			tvnincidents = (TextView) v.findViewById(R.id.txtIncidentsName);
			iv = (ImageView) v.findViewById(R.id.imageIcon);
			name = (TextView) v.findViewById(R.id.counter);

			tvnincidents.setText(mIncidentsEn[position]);
			iv.setImageResource(mIncidentsIcons[position]);
			iv.setVisibility(View.VISIBLE);
			tvnincidents.setTextColor(Color.parseColor("#000000"));

			LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.FILL_PARENT);
			params1.setMargins(0, 0, 0, 0);
			tvnincidents.setLayoutParams(params1);
		}
		// First grey row: the icon is assigned but hidden, and the label is shrunk, greyed and
		// shifted 10 px right.
		if (position == 2) {
			tvnincidents = (TextView) v.findViewById(R.id.txtIncidentsName);
			iv = (ImageView) v.findViewById(R.id.imageIcon);
			name = (TextView) v.findViewById(R.id.counter);

			tvnincidents.setText(mIncidentsEn[position]);
			// Uses the icon at index 1 instead of this position's entry, but the GONE on the next
			// line keeps it from appearing either way.
			iv.setImageResource(mIncidentsIcons[1]);
			iv.setVisibility(View.GONE);

			// The single-argument setTextSize is in scaled pixels and comes after restoreStyle, so
			// it overrides the restored pixel size; reversing that order would give grey rows the
			// full inflated size.
			tvnincidents.setTextSize(12);
			tvnincidents.setTextColor(Color.parseColor("#7B7D7D"));
			LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.FILL_PARENT);
			// Left margin of 10 px indents the label; the standard rows set this back to 0, so a
			// recycled view does not stay indented.
			params1.setMargins(10, 0, 0, 0);
			tvnincidents.setLayoutParams(params1);

		}
		// Positions 3, 4, 6, 7, 9, 10, 12, 13, 15, 16 and 18 repeat the position-0 style with
		// their own label and icon.
		if (position == 3) {
			tvnincidents = (TextView) v.findViewById(R.id.txtIncidentsName);
			iv = (ImageView) v.findViewById(R.id.imageIcon);
			name = (TextView) v.findViewById(R.id.counter);

			tvnincidents.setText(mIncidentsEn[position]);
			iv.setImageResource(mIncidentsIcons[position]);
			iv.setVisibility(View.VISIBLE);
			tvnincidents.setTextColor(Color.parseColor("#000000"));

			LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.FILL_PARENT);
			params1.setMargins(0, 0, 0, 0);
			tvnincidents.setLayoutParams(params1);
		}
		if (position == 4) {
			tvnincidents = (TextView) v.findViewById(R.id.txtIncidentsName);
			iv = (ImageView) v.findViewById(R.id.imageIcon);
			name = (TextView) v.findViewById(R.id.counter);

			tvnincidents.setText(mIncidentsEn[position]);
			iv.setImageResource(mIncidentsIcons[position]);
			iv.setVisibility(View.VISIBLE);
			tvnincidents.setTextColor(Color.parseColor("#000000"));

			LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.FILL_PARENT);
			params1.setMargins(0, 0, 0, 0);
			tvnincidents.setLayoutParams(params1);
		}
		// Grey row like position 2, plus a 5 px left padding; position 2 sets no padding and so
		// keeps whatever padding the layout inflated.
		if (position == 5) {
			tvnincidents = (TextView) v.findViewById(R.id.txtIncidentsName);
			iv = (ImageView) v.findViewById(R.id.imageIcon);
			name = (TextView) v.findViewById(R.id.counter);

			tvnincidents.setText(mIncidentsEn[position]);
			iv.setImageResource(mIncidentsIcons[1]);
			iv.setVisibility(View.GONE);

			tvnincidents.setTextSize(12);
			// Only top, right and bottom padding drop to 0 here; restoreStyle brings back the
			// inflated padding on the next bind, so a recycled view does not keep this change.
			tvnincidents.setPadding(5, 0, 0, 0);
			tvnincidents.setTextColor(Color.parseColor("#7B7D7D"));
			LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.FILL_PARENT);
			params1.setMargins(10, 0, 0, 0);
			tvnincidents.setLayoutParams(params1);
		}

		// Standard row; its icon entry at index 6 differs from the grey row above it.
		if (position == 6) {
			tvnincidents = (TextView) v.findViewById(R.id.txtIncidentsName);
			iv = (ImageView) v.findViewById(R.id.imageIcon);
			name = (TextView) v.findViewById(R.id.counter);

			tvnincidents.setText(mIncidentsEn[position]);
			iv.setImageResource(mIncidentsIcons[position]);
			iv.setVisibility(View.VISIBLE);
			tvnincidents.setTextColor(Color.parseColor("#000000"));

			LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.FILL_PARENT);
			params1.setMargins(0, 0, 0, 0);
			tvnincidents.setLayoutParams(params1);
		}
		if (position == 7) {
			tvnincidents = (TextView) v.findViewById(R.id.txtIncidentsName);
			iv = (ImageView) v.findViewById(R.id.imageIcon);
			name = (TextView) v.findViewById(R.id.counter);

			tvnincidents.setText(mIncidentsEn[position]);
			iv.setImageResource(mIncidentsIcons[position]);
			iv.setVisibility(View.VISIBLE);
			tvnincidents.setTextColor(Color.parseColor("#000000"));

			LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.FILL_PARENT);
			params1.setMargins(0, 0, 0, 0);
			tvnincidents.setLayoutParams(params1);
		}
		if (position == 8) {
			tvnincidents = (TextView) v.findViewById(R.id.txtIncidentsName);
			iv = (ImageView) v.findViewById(R.id.imageIcon);
			name = (TextView) v.findViewById(R.id.counter);

			tvnincidents.setText(mIncidentsEn[position]);
			iv.setImageResource(mIncidentsIcons[1]);
			iv.setVisibility(View.GONE);

			tvnincidents.setTextSize(12);
			tvnincidents.setPadding(5, 0, 0, 0);
			tvnincidents.setTextColor(Color.parseColor("#7B7D7D"));
			LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.FILL_PARENT);
			params1.setMargins(10, 0, 0, 0);
			tvnincidents.setLayoutParams(params1);
		}

		// Standard row; the pattern of one grey row followed by two standard rows continues
		// through position 18.
		if (position == 9) {
			tvnincidents = (TextView) v.findViewById(R.id.txtIncidentsName);
			iv = (ImageView) v.findViewById(R.id.imageIcon);
			name = (TextView) v.findViewById(R.id.counter);

			tvnincidents.setText(mIncidentsEn[position]);
			iv.setImageResource(mIncidentsIcons[position]);
			iv.setVisibility(View.VISIBLE);
			tvnincidents.setTextColor(Color.parseColor("#000000"));

			LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.FILL_PARENT);
			params1.setMargins(0, 0, 0, 0);
			tvnincidents.setLayoutParams(params1);
		}
		if (position == 10) {
			tvnincidents = (TextView) v.findViewById(R.id.txtIncidentsName);
			iv = (ImageView) v.findViewById(R.id.imageIcon);
			name = (TextView) v.findViewById(R.id.counter);

			tvnincidents.setText(mIncidentsEn[position]);
			iv.setImageResource(mIncidentsIcons[position]);
			iv.setVisibility(View.VISIBLE);
			tvnincidents.setTextColor(Color.parseColor("#000000"));

			LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.FILL_PARENT);
			params1.setMargins(0, 0, 0, 0);
			tvnincidents.setLayoutParams(params1);
		}
		if (position == 11) {
			tvnincidents = (TextView) v.findViewById(R.id.txtIncidentsName);
			iv = (ImageView) v.findViewById(R.id.imageIcon);
			name = (TextView) v.findViewById(R.id.counter);

			tvnincidents.setText(mIncidentsEn[position]);
			iv.setImageResource(mIncidentsIcons[1]);
			iv.setVisibility(View.GONE);

			tvnincidents.setTextSize(12);
			tvnincidents.setPadding(5, 0, 0, 0);
			tvnincidents.setTextColor(Color.parseColor("#7B7D7D"));
			LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.FILL_PARENT);
			params1.setMargins(10, 0, 0, 0);
			tvnincidents.setLayoutParams(params1);
		}

		if (position == 12) {
			tvnincidents = (TextView) v.findViewById(R.id.txtIncidentsName);
			iv = (ImageView) v.findViewById(R.id.imageIcon);
			name = (TextView) v.findViewById(R.id.counter);

			tvnincidents.setText(mIncidentsEn[position]);
			iv.setImageResource(mIncidentsIcons[position]);
			iv.setVisibility(View.VISIBLE);
			tvnincidents.setTextColor(Color.parseColor("#000000"));

			LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.FILL_PARENT);
			params1.setMargins(0, 0, 0, 0);
			tvnincidents.setLayoutParams(params1);
		}
		if (position == 13) {
			tvnincidents = (TextView) v.findViewById(R.id.txtIncidentsName);
			iv = (ImageView) v.findViewById(R.id.imageIcon);
			name = (TextView) v.findViewById(R.id.counter);

			tvnincidents.setText(mIncidentsEn[position]);
			iv.setImageResource(mIncidentsIcons[position]);
			iv.setVisibility(View.VISIBLE);
			tvnincidents.setTextColor(Color.parseColor("#000000"));

			LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.FILL_PARENT);
			params1.setMargins(0, 0, 0, 0);
			tvnincidents.setLayoutParams(params1);
		}
		if (position == 14) {
			tvnincidents = (TextView) v.findViewById(R.id.txtIncidentsName);
			iv = (ImageView) v.findViewById(R.id.imageIcon);
			name = (TextView) v.findViewById(R.id.counter);

			tvnincidents.setText(mIncidentsEn[position]);
			iv.setImageResource(mIncidentsIcons[1]);
			iv.setVisibility(View.GONE);

			tvnincidents.setTextSize(12);
			tvnincidents.setPadding(5, 0, 0, 0);
			tvnincidents.setTextColor(Color.parseColor("#7B7D7D"));
			LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.FILL_PARENT);
			params1.setMargins(10, 0, 0, 0);
			tvnincidents.setLayoutParams(params1);
		}
		if (position == 15) {
			tvnincidents = (TextView) v.findViewById(R.id.txtIncidentsName);
			iv = (ImageView) v.findViewById(R.id.imageIcon);
			name = (TextView) v.findViewById(R.id.counter);

			tvnincidents.setText(mIncidentsEn[position]);
			iv.setImageResource(mIncidentsIcons[position]);
			iv.setVisibility(View.VISIBLE);
			tvnincidents.setTextColor(Color.parseColor("#000000"));

			LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.FILL_PARENT);
			params1.setMargins(0, 0, 0, 0);
			tvnincidents.setLayoutParams(params1);
		}

		if (position == 16) {
			tvnincidents = (TextView) v.findViewById(R.id.txtIncidentsName);
			iv = (ImageView) v.findViewById(R.id.imageIcon);
			name = (TextView) v.findViewById(R.id.counter);

			tvnincidents.setText(mIncidentsEn[position]);
			iv.setImageResource(mIncidentsIcons[position]);
			iv.setVisibility(View.VISIBLE);
			tvnincidents.setTextColor(Color.parseColor("#000000"));

			LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.FILL_PARENT);
			params1.setMargins(0, 0, 0, 0);
			tvnincidents.setLayoutParams(params1);
		}
		if (position == 17) {
			tvnincidents = (TextView) v.findViewById(R.id.txtIncidentsName);
			iv = (ImageView) v.findViewById(R.id.imageIcon);
			name = (TextView) v.findViewById(R.id.counter);

			tvnincidents.setText(mIncidentsEn[position]);
			iv.setImageResource(mIncidentsIcons[1]);
			iv.setVisibility(View.GONE);

			tvnincidents.setTextSize(12);
			tvnincidents.setPadding(5, 0, 0, 0);
			tvnincidents.setTextColor(Color.parseColor("#7B7D7D"));
			LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.FILL_PARENT);
			params1.setMargins(10, 0, 0, 0);
			tvnincidents.setLayoutParams(params1);
		}
		if (position == 18) {
			tvnincidents = (TextView) v.findViewById(R.id.txtIncidentsName);
			iv = (ImageView) v.findViewById(R.id.imageIcon);
			name = (TextView) v.findViewById(R.id.counter);

			tvnincidents.setText(mIncidentsEn[position]);
			iv.setImageResource(mIncidentsIcons[position]);
			iv.setVisibility(View.VISIBLE);
			tvnincidents.setTextColor(Color.parseColor("#000000"));

			LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.FILL_PARENT);
			params1.setMargins(0, 0, 0, 0);
			tvnincidents.setLayoutParams(params1);
		}
		// Last row: standard black label and icon, plus the user name placed in the counter view
		// that every other bind has just cleared.
		if (position == 19) {
			tvnincidents = (TextView) v.findViewById(R.id.txtIncidentsName);
			iv = (ImageView) v.findViewById(R.id.imageIcon);
			name = (TextView) v.findViewById(R.id.counter);

			tvnincidents.setText(mIncidentsEn[position]);
			iv.setImageResource(mIncidentsIcons[position]);
			iv.setVisibility(View.VISIBLE);
			tvnincidents.setTextColor(Color.parseColor("#000000"));
			// the logout row also shows the signed-in user name
			name.setText(strUserName);
			// Unlike every other row, the label wraps its content and takes a layout weight of
			// 1.0; the weight only takes effect when the row's parent is a LinearLayout.
			LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
			params1.setMargins(0, 0, 0, 0);
			tvnincidents.setLayoutParams(params1);
		}

		// The same view object is returned whether it was inflated here or recycled.
		return v;

	}

	/** Keeps a freshly inflated row label's text size and padding in its tag, for restoreStyle. */
	static void keepStyle(TextView label) {
		// Stores the pixel text size from getTextSize and the four integer paddings, widened to
		// float, as one five-element array in the label's tag.
		label.setTag(new float[] { label.getTextSize(), label.getPaddingLeft(), label.getPaddingTop(),
				label.getPaddingRight(), label.getPaddingBottom() });
	}

	/** Gives a recycled row label back the text size and padding that keepStyle kept. */
	static void restoreStyle(TextView label) {
		// Expects the tag set by keepStyle; every view this adapter inflates gets one before its
		// first bind, so recycled rows from this adapter always have it.
		float[] base = (float[]) label.getTag();
		// The unit must be pixels because getTextSize reports pixels; at density 2, a kept 32 px
		// reapplied in the default scaled unit would become 64 px.
		label.setTextSize(TypedValue.COMPLEX_UNIT_PX, base[0]);
		// Paddings were kept from integers, so casting back yields the exact original values.
		label.setPadding((int) base[1], (int) base[2], (int) base[3], (int) base[4]);
	}
}
