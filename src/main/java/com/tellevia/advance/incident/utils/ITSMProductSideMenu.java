/*
 * toString returns the stored name, so printing the object shows that name; product_list starts
 * empty.
 */
package com.tellevia.advance.incident.utils;

import java.util.ArrayList;

public class ITSMProductSideMenu {
	
	private String Name;
	private String Image;
	
	public ArrayList<String> product_list = new ArrayList<String>();
	
	public ITSMProductSideMenu(String name)
	{
      this.Name=name;
	}
        
	public String toString()
	{
	   return this.Name;
	}

}
