/*
 * Receives broadcasts with the action "cn.qcsigon.action.broadcast" and shows their "qcmsg" string
 * extra as a short toast on SignOn_Result. Intents with any other action are ignored.
 */
package com.cydenix.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

/**
 * QcsignBroadcastReceiver - 签到消息广播接收器
 * 
 * 业务逻辑：
 * - 接收签到广播
 * - 从Intent中提取消息内容
 * - 显示消息提示并输出到控制台
 */
class QcsignBroadcastReceiver extends BroadcastReceiver {
	SignOn_Result activity;

	QcsignBroadcastReceiver(SignOn_Result activity) {
		super();
		this.activity = activity;
	}

	/**
	 * 广播接收回调方法
	 * 
	 * @param context 应用上下文
	 * @param intent 广播Intent，包含签到消息
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		// 检查Intent的Action是否匹配签到广播Action
		if (intent.getAction().equals("cn.qcsigon.action.broadcast")) {
			// 从Intent中获取签到消息
			String qcmsg = intent.getStringExtra("qcmsg");
			// 显示签到消息提示
			activity.showToast(qcmsg, Toast.LENGTH_SHORT);
			// The message is also printed to standard output, including when the extra is absent.
			System.out.println("qcmsg==>" + qcmsg);
		}
	}

}
