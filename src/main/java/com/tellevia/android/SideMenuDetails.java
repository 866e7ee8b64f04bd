/*
 * Builds fixed side-menu trees for three user roles. Each method makes a new list of
 * ITSMProductSideMenu groups and adds child labels straight into each group's product_list, so
 * callers get their own copy and can change it without affecting another call. The order of the
 * add calls sets the order of groups and children. Admin gets seven groups, Support the same seven
 * but with a smaller Home group, and Employee only four.
 */
package com.tellevia.android;

import com.tellevia.advance.incident.utils.ITSMProductSideMenu;

import java.util.ArrayList;

public class SideMenuDetails {

	/**
	 * Admin tree: seven groups holding 14 child entries (Home 3, Incident 2, Request Fulfillment
	 * 2, Problem 2, Change 2, Release 2, Common Modules 1).
	 */
	public static ArrayList<ITSMProductSideMenu> getDataAdmin() {
		ArrayList<ITSMProductSideMenu> p_list = new ArrayList<ITSMProductSideMenu>();

		// The constructor takes the group title; the children are appended to the public
		// product_list field, which must already exist once the constructor returns.
		ITSMProductSideMenu parent = new ITSMProductSideMenu("Home");
		parent.product_list.add("Home");
		parent.product_list.add("Dashboard");
		parent.product_list.add("Logout");

		ITSMProductSideMenu parent2 = new ITSMProductSideMenu("Incident");
		parent2.product_list.add("Create Incident");
		parent2.product_list.add("Incident List");

		ITSMProductSideMenu parent3 = new ITSMProductSideMenu(
				"Request Fulfillment");
		parent3.product_list.add("Create Request Fulfillment");
		parent3.product_list.add("Request Fulfillment List");

		ITSMProductSideMenu parent4 = new ITSMProductSideMenu("Problem");
		parent4.product_list.add("Create Problem");
		parent4.product_list.add("Problem List");

		ITSMProductSideMenu parent5 = new ITSMProductSideMenu("Change");
		parent5.product_list.add("Create Change");
		parent5.product_list.add("Change List");

		ITSMProductSideMenu parent6 = new ITSMProductSideMenu("Release");
		parent6.product_list.add("Create Release");
		parent6.product_list.add("Release List");

		ITSMProductSideMenu parent7 = new ITSMProductSideMenu("Common Modules");
		parent7.product_list.add("Knowledge");

		// Groups go in at indexes 0 to 6 in this order, so Home comes first and Common Modules
		// last; code that picks a menu item by position relies on this order.
		p_list.add(parent);
		p_list.add(parent2);
		p_list.add(parent3);
		p_list.add(parent4);
		p_list.add(parent5);
		p_list.add(parent6);
		p_list.add(parent7);

		return p_list;
	}

	/**
	 * Support tree: the same seven groups as admin, but Home has only Home and Logout, which gives
	 * 13 child entries.
	 */
	public static ArrayList<ITSMProductSideMenu> getDataSupport() {
		ArrayList<ITSMProductSideMenu> p_list = new ArrayList<ITSMProductSideMenu>();

		ITSMProductSideMenu parent = new ITSMProductSideMenu("Home");
		parent.product_list.add("Home");
		parent.product_list.add("Logout");

		ITSMProductSideMenu parent2 = new ITSMProductSideMenu("Incident");
		parent2.product_list.add("Create Incident");
		parent2.product_list.add("Incident List");

		ITSMProductSideMenu parent3 = new ITSMProductSideMenu(
				"Request Fulfillment");
		parent3.product_list.add("Create Request Fulfillment");
		parent3.product_list.add("Request Fulfillment List");

		ITSMProductSideMenu parent4 = new ITSMProductSideMenu("Problem");
		parent4.product_list.add("Create Problem");
		parent4.product_list.add("Problem List");

		ITSMProductSideMenu parent5 = new ITSMProductSideMenu("Change");
		parent5.product_list.add("Create Change");
		parent5.product_list.add("Change List");

		ITSMProductSideMenu parent6 = new ITSMProductSideMenu("Release");
		parent6.product_list.add("Create Release");
		parent6.product_list.add("Release List");

		ITSMProductSideMenu parent7 = new ITSMProductSideMenu("Common Modules");
		parent7.product_list.add("Knowledge");

		p_list.add(parent);
		p_list.add(parent2);
		p_list.add(parent3);
		p_list.add(parent4);
		p_list.add(parent5);
		p_list.add(parent6);
		p_list.add(parent7);

		return p_list;
	}
	
	/**
	 * Employee tree: only Home, Incident, Request Fulfillment and Common Modules, with 7 child
	 * entries in all.
	 */
	public static ArrayList<ITSMProductSideMenu> getDataEmployee() {
		ArrayList<ITSMProductSideMenu> p_list = new ArrayList<ITSMProductSideMenu>();

		ITSMProductSideMenu parent = new ITSMProductSideMenu("Home");
		parent.product_list.add("Home");
		parent.product_list.add("Logout");

		ITSMProductSideMenu parent2 = new ITSMProductSideMenu("Incident");
		parent2.product_list.add("Create Incident");
		parent2.product_list.add("Incident List");

		ITSMProductSideMenu parent3 = new ITSMProductSideMenu(
				"Request Fulfillment");
		parent3.product_list.add("Create Request Fulfillment");
		parent3.product_list.add("Request Fulfillment List");

		// Although named parent7, this group is added fourth, so it sits at index 3 in the
		// returned list.
		ITSMProductSideMenu parent7 = new ITSMProductSideMenu("Common Modules");
		parent7.product_list.add("Knowledge");

		p_list.add(parent);
		p_list.add(parent2);
		p_list.add(parent3);
		p_list.add(parent7);

		return p_list;
	}
}
