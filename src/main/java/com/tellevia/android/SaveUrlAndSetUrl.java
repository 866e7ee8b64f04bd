/*
 * Lists the URLs held by SQLiteAdapter in a ListView and lets the user add, edit, delete or pick
 * one. onCreate opens the adapter for writing and binds its queueAll cursor to the list. The save,
 * delete-all and dialog handlers change the table and then call updateList, which requeries that
 * same cursor so the list redraws. A list click copies the row's id and text into item_id and
 * item_content1, which dialogConnectUrl reads afterwards. Connecting stores the trimmed text in
 * shared preferences and opens Login.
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

public class SaveUrlAndSetUrl extends Activity {
	SharedPreferences spf_ConnectUrl;
	Button buttonDeleteAll, mbtnSaveUrl,btnAdded;
	EditText inputContent2, medtUrlSave;
	ListView mlistviewConnectUrl;
	/**
	 * Id of the row last tapped; the item click listener sets it before dialogConnectUrl runs, and
	 * the update and delete buttons read it when clicked.
	 */
	int item_id;
	private SQLiteAdapter mySQLiteAdapter;

	String item_content1=null;
	Cursor cursor;Dialog dilog_strUrl;
	SimpleCursorAdapter cursorAdapter;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.seturl_url);
		
		ActionBar mActionBar = getActionBar();
		mActionBar.setCustomView(R.layout.action_bar_queries_details);
		mActionBar.setDisplayShowTitleEnabled(false);
		mActionBar.setDisplayShowCustomEnabled(true);

		TextView mTitleTextView = (TextView) findViewById(R.id.mytext);
		mTitleTextView.setText("Setting");
		
		btnAdded = (Button)findViewById(R.id.btnPopup);
  		// Hidden with GONE, so the header button is not shown on this screen even though a
  		// listener is attached below.
  		btnAdded.setVisibility(View.GONE);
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

		mySQLiteAdapter = new SQLiteAdapter(this);
		// Opened for writing because the handlers insert, update and delete rows; it stays open
		// until onDestroy closes it.
		mySQLiteAdapter.openToWrite();

		// The one cursor kept for the activity's lifetime; updateList requeries it instead of
		// building a new adapter.
		cursor = mySQLiteAdapter.queueAll();
		// SimpleCursorAdapter needs an "_id" column in the cursor; the two columns map in order
		// onto R.id.id and R.id.txtConnectUrl in each db_row.
		String[] from = new String[] { "_id",
				"Content1"};
		int[] to = new int[] { R.id.id, R.id.txtConnectUrl };

		cursorAdapter = new SimpleCursorAdapter(this, R.layout.db_row, cursor,
				from, to);
		mlistviewConnectUrl.setAdapter(cursorAdapter);

		// OnCLickListiner For List Items
		mlistviewConnectUrl.setOnItemClickListener(listContentOnItemClickListener);

		mbtnSaveUrl.setOnClickListener(buttonAddOnClickListener);
		buttonDeleteAll.setOnClickListener(buttonDeleteAllOnClickListener);

		Log.i("Number of Records", " :: " + cursor.getCount());

	}

	// OnCLickListiner For Save Url Button
	View.OnClickListener buttonAddOnClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			// length() counts characters, so input of two spaces passes this check and is stored
			// as typed; only the connect button trims.
			if (medtUrlSave.length() > 0) {
				String content1 = medtUrlSave.getText().toString();
				mySQLiteAdapter.insert(content1);
				// Requeries before leaving so the shared cursor matches the table.
				updateList();
				medtUrlSave.setText("");
				Intent iSaving=new Intent(getApplicationContext(),
						SaveUrlDetails.class);
				// With CLEAR_TOP, if SaveUrlDetails is already in the task, the activities above
				// it, this one included, are finished instead of a new copy being stacked.
				iSaving.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				iSaving.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(iSaving);
			}else{
				Toast.makeText(getApplicationContext(), "Enter Url", Toast.LENGTH_LONG).show();
			}
		}
	};

	// OnCLickListiner For Delete All Button
	View.OnClickListener buttonDeleteAllOnClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			// Followed by updateList so the list empties at once.
			mySQLiteAdapter.deleteAll();
			updateList();
		}
	};

	// OnCLickListiner For List Items ON Click
	private AdapterView.OnItemClickListener listContentOnItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// For a cursor-backed list the item is the adapter's cursor moved to the tapped row,
			// so its values are read here before anything moves it.
			Cursor cursor = (Cursor) parent
					.getItemAtPosition(position);
			 item_id=cursor.getInt(cursor.getColumnIndex("_id"));
			 item_content1 = cursor.getString(cursor.getColumnIndex("Content1"));

		dialogConnectUrl();
		}
	};
	
	/**
	 * Builds a fresh Dialog on each tap from item_id and item_content1, so it always shows the row
	 * chosen last.
	 */
	public void dialogConnectUrl(){
		dilog_strUrl = new Dialog(SaveUrlAndSetUrl.this);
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
				
				// Stored in the private "ConnectURL" preference file under "ConnectURL_SAVE";
				// commit writes synchronously before Login starts. For example, edited text "abc "
				// is saved as "abc".
				spf_ConnectUrl=getSharedPreferences("ConnectURL",Context.MODE_PRIVATE);
				SharedPreferences.Editor editor_ConnectUrl=spf_ConnectUrl.edit();
				
				editor_ConnectUrl.putString("ConnectURL_SAVE",
						medtDialogConnectingUrl.getText().toString().trim());
				editor_ConnectUrl.commit();
				
				Intent Logini = new Intent(
						SaveUrlAndSetUrl.this, Login.class);
				// CLEAR_TOP finishes the activities above an existing Login in the task rather
				// than adding another.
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
				 	// Saves the dialog text untrimmed, unlike the connect button.
				 	mySQLiteAdapter.update_byID(item_id,content1);
				 	updateList();
				    dilog_strUrl.dismiss();				
			}
		});
		
		imageBtnDelete.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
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

		// Close The Cursor And The Database
		cursor.close();
		// The cursor is closed before the adapter that produced it.
		mySQLiteAdapter.close();
	}

	// Methos to UpdateDb list
	private void updateList() {
		// requery re-runs the cursor's original query; the SimpleCursorAdapter sees the change and
		// redraws the list.
		cursor.requery();
	}
}
