/*
 * Pairs an id with a name: the constructor's Problem_id goes to promblem_type and Problem_Name to
 * promblem_description, and getProblem_Type_Id and getProblem_Type_Name read them back.
 */
package com.tellevia.advance.incident.utils;

public class GetProblemType {

	public String promblem_type;
	public String promblem_description;
	
	public GetProblemType(String Problem_id, String Problem_Name){
		this.promblem_type=Problem_id;
		this.promblem_description=Problem_Name;
		
	}
	
	public String getProblem_Type_Id(){
		return this.promblem_type;
	}
	
	public String getProblem_Type_Name(){
		return this.promblem_description;
	}
		
}
