/*
 * Lets the user pick one of three fixed state entries and returns a scType string to the caller.
 * onCreate first deletes the stored conditions whose type is defaultState. It then wires the views
 * and builds a JSON array from stateItems for a ConditionItemsAdapter, which is also given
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

public class ChooseByDocumentState extends BaseActivity
{
	/**
	 * Passed as the string "3" to deleteScConditionByType in onCreate.
	 */
	int defaultState = 3;

	private ListView itemListView;

	private Handler itemsHandler = new DocumentStateSelectHandler(this);

	/**
	 * Pairs of id and label, each of which becomes one JSON object with the keys id and itemname.
	 */
	private String[][] stateItems =
	{
			{
				"1", "已发布"
			}, {
				"2", "未发布"
			}, {
				"3", "已结束"
			}
	};

	private View.OnClickListener backClickListener = new DocumentStateSearchClickListener(this);

	private View.OnClickListener chooseClickListener = new DocumentStateConfirmClickListener(this);

	private Button chooseButton;

	/** 
	 * onCreate
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.sc_conditions_chooseitems);
		// The clearing runs before the list is built, so stored picks of this type are gone each
		// time the screen opens.
		AppDataDao.deleteScConditionByType(String.valueOf(defaultState));
		initViews();
		loadItems();
	}

	private void loadItems()
	{
		JSONArray items = new JSONArray();
		// A pair that fails to go into JSON is logged and left out of the array.
		for (int i = 0; i < stateItems.length; i++)
		{
			JSONObject itemObject = new JSONObject();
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
		ConditionItemsAdapter itemsAdapter = new ConditionItemsAdapter(this, items, itemsHandler);
		itemListView.setAdapter(itemsAdapter);
	}

	void returnResult(String scType)
	{
		Intent result_data = getIntent();
		Bundle b = new Bundle();
		b.putString("scType", scType);
		result_data.putExtras(b);
		// Result code 100 with scType; the back key sends an empty scType the same way.
		setResult(100, result_data);
		finish();
	}

	/** 
	 * initViews
	 */
	@Override
	public void initViews()
	{
		super.initViews();
		ImageButton backButton = (ImageButton) findViewById(R.id.imgbtn_mainback);
		backButton.setOnClickListener(backClickListener);

		chooseButton = (Button) findViewById(R.id.btn_Choose);
		chooseButton.setOnClickListener(chooseClickListener);
		itemListView = (ListView) findViewById(R.id.listv_chooseitems);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			returnResult("");
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
