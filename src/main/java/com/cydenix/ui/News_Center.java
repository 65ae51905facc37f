/*
 * Lists the user's messages from the server and returns a send state to the calling screen.
 * onCreate wires the list and buttons in initViews and calls loadReports, which posts the current
 * page to the news-list URL and passes the results to the response and error listeners.
 * replyToReport posts a read mark for a message id, and reportTypeName turns a numeric report type
 * into its label. onActivityResult reloads the list when request 299 comes back. The back key
 * calls finishWithResult, which returns sendState under result code 299.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.android.volley.Response;
import com.ralritor.R;
import com.ralritor.base.BaseActivity;
import com.ralritor.net.ApiUrls;
import com.ralritor.net2.FormPostRequest;
import com.qcremote.DefaultApplication;
import com.widget.XListView.XListView;
import com.widget.XListView.XListViewListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

/**
 * 消息中心
 */
public class News_Center extends BaseActivity {
	int loadState;
    FrameLayout noDataLayout;
    TextView noDataText;
    /**
     * The page number sent with each loadReports call; it starts at 1 and no method in this class
     * changes it.
     */
    int currentPage = 1;
    // 数据列表
    JSONArray reports = null;

    XListView listView; // 显示列表

    /**
     * Stays empty until a request-299 result arrives, when onActivityResult sets it to "sendOK";
     * finishWithResult returns whatever it holds.
     */
    String sendState = ""; // 表示发布成功
    private Button clearButton;
    String reportType = "";
    String keyword = "";

    // 数据加载时点击
    private View.OnClickListener noDataClickListener = new NewsCenterTabClickListener(
            this);

    // 更多数据
    private XListViewListener loadMoreListener = new NewsCenterListPullListener(
            this);

    private View.OnClickListener clearClickListener = new NewsCenterSearchClickListener(
            this);

    private AdapterView.OnItemClickListener itemClickListener = new NewsCenterItemClickListener(
            this);

    private Response.Listener responseListener = new NewsCenterLoadListener(this);

    private Response.ErrorListener errorListener = new NewsCenterErrorListener(this);
    private Handler handler = new NewsCenterHandler(this);

    /**
     * Maps 1 to 6 to the daily, weekly, monthly, quarterly, yearly and ad-hoc report labels, and
     * any other number, such as 0 or 7, to the "other" label. The local reportType hides the field
     * of the same name, so the field is left unchanged.
     */
    String reportTypeName(int intReportType) {
        String reportType = "";
        switch (intReportType) {
            case 1:
                reportType = "日汇报";
                break;
            case 2:
                reportType = "周汇报";
                break;
            case 3:
                reportType = "月汇报";
                break;
            case 4:
                reportType = "季度汇报";
                break;
            case 5:
                reportType = "年汇报";
                break;
            case 6:
                reportType = "临时汇报";
                break;
            default:
                reportType = "其他汇报";
                break;
        }
        return reportType;
    }

    /**
     * 获取服务器上的汇报
     */
    final void loadReports() {
        // The request is sent only when checkNetwork() returns false; otherwise no request and no
        // loading indicator.
        if (!DefaultApplication.checkNetwork()) {
            Map<String, String> getParams = new HashMap<String, String>();
            getParams.put("userId", userId);
            // currentPage goes out as a decimal string, "1" on the first load; userId and token
            // are inherited fields from BaseActivity.
            getParams.put("currentPage", String.valueOf(currentPage));
            getParams.put("token", token);

            showLoading(getResources().getString(R.string.loading_info), true);
            FormPostRequest getRequest = new FormPostRequest(
                    ApiUrls.newsListUrl, responseListener, errorListener,
                    getParams);
            getRequest.setRetryPolicy(DefaultApplication.retryPolicy);
            requestQueue.add(getRequest);
        }
    }

    void showEmpty(String noticeStr) {
        noDataLayout.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
        noDataText.setText(noticeStr);
    }

    /**
     * 消息已读设置的回调
     */
    private Response.Listener replyResponseListener = new NewsCenterSendListener(this);

    private Response.ErrorListener replyErrorListener = new NewsCenterNoopErrorListener(
            this);

    /**
     * 设置消息为已读
     *
     * @param newsId
     */
    final void replyToReport(String newsId) {
        // Unlike loadReports, this uses isNetworkAvailable and sends only when it returns true,
        // and no loading indicator is shown for the read mark.
        if (DefaultApplication.isNetworkAvailable(this)) {
            Map<String, String> getParams = new HashMap<String, String>();
            getParams.put("userId", userId);
            getParams.put("type", "1");
            getParams.put("replyId", newsId);
            getParams.put("token", token);
    	
            FormPostRequest stringRequest = new FormPostRequest(
                    ApiUrls.newsReadSetUrl, replyResponseListener,
                    replyErrorListener, getParams);
            stringRequest.setRetryPolicy(DefaultApplication.retryPolicy);
            requestQueue.add(stringRequest);
        }
    }

    /**
     * 返回前页并传递数据
     */
    final void finishWithResult() {
        // Puts SendState into the launching intent under result code 299. The caller sees "sendOK"
        // only if a 299 result arrived here first, and an empty string otherwise.
        Intent intentTmp = getIntent();
        Bundle bundle = new Bundle();
        // 数据是使用Intent返回
        bundle.putString("SendState", sendState);
        // 把返回数据存入Intent
        intentTmp.putExtras(bundle);
        setResult(299, intentTmp);
        finish();
    }

    private View.OnClickListener backClickListener = new NewsCenterRefreshClickListener(
            this);

    @Override
    public void initViews() {
        super.initViews();

        clearButton = (Button) findViewById(R.id.btn_clean);
        clearButton.setOnClickListener(clearClickListener);

        ImageButton btnMainBack = (ImageButton) findViewById(R.id.imgbtn_mainback);
        btnMainBack.setOnClickListener(backClickListener);

        listView = (XListView) findViewById(R.id.xlstv_news);
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(loadMoreListener);
        listView.setOnItemClickListener(itemClickListener);

        // noDataLayout
        noDataLayout = (FrameLayout) findViewById(R.id.frm_nodata);
        noDataText = (TextView) findViewById(R.id.txtv_nodataTitle);
        noDataLayout.setVisibility(View.GONE);
        noDataLayout.setOnClickListener(noDataClickListener);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("TaskActivity:", "OK");
        // 根据上面发送过去的请求吗来区别
        switch (requestCode) {
            case 299:
                Bundle bundle = data.getExtras();
                sendState = "sendOK";
                loadReports();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews looks up the list and buttons.
        super.setContentView(R.layout.news_center);

        this.initViews();
        // The first load runs right after the views exist, with currentPage at 1.
        loadReports();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back press ends through finishWithResult, so the caller gets result 299 with
        // sendState; other keys go to the default handling.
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
