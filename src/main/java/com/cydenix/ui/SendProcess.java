/*
 * Lets the user pick a process category and browse the processes in it, then returns a send state
 * to the screen that started it. onCreate sets the layout, wires the views in initViews and posts
 * the category request from requestInit. Most reactions are handled by listener objects that field
 * initialisers build around this activity. The package-visible methods here post the paged process
 * request, build and show the category popup, and switch to the empty-state panel. Both requests
 * go through the inherited requestQueue and carry the inherited userId and token with the shared
 * retry policy.
 */
package com.cydenix.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.adapter.ClassifyAdapter;
import com.android.volley.Response;
import com.ralritor.net.ApiUrls;
import com.ralritor.R;
import com.ralritor.base.BaseActivity;
import com.qcremote.DefaultApplication;
import com.ralritor.net2.FormPostRequest;
import com.widget.XListView.XListView;
import com.widget.XListView.XListViewListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

/**
 * 选择流程页面
 */
public class SendProcess extends BaseActivity {
    int noDataFlag;
    TextView noDataText;
    FrameLayout noDataView;
    /**
     * Set to 0 by loadProcesses but never sent; the page number in the request comes from pageNo.
     */
    int pageIndex;
    TextView titleView;

    XListView xListView;
    private ImageView processImage;
    /**
     * Starts null and is never assigned in the methods shown here.
     */
    JSONArray processList = null;
    // 记录当前页数
    int pageNo = 1;
    // 菜单容器
    JSONArray menuItems = null;
    // 是否加载
    boolean loading = false;
    // 当前流程类别ID
    String classifyId = "";
    // 当前流程类别名称
    String classifyName = "";

    /**
     * 发送状态
     */
    private String sendState = "";

    /**
     * Assigned in initViews; createPopup depends on it.
     */
    private LayoutInflater inflater;

    /**
     * Attached to noDataView, so tapping the empty-state panel goes here.
     */
    private View.OnClickListener emptyClickListener = new ProcessRefreshClickListener(
            this);

    /**
     * Receives the category request posted by requestInit.
     */
    private Response.Listener initListener = new ClassifyResponseListener(
            this);
    private Response.ErrorListener initErrorListener = new ClassifyErrorListener(
            this);

    /**
     * Receives the process page request posted by loadProcesses.
     */
    private Response.Listener pageListener = new ProcessListResponseListener(
            this);
    private Response.ErrorListener pageErrorListener = new ProcessListErrorListener(
            this);

    /**
     * 弹出列表窗口
     */
    PopupWindow popupWindow;

    /**
     * 列表菜单
     */
    private ListView popupListView;

    /**
     * 分类选项
     */
    private String[][] menuOptions = new String[][]{
            new String[]{"请假单申请", "用于请假天数10天以上"},
            new String[]{"请假单申请", "用于请假天数10天以内"},
            new String[]{"采购单申请", "采购电脑、办公器材所用"},
            new String[]{"外出请示单", "外出办公所用"}};

    /**
     * Switches to category cId and queues one page request with userId, classifyId, page = pageNo
     * and token. The list is made visible and the empty panel hidden before the request goes out.
     * When DefaultApplication.checkNetwork() returns true the method returns at once, and
     * classifyId and the views keep their previous state.
     */
    void loadProcesses(String cId) {
        if (DefaultApplication.checkNetwork()) {
            return;
        }
        xListView.setVisibility(View.VISIBLE);
        noDataView.setVisibility(View.GONE);
        classifyId = cId;
        pageIndex = 0;
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", userId);
        params.put("classifyId", cId);
        params.put("page", String.valueOf(pageNo));
        params.put("token", token);

        showLoading("加载中，请稍后..", true);

        FormPostRequest fpr = new FormPostRequest(ApiUrls.customFormUrl,
                pageListener, pageErrorListener, params);
        fpr.setRetryPolicy(DefaultApplication.retryPolicy);
        requestQueue.add(fpr);
    }

    /**
     * 设置控件状态信息
     */
    final void showEmptyView(String title) {
        // 显示加载失败的提示
        xListView.setVisibility(View.GONE);
        // Only the list is hidden; the panel takes its place and, through emptyClickListener, can
        // be tapped.
        noDataView.setVisibility(View.VISIBLE);
        noDataText.setText(title);
    }

