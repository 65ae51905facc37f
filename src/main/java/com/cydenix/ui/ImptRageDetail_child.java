/*
 * Loads and shows the detail of one stage by its id. initViews binds the views, hides the optional
 * rows and reads "sectionId" from the intent. createMenuView then posts userId, sectionId and
 * token to the section-detail URL, with replies going to ChildResponseListener and failures to
 * ChildErrorListener, both built with this activity. The show helpers take JSON arrays and fill
 * the person, group, notify and workload views, and taps on those four rows go to their own
 * listener classes.
 */
package com.cydenix.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.adapter.WorkloadAdapter;
import com.android.volley.Response;
import com.component.QCListView;
import com.ralritor.R;
import com.ralritor.base.ImptMenuActivity;
import com.ralritor.net.ApiUrls;
import com.ralritor.net2.FormPostRequest;
import com.galvotec.LogUtil;
import com.qcremote.DefaultApplication;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 阶段详细信息
 * */
public class ImptRageDetail_child extends ImptMenuActivity {
	String tag;
	TextView mainTitle;

	// 详细界面组件
	ImageView leftImageView;
	LinearLayout detailLayout;
	TextView titleView;
	private TextView createPersonView;
	private TextView bsPersonView;
	private TextView groupsView;
	private TextView notifysView;
	TextView moneysView;
	private LinearLayout typeLayout;
	TextView contentsView;
	LinearLayout workloadLayout;
	private QCListView workloadList; // 工作量
	TextView planBeginDateView;
	TextView planEndDateView;
	TextView finishBeginDateView;
	TextView finishEndDateView;
	private LinearLayout createPersonLayout;
	private LinearLayout bsPersonLayout;
	private LinearLayout groupsLayout;
	private LinearLayout notifysLayout;
	LinearLayout finishedDateLayout;
	private TextView budgetView; //预算

	private String sectionId;

	JSONArray groupsArray = null;
	JSONArray createPersonArray = null;
	JSONArray bsPersonArray = null;
	JSONArray notifysArray = null;

