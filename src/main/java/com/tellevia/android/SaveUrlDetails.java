/*
 * Shows the stored URL list with a message telling the user whether to add or select one, and lets
 * them add rows in place, edit, delete, delete all or connect. As in SaveUrlAndSetUrl, the
 * queueAll cursor is bound once in onCreate and requeried by updateList after each change. An item
 * click fills item_id and item_content1 before dialogConnectUrl opens. Saving here stays on this
 * screen, while the header add button opens SaveUrlAndSetUrl.
 */
package com.tellevia.android;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.tellevia.sqlitedb.SQLiteAdapter;

public class SaveUrlDetails extends Activity {
	SharedPreferences spf_ConnectUrl;
	Button buttonDeleteAll, mbtnSaveUrl,btnAdded;
	EditText inputContent2, medtUrlSave;
	ListView mlistviewConnectUrl;
	/**
	 * txtMsg gets its text once in onCreate; item_id holds the id of the row last tapped, read by
	 * the dialog buttons when clicked.
	 */
	TextView txtMsg;int item_id;
	private SQLiteAdapter mySQLiteAdapter;

	String item_content1=null;
	Cursor cursor;Dialog dilog_strUrl;
	SimpleCursorAdapter cursorAdapter;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.seturl_details);
		ActionBar mActionBar = getActionBar();
		mActionBar.setCustomView(R.layout.action_bar_queries_details);
		mActionBar.setDisplayShowTitleEnabled(false);
		mActionBar.setDisplayShowCustomEnabled(true);

		TextView mTitleTextView = (TextView) findViewById(R.id.mytext);
		mTitleTextView.setText("Configure URL");
		btnAdded = (Button)findViewById(R.id.btnPopup);
		btnAdded.setBackgroundResource(R.drawable.img_add);
  		 // Opens SaveUrlAndSetUrl on top of this activity; after a save there, its CLEAR_TOP
  		 // intent returns to this screen.
  		 btnAdded.setOnClickListener(new View.OnClickListener() {
  				
  				@Override
  				public void onClick(View v) {
  					
  					Intent iSaving=new Intent(getApplicationContext(),
  							SaveUrlAndSetUrl.class);
  					startActivity(iSaving);
  					
  				}
  			});

		medtUrlSave = (EditText) findViewById(R.id.edtUrlSave);

		mbtnSaveUrl = (Button) findViewById(R.id.btnSaveUrl);
		buttonDeleteAll = (Button) findViewById(R.id.deleteall);
		mlistviewConnectUrl = (ListView) findViewById(R.id.listviewConnectUrl);
		txtMsg=(TextView)findViewById(R.id.txtmgs);
		mySQLiteAdapter = new SQLiteAdapter(this);
		// Opened for writing because the handlers insert, update and delete rows; onDestroy closes
		// it.
		mySQLiteAdapter.openToWrite();

		// The single cursor behind the list; updateList requeries it rather than replacing it.
		cursor = mySQLiteAdapter.queueAll();
		String[] from = new String[] { "_id",
				"Content1"};
		// SimpleCursorAdapter needs the "_id" column; the two columns map in order onto R.id.id
		// and R.id.txtConnectUrl in each db_row.
		int[] to = new int[] { R.id.id, R.id.txtConnectUrl };

		cursorAdapter = new SimpleCursorAdapter(this, R.layout.db_row, cursor,
				from, to);
		mlistviewConnectUrl.setAdapter(cursorAdapter);

		// OnCLickListiner For List Items
		mlistviewConnectUrl.setOnItemClickListener(listContentOnItemClickListener);

		mbtnSaveUrl.setOnClickListener(buttonAddOnClickListener);
		buttonDeleteAll.setOnClickListener(buttonDeleteAllOnClickListener);

		Log.i("Number of Records", " :: " + cursor.getCount());
		// isEmpty is true when the cursor has no rows. It is checked only here, so later inserts
		// or deletes leave the message as it was at creation: an empty table shows the "Add the
		// URL" text until the activity is created again.
		if(cursorAdapter.isEmpty()){
			txtMsg.setText("Add the URL to establish save connection");
		}else{
			txtMsg.setText("Select the URL to establish save connection");
		}

	}

	// OnCLickListiner For Save Url Button
	View.OnClickListener buttonAddOnClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			// length() counts characters, so whitespace-only input passes and is stored untrimmed.
			if (medtUrlSave.length() > 0) {
				String content1 = medtUrlSave.getText().toString();
				mySQLiteAdapter.insert(content1);
				// Stays on this screen: the list is requeried and the field cleared for the next
				// entry.
				updateList();
				medtUrlSave.setText("");
			}else{
				Toast.makeText(getApplicationContext(), "Please save url", 
						Toast.LENGTH_LONG).show();
			}
			
		}
	};

	// OnCLickListiner For Delete All Button
	View.OnClickListener buttonDeleteAllOnClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			mySQLiteAdapter.deleteAll();
			// Requeries so the list empties at once.
			updateList();
		}
	};

	// OnCLickListiner For List Items ON Click
	private AdapterView.OnItemClickListener listContentOnItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// For a cursor-backed list the item is the adapter's cursor moved to the tapped row;
			// the id and text are copied out before dialogConnectUrl runs.
			Cursor cursor = (Cursor) parent
					.getItemAtPosition(position);
			 item_id=cursor.getInt(cursor.getColumnIndex("_id"));
			 item_content1 = cursor.getString(cursor.getColumnIndex("Content1"));

		dialogConnectUrl();
		}
	};
	
	/**
	 * Builds a fresh Dialog on each tap, filled from item_id and item_content1 as set by the item
	 * click listener.
	 */
	public void dialogConnectUrl(){
		dilog_strUrl = new Dialog(SaveUrlDetails.this);
		dilog_strUrl.setTitle("Connect/Delete/Edit?");
		dilog_strUrl.setContentView(R.layout.custom_connect_url);

		 TextView edtDailogSelectedId = (TextView)dilog_strUrl.findViewById(R.id.txtDialogID);
		 final EditText medtDialogConnectingUrl = (EditText) dilog_strUrl.findViewById(R.id.edtDialogConnectingUrl);
		 
		 ImageButton imageBtnConnect = (ImageButton) dilog_strUrl.findViewById(R.id.imageBtnConnect);
		 ImageButton imageBtnUpdate = (ImageButton) dilog_strUrl.findViewById(R.id.imageBtnUpdate);
		 ImageButton imageBtnDelete = (ImageButton) dilog_strUrl.findViewById(R.id.imageBtnDelete);
		 ImageButton imageBtnCancel = (ImageButton) dilog_strUrl.findViewById(R.id.imageBtnCancel);
	
		edtDailogSelectedId.setText("#"+String.valueOf(item_id));
		medtDialogConnectingUrl.setText(item_content1);
		
		imageBtnConnect.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Written to the private "ConnectURL" file under "ConnectURL_SAVE" with commit,
				// which finishes before Login starts. For example, " abc" is stored as "abc".
				spf_ConnectUrl=getSharedPreferences("ConnectURL",Context.MODE_PRIVATE);
				SharedPreferences.Editor editor_ConnectUrl=spf_ConnectUrl.edit();
				
				editor_ConnectUrl.putString("ConnectURL_SAVE",
						medtDialogConnectingUrl.getText().toString().trim());
				editor_ConnectUrl.commit();
				
				Intent Logini = new Intent(
						SaveUrlDetails.this, Login.class);
				// CLEAR_TOP finishes the activities above an existing Login in the task instead of
				// adding another.
				Logini.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				Logini.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(Logini);
				dilog_strUrl.cancel();
			}
		});
		imageBtnUpdate.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				 String content1 = medtDialogConnectingUrl.getText().toString();
				 	// Saves the dialog text untrimmed, then requeries so the row shows the new
				 	// value.
				 	mySQLiteAdapter.update_byID(item_id,content1);
				 	updateList();
				    dilog_strUrl.dismiss();				
			}
		});
		
		imageBtnDelete.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Removes the row with the id shown in the dialog, then requeries so it leaves the
				// list.
				mySQLiteAdapter.delete_byID(item_id);
					updateList();
				    dilog_strUrl.dismiss();	
				
			}
		});
		imageBtnCancel.setOnClickListener(new View.OnClickListener() 
		{ @Override
		    	public void onClick(View v)
		    { 
		    	dilog_strUrl.dismiss();
		    }});
		dilog_strUrl.show();		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// The cursor is checked for null before closing; the adapter is closed afterwards.
		if (cursor != null) {
			cursor.close();
		}
		// Close The Database
		mySQLiteAdapter.close();
	}

	// Methos to UpdateDb list
	private void updateList() {
		// requery re-runs the cursor's original query, and the SimpleCursorAdapter bound to it
		// redraws the list.
		cursor.requery();
	}
}
