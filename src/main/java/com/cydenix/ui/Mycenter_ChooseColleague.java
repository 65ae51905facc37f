/*
 * Shows a searchable, letter-indexed list of colleagues and returns the one picked to the calling
 * screen. onCreate sets the layout, wires views and listeners in initViews, then loadColleagues
 * posts a form request whose response and error listeners receive the result. parseColleagues
 * turns the JSON array into RecordModel rows, each with a first-letter remark. The search box and
 * side bar feed filterColleagues, which filters and sorts the rows, hands them to the adapter and
 * keeps the tick on selectedUserId. On the back key, finishWithResult packs selectedUserId and
 * selectedContents into the launching intent and closes the screen.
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
import android.widget.ListView;
import android.widget.TextView;

import com.adapter.ColleagueListAdapter;
import com.android.volley.Response;
import com.component.ClearEditText;
import com.component.SideBar;
import com.ralritor.R;
import com.ralritor.base.BaseActivity;
import com.app.model.RecordModel;
import com.app.model.RecordRemarkComparator;
import com.ralritor.net.ApiUrls;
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

/**
 * 选择同事
 */
public class Mycenter_ChooseColleague extends BaseActivity {
    int loadState;
    FrameLayout noDataLayout;
    TextView noDataText;
    PinyinHelper pinyinHelper;

    ListView listView; // 显示列表

    private ClearEditText searchEdit;
    private TextView letterHint; // 对话框首字母textview
    private SideBar sideBar;

    private Button sendButton; // 确定按钮

    RecordRemarkComparator comparator; // 根据拼音来排列ListView里面的数据类

    // 所有数据列表
    List colleagues; // 所有人列表

    // 筛选后的数据列表
    ColleagueListAdapter adapter;

    /**
     * Starts empty, so finishWithResult returns an empty userId when nothing has been picked, and
     * filterColleagues passes that empty id to syncChecked.
     */
    String selectedUserId = ""; // 收件人
    String selectedContents = "";

    // 数据加载时点击
    private View.OnClickListener noDataClickListener = new ColleagueTabClickListener(
            this);

    // 获取同事列表
    private Response.Listener responseListener = new ColleagueListResponseListener(this);

    private Response.ErrorListener errorListener = new ColleagueListErrorListener(this);

    Handler handler = new ColleagueSelectHandler(this);

