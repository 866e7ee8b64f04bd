/*
 * A SAX handler that collects one CreateProblemInsertDetails per table1 element, holding the
 * problem_no text read inside it. startElement and endElement raise and lower a flag around
 * problem_no, and characters stores text while that flag is up. The end of each table1 appends an
 * entry to the list that getProblemCreateDetails returns.
 */
package com.tellevia.advance.problem.XmlHandler;

import android.util.Log;

import com.tellevia.advance.knowledge.utils.CreateProblemInsertDetails;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class HanldlerCreateProblem_Insert extends DefaultHandler
{
	private boolean in_NewDataSet = false;
	private boolean in_table1 = false;
	private boolean in_problem_no = false;
	/**
	 * This is static and cleared when each table1 starts, so a row without problem_no carries
	 * null.
	 */
	public static String ProblemID;
	
	public List<CreateProblemInsertDetails>createProblemDetails= new ArrayList<CreateProblemInsertDetails>();
	
	public List<CreateProblemInsertDetails> getProblemCreateDetails()
	{   
		return createProblemDetails;
		
	}
	
	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		
		if (localName.equals("table1")) 
		{
			
			in_table1 = true;
			ProblemID = null;
		}else if(localName.equalsIgnoreCase("problem_no"))
		{
			in_problem_no=true;
			
		}
	}
	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		if(in_problem_no)
		{
			// Each call replaces the value, so if the text arrives in several chunks only the last
			// chunk is kept.
			ProblemID= new String(ch, start, length);
			Log.v("ID:", ""+ProblemID);
		}
		
		
	}
	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
	
if (localName.equals("table1")) 
		
	{
		in_table1 =false;
		// Built even when no problem_no was seen, in which case the entry holds the null set when
		// table1 started.
		CreateProblemInsertDetails details= new CreateProblemInsertDetails(ProblemID);
		createProblemDetails.add(details);
		
		} else if (localName.equalsIgnoreCase("problem_no")) {
		
			in_problem_no=false;
			
		}
		
		
	}
	@Override
	public void endDocument() throws SAXException {
		
	}
	@Override
	public void startDocument() throws SAXException {
		
	}
}
