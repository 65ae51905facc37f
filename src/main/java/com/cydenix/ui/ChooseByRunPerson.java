/*
 * Lets the user pick people for a smart query from two tabs, recent contacts and the full list,
 * with a search box and a letter side bar over the full list. Picks are kept as stored conditions
 * of type "2", which onCreate clears first; updateSelectedCount and onActivityResult read them
 * again to show the 已选择 count and re-tick both adapters. Server replies go to listener objects
 * built with this activity. parsePersons turns a JSON array of people into RecordModel rows, and
 * filterPersons sorts and narrows allPersons for the person adapter. Leaving returns the scType
 * extra with result code 11.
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
import com.app.model.RecordModel;
import com.app.model.RecordRemarkComparator;
import com.db.RecordSet;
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

/**
 * 智能查询 抄送人
 * 
 */
public class ChooseByRunPerson extends BaseActivity {
    /**
     * This is set in initViews, and parsePersons needs it to get each name's first letter, so
     * people can't be parsed before initViews runs.
     */
    PinyinHelper pinyinHelper;
    TextView titleView;
    boolean needRefresh;
    String title = "";
    protected int selectedTab = 0;
    ListView nearList;
    private Button sendButton;

    private Button nearButton;
    private Button personButton;
    // 最近联系尾布局
    protected FrameLayout nearEmptyLayout;
    protected TextView nearEmptyTitle;

    // 联系人尾布局
    protected FrameLayout personEmptyLayout;
    protected TextView personEmptyTitle;

    private LinearLayout nearLayout;
    private LinearLayout personLayout;

    private TextView selectedText;
    private EditText searchEdit;
    private SideBar sideBar;
    private TextView letterDialog;

    protected int pageIndex = 0;
    ScidUserAdapter nearAdapter;
    ListView personList;
    ColleagueAdapter personAdapter;
    private TextView nearHint;
    private TextView personHint;

    /**
     * All listener fields are built when the activity is constructed, before onCreate, and each
     * holds a reference to this activity.
     */
    private View.OnClickListener nearEmptyClickListener = new RunPersonMoreClickListener(this);
    private View.OnClickListener personEmptyClickListener = new RunPersonListModeClickListener(this);

    private Response.Listener nearResponseListener = new RunPersonListListener(this);
    private Response.ErrorListener nearErrorListener = new RunPersonLoadErrorListener(this);

    Handler handler = new RunPersonHandler(this);
    private View.OnClickListener selectedClickListener = new RunPersonConditionClickListener(this);

    private View.OnClickListener nearTabClickListener = new RunPersonRefreshClickListener(this);

    private View.OnClickListener personTabClickListener = new RunPersonModeClickListener(this);

    /**
     * The keyboard of the search box is hidden before the near list loads.
     */
    final void loadNearPersons() {

        hideSoftInput(nearButton);
        // The request and the loading view go out only when checkNetwork() returns false.
        if (!DefaultApplication.checkNetwork()) {
            Map<String, String> headers = new HashMap<String, String>();

            headers.put("userId", userId);
            headers.put("token", token);
            showLoading(getResources().getString(R.string.loading_info), true);

            FormPostRequest jsObjRequest = new FormPostRequest(ApiUrls.recentContactUrl, nearResponseListener, nearErrorListener, headers);

            jsObjRequest.setRetryPolicy(DefaultApplication.retryPolicy);
            requestQueue.add(jsObjRequest);
        }

    }

    /**
     * Both tab labels are first reset to the unselected colour, so only the chosen one ends up
     * highlighted. Index 0 shows the recent tab, and any other index shows the full list, each
     * with its matching hint text.
     */
    void switchTab(int index) {
        nearButton.setTextColor(getResources().getColor(R.color.text_unselected_color));
        personButton.setTextColor(getResources().getColor(R.color.text_unselected_color));
        if (index == 0) {
            nearButton.setTextColor(getResources().getColor(R.color.text_selected_color));
            nearLayout.setVisibility(View.VISIBLE);
            personLayout.setVisibility(View.GONE);

            nearHint.setVisibility(View.VISIBLE);
            personHint.setVisibility(View.GONE);
        } else {
            personButton.setTextColor(getResources().getColor(R.color.text_selected_color));
            nearLayout.setVisibility(View.GONE);
            personLayout.setVisibility(View.VISIBLE);

            nearHint.setVisibility(View.GONE);
            personHint.setVisibility(View.VISIBLE);
        }
    }

    void showNearEmpty(String info) {
        nearList.setVisibility(View.GONE);
        nearEmptyLayout.setVisibility(View.VISIBLE);
        nearEmptyTitle.setText(info);
    }

    /**
     * Hides the list and shows the empty layout with info; a tap on that layout goes to
     * personEmptyClickListener.
     */
    final void showPersonEmpty(String info) {
        personList.setVisibility(View.GONE);
        personEmptyLayout.setVisibility(View.VISIBLE);
        personEmptyTitle.setText(info);
    }