    @Override
    public void initViews() {
        super.initViews();

        pinyinHelper = PinyinHelper.getInstance();
        comparator = new RecordRemarkComparator();

        ImageButton btnMainBack = (ImageButton) findViewById(R.id.imgbtn_mainback);
        btnMainBack.setOnClickListener(backClickListener);

        sendButton = (Button) findViewById(R.id.btn_send);
        sendButton.setOnClickListener(sendClickListener);

        listView = (ListView) findViewById(R.id.listv_chooseperson);
        searchEdit = (ClearEditText) findViewById(R.id.edt_searchP);
        sideBar = (SideBar) findViewById(R.id.sidebarP);
        letterHint = (TextView) findViewById(R.id.dialogP);
        sideBar.setTextView(letterHint);

        // 设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(new ColleagueSideBarListener(
                this));

        // 根据输入框输入值的改变来过滤搜索
        searchEdit.addTextChangedListener(new ColleagueSearchTextWatcher(this));

        noDataLayout = (FrameLayout) findViewById(R.id.frm_nodata);
        noDataText = (TextView) findViewById(R.id.txtv_nodataTitle);
        // The empty-state panel starts hidden; showEmpty is what makes it visible, and it also
        // hides the list.
        noDataLayout.setVisibility(View.GONE);
        noDataLayout.setOnClickListener(noDataClickListener);

    }

    /**
     * 解析Json指令数据，增加到个人列表
     *
     * @param colleagueArray
     * @return
     */
    List parseColleagues(JSONArray colleagueArray) {
        // The signed-in user's id is read from the "User_Info" store so that user can be left out
        // of the list below.
        String loginUserId = DefaultApplication.readString("User_Info",
                "userId");
        List mobileItems = new ArrayList();

        for (int i = 0; i < colleagueArray.length(); i++) {
            // Each element has its own try, so a missing key or a non-object element drops only
            // that colleague and the loop moves on to the next one.
            try {
                JSONObject retObject = colleagueArray.getJSONObject(i);

                // deptName is read before the item is built, so an element that lacks it is
                // skipped as a whole.
                String deptName = retObject.getString("deptName");
                {
                    RecordModel item = new RecordModel(0);

                    String userId = retObject.getString("userId").toString()
                            .trim();
                    String userName = retObject.getString("userName")
                            .toString().trim();
                    String station = retObject.getString("station").toString()
                            .trim();
                    String photo = retObject.getString("photo").toString()
                            .trim();

                    // The current user is never offered as a colleague: their element is read but
                    // never added.
                    if (!loginUserId.equals(userId)) {
                        // RecordModel fields are reused here: planCode holds the department,
                        // planName the user id, ownerName the name, startDate the station and
                        // endDate the photo. filterColleagues matches on ownerName.
                        item.setCode("");
                        item.setPlanCode(deptName);
                        item.setPlanName(userId);
                        item.setOwnerName(userName);
                        item.setStartDate(station);
                        item.setEndDate(photo);

                        // 增加首字母
                        String hanyi = userName;
                        // The name's pinyin decides the index letter. A name whose pinyin begins
                        // "zhang" gets "Z", while empty pinyin, or pinyin starting with a digit or
                        // another non-letter, gets "#".
                        String pinyin = pinyinHelper.toPinyin(hanyi);
                        // 截取第一个汉字的首字母
                        String choseHeadString = pinyin.length() > 0 ? pinyin.substring(0, 1)
                                .toUpperCase() : "#";

                        // Only a single letter from A to Z is kept as the remark, so every remark
                        // is either a capital letter or "#".
                        if (choseHeadString.matches("[A-Z]")) {
                            item.setRemark(choseHeadString.toUpperCase());
                        } else {
                            item.setRemark("#");
                        }

                        mobileItems.add(item);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Empty when the array is empty, or when every element either failed to parse or belonged
        // to the current user.
        return mobileItems;
    }

    /**
     * 加载同事列表
     */
    final void loadColleagues() {
        // The request is sent only when checkNetwork() returns false; otherwise nothing is
        // requested and no loading indicator appears.
        if (!DefaultApplication.checkNetwork()) {
            Map<String, String> params = new HashMap<String, String>();
            // userId and token are inherited fields from BaseActivity.
            params.put("userId", userId);
            params.put("userName", "");
            params.put("token", token);

            showLoading(getResources().getString(R.string.loading_info), true);
            FormPostRequest stringRequest = new FormPostRequest(
                    ApiUrls.userFromNameUrl, responseListener, errorListener,
                    params);
            // The shared retry policy from DefaultApplication sets the timeouts and retries for
            // this request.
            stringRequest.setRetryPolicy(DefaultApplication.retryPolicy);
            requestQueue.add(stringRequest);
        }
    }

    /**
     * Hides the list and shows the empty-state panel with noticeStr; no method in this class makes
     * the list visible again.
     */
    void showEmpty(String noticeStr) {
        noDataLayout.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
        noDataText.setText(noticeStr);
    }

    /**
     * 筛选同事列表
     *
     * @param filterStr
     */
    final void filterColleagues(String filterStr) {
        // Does nothing until both the loaded list and the adapter exist, so typing before the data
        // arrives changes nothing.
        if (colleagues == null || adapter == null) return;
        List<RecordModel> colleagueItems = new ArrayList<RecordModel>();
        if (TextUtils.isEmpty(filterStr)) {
            // With an empty filter the master list itself is used, so the sort below reorders
            // colleagues in place and the adapter receives that same list.
            colleagueItems = colleagues;
        } else {
            colleagueItems.clear();
            for (RecordModel sortModel : (List<RecordModel>) colleagues) {
                String name = sortModel.getOwnerName();
                // A colleague is kept when matchesKeyword accepts its name for filterStr;
                // otherwise it is left out of this pass only.
                if (matchesKeyword(name, filterStr)) {
                    colleagueItems.add(sortModel);
                }
            }
        }
        // 根据a-z进行排序
        Collections.sort(colleagueItems, comparator);
        adapter.setItems(colleagueItems);
        // the ticks are kept by row, so they are read again from the picked colleague
        adapter.syncChecked(selectedUserId);
    }

    /**
     * 完成并返回收件人
     */
    private View.OnClickListener sendClickListener = new ColleagueConfirmClickListener(
            this);

    /**
     * Writes into the launching intent itself and uses result code 300, with mdtype 5 next to
     * userId and mdcontents. If nothing was picked, the caller gets empty strings.
     */
    final void finishWithResult() {
        Intent intentTmp = getIntent();
        Bundle bundle = new Bundle();
        // 数据是使用Intent返回
        bundle.putString("userId", selectedUserId);
        bundle.putString("mdcontents", selectedContents);
        bundle.putInt("mdtype", 5);
        // 把返回数据存入Intent
        intentTmp.putExtras(bundle);
        setResult(300, intentTmp);
        finish();
    }

    private View.OnClickListener backClickListener = new ColleagueRefreshClickListener(
            this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, because its findViewById calls would otherwise
        // return null.
        super.setContentView(R.layout.mycenter_choosecolleague);

        this.initViews();

        // Loading starts as soon as the views are wired, so the first list arrives without any
        // user action.
        loadColleagues();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back press ends through finishWithResult, so the caller gets result 300 with the
        // current pick; every other key falls through to the default handling.
        boolean handled = false;
        switch (keyCode) {
            // 捕捉返回事件按钮
            case KeyEvent.KEYCODE_BACK:
                finishWithResult();
                handled = true;
                break;
        }
        return handled ? handled : super.onKeyDown(keyCode, event);
    }

}
