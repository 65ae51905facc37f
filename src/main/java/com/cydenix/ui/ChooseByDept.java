/*
 * Lets the user pick departments. onCreate deletes stored conditions of type "1", sets up the
 * views and requests the department list with blank id and name fields. parseDeptList turns the
 * server's departments into letter-tagged Items and saves their members. filterDepts narrows and
 * sorts those Items by the search text. The side bar and search box use separate listener classes
 * wired in initViews. Leaving returns result code 11 with an scType extra through
 * returnSelectedDept.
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
import android.widget.TextView;
import android.widget.Toast;

import com.adapter.DeptAdapter;
import com.android.volley.Response;
import com.ralritor.net.ApiUrls;
import com.ralritor.net.AppDataDao;
import com.component.ClearEditText;
import com.component.SideBar;
import com.ralritor.R;
import com.ralritor.base.BaseActivity;
import com.app.model.Item;
import com.app.model.ItemRemarkComparator;
import com.pinyin.PinyinHelper;
import com.qcremote.DefaultApplication;
import com.ralritor.net2.FormPostRequest;
import com.widget.XListView.XListView;
import com.widget.XListView.XListViewListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("rawtypes")
public class ChooseByDept extends BaseActivity {

	protected FrameLayout deptNoDataLayout;

	protected TextView deptNoDataTitle;

	private ClearEditText searchEdit;

	/**
	 * The full, unfiltered department list; filterDepts returns early while this or deptAdapter is
	 * null.
	 */
	List depts;

	private Button chooseButton;

	DeptAdapter deptAdapter;

	XListView deptList;
	protected int page = 0;
	/** 1 once the list came back empty: tapping the empty panel then does not load again */
	int currentIndex = 0;
	PinyinHelper pinyinHelper;

	private View.OnClickListener deptRefreshClickListener = new DeptRefreshClickListener2(this);

	private View.OnClickListener deptBackClickListener = new DeptSearchClickListener2(this);

	private View.OnClickListener deptConfirmClickListener = new DeptConfirmClickListener2(this);

	private XListViewListener deptRefreshListener = new DeptRefreshListener(this);

	@SuppressWarnings({ "unchecked", "rawtypes" })
	final void requestDeptList() {
		if(!DefaultApplication.checkNetwork()) {
			// Sent only when checkNetwork() returns false, with deptId and deptName both as empty
			// strings.
			String status = "";
			Map<String, String> appMaps = new HashMap<String, String>();
			appMaps.put("userId", userId);
			appMaps.put("deptId",status);
			appMaps.put("deptName",status);
			appMaps.put("token", token);
			showLoading(getResources().getString(R.string.loading_info), false);
			FormPostRequest appRequest = new FormPostRequest(ApiUrls.userFromDeptByMeetUrl,deptListResponseListener, deptListErrorListener, appMaps);
			appRequest.setRetryPolicy(DefaultApplication.retryPolicy);
			requestQueue.add(appRequest);
		}
	}

	private Response.Listener deptListResponseListener = new DeptListResponseListener4(this);

	private Response.ErrorListener deptListErrorListener = new DeptListErrorListener2(this);

	private SideBar sideBar;

	private TextView dialogText;

	//用人员数据填充部门对象
	@SuppressWarnings("unchecked")
	List parseDeptList(JSONArray datas){
		// Members whose userId equals the signed-in id from User_Info are not saved, yet they
		// still count toward the non-empty check. A department whose only member is the current
		// user is therefore listed with nobody saved for it.
		String currUserId = DefaultApplication.readString("User_Info","userId");
		List tdpList = new ArrayList();
        for(int i=0;i<datas.length();i++){
            try {
                JSONObject dataObj = datas.getJSONObject(i);
                // A department enters the list only when its user array has at least one entry. A
                // missing user, deptId or deptName key throws and skips that department.
                JSONArray deptData = dataObj.getJSONArray("user");
                if(deptData.length()>0){
                    Item tp = new Item();
                    String deptId = dataObj.getString("deptId");
                    String deptName = dataObj.getString("deptName");
					if(deptId.equals("402881db4dd2f9f1014dd6de62b8001a")){
						showToast("tttt",Toast.LENGTH_SHORT);
					}
                    // Name holds the department id and code holds its name; filterDepts matches
                    // the keyword against the code.
                    tp.setName(deptId);
                    tp.setCode(deptName);
                    for(int j=0;j<deptData.length();j++){
                        JSONObject psObj = deptData.getJSONObject(j);
                        // Every member needs userId, userName, station and photo. A missing key
                        // throws and drops the whole department from the result, while members
                        // saved before it stay saved. This local userId shadows the userId field
                        // that requestDeptList sends.
                        String userId = psObj.getString("userId").toString().trim();
                        String userName = psObj.getString("userName").toString().trim();
                        String station = psObj.getString("station").toString().trim();
                        String photo = psObj.getString("photo").toString().trim();
						if(!userId.equals(currUserId)) {
							AppDataDao.saveTempDeptPerson(deptId, deptName, userId, userName, 0);
						}
                    }
                    //对汉字进行拼音转换
                    String sl = (pinyinHelper.toPinyin(deptName) + "#").substring(0, 1).toUpperCase();
                    // 正则表达式，判断首字母是否是英文字母
                    if (sl.matches("[A-Z]")) {
                        // Appending "#" guarantees one character. If toPinyin returns text
                        // starting with c the remark is C, while an empty result or a leading
                        // digit gives "#".
                        tp.setRemark(sl.toUpperCase());
                    } else {
                        tp.setRemark("#");
                    }
					tdpList.add(tp);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
		return tdpList;
	}

	// Lets the listener classes reach the private parseDeptList
	static List parseDepts(ChooseByDept dept, JSONArray datas) {
		return dept.parseDeptList(datas);
	}

	ItemRemarkComparator comparator;

	@SuppressWarnings("unchecked")
	final void filterDepts(String filter){
		if (depts == null || deptAdapter == null) return;
		List filterDateList = new ArrayList();
		// An empty filter reuses depts itself, so the sort below reorders the master list in
		// place. A keyword instead builds a new list of matching departments and leaves depts
		// untouched.
		if (TextUtils.isEmpty(filter)) {
			filterDateList = depts;
		} else {
			filterDateList.clear();
			Iterator iterator = depts.iterator();
			while(iterator.hasNext()){
                Item deptPerson = (Item)iterator.next();
                if (matchesKeyword(deptPerson.getCode(),filter)) {
                    filterDateList.add(deptPerson);
                }
            }
		}
		// 根据a-z进行排序
		Collections.sort(filterDateList, comparator);
		deptAdapter.setItems(filterDateList);
		// the ticks are kept by row, so they are read again from the picked departments
		deptAdapter.syncCheckedByCondition();
	}

	Handler deptSelectHandler = new DeptSelectHandler3(this);
	
	private void returnSelectedDept(String scText) {
		// The launching intent is reused to carry the result: scType is added to it, and the
		// result code is 11.
		Intent intent = getIntent();
		Bundle bundle = new Bundle();
		bundle.putString("scType", scText);
		intent.putExtras(bundle);
		setResult(11, intent);
		this.finish();
	}

	// Lets the listener classes reach the private returnSelectedDept
	static void finishWithDept(ChooseByDept dept, String scText) {
		dept.returnSelectedDept(scText);
	}

	final void showNoDataMessage(String message) {
		deptNoDataLayout.setVisibility(View.VISIBLE);
		deptList.setVisibility(View.GONE);
		deptNoDataTitle.setText(message);
	}

	@Override
	public void initViews() {
		super.initViews();
        // pinyinHelper and comparator are created here, before requestDeptList runs in onCreate,
        // because parseDeptList and filterDepts use them.
        pinyinHelper = PinyinHelper.getInstance();
        comparator = new ItemRemarkComparator();
        ImageButton backButton = (ImageButton) findViewById(R.id.imgbtn_mainback);
		backButton.setOnClickListener(deptBackClickListener);
		chooseButton = (Button) findViewById(R.id.btn_Choose);
		chooseButton.setOnClickListener(deptConfirmClickListener);
		deptList = (XListView) findViewById(R.id.listv_dept);
		// Load-more is off and pull-to-refresh on; requestDeptList sends no page number.
		deptList.setPullLoadEnable(false);
		deptList.setPullRefreshEnable(true);
		deptList.setXListViewListener(deptRefreshListener);
        searchEdit = (ClearEditText) findViewById(R.id.edt_searchD);
        sideBar = (SideBar) findViewById(R.id.sidebarD);
        dialogText = (TextView) findViewById(R.id.dialogD);
        sideBar.setTextView(dialogText);
        sideBar.setOnTouchingLetterChangedListener(new DeptIndexSectionListener(this));
        searchEdit.addTextChangedListener(new DeptSearchTextWatcher(this));
		deptNoDataLayout = (FrameLayout) findViewById(R.id.frm_nodata_dept);
		deptNoDataTitle = (TextView) findViewById(R.id.txtv_nodataTitle_dept);
		deptNoDataLayout.setVisibility(View.GONE);
		deptNoDataLayout.setOnClickListener(deptRefreshClickListener);
	}

	@SuppressWarnings("unused")
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		Log.i("onActivityResult", "OK");
		switch (requestCode) {
        case 11:
            Bundle extrasSc = intent.getExtras();
            break;
        }
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.choosebydept);
		// Stored type "1" conditions are deleted before the views and first request, so the screen
		// starts without them.
		AppDataDao.deleteScConditionByType("1");
		initViews();
		requestDeptList();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back ends the screen through returnSelectedDept with an empty scType, so the caller
		// still receives code 11. Returning true stops the default back handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			returnSelectedDept("");
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
