/*
 * Handles the asynchronous save reply for a leave request. The progress indicator is hidden first
 * on both success and failure. The JSON body then chooses one of three outcomes: a failure toast,
 * the server's own message, or a success path that sets sendState and finishes the screen.
 */
package com.cydenix.ui;

import android.widget.Toast;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.loopj.android.http.AsyncHttpResponseHandler;

class LeaveSaveResponseHandler extends AsyncHttpResponseHandler {
	final LeaveRequest owner;
	LeaveSaveResponseHandler(LeaveRequest owner){
		this.owner=owner;
	}
	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		owner.dismissProgress();
		try {
			JSONObject jsonObject=new JSONObject(new String(responseBody,"UTF-8"));
			// "success" is compared as the string "true"; any other value shows the server's
			// "message" in a long toast.
			if(jsonObject.getString("success").equals("true")){
				JSONArray array=jsonObject.getJSONArray("data");
				// An accepted save whose "data" array is empty still counts as a failure; only a
				// non-empty array sets sendState to "sendOK" before sendAndFinish.
				if(array.length()<=0){
					owner.showToast("保存失败，请联系管理员" , Toast.LENGTH_SHORT);
				}
				else{
					owner.showToast("保存成功", Toast.LENGTH_SHORT);
					owner.sendState="sendOK";
					owner.sendAndFinish();
				}
			}
			else{
				owner.showToast(jsonObject.getString("message") , Toast.LENGTH_LONG);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			owner.showToast("保存失败，请联系管理员" , Toast.LENGTH_SHORT);
		} catch (UnsupportedEncodingException e) {
			owner.showToast("保存失败，请联系管理员" , Toast.LENGTH_SHORT);
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		owner.dismissProgress();
		owner.showToast("保存失败，请联系管理员" , Toast.LENGTH_SHORT);
	}
}
