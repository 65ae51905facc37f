/*
 * Shows a paged, pull-to-refresh list of official documents from the server, with a title popup
 * that picks which listing to view, a keyword search bar and a date-range popup. onCreate clears
 * the stored smart query conditions, binds the views, builds both popups and then calls
 * loadDocuments. The popups have to be built after initViews because they use the inflater it
 * sets. loadDocuments combines this activity's filter fields (searchWord, beginDate, endDate,
 * pageNumber, conditionType) with the conditions stored through AppDataDao and posts them as a
 * form request. The reply goes to the response and error listeners, which are constructed with
 * this activity, as every other listener here is.
 */
package com.cydenix.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView.OnItemClickListener;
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
 * @description OA系统公文
 */
public class OfficialDocumentActivity extends BaseActivity {
    int dataCount;
    int loadState;
    /** "1" when the user may see all documents (the stored isLookAll power) */
    String userFlag = DefaultApplication.readString("User_Power", "isLookAll");
    FrameLayout noDataLayout;
    TextView noDataTextView;
    static final String TAG = OfficialDocumentActivity.class.getSimpleName();
    // 顶部主菜单
    private ImageButton backButton;
    TextView mainTitleView;
    private ImageButton reportButton;
    private TextView publicNoticeView;
    //主题菜单
    private LayoutInflater inflater;
    /**
     * Built in initMainPopup, so it is null until that runs. Its height allows for three rows or
     * two, depending on userFlag.
     */
    PopupWindow mainPopup;
    private TextView managementTopText;
    private TextView managementTopText1;
    private RelativeLayout topLayout;
    private TextView searchTextView;
    private ImageView searchImageView;
    ClearEditText searchEditText;
    Button searchButton;
    private RelativeLayout timesLayout;
    private RelativeLayout conditionsLayout;
    TextView timesTextView;
    private TextView conditionsTextView;

    // 时间类型
    PopupWindow timePopup;
    //主要内容
    XListView listView;
    //数据区域
    JSONArray dataArray = null;
    /**
     * These stay empty strings until a search or date filter sets them, and loadDocuments sends
     * them as they are.
     */
    String searchWord = "";
    String beginDate = "";
    String endDate = "";
    // 加载的页码编号
    int pageNumber = 1;
    /**
     * Reset to 0 together with pageNumber, which goes back to 1, when onActivityResult reloads the
     * list.
     */
    int pageOffset = 0;
    // 引入弹出窗口
    LinearLayout menuLayout;
    TextView beginTimeView;
    TextView endTimeView;
    private Button clearButton;
    private Button okButton;
    // 当前查看的类型
    int conditionType = 0;

    /**
     * 回调
     */
    private XListViewListener xListViewListener=new OfficialDocumentListListener(this);
    private OnItemClickListener itemClickListener=new DocumentItemClickListener(this);
    //服务器返回数据(列表)
    private Response.Listener<JSONObject> responseListener = new DocumentListResponseListener(this);
    // 服务器响应异常监听器
    private Response.ErrorListener errorListener = new DocumentListErrorListener(this);

    /*********************************** 监听器 **************************************************************/
    private OnClickListener publicNoticeClickListener=new OpenPublicNoticeClickListener(this);

    private OnClickListener backClickListener=new BackClickListener2(this);
    // 按 我的工作处理
    private OnClickListener myDealClickListener=new HandledMenuClickListener(this);
    // 按 我的工作提交
    private OnClickListener iCommitClickListener=new SubmittedMenuClickListener(this);

    // 按 全部
    private OnClickListener allClickListener=new FilterAllClickListener(this);

    // 搜索时间打开
    private OnClickListener timesClickListener=new DateFilterToggleListener(this);

    // 开始时间
    private OnClickListener beginTimeClickListener=new StartDateClickListener2(this);

    // 结束时间
    private OnClickListener endTimeClickListener=new EndDateClickListener2(this);
    // 清除时间
    private OnClickListener clearTimeClickListener=new ClearTextClickListener(this);

    private OnClickListener okTimeClickListener=new SearchConfirmClickListener(this);

    // 开启搜索
    private OnClickListener searchClickListener=new ClearKeywordClickListener(this);

    // 取消或搜索
    private OnClickListener searchButtonClickListener=new SearchClickListener2(this);

    // 搜索条件打开
    private OnClickListener conditionsClickListener=new OpenConditionsClickListener2(this);

