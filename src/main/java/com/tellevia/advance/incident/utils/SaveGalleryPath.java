/*
 * Wraps a single save path string, readable through the field or its getter.
 */
package com.tellevia.advance.incident.utils;

public class SaveGalleryPath {

	public String save_path;
	
	public SaveGalleryPath(String save_path){
		
		this.save_path = save_path;
	}

	public String getSave_path() {
		return save_path;
	}
	
	
}
