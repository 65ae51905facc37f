/*
 * Submits a decision on a reimbursement receipt as a multipart POST through an AsyncHttpClient.
 * onCreate loads the layout, clears stored file paths for fileType 29 and sets default recording
 * names before calling initViews. initViews reads the receipt, task and operate extras, parses
 * routing values from jsbackdata unless operate is 待确认, and picks the title from operate. saveFlow
 * sends the typed message, those values, the approver list from AppDataDao, each recorded
 * attachment still on disk, location and token. ReviewHttpHandler11 receives the response.
 */
package com.cydenix.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ralritor.net.ApiUrls;
import com.ralritor.net.AppDataDao;
import com.db.RecordSet;
import com.ralritor.R;
import com.ralritor.base.AttachmentActivity;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.qcremote.DefaultApplication;

import java.io.File;
import java.io.FileNotFoundException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 报销处理同意页面
 */
public class SendResult11 extends AttachmentActivity {
	TextView titleView;
	
	private int openType;
	private String receiptId = "", taskId = "";
	private String operate = "";//操作类型
	//参数由json对象解析出来
	private String destinationName = "", assigneeType = "", variableName = "";
	private String variableValue = "", multiTask = "";
	private int messageType = 5;//默认5，可由jsbackdata中的type覆盖


	private View.OnClickListener submitClickListener = new ReviewSubmitClick11(this);
	private View.OnClickListener backClickListener = new ReviewCloseClick11(this);

	final void saveFlow() {
		if (DefaultApplication.checkNetwork()) {
			return;
		}
		
		String message = messageInput.getText().toString().trim();
		RequestParams params = new RequestParams();
		params.put("userId", userId);
		params.put("receiptId", receiptId);
		params.put("content", message);
		params.put("taskId", taskId);
		// This is 5 unless initViews read a "type" value from jsbackdata.
		params.put("type", messageType);
		params.put("flowName", destinationName);
		params.put("assigneeType", assigneeType);
		params.put("variableName", variableName);
		params.put("variableValue", variableValue);
		params.put("multiTask", multiTask);
		
		RecordSet rs_person = AppDataDao.queryReimbursePersons();
		String accounts = "", approveUserIds = "";
		// Joins rows with commas; two rows with accounts a and b produce "a,b," and the trim below
		// leaves "a,b", while zero rows leave an empty string that the empty checks keep from
		// being trimmed.
		for (int i = 0; i < rs_person.getCount(); i++) {
			accounts = accounts + rs_person.getString(i, "account") + ",";
			approveUserIds = approveUserIds + rs_person.getString(i, "userid") + ",";
		}
		if (!accounts.equals("")) {
			accounts = accounts.substring(0, accounts.length() - 1);
		}
		if (!approveUserIds.equals("")) {
			approveUserIds = approveUserIds
					.substring(0, approveUserIds.length() - 1);
		}
		
		params.put("accounts", accounts);
		params.put("sendUserName", "");
		params.put("approveUserIds", approveUserIds);// 审核人					
		// 回执人账号，多个用逗号隔开，与accounts保持一致
		if (operate.equals("待确认") || operate.equals("待支付")) {
			params.put("receiveUserAccounts", accounts);
		} else {
			params.put("receiveUserAccounts", accounts);
		}
		
		RecordSet rs = AppDataDao.queryFilePathByType(fileType);
		boolean isFile = false;
		// Only files that still exist are attached, each under the text after its last slash, so a
		// path ending in /rec/x.mp3 is sent as field x.mp3; isFile turns true once any file is
		// attached.
		for (int i = 0; i < rs.getCount(); i++) {
			String filePath = rs.getString(i, "filepath");
			File file = new File(filePath);
			if (file.exists()) {
				try {
					String apendix = filePath.substring(filePath.lastIndexOf("/") + 1);
					params.put(apendix, file);
					isFile = true;
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
			}
		}
		
		params.put("isFile", isFile ? 1 : 0);// 0:无文件，1:有文件
		params.put("from", "Android");
		params.put("longitude", longitude);
		params.put("latitude", latitude);
		params.put("position", position);
		
		Log.d("报销处理params：", params.toString());
		// Added after the log call, so the token does not show in the logged parameters.
		params.put("token", token);
		
		// A new client is built on each call, with 80 and 443 as its HTTP and HTTPS ports.
		AsyncHttpClient fcClient = new AsyncHttpClient(80, 443);
		showLoading("处理中，请稍后...", true);
		fcClient.post(ApiUrls.saveReceiptFlowUrl, params, new ReviewHttpHandler11(
				this));
	}

	@Override
	public void initViews() {
		super.initViews();
		// 接受参数
		Bundle bundle = this.getIntent().getExtras();
		// Each value comes from the launching intent's extras; operate is required, since equals
		// is called on it directly below.
		openType = bundle.getInt("openType");
		receiptId = bundle.getString("receiptId");
		taskId = bundle.getString("taskId");
		operate = bundle.getString("operate");//操作类型
		// 解析参数
		if (!operate.equals("待确认")) {
			// When operate is 待确认 nothing is parsed, so destinationName and the other routing
			// fields stay empty and messageType stays 5.
			try {
				JSONObject js = new JSONObject(bundle.getString("jsbackdata"));
				destinationName = js.getString("destinationName");
				assigneeType = js.getString("assigneeType");				
				variableName = js.getString("variableName");
				variableValue = js.getString("variableValue");
				multiTask = js.getString("multiTask");	
				// A JSONException skips this and any remaining lines, so a jsbackdata without type
				// still sets the string fields but leaves messageType at 5.
				messageType = js.getInt("type");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		ImageButton btnMainBack = (ImageButton) this.findViewById(R.id.imgbtn_mainback);
		btnMainBack.setOnClickListener(backClickListener);

		titleView = (TextView) this.findViewById(R.id.txtv_maintitle);
		// 输入内容设置
		messageInput.setHint("请填写您的意见或建议\n\n\n\n\n\n");
		// Any operate other than these three leaves the title text unchanged.
		if (operate.equals("待审核")) {
			titleView.setText("报销审核");
		} else if (operate.equals("待确认")) {
			titleView.setText("款项确认");
		} else if (operate.equals("待支付")) {
			titleView.setText("款项支付");
		}

		sendButton.setOnClickListener(submitClickListener);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 加载Layout
		setContentView(R.layout.sendresult10);

		// 清空文件路径表
		fileType = 29;
		// Clears paths stored earlier under fileType 29, so the query in saveFlow sees only
		// files recorded on this visit.
		AppDataDao.clearFilePaths(fileType);

		// 设置语音和视频的默认名称
		fileSuffix = "发报销审核同意录音.mp3";
		videoSuffix = "视频录制（发报销审核）.mp4";

		initViews();
	}
}
