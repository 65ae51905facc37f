/*
 * Lists organization standard types fetched from ApiUrls.orgStandardTypeUrl with the user's id and
 * token, and returns a type to the caller. onCreate inflates its own layout, wires the views and
 * calls loadStandardTypes. StandardTypeDataListener handles the response and
 * StandardTypeErrorListener handles failures. StandardTypeAdapter draws rows with this activity's
 * handler. There is no returnResult method here: the back key builds the result inline with result
 * code 11 and empty cmptype and TypeID.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.adapter.StandardTypeAdapter;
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

public class ChooseStandardType extends BaseActivity
{
	FrameLayout noDataLayout;
	TextView noDataText;
	int noMoreData;

	String companyType = ""; // 分类
	String typeId = ""; // 树类型ID
	/**
	 * Reset to null at the start of every load.
	 */
	JSONArray items;

	XListView listView;
	private TextView chooseView;

	// 数据点击
	private View.OnClickListener noDataClickListener = new StandardTypeToggleClickListener(this);
	// 下拉刷新事件
	private XListViewListener listViewListener = new StandardTypePullListener(this);
	// 明细项点击事件
	private AdapterView.OnItemClickListener itemClickListener = new StandardTypeItemClickListener(this);

	private Listener successListener = new StandardTypeDataListener(this);
	private ErrorListener errorListener = new StandardTypeErrorListener(this);
	// 处理结果
	private Handler handler = new StandardTypeMessageHandler(this);

	// 选择确定后执行
	private View.OnClickListener chooseClickListener = new StandardTypeConfirmClickListener(this);

	private View.OnClickListener backClickListener = new StandardTypeClearListener(this);

	@Override
	public void initViews()
	{
		super.initViews();
		ImageButton mainback = (ImageButton) findViewById(R.id.imgbtn_mainback);
		mainback.setOnClickListener(backClickListener);
		chooseView = (TextView) findViewById(R.id.txtv_Choose);
		chooseView.setOnClickListener(chooseClickListener);
		listView = (XListView) findViewById(R.id.listv_cmptype);
		// Load-more is off and pull-to-refresh is on; unlike the other type lists, no reload hint
		// text is set.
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
		setContentView(R.layout.choosestandardtype);
		this.initViews();
		this.loadStandardTypes();
	}

	// 加载类型数据
	final void loadStandardTypes()
	{
		if (DefaultApplication.checkNetwork() == false)
		{
			// items and the adapter are cleared before the request, so the previous list is gone
			// while the new one loads. All of this happens only when checkNetwork() returns false.
			this.items = null;
			this.listView.setAdapter(null);
			Map<String, String> maps = new HashMap<String, String>();
			maps.put("userId", userId);
			// userId and token are not declared in this class; they come from BaseActivity.
			maps.put("token", token);
			String loadingInfo = getResources().getString(R.string.loading_info);
			this.showLoading(loadingInfo, true);
			FormPostRequest jr = new FormPostRequest(ApiUrls.orgStandardTypeUrl, this.successListener,
					this.errorListener, maps);

			jr.setRetryPolicy(DefaultApplication.retryPolicy);
			requestQueue.add(jr);
		}
	}

	void showNoData(String titile)
	{
		// Reveals the empty-state panel and hides the list; the panel's click goes to
		// StandardTypeToggleClickListener.
		noDataLayout.setVisibility(View.VISIBLE);
		listView.setVisibility(View.GONE);
		noDataText.setText(titile);
	}

	// 显示列表
	void showList(JSONArray arr)
	{
		// A new adapter replaces the previous one on every call.
		StandardTypeAdapter adapter = new StandardTypeAdapter(this, arr, this.handler);
		listView.setAdapter(adapter);
	}

	// 按返回键处理
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			// Same result shape as the other type choosers: the launching intent's extras plus
			// empty cmptype and TypeID, result code 11, then finish.
			Intent intent = getIntent();
			Bundle bundle = new Bundle();
			bundle.putString("cmptype", "");
			bundle.putString("TypeID", "");
			intent.putExtras(bundle);
			setResult(11, intent);
			// 关闭当前页面
			finish();
			// Returning true keeps the default back handling from also running.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
