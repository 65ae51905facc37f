/*
 * Shows the top level of the 重点管控 list and passes a choice made on a deeper screen back to its own
 * caller. onCreate builds the views and requests type 1 items, with empty marId and parentId, from
 * ApiUrls.marjorctlListUrl. showList renders rows through CmpTypeAdapter with this activity's
 * handler. When an activity started with request code 11 returns a non-empty type and id,
 * onActivityResult copies its cmptype, TypeID, zlj and workload. It then closes this screen
 * through returnResult with code 78.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.adapter.CmpTypeAdapter;
import com.ralritor.R;
import com.ralritor.base.BaseActivity;
import com.ralritor.net.ApiUrls;
import com.ralritor.net2.FormPostRequest;
import com.qcremote.DefaultApplication;
import com.widget.XListView.XListView;
import com.widget.XListView.XListViewListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

public class ChooseImportControl extends BaseActivity
{
	FrameLayout noDataLayout;
	TextView noDataText;
	int noMoreData;
	TextView titleView;

	String companyType = ""; // 分类
	private String typeId = ""; // 树类型ID
	/**
	 * Returned as marid; the back key clears it, so a cancelled screen returns an empty marid.
	 */
	String markId = "";
	JSONArray items;
	/**
	 * Both strings default to "[]", the text of an empty JSON array. A request-code-11 result
	 * replaces them with its zlj and workload extras.
	 */
	String zljList = new JSONArray().toString();

	String workloadList = new JSONArray().toString();

	XListView listView;

	private TextView chooseView;

	// 点击刷新
	private View.OnClickListener noDataClickListener = new ImportControlToggleClickListener(this);
	// 下拉刷新事件
	private XListViewListener listViewListener = new ImportControlPullListener(this);
	// 明细项点击事件
	private AdapterView.OnItemClickListener itemClickListener = new ImportControlItemClickListener(this);

	private Listener successListener = new ImportControlDataListener(this);
	private ErrorListener errorListener = new ImportControlErrorListener(this);
	// 处理结果
	private Handler handler = new ImportControlMessageHandler(this);

	// 选择确定后执行
	private View.OnClickListener chooseClickListener = new ImportControlDataClickListener(this);

	private View.OnClickListener backClickListener = new ImportControlResetClickListener(this);

	@Override
	public void initViews()
	{
		super.initViews();
		ImageButton mainback = (ImageButton) findViewById(R.id.imgbtn_mainback);
		mainback.setOnClickListener(backClickListener);
		titleView = (TextView) findViewById(R.id.txtv_maintitle);
		titleView.setText("重点管控");
		chooseView = (TextView) findViewById(R.id.txtv_Choose);
		chooseView.setOnClickListener(chooseClickListener);
		listView = (XListView) findViewById(R.id.listv_cmptype);
		listView.setHintText("点击重新加载数据", 1);
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(listViewListener);
		listView.setOnItemClickListener(itemClickListener);

		noDataLayout = (FrameLayout) findViewById(R.id.frm_nodata);
		noDataText = (TextView) findViewById(R.id.txtv_nodataTitle);
		noDataLayout.setVisibility(View.GONE);
		noDataLayout.setOnClickListener(noDataClickListener);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.choosecompanytype);
		this.initViews();
		this.loadTopTypes();
	}

	// 加载类型数据
	final void loadTopTypes()
	{
		if (DefaultApplication.checkNetwork() == false)
		{
			// The old adapter is detached before the request, so earlier rows disappear while
			// loading. The request is sent only when checkNetwork() returns false.
			this.listView.setAdapter(null);
			Map<String, String> maps = new HashMap<String, String>();
			maps.put("userId", userId);
			// type "1" with empty marId and parentId asks for the top level.
			// ChooseImportControlDetail uses type "2" with a marId for deeper levels.
			maps.put("type", "1");
			maps.put("marId", "");
			maps.put("parentId", "");
			maps.put("token", "");
			String loadingInfo = getResources().getString(R.string.loading_info);
			this.showLoading(loadingInfo, true);
			FormPostRequest jr = new FormPostRequest(ApiUrls.marjorctlListUrl, this.successListener, this.errorListener,
					maps);

			jr.setRetryPolicy(DefaultApplication.retryPolicy);
			requestQueue.add(jr);
		}
	}

	void showNoData(String titile)
	{
		noDataLayout.setVisibility(View.VISIBLE);
		listView.setVisibility(View.GONE);
		noDataText.setText(titile);
	}

	// 显示列表
	void showList(JSONArray arr)
	{
		CmpTypeAdapter adapter = new CmpTypeAdapter(this, arr, this.handler);
		listView.setAdapter(adapter);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		Log.i("onActivityResult", "OK");
		switch (requestCode)
		{
		// Only request code 11 is handled, and resultCode is ignored. data must be non-null with
		// extras, and the zlj and workload fields are overwritten even when no selection closes
		// the screen.
		case 11:
			Bundle bundle = data.getExtras();
			this.companyType = bundle.getString("cmptype");
			this.typeId = bundle.getString("TypeID");
			this.zljList = bundle.getString("zlj");
			this.workloadList = bundle.getString("workload");
			// Both values must be non-empty to close this screen. An empty cmptype and TypeID, as
			// ChooseImportControlDetail returns on back, leave this screen open for another pick.
			if (!companyType.equals("") && !typeId.equals(""))
			{
				this.returnResult(companyType, typeId);
			}
			break;
		default:
			break;
		}
	}

	// 返回选择结果
	final void returnResult(String cmpType, String typeId)
	{
		// Sends back marid, the name and last id passed in, and the current zlj and workload
		// strings under result code 78, added to the launching intent's extras.
		Intent intent = getIntent();
		Bundle bundle = new Bundle();
		bundle.putString("marid", this.markId);
		bundle.putString("name", cmpType);
		bundle.putString("lastid", typeId);
		bundle.putString("zlj", this.zljList);
		bundle.putString("workload", this.workloadList);
		intent.putExtras(bundle);
		setResult(78, intent);
		finish();
	}

	// 按返回键处理
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			// markId is cleared first, so cancelling returns empty marid, name and lastid; zlj and
			// workload keep their current values.
			this.markId = "";
			this.returnResult("", "");
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
