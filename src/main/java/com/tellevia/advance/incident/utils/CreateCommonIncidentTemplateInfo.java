/*
 * Holds eleven strings for an incident template: four id and _dec pairs for servicing team,
 * category, service type and service item, plus summary, details and knowledge article. The
 * constructor copies its arguments into package-private fields, and each getter returns one field.
 * After construction, only code in the same package can change the values, by writing to the
 * fields directly.
 */
package com.tellevia.advance.incident.utils;

public class CreateCommonIncidentTemplateInfo {

	/**
	 * These fields belong to each instance, so each constructor call sets only the values of the
	 * object it builds.
	 */
	String res_servicing_team_id;
	/**
	 * Each _dec field pairs with the _id field declared just before it, and the constructor takes
	 * them in that same order.
	 */
	String res_servicing_team_dec;
    String res_category_id;
    String res_category_dec;
    String res_service_type_id;    
    String res_service_type_dec;
    String res_service_item_id;    
    String res_service_item_dec;
    String res_summary;
    String res_details;
    String res_knowledge_article;

    
	/**
	 * Assigning through this writes per-object state.
	 */
	public CreateCommonIncidentTemplateInfo(String res_servicing_team_id, String res_servicing_team_dec, String res_category_id,
			String res_category_dec, String res_service_type_id,
			String res_service_type_dec, String res_service_item_id,
			String res_service_item_dec, String res_summary,
			String res_details, String res_knowledge_article) {
		
		
		// The parameters are positional and all Strings, so two swapped arguments still compile.
		// The order is team, category, service type, service item, then summary, details and
		// knowledge article.
		this.res_servicing_team_id = res_servicing_team_id;
		this.res_servicing_team_dec=res_servicing_team_dec;
		this.res_category_id=res_category_id;
		this.res_category_dec=res_category_dec;
		this.res_service_type_id=res_service_type_id;
		this.res_service_type_dec=res_service_type_dec;
		this.res_service_item_id=res_service_item_id;
		this.res_service_item_dec=res_service_item_dec;
		this.res_summary=res_summary;
		this.res_details=res_details;
		this.res_knowledge_article=res_knowledge_article;
		
	}

	/**
	 * Each getter reads the value tied to this object.
	 */
	public   String getRes_summary(){
		return res_summary;
	}
	
	public   String getRes_details(){
		return res_details;
	}
	
	public   String getRes_servicing_team_id(){
		return res_servicing_team_id;
	}
	
	public   String getRes_servicing_team_dec(){
		return res_servicing_team_dec;
	}
    
	public   String getRes_category_id(){
		return res_category_id;
	}
	
	public   String getRes_category_dec(){
		return res_category_dec;
	}
    
	public   String getRes_service_type_id(){
		return res_service_type_id;
	}
	
	public   String getRes_service_type_dec(){
		return res_service_type_dec;
	}    
	
	public   String getRes_service_item_id(){
		return res_service_item_id;
	}
	
	public   String getRes_service_item_dec(){
		return res_service_item_dec;
	}
	
	public   String getRes_knowledge_article(){
		return res_knowledge_article;
	}	
}
