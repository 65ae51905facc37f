/*
 * Shows a list of departments, lets the user pick one, and hands the pick back to the screen that
 * started this one. onCreate sets the layout, wires the views and calls loadDepts, which posts a
 * form request through the shared request queue. The reply goes to the response and error
 * listeners held as fields, and parseDepts turns a JSON array into Item records that each carry an
 * index letter. filterDepts narrows the held depts list by a keyword, sorts it and gives it to
 * deptAdapter. returnResult packs the chosen department and orgFlag into the starting intent and
 * finishes.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.adapter.DeptSimpleAdapter;
import com.android.volley.Response;
import com.component.ClearEditText;
import com.component.SideBar;
import com.ralritor.net.ApiUrls;
import com.ralritor.net.AppDataDao;
import com.ralritor.R;
import com.ralritor.base.BaseActivity;
import com.app.model.Item;
import com.app.model.ItemRemarkComparator;
import com.ralritor.net2.FormPostRequest;
import com.pinyin.PinyinHelper;
import com.qcremote.DefaultApplication;
import com.widget.XListView.XListView;
import com.widget.XListView.XListViewListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChooseByDeptOfBaoXiao extends BaseActivity
{
	String deptName;
	PinyinHelper pinyinHelper;

	private ClearEditText searchEdit;

	protected int currentIndex = 0;

	protected FrameLayout noDataFrame;
	
	protected TextView noDataTitle;
	
	String searchText = "";
	
	String extraInfo = "";

	private TextView dialogText;

	/**
	 * Full department list; null until it is filled, and filterDepts does nothing while it or
	 * deptAdapter is null.
	 */
	List depts;

	DeptSimpleAdapter deptAdapter;

	ItemRemarkComparator deptComparator;

	private Button chooseButton;

	private SideBar sideBar;

	XListView deptListView;

	private View.OnClickListener noDataClickListener = new BaoXiaoDeptRefreshClickListener(this);

	private View.OnClickListener backClickListener = new BaoXiaoDeptSearchClickListener(this);

	/**
	 * Sent back as the isOrg extra by returnResult, and stays empty unless other code sets it.
	 */
	String orgFlag = "";

	private View.OnClickListener chooseClickListener = new BaoXiaoDeptConfirmClickListener(this);

	private XListViewListener listViewListener = new BaoXiaoDeptRefreshListener(this);

	private Response.Listener loadResponseListener = new BaoXiaoDeptListResponseListener(this);

	private Response.ErrorListener loadErrorListener = new BaoXiaoDeptListErrorListener(this);

	/** 
	 * onCreate
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The layout has to be set before initViews, because every findViewById call there reads
		// from it.
		this.setContentView(R.layout.choosebydept);
		initViews();
		loadDepts();
	}
	
	/** 
	 * initViews
	 */
	@Override
	public void initViews()
	{
		super.initViews();
		pinyinHelper = PinyinHelper.getInstance();
		deptComparator = new ItemRemarkComparator();
		ImageButton backButton = (ImageButton) findViewById(R.id.imgbtn_mainback);
		backButton.setOnClickListener(backClickListener);

		chooseButton = (Button) findViewById(R.id.btn_Choose);
		chooseButton.setOnClickListener(chooseClickListener);

		deptListView = (XListView) findViewById(R.id.listv_dept);
		// Only pull-to-refresh is on; pulling up to load more is switched off.
		deptListView.setPullLoadEnable(false);
		deptListView.setPullRefreshEnable(true);
		deptListView.setXListViewListener(listViewListener);

		searchEdit = (ClearEditText) findViewById(R.id.edt_searchD);
		sideBar = (SideBar) findViewById(R.id.sidebarD);
		dialogText = (TextView) findViewById(R.id.dialogD);
		// The side bar shows the letter being touched in dialogText.
		sideBar.setTextView(dialogText);

		sideBar.setOnTouchingLetterChangedListener(new BaoXiaoDeptIndexSectionListener(this));
		searchEdit.addTextChangedListener(new BaoXiaoDeptSearchTextWatcher(this));
		noDataFrame = (FrameLayout) findViewById(R.id.frm_nodata_dept);
		noDataTitle = (TextView) findViewById(R.id.txtv_nodataTitle_dept);
		noDataFrame.setVisibility(View.GONE);
		noDataFrame.setOnClickListener(noDataClickListener);
	}
	/**
	 * Parses the departments and sets each one's sort letter from the pinyin of its name.
	 */
	List parseDepts(JSONArray array) {
		DefaultApplication.readString("User_Info",
				"userId");
		List allList = new ArrayList();
		for (int i = 0; i < array.length(); i++) {
			try {
				JSONObject item = array.getJSONObject(i);
				Item record = new Item();
				String deptId = item.getString("deptId");
				String deptName = item.getString("deptName");
				String isOrg = item.getString("isOrg");
				// The id goes into name and the department name into code; filterDepts matches on
				// getCode, so a search runs over department names.
				record.setName(deptId);
				record.setCode(deptName);
				record.setType(isOrg);
				// Each parsed department is also saved through AppDataDao with empty extra text
				// fields and a zero.
				AppDataDao.saveTempDeptPerson(deptId,
						deptName, "", "", 0);
				String pinyin = pinyinHelper.toPinyin(deptName);
				String sortString = pinyin.substring(0,
						1).toUpperCase();
				// The first pinyin letter is upper-cased and kept only if it is A to Z. For
				// example, pinyin starting with "z" gives "Z", and pinyin starting with a digit
				// gives "#".
				if (sortString.matches("[A-Z]")) {
					record.setRemark(sortString.toUpperCase());
				} else {
					record.setRemark("#");
				}

				allList.add(record);

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return allList;
	}

	final void loadDepts()
	{
		// The request is sent only when checkNetwork returns false; otherwise the method returns
		// before the loading view is shown.
		if (DefaultApplication.checkNetwork())
		{
			return;
		}
		Map param = new HashMap();
		param.put("userId", userId);
		param.put("deptId", "");
		param.put("deptName", "");
		param.put("token", token);
		showLoading(getResources().getString(R.string.loading_info), false);
		FormPostRequest postRequest = new FormPostRequest(ApiUrls.allDeptUrl, loadResponseListener, loadErrorListener, param);
		postRequest.setRetryPolicy(DefaultApplication.retryPolicy);
		requestQueue.add(postRequest);
	}

	void showEmptyState(String emptyInfo)
	{
		// The list is swapped out for the no-data frame, and tapping that frame calls
		// noDataClickListener.
		noDataFrame.setVisibility(View.VISIBLE);
		deptListView.setVisibility(View.GONE);
		noDataTitle.setText(emptyInfo);
	}

	final void returnResult(String deptId, String deptName)
	{
		// The starting intent is reused as the result, so the extras it already holds go back
		// along with the new ones.
		Intent result_data = getIntent();
		Bundle b = new Bundle();
		b.putString("deptId", deptId);
		b.putString("deptName", deptName);
		b.putString("isOrg", orgFlag);
		result_data.putExtras(b);
		// The caller gets result code 133 with deptId, deptName and isOrg.
		setResult(133, result_data);
		finish();
	}

	final void filterDepts(String key)
	{
		if (depts == null || deptAdapter == null) return;
		List results = new ArrayList();
		if (!TextUtils.isEmpty(key))
		{
			results.clear();
			for (Item personObj : (List<Item>) depts)
			{
				// matchesKeyword is applied to getCode, which holds the department name.
				if (matchesKeyword(personObj.getCode(), key))
				{
					results.add(personObj);
				}
			}
		}
		else
		{
			// With an empty key the list itself is used rather than a copy, so the sort below
			// reorders depts in place.
			results = depts;
		}
		Collections.sort(results, deptComparator);
		deptAdapter.setItems(results);
		// the ticks are kept by row, so they are read again from the picked department
		deptAdapter.syncChecked(searchText);
	}

	Handler uiHandler = new BaoXiaoDeptSelectHandler(this);
	/** 
	 * onKeyDown
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			// The back key is consumed and counts as choosing nothing, so it returns an empty id
			// and name with code 133.
			returnResult("", "");
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
