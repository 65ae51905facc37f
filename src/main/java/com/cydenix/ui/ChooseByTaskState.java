package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;

import com.adapter.ConditionItemsAdapter;
import com.ralritor.net.AppDataDao;
import com.ralritor.R;
import com.ralritor.base.BaseActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Picks task states from a fixed list with no network call. Stored type "5" conditions are cleared
 * on entry, and the result is returned with code 100.
 */
public class ChooseByTaskState extends BaseActivity{
	
	//标签	
	private ListView itemList;
	private Button chooseButton;
	private int loadType=0;//1-加载暂停取消状态
	
	//data
	//状态二维值
	private String[][] fullStates={{"1","已完成"},{"2","执行中"},{"3","未完成"}};
	/**
	 * Used when LoadType is 1: state 3 is left out, and 4 and 5 are added.
	 */
	private String[][] pausedStates={{"1","已完成"},{"2","执行中"},{"4","已暂停"},{"5","已取消"}};//暂停取消

	//消息
	private Handler refreshHandler = new ChooseByTaskStateHandler(this);	
		
	//后退
	private View.OnClickListener backClick = new ChooseByTaskStateSearchClick(this);
	
	//选择标准
	private View.OnClickListener chooseClick = new ChooseByTaskStateSubmitClick(this);
	
	@Override
	public void initViews(){
		super.initViews();
		
		ImageButton backImgBtn=(ImageButton)findViewById(R.id.imgbtn_mainback);
		backImgBtn.setOnClickListener(backClick);
		//选择按钮
		chooseButton=(Button)findViewById(R.id.btn_Choose);
		chooseButton.setOnClickListener(chooseClick);						
		//列表
		itemList=(ListView)findViewById(R.id.listv_chooseitems);	
		 
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sc_conditions_chooseitems);
				
		//清空已选智能查询条件
		AppDataDao.deleteScConditionByType("5");
		initViews();
		//获取类型
		Bundle extras = getIntent().getExtras(); 
		// A missing "LoadType" reads as 0, which selects fullStates.
		loadType = extras.getInt("LoadType");	
		loadStates();
	}
	
	/**
	 * Each state becomes a JSON object with "id" and "itemname", the shape ConditionItemsAdapter
	 * is given.
	 */
	private void loadStates(){
		String[][] temp = fullStates;
		if (loadType==1)temp=pausedStates;
		JSONArray items = new JSONArray();
		for (int i=0;i<temp.length;i++){
			JSONObject jsonObj = new JSONObject();
			try {
				jsonObj.put("id", temp[i][0]);
				jsonObj.put("itemname",temp[i][1]);
			  
				items.put(jsonObj);			
			} catch (JSONException e) {
				e.printStackTrace();
			}  
		}
		ConditionItemsAdapter rosterAdapter = new ConditionItemsAdapter(this, items, refreshHandler);
		itemList.setAdapter(rosterAdapter);						
	}
	
	void returnSelection(String scType){
		//返回过滤条件
		Intent iData = getIntent();
		Bundle bd = new Bundle();
		bd.putString("scType", scType);		
		iData.putExtras(bd);
		// Result code 100, where the sibling filter screens use 11.
		setResult(100, iData); 			
		finish();		
	}	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		boolean processed=false;
		if (keyCode == KeyEvent.KEYCODE_BACK)//返回监听
		{
			returnSelection("");			
			processed=true;	  
		}
		else processed=super.onKeyDown(keyCode, event);

		return processed;
	}	

}
