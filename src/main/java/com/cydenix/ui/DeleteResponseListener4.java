/*
 * Handles the server's reply to a delete request by logging the JSON and closing the progress
 * indicator. On success it shows a long toast and reloads the task list through
 * HomeActivity.loadTasks; otherwise it shows the server's own message.
 */
package com.cydenix.ui;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 删除完成返回数据事件监听器
 */
class DeleteResponseListener4 implements Response.Listener{
	final HomeActivity activity;
	
	DeleteResponseListener4(HomeActivity homeactivity){
		activity = homeactivity; 
	}

    public void handleDeleteResponse(JSONObject jsonobject)
    {
        Log.d("删除返回数据：", jsonobject.toString());
        activity.dismissProgress();
        try
        {
            // A missing success or message key throws JSONException and ends in the
            // contact-administrator toast, with no reload.
            if(jsonobject.getString("success").equals("true"))
            {
                activity.showToast("删除成功", Toast.LENGTH_LONG);
                activity.loadTasks();
            }else{
            	activity.showToast(jsonobject.getString("message"), Toast.LENGTH_SHORT);
            }
        }
        catch(JSONException jsonexception)
        {
            activity.showToast("删除失败，请联系管理员", Toast.LENGTH_SHORT);
            jsonexception.printStackTrace();
        }
    }

	@Override
	public void onResponse(Object obj){
		handleDeleteResponse((JSONObject) obj);
	}
}
