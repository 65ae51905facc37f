/*
 * Picks people on two tabs, a recent-contacts list and a list fetched from subordinateUrl, and
 * keeps the picks as stored conditions of type "2". onCreate reads mainTitle from the intent
 * extras, deletes the existing type 2 conditions, wires the views and loads the recent tab.
 * loadPersons and loadDeptPersons post further requests to listeners that are either held as
 * fields or built for each call. updateTabs switches which layout shows, filterPersons narrows
 * persons by name, and refreshState brings both adapters and the my-department box in line with
 * the stored picks. returnResult sends a scType string back with result code 11.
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
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.adapter.ColleagueAdapter;
import com.adapter.ScidUserAdapter;
import com.android.volley.Response;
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChooseByLLPerson extends BaseActivity
{

	private EditText searchEdit;

	CheckBox myDeptCheckBox;
	PinyinHelper pinyinHelper;
	TextView titleText;
	boolean allFlag;

	private View.OnClickListener noDataNearClickListener = new LLPersonRefreshClickListener(this);

	/**
	 * Rows whose first column is an scid. refreshState ticks myDeptCheckBox only when the matches
	 * against the stored type 2 conditions add up to the length of this array, and null leaves the
	 * box unticked.
	 */
	String[][] selectedIds = null;

	private View.OnClickListener noDataPersonClickListener = new LLPersonToggleListClickListener(this);

	protected int currentTab = 0;

	protected FrameLayout noDataNearFrame;

	protected FrameLayout noDataPersonFrame;

	protected TextView noDataNearTitle;

	/**
	 * Full list of parsed RecordModel people; null until it is filled, and filterPersons does
	 * nothing while it or personAdapter is null.
	 */
	List persons;

	protected TextView noDataPersonTitle;

	Handler uiHandler = new LLPersonSelectHandler(this);

	private TextView personTabText;

	private TextView chooseDetailText;

	ColleagueAdapter personAdapter;

	ScidUserAdapter nearAdapter;

	private View.OnClickListener chooseDetailClickListener = new LLPersonDetailOpenClickListener(this);

	ListView nearListView;

	private Button nearTabButton;

	ListView personListView;

	protected int unusedTab = 0;

	private Button personTabButton;

	private LinearLayout nearLayout;

	private View.OnClickListener nearTabClickListener = new LLPersonAllClickListener(this);

	private View.OnClickListener personTabClickListener = new LLPersonDeptClickListener(this);

	private LinearLayout personLayout;

	RecordRemarkComparator personComparator;

	private TextView nearTabText;

	private TextView dialogText;

	private Button sendButton;

	private Response.Listener nearResponseListener = new LLPersonListResponseListener(this);

	private Response.ErrorListener nearErrorListener = new LLPersonLoadErrorListener(this);

	private SideBar sideBar;

	private View.OnClickListener myDeptClickListener = new LLPersonSelfDeptClickListener(this);

	private Response.Listener deptResponseListener = new LLPersonDeptResponseListener(this);

	private Response.ErrorListener personErrorListener = new LLPersonRefreshErrorListener(this);

	private Response.ErrorListener deptErrorListener = new LLPersonSelfDeptErrorListener(this);

	private View.OnClickListener backClickListener = new LLPersonSearchClickListener(this);

	private View.OnClickListener sendClickListener = new LLPersonExecutorConfirmClickListener(this);
	
	private String mainTitle="";

	/** 
	 * onCreate
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.choosebyllperson);
		// The caller must start this screen with extras. mainTitle is read here, before initViews,
		// because initViews puts it into the title.
		mainTitle = this.getIntent().getExtras().getString("mainTitle");
		// Stored type 2 conditions are cleared, so each opening starts with no picks counted.
		AppDataDao.deleteScConditionByType("2");
		initViews();
		// The recent tab is loaded first, which matches initViews showing nearLayout.
		loadNearPersons();
	}

	/**
	 * 加载最近联系人
	 */
	final void loadNearPersons()
	{
		// The keyboard of the search box is hidden before the list loads.
		hideSoftInput(nearTabButton);
		// When checkNetwork returns true, nothing is queued and no loading view appears.
		if (DefaultApplication.checkNetwork())
		{
			return;
		}
		Map param = new HashMap();
		param.put("userId", userId);
		param.put("token", token);
		showLoading(getResources().getString(R.string.loading_info), true);
		FormPostRequest postRequest = new FormPostRequest(ApiUrls.recentContactUrl, nearResponseListener, nearErrorListener, param);
		postRequest.setRetryPolicy(DefaultApplication.retryPolicy);
		requestQueue.add(postRequest);
	}

	void showEmptyState(String emptyInfo)
	{
		nearListView.setVisibility(View.GONE);
		noDataNearFrame.setVisibility(View.VISIBLE);
		noDataNearTitle.setText(emptyInfo);
	}

	void loadDeptPersons(String deptId, String deptName, final boolean extude)
	{
		if (DefaultApplication.checkNetwork())
		{
			return;
		}
		// The temporary department-person rows are cleared before each request is sent.
		AppDataDao.clearTempDeptPerson();
		Map depParam = new HashMap();
		depParam.put("userId", userId);
		depParam.put("deptId", deptId);
		depParam.put("deptName", deptName);
		depParam.put("token", token);
		showLoading(getResources().getString(R.string.loading_info), false);
		// A new DeptUserListener is built for each call and carries the extude flag; errors go to
		// the shared deptErrorListener.
		FormPostRequest deptRequest = new FormPostRequest(ApiUrls.userFromDeptUrl, new DeptUserListener(this, extude), deptErrorListener, depParam);
		deptRequest.setRetryPolicy(DefaultApplication.retryPolicy);
		requestQueue.add(deptRequest);

	}

	void updateTabs(int currTab)
	{
		// Both buttons are reset to the unselected colour first, so only the chosen tab ends up in
		// the selected colour.
		nearTabButton.setTextColor(getResources().getColor(R.color.text_unselected_color));
		personTabButton.setTextColor(getResources().getColor(R.color.text_unselected_color));

		// 0 means the recent tab; any other value, such as 1, shows personLayout and personTabText
		// and hides the recent pair.
		if (currTab == 0)
		{
			nearTabButton.setTextColor(getResources().getColor(R.color.text_selected_color));
			nearLayout.setVisibility(View.VISIBLE);
			personLayout.setVisibility(View.GONE);
			nearTabText.setVisibility(View.VISIBLE);
			personTabText.setVisibility(View.GONE);
		}
		else
		{
			personTabButton.setTextColor(getResources().getColor(R.color.text_selected_color));
			nearLayout.setVisibility(View.GONE);
			personLayout.setVisibility(View.VISIBLE);
			nearTabText.setVisibility(View.GONE);
			personTabText.setVisibility(View.VISIBLE);
		}
	}

	final void showPersonEmpty(String infoMsg)
	{
		personListView.setVisibility(View.GONE);
		noDataPersonFrame.setVisibility(View.VISIBLE);
		noDataPersonTitle.setText(infoMsg);
	}

	final void returnResult(String selectedNames)
	{
		Intent result_data = getIntent();
		Bundle b = new Bundle();
		b.putString("scType", selectedNames);
		result_data.putExtras(b);
		// Result code 11 with the text under scType; the back key sends an empty string the same
		// way.
		setResult(11, result_data);
		finish();
	}

	private void updateSelectedCount()
	{
		RecordSet selected = AppDataDao.querySmartConditionsByType("2");
		// The number shown is the number of stored type 2 rows, so three stored rows put 3 in the
		// label.
		chooseDetailText.setText("已选择：" + String.valueOf(selected.getCount()) + "人");
	}

	final void filterPersons(String key)
	{
		if (persons == null || personAdapter == null) return;
		List results = new ArrayList();
		if (!TextUtils.isEmpty(key))
		{
			results.clear();
			for (RecordModel personObj : (List<RecordModel>) persons)
			{
				// Matches on ownerName, which parseUsers fills from userName.
				if (matchesKeyword(personObj.getOwnerName(), key))
				{
					results.add(personObj);
				}
			}
		}
		else
		{
			// An empty key uses persons itself, so the sort below reorders that list in place.
			results = persons;
		}
		Collections.sort(results, personComparator);
		personAdapter.setItems(results);
		// the ticks are read again from this screen's picks, the type 2 conditions
		personAdapter.syncCheckedByClassId("2");
	}

	final void loadPersons()
	{
		hideSoftInput(personTabButton);
		if (DefaultApplication.checkNetwork())
		{
			return;
		}
		Map param = new HashMap();
		param.put("userId", userId);
		param.put("userName", "");
		param.put("token", token);
		showLoading(getResources().getString(R.string.loading_info), true);
		FormPostRequest postRequest = new FormPostRequest(ApiUrls.subordinateUrl, deptResponseListener, personErrorListener, param);
		postRequest.setRetryPolicy(DefaultApplication.retryPolicy);
		requestQueue.add(postRequest);
	}

	final void refreshState()
	{
		int count = 0;
		// Each adapter is resynced only when its list has rows.
		if (personListView.getCount() > 0)
		{
			personAdapter.syncCheckedByClassId("2");
		}
		if (nearListView.getCount() > 0)
		{
			nearAdapter.refreshSelectionByScid("2");
		}
		//现在选择
		if (selectedIds != null)
		{
			count = 0;
			RecordSet allRecord = AppDataDao.querySmartConditionsByType("2");
			// Counts stored scids that equal any entry of selectedIds. For example, two ids that
			// are both stored give 2, which equals the length and ticks the box. A stored scid
			// that appears twice is counted twice.
			for (int i = 0; i < allRecord.getCount(); i++)
			{
				for (int j = 0; j < selectedIds.length; j++)
				{
					if (allRecord.getString(i, "scid").equals(selectedIds[j][0]))
					{
						count++;
					}
				}
			}
			if (count == selectedIds.length)
			{
				myDeptCheckBox.setChecked(true);
			}
			else
			{
				myDeptCheckBox.setChecked(false);
			}
		}
		else
		{
			myDeptCheckBox.setChecked(false);
		}
		// The count label is refreshed last, after the boxes.
		updateSelectedCount();
	}

	/** 
	 * onActivityResult
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		Log.i("onActivityResult", "OK");
		// Only request code 11 triggers a refresh; resultCode and data are not read.
		if (requestCode == 11)
		{
			refreshState();
		}
	}

	/** 
	 * initViews
	 */
	@Override
	public void initViews()
	{
		super.initViews();
		pinyinHelper = PinyinHelper.getInstance();
		personComparator = new RecordRemarkComparator();
		titleText = (TextView) this.findViewById(R.id.txtv_maintitle);
		// The title is mainTitle followed by a fixed suffix, so mainTitle has to be set before
		// this runs.
		titleText.setText(mainTitle+"(下属)");
		nearListView = (ListView) findViewById(R.id.listv_nearchoose);
		personListView = (ListView) findViewById(R.id.listv_chooseperson);
		ImageButton backButton = (ImageButton) findViewById(R.id.imgbtn_mainback);
		backButton.setOnClickListener(backClickListener);
		nearTabText = (TextView) findViewById(R.id.txtv_nearchoose);
		personTabText = (TextView) findViewById(R.id.txtv_person);
		sendButton=(Button)this.findViewById(R.id.btn_send);
		sendButton.setOnClickListener(sendClickListener);
		myDeptCheckBox = (CheckBox) findViewById(R.id.ckb_mydept);
		myDeptCheckBox.setOnClickListener(myDeptClickListener);
		nearTabButton = (Button) findViewById(R.id.btn_nearchoose);
		nearTabButton.setOnClickListener(nearTabClickListener);
		personTabButton = (Button) findViewById(R.id.btn_chooseperson);
		personTabButton.setOnClickListener(personTabClickListener);
		nearLayout = (LinearLayout) findViewById(R.id.ll_nearchoose);
		personLayout = (LinearLayout) findViewById(R.id.ll_chooseperson);
		// The screen opens on the recent tab, with the person tab hidden.
		nearLayout.setVisibility(View.VISIBLE);
		personLayout.setVisibility(View.GONE);
		chooseDetailText = (TextView) findViewById(R.id.txtv_choosedetail);
		chooseDetailText.setOnClickListener(chooseDetailClickListener);
		ImageView openImageView = (ImageView) findViewById(R.id.imgv_open);
		// The count label and the arrow image both open the detail view through the same listener.
		openImageView.setOnClickListener(chooseDetailClickListener);
		searchEdit = (EditText) findViewById(R.id.edt_search);
		sideBar = (SideBar) findViewById(R.id.sidebar);
		dialogText = (TextView) findViewById(R.id.dialog);
		sideBar.setTextView(dialogText);

		sideBar.setOnTouchingLetterChangedListener(new LLPersonIndexSectionListener(this));
		searchEdit.addTextChangedListener(new LLPersonSearchTextWatcher(this));
		noDataNearFrame = (FrameLayout) findViewById(R.id.frm_nodata_near);
		noDataNearTitle = (TextView) findViewById(R.id.txtv_nodataTitle_near);
		noDataNearFrame.setVisibility(View.GONE);
		noDataNearFrame.setOnClickListener(noDataNearClickListener);

		noDataPersonFrame = (FrameLayout) findViewById(R.id.frm_nodata_person);
		noDataPersonTitle = (TextView) findViewById(R.id.txtv_nodataTitle_person);
		noDataPersonFrame.setVisibility(View.GONE);
		noDataPersonFrame.setOnClickListener(noDataPersonClickListener);
	}

	/**
	 * Parses the users, skipping the logged-in user, and sets each one's sort letter.
	 */
	List parseUsers(JSONArray array)
	{
		// The stored logged-in id is compared with each entry further down, and an entry with the
		// same id is left out of the list.
		String userId = DefaultApplication.readString("User_Info", "userId");
		List allList = new ArrayList();
		for (int i = 0; i < array.length(); i++)
		{
			try
			{
				JSONObject item = array.getJSONObject(i);
				RecordModel record = new RecordModel(0);
				// Values are trimmed before they are stored and before the id comparison.
				String itemUserId = item.getString("userId").toString().trim();
				String userName = item.getString("userName").toString().trim();
				String userPhoto = item.getString("userPhoto").toString().trim();
				if (userId.equals(itemUserId))
				{
					continue;
				}
				record.setCode("");
				record.setPlanCode("");
				// The user id goes into planName, the name into ownerName and the photo into
				// endDate; the other text fields are set empty.
				record.setPlanName(itemUserId);
				record.setOwnerName(userName);
				record.setStartDate("");
				record.setEndDate(userPhoto);
				String pinyin = pinyinHelper.toPinyin(userName);
				// An empty pinyin gives "#". Otherwise the first letter is upper-cased, so pinyin
				// starting with "l" gives "L", and anything outside A to Z falls back to "#".
				String sortString = TextUtils.isEmpty(pinyin) ? "#" : pinyin.substring(0, 1).toUpperCase();
				if (sortString.matches("[A-Z]"))
				{
					record.setRemark(sortString.toUpperCase());
				}
				else
				{
					record.setRemark("#");
				}
				allList.add(record);
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
		return allList;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			// The back key is consumed and returns an empty selection with code 11.
			returnResult("");
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
