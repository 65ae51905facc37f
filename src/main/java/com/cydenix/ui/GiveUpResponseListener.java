package com.cydenix.ui;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 放弃考勤异常返回数据事件监听器
 */
class GiveUpResponseListener implements Response.Listener{
	final HomeActivity activity;

	GiveUpResponseListener(HomeActivity homeactivity){
		activity = homeactivity;
	}

	public void handleGiveUpResponse(JSONObject jsonobject){
		Log.d("放弃考勤异常返回数据：", jsonobject.toString());
		activity.dismissProgress();
		try
        {
            if(jsonobject.getString("success").equals("true")){
                activity.showToast("处理成功", Toast.LENGTH_SHORT);
                // Reloads tasks so the handled exception leaves the list.
                activity.loadTasks();
            }else{
                activity.showToast(jsonobject.getString("message"), Toast.LENGTH_SHORT);
            }
        }catch(JSONException jsonexception)
        {
            jsonexception.printStackTrace();
            activity.showToast("处理失败，请联系管理员", Toast.LENGTH_SHORT);
        }
	}

	@Override
	public void onResponse(Object obj){
		handleGiveUpResponse((JSONObject) obj);
	}
}
