/*
 * Shows a paged list fetched from querySubuserReceiptUrl, narrowed by a keyword, a date popup and
 * stored smart conditions. onCreate clears the stored conditions, binds views, builds the date
 * popup and posts the first request. Each loadData reads condition rows of types 1 to 5 from
 * AppDataDao, turns them into JSON arrays and posts them with the keyword, dates, pageNumber and
 * token. Replies and failures go to the ReimburseDataListener and ReimburseLoadErrorListener
 * fields, and every listener object holds this activity and its package-visible state.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.ralritor.net.ApiUrls;
import com.ralritor.net.AppDataDao;
import com.component.ClearEditText;
import com.db.RecordSet;
import com.ralritor.R;
import com.ralritor.base.BaseActivity;
import com.ralritor.net2.FormPostRequest;
import com.qcremote.DefaultApplication;
import com.widget.XListView.XListView;
import com.widget.XListView.XListViewListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Relies on userId, token, requestQueue, showLoading and hideSoftInput, which come from
 * BaseActivity or its bases.
 */
public class LLReimburse extends BaseActivity {
    /**
     * Reset to 0, together with the rest of the search state, when request 101 returns OK.
     */
    int listOffset;
    int loadState;
    FrameLayout noDataLayout;
    TextView noDataTitle;

    // 数据列表
    XListView listView;
    // 当前的页码
    int pageNumber;
    // 搜索条件
    LinearLayout menuLayout;
    // 布局
    private LayoutInflater inflater = null;
    private ImageView searchIcon;
    private TextView searchText;
    ClearEditText searchEdit;
    Button searchButton;
    private TextView conditionText;
    // 时间布局文本
    TextView timesText;
    private ImageButton timesButton;
    private TextView mgtopText;
    private TextView mgtopText1;
    private RelativeLayout timesLayout;
    private RelativeLayout conditionsLayout;
    // 数据列表
    JSONArray reimburseArray;
    int filterType = 0;
    // 搜索条件
    String keyword = "";
    /**
     * Both dates start empty, are sent as they are in loadData, and are reset to empty on an OK
     * result.
     */
    String beginDate = "";
    String endDate = "";
    int selectedIndex = 0;
    /**
     * Created once in initPopup and reused on every showPopup.
     */
    protected PopupWindow filterPopup;

    // 开始时间
    TextView beginTimeText;
    // 结束时间
    TextView endTimeText;
    // 清空按钮
    private Button clearTimeButton;
    // 确定按钮
    private Button okTimeButton;

    /**
     * All listener objects are created at construction and attached in initViews or initPopup;
     * each keeps a reference to this activity.
     */
    private View.OnClickListener noDataClickListener = new ReimburseRetryClickListener(this);

    private View.OnClickListener searchClickListener = new ReimburseSearchClickListener(this);
    private View.OnClickListener searchTypeClickListener = new ReimburseClearKeywordListener(this);

    private View.OnClickListener timesClickListener = new ReimburseFilterToggleListener(this);

    private View.OnClickListener conditionClickListener = new ReimburseOpenConditionsListener(this);

    private View.OnClickListener beginTimeClickListener = new ReimburseStartDateClickListener(this);

    private View.OnClickListener endTimeClickListener = new ReimburseEndDateClickListener(this);

    private View.OnClickListener clearTimeClickListener = new ReimburseClearDatesListener(this);

    private View.OnClickListener okTimeClickListener = new ReimburseConfirmFilterListener(this);

    private XListViewListener refreshListener = new ReimburseRefreshListener(this);

    private AdapterView.OnItemClickListener itemClickListener = new ReimburseItemClickListener(this);

    private Response.Listener<JSONObject> responseListener = new ReimburseDataListener(this);

    private Response.ErrorListener errorListener = new ReimburseLoadErrorListener(this);

    void showNoData(String title) {
        noDataLayout.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
        noDataTitle.setText(title);
    }

    // 变更搜索条件
    void updateFilter(int type) {
        // The keyboard is hidden first in both cases. Type 0 switches the bar into keyword entry:
        // the edit box is cleared and shown with its button labelled 取消, and the label, the date
        // and condition rows and both spacers are hidden. Any other type restores that bar and
        // hides the edit box.
        hideSoftInput(searchText);
        if (type == 0) {
            searchEdit.setText("");
            searchButton.setText("取消");
            searchEdit.setVisibility(View.VISIBLE);
            searchButton.setVisibility(View.VISIBLE);
            searchText.setVisibility(View.GONE);
            timesLayout.setVisibility(View.GONE);
            conditionsLayout.setVisibility(View.GONE);
            mgtopText.setVisibility(View.GONE);
            mgtopText1.setVisibility(View.GONE);
        } else {
            searchEdit.setVisibility(View.GONE);
            searchButton.setVisibility(View.GONE);
            searchText.setVisibility(View.VISIBLE);
            timesLayout.setVisibility(View.VISIBLE);
            conditionsLayout.setVisibility(View.VISIBLE);
            mgtopText.setVisibility(View.VISIBLE);
            mgtopText1.setVisibility(View.VISIBLE);
        }
    }

