package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.adapter.TaskReplyAdapter;
import com.android.volley.Response;
import com.ralritor.net.ApiUrls;
import com.ralritor.net.AppDataDao;
import com.component.QCGridView;
import com.ralritor.R;
import com.ralritor.base.AttachmentActivity;
import com.qcremote.DefaultApplication;
import com.ralritor.net2.FormPostRequest;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 回复: reply screen of a task (Intype 1, and the task kinds 2 and 3 of the to-do list), a work
 * report (4), a suggestion (5) or an approval record (10). It lists the earlier replies passed in
 * as JSON, posts a new reply to the endpoint of its kind, then uploads the reply's attachments.
 * Leaving returns result code 300 with "SendState".
 */
public class Task_Reply extends AttachmentActivity {
	//Title
	private TextView titleText;
	private TextView replyCountText;

	//界面UI
	EditText replyInput;
	private RelativeLayout answerInfoLayout;
	private ListView replyListView;

	//数据
	private int inType;
	private String taskId;
	private String acceptUserId;
	private String toUserName;
	private String parentReplyId;
	private String replyJson;
	private JSONArray replyArray = null;
	/** Message of the progress dialog while the reply is sent */
	String loadingView = "";
	String tempUrl = "";
	String tempPath = "";
	String tempName = "";
	/** The file type the reply's attachments are stored under */
	int fileList;

	//按钮点击事件
	private View.OnClickListener sendClickListener = new TaskReplySendListener(this);

	private View.OnClickListener backClickListener = new TaskReplySubmitListener(this);
	//监听
	private Response.Listener<JSONObject> responseListener = new TaskReplyResponseListener(this);

	private Response.ErrorListener errorListener = new TaskReplyErrorListener(this);

	Handler replyHandler = new ReplyUploadHandler(this);

	Handler timerHandler = new ReplyTimeoutHandler(this);

	//功能
	/**显示 反馈内容*/
	private void showReplies() {
		JSONArray dataArray = new JSONArray();
		for(int i = 0; i<replyArray.length();++i){
			JSONObject json = new JSONObject();
		 	try {
		 		JSONObject object = replyArray.getJSONObject(i);
				json.put("personname",object.getString("re_sendUserName"));
				json.put("listaskname", "@"+object.getString("re_sendToUserName"));
				json.put("listaskcontents", ":"+object.getString("re_detail"));
				json.put("listrecvtime", object.getString("re_sendtime"));
				json.put("listcomefrom", object.getString("re_from"));
				json.put("headurl", object.getString("re_sendUserPho"));
				dataArray.put(json);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		 }
		 replyCountText.setText("回复 "+String.valueOf(dataArray.length()));
		 TaskReplyAdapter adapter = new TaskReplyAdapter(this, dataArray);
		 replyListView.setAdapter(adapter);
	}

	/**提交回复数据: the endpoint follows the kind of what is replied to*/
	final void sendReply(String content) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", userId);
		params.put("taskId", taskId);
		params.put("acceptUserId", acceptUserId);
		params.put("parentReplyId", parentReplyId);
		params.put("content", content);
		params.put("from", "Android");
		params.put("longitude", longitude);
		params.put("latitude", latitude);
		params.put("position", position);
		params.put("token", token);
		String url = ApiUrls.replyForTaskUrl;
		if (inType == 4) {
			url = ApiUrls.replyForUserReportUrl;
		} else if (inType == 5) {
			url = ApiUrls.replyForAdviceUrl;
		} else if (inType == 10) {
			url = ApiUrls.replyForFromUrl;
			params.put("recordId", taskId);
		}
		FormPostRequest request = new FormPostRequest(url, responseListener, errorListener, params);
		request.setRetryPolicy(DefaultApplication.retryPolicy);
		requestQueue.add(request);
	}

	//返回结果并退出页面
	final void finishWithResult() {
		Intent intent = this.getIntent();
		Bundle bundle = new Bundle();
		bundle.putString("SendState", sendState);
		intent.putExtras(bundle);
		// The caller receives result code 300, with the "SendState" extra carrying sendState.
		this.setResult(300, intent);
		this.finish();
	}

	@Override
	public void sendAndFinish() {
		finishWithResult();
	}

	//重新计划定时任务: the page closes sendDelay after the attachments are done
	final void scheduleFinish() {
		TimerTask task = new ReplyTimeoutTask(this);
		if (timer != null) {
			timer.cancel();
		}
		timer = new Timer();
		timer.schedule(task, sendDelay);
	}

	//初始化
	@Override
	public void initViews() {
		super.initViews();
		fileType = 12;
		fileList = fileType;
		Bundle bundle = getIntent().getExtras();
		inType = bundle.getInt("Intype");
		taskId = bundle.getString("taskId");
		acceptUserId = bundle.getString("acceptUserId");
		toUserName = bundle.getString("toUserName");
		parentReplyId = bundle.getString("parentReplyId");
		replyJson = bundle.getString("ReplyJSON");
		loadingView = getResources().getString(R.string.dealing_info);
		//标题
		titleText = (TextView) findViewById(R.id.txtv_maintitle);
		if (inType == 4) {
			titleText.setText("工作汇报-回复");
		} else if (inType == 5) {
			titleText.setText("建议-回复");
		} else if (inType == 10) {
			titleText.setText("流程审批-回复");
		} else {
			titleText.setText("任务-回复");
		}

		//回复信息区域
		answerInfoLayout = (RelativeLayout) findViewById(R.id.rll_answerinfo);
		answerInfoLayout.setVisibility(View.GONE);

		//返回按钮
		ImageButton btnBack = (ImageButton) findViewById(R.id.imgbtn_mainback);
		btnBack.setOnClickListener(backClickListener);

		//回复内容、发送按钮
		replyInput = (EditText) findViewById(R.id.edtv_sendinfo);
		replyInput.setHint("回复@"+toUserName+"\n\n\n\n\n\n");
		if(parentReplyId.equals("")){
			replyInput.setHint("请输入回复内容"+"\n\n\n\n\n\n");
		}
		sendButton.setOnClickListener(sendClickListener);
		imageGrid = (QCGridView) findViewById(R.id.grv_images);
		//回复
		replyCountText = (TextView) findViewById(R.id.txtv_asknums);
		replyListView = (ListView) findViewById(R.id.listv_task_reply);
		try {
			replyArray = new JSONArray(replyJson);
			if(replyArray.length()>0){
				answerInfoLayout.setVisibility(View.VISIBLE);
				showReplies();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	//初始化处理
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.task_reply);
		fileSuffix = "回复录音.mp3";
		videoSuffix = "视频录制（回复）.mp4";
		initViews();
		// This must follow initViews, which sets fileType to 12.
		AppDataDao.clearFilePaths(fileType);
	}

	//按键事件
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finishWithResult();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
