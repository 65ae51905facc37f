/*
 * Takes a flow step choice sent back from a web page as a JSON string. Its id is kept as the
 * claim's processId, and the user chooser opens with request code 129.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

class JsBridgeHandler extends Handler{
	final private OtherReimburse reimburse;
	JsBridgeHandler(OtherReimburse reimburse_){
		reimburse=reimburse_;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		Bundle bundle = msg.getData();
		String jsbackdata = bundle.getString("jsbackdata");
		try {
			// The whole raw string, not just the id, goes to BaoXiaoStepChooseUser as userdata.
			// Text that is not JSON, or that lacks an id, shows a retry toast instead.
			JSONObject obj = new JSONObject(jsbackdata);
			reimburse.processId = obj.getString("id");
			Bundle userdata = new Bundle();
			userdata.putString("userdata", jsbackdata);
			Intent intent = new Intent(reimburse, BaoXiaoStepChooseUser.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtras(userdata);
			reimburse.startActivityForResult(intent, 129);
		} catch (JSONException e) {
			e.printStackTrace();
			reimburse.showToast("所选流程步骤有误，请重试", Toast.LENGTH_LONG);
		}
	}
	
}
