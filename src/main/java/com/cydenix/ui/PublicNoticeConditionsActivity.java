/*
 * Lists three notice filter kinds (by sending department, by sender and by notice type) and
 * reports the choice back to the caller. Stored smart conditions are cleared on create, and every
 * row starts with isShow false. When a screen returns under request code 100, the row at
 * selectedPosition is marked shown if any conditions of the returned type are stored. returnResult
 * finishes with RESULT_OK and a Type extra, and the back key sends an empty Type.
 */
package com.cydenix.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;

import com.adapter.ConditionAdapter;
import com.db.RecordSet;
import com.ralritor.R;
import com.ralritor.base.BaseActivity;
import com.ralritor.net.AppDataDao;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PublicNoticeConditionsActivity extends BaseActivity {

	//点击选择条件后弹出的选项
	private String[][] conditionItems = {
			{"1","按发送部门"},
			{"2","按发送人"},
			{"3","按公告类型"}
			};
	
	private ListView conditionsList;
	private Button clearButton;
	private Button okButton;
	int selectedPosition;
	
	private ConditionAdapter conditionsAdapter;
	
	private AdapterView.OnItemClickListener itemClickListener = new PublicNoticeConditionsItemClickListener(this);
	
	private View.OnClickListener backClickListener = new PublicNoticeConditionsClearClickListener(this);
	private View.OnClickListener clearClickListener = new PublicNoticeConditionsResetClickListener(this);
	private View.OnClickListener okClickListener = new PublicNoticeConditionsOkClickListener(this);
	
	final void loadConditions() {
		JSONObject json;
		JSONArray arr = new JSONArray();
		
		for(int i=0;i<conditionItems.length;i++){
			// Each table entry becomes an object with id, title and isShow set to false.
			json = new JSONObject();
			
			try {
				json.put("id", conditionItems[i][0]);
				json.put("title", conditionItems[i][1]);
				json.put("isShow", false);
				arr.put(json);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		conditionsAdapter = new ConditionAdapter(this, arr);
		conditionsList.setAdapter(conditionsAdapter);
	}
	
	void returnResult(String type){
		// Reuses the launching intent, so its existing extras go back along with Type.
		Intent intent = this.getIntent();
		
		Bundle bundle = new Bundle();
		bundle.putString("Type", type);
        intent.putExtras(bundle); 
        this.setResult(Activity.RESULT_OK, intent);
        this.finish();
	}
	
	String getConditionTitle(int index){
		// Scans the table for the matching index; for example, index 1 yields "按发送人" and a
		// negative index yields the empty string.
		String conditionString = "";
		for(int i=0;i<=conditionItems.length;i++){
			if(i==index){
				conditionString = conditionItems[i][1];
				break;
			}
		}
		return conditionString;
	}
	
	@Override
	public void initViews() {
		super.initViews();
		// -1 means no row is selected, and onActivityResult checks for it before updating a row.
		selectedPosition = -1;
		
		ImageButton backbtn = (ImageButton) findViewById(R.id.imgbtn_mainback);
		backbtn.setOnClickListener(backClickListener);
		
		clearButton = (Button) findViewById(R.id.btn_clear);
		clearButton.setOnClickListener(clearClickListener);
		okButton = (Button) findViewById(R.id.btn_ok);
		okButton.setOnClickListener(okClickListener);

		conditionsList = (ListView) findViewById(R.id.listv_cs_conditions);
		conditionsList.setOnItemClickListener(itemClickListener);
	}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
    	Log.i("Choose_Conditions:","OK");
    	RecordSet buffer;
        if(requestCode==100){
        	Bundle extras = data.getExtras();
            String scType = extras.getString("scType");
            
            // An empty scType leaves the list unchanged.
            if(!scType.equals("")){
            	buffer = AppDataDao.querySmartConditionsByType(scType);
            	// A row is marked shown when at least one condition of that type is stored, and
            	// hidden again when none is.
            	boolean isShow = (buffer.getCount()>0 ? true : false);

            	if(selectedPosition!=-1)
            		conditionsAdapter.setItemShown(selectedPosition, isShow);
            }
        }
    }
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sc_conditions);
		
		// This clearing matches loadConditions, where every row starts with isShow false.
		AppDataDao.clearSmartConditions();
		
		initViews();
		loadConditions();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = true;
		
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			returnResult("");
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		
		return flag;
	}
}
