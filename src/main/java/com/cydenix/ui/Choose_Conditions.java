/*
 * Shows a list of filter criteria and returns the one chosen as a "Type" extra with result code
 * 101. onCreate clears the stored smart conditions, binds the views, then reads "LoadType" from
 * the launching intent, and loadOptions uses it to pick one of four option tables and turns that
 * table into JSON rows for ConditionAdapter. When a screen started with request code 100 returns a
 * "scType", onActivityResult marks the row at selectedIndex as shown if conditions of that type
 * are stored. The back key finishes with an empty type.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View.OnClickListener;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;

import com.adapter.ConditionAdapter;
import com.ralritor.net.AppDataDao;
import com.db.RecordSet;
import com.ralritor.R;
import com.ralritor.base.BaseActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Choose_Conditions extends BaseActivity {
	int loadType = 0; //选项集合：0 不含执行人，1、2 含执行人，3 含部门和执行人
	private OnItemClickListener itemClickListener = new ConditionItemClickListener3(this);
	private OnClickListener backClickListener = new ConditionSearchAllListener(this);

	private OnClickListener clearClickListener = new ConditionResetListener(this);

	private OnClickListener okClickListener = new ConditionConfirmListener(this);

	
	private ConditionAdapter adapter;

	int selectedIndex;
		
	private Button clearButton, okButton; 
	private ListView listView;
	/**
	 * Stays null until loadOptions picks a table, and getOptionName reads from it.
	 */
	private String[][] currentOptions = null;
	private String[][] typeOptions = {{"3", "按工作类型"}, {"4", "按执行标准"}, {"5", "按任务状态"}};
	private String[][] executorOptions = {{"2", "按执行人"}, {"3", "按工作类型"}, {"4", "按执行标准"}, {"5", "按任务状态"}}; 
	private String[][] executorOptionsAlt = {{"2", "按执行人"}, {"3", "按工作类型"}, {"4", "按执行标准"}, {"5", "按任务状态"}}; 
	private String[][] departmentOptions = {{"1", "按部门"}, {"2", "按执行人"}, {"3", "按工作类型"}, {"4", "按执行标准"}, {"5", "按任务状态"}}; 

	/**
	 * Each row gets the table's id and title and starts with isShow false; a loadType outside 0 to
	 * 3 leaves currentOptions as it was, so the loop below reuses the previous table.
	 */
	final void loadOptions(){
		JSONObject od;
		JSONArray oa = new JSONArray();
		switch (loadType) {
		case 0:
			currentOptions = typeOptions;
			break;
		case 1:
			currentOptions = executorOptions;
			break;
		case 2:
			currentOptions = executorOptionsAlt;
			break;
		case 3:
			currentOptions = departmentOptions;
			break;
		default:
			break;
		}
		for (int i = 0; i < currentOptions.length; i++) {
			od = new JSONObject();
			try {
				od.put("id", currentOptions[i][0]);
				od.put("title", currentOptions[i][1]);
				od.put("isShow", false);
				oa.put(od);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// A new adapter replaces any earlier one, so initViews must have set listView before this
		// runs.
		adapter = new ConditionAdapter(this, oa);
		listView.setAdapter(adapter);
	}

	/**
	 * Reuses the launching intent as the result, so the extras the caller sent come back alongside
	 * "Type".
	 */
	void finishWithType(String type) {
		Intent intent = getIntent();  
        Bundle bnd = new Bundle(); 
        bnd.putString("Type", type);//字符
        intent.putExtras(bnd);
        setResult(101, intent);  
        finish();
	}
	
	/**
	 * Returns the title at index by scanning for a matching position; an index such as -1 matches
	 * nothing and gives the empty string.
	 */
	String getOptionName(int index){
		String name = "";
		for(int i = 0; i <= currentOptions.length; i++){
			if(i == index){
				name = currentOptions[i][1];
				break;
			}
		}
		return name;
	}
	
	@Override
	public void initViews() {
		super.initViews();
		// -1 means no row has been picked, and onActivityResult then leaves the adapter untouched.
		selectedIndex = -1;
		ImageButton imgbtn_mainback = (ImageButton) findViewById(R.id.imgbtn_mainback);
		imgbtn_mainback.setOnClickListener(backClickListener);
		clearButton = (Button) findViewById(R.id.btn_clear);
		clearButton.setOnClickListener(clearClickListener);
		okButton = (Button) findViewById(R.id.btn_ok);
		okButton.setOnClickListener(okClickListener);
		listView = (ListView) findViewById(R.id.listv_cs_conditions);
		listView.setOnItemClickListener(itemClickListener);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		Log.i("Choose_Conditions:", "OK");
	    switch(requestCode){  
		    case (100) : {
		    	boolean stat = false;
				// Assumes the returning screen always sends extras; an empty scType skips the
				// lookup, so no row changes.
				String strType = data.getExtras().getString("scType");
				if(!strType.equals("")){
					RecordSet rs = AppDataDao.querySmartConditionsByType(strType);
					if(rs.getCount() > 0){
						stat = true;
					}
					if(selectedIndex != -1){
						adapter.setItemShown(selectedIndex, stat);
					}
				}
		    	
		    }
		    break;
	    }
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sc_conditions);
		// Clearing first means no conditions are stored yet, which matches every row starting with
		// isShow false.
		AppDataDao.clearSmartConditions();
		initViews();
		Bundle bnd = getIntent().getExtras();
		// Bundle.getInt gives 0 when "LoadType" is absent, which selects typeOptions.
		loadType = bnd.getInt("LoadType");
		loadOptions();
	}
	
	
	@Override  
    public boolean onKeyDown(int keyCode, KeyEvent event) {  
        boolean ret = true;  
        switch (keyCode) {  
        case KeyEvent.KEYCODE_BACK:  
        	finishWithType("");
            break;  
        default:  
            ret = super.onKeyDown(keyCode, event);  
        }  
        return ret;  
    }
}