    /**
     * Posts only userId and token to the category URL. It stops early under the same
     * checkNetwork() condition as loadProcesses. onCreate calls it once.
     */
    private void requestInit() {
        if (DefaultApplication.checkNetwork()) {
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", userId);
        params.put("token", token);

        showLoading("初始化中，请稍后..", true);

        FormPostRequest fpr = new FormPostRequest(ApiUrls.findClassifyUrl,
                initListener, initErrorListener, params);
        fpr.setRetryPolicy(DefaultApplication.retryPolicy);
        requestQueue.add(fpr);
    }

    private AdapterView.OnItemClickListener popupItemClickListener = new ClassifyItemClickListener(
            this);

    /**
     * 下拉按钮事件监听器
     */
    private View.OnClickListener titleClickListener = new ClassifyDropdownClickListener(
            this);

    /**
     * 显示下拉窗口
     */
    final void showPopup(View parent, int x, int y, int type) {
        // x, y and type are not used; DefaultApplication.showPopupCentered places the window.
        // createPopup must have run first, because popupWindow starts null and is dereferenced on
        // the next lines.
        DefaultApplication.showPopupCentered(SendProcess.this, parent,
                popupWindow);
        // These flags are set after the window is shown, so update() is needed to apply them to
        // the window already on screen.
        popupWindow.setFocusable(true); // 设置pop获得焦点
        popupWindow.setOutsideTouchable(true); // 点击空白处时，隐藏掉pop窗口
        popupWindow.update();
    }

    /**
     * 构造菜单弹出窗口
     */
    final void createPopup() {
        // Inflated without a parent. The window size comes from the PopupWindow constructor below,
        // not from the layout root.
        View popupView = inflater.inflate(R.layout.popu_process, null);
        popupListView = (ListView) popupView
                .findViewById(R.id.listv_popuitems);

        popupListView.setOnItemClickListener(popupItemClickListener);

        // 构造选项列表
        int csize = (int) getResources().getDimension(R.dimen.popu_memu_hsize);
        ClassifyAdapter sadapter = new ClassifyAdapter(SendProcess.this,
                menuItems);
        popupListView.setAdapter(sadapter);

        // 将菜单内容加入到窗口
        int popuHeight = (int) (menuItems.length() * csize * 1.62);
        popupWindow = new PopupWindow(popupView, getResources()
                .getDimensionPixelSize(R.dimen.option_process_wsize),
                popuHeight);
        // A transparent drawable, so only the inflated list layout is seen.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    // 下拉刷新
    private XListViewListener xListViewListener = new ProcessListRefreshListener(
            this);

    // 列表点击事件
    private AdapterView.OnItemClickListener listItemClickListener = new ProcessItemClickListener(
            this);

    // 退出按钮点击事件
    private View.OnClickListener backClickListener = new ProcessBackClickListener(
            this);

    /**
     * 退出本页面
     */
    protected void finishWithResult() {
        // Hides the keyboard using titleView's window. It then returns the launching intent with
        // SendState under result code 299 and closes.
        hideSoftInput(titleView);

        Intent dt = getIntent();
        Bundle bundle = new Bundle();
        bundle.putString("SendState", sendState);
        dt.putExtras(bundle);
        setResult(299, dt);
        this.finish();
    }

    /**
     * 初始化本页面中控件信息
     */
    @Override
    public void initViews() {
        // The base class sets up first, then this screen's views. The title text and processImage
        // share titleClickListener, so either one opens the category dropdown.
        super.initViews();

        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // 返回按钮
        ImageButton imgBack = (ImageButton) findViewById(R.id.imgbtn_mainback);
        imgBack.setOnClickListener(backClickListener);

        titleView = (TextView) findViewById(R.id.txtv_maintitle);
        titleView.setOnClickListener(titleClickListener);
        titleView.setText("");

        processImage = (ImageView) findViewById(R.id.imgv_process);
        processImage.setOnClickListener(titleClickListener);

        xListView = (XListView) findViewById(R.id.xlistv_sendprocess);
        // Both pull-to-load-more and pull-to-refresh are on; both go to xListViewListener.
        xListView.setPullLoadEnable(true);
        xListView.setPullRefreshEnable(true);
        xListView.setXListViewListener(xListViewListener);
        xListView.setOnItemClickListener(listItemClickListener);

        noDataView = (FrameLayout) findViewById(R.id.frm_nodata);
        noDataText = (TextView) findViewById(R.id.txtv_nodataTitle);
        // Hidden at start; only showEmptyView makes it visible.
        noDataView.setVisibility(View.GONE);
        noDataView.setOnClickListener(emptyClickListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("onActivityResult", "OK");
        // Request code 299 expects a result intent with extras holding SendState. Only "sendOK"
        // closes this page too, passing the state up to this screen's caller. Any other value is
        // kept and sent when the user leaves later.
        if (requestCode == 299) {
            sendState = data.getExtras().getString("SendState");
            if (sendState.equals("sendOK"))
                finishWithResult();
        }
    }

    /**
     * 界面初始化
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews looks up its views, and the views must exist
        // before requestInit shows the loading dialog.
        setContentView(R.layout.sendprocess);
        initViews();

        // 获取流程类别
        requestInit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key so leaving always goes through finishWithResult, and the caller
        // always gets a SendState, possibly "".
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithResult();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
