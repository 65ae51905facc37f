/*
 * Handles the submit reply by closing the progress indicator. On success it shows a short toast
 * and reloads tasks through loadTasks; otherwise it shows the server's message.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提交完成返回数据事件监听器
 */
class SubmitResponseListener2 implements Response.Listener{
	final HomeActivity activity;

	SubmitResponseListener2(HomeActivity homeactivity){
		activity = homeactivity;
	}

	public void handleSubmitResponse(JSONObject jsonobject){
		activity.dismissProgress();
		try
        {
            // A missing success or message key throws JSONException and ends in the
            // contact-administrator toast, with no reload.
            if(jsonobject.getString("success").equals("true")){
                activity.showToast("提交成功", Toast.LENGTH_SHORT);
                activity.loadTasks();
            }else{
                activity.showToast(jsonobject.getString("message"), Toast.LENGTH_SHORT);
            }
        }catch(JSONException jsonexception)
        {
            jsonexception.printStackTrace();
            activity.showToast("提交失败，请联系管理员", Toast.LENGTH_SHORT);
        }
	}

	@Override
	public void onResponse(Object obj){
		handleSubmitResponse((JSONObject) obj);
	}
}
