/*
 * Lets the user pick one progress range as a filter condition for the type given in the starting
 * intent. On entry it deletes the stored conditions of that type. It then lists the four fixed
 * ranges through ConditionItemsAdapter, whose row events go to ProgressChooseHandler. returnResult
 * sends the choice back under result code 100 as "scType"; the back key sends an empty string.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.adapter.ConditionItemsAdapter;
import com.ralritor.net.AppDataDao;
import com.ralritor.R;
import com.ralritor.base.BaseActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MCChooseByProgress extends BaseActivity {
	TextView mainTitleView;

	private Button chooseButton;
	private ListView itemsList;
	/**
	 * Filter type from the intent; it is used as a string key when old conditions are deleted.
	 */
	int scType;
	private String mainTitle = "";
	/** 列表选项处理器*/
	private Handler handler = new ProgressChooseHandler(this);
	
	/**进度选项*/
	private String progresses[][] =   {{"0"," = 0% "},{"1"," > 0%, <= 50% "},{"2"," > 50%, < 100%"},{"3"," = 100%"}};
	
	/** 返回事件 **/
	private OnClickListener backClickListener = new ProgressResetClickListener(this);

	/** 确认选择 **/
	private OnClickListener confirmClickListener = new ProgressSelectClickListener(this);

	/** 绑定所有进度选项 **/
	private void setupItemList() {
		// Each row of progresses becomes {"id": code, "itemname": label}, for example
		// {"id":"1","itemname":" > 0%, <= 50% "}.
		JSONArray jsonArray = new JSONArray();
		
		for(int i=0;i<progresses.length;i++){
			JSONObject jsObject = new JSONObject();
			try {
				jsObject.put("id",progresses[i][0]);
				jsObject.put("itemname", progresses[i][1]);
				jsonArray.put(jsObject);
			} catch (JSONException e) {
				// An entry that fails to build is printed and left out, so the list can have fewer
				// than four rows.
				e.printStackTrace();
			}
		}
		
		// The adapter gets the handler so a row tap can reach ProgressChooseHandler, which holds
		// this activity.
		ConditionItemsAdapter adpater = new ConditionItemsAdapter(MCChooseByProgress.this, jsonArray, handler);
		itemsList.setAdapter(adpater);
	}

	/** 返回所选进度**/
	void returnResult(String scType){
		// The string argument hides the int field of the same name; the caller reads it back as
		// "scType".
		Intent i = getIntent();
		Bundle extras = new Bundle();
		extras.putString("scType", scType);
		i.putExtras(extras);
		setResult(100, i);
		finish();
	}
	
	/** 初始化界面**/
	@Override
	public void initViews() {
		super.initViews();
		((ImageButton)findViewById(R.id.imgbtn_mainback)).setOnClickListener(backClickListener);

		// Confirm goes through ProgressSelectClickListener; the back button goes through
		// ProgressResetClickListener.
		chooseButton = (Button)findViewById(R.id.btn_Choose);
		chooseButton.setOnClickListener(confirmClickListener);
		
		itemsList = (ListView)findViewById(R.id.listv_chooseitems);
		
		mainTitleView = (TextView)findViewById(R.id.txtv_maintitle);//主标题
		
		mainTitleView.setText(mainTitle);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sc_conditions_chooseitems);
		
		// Both extras must be present; getExtras() returns null when the intent has none, and a
		// missing "scType" reads as 0.
		scType = this.getIntent().getExtras().getInt("scType");
		mainTitle = this.getIntent().getExtras().getString("mainTitle");
		
		//删除该类型的筛选条件
		AppDataDao.deleteScConditionByType(String.valueOf(scType));
		
		// Stored conditions are deleted before the views are built, so they are gone even if the
		// user backs out without choosing.
		initViews();
		//绑定进度选项
		setupItemList();
	}

	/**
	 * 判断按下的键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;

		// The back key is consumed and returns an empty scType instead of the default back
		// handling.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			returnResult("");
			result = true;
		}


		return result?result : super.onKeyDown(keyCode, event);
	}

}
