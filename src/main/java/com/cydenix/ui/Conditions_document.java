/*
 * Lists search categories for documents and returns the picked one to the caller. onCreate clears
 * the stored smart conditions, sets up the views and reads LoadType, and loadOptions converts one
 * of three {id, title} tables into JSON rows for ConditionAdapter. A result for request code 100
 * names a condition type, and the selected row is shown or hidden by whether AppDataDao stores any
 * conditions of that type. Leaving sets result 101 with a Type extra.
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

public class Conditions_document extends BaseActivity {
	
	private Button btnOk;
	private Button btnClear;
	private ListView conditionList;
	private ConditionAdapter adapter;
	
	/**
	 * Row waiting for a sub-screen result. -1, set by initViews, means none, and no row is then
	 * updated.
	 */
	int selectedPosition;
	/**
	 * Table shown, set by loadOptions and indexed by list position in getOptionTitle.
	 */
	private String[][] options = null;
	/**
	 * Read from the LoadType extra in onCreate, and Bundle.getInt returns 0 when it is absent.
	 */
	int loadType=0;
	
	private AdapterView.OnItemClickListener itemClickListener=new DocumentConditionsItemClickListener(this);
	
	/**
	 * Rows are {id, title}. With loadType 1 (optionsByReviewer), position 0 holds id "2" and
	 * position 1 holds id "3", so ids do not follow positions.
	 */
	private String[][] optionsByDraftDepartment = new String[][]{{"1","按拟稿部门"},{"2","按拟稿人"},{"3","按公文状态"}};	
	private String[][] optionsByReviewer=new String[][]{{"2","按审核人"},{"3","按公文状态"}};
	private String[][] optionsByDraftAuthor=new String[][]{{"1","按拟稿部门"},{"2","按拟稿人"},{"3","按公文状态"}};
	
	private View.OnClickListener backClickListener= new DocumentClearSearchClickListener(this);
	private View.OnClickListener clearClickListener = new DocumentClearAllClickListener(this);
	private View.OnClickListener okClickListener =new DocumentConfirmClickListener(this);
	
	final void loadOptions()
	{
		JSONArray jsonarray=new JSONArray();
		// Only loadType 0, 1 and 2 pick a table. Any other value keeps options as before, null
		// until first set.
		switch(loadType){
			case 0:
				options=optionsByDraftDepartment;
				break;
			case 1:
				options=optionsByReviewer;
				break;
			case 2:
				options=optionsByDraftAuthor;
				break;
		}
		
		for(int i=0;i<options.length;i++)
		{
			JSONObject jsonobj=new JSONObject();
			// A put that throws drops only that row, moving later rows up one position.
			try {
				jsonobj.put("id", options[i][0]);
				jsonobj.put("title", options[i][1]);
				jsonobj.put("isShow", false);
				
				jsonarray.put(jsonobj);
			} catch (JSONException e) {
				e.printStackTrace();
			}	
		}
		
		// A fresh adapter each time resets all isShow flags to false.
		adapter=new ConditionAdapter(this,jsonarray);	
		conditionList.setAdapter(adapter);
	}
	
	
	void finishWithType(String searchType)
	{
		// Reusing the launching intent sends its extras, LoadType among them, back along with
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
		// An in-range position gives options[position][1]. A negative one such as -1 matches no
		// index, and the empty string is returned.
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
		// Reset before listeners can fire, so an early result changes nothing.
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
		
        // Only request code 100 counts, and resultCode is ignored. An empty scType means no
        // change.
        if(requestCode==100){
        	 Bundle bData = data.getExtras();
        	 String compType=bData.getString("scType");
        	 if(!compType.equals("")){
        		 RecordSet tmpSet=AppDataDao.querySmartConditionsByType(compType);
        		 // The row is shown when at least one smart condition of the returned type is
        		 // stored, otherwise hidden.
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
		// Cleared first so older stored conditions do not affect the counts in onActivityResult.
		AppDataDao.clearSmartConditions();
		
		// Runs before loadOptions, which depends on conditionList being set.
		initViews();
		
		Bundle bData = this.getIntent().getExtras();				
		this.loadType = bData.getInt("LoadType");

		
		this.loadOptions();
		
	}	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean handled=false;
		// Back returns result 101 with an empty Type.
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
