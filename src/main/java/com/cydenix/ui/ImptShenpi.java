/*
 * Shows a paged approval list with two tabs. onCreate stores loadType "4" under "Impt_Info", binds
 * the tab labels, the list and the no-data frame, then calls loadData. loadData posts the page in
 * currentPage of the list picked by queryType to the approval URL. createMenuView clears the list
 * and paging before loading again, while loadData by itself only fetches the current page. Replies
 * go to ShenpiDataListener and failures to ShenpiErrorListener.
 */
package com.cydenix.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.ralritor.R;
import com.ralritor.base.ImptMenuActivity;
import com.widget.XListView.XListView;
import com.widget.XListView.XListViewListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

import com.ralritor.net.ApiUrls;
import com.ralritor.net2.FormPostRequest;
import com.qcremote.DefaultApplication;

/*
 * 审批界面
 * */
public class ImptShenpi extends ImptMenuActivity {
	int noDataFlag;
	FrameLayout nodataLayout;
	TextView nodataTitleView;
	XListView reportList;
	TextView biaodangView;
	TextView biaodangLineView;

	TextView moneyView;
	TextView moneyLineView;

	int currentPage = 0;
	private int pageSize = 10; // 每页记录数

	JSONArray shenpiArray = null;
	/**
	 * Selects the tab; loadData sends it as (queryType + 1) * 2, so 0 sends "2" and 1 sends "4".
	 */
	int queryType = 0;

	private View.OnClickListener noDataClickListener = new ShenpiClickListener(this);
	private View.OnTouchListener touchListener = new ShenpiTouchListener(this);

	private View.OnClickListener biaodangClickListener = new ShenpiPendingTabListener(this);

	private View.OnClickListener moneyClickListener = new ShenpiDoneTabListener(this);

	private XListViewListener listViewListener = new ShenpiRefreshListener(this);

	private AdapterView.OnItemClickListener itemClickListener = new ShenpiItemClickListener(this);

	// 显示无数据信息
	void showMessage(String message) {
		nodataLayout.setVisibility(View.VISIBLE);
		// The list is hidden while the message shows.
		reportList.setVisibility(View.GONE);
		nodataTitleView.setText(message);
	}

	// 重新加载列表
	final void createMenuView() {
		// Hides the menu, drops the old rows and array and returns to page 0, so the next reply
		// fills an empty list from the first page.
		this.hideMenu();
		shenpiArray = null; // 清空初始化
		reportList.setAdapter(null);
		currentPage = 0;
		loadData();
	}
	
	final void loadData(){
		// Only when checkNetwork() returns false; otherwise no request is made and the list keeps
		// its state.
		if (!DefaultApplication.checkNetwork()) {
			nodataLayout.setVisibility(View.GONE);
			reportList.setVisibility(View.VISIBLE);
			Map<String, String> map = new HashMap<String, String>();
			map.put("userId", userId);
			map.put("mcId", mcId);
			map.put("pageSize", String.valueOf(pageSize));
			map.put("cPage", String.valueOf(currentPage));
			// Worked value: queryType 1 gives (1 + 1) * 2 = 4.
			map.put("queryType", String.valueOf((queryType + 1) * 2));
			map.put("token", token);
			
			showLoading(getResources().getString(R.string.loading_info), true);
			FormPostRequest myReq = new FormPostRequest(ApiUrls.mcSpUrl, responseListener, errorListener, map);
			myReq.setRetryPolicy(DefaultApplication.retryPolicy);
			requestQueue.add(myReq); // 直接发出请求
		}
	}

	private Response.Listener responseListener = new ShenpiDataListener(this);
	private Response.ErrorListener errorListener = new ShenpiErrorListener(this);

	@Override
	public void initViews() {
		super.initViews();
		
		biaodangView = (TextView) findViewById(R.id.txtv_biaodang);
		biaodangLineView = (TextView) findViewById(R.id.txtv_biaodangline);

		moneyView = (TextView) findViewById(R.id.txtv_money);
		moneyLineView = (TextView) findViewById(R.id.txtv_moneyline);

		// approval
		biaodangView.setOnClickListener(biaodangClickListener);
		moneyView.setOnClickListener(moneyClickListener);
		reportList = (XListView) findViewById(R.id.listv_data);
		reportList.setPullLoadEnable(true);
		reportList.setPullRefreshEnable(true);
		reportList.setXListViewListener(listViewListener);
		reportList.setOnItemClickListener(itemClickListener);
		reportList.setOnTouchListener(touchListener);
		nodataLayout = (FrameLayout) findViewById(R.id.frm_nodata);
		nodataTitleView = (TextView) findViewById(R.id.txtv_nodataTitle);
		nodataLayout.setVisibility(View.GONE);
		nodataLayout.setOnClickListener(noDataClickListener);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.imptshenpi);
		DefaultApplication.saveString("Impt_Info", "loadType", "4");
		initViews();
		// No reset is needed here, since the fields already start at null and page 0.
		loadData();
	}

}
