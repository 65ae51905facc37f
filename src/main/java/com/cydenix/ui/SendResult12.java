/*
 * Posts a reply of type gw to a document, with any recorded attachments, as a multipart request.
 * onCreate clears stored paths for fileType 31 and sets recording names. It then calls initViews,
 * which stores the taskId extra in extraText. submitDocumentReply sends that value as subjectId
 * along with the message, location and token, and DocViewHttpHandler12 receives the response.
 */
package com.cydenix.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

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

/**
 * 公文查阅页面
 */
public class SendResult12 extends AttachmentActivity {

	private View.OnClickListener submitClickListener = new ReviewSubmitClick12(this);

	/**
	 * 公文查阅回复
	 */
	void submitDocumentReply(String message) {
		if (DefaultApplication.checkNetwork()) {
			return;
		}

		RequestParams params = new RequestParams();
		params.put("userId", userId);
		params.put("subjectId", extraText);
		params.put("content", message);
		params.put("type", "gw");
		params.put("comeFrom", "Android");
		params.put("acceptuserId", "");
		params.put("parentId", "");
		params.put("longitude", longitude);
		params.put("latitude", latitude);
		params.put("position", position);
		
		RecordSet rs = AppDataDao.queryFilePathByType(fileType);
		boolean isFile = false;
		// Each stored path whose file still exists is attached under its name after the last
		// slash; isFile becomes 1 when at least one was attached, otherwise 0.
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
		Log.d("公文查阅参数:", params.toString());
		// The token is added after logging, so it is left out of the log line.
		params.put("token", token);
		
		showLoading(this.getResources().getString(R.string.dealing_info), true);
		// A new client is created per reply, using ports 80 and 443 for HTTP and HTTPS.
		AsyncHttpClient client = new AsyncHttpClient(80, 443);
		client.post(ApiUrls.saveGwggReplyUrl, params, new DocViewHttpHandler12(this));
	}

	@Override
	public void initViews() {
		super.initViews();

		Bundle bundle = this.getIntent().getExtras();
		extraText = bundle.getString("taskId");
		sendButton.setOnClickListener(submitClickListener);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 加载Layout
		setContentView(R.layout.sendresult12);

		// 清空文件路径表
		fileType = 31;
		AppDataDao.clearFilePaths(fileType);

		// 设置语音和视频的默认名称
		fileSuffix = "公文查阅录音.mp3";
		videoSuffix = "视频录制（公文查阅）.mp4";

		initViews();
	}
}