    //
    // 读取数据列表
    //
    final void loadData() {
        // Hides the keyboard so that it does not cover the list while a page loads.
        hideSoftInput(listView);
        // The request is built only when checkNetwork() returns false; otherwise nothing is sent
        // and the views stay as they are.
        if (!DefaultApplication.checkNetwork()) {
            noDataLayout.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            JSONArray departmentJSONArray = new JSONArray();
            JSONArray useridJSONArray = new JSONArray();
            JSONArray statusJSONArray = new JSONArray();
            JSONArray typeJSONArray = new JSONArray();
            JSONArray useridsJSONArray = new JSONArray();
            RecordSet rs = null;
            // rs is reused for five queries by type, and each row's scid becomes one object, keyed
            // deptId for type 1, userId for types 2 and 5, status for type 3 and type for type 4.
            // For example, two type-3 rows give [{"status":"a"},{"status":"b"}].
            try {
                rs = AppDataDao.querySmartConditionsByType("1");
                for (int i = 0; i < rs.getCount(); i++) {
                    JSONObject object = new JSONObject();
                    object.put("deptId", rs.getString(i, "scid"));
                    departmentJSONArray.put(object);
                }
                rs = AppDataDao.querySmartConditionsByType("2");
                for (int i = 0; i < rs.getCount(); i++) {
                    JSONObject object = new JSONObject();
                    object.put("userId", rs.getString(i, "scid"));
                    useridJSONArray.put(object);
                }
                rs = AppDataDao.querySmartConditionsByType("3");
                for (int i = 0; i < rs.getCount(); i++) {
                    JSONObject object = new JSONObject();
                    object.put("status", rs.getString(i, "scid"));
                    statusJSONArray.put(object);
                }
                rs = AppDataDao.querySmartConditionsByType("4");
                for (int i = 0; i < rs.getCount(); i++) {
                    JSONObject object = new JSONObject();
                    object.put("type", rs.getString(i, "scid"));
                    typeJSONArray.put(object);
                }

                rs = AppDataDao.querySmartConditionsByType("5");
                for (int i = 0; i < rs.getCount(); i++) {
                    JSONObject object = new JSONObject();
                    object.put("userId", rs.getString(i, "scid"));
                    useridsJSONArray.put(object);
                }
            } catch (JSONException e) {
                // A failure is only printed; the arrays filled so far are still used and the
                // request still goes out.
                e.printStackTrace();
            }
            // userIdJson, statusJson and typeJson carry the type 2, 3 and 4 arrays as JSON text;
            // with no stored rows each is [].
            Map<String, String> params = new HashMap<String, String>();
            params.put("userId", userId);
            // pageNumber starts at 1, set in initViews, and goes back to 1 on an OK result.
            params.put("pageNumber", String.valueOf(pageNumber));
            params.put("searchWord", keyword);
            params.put("beginDate", beginDate);
            params.put("endDate", endDate);
            params.put("userIdJson", useridJSONArray.toString());
            params.put("statusJson", statusJSONArray.toString());
            params.put("typeJson", typeJSONArray.toString());
            params.put("token", token);
            // 日志中不输出 token
            Map<String, String> logParams = new HashMap<String, String>(params);
            logParams.remove("token");
            Log.d("应用报销请求参数", logParams.toString());
            showLoading(getResources().getString(R.string.loading_info), true);
            FormPostRequest request = new FormPostRequest(ApiUrls.querySubuserReceiptUrl,
                    responseListener, errorListener, params);
            // Uses the same app-wide retry policy as the other screens' requests.
            request.setRetryPolicy(DefaultApplication.retryPolicy);
            requestQueue.add(request);
        }
    }

