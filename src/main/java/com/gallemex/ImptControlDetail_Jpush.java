/*
 * Shows one detail record in a screen that starts mostly hidden and is filled from JSON. onCreate
 * sets the layout, saves a load-type flag, calls initViews to look up and hide sections, then
 * calls createMenuView. createMenuView posts a form request with the inherited user, record and
 * token values to the detail URL, and the result goes to listener objects built with this
 * activity. The show and load helpers each take a JSON array and set a TextView or the workload
 * list from it. Click listeners and result handlers are created as fields, so they exist before
 * initViews attaches them.
 */
package com.gallemex;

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

/**
 * 重点管控详情页面
 *
 *
 */
public class ImptControlDetail_Jpush extends ImptMenuActivity {
	/**
	 * Log tag; it is null until onCreate assigns it, which happens before createMenuView logs with
	 * it.
	 */
	String tag;

	ImageView leftImage;

	LinearLayout detailLayout;

	// 标题
	TextView titleView;

	// 发起人
	private TextView createPersonView;
	// 责任人
	private TextView bsPersonView;
	// 参与者
	private TextView groupsView;
	// 知会人
	private TextView notifysView;
	// 费用
	TextView moneysView;
	// 重点管控类型
	TextView typeView;
	// 详细说明
	TextView contentView;

	// 工作量布局
	LinearLayout workloadLayout;
	// 工作量
	private QCListView workloadList;

	// 开始时间
	TextView planBeginDateView;
	// 结束时间
	TextView planEndDateView;

	// 实际开始时间
	TextView finishBeginDateView;
	// 实际结束时间
	TextView finishEndDateView;

	// 发起人布局
	private LinearLayout createPersonLayout;
	// 责任人布局
	private LinearLayout bsPersonLayout;
	// 参与者布局
	private LinearLayout groupsLayout;
	// 知会人布局
	private LinearLayout notifysLayout;

	// 实际完成时间布局
	LinearLayout finishedDateLayout;

	// 知会人信息
	JSONArray scopeArray = null;
	// 参与者信息
	JSONArray participantArray = null;
	// 发起人信息
	JSONArray creatorArray = null;
	// 责任人信息
	JSONArray responsibleArray = null;

	// 发起人监听
	private View.OnClickListener createPersonClickListener = new CreatorClickListener(
			ImptControlDetail_Jpush.this);
	//责任人监听
	private View.OnClickListener bsPersonClickListener = new ResponsibleClickListener(
			ImptControlDetail_Jpush.this);

	// 参与者监听
	private View.OnClickListener groupsClickListener = new ParticipantClickListener(
			ImptControlDetail_Jpush.this);
	
	// 知会人监听
	private View.OnClickListener notifysClickListener = new ScopeClickListener(
			ImptControlDetail_Jpush.this);
	
	// 成功回调函数
	private Response.Listener responseListener = new ControlDetailListener(ImptControlDetail_Jpush.this);
	
	// 失败回调函数
	private Response.ErrorListener errorListener = new ControlDetailErrorListener(ImptControlDetail_Jpush.this);

