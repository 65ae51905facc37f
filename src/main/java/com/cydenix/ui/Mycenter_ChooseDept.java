/*
 * Shows a searchable, letter-indexed list of departments and returns the one picked to the calling
 * screen. onCreate sets the layout and wires the views in initViews, then loadDepts posts a form
 * request that the response and error listeners handle. parseDepts turns the JSON into Item rows
 * and, as a side effect, stores each department's members through AppDataDao. The search box and
 * side bar feed filterDepts, which filters and sorts the rows, hands them to the adapter and keeps
 * the tick on selectedDeptId. The back key calls finishWithResult, which returns selectedDeptId
 * and selectedContents in the launching intent.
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
import android.widget.Toast;

import com.adapter.ZhihuiDeptAdapter;
import com.android.volley.Response;
import com.component.ClearEditText;
import com.component.SideBar;
import com.ralritor.R;
import com.ralritor.base.BaseActivity;
import com.app.model.Item;
import com.app.model.ItemRemarkComparator;
import com.ralritor.net.ApiUrls;
import com.ralritor.net.AppDataDao;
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
 * 选择部门
 */
public class Mycenter_ChooseDept extends BaseActivity {
    int loadState;
    FrameLayout noDataLayout;
    TextView noDataText;
    PinyinHelper pinyinHelper;

    ListView listView; // 显示列表

    private ClearEditText searchEdit;
    private TextView letterHint; // 对话框首字母textview
    private SideBar sideBar;

    private Button sendButton; // 确定按钮

    ItemRemarkComparator comparator; // 根据拼音来排列ListView里面的数据类

    // 所有数据列表
    List depts; // 所有部门列表

    // 筛选后的数据列表
    ZhihuiDeptAdapter adapter;

    /**
     * Starts empty, so an unpicked screen returns an empty deptId and syncChecked is given an
     * empty id.
     */
    String selectedDeptId = ""; // 收件人
    String selectedContents = "";

    // 数据加载时点击
    private View.OnClickListener noDataClickListener = new DeptTabClickListener(this);

    // 获取部门列表
    private Response.Listener responseListener = new DeptListResponseListener(this);

    private Response.ErrorListener errorListener = new DeptListErrorListener(this);

    Handler handler = new DeptSelectHandler(this);

    @Override
    public void initViews() {
        super.initViews();

        pinyinHelper = PinyinHelper.getInstance();
        comparator = new ItemRemarkComparator();

        ImageButton btnMainBack = (ImageButton) findViewById(R.id.imgbtn_mainback);
        btnMainBack.setOnClickListener(backClickListener);

        sendButton = (Button) findViewById(R.id.btn_send);
        sendButton.setOnClickListener(sendClickListener);

        listView = (ListView) findViewById(R.id.listv_choosedept);
        searchEdit = (ClearEditText) findViewById(R.id.edt_searchD);
        sideBar = (SideBar) findViewById(R.id.sidebarD);
        letterHint = (TextView) findViewById(R.id.dialogD);
        sideBar.setTextView(letterHint);

        // 设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(new DeptSideBarListener(this));

        // 根据输入框输入值的改变来过滤搜索
        searchEdit.addTextChangedListener(new DeptSearchTextWatcher(this));

        noDataLayout = (FrameLayout) findViewById(R.id.frm_nodata);
        noDataText = (TextView) findViewById(R.id.txtv_nodataTitle);
        // Hidden at start; only showEmpty makes it visible, and it hides the list at the same
        // time.
        noDataLayout.setVisibility(View.GONE);
        noDataLayout.setOnClickListener(noDataClickListener);

    }

