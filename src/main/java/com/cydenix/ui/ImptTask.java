/*
 * Shows a paged list of plans for the current Monday-to-Sunday week, filtered by a plan status,
 * above a head that shows plan counts and a workload table. onCreate binds the views in initViews
 * and computes the week range in createMenuView. loadData then posts a form request, and its JSON
 * reply or failure goes to the TaskDataListener and TaskErrorListener fields. bindHead fills the
 * head from a reply object and stores the parsed TaskPlanCount as a view tag, which bindCounts
 * later reads to fill the four status badges. The listener objects each hold this activity and
 * work on its package-visible fields such as pageIndex, planStatus and workloadArray.
 */
package com.cydenix.ui;

import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.adapter.WorkloadListAdapter;
import com.android.volley.Response;
import com.ralritor.net.ApiUrls;
import com.component.SetMaxHeightScrollview;
import com.ralritor.R;
import com.ralritor.base.ImptMenuActivity;
import com.ralritor.flows.DateRangeDialog;
import com.app.model.TaskPlanCount;
import com.app.model.WorkloadModel;
import com.ralritor.net2.FormPostRequest;
import com.qcremote.DefaultApplication;
import com.widget.XListView.XListView;
import com.widget.XListView.XListViewListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Relies on userId, mcId, token, requestQueue, showLoading and hideMenu, none of which are
 * declared here, so they come from ImptMenuActivity or its bases.
 */
public class ImptTask extends ImptMenuActivity {
    int noDataFlag;
    FrameLayout noDataLayout;
    TextView noDataTitle;

    public static final String TAG = ImptTask.class.getSimpleName();
    // 页号
    int pageIndex = 0;
    // 页大小
    private int pageSize = 10;
    // 计划状态
    String planStatus = "3";
    // 列表
    XListView listView;
    // 数据
    JSONArray workloadArray = null;
    // 选择项
    int selectedIndex = 0;
    // View
    private View zxzLayout;
    /**
     * Each status tab has a layout, a label, a count badge and an underline view. bindCounts fills
     * the badges, and the layout and label share one click listener.
     */
    TextView zxzText;
    private TextView zxzNumber;
    TextView zxzLine;
    private View finishedLayout;
    TextView finishedText;
    private TextView finishedNumber;
    TextView finishedLine;
    private View cancelLayout;
    TextView cancelText;
    private TextView cancelNumber;
    TextView cancelLine;
    private View pauseLayout;
    TextView pauseText;
    private TextView pauseNumber;
    TextView pauseLine;
    // 头
    private SetMaxHeightScrollview headScroll;
    /**
     * Built in initViews around headLayout. bindHead and bindCounts read its views, so initViews
     * must run before any reply is bound.
     */
    private TaskWorkloadViewHolder headHolder = null;
    private RelativeLayout headLayout = null;
    // 开始日期
    String beginDate;
    // 结束
    String endDate;
    /**
     * Set together with beginDate and endDate by createMenuView. loadData sends these two as
     * startDate and endDate, and bindHead shows them as start~end.
     */
    String weekStart;
    String weekEnd;
    // 时间控件
    DateRangeDialog dataLoader = null;

    /**
     * The listener objects are created at construction, before initViews attaches them, and each
     * keeps a reference to this activity.
     */
    private View.OnClickListener noDataClickListener = new TaskRetryClickListener(this);

    private View.OnTouchListener listTouchListener = new TaskTouchListener(this);

    // 进行中的
    private View.OnClickListener zxzClickListener = new TaskInProgressTabListener(this);

    // 已完成
    private View.OnClickListener finishedClickListener = new TaskCompletedTabListener(this);

    // 已取消
    private View.OnClickListener cancelClickListener = new TaskCancelledTabListener(this);

    // 已暂停
    private View.OnClickListener pauseClickListener = new TaskPausedTabListener(this);

    private View.OnClickListener headClickListener = new TaskSearchClickListener(this);

    private XListViewListener xListListener = new TaskRefreshListener(this);

