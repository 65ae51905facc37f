/*
 * Composes a periodic work report and posts it to the server. The launching intent supplies the
 * report kind, an optional draft id and a numeric file type; onCreate clears the local file-path
 * table for that type and the linked-task table. For file type 13 the progress header is hidden;
 * for every other type task progress is requested from the server. submitReport gathers dataset
 * files stored under type 666 and files stored under the report's own type into one multipart
 * POST. handleBackAction compares the edits with a loaded draft or offers to save a draft, and
 * onActivityResult (requests 78 and 500) updates the panels and the fields that submitReport later
 * reads.
 */
package com.cydenix.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;

import com.db.RecordSet;
import com.ralritor.R;
import com.ralritor.base.PersonPowerActivity;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.ralritor.net.ApiUrls;
import com.ralritor.net.AppDataDao;
import com.ralritor.net2.FormPostRequest;
import com.galvotec.JsonUtils;
import com.util.DateUtils;
import com.qcremote.DefaultApplication;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//发汇报页面
public class SendReport extends PersonPowerActivity {

    Handler handler = new ReportMessageHandler(this);

    TextView controlName;
    RelativeLayout controlLayout;
    RelativeLayout datasetLayout; //数据集面板
    private TextView datasetTitle;//数据集标题
    private RelativeLayout deleteLayout;
    private RelativeLayout importLayout;

    //返回按钮点击操作
    private View.OnClickListener actionListener = new ReportActionClickListener(this);
    private RelativeLayout topLayout; //头部
    private TextView titleText; //头标题
    private TextView mainTitle; //主标题--日志还是周志
    TextView workSpeedText;
    EditText contentsEdit;
    EditText suggestEdit;
    EditText planEdit;

    private RelativeLayout reviewerLayout; //点评人
    private RelativeLayout sharingLayout; //知会范围

    /**
     * Sent unchanged as the "speed" parameter in submitReport; nothing in this class assigns it
     * after construction.
     */
    String speed = "";
    /** Task progress rows saved with the report when it is sent */
    JSONArray taskRecords = new JSONArray();
    /**
     * Draft id from the "drafId" extra. When it is non-empty, initViews loads the draft and
     * handleBackAction compares the edits against the saved text; it is also sent as "draftId" on
     * submit.
     */
    private String draftId = "";
    private String reportType = "";

    /**
     * Saved draft text that handleBackAction compares with the three edit boxes; nothing in this
     * class writes these after construction.
     */
    String savedContents = "";
    String savedSuggest = "";
    String savedPlan = "";


    /**
     * JSON array of dataset entries from the import result (extra "zlj"); submitReport reads each
     * entry's datasetId to find the files recorded under type 666.
     */
    String datasetJson = "";
    /**
     * Id and last step id of the imported control item, sent together as the marjorctlJson object
     * under the keys mjId and mjStepId.
     */
    String marjorctlId = "";
    String lastStepId = "";
    private String taskName = "";
    //录入的数据点击
    private View.OnClickListener datasetClickListener = new OpenDataSetsClickListener(this);
    private View.OnClickListener clearReportListener = new ClearReportClickListener(this);
    private View.OnClickListener importClickListener = new OpenImportControlClickListener(this);

    private Response.Listener<JSONObject> detailResponseListener = new ReportDetailResponseListener(this);

    private Response.ErrorListener detailErrorListener = new ReportDetailErrorListener(this);

    private View.OnClickListener reportStateListener = new OpenReportStateListener(this);


    private View.OnClickListener chooseScopeListener = new OpenChooseScopeListener(this);
    private View.OnClickListener receivePersonListener= new OpenReceivePersonClickListener(this);

    private View.OnClickListener submitClickListener = new SubmitReportClickListener(this);

    private Response.Listener<JSONObject> speedLoadListener = new SpeedLoadListener(this);

    private Response.ErrorListener sendErrorListener = new SendReportErrorListener(this);