    private OnClickListener titleClickListener=new TogglePopupClickListener2(this);
    private OnClickListener noDataClickListener=new RefreshClickListener2(this);
    /********************************************************************************************************/

    /*********************************** 方法 ***************************************************************/

    final void showMainPopup(View view,int x,int y,int i){
        // Centers the popup through DefaultApplication, then makes it focusable and dismissable by
        // outside touches. update() applies those flags to the window that is already showing.
        // mainPopup must already exist from initMainPopup.
        DefaultApplication.showPopupCentered(this,view,mainPopup);
        mainPopup.setFocusable(true);
        mainPopup.setOutsideTouchable(true);
        mainPopup.update();
    }
    /*********************************** 方法 ***************************************************************/
    /**
     * 初始化主要菜单项目
     */
    private void initMainPopup(){
        //初始化主要菜单项目
        View childView1 = inflater.inflate(R.layout.pop_official_document_maintitle, null);
        //初始化主题菜单项
        RelativeLayout relativeLayout = (RelativeLayout) childView1.findViewById(R.id.rll_officialDocument_mydeal);
        // The same relativeLayout variable is reused for each row: first the handled row, then the
        // submitted row, then the All row.
        relativeLayout.setOnClickListener(myDealClickListener);
        childView1.findViewById(R.id.tv_cutLine_myDeal);
        relativeLayout = (RelativeLayout) childView1.findViewById(R.id.rll_officialDocument_ICommit);
        relativeLayout.setOnClickListener(iCommitClickListener);
        // The submitted row's divider is kept so it can be hidden along with the All row when that
        // row is not offered.
        View textView2=childView1.findViewById(R.id.tv_cutLine_ICommit);

        relativeLayout = (RelativeLayout) childView1.findViewById(R.id.rll_officialDocument_All);
        relativeLayout.setOnClickListener(allClickListener);
        // When userFlag is "1", the All row is shown and the popup gets the three-item height. Any
        // other value hides both the row and the divider above it and uses the two-item height.
        if(userFlag.equals("1")){
            relativeLayout.setVisibility(View.VISIBLE);
            //设置菜单宽度,高度
            mainPopup = new PopupWindow(childView1, getResources().getDimensionPixelSize(R.dimen.option_process_wsize), getResources().getDimensionPixelSize(R.dimen.option_importentControl_hsize_3item));
        }else{
            relativeLayout.setVisibility(View.GONE);
            textView2.setVisibility(View.GONE);
            //设置菜单宽度,高度
            mainPopup = new PopupWindow(childView1, getResources().getDimensionPixelSize(R.dimen.option_process_wsize), getResources().getDimensionPixelSize(R.dimen.option_importentControl_hsize_2item));
        }
        // A non-null background is what lets the outside-touchable setting made in showMainPopup
        // dismiss this popup.
        mainPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
    /*********************************************************************************************/
    /**
     * 显示无数据提示
     */
    void showEmptyMessage(String msg) {
        // This is the reverse of what loadDocuments does: it hides the list and shows
        // noDataLayout, whose click listener triggers a refresh.
        noDataLayout.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
        noDataTextView.setText(msg);
    }
    /**
     * Hides the keyboard in both modes. A value of 0 enters search mode: the text is cleared, the
     * button shows its cancel label, and the hint, time and condition bars and management labels
     * are hidden. Any other value restores that bar and hides the editor.
     */
    void setSearchMode(int i) {
        hideSoftInput(searchTextView);
        if (i == 0)//0开启搜索 1查询
        {
            searchEditText.setText("");
            searchButton.setText("取消");
            searchEditText.setVisibility(View.VISIBLE);
            searchButton.setVisibility(View.VISIBLE);
            searchTextView.setVisibility(View.GONE);
            timesLayout.setVisibility(View.GONE);
            conditionsLayout.setVisibility(View.GONE);
            managementTopText.setVisibility(View.GONE);
            managementTopText1.setVisibility(View.GONE);
        } else {
            searchEditText.setVisibility(View.GONE);
            searchButton.setVisibility(View.GONE);
            searchTextView.setVisibility(View.VISIBLE);
            timesLayout.setVisibility(View.VISIBLE);
            conditionsLayout.setVisibility(View.VISIBLE);
            managementTopText.setVisibility(View.VISIBLE);
            managementTopText1.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The flags are set before showing. The popup then drops down under the given anchor view.
     */
    final void showTimePopup(View view,int x,int y,int i){
        timePopup.setFocusable(true);
        timePopup.setOutsideTouchable(true);
        timePopup.update();
        timePopup.showAsDropDown(view);
    }

    /**
     * beginTimeView and endTimeView are package fields so that the date and clear listeners can
     * write into them. The popup must be built before showTimePopup is called.
     */
    private void initTimePopup() {
        // 一个自定义的布局，作为显示的内容
        View contentView = inflater.inflate(R.layout.option_time, null);
        beginTimeView = (TextView) contentView.findViewById(R.id.txtv_begintime);
        beginTimeView.setOnClickListener(beginTimeClickListener);
        endTimeView = (TextView) contentView.findViewById(R.id.txtv_endtime);
        endTimeView.setOnClickListener(endTimeClickListener);
        clearButton = (Button) contentView.findViewById(R.id.btn_clear);
        clearButton.setOnClickListener(clearTimeClickListener);
        okButton = (Button) contentView.findViewById(R.id.btn_ok);
        okButton.setOnClickListener(okTimeClickListener);
        timePopup = new PopupWindow(contentView,
                getResources().getDimensionPixelSize(R.dimen.option_time_wsize), getResources().getDimensionPixelSize(R.dimen.option_time_hsize));
        timePopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    // 加载公文列表
    final void loadDocuments(){
        // If conditionType is none of 0, 1 or 3, requestUrl stays empty and no user or department
        // JSON is added.
        String requestUrl="";
        // Returns before touching any view or posting a request whenever checkNetwork() reports
        // true.
        if(DefaultApplication.checkNetwork()){
            return;
        }
        // The list is shown again before the request, so an earlier empty message does not stay on
        // screen.
        listView.setVisibility(View.VISIBLE);
        noDataLayout.setVisibility(View.GONE);
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", userId);
        params.put("token",token);
        params.put("beginDate", beginDate);
        params.put("endDate", endDate);
        params.put("searchWord", searchWord);
        params.put("pageNumber", String.valueOf(pageNumber));
        // Each stored smart-condition row becomes one object keyed by its scid. For example, two
        // type "1" rows with scids a and b give [{"deptId":"a"},{"deptId":"b"}]. Type "3" fills
        // statuses, while types "2" and "5" both fill userId arrays.
        JSONArray deptIdJson= new JSONArray();
        JSONArray statusJson= new JSONArray();
        JSONArray userIdJson= new JSONArray();
        JSONArray dauserIdJson= new JSONArray();
        try {
            RecordSet record = AppDataDao.querySmartConditionsByType("1");
            for (int i = 0; i < record.getCount(); i++) {
                JSONObject object = new JSONObject();
                object.put("deptId", record.getString(i, "scid"));
                deptIdJson.put(object);
            }
            record = AppDataDao.querySmartConditionsByType("3");
            for (int i = 0; i < record.getCount(); i++) {
                JSONObject object = new JSONObject();
                object.put("status", record.getString(i, "scid"));
                statusJson.put(object);
            }

            record = AppDataDao.querySmartConditionsByType("2");
            for (int i = 0; i < record.getCount(); i++) {
                JSONObject object = new JSONObject();
                object.put("userId", record.getString(i, "scid"));
                userIdJson.put(object);
            }
            record = AppDataDao.querySmartConditionsByType("5");
            for (int i = 0; i < record.getCount(); i++) {
                JSONObject object = new JSONObject();
                object.put("userId", record.getString(i, "scid"));
                dauserIdJson.put(object);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Type 0 uses the done-task URL with type "2" users and departments. Type 1 uses the
        // my-task URL with only type "5" users. Type 3 lists all documents with the same user and
        // department filters as type 0. The statuses are added for every type.
        if (conditionType==0){
            requestUrl=ApiUrls.busDocumentQueryMyDidTaskUrl;
            params.put("userIdJson",userIdJson.toString());
            params.put("deptIdJson",deptIdJson.toString());
        }else if (conditionType==1){
            requestUrl=ApiUrls.busDocumentQueryMyTaskUrl;
            params.put("userIdJson",dauserIdJson.toString());
        }else if (conditionType==3){
            requestUrl=ApiUrls.findAllDocumentUrl;
            params.put("userIdJson",userIdJson.toString());
            params.put("deptIdJson",deptIdJson.toString());
        }
        params.put("statusJson",statusJson.toString());

        // The request carries the inherited userId and token and uses the application's shared
        // retry policy. Its reply arrives at responseListener or errorListener.
        showLoading(getResources().getString(R.string.loading_info), false);
        FormPostRequest request = new FormPostRequest(requestUrl,responseListener,errorListener, params);
        request.setRetryPolicy(DefaultApplication.retryPolicy);
        requestQueue.add(request);
    }
    /*****************************************************************************************************************/
    /**
     * requestCode 2 且返回成功时重新加载列表
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only requestCode 2 with RESULT_OK reloads the list. The notices (request 1) leave their
        // own conditions in the shared store, so they are dropped when the notices close.
        if (requestCode == 1) {
            // The result code is not checked here, so any return from request 1 clears the stored
            // conditions.
            AppDataDao.clearSmartConditions();
        } else if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            //==================刷新统计==================
            dataCount = 0;
            // The paging state, the cached dataArray and the adapter are reset, and load-more is
            // turned back on, before loadDocuments asks again for page 1.
            pageNumber = 1;
            pageOffset = 0;
            dataArray = null;
            listView.setAdapter(null);
            listView.setPullLoadEnable(true);
            loadDocuments(); //重新加载公文列表
        }
    }

    /**
     * Conditions are cleared first, so the first request carries no filters left in the store.
     * initViews must come before the popups and loadDocuments, which use the inflater, listView
     * and noDataLayout that it sets.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_official_document);
        //初始化查询条件
        AppDataDao.clearSmartConditions();
        //初始化监听器
        initViews();
        //初始化菜单项目
        initMainPopup();
        //初始化时间筛选项目
        initTimePopup();
        //初始化列表数据
        loadDocuments();
    }

    /**
     * The title text and the report button share one popup toggle. The search icon and the hint
     * share the listener that opens search. noDataLayout starts hidden, and tapping it triggers a
     * refresh. The list allows both pull-to-refresh and load-more.
     */
    @Override
    public void initViews() {
        super.initViews();
        // 用于加载菜单层
        inflater = LayoutInflater.from(this);
        //主要显示内容查看的范围
        mainTitleView = (TextView) findViewById(R.id.txtv_maintitle);
        mainTitleView.setOnClickListener(titleClickListener);
        reportButton=(ImageButton)findViewById(R.id.imgbtn_report);
        reportButton.setOnClickListener(titleClickListener);
        // 查看通知
        publicNoticeView=(TextView)findViewById(R.id.tv_publicNotice);
        publicNoticeView.setOnClickListener(publicNoticeClickListener);

        // 返回按钮
        backButton = (ImageButton) findViewById(R.id.imgbtn_mainback);
        backButton.setOnClickListener(backClickListener);
        //标题头布局
        topLayout = (RelativeLayout) findViewById(R.id.flyt_top);
        //搜索文件布局
        searchTextView = (TextView) findViewById(R.id.txtv_search);
        searchImageView = (ImageView) findViewById(R.id.imgv_search);
        searchEditText = (ClearEditText) findViewById(R.id.edt_search);
        searchButton = (Button) findViewById(R.id.btn_search);
        searchImageView.setOnClickListener(searchClickListener);
        searchTextView.setOnClickListener(searchClickListener);
        searchButton.setOnClickListener(searchButtonClickListener);
        searchEditText.addTextChangedListener(new SearchTextWatcher(this));

        // 管理条线
        managementTopText = (TextView) findViewById(R.id.txtv_mgtop);
        managementTopText1 = (TextView) findViewById(R.id.txtv_mgtop1);

        // 时间筛选
        timesLayout = (RelativeLayout) findViewById(R.id.rll_times);
        timesLayout.setOnClickListener(timesClickListener);
        // 时间筛选条件修饰
        conditionsLayout = (RelativeLayout) findViewById(R.id.rll_conditions);
        timesTextView = (TextView) findViewById(R.id.txtv_times);
        // 修饰菜单条
        menuLayout = (LinearLayout) findViewById(R.id.ll_memu);
        // 选择条件
        conditionsTextView = (TextView) findViewById(R.id.txtv_tiaojian);
        conditionsTextView.setOnClickListener(conditionsClickListener);
        // 数据为空
        noDataLayout = (FrameLayout) findViewById(R.id.frm_nodata);
        noDataTextView = (TextView) findViewById(R.id.txtv_nodataTitle);
        noDataLayout.setVisibility(View.GONE);
        noDataLayout.setOnClickListener(noDataClickListener);
        // 绑定数据列表
        listView = (XListView) findViewById(R.id.lv_officialDocument);
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(xListViewListener);
        listView.setOnItemClickListener(itemClickListener);
    }
}
