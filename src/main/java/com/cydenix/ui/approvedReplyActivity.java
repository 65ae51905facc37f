/*
 * Reply screen for an approval flow. initViews reads the task, record, recipient, parent reply and
 * existing replies from the launching intent. It lists the existing replies and wires the back and
 * send buttons. submitReply posts the reply with location and token. Leaving returns the send
 * state to the caller.
 */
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
 * Uses inherited state such as userId, token, location, sendButton, timer, sendDelay and the
 * attachment file settings.
 */
public class approvedReplyActivity extends AttachmentActivity {
	TextView titleText;
//Title
private TextView replyCountText;

//界面UI
EditText replyInput;
private RelativeLayout answerInfoLayout;
private ListView replyListView;

//数据
private String replyJson;
private JSONArray replyArray = null;
private String recordId;
private String parentReplyId;
private String acceptUserId;
private String taskId;
private String toUserName;

//功能
/**显示 反馈内容*/
private void showReplies() {
	// Maps each raw reply onto the keys the reply adapter reads, prefixing the recipient with "@"
	// and the content with ":". A reply missing any field is skipped, so the count shown can be
	// lower than the raw count.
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


/**提交回复数据*/
void submitReply(String sContent) {
	// All values go as form fields. The recipient and parent ids come from the launching intent,
	// and userId, location and token from inherited state.
	Map<String, String> params = new HashMap<String, String>();
	params.put("userId", userId);
	params.put("recordId", recordId);
	params.put("acceptUserId", acceptUserId);	
	params.put("parentReplyId", parentReplyId);
	params.put("content", sContent);
	params.put("from", "Android");
	
	params.put("longitude", longitude);
	params.put("latitude", latitude);
	params.put("position", position);
	params.put("token", token);
	
	showLoading(getResources().getString(R.string.dealing_info), true);	
	FormPostRequest myRequest = new FormPostRequest(ApiUrls.replyForFromUrl, responseListener, errorListener, params);
	myRequest.setRetryPolicy(DefaultApplication.retryPolicy);
	requestQueue.add(myRequest);
	
}

//按钮点击事件
private View.OnClickListener sendClickListener = new ApprovedReplySendListener(this);

/**
 * These listener fields are built during construction, before onCreate, so they exist when
 * initViews attaches them.
 */
private View.OnClickListener backClickListener = new ApprovedReplyClickListener(this);
//监听
private Response.Listener<JSONObject> responseListener = new ApprovedReplyResponseListener(this);

private Response.ErrorListener errorListener = new ApprovedReplyErrorListener(this);

//返回结果并退出页面
@Override
public void sendAndFinish(){
	// The keyboard is hidden first, so it does not stay open while the screen closes.
	hideSoftInput(sendButton);
	// Reuses the launching intent as the result, adds SendState, and returns result code 300 to
	// the caller.
	Intent intent = this.getIntent();
	Bundle bundle = new Bundle();
	bundle.putString("SendState", sendState);
	intent.putExtras(bundle);
	this.setResult(300, intent);
	this.finish();	
}

//初始化
@Override
public void initViews(){
	super.initViews();
	//标题
	titleText = (TextView) findViewById(R.id.txtv_maintitle);
	titleText.setText("流程审批-回复");
	//参数
	fileType=12;
	// The extras must be present and must hold parentReplyId, since equals is called on it below.
	Bundle bundle = getIntent().getExtras();
	taskId = bundle.getString("taskId");
	recordId = bundle.getString("recordId");
	acceptUserId = bundle.getString("acceptUserId");
	toUserName = bundle.getString("toUserName");
	parentReplyId = bundle.getString("parentReplyId");
	replyJson = bundle.getString("ReplyJSON");
	titleText = (TextView) findViewById(R.id.txtv_maintitle);
	// These suffixes replace the audio suffix that onCreate set before calling initViews.
	fileSuffix = "审批回复录音.mp3";
	videoSuffix = "视频录制（审批回复）.mp4";
	
	//回复信息区域
	answerInfoLayout = (RelativeLayout) findViewById(R.id.rll_answerinfo);
	answerInfoLayout.setVisibility(View.GONE);
	
	//返回按钮
	ImageButton btnBack = (ImageButton) findViewById(R.id.imgbtn_mainback);
	btnBack.setOnClickListener(backClickListener);	
	
	//批注信息、发送按钮
	replyInput = (EditText) findViewById(R.id.edtv_sendinfo);
	replyInput.setHint("回复@"+toUserName+"\n\n\n\n\n\n");
	// An empty parent id swaps the recipient hint for a generic prompt; the trailing newlines make
	// the hint span several lines.
	if(parentReplyId.equals("")){
		replyInput.setHint("请输入回复内容"+"\n\n\n\n\n\n");
	}
	sendButton.setOnClickListener(sendClickListener);
	imageGrid = (QCGridView) findViewById(R.id.grv_images);
	//回复
	replyCountText = (TextView) findViewById(R.id.txtv_asknums);
	replyListView = (ListView) findViewById(R.id.listv_task_reply);
	// The reply area shows only when the passed JSON parses to a non-empty array; a parse failure
	// is only logged and the area stays hidden.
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

//重新计划定时任务
final void scheduleFinish(){
	// Cancels any pending timer before scheduling anew, so two quick calls leave only one task
	// running after sendDelay.
	TimerTask task = new ApprovedReplyTimerTask(this);
	if(timer != null) {
		timer.cancel();
	}
	timer = new Timer();
	timer.schedule(task, sendDelay);
}

//初始化处理
@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.task_reply);
	fileSuffix="回复录音.mp3";
	initViews();
	// Runs after initViews, so it uses the file type set there.
	AppDataDao.clearFilePaths(fileType);
}
//按键事件
@Override
public boolean onKeyDown(int keyCode, KeyEvent event) {  
    // Back returns the result through sendAndFinish and is reported as handled. Other keys go
    // to the default handling.
    if (keyCode == KeyEvent.KEYCODE_BACK) {  
    	sendAndFinish();
    	return true;
    }
    return super.onKeyDown(keyCode, event);
}
Handler timeoutHandler = new ApprovedReplyUploadHandler(this);

Handler pollHandler = new ApprovedReplyRefreshHandler(this);
}