    /**
     * 构建任务汇报参数，发起申请
     */
    final void submitReport(String acceptUserId, String taskJson, String notifyJson,
                            String content, String experience, String nextPlan, String isDraft) {
        if (!longitude.equals("") && !latitude.equals("")) {
            if (position.equals("")) {
                //位置信息为空
            }
        }
        // The multipart form is built in one pass: plain fields first, then one part per
        // attachment file, then the isFile flag once every file has been considered.
        RequestParams params = new RequestParams();
        params.put("userId", userId);
        params.put("acceptUserId", acceptUserId);
        // The report kind is sent as fileType minus 12, so file type 14 is sent as "2" and file
        // type 13 as "1".
        params.put("reportType", String.valueOf(fileType - 12));
        params.put("speed", speed);
        params.put("taskJson", taskJson);
        params.put("content", content);
        params.put("exprience", experience);
        params.put("plan", nextPlan);//工作计划
        params.put("notifyJson", notifyJson);
        params.put("from", "Android");
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        params.put("position", position);
        params.put("isDraft", isDraft);
        params.put("draftId", draftId);
        // If building this object throws, the marjorctlJson field is left out and the rest of the
        // request still goes.
        JSONObject marjorctl = new JSONObject();
        try {
            marjorctl.put("mjId", marjorctlId);
            marjorctl.put("mjStepId", lastStepId);
            params.put("marjorctlJson", marjorctl.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("token", token);
        // Becomes 1 as soon as any file part is added, so the server receives 0 only when no
        // dataset file or recorded file was attached.
        int isFile = 0;
        JSONArray datasetArr = JsonUtils.parseArray(datasetJson);
        // A null parse result skips the dataset step. A malformed entry throws JSONException,
        // which stops the remaining entries but keeps the parts already added.
        if (datasetArr != null) {
            try {
                for (int i = 0; i < datasetArr.length(); i++) {
                    // Each path stored under type 666 for this datasetId becomes a part whose name
                    // is a JSON object of the id and the file's base name. For example, id "9"
                    // with path /a/b/x.jpg gives a name such as {"id":"9","filename":"x.jpg"}.
                    String datasetId = datasetArr.getJSONObject(i).getString("datasetId");
                    RecordSet re = AppDataDao.queryFilePathByTypeAndObject(666, datasetId);
                    for (int j = 0; j < re.getCount(); j++) {
                        String filePath = re.getString(j, "filepath");//获取文件路径
                        String fileName = filePath.substring(filePath.lastIndexOf("/") + 1);
                        JSONObject objt = new JSONObject();
                        objt.put("id", datasetId);
                        objt.put("filename", fileName);
                        try {
                            // This loop has no existence check; a missing file only logs the
                            // FileNotFoundException, and no part is added for it.
                            params.put(objt.toString(), new File(filePath));
                            isFile = 1;
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Files recorded under the report's own file type. Paths whose file no longer exists are
        // skipped before a part is made, and these parts carry an empty id.
        RecordSet re = AppDataDao.queryFilePathByType(fileType);//获取所有文件路径
        for (int j = 0; j < re.getCount(); j++) {
            String filePath = re.getString(j, "filepath");//获取文件路径
            File f = new File(filePath);
            if (!f.exists()) continue;
            String fileName = filePath.substring(filePath.lastIndexOf("/") + 1);
            JSONObject objt = new JSONObject();
            try {
                objt.put("id", "");
                objt.put("filename", fileName);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                params.put(objt.toString(), f);
                isFile = 1;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        params.put("isFile", isFile);
        //发送到服务器去
        showLoading(getResources().getString(R.string.dealing_info),false);
        // In the loopj client, false leaves the default SSL socket factory in place; 80 and 443
        // are the HTTP and HTTPS ports.
        new AsyncHttpClient(false, 80, 443).post(ApiUrls.addNewReportUrl, params,
                new SendReportResponseHandler(this, isDraft)
        );
    }

    //保存关联任务信息
    void saveTaskRecords(JSONArray arr) {
        // Each task object becomes a local row of title, status and resume with a trailing 0. A
        // missing key stops the loop, and rows already saved stay in place.
        Log.d("汇报关联任务数量", String.valueOf(arr.length()));
        try {
            for (int i1 = 0; i1 < arr.length(); i1++) {
                JSONObject obj = arr.getJSONObject(i1);
                AppDataDao.saveSendReport(obj.getString("title"),
                        obj.getString("status"), obj.getString("resume"), 0);
            }
        } catch (JSONException e) {
            Log.d("汇报任务数量填充报错", e.getMessage());
            e.printStackTrace();
        }
    }

    //生成汇报文件名称
    private String buildReportFileNames(int fileType) {
        // Maps file types 13 to 17 to the period word for the header (day, week, month, quarter,
        // year) and sets the audio and video file names for that period. Any other type returns an
        // empty word, leaves videoSuffix as it was, and prefixes a yyyyMMddHHmmss timestamp to the
        // current fileSuffix.
        String tip = "";
        switch (fileType) {
            case 13:
                tip = "日";
                fileSuffix = "发日汇报录音.mp3";
                videoSuffix = "视频录制（日汇报）.mp4";
                break;
            case 14:
                tip = "周";
                fileSuffix = "发周汇报录音.mp3";
                videoSuffix = "视频录制（周汇报）.mp4";
                break;
            case 15:
                tip = "月";
                fileSuffix = "发月汇报录音.mp3";
                videoSuffix = "视频录制（月汇报）.mp4";
                break;
            case 16:
                tip = "季度";
                fileSuffix = "发季度汇报录音.mp3";
                videoSuffix = "视频录制（季汇报）.mp4";
                break;
            case 17:
                tip = "年";
                fileSuffix = "发年汇报录音.mp3";
                videoSuffix = "视频录制（年汇报）.mp4";
                break;
            default:
                tip = "";
                fileSuffix = DateUtils.formatNow("yyyyMMddHHmmss") + fileSuffix;
                break;
        }
        return tip;
    }

    //环境初始化
    @Override
    public void initViews() {
        super.initViews();
        personTitleText.setText("点评人");
        // The launch extras must be present or this line throws. "type" feeds the draft request,
        // "drafId" the draft id, and "filetype" the numeric kind.
        Bundle ex = getIntent().getExtras();
        reportType = ex.getString("type");
        draftId = ex.getString("drafId");
        // fileType must be set here, before buildReportFileNames runs for the header text below
        // and before onCreate clears the local table for this type.
        fileType = ex.getInt("filetype");
        //返回按钮
        ImageButton backbtn = (ImageButton) findViewById(R.id.imgbtn_mainback);
        backbtn.setOnClickListener(actionListener);

        datasetLayout = (RelativeLayout) findViewById(R.id.rll_dataset);
        datasetLayout.setOnClickListener(datasetClickListener);//录入数据集监听事件
        // The dataset panel stays hidden until onActivityResult receives an import result with a
        // non-empty dataset list.
        datasetLayout.setVisibility(View.GONE);

        datasetTitle = (TextView) findViewById(R.id.txtv_datasetTitle);

        deleteLayout = (RelativeLayout) findViewById(R.id.rll_deletecontrol);
        deleteLayout.setOnClickListener(clearReportListener);
        importLayout = (RelativeLayout) findViewById(R.id.rll_importcontrol);
        importLayout.setOnClickListener(importClickListener);

        controlLayout = (RelativeLayout) findViewById(R.id.rll_control);
        controlLayout.setVisibility(View.GONE);
        controlName = (TextView) findViewById(R.id.txtv_controlname);

        //主标题
        mainTitle = (TextView) findViewById(R.id.txtv_maintitle);
        mainTitle.setText(ex.getString("maintitle"));

        //附：信息
        titleText = (TextView) findViewById(R.id.txtv_title);
        // For file type 14 the header reads 附：本周计划任务进度. The call also overwrites fileSuffix and
        // videoSuffix as a side effect.
        titleText.setText("附：本" + buildReportFileNames(fileType) + "计划任务进度");
        //进度信息
        workSpeedText = (TextView) findViewById(R.id.txtv_workspeed);

        //汇报内容
        contentsEdit = (EditText) findViewById(R.id.edtv_weekcontents);
        //工作建议
        suggestEdit = (EditText) findViewById(R.id.edtv_weeksuggest);
        //下周计划
        planEdit = (EditText) findViewById(R.id.edtv_nextweekplan);
        //处理滑动事件
        contentsEdit.setOnTouchListener(touchListener);
        suggestEdit.setOnTouchListener(touchListener);
        planEdit.setOnTouchListener(touchListener);
        sendButton.setOnClickListener(submitClickListener);

        //汇报范围
        sharingLayout = (RelativeLayout) findViewById(R.id.rll_zhihuifw);
        //点评人
        reviewerLayout = (RelativeLayout) findViewById(R.id.rll_dianpingren);

        // The sharing row and the inherited notify row open the same scope chooser; the reviewer
        // row shares its listener with the inherited run-person row.
        sharingLayout.setOnClickListener(chooseScopeListener);
        notifyLayout.setOnClickListener(chooseScopeListener);//抄送人区域
        reviewerLayout.setOnClickListener(receivePersonListener);
        runPersonLayout.setOnClickListener(receivePersonListener);
        //头布局
        topLayout = (RelativeLayout)findViewById(R.id.rll_topa);
        // For file type 13, onCreate hides this header, so the header listener is unreachable
        // there.
        topLayout.setOnClickListener(reportStateListener);
        //有草稿ID,则查看汇报内容
        if (!draftId.equals("")) requestDraft();
    }


    final void startTimer() {
        // Any pending timer is cancelled first, so only the latest call's task runs, once, after
        // sendDelay milliseconds.
        ReportTimerTask timerTask = new ReportTimerTask(this);
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timer.schedule(timerTask, sendDelay);
    }


    //页面创建
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sendreport);
        // Order matters here. Cached data is cleared and a timestamped default fileSuffix is set
        // before initViews, which replaces fileSuffix for types 13 to 17. The local tables are
        // cleared only after initViews has read fileType from the intent.
        clearCachedData();
        fileSuffix = DateUtils.formatNow("yyyyMMddHHmmss") + "发汇报录音.mp3";
        initViews();
        AppDataDao.clearFilePaths(fileType);//清空目标类别数据库记录
        AppDataDao.clearSendReports();//清空关联任务数据
        // File type 13 gets no progress request, and its header is hidden.
        if (fileType != 13) {
            requestTaskProgress();
        } else {
            //日志没有进度
            topLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 获取任务完成进度
     */
    private void requestTaskProgress() {
        // The soft keyboard is hidden first. The request is queued only when checkNetwork()
        // returns false.
        hideSoftInput(sendButton);
        if (!DefaultApplication.checkNetwork()) {
            Map<String, String> params = new HashMap<>();
            params.put("userId", userId);
            params.put("currentPage", "1");
            // Here the kind is sent as fileType minus 13, so file type 14 becomes "1". Results go
            // to speedLoadListener and failures to sendErrorListener.
            params.put("reportType", String.valueOf(fileType - 13));
            params.put("token", token);
            showLoading(getResources().getString(R.string.loading_info), true);
            FormPostRequest jsObjRequest = new FormPostRequest(ApiUrls.taskSpeedUrl,
                    speedLoadListener, sendErrorListener, params);
            jsObjRequest.setRetryPolicy(DefaultApplication.retryPolicy);
            requestQueue.add(jsObjRequest);
        }
    }

    //获取草稿数据
    private void requestDraft() {
        // Posts the user, report type, draft id and token to the draft-details URL. No loading
        // indicator is shown, and the reply goes to the detail listeners.
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("type", reportType);
        params.put("draftId", draftId);
        params.put("token", token);
        FormPostRequest jsObjRequest = new FormPostRequest(ApiUrls.draftDetailsUrl,
                detailResponseListener, detailErrorListener, params);
        jsObjRequest.setRetryPolicy(DefaultApplication.retryPolicy);
        requestQueue.add(jsObjRequest);
    }


    //返回处理
    protected void handleBackAction() {

        // With a draft open and all three trimmed texts equal to the saved copies, the screen
        // closes through sendAndFinish without a prompt.
        if (!draftId.equals("")) {
            //有草稿ID
            String content = contentsEdit.getText().toString().trim();
            String suggest = suggestEdit.getText().toString().trim();
            String plan = planEdit.getText().toString().trim();
            if (content.equals(savedContents) && suggest.equals(savedSuggest)
                    && plan.equals(savedPlan)) {
                sendAndFinish();//草稿没有修改
                return;
            }
        }

        // Linked-task rows from the local table become a JSON array of title, status and resume
        // objects.
        RecordSet re = AppDataDao.querySendReports();
        if (re.getCount() <= 0) {
        }
        JSONArray arr = new JSONArray();
        for (int i = 0; i < re.getCount(); i++) {
            JSONObject objt = new JSONObject();
            try {
                objt.put("title", re.getString(i, "title"));
                objt.put("status", re.getString(i, "status"));
                objt.put("resume", re.getString(i, "resume"));
                arr.put(objt);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        String task = arr.toString();
        String content = contentsEdit.getText().toString().trim();
        // An empty report body also closes the screen without a prompt, even if suggestion or plan
        // text was entered.
        if (content.equals("")) {
            //没写汇报内容
            sendAndFinish();
            return;
        }

        String suggest = suggestEdit.getText().toString().trim();
        if (suggest.equals("")) {
            //没写工作建议
        }

        String plan = planEdit.getText().toString().trim();
        if (plan.equals("")) {
            //没写工作计划
        }

        //获取到点评人
        RecordSet per = AppDataDao.queryReceivePersons();
        per.getCount();
        String personId = "";
        if (per.getCount() > 0) {
            personId = per.getString(0, "userid");
        }

        //构建知会人列表
        RecordSet re1 = AppDataDao.queryZhihuiPersons();
        if (re1.getCount() <= 0) {
        }
        JSONArray arr1 = new JSONArray();
        for (int i = 0; i < re1.getCount(); i++) {
            JSONObject objt = new JSONObject();
            try {
                objt.put("userId", re1.getString(i, "userid"));
                arr1.put(objt);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        final String notice = arr1.toString();
        // Final copies for the confirm listener, passed in the same order as submitReport's
        // parameters. The positive button hands them over; the negative button goes to the cancel
        // listener.
        final String receiveid = personId;
        final String title = task;
        final String conts = content;
        final String sugg = suggest;
        final String pl = plan;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("是否保存草稿箱？");
        builder.setTitle("提示");
        builder.setPositiveButton("是", new ReportSendConfirmListener(this, receiveid, title, notice, conts, sugg, pl
        ));

        builder.setNegativeButton("否", new ReportCancelDialogListener(this));
        builder.create().show();
    }

    /**
     * 回调函数
     *
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 78 returns an imported control item, and data must be non-null here. An empty
        // "marid" ignores the result and keeps the earlier import.
        if (requestCode == 78) {
            //重大管控导入返回
            Bundle bd = data.getExtras();
            String marjrctlId = bd.getString("marid");
            if (marjrctlId.equals("")) {
                return;
            }
            //先删除重大管控关联数据集资料
            AppDataDao.deleteFilePathByType(666);
            datasetJson = bd.getString("zlj");
            JSONArray arr = null;
            // If the dataset JSON does not parse, arr stays null and the panel is hidden, while
            // datasetJson still holds the unparsed text.
            try {
                arr = new JSONArray(datasetJson);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (arr != null && arr.length() > 0) {
                datasetLayout.setVisibility(View.VISIBLE);
            } else {
                datasetLayout.setVisibility(View.GONE);
            }
            marjorctlId = marjrctlId;
            lastStepId = bd.getString("lastid");
            taskName = bd.getString("name");
            controlName.setText(taskName);
            controlLayout.setVisibility(View.VISIBLE);
        } else if (requestCode == 500) {
            //数据集文件操作返回值
            //更新标签
            RecordSet re = AppDataDao.queryFilePathByType(666);
            if (re.getCount() > 0) {
                datasetTitle.setText("已填写 ");
            } else {
                datasetTitle.setText("未填写");
            }
        }
    }


    //按键处理事件
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Consuming the back key routes it through handleBackAction instead of the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //处理返回处理
            handleBackAction();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


}
