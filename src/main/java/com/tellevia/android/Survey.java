/*
 * Shows a survey form where the user answers three spinner questions and types a remark, inside a
 * screen with a slide-out navigation menu, and submits the answers to a SOAP service. onCreate
 * reads the service address, user name and employee code from shared preferences. It wires the
 * three spinners, whose listeners turn each selection into a string field, and sets up the menu
 * list and swipe detection. Pressing submit with a non-empty remark starts TakeSurveyHttpTask,
 * which sends those fields and parses the XML reply into surveyarrayList. Back on the UI thread,
 * the task opens the thank-you dialog or shows a failure toast. The menu adapter, the item click
 * handler and the label array all rely on the same eleven positions.
 */
package com.tellevia.android;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.GestureDetector.SimpleOnGestureListener;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.tellevia.advance.incident.XmlHandler.HanldlerTakeSurvey;
import com.tellevia.advance.incident.utils.TakeSurveyArrayList;
import com.navdrawer.SimpleSideDrawer;

import java.io.ByteArrayInputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class Survey extends Activity implements OnClickListener {

	/**
	 * The three survey questions; each one's listener in onCreate writes the chosen answer into
	 * one of the string fields below, which the submit task then sends.
	 */
	private Spinner spinner_QueryResolved, spinner_RateHelpdesk,
			spinner_RateLevel;

	SMARTMenuAdapter adapter;
	private ListView list_ViewIncidents;
	TextView tvnincidents;
	SimpleSideDrawer slide_me;
	ImageView iv;
	Button btn_drawer;
	Button btnSubmit;
	/**
	 * Values sent by TakeSurveyHttpTask. Each spinner answer stays null until its spinner reports
	 * a selection, and strRemark is read again on every submit press.
	 */
	String strQueryResolved, strRateLavel, strRateHelpdesk, strRemark,
			strServiceID;
	EditText edtRemarks;
	String strMgs = "";
	private GestureDetector gestureDetector;
	private Dialog dialog_att;
	/**
	 * Loading dialog shown while a submission runs; onPostExecute cancels it, and onDestroy
	 * dismisses it if it is still showing.
	 */
	Dialog dialog_loading;
	String strIncidentID, colordata;
	/**
	 * Entries parsed from the service reply; it starts empty, is replaced by each successful
	 * parse, and only its first entry is checked.
	 */
	List<TakeSurveyArrayList> surveyarrayList = new ArrayList<TakeSurveyArrayList>();
	/**
	 * Endpoint read from shared preferences in onCreate; the action, operation name and namespace
	 * below must match what that service expects.
	 */
	public String SOAP_ADDRESS;
	public final String SOAP_ACTION = "http://tempuri.org/CreateSurvey";
	public final String OPERATION_NAME = "CreateSurvey";
	public final String NAMESPACE = "http://tempuri.org/";
	/**
	 * strUserName feeds the welcome text and the logout row; Affected_Emp_Code is sent as the
	 * emp_code property.
	 */
	String strUserName, strResponse, strOrderType, Affected_Emp_Code;
	TextView txtUsername;
	TextView name;

	LinearLayout llcolor;

	SharedPreferences sp_emp_name, sp_url, sp_service_id, sp_incident_id,
			sp_request_id, sp_order_type;

	/**
	 * Eleven menu labels; the index is the position used by the adapter, the click handler and the
	 * parallel icon array, so adding an entry means shifting every position check.
	 */
	int mIncidentsEn[] = { R.string.home, R.string.dashboard,
			R.string.incident, R.string.create_incident,
			R.string.incident_list, R.string.request, R.string.create_request,
			R.string.request_list, R.string.Other, R.string.knowledge,
			R.string.logout };

	/**
	 * Adapter for the slide-out menu; each row takes the label and icon at its own index, and rows
	 * 2, 5 and 8 are styled as grey headings with no icon and no click action.
	 */
	private class SMARTMenuAdapter extends BaseAdapter {

		private Context mContext;
		/**
		 * Parallel to mIncidentsEn and must keep its length of eleven, since getView indexes both
		 * arrays with the same position.
		 */
		int mIncidentsIcons[] = { R.drawable.home, R.drawable.dashboard,
				R.drawable.dashboard_select, R.drawable.incidents,
				R.drawable.list, R.drawable.requests_selected,
				R.drawable.request_fullfillment, R.drawable.list,
				R.drawable.requests_selected, R.drawable.knowledge,
				R.drawable.logout };

		public SMARTMenuAdapter(Context c) {
			mContext = c;
		}

		@Override
		public int getCount() {
			// Row count comes from the label array, so the icon array must be at least as long.
			return mIncidentsEn.length;
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself; the click handler works from positions, not item
			// objects.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled row is reused as is; inflation and the first fill happen only when no
			// view is handed in.
			View vi = convertView;
			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				vi = inflater.inflate(R.layout.slider_menu_list_display, null);

				tvnincidents = (TextView) vi.findViewById(R.id.txtIncidentsName);
				iv = (ImageView) vi.findViewById(R.id.imageIcon);
				name = (TextView) vi.findViewById(R.id.counter);
				name.setVisibility(View.GONE);

				tvnincidents.setText(mIncidentsEn[position]);
				iv.setImageResource(mIncidentsIcons[position]);
				// Runs once per newly inflated row, before the per-position styling below.
				com.tellevia.android.SMARTMenuAdapter.keepStyle(tvnincidents);
			}
			// Restore the inflated text size, padding and layout, so a recycled row does not keep
			// the heading style of the row it showed before; heading rows set theirs again below.
			TextView label = (TextView) vi.findViewById(R.id.txtIncidentsName);
			com.tellevia.android.SMARTMenuAdapter.restoreStyle(label);
			// A zero width with weight 1 lets the label share the row; the heading and ordinary
			// rows replace these params below, while the logout row at position 10 keeps them.
			label.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));

			// Home
			if (position == 0) {
				tvnincidents = (TextView) vi.findViewById(R.id.txtIncidentsName);
				iv = (ImageView) vi.findViewById(R.id.imageIcon);
				name = (TextView) vi.findViewById(R.id.counter);
				name.setVisibility(View.GONE);

				tvnincidents.setText(mIncidentsEn[position]);
				iv.setImageResource(mIncidentsIcons[position]);
				iv.setVisibility(View.VISIBLE);
				tvnincidents.setTextColor(Color.parseColor("#000000"));
				LayoutParams llp = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT,
						LinearLayout.LayoutParams.FILL_PARENT);
				llp.setMargins(0, 0, 0, 0);
				tvnincidents.setLayoutParams(llp);

			}

			// Dashboard

			if (position == 1) {
				tvnincidents = (TextView) vi.findViewById(R.id.txtIncidentsName);
				iv = (ImageView) vi.findViewById(R.id.imageIcon);
				name = (TextView) vi.findViewById(R.id.counter);
				name.setVisibility(View.GONE);

				tvnincidents.setText(mIncidentsEn[position]);
				iv.setImageResource(mIncidentsIcons[position]);
				iv.setVisibility(View.VISIBLE);
				tvnincidents.setTextColor(Color.parseColor("#000000"));
				LayoutParams llp = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT,
						LinearLayout.LayoutParams.FILL_PARENT);
				llp.setMargins(0, 0, 0, 0);
				tvnincidents.setLayoutParams(llp);
			}

			// Incidents

			if (position == 2) {
				tvnincidents = (TextView) vi.findViewById(R.id.txtIncidentsName);
				iv = (ImageView) vi.findViewById(R.id.imageIcon);
				name = (TextView) vi.findViewById(R.id.counter);
				name.setVisibility(View.GONE);

				tvnincidents.setText(mIncidentsEn[position]);
				// Index 1 is set here but the icon is hidden on the next line, so it is never
				// seen.
				iv.setImageResource(mIncidentsIcons[1]);
				iv.setVisibility(View.GONE);
				tvnincidents.setTextSize(12);
				tvnincidents.setTextColor(Color.parseColor("#7B7D7D"));

				LayoutParams llp = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT,
						LinearLayout.LayoutParams.FILL_PARENT);
				llp.setMargins(10, 0, 0, 0);
				tvnincidents.setLayoutParams(llp);
			}

			// Create Incident
			if (position == 3) {
				tvnincidents = (TextView) vi.findViewById(R.id.txtIncidentsName);
				iv = (ImageView) vi.findViewById(R.id.imageIcon);
				name = (TextView) vi.findViewById(R.id.counter);
				name.setVisibility(View.GONE);

				tvnincidents.setText(mIncidentsEn[position]);
				iv.setImageResource(mIncidentsIcons[position]);
				iv.setVisibility(View.VISIBLE);
				tvnincidents.setTextColor(Color.parseColor("#000000"));
				LayoutParams llp = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT,
						LinearLayout.LayoutParams.FILL_PARENT);
				llp.setMargins(0, 0, 0, 0);
				tvnincidents.setLayoutParams(llp);
			}

			// Incident List
			if (position == 4) {
				tvnincidents = (TextView) vi.findViewById(R.id.txtIncidentsName);
				iv = (ImageView) vi.findViewById(R.id.imageIcon);
				name = (TextView) vi.findViewById(R.id.counter);
				name.setVisibility(View.GONE);

				tvnincidents.setText(mIncidentsEn[position]);
				iv.setImageResource(mIncidentsIcons[position]);
				iv.setVisibility(View.VISIBLE);
				tvnincidents.setTextColor(Color.parseColor("#000000"));
				LayoutParams llp = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT,
						LinearLayout.LayoutParams.FILL_PARENT);
				llp.setMargins(0, 0, 0, 0);
				tvnincidents.setLayoutParams(llp);
			}

			// Request
			if (position == 5) {
				tvnincidents = (TextView) vi.findViewById(R.id.txtIncidentsName);
				iv = (ImageView) vi.findViewById(R.id.imageIcon);
				name = (TextView) vi.findViewById(R.id.counter);
				name.setVisibility(View.GONE);

				tvnincidents.setText(mIncidentsEn[position]);
				iv.setImageResource(mIncidentsIcons[1]);
				iv.setVisibility(View.GONE);
				tvnincidents.setTextSize(12);
				tvnincidents.setPadding(5, 0, 0, 0);
				tvnincidents.setTextColor(Color.parseColor("#7B7D7D"));

				LayoutParams llp = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT,
						LinearLayout.LayoutParams.FILL_PARENT);
				llp.setMargins(10, 0, 0, 0);
				tvnincidents.setLayoutParams(llp);
			}

			// Create Request
			if (position == 6) {
				tvnincidents = (TextView) vi.findViewById(R.id.txtIncidentsName);
				iv = (ImageView) vi.findViewById(R.id.imageIcon);
				name = (TextView) vi.findViewById(R.id.counter);
				name.setVisibility(View.GONE);

				tvnincidents.setText(mIncidentsEn[position]);
				iv.setImageResource(mIncidentsIcons[position]);
				iv.setVisibility(View.VISIBLE);
				tvnincidents.setTextColor(Color.parseColor("#000000"));
				LayoutParams llp = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT,
						LinearLayout.LayoutParams.FILL_PARENT);
				llp.setMargins(0, 0, 0, 0);
				tvnincidents.setLayoutParams(llp);
			}

			// Request List
			if (position == 7) {
				tvnincidents = (TextView) vi.findViewById(R.id.txtIncidentsName);
				iv = (ImageView) vi.findViewById(R.id.imageIcon);
				name = (TextView) vi.findViewById(R.id.counter);
				name.setVisibility(View.GONE);

				tvnincidents.setText(mIncidentsEn[position]);
				iv.setImageResource(mIncidentsIcons[position]);
				iv.setVisibility(View.VISIBLE);
				tvnincidents.setTextColor(Color.parseColor("#000000"));
				LayoutParams llp = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT,
						LinearLayout.LayoutParams.FILL_PARENT);
				llp.setMargins(0, 0, 0, 0);
				tvnincidents.setLayoutParams(llp);
			}

			// OTHERS
			if (position == 8) {
				tvnincidents = (TextView) vi.findViewById(R.id.txtIncidentsName);
				iv = (ImageView) vi.findViewById(R.id.imageIcon);
				name = (TextView) vi.findViewById(R.id.counter);
				name.setVisibility(View.GONE);

				tvnincidents.setText(mIncidentsEn[position]);
				iv.setImageResource(mIncidentsIcons[1]);
				iv.setVisibility(View.GONE);
				tvnincidents.setTextSize(12);
				tvnincidents.setPadding(5, 0, 0, 0);
				tvnincidents.setTextColor(Color.parseColor("#7B7D7D"));

				LayoutParams llp = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT,
						LinearLayout.LayoutParams.FILL_PARENT);
				llp.setMargins(10, 0, 0, 0);
				tvnincidents.setLayoutParams(llp);
			}

			// Knowledge
			if (position == 9) {
				tvnincidents = (TextView) vi.findViewById(R.id.txtIncidentsName);
				iv = (ImageView) vi.findViewById(R.id.imageIcon);
				name = (TextView) vi.findViewById(R.id.counter);
				name.setVisibility(View.GONE);

				tvnincidents.setText(mIncidentsEn[position]);
				iv.setImageResource(mIncidentsIcons[position]);
				iv.setVisibility(View.VISIBLE);
				tvnincidents.setTextColor(Color.parseColor("#000000"));
				LayoutParams llp = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT,
						LinearLayout.LayoutParams.FILL_PARENT);
				llp.setMargins(0, 0, 0, 0);
				tvnincidents.setLayoutParams(llp);

			}

			// Logout, shows the user name
			if (position == 10) {
				tvnincidents = (TextView) vi.findViewById(R.id.txtIncidentsName);
				iv = (ImageView) vi.findViewById(R.id.imageIcon);
				name = (TextView) vi.findViewById(R.id.counter);
				name.setText(strUserName);
				name.setVisibility(View.VISIBLE);

				tvnincidents.setText(mIncidentsEn[position]);
				iv.setImageResource(mIncidentsIcons[position]);
				iv.setVisibility(View.VISIBLE);
				tvnincidents.setTextColor(Color.parseColor("#000000"));
			}

			return vi;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before customActionBar and the findViewById calls below, which
		// look up views inside it.
		setContentView(R.layout.survey_for_query);
		customActionBar();

		// getting url
		sp_url = getSharedPreferences("ConnectURL", MODE_PRIVATE);
		// Service endpoint used by the submit task's transport.
		SOAP_ADDRESS = sp_url.getString("ConnectURL_SAVE", "iit").toString()
				.trim();

		Log.v("URL", SOAP_ADDRESS + "");

		/* Login Name */
		sp_emp_name = getSharedPreferences("USERNAME", MODE_PRIVATE);
		strUserName = sp_emp_name.getString("USERNAME_SAVE", "iit");
		Log.v("USERNAME:", strUserName);

		// Employee code later sent with the survey as emp_code.
		SharedPreferences sp_Affected_Emp_Code = getSharedPreferences(
				"Affected_Emp_Code", MODE_PRIVATE);
		Affected_Emp_Code = sp_Affected_Emp_Code.getString(
				"Affected_Emp_Code_Save", "iit");

		spinner_QueryResolved = (Spinner) findViewById(R.id.spinnerQueryResolved);
		spinner_RateLevel = (Spinner) findViewById(R.id.spinnerRateLevel);
		spinner_RateHelpdesk = (Spinner) findViewById(R.id.spinnerRateHelpDesk);
		btnSubmit = (Button) findViewById(R.id.btnSurveySubmit);
		edtRemarks = (EditText) findViewById(R.id.edtSurveyDescription);

		txtUsername = (TextView) findViewById(R.id.txtUsername);
		txtUsername.setText("Welcome " + strUserName);

		btnSubmit.setOnClickListener(this);

		adapter = new SMARTMenuAdapter(this);
		// customActionBar has already set the drawer button's listener; it reads slide_me only on
		// click, by which time this line has run.
		slide_me = new SimpleSideDrawer(this);
		slide_me.setLeftBehindContentView(R.layout.left_menu);

		list_ViewIncidents = (ListView) findViewById(R.id.listViewIncidents);
		list_ViewIncidents.setAdapter(adapter);
		// Fed from onTouchEvent, so swipes on the screen toggle the drawer.
		gestureDetector = new GestureDetector(new SwipeGestureDetector());

		list_ViewIncidents.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// Highlights the tapped row among the visible children: child i shows position i
				// plus the first visible position. With first visible 3 and position 5 tapped,
				// child 2 turns grey and the rest transparent.
				int childcount = list_ViewIncidents.getChildCount();
				for (int i = 0; i < childcount; i++) {
					if (position == i + list_ViewIncidents.getFirstVisiblePosition()) {
						list_ViewIncidents.getChildAt(i).setBackgroundColor(
								Color.parseColor("#c5c4c4"));
					} else {
						list_ViewIncidents.getChildAt(i).setBackgroundColor(
								Color.TRANSPARENT);
					}
				}
				// HOME
				if (position == 0) {
					Intent i = new Intent(getApplicationContext(),
							SSDProducts.class);
					startActivity(i);
					slide_me.close();
				}
				// Dashboard
				if (position == 1) {
					Intent i = new Intent(getApplicationContext(),
							ITSM_Dashboards_old.class);
					startActivity(i);
					slide_me.close();
				}
				// Create Incident
				if (position == 3) {
					Intent i = new Intent(getApplicationContext(),
							IncidentCreate.class);
					startActivity(i);
					slide_me.close();
				}

				// Incident List
				if (position == 4) {
					Intent i = new Intent(getApplicationContext(),
							NewMyIncident.class);
					startActivity(i);
					slide_me.close();
				}

				// Create Request
				if (position == 6) {
					Intent i = new Intent(getApplicationContext(),
							ServiceRequestCreate.class);
					i.putExtra("ServiceCatalog", "SERVICE_REQUEST");
					startActivity(i);
					slide_me.close();
				}

				// Request List

				if (position == 7) {
					Intent i = new Intent(getApplicationContext(),
							MyServiceRequests.class);
					startActivity(i);
					slide_me.close();
				}

				// Knowledge
				if (position == 9) {
					Intent i = new Intent(getApplicationContext(),
							Knowledge.class);
					startActivity(i);
					slide_me.close();
				}

				// Logout
				if (position == 10) {
					// Logout clears activities above Login and starts it as a new task.
					Intent i = new Intent(getApplicationContext(), Login.class);
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(i);
					slide_me.close();

				}

			}
		});

		spinner_QueryResolved
				.setOnItemSelectedListener(new OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent, View view,
							int position, long id) {
						try {
							// Position 0 maps to "True" and 1 to "False"; any other position
							// leaves the earlier value.
							if (position == 0) {
								strQueryResolved = "True";
							} else if (position == 1) {
								strQueryResolved = "False";
							}
						} catch (Exception ex) {
							ex.printStackTrace();
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}
				});

		spinner_RateLevel.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				try {
					// The scale is inverted: position 0 sends "5", position 4 sends "1", and later
					// positions keep the earlier value.
					if (position == 0) {
						strRateLavel = "5";
					} else if (position == 1) {
						strRateLavel = "4";
					} else if (position == 2) {
						strRateLavel = "3";
					} else if (position == 3) {
						strRateLavel = "2";
					} else if (position == 4) {
						strRateLavel = "1";
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		spinner_RateHelpdesk
				.setOnItemSelectedListener(new OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent, View view,
							int position, long id) {
						try {
							// Same inverted scale as the rate-level spinner, from "5" at position
							// 0 down to "1" at position 4.
							if (position == 0) {
								strRateHelpdesk = "5";
							} else if (position == 1) {
								strRateHelpdesk = "4";
							} else if (position == 2) {
								strRateHelpdesk = "3";
							} else if (position == 3) {
								strRateHelpdesk = "2";
							} else if (position == 4) {
								strRateHelpdesk = "1";
							}
						} catch (Exception ex) {
							ex.printStackTrace();
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}
				});

	}

	private void customActionBar() {
		// Replaces the action bar content with a custom layout on an opaque white background; the
		// title and drawer button are found through the activity because the custom view belongs
		// to its window.
		ActionBar actionBar = getActionBar();
		actionBar.setCustomView(R.layout.custom_toi);
		actionBar.setBackgroundDrawable(new ColorDrawable(Color.argb(255, 255,
				255, 255)));
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayShowCustomEnabled(true);
		TextView textViewTitle = (TextView) findViewById(R.id.textViewTitle);

		textViewTitle.setText("Survey");
		btn_drawer = (Button) findViewById(R.id.btn_drawer);
		btn_drawer.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				slide_me.toggleLeftDrawer();
			}

		});
	}

	/* Dialog for successfully done */
	private void dialogDisplayResolution() {
		// Not cancelable, so the OK button is the only way out of the thank-you dialog.
		dialog_att = new Dialog(this);
		dialog_att.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog_att.setContentView(R.layout.custom_dialog_for_survey);
		dialog_att.setCancelable(false);
		final TextView txtDialogIncidentId = (TextView) dialog_att
				.findViewById(R.id.txtDialogIncidentId);
		txtDialogIncidentId.setText("Appreciate your feedback");
		Button btnDialogOk = (Button) dialog_att.findViewById(R.id.btnDialogOk);
		btnDialogOk.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// OK returns to SSDProducts and clears the activities stacked above it before
				// closing the dialog.
				Intent i = new Intent(getApplicationContext(), SSDProducts.class);
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(i);
				dialog_att.cancel();
			}
		});
		dialog_att.show();

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The event counts as consumed only when the gesture detector reports it handled;
		// otherwise default handling applies.
		if (gestureDetector.onTouchEvent(event))
			return true;
		else
			return super.onTouchEvent(event);
	}

	/**
	 * Both swipe directions toggle the drawer, so a swipe either way opens a closed drawer or
	 * closes an open one.
	 */
	private void onLeftSwipe() {
		slide_me.toggleLeftDrawer();
	}

	private void onRightSwipe() {
		slide_me.toggleLeftDrawer();
	}

	/**
	 * Turns flings into drawer toggles; sizes are pixels and velocity is pixels per second, as
	 * GestureDetector reports them.
	 */
	private class SwipeGestureDetector extends SimpleOnGestureListener {
		// Swipe properties, you can change it to make the swipe longer or
		// shorter and speed
		private static final int SWIPE_MIN_DISTANCE = 0;
		private static final int SWIPE_MAX_OFF_PATH = 100;
		private static final int SWIPE_THRESHOLD_VELOCITY = 300;

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			try {
				// diff is start x minus end x, so a rightward fling gives a negative diff. For
				// example, from x 50 to x 250 gives diff -200, and with velocityX 400 it calls
				// onLeftSwipe.
				float diffAbs = Math.abs(e1.getY() - e2.getY());
				float diff = e1.getX() - e2.getX();

				// A fling that drifts more than 100 pixels vertically is not treated as a swipe.
				if (diffAbs > SWIPE_MAX_OFF_PATH)
					return false;

				// With a minimum distance of 0, any horizontal movement qualifies once the
				// horizontal speed exceeds 300.
				if (-diff > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
					onLeftSwipe();
				} else if (diff > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
					onRightSwipe();
				}
			} catch (Exception e) {
				// Any exception while reading the events is logged and the fling is ignored.
				Log.i("YourActivity", "Error on gestures");
			}
			// Returns false even after toggling, so the detector does not report the fling as
			// consumed.
			return false;
		}
	}

	@Override
	public void onClick(View v) {
		// Only the submit button is routed here; the drawer button has its own listener.
		if (v.getId() == R.id.btnSurveySubmit) {
			// The remark is read before the length check; whitespace alone still has length and
			// passes.
			strRemark = edtRemarks.getText().toString();
			if (edtRemarks.length() > 0) {
				new TakeSurveyHttpTask().execute();
			} else {
				Toast.makeText(getApplicationContext(), "Enter Description",
						Toast.LENGTH_LONG).show();
			}
		}
	}

	@Override
	protected void onDestroy() {
		// Dismissed here so the dialog window is not left attached to a destroyed activity.
		if (dialog_loading != null && dialog_loading.isShowing()) {
			dialog_loading.dismiss();
		}
		super.onDestroy();
	}

	/* TAKE SURVEY RESPONSE */
	private class TakeSurveyHttpTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected void onPreExecute() {
			// Runs on the UI thread before doInBackground, and the dialog blocks further taps
			// until onPostExecute cancels it.
			dialog_loading = new Dialog(Survey.this);
			dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog_loading.setContentView(R.layout.processing_alert_box);
			dialog_loading.show();
			dialog_loading.setCancelable(false);

		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				// Builds the CreateSurvey request with five named properties, whose names must
				// match the service's parameters.
				SoapObject request = new SoapObject(NAMESPACE, OPERATION_NAME);

				PropertyInfo pi2 = new PropertyInfo();
				pi2.setName("Query_resolved");
				// Holds whatever the spinner listener last set, or null if it never fired.
				pi2.setValue(strQueryResolved);
				pi2.setType(String.class);
				request.addProperty(pi2);

				PropertyInfo pi3 = new PropertyInfo();
				pi3.setName("rating");
				pi3.setValue(strRateLavel);
				pi3.setType(Integer.class);
				request.addProperty(pi3);

				PropertyInfo pi4 = new PropertyInfo();
				pi4.setName("rating_helpdesk");
				pi4.setValue(strRateHelpdesk);
				pi4.setType(Integer.class);
				request.addProperty(pi4);

				PropertyInfo pi5 = new PropertyInfo();
				pi5.setName("feedback");
				pi5.setValue(strRemark);
				pi5.setType(String.class);
				request.addProperty(pi5);

				PropertyInfo pi6 = new PropertyInfo();
				pi6.setName("emp_code");
				// Comes from shared preferences, not from a field on the form.
				pi6.setValue(Affected_Emp_Code);
				pi6.setType(Integer.class);
				request.addProperty(pi6);

				Log.i("Soap Request", "" + request);

				SoapSerializationEnvelope envelope2 = new SoapSerializationEnvelope(
						SoapEnvelope.VER11);
				// Formats the envelope the way .NET services expect.
				envelope2.dotNet = true;

				envelope2.setOutputSoapObject(request);

				HttpTransportSE androidHttpTransport = new HttpTransportSE(
						SOAP_ADDRESS);

				try {
					// Blocking network call, made here because doInBackground runs off the UI
					// thread.
					androidHttpTransport.call(SOAP_ACTION, envelope2);

					envelope2.getResponse();
					Log.v("RESPONSE Incident Create:", envelope2.getResponse()
							.toString()
							+ "");

					SAXParserFactory spf = SAXParserFactory.newInstance();
					SAXParser sp = spf.newSAXParser();
					XMLReader xr = sp.getXMLReader();
					// external entities in the response are never loaded
					xr.setEntityResolver(new EntityResolver() {
						@Override
						public InputSource resolveEntity(String publicId,
								String systemId) {
							return new InputSource(new StringReader(""));
						}
					});

					HanldlerTakeSurvey localXMLHandler = new HanldlerTakeSurvey();
					xr.setContentHandler(localXMLHandler);

					// The reply is treated as an XML string and parsed by SAX into the handler.
					String data = envelope2.getResponse().toString();
					ByteArrayInputStream localByteArrayInputStream = new ByteArrayInputStream(
							data.getBytes());
					xr.parse(new InputSource(localByteArrayInputStream));

					// Replaced only when every step succeeds; if any step throws, the error is
					// logged and the list keeps its earlier contents, empty on the first submit.
					surveyarrayList = localXMLHandler.getActivityGetSurvey();

				} catch (Exception e) {
					Log.v("Error:", e + "");
				}
			} catch (Exception e) {
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// If the activity was destroyed while the request ran, nothing on screen is touched.
			if (isDestroyed()) {
				return;
			}
			dialog_loading.cancel();
			// An empty list, from a failed call or a reply with no entries, shows the failure
			// toast.
			if (!surveyarrayList.isEmpty()) {
				TakeSurveyArrayList data = surveyarrayList.get(0);
				strResponse = data.getResponseTrue();

				// Only a first entry reading TRUE, in any letter case, shows the thank-you dialog.
				// Any other reply shows a failure message.
				if ("TRUE".equalsIgnoreCase(strResponse)) {
					strMgs = "Appreciate your feedback";
					dialogDisplayResolution();
				} else {
					Toast.makeText(getApplicationContext(), "Survey could not be submitted. Please try again.", Toast.LENGTH_LONG).show();
				}
			} else {
				Toast.makeText(getApplicationContext(), "Survey could not be submitted. Please try again.", Toast.LENGTH_LONG).show();
			}
			Log.v("on post execute", "post execute+++");
		}
	}
}
