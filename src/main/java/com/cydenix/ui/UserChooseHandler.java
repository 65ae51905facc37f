/*
 * Takes a step JSON from the message's jsbackdata and stores its id in submitNote of
 * MainReimburseModify. It then opens BaoXiaoStepChooseUser with the full JSON under userdata and
 * expects a result under request code 129.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

class UserChooseHandler extends Handler
{
	final MainReimburseModify reimburseModify;

	UserChooseHandler(MainReimburseModify modify)
	{
		super();
		reimburseModify = modify;
	}

	@Override
	public void handleMessage(Message message)
	{
		super.handleMessage(message);
		String backData = message.getData().getString("jsbackdata");
		try
		{
			JSONObject jsonobject = new JSONObject(backData);
			// A JSON without an id key throws here, before submitNote is touched.
			String stepId = jsonobject.getString("id");
			reimburseModify.submitNote = stepId;
			Bundle bundle = new Bundle();
			bundle.putString("userdata", backData);
			Intent intent = (new Intent(reimburseModify, BaoXiaoStepChooseUser.class)).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtras(bundle);
			reimburseModify.startActivityForResult(intent, 129);
		}
		catch(JSONException e)
		{
			// Malformed JSON is logged and shown, and no chooser opens.
			e.printStackTrace();
			reimburseModify.showToast("所选流程步骤有误，请重试", Toast.LENGTH_LONG);
		}
	}
}
