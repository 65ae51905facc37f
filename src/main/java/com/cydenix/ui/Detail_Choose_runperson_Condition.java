/*
 * Shows a pick list of saved smart conditions. onCreate reads the scType extra (default 2) and
 * builds the views, then loadPersons queries conditions of that type. Each row's scid and scname
 * are copied into the userid and username keys of the array given to OkDeptAdapter, which also
 * gets the shared Handler. The back key ends through finishWithResult, which returns code 11 with
 * the Intent that started the screen.
 */
package com.cydenix.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;

import com.adapter.OkDeptAdapter;
import com.ralritor.net.AppDataDao;
import com.db.RecordSet;
import com.ralritor.R;
import com.ralritor.base.BaseActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists saved conditions of the caller's scType (type "2" when none is given) for picking; on close
 * the caller gets result code 11 with its own launching intent.
 */
public class Detail_Choose_runperson_Condition extends BaseActivity {
	/**
	 * Condition type, sent to the query as a string. onCreate overwrites this default before any
	 * load happens.
	 */
	int scType = 2;

	/**
	 * Passed into each OkDeptAdapter that loadPersons creates, so the list and this activity share
	 * it.
	 */
	private Handler handler = new RunpersonConditionMessageHandler(this);

	private OnClickListener backListener = new RunpersonConditionCloseClickListener(this);
	private OnClickListener sendListener = new RunpersonConditionCancelClickListener(this);
	private Button sendButton;
	
	private ListView personList;
	@Override
	public void initViews() {
		super.initViews();
		
		ImageButton btnBack = (ImageButton) findViewById(R.id.imgbtn_mainback);
		btnBack.setOnClickListener(backListener);
		
		sendButton = (Button) findViewById(R.id.btn_send);
		sendButton.setOnClickListener(sendListener);
		
		personList = (ListView) findViewById(R.id.listv_choosedetail);
	}
	
	final void loadPersons() {
		// Clears the old adapter first. A reload that finds no rows then leaves the list empty
		// instead of showing stale entries.
		personList.setAdapter(null);
		//查出人员数组
		RecordSet personSets = AppDataDao.querySmartConditionsByType(String.valueOf(scType));
		if(personSets.getCount() > 0) {
			JSONArray ulistArray = new JSONArray();
			
			// Row i becomes one entry. An entry whose put throws is logged and dropped, and later
			// rows still load.
			for(int i = 0; i<personSets.getCount(); i++) {
				JSONObject listObject = new JSONObject();
				try {
					listObject.put("userid", personSets.getString(i, "scid"));
					listObject.put("username", personSets.getString(i, "scname"));
					
					ulistArray.put(listObject);
				} catch (JSONException e) {
					e.printStackTrace();
				}	
			}
			OkDeptAdapter dptAdapter = new OkDeptAdapter(this, ulistArray, handler);
			personList.setAdapter(dptAdapter);
		}
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detail_choose_runperson);
		// Read after setContentView but before loadPersons, because the query depends on it. A
		// missing extra keeps type 2.
		scType = getIntent().getIntExtra("scType", 2);
		initViews();
		
		loadPersons();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed here so a result is always set before closing. Other keys get the
		// default handling.
		if (keyCode== KeyEvent.KEYCODE_BACK) {
			finishWithResult();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}		
	}
	
	final void finishWithResult() {

        // Hands back the very Intent that launched this screen, so the caller gets its own extras
        // with code 11.
        setResult(11, getIntent());
        
        finish();
}
}
