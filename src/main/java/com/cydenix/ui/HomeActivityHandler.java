package com.cydenix.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

/**
 * 我的任务列表消息处理：行弹窗的办理操作交给首页分发，考核标准文件则打开查看
 */
class HomeActivityHandler extends Handler {

	final HomeActivity activity;

	HomeActivityHandler(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		Bundle data = msg.getData();
		String fileUrl = data.getString("fileUrl");
		// A row action carries the marker instead of a file: it is dispatched by type and operate.
		if ("not_download_file".equals(fileUrl)) {
			activity.handleMessage(msg);
		} else {
			//查看文档
			activity.openFile(fileUrl, "", data.getString("standname"));
		}
	}
}
