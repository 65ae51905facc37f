/*
 * Shows a three-tab contact picker: nearby contacts from the local address-book table, people
 * grouped by department, and a flat list of people, each tab with its own list, empty-state frame,
 * search box and button. onCreate clears two temporary tables, builds the views in initViews and
 * fills the nearby tab from the local database. The department and person tabs are filled by form
 * POSTs whose replies go to the listener objects held in fields, while parseDepartments and
 * parseUsers turn returned JSON arrays into RecordModel lists. Each parsed record carries a
 * pinyin-initial remark used as its section key when the filter methods sort the cached lists on
 * each search change. Leaving the screen hands a chooseState string back to the caller through
 * returnResult.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.adapter.AddressListAdapter;
import com.adapter.AddressListAdapter2;
import com.adapter.ContactAdapter;
import com.android.volley.Response;
import com.component.ClearEditText;
import com.component.SideBar;
import com.ralritor.net.ApiUrls;
import com.ralritor.net.AppDataDao;
import com.db.RecordSet;
import com.ralritor.R;
import com.ralritor.base.BaseActivity;
import com.app.model.RecordModel;
import com.app.model.RecordRemarkComparator;
import com.ralritor.net2.FormPostRequest;
import com.pinyin.PinyinHelper;
import com.qcremote.DefaultApplication;
import com.util.DateUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddressList extends BaseActivity {
	boolean needReload;
	PinyinHelper pinyinHelper;
	protected FrameLayout nearNoDataFrame;
	protected TextView nearNoDataTitle;
	LinearLayout nearLayout;
	AddressListAdapter2 nearAdapter;
	ListView nearListView;
	private Button nearButton;

	LinearLayout deptLayout;
	ListView deptListView;
	protected FrameLayout deptNoDataFrame;
	protected TextView deptNoDataTitle;

	private Button deptButton;
	private ClearEditText deptSearchEdit;
	private SideBar deptSideBar;
	private TextView deptDialog;
	/**
	 * Cached department-tab records; filterDeptList reads it and, with an empty keyword, sorts
	 * this same list in place.
	 */
	List deptList;
	RecordRemarkComparator deptComparator;
	AddressListAdapter deptAdapter;

	LinearLayout personLayout;
	ListView personListView;

	protected FrameLayout personNoDataFrame;
	protected TextView personNoDataTitle;
	private Button personButton;
	private ClearEditText personSearchEdit;
	private SideBar personSideBar;
	private TextView personDialog;
	/**
	 * Cached person-tab records; filterPersonList reads it and, with an empty keyword, sorts this
	 * same list in place.
	 */
	List personList;
	RecordRemarkComparator personComparator;
	ContactAdapter personAdapter;

	/**
	 * Per-tab page counters; of these only nearPage is written here, set to 1 when the nearby
	 * table has no rows.
	 */
	protected int nearPage = 0;
	protected int deptPage = 0;
	protected int personPage = 0;

	private TextView lineNear;

	private TextView lineDept;

	private TextView linePerson;

	/**
	 * Every listener below is built with this activity so it can reach the package-private fields
	 * and methods declared here.
	 */
	private View.OnClickListener noDataNearClick = new AddressListToggleListener(
			this);
	private View.OnClickListener noDataDeptClick = new AddressTabClickListener(
			this);
	private View.OnClickListener noDataPersonClick = new ToggleViewClickListener(
			this);

	private AdapterView.OnItemClickListener nearItemClick = new AddressItemClickListener(
			this);
	private AdapterView.OnItemClickListener deptItemClick = new AddressItemClickListener2(
			this);
	private AdapterView.OnItemClickListener personItemClick = new AddressItemClickListener3(
			this);

	private Handler handler = new AddressListHandler(this);

	private Response.Listener nearResponseListener = new AddressListListener(
			this);
	private Response.ErrorListener nearErrorListener = new ContactsErrorListener(
			this);

	private View.OnClickListener nearButtonClick = new AddressListSearchListener(
			this);
	private View.OnClickListener deptButtonClick = new AddressListClickListener(
			this);

	private Response.Listener deptResponseListener = new AddressListResponseListener(
			this);
	private Response.ErrorListener deptErrorListener = new AddressErrorListener(
			this);

	private View.OnClickListener personButtonClick = new AddressListTabClick(
			this);

	private Response.Listener personResponseListener = new AddressListResponseListener2(
			this);
	private Response.ErrorListener personErrorListener = new AddressListErrorListener(
			this);

	private View.OnClickListener backClick = new AddressListSearchClickListener(
			this);

	/**
	 * Builds one RecordModel(1) for each user of each department whose "user" array is non-empty,
	 * so a department with no users adds nothing. Department name goes to planCode, userId to
	 * planName, userName to ownerName, station to startDate, photo to endDate and tel to status,
	 * which lets filterDeptList match on either department or person. A JSONException on any key
	 * skips the rest of that department, but users already added from it stay in the result.
	 */
	List parseDepartments(JSONArray json) {
		String cUserId = DefaultApplication.readString("User_Info",
				"userId");
		List rst = new ArrayList();
		for (int i = 0; i < json.length(); i++) {
			try {
				JSONObject item = json.getJSONObject(i);
				JSONArray ulist = item.getJSONArray("user");
				if (ulist.length() > 0) {
					String deptId = item.getString("deptId");
					String deptName = item.getString("deptName");
					deptId.equals("402881db4dd2f9f1014dd6de62b8001a");
					for (int j = 0; j < ulist.length(); j++) {
						RecordModel record = new RecordModel(
								1);
						JSONObject items = ulist.getJSONObject(j);
						String tel = items.getString("tel");
						String userId = items.getString("userId");
						// Names and stations are trimmed so stray spaces do not affect matching or
						// the pinyin initial.
						String userName = items.getString("userName").toString()
								.trim();
						String station = items.getString("station").toString()
								.trim();
						String photo = items.getString("photo");
						userId.equals(cUserId);

						record.setPlanCode(deptName);
						record.setPlanName(userId);
						record.setOwnerName(userName);
						record.setStartDate(station);
						record.setEndDate(photo);
						record.setStatus(tel);
						// section key: first pinyin letter plus the department name
						String py = pinyinHelper.toPinyin(deptName);
						// Example: a department name whose pinyin starts with "c" gives "C" and
						// the remark "C " plus the name; empty pinyin, or pinyin starting with a
						// digit or symbol, gives "#".
						String sortString = py.length() > 0 ? py.substring(0, 1).toUpperCase() : "#";
						if (sortString.matches("[A-Z]")) {
							// Unlike parseUsers, the remark also carries the department name, so
							// departments sharing an initial get distinct section keys.
							record.setRemark(sortString.toUpperCase() + " "
									+ deptName);
						} else {
							record.setRemark("#");
						}
						rst.add(record);
					}
				}
			} catch (JSONException ex) {
				ex.printStackTrace();
			}
		}
		return rst;
	}

	/**
	 * Makes one RecordModel(0) per item with the same field mapping as parseDepartments, plus an
	 * empty code. The remark is only the pinyin initial, e.g. "L" for a name whose pinyin starts
	 * with "l", else "#". A JSONException skips just that one item.
	 */
	List parseUsers(JSONArray json) {
		String cUserId = DefaultApplication.readString("User_Info",
				"userId");
		List rst = new ArrayList();
		for (int i = 0; i < json.length(); i++) {
			try {
				JSONObject item = json.getJSONObject(i);
				String deptName = item.getString("deptName");
				RecordModel record = new RecordModel(
						0);
				String tel = item.getString("tel");
				String userId = item.getString("userId");
				String userName = item.getString("userName");
				String station = item.getString("station");
				String photo = item.getString("photo");
				cUserId.equals(userId);

				record.setCode("");
				record.setPlanCode(deptName);
				record.setPlanName(userId);
				record.setOwnerName(userName);
				record.setStartDate(station);
				record.setEndDate(photo);
				record.setStatus(tel);
				String py = pinyinHelper.toPinyin(userName);
				String sortString = py.length() > 0 ? py.substring(0, 1).toUpperCase() : "#";
				if (sortString.matches("[A-Z]")) {
					record.setRemark(sortString.toUpperCase());
				} else {
					record.setRemark("#");
				}
				rst.add(record);
			} catch (JSONException ex) {
				ex.printStackTrace();
			}
		}
		return rst;
	}

	/**
	 * Hides the keyboard, resets all three buttons to the unselected colour, then highlights one:
	 * 0 is nearby, 1 is department, and any other value is the person tab. Only the matching
	 * underline stays visible. The three tab layouts are not touched here.
	 */
	void selectTab(int pos) {
		hideSoftInput(nearButton);
		nearButton.setTextColor(getResources().getColor(
				R.color.text_unselected_color));
		deptButton.setTextColor(getResources().getColor(
				R.color.text_unselected_color));
		personButton.setTextColor(getResources().getColor(
				R.color.text_unselected_color));
		if (pos == 0) {
			nearButton.setTextColor(getResources().getColor(
					R.color.text_selected_color));
			lineNear.setVisibility(View.VISIBLE);
			lineDept.setVisibility(View.GONE);
			linePerson.setVisibility(View.GONE);
		} else if (pos == 1) {
			deptButton.setTextColor(getResources().getColor(
					R.color.text_selected_color));
			lineNear.setVisibility(View.GONE);
			lineDept.setVisibility(View.VISIBLE);
			linePerson.setVisibility(View.GONE);
		} else {
			personButton.setTextColor(getResources().getColor(
					R.color.text_selected_color));
			lineNear.setVisibility(View.GONE);
			lineDept.setVisibility(View.GONE);
			linePerson.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Does nothing until both the list and its adapter exist. A non-empty keyword keeps records
	 * whose ownerName passes matchesKeyword. An empty or null keyword reuses personList itself, so
	 * the sort reorders the cached list in place before it goes to setContacts.
	 */
	final void filterPersonList(String keyword) {
		if (personList == null || personAdapter == null) return;
		List filteredList = new ArrayList();
		if (!TextUtils.isEmpty(keyword)) {
			filteredList.clear();
			for (Iterator iterator = personList.iterator(); iterator
					.hasNext();) {
				RecordModel fc = (RecordModel) iterator.next();
				String sPlanName = fc.getOwnerName();
				if (!matchesKeyword(sPlanName, keyword))
					continue;
				filteredList.add(fc);
			}
		} else {
			filteredList = personList;
		}
		Collections.sort(filteredList, personComparator);
		personAdapter.setContacts(filteredList);
	}

	/**
	 * Keeps a record when the keyword matches its planCode (department name) or its ownerName
	 * (person name). So typing a department's name keeps every member of it. An empty keyword
	 * sorts deptList in place, and the result goes to updateData.
	 */
	final void filterDeptList(String keyword) {
		if (deptList == null || deptAdapter == null) return;
		List filteredList = new ArrayList();
		if (!TextUtils.isEmpty(keyword)) {
			filteredList.clear();
			for (Iterator iterator = deptList.iterator(); iterator
					.hasNext();) {
				RecordModel fc = (RecordModel) iterator.next();
				String sPlanCode = fc.getPlanCode();
				String sPlanName = fc.getOwnerName();
				if (matchesKeyword(sPlanCode, keyword) || matchesKeyword(sPlanName, keyword)) {
					filteredList.add(fc);
				}
			}
		} else {
			filteredList = deptList;
		}
		Collections.sort(filteredList, deptComparator);
		deptAdapter.updateData(filteredList);
	}

	/**
	 * Runs only when checkNetwork() returns false, otherwise nothing is sent and no loading dialog
	 * appears. It posts userId and token with empty deptId and deptName to userFromDeptByMeetUrl
	 * after showing the loading dialog. The reply reaches deptResponseListener and failures reach
	 * deptErrorListener.
	 */
	final void loadDepartments() {
		if (!DefaultApplication.checkNetwork()) {
			Map params = new HashMap();
			String selfText = "";
			String deptText = "";
			params.put("userId", userId);
			params.put("deptId", selfText);
			params.put("deptName", deptText);
			params.put("token", token);
			showLoading(getResources().getString(
					R.string.loading_info), true);
			FormPostRequest getDataRequest = new FormPostRequest(
					ApiUrls.userFromDeptByMeetUrl, deptResponseListener,
					deptErrorListener, params);
			getDataRequest.setRetryPolicy(DefaultApplication.retryPolicy);
			requestQueue.add(getDataRequest);
		}
	}

	/**
	 * Same flow as loadDepartments but posts an empty userName to userFromNameUrl, with the reply
	 * going to the person listeners.
	 */
	final void loadPersons() {
		if (!DefaultApplication.checkNetwork()) {
			Map params = new HashMap();
			String selfText = "";
			params.put("userId", userId);
			params.put("userName", selfText);
			params.put("token", token);
			showLoading(getResources().getString(
					R.string.loading_info), true);
			FormPostRequest getDataRequest = new FormPostRequest(
					ApiUrls.userFromNameUrl, personResponseListener,
					personErrorListener, params);
			getDataRequest.setRetryPolicy(DefaultApplication.retryPolicy);
			requestQueue.add(getDataRequest);
		}
	}

	/**
	 * Rebuilds the nearby list from the local table, keeping only rows saved within the last three
	 * days. The adapter is detached first so the old rows disappear while the new array is built.
	 * If the query returns no rows at all, nearPage becomes 1 and the no-data frame is shown.
	 */
	final void loadNearContacts() {
		nearListView.setAdapter(null);
		RecordSet rs = AppDataDao
				.queryAddressBookNear();
		if (rs.getCount() > 0) {
			// The cutoff is now minus 3 days, formatted the same way as save_time so the two
			// strings can be compared.
			String beginDate = DateUtils.addDays(
					DateUtils.formatNow("yyyy-MM-dd HH:mm:ss"), -3,
					"yyyy-MM-dd HH:mm:ss");
			JSONArray ja = new JSONArray();
			for (int i = 0; i < rs.getCount(); i++) {
				String sSavetime = rs.getString(i, "save_time");
				int result = DateUtils.compare(sSavetime, beginDate,
						"yyyy-MM-dd HH:mm:ss");
				// Only a compare result of -1 drops a row, and any other result keeps it. If every
				// row is dropped, the adapter gets an empty array and the no-data frame stays
				// hidden.
				if (result != -1) {
					JSONObject obj = new JSONObject();
					try {
						// Local column names are mapped onto the same keys parseUsers reads from
						// server items.
						obj.put("tel", rs.getString(i, "tel"));
						obj.put("userId", rs.getString(i, "userid"));
						obj.put("deptName", rs.getString(i, "deptname"));
						obj.put("userName", rs.getString(i, "username"));
						obj.put("station", rs.getString(i, "station"));
						obj.put("photo", rs.getString(i, "photo"));
						ja.put(obj);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}

			nearAdapter = new AddressListAdapter2(
					this, ja);
			nearListView.setAdapter(nearAdapter);
		} else {
			nearPage = 1;
			String promptStr = getResources()
					.getString(R.string.loading_nodata_near);
			showNearEmpty(promptStr);
		}
	}

	/**
	 * Each showXxxEmpty swaps that tab's list for its no-data frame with the given message;
	 * tapping the frame then runs that tab's noData click listener.
	 */
	void showNearEmpty(String msg) {
		nearListView.setVisibility(View.GONE);
		nearNoDataFrame.setVisibility(View.VISIBLE);
		nearNoDataTitle.setText(msg);
	}

	final void showPersonEmpty(String msg) {
		personListView.setVisibility(View.GONE);
		personNoDataFrame.setVisibility(View.VISIBLE);
		personNoDataTitle.setText(msg);
	}

	final void showDeptEmpty(String msg) {
		deptNoDataFrame.setVisibility(View.VISIBLE);
		deptListView.setVisibility(View.GONE);
		deptNoDataTitle.setText(msg);
	}

	/**
	 * Puts msg under "chooseState" into the intent this activity was started with, sets result
	 * code 12 and finishes. Reusing getIntent() means the caller also gets back any extras it
	 * originally passed.
	 */
	final void returnResult(String msg) {
		Intent intent = getIntent();
		Bundle bundle = new Bundle();
		bundle.putString("chooseState", msg);
		intent.putExtras(bundle);
		this.setResult(12, intent);
		finish();
	}

	/**
	 * Must run after setContentView so findViewById finds the views. pinyinHelper and both
	 * comparators are created here, before any parse or filter method can run.
	 */
	@Override
	public void initViews() {
		super.initViews();
		pinyinHelper = PinyinHelper.getInstance();
		personComparator = new RecordRemarkComparator();
		deptComparator = new RecordRemarkComparator();

		this.lineNear = ((TextView) findViewById(R.id.txtv_linenear));
		this.lineDept = ((TextView) findViewById(R.id.txtv_linedept));
		this.linePerson = ((TextView) findViewById(R.id.txtv_lineperson));
		// Start state matches selectTab(0): only the nearby underline and nearby layout are
		// visible.
		this.lineDept.setVisibility(View.GONE);
		this.linePerson.setVisibility(View.GONE);

		ImageButton backButton = (ImageButton) findViewById(R.id.imgbtn_mainback);
		backButton.setOnClickListener(this.backClick);

		nearListView = (ListView) findViewById(R.id.listv_nearchoose);
		this.deptListView = ((ListView) findViewById(R.id.listv_choosedept));
		this.personListView = ((ListView) findViewById(R.id.listv_chooseperson));

		this.nearButton = ((Button) findViewById(R.id.btn_nearchoose));
		this.nearButton.setOnClickListener(this.nearButtonClick);
		this.deptButton = ((Button) findViewById(R.id.btn_choosedept));
		this.deptButton.setOnClickListener(this.deptButtonClick);
		this.personButton = ((Button) findViewById(R.id.btn_chooseperson));
		this.personButton.setOnClickListener(this.personButtonClick);

		this.nearLayout = ((LinearLayout) findViewById(R.id.ll_nearchoose));
		this.deptLayout = ((LinearLayout) findViewById(R.id.ll_choosedept));
		this.personLayout = ((LinearLayout) findViewById(R.id.ll_chooseperson));
		nearLayout.setVisibility(View.VISIBLE);
		this.deptLayout.setVisibility(View.GONE);
		this.personLayout.setVisibility(View.GONE);

		this.deptSearchEdit = ((ClearEditText) findViewById(R.id.edt_searchD));
		this.deptSideBar = ((SideBar) findViewById(R.id.sidebarD));
		this.deptDialog = ((TextView) findViewById(R.id.dialogD));
		this.deptSideBar.setTextView(this.deptDialog);

		// Each tab's side bar shows touched letters in its own dialog TextView, and its search box
		// re-filters through its own text watcher.
		this.deptSideBar
				.setOnTouchingLetterChangedListener(new AddressLetterListener(
						this));
		this.deptSearchEdit.addTextChangedListener(new DeptSearchTextWatcher(
				this));
		this.personSearchEdit = ((ClearEditText) findViewById(R.id.edt_searchP));
		this.personSideBar = ((SideBar) findViewById(R.id.sidebarP));
		this.personDialog = ((TextView) findViewById(R.id.dialogP));
		this.personSideBar.setTextView(this.personDialog);

		this.personSideBar
				.setOnTouchingLetterChangedListener(new SectionSelectListener(
						this));
		this.personSearchEdit.addTextChangedListener(new PersonSearchTextWatcher(
				this));

		// No-data frames start hidden and double as tap targets through the noData click
		// listeners.
		nearNoDataFrame = ((FrameLayout) findViewById(R.id.frm_nodata_near));
		nearNoDataTitle = ((TextView) findViewById(R.id.txtv_nodataTitle_near));
		nearNoDataFrame.setVisibility(View.GONE);
		nearNoDataFrame.setOnClickListener(noDataNearClick);

		this.deptNoDataFrame = ((FrameLayout) findViewById(R.id.frm_nodata_dept));
		this.deptNoDataTitle = ((TextView) findViewById(R.id.txtv_nodataTitle_dept));
		this.deptNoDataFrame.setVisibility(View.GONE);
		this.deptNoDataFrame.setOnClickListener(this.noDataDeptClick);

		this.personNoDataFrame = ((FrameLayout) findViewById(R.id.frm_nodata_person));
		this.personNoDataTitle = ((TextView) findViewById(R.id.txtv_nodataTitle_person));
		this.personNoDataFrame.setVisibility(View.GONE);
		this.personNoDataFrame.setOnClickListener(this.noDataPersonClick);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.addresslist);
		// Both temporary tables are cleared before the views are built, so each opening of the
		// picker starts with them empty.
		AppDataDao.clearZhihuiPerson();
		AppDataDao.clearTempDeptPerson();
		initViews();
		// Only the nearby tab is filled at start; the other two lists stay empty until
		// loadDepartments or loadPersons runs.
		loadNearContacts();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back answers with an empty chooseState through
		// returnResult; returning true keeps the default handling from running.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			returnResult("");
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