    private AdapterView.OnItemClickListener itemClickListener = new TaskItemClickListener(this);

    /**
     * Passed to every request built in loadData. By Volley's default delivery, replies arrive on
     * the main thread.
     */
    private Response.Listener<JSONObject> responseListener = new TaskDataListener(this);

    private Response.ErrorListener errorListener = new TaskErrorListener(this);

    /**
     * Swaps the list for the no-data panel with the given title; loadData does the reverse when it
     * sends a request.
     */
    void showNoData(String title) {
        noDataLayout.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
        noDataTitle.setText(title);
    }

    /**
     * Needs initViews to have run. The head itself is always shown here, while the plan line and
     * the workload table are each hidden when their key is absent or yields nothing.
     */
    void bindHead(JSONObject root) throws JSONException {
        headLayout.setVisibility(View.VISIBLE);
        // 时间
        headHolder.dateRangeView.setText(new StringBuilder(String.valueOf(weekStart)).append("~").append(weekEnd)
                .toString());
        // With 3 finished and 5 in total, the line reads 计划任务：  3/5, the 3 in green and the rest
        // in dark grey. The line is hidden again when the total is 0 or lower.
        if (root.has("planCount")) {
            headHolder.planTaskView.setVisibility(View.VISIBLE);
            TaskPlanCount planCount = TaskPlanCount.parseCountArray(root.getJSONArray("planCount"));
            StringBuilder builder = new StringBuilder("<font color=\"#333333\">计划任务：  ");
            builder.append("</font><font color=\"#20b11d\">")
                    .append(planCount.getYwcPlanNumber())
                    .append("</font><font color=\"#333333\">/").append(planCount.getTotalPlanNumber())
                    .append("</font>");
            headHolder.planTaskView.setText(Html.fromHtml(builder.toString()));
            // The parsed counts are kept on the view so that bindCounts can read them without
            // parsing the reply again.
            headHolder.planTaskView.setTag(planCount);
            if (planCount.getTotalPlanNumber() > 0) {
                headHolder.planTaskView.setVisibility(View.VISIBLE);
            } else {
                headHolder.planTaskView.setVisibility(View.GONE);
            }
        } else {
            headHolder.planTaskView.setVisibility(View.GONE);
        }
        // 工作量
        if (root.has("workload")) {
            headHolder.workloadLayout.setVisibility(View.VISIBLE);
            JSONArray workloads = root.getJSONArray("workload");
            // The parsed list is used only to test for emptiness; the table is fed the raw JSON
            // objects.
            if (WorkloadModel.parseWorkloadList(workloads).size() == 0) {
                headHolder.workloadLayout.setVisibility(View.GONE);
            } else {
                JSONArray rows = new JSONArray();
                JSONObject header = null;

                // 名称
                header = new JSONObject();
                // A first row with the same keys as the data rows holds the column titles, so that
                // 1 workload item gives 2 rows: the titles, then the item.
                try {
                    header.put("workloadId", "000");
                    header.put("workloadName", "名称");
                    header.put("workload", "工作量");
                    header.put("workloadUnits", "单位");
                    header.put("odr", "0");
                    rows.put(header);
                    for (int i = 0; i < workloads.length(); i++)
                        rows.put(workloads.getJSONObject(i));
                } catch (JSONException e) {
                    // A failure is only printed; rows added before it still reach the adapter.
                    e.printStackTrace();
                }
                WorkloadListAdapter adapter = new WorkloadListAdapter(this, rows);
                headHolder.workloadList.setAdapter(adapter);
            }
        } else {
            headHolder.workloadLayout.setVisibility(View.GONE);
        }
        // Returns the head scroll to the top so that newly bound content is seen from its first
        // row.
        headScroll.smoothScrollTo(0, 0);
    }

