/*
 * Handles a sign-for reply by logging the JSON and closing the progress indicator. On success it
 * shows a long toast and reloads tasks through loadTasks.
 */
package com.cydenix.ui;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 签收返回数据事件监听器
 */
class SignReturnListener implements Response.Listener{
	final HomeActivity activity;
	
	SignReturnListener(HomeActivity homeactivity){
		activity = homeactivity; 
	}

    public void handleSignReturnResponse(JSONObject jsonobject)
    {
        Log.d("签收返回数据：", jsonobject.toString());
        activity.dismissProgress();
        try
        {
            // A non-"true" result shows a failure toast.
            if(jsonobject.getString("success").equals("true"))
            {
                activity.showToast("签收成功", Toast.LENGTH_LONG);
                activity.loadTasks();
            }else{
                // Unlike SignResponseListener2, this path does not show the server's message;
                // every unsuccessful reply gets the same fixed toast and no reload.
                activity.showToast("签收失败", Toast.LENGTH_SHORT);
            }
        }
        catch(JSONException jsonexception)
        {
            jsonexception.printStackTrace();
            activity.showToast("签收失败，请联系管理员", Toast.LENGTH_SHORT);
        }
    }

	@Override
	public void onResponse(Object obj){
		handleSignReturnResponse((JSONObject) obj);
	}
}
