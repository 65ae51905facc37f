/*
 * Reports a task as completed with a finish time, actual workloads and attached files, posted as
 * one multipart request. onCreate clears the local file records for dataset type 666 and for this
 * screen's file type 8, then initViews reads the task, sender, flow, dataset and workload data
 * from the intent. onActivityResult keeps workloadJson and the panel labels current for requests
 * 500 and 501. submitResult then reads workloadJson, datasetJson, the shown finish time and the
 * stored file paths to build the request.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralritor.R;
import com.ralritor.base.AttachmentActivity;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.ralritor.net.ApiUrls;
import com.ralritor.net.AppDataDao;
import com.db.RecordSet;
import com.galvotec.JsonUtils;
import com.util.DateUtils;
import com.qcremote.DefaultApplication;

import java.io.File;
import java.io.FileNotFoundException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//汇报结果页面
public class SendResult0 extends AttachmentActivity {

    //录入的数据点击
    private View.OnClickListener datasetClickListener = new DataSetsClickListener(this);
    private View.OnClickListener editWorkloadListener = new EditWorkloadClickListener(this);
    private View.OnClickListener submitClickListener = new SubmitResultClickListener(this);

    TextView finishTimeText;//完成时间信息

    /**
     * Both start as an empty JSON array string, but initViews overwrites them from the intent
     * extras; a request 501 result later replaces workloadJson.
     */
    String datasetJson = new JSONArray().toString();
    String workloadJson = new JSONArray().toString();
    /**
     * Task state from the "operate" extra; the dataset panel is shown only when it equals 待执行 and
     * datasetJson has entries.
     */
    private String operate = "";

    private RelativeLayout middleLayout; //时间选择面板
    private RelativeLayout resultDatasetLayout;
    private TextView resultDatasetTitle;
    private RelativeLayout workloadLayout;
    private TextView workloadTitle;//任务工作量面板



    //点击日期控件
    private View.OnClickListener dateTimeClickListener = new DateTimePickClickListener(this);

    //创建

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sendresult0);
        // File type 8 is set before the clears and before initViews, so the records cleared here
        // are the ones submitResult later uploads.
        fileType = 8;
        AppDataDao.clearFilePaths(666);//先清空重大管控数据集数据
        AppDataDao.clearFilePaths(fileType);
        fileSuffix = "汇报结果完成录音.mp3";
        videoSuffix = "视频录制（汇报结果完成）.mp4";
        initViews();
    }

    //环境初始化
    @Override
    public void initViews() {
        super.initViews();
        Bundle ex = getIntent().getExtras();
        // The extras map into inherited fields (taskId to extraText, acceptUserId to extraLabel,
        // flowId to extraName), which submitResult sends as taskId, sendUserId and flowId.
        extraText = ex.getString("taskId");
        extraLabel = ex.getString("acceptUserId");
        extraName = ex.getString("flowId");
        datasetJson = ex.getString("zljdata");
        workloadJson = ex.getString("workload");
        operate = ex.getString("operate");
        // Runs after workloadJson is read, blanking every actual amount. The workload label
        // therefore starts unfilled, and a submit with any entry still blank is refused.
        clearActualWorkloads();
        resultDatasetLayout = (RelativeLayout) findViewById(R.id.rll_dataset);
        resultDatasetLayout.setOnClickListener(datasetClickListener);
        resultDatasetLayout.setVisibility(View.GONE);
        resultDatasetTitle = (TextView) findViewById(R.id.txtv_datasetTitle);

        workloadLayout = (RelativeLayout) findViewById(R.id.rll_workload);
        workloadLayout.setOnClickListener(editWorkloadListener);
        workloadLayout.setVisibility(View.GONE);
        workloadTitle = (TextView) findViewById(R.id.txtv_workloadTitle);
        //有数据集，显示数据集
        JSONArray arr = JsonUtils.parseArray(datasetJson);
        // The dataset panel shows only in the 待执行 state with at least one dataset entry; the
        // workload panel shows whenever the workload array is non-empty.
        if (operate.equals("待执行") && arr.length() > 0) {
            resultDatasetLayout.setVisibility(View.VISIBLE);
        }
        if (JsonUtils.parseArray(workloadJson).length() > 0) {
            workloadLayout.setVisibility(View.VISIBLE);
        }
        //显示当前时间
        finishTimeText = (TextView) findViewById(R.id.txtv_timedetail);
        finishTimeText.setText(DateUtils.formatNow("yyyy年MM月dd日 HH:mm:ss"));
        middleLayout = (RelativeLayout) findViewById(R.id.rll_middle);
        middleLayout.setOnClickListener(dateTimeClickListener);
        sendButton.setOnClickListener(submitClickListener);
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
        // Request 500 only checks whether any dataset file row of type 666 exists.
        if (requestCode == 500) {
            //数据集文件操作返回值
            //更新标签
            RecordSet re = AppDataDao.queryFilePathByType(666);
            if (re.getCount() > 0) {
                resultDatasetTitle.setText("已填写 ");
            } else {
                resultDatasetTitle.setText("未填写");
            }
        } else if (requestCode == 501) {
            //工作量编辑返回值
            Bundle bd = data.getExtras();
            workloadJson = bd.getString("workload");
            if (isWorkloadFilled()) {
                workloadTitle.setText("已填写");
            } else {
                workloadTitle.setText("未填写");
            }
        }
    }


    /**
     * Rebuilds workloadJson with each entry's sjWorkload set to an empty string. If parsing fails
     * part way, only the entries processed so far remain, and unparsable input leaves "[]".
     */
    private void clearActualWorkloads() {
        //将实际工作量设置为空
        JSONArray arrt = new JSONArray();
        try {
            JSONArray arr = new JSONArray(workloadJson);
            for (int i = 0; i < arr.length(); i++) {
                JSONObject jTemp = arr.getJSONObject(i);
                jTemp.put("sjWorkload", "");
                arrt.put(jTemp);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        workloadJson = arrt.toString();
    }

    /**
     * Returns true at the first entry whose workloadName, sjWorkload and workloadUnits are all
     * non-empty. For example, an array of one blank entry then one filled entry returns true on
     * the second; a missing key throws, which ends the scan and returns false.
     */
    private boolean isWorkloadFilled() {

        //判断是否已填写实际工作量
        try {
            JSONArray arr = new JSONArray(workloadJson);
            for (int i = 0; i < arr.length(); i++) {
                JSONObject objt = arr.getJSONObject(i);
                String workloadName = objt.getString("workloadName");
                String sjWorkload = objt.getString("sjWorkload");
                String workloadUnits = objt.getString("workloadUnits");
                if (workloadName.equals("") || sjWorkload.equals("") || workloadUnits.equals("")) {
                    continue;
                }
                return true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * The completion is built and posted only when checkNetwork() returns false; otherwise the
     * call does nothing.
     */
    void submitResult(String content) {
        if (!DefaultApplication.checkNetwork()) {
            // ":00" is appended to the shown finish time, which is then converted from the display
            // pattern to yyyy-MM-dd HH:mm:ss for the finishDate field.
            String dateString = DateUtils.convertFormat(finishTimeText.getText()
                    .toString().trim() + ":00", "yyyy年MM月dd日 HH:mm:ss",
                    "yyyy-MM-dd HH:mm:ss");
            RequestParams params = new RequestParams();
            params.put("userId", userId);
            params.put("processType", "4");
            params.put("taskId", extraText);
            params.put("sendUserId", extraLabel);
            params.put("flowId", extraName);
            params.put("content", content);
            params.put("from", "Android");
            params.put("longitude", longitude);
            params.put("latitude", latitude);
            params.put("position", position);
            params.put("finishDate", dateString);//完成时间
            params.put("token", token);
            try {
                //构建实际工作量
                JSONArray arr = new JSONArray(workloadJson);//原有
                JSONArray arrt = new JSONArray();//新值
                for (int i = 0; i < arr.length(); i++) {
                    JSONObject objt = new JSONObject();
                    JSONObject objt1 = arr.getJSONObject(i);
                    String workloadId = objt1.getString("workloadId");
                    String sjWorkload = objt1.getString("sjWorkload");

                    // Any entry missing an id or an actual amount cancels the whole submit with a
                    // message, and closes the progress dialog the send button opened.
                    if (workloadId.equals("") || sjWorkload.equals("")) {
                        showToast("请填写工作量", Toast.LENGTH_SHORT);
                        dismissProgress();
                        return;
                    }
                    objt.put("workloadId", workloadId);
                    objt.put("sjWorkload", sjWorkload);
                    if (!sjWorkload.equals("")) arrt.put(objt);
                }
                params.put("workloadJson", arrt.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            //数据集
            int isFile = 0;
            JSONArray datasetArr = JsonUtils.parseArray(datasetJson);
            if (datasetArr != null) {
                try {
                    for (int i = 0; i < datasetArr.length(); i++) {
                        String datasetId = datasetArr.getJSONObject(i).getString("datasetId");
                        RecordSet re = AppDataDao.queryFilePathByTypeAndObject(666, datasetId);
                        for (int j = 0; j < re.getCount(); j++) {
                            String filePath = re.getString(j, "filepath");//获取文件路径
                            String fileName = filePath.substring(filePath.lastIndexOf("/") + 1);
                            JSONObject objt = new JSONObject();
                            objt.put("id", datasetId);
                            objt.put("filename", fileName);
                            try {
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
            //音频文件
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
            // The loading indicator goes up just before the post, and SubmitResponseHandler
            // receives the activity to handle the reply.
            showLoading(getResources().getString(R.string.dealing_info), true);
            //发送到服务器去
            new AsyncHttpClient(false, 80, 443).post(ApiUrls.newProcessOperateForTaskUrl, params, new SubmitResponseHandler(this));
        }
    }
}
