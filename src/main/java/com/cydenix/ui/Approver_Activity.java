/*
 * Lets the user pick people from two tabs, recent contacts and a search-by-name list, and returns
 * the picks to the caller. onCreate reads the "title" and "type" extras, wires the views in
 * initViews and opens the recent tab through loadNearUsers. Each load posts a FormPostRequest with
 * the inherited userId and token to the shared Volley queue. Listener objects built from this
 * activity take the replies, use parseUsers and the access$ helpers, and fill the adapters. Picks
 * live in the AppDataDao receive-person table, which refreshSelectedCount shows and
 * finishWithChoice turns into the result.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.adapter.ColleagueAdapter;
import com.adapter.ScidUserAdapter;
import com.android.volley.Request;
import com.android.volley.Response;
import com.app.model.RecordModel;
import com.app.model.RecordRemarkComparator;
import com.db.RecordSet;
import com.component.ClearEditText;
import com.component.SideBar;
import com.ralritor.R;
import com.ralritor.base.BaseActivity;
import com.ralritor.net.ApiUrls;
import com.ralritor.net.AppDataDao;
import com.ralritor.net2.FormPostRequest;
import com.pinyin.PinyinHelper;
import com.qcremote.DefaultApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Approver_Activity extends BaseActivity {
	int nearDataState;
	int personDataState;
	PinyinHelper pinyinHelper;
	boolean refreshing;
	TextView titleText;
	protected FrameLayout nearNoDataLayout;
	protected TextView nearNoDataText;
	protected FrameLayout personNoDataLayout;
	protected TextView personNoDataText;
	private LinearLayout nearLayout, personLayout;
	private Button nearTabButton;
	private Button personTabButton;
	private TextView selectedDetailText;
	private Button sendButton;
	ListView nearList, personList;
	private ClearEditText searchEdit;
	private SideBar sideBar;
	private TextView letterDialog;
	ScidUserAdapter nearAdapter;
	ColleagueAdapter personAdapter;
	/**
	 * Full, unfiltered person list that filterPersons narrows; while it is null, filtering does
	 * nothing.
	 */
	List allPersons;
	CheckBox deptCheckBox;
	RecordRemarkComparator pinyinComparator;
	private TextView nearTabText;
	private TextView personTabText;
	protected int currentTab = 0;
	protected int lastTab = 0;
	String title = "";
	String[][] personData = null;
	private String type = "";
	
	private View.OnClickListener nearNodataClickListener = new ListModeClickListener(this);
	private View.OnClickListener personNodataClickListener =new ViewSwitchListener(this);

	static List access$000(Approver_Activity activity, JSONArray userJs) {
		return activity.parseUsers(userJs);
	}

	/**
	 * Builds one RecordModel per JSON user, storing deptName, account, userName, station and photo
	 * in the plan code, plan name, owner name, start date and end date fields. A user missing any
	 * of these keys throws JSONException and is skipped, while the rest of the array is still
	 * parsed.
	 */
	private List parseUsers(JSONArray userJs) {
		String userId = DefaultApplication.readString("User_Info", "userId");
		List pinyinList = new ArrayList();
		for (int i = 0; i < userJs.length(); i++) {
			try {
				JSONObject userJ = userJs.getJSONObject(i);
				String deptname = userJ.getString("deptName");
				RecordModel crm = new RecordModel(0);
				String account = userJ.getString("account");
				String username = userJ.getString("userName");
				String station = userJ.getString("station");
				String photo = userJ.getString("photo");
				userId.equals(account);
				crm.setCode("");
				crm.setPlanCode(deptname);
				crm.setPlanName(account);
				crm.setOwnerName(username);
				crm.setStartDate(station);
				crm.setEndDate(photo);
				// pinyinHelper is created in initViews, so parsing must run after it. Example: a
				// name whose pinyin starts with "w" gets remark "W", and one whose pinyin starts
				// with a digit gets "#".
				String pinyin = pinyinHelper.toPinyin(username);
				// An empty pinyin has no first character, so it gets "#" as its sort string.
				String sortString = pinyin.length() > 0 ? pinyin.substring(0, 1).toUpperCase() : "#";

				// 正则表达式，判断首字母是否是英文字母
				if (sortString.matches("[A-Z]")) {
					crm.setRemark(sortString.toUpperCase());
				} else {
					crm.setRemark("#");
				}
				pinyinList.add(crm);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return pinyinList;
	}

	private Response.Listener nearResponseListener = new DeptListResponseListener3(this);
	private Response.ErrorListener nearErrorListener = new ListErrorListener2(
			this);

	/**
	 * Highlights the recent tab before the network check, so the tab switches even when no request
	 * goes out. The request is queued only when DefaultApplication.checkNetwork() returns false,
	 * and it carries the "type" extra read in onCreate.
	 */
	final void loadNearUsers() {
		selectTab(0);
		
		if (!DefaultApplication.checkNetwork()) {
			Map params = new HashMap();
			params.put("userId", userId);
			params.put("type", type);
			params.put("token", token);
			showLoading(
					getResources().getString(R.string.loading_info),
					true);

			Request request = new FormPostRequest(
					ApiUrls.recentContactUrl, nearResponseListener,
					nearErrorListener, params);
			request.setRetryPolicy(DefaultApplication.retryPolicy);
			requestQueue.add(request);
		}
	}

	/**
	 * Static forwarders such as this one let helper listener classes reach the private tab,
	 * no-data and department-loading methods.
	 */
	static void access$500(Approver_Activity activity, int type) {
		activity.selectTab(type);
	}

	static void access$800(Approver_Activity activity, String nodataMsg) {
		activity.showNearNoData(nodataMsg);
	}

	static void access$1000(Approver_Activity activity, String deptid, String deptName, boolean needrefresh) {
		activity.loadDeptUsers(deptid, deptName, needrefresh);
	}

	/**
	 * Reached from other classes through access$800; hides the recent list and shows nodataMsg in
	 * its frame instead.
	 */
	private void showNearNoData(String nodataMsg) {
		nearList.setVisibility(View.GONE);
		nearNoDataLayout.setVisibility(View.VISIBLE);
		nearNoDataText.setText(nodataMsg);

	}

	Handler handler = new UserSelectHandler3(this);
	private View.OnClickListener detailClickListener = new ChooseRunpersonClickListener(this);

	/**
	 * Clears the temporary department-person table, then asks for the users of one department.
	 * Each call builds a new DeptUsersResponseListener carrying needrefresh, while failures go to
	 * the shared deptErrorListener. Like the other loads, the request is queued only when
	 * checkNetwork() returns false.
	 */
	private void loadDeptUsers(String deptid, String deptName,boolean needrefresh) {
			if (!DefaultApplication.checkNetwork()) {
			AppDataDao.clearTempDeptPerson();
			Map params = new HashMap();
			params.put("userId", userId);
			params.put("deptId", deptid);
			params.put("deptName", deptName);
			params.put("token", token);
			showLoading(getResources().getString(R.string.loading_info),
					false);

			Request deptuserrequest = new FormPostRequest(
					ApiUrls.userFromDeptByMeetUrl,new DeptUsersResponseListener(this,needrefresh),  
					deptErrorListener, params);
			deptuserrequest.setRetryPolicy(DefaultApplication.retryPolicy);
			requestQueue.add(deptuserrequest);
		}
	}

	private View.OnClickListener nearTabClickListener = new ResetClickListener(this);
	
	private View.OnClickListener personTabClickListener = new SearchModeClickListener(this);
	private Response.Listener personResponseListener = new ListResponseListener2(this);
	private Response.ErrorListener personErrorListener = new LoadFailedListener(this);

	/**
	 * Switches to the person tab and asks userFromNameUrl for users with an empty userName. The
	 * reply goes to personResponseListener and failures go to personErrorListener.
	 */
	final void loadPersonUsers() {
		selectTab(1);
		
		if (!DefaultApplication.checkNetwork()) {
			Map params = new HashMap();
			params.put("userId", userId);
			params.put("userName", "");
			params.put("token", token);
			showLoading(
					getResources().getString(R.string.loading_info),
					true);
			Request request = new FormPostRequest(
					ApiUrls.userFromNameUrl,
					personResponseListener, personErrorListener, params);
			request.setRetryPolicy(DefaultApplication.retryPolicy);
			requestQueue.add(request);
		}
	}

	/**
	 * Type 0 selects the recent tab; any other value selects the person tab. Both buttons are
	 * reset to the unselected color first, so exactly one ends up highlighted. Only the matching
	 * layout and tab label are left visible.
	 */
	private void selectTab(int type) {
		nearTabButton.setTextColor(getResources().getColor(
				R.color.text_unselected_color));
		personTabButton.setTextColor(getResources().getColor(
				R.color.text_unselected_color));

		if (type==0) {
			nearTabButton.setTextColor(getResources().getColor(
			R.color.text_selected_color));
		} else {
			personTabButton.setTextColor(getResources().getColor(
					R.color.text_selected_color));
		}

		if (type == 0) {
			nearLayout.setVisibility(View.VISIBLE);
			personLayout.setVisibility(View.GONE);
			nearTabText.setVisibility(View.VISIBLE);
			personTabText.setVisibility(View.GONE);
		} else {
			nearLayout.setVisibility(View.GONE);
			personLayout.setVisibility(View.VISIBLE);
			nearTabText.setVisibility(View.GONE);
			personTabText.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Person-tab counterpart of showNearNoData, package-private so listener classes can call it
	 * directly.
	 */
	final void showPersonNoData(String nodataMsg) {
		personList.setVisibility(View.GONE);
		personNoDataLayout.setVisibility(View.VISIBLE);
		personNoDataText.setText(nodataMsg);
	}

	private View.OnClickListener backClickListener = new ClearSearchClickListener3(this);
	private View.OnClickListener deptCheckListener = new DeptSearchClickListener(this);

	private View.OnClickListener sendClickListener = new SubmitClickListener4(this);
	
			
	/**
	 * Field initializers run in declaration order at construction, so this listener exists before
	 * onCreate and before loadDeptUsers can use it.
	 */
	private Response.ErrorListener deptErrorListener = new DeptErrorListener(this);

	/**
	 * Joins the userid column of the receive-person table with commas and returns it with result
	 * code 88. Example: rows "a" and "b" build "a,b,", and the last comma is cut to give "a,b".
	 * With no rows the string stays empty and nothing is cut.
	 */
	final void finishWithChoice(String choose) {
		RecordSet receivePersons = AppDataDao.queryReceivePersons();
		String chosenPersons = "";
		for (int i = 0; i < receivePersons.getCount(); i++) {
			chosenPersons = chosenPersons
					+ receivePersons.getString(i, "userid") + ",";
		}
		if (!chosenPersons.equals("")) {
			chosenPersons = chosenPersons.substring(0,
					chosenPersons.length() - 1);
		}
		Intent intent = getIntent();
		Bundle send = new Bundle();
		send.putString("choose_state", choose);
		send.putString("choose_person", chosenPersons);
		intent.putExtras(send);
		setResult(88, intent);
		finish();
	}

	/**
	 * Shows the number of rows in the receive-person table, e.g. three rows give "已选择：3人". It then
	 * asks each non-empty adapter to re-sync its check marks with that table.
	 */
	final void refreshSelectedCount() {
		RecordSet recordSet = AppDataDao
				.queryReceivePersons();
		selectedDetailText.setText("已选择：" + recordSet.getCount()
				+ "人");
		if (nearAdapter != null) {
			if (nearAdapter.getCount() > 0) {
				nearAdapter.refreshSelection();
			}
		}
		if (personAdapter != null) {
			if (personAdapter.getCount() > 0) {
				personAdapter.syncChecked();

			}
		}
	}

	/**
	 * Only request code 11 is handled, and the result code and data are ignored. On return, the
	 * count label and both lists are re-synced with the receive-person table.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.i("onActivityResult", "OK");
		if (requestCode == 11) {
			refreshSelectedCount();
			if (personList.getCount() > 0) {
				personAdapter.syncChecked();

			}

			if (nearList.getCount() > 0) {
				nearAdapter.refreshSelection();
			}

		}
	}

	/**
	 * Does nothing until the person list and its adapter exist. An empty filter reuses allPersons
	 * itself, so the sort reorders that list in place. Otherwise a new list holds only people
	 * whose owner name passes the inherited matchesKeyword. Either way the result is sorted by
	 * RecordRemarkComparator before going to the adapter.
	 */
	final void filterPersons(String filterStr) {
		if (allPersons == null || personAdapter == null) return;
		List list = new ArrayList();
		if (TextUtils.isEmpty(filterStr)) {
			list = allPersons;
		} else {
			list.clear();
			Iterator iterator = allPersons.iterator();

			while (iterator.hasNext()) {
				RecordModel crm = (RecordModel) iterator.next();
				String personName = crm.getOwnerName();
				if (matchesKeyword(personName, filterStr)) {
					list.add(crm);
				}
			}
		}

		Collections.sort(list, pinyinComparator);
		personAdapter.setItems(list);
	}

	/**
	 * Creates the pinyin helper and comparator first, because parseUsers and filterPersons use
	 * them. title must already be set from the extras, since its text is copied here. The recent
	 * layout starts visible and both no-data frames start hidden.
	 */
	@Override
	public void initViews() {
		super.initViews();
		pinyinHelper = PinyinHelper.getInstance();
		pinyinComparator = new RecordRemarkComparator();
		this.nearList = ((ListView) findViewById(R.id.listv_nearchoose));
		this.personList = ((ListView) findViewById(R.id.listv_chooseperson));
		((ImageButton) findViewById(R.id.imgbtn_mainback))
				.setOnClickListener(backClickListener);
		this.nearTabText = ((TextView) findViewById(R.id.txtv_nearchoose));
		this.personTabText = ((TextView) findViewById(R.id.txtv_person));
		this.titleText = ((TextView) findViewById(R.id.txtv_maintitle));
		this.titleText.setText(title);
		this.sendButton = ((Button) findViewById(R.id.btn_send));
		this.sendButton.setOnClickListener(sendClickListener);
		this.deptCheckBox = ((CheckBox) findViewById(R.id.ckb_mydept));
		this.deptCheckBox.setOnClickListener(deptCheckListener);
		this.nearTabButton = ((Button) findViewById(R.id.btn_nearchoose));
		this.nearTabButton.setOnClickListener(this.nearTabClickListener);
		this.personTabButton = ((Button) findViewById(R.id.btn_chooseperson));
		this.personTabButton.setOnClickListener(this.personTabClickListener);
		this.nearLayout = ((LinearLayout) this
				.findViewById(R.id.ll_nearchoose));
		this.personLayout = ((LinearLayout) this
				.findViewById(R.id.ll_chooseperson));
		nearLayout.setVisibility(View.VISIBLE);
		personLayout.setVisibility(View.GONE);
		this.selectedDetailText = ((TextView) findViewById(R.id.txtv_choosedetail));
		this.selectedDetailText.setOnClickListener(this.detailClickListener);
		((ImageView) findViewById(R.id.imgv_open))
				.setOnClickListener(this.detailClickListener);
		this.searchEdit = ((ClearEditText) findViewById(R.id.edt_search));
		this.sideBar = ((SideBar) findViewById(R.id.sidebar));
		this.letterDialog = ((TextView) findViewById(R.id.dialog));
		this.sideBar.setTextView(this.letterDialog);
		this.sideBar.setOnTouchingLetterChangedListener(new SectionSelectedListener(this));
		

		this.searchEdit.addTextChangedListener(new SearchTextWatcher3(this));
		nearNoDataLayout = (FrameLayout) findViewById(R.id.frm_nodata_near);
		nearNoDataText = (TextView) findViewById(R.id.txtv_nodataTitle_near);
		nearNoDataLayout.setVisibility(View.GONE);
		nearNoDataLayout.setOnClickListener(nearNodataClickListener);
		personNoDataLayout = (FrameLayout) findViewById(R.id.frm_nodata_person);
		personNoDataText = (TextView) findViewById(R.id.txtv_nodataTitle_person);
		personNoDataLayout.setVisibility(View.GONE);
		personNoDataLayout.setOnClickListener(personNodataClickListener);

	}

	/**
	 * The layout must be set before initViews looks up views, and the extras must be read before
	 * initViews uses title. The launching intent has to carry extras, or getExtras() gives null.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.run_person);
		Bundle extras = getIntent().getExtras();
		title = extras.getString("title");
		this.type = extras.getString("type");
		initViews();
		loadNearUsers();

	}

	/**
	 * Back returns through finishWithChoice with an empty choose_state, so the caller still gets
	 * code 88 and the current picks; other keys go to the superclass.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean status = true;
		if (keyCode == KeyEvent.KEYCODE_BACK)
			finishWithChoice("");
		else
			status = super.onKeyDown(keyCode, event);
		return status;
	}
}
