/*
 * Offers three fixed state entries to pick from and returns the pick as a scType string. Before it
 * wires the views, onCreate deletes the stored conditions of type defaultState. loadItems then
 * turns each id and label pair into a JSON object for a ConditionItemsAdapter, which is also given
 * itemsHandler. returnResult puts scType into the starting intent, sets result code 100 and
 * finishes, and the back key calls it with an empty string.
 */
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

public class ChooseByOfficialState extends BaseActivity 
{
	private Handler itemsHandler = new OfficialStateHandler(this);
	
	private ListView itemListView;
	/**
	 * Passed as the string "3" to deleteScConditionByType in onCreate.
	 */
	int defaultState=3;
	/**
	 * Each pair is an id and a label, read by loadItems as columns 0 and 1.
	 */
	private String[][] stateItems = {{ "1", "已发布" },{ "2", "未发布" }, { "3", "已结束" }};
	private View.OnClickListener backClickListener = new OfficialStateResetClickListener(this);
	
	private View.OnClickListener chooseClickListener = new OfficialStateSearchClickListener(this);
	
	private Button chooseButton;
	/**
	 * onCreate
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.sc_conditions_chooseitems);
		// The clearing runs before the list is shown, so no earlier pick of this type survives a
		// reopening.
		AppDataDao.deleteScConditionByType(String.valueOf(defaultState));
		this.initViews();
		this.loadItems();
	}

	private void loadItems()
	{
		JSONArray items=new JSONArray();
		for(int i=0;i<stateItems.length;i++)
		 {
			 JSONObject itemObject=new JSONObject();
			 try 
			 {
				itemObject.put("id", stateItems[i][0]);
				itemObject.put("itemname", stateItems[i][1]);
				items.put(itemObject);
		     } 
			 catch (JSONException e) 
			 {
				e.printStackTrace();
			 }
		}
		ConditionItemsAdapter itemsAdapter=new ConditionItemsAdapter(this,items,itemsHandler);
		this.itemListView.setAdapter(itemsAdapter);
	}

	void returnResult(String result) 
	{
		Intent result_data = this.getIntent();
		Bundle b = new Bundle();
		b.putString("scType",result);
		result_data.putExtras(b);
		// Result code 100 with scType; the back key sends an empty value the same way.
		this.setResult(100,result_data);
		this.finish();	
	}

	/** 
	 * initViews
	 */
	@Override
	public void initViews() 
	{
		super.initViews();
		ImageButton backButton=(ImageButton)this.findViewById(R.id.imgbtn_mainback);
		backButton.setOnClickListener(backClickListener);
		
		this.chooseButton=(Button)this.findViewById(R.id.btn_Choose);
		this.chooseButton.setOnClickListener(chooseClickListener);
		this.itemListView=(ListView)this.findViewById(R.id.listv_chooseitems);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if(keyCode==KeyEvent.KEYCODE_BACK)
		{
			this.returnResult("");
			return true;
		}
        return super.onKeyDown(keyCode, event);
	}
}
