/*
 * Lets the user choose a person to pass a task to and returns that person's id to the screen that
 * started it. onCreate builds the views, shows the near tab and posts a request for recent
 * contacts, and listener objects handle the responses, tab switches and taps. parseUsers turns a
 * JSON user array into RecordModel rows, each with a side-bar index letter. filterPersons narrows
 * the stored personList by a keyword, sorts it and refreshes the adapter while keeping the picked
 * user ticked. finishWithUser ends the screen with result code 66, and the back key goes through
 * it with an empty id.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.adapter.LeaderAdapter;
import com.adapter.LeaderListAdapter;
import com.android.volley.Response;
import com.component.ClearEditText;
import com.component.SideBar;
import com.ralritor.net.ApiUrls;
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

public class SendTaskTo_HLevel extends BaseActivity {
	PinyinHelper pinyinHelper;
	boolean nearLoaded;
	private Button nearButton, personButton, sendButton;
	private LinearLayout nearLayout, personLayout;
	ImageView chooseImage;
	TextView leaderNameText;
	ListView nearListView, personListView;
	private TextView nearTitle, personTitle;
	protected FrameLayout nearEmptyLayout;
	protected TextView nearEmptyTitle;
	 protected FrameLayout personEmptyLayout;
	protected TextView personEmptyTitle;
	/**
	 * Starts at 0, the index that selectTab treats as the near tab.
	 */
	protected int tabIndex = 0;
	protected int selectedCount = 0;
	boolean loaded = false;
	String searchText="";
	/**
	 * Starts empty, and filterPersons passes it to nearAdapter.syncChecked so the tick follows
	 * this id after every refilter.
	 */
	String selectedUserId="";
	private ClearEditText searchEdit;
	private SideBar sideBar;
	private TextView dialogText;
	LeaderListAdapter nearAdapter;
	LeaderAdapter personAdapter;
	RecordRemarkComparator pinyinComparator;
	RelativeLayout myUpPersonLayout;
	/**
	 * These listener objects are built when the activity is constructed and each holds this
	 * activity, so they exist before initViews attaches them to views.
	 */
	private View.OnClickListener emptyNearClickListener = new ViewSwitchClickListener(this);
	private View.OnClickListener emptyPersonClickListener = new ShowListClickListener2(this);
	private View.OnClickListener myUpPersonClickListener = new ToggleUpUserClickListener(this);
	private Response.Listener usersResponseListener = new UserListResponseListener2(this);
	private Response.ErrorListener usersErrorListener = new UserListErrorListener2(this);
	
	private View.OnClickListener nearClickListener = new RetryLoadClickListener(this);
	private View.OnClickListener backClickListener = new ExecutorClickListener(this);
	Handler handler = new UserIdHandler(this);
	private View.OnClickListener personClickListener = new ShowTabClickListener(this);
	/**
	 * Unfiltered person rows; filterPersons does nothing while this is null. An empty keyword
	 * hands this same list to the sort, so its own order changes in place.
	 */
	List personList;
	private Response.Listener personsResponseListener = new SortedListResponseListener(this);
	private Response.ErrorListener personsErrorListener = new SortedListErrorListener(this);
	private View.OnClickListener sendClickListener = new ApproverClickListener(this);

	/**
	 * Each item must carry dept, userId, userName, station and photo. A missing key throws
	 * JSONException, which is logged and drops only that item. Values go into RecordModel slots as
	 * planCode=dept, planName=user id, ownerName=name, startDate=station and endDate=photo, so
	 * code reading these rows must use the same slots.
	 */
	List parseUsers(JSONArray json) {
		String mySelfId = DefaultApplication.readString("User_Info","userId");
		List list = new ArrayList();
		for (int i = 0; i < json.length(); i++) {
			try {
				JSONObject itemObject = json.getJSONObject(i);
				String dept = itemObject.getString("dept");
				RecordModel record = new RecordModel(0);
				String id = itemObject.getString("userId");
				String nameString = itemObject.getString("userName");
				String position = itemObject.getString("station");
				String imageUrl = itemObject.getString("photo");
				// the current user is left out of the list
				if(!mySelfId.equals(id)){
					record.setCode("");
					record.setPlanCode(dept);
					record.setPlanName(id);
					record.setOwnerName(nameString);
					record.setStartDate(position);
					record.setEndDate(imageUrl);
					String pinyin = pinyinHelper.toPinyin(nameString);
					// Takes the first pinyin letter in upper case: a name whose pinyin is
					// "zhangsan" gives "Z", and an empty pinyin gives "#".
					String sortString = pinyin.length() > 0 ? pinyin.substring(0, 1).toUpperCase() : "#";
					// index letter for the side bar, "#" when not a letter
					if (sortString.matches("[A-Z]")) {
						record.setRemark(sortString.toUpperCase());
					} else {
						record.setRemark("#");
					}
					list.add(record);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return list;
	}
	/**
	 * The keyboard of the search box is hidden before the near list loads.
	 */
	final void loadNearPeople(){
		// The keyboard is hidden even when no request follows.
		hideSoftInput(nearButton);
		// When checkNetwork reports true, nothing is posted and no loading indicator appears.
		if (DefaultApplication.checkNetwork()) {
			return;
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", userId);
		params.put("token", token);
		showLoading(getResources().getString(R.string.loading_info), true);
		// The reply goes to usersResponseListener or usersErrorListener, and the retry policy is
		// the application-wide one.
		FormPostRequest request = new FormPostRequest(ApiUrls.recentUpContactUrl, usersResponseListener, usersErrorListener, params);
		request.setRetryPolicy(DefaultApplication.retryPolicy);
		requestQueue.add(request);
		
	}
	/**
	 * Swaps the near list for its empty panel; tapping that panel runs emptyNearClickListener,
	 * which initViews attaches.
	 */
	void showNearEmpty(String description){
	
		nearListView.setVisibility(View.GONE);
		nearEmptyLayout.setVisibility(View.VISIBLE);
		nearEmptyTitle.setText(description);;
	}
	/**
	 * Both buttons are reset to the unselected colour first, so exactly one ends up highlighted.
	 * Index 0 shows the near layout and title, and any other value shows the person layout and
	 * title.
	 */
	void selectTab(int index){
		nearButton.setTextColor(getResources().getColor(R.color.text_unselected_color));
		personButton.setTextColor(getResources().getColor(R.color.text_unselected_color));
		if(index==0){
			nearButton.setTextColor(getResources().getColor(R.color.text_selected_color));
			nearLayout.setVisibility(View.VISIBLE);
			personLayout.setVisibility(View.GONE);
			nearTitle.setVisibility(View.VISIBLE);
			personTitle.setVisibility(View.GONE);
		}else {
			personButton.setTextColor(getResources().getColor(R.color.text_selected_color));
			nearLayout.setVisibility(View.GONE);
			personLayout.setVisibility(View.VISIBLE);
			nearTitle.setVisibility(View.GONE);
			personTitle.setVisibility(View.VISIBLE);
		}
	}
	final void showPersonEmpty(String description){
		personListView.setVisibility(View.GONE);
		personEmptyLayout.setVisibility(View.VISIBLE);
		personEmptyTitle.setText(description);
	}
	 /**
	  * Puts the id under "userid" into the intent that started this screen and returns it with
	  * result code 66, so the caller reads the choice in its onActivityResult. Back passes an
	  * empty string.
	  */
	 final void finishWithUser(String userId){
			Intent localIntent = getIntent();
			Bundle localBundle = new Bundle();
			localBundle.putString("userid", userId);
			localIntent.putExtras(localBundle);
			setResult(66, localIntent);
			finish();
	}
	 /**
	  * Back never reaches the superclass, so the screen always closes through finishWithUser.
	  * Other keys return whatever the superclass reports.
	  */
	 @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean processed = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finishWithUser("");
			processed = true;
		}else{
			processed=super.onKeyDown(keyCode, event);
		}
		return processed;
	}
	 /**
	  * Follows the same steps as loadNearPeople, but posts to allRecentUpContactUrl with an empty
	  * userName and sends the reply to the persons listeners.
	  */
	 final void loadPersonList(){
		 	hideSoftInput(personButton);
			if (DefaultApplication.checkNetwork()) {
				return;
			}
			Map<String, String> params = new HashMap<String, String>();
			params.put("userId", userId);
			params.put("userName", "");
			params.put("token", token);
			showLoading(getResources().getString(R.string.loading_info), true);
			FormPostRequest request = new FormPostRequest(ApiUrls.allRecentUpContactUrl, personsResponseListener, personsErrorListener, params);
			request.setRetryPolicy(DefaultApplication.retryPolicy);
			requestQueue.add(request);
	}
	/**
	 * Needs both personList and nearAdapter; if either is null the call returns without touching
	 * the view.
	 */
	final void filterPersons(String filterStr) {
		if (personList == null || nearAdapter == null) return;
		List filterDateList = new ArrayList();
		if (TextUtils.isEmpty(filterStr)) {
			filterDateList = personList;
		} else {
			filterDateList.clear();
			for (RecordModel sortModel : (List<RecordModel>) personList) {
				// Only the owner name is matched against the keyword.
				if (this.matchesKeyword(sortModel.getOwnerName(), filterStr)) {
					filterDateList.add(sortModel);
				}
			}
		}
		// Sorted with RecordRemarkComparator every time, whether or not a keyword was given.
		Collections.sort(filterDateList, pinyinComparator);
		nearAdapter.setItems(filterDateList);
		// the ticks are kept by row, so they are read again from the picked user
		nearAdapter.syncChecked(selectedUserId);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sendtaskto_hlever);
		// initViews must run first, because loadNearPeople uses nearButton for hiding the
		// keyboard.
		initViews();
		loadNearPeople();
	}

	@Override
	public void initViews() {
		super.initViews();
		// parseUsers needs pinyinHelper and filterPersons needs pinyinComparator, so both are set
		// here before any request is sent.
		pinyinHelper = PinyinHelper.getInstance();
		pinyinComparator = new RecordRemarkComparator();
		((ImageButton) findViewById(R.id.imgbtn_mainback)).setOnClickListener(backClickListener);
		chooseImage = (ImageView) findViewById(R.id.imgv_choose);
		leaderNameText = (TextView) findViewById(R.id.txtv_leadername);
		myUpPersonLayout=(RelativeLayout)findViewById(R.id.rll_myUpPerson);
		// The superior-person row starts hidden.
		myUpPersonLayout.setVisibility(View.GONE);
		myUpPersonLayout.setOnClickListener(myUpPersonClickListener);
		nearListView = (ListView) findViewById(R.id.listv_nearchoose);
		personListView = (ListView) findViewById(R.id.listv_chooseperson);
		nearTitle = (TextView) findViewById(R.id.txtv_nearchoose);
		personTitle = (TextView) findViewById(R.id.txtv_person);
		sendButton = (Button) findViewById(R.id.btn_send);
		sendButton.setOnClickListener(sendClickListener);
		nearButton = (Button) findViewById(R.id.btn_nearchoose);
		nearButton.setOnClickListener(nearClickListener);
		personButton = (Button) findViewById(R.id.btn_chooseperson);
		personButton.setOnClickListener(personClickListener);
		nearLayout = (LinearLayout) findViewById(R.id.ll_nearchoose);
		personLayout=(LinearLayout)findViewById(R.id.ll_chooseperson);
		personLayout.setVisibility(View.GONE);
		nearLayout.setVisibility(View.VISIBLE);
		searchEdit = (ClearEditText) findViewById(R.id.edt_search);
	    sideBar = (SideBar) findViewById(R.id.sidebar);
		dialogText = (TextView) findViewById(R.id.dialog);
		// The side bar shows the touched letter in dialogText, and LetterIndexListener reacts to
		// each letter change.
		sideBar.setTextView(dialogText);
		sideBar.setOnTouchingLetterChangedListener(new LetterIndexListener(this));
		// Typing in the search box is handled by SearchTextWatcher.
		searchEdit.addTextChangedListener(new SearchTextWatcher(this));
		nearEmptyLayout=(FrameLayout)findViewById(R.id.frm_nodata_near);
		nearEmptyTitle=(TextView)findViewById(R.id.txtv_nodataTitle_near);
		// Both empty panels stay hidden until showNearEmpty or showPersonEmpty shows them.
		nearEmptyLayout.setVisibility(View.GONE);
		nearEmptyLayout.setOnClickListener(emptyNearClickListener);
		personEmptyLayout=(FrameLayout)findViewById(R.id.frm_nodata_person);
		personEmptyTitle=(TextView)findViewById(R.id.txtv_nodataTitle_person);
		personEmptyLayout.setVisibility(View.GONE);
		personEmptyLayout.setOnClickListener(emptyPersonClickListener);
	}
	
}
