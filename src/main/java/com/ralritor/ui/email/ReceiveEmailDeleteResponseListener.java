/*
 * Handles the server's reply to a received-mail delete. A "true" success field removes the mail
 * locally and rebuilds the list, and any other value shows the server's message. An unreadable
 * reply shows the delete-failed toast.
 */
package com.ralritor.ui.email;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.galvotec.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

class ReceiveEmailDeleteResponseListener implements Response.Listener<JSONObject> {

	final ReceiveEmailData receiveData;
	
	ReceiveEmailDeleteResponseListener(ReceiveEmailData valData) {
		receiveData = valData;
	}
	
	@Override
	public void onResponse(JSONObject data) {
		Log.d("删除邮箱返回数据",data.toString());
		receiveData.dismissProgress();
		try {
			if(data.getString("success").equals("true")) {
				receiveData.showToast("删除成功", Toast.LENGTH_LONG);
				// pageTotal holds the row position that ReceiveEmailSwipeItemListener stored
				// before it called deleteMail, so that row is the one dropped.
				receiveData.mailArray = JsonUtils.removeAt(receiveData.mailArray, receiveData.pageTotal);
				ReceiveEmailAdapter adapter = new ReceiveEmailAdapter(receiveData,receiveData,receiveData.mailArray);
				receiveData.mailList.setAdapter(adapter);
				receiveData.mailList.invalidate();
				receiveData.mailList.setSelection(0);
			}
			else {
				receiveData.showToast(data.getString("message"), Toast.LENGTH_SHORT);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			receiveData.showToast("删除失败，请联系管理员", Toast.LENGTH_SHORT);
		}
	}

}
