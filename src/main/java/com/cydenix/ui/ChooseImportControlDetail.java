/*
 * Shows a deeper level of the 重点管控 list for the id passed as parentId in the launching intent, and
 * returns the chosen entry. onCreate stores that id as parentId, currentParentId and rootParentId.
 * loadChildren then requests type 2 items from ApiUrls.marjorctlListUrl. CmpTypeAdapter draws rows
 * with this activity's handler. returnResult ends the screen with result code 11, carrying
 * cmptype, TypeID, zlj and workload, the keys ChooseImportControl reads for request code 11.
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

public class ChooseImportControlDetail extends BaseActivity {
	FrameLayout noDataLayout;
	TextView noDataText;
	int noMoreData;
	TextView titleView;

	String parentId;
	String companyType = "";
	String typeId = "";
	/**
	 * Keeps the id the screen was opened with; onCreate also starts currentParentId at the same
	 * id.
	 */
	String rootParentId = "";
	String currentParentId = "";
	JSONArray items;
	int page = 1;

	/**
	 * Both default to "[]", the text of an empty JSON array, and are always included in the
	 * returned extras.
	 */
	String zljList = new JSONArray().toString();

	String workloadList = new JSONArray().toString();

	XListView listView;
	private TextView chooseView;

	// 数据点击
	private View.OnClickListener noDataClickListener = new ImportControlDetailToggleClickListener(
			this);
	// 下拉刷新事件
	private XListViewListener listViewListener = new ImportControlDetailPullListener(
			this);
	// 明细项点击事件
	private AdapterView.OnItemClickListener itemClickListener = new ImportControlDetailItemClickListener(
			this);

	private Listener successListener = new ImportControlDetailDataListener(this);
	private ErrorListener errorListener = new ImportControlDetailErrorListener(
			this);
	// 处理结果
	private Handler handler = new ImportControlDetailMessageHandler(this);

	// 选择确定后执行
	private View.OnClickListener chooseClickListener = new ImportControlDetailConfirmClickListener(
			this);

	private View.OnClickListener backClickListener = new ImportControlDetailResetClickListener(
			this);

	@Override
	public void initViews() {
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
		// Unlike the top-level screen, pull-to-refresh is disabled here as well as load-more.
		listView.setPullRefreshEnable(false);
		listView.setXListViewListener(listViewListener);
		listView.setOnItemClickListener(itemClickListener);

		noDataLayout = (FrameLayout) findViewById(R.id.frm_nodata);
		noDataText = (TextView) findViewById(R.id.txtv_nodataTitle);
		noDataLayout.setVisibility(View.GONE);
		noDataLayout.setOnClickListener(noDataClickListener);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.choosecompanytype);
		this.initViews();
		// The launching intent must carry extras with a parentId string.
		this.parentId = getIntent().getExtras().getString("parentId");
		this.currentParentId = this.parentId;
		rootParentId = this.parentId;
		// The intent's parentId goes in as markId with an empty parentId. Opened with parentId
		// "7", the first request sends type "2", marId "7" and parentId "".
		this.loadChildren(this.currentParentId, "");
	}

	// 加载子项
	final void loadChildren(String markId, String parentId) {
		// The request is sent only when checkNetwork() returns false; otherwise nothing is queued
		// and no loading indicator appears.
		if (DefaultApplication.checkNetwork() == false) {
			Map<String, String> maps = new HashMap<String, String>();
			maps.put("userId", userId);
			maps.put("type", "2");
			maps.put("marId", markId);
			maps.put("parentId", parentId);
			maps.put("token", "");
			String loadingInfo = getResources().getString(R.string.loading_info);
			this.showLoading(loadingInfo, true);
			FormPostRequest jr = new FormPostRequest(ApiUrls.marjorctlListUrl,
					this.successListener, this.errorListener, maps);

			// Uses the application-wide retry policy; the reply goes to
			// ImportControlDetailDataListener or ImportControlDetailErrorListener.
			jr.setRetryPolicy(DefaultApplication.retryPolicy);
			requestQueue.add(jr);
		}
	}

	void showNoData(String titile) {
		noDataLayout.setVisibility(View.VISIBLE);
		listView.setVisibility(View.GONE);
		noDataText.setText(titile);
	}

	// 显示列表
	void showList(JSONArray arr) {
		// A new adapter replaces the previous one on every call.
		CmpTypeAdapter adapter = new CmpTypeAdapter(this, arr, this.handler);
		listView.setAdapter(adapter);
	}

	// 返回选择结果
	final void returnResult(String cmpType, String typeId) {
		// Extras are added to the launching intent, so its parentId goes back alongside the
		// selection. setResult precedes finish so code 11 is delivered.
		Intent intent = getIntent();
		Bundle bundle = new Bundle();
		bundle.putString("cmptype", cmpType);
		bundle.putString("TypeID", typeId);
		bundle.putString("zlj", zljList);
		bundle.putString("workload", workloadList);
		intent.putExtras(bundle);
		setResult(11, intent);
		finish();
	}

	// 按返回键处理
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back returns an empty cmptype and TypeID, which ChooseImportControl treats as no
		// selection; zlj and workload still carry their current strings.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.returnResult("", "");
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
