/*
 * Handles the sign-for reply without logging it. It closes the progress indicator, shows a short
 * success toast and reloads tasks on success, and otherwise shows the server's message.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 签收接口完成返回数据事件监听器
 */
class SignResponseListener2 implements Response.Listener{
	final HomeActivity activity;
	
	SignResponseListener2(HomeActivity homeactivity){
		activity = homeactivity; 
	}
	
	public void handleSignResponse(JSONObject jsonobject){
		activity.dismissProgress();
		try
        {
            // A missing success or message key throws JSONException and ends in the
            // contact-administrator toast instead.
            if(jsonobject.getString("success").equals("true")){
                activity.showToast("签收成功", Toast.LENGTH_SHORT);
                activity.loadTasks();
            }else{
                activity.showToast(jsonobject.getString("message"), Toast.LENGTH_SHORT);
            }
        }catch(JSONException jsonexception)
        {
            jsonexception.printStackTrace();
            activity.showToast("签收出错，请联系管理员", Toast.LENGTH_SHORT);
        }
	}
	
	@Override
	public void onResponse(Object obj){
		handleSignResponse((JSONObject) obj);
	}
}
