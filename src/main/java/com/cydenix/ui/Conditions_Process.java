/*
 * Shows a list of search-condition categories and hands the user's choice back to the screen that
 * opened it. onCreate clears the stored smart conditions, wires the buttons and the list, and
 * reads LoadType from the launching intent. loadOptions then picks one of four {id, title} tables
 * and wraps each row as JSON for ConditionAdapter. When a result for request code 100 arrives, the
 * selected row's shown flag is set from whether AppDataDao holds conditions of the returned type.
 * Leaving the screen returns result 101 with a Type extra.
 */
package com.cydenix.ui;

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

public class Conditions_Process extends BaseActivity {
	
	private Button btnOk;
	private Button btnClear;
	private ListView conditionList;
	private ConditionAdapter adapter;
	
	/**
	 * Index of the list row awaiting a sub-screen result. initViews resets it to -1, meaning no
	 * row, and onActivityResult skips the update while it is -1.
	 */
	int selectedPosition;
	/**
	 * The table currently on screen, set by loadOptions. getOptionTitle reads titles from it by
	 * list position.
	 */
	private String[][] options = null;
	/**
	 * Selects the table in loadOptions. onCreate overwrites it from the LoadType extra, and
	 * Bundle.getInt gives 0 when that key is absent.
	 */
	int loadType=0;
	
	
	private AdapterView.OnItemClickListener itemClickListener=new ConditionsItemClickListener(this);
	
	/**
	 * Each row is {id, title}. The id travels with its title, so it need not equal the list
	 * position: in optionsByApprover, position 0 carries id "5" and position 1 carries id "3".
	 */
	private String[][] optionsByApplicant = new String[][]{{"1","按部门"},{"2","按申请人"},{"3","按审批状态"},{"4","按表单类型"}};
	private String[][] optionsByApprover=new String[][]{{"5","按审批人"},{"3","按审批状态"},{"4","按表单类型"}};
	private String[][] optionsByStatusType=new String[][]{{"2","按申请人"},{"3","按审批状态"},{"4","按表单类型"}};
	private String[][] optionsByAll=new String[][]{{"1","按部门"},{"2","按申请人"},{"3","按审批状态"},{"4","按表单类型"}};

	
	private View.OnClickListener backClickListener= new ClearSearchClickListener4(this);
	private View.OnClickListener clearClickListener = new ClearAllClickListener(this);
	private View.OnClickListener okClickListener =new ConfirmConditionsClickListener2(this);
	
	final void loadOptions()
	{
		JSONArray jsonarray=new JSONArray();
		// loadType values 0 to 3 map to the four tables in declaration order. Any other value
		// leaves options as it was, which is null before the first assignment.
		switch(loadType){
			case 0:
				options=optionsByApplicant;
				break;
			case 1:
				options=optionsByApprover;
				break;
			case 2:
				options=optionsByStatusType;
				break;
			case 3:
				options=optionsByAll;
				break;
		}
		
		// Every row starts with isShow false. onActivityResult later changes one row at a time
		// through adapter.setItemShown.
		for(int i=0;i<options.length;i++)
		{
			JSONObject jsonobj=new JSONObject();
			// A failed put skips only that row, so the rows after it move up one position in the
			// list.
			try {
				jsonobj.put("id", options[i][0]);
				jsonobj.put("title", options[i][1]);
				jsonobj.put("isShow", false);
				
				jsonarray.put(jsonobj);
			} catch (JSONException e) {
				e.printStackTrace();
			}	
		}
		
		// A new adapter replaces any earlier one, so calling loadOptions again resets every isShow
		// flag.
		adapter=new ConditionAdapter(this,jsonarray);	
		conditionList.setAdapter(adapter);
	}
	
	
	void finishWithType(String searchType)
	{
		// Reuses the launching intent, so its existing extras, LoadType included, go back with the
		// result alongside Type.
		Intent intent=getIntent();
		Bundle bundle=new Bundle();
		bundle.putString("Type", searchType);
		
		intent.putExtras(bundle);
		setResult(101,intent);
		finish();
	}
	
	String getOptionTitle(int position)
	{
		String optionTitle="";
		// Scans for the index equal to position. A position in range yields options[position][1],
		// while a negative one such as -1 matches nothing and returns the empty string.
		for(int i=0;i<=options.length;i++)
		{
			if(i==position)
			{
				optionTitle=options[i][1];
				break;
			}
		}
		return optionTitle;
	}
	
	@Override
	public void initViews()
	{
		super.initViews();
		// Reset before any click can arrive, so a result that comes in before a row is picked
		// changes nothing.
		selectedPosition=-1;
		
		ImageButton imgbtn_mainback=(ImageButton)this.findViewById(R.id.imgbtn_mainback);
		imgbtn_mainback.setOnClickListener(backClickListener);
		
		btnClear=(Button)this.findViewById(R.id.btn_clear);
		btnClear.setOnClickListener(clearClickListener);
		
		btnOk=(Button)this.findViewById(R.id.btn_ok);
		btnOk.setOnClickListener(okClickListener);

		conditionList=(ListView)this.findViewById(R.id.listv_cs_conditions);	
		conditionList.setOnItemClickListener(this.itemClickListener);
	}
	
	@Override
	protected void onActivityResult(int requestCode,int resultCode,Intent data) 
	{
		Log.i("Choose_Conditions:","OK");
		
        // Only request code 100 is handled, and resultCode is not checked. An empty scType leaves
        // the list untouched.
        if(requestCode==100){
        	 Bundle bData = data.getExtras();
        	 String compType=bData.getString("scType");
        	 if(!compType.equals("")){
        		 RecordSet tmpSet=AppDataDao.querySmartConditionsByType(compType);
        		 // The row is marked shown when at least one smart condition of the returned type
        		 // is stored, and unmarked when none is.
        		 boolean isMulty=tmpSet.getCount()>0;
        		 if(selectedPosition!=-1){
        			 adapter.setItemShown(selectedPosition, isMulty);
        		 }
        	 }
         }
       
      }	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);	
		setContentView(R.layout.sc_conditions);	
		// Cleared before the views are built, so conditions stored earlier do not count toward the
		// check in onActivityResult.
		AppDataDao.clearSmartConditions();
		
		// initViews must run before loadOptions, because loadOptions sets the adapter on
		// conditionList.
		initViews();
		
		Bundle bData = this.getIntent().getExtras();				
		this.loadType = bData.getInt("LoadType");

		
		this.loadOptions();
		
	}	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean handled=false;
		// Back returns result 101 with an empty Type instead of closing without a result.
		if(keyCode==KeyEvent.KEYCODE_BACK){
			this.finishWithType("");
			handled=true;
		}
		else{
			handled=super.onKeyDown(keyCode, event);
		}
		return handled;
	}
	
}
