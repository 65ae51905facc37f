/*
 * Lists run standards for the caller. onCreate reads scType (default 0) and builds the views, then
 * loadStands runs one of two queries. When scType is 0 it reads the run standards; otherwise it
 * reads the smart conditions of that type. It then copies the matching id and name columns into
 * the userid and username keys given to OkDeptAdapter. The back key finishes through
 * finishWithResult with code 11 and the launching intent.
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
 * Lists the picked run standards (the task form's, or the task filter's conditions of the scType
 * it hands) for deleting; on close the caller gets result code 11 with its own launching intent.
 */
public class Detail_Choose_runstand extends BaseActivity {
	// 4 when the task filter opens it for its picked standards (type 4 conditions), else 0
	int scType;
	
	/**
	 * Shared with every OkDeptAdapter built in loadStands.
	 */
	private Handler handler = new RunstandMessageHandler(this);

	private OnClickListener backListener = new RunstandCloseClickListener(this);
	private OnClickListener sendListener = new RunstandCancelClickListener(this);
	private Button sendButton;
	
	private ListView standList;
	@Override
	public void initViews() {
		super.initViews();
		
		ImageButton btnBack = (ImageButton) findViewById(R.id.imgbtn_mainback);
		btnBack.setOnClickListener(backListener);
		
		sendButton = (Button) findViewById(R.id.btn_send);
		sendButton.setOnClickListener(sendListener);
		
		standList = (ListView) findViewById(R.id.listv_choosestandard);
	}
	
	final void loadStands() {
		// Drops the previous adapter, so an empty result leaves a blank list rather than old rows.
		standList.setAdapter(null);
		// Any nonzero type takes the second query, not only 4. For example, scType 4 calls
		// querySmartConditionsByType("4").
		RecordSet standSets = scType == 0 ? AppDataDao.queryRunStandards()
				: AppDataDao.querySmartConditionsByType(String.valueOf(scType));
		// The prefix has to match the query chosen above. Type 0 reads stdid and stdname; any
		// other type reads scid and scname.
		String key = scType == 0 ? "std" : "sc";
		if(standSets.getCount() > 0) {
			JSONArray ulistArray = new JSONArray();
			
			// One entry per row. A row whose put throws is logged and skipped without stopping the
			// loop.
			for(int i = 0; i<standSets.getCount(); i++) {
				JSONObject listObject = new JSONObject();
				try {
					listObject.put("userid", standSets.getString(i, key + "id"));
					listObject.put("username", standSets.getString(i, key + "name"));
					
					ulistArray.put(listObject);
				} catch (JSONException e) {
					e.printStackTrace();
				}	
			}
			OkDeptAdapter dptAdapter = new OkDeptAdapter(this, ulistArray, handler);
			standList.setAdapter(dptAdapter);
		}
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detail_choose_runstand);
		// A missing extra gives 0, the run standards case. It must be set before loadStands runs.
		scType = getIntent().getIntExtra("scType", 0);
		
		initViews();
		
		loadStands();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed so that finishWithResult always sets code 11. Other keys fall through.
		if (keyCode== KeyEvent.KEYCODE_BACK) {
			finishWithResult();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}		
	}
	
	final void finishWithResult() {

        // Returns the launching Intent itself, so the caller's own extras come back.
        setResult(11, getIntent());
        
        finish();
}
}
