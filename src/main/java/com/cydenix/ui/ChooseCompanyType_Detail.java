/*
 * Shows one level of a company-type tree, fetched from the server for the parentId passed in the
 * launching intent, and returns the user's choice to the caller. onCreate inflates the layout,
 * wires the views through initViews, then posts a form request. Its success and error listeners,
 * like every other listener and handler field here, are separate objects built with this activity
 * as owner. showCompanyList rebuilds the list, showNoData shows the empty state, and
 * returnSelection ends the screen with result code 11, carrying cmptype and TypeID.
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

public class ChooseCompanyType_Detail extends BaseActivity {

	String parentId;
	String companyType = ""; // 分类
	String typeId = ""; // 树类型ID
	/**
	 * Set equal to parentId in onCreate, before the first load.
	 */
	String currentParentId = "";
	JSONArray companies;

	XListView listView;
	FrameLayout noDataLayout;
	TextView noDataText;
	int noMoreData = 0;
	private TextView chooseView;

	// 数据点击
	private View.OnClickListener noDataClickListener = new ChooseCompanyTypeDetailToggleClick(
			this);
	// 下拉刷新事件
	private XListViewListener listViewListener = new CompanyTypeDetailPullListener(
			this);
	// 明细项点击事件
	private AdapterView.OnItemClickListener itemClickListener = new CompanyTypeDetailItemClickListener(
			this);

	private Listener successListener = new CompanyTypeDetailDataListener(this);
	private ErrorListener errorListener = new CompanyTypeDetailErrorListener(
			this);
	// 处理结果
	private Handler handler = new CompanyTypeDetailMessageHandler(this);

	// 选择确定后执行
	private View.OnClickListener chooseClickListener = new CompanyTypeConfirmClickListener(
			this);

	private View.OnClickListener backClickListener = new CompanyTypeResetClickListener(
			this);

	@Override
	public void initViews() {
		super.initViews();
		ImageButton mainback = (ImageButton) findViewById(R.id.imgbtn_mainback);
		mainback.setOnClickListener(backClickListener);
		chooseView = (TextView) findViewById(R.id.txtv_Choose);
		chooseView.setOnClickListener(chooseClickListener);
		listView = (XListView) findViewById(R.id.listv_cmptype);
		listView.setHintText("点击重新加载数据", 1);
		// Load-more paging is disabled; only pull-to-refresh reaches listViewListener from list
		// gestures.
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(listViewListener);
		listView.setOnItemClickListener(itemClickListener);

		noDataLayout = (FrameLayout) findViewById(R.id.frm_nodata);
		noDataText = (TextView) findViewById(R.id.txtv_nodataTitle);
		// The empty-state panel starts hidden; showNoData reveals it and hides the list.
		noDataLayout.setVisibility(View.GONE);
		noDataLayout.setOnClickListener(noDataClickListener);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.choosecompanytype);
		this.initViews();
		// The launching intent must carry extras with a parentId string; it seeds both parentId
		// and currentParentId and is the first level requested.
		this.parentId = getIntent().getExtras().getString("parentId");
		this.currentParentId = this.parentId;
		this.loadCompanies(this.parentId);
	}

	// 加载行业数据
	final void loadCompanies(String parentId) {
		// The request is built and queued only when checkNetwork() returns false; otherwise the
		// method returns without showing the loading indicator, and neither listener is called.
		if (DefaultApplication.checkNetwork() == false) {
			Map<String, String> maps = new HashMap<String, String>();
			maps.put("parentId", parentId);
			maps.put("token", "");
			String loadingInfo = getResources().getString(
					R.string.loading_info);
			this.showLoading(loadingInfo, true);
			FormPostRequest jr = new FormPostRequest(ApiUrls.industryDataUrl,
					this.successListener, this.errorListener, maps);
			// Uses the application-wide retry policy and the requestQueue inherited from
			// BaseActivity; the reply arrives at successListener or errorListener.
			jr.setRetryPolicy(DefaultApplication.retryPolicy);
			requestQueue.add(jr);
		}
	}

	/**
	 * Static forwarder that runs the instance load on the given owner for the given parentId.
	 */
	static void loadCompanies(ChooseCompanyType_Detail owner, String parentId) {
		owner.loadCompanies(parentId);
	}

	// 显示列表
	final void showCompanyList(JSONArray arr) {
		// A new adapter replaces the old one on every call; it gets this activity's handler, so
		// row events come back as messages to CompanyTypeDetailMessageHandler.
		CmpTypeAdapter adapter = new CmpTypeAdapter(this, arr, this.handler);
		listView.setAdapter(adapter);
	}

	// 返回选择结果
	final void returnSelection(String cmpType, String typeId) {
		// The extras are added to the intent that launched this screen, so its original parentId
		// extra travels back together with cmptype and TypeID.
		Intent intent = getIntent();
		Bundle bundle = new Bundle();
		bundle.putString("cmptype", cmpType);
		bundle.putString("TypeID", typeId);
		intent.putExtras(bundle);
		// The result is set before finish so it is delivered as the activity closes.
		setResult(11, intent);
		finish();
	}

	final void showNoData(String titile) {
		noDataLayout.setVisibility(View.VISIBLE);
		listView.setVisibility(View.GONE);
		noDataText.setText(titile);
	}

	// 按返回键处理
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed: the screen finishes through returnSelection with an empty type and id,
		// so the caller still gets result code 11.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.returnSelection("", "");
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
