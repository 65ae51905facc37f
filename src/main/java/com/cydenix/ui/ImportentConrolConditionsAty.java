/*
 * Shows the filter categories for the control list (by responsible person, participant, progress,
 * category, department or creator) and records which of them currently hold chosen conditions.
 * onCreate clears the stored smart conditions and the static ChooseByMCType.cachedTypes list,
 * binds the views, reads LoadType from the launching Intent and builds the rows through
 * loadDataSet. When a chooser returns, onActivityResult checks again whether the category at
 * selectedPosition has stored conditions and sets that row's shown flag to match. Back finishes
 * with RESULT_CANCELED and hands the launching Intent back.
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
import com.ralritor.net.AppDataDao;
import com.db.RecordSet;
import com.ralritor.R;
import com.ralritor.base.BaseActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImportentConrolConditionsAty extends BaseActivity{

	// 控制台备选条件列表适配器
	private ConditionAdapter adapter;
	
	//列表控件
	private ListView listView;
	//清空按钮
	private Button clearButton;
	//确定按钮
	private Button okButton;
	
	public static final String TAG = ImportentConrolConditionsAty.class.getSimpleName();
	/**
	 * Rows of the table chosen by loadDataSet; getTitleAt reads titles from it, so loadDataSet
	 * must run before any title lookup.
	 */
	private String[][] currentData = null;
	
	/**
	 * Read from the LoadType extra in onCreate: 0 selects allTypeData, 1 peopleTypeData, 2
	 * creatorTypeData, 3 creatorTypeDataAlt and 4 defaultTypeData.
	 */
	int loadType = 0;
	/**
	 * Row waiting for a chooser result; while it is -1, results for requests 100 and 101 leave the
	 * adapter unchanged.
	 */
	int selectedPosition;
	
	//列表项点击事件
	private AdapterView.OnItemClickListener itemClickListener=new ConditionItemClickListener(ImportentConrolConditionsAty.this);
		
	
	/**
	 * Each row is {condition type id, title}, and the id is the same type key passed to
	 * AppDataDao.querySmartConditionsByType, such as "1" for department.
	 */
	private String[][] allTypeData = new String[][]{
			{"6","按负责人"},
			{"2","按参与人"},
			{"5","按管控类别"},
			{"1","按部门"}};
			
	private String[][] peopleTypeData = new String[][]{
			{"6","按负责人"},
			{"2","按参与人"},
			{"3","按管控进度"},
			{"5","按管控类别"},
			{"1","按部门"}};
			
	private String[][] creatorTypeData = new String[][]{
			{"4","按创建人"},
			{"6","按负责人"},
			{"2","按参与人"},
			{"5","按管控类别"},
			{"1","按部门"}};
			
	//按创建人  按负责人  按参与人  按管控类别  按部门
	private String[][] creatorTypeDataAlt = new String[][]{
				{"4","按创建人"},
				{"6","按负责人"},
				{"2","按参与人"},
				{"5","按管控类别"},
				{"1","按部门"}};
				
	/**
	 * Points at the same array as peopleTypeData, so loadType 4 shows the same five rows as
	 * loadType 1.
	 */
	private String[][] defaultTypeData=peopleTypeData;
				
	@Override
	public void initViews() {
		super.initViews();
		
		// Reset each time the views are bound, so no row is updated until a new selection is
		// recorded.
		selectedPosition = -1;
		
		//返回上一层事件
		((ImageButton) findViewById(R.id.imgbtn_mainback)).setOnClickListener(backClickListener);

		clearButton = (Button) findViewById(R.id.btn_clear);
		clearButton.setOnClickListener(clearClickListener);
		
		okButton = (Button) findViewById(R.id.btn_ok);
		okButton.setOnClickListener(okClickListener);
		
		//初始化列表点击事件
		listView = (ListView) findViewById(R.id.listv_cs_conditions);
		listView.setOnItemClickListener(itemClickListener);
		
	}

	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		boolean flag;
		Log.i("Choose_Conditions:", "OK");
		if(requestCode == 100){
			
			
			// The chooser reports the condition type it edited in the scType extra; an empty value
			// leaves every row as it was.
			String type = data.getExtras().getString("scType");
			
			if(!type.equals("")){
				RecordSet rs = AppDataDao.querySmartConditionsByType(type);
				
				// True only when at least one condition of that type is stored: type "6" with two
				// stored records gives true, and the row is marked shown.
				flag = rs.getCount() <= 0? false : true;
				if(selectedPosition != -1){
					adapter.setItemShown(selectedPosition, flag);
				}
			}
		}else if (requestCode == 101 ) {
				
			// Category results count only on RESULT_OK, and the picks sit in the static
			// ChooseByMCType.cachedTypes list, so its size decides the flag.
			if((resultCode == RESULT_OK)) {
				String type = data.getExtras().getString("scType");
				
				if(!type.equals("")){
					flag = ChooseByMCType.cachedTypes == null || ChooseByMCType.cachedTypes.size() <= 0? false : true;
					
					if(selectedPosition != -1){
						adapter.setItemShown(selectedPosition, flag);
					}
				}
				
			}
		}else if(requestCode == 102){
			// Department results query type "1" directly rather than reading scType.
			RecordSet rs = AppDataDao.querySmartConditionsByType("1");
			
			flag = rs.getCount() <= 0? false : true;
			
			adapter.setItemShown(selectedPosition, flag);
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sc_conditions);

		//清空缓存中的智能筛选条件数据
		AppDataDao.clearSmartConditions();
		//初始化界面UI
		initViews();
		
		// Must be read before loadDataSet, which picks the row table by this value; the launching
		// Intent has to carry an extras bundle.
		loadType = this.getIntent().getExtras().getInt("LoadType");
		
		
		// The category picks sit in this static list, which ImportentControlActivity also reads,
		// so the list is emptied together with the stored smart conditions.
		ChooseByMCType.cachedTypes.clear();


		loadDataSet();// 初始化控制台智能条件备选列表

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed here, so the activity finishes with RESULT_CANCELED and the default key
		// handling is skipped.
		boolean rtn=false;
		if (keyCode==KeyEvent.KEYCODE_BACK) {
			finishWithResult(RESULT_CANCELED);
			rtn=true;
		}else {
			rtn=super.onKeyDown(keyCode, event);
			
		}
		return rtn;
	}

	/**
	 * Turns currentData into JSON rows {id, title, isShow:false} and binds them through a new
	 * ConditionAdapter; loadType 1 gives five rows with ids 6, 2, 3, 5 and 1, all hidden.
	 */
	final void loadDataSet(){
		
		JSONArray dataArray = new JSONArray();
		
		switch (loadType) {
		case 0:
			currentData = allTypeData;
			break;

		case 1:
			currentData = peopleTypeData;
			break;
		case 2:
			currentData = creatorTypeData;
			break;
		case 3:
			currentData = creatorTypeDataAlt;
			break;
		case 4:
			currentData = defaultTypeData;
			break;
		default:
			break;
		}
		
		for (int i = 0; i < currentData.length; i++) {
			JSONObject object = new JSONObject();
			
			try {
				object.put("id", currentData[i][0]);
				object.put("title", currentData[i][1]);
				
				object.put("isShow", false);
				
				dataArray.put(object);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		// A new adapter replaces any earlier one, so every row's shown flag starts false.
		adapter = new ConditionAdapter(this,dataArray);
		
		listView.setAdapter(adapter);
	}

	
	// 返回点击事件监听器
	private View.OnClickListener backClickListener = new ConditionDefaultClickListener(ImportentConrolConditionsAty.this);
	

	// clear数据点击事件监听器
	private View.OnClickListener clearClickListener = new ClearSelectionClickListener(ImportentConrolConditionsAty.this);
	

	// ok数据点击事件监听器
	private View.OnClickListener okClickListener = new ConditionAllClickListener(ImportentConrolConditionsAty.this);
	
	/**
	 * Walks the indexes to the requested position and returns that row's title, so position 2
	 * under peopleTypeData gives "按管控进度"; a negative position matches no index and yields the
	 * empty string.
	 */
	String getTitleAt(int position){
		
		for (int i = 0; i <= currentData.length; i++) {
			if(i == position){
				return currentData[i][1];
			}
		}
		
		return "";
	}
	
	//回退到上个界面
	void finishWithResult(int resultCode){
		// Returns the launching Intent as the result data, so the caller gets its own extras back.
		setResult(resultCode,getIntent());
		finish();
	}
}