    /**
     * Needs inflater from initViews, so onCreate calls this after initViews. Inflates the date
     * filter layout, wires its begin, end, clear and OK controls, and wraps it in a PopupWindow
     * sized from the option_time dimensions.
     */
    protected void initPopup() {
        View view = inflater.inflate(R.layout.option_time, null);
        // 开始时间
        beginTimeText = (TextView) view.findViewById(R.id.txtv_begintime);
        beginTimeText.setOnClickListener(beginTimeClickListener);
        // 结束时间
        endTimeText = (TextView) view.findViewById(R.id.txtv_endtime);
        endTimeText.setOnClickListener(endTimeClickListener);
        // 清空按钮
        clearTimeButton = (Button) view.findViewById(R.id.btn_clear);
        clearTimeButton.setOnClickListener(clearTimeClickListener);
        // 确定按钮
        okTimeButton = (Button) view.findViewById(R.id.btn_ok);
        okTimeButton.setOnClickListener(okTimeClickListener);
        // 实例化弹出窗口
        filterPopup = new PopupWindow(view, getResources()
                .getDimensionPixelSize(R.dimen.option_time_wsize), getResources()
                .getDimensionPixelSize(R.dimen.option_time_hsize));
        // On older platform versions a PopupWindow needs a background drawable before outside
        // touches can dismiss it; a transparent one keeps the layout's own look.
        filterPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    }

    /**
     * Shows the popup as a drop-down anchored under v. It is focusable so that it takes key input
     * and outside-touchable so that a tap elsewhere reaches it.
     */
    public void showPopup(View v, int left, int top, int type) {
        filterPopup.setFocusable(true);
        filterPopup.setOutsideTouchable(true);
        // update() applies the new flags to the window if it is already showing.
        filterPopup.update();
        filterPopup.showAsDropDown(v);
    }

    @Override
    public void initViews() {
        super.initViews();
        // The string layout_inflater is the value of Context.LAYOUT_INFLATER_SERVICE.
        inflater = (LayoutInflater) getSystemService("layout_inflater");
        // Pages here are numbered from 1.
        pageNumber = 1;
        // 数据列表
        listView = (XListView) findViewById(R.id.listv_reimburse);
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(refreshListener);
        listView.setOnItemClickListener(itemClickListener);
        // 搜索栏
        menuLayout = (LinearLayout) findViewById(R.id.ll_memu);
        searchText = (TextView) findViewById(R.id.txtv_search);
        conditionText = (TextView) findViewById(R.id.txtv_tiaojian);
        timesText = (TextView) findViewById(R.id.txtv_times);
        timesButton = (ImageButton) findViewById(R.id.imgbtn_times);

        // The times label and its icon button share one listener.
        conditionText.setOnClickListener(conditionClickListener);
        timesText.setOnClickListener(timesClickListener);
        timesButton.setOnClickListener(timesClickListener);

        searchIcon = (ImageView) findViewById(R.id.imgv_search);
        searchEdit = (ClearEditText) findViewById(R.id.edt_search);
        searchButton = (Button) findViewById(R.id.btn_search);
        // 条件（常规）
        mgtopText = (TextView) findViewById(R.id.txtv_mgtop);
        mgtopText1 = (TextView) findViewById(R.id.txtv_mgtop1);
        timesLayout = (RelativeLayout) findViewById(R.id.rll_times);
        conditionsLayout = (RelativeLayout) findViewById(R.id.rll_conditions);
        // 搜索
        searchIcon.setOnClickListener(searchTypeClickListener);
        // The search icon and the label share the keyword listener, and the text watcher also gets
        // this activity.
        searchText.setOnClickListener(searchTypeClickListener);
        searchButton.setOnClickListener(searchClickListener);
        searchEdit.addTextChangedListener(new SearchTextWatcher(this));
        // 初始化“没有数据”的视图
        noDataLayout = (FrameLayout) findViewById(R.id.frm_nodata);
        noDataTitle = (TextView) findViewById(R.id.txtv_nodataTitle);
        // The no-data panel starts hidden, and tapping it goes to the retry listener.
        noDataLayout.setVisibility(View.GONE);
        noDataLayout.setOnClickListener(noDataClickListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 101 whose result carries a Type extra of OK is handled. Keyword, dates,
        // listOffset and selection are reset, paging restarts at 1, loaded rows and the adapter
        // are dropped, pull-to-load is re-enabled, and the list reloads with the conditions stored
        // at that moment.
        if (requestCode == 101) {
            String TypeStr = data.getExtras().getString("Type");
            if (TypeStr.equals("OK")) {
                listOffset = 0;
                // 关键词
                keyword = "";
                // 开始时间
                beginDate = "";
                // 结束时间
                endDate = "";
                pageNumber = 1;
                reimburseArray = null;
                listView.setAdapter(null);
                selectedIndex = 0;
                listView.setPullLoadEnable(true);
                loadData();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myreimburse);
        // Stored conditions are cleared before the first load. initViews must come before
        // initPopup, which needs inflater, and before loadData, which needs the views.
        AppDataDao.clearSmartConditions();
        initViews();
        initPopup();
        loadData();
    }

}
