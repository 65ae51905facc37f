/*
 * Lets the user report a task result as unfinished, with optional dataset files, actual workload
 * values and recorded media attached. onCreate sets the inherited attachment settings and calls
 * clearFilePaths for type 666 and for fileType. initViews then reads the task, receiver, flow,
 * dataset and workload data from the launching intent, blanks every actual workload value, and
 * shows the dataset and workload rows only when they have entries. onActivityResult refreshes
 * those rows' labels after request codes 500 and 501, and workloadJson carries the edited workload
 * array between these steps. submitReport builds one multipart request from the workload array,
 * the type-666 files of each dataset and the fileType media files, and posts it with a callback
 * that holds this activity.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.db.RecordSet;
import com.ralritor.R;
import com.ralritor.base.AttachmentActivity;
import com.galvotec.JsonUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.ralritor.net.ApiUrls;
import com.ralritor.net.AppDataDao;
import com.qcremote.DefaultApplication;

public class NoFinish0 extends AttachmentActivity {

	/** 成员变量声明 */
	String zljData = new JSONArray().toString();
	/**
	 * JSON array text of workload entries. It is replaced from the intent in initViews, blanked by
	 * clearActualWorkloads, replaced again by each request-501 result, and finally read by
	 * submitReport.
	 */
	String workloadJson = new JSONArray().toString();
	/**
	 * Operation name from the intent; the dataset row can only become visible when it equals
	 * "待执行".
	 */
	private String operate = "";

	/** 布局组件 */
	private RelativeLayout layoutDataset;
	private TextView titleDataset;
	private RelativeLayout layoutWorkload;
	private TextView titleWorkload;

	/** 监听事件声明 */
	private View.OnClickListener workloadClickListener = new NoFinish0WorkLoadClickListener(this);
	/**
	 * Each listener is built with this activity so it can call back into it; they are created with
	 * the instance, before onCreate runs.
	 */
	private View.OnClickListener datasetClickListener = new NoFinish0DataSetsClickListener(this);
	private View.OnClickListener submitClickListener = new NoFinish0SubmitClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nofinish0);
		// fileType and both suffixes are set before initViews runs, and fileType is set before the
		// second clearFilePaths call, which uses its value 3.
		fileType = 3;
		AppDataDao.clearFilePaths(666); // 数据集临时文件
		AppDataDao.clearFilePaths(fileType); // 语音文件
		fileSuffix = "汇报结果未完成录音.mp3";
		videoSuffix = "视频录制（汇报结果未完成）.mp4";
		initViews();
	}

	@Override
	public void initViews() {
		super.initViews();

		Bundle extras = getIntent().getExtras();
		// The launching intent must carry extras; these three inherited fields hold the task,
		// receiver and flow ids that submitReport sends later.
		extraText = extras.getString("taskId"); // 任务Id
		extraLabel = extras.getString("acceptUserId"); // 接收人Id
		extraName = extras.getString("flowId"); // 流程Id
		zljData = extras.getString("zljdata");
		workloadJson = extras.getString("workload");
		operate = extras.getString("operate");

		// Must run after workloadJson is read from the intent, because it rewrites that value:
		// [{"workloadId":"7","sjWorkload":"3"}] becomes [{"workloadId":"7","sjWorkload":""}].
		clearActualWorkloads();

		layoutDataset = (RelativeLayout) findViewById(R.id.rll_dataset);
		layoutDataset.setOnClickListener(datasetClickListener);
		// Both rows start hidden and are shown below only when their data has entries.
		layoutDataset.setVisibility(View.GONE);
		titleDataset = (TextView) findViewById(R.id.txtv_datasetTitle);

		layoutWorkload = (RelativeLayout) findViewById(R.id.rll_workload);
		layoutWorkload.setOnClickListener(workloadClickListener);
		layoutWorkload.setVisibility(View.GONE);
		titleWorkload = (TextView) findViewById(R.id.txtv_workloadTitle);

		JSONArray datasets = null;
		datasets = JsonUtils.parseArray(zljData);

		// The dataset row needs both conditions: operate equal to "待执行" and a non-empty parsed
		// dataset array.
		if(operate.equals("待执行")) {

			if(datasets.length() > 0) {

				layoutDataset.setVisibility(View.VISIBLE);
			}
		}

		if(JsonUtils.parseArray(workloadJson).length() > 0) {

			layoutWorkload.setVisibility(View.VISIBLE);
		}

		sendButton.setOnClickListener(submitClickListener);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Code 500: the label shows filled as soon as any type-666 path is stored, whichever
		// dataset it belongs to.
		if(requestCode == 500) {

			if(AppDataDao.queryFilePathByType(666).getCount() > 0) {

				titleDataset.setText("已填写 ");
			} else {

				titleDataset.setText("未填写");
			}
		} else if(requestCode == 501) {

			// Code 501: the returned intent's workload array replaces workloadJson, so a later
			// submitReport sends the edited values.
			Bundle extras = data.getExtras();
			workloadJson = extras.getString("workload");
			// Filled means at least one entry has its name, actual value and units all non-empty.
			boolean isFill = isWorkloadFilled();
			if(isFill) {

				titleWorkload.setText("已填写");
			} else {

				titleWorkload.setText("未填写");
			}
		}
	}

	/**
	 * 提交汇报结果
	 */
	void submitReport(String advice) {

		// A fast repeat click returns here with no request and no message.
		if (com.galvotec.ClickThrottle.isFastClick()) {
			return;
		}

		RequestParams params = new RequestParams();
		params.put("userId", userId);
        params.put("processType", "17");
        params.put("taskId", extraText);
        params.put("sendUserId", extraLabel);
        params.put("flowId", extraName);
        params.put("content", advice);
        params.put("from", "Android");
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        params.put("position", position);
        params.put("token", token);

		try {

			// Each entry must have a non-empty workloadId and sjWorkload; one blank entry shows a
			// toast and aborts the whole submission before any file is gathered. Only those two
			// keys are copied, so {"workloadId":"7","workloadName":"x","sjWorkload":"3"} is sent
			// as {"workloadId":"7","sjWorkload":"3"}.
			JSONArray jsonArray = new JSONArray(workloadJson);
			JSONArray newArray = new JSONArray();
			for (int i = 0; i < jsonArray.length(); i++) {

				JSONObject newJsonObject = new JSONObject();

				JSONObject jsonObject = jsonArray.getJSONObject(i);
				String workloadId = jsonObject.getString("workloadId");
				String sjWorkload = jsonObject.getString("sjWorkload");
				if(workloadId.equals("")
						|| sjWorkload.equals("")) {

					showToast("请填写工作量", Toast.LENGTH_SHORT);
					dismissProgress();
					return;
				}

				newJsonObject.put("workloadId", workloadId);
				newJsonObject.put("sjWorkload", sjWorkload);
				if(!sjWorkload.equals("")) {

					newArray.put(newJsonObject);
				}
			}

			params.put("workloadJson", newArray.toString());
		} catch (JSONException e) {

			// On a parse error the workloadJson parameter is not added, and the request is still
			// built and sent.
			e.printStackTrace();
		}

		// Becomes true once any dataset or media file is added; it decides the isFile flag.
		boolean hasFiles=false;


		JSONArray jsonArray = JsonUtils.parseArray(zljData);
		if(jsonArray!=null) {
			try {
				for (int j = 0; j < jsonArray.length(); j++) {
					JSONObject jsonObject = jsonArray.getJSONObject(j);
					String datasetId = jsonObject.getString("datasetId");
					// Files for each dataset are looked up by type 666 and its datasetId; a
					// missing datasetId key ends the dataset loop through the JSONException catch.
					RecordSet rs = AppDataDao.queryFilePathByTypeAndObject(666, datasetId);
					int rsLength = rs.getCount();
					for (int i = 0; i < rsLength; i++) {
						String filepath = rs.getString(i, "filepath");
						// Takes the text after the last slash, so "/sdcard/rec/a.jpg" gives
						// "a.jpg"; a path with no slash is kept whole.
						String filename = filepath.substring(filepath.lastIndexOf("/") + 1);


						JSONObject jsonObjectFile = new JSONObject();
						jsonObjectFile.put("id", datasetId);
						jsonObjectFile.put("filename", filename);

						try {
							// The part name is the JSON text itself, such as
							// {"id":"12","filename":"a.jpg"}, so the dataset id and file name
							// travel in the key. A file that cannot be found is skipped and does
							// not set hasFiles.
							params.put(jsonObjectFile.toString(), new File(filepath));
							hasFiles=true;
						} catch (FileNotFoundException e) {
							e.printStackTrace();
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}


		// 已录制的语音和视频文件
		RecordSet rs = AppDataDao.queryFilePathByType(fileType);
		// Voice and video paths stored under fileType are attached the same way.
		int rsLength = rs.getCount();

		for (int i = 0; i < rsLength; i++)
		{
			String filepath = rs.getString(i, "filepath");

			File file = new File(filepath);
			// Paths whose file no longer exists are skipped before any part is made.
			if (!file.exists()) {
                continue;
            }


            String filename = filepath.substring(filepath.lastIndexOf("/")+1);


            JSONObject jsonObject1 = new JSONObject();
            try {
                // Media files are not tied to a dataset, so their part key carries an empty id.
                jsonObject1.put("id", "");
                jsonObject1.put("filename", filename);
            } catch (JSONException e) {
                e.printStackTrace();
            }

			try {
				params.put(jsonObject1.toString(), file);
				hasFiles = true;
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
        }

		// Sent as 1 when at least one part was attached, otherwise 0.
		params.put("isFile", hasFiles ? 1 : 0);

		showLoading(getResources().getString(R.string.dealing_info), true);
		// The client is built with port 80 for HTTP and 443 for HTTPS.
		AsyncHttpClient client = new AsyncHttpClient(80, 443);
		// The callback is given this activity; the loading dialog opened just above covers the
		// post while it runs.
		client.post(ApiUrls.newProcessOperateForTaskUrl, params, new NoFinish0ReportCallback(this));
	}

	/**
	 * 清空工作量中已填写的实际值
	 */
	private void clearActualWorkloads() {

		// Built fresh and assigned back to workloadJson even after a parse error. A bad entry at
		// index k leaves only entries 0 to k-1, and unparseable text leaves an empty array.
		JSONArray jsonArray = new JSONArray();

		try {

			JSONArray oldArray = new JSONArray(workloadJson);
			for (int i = 0; i < oldArray.length(); i++) {

				JSONObject jsonObj = oldArray.getJSONObject(i);
				// Clears the actual value but keeps the other keys, which isWorkloadFilled checks
				// later.
				jsonObj.put("sjWorkload", "");
				jsonArray.put(jsonObj);
			}
		} catch (JSONException e) {

			e.printStackTrace();
		}

		workloadJson = jsonArray.toString();
	}

	/**
	 * 判断是否有已填写完整的工作量
	 */
	private boolean isWorkloadFilled() {

		try {

			// Returns true at the first complete entry; a missing key or bad JSON is caught and
			// gives false.
			JSONArray jsonArray = new JSONArray(workloadJson);

			for(int i = 0; i < jsonArray.length(); i++) {

				JSONObject jsonObject = jsonArray.getJSONObject(i);
				String workloadName = jsonObject.getString("workloadName");
				String sjWorkload = jsonObject.getString("sjWorkload");
				String workloadUnits = jsonObject.getString("workloadUnits");
				if(!workloadName.equals("")
						&& !sjWorkload.equals("")
						&& !workloadUnits.equals("")) {

					return true;
				}
			}
		} catch (JSONException e) {

			e.printStackTrace();
		}

		return false;
	}

}
