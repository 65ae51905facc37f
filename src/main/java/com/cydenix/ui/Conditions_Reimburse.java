/*
 * Presents reimbursement search categories and hands the chosen one back to the caller. onCreate
 * clears the stored smart conditions, builds the views, reads LoadType from the intent, and
 * loadOptions turns the matching {id, title} table into JSON rows for ConditionAdapter. A result
 * for request code 100 carries a type name, and the selected row's shown flag follows whether
 * AppDataDao holds any smart conditions of that type. Back, or finishWithType, returns result 101
 * with a Type extra.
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

public class Conditions_Reimburse extends BaseActivity {
	
	private Button btnOk;
	private Button btnClear;
	private ListView conditionList;
	private ConditionAdapter adapter;
	
	/**
	 * Row awaiting a sub-screen result. -1, set in initViews, means none, and onActivityResult
	 * then changes nothing.
	 */
	int selectedPosition;
	/**
	 * Table chosen by loadOptions, read by getOptionTitle through the list position.
	 */
	private String[][] options = null;
	/**
	 * Filled from the LoadType extra in onCreate, which yields 0 if the extra is missing.
	 */
	int loadType=0;
	
	
	private AdapterView.OnItemClickListener itemClickListener=new ReimburseConditionsItemClickListener(this);
  
	/**
	 * Rows are {id, title}, and ids keep their meaning across tables: with loadType 2
	 * (optionsByApplicant), position 0 has id "2" and position 2 has id "4".
	 */
	private String[][] optionsByReviewer=new String[][]{{"5","按审核人"},{"3","按审批状态"},{"4","按报销类型"}};
	private String[][] optionsByDepartment = new String[][]{{"1","按部门"},{"2","按申请人"},{"3","按审批状态"},{"4","按报销类型"}};
	private String[][] optionsByApplicant = new String[][]{{"2","按申请人"},{"3","按审批状态"},{"4","按报销类型"}};
	private String[][] optionsByAll=new String[][]{{"1","按部门"},{"2","按申请人"},{"3","按审批状态"},{"4","按报销类型"}};
   

	
	private View.OnClickListener backClickListener= new ReimburseClearSearchClickListener(this);
	private View.OnClickListener clearClickListener = new ReimburseClearAllClickListener(this);
	private View.OnClickListener okClickListener =new ReimburseConfirmClickListener(this);
	
	final void loadOptions()
	{
		JSONArray jsonarray=new JSONArray();
		// Cases 0 to 3 follow the declaration order of the four tables. Any other loadType keeps
		// options unchanged, null until first assigned.
		switch(loadType){
			case 0:
				options=optionsByReviewer;
				break;
			case 1:
				options=optionsByDepartment;
				break;
			case 2:
				options=optionsByApplicant;
				break;
			case 3:
				options=optionsByAll;
				break;
		}
		
		for(int i=0;i<options.length;i++)
		{
			JSONObject jsonobj=new JSONObject();
			// If a put throws, that row is left out and every later row sits one position earlier.
			try {
				jsonobj.put("id", options[i][0]);
				jsonobj.put("title", options[i][1]);
				// All rows start hidden. Only onActivityResult turns a row's flag on or off
				// afterwards.
				jsonobj.put("isShow", false);
				
				jsonarray.put(jsonobj);
			} catch (JSONException e) {
				e.printStackTrace();
			}	
		}
		
		// Building a new adapter each time discards earlier isShow flags.
		adapter=new ConditionAdapter(this,jsonarray);	
		conditionList.setAdapter(adapter);
	}
	
	
	void finishWithType(String searchType)
	{
		// The launching intent is reused, so its extras, including LoadType, return together with
		// Type.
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
		// Returns options[position][1] for an in-range position found by the scan. For a negative
		// position such as -1 nothing matches and the empty string comes back.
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
		// Cleared here so a result arriving before any row is picked leaves the list alone.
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
		
        // Handles request code 100 only, whatever the resultCode. An empty scType skips the
        // update.
        if(requestCode==100){
        	 Bundle bData = data.getExtras();
        	 String compType=bData.getString("scType");
        	 if(!compType.equals("")){
        		 RecordSet tmpSet=AppDataDao.querySmartConditionsByType(compType);
        		 // The row shows when AppDataDao has one or more smart conditions of the returned
        		 // type, and is hidden when the count is zero.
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
		// Emptied first, so no earlier smart conditions affect the counts taken in
		// onActivityResult.
		AppDataDao.clearSmartConditions();
		
		// Must precede loadOptions, which needs conditionList already found.
		initViews();
		
		Bundle bData = this.getIntent().getExtras();				
		this.loadType = bData.getInt("LoadType");

		
		this.loadOptions();
		
	}	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean handled=false;
		// Back ends with result 101 and an empty Type rather than no result.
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
