/*
 * Dispatches the action button of MainReimburseDetail according to the screen's operate value.
 * Taps are ignored while refreshCount is 0, and once a response listener has set sendState to
 * "sendOK" they only show a toast. Otherwise the matched operate value picks one of four paths:
 * loading flow steps, opening SendResult11 or MainReimburseModify for a result, or signing the
 * receipt. Any other value does nothing.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

class DetailActionListener implements android.view.View.OnClickListener
{
	final MainReimburseDetail reimburseDetail;

	DetailActionListener(MainReimburseDetail detail)
	{
		super();
		reimburseDetail = detail;
	}

	@Override
	public void onClick(View view)
	{
		if(reimburseDetail.refreshCount == 0)
			return;
		// sendState must be non-null by the time a click gets past the refreshCount check, because
		// equals is called on it.
		if(reimburseDetail.sendState.equals("sendOK"))
		{
			reimburseDetail.showToast("\u60A8\u5DF2\u5904\u7406\u8FC7\uFF0C\u8BF7\u52FF\u91CD\u8BD5", Toast.LENGTH_SHORT);
			return;
		}
		Bundle bundle = new Bundle();
		bundle.putString("taskId", reimburseDetail.taskId);
		bundle.putString("acceptUserId", reimburseDetail.sendUserId);
		bundle.putString("flowId", reimburseDetail.flowId);
		// pending review or pending payment: choose the next flow step first
		if(reimburseDetail.operate.equals("\u5F85\u5BA1\u6838") || reimburseDetail.operate.equals("\u5F85\u652F\u4ED8"))
		{
			reimburseDetail.loadFlow(reimburseDetail.taskId, reimburseDetail.receiptId, reimburseDetail.operate);
		} else
		if(reimburseDetail.operate.equals("\u5F85\u786E\u8BA4"))
		{
			Bundle extras = new Bundle();
			extras.putString("taskId", reimburseDetail.taskId);
			extras.putString("receiptId", reimburseDetail.receiptId);
			extras.putString("operate", reimburseDetail.operate);
			// openType is 0 here, while FlowStepUserHandler passes 1 when it opens SendResult11
			// after a step is picked.
			extras.putInt("openType", 0);
			// Every launch from the detail screen uses request code 299.
			Intent intent = (new Intent(reimburseDetail, SendResult11.class)).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtras(extras);
			reimburseDetail.startActivityForResult(intent, 299);
		} else
		if(reimburseDetail.operate.equals("\u5F85\u63D0\u4EA4"))
		{
			Bundle extras = new Bundle();
			// Only receiptId is handed to MainReimburseModify on this path.
			extras.putString("receiptId", reimburseDetail.receiptId);
			Intent intent = (new Intent(reimburseDetail, MainReimburseModify.class)).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtras(extras);
			reimburseDetail.startActivityForResult(intent, 299);
		} else
		if(reimburseDetail.operate.equals("\u5F85\u7B7E\u6536"))
			reimburseDetail.signReceipt(reimburseDetail.taskId);
	}
}
