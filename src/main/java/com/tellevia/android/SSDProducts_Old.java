/*
 * Builds a home screen that shows up to six product buttons and a left side drawer menu, both
 * derived from the shared module-permission list in HanldlerSSDModuleSecurity.moduleHashMap.
 * onCreate reads the stored user name and role, then scans that list twice: once for the index of
 * each ITSM module and once for each product row. The "product_permission" value "1" and the
 * "permission" value "0" decide which drawer groups and which product buttons appear.
 * sideMenuClass binds the built groups to the drawer's expandable list and opens other screens by
 * the label of the tapped child, while onClick matches a tapped button's caption against
 * arrayProductHashMap. Swipes and the toolbar button toggle the drawer, the back key is blocked,
 * and logout goes through a confirmation dialog.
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
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.tellevia.advance.incident.XmlHandler.HanldlerSSDModuleSecurity;
import com.tellevia.advance.incident.utils.ITSMProductSideMenu;
import com.tellevia.advance.incident.utils.SSDModuleSecurity;
import com.navdrawer.SimpleSideDrawer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressWarnings("unused")
public class SSDProducts_Old extends Activity implements View.OnClickListener {

	/**
	 * txt_1 to txt_6 are the captions of the six button slots in slot order; onClick reads them
	 * back to learn which product a slot holds. The *_details views hold fixed one-line
	 * descriptions that scroll as marquees.
	 */
	TextView txtUsername, txt_1, txt_2, txt_3, txt_4, txt_5, txt_6,
			txtUserRole, itsm_details, sacm_details, grc_details, crm_details,
			admin_details, report_details;
	String[] txtStrng = { "Incident", "Request", "Change" };
	/**
	 * image_1 to image_6 are the icons of the six slots, paired by number with txt_1 to txt_6 and
	 * with the six slot layouts.
	 */
	ImageView image_logo, image_1, image_2, image_3, image_4, image_5,
			image_6, img_sacm;
	Dialog dialog_att;
	/**
	 * strUserName and TELLEVIA_User_Type come from shared preferences in onCreate. strTitle holds
	 * the caption for the slot currently being filled by the product loop.
	 */
	String strUserName, TELLEVIA_User_Type, ModuleCode, strImage, strTitle,
			strNewsFeedTitle;
	String Admin, Admin_Code, CRM, CRM_Code, Cor_Values, Cul_Values,
			ExecutiveMgmt, GRC, GRC_Code, Incident, Incident_Code,
			ModuleSecurity, Reports, Reports_Code, SACM, SACM_Code,
			VisionandMission, beahAbout;
	String Beah = "Acme";
	String Vision = "Vision & Mission";
	String Corporate = "Corporate Values";
	String Cultural = "Cultural Values";
	String StrategicGoals = "Strategic Goals";
	String CEoMessageTilte = "CEO Message";
	String BoardofDriector = "Board of Directors";
	/**
	 * sp_emp_name is the "USERNAME" preference file, read once in onCreate for the name shown on
	 * screen.
	 */
	SharedPreferences sp_emp_name, sp_news_feed;
	private GridView grid;
	/**
	 * sendData holds the drawer groups built in onCreate. sideMenuClass uses it both as the
	 * adapter's data and to resolve a tapped child, so group and child positions from the list
	 * index straight into it.
	 */
	ArrayList<ITSMProductSideMenu> sendData;
	/**
	 * Created at the end of each side-menu builder; onTouchEvent forwards every touch to it, so a
	 * builder must have run before touches arrive.
	 */
	private GestureDetector gestureDetector;
	/* HashMap of module */
	public List<SSDModuleSecurity> moduleSecurity = new ArrayList<SSDModuleSecurity>();
	/**
	 * slide_me is the drawer created by the side-menu builders; the toolbar button and both swipe
	 * handlers toggle it.
	 */
	SimpleSideDrawer slide_me;
	/* side menu */
	private ArrayList<ITSMProductSideMenu> itsm_product = new ArrayList<ITSMProductSideMenu>();
	/**
	 * itsm1 to itsm7 each hold one drawer group: itsm1 is always Home, and the others are created
	 * only for modules the user may open.
	 */
	ITSMProductSideMenu itsm1, itsm2, itsm3, itsm4, itsm5, itsm6, itsm7;
	ArrayList<ITSMProductSideMenu> data = new ArrayList<ITSMProductSideMenu>();
	SMARTMenuAdapter adapter;
	ExpandableListView expListView;
	/**
	 * firstPosition is the group expanded when the drawer is built; 0 is the Home group, which
	 * onCreate always adds first to sendData.
	 */
	int lastExpandedPosition = 0;
	int firstPosition = 0;

	Button btn_drawer, queries, newsfeed, escalation, servicerquest;
	TextView newsfeedtitle;
	View view, view1, view2;

	LinearLayout llusername, llnewsfeed, llescalate, llcmdb, llquery,
			lltasks, llproblem, llheadlineofnew, llrequest;
	/**
	 * ButtonCount is the number of the product slot last filled. pos1 to pos7 are list indices of
	 * the ITSM modules, and positon1 to positon6 are list indices of the products. All start at 0,
	 * so a module that is not found keeps index 0 and the row at index 0 is read in its place.
	 */
	int ButtonCount, pos1, pos2, pos3, pos4, pos5, pos6, pos7, positon1,
			positon2, positon3, positon4, positon5, positon6;

	SMARTMenuAdapter_Emp adapter_emp;
	SMARTMenuAdapter_Support adapter_support;

	/**
	 * Paired arrays: the string and the drawable at the same index describe one entry.
	 */
	private int[] _incident_name = { R.string.incident, R.string.incident_list };
	private int[] _incident_images = { R.drawable.incidents,
			R.drawable.incident_list };

	/**
	 * Six product captions paired by index with the six drawables in imageId. CustomGrid reads
	 * both arrays at the same position, so they must stay the same length and order.
	 */
	private int[] image_text = { R.string.itsm, R.string.sacm, R.string.grc,
			R.string.crm, R.string.admin, R.string.reports };
	private int[] imageId = { R.drawable.app_itsm, R.drawable.app_sacm,
			R.drawable.app_grc, R.drawable.app_crm, R.drawable.app_admin,
			R.drawable.app_reports };

	/**
	 * Single-entry arrays for the one-cell ITSM grid used by gridViewClass_Emp.
	 */
	private int[] image_text_emp = { R.string.itsm };
	private int[] imageId_emp = { R.drawable.app_itsm };

	/*
	 * Array of GridView Button and HashMap for button name and position for
	 * click operation
	 */
	public static ArrayList<HashMap<String, String>> arrayProductHashMap = new ArrayList<HashMap<String, String>>();
	private static ListView list_ViewIncidents;

	/**
	 * These are six positional slots filled in order, 1 to 6, by the product loop. Slot 1 is
	 * image_itsm, whatever product it ends up showing.
	 */
	LinearLayout image_itsm, image_sacm, image_grc, image_crm, image_admin,
			image_reports;

	/**
	 * hideDashboard starts as "Hide". It becomes "Show" when one of the scanned ITSM rows is a
	 * Dashboard row with permission "0", and that adds a Dashboard child to the Home group.
	 */
	String hideDashboard = "Hide";

	/**
	 * Builds the whole screen in one pass, and the order of steps matters. Views are looked up
	 * first. The ITSM module rows then yield the drawer groups, and the product rows fill the
	 * button slots. sideMenuClass runs only after sendData is complete, and the click listeners
	 * are attached last.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ssd_product_new);
		customActionBar();

		// Both the role and the user name fall back to "iit" when nothing has been stored under
		// their keys.
		SharedPreferences sp_user_type = getSharedPreferences("TELLEVIA_USERTYPE",
				Context.MODE_PRIVATE);
		TELLEVIA_User_Type = sp_user_type.getString("TELLEVIA_USERTYPE_SAVE", "iit");
		Log.i("Role:", TELLEVIA_User_Type);

		sp_emp_name = getSharedPreferences("USERNAME", Context.MODE_PRIVATE);
		strUserName = sp_emp_name.getString("USERNAME_SAVE", "iit");
		Log.i("USERNAME:", strUserName);

		txtUsername = (TextView) findViewById(R.id.txtUsername);
		txtUserRole = (TextView) findViewById(R.id.txtUsernameRole);

		image_logo = (ImageView) findViewById(R.id.image_ssd);
		llusername = (LinearLayout) findViewById(R.id.llUsername);

		image_1 = (ImageView) findViewById(R.id.image_itsm);
		image_2 = (ImageView) findViewById(R.id.image_2);
		image_3 = (ImageView) findViewById(R.id.image_3);
		image_4 = (ImageView) findViewById(R.id.image_4);
		image_5 = (ImageView) findViewById(R.id.image_5);
		image_6 = (ImageView) findViewById(R.id.image_6);

		// View Name
		txt_1 = (TextView) findViewById(R.id.textView_1);
		txt_2 = (TextView) findViewById(R.id.textView_2);
		txt_3 = (TextView) findViewById(R.id.textView_3);
		txt_4 = (TextView) findViewById(R.id.textView_4);
		txt_5 = (TextView) findViewById(R.id.textView_5);
		txt_6 = (TextView) findViewById(R.id.textView_6);

		// Product buttons
		image_itsm = (LinearLayout) findViewById(R.id.img_itsm);
		image_sacm = (LinearLayout) findViewById(R.id.img_sacm);
		image_grc = (LinearLayout) findViewById(R.id.img_grc);
		image_crm = (LinearLayout) findViewById(R.id.img_crm);
		image_admin = (LinearLayout) findViewById(R.id.img_admin);
		image_reports = (LinearLayout) findViewById(R.id.img_reports);

		// TextView Details
		itsm_details = (TextView) findViewById(R.id.txt_details_itsm);
		sacm_details = (TextView) findViewById(R.id.txt_details_sacm);
		grc_details = (TextView) findViewById(R.id.txt_details_grc);
		crm_details = (TextView) findViewById(R.id.txt_details_crm);
		admin_details = (TextView) findViewById(R.id.txt_details_admin);
		report_details = (TextView) findViewById(R.id.txt_details_report);

		// The six description texts are fixed strings; they do not depend on which products the
		// user may open.
		itsm_details
				.setText("ITSM is a flexible and robust solution to manage entire service management life cycle");
		sacm_details.setText("SACM extends conventional Asset Management");
		grc_details
				.setText("GRC Solution Integrates with ITSM platform to achieve IT Governance goals");
		crm_details
				.setText("CRM achieves reduction in cost, higher profitability and deliver ROI");
		admin_details
				.setText("Admin module provides a robust yet simple user friendly utility to manage the product");
		report_details
				.setText("Dashboads are multilayered performance management system to manage KPIs");

		/*
		 * Single line Marquee type
		 */
		itsm_details.setSelected(true);
		// A marquee only scrolls while its TextView is selected and single-line, so each view gets
		// all three calls: select, ellipsize and single line.
		itsm_details.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		itsm_details.setSingleLine(true);

		sacm_details.setSelected(true);
		sacm_details.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		sacm_details.setSingleLine(true);

		grc_details.setSelected(true);
		grc_details.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		grc_details.setSingleLine(true);

		crm_details.setSelected(true);
		crm_details.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		crm_details.setSingleLine(true);

		admin_details.setSelected(true);
		admin_details.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		admin_details.setSingleLine(true);

		report_details.setSelected(true);
		report_details.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		report_details.setSingleLine(true);
		/* Active ITSM check In HashMap */
		for (int k = 0; k < HanldlerSSDModuleSecurity.moduleHashMap.size(); k++) {
			// The scan stops at the first row with product_permission "1" whose module is one of
			// the five ITSM modules. One such row is enough to add a product row named "ITSM" with
			// permission "0", so the product pass below finds an ITSM entry and can give it a
			// button.
			if (HanldlerSSDModuleSecurity.moduleHashMap.get(k)
					.get("product_permission").equalsIgnoreCase("1")) {
				if (HanldlerSSDModuleSecurity.moduleHashMap.get(k).get("module")
						.equalsIgnoreCase("Incident")
						|| HanldlerSSDModuleSecurity.moduleHashMap.get(k)
								.get("module")
								.equalsIgnoreCase("Request Fulfillment")
						|| HanldlerSSDModuleSecurity.moduleHashMap.get(k)
								.get("module").equalsIgnoreCase("Problem")
						|| HanldlerSSDModuleSecurity.moduleHashMap.get(k)
								.get("module").equalsIgnoreCase("Change")
						|| HanldlerSSDModuleSecurity.moduleHashMap.get(k)
								.get("module").equalsIgnoreCase("Release")) {

					// The added row uses the same three keys as the other rows, which lets the
					// product pass read it like any other row.
					HashMap<String, String> hash = new HashMap<String, String>();
					hash.put("permission", "0");
					hash.put("product_permission", "1");
					hash.put("module", "ITSM");
					// The list is static and outlives this activity, so the row is appended only
					// once, not again on every creation.
					if (!HanldlerSSDModuleSecurity.moduleHashMap.contains(hash))
						HanldlerSSDModuleSecurity.moduleHashMap.add(hash);

					// Only one ITSM row is needed, so the loop ends at the first qualifying
					// module.
					break;
				}
			}
		}

		// Every value of each map is compared, not only the "module" value, and a match stores
		// that map's index. indexOf returns the first map equal to it, so identical maps share one
		// index. For example, the list [{module=Incident}, {module=Problem}] gives pos1 = 0 and
		// pos3 = 1, and the others stay 0.
		for (HashMap<String, String> map : HanldlerSSDModuleSecurity.moduleHashMap) {
			for (String key : map.keySet()) {
				if (map.get(key).equals("Incident")) {
					pos1 = HanldlerSSDModuleSecurity.moduleHashMap
							.indexOf(map);
				}
				if (map.get(key).equals("Request Fulfillment")) {
					pos2 = HanldlerSSDModuleSecurity.moduleHashMap
							.indexOf(map);
				}
				if (map.get(key).equals("Problem")) {
					pos3 = HanldlerSSDModuleSecurity.moduleHashMap
							.indexOf(map);
				}
				if (map.get(key).equals("Change")) {
					pos4 = HanldlerSSDModuleSecurity.moduleHashMap
							.indexOf(map);
				}
				if (map.get(key).equals("Release")) {
					pos5 = HanldlerSSDModuleSecurity.moduleHashMap
							.indexOf(map);
				}
				if (map.get(key).equals("Knowledge")) {
					pos6 = HanldlerSSDModuleSecurity.moduleHashMap
							.indexOf(map);
				}
				if (map.get(key).equals("Dashboard")) {
					pos7 = HanldlerSSDModuleSecurity.moduleHashMap
							.indexOf(map);
				}
			}
		}

		// This list fixes the order of the drawer groups: Incident, Request Fulfillment, Problem,
		// Change, Release, Knowledge, Dashboard. The order of rows in moduleHashMap does not
		// affect it.
		List<Integer> itsm_List = new ArrayList<Integer>();
		itsm_List.add(pos1);
		itsm_List.add(pos2);
		itsm_List.add(pos3);
		itsm_List.add(pos4);
		itsm_List.add(pos5);
		itsm_List.add(pos6);
		itsm_List.add(pos7);
		// After a process restart the static module list is empty and no entry can be read.
		if (HanldlerSSDModuleSecurity.moduleHashMap.isEmpty())
			itsm_List.clear();

		// A new list is built on each creation, so the drawer reflects the permissions current at
		// that moment.
		sendData = new ArrayList<ITSMProductSideMenu>();

		// First menu

		for (int i = 0; i < itsm_List.size(); i++) {
			// The first pass only decides whether Home gets a Dashboard child. It checks
			// "permission" alone and ignores "product_permission".
			int itsm_list_1 = itsm_List.get(i);
			String permission = HanldlerSSDModuleSecurity.moduleHashMap
					.get(itsm_list_1).get("permission");
			String module = HanldlerSSDModuleSecurity.moduleHashMap
					.get(itsm_list_1).get("module");

			if (permission.equalsIgnoreCase("0")) {
				if (module.equalsIgnoreCase("Dashboard")) {
					hideDashboard = "Show";
				}

			}
		}

		// Home is always the first group, which is why firstPosition 0 expands it. Logout is
		// always its last child.
		if (hideDashboard.equals("Show")) {
			itsm1 = new ITSMProductSideMenu("Home");
			itsm1.product_list.add("Home");
			itsm1.product_list.add("Dashboard");
			itsm1.product_list.add("Logout");
			sendData.add(itsm1);
		} else {
			itsm1 = new ITSMProductSideMenu("Home");
			itsm1.product_list.add("Home");
			itsm1.product_list.add("Logout");
			sendData.add(itsm1);
		}

		// The second pass adds a group only for rows whose product_permission is "1" and
		// permission is "0". Each module name maps to a fixed pair of children.
		for (int i = 0; i < itsm_List.size(); i++) {
			Log.i("itsm", "" + itsm_List.get(i));
			int itsm_list = itsm_List.get(i);

			String product_permission = HanldlerSSDModuleSecurity.moduleHashMap
					.get(itsm_list).get("product_permission");
			String permission = HanldlerSSDModuleSecurity.moduleHashMap
					.get(itsm_list).get("permission");
			String module = HanldlerSSDModuleSecurity.moduleHashMap.get(
					itsm_list).get("module");
			if (product_permission.equalsIgnoreCase("1")) {
				if (permission.equalsIgnoreCase("0")) {
					if (module.equalsIgnoreCase("Incident")) {
						itsm2 = new ITSMProductSideMenu("Incident");
						itsm2.product_list.add("Create Incident");
						itsm2.product_list.add("Incident List");
						sendData.add(itsm2);

					} else if (module.equalsIgnoreCase("Request Fulfillment")) {
						itsm3 = new ITSMProductSideMenu("Request Fulfillment");
						itsm3.product_list.add("Create Request Fulfillment");
						itsm3.product_list.add("Request Fulfillment List");
						sendData.add(itsm3);

					} else if (module.equalsIgnoreCase("Problem")) {
						itsm4 = new ITSMProductSideMenu("Problem");
						itsm4.product_list.add("Create Problem");
						itsm4.product_list.add("Problem List");
						sendData.add(itsm4);
					} else if (module.equalsIgnoreCase("Change")) {
						itsm5 = new ITSMProductSideMenu("Change");
						itsm5.product_list.add("Create Change");
						itsm5.product_list.add("Change List");
						sendData.add(itsm5);
					} else if (module.equalsIgnoreCase("Release")) {
						itsm6 = new ITSMProductSideMenu("Release");
						itsm6.product_list.add("Create Release");
						itsm6.product_list.add("Release List");
						sendData.add(itsm6);
					} else if (module.equalsIgnoreCase("Knowledge")) {
						// Knowledge is listed under a group titled "Common Modules", and that
						// group has just one child.
						itsm7 = new ITSMProductSideMenu("Common Modules");
						itsm7.product_list.add("Knowledge");
						sendData.add(itsm7);

					} else if (module.equalsIgnoreCase("Dashboard")) {
						// Dashboard is already listed under the Home group
					}

				}

			}
		}

		// All six slots are hidden first, so after the loop only the slots that received a product
		// are visible.
		imageHideButton_Hide();

		// Getting product positions
		for (HashMap<String, String> map : HanldlerSSDModuleSecurity.moduleHashMap) {
			for (String key : map.keySet()) {
				if (map.get(key).equals("ITSM")) {
					positon1 = HanldlerSSDModuleSecurity.moduleHashMap
							.indexOf(map);
				}
				if (map.get(key).equals("SACM")) {
					positon2 = HanldlerSSDModuleSecurity.moduleHashMap
							.indexOf(map);
				}
				if (map.get(key).equals("GRC")) {
					positon3 = HanldlerSSDModuleSecurity.moduleHashMap
							.indexOf(map);
				}
				if (map.get(key).equals("CRM")) {
					positon4 = HanldlerSSDModuleSecurity.moduleHashMap
							.indexOf(map);
				}
				if (map.get(key).equals("Administration")) {
					positon5 = HanldlerSSDModuleSecurity.moduleHashMap
							.indexOf(map);
				}
				if (map.get(key).equals("Reports")) {
					positon6 = HanldlerSSDModuleSecurity.moduleHashMap
							.indexOf(map);
				}
			}
		}

		// The list is static and is read by onClick, so it is emptied before being refilled;
		// otherwise entries from an earlier creation would remain.
		arrayProductHashMap.clear();
		// The products are visited in a fixed order: ITSM, SACM, GRC, CRM, Administration,
		// Reports.
		List<Integer> moduleList = new ArrayList<Integer>();
		moduleList.add(positon1);
		moduleList.add(positon2);
		moduleList.add(positon3);
		moduleList.add(positon4);
		moduleList.add(positon5);
		moduleList.add(positon6);
		if (HanldlerSSDModuleSecurity.moduleHashMap.isEmpty())
			moduleList.clear();

		// Each product row with product_permission "1" and permission "0" moves ButtonCount to the
		// next slot and records the caption and icon for it. For example, if only ITSM and Reports
		// qualify, slot 1 shows ITSM, slot 2 shows Reports, and slots 3 to 6 stay hidden.
		for (int i = 0; i < moduleList.size(); i++) {
			Log.i("itsm", "" + moduleList.get(i));
			int itsm_list = moduleList.get(i);

			String product_permission = HanldlerSSDModuleSecurity.moduleHashMap
					.get(itsm_list).get("product_permission");
			String permission = HanldlerSSDModuleSecurity.moduleHashMap
					.get(itsm_list).get("permission");
			String module = HanldlerSSDModuleSecurity.moduleHashMap.get(
					itsm_list).get("module");

			if (product_permission.equalsIgnoreCase("1")) {

				if (permission.equalsIgnoreCase("0")) {

					// setting hash_key value ITSM
					HashMap<String, String> hash = new HashMap<String, String>();
					// ButtonCount is an instance field, so it starts at 0 for each new activity
					// and counts only this pass.
					ButtonCount++;

					// Only the product name is stored, under the key "itsm"; onClick compares it
					// with a slot's caption.
					hash.put("itsm", module);
					// Adding items in array list
					arrayProductHashMap.add(hash);

					// Each product chooses a caption and a drawable. "Administration" is shortened
					// to "Admin", and onClick checks for that caption.
					if (module.equalsIgnoreCase("ITSM")) {
						strTitle = "ITSM";
						imageIcon = R.drawable.ssd_itsm_icon;

					} else if (module.equalsIgnoreCase("SACM")) {
						strTitle = "SACM";
						imageIcon = R.drawable.ssd_sacm_icon;
					} else if (module.equalsIgnoreCase("GRC")) {
						strTitle = "GRC";
						imageIcon = R.drawable.ssd_grc_icon;
					} else if (module.equalsIgnoreCase("CRM")) {
						strTitle = "CRM";
						imageIcon = R.drawable.ssd_crm_icon;
					} else if (module.equalsIgnoreCase("Administration")) {
						strTitle = "Admin";
						imageIcon = R.drawable.ssd_admin_icon;
					} else if (module.equalsIgnoreCase("Reports")) {
						strTitle = "Reports";
						imageIcon = R.drawable.ssd_report_icon;
					}
				}
				// Show the product button for the current slot
				if (ButtonCount == 1) {
					// Slot n pairs txt_n, image_n and the n-th layout, which is made visible here;
					// the current strTitle and imageIcon go into it.
					txt_1.setText(strTitle);
					image_1.setBackgroundResource(imageIcon);

					image_itsm.setVisibility(View.VISIBLE);
				}
				if (ButtonCount == 2) {
					txt_2.setText(strTitle);
					image_2.setBackgroundResource(imageIcon);

					image_sacm.setVisibility(View.VISIBLE);
				}
				if (ButtonCount == 3) {
					txt_3.setText(strTitle);
					image_3.setBackgroundResource(imageIcon);

					image_grc.setVisibility(View.VISIBLE);
				}
				if (ButtonCount == 4) {
					txt_4.setText(strTitle);
					image_4.setBackgroundResource(imageIcon);

					image_crm.setVisibility(View.VISIBLE);
				}
				if (ButtonCount == 5) {
					txt_5.setText(strTitle);
					image_5.setBackgroundResource(imageIcon);

					image_admin.setVisibility(View.VISIBLE);
				}
				if (ButtonCount == 6) {
					txt_6.setText(strTitle);
					image_6.setBackgroundResource(imageIcon);

					image_reports.setVisibility(View.VISIBLE);
				}
			}

		}

		// Fill an odd last row with a disabled blank button
		if (arrayProductHashMap.size() == 1) {
			// When one, three or five products are shown, the next slot is made visible as a white
			// blank with no icon or caption, which completes the last row. For example, three
			// products fill slots 1 to 3 and slot 4 becomes the blank.
			image_sacm.setVisibility(View.VISIBLE);
			image_sacm
					.setBackgroundResource(R.drawable.gradient_white_button);
			image_2.setVisibility(View.GONE);
			txt_2.setVisibility(View.GONE);
			// The blank slot is disabled, so tapping it does not reach onClick.
			image_sacm.setEnabled(false);
		} else if (arrayProductHashMap.size() == 3) {
			image_crm.setVisibility(View.VISIBLE);
			image_crm.setBackgroundResource(R.drawable.gradient_white_button);
			image_4.setVisibility(View.GONE);
			txt_4.setVisibility(View.GONE);
			image_crm.setEnabled(false);
		} else if (arrayProductHashMap.size() == 5) {
			image_reports.setVisibility(View.VISIBLE);
			image_reports
					.setBackgroundResource(R.drawable.gradient_white_button);
			image_6.setVisibility(View.GONE);
			txt_6.setVisibility(View.GONE);
			image_reports.setEnabled(false);

		}

		// Must run after sendData is complete, because the adapter and the child-click listener
		// both read it.
		sideMenuClass();

		image_logo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});

		llusername.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});

		// Both labels are shown with a leading space, exactly as read from preferences.
		txtUsername.setText(" " + strUserName);
		txtUserRole.setText(" " + TELLEVIA_User_Type);

		// All six slots share this activity as their listener; onClick tells them apart by view
		// id.
		image_itsm.setOnClickListener(this);
		image_sacm.setOnClickListener(this);
		image_grc.setOnClickListener(this);
		image_crm.setOnClickListener(this);
		image_admin.setOnClickListener(this);
		image_reports.setOnClickListener(this);
	}

	/**
	 * Makes all six product slots visible at once.
	 */
	private void imageHideButton_Admin() {
		image_itsm.setVisibility(View.VISIBLE);
		image_sacm.setVisibility(View.VISIBLE);
		image_grc.setVisibility(View.VISIBLE);
		image_crm.setVisibility(View.VISIBLE);
		image_admin.setVisibility(View.VISIBLE);
		image_reports.setVisibility(View.VISIBLE);
	}

	/**
	 * Hides all six slots; onCreate calls it before filling the slots, so unfilled slots stay
	 * gone.
	 */
	private void imageHideButton_Hide() {
		image_itsm.setVisibility(View.GONE);
		image_sacm.setVisibility(View.GONE);
		image_grc.setVisibility(View.GONE);
		image_crm.setVisibility(View.GONE);
		image_admin.setVisibility(View.GONE);
		image_reports.setVisibility(View.GONE);
	}

	/**
	 * Shows the first two slots, hides the SACM description text, and hides the other four slots.
	 */
	private void imageHideButton_Emp() {
		image_itsm.setVisibility(View.VISIBLE);
		image_sacm.setVisibility(View.VISIBLE);
		sacm_details.setVisibility(View.GONE);
		image_grc.setVisibility(View.GONE);
		image_crm.setVisibility(View.GONE);
		image_admin.setVisibility(View.GONE);
		image_reports.setVisibility(View.GONE);
	}

	/**
	 * Builds the drawer from the fixed employee list returned by SideMenuDetails.getDataEmployee
	 * instead of from sendData. It handles a smaller set of labels: there are no Dashboard,
	 * Problem, Change or Release branches.
	 */
	private void sideMenuClass_Emp() {
		slide_me = new SimpleSideDrawer(this);
		slide_me.setLeftBehindContentView(R.layout.left_menu_expand);
		expListView = (ExpandableListView) findViewById(R.id.LvExp);

		// This local list hides the field of the same name. The child listener captures it, so
		// positions resolve against exactly what the adapter shows.
		ArrayList<ITSMProductSideMenu> data = SideMenuDetails.getDataEmployee();
		CustomExpandableAdapter adapter1 = new CustomExpandableAdapter(this,
				data);
		expListView.setAdapter(adapter1);
		expListView.expandGroup(firstPosition);

		expListView
				.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

					@Override
					public boolean onChildClick(ExpandableListView parent,
							View v, int groupPosition, int childPosition,
							long id) {

						String itsm_module = data.get(groupPosition).product_list
								.get(childPosition).toString();
						// Labels are compared with ==, which matches only when both sides are the
						// same String object. Literal strings are interned, so labels added as
						// literals match these literals.
						if (itsm_module == "Home") {
							Intent intent1 = new Intent(
									getApplicationContext(),
									SSDProducts_Old.class);
							startActivity(intent1);
							slide_me.close();

						} else if (itsm_module == "Logout") {
							AlertDialogForLogOut();
							slide_me.close();

						} else if (itsm_module == "Create Incident") {
							Intent intent1 = new Intent(
									getApplicationContext(),
									IncidentCreate.class);
							startActivity(intent1);
							slide_me.close();

						} else if (itsm_module == "Incident List") {
							Intent intent1 = new Intent(
									getApplicationContext(),
									NewMyIncident.class);
							startActivity(intent1);
							slide_me.close();

						} else if (itsm_module == "Create Request Fulfillment") {
							Intent intent1 = new Intent(
									getApplicationContext(),
									ServiceRequestCreate.class);
							// The request-creation screen receives the extra "ServiceCatalog" set
							// to "SERVICE_REQUEST".
							intent1.putExtra("ServiceCatalog", "SERVICE_REQUEST");
							startActivity(intent1);
							slide_me.close();

						} else if (itsm_module == "Request Fulfillment List") {
							Intent intent1 = new Intent(
									getApplicationContext(),
									MyServiceRequests.class);
							startActivity(intent1);
							slide_me.close();

						}  else if (itsm_module == "Knowledge") {
							Intent intent1 = new Intent(
									getApplicationContext(),
									Knowledge.class);
							startActivity(intent1);
							slide_me.close();

						} 
						// Returning false leaves the click marked as not handled by this listener.
						return false;
					}

				});

		// The detector is recreated each time a drawer is built, and onTouchEvent passes its
		// events to SwipeGestureDetector.
		gestureDetector = new GestureDetector(new SwipeGestureDetector());

	}

	/**
	 * Builds the drawer from sendData, the permission-filtered groups from onCreate. It maps each
	 * child label to a screen, or to the logout dialog, and closes the drawer after acting.
	 */
	private void sideMenuClass() {
		slide_me = new SimpleSideDrawer(this);
		slide_me.setLeftBehindContentView(R.layout.left_menu_expand);
		expListView = (ExpandableListView) findViewById(R.id.LvExp);
		CustomExpandableAdapter adapter1 = new CustomExpandableAdapter(this,
				sendData);
		expListView.setAdapter(adapter1);
		expListView.expandGroup(firstPosition);

		expListView
				.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

					@Override
					public boolean onChildClick(ExpandableListView parent,
							View v, int groupPosition, int childPosition,
							long id) {

						// The adapter was built from sendData, so the group and child positions
						// index it directly.
						String itsm_module = sendData.get(groupPosition).product_list
								.get(childPosition).toString();
						// Every label in sendData is added as a string literal in onCreate.
						// Because literals are interned, the == comparisons below match them; a
						// label built at runtime would fall through every branch.
						if (itsm_module == "Home") {
							Intent intent1 = new Intent(
									getApplicationContext(),
									SSDProducts_Old.class);
							startActivity(intent1);
							slide_me.close();

						} else if (itsm_module == "Dashboard") {
							Intent intent1 = new Intent(
									getApplicationContext(),
									ITSM_Dashboards.class);
							startActivity(intent1);
							slide_me.close();

						} else if (itsm_module == "Logout") {
							// The drawer closes right away, while the logout dialog is still
							// waiting for an answer.
							AlertDialogForLogOut();
							slide_me.close();

						} else if (itsm_module == "Create Incident") {
							Intent intent1 = new Intent(
									getApplicationContext(),
									IncidentCreate.class);
							startActivity(intent1);
							slide_me.close();

						} else if (itsm_module == "Incident List") {
							Intent intent1 = new Intent(
									getApplicationContext(),
									NewMyIncident.class);
							startActivity(intent1);
							slide_me.close();

						} else if (itsm_module == "Create Request Fulfillment") {
							Intent intent1 = new Intent(
									getApplicationContext(),
									ServiceRequestCreate.class);
							intent1.putExtra("ServiceCatalog", "SERVICE_REQUEST");
							startActivity(intent1);
							slide_me.close();

						} else if (itsm_module == "Request Fulfillment List") {
							Intent intent1 = new Intent(
									getApplicationContext(),
									MyServiceRequests.class);
							startActivity(intent1);
							slide_me.close();

						} else if (itsm_module == "Create Problem") {
							Intent intent1 = new Intent(
									getApplicationContext(),
									ProblemCreate.class);
							startActivity(intent1);
							slide_me.close();

						} else if (itsm_module == "Problem List") {
							Intent intent1 = new Intent(
									getApplicationContext(),
									MyProblemList.class);
							startActivity(intent1);
							slide_me.close();

						} else if (itsm_module == "Create Change") {
							Intent intent1 = new Intent(
									getApplicationContext(),
									ChangeManagementCreate.class);
							startActivity(intent1);
							slide_me.close();

						} else if (itsm_module == "Change List") {
							Intent intent1 = new Intent(
									getApplicationContext(),
									MyChangeList.class);
							startActivity(intent1);
							slide_me.close();

						} else if (itsm_module == "Create Release") {
							Intent intent1 = new Intent(
									getApplicationContext(),
									ReleaseCreate.class);
							startActivity(intent1);
							slide_me.close();

						} else if (itsm_module == "Release List") {
							Intent intent1 = new Intent(
									getApplicationContext(),
									MyReleaseList.class);
							startActivity(intent1);
							slide_me.close();

						} else if (itsm_module == "Knowledge") {
							Intent intent1 = new Intent(
									getApplicationContext(),
									Knowledge.class);
							startActivity(intent1);
							slide_me.close();

						}
						return false;
					}

				});

		gestureDetector = new GestureDetector(new SwipeGestureDetector());

	}

	/**
	 * Same routing as sideMenuClass, but the groups come from SideMenuDetails.getDataSupport. The
	 * local list is captured by the listener and used to resolve the tapped child.
	 */
	private void sideMenuClass_Support() {
		slide_me = new SimpleSideDrawer(this);
		slide_me.setLeftBehindContentView(R.layout.left_menu_expand);
		expListView = (ExpandableListView) findViewById(R.id.LvExp);

		ArrayList<ITSMProductSideMenu> data = SideMenuDetails
				.getDataSupport();
		CustomExpandableAdapter adapter1 = new CustomExpandableAdapter(this,
				data);
		expListView.setAdapter(adapter1);
		expListView.expandGroup(firstPosition);

		expListView
				.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

					@Override
					public boolean onChildClick(ExpandableListView parent,
							View v, int groupPosition, int childPosition,
							long id) {

						String itsm_module = data.get(groupPosition).product_list
								.get(childPosition).toString();
						if (itsm_module == "Home") {
							Intent intent1 = new Intent(
									getApplicationContext(),
									SSDProducts_Old.class);
							startActivity(intent1);
							slide_me.close();

						} else if (itsm_module == "Dashboard") {
							Intent intent1 = new Intent(
									getApplicationContext(),
									ITSM_Dashboards.class);
							startActivity(intent1);
							slide_me.close();

						} else if (itsm_module == "Logout") {
							AlertDialogForLogOut();
							slide_me.close();

						} else if (itsm_module == "Create Incident") {
							Intent intent1 = new Intent(
									getApplicationContext(),
									IncidentCreate.class);
							startActivity(intent1);
							slide_me.close();

						} else if (itsm_module == "Incident List") {
							Intent intent1 = new Intent(
									getApplicationContext(),
									NewMyIncident.class);
							startActivity(intent1);
							slide_me.close();

						} else if (itsm_module == "Create Request Fulfillment") {
							Intent intent1 = new Intent(
									getApplicationContext(),
									ServiceRequestCreate.class);
							intent1.putExtra("ServiceCatalog", "SERVICE_REQUEST");
							startActivity(intent1);
							slide_me.close();

						} else if (itsm_module == "Request Fulfillment List") {
							Intent intent1 = new Intent(
									getApplicationContext(),
									MyServiceRequests.class);
							startActivity(intent1);
							slide_me.close();

						} else if (itsm_module == "Create Problem") {
							Intent intent1 = new Intent(
									getApplicationContext(),
									ProblemCreate.class);
							startActivity(intent1);
							slide_me.close();

						} else if (itsm_module == "Problem List") {
							Intent intent1 = new Intent(
									getApplicationContext(),
									MyProblemList.class);
							startActivity(intent1);
							slide_me.close();

						} else if (itsm_module == "Create Change") {
							Intent intent1 = new Intent(
									getApplicationContext(),
									ChangeManagementCreate.class);
							startActivity(intent1);
							slide_me.close();

						} else if (itsm_module == "Change List") {
							Intent intent1 = new Intent(
									getApplicationContext(),
									MyChangeList.class);
							startActivity(intent1);
							slide_me.close();

						} else if (itsm_module == "Create Release") {
							Intent intent1 = new Intent(
									getApplicationContext(),
									ReleaseCreate.class);
							startActivity(intent1);
							slide_me.close();

						} else if (itsm_module == "Release List") {
							Intent intent1 = new Intent(
									getApplicationContext(),
									MyReleaseList.class);
							startActivity(intent1);
							slide_me.close();

						} else if (itsm_module == "Knowledge") {
							Intent intent1 = new Intent(
									getApplicationContext(),
									Knowledge.class);
							startActivity(intent1);
							slide_me.close();

						}
						return false;
					}

				});

		gestureDetector = new GestureDetector(new SwipeGestureDetector());

	}

	/**
	 * Binds the grid to a single ITSM cell; tapping position 0 opens ITSM_Modules.
	 */
	private void gridViewClass_Emp() {
		CustomGrid adapter = new CustomGrid(SSDProducts_Old.this,
				image_text_emp, imageId_emp);

		grid = (GridView) findViewById(R.id.grid_view);
		grid.setAdapter(adapter);
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				if (position == 0) {
					Intent intent = new Intent(getApplicationContext(),
							ITSM_Modules.class);
					startActivity(intent);
				}

			}
		});

	}

	/**
	 * Binds the grid to all six product cells. Only position 0 opens a screen; taps on the other
	 * cells do nothing.
	 */
	private void gridViewClass() {
		CustomGrid adapter = new CustomGrid(SSDProducts_Old.this, image_text,
				imageId);

		grid = (GridView) findViewById(R.id.grid_view);
		grid.setAdapter(adapter);
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				if (position == 0) {
					Intent intent = new Intent(getApplicationContext(),
							ITSM_Modules.class);
					startActivity(intent);
				}

			}
		});

	}

	/**
	 * Builds a fixed seven-group menu containing every ITSM entry, without checking permissions.
	 * Dashboard is a child of Home, and Logout sits in an "Other" group together with Knowledge.
	 */
	private ArrayList<ITSMProductSideMenu> getData() {
		ITSMProductSideMenu home = new ITSMProductSideMenu("Home");
		home.product_list.add("Home");
		home.product_list.add("Dashboard");

		ITSMProductSideMenu incident = new ITSMProductSideMenu("Incident");
		incident.product_list.add("Create Incident");
		incident.product_list.add("Incident List");
		ITSMProductSideMenu request = new ITSMProductSideMenu("Request Fulfillment");
		request.product_list.add("Create Request Fulfillment");
		request.product_list.add("Request Fulfillment List");
		ITSMProductSideMenu problem = new ITSMProductSideMenu("Problem");
		problem.product_list.add("Create Problem");
		problem.product_list.add("Problem List");
		ITSMProductSideMenu change = new ITSMProductSideMenu("Change");
		change.product_list.add("Create Change");
		change.product_list.add("Change List");
		ITSMProductSideMenu release = new ITSMProductSideMenu("Release");
		release.product_list.add("Create Release");
		release.product_list.add("Release List");

		ITSMProductSideMenu other = new ITSMProductSideMenu("Other");
		other.product_list.add("Knowledge");
		other.product_list.add("Logout");

		ArrayList<ITSMProductSideMenu> data = new ArrayList<ITSMProductSideMenu>();
		data.add(home);
		data.add(incident);
		data.add(request);
		data.add(problem);
		data.add(change);
		data.add(release);
		data.add(other);

		return data;
	}

	/**
	 * super is not called, so the back key never leaves this screen; it only shows a reminder to
	 * log out.
	 */
	@Override
	public void onBackPressed() {
		Toast.makeText(getApplicationContext(), "Please Logout", Toast.LENGTH_LONG).show();
	}

	/**
	 * Installs the custom action bar view, sets its title to "Home" and wires the drawer button.
	 * The button uses slide_me, which sideMenuClass assigns later in onCreate; taps arrive only
	 * after onCreate returns.
	 */
	private void customActionBar() {
		ActionBar mActionBar = getActionBar();
		mActionBar.setCustomView(R.layout.custom_toi);
		// Alpha 255 makes the bar background fully opaque white.
		mActionBar
				.setBackgroundDrawable(new ColorDrawable(Color.argb(255, 255,
						255, 255)));

		mActionBar.setDisplayShowHomeEnabled(false);
		mActionBar.setDisplayShowTitleEnabled(false);
		mActionBar.setDisplayShowCustomEnabled(true);
		// textViewTitle and btn_drawer belong to the custom action bar view, so they can only be
		// found after setCustomView.
		TextView title = (TextView) findViewById(R.id.textViewTitle);
		title.setText("Home");

		btn_drawer = (Button) findViewById(R.id.btn_drawer);

		btn_drawer.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				slide_me.toggleLeftDrawer();
			}
		});

	}

	/**
	 * The detector reports an event as consumed only when a listener callback returns true.
	 * onFling always returns false, so super still receives the event even after a swipe has
	 * toggled the drawer.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent e) {
		if (gestureDetector.onTouchEvent(e))
			return true;
		else
			return super.onTouchEvent(e);
	}

	/**
	 * A swipe in either direction toggles the drawer, so a second swipe closes a drawer that the
	 * first one opened.
	 */
	private void onLeftSwipe() {
		slide_me.toggleLeftDrawer();
	}

	private void onRightSwipe() {
		slide_me.toggleLeftDrawer();
	}

	/**
	 * Shows a modal dialog with no title. setCancelable(false) means the back key does not dismiss
	 * it; only its two buttons close it.
	 */
	private void AlertDialogForLogOut() {

		dialog_att = new Dialog(SSDProducts_Old.this);
		dialog_att.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog_att.setContentView(R.layout.custom_dialog_for_logout);
		dialog_att.setCancelable(false);
		TextView tvAlertDes = (TextView) dialog_att
				.findViewById(R.id.txtDialogIncidentId);
		tvAlertDes.setText("Do you want to Logout ?");
		Button btnDialogOk = (Button) dialog_att.findViewById(R.id.btnDialogOk);
		Button btnDialogCancel = (Button) dialog_att
				.findViewById(R.id.btnDialogCancel);
		btnDialogOk.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog_att.cancel();
				// The login screen is started with CLEAR_TOP and NEW_TASK. If Login is already in
				// the task, CLEAR_TOP finishes the activities above it; this method does not call
				// finish itself.
				Intent intent = new Intent(getApplicationContext(),
						Login.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);

			}
		});

		btnDialogCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Cancel only closes the dialog, and the user stays on this screen.
				dialog_att.cancel();

			}
		});

		dialog_att.show();

	}

	/**
	 * imageIcon holds the drawable for the slot being filled, set together with strTitle in
	 * onCreate's product loop.
	 */
	int imageIcon;

	/**
	 * Turns a horizontal fling into a drawer toggle, using a limit on vertical drift and a minimum
	 * horizontal speed.
	 */
	private class SwipeGestureDetector extends GestureDetector.SimpleOnGestureListener {
		// Swipe properties, you can change it to make the swipe
		// longer or shorter and speed
		private static final int SWIPE_MIN_DISTANCE = 0;
		/**
		 * A fling is ignored when the vertical drift exceeds 100 pixels or when the horizontal
		 * speed is at most 300 pixels per second. Because the minimum distance is 0, any
		 * horizontal movement in a direction counts.
		 */
		private static final int SWIPE_MAX_OFF_PATH = 100;
		private static final int SWIPE_THRESHOLD_VELOCITY = 300;

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			try {
				// Example: a fling from (200, 500) to (50, 540) gives diffAbs = 40, which is
				// within 100, and diff = 150. With a fast enough velocity, that takes the
				// onRightSwipe branch.
				float diffAbs = Math.abs(e1.getY() - e2.getY());
				float diff = e1.getX() - e2.getX();

				if (diffAbs > SWIPE_MAX_OFF_PATH)
					return false;

				// Left swipe
				if (-diff > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
					SSDProducts_Old.this.onLeftSwipe();

					// Right swipe
				} else if (diff > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
					SSDProducts_Old.this.onRightSwipe();
				}
			} catch (Exception e) {
				// Any exception while reading the two events is logged, and the fling is ignored.
				Log.i("YourActivity", "Error on gestures");
			}
			return false;
		}

	}


	/**
	 * Walks every entry of arrayProductHashMap and reads the caption of the tapped slot. An action
	 * runs for each entry whose product name matches that caption. For example, if slot 2 shows
	 * "SACM" and the list is [ITSM, SACM], entry 0 does not match and entry 1 opens SACM_Module.
	 */
	@Override
	public void onClick(View view) {
		for (int i = 0; arrayProductHashMap.size() > i; i++) {
			if (view.getId() == R.id.img_itsm) {
				String text = txt_1.getText().toString();
				// The list stores "Administration" while the caption shows "Admin", so that branch
				// compares the two different spellings.
				if (arrayProductHashMap.get(i).get("itsm").equalsIgnoreCase("ITSM") && text.equalsIgnoreCase("ITSM")) {
					Intent intent = new Intent(getApplicationContext(), ITSM_Modules.class);
					startActivity(intent);
				} else if (arrayProductHashMap.get(i).get("itsm").equalsIgnoreCase("SACM") && text.equalsIgnoreCase("SACM")) {
					Intent intent = new Intent(getApplicationContext(), SACM_Module.class);
					startActivity(intent);
				} else if (arrayProductHashMap.get(i).get("itsm").equalsIgnoreCase("GRC") && text.equalsIgnoreCase("GRC")) {
					// GRC, CRM, Admin and Reports open nothing yet and only show a toast.
					Toast.makeText(getApplicationContext(), "GRC coming soon", Toast.LENGTH_LONG).show();
				} else if (arrayProductHashMap.get(i).get("itsm").equalsIgnoreCase("CRM") && text.equalsIgnoreCase("CRM")) {
					Toast.makeText(getApplicationContext(), "CRM coming soon", Toast.LENGTH_LONG).show();
				} else if (arrayProductHashMap.get(i).get("itsm").equalsIgnoreCase("Administration")
						&& text.equalsIgnoreCase("Admin")) {
					Toast.makeText(getApplicationContext(), "Admin coming soon", Toast.LENGTH_LONG).show();
				} else if (arrayProductHashMap.get(i).get("itsm").equalsIgnoreCase("Reports")
						&& text.equalsIgnoreCase("Reports")) {
					Toast.makeText(getApplicationContext(), "Reports coming soon", Toast.LENGTH_LONG).show();
				}
			} else if (view.getId() == R.id.img_sacm) {
				// The six id branches differ only in which caption view they read: txt_1 to txt_6
				// for slots 1 to 6.
				String text = txt_2.getText().toString();
				if (arrayProductHashMap.get(i).get("itsm").equalsIgnoreCase("ITSM") && text.equalsIgnoreCase("ITSM")) {
					Intent intent = new Intent(getApplicationContext(), ITSM_Modules.class);
					startActivity(intent);
				} else if (arrayProductHashMap.get(i).get("itsm").equalsIgnoreCase("SACM") && text.equalsIgnoreCase("SACM")) {
					Intent intent = new Intent(getApplicationContext(), SACM_Module.class);
					startActivity(intent);
				} else if (arrayProductHashMap.get(i).get("itsm").equalsIgnoreCase("GRC") && text.equalsIgnoreCase("GRC")) {
					Toast.makeText(getApplicationContext(), "GRC coming soon", Toast.LENGTH_LONG).show();
				} else if (arrayProductHashMap.get(i).get("itsm").equalsIgnoreCase("CRM") && text.equalsIgnoreCase("CRM")) {
					Toast.makeText(getApplicationContext(), "CRM coming soon", Toast.LENGTH_LONG).show();
				} else if (arrayProductHashMap.get(i).get("itsm").equalsIgnoreCase("Administration")
						&& text.equalsIgnoreCase("Admin")) {
					Toast.makeText(getApplicationContext(), "Admin coming soon", Toast.LENGTH_LONG).show();
				} else if (arrayProductHashMap.get(i).get("itsm").equalsIgnoreCase("Reports")
						&& text.equalsIgnoreCase("Reports")) {
					Toast.makeText(getApplicationContext(), "Reports coming soon", Toast.LENGTH_LONG).show();
				}
			} else if (view.getId() == R.id.img_grc) {
				String text = txt_3.getText().toString();
				if (arrayProductHashMap.get(i).get("itsm").equalsIgnoreCase("ITSM") && text.equalsIgnoreCase("ITSM")) {
					Intent intent = new Intent(getApplicationContext(), ITSM_Modules.class);
					startActivity(intent);
				} else if (arrayProductHashMap.get(i).get("itsm").equalsIgnoreCase("SACM") && text.equalsIgnoreCase("SACM")) {
					Intent intent = new Intent(getApplicationContext(), SACM_Module.class);
					startActivity(intent);
				} else if (arrayProductHashMap.get(i).get("itsm").equalsIgnoreCase("GRC") && text.equalsIgnoreCase("GRC")) {
					Toast.makeText(getApplicationContext(), "GRC coming soon", Toast.LENGTH_LONG).show();
				} else if (arrayProductHashMap.get(i).get("itsm").equalsIgnoreCase("CRM") && text.equalsIgnoreCase("CRM")) {
					Toast.makeText(getApplicationContext(), "CRM coming soon", Toast.LENGTH_LONG).show();
				} else if (arrayProductHashMap.get(i).get("itsm").equalsIgnoreCase("Administration")
						&& text.equalsIgnoreCase("Admin")) {
					Toast.makeText(getApplicationContext(), "Admin coming soon", Toast.LENGTH_LONG).show();
				} else if (arrayProductHashMap.get(i).get("itsm").equalsIgnoreCase("Reports")
						&& text.equalsIgnoreCase("Reports")) {
					Toast.makeText(getApplicationContext(), "Reports coming soon", Toast.LENGTH_LONG).show();
				}
			} else if (view.getId() == R.id.img_crm) {
				String text = txt_4.getText().toString();
				if (arrayProductHashMap.get(i).get("itsm").equalsIgnoreCase("ITSM") && text.equalsIgnoreCase("ITSM")) {
					Intent intent = new Intent(getApplicationContext(), ITSM_Modules.class);
					startActivity(intent);
				} else if (arrayProductHashMap.get(i).get("itsm").equalsIgnoreCase("SACM") && text.equalsIgnoreCase("SACM")) {
					Intent intent = new Intent(getApplicationContext(), SACM_Module.class);
					startActivity(intent);
				} else if (arrayProductHashMap.get(i).get("itsm").equalsIgnoreCase("GRC") && text.equalsIgnoreCase("GRC")) {
					Toast.makeText(getApplicationContext(), "GRC coming soon", Toast.LENGTH_LONG).show();
				} else if (arrayProductHashMap.get(i).get("itsm").equalsIgnoreCase("CRM") && text.equalsIgnoreCase("CRM")) {
					Toast.makeText(getApplicationContext(), "CRM coming soon", Toast.LENGTH_LONG).show();
				} else if (arrayProductHashMap.get(i).get("itsm").equalsIgnoreCase("Administration")
						&& text.equalsIgnoreCase("Admin")) {
					Toast.makeText(getApplicationContext(), "Admin coming soon", Toast.LENGTH_LONG).show();
				} else if (arrayProductHashMap.get(i).get("itsm").equalsIgnoreCase("Reports")
						&& text.equalsIgnoreCase("Reports")) {
					Toast.makeText(getApplicationContext(), "Reports coming soon", Toast.LENGTH_LONG).show();
				}
			} else if (view.getId() == R.id.img_admin) {
				String text = txt_5.getText().toString();
				if (arrayProductHashMap.get(i).get("itsm").equalsIgnoreCase("ITSM") && text.equalsIgnoreCase("ITSM")) {
					Intent intent = new Intent(getApplicationContext(), ITSM_Modules.class);
					startActivity(intent);
				} else if (arrayProductHashMap.get(i).get("itsm").equalsIgnoreCase("SACM") && text.equalsIgnoreCase("SACM")) {
					Intent intent = new Intent(getApplicationContext(), SACM_Module.class);
					startActivity(intent);
				} else if (arrayProductHashMap.get(i).get("itsm").equalsIgnoreCase("GRC") && text.equalsIgnoreCase("GRC")) {
					Toast.makeText(getApplicationContext(), "GRC coming soon", Toast.LENGTH_LONG).show();
				} else if (arrayProductHashMap.get(i).get("itsm").equalsIgnoreCase("CRM") && text.equalsIgnoreCase("CRM")) {
					Toast.makeText(getApplicationContext(), "CRM coming soon", Toast.LENGTH_LONG).show();
				} else if (arrayProductHashMap.get(i).get("itsm").equalsIgnoreCase("Administration")
						&& text.equalsIgnoreCase("Admin")) {
					Toast.makeText(getApplicationContext(), "Admin coming soon", Toast.LENGTH_LONG).show();
				} else if (arrayProductHashMap.get(i).get("itsm").equalsIgnoreCase("Reports")
						&& text.equalsIgnoreCase("Reports")) {
					Toast.makeText(getApplicationContext(), "Reports coming soon", Toast.LENGTH_LONG).show();
				}
			} else if (view.getId() == R.id.img_reports) {
				String text = txt_6.getText().toString();
				if (arrayProductHashMap.get(i).get("itsm").equalsIgnoreCase("ITSM") && text.equalsIgnoreCase("ITSM")) {
					Intent intent = new Intent(getApplicationContext(), ITSM_Modules.class);
					startActivity(intent);
				} else if (arrayProductHashMap.get(i).get("itsm").equalsIgnoreCase("SACM") && text.equalsIgnoreCase("SACM")) {
					Intent intent = new Intent(getApplicationContext(), SACM_Module.class);
					startActivity(intent);
				} else if (arrayProductHashMap.get(i).get("itsm").equalsIgnoreCase("GRC") && text.equalsIgnoreCase("GRC")) {
					Toast.makeText(getApplicationContext(), "GRC coming soon", Toast.LENGTH_LONG).show();
				} else if (arrayProductHashMap.get(i).get("itsm").equalsIgnoreCase("CRM") && text.equalsIgnoreCase("CRM")) {
					Toast.makeText(getApplicationContext(), "CRM coming soon", Toast.LENGTH_LONG).show();
				} else if (arrayProductHashMap.get(i).get("itsm").equalsIgnoreCase("Administration")
						&& text.equalsIgnoreCase("Admin")) {
					Toast.makeText(getApplicationContext(), "Admin coming soon", Toast.LENGTH_LONG).show();
				} else if (arrayProductHashMap.get(i).get("itsm").equalsIgnoreCase("Reports")
						&& text.equalsIgnoreCase("Reports")) {
					Toast.makeText(getApplicationContext(), "Reports coming soon", Toast.LENGTH_LONG).show();
				}
			}

		}
	}

	/**
	 * Grid adapter over two parallel int arrays: string resource ids for the labels and drawable
	 * ids for the images, read at the same position.
	 */
	public class CustomGrid extends BaseAdapter {
		private Context mContext;
		private final int[] Imageid;
		private final int[] imageText;

		public CustomGrid(Context c, int[] image_text, int[] imageId) {
			mContext = c;
			Imageid = imageId;
			imageText = image_text;

		}

		@Override
		public int getCount() {
			// The count comes from the text array, so the image array must have at least as many
			// entries.
			return imageText.length;
		}

		@Override
		public Object getItem(int position) {
			// The grid click handlers use only the position, so getItem and getItemId return
			// placeholders.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		/**
		 * Inflates grid_single_1 and fills it with the text and image at the given position. A
		 * convertView passed in by the grid is returned as is, without being refilled.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			LayoutInflater inflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			if (convertView == null) {

				View gridView = new View(mContext);

				// get layout from grid_single_1.xml
				gridView = inflater.inflate(R.layout.grid_single_1, null);

				// set value into textview
				TextView textView = (TextView) gridView
						.findViewById(R.id.grid_text);
				// The int overload of setText treats the value as a string resource id.
				textView.setText(imageText[position]);

				// set image based on selected text
				ImageView imageView = (ImageView) gridView
						.findViewById(R.id.grid_image);

				imageView.setImageResource(Imageid[position]);

				convertView = gridView;
			}

			return convertView;
		}

	}
}
