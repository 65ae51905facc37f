/*
 * Lets the user pick people from two tabs, a recent-contacts list and a department person list,
 * and hands the choice back to the calling screen. onCreate reads the "title" and "type" extras,
 * wires the views, and queues a form POST for recent contacts at once; loadDepartments sends the
 * person-list request the same way. Server replies and clicks go to listener objects built with
 * this activity. parseUserList turns department/user JSON into RecordModel rows with an index
 * letter, and filterPersons narrows allPersons by search text. The selected count is read from
 * AppDataDao.queryReceivePersons, and the screen closes through finishWithResult with result code
 * 0x43.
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
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.adapter.CheckUserAdapter;
import com.adapter.ColleagueChooseAdapter;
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
import com.pinyin.PinyinHelper;
import com.qcremote.DefaultApplication;
import com.ralritor.net2.FormPostRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Receive_Person extends BaseActivity {
	boolean nearTabSelected;
	PinyinHelper pinyinHelper;

	private ClearEditText searchEdt;
	
	private SideBar sideBar;
	private TextView dialogTxt;
	protected FrameLayout nearNoDataLayout;
	protected TextView nearNoDataText;
	
	protected FrameLayout personNoDataLayout;
	protected TextView personNoDataText;
	
	
	protected int nearPage = 0;
	protected int personPage = 0;
	
	/**
	 * Holds the "type" extra read in onCreate; loadNearUsers sends it unchanged as the "type" form
	 * parameter.
	 */
	private String pType = "";
	@Override
	public void initViews() {
		super.initViews();
		// Both helpers are built here, in onCreate, before any request is queued, so they exist by
		// the time parseUserList or filterPersons runs on a reply.
		pinyinHelper = PinyinHelper.getInstance();
		personComparator = new RecordRemarkComparator();
		((TextView) findViewById(R.id.txtv_maintitle)).setText(title);
		nearListView = (ListView) findViewById(R.id.listv_nearchoose);
		choosePersonListView = (ListView) findViewById(R.id.listv_chooseperson);
		
		ImageButton backButton = (ImageButton) findViewById(R.id.imgbtn_mainback);
		backButton.setOnClickListener(backClickListener);
		nearChooseLabel = (TextView) findViewById(R.id.txtv_nearchoose);
		personLabel = (TextView) findViewById(R.id.txtv_person);
		
		sendButton = (Button) findViewById(R.id.btn_send);
		sendButton.setOnClickListener(sendClickListener);
		
		nearChooseButton = (Button) findViewById(R.id.btn_nearchoose);
		nearChooseButton.setOnClickListener(nearChooseClickListener);
		choosePersonButton = (Button) findViewById(R.id.btn_chooseperson);
		choosePersonButton.setOnClickListener(choosePersonClickListener);
		
		nearChooseLayout = (LinearLayout) findViewById(R.id.ll_nearchoose);
		choosePersonLayout = (LinearLayout) findViewById(R.id.ll_chooseperson);
		// The screen opens on the recent-contacts tab, with the same layout visibility that
		// switchTab(0) sets.
		nearChooseLayout.setVisibility(View.VISIBLE);
		choosePersonLayout.setVisibility(View.GONE);
		
		selectedCountText = (TextView) findViewById(R.id.txtv_choosedetail);
		// The count text and the open arrow share one listener, so tapping either does the same
		// thing.
		selectedCountText.setOnClickListener(chosenDetailClickListener);
		ImageView detailOpenButton = (ImageView) findViewById(R.id.imgv_open);
		detailOpenButton.setOnClickListener(chosenDetailClickListener);
		
		searchEdt = (ClearEditText) findViewById(R.id.edt_search);
		
		sideBar = (SideBar) findViewById(R.id.sidebar);
		dialogTxt = (TextView) findViewById(R.id.dialog);
		// While a letter on the side bar is touched, the bar shows it in dialogTxt.
		sideBar.setTextView(dialogTxt);
		sideBar.setOnTouchingLetterChangedListener(new LetterTouchListener(this));
		
		searchEdt.addTextChangedListener(new SearchTextWatcher(this));
		
		
		nearNoDataLayout = (FrameLayout) findViewById(R.id.frm_nodata_near);
		nearNoDataText = (TextView) findViewById(R.id.txtv_nodataTitle_near);
		// Both no-data panels start hidden; showNearEmpty and showPersonEmpty reveal them, and a
		// tap on a panel runs that tab's listener.
		nearNoDataLayout.setVisibility(View.GONE);
		nearNoDataLayout.setOnClickListener(nearNoDataClickListener);

		
		personNoDataLayout = (FrameLayout) findViewById(R.id.frm_nodata_person);
		personNoDataText = (TextView) findViewById(R.id.txtv_nodataTitle_person);
		personNoDataLayout.setVisibility(View.GONE);
		personNoDataLayout.setOnClickListener(personNoDataClickListener);
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		Log.i("onActivityResult", "OK");
		
		// Only request code 11 is handled; resultCode and data are ignored.
		switch (requestCode) {
		case 11:
			refreshSelectedCount();
			
			// A ListView's count stays 0 while no adapter is attached, so these calls only reach
			// adapters that are set and hold rows.
			if (choosePersonListView.getCount() > 0) {
				personAdapter.refreshChecked();
			}
			if (nearListView.getCount() > 0) {
				nearAdapter.refreshSelection();
			}
			break;
		}				
	}
	

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.receive_person);
		
		Bundle bundle = getIntent().getExtras();
		// The launching intent must carry extras, since getExtras() is used without a null check;
		// title is read before initViews because initViews writes it into the header.
		title = bundle.getString("title");
		pType = bundle.getString("type");
		initViews();
		
		// The recent-contacts tab is filled on startup; the person tab has its own loader,
		// loadDepartments.
		loadNearUsers();	
	}
	
	
	ListView nearListView;
	ListView choosePersonListView;
	private Button nearChooseButton;
	private Button choosePersonButton;
	private LinearLayout nearChooseLayout;
	private LinearLayout choosePersonLayout;
	private TextView selectedCountText;
	
	private Button sendButton;
	
	private TextView nearChooseLabel;
	private TextView personLabel;
	String title;
	
	private View.OnClickListener nearNoDataClickListener = new PersonTabClickListener(this);

	private View.OnClickListener personNoDataClickListener = new SecondTabClickListener(this);
	
	
	
	private Response.Listener userInfoListener = new PersonListListener(this);
	private Response.ErrorListener userInfoErrorListener = new PersonListErrorListener3(this);
	

	
	
	
	Handler handler = new UserSelectHandler2(this);
	
	private View.OnClickListener chosenDetailClickListener = new AddFlagClickListener(this);
				
	private View.OnClickListener nearChooseClickListener = new ReceivePersonSwitchClick(this);
	private View.OnClickListener choosePersonClickListener = new ReceivePersonRefreshClick(this);
	final void loadNearUsers() {
		String baseToken = DefaultApplication.readString("User_Info", "token");
		String uid = DefaultApplication.readString("User_Info", "userId");
		
		
		// The request is queued only when checkNetwork() returns false; otherwise nothing is sent
		// and no loading indicator is shown.
		if (!DefaultApplication.checkNetwork()) {			
			// userId and token come from the "User_Info" store; pType is sent as given, empty if
			// the extra was never read.
			Map<String, String> params = new HashMap<String, String>();
			params.put("userId", uid);
			params.put("type",pType );
			params.put("token", baseToken);
	
			
			String loadingText = getResources().getString(R.string.loading_info);
			showLoading(loadingText, true);
			
			FormPostRequest userInfoRequest = new FormPostRequest(ApiUrls.recentContactUrl,
					userInfoListener, userInfoErrorListener, params);
			
			
			// The shared retry policy is applied before the request joins the inherited
			// requestQueue; the reply goes to userInfoListener or userInfoErrorListener.
			userInfoRequest.setRetryPolicy(DefaultApplication.retryPolicy);
			requestQueue.add(userInfoRequest);
		}
	}
	
	/**
	 * Expects an array of departments, each with "deptId", "deptName" and a "user" array, and
	 * flattens them into one list with one RecordModel per user, in input order.
	 */
	List parseUserList(JSONArray dataArray) {
		Log.d("用户数据",dataArray.toString());
		String userId= DefaultApplication.readString("User_Info", "userId");
		List personList = new ArrayList<>();

		
		for (int i = 0; i < dataArray.length(); i++) {
			// The try wraps a whole department, so a missing key stops that department at the
			// failing user; users already added stay, and the loop moves to the next department.
			try {
				JSONObject obj = dataArray.getJSONObject(i);
				String deptId = obj.getString("deptId");
				String deptName = obj.getString("deptName");
				
					JSONArray userArray = obj.getJSONArray("user");
					
					for (int j = 0; j < userArray.length(); j++) {
						
						
						RecordModel record = new RecordModel(0);
						
						JSONObject userObj = userArray.getJSONObject(j);
						String useId = userObj.getString("userId").toString().trim();
						String useName = userObj.getString("userName").toString().trim();
						String station = userObj.getString("station").toString().trim();
						String photo = userObj.getString("photo").toString().trim();
						userId.equals(useId);
						// RecordModel's generic setters hold the user fields: code is the
						// department id, planCode the department name, planName the user id,
						// ownerName the name, startDate the station, endDate the photo.
						record.setCode(deptId);
						record.setPlanCode(deptName);
						record.setPlanName(useId);
						record.setOwnerName(useName);
						record.setStartDate(station);
						record.setEndDate(photo);
						
						
						
						// The index letter is the upper-cased first letter of the name's pinyin: a
						// name whose pinyin begins with "w" gets "W", a pinyin starting with a
						// digit fails the [A-Z] test and gets "#", and an empty name gets "#"
						// directly.
						String items = useName.length() > 0 ? pinyinHelper.toPinyin(useName).substring(0, 1).toUpperCase() : "#";
						if (items.matches("[A-Z]")) {
							record.setRemark(items.toUpperCase());
						}else{
							record.setRemark("#");
						}
						
						personList.add(record);
					}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return personList;
	}
	
	
	
	
	/**
	 * Hides the recent list and shows its no-data panel with the given text; nothing here makes
	 * the list visible again.
	 */
	void showNearEmpty(String title) {
		nearListView.setVisibility(View.GONE);
		nearNoDataLayout.setVisibility(View.VISIBLE);
		
		nearNoDataText.setText(title);
		
	}
	
	
	/*
	 * 最近联系人
	 */
	CheckUserAdapter nearAdapter;
	
	/**
	 * Both buttons are reset to the unselected colour first, so only the chosen tab's button ends
	 * up highlighted.
	 */
	void switchTab(int flag) {
		nearChooseButton.setTextColor(getResources()
				.getColor(R.color.text_unselected_color));		
		choosePersonButton.setTextColor(getResources()
				.getColor(R.color.text_unselected_color));
		
		// A flag of 0 selects the recent tab; any other value selects the person tab.
		if (flag == 0){
			nearChooseButton.setTextColor(getResources()
					.getColor(R.color.text_selected_color));
			nearChooseLayout.setVisibility(View.VISIBLE);
			choosePersonLayout.setVisibility(View.GONE);
			
			nearChooseLabel.setVisibility(View.VISIBLE);
			personLabel.setVisibility(View.GONE);
			
		}else {
			choosePersonButton.setTextColor(getResources()
					.getColor(R.color.text_selected_color));
			nearChooseLayout.setVisibility(View.GONE);
			choosePersonLayout.setVisibility(View.VISIBLE);
			
			nearChooseLabel.setVisibility(View.GONE);
			personLabel.setVisibility(View.VISIBLE);
		}
	}
	
	
	final void showPersonEmpty(String title) {
		choosePersonListView.setVisibility(View.GONE);
		personNoDataLayout.setVisibility(View.VISIBLE);
		
		personNoDataText.setText(title);
	}
	
	
	private View.OnClickListener backClickListener = new ClearSearchClickListener(
			this);
	
	/**
	 * Reuses the launching intent, puts the selection under "personID" and sets result code 0x43
	 * (67) before closing.
	 */
	final void finishWithResult(String selectedUsers) {
		Intent intent = getIntent();
		Bundle bundle = new Bundle();
		bundle.putString("personID",selectedUsers);
		intent.putExtras(bundle);
		setResult(0x43, intent);
		finish();
	}
	
	private View.OnClickListener sendClickListener = new PickUserClickListener(this);
	
	
	/*
	 * 人员选择详情
	 */
	final void refreshSelectedCount() {
		// The count comes from the locally stored receiver records, not from the adapters; with
		// three stored records the text reads "已选择：3人".
		RecordSet recordSet = AppDataDao.queryReceivePersons();
		
		selectedCountText.setText("已选择："
				+ String.valueOf(recordSet.getCount())
				+ "人");
		// Either adapter may still be null or empty, so each is refreshed only when it exists and
		// has rows.
		if (nearAdapter != null && nearAdapter.getCount() > 0) {
			nearAdapter.refreshSelection();
		}
		if (personAdapter != null && personAdapter.getCount() > 0) {
			personAdapter.refreshChecked();
		}
	}
	
	
	/*
	 * 选择人员
	 */
	ColleagueChooseAdapter personAdapter;
	
	
	RecordRemarkComparator personComparator;
	/**
	 * Full unfiltered person list that filterPersons works from; filterPersons returns without
	 * change while it is null.
	 */
	List allPersons;
	/**
	 * A non-empty search keeps only persons whose owner name passes matchesKeyword; the result is
	 * sorted with personComparator and handed to the adapter.
	 */
	final void filterPersons(String search) {
		if (allPersons == null || personAdapter == null) return;
		List filterList = new ArrayList<>();
		if (!TextUtils.isEmpty(search)) {
			filterList.clear();
			for (Object record : allPersons) {
				RecordModel usingPolicyModel = (RecordModel) record;
				if (matchesKeyword(usingPolicyModel.getOwnerName(), search)) {
					filterList.add(record);
				}
			}

		}else {
			// With an empty search the adapter gets allPersons itself, so the sort below reorders
			// that list in place.
			filterList = allPersons;
		}

		Collections.sort(filterList, personComparator);
		personAdapter.setItems(filterList);
		
	}
	
	private Response.Listener deptListener= new ReceivePersonDataListener(this);
	
	private Response.ErrorListener deptErrorListener = new PersonErrorListener(
			this);

	/**
	 * Asks for the person list with empty deptId and deptName; the reply goes to deptListener or
	 * deptErrorListener.
	 */
	final void loadDepartments() {
		String baseToken = DefaultApplication.readString("User_Info", "token");
		String uid = DefaultApplication.readString("User_Info", "userId");
		
		
		// As in loadNearUsers, the request is queued only when checkNetwork() returns false.
		if (!DefaultApplication.checkNetwork()) {			
			Map<String, String> params = new HashMap<String, String>();
			params.put("userId", uid);
			params.put("deptId", "");
			params.put("deptName", "");
			params.put("token", baseToken);
			
			String loadingText = getResources().getString(R.string.loading_info);
			showLoading(loadingText, true);
			
			FormPostRequest userInfoRequest = new FormPostRequest(ApiUrls.userFromDeptByMeetUrl,
					deptListener, deptErrorListener, params);
			
			
			userInfoRequest.setRetryPolicy(DefaultApplication.retryPolicy);
			requestQueue.add(userInfoRequest);
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled;
		// Back is always consumed here: the screen closes with an empty "personID" and result code
		// 0x43 instead of the default back handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 返回键时以空选择结果退出
			finishWithResult("");
			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

}