    List parsePersons(JSONArray datas) {
        // This is read from the User_Info store so that the signed-in user is left out of the
        // list.
        String currentUserId = DefaultApplication.readString("User_Info", "userId");
        RecordModel record;
        String deptName;
        // This local userId shadows the inherited field that is sent in request headers; here it
        // holds each listed person's id.
        String userId;
        String userName;
        String userStation;
        String userPhoto;
        List persons = new ArrayList();
        for (int i = 0; i < datas.length(); i++) {
            // A JSONException skips only that element, and the others are still parsed.
            try {
                deptName = datas.getJSONObject(i).getString("deptName");

                // RecordModel's fields are reused here: planCode holds the department, planName
                // the user id, ownerName the name, startDate the station, endDate the photo, and
                // remark the index letter.
                record = new RecordModel(0);
                userId = datas.getJSONObject(i).getString("userId").toString().trim();
                userName = datas.getJSONObject(i).getString("userName").toString().trim();
                userStation = datas.getJSONObject(i).getString("station").toString().trim();
                userPhoto = datas.getJSONObject(i).getString("photo").toString().trim();
                if (!currentUserId.equals(userId)) {
                    record.setCode("");
                    record.setPlanCode(deptName);
                    record.setPlanName(userId);
                    record.setOwnerName(userName);
                    record.setStartDate(userStation);
                    record.setEndDate(userPhoto);
                    // The index letter is the upper-cased first character of the name's pinyin, or
                    // # for an empty name; for example, if toPinyin returns "wang", first is "W".
                    // A first character outside A to Z, such as a digit, also becomes #.
                    String first = TextUtils.isEmpty(userName) ? "#" : pinyinHelper.toPinyin(userName).substring(0, 1).toUpperCase();
                    if (first.matches("[A-Z]")) {
                        record.setRemark(first.toUpperCase());
                    } else {
                        record.setRemark("#");
                    }
                    persons.add(record);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return persons;
    }

    final void finishWithResult(String sccContent) {
        Intent intent = getIntent();
        Bundle bundle = new Bundle();
        bundle.putString("scType", sccContent);
        intent.putExtras(bundle);
        // This uses code 11, where the fixed-list screens use 100; request code 11 is also the one
        // onActivityResult reacts to.
        setResult(11, intent);
        finish();
    }

    /**
     * Counts stored type "2" conditions (onCreate clears that type, so the count starts at 0), and
     * both lists read their ticks again from them.
     */
    final void updateSelectedCount() {
        RecordSet scConditions = AppDataDao.querySmartConditionsByType("2");
        // For example, three stored type 2 conditions show as 已选择：3人.
        selectedText.setText("已选择：" + String.valueOf(scConditions.getCount()) + "人");
        // A list with no rows is skipped, which also covers an adapter field that is still null.
        if (personList.getCount() > 0) {
            personAdapter.syncCheckedByClassId("2");
        }
        if (nearList.getCount() > 0) {
            nearAdapter.refreshSelectionByScid("2");
        }
    }

    private View.OnClickListener backClickListener = new RunPersonResetClickListener(this);
    private View.OnClickListener sendClickListener = new RunPersonSearchClickListener2(this);

    @Override
    public void initViews() {
        super.initViews();
        // The pinyin helper and comparator are set here, before onCreate sends any request,
        // because parsePersons and filterPersons rely on them.
        pinyinHelper = PinyinHelper.getInstance();
        pinyinComparator = new RecordRemarkComparator();
        titleView = (TextView) findViewById(R.id.txtv_maintitle);
        // title must already hold the mainTitle extra, which is why onCreate reads it before
        // calling initViews.
        titleView.setText(title);
        nearList = (ListView) findViewById(R.id.listv_nearchoose);
        personList = (ListView) findViewById(R.id.listv_chooseperson);

        ((ImageButton) findViewById(R.id.imgbtn_mainback)).setOnClickListener(backClickListener);

        nearHint = (TextView) findViewById(R.id.txtv_nearchoose);
        personHint = (TextView) findViewById(R.id.txtv_person);

        sendButton = (Button) findViewById(R.id.btn_send);
        sendButton.setOnClickListener(sendClickListener);

        nearButton = (Button) findViewById(R.id.btn_nearchoose);
        nearButton.setOnClickListener(nearTabClickListener);

        personButton = (Button) findViewById(R.id.btn_chooseperson);
        personButton.setOnClickListener(personTabClickListener);

        nearLayout = (LinearLayout) findViewById(R.id.ll_nearchoose);
        personLayout = (LinearLayout) findViewById(R.id.ll_chooseperson);
        // The recent tab starts visible, matching loadNearPersons being the first load in
        // onCreate.
        nearLayout.setVisibility(View.VISIBLE);
        personLayout.setVisibility(View.GONE);

        selectedText = (TextView) findViewById(R.id.txtv_choosedetail);
        selectedText.setOnClickListener(selectedClickListener);

        ImageView moreImgView = (ImageView) findViewById(R.id.imgv_open);
        moreImgView.setOnClickListener(selectedClickListener);

        searchEdit = (EditText) findViewById(R.id.edt_search);

        sideBar = (SideBar) findViewById(R.id.sidebar);
        letterDialog = (TextView) findViewById(R.id.dialog);
        // The side bar shows the touched letter in letterDialog, and letter changes go to
        // SectionScrollListener2.
        sideBar.setTextView(letterDialog);
        sideBar.setOnTouchingLetterChangedListener(new SectionScrollListener2(this));

        searchEdit.addTextChangedListener(new RunPersonSearchWatcher(this));

        nearEmptyLayout = (FrameLayout) findViewById(R.id.frm_nodata_near);
        nearEmptyTitle = (TextView) findViewById(R.id.txtv_nodataTitle_near);
        // Both empty layouts start hidden and act as tap targets once showNearEmpty or
        // showPersonEmpty reveals them.
        nearEmptyLayout.setVisibility(View.GONE);
        nearEmptyLayout.setOnClickListener(nearEmptyClickListener);

        personEmptyLayout = (FrameLayout) findViewById(R.id.frm_nodata_person);
        personEmptyTitle = (TextView) findViewById(R.id.txtv_nodataTitle_person);
        personEmptyLayout.setVisibility(View.GONE);
        personEmptyLayout.setOnClickListener(personEmptyClickListener);
    }

    /**
     * An empty filter sorts allPersons itself in place and hands it to the adapter. A non-empty
     * filter builds a new list of records whose ownerName matches. Before the people have loaded
     * nothing is filtered.
     */
    final void filterPersons(String filter) {
        if (allPersons == null || personAdapter == null) return;
        List filteredPersons = new ArrayList();
        if (!TextUtils.isEmpty(filter)) {
            filteredPersons.clear();
            for (Iterator it = allPersons.iterator(); it.hasNext();) {
                RecordModel record = (RecordModel) it.next();
                String person = record.getOwnerName();
                // matchesKeyword is inherited, and only ownerName is compared against the filter.
                if (matchesKeyword(person, filter)) {
                    filteredPersons.add(record);
                }
            }
        } else {
            filteredPersons = allPersons;
        }
        Collections.sort(filteredPersons, pinyinComparator);
        personAdapter.setItems(filteredPersons);
        // the ticks are read again from this screen's picks, the type 2 conditions
        personAdapter.syncCheckedByClassId("2");
    }

    final void loadPersons() {
        hideSoftInput(personButton);
        // As with the recent list, nothing is queued unless checkNetwork() returns false.
        if (!DefaultApplication.checkNetwork()) {
            Map<String, String> headers = new HashMap<String, String>();

            headers.put("userId", userId);
            headers.put("userName", "");
            headers.put("token", token);

            showLoading(getResources().getString(R.string.loading_info), true);
            // The reply goes to ChooseByRunPersonListListener and errors go to
            // RunPersonErrorListener2.
            FormPostRequest jsObjRequest = new FormPostRequest(ApiUrls.userFromNameUrl, personResponseListener, personErrorListener, headers);

            jsObjRequest.setRetryPolicy(DefaultApplication.retryPolicy);
            requestQueue.add(jsObjRequest);
        }
    }

    /**
     * Handles only request code 11: the ticks are read again from the type 2 conditions left in
     * 已选择. getCount() is 0 while a list has no adapter, so the checks keep the adapters from
     * being called before they are assigned.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("onActivityResult", "OK");
        // resultCode and data are not read; only the request code decides.
        if (requestCode == 11) {
            updateSelectedCount();
            int personCount = personList.getCount();
            if (personCount > 0) {
                personAdapter.syncCheckedByClassId("2");
            }

            int nearCount = nearList.getCount();
            if (nearCount > 0) {
                nearAdapter.refreshSelectionByScid("2");
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choosebyrunperson);

        // getExtras() must be non-null here, so the starting intent has to carry extras holding
        // mainTitle.
        title = getIntent().getExtras().getString("mainTitle");
        // Clearing type 2 first means 已选择 counts only the picks made on this visit.
        AppDataDao.deleteScConditionByType("2");
        initViews();
        loadNearPersons();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        // Back is consumed and returns an empty scType with code 11.
        finishWithResult("");
        return true;
    }

    /**
     * This is null until it is assigned, and filterPersons returns early while it or personAdapter
     * is null.
     */
    List allPersons;
    RecordRemarkComparator pinyinComparator;
    /**
     * These are declared last, but all field initializers run at construction, so the listeners
     * exist before loadPersons can use them.
     */
    private Response.Listener personResponseListener = new ChooseByRunPersonListListener(this);
    private Response.ErrorListener personErrorListener = new RunPersonErrorListener2(this);
}