	/**
	 * 设置工作量
	 *
	 * @param workload
	 */
	void loadWorkload(JSONArray workload) {
		// Builds a new array whose first row is a fixed header of column labels, then appends each
		// input entry, so 3 workload entries become 4 adapter rows with the header at index 0.
		JSONArray workloadArray = new JSONArray();
		JSONObject workTemp = new JSONObject();
		try {
			workTemp.put("workloadId", "000");
			workTemp.put("workloadName", "名称");
			workTemp.put("workload", "工作量");
			workTemp.put("workloadUnits", "单位");
			workTemp.put("odr", "0");
			workloadArray.put(workTemp);
			// workload must not be null; an empty array leaves only the header row, and if a
			// getJSONObject call fails, the rows added so far still reach the adapter.
			for (int i = 0; i < workload.length(); i++) {
				workloadArray.put(workload.getJSONObject(i));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		WorkloadAdapter workloadAdapter = new WorkloadAdapter(
				ImptControlDetail_Jpush.this, workloadArray);
		workloadList.setAdapter(workloadAdapter);
	}

	/**
	 * 设置发起人
	 *
	 * @param createPersons
	 */
	void showCreatePerson(JSONArray createPersons) {
		// 发起人
		int size = 0;
		// Only index 0 is read; an empty array leaves the text as it was, and a missing "userName"
		// throws JSONException, which is printed and ignored.
		if (size < createPersons.length()) {
			try {
				JSONObject createPerson = createPersons.getJSONObject(size);
				createPersonView.setText(createPerson.getString("userName"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 设置责任人
	 *
	 * @param bsPersons
	 */
	void showBsPerson(JSONArray bsPersons) {
		// 责任人
		int size = 0;
		// Same rule as the creator: the first entry's "userName" only, and nothing changes for an
		// empty array.
		if (size < bsPersons.length()) {
			try {
				JSONObject bsPerson = bsPersons.getJSONObject(size);
				bsPersonView.setText(bsPerson.getString("userName"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 设置知会人 
	 * @param persons
	 */
	void showNotifys(JSONArray persons) {
		// 知会范围
		int size = persons.length();
		int tempSize = 0;

		// The notify entries are read with the key "name", not "userName" as in the other person
		// helpers.
		if (tempSize < size) {
			try {
				JSONObject person = persons.getJSONObject(tempSize);
				notifysView.setText(person.getString("name"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		// 只有一个知会人时不显示知会人布局
		if (size > 1) {
			// With exactly one entry the text is set but the layout keeps the GONE state from
			// initViews; 2 or more entries make it visible, and nothing here hides it again.
			notifysLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 设置参与者
	 *
	 * @param users
	 */
	void showGroups(JSONArray users) {
		// 参与者
		int size = users.length();
		int tempSize = 0;

		if (tempSize < size) {
			try {
				JSONObject user = users.getJSONObject(tempSize);
				groupsView.setText(user.getString("userName"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		// 只有一个参与者时不显示参与者布局
		if (size > 1) {
			// One entry leaves the participants layout hidden, while 3 entries show it; the text
			// always shows only the first user's name.
			groupsLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 请求重点管控详情
	 *
	 */
	private void createMenuView() {
		if (!DefaultApplication.checkNetwork()) {
			// userId, mcId, token and requestQueue are inherited from the base activity and are
			// not set in this class.
			Map<String, String> postParam = new HashMap<String, String>();
			postParam.put("userId", userId);
			postParam.put("mcId", mcId);
			postParam.put("token", token);

			// 日志中不输出token
			Map<String, String> logParam = new HashMap<String, String>(postParam);
			logParam.remove("token");
			LogUtil.debug(tag, logParam.toString());

			// The loading indicator is shown before the request is queued, and this method does
			// not dismiss it.
			showLoading(getResources().getString(R.string.loading_info), true);
			FormPostRequest getRequest = new FormPostRequest(
					ApiUrls.newMcDetailUrl, responseListener, errorListener,
					postParam);
			// Uses the application-wide retry policy instead of the request's default one.
			getRequest.setRetryPolicy(DefaultApplication.retryPolicy);
			requestQueue.add(getRequest);
		}
	}

	/**
	 * Calls the base setup first, then binds this screen's views; the views must already be
	 * inflated.
	 */
	@Override
	public void initViews() {
		super.initViews();
		// 左侧图标
		leftImage = (ImageView) findViewById(R.id.imgv_left);

		// 详情界面布局
		detailLayout = (LinearLayout) findViewById(R.id.ll_detail);
		// Starts hidden, and no code in this class sets it back to VISIBLE.
		detailLayout.setVisibility(View.GONE);

		// 标题
		titleView = (TextView) findViewById(R.id.txtv_title);

		// 发起人
		createPersonView = (TextView) findViewById(R.id.txtv_createperson);
		// 责任人
		bsPersonView = (TextView) findViewById(R.id.txtv_bsperson);
		// 参与者
		groupsView = (TextView) findViewById(R.id.txtv_groups);
		//知会人
		notifysView = (TextView) findViewById(R.id.txtv_notifys);
		// 金额
		moneysView = (TextView) findViewById(R.id.txtv_moneys);
		// 重点管控类型
		typeView = (TextView) findViewById(R.id.txtv_type);
		// 详细说明
		contentView = (TextView) findViewById(R.id.txtv_contents);
		// 工作量
		workloadList = (QCListView) findViewById(R.id.listv_workload);
		// 开始时间
		planBeginDateView = (TextView) findViewById(R.id.txtv_planbdate);
		// 结束时间
		planEndDateView = (TextView) findViewById(R.id.txtv_planedate);

		// 实际开始时间
		finishBeginDateView = (TextView) findViewById(R.id.txtv_finishbdate);
		// 实际结束时间
		finishEndDateView = (TextView) findViewById(R.id.txtv_finishedate);

		// 工作量布局
		workloadLayout = (LinearLayout) findViewById(R.id.ll_workload);

		// 实际时间布局
		finishedDateLayout = (LinearLayout) findViewById(R.id.ll_finished_date);

		// 初始隐藏工作量和实际时间布局
		workloadLayout.setVisibility(View.GONE);
		// Workload and actual-date sections start hidden, and nothing in this class shows them
		// again.
		finishedDateLayout.setVisibility(View.GONE);

		// 父容器
		createPersonLayout = (LinearLayout) findViewById(R.id.rll_createperson);
		bsPersonLayout = (LinearLayout) findViewById(R.id.rll_bsperson);
		groupsLayout = (LinearLayout) findViewById(R.id.rll_groups);
		notifysLayout = (LinearLayout) findViewById(R.id.rll_notifys);

		// 发起人
		createPersonLayout.setOnClickListener(createPersonClickListener);
		// 责任人
		bsPersonLayout.setOnClickListener(bsPersonClickListener);

		// 参与者布局
		groupsLayout.setOnClickListener(groupsClickListener);
		// 知会范围布局
		notifysLayout.setOnClickListener(notifysClickListener);
		// Hidden at start; showGroups and showNotifys make these visible only for arrays with more
		// than one entry.
		groupsLayout.setVisibility(View.GONE);
		notifysLayout.setVisibility(View.GONE);
	}

	/**
	 * 加载布局及初始化数据
	 * 
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		tag = ImptControlDetail_Jpush.class.getSimpleName();

		// Must come before initViews; without the inflated layout, findViewById returns null and
		// the setVisibility calls would throw.
		setContentView(R.layout.imptcontroldetail);
		// 记录页面加载类型
		DefaultApplication.saveString("Impt_Info", "loadType", "0");

		initViews();

		// Runs last, so every view is already bound and hidden when the request is queued.
		createMenuView();
	}

}