	// 显示工作量
	void showWorkload(JSONArray workload) {
		JSONArray allWorkload = new JSONArray();
		JSONObject titleJson = new JSONObject();
		try {
			titleJson.put("workloadId", "000");
			titleJson.put("workloadName", "名称");
			titleJson.put("workload", "工作量");
			titleJson.put("workloadUnits", "单位");
			titleJson.put("odr", "0");
			allWorkload.put(titleJson);
			for(int i=0;i<workload.length();i++){
				allWorkload.put(workload.getJSONObject(i));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} 
		WorkloadAdapter adapter = new WorkloadAdapter(this, allWorkload);
		workloadList.setAdapter(adapter);
	}

	// 显示创建人
	void showCreatePerson(JSONArray createPerson) {
		try {
			// Only the first person is shown; an empty array leaves the text as it was.
			if (0 < createPerson.length()) {
				JSONObject person = createPerson.getJSONObject(0);
				createPersonView.setText(person.getString("userName"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	// 显示责任人
	void showBsPerson(JSONArray bsPerson) {
		try {
			// Same rule as the creator: only the first entry's "userName" is used.
			if (0 < bsPerson.length()) {
				JSONObject person = bsPerson.getJSONObject(0);
				bsPersonView.setText(person.getString("userName"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	// 显示通知范围
	void showNotifys(JSONArray notifys) {
		// The text comes from the first entry's "name" key, while groups read "userName".
		int maxSize = notifys.length();
		try {
			if (0 < maxSize) {
				JSONObject notify = notifys.getJSONObject(0);
				notifysView.setText(notify.getString("name"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// The row becomes visible only for two or more entries; with exactly one, the name is set
		// but the row stays hidden from initViews.
		if (maxSize > 1) {
			notifysLayout.setVisibility(View.VISIBLE);
		}
	}

	// 显示关联组
	void showGroups(JSONArray groups) {
		int maxSize = groups.length();
		try {
			if (0 < maxSize) {
				JSONObject person = groups.getJSONObject(0);
				groupsView.setText(person.getString("userName"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// As with notifys, zero or one group keeps the row hidden.
		if (maxSize > 1) {
			groupsLayout.setVisibility(View.VISIBLE);
		}
	}



	private Response.Listener detailResponseListener = new ChildResponseListener(this);

	private Response.ErrorListener detailErrorListener = new ChildErrorListener(this);

	// 请求阶段详情
	private void createMenuView() {
		// The request is sent only when checkNetwork() returns false; otherwise nothing is queued
		// and no loading dialog appears.
		if (!DefaultApplication.checkNetwork()) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("userId", userId);
			map.put("sectionId", sectionId);
			map.put("token", token);
			// 日志中不输出token
			Map<String, String> logMap = new HashMap<String, String>(map);
			logMap.remove("token");
			LogUtil.debug(tag, logMap.toString());
			// The loading dialog is shown before the request is queued.
			showLoading(getResources().getString(R.string.loading_info), true);
			FormPostRequest myReq = new FormPostRequest(ApiUrls.sectionDetailUrl, detailResponseListener, detailErrorListener, map);
			myReq.setRetryPolicy(DefaultApplication.retryPolicy);
			requestQueue.add(myReq);
		}
	}

	@Override
	public void initViews() {
		super.initViews();
		menuLayout.setVisibility(View.GONE);
		// sectionId is read here, so initViews must run before createMenuView, and the intent must
		// carry extras holding it.
		sectionId = getIntent().getExtras().getString("sectionId");
		budgetView = (TextView)findViewById(R.id.txtv_yusuan);
		budgetView.setVisibility(View.GONE);
		mainTitle = (TextView) findViewById(R.id.txtv_maintitle);
		mainTitle.setText("阶段详情");
		leftImageView = (ImageView) findViewById(R.id.imgv_left);
		detailLayout = (LinearLayout) findViewById(R.id.ll_detail);
		// The detail block starts hidden.
		detailLayout.setVisibility(View.GONE);
		titleView = (TextView) findViewById(R.id.txtv_title);
		createPersonView = (TextView) findViewById(R.id.txtv_createperson);
		bsPersonView = (TextView) findViewById(R.id.txtv_bsperson);
		groupsView = (TextView) findViewById(R.id.txtv_groups);
		notifysView = (TextView) findViewById(R.id.txtv_notifys);
		moneysView = (TextView) findViewById(R.id.txtv_moneys);
		typeLayout = (LinearLayout) findViewById(R.id.ll_type);
		typeLayout.setVisibility(View.GONE);
		contentsView = (TextView) findViewById(R.id.txtv_contents);
		workloadList = (QCListView) findViewById(R.id.listv_workload);
		planBeginDateView = (TextView) findViewById(R.id.txtv_planbdate);
		planEndDateView = (TextView) findViewById(R.id.txtv_planedate);
		finishBeginDateView = (TextView) findViewById(R.id.txtv_finishbdate);
		finishEndDateView = (TextView) findViewById(R.id.txtv_finishedate);
		workloadLayout = (LinearLayout) findViewById(R.id.ll_workload);
		finishedDateLayout = (LinearLayout) findViewById(R.id.ll_finished_date);
		// The workload and finished-date rows also start hidden.
		workloadLayout.setVisibility(View.GONE);
		finishedDateLayout.setVisibility(View.GONE);
		// 添加点击事件
		createPersonLayout = (LinearLayout) findViewById(R.id.rll_createperson);
		bsPersonLayout = (LinearLayout) findViewById(R.id.rll_bsperson);
		groupsLayout = (LinearLayout) findViewById(R.id.rll_groups);
		notifysLayout = (LinearLayout) findViewById(R.id.rll_notifys);
		createPersonLayout.setOnClickListener(createPersonClickListener);
		bsPersonLayout.setOnClickListener(bsPersonClickListener);
		groupsLayout.setOnClickListener(groupsClickListener);
		notifysLayout.setOnClickListener(notifysClickListener);
		// The group and notify rows start hidden; showGroups and showNotifys reveal them only for
		// more than one entry.
		groupsLayout.setVisibility(View.GONE);
		notifysLayout.setVisibility(View.GONE);

	}

	/**
	 * These listeners are built during field initialization, before onCreate, so they exist when
	 * initViews attaches them.
	 */
	private View.OnClickListener createPersonClickListener = new ChildCreatorClickListener(this);

	private View.OnClickListener bsPersonClickListener = new ChildResponsibleClickListener(this);

	private View.OnClickListener groupsClickListener = new ChildParticipantClickListener(this);

	private View.OnClickListener notifysClickListener = new ChildScopeClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		tag = ImptRageDetail_child.class.getSimpleName();
		// 获取intent
		setContentView(R.layout.imptcontroldetail);
		// The stage detail shows no slide menu, so it leaves the "loadType" of the section below it.
		initViews();
		// The request goes out only after the views and sectionId are ready.
		createMenuView();
	}

}