    /**
     * 解析Json指令数据，增加到部门列表
     *
     * @param deptArray
     * @return
     */
    List parseDepts(JSONArray deptArray) {
        // The signed-in user's id, read from the "User_Info" store, is used below to leave that
        // user out of the saved members.
        String userId = DefaultApplication.readString("User_Info", "userId");
        List arrItems = new ArrayList();

        for (int i = 0; i < deptArray.length(); i++) {
            // The try covers one department, so a bad element drops only that department and the
            // loop continues.
            try {
                Item item;
                JSONObject retObject = deptArray.getJSONObject(i);
                JSONArray userArray = retObject.getJSONArray("user");
                // A department with an empty "user" array produces no row, and a missing "user"
                // key throws and skips the department as well.
                if(userArray.length()>0) {
                    item = new Item();

                    String deptId = retObject.getString("deptId");
                    String deptName = retObject.getString("deptName");

                    
                    if(deptId.equals("402881db4dd2f9f1014dd6de62b8001a"))
                    {
                    	showToast("tttt", Toast.LENGTH_SHORT);
                    }
                    

                    // Item fields are reused here: name holds the department id and code holds its
                    // name. filterDepts matches on the code, and the remark is built from it.
                    item.setName(deptId);
                    item.setCode(deptName);

                    // Members are saved as they are read. If a later member lacks a key, the
                    // JSONException drops the department row, but the members saved before it stay
                    // saved.
                    for (int j = 0; j < userArray.length(); ++j) {
                        JSONObject infoObj = userArray.getJSONObject(j);
                        String userid = infoObj.getString("userId").toString()
                                .trim();
                        String userName = infoObj.getString("userName")
                                .toString().trim();
                        String station = infoObj.getString("station").toString()
                                .trim();
                        String photo = infoObj.getString("photo").toString()
                                .trim();

                        // Every member except the signed-in user is stored with the department's
                        // id and name and a final 0 argument.
                        if (!userid.equals(userId)) {
                            AppDataDao.saveTempDeptPerson(deptId, deptName,
                                    userid, userName, 0);
                        }
                    }

                    // 增加首字母
                    String hanyi = deptName;
                    // The pinyin of the department name sets the index letter. Pinyin beginning
                    // "ren" gives "R"; empty pinyin or a non-letter first character gives "#".
                    String pinyin = pinyinHelper.toPinyin(hanyi);
                    // 截取第一个汉字的首字母
                    String choseHeadString = pinyin.length() > 0 ? pinyin.substring(0, 1)
                            .toUpperCase() : "#";

                    // The remark is therefore always a single capital letter or "#".
                    if (choseHeadString.matches("[A-Z]")) {
                        item.setRemark(choseHeadString.toUpperCase());
                    } else {
                        item.setRemark("#");
                    }

                    arrItems.add(item);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Only departments with at least one member and no read error end up in this list.
        return arrItems;
    }

    /**
     * 加载部门列表
     */
    final void loadDepts() {
        // Nothing is sent unless checkNetwork() returns false, and in that case no loading
        // indicator appears either.
        if (!DefaultApplication.checkNetwork()) {
            Map<String, String> params = new HashMap<String, String>();
            // userId and token are inherited fields from BaseActivity.
            params.put("userId", userId);
            params.put("deptId", "");
            params.put("deptName", "");
            params.put("token", token);

            showLoading(getResources().getString(R.string.loading_info), true);
            FormPostRequest stringRequest = new FormPostRequest(
                    ApiUrls.userFromDeptByMeetUrl, responseListener, errorListener,
                    params);
            // The shared retry policy from DefaultApplication sets the timeouts and retries for
            // this request.
            stringRequest.setRetryPolicy(DefaultApplication.retryPolicy);
            requestQueue.add(stringRequest);
        }
    }

    /**
     * Hides the list and shows the empty-state panel with noticeStr; no method in this class shows
     * the list again.
     */
    void showEmpty(String noticeStr) {
        noDataLayout.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
        noDataText.setText(noticeStr);
    }

    /**
     * 筛选部门列表
     *
     * @param filterStr
     */
    final void filterDepts(String filterStr) {
        // Does nothing until both the loaded list and the adapter exist.
        if (depts == null || adapter == null) return;
        List<Item> deptItems = new ArrayList<Item>();
        if (TextUtils.isEmpty(filterStr)) {
            // With an empty filter the master list itself is used, so the sort below reorders
            // depts in place.
            deptItems = depts;
        } else {
            deptItems.clear();
            for (Item sortModel : (List<Item>)depts) {
                String name = sortModel.getCode();
                // The match is made on getCode(), which parseDepts filled with the department
                // name.
                if (matchesKeyword(name, filterStr)) {
                    deptItems.add(sortModel);
                }
            }
        }
        // 根据a-z进行排序
        Collections.sort(deptItems, comparator);
        adapter.setItems(deptItems);
        // the ticks are kept by row, so they are read again from the picked department
        adapter.syncChecked(selectedDeptId);
    }

    /**
     * 完成并返回收件人
     */
    private View.OnClickListener sendClickListener = new DeptConfirmClickListener(this);

    /**
     * Writes into the launching intent under result code 300, with mdtype 4 next to deptId and
     * mdcontents. If nothing was picked, the caller gets empty strings.
     */
    final void finishWithResult() {
        Intent intentTmp = getIntent();
        Bundle bundle = new Bundle();
        // 数据是使用Intent返回
        bundle.putString("deptId", selectedDeptId);
        bundle.putString("mdcontents", selectedContents);
        bundle.putInt("mdtype", 4);
        // 把返回数据存入Intent
        intentTmp.putExtras(bundle);
        setResult(300, intentTmp);
        finish();
    }

    private View.OnClickListener backClickListener = new DeptRefreshClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, or its findViewById calls return null.
        super.setContentView(R.layout.mycenter_choosedept);

        this.initViews();

        // The department request goes out as soon as the views are wired.
        loadDepts();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back press ends through finishWithResult, so the caller gets result 300; other keys go
        // to the default handling.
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