    /**
     * Computes the current week as yyyy-MM-dd strings and stores them in all four date fields.
     * Monday is set as the first day of week so that setting DAY_OF_WEEK resolves inside a
     * Monday-started week.
     */
    private void createMenuView() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance(Locale.CHINESE);
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.setTimeInMillis(System.currentTimeMillis());
        int day = calendar.get(Calendar.DAY_OF_WEEK);
        long now = calendar.getTimeInMillis();
        // On a Sunday, the Monday chosen here can fall after now; the check below then steps back
        // seven days, so the range runs from the Monday six days earlier through today. On other
        // days this set already gives this week's Monday.
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        // 处理星期天的问题
        if (day == 1 && calendar.getTimeInMillis() > now) {
            calendar.add(Calendar.DATE, -7);
        }
        String start = formatter.format(calendar.getTime());
        // With Monday as the first day of week, the Sunday chosen is the last day of the same
        // week, six days after the start.
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        String end = formatter.format(calendar.getTime());
        beginDate = start;
        endDate = end;
        weekStart = beginDate;
        weekEnd = endDate;

    }

    /**
     * Must run before loadData, which uses noDataLayout and listView. Because a tab's label and
     * its layout share one listener, a tap on either has the same effect.
     */
    @Override
    public void initViews() {
        super.initViews();
        // 进行中
        zxzLayout = findViewById(R.id.rll_zxz);
        zxzText = (TextView) findViewById(R.id.txtv_zxz);
        zxzNumber = (TextView) findViewById(R.id.tv_zxzNumber);
        zxzLine = (TextView) findViewById(R.id.txtv_zxzline);

        // 已完成
        finishedText = (TextView) findViewById(R.id.txtv_finished);
        finishedLayout = findViewById(R.id.rll_finished);
        finishedNumber = (TextView) findViewById(R.id.tv_ywcNumber);
        finishedLine = (TextView) findViewById(R.id.txtv_finishedline);

        // 已取消
        cancelLayout = findViewById(R.id.rll_cancel);
        cancelText = (TextView) findViewById(R.id.txtv_cancel);
        cancelNumber = (TextView) findViewById(R.id.tv_yqxNumber);
        cancelLine = (TextView) findViewById(R.id.txtv_cancelline);

        // 已暂停
        pauseLayout = findViewById(R.id.rll_pause);
        pauseText = (TextView) findViewById(R.id.txtv_pause);
        pauseNumber = (TextView) findViewById(R.id.tv_yztNumber);
        pauseLine = (TextView) findViewById(R.id.txtv_pauseline);

        zxzText.setOnClickListener(zxzClickListener);
        zxzLayout.setOnClickListener(zxzClickListener);
        finishedText.setOnClickListener(finishedClickListener);
        finishedLayout.setOnClickListener(finishedClickListener);
        cancelText.setOnClickListener(cancelClickListener);
        cancelLayout.setOnClickListener(cancelClickListener);
        pauseText.setOnClickListener(pauseClickListener);
        pauseLayout.setOnClickListener(pauseClickListener);

        listView = (XListView) findViewById(R.id.listv_data);
        // Both pull-to-refresh and pull-to-load are enabled, and their gestures go to
        // TaskRefreshListener.
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(xListListener);
        listView.setOnItemClickListener(itemClickListener);
        listView.setOnTouchListener(listTouchListener);

        // 初始化“没有数据”的视图
        noDataLayout = (FrameLayout) findViewById(R.id.frm_nodata);
        noDataTitle = (TextView) findViewById(R.id.txtv_nodataTitle);
        // The no-data panel starts hidden, and tapping it goes to the retry listener.
        noDataLayout.setVisibility(View.GONE);
        noDataLayout.setOnClickListener(noDataClickListener);

        // 头
        headLayout = (RelativeLayout) findViewById(R.id.rll_head);
        // Hidden until bindHead is called.
        headLayout.setVisibility(View.GONE);
        headScroll = (SetMaxHeightScrollview) findViewById(R.id.scll_head);
        headScroll.setHeightPercenterOnDisplay(0.4f);
        if (headLayout != null) {
            headHolder = new TaskWorkloadViewHolder(this, headLayout);
        }
        // Relies on headHolder having been created just above.
        headHolder.changeDateButton.setOnClickListener(headClickListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.impttask);
        DefaultApplication.saveString("Impt_Info", "loadType",
                "2");
        initViews();
        // The order matters: views are bound first, then the week range is computed, so loadData
        // has both its views and its dates. dataLoader stays null until initLoader runs after the
        // first request is queued.
        createMenuView();
        loadData();
        initLoader();
    }
    
    /**
     * Creates the date range dialog with a TaskDateChangeListener as its callback.
     */
    private void initLoader() {
        dataLoader = new DateRangeDialog(this);
        dataLoader.setCallback(new TaskDateChangeListener(this));
    }

    /**
     * Starts again from the first page: closes the menu, drops the loaded rows and the adapter,
     * resets pageIndex to 0 and reloads.
     */
    final void refresh() {
        hideMenu();
        workloadArray = null;
        listView.setAdapter(null);
        pageIndex = 0;
        loadData();
    }

    /**
     * Posts one page request built from pageIndex, pageSize, planStatus and the week dates. The
     * request is built only when checkNetwork() returns false; otherwise nothing is sent and the
     * views are left as they are. For the first page with the default status, cPage is 0, pageSize
     * is 10 and planStatus is 3.
     */
    final void loadData() {
        if (!DefaultApplication.checkNetwork()) {
            noDataLayout.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            Map<String, String> params = new HashMap<String, String>();
            params.put("userId", userId);
            params.put("mcId", mcId);
            params.put("pageSize", String.valueOf(pageSize));
            params.put("cPage", String.valueOf(pageIndex));
            params.put("planStatus", planStatus);
            params.put("startDate", weekStart);
            params.put("endDate", weekEnd);
            params.put("token", token);

            showLoading(getResources().getString(R.string.loading_info), true);
            FormPostRequest request = new FormPostRequest(ApiUrls.newMcPlanUrl,
                    responseListener, errorListener, params);
            // Uses the app-wide retry policy from DefaultApplication.
            request.setRetryPolicy(DefaultApplication.retryPolicy);
            requestQueue.add(request);
        }
    }

    /**
     * Precondition: bindHead has stored a TaskPlanCount as planTaskView's tag. A badge shows its
     * number only when the count is above zero; counts of 4, 0, 0 and 1 show 4 on in-progress and
     * 1 on paused and hide the other two.
     */
    final void bindCounts() {
        TaskPlanCount planCount = (TaskPlanCount) headHolder.planTaskView
                .getTag();
        Log.e(ImptTask.TAG, planCount.toString());
        // 进行中
        if (planCount.getZxzPlanNumber() <= 0) {
            zxzNumber.setVisibility(View.GONE);
        } else {
            zxzNumber.setVisibility(View.VISIBLE);
            zxzNumber.setText(new StringBuilder().append(
                    planCount.getZxzPlanNumber()).toString());
        }
        // 已完成
        if (planCount.getYwcPlanNumber() <= 0) {
            finishedNumber.setVisibility(View.GONE);
        } else {
            finishedNumber.setVisibility(View.VISIBLE);
            finishedNumber.setText(new StringBuilder().append(
                    planCount.getYwcPlanNumber()).toString());
        }
        // 已取消
        if (planCount.getYqxPlanNumber() <= 0) {
            cancelNumber.setVisibility(View.GONE);
        } else {
            cancelNumber.setVisibility(View.VISIBLE);
            cancelNumber.setText(new StringBuilder().append(
                    planCount.getYqxPlanNumber()).toString());
        }
        // 已暂停
        if (planCount.getYztPlanNumber() <= 0) {
            pauseNumber.setVisibility(View.GONE);
        } else {
            pauseNumber.setVisibility(View.VISIBLE);
            pauseNumber.setText(new StringBuilder().append(
                    planCount.getYztPlanNumber()).toString());
        }
    }

}
