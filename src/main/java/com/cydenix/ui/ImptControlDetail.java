/*
 * Shows one record's detail screen. onCreate inflates the layout, stores a loadType of "0" under
 * "Impt_Info", binds the views and hides the optional sections, then posts userId, mcId and token
 * to the detail endpoint. The reply and any failure go to listener objects built from this
 * activity. The package-private setters and loadWorkloads copy parts of a JSON reply into the
 * bound views. Each of them reads views that initViews assigns, so initViews must run before any
 * of them.
 */
package com.cydenix.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.adapter.WorkloadAdapter;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.ralritor.net.ApiUrls;
import com.component.QCListView;
import com.ralritor.R;
import com.ralritor.base.ImptMenuActivity;
import com.qcremote.DefaultApplication;
import com.ralritor.net2.FormPostRequest;
import com.galvotec.LogUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImptControlDetail extends ImptMenuActivity {
	/**
	 * Log tag, set in onCreate before createMenuView logs with it.
	 */
	String tag;
	ImageView leftImage;
	LinearLayout detailLayout;
	TextView titleText;

	private TextView createPersonText, bsPersonText, groupsText, notifysText;
	TextView moneysText;
	TextView typeText;
	View typeLayout;
	TextView contentsText;

	LinearLayout workloadLayout;
	private QCListView workloadList;

	TextView planBeginDateText, planEndDateText, finishBeginDateText, finishEndDateText;

	/**
	 * Reply arrays that start as null; nothing in this class assigns them.
	 */
	JSONArray workloadArray = null;
	JSONArray bsPersonArray = null;
	JSONArray notifysArray = null;
	JSONArray groupsArray = null;

	LinearLayout finishedDateLayout;
	LinearLayout moneysLayout;

	private LinearLayout createPersonLayout, bsPersonLayout, groupsLayout, notifysLayout;

	/**
	 * Each of the four row listeners is built with this activity when the fields are initialised,
	 * and initViews attaches it to its row.
	 */
	private View.OnClickListener createPersonClickListener = new ImptControlDetailCreatorClickListener(this);

	private View.OnClickListener bsPersonClickListener = new ImptControlDetailOwnerClickListener(this);

	private View.OnClickListener groupsClickListener = new ImptControlDetailParticipantClickListener(this);

	private View.OnClickListener notifysClickListener = new ImptControlDetailScopeClickListener(this);

	/**
	 * Volley callbacks for the detail request, handed to FormPostRequest in createMenuView.
	 */
	private Listener responseListener = new ImptControlDetailResponseListener(this);

	private ErrorListener errorListener = new ImptControlDetailErrorListener(this);



	/**
	 * Builds the list data with a fixed header row at index 0 and then copies each reply entry
	 * after it, so three workloads give the adapter four rows. If an entry is not a JSON object,
	 * copying stops there and the rows added so far are still shown. The argument must not be
	 * null.
	 */
	void loadWorkloads(JSONArray workloadArray) {
		JSONArray jsonArray = new JSONArray();
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("workloadId", "000");
			jsonObject.put("workloadName", "名称");
			jsonObject.put("workload", "工作量");
			jsonObject.put("workloadUnits", "单位");
			jsonObject.put("odr", "0");
			jsonArray.put(jsonObject);
			for (int i=0; i<workloadArray.length(); i++) {
				jsonArray.put(workloadArray.getJSONObject(i));
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		WorkloadAdapter adapter = new WorkloadAdapter(this, jsonArray);
		this.workloadList.setAdapter(adapter);
	}

	/**
	 * Shows the userName of the first entry only. An empty array leaves the text as it was, and a
	 * missing userName key is caught and only printed.
	 */
	void setCreatePerson(JSONArray jsonArray) {
		int len = 0;
		if (len < jsonArray.length()) {
			try {
				JSONObject jsonObject = jsonArray.getJSONObject(len);
				this.createPersonText.setText(jsonObject.getString("userName"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}


	/**
	 * Follows the same rule as setCreatePerson for bsPersonText: it uses the first entry's
	 * userName, and an empty array changes nothing.
	 */
	void setBsPerson(JSONArray jsonArray) {
		int len = 0;
		if (len < jsonArray.length()) {
			try {
				JSONObject jsonObject = jsonArray.getJSONObject(len);
				this.bsPersonText.setText(jsonObject.getString("userName"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}


	/**
	 * Reads the first entry's "name" key, not userName as the other setters do. The notify row is
	 * shown only for two or more entries, so with one entry the text is set but the row that
	 * initViews hid stays gone.
	 */
	void setNotifys(JSONArray jsonArray) {
		int len = jsonArray.length();
		if (0 < len) {
			try {
				JSONObject jsonObject = jsonArray.getJSONObject(0);
				this.notifysText.setText(jsonObject.getString("name"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		if (len > 1) {
			this.notifysLayout.setVisibility(View.VISIBLE);
		}
	}



	/**
	 * Uses the same pattern as setNotifys but reads userName, and the groups row appears only when
	 * there are at least two entries.
	 */
	void setGroups(JSONArray jsonArray) {
		int len = jsonArray.length();
		if (0 < len) {
			try {
				JSONObject jsonObject = jsonArray.getJSONObject(0);
				this.groupsText.setText(jsonObject.getString("userName"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		if (len > 1) {
			this.groupsLayout.setVisibility(View.VISIBLE);
		}
	}


	/**
	 * Builds and queues the detail request and returns before any reply arrives, because Volley
	 * delivers the outcome to the listeners asynchronously.
	 */
	private void createMenuView() {
		boolean networkConnected = DefaultApplication.checkNetwork();
		if (networkConnected) {
			return;
		}
		Map<String, String> params = new HashMap<String, String>();

		params.put("userId", userId);
		params.put("mcId", mcId);
		params.put("token", token);
		// the token is kept out of the log
		Map<String, String> logParams = new HashMap<String, String>(params);
		logParams.remove("token");
		LogUtil.debug(tag, logParams.toString());

		// The indicator is raised before the request is queued, so it is already up when either
		// callback runs.
		showLoading(getResources().getString(R.string.loading_info), true);
		// 创建请求
		FormPostRequest request = new FormPostRequest(
				ApiUrls.newMcDetailUrl, this.responseListener, this.errorListener,
				params); // params为要传入的参数的Map
		request.setRetryPolicy(DefaultApplication.retryPolicy);
		requestQueue.add(request);
	}


	@Override
	public void initViews() {
		// Base setup runs first, then this screen's views are bound.
		super.initViews();

		this.leftImage = (ImageView)this.findViewById(R.id.imgv_left);

		this.detailLayout = (LinearLayout)this.findViewById(R.id.ll_detail);
		// The detail block starts hidden so its empty fields are not shown before data arrives.
		this.detailLayout.setVisibility(View.GONE);

		this.titleText = (TextView)this.findViewById(R.id.txtv_title);

		this.createPersonText = (TextView)this.findViewById(R.id.txtv_createperson);
		this.bsPersonText = (TextView)this.findViewById(R.id.txtv_bsperson);
		this.groupsText = (TextView)this.findViewById(R.id.txtv_groups);
		this.notifysText = (TextView)this.findViewById(R.id.txtv_notifys);
		this.moneysText = (TextView) this.findViewById(R.id.txtv_moneys);
		this.typeText = (TextView)this.findViewById(R.id.txtv_type);
		this.typeLayout = this.findViewById(R.id.ll_type);
		this.contentsText = (TextView)this.findViewById(R.id.txtv_contents);

		this.workloadList = (QCListView)findViewById(R.id.listv_workload);
		this.planBeginDateText = (TextView)this.findViewById(R.id.txtv_planbdate);
		this.planEndDateText = (TextView)this.findViewById(R.id.txtv_planedate);
		this.finishBeginDateText = (TextView)this.findViewById(R.id.txtv_finishbdate);
		this.finishEndDateText = (TextView)this.findViewById(R.id.txtv_finishedate);

		this.workloadLayout = (LinearLayout)this.findViewById(R.id.ll_workload);
		this.finishedDateLayout = (LinearLayout)this.findViewById(R.id.ll_finished_date);

		// The workload list and the finished-date block also start hidden, and no method in this
		// class shows them again.
		this.workloadLayout.setVisibility(View.GONE);
		this.finishedDateLayout.setVisibility(View.GONE);

		this.moneysLayout = (LinearLayout)this.findViewById(R.id.ll_moneys);

		// Each row gets its listener even though the groups and notifys rows are hidden below. A
		// hidden row takes no taps until setGroups or setNotifys makes it visible.
		this.createPersonLayout = (LinearLayout)this.findViewById(R.id.rll_createperson);
		this.bsPersonLayout = (LinearLayout)this.findViewById(R.id.rll_bsperson);
		this.groupsLayout = (LinearLayout)this.findViewById(R.id.rll_groups);
		this.notifysLayout = (LinearLayout)this.findViewById(R.id.rll_notifys);
		this.createPersonLayout.setOnClickListener(this.createPersonClickListener);
		this.bsPersonLayout.setOnClickListener(this.bsPersonClickListener);
		this.groupsLayout.setOnClickListener(this.groupsClickListener);
		this.notifysLayout.setOnClickListener(this.notifysClickListener);
		this.groupsLayout.setVisibility(View.GONE);
		this.notifysLayout.setVisibility(View.GONE);
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The order matters. The tag is set before createMenuView logs with it, and the layout is
		// set before initViews calls findViewById.
		super.onCreate(savedInstanceState);
		this.tag = ImptControlDetail.class.getSimpleName();
		this.setContentView(R.layout.imptcontroldetail);
		// The other screens in this package store their own loadType values here: 5, 6, 1 and 7.
		DefaultApplication.saveString("Impt_Info", "loadType", "0");
		this.initViews();
		this.createMenuView();
	}
}
