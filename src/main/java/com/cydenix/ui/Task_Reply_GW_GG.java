package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.adapter.TaskReplyAdapter;
import com.db.RecordSet;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.qcremote.DefaultApplication;
import com.ralritor.R;
import com.ralritor.base.AttachmentActivity;
import com.ralritor.net.ApiUrls;
import com.ralritor.net.AppDataDao;

import java.io.File;
import java.io.FileNotFoundException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 公告回复: reply screen of a notice, opened from the notice's detail (Intype 13, the to-do type of
 * a notice, or 0 from the push detail and the reply list). It lists the earlier replies passed in
 * as JSON and posts the reply with its attachments to saveGwggReplyUrl, as SendResult13 builds
 * it. Leaving returns result code 300 with "SendState".
 */
public class Task_Reply_GW_GG extends AttachmentActivity {
	private TextView replyCountText;

	EditText replyInput;
	private RelativeLayout answerInfoLayout;
	private ListView replyListView;

	private String taskId;
	private String acceptUserId;
	private String toUserName;
	private String parentReplyId;
	/** Message of the progress dialog while the reply is sent */
	String loadingView = "";
	String tempUrl = "";
	String tempPath = "";
	String tempName = "";

	private View.OnClickListener sendClickListener = new GwReplySendListener(this);

	private View.OnClickListener backClickListener = new GwReplySubmitListener(this);

	/** 显示 反馈内容: the notice's replies as the server lists them */
	private void showReplies(JSONArray replyArray) {
		JSONArray dataArray = new JSONArray();
		for (int i = 0; i < replyArray.length(); ++i) {
			JSONObject json = new JSONObject();
			try {
				JSONObject object = replyArray.getJSONObject(i);
				json.put("personname", object.getString("sendUserName"));
				json.put("listaskname", object.optString("acceptUserName").equals("") ? "" : "@" + object.getString("acceptUserName"));
				json.put("listaskcontents", ":" + object.getString("content"));
				json.put("listrecvtime", object.getString("sendTime"));
				json.put("listcomefrom", object.getString("comeFrom"));
				json.put("headurl", object.optString("sendUserPic"));
				dataArray.put(json);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		replyCountText.setText("回复 " + String.valueOf(dataArray.length()));
		replyListView.setAdapter(new TaskReplyAdapter(this, dataArray));
	}

	/** 提交回复: the reply and the files stored under fileType go in one multipart post */
	final void sendReplyWithFiles(String content) {
		RequestParams params = new RequestParams();
		params.put("userId", userId);
		params.put("subjectId", taskId);
		params.put("content", content);
		params.put("type", "gg");
		params.put("comeFrom", "Android");
		params.put("acceptuserId", acceptUserId);
		params.put("parentId", parentReplyId);
		params.put("longitude", longitude);
		params.put("latitude", latitude);
		params.put("position", position);

		RecordSet rs = AppDataDao.queryFilePathByType(fileType);
		boolean isFile = false;
		for (int i = 0; i < rs.getCount(); i++) {
			String filePath = rs.getString(i, "filepath");
			File file = new File(filePath);
			if (file.exists()) {
				try {
					params.put(filePath.substring(filePath.lastIndexOf("/") + 1), file);
					isFile = true;
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
			}
		}
		params.put("isFile", isFile ? 1 : 0);// 0:无文件，1:有文件
		Log.d("公告回复参数:", params.toString());
		params.put("token", token);

		new AsyncHttpClient(80, 443).post(ApiUrls.saveGwggReplyUrl, params, new GwNoticeReplyHandler(this));
	}

	// 返回结果并退出页面
	final void finishWithResult() {
		AppDataDao.clearFilePaths(fileType);
		Intent intent = this.getIntent();
		Bundle bundle = new Bundle();
		bundle.putString("SendState", sendState);
		intent.putExtras(bundle);
		this.setResult(300, intent);
		this.finish();
	}

	@Override
	public void sendAndFinish() {
		finishWithResult();
	}

	@Override
	public void initViews() {
		super.initViews();
		fileType = 35;
		Bundle bundle = getIntent().getExtras();
		taskId = bundle.getString("taskId");
		acceptUserId = bundle.getString("acceptUserId");
		toUserName = bundle.getString("toUserName");
		parentReplyId = bundle.getString("parentReplyId");
		loadingView = getResources().getString(R.string.dealing_info);
		((TextView) findViewById(R.id.txtv_maintitle)).setText("公告-回复");

		answerInfoLayout = (RelativeLayout) findViewById(R.id.rll_answerinfo);
		answerInfoLayout.setVisibility(View.GONE);

		ImageButton btnBack = (ImageButton) findViewById(R.id.imgbtn_mainback);
		btnBack.setOnClickListener(backClickListener);

		replyInput = (EditText) findViewById(R.id.edtv_sendinfo);
		replyInput.setHint(parentReplyId.equals("") ? "请输入回复内容\n\n\n\n\n\n" : "回复@" + toUserName + "\n\n\n\n\n\n");
		sendButton.setOnClickListener(sendClickListener);

		replyCountText = (TextView) findViewById(R.id.txtv_asknums);
		replyListView = (ListView) findViewById(R.id.listv_task_reply);
		try {
			JSONArray replyArray = new JSONArray(bundle.getString("ReplyJSON"));
			if (replyArray.length() > 0) {
				answerInfoLayout.setVisibility(View.VISIBLE);
				showReplies(replyArray);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.task_reply);
		fileSuffix = "公告回复录音.mp3";
		videoSuffix = "视频录制（公告回复）.mp4";
		initViews();
		// This must follow initViews, which sets fileType.
		AppDataDao.clearFilePaths(fileType);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finishWithResult();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
